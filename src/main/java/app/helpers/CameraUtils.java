package app.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.util.Size;
import android.widget.TextView;

import androidx.camera.core.impl.k_2;

import app.codec.ArgSpec;

import compat.DrawableLoader;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class CameraUtils {

    /**
     * A fresh ArgSpec is built from source_size on every call; the map argument does not affect
     * the returned value.
     */
    public static ArgSpec wrapMap(HashMap map, int source_size) {
        Collections.unmodifiableMap(new HashMap<String, String>(map));
        return new ArgSpec(source_size);
    }

    public static void setThemedTextColor(Context context, Resources res, int colorResId, TextView tv) {
        Resources.Theme theme = context.getTheme();
        tv.setTextColor(DrawableLoader.getColor(res, colorResId, theme));
    }

    /**
     * The field number is written before the value, so a reader must take them in the same order.
     * A null value throws NullPointerException when it is unboxed.
     */
    public static void writeFloatParcel(Parcel out, int field, Float value) {
        out.writeInt(field);
        out.writeFloat(value);
    }

    public static void writeLongParcel(Parcel out, int field, Long value) {
        out.writeInt(field);
        out.writeLong(value);
    }

    public static int readIntOption(k_2 camConfig) {
        return (Integer) camConfig.e(k_2.g, -1);
    }

    public static Size readSizeOption(k_2 camConfig) {
        return camConfig.e(k_2.i, null);
    }

    public static Size readMaxSize(k_2 camConfig) {
        return camConfig.e(k_2.j, null);
    }

    public static List readListOption(k_2 camConfig) {
        return camConfig.e(k_2.k, null);
    }

    public static int readIntValue(k_2 camConfig) {
        return (Integer) camConfig.a(k_2.e);
    }

    public static Size readSizeFallback(k_2 camConfig) {
        return camConfig.e(k_2.h, null);
    }

    /**
     * The result is unboxed to int, so a null here would throw NullPointerException.
     */
    public static int readIntOrDefault(k_2 camConfig, int rotationDegrees) {
        return (Integer) camConfig.e(k_2.f, rotationDegrees);
    }

    public static boolean hasOption(k_2 camConfig) {
        return camConfig.c(k_2.e);
    }

    /**
     * The multiplication happens before the division, so precision is kept until the final
     * truncation. For example, 7, 3, 2, 1 gives 21 / 2 + 1 = 11. The product a * b can overflow
     * int.
     */
    public static int scaleAndOffset(int a, int b, int c, int d) {
        return (a * b) / c + d;
    }
}
