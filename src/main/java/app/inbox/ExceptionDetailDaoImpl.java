/*
 * Saves, clears and watches cached exception-detail rows. Each row holds a login employee id and
 * code, a sort key, an employee id and a stored API response text. The constructor wires one
 * insert adapter and one delete adapter to the shared database. Both writes wrap their statement
 * in begin, mark-successful and end, so a thrown error leaves the table as it was. observe binds
 * its two filter values once and hands a reusable query to Room, which reruns it whenever this
 * table changes, so a collector sees a fresh entity or null after each save or clearAll.
 */
package app.inbox;

import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.inbox2.ExceptionDetailsEntity;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Store for rows of my_inbox_exception_details. save and clearAll write through
 * CoroutinesRoom.execute with the caller's $completion. observe returns the Flow built by
 * CoroutinesRoom.createFlow.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExceptionDetailDaoImpl implements AttendanceSyncStore {
    // Shared by both adapters and by every query here; all transactions below open and close on
    // it.
    public final RoomDatabase __db;

    public final ExceptionDetailInsertAdapter __insertAdapterOfExceptionDetailsEntity;

    public final ExceptionDetailDeleteAdapter __deleteAdapterOfExceptionDetailsEntity;

    // The adapters are built once here and reused for every call, each supplying its SQL through
    // createQuery().
    public ExceptionDetailDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfExceptionDetailsEntity = new ExceptionDetailInsertAdapter(__db);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__deleteAdapterOfExceptionDetailsEntity = new ExceptionDetailDeleteAdapter(__db);
        new AtomicBoolean(false);
    }

    // Inserts one entity with INSERT OR REPLACE, so a row that clashes on a unique key is replaced
    // rather than causing a failure.
    @Override
    public Object save(final ExceptionDetailsEntity item,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertAdapterOfExceptionDetailsEntity.insert(item);
                    // Reached only if insert returns; if it throws, endTransaction in the finally
                    // rolls the insert back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Removes every detail row. The statement is handed back in the finally after endTransaction(), so this
    // also happens when the delete throws.
    @Override
    public Object clearAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire() lends the adapter's reusable compiled DELETE statement, taken before
                // the transaction begins.
                final SupportSQLiteStatement _stmt = __deleteAdapterOfExceptionDetailsEntity.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __deleteAdapterOfExceptionDetailsEntity.release(_stmt);
                }
            }
        }, $completion);
    }

    // The query is built and bound once per observe call, not once per emission, so every rerun
    // uses the same sortKey and empId.
    @Override
    public Flow<ExceptionDetailsEntity> observe(final String sortKey, final int empId) {
        final String _sql = "SELECT * FROM my_inbox_exception_details where sort_key = ? and emp_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null sortKey binds SQL NULL, and sort_key = NULL is never true in SQL, so that flow
        // only ever yields null.
        if (sortKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sortKey);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, empId);
        // Room watches the one table named in the array; the false flag means the read is not
        // wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"my_inbox_exception_details"}, new Callable<ExceptionDetailsEntity>() {
            @Override
            public ExceptionDetailsEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Columns are found by name, so the table's column order does not matter; a
                    // missing column throws here.
                    final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
                    final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
                    final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_key");
                    final int _cursorIndexOfEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_id");
                    final int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
                    final ExceptionDetailsEntity _result;
                    // Only the first matching row is mapped; further matches are ignored and no
                    // match yields null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpLoginEmpId;
                        // The two id columns are read as plain ints with no null check, unlike the
                        // three text columns.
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
                    // The cursor is closed after each run, but the bound statement stays alive for
                    // the next one.
                    _cursor.close();
                }
            }

            // Releasing the query here rather than after call() keeps it usable for every rerun
            // until the Callable itself is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
