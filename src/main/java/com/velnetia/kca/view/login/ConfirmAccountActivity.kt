/*
 * Runs the account confirmation screen. onCreate binds the layout to ConfirmAccountVM and then
 * calls init. init reads an optional deep link from the launching intent's extras and either fills
 * the view model from the link's query parameters or posts the link on as a result. It then
 * attaches text watchers to the three inputs and registers observers on the view model's progress
 * and result data. init touches mBinding, so it must run only after onCreate has assigned it.
 */
package com.velnetia.kca.view.login

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.velnetia.kca.R
import com.velnetia.kca.view.checkIn.ChangeObserverDispatcher
import com.velnetia.kca.viewmodel.login.ConfirmAccountVM
import app.viewmodel.BaseViewModel
import app.binding.ConfirmAccountBinding
import app.observers.SwitchingObserver
import app.login.watcher.BaseActivity
import app.login.watcher.ConfirmAccountClearWatcher
import app.login.watcher.ConfirmAccountEntryWatcher
import app.login.watcher.ConfirmAccountHintWatcher

class ConfirmAccountActivity : BaseActivity() {
    lateinit var mBinding: ConfirmAccountBinding
    val viewModel: ConfirmAccountVM by viewModels()

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * The parameter goes only to the superclass. The two extra observers always attach to this
     * activity's own viewModel, whatever model is passed in.
     */
    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        this.viewModel.progressLiveData.observe(
            this, ChangeObserverDispatcher(this, 7)
        )
        this.viewModel.resultData.observe(this, SwitchingObserver(this, 9))
    }

    fun init() {
        val extras = intent.extras
        if (extras != null && extras.containsKey("deeplink_code")) {
            val vm = viewModel
            // The extra must be a Uri: the `!!` and the cast throw if the key holds null or
            // another Parcelable type.
            val uri = extras.getParcelable<Parcelable>("deeplink_code")!! as Uri
            // Links carrying a type and a username fill the form; any other link is handed on as a plain link
            if (uri.isHierarchical
                && !uri.getQueryParameter("type").isNullOrEmpty()
                && !uri.getQueryParameter("username").isNullOrEmpty()
            ) {
                // For example, "?type=Confirm&username=ann" gives userName "ann", requestType
                // "Confirm" (which matches "confirm" ignoring case, so the title is
                // confirm_account) and an empty verification code.
                vm.userName = (uri.getQueryParameter("username") ?: "").trim()
                vm.verificationCode = (uri.getQueryParameter("code") ?: "").trim()
                vm.requestType = (uri.getQueryParameter("type") ?: "").trim()
                val toolbar = vm.toolbar
                if (vm.requestType.equals("confirm", ignoreCase = true)) {
                    toolbar.title.set(vm.context.getString(R.string.confirm_account))
                } else {
                    toolbar.title.set(vm.context.getString(R.string.reset_password))
                }
                // With no code in the link, the first view is hidden (INVISIBLE keeps its space)
                // and the second is shown instead.
                if (vm.verificationCode.isEmpty()) {
                    vm.firstVisibility.set(View.INVISIBLE)
                    vm.secondVisibility.set(View.VISIBLE)
                }
            } else {
                // This runs for non-hierarchical links such as "mailto:" ones, or links missing
                // type or username. The whole link goes out paired with the product name.
                vm.resultData.postValue(Pair(uri.toString(), vm.context.getString(R.string.product_name)))
                vm.showLoading()
            }
        }
        // The watchers are attached whether or not a deep link was present.
        mBinding.codeInput.addTextChangedListener(ConfirmAccountEntryWatcher(this))
        mBinding.remarksInput.addTextChangedListener(ConfirmAccountHintWatcher(this))
        mBinding.nameInput.addTextChangedListener(ConfirmAccountClearWatcher(this))
        // The observers are added after any value was posted above. LiveData still delivers the
        // latest value to a new observer once the activity is started.
        setDefaultObservable(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding =
            DataBindingUtil.setContentView(
                this, R.layout.activity_confirm_account
            )
        mBinding.setViewModel(viewModel)
        init()
    }
}
