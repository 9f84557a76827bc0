package app.observers;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.velnetia.kca.view.addlocation.LocationSavedFragment;

/**
 * Stateless, so one shared instance serves every dialog.
 */
public final class LocationSavedKeyListener implements DialogInterface.OnKeyListener {
    public static final LocationSavedKeyListener INSTANCE = new LocationSavedKeyListener();

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Returning true consumes the back key on both press and release, so back cannot dismiss
        // the dialog, while all other keys pass through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
