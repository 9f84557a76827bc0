/*
 * Shows a list of holiday calendar entries and, on tap, a dialog with one entry's details.
 * onCreate binds the layout to an activity-scoped view model with the activity as lifecycle owner.
 * init then attaches the injected adapter, registers observers through the overridden
 * setDefaultObservable, and installs the click handler. The dialog field is shared by the click
 * handler and onDestroy, so at most one dialog is open.
 */
package com.velnetia.kca.view.setting

import adapters.HolidayListAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.velnetia.kca.R
import com.velnetia.kca.model.holidaycalendar.HolidayCalendarResponse
import com.velnetia.kca.utils.TimeManager
import setting.HolidayListHiltBase
import com.velnetia.kca.viewmodel.setting.HolidayListVM
import dagger.hilt.android.AndroidEntryPoint
import app.binding.HolidayCalendarBinding
import app.binding.HolidayListBinding
import app.observers.ObserverDispatcher2
import app.viewmodel.BaseViewModel
import javax.inject.Inject

/**
 * Hilt injects fields during super.onCreate, so mHolidayListAdapter is set before init reads it.
 */
@AndroidEntryPoint
class HolidayListActivity : HolidayListHiltBase() {

    lateinit var mBinding: HolidayListBinding

    val viewModelLazy: HolidayListVM by viewModels()

    @Inject lateinit var mHolidayListAdapter: HolidayListAdapter
    /**
     * Holds the last shown holiday dialog so it can be dismissed before another opens and when the
     * activity is destroyed.
     */
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_holiday_list)
        mBinding.setViewModel(viewModelLazy)
        // Needed so LiveData expressions in the layout update while the activity is active.
        mBinding.lifecycleOwner = this
        init()
    }

    /**
     * The click handler requires each item to be a HolidayCalendarResponse.HolidayCalendar, and it
     * dismisses any open dialog first. The title reformats holidayDate from dd/MM/yyyy into
     * weekday, day, short month and two-digit year. A type of firstHalf or secondHalf picks the
     * matching half-day label, and any other value, null included, shows full day. restricted maps
     * to yes or no, and a 24-pixel transparent inset pads the dialog window.
     */
    fun init() {
        mBinding.listView.adapter = mHolidayListAdapter
        setDefaultObservable(viewModelLazy)
        // Shows the details of the tapped holiday in a dialog
        mHolidayListAdapter.onItemClickListener = { item: Any, position: Int ->
            val holidayCalendar = item as HolidayCalendarResponse.HolidayCalendar

            dialog?.dismiss()

            val builder = AlertDialog.Builder(this,
                R.style.AlertDialogTheme
            ).create()

            val customDialog = DataBindingUtil.inflate<HolidayCalendarBinding>(
                LayoutInflater.from(builder.context),
                R.layout.custom_holiday_item_details,
                null,
                false
            )
            customDialog.setHolidayCalendar(holidayCalendar)
            customDialog.titleView.setText(
                TimeManager.changeDateFormat("dd/MM/yyyy", "EEE, d MMM yy", holidayCalendar.holidayDate)
            )
            when(holidayCalendar.type){
                "firstHalf" -> customDialog.dateView.text = getString(R.string.leave_half_day_first_half)
                "secondHalf" -> customDialog.dateView.text = getString(R.string.leave_half_day_second_half)
                else -> customDialog.dateView.text = getString(R.string.leave_full_day)
            }

            customDialog.subtitleView.text = if(holidayCalendar.restricted) getString(R.string.yes) else getString(R.string.no)
            builder.setCancelable(true)
            builder.setCanceledOnTouchOutside(true)
            builder.setView(customDialog.root)
            builder.create()

            dialog = builder
            val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 24)
            dialog?.window?.setBackgroundDrawable(inset)

            dialog?.show()
        }
    }

    /**
     * Runs from init after the base observers are registered. It adds an observer of
     * holidayCalendars built by ObserverDispatcher2 with this activity and the code 16.
     */
    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        viewModelLazy.holidayCalendars.observe(
            this,
            ObserverDispatcher2(
                this,
                16
            )
        )
    }

    /**
     * Dismisses any open dialog first so its window is not left attached to a destroyed activity.
     */
    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    companion object

}
