/*
 * Stores and reads rows of the my_roster table for the LeaveDao interface through Room. insert and
 * clearLeaves hand a Callable to CoroutinesRoom.execute, which suspends the caller while Room runs
 * it and then resumes the Continuation with Unit. get wraps its query in a Flow that reruns it
 * whenever Room reports that my_roster changed. The insert and delete helpers are built once in
 * the constructor on the same database and reuse their compiled statements.
 */
package dao;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.MyRosterEntity;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class RosterDaoImpl implements LeaveDao {
    public final RoomDatabase __db;
    public final RosterInsertAdapter __insertionAdapterOfMyRosterEntity;
    public final RosterDeleteAll __deleteAll;

    public RosterDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMyRosterEntity = new RosterInsertAdapter(__db);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__deleteAll = new RosterDeleteAll(__db);
    }

    @Override
    public Object insert(final MyRosterEntity myRosterEntity, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(RosterDaoImpl.this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful is the commit point. If insert throws, endTransaction
                // in finally rolls back and the exception reaches the caller's coroutine.
                RosterDaoImpl.this.__db.beginTransaction();

                try {
                    RosterDaoImpl.this.__insertionAdapterOfMyRosterEntity.insert(myRosterEntity);
                    RosterDaoImpl.this.__db.setTransactionSuccessful();
                    Unit _unit = Unit.INSTANCE;
                    return _unit;
                } finally {
                    RosterDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object clearLeaves(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared DELETE statement is acquired before the transaction and released in
                // finally, after endTransaction, so it returns for reuse even when the delete
                // fails.
                SupportSQLiteStatement _stmt = RosterDaoImpl.this.__deleteAll.acquire();
                RosterDaoImpl.this.__db.beginTransaction();

                try {
                    _stmt.executeUpdateDelete();
                    RosterDaoImpl.this.__db.setTransactionSuccessful();
                    Unit _unit = Unit.INSTANCE;
                    return _unit;
                } finally {
                    RosterDaoImpl.this.__db.endTransaction();
                    RosterDaoImpl.this.__deleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Flow<MyRosterEntity> get(final int loginEmpId) {
        final String _sql = "SELECT * FROM my_roster where login_emp_id = ?";
        // Bound once here and reused for every Flow emission, so it is released only in the
        // Callable's finalize, not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, loginEmpId);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"my_roster"}, new Callable<MyRosterEntity>() {
            @Override
            public MyRosterEntity call() throws Exception {
                Cursor _cursor = DBUtil.query(RosterDaoImpl.this.__db, _statement, false);

                MyRosterEntity _result;
                try {
                    int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
                    int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
                    int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
                    // Only the first matching row is read, and with no row the Flow emits null.
                    // getColumnIndexOrThrow fails if the table lacks a column, and SQL NULLs in
                    // the text columns become Java null.
                    if (_cursor.moveToFirst()) {
                        int _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
                        String _tmpLoginEmpCode;
                        if (_cursor.isNull(_cursorIndexOfLoginEmpCode)) {
                            _tmpLoginEmpCode = null;
                        } else {
                            _tmpLoginEmpCode = _cursor.getString(_cursorIndexOfLoginEmpCode);
                        }

                        String _tmpApiResponse;
                        if (_cursor.isNull(_cursorIndexOfApiResponse)) {
                            _tmpApiResponse = null;
                        } else {
                            _tmpApiResponse = _cursor.getString(_cursorIndexOfApiResponse);
                        }

                        _result = new MyRosterEntity(_tmpLoginEmpId, _tmpLoginEmpCode, _tmpApiResponse);
                    } else {
                        _result = null;
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
