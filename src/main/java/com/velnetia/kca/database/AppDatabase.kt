/*
 * Provides the app's single Room database. The companion's getDatabase() builds it lazily and
 * reuses it until it reports closed; the next call after that builds a fresh one. Room implements
 * the abstract accessors, and each get... method forwards to exactly one of them. Upgrades from
 * version 31 onward run through the listed Migration objects, which describe table changes with
 * TableMigrator. clearDatabase() empties every table in the background and falls back to
 * clearDatabaseManually() when a profile row for the stored employee id survives.
 */
package com.velnetia.kca.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.attendance.data.AttendanceRepository
import app.attendance.db.CacheStore
import app.data.LeaveHistorySource
import app.attendance.db.QueryDao
import app.attendance.db.SyncStore
import app.data.LeaveStore
import app.attendance.db.Refresher
import app.data.source.CatalogDataSource
import app.data.source.PageDataSource
import app.data.source.RouteDataSource
import app.data.source.SyncDataSource
import app.data.source.TeamDataSource
import app.db.migrate.TableMigrator
import app.db.AppDbHolder
import app.di3.CategoryDaoHolder
import app.di3.LocationDaoHolder
import app.db.daos.LogDaoHolder
import app.db.daos.SettingDaoHolder
import app.db.daos.TimeRecordDaoHolder
import app.database.access.CoroutineDaoHolder
import app.database.access.DaoHolderFour
import app.database.access.DaoHolderOne
import app.database.access.DaoHolderThree
import app.database.access.DaoHolderTwo
import app.database.access.SuspendDaoHolder
import app.inbox.AttendanceSyncStore
import app.inbox.LocationStore
import app.inbox.OfflineAttendanceStore
import app.leave.dao.EncashDetailDao
import app.leave.dao.LeaveBalanceDao
import app.leave.dao.LeaveEncashDao
import app.leave.dao.LeaveHistoryDao
import app.leave.dao.LeaveRequestDao
import app.leave.dao.LeaveRequestDetailDao
import app.store.LocalStore
import app.store.RemoteStore
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.database.repository.attendance.MyAttendanceRepository
import com.velnetia.kca.database.repository.attendance.OfflineAttendanceRepository
import com.velnetia.kca.database.repository.location.LocationTrackingRepository
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.logger.AppLogger
import dao.AttendanceDao
import dao.CheckInDao
import dao.ExceptionDao
import dao.FilterDao
import dao.HolidayDao
import dao.LeaveDao
import datasource.DataSource
import datasource.ItemDataSource
import kotlinx.coroutines.launch
import app.entity.UserProfileEntity
import kotlinx.coroutines.Dispatchers

