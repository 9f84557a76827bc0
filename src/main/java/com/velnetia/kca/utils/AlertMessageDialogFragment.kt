/*
 * Shows one message string in a bottom sheet with a transparent container. newInstance puts the
 * text in the fragment arguments under "message". onCreateView inflates the layout, keeps the
 * binding and then copies that text into the label. onCreateDialog adds a show listener that
 * clears the sheet's background, and onCloseClick dismisses the sheet.
 */
package com.velnetia.kca.utils

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ButtonLabelBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velnetia.kca.R

class AlertMessageDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG_DIALOG = "AlertMessageDialogFragmentVM"

        /**
         * The text goes into arguments rather than a field, so it can be read again when the
         * fragment is recreated.
         */
        fun newInstance(message: String): AlertMessageDialogFragment {
            val dialog = AlertMessageDialogFragment()
            val bundle = Bundle()
            bundle.putString("message", message)
            dialog.arguments = bundle
            return dialog
        }
    }

    private lateinit var mBinding: ButtonLabelBinding

    /**
     * If no view with the bottom sheet id is found, this returns and the sheet keeps its default
     * background.
     */
    fun setupBottomSheet(di: DialogInterface) {
        val dialog = di as BottomSheetDialog
        val bottomSheet =
            dialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * This reads mBinding, so it must run only after the binding is assigned. Without arguments
     * the label keeps the text from the layout.
     */
    private fun setBundle() {
        arguments?.let {
            mBinding.label.text = it.getString("message")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The background change waits until the dialog is shown, which is when the sheet view can
        // be found.
        dialog.setOnShowListener {
            setupBottomSheet(it)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ButtonLabelBinding>(
            inflater,
            R.layout.bottomsheet_message_popup,
            container,
            false
        )
        // Assigning the binding before setBundle keeps the lateinit property from being read while
        // still uninitialised.
        mBinding = binding
        setBundle()
        return binding.root
    }


    fun onCloseClick(view: View) {
        dismiss()
    }


}
