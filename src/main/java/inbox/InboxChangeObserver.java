/*
 * Observer for the inbox activity. Type 0 goes back on any change. Other types, on a true value,
 * reset the toolbar search and refresh the tab styles and the empty state.
 */
package inbox;

import android.view.View;

import androidx.lifecycle.Observer;

import com.velnetia.kca.view.inbox.MyInboxActivity;

public final class InboxChangeObserver implements Observer {
    public final int type;
    public final MyInboxActivity activity;

    public InboxChangeObserver(MyInboxActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object changed) {
        switch (type){
            case 0:{
                activity.onBackPressed();
                break;
            }
            default:{
                // Values for non-zero types must be Boolean; a null or a value of another type
                // throws on the cast or unboxing, and false does nothing.
                if ((Boolean) changed) {
                    // The search bar loses its clear icon on the shift tab.
                    this.activity.getViewModel().toolbar.setShowClear(false);
                    this.activity.getViewModel().toolbar.clearSearch();
                    this.activity.getViewModel().toolbar.getClearVisibility().set(View.GONE);
                    this.activity.updateTabStyles(3);
                    this.activity.updateEmptyState(-1);
                }
            }
        }
    }

}