/**
 * Room generates the concrete subclass. Instances are meant to come from getDatabase(), so every
 * caller shares one connection pool and one set of DAOs.
 */
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room supplies the body of each abstract accessor from here down to cacheStore(). The return
     * type, not the function name, decides which DAO or store comes back.
     */
    abstract fun leaveHistorySource(): LeaveHistorySource
    abstract fun refresher(): Refresher
    abstract fun leaveStore(): LeaveStore
    abstract fun offlineAttendanceStore(): OfflineAttendanceStore
    abstract fun attendanceSyncStore(): AttendanceSyncStore
    abstract fun locationStore(): LocationStore
    abstract fun leaveBalanceDao(): LeaveBalanceDao
    abstract fun encashDetailDao(): EncashDetailDao
    abstract fun leaveEncashDao(): LeaveEncashDao
    abstract fun leaveHistoryDao(): LeaveHistoryDao
    abstract fun inboxDao(): LeaveRequestDao
    abstract fun leaveRequestDetailDao(): LeaveRequestDetailDao
    abstract fun attendanceDao(): AttendanceDao
    abstract fun exceptionDao(): ExceptionDao
    abstract fun leaveDao(): LeaveDao
    abstract fun syncDataSource(): SyncDataSource
    abstract fun pageDataSource(): PageDataSource
    abstract fun catalogDataSource(): CatalogDataSource
    abstract fun teamDataSource(): TeamDataSource
    abstract fun routeDataSource(): RouteDataSource
    abstract fun queryDao(): QueryDao
    abstract fun checkInDao(): CheckInDao
    abstract fun filterDao(): FilterDao
    abstract fun attendanceRepository(): AttendanceRepository
    abstract fun itemDao(): HolidayDao
    abstract fun remoteStore(): RemoteStore
    abstract fun localStore(): LocalStore
    abstract fun dataSource(): DataSource
    abstract fun itemDataSource(): ItemDataSource
    abstract fun syncStore(): SyncStore
    abstract fun cacheStore(): CacheStore

    /**
     * Each wrapper forwards to one abstract accessor without caching. Several wrapper names differ
     * from the type they return; for example getInboxDao() returns HolidayDao and getFormDao()
     * returns RemoteStore. Go by the return type when choosing one.
     */
    fun getAttendanceHistoryDao(): LeaveHistorySource = leaveHistorySource()
    fun getEmployeeDao(): Refresher = refresher()
    fun getLeaveStore(): LeaveStore = leaveStore()
    fun getOfflineAttendanceDao(): OfflineAttendanceStore = offlineAttendanceStore()
    fun getOfflineSyncDao(): AttendanceSyncStore = attendanceSyncStore()
    fun getOfflineLocationDao(): LocationStore = locationStore()
    fun getLeaveBalanceDao(): LeaveBalanceDao = leaveBalanceDao()
    fun getEncashDetailDao(): EncashDetailDao = encashDetailDao()
    fun getLeaveEncashDao(): LeaveEncashDao = leaveEncashDao()
    fun getLeaveHistoryDao(): LeaveHistoryDao = leaveHistoryDao()
    fun getLeaveRequestDao(): LeaveRequestDao = inboxDao()
    fun getLeaveRequestDetailDao(): LeaveRequestDetailDao = leaveRequestDetailDao()
    fun getAttendanceDao(): AttendanceDao = attendanceDao()
    fun getExceptionDao(): ExceptionDao = exceptionDao()
    fun getLeaveDao(): LeaveDao = leaveDao()
    fun getSyncDataSource(): SyncDataSource = syncDataSource()
    fun getPageDataSource(): PageDataSource = pageDataSource()
    fun getCatalogDataSource(): CatalogDataSource = catalogDataSource()
    fun getTeamDataSource(): TeamDataSource = teamDataSource()
    fun getRouteDataSource(): RouteDataSource = routeDataSource()
    fun getQueryDao(): QueryDao = queryDao()
    fun getCheckInDao(): CheckInDao = checkInDao()
    fun getFilterDao(): FilterDao = filterDao()
    fun getAlvaRioDao(): AttendanceRepository = attendanceRepository()
    fun getInboxDao(): HolidayDao = itemDao()
    fun getFormDao(): RemoteStore = remoteStore()
    fun getFormResponseDao(): LocalStore = localStore()
    fun getDirectionDao(): DataSource = dataSource()
    fun getDirectionCacheDao(): ItemDataSource = itemDataSource()
    fun getSyncStateDao(): SyncStore = syncStore()
    fun getSyncQueueDao(): CacheStore = cacheStore()

    /**
     * Opens the database file, so the start builds, migrates and validates it before any screen
     * needs it.
     */
    fun initialize() {
        // Reading writableDatabase forces Room to open the file. build() alone does not open it.
        openHelper.writableDatabase
    }

    companion object {
        @Volatile
        @JvmField
        var INSTANCE: AppDatabase? = null

        /** The shared database, the same one getDatabase() returns. */
        val instance: AppDatabase
            get() = getDatabase()

        /**
         * Returns right after logging START. The clearing itself runs later on a background
         * coroutine, so callers cannot tell from the return that the tables are empty.
         */
        fun clearDatabase() {
            AppLogger.logAuthentication("AppDatabase clearDatabase() START")

            // Room rejects clearAllTables() on the main thread, so the work is moved to
            // Dispatchers.IO inside the application's cameraScope.
            CAttendanceApplication.cameraScope.launch(Dispatchers.IO) {
                val db = getDatabase()

                // Nothing is cleared and END is not logged when isOpen() returns false, so a
                // missing END log entry means this branch was skipped.
                if (db.isOpen) {

                    // Deletes the rows of every entity table in this database. The schema and
                    // version stay in place, so the same open instance keeps working afterwards.
                    db.clearAllTables()

                    // Call suspend function
                    validateDatabaseDeleted()

                    AppLogger.logAuthentication("AppDatabase clearDatabase() END")
                }
            }
        }

        private suspend fun validateDatabaseDeleted() {
            // The employee id kept in preferences is the key for checking whether user data is
            // still present after the bulk clear.
            val empId: Int = PreferenceUtils.getInstance(CAttendanceApplication.getInstance().applicationContext).getInt("emp_id")
            // A non-null result means at least this row survived clearAllTables(). In that case
            // the code clears again, table by table, instead of trusting the bulk delete.
            val profile: UserProfileEntity? = getDatabase().filterDao().getFilter(empId)
            if (profile != null) {
                clearDatabaseManually()
            }
        }

        /**
         * Runs every clear in the listed order within one coroutine. If any call throws, the calls
         * after it do not run and those tables keep their rows. It clears through this database's
         * accessors and also through holder objects and repositories defined elsewhere.
         */
        suspend fun clearDatabaseManually() {
            // Clear Room tables

            MyAttendanceRepository.attendanceDao.clearAttendance()
            getDatabase().refresher().refresh()
            getDatabase().syncStore().clearAll()
            getDatabase().filterDao().clearFilters()
            getDatabase().leaveDao().clearLeaves()
            getDatabase().exceptionDao().clearExceptions()
            getDatabase().attendanceDao().clearAttendance()
            getDatabase().leaveHistorySource().deleteAll()
            getDatabase().leaveStore().deleteAll()
            DaoHolderOne.dao.deleteAll()
            SuspendDaoHolder.dao.deleteAll()
            DaoHolderFour.dao.deleteAll()
            DaoHolderTwo.dao.deleteAll()
            DaoHolderThree.dao.deleteAll()
            CoroutineDaoHolder.callSuspend()
            LogDaoHolder.getLogDao().clearAll()

            TimeRecordDaoHolder.getTimeRecordDao().clearAll()
            SettingDaoHolder.getSettingDao().clearAll()
            // Each getDatabase() call rechecks the cached instance, so these lines may be served
            // by a freshly built database if isOpen() turned false midway.
            getDatabase().pageDataSource().clear()
            getDatabase().catalogDataSource().clear()
            LocationDaoHolder.dao.clear()
            getDatabase().syncDataSource().clear()

            getDatabase().itemDao().deleteAll()
            getDatabase().checkInDao().clearCheckIns()

            getDatabase().remoteStore().clearAll()
            getDatabase().localStore().clear()
            getDatabase().attendanceRepository().clearForms()
            LocationTrackingRepository.deleteAllLocations()
            AppDbHolder.exceptionsDao.refresh()
            CategoryDaoHolder.dao.clear()
            OfflineAttendanceRepository.offlineAttendanceDao.clearAll()
        }

        /**
         * When isOpen() returns false on the cached instance, the cache is dropped and a new
         * database is built below.
         */
        fun getDatabase(): AppDatabase {
            // A cached instance that reports closed is dropped first. Without this, callers would
            // keep getting a closed database that every query would fail on.
            val current = INSTANCE
            if (current != null && !current.isOpen) {
                INSTANCE = null
            }
            var instance = INSTANCE
            if (instance == null) {
                // Double-checked locking on the companion object. If two threads both saw null
                // above, the second re-reads INSTANCE inside the lock, finds the first thread's
                // database and does not build another.
                synchronized(this) {
                    instance = INSTANCE
                    if (instance == null) {
                        // Builds against the file named in the string. A device at version 33 runs
                        // the 33→34 step, then each following step up to 38→39. With
                        // fallbackToDestructiveMigration, a file whose version has no chain here,
                        // such as 30, has its tables dropped and recreated empty. The callback is
                        // attached for creation events.
                        val database = Room.databaseBuilder(
                            CAttendanceApplication.getInstance(),
                            AppDatabase::class.java,
                            "KentCamAttendanceEmployeeDB"
                        )
                            .addMigrations(
                                MIGRATION_31_32,
                                MIGRATION_32_33,
                                MIGRATION_33_34,
                                MIGRATION_34_35,
                                MIGRATION_35_36,
                                MIGRATION_36_37,
                                MIGRATION_37_38,
                                MIGRATION_38_39_RELATION,
                                MIGRATION_38_39_TRANSACTIONS
                            )
                            .fallbackToDestructiveMigration()
                            .addCallback(AppDatabaseCallback())
                            .build()
                        // Published before the lock is released, so later callers take the fast
                        // path and skip synchronization.
                        INSTANCE = database
                        instance = database
                    }
                }
            }
            // Both branches leave instance non-null: either it was read from INSTANCE or it was
            // just built. The !! therefore holds on every path.
            return instance!!
        }


        @JvmField
        val MIGRATION_31_32 = object : Migration(31, 32) {
            override fun migrate(database: SupportSQLiteDatabase) {
                TableMigrator(database, "journey_plan_directions")
                    .addColumn("login_emp_id", "INTEGER", true, 1)
                    .addColumn("login_emp_code", "TEXT", true, 2)
                    .addColumn("emp_id", "INTEGER", true, 3)
                    .addColumn("date", "TEXT", true, 4)
                    .addColumn("visit_ids", "TEXT")
                    .addColumn("directions", "TEXT")
                    .markCreated()
                    .migrate()
            }
        }

        @JvmField
        val MIGRATION_32_33 = object : Migration(32, 33) {
            override fun migrate(database: SupportSQLiteDatabase) {
                TableMigrator(database, "my_inbox_leaves")
                    .addColumn("leave_document_url", "TEXT")
                    .migrate()

                TableMigrator(database, "my_leave_request")
                    .addColumn("leave_document_url", "TEXT")
                    .migrate()
            }
        }

        @JvmField
        val MIGRATION_33_34 = object : Migration(33, 34) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1. Drop the old table
                TableMigrator(database, "visit_feedback_form")
                    .apply { shouldDrop = true }
                    .migrate()

                // 2. Create the new table
                TableMigrator(database, "feedback_form")
                    .markCreated()
                    .addColumn("login_emp_id", "INTEGER", true, 1)
                    .addColumn("login_emp_code", "TEXT")
                    .addColumn("form_id", "INTEGER", true, 2)
                    .addColumn("form_type", "TEXT", true, 3)
                    .addColumn("location_type_id", "INTEGER", true, 4)
                    .addColumn("api_response", "TEXT")
                    .migrate()
            }
        }

        @JvmField
        val MIGRATION_34_35 = object : Migration(34, 35) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1. Drop the old table
                TableMigrator(database, "my_inbox_exception_details")
                    .apply { shouldDrop = true }
                    .migrate()

                // 2. Create the new table
                TableMigrator(database, "my_inbox_exception_details")
                    .markCreated()
                    // Identity & User Context
                    .addColumn("login_emp_id", "INTEGER", false)
                    .addColumn("login_emp_code", "TEXT")

                    // Keys
                    .addColumn("sort_key", "TEXT", true, 1)
                    .addColumn("emp_id", "INTEGER", true, 2)

                    .addColumn("api_response", "TEXT")

                    .migrate()
            }
        }

        @JvmField
        val MIGRATION_35_36 = object : Migration(35, 36) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create the new table
                TableMigrator(database, "my_team_day_view_list")
                    .markCreated()
                    // Identity
                    .addColumn("login_emp_id", "INTEGER", true, 1)
                    .addColumn("login_emp_code", "TEXT")

                    .addColumn("api_response", "TEXT")

                    .addColumn("date", "TEXT", true, 2)

                    .migrate()
            }
        }

        @JvmField
        val MIGRATION_36_37 = object : Migration(36, 37) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create the new table
                TableMigrator(database, "my_team_attendance")
                    .markCreated()
                    // Identity
                    .addColumn("login_emp_id", "INTEGER", true, 1)
                    .addColumn("login_emp_code", "TEXT")

                    // Keys
                    .addColumn("emp_id", "INTEGER", true, 2)
                    .addColumn("date", "INTEGER", true, 3)

                    .addColumn("api_response", "TEXT")

                    .migrate()
            }
        }

        @JvmField
        val MIGRATION_37_38 = object : Migration(37, 38) {
            override fun migrate(database: SupportSQLiteDatabase) {
                TableMigrator(database, "my_inbox_leaves")
                    .addColumn("relationLevelWithLoginUser", "INTEGER")
                    .migrate()
            }
        }

        @JvmField
        val MIGRATION_38_39_RELATION = object : Migration(38, 39) {
            override fun migrate(database: SupportSQLiteDatabase) {
                TableMigrator(database, "my_inbox_exception")
                    .addColumn("relationLevelWithLoginUser", "INTEGER")
                    .migrate()
            }
        }

        @JvmField
        val MIGRATION_38_39_TRANSACTIONS = object : Migration(38, 39) {
            override fun migrate(database: SupportSQLiteDatabase) {
                MIGRATION_38_39_RELATION.migrate(database)
                TableMigrator(database, "my_inbox_leaves")
                    .addColumn("transactions", "TEXT")
                    .migrate()
            }
        }

        /**
         * Registered through addCallback in getDatabase(), so Room calls onCreate when it first
         * creates the database file.
         */
        class AppDatabaseCallback : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                INSTANCE?.let {
                    CAttendanceApplication.cameraScope.launch {

                    }
                }
            }
        }


    }
}
