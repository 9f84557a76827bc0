/*
 * Implements RemoteStore over the my_journey_plan table, where lookups match on start date, end
 * date, employee id and a self-fetch flag. find reads the matching row once on the calling thread.
 * create returns a Flow that reruns the same query after the table changes. createSuspend deletes
 * the rows matching those four values. insert and clearAll write through adapter statements built
 * once in the constructor and bound to the same RoomDatabase. A null date binds NULL and so
 * matches no row.
 */
package app.store;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import app.journey.AlvaRioEntity;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Room access to my_journey_plan. Writes call database.beginTransaction(), run the statement, call setTransactionSuccessful() only on
 * success, and call endTransaction() in finally. The self-fetch flag is stored as 1 or 0.
 */
public final class MyAlvaRioDaoImpl implements RemoteStore {
    /**
     * Used by both reads and passed to every adapter, so all statements act on one database.
     */
    public final RoomDatabase database;
    public final MyAlvaRioDeleteAllAdapter deleteAllAdapter;
    /**
     * Holds the four-parameter DELETE that createSuspend runs.
     */
    public final MyAlvaRioDeleteByDatesAdapter deleteByDatesAdapter;
    /**
     * Compiles and binds the seven-column INSERT OR REPLACE used by insert().
     */
    public final MyAlvaRioInsertAdapter insertAdapter;

