/*
 * Injects dependencies into FeedbackFormActivity the first time the activity's context becomes
 * available, using the component the activity exposes.
 */
package feedbackform;

import android.content.Context;

import com.velnetia.kca.view.form.FeedbackFormActivity;

public final class FeedbackFormInjectionListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final FeedbackFormHiltActivity activity;

    public FeedbackFormInjectionListener(FeedbackFormHiltActivity feedbackFormHiltActivity) {
        this.activity = feedbackFormHiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        FeedbackFormHiltActivity feedbackFormHiltActivity = this.activity;
        if (feedbackFormHiltActivity.injected) {
            return;
        }
        // Flag is set before injecting, so any later callback returns early, even if injection
        // below throws.
        feedbackFormHiltActivity.injected = true;
        FeedbackFormEntryPoint entryPoint = (FeedbackFormEntryPoint) feedbackFormHiltActivity.generatedComponent();
        // Requires every subclass of the base activity to be a FeedbackFormActivity; any other
        // subclass fails here with ClassCastException.
        FeedbackFormActivity feedbackFormActivity = (FeedbackFormActivity) feedbackFormHiltActivity;
        entryPoint.injectFeedbackFormActivity();
    }
}
