/*
 * Static helpers of two sorts: StringBuilder shortcuts and typed readers for options held in an
 * impl.r_2 config. Each reader calls config.e with a fixed option key and a default. The default
 * is null except in f, which passes 0, and h, which passes Boolean.FALSE.
 */
package androidx.camera.core;

import android.util.Range;

import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.SessionConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class u1 {
    /**
     * Returns the builder's whole contents, including text appended before this call, and the
     * builder keeps the added strings.
     */
    public static String i(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * Copies the map first, so later changes to hashMap do not show in the returned read-only
     * view; a null map throws NullPointerException.
     */
    public static Map j(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap<>(hashMap));
    }

    /**
     * Appends in argument order and returns nothing, so the caller reads the builder itself.
     */
    public static void k(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    public static q_2 a(androidx.camera.core.impl.r_2 config) {
        return config.e(androidx.camera.core.impl.r_2.q, null);
    }

    public static CaptureConfig.a b(androidx.camera.core.impl.r_2 config) {
        return config.e(androidx.camera.core.impl.r_2.o, null);
    }

    public static CaptureConfig c(androidx.camera.core.impl.r_2 config) {
        return config.e(androidx.camera.core.impl.r_2.m, null);
    }

    public static SessionConfig d(androidx.camera.core.impl.r_2 config) {
        return config.e(androidx.camera.core.impl.r_2.l, null);
    }

    public static SessionConfig.c_2 e(androidx.camera.core.impl.r_2 config) {
        return config.e(androidx.camera.core.impl.r_2.n, null);
    }

    public static int f(androidx.camera.core.impl.r_2 config) {
        // The result is unboxed, so the stored option has to be an Integer.
        return (Integer) config.e(androidx.camera.core.impl.r_2.p, 0);
    }

    public static Range g(androidx.camera.core.impl.r_2 config) {
        return config.e(androidx.camera.core.impl.r_2.r, null);
    }

    public static boolean h(androidx.camera.core.impl.r_2 config) {
        return (Boolean) config.e(androidx.camera.core.impl.r_2.s, Boolean.FALSE);
    }
}