    public MyAlvaRioDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new MyAlvaRioInsertAdapter(roomDatabase);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteByDatesAdapter = new MyAlvaRioDeleteByDatesAdapter(roomDatabase);
        this.deleteAllAdapter = new MyAlvaRioDeleteAllAdapter(roomDatabase);
    }

    @Override // app.store.RemoteStore
    public AlvaRioEntity find(String startDate, String endDate, long empId, boolean isDataFetchingForSelf) {
        AlvaRioEntity alvaRioEntity;
        // Acquires a pooled query with 4 bind slots. It is released in finally, after the cursor
        // is closed.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM my_journey_plan where start_date = ? and end_date = ? and emp_id = ? and is_data_fetching_for_self = ?", 4);
        if (startDate == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, startDate);
        }
        if (endDate == null) {
            sqlQuery.bindNull(2);
        } else {
            sqlQuery.bindString(2, endDate);
        }
        sqlQuery.bindLong(3, empId);
        // The flag is stored as an integer: true binds 1 and false binds 0, the same encoding
        // MyAlvaRioInsertAdapter writes. A row saved with true is therefore never found by a
        // search with false.
        sqlQuery.bindLong(4, isDataFetchingForSelf ? 1L : 0L);
        // Room throws here if this blocking read is called from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, sqlQuery, false);
        try {
            int loginEmpIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "login_emp_id");
            int loginEmpCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "login_emp_code");
            int startDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
            int endDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_date");
            int empIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "emp_id");
            int apiResponseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "api_response");
            int selfFetchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_data_fetching_for_self");
            alvaRioEntity = null;
            // Only the first matching row is mapped. If no row matches, the method returns null.
            if (cursor.moveToFirst()) {
                // Any nonzero value in is_data_fetching_for_self reads back as true. emp_id is
                // read with getLong to match the long parameter.
                alvaRioEntity = new AlvaRioEntity(cursor.getInt(loginEmpIdIndex), cursor.isNull(loginEmpCodeIndex) ? null : cursor.getString(loginEmpCodeIndex), cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex), cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex), cursor.getLong(empIdIndex), cursor.isNull(apiResponseIndex) ? null : cursor.getString(apiResponseIndex), cursor.getInt(selfFetchIndex) != 0);
            }
            return alvaRioEntity;
        } finally {
            cursor.close();
            sqlQuery.release();
        }
    }

    @Override // app.store.RemoteStore
    public Flow<AlvaRioEntity> create(String startDate, String endDate, long empId, boolean isDataFetchingForSelf) {
        // This query is acquired once for the whole life of the Flow and is not released after
        // each run. It goes back to the pool only in the callable's finalize().
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM my_journey_plan where start_date = ? and end_date = ? and emp_id = ? and is_data_fetching_for_self = ?", 4);
        if (startDate == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, startDate);
        }
        if (endDate == null) {
            sqlQuery.bindNull(2);
        } else {
            sqlQuery.bindString(2, endDate);
        }
        sqlQuery.bindLong(3, empId);
        sqlQuery.bindLong(4, isDataFetchingForSelf ? 1L : 0L);
        // false means the reads run outside a transaction. Naming my_journey_plan makes Room rerun
        // the callable after writes to that table, including those made by insert, createSuspend
        // and clearAll here.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"my_journey_plan"}, new Callable<AlvaRioEntity>() {
            @Override // java.util.concurrent.Callable
            public AlvaRioEntity call() throws Exception {
                Cursor cursor = DBUtil.query(MyAlvaRioDaoImpl.this.database, sqlQuery, false);
                try {
                    int loginEmpIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "login_emp_id");
                    int loginEmpCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "login_emp_code");
                    int startDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
                    int endDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_date");
                    int empIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "emp_id");
                    int apiResponseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "api_response");
                    int selfFetchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_data_fetching_for_self");
                    AlvaRioEntity alvaRioEntity = null;
                    // When no row matches, the run yields null, so collectors receive null rather
                    // than nothing.
                    if (cursor.moveToFirst()) {
                        alvaRioEntity = new AlvaRioEntity(cursor.getInt(loginEmpIdIndex), cursor.isNull(loginEmpCodeIndex) ? null : cursor.getString(loginEmpCodeIndex), cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex), cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex), cursor.getLong(empIdIndex), cursor.isNull(apiResponseIndex) ? null : cursor.getString(apiResponseIndex), cursor.getInt(selfFetchIndex) != 0);
                    }
                    return alvaRioEntity;
                } finally {
                    // Only the cursor is closed per run, because the same query object must stay
                    // usable for the next rerun.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                sqlQuery.release();
            }
        });
    }

    /**
     * Deletes every my_journey_plan row whose start_date, end_date, emp_id and self flag all equal
     * the arguments, as a suspend call inside a transaction.
     */
    @Override // app.store.RemoteStore
    public Object createSuspend(final String startDate, final String endDate, final long empId, final boolean isDataFetchingForSelf, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The statement is taken before the transaction starts and returned through release() in
                // finally, after endTransaction().
                SupportSQLiteStatement statement = MyAlvaRioDaoImpl.this.deleteByDatesAdapter.acquire();
                String startDateArg = startDate;
                if (startDateArg == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, startDateArg);
                }
                String endDateArg = endDate;
                if (endDateArg == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, endDateArg);
                }
                statement.bindLong(3, empId);
                // For example, empId 42 with isDataFetchingForSelf false binds 42 and 0, so only
                // rows stored with flag 0 for that employee and those two dates are removed.
                statement.bindLong(4, isDataFetchingForSelf ? 1L : 0L);
                MyAlvaRioDaoImpl.this.database.beginTransaction();
                try {
                    // The deleted row count is ignored. Zero matches still commits.
                    statement.executeUpdateDelete();
                    MyAlvaRioDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MyAlvaRioDaoImpl.this.database.endTransaction();
                    MyAlvaRioDaoImpl.this.deleteByDatesAdapter.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Writes one entity as a suspend call. Because of OR REPLACE, a row that collides on a key is
     * overwritten rather than duplicated or rejected.
     */
    @Override // app.store.RemoteStore
    public Object insert(final AlvaRioEntity alvaRioEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                MyAlvaRioDaoImpl.this.database.beginTransaction();
                try {
                    MyAlvaRioDaoImpl.this.insertAdapter.insert(alvaRioEntity);
                    MyAlvaRioDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MyAlvaRioDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes all rows of my_journey_plan, whatever their dates, employee or flag.
     */
    @Override // app.store.RemoteStore
    public Object clearAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = MyAlvaRioDaoImpl.this.deleteAllAdapter.acquire();
                MyAlvaRioDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    MyAlvaRioDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MyAlvaRioDaoImpl.this.database.endTransaction();
                    MyAlvaRioDaoImpl.this.deleteAllAdapter.release(statement);
                }
            }
        }, continuation);
    }
}
