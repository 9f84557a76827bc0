package app.di;

import addlocation.LocationDetailsFragmentInjector;
import addlocation.LocationSavedFragmentInjector;
import addlocation.MapFragmentInjector;
import generated.ComponentMarker;
import journeyplans.DeleteVisitConfirmationDialogInjector;
import journeyplans.JourneyPlansCalendarFragmentInjector;
import leave.LeavesFragmentInjector;
import lifecycle.HiltViewModelFactories;
import login.ForgetPasswordFragmentInjector;
import more.LogoutConfirmationFragmentInjector;
import more.OrganisationFragmentInjector;
import team.MyTeamDayViewFragmentInjector;
import team.adapters.MyTeamListFragmentInjector;
import team.adapters.MyTeamMapFragmentInjector;
import team.adapters.MyTeamPlanFragmentInjector;

/**
 * Fragment-scoped component contract: one injector per fragment plus the view model entry point.
 */
public abstract class FragmentComponentBase implements LocationDetailsFragmentInjector, LocationSavedFragmentInjector,
        MapFragmentInjector, DeleteVisitConfirmationDialogInjector, JourneyPlansCalendarFragmentInjector,
        LeavesFragmentInjector, ForgetPasswordFragmentInjector, LogoutConfirmationFragmentInjector,
        OrganisationFragmentInjector,
        MyTeamDayViewFragmentInjector, MyTeamListFragmentInjector, MyTeamMapFragmentInjector,
        MyTeamPlanFragmentInjector, HiltViewModelFactories.FragmentEntryPoint,
        ComponentMarker {
}
