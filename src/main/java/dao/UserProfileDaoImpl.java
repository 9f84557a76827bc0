/*
 * Stores and reads user_profile rows for the FilterDao interface through Room. saveFilter and
 * clearFilters hand a Callable to CoroutinesRoom.execute and complete through the Continuation.
 * getFilter blocks the caller while it looks up one row by employee id. The insert and delete
 * helpers are built once in the constructor and reuse their compiled statements.
 */
package dao;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.UserProfileEntity;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UserProfileDaoImpl implements FilterDao {
    public final RoomDatabase __db;
    public final UserProfileInsertAdapter __insertionAdapterOfUserProfileEntity;
    public final UserProfileDeleteAll __deleteAll;

    public UserProfileDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserProfileEntity = new UserProfileInsertAdapter(__db);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__deleteAll = new UserProfileDeleteAll(__db);
    }

    @Override
    public Object saveFilter(final UserProfileEntity userProfileEntity, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(UserProfileDaoImpl.this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful marks the commit. An exception from insert skips it, so
                // endTransaction in finally rolls the write back.
                UserProfileDaoImpl.this.__db.beginTransaction();

                try {
                    UserProfileDaoImpl.this.__insertionAdapterOfUserProfileEntity.insert(userProfileEntity);
                    UserProfileDaoImpl.this.__db.setTransactionSuccessful();
                    Unit _unit = Unit.INSTANCE;
                    return _unit;
                } finally {
                    UserProfileDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object clearFilters(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released in finally after endTransaction, so
                // the shared DELETE is handed back even when it fails.
                SupportSQLiteStatement _stmt = UserProfileDaoImpl.this.__deleteAll.acquire();
                UserProfileDaoImpl.this.__db.beginTransaction();

                try {
                    _stmt.executeUpdateDelete();
                    UserProfileDaoImpl.this.__db.setTransactionSuccessful();
                    Unit _unit = Unit.INSTANCE;
                    return _unit;
                } finally {
                    UserProfileDaoImpl.this.__db.endTransaction();
                    UserProfileDaoImpl.this.__deleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public UserProfileEntity getFilter(int loginEmpId) {
        final String _sql = "SELECT * FROM user_profile where login_emp_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, loginEmpId);
        // Throws inside a suspending Room transaction. Room also rejects this blocking query on
        // the main thread unless main-thread queries are allowed.
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false);

        UserProfileEntity _result;
        try {
            int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
            int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
            int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
            // Only the first matching row is mapped; NULL text columns become Java null, and no
            // matching row returns null.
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

                _result = new UserProfileEntity(_tmpLoginEmpId, _tmpLoginEmpCode, _tmpApiResponse);
            } else {
                _result = null;
            }
        } finally {
            // The statement is used once, so it is released right after the cursor closes.
            _cursor.close();
            _statement.release();
        }

        return _result;
    }
}
