package app.ui.adapter2;

/**
 * Injection entry point. injectDeleteVisitConfirmationDialog takes no argument, unlike the inject(activity) entry points.
 */
public interface LeaveEntryPoint {
    void injectDeleteVisitConfirmationDialog();
}
