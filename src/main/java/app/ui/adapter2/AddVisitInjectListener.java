/*
 * Injects the add-visit activity once its context is available, casting the owner's component to
 * AddVisitEntryPoint.
 */
package app.ui.adapter2;

import android.content.Context;

import com.velnetia.kca.view.journeyplans.AddVisitActivity;

public final class AddVisitInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final AddVisitHiltActivity owner;

    public AddVisitInjectListener(AddVisitHiltActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        AddVisitHiltActivity owner = this.owner;
        // Setting the flag before injecting keeps injection to once per instance, even if the
        // callback fires again.
        if (!owner.injected) {
            owner.injected = true;
            // Throws ClassCastException if the component does not implement AddVisitEntryPoint.
            AddVisitEntryPoint entryPoint = (AddVisitEntryPoint) owner.generatedComponent();
            AddVisitActivity activity = (AddVisitActivity) owner;
            entryPoint.injectAddVisitActivity();
        }
    }
}
