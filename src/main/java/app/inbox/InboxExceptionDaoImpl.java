/*
 * Writes, updates, clears and reads inbox exception rows, each carrying login and employee
 * identity, a date, names and status fields. saveAll inserts through the insert adapter, and save
 * updates an existing row by id through the update adapter. clearAll deletes every row through the
 * shared delete statement. Each write opens its own transaction on the shared database, so a
 * failure commits nothing. queryPending builds its SQL on every call because the number of IN
 * placeholders depends on the list size, then maps each cursor row to a new entity by column name.
 * The names it reads must match those the adapters write.
 */
package app.inbox;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.StringUtil;
import app.inbox2.ExceptionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Store for rows of my_inbox_exception. The three write methods pass their work and the caller's
 * $completion to CoroutinesRoom.execute and return its result. queryPending runs on the calling
 * thread and returns its list directly.
 */
public final class InboxExceptionDaoImpl implements OfflineAttendanceStore {
    /**
     * Every transaction and query below runs on this one database, which also backs all three
     * adapters.
     */
    public final RoomDatabase __db;

    public final InboxExceptionInsertAdapter __insertAdapterOfExceptionEntity;

    /**
     * Used only by save, to overwrite an existing row matched on id.
     */
    public final InboxExceptionUpdateAdapter __updateAdapterOfExceptionEntity;

    /**
     * Its one shared DELETE statement is lent out and returned by clearAll.
     */
    public final InboxExceptionDeleteAdapter __deleteAdapterOfExceptionEntity;

