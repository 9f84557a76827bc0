/*
 * Implemented by the fragment component, which receives the MyTeamDayViewFragment instance to
 * inject.
 */
package team.adapters;

import com.velnetia.kca.view.team.MyTeamDayViewFragment;

/**
 * Hilt_MyTeamDayViewFragment casts the fragment's component to this and calls it once.
 */
public interface MyTeamDayFragmentInjector {
    void inject(MyTeamDayViewFragment fragment);
}
