/*
 * Shows a bottom sheet of exception filter options and ticks those whose values appear in the
 * comma-separated string saved under "my_inbox_exception_filter". onCreateDialog installs a show
 * listener on the sheet dialog, and onCreateView inflates the data-bound layout and stores the
 * binding. onViewCreated then builds the option list, marks the saved choices and hands the list
 * to the lazily created adapter. Which option set is used depends on the session profile's
 * two-level exception approval flag, and the profile is loaded from preferences when the session
 * has none yet.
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
import com.velnetia.kca.model.myInbox.MyInboxExceptionFilterModel
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.FragmentBottomSheetShowListener
import com.velnetia.kca.utils.PreferenceUtils

import app.binding.InboxExceptionFilterBinding
import app.ui.listeners.ClickHandler
import inbox.MyInboxExceptionFilterAdapter

class MyInboxExceptionFilterFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, so onViewCreated can use it; reading it before then throws.
     */
    lateinit var binding: InboxExceptionFilterBinding
    val adapter: MyInboxExceptionFilterAdapter by lazy { MyInboxExceptionFilterAdapter() }

    companion object {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(FragmentBottomSheetShowListener(this, 3))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_my_inbox_exception_filter, container, false)
        binding.setFragment(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivFilter.setOnClickListener(ClickHandler(this, 3))

        val preferenceUtils = PreferenceUtils.getInstance(requireContext())
        // Saved values are joined by commas, e.g. "A,B" marks items whose value is "A" or "B"; an
        // empty string leaves every option as the model built it.
        val storedFilter = preferenceUtils.getString("my_inbox_exception_filter")

        // Load the cached profile on first use
        if (UserSession.profile == null) {
            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.getInstance()).profileData
        }
        val profileResponse = UserSession.profile
        // A null profile or a null or false flag falls through to the single-level list.
        val list = if (profileResponse?.exceptionApprovalTwoLevelHierarchy == true) {
            MyInboxExceptionFilterModel.getMyInboxExceptionFilterListWithPartialApproval()
        } else {
            MyInboxExceptionFilterModel.getMyInboxExceptionFilterList()
        }
        // Every item is compared with every stored value and a match only sets isSelected, never
        // clears it.
        if (storedFilter.isNotEmpty()) {
            val storedFilterArray = storedFilter.split(",")

            for (filterItem in list) {
                for (filterValue in storedFilterArray) {
                    if (filterItem.value == filterValue)
                        filterItem.isSelected = true
                }
            }
        }


        // The adapter is a fragment field that outlives the view, so clearing first keeps a
        // rebuilt view from appending a second copy of the options.
        adapter.items.clear()
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
        binding.rcFilter.adapter = adapter
    }

}
