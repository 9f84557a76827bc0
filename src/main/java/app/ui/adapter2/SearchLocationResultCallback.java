/*
 * Forwards an activity result to SearchLocationActivity.onResultReceived, tagged with the fixed
 * request code 1004.
 */
package app.ui.adapter2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

import com.velnetia.kca.view.journeyplans.SearchLocationActivity;

public final class SearchLocationResultCallback implements ActivityResultCallback<ActivityResult> {

    public final SearchLocationActivity activity;

    public SearchLocationResultCallback(SearchLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult activityResult) {
        SearchLocationActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // An ActivityResult carries only the result code and the data, so the request code is
        // supplied here; the data may be null.
        activity.onResultReceived(activityResult.getData(), 1004, activityResult.getResultCode());
    }
}
