/*
 * Stores and reads cached exception-detail rows through Room: insertExceptionDetail upserts one
 * entity, deleteAll empties the table, and getExceptionDetail watches the row for one sort key.
 * Both writes are suspend calls that CoroutinesRoom.execute runs off the caller's thread, each in
 * its own transaction. The read returns a Flow that runs its query again whenever
 * my_exception_detail changes. The insert adapter and the DELETE statement are built once in the
 * constructor and shared by every call.
 */
package data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.LeaveStore;
import app.exception.model.ExceptionDetailEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access for the my_exception_detail table: one cached exception detail per sort_key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LeaveStoreImpl implements LeaveStore {
  // Every query and transaction in this class runs against this database, and both prepared
  // helpers below are bound to it.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ExceptionDetailEntity> __insertionAdapterOfExceptionDetailEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LeaveStoreImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExceptionDetailEntity = new EntityInsertionAdapter<ExceptionDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on the table's primary key or a unique index
        // overwrite the stored row instead of failing the insert.
        return "INSERT OR REPLACE INTO `my_exception_detail` (`login_emp_id`,`login_emp_code`,`sort_key`,`api_response`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExceptionDetailEntity value) {
        // Placeholders are 1-based and follow the column list above: the id is a primitive and is
        // bound directly, while each string field binds SQL NULL when it is null.
        stmt.bindLong(1, value.loginEmpId);
        if (value.loginEmpCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.loginEmpCode);
        }
        if (value.sortKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sortKey);
        }
        if (value.apiResponse == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.apiResponse);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM my_exception_detail";
      }
    };
  }

  @Override
  public Object insertExceptionDetail(final ExceptionDetailEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction makes the insert all-or-nothing: endTransaction in finally rolls it back
        // if insert throws before setTransactionSuccessful is reached.
        __db.beginTransaction();
        try {
          __insertionAdapterOfExceptionDetailEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction and released in finally, so it goes
        // back to the pool even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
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
  public Flow<ExceptionDetailEntity> getExceptionDetail(final String sortKey) {
    final String _sql = "SELECT * FROM my_exception_detail where sort_key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null key binds NULL, and sort_key = NULL is never true in SQL, so the flow would then emit
    // only null.
    if (sortKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, sortKey);
    }
    // Passing false runs the query outside a transaction; listing the table makes Room run call()
    // again and emit after any write to it.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"my_exception_detail"}, new Callable<ExceptionDetailEntity>() {
      @Override
      public ExceptionDetailEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
          final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
          final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_key");
          final int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
          final ExceptionDetailEntity _result;
          // Only the first matching row is read; with no match the result, and so the emitted
          // value, is null.
          if (_cursor.moveToFirst()) {
            final int _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
            final String _tmpLoginEmpCode = _cursor.isNull(_cursorIndexOfLoginEmpCode) ? null : _cursor.getString(_cursorIndexOfLoginEmpCode);
            final String _tmpSortKey = _cursor.isNull(_cursorIndexOfSortKey) ? null : _cursor.getString(_cursorIndexOfSortKey);
            final String _tmpApiResponse = _cursor.isNull(_cursorIndexOfApiResponse) ? null : _cursor.getString(_cursorIndexOfApiResponse);
            _result = new ExceptionDetailEntity(_tmpLoginEmpId, _tmpLoginEmpCode, _tmpSortKey, _tmpApiResponse);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every re-run of call() reuses the bound statement, so it is released only when this
      // callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
