/*
 * Implements a Room data-access object for the my_leave_balance table, whose rows hold a login
 * employee id, an employee code and an api_response string. insert writes a row with INSERT OR
 * REPLACE and deleteAll empties the table; each is a suspending call run in its own transaction
 * through CoroutinesRoom.execute on the shared RoomDatabase. getBalance returns a Flow that
 * queries again by login_emp_id whenever the table changes and emits the first matching row, or
 * null if none matches. The insert and delete adapters are built once in the constructor and
 * reused by every call.
 */
package app.leave.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.coroutines.Continuation;
import app.leave2.LeaveBalanceEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LeaveBalanceDaoImpl implements LeaveBalanceDao {
  /**
   * Database that every query and both adapters run against; the write methods open and close
   * their transactions on it.
   */
  public final RoomDatabase __db;

  /**
   * Typed insert adapter; insert() reuses this single instance for each row written.
   */
  public final LeaveBalanceInsertAdapter __insertAdapterOfLeaveBalanceEntity;

  /**
   * Shared DELETE statement that deleteAll() must acquire before use and release afterwards.
   */
  public final LeaveBalanceDeleteAdapter __deleteAdapterOfLeaveBalanceEntity;

  public LeaveBalanceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLeaveBalanceEntity = new LeaveBalanceInsertAdapter(__db);
    // created but never kept
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__deleteAdapterOfLeaveBalanceEntity = new LeaveBalanceDeleteAdapter(__db);
  }

  /**
   * The true flag makes CoroutinesRoom.execute run the callable as a transactional write; arg1 is
   * the caller's continuation, which is why a bare Object is returned.
   */
  @Override
  public Object insert(final LeaveBalanceEntity balance, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful() runs only if the insert returns without throwing. endTransaction() in finally runs on both paths.
        __db.beginTransaction();
        try {
          // A balance whose key matches a stored row replaces that row, because the statement is
          // INSERT OR REPLACE.
          __insertAdapterOfLeaveBalanceEntity.insert(balance);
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
        // endTransaction(), whether or not the delete threw.
        final SupportSQLiteStatement _stmt = __deleteAdapterOfLeaveBalanceEntity.acquire();
        __db.beginTransaction();
        try {
          // Deletes all rows; the row count that executeUpdateDelete returns is not used.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __deleteAdapterOfLeaveBalanceEntity.release(_stmt);
        }
      }
    }, arg0);
  }

  /**
   * loginEmpID is a primitive int, so the argument cannot be null; it is widened to long for
   * bindLong.
   */
  @Override
  public Flow<LeaveBalanceEntity> getBalance(final int loginEmpID) {
    final String _sql = "SELECT * FROM my_leave_balance where login_emp_id = ?";
    // Pooled query with one bind slot, kept bound for the life of the Flow and given back only in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loginEmpID);
    // Reads outside a transaction (false) and watches my_leave_balance, so each write to that
    // table makes call() run again and emit a fresh result.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"my_leave_balance"}, new Callable<LeaveBalanceEntity>() {
      @Override
      public LeaveBalanceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Indexes are resolved by column name on every run, so a reordered SELECT * still maps
          // correctly; a missing column throws.
          final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
          final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
          final int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
          final LeaveBalanceEntity _result;
          // Only the first matching row becomes the result; extra rows for the same login_emp_id
          // are ignored, and no rows yields null.
          if(_cursor.moveToFirst()) {
            final int _tmpLoginEmpId;
            // Read with getInt and no null check, so a NULL login_emp_id comes back as 0.
            _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
            final String _tmpLoginEmpCode;
            if (_cursor.isNull(_cursorIndexOfLoginEmpCode)) {
              _tmpLoginEmpCode = null;
            } else {
              _tmpLoginEmpCode = _cursor.getString(_cursorIndexOfLoginEmpCode);
            }
            final String _tmpApiResponse;
            if (_cursor.isNull(_cursorIndexOfApiResponse)) {
              _tmpApiResponse = null;
            } else {
              _tmpApiResponse = _cursor.getString(_cursorIndexOfApiResponse);
            }
            _result = new LeaveBalanceEntity(_tmpLoginEmpId,_tmpLoginEmpCode,_tmpApiResponse);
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
   * Binds LeaveBalanceEntity values into the three-column INSERT OR REPLACE built by
   * createQuery().
   */
  public static final class LeaveBalanceInsertAdapter extends EntityInsertionAdapter<LeaveBalanceEntity> {
    public LeaveBalanceInsertAdapter(final RoomDatabase db) {
      super(db);
    }

    @Override
    public String createQuery() {
      return "INSERT OR REPLACE INTO `my_leave_balance` (`login_emp_id`,`login_emp_code`,`api_response`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement arg0, LeaveBalanceEntity value) {
      // Bind positions 1 to 3 follow the column list in createQuery(). A null string is bound as SQL NULL.
      arg0.bindLong(1, value.loginEmpId);
      if (value.loginEmpCode == null) {
        arg0.bindNull(2);
      } else {
        arg0.bindString(2, value.loginEmpCode);
      }
      if (value.apiResponse == null) {
        arg0.bindNull(3);
      } else {
        arg0.bindString(3, value.apiResponse);
      }
    }
  }

  /**
   * SharedSQLiteStatement compiles the DELETE once and reuses it, which is why deleteAll pairs
   * acquire with release.
   */
  public static final class LeaveBalanceDeleteAdapter extends SharedSQLiteStatement {
    public LeaveBalanceDeleteAdapter(final RoomDatabase db) {
      super(db);
    }

    @Override
    public String createQuery() {
      // No WHERE clause: balances for every employee are removed.
      return "DELETE from my_leave_balance";
    }
  }
}
