/*
 * Backs the settings menu. Three cards for holidays, notifications and more are each built with
 * this view model and the ids 1, 2 and 3. onClick turns each of those ids into a true value on the
 * matching LiveData, which the screen can observe to navigate. The header shows a fixed timer
 * drawable, and isLoading starts as false.
 */
package com.velnetia.kca.viewmodel.setting

import android.app.Application
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.utils.Utils

import app.viewmodel.BaseViewModel

import app.dashboard.DashboardCardViewModel

import app.setting.ui.SettingHeaderState

class SettingFragmentVM(context: Application) : BaseViewModel(), OnViewClickListener {
    var isLoading = MutableLiveData<Boolean>(false)
    val toolbar: SettingHeaderState = SettingHeaderState(context)
    val holidayItem: DashboardCardViewModel
    val notificationItem: DashboardCardViewModel
    val moreItem: DashboardCardViewModel
    val holidayClick = MutableLiveData<Boolean>()
    val notificationClick = MutableLiveData<Boolean>()
    val moreClick = MutableLiveData<Boolean>()

    init {
        toolbar.profileImage.set(
            Utils.getDrawableFromResource(
                context,
                R.drawable.ic_timer
            )
        )

        //Initialize Holiday Item
        holidayItem = DashboardCardViewModel(this, 1)
        holidayItem.title.set(context.getString(R.string.holiday_calendar))
        holidayItem.selected.set(false)
        holidayItem.icon.set(
            Utils.getDrawableFromResource(
                context,
                R.drawable.ic_holiday
            )
        )

        //Initialize Notification Item
        notificationItem = DashboardCardViewModel(this, 2)
        notificationItem.title.set(context.getString(R.string.notification_settings))
        notificationItem.selected.set(false)
        notificationItem.icon.set(
            Utils.getDrawableFromResource(
                context,
                R.drawable.ic_setting
            )
        )

        //Initialize More Item
        moreItem = DashboardCardViewModel(this, 3)
        moreItem.title.set(context.getString(R.string.more))
        moreItem.selected.set(false)
        moreItem.icon.set(
            Utils.getDrawableFromResource(
                context,
                R.drawable.ic_more_horizontal
            )
        )

    }

    override fun onClick(view: View?) {
        super.onClick(view)
    }

    /**
     * Each click sets true again without resetting the flag. LiveData notifies observers on every
     * setValue, so repeat clicks are delivered, but a newly attached observer also receives the
     * last true value.
     */
    override fun onClick(view: View?, id: Int) {
        when (id) {
            1 -> {
                holidayClick.value = true
            }
            2 -> {
                notificationClick.value = true
            }
            3 -> {
                moreClick.value = true
            }
        }
    }

}
