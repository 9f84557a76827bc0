package app.ui.adapter2;

import android.content.Context;

import com.velnetia.kca.view.journeyplans.AlvaRioActivity;

/**
 * Injects AlvaRioActivity when its context becomes available. The injected flag, set first,
 * keeps it to once per instance.
 */
public final class AlvaRioInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final AlvaRioHiltActivity owner;

    public AlvaRioInjectListener(AlvaRioHiltActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        AlvaRioHiltActivity owner = this.owner;
        if (!owner.injected) {
            owner.injected = true;
            AlvaRioEntryPoint entryPoint = (AlvaRioEntryPoint) owner.generatedComponent();
            AlvaRioActivity activity = (AlvaRioActivity) owner;
            entryPoint.injectJourneyPlansActivity();
        }
    }
}
