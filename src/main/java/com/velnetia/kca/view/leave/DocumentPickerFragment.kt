/*
 * Bottom sheet with two image buttons, inflated from bottomsheet_document_picker through data
 * binding. The dialog gets a BottomSheetShowListener when it is created. Once the view exists, the
 * sheet is made non-hideable and each button gets its own click handler, both built with this
 * fragment and the code 7.
 */
package com.velnetia.kca.view.leave

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.NeumorphImageButtonsBinding
import app.observers.BottomSheetShowListener
import camera.ui.ClickHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velnetia.kca.R
import ui.actions.ScreenActionClickListener

class DocumentPickerFragment : BottomSheetDialogFragment() {
    companion object

    private lateinit var mBinding: NeumorphImageButtonsBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(this, 1))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.bottomsheet_document_picker, container, false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // design_bottom_sheet is the Material container that holds the sheet's content; the !! on
        // the next line throws if the dialog has no such view.
        val bottomSheet = dialog?.findViewById<View>(com.velnetia.kca.R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        // With isHideable false, dragging the sheet down cannot hide it.
        behavior.isHideable = false

        mBinding.secondButton.setOnClickListener(ScreenActionClickListener(this, 7))
        mBinding.firstButton.setOnClickListener(ClickHandler(this, 7))
    }

}
