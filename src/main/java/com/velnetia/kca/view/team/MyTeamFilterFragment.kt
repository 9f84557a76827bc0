/*
 * Shows a bottom sheet of team filter options, opened fully expanded. When the view is created it
 * reads a mode from the arguments, builds the option list, and marks as selected each option whose
 * value appears in a comma-separated list saved in preferences. Mode 1 drops the last option. The
 * done button only dismisses the sheet.
 */
package com.velnetia.kca.view.team

import team.adapters.MyTeamFilterAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velnetia.kca.R
import com.velnetia.kca.model.team.MyTeamFilterModel
import com.velnetia.kca.utils.PreferenceUtils
import app.binding.MyTeamFilterBinding

class MyTeamFilterFragment : BottomSheetDialogFragment() {
    private lateinit var mBinding: MyTeamFilterBinding
    private var filterMode: Int = 0

    companion object {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expands the sheet as soon as it is shown, so it opens at full height rather than at its
        // peek height.
        dialog.setOnShowListener {
            (requireDialog() as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_my_team_checkin_filter, container, false)
        mBinding.setFragment(this)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or key gives mode 0, which keeps every option.
        filterMode = arguments?.getInt("bundle") ?: 0
        mBinding.filterButton.setOnClickListener {
            dismiss()
        }
        resetMyTeamFilterModel()
    }

    /**
     * Created once per fragment instance, so the same adapter is reused if the view is created
     * again.
     */
    val mAdapterTeamFilter: MyTeamFilterAdapter by lazy {
        MyTeamFilterAdapter()
    }

    private fun resetMyTeamFilterModel() {
        mAdapterTeamFilter.apply {
            val filters = PreferenceUtils.getInstance(requireContext()).getString("my_team_filter")
            val myTeamFilters = MyTeamFilterModel.getMyTeamFilterList().toMutableList()
            // Filter mode 1 leaves out the last option
            if(filterMode == 1 )myTeamFilters.removeLast()
            if (filters.isNotEmpty()) {
                val filterList = filters.split(",")
                myTeamFilters.forEach { model ->
                    for (filter in filterList) {
                        // Example: a saved value of "1,3" marks the options with values 1 and 3.
                        // An entry that is not a number makes toInt throw NumberFormatException.
                        if (model.value == filter.toInt()) {
                            model.isSelected = true

                        }
                    }
                }
            }
            // Clearing first stops a recreated view from adding the options a second time.
            items.clear()
            items.addAll(myTeamFilters)
            notifyDataSetChanged()
        }
        mBinding.recyclerView.adapter = mAdapterTeamFilter
    }
}
