/*
 * Holds ordered arrays of custom view attribute ids, a one-entry camera permission array, and a
 * recursive delete. Each attribute array is read by position, so reordering one changes which
 * attribute each index refers to. deleteRecursively walks a directory depth-first. It removes each
 * subdirectory's contents before the subdirectory itself, and its boolean result reports whether
 * every attempted delete succeeded.
 */
package app.views;

import com.velnetia.kca.R;
import com.velnetia.kca.utils.logger.AppLogger;

import java.io.File;

/**
 * App helpers; the R8-merged library members (jsoup, Glide, CardView, Play services, Firebase) were
 * left to the real libraries.
 */
public class AppHelpers {

    public static final int[] CircleImageView = {R.attr.civ_border_color, R.attr.civ_border_overlay, R.attr.civ_border_width, R.attr.civ_circle_background_color};
    public static final int[] CustomCalendar = {R.attr.selectedDateBackground, R.attr.selectorColor, R.attr.textColorNormal, R.attr.textColorSelected};
    public static final int[] CustomHeader = {R.attr.headerBackgroundColor, R.attr.headerTextColor, R.attr.headerTextColorSelected, R.attr.monthBackgroundColorSelected, R.attr.monthTextColor, R.attr.monthTextColorDisabled, R.attr.monthTextColorSelected, R.attr.yearTextColor, R.attr.yearTextColorSelected};
    /**
     * NeumorphTheme, NeumorphTheme_Card and NeumorphTheme_Chip list the same thirteen ids in the
     * same order, so a given index means the same attribute in all three.
     */
    public static final int[] NeumorphTheme = {R.attr.neumorph_backgroundColor, R.attr.neumorph_inset, R.attr.neumorph_insetBottom, R.attr.neumorph_insetEnd, R.attr.neumorph_insetStart, R.attr.neumorph_insetTop, R.attr.neumorph_shadowColorDark, R.attr.neumorph_shadowColorLight, R.attr.neumorph_shadowElevation, R.attr.neumorph_shapeAppearance, R.attr.neumorph_shapeType, R.attr.neumorph_strokeColor, R.attr.neumorph_strokeWidth};
    public static final int[] NeumorphTheme_Card = {R.attr.neumorph_backgroundColor, R.attr.neumorph_inset, R.attr.neumorph_insetBottom, R.attr.neumorph_insetEnd, R.attr.neumorph_insetStart, R.attr.neumorph_insetTop, R.attr.neumorph_shadowColorDark, R.attr.neumorph_shadowColorLight, R.attr.neumorph_shadowElevation, R.attr.neumorph_shapeAppearance, R.attr.neumorph_shapeType, R.attr.neumorph_strokeColor, R.attr.neumorph_strokeWidth};
    public static final int[] NeumorphTheme_Chip = {R.attr.neumorph_backgroundColor, R.attr.neumorph_inset, R.attr.neumorph_insetBottom, R.attr.neumorph_insetEnd, R.attr.neumorph_insetStart, R.attr.neumorph_insetTop, R.attr.neumorph_shadowColorDark, R.attr.neumorph_shadowColorLight, R.attr.neumorph_shadowElevation, R.attr.neumorph_shapeAppearance, R.attr.neumorph_shapeType, R.attr.neumorph_strokeColor, R.attr.neumorph_strokeWidth};
    public static final int[] NeumorphTheme_Shape = {R.attr.neumorph_shapeAppearance};
    public static final int[] NeumorphTheme_ShapeAppearance = {R.attr.neumorph_cornerFamily, R.attr.neumorph_cornerSize};
    public static final int[] SlidingButton = {R.attr.sliding_button_background, R.attr.sliding_button_height, R.attr.sliding_button_icon, R.attr.sliding_button_icon_tint, R.attr.sliding_button_marginBottom, R.attr.sliding_button_marginEnd, R.attr.sliding_button_marginStart, R.attr.sliding_button_marginTop, R.attr.sliding_button_paddingBottom, R.attr.sliding_button_paddingEnd, R.attr.sliding_button_paddingStart, R.attr.sliding_button_paddingTop, R.attr.sliding_button_width, R.attr.sliding_corner_radius, R.attr.sliding_enabledTextAlpha, R.attr.sliding_icon_scaleType, R.attr.sliding_showTrack, R.attr.sliding_text, R.attr.sliding_text_background, R.attr.sliding_text_color, R.attr.sliding_text_fontFamily, R.attr.sliding_text_paddingBottom, R.attr.sliding_text_paddingEnd, R.attr.sliding_text_paddingStart, R.attr.sliding_text_paddingTop, R.attr.sliding_text_size, R.attr.sliding_text_textStyle, R.attr.sliding_trackBackground, R.attr.sliding_trackBackgroundTint, R.attr.sliding_trackExtendTo, R.attr.swipe_text};
    public static final String[] CAMERA_PERMS = {"android.permission.CAMERA"};

    /**
     * Removes everything under file but never deletes file itself. For example, with dir/a.txt and
     * dir/sub/b.txt it recurses into sub, deletes b.txt, then deletes sub and a.txt in listFiles
     * order, and returns true.
     */
    public static final boolean deleteRecursively(File file) {
        boolean success = true;
        try {
            if (file.exists()) {
                File[] listFiles = file.listFiles();
                // listFiles returns null for a plain file or an unreadable directory, so such an
                // argument deletes nothing and the method returns true.
                if (listFiles != null) {
                    for (File file2 : listFiles) {
                        // A subdirectory is emptied first because File.delete cannot remove a
                        // non-empty directory; the &= keeps any earlier failure.
                        if (file2.exists() && file2.isDirectory()) {
                            success &= deleteRecursively(file2);
                        }
                        // The exists check skips entries that are already gone, so they do not
                        // count as failures.
                        if (file2.exists() && !file2.delete()) {
                            AppLogger logger = AppLogger.instance;
                            StringBuilder sb = new StringBuilder();
                            sb.append("Failed to delete ");
                            sb.append(file2);
                            String msg = sb.toString();
                            kotlin.jvm.internal.Intrinsics.checkNotNull(msg, "msg");
                            // A failed delete marks the whole call as failed, but the loop
                            // continues, so later siblings are still tried.
                            success = false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception, such as a SecurityException from a file check, stops the walk and is
            // logged. The result keeps the value it had at that point, so it can still be true.
            AppLogger.instance.logCrash(e);
        }
        return success;
    }
}
