/*
 * Performs a one-time setup on an AddLocationHiltActivity once its context is available. The
 * host's injected flag prevents repeats, and the host's component must implement Startable so that
 * start() can be called on it.
 */
package app.observers;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velnetia.kca.view.addlocation.AddLocationActivity;

public final class AddLocationContextListener implements OnContextAvailableListener {

    public final AddLocationHiltActivity host;

    public AddLocationContextListener(AddLocationHiltActivity host) {
        this.host = host;
    }

    // Injects the host once, as soon as its context becomes available.
    @Override
    public final void onContextAvailable(Context context) {
        AddLocationHiltActivity host = this.host;
        if (!host.injected) {
            // Set before start() runs, so a repeated callback skips the whole block.
            host.injected = true;
            Startable component = (Startable) host.generatedComponent();
            AddLocationActivity activity = (AddLocationActivity) host;
            component.start();
        }
    }
}
