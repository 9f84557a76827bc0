/*
 * Acts as an RxJava Consumer that takes an emitted throwable and logs its message at debug level,
 * prefixed with the messaging service's simple class name. It also holds static helpers for
 * reading a preference string and for concatenation. Both shared instances run the same accept
 * logic.
 */
package app.helpers;

import com.velnetia.kca.CAttendanceApplication;
import com.velnetia.kca.firebase.fcm.AppFirebaseMessagingService;
import com.velnetia.kca.utils.PreferenceUtils;
import com.velnetia.kca.utils.logger.AppLogger;

import io.reactivex.functions.Consumer;

public final class FirebaseCallbacks implements Consumer {

    public static final FirebaseCallbacks errorHandler = new FirebaseCallbacks();

    public static final FirebaseCallbacks sessionRegistrar = new FirebaseCallbacks();

    /**
     * Gets the preference store from the application context and reads the key, falling back to ""
     * when the key is absent.
     */
    public static String getPreferenceString(final CAttendanceApplication.Companion companion, final PreferenceUtils.Companion companion2, final String s) {
        return companion2.getInstance(companion.getContext()).getString(s, "");
    }

    public static String concatWithInt(String str, int i) {
        return str + i;
    }

    @Override
    public void accept(Object o) {
        // Every item passed in must be a Throwable; any other type throws ClassCastException here.
        Throwable th = (Throwable) o;
        String tag = AppFirebaseMessagingService.class.getSimpleName();
        AppLogger.instance.logDebug(AppFirebaseMessagingService.class.getSimpleName() + " error " + th.getMessage());
    }

    /**
     * Returns the builder instead of a String, so a caller can keep appending before calling
     * toString.
     */
    public static StringBuilder concatTwo(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder concatThree(String str, String str2, String str3) {
        return new StringBuilder().append(str).append(str2).append(str3);
    }
}
