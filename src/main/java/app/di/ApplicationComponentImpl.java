/*
 * Holds the application-wide state: three constructor modules and eight lazily built singletons,
 * each a DoubleCheck around a SingletonProvider whose integer id selects what get() builds. The
 * database singleton is the shared dependency; the other database-backed singletons read it
 * through databaseProvider, take one store or DAO from it and wrap that in a holder. inject()
 * publishes this component through a static field, and the builders it returns pass it down to
 * service and activity-retained components.
 */
package app.di;

import com.velnetia.kca.CAttendanceApplication;
import com.velnetia.kca.database.AppDatabase;
import com.velnetia.kca.view.attendance.AttendanceShiftDetailsAdapter;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import app.attendance.data.AttendanceRepository;
import app.data.source.CatalogDataSource;
import app.data.source.PageDataSource;
import app.di3.ConfigHolder;
import app.store.LocalStore;
import app.store.RemoteStore;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import di.facade.DataStoreHolder;
import di.facade.SuspendingFacade;
import app.face.FaceDetectorRegistry;
import dao.HolidayDao;
import repository.HolidayCalendarRepository;
import app.di.providers.ApplicationProvider;
import app.di.providers.ContextProvider;
import app.di2.RepositoryHolder;
import app.support.AppUtils;

/**
 * Application-wide component holding the singleton providers.
 */
public final class ApplicationComponentImpl extends ApplicationComponentBase {

    public final AppUtils contextModule;
    public final ApplicationContextModule hiltModule;
    /**
     * Every database-backed case in SingletonProvider requires this module to be non-null before
     * it builds its object.
     */
    public final FaceDetectorRegistry databaseModule;
    /**
     * Handed to child builders and to the static field in inject(), so they all hold this same
     * instance.
     */
    public final ApplicationComponentImpl self = this;

    /**
     * Read by ActivityComponentImpl for attendance details activities; the cached adapter is built
     * with the application, not with an activity.
     */
    public Provider<AttendanceShiftDetailsAdapter> shiftAdapterProvider;

    public Provider<AppDatabase> databaseProvider;

    public Provider<SuspendingFacade> attendanceRepositoryProvider;

    public Provider<RepositoryHolder> attendanceDaoProvider;

    public Provider<HolidayCalendarRepository> employeeDaoProvider;

    public Provider<DataStoreHolder> leaveDaoProvider;

    public Provider<app.di3.RepositoryHolder> leaveRepositoryProvider;

    public Provider<ConfigHolder> leaveRepositoryProviderAlt;

    public ApplicationComponentImpl(
            ApplicationContextModule hiltModule,
            FaceDetectorRegistry databaseModule,
            AppUtils contextModule) {


        this.hiltModule = hiltModule;
        this.contextModule = contextModule;
        this.databaseModule = databaseModule;

        // initialize() only wraps providers and builds nothing, so the constructor finishes
        // without opening the database.
        initialize();
    }

    @Override
    public final void start() {

    }

    /**
     * Injects the application: it keeps this component.
     */
    @Override
    public final void inject() {
        // The static field makes this component reachable without injection; a later inject() on
        // another instance would replace it.
        CAttendanceApplication.appComponent = self;
    }

    private void initialize() {
        // Assignment order here does not matter: provider 1 reads databaseProvider, assigned
        // below, only when its get() runs, which happens after initialize() returns. The first
        // attendanceDaoProvider.get() triggers databaseProvider.get() once, and both DoubleChecks
        // then return their cached objects.
        this.shiftAdapterProvider = DoubleCheck.provider(new SingletonProvider<>(this, 0));

        this.attendanceDaoProvider = DoubleCheck.provider(new SingletonProvider<>(this, 1));

        databaseProvider = DoubleCheck.provider(new SingletonProvider<>(this, 2));
        this.employeeDaoProvider = DoubleCheck.provider(new SingletonProvider<>(this, 3));
        this.attendanceRepositoryProvider = DoubleCheck.provider(new SingletonProvider<>(this, 4));
        this.leaveDaoProvider = DoubleCheck.provider(new SingletonProvider<>(this, 5));
        this.leaveRepositoryProvider = DoubleCheck.provider(new SingletonProvider<>(this, 6));
        this.leaveRepositoryProviderAlt = DoubleCheck.provider(new SingletonProvider<>(this, 7));
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set supplies no value for this flag.
        return Collections.emptySet();
    }

