/*
 * Cast target for the search-location component; it injects the given activity.
 */
package app.ui.adapter2;

import com.velnetia.kca.view.journeyplans.SearchLocationActivity;

public interface SearchLocationEntryPoint {
    void inject(SearchLocationActivity activity);
}
