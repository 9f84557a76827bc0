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
import app.holders.profile.LoginProfileHolder
import app.holders.profile.ProfileDetailsHolder
import app.holders.profile.ProfileImageHolder
import app.holders.profile.ProfileMenuHolder
import app.holders.records.RecordDetailHolder
import app.holders.records.RecordListHolder
import app.holders.records.RecordSummaryHolder
import app.holders.requests.RequestDetailsHolder
import app.holders.requests.RequestListHolder
import app.db.daos.LogDaoHolder
import app.db.daos.SettingDaoHolder
import app.db.daos.TimeRecordDaoHolder
import app.database.access.CoroutineDaoHolder
import app.database.access.SuspendDaoHolder
import app.holders.teams.TeamExceptionHolder
import app.holders.teams.TeamHierarchyHolder
import app.holders.teams.TeamLeaveHolder
import app.holders.teams.TeamMemberHolder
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
import dao.ItemDao
import dao.LeaveDao
import datasource.DataSource
import datasource.ItemDataSource
import kotlinx.coroutines.launch
import app.coroutines.h0_2

abstract class AppDatabase : RoomDatabase() {

    abstract fun getAttendanceHistoryDao(): LeaveHistorySource
    abstract fun getEmployeeDao(): Refresher
    abstract fun getLeaveStore(): LeaveStore
    abstract fun getOfflineAttendanceDao(): OfflineAttendanceStore
    abstract fun getOfflineSyncDao(): AttendanceSyncStore
    abstract fun getOfflineLocationDao(): LocationStore
    abstract fun getLeaveBalanceDao(): LeaveBalanceDao
    abstract fun getEncashDetailDao(): EncashDetailDao
    abstract fun getLeaveEncashDao(): LeaveEncashDao
    abstract fun getLeaveHistoryDao(): LeaveHistoryDao
    abstract fun getLeaveRequestDao(): LeaveRequestDao
    abstract fun getLeaveRequestDetailDao(): LeaveRequestDetailDao
    abstract fun getAttendanceDao(): AttendanceDao
    abstract fun getExceptionDao(): ExceptionDao
    abstract fun getLeaveDao(): LeaveDao
    abstract fun getSyncDataSource(): SyncDataSource
    abstract fun getPageDataSource(): PageDataSource
    abstract fun getCatalogDataSource(): CatalogDataSource
    abstract fun getTeamDataSource(): TeamDataSource
    abstract fun getRouteDataSource(): RouteDataSource
    abstract fun getQueryDao(): QueryDao
    abstract fun getCheckInDao(): CheckInDao
    abstract fun getFilterDao(): FilterDao
    abstract fun getAlvaRioDao(): AttendanceRepository
    abstract fun getInboxDao(): ItemDao
    abstract fun getFormDao(): RemoteStore
    abstract fun getFormResponseDao(): LocalStore
    abstract fun getDirectionDao(): DataSource
    abstract fun getDirectionCacheDao(): ItemDataSource
    abstract fun getSyncStateDao(): SyncStore
    abstract fun getSyncQueueDao(): CacheStore

