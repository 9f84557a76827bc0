// Stand-in for Play Core's in-app update manager (Play Core is not on Maven Central and there is no
// Play Store on this host): the store always answers "no update", so no update flow ever starts and
// no install state ever changes. Only the members the app calls are here.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Listeners are dropped without being stored, and completeUpdate returns an already successful
 * task without installing anything.
 */
public class AppUpdateManager {
    /** UpdateAvailability.UPDATE_NOT_AVAILABLE */
    private static final int UPDATE_NOT_AVAILABLE = 1;

    AppUpdateManager(Context context) { }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(UPDATE_NOT_AVAILABLE));
    }

    /** Returns whether a flow was started: never, as no update is available. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        return false;
    }

    public void registerListener(InstallStateUpdatedListener listener) { }

    public void unregisterListener(InstallStateUpdatedListener listener) { }

    public Task<Void> completeUpdate() {
        return Tasks.forResult(null);
    }
}
