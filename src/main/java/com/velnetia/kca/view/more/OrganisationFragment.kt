/*
 * Shows the organisation either as a whole hierarchy or as the branch under one selected employee,
 * drawn as rows inflated into mBinding.container. onAttach reads the selected employee from the
 * arguments. onViewCreated observes employeeData and then either asks the shared view model to
 * load the hierarchy or builds a list from the employee and their reports. addHierarchyRows turns
 * that list into rows through createEmployeeView, and at the first level that has more than one
 * entry it switches to a sibling layout. Rows in the sibling layout show an action button when the
 * employee has direct reports.
 */
package com.velnetia.kca.view.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.binding.OrganisationFragmentBinding
import app.binding.ProfileHeaderBinding3
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.velnetia.kca.R
import com.velnetia.kca.model.more.OrganisationEmployee
import com.velnetia.kca.viewmodel.more.OrganisationFragmentVM
import dagger.hilt.android.AndroidEntryPoint
import app.attendance.ui.ItemClickHandler
import app.observers.LiveDataObserver3

/**
 * Represents a fragment that displays staff information.
 * The [OrganisationFragment] class is a Kotlin class that extends the [Hilt_OrganisationFragment] base
 * class. It represents a fragment that displays an organizational hierarchy.
 *
 */
@AndroidEntryPoint
class OrganisationFragment : Hilt_OrganisationFragment() {
    /**
     * Set from the arguments in onAttach; when it is null the whole hierarchy is loaded instead of
     * one employee's branch.
     */
    var employee: OrganisationEmployee? = null

    /**
     * Scoped to the host activity, so employeeData is shared with every other user of that
     * activity's OrganisationFragmentVM.
     */
    private val viewModel: OrganisationFragmentVM by activityViewModels()
    lateinit var mBinding: OrganisationFragmentBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            employee = it.getParcelable("empId")
        }
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_organisation, container, false)
        mBinding.setVm(viewModel)
        return mBinding.root
    }

    /**
     * Called immediately after the fragment's view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.setDefaultObservable(viewModel)
        // Tied to viewLifecycleOwner, so updates stop when this fragment's view is destroyed.
        viewModel.employeeData.observe(
            viewLifecycleOwner,
            LiveDataObserver3(this@OrganisationFragment, 13)
        )

        employee.apply {
            if (this == null) {
                // No selected employee, so the view model is asked to load the whole hierarchy.
                viewModel.getOrganisationHierarchy()
            } else {
                val employeesAbove = ArrayList<OrganisationEmployee>()
                // The selected employee always comes first, followed by those at a lower
                // hierarchyLevel whose supervisor chain in the list reaches them (their reports).
                employeesAbove.add(this)
                // Reads employeeData as it stands right now; if it is null, only the selected
                // employee's row is drawn. For each lower-level emp, the sequence climbs to the
                // entry whose empId equals its supervisorId, and it accepts only a strictly higher
                // level, so every climb ends. Example: selected A at level 3, B at level 1
                // reporting to C, C at level 2 reporting to A. The chain for B is B, C, and
                // C.supervisorId is A, so B is kept.
                val employees = viewModel.employeeData.value?.filter { emp ->
                    emp.hierarchyLevel < this.hierarchyLevel && generateSequence(emp) { e ->
                        viewModel.employeeData.value?.find { it.empId == e.supervisorId && it.hierarchyLevel > e.hierarchyLevel }
                    }.any { it.supervisorId == this.empId }
                }

                if (employees != null && employees.isNotEmpty()) {
                    employeesAbove.addAll(employees)
                }

                addHierarchyRows(employeesAbove)
            }
        }
    }

    fun addHierarchyRows(hierarchyList: List<OrganisationEmployee>) {
        hierarchyList.forEachIndexed { index, employee ->
            val employeeView = createEmployeeView(employee, index == hierarchyList.size - 1)
            mBinding.container.addView(employeeView)

            // Example with levels 5, 4, 4: the level-5 row is added, two entries sit at level 4,
            // so both are drawn as siblings and the function ends. With levels 5, 4, 3, no level
            // has more than one entry, so all three rows are added one under another.
            if (hierarchyList.filter { it.hierarchyLevel == employee.hierarchyLevel - 1 }.size > 1) {
                val filteredList = hierarchyList.filter { it.hierarchyLevel == employee.hierarchyLevel - 1 }

                filteredList.forEachIndexed { index, employee ->
                    val employeeView = createEmployeeView(employee, index == filteredList.size - 1, true, index, hierarchyList)
                    mBinding.container.addView(employeeView)
                }
                // Leaves the whole function, so the outer loop adds no rows after this point.
                return
            }
        }
    }

    // Function to dynamically create a row for hierarchical display
    private fun createEmployeeView(
        employee: OrganisationEmployee,
        lastDivider: Boolean,
        multiple: Boolean = false,
        pos: Int = 0,
        employees: List<OrganisationEmployee>? = null
    ): View {
        // Inflate item layout
        val itemBinding = DataBindingUtil.inflate<ProfileHeaderBinding3>(layoutInflater, R.layout.item_organisation, null, false)

        // lastDivider hides the bottom divider; multiple switches to the sibling layout, where pos
        // 0 also shows the start spacer and employees is searched for direct reports.
        itemBinding.subtitleText.text = employee.name
        itemBinding.titleText.text = employee.designationName

        // Only the first image URL is used; a null list, an empty list or a null URL falls through
        // to the placeholder.
        val imageUrl: String? = employee.s3BucketImageUrls?.firstOrNull()?.imageUrl

        if (lastDivider) {
            itemBinding.bottomDivider.visibility = View.GONE
        }

        if (multiple) {
            if (pos == 0) {
                itemBinding.startSpacer.visibility = View.VISIBLE
            }

            itemBinding.endSpacer.visibility = View.VISIBLE
            itemBinding.topDivider.visibility = View.VISIBLE
            // In sibling mode the bottom divider is always hidden, whatever lastDivider says, and
            // only the last sibling hides the middle divider.
            itemBinding.bottomDivider.visibility = View.GONE

            if (lastDivider) {
                itemBinding.middleDivider.visibility = View.GONE
            } else {
                itemBinding.middleDivider.visibility = View.VISIBLE
            }

            val hierarchyLevel = employee.hierarchyLevel - 1

            // Direct reports are entries whose supervisorId is this empId and whose level is
            // exactly one lower; the action button appears only when at least one exists, and a
            // null employees list hides it.
            val filteredList = employees?.filter {
                it.supervisorId == employee.empId
            }?.filter {
                it.hierarchyLevel == hierarchyLevel
            }

            if (filteredList?.isEmpty() == true || filteredList == null) {
                itemBinding.actionButton.visibility = View.GONE
            } else {
                itemBinding.actionButton.visibility = View.VISIBLE
                // Clicks go to ItemClickHandler with this fragment and the row's employee.
                itemBinding.actionButton.setOnClickListener(ItemClickHandler(this, employee, 4))
            }
        }

        // Load image or placeholder
        if (imageUrl.isNullOrEmpty()) {
            itemBinding.iconView.setImageResource(R.drawable.ic_profile_placeholder)
        } else {
            // DATA disk caching keeps the downloaded source image, and circleCrop draws it as a
            // circle.
            Glide.with(requireContext())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .apply(RequestOptions().circleCrop())
                .into(itemBinding.iconView)
        }

        return itemBinding.root
    }
}
