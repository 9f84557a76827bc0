package app.inbox;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.s_2;

import app.inbox2.ExceptionDetailsEntity;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Store for rows of my_inbox_exception_details. save and clearAll write through
 * androidx.room.d_2.b with the caller's $completion. observe returns the bh.b_2 built by
 * androidx.room.d_2.a.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExceptionDetailDaoImpl implements AttendanceSyncStore {
    public final RoomDatabase __db;

    public final ExceptionDetailInsertAdapter __insertAdapterOfExceptionDetailsEntity;

    public final ExceptionDetailDeleteAdapter __deleteAdapterOfExceptionDetailsEntity;

    public ExceptionDetailDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfExceptionDetailsEntity = new ExceptionDetailInsertAdapter(__db);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__deleteAdapterOfExceptionDetailsEntity = new ExceptionDetailDeleteAdapter(__db);
        new AtomicBoolean(false);
    }

    // Uses the insert adapter, whose SQL is INSERT OR REPLACE, so saving a row whose key already
    // exists replaces it.
    @Override
    public Object save(final ExceptionDetailsEntity item,
            final hg.c_2<? super eg.d_2> $completion) {
        return androidx.room.d_2.b(__db, new Callable<eg.d_2>() {
            @Override
            public eg.d_2 call() throws Exception {
                __db.c();
                try {
                    __insertAdapterOfExceptionDetailsEntity.g(item);
                    __db.q();
                    return eg.d_2.a;
                } finally {
                    __db.g();
                }
            }
        }, $completion);
    }

    // Removes every detail row. The statement is handed back in the finally after g(), so this
    // also happens when the delete throws.
    @Override
    public Object clearAll(final hg.c_2<? super eg.d_2> $completion) {
        return androidx.room.d_2.b(__db, new Callable<eg.d_2>() {
            @Override
            public eg.d_2 call() throws Exception {
                final a2.e_2 _stmt = __deleteAdapterOfExceptionDetailsEntity.a();
                __db.c();
                try {
                    _stmt.C();
                    __db.q();
                    return eg.d_2.a;
                } finally {
                    __db.g();
                    __deleteAdapterOfExceptionDetailsEntity.d(_stmt);
                }
            }
        }, $completion);
    }

    // Looks up the row for sortKey and empId. Only the first matching row is mapped, and with no
    // match the callable yields null. A null sortKey is bound as NULL, and sort_key = NULL matches
    // no row.
    @Override
    public bh.b_2<ExceptionDetailsEntity> observe(final String sortKey, final int empId) {
        final String _sql = "SELECT * FROM my_inbox_exception_details where sort_key = ? and emp_id = ?";
        // Built once, outside the callable, and shared by every run of call().
        final s_2 _statement = s_2.i(_sql, 2);
        int _argIndex = 1;
        if (sortKey == null) {
            _statement.H(_argIndex);
        } else {
            _statement.x(_argIndex, sortKey);
        }
        _argIndex = 2;
        _statement.m0(_argIndex, empId);
        return androidx.room.d_2.a(__db, new String[] {"my_inbox_exception_details"}, new Callable<ExceptionDetailsEntity>() {
            @Override
            public ExceptionDetailsEntity call() throws Exception {
                final Cursor _cursor = x1.c_2.b(__db, _statement, false);
                try {
                    final int _cursorIndexOfLoginEmpId = x1.b_2.b(_cursor, "login_emp_id");
                    final int _cursorIndexOfLoginEmpCode = x1.b_2.b(_cursor, "login_emp_code");
                    final int _cursorIndexOfSortKey = x1.b_2.b(_cursor, "sort_key");
                    final int _cursorIndexOfEmpId = x1.b_2.b(_cursor, "emp_id");
                    final int _cursorIndexOfApiResponse = x1.b_2.b(_cursor, "api_response");
                    final ExceptionDetailsEntity _result;
                    // login_emp_id and emp_id are read into int with no null branch. The other
                    // columns map NULL to null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpLoginEmpId;
                        _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
                        final String _tmpLoginEmpCode;
                        if (_cursor.isNull(_cursorIndexOfLoginEmpCode)) {
                            _tmpLoginEmpCode = null;
                        } else {
                            _tmpLoginEmpCode = _cursor.getString(_cursorIndexOfLoginEmpCode);
                        }
                        final String _tmpSortKey;
                        if (_cursor.isNull(_cursorIndexOfSortKey)) {
                            _tmpSortKey = null;
                        } else {
                            _tmpSortKey = _cursor.getString(_cursorIndexOfSortKey);
                        }
                        final int _tmpEmpId;
                        _tmpEmpId = _cursor.getInt(_cursorIndexOfEmpId);
                        final String _tmpApiResponse;
                        if (_cursor.isNull(_cursorIndexOfApiResponse)) {
                            _tmpApiResponse = null;
                        } else {
                            _tmpApiResponse = _cursor.getString(_cursorIndexOfApiResponse);
                        }
                        _result = new ExceptionDetailsEntity(_tmpLoginEmpId,_tmpLoginEmpCode,_tmpSortKey,_tmpEmpId,_tmpApiResponse);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // call() closes only its cursor. The statement is held until the callable is
            // finalized, so repeated calls reuse it with the same bound values.
            @Override
            public void finalize() {
                _statement.o();
            }
        });
    }
}
