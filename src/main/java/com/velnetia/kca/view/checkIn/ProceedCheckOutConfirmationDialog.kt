/*
 * Decides how a confirmed check-out proceeds, as extensions on CheckOutConfirmationFragment that
 * share its visit, checkInLocation and current coordinates. proceedCheckOutConfirmationDialog
 * first tests connectivity; a visit with a positive id goes online to
 * getCheckInOutDetailsForVisit, whose status continues in CheckOutConfirmationObserver. Otherwise
 * isOutOfRange compares the current fix with the stored check-in polygon and distance, may close
 * the sheet, and may replace checkInLocation with a work-from-anywhere location. After that an
 * online device goes to handleFeedbackForm, while an offline one saves the check-out locally when
 * the policy allows it. The range checks read only the coordinates received before confirmation.
 */
package com.velnetia.kca.view.checkIn

import android.content.Context
import com.google.gson.GsonBuilder
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.database.repository.attendance.OfflineAttendanceRepository
import com.velnetia.kca.model.checkin.CheckInLocationResponse.CheckInLocation
import com.velnetia.kca.model.checkin.CheckInLocationResponse.CheckInLocation.CheckInLocationType
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.CheckInOutUtils
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import analytics.AnalyticsLogger

/**
 * Runs after the user confirms; each branch ends in the visit lookup, handleFeedbackForm, a local
 * save, a toast or a closed sheet.
 */
suspend fun CheckOutConfirmationFragment.proceedCheckOutConfirmationDialog(context: Context) {
    if (UserSession.profile == null) {
        UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
    }
    val profile = UserSession.profile
    // Either the profile flag or the policy flag enables offline attendance; a missing profile or
    // policy counts as false.
    val isOfflineAttendanceAllowed =
        profile?.isOfflineAttendanceAllowed == true || profile?.mobileCheckInPolicy?.isOfflineAttendanceAllowed == true
    // With offline attendance allowed, the stricter Utils.isInternetConnectedAndAvailable check
    // runs with progress shown; otherwise only Utils.isInternetConnected is used.
    val isInternet2 = if (isOfflineAttendanceAllowed) {
        viewModel.showProgress()
        Utils.isInternetConnectedAndAvailable(context)
    } else {
        Utils.isInternetConnected(context)
    }
    // Progress is hidden on both paths, including when it was never shown.
    viewModel.hideProgress()
    AppLogger.logAttendance("CheckOutConfirmationFragment proceedCheckOutConfirmationDialog isInternet $isInternet2")
    // Visits with a positive id need internet: without it only a toast is shown, and the range
    // check and offline save are skipped.
    if ((visit?.visitId ?: 0L) > 0L) {
        if (isInternet2) {
            AppLogger.logAttendance("CheckOutConfirmationFragment proceedCheckOutConfirmationDialog getCheckInOutDetailsForVisit")
            CheckInOutUtils.getCheckInOutDetailsForVisit(
                context, visit!!,
                viewModel.progress,
                CheckOutConfirmationObserver(this@proceedCheckOutConfirmationDialog)
            )
        } else {
            ToastUtils.showToastShort(context, getString(R.string.no_internet))
        }
        return
    }

    // True only when isOutOfRange has already shown a toast and closed the sheet.
    val isOutOfRange = isOutOfRange()
    AppLogger.logAttendance("CheckOutConfirmationFragment proceedCheckOutConfirmationDialog isOutOfRange $isOutOfRange")
    if (isOutOfRange) {
        return
    }

    if (!isInternet2) {
        AppLogger.logAttendance("CheckOutConfirmationFragment proceedCheckOutConfirmationDialog() performOfflineCheckout")
        AppLogger.logAttendance("CheckOutConfirmationFragment performOfflineCheckout()")
        if (UserSession.profile == null) {
            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
        }
        val offlineProfile = UserSession.profile
        val isAllowed =
            offlineProfile?.isOfflineAttendanceAllowed == true || offlineProfile?.mobileCheckInPolicy?.isOfflineAttendanceAllowed == true
        var isSaved = -1
        // Offline saving needs both the policy and a null visit. Example: a visit with visitId 0
        // skips the save and shows the no-internet toast.
        if (isAllowed && visit == null) {
            var isChanged = false
            try {
                // A failing settings check is logged and treated as unchanged; a changed result
                // saves nothing, so the no-internet toast follows.
                isChanged = Utils.isAttendanceSettingsChanged(context)
            } catch (e: Exception) {
                AppLogger.logCrash(e)
            }
            if (isChanged) {
                AppLogger.logAttendance("CheckOutConfirmationFragment performOfflineCheckout() isAttendanceSettingsChanged true")
            } else {
                val mCheckInLocation = getCheckOutLocation()
                AppLogger.logAttendance("CheckOutConfirmationFragment performOfflineCheckout() checkInLocationId ${mCheckInLocation?.id}")
                // visit is null in this branch, so the feedback value comes from the fragment's
                // feedbackForm and the stored visit id is 0.
                val feedbackForm_ = visit?.feedbackForm ?: feedbackForm
                val request = CheckInOutUtils.getCheckOutTransactionRequest(
                    context, mCheckInLocation, visit, true,
                    "OFFLINE::MANUAL", feedbackForm_
                )
                // Stores the request text, the location id as an Int (-1 without a location) and
                // the location as Gson JSON for later sending.
                OfflineAttendanceRepository.saveTransaction(
                    0, request.toString(),
                    (mCheckInLocation?.id ?: -1L).toInt(), GsonBuilder().create().toJson(mCheckInLocation), "",
                    visit?.visitId ?: 0L,
                    visit?.feedbackForm ?: feedbackForm
                )
                // Records the local check-out state before closing the sheet; setting isSaved to 1
                // swaps the toast for a log line.
                CheckInOutUtils.updateCheckOutStatus(context, visit, true, feedbackForm)
                dismissSafely()
                isSaved = 1
            }
        }

        if (isSaved >= 0) {
            AppLogger.logAttendance("CheckOutConfirmationFragment proceedCheckOutConfirmationDialog() Offline attendance marked")
        } else {
            ToastUtils.showToastShort(context, getString(R.string.no_internet))
        }
    } else {
        AppLogger.logAttendance("CheckOutConfirmationFragment proceedCheckOutConfirmationDialog() getCheckInOutDetailsForToday")
        // The online path without a visit goes through form selection and then performCheckOut.
        handleFeedbackForm()
    }
}

