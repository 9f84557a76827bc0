/*
 * Each event becomes one debug log line under the FirebaseAnalytics tag, with the current user id
 * and the bundle.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics (not served by Maven Central): keeps the user id and
 * properties in memory and writes events to logcat; nothing is sent anywhere.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final java.util.Map<String, String> userProperties = new java.util.HashMap<>();
    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", name + " user=" + userId + " " + params);
    }
}
