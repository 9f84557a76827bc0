/*
 * Implements LocalStore over the journey_plan_directions table. find reads at most one row by date
 * and employee id on the calling thread. insert, delete and clear run as suspend calls through
 * CoroutinesRoom.execute. The three write statements come from adapter objects built once in the
 * constructor, reused on every call and tied to the same RoomDatabase. A null date is bound as
 * NULL, which matches no row under SQL equality.
 */
package app.store;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import app.journey.AlvaRioDirectionsEntity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Room access to journey_plan_directions. Each write calls database.beginTransaction(), runs its statement, calls
 * setTransactionSuccessful() only if that succeeded, and calls endTransaction() in finally.
 */
public final class AlvaRioDirectionDaoImpl implements LocalStore {
    /**
     * Used by find and passed to every adapter, so all statements run against this one database.
     */
    public final RoomDatabase database;
    /**
     * Holds the unfiltered DELETE that clear() runs.
     */
    public final AlvaRioDirectionDeleteAllAdapter deleteAllAdapter;
    /**
     * Holds the two-parameter DELETE that delete(date, empId) runs.
     */
    public final AlvaRioDirectionDeleteByDateAdapter deleteByDateAdapter;
    /**
     * Compiles and binds the INSERT OR REPLACE used by insert().
     */
    public final AlvaRioDirectionInsertAdapter insertAdapter;

    public AlvaRioDirectionDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new AlvaRioDirectionInsertAdapter(roomDatabase);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteByDateAdapter = new AlvaRioDirectionDeleteByDateAdapter(roomDatabase);
        this.deleteAllAdapter = new AlvaRioDirectionDeleteAllAdapter(roomDatabase);
    }

    @Override // app.store.LocalStore
    public AlvaRioDirectionsEntity find(String date, int empId) {
        AlvaRioDirectionsEntity alvaRioDirectionsEntity;
        // Acquires a pooled query with 2 bind slots. The finally block below hands it back with
        // release() after the cursor is closed.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM journey_plan_directions where date = ? and emp_id = ?", 2);
        // SQL treats NULL = NULL as unknown, so binding null here finds no row and find returns
        // null.
        if (date == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, date);
        }
        sqlQuery.bindLong(2, empId);
        // Room throws here if this blocking read is made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, sqlQuery, false);
        try {
            // Columns are found by name, so their order in the table does not matter. A missing
            // column throws instead of reading the wrong index.
            int loginEmpIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "login_emp_id");
            int loginEmpCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "login_emp_code");
            int empIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "emp_id");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int visitIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visit_ids");
            int directionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "directions");
            alvaRioDirectionsEntity = null;
            // Only the first row is mapped. With no row the method returns null, and any further
            // matching rows are ignored.
            if (cursor.moveToFirst()) {
                alvaRioDirectionsEntity = new AlvaRioDirectionsEntity(cursor.getInt(loginEmpIdIndex), cursor.isNull(loginEmpCodeIndex) ? null : cursor.getString(loginEmpCodeIndex), cursor.getInt(empIdIndex), cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex), cursor.isNull(visitIdsIndex) ? null : cursor.getString(visitIdsIndex), cursor.isNull(directionsIndex) ? null : cursor.getString(directionsIndex));
            }
            return alvaRioDirectionsEntity;
        } finally {
            cursor.close();
            sqlQuery.release();
        }
    }

    /**
     * The true argument makes Room run the callable in a transaction. The Object returned is what
     * CoroutinesRoom.execute gives back for this continuation.
     */
    @Override // app.store.LocalStore
    public Object insert(final AlvaRioDirectionsEntity alvaRioDirectionsEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                AlvaRioDirectionDaoImpl.this.database.beginTransaction();
                try {
                    // Because of OR REPLACE, an entity clashing on a unique or primary key
                    // overwrites the stored row instead of failing.
                    AlvaRioDirectionDaoImpl.this.insertAdapter.insert(alvaRioDirectionsEntity);
                    AlvaRioDirectionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AlvaRioDirectionDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes every row whose date and emp_id equal the arguments. A null date binds NULL and so
     * deletes nothing.
     */
    @Override // app.store.LocalStore
    public Object delete(final String date, final int empId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The statement is taken before the transaction starts and handed back through release()
                // in finally, after endTransaction().
                SupportSQLiteStatement statement = AlvaRioDirectionDaoImpl.this.deleteByDateAdapter.acquire();
                String dateArg = date;
                if (dateArg == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, dateArg);
                }
                statement.bindLong(2, empId);
                AlvaRioDirectionDaoImpl.this.database.beginTransaction();
                try {
                    // The affected row count is discarded, so deleting zero rows still commits as
                    // a success.
                    statement.executeUpdateDelete();
                    AlvaRioDirectionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AlvaRioDirectionDaoImpl.this.database.endTransaction();
                    AlvaRioDirectionDaoImpl.this.deleteByDateAdapter.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Empties journey_plan_directions with no filter, in the same order as delete: acquire, begin,
     * execute, end, release.
     */
    @Override // app.store.LocalStore
    public Object clear(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = AlvaRioDirectionDaoImpl.this.deleteAllAdapter.acquire();
                AlvaRioDirectionDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    AlvaRioDirectionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AlvaRioDirectionDaoImpl.this.database.endTransaction();
                    AlvaRioDirectionDaoImpl.this.deleteAllAdapter.release(statement);
                }
            }
        }, continuation);
    }
}
