/*
 * Reads, observes, inserts and deletes rows of my_leave_request_detail through Room; each row
 * holds a login id and code, a leave id and api_response text. observeByLeaveId returns a Flow
 * that reruns its SELECT whenever Room reports a change to that table. getByLeaveIdAndEmpId does
 * the same kind of lookup once, blocking the caller. Writes go through one insert adapter and two
 * shared delete statements, each run by CoroutinesRoom.execute inside its own transaction, which
 * commits only when the statement returns without throwing. Both reads map only the first matching
 * row and give null when none matches.
 */
package app.leave.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.leave2.LeaveRequestDetailEntity;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class LeaveRequestDetailDaoImpl implements LeaveRequestDetailDao {
    /**
     * Database shared by both reads and all three write adapters.
     */
    public final RoomDatabase __db;
    public final LeaveRequestDetailInsertAdapter __insertAdapter;
    public final LeaveRequestDetailDeleteAllAdapter __deleteAllAdapter;
    /**
     * Shared delete statement keyed on leave_id; deleteById binds its single placeholder before
     * each run.
     */
    public final LeaveRequestDetailDeleteByIdAdapter __deleteByIdAdapter;

    public LeaveRequestDetailDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new LeaveRequestDetailInsertAdapter(__db);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__deleteAllAdapter = new LeaveRequestDetailDeleteAllAdapter(__db);
        this.__deleteByIdAdapter = new LeaveRequestDetailDeleteByIdAdapter(__db);
    }

    @Override
    public Flow<LeaveRequestDetailEntity> observeByLeaveId(Integer leaveId) {
        String _sql = "SELECT * FROM my_leave_request_detail where leave_id = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, leaveId.intValue());
        // The table-name array is what Room watches to rerun the query; false means the query is
        // not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"my_leave_request_detail"}, new Callable<LeaveRequestDetailEntity>() {
            @Override
            public LeaveRequestDetailEntity call() throws Exception {
                // The one bound statement is reused on every emission; only the cursor is closed
                // here.
                Cursor _cursor = DBUtil.query(LeaveRequestDetailDaoImpl.this.__db, _statement, false);
                LeaveRequestDetailEntity _result = null;
                try {
                    int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
                    int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
                    int _cursorIndexOfLeaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_id");
                    int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
                    // Only the first row is read; further matches are ignored.
                    if (_cursor.moveToFirst()) {
                        int loginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
                        String loginEmpCode = _cursor.isNull(_cursorIndexOfLoginEmpCode) ? null : _cursor.getString(_cursorIndexOfLoginEmpCode);
                        Integer leaveIdValue = _cursor.isNull(_cursorIndexOfLeaveId) ? null : _cursor.getInt(_cursorIndexOfLeaveId);
                        String apiResponse = _cursor.isNull(_cursorIndexOfApiResponse) ? null : _cursor.getString(_cursorIndexOfApiResponse);
                        _result = new LeaveRequestDetailEntity(loginEmpId, loginEmpCode, leaveIdValue, apiResponse);
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            // the query is shared across emissions, so it is released only when this callable is collected
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LeaveRequestDetailEntity getByLeaveIdAndEmpId(Integer leaveId, int loginEmpId) {
        String _sql = "SELECT * FROM my_leave_request_detail where leave_id = ? and login_emp_id = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, leaveId.intValue());
        _statement.bindLong(2, loginEmpId);
        this.__db.assertNotSuspendingTransaction();
        LeaveRequestDetailEntity _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
            int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
            int _cursorIndexOfLeaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_id");
            int _cursorIndexOfApiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "api_response");
            if (_cursor.moveToFirst()) {
                int loginEmpIdValue = _cursor.getInt(_cursorIndexOfLoginEmpId);
                String loginEmpCode = _cursor.isNull(_cursorIndexOfLoginEmpCode) ? null : _cursor.getString(_cursorIndexOfLoginEmpCode);
                Integer leaveIdValue = _cursor.isNull(_cursorIndexOfLeaveId) ? null : _cursor.getInt(_cursorIndexOfLeaveId);
                String apiResponse = _cursor.isNull(_cursorIndexOfApiResponse) ? null : _cursor.getString(_cursorIndexOfApiResponse);
                _result = new LeaveRequestDetailEntity(loginEmpIdValue, loginEmpCode, leaveIdValue, apiResponse);
            }
        } finally {
            _cursor.close();
            // Unlike the Flow query, this statement is used once, so it is released as soon as the
            // cursor is closed.
            _statement.release();
        }

        return _result;
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is released in finally, after endTransaction, so it returns
                // to the adapter even when the delete fails and is rolled back.
                SupportSQLiteStatement _stmt = LeaveRequestDetailDaoImpl.this.__deleteAllAdapter.acquire();
                LeaveRequestDetailDaoImpl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    LeaveRequestDetailDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LeaveRequestDetailDaoImpl.this.__db.endTransaction();
                    LeaveRequestDetailDaoImpl.this.__deleteAllAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(Integer id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = LeaveRequestDetailDaoImpl.this.__deleteByIdAdapter.acquire();
                // A null id binds SQL NULL; leave_id = NULL is never true, so nothing is deleted.
                if (id == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindLong(1, id.intValue());
                }

                LeaveRequestDetailDaoImpl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    LeaveRequestDetailDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LeaveRequestDetailDaoImpl.this.__db.endTransaction();
                    LeaveRequestDetailDaoImpl.this.__deleteByIdAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(LeaveRequestDetailEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                LeaveRequestDetailDaoImpl.this.__db.beginTransaction();
                try {
                    LeaveRequestDetailDaoImpl.this.__insertAdapter.insert(entity);
                    LeaveRequestDetailDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LeaveRequestDetailDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
