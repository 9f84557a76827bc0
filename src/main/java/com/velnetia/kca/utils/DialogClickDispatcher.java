/*
 * Adapts a View.OnClickListener into a dialog button listener: each click passes the stored
 * listener, the dialog and the button index to a positive, negative or neutral AlertUtils handler
 * chosen by type.
 */
package com.velnetia.kca.utils;

import android.content.DialogInterface;
import android.view.View;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    /**
     * 0 positive, 1 negative, any other value neutral.
     */
    public final int type;
    public final View.OnClickListener listener;

    public DialogClickDispatcher(View.OnClickListener onClickListener, int i) {
        this.type = i;
        this.listener = onClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                AlertUtils.onPositiveClick(this.listener, dialogInterface, i);
                break;
            case 1:
                AlertUtils.onNegativeClick(this.listener, dialogInterface, i);
                break;
            default:
                AlertUtils.onNeutralClick(this.listener, dialogInterface, i);
                break;
        }
    }
}
