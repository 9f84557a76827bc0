package app.store;

import a2.SqliteStatement;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import app.journey.AlvaRioEntity;

/**
 * Bind positions 1 to 7 in e() must follow the column list in c(). Changing one without the other
 * stores values in the wrong columns.
 */
public final class MyAlvaRioInsertAdapter extends h_2 {
    public MyAlvaRioInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `my_journey_plan` (`login_emp_id`,`login_emp_code`,`start_date`,`end_date`,`emp_id`,`api_response`,`is_data_fetching_for_self`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public void e(SqliteStatement sqliteStatement, Object obj) {
        AlvaRioEntity alvaRioEntity = (AlvaRioEntity) obj;
        sqliteStatement.m0(1, alvaRioEntity.loginEmpId);
        String loginEmpCode = alvaRioEntity.loginEmpCode;
        // Null strings go through H() instead of x(). The ids and the flag are always bound.
        if (loginEmpCode == null) {
            sqliteStatement.H(2);
        } else {
            sqliteStatement.x(2, loginEmpCode);
        }
        String startDate = alvaRioEntity.startDate;
        if (startDate == null) {
            sqliteStatement.H(3);
        } else {
            sqliteStatement.x(3, startDate);
        }
        String endDate = alvaRioEntity.endDate;
        if (endDate == null) {
            sqliteStatement.H(4);
        } else {
            sqliteStatement.x(4, endDate);
        }
        sqliteStatement.m0(5, alvaRioEntity.empId);
        String apiResponse = alvaRioEntity.apiResponse;
        if (apiResponse == null) {
            sqliteStatement.H(6);
        } else {
            sqliteStatement.x(6, apiResponse);
        }
        // Stored as 1 or 0; readers treat any nonzero value as true.
        sqliteStatement.m0(7, alvaRioEntity.isDataFetchingForSelf ? 1L : 0L);
    }
}
