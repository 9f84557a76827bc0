package app.di;

import app.observers.Startable;
import app.observers.AddNewLocationEntryPoint;
import app.attendance.ui.CalendarViewInjector;
import app.attendance.ui.AttendanceDetailsInjector;
import app.checkin.adapter.ActivityInjectCallback;
import dashboard.DashboardActivityInjector;
import app.exceptions2.ExceptionsInjector;
import app.exceptions2.RegulariseInjector;
import feedbackform.FeedbackFormEntryPoint;
import feedbackform.ViewFeedbackFormEntryPoint;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import inbox.Refreshable;
import inbox.Dismissable;
import inbox.ExceptionDetailsView;
import inbox.LeaveDetailsView;
import inbox.ShiftDetailsView;
import app.ui.adapter2.ChainStep;
import app.ui.adapter2.AddVisitEntryPoint;
import app.ui.adapter2.AlvaRioEntryPoint;
import app.ui.adapter2.MapPlanVisitsEntryPoint;
import app.ui.adapter2.SearchEmployeeEntryPoint;
import app.ui.adapter2.SearchLocationEntryPoint;
import app.ui.adapter2.ViewVisitEntryPoint;
import app.leave.ui.ApplyLeaveEntryPoint;
import app.leave.ui.ImageViewEntryPoint;
import app.leave.ui.LeaveDetailsEntryPoint;
import app.leave.ui.LeaveHistoryDetailsEntryPoint;
import app.leave.ui.LeavesEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import login.ConfirmAccountActivityInjector;
import login.SignInActivityInjector;
import app.ui.inject.AppSettingsComponent;
import app.ui.inject.ChangePasswordComponent;
import app.ui.inject.MenuComponent;
import app.ui.inject.OrganisationComponent;
import app.ui.inject.ReportProblemComponent;
import app.ui.inject.SoftwareLicensesComponent;
import app.ui.inject.WebViewComponent;
import payroll.PayrollActivityInjector;
import payroll.PayrollDetailsActivityInjector;
import profile.ProfileActivityInjector;
import setting.HolidayListActivityInjector;
import setting.NotificationSettingsActivityInjector;
import shift.ShiftRequestActivityInjector;
import team.MyTeamActivityInjector;
import team.MyTeamDayViewDetailActivityInjector;

/**
 * Activity-scoped component contract: one injector per activity plus the view model and fragment entry points.
 */
public abstract class ActivityComponentBase implements Startable,
        AddNewLocationEntryPoint,
        CalendarViewInjector, AttendanceDetailsInjector, ActivityInjectCallback,
        DashboardActivityInjector, ExceptionsInjector, RegulariseInjector, FeedbackFormEntryPoint,
        ViewFeedbackFormEntryPoint, Refreshable, Dismissable,
        ExceptionDetailsView, LeaveDetailsView, ShiftDetailsView,
        ChainStep, AddVisitEntryPoint, AlvaRioEntryPoint, MapPlanVisitsEntryPoint,
        SearchEmployeeEntryPoint, SearchLocationEntryPoint, ViewVisitEntryPoint,
        ApplyLeaveEntryPoint, ImageViewEntryPoint, LeaveDetailsEntryPoint,
        LeaveHistoryDetailsEntryPoint, LeavesEntryPoint, ConfirmAccountActivityInjector,
        SignInActivityInjector, AppSettingsComponent, ChangePasswordComponent, MenuComponent,
        OrganisationComponent, ReportProblemComponent, SoftwareLicensesComponent,
        WebViewComponent, PayrollActivityInjector, PayrollDetailsActivityInjector, ProfileActivityInjector, HolidayListActivityInjector,
        NotificationSettingsActivityInjector, ShiftRequestActivityInjector, MyTeamActivityInjector,
        MyTeamDayViewDetailActivityInjector,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, ActivityComponent, GeneratedComponent {
}
