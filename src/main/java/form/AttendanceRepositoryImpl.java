/*
 * Caches feedback form rows through Room: saveForm upserts one entity, clearForms empties the
 * table, and three getters each watch one row matched by employee and by form type, form id, or
 * both. Writes are suspend calls that CoroutinesRoom.execute runs in their own transaction, off
 * the caller's thread. Each getter binds its arguments into a pooled query once and returns a Flow
 * that runs that same query again after every change to feedback_form. The insert adapter and the
 * DELETE statement are prepared once in the constructor and shared by all calls.
 */
package form;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.attendance.data.AttendanceRepository;
import app.feedback.FeedbackFormEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access for the feedback_form table: one cached form per login, form id, form type and location type.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AttendanceRepositoryImpl implements AttendanceRepository {
  // All statements and transactions here run against this database, and the adapter and shared
  // statement below are tied to it.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FeedbackFormEntity> __insertionAdapterOfFeedbackFormEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AttendanceRepositoryImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedbackFormEntity = new EntityInsertionAdapter<FeedbackFormEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites any stored row that clashes on the primary key or a unique index,
        // so saving a refreshed form never fails as a duplicate.
        return "INSERT OR REPLACE INTO `feedback_form` (`login_emp_id`,`login_emp_code`,`form_id`,`form_type`,`location_type_id`,`api_response`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackFormEntity value) {
        // Bind positions follow the column list: the ids at 1, 3 and 5 are primitives bound
        // directly, while the strings at 2, 4 and 6 bind SQL NULL when they are null.
        stmt.bindLong(1, value.loginEmpId);
        if (value.loginEmpCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.loginEmpCode);
        }
        stmt.bindLong(3, value.formId);
        if (value.formType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.formType);
        }
        stmt.bindLong(5, value.locationTypeId);
        if (value.apiResponse == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.apiResponse);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM feedback_form";
      }
    };
  }

  @Override
  public Object saveForm(final FeedbackFormEntity record, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction in finally commits only when setTransactionSuccessful was reached. If the
        // insert throws, the row is rolled back and the exception propagates to the suspended
        // caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFeedbackFormEntity.insert(record);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearForms(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken from the shared pool before the transaction and released in
        // finally after it ends, so a failed delete still returns it for reuse.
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
  public Flow<FeedbackFormEntity> getFormByType(final int employeeId, final String formType) {
    // The query has no ORDER BY and filters on type only. If an employee has several cached forms
    // of one type, SQLite decides which of them comes first.
    final String _sql = "SELECT * FROM feedback_form where login_emp_id = ? and form_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, employeeId);
    // A null formType binds NULL, and form_type = NULL is never true in SQL, so the flow would
    // then emit only null.
    if (formType == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, formType);
    }
    // The flow watches the whole table, so a save or clear for any employee runs this query again
    // and emits, even when this row is unchanged.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"feedback_form"}, new Callable<FeedbackFormEntity>() {
      @Override
      public FeedbackFormEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
          final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
          final int _cursorIndexOfFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "form_id");
          final int _cursorIndexOfFormType = CursorUtil.getColumnIndexOrThrow(_cursor, "form_type");
          final int _cursorIndexOfLocationTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type_id");
          final int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
          final FeedbackFormEntity _result;
          // Only the first row is read. With no match the callable returns null, and the flow
          // emits it, for example right after clearForms.
          if (_cursor.moveToFirst()) {
            final int _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
            final String _tmpLoginEmpCode = _cursor.isNull(_cursorIndexOfLoginEmpCode) ? null : _cursor.getString(_cursorIndexOfLoginEmpCode);
            final int _tmpFormId = _cursor.getInt(_cursorIndexOfFormId);
            final String _tmpFormType = _cursor.isNull(_cursorIndexOfFormType) ? null : _cursor.getString(_cursorIndexOfFormType);
            final int _tmpLocationTypeId = _cursor.getInt(_cursorIndexOfLocationTypeId);
            final String _tmpApiResponse = _cursor.isNull(_cursorIndexOfApiResponse) ? null : _cursor.getString(_cursorIndexOfApiResponse);
            _result = new FeedbackFormEntity(_tmpLoginEmpId, _tmpLoginEmpCode, _tmpFormId, _tmpFormType, _tmpLocationTypeId, _tmpApiResponse);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every re-run reuses the bound query, so it goes back to the pool only when this callable
      // is garbage-collected, not after one read.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<FeedbackFormEntity> getFormByTypeAndId(final int employeeId, final String formType, final int formId) {
    // Adds form_id to getFormByType's filter. Rows that differ only in location_type_id can still
    // both match, and then the first one found is taken.
    final String _sql = "SELECT * FROM feedback_form where login_emp_id = ? and form_type = ? and form_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, employeeId);
    // Same NULL rule as in getFormByType: a null type matches nothing.
    if (formType == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, formType);
    }
    _statement.bindLong(3, formId);
    // Emits again on any write to feedback_form, as the other getters do.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"feedback_form"}, new Callable<FeedbackFormEntity>() {
      @Override
      public FeedbackFormEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
          final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
          final int _cursorIndexOfFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "form_id");
          final int _cursorIndexOfFormType = CursorUtil.getColumnIndexOrThrow(_cursor, "form_type");
          final int _cursorIndexOfLocationTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type_id");
          final int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
          final FeedbackFormEntity _result;
          // For example, with rows for form 7 under location types 1 and 2, both match, and only
          // the one SQLite returns first is mapped.
          if (_cursor.moveToFirst()) {
            final int _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
            final String _tmpLoginEmpCode = _cursor.isNull(_cursorIndexOfLoginEmpCode) ? null : _cursor.getString(_cursorIndexOfLoginEmpCode);
            final int _tmpFormId = _cursor.getInt(_cursorIndexOfFormId);
            final String _tmpFormType = _cursor.isNull(_cursorIndexOfFormType) ? null : _cursor.getString(_cursorIndexOfFormType);
            final int _tmpLocationTypeId = _cursor.getInt(_cursorIndexOfLocationTypeId);
            final String _tmpApiResponse = _cursor.isNull(_cursorIndexOfApiResponse) ? null : _cursor.getString(_cursorIndexOfApiResponse);
            _result = new FeedbackFormEntity(_tmpLoginEmpId, _tmpLoginEmpCode, _tmpFormId, _tmpFormType, _tmpLocationTypeId, _tmpApiResponse);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the flow's callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<FeedbackFormEntity> getFormById(final int employeeId, final int formId) {
    // Filters by employee and form id only, so form_type is ignored here. The same form id stored
    // under two types or location types yields just the first row found.
    final String _sql = "SELECT * FROM feedback_form where login_emp_id = ? and form_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, employeeId);
    _statement.bindLong(2, formId);
    // Runs the query again after any change to feedback_form, not only after changes to this
    // employee's rows.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"feedback_form"}, new Callable<FeedbackFormEntity>() {
      @Override
      public FeedbackFormEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
          final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
          final int _cursorIndexOfFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "form_id");
          final int _cursorIndexOfFormType = CursorUtil.getColumnIndexOrThrow(_cursor, "form_type");
          final int _cursorIndexOfLocationTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type_id");
          final int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
          final FeedbackFormEntity _result;
          // No matching row gives null, so collectors have to handle a missing form.
          if (_cursor.moveToFirst()) {
            final int _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
            final String _tmpLoginEmpCode = _cursor.isNull(_cursorIndexOfLoginEmpCode) ? null : _cursor.getString(_cursorIndexOfLoginEmpCode);
            final int _tmpFormId = _cursor.getInt(_cursorIndexOfFormId);
            final String _tmpFormType = _cursor.isNull(_cursorIndexOfFormType) ? null : _cursor.getString(_cursorIndexOfFormType);
            final int _tmpLocationTypeId = _cursor.getInt(_cursorIndexOfLocationTypeId);
            final String _tmpApiResponse = _cursor.isNull(_cursorIndexOfApiResponse) ? null : _cursor.getString(_cursorIndexOfApiResponse);
            _result = new FeedbackFormEntity(_tmpLoginEmpId, _tmpLoginEmpCode, _tmpFormId, _tmpFormType, _tmpLocationTypeId, _tmpApiResponse);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in the other getters, the release waits for garbage collection because every emission
      // reuses the bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
