/*
 * Shows the change-password form: onCreate inflates the layout into the binding field and gives it
 * the ChangePasswordVM. init then attaches one watcher to each of the three password fields and
 * passes the view model to setDefaultObservable.
 */
package com.velnetia.kca.view.more

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.ChangePasswordBinding
import app.ui.inject.ChangePasswordHiltBase
import app.ui.inject.ConfirmPasswordWatcher
import app.ui.inject.NewPasswordWatcher
import app.ui.inject.OldPasswordWatcher
import com.velnetia.kca.R
import com.velnetia.kca.viewmodel.more.ChangePasswordVM

class ChangePasswordActivity : ChangePasswordHiltBase() {
    private val viewModel by viewModels<ChangePasswordVM>()
    /**
     * Assigned in onCreate; init and any other reader must run after that, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var binding: ChangePasswordBinding
    fun init() {
        binding.edtOldPassword.addTextChangedListener(OldPasswordWatcher(this))
        binding.edtNewPassword.addTextChangedListener(NewPasswordWatcher(this))
        binding.edtConfirmPassword.addTextChangedListener(ConfirmPasswordWatcher(this))
        setDefaultObservable(viewModel)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password)
        binding.executePendingBindings()
        binding.setViewModel(viewModel)
        init()
    }
}
