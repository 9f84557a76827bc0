/*
 * Runs the payroll details activity's injection on its first context-available callback. The
 * injected flag on the base skips every later one.
 */
package payroll;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the payroll details activity when its context first becomes available.
 */
public final class PayrollDetailsContextListener implements OnContextAvailableListener {
    public final PayrollDetailsHiltBase activity;

    public PayrollDetailsContextListener(PayrollDetailsHiltBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        PayrollDetailsHiltBase base = this.activity;
        if (!base.injected) {
            // The flag is raised before injecting. Unlike the payroll listener, the injector
            // method here takes no activity argument.
            base.injected = true;
            ((PayrollDetailsActivityInjector) base.generatedComponent()).injectPayrollDetailsActivity();
        }
    }
}
