/*
 * Fills the injected fields of individual activities, mostly adapters paired with click handlers,
 * and hands out fragment and view model builders that carry the same application and
 * activity-retained parents. Application-wide singletons come from appComponent, and adapters that
 * only need a context get the application context through ContextProvider. The one object cached
 * per component is the page adapter behind viewModelProvider, created on first use and reused
 * afterwards. Fragment components built from here call back into getHiltInternalFactoryFactory for
 * their view model factory.
 */
package app.di;

import android.app.Activity;

import com.velnetia.kca.location.GetLocationDetailFromMapbox;
import com.velnetia.kca.view.addlocation.AddNewLocationActivity;
import com.velnetia.kca.view.attendance.AttendanceCalendarViewActivity;
import com.velnetia.kca.view.attendance.AttendanceDetailsActivity;
import com.velnetia.kca.view.dashboard.DashboardActivity;
import com.velnetia.kca.view.journeyplans.MapPlanVisitsActivity;
import com.velnetia.kca.view.journeyplans.SearchEmployeeActivity;
import com.velnetia.kca.view.journeyplans.SearchLocationActivity;
import com.velnetia.kca.view.more.MenuActivity;
import com.velnetia.kca.view.more.SoftwareLicensesActivity;
import com.velnetia.kca.view.payroll.PayrollActivity;
import com.velnetia.kca.view.profile.ProfileActivity;
import com.velnetia.kca.view.setting.HolidayListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import activitymodule.ActivityHiltModule;
import app.observers.CheckInCategoryAdapter;
import app.attendance.ui.AttendanceWeekAdapter;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.DoubleCheck;
import app.dashboard2.DashboardAdapter;
import app.ui.adapter2.EmployeeSearchAdapter;
import app.ui.adapter2.LocationAdapter;
import app.ui.adapter2.MapVisitAdapter;
import app.ui.inject.MenuAdapter;
import app.ui.inject.SoftwareLicenseAdapter;
import payroll.PayrollActions;
import androidx.fragment.app.FragmentActivity;
import team.adapters.MyTeamPagerAdapter;
import app.di.providers.ApplicationProvider;
import app.di.providers.ContextProvider;
import adapters.HolidayListAdapter;

