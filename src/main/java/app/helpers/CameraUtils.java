/*
 * Static helpers that apply a theme-resolved color to a TextView, write an int field id followed
 * by a float or long into a Parcel, and compute an integer scale-then-offset.
 */
package app.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;


public final class CameraUtils {

    public static void setThemedTextColor(Context context, Resources res, int colorResId, TextView tv) {
        Resources.Theme theme = context.getTheme();
        tv.setTextColor(ResourcesCompat.getColor(res, colorResId, theme));
    }

    /**
     * A reader must take an int and then a float, in that order; a null value throws
     * NullPointerException when it is unboxed.
     */
    public static void writeFloatParcel(Parcel out, int field, Float value) {
        out.writeInt(field);
        out.writeFloat(value);
    }

    public static void writeLongParcel(Parcel out, int field, Long value) {
        out.writeInt(field);
        out.writeLong(value);
    }

    public static int scaleAndOffset(int a, int b, int c, int d) {
        // The multiply happens before the truncating division, so (7, 3, 2, 1) gives 21 / 2 = 10,
        // plus 1, which is 11; a c of zero throws ArithmeticException.
        return (a * b) / c + d;
    }
}
