/*
 * Adapts three unrelated callbacks (activity result, map loaded, pull-to-refresh) onto a single
 * object that holds a target `o` and a type code `n`, both fixed at construction. Only
 * `onActivityResult` reads `n`. It forwards the result to the matching activity with a fixed
 * request code. `onMapLoaded` and `onRefresh` ignore `n` and cast `o` straight to the fragment
 * they expect, so each instance only works for the callback its target type fits.
 */
package androidx.camera.camera2.internal;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.view.PreviewView;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.observers.LiveDataObserver;
import app.observers.LiveDataObserver3;
import observers.ObserverDispatcher;
import app.observers.ObserverDispatcher2;
import app.observers.SwitchingObserver;
import app.util.PermissionRationale;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.snackbar.Snackbar;
import com.velnetia.kca.R;
import com.velnetia.kca.utils.ScreenActionClickListener;
import com.velnetia.kca.view.addlocation.MapFragment;
import com.velnetia.kca.view.checkIn.ChangeObserverDispatcher;
import com.velnetia.kca.view.checkIn.CheckInActivity;
import com.velnetia.kca.view.leave.ApplyLeaveActivity;
import com.velnetia.kca.view.leave.LeavesFragment;

import java.util.Objects;

public final class o0 implements GoogleMap.OnMapLoadedCallback, ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Selects the branch in `onActivityResult`; types other than 6 and 7 fall through the switch
     * and do nothing.
     */
    public final int n;
    /**
     * Cast to a different class by each callback, so a mismatched target makes that callback throw
     * `ClassCastException`.
     */
    public final Object o;

    public o0(Object target, int type) {
        n = type;
        o = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Types 6 and 7 forward an activity result with a fixed request code. (Every other type was
        // the liveness library's camera permission result: see o0.java.txt.)
        switch (n) {
            // Type 6 hands the result intent and result code to the check-in activity under
            // request code 1004.
            case 6: {
                CheckInActivity activity = (CheckInActivity) o;
                ActivityResult activityResult = (ActivityResult) result;


                // Throws before the forward if the captured activity is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onResultReceived(activityResult.getData(), 1004, activityResult.getResultCode());
                break;
            }
            // Type 7 uses request code 1001 for the leave activity, so the receiver can tell this
            // result apart from other launches.
            case 7: {
                ApplyLeaveActivity activity = (ApplyLeaveActivity) o;
                ActivityResult activityResult = (ActivityResult) result;


                activity.onResultReceived(activityResult.getData(), 1001, activityResult.getResultCode());
                break;
            }
        }
    }

    @Override
    public final void onMapLoaded() {
        MapFragment fragment = (MapFragment) o;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Location tracking starts only after the map reports it has finished loading.
        fragment.getLocationHelper().startLocation();
    }

    @Override
    public final void onRefresh() {
        LeavesFragment fragment = (LeavesFragment) o;
        // A swipe-down reloads the leave balance, passing `true` to the view model.
        fragment.getViewModel().loadLeaveBalance(true);
    }

}
