/*
 * Binds the activity_add_plan layout to AddPlanVM and reacts to three of the view model's boolean
 * flows. onCreate sets up the binding and then calls init, which starts collectors for those flows
 * in lifecycleScope. A true value from loading2 opens a date picker, one from progress3 opens
 * SearchEmployeeActivity under request code 1009, and one from enabled closes the activity. The
 * employee sent back under that code fills the view model's name, location and id.
 */
package com.velnetia.kca.view.journeyplans

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.binding.AddPlanBinding
import app.ui.adapter2.ActivityDateListener
import app.ui.adapter2.AddPlanHiltActivity
import app.viewmodel.BaseViewModel
import com.velnetia.kca.model.profile.EmployeeResponse
import com.velnetia.kca.viewmodel.journeyplans.AddPlanVM
import java.util.Calendar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AddPlanActivity : AddPlanHiltActivity() {
    lateinit var mBinding: AddPlanBinding
    val viewModel: AddPlanVM by viewModels()
    override fun onResultReceived(
        data: Intent?,
        requestCode: Int,
        resultCode: Int
    ) {
        // Results other than RESULT_OK are ignored, so backing out of the search leaves the
        // current employee in place.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Employee picked in SearchEmployeeActivity
                1009 -> {
                    // With no extras the method returns and the view model keeps its old values.
                    val bundle = data?.extras ?: return
                    // A missing or non-EmployeeResponse entry yields null, which resets the name
                    // and location to "" and the id to 0L.
                    val employee =
                        bundle.getParcelable<Parcelable>("bundle_employee") as? EmployeeResponse
                    viewModel.run {
                        mutableEmployeeName.value = employee?.name ?: ""
                        mutableLocation.value = employee?.empCode ?: ""
                        employeeId = employee?.employeeId ?: 0L
                        // Called after all three fields are set so it sees the new values.
                        updateSubmitEnabled()
                    }
                }
            }
        }
    }

    override fun setDefaultObservable(model: BaseViewModel) {
        super.setDefaultObservable(model)

        viewModel.apply {
            loading2.onEach {
                if (it) {
                    val calendar = Calendar.getInstance()
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH)
                    val day = calendar.get(Calendar.DAY_OF_MONTH)

                    // Create DatePickerDialog
                    val datePickerDialog = DatePickerDialog(
                        this@AddPlanActivity, com.velnetia.kca.R.style.DatePickerTheme,
                        ActivityDateListener(calendar, this@AddPlanActivity, 0), year, month, day
                    )
                    // Set minimum date to restrict past dates
                    datePickerDialog.datePicker.minDate = calendar.timeInMillis
                    datePickerDialog.show()
                }
            }.launchIn(lifecycleScope)
            progress3.onEach {
                // False values start nothing; only true opens the search.
                if (it) launchForResult(
                    1009,
                    Intent(
                        this@AddPlanActivity,
                        SearchEmployeeActivity::class.java
                    )
                )
            }.launchIn(lifecycleScope)
            enabled.onEach {
                if (it) finish()
            }.launchIn(lifecycleScope)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, com.velnetia.kca.R.layout.activity_add_plan)
        // The lifecycle owner lets bound views follow the view model's observable values.
        mBinding.lifecycleOwner = this
        mBinding.setViewModel(viewModel)
        // Runs after the binding exists so the collectors start on a ready screen.
        init()
    }

    fun init() {
        setDefaultObservable(viewModel)
    }

    companion object
}
