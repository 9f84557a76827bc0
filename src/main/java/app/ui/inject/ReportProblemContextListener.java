/*
 * Injects a report-problem activity the first time its context becomes available, fetching the
 * component from the activity's base class and calling its no-argument injection method.
 */
package app.ui.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velnetia.kca.view.more.ReportProblemActivity;

public final class ReportProblemContextListener implements OnContextAvailableListener {
    public final ReportProblemHiltBase activity;

    public ReportProblemContextListener(ReportProblemHiltBase reportProblemHiltBase
    ) {
        this.activity = reportProblemHiltBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ReportProblemHiltBase reportProblemHiltBase = this.activity;
        // The flag is set before injectReportProblemActivity is called, so a repeated callback or a re-entrant call
        // cannot run it twice.
        if (!reportProblemHiltBase.injected) {
            reportProblemHiltBase.injected = true;
            // generatedComponent builds the Hilt component manager on the first call and returns
            // the component from it, so this cast depends on that component implementing
            // ReportProblemComponent.
            ReportProblemComponent reportProblemComponent = (ReportProblemComponent) reportProblemHiltBase.generatedComponent();
            ReportProblemActivity reportProblemActivity = (ReportProblemActivity) reportProblemHiltBase;
            reportProblemComponent.injectReportProblemActivity();
        }
    }
}
