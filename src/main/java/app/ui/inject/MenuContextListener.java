/*
 * Performs the menu activity's one-time injection on context availability, passing the activity
 * itself to the component.
 */
package app.ui.inject;

import android.content.Context;

import com.velnetia.kca.view.more.MenuActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MenuContextListener implements OnContextAvailableListener {
    public final MenuHiltBase activity;

    public MenuContextListener(MenuHiltBase menuHiltBase
    ) {
        this.activity = menuHiltBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        MenuHiltBase menuHiltBase = this.activity;
        if (!menuHiltBase.injected) {
            // The flag is set first, so the inject call below runs at most once per activity even
            // if the callback repeats.
            menuHiltBase.injected = true;
            ((MenuComponent) menuHiltBase.generatedComponent()).inject((MenuActivity) menuHiltBase);
        }
    }
}
