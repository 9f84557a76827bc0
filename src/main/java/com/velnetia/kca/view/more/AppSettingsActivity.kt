/*
 * Shows the app settings screen: onCreate inflates the data-bound layout, gives it the lazily
 * created AppSettingsVM, then passes the same instance to setDefaultObservable through init.
 */
package com.velnetia.kca.view.more

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.AppSettingsBinding
import app.ui.inject.AppSettingsHiltBase
import com.velnetia.kca.R
import com.velnetia.kca.viewmodel.more.AppSettingsVM

class AppSettingsActivity : AppSettingsHiltBase() {
    private val viewModel by viewModels<AppSettingsVM>()
    fun init() {
        setDefaultObservable(viewModel)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: AppSettingsBinding = DataBindingUtil.setContentView(this, R.layout.activity_app_settings)
        binding.setViewModel(viewModel)
        // init runs last, so setDefaultObservable receives the same view model instance that the
        // layout already holds.
        init()
    }
}
