/*
 * Hosts the profile screen: a pager with three pages (profile, roster, my locations) whose tab
 * labels are restyled for the selected page. It also runs the add-home-location flow. A
 * ProfileEvent or a granted permission calls launchHomeLocationFlow, which checks the location
 * permission first, then GPS, and only then opens AddNewLocationActivity. Results from that screen
 * and from the GPS settings screen come back through handleActivityResult, which refetches the
 * locations. init must run after the binding is set, because it fills the pager and binds the
 * observers.
 */
package com.velnetia.kca.view.profile

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import com.velnetia.kca.R
import com.velnetia.kca.utils.AlertUtils
import com.velnetia.kca.utils.LocationPermissionUtil
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.addlocation.AddNewLocationActivity
import com.velnetia.kca.viewmodel.profile.ProfileVM
import app.binding.ProfileBinding3
import app.model.ProfileEvent
import javax.inject.Inject
import listeners.LocationAlertListener
import app.exceptions2.NavigationClickListener
import app.observers.LiveDataObserver2
import app.observers.LiveDataObserver3
import app.observers.ViewChangeObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import profile.ProfileBaseActivity
import team.adapters.MyTeamPagerAdapter as ProfilePageStateAdapter
import app.viewmodel.BaseViewModel

class ProfileActivity : ProfileBaseActivity() {

    companion object {
        const val STATIC_INIT = 0
        const val NO_REQUEST_CODE = -1

        /**
         * Moves the pager to the page without animation and bolds the label for it. Index 0 bolds
         * emailText, index 1 bolds nameText, and index 2 leaves both semibold.
         */
        fun updateTabStyles(activity: ProfileActivity, index: Int){
            activity.binding?.pager?.setCurrentItem(index, false)
            val tabSelected = index + 1
            activity.binding?.let {
                // TextView.setTextAppearance(int) exists only from API 23, so older devices go
                // through TextViewCompat.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    it.emailText.setTextAppearance(if (tabSelected == 1) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold)
                    it.nameText.setTextAppearance(if (tabSelected == 2) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold)
                } else {
                    TextViewCompat.setTextAppearance(it.emailText, if (tabSelected == 1) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold)
                    TextViewCompat.setTextAppearance(it.nameText, if (tabSelected == 2) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold)
                }
            }
        }
    }

    val viewModel: ProfileVM by viewModels()

    @Inject
    lateinit var mViewPageStateAdapter: ProfilePageStateAdapter

    var binding: ProfileBinding3? = null

    /**
     * Sent as the locationId extra to AddNewLocationActivity; nothing shown here changes it from
     * -100.
     */
    var locationId: Long = -100

    /**
     * Registered as a property initializer, so it is in place before the activity starts, as the
     * result API requires. Every result is passed on as request code 1004.
     */
    val gpsSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(
                result.data,
                1004,
                result.resultCode
            )
        }

    override fun handleActivityResult(
        data: Intent?,
        requestCode: Int,
        resultCode: Int
    ) {
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1004 -> {
                    AppLogger.logAttendance("ProfileActivity onActivityResult() REQUEST_LOCATION_PERMISSIONS")
                    // Refetches only if GPS is now on.
                    if (LocationPermissionUtil.isGpsProviderEnabled(this)) {
                        viewModel.fetchMyLocations()
                    }
                }
                1006 -> {
                    try {
                        // Missing extras or a missing key count as not updated.
                        val isUpdated = data?.extras?.getBoolean("location_updated")
                            ?: false
                        if (isUpdated) {
                            viewModel.fetchMyLocations()
                        }
                    } catch (exception: Exception) {
                        AppLogger.logCrash(exception)
                    }
                }
            }
        }
    }

    override fun bindViewModel(viewModel: BaseViewModel) {
        super.bindViewModel(viewModel)
        this.viewModel.selectedTab.observe(this, LiveDataObserver3(this,15))
        this.viewModel.locationUpdates.observe(this,LiveDataObserver2(this, 11))
        this.viewModel.viewChanges.observe(this, ViewChangeObserver(this, 12))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile)
        binding?.setViewModel(viewModel)
        binding?.lifecycleOwner = this
        init()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked; an empty array, which comes from an interrupted
        // request, is treated as a denial.
        if (grantResults.isEmpty() || grantResults[0] == PackageManager.PERMISSION_DENIED) {
            AlertUtils.showAlertDialog(
                this,
                getString(R.string.permission_required),
                getString(R.string.allow_location_permission_home_edit_msg)
            )
        } else {
            launchHomeLocationFlow()
        }
    }

    /**
     * EventBus delivers this on the main thread, so the flow can show dialogs and start activities
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProfileEvent) {
        launchHomeLocationFlow()
    }

    private fun launchHomeLocationFlow(){
        // A missing permission triggers a request, and its grant re-enters this method through
        // onRequestPermissionsResult.
        if (!LocationPermissionUtil.foregroundLocationPermissionApproved(this)) {
            LocationPermissionUtil.requestForegroundLocationPermissions(this)
        } else {
            if (!LocationPermissionUtil.isGpsProviderEnabled(this)) {
                // The second parameter keeps its default value
                AlertUtils.showLocationAlert(
                    this,
                    positiveClickListener = LocationAlertListener(
                        this,
                        4
                    ),
                    negativeClickListener = NavigationClickListener.profileListener
                )
            } else {
                val intent = Intent(this, AddNewLocationActivity::class.java)
                intent.putExtra(
                    "locationId",
                    locationId
                )
                intent.putExtra(
                    "is_for_home_location",
                    true
                )
                intent.putExtra(
                    "bundle_validate_location_range",
                    false
                )
                // The result returns through handleActivityResult under 1006, which refetches when
                // location_updated is true.
                startForResult(1006, intent)
            }
        }
    }

    /**
     * Pages are added before the adapter is attached, so the pager sees all three at once.
     */
    fun init(){
        val profileFragment = ProfileFragment()
        mViewPageStateAdapter.fragments.add(profileFragment)
        // The roster and my-locations pages behind the profile (the tabs select them by index).
        // The roster tab is offered to every employee: the stored profile carries no roster flag.
        viewModel.visibility.set(android.view.View.VISIBLE)
        mViewPageStateAdapter.fragments.add(RosterViewFragment())
        // Matches the my-locations page, which is third (index 2) after profile (0) and roster
        // (1).
        viewModel.locationsTabIndex = 2
        mViewPageStateAdapter.fragments.add(MyLocationsFragment())
        binding?.let {tabLayout ->
            tabLayout.pager.setCurrentItem(0)
            // Swiping is off, so pages change only through setCurrentItem, as in updateTabStyles.
            tabLayout.pager.isUserInputEnabled = false
            tabLayout.pager.adapter = mViewPageStateAdapter
        }
        viewModel.adapter.title.set(getString(R.string.profile))
        // Observers are bound before the fetch so its result reaches them.
        bindViewModel(viewModel)
        viewModel.fetchMyLocations()
    }
}
