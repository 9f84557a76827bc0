// Stand-in for Play Core's update information (Play Core is not on Maven Central): what the
// stand-in store answers about this app. Only the members the app calls are here.
package com.google.android.play.core.appupdate;

/**
 * isUpdateTypeAllowed ignores the type it is given: any type counts as allowed exactly when
 * availability is 2.
 */
public class AppUpdateInfo {
    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    /** 1 = not available, 2 = available, 3 = an update already in progress. */
    public int updateAvailability() {
        return updateAvailability;
    }

    /** 0 = flexible, 1 = immediate; allowed only while an update is available. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability == 2;
    }
}
