/*
 * Routes one LiveData observer to whichever screen created it: the constructor fixes the owning
 * screen and a branch number, and every emission runs only that branch's handler. Each branch
 * casts owner to its screen type and value to the payload type it expects, so a mismatched pair
 * throws ClassCastException on the first emission. Several branches ignore the value and treat any
 * emission as a click event, while others react only to true. Handlers call straight back into the
 * owner's view model, bindings and adapters, so they must run on the main thread while the owner
 * is attached. Unlisted branch numbers do nothing.
 */
package com.velnetia.kca.view.checkIn

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.velnetia.kca.R
import com.velnetia.kca.database.AppDatabase
import com.velnetia.kca.firebase.fcm.NotificationHelper
import com.velnetia.kca.model.login.LoginResponse
import com.velnetia.kca.model.profile.EmployeeResponse
import com.velnetia.kca.model.team.MyTeamListResponse
import com.velnetia.kca.utils.CheckInOutUtils
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.dashboard.DashboardActivity
import com.velnetia.kca.view.exceptions.RegulariseActivity
import com.velnetia.kca.view.inbox.MyInboxApproveRejectExceptionActivity
import com.velnetia.kca.view.inbox.MyInboxExceptionActionFragment
import com.velnetia.kca.view.inbox.MyInboxExceptionDetailsActivity
import com.velnetia.kca.view.leave.ApplyLeaveActivity
import com.velnetia.kca.view.leave.LeaveEncashmentDetailsActivity
import com.velnetia.kca.view.login.ConfirmAccountActivity
import com.velnetia.kca.view.login.SignInActivity
import com.velnetia.kca.view.more.WebViewActivity
import com.velnetia.kca.view.setting.HolidayListActivity
import com.velnetia.kca.view.setting.SettingFragment
import com.velnetia.kca.view.team.MyTeamActivity
import com.velnetia.kca.view.team.MyTeamDayViewFragment
import com.velnetia.kca.view.team.MyTeamListFragment
import com.velnetia.kca.viewmodel.team.MyTeamVM
import team.adapters.AttendanceStatusComparator
import app.leave.ui.LeaveDatePickerListener
import analytics.AnalyticsLogger
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.util.Calendar

