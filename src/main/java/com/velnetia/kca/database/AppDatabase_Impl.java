/*
 * Defines the Room database behind AppDatabase. It declares an on-device SQLite schema of 31
 * tables, checks an opened file against that schema, and hands out one lazily built data-access
 * object per accessor. createOpenHelper wraps a RoomOpenHelper whose delegate creates, drops and
 * validates the tables and passes lifecycle events on to the callbacks registered on the database.
 * createInvalidationTracker watches the same 31 tables. clearAllTables empties them in one
 * transaction, then checkpoints and vacuums the file. Each accessor caches its object in a
 * volatile field guarded by a lock on this instance, and every object is built with this database,
 * so they all share one open helper.
 */
package com.velnetia.kca.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.leave.dao.LeaveHistoryDao;
import app.leave.dao.LeaveRequestDao;
import app.leave.dao.LeaveRequestDaoImpl;
import app.leave.dao.LeaveRequestDetailDao;

import dao.AttendanceDao;
import dao.AttendanceDaoImpl;
import dao.CheckInDao;
import dao.ExceptionDao;
import dao.ExceptionDaoImpl;
import dao.FilterDao;
import dao.HolidayDao;
import dao.LeaveDao;
import dao.RosterDaoImpl;
import dao.ShiftDetailDaoImpl;
import dao.UserProfileDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each volatile field below is null until its accessor first runs, and it is assigned only
  // inside synchronized(this). Because the field is volatile, the accessor's unlocked null check
  // sees a reference published by another thread. Field names and accessor names differ, so each
  // field's comment names the accessor that fills it. This one holds the CacheStoreImpl returned
  // by cacheStore().
  public volatile attendance.CacheStoreImpl attendanceDao;

  // Holds the AttendanceDaoImpl returned by attendanceDao(), not the object in the field named
  // attendanceDao.
  public volatile AttendanceDaoImpl userProfileDao;

  // Holds the LocationTrackingDao returned by dataSource().
  public volatile datasource.LocationTrackingDao alvaRioDao;

  // Holds the LocationRouteDao returned by itemDataSource().
  public volatile datasource.LocationRouteDao teamTrackingDao;

  // Holds the LeaveStoreImpl returned by leaveStore().
  public volatile data.LeaveStoreImpl attendanceCalendarDao;

  // Holds the ExceptionDaoImpl returned by exceptionDao().
  public volatile ExceptionDaoImpl holidayCalendarDao;

  // Holds the RosterDaoImpl returned by leaveDao().
  public volatile RosterDaoImpl feedbackFormDao;

  // Holds the ItemDaoImpl returned by itemDao().
  public volatile dao.ItemDaoImpl rosterDao;

  // Holds the AttendanceRepositoryImpl returned by attendanceRepository().
  public volatile form.AttendanceRepositoryImpl notificationDao;

  // Holds the InboxLeaveDaoImpl returned by locationStore().
  public volatile app.inbox.InboxLeaveDaoImpl exceptionDetailDao;

  // Holds the InboxExceptionDaoImpl returned by offlineAttendanceStore().
  public volatile app.inbox.InboxExceptionDaoImpl leaveRequestDetailDao;

  // Holds the ExceptionDetailDaoImpl returned by attendanceSyncStore().
  public volatile app.inbox.ExceptionDetailDaoImpl leaveEncashDetailDao;

  // Holds the LeaveRequestDaoImpl returned by inboxDao(). It is the only field whose name matches
  // its accessor's.
  public volatile LeaveRequestDaoImpl inboxDao;

  // Holds the LeaveEncashDaoImpl returned by leaveEncashDao().
  public volatile app.leave.dao.LeaveEncashDaoImpl myLeaveBalanceDao;

  // Holds the EncashDetailDaoImpl returned by encashDetailDao(), not the object returned by
  // exceptionDao().
  public volatile app.leave.dao.EncashDetailDaoImpl exceptionDao;

  // Holds the LeaveBalanceDaoImpl returned by leaveBalanceDao().
  public volatile app.leave.dao.LeaveBalanceDaoImpl locationCacheDao;

  // Holds the LeaveRequestDetailDaoImpl returned by leaveRequestDetailDao().
  public volatile app.leave.dao.LeaveRequestDetailDaoImpl leaveHistoryDao;

  // Holds the LeaveHistoryDaoImpl returned by leaveHistoryDao().
  public volatile app.leave.dao.LeaveHistoryDaoImpl locationTrackingDao;

  // Holds the MyAlvaRioDaoImpl returned by remoteStore().
  public volatile app.store.MyAlvaRioDaoImpl locationCategoryDao;

  // Holds the AlvaRioDirectionDaoImpl returned by localStore().
  public volatile app.store.AlvaRioDirectionDaoImpl locationDao;

  // Holds the app.data.source.AttendanceDao returned by syncDataSource(). This is a different type
  // from the dao.AttendanceDao imported at the top.
  public volatile app.data.source.AttendanceDao teamAttendanceDao;

  // Holds the TrackingDao returned by routeDataSource().
  public volatile app.data.source.TrackingDao offlineAttendanceDao;

  // Holds the TeamDayViewDao returned by pageDataSource().
  public volatile app.data.source.TeamDayViewDao teamDayViewDao;

  // Holds the TeamListDao returned by catalogDataSource().
  public volatile app.data.source.TeamListDao teamListDao;

  // Holds the TeamMapDao returned by teamDataSource().
  public volatile app.data.source.TeamMapDao teamMapDao;

  // Holds the LeaveHistorySourceImpl returned by leaveHistorySource().
  public volatile data.LeaveHistorySourceImpl attendanceCacheDao;

  // Holds the SyncStoreImpl returned by syncStore().
  public volatile attendance.SyncStoreImpl attendanceDaoA;

  // Holds the OfflineAttendanceDaoImpl returned by queryDao().
  public volatile app.attendance.db.OfflineAttendanceDaoImpl attendanceDaoB;

  // Holds the UserProfileDaoImpl returned by filterDao().
  public volatile UserProfileDaoImpl leaveRequestDao;

  // Holds the RefresherImpl returned by refresher(), not the object returned by leaveDao().
  public volatile attendance.RefresherImpl leaveDao;

  // Holds the ShiftDetailDaoImpl returned by checkInDao().
  public volatile dao.ShiftDetailDaoImpl shiftDetailDao;

  // Room calls this while initialising the database, passing the builder's configuration. The
  // returned helper has not opened the file yet. The first getWritableDatabase or
  // getReadableDatabase call triggers the create, upgrade or open path of the delegate below.
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 40 is the schema version handed to RoomOpenHelper. When the file's stored version differs,
    // Room runs the configured migrations, or falls back to dropAllTables followed by
    // createAllTables if destructive fallback is allowed. The two strings closing this call are
    // the identity hash, also written into room_master_table below, and a second hash
    // RoomOpenHelper accepts when it compares the stored value on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(40) {
      // Runs when the file is new. It runs again after dropAllTables during a destructive
      // migration, which is why every statement uses IF NOT EXISTS. A table that already exists
      // with a different layout is left untouched here, and onValidateSchema then reports the
      // difference.
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // The key is date_millis alone; login_emp_id is stored but is not part of it. Two rows
        // with the same date_millis therefore hit the same key whatever login_emp_id they carry.
        // For example, rows (7, date 1000) and (8, date 1000) share key 1000.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_attendance` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `date_millis` INTEGER, `api_response` TEXT, PRIMARY KEY(`date_millis`))");
        // Same four columns and same date_millis-only key as my_attendance; only the table name
        // differs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_attendance_exception` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `date_millis` INTEGER, `api_response` TEXT, PRIMARY KEY(`date_millis`))");
        // A third table with the my_attendance layout, again keyed only by date_millis.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_attendance_calendar` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `date_millis` INTEGER, `api_response` TEXT, PRIMARY KEY(`date_millis`))");
        // One row per login_emp_id. Saving a profile for id 7 twice targets the single row keyed
        // 7; the code and response columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `api_response` TEXT, PRIMARY KEY(`login_emp_id`))");
        // Same shape as user_profile: one api_response per login_emp_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_roster` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `api_response` TEXT, PRIMARY KEY(`login_emp_id`))");
        // Composite key (login_emp_id, type). Rows (7, 'A') and (7, 'B') are two separate rows,
        // while a second (7, 'A') targets the first. type is NOT NULL because it is part of the
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_location` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `api_response` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`login_emp_id`, `type`))");
        // One category response per login_emp_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_location_category` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `api_response` TEXT, PRIMARY KEY(`login_emp_id`))");
        // Holds flattened exception records in 22 columns, keyed by sort_key alone. Only
        // login_emp_id and sort_key are NOT NULL, so every other field may be missing in a stored
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_exception` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `sort_key` TEXT NOT NULL, `employee_id` TEXT, `employee_name` TEXT, `exception_id` INTEGER, `exception_name` TEXT, `exception_type` TEXT, `exception_status` TEXT, `att_status` INTEGER, `in_title` TEXT, `out_title` TEXT, `in_time` TEXT, `out_time` TEXT, `total_present_time` TEXT, `duration` TEXT, `date` TEXT, `emp_remark` TEXT, `admin_remark` TEXT, `created_on` TEXT, `update_on` TEXT, `updated_by` TEXT, PRIMARY KEY(`sort_key`))");
        // Detail responses keyed by sort_key, the same text key used by my_exception.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_exception_detail` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `sort_key` TEXT NOT NULL, `api_response` TEXT, PRIMARY KEY(`sort_key`))");
        // One leave balance response per login_emp_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_leave_balance` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `api_response` TEXT, PRIMARY KEY(`login_emp_id`))");
        // 19 columns keyed by leave_id, which is nullable. days_count is REAL, so a fractional
        // count such as 0.5 is stored as given, while days_before and pending_leave_request_count
        // are integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_leave_request` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `leave_id` INTEGER, `leave_name` TEXT, `remarks` TEXT, `admin_remarks` TEXT, `start_leave_unit` TEXT, `end_leave_unit` TEXT, `start_date` TEXT, `end_date` TEXT, `days_count` REAL, `days_before` INTEGER, `pending_leave_request_count` INTEGER, `created_on` TEXT, `updated_on` TEXT, `status` TEXT, `empId` INTEGER, `account_id` INTEGER, `leave_document_url` TEXT, PRIMARY KEY(`leave_id`))");
        // Detail responses keyed by leave_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_leave_request_detail` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `leave_id` INTEGER, `api_response` TEXT, PRIMARY KEY(`leave_id`))");
        // Encash records keyed by leave_encash_id. leave_type_id is stored separately and is not
        // part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_leave_encash_request` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `leave_encash_id` INTEGER, `leave_type_id` INTEGER, `leave_name` TEXT, `emp_remarks` TEXT, `admin_remarks` TEXT, `days_count` REAL, `days_before` INTEGER, `created_on` TEXT, `updated_on` TEXT, `status` TEXT, `account_id` INTEGER, PRIMARY KEY(`leave_encash_id`))");
        // Detail responses for encashment, keyed by a column named leave_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_leave_encashment_request_detail` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `leave_id` INTEGER, `api_response` TEXT, PRIMARY KEY(`leave_id`))");
        // One history response per login_emp_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_leave_history` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `api_response` TEXT, PRIMARY KEY(`login_emp_id`))");
        // 25 columns keyed by id. Seven columns are NOT NULL: login_emp_id, id, empId, account_id,
        // leave_type, days_before and pending_leave_request_count_supervisior. An insert that
        // leaves any of them null fails with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_inbox_leaves` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `id` INTEGER NOT NULL, `empId` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `leave_type` TEXT NOT NULL, `remarks` TEXT, `start_leave_unit` TEXT, `end_leave_unit` TEXT, `status` TEXT, `start_date` TEXT, `end_date` TEXT, `created_on` TEXT, `updated_on` TEXT, `days_count` REAL, `image_url` TEXT, `first_name` TEXT, `last_name` TEXT, `days_before` INTEGER NOT NULL, `pending_leave_request_count_supervisior` INTEGER NOT NULL, `emp_display_id` TEXT, `admin_remarks` TEXT, `leave_document_url` TEXT, `relationLevelWithLoginUser` INTEGER, `transactions` TEXT, PRIMARY KEY(`id`))");
        // Keyed by a nullable id. Here empId is TEXT, whereas my_inbox_leaves stores empId as
        // INTEGER. applied_exception_request_count_supervisior is the only NOT NULL column besides
        // login_emp_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_inbox_exception` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `id` INTEGER, `date` TEXT, `type` TEXT, `exception_name` TEXT, `status` TEXT, `sort_key` TEXT, `att_status` INTEGER, `applied_exception_request_count_supervisior` INTEGER NOT NULL, `first_name` TEXT, `last_name` TEXT, `empId` TEXT, `eId` TEXT, `image_url` TEXT, `relationLevelWithLoginUser` INTEGER, PRIMARY KEY(`id`))");
        // Composite key (sort_key, emp_id), both NOT NULL, so the same sort_key can be stored once
        // per emp_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_inbox_exception_details` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `sort_key` TEXT NOT NULL, `emp_id` INTEGER NOT NULL, `api_response` TEXT, PRIMARY KEY(`sort_key`, `emp_id`))");
        // Key (login_emp_id, date), with date as TEXT, so each login keeps one day-view response
        // per distinct date string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_team_day_view_list` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `api_response` TEXT, `date` TEXT NOT NULL, PRIMARY KEY(`login_emp_id`, `date`))");
        // One team list response per login_emp_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_team_list` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `api_response` TEXT, PRIMARY KEY(`login_emp_id`))");
        // One team map response per login_emp_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_team_map` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `api_response` TEXT, PRIMARY KEY(`login_emp_id`))");
        // Key (login_emp_id, emp_id, date), with date stored as INTEGER here, unlike the TEXT date
        // in my_team_day_view_list.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_team_attendance` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `emp_id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `api_response` TEXT, PRIMARY KEY(`login_emp_id`, `emp_id`, `date`))");
        // One holiday calendar response per login_emp_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_calendar` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `api_response` TEXT, PRIMARY KEY(`login_emp_id`))");
        // Keyed by shift_date text alone; login_emp_id is not part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_shift_detail` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `shift_date` TEXT NOT NULL, `api_response` TEXT, PRIMARY KEY(`shift_date`))");
        // Four-part key (login_emp_id, start_date, end_date, emp_id). is_data_fetching_for_self is
        // NOT NULL but outside the key, so the same range and emp_id with a different flag value
        // still targets the same row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_journey_plan` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `emp_id` INTEGER NOT NULL, `api_response` TEXT, `is_data_fetching_for_self` INTEGER NOT NULL, PRIMARY KEY(`login_emp_id`, `start_date`, `end_date`, `emp_id`))");
        // This is the only table where login_emp_code is NOT NULL, because it is the second part
        // of the four-part key together with login_emp_id, emp_id and date.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `journey_plan_directions` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT NOT NULL, `emp_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `visit_ids` TEXT, `directions` TEXT, PRIMARY KEY(`login_emp_id`, `login_emp_code`, `emp_id`, `date`))");
        // Four-part key (login_emp_id, form_id, form_type, location_type_id); all four are NOT
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feedback_form` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `form_id` INTEGER NOT NULL, `form_type` TEXT NOT NULL, `location_type_id` INTEGER NOT NULL, `api_response` TEXT, PRIMARY KEY(`login_emp_id`, `form_id`, `form_type`, `location_type_id`))");
        // Key (login_emp_id, timestamp). Two fixes for the same login with an equal timestamp
        // target one row. latitude and longitude are REAL and NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location_tracking` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, PRIMARY KEY(`login_emp_id`, `timestamp`))");
        // Key (login_emp_id, emp_id, timestamp). request may be null, but api_status must always
        // be present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location_tracking_route` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `emp_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `request` TEXT, `api_status` TEXT NOT NULL, PRIMARY KEY(`login_emp_id`, `emp_id`, `timestamp`))");
        // Key (login_emp_id, emp_id, start_time, end_time), so each distinct time window per
        // emp_id keeps its own response.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_team_tracking` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `emp_id` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `api_response` TEXT, PRIMARY KEY(`login_emp_id`, `emp_id`, `start_time`, `end_time`))");
        // 12 of the 13 columns are NOT NULL, all except login_emp_code. The key is attendance_time
        // alone, so two records with the same attendance_time target one row regardless of login.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_attendance` (`login_emp_id` INTEGER NOT NULL, `login_emp_code` TEXT, `attendance_time` INTEGER NOT NULL, `txn_type` INTEGER NOT NULL, `api_request` TEXT NOT NULL, `api_request_time` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `location` TEXT NOT NULL, `profile_path` TEXT NOT NULL, `api_response_status` TEXT NOT NULL, `sync_retry_count` INTEGER NOT NULL, `visit_id` INTEGER NOT NULL, `feedback_form` TEXT NOT NULL, PRIMARY KEY(`attendance_time`))");
        // Room's bookkeeping table. It is not dropped by dropAllTables, cleared by clearAllTables
        // or watched by the invalidation tracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the one row this statement targets. Running createAllTables
        // again after a destructive migration therefore leaves a single row instead of failing on
        // a duplicate key. Room reads this stored hash on open and compares it with the identity
        // hash given to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3b8b58ddc3df5193604180bfa0348ec')");
      }

      // Room calls this only for a destructive migration, before createAllTables rebuilds the
      // schema.
      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the 31 tables in creation order. IF EXISTS keeps the step from failing when a
        // table was never created in an older file. No foreign keys are declared, so the order
        // carries no dependency.
        _db.execSQL("DROP TABLE IF EXISTS `my_attendance`");
        _db.execSQL("DROP TABLE IF EXISTS `my_attendance_exception`");
        _db.execSQL("DROP TABLE IF EXISTS `my_attendance_calendar`");
        _db.execSQL("DROP TABLE IF EXISTS `user_profile`");
        _db.execSQL("DROP TABLE IF EXISTS `my_roster`");
        _db.execSQL("DROP TABLE IF EXISTS `my_location`");
        _db.execSQL("DROP TABLE IF EXISTS `my_location_category`");
        _db.execSQL("DROP TABLE IF EXISTS `my_exception`");
        _db.execSQL("DROP TABLE IF EXISTS `my_exception_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `my_leave_balance`");
        _db.execSQL("DROP TABLE IF EXISTS `my_leave_request`");
        _db.execSQL("DROP TABLE IF EXISTS `my_leave_request_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `my_leave_encash_request`");
        _db.execSQL("DROP TABLE IF EXISTS `my_leave_encashment_request_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `my_leave_history`");
        _db.execSQL("DROP TABLE IF EXISTS `my_inbox_leaves`");
        _db.execSQL("DROP TABLE IF EXISTS `my_inbox_exception`");
        _db.execSQL("DROP TABLE IF EXISTS `my_inbox_exception_details`");
        _db.execSQL("DROP TABLE IF EXISTS `my_team_day_view_list`");
        _db.execSQL("DROP TABLE IF EXISTS `my_team_list`");
        _db.execSQL("DROP TABLE IF EXISTS `my_team_map`");
        _db.execSQL("DROP TABLE IF EXISTS `my_team_attendance`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday_calendar`");
        _db.execSQL("DROP TABLE IF EXISTS `my_shift_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `my_journey_plan`");
        _db.execSQL("DROP TABLE IF EXISTS `journey_plan_directions`");
        _db.execSQL("DROP TABLE IF EXISTS `feedback_form`");
        _db.execSQL("DROP TABLE IF EXISTS `location_tracking`");
        _db.execSQL("DROP TABLE IF EXISTS `location_tracking_route`");
        _db.execSQL("DROP TABLE IF EXISTS `my_team_tracking`");
        _db.execSQL("DROP TABLE IF EXISTS `offline_attendance`");
        // mCallbacks comes from the database configuration and may be null when no callback was
        // added. Callbacks run after the drops, so they see the emptied schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Room calls this after createAllTables on a new file, so callbacks can seed data into
      // tables that already exist.
      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        // Forwards to each registered callback in list order; the size is read once before the
        // loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened, after any create or migration step.
      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection on the database before anything else, so the tracker setup
        // and the callbacks below work against this same connection.
        mDatabase = _db;
        // Sets up change tracking for the tables listed in createInvalidationTracker. It must come
        // before the callbacks so that changes they make are observed.
        internalInitInvalidationTracker(_db);
        // User callbacks run last, once the connection and tracker are ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing to prepare before a migration.
      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after the configured migrations and before the schema is validated.
      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes triggers Room uses to keep full-text tables in sync, so migrated full-text
        // tables do not keep stale triggers. No full-text tables are declared here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // RoomOpenHelper calls this to confirm a migrated file matches the tables below. It checks
      // tables one by one in creation order and returns on the first mismatch, so one run reports
      // at most one faulty table.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected layout for my_attendance. TableInfo.Column takes the name, the declared
        // type, the NOT NULL flag, the 1-based position in the primary key (0 when outside it) and
        // the expected default (none here). The map capacity is only a sizing hint.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyAttendance = new java.util.HashMap<String, TableInfo.Column>(4);
        _columnsMyAttendance.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 0, null, 1));
        _columnsMyAttendance.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyAttendance.put("date_millis", new TableInfo.Column("date_millis", "INTEGER", false, 1, null, 1));
        _columnsMyAttendance.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        // Empty foreign-key and index sets mean the table must have none. Adding an index in
        // createAllTables without listing it here makes the comparison below fail.
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyAttendance = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyAttendance = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyAttendance = new TableInfo("my_attendance", _columnsMyAttendance, _foreignKeysMyAttendance, _indicesMyAttendance);
        // Reads the live definition of the table from this connection. A missing table reads back
        // with no columns, so the comparison below fails and the message shows an empty found
        // layout.
        final TableInfo _existingMyAttendance = TableInfo.read(_db, "my_attendance");
        // On any difference, returns invalid with the expected and found layouts, and Room rejects
        // the open with that message. Later tables are not checked.
        if (!_infoMyAttendance.equals(_existingMyAttendance)) {
          return new RoomOpenHelper.ValidationResult(false, "my_attendance(com.velnetia.kca.database.entity.attendance.MyAttendanceEntity).\n"
                  + " Expected:\n" + _infoMyAttendance + "\n"
                  + " Found:\n" + _existingMyAttendance);
        }
        // Same four columns, flags and key position as my_attendance; only the table name differs.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyAttendanceException = new java.util.HashMap<String, TableInfo.Column>(4);
        _columnsMyAttendanceException.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 0, null, 1));
        _columnsMyAttendanceException.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyAttendanceException.put("date_millis", new TableInfo.Column("date_millis", "INTEGER", false, 1, null, 1));
        _columnsMyAttendanceException.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyAttendanceException = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyAttendanceException = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyAttendanceException = new TableInfo("my_attendance_exception", _columnsMyAttendanceException, _foreignKeysMyAttendanceException, _indicesMyAttendanceException);
        final TableInfo _existingMyAttendanceException = TableInfo.read(_db, "my_attendance_exception");
        if (!_infoMyAttendanceException.equals(_existingMyAttendanceException)) {
          return new RoomOpenHelper.ValidationResult(false, "my_attendance_exception(com.velnetia.kca.database.entity.attendance.MyAttendanceExceptionEntity).\n"
                  + " Expected:\n" + _infoMyAttendanceException + "\n"
                  + " Found:\n" + _existingMyAttendanceException);
        }
        // Checked with the same layout as my_attendance: date_millis is the nullable sole key and
        // login_emp_id is NOT NULL outside the key.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyAttendanceCalendar = new java.util.HashMap<String, TableInfo.Column>(4);
        _columnsMyAttendanceCalendar.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 0, null, 1));
        _columnsMyAttendanceCalendar.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyAttendanceCalendar.put("date_millis", new TableInfo.Column("date_millis", "INTEGER", false, 1, null, 1));
        _columnsMyAttendanceCalendar.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyAttendanceCalendar = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyAttendanceCalendar = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyAttendanceCalendar = new TableInfo("my_attendance_calendar", _columnsMyAttendanceCalendar, _foreignKeysMyAttendanceCalendar, _indicesMyAttendanceCalendar);
        final TableInfo _existingMyAttendanceCalendar = TableInfo.read(_db, "my_attendance_calendar");
        if (!_infoMyAttendanceCalendar.equals(_existingMyAttendanceCalendar)) {
          return new RoomOpenHelper.ValidationResult(false, "my_attendance_calendar(com.velnetia.kca.database.entity.attendance.MyAttendanceCalendarEntity).\n"
                  + " Expected:\n" + _infoMyAttendanceCalendar + "\n"
                  + " Found:\n" + _existingMyAttendanceCalendar);
        }
        // Expects login_emp_id as the NOT NULL sole key at position 1; the other two columns are
        // nullable and outside the key.
        final java.util.HashMap<String, TableInfo.Column> _columnsUserProfile = new java.util.HashMap<String, TableInfo.Column>(3);
        _columnsUserProfile.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 1, null, 1));
        _columnsUserProfile.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesUserProfile = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("user_profile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final TableInfo _existingUserProfile = TableInfo.read(_db, "user_profile");
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile(com.velnetia.kca.database.entity.profile.UserProfileEntity).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        // Same three-column shape as user_profile, with login_emp_id at key position 1.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyRoster = new java.util.HashMap<String, TableInfo.Column>(3);
        _columnsMyRoster.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 1, null, 1));
        _columnsMyRoster.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyRoster.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyRoster = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyRoster = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyRoster = new TableInfo("my_roster", _columnsMyRoster, _foreignKeysMyRoster, _indicesMyRoster);
        final TableInfo _existingMyRoster = TableInfo.read(_db, "my_roster");
        if (!_infoMyRoster.equals(_existingMyRoster)) {
          return new RoomOpenHelper.ValidationResult(false, "my_roster(com.velnetia.kca.database.entity.profile.MyRosterEntity).\n"
                  + " Expected:\n" + _infoMyRoster + "\n"
                  + " Found:\n" + _existingMyRoster);
        }
        // login_emp_id is at key position 1 and type at position 2, following the order in PRIMARY
        // KEY(login_emp_id, type). Changing that order in only one place makes the expected and
        // found layouts differ.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyLocation = new java.util.HashMap<String, TableInfo.Column>(4);
        _columnsMyLocation.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 1, null, 1));
        _columnsMyLocation.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyLocation.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        _columnsMyLocation.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyLocation = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyLocation = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyLocation = new TableInfo("my_location", _columnsMyLocation, _foreignKeysMyLocation, _indicesMyLocation);
        final TableInfo _existingMyLocation = TableInfo.read(_db, "my_location");
        if (!_infoMyLocation.equals(_existingMyLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "my_location(com.velnetia.kca.database.entity.profile.MyLocationEntity).\n"
                  + " Expected:\n" + _infoMyLocation + "\n"
                  + " Found:\n" + _existingMyLocation);
        }
        // Same shape as user_profile: login_emp_id is the only key column.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyLocationCategory = new java.util.HashMap<String, TableInfo.Column>(3);
        _columnsMyLocationCategory.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 1, null, 1));
        _columnsMyLocationCategory.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyLocationCategory.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyLocationCategory = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyLocationCategory = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyLocationCategory = new TableInfo("my_location_category", _columnsMyLocationCategory, _foreignKeysMyLocationCategory, _indicesMyLocationCategory);
        final TableInfo _existingMyLocationCategory = TableInfo.read(_db, "my_location_category");
        if (!_infoMyLocationCategory.equals(_existingMyLocationCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "my_location_category(com.velnetia.kca.database.entity.profile.MyLocationCategoryEntity).\n"
                  + " Expected:\n" + _infoMyLocationCategory + "\n"
                  + " Found:\n" + _existingMyLocationCategory);
        }
        // 22 entries, matching the CREATE statement. A column added there without a matching put
        // here leaves an extra column in the found layout, and validation fails.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyException = new java.util.HashMap<String, TableInfo.Column>(22);
        _columnsMyException.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 0, null, 1));
        _columnsMyException.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        // sort_key is NOT NULL and sits at key position 1; every later entry in this map is
        // nullable.
        _columnsMyException.put("sort_key", new TableInfo.Column("sort_key", "TEXT", true, 1, null, 1));
        _columnsMyException.put("employee_id", new TableInfo.Column("employee_id", "TEXT", false, 0, null, 1));
        _columnsMyException.put("employee_name", new TableInfo.Column("employee_name", "TEXT", false, 0, null, 1));
        _columnsMyException.put("exception_id", new TableInfo.Column("exception_id", "INTEGER", false, 0, null, 1));
        _columnsMyException.put("exception_name", new TableInfo.Column("exception_name", "TEXT", false, 0, null, 1));
        _columnsMyException.put("exception_type", new TableInfo.Column("exception_type", "TEXT", false, 0, null, 1));
        _columnsMyException.put("exception_status", new TableInfo.Column("exception_status", "TEXT", false, 0, null, 1));
        _columnsMyException.put("att_status", new TableInfo.Column("att_status", "INTEGER", false, 0, null, 1));
        _columnsMyException.put("in_title", new TableInfo.Column("in_title", "TEXT", false, 0, null, 1));
        _columnsMyException.put("out_title", new TableInfo.Column("out_title", "TEXT", false, 0, null, 1));
        _columnsMyException.put("in_time", new TableInfo.Column("in_time", "TEXT", false, 0, null, 1));
        _columnsMyException.put("out_time", new TableInfo.Column("out_time", "TEXT", false, 0, null, 1));
        _columnsMyException.put("total_present_time", new TableInfo.Column("total_present_time", "TEXT", false, 0, null, 1));
        _columnsMyException.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
        _columnsMyException.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsMyException.put("emp_remark", new TableInfo.Column("emp_remark", "TEXT", false, 0, null, 1));
        _columnsMyException.put("admin_remark", new TableInfo.Column("admin_remark", "TEXT", false, 0, null, 1));
        _columnsMyException.put("created_on", new TableInfo.Column("created_on", "TEXT", false, 0, null, 1));
        _columnsMyException.put("update_on", new TableInfo.Column("update_on", "TEXT", false, 0, null, 1));
        _columnsMyException.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyException = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyException = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyException = new TableInfo("my_exception", _columnsMyException, _foreignKeysMyException, _indicesMyException);
        final TableInfo _existingMyException = TableInfo.read(_db, "my_exception");
        if (!_infoMyException.equals(_existingMyException)) {
          return new RoomOpenHelper.ValidationResult(false, "my_exception(com.velnetia.kca.database.entity.exception.MyExceptionEntity).\n"
                  + " Expected:\n" + _infoMyException + "\n"
                  + " Found:\n" + _existingMyException);
        }
        // sort_key is the NOT NULL key at position 1; login_emp_id is NOT NULL but outside the
        // key.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyExceptionDetail = new java.util.HashMap<String, TableInfo.Column>(4);
        _columnsMyExceptionDetail.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 0, null, 1));
        _columnsMyExceptionDetail.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyExceptionDetail.put("sort_key", new TableInfo.Column("sort_key", "TEXT", true, 1, null, 1));
        _columnsMyExceptionDetail.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyExceptionDetail = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyExceptionDetail = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyExceptionDetail = new TableInfo("my_exception_detail", _columnsMyExceptionDetail, _foreignKeysMyExceptionDetail, _indicesMyExceptionDetail);
        final TableInfo _existingMyExceptionDetail = TableInfo.read(_db, "my_exception_detail");
        if (!_infoMyExceptionDetail.equals(_existingMyExceptionDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "my_exception_detail(com.velnetia.kca.database.entity.exception.MyExceptionDetailEntity).\n"
                  + " Expected:\n" + _infoMyExceptionDetail + "\n"
                  + " Found:\n" + _existingMyExceptionDetail);
        }
        // login_emp_id is the key at position 1, the same as for the other per-login response
        // tables.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyLeaveBalance = new java.util.HashMap<String, TableInfo.Column>(3);
        _columnsMyLeaveBalance.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 1, null, 1));
        _columnsMyLeaveBalance.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyLeaveBalance.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyLeaveBalance = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyLeaveBalance = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyLeaveBalance = new TableInfo("my_leave_balance", _columnsMyLeaveBalance, _foreignKeysMyLeaveBalance, _indicesMyLeaveBalance);
        final TableInfo _existingMyLeaveBalance = TableInfo.read(_db, "my_leave_balance");
        if (!_infoMyLeaveBalance.equals(_existingMyLeaveBalance)) {
          return new RoomOpenHelper.ValidationResult(false, "my_leave_balance(com.velnetia.kca.database.entity.leave.MyLeaveBalanceEntity).\n"
                  + " Expected:\n" + _infoMyLeaveBalance + "\n"
                  + " Found:\n" + _existingMyLeaveBalance);
        }
        // 19 columns expected. leave_id is the sole key at position 1 and nullable, and only
        // login_emp_id carries NOT NULL.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyLeaveRequest = new java.util.HashMap<String, TableInfo.Column>(19);
        _columnsMyLeaveRequest.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 0, null, 1));
        _columnsMyLeaveRequest.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        // A nullable key column: notNull is false, yet the key position is 1, matching the CREATE
        // statement.
        _columnsMyLeaveRequest.put("leave_id", new TableInfo.Column("leave_id", "INTEGER", false, 1, null, 1));
        _columnsMyLeaveRequest.put("leave_name", new TableInfo.Column("leave_name", "TEXT", false, 0, null, 1));
        _columnsMyLeaveRequest.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, 1));
        _columnsMyLeaveRequest.put("admin_remarks", new TableInfo.Column("admin_remarks", "TEXT", false, 0, null, 1));
        _columnsMyLeaveRequest.put("start_leave_unit", new TableInfo.Column("start_leave_unit", "TEXT", false, 0, null, 1));
        _columnsMyLeaveRequest.put("end_leave_unit", new TableInfo.Column("end_leave_unit", "TEXT", false, 0, null, 1));
        _columnsMyLeaveRequest.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0, null, 1));
        _columnsMyLeaveRequest.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0, null, 1));
        _columnsMyLeaveRequest.put("days_count", new TableInfo.Column("days_count", "REAL", false, 0, null, 1));
        _columnsMyLeaveRequest.put("days_before", new TableInfo.Column("days_before", "INTEGER", false, 0, null, 1));
        _columnsMyLeaveRequest.put("pending_leave_request_count", new TableInfo.Column("pending_leave_request_count", "INTEGER", false, 0, null, 1));
        _columnsMyLeaveRequest.put("created_on", new TableInfo.Column("created_on", "TEXT", false, 0, null, 1));
        _columnsMyLeaveRequest.put("updated_on", new TableInfo.Column("updated_on", "TEXT", false, 0, null, 1));
        _columnsMyLeaveRequest.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsMyLeaveRequest.put("empId", new TableInfo.Column("empId", "INTEGER", false, 0, null, 1));
        _columnsMyLeaveRequest.put("account_id", new TableInfo.Column("account_id", "INTEGER", false, 0, null, 1));
        _columnsMyLeaveRequest.put("leave_document_url", new TableInfo.Column("leave_document_url", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyLeaveRequest = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyLeaveRequest = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyLeaveRequest = new TableInfo("my_leave_request", _columnsMyLeaveRequest, _foreignKeysMyLeaveRequest, _indicesMyLeaveRequest);
        final TableInfo _existingMyLeaveRequest = TableInfo.read(_db, "my_leave_request");
        if (!_infoMyLeaveRequest.equals(_existingMyLeaveRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "my_leave_request(com.velnetia.kca.database.entity.leave.MyLeaveRequestEntity).\n"
                  + " Expected:\n" + _infoMyLeaveRequest + "\n"
                  + " Found:\n" + _existingMyLeaveRequest);
        }
        // leave_id is the key at position 1; the four columns mirror my_exception_detail but with
        // an integer key.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyLeaveRequestDetail = new java.util.HashMap<String, TableInfo.Column>(4);
        _columnsMyLeaveRequestDetail.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 0, null, 1));
        _columnsMyLeaveRequestDetail.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyLeaveRequestDetail.put("leave_id", new TableInfo.Column("leave_id", "INTEGER", false, 1, null, 1));
        _columnsMyLeaveRequestDetail.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyLeaveRequestDetail = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyLeaveRequestDetail = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyLeaveRequestDetail = new TableInfo("my_leave_request_detail", _columnsMyLeaveRequestDetail, _foreignKeysMyLeaveRequestDetail, _indicesMyLeaveRequestDetail);
        final TableInfo _existingMyLeaveRequestDetail = TableInfo.read(_db, "my_leave_request_detail");
        if (!_infoMyLeaveRequestDetail.equals(_existingMyLeaveRequestDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "my_leave_request_detail(com.velnetia.kca.database.entity.leave.MyLeaveRequestDetailEntity).\n"
                  + " Expected:\n" + _infoMyLeaveRequestDetail + "\n"
                  + " Found:\n" + _existingMyLeaveRequestDetail);
        }
        // 13 columns with leave_encash_id as the nullable key at position 1.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyLeaveEncashRequest = new java.util.HashMap<String, TableInfo.Column>(13);
        _columnsMyLeaveEncashRequest.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 0, null, 1));
        _columnsMyLeaveEncashRequest.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyLeaveEncashRequest.put("leave_encash_id", new TableInfo.Column("leave_encash_id", "INTEGER", false, 1, null, 1));
        _columnsMyLeaveEncashRequest.put("leave_type_id", new TableInfo.Column("leave_type_id", "INTEGER", false, 0, null, 1));
        _columnsMyLeaveEncashRequest.put("leave_name", new TableInfo.Column("leave_name", "TEXT", false, 0, null, 1));
        _columnsMyLeaveEncashRequest.put("emp_remarks", new TableInfo.Column("emp_remarks", "TEXT", false, 0, null, 1));
        _columnsMyLeaveEncashRequest.put("admin_remarks", new TableInfo.Column("admin_remarks", "TEXT", false, 0, null, 1));
        _columnsMyLeaveEncashRequest.put("days_count", new TableInfo.Column("days_count", "REAL", false, 0, null, 1));
        _columnsMyLeaveEncashRequest.put("days_before", new TableInfo.Column("days_before", "INTEGER", false, 0, null, 1));
        _columnsMyLeaveEncashRequest.put("created_on", new TableInfo.Column("created_on", "TEXT", false, 0, null, 1));
        _columnsMyLeaveEncashRequest.put("updated_on", new TableInfo.Column("updated_on", "TEXT", false, 0, null, 1));
        _columnsMyLeaveEncashRequest.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsMyLeaveEncashRequest.put("account_id", new TableInfo.Column("account_id", "INTEGER", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyLeaveEncashRequest = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyLeaveEncashRequest = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyLeaveEncashRequest = new TableInfo("my_leave_encash_request", _columnsMyLeaveEncashRequest, _foreignKeysMyLeaveEncashRequest, _indicesMyLeaveEncashRequest);
        final TableInfo _existingMyLeaveEncashRequest = TableInfo.read(_db, "my_leave_encash_request");
        if (!_infoMyLeaveEncashRequest.equals(_existingMyLeaveEncashRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "my_leave_encash_request(com.velnetia.kca.database.entity.leave.MyLeaveEncashRequestEntity).\n"
                  + " Expected:\n" + _infoMyLeaveEncashRequest + "\n"
                  + " Found:\n" + _existingMyLeaveEncashRequest);
        }
        // The key column is named leave_id even though the table holds encashment details; the
        // name must match createAllTables exactly.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyLeaveEncashmentRequestDetail = new java.util.HashMap<String, TableInfo.Column>(4);
        _columnsMyLeaveEncashmentRequestDetail.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 0, null, 1));
        _columnsMyLeaveEncashmentRequestDetail.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyLeaveEncashmentRequestDetail.put("leave_id", new TableInfo.Column("leave_id", "INTEGER", false, 1, null, 1));
        _columnsMyLeaveEncashmentRequestDetail.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyLeaveEncashmentRequestDetail = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyLeaveEncashmentRequestDetail = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyLeaveEncashmentRequestDetail = new TableInfo("my_leave_encashment_request_detail", _columnsMyLeaveEncashmentRequestDetail, _foreignKeysMyLeaveEncashmentRequestDetail, _indicesMyLeaveEncashmentRequestDetail);
        final TableInfo _existingMyLeaveEncashmentRequestDetail = TableInfo.read(_db, "my_leave_encashment_request_detail");
        if (!_infoMyLeaveEncashmentRequestDetail.equals(_existingMyLeaveEncashmentRequestDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "my_leave_encashment_request_detail(com.velnetia.kca.database.entity.leave.MyLeaveEncashmentRequestDetailEntity).\n"
                  + " Expected:\n" + _infoMyLeaveEncashmentRequestDetail + "\n"
                  + " Found:\n" + _existingMyLeaveEncashmentRequestDetail);
        }
        // One row per login_emp_id, with the key at position 1.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyLeaveHistory = new java.util.HashMap<String, TableInfo.Column>(3);
        _columnsMyLeaveHistory.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 1, null, 1));
        _columnsMyLeaveHistory.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyLeaveHistory.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyLeaveHistory = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyLeaveHistory = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyLeaveHistory = new TableInfo("my_leave_history", _columnsMyLeaveHistory, _foreignKeysMyLeaveHistory, _indicesMyLeaveHistory);
        final TableInfo _existingMyLeaveHistory = TableInfo.read(_db, "my_leave_history");
        if (!_infoMyLeaveHistory.equals(_existingMyLeaveHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "my_leave_history(com.velnetia.kca.database.entity.leave.MyLeaveHistoryEntity).\n"
                  + " Expected:\n" + _infoMyLeaveHistory + "\n"
                  + " Found:\n" + _existingMyLeaveHistory);
        }
        // 25 columns, seven of them NOT NULL. id is the key at position 1. A NOT NULL flag changed
        // in the CREATE statement but not here shows up as a mismatch.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyInboxLeaves = new java.util.HashMap<String, TableInfo.Column>(25);
        _columnsMyInboxLeaves.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 0, null, 1));
        _columnsMyInboxLeaves.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyInboxLeaves.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMyInboxLeaves.put("empId", new TableInfo.Column("empId", "INTEGER", true, 0, null, 1));
        _columnsMyInboxLeaves.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, 1));
        _columnsMyInboxLeaves.put("leave_type", new TableInfo.Column("leave_type", "TEXT", true, 0, null, 1));
        _columnsMyInboxLeaves.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, 1));
        _columnsMyInboxLeaves.put("start_leave_unit", new TableInfo.Column("start_leave_unit", "TEXT", false, 0, null, 1));
        _columnsMyInboxLeaves.put("end_leave_unit", new TableInfo.Column("end_leave_unit", "TEXT", false, 0, null, 1));
        _columnsMyInboxLeaves.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsMyInboxLeaves.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0, null, 1));
        _columnsMyInboxLeaves.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0, null, 1));
        _columnsMyInboxLeaves.put("created_on", new TableInfo.Column("created_on", "TEXT", false, 0, null, 1));
        _columnsMyInboxLeaves.put("updated_on", new TableInfo.Column("updated_on", "TEXT", false, 0, null, 1));
        _columnsMyInboxLeaves.put("days_count", new TableInfo.Column("days_count", "REAL", false, 0, null, 1));
        _columnsMyInboxLeaves.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsMyInboxLeaves.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
        _columnsMyInboxLeaves.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
        _columnsMyInboxLeaves.put("days_before", new TableInfo.Column("days_before", "INTEGER", true, 0, null, 1));
        _columnsMyInboxLeaves.put("pending_leave_request_count_supervisior", new TableInfo.Column("pending_leave_request_count_supervisior", "INTEGER", true, 0, null, 1));
        _columnsMyInboxLeaves.put("emp_display_id", new TableInfo.Column("emp_display_id", "TEXT", false, 0, null, 1));
        _columnsMyInboxLeaves.put("admin_remarks", new TableInfo.Column("admin_remarks", "TEXT", false, 0, null, 1));
        _columnsMyInboxLeaves.put("leave_document_url", new TableInfo.Column("leave_document_url", "TEXT", false, 0, null, 1));
        _columnsMyInboxLeaves.put("relationLevelWithLoginUser", new TableInfo.Column("relationLevelWithLoginUser", "INTEGER", false, 0, null, 1));
        _columnsMyInboxLeaves.put("transactions", new TableInfo.Column("transactions", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyInboxLeaves = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyInboxLeaves = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyInboxLeaves = new TableInfo("my_inbox_leaves", _columnsMyInboxLeaves, _foreignKeysMyInboxLeaves, _indicesMyInboxLeaves);
        final TableInfo _existingMyInboxLeaves = TableInfo.read(_db, "my_inbox_leaves");
        if (!_infoMyInboxLeaves.equals(_existingMyInboxLeaves)) {
          return new RoomOpenHelper.ValidationResult(false, "my_inbox_leaves(com.velnetia.kca.database.entity.inbox.MyInboxLeavesEntity).\n"
                  + " Expected:\n" + _infoMyInboxLeaves + "\n"
                  + " Found:\n" + _existingMyInboxLeaves);
        }
        // 16 columns. id is the nullable key at position 1, and empId is expected as TEXT here.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyInboxException = new java.util.HashMap<String, TableInfo.Column>(16);
        _columnsMyInboxException.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 0, null, 1));
        _columnsMyInboxException.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyInboxException.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsMyInboxException.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsMyInboxException.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsMyInboxException.put("exception_name", new TableInfo.Column("exception_name", "TEXT", false, 0, null, 1));
        _columnsMyInboxException.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsMyInboxException.put("sort_key", new TableInfo.Column("sort_key", "TEXT", false, 0, null, 1));
        _columnsMyInboxException.put("att_status", new TableInfo.Column("att_status", "INTEGER", false, 0, null, 1));
        // One of only two NOT NULL columns in this table, the other being login_emp_id.
        _columnsMyInboxException.put("applied_exception_request_count_supervisior", new TableInfo.Column("applied_exception_request_count_supervisior", "INTEGER", true, 0, null, 1));
        _columnsMyInboxException.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
        _columnsMyInboxException.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
        _columnsMyInboxException.put("empId", new TableInfo.Column("empId", "TEXT", false, 0, null, 1));
        _columnsMyInboxException.put("eId", new TableInfo.Column("eId", "TEXT", false, 0, null, 1));
        _columnsMyInboxException.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsMyInboxException.put("relationLevelWithLoginUser", new TableInfo.Column("relationLevelWithLoginUser", "INTEGER", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyInboxException = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyInboxException = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyInboxException = new TableInfo("my_inbox_exception", _columnsMyInboxException, _foreignKeysMyInboxException, _indicesMyInboxException);
        final TableInfo _existingMyInboxException = TableInfo.read(_db, "my_inbox_exception");
        if (!_infoMyInboxException.equals(_existingMyInboxException)) {
          return new RoomOpenHelper.ValidationResult(false, "my_inbox_exception(com.velnetia.kca.database.entity.inbox.MyInboxExceptionEntity).\n"
                  + " Expected:\n" + _infoMyInboxException + "\n"
                  + " Found:\n" + _existingMyInboxException);
        }
        // A composite key: sort_key at position 1 and emp_id at position 2, both NOT NULL.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyInboxExceptionDetails = new java.util.HashMap<String, TableInfo.Column>(5);
        _columnsMyInboxExceptionDetails.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 0, null, 1));
        _columnsMyInboxExceptionDetails.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyInboxExceptionDetails.put("sort_key", new TableInfo.Column("sort_key", "TEXT", true, 1, null, 1));
        _columnsMyInboxExceptionDetails.put("emp_id", new TableInfo.Column("emp_id", "INTEGER", true, 2, null, 1));
        _columnsMyInboxExceptionDetails.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyInboxExceptionDetails = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyInboxExceptionDetails = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyInboxExceptionDetails = new TableInfo("my_inbox_exception_details", _columnsMyInboxExceptionDetails, _foreignKeysMyInboxExceptionDetails, _indicesMyInboxExceptionDetails);
        final TableInfo _existingMyInboxExceptionDetails = TableInfo.read(_db, "my_inbox_exception_details");
        if (!_infoMyInboxExceptionDetails.equals(_existingMyInboxExceptionDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "my_inbox_exception_details(com.velnetia.kca.database.entity.inbox.MyInboxExceptionDetailsEntity).\n"
                  + " Expected:\n" + _infoMyInboxExceptionDetails + "\n"
                  + " Found:\n" + _existingMyInboxExceptionDetails);
        }
        // A composite key: login_emp_id at position 1 and the TEXT date at position 2.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyTeamDayViewList = new java.util.HashMap<String, TableInfo.Column>(4);
        _columnsMyTeamDayViewList.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 1, null, 1));
        _columnsMyTeamDayViewList.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyTeamDayViewList.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        _columnsMyTeamDayViewList.put("date", new TableInfo.Column("date", "TEXT", true, 2, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyTeamDayViewList = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyTeamDayViewList = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyTeamDayViewList = new TableInfo("my_team_day_view_list", _columnsMyTeamDayViewList, _foreignKeysMyTeamDayViewList, _indicesMyTeamDayViewList);
        final TableInfo _existingMyTeamDayViewList = TableInfo.read(_db, "my_team_day_view_list");
        if (!_infoMyTeamDayViewList.equals(_existingMyTeamDayViewList)) {
          return new RoomOpenHelper.ValidationResult(false, "my_team_day_view_list(com.velnetia.kca.database.entity.team.MyTeamDayViewListEntity).\n"
                  + " Expected:\n" + _infoMyTeamDayViewList + "\n"
                  + " Found:\n" + _existingMyTeamDayViewList);
        }
        // A single key, login_emp_id at position 1.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyTeamList = new java.util.HashMap<String, TableInfo.Column>(3);
        _columnsMyTeamList.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 1, null, 1));
        _columnsMyTeamList.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyTeamList.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyTeamList = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyTeamList = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyTeamList = new TableInfo("my_team_list", _columnsMyTeamList, _foreignKeysMyTeamList, _indicesMyTeamList);
        final TableInfo _existingMyTeamList = TableInfo.read(_db, "my_team_list");
        if (!_infoMyTeamList.equals(_existingMyTeamList)) {
          return new RoomOpenHelper.ValidationResult(false, "my_team_list(com.velnetia.kca.database.entity.team.MyTeamListEntity).\n"
                  + " Expected:\n" + _infoMyTeamList + "\n"
                  + " Found:\n" + _existingMyTeamList);
        }
        // A single key, login_emp_id at position 1.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyTeamMap = new java.util.HashMap<String, TableInfo.Column>(3);
        _columnsMyTeamMap.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 1, null, 1));
        _columnsMyTeamMap.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyTeamMap.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyTeamMap = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyTeamMap = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyTeamMap = new TableInfo("my_team_map", _columnsMyTeamMap, _foreignKeysMyTeamMap, _indicesMyTeamMap);
        final TableInfo _existingMyTeamMap = TableInfo.read(_db, "my_team_map");
        if (!_infoMyTeamMap.equals(_existingMyTeamMap)) {
          return new RoomOpenHelper.ValidationResult(false, "my_team_map(com.velnetia.kca.database.entity.team.MyTeamMapEntity).\n"
                  + " Expected:\n" + _infoMyTeamMap + "\n"
                  + " Found:\n" + _existingMyTeamMap);
        }
        // Three-part key: login_emp_id at 1, emp_id at 2 and an INTEGER date at 3.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyTeamAttendance = new java.util.HashMap<String, TableInfo.Column>(5);
        _columnsMyTeamAttendance.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 1, null, 1));
        _columnsMyTeamAttendance.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyTeamAttendance.put("emp_id", new TableInfo.Column("emp_id", "INTEGER", true, 2, null, 1));
        _columnsMyTeamAttendance.put("date", new TableInfo.Column("date", "INTEGER", true, 3, null, 1));
        _columnsMyTeamAttendance.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyTeamAttendance = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyTeamAttendance = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyTeamAttendance = new TableInfo("my_team_attendance", _columnsMyTeamAttendance, _foreignKeysMyTeamAttendance, _indicesMyTeamAttendance);
        final TableInfo _existingMyTeamAttendance = TableInfo.read(_db, "my_team_attendance");
        if (!_infoMyTeamAttendance.equals(_existingMyTeamAttendance)) {
          return new RoomOpenHelper.ValidationResult(false, "my_team_attendance(com.velnetia.kca.database.entity.team.MyTeamAttendanceEntity).\n"
                  + " Expected:\n" + _infoMyTeamAttendance + "\n"
                  + " Found:\n" + _existingMyTeamAttendance);
        }
        // A single key, login_emp_id at position 1.
        final java.util.HashMap<String, TableInfo.Column> _columnsHolidayCalendar = new java.util.HashMap<String, TableInfo.Column>(3);
        _columnsHolidayCalendar.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 1, null, 1));
        _columnsHolidayCalendar.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsHolidayCalendar.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysHolidayCalendar = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesHolidayCalendar = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoHolidayCalendar = new TableInfo("holiday_calendar", _columnsHolidayCalendar, _foreignKeysHolidayCalendar, _indicesHolidayCalendar);
        final TableInfo _existingHolidayCalendar = TableInfo.read(_db, "holiday_calendar");
        if (!_infoHolidayCalendar.equals(_existingHolidayCalendar)) {
          return new RoomOpenHelper.ValidationResult(false, "holiday_calendar(com.velnetia.kca.database.entity.profile.HolidayCalendarEntity).\n"
                  + " Expected:\n" + _infoHolidayCalendar + "\n"
                  + " Found:\n" + _existingHolidayCalendar);
        }
        // shift_date is the NOT NULL key at position 1; login_emp_id is NOT NULL but outside the
        // key.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyShiftDetail = new java.util.HashMap<String, TableInfo.Column>(4);
        _columnsMyShiftDetail.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 0, null, 1));
        _columnsMyShiftDetail.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyShiftDetail.put("shift_date", new TableInfo.Column("shift_date", "TEXT", true, 1, null, 1));
        _columnsMyShiftDetail.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyShiftDetail = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyShiftDetail = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyShiftDetail = new TableInfo("my_shift_detail", _columnsMyShiftDetail, _foreignKeysMyShiftDetail, _indicesMyShiftDetail);
        final TableInfo _existingMyShiftDetail = TableInfo.read(_db, "my_shift_detail");
        if (!_infoMyShiftDetail.equals(_existingMyShiftDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "my_shift_detail(com.velnetia.kca.database.entity.profile.MyShiftDetailEntity).\n"
                  + " Expected:\n" + _infoMyShiftDetail + "\n"
                  + " Found:\n" + _existingMyShiftDetail);
        }
        // The locals named MyAlvaRio describe the my_journey_plan table. Key positions 1 to 4 are
        // login_emp_id, start_date, end_date and emp_id. is_data_fetching_for_self is NOT NULL at
        // position 0.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyAlvaRio = new java.util.HashMap<String, TableInfo.Column>(7);
        _columnsMyAlvaRio.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 1, null, 1));
        _columnsMyAlvaRio.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyAlvaRio.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 2, null, 1));
        _columnsMyAlvaRio.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 3, null, 1));
        _columnsMyAlvaRio.put("emp_id", new TableInfo.Column("emp_id", "INTEGER", true, 4, null, 1));
        _columnsMyAlvaRio.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        _columnsMyAlvaRio.put("is_data_fetching_for_self", new TableInfo.Column("is_data_fetching_for_self", "INTEGER", true, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyAlvaRio = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyAlvaRio = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyAlvaRio = new TableInfo("my_journey_plan", _columnsMyAlvaRio, _foreignKeysMyAlvaRio, _indicesMyAlvaRio);
        final TableInfo _existingMyAlvaRio = TableInfo.read(_db, "my_journey_plan");
        if (!_infoMyAlvaRio.equals(_existingMyAlvaRio)) {
          return new RoomOpenHelper.ValidationResult(false, "my_journey_plan(com.velnetia.kca.database.entity.alvaRio.AlvaRioEntity).\n"
                  + " Expected:\n" + _infoMyAlvaRio + "\n"
                  + " Found:\n" + _existingMyAlvaRio);
        }
        // The locals named AlvaRioDirections describe journey_plan_directions. login_emp_code is
        // NOT NULL and at key position 2, unlike in every other table.
        final java.util.HashMap<String, TableInfo.Column> _columnsAlvaRioDirections = new java.util.HashMap<String, TableInfo.Column>(6);
        _columnsAlvaRioDirections.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 1, null, 1));
        _columnsAlvaRioDirections.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", true, 2, null, 1));
        _columnsAlvaRioDirections.put("emp_id", new TableInfo.Column("emp_id", "INTEGER", true, 3, null, 1));
        _columnsAlvaRioDirections.put("date", new TableInfo.Column("date", "TEXT", true, 4, null, 1));
        _columnsAlvaRioDirections.put("visit_ids", new TableInfo.Column("visit_ids", "TEXT", false, 0, null, 1));
        _columnsAlvaRioDirections.put("directions", new TableInfo.Column("directions", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysAlvaRioDirections = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesAlvaRioDirections = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlvaRioDirections = new TableInfo("journey_plan_directions", _columnsAlvaRioDirections, _foreignKeysAlvaRioDirections, _indicesAlvaRioDirections);
        final TableInfo _existingAlvaRioDirections = TableInfo.read(_db, "journey_plan_directions");
        if (!_infoAlvaRioDirections.equals(_existingAlvaRioDirections)) {
          return new RoomOpenHelper.ValidationResult(false, "journey_plan_directions(com.velnetia.kca.database.entity.alvaRio.AlvaRioDirectionsEntity).\n"
                  + " Expected:\n" + _infoAlvaRioDirections + "\n"
                  + " Found:\n" + _existingAlvaRioDirections);
        }
        // Four-part key: login_emp_id at 1, form_id at 2, form_type at 3 and location_type_id at
        // 4.
        final java.util.HashMap<String, TableInfo.Column> _columnsFeedbackForm = new java.util.HashMap<String, TableInfo.Column>(6);
        _columnsFeedbackForm.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 1, null, 1));
        _columnsFeedbackForm.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsFeedbackForm.put("form_id", new TableInfo.Column("form_id", "INTEGER", true, 2, null, 1));
        _columnsFeedbackForm.put("form_type", new TableInfo.Column("form_type", "TEXT", true, 3, null, 1));
        _columnsFeedbackForm.put("location_type_id", new TableInfo.Column("location_type_id", "INTEGER", true, 4, null, 1));
        _columnsFeedbackForm.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysFeedbackForm = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesFeedbackForm = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedbackForm = new TableInfo("feedback_form", _columnsFeedbackForm, _foreignKeysFeedbackForm, _indicesFeedbackForm);
        final TableInfo _existingFeedbackForm = TableInfo.read(_db, "feedback_form");
        if (!_infoFeedbackForm.equals(_existingFeedbackForm)) {
          return new RoomOpenHelper.ValidationResult(false, "feedback_form(com.velnetia.kca.database.entity.form.FeedbackFormEntity).\n"
                  + " Expected:\n" + _infoFeedbackForm + "\n"
                  + " Found:\n" + _existingFeedbackForm);
        }
        // Key positions are login_emp_id at 1 and timestamp at 2. latitude, longitude and
        // location_id are NOT NULL outside the key.
        final java.util.HashMap<String, TableInfo.Column> _columnsLocationTracking = new java.util.HashMap<String, TableInfo.Column>(6);
        _columnsLocationTracking.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 1, null, 1));
        _columnsLocationTracking.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsLocationTracking.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsLocationTracking.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsLocationTracking.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 2, null, 1));
        _columnsLocationTracking.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysLocationTracking = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesLocationTracking = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationTracking = new TableInfo("location_tracking", _columnsLocationTracking, _foreignKeysLocationTracking, _indicesLocationTracking);
        final TableInfo _existingLocationTracking = TableInfo.read(_db, "location_tracking");
        if (!_infoLocationTracking.equals(_existingLocationTracking)) {
          return new RoomOpenHelper.ValidationResult(false, "location_tracking(com.velnetia.kca.database.entity.location.LocationTrackingEntity).\n"
                  + " Expected:\n" + _infoLocationTracking + "\n"
                  + " Found:\n" + _existingLocationTracking);
        }
        // Three-part key: login_emp_id, emp_id, timestamp. api_status is NOT NULL, request is
        // nullable.
        final java.util.HashMap<String, TableInfo.Column> _columnsLocationTrackingRoute = new java.util.HashMap<String, TableInfo.Column>(6);
        _columnsLocationTrackingRoute.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 1, null, 1));
        _columnsLocationTrackingRoute.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsLocationTrackingRoute.put("emp_id", new TableInfo.Column("emp_id", "INTEGER", true, 2, null, 1));
        _columnsLocationTrackingRoute.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 3, null, 1));
        _columnsLocationTrackingRoute.put("request", new TableInfo.Column("request", "TEXT", false, 0, null, 1));
        _columnsLocationTrackingRoute.put("api_status", new TableInfo.Column("api_status", "TEXT", true, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysLocationTrackingRoute = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesLocationTrackingRoute = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationTrackingRoute = new TableInfo("location_tracking_route", _columnsLocationTrackingRoute, _foreignKeysLocationTrackingRoute, _indicesLocationTrackingRoute);
        final TableInfo _existingLocationTrackingRoute = TableInfo.read(_db, "location_tracking_route");
        if (!_infoLocationTrackingRoute.equals(_existingLocationTrackingRoute)) {
          return new RoomOpenHelper.ValidationResult(false, "location_tracking_route(com.velnetia.kca.database.entity.location.LocationTrackingRouteEntity).\n"
                  + " Expected:\n" + _infoLocationTrackingRoute + "\n"
                  + " Found:\n" + _existingLocationTrackingRoute);
        }
        // Four-part key: login_emp_id, emp_id, start_time, end_time, at positions 1 to 4.
        final java.util.HashMap<String, TableInfo.Column> _columnsMyTeamTracking = new java.util.HashMap<String, TableInfo.Column>(6);
        _columnsMyTeamTracking.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 1, null, 1));
        _columnsMyTeamTracking.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsMyTeamTracking.put("emp_id", new TableInfo.Column("emp_id", "INTEGER", true, 2, null, 1));
        _columnsMyTeamTracking.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 3, null, 1));
        _columnsMyTeamTracking.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 4, null, 1));
        _columnsMyTeamTracking.put("api_response", new TableInfo.Column("api_response", "TEXT", false, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyTeamTracking = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesMyTeamTracking = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyTeamTracking = new TableInfo("my_team_tracking", _columnsMyTeamTracking, _foreignKeysMyTeamTracking, _indicesMyTeamTracking);
        final TableInfo _existingMyTeamTracking = TableInfo.read(_db, "my_team_tracking");
        if (!_infoMyTeamTracking.equals(_existingMyTeamTracking)) {
          return new RoomOpenHelper.ValidationResult(false, "my_team_tracking(com.velnetia.kca.database.entity.team.MyTeamTrackingEntity).\n"
                  + " Expected:\n" + _infoMyTeamTracking + "\n"
                  + " Found:\n" + _existingMyTeamTracking);
        }
        // 13 columns, all NOT NULL except login_emp_code, with attendance_time as the sole key at
        // position 1.
        final java.util.HashMap<String, TableInfo.Column> _columnsOfflineAttendance = new java.util.HashMap<String, TableInfo.Column>(13);
        _columnsOfflineAttendance.put("login_emp_id", new TableInfo.Column("login_emp_id", "INTEGER", true, 0, null, 1));
        _columnsOfflineAttendance.put("login_emp_code", new TableInfo.Column("login_emp_code", "TEXT", false, 0, null, 1));
        _columnsOfflineAttendance.put("attendance_time", new TableInfo.Column("attendance_time", "INTEGER", true, 1, null, 1));
        _columnsOfflineAttendance.put("txn_type", new TableInfo.Column("txn_type", "INTEGER", true, 0, null, 1));
        _columnsOfflineAttendance.put("api_request", new TableInfo.Column("api_request", "TEXT", true, 0, null, 1));
        _columnsOfflineAttendance.put("api_request_time", new TableInfo.Column("api_request_time", "INTEGER", true, 0, null, 1));
        _columnsOfflineAttendance.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0, null, 1));
        _columnsOfflineAttendance.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, 1));
        _columnsOfflineAttendance.put("profile_path", new TableInfo.Column("profile_path", "TEXT", true, 0, null, 1));
        _columnsOfflineAttendance.put("api_response_status", new TableInfo.Column("api_response_status", "TEXT", true, 0, null, 1));
        _columnsOfflineAttendance.put("sync_retry_count", new TableInfo.Column("sync_retry_count", "INTEGER", true, 0, null, 1));
        _columnsOfflineAttendance.put("visit_id", new TableInfo.Column("visit_id", "INTEGER", true, 0, null, 1));
        _columnsOfflineAttendance.put("feedback_form", new TableInfo.Column("feedback_form", "TEXT", true, 0, null, 1));
        final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysOfflineAttendance = new java.util.HashSet<TableInfo.ForeignKey>(0);
        final java.util.HashSet<TableInfo.Index> _indicesOfflineAttendance = new java.util.HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineAttendance = new TableInfo("offline_attendance", _columnsOfflineAttendance, _foreignKeysOfflineAttendance, _indicesOfflineAttendance);
        final TableInfo _existingOfflineAttendance = TableInfo.read(_db, "offline_attendance");
        if (!_infoOfflineAttendance.equals(_existingOfflineAttendance)) {
          return new RoomOpenHelper.ValidationResult(false, "offline_attendance(com.velnetia.kca.database.entity.attendance.OfflineAttendanceEntity).\n"
                  + " Expected:\n" + _infoOfflineAttendance + "\n"
                  + " Found:\n" + _existingOfflineAttendance);
        }
        // Reached only when all 31 tables matched, so no message is attached.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d3b8b58ddc3df5193604180bfa0348ec", "e512fdeade2c3e3a247dc8ad97953abb");
    // The name comes from the configuration. Room's in-memory builder leaves it null, and the
    // platform helper then keeps the database in memory rather than in a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // Uses the helper factory from the configuration, so a factory supplied on the builder decides
    // how the SQLite file is actually opened.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Room calls this while initialising the database. Observers such as LiveData or Flow queries
  // learn of writes through the tracker built here.
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Empty: no table here is backed by a separate content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty: no views are declared, so no view needs to be mapped onto the tables it reads.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same 31 tables, in the same order as createAllTables. A table created there but
    // left out here would change without notifying observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "my_attendance","my_attendance_exception","my_attendance_calendar","user_profile","my_roster","my_location","my_location_category","my_exception","my_exception_detail","my_leave_balance","my_leave_request","my_leave_request_detail","my_leave_encash_request","my_leave_encashment_request_detail","my_leave_history","my_inbox_leaves","my_inbox_exception","my_inbox_exception_details","my_team_day_view_list","my_team_list","my_team_map","my_team_attendance","holiday_calendar","my_shift_detail","my_journey_plan","journey_plan_directions","feedback_form","location_tracking","location_tracking_route","my_team_tracking","offline_attendance");
  }

  // Deletes every row from the 31 tables but keeps the tables and room_master_table, so the next
  // open still finds a schema that passes validation.
  @Override
  public final void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    // Opens the file on first use; later calls reuse the connection stored in onOpen.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through RoomDatabase rather than _db so Room's transaction handling and change
      // tracking apply to the deletes.
      super.beginTransaction();
      // DELETE without a WHERE clause removes all rows. With no foreign keys declared, the order
      // of these statements has no effect on the result.
      _db.execSQL("DELETE FROM `my_attendance`");
      _db.execSQL("DELETE FROM `my_attendance_exception`");
      _db.execSQL("DELETE FROM `my_attendance_calendar`");
      _db.execSQL("DELETE FROM `user_profile`");
      _db.execSQL("DELETE FROM `my_roster`");
      _db.execSQL("DELETE FROM `my_location`");
      _db.execSQL("DELETE FROM `my_location_category`");
      _db.execSQL("DELETE FROM `my_exception`");
      _db.execSQL("DELETE FROM `my_exception_detail`");
      _db.execSQL("DELETE FROM `my_leave_balance`");
      _db.execSQL("DELETE FROM `my_leave_request`");
      _db.execSQL("DELETE FROM `my_leave_request_detail`");
      _db.execSQL("DELETE FROM `my_leave_encash_request`");
      _db.execSQL("DELETE FROM `my_leave_encashment_request_detail`");
      _db.execSQL("DELETE FROM `my_leave_history`");
      _db.execSQL("DELETE FROM `my_inbox_leaves`");
      _db.execSQL("DELETE FROM `my_inbox_exception`");
      _db.execSQL("DELETE FROM `my_inbox_exception_details`");
      _db.execSQL("DELETE FROM `my_team_day_view_list`");
      _db.execSQL("DELETE FROM `my_team_list`");
      _db.execSQL("DELETE FROM `my_team_map`");
      _db.execSQL("DELETE FROM `my_team_attendance`");
      _db.execSQL("DELETE FROM `holiday_calendar`");
      _db.execSQL("DELETE FROM `my_shift_detail`");
      _db.execSQL("DELETE FROM `my_journey_plan`");
      _db.execSQL("DELETE FROM `journey_plan_directions`");
      _db.execSQL("DELETE FROM `feedback_form`");
      _db.execSQL("DELETE FROM `location_tracking`");
      _db.execSQL("DELETE FROM `location_tracking_route`");
      _db.execSQL("DELETE FROM `my_team_tracking`");
      _db.execSQL("DELETE FROM `offline_attendance`");
      // Reached only if every DELETE succeeded. If any statement throws, this is skipped,
      // endTransaction rolls back, and no table is left half cleared.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back. Once no outer transaction remains, Room notifies observers that the
      // cleared tables changed.
      super.endTransaction();
      // Flush the WAL and reclaim the freed space once the transaction is over.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it must come after endTransaction. It runs only
      // when no outer transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // No migrations are registered.
  @Override
  public final List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList() with no arguments gives an empty fixed-size list, so adding to it throws.
    return Arrays.asList();
  }

  // No auto-migration needs a spec class, so a new empty set is built on every call.
  @Override
  public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs(
      ) {
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each data-access type to the type converters it requires. All 31 entries map to an empty
  // list, so the builder must supply no converter for any of them.
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _dependenciesMap = new HashMap<Class<?>, List<Class<?>>>();
    _dependenciesMap.put(app.attendance.db.CacheStore.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(app.attendance.db.Refresher.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(app.attendance.db.SyncStore.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(dao.FilterDao.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(dao.LeaveDao.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(dao.ExceptionDao.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(dao.AttendanceDao.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(app.data.LeaveHistorySource.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(app.data.LeaveStore.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(app.leave.dao.LeaveBalanceDao.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(LeaveRequestDao.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(LeaveRequestDetailDao.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(app.leave.dao.LeaveEncashDao.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(app.leave.dao.EncashDetailDao.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(LeaveHistoryDao.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(app.inbox.LocationStore.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(app.inbox.OfflineAttendanceStore.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(app.inbox.AttendanceSyncStore.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(app.data.source.PageDataSource.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(app.data.source.CatalogDataSource.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(app.data.source.TeamDataSource.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(app.data.source.SyncDataSource.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(dao.HolidayDao.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(dao.CheckInDao.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(app.store.RemoteStore.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(app.store.LocalStore.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(app.attendance.data.AttendanceRepository.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(datasource.DataSource.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(datasource.ItemDataSource.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(app.data.source.RouteDataSource.class, Collections.<Class<?>>emptyList());
    _dependenciesMap.put(app.attendance.db.QueryDao.class, Collections.<Class<?>>emptyList());
    return _dependenciesMap;
  }

  // Creates the CacheStoreImpl on first call and returns the same instance afterwards. Every
  // accessor below follows this pattern with its own field.
  @Override
  public final app.attendance.db.CacheStore cacheStore() {
    // Fast path: once the field is set, callers get it without taking the lock.
    if (attendanceDao != null) {
      return attendanceDao;
    } else {
      // Slow path. The lock is this database object, which every accessor here shares, so first
      // calls to two different accessors may briefly wait on each other.
      synchronized(this) {
        // Checked again under the lock. If two threads both saw null above, the second one in
        // finds the object the first built and returns it, so only one CacheStoreImpl is built per
        // database.
        if(attendanceDao == null) {
          attendanceDao = new attendance.CacheStoreImpl(this);
        }
        // Returning from inside the lock hands back exactly the value just checked or written.
        return attendanceDao;
      }
    }
  }

  // Builds a RefresherImpl into the field named leaveDao. leaveDao() itself uses feedbackFormDao,
  // so the two accessors return separate objects.
  @Override
  public final app.attendance.db.Refresher refresher() {
    if (leaveDao != null) {
      return leaveDao;
    } else {
      synchronized(this) {
        if(leaveDao == null) {
          leaveDao = new attendance.RefresherImpl(this);
        }
        return leaveDao;
      }
    }
  }

  // Builds a SyncStoreImpl once into attendanceDaoA and returns it as SyncStore.
  @Override
  public final app.attendance.db.SyncStore syncStore() {
    if (attendanceDaoA != null) {
      return attendanceDaoA;
    } else {
      synchronized(this) {
        if(attendanceDaoA == null) {
          attendanceDaoA = new attendance.SyncStoreImpl(this);
        }
        return attendanceDaoA;
      }
    }
  }

  // Holds one OfflineAttendanceDaoImpl in attendanceDaoB. It is passed this database, so its queries run on
  // the same open helper.
  @Override
  public final app.attendance.db.QueryDao queryDao() {
    if (attendanceDaoB != null) {
      return attendanceDaoB;
    } else {
      synchronized(this) {
        // Checked again after taking the lock, as in cacheStore(), so a caller that lost the race
        // reuses the instance already stored.
        if(attendanceDaoB == null) {
          attendanceDaoB = new app.attendance.db.OfflineAttendanceDaoImpl(this);
        }
        return attendanceDaoB;
      }
    }
  }

  // Returns the UserProfileDaoImpl held in leaveRequestDao, typed only as FilterDao to callers.
  @Override
  public final FilterDao filterDao() {
    if (leaveRequestDao != null) {
      return leaveRequestDao;
    } else {
      synchronized(this) {
        if(leaveRequestDao == null) {
          leaveRequestDao = new UserProfileDaoImpl(this);
        }
        return leaveRequestDao;
      }
    }
  }

  // Returns dao.AttendanceDao backed by AttendanceDaoImpl in userProfileDao. The field named
  // attendanceDao belongs to cacheStore() instead.
  @Override
  public final AttendanceDao attendanceDao() {
    if (userProfileDao != null) {
      return userProfileDao;
    } else {
      synchronized(this) {
        if(userProfileDao == null) {
          userProfileDao = new AttendanceDaoImpl(this);
        }
        return userProfileDao;
      }
    }
  }

  // Returns a RosterDaoImpl, kept in feedbackFormDao, typed as LeaveDao.
  @Override
  public final LeaveDao leaveDao() {
    if (feedbackFormDao != null) {
      return feedbackFormDao;
    } else {
      synchronized(this) {
        if(feedbackFormDao == null) {
          feedbackFormDao = new RosterDaoImpl(this);
        }
        return feedbackFormDao;
      }
    }
  }

  // Returns ExceptionDaoImpl from holidayCalendarDao. The field named exceptionDao is filled by
  // encashDetailDao() instead.
  @Override
  public final ExceptionDao exceptionDao() {
    if (holidayCalendarDao != null) {
      return holidayCalendarDao;
    } else {
      synchronized(this) {
        if(holidayCalendarDao == null) {
          holidayCalendarDao = new ExceptionDaoImpl(this);
        }
        return holidayCalendarDao;
      }
    }
  }

  // Returns the ShiftDetailDaoImpl in shiftDetailDao as CheckInDao; the object is created on the
  // first call and reused afterwards.
  @Override
  public final CheckInDao checkInDao() {
    if (shiftDetailDao != null) {
      return shiftDetailDao;
    } else {
      synchronized(this) {
        if(shiftDetailDao == null) {
          shiftDetailDao = new ShiftDetailDaoImpl(this);
        }
        return shiftDetailDao;
      }
    }
  }

  // Keeps a LeaveHistorySourceImpl in attendanceCacheDao and returns it as LeaveHistorySource.
  @Override
  public final app.data.LeaveHistorySource leaveHistorySource() {
    if (attendanceCacheDao != null) {
      return attendanceCacheDao;
    } else {
      synchronized(this) {
        if(attendanceCacheDao == null) {
          attendanceCacheDao = new data.LeaveHistorySourceImpl(this);
        }
        return attendanceCacheDao;
      }
    }
  }

  // Keeps a LeaveStoreImpl in attendanceCalendarDao and returns it as LeaveStore.
  @Override
  public final app.data.LeaveStore leaveStore() {
    if (attendanceCalendarDao != null) {
      return attendanceCalendarDao;
    } else {
      synchronized(this) {
        if(attendanceCalendarDao == null) {
          attendanceCalendarDao = new data.LeaveStoreImpl(this);
        }
        return attendanceCalendarDao;
      }
    }
  }

  // Keeps an AttendanceRepositoryImpl in notificationDao and returns it as AttendanceRepository.
  @Override
  public final app.attendance.data.AttendanceRepository attendanceRepository() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new form.AttendanceRepositoryImpl(this);
        }
        return notificationDao;
      }
    }
  }

  // Keeps an InboxLeaveDaoImpl in exceptionDetailDao and returns it as LocationStore.
  @Override
  public final app.inbox.LocationStore locationStore() {
    if (exceptionDetailDao != null) {
      return exceptionDetailDao;
    } else {
      synchronized(this) {
        if(exceptionDetailDao == null) {
          exceptionDetailDao = new app.inbox.InboxLeaveDaoImpl(this);
        }
        return exceptionDetailDao;
      }
    }
  }

  // Keeps an InboxExceptionDaoImpl in leaveRequestDetailDao and returns it as
  // OfflineAttendanceStore.
  @Override
  public final app.inbox.OfflineAttendanceStore offlineAttendanceStore() {
    if (leaveRequestDetailDao != null) {
      return leaveRequestDetailDao;
    } else {
      synchronized(this) {
        if(leaveRequestDetailDao == null) {
          leaveRequestDetailDao = new app.inbox.InboxExceptionDaoImpl(this);
        }
        return leaveRequestDetailDao;
      }
    }
  }

  // Keeps an ExceptionDetailDaoImpl in leaveEncashDetailDao and returns it as AttendanceSyncStore.
  @Override
  public final app.inbox.AttendanceSyncStore attendanceSyncStore() {
    if (leaveEncashDetailDao != null) {
      return leaveEncashDetailDao;
    } else {
      synchronized(this) {
        if(leaveEncashDetailDao == null) {
          leaveEncashDetailDao = new app.inbox.ExceptionDetailDaoImpl(this);
        }
        return leaveEncashDetailDao;
      }
    }
  }

  // Returns the LeaveRequestDaoImpl cached in inboxDao. The interface type is LeaveRequestDao even
  // though the accessor is named inboxDao.
  @Override
  public final LeaveRequestDao inboxDao() {
    if (inboxDao != null) {
      return inboxDao;
    } else {
      synchronized(this) {
        if(inboxDao == null) {
          inboxDao = new LeaveRequestDaoImpl(this);
        }
        return inboxDao;
      }
    }
  }

  // Keeps a LeaveEncashDaoImpl in myLeaveBalanceDao and returns it as LeaveEncashDao.
  @Override
  public final app.leave.dao.LeaveEncashDao leaveEncashDao() {
    if (myLeaveBalanceDao != null) {
      return myLeaveBalanceDao;
    } else {
      synchronized(this) {
        if(myLeaveBalanceDao == null) {
          myLeaveBalanceDao = new app.leave.dao.LeaveEncashDaoImpl(this);
        }
        return myLeaveBalanceDao;
      }
    }
  }

  // Keeps an EncashDetailDaoImpl in exceptionDao and returns it as EncashDetailDao.
  @Override
  public final app.leave.dao.EncashDetailDao encashDetailDao() {
    if (exceptionDao != null) {
      return exceptionDao;
    } else {
      synchronized(this) {
        if(exceptionDao == null) {
          exceptionDao = new app.leave.dao.EncashDetailDaoImpl(this);
        }
        return exceptionDao;
      }
    }
  }

  // Keeps a LeaveBalanceDaoImpl in locationCacheDao and returns it as LeaveBalanceDao.
  @Override
  public final app.leave.dao.LeaveBalanceDao leaveBalanceDao() {
    if (locationCacheDao != null) {
      return locationCacheDao;
    } else {
      synchronized(this) {
        if(locationCacheDao == null) {
          locationCacheDao = new app.leave.dao.LeaveBalanceDaoImpl(this);
        }
        return locationCacheDao;
      }
    }
  }

  // Keeps a LeaveRequestDetailDaoImpl in leaveHistoryDao. leaveHistoryDao() uses a different
  // field, locationTrackingDao.
  @Override
  public final LeaveRequestDetailDao leaveRequestDetailDao() {
    if (leaveHistoryDao != null) {
      return leaveHistoryDao;
    } else {
      synchronized(this) {
        if(leaveHistoryDao == null) {
          leaveHistoryDao = new app.leave.dao.LeaveRequestDetailDaoImpl(this);
        }
        return leaveHistoryDao;
      }
    }
  }

  // Keeps a LeaveHistoryDaoImpl in locationTrackingDao and returns it as LeaveHistoryDao.
  @Override
  public final LeaveHistoryDao leaveHistoryDao() {
    if (locationTrackingDao != null) {
      return locationTrackingDao;
    } else {
      synchronized(this) {
        if(locationTrackingDao == null) {
          locationTrackingDao = new app.leave.dao.LeaveHistoryDaoImpl(this);
        }
        return locationTrackingDao;
      }
    }
  }

  // remoteStore() keeps a MyAlvaRioDaoImpl in locationCategoryDao and returns it as
  // RemoteStore.
  @Override
  public final app.store.RemoteStore remoteStore() {
    if (locationCategoryDao != null) {
      return locationCategoryDao;
    } else {
      synchronized(this) {
        // Checked again under the shared lock, so concurrent first calls end up with one
        // MyAlvaRioDaoImpl.
        if(locationCategoryDao == null) {
          locationCategoryDao = new app.store.MyAlvaRioDaoImpl(this);
        }
        return locationCategoryDao;
      }
    }
  }

  // localStore() keeps a AlvaRioDirectionDaoImpl in locationDao and returns it as LocalStore.
  @Override
  public final app.store.LocalStore localStore() {
    if (locationDao != null) {
      return locationDao;
    } else {
      synchronized(this) {
        // Checked again under the shared lock, so concurrent first calls end up with one
        // AlvaRioDirectionDaoImpl.
        if(locationDao == null) {
          locationDao = new app.store.AlvaRioDirectionDaoImpl(this);
        }
        return locationDao;
      }
    }
  }

  // syncDataSource() keeps an app.data.source.AttendanceDao in teamAttendanceDao and returns it as
  // SyncDataSource.
  @Override
  public final app.data.source.SyncDataSource syncDataSource() {
    if (teamAttendanceDao != null) {
      return teamAttendanceDao;
    } else {
      synchronized(this) {
        if(teamAttendanceDao == null) {
          // The `new` here shows that app.data.source.AttendanceDao is a concrete class built with
          // this database, not an interface.
          teamAttendanceDao = new app.data.source.AttendanceDao(this);
        }
        return teamAttendanceDao;
      }
    }
  }

  // Keeps a TrackingDao in offlineAttendanceDao and returns it as RouteDataSource.
  @Override
  public final app.data.source.RouteDataSource routeDataSource() {
    if (offlineAttendanceDao != null) {
      return offlineAttendanceDao;
    } else {
      synchronized(this) {
        if(offlineAttendanceDao == null) {
          offlineAttendanceDao = new app.data.source.TrackingDao(this);
        }
        return offlineAttendanceDao;
      }
    }
  }

  // Keeps a TeamDayViewDao in teamDayViewDao and returns it as PageDataSource.
  @Override
  public final app.data.source.PageDataSource pageDataSource() {
    if (teamDayViewDao != null) {
      return teamDayViewDao;
    } else {
      synchronized(this) {
        if(teamDayViewDao == null) {
          teamDayViewDao = new app.data.source.TeamDayViewDao(this);
        }
        return teamDayViewDao;
      }
    }
  }

  // Keeps a TeamListDao in teamListDao and returns it as CatalogDataSource.
  @Override
  public final app.data.source.CatalogDataSource catalogDataSource() {
    if (teamListDao != null) {
      return teamListDao;
    } else {
      synchronized(this) {
        if(teamListDao == null) {
          teamListDao = new app.data.source.TeamListDao(this);
        }
        return teamListDao;
      }
    }
  }

  // Keeps a TeamMapDao in teamMapDao and returns it as TeamDataSource.
  @Override
  public final app.data.source.TeamDataSource teamDataSource() {
    if (teamMapDao != null) {
      return teamMapDao;
    } else {
      synchronized(this) {
        if(teamMapDao == null) {
          teamMapDao = new app.data.source.TeamMapDao(this);
        }
        return teamMapDao;
      }
    }
  }

  // Returns HolidayDao backed by ItemDaoImpl, which is cached in the field named rosterDao.
  @Override
  public final HolidayDao itemDao() {
    if (rosterDao != null) {
      return rosterDao;
    } else {
      synchronized(this) {
        if(rosterDao == null) {
          rosterDao = new dao.ItemDaoImpl(this);
        }
        return rosterDao;
      }
    }
  }

  // dataSource() keeps a LocationTrackingDao in alvaRioDao and returns it as DataSource.
  @Override
  public final datasource.DataSource dataSource() {
    if (alvaRioDao != null) {
      return alvaRioDao;
    } else {
      synchronized(this) {
        // Checked again under the shared lock, so concurrent first calls end up with one
        // LocationTrackingDao.
        if(alvaRioDao == null) {
          alvaRioDao = new datasource.LocationTrackingDao(this);
        }
        return alvaRioDao;
      }
    }
  }

  // Keeps a LocationRouteDao in teamTrackingDao and returns it as ItemDataSource; the object is
  // created on the first call and reused afterwards.
  @Override
  public final datasource.ItemDataSource itemDataSource() {
    if (teamTrackingDao != null) {
      return teamTrackingDao;
    } else {
      synchronized(this) {
        if(teamTrackingDao == null) {
          teamTrackingDao = new datasource.LocationRouteDao(this);
        }
        return teamTrackingDao;
      }
    }
  }
}
