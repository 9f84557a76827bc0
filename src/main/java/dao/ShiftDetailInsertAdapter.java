/*
 * Binds a MyShiftDetailEntity into an INSERT OR REPLACE on my_shift_detail, so a row that clashes
 * on a unique or primary key is replaced. The entity's date field fills the shift_date column.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.MyShiftDetailEntity;

public final class ShiftDetailInsertAdapter extends EntityInsertionAdapter<MyShiftDetailEntity> {
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `my_shift_detail` (`login_emp_id`,`login_emp_code`,`shift_date`,`api_response`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, MyShiftDetailEntity value) {
        stmt.bindLong(1, value.loginEmpId);
        // bindString does not accept null, so each null text field, including date, is bound with
        // bindNull.
        if (value.loginEmpCode == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.loginEmpCode);
        }

        if (value.date == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.date);
        }

        if (value.apiResponse == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.apiResponse);
        }

    }

    public ShiftDetailInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
