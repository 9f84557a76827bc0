package app.kca.callbacks

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import b6.c_2
import b6.f_2
import b6.j_2
import b6.k_2
import app.kca.callbacks.d_2
import app.kca.callbacks.g_2
import app.kca.callbacks.t_2
import app.kca.callbacks.u_2
import com.google.android.gms.maps.GoogleMap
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
import h8.f0_2
import java.util.concurrent.Executor

/**
 * Shared callback implementation; [type] selects which behaviour runs for the
 * object held in [kInstance].
 */
class CallbackDispatcher(
    @JvmField val kInstance: Any?,
    @JvmField val type: Int
) : g_2<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    k.a<Any?, Any?>,
    f8.a,
    c_2<Any?, Any?>,
    f_2,
    GoogleMap.OnMapLoadedCallback,
    ActivityResultCallback<Any?>,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Type 0 returns kInstance and ignores container. Every other type casts kInstance to t_2 and
     * container to u_2, so a wrong pairing throws ClassCastException.
     */
    override fun f(container: d_2): Any? {

        return when(type){
            0 -> {
                kInstance
            }
            else ->{
                val qualified = kInstance as t_2<Any?>
                val restricted = container as u_2
                com.google.firebase.heartbeatinfo.a(
                    restricted.a(Context::class.java),
                    restricted.a(w7.e_2::class.java).d(),
                    restricted.h(w8.e_2::class.java),
                    restricted.c(h9.h_2::class.java),
                    restricted.d(qualified) as Executor
                )
            }
        }
    }

    /**
     * The completer is kept on the o.r_2 instance. The returned string only serves as a debug
     * label for the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        with(kInstance as o.r_2){
            d = completer
            return "WaitForRepeatingRequestStart[$this]"
        }
    }

    override fun onActivityResult(result: Any?) {

        // Type 7 forwards to CheckInActivity with the fixed request code 1014. Every other type
        // expects a DashboardActivity.
        when(type){
            7 -> {

                (kInstance as CheckInActivity).onResultReceived((result as ActivityResult).data, 1014, result.resultCode)
            }
            else ->{

                with(kInstance as DashboardActivity) {
                    AppLogger.instance.logAttendance("DashboardActivity onActivityResult() result ${result as ActivityResult}")
                    // Locations are refetched only if the GPS provider is enabled. Otherwise the
                    // result is just logged.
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

                    // Only the first dash-separated field of the selected date's text is parsed. A
                    // non-numeric field throws NumberFormatException.
                    val date = viewModel.uiState.financialYear.get().toString().split("-")
                    if (date.isNotEmpty()) showFinancialYear(date[0].toInt(), false)
                }

            }

            10 -> {
                ( kInstance as MyTeamDayViewFragment).getViewModel().loadData(true)
            }

            else ->{
                ( kInstance as MyTeamListFragment).run {
                    // While the activity's loading view is visible, the pull is ended by clearing
                    // the spinner rather than starting a second load.
                    if ((activity as MyTeamActivity).binding.contentLayout.loadingView.visibility == View.VISIBLE) {
                        mBinding.refreshLayout.isRefreshing = false
                    } else
                        listViewModel.loadData(true)
                }
            }
        }

    }

    override fun then(task: j_2<Any?>): Any? {

        with(kInstance as k_2<Any?>) {
            // Executor reference is read but not used
            f0_2.a
            // When q() holds, m() goes to b. Otherwise a non-null l() goes to a. If neither
            // applies, nothing is called.
            if (task.q()) {
                b(task.m())
            } else if (task.l() != null) {
                a(task.l())
            }
        }
        return null as Any?
    }

    override fun g(exception: Exception) {
        when(type){
            4 -> {
                with(kInstance as Context){
                    // The failure message is read but not reported
                    AppLogger.instance
                    exception.message
                }
            }

            else ->{
                // The failure is logged with the tracker's tag and is not rethrown.
                AppLogger.instance.logAttendance("${(kInstance as GeofencingTracker).tag} addGeofencing() add geofence check-in registration failed " + exception.message)
            }
        }
    }

    override fun onMapLoaded() {

        (kInstance as AddNewLocationActivity).easyWayLocation.fetchLocations()
    }

    /**
     * kInstance is the String passed to u. The result is always null.
     */
    override fun apply(database: Any?): Any? {
        with(kInstance as String) {
            (database as a2.a).u(this)
        }
        return null as Any?
    }

    override fun e(bundle: Bundle?) {

        ( kInstance as d8.a).run {

            a.e(bundle)
        }
    }
}
