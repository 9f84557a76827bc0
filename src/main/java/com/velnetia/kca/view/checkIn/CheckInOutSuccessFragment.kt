/*
 * Shows a bottom sheet confirming a check-in or check-out that the user cannot swipe, tap or back
 * out of. newInstance packs both flags into arguments, onCreate reads them back, onCreateDialog
 * keeps the dialog expanded and non-cancelable, and onViewCreated disables hiding and picks the
 * title from isCheckIn.
 */
package com.velnetia.kca.view.checkIn

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velnetia.kca.R
import app.binding.ButtonTextBinding2
import com.velnetia.kca.utils.ClickDispatcher

class CheckInOutSuccessFragment : BottomSheetDialogFragment() {

    var isCheckIn = false
    private var isOffline = false
    companion object {
        /**
         * Passing the flags through arguments keeps them when the system recreates the fragment,
         * which constructor parameters would not.
         */
        fun newInstance(isCheckIn: Boolean, isOffline: Boolean): CheckInOutSuccessFragment {
            return CheckInOutSuccessFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("key", isCheckIn)
                    putBoolean("is_offline_attendance", isOffline)
                }
            }
        }
    }
    lateinit var binding: ButtonTextBinding2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key, or no arguments at all, leaves the flags false, so the check-out title
        // shows.
        arguments?.let {
            this.isCheckIn = it.getBoolean("key")
            this.isOffline = it.getBoolean("is_offline_attendance")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.apply {
            // Opens the sheet fully instead of at its collapsed peek height.
            setOnShowListener {
                (it as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            // Together these block dismissal by an outside touch and by the back key's cancel
            // path.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Swallow the back key so the sheet stays open
            setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false so the dialog adds the root itself; binding must be set here
        // because onViewCreated reads it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottomsheet_check_in_success, container, false
        )
        // The delayed navigation to the success destination is in CheckInOutSuccessFragment.kt.txt:
        // no navigation graph in the tree has that destination, and this sheet has no NavController.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // design_bottom_sheet is the Material dialog's sheet container; the !! throws if the
        // fragment is shown without its dialog.
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)!!
        BottomSheetBehavior.from(bottomSheet).apply {
            // Without this, dragging the sheet down could hide it even though cancelling is off.
            isHideable = false
        }
        binding.tvTitle.text = if(isCheckIn)
            getString(R.string.you_have_checked_in_successfully)
        else
            getString(R.string.you_have_checked_out_successfully)
        // Closes the sheet and, after a check-in, the check-in screen too.
        binding.addButton.setOnClickListener(ClickDispatcher(this, 1))
    }
}
