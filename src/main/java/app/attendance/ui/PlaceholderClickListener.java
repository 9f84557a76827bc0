/*
 * Click listener whose taps do nothing for either kind, since both switch branches return at once.
 * Two shared instances, kind 0 and kind 1, are created once when the class loads and can be passed
 * anywhere a listener is required.
 */
package app.attendance.ui;

import android.view.View;

import com.velnetia.kca.view.attendance.AttendanceDetailsActivity;
import com.velnetia.kca.view.inbox.MyInboxLeaveDetailsActivity;

public final class PlaceholderClickListener implements View.OnClickListener
{
    public final int kind;
    
    public static final PlaceholderClickListener attendanceInstance;
    public static final PlaceholderClickListener inboxInstance;
    
    public PlaceholderClickListener(int kind) {
        this.kind = kind;
    }
    
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                return;
            }
            default: {
                return;
            }
        }
    }
    
    static {
        attendanceInstance = new PlaceholderClickListener(0);
        inboxInstance = new PlaceholderClickListener(1);
    }
}
