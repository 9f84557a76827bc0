/*
 * Dialog button handler on the search-location screen. It closes the dialog, logs the step, and
 * opens the system settings page for this app's own details.
 */
package app.ui.adapter2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.velnetia.kca.utils.logger.AppLogger;
import kotlin.jvm.internal.Intrinsics;
import com.velnetia.kca.view.journeyplans.SearchLocationActivity;

public final class SearchLocationSettingsListener implements DialogInterface.OnClickListener {

    public final SearchLocationActivity activity;

    public SearchLocationSettingsListener(SearchLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        SearchLocationActivity searchLocationActivity = activity;
        Intrinsics.checkNotNullParameter(searchLocationActivity, "this$0");
        // The dialog is dismissed before the settings screen starts, so it is not left open behind
        // it.
        dialogInterface.dismiss();
        AppLogger.instance.logAttendance("SearchLocationActivity onRequestPermissionsResult() ACTION_APPLICATION_DETAILS_SETTINGS");
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Builds a "package:" URI from the activity's own package name, which points the settings
        // action at this app rather than at a list of apps.
        Uri fromParts = Uri.fromParts("package", searchLocationActivity.getPackageName(), (String) null);
        Intrinsics.checkNotNullExpressionValue(fromParts, "fromParts(\"package\", packageName, null)");
        intent.setData(fromParts);
        searchLocationActivity.startActivity(intent);
    }
}
