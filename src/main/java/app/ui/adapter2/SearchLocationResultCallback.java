package app.ui.adapter2;

import androidx.activity.result.ActivityResult;

import com.velnetia.kca.view.journeyplans.SearchLocationActivity;

/**
 * Result callback for SearchLocationActivity. Every result goes to onResultReceived with the
 * constant 1004 as the middle argument.
 */
public final class SearchLocationResultCallback implements androidx.activity.result.a {

    public final SearchLocationActivity activity;

    public SearchLocationResultCallback(SearchLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        SearchLocationActivity activity = this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        int value = SearchLocationActivity.placeholderValue;
        m3.a.l(activity, "this$0");
        activity.onResultReceived(activityResult.o, 1004, activityResult.n);
    }
}
