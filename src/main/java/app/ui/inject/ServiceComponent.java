/*
 * One-method interface; injectOrganisationFragment takes no arguments and returns nothing.
 */
package app.ui.inject;

public interface ServiceComponent {
    void injectOrganisationFragment();
}
