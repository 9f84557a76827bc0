package datasource;

import a2.e_2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.g_2;
import androidx.room.h_2;
import androidx.room.s_2;
import androidx.room.u_2;

import tracking.LocationTrackingRouteEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes rows of location_tracking_route through Room. Updates match rows on
 * login_emp_id, emp_id and timestamp together.
 */
public final class LocationRouteDao implements ItemDataSource {
    public final RoomDatabase database;
    public final LocationRouteDeleteAdapter deleteAdapter;
    public final LocationRouteInsertAdapter insertAdapter;
    public final LocationRouteUpdateAdapter updateAdapter;

    public static final class LocationRouteDeleteAdapter extends u_2 {
        @Override
        public final String c() {
            return "DELETE from location_tracking_route";
        }

        public LocationRouteDeleteAdapter(RoomDatabase transactor) {
            super(transactor);
        }
    }

    public static final class LocationRouteInsertAdapter extends h_2 {
        public LocationRouteInsertAdapter(RoomDatabase transactor) {
            super(transactor);
        }

        @Override
        public final String c() {
            // OR REPLACE means a key clash replaces the existing row instead of failing. The
            // column order must match the indices bound in e.
            return "INSERT OR REPLACE INTO `location_tracking_route` (`login_emp_id`,`login_emp_code`,`emp_id`,`timestamp`,`request`,`api_status`) VALUES (?,?,?,?,?,?)";
        }

        @Override
        public final void e(e_2 statement, Object entity) {
            LocationTrackingRouteEntity value = (LocationTrackingRouteEntity) entity;
            statement.m0(1, value.loginEmpId);
            // login_emp_code, request and api_status may be null, so each is checked before it is
            // bound.
            String loginEmpCodeVal = value.loginEmpCode;
            if (loginEmpCodeVal == null) {
                statement.H(2);
            } else {
                statement.x(2, loginEmpCodeVal);
            }
            statement.m0(3, value.empId);
            statement.m0(4, value.timestamp);
            String optString = value.request;
            if (optString == null) {
                statement.H(5);
            } else {
                statement.x(5, optString);
            }
            String optString2 = value.apiStatus;
            if (optString2 == null) {
                statement.H(6);
            } else {
                statement.x(6, optString2);
            }
        }
    }

    public static final class LocationRouteUpdateAdapter extends g_2 {
        public LocationRouteUpdateAdapter(RoomDatabase transactor) {
            super(transactor);
        }

        @Override
        public final String c() {
            // Six SET values come first, then three WHERE values. The WHERE columns are set to the
            // entity's own values, so an update never moves a row to another key. OR ABORT stops
            // the statement on a constraint clash.
            return "UPDATE OR ABORT `location_tracking_route` SET `login_emp_id` = ?,`login_emp_code` = ?,`emp_id` = ?,`timestamp` = ?,`request` = ?,`api_status` = ? WHERE `login_emp_id` = ? AND `emp_id` = ? AND `timestamp` = ?";
        }

