/*
 * Runs injection for the add-plan activity when its context becomes available, through the owner's
 * Hilt component cast to ChainStep.
 */
package app.ui.adapter2;

import android.content.Context;

import com.velnetia.kca.view.journeyplans.AddPlanActivity;

public final class AddPlanInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final AddPlanHiltActivity owner;

    public AddPlanInjectListener(AddPlanHiltActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        AddPlanHiltActivity owner = this.owner;
        // The flag is set before injecting, so a repeated context callback on the same instance
        // does nothing.
        if (!owner.injected) {
            owner.injected = true;
            // Throws ClassCastException if the component does not implement ChainStep.
            ChainStep entryPoint = (ChainStep) owner.generatedComponent();
            AddPlanActivity activity = (AddPlanActivity) owner;
            entryPoint.injectAddPlanActivity();
        }
    }
}
