/*
 * Keeps my_team_list rows in Room and lets callers observe the one for a login employee. Insert
 * and clear run as suspending transactions on the shared RoomDatabase. loadAll returns a Flow that
 * reruns its query each time my_team_list changes, so writes made here reach active collectors.
 * Each emission is the first row for that login_emp_id, or null when there is none.
 */
package app.data.source;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;
import app.team.MyTeamListEntity;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TeamListDao implements CatalogDataSource {
    public final RoomDatabase database;

    /**
     * Compiles the INSERT OR REPLACE once for reuse by every insert.
     */
    public final TeamListInsertAdapter insertionAdapter;

    /**
     * Pooled delete-all statement that must be released after each clear.
     */
    public final TeamListDeleteAllStatement deleteAllStatement;

    public TeamListDao(RoomDatabase __db) {
        super();
        this.database = __db;
        this.insertionAdapter = new TeamListInsertAdapter(__db);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new TeamListDeleteAllStatement(__db);
    }

    @Override
    public final Object insert(MyTeamListEntity data, Continuation<? super Unit> continuation) {
        // Runs on Room's transaction executor; the explicit transaction below commits the row only
        // if insert returns normally.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(data);
                    // Skipped when insert throws, which makes endTransaction roll back.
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
                // The statement is released in the finally after endTransaction, so it goes back
                // to the pool on success and on failure.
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
    public final Flow<MyTeamListEntity> loadAll(int login_emp_id) {
        final String _sql = "SELECT * FROM my_team_list where login_emp_id = ?";
        // The query is bound here once and kept for the life of the flow, so every rerun filters
        // on the same login_emp_id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        final int _argIndex = 1;
        _statement.bindLong(_argIndex, login_emp_id);
        // Room watches my_team_list and calls the callable again after each change to it; false
        // means runs are not wrapped in a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[] { "my_team_list" }, new Callable<MyTeamListEntity>() {
            @Override
            public final void finalize() {
                // The pooled query is released only when this callable is finalized, because each
                // rerun reuses it.
                _statement.release();
            }

            @Override
            public final MyTeamListEntity call() throws Exception {
                // Each run gets a new cursor, which is closed in the finally.
                final Cursor _cursor = DBUtil.query(database, _statement, false);
                try {
                    final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
                    final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
                    final int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
                    MyTeamListEntity _result = null;
                    // An empty result leaves _result null, so the flow emits null until a matching
                    // row exists.
                    if (_cursor.moveToFirst()) {
                        final MyTeamListEntity _tmpResult;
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
                        _tmpResult = new MyTeamListEntity(_tmpLogin_emp_id, _tmpLogin_emp_code, _tmpApi_response);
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