        @Override
        public final void e(e_2 statement, Object entity) {
            LocationTrackingRouteEntity value = (LocationTrackingRouteEntity) entity;
            statement.m0(1, value.loginEmpId);
            String loginEmpCodeVal = value.loginEmpCode;
            if (loginEmpCodeVal == null) {
                statement.H(2);
            } else {
                statement.x(2, loginEmpCodeVal);
            }
            statement.m0(3, value.empId);
            statement.m0(4, value.timestamp);
            String optString = value.request;
            if (optString == null) {
                statement.H(5);
            } else {
                statement.x(5, optString);
            }
            String optString2 = value.apiStatus;
            if (optString2 == null) {
                statement.H(6);
            } else {
                statement.x(6, optString2);
            }
            // Indices 7 to 9 feed the WHERE clause from the same entity. For example, loginEmpId
            // 5, empId 12 and timestamp 1000 touch only the row holding exactly those three
            // values. If no row matches, nothing changes.
            statement.m0(7, value.loginEmpId);
            statement.m0(8, value.empId);
            statement.m0(9, value.timestamp);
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
    public final List<LocationTrackingRouteEntity> getItems(int loginEmpId) {
        s_2 acquire = s_2.i("SELECT * FROM location_tracking_route where login_emp_id = ?", 1);
        acquire.m0(1, loginEmpId);
        this.database.b();
        Cursor cursor = x1.c_2.b(this.database, acquire, false);
        try {
            // Columns are looked up by name, so the column order from SELECT * does not matter.
            int loginEmpIdCol = x1.b_2.b(cursor, "login_emp_id");
            int loginEmpCodeCol = x1.b_2.b(cursor, "login_emp_code");
            int empIdCol = x1.b_2.b(cursor, "emp_id");
            int timestampCol = x1.b_2.b(cursor, "timestamp");
            int optStringCol2 = x1.b_2.b(cursor, "request");
            int optStringCol3 = x1.b_2.b(cursor, "api_status");
            ArrayList<LocationTrackingRouteEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int loginEmpIdVal = cursor.getInt(loginEmpIdCol);
                // Text columns keep NULL as null. emp_id and timestamp are read as long, and
                // login_emp_id as int.
                String loginEmpCodeVal = cursor.isNull(loginEmpCodeCol) ? null : cursor.getString(loginEmpCodeCol);
                long empIdVal = cursor.getLong(empIdCol);
                long timestampVal = cursor.getLong(timestampCol);
                String optString = cursor.isNull(optStringCol2) ? null : cursor.getString(optStringCol2);
                result.add(new LocationTrackingRouteEntity(loginEmpIdVal, loginEmpCodeVal, empIdVal, timestampVal, optString, cursor.isNull(optStringCol3) ? null : cursor.getString(optStringCol3)));
            }
            return result;
        } finally {
            // This always runs. The cursor is closed first, then acquire.o() is called.
            cursor.close();
            acquire.o();
        }
    }

    @Override
    public final Object refresh(hg.c_2<? super eg.d_2> continuation) {
        return androidx.room.d_2.b(this.database, new Callable<eg.d_2>() {
            @Override
            public final eg.d_2 call() throws Exception {
                // There is no WHERE clause, so every route row is removed for all employees.
                e_2 acquire = LocationRouteDao.this.deleteAdapter.a();
                LocationRouteDao.this.database.c();
                try {
                    acquire.C();
                    LocationRouteDao.this.database.q();
                    return eg.d_2.a;
                } finally {
                    // This runs on success and on exception, pairing with the calls made before
                    // try.
                    LocationRouteDao.this.database.g();
                    LocationRouteDao.this.deleteAdapter.d(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insert(LocationTrackingRouteEntity mockLocationTrackingRouteEntity, hg.c_2<? super eg.d_2> continuation) {
        return androidx.room.d_2.b(this.database, new Callable<eg.d_2>() {
            @Override
            public final eg.d_2 call() throws Exception {
                LocationRouteDao.this.database.c();
                try {
                    LocationRouteDao.this.updateAdapter.f(mockLocationTrackingRouteEntity);
                    LocationRouteDao.this.database.q();
                    return eg.d_2.a;
                } finally {
                    LocationRouteDao.this.database.g();
                }
            }
        }, continuation);
    }

    @Override
    public final Object delete(LocationTrackingRouteEntity mockLocationTrackingRouteEntity, hg.c_2<? super eg.d_2> continuation) {
        return androidx.room.d_2.b(this.database, new Callable<eg.d_2>() {
            @Override
            public final eg.d_2 call() throws Exception {
                LocationRouteDao.this.database.c();
                try {
                    LocationRouteDao.this.insertAdapter.g(mockLocationTrackingRouteEntity);
                    LocationRouteDao.this.database.q();
                    return eg.d_2.a;
                } finally {
                    LocationRouteDao.this.database.g();
                }
            }
        }, continuation);
    }
}
