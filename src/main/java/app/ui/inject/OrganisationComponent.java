package app.ui.inject;

/**
 * OrganisationContextListener calls injectOrganisationActivity once per OrganisationActivity instance.
 */
public interface OrganisationComponent {
    void injectOrganisationActivity();
}