/**
 * Activity-scoped component: injects the activities and hands out the fragment and view model builders.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {

    public final ApplicationComponentImpl appComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Points at this instance; fragmentComponentBuilder passes it down so fragment components can
     * reach the activity, the module and the view model factory.
     */
    public final ActivityComponentImpl self = this;
    /**
     * The inject methods only check this module for null before building adapters;
     * ActivityComponentBuilder always supplies a fresh instance, so that check passes for
     * components it builds.
     */
    public final ActivityHiltModule hiltModule;
    /**
     * The activity this component serves: click handlers are built on it, some adapters take it as
     * their context, and the page adapter casts it to FragmentActivity.
     */
    public final Activity activity;
    /**
     * Set once in the constructor; DoubleCheck makes the first get() build the adapter and every
     * later get() on this component return that same instance.
     */
    public Provider<MyTeamPagerAdapter> viewModelProvider;

    public ActivityComponentImpl(
            ApplicationComponentImpl appComponent,
            ActivityRetainedComponentImpl activityRetainedComponent,
            ActivityHiltModule hiltModule,
            Activity activity) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.hiltModule = hiltModule;
        this.activity = activity;
        // The wrapped provider only holds this component and reads activity when get() runs, so no
        // adapter is built while the constructor is still running.
        viewModelProvider = DoubleCheck.provider(new ActivityViewModelProvider<>(this));
    }

    @Override
    public final void inject(DashboardActivity activity) {
        // The parameter named activity is the activity being injected, while this.activity is the
        // component's own activity; the click handler is built on the latter, and the adapter gets
        // the application context instead.
        Objects.requireNonNull(this.hiltModule);
        Activity context = this.activity;
        DashboardAdapter.ItemClickHandler viewModel = new DashboardAdapter.ItemClickHandler(context);

        activity.dashboardAdapter = new DashboardAdapter(ContextProvider.provideContext(appComponent.hiltModule), viewModel);
    }

    @Override
    public final void injectCalendarView(AttendanceCalendarViewActivity activity) {
        // This adapter needs only the application context, so the module is checked for null and
        // not otherwise used.
        Objects.requireNonNull(hiltModule);
        activity.attendanceWeekViewAdapter =
                new AttendanceWeekAdapter(ContextProvider.provideContext(appComponent.hiltModule));
    }

    @Override
    public final void injectDetailsActivity(AttendanceDetailsActivity activity) {
        // shiftAdapterProvider is a DoubleCheck singleton of the application component, so every
        // AttendanceDetailsActivity injected while that component lives receives the same adapter
        // instance, built with the application rather than an activity.
        activity.attendanceShiftDetailsAdapter = appComponent.shiftAdapterProvider.get();
    }

    @Override
    public final void inject(PayrollActivity activity) {
        Objects.requireNonNull(this.hiltModule);
        Activity context = this.activity;
        // Same pairing as the dashboard: the handler on the component's activity, the adapter on
        // the application context.
        PayrollActions.ClickHandler viewModel = new PayrollActions.ClickHandler(context);

        activity.payrollAdapter = new PayrollActions(ContextProvider.provideContext(appComponent.hiltModule), viewModel);
    }

    @Override
    public final void inject(HolidayListActivity activity) {
        Objects.requireNonNull(hiltModule);
        // The holiday adapter takes neither a context nor a handler, so nothing from the component
        // is passed to it.
        activity.mHolidayListAdapter = new HolidayListAdapter();
    }

    @Override
    public final void inject(MenuActivity activity) {
        Objects.requireNonNull(this.hiltModule);
        Activity context = this.activity;
        // Unlike the dashboard and payroll adapters, the menu adapter takes the activity itself as
        // its context; context and context2 both read the same field, so handler and adapter share
        // one activity.
        MenuAdapter.MenuActivityItemListener viewModel = new MenuAdapter.MenuActivityItemListener(context);

        Activity context2 = this.activity;
        activity.mMenuListAdapter = new MenuAdapter(context2,viewModel);
    }

    @Override
    public final void inject(SoftwareLicensesActivity activity) {

        Objects.requireNonNull(hiltModule);
        Activity context = this.activity;
        // The license adapter gets the component's activity directly and no handler.
        activity.mSoftwareLicenseAdapter = new SoftwareLicenseAdapter(context);
    }

    /**
     * Because viewModelProvider caches, a second ProfileActivity injected through the same
     * component receives the adapter already built on this component's activity, not a new one.
     */
    @Override
    public final void inject(ProfileActivity activity) {
        // Only the page adapter is injected; its instance comes from viewModelProvider.
        activity.mViewPageStateAdapter = viewModelProvider.get();
    }

    @Override
    public final void inject(AddNewLocationActivity activity) {

        Objects.requireNonNull(hiltModule);
        // The location detail helper and the category adapter both receive the application
        // context, and the module is checked before each one is built.
        activity.mapboxLocationDetail = new GetLocationDetailFromMapbox(ContextProvider.provideContext(appComponent.hiltModule));

        Objects.requireNonNull(hiltModule);
        activity.locationCategoryAdapter = new CheckInCategoryAdapter(ContextProvider.provideContext(appComponent.hiltModule));
    }

    @Override
    public final void inject(SearchEmployeeActivity activity) {

        Objects.requireNonNull(hiltModule);
        // The selection handler is given the component's activity, while the adapter gets the
        // application context.
        activity.adapter = new EmployeeSearchAdapter(ContextProvider.provideContext(appComponent.hiltModule), new EmployeeSearchAdapter.EmployeeSelectHandler(this.activity));
    }

    @Override
    public final void inject(SearchLocationActivity activity) {

        Objects.requireNonNull(hiltModule);
        // Same split as the employee search: handler on the activity, adapter on the application
        // context.
        activity.adapter = new LocationAdapter(ContextProvider.provideContext(appComponent.hiltModule), new LocationAdapter.LocationSelectHandler(this.activity));
    }

    @Override
    public final void inject(MapPlanVisitsActivity activity) {
        Objects.requireNonNull(hiltModule);

        // Here both the adapter and its click handler take the component's activity directly.
        activity.mAdapter = new MapVisitAdapter(this.activity, new MapVisitAdapter.VisitClickHandler(this.activity));
    }

    /**
     * Returns the class names of all view models together with a builder for their component.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The list is rebuilt on every call; its capacity of 58 matches the 58 names added below,
        // so it never has to grow.
        List<String> list = new ArrayList<>(58);
        list.add("com.velnetia.kca.viewmodel.addlocation.AddLocationVM");
        list.add("com.velnetia.kca.viewmodel.addlocation.AddNewLocationVM");
        list.add("com.velnetia.kca.viewmodel.journeyplans.AddPlanVM");
        list.add("com.velnetia.kca.viewmodel.journeyplans.AddVisitVM");
        list.add("com.velnetia.kca.viewmodel.more.AppSettingsVM");
        list.add("com.velnetia.kca.viewmodel.leave.ApplyLeaveVM");
        list.add("com.velnetia.kca.viewmodel.attendance.AttendanceCalendarViewVM");
        list.add("com.velnetia.kca.viewmodel.attendance.AttendanceDetailsVM");
        list.add("com.velnetia.kca.viewmodel.attendance.CalendarViewVM");
        list.add("com.velnetia.kca.viewmodel.more.ChangePasswordVM");
        list.add("com.velnetia.kca.viewmodel.checkIn.CheckInVM");
        list.add("com.velnetia.kca.viewmodel.login.ConfirmAccountVM");
        list.add("com.velnetia.kca.viewmodel.dashboard.DashboardVM");
        list.add("com.velnetia.kca.viewmodel.journeyplans.DeleteVisitConfirmationDialogVM");
        list.add("com.velnetia.kca.viewmodel.exceptions.ExceptionsVM");
        list.add("com.velnetia.kca.viewmodel.form.FeedbackFormVM");
        list.add("com.velnetia.kca.viewmodel.login.ForgetPasswordFragmentVM");
        list.add("com.velnetia.kca.viewmodel.setting.HolidayListVM");
        list.add("com.velnetia.kca.viewmodel.journeyplans.JourneyPlansCalendarVM");
        list.add("com.velnetia.kca.viewmodel.journeyplans.JourneyPlansVM");
        list.add("com.velnetia.kca.viewmodel.leave.LeaveDetailsVM");
        list.add("com.velnetia.kca.viewmodel.leave.LeaveHistoryDetailsVM");
        list.add("com.velnetia.kca.viewmodel.leave.LeavesFragmentVM");
        list.add("com.velnetia.kca.viewmodel.leave.LeavesVM");
        list.add("com.velnetia.kca.viewmodel.addlocation.LocationDetailsFragmentVM");
        list.add("com.velnetia.kca.viewmodel.addlocation.LocationSavedFragmentVM");
        list.add("com.velnetia.kca.viewmodel.more.LogoutConfirmationFragmentVM");
        list.add("com.velnetia.kca.viewmodel.addlocation.MapFragmentVM");
        list.add("com.velnetia.kca.viewmodel.journeyplans.MapPlanVisitsVM");
        list.add("com.velnetia.kca.viewmodel.more.MenuVM");
        list.add("com.velnetia.kca.viewmodel.inbox.MyInboxApproveRejectExceptionVM");
        list.add("com.velnetia.kca.viewmodel.inbox.MyInboxExceptionDetailsVM");
        list.add("com.velnetia.kca.viewmodel.inbox.MyInboxLeaveDetailVM");
        list.add("com.velnetia.kca.viewmodel.inbox.MyInboxShiftDetailsVM");
        list.add("com.velnetia.kca.viewmodel.inbox.MyInboxVM");
        list.add("com.velnetia.kca.viewmodel.request.MyRequestsVM");
        list.add("com.velnetia.kca.viewmodel.team.MyTeamDayViewDetailVM");
        list.add("com.velnetia.kca.viewmodel.team.MyTeamDayViewFragmentVM");
        list.add("com.velnetia.kca.viewmodel.team.MyTeamListFragmentVM");
        list.add("com.velnetia.kca.viewmodel.team.MyTeamMapFragmentVM");
        list.add("com.velnetia.kca.viewmodel.team.MyTeamPlanVM");
        list.add("com.velnetia.kca.viewmodel.team.MyTeamVM");
        list.add("com.velnetia.kca.viewmodel.setting.NotificationSettingsVM");
        list.add("com.velnetia.kca.viewmodel.more.OrganisationFragmentVM");
        list.add("com.velnetia.kca.viewmodel.more.OrganisationVM");
        list.add("com.velnetia.kca.viewmodel.payroll.PayrollDetailsVM");
        list.add("com.velnetia.kca.viewmodel.payroll.PayrollVM");
        list.add("com.velnetia.kca.viewmodel.profile.ProfileVM");
        list.add("com.velnetia.kca.viewmodel.exceptions.RegulariseVM");
        list.add("com.velnetia.kca.viewmodel.more.ReportProblemVM");
        list.add("com.velnetia.kca.viewmodel.journeyplans.SearchEmployeeVM");
        list.add("com.velnetia.kca.viewmodel.journeyplans.SearchLocationVM");
        list.add("com.velnetia.kca.viewmodel.shift.ShiftRequestVM");
        list.add("com.velnetia.kca.viewmodel.login.SignInVM");
        list.add("com.velnetia.kca.viewmodel.more.SoftwareLicenseVM");
        list.add("com.velnetia.kca.viewmodel.form.ViewFeedbackFormVM");
        list.add("com.velnetia.kca.viewmodel.journeyplans.ViewVisitVM");
        list.add("com.velnetia.kca.viewmodel.more.WebViewVM");

        // With 58 distinct names only the last branch runs, giving an unmodifiable set of 58; the
        // empty and single-element branches would return the matching compact Collections sets for
        // shorter lists.
        Set<String> values;
        if (list.isEmpty()) {
            values = Collections.emptySet();
        } else if (list.size() == 1) {
            values = Collections.singleton(list.get(0));
        } else {
            values = Collections.unmodifiableSet(new HashSet<>(list));
        }
        // Each call makes a new builder on the same application and activity-retained parents and
        // passes it, with the application and the name set, to the factory.
        ViewModelComponentBuilder builder = new ViewModelComponentBuilder(appComponent, activityRetainedComponent);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationProvider.provideApplication(appComponent.hiltModule), values, builder);
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder bound to this component; the fragment components it
        // builds ask this component for their view model factory.
        return new FragmentComponentBuilder(appComponent, activityRetainedComponent, self);
    }

    /**
     * Startable is satisfied with a body that does nothing.
     */
    @Override
    public final void start() {

    }

    /**
     * This and the following inject methods have empty bodies, so the activities they name receive
     * no fields from this component.
     */
    @Override
    public final void injectCheckInActivity() {

    }

    @Override
    public final void injectExceptionsActivity() {

    }

    @Override
    public final void injectRegulariseActivity() {

    }

    @Override
    public final void injectFeedbackFormActivity() {

    }

    @Override
    public final void injectViewFeedbackFormActivity() {

    }

    @Override
    public final void injectMyInboxActivity() {

    }

    @Override
    public final void injectMyInboxApproveRejectExceptionActivity() {

    }

    @Override
    public final void injectMyInboxExceptionDetailsActivity() {

    }

    @Override
    public final void injectMyInboxLeaveDetailActivity() {

    }

    @Override
    public final void injectMyInboxShiftDetailsActivity() {

    }

    @Override
    public final void injectAddPlanActivity() {

    }

    @Override
    public final void injectAddVisitActivity() {

    }

    @Override
    public final void injectJourneyPlansActivity() {

    }

    @Override
    public final void injectViewVisitActivity() {

    }

    @Override
    public final void injectApplyLeaveActivity() {

    }

    @Override
    public final void injectImageViewActivity() {

    }

    @Override
    public final void injectLeaveDetailsActivity() {

    }

    @Override
    public final void injectLeaveHistoryDetailsActivity() {

    }

    @Override
    public final void injectLeavesActivity() {

    }

    @Override
    public final void injectConfirmAccountActivity() {

    }

    @Override
    public final void injectSignInActivity() {

    }

    @Override
    public final void injectAppSettingsActivity() {

    }

    @Override
    public final void injectChangePasswordActivity() {

    }

    @Override
    public final void injectOrganisationActivity() {

    }

    @Override
    public final void injectReportProblemActivity() {

    }

    @Override
    public final void injectWebViewActivity() {

    }

    @Override
    public final void injectPayrollDetailsActivity() {

    }

    @Override
    public final void injectNotificationSettingsActivity() {

    }

    @Override
    public final void injectShiftRequestActivity() {

    }

    @Override
    public final void injectMyTeamActivity() {

    }

    @Override
    public final void injectMyTeamDayViewDetailActivity() {

    }

    /**
     * Builds a new page adapter on the activity on every get(); any reuse comes from the
     * DoubleCheck wrapper.
     */
    public static final class ActivityViewModelProvider<T> implements Provider<T> {

        /**
         * get() reads this component's activity each time it runs, not once at construction.
         */
        public final ActivityComponentImpl component;

        public ActivityViewModelProvider(ActivityComponentImpl component) {
            this.component = component;
        }

        /**
         * A null activity reaches the adapter as null, since a cast passes null through; an
         * activity that is not a FragmentActivity throws ClassCastException here.
         */
        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            // This is an unchecked cast, valid only where T is MyTeamPagerAdapter, as in
            // viewModelProvider. Another T fails with ClassCastException at the caller.
            return (T) new MyTeamPagerAdapter((FragmentActivity) component.activity);
        }
    }
}
