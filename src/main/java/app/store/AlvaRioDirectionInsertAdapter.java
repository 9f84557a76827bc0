package app.store;

import a2.SqliteStatement;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import app.journey.AlvaRioDirectionsEntity;

/**
 * Bind positions 1 to 6 in e() must follow the column order in c(). Change both together.
 */
public final class AlvaRioDirectionInsertAdapter extends h_2 {
    public AlvaRioDirectionInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `journey_plan_directions` (`login_emp_id`,`login_emp_code`,`emp_id`,`date`,`visit_ids`,`directions`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void e(SqliteStatement sqliteStatement, Object obj) {
        AlvaRioDirectionsEntity alvaRioDirectionsEntity = (AlvaRioDirectionsEntity) obj;
        sqliteStatement.m0(1, alvaRioDirectionsEntity.loginEmpId);
        String loginEmpCode = alvaRioDirectionsEntity.loginEmpCode;
        if (loginEmpCode == null) {
            sqliteStatement.H(2);
        } else {
            sqliteStatement.x(2, loginEmpCode);
        }
        sqliteStatement.m0(3, alvaRioDirectionsEntity.empId);
        String date = alvaRioDirectionsEntity.date;
        if (date == null) {
            sqliteStatement.H(4);
        } else {
            sqliteStatement.x(4, date);
        }
        String visitIds = alvaRioDirectionsEntity.visitIds;
        if (visitIds == null) {
            sqliteStatement.H(5);
        } else {
            sqliteStatement.x(5, visitIds);
        }
        // The entity field directionsLatLng is stored in the directions column.
        String directions = alvaRioDirectionsEntity.directionsLatLng;
        if (directions == null) {
            sqliteStatement.H(6);
        } else {
            sqliteStatement.x(6, directions);
        }
    }
}
