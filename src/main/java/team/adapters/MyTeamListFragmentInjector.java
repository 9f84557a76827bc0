/*
 * Implemented by the fragment component, which receives the MyTeamListFragment instance to inject.
 */
package team.adapters;

import com.velnetia.kca.view.team.MyTeamListFragment;

/**
 * Hilt_MyTeamListFragment casts the fragment's component to this and calls it once.
 */
public interface MyTeamListFragmentInjector {
    void inject(MyTeamListFragment fragment);
}
