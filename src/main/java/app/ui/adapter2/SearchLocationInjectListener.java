package app.ui.adapter2;

import android.content.Context;

import com.velnetia.kca.view.journeyplans.SearchLocationActivity;

/**
 * Injects SearchLocationActivity once, when its context becomes available. The flag is set before
 * injecting.
 */
public final class SearchLocationInjectListener implements b.b_2 {

    public final SearchLocationHiltActivity owner;

    public SearchLocationInjectListener(SearchLocationHiltActivity owner) {
        this.owner = owner;
    }

    @Override
    public void a(Context context) {
        SearchLocationHiltActivity owner = this.owner;
        if (!owner.injected) {
            owner.injected = true;
            ((SearchLocationEntryPoint) owner.f()).inject((SearchLocationActivity) owner);
        }
    }
}
