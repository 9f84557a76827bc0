/*
 * Routes many unrelated asynchronous callbacks through one class: each instance pairs a target
 * object with an integer kind, and whichever listener interface is invoked casts target to the
 * type that kind selects and runs that branch. Kind numbers are read separately by each method, so
 * 4 means an inbox response in accept but a camera permission result in onActivityResult. A target
 * that does not match the kind for the method actually called fails with ClassCastException.
 * Branches mostly hide the target's progress indicator, update its live data or observable fields,
 * post EventBus events, show toasts, or start location updates, while onFailure and onMapLongClick
 * ignore kind entirely.
 */
package com.velnetia.kca.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velnetia.kca.R;
import com.velnetia.kca.camerax.fragments.PermissionsFragment;
import com.velnetia.kca.model.exceptions.ExceptionsResponse;
import com.velnetia.kca.model.login.LoginResponse;
import com.velnetia.kca.model.myInbox.MyInboxException;
import com.velnetia.kca.model.request.MyRequest;
import com.velnetia.kca.model.request.MyRequestsResponse;
import com.velnetia.kca.model.setting.NotificationResponse;
import com.velnetia.kca.network.utils.ResponseModel;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.view.addlocation.MapFragment;
import com.velnetia.kca.view.attendance.AttendanceDetailsActivity;
import com.velnetia.kca.view.checkIn.CheckInActivity;
import com.velnetia.kca.view.journeyplans.MapPlanVisitsActivity;
import com.velnetia.kca.view.team.MyTeamDayViewDetailActivity;
import com.velnetia.kca.view.team.MyTeamMapFragment;
import com.velnetia.kca.viewmodel.attendance.AttendanceDetailsVM;
import com.velnetia.kca.viewmodel.inbox.MyInboxApproveRejectExceptionVM;
import com.velnetia.kca.viewmodel.inbox.MyInboxVM;
import com.velnetia.kca.viewmodel.journeyplans.AddVisitVM;
import com.velnetia.kca.viewmodel.leave.LeavesFragmentVM;
import com.velnetia.kca.viewmodel.login.ForgetPasswordFragmentVM;
import com.velnetia.kca.viewmodel.request.MyRequestsFragmentVM;
import com.velnetia.kca.viewmodel.setting.NotificationSettingsVM;
import com.velnetia.kca.viewmodel.team.MyTeamDayViewFragmentVM;

import app.attendance2.OfflineAttendanceEntity;
import app.model.DataRefreshEvent;
import app.model.StringPair;
import app.callbacks2.ExceptionDetailViewModel;
import app.image.BitmapUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;

import androidx.navigation.fragment.NavHostFragment;
import analytics.AnalyticsLogger;
import com.velnetia.kca.camerax.fragments.PermissionsFragmentDirections;


/**
 * Shared callback implementation; {@code kind} selects which captured callback body runs
 * against {@code target}.
 */
