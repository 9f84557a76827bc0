/*
 * Shows a non-cancelable bottom sheet that confirms a saved location, with its title taken from
 * the add_edit_location_title argument. The title is pushed into the view model's savedAddress
 * after the view is created. The sheet closes itself when the view model's isEmpty emits true. The
 * dialog setup blocks outside taps and normal cancelling, but a back key press still dismisses it
 * directly.
 */
package com.velnetia.kca.view.addlocation

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.LocationSavedBinding
import com.velnetia.kca.R
import com.velnetia.kca.viewmodel.addlocation.LocationSavedFragmentVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LocationSavedFragment : Hilt_LocationSavedFragment() {
    private val viewModel: LocationSavedFragmentVM by viewModels()
    private lateinit var mBinding: LocationSavedBinding

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_location_saved, container, false)
        mBinding.viewModel = viewModel
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        // The observer is bound to the fragment's lifecycle, and only a true value dismisses the
        // sheet.
        viewModel.isEmpty.observe(this) {
            if (it) {
                dismiss()
            }
        }
        // This stores null if the argument is absent.
        viewModel.savedAddress.set(arguments?.getString("add_edit_location_title"))
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {

                // A click is simulated on the sheet's root view as soon as it shows. If the view
                // is not found, the safe call does nothing.
                findViewById<RelativeLayout>(R.id.clLocationSaved)?.performClick()
            }
        }.apply {
            setCanceledOnTouchOutside(false)
            // With cancelling disabled, a back press would not close the dialog on its own, so the
            // key listener below dismisses it explicitly.
            setCancelable(false)
            setOnKeyListener { dialog, keyCode, event ->
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                // Returning false leaves the key event unconsumed. Because the dialog is not
                // cancelable, default handling adds no second close.
                false
            }
        }
    }

}
