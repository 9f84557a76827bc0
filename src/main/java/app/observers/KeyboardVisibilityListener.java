/*
 * Detects the soft keyboard closing on AddNewLocationActivity during each global layout pass. If
 * the bottom sheet is expanded at that point, it leaves submit mode.
 */
package app.observers;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.view.addlocation.AddNewLocationActivity;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final AddNewLocationActivity activity;

   @Override
   public final void onGlobalLayout() {
      AddNewLocationActivity activity = this.activity;
      Rect r = new Rect();
      activity.binding.scrollView.getWindowVisibleDisplayFrame(r);
      int screenHeight = activity.binding.scrollView.getRootView().getHeight();
      // Height covered by the soft keyboard (or other system UI)
      int heightDiff = screenHeight - (r.bottom - r.top);
      AppLogger.instance.logDebug("global listener " + heightDiff + "  " + activity.bottomSheetBehavior.getState());
      // A 2000 px root with a visible frame from 0 to 1900 gives 100, which is below 300, so the
      // keyboard counts as closed; a 1200 px frame gives 800 and nothing changes.
      if (heightDiff < 300) {
         // Keyboard closed while the bottom sheet is expanded
         if (activity.bottomSheetBehavior.getState() == 3) {
            activity.setSubmitMode(false);
         }
      }
   }

   public KeyboardVisibilityListener(AddNewLocationActivity activity) {
      this.activity = activity;
   }
}
