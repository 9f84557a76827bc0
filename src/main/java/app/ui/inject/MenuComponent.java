/*
 * Component contract whose single method injects into a given MenuActivity.
 */
package app.ui.inject;

import com.velnetia.kca.view.more.MenuActivity;

public interface MenuComponent {
    void inject(MenuActivity activity);
}
