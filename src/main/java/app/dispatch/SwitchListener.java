package app.dispatch;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.view.addlocation.MapFragment;
import com.velnetia.kca.view.exceptions.ExceptionsActivity;
import com.velnetia.kca.view.inbox.MyInboxActivity;
import com.velnetia.kca.viewmodel.inbox.MyInboxVM;

// Shared callback: MyInboxActivity's shift-details result, ExceptionsActivity's pull to refresh (kind 7)
// and MapFragment's place-fetch failure (kind 5); the target is the screen.
public final class SwitchListener implements OnFailureListener, ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onActivityResult(ActivityResult result) {
        MyInboxActivity activity = (MyInboxActivity) this.target;
        int initialPage = MyInboxActivity.INITIAL_PAGE;
        // Only a value of -1 triggers a refresh; every other outcome is ignored.
        if (result.getResultCode() == -1) {
            MyInboxVM.refreshShiftRequests(activity.getViewModel(), false);
        }
    }

    @Override
    public final void onRefresh() {
        ExceptionsActivity activity = (ExceptionsActivity) this.target;
        int defaultValue = ExceptionsActivity.DEFAULT_VALUE2;
        activity.getViewModel().loadExceptions(true);
    }

    @Override
    public final void onFailure(Exception exception) {
        MapFragment fragment = (MapFragment) this.target;
        if (exception instanceof ApiException) {
            AppLogger.instance.logInfo("Place not found: " + exception.getMessage());
        }
        // Navigation happens for every failure; an ApiException only adds a log line
        // first.
        fragment.navigateToLocationDetails();
    }

    public SwitchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
