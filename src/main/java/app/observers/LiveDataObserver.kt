/*
 * Handles values from several LiveData streams, one screen per stream. The int type chosen at
 * construction decides which screen mObserver is cast to and how the value o is read, so the two
 * must match or a cast throws. Most branches react to one flag, usually true, by opening a screen,
 * dialog or permission request. Other branches copy list or leave data into adapters and view
 * model fields. Types with no branch, such as 13, do nothing, and a null screen throws at its
 * first !! once a branch acts.
 */
package app.observers

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import com.velnetia.kca.R
import com.velnetia.kca.model.ListResponseModel
import com.velnetia.kca.model.leave.LeaveBalanceResponse
import com.velnetia.kca.model.leave.LeaveHistory
import com.velnetia.kca.model.leave.RequestLeaveResponse
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.addlocation.AddNewLocationActivity
import com.velnetia.kca.view.dashboard.DashboardActivity
import com.velnetia.kca.view.exceptions.RegulariseActivity
import com.velnetia.kca.view.inbox.MyInboxActivity
import com.velnetia.kca.view.inbox.MyInboxApproveRejectExceptionActivity
import com.velnetia.kca.view.inbox.MyInboxConfirmationDialogFragment
import com.velnetia.kca.view.inbox.MyInboxExceptionDetailsActivity
import com.velnetia.kca.view.inbox.MyInboxLeaveDetailsActivity
import com.velnetia.kca.view.journeyplans.SearchEmployeeActivity
import com.velnetia.kca.view.leave.ApplyLeaveActivity
import com.velnetia.kca.view.leave.ImageViewActivity
import com.velnetia.kca.view.leave.LeaveHistoryDetailsActivity
import com.velnetia.kca.view.leave.LeavesFragment
import com.velnetia.kca.view.more.ReportProblemActivity
import com.velnetia.kca.view.setting.SettingFragment
import com.velnetia.kca.view.team.MyTeamActivity
import com.velnetia.kca.view.team.MyTeamDayViewFragment
import team.adapters.DateSetListener2
import app.model.ItemPosition
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

// Shared observer; [type] selects which screen [mObserver] is and how the value is handled.
class LiveDataObserver(val mObserver: Any?, val type: Int) : Observer<Any?> {
    /**
     * LiveData calls this on every change and also when the observer becomes active while a value
     * is already set, so a branch can see the same value more than once.
     */
    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                val addNewLocationActivity = mObserver as AddNewLocationActivity?
                val status = o as Int?

