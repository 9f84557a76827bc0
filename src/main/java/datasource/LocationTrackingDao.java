package datasource;

import a2.e_2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.h_2;
import androidx.room.s_2;
import androidx.room.u_2;

import tracking.LocationTrackingEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes rows of the location_tracking table through Room.
 */
public final class LocationTrackingDao implements DataSource {
    public final RoomDatabase database;
    public final LocationDeleteAdapter deleteAdapter;
    public final LocationInsertAdapter insertAdapter;

    public static final class LocationDeleteAdapter extends u_2 {
        @Override
        public final String c() {
            return "DELETE from location_tracking";
        }

        public LocationDeleteAdapter(RoomDatabase transactor) {
            super(transactor);
        }
    }

    public static final class LocationInsertAdapter extends h_2 {
        public LocationInsertAdapter(RoomDatabase transactor) {
            super(transactor);
        }

        @Override
        public final String c() {
            // OR REPLACE means a row that clashes on a unique or primary key is replaced, not
            // rejected. The placeholder order must match the indices bound in e.
            return "INSERT OR REPLACE INTO `location_tracking` (`login_emp_id`,`login_emp_code`,`latitude`,`longitude`,`timestamp`,`location_id`) VALUES (?,?,?,?,?,?)";
        }

        @Override
        public final void e(e_2 statement, Object entity) {
            LocationTrackingEntity value = (LocationTrackingEntity) entity;
            // Indices 1 to 6 follow the column list in c(), so reorder both together.
            statement.m0(1, value.loginEmpId);
            String loginEmpCodeVal = value.loginEmpCode;
            // login_emp_code is the only column here that may be null; the rest are primitives.
            if (loginEmpCodeVal == null) {
                statement.H(2);
            } else {
                statement.x(2, loginEmpCodeVal);
            }
            statement.J(3, value.latitude);
            statement.J(4, value.longitude);
            statement.m0(5, value.timestamp);
            statement.m0(6, value.locationId);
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
        // There is one placeholder, bound below, so only rows for the given employee come back.
        s_2 acquire = s_2.i("SELECT * FROM location_tracking where login_emp_id = ?", 1);
        acquire.m0(1, loginEmpId);
        this.database.b();
        Cursor query = x1.c_2.b(this.database, acquire, false);
        try {
            // Columns are found by name, so the column order that SELECT * yields does not matter.
            int loginEmpIdCol = x1.b_2.b(query, "login_emp_id");
            int loginEmpCodeCol = x1.b_2.b(query, "login_emp_code");
            int latitudeCol = x1.b_2.b(query, "latitude");
            int longitudeCol = x1.b_2.b(query, "longitude");
            int timestampCol = x1.b_2.b(query, "timestamp");
            int locationIdCol = x1.b_2.b(query, "location_id");
            // The list is sized to the row count, so it does not regrow while filling.
            ArrayList<LocationTrackingEntity> result = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                int loginEmpIdVal = query.getInt(loginEmpIdCol);
                // A null code stays null. Numeric columns are read straight as primitives.
                String loginEmpCodeVal = query.isNull(loginEmpCodeCol) ? null : query.getString(loginEmpCodeCol);
                double latitudeVal = query.getDouble(latitudeCol);
                double longitudeVal = query.getDouble(longitudeCol);
                long timestampVal = query.getLong(timestampCol);
                result.add(new LocationTrackingEntity(loginEmpIdVal, loginEmpCodeVal, latitudeVal, longitudeVal, timestampVal, query.getLong(locationIdCol)));
            }
            return result;
        } finally {
            // This runs even if reading a row throws. The cursor is closed before acquire.o() is
            // called.
            query.close();
            acquire.o();
        }
    }

    @Override
    public final Object refresh(hg.c_2<? super eg.d_2> continuation) {
        return androidx.room.d_2.b(this.database, new Callable<eg.d_2>() {
            @Override
            public final eg.d_2 call() throws Exception {
                // The DELETE has no WHERE clause, so this clears the rows of every employee, not
                // just one.
                e_2 acquire = LocationTrackingDao.this.deleteAdapter.a();
                LocationTrackingDao.this.database.c();
                try {
                    acquire.C();
                    LocationTrackingDao.this.database.q();
                    return eg.d_2.a;
                } finally {
                    // This runs on success and on exception, so these calls always pair with the
                    // ones made before try.
                    LocationTrackingDao.this.database.g();
                    LocationTrackingDao.this.deleteAdapter.d(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insert(LocationTrackingEntity mockLocationTrackingEntity, hg.c_2<? super eg.d_2> continuation) {
        return androidx.room.d_2.b(this.database, new Callable<eg.d_2>() {
            @Override
            public final eg.d_2 call() throws Exception {
                LocationTrackingDao.this.database.c();
                try {
                    // An entity whose key matches an existing row replaces that row, per the OR
                    // REPLACE statement.
                    LocationTrackingDao.this.insertAdapter.g(mockLocationTrackingEntity);
                    LocationTrackingDao.this.database.q();
                    return eg.d_2.a;
                } finally {
                    LocationTrackingDao.this.database.g();
                }
            }
        }, continuation);
    }
}
