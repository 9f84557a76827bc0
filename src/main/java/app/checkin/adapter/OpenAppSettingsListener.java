/*
 * Dialog button handler that dismisses the dialog, logs the step, and opens the system app-details
 * settings page for this app's own package.
 */
package app.checkin.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.view.checkIn.CheckInActivity;

public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final CheckInActivity activity;

    public OpenAppSettingsListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = this.activity;
        dialog.dismiss();
        AppLogger.instance.logAttendance("CheckInActivity onRequestPermissionsResult() ACTION_APPLICATION_DETAILS_SETTINGS");
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package URI built from the activity's own package name selects this app's details
        // page.
        Uri fromParts = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(fromParts);
        context.startActivity(intent);
    }
}