                if (status == 1) {
                    // Resetting to -1 first means a later redelivery of this value, such as to a
                    // new observer, matches neither branch, so the dialog is not shown again. The
                    // -1 is itself delivered here and ignored.
                    addNewLocationActivity!!.viewModel.locationUpdateStatus.value = -1
                    addNewLocationActivity.showLocationSavedDialog(addNewLocationActivity.getString(R.string.home_location_has_been_updated))

                } else if (status == 0) {
                    addNewLocationActivity!!.viewModel.locationUpdateStatus.value = -1
                    addNewLocationActivity.showLocationSavedDialog(addNewLocationActivity.getString(R.string.home_location_has_not_been_updated))

                }
            }
            // Only true applies the flags and asks for location. A null value fails the non-null Boolean cast.
            1 -> {
                val dashboardActivity = mObserver as DashboardActivity?

                val refresh = o as Boolean

                if (refresh) {
                    dashboardActivity!!.applyFeatureFlags()
                    dashboardActivity.checkLocationPermissions()
                }
            }
            2 -> {
                // This cast has no ?, so a null or wrongly typed screen throws even when o is
                // null.
                val regulariseActivity = mObserver as RegulariseActivity
                val pairData = o as Pair<*, *>?

                if (pairData != null) {
                    // first is what gets opened and second is only checked for its ending, so
                    // ".PDF" counts too; a null second fails the non-null String cast.
                    val type = pairData.first as String?
                    val ext = pairData.second as String

                    // PDFs open in the browser, anything else in the image viewer
                    if (ext.endsWith(".pdf", true)) {
                        Utils.openInBrowser(regulariseActivity, type)
                    } else {
                        val intent = Intent(regulariseActivity, ImageViewActivity::class.java)
                        // A null first leaves this extra out, but the viewer still starts.
                        type?.let { intent.putExtra("bundle_selected_date", it) }
                        regulariseActivity.startActivity(intent)
                    }
                }
            }
            3 -> {
                // The refresh spinner is stopped on every delivery, including a null response.
                val myInboxActivity = mObserver as MyInboxActivity?
                val listResponseModel = o as ListResponseModel<*>?

                myInboxActivity!!.dataBinding.srlShift.isRefreshing = false

                if (listResponseModel != null) {
                    // Keeps shiftPage zero-based and no higher than the last page. With totalPages
                    // 5 and shiftPage 1, 5 > 2 takes page. With shiftPage 4, 5 > 5 fails, so it
                    // becomes 4 (totalPages - 1).
                    myInboxActivity.shiftPage =
                        if (listResponseModel.totalPages > myInboxActivity.shiftPage + 1)
                            listResponseModel.page else listResponseModel.totalPages - 1

                    listResponseModel.numberOfElements

                    // A non-empty first page (shiftPage 0 or below) replaces what was shown
                    // before.
                    if (myInboxActivity.shiftPage <= 0 && !listResponseModel.list.isNullOrEmpty()) {
                        myInboxActivity.shiftAdapter.shifts.clear()
                        myInboxActivity.shiftAdapter.notifyDataSetChanged()
                    }

                    val shiftAdapter = myInboxActivity.shiftAdapter
                    val list = listResponseModel.list
                    @Suppress("UNCHECKED_CAST")
                    val shifts = shiftAdapter.shifts as MutableList<Any?>
                    // A first page always clears the list, even when it comes back empty, so an
                    // empty first page leaves no rows; later pages are appended.
                    if (myInboxActivity.shiftPage <= 0) shifts.clear()
                    if (!list.isNullOrEmpty()) {
                        val size = shifts.size
                        shifts.addAll(list)
                        // With 10 rows shown and 10 new ones, notifyItemRangeInserted(10, 10)
                        // covers only the added rows; an empty list gets a full redraw instead.
                        if (size > 0) {
                            shiftAdapter.notifyItemRangeInserted(size, list.size)
                        } else {
                            shiftAdapter.notifyDataSetChanged()
                        }
                    }
                    // A full redraw follows in every non-null case, including when nothing was
                    // added.
                    shiftAdapter.notifyDataSetChanged()
                } else {
                    // A null response empties the list.
                    myInboxActivity.shiftAdapter.shifts.clear()
                    myInboxActivity.shiftAdapter.notifyDataSetChanged()
                }

                // Both calls run after every delivery, so hasMoreShifts is false whatever page
                // arrived.
                myInboxActivity.updateEmptyState(2)
                myInboxActivity.hasMoreShifts = false
            }
            4 -> {
                val myInboxConfirmationDialogFragment =
                    mObserver as MyInboxConfirmationDialogFragment?

                val isConfirmed = o as Boolean

                if (isConfirmed) {
                    myInboxConfirmationDialogFragment!!.mLeaveActionModel.finishEvent.setValue(false)
                    myInboxConfirmationDialogFragment.dismiss()
                }
            }
            5 -> {
                // Only true opens the approve screen; false does nothing and null fails the cast.
                val myInboxExceptionDetailsActivity = mObserver as MyInboxExceptionDetailsActivity?

                val authoriseException = o as Boolean

                if (authoriseException) {
                    // The exception is sent whole as a Parcelable, with authorise as the action
                    // and Detail as the screen it was opened from.
                    val myInboxException = myInboxExceptionDetailsActivity!!.exception
                    val intent = Intent(
                        myInboxExceptionDetailsActivity,
                        MyInboxApproveRejectExceptionActivity::class.java
                    )
                    val bundle = Bundle()
                    bundle.putParcelable("employee_data", myInboxException)
                    bundle.putString("coming_action", "authorise")
                    bundle.putString("bundle_navigate_via", "Detail")

                    intent.putExtras(bundle)

                    myInboxExceptionDetailsActivity.startActivity(intent)
                }
            }
            // Works like type 2: the pair has the same layout, gets the same PDF check and uses
            // the same extra key.
            6 -> {
                val myInboxLeaveDetailsActivity = mObserver as MyInboxLeaveDetailsActivity

                val pairData = o as Pair<*, *>?

                if (pairData != null) {
                    val type = pairData.first as String?
                    val ext = pairData.second as String

                    // PDFs open in the browser, anything else in the image viewer
                    if (ext.endsWith(".pdf", true)) {
                        Utils.openInBrowser(myInboxLeaveDetailsActivity, type)
                    } else {
                        val intent =
                            Intent(myInboxLeaveDetailsActivity, ImageViewActivity::class.java)
                        type?.let { intent.putExtra("bundle_selected_date", it) }
                        myInboxLeaveDetailsActivity.startActivity(intent)
                    }
                }
            }
            7 -> {
                val searchEmployeeActivity = mObserver as SearchEmployeeActivity?

                val clear = o as Boolean

                if (clear) {
                    // Only true empties the search box.
                    searchEmployeeActivity!!.binding.searchInput.setText("")
                }
            }
            8 -> {

                val applyLeavesActivity = mObserver as ApplyLeaveActivity?

                val requestedLeaveResponse = o as RequestLeaveResponse?
                if (requestedLeaveResponse != null) {
                    // The id is posted on the default EventBus, wrapped in ItemPosition, before
                    // the screen closes.
                    EventBus.getDefault().post(ItemPosition(requestedLeaveResponse.id))

                    try {
                        // A failure to finish is logged and swallowed, and the post above still
                        // stands.
                        applyLeavesActivity!!.finish()
                    } catch (ex: Exception) {
                        AppLogger.logCrash(ex)
                    }
                }
            }
            9 -> {
                // Every field is read from the view model's historyLiveData. When that is null,
                // changeDateFormat gets null dates and the leave count counts as 0.
                val leaveHistoryDetailsActivity = mObserver as LeaveHistoryDetailsActivity?
                val leaveHistory = o as LeaveHistory?

                leaveHistoryDetailsActivity!!.getViewModel().toolbarHelper.subtitle.set(
                    TimeManager.changeDateFormat(
                        "dd/MM/yyyy",
                        "EEE, d MMM yy",
                        leaveHistoryDetailsActivity.getViewModel().historyLiveData.value?.trxCreatedOn
                    )
                )

                // Single day shows one date, longer leaves show a start - end range
                leaveHistoryDetailsActivity.getViewModel().titleField.set(
                    if ((leaveHistoryDetailsActivity.getViewModel().historyLiveData.value?.leaveCount ?: 0.0f) <= 1.0f) {
                        // A count of 1 or less, which includes a half day or a missing count,
                        // shows only the start date.
                        TimeManager.changeDateFormat(
                            "dd/MM/yyyy",
                            "EEE, d MMM yy",
                            leaveHistoryDetailsActivity.getViewModel().historyLiveData.value?.date
                        )
                    } else {
                        // The end date comes from the same start date, passed to changeDateFormat
                        // together with the leave count.
                        TimeManager.changeDateFormat(
                            "dd/MM/yyyy",
                            "EEE, d MMM yy",
                            leaveHistoryDetailsActivity.getViewModel().historyLiveData.value?.date
                        ) + " - " + TimeManager.changeDateFormat(
                            "dd/MM/yyyy",
                            "EEE, d MMM yy",
                            leaveHistoryDetailsActivity.getViewModel().historyLiveData.value?.date,
                            leaveHistoryDetailsActivity.getViewModel().historyLiveData.value?.leaveCount
                                ?: 0.0f
                        )
                    }
                )

                // Only a trailing .0 is cut, so 2.0 becomes 2 and 1.5 stays 1.5.
                val dayCount = leaveHistoryDetailsActivity.getViewModel().historyLiveData.value?.leaveCount.toString()
                    .removeSuffix(".0")
                // The plural is used only above 1: 2.0 gives 2 Days, 1.0 gives 1 Day and 0.5 gives
                // 0.5 Day.
                leaveHistoryDetailsActivity.getViewModel().statusField.set(
                    dayCount + " Day" + if ((leaveHistoryDetailsActivity.getViewModel().historyLiveData.value?.leaveCount
                            ?: 0.0f) <= 1.0f
                    ) "" else "s"
                )
            }
            10 -> {
                // The spinner is stopped before the null check, so it stops for a null list as
                // well.
                val leavesFragment = mObserver as LeavesFragment?

                @Suppress("UNCHECKED_CAST")
                var listResponseModel = o as List<LeaveBalanceResponse>?
                leavesFragment!!.mBinding.srlLeaveBalance.isRefreshing = false

                if (listResponseModel != null) {
                    // The account id is stored as text, and text that is not a number makes toInt
                    // throw NumberFormatException.
                    val accountId = PreferenceUtils.getInstance(leavesFragment.requireContext())
                        .getString("custom:X-AccountID")
                    // This account only shows its "CL" leave balance
                    if ((if (accountId.isEmpty()) 0 else accountId.toInt()) == 1033) {
                        listResponseModel =
                            listResponseModel.filter { data -> data.leaveType.abbreviation == "CL" }
                    }

                    if (listResponseModel.isNotEmpty()) {
                        // The balance panel is shown only if the balance tab is already selected,
                        // while the total is made visible either way.
                        if (leavesFragment.viewModel.isBalanceSelected.value == true) {
                            leavesFragment.viewModel.isBalanceLayoutVisible.value = true
                        }

                        leavesFragment.viewModel.totalVisibility.set(View.VISIBLE)

                        // The list size is capped at 3 here, so 5 balances give 3 and 2 balances
                        // give 2.
                        leavesFragment.setupRecyclerLayout(

                            if (listResponseModel.size < 3) listResponseModel.size else 3
                        )
                    } else {
                        leavesFragment.viewModel.isBalanceLayoutVisible.value = false
                        leavesFragment.viewModel.totalVisibility.set(View.GONE)
                    }

                    // Each delivery replaces the adapter's list instead of adding to it.
                    leavesFragment.leaveBalanceAdapter.items.clear()
                    leavesFragment.leaveBalanceAdapter.items.addAll(listResponseModel)
                    leavesFragment.leaveBalanceAdapter.notifyDataSetChanged()

                    // Negative balances count as zero in the total
                    var totalLeaves = 0.0f
                    // For example, 2.5, -1 and a null count add up to 2.5, while 3.0 and 1.0 give
                    // 4.0, which is shown as 4.
                    for (data in listResponseModel) {
                        var leavesCount = data.leaveCount ?: 0.0f
                        if (leavesCount < 0) {
                            leavesCount = 0.0f
                        }
                        totalLeaves += leavesCount
                    }

                    leavesFragment.mBinding.layoutLeaveTotal.textView.setText(
                        totalLeaves.toString().removeSuffix(".0")
                    )
                } else if (leavesFragment.viewModel.isBalanceSelected.value == true) {
                    leavesFragment.viewModel.isBalanceLayoutVisible.value = false
                }

                // This runs on every delivery, whether the list is null or not.
                leavesFragment.updateEmptyMessage(0)
            }
            11 -> {
                // This cast has no ?, so a null or wrongly typed screen throws before o is read.
                val reportProblem = mObserver as ReportProblemActivity

                val open = o as Boolean

                if (open) {
                    // With storage permission the picker opens at once. Without it, only the
                    // request is made, with code 1, and the answer arrives in the activity's
                    // permission result callback.
                    if (Utils.isStoragePermission(reportProblem)) {
                        reportProblem.openImagePicker()
                    } else {
                        // From TIRAMISU on, the request asks for READ_MEDIA_IMAGES; older releases
                        // ask for both external storage permissions.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            ActivityCompat.requestPermissions(
                                reportProblem, arrayOf(
                                    android.Manifest.permission.READ_MEDIA_IMAGES,
                                ), 1
                            )
                        else ActivityCompat.requestPermissions(
                            reportProblem, arrayOf(
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), 1
                        )
                    }

                }
            }
            12 -> {
                val settingsFragment = mObserver as SettingFragment?

                val resume = o as Boolean

                if (resume) {
                    // Loading is turned off before the icon animation and the delayed dismiss.
                    settingsFragment!!.viewModel.isLoading.value = false

                    // The settings icon is turned to -60 degrees. The sheet closes 200 ms later on the
                    // main looper.
                    settingsFragment.mBinding.iconView.animate().rotation(-60f).start()

                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(
                        { settingsFragment.dismiss() },
                        200
                    )
                }
            }
            14 -> {
                val myTeamCalendarViewFragment = mObserver as MyTeamDayViewFragment?

                val calender = o as Boolean

                if (calender) {
                    // The picker opens on today's date.
                    val calendar = Calendar.getInstance()
                    val yy = calendar.get(Calendar.YEAR)
                    val mm = calendar.get(Calendar.MONTH)
                    val dd = calendar.get(Calendar.DAY_OF_MONTH)
                    val datePicker2 = DatePickerDialog(
                        myTeamCalendarViewFragment!!.requireContext(),
                        R.style.DatePickerTheme,
                        DateSetListener2(calendar, myTeamCalendarViewFragment),
                        yy,
                        mm,
                        dd
                    )

                    // maxDate is set to now, so no later day can be picked. The chosen date goes
                    // to DateSetListener2 together with the calendar and this fragment.
                    datePicker2.datePicker.maxDate = Calendar.getInstance().timeInMillis
                    datePicker2.show()

                }
            }
        }
    }
}
