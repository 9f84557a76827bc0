// Stand-in for Play Core's in-app update factory (Play Core is not on Maven Central and there is no
// Play Store on this host). Only the member the app calls is here.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() { }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context);
    }
}
