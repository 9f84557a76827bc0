/*
 * Shows a bottom sheet that confirms a user's check-out, collects the device location and then
 * either opens a feedback form or submits the check-out. Location updates start in onCreateView
 * and again on every onResume, and each usable fix is kept in currentLatitude/currentLongitude and
 * written to preferences. When the view model's confirmCheckOut fires, onCheckOutConfirmed
 * launches proceedCheckOutConfirmationDialog, which can lead to handleFeedbackForm and then
 * performCheckOut. performCheckOut passes the view model's progress and checkOutResult to
 * CheckInOutUtils.performUserCheckOut, and a true checkOutResult closes the sheet. The visit and
 * last check-in time come in as arguments and are read only in onViewCreated.
 */
package com.velnetia.kca.view.checkIn

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.camera2.internal.CallbackDispatcher2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.location.LocationTracker
import com.velnetia.kca.location.LocationUpdateListener
import com.velnetia.kca.model.checkin.CheckInLocationResponse.CheckInLocation
import com.velnetia.kca.model.form.FeedbackFormType
import com.velnetia.kca.model.journeyplans.Visit
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.CheckInOutUtils
import com.velnetia.kca.utils.LocationPermissionUtil
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.form.FeedbackFormActivity
import analytics.AnalyticsLogger
import app.binding.ConfirmDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.checkin.viewmodel.ElapsedTimeViewModel
import app.checkin.viewmodel.ElapsedTimeViewModelFactory

class CheckOutConfirmationFragment : BottomSheetDialogFragment(), LocationUpdateListener {

    /**
     * Assigned in onCreateView; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ConfirmDialogBinding
    /**
     * Filled from arguments in onViewCreated; a visitId above 0 switches both the form choice and
     * the confirmation flow to the visit-based path.
     */
    var visit: Visit? = null
    /**
     * When non-null, getCheckOutLocation returns this object instead of rebuilding one from
     * preferences; isOutOfRange fills it with a work-from-anywhere location.
     */
    var checkInLocation: CheckInLocation? = null

    /**
     * Starts at the AnalyticsLogger defaults and changes only when onLocationChanged gets a fix
     * whose coordinates are both non-zero.
     */
    var currentLatitude = AnalyticsLogger.DEFAULT_LATITUDE
    var currentLongitude = AnalyticsLogger.DEFAULT_LONGITUDE

