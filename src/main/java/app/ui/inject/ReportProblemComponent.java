package app.ui.inject;

/**
 * ReportProblemContextListener calls submit once per activity instance, as its injection step.
 */
public interface ReportProblemComponent {
    void submit();
}
