/*
 * Runs attendance check-in and check-out: it builds the transaction JSON, uploads it or replays a
 * stored offline request, and then updates preference keys such as check_in_location_id,
 * check_in_time, check_out_time, check_in_trxn_source and last_attendance_source, which later
 * calls in this object read back. After a successful online upload, updateCheckInStatus or
 * updateCheckOutStatus writes local state at once and posts getCheckInOutDetailsForToday 15 s
 * later. That fetch passes the server answer to setUserCheckInOutStatus, which merges it with the
 * newest pending offline record, rewrites the preferences, posts an AttendanceResult event and
 * starts or stops background location work. The one-minute guard on automatic check-outs and the
 * choice of location work both depend on preference values written by earlier calls. The file also
 * holds a visit-status lookup, a distance sum over tracked points and a point-in-polygon test.
 */
package com.velnetia.kca.utils

import analytics.AnalyticsLogger
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.background.location.LocationUpdateService
import com.velnetia.kca.database.repository.attendance.MyAttendanceRepository
import com.velnetia.kca.database.repository.attendance.OfflineAttendanceRepository
import com.velnetia.kca.database.repository.location.LocationTrackingRepository
import com.velnetia.kca.firebase.fcm.NotificationHelper
import com.velnetia.kca.model.attendance.AttendanceResponse
import com.velnetia.kca.model.attendance.AttendanceTransactionResponse
import com.velnetia.kca.model.attendance.CheckInOutResponse
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.model.journeyplans.Visit
import com.velnetia.kca.model.journeyplans.VisitStatus
import com.velnetia.kca.model.journeyplans.VisitTrackingStatus
import com.velnetia.kca.model.profile.ProfileResponse
import com.velnetia.kca.model.team.EmployeeIdRequest
import com.velnetia.kca.model.team.MyTeamLocationRequest
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.receiver.LocationGetterAlarmReceiver
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.attendance.AttendanceDetailsActivity
import com.velnetia.kca.view.base.BaseActivity
import com.velnetia.kca.view.checkIn.CheckInActivity
import com.velnetia.kca.view.checkIn.CheckInOutSuccessFragment
import com.velnetia.kca.view.journeyplans.ViewVisitActivity
import com.velnetia.kca.viewmodel.common.LayoutProgressVM
import app.model.AttendanceResult
import event.RegisterGeofenceEvent
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.util.OpenHashSet
import app.attendance2.OfflineAttendanceEntity
import tracking.LocationTrackingEntity
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Date
import java.util.Objects
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Holds no mutable fields; every method works through PreferenceUtils, UserSession.profile and the
 * repositories, so the outcome of a call depends on what earlier calls stored there.
 */
object CheckInOutUtils {

