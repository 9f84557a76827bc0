/*
 * Injects the change-password activity once, on its first context-available callback, through the
 * component its base class builds on demand.
 */
package app.ui.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velnetia.kca.view.more.ChangePasswordActivity;

public final class ChangePasswordContextListener  implements OnContextAvailableListener {
    public final ChangePasswordHiltBase activity;

    public ChangePasswordContextListener(ChangePasswordHiltBase changePasswordHiltBase) {
        this.activity = changePasswordHiltBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ChangePasswordHiltBase changePasswordHiltBase = this.activity;
        // The injected flag is per activity instance, so a second callback for the same activity
        // returns without injecting.
        if (!changePasswordHiltBase.injected) {
            changePasswordHiltBase.injected = true;
            ChangePasswordComponent changePasswordComponent = (ChangePasswordComponent) changePasswordHiltBase.generatedComponent();
            // A ClassCastException here means the base was extended by something other than
            // ChangePasswordActivity.
            ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) changePasswordHiltBase;
            changePasswordComponent.injectChangePasswordActivity();
        }
    }
}
