/*
 * Runs the home screen. onCreate binds the layout and view model, then init registers the view
 * model observers, fills the tile list from the stored profile, starts a profile load and wires
 * the refresh, status row and menu button. The check-in row is redrawn on every resume and
 * whenever an AttendanceResult event arrives. Location follows a fixed chain:
 * checkLocationPermissions asks only automatic check-in or check-out users, a fully granted
 * permission result re-enters that check, and startLocationUpdate offers the GPS settings before
 * it starts the tracker. The @Subscribe methods run on the main thread.
 */
package com.velnetia.kca.view.dashboard

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.DashboardBinding
import app.camera.control.MultiCallback
import app.dashboard2.DashboardAdapter
import app.kca.callbacks.CallbackDispatcher
import app.model.AttendanceResult
import app.model.PageRange
import app.observers.LiveDataObserver
import app.viewmodel.BaseViewModel
import camera.ui.ClickHandler
import camera.ui.ObserverDispatcher
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.velnetia.kca.R
import com.velnetia.kca.location.LocationTracker
import com.velnetia.kca.model.dashboard.DashboardItemModel
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.AlertUtils
import com.velnetia.kca.utils.LocationPermissionUtil
import com.velnetia.kca.utils.NavigationClickListener
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.view.checkIn.ChangeObserverDispatcher
import com.velnetia.kca.view.setting.SettingFragment
import com.velnetia.kca.viewmodel.dashboard.DashboardVM
import dashboard.DashboardHiltBase
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.actions.ScreenActionClickListener
import javax.inject.Inject

/**
 * The home screen after sign-in: the employee header with the menu, one tile per part of the app
 * the user may use, and the check-in status. Pull to refresh reloads the profile.
 */
class DashboardActivity : DashboardHiltBase() {

    /**
     * The adapter is field-injected, so it can be used only after injection has run. init() puts
     * it on the list, and applyFeatureFlags edits its items directly.
     */
    @Inject
    lateinit var dashboardAdapter: DashboardAdapter

    /**
     * Created on first access and scoped to this activity, so it outlives configuration changes
     * while the binding below does not.
     */
    val viewModel: DashboardVM by viewModels()
    /**
     * Assigned in onCreate; any method here that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: DashboardBinding

    /**
     * The device location while the dashboard is open; fixes are stored by
     * [DashboardLocationListener].
     */
    val easyWayLocation: LocationTracker by lazy { LocationTracker(this, DashboardLocationListener(this)) }

    /**
     * Result launchers must be registered before the activity reaches STARTED; doing it during
     * construction meets that rule.
     */
    init {
        // The location settings screen (utils/NavigationClickListener) returns through
        // app/kca/callbacks/CallbackDispatcher: GPS now on starts the location.
        @Suppress("UNCHECKED_CAST")
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 0) as ActivityResultCallback<ActivityResult>)
    }

    /**
     * Not built until appUpdateManager() is first called.
     */
    private val updateManager by lazy { AppUpdateManagerFactory.create(this) }

    fun appUpdateManager(): AppUpdateManager = updateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard)
        mBinding.setViewModel(viewModel)
        mBinding.lifecycleOwner = this
        // init() must come after the binding is set, since every step in it reads mBinding.
        init()
    }

    fun init() {
        setDefaultObservable(viewModel)
        mBinding.recyclerView.adapter = dashboardAdapter
        // Tiles are first laid out from whatever profile is already stored, before loadProfile has
        // answered; with no stored profile every tile stays.
        applyFeatureFlags()
        viewModel.loadProfile(1)

        mBinding.swipeRefresh.setOnRefreshListener(MultiCallback(this, 6))
        mBinding.checkInStatusLayout.setOnClickListener(ScreenActionClickListener(this, 4))
        // The settings sheet opens over the header's menu button (its layout repeats that button).
        mBinding.headerLayout.actionButton.setOnClickListener {
            if (isClickAllowed()) {
                SettingFragment().show(supportFragmentManager, "SettingFragment")
            }
        }
    }

    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        this.viewModel.featureFlagsChanged.observe(this, LiveDataObserver(this, 1))
        this.viewModel.sessionLost.observe(this, ChangeObserverDispatcher(this, 1))
        this.viewModel.appUpdate.observe(this, ObserverDispatcher(this, 3))
    }

    override fun onResume() {
        super.onResume()
        // Re-read on each resume so a check-in made on another screen shows when the user returns.
        updateCheckInStatus()
    }

    /**
     * Lays out the tiles for the stored profile (it arrives after the screen opens) and takes out
     * those whose part the profile's feature flags switch off.
     */
    fun applyFeatureFlags() {
        mBinding.swipeRefresh.isRefreshing = false
        // Clearing before adding keeps repeated calls from stacking a second set of tiles, and the
        // removals below work on the fresh list.
        dashboardAdapter.items.clear()
        dashboardAdapter.items.addAll(DashboardItemModel.getDashboardItemList(this))
        dashboardAdapter.notifyDataSetChanged()
        // A missing profile, or a profile without a features block, keeps every tile.
        val features = UserSession.getProfile()?.features ?: return
        // The flags are nullable and only an explicit false removes a tile, so a null
        // calendarDetails keeps the calendar tile.
        if (features.calendarDetails == false) {
            dashboardAdapter.removeItemOfType(DashboardItemModel.ITEM_TYPE.CALENDAR)
        }
        if (features.exceptionDetail == false) {
            dashboardAdapter.removeItemOfType(DashboardItemModel.ITEM_TYPE.EXCEPTIONS)
        }
    }

    /**
     * Shows the stored check-in time, or that the user has not checked in.
     */
    fun updateCheckInStatus() {
        val checkInTime = PreferenceUtils.getInstance(this).getString("check_in_time")
        // When checked in, a stored time such as 09:15 is shown after the check_in_title text and
        // a space; otherwise only not_checked_in is shown.
        mBinding.checkInStatusText.text = if (UserSession.isUserCheckedIn(this)) {
            getString(R.string.check_in_title) + " " + checkInTime
        } else {
            getString(R.string.not_checked_in)
        }
    }

    /**
     * The profile is in: users with automatic check-in or check-out are asked for location
     * (camera/ui/ClickHandler case 5); its fix loads the check-in locations for the geofences.
     */
    fun checkLocationPermissions() {
        // Either setting alone is enough to start the request; users with neither get no location
        // prompt from here.
        if (UserSession.isAutoCheckInEnabled(this) || UserSession.isAutoCheckOutEnabled(this)) {
            ClickHandler(this, 5).onClick(mBinding.root)
        }
    }

    /** With GPS off the location settings are offered first (utils/NavigationClickListener). */
    fun startLocationUpdate() {
        // Returns without starting the tracker; declining the alert does nothing, so location
        // stays off until this is called again.
        if (!LocationPermissionUtil.isGpsProviderEnabled(this)) {
            AlertUtils.showLocationAlert(this, positiveClickListener = NavigationClickListener(this, 2), negativeClickListener = {})
            return
        }
        easyWayLocation.startLocation()
    }

    /** A granted request goes on with the next one (background location), else the location starts. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The check runs again only when every permission was granted. An empty result, which
        // Android delivers when the request is interrupted, and any denial both stop here.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            checkLocationPermissions()
        }
    }

    /** Today's status was read back (after a check-in or check-out): the status row follows it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AttendanceResult) = updateCheckInStatus()

    /**
     * The profile could not be loaded (offline): the refresh ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(range: PageRange) {
        // Stops the pull-to-refresh spinner before the offline toast is shown.
        mBinding.swipeRefresh.isRefreshing = false
        showShortToastResId(R.string.no_internet)
    }
}