    /**
     * Lazy because requireContext needs an attached fragment; the fragment passes itself as
     * listener, so fixes arrive in onLocationChanged.
     */
    val easyWayLocation by lazy { LocationTracker(requireContext(), this) }
    val viewModel by viewModels<ElapsedTimeViewModel> {
        ElapsedTimeViewModelFactory(requireActivity().application)
    }
    /**
     * Passed as-is to the online check-out call and used as the fallback feedback value when
     * saving an offline transaction.
     */
    var feedbackForm = ""
    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is started; results go to CallbackDispatcher2 built with this fragment and 0.
     */
    val feedbackLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CallbackDispatcher2(this, 0)
    )

    companion object {
        // The check-in time is stored only with a visit; with a null visit the bundle stays empty
        // and onViewCreated hands "" to the view model.
        fun newInstance(visit: Visit?, lastVisitCheckInTime: String): CheckOutConfirmationFragment {
            val fragment = CheckOutConfirmationFragment()
            val bundle = Bundle()
            if (visit != null) {
                bundle.putParcelable("bundle_visit", visit)
                bundle.putString("bundle_date", lastVisitCheckInTime)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Picks the check-out feedback form from the visit's location type or, without a visit, from
     * preferences, then launches it or checks out at once when no form id is set.
     */
    fun handleFeedbackForm() {
        AppLogger.logAttendance("CheckOutConfirmationFragment handleFeedbackForm()")
        // Reloads the profile from preferences when the session has lost it, so the policy form
        // ids can be read.
        if (UserSession.profile == null) {
            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
        }
        val mobileCheckInPolicy = UserSession.profile?.mobileCheckInPolicy
        var locationTypeId = 0
        val formId: Long
        val formType: String
        // A missing visit or a visitId of 0 or less takes the preference-based branch below.
        if ((visit?.visitId ?: 0L) > 0L) {
            val locationType = visit?.checkInLocation?.type
            if (locationType != null) {
                locationTypeId = locationType.id
            }
            // A type with id 0 or below still sets locationTypeId but falls through to the office
            // form. Example: type id 0 gives wfoCheckOutFormId and WFO_OUT with locationTypeId 0.
            if (locationType != null && locationType.id > 0) {
                when (locationType.type) {
                    "Mobile_User_Home_Location" -> {
                        formId = mobileCheckInPolicy?.wfhCheckOutFormId ?: 0L
                        formType = FeedbackFormType.WFH_OUT.typeName
                    }
                    "Mobile_User_Other_Location" -> {
                        formId = mobileCheckInPolicy?.wffCheckOutFormId ?: 0L
                        formType = FeedbackFormType.WFF_OUT.typeName
                    }
                    else -> {
                        formId = visit?.checkInLocation?.type?.checkOutFormId ?: 0L
                        formType = FeedbackFormType.CHECKINLOCATION_OUT.name
                    }
                }
            } else {
                formId = mobileCheckInPolicy?.wfoCheckOutFormId ?: 0L
                formType = FeedbackFormType.WFO_OUT.typeName
            }
        } else {
            // Without a visit the form id comes from the "check_out_form_id" preference and no
            // form type or location type is sent.
            formId = PreferenceUtils.getInstance(requireContext()).getLong("check_out_form_id")
            formType = ""
            locationTypeId = 0
        }
        AppLogger.logAttendance("CheckOutConfirmationFragment handleFeedbackForm() startActivityForResult FeedbackFormActivity formId $formId :: formType $formType :: locationTypeId $locationTypeId")
        // Example: a policy with no check-out form gives formId 0, so performCheckOut runs
        // directly with no form screen.
        if (formId > 0L) {
            AppLogger.logAttendance("CheckOutConfirmationFragment handleFeedbackForm() FeedbackFormActivity.createIntent")
            feedbackLauncher.launch(
                FeedbackFormActivity.newIntent(requireContext(), formId, formType, locationTypeId)
            )
        } else {
            AppLogger.logAttendance("CheckOutConfirmationFragment handleFeedbackForm() performCheckOut")
            performCheckOut()
        }
    }

    /**
     * dismiss can throw when the fragment's state is already saved or it is detached; the
     * exception is printed so callbacks that close the sheet keep running.
     */
    fun dismissSafely() {
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from both onCreateView and onResume, so turning GPS off while away closes the sheet
     * on return.
     */
    fun requestLocation() {
        if (LocationPermissionUtil.isGpsProviderEnabled(requireContext())) {
            AppLogger.logAttendance("CheckOutConfirmationFragment onCheckInOut() startLocation")
            easyWayLocation.startLocation()
        } else {
            ToastUtils.showToastShort(requireContext(), getString(R.string.gps_enable_alert_msg))
            dismissSafely()
        }
    }

    /**
     * Example: an empty stored "check_in_location_id" becomes "-1", giving a location with id -1
     * built from the stored name, address and check-in coordinates.
     */
    fun getCheckOutLocation(): CheckInLocation {
        val checkInLocation: CheckInLocation? = checkInLocation
        if (checkInLocation == null) {
            val appPrefs = PreferenceUtils.getInstance(requireContext())
            var locationId = appPrefs.getString("check_in_location_id", "-1")
            if (locationId.isEmpty()) {
                locationId = "-1"
            }
            val locationName = appPrefs.getString("check_in_location_name")
            val locationAddress = appPrefs.getString("check_in_location_address")
            val checkInLatitude = appPrefs.getDouble("check_in_latitude")
            val checkInLongitude = appPrefs.getDouble("check_in_longitude")

            return CheckInLocation(
                id = locationId.toLong(),
                locationName = locationName,
                locationAddress = locationAddress,
                latitude = checkInLatitude,
                longitude = checkInLongitude
            )
        }
        return checkInLocation
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Opens the sheet fully expanded
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            // The lookup by the Material sheet id can return null, in which case the sheet keeps
            // its default state.
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottomsheet_check_out_confirm,
            container, false
        )
        // The view model is bound before location is requested so the layout can show its progress
        // and elapsed time.
        mBinding.setModel(viewModel)
        requestLocation()
        return mBinding.root
    }

    override fun onDestroyView() {
        AppLogger.logAttendance("CheckOutConfirmationFragment onDestroyView() Location.endUpdates")
        // Stops updates before the view goes away so the tracker stops calling onLocationChanged
        // for a destroyed view.
        easyWayLocation.endUpdates()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        requestLocation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read here rather than in onCreate, so visit is null until the view exists.
        arguments?.let {
            visit = it.getParcelable("bundle_visit")
            viewModel.setLastVisitCheckInTime(it.getString("bundle_date") ?: "")
        }
        setObservers()
    }

    private fun setObservers() {
        // Only true closes the sheet; false or null leave it open.
        viewModel.checkOutResult.observe(viewLifecycleOwner) { isCheckedOut ->
            if (isCheckedOut == true) {
                dismissSafely()
            }
        }
        viewModel.confirmCheckOut.observe(viewLifecycleOwner) { onCheckOutConfirmed() }
        viewModel.addOtherTimeEvent.observe(viewLifecycleOwner) { dismissSafely() }
    }

    /** The sheet's confirm button (also camera ObserverDispatcher case 2). */
    fun onCheckOutConfirmed() {
        // Does nothing once detached; the coroutine runs in lifecycleScope because the
        // confirmation flow suspends, and it is cancelled when the fragment is destroyed.
        context?.let { context ->
            lifecycleScope.launch {
                proceedCheckOutConfirmationDialog(context)
            }
        }
    }

    override fun onLocationChanged(location: Location?, isLastLocation: Boolean) {
        AppLogger.logAttendance("CheckOutConfirmationFragment currentLocation() isLastLocation $isLastLocation :: location $location :: latitude ${location?.latitude} :: longitude ${location?.longitude}")
        // requireContext throws when detached; updates are stopped and the sheet closed instead of
        // using the fix.
        try {
            requireContext()
        } catch (e: Exception) {
            AppLogger.logAttendance("CheckOutConfirmationFragment requireContext is null ${e.message}")
            easyWayLocation.endUpdates()
            dismissSafely()
            return
        }
        // A mocked fix stops updates and closes the sheet without storing the coordinates.
        if (Utils.isMockLocationEnabled(requireContext(), location)) {
            AppLogger.logAttendance("CheckOutConfirmationFragment currentLocation() isMockLocationEnabled true endUpdates")
            easyWayLocation.endUpdates()
            dismissSafely()
            return
        }
        // A fresh fix (not the last-known one) ends updates, while a last-known fix leaves them
        // running so a live fix can follow.
        if (!isLastLocation) {
            AppLogger.logAttendance("CheckOutConfirmationFragment currentLocation() isLastLocation true endUpdates")
            easyWayLocation.endUpdates()
        }
        val latitude = location?.latitude ?: 0.0
        val longitude = location?.longitude ?: 0.0
        // 0.0 means no fix, and one zero coordinate drops the whole fix. Example: 12.9, 0.0 leaves
        // the previous coordinates in place.
        if (latitude != 0.0 && longitude != 0.0) {
            currentLatitude = latitude
            currentLongitude = longitude
            PreferenceUtils.getInstance(requireContext())
                .setCurrentLocationLatitudeLongitude(currentLatitude, currentLongitude)
        }
    }

    /**
     * Submits the online check-out only when the session says the user is checked in; any failure
     * closes the sheet.
     */
    fun performCheckOut() {
        try {
            AppLogger.logAttendance("CheckOutConfirmationFragment performCheckOut()")
            var activityContext: Context? = null
            try {
                activityContext = requireActivity()
            } catch (e: Exception) {
                dismissSafely()
            }
            // A detaching or removed fragment returns here without closing the sheet.
            if (isDetached || isRemoving) {
                AppLogger.logAttendance("CheckOutConfirmationFragment performCheckOut() isDetached || isRemoving")
                return
            }
            try {
                val isUserCheckedIn = UserSession.isUserCheckedIn(activityContext!!)
                AppLogger.logAttendance("CheckOutConfirmationFragment performCheckOut() isUserCheckedIn $isUserCheckedIn")
                if (isUserCheckedIn) {
                    // getCheckOutLocation runs inside the coroutine, so it sees any
                    // work-from-anywhere location that isOutOfRange set earlier.
                    lifecycleScope.launch(Dispatchers.Main) {
                        AppLogger.logAttendance("CheckOutConfirmationFragment performCheckOut() performUserCheckOut")
                        val checkOutLocation = getCheckOutLocation()
                        AppLogger.logAttendance("CheckOutConfirmationFragment performCheckOut() checkOutLocation $checkOutLocation")
                        CheckInOutUtils.performUserCheckOut(
                            activityContext,
                            viewModel.progress,
                            checkOutLocation,
                            viewModel.checkOutResult,
                            visit,
                            transactionWay = "ONLINE::MANUAL",
                            feedbackForm = feedbackForm
                        )
                    }
                } else {
                    dismissSafely()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                dismissSafely()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dismissSafely()
        }
    }
}
