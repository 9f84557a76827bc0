/*
 * Bridges the activity's context-available callback to Hilt injection. The injected flag on the
 * base turns every callback after the first into a no-op.
 */
package payroll;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velnetia.kca.view.payroll.PayrollActivity;

/**
 * Injects the payroll activity when its context first becomes available.
 */
public final class PayrollContextListener implements OnContextAvailableListener {
    public final PayrollHiltBase activity;

    public PayrollContextListener(PayrollHiltBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        PayrollHiltBase base = this.activity;
        if (!base.injected) {
            // The flag is raised before injecting. The component is cast to
            // PayrollActivityInjector and given the base cast to PayrollActivity, so the subclass
            // must be that activity.
            base.injected = true;
            ((PayrollActivityInjector) base.generatedComponent()).inject((PayrollActivity) base);
        }
    }
}
