/*
 * Forwards a dialog's show event, together with the dialog and context captured at construction,
 * to one of two AlertUtils handlers picked by an integer type.
 */
package com.velnetia.kca.utils;

import android.content.Context;
import android.content.DialogInterface;

public final class AlertDialogConfigListener implements DialogInterface.OnShowListener {
    /**
     * 0 picks the info-dialog handler; every other value, negative ones included, picks the
     * error-dialog handler.
     */
    public final int type;
    public final Context context;
    public final androidx.appcompat.app.AlertDialog dialog;

    public AlertDialogConfigListener(androidx.appcompat.app.AlertDialog dialog, Context context, int i) {
        this.type = i;
        this.dialog = dialog;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                AlertUtils.onInfoDialogShow(this.dialog, this.context, dialogInterface);
                break;
            default:
                AlertUtils.onErrorDialogShow(this.dialog, this.context, dialogInterface);
                break;
        }
    }
}
