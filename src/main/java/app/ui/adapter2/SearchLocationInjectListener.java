/*
 * Injects the search-location activity once its context is available, through the owner's
 * component cast to SearchLocationEntryPoint.
 */
package app.ui.adapter2;

import android.content.Context;

import com.velnetia.kca.view.journeyplans.SearchLocationActivity;

public final class SearchLocationInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final SearchLocationHiltActivity owner;

    public SearchLocationInjectListener(SearchLocationHiltActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        SearchLocationHiltActivity owner = this.owner;
        // The flag is set first, so repeated callbacks on the same instance never inject twice.
        if (!owner.injected) {
            owner.injected = true;
            ((SearchLocationEntryPoint) owner.generatedComponent()).inject((SearchLocationActivity) owner);
        }
    }
}
