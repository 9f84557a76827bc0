package app.ui.inject;

/**
 * ReportProblemContextListener calls injectReportProblemActivity once per activity instance, as its injection step.
 */
public interface ReportProblemComponent {
    void injectReportProblemActivity();
}
