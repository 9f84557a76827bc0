/*
 * Keeps my_team_day_view_list rows in Room and lets callers observe one of them. Insert and clear
 * run as suspending transactions, and loadPage returns a Flow that Room re-queries whenever that
 * table changes. Because writes and reads share the constructor's RoomDatabase, an insert or clear
 * here makes an active loadPage flow emit again. Each emission is the first row matching the login
 * employee and date text, or null.
 */
package app.data.source;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;
import app.team.MyTeamDayViewListEntity;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TeamDayViewDao implements PageDataSource {
    public final RoomDatabase database;

    /**
     * Compiles the INSERT OR REPLACE once; insert reuses it inside its own transaction.
     */
    public final TeamDayViewInsertAdapter insertionAdapter;

    /**
     * Pooled delete-all statement; each clear acquires it and releases it after the transaction
     * ends.
     */
    public final TeamDayViewDeleteAllStatement deleteAllStatement;

    public TeamDayViewDao(RoomDatabase __db) {
        super();
        this.database = __db;
        this.insertionAdapter = new TeamDayViewInsertAdapter(__db);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new TeamDayViewDeleteAllStatement(__db);
    }

    @Override
    public final Object insert(MyTeamDayViewListEntity data, Continuation<? super Unit> continuation) {
        // The true flag makes Room run this on its transaction executor; the begin, success and
        // end calls below keep the single insert atomic.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(data);
                    // Without this mark endTransaction rolls back, which is what happens when
                    // insert throws.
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
                // The statement is acquired outside the try but released in the finally, so the
                // pooled statement is returned even if the delete fails.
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
    public final Flow<MyTeamDayViewListEntity> loadPage(int login_emp_id, String date) {
        final String _sql = "SELECT * FROM my_team_day_view_list where login_emp_id = ? and date = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, login_emp_id);
        _argIndex = 2;
        // A null date binds SQL NULL. Since date = NULL is never true in SQL, such a flow only
        // ever emits null.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        // false means each run is not wrapped in a transaction; the table-name array is what Room
        // watches to decide when to call again.
        return CoroutinesRoom.createFlow(database, false, new String[] { "my_team_day_view_list" }, new Callable<MyTeamDayViewListEntity>() {
            @Override
            public final void finalize() {
                // The pooled query is released when this callable is finalized, not after a run,
                // because every rerun needs it still bound.
                _statement.release();
            }

            @Override
            public final MyTeamDayViewListEntity call() throws Exception {
                // Each run opens a new cursor on the shared statement and closes it in the
                // finally; the statement itself stays open.
                final Cursor _cursor = DBUtil.query(database, _statement, false);
                try {
                    final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
                    final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
                    final int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    MyTeamDayViewListEntity _result = null;
                    // Only the first row is mapped; an empty result emits null.
                    if (_cursor.moveToFirst()) {
                        final MyTeamDayViewListEntity _tmpResult;
                        final int _tmpLogin_emp_id;
                        _tmpLogin_emp_id = _cursor.getInt(_cursorIndexOfLoginEmpId);
                        final String _tmpLogin_emp_code;
                        if (_cursor.isNull(_cursorIndexOfLoginEmpCode)) {
                            _tmpLogin_emp_code = null;
                        } else {
                            _tmpLogin_emp_code = _cursor.getString(_cursorIndexOfLoginEmpCode);
                        }
                        final String _tmpApi_response;
                        if (_cursor.isNull(_cursorIndexOfApiResponse)) {
                            _tmpApi_response = null;
                        } else {
                            _tmpApi_response = _cursor.getString(_cursorIndexOfApiResponse);
                        }
                        final String _tmpDate;
                        // Here date is a nullable text column, read with the same NULL check as
                        // the other text fields.
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        _tmpResult =
                                new MyTeamDayViewListEntity(_tmpLogin_emp_id, _tmpLogin_emp_code, _tmpApi_response, _tmpDate);
                        _result = _tmpResult;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
