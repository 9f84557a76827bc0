/*
 * Reads and writes rows of the my_leave_request table through Room. The constructor builds one
 * insert adapter, one update adapter and one delete-all adapter over the same RoomDatabase. The
 * suspend-style methods hand each adapter call to CoroutinesRoom.execute, each wrapped in its own
 * transaction. getByStatus instead runs a blocking SELECT on the caller's thread: it builds the
 * SQL with one placeholder per requested status and maps every cursor row into a
 * LeaveRequestEntity. Each write commits only if its adapter call returns without throwing;
 * otherwise endTransaction rolls it back.
 */
package app.leave.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.leave2.LeaveRequestEntity;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LeaveRequestDaoImpl implements LeaveRequestDao {
    /**
     * Database that every query and adapter here runs against; the three adapters below are built
     * over this same instance, so all reads and writes go to one database.
     */
    public final RoomDatabase __db;
    /**
     * Batch INSERT OR REPLACE adapter used by insert; its bind order must match the 19-column list
     * in its INSERT.
     */
    public final LeaveRequestInsertAdapter __insertAdapter;
    /**
     * Adapter used by update; it matches the target row by leave_id.
     */
    public final LeaveRequestUpdateAdapter __updateAdapter;
    /**
     * Shared statement that empties the whole table; it is acquired and released around each
     * deleteAll call.
     */
    public final LeaveRequestDeleteAllAdapter __deleteAllAdapter;

    /**
     * Each adapter is created once here and reused for every call, so each call only binds values
     * and executes.
     */
    public LeaveRequestDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new LeaveRequestInsertAdapter(__db);
        new AtomicBoolean(false);
        this.__updateAdapter = new LeaveRequestUpdateAdapter(__db);
        new AtomicBoolean(false);
        this.__deleteAllAdapter = new LeaveRequestDeleteAllAdapter(__db);
    }

    @Override
    public List<LeaveRequestEntity> getByStatus(List<String> statuses, int invoiceLoginEmpId) {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM my_leave_request where status IN (");
        int _inputSize = statuses.size();
        // Writes _inputSize comma-separated ? marks; an empty list writes none, so only the login
        // id is bound, at index 1.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and login_emp_id = ");
        _stringBuilder.append("?");
        String _sql = _stringBuilder.toString();
        // Placeholders are 1-based, so the first status binds at index 1.
        int _argIndex = 1;
        // one placeholder per status plus the trailing login_emp_id
        int _argCount = _inputSize + 1;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        for (String _item : statuses) {
            // A null status binds SQL NULL, which an IN comparison never equals, so it adds no
            // rows.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The login id always takes the last index, _argCount; with two statuses that is index 3,
        // after the statuses at 1 and 2.
        _statement.bindLong(_argCount, invoiceLoginEmpId);
        // Room's check that this blocking read is not being made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false);
        ArrayList<LeaveRequestEntity> _result;
        try {
            // Column positions are resolved once, by name, before the row loop; a missing column
            // throws here instead of the loop reading the wrong data.
            int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
            int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
            int _cursorIndexOfLeaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_id");
            int _cursorIndexOfLeaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_name");
            int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
            int _cursorIndexOfAdminRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_remarks");
            int _cursorIndexOfStartLeaveUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "start_leave_unit");
            int _cursorIndexOfEndLeaveUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "end_leave_unit");
            int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            int _cursorIndexOfDaysCount = CursorUtil.getColumnIndexOrThrow(_cursor, "days_count");
            int _cursorIndexOfDaysBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "days_before");
            int _cursorIndexOfPendingLeaveRequestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_leave_request_count");
            int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
            int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "empId");
            int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
            int _cursorIndexOfLeaveDocumentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_document_url");
            // Presized to the row count so the list need not grow while rows are added.
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                // login_emp_id is read as a primitive int with no null check; every other column
                // is checked with isNull first, so SQL NULL becomes a null field.
                int loginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
                String loginEmpCode = _cursor.isNull(_cursorIndexOfLoginEmpCode) ? null : _cursor.getString(_cursorIndexOfLoginEmpCode);
                Integer leaveId = _cursor.isNull(_cursorIndexOfLeaveId) ? null : _cursor.getInt(_cursorIndexOfLeaveId);
                String leaveName = _cursor.isNull(_cursorIndexOfLeaveName) ? null : _cursor.getString(_cursorIndexOfLeaveName);
                String remarks = _cursor.isNull(_cursorIndexOfRemarks) ? null : _cursor.getString(_cursorIndexOfRemarks);
                String adminRemark = _cursor.isNull(_cursorIndexOfAdminRemark) ? null : _cursor.getString(_cursorIndexOfAdminRemark);
                String startLeaveUnit = _cursor.isNull(_cursorIndexOfStartLeaveUnit) ? null : _cursor.getString(_cursorIndexOfStartLeaveUnit);
                String endLeaveUnit = _cursor.isNull(_cursorIndexOfEndLeaveUnit) ? null : _cursor.getString(_cursorIndexOfEndLeaveUnit);
                String startDate = _cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate);
                String endDate = _cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate);
                Float daysCount = _cursor.isNull(_cursorIndexOfDaysCount) ? null : _cursor.getFloat(_cursorIndexOfDaysCount);
                Integer daysBefore = _cursor.isNull(_cursorIndexOfDaysBefore) ? null : _cursor.getInt(_cursorIndexOfDaysBefore);
                Integer pendingLeaveRequestCount = _cursor.isNull(_cursorIndexOfPendingLeaveRequestCount) ? null : _cursor.getInt(_cursorIndexOfPendingLeaveRequestCount);
                String createdOn = _cursor.isNull(_cursorIndexOfCreatedOn) ? null : _cursor.getString(_cursorIndexOfCreatedOn);
                String updatedOn = _cursor.isNull(_cursorIndexOfUpdatedOn) ? null : _cursor.getString(_cursorIndexOfUpdatedOn);
                String status = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                Integer empId = _cursor.isNull(_cursorIndexOfEmpId) ? null : _cursor.getInt(_cursorIndexOfEmpId);
                Integer accountId = _cursor.isNull(_cursorIndexOfAccountId) ? null : _cursor.getInt(_cursorIndexOfAccountId);
                String leaveDocumentUrl = _cursor.isNull(_cursorIndexOfLeaveDocumentUrl) ? null : _cursor.getString(_cursorIndexOfLeaveDocumentUrl);
                // The constructor arguments follow the same order as the column reads above;
                // reordering either side would swap fields.
                _result.add(new LeaveRequestEntity(loginEmpId, loginEmpCode, leaveId, leaveName, remarks, adminRemark, startLeaveUnit, endLeaveUnit, startDate, endDate, daysCount, daysBefore, pendingLeaveRequestCount, createdOn, updatedOn, status, empId, accountId, leaveDocumentUrl));
            }
        } finally {
            // Closing the cursor and returning the statement to Room's query pool both happen even
            // when mapping throws.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction and released in finally
                // after endTransaction, so the next deleteAll can reuse it even if this one fails.
                SupportSQLiteStatement _stmt = LeaveRequestDaoImpl.this.__deleteAllAdapter.acquire();
                LeaveRequestDaoImpl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // Marked successful only after the delete returns; if executeUpdateDelete
                    // throws, endTransaction rolls the delete back.
                    LeaveRequestDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LeaveRequestDaoImpl.this.__db.endTransaction();
                    LeaveRequestDaoImpl.this.__deleteAllAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(List<LeaveRequestEntity> entities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                LeaveRequestDaoImpl.this.__db.beginTransaction();
                try {
                    LeaveRequestDaoImpl.this.__insertAdapter.insert(entities);
                    LeaveRequestDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LeaveRequestDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(LeaveRequestEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                LeaveRequestDaoImpl.this.__db.beginTransaction();
                try {
                    LeaveRequestDaoImpl.this.__updateAdapter.handle(entity);
                    LeaveRequestDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LeaveRequestDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
