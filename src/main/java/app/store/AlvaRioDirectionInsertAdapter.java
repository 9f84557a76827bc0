/*
 * Turns an AlvaRioDirectionsEntity into one INSERT OR REPLACE row of journey_plan_directions.
 * EntityInsertionAdapter compiles the SQL from createQuery() and calls bind() for each entity it
 * inserts. The two id fields are bound as longs. The four string fields each bind NULL when null.
 */
package app.store;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import app.journey.AlvaRioDirectionsEntity;

/**
 * Bind positions 1 to 6 in bind() must follow the column order in createQuery(). Change both together.
 */
public final class AlvaRioDirectionInsertAdapter extends EntityInsertionAdapter<AlvaRioDirectionsEntity> {
    public AlvaRioDirectionInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        // OR REPLACE means a row colliding on a primary or unique key is replaced rather than
        // raising a constraint error.
        return "INSERT OR REPLACE INTO `journey_plan_directions` (`login_emp_id`,`login_emp_code`,`emp_id`,`date`,`visit_ids`,`directions`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement sqliteStatement, AlvaRioDirectionsEntity alvaRioDirectionsEntity) {
        // Slots 1 and 3 take int ids widened to long, since the statement binds integers only
        // through bindLong.
        sqliteStatement.bindLong(1, alvaRioDirectionsEntity.loginEmpId);
        String loginEmpCode = alvaRioDirectionsEntity.loginEmpCode;
        if (loginEmpCode == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, loginEmpCode);
        }
        sqliteStatement.bindLong(3, alvaRioDirectionsEntity.empId);
        String date = alvaRioDirectionsEntity.date;
        if (date == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, date);
        }
        String visitIds = alvaRioDirectionsEntity.visitIds;
        if (visitIds == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, visitIds);
        }
        // The entity field directionsLatLng feeds the directions column in slot 6, so the field
        // and column names differ here.
        String directions = alvaRioDirectionsEntity.directionsLatLng;
        if (directions == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, directions);
        }
    }
}
