/*
 * Maps each view model class name to a provider that builds a fresh instance on demand, for Hilt's
 * view model factory to look up. The constructor creates one SwitchProvider per view model, each
 * holding the application component and a fixed integer index. getHiltViewModelMap then files
 * those providers under the fully qualified class names. When a provider's get is called, it
 * switches on its index to call the matching constructor, taking the Application, an API service
 * and any DAO or repository from the component. The index given in the constructor and the case in
 * get must agree, or the wrong view model class comes back.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import app.di.providers.ApiServiceProvider;
import app.di.providers.ApplicationProvider;
import app.di.providers.CAApiServiceProvider;

import com.velnetia.kca.viewmodel.addlocation.AddLocationVM;
import com.velnetia.kca.viewmodel.addlocation.AddNewLocationVM;
import com.velnetia.kca.viewmodel.addlocation.LocationDetailsFragmentVM;
import com.velnetia.kca.viewmodel.addlocation.LocationSavedFragmentVM;
import com.velnetia.kca.viewmodel.addlocation.MapFragmentVM;
import com.velnetia.kca.viewmodel.attendance.AttendanceCalendarViewVM;
import com.velnetia.kca.viewmodel.attendance.AttendanceDetailsVM;
import com.velnetia.kca.viewmodel.attendance.CalendarViewVM;
import com.velnetia.kca.viewmodel.checkIn.CheckInVM;
import com.velnetia.kca.viewmodel.dashboard.DashboardVM;
import com.velnetia.kca.viewmodel.exceptions.ExceptionsVM;
import com.velnetia.kca.viewmodel.exceptions.RegulariseVM;
import com.velnetia.kca.viewmodel.form.FeedbackFormVM;
import com.velnetia.kca.viewmodel.form.ViewFeedbackFormVM;
import com.velnetia.kca.viewmodel.inbox.MyInboxApproveRejectExceptionVM;
import com.velnetia.kca.viewmodel.inbox.MyInboxExceptionDetailsVM;
import com.velnetia.kca.viewmodel.inbox.MyInboxLeaveDetailVM;
import com.velnetia.kca.viewmodel.inbox.MyInboxShiftDetailsVM;
import com.velnetia.kca.viewmodel.inbox.MyInboxVM;
import com.velnetia.kca.viewmodel.journeyplans.AddPlanVM;
import com.velnetia.kca.viewmodel.journeyplans.AddVisitVM;
import com.velnetia.kca.viewmodel.journeyplans.DeleteVisitConfirmationDialogVM;
import com.velnetia.kca.viewmodel.journeyplans.JourneyPlansCalendarVM;
import com.velnetia.kca.viewmodel.journeyplans.JourneyPlansVM;
import com.velnetia.kca.viewmodel.journeyplans.MapPlanVisitsVM;
import com.velnetia.kca.viewmodel.journeyplans.SearchEmployeeVM;
import com.velnetia.kca.viewmodel.journeyplans.SearchLocationVM;
import com.velnetia.kca.viewmodel.journeyplans.ViewVisitVM;
import com.velnetia.kca.viewmodel.leave.ApplyLeaveVM;
import com.velnetia.kca.viewmodel.leave.LeaveDetailsVM;
import com.velnetia.kca.viewmodel.leave.LeaveHistoryDetailsVM;
import com.velnetia.kca.viewmodel.leave.LeavesFragmentVM;
import com.velnetia.kca.viewmodel.leave.LeavesVM;
import com.velnetia.kca.viewmodel.login.ConfirmAccountVM;
import com.velnetia.kca.viewmodel.login.ForgetPasswordFragmentVM;
import com.velnetia.kca.viewmodel.login.SignInVM;
import com.velnetia.kca.viewmodel.more.AppSettingsVM;
import com.velnetia.kca.viewmodel.more.ChangePasswordVM;
import com.velnetia.kca.viewmodel.more.LogoutConfirmationFragmentVM;
import com.velnetia.kca.viewmodel.more.MenuVM;
import com.velnetia.kca.viewmodel.more.OrganisationFragmentVM;
import com.velnetia.kca.viewmodel.more.OrganisationVM;
import com.velnetia.kca.viewmodel.more.ReportProblemVM;
import com.velnetia.kca.viewmodel.more.SoftwareLicenseVM;
import com.velnetia.kca.viewmodel.more.WebViewVM;
import com.velnetia.kca.viewmodel.payroll.PayrollDetailsVM;
import com.velnetia.kca.viewmodel.payroll.PayrollVM;
import com.velnetia.kca.viewmodel.profile.ProfileVM;
import com.velnetia.kca.viewmodel.request.MyRequestsVM;
import com.velnetia.kca.viewmodel.setting.HolidayListVM;
import com.velnetia.kca.viewmodel.setting.NotificationSettingsVM;
import com.velnetia.kca.viewmodel.shift.ShiftRequestVM;
import com.velnetia.kca.viewmodel.team.MyTeamDayViewDetailVM;
import com.velnetia.kca.viewmodel.team.MyTeamDayViewFragmentVM;
import com.velnetia.kca.viewmodel.team.MyTeamListFragmentVM;
import com.velnetia.kca.viewmodel.team.MyTeamMapFragmentVM;
import com.velnetia.kca.viewmodel.team.MyTeamPlanVM;
import com.velnetia.kca.viewmodel.team.MyTeamVM;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.MapBuilder;

/**
 * Holds 58 providers as public fields, one per view model type, ordered by simple class name; that
 * same order gives the indices 0 to 57 used in the constructor and the switch.
 */
