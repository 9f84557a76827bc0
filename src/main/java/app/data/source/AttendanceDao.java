package app.data.source;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.coroutines.core.Continuation;
import app.team.MyTeamAttendanceEntity;
import lang.Unit;
import sqlite.SqliteStatement;
import util.CursorUtil;
import util.DBUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room-backed access to the my_team_attendance table. The writes go through CoroutinesRoom as
 * suspending calls. The lookup runs directly on the caller's thread and returns its result.
 */
public final class AttendanceDao implements SyncDataSource {
    public final RoomDatabase database;

    public final AttendanceInsertAdapter insertionAdapter;

    public final AttendanceDeleteAllStatement deleteAllStatement;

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

    /**
     * Stores one entity. The database call after the insert is reached only if the insert did not
     * throw, while the call in finally always runs.
     */
    @Override
    public final Object insert(MyTeamAttendanceEntity data, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.b(database, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                database.c();
                try {
                    insertionAdapter.g(data);
                    database.q();
                    return Unit.a;
                } finally {
                    database.g();
                }
            }
        }, continuation);
    }

    /**
     * Removes every row in the table, for all login_emp_id values, not only the current one.
     */
    @Override
    public final Object clear(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.b(database, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // The shared statement is taken before the try and handed back in finally, so it
                // is released even when the delete throws.
                final SqliteStatement _stmt = deleteAllStatement.a();
                database.c();
                try {
                    _stmt.executeUpdateDelete();
                    database.q();
                    return Unit.a;
                } finally {
                    database.g();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Returns null when no row matches all three keys. If several match, only the first row is
     * read.
     */
    @Override
    public final MyTeamAttendanceEntity create(long date, int login_emp_id, long emp_id) {
        final String _sql = "SELECT * FROM my_team_attendance where date = ? and login_emp_id = ? and emp_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        _argIndex = 2;
        _statement.bindLong(_argIndex, login_emp_id);
        _argIndex = 3;
        _statement.bindLong(_argIndex, emp_id);
        database.b();
        MyTeamAttendanceEntity _result = null;
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not affect this
            // mapping.
            final int _cursorIndexOfLoginEmpId = CursorUtil.b(_cursor, "login_emp_id");
            final int _cursorIndexOfLoginEmpCode = CursorUtil.b(_cursor, "login_emp_code");
            final int _cursorIndexOfEmpId = CursorUtil.b(_cursor, "emp_id");
            final int _cursorIndexOfDate = CursorUtil.b(_cursor, "date");
            final int _cursorIndexOfApiResponse = CursorUtil.b(_cursor, "api_response");
            if (_cursor.moveToFirst()) {
                final MyTeamAttendanceEntity _tmpResult;
                final int _tmpLogin_emp_id;
                _tmpLogin_emp_id = _cursor.getInt(_cursorIndexOfLoginEmpId);
                final String _tmpLogin_emp_code;
                // Only login_emp_code and api_response are checked for NULL. The id and date
                // columns are read as primitives.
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
            // The cursor is closed before the query is released, and both happen even if mapping
            // throws.
            _cursor.close();
            _statement.o();
        }
        return _result;
    }

    /**
     * Matches rows whose date equals the bound value exactly. The value is bound as a long, the
     * same type the insert writes.
     */
    @Override
    public final Object deleteOlderThan(final long date, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.b(database, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                final SqliteStatement _stmt = deleteByDateStatement.a();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, date);
                database.c();
                try {
                    _stmt.executeUpdateDelete();
                    database.q();
                    return Unit.a;
                } finally {
                    database.g();
                    deleteByDateStatement.release(_stmt);
                }
            }
        }, continuation);
    }
}
