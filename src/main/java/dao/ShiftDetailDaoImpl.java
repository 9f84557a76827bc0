/*
 * Stores and reads shift detail rows in my_shift_detail for the CheckInDao interface through Room.
 * saveCheckIn and clearCheckIns hand a Callable to CoroutinesRoom.execute and finish through the
 * Continuation. getCheckIn is a plain blocking query that looks up one row by shift date and
 * employee id. Writes reuse the insert and delete helpers built once in the constructor.
 */
package dao;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.MyShiftDetailEntity;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ShiftDetailDaoImpl implements CheckInDao {
    public final RoomDatabase __db;
    public final ShiftDetailInsertAdapter __insertionAdapterOfMyShiftDetailEntity;
    public final ShiftDetailDeleteAll __deleteAll;

    public ShiftDetailDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMyShiftDetailEntity = new ShiftDetailInsertAdapter(__db);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__deleteAll = new ShiftDetailDeleteAll(__db);
        new AtomicBoolean(false);
    }

    @Override
    public Object saveCheckIn(final MyShiftDetailEntity myShiftDetailEntity, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(ShiftDetailDaoImpl.this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful is the commit point. If insert throws, endTransaction
                // in finally rolls back and the exception reaches the caller.
                ShiftDetailDaoImpl.this.__db.beginTransaction();

                try {
                    ShiftDetailDaoImpl.this.__insertionAdapterOfMyShiftDetailEntity.insert(myShiftDetailEntity);
                    ShiftDetailDaoImpl.this.__db.setTransactionSuccessful();
                    Unit _unit = Unit.INSTANCE;
                    return _unit;
                } finally {
                    ShiftDetailDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object clearCheckIns(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released after endTransaction in finally, so
                // the shared statement is returned even if the delete fails.
                SupportSQLiteStatement _stmt = ShiftDetailDaoImpl.this.__deleteAll.acquire();
                ShiftDetailDaoImpl.this.__db.beginTransaction();

                try {
                    _stmt.executeUpdateDelete();
                    ShiftDetailDaoImpl.this.__db.setTransactionSuccessful();
                    Unit _unit = Unit.INSTANCE;
                    return _unit;
                } finally {
                    ShiftDetailDaoImpl.this.__db.endTransaction();
                    ShiftDetailDaoImpl.this.__deleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public MyShiftDetailEntity getCheckIn(String shiftDate, int loginEmpId) {
        final String _sql = "SELECT * FROM my_shift_detail where shift_date = ? and login_emp_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null shiftDate is bound as NULL, but shift_date = NULL is never true in SQL, so such a
        // lookup finds no row and returns null.
        if (shiftDate == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, shiftDate);
        }

        // Moves to the second placeholder, login_emp_id.
        ++_argIndex;
        _statement.bindLong(_argIndex, loginEmpId);
        // Throws if called inside a suspending Room transaction. Room also rejects this blocking
        // query on the main thread unless the database allows main-thread queries.
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false);

        MyShiftDetailEntity _result;
        try {
            int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
            int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shift_date");
            int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
            // Only the first matching row is mapped; NULL columns become Java null, and no row
            // yields null.
            if (_cursor.moveToFirst()) {
                int _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
                String _tmpLoginEmpCode;
                if (_cursor.isNull(_cursorIndexOfLoginEmpCode)) {
                    _tmpLoginEmpCode = null;
                } else {
                    _tmpLoginEmpCode = _cursor.getString(_cursorIndexOfLoginEmpCode);
                }

                String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }

                String _tmpApiResponse;
                if (_cursor.isNull(_cursorIndexOfApiResponse)) {
                    _tmpApiResponse = null;
                } else {
                    _tmpApiResponse = _cursor.getString(_cursorIndexOfApiResponse);
                }

                _result = new MyShiftDetailEntity(_tmpLoginEmpId, _tmpLoginEmpCode, _tmpDate, _tmpApiResponse);
            } else {
                _result = null;
            }
        } finally {
            // The statement serves this one call only, so it is released together with the cursor.
            _cursor.close();
            _statement.release();
        }

        return _result;
    }
}
