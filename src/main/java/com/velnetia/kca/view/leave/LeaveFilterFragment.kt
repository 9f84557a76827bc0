/*
 * Bottom sheet that lists leave status filters. It pre-selects entries whose value appears in the
 * comma-separated "leave_filter" preference, the same preference the request list filters by.
 * Which filter list is shown depends on the profile's isLeaveApprovalTwoLevel flag. The profile is
 * restored from preferences when the session has none. The dialog's show listener and the close
 * icon click are delegated to separate listener objects.
 */
package com.velnetia.kca.view.leave

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.LeaveFilterFragmentBinding
import app.checkin.adapter.BottomSheetShowListener
import app.leave.ui.LeaveFilterAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveFilterModel
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ScreenActionClickListener

class LeaveFilterFragment : BottomSheetDialogFragment() {

    private lateinit var binding: LeaveFilterFragmentBinding

    /**
     * Created on the first getAdapter call and kept for the fragment's lifetime.
     */
    private val adapter = lazy {LeaveFilterAdapter()}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener (BottomSheetShowListener(this, 1))
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_leave_filter, container, false)
        binding.setFragment(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeIcon.setOnClickListener(ScreenActionClickListener(this, 4))
        binding.leaveList.adapter = getAdapter()

        val preferenceVal = PreferenceUtils.getInstance(requireContext()).getString("leave_filter")



        // Profile restored here so the two-level approval flag can be read below.
        if(UserSession.profile == null)
            UserSession.profile = PreferenceUtils.getInstance(requireContext()).getProfileData()

        // The two-level approval setup gets the list variant that includes a partial-approval
        // entry.
        val currentList =
            if(UserSession.profile?.isLeaveApprovalTwoLevel == true) LeaveFilterModel.defaultFilterListWithPartialApproval
            else LeaveFilterModel.defaultFilterList

        // Matching is exact string equality on model.value. For example, "0,3" marks the models
        // valued "0" and "3". This code only sets flags and never clears them.
        if(preferenceVal.isNotEmpty()){
            val values = preferenceVal.split(",")
            currentList.forEach{ model ->
                values.forEach { value ->
                    if(model.value == value)
                        model.isSelected = true
                }
            }
        }

        // The adapter's items are replaced wholesale, then refreshed.
        getAdapter().apply {
            this.items.clear()
            this.items.addAll(currentList)
            notifyDataSetChanged()
        }
    }

    fun getAdapter(): LeaveFilterAdapter{
        return adapter.value
    }

    companion object{
        const val NO_ID = 0
    }
}
