/*
 * Runs the check-in screen: it gets a device location fix, loads nearby check-in locations into a
 * selectable list, takes a face photo, and then submits a check-in online or stores it offline.
 * Control starts in onCreate and init, which read the optional Visit extra and settle location
 * permissions; getCheckInLocationData or onLocationChanged then fill currentLatitude and
 * currentLongitude and call requestCheckInLocations. onCheckInProceed checks the face, the
 * selection, the geo-fence and any prior check-in, then either stores an offline transaction or
 * goes through handleFeedbackForm, which may open a feedback form before performCheckIn. Every
 * screen launched from here reports back through onResultReceived, keyed by one request code per
 * launcher, and the coordinates, form ids, feedback text and the view model's work-from-anywhere
 * toggle are shared across these steps.
 */
package com.velnetia.kca.view.checkIn

import kotlin.math.roundToInt

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import app.viewmodel.BaseViewModel
import app.binding.CheckInBinding
import api.ApiCallback
import app.checkin.adapter.CheckInLocationAdapter
import app.checkin.adapter.GeneratedCheckInActivity
import app.checkin.adapter.OpenAppSettingsListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.location.LocationResult
import com.google.gson.GsonBuilder
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.camerax.CameraActivity
import com.velnetia.kca.database.repository.attendance.OfflineAttendanceRepository
import com.velnetia.kca.firebase.fcm.NotificationHelper
import com.velnetia.kca.location.LocationTracker
import com.velnetia.kca.location.LocationUpdateListener
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.model.form.FeedbackFormType
import com.velnetia.kca.model.journeyplans.Visit
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.AlertUtils
import com.velnetia.kca.utils.CheckInOutUtils
import com.velnetia.kca.utils.LocationPermissionUtil
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.addlocation.AddNewLocationActivity
import com.velnetia.kca.view.form.FeedbackFormActivity
import com.velnetia.kca.viewmodel.checkIn.CheckInVM
import com.jaltavik.livenesscamerax.domain.model.StepLiveness
import com.jaltavik.livenesscamerax.navigation.LivenessEntryPoint
import app.model.DataRefreshEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import com.google.android.gms.location.LocationCallback
import java.io.File

/**
 * Implements LocationUpdateListener so LocationTracker can push fixes into onLocationChanged, and
 * LocationSelectListener so the adapter's edit action reaches onLocationSelected.
 */
