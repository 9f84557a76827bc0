/*
 * Stores and reads my_team_attendance rows through Room: one entity is inserted at a time, one row
 * is looked up by date, login employee and employee, and rows are deleted either all at once or by
 * a single date. The insert and the two deletes run as suspending transactions through
 * CoroutinesRoom.execute, while the lookup is a blocking query on the caller's thread. All four
 * operations use the RoomDatabase given to the constructor. The insert adapter and both delete
 * statements are built from it once and reused on every call.
 */
package app.data.source;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;
import app.team.MyTeamAttendanceEntity;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AttendanceDao implements SyncDataSource {
    public final RoomDatabase database;

    /**
     * Compiles the INSERT OR REPLACE once and binds each entity into it; it is used only inside
     * insert's transaction.
     */
    public final AttendanceInsertAdapter insertionAdapter;

    /**
     * Hands out a cached compiled delete-all statement, which must be released after each use so
     * later calls can reuse it.
     */
    public final AttendanceDeleteAllStatement deleteAllStatement;

    /**
     * Same pooling as deleteAllStatement, but for the delete that takes one bound date.
     */
    public final AttendanceDeleteByDateStatement deleteByDateStatement;

    public AttendanceDao(RoomDatabase __db) {
        super();
        this.database = __db;
        this.insertionAdapter = new AttendanceInsertAdapter(__db);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new AttendanceDeleteAllStatement(__db);
        this.deleteByDateStatement = new AttendanceDeleteByDateStatement(__db);
    }

    @Override
    public final Object insert(MyTeamAttendanceEntity data, Continuation<? super Unit> continuation) {
        // The true flag makes Room run the callable on its transaction executor; the explicit
        // begin and end below open and close the transaction itself.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(data);
                    // Only this mark makes endTransaction commit; if insert throws, it is skipped
                    // and endTransaction rolls the row back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object clear(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // The statement is acquired before the transaction and released in the finally
                // after endTransaction, so it returns to the pool even when the delete throws.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    // The affected-row count is not used; clearing an empty table simply affects
                    // zero rows and still commits.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final MyTeamAttendanceEntity create(long date, int login_emp_id, long emp_id) {
        final String _sql = "SELECT * FROM my_team_attendance where date = ? and login_emp_id = ? and emp_id = ?";
        // Borrows a pooled query with room for three arguments, which is released in the finally
        // once the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Arguments bind in placeholder order: date, then login_emp_id widened to long, then
        // emp_id. For example, (1700, 7, 42) matches only rows with date 1700, login_emp_id 7 and
        // emp_id 42.
        _statement.bindLong(_argIndex, date);
        _argIndex = 2;
        _statement.bindLong(_argIndex, login_emp_id);
        _argIndex = 3;
        _statement.bindLong(_argIndex, emp_id);
        // Room throws here if the caller is inside a suspending transaction, because this blocking
        // read would run outside it.
        database.assertNotSuspendingTransaction();
        MyTeamAttendanceEntity _result = null;
        // false means the cursor is read in place instead of being copied into memory first.
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter; a
            // missing column throws IllegalArgumentException before any row is read.
            final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
            final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
            final int _cursorIndexOfEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
            // Only the first matching row is mapped. With no match _result stays null, and any
            // further matches are ignored.
            if (_cursor.moveToFirst()) {
                final MyTeamAttendanceEntity _tmpResult;
                final int _tmpLogin_emp_id;
                _tmpLogin_emp_id = _cursor.getInt(_cursorIndexOfLoginEmpId);
                final String _tmpLogin_emp_code;
                // Text columns are checked for SQL NULL so they become Java null; the numeric
                // columns have no such check.
                if (_cursor.isNull(_cursorIndexOfLoginEmpCode)) {
                    _tmpLogin_emp_code = null;
                } else {
                    _tmpLogin_emp_code = _cursor.getString(_cursorIndexOfLoginEmpCode);
                }
                final long _tmpEmp_id;
                _tmpEmp_id = _cursor.getLong(_cursorIndexOfEmpId);
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final String _tmpApi_response;
                if (_cursor.isNull(_cursorIndexOfApiResponse)) {
                    _tmpApi_response = null;
                } else {
                    _tmpApi_response = _cursor.getString(_cursorIndexOfApiResponse);
                }
                _tmpResult = new MyTeamAttendanceEntity(_tmpLogin_emp_id, _tmpLogin_emp_code, _tmpEmp_id, _tmpDate, _tmpApi_response);
                _result = _tmpResult;
            }
        } finally {
            // The cursor is closed before the query goes back to the pool, on success or failure
            // alike.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public final Object deleteOlderThan(final long date, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByDateStatement.acquire();
                int _argIndex = 1;
                // The value is bound to the statement just acquired, before the transaction
                // begins, so each call deletes by its own date.
                _stmt.bindLong(_argIndex, date);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByDateStatement.release(_stmt);
                }
            }
        }, continuation);
    }
}
