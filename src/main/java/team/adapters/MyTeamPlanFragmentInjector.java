/*
 * Implemented by the fragment component, which receives the MyTeamPlanFragment instance to inject.
 */
package team.adapters;

import com.velnetia.kca.view.team.MyTeamPlanFragment;

/**
 * Hilt_MyTeamPlanFragment casts the fragment's component to this and calls it once.
 */
public interface MyTeamPlanFragmentInjector {
    void inject(MyTeamPlanFragment fragment);
}
