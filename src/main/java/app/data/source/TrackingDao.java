/*
 * Stores and reads my_team_tracking rows through Room. Insert and clear are suspending
 * transactions run via CoroutinesRoom.execute on the shared RoomDatabase. A blocking lookup
 * returns the row for a login employee, employee and exact start and end times. The insert adapter
 * and delete-all statement are built once in the constructor and reused on every call.
 */
package app.data.source;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;
import app.team.MyTeamTrackingEntity;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TrackingDao implements RouteDataSource {
    public final RoomDatabase database;

    /**
     * Compiles the INSERT OR REPLACE once; insert reuses it inside its transaction.
     */
    public final TrackingInsertAdapter insertionAdapter;

    /**
     * Pooled delete-all statement that each clear must release after use.
     */
    public final TrackingDeleteAllStatement deleteAllStatement;

    public TrackingDao(RoomDatabase __db) {
        super();
        this.database = __db;
        this.insertionAdapter = new TrackingInsertAdapter(__db);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new TrackingDeleteAllStatement(__db);
    }

    @Override
    public final Object insert(MyTeamTrackingEntity data, Continuation<? super Unit> continuation) {
        // Room runs this on its transaction executor; the explicit begin, success and end calls
        // commit the row only when insert returns.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(data);
                    // If insert throws, this is skipped and endTransaction rolls back.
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
                // after it ends, so the pool gets it back even on failure.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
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
    public final MyTeamTrackingEntity create(int login_emp_id, long emp_id, long start_time, long end_time) {
        final String _sql = "SELECT * FROM my_team_tracking where login_emp_id = ? and emp_id = ? and start_time = ? and end_time = ?";
        // Pooled query with room for four arguments; it is released in the finally after the
        // cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // Binding follows placeholder order. For example, (7, 42, 100, 200) matches only rows with
        // login_emp_id 7, emp_id 42, start_time 100 and end_time 200; a row with end_time 201 is
        // not returned.
        _statement.bindLong(_argIndex, login_emp_id);
        _argIndex = 2;
        _statement.bindLong(_argIndex, emp_id);
        _argIndex = 3;
        _statement.bindLong(_argIndex, start_time);
        _argIndex = 4;
        _statement.bindLong(_argIndex, end_time);
        // Room throws here if a suspending transaction is active, since this blocking read would
        // run outside it.
        database.assertNotSuspendingTransaction();
        MyTeamTrackingEntity _result = null;
        // false reads the cursor in place without first copying it into memory.
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // Columns are found by name, and a missing column throws IllegalArgumentException
            // before any row is read.
            final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
            final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
            final int _cursorIndexOfEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_id");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
            // Only the first match is mapped; no match leaves _result null.
            if (_cursor.moveToFirst()) {
                final MyTeamTrackingEntity _tmpResult;
                final int _tmpLogin_emp_id;
                _tmpLogin_emp_id = _cursor.getInt(_cursorIndexOfLoginEmpId);
                final String _tmpLogin_emp_code;
                // Text columns turn SQL NULL into Java null; the four numeric columns are read
                // without a null check.
                if (_cursor.isNull(_cursorIndexOfLoginEmpCode)) {
                    _tmpLogin_emp_code = null;
                } else {
                    _tmpLogin_emp_code = _cursor.getString(_cursorIndexOfLoginEmpCode);
                }
                final long _tmpEmp_id;
                _tmpEmp_id = _cursor.getLong(_cursorIndexOfEmpId);
                final long _tmpStart_time;
                _tmpStart_time = _cursor.getLong(_cursorIndexOfStartTime);
                final long _tmpEnd_time;
                _tmpEnd_time = _cursor.getLong(_cursorIndexOfEndTime);
                final String _tmpApi_response;
                if (_cursor.isNull(_cursorIndexOfApiResponse)) {
                    _tmpApi_response = null;
                } else {
                    _tmpApi_response = _cursor.getString(_cursorIndexOfApiResponse);
                }
                _tmpResult = new MyTeamTrackingEntity(_tmpLogin_emp_id, _tmpLogin_emp_code, _tmpEmp_id, _tmpStart_time, _tmpEnd_time, _tmpApi_response);
                _result = _tmpResult;
            }
        } finally {
            // The cursor closes before the query returns to the pool, whether mapping succeeded or
            // threw.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }
}
