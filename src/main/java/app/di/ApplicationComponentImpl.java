package app.di;

import com.velnetia.kca.database.AppDatabase;
import com.velnetia.kca.view.attendance.AttendanceShiftDetailsAdapter;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import builders.ServiceComponentBuilderContract;
import caching.ScopedProvider;
import app.di3.ConfigHolder;
import config.ResourceRepository;
import configdao.ConfigDao;
import configdao.ResourceDao;
import contextmodule.ContextModule;
import di.facade.DataStoreHolder;
import di.facade.SuspendingFacade;
import facadedao.DataStoreDao;
import facadedao.FacadeDao;
import app.face.FaceDetectorRegistry;
import holderdao.HolderDao;
import dao.ItemDao;
import items.ItemRepository;
import app.di.providers.ApplicationProvider;
import app.di.providers.ContextProvider;
import repository.RepositoryHolder;
import app.support.AppUtils;

/**
 * Application-wide component holding the singleton providers.
 */
public final class ApplicationComponentImpl extends ApplicationComponentBase {

    public final AppUtils contextModule;
    public final ContextModule hiltModule;
    public final FaceDetectorRegistry databaseModule;
    public final ApplicationComponentImpl self = this;

    public Provider<AttendanceShiftDetailsAdapter> shiftAdapterProvider;

    public Provider<AppDatabase> databaseProvider;

    public Provider<SuspendingFacade> attendanceRepositoryProvider;

    public Provider<RepositoryHolder> attendanceDaoProvider;

    public Provider<ItemRepository> employeeDaoProvider;

    public Provider<DataStoreHolder> leaveDaoProvider;

    public Provider<ResourceRepository> leaveRepositoryProvider;

    public Provider<ConfigHolder> leaveRepositoryProviderAlt;

    /**
     * The modules are stored before initialize(), and no provider is resolved during construction.
     */
    public ApplicationComponentImpl(
            ContextModule hiltModule,
            FaceDetectorRegistry databaseModule,
            AppUtils contextModule) {


        this.hiltModule = hiltModule;
        this.contextModule = contextModule;
        this.databaseModule = databaseModule;

        // Providers are only created here; nothing calls get(), so no database work happens in the
        // constructor.
        initialize();
    }

    /**
     * Nothing runs at start.
     */
    @Override
    public final void start() {

    }

    /**
     * Each field wraps a SingletonProvider keyed by an ID. The ID must match the case in
     * SingletonProvider.get() that builds the type the field expects.
     */
    private void initialize() {
        this.shiftAdapterProvider = ScopedProvider.provide(new SingletonProvider<>(this, 0));

        // This is assigned before databaseProvider, even though case 1 needs it. That works
        // because get() reads databaseProvider only when called, after initialize() returns.
        this.attendanceDaoProvider = ScopedProvider.provide(new SingletonProvider<>(this, 1));

        databaseProvider = ScopedProvider.provide(new SingletonProvider<>(this, 2));
        this.employeeDaoProvider = ScopedProvider.provide(new SingletonProvider<>(this, 3));
        this.attendanceRepositoryProvider = ScopedProvider.provide(new SingletonProvider<>(this, 4));
        this.leaveDaoProvider = ScopedProvider.provide(new SingletonProvider<>(this, 5));
        this.leaveRepositoryProvider = ScopedProvider.provide(new SingletonProvider<>(this, 6));
        this.leaveRepositoryProviderAlt = ScopedProvider.provide(new SingletonProvider<>(this, 7));
    }

    @Override
    public final Set<Boolean> getDisabledFeatures() {
        // No feature is reported as disabled.
        return Collections.emptySet();
    }

    @Override
    public final ServiceComponentBuilderContract c() {
        return new ServiceComponentBuilder(self);
    }

    /**
     * One class serves all eight providers; providerId selects what get() builds.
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
            // Cases 1 and 3–7 all obtain the database through databaseProvider, so they use
            // whatever instance case 2 returns.
            switch (providerId) {
                case 0:
                    return (T) new AttendanceShiftDetailsAdapter(ApplicationProvider.provideApplication(appComponent.hiltModule));

                case 1: {
                    AppDatabase database = appComponent.databaseProvider.get();
                    // The database module is checked for null but not otherwise used.
                    Objects.requireNonNull(appComponent.databaseModule);
                    HolderDao attendanceDao = database.holderDao();
                    // A null DAO fails here with this message instead of producing a repository
                    // around null.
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
                    ItemDao employeeDao = database.itemDao();
                    Objects.requireNonNull(employeeDao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) new ItemRepository(employeeDao);
                }

                case 4: {
                    AppDatabase database = appComponent.databaseProvider.get();
                    Objects.requireNonNull(appComponent.databaseModule);
                    FacadeDao attendanceRepository = database.facadeDao();
                    Objects.requireNonNull(attendanceRepository, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) new SuspendingFacade(attendanceRepository);
                }
                case 5: {
                    AppDatabase database = appComponent.databaseProvider.get();
                    Objects.requireNonNull(appComponent.databaseModule);
                    DataStoreDao leaveRepository = database.dataStoreDao();
                    Objects.requireNonNull(leaveRepository, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) new DataStoreHolder(leaveRepository);
                }
                case 6: {
                    AppDatabase database = appComponent.databaseProvider.get();
                    Objects.requireNonNull(appComponent.databaseModule);
                    ResourceDao resourceDao = database.resourceDao();
                    Objects.requireNonNull(resourceDao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) new ResourceRepository(resourceDao);
                }

                case 7: {
                    AppDatabase database = appComponent.databaseProvider.get();
                    Objects.requireNonNull(appComponent.databaseModule);
                    ConfigDao configDao = database.configDao();
                    Objects.requireNonNull(configDao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) new ConfigHolder(configDao);
                }

                default:
                    // Only IDs 0–7 are handled; any other ID throws on get().
                    throw new AssertionError(providerId);
            }
        }
    }
}
