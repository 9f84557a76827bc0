/*
 * Routes a click to one of two AlertUtils dismissal helpers: selector 0 calls dismissOnClick, and
 * every other value calls dismissDialogOnClick, each receiving the held dialog and the clicked
 * view.
 */
package com.velnetia.kca.utils;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AlertClickListener implements View.OnClickListener {

    public final AlertDialog target;   // the object passed to AlertUtils on click
    public final int selector;    // which method branch to execute

    public AlertClickListener(AlertDialog target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (selector) {
            case 0:
                AlertUtils.dismissOnClick(target,v);
                break;

            // Any nonzero selector, negative ones included, lands here.
            default:
                AlertUtils.dismissDialogOnClick(target,v);
                break;
        }
    }

}
