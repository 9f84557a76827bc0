/*
 * Implements a Room data-access object for the my_leave_encash_request table, with a batch insert,
 * a delete of every row, and a read of one employee's requests as a Flow of lists. Insert and
 * delete run through CoroutinesRoom.execute, each inside a single transaction on the shared
 * RoomDatabase, so a batch that throws partway is not committed. The read binds the employee id
 * into a pooled query, and the Flow runs it again whenever the table changes, mapping each of the
 * thirteen columns back into a LeaveEncashRequestEntity. Both adapters are created once in the
 * constructor and reused by every call.
 */
package app.leave.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.coroutines.Continuation;
import app.leave2.LeaveEncashRequestEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LeaveEncashDaoImpl implements LeaveEncashDao {
  /**
   * Database that every query and both adapters run against; transactions in the write methods are
   * begun and ended on it directly.
   */
  public final RoomDatabase __db;

  /**
   * Typed insert adapter; its list insert binds and executes the same statement once per element.
   */
  public final LeaveEncashInsertAdapter __insertAdapterOfLeaveEncashRequestEntity;

  /**
   * Shared DELETE statement that deleteAll() acquires before use and releases afterwards.
   */
  public final LeaveEncashDeleteAdapter __deleteAdapterOfLeaveEncashRequestEntity;

  public LeaveEncashDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLeaveEncashRequestEntity = new LeaveEncashInsertAdapter(__db);
    // created but never kept
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__deleteAdapterOfLeaveEncashRequestEntity = new LeaveEncashDeleteAdapter(__db);
  }

  /**
   * Suspending batch insert; the true flag makes CoroutinesRoom.execute treat the callable as a
   * transactional write, and arg1 is the caller's continuation.
   */
  @Override
  public Object insert(final List<LeaveEncashRequestEntity> leaveEncashRequest,
      Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful() runs only if the whole list is inserted without throwing. endTransaction() in finally runs on
        // both paths.
        __db.beginTransaction();
        try {
          // Each element is bound and executed in list order, so with OR REPLACE a later element
          // whose key matches an earlier one overwrites it. An empty list writes nothing, but the
          // transaction is still marked successful and committed.
          __insertAdapterOfLeaveEncashRequestEntity.insert(leaveEncashRequest);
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
        final SupportSQLiteStatement _stmt = __deleteAdapterOfLeaveEncashRequestEntity.acquire();
        __db.beginTransaction();
        try {
          // Removes every row; the deleted-row count that executeUpdateDelete returns is dropped.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __deleteAdapterOfLeaveEncashRequestEntity.release(_stmt);
        }
      }
    }, arg0);
  }

  /**
   * Returns all requests whose login_emp_id equals loginEmpID; the primitive int cannot be null
   * and is widened to long for bindLong.
   */
  @Override
  public Flow<List<LeaveEncashRequestEntity>> get(final int loginEmpID) {
    final String _sql = "SELECT * FROM my_leave_encash_request where login_emp_id = ?";
    // Pooled query with one bind slot, kept bound for the life of the Flow and given back only in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loginEmpID);
    // Reads outside a transaction (false) and watches my_leave_encash_request, so each write to it
    // makes call() run again and emit a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"my_leave_encash_request"}, new Callable<List<LeaveEncashRequestEntity>>() {
      @Override
      public List<LeaveEncashRequestEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // The thirteen indexes are resolved by name on each run, so SELECT * column order does
          // not matter; a missing column makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
          final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
          final int _cursorIndexOfLeaveEncashId = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_encash_id");
          final int _cursorIndexOfLeaveTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_type_id");
          final int _cursorIndexOfLeaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_name");
          final int _cursorIndexOfEmpRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_remarks");
          final int _cursorIndexOfAdminRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_remarks");
          final int _cursorIndexOfDaysCount = CursorUtil.getColumnIndexOrThrow(_cursor, "days_count");
          final int _cursorIndexOfDaysBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "days_before");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          // The list is presized to the cursor's row count. When no row matches, the Flow emits an
          // empty list, never null.
          final List<LeaveEncashRequestEntity> _result = new ArrayList<LeaveEncashRequestEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so every matching row is visited once, in the
          // order the query returns them.
          while (_cursor.moveToNext()) {
            final LeaveEncashRequestEntity _item;
            final int _tmpLoginEmpId;
            // login_emp_id is the only column read without a null check, so a NULL there becomes 0
            // rather than null.
            _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
            final String _tmpLoginEmpCode;
            if (_cursor.isNull(_cursorIndexOfLoginEmpCode)) {
              _tmpLoginEmpCode = null;
            } else {
              _tmpLoginEmpCode = _cursor.getString(_cursorIndexOfLoginEmpCode);
            }
            final Integer _tmpLeaveEncashId;
            if (_cursor.isNull(_cursorIndexOfLeaveEncashId)) {
              _tmpLeaveEncashId = null;
            } else {
              _tmpLeaveEncashId = _cursor.getInt(_cursorIndexOfLeaveEncashId);
            }
            final Integer _tmpLeaveTypeId;
            if (_cursor.isNull(_cursorIndexOfLeaveTypeId)) {
              _tmpLeaveTypeId = null;
            } else {
              _tmpLeaveTypeId = _cursor.getInt(_cursorIndexOfLeaveTypeId);
            }
            final String _tmpLeaveName;
            if (_cursor.isNull(_cursorIndexOfLeaveName)) {
              _tmpLeaveName = null;
            } else {
              _tmpLeaveName = _cursor.getString(_cursorIndexOfLeaveName);
            }
            final String _tmpEmpRemarks;
            if (_cursor.isNull(_cursorIndexOfEmpRemarks)) {
              _tmpEmpRemarks = null;
            } else {
              _tmpEmpRemarks = _cursor.getString(_cursorIndexOfEmpRemarks);
            }
            final String _tmpAdminRemarks;
            if (_cursor.isNull(_cursorIndexOfAdminRemarks)) {
              _tmpAdminRemarks = null;
            } else {
              _tmpAdminRemarks = _cursor.getString(_cursorIndexOfAdminRemarks);
            }
            final Float _tmpDaysCount;
            if (_cursor.isNull(_cursorIndexOfDaysCount)) {
              _tmpDaysCount = null;
            } else {
              // days_count is read as a float and boxed, matching the Float field; a NULL stays
              // null instead of becoming 0.0.
              _tmpDaysCount = _cursor.getFloat(_cursorIndexOfDaysCount);
            }
            final Integer _tmpDaysBefore;
            if (_cursor.isNull(_cursorIndexOfDaysBefore)) {
              _tmpDaysBefore = null;
            } else {
              _tmpDaysBefore = _cursor.getInt(_cursorIndexOfDaysBefore);
            }
            final String _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            final String _tmpUpdatedOn;
            if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
              _tmpUpdatedOn = null;
            } else {
              _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final Integer _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
            }
            // Arguments are passed in the same order as the columns are read above; swapping two
            // same-typed values, such as the remark strings, would compile and silently mix the
            // fields.
            _item = new LeaveEncashRequestEntity(_tmpLoginEmpId,_tmpLoginEmpCode,_tmpLeaveEncashId,_tmpLeaveTypeId,_tmpLeaveName,_tmpEmpRemarks,_tmpAdminRemarks,_tmpDaysCount,_tmpDaysBefore,_tmpCreatedOn,_tmpUpdatedOn,_tmpStatus,_tmpAccountId);
            _result.add(_item);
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
   * Binds a LeaveEncashRequestEntity into the thirteen-placeholder INSERT OR REPLACE from
   * createQuery().
   */
  public static final class LeaveEncashInsertAdapter extends EntityInsertionAdapter<LeaveEncashRequestEntity> {
    public LeaveEncashInsertAdapter(final RoomDatabase db) {
      super(db);
    }

    @Override
    public String createQuery() {
      // OR REPLACE swaps in this row on a key conflict. The 13 columns and 13 placeholders must
      // stay in step with the positions in bind().
      return "INSERT OR REPLACE INTO `my_leave_encash_request` (`login_emp_id`,`login_emp_code`,`leave_encash_id`,`leave_type_id`,`leave_name`,`emp_remarks`,`admin_remarks`,`days_count`,`days_before`,`created_on`,`updated_on`,`status`,`account_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement arg0, LeaveEncashRequestEntity leaveEncashRequestEntity) {
      // Positions 1 to 13 follow the column list in createQuery(). Each nullable field binds SQL NULL when
      // it is null.
      arg0.bindLong(1, leaveEncashRequestEntity.loginEmpId);
      if (leaveEncashRequestEntity.loginEmpCode == null) {
        arg0.bindNull(2);
      } else {
        arg0.bindString(2, leaveEncashRequestEntity.loginEmpCode);
      }
      if (leaveEncashRequestEntity.leaveEncashId == null) {
        arg0.bindNull(3);
      } else {
        arg0.bindLong(3, leaveEncashRequestEntity.leaveEncashId.intValue());
      }
      if (leaveEncashRequestEntity.leaveTypeId == null) {
        arg0.bindNull(4);
      } else {
        arg0.bindLong(4, leaveEncashRequestEntity.leaveTypeId.intValue());
      }
      if (leaveEncashRequestEntity.leaveName == null) {
        arg0.bindNull(5);
      } else {
        arg0.bindString(5, leaveEncashRequestEntity.leaveName);
      }
      if (leaveEncashRequestEntity.empRemarks == null) {
        arg0.bindNull(6);
      } else {
        arg0.bindString(6, leaveEncashRequestEntity.empRemarks);
      }
      if (leaveEncashRequestEntity.adminRemarks == null) {
        arg0.bindNull(7);
      } else {
        arg0.bindString(7, leaveEncashRequestEntity.adminRemarks);
      }
      if (leaveEncashRequestEntity.daysCount == null) {
        arg0.bindNull(8);
      } else {
        // The Float is unboxed and widened to double for bindDouble; 1.5f is stored as 1.5 and
        // read back by getFloat as 1.5f.
        arg0.bindDouble(8, leaveEncashRequestEntity.daysCount.floatValue());
      }
      if (leaveEncashRequestEntity.daysBefore == null) {
        arg0.bindNull(9);
      } else {
        // daysBefore is unboxed to int and widened to long, so 7 binds as 7.
        arg0.bindLong(9, leaveEncashRequestEntity.daysBefore.intValue());
      }
      if (leaveEncashRequestEntity.createdOn == null) {
        arg0.bindNull(10);
      } else {
        arg0.bindString(10, leaveEncashRequestEntity.createdOn);
      }
      if (leaveEncashRequestEntity.updatedOn == null) {
        arg0.bindNull(11);
      } else {
        arg0.bindString(11, leaveEncashRequestEntity.updatedOn);
      }
      if (leaveEncashRequestEntity.status == null) {
        arg0.bindNull(12);
      } else {
        arg0.bindString(12, leaveEncashRequestEntity.status);
      }
      if (leaveEncashRequestEntity.accountId == null) {
        arg0.bindNull(13);
      } else {
        // accountId takes position 13, the last placeholder; a new column would need its own
        // placeholder and position here and in createQuery().
        arg0.bindLong(13, leaveEncashRequestEntity.accountId.intValue());
      }
    }
  }

  /**
   * SharedSQLiteStatement compiles the DELETE once and hands out the same statement, so deleteAll
   * must release what it acquires.
   */
  public static final class LeaveEncashDeleteAdapter extends SharedSQLiteStatement {
    public LeaveEncashDeleteAdapter(final RoomDatabase db) {
      super(db);
    }

    @Override
    public String createQuery() {
      // No WHERE clause: requests for every employee are removed, not just one login_emp_id.
      return "DELETE from my_leave_encash_request";
    }
  }
}
