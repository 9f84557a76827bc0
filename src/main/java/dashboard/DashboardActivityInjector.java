/*
 * One-method interface that DashboardContextListener casts the generated component to before
 * injecting.
 */
package dashboard;

import com.velnetia.kca.view.dashboard.DashboardActivity;

/**
 * Injector of the activity, implemented by the activity component.
 */
public interface DashboardActivityInjector {
    void inject(DashboardActivity activity);
}