    @Override
    public final dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        // Each call returns a new builder holding this component.
        return new ServiceComponentBuilder(self);
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call builds a new activity-retained component under this one.
        return () -> new ActivityRetainedComponentImpl(self);
    }

    /**
     * One class serves all eight singleton fields: providerId picks the case in get(), and the
     * field a provider is assigned to fixes T, so an id paired with the wrong field fails with
     * ClassCastException where the value is used.
     */
    public static final class SingletonProvider<T> implements Provider<T> {

        public final ApplicationComponentImpl appComponent;
        public final int providerId;

        public SingletonProvider(ApplicationComponentImpl appComponent, int providerId){
            this.appComponent = appComponent;
            this.providerId = providerId;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (providerId) {
                case 0:
                    // For id 0, for example, the adapter is built with the application; the
                    // DoubleCheck around it makes this run once.
                    return (T) new AttendanceShiftDetailsAdapter(ApplicationProvider.provideApplication(appComponent.hiltModule));

                case 1: {
                    // Going through databaseProvider instead of case 2 directly keeps one database
                    // instance behind every holder.
                    AppDatabase database = appComponent.databaseProvider.get();
                    Objects.requireNonNull(appComponent.databaseModule);
                    AttendanceRepository attendanceDao = database.attendanceRepository();
                    // A null store is rejected with a NullPointerException carrying this message
                    // instead of being wrapped; cases 3 to 7 apply the same rule.
                    Objects.requireNonNull(attendanceDao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) new RepositoryHolder(attendanceDao);
                }

                case 2:
                    // The context is resolved and checked, but the database is a shared instance.
                    ContextProvider.provideContext(appComponent.hiltModule);
                    Objects.requireNonNull(appComponent.databaseModule);
                    return (T) AppDatabase.Companion.getInstance();

                case 3: {
                    AppDatabase database = appComponent.databaseProvider.get();
                    Objects.requireNonNull(appComponent.databaseModule);
                    HolidayDao employeeDao = database.itemDao();
                    Objects.requireNonNull(employeeDao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) new HolidayCalendarRepository(employeeDao);
                }

                case 4: {
                    AppDatabase database = appComponent.databaseProvider.get();
                    Objects.requireNonNull(appComponent.databaseModule);
                    RemoteStore attendanceRepository = database.remoteStore();
                    Objects.requireNonNull(attendanceRepository, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) new SuspendingFacade(attendanceRepository);
                }
                case 5: {
                    AppDatabase database = appComponent.databaseProvider.get();
                    Objects.requireNonNull(appComponent.databaseModule);
                    LocalStore leaveRepository = database.localStore();
                    Objects.requireNonNull(leaveRepository, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) new DataStoreHolder(leaveRepository);
                }
                case 6: {
                    AppDatabase database = appComponent.databaseProvider.get();
                    Objects.requireNonNull(appComponent.databaseModule);
                    PageDataSource resourceDao = database.pageDataSource();
                    Objects.requireNonNull(resourceDao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) new app.di3.RepositoryHolder(resourceDao);
                }

                case 7: {
                    AppDatabase database = appComponent.databaseProvider.get();
                    Objects.requireNonNull(appComponent.databaseModule);
                    CatalogDataSource configDao = database.catalogDataSource();
                    Objects.requireNonNull(configDao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) new ConfigHolder(configDao);
                }

                default:
                    // Reached only for an id outside 0 to 7; the id becomes the error's message.
                    throw new AssertionError(providerId);
            }
        }
    }
}
