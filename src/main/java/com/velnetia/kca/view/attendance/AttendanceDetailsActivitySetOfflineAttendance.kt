/*
 * Replaces the offline check-in adapter's items with aList and redraws it. A non-empty list shows
 * the offline header and hides rvShiftDetails. An empty list hides only the header and leaves
 * rvShiftDetails as it was.
 */
package com.velnetia.kca.view.attendance

import android.view.View
import app.attendance2.OfflineAttendanceEntity

/** Shows the offline check-ins in the adapter and toggles the related views. */
internal fun setOfflineAttendanceItems(activity: AttendanceDetailsActivity, aList: List<OfflineAttendanceEntity>) {
    val adapter = activity.offlineCheckInDetailsAdapter
    adapter.items.clear()
    if (aList.isNotEmpty()) {
        adapter.items.addAll(aList)
    }
    adapter.notifyDataSetChanged()
    if (aList.isNotEmpty()) {
        activity.mBinding.tvOfflineAttendanceHeader.visibility = View.VISIBLE
        activity.mBinding.rvShiftDetails.visibility = View.GONE
    } else {
        activity.mBinding.tvOfflineAttendanceHeader.visibility = View.GONE
    }
}
