package app.di;

import app.leave.ui.LeavesFragmentInjector;
import app.login.watcher.ForgetPasswordComponent;
import app.observers.Action;
import app.observers.Listener;
import app.ui.adapter2.CheckInEntryPoint;
import app.ui.adapter2.LeaveEntryPoint;
import app.ui.inject.ServiceComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import injectors.MapHandler;
import more.LogoutConfirmationFragmentInjector;
import team.adapters.MyTeamDayFragmentInjector;
import team.adapters.MyTeamListFragmentInjector;
import team.adapters.MyTeamMapFragmentInjector;
import team.adapters.MyTeamPlanFragmentInjector;

/**
 * Fragment-scoped component contract: one injector per fragment plus the view model entry point.
 */
public abstract class FragmentComponentBase implements Action, Listener,
        MapHandler, LeaveEntryPoint, CheckInEntryPoint,
        LeavesFragmentInjector, ForgetPasswordComponent, LogoutConfirmationFragmentInjector,
        ServiceComponent,
        MyTeamDayFragmentInjector, MyTeamListFragmentInjector, MyTeamMapFragmentInjector,
        MyTeamPlanFragmentInjector, DefaultViewModelFactories.FragmentEntryPoint,
        FragmentComponent, GeneratedComponent {
}
