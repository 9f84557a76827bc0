package app.leave.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.d_2;
import androidx.room.h_2;
import androidx.room.s_2;
import androidx.room.u_2;

import app.coroutines.core.Continuation;
import app.leave2.LeaveBalanceEntity;

import dbutil.CursorUtil;
import dbutil.DBUtil;

import flow.Flow;

import lang.Unit;

import sqlite.SqliteStatement;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Data access for my_leave_balance. The read yields one entity or null, never a list.
 */
public final class LeaveBalanceDaoImpl implements LeaveBalanceDao {
  public final RoomDatabase __db;

  public final LeaveBalanceInsertAdapter __insertAdapterOfLeaveBalanceEntity;

  public final LeaveBalanceDeleteAdapter __deleteAdapterOfLeaveBalanceEntity;

  public LeaveBalanceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLeaveBalanceEntity = new LeaveBalanceInsertAdapter(__db);
    // created but never kept
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__deleteAdapterOfLeaveBalanceEntity = new LeaveBalanceDeleteAdapter(__db);
  }

  @Override
  public Object insert(final LeaveBalanceEntity balance, Continuation<? super Unit> arg1) {
    return d_2.b(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // q() runs only if the insert returns without throwing. g() in finally runs on both paths.
        __db.c();
        try {
          __insertAdapterOfLeaveBalanceEntity.g(balance);
          __db.q();
          return Unit.INSTANCE;
        } finally {
          __db.g();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> arg0) {
    return d_2.b(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the try. In finally it is passed back to the adapter after
        // g(), whether or not the delete threw.
        final SqliteStatement _stmt = __deleteAdapterOfLeaveBalanceEntity.a();
        __db.c();
        try {
          _stmt.executeUpdateDelete();
          __db.q();
          return Unit.INSTANCE;
        } finally {
          __db.g();
          __deleteAdapterOfLeaveBalanceEntity.d(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Flow<LeaveBalanceEntity> getBalance(final int loginEmpID) {
    // Only the first matching row is read. Any further rows with the same login_emp_id are
    // ignored.
    final String _sql = "SELECT * FROM my_leave_balance where login_emp_id = ?";
    final s_2 _statement = s_2.i(_sql, 1);
    // SQLite placeholders are numbered from 1.
    int _argIndex = 1;
    _statement.m0(_argIndex, loginEmpID);
    return d_2.a(__db, new String[]{"my_leave_balance"}, new Callable<LeaveBalanceEntity>() {
      @Override
      public LeaveBalanceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name, so their order in the table does not matter.
          final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
          final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
          final int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
          final LeaveBalanceEntity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpLoginEmpId;
            // login_emp_id is the only column read without a null check.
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
            // No matching row gives null, not an empty entity, so consumers must handle null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when reading a column throws.
          _cursor.close();
        }
      }

      // releases the query once the callable is collected
      @Override
      public void finalize() {
        _statement.o();
      }
    });
  }

  public static final class LeaveBalanceInsertAdapter extends h_2 {
    public LeaveBalanceInsertAdapter(final RoomDatabase db) {
      super(db);
    }

    @Override
    public String c() {
      // On a conflict with a unique or primary key, OR REPLACE deletes the old row and inserts
      // this one instead of failing.
      return "INSERT OR REPLACE INTO `my_leave_balance` (`login_emp_id`,`login_emp_code`,`api_response`) VALUES (?,?,?)";
    }

    @Override
    public void e(SqliteStatement arg0, Object _arg1) {
      final LeaveBalanceEntity value = (LeaveBalanceEntity)_arg1;
      // Bind positions 1 to 3 follow the column list in c(). A null string is bound as SQL NULL.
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

  public static final class LeaveBalanceDeleteAdapter extends u_2 {
    public LeaveBalanceDeleteAdapter(final RoomDatabase db) {
      super(db);
    }

    @Override
    public String c() {
      // There is no WHERE clause, so rows for every employee are removed.
      return "DELETE from my_leave_balance";
    }
  }
}
