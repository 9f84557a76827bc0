/*
 * Injects dependencies into ViewFeedbackFormActivity on the first context-available callback,
 * through the component returned by generatedComponent.
 */
package feedbackform;

import android.content.Context;

import com.velnetia.kca.view.form.ViewFeedbackFormActivity;

public final class ViewFeedbackFormInjectionListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final ViewFeedbackFormHiltActivity activity;

    public ViewFeedbackFormInjectionListener(ViewFeedbackFormHiltActivity viewFeedbackFormHiltActivity) {
        this.activity = viewFeedbackFormHiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ViewFeedbackFormHiltActivity viewFeedbackFormHiltActivity = this.activity;
        if (viewFeedbackFormHiltActivity.injected) {
            return;
        }
        // Set before injecting, so later callbacks return early even if injection below throws.
        viewFeedbackFormHiltActivity.injected = true;
        ViewFeedbackFormEntryPoint entryPoint = (ViewFeedbackFormEntryPoint) viewFeedbackFormHiltActivity.generatedComponent();
        // Every subclass of the base activity must be a ViewFeedbackFormActivity, or this cast
        // throws ClassCastException.
        ViewFeedbackFormActivity viewFeedbackFormActivity = (ViewFeedbackFormActivity) viewFeedbackFormHiltActivity;
        entryPoint.injectViewFeedbackFormActivity();
    }
}