// Observer shared by several screens; [branch] selects which screen's handler runs for [owner].
class ChangeObserverDispatcher(
    private val owner: Any,
    private val branch: Int
) : Observer<Any?> {
    /**
     * The value's type depends on branch: Boolean for 0, 1, 3, 4 and 7, Int for 2, nullable
     * LoginData for 8, nullable String for 9, nullable MyTeamListResponse for 12, and unused
     * elsewhere.
     */
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                val obj = owner as CheckOutConfirmationFragment
                val bit0 = value as Boolean
                try {
                    if (bit0) {
                        var haze: FragmentActivity? = null
                        // requireActivity throws when the fragment is detached; that case is
                        // logged as a crash and turns into null, so the dialog is skipped instead
                        // of crashing.
                        haze = try {
                            obj.requireActivity()
                        } catch (e: Exception) {
                            AppLogger.instance.logCrash(e)
                            null
                        }

                        haze?.let { activity ->
                            obj.lifecycleScope.launch {
                                obj.proceedCheckOutConfirmationDialog(activity)
                            }
                        }
                    }

                } catch (e: Exception) {
                    AppLogger.instance.logAttendance(e.printStackTrace().toString())
                }
            }
            1 -> {
                val obj = owner as DashboardActivity
                val bit0 = value as Boolean
                if (bit0) {
                    AppLogger.instance.logAuthentication("SignInActivity startSignInOnLogout() START")
                    // The logged-in flag is cleared before the sign-in screen starts, so that
                    // screen sees a signed-out state.
                    PreferenceUtils.getInstance(obj).setBoolean("is_user_logged_in", false)
                    val intent = Intent(obj, SignInActivity::class.java)
                    // NEW_TASK with CLEAR_TASK drops every activity in the back stack, so Back
                    // from sign-in cannot return to the dashboard.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    obj.startActivity(intent)
                    NotificationHelper.getInstance(obj).cancelAllNotifications()
                    AppLogger.instance.logAuthentication("SignInActivity startSignInOnLogout() END")
                    obj.finish()
                }
            }
            2 -> {
                val obj = owner as RegulariseActivity
                val bit0 = value as Int
                // The emitted Int is used directly as a colour value for the date button.
                obj.mDataBinding.dateButton.setBackgroundColor(bit0)
            }
            3 -> {
                val obj = owner as MyInboxExceptionActionFragment
                val bit0 = value as Boolean
                if (bit0) {
                    // Checks that the fragment is still attached; if it is not, the dialog is
                    // dismissed and onChanged returns without touching the activity.
                    try {
                        obj.requireActivity()
                    } catch (e: Exception) {
                        obj.dismiss()
                        return
                    }
                    // With a null exception nothing is started and the dialog stays open.
                    obj.exception?.let {
                        MyInboxApproveRejectExceptionActivity.start(
                            obj.requireActivity(),
                            it,
                            "mark leave"
                        )
                        obj.dismiss()
                    }
                }
            }
            4 -> {
                val obj = owner as MyInboxExceptionDetailsActivity
                val bit0 = value as Boolean
                if (bit0) {
                    obj.finish()
                }
            }
            5 -> {
                val obj = owner as ApplyLeaveActivity
                Utils.hideKeyboard(obj)
                val calendar = Calendar.getInstance()
                val year = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH]
                val day = calendar[Calendar.DAY_OF_MONTH]
                // The picker opens on today's date and writes the chosen date back through
                // LeaveDatePickerListener, which shares this calendar.
                val datePickerDialog = DatePickerDialog(
                    obj,
                    R.style.DatePickerTheme,
                    LeaveDatePickerListener(calendar, obj),
                    year,
                    month,
                    day
                )
                // The view model's limits are applied first, so the start-date bound set below
                // overrides their minimum when a start date exists.
                obj.viewModel.setDatePickerLimits(datePickerDialog)
                val applyDateTemp = obj.viewModel.startDate.value
                if (applyDateTemp != null) {
                    TimeManager.SDF_DDMMYYYY.parse(applyDateTemp)?.let { date ->
                        datePickerDialog.datePicker.minDate = date.time
                    }
                }
                // If startDate is null or does not parse to a date, the picker keeps the limits
                // from setDatePickerLimits.
                datePickerDialog.show()
            }
            6 -> {
                val obj = owner as LeaveEncashmentDetailsActivity
                // Any emission works as a back press; the value is not read.
                obj.onBackPressed()
            }
            7 -> {
                val obj = owner as ConfirmAccountActivity
                val bit0 = value as Boolean
                // Same logout steps as branch 1, except this owner is not finished here;
                // CLEAR_TASK still removes it from the task.
                if (bit0) {
                    AppLogger.instance.logAuthentication("SignInActivity startSignInOnLogout() START")
                    PreferenceUtils.getInstance(obj).setBoolean("is_user_logged_in", false)
                    val intent = Intent(obj, SignInActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    obj.startActivity(intent)
                    NotificationHelper.getInstance(obj).cancelAllNotifications()
                    AppLogger.instance.logAuthentication("SignInActivity startSignInOnLogout() END")
                }
            }
            8 -> {
                val obj = owner as SignInActivity
                val bit0 = value as LoginResponse.LoginData?
                AppLogger.instance.logAuthentication("SignInActivity signInResponseSuccess.observe")
                // The progress indicator is hidden on every emission, even when the login data is
                // null and nothing else happens.
                obj.viewModel.hideProgress()
                AppLogger.instance.logAuthentication("SignInActivity onSignInSuccessful()")
                if (bit0 != null) {
                    AppLogger.instance.logAuthentication("SignInActivity login data received")
                    val instance = PreferenceUtils.getInstance(obj)
                    val savedEmpId = instance.getString("custom:empuserId")
                    val loginEmpId = bit0.idToken?.payload?.customUserId ?: ""
                    AppLogger.instance.logAuthentication(
                        "SignInActivity onSignInSuccessful() savedEmpId $savedEmpId :: loginEmpId $loginEmpId"
                    )
                    // New user or different user login
                    if (savedEmpId.isEmpty() || savedEmpId != loginEmpId) {
                        AppLogger.instance.logAuthentication("SignInActivity onSignInSuccessful() Clear data")
                        instance.clearCache()
                        AppDatabase.clearDatabase()
                        CheckInOutUtils.stopBackgroundWorkForLocation(obj.applicationContext)
                    }
                    instance.setString(
                        "token",
                        bit0.idToken?.jwtToken
                    )
                    instance.setString(
                        "refresh_token",
                        bit0.refreshToken?.token
                    )
                    // toString() on a null id stores the text "null", which differs from the empty
                    // loginEmpId on the next login and so triggers a clear there.
                    instance.setString(
                        "custom:empuserId",
                        bit0.idToken?.payload?.customUserId.toString()
                    )
                    instance.setString(
                        "custom:X-AccountID",
                        bit0.idToken?.payload?.customXAccountID.toString()
                    )

                    instance.setString(
                        "encrypted_emp_password",
                        obj.viewModel.password.get().toString().trim()
                    )
                    instance.setBoolean(
                        "phone_number_verified",bit0.idToken?.payload?.phoneNumberVerified?:false
                    )

                    instance.setBoolean(
                        "ad_user",bit0.idToken?.payload?.adUser?:false
                    )

                    val bundle = Bundle()
                    bundle.putString(
                        "USER_SIGN_IN_EMAIL",
                        obj.viewModel.email.get().toString()
                    )
                    // The id is prefixed with a space; a null id gives " null".
                    bundle.putString(
                        "USER_ID",
                        " " + bit0.idToken?.payload?.customUserId
                    )
                    AnalyticsLogger.logEvent(
                        obj.applicationContext,
                        "EVENT_SIGN_IN_SUCCESS",
                        bundle
                    )

                    // Navigation comes only after every preference is written, so the dashboard
                    // reads the new session.
                    obj.navigateToDashboard()
                }
            }
            9 -> {
                val obj = owner as WebViewActivity
                val bit0 = value as String?
                AppLogger.instance.logAuthentication("WebViewActivity signInResponseFailure.observe Reason : $bit0")
                obj.viewModel.hideProgress()
                // A null reason falls back to the generic error string for the toast, while the
                // analytics bundle below records it as "null".
                val msg = (bit0 ?: obj.getString(R.string.something_went_wrong))
                obj.showLongToast(msg)
                val bundle = Bundle()
                bundle.putString(
                    "USER_SIGN_IN_EMAIL",
                    obj.viewModel.emailData.value.toString()
                )
                bundle.putString("USER_SIGN_IN_FAILED_MSG", bit0.toString())
                AnalyticsLogger.logEvent(
                    obj.applicationContext,
                    "EVENT_SIGN_IN_FAILED",
                    bundle
                )
                // Log out when the user is not allowed to sign in to the mobile app
                AppLogger.instance.logAuthentication("WebViewActivity logout because user not authenticate to login in mobile app")
                AppLogger.instance.logAuthentication("SignInActivity startSignInOnLogout() START")
                // Any emission, including a null reason, signs the user out here; the steps match
                // branch 1.
                PreferenceUtils.getInstance(obj).setBoolean("is_user_logged_in", false)
                val i = Intent(obj, SignInActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                obj.startActivity(i)
                NotificationHelper.getInstance(obj).cancelAllNotifications()
                AppLogger.instance.logAuthentication("SignInActivity startSignInOnLogout() END")
                obj.finish()
            }
            10 -> {
                val obj = owner as SettingFragment
                // The value is ignored; each emission opens the holiday list from the host
                // activity.
                val context = obj.requireActivity()
                context.startActivity(Intent(context, HolidayListActivity::class.java))
            }
            11 -> {
                val obj = owner as MyTeamDayViewFragment
                val currentDate = Calendar.getInstance().time
                // The selected date is stepped forward in place. If the result lies after the
                // current moment the step is undone and a toast is shown, so the date can never
                // move past today.
                obj.viewModel.selectedDate.add(5, 1)
                if (obj.viewModel.selectedDate.time.after(currentDate)) {
                    obj.viewModel.selectedDate.add(5, -1)
                    ToastUtils.showToastLong(
                        obj.requireContext(),
                        obj.getString(R.string.can_not_select_next_date)
                    )
                } else {
                    // The toolbar title is advanced by the same one step as the selected date,
                    // then the list is fetched for the new date.
                    obj.activityViewModel.toolbarHandler.title.set(TimeManager.nextDayDate(obj.activityViewModel.toolbarHandler.title.get().toString()))
                    obj.viewModel.fetchMyTeamList(false)
                }
            }
            12 -> {
                val obj = owner as MyTeamListFragment
                val theAPI = value as MyTeamListResponse?
                obj.mBinding.refreshLayout.isRefreshing = false
                // A null response empties both adapter lists, so old rows and filters cannot
                // survive a failed load.
                if (theAPI == null) {
                    obj.myTeamListAdapter.visibleItems.clear()
                    obj.myTeamListAdapter.fullList.clear()
                    obj.myTeamListAdapter.notifyDataSetChanged()
                    obj.updateEmptyView()
                } else {
                    // Derive each employee's attendance status from the check-in/check-out flags
                    val employeeList = theAPI.employeeList
                    // Each employee object gets its status in place; the mapped list is not kept.
                    // Checked in and not out gives 1, both true gives 2, and anything else,
                    // including a null checkout flag, gives 3.
                    employeeList?.map { employee ->
                        if (employee.checkedInForDay == true && employee.checkedOutForDay == false) {
                            employee.attendanceStatus = 1
                        } else if (employee.checkedInForDay == true && employee.checkedOutForDay == true) {
                            employee.attendanceStatus = 2
                        } else {
                            employee.attendanceStatus = 3
                        }
                        employee
                    }

                    val adapter = obj.myTeamListAdapter
                    val teamList = theAPI.employeeList
                    adapter.visibleItems.clear()
                    if (!teamList.isNullOrEmpty()) {
                        // Sorting happens in place on the response's own list, so visibleItems and
                        // fullList both receive the sorted order.
                        if (teamList.size > 1) {
                            (teamList as MutableList<EmployeeResponse>).sortWith(AttendanceStatusComparator<EmployeeResponse>())
                        }
                        adapter.visibleItems.addAll(teamList)
                    }
                    adapter.fullList.clear()
                    // fullList keeps the complete sorted list, so the filters below can narrow
                    // visibleItems and later filters can rebuild from it.
                    adapter.fullList.addAll(adapter.visibleItems)
                    adapter.notifyDataSetChanged()
                    // The saved attendance filter is applied first and the name filter after, so a
                    // typed name narrows the status-filtered rows.
                    obj.myTeamListAdapter.filterByAttendance(
                        PreferenceUtils.getInstance(obj.requireContext()).getString(
                            "my_team_filter"
                        )
                    )
                    // Assumes the host is MyTeamActivity; any other host throws ClassCastException
                    // here.
                    val activity = obj.activity as MyTeamActivity
                    val filterText = activity.filterText
                    if (filterText.length > 0) {
                        obj.myTeamListAdapter.filterByName(filterText)
                    }

                    val toolbar = (obj.teamViewModel as MyTeamVM).toolbarHandler
                    toolbar.subtitleVisibility.set(0)
                    // For example, teamCheckInCount 4 and teamCount 10 give "4/10 Checked In".
                    toolbar.subtitle.set(
                        theAPI.teamCheckInCount.toString() + "/" + theAPI.teamCount.toString() + " Checked In"
                    )
                    // The empty view is refreshed last, after both filters, so it reflects the
                    // rows actually visible.
                    obj.updateEmptyView()
                }
            }
            // 13 was the liveness library's own progress observer (com.jaltavik.livenesscamerax, not in
            // the app's sources; check-in uses its stand-in entry point): nothing of the app's runs here.
            else -> {}
        }
    }
}
