package app.ui.inject;

/**
 * OrganisationContextListener calls injectOrganisation once per OrganisationActivity instance.
 */
public interface OrganisationComponent {
    void injectOrganisation();
}
