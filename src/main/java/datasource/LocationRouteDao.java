/*
 * Reads and writes the location_tracking_route table through Room. The constructor builds one
 * insert, one update and one delete-all statement adapter over the shared database.
 * getRoutesByEmpId reads rows on the calling thread and maps each row to a
 * LocationTrackingRouteEntity. insert, updateRoute and refresh each pass a Callable to
 * CoroutinesRoom.execute, which runs it as a coroutine-friendly write. Each Callable opens its own
 * transaction, so a write that throws is rolled back.
 */
package datasource;

import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import tracking.LocationTrackingRouteEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LocationRouteDao implements ItemDataSource {
    /**
     * Shared by the adapters and the read query; every write method begins and ends its
     * transaction on it.
     */
    public final RoomDatabase database;
    public final LocationRouteDeleteAdapter deleteAdapter;
    public final LocationRouteInsertAdapter insertAdapter;
    public final LocationRouteUpdateAdapter updateAdapter;

    /**
     * Deletes every row, since the statement has no WHERE clause; refresh acquires the compiled
     * statement and hands it back through release.
     */
    public static final class LocationRouteDeleteAdapter extends SharedSQLiteStatement {
        @Override
        public final String createQuery() {
            return "DELETE from location_tracking_route";
        }

        public LocationRouteDeleteAdapter(RoomDatabase transactor) {
            super(transactor);
        }
    }

    /**
     * With INSERT OR REPLACE, an insert that conflicts with an existing row on a uniqueness
     * constraint replaces that row instead of failing.
     */
    public static final class LocationRouteInsertAdapter extends EntityInsertionAdapter {
        public LocationRouteInsertAdapter(RoomDatabase transactor) {
            super(transactor);
        }

        @Override
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `location_tracking_route` (`login_emp_id`,`login_emp_code`,`emp_id`,`timestamp`,`request`,`api_status`) VALUES (?,?,?,?,?,?)";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object entity) {
            // Parameter indices 1 to 6 follow the column list in createQuery(). Each nullable
            // string becomes SQL NULL through bindNull; for example, a null loginEmpCode binds
            // NULL at index 2. Numeric fields are bound directly with bindLong.
            LocationTrackingRouteEntity value = (LocationTrackingRouteEntity) entity;
            statement.bindLong(1, value.loginEmpId);
            String loginEmpCodeVal = value.loginEmpCode;
            if (loginEmpCodeVal == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, loginEmpCodeVal);
            }
            statement.bindLong(3, value.empId);
            statement.bindLong(4, value.timestamp);
            String optString = value.request;
            if (optString == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, optString);
            }
            String optString2 = value.apiStatus;
            if (optString2 == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, optString2);
            }
        }
    }

    public static final class LocationRouteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
        public LocationRouteUpdateAdapter(RoomDatabase transactor) {
            super(transactor);
        }

        @Override
        public final String createQuery() {
            // Rows are matched on login_emp_id, emp_id and timestamp. The SET list rebinds those
            // same three values, so in effect only login_emp_code, request and api_status change.
            // OR ABORT makes a constraint conflict abort the statement.
            return "UPDATE OR ABORT `location_tracking_route` SET `login_emp_id` = ?,`login_emp_code` = ?,`emp_id` = ?,`timestamp` = ?,`request` = ?,`api_status` = ? WHERE `login_emp_id` = ? AND `emp_id` = ? AND `timestamp` = ?";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object entity) {
            LocationTrackingRouteEntity value = (LocationTrackingRouteEntity) entity;
            statement.bindLong(1, value.loginEmpId);
            String loginEmpCodeVal = value.loginEmpCode;
            if (loginEmpCodeVal == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, loginEmpCodeVal);
            }
            statement.bindLong(3, value.empId);
            statement.bindLong(4, value.timestamp);
            String optString = value.request;
            if (optString == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, optString);
            }
            String optString2 = value.apiStatus;
            if (optString2 == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, optString2);
            }
            // Parameters 7 to 9 fill the WHERE clause from the same entity, so an entity whose key
            // fields were altered matches no stored row.
            statement.bindLong(7, value.loginEmpId);
            statement.bindLong(8, value.empId);
            statement.bindLong(9, value.timestamp);
        }
    }

    public LocationRouteDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new LocationRouteInsertAdapter(database);
        new AtomicBoolean(false);
        this.updateAdapter = new LocationRouteUpdateAdapter(database);
        this.deleteAdapter = new LocationRouteDeleteAdapter(database);
    }

    @Override
    public final List<LocationTrackingRouteEntity> getRoutesByEmpId(int loginEmpId) {
        // Takes a pooled query with one argument slot; the finally block must release it so the
        // pool can reuse it.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM location_tracking_route where login_emp_id = ?", 1);
        acquire.bindLong(1, loginEmpId);
        // Room's check that this blocking read does not run inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, acquire, false);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter; a
            // missing column throws instead of returning -1.
            int loginEmpIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "login_emp_id");
            int loginEmpCodeCol = CursorUtil.getColumnIndexOrThrow(cursor, "login_emp_code");
            int empIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "emp_id");
            int timestampCol = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int optStringCol2 = CursorUtil.getColumnIndexOrThrow(cursor, "request");
            int optStringCol3 = CursorUtil.getColumnIndexOrThrow(cursor, "api_status");
            // Presized to the row count. When no rows match, an empty list is returned, not null.
            ArrayList<LocationTrackingRouteEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // loginEmpId is read as an int but empId and timestamp as longs, matching the
                // entity constructor's parameter types.
                int loginEmpIdVal = cursor.getInt(loginEmpIdCol);
                String loginEmpCodeVal = cursor.isNull(loginEmpCodeCol) ? null : cursor.getString(loginEmpCodeCol);
                long empIdVal = cursor.getLong(empIdCol);
                long timestampVal = cursor.getLong(timestampCol);
                String optString = cursor.isNull(optStringCol2) ? null : cursor.getString(optStringCol2);
                result.add(new LocationTrackingRouteEntity(loginEmpIdVal, loginEmpCodeVal, empIdVal, timestampVal, optString, cursor.isNull(optStringCol3) ? null : cursor.getString(optStringCol3)));
            }
            return result;
        } finally {
            // This always runs. The cursor is closed first, then acquire.release() is called.
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public final Object refresh(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // The statement is acquired before the transaction opens and released only after
                // endTransaction, in finally, so it returns to the adapter even when the delete
                // throws.
                SupportSQLiteStatement acquire = LocationRouteDao.this.deleteAdapter.acquire();
                LocationRouteDao.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    // This is reached only if the delete succeeds. A throw skips it, and
                    // endTransaction then rolls back.
                    LocationRouteDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LocationRouteDao.this.database.endTransaction();
                    LocationRouteDao.this.deleteAdapter.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateRoute(LocationTrackingRouteEntity mockLocationTrackingRouteEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                LocationRouteDao.this.database.beginTransaction();
                try {
                    // handle returns a count of updated rows, which is discarded here. An entity
                    // that matches no row changes nothing and does not fail.
                    LocationRouteDao.this.updateAdapter.handle(mockLocationTrackingRouteEntity);
                    LocationRouteDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LocationRouteDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insert(LocationTrackingRouteEntity mockLocationTrackingRouteEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                LocationRouteDao.this.database.beginTransaction();
                try {
                    // Runs INSERT OR REPLACE inside the transaction; a throw skips
                    // setTransactionSuccessful, so the insert is rolled back.
                    LocationRouteDao.this.insertAdapter.insert(mockLocationTrackingRouteEntity);
                    LocationRouteDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LocationRouteDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
