/*
 * Injects the view-visit activity once its context is available, casting the owner's component to
 * ViewVisitEntryPoint.
 */
package app.ui.adapter2;

import android.content.Context;

import com.velnetia.kca.view.journeyplans.ViewVisitActivity;

public final class ViewVisitInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final ViewVisitHiltActivity owner;

    public ViewVisitInjectListener(ViewVisitHiltActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        ViewVisitHiltActivity owner = this.owner;
        // Setting the flag before injecting keeps injection to once per instance, even if the
        // callback fires again.
        if (!owner.injected) {
            owner.injected = true;
            // Throws ClassCastException if the component does not implement ViewVisitEntryPoint.
            ViewVisitEntryPoint entryPoint = (ViewVisitEntryPoint) owner.generatedComponent();
            ViewVisitActivity activity = (ViewVisitActivity) owner;
            entryPoint.injectViewVisitActivity();
        }
    }
}