public final class ViewModelFactoryMap extends ViewModelComponentBase{
      /**
       * Index 0; every provider field is assigned once in the constructor and handed out through
       * getHiltViewModelMap.
       */
      public SwitchProvider<AddLocationVM> addLocationVm;

      public SwitchProvider<AddNewLocationVM> addNewLocationVm;

      public SwitchProvider<AddPlanVM> addPlanVm;

      public SwitchProvider<AddVisitVM> addVisitVm;

      public SwitchProvider<AppSettingsVM> appSettingsVm;

      public SwitchProvider<ApplyLeaveVM> applyLeaveVm;

      public SwitchProvider<AttendanceCalendarViewVM> attendanceCalendarViewVm;

      public SwitchProvider<AttendanceDetailsVM> attendanceDetailsVm;

      public SwitchProvider<CalendarViewVM> calendarViewVm;

      public SwitchProvider<ChangePasswordVM> changePasswordVm;

      public SwitchProvider<CheckInVM> checkInVm;

      public SwitchProvider<ConfirmAccountVM> confirmAccountVm;

      public SwitchProvider<DashboardVM> dashboardVm;

      public SwitchProvider<DeleteVisitConfirmationDialogVM> deleteVisitConfirmationDialogVm;

      public SwitchProvider<ExceptionsVM> exceptionsVm;

      /**
       * Index 15, the only view model that receives the attendance DAO.
       */
      public SwitchProvider<FeedbackFormVM> feedbackFormVm;

      public SwitchProvider<ForgetPasswordFragmentVM> forgetPasswordFragmentVm;

      /**
       * Index 17, the only view model that receives the employee DAO.
       */
      public SwitchProvider<HolidayListVM> holidayListVm;

      /**
       * Index 18; one of three view models (with indices 28 and 40) given the attendance
       * repository.
       */
      public SwitchProvider<JourneyPlansCalendarVM> journeyPlansCalendarVm;

      public SwitchProvider<JourneyPlansVM> journeyPlansVm;

      public SwitchProvider<LeaveDetailsVM> leaveDetailsVm;

      public SwitchProvider<LeaveHistoryDetailsVM> leaveHistoryDetailsVm;

      public SwitchProvider<LeavesFragmentVM> leavesFragmentVm;

      public SwitchProvider<LeavesVM> leavesVm;

      public SwitchProvider<LocationDetailsFragmentVM> locationDetailsFragmentVm;

      public SwitchProvider<LocationSavedFragmentVM> locationSavedFragmentVm;