    companion object {
        @Volatile
        @JvmField
        var INSTANCE: AppDatabase? = null

        fun clearDatabase() {
            AppLogger.logAuthentication("AppDatabase clearDatabase() START")

            // The work runs on the application scope, so this returns before anything is cleared;
            // callers must not assume the tables are empty once it returns.
            CAttendanceApplication.applicationScope.launch(h0_2.c) {
                val db = getDatabase()

                // Nothing is cleared and END is not logged when o() returns false, so a missing
                // END log entry means this branch was skipped.
                if (db.o()) {

                    db.d()

                    // Call suspend function
                    validateDatabaseDeleted()

                    AppLogger.logAuthentication("AppDatabase clearDatabase() END")
                }
            }
        }

        private suspend fun validateDatabaseDeleted() {
            // The emp_id stored in preferences selects which profile row is checked; a profile row
            // found for that id counts as a sign that the earlier clear did not take effect.
            val empId: Int = PreferenceUtils.getInstance(CAttendanceApplication.getInstance().applicationContext).getInt("emp_id")
            val profile = LoginProfileHolder.dao.getProfile(empId)
            if (profile != null) {
                // Falls back to clearing each table one by one, in the order listed there.
                clearDatabaseManually()
            }
        }

        /**
         * Calls run one after another; if one throws, the exception leaves this method and every
         * later table keeps its rows.
         */
        suspend fun clearDatabaseManually() {
            // Clear Room tables

            MyAttendanceRepository.attendanceDao.clearAttendance()
            RecordDetailHolder.dao.clearAll()
            RecordListHolder.dao.clearAll()
            LoginProfileHolder.dao.clearAll()
            ProfileImageHolder.clearAll()
            ProfileDetailsHolder.clearAll()
            ProfileMenuHolder.clearAll()
            RequestDetailsHolder.dao.clearAll()
            RequestListHolder.dao.clearAll()
            TeamMemberHolder.dao.clearAll()
            SuspendDaoHolder.dao.clearAll()
            TeamHierarchyHolder.dao.clearAll()
            TeamLeaveHolder.dao.clearAll()
            TeamExceptionHolder.dao.clearAll()
            CoroutineDaoHolder.callSuspend()
            LogDaoHolder.dao.clearAll()

            TimeRecordDaoHolder.dao.clearAll()
            SettingDaoHolder.dao.clearAll()
            // Each getDatabase() call rechecks the cached instance, so these lines may be served
            // by a freshly built database if o() turned false midway.
            getDatabase().getPageDataSource().clear()
            getDatabase().getCatalogDataSource().clear()
            LocationDaoHolder.dao.clearAll()
            getDatabase().getSyncDataSource().clear()

            getDatabase().getInboxDao().clearAll()
            RecordSummaryHolder.dao.clearAll()

            getDatabase().getFormDao().clearAll()
            getDatabase().getFormResponseDao().clear()
            getDatabase().getAlvaRioDao().fetchAttendance()
            LocationTrackingRepository.deleteAllLocations()
            AppDbHolder.exceptionsDao.clearExceptions()
            CategoryDaoHolder.dao.clearAll()
            OfflineAttendanceRepository.offlineAttendanceDao.clearAll()
        }

        /**
         * When o() returns false on the cached instance, the cache is dropped and a new database
         * is built below.
         */
        fun getDatabase(): AppDatabase {
            val current = INSTANCE
            if (current != null && !current.o()) {
                INSTANCE = null
            }
            var instance = INSTANCE
            if (instance == null) {
                // Double-checked locking: INSTANCE is read again under the lock so two threads
                // that both saw null build only one database. @Volatile makes the write visible to
                // threads that skip the lock.
                synchronized(this) {
                    instance = INSTANCE
                    if (instance == null) {
                        // The file name is fixed; renaming it would open a new, empty database and
                        // leave the old file behind.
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
                        // Assigned inside the lock so no other thread sees a half-set cache.
                        INSTANCE = database
                        instance = database
                    }
                }
            }
            // Non-null here: either the cached instance was read or one was just built under the
            // lock.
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
                    .createTable()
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
            // Rows in visit_feedback_form are not copied into feedback_form; that data is gone
            // after this step.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1. Drop the old table
                TableMigrator(database, "visit_feedback_form")
                    .apply { dropTable = true }
                    .migrate()

                // 2. Create the new table
                TableMigrator(database, "feedback_form")
                    .createTable()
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
            // Drop and create use the same table name, so the drop must come first or the new
            // layout would meet the existing table; existing rows are not copied over.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1. Drop the old table
                TableMigrator(database, "my_inbox_exception_details")
                    .apply { dropTable = true }
                    .migrate()

                // 2. Create the new table
                TableMigrator(database, "my_inbox_exception_details")
                    .createTable()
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
                    .createTable()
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
                    .createTable()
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
                // Adds a column to an existing table, so rows already there keep their data with
                // no value in the new column.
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
                TableMigrator(database, "my_inbox_leaves")
                    .addColumn("transactions", "TEXT")
                    .migrate()
            }
        }

        class AppDatabaseCallback : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                INSTANCE?.let {
                    CAttendanceApplication.applicationScope.launch {

                    }
                }
            }
        }


    }
}