class CheckInActivity : GeneratedCheckInActivity(), LocationUpdateListener,
    CheckInLocationAdapter.LocationSelectListener {

    companion object {

        /**
         * Starts the screen for a plain attendance check-in when visit is null, or for a
         * journey-plan visit otherwise. The bundle is attached even when empty, so init sees
         * non-null extras for intents built here, cancels the notification id it falls back to,
         * and runs its already-checked-in test.
         */
        fun launch(context: Context, visit: Visit?) {
            val intent = Intent(context, CheckInActivity::class.java)
            val bundle = Bundle()
            if (visit != null) {
                bundle.putParcelable("bundle_visit", visit)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Chooses the check-in and check-out form ids for the location in use, stores them on the
         * activity, and then either opens the feedback form or checks in directly. The location
         * comes from the visit when there is one, otherwise from preprocessCheckInLocation, so the
         * work-from-anywhere toggle and the adapter selection decide it. The form's result arrives
         * as request code 1014 in onResultReceived, which then calls performCheckIn.
         */
        private fun handleFeedbackForm(activity: CheckInActivity) {
            AppLogger.instance.logAttendance("CheckInActivity handleFeedbackForm()")
            // Type id 0 is sent when the location or its type is missing.
            var locationTypeId = 0
            val checkInLocation: CheckInLocationResponse.CheckInLocation? =
                if (activity.visit != null) {
                    val location = activity.visit?.checkInLocation
                    locationTypeId = location?.type?.id ?: 0
                    location
                } else {
                    activity.preprocessCheckInLocation().also {
                        locationTypeId = it?.type?.id ?: 0
                    }
                }
            AppLogger.instance.logAttendance("CheckInActivity handleFeedbackForm() locationTypeId $locationTypeId")
            if (checkInLocation != null) {
                // The profile is reloaded from preferences when the in-memory session has none,
                // because the mobile check-in policy supplies the form ids below.
                if (UserSession.profile == null) {
                    UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
                }
                val mobileCheckInPolicy = UserSession.profile?.mobileCheckInPolicy
                val locationType = checkInLocation.type
                // A type with id 0 or less, or no type at all, is treated as work-from-office and
                // takes the wfo policy ids. Otherwise the two mobile type strings map to the wfh
                // and wff policy ids, and any other type carries its own form ids. For example, a
                // type with id 5 and type Mobile_User_Home_Location takes checkInFormId from
                // wfhCheckInFormId and the form type WFH_IN.
                val type = if (locationType != null && locationType.id > 0) {
                    if (locationType.type == "Mobile_User_Home_Location") {
                        activity.checkInFormId = mobileCheckInPolicy?.wfhCheckInFormId ?: 0
                        activity.checkOutFormId = mobileCheckInPolicy?.wfhCheckOutFormId ?: 0
                        FeedbackFormType.WFH_IN.typeName
                    } else if (locationType.type == "Mobile_User_Other_Location") {
                        activity.checkInFormId = mobileCheckInPolicy?.wffCheckInFormId ?: 0
                        activity.checkOutFormId = mobileCheckInPolicy?.wffCheckOutFormId ?: 0
                        FeedbackFormType.WFF_IN.typeName
                    } else {
                        activity.checkInFormId = locationType.checkInFormId
                        activity.checkOutFormId = locationType.checkOutFormId
                        FeedbackFormType.CHECKINLOCATION_IN.name
                    }
                } else {
                    activity.checkInFormId = mobileCheckInPolicy?.wfoCheckInFormId ?: 0
                    activity.checkOutFormId = mobileCheckInPolicy?.wfoCheckOutFormId ?: 0
                    FeedbackFormType.WFO_IN.typeName
                }
                AppLogger.instance.logAttendance("CheckInActivity handleFeedbackForm() startActivityForResult FeedbackFormActivity" +
                        " CheckInFormId ${activity.checkInFormId} :: CheckOutFormId ${activity.checkOutFormId}" +
                        " :: formType $type :: locationTypeId $locationTypeId"
                )
                // A check-in form id of 0 or less means no form is configured, so the check-in is
                // submitted at once with no feedback.
                if (activity.checkInFormId > 0) {
                    AppLogger.instance.logAttendance("CheckInActivity handleFeedbackForm() FeedbackFormActivity.createIntent")
                    val intent = Intent(activity, FeedbackFormActivity::class.java)
                    val bundle = Bundle()
                    // Form id 0 is passed along with the form type and location type id. The
                    // progress indicator is hidden before launch so it does not stay over the
                    // form.
                    bundle.putLong("bundle_form_id", 0L)
                    bundle.putString("bundle_form_type", type)
                    bundle.putInt("bundle_location_type_id", locationTypeId)
                    intent.putExtras(bundle)
                    activity.viewModel.hideProgress()
                    activity.feedbackFormLauncher.launch(intent)
                } else {
                    AppLogger.instance.logAttendance("CheckInActivity handleFeedbackForm() performCheckIn")
                    activity.performCheckIn()
                }
            } else {
                AppLogger.instance.logAttendance("CheckInActivity handleFeedbackForm() checkInLocation is null")
                activity.showShortToastResId(R.string.something_went_wrong)
                activity.viewModel.hideProgress()
                activity.finish()
            }
        }

    }

    /**
     * Set from the bundle_visit extra in init and onNewIntent. A non-null visit switches location
     * loading, the proceed flow and offline handling to the visit path.
     */
    var visit: Visit? = null
    /**
     * Both form ids are filled by handleFeedbackForm and later passed to CheckInOutUtils by
     * performCheckIn and performOfflineCheckIn; 0 means no form.
     */
    var checkInFormId: Long = 0
    var checkOutFormId: Long = 0
    private lateinit var binding: CheckInBinding
    /**
     * A value of 0.0 in either coordinate is treated throughout as no fix yet:
     * requestCheckInLocations does nothing, and preprocessCheckInLocation does not save the
     * coordinates.
     */
    var currentLatitude: Double = 0.0
    var currentLongitude: Double = 0.0
    /**
     * A single instance that preprocessCheckInLocation overwrites on every call while
     * work-from-anywhere is on, so callers get the same object back each time.
     */
    var anywhereLocation = CheckInLocationResponse.CheckInLocation()
    /**
     * Created on first use with this activity as its listener, so the fixes it collects arrive in
     * onLocationChanged; onDestroy ends its updates.
     */
    private val easyWayLocation by lazy { LocationTracker(this, this) }

    /**
     * Created lazily with this activity as its selection listener. init attaches it to the
     * recycler view, and the location list observer fills it.
     */
    private val checkInLocationAdapter by lazy { CheckInLocationAdapter(this, this) }

    /**
     * Scoped to this activity by viewModels, so it survives configuration changes; the binding
     * also gives it to the layout.
     */
    private val viewModel by viewModels<CheckInVM>()

    /**
     * Feedback text returned by the feedback form under request code 1014. It stays empty until
     * then and is sent with both online and offline check-ins.
     */
    private var feedbackForm = ""

    /**
     * Each launcher forwards its result to onResultReceived with a fixed request code, which keeps
     * all result handling in one when block. They are registered as field initialisers because
     * AndroidX requires registration before the activity reaches the started state.
     */
    private val feedbackFormLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onResultReceived(
            result.data, 1014, result.resultCode
        )
    }

    private val homeLocationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onResultReceived(
            result.data, 1007, result.resultCode
        )
    }

    private val addLocationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onResultReceived(
            result.data, 1006, result.resultCode
        )
    }

    /**
     * Unlike the other launchers, this one is public. getCheckInLocationData uses it to open the
     * system location-source settings, and its result, whether OK or cancelled, is handled as
     * request code 1004.
     */
    val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onResultReceived(
            result.data, 1004, result.resultCode
        )
    }

    /**
     * Evaluates LivenessEntryPoint when the activity instance is constructed and discards the
     * value.
     */
    init {
        LivenessEntryPoint
    }

    private val mutableStepList by lazy {
        mutableListOf(StepLiveness.STEP_LUMINOSITY, StepLiveness.STEP_BLINK)
    }

    /**
     * Single dispatcher for every result this screen receives. Only code 1004 is handled when the
     * result is not RESULT_OK, so a cancelled feedback form, camera or add-location screen leaves
     * the state unchanged.
     */
    override fun onResultReceived(data: Intent?, requestCode: Int, resultCode: Int) {
        AppLogger.instance.logAttendance("CheckInActivity onActivityResult()")
        if (resultCode == RESULT_OK) {
            AppLogger.instance.logAttendance("CheckInActivity onActivityResult() RESULT_OK")
            when (requestCode) {
                // Returning from location settings re-checks the GPS provider: if it is enabled
                // the location flow restarts, and if it is still disabled the screen closes.
                1004 -> {
                    AppLogger.instance.logAttendance("CheckInActivity onActivityResult() REQUEST_LOCATION_PERMISSIONS")
                    if (LocationPermissionUtil.isGpsProviderEnabled(this)) {
                        getCheckInLocationData()
                    } else {
                        finish()
                    }
                }

                // Camera results come from launchForResult in onClickingCamera and carry the image
                // path in the data extra; a missing or empty path only shows a toast.
                1001 -> {
                    AppLogger.instance.logCamera("CheckInActivity onActivityResult() REQUEST_CAMERA")
                    val filePath = data?.getStringExtra("data")
                    AppLogger.instance.logCamera("CheckInActivity onActivityResult() filePath $filePath")
                    if (!filePath.isNullOrEmpty()) {
                        AppLogger.instance.logCamera("CheckInActivity onActivityResult() sameImageOnAvatar")
                        sameImageOnAvatar(filePath)
                    } else showShortToast(getString(R.string.image_not_found))
                }

                // After a home location is added, the list is reloaded from the current
                // coordinates so the new entry appears.
                1007 -> {
                    AppLogger.instance.logAttendance("CheckInActivity onActivityResult() REQUEST_ADD_HOME_LOCATION")
                    requestCheckInLocations()
                }

                1006 -> {
                    try {
                        AppLogger.instance.logAttendance("CheckInActivity onActivityResult() REQUEST_ADD_NEW_LOCATION")
                        if (data != null) {
                            // Work-from-anywhere is turned off so that the returned location, not
                            // the anywhere placeholder, is the one checked in.
                            viewModel.mobileCheckInEnabled.set(false)
                            val checkInLocation =
                                data.getParcelableExtra<CheckInLocationResponse.CheckInLocation>(
                                    "key"
                                )
                            if (checkInLocation != null) {
                                // The distance is computed locally from the current fix, so the
                                // returned location gets the same distance fields as server-loaded
                                // ones. For example, 1.25 km gives the label 1.25 km away and
                                // distanceInMtr 1250, while exactly 0.0 gives 0 km and 0.
                                val distance = Utils.getDistanceFromLatLonInKm(
                                    currentLatitude, currentLongitude,
                                    checkInLocation.latitude ?: 0.0, checkInLocation.longitude ?: 0.0
                                )
                                if (distance.equals(0.0)) {
                                    checkInLocation.distance = "0 km"
                                    checkInLocation.distanceInMtr = 0
                                } else {
                                    checkInLocation.distance = "$distance km away"
                                    checkInLocation.distanceInMtr =
                                        (distance * 1000).roundToInt()
                                }
                                AppLogger.instance.logAttendance("CheckInActivity onActivityResult CHECK_IN_OTHER_LOCATION mCurrentLatitude $currentLatitude mCurrentLongitude $currentLongitude")
                                // Both the add flow in onAddNewLocation and the edit flow in
                                // onLocationSelected launch through addLocationLauncher, so both
                                // results end here.
                                checkInLocationAdapter.upsertLocation(checkInLocation)
                            }
                            // Scrolls by the negative of the current offsets, which brings the
                            // scroll view back to its top-left origin.
                            binding.scrollView.let {
                                it.smoothScrollBy(0 - it.scrollX, 0 - it.scrollY)
                            }
                        }
                    } catch (ex: Exception) {
                        AppLogger.instance.logAttendance("CheckInActivity onActivityResult() Exception ${ex.message}")
                    }
                }

                // The feedback text is stored on the activity and on the visit, with a null extra
                // becoming an empty string. The check-in then proceeds with the form ids that
                // handleFeedbackForm chose earlier.
                1014 -> {
                    var feedback: String? =
                        data?.getStringExtra("bundle_feedback_form")
                    if (feedback == null) feedback = ""
                    feedbackForm = feedback
                    visit?.feedbackForm = feedback
                    performCheckIn()
                }
            }
        } else {
            AppLogger.instance.logAttendance("CheckInActivity onActivityResult() RESULT_CANCEL")
            // A cancelled settings screen is handled like an OK one, since the user may still have
            // turned GPS on.
            if (requestCode == 1004) {
                AppLogger.instance.logAttendance("CheckInActivity onActivityResult() REQUEST_LOCATION_PERMISSIONS")
                if (LocationPermissionUtil.isGpsProviderEnabled(this)) {
                    AppLogger.instance.logAttendance("CheckInActivity onActivityResult() getCheckInLocationData")
                    getCheckInLocationData()
                } else {
                    finish()
                }
            }
        }
    }

    private fun sameImageOnAvatar(imagePath: String) {
        AppLogger.instance.logCamera("CheckInActivity sameImageOnAvatar() imagePath $imagePath")
        val uri = Uri.parse(imagePath)
        AppLogger.instance.logCamera("CheckInActivity sameImageOnAvatar() uri $uri")
        if (uri != null) {
            val path = uri.path
            AppLogger.instance.logCamera("CheckInActivity sameImageOnAvatar() path $path")
            if (path != null) {
                val file = File(path)
                Glide.with(binding.leftImage)
                    .load(uri)
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.leftImage)
                // Resets the recognition result to -1. onCheckInProceed refuses a mandatory-photo
                // check-in while the value is anything but 1, so a new photo does not reuse the
                // previous photo's result.
                viewModel.faceRecognitionResult.set(-1)
                // If the first upload call throws, the exception is logged and the same file is
                // uploaded once more from inside the catch block, where a second exception is not
                // caught.
                try {
                    AppLogger.instance.logCamera("CheckInActivity sameImageOnAvatar() compressImage")
                    viewModel.uploadFaceImage(file)
                } catch (e: Exception) {
                    AppLogger.instance.logException(e)
                    AppLogger.instance.logCamera("CheckInActivity sameImageOnAvatar() uploadFaceImage from exception")
                    viewModel.uploadFaceImage(file)
                    AppLogger.instance.logCamera("CheckInActivity sameImageOnAvatar() compressImage exception ${e.printStackTrace()}")
                }
            } else {
                showShortToast(getString(R.string.image_not_found))
                AppLogger.instance.logCamera("CheckInActivity sameImageOnAvatar() uri.path null")
            }
        } else {
            showShortToast(getString(R.string.image_not_found))
            AppLogger.instance.logCamera("CheckInActivity sameImageOnAvatar() uri null")
        }
    }

    /**
     * Called from init after the recycler view has its adapter, so the first location list can go
     * straight into checkInLocationAdapter.
     */
    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        this.viewModel.checkInLocationsLiveData.observe(this) { locations ->
            checkInLocationAdapter.setLocations(locations)
        }

        // The empty observer gives locationUpdates an active observer tied to this activity's
        // lifecycle, without reacting to its values.
        this.viewModel.locationUpdates.observe(this) { }
    }

    /**
     * Gets one fresh fix and decides whether the location list must be reloaded. With GPS off, it
     * shows an alert whose cancel button closes the screen and whose confirm button opens settings
     * through settingsLauncher; that result returns as code 1004 and calls back here.
     */
    private fun getCheckInLocationData() {
        AppLogger.instance.logAttendance("CheckInActivity getCheckInLocationData()")
        if (!LocationPermissionUtil.isGpsProviderEnabled(this)) {
            AppLogger.instance.logAttendance("CheckInActivity getCheckInLocationData() isGpsProviderEnabled false")
            AlertUtils.showLocationAlert(
                this@CheckInActivity,
                negativeClickListener = { finish() },
                positiveClickListener = {
                    settingsLauncher.launch(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    )
                }
            )
        } else {
            viewModel.showProgress()
            AppLogger.instance.logAttendance("CheckInActivity getCheckInLocationData() recheckCurrentLocation")
            easyWayLocation.recheckCurrentLocation(object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    AppLogger.instance.logAttendance("CheckInActivity getCheckInLocationData() recheckCurrentLocation onLocationResult $locationResult")
                    // Only the first entry of the result is read. A mock location on that entry
                    // closes the screen before any coordinate is stored.
                    var latitude = 0.0
                    var longitude = 0.0
                    for (location in locationResult.locations) {
                        latitude = location?.latitude ?: 0.0
                        longitude = location?.longitude ?: 0.0
                        AppLogger.instance.logAttendance("CheckInActivity getCheckInLocationData() recheckCurrentLocation onLocationResult mCurrentLatitude $currentLatitude mCurrentLongitude $currentLongitude")
                        if (Utils.isMockLocationEnabled(this@CheckInActivity, location)) {
                            viewModel.hideProgress()
                            finish()
                            return
                        }
                        // Only the first reported location is used
                        break
                    }
                    // A fix with a 0.0 coordinate is ignored, and the recheck callback stays
                    // registered for the next result.
                    if (latitude != 0.0 && longitude != 0.0) {
                        // The callback unregisters itself once it has a usable fix, so later
                        // results do not reload the list.
                        easyWayLocation.removeRecheckCurrentLocationUpdate(this)
                        // The first fix of the session always loads the list. After that, the list
                        // reloads only if the device moved more than 20 m or the list is still
                        // empty. For example, a new fix 15 m away with three items shown changes
                        // nothing, while one 25 m away replaces and saves the coordinates and
                        // reloads.
                        if (currentLatitude == 0.0 && currentLongitude == 0.0) {
                            currentLatitude = latitude
                            currentLongitude = longitude
                            AppLogger.instance.logAttendance("CheckInActivity getCheckInLocationData() recheckCurrentLocation getCheckInLocationsList after mCurrentLatitude == $latitude && mCurrentLongitude == $longitude")
                            requestCheckInLocations()
                        } else {
                            val locationDistanceInMeters = Utils.getDistanceFromLatLonInMeters(
                                currentLatitude, currentLongitude,
                                latitude, longitude
                            )
                            AppLogger.instance.logAttendance("CheckInActivity getCheckInLocationData recheckCurrentLocation getCheckInLocationsList distance between new location and current location $locationDistanceInMeters")
                            if (locationDistanceInMeters > 20L) {
                                currentLatitude = latitude
                                currentLongitude = longitude
                                PreferenceUtils.getInstance(this@CheckInActivity)
                                    .setCurrentLocationLatitudeLongitude(currentLatitude, currentLongitude)
                                requestCheckInLocations()
                            } else if (checkInLocationAdapter.itemCount <= 0) {
                                AppLogger.instance.logAttendance("CheckInActivity getCheckInLocationData recheckCurrentLocation getCheckInLocationsList checkInLocationAdapter.itemCount ${checkInLocationAdapter.itemCount}")
                                requestCheckInLocations()
                            }
                        }
                    } else {
                        AppLogger.instance.logAttendance("CheckInActivity getCheckInLocationData recheckCurrentLocation mEasyWayLocation.startLocation")
                        // Sets the progress indicator's visibility to 0, which is View.VISIBLE, so
                        // it keeps showing while the screen waits for a usable fix.
                        viewModel.progress.visibility.set(0)
                    }
                }
            })
        }
    }

    /**
     * Submits an online check-in tagged ONLINE::MANUAL, using the location from
     * preprocessCheckInLocation, the current feedback text and the form ids. It is reached from
     * asynchronous callbacks, so it does nothing once the activity is finishing or destroyed.
     */
    fun performCheckIn() {
        AppLogger.instance.logAttendance("CheckInActivity performCheckIn()")
        if (!isDestroyed && !isFinishing) {
            AppLogger.instance.logAttendance("CheckInActivity performCheckIn() isUserCheckedIn ${UserSession.isUserCheckedIn(this)}")
            val location = preprocessCheckInLocation()
            AppLogger.instance.logAttendance("CheckInActivity performCheckIn() performUserCheckIn")
            CheckInOutUtils.performUserCheckIn(
                this, viewModel.progress, location,
                viewModel.mobileCheckInEnabled.get(), visit, "ONLINE::MANUAL", feedbackForm,
                checkInFormId, checkOutFormId
            )
        }
    }

    /**
     * Returns the location a check-in should use and, as a side effect, saves known coordinates to
     * preferences. With work-from-anywhere on, it returns anywhereLocation rewritten with id -1,
     * empty address fields, the current coordinates, and a Mobile_User_Other_Location type whose
     * id comes from the stored check_in_location_type_id. Otherwise it returns the adapter's
     * selection, which may be null.
     */
    fun preprocessCheckInLocation(): CheckInLocationResponse.CheckInLocation? {
        var location: CheckInLocationResponse.CheckInLocation? = null
        val preferenceUtils = PreferenceUtils.getInstance(this)
        if (currentLatitude != 0.0 && currentLongitude != 0.0) {
            preferenceUtils.setCurrentLocationLatitudeLongitude(currentLatitude, currentLongitude)
        }
        if (viewModel.mobileCheckInEnabled.get()) {
            anywhereLocation.apply {
                id = -1
                locationName = getString(R.string.work_from_anywhere)
                locationAddress = ""
                locationAddress2 = ""
                coordinate = ""
                city = ""
                state = ""
                country = ""
                pincode = ""

                latitude = currentLatitude
                longitude = currentLongitude

                val checkInLocationTypeId = preferenceUtils.getInt("check_in_location_type_id")
                type = CheckInLocationResponse.CheckInLocation.CheckInLocationType(
                    type = "Mobile_User_Other_Location",
                    id = checkInLocationTypeId
                )
            }
            location = anywhereLocation
            AppLogger.instance.logAttendance("CheckInActivity preprocessCheckInLocationForCheckIn() Location is anywhere $location")
        } else {
            location = checkInLocationAdapter.getSelectedLocation()
            AppLogger.instance.logAttendance("CheckInActivity preprocessCheckInLocationForCheckIn() checkInLocation $location")
        }
        return location
    }

    /**
     * Does nothing until both coordinates are non-zero. For a visit, only the visit's own check-in
     * location is measured against the current fix, and nothing happens if the visit has none.
     * Otherwise the view model fetches the list for these coordinates, and
     * checkInLocationsLiveData delivers it to the adapter.
     */
    private fun requestCheckInLocations() {
        AppLogger.instance.logAttendance("CheckInActivity requestCheckInLocations() mCurrentLatitude $currentLatitude :: mCurrentLongitude $currentLongitude")
        if (currentLatitude != 0.0 && currentLongitude != 0.0) {
            if (visit != null) {
                AppLogger.instance.logAttendance("CheckInActivity requestCheckInLocations() for visit")
                visit?.checkInLocation?.let { location ->
                    viewModel.calculateAndSetDistance(
                        CheckInLocationResponse(listOf(location)),
                        currentLatitude,
                        currentLongitude,
                        true
                    )
                }
            } else {
                AppLogger.instance.logAttendance("CheckInActivity requestCheckInLocations() for attendance getCheckInLocationsList")
                viewModel.getCheckInLocationsList(
                    currentLatitude, currentLongitude
                )
            }
        }
    }

    /**
     * Reads the visit, wires the list and observers, then starts the permission and location flow.
     * It must run after onCreate sets binding, because it uses binding.recyclerView.
     */
    private fun init() {
        intent?.extras?.apply {
            // From API 33 the typed getParcelable overload is used; older releases use the untyped
            // one.
            visit = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("bundle_visit", Visit::class.java)
            } else {
                getParcelable("bundle_visit")
            }
        }
        // When the screen is opened with extras, the notification that opened it is cancelled,
        // using id 200 when no id is given. For an attendance check-in with no positive visit id,
        // the screen finishes if the user is already checked in.
        intent.extras?.let {
            val notificationId = intent.getIntExtra("notification_Id", 200)
            NotificationHelper.getInstance(this).cancelNotification(notificationId)
            if (UserSession.isUserCheckedIn(this) && (visit?.visitId ?: 0) <= 0L) {
                finish()
            }
        }
        binding.recyclerView.apply {
            recycledViewPool.clear()
            itemAnimator = null
            adapter = checkInLocationAdapter
        }
        setDefaultObservable(viewModel)
        AppLogger.instance.logAttendance("CheckInActivity checkLocationPermissions()")
        val allowAutoCheckInEnable: Boolean = UserSession.getProfile()?.allowAutoCheckInEnable ?: false
        val allowAutoCheckOutEnable: Boolean = UserSession.getProfile()?.allowAutoCheckOutEnable ?: false
        val isLiveLocationTrackingAllowed: Boolean = UserSession.getProfile()?.isLiveLocationTrackingAllowed ?: false
        AppLogger.instance.logAttendance("CheckInActivity checkLocationPermissions() allowAutoCheckInEnable $allowAutoCheckInEnable :: allowAutoCheckOutEnable $allowAutoCheckOutEnable :: isLiveLocationTrackingAllowed $isLiveLocationTrackingAllowed")
        // When auto check-in, auto check-out or live tracking is allowed, background location is
        // needed as well. Foreground-and-background permission is requested if missing, and on API
        // 30 and up background permission alone is requested if only that is missing. Otherwise
        // only foreground permission is needed. Each request's answer arrives in
        // onRequestPermissionsResult, and only paths with permission already approved go straight
        // to getCheckInLocationData.
        if (allowAutoCheckInEnable || allowAutoCheckOutEnable || isLiveLocationTrackingAllowed) {
            if (!LocationPermissionUtil.foregroundAndBackgroundLocationPermissionApproved(this)) {
                AppLogger.instance.logAttendance("CheckInActivity checkLocationPermissions() requestForegroundAndBackgroundLocationPermissions")
                LocationPermissionUtil.requestForegroundAndBackgroundLocationPermissions(this)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !LocationPermissionUtil.backgroundLocationPermissionApproved(this)) {
                AppLogger.instance.logAttendance("CheckInActivity checkLocationPermissions() requestBackgroundLocationPermissions")
                LocationPermissionUtil.requestBackgroundLocationPermissions(this)
            } else {
                AppLogger.instance.logAttendance("CheckInActivity checkLocationPermissions() getCheckInLocationData")
                getCheckInLocationData()
            }
        } else {
            if (!LocationPermissionUtil.foregroundLocationPermissionApproved(this)) {
                AppLogger.instance.logAttendance("CheckInActivity requestForegroundLocationPermissions() requestForegroundLocationPermissions")
                LocationPermissionUtil.requestForegroundLocationPermissions(this)
            } else {
                AppLogger.instance.logAttendance("CheckInActivity checkLocationPermissions() getCheckInLocationData")
                getCheckInLocationData()
            }
        }

        // Categories are loaded only for attendance check-ins. onAddNewLocation and
        // onLocationSelected read them from checkInLocationCategoriesLiveData, and with a visit
        // nothing here loads them.
        if (visit == null) {
            viewModel.getCheckInLocationCategoryList()
        }
    }

    /**
     * A refresh turns work-from-anywhere off, so the adapter's selection is used again.
     */
    override fun onRefresh() {
        viewModel.mobileCheckInEnabled.set(false)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onAddHomeLocationClick(view: View) {
        AppLogger.instance.logAttendance("CheckInActivity onAddHomeLocationClick()")
        Intent(this, AddNewLocationActivity::class.java).apply {
            putExtra("is_for_home_location", true)
            putExtra("bundle_validate_location_range", true)
            homeLocationLauncher.launch(this)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onAddNewLocation(view: View) {
        AppLogger.instance.logAttendance("CheckInActivity onAddNewLocation()")
        val checkInLocationCategories = viewModel.checkInLocationCategoriesLiveData.value?.filter { data ->
            data.addLocation && !data.type.equals("Mobile_User_Home_Location", false) &&
                    !data.type.equals("Mobile_User_Other_Location", false)
        }?.distinctBy { data ->
            data.type
        }
        if (!checkInLocationCategories.isNullOrEmpty()) {
            Intent(this, AddNewLocationActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putParcelableArrayList(
                    "bundle_location_category",
                    checkInLocationCategories as? ArrayList<CheckInLocationResponse.CheckInLocation.CheckInLocationType>
                )
                putExtra("is_for_home_location", false)
                putExtra("bundle_validate_location_range", true)
                putExtras(bundle)
                addLocationLauncher.launch(this)
            }
        } else {
            showShortToast(getString(R.string.checkin_location_category_not_available_to_add_new_location))
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onCheckInCancel(view: View) {
        AppLogger.instance.logAttendance("CheckInActivity onCheckInCancel()")
        finish()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onCheckInProceed(view: View) {
        AppLogger.instance.logAttendance("CheckInActivity onCheckInProceed()")
        if (!isIntervalElapsed(2500L)) {
            return
        }
        viewModel.apply {
            // The photo counts as mandatory unless the policy explicitly says false, so a missing
            // profile, policy or flag also makes it mandatory. Only a recognition result of
            // exactly 1 passes.
            if (UserSession.getProfile()?.mobileCheckInPolicy?.checkInPhotoMandatory != false
                && faceRecognitionResult.get() != 1
            ) {
                AppLogger.instance.logAttendance("CheckInActivity onCheckInProceed() Face not recognized")
                showShortToast(getString(R.string.recognize_face_first))
                return
            }
            val location = checkInLocationAdapter.getSelectedLocation()
            // A missing selection is allowed only with work-from-anywhere on. In that case
            // location is null here, and distanceInMtr falls back to 0 for the range check below.
            if (location == null && !mobileCheckInEnabled.get()) {
                AppLogger.instance.logAttendance("CheckInActivity onCheckInProceed()  Location not selected")
                showShortToast(getString(R.string.select_checkin_address))
                return
            } else {
                AppLogger.instance.logAttendance("CheckInActivity onCheckInProceed() Selected location id ${location?.id} distance in mtr ${location?.distanceInMtr} :: coordinate Type ${location?.coordinateType} AnalyticsLogger.geoFencingRange ${AnalyticsLogger.geoFencingRange}")
                val polygonCoordinate = location?.polygonCoordinate
                // Polygon locations are checked by whether the current fix lies inside
                // polygonCoordinate. Every other location, including a polygon type with no
                // coordinates, is checked by distance.
                if (location?.coordinateType.equals("POLYGON", true)
                    && !polygonCoordinate.isNullOrEmpty()
                ) {
                    val isLocationWithinGeoFencing = CheckInOutUtils.isLocationInPolygon(
                        polygonCoordinate,
                        currentLatitude,
                        currentLongitude
                    )
                    if (!isLocationWithinGeoFencing) {
                        showShortToast(getString(R.string.check_in_range_alert))
                        return
                    }
                } else {
                    val distanceInMtr = location?.distanceInMtr ?: 0
                    // The global geoFencingRange applies unless the location is an OfficeLocation
                    // with its own range of at least 100, which then replaces it. For example,
                    // with a global range of 200, an office with range 150 rejects a check-in 180
                    // m away, while an office with range 80 keeps the 200 limit and accepts it.
                    var checkInOutRange = AnalyticsLogger.geoFencingRange
                    val geoFencingCheckInRange = location?.geoFencingCheckInRange ?: 0
                    if (location?.locationType == "OfficeLocation" && geoFencingCheckInRange >= 100) {
                        checkInOutRange = geoFencingCheckInRange
                    }
                    // A negative distance skips the range check.
                    if (distanceInMtr >= 0 && distanceInMtr > checkInOutRange) {
                        showShortToast(
                            String.format(
                                getString(R.string.checkin_range_alert),
                                checkInOutRange
                            )
                        )
                        return
                    }
                }
            }
            // An attendance check-in is refused and the screen closed if the user is already
            // checked in; a visit with a positive visitId may go ahead.
            if (UserSession.isUserCheckedIn(this@CheckInActivity) && (visit?.visitId ?: 0L) <= 0L) {
                AppLogger.instance.logAttendance("CheckInActivity onCheckInProceed() Already checked in")
                showShortToastResId(R.string.already_check_in)
                finish()
                return
            }
        }
        // The coroutine runs in lifecycleScope, so it is cancelled with the activity. When offline
        // attendance is allowed, the progress indicator is shown and
        // isInternetConnectedAndAvailable decides connectivity; otherwise isInternetConnected
        // decides.
        lifecycleScope.launch {
            val isInternet: Boolean
            if (UserSession.profile == null) {
                UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
            }
            val profile = UserSession.profile
            // Offline attendance counts as enabled when either the profile or its mobile check-in
            // policy sets the flag to true; a null flag counts as false.
            val isOfflineAttendanceEnabled = profile != null &&
                    (profile.isOfflineAttendanceAllowed == true ||
                            profile.mobileCheckInPolicy?.isOfflineAttendanceAllowed == true)
            AppLogger.instance.logAttendance("CheckInActivity onCheckInProceed() isOfflineAttendanceEnabled $isOfflineAttendanceEnabled")
            if (!isOfflineAttendanceEnabled) {
                isInternet = Utils.isInternetConnected(this@CheckInActivity)
            } else {
                viewModel.showProgress()
                isInternet = Utils.isInternetConnectedAndAvailable(this@CheckInActivity)
            }
            viewModel.hideProgress()
            AppLogger.instance.logAttendance("CheckInActivity onCheckInProceed() isInternet $isInternet")
            // With no connection, performOfflineCheckIn returns -1 when offline check-in does not
            // apply, and the no-internet toast is then shown.
            if (!isInternet) {
                AppLogger.instance.logAttendance("CheckInActivity onCheckInProceed() performOfflineCheckIn 1")
                if (performOfflineCheckIn() >= 0) {
                    AppLogger.instance.logAttendance("CheckInActivity onCheckInProceed() Offline attendance marked")
                } else {
                    showShortToast(getString(R.string.no_internet))
                }
            } else if ((visit?.visitId ?: 0L) > 0L) {
                AppLogger.instance.logAttendance("CheckInActivity onCheckInProceed() getCheckInOutDetailsForVisit")
                // For a visit, the server decides the next step: a result of -1 or 1 continues to
                // handleFeedbackForm, and any other value closes the screen. Errors are only
                // logged, and the screen stays open.
                CheckInOutUtils.getCheckInOutDetailsForVisit(
                    this@CheckInActivity, visit!!,
                    viewModel.progress, object : ApiCallback<Int>() {
                        override fun onSuccess(data: Int) {
                            AppLogger.instance.logAttendance("CheckInActivity onCheckInProceed() getCheckInOutDetailsForVisit onSuccess $data")
                            if (data == -1 || data == 1 /* check in */) {
                                handleFeedbackForm(this@CheckInActivity)
                            } else {
                                AppLogger.instance.logAttendance("CheckInActivity onCheckInProceed() getCheckInOutDetailsForVisit Already checked in with visit")
                                finish()
                            }
                        }

                        override fun onError(throwable: Throwable) {
                            AppLogger.instance.logAttendance("CheckInActivity onCheckInProceed() getCheckInOutDetailsForToday onError ${throwable.printStackTrace()}")
                        }
                    })
            } else {
                // Plain attendance path: the progress indicator is shown while the check-in status
                // is read. A user who is already checked in gets the indicator hidden, a
                // DataRefreshEvent posted on EventBus and the screen finished.
                viewModel.showProgress()
                val isUserCheckedIn = UserSession.isUserCheckedIn(this@CheckInActivity)
                AppLogger.instance.logAttendance("CheckInActivity onCheckInProceed() getCheckInOutDetailsForToday isUserCheckedIn $isUserCheckedIn")
                if (isUserCheckedIn) {
                    viewModel.hideProgress()
                    AppLogger.instance.logAttendance("CheckInActivity onCheckInProceed() getCheckInOutDetailsForToday MessageEvent.RefreshAttendance")
                    EventBus.getDefault().post(DataRefreshEvent())
                    finish()
                }
                handleFeedbackForm(this@CheckInActivity)
            }
        }
    }

    /**
     * Stores a check-in for later sending and marks the user as checked in locally. It returns -1
     * when offline attendance is off, when a visit is present, or when
     * Utils.isAttendanceSettingsChanged reports true, and 1 otherwise. The payload is built as an
     * OFFLINE::MANUAL request and saved with the location id, the location as JSON, the view
     * model's offline image path, the visit id or 0, and the feedback text.
     */
    private fun performOfflineCheckIn(): Int {
        AppLogger.instance.logAttendance("CheckInActivity performOfflineCheckIn()")
        var result = 1
        if (UserSession.profile == null) {
            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
        }
        val profile = UserSession.profile
        val isOfflineAttendanceEnabled = profile != null &&
                (profile.isOfflineAttendanceAllowed == true ||
                        profile.mobileCheckInPolicy?.isOfflineAttendanceAllowed == true)
        if (isOfflineAttendanceEnabled && visit == null) {
            val isAttendanceSettingsEnabled = Utils.isAttendanceSettingsChanged(this)
            AppLogger.instance.logAttendance("CheckInActivity performOfflineCheckIn() isAttendanceSettingsEnabled $isAttendanceSettingsEnabled")
            if (!isAttendanceSettingsEnabled) {
                val checkInLocation = preprocessCheckInLocation()
                checkInLocation?.let { location ->
                    val mobileCheckInEnabled = viewModel.mobileCheckInEnabled.get()
                    val feedbackForm: String = visit?.feedbackForm ?: this.feedbackForm
                    val checkInRequestPayload = CheckInOutUtils.getCheckInTransactionRequest(
                        this, location,
                        mobileCheckInEnabled, visit, true, "OFFLINE::MANUAL", feedbackForm
                    )
                    AppLogger.instance.logAttendance("CheckInActivity performOfflineCheckIn() checkInRequestPayload $checkInRequestPayload")
                    OfflineAttendanceRepository.saveTransaction(
                        1, checkInRequestPayload.toString(),
                        location.id.toInt(),
                        GsonBuilder().create().toJson(location), viewModel.offlineImagePath,
                        visit?.visitId ?: 0L, visit?.feedbackForm ?: this.feedbackForm
                    )
                    AppLogger.instance.logAttendance("CheckInActivity performOfflineCheckIn() OfflineAttendanceRepository.saveTransactionToDB successful")
                    // Local check-in state is updated right after the transaction is saved, with
                    // the same location and the current form ids and feedback text.
                    CheckInOutUtils.updateCheckInStatus(this, location, visit, true, checkInFormId, checkOutFormId, this.feedbackForm)
                }
            } else {
                result = -1
            }
        } else {
            result = -1
        }
        return result
    }

    @Suppress("UNUSED_PARAMETER")
    fun onClickingCamera(view: View) {
        AppLogger.instance.logCamera(" CheckInActivity onClickingCamera()")
        if (isIntervalElapsed(2500L)) {
            if (!Utils.isInternetConnected(this@CheckInActivity)) {
                if (UserSession.profile == null) {
                    UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
                }
                val profile = UserSession.profile
                val isOfflineAttendanceEnabled = profile != null &&
                        (profile.isOfflineAttendanceAllowed == true ||
                                profile.mobileCheckInPolicy?.isOfflineAttendanceAllowed == true)
                if (!isOfflineAttendanceEnabled) {
                    AppLogger.instance.logCamera(" CheckInActivity onClickingCamera() isInternetConnected false")
                    showShortToast(getString(R.string.no_internet))
                    return
                }
            }
            Intent(this, CameraActivity::class.java).apply {
                putExtra("action_type", "CheckIn")
                launchForResult(1001, this)
                AppLogger.instance.logCamera(" CheckInActivity onClickingCamera() startActivityForResult REQUEST_CAMERA")
            }
        }
    }

    /**
     * The binding must be set and given this activity and the view model before init runs, because
     * init attaches the adapter to binding.recyclerView and starts the location flow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.instance.logAttendance("CheckInActivity onCreate()")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_in)
        binding.apply {
            setActivity(this@CheckInActivity)
            setViewModel(this@CheckInActivity.viewModel)
        }
        init()
    }

    /**
     * Stops location updates and unregisters all four launchers before the base class tears down.
     */
    override fun onDestroy() {
        AppLogger.instance.logAttendance("CheckInActivity onDestroy() Location.endUpdates")
        easyWayLocation.endUpdates()
        feedbackFormLauncher.unregister()
        addLocationLauncher.unregister()
        homeLocationLauncher.unregister()
        settingsLauncher.unregister()
        super.onDestroy()
    }

    /**
     * LocationTracker delivers fixes here. A mock location closes the screen. Otherwise only a fix
     * with both coordinates non-zero is stored, saved to preferences and used to reload the list.
     * When isLastLocation is false, the tracker's updates end after this fix; when it is true,
     * they keep running.
     */
    override fun onLocationChanged(location: Location?, isLastLocation: Boolean) {
        AppLogger.instance.logAttendance("CheckInActivity currentLocation() isLastLocation $isLastLocation :: location $location")
        val latitude = location?.latitude
        val longitude = location?.longitude
        AppLogger.instance.logAttendance("CheckInActivity currentLocation() latitude $latitude :: longitude $longitude")
        if (Utils.isMockLocationEnabled(this, location)) {
            finish()
            return
        }
        if (latitude != null && latitude != 0.0 && longitude != null && longitude != 0.0) {
            currentLatitude = latitude
            currentLongitude = longitude
            PreferenceUtils.getInstance(this)
                .setCurrentLocationLatitudeLongitude(currentLatitude, currentLongitude)
            if (isLastLocation.not()) {
                AppLogger.instance.logAttendance("CheckInActivity currentLocation() Location.endUpdates")
                easyWayLocation.endUpdates()
            }
            requestCheckInLocations()
        }
    }

    /**
     * Handles a new intent for the screen while it is already running. It cancels the given
     * notification and takes the visit and the location_id extra, then gets a fresh fix and
     * recomputes distances for the items already in the list instead of reloading it.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        AppLogger.instance.logAttendance("CheckInActivity onNewIntent()")
        intent?.apply {
            val bundle = extras
            if (bundle != null) {
                val notificationId = bundle.getInt("notification_Id", 200)
                NotificationHelper.getInstance(this@CheckInActivity)
                    .cancelNotification(notificationId)
                // location_id is compared as a string with each item's id, and an absent extra
                // becomes an empty string.
                val locationId = bundle.getString("location_id") ?: ""
                visit = bundle.getParcelable("bundle_visit")
                AppLogger.instance.logAttendance("CheckInActivity onNewIntent() recheckCurrentLocation check-in locationId $locationId")
                viewModel.showProgress()
                easyWayLocation.recheckCurrentLocation(object : LocationCallback() {
                    override fun onLocationResult(locationResult: LocationResult) {
                        AppLogger.instance.logAttendance("CheckInActivity onNewIntent recheckCurrentLocation onLocationResult $locationResult")
                        // The callback unregisters at once, so only the first result is handled,
                        // even if its coordinate is 0.0.
                        easyWayLocation.removeRecheckCurrentLocationUpdate(this)

                        // Unlike getCheckInLocationData, this stores and saves the coordinates
                        // before the mock test, and a null fix is stored as 0.0.
                        for (location in locationResult.locations) {
                            currentLatitude = location?.latitude ?: 0.0
                            currentLongitude = location?.longitude ?: 0.0
                            PreferenceUtils.getInstance(this@CheckInActivity)
                                .setCurrentLocationLatitudeLongitude(
                                    currentLatitude, currentLongitude
                                )
                            AppLogger.instance.logAttendance("CheckInActivity onNewIntent() recheckCurrentLocation locationResult mCurrentLatitude $currentLatitude mCurrentLongitude $currentLongitude")
                            if (Utils.isMockLocationEnabled(this@CheckInActivity, location)) {
                                viewModel.hideProgress()
                                finish()
                                return
                            }
                            // Only the first reported location is used
                            break
                        }

                        checkInLocationAdapter.apply {
                            val latitude = currentLatitude
                            val longitude = currentLongitude
                            // The existing selection is cleared so that only the item matched
                            // below ends up selected.
                            clearSelection(false)
                            for (location in items) {
                                val distance = Utils.getDistanceFromLatLonInKm(
                                    latitude, longitude,
                                    location.latitude ?: 0.0, location.longitude ?: 0.0
                                )
                                if (distance.equals(0.0)) {
                                    location.distance = "0 km"
                                    location.distanceInMtr = 0
                                } else {
                                    location.distance = "$distance km away"
                                    location.distanceInMtr =
                                        (distance * 1000).roundToInt()
                                }
                                // Only the item whose id matches the notification's location_id is
                                // preselected, and only if it lies within
                                // AnalyticsLogger.geoFencingRange. With a range of 100, for
                                // example, an item 80 m away is selected and one 120 m away is
                                // not.
                                if ((location.id.toString() == locationId) && location.distanceInMtr >= 0 &&
                                    location.distanceInMtr <= AnalyticsLogger.geoFencingRange
                                ) {
                                    location.isSelected = true
                                }
                            }
                            // refreshItems redraws the list after distances and selection have
                            // been changed in place on the items.
                            refreshItems()
                        }
                    }
                })
            }
        }
    }

    /**
     * This and the lifecycle overrides below only log the event and delegate to the base class.
     */
    override fun onPause() {
        AppLogger.instance.logAttendance("CheckInActivity onPause()")
        super.onPause()
    }

    /**
     * An empty result or a denied first permission shows a dialog whose OK button uses
     * OpenAppSettingsListener. For request code 33, the second result must also be granted, so a
     * denied second entry shows the same dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when {
            grantResults.isEmpty() || grantResults[0] == PackageManager.PERMISSION_DENIED ||
                    (requestCode == 33 &&
                            grantResults[1] == PackageManager.PERMISSION_DENIED) -> {
                AppLogger.instance.logAttendance("CheckInActivity onRequestPermissionsResult() showAlertDialog")
                AlertUtils.showAlertDialog(
                    this, getString(R.string.permission_required),
                    getString(R.string.permission_foreground_location)
                ).setButton(
                    DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), OpenAppSettingsListener(this)
                )
            }
            else -> {
                // On a grant, the same profile flags as in init decide whether background
                // permission is still needed on API 30 and up. If so, it is requested and this
                // method returns, and the answer comes back here. Otherwise the location flow
                // starts.
                val allowAutoCheckInEnable: Boolean = UserSession.getProfile()?.allowAutoCheckInEnable ?: false
                val allowAutoCheckOutEnable: Boolean = UserSession.getProfile()?.allowAutoCheckOutEnable ?: false
                val isLiveLocationTrackingAllowed: Boolean = UserSession.getProfile()?.isLiveLocationTrackingAllowed ?: false
                if ((allowAutoCheckInEnable || allowAutoCheckOutEnable || isLiveLocationTrackingAllowed) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && !LocationPermissionUtil.backgroundLocationPermissionApproved(this)
                ) {
                    AppLogger.instance.logAttendance("CheckInActivity onRequestPermissionsResult() requestBackgroundLocationPermissions")
                    LocationPermissionUtil.requestBackgroundLocationPermissions(this@CheckInActivity)
                    return
                }
                AppLogger.instance.logAttendance("CheckInActivity onRequestPermissionsResult() getCheckInLocationData")
                getCheckInLocationData()
            }
        }
    }

    override fun onRestart() {
        AppLogger.instance.logAttendance("CheckInActivity onRestart()")
        super.onRestart()
    }

    override fun onResume() {
        AppLogger.instance.logAttendance("CheckInActivity onResume()")
        super.onResume()
    }

    override fun onStart() {
        AppLogger.instance.logAttendance("CheckInActivity onStart()")
        super.onStart()
    }

    override fun onStop() {
        AppLogger.instance.logAttendance("CheckInActivity onStop()")
        super.onStop()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onWorkFromAnyWhereClick(view: View) {
        AppLogger.instance.logAttendance("CheckInActivity onWorkFromAnyWhereClick()")
        viewModel.mobileCheckInEnabled.set(!viewModel.mobileCheckInEnabled.get())
        if (viewModel.mobileCheckInEnabled.get()) {
            checkInLocationAdapter.clearSelection(true)
        }
    }

    /**
     * Called by the adapter to edit a location. It opens AddNewLocationActivity with the same
     * category filter as onAddNewLocation, prefilled with the location's name and both address
     * lines, and the edited result comes back as request code 1006.
     */
    override fun onLocationSelected(checkInLocation: CheckInLocationResponse.CheckInLocation) {
        AppLogger.instance.logAttendance("CheckInActivity onEditOtherAddress()")
        val checkInLocationCategories = viewModel.checkInLocationCategoriesLiveData.value?.filter { data ->
            data.addLocation && !data.type.equals("Mobile_User_Home_Location", false) &&
                    !data.type.equals("Mobile_User_Other_Location", false)
        }?.distinctBy { data ->
            data.type
        }
        if (!checkInLocationCategories.isNullOrEmpty()) {
            Intent(this, AddNewLocationActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putParcelableArrayList(
                    "bundle_location_category",
                    checkInLocationCategories as? ArrayList<CheckInLocationResponse.CheckInLocation.CheckInLocationType>
                )
                bundle.putString("other_location_name", checkInLocation.locationName)
                bundle.putString("other_location_address", checkInLocation.locationAddress)
                bundle.putString("other_location_address2", checkInLocation.locationAddress2)
                putExtra("is_for_home_location", false)
                putExtra("bundle_validate_location_range", true)
                putExtras(bundle)
                addLocationLauncher.launch(this)
            }
        } else {
            showShortToast(getString(R.string.checkin_location_category_not_available_to_edit_location))
        }
    }
}