      public SwitchProvider<LogoutConfirmationFragmentVM> logoutConfirmationFragmentVm;

      public SwitchProvider<MapFragmentVM> mapFragmentVm;

      /**
       * Index 28, the only one built with both the attendance repository and the leave DAO.
       */
      public SwitchProvider<MapPlanVisitsVM> mapPlanVisitsVm;

      public SwitchProvider<MenuVM> menuVm;

      public SwitchProvider<MyInboxApproveRejectExceptionVM> myInboxApproveRejectExceptionVm;

      public SwitchProvider<MyInboxExceptionDetailsVM> myInboxExceptionDetailsVm;

      public SwitchProvider<MyInboxLeaveDetailVM> myInboxLeaveDetailVm;

      public SwitchProvider<MyInboxShiftDetailsVM> myInboxShiftDetailsVm;

      public SwitchProvider<MyInboxVM> myInboxVm;

      public SwitchProvider<MyRequestsVM> myRequestsVm;

      public SwitchProvider<MyTeamDayViewDetailVM> myTeamDayViewDetailVm;

      /**
       * Index 37, the only user of leaveRepositoryProvider rather than leaveRepositoryProviderAlt.
       */
      public SwitchProvider<MyTeamDayViewFragmentVM> myTeamDayViewFragmentVm;

      /**
       * Index 38; shares leaveRepositoryProviderAlt with searchEmployeeVm at index 50.
       */
      public SwitchProvider<MyTeamListFragmentVM> myTeamListFragmentVm;

      public SwitchProvider<MyTeamMapFragmentVM> myTeamMapFragmentVm;

      public SwitchProvider<MyTeamPlanVM> myTeamPlanVm;

      public SwitchProvider<MyTeamVM> myTeamVm;

      public SwitchProvider<NotificationSettingsVM> notificationSettingsVm;

      public SwitchProvider<OrganisationFragmentVM> organisationFragmentVm;

      public SwitchProvider<OrganisationVM> organisationVm;

      public SwitchProvider<PayrollDetailsVM> payrollDetailsVm;

      public SwitchProvider<PayrollVM> payrollVm;

      public SwitchProvider<ProfileVM> profileVm;

      public SwitchProvider<RegulariseVM> regulariseVm;

      public SwitchProvider<ReportProblemVM> reportProblemVm;

      public SwitchProvider<SearchEmployeeVM> searchEmployeeVm;

      public SwitchProvider<SearchLocationVM> searchLocationVm;

      public SwitchProvider<ShiftRequestVM> shiftRequestVm;

      public SwitchProvider<SignInVM> signInVm;

      public SwitchProvider<SoftwareLicenseVM> softwareLicenseVm;

      public SwitchProvider<ViewFeedbackFormVM> viewFeedbackFormVm;

      public SwitchProvider<ViewVisitVM> viewVisitVm;

      /**
       * Index 57, the last valid one; any higher index falls to the default branch in get.
       */
      public SwitchProvider<WebViewVM> webViewVm;

