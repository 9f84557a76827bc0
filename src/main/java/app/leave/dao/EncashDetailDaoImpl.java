/*
 * Implements a Room data-access object for the my_leave_encashment_request_detail table with three
 * operations: a suspending insert that replaces any row whose key conflicts, a suspending
 * deleteAll that empties the table, and a Flow lookup by leave id. All three work on the one
 * RoomDatabase passed to the constructor, and the two adapters are built from it once and reused
 * by every call. Writes go through CoroutinesRoom.execute, each inside its own transaction. The
 * read is wrapped in CoroutinesRoom.createFlow, so it runs again whenever the table changes, and
 * columns are mapped to the entity one by one, with SQL NULL turned into Java null.
 */
package app.leave.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.coroutines.Continuation;
import app.leave2.LeaveEncashmentRequestDetailEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EncashDetailDaoImpl implements EncashDetailDao {
  /**
   * Database that every query and both adapters run against; the write methods begin and end their
   * transactions on it directly.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement; insert() reuses this single instance.
   */
  public final EncashDetailInsertAdapter __insertAdapterOfLeaveEncashmentRequestDetailEntity;

  /**
   * Shared DELETE statement; deleteAll() acquires it before use and releases it afterwards so it
   * can be handed out again.
   */
  public final EncashDetailDeleteAdapter __deleteAdapterOfLeaveEncashmentRequestDetailEntity;

  public EncashDetailDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLeaveEncashmentRequestDetailEntity = new EncashDetailInsertAdapter(__db);
    // created but never kept
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__deleteAdapterOfLeaveEncashmentRequestDetailEntity = new EncashDetailDeleteAdapter(__db);
    new AtomicBoolean(false);
  }

  /**
   * Suspending insert: the true flag asks CoroutinesRoom.execute to treat the callable as a
   * transactional write, and arg1 is the caller's continuation, which is why the return type is a
   * bare Object.
   */
  @Override
  public Object insert(final LeaveEncashmentRequestDetailEntity detail,
      Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful() runs only if the insert returns without throwing. endTransaction() in finally runs on both paths.
        __db.beginTransaction();
        try {
          // Because of OR REPLACE, a detail whose key matches an existing row overwrites that row
          // instead of failing the transaction.
          __insertAdapterOfLeaveEncashmentRequestDetailEntity.insert(detail);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Suspending delete of the whole table, run through the same transactional execute path as
   * insert.
   */
  @Override
  public Object deleteAll(Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the try. In finally it is passed back to the adapter after
        // endTransaction(), even if the delete threw.
        final SupportSQLiteStatement _stmt = __deleteAdapterOfLeaveEncashmentRequestDetailEntity.acquire();
        __db.beginTransaction();
        try {
          // Removes every row; the count of deleted rows that executeUpdateDelete returns is
          // dropped.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __deleteAdapterOfLeaveEncashmentRequestDetailEntity.release(_stmt);
        }
      }
    }, arg0);
  }

  /**
   * leaveID must not be null, since intValue() below throws NullPointerException before the Flow
   * is built.
   */
  @Override
  public Flow<LeaveEncashmentRequestDetailEntity> getDetail(final Integer leaveID) {
    final String _sql = "SELECT * FROM my_leave_encashment_request_detail where leave_id = ?";
    // Takes a pooled query with one bind slot; it stays bound for the life of the Flow and is
    // given back only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, leaveID.intValue());
    // The false flag runs the read outside a transaction. The table-name array is what the Flow
    // watches, so each write to my_leave_encashment_request_detail makes it call call() again and
    // emit a fresh result.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"my_leave_encashment_request_detail"}, new Callable<LeaveEncashmentRequestDetailEntity>() {
      @Override
      public LeaveEncashmentRequestDetailEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name on each run, so the column order of SELECT * does
          // not matter; a missing column makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
          final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
          final int _cursorIndexOfLeaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_id");
          final int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
          final LeaveEncashmentRequestDetailEntity _result;
          // Only the first matching row is mapped; further rows with the same leave_id are
          // ignored, and a query with no rows emits null.
          if(_cursor.moveToFirst()) {
            final int _tmpLoginEmpId;
            // login_emp_id is read with getInt and no null check, so a NULL stored there comes
            // back as 0.
            _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
            final String _tmpLoginEmpCode;
            if (_cursor.isNull(_cursorIndexOfLoginEmpCode)) {
              _tmpLoginEmpCode = null;
            } else {
              _tmpLoginEmpCode = _cursor.getString(_cursorIndexOfLoginEmpCode);
            }
            final Integer _tmpLeaveId;
            if (_cursor.isNull(_cursorIndexOfLeaveId)) {
              _tmpLeaveId = null;
            } else {
              _tmpLeaveId = _cursor.getInt(_cursorIndexOfLeaveId);
            }
            final String _tmpApiResponse;
            if (_cursor.isNull(_cursorIndexOfApiResponse)) {
              _tmpApiResponse = null;
            } else {
              _tmpApiResponse = _cursor.getString(_cursorIndexOfApiResponse);
            }
            _result = new LeaveEncashmentRequestDetailEntity(_tmpLoginEmpId,_tmpLoginEmpCode,_tmpLeaveId,_tmpApiResponse);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // releases the query once the callable is collected
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Declared on the raw EntityInsertionAdapter type, so its insert accepts any object and bind has
   * to cast.
   */
  public static final class EncashDetailInsertAdapter extends EntityInsertionAdapter {
    public EncashDetailInsertAdapter(final RoomDatabase db) {
      super(db);
    }

    @Override
    public String createQuery() {
      return "INSERT OR REPLACE INTO `my_leave_encashment_request_detail` (`login_emp_id`,`login_emp_code`,`leave_id`,`api_response`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement arg0, Object _arg1) {
      // The cast throws ClassCastException for anything but a LeaveEncashmentRequestDetailEntity.
      // Position 1 takes loginEmpId straight, with no null branch, matching the plain int read in
      // getDetail.
      final LeaveEncashmentRequestDetailEntity leaveEncashmentRequestDetailEntity =
          (LeaveEncashmentRequestDetailEntity)_arg1;
      // Positions 1 to 4 follow the column list in createQuery(). A null leaveId or string is bound as SQL
      // NULL.
      arg0.bindLong(1, leaveEncashmentRequestDetailEntity.loginEmpId);
      if (leaveEncashmentRequestDetailEntity.loginEmpCode == null) {
        arg0.bindNull(2);
      } else {
        arg0.bindString(2, leaveEncashmentRequestDetailEntity.loginEmpCode);
      }
      if (leaveEncashmentRequestDetailEntity.leaveId == null) {
        arg0.bindNull(3);
      } else {
        // leaveId is unboxed to int and widened to the long that bindLong takes, so 42 is stored
        // as 42.
        arg0.bindLong(3, leaveEncashmentRequestDetailEntity.leaveId.intValue());
      }
      if (leaveEncashmentRequestDetailEntity.apiResponse == null) {
        arg0.bindNull(4);
      } else {
        arg0.bindString(4, leaveEncashmentRequestDetailEntity.apiResponse);
      }
    }
  }

  /**
   * SharedSQLiteStatement compiles the DELETE once and hands out the same statement, which is why
   * deleteAll pairs acquire with release.
   */
  public static final class EncashDetailDeleteAdapter extends SharedSQLiteStatement {
    public EncashDetailDeleteAdapter(final RoomDatabase db) {
      super(db);
    }

    @Override
    public String createQuery() {
      // No WHERE clause: every row is removed, whatever its employee or leave id.
      return "DELETE from my_leave_encashment_request_detail";
    }
  }
}
