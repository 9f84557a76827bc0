/*
 * Collects the cached check-in location record and parses its JSON into the list the search view
 * model shows. It applies the user's mobile check-in policy to decide which home and other-type
 * locations stay. It drops entries with a zero coordinate, tags the rest with their distance from
 * the given position and sorts them nearest first. The list is published to _locations, then
 * onLocationsLoaded is called.
 */
package app.ui.checkin

import app.entity.MyLocationEntity
import com.google.gson.Gson
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.model.checkin.CheckInLocationResponse.CheckInLocation
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.viewmodel.journeyplans.SearchLocationVM
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

internal class LocationLoadCallback(
    private val viewModel: SearchLocationVM,
    private val latitude: Double,
    private val longitude: Double
) : FlowCollector<Any?> {

    override suspend fun emit(data: Any?) {
        val doc = data as MyLocationEntity?
        AppLogger.instance.logDebug("${viewModel.tag} check-in Locations from DB $doc")
        if (doc != null) {
            val payload = doc.apiResponse
            if (!payload.isNullOrEmpty()) {
                var response: CheckInLocationResponse? = null
                try {
                    // A parse failure is printed and leaves response null. The locations are then
                    // not replaced, but onLocationsLoaded still runs.
                    response = Gson().fromJson(doc.apiResponse, CheckInLocationResponse::class.java)
                } catch(e: Exception) { e.printStackTrace() }
                if (response != null) {
                    // When the session has no profile, it is loaded from preferences before the
                    // policy is read.
                    if (UserSession.profile == null) UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
                    val member = UserSession.profile
                    val policy = member?.mobileCheckInPolicy
                    // A policy with a positive id replaces workFromHome with wfhAllowed. With no
                    // such policy, the parsed value stands.
                    if ((policy?.id ?: 0) > 0) response.workFromHome = policy?.wfhAllowed ?: false
                    val home = response.checkInLocations?.find { it.type?.type == "Mobile_User_Home_Location" }
                    // Without work from home, the first home-type location is removed from the
                    // parsed list.
                    if (!response.workFromHome) (response.checkInLocations as MutableList<CheckInLocation>?)?.remove(home)
                    var list: List<CheckInLocation>? = response.checkInLocations?.filter { it.latitude != 0.0 && it.longitude != 0.0 }
                    // When wffAllowed is false, only untyped, office and home entries remain. A
                    // home entry remains only if it survived the step above.
                    if (policy?.wffAllowed == false) {
                        list = list?.filter { it.type == null || it.locationType == "OfficeLocation" || it.type?.type == "Mobile_User_Home_Location" }
                    }
                    val finalList = mutableListOf<CheckInLocation>()
                    list?.let {
                        for (item in it) {
                            val dist = Utils.getDistanceFromLatLonInKm(latitude, longitude, item.latitude?:0.0, item.longitude?:0.0)
                            // The distance is in km. For example, 0.25 becomes "0.25 km away" and
                            // 250 metres, while exactly 0.0 becomes "0 km".
                            if (dist.equals(0.0)) {
                                item.distance = "0 km"
                                item.distanceInMtr = 0
                            } else {
                                item.distance = "${dist} km away"
                                item.distanceInMtr = (dist * 1000).roundToInt()
                            }
                            finalList.add(item)
                        }
                    }

                    if (finalList.size > 1) {
                        finalList.sortWith(DistanceComparator())
                    }
                    viewModel._locations.value = finalList
                }
                viewModel.onLocationsLoaded()
            }
        }
    }
}