    /**
     * All three adapters are built once and kept for the life of this store.
     */
    public InboxExceptionDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfExceptionEntity = new InboxExceptionInsertAdapter(__db);
        new AtomicBoolean(false);
        this.__updateAdapterOfExceptionEntity = new InboxExceptionUpdateAdapter(__db);
        new AtomicBoolean(false);
        this.__deleteAdapterOfExceptionEntity = new InboxExceptionDeleteAdapter(__db);
    }

    /**
     * An empty list still opens and commits a transaction but writes nothing.
     */
    @Override
    public Object saveAll(final List<ExceptionEntity> items,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                // endTransaction() sits in finally, so it runs whether the write succeeds or throws. setTransactionSuccessful() is
                // reached only when f() returns normally.
                try {
                    // All items go in under one transaction, so if any insert throws, none of the
                    // list is kept; clashing keys are replaced, per the adapter's INSERT OR
                    // REPLACE.
                    __insertAdapterOfExceptionEntity.insert(items);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Updates and never inserts: the row is matched on id, so an entity whose id is null or absent
     * from the table changes nothing and raises no error.
     */
    @Override
    public Object save(final ExceptionEntity item, final Continuation<? super Unit> $completion)
            {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle() runs the UPDATE OR ABORT; a constraint clash throws before
                    // setTransactionSuccessful(), so the endTransaction() below rolls it back.
                    __updateAdapterOfExceptionEntity.handle(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Empties the table for all login users at once; there is no per-user filter.
     */
    @Override
    public Object clearAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is taken before createQuery() and handed back in the finally after endTransaction(), so
                // it is returned even when the delete throws.
                final SupportSQLiteStatement _stmt = __deleteAdapterOfExceptionEntity.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __deleteAdapterOfExceptionEntity.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Returns the rows of the given login employee whose att_status is any of attStatuses, as a
     * new list that is empty when nothing matches.
     */
    @Override
    public List<ExceptionEntity> queryPending(final List<String> attStatuses, final int loginEmpId) {
        // The SQL is assembled per call because the placeholder count follows the list size: three
        // statuses give IN (?,?,?) and login_emp_id = ?.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM my_inbox_exception where att_status IN (");
        final int _inputSize = attStatuses.size();
        // An empty list appends no placeholders, giving IN (), which SQLite accepts and which
        // matches no row.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and login_emp_id = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // One slot per status plus one for loginEmpId: three statuses give 4 arguments.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : attStatuses) {
            // A null status binds SQL NULL, which an IN list never matches, so it adds nothing to
            // the result.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // loginEmpId always takes the last slot, which is index 4 for three statuses, whatever
        // happened in the loop.
        _argIndex = 1 + _inputSize;
        _statement.bindLong(_argIndex, loginEmpId);
        // The query runs synchronously on the calling thread, so Room first checks that this
        // thread is not inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Indexes are looked up by column name once before the loop, so the table's column
            // order does not matter; a missing column throws.
            final int _cursorIndexOfLoginEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_id");
            final int _cursorIndexOfLoginEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_emp_code");
            final int _cursorIndexOfExceptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfExceptionName = CursorUtil.getColumnIndexOrThrow(_cursor, "exception_name");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_key");
            final int _cursorIndexOfAttStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "att_status");
            final int _cursorIndexOfAppliedExceptionRequestCountSupervisior =
                    CursorUtil.getColumnIndexOrThrow(_cursor,
                    "applied_exception_request_count_supervisior");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
            final int _cursorIndexOfEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "empId");
            final int _cursorIndexOfEId = CursorUtil.getColumnIndexOrThrow(_cursor, "eId");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfRelationLevelWithLoginUser =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "relationLevelWithLoginUser");
            // getCount() sizes the list up front to the number of matched rows.
            final List<ExceptionEntity> _result =
                    new ArrayList<ExceptionEntity>(_cursor.getCount());
            // moveToNext() starts before the first row, so the loop sees each matched row once and
            // simply ends on an empty result.
            while (_cursor.moveToNext()) {
                final ExceptionEntity _item_1;
                final int _tmpLoginEmpId;
                // login_emp_id and the supervisor request count are read as plain ints without a
                // null check; every other column is null-checked.
                _tmpLoginEmpId = _cursor.getInt(_cursorIndexOfLoginEmpId);
                final String _tmpLoginEmpCode;
                if (_cursor.isNull(_cursorIndexOfLoginEmpCode)) {
                    _tmpLoginEmpCode = null;
                } else {
                    _tmpLoginEmpCode = _cursor.getString(_cursorIndexOfLoginEmpCode);
                }
                // id, att_status and relationLevelWithLoginUser map to nullable Integer, so a NULL
                // column stays null rather than becoming a number.
                final Integer _tmpExceptionId;
                if (_cursor.isNull(_cursorIndexOfExceptionId)) {
                    _tmpExceptionId = null;
                } else {
                    _tmpExceptionId = _cursor.getInt(_cursorIndexOfExceptionId);
                }
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpExceptionName;
                if (_cursor.isNull(_cursorIndexOfExceptionName)) {
                    _tmpExceptionName = null;
                } else {
                    _tmpExceptionName = _cursor.getString(_cursorIndexOfExceptionName);
                }
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpSortKey;
                if (_cursor.isNull(_cursorIndexOfSortKey)) {
                    _tmpSortKey = null;
                } else {
                    _tmpSortKey = _cursor.getString(_cursorIndexOfSortKey);
                }
                final Integer _tmpAttStatus;
                if (_cursor.isNull(_cursorIndexOfAttStatus)) {
                    _tmpAttStatus = null;
                } else {
                    _tmpAttStatus = _cursor.getInt(_cursorIndexOfAttStatus);
                }
                final int _tmpAppliedExceptionRequestCountSupervisior;
                _tmpAppliedExceptionRequestCountSupervisior = _cursor.getInt(_cursorIndexOfAppliedExceptionRequestCountSupervisior);
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final String _tmpEmpId;
                if (_cursor.isNull(_cursorIndexOfEmpId)) {
                    _tmpEmpId = null;
                } else {
                    _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
                }
                final String _tmpEId;
                if (_cursor.isNull(_cursorIndexOfEId)) {
                    _tmpEId = null;
                } else {
                    _tmpEId = _cursor.getString(_cursorIndexOfEId);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final Integer _tmpRelationLevelWithLoginUser;
                if (_cursor.isNull(_cursorIndexOfRelationLevelWithLoginUser)) {
                    _tmpRelationLevelWithLoginUser = null;
                } else {
                    _tmpRelationLevelWithLoginUser = _cursor.getInt(_cursorIndexOfRelationLevelWithLoginUser);
                }
                // The constructor arguments run in the same sequence as the columns in the
                // adapters' SQL.
                _item_1 = new ExceptionEntity(_tmpLoginEmpId,_tmpLoginEmpCode,_tmpExceptionId,_tmpDate,_tmpType,_tmpExceptionName,_tmpStatus,_tmpSortKey,_tmpAttStatus,_tmpAppliedExceptionRequestCountSupervisior,_tmpFirstName,_tmpLastName,_tmpEmpId,_tmpEId,_tmpImageUrl,_tmpRelationLevelWithLoginUser);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // Both clean-up steps run for empty results and on exceptions, and the cursor is
            // closed before _statement.release().
            _cursor.close();
            _statement.release();
        }
    }
}
