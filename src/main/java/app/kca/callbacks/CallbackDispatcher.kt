/*
 * Routes Play services task failures, map-load events, activity results and pull-to-refresh
 * gestures to the object held in kInstance, with the integer type choosing the branch. Each branch
 * casts kInstance to the class it expects, so type and kInstance must be paired to match when
 * constructed; a mismatched pair throws ClassCastException. onMapLoaded ignores type and always
 * expects an AddNewLocationActivity.
 */
package app.kca.callbacks

import android.content.Context
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.OnFailureListener
import com.velnetia.kca.geofencing.GeofencingTracker
import com.velnetia.kca.utils.LocationPermissionUtil
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.addlocation.AddNewLocationActivity
import com.velnetia.kca.view.checkIn.CheckInActivity
import com.velnetia.kca.view.dashboard.DashboardActivity
import com.velnetia.kca.view.payroll.PayrollActivity
import com.velnetia.kca.view.team.MyTeamActivity
import com.velnetia.kca.view.team.MyTeamDayViewFragment
import com.velnetia.kca.view.team.MyTeamListFragment

/**
 * Shared callback implementation; [type] selects which behaviour runs for the
 * object held in [kInstance].
 */
class CallbackDispatcher(
    @JvmField val kInstance: Any?,
    @JvmField val type: Int
) : OnFailureListener,
    GoogleMap.OnMapLoadedCallback,
    ActivityResultCallback<Any?>,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(result: Any?) {

        when(type){
            // Type 7 passes the returned intent data, the fixed code 1014 and the result code to
            // CheckInActivity; any other type treats the instance as DashboardActivity.
            7 -> {

                (kInstance as CheckInActivity).onResultReceived((result as ActivityResult).data, 1014, result.resultCode)
            }
            else ->{

                with(kInstance as DashboardActivity) {
                    AppLogger.instance.logAttendance("DashboardActivity onActivityResult() result ${result as ActivityResult}")
                    // Location updates are restarted only when the GPS provider is enabled;
                    // otherwise the result is just logged.
                    if (LocationPermissionUtil.isGpsProviderEnabled(this)) {
                        AppLogger.instance.logAttendance("DashboardActivity onActivityResult() fetchCheckInLocationsForAutoCheckInOutEnableUsersOnly")
                        easyWayLocation.startLocation()
                    }
                }
            }
        }
    }

    override fun onRefresh() {

        when(type){
            9 -> {

                with(kInstance as PayrollActivity) {

                    // The financial year text is split on hyphens, so "A-B" yields "A" as the
                    // first part, which must parse as an Int or toInt throws
                    // NumberFormatException.
                    val date = viewModel.uiState.financialYear.get().toString().split("-")
                    if (date.isNotEmpty()) showFinancialYear(date[0].toInt(), false)
                }

            }

            10 -> {
                ( kInstance as MyTeamDayViewFragment).viewModel.fetchMyTeamList(true)
            }

            else ->{
                ( kInstance as MyTeamListFragment).run {
                    // While the activity's progress bar is visible, the refresh spinner is simply
                    // stopped and no reload starts; otherwise the team list is reloaded with true.
                    if (((activity as MyTeamActivity).mBinding as app.binding.MyTeamBinding2).progressBinding?.progressBar?.visibility == View.VISIBLE) {
                        mBinding.refreshLayout.isRefreshing = false
                    } else
                        listViewModel.loadMyTeamList(true)
                }
            }
        }

    }

    override fun onFailure(exception: Exception) {
        when(type){
            4 -> {
                with(kInstance as Context){
                    // The failure message is read but not reported
                    AppLogger.instance
                    exception.message
                }
            }

            else ->{
                // Any type other than 4 expects a GeofencingTracker and logs its tag with the
                // failure message.
                AppLogger.instance.logAttendance("${(kInstance as GeofencingTracker).tag} addGeofencing() add geofence check-in registration failed " + exception.message)
            }
        }
    }

    override fun onMapLoaded() {

        (kInstance as AddNewLocationActivity).mEasyWayLocation.beginUpdates()
    }
}