      /**
       * Creates no view models itself: it only gives each field a SwitchProvider holding the
       * shared application component and that field's index, so construction waits until get is
       * called on a provider.
       */
      public ViewModelFactoryMap(
          ApplicationComponentImpl componentImpl, ActivityRetainedComponentImpl activityRetainedComponent) {

        // Indices run 0 through 57 with no gaps, and each one must match the case in
        // SwitchProvider.get that builds the same class; for example index 10 reaches case 10 and
        // returns a new CheckInVM.
        this.addLocationVm = new SwitchProvider<>(componentImpl, 0);
        this.addNewLocationVm = new SwitchProvider<>(componentImpl, 1);
        this.addPlanVm = new SwitchProvider<>(componentImpl, 2);
        this.addVisitVm = new SwitchProvider<>(componentImpl, 3);
        this.appSettingsVm = new SwitchProvider<>(componentImpl, 4);
        this.applyLeaveVm = new SwitchProvider<>(componentImpl, 5);
        this.attendanceCalendarViewVm = new SwitchProvider<>(componentImpl, 6);
        this.attendanceDetailsVm = new SwitchProvider<>(componentImpl, 7);
        this.calendarViewVm = new SwitchProvider<>(componentImpl, 8);
        this.changePasswordVm = new SwitchProvider<>(componentImpl, 9);
        this.checkInVm = new SwitchProvider<>(componentImpl, 10);
        this.confirmAccountVm = new SwitchProvider<>(componentImpl, 11);
        this.dashboardVm = new SwitchProvider<>(componentImpl, 12);
        this.deleteVisitConfirmationDialogVm = new SwitchProvider<>(componentImpl, 13);
        this.exceptionsVm = new SwitchProvider<>(componentImpl, 14);
        this.feedbackFormVm = new SwitchProvider<>(componentImpl, 15);
        this.forgetPasswordFragmentVm = new SwitchProvider<>(componentImpl, 16);
        this.holidayListVm = new SwitchProvider<>(componentImpl, 17);
        this.journeyPlansCalendarVm = new SwitchProvider<>(componentImpl, 18);
        this.journeyPlansVm = new SwitchProvider<>(componentImpl, 19);
        this.leaveDetailsVm = new SwitchProvider<>(componentImpl, 20);
        this.leaveHistoryDetailsVm = new SwitchProvider<>(componentImpl, 21);
        this.leavesFragmentVm = new SwitchProvider<>(componentImpl, 22);
        this.leavesVm = new SwitchProvider<>(componentImpl, 23);
        this.locationDetailsFragmentVm = new SwitchProvider<>(componentImpl, 24);
        this.locationSavedFragmentVm = new SwitchProvider<>(componentImpl, 25);
        this.logoutConfirmationFragmentVm = new SwitchProvider<>(componentImpl, 26);
        this.mapFragmentVm = new SwitchProvider<>(componentImpl, 27);
        this.mapPlanVisitsVm = new SwitchProvider<>(componentImpl, 28);
        this.menuVm = new SwitchProvider<>(componentImpl, 29);
        this.myInboxApproveRejectExceptionVm = new SwitchProvider<>(componentImpl, 30);
        this.myInboxExceptionDetailsVm = new SwitchProvider<>(componentImpl, 31);
        this.myInboxLeaveDetailVm = new SwitchProvider<>(componentImpl, 32);
        this.myInboxShiftDetailsVm = new SwitchProvider<>(componentImpl, 33);
        this.myInboxVm = new SwitchProvider<>(componentImpl, 34);
        this.myRequestsVm = new SwitchProvider<>(componentImpl, 35);
        this.myTeamDayViewDetailVm = new SwitchProvider<>(componentImpl, 36);
        this.myTeamDayViewFragmentVm = new SwitchProvider<>(componentImpl, 37);
        this.myTeamListFragmentVm = new SwitchProvider<>(componentImpl, 38);
        this.myTeamMapFragmentVm = new SwitchProvider<>(componentImpl, 39);
        this.myTeamPlanVm = new SwitchProvider<>(componentImpl, 40);
        this.myTeamVm = new SwitchProvider<>(componentImpl, 41);
        this.notificationSettingsVm = new SwitchProvider<>(componentImpl, 42);
        this.organisationFragmentVm = new SwitchProvider<>(componentImpl, 43);
        this.organisationVm = new SwitchProvider<>(componentImpl, 44);
        this.payrollDetailsVm = new SwitchProvider<>(componentImpl, 45);
        this.payrollVm = new SwitchProvider<>(componentImpl, 46);
        this.profileVm = new SwitchProvider<>(componentImpl, 47);
        this.regulariseVm = new SwitchProvider<>(componentImpl, 48);
        this.reportProblemVm = new SwitchProvider<>(componentImpl, 49);
        this.searchEmployeeVm = new SwitchProvider<>(componentImpl, 50);
        this.searchLocationVm = new SwitchProvider<>(componentImpl, 51);
        this.shiftRequestVm = new SwitchProvider<>(componentImpl, 52);
        this.signInVm = new SwitchProvider<>(componentImpl, 53);
        this.softwareLicenseVm = new SwitchProvider<>(componentImpl, 54);
        this.viewFeedbackFormVm = new SwitchProvider<>(componentImpl, 55);
        this.viewVisitVm = new SwitchProvider<>(componentImpl, 56);
        // Adding a view model takes a new field, the next index (58), a new case in get, a new map
        // entry and a larger capacity in getHiltViewModelMap; missing any one leaves the class
        // unreachable or mismatched.
        this.webViewVm = new SwitchProvider<>(componentImpl, 57);
      }

