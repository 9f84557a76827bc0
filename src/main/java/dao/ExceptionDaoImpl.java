/*
 * Stores and reads rows of my_location, which are selected by login_emp_id together with a type
 * string. saveException and clearExceptions are suspend calls that each wrap one statement in a
 * transaction. observeExceptions returns a Flow that re-runs its query whenever my_location
 * changes, and getException runs the same query once on the calling thread. Both readers map at
 * most one row and give null when no row matches.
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

import app.entity.MyLocationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access for the my_location table: one cached location list per login_emp_id and type.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExceptionDaoImpl implements ExceptionDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MyLocationEntity> __insertionAdapterOfMyLocationEntity;

  // One compiled DELETE, shared by all clearExceptions calls through acquire and release.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ExceptionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyLocationEntity = new EntityInsertionAdapter<MyLocationEntity>(__db) {
      @Override
      public String createQuery() {
        // Four columns, bound below in this same order; a row that collides on a primary or unique
        // key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `my_location` (`login_emp_id`,`login_emp_code`,`api_response`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyLocationEntity value) {
        stmt.bindLong(1, value.loginEmpId);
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
        // A null type is stored as SQL NULL.
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
      }
    };
    // Built once in the constructor; the same object is reused by each clear.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM my_location";
      }
    };
  }

  @Override
  public Object saveException(final MyLocationEntity exception, final Continuation<? super Unit> $completion) {
    // Suspends the caller while Room runs the callable on its transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin, mark successful, end: only a write that reaches setTransactionSuccessful is
        // committed, and a throw from insert leaves it rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMyLocationEntity.insert(exception);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearExceptions(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Clears the table for every employee and every type.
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
  public Flow<MyLocationEntity> observeExceptions(final int loginEmpId, final String type) {
    final String _sql = "SELECT * FROM my_location where login_emp_id = ? and type = ?";
    // Two arguments: the employee id and the type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, loginEmpId);
    // A null type binds NULL, and in SQL the comparison type = NULL is never true. A null type
    // therefore finds no row, and the flow emits null even if rows with a NULL type exist.
    if (type == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, type);
    }
    // Each emission re-queries, so the statement must outlive this call; that is why it is
    // released in finalize and not after the first run.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"my_location"}, new Callable<MyLocationEntity>() {
      @Override
      public MyLocationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
          final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
          final int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
          // Indexes are looked up by name once per run; getColumnIndexOrThrow throws if a column
          // is absent from the result.
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final MyLocationEntity _result;
          // An empty result gives null; with several matches only the first is used.
          if (_cursor.moveToFirst()) {
            final int _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
            final String _tmpLoginEmpCode = _cursor.isNull(_cursorIndexOfLoginEmpCode) ? null : _cursor.getString(_cursorIndexOfLoginEmpCode);
            final String _tmpApiResponse = _cursor.isNull(_cursorIndexOfApiResponse) ? null : _cursor.getString(_cursorIndexOfApiResponse);
            final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
            _result = new MyLocationEntity(_tmpLoginEmpId, _tmpLoginEmpCode, _tmpApiResponse, _tmpType);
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
  public MyLocationEntity getException(final int loginEmpId, final String type) {
    final String _sql = "SELECT * FROM my_location where login_emp_id = ? and type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, loginEmpId);
    if (type == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, type);
    }
    // Room's guard against running this blocking query while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, and the mapped row is returned directly.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
      final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
      final int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final MyLocationEntity _result;
      if (_cursor.moveToFirst()) {
        final int _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
        final String _tmpLoginEmpCode = _cursor.isNull(_cursorIndexOfLoginEmpCode) ? null : _cursor.getString(_cursorIndexOfLoginEmpCode);
        final String _tmpApiResponse = _cursor.isNull(_cursorIndexOfApiResponse) ? null : _cursor.getString(_cursorIndexOfApiResponse);
        final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
        _result = new MyLocationEntity(_tmpLoginEmpId, _tmpLoginEmpCode, _tmpApiResponse, _tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released in the finally, so both are freed on every
      // path, including a throw from a missing column.
      _cursor.close();
      _statement.release();
    }
  }
}
