/*
 * Forwards a dialog's show event, with the captured dialog and context, to one of two AlertUtils
 * handlers chosen by type.
 */
package com.velnetia.kca.utils;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Show listener for AlertDialog dialogs. The constructor takes the dialog, then the context, then the
 * type.
 */
public final class AlertDialogShowListener implements DialogInterface.OnShowListener {
    /**
     * 0 calls onDialogShow; every other value calls onConfirmDialogShow.
     */
    public final int type;
    public final Context context;
    public final androidx.appcompat.app.AlertDialog dialog;

    public AlertDialogShowListener(androidx.appcompat.app.AlertDialog dialog, Context context, int i) {
        this.type = i;
        this.dialog = dialog;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                // The framework's dialogInterface is passed alongside the stored dialog, so the
                // handler gets both the stored dialog and the one the framework reports.
                AlertUtils.onDialogShow(this.dialog, this.context, dialogInterface);
                break;
            default:
                AlertUtils.onConfirmDialogShow(this.dialog, this.context, dialogInterface);
                break;
        }
    }
}
