/*
 * Reads the elevation overlay settings from a Context's theme once, at construction, into final
 * fields, together with the display density of the context's resources.
 */
package app.elevation;

import android.content.Context;

import com.velnetia.kca.R;

import p5.Checks;

import t6.ThemeUtils;

public final class ElevationOverlayConfig {
    /**
     * Math.round of 5.1000000000000005 gives 5, so this constant is 5.
     */
    public static final int DEFAULT_ELEVATION_STEP = (int) Math.round(5.1000000000000005d);
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float displayDensity;

    /**
     * Each theme lookup passes false or 0 as its third argument, and the three colors and the flag
     * are never reread after this.
     */
    public ElevationOverlayConfig(Context context) {
        this.overlayEnabled = ThemeUtils.getThemeBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = Checks.getThemeColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = Checks.getThemeColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = Checks.getThemeColor(context, R.attr.colorSurface, 0);
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }
}