/**
 * Returns true only after showing the range alert and closing the sheet; a false result may still
 * have set a work-from-anywhere checkInLocation.
 */
private fun CheckOutConfirmationFragment.isOutOfRange(): Boolean {
    val context = requireContext()
    AppLogger.logAttendance("CheckOutConfirmationFragment isOutOfRange()")
    if (UserSession.profile == null) {
        UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
    }
    // Without a profile no range rule applies and no fallback location is set.
    val profile = UserSession.profile ?: return false

    val wffAllowed = profile.mobileCheckInPolicy?.wffAllowed
    val wffCheckInFromAnyWhere = profile.mobileCheckInPolicy?.wffCheckInFromAnyWhere
    val wfhAllowed = profile.mobileCheckInPolicy?.wfhAllowed
    val wfhCheckInFromAnyWhere = profile.mobileCheckInPolicy?.wfhCheckInFromAnyWhere
    AppLogger.logAttendance("CheckOutConfirmationFragment isOutOfRange() wffAllowed $wffAllowed :: wfhAllowed $wfhAllowed :: wffCheckInFromAnyWhere $wffCheckInFromAnyWhere :: wfhCheckInFromAnyWhere $wfhCheckInFromAnyWhere")

    val validatePolygon = isInPolygonRange(context)
    AppLogger.logAttendance("CheckOutConfirmationFragment isOutOfRange() validatePolygon $validatePolygon")
    // Both anywhere flags must be explicitly false; a null flag, as with no policy, skips this
    // polygon block.
    if (validatePolygon == 2 && wffCheckInFromAnyWhere == false && wfhCheckInFromAnyWhere == false) {
        AppLogger.logAttendance("CheckOutConfirmationFragment isOutOfRange() You are not in polygon range")
        ToastUtils.showToastShort(context, getString(R.string.check_out_range_alert))
        dismissSafely()
        return true
    }

    val geofenncingCheckedInRange =
        PreferenceUtils.getInstance(requireContext()).getInt("check_in_location_geofence", -1)
    AppLogger.logAttendance("CheckOutConfirmationFragment isOutOfRange() checkoutMaxRange ${profile.checkoutMaxRange} geofenncingCheckedInRange $geofenncingCheckedInRange")
    val checkoutMaxRange = profile.checkoutMaxRange ?: 0
    // The allowed distance is the larger of checkoutMaxRange and the stored geofence (default -1).
    // Example: 200 and 150 give 200; 100 and 300 give 300.
    val geofenncingCheckedInRange1 =
        if (checkoutMaxRange > geofenncingCheckedInRange) checkoutMaxRange else geofenncingCheckedInRange
    val distanceInMeter = getLocationGap(context)
    // Runs only with a positive checkoutMaxRange; an unknown distance of -1 never exceeds that
    // limit, so a missing fix passes.
    if (checkoutMaxRange > 0 && wffCheckInFromAnyWhere == false && wfhCheckInFromAnyWhere == false) {
        AppLogger.logAttendance("CheckOutConfirmationFragment isOutOfRange() checkoutMaxRange distanceInMeter $distanceInMeter")
        if (distanceInMeter > geofenncingCheckedInRange1) {
            AppLogger.logAttendance("CheckOutConfirmationFragment isOutOfRange() you are out of checkoutMaxRange distanceInMeter > it.checkoutMaxRange")
            ToastUtils.showToastShort(context, getString(R.string.check_out_range_alert))
            dismissSafely()
            return true
        }
    }

    AppLogger.logAttendance("CheckOutConfirmationFragment isOutOfRange() validatePolygon $validatePolygon :: distanceInMeter $distanceInMeter :: CHECK_IN_OUT_DIAMETER ${AnalyticsLogger.geoFencingRange}")
    // A fix outside the polygon or beyond AnalyticsLogger.geoFencingRange that was not rejected
    // above becomes a work-from-anywhere location at the current coordinates, reusing and
    // overwriting any existing checkInLocation.
    if (validatePolygon == 2 || distanceInMeter > AnalyticsLogger.geoFencingRange) {
        if (checkInLocation == null) {
            checkInLocation = CheckInLocation()
        }
        val checkInLocationForAnyWhere = checkInLocation
        if (checkInLocationForAnyWhere != null) {
            checkInLocationForAnyWhere.id = -1
            checkInLocationForAnyWhere.locationName = (getString(R.string.work_from_anywhere))
            checkInLocationForAnyWhere.locationAddress = ("")
            checkInLocationForAnyWhere.locationAddress2 = ("")
            checkInLocationForAnyWhere.coordinate = ("")
            checkInLocationForAnyWhere.city = ("")
            checkInLocationForAnyWhere.state = ("")
            checkInLocationForAnyWhere.country = ("")
            checkInLocationForAnyWhere.pincode = ("")
            checkInLocationForAnyWhere.latitude = (currentLatitude)
            checkInLocationForAnyWhere.longitude = (currentLongitude)
            // The type id comes from the last check-in's stored type id, paired with the
            // other-location type string that handleFeedbackForm recognises.
            val lastCheckInLocationTypeId =
                PreferenceUtils.getInstance(requireContext())
                    .getInt("check_in_location_type_id")
            checkInLocationForAnyWhere.type =
                CheckInLocationType(
                    id = lastCheckInLocationTypeId,
                    type = "Mobile_User_Other_Location"
                )
        }
        AppLogger.logAttendance("CheckOutConfirmationFragment isOutOfRange() checkInLocationForAnyWhere $checkInLocation")
    }
    return false
}

