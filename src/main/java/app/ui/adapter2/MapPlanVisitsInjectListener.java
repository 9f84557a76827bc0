/*
 * Injects the map-plan-visits activity once its context is available, through the owner's
 * component cast to MapPlanVisitsEntryPoint.
 */
package app.ui.adapter2;

import android.content.Context;

import com.velnetia.kca.view.journeyplans.MapPlanVisitsActivity;

public final class MapPlanVisitsInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final MapPlanVisitsHiltActivity owner;

    public MapPlanVisitsInjectListener(MapPlanVisitsHiltActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        MapPlanVisitsHiltActivity owner = this.owner;
        // The flag is set first, so repeated callbacks on the same instance never inject twice.
        if (!owner.injected) {
            // Both casts throw ClassCastException if the component or the owner is not of the
            // expected type.
            owner.injected = true;
            ((MapPlanVisitsEntryPoint) owner.generatedComponent()).inject((MapPlanVisitsActivity) owner);
        }
    }
}
