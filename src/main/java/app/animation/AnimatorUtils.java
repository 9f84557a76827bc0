/*
 * Thin static wrapper forwarding an auto-cancel flag to an ObjectAnimator.
 */
package app.animation;

import android.animation.ObjectAnimator;

public final class AnimatorUtils {
    public static void setAutoCancel(ObjectAnimator objectAnimator, boolean z) {
        objectAnimator.setAutoCancel(z);
    }
}
