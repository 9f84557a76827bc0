/*
 * Caches calendar API responses in my_attendance_calendar through Room for SyncStore. insert and
 * clearAll are suspend calls whose Callables run through CoroutinesRoom.execute. Each wraps its
 * one statement in a transaction that commits only if the statement returns normally.
 * getAttendance is a blocking lookup by date_millis and login_emp_id that turns the first row into
 * a MyAttendanceCalendarEntity, or returns null. The insert adapter and the DELETE statement are
 * built once in the constructor and reused on every call against the same database.
 */
package attendance;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.attendance.db.SyncStore;
import app.attendance2.MyAttendanceCalendarEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access for the my_attendance_calendar table: one cached month per date_millis.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncStoreImpl implements SyncStore {
  public final RoomDatabase __db;

  // INSERT OR REPLACE: a row that conflicts with a stored one on a unique constraint replaces it
  // rather than being rejected.
  public final EntityInsertionAdapter<MyAttendanceCalendarEntity> __insertionAdapterOfMyAttendanceCalendarEntity;


  // A DELETE without a WHERE clause, so it clears the rows of every employee and date.
  public final SharedSQLiteStatement __preparedStmtOfClearAll;

  public SyncStoreImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyAttendanceCalendarEntity = new EntityInsertionAdapter<MyAttendanceCalendarEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `my_attendance_calendar` (`login_emp_id`,`login_emp_code`,`date_millis`,`api_response`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyAttendanceCalendarEntity value) {
        // The binding order follows the VALUES placeholders: 1 emp id, 2 code, 3 date_millis, 4
        // api_response. Nullable fields bind NULL.
        stmt.bindLong(1, value.loginEmpId);
        if (value.loginEmpCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.loginEmpCode);
        }
        if (value.dateMillis == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.dateMillis);
        }
        if (value.apiResponse == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.apiResponse);
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM my_attendance_calendar";
      }
    };
  }

  @Override
  public Object insert(final MyAttendanceCalendarEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, the transaction is never marked successful, so endTransaction
        // rolls it back and the exception reaches the caller's coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMyAttendanceCalendarEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }


  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released in finally so the next clearAll can reuse the statement even after a failed
          // delete.
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public MyAttendanceCalendarEntity getAttendance(final long dateMillis, final int empId) {
    // Unlike insert and clearAll, this lookup is not suspend and blocks the thread that calls it.
    final String _sql = "SELECT * FROM my_attendance_calendar where date_millis = ? and login_emp_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, dateMillis);
    // The int empId is widened to long for binding and compared against login_emp_id.
    _statement.bindLong(2, empId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
      final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
      final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "date_millis");
      final int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
      final MyAttendanceCalendarEntity _result;
      // Only the first matching row is used; no match, for example a date never stored, gives
      // null.
      if (_cursor.moveToFirst()) {
        final int _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
        final String _tmpLoginEmpCode = _cursor.isNull(_cursorIndexOfLoginEmpCode) ? null : _cursor.getString(_cursorIndexOfLoginEmpCode);
        final Long _tmpDateMillis = _cursor.isNull(_cursorIndexOfDateMillis) ? null : _cursor.getLong(_cursorIndexOfDateMillis);
        final String _tmpApiResponse = _cursor.isNull(_cursorIndexOfApiResponse) ? null : _cursor.getString(_cursorIndexOfApiResponse);
        // dateMillis comes back as a Long, which is null when the column holds NULL.
        _result = new MyAttendanceCalendarEntity(_tmpLoginEmpId, _tmpLoginEmpCode, _tmpDateMillis, _tmpApiResponse);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released on every path, including a thrown mapping
      // error.
      _cursor.close();
      _statement.release();
    }
  }
}
