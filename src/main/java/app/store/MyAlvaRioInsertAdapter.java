/*
 * Maps an AlvaRioEntity onto one INSERT OR REPLACE row of my_journey_plan. EntityInsertionAdapter
 * compiles the SQL from createQuery() and calls bind() once per entity. String fields bind NULL
 * when null, the two ids bind as longs, and the boolean flag binds as 1 or 0.
 */
package app.store;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import app.journey.AlvaRioEntity;

/**
 * Bind positions 1 to 7 in bind() must follow the column list in createQuery(). Changing one without the other
 * stores values in the wrong columns.
 */
public final class MyAlvaRioInsertAdapter extends EntityInsertionAdapter<AlvaRioEntity> {
    public MyAlvaRioInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        // OR REPLACE means a row colliding on a primary or unique key replaces the stored one
        // instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `my_journey_plan` (`login_emp_id`,`login_emp_code`,`start_date`,`end_date`,`emp_id`,`api_response`,`is_data_fetching_for_self`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement sqliteStatement, AlvaRioEntity alvaRioEntity) {
        // Slot 1 takes an int widened to long. Slot 5 takes the entity's long emp_id unchanged.
        sqliteStatement.bindLong(1, alvaRioEntity.loginEmpId);
        String loginEmpCode = alvaRioEntity.loginEmpCode;
        if (loginEmpCode == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, loginEmpCode);
        }
        String startDate = alvaRioEntity.startDate;
        if (startDate == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, startDate);
        }
        String endDate = alvaRioEntity.endDate;
        if (endDate == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, endDate);
        }
        sqliteStatement.bindLong(5, alvaRioEntity.empId);
        String apiResponse = alvaRioEntity.apiResponse;
        if (apiResponse == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, apiResponse);
        }
        // true binds 1 and false binds 0. find and the four-slot delete compare against the same
        // values, so a row matches them only when the flag is equal.
        sqliteStatement.bindLong(7, alvaRioEntity.isDataFetchingForSelf ? 1L : 0L);
    }
}