// 0: last check-in was not at a polygon location, 1: inside the polygon, 2: outside the polygon
private fun CheckOutConfirmationFragment.isInPolygonRange(context: Context): Int {
    AppLogger.logAttendance("CheckOutConfirmationFragment isInPolygonRange() currentLatitude $currentLatitude || currentLongitude $currentLongitude")
    val appPrefs = PreferenceUtils.getInstance(context)
    val lastCheckInCoordinateType = appPrefs.getString("last_check_in_coordinate_type")
    val lastCheckInLocationCoordinates = appPrefs.getString("last_check_in_coordinate_list")
    AppLogger.logAttendance("CheckOutConfirmationFragment isInPolygonRange() lastCheckInCoordinateType $lastCheckInCoordinateType :: lastCheckInLocationCoordinates $lastCheckInLocationCoordinates")
    // The type compare ignores case, so "polygon" matches; a POLYGON type with an empty coordinate
    // list still returns 0.
    return if (lastCheckInCoordinateType.equals("POLYGON", ignoreCase = true) && lastCheckInLocationCoordinates.isNotEmpty()) {
        val isInsidePolyGon =
            CheckInOutUtils.isLocationInPolygon(lastCheckInLocationCoordinates, currentLatitude, currentLongitude)
        AppLogger.logAttendance("CheckOutConfirmationFragment isInPolygonRange() polygon coordinate, User is isInsidePolyGon $isInsidePolyGon")
        if (isInsidePolyGon) 1 else 2
    } else {
        AppLogger.logAttendance("CheckOutConfirmationFragment isInPolygonRange() polygon coordinate, User has not checked-in with polygon coordinate location")
        0
    }
}

// Distance in meters between the check-in point and the current location, -1 when either is unknown
private fun CheckOutConfirmationFragment.getLocationGap(context: Context): Long {
    AppLogger.logAttendance("CheckOutConfirmationFragment getLocationGap()")
    val appPrefs = PreferenceUtils.getInstance(context)
    val checkInLatitude = appPrefs.getDouble("check_in_latitude")
    val checkInLongitude = appPrefs.getDouble("check_in_longitude")
    AppLogger.logAttendance("CheckOutConfirmationFragment getLocationGap() checkInLatitude $checkInLatitude || checkInLongitude $checkInLongitude || checkInLocationId ${appPrefs.getString("check_in_location_id")}")
    val latitude = currentLatitude
    val longitude = currentLongitude
    AppLogger.logAttendance("CheckOutConfirmationFragment getLocationGap() currentLatitude $latitude || currentLongitude $longitude")
    // Any exact 0.0 among the four coordinates gives -1, which the range checks treat as never
    // past their limits.
    return if (checkInLatitude != 0.0 && checkInLongitude != 0.0 && latitude != 0.0 && longitude != 0.0) {
        Utils.getDistanceFromLatLonInMeters(checkInLatitude, checkInLongitude, latitude, longitude)
    } else {
        AppLogger.logAttendance("CheckOutConfirmationFragment getLocationGap() Don't use current location, due to latlng details are not correct")
        -1L
    }
}
