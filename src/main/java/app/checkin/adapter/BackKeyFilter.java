/*
 * Shared dialog key listener that reports the back key as handled and lets every other key
 * through.
 */
package app.checkin.adapter;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.velnetia.kca.view.checkIn.CheckInOutSuccessFragment;

public final class BackKeyFilter implements DialogInterface.OnKeyListener {
    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    public static final BackKeyFilter INSTANCE = new BackKeyFilter();

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Consumes the back key.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
