/*
 * Writes, clears and reads rows of my_location_category through Room. Writes and deletes are
 * suspend calls that run inside a transaction on Room's executor. Reads come either as a Flow that
 * re-queries whenever the table changes or as a blocking call on the caller's thread. Both read
 * paths map only the first matching row and yield null when none matches. The insert adapter and
 * the delete statement are built once in the constructor and reused by every call.
 */
package dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.MyLocationCategoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access for the my_location_category table: one cached category list per login_emp_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AttendanceDaoImpl implements AttendanceDao {
  public final RoomDatabase __db;

  // Built once and shared, so its compiled insert statement is reused across calls.
  public final EntityInsertionAdapter<MyLocationCategoryEntity> __insertionAdapterOfMyLocationCategoryEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AttendanceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyLocationCategoryEntity = new EntityInsertionAdapter<MyLocationCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row that collides on a primary or unique key is deleted and replaced
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `my_location_category` (`login_emp_id`,`login_emp_code`,`api_response`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyLocationCategoryEntity value) {
        stmt.bindLong(1, value.loginEmpId);
        // Null fields are bound as SQL NULL; login_emp_id is a primitive and is always bound as a
        // number.
        if (value.loginEmpCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.loginEmpCode);
        }
        if (value.apiResponse == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.apiResponse);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM my_location_category";
      }
    };
  }

  @Override
  public Object saveAttendance(final MyLocationCategoryEntity attendance, final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable in a transaction context, off the main thread, and
    // resume the coroutine with its result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMyLocationCategoryEntity.insert(attendance);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearAttendance(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released only after endTransaction, in the finally,
        // so the shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Removes every row, for all login_emp_id values, not just one employee's.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<MyLocationCategoryEntity> observeAttendance(final int loginEmpId) {
    final String _sql = "SELECT * FROM my_location_category where login_emp_id = ?";
    // Held for the life of the Flow and released in finalize below, because the query runs again
    // on every table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, loginEmpId);
    // The false flag means no transaction; the table list tells Room which invalidations trigger a
    // re-query. With no row for loginEmpId 42, the flow emits null.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"my_location_category"}, new Callable<MyLocationCategoryEntity>() {
      @Override
      public MyLocationCategoryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
          final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
          final int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
          final MyLocationCategoryEntity _result;
          // Only the first row is mapped; any further matches are ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
            final String _tmpLoginEmpCode = _cursor.isNull(_cursorIndexOfLoginEmpCode) ? null : _cursor.getString(_cursorIndexOfLoginEmpCode);
            final String _tmpApiResponse = _cursor.isNull(_cursorIndexOfApiResponse) ? null : _cursor.getString(_cursorIndexOfApiResponse);
            _result = new MyLocationCategoryEntity(_tmpLoginEmpId, _tmpLoginEmpCode, _tmpApiResponse);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MyLocationCategoryEntity getAttendance(final int loginEmpId) {
    final String _sql = "SELECT * FROM my_location_category where login_emp_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, loginEmpId);
    // Room's check that this blocking read is not issued from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
      final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
      final int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
      final MyLocationCategoryEntity _result;
      if (_cursor.moveToFirst()) {
        final int _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
        final String _tmpLoginEmpCode = _cursor.isNull(_cursorIndexOfLoginEmpCode) ? null : _cursor.getString(_cursorIndexOfLoginEmpCode);
        final String _tmpApiResponse = _cursor.isNull(_cursorIndexOfApiResponse) ? null : _cursor.getString(_cursorIndexOfApiResponse);
        _result = new MyLocationCategoryEntity(_tmpLoginEmpId, _tmpLoginEmpCode, _tmpApiResponse);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Here the statement is released right after use, unlike in the Flow version, since the
      // query runs only once.
      _statement.release();
    }
  }
}
