package app.di;

import addlocation.AddLocationActivityInjector;
import addlocation.AddNewLocationActivityInjector;
import attendance.AttendanceCalendarViewActivityInjector;
import attendance.AttendanceDetailsActivityInjector;
import checkin.CheckInActivityInjector;
import dashboard.DashboardActivityInjector;
import exceptions.ExceptionsActivityInjector;
import exceptions.RegulariseActivityInjector;
import form.FeedbackFormActivityInjector;
import form.ViewFeedbackFormActivityInjector;
import generated.ComponentMarker;
import inbox.MyInboxActivityInjector;
import inbox.MyInboxApproveRejectExceptionActivityInjector;
import inbox.MyInboxExceptionDetailsActivityInjector;
import inbox.MyInboxLeaveDetailActivityInjector;
import inbox.MyInboxShiftDetailsActivityInjector;
import journeyplans.AddPlanActivityInjector;
import journeyplans.AddVisitActivityInjector;
import journeyplans.JourneyPlansActivityInjector;
import journeyplans.MapPlanVisitsActivityInjector;
import journeyplans.SearchEmployeeActivityInjector;
import journeyplans.SearchLocationActivityInjector;
import journeyplans.ViewVisitActivityInjector;
import leave.ApplyLeaveActivityInjector;
import leave.ImageViewActivityInjector;
import leave.LeaveDetailsActivityInjector;
import leave.LeaveHistoryDetailsActivityInjector;
import leave.LeavesActivityInjector;
import lifecycle.HiltViewModelFactories;
import login.ConfirmAccountActivityInjector;
import login.SignInActivityInjector;
import more.AppSettingsActivityInjector;
import more.ChangePasswordActivityInjector;
import more.MenuActivityInjector;
import more.OrganisationActivityInjector;
import more.ReportProblemActivityInjector;
import more.SoftwareLicensesActivityInjector;
import more.WebViewActivityInjector;
import payroll.PayrollActivityInjector;
import profile.ProfileActivityInjector;
import setting.HolidayListActivityInjector;
import setting.NotificationSettingsActivityInjector;
import shift.ShiftRequestActivityInjector;
import team.MyTeamActivityInjector;
import team.MyTeamDayViewDetailActivityInjector;

/**
 * Activity-scoped component contract: one injector per activity plus the view model and fragment entry points.
 */
public abstract class ActivityComponentBase implements AddLocationActivityInjector,
        AddNewLocationActivityInjector,
        AttendanceCalendarViewActivityInjector, AttendanceDetailsActivityInjector, CheckInActivityInjector,
        DashboardActivityInjector, ExceptionsActivityInjector, RegulariseActivityInjector, FeedbackFormActivityInjector,
        ViewFeedbackFormActivityInjector, MyInboxActivityInjector, MyInboxApproveRejectExceptionActivityInjector,
        MyInboxExceptionDetailsActivityInjector, MyInboxLeaveDetailActivityInjector, MyInboxShiftDetailsActivityInjector,
        AddPlanActivityInjector, AddVisitActivityInjector, JourneyPlansActivityInjector, MapPlanVisitsActivityInjector,
        SearchEmployeeActivityInjector, SearchLocationActivityInjector, ViewVisitActivityInjector,
        ApplyLeaveActivityInjector, ImageViewActivityInjector, LeaveDetailsActivityInjector,
        LeaveHistoryDetailsActivityInjector, LeavesActivityInjector, ConfirmAccountActivityInjector,
        SignInActivityInjector, AppSettingsActivityInjector, ChangePasswordActivityInjector, MenuActivityInjector,
        OrganisationActivityInjector, ReportProblemActivityInjector, SoftwareLicensesActivityInjector,
        WebViewActivityInjector, PayrollActivityInjector, ProfileActivityInjector, HolidayListActivityInjector,
        NotificationSettingsActivityInjector, ShiftRequestActivityInjector, MyTeamActivityInjector,
        MyTeamDayViewDetailActivityInjector,
        HiltViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.f_2.a, ComponentMarker {
}
