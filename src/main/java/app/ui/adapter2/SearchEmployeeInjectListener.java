/*
 * Injects the search-employee activity once its context is available, through the owner's
 * component cast to SearchEmployeeEntryPoint.
 */
package app.ui.adapter2;

import android.content.Context;

import com.velnetia.kca.view.journeyplans.SearchEmployeeActivity;

public final class SearchEmployeeInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final SearchEmployeeHiltActivity owner;

    public SearchEmployeeInjectListener(SearchEmployeeHiltActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        SearchEmployeeHiltActivity owner = this.owner;
        // The flag is set first, so repeated callbacks on the same instance never inject twice.
        if (!owner.injected) {
            owner.injected = true;
            ((SearchEmployeeEntryPoint) owner.generatedComponent()).inject((SearchEmployeeActivity) owner);
        }
    }
}
