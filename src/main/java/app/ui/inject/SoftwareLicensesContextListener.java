/*
 * Injects the software-licenses activity once when its context becomes available, handing the
 * activity to the component built by its base class.
 */
package app.ui.inject;

import android.content.Context;

import com.velnetia.kca.view.more.SoftwareLicensesActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SoftwareLicensesContextListener implements OnContextAvailableListener {
    public final SoftwareLicensesHiltBase activity;

    public SoftwareLicensesContextListener(SoftwareLicensesHiltBase softwareLicensesHiltBase
    ) {
        this.activity = softwareLicensesHiltBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        SoftwareLicensesHiltBase softwareLicensesHiltBase = this.activity;
        if (!softwareLicensesHiltBase.injected) {
            // The flag is set before the inject call on the following line, so a repeated callback
            // does nothing.
            softwareLicensesHiltBase.injected = true;
            ((SoftwareLicensesComponent) softwareLicensesHiltBase.generatedComponent()).inject((SoftwareLicensesActivity) softwareLicensesHiltBase);
        }
    }
}