      // View model providers keyed by the view model's class name.
      @Override
      @SuppressWarnings({"unchecked", "rawtypes"})
      public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
          // Capacity 58 equals the number of put calls below, one per provider field.
          MapBuilder builder = MapBuilder.newMapBuilder(58);
          // A String-keyed map matches keys exactly, so moving or renaming a view model class
          // means updating its key here as well as its import.
          builder.put("com.velnetia.kca.viewmodel.addlocation.AddLocationVM", addLocationVm);
          builder.put("com.velnetia.kca.viewmodel.addlocation.AddNewLocationVM", addNewLocationVm);
          builder.put("com.velnetia.kca.viewmodel.journeyplans.AddPlanVM", addPlanVm);
          builder.put("com.velnetia.kca.viewmodel.journeyplans.AddVisitVM", addVisitVm);
          builder.put("com.velnetia.kca.viewmodel.more.AppSettingsVM", appSettingsVm);
          builder.put("com.velnetia.kca.viewmodel.leave.ApplyLeaveVM", applyLeaveVm);
          builder.put("com.velnetia.kca.viewmodel.attendance.AttendanceCalendarViewVM", attendanceCalendarViewVm);
          builder.put("com.velnetia.kca.viewmodel.attendance.AttendanceDetailsVM", attendanceDetailsVm);
          builder.put("com.velnetia.kca.viewmodel.attendance.CalendarViewVM", calendarViewVm);
          builder.put("com.velnetia.kca.viewmodel.more.ChangePasswordVM", changePasswordVm);
          // The package segment checkIn keeps its capital I, as in the import; a lower-case
          // spelling would not match.
          builder.put("com.velnetia.kca.viewmodel.checkIn.CheckInVM", checkInVm);
          builder.put("com.velnetia.kca.viewmodel.login.ConfirmAccountVM", confirmAccountVm);
          builder.put("com.velnetia.kca.viewmodel.dashboard.DashboardVM", dashboardVm);
          builder.put("com.velnetia.kca.viewmodel.journeyplans.DeleteVisitConfirmationDialogVM", deleteVisitConfirmationDialogVm);
          builder.put("com.velnetia.kca.viewmodel.exceptions.ExceptionsVM", exceptionsVm);
          builder.put("com.velnetia.kca.viewmodel.form.FeedbackFormVM", feedbackFormVm);
          builder.put("com.velnetia.kca.viewmodel.login.ForgetPasswordFragmentVM", forgetPasswordFragmentVm);
          builder.put("com.velnetia.kca.viewmodel.setting.HolidayListVM", holidayListVm);
          builder.put("com.velnetia.kca.viewmodel.journeyplans.JourneyPlansCalendarVM", journeyPlansCalendarVm);
          builder.put("com.velnetia.kca.viewmodel.journeyplans.JourneyPlansVM", journeyPlansVm);
          builder.put("com.velnetia.kca.viewmodel.leave.LeaveDetailsVM", leaveDetailsVm);
          builder.put("com.velnetia.kca.viewmodel.leave.LeaveHistoryDetailsVM", leaveHistoryDetailsVm);
          builder.put("com.velnetia.kca.viewmodel.leave.LeavesFragmentVM", leavesFragmentVm);
          builder.put("com.velnetia.kca.viewmodel.leave.LeavesVM", leavesVm);
          builder.put("com.velnetia.kca.viewmodel.addlocation.LocationDetailsFragmentVM", locationDetailsFragmentVm);
          builder.put("com.velnetia.kca.viewmodel.addlocation.LocationSavedFragmentVM", locationSavedFragmentVm);
          builder.put("com.velnetia.kca.viewmodel.more.LogoutConfirmationFragmentVM", logoutConfirmationFragmentVm);
          // MapFragmentVM is keyed under the addlocation package, matching its import, not under
          // journeyplans beside MapPlanVisitsVM.
          builder.put("com.velnetia.kca.viewmodel.addlocation.MapFragmentVM", mapFragmentVm);
          builder.put("com.velnetia.kca.viewmodel.journeyplans.MapPlanVisitsVM", mapPlanVisitsVm);
          builder.put("com.velnetia.kca.viewmodel.more.MenuVM", menuVm);
          builder.put("com.velnetia.kca.viewmodel.inbox.MyInboxApproveRejectExceptionVM", myInboxApproveRejectExceptionVm);
          builder.put("com.velnetia.kca.viewmodel.inbox.MyInboxExceptionDetailsVM", myInboxExceptionDetailsVm);
          builder.put("com.velnetia.kca.viewmodel.inbox.MyInboxLeaveDetailVM", myInboxLeaveDetailVm);
          builder.put("com.velnetia.kca.viewmodel.inbox.MyInboxShiftDetailsVM", myInboxShiftDetailsVm);
          builder.put("com.velnetia.kca.viewmodel.inbox.MyInboxVM", myInboxVm);
          builder.put("com.velnetia.kca.viewmodel.request.MyRequestsVM", myRequestsVm);
          builder.put("com.velnetia.kca.viewmodel.team.MyTeamDayViewDetailVM", myTeamDayViewDetailVm);
          builder.put("com.velnetia.kca.viewmodel.team.MyTeamDayViewFragmentVM", myTeamDayViewFragmentVm);
          builder.put("com.velnetia.kca.viewmodel.team.MyTeamListFragmentVM", myTeamListFragmentVm);
          builder.put("com.velnetia.kca.viewmodel.team.MyTeamMapFragmentVM", myTeamMapFragmentVm);
          builder.put("com.velnetia.kca.viewmodel.team.MyTeamPlanVM", myTeamPlanVm);
          builder.put("com.velnetia.kca.viewmodel.team.MyTeamVM", myTeamVm);
          builder.put("com.velnetia.kca.viewmodel.setting.NotificationSettingsVM", notificationSettingsVm);
          builder.put("com.velnetia.kca.viewmodel.more.OrganisationFragmentVM", organisationFragmentVm);
          builder.put("com.velnetia.kca.viewmodel.more.OrganisationVM", organisationVm);
          builder.put("com.velnetia.kca.viewmodel.payroll.PayrollDetailsVM", payrollDetailsVm);
          builder.put("com.velnetia.kca.viewmodel.payroll.PayrollVM", payrollVm);
          builder.put("com.velnetia.kca.viewmodel.profile.ProfileVM", profileVm);
          builder.put("com.velnetia.kca.viewmodel.exceptions.RegulariseVM", regulariseVm);
          builder.put("com.velnetia.kca.viewmodel.more.ReportProblemVM", reportProblemVm);
          builder.put("com.velnetia.kca.viewmodel.journeyplans.SearchEmployeeVM", searchEmployeeVm);
          builder.put("com.velnetia.kca.viewmodel.journeyplans.SearchLocationVM", searchLocationVm);
          builder.put("com.velnetia.kca.viewmodel.shift.ShiftRequestVM", shiftRequestVm);
          builder.put("com.velnetia.kca.viewmodel.login.SignInVM", signInVm);
          builder.put("com.velnetia.kca.viewmodel.more.SoftwareLicenseVM", softwareLicenseVm);
          builder.put("com.velnetia.kca.viewmodel.form.ViewFeedbackFormVM", viewFeedbackFormVm);
          builder.put("com.velnetia.kca.viewmodel.journeyplans.ViewVisitVM", viewVisitVm);
          builder.put("com.velnetia.kca.viewmodel.more.WebViewVM", webViewVm);
          // Each call makes a new map, but the values are the same provider objects stored in the
          // fields.
          return builder.build();

      }

      // Creates the view model matching the provider's index.
      public static final class SwitchProvider<T> implements Provider<T> {


          /**
           * Shared application component; every case that needs arguments reads its hiltModule,
           * its contextModule or its DAO and repository providers, so one component backs all 58
           * providers.
           */
          public final ApplicationComponentImpl component;

          /**
           * Selector expected in 0 to 57; any other value reaches the default branch.
           */
          public final int id;

          /**
           * Stores the component and index without checking them, so an out-of-range id only shows
           * up when get runs.
           */
          public SwitchProvider(ApplicationComponentImpl component, int id) {
            this.component = component;
            this.id = id;
          }

          /**
           * Returns a new view model on every call, since no case keeps an instance; the (T) casts
           * are unchecked, so a field whose index points at another class only fails when the
           * caller uses the result as the declared type.
           */
          @SuppressWarnings("unchecked")
          @Override
          public final T get() {
            switch (id) {
              // View models with no constructor arguments, here and in cases 23, 25, 26, 27, 29
              // and 35, take nothing from the component.
              case 0:
                return (T) new AddLocationVM();

              case 1:
                // Application-only view models get ApplicationProvider.provideApplication on the
                // component's hiltModule; the same shape is used in cases 4, 6, 8, 12, 16, 19, 21,
                // 24, 41, 42, 44 to 47, 49, 54 and 57.
                return (T) new AddNewLocationVM(ApplicationProvider.provideApplication(component.hiltModule));

              case 2:
                // Two API service factories appear: ApiServiceProvider.provideApiService here and
                // in cases 15, 17, 28 and 52, and
                // CAApiServiceProvider.provideApiServiceWithOptions in the others that take a
                // service; both read contextModule, and which one a case calls decides the service
                // passed as the second argument.
                return (T) new AddPlanVM(ApplicationProvider.provideApplication(component.hiltModule),  ApiServiceProvider.provideApiService(component.contextModule));

              case 3:
                // Application plus the options API service is the most common shape, used by 23
                // cases with no third argument.
                return (T) new AddVisitVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 4:
                return (T) new AppSettingsVM(ApplicationProvider.provideApplication(component.hiltModule));

              case 5:
                return (T) new ApplyLeaveVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 6:
                return (T) new AttendanceCalendarViewVM(ApplicationProvider.provideApplication(component.hiltModule));

              case 7:
                return (T) new AttendanceDetailsVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 8:
                return (T) new CalendarViewVM(ApplicationProvider.provideApplication(component.hiltModule));

              case 9:
                return (T) new ChangePasswordVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 10:
                return (T) new CheckInVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 11:
                return (T) new ConfirmAccountVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 12:
                return (T) new DashboardVM(ApplicationProvider.provideApplication(component.hiltModule));

              case 13:
                return (T) new DeleteVisitConfirmationDialogVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 14:
                return (T) new ExceptionsVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 15:
                // The DAO comes from the component's provider at the moment the view model is
                // built; this class keeps no reference to it.
                return (T) new FeedbackFormVM(ApplicationProvider.provideApplication(component.hiltModule),  ApiServiceProvider.provideApiService(component.contextModule), component.attendanceDaoProvider.get());

              case 16:
                return (T) new ForgetPasswordFragmentVM(ApplicationProvider.provideApplication(component.hiltModule));

              case 17:
                // Same shape as case 15 but with the employee DAO; the argument order must follow
                // the HolidayListVM constructor.
                return (T) new HolidayListVM(ApplicationProvider.provideApplication(component.hiltModule),  ApiServiceProvider.provideApiService(component.contextModule),component.employeeDaoProvider.get());

              case 18:
                // The attendance repository also goes to cases 28 and 40, all read from the same
                // component field.
                return (T) new JourneyPlansCalendarVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule), component.attendanceRepositoryProvider.get());

              case 19:
                return (T) new JourneyPlansVM(ApplicationProvider.provideApplication(component.hiltModule));

              case 20:
                return (T) new LeaveDetailsVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 21:
                return (T) new LeaveHistoryDetailsVM(ApplicationProvider.provideApplication(component.hiltModule));

              case 22:
                return (T) new LeavesFragmentVM(ApplicationProvider.provideApplication(component.hiltModule), CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 23:
                return (T) new LeavesVM();

              case 24:
                return (T) new LocationDetailsFragmentVM(ApplicationProvider.provideApplication(component.hiltModule));

              case 25:
                return (T) new LocationSavedFragmentVM();

              case 26:
                return (T) new LogoutConfirmationFragmentVM();

              case 27:
                return (T) new MapFragmentVM();

              case 28:
                // The widest constructor here, with four arguments: the application, the plain API
                // service, the attendance repository and the leave DAO.
                return (T) new MapPlanVisitsVM(ApplicationProvider.provideApplication(component.hiltModule),  ApiServiceProvider.provideApiService(component.contextModule),component.attendanceRepositoryProvider.get(),component.leaveDaoProvider.get());

              case 29:
                return (T) new MenuVM();

              case 30:
                return (T) new MyInboxApproveRejectExceptionVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 31:
                return (T) new MyInboxExceptionDetailsVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 32:
                return (T) new MyInboxLeaveDetailVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 33:
                return (T) new MyInboxShiftDetailsVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 34:
                return (T) new MyInboxVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 35:
                return (T) new MyRequestsVM();

              case 36:
                return (T) new MyTeamDayViewDetailVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 37:
                // Uses leaveRepositoryProvider, while cases 38 and 50 use
                // leaveRepositoryProviderAlt; the two are separate component fields, so moving a
                // case between them changes which provider supplies its repository argument.
                return (T) new MyTeamDayViewFragmentVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule),component.leaveRepositoryProvider.get());

              case 38:
                return (T) new MyTeamListFragmentVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule),component.leaveRepositoryProviderAlt.get());

              case 39:
                return (T) new MyTeamMapFragmentVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 40:
                return (T) new MyTeamPlanVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule), component.attendanceRepositoryProvider.get());

              case 41:
                return (T) new MyTeamVM(ApplicationProvider.provideApplication(component.hiltModule));

              case 42:
                return (T) new NotificationSettingsVM(ApplicationProvider.provideApplication(component.hiltModule));

              case 43:
                return (T) new OrganisationFragmentVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 44:
                return (T) new OrganisationVM(ApplicationProvider.provideApplication(component.hiltModule));

              case 45:
                return (T) new PayrollDetailsVM(ApplicationProvider.provideApplication(component.hiltModule));

              case 46:
                return (T) new PayrollVM(ApplicationProvider.provideApplication(component.hiltModule));

              case 47:
                return (T) new ProfileVM(ApplicationProvider.provideApplication(component.hiltModule));

              case 48:
                return (T) new RegulariseVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 49:
                return (T) new ReportProblemVM(ApplicationProvider.provideApplication(component.hiltModule));

              case 50:
                return (T) new SearchEmployeeVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule),component.leaveRepositoryProviderAlt.get());

              case 51:
                return (T) new SearchLocationVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 52:
                // One of the cases using the plain provideApiService rather than the options
                // variant.
                return (T) new ShiftRequestVM(ApplicationProvider.provideApplication(component.hiltModule), ApiServiceProvider.provideApiService(component.contextModule));

              case 53:
                return (T) new SignInVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 54:
                return (T) new SoftwareLicenseVM(ApplicationProvider.provideApplication(component.hiltModule));

              case 55:
                return (T) new ViewFeedbackFormVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 56:
                return (T) new ViewVisitVM(ApplicationProvider.provideApplication(component.hiltModule),  CAApiServiceProvider.provideApiServiceWithOptions(component.contextModule));

              case 57:
                return (T) new WebViewVM(ApplicationProvider.provideApplication(component.hiltModule));

              default:
                // Reached only when id lies outside 0 to 57, and the error carries that id; for
                // example new SwitchProvider<>(component, 58).get() throws AssertionError(58).
                throw new AssertionError(id);
            }
          }
        }
}
