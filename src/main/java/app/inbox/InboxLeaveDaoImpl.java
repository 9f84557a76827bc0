package app.inbox;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.g_2;
import androidx.room.s_2;

import app.face.FaceDetectorRegistry;
import app.inbox2.LeavesEntity;
import com.google.gson.Gson;
import converter.LongListConverter;
import typetoken.LongListTypeToken;
import x1.b_2;
import a2.e_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stores LeavesEntity rows in the my_inbox_leaves table and reads them back. Both writes bind all
 * 25 columns in the order their SQL lists them. A new entity field needs its column added to both
 * statements, both binders and the read loop, at the same position in each.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InboxLeaveDaoImpl implements LocationStore {
    public final LongListConverter converters = new LongListConverter();

    public final RoomDatabase database;

    public final androidx.room.h_2 insertAdapter;

    public final g_2 updateAdapter;

    public final DeleteAllLeavesStatement deleteAllStatement;

    public InboxLeaveDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Used by saveAll. With INSERT OR REPLACE, a row that clashes on a unique key is deleted
        // and the new one written in its place. Saving a list that is already stored therefore
        // overwrites those rows instead of failing.
        this.insertAdapter = new androidx.room.h_2(database) {
            @Override
            public final String c() {
                // Placeholder positions 1 to 25 follow this column list, and the binder below must
                // use the same numbering.
                return "INSERT OR REPLACE INTO `my_inbox_leaves` (`login_emp_id`,`login_emp_code`,`id`,`empId`,`account_id`,`leave_type`,`remarks`,`start_leave_unit`,`end_leave_unit`,`status`,`start_date`,`end_date`,`created_on`,`updated_on`,`days_count`,`image_url`,`first_name`,`last_name`,`days_before`,`pending_leave_request_count_supervisior`,`emp_display_id`,`admin_remarks`,`leave_document_url`,`relationLevelWithLoginUser`,`transactions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void e(final e_2 statement, final Object object) {
                final LeavesEntity entity = (LeavesEntity) object;
                // Positions 1, 3, 4, 5, 19 and 20 come from int fields and are bound with no null
                // check. Every other field is checked first and takes a separate call when it is
                // null.
                statement.m0(1, entity.loginEmpId);
                if (entity.loginEmpCode == null) {
                    statement.H(2);
                } else {
                    statement.x(2, entity.loginEmpCode);
                }
                statement.m0(3, entity.leaveId);
                statement.m0(4, entity.empId);
                statement.m0(5, entity.accountId);
                if (entity.leaveType == null) {
                    statement.H(6);
                } else {
                    statement.x(6, entity.leaveType);
                }
                if (entity.remarks == null) {
                    statement.H(7);
                } else {
                    statement.x(7, entity.remarks);
                }
                if (entity.startLeaveUnit == null) {
                    statement.H(8);
                } else {
                    statement.x(8, entity.startLeaveUnit);
                }
                if (entity.endLeaveUnit == null) {
                    statement.H(9);
                } else {
                    statement.x(9, entity.endLeaveUnit);
                }
                if (entity.status == null) {
                    statement.H(10);
                } else {
                    statement.x(10, entity.status);
                }
                if (entity.startDate == null) {
                    statement.H(11);
                } else {
                    statement.x(11, entity.startDate);
                }
                if (entity.endDate == null) {
                    statement.H(12);
                } else {
                    statement.x(12, entity.endDate);
                }
                if (entity.createdOn == null) {
                    statement.H(13);
                } else {
                    statement.x(13, entity.createdOn);
                }
                if (entity.updatedOn == null) {
                    statement.H(14);
                } else {
                    statement.x(14, entity.updatedOn);
                }
                if (entity.daysCount == null) {
                    statement.H(15);
                } else {
                    statement.J(15, entity.daysCount);
                }
                if (entity.imageUrl == null) {
                    statement.H(16);
                } else {
                    statement.x(16, entity.imageUrl);
                }
                if (entity.firstName == null) {
                    statement.H(17);
                } else {
                    statement.x(17, entity.firstName);
                }
                if (entity.lastName == null) {
                    statement.H(18);
                } else {
                    statement.x(18, entity.lastName);
                }
                statement.m0(19, entity.daysBefore);
                statement.m0(20, entity.pendingLeaveRequestCountSupervisior);
                if (entity.empDisplayId == null) {
                    statement.H(21);
                } else {
                    statement.x(21, entity.empDisplayId);
                }
                if (entity.adminRemarks == null) {
                    statement.H(22);
                } else {
                    statement.x(22, entity.adminRemarks);
                }
                if (entity.leaveDocumentUrl == null) {
                    statement.H(23);
                } else {
                    statement.x(23, entity.leaveDocumentUrl);
                }
                if (entity.relationLevelWithLoginUser == null) {
                    statement.H(24);
                } else {
                    // relationLevelWithLoginUser may be null, so unlike the int positions it is
                    // checked before binding.
                    statement.m0(24, entity.relationLevelWithLoginUser);
                }
                // Transactions are stored as a JSON array
                final String _tmp;
                // A null list and an empty list stay distinct. Null skips Gson and takes the null
                // branch, while an empty list serializes to "[]" and reads back as an empty list,
                // not null.
                if (entity.transactions != null) {
                    _tmp = new Gson().toJson(entity.transactions);
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    statement.H(25);
                } else {
                    statement.x(25, _tmp);
                }
            }
        };
        new AtomicBoolean(false);
        // Used by save. UPDATE OR ABORT only touches the row whose id matches, so this path never
        // creates a row for an entity that is not already stored. A constraint violation aborts
        // the statement and undoes its changes.
        this.updateAdapter = new g_2(database) {
            @Override
            public final String c() {
                // 25 SET placeholders plus the WHERE id placeholder give 26 positions, and
                // position 26 is the key.
                return "UPDATE OR ABORT `my_inbox_leaves` SET `login_emp_id` = ?,`login_emp_code` = ?,`id` = ?,`empId` = ?,`account_id` = ?,`leave_type` = ?,`remarks` = ?,`start_leave_unit` = ?,`end_leave_unit` = ?,`status` = ?,`start_date` = ?,`end_date` = ?,`created_on` = ?,`updated_on` = ?,`days_count` = ?,`image_url` = ?,`first_name` = ?,`last_name` = ?,`days_before` = ?,`pending_leave_request_count_supervisior` = ?,`emp_display_id` = ?,`admin_remarks` = ?,`leave_document_url` = ?,`relationLevelWithLoginUser` = ?,`transactions` = ? WHERE `id` = ?";
            }

            @Override
            public final void e(final e_2 statement, final Object object) {
                final LeavesEntity entity = (LeavesEntity) object;
                statement.m0(1, entity.loginEmpId);
                if (entity.loginEmpCode == null) {
                    statement.H(2);
                } else {
                    statement.x(2, entity.loginEmpCode);
                }
                // Position 3 also writes id. Because the same leaveId is bound at 26, the key is
                // rewritten to its current value.
                statement.m0(3, entity.leaveId);
                statement.m0(4, entity.empId);
                statement.m0(5, entity.accountId);
                if (entity.leaveType == null) {
                    statement.H(6);
                } else {
                    statement.x(6, entity.leaveType);
                }
                if (entity.remarks == null) {
                    statement.H(7);
                } else {
                    statement.x(7, entity.remarks);
                }
                if (entity.startLeaveUnit == null) {
                    statement.H(8);
                } else {
                    statement.x(8, entity.startLeaveUnit);
                }
                if (entity.endLeaveUnit == null) {
                    statement.H(9);
                } else {
                    statement.x(9, entity.endLeaveUnit);
                }
                if (entity.status == null) {
                    statement.H(10);
                } else {
                    statement.x(10, entity.status);
                }
                if (entity.startDate == null) {
                    statement.H(11);
                } else {
                    statement.x(11, entity.startDate);
                }
                if (entity.endDate == null) {
                    statement.H(12);
                } else {
                    statement.x(12, entity.endDate);
                }
                if (entity.createdOn == null) {
                    statement.H(13);
                } else {
                    statement.x(13, entity.createdOn);
                }
                if (entity.updatedOn == null) {
                    statement.H(14);
                } else {
                    statement.x(14, entity.updatedOn);
                }
                if (entity.daysCount == null) {
                    statement.H(15);
                } else {
                    statement.J(15, entity.daysCount);
                }
                if (entity.imageUrl == null) {
                    statement.H(16);
                } else {
                    statement.x(16, entity.imageUrl);
                }
                if (entity.firstName == null) {
                    statement.H(17);
                } else {
                    statement.x(17, entity.firstName);
                }
                if (entity.lastName == null) {
                    statement.H(18);
                } else {
                    statement.x(18, entity.lastName);
                }
                statement.m0(19, entity.daysBefore);
                statement.m0(20, entity.pendingLeaveRequestCountSupervisior);
                if (entity.empDisplayId == null) {
                    statement.H(21);
                } else {
                    statement.x(21, entity.empDisplayId);
                }
                if (entity.adminRemarks == null) {
                    statement.H(22);
                } else {
                    statement.x(22, entity.adminRemarks);
                }
                if (entity.leaveDocumentUrl == null) {
                    statement.H(23);
                } else {
                    statement.x(23, entity.leaveDocumentUrl);
                }
                if (entity.relationLevelWithLoginUser == null) {
                    statement.H(24);
                } else {
                    statement.m0(24, entity.relationLevelWithLoginUser);
                }
                // Transactions are stored as a JSON array
                final String _tmp;
                if (entity.transactions != null) {
                    _tmp = new Gson().toJson(entity.transactions);
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    statement.H(25);
                } else {
                    statement.x(25, _tmp);
                }
                // Must stay the last position and must match the leaveId bound at 3. A different
                // value here would overwrite some other row with this entity's data.
                statement.m0(26, entity.leaveId);
            }
        };
        new AtomicBoolean(false);
        this.deleteAllStatement = new DeleteAllLeavesStatement(database);
    }

    // Returns rows whose status is any of the given values and whose login_emp_id equals empId.
    // When nothing matches, the result is an empty list, not null.
    @Override
    public final List<LeavesEntity> queryPending(final List<String> status, final int empId) {
        final StringBuilder _stringBuilder = android.support.v4.media.c_2.c("SELECT * FROM my_inbox_leaves where status IN (");
        final int _inputSize = status.size();
        // One placeholder per status, which _argCount relies on, so empId always lands at the last
        // index. With two statuses, positions 1 and 2 take the statuses and empId is bound at 3.
        FaceDetectorRegistry.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and login_emp_id = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 1 + _inputSize;
        final s_2 _statement = s_2.i(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : status) {
            if (_item == null) {
                _statement.H(_argIndex);
            } else {
                _statement.x(_argIndex, _item);
            }
            // The counter advances for every entry, null or not. Skipping it would shift later
            // statuses and leave a placeholder unbound.
            _argIndex++;
        }
        _statement.m0(_argCount, empId);
        this.database.b();
        final Cursor cursor = x1.c_2.b(database, _statement, false);
        try {
            // SELECT * returns columns in table order, so positions are taken by name once, before
            // the loop, and reused for every row.
            final int _cursorIndexOfLoginEmpId = b_2.b(cursor, "login_emp_id");
            final int _cursorIndexOfLoginEmpCode = b_2.b(cursor, "login_emp_code");
            final int _cursorIndexOfLeaveId = b_2.b(cursor, "id");
            final int _cursorIndexOfEmpId = b_2.b(cursor, "empId");
            final int _cursorIndexOfAccountId = b_2.b(cursor, "account_id");
            final int _cursorIndexOfLeaveType = b_2.b(cursor, "leave_type");
            final int _cursorIndexOfRemarks = b_2.b(cursor, "remarks");
            final int _cursorIndexOfStartLeaveUnit = b_2.b(cursor, "start_leave_unit");
            final int _cursorIndexOfEndLeaveUnit = b_2.b(cursor, "end_leave_unit");
            final int _cursorIndexOfStatus = b_2.b(cursor, "status");
            final int _cursorIndexOfStartDate = b_2.b(cursor, "start_date");
            final int _cursorIndexOfEndDate = b_2.b(cursor, "end_date");
            final int _cursorIndexOfCreatedOn = b_2.b(cursor, "created_on");
            final int _cursorIndexOfUpdatedOn = b_2.b(cursor, "updated_on");
            final int _cursorIndexOfDaysCount = b_2.b(cursor, "days_count");
            final int _cursorIndexOfImageUrl = b_2.b(cursor, "image_url");
            final int _cursorIndexOfFirstName = b_2.b(cursor, "first_name");
            final int _cursorIndexOfLastName = b_2.b(cursor, "last_name");
            final int _cursorIndexOfDaysBefore = b_2.b(cursor, "days_before");
            final int _cursorIndexOfPendingLeaveRequestCountSupervisior = b_2.b(cursor, "pending_leave_request_count_supervisior");
            final int _cursorIndexOfEmpDisplayId = b_2.b(cursor, "emp_display_id");
            final int _cursorIndexOfAdminRemarks = b_2.b(cursor, "admin_remarks");
            final int _cursorIndexOfLeaveDocumentUrl = b_2.b(cursor, "leave_document_url");
            final int _cursorIndexOfRelationLevelWithLoginUser = b_2.b(cursor, "relationLevelWithLoginUser");
            final int _cursorIndexOfTransactions = b_2.b(cursor, "transactions");
            // Sized to the row count so the list does not regrow while filling.
            final List<LeavesEntity> _result = new ArrayList<LeavesEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The int columns are read without a null check and are treated as always present.
                final int _tmpLoginEmpId;
                _tmpLoginEmpId = cursor.getInt(_cursorIndexOfLoginEmpId);
                final String _tmpLoginEmpCode;
                if (cursor.isNull(_cursorIndexOfLoginEmpCode)) {
                    _tmpLoginEmpCode = null;
                } else {
                    _tmpLoginEmpCode = cursor.getString(_cursorIndexOfLoginEmpCode);
                }
                final int _tmpLeaveId;
                _tmpLeaveId = cursor.getInt(_cursorIndexOfLeaveId);
                final int _tmpEmpId;
                _tmpEmpId = cursor.getInt(_cursorIndexOfEmpId);
                final int _tmpAccountId;
                _tmpAccountId = cursor.getInt(_cursorIndexOfAccountId);
                final String _tmpLeaveType;
                if (cursor.isNull(_cursorIndexOfLeaveType)) {
                    _tmpLeaveType = null;
                } else {
                    _tmpLeaveType = cursor.getString(_cursorIndexOfLeaveType);
                }
                final String _tmpRemarks;
                if (cursor.isNull(_cursorIndexOfRemarks)) {
                    _tmpRemarks = null;
                } else {
                    _tmpRemarks = cursor.getString(_cursorIndexOfRemarks);
                }
                final String _tmpStartLeaveUnit;
                if (cursor.isNull(_cursorIndexOfStartLeaveUnit)) {
                    _tmpStartLeaveUnit = null;
                } else {
                    _tmpStartLeaveUnit = cursor.getString(_cursorIndexOfStartLeaveUnit);
                }
                final String _tmpEndLeaveUnit;
                if (cursor.isNull(_cursorIndexOfEndLeaveUnit)) {
                    _tmpEndLeaveUnit = null;
                } else {
                    _tmpEndLeaveUnit = cursor.getString(_cursorIndexOfEndLeaveUnit);
                }
                final String _tmpStatus;
                if (cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpStartDate;
                if (cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = cursor.getString(_cursorIndexOfStartDate);
                }
                final String _tmpEndDate;
                if (cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmpEndDate = null;
                } else {
                    _tmpEndDate = cursor.getString(_cursorIndexOfEndDate);
                }
                final String _tmpCreatedOn;
                if (cursor.isNull(_cursorIndexOfCreatedOn)) {
                    _tmpCreatedOn = null;
                } else {
                    _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
                }
                final String _tmpUpdatedOn;
                if (cursor.isNull(_cursorIndexOfUpdatedOn)) {
                    _tmpUpdatedOn = null;
                } else {
                    _tmpUpdatedOn = cursor.getString(_cursorIndexOfUpdatedOn);
                }
                // days_count is boxed so that a NULL column stays null instead of turning into a
                // number.
                final Float _tmpDaysCount;
                if (cursor.isNull(_cursorIndexOfDaysCount)) {
                    _tmpDaysCount = null;
                } else {
                    _tmpDaysCount = cursor.getFloat(_cursorIndexOfDaysCount);
                }
                final String _tmpImageUrl;
                if (cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpFirstName;
                if (cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = cursor.getString(_cursorIndexOfLastName);
                }
                final int _tmpDaysBefore;
                _tmpDaysBefore = cursor.getInt(_cursorIndexOfDaysBefore);
                final int _tmpPendingLeaveRequestCountSupervisior;
                _tmpPendingLeaveRequestCountSupervisior = cursor.getInt(_cursorIndexOfPendingLeaveRequestCountSupervisior);
                final String _tmpEmpDisplayId;
                if (cursor.isNull(_cursorIndexOfEmpDisplayId)) {
                    _tmpEmpDisplayId = null;
                } else {
                    _tmpEmpDisplayId = cursor.getString(_cursorIndexOfEmpDisplayId);
                }
                final String _tmpAdminRemarks;
                if (cursor.isNull(_cursorIndexOfAdminRemarks)) {
                    _tmpAdminRemarks = null;
                } else {
                    _tmpAdminRemarks = cursor.getString(_cursorIndexOfAdminRemarks);
                }
                final String _tmpLeaveDocumentUrl;
                if (cursor.isNull(_cursorIndexOfLeaveDocumentUrl)) {
                    _tmpLeaveDocumentUrl = null;
                } else {
                    _tmpLeaveDocumentUrl = cursor.getString(_cursorIndexOfLeaveDocumentUrl);
                }
                final Integer _tmpRelationLevelWithLoginUser;
                if (cursor.isNull(_cursorIndexOfRelationLevelWithLoginUser)) {
                    _tmpRelationLevelWithLoginUser = null;
                } else {
                    _tmpRelationLevelWithLoginUser = cursor.getInt(_cursorIndexOfRelationLevelWithLoginUser);
                }
                final List<Long> _tmpTransactions;
                final String _tmp;
                if (cursor.isNull(_cursorIndexOfTransactions)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getString(_cursorIndexOfTransactions);
                }
                // Transactions are stored as a JSON array
                if (_tmp != null) {
                    // The type token carries the List<Long> element type that erasure removes at
                    // runtime. Without it, Gson would not build Long elements.
                    final Type _type = new LongListTypeToken().getType();
                    // Malformed JSON in the column makes Gson throw. The finally block below still
                    // runs, so the cursor is closed.
                    _tmpTransactions = new Gson().fromJson(_tmp, _type);
                } else {
                    _tmpTransactions = null;
                }
                _result.add(new LeavesEntity(_tmpLoginEmpId,_tmpLoginEmpCode,_tmpLeaveId,_tmpEmpId,_tmpAccountId,_tmpLeaveType,_tmpRemarks,_tmpStartLeaveUnit,_tmpEndLeaveUnit,_tmpStatus,_tmpStartDate,_tmpEndDate,_tmpCreatedOn,_tmpUpdatedOn,_tmpDaysCount,_tmpImageUrl,_tmpFirstName,_tmpLastName,_tmpDaysBefore,_tmpPendingLeaveRequestCountSupervisior,_tmpEmpDisplayId,_tmpAdminRemarks,_tmpLeaveDocumentUrl,_tmpRelationLevelWithLoginUser,_tmpTransactions));
            }
            return _result;
        } finally {
            // Runs on a normal return and on any exception while mapping rows, so the cursor is
            // never left open.
            cursor.close();
            _statement.o();
        }
    }

    @Override
    public final Object clearAll(final hg.c_2<? super eg.d_2> $completion) {
        return androidx.room.d_2.b(database, new Callable<eg.d_2>() {
            @Override
            public final eg.d_2 call() throws Exception {
                final e_2 _stmt = deleteAllStatement.a();
                database.c();
                try {
                    _stmt.C();
                    database.q();
                    return eg.d_2.a;
                } finally {
                    database.g();
                    // The statement taken from deleteAllStatement is passed back to it here, on
                    // success and on failure alike.
                    deleteAllStatement.d(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public final Object saveAll(final List<LeavesEntity> entities, final hg.c_2<? super eg.d_2> $completion) {
        return androidx.room.d_2.b(database, new Callable<eg.d_2>() {
            @Override
            public final eg.d_2 call() throws Exception {
                database.c();
                try {
                    insertAdapter.f(entities);
                    database.q();
                    return eg.d_2.a;
                } finally {
                    database.g();
                }
            }
        }, $completion);
    }

    @Override
    public final Object save(final LeavesEntity entity, final hg.c_2<? super eg.d_2> $completion) {
        return androidx.room.d_2.b(database, new Callable<eg.d_2>() {
            @Override
            public final eg.d_2 call() throws Exception {
                database.c();
                try {
                    updateAdapter.f(entity);
                    database.q();
                    return eg.d_2.a;
                } finally {
                    database.g();
                }
            }
        }, $completion);
    }
}
