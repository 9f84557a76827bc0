package payroll;

/**
 * Injector of the payroll details activity, implemented by the activity component.
 */
public interface PayrollDetailsActivityInjector {
    void injectPayrollDetailsActivity();
}
