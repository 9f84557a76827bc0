/*
 * Casts the host's component to AddNewLocationEntryPoint and passes the host, as an
 * AddNewLocationActivity, to inject(); the injected flag on the host stops a second run.
 */
package app.observers;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velnetia.kca.view.addlocation.AddNewLocationActivity;

public final class AddNewLocationContextListener implements OnContextAvailableListener {

    public final AddNewLocationHiltActivity host;

    public AddNewLocationContextListener(AddNewLocationHiltActivity host) {
        this.host = host;
    }

    // Injects the host once, as soon as its context becomes available.
    @Override
    public final void onContextAvailable(Context context) {
        AddNewLocationHiltActivity host = this.host;
        if (!host.injected) {
            // The flag is set first, so a repeated callback skips injection.
            host.injected = true;
            ((AddNewLocationEntryPoint) host.generatedComponent()).inject((AddNewLocationActivity) host);
        }
    }
}
