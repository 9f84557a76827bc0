/*
 * Shows a bottom sheet with a single-button layout bound to a LoadingViewModel. onCreateDialog
 * attaches a show listener to the sheet. onCreateView inflates the layout and binds the view
 * model. onViewCreated observes the model's loading8 LiveData.
 */
package com.velnetia.kca.view.login

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velnetia.kca.R
import com.velnetia.kca.utils.FragmentBottomSheetShowListener
import app.binding.SingleButtonBinding
import app.observers.ViewChangeObserver
import app.viewmodel2.LoadingViewModel
import app.viewmodel2.ViewModelFactory

class ResentPasswordLinkFragment : BottomSheetDialogFragment() {
    lateinit var mBinding: SingleButtonBinding
    /**
     * The view model is built lazily on first access, which is in onCreateView. By then the
     * fragment is attached, so requireActivity succeeds.
     */
    val mViewModel: LoadingViewModel by viewModels { ViewModelFactory(requireActivity().application, 0) }

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws ClassCastException if the dialog is not a BottomSheetDialog.
        val behavior = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        behavior.setOnShowListener(FragmentBottomSheetShowListener(this, 4))
        return behavior
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.bottomsheet_resent_password_link, container, false
        )
        mBinding.setViewModel(mViewModel)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the fragment's lifecycle. It receives loading8 changes only
        // while the fragment is at least started.
        mViewModel.loading8.observe(this, ViewChangeObserver(this, 9))
    }
}
