/*
 * Hosts the organisation screen: onCreate inflates the layout with data binding, binds the
 * activity-scoped OrganisationVM, and init hands that view model to the base class's
 * setDefaultObservable.
 */
package com.velnetia.kca.view.more

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.OrganisationBinding
import com.velnetia.kca.R
import com.velnetia.kca.viewmodel.more.OrganisationVM
import app.ui.inject.OrganisationHiltBase

class OrganisationActivity : OrganisationHiltBase() {
    private val viewModel: OrganisationVM by viewModels()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: OrganisationBinding = DataBindingUtil.setContentView(this, R.layout.activity_organisation)
        binding.setViewModel(viewModel)
        init()
    }

   private fun init() {
        setDefaultObservable(viewModel)
    }
}
