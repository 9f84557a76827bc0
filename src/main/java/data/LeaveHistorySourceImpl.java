/*
 * Saves, clears and reads the my_exception table through Room as the LeaveHistorySource
 * implementation. insertAll writes a whole list inside one transaction and deleteAll empties the
 * table; both are suspend calls on Room's executor. getExceptions is a blocking read that returns
 * every row for one login_emp_id. Each of the 22 columns is bound and read by fixed position or
 * name, so the insert column list, the bind indexes and the getExceptions mapping must change
 * together.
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

import app.data.LeaveHistorySource;
import app.exception.model.ExceptionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access for the my_exception table: the cached exception list, one row per sort_key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LeaveHistorySourceImpl implements LeaveHistorySource {
  // The database handle shared by the insert adapter, the delete statement and every query.
  public final RoomDatabase __db;

  // Built once; bind below fills its 22 placeholders from one ExceptionEntity at a time.
  public final EntityInsertionAdapter<ExceptionEntity> __insertionAdapterOfExceptionEntity;

  // One compiled DELETE, reused by every deleteAll call through acquire and release.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LeaveHistorySourceImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExceptionEntity = new EntityInsertionAdapter<ExceptionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an entity that collides with a stored row on a primary or unique key
        // overwrites that row, so reinserting the same list does not fail.
        return "INSERT OR REPLACE INTO `my_exception` (`login_emp_id`,`login_emp_code`,`sort_key`,`employee_id`,`employee_name`,`exception_id`,`exception_name`,`exception_type`,`exception_status`,`att_status`,`in_title`,`out_title`,`in_time`,`out_time`,`total_present_time`,`duration`,`date`,`emp_remark`,`admin_remark`,`created_on`,`update_on`,`updated_by`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExceptionEntity value) {
        // Only login_emp_id is bound unconditionally; every other field becomes SQL NULL when it
        // is null.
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
        if (value.employeeId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.employeeId);
        }
        if (value.employeeName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.employeeName);
        }
        // exceptionId is a nullable Integer, unboxed to a long only when present; attStatus below
        // works the same way.
        if (value.exceptionId == null) {
          stmt.bindNull(6);
        } else {
          // A present 0 is bound as 0, which stays distinct from NULL.
          stmt.bindLong(6, value.exceptionId);
        }
        if (value.exceptionName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.exceptionName);
        }
        // The entity field type goes to column exception_type, and status below goes to
        // exception_status. The names differ, so match fields to columns by position, not by name.
        if (value.type == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.type);
        }
        if (value.status == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.status);
        }
        if (value.attStatus == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.attStatus);
        }
        if (value.inTitle == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.inTitle);
        }
        if (value.outTitle == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.outTitle);
        }
        if (value.inTime == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.inTime);
        }
        if (value.outTime == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.outTime);
        }
        if (value.totalPresentTime == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.totalPresentTime);
        }
        if (value.duration == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.duration);
        }
        // Index 17 is date; placeholders count from 1, so index n is the nth column of the insert
        // list.
        if (value.date == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.date);
        }
        if (value.empRemark == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.empRemark);
        }
        if (value.adminRemark == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.adminRemark);
        }
        if (value.createdOn == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.createdOn);
        }
        if (value.updateOn == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.updateOn);
        }
        if (value.updatedBy == null) {
          stmt.bindNull(22);
        } else {
          // Last of the 22 placeholders; the placeholder count in the query must match.
          stmt.bindString(22, value.updatedBy);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM my_exception";
      }
    };
  }

  @Override
  public Object insertAll(final List<ExceptionEntity> items, final Continuation<? super Unit> $completion) {
    // Suspends until Room finishes the callable in a transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is inserted under one transaction, so if any row throws, none of the
          // list is kept. An empty list commits nothing.
          __insertionAdapterOfExceptionEntity.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Commits only if setTransactionSuccessful was reached; otherwise the transaction rolls
          // back.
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
        // Acquired before beginTransaction and released after endTransaction, in the finally, so
        // the shared statement is always handed back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Removes the rows of every login_emp_id, not only those of the current one.
          _stmt.executeUpdateDelete();
          // Marked successful only after the delete returns; a throw leaves the table untouched.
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
  public List<ExceptionEntity> getExceptions(final int empId) {
    // No filter beyond login_emp_id; sort_key is stored but not used to order the result.
    final String _sql = "SELECT * FROM my_exception where login_emp_id = ?";
    // One argument, the employee id; the statement is released in the finally once the list is
    // built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, empId);
    // Room's check that this blocking call is not made while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and blocks until the cursor is returned.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Each column index is resolved by name once, before the loop; getColumnIndexOrThrow throws
      // if a column is missing from the result.
      final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
      final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
      final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_key");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_name");
      final int _cursorIndexOfExceptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "exception_id");
      final int _cursorIndexOfExceptionName = CursorUtil.getColumnIndexOrThrow(_cursor, "exception_name");
      // exception_type is read into _tmpType, matching the entity field type.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "exception_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "exception_status");
      final int _cursorIndexOfAttStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "att_status");
      final int _cursorIndexOfInTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "in_title");
      final int _cursorIndexOfOutTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "out_title");
      final int _cursorIndexOfInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "in_time");
      final int _cursorIndexOfOutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "out_time");
      final int _cursorIndexOfTotalPresentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_present_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfEmpRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_remark");
      final int _cursorIndexOfAdminRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_remark");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfUpdateOn = CursorUtil.getColumnIndexOrThrow(_cursor, "update_on");
      final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
      // Sized to the row count up front; with no matching rows the method returns an empty list,
      // never null.
      final List<ExceptionEntity> _result = new ArrayList<ExceptionEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row. Rows come in the
      // order the database returns them, since the query has no ORDER BY.
      while (_cursor.moveToNext()) {
        final int _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
        // String columns map NULL to null, so no field falls back to a default value.
        final String _tmpLoginEmpCode = _cursor.isNull(_cursorIndexOfLoginEmpCode) ? null : _cursor.getString(_cursorIndexOfLoginEmpCode);
        final String _tmpSortKey = _cursor.isNull(_cursorIndexOfSortKey) ? null : _cursor.getString(_cursorIndexOfSortKey);
        final String _tmpEmployeeId = _cursor.isNull(_cursorIndexOfEmployeeId) ? null : _cursor.getString(_cursorIndexOfEmployeeId);
        final String _tmpEmployeeName = _cursor.isNull(_cursorIndexOfEmployeeName) ? null : _cursor.getString(_cursorIndexOfEmployeeName);
        // Integer columns check isNull first, so a NULL stays null instead of becoming a number.
        final Integer _tmpExceptionId = _cursor.isNull(_cursorIndexOfExceptionId) ? null : _cursor.getInt(_cursorIndexOfExceptionId);
        final String _tmpExceptionName = _cursor.isNull(_cursorIndexOfExceptionName) ? null : _cursor.getString(_cursorIndexOfExceptionName);
        final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
        final String _tmpStatus = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
        final Integer _tmpAttStatus = _cursor.isNull(_cursorIndexOfAttStatus) ? null : _cursor.getInt(_cursorIndexOfAttStatus);
        final String _tmpInTitle = _cursor.isNull(_cursorIndexOfInTitle) ? null : _cursor.getString(_cursorIndexOfInTitle);
        final String _tmpOutTitle = _cursor.isNull(_cursorIndexOfOutTitle) ? null : _cursor.getString(_cursorIndexOfOutTitle);
        final String _tmpInTime = _cursor.isNull(_cursorIndexOfInTime) ? null : _cursor.getString(_cursorIndexOfInTime);
        final String _tmpOutTime = _cursor.isNull(_cursorIndexOfOutTime) ? null : _cursor.getString(_cursorIndexOfOutTime);
        final String _tmpTotalPresentTime = _cursor.isNull(_cursorIndexOfTotalPresentTime) ? null : _cursor.getString(_cursorIndexOfTotalPresentTime);
        final String _tmpDuration = _cursor.isNull(_cursorIndexOfDuration) ? null : _cursor.getString(_cursorIndexOfDuration);
        final String _tmpDate = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
        final String _tmpEmpRemark = _cursor.isNull(_cursorIndexOfEmpRemark) ? null : _cursor.getString(_cursorIndexOfEmpRemark);
        final String _tmpAdminRemark = _cursor.isNull(_cursorIndexOfAdminRemark) ? null : _cursor.getString(_cursorIndexOfAdminRemark);
        final String _tmpCreatedOn = _cursor.isNull(_cursorIndexOfCreatedOn) ? null : _cursor.getString(_cursorIndexOfCreatedOn);
        final String _tmpUpdateOn = _cursor.isNull(_cursorIndexOfUpdateOn) ? null : _cursor.getString(_cursorIndexOfUpdateOn);
        final String _tmpUpdatedBy = _cursor.isNull(_cursorIndexOfUpdatedBy) ? null : _cursor.getString(_cursorIndexOfUpdatedBy);
        // Arguments follow the same order as the insert column list, 22 in all.
        final ExceptionEntity _item = new ExceptionEntity(_tmpLoginEmpId, _tmpLoginEmpCode, _tmpSortKey, _tmpEmployeeId, _tmpEmployeeName, _tmpExceptionId, _tmpExceptionName, _tmpType, _tmpStatus, _tmpAttStatus, _tmpInTitle, _tmpOutTitle, _tmpInTime, _tmpOutTime, _tmpTotalPresentTime, _tmpDuration, _tmpDate, _tmpEmpRemark, _tmpAdminRemark, _tmpCreatedOn, _tmpUpdateOn, _tmpUpdatedBy);
        _result.add(_item);
      }
      // For empId 5, with three rows stored under it and two under other ids, the list returned
      // here holds three entities.
      return _result;
    } finally {
      // The cursor is closed and the statement released on every path, including an exception
      // while mapping.
      _cursor.close();
      _statement.release();
    }
  }
}
