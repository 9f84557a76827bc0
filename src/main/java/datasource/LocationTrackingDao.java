/*
 * Reads and writes the location_tracking table through Room. The constructor builds an insert
 * adapter and a delete-all adapter over one database. getItems runs a blocking select by
 * login_emp_id and maps each cursor row to a LocationTrackingEntity. insert and refresh wrap their
 * writes in a transaction through CoroutinesRoom.execute and hand back a suspend-style result
 * through the continuation.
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
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import tracking.LocationTrackingEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LocationTrackingDao implements DataSource {
    /**
     * The adapters are built on this database, and both write methods open and close their
     * transactions on it.
     */
    public final RoomDatabase database;
    public final LocationDeleteAdapter deleteAdapter;
    public final LocationInsertAdapter insertAdapter;

    public static final class LocationDeleteAdapter extends SharedSQLiteStatement {
        @Override
        public final String createQuery() {
            // Removes every row, since there is no WHERE clause; refresh acquires and releases
            // this shared compiled statement.
            return "DELETE from location_tracking";
        }

        public LocationDeleteAdapter(RoomDatabase transactor) {
            super(transactor);
        }
    }

    public static final class LocationInsertAdapter extends EntityInsertionAdapter {
        public LocationInsertAdapter(RoomDatabase transactor) {
            super(transactor);
        }

        @Override
        public final String createQuery() {
            // A row that conflicts with an existing one on a uniqueness constraint replaces it
            // rather than failing the insert.
            return "INSERT OR REPLACE INTO `location_tracking` (`login_emp_id`,`login_emp_code`,`latitude`,`longitude`,`timestamp`,`location_id`) VALUES (?,?,?,?,?,?)";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object entity) {
            LocationTrackingEntity value = (LocationTrackingEntity) entity;
            // Indices 1 to 6 follow the column list in createQuery(), so reorder both together.
            statement.bindLong(1, value.loginEmpId);
            String loginEmpCodeVal = value.loginEmpCode;
            if (loginEmpCodeVal == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, loginEmpCodeVal);
            }
            // Coordinates are bound as doubles, and timestamp and locationId as longs; only
            // loginEmpCode can be bound as NULL.
            statement.bindDouble(3, value.latitude);
            statement.bindDouble(4, value.longitude);
            statement.bindLong(5, value.timestamp);
            statement.bindLong(6, value.locationId);
        }
    }

    public LocationTrackingDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new LocationInsertAdapter(database);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAdapter = new LocationDeleteAdapter(database);
    }

    @Override
    public final List<LocationTrackingEntity> getItems(int loginEmpId) {
        // One argument slot for login_emp_id; the pooled query must be released in the finally
        // block.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM location_tracking where login_emp_id = ?", 1);
        acquire.bindLong(1, loginEmpId);
        // Room's check that this blocking read is not run inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false);
        try {
            // Looking columns up by name keeps the mapping independent of column order; an absent
            // column throws.
            int loginEmpIdCol = CursorUtil.getColumnIndexOrThrow(query, "login_emp_id");
            int loginEmpCodeCol = CursorUtil.getColumnIndexOrThrow(query, "login_emp_code");
            int latitudeCol = CursorUtil.getColumnIndexOrThrow(query, "latitude");
            int longitudeCol = CursorUtil.getColumnIndexOrThrow(query, "longitude");
            int timestampCol = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
            int locationIdCol = CursorUtil.getColumnIndexOrThrow(query, "location_id");
            // Sized to the row count; no matching rows yields an empty list.
            ArrayList<LocationTrackingEntity> result = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                int loginEmpIdVal = query.getInt(loginEmpIdCol);
                String loginEmpCodeVal = query.isNull(loginEmpCodeCol) ? null : query.getString(loginEmpCodeCol);
                double latitudeVal = query.getDouble(latitudeCol);
                double longitudeVal = query.getDouble(longitudeCol);
                long timestampVal = query.getLong(timestampCol);
                // locationId is read last, straight into the constructor, keeping the field order
                // loginEmpId, loginEmpCode, latitude, longitude, timestamp, locationId.
                result.add(new LocationTrackingEntity(loginEmpIdVal, loginEmpCodeVal, latitudeVal, longitudeVal, timestampVal, query.getLong(locationIdCol)));
            }
            return result;
        } finally {
            // This runs even if reading a row throws. The cursor is closed before acquire.release() is
            // called.
            query.close();
            acquire.release();
        }
    }

    @Override
    public final Object refresh(Continuation<? super Unit> continuation) {
        // The true argument makes CoroutinesRoom run the Callable as a transaction; the Object
        // result follows the Kotlin continuation convention.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // Acquired outside the try, so release in finally runs only once a statement is
                // actually held.
                SupportSQLiteStatement acquire = LocationTrackingDao.this.deleteAdapter.acquire();
                LocationTrackingDao.this.database.beginTransaction();
                try {
                    // If the delete throws, setTransactionSuccessful is skipped and endTransaction
                    // rolls back, leaving the rows in place.
                    acquire.executeUpdateDelete();
                    LocationTrackingDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LocationTrackingDao.this.database.endTransaction();
                    LocationTrackingDao.this.deleteAdapter.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insert(LocationTrackingEntity mockLocationTrackingEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                LocationTrackingDao.this.database.beginTransaction();
                try {
                    // The insert adapter binds the entity and runs INSERT OR REPLACE; any
                    // exception rolls back the transaction.
                    LocationTrackingDao.this.insertAdapter.insert(mockLocationTrackingEntity);
                    LocationTrackingDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LocationTrackingDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
