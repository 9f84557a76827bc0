/*
 * On the first context-available callback for an organisation activity, marks it injected and
 * calls the no-argument injection method on its generated component.
 */
package app.ui.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velnetia.kca.view.more.OrganisationActivity;

public final class OrganisationContextListener implements OnContextAvailableListener {
    public final OrganisationHiltBase activity;

    public OrganisationContextListener(OrganisationHiltBase organisationHiltBase
    ) {
        this.activity = organisationHiltBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        OrganisationHiltBase organisationHiltBase = this.activity;
        if (!organisationHiltBase.injected) {
            organisationHiltBase.injected = true;
            // The call to generatedComponent creates the component manager if none exists yet.
            OrganisationComponent organisationComponent = (OrganisationComponent) organisationHiltBase.generatedComponent();
            // The cast checks that the instance is an OrganisationActivity, throwing otherwise.
            OrganisationActivity organisationActivity = (OrganisationActivity) organisationHiltBase;
            organisationComponent.injectOrganisationActivity();
        }
    }
}
