/*
 * Its no-argument method performs the map fragment's injection; no fragment is passed to it.
 */
package team.adapters;

/**
 * Hilt_MyTeamMapFragment casts the fragment's component to this and calls it once.
 */
public interface MyTeamMapFragmentInjector {
    void injectMyTeamMapFragment();
}