    /**
     * Fetches today's attendance and hands it to setUserCheckInOutStatus. Results reach callers
     * through the two optional observers: each is fed a Single.just, which calls onSubscribe and
     * then onSuccess on the spot. With no connection the method returns before showing progress,
     * and no observer is told anything.
     */
    fun getCheckInOutDetailsForToday(
        context: Context,
        vm: LayoutProgressVM? = null,
        checkOutObserver: SingleObserver<Boolean>? = null,
        checkInOutDetailObserver: SingleObserver<Pair<Boolean, AttendanceTransactionResponse?>>? = null,
        registerForGeofencing: Boolean = false,
        saveAttendanceToDB: Boolean = false,
        isForValidateAttendanceStatus: Boolean = true,
    ) {

        AppLogger.instance.logAttendance("CheckInOutUtils getCheckInOutDetailsForToday()")
        if (!Utils.isInternetConnected(context)) {
            AppLogger.instance.logAttendance("CheckInOutUtils getCheckInOutDetailsForToday() isInternetConnected false")
            return
        }
        // Builds local midnight by formatting today with the date-only pattern, appending " 12:00
        // AM" and parsing with the pattern that includes time. If parsing yields null, the start
        // falls back to the current instant. The end is always 86,400,000 ms (24 h) after the
        // start.
        val currentDate = TimeManager.SDF_EEE_D_MMM_YY.format(Date())
        val additionalTime = " 12:00 AM"
        val date: Date? = TimeManager.SDF_EEE_D_MMM_YY_HH_MM_A.parse(currentDate + additionalTime)
        val startTime: Long = date?.time ?: System.currentTimeMillis()
        val endTime = startTime + 24L * 60 * 60 * 1000
        vm?.visibility?.set(View.VISIBLE)

        // Both flags come from the session. A null isAttendanceLocationGrouping counts as false in
        // the branch below.
        val isAdvanceUser = UserSession.isPlanId16(context)
        val isAttendanceLocationGrouping: Boolean? =
            UserSession.getProfile()?.isAttendanceLocationGrouping
        // Picks one of three endpoints. Plan 16 with grouping sends the emp id and the day window.
        // Plan 16 without grouping sends the emp id and an empty string, with no window. Every
        // other plan sends the emp id as a string plus the window.
        val call = if (isAdvanceUser) {
            if (isAttendanceLocationGrouping == true) {
                CAApiService.createService(false, false).getAttendanceDetailsForSingleDayForAdvanceUserByLocationGrouping(
                    UserSession.getEmpId(context), startTime, endTime
                )
            } else {
                CAApiService.createService(false, false).getAttendanceDetailsForSingleDayForAdvanceUser(
                    UserSession.getEmpId(context), ""
                )
            }
        } else {
            CAApiService.createService(false, false).getAttendanceDetailsForSingleDayForBasicUser(
                UserSession.getEmpId(context).toString(), startTime, endTime
            )
        }
        // The request runs on Utils.getScheduler() and the answer arrives on the main thread. The
        // success handler then launches a coroutine in cameraScope, because
        // setUserCheckInOutStatus is a suspend function.
        val disposable = call.subscribeOn(Utils.getScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model ->
                CAttendanceApplication.cameraScope.launch {
                    // Despite its name, this only records that the server answered "Success". It
                    // is set before the DB save and the state update, so if either throws, the
                    // finally block still reports true.
                    var isCheckedOut = false
                    try {
                        AppLogger.instance.logAttendance("CheckInOutUtils getCheckInOutDetailsForToday() " + model.status.responseStatus)
                        if (model.status.responseStatus == "Success") {
                            isCheckedOut = true
                            // Only the delayed refreshes posted by updateCheckInStatus and
                            // updateCheckOutStatus pass saveAttendanceToDB = true. The save is
                            // keyed by this call's startTime.
                            if (saveAttendanceToDB) MyAttendanceRepository.saveMyAttendanceToDB(
                                startTime, model.response
                            )
                            setUserCheckInOutStatus(context, model.response, registerForGeofencing, isForValidateAttendanceStatus)
                        }
                    } catch (e: Exception) {
                        AppLogger.instance.logCrash(e)
                        AppLogger.instance.logAttendance("CheckInOutUtils getCheckInOutDetailsForToday() Exception ${e.message}")
                    } finally {
                        try {

                            // Runs after both success and exception, so a caller waiting on an
                            // observer always gets an answer once the server has replied. The
                            // progress view is hidden here, or in the catch below if delivery
                            // itself throws.
                            checkOutObserver?.let {
                                Single.just(isCheckedOut).subscribe(it)
                                OpenHashSet<Any>(16).add(it)
                            }

                            checkInOutDetailObserver?.let {
                                // Takes the first attendance record only, drops visit transactions
                                // (taskId above 0; a null taskId counts as 0 and is kept), and
                                // keeps the one with the largest time (null counts as 0). Example:
                                // taskIds 0, 42, null with times 100, 300, 200 keep times 100 and
                                // 200, so the one at 200 is chosen.
                                val empTransaction =
                                    model.response?.firstOrNull()?.empTrxs?.filter { empTrxn -> (empTrxn.taskId ?: 0L) <= 0L }
                                        ?.maxByOrNull { it.time ?: 0L }
                                Single.just(Pair(isCheckedOut, empTransaction)).subscribe(it)
                                OpenHashSet<Any>(16).add(it)
                            }

                            vm?.visibility?.set(View.GONE)
                        } catch (e: Exception) {
                            vm?.visibility?.set(View.GONE)
                            AppLogger.instance.logCrash(e)
                            AppLogger.instance.logAttendance("CheckInOutUtils getCheckInOutDetailsForToday() finally error ${e.message}")
                        }
                    }
                }
            }, { throwable ->
                checkOutObserver?.let {
                    Single.just(false).subscribe(it)
                    OpenHashSet<Any>(16).add(it)
                }

                checkInOutDetailObserver?.let {
                    Single.just(Pair(false, null)).subscribe(it)
                    OpenHashSet<Any>(16).add(it)
                }

                vm?.visibility?.set(View.GONE)
                throwable.printStackTrace()
                AppLogger.instance.logAttendance("CheckInOutUtils getCheckInOutDetailsForToday() ${Unit}")
            })
        Objects.requireNonNull(disposable, "A Disposable in the disposables array is null")
        OpenHashSet<Any>(2).add(disposable)
    }

    /**
     * Reports the visit's attendance state through statusCallback as an Int: 0 when the last
     * transaction is a check-in (txnType 1), 1 for a check-out (txnType 0), -1 when there are no
     * transactions, on an exception or on a network error, and -2 when the status is not
     * "Success". Any other txnType sends nothing.
     */
    fun getCheckInOutDetailsForVisit(
        context: Context,
        visit: Visit,
        vm: LayoutProgressVM?,
        statusCallback: SingleObserver<Int>? = null,
    ) {
        AppLogger.instance.logAttendance("CheckInOutUtils getCheckInOutDetailsForVisit()")
        // Unlike getCheckInOutDetailsForToday, this shows a toast when offline. statusCallback is
        // not called in that case.
        if (!Utils.isInternetConnected(context)) {
            ToastUtils.showToastShort(context, context.getString(R.string.no_internet))
            return
        }

        // The window runs from the time TimeManager.getVisitDate gives for the visit to the time
        // getNextDayCalendarWithStartOfDay gives.
        val startTime = TimeManager.getVisitDate(visit).timeInMillis
        val endTime = TimeManager.getNextDayCalendarWithStartOfDay().timeInMillis
        vm?.visibility?.set(View.VISIBLE)
        // visit.visitId must be non-null: the !! throws before anything is subscribed, and the
        // exception goes to the caller. The emp id is read as an Int from the "emp_id" preference
        // and widened to Long.
        val call = CAApiService.createService(false, false).getAttendanceTransactionsForVisit(
            PreferenceUtils.getInstance(context).getInt("emp_id").toLong(),
            visit.visitId!!,
            startTime, endTime
        )
        val disposable = call.subscribeOn(Utils.getScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model ->
                try {
                    AppLogger.instance.logAttendance("CheckInOutUtils getCheckInOutDetailsForVisit() getAttendanceTransactionsForVisit ${model.status.responseStatus}")
                    if (model.status.responseStatus == "Success") {
                        val empTransactions: List<AttendanceTransactionResponse>? =
                            model.response
                        if (!empTransactions.isNullOrEmpty()) {
                            // Uses the last element in the order the server returned, with no sort
                            // by time.
                            val empTrxn =
                                empTransactions.lastOrNull()
                            empTrxn?.let {
                                if (empTrxn.txnType == 1) {
                                    AppLogger.instance.logAttendance("CheckInOutUtils getCheckInOutDetailsForVisit() Checked-In with visit ${empTrxn.taskId}")
                                    statusCallback?.let {
                                        Single.just(0).subscribe(it); OpenHashSet<Any>(16).add(it)
                                    }
                                }
                                if (empTrxn.txnType == 0) {
                                    AppLogger.instance.logAttendance("CheckInOutUtils getCheckInOutDetailsForVisit() Checked-Out with visit ${empTrxn.taskId}")
                                    statusCallback?.let {
                                        Single.just(1).subscribe(it); OpenHashSet<Any>(16).add(it)
                                    }
                                }
                            }
                        } else {
                            AppLogger.instance.logAttendance("CheckInOutUtils getCheckInOutDetailsForVisit() No attendance for visit")
                            statusCallback?.let {
                                Single.just(-1).subscribe(it); OpenHashSet<Any>(16).add(it)
                            }
                        }
                    } else {
                        AppLogger.instance.logAttendance("CheckInOutUtils getCheckInOutDetailsForVisit() API Failure")
                        statusCallback?.let {
                            Single.just(-2).subscribe(it); OpenHashSet<Any>(16).add(it)
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.instance.logCrash(e)
                    AppLogger.instance.logAttendance("CheckInOutUtils getCheckInOutDetailsForVisit() Exception ${e.message}")
                    statusCallback?.let {
                        Single.just(-1).subscribe(it); OpenHashSet<Any>(16).add(it)
                    }
                } finally {
                    vm?.visibility?.set(View.GONE)
                }
            }, { throwable ->
                vm?.visibility?.set(View.GONE)
                statusCallback?.let {
                    Single.just(-1).subscribe(it); OpenHashSet<Any>(16).add(it)
                }
                AppLogger.instance.logCrash(throwable)
                AppLogger.instance.logAttendance("CheckInOutUtils getCheckInOutDetailsForVisit() Throwable ${throwable.message}")
            })
        Objects.requireNonNull(disposable, "disposable is null")
        OpenHashSet<Any>(16).add(disposable)
    }

    /**
     * Prefix used in the log lines of setUserCheckInOutStatus.
     */
    const val TAG = "CheckInOutUtils"

    /**
     * Returns a one-element JSON array holding a check-in (transactionType "1"). It also logs an
     * analytics request event. It reads profile and account data from preferences but changes no
     * state.
     */
    fun getCheckInTransactionRequest(
        context: Context,
        checkInLocation: CheckInLocationResponse.CheckInLocation? = null,
        isAddOtherLocation: Boolean = false,
        visit: Visit? = null,
        isOfflineCheckIn: Boolean = false,
        transactionWay: String,
        feedbackForm: String = "",
    ): JsonArray {
        val jsonObject = JsonObject()
        val preferenceUtils = PreferenceUtils.getInstance(context)
        val userData: ProfileResponse? = preferenceUtils.profileData

        // −1L marks an "other" location, which also gets a nested checkInLocation object. The ?:
        // −1L fallback applies to every branch that finds no id.
        val checkInLocationId =
            (if (isAddOtherLocation) -1L else if (visit != null) visit.checkInLocation?.id else checkInLocation?.id)
                ?: -1L

        // The id resolves to -1 when isAddOtherLocation is set, when the visit has no
        // checkInLocation id, or when no location is given at all.
        AppLogger.instance.logAttendance("CheckInOutUtils getCheckInTransactionRequest() checkInLocationId $checkInLocationId :: checkInLocation $checkInLocation")

        // For -1, addOtherLocationDetails first writes a nested checkInLocation object and a
        // numeric checkInLocationId. The next addProperty replaces that id with the string "-1",
        // because a Gson JsonObject keeps one value per key.
        if (checkInLocationId == -1L) {
            addOtherLocationDetails(context, checkInLocation, jsonObject)
        }
        jsonObject.addProperty("checkInLocationId", checkInLocationId.toString())
        jsonObject.addProperty(
            "accountId", preferenceUtils.getString("custom:X-AccountID")
        )
        jsonObject.addProperty(
            "companyId", preferenceUtils.getString("custom:X-CompanyID")
        )
        jsonObject.addProperty("empId", userData?.id)
        jsonObject.addProperty("transactionType", "1")
        jsonObject.addProperty("employeeName", userData?.name)
        jsonObject.addProperty("email", userData?.email)
        jsonObject.addProperty("phoneNumber", userData?.phoneNumber)
        jsonObject.addProperty("encryptionVersion", "0")
        jsonObject.addProperty("type", "1")

        val currentTime = Calendar.getInstance().timeInMillis
        jsonObject.addProperty("timeStamp", currentTime)
        jsonObject.addProperty("appVersion", "2.7.0(133)")
        jsonObject.addProperty("deviceInfo", Utils.getDeviceManufactureModel())
        jsonObject.addProperty(
            "transactionWay", transactionWay
        )
        // Source 0 only for an exact, case-sensitive "OfficeLocation" type; everything else, a
        // null type included, gives 2. The same 0/2 rule is stored as check_in_trxn_source by
        // updateCheckInStatus.
        jsonObject.addProperty(
            "tnxSource",
            if (checkInLocation?.locationType.equals("OfficeLocation", false)) 0 else 2
        )
        jsonObject.addProperty("formResp", feedbackForm)
        // Offline requests carry txnMode OFFLINE and the build time as offlineTxnTime. The stored
        // JSON is later replayed unchanged by performUserCheckInOffline, so these values record
        // when the request was built, not when it was sent.
        if (isOfflineCheckIn) {
            jsonObject.addProperty("txnMode", "OFFLINE")
            jsonObject.addProperty("offlineTxnTime", currentTime)
        }

        // taskId is attached only for a positive visitId, so a null or 0 id makes this a plain,
        // non-visit transaction.
        if (visit != null && (visit.visitId ?: 0L) > 0L) {
            jsonObject.addProperty("taskId", visit.visitId ?: 0L)
        }

        val checkInRequest = JsonArray()
        checkInRequest.add(jsonObject)

        AppLogger.instance.logAttendance("CheckInOutUtils performUserCheckIn() $checkInRequest")

        // The analytics event is chosen by visit.checkInLocationID being positive, which is a
        // different field from the visitId test above.
        val b = Bundle()
        b.putString("CHECK_IN_LOCATION_ID", checkInLocationId.toString())
        b.putString(
            "CHECK_IN_TIME", TimeManager.SDF_YYYY_MM_DD_HH_MM_SS.format(Date())
        )
        if (visit != null && (visit.checkInLocationID ?: 0L) > 0L) {
            b.putString("CHECK_IN_VISIT_ID", (visit.visitId ?: 0L).toString())
            AnalyticsLogger.logEvent(
                context, "EVENT_VISIT_CHECK_IN_REQUEST", b
            )
        } else AnalyticsLogger.logEvent(
            context, "EVENT_CHECK_IN_REQUEST", b
        )
        return checkInRequest
    }

    /**
     * Builds the check-out counterpart (transactionType "0"). The location id comes first from the
     * visit's checkInLocation (-1 if absent), then from checkOutLocation, then from the stored
     * "check_in_location_id". Examples: stored "57" gives 57; an empty string gives -1; "abc" logs
     * a crash and gives -1.
     */
    fun getCheckOutTransactionRequest(
        context: Context,
        checkOutLocation: CheckInLocationResponse.CheckInLocation? = null,
        visit: Visit? = null,
        isOfflineCheckIn: Boolean = false,
        transactionWay: String,
        feedbackForm: String = "",
    ): JsonArray {
        val tag = "CheckInOutUtils getCheckOutTransactionRequest()"
        AppLogger.instance.logAttendance("$tag")
        val jsonObject = JsonObject()
        val preferenceUtils = PreferenceUtils.getInstance(context)
        val userData: ProfileResponse? = preferenceUtils.profileData
        val checkOutLocationId =
            if (visit != null) visit.checkInLocation?.id
                ?: -1L else if (checkOutLocation != null) checkOutLocation.id else {
                val preCheckInLocationID =
                    preferenceUtils.getString("check_in_location_id")
                if (preCheckInLocationID.isNotEmpty()) {
                    try {
                        preCheckInLocationID.toLong()
                    } catch (e: Exception) {
                        AppLogger.instance.logCrash(e)
                        -1L
                    }
                } else -1L
            }
        AppLogger.instance.logAttendance("$tag checkOutLocationId $checkOutLocationId :: checkOutLocation $checkOutLocation")

        if (checkOutLocationId == -1L) {
            addOtherLocationDetails(context, checkOutLocation, jsonObject)
        }
        // Here the id is written as a number, unlike the string used for check-in requests. For -1
        // it replaces the identical value written by addOtherLocationDetails.
        jsonObject.addProperty("checkInLocationId", checkOutLocationId)
        jsonObject.addProperty(
            "accountId", preferenceUtils.getString("custom:X-AccountID")
        )
        jsonObject.addProperty(
            "companyId", preferenceUtils.getString("custom:X-CompanyID")
        )
        jsonObject.addProperty("empId", userData?.id)
        jsonObject.addProperty("transactionType", "0")
        jsonObject.addProperty("employeeName", userData?.name)
        jsonObject.addProperty("email", userData?.email)
        jsonObject.addProperty("phoneNumber", userData?.phoneNumber)
        jsonObject.addProperty("encryptionVersion", "0")
        jsonObject.addProperty("type", "1")

        val currentTime = Calendar.getInstance().timeInMillis
        jsonObject.addProperty("timeStamp", currentTime)
        jsonObject.addProperty("appVersion", "2.7.0(133)")
        jsonObject.addProperty("deviceInfo", Utils.getDeviceManufactureModel())
        jsonObject.addProperty(
            "transactionWay", transactionWay
        )

        // Reuses the source stored at check-in, default 2, but only when an id was resolved; the
        // -1 case always sends 2.
        val checkINSource = preferenceUtils.getInt("check_in_trxn_source", 2)
        jsonObject.addProperty(
            "tnxSource",
            if (checkOutLocationId != -1L) checkINSource else 2
        )
        jsonObject.addProperty("formResp", feedbackForm)
        if (isOfflineCheckIn) {
            jsonObject.addProperty("txnMode", "OFFLINE")
            jsonObject.addProperty("offlineTxnTime", currentTime)
        }

        if (visit != null && (visit.visitId ?: 0L) > 0L) {
            jsonObject.addProperty("taskId", visit.visitId ?: 0L)
        }

        val checkInRequest = JsonArray()
        checkInRequest.add(jsonObject)
        AppLogger.instance.logAttendance("$tag $checkInRequest")

        val b = Bundle()
        b.putString("CHECK_OUT_LOCATION_ID", checkOutLocationId.toString())
        b.putString(
            "CHECK_OUT_TIME", TimeManager.SDF_YYYY_MM_DD_HH_MM_SS.format(Date())
        )
        if (visit != null && (visit.checkInLocationID ?: 0L) > 0L) {
            b.putString("CHECK_OUT_VISIT_ID", (visit.visitId ?: 0L).toString())
            AnalyticsLogger.logEvent(
                context, "EVENT_VISIT_CHECK_OUT_REQUEST", b
            )
        } else AnalyticsLogger.logEvent(
            context, "EVENT_CHECK_OUT_REQUEST", b
        )
        return checkInRequest
    }

    /**
     * Uploads an online check-in. On a "Success" message, updateCheckInStatus stores local state
     * and schedules the server refresh. Other messages and network errors show a generic toast and
     * change no preferences.
     */
    fun performUserCheckIn(
        context: Context,
        vm: LayoutProgressVM? = null,
        location: CheckInLocationResponse.CheckInLocation? = null,
        isAddOtherLocation: Boolean = false,
        visit: Visit? = null,
        transactionWay: String = "",
        feedbackForm: String = "",
        checkInFormId: Long = 0L,
        checkOutFormId: Long = 0L,
    ) {
        val tag = "CheckInOutUtils performUserCheckIn()"
        AppLogger.instance.logAttendance("$tag Enter")
        if (!Utils.isInternetConnected(context)) {
            vm?.visibility?.set(View.GONE)
            AppLogger.instance.logAttendance("$tag isInternetConnected false")
            ToastUtils.showToastShort(context, context.getString(R.string.no_internet))
            return
        }
        AppLogger.instance.logAttendance("$tag Reset KEY_LAST_CHECK_IN_OUT_REQUEST_TIME")
        // Stores the time under last_checkout_request_time. performUserCheckOut reads that key for
        // its one-minute guard, so an automatic check-out within 60 s of this check-in is skipped.
        PreferenceUtils.getInstance(context)
            .setLong("last_checkout_request_time", Calendar.getInstance().timeInMillis)
        vm?.visibility?.set(View.VISIBLE)
        val checkInRequest = getCheckInTransactionRequest(
            context, location, isAddOtherLocation, visit, false, transactionWay, feedbackForm
        )
        val disposable = CAApiService.getDefaultService().uploadTransaction(checkInRequest)
            .subscribeOn(Utils.getScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                try {
                    AppLogger.instance.logAttendance("$tag ${response.message}")
                    // Success is judged by response.message, not by a status object as in the
                    // detail fetches.
                    if (response.message == "Success") {
                        // Runs before the tracking location is saved. updateCheckInStatus launches
                        // deletion of all tracked locations on an IO coroutine when there is no
                        // visit.
                        updateCheckInStatus(context, location, visit, false, checkInFormId, checkOutFormId, feedbackForm)
                        // The session profile can be null, for example after process restart, so
                        // it is reloaded from preferences before the tracking flag is read.
                        if (UserSession.profile == null) {
                            UserSession.profile =
                                PreferenceUtils.getInstance(CAttendanceApplication.context).profileData
                        }
                        if (UserSession.profile?.isLiveLocationTrackingAllowed == true) {
                            LocationTrackingRepository.saveLocation(
                                location?.latitude,
                                location?.longitude,
                                location?.id
                            )
                        }
                    } else ToastUtils.showToastShort(
                        context, context.getString(R.string.something_went_wrong)
                    )
                } catch (e: Exception) {
                    AppLogger.instance.logCrash(e)
                    AppLogger.instance.logAttendance("$tag Exception ${e.message}")
                } finally {
                    vm?.visibility?.set(View.GONE)
                }
            }, { throwable ->
                vm?.visibility?.set(View.GONE)
                ToastUtils.showToastShort(
                    context, context.getString(R.string.something_went_wrong)
                )
                AppLogger.instance.logCrash(throwable)
                throwable.printStackTrace()
                AppLogger.instance.logAttendance("$tag Throwable ${Unit}")
            })
        Objects.requireNonNull(disposable, "disposable is null")
        OpenHashSet<Any>(16).add(disposable)
    }

    /**
     * Replays a stored offline check-in. With no connection it returns without touching the
     * entity, so a later sync can retry it. handleOfflineCheckInResponse decides between Completed
     * and Failed.
     */
    fun performUserCheckInOffline(
        context: Context,
        offlineAttendanceEntity: OfflineAttendanceEntity,
        resultObserver: SingleObserver<Boolean>? = null,
    ) {
        val tag = "CheckInOutUtils performUserCheckInOffline()"
        AppLogger.instance.logAttendance(tag)
        if (!Utils.isInternetConnected(context)) {
            AppLogger.instance.logAttendance("$tag isInternetConnected false")
            return
        }

        val b = Bundle()
        b.putString(
            "CHECK_IN_LOCATION_ID", offlineAttendanceEntity.locationId.toString()
        )
        b.putString(
            "OFFLINE_CHECK_IN_TIME", TimeManager.SDF_YYYY_MM_DD_HH_MM_SS.format(
                Date(offlineAttendanceEntity.attendanceTime)
            )
        )
        b.putString(
            "CHECK_IN_TIME", TimeManager.SDF_YYYY_MM_DD_HH_MM_SS.format(Date())
        )
        AnalyticsLogger.logEvent(
            context, "EVENT_OFFLINE_CHECK_IN_REQUEST", b
        )

        // The entity is marked In-Progress, stamped and its retry count raised before the request
        // is built. If the process dies or parsing throws, the record stays In-Progress, and
        // setUserCheckInOutStatus then no longer treats it as Pending.
        offlineAttendanceEntity.apiResponseStatus = "In-Progress"
        offlineAttendanceEntity.apiRequestTime = Calendar.getInstance().timeInMillis
        offlineAttendanceEntity.syncRetryCount++
        OfflineAttendanceRepository.updateTransactionToDB(offlineAttendanceEntity)

        // apiRequest must hold a JSON array; asJsonArray throws for any other element, and that
        // exception reaches the caller.
        val checkInRequest =
            JsonParser.parseString(offlineAttendanceEntity.apiRequest).asJsonArray
        AppLogger.instance.logAttendance("$tag checkInRequest $checkInRequest")
        val call = CAApiService.getDefaultService().uploadTransaction(
            checkInRequest
        )
        val disposable = call.subscribeOn(Utils.getScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { checkInOutResponse ->
                handleOfflineCheckInResponse(offlineAttendanceEntity, resultObserver, checkInOutResponse)
            },
            { throwable ->
                offlineAttendanceEntity.apiResponseStatus = "Failed"
                offlineAttendanceEntity.apiRequestTime = Calendar.getInstance().timeInMillis
                OfflineAttendanceRepository.updateTransactionToDB(offlineAttendanceEntity)
                throwable.printStackTrace()
                AppLogger.instance.logAttendance("$tag ${Unit}")
            })
        Objects.requireNonNull(disposable, "disposable is null")
        OpenHashSet<Any>(16).add(disposable)
    }

    /**
     * The offline check-in upload's answer (performUserCheckInOffline's subscriber; the R8 consumers
     * ParamResponseConsumer/r_2 case 0 call it too).
     */
    @JvmStatic
    fun handleOfflineCheckInResponse(
        offlineAttendanceEntity: OfflineAttendanceEntity,
        resultObserver: SingleObserver<Boolean>?,
        checkInOutResponse: com.velnetia.kca.model.checkin.CheckInOutResponse
    ) {
        // Shares the log prefix of performUserCheckInOffline, so both halves of one upload appear
        // together in the attendance log.
        val tag = "CheckInOutUtils performUserCheckInOffline()"
        try {
            AppLogger.instance.logAttendance("$tag ${checkInOutResponse.message}")
            // "Completed" and true on a "Success" message; otherwise "Failed" and false. If saving
            // throws, the catch marks the record Failed and the observer gets nothing.
            if (checkInOutResponse.message == "Success") {
                offlineAttendanceEntity.apiResponseStatus = "Completed"
                offlineAttendanceEntity.apiRequestTime = Calendar.getInstance().timeInMillis
                OfflineAttendanceRepository.updateTransactionToDB(offlineAttendanceEntity)
                resultObserver?.let { Single.just(true).subscribe(it) }
            } else {
                offlineAttendanceEntity.apiResponseStatus = "Failed"
                offlineAttendanceEntity.apiRequestTime = Calendar.getInstance().timeInMillis
                OfflineAttendanceRepository.updateTransactionToDB(offlineAttendanceEntity)
                resultObserver?.let { Single.just(false).subscribe(it) }
            }
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
            e.printStackTrace()
            AppLogger.instance.logAttendance("$tag ${Unit}")
            offlineAttendanceEntity.apiResponseStatus = "Failed"
            offlineAttendanceEntity.apiRequestTime = Calendar.getInstance().timeInMillis
            OfflineAttendanceRepository.updateTransactionToDB(offlineAttendanceEntity)
        }
    }

    /** The sync upload's error handler (utils/ErrorConsumer case 0): logged like the other upload errors. */
    @JvmStatic
    fun handleSyncError(throwable: Throwable) {
        AppLogger.instance.logCrash(throwable)
    }

    /** The sync upload's answer (utils/ResponseConsumer.checkInInstance; handleSyncError is its error half): logged. */
    @JvmStatic
    fun handleSyncResponse(response: com.velnetia.kca.network.utils.ResponseModel<*>) {
        // status is read through a safe call, so a response without one logs "null".
        AppLogger.instance.logAttendance("CheckInOutUtils sync ${response.status?.responseStatus}")
    }

    /** The offline check-in upload's error (ViewModelErrorConsumer case 0), as performUserCheckInOffline's error subscriber. */
    @JvmStatic
    fun handleOfflineCheckInError(offlineAttendanceEntity: OfflineAttendanceEntity, throwable: Throwable) {
        // Same bookkeeping as the inline error handler in performUserCheckInOffline: Failed status
        // plus a fresh request time.
        offlineAttendanceEntity.apiResponseStatus = "Failed"
        offlineAttendanceEntity.apiRequestTime = Calendar.getInstance().timeInMillis
        OfflineAttendanceRepository.updateTransactionToDB(offlineAttendanceEntity)
        throwable.printStackTrace()
    }

    /** The offline check-out upload's error (CallbackDispatcher case 0), as performUserCheckOutOffline's error subscriber. */
    @JvmStatic
    fun handleRequestError(offlineAttendanceEntity: OfflineAttendanceEntity, throwable: Throwable) {
        // Marks the record Failed with a fresh time, then logs the crash, matching the inline
        // error handler of performUserCheckOutOffline.
        offlineAttendanceEntity.apiResponseStatus = "Failed"
        offlineAttendanceEntity.apiRequestTime = Calendar.getInstance().timeInMillis
        OfflineAttendanceRepository.updateTransactionToDB(offlineAttendanceEntity)
        AppLogger.instance.logCrash(throwable)
        throwable.printStackTrace()
    }

    /**
     * Check-out mirror of performUserCheckInOffline: same offline early return, analytics event,
     * In-Progress marking with retry count and replay of the stored JSON array. The
     * Completed/Failed handling is inline here.
     */
    fun performUserCheckOutOffline(
        context: Context,
        offlineAttendanceEntity: OfflineAttendanceEntity,
        resultObserver: SingleObserver<Boolean>? = null,
    ) {
        val tag = "CheckInOutUtils performUserCheckOutOffline()"
        AppLogger.instance.logAttendance(tag)
        if (!Utils.isInternetConnected(context)) {
            AppLogger.instance.logAttendance("$tag isInternetConnected false")
            return
        }
        val b = Bundle()
        b.putString(
            "CHECK_OUT_LOCATION_ID", offlineAttendanceEntity.locationId.toString()
        )
        b.putString(
            "OFFLINE_CHECK_OUT_TIME", TimeManager.SDF_YYYY_MM_DD_HH_MM_SS.format(
                Date(offlineAttendanceEntity.attendanceTime)
            )
        )
        b.putString(
            "CHECK_OUT_TIME", TimeManager.SDF_YYYY_MM_DD_HH_MM_SS.format(Date())
        )
        AnalyticsLogger.logEvent(
            context, "EVENT_OFFLINE_CHECK_OUT_REQUEST", b
        )

        offlineAttendanceEntity.apiResponseStatus = "In-Progress"
        offlineAttendanceEntity.apiRequestTime = Calendar.getInstance().timeInMillis
        offlineAttendanceEntity.syncRetryCount++
        OfflineAttendanceRepository.updateTransactionToDB(offlineAttendanceEntity)

        // As with check-in, a stored request that is not a JSON array throws here, after the
        // record has already been saved as In-Progress.
        val checkOutRequest = JsonParser.parseString(offlineAttendanceEntity.apiRequest).asJsonArray
        val call = CAApiService.getDefaultService().uploadTransaction(checkOutRequest)
        val disposable = call.subscribeOn(Utils.getScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe({ checkInOutResponse ->
            try {
                AppLogger.instance.logAttendance("$tag ${checkInOutResponse.message}")
                // Only a "Success" message completes the record. Any other message, or an
                // exception while saving, leaves it Failed with the time of that answer.
                if (checkInOutResponse.message == "Success") {
                    offlineAttendanceEntity.apiResponseStatus = "Completed"
                    offlineAttendanceEntity.apiRequestTime = Calendar.getInstance().timeInMillis
                    OfflineAttendanceRepository.updateTransactionToDB(offlineAttendanceEntity)
                    resultObserver?.let { Single.just(true).subscribe(it) }
                } else {
                    offlineAttendanceEntity.apiResponseStatus = "Failed"
                    offlineAttendanceEntity.apiRequestTime = Calendar.getInstance().timeInMillis
                    OfflineAttendanceRepository.updateTransactionToDB(offlineAttendanceEntity)
                    resultObserver?.let { Single.just(false).subscribe(it) }
                }
            } catch (e: Exception) {
                AppLogger.instance.logCrash(e)
                e.printStackTrace()
                AppLogger.instance.logAttendance("$tag Exception ${Unit}")
                AppLogger.instance.logCrash(e)
                offlineAttendanceEntity.apiResponseStatus = "Failed"
                offlineAttendanceEntity.apiRequestTime = Calendar.getInstance().timeInMillis
                OfflineAttendanceRepository.updateTransactionToDB(offlineAttendanceEntity)
            }
        }, { throwable ->
            offlineAttendanceEntity.apiResponseStatus = "Failed"
            offlineAttendanceEntity.apiRequestTime = Calendar.getInstance().timeInMillis
            OfflineAttendanceRepository.updateTransactionToDB(offlineAttendanceEntity)
            AppLogger.instance.logCrash(throwable)
            throwable.printStackTrace()
            AppLogger.instance.logAttendance("$tag Throwable ${Unit}")
        })
        Objects.requireNonNull(disposable, "disposable is null")
        OpenHashSet<Any>(16).add(disposable)
    }

    /**
     * Uploads an online check-out. isUserAction false marks an automatic call, which is subject to
     * a one-minute guard. On success the LiveData is set true and updateCheckOutStatus finishes
     * the local state.
     */
    fun performUserCheckOut(
        context: Context,
        vm: LayoutProgressVM? = null,
        location: CheckInLocationResponse.CheckInLocation? = null,
        observable: MutableLiveData<Boolean>? = null,
        visit: Visit? = null,
        isUserAction: Boolean = true,
        transactionWay: String,
        feedbackForm: String = "",
    ) {
        val tag = "CheckInOutUtils performUserCheckOut()"
        AppLogger.instance.logAttendance("$tag")
        if (!Utils.isInternetConnected(context)) {
            AppLogger.instance.logAttendance("$tag isInternetConnected false")
            ToastUtils.showToastShort(context, context.getString(R.string.no_internet))
            return
        }
        val preferenceUtils = PreferenceUtils.getInstance(context)
        AppLogger.instance.logAttendance("$tag isUserAction $isUserAction")
        if (!isUserAction) {
            // Example: last request at t = 10,000 ms and now t = 55,000 ms gives 45,000 < 60,000,
            // so the call returns silently. At t = 75,000 ms it proceeds. abs also blocks a stored
            // time up to a minute in the future.
            val lastCheckInOutRequestTime = preferenceUtils.getLong(
                "last_checkout_request_time"
            )
            val currentTime = Calendar.getInstance().timeInMillis
            val differenceTime = abs(currentTime - lastCheckInOutRequestTime)
            AppLogger.instance.logAttendance("$tag lastCheckInOutRequestTime $lastCheckInOutRequestTime :: currentTime $currentTime :: differenceTime $differenceTime")
            if (differenceTime < 60000) { // 1 min
                return
            }
        }
        AppLogger.instance.logAttendance("$tag Reset KEY_LAST_CHECK_IN_OUT_REQUEST_TIME")
        // The time is reset before the upload, so even a failed request starts a new one-minute
        // window for automatic check-outs.
        preferenceUtils.setLong(
            "last_checkout_request_time", Calendar.getInstance().timeInMillis
        )
        vm?.visibility?.set(View.VISIBLE)
        val checkOutRequest =
            getCheckOutTransactionRequest(context, location, visit, false, transactionWay, feedbackForm)
        val call = CAApiService.getDefaultService().uploadTransaction(checkOutRequest)
        val disposable = call.subscribeOn(Utils.getScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                try {
                    AppLogger.instance.logAttendance("$tag ${response.message}")
                    if (response.message == "Success") {
                        // The LiveData is set before updateCheckOutStatus runs, so observers see
                        // success before the preferences change. This is the reverse of check-in,
                        // where the status update comes first.
                        observable?.value = true
                        if (UserSession.profile == null) {
                            UserSession.profile =
                                PreferenceUtils.getInstance(CAttendanceApplication.context).profileData
                        }
                        if (UserSession.profile?.isLiveLocationTrackingAllowed == true) {
                            LocationTrackingRepository.saveLocation(
                                location?.latitude,
                                location?.longitude,
                                location?.id
                            )
                        }
                        updateCheckOutStatus(context, visit, false, feedbackForm)
                    } else ToastUtils.showToastShort(
                        context, context.getString(R.string.something_went_wrong)
                    )
                } catch (e: Exception) {
                    AppLogger.instance.logCrash(e)
                    AppLogger.instance.logAttendance("$tag Exception ${e.message}")
                } finally {
                    vm?.visibility?.set(View.GONE)
                }
            }, { throwable ->
                vm?.visibility?.set(View.GONE)
                ToastUtils.showToastShort(
                    context, context.getString(R.string.something_went_wrong)
                )
                throwable.printStackTrace()
                AppLogger.instance.logAttendance("$tag ${Unit}")
            })
        Objects.requireNonNull(disposable, "disposable is null")
        OpenHashSet<Any>(16).add(disposable)
    }

    /**
     * Reconciles the server's view of today with the newest pending offline record, stores the
     * result in preferences, posts AttendanceResult and starts or stops location work. With a null
     * or empty list it returns at once, changing no preferences, posting nothing and leaving
     * location work as it was.
     */
    suspend fun setUserCheckInOutStatus(
        context: Context,
        responseList: List<AttendanceResponse>?,
        registerForGeofencing: Boolean = false,
        isForValidateAttendanceStatus: Boolean = true,
    ) {
        val tag = "CheckInOutUtils setUserCheckInOutStatus()"

        AppLogger.instance.logAttendance(tag)

        if (responseList.isNullOrEmpty()) {
            AppLogger.instance.logAttendance("$tag attendanceResponseList 0")
            return
        }

        // Work on copies so the given responses stay untouched
        val attendanceResponseList = mutableListOf<AttendanceResponse>()
        // Each copied record gets its own new list made of copy() of every entry, and only entries
        // of that new list are changed below. The event at the end still carries responseList as
        // given.
        responseList.forEach { it1 ->
            attendanceResponseList.add(it1.copy())
            val additionalCheckInOutList = mutableListOf<CheckInOutResponse>()
            it1.checkInOutResponse?.forEach { checkInOutResponse ->
                additionalCheckInOutList.add(checkInOutResponse.copy())
            }
            attendanceResponseList[attendanceResponseList.lastIndex].checkInOutResponse = additionalCheckInOutList
        }

        AppLogger.instance.logAttendance("$tag attendanceResponseList ${attendanceResponseList.size}")

        // Only the first attendance record is used. Its transaction list is read without being
        // copied.
        val attendanceResponse = attendanceResponseList.firstOrNull() ?: return
        val empTransactions: List<AttendanceTransactionResponse>? = attendanceResponse.empTrxs
        // The last non-visit transaction in list order (taskId null or not positive); null when
        // there is none.
        val empTrxn = empTransactions?.lastOrNull { (it.taskId ?: 0L) <= 0L }

        var attendanceSource: Int? = empTrxn?.source

        // Read from the "planId" preference here, while getCheckInOutDetailsForToday asks
        // UserSession.isPlanId16.
        val isAdvanceUser = PreferenceUtils.getInstance(context).getInt("planId") == 16
        if (UserSession.profile == null) {
            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).profileData
        }
        val isAttendanceLocationGrouping: Boolean =
            UserSession.profile?.isAttendanceLocationGrouping == true

        // Grouping plan-16 users match a row by location id and exact time text. For txnType 1 the
        // row's checkInLocationId must equal clId as a string and checkIn must equal the
        // transaction time formatted as yyyy-MM-dd HH:mm:ss; txnType 0 does the same on the
        // check-out side. A one-second difference gives null. Other types take the last row
        // without visit ids, and other users simply take the last row.
        var checkInOutResponse = if (isAdvanceUser && isAttendanceLocationGrouping) {
            when (empTrxn?.txnType) {
                1 -> attendanceResponse.checkInOutResponse?.find {
                    it.checkInLocationId == empTrxn?.clId.toString() &&
                            it.checkIn == TimeManager.getTimeReadableValue(empTrxn?.time ?: 0L, "yyyy-MM-dd HH:mm:ss")
                }
                0 -> attendanceResponse.checkInOutResponse?.find {
                    it.checkOutLocationId == empTrxn?.clId.toString() &&
                            it.checkOut == TimeManager.getTimeReadableValue(empTrxn?.time ?: 0L, "yyyy-MM-dd HH:mm:ss")
                }
                else -> attendanceResponse.checkInOutResponse?.findLast { (it.checkInVisitId ?: 0L) <= 0L && (it.checkOutVisitId ?: 0L) <= 0L }
            }
        } else attendanceResponse.checkInOutResponse?.lastOrNull()

        // The bounds come from the start-of-day helpers applied to now, whatever the variable
        // names say, and frame the offline query below.
        val currentMonthStart = TimeManager.getCalendarWithStartOfDay(Calendar.getInstance())
        val currentMonthEnd = TimeManager.getNextDayCalendarWithStartOfDay(Calendar.getInstance())

        val offlineEmpId = PreferenceUtils.getInstance(context).getInt("emp_id")
        val offlineAttendanceList =
            OfflineAttendanceRepository.offlineAttendanceDao.queryBetween(
                offlineEmpId,
                currentMonthStart.timeInMillis,
                currentMonthEnd.timeInMillis
            )
        // Only records with visitId not positive and status exactly "Pending" count, so
        // In-Progress, Failed and Completed records never override the server here. The latest
        // attendanceTime wins.
        val offlineAttendance =
            offlineAttendanceList.filter { (it.visitId) <= 0L && it.apiResponseStatus == "Pending" }
                .maxByOrNull { it.attendanceTime }

        if (offlineAttendance != null) {
            // A missing server transaction counts as time 0, so any pending record with a
            // non-negative time takes the offline branch. Equal times also take the offline
            // branch.
            if (offlineAttendance.attendanceTime < (empTrxn?.time ?: 0L)) {
                // Server transaction is recent
                AppLogger.instance.logAttendance("$TAG Server transaction is recent")
                if (checkInOutResponse != null) {
                    // The server's last non-visit transaction is a check-in but the matched row
                    // shows a check-out. The check-out values are moved into the check-in fields
                    // and checkOut is blanked, so the code below treats the user as checked in.
                    if (empTrxn?.txnType == 1) {
                        if (!checkInOutResponse.checkOut.isNullOrEmpty()) {
                            AppLogger.instance.logAttendance("$TAG Last server transaction without visit is check-in but check-in/outs has check-out; Reverting check-out to check-in")
                            // reverting the state to Checked-in
                            checkInOutResponse.checkIn = checkInOutResponse.checkOut
                            checkInOutResponse.checkInLocationId =
                                checkInOutResponse.checkOutLocationId
                            checkInOutResponse.checkInLocation =
                                checkInOutResponse.checkOutLocation
                            checkInOutResponse.checkInLocationAddress =
                                checkInOutResponse.checkOutLocationAddress
                            checkInOutResponse.checkInLocationLatitude =
                                checkInOutResponse.checkOutLocationLatitude
                            checkInOutResponse.checkInLocationLongitude =
                                checkInOutResponse.checkOutLocationLongitude
                            // Office rows get 0; others keep a non-negative inSource, and a
                            // negative one becomes 2. Example: inSource -1 at a non-office row
                            // gives 2.
                            checkInOutResponse.inSource =
                                if (checkInOutResponse.checkInLocationType == "OfficeLocation") 0 else if (checkInOutResponse.inSource >= 0) checkInOutResponse.inSource else 2
                            checkInOutResponse.checkOut = ""
                        }
                    } else if (empTrxn?.txnType == 0) {
                        // The reverse case: the server says check-out while the row is still open.
                        // The check-in values are copied into the check-out fields; outSource uses
                        // the same formula but reads the check-in type and inSource.
                        if (!checkInOutResponse.checkIn.isNullOrEmpty() && checkInOutResponse.checkOut.isNullOrEmpty()) {
                            AppLogger.instance.logAttendance("$TAG Last server transaction without visit is check-out but check-in/outs has check-in and no check-out; Reverting check-in to check-out")
                            // reverting the state to Checked-out
                            checkInOutResponse.checkOut = checkInOutResponse.checkIn
                            checkInOutResponse.checkOutLocationId =
                                checkInOutResponse.checkInLocationId
                            checkInOutResponse.checkOutLocation =
                                checkInOutResponse.checkInLocation
                            checkInOutResponse.checkOutLocationAddress =
                                checkInOutResponse.checkInLocationAddress
                            checkInOutResponse.checkOutLocationLatitude =
                                checkInOutResponse.checkInLocationLatitude
                            checkInOutResponse.checkOutLocationLongitude =
                                checkInOutResponse.checkInLocationLongitude
                            checkInOutResponse.outSource =
                                if (checkInOutResponse.checkInLocationType == "OfficeLocation") 0 else if (checkInOutResponse.inSource >= 0) checkInOutResponse.inSource else 2
                        }
                    }
                }
            } else {
                // Offline transaction is recent
                AppLogger.instance.logAttendance("$TAG Offline transaction is recent")
                AppLogger.instance.logAttendance("$TAG offlineAttendance.attendanceTime ${offlineAttendance.attendanceTime} :: empTrxn?.time ${empTrxn?.time}")
                // Source 2 is what startBackgroundWorkForLocation requires before it starts any
                // location work.
                attendanceSource = 2
                var locationData: CheckInLocationResponse.CheckInLocation?
                try {
                    // A malformed or empty location JSON leaves locationData null. The name and
                    // address fields then become "" and the coordinates "0.0".
                    locationData = Gson().fromJson(
                        offlineAttendance.location, CheckInLocationResponse.CheckInLocation::class.java
                    )
                } catch (e: Exception) {
                    locationData = null
                    e.printStackTrace()
                }

                // When no row matched, an empty row is created so the offline record can still set
                // the state.
                checkInOutResponse = checkInOutResponse ?: CheckInOutResponse()
                // Any txnType other than 1 is treated as a check-out, and the row's existing
                // checkIn is kept. A check-in instead blanks checkOut so the row reads as open.
                if (offlineAttendance.txnType != 1) {
                    AppLogger.instance.logAttendance("$TAG offlineAttendance.txnType Constants.TYPE_CHECK_OUT")
                    // updating the state to Checked-out
                    checkInOutResponse.checkOut = TimeManager.getTimeReadableValue(offlineAttendance.attendanceTime, "yyyy-MM-dd HH:mm:ss")
                    checkInOutResponse.checkOutLocationId =
                        offlineAttendance.locationId.toString()
                    checkInOutResponse.outSource = 2
                    checkInOutResponse.checkOutLocation = locationData?.locationName ?: ""
                    checkInOutResponse.checkOutLocationAddress = locationData?.locationAddress ?: ""
                    checkInOutResponse.checkOutLocationLatitude = (locationData?.latitude ?: 0.0).toString()
                    checkInOutResponse.checkOutLocationLongitude = (locationData?.longitude ?: 0.0).toString()
                } else {
                    AppLogger.instance.logAttendance("$TAG offlineAttendance.txnType Constants.TYPE_CHECK_IN")
                    // updating the state to Checked-in
                    checkInOutResponse.checkIn = TimeManager.getTimeReadableValue(offlineAttendance.attendanceTime, "yyyy-MM-dd HH:mm:ss")
                    checkInOutResponse.checkOut = ""
                    checkInOutResponse.checkInLocationId = offlineAttendance.locationId.toString()
                    checkInOutResponse.inSource = 2
                    checkInOutResponse.checkInLocation = locationData?.locationName ?: ""
                    checkInOutResponse.checkInLocationAddress = locationData?.locationAddress ?: ""
                    checkInOutResponse.checkInLocationLatitude = (locationData?.latitude ?: 0.0).toString()
                    checkInOutResponse.checkInLocationLongitude = (locationData?.longitude ?: 0.0).toString()
                }
            }
        }

        // A null source, with no server transaction and no newer offline record, is stored as 0.
        // startBackgroundWorkForLocation then stops location work.
        PreferenceUtils.getInstance(context).setInt("last_attendance_source", attendanceSource ?: 0)

        with(PreferenceUtils.getInstance(context)) {
            // Check-in & Check-out time
            if (checkInOutResponse != null) {
                // A blank checkOut means checked in. Location keys are written only in that case;
                // a checked-out row keeps the last check-in location, which
                // getCheckOutTransactionRequest falls back to.
                if (checkInOutResponse.checkOut.isNullOrBlank()) {
                    AppLogger.instance.logAttendance("$TAG setUserCheckInOutStatusPart2() Checked-in")
                    // Check-in location Id
                    setString(
                        "check_in_location_id",
                        checkInOutResponse.checkInLocationId ?: ""
                    )

                    setString(
                        "check_in_location_name",
                        checkInOutResponse.checkInLocation ?: ""
                    )
                    setString(
                        "check_in_location_address",
                        checkInOutResponse.checkInLocationAddress ?: ""
                    )

                    val checkInLocationLatitude = checkInOutResponse.checkInLocationLatitude
                    val latitude: Double =
                        if (checkInLocationLatitude.isNullOrBlank()) 0.0 else checkInLocationLatitude.toDouble()
                    setDouble("check_in_latitude", latitude)
                    val checkInLocationLongitude = checkInOutResponse.checkInLocationLongitude
                    val longitude: Double =
                        if (checkInLocationLongitude.isNullOrBlank()) 0.0 else checkInLocationLongitude.toDouble()
                    setDouble("check_in_longitude", longitude)

                    val inLocationSource: Int =
                        if (checkInOutResponse.checkInLocationType == "OfficeLocation") 0 else if (checkInOutResponse.inSource >= 0) checkInOutResponse.inSource else 2
                    setInt("check_in_trxn_source", inLocationSource)

                    val s =
                        "Check-In Detail " + "LocationID: " + checkInOutResponse.checkInLocationId +
                                " :: LocationName: " + checkInOutResponse.checkInLocation + " :: Latitude: " + latitude + " :: Longitude: " + longitude + " :: LocationSource: " + inLocationSource
                    AppLogger.instance.logAttendance("$TAG setUserCheckInOutStatusPart2() $s")
                    // A null location id becomes -1. A non-numeric id makes toLong throw before
                    // the event is posted.
                    if (registerForGeofencing)
                        EventBus.getDefault().post(
                            RegisterGeofenceEvent(
                                latitude, longitude, (checkInOutResponse.checkInLocationId
                                    ?: "-1").toLong()
                            )
                        )
                } else {
                    // On check-out the form ids and polygon keys are cleared, but the location
                    // keys stay.
                    AppLogger.instance.logAttendance("$TAG setUserCheckInOutStatusPart2() Checked-out")
                    setLong("check_in_form_id", 0L)
                    setLong("check_out_form_id", 0L)
                    setString("last_check_in_coordinate_type", "")
                    setString("last_check_in_coordinate_list", "")
                }
            }
        }

        // Written even when no row exists, in which case both times become "" and the user reads
        // as having no attendance.
        PreferenceUtils.getInstance(context).setString(
            "check_in_time", checkInOutResponse?.checkIn ?: ""
        )

        PreferenceUtils.getInstance(context).setString(
            "check_out_time", checkInOutResponse?.checkOut ?: ""
        )

        PreferenceUtils.getInstance(context)
            .setString("check_in_form_response", "")
        PreferenceUtils.getInstance(context).setString(
            "check_out_form_response", ""
        )

        // The event's first value is the negation of isForValidateAttendanceStatus, so the delayed
        // refreshes, which pass false, post true. It carries the original list, not the merged
        // copies.
        EventBus.getDefault().post(AttendanceResult(!isForValidateAttendanceStatus, responseList))

        // The application context is passed, so the service and alarm outlive the caller's
        // activity.
        if (UserSession.isUserCheckedIn(context)) {
            AppLogger.instance.logAttendance("$TAG setUserCheckInOutStatusPart2() startBackgroundWorkForLocation")
            startBackgroundWorkForLocation(context.applicationContext)
        } else {
            AppLogger.instance.logAttendance("$TAG setUserCheckInOutStatusPart2() stopBackgroundWorkForLocation")
            stopBackgroundWorkForLocation(context.applicationContext)
        }
    }

    /**
     * Stops the location update service and cancels the repeating alarm. The PendingIntent must
     * match the one scheduled in startBackgroundWorkForLocation (same receiver class and request
     * code 101) for the cancel to take effect.
     */
    fun stopBackgroundWorkForLocation(context: Context?) {
        val tag = "CheckInOutUtils stopBackgroundWorkForLocation()"
        AppLogger.instance.logAttendance("$tag")
        if (context == null) {
            AppLogger.instance.logAttendance("$tag context==null")
            return
        }

        AppLogger.instance.logAttendance("$tag AutoCheckOutService.stopAutoCheckOutService")
        LocationUpdateService.stopLocationUpdateService2(context)

        AppLogger.instance.logAttendance("$tag AlarmHelper cancelAlarmForLocation")
        val intent = Intent(context, LocationGetterAlarmReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            101,
            intent,
            Utils.getUpdateCurrentAndMutableFlag()
        )
        if (pendingIntent != null) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
        }
    }

    /**
     * Starts location work only when last_attendance_source is 2; any other value stops it
     * instead. A null profile returns without starting or stopping anything.
     */
    private fun startBackgroundWorkForLocation(context: Context?) {
        val tag = "CheckInOutUtils startBackgroundWorkForLocation()"
        AppLogger.instance.logAttendance("$tag")
        if (context == null) {
            AppLogger.instance.logAttendance("$tag context==null")
            return
        }

        val attendanceSource =
            PreferenceUtils.getInstance(context).getInt("last_attendance_source")
        AppLogger.instance.logAttendance("$tag attendanceSource $attendanceSource")

        if (attendanceSource != 2) {
            stopBackgroundWorkForLocation(context)
            return
        }

        if (UserSession.profile == null) {
            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).profileData
        }
        val profile: ProfileResponse? = UserSession.profile
        if (profile == null) return
        val allowAutoCheckOutEnable: Boolean = profile.allowAutoCheckOutEnable == true
        val preciseAutoCheckOutAllowed: Boolean = profile.preciseAutoCheckOutAllowed == true
        val isLiveLocationTrackingAllowed: Boolean = profile.isLiveLocationTrackingAllowed == true
        AppLogger.instance.logAttendance("$tag allowAutoCheckOutEnable $allowAutoCheckOutEnable :: " + " preciseAutoCheckOutAllowed $preciseAutoCheckOutAllowed :: " + " isLiveLocationTrackingAllowed $isLiveLocationTrackingAllowed")
        // Auto check-out with precise mode starts the update service. Auto check-out without it
        // schedules an inexact, wake-up alarm that first fires 60,000 ms (1 min) from now and
        // repeats about every 300,000 ms (5 min). Without auto check-out, live tracking alone
        // starts the service; with neither flag nothing is started, and running work is not
        // stopped.
        if (allowAutoCheckOutEnable) {
            if (preciseAutoCheckOutAllowed) {
                AppLogger.instance.logAttendance("$tag LocationUpdateService.startLocationUpdateService")
                LocationUpdateService.startLocationUpdateService2(context.applicationContext)
            } else {
                AppLogger.instance.logAttendance("$tag AlarmHelper scheduleAlarmForLocation")
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val triggerTime = 1L * 60 * 1000
                val intervalMillis = 5L * 60 * 1000
                val intent = Intent(context, LocationGetterAlarmReceiver::class.java)
                val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
                    context,
                    101,
                    intent,
                    Utils.getUpdateCurrentAndMutableFlag()
                )
                alarmManager.setInexactRepeating(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + triggerTime,
                    intervalMillis,
                    pendingIntent
                )
            }
        } else if (isLiveLocationTrackingAllowed) {
            AppLogger.instance.logAttendance("$tag LocationUpdateService.startLocationUpdateService")
            LocationUpdateService.startLocationUpdateService2(context.applicationContext)
        }
    }

    /**
     * Sends the stored current position to the server for plan-16 users. A latitude or longitude
     * of exactly 0.0 skips the call, as does a missing connection. The answer is only logged.
     */
    private fun updateCurrentLocation(context: Context?) {
        val tag = "CheckInOutUtils updateCurrentLocation()"
        AppLogger.instance.logAttendance("$tag")
        if (context == null) {
            return
        }
        val locationInfo = PreferenceUtils.getInstance(context).getCurrentLocationLatitudeLongitude()
        val latitude = locationInfo.first
        val longitude = locationInfo.second
        if (latitude == 0.0 || longitude == 0.0) {
            return
        }
        val isAdvanceUser: Boolean =
            PreferenceUtils.getInstance(context).getInt("planId") == 16
        if (!isAdvanceUser) {
            AppLogger.instance.logAttendance("$tag isAdvanceUser false")
            return
        }
        if (!Utils.isInternetConnected(context)) {
            AppLogger.instance.logAttendance("$tag isInternetConnected false")
            return
        }
        AppLogger.instance.logAttendance("CheckInOutUtils updateCurrentLocation LocationInfo Lat: $latitude - Lng: $longitude")
        val employeeIdRequest = EmployeeIdRequest(
            PreferenceUtils.getInstance(context).getInt("emp_id")
        )
        val locationRequest: MyTeamLocationRequest =
            MyTeamLocationRequest(employeeIdRequest, latitude, longitude)
        val updateLocation =
            CAApiService.getDefaultService().updateCurrentLocation(locationRequest)
        val disposable = updateLocation.subscribeOn(Utils.getScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { response ->
                try {
                    if (response.status.responseStatus == "Success") {
                        AppLogger.instance.logAttendance("$tag API request Success")
                    } else {
                        AppLogger.instance.logAttendance("$tag API request Failure")
                    }
                } catch (e: Exception) {
                    AppLogger.instance.logAttendance("$tag Exception ${e.message}")
                }
            },
            { throwable ->
                AppLogger.instance.logAttendance("$tag Throwable ${throwable.message}")
            }
        )
        Objects.requireNonNull(disposable, "A Disposable in the disposables array is null")
        OpenHashSet<Any>(2).add(disposable)
    }

    /**
     * For plan-16 users with live tracking, the package-level function of the same name runs on an
     * IO coroutine. The full package path is needed, since an unqualified call would resolve to
     * this method.
     */
    private fun updateLocationTracking(context: Context, forceUpdate: Boolean) {
        AppLogger.instance.logAttendance("CheckInOutUtils updateLocationTracking()")
        val isAdvanceUser: Boolean =
            PreferenceUtils.getInstance(context).getInt("planId") == 16
        AppLogger.instance.logAttendance("CheckInOutUtils updateLocationTracking() isAdvanceUser $isAdvanceUser")
        if (!isAdvanceUser) {
            return
        }
        if (UserSession.profile == null) {
            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).profileData
        }

        val isLiveLocationTrackingAllowed = UserSession.profile?.isLiveLocationTrackingAllowed
        AppLogger.instance.logAttendance("CheckInOutUtils updateLocationTracking() isLiveLocationTrackingAllowed $isLiveLocationTrackingAllowed")
        if (isLiveLocationTrackingAllowed == true) {
            CAttendanceApplication.cameraScope.launch(Dispatchers.IO) {
                com.velnetia.kca.utils.updateLocationTracking(forceUpdate, context)
            }
        }
    }

    /**
     * The stored id must parse as a Long, with "−1" when nothing is stored. An empty value
     * counts as "−1", and a non-numeric value makes toLong() throw.
     */
    fun getLastCheckInLocation(context: Context): CheckInLocationResponse.CheckInLocation {
        val preferenceUtils = PreferenceUtils.getInstance(context)
        val locationId = preferenceUtils.getString("check_in_location_id", "-1")
        val locationName = preferenceUtils.getString("check_in_location_name")
        val locationAddress = preferenceUtils.getString("check_in_location_address")
        val latitude = preferenceUtils.getDouble("check_in_latitude")
        val longitude = preferenceUtils.getDouble("check_in_longitude")
        // A stored id that is empty is read as -1 before conversion.
        return CheckInLocationResponse.CheckInLocation(
            locationId.ifEmpty { "-1" }.toLong(),
            locationName,
            locationAddress = locationAddress,
            latitude = latitude,
            longitude = longitude,
        )
    }

    /**
     * Applies a successful check-in locally. It schedules the server refresh, stores location and
     * form data for non-visit check-ins, updates the visit, reports the position, starts location
     * work, shows the success dialog and logs analytics. Every exception is caught and logged, so
     * callers never see a failure.
     */
    fun updateCheckInStatus(
        context: Context,
        checkInLocation: CheckInLocationResponse.CheckInLocation?,
        visit: Visit?,
        isOfflineCheckIn: Boolean,
        checkInFormId: Long,
        checkOutFormId: Long,
        feedbackFormResponse: String = "",
    ) {
        val tag = "CheckInOutUtils updateCheckInStatus()"
        AppLogger.instance.logAttendance("$tag")

        // Tracked points are cleared only for non-visit check-ins. The deletion runs on an IO
        // coroutine and does not block the steps below.
        if (visit == null) {
            AppLogger.instance.logAttendance("$tag LocationTrackingRepository.delete")
            CAttendanceApplication.cameraScope.launch(Dispatchers.IO) {
                LocationTrackingRepository.deleteAllLocations()
            }
        }

        try {
            // On a thread without a Looper the 15,000 ms (15 s) refresh is not scheduled. The
            // refresh also registers the geofence and saves attendance to the DB.
            val looper = Looper.myLooper()
            if (looper != null) {
                val handler = Handler(looper)
                handler.postDelayed({
                    getCheckInOutDetailsForToday(context, registerForGeofencing = true, saveAttendanceToDB = true, isForValidateAttendanceStatus = false)
                }, 15000)
            }
            AppLogger.instance.logAttendance("$tag getCheckInOutDetailsForToday() after 15000 seconds")

            val checkInTime = TimeManager.SDF_YYYY_MM_DD_HH_MM_SS.format(Date())

            if (visit == null) {
                with(PreferenceUtils.getInstance(context)) {
                    if (checkInLocation != null) {
                        val location = checkInLocation

                        // Only a positive id is stored, so an "other" location (-1) leaves the
                        // previous check_in_location_id in place.
                        if (location.id > 0) setString(
                            "check_in_location_id", location.id.toString()
                        )

                        setString(
                            "check_in_location_name", location.locationName ?: ""
                        )

                        // Kotlin string concatenation turns a null part into the text "null", so a
                        // missing second address line ends up as ", null".
                        setString(
                            "check_in_location_address",
                            location.locationAddress + ", " + location.locationAddress2
                        )

                        setDouble(
                            "check_in_latitude", location.latitude ?: 0.0
                        )
                        setDouble(
                            "check_in_longitude", location.longitude ?: 0.0
                        )

                        // Only office locations store their geofence range; a null range and every
                        // other type store -1.
                        setInt(
                            "check_in_location_geofence",
                            if (location.locationType.equals("OfficeLocation", false)) {
                                location.geoFencingCheckInRange ?: -1
                            } else -1
                        )

                        setInt(
                            "check_in_trxn_source",
                            if (location.locationType.equals("OfficeLocation", false)) 0 else 2
                        )

                        setLong("check_in_form_id", checkInFormId)
                        setLong("check_out_form_id", checkOutFormId)

                        val s =
                            "Check-In Location ID: " + location.id + " :: " + "Distance: " + location.distanceInMtr + " Latitude: " + location.latitude + " Longitude: " + location.longitude
                        AppLogger.instance.logAttendance("$tag $s")
                        AppLogger.instance.logAttendance("$tag Check-In checkInFormId $checkInFormId :: checkOutFormId $checkOutFormId")

                        // The coordinate type is compared ignoring case, but the stored type is
                        // always written as "POLYGON". Any other type clears both polygon keys.
                        if (location.coordinateType.equals("POLYGON", true)) {
                            setString(
                                "last_check_in_coordinate_type", "POLYGON"
                            )
                            setString(
                                "last_check_in_coordinate_list",
                                location.polygonCoordinate
                            )
                        } else {
                            setString(
                                "last_check_in_coordinate_type", ""
                            )
                            setString(
                                "last_check_in_coordinate_list", ""
                            )
                        }
                    }

                    // Times and form responses are written for every non-visit check-in, even when
                    // checkInLocation is null. check_out_time is cleared so the user reads as
                    // checked in.
                    setString("check_in_time", checkInTime)
                    setString("check_out_time", "")
                    setString(
                        "check_in_form_response", feedbackFormResponse
                    )
                    setString("check_out_form_response", "")

                    setInt("ask_for_gps_enable_count", 0)
                }
            }

            AppLogger.instance.logAttendance("$tag updateVisitStatusAndTrackingStatus")
            // Does nothing for a null visit; see updateVisitStatusAndTrackingStatus.
            CheckInOutUtils.updateVisitStatusAndTrackingStatus(
                context,
                visit,
                VisitStatus.ACTIVE.name,
                VisitTrackingStatus.INPROGRESS.name
            )

            AppLogger.instance.logAttendance("$tag updateCurrentLocation")
            CheckInOutUtils.updateCurrentLocation(context)

            AppLogger.instance.logAttendance("$tag startBackgroundWorkForLocation")
            // This reads last_attendance_source as already stored. This method does not set it
            // before the call, and the offline branch below sets it to 2 only afterwards.
            startBackgroundWorkForLocation(context.applicationContext)

            AppLogger.instance.logAttendance("$tag context $context")
            // The success dialog appears only when the context is a CheckInActivity; other callers
            // get no UI here.
            if (context is CheckInActivity) {
                CheckInOutSuccessFragment.newInstance(
                    true,
                    isOfflineCheckIn
                )
                    .show(context.supportFragmentManager, "CheckInOutSuccessFragment")
                AppLogger.instance.logAttendance("$tag Checked-in successfully")
            }

            val b = Bundle()
            b.putString(
                "CHECK_IN_TIME", checkInTime
            )
            if (visit != null && (visit.checkInLocationID ?: 0L) > 0L) {
                b.putString(
                    "CHECK_IN_VISIT_ID", (visit.visitId ?: 0L).toString()
                )
                AnalyticsLogger.logEvent(
                    context, "EVENT_VISIT_CHECK_IN_RESPONSE", b
                )
            } else AnalyticsLogger.logEvent(
                context, "EVENT_CHECK_IN_RESPONSE", b
            )

            // Offline check-ins also overwrite the location keys with the given location
            // (including a -1 id), post the geofence event and show a notification.
            if (isOfflineCheckIn) setUserCheckInOutStatusOffline(context, checkInLocation, true, 1)
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
            AppLogger.instance.logAttendance(e.message)
        }
    }

    /**
     * Applies a successful check-out locally. It follows the same steps as updateCheckInStatus but
     * stops location work rather than starting it, and forces a tracking update for non-visit
     * check-outs. Exceptions are caught and logged.
     */
    fun updateCheckOutStatus(
        context: Context,
        visit: Visit? = null,
        isOfflineCheckOut: Boolean,
        feedbackFormResponse: String = "",
    ) {
        val tag = "CheckInOutUtils updateCheckOutStatus()"
        AppLogger.instance.logAttendance("$tag")
        try {
            val looper = Looper.myLooper()
            if (looper != null) {
                val handler = Handler(looper)
                // This refresh does not register a geofence, unlike the one posted after check-in.
                handler.postDelayed({
                    getCheckInOutDetailsForToday(context, saveAttendanceToDB = true, isForValidateAttendanceStatus = false)
                }, 15000)
            }
            AppLogger.instance.logAttendance("$tag getCheckInOutDetailsForToday after 15000 seconds")

            val checkOutTime = TimeManager.SDF_YYYY_MM_DD_HH_MM_SS.format(Date())
            // Only non-visit check-outs write check_out_time, so a visit check-out leaves the
            // user's own attendance state as it was.
            if (visit == null) {
                with(PreferenceUtils.getInstance(context)) {
                    setString(
                        "check_out_time", checkOutTime
                    )
                    setInt("ask_for_gps_enable_count", 0)
                    setString(
                        "check_out_form_response", feedbackFormResponse
                    )
                }
            }

            AppLogger.instance.logAttendance("$tag updateVisitStatusAndTrackingStatus")
            CheckInOutUtils.updateVisitStatusAndTrackingStatus(
                context,
                visit,
                VisitStatus.COMPLETED.name,
                VisitTrackingStatus.COMPLETED.name
            )

            AppLogger.instance.logAttendance("$tag updateCurrentLocation")
            updateCurrentLocation(context)

            AppLogger.instance.logAttendance("$tag stopBackgroundWorkForLocation")
            // Location work is stopped for visit check-outs too; the refresh 15 s later may start
            // it again.
            stopBackgroundWorkForLocation(context)

            AppLogger.instance.logAttendance("$tag context $context")
            if (context is AttendanceDetailsActivity || context is ViewVisitActivity) {
                // ViewVisitActivity is used through BaseActivity, whose fragment manager hosts the
                // dialog.
                val activity = if (context is ViewVisitActivity) context as BaseActivity else context as AttendanceDetailsActivity
                CheckInOutSuccessFragment.newInstance(
                    false,
                    isOfflineCheckOut
                )
                    .show(
                        activity.supportFragmentManager,
                        "CheckInOutSuccessFragment"
                    )
                AppLogger.instance.logAttendance("$tag Checked-out successfully")
            }

            val b = Bundle()
            b.putString(
                "CHECK_OUT_TIME", checkOutTime
            )
            if (visit != null && (visit.checkInLocationID ?: 0L) > 0L) {
                b.putString(
                    "CHECK_OUT_VISIT_ID", (visit.visitId ?: 0L).toString()
                )
                AnalyticsLogger.logEvent(
                    context, "EVENT_VISIT_CHECK_OUT_RESPONSE", b
                )
            } else AnalyticsLogger.logEvent(
                context, "EVENT_CHECK_OUT_RESPONSE", b
            )

            if (visit == null) {
                AppLogger.instance.logAttendance("$tag updateLocationTracking")
                updateLocationTracking(context, true)
            }

            // Offline check-outs also stamp check_out_time with the current time and show a
            // notification.
            if (isOfflineCheckOut) setUserCheckInOutStatusOffline(context, txnType = 0)
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
            AppLogger.instance.logAttendance("CheckInOutUtils Exception ${e.message}")
        }
    }

    /**
     * Returns without a request when the visit is null, the device is offline or visitId is null
     * or not positive. Otherwise the package-level function of the same name runs on an IO
     * coroutine.
     */
    fun updateVisitStatusAndTrackingStatus(
        context: Context, visit: Visit?, visitStatus: String, visitTrackingStatus: String
    ) {
        if (visit == null) {
            return
        }
        if (!Utils.isInternetConnected(context)) {
            AppLogger.instance.logAttendance("CheckInOutUtils updateVisitStatusAndTrackingStatus() isInternetConnected false")
            return
        }
        val visitId = visit.visitId ?: 0L
        if (visitId <= 0L) {
            AppLogger.instance.logAttendance("CheckInOutUtils updateVisitStatusAndTrackingStatus() No visit found")
            return
        }
        CAttendanceApplication.cameraScope.launch(Dispatchers.IO) {
            com.velnetia.kca.utils.updateVisitStatusAndTrackingStatus(visit, visitStatus, visitTrackingStatus)
        }
    }

    /**
     * Applies an offline transaction to preferences and shows a notification. txnType 1 is a
     * check-in; any other value is a check-out. Both use the current time rather than the time
     * stored on the offline record, and both set last_attendance_source to 2.
     */
    private fun setUserCheckInOutStatusOffline(
        context: Context,
        checkInLocation: CheckInLocationResponse.CheckInLocation? = null,
        isCheckIn: Boolean = false,
        txnType: Int,
    ) {
        val tag = "CheckInOutUtils setUserCheckInOutStatusOffline()"
        AppLogger.instance.logAttendance(tag)
        with(PreferenceUtils.getInstance(context)) {
            if (txnType == 1) {
                AppLogger.instance.logAttendance("$tag Offline Check-In")

                // Without a location no keys are written and no geofence is registered, but the
                // check-in notification is still shown.
                if (checkInLocation != null) {
                    setString(
                        "check_in_location_id", checkInLocation.id.toString()
                    )
                    setString(
                        "check_in_location_name", checkInLocation.locationName ?: ""
                    )
                    setString(
                        "check_in_location_address", checkInLocation.locationAddress + ", " + checkInLocation.locationAddress2
                    )
                    setDouble(
                        "check_in_latitude", checkInLocation.latitude ?: 0.0
                    )
                    setDouble(
                        "check_in_longitude", checkInLocation.longitude ?: 0.0
                    )
                    setInt(
                        "check_in_trxn_source",
                        if (checkInLocation.locationType.equals("OfficeLocation", false)) 0 else 2
                    )

                    setString(
                        "check_in_time", TimeManager.changeDateFormat(
                            "yyyy-MM-dd HH:mm:ss", Calendar.getInstance().time
                        )
                    )
                    setString(
                        "check_out_time", ""
                    )

                    // Only callers passing isCheckIn true post the geofence event;
                    // updateCheckInStatus does.
                    if (isCheckIn) EventBus.getDefault()
                        .post(
                            RegisterGeofenceEvent(
                                checkInLocation.latitude ?: 0.0,
                                checkInLocation.longitude ?: 0.0,
                                checkInLocation.id
                            )
                        )
                }

                val notificationHelper = NotificationHelper.getInstance(context)
                val title = context.getString(R.string.attendance_marked)
                val description = context.getString(R.string.you_have_check_in_successfully)
                notificationHelper.showAttendanceNotification(title, description)
            } else {
                AppLogger.instance.logAttendance("$tag Offline Check-Out")

                setString(
                    "check_out_time", TimeManager.changeDateFormat(
                        "yyyy-MM-dd HH:mm:ss", Calendar.getInstance().time
                    )
                )

                val notificationHelper = NotificationHelper.getInstance(context)
                val title = context.getString(R.string.attendance_marked)
                val description = context.getString(R.string.you_have_checkout_successfully)
                notificationHelper.showAttendanceNotification(title, description)
            }

            setInt("last_attendance_source", 2)
        }
    }

    /**
     * Adds the nested checkInLocation object that marks an "other" location. A null location is
     * replaced by one built from the stored check-in coordinates and location type id, with id -1
     * and the work-from-anywhere name.
     */
    private fun addOtherLocationDetails(
        context: Context,
        checkInOutLocation: CheckInLocationResponse.CheckInLocation?,
        checkInOutRequest: JsonObject
    ) {
        var checkInLocation: CheckInLocationResponse.CheckInLocation
        if (checkInOutLocation != null) checkInLocation = checkInOutLocation else {
            AppLogger.instance.logAttendance("addOtherLocationDetails location is null")
            val preferenceUtils = PreferenceUtils.getInstance(context)
            checkInLocation = CheckInLocationResponse.CheckInLocation(
                -1L,
                context.getString(R.string.work_from_anywhere),
                latitude = preferenceUtils.getDouble("check_in_latitude"),
                longitude = preferenceUtils.getDouble("check_in_longitude"),
                type = CheckInLocationResponse.CheckInLocation.CheckInLocationType(
                    0, false, null, preferenceUtils.getInt("check_in_location_type_id"),
                    "Mobile_User_Other_Location", null, false, 0L, 0L, false
                )
            )
        }

        AppLogger.instance.logAttendance("addOtherLocationDetails location $checkInOutLocation")

        // The object is added only when the location's own id is -1. Example: a check-in with
        // isAddOtherLocation set and a location whose id is 57 resolves to -1 in the request but
        // gets no nested object.
        if (checkInLocation.id == -1L) {
            val checkInLocationReqObj = JsonObject()
            checkInLocationReqObj.addProperty("locationDisplayId", "OtherCheckInLocation")
            checkInLocationReqObj.addProperty("locationName", (checkInLocation.locationName ?: "").trim())
            checkInLocationReqObj.addProperty("locationAddress", (checkInLocation.locationAddress ?: "").trim())
            checkInLocationReqObj.addProperty("locationAddress2", (checkInLocation.locationAddress2
                    ?: "").trim())
            checkInLocationReqObj.addProperty("coordinate", "")
            checkInLocationReqObj.addProperty("pincode", checkInLocation.pincode ?: "")
            checkInLocationReqObj.addProperty("city", checkInLocation.city ?: "")
            checkInLocationReqObj.addProperty("state", checkInLocation.state ?: "")
            checkInLocationReqObj.addProperty("country", checkInLocation.country ?: "")

            // A null latitude or longitude is written as JSON null.
            checkInLocationReqObj.addProperty("latitude", checkInLocation.latitude)
            checkInLocationReqObj.addProperty("longitude", checkInLocation.longitude)

            checkInLocationReqObj.addProperty("typeId", checkInLocation.type?.id ?: 0)
            checkInOutRequest.add("checkInLocation", checkInLocationReqObj)
            // Writes -1 as a number. Both request builders then set checkInLocationId again,
            // replacing this value.
            checkInOutRequest.addProperty("checkInLocationId", checkInLocation.id) //-1L
        }
    }

    /**
     * Sums the distance in km along the tracked points with Location.distanceBetween, in batches
     * of 25 segments. A null list counts as empty. Zero or one point gives 0.0.
     */
    suspend fun getTotalDistanceFromMapBox(locationTrackingList: List<LocationTrackingEntity>?): Double {
        var totalDistanceInKm = 0.0
        val totalWaypoint = locationTrackingList?.size ?: 0

        if (totalWaypoint == 1) {
            return 0.0
        }

        // A single waypoint left over after the batches of 25 counts as a fixed 0.15 km
        if (totalWaypoint.mod(25) == 1) {
            // Example: 26 points give 26 mod 25 = 1, so 0.15 is added. The first batch still
            // measures all 25 segments, and the second batch (indices 25 until 25) measures none.
            totalDistanceInKm += 0.15
        }

        // Batch wp covers segment starts (wp−1)·25 until min(wp·25, n−1). Example: 30 points run 0
        // until 25, then 25 until 29, for 29 segments in all. 50 points leave a third, empty batch
        // (50 until 49).
        for (wp in 1..totalWaypoint.floorDiv(25) + 1) {
            val distanceCalculationJob = CoroutineScope(Dispatchers.IO).async {
                val from = (wp - 1) * 25
                val to = minOf(wp * 25, totalWaypoint - 1)
                val result = FloatArray(1)
                for (index in from until to) {
                    val start = locationTrackingList!![index]
                    val end = locationTrackingList[index + 1]
                    Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, result)
                    // distanceBetween writes metres into result[0], hence the division by 1000.
                    // Each batch is awaited before the next starts, so only one coroutine updates
                    // the total at a time.
                    totalDistanceInKm += result[0] / 1000.0
                }
            }
            AppLogger.instance.logAttendance("CheckInOutUtils getTotalDistanceFromMapBox() ste 2")
            distanceCalculationJob.await()
        }
        AppLogger.instance.logAttendance("CheckInOutUtils getTotalDistanceFromMapBox() totalDistance $totalDistanceInKm")
        return totalDistanceInKm
    }

    /**
     * Tests whether a point lies inside a polygon given as a comma-separated list. An empty or
     * unparsable list gives false, and a point exactly on a vertex gives true.
     */
    fun isLocationInPolygon(polygonCoordinates: String, dstLatitude: Double, dstLongitude: Double): Boolean {
        var insidePolyGon = false
        val polygon: MutableList<LatLng> = ArrayList()

        // Coordinates are listed as longitude,latitude pairs
        val arrayOfCoordinates = polygonCoordinates.split(",")
        // Pairs are read as longitude then latitude. Example: "10,20,11,20,11,21" yields (lat 20,
        // lng 10), (20, 11), (21, 11). A trailing odd value is ignored, and a pair that fails to
        // parse is logged and skipped.
        for (index in 0..arrayOfCoordinates.size step 2) {
            if (index + 1 >= arrayOfCoordinates.size) break
            try {
                polygon.add(
                    LatLng(
                        arrayOfCoordinates[index + 1].toDouble(), arrayOfCoordinates[index].toDouble()
                    )
                )
            } catch (e: Exception) {
                AppLogger.instance.logCrash(e)
            }
        }

        // Wraps a longitude difference into [-PI, PI)
        fun wrapLongitude(value: Double): Double =
            if (value >= -Math.PI && value < Math.PI) value
            else ((value + Math.PI) % (2 * Math.PI) + 2 * Math.PI) % (2 * Math.PI) - Math.PI

        // Whether the great-circle segment from (lat1, 0) to (lat2, lng2) crosses the ray going south from (lat3, lng3)
        fun intersects(lat1: Double, lat2: Double, lng2: Double, lat3: Double, lng3: Double): Boolean {
            // The point's longitude, taken relative to the edge start, must lie strictly within
            // the edge's longitude span on the same side of 0; otherwise the south-going ray
            // cannot cross this edge.
            if ((lng3 >= 0 && lng3 >= lng2) || (lng3 < 0 && lng3 < lng2)) return false
            // Points at the south pole and edges touching either pole never count as crossings.
            // Neither does an edge whose relative end longitude is -PI.
            if (lat3 <= -Math.PI / 2) return false
            if (lat1 <= -Math.PI / 2 || lat2 <= -Math.PI / 2 || lat1 >= Math.PI / 2 || lat2 >= Math.PI / 2) return false
            if (lng2 <= -Math.PI) return false
            // Linear estimate of the edge latitude at the point's longitude. It settles the case
            // where both ends lie in one hemisphere: the point below the estimate in the north
            // means no crossing, and at or above it in the south means a crossing.
            val linearLat = (lat1 * (lng2 - lng3) + lat2 * lng3) / lng2
            if (lat1 >= 0 && lat2 >= 0 && lat3 < linearLat) return false
            if (lat1 <= 0 && lat2 <= 0 && lat3 >= linearLat) return true
            if (lat3 >= Math.PI / 2) return true
            // General case: compares the point's tan(latitude) with the great-circle edge's
            // tan(latitude) at the same longitude, computed by the sine-weighted blend of both
            // ends.
            return Math.tan(lat3) >=
                    (Math.tan(lat1) * Math.sin(lng2 - lng3) + Math.tan(lat2) * Math.sin(lng3)) / Math.sin(lng2)
        }

        val point = LatLng(dstLatitude, dstLongitude)
        val size = polygon.size
        if (size != 0) {
            val lat3 = Math.toRadians(point.latitude)
            val lng3 = Math.toRadians(point.longitude)
            // Starting from the last vertex closes the ring, so the edge from the last point back
            // to the first is tested too.
            val previous = polygon[size - 1]
            var lat1 = Math.toRadians(previous.latitude)
            var lng1 = Math.toRadians(previous.longitude)
            var intersections = 0
            var isOnVertex = false
            for (vertex in polygon) {
                // Longitudes are taken relative to the current edge start and wrapped. Example: a
                // difference of 4.0 rad wraps to 4.0 − 2π ≈ −2.2832.
                val dLng3 = wrapLongitude(lng3 - lng1)
                // A point on a vertex counts as inside
                if (lat3 == lat1 && dLng3 == 0.0) {
                    isOnVertex = true
                    break
                }
                val lat2 = Math.toRadians(vertex.latitude)
                val lng2 = Math.toRadians(vertex.longitude)
                if (intersects(lat1, lat2, wrapLongitude(lng2 - lng1), lat3, dLng3)) {
                    intersections++
                }
                lat1 = lat2
                lng1 = lng2
            }
            // An odd crossing count means inside. Example: 3 crossings gives 3 and 1 = 1, so
            // inside; 2 gives 0, so outside.
            insidePolyGon = isOnVertex || (intersections and 1) != 0
        }

        AppLogger.instance.logAttendance("CheckInOutUtils isInsidePolyGon $insidePolyGon :: isLocationInPolygon() latitude $dstLatitude :: longitude $dstLongitude :: polygonCoordinates $polygonCoordinates")

        return insidePolyGon
    }
}
