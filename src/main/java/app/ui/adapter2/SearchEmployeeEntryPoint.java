/*
 * Cast target for the search-employee component; it injects the given activity.
 */
package app.ui.adapter2;

import com.velnetia.kca.view.journeyplans.SearchEmployeeActivity;

public interface SearchEmployeeEntryPoint {
    void inject(SearchEmployeeActivity activity);
}
