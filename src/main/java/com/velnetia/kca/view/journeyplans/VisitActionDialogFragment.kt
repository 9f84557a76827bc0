/*
 * Shows a bottom sheet that confirms deleting a visit. The inflated layout is bound to
 * DeleteVisitConfirmationDialogVM. The visit id is read from the arguments before the view model's
 * flows are collected. A true "dismissed" value deletes that visit, and "closeDialog" only closes
 * the sheet. A true "deleted" value closes the sheet, posts a VisitReloadEvent and finishes the
 * host activity.
 */
package com.velnetia.kca.view.journeyplans

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.DeleteVisitConfirmationDialogBinding
import app.model.VisitReloadEvent
import com.velnetia.kca.R
import com.velnetia.kca.viewmodel.journeyplans.DeleteVisitConfirmationDialogVM
import dagger.hilt.android.AndroidEntryPoint
import inbox.MultiSheetOnShowListener
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class VisitActionDialogFragment : Hilt_VisitActionDialogFragment() {
    private val viewModel by viewModels<DeleteVisitConfirmationDialogVM>()
    private lateinit var mBinding: DeleteVisitConfirmationDialogBinding
    /**
     * Stays null when no arguments are set, and deleteVisit then receives null.
     */
    private var visitId: Long? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The "as" cast throws ClassCastException if the superclass does not return a
        // BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val multiSheetOnShowListener = MultiSheetOnShowListener(
            this,
            2
        )
        dialog.setOnShowListener(multiSheetOnShowListener)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate<DeleteVisitConfirmationDialogBinding>(
                inflater,
                R.layout.bottomsheet_visit_action,
                container,
                false
            ).apply {
                // Gives the layout's binding expressions access to the fragment's view model
                // instance.
                viewModel = this@VisitActionDialogFragment.viewModel
            }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Bundle.getLong returns 0 when the key is absent, so a missing key yields 0 rather
            // than null.
            visitId = it.getLong("bundle_visit")
        }
        // Observers start only after visitId is assigned, so a confirmation always uses the id
        // from the arguments.
        setObservers()
    }

    private fun setObservers() {
        // Deletion confirmed: delete the visit passed in the arguments
        lifecycleScope.launch {
            viewModel.dismissed.collect {
                if (it) {
                    viewModel.deleteVisit(visitId)
                }
            }
        }
        lifecycleScope.launch {
            // Closes the sheet without deleting anything.
            viewModel.closeDialog.collect {
                if (it) {
                    this@VisitActionDialogFragment.dismiss()
                }
            }
        }
        // Visit deleted: notify listeners to reload and close the screen
        lifecycleScope.launch {
            viewModel.deleted.collect {
                if (it) {
                    this@VisitActionDialogFragment.dismiss()
                    EventBus.getDefault().post(VisitReloadEvent())
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached.
                    requireActivity().finish()
                }
            }
        }

    }

    companion object
}
