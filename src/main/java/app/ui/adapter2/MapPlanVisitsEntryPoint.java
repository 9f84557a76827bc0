/*
 * Cast target for the map-plan-visits component; it injects the given activity.
 */
package app.ui.adapter2;

import com.velnetia.kca.view.journeyplans.MapPlanVisitsActivity;

public interface MapPlanVisitsEntryPoint {
    void inject(MapPlanVisitsActivity activity);
}