public final class CallbackDispatcher implements Consumer, OnFailureListener, ActivityResultCallback,
        GoogleMap.OnMapLongClickListener, GoogleMap.OnMapLoadedCallback {
    /**
     * Selects the branch in accept, onActivityResult and onMapLoaded; a value with no case falls
     * to that method's default branch, whose target type differs per method.
     */
    public final int kind;
    /**
     * Receiver of the callback; its runtime type must match what the chosen kind casts it to, or
     * the call throws ClassCastException.
     */
    public final Object target;

    /**
     * Arguments come target first, kind second, the reverse of the field order.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 0, 1, 2, 5, 6 and the default receive a Throwable; kinds 3, 4, 8 and 9 receive a
        // ResponseModel and kind 7 a LoginResponse.
        switch (this.kind) {
            case 0:
                // Handling of the failed request for the offline attendance record is handed
                // entirely to CheckInOutUtils.
                CheckInOutUtils.handleRequestError((OfflineAttendanceEntity) this.target, (Throwable) obj);
                return;
            case 1:
                AttendanceDetailsVM attendanceVM = (AttendanceDetailsVM) this.target;
                Throwable attendanceError = (Throwable) obj;
                // Progress is hidden first, then the error is logged and a generic
                // something-went-wrong toast is shown in the view model's application context.
                attendanceVM.hideProgress();
                AppLogger.INSTANCE.logException(attendanceError);
                ToastUtils attendanceToastUtils = ToastUtils.INSTANCE;
                Application attendanceApplication = attendanceVM.getContext();
                attendanceToastUtils.showToastShort(attendanceApplication, attendanceApplication.getString(R.string.something_went_wrong));
                return;
            case 2:
                ExceptionDetailViewModel exceptionDetailVM = (ExceptionDetailViewModel) this.target;
                Throwable exceptionDetailError = (Throwable) obj;
                // Only the progress indicator is hidden; no toast is shown for this failure.
                exceptionDetailVM.hideProgress();
                exceptionDetailError.getLocalizedMessage();
                return;
            case 3:
                MyInboxApproveRejectExceptionVM approveRejectVM = (MyInboxApproveRejectExceptionVM) this.target;
                ResponseModel approveRejectResponse = (ResponseModel) obj;
                // Any exception inside this block, such as a null status or a missing selected
                // item, is logged and swallowed, so neither the events nor the dialog fire.
                try {
                    approveRejectVM.hideProgress();
                    // Success is a case-sensitive string match on the response status; any other
                    // value, including null, goes to the error toast.
                    if (Objects.equals(approveRejectResponse.getStatus().getResponseStatus(), "Success")) {
                        EventBus eventBus = EventBus.getDefault();
                        MyInboxException forSortKey = approveRejectVM.selectedItem;
                        // The sort key tells listeners which inbox row to update; it is null when
                        // nothing is selected.
                        String sortKey = forSortKey != null ? forSortKey.getSortKey() : null;
                        MyInboxException forEId = approveRejectVM.selectedItem;
                        if (forEId != null) {
                            forEId.getEId();
                        }
                        MyInboxException forId = approveRejectVM.selectedItem;
                        Long id = forId != null ? forId.getId() : null;
                        // A null id, which also results when no item is selected, throws here and
                        // is caught below, so the success events are skipped.
                        Objects.requireNonNull(id);
                        id.longValue();
                        MyInboxException forStatus = approveRejectVM.selectedItem;
                        // The clear approves the request: the inbox row takes that status.
                        forStatus.setStatus(ExceptionsResponse.ExceptionStatus.Approved.name());
                        // Listeners first get the row's sort key paired with its new status, for
                        // example (key, "Approved"), then a DataRefreshEvent; the dialog event is
                        // set last.
                        eventBus.post(new StringPair(sortKey, forStatus != null ? forStatus.getStatus() : null));
                        EventBus.getDefault().post(new DataRefreshEvent());
                        approveRejectVM.dialogEvent.setValue(Boolean.TRUE);
                    } else {
                        ToastUtils toastUtils = ToastUtils.INSTANCE;
                        Application application = approveRejectVM.context;
                        ResponseModel.Error error = approveRejectResponse.getStatus().getError();
                        String toastMessage;
                        // Falls back to the generic string when the status carries no error or
                        // that error has no message.
                        if (error == null || (toastMessage = error.getMessage()) == null) {
                            toastMessage = approveRejectVM.context.getString(R.string.something_went_wrong);
                        }
                        toastUtils.showToastShort(application, toastMessage);
                    }
                    return;
                } catch (Exception e) {
                    AppLogger.INSTANCE.logException(e);
                    return;
                }
            case 4:
                MyInboxVM viewModel = (MyInboxVM) this.target;
                ResponseModel inboxResponse = (ResponseModel) obj;
                try {
                    // hideProgress runs in the finally block, so it happens on success, failure
                    // and exception alike.
                    if (Objects.equals(inboxResponse.getStatus().getResponseStatus(), "Success")) {
                        // The body is cast to String; a non-string body throws and lands in the
                        // catch, which shows the generic toast instead.
                        String str = (String) inboxResponse.getResponse();
                        if (str != null) {
                            ToastUtils.INSTANCE.showToastShort(viewModel.context, str);
                        }
                        MyInboxVM.refreshShiftRequests(viewModel, false);
                    } else {
                        ToastUtils inboxToastUtils = ToastUtils.INSTANCE;
                        Application inboxApplication = viewModel.context;
                        // Here the error is read from the response itself rather than from its
                        // status as in kind 3, and a null message goes straight to the toast.
                        ResponseModel.Error inboxError = inboxResponse.getError();
                        String errorMessage = null;
                        if (inboxError != null) {
                            errorMessage = inboxError.getMessage();
                        }
                        inboxToastUtils.showToastShort(inboxApplication, errorMessage);
                    }
                    return;
                } catch (Exception e) {
                    AppLogger.INSTANCE.logException(e);
                    ToastUtils errorToastUtils = ToastUtils.INSTANCE;
                    Context context = viewModel.context;
                    errorToastUtils.showToastShort(context, context.getString(R.string.something_went_wrong));
                    return;
                } finally {
                    viewModel.hideProgress();
                }
            case 5:
                AddVisitVM addVisitVM = (AddVisitVM) this.target;
                Throwable addVisitError = (Throwable) obj;
                // Only the progress indicator is hidden; the error is neither logged nor shown.
                addVisitVM.hideProgress();
                return;
            case 6:
                LeavesFragmentVM leavesVM = (LeavesFragmentVM) this.target;
                Throwable leavesError = (Throwable) obj;
                leavesVM.hideProgress();
                AppLogger.INSTANCE.logException(leavesError);
                ToastUtils leavesToastUtils = ToastUtils.INSTANCE;
                // Same handling as kind 1, except the application is read from the view model's
                // context field.
                Application leavesApplication = leavesVM.context;
                leavesToastUtils.showToastShort(leavesApplication, leavesApplication.getString(R.string.something_went_wrong));
                return;
            case 7:
                ForgetPasswordFragmentVM forgetPasswordVM = (ForgetPasswordFragmentVM) this.target;
                LoginResponse loginResponse = (LoginResponse) obj;
                try {
                    // Objects.equals against TRUE treats a null success flag as failure; only a
                    // true flag sets errorLiveData.
                    if (Objects.equals(loginResponse.getSuccess(), Boolean.TRUE)) {
                        forgetPasswordVM.errorLiveData.setValue(Boolean.TRUE);
                    }
                    String message = loginResponse.getMessage();
                    // The server message, or an empty string when it is null, is sent as a command
                    // on both success and failure.
                    forgetPasswordVM.sendCommand(message != null ? message : "");
                    forgetPasswordVM.hideProgress();
                    return;
                } catch (Exception e) {
                    AppLogger.INSTANCE.logException(e);
                    return;
                }
            case 8:
                MyRequestsFragmentVM requestsVM = (MyRequestsFragmentVM) this.target;
                ResponseModel requestsResponse = (ResponseModel) obj;
                // A failed status leaves the current request list untouched, while a successful
                // response with a null body sets the list to null.
                try {
                    if (Objects.equals(requestsResponse.getStatus().getResponseStatus(), "Success")) {
                        MutableLiveData<List<MyRequest>> requestsLiveData = requestsVM.getMyRequests();
                        MyRequestsResponse myRequestsResponse = (MyRequestsResponse) requestsResponse.getResponse();
                        requestsLiveData.setValue(myRequestsResponse != null ? myRequestsResponse.getRequests() : null);
                    }
                } catch (Exception e) {
                    AppLogger.INSTANCE.logException(e);
                }
                // Sits outside the try, so progress is hidden even when reading the response
                // throws.
                requestsVM.hideProgress();
                return;
            case 9:
                NotificationSettingsVM notificationVM = (NotificationSettingsVM) this.target;
                ResponseModel notificationModel = (ResponseModel) obj;
                // Progress is hidden before the status check; this branch has no catch, so a null
                // status makes accept itself throw.
                notificationVM.hideProgress();
                // Flags are copied only on success and only from a non-null body; a failed
                // response leaves all three settings as they were.
                if (Objects.equals(notificationModel.getStatus().getResponseStatus(), "Success")) {
                    NotificationResponse emailResponse = (NotificationResponse) notificationModel.getResponse();
                    if (emailResponse != null) {
                        notificationVM.getPushEnabled().set(emailResponse.getEmailNotification());
                    }
                    NotificationResponse appResponse = (NotificationResponse) notificationModel.getResponse();
                    if (appResponse != null) {
                        notificationVM.getEmailEnabled().set(appResponse.getAppNotification());
                    }
                    NotificationResponse smsResponse = (NotificationResponse) notificationModel.getResponse();
                    if (smsResponse != null) {
                        notificationVM.getSmsEnabled().set(smsResponse.getSmsNotification());
                    }
                    return;
                }
                return;
            default:
                // Any kind other than 0 to 9 lands here and treats the target as the team day-view
                // view model.
                MyTeamDayViewFragmentVM dayViewVM = (MyTeamDayViewFragmentVM) this.target;
                Throwable dayViewError = (Throwable) obj;
                dayViewVM.hideProgress();
                ToastUtils dayViewToastUtils = ToastUtils.INSTANCE;
                Application dayViewApplication = dayViewVM.getContext();
                dayViewToastUtils.showToastShort(dayViewApplication, dayViewApplication.getString(R.string.something_went_wrong));
                // Employees are set to null after the toast, so observers see no data rather than
                // the previous list.
                dayViewVM.getEmployeesLiveData().setValue(null);
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // Ignores kind and target: every failure is only logged at debug level with the exception
        // message.
        AppLogger.INSTANCE.logDebug("LocationUpdateService registerActivityTransition addOnFailureListener " + exc.getMessage());
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Kind 4 expects a permission map and kind 6 an ActivityResult; every other kind is
        // treated as the check-in result.
        switch (this.kind) {
            case 4:
                PermissionsFragment permissionsFragment = (PermissionsFragment) this.target;
                Map<String, Boolean> permissions = (Map) obj;
                // Starts true and is cleared by any entry that is false or null, so an empty map
                // counts as all granted and still navigates.
                boolean allGranted = true;
                for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
                    // Every entry is logged, even after a denial has already been seen.
                    AppLogger.INSTANCE.logCamera(" requestMultiplePermissions " + entry.getKey() + " = " + entry.getValue());
                    if (!Boolean.TRUE.equals(entry.getValue())) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    // Navigation to the camera happens only when all were granted; a denial leaves
                    // the fragment in place with no message.
                    NavHostFragment.findNavController(permissionsFragment).navigate(R.id.action_permissions_to_camera, PermissionsFragmentDirections.Companion.actionPermissionsToCamera().getArguments());
                }
                return;
            case 6:
                AttendanceDetailsActivity attendanceActivity = (AttendanceDetailsActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                // Any result but RESULT_OK, including a cancel, triggers no reload.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // The employee id is stored as an int with 0 as default and widened to long
                    // for the request.
                    long empId = PreferenceUtils.Companion.getInstance(attendanceActivity).getInt("emp_id", 0);
                    // The selected date is run through changeDateFormat with the dd/MM/yyyy
                    // pattern before the applied shift change details are reloaded.
                    String changeDateFormat = TimeManager.INSTANCE.changeDateFormat("dd/MM/yyyy", attendanceActivity.selectedDate);
                    attendanceActivity.getViewModel().getAppliedShiftChangeDetails(empId, changeDateFormat);
                    return;
                }
                return;
            default:
                CheckInActivity checkInActivity = (CheckInActivity) this.target;
                ActivityResult checkInResult = (ActivityResult) obj;
                // The result is forwarded with the fixed request code 1006, together with its data
                // and result code, whatever that code is.
                checkInActivity.onResultReceived(checkInResult.getData(), 1006, checkInResult.getResultCode());
                return;
        }
    }

    @Override
    public final void onMapLongClick(LatLng latLng) {
        // Ignores kind; the target must be a MapFragment.
        MapFragment mapFragment = (MapFragment) this.target;
        try {
            GoogleMap googleMap = mapFragment.googleMap;
            // Before the map is available the long press does nothing.
            if (googleMap != null) {
                boolean outOfRange;
                if (mapFragment.lastLocation != null) {
                    Location pickedLocation = new Location("");
                    pickedLocation.setLatitude(latLng.latitude);
                    pickedLocation.setLongitude(latLng.longitude);
                    Location lastLocation = mapFragment.lastLocation;
                    Objects.requireNonNull(lastLocation);
                    // distanceTo returns metres, so a press 350 m from the last fix counts as out
                    // of range and one 250 m away does not.
                    outOfRange = pickedLocation.distanceTo(lastLocation) > 300.0f;
                } else {
                    // Without a known current location every pick counts as out of range
                    outOfRange = true;
                }
                if (outOfRange) {
                    ToastUtils toastUtils = ToastUtils.INSTANCE;
                    Context requireContext = mapFragment.requireContext();
                    // The toast formats AnalyticsLogger.mapRange into the map_range string; that
                    // value is read separately from the 300 m threshold above.
                    String string = mapFragment.getString(R.string.map_range);
                    String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(AnalyticsLogger.mapRange)}, 1));
                    toastUtils.showToastShort(requireContext, format);
                    return;
                }
                Marker marker = mapFragment.currentMarker;
                if (marker != null) {
                    // The previous marker is removed first, so only the newest pick keeps a
                    // marker.
                    marker.remove();
                }
                Context markerContext = mapFragment.requireContext();
                Marker addedMarker = null;
                try {
                    addedMarker = googleMap.addMarker(new MarkerOptions().position(latLng)
                            .title(mapFragment.getString(R.string.selected_address)));
                    Bitmap markerBitmap = BitmapUtils.BitmapLoader.drawableToBitmap(markerContext);
                    // The custom icon is applied only when both the bitmap and the marker exist;
                    // otherwise the default marker stays.
                    if (!(markerBitmap == null || addedMarker == null)) {
                        addedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(markerBitmap)));
                    }
                } catch (Exception e) {
                    AppLogger.INSTANCE.logException(e);
                }
                // If addMarker threw, currentMarker becomes null yet the location below is still
                // selected.
                mapFragment.currentMarker = addedMarker;
                mapFragment.setSelectedLocation(latLng.latitude, latLng.longitude);
                // Marks the selection as a manual pick rather than the current location.
                mapFragment.getViewModel().isCurrentLocation().set(false);
            }
        } catch (Exception e) {
            // Any other exception after the cast is logged and the press is dropped.
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public final void onMapLoaded() {
        // Only kinds 8 and 9 have their own branches; any other kind treats the target as the team
        // map fragment.
        switch (this.kind) {
            case 8:
                MapPlanVisitsActivity planVisitsActivity = (MapPlanVisitsActivity) this.target;
                planVisitsActivity.setActive(true);
                // Markers are drawn here only when getHasMap is false, while location updates
                // start in either case.
                if (!planVisitsActivity.getHasMap()) {
                    planVisitsActivity.updateMarkers();
                }
                planVisitsActivity.getMEasyWayLocation().beginUpdates();
                return;
            case 9:
                MyTeamDayViewDetailActivity dayViewActivity = (MyTeamDayViewDetailActivity) this.target;
                // The map is flagged ready before location updates start and tracking data loads.
                dayViewActivity.setMapReady(true);
                dayViewActivity.getMEasyWayLocation().beginUpdates();
                dayViewActivity.loadTrackingData();
                return;
            default:
                MyTeamMapFragment teamMapFragment = (MyTeamMapFragment) this.target;
                // Location updates start before the team locations are requested from the view
                // model.
                teamMapFragment.getLocationHelper().beginUpdates();
                teamMapFragment.getViewModel().getMyTeamsLocation();
                return;
        }
    }
}
