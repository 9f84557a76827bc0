/*
 * Fills adapter fields of three team fragments, each adapter paired with a click handler built on
 * the parent component's activity rather than on the fragment; the other fragment injectors are
 * empty. The view model factory comes from the parent activity component, so fragments see the
 * same set of view model names as their activity.
 */
package app.di;

import android.app.Activity;

import com.velnetia.kca.view.team.MyTeamDayViewFragment;
import com.velnetia.kca.view.team.MyTeamListFragment;
import com.velnetia.kca.view.team.MyTeamPlanFragment;

import java.util.Objects;

import app.ui.adapter2.AlvaRioAdapter;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import team.adapters.MyTeamListAdapter;
import team.adapters.TeamDayAdapter;

/**
 * Fragment-scoped component; the view model factories come from the parent activity component.
 */
public final class FragmentComponentImpl extends FragmentComponentBase {

    /**
     * The only state; the activity, the module and the view model factory are all read through it.
     */
    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(
            ActivityComponentImpl activityComponent) {
        this.activityComponent = activityComponent;
    }


    @Override
    public final void inject(MyTeamDayViewFragment fragment) {
        Objects.requireNonNull(this.activityComponent.hiltModule);
        // The variable named viewModel holds the parent activity; both the handler and the adapter
        // are built on it.
        Activity viewModel = this.activityComponent.activity;
        TeamDayAdapter.EmployeeClickHandler employeeClickHandler = new TeamDayAdapter.EmployeeClickHandler(viewModel);
        fragment.myTeamDayViewAdapter = new TeamDayAdapter(viewModel, employeeClickHandler);
    }

    @Override
    public final void inject(MyTeamListFragment fragment) {

        Objects.requireNonNull(activityComponent.hiltModule);
        Activity context = this.activityComponent.activity;
        MyTeamListAdapter.ProfileNavigator viewModel = new MyTeamListAdapter.ProfileNavigator(context);
        fragment.myTeamListAdapter = new MyTeamListAdapter(context, viewModel);
    }

    @Override
    public final void inject(MyTeamPlanFragment fragment) {

        Objects.requireNonNull(activityComponent.hiltModule);
        Activity context = this.activityComponent.activity;
        AlvaRioAdapter.PlanClickHandler viewModel = new AlvaRioAdapter.PlanClickHandler(context);
        fragment.alvaRioAdapter = new AlvaRioAdapter(context, viewModel);
    }

    /**
     * This and the following inject methods have empty bodies, so those fragments get no fields
     * from this component.
     */
    @Override
    public final void injectLocationDetailsFragment() {

    }

    @Override
    public final void injectLocationSavedFragment() {

    }

    @Override
    public final void injectMapFragment() {

    }

    @Override
    public final void injectDeleteVisitConfirmationDialog() {

    }

    @Override
    public final void injectJourneyPlansCalendarFragment() {

    }

    @Override
    public final void injectLeavesFragment() {

    }

    @Override
    public final void injectForgetPasswordFragment() {

    }

    @Override
    public final void injectLogoutConfirmationFragment() {

    }

    @Override
    public final void injectOrganisationFragment() {

    }

    @Override
    public final void injectMyTeamMapFragment() {

    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegating means each call builds a new factory, with a new name set and a new builder,
        // in the activity component.
        return this.activityComponent.getHiltInternalFactoryFactory();
    }

}
