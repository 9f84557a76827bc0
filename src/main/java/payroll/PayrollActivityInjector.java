/*
 * Unlike the details injector, this method receives the activity instance to inject.
 */
package payroll;

import com.velnetia.kca.view.payroll.PayrollActivity;

/**
 * Injector of the activity, implemented by the activity component.
 */
public interface PayrollActivityInjector {
    void inject(PayrollActivity activity);
}
