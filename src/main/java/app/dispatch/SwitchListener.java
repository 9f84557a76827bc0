/*
 * One object implements three callback interfaces (task failure, activity result and swipe
 * refresh), and the int kind fixed at construction chooses which branch each callback runs and
 * what type target is cast to. Callers create it with a target and kind, then register it as
 * whichever listener they need. Each branch casts target to the type that branch expects, so a
 * kind paired with a target of another type throws ClassCastException when the callback fires.
 */
package app.dispatch;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.velnetia.kca.background.location.LocationUpdateServiceStartWorkManager;
import com.velnetia.kca.location.LocationTracker;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.view.addlocation.MapFragment;
import com.velnetia.kca.view.base.BaseFragment;
import com.velnetia.kca.view.exceptions.ExceptionsActivity;
import com.velnetia.kca.view.inbox.MyInboxActivity;
import com.velnetia.kca.view.profile.MyLocationsFragment;
import com.velnetia.kca.viewmodel.inbox.MyInboxVM;
import com.velnetia.kca.viewmodel.profile.MyLocationsFragmentVM;

import java.util.Timer;

import timers.MyLocationsTimerTask;

// Shared callback; kind selects which handler body runs for the given target.
public final class SwitchListener implements OnFailureListener, ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Kinds checked are 6 in onActivityResult, 7 in onRefresh, and 3 and 4 in onFailure; any other
     * value falls to each method's default branch.
     */
    public final int kind;
    /**
     * Only read by the callbacks, which cast it according to kind.
     */
    public final Object target;

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.kind) {
            case 6: {
                BaseFragment fragment = (BaseFragment) this.target;
                // The request code comes from the fragment itself because ActivityResult carries
                // only the result code and data.
                fragment.handleActivityResult(result.getData(), fragment.getRequestCode(), result.getResultCode());
                return;
            }
            default: {
                MyInboxActivity activity = (MyInboxActivity) this.target;
                // Only RESULT_OK triggers a refresh; every other outcome is ignored.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    MyInboxVM.refreshShiftRequests(activity.getViewModel(), false);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onRefresh() {
        int kind = this.kind;
        // Acts as a flag that is 1 only for kind 7: kind 7 reloads exceptions, while any other
        // kind, such as 2, takes the locations path.
        int handlesExceptions = 1;
        if (kind != 7) {
            handlesExceptions = 0;
        }
        if (handlesExceptions != 0) {
            ExceptionsActivity activity = (ExceptionsActivity) this.target;
            activity.getViewModel().loadExceptions(true);
            return;
        }
        MyLocationsFragment fragment = (MyLocationsFragment) this.target;
        MyLocationsFragmentVM viewModel = fragment.getMViewModel();
        // The list reload is delayed 500 ms and runs on the Timer's own background thread, not the
        // thread that delivered the refresh callback.
        new Timer("getMyLocationsList").schedule(new MyLocationsTimerTask(viewModel), 500L);
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 3: {
                Context context = (Context) this.target;
                LocationUpdateServiceStartWorkManager.WorkStopper workStopper = LocationUpdateServiceStartWorkManager.WorkStopper;
                AppLogger appLogger = AppLogger.instance;
                exception.getMessage();
                return;
            }
            case 4: {
                LocationTracker locationHelper = (LocationTracker) this.target;
                int unset = LocationTracker.Companion.getUnset();
                AppLogger appLogger = AppLogger.instance;
                appLogger.logAttendance("a" + " checkLocationSetting() addOnFailureListener");
                // Only a resolvable settings failure leads to further action; any other exception
                // ends after the log entry above.
                if (exception instanceof ResolvableApiException) {
                    try {
                        StringBuilder sb2 = new StringBuilder("a");
                        sb2.append(" requestDirectLocationOnLocationSettingsError()");
                        appLogger.logAttendance(sb2.toString());
                        // Updates are started before the resolution is launched, whether or not a
                        // dialog can be shown.
                        locationHelper.beginUpdates();
                        Context context = locationHelper.getContext();
                        // startIntentSenderForResult needs an Activity, so with any other context
                        // nothing is shown; request code 5 marks the answer in that Activity's
                        // onActivityResult.
                        if (context instanceof Activity) {
                            ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                            PendingIntent pendingIntent = resolvableApiException.getResolution();
                            if (pendingIntent != null) {
                                ((Activity) context).startIntentSenderForResult(pendingIntent.getIntentSender(), 5, null, 0, 0, 0);
                            }
                        }
                        return;
                    } catch (IntentSender.SendIntentException sendException) {
                        // A failed send is printed and not rethrown, so the caller never sees it.
                        sendException.printStackTrace();
                        return;
                    }
                }
                return;
            }
            default: {
                MapFragment fragment = (MapFragment) this.target;
                // Only ApiException failures are logged, but navigation happens after every
                // failure type.
                if (exception instanceof ApiException) {
                    AppLogger.instance.logInfo("Place not found: " + exception.getMessage());
                }
                fragment.navigateToLocationDetails();
                return;
            }
        }
    }

    /**
     * Takes target first and kind second.
     */
    public SwitchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
