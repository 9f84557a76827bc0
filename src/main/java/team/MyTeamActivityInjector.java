/*
 * Cast from the my-team activity's component; its no-argument method performs the injection.
 */
package team;

/**
 * Injector of the activity, implemented by the activity component.
 */
public interface MyTeamActivityInjector {
    void injectMyTeamActivity();
}
