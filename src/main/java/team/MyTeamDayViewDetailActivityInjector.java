/*
 * MyTeamDayViewDetailContextListener casts the activity's component to this interface and calls it
 * once.
 */
package team;

/**
 * Injector of the activity, implemented by the activity component.
 */
public interface MyTeamDayViewDetailActivityInjector {
    void injectMyTeamDayViewDetailActivity();
}
