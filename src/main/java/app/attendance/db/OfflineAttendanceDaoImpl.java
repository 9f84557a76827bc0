/*
 * Reads and writes offline attendance rows through Room. The three write methods each wrap one
 * statement in an explicit transaction and pass the work, with the caller's continuation, to
 * CoroutinesRoom so it runs as a suspending call. The insert, update and delete-all statements
 * come from holder objects built once in the constructor and reused on every call. The five read
 * methods block the calling thread: each binds the employee id and any time bounds to a pooled
 * RoomSQLiteQuery, runs it, and maps every row by column name into an OfflineAttendanceEntity.
 * Each read closes its cursor and releases its query in a finally block. Every read filters on
 * login_emp_id and orders by attendance_time, so results come back in time order.
 */
package app.attendance.db;

import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.attendance2.OfflineAttendanceEntity;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Data access for the offline_attendance table. Writes run inside a Callable passed to
 * CoroutinesRoom.execute along with the caller's continuation. Reads run on the calling thread and
 * return a new list, which is empty when nothing matches.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineAttendanceDaoImpl implements QueryDao {
  // Shared by every method: writes use it for the transaction calls, and reads use it for
  // assertNotSuspendingTransaction and DBUtil.query.
  public final RoomDatabase database;

  // Built once and reused for each insert; its statement is the INSERT OR REPLACE text from
  // OfflineAttendanceInsertAdapter.
  public final OfflineAttendanceInsertAdapter insertAdapter;

  // Runs the UPDATE keyed on attendance_time for update().
  public final OfflineAttendanceUpdateAdapter updateAdapter;

  // Holds the statement that deletes every row, used only by clearAll().
  public final OfflineAttendanceDeleteAll deleteAllQuery;

  // All three statement holders are bound to the database passed in here, so they run on the same
  // connection and inside the same transactions as the rest of this class.
  public OfflineAttendanceDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new OfflineAttendanceInsertAdapter(database);
    new AtomicBoolean(false);
    this.updateAdapter = new OfflineAttendanceUpdateAdapter(database);
    this.deleteAllQuery = new OfflineAttendanceDeleteAll(database);
  }

  // Because the statement is INSERT OR REPLACE, an entity that clashes with an existing row on the
  // table's primary or unique key replaces that row instead of failing. The Object return follows
  // the Kotlin suspend convention: it carries either the Unit result or a suspension marker.
  @Override
  public Object insert(final OfflineAttendanceEntity entity, final Continuation<? super Unit> $completion) {
    // With true, CoroutinesRoom runs the callable on Room's transaction dispatcher. If the
    // database is already open and inside a transaction, it calls the callable in place on the
    // current thread instead.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        // setTransactionSuccessful() is reached only if insert(entity) returns without throwing. endTransaction() in the finally runs on
        // both paths, so a failed insert never reaches setTransactionSuccessful().
        try {
          // Binds all 13 columns through OfflineAttendanceInsertAdapter.bind and runs the
          // statement. Any SQLite error propagates out of call() to the awaiting coroutine.
          insertAdapter.insert(entity);
          database.setTransactionSuccessful();
          // Unit.INSTANCE is the fixed result of a finished write; callers get no row id or count back.
          return Unit.INSTANCE;
        } finally {
          // If setTransactionSuccessful has not run, endTransaction rolls the insert back; if it
          // has run, the row is committed.
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // The entity goes through the UPDATE statement keyed on attendance_time, which overwrites every column of each row with that time. An entity whose
  // time matches no row changes nothing and raises no error.
  @Override
  public Object update(final OfflineAttendanceEntity entity,
      final Continuation<? super Unit> $completion) {
    // Same dispatch as insert: CoroutinesRoom runs this callable on its transaction dispatcher, or
    // in place when a transaction is already open.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        // Same shape as insert: setTransactionSuccessful() runs only after handle(entity) returns, and endTransaction() always runs.
        try {
          // Binds 14 values, the last being the entity's attendance_time as the key. UPDATE OR
          // ABORT makes a constraint violation throw here, which skips setTransactionSuccessful
          // and rolls the change back.
          updateAdapter.handle(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes every row in offline_attendance for all employees at once; the caller learns nothing
  // about how many rows were removed.
  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before createQuery() and handed back to release() in the finally, after endTransaction(). It
        // is returned even when executeUpdateDelete() or setTransactionSuccessful() throws.
        final SupportSQLiteStatement _stmt = deleteAllQuery.acquire();
        database.beginTransaction();
        try {
          // The affected-row count returned here is discarded. On an empty table it is zero and
          // the call still commits normally.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Returning the statement lets later clearAll calls reuse the same compiled statement
          // instead of building a new one.
          deleteAllQuery.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns every row for the employee, oldest attendance_time first, with no limit. An employee
  // with no rows yields an empty list.
  @Override
  public List<OfflineAttendanceEntity> findByStatus(final int empId) {
    final String _sql = "SELECT * FROM offline_attendance where login_emp_id = ? order by attendance_time asc";
    // Takes a query object from Room's pool with room for one argument. It must be released in the
    // finally below and not touched afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding; placeholders are numbered from 1.
    _statement.bindLong(_argIndex, empId);
    // Throws if this blocking read is made from inside a suspending Room transaction, where such a
    // call is not allowed.
    database.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, so Room's own main-thread check applies here.
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop, so SELECT * may return
      // columns in any order. A missing column throws IllegalArgumentException before any row is
      // read.
      final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
      final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
      final int _cursorIndexOfAttendanceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_time");
      final int _cursorIndexOfTxnType = CursorUtil.getColumnIndexOrThrow(_cursor, "txn_type");
      final int _cursorIndexOfApiRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "api_request");
      final int _cursorIndexOfApiRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "api_request_time");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfProfilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_path");
      final int _cursorIndexOfApiResponseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response_status");
      final int _cursorIndexOfSyncRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_retry_count");
      final int _cursorIndexOfVisitId = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_id");
      final int _cursorIndexOfFeedbackForm = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_form");
      // Sized from getCount(), so the list never has to grow while rows are added.
      final List<OfflineAttendanceEntity> _result = new ArrayList<OfflineAttendanceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineAttendanceEntity _item;
        final int _tmpLoginEmpId;
        // Numeric columns are read with no null check; only the six String columns are tested with
        // isNull.
        _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
        final String _tmpLoginEmpCode;
        // Each String column is checked with isNull and mapped to a Java null, the counterpart of
        // the bindNull path used by insert and update.
        if (_cursor.isNull(_cursorIndexOfLoginEmpCode)) {
          _tmpLoginEmpCode = null;
        } else {
          _tmpLoginEmpCode = _cursor.getString(_cursorIndexOfLoginEmpCode);
        }
        final long _tmpAttendanceTime;
        _tmpAttendanceTime = _cursor.getLong(_cursorIndexOfAttendanceTime);
        final int _tmpTxnType;
        _tmpTxnType = _cursor.getInt(_cursorIndexOfTxnType);
        final String _tmpApiRequest;
        if (_cursor.isNull(_cursorIndexOfApiRequest)) {
          _tmpApiRequest = null;
        } else {
          _tmpApiRequest = _cursor.getString(_cursorIndexOfApiRequest);
        }
        final long _tmpApiRequestTime;
        _tmpApiRequestTime = _cursor.getLong(_cursorIndexOfApiRequestTime);
        final int _tmpLocationId;
        _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpProfilePath;
        if (_cursor.isNull(_cursorIndexOfProfilePath)) {
          _tmpProfilePath = null;
        } else {
          _tmpProfilePath = _cursor.getString(_cursorIndexOfProfilePath);
        }
        final String _tmpApiResponseStatus;
        if (_cursor.isNull(_cursorIndexOfApiResponseStatus)) {
          _tmpApiResponseStatus = null;
        } else {
          _tmpApiResponseStatus = _cursor.getString(_cursorIndexOfApiResponseStatus);
        }
        final int _tmpSyncRetryCount;
        _tmpSyncRetryCount = _cursor.getInt(_cursorIndexOfSyncRetryCount);
        final long _tmpVisitId;
        _tmpVisitId = _cursor.getLong(_cursorIndexOfVisitId);
        final String _tmpFeedbackForm;
        if (_cursor.isNull(_cursorIndexOfFeedbackForm)) {
          _tmpFeedbackForm = null;
        } else {
          _tmpFeedbackForm = _cursor.getString(_cursorIndexOfFeedbackForm);
        }
        // The arguments follow the table's column order. Swapping two arguments of the same type
        // would still compile but would put values into the wrong fields.
        _item = new OfflineAttendanceEntity(_tmpLoginEmpId,_tmpLoginEmpCode,_tmpAttendanceTime,_tmpTxnType,_tmpApiRequest,_tmpApiRequestTime,_tmpLocationId,_tmpLocation,_tmpProfilePath,_tmpApiResponseStatus,_tmpSyncRetryCount,_tmpVisitId,_tmpFeedbackForm);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps run even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at most one row: the employee's latest record strictly before startDate. Example: with
  // times 100, 200 and 300 and startDate 250 the result is [200]; startDate 100 gives an empty
  // list because the comparison is strict.
  @Override
  public List<OfflineAttendanceEntity> queryPage(final int empId, final long startDate) {
    // Descending order with limit 1 picks the largest time below the bound. If two rows share that
    // time, SQLite decides which one is returned.
    final String _sql = "SELECT * FROM offline_attendance where login_emp_id = ? and attendance_time < ? order by attendance_time desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, empId);
    _argIndex = 2;
    // startDate is compared with attendance_time as a raw long, so it must be in the same unit as
    // the stored times.
    _statement.bindLong(_argIndex, startDate);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Same column lookup, row mapping and cleanup as findByStatus; only the SQL and its bindings
      // differ.
      final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
      final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
      final int _cursorIndexOfAttendanceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_time");
      final int _cursorIndexOfTxnType = CursorUtil.getColumnIndexOrThrow(_cursor, "txn_type");
      final int _cursorIndexOfApiRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "api_request");
      final int _cursorIndexOfApiRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "api_request_time");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfProfilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_path");
      final int _cursorIndexOfApiResponseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response_status");
      final int _cursorIndexOfSyncRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_retry_count");
      final int _cursorIndexOfVisitId = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_id");
      final int _cursorIndexOfFeedbackForm = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_form");
      final List<OfflineAttendanceEntity> _result = new ArrayList<OfflineAttendanceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineAttendanceEntity _item;
        final int _tmpLoginEmpId;
        _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
        final String _tmpLoginEmpCode;
        if (_cursor.isNull(_cursorIndexOfLoginEmpCode)) {
          _tmpLoginEmpCode = null;
        } else {
          _tmpLoginEmpCode = _cursor.getString(_cursorIndexOfLoginEmpCode);
        }
        final long _tmpAttendanceTime;
        _tmpAttendanceTime = _cursor.getLong(_cursorIndexOfAttendanceTime);
        final int _tmpTxnType;
        _tmpTxnType = _cursor.getInt(_cursorIndexOfTxnType);
        final String _tmpApiRequest;
        if (_cursor.isNull(_cursorIndexOfApiRequest)) {
          _tmpApiRequest = null;
        } else {
          _tmpApiRequest = _cursor.getString(_cursorIndexOfApiRequest);
        }
        final long _tmpApiRequestTime;
        _tmpApiRequestTime = _cursor.getLong(_cursorIndexOfApiRequestTime);
        final int _tmpLocationId;
        _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpProfilePath;
        if (_cursor.isNull(_cursorIndexOfProfilePath)) {
          _tmpProfilePath = null;
        } else {
          _tmpProfilePath = _cursor.getString(_cursorIndexOfProfilePath);
        }
        final String _tmpApiResponseStatus;
        if (_cursor.isNull(_cursorIndexOfApiResponseStatus)) {
          _tmpApiResponseStatus = null;
        } else {
          _tmpApiResponseStatus = _cursor.getString(_cursorIndexOfApiResponseStatus);
        }
        final int _tmpSyncRetryCount;
        _tmpSyncRetryCount = _cursor.getInt(_cursorIndexOfSyncRetryCount);
        final long _tmpVisitId;
        _tmpVisitId = _cursor.getLong(_cursorIndexOfVisitId);
        final String _tmpFeedbackForm;
        if (_cursor.isNull(_cursorIndexOfFeedbackForm)) {
          _tmpFeedbackForm = null;
        } else {
          _tmpFeedbackForm = _cursor.getString(_cursorIndexOfFeedbackForm);
        }
        _item = new OfflineAttendanceEntity(_tmpLoginEmpId,_tmpLoginEmpCode,_tmpAttendanceTime,_tmpTxnType,_tmpApiRequest,_tmpApiRequestTime,_tmpLocationId,_tmpLocation,_tmpProfilePath,_tmpApiResponseStatus,_tmpSyncRetryCount,_tmpVisitId,_tmpFeedbackForm);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at most one row: the employee's earliest record after the given time whose txn_type is
  // 1. Example: rows at 100 (type 1), 200 (type 2) and 300 (type 1) with 150 give [300].
  @Override
  public List<OfflineAttendanceEntity> queryLatest(final int id, final long txnType) {
    // The txn_type = 1 filter is written into the SQL, so searching for a different type means
    // changing this string.
    final String _sql = "SELECT * FROM offline_attendance where login_emp_id = ? and attendance_time > ? and txn_type = 1 order by attendance_time asc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    // This second value is bound to attendance_time > ?, not to txn_type.
    _statement.bindLong(_argIndex, txnType);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
      final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
      final int _cursorIndexOfAttendanceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_time");
      final int _cursorIndexOfTxnType = CursorUtil.getColumnIndexOrThrow(_cursor, "txn_type");
      final int _cursorIndexOfApiRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "api_request");
      final int _cursorIndexOfApiRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "api_request_time");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfProfilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_path");
      final int _cursorIndexOfApiResponseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response_status");
      final int _cursorIndexOfSyncRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_retry_count");
      final int _cursorIndexOfVisitId = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_id");
      final int _cursorIndexOfFeedbackForm = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_form");
      // Same row mapping as findByStatus; the limit 1 in the SQL keeps this list at zero or one
      // element.
      final List<OfflineAttendanceEntity> _result = new ArrayList<OfflineAttendanceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineAttendanceEntity _item;
        final int _tmpLoginEmpId;
        _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
        final String _tmpLoginEmpCode;
        if (_cursor.isNull(_cursorIndexOfLoginEmpCode)) {
          _tmpLoginEmpCode = null;
        } else {
          _tmpLoginEmpCode = _cursor.getString(_cursorIndexOfLoginEmpCode);
        }
        final long _tmpAttendanceTime;
        _tmpAttendanceTime = _cursor.getLong(_cursorIndexOfAttendanceTime);
        final int _tmpTxnType;
        _tmpTxnType = _cursor.getInt(_cursorIndexOfTxnType);
        final String _tmpApiRequest;
        if (_cursor.isNull(_cursorIndexOfApiRequest)) {
          _tmpApiRequest = null;
        } else {
          _tmpApiRequest = _cursor.getString(_cursorIndexOfApiRequest);
        }
        final long _tmpApiRequestTime;
        _tmpApiRequestTime = _cursor.getLong(_cursorIndexOfApiRequestTime);
        final int _tmpLocationId;
        _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpProfilePath;
        if (_cursor.isNull(_cursorIndexOfProfilePath)) {
          _tmpProfilePath = null;
        } else {
          _tmpProfilePath = _cursor.getString(_cursorIndexOfProfilePath);
        }
        final String _tmpApiResponseStatus;
        if (_cursor.isNull(_cursorIndexOfApiResponseStatus)) {
          _tmpApiResponseStatus = null;
        } else {
          _tmpApiResponseStatus = _cursor.getString(_cursorIndexOfApiResponseStatus);
        }
        final int _tmpSyncRetryCount;
        _tmpSyncRetryCount = _cursor.getInt(_cursorIndexOfSyncRetryCount);
        final long _tmpVisitId;
        _tmpVisitId = _cursor.getLong(_cursorIndexOfVisitId);
        final String _tmpFeedbackForm;
        if (_cursor.isNull(_cursorIndexOfFeedbackForm)) {
          _tmpFeedbackForm = null;
        } else {
          _tmpFeedbackForm = _cursor.getString(_cursorIndexOfFeedbackForm);
        }
        _item = new OfflineAttendanceEntity(_tmpLoginEmpId,_tmpLoginEmpCode,_tmpAttendanceTime,_tmpTxnType,_tmpApiRequest,_tmpApiRequestTime,_tmpLocationId,_tmpLocation,_tmpProfilePath,_tmpApiResponseStatus,_tmpSyncRetryCount,_tmpVisitId,_tmpFeedbackForm);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like queryLatest but without the txn_type filter: returns the first record strictly after the
  // given time. Example: rows at 100 and 200 with 100 give [200]; with 200 the result is empty.
  @Override
  public List<OfflineAttendanceEntity> queryByDate(final int id, final long dateString) {
    final String _sql = "SELECT * FROM offline_attendance where login_emp_id = ? and attendance_time > ? order by attendance_time asc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    // dateString is a long here and is compared directly with attendance_time.
    _statement.bindLong(_argIndex, dateString);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
      final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
      final int _cursorIndexOfAttendanceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_time");
      final int _cursorIndexOfTxnType = CursorUtil.getColumnIndexOrThrow(_cursor, "txn_type");
      final int _cursorIndexOfApiRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "api_request");
      final int _cursorIndexOfApiRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "api_request_time");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfProfilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_path");
      final int _cursorIndexOfApiResponseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response_status");
      final int _cursorIndexOfSyncRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_retry_count");
      final int _cursorIndexOfVisitId = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_id");
      final int _cursorIndexOfFeedbackForm = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_form");
      // Holds zero or one entity because of the limit 1 in the SQL.
      final List<OfflineAttendanceEntity> _result = new ArrayList<OfflineAttendanceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineAttendanceEntity _item;
        final int _tmpLoginEmpId;
        _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
        final String _tmpLoginEmpCode;
        if (_cursor.isNull(_cursorIndexOfLoginEmpCode)) {
          _tmpLoginEmpCode = null;
        } else {
          _tmpLoginEmpCode = _cursor.getString(_cursorIndexOfLoginEmpCode);
        }
        final long _tmpAttendanceTime;
        _tmpAttendanceTime = _cursor.getLong(_cursorIndexOfAttendanceTime);
        final int _tmpTxnType;
        _tmpTxnType = _cursor.getInt(_cursorIndexOfTxnType);
        final String _tmpApiRequest;
        if (_cursor.isNull(_cursorIndexOfApiRequest)) {
          _tmpApiRequest = null;
        } else {
          _tmpApiRequest = _cursor.getString(_cursorIndexOfApiRequest);
        }
        final long _tmpApiRequestTime;
        _tmpApiRequestTime = _cursor.getLong(_cursorIndexOfApiRequestTime);
        final int _tmpLocationId;
        _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpProfilePath;
        if (_cursor.isNull(_cursorIndexOfProfilePath)) {
          _tmpProfilePath = null;
        } else {
          _tmpProfilePath = _cursor.getString(_cursorIndexOfProfilePath);
        }
        final String _tmpApiResponseStatus;
        if (_cursor.isNull(_cursorIndexOfApiResponseStatus)) {
          _tmpApiResponseStatus = null;
        } else {
          _tmpApiResponseStatus = _cursor.getString(_cursorIndexOfApiResponseStatus);
        }
        final int _tmpSyncRetryCount;
        _tmpSyncRetryCount = _cursor.getInt(_cursorIndexOfSyncRetryCount);
        final long _tmpVisitId;
        _tmpVisitId = _cursor.getLong(_cursorIndexOfVisitId);
        final String _tmpFeedbackForm;
        if (_cursor.isNull(_cursorIndexOfFeedbackForm)) {
          _tmpFeedbackForm = null;
        } else {
          _tmpFeedbackForm = _cursor.getString(_cursorIndexOfFeedbackForm);
        }
        _item = new OfflineAttendanceEntity(_tmpLoginEmpId,_tmpLoginEmpCode,_tmpAttendanceTime,_tmpTxnType,_tmpApiRequest,_tmpApiRequestTime,_tmpLocationId,_tmpLocation,_tmpProfilePath,_tmpApiResponseStatus,_tmpSyncRetryCount,_tmpVisitId,_tmpFeedbackForm);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all of the employee's rows in the half-open range from start up to but not including
  // end, oldest first. Example: rows at 100, 150 and 200 with start 100 and end 200 give [100,
  // 150]. A start equal to or above end gives an empty list.
  @Override
  public List<OfflineAttendanceEntity> queryBetween(final int id, final long start,
      final long end) {
    // Including start and excluding end means adjacent ranges such as 0 to 100 and 100 to 200
    // cover every time exactly once.
    final String _sql = "SELECT * FROM offline_attendance where login_emp_id = ? and attendance_time >= ? and attendance_time < ? order by attendance_time asc";
    // Three placeholders, so the pooled query is acquired with room for three bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
      final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
      final int _cursorIndexOfAttendanceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_time");
      final int _cursorIndexOfTxnType = CursorUtil.getColumnIndexOrThrow(_cursor, "txn_type");
      final int _cursorIndexOfApiRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "api_request");
      final int _cursorIndexOfApiRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "api_request_time");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfProfilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_path");
      final int _cursorIndexOfApiResponseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response_status");
      final int _cursorIndexOfSyncRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_retry_count");
      final int _cursorIndexOfVisitId = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_id");
      final int _cursorIndexOfFeedbackForm = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_form");
      // Unlike the limit 1 reads, this list can hold any number of rows, one for each match in the
      // range.
      final List<OfflineAttendanceEntity> _result = new ArrayList<OfflineAttendanceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineAttendanceEntity _item;
        final int _tmpLoginEmpId;
        _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
        final String _tmpLoginEmpCode;
        if (_cursor.isNull(_cursorIndexOfLoginEmpCode)) {
          _tmpLoginEmpCode = null;
        } else {
          _tmpLoginEmpCode = _cursor.getString(_cursorIndexOfLoginEmpCode);
        }
        final long _tmpAttendanceTime;
        _tmpAttendanceTime = _cursor.getLong(_cursorIndexOfAttendanceTime);
        final int _tmpTxnType;
        _tmpTxnType = _cursor.getInt(_cursorIndexOfTxnType);
        final String _tmpApiRequest;
        if (_cursor.isNull(_cursorIndexOfApiRequest)) {
          _tmpApiRequest = null;
        } else {
          _tmpApiRequest = _cursor.getString(_cursorIndexOfApiRequest);
        }
        final long _tmpApiRequestTime;
        _tmpApiRequestTime = _cursor.getLong(_cursorIndexOfApiRequestTime);
        final int _tmpLocationId;
        _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpProfilePath;
        if (_cursor.isNull(_cursorIndexOfProfilePath)) {
          _tmpProfilePath = null;
        } else {
          _tmpProfilePath = _cursor.getString(_cursorIndexOfProfilePath);
        }
        final String _tmpApiResponseStatus;
        if (_cursor.isNull(_cursorIndexOfApiResponseStatus)) {
          _tmpApiResponseStatus = null;
        } else {
          _tmpApiResponseStatus = _cursor.getString(_cursorIndexOfApiResponseStatus);
        }
        final int _tmpSyncRetryCount;
        _tmpSyncRetryCount = _cursor.getInt(_cursorIndexOfSyncRetryCount);
        final long _tmpVisitId;
        _tmpVisitId = _cursor.getLong(_cursorIndexOfVisitId);
        final String _tmpFeedbackForm;
        if (_cursor.isNull(_cursorIndexOfFeedbackForm)) {
          _tmpFeedbackForm = null;
        } else {
          _tmpFeedbackForm = _cursor.getString(_cursorIndexOfFeedbackForm);
        }
        _item = new OfflineAttendanceEntity(_tmpLoginEmpId,_tmpLoginEmpCode,_tmpAttendanceTime,_tmpTxnType,_tmpApiRequest,_tmpApiRequestTime,_tmpLocationId,_tmpLocation,_tmpProfilePath,_tmpApiResponseStatus,_tmpSyncRetryCount,_tmpVisitId,_tmpFeedbackForm);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup as the other reads: the cursor is closed and the pooled query released on
      // every path.
      _cursor.close();
      _statement.release();
    }
  }
}
