/*
 * Gives callers shared click listeners that do nothing: index selects a branch in onClick, but
 * both the 0 branch and the default branch are empty.
 */
package inbox;

import android.view.View;

import com.velnetia.kca.view.inbox.MyInboxActivity;
import com.velnetia.kca.view.inbox.MyInboxExceptionDetailsActivity;

// Consumes clicks without taking any action.
public final class NoOpClickListener implements View.OnClickListener {

    public final int index;

    /**
     * These shared instances hold no per-view state, so one object can serve any number of views.
     */
    public static final NoOpClickListener instanceForInbox = new NoOpClickListener(0);
    public static final NoOpClickListener instanceForException = new NoOpClickListener(1);

    public NoOpClickListener(int i) {
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0: {
                break;
            }
            default:
        }
    }
}
