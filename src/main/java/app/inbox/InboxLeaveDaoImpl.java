/*
 * Maps LeavesEntity objects to and from rows of the my_inbox_leaves table through Room. The
 * constructor builds three write statements once, and every call shares them: an insert-or-replace
 * adapter for lists, an update adapter that finds rows by id, and a delete-all statement. Each
 * write runs in an explicit transaction on Room's coroutine path and returns Unit. Reads go the
 * other way in queryPending, which binds a status list of any length plus a login employee id and
 * turns each cursor row back into an entity. The transactions list travels both ways as Gson JSON
 * in one text column.
 */
package app.inbox;

import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.room.util.DBUtil;

import androidx.room.EntityInsertionAdapter;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.StringUtil;
import app.inbox2.LeavesEntity;
import com.google.gson.Gson;
import com.velnetia.kca.database.Converters;
import com.google.gson.reflect.TypeToken;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InboxLeaveDaoImpl implements LocationStore {
    public final Converters converters = new Converters();

    // Every adapter and statement below uses this one database, so all reads and writes go through
    // it.
    public final RoomDatabase database;

    // saveAll uses this. Its column list and its bind positions must stay in the same order.
    public final EntityInsertionAdapter insertAdapter;

    // save uses this to rewrite one existing row, found by its id.
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    // clearAll uses this. Each call acquires and releases it, so its compiled form can be reused.
    public final DeleteAllLeavesStatement deleteAllStatement;

    // Builds all three statements up front. Each one compiles its SQL from createQuery only when
    // first acquired, so the constructor itself runs no SQL.
    public InboxLeaveDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Anonymous subclass: createQuery supplies the SQL and bind fills in one entity's values.
        // Room calls both methods; this class never does.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // OR REPLACE means that a row breaking a uniqueness or key constraint is deleted
                // and this one is inserted in its place. Saving a fetched list again therefore
                // overwrites the old rows instead of failing.
                return "INSERT OR REPLACE INTO `my_inbox_leaves` (`login_emp_id`,`login_emp_code`,`id`,`empId`,`account_id`,`leave_type`,`remarks`,`start_leave_unit`,`end_leave_unit`,`status`,`start_date`,`end_date`,`created_on`,`updated_on`,`days_count`,`image_url`,`first_name`,`last_name`,`days_before`,`pending_leave_request_count_supervisior`,`emp_display_id`,`admin_remarks`,`leave_document_url`,`relationLevelWithLoginUser`,`transactions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object object) {
                // Positions 1 to 25 follow the column order in the INSERT text exactly; a shift in
                // either place would write values into the wrong columns. Nullable fields bind SQL
                // NULL when null, and primitive fields bind directly.
                final LeavesEntity entity = (LeavesEntity) object;
                statement.bindLong(1, entity.loginEmpId);
                if (entity.loginEmpCode == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.loginEmpCode);
                }
                statement.bindLong(3, entity.leaveId);
                statement.bindLong(4, entity.empId);
                statement.bindLong(5, entity.accountId);
                if (entity.leaveType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.leaveType);
                }
                if (entity.remarks == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.remarks);
                }
                if (entity.startLeaveUnit == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.startLeaveUnit);
                }
                if (entity.endLeaveUnit == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.endLeaveUnit);
                }
                if (entity.status == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.status);
                }
                if (entity.startDate == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.startDate);
                }
                if (entity.endDate == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.endDate);
                }
                if (entity.createdOn == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.createdOn);
                }
                if (entity.updatedOn == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.updatedOn);
                }
                // daysCount is widened to double for binding, and queryPending reads it back with
                // getFloat, so a value such as 1.5 round-trips unchanged.
                if (entity.daysCount == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindDouble(15, entity.daysCount);
                }
                if (entity.imageUrl == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.imageUrl);
                }
                if (entity.firstName == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.firstName);
                }
                if (entity.lastName == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.lastName);
                }
                // daysBefore and the pending count are always bound, with no null branch, so a row
                // written here never holds NULL in those columns.
                statement.bindLong(19, entity.daysBefore);
                statement.bindLong(20, entity.pendingLeaveRequestCountSupervisior);
                if (entity.empDisplayId == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.empDisplayId);
                }
                if (entity.adminRemarks == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.adminRemarks);
                }
                if (entity.leaveDocumentUrl == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.leaveDocumentUrl);
                }
                // The field is checked for null before binding as a long, so a missing value stays
                // NULL instead of becoming 0.
                if (entity.relationLevelWithLoginUser == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, entity.relationLevelWithLoginUser);
                }
                // Transactions are stored as a JSON array
                final String _tmp;
                // A null list stores NULL, while an empty list stores the text [] and reads back
                // as an empty list, so the two stay distinct. For example, a list of 12 and 34 is
                // stored as [12,34].
                if (entity.transactions != null) {
                    _tmp = new Gson().toJson(entity.transactions);
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, _tmp);
                }
            }
        };
        new AtomicBoolean(false);
        // Binds the same 25 values as the insert adapter, plus a 26th for the WHERE clause. OR
        // ABORT makes a constraint violation fail this statement and throw. An id with no stored
        // row updates nothing and raises no error.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                return "UPDATE OR ABORT `my_inbox_leaves` SET `login_emp_id` = ?,`login_emp_code` = ?,`id` = ?,`empId` = ?,`account_id` = ?,`leave_type` = ?,`remarks` = ?,`start_leave_unit` = ?,`end_leave_unit` = ?,`status` = ?,`start_date` = ?,`end_date` = ?,`created_on` = ?,`updated_on` = ?,`days_count` = ?,`image_url` = ?,`first_name` = ?,`last_name` = ?,`days_before` = ?,`pending_leave_request_count_supervisior` = ?,`emp_display_id` = ?,`admin_remarks` = ?,`leave_document_url` = ?,`relationLevelWithLoginUser` = ?,`transactions` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object object) {
                final LeavesEntity entity = (LeavesEntity) object;
                statement.bindLong(1, entity.loginEmpId);
                if (entity.loginEmpCode == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.loginEmpCode);
                }
                statement.bindLong(3, entity.leaveId);
                statement.bindLong(4, entity.empId);
                statement.bindLong(5, entity.accountId);
                if (entity.leaveType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.leaveType);
                }
                if (entity.remarks == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.remarks);
                }
                if (entity.startLeaveUnit == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.startLeaveUnit);
                }
                if (entity.endLeaveUnit == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.endLeaveUnit);
                }
                if (entity.status == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.status);
                }
                if (entity.startDate == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.startDate);
                }
                if (entity.endDate == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.endDate);
                }
                if (entity.createdOn == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.createdOn);
                }
                if (entity.updatedOn == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.updatedOn);
                }
                if (entity.daysCount == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindDouble(15, entity.daysCount);
                }
                if (entity.imageUrl == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.imageUrl);
                }
                if (entity.firstName == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.firstName);
                }
                if (entity.lastName == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.lastName);
                }
                statement.bindLong(19, entity.daysBefore);
                statement.bindLong(20, entity.pendingLeaveRequestCountSupervisior);
                if (entity.empDisplayId == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.empDisplayId);
                }
                if (entity.adminRemarks == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.adminRemarks);
                }
                if (entity.leaveDocumentUrl == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.leaveDocumentUrl);
                }
                if (entity.relationLevelWithLoginUser == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, entity.relationLevelWithLoginUser);
                }
                // Transactions are stored as a JSON array
                final String _tmp;
                if (entity.transactions != null) {
                    _tmp = new Gson().toJson(entity.transactions);
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, _tmp);
                }
                // The WHERE id takes the same leaveId as position 3, so the row is found and
                // rewritten with its own id. An entity whose id is not yet stored changes nothing.
                statement.bindLong(26, entity.leaveId);
            }
        };
        new AtomicBoolean(false);
        // Last of the three statements. Unlike the adapters it binds nothing, because its delete
        // has no placeholders.
        this.deleteAllStatement = new DeleteAllLeavesStatement(database);
    }

    // A blocking read on the caller's thread. It returns every row whose status is one of the
    // given strings and whose login_emp_id equals empId, in the order SQLite yields them. When
    // nothing matches, the result is an empty list, never null.
    @Override
    public final List<LeavesEntity> queryPending(final List<String> status, final int empId) {
        final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM my_inbox_leaves where status IN (");
        final int _inputSize = status.size();
        // Adds one comma-separated ? per status. For status ["PENDING", "APPROVED"] the SQL
        // becomes ... status IN (?,?) and login_emp_id = ?.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and login_emp_id = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // The empId placeholder comes last, so its index equals the total count. Two statuses give
        // 3 arguments with empId at index 3; an empty status list gives 1 argument with empId at
        // index 1.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite placeholders start at 1, so the first status binds at index 1.
        int _argIndex = 1;
        for (String _item : status) {
            // A null entry is bound as NULL. Under SQL rules NULL never equals anything in an IN
            // list, so that entry matches no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        _statement.bindLong(_argCount, empId);
        // Room throws here if the caller is inside a suspending transaction, because this query
        // blocks the thread.
        this.database.assertNotSuspendingTransaction();
        // The cursor is not copied into memory first, so it has to stay open while rows are read
        // and is closed in the finally block below.
        final Cursor cursor = DBUtil.query(database, _statement, false);
        try {
            // Column positions are looked up once, before the loop. A renamed or dropped column
            // throws IllegalArgumentException here rather than silently reading the wrong field.
            final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(cursor, "login_emp_id");
            final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(cursor, "login_emp_code");
            final int _cursorIndexOfLeaveId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfEmpId = CursorUtil.getColumnIndexOrThrow(cursor, "empId");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(cursor, "account_id");
            final int _cursorIndexOfLeaveType = CursorUtil.getColumnIndexOrThrow(cursor, "leave_type");
            final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(cursor, "remarks");
            final int _cursorIndexOfStartLeaveUnit = CursorUtil.getColumnIndexOrThrow(cursor, "start_leave_unit");
            final int _cursorIndexOfEndLeaveUnit = CursorUtil.getColumnIndexOrThrow(cursor, "end_leave_unit");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "end_date");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "created_on");
            final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "updated_on");
            final int _cursorIndexOfDaysCount = CursorUtil.getColumnIndexOrThrow(cursor, "days_count");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
            final int _cursorIndexOfDaysBefore = CursorUtil.getColumnIndexOrThrow(cursor, "days_before");
            final int _cursorIndexOfPendingLeaveRequestCountSupervisior = CursorUtil.getColumnIndexOrThrow(cursor, "pending_leave_request_count_supervisior");
            final int _cursorIndexOfEmpDisplayId = CursorUtil.getColumnIndexOrThrow(cursor, "emp_display_id");
            final int _cursorIndexOfAdminRemarks = CursorUtil.getColumnIndexOrThrow(cursor, "admin_remarks");
            final int _cursorIndexOfLeaveDocumentUrl = CursorUtil.getColumnIndexOrThrow(cursor, "leave_document_url");
            final int _cursorIndexOfRelationLevelWithLoginUser = CursorUtil.getColumnIndexOrThrow(cursor, "relationLevelWithLoginUser");
            final int _cursorIndexOfTransactions = CursorUtil.getColumnIndexOrThrow(cursor, "transactions");
            // Sized from the row count so the list does not have to grow while it fills.
            final List<LeavesEntity> _result = new ArrayList<LeavesEntity>(cursor.getCount());
            // Each pass builds one entity. For every nullable field, a NULL column becomes null in
            // the entity.
            while (cursor.moveToNext()) {
                final int _tmpLoginEmpId;
                // Columns bound without a null branch on write are read straight into ints here,
                // with no isNull check.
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
                // Read as Float to match the entity; the insert and update binds store it as a
                // double.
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
                    // The TypeToken keeps the List<Long> element type at runtime. Without it, Gson
                    // would parse the JSON numbers as Double.
                    final Type _type = new TypeToken<List<Long>>() {}.getType();
                    _tmpTransactions = new Gson().fromJson(_tmp, _type);
                } else {
                    _tmpTransactions = null;
                }
                // Arguments follow the entity constructor's parameter order, which is the same
                // column order the write statements use.
                _result.add(new LeavesEntity(_tmpLoginEmpId,_tmpLoginEmpCode,_tmpLeaveId,_tmpEmpId,_tmpAccountId,_tmpLeaveType,_tmpRemarks,_tmpStartLeaveUnit,_tmpEndLeaveUnit,_tmpStatus,_tmpStartDate,_tmpEndDate,_tmpCreatedOn,_tmpUpdatedOn,_tmpDaysCount,_tmpImageUrl,_tmpFirstName,_tmpLastName,_tmpDaysBefore,_tmpPendingLeaveRequestCountSupervisior,_tmpEmpDisplayId,_tmpAdminRemarks,_tmpLeaveDocumentUrl,_tmpRelationLevelWithLoginUser,_tmpTransactions));
            }
            // The finally block runs before the caller gets this list, so the cursor is already
            // closed by then.
            return _result;
        } finally {
            // The cursor is closed and the query released even when a column lookup or a JSON
            // parse throws. Release returns the RoomSQLiteQuery to Room's shared pool, so it must
            // not be used afterwards.
            cursor.close();
            _statement.release();
        }
    }

    // Suspend-style entry point: the Object returned is either Unit or the coroutine suspension
    // marker, and the result reaches the caller through $completion.
    @Override
    public final Object clearAll(final Continuation<? super Unit> $completion) {
        // Passing true makes Room run the Callable on its transaction executor, which keeps the
        // write off the caller's thread.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // Acquired before the transaction and released after it ends. The cached statement
                // goes back for reuse even when the delete throws.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // Only reached when the delete succeeds. If it throws, endTransaction runs
                    // without this mark and the delete is rolled back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Commits if the transaction was marked successful and rolls back otherwise;
                    // the statement is released afterwards in either case.
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    // Inserts the whole list in one transaction, so either every entity is written or, if any
    // insert throws, none is. An empty list commits nothing.
    @Override
    public final Object saveAll(final List<LeavesEntity> entities, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // The transaction keeps a failed batch from leaving part of the list behind, and
                // lets SQLite commit once rather than once per row.
                database.beginTransaction();
                try {
                    // Each entity is bound and executed in turn on the same compiled insert
                    // statement.
                    insertAdapter.insert(entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    // Updates the single stored row whose id matches entity.leaveId and replaces all 25 of its
    // columns. It never inserts, so a new entity has to go through saveAll first.
    @Override
    public final Object save(final LeavesEntity entity, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // Wrapping one statement in a transaction gives it the same commit and rollback
                // path as the other writes.
                database.beginTransaction();
                try {
                    // handle binds the entity with the update adapter and runs it. An OR ABORT
                    // failure throws here and skips the success mark below, so the update is
                    // rolled back.
                    updateAdapter.handle(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
}
