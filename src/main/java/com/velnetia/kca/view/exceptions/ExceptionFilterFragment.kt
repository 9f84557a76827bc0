/*
 * Bottom sheet listing exception filter options, with the options named in the "filter" argument
 * shown as selected. The option list is picked once at construction from the user profile, which
 * is loaded into UserSession from preferences if not yet cached. onViewCreated reads the argument
 * as comma separated values, marks each model whose value matches, and hands the list to the
 * adapter; the layout gets the fragment through the binding.
 */
package com.velnetia.kca.view.exceptions

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ExceptionFilterBinding
import app.exceptions2.ExceptionFilterAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.model.exceptions.ExceptionFilterModel
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils

class ExceptionFilterFragment : BottomSheetDialogFragment() {

    private lateinit var binding: ExceptionFilterBinding

    /**
     * Created on first access and reused, so each onViewCreated refills the same adapter.
     */
    val filterAdapter: ExceptionFilterAdapter by lazy { ExceptionFilterAdapter() }

    private var exceptionFilters: List<ExceptionFilterModel>
    private var selectedFilter: String

    /**
     * Runs at construction, before arguments are read, so a later profile change does not alter
     * this sheet's option list.
     */
    init {

        if (UserSession.profile == null) {
            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.getInstance()).userProfile
        }

        // With a two level approval hierarchy the filter list also has the partial status
        if (UserSession.profile?.exceptionApprovalTwoLevelHierarchy == true) {
            exceptionFilters = ExceptionFilterModel.getExceptionWithPartialFilterList()
        } else {
            exceptionFilters = ExceptionFilterModel.getExceptionFilterList()
        }

        selectedFilter = ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Show the sheet fully expanded
        dialog.setOnShowListener {
            // Applied each time the dialog is shown, so the sheet opens expanded rather than in
            // its default state.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottomsheet_exception_filter,
            container,
            false
        )
        binding.setFragment(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // A missing key leaves the empty default, so the argument marks no option.
            selectedFilter = it.getString("filter", "")
        }

        binding.imageView.setOnClickListener { dismiss() }

        if (selectedFilter.isNotEmpty()) {

            // For example "0,2" gives ["0", "2"], marking the models whose value is exactly "0" or
            // "2"; matching only ever sets isSelected to true, never back to false.
            val split = selectedFilter.split(",")

            exceptionFilters.forEach { model ->
                split.forEach { value ->
                    if (model.value == value) {
                        model.isSelected = true
                    }
                }
            }
        }

        // Set the adapter
        filterAdapter.items.clear()
        // Items are cleared first so a recreated view does not append a second copy of the list.
        filterAdapter.items.addAll(exceptionFilters)
        filterAdapter.notifyDataSetChanged()

        binding.recyclerView.adapter = filterAdapter
    }

    companion object {
    }
}
