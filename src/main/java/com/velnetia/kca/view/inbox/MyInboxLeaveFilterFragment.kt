/*
 * Shows a bottom sheet of leave filter options and preselects those listed in the comma-separated
 * preference "my_inbox_leave_filter". onCreateDialog attaches a show listener to the sheet dialog,
 * and onCreateView inflates the data-bound layout into the binding that onViewCreated depends on.
 * onViewCreated picks the option set from the session profile's two-level leave approval flag,
 * loading the profile from preferences if the session lacks one. It then marks the matching items
 * and fills the lazily created adapter.
 */
package com.velnetia.kca.view.inbox

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.model.myInbox.MyInboxLeaveFilterModel
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils

import app.binding.MyInboxLeaveFilterBinding
import ui.actions.ScreenActionClickListener
import inbox.MultiSheetOnShowListener
import inbox.MyInboxLeaveFilterAdapter

class MyInboxLeaveFilterFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; any access before that call throws.
     */
    lateinit var binding: MyInboxLeaveFilterBinding
    val adapter: MyInboxLeaveFilterAdapter by lazy { MyInboxLeaveFilterAdapter() }

    companion object {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(MultiSheetOnShowListener(this, 1))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_my_inbox_leave_filter, container, false)
        binding.setFragment(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeImage.setOnClickListener(ScreenActionClickListener(this, 5))

        val preferenceUtils = PreferenceUtils.getInstance(requireContext())
        // An empty value means no saved filter; otherwise "X,Y" selects the items valued "X" and
        // "Y".
        val storedFilter = preferenceUtils.getString("my_inbox_leave_filter")

        // Load the cached profile on first use
        if (UserSession.profile == null) {
            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.getInstance()).profileData
        }
        // The partial-approval list is used only when the flag is true; a missing profile gives
        // the default list.
        val list = if (UserSession.profile?.isLeaveApprovalTwoLevel == true) {
            MyInboxLeaveFilterModel.getDefaultMyInboxLeaveFilterListWithPartialApproval()
        } else {
            MyInboxLeaveFilterModel.getDefaultMyInboxLeaveFilterList()
        }
        if (storedFilter.isNotEmpty()) {
            val storedFilterArray = storedFilter.split(",")

            // Matching only turns selection on, so values with no matching item are ignored.
            for (filterItem in list) {
                for (filterValue in storedFilterArray) {
                    if (filterItem.value == filterValue)
                        filterItem.isSelected = true
                }
            }
        }

        // Because the adapter lives as long as the fragment, its old items are cleared before
        // adding, so recreating the view does not duplicate entries.
        adapter.items.clear()
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
        binding.filterList.adapter = adapter
    }

}
