package activitymodule;

/**
 * The app's activity-scoped module. Its provisions are written out in app.di.ActivityComponentImpl,
 * so it holds no state.
 */
public final class ActivityHiltModule {
}
