/*
 * Binds a MyRosterEntity into an INSERT OR REPLACE on my_roster, so a row that clashes on a unique
 * or primary key is replaced rather than rejected.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.MyRosterEntity;

public final class RosterInsertAdapter extends EntityInsertionAdapter<MyRosterEntity> {
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `my_roster` (`login_emp_id`,`login_emp_code`,`api_response`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, MyRosterEntity value) {
        stmt.bindLong(1, value.loginEmpId);
        // bindString does not accept null, so null text fields are bound with bindNull and stored
        // as SQL NULL.
        if (value.loginEmpCode == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.loginEmpCode);
        }

        if (value.apiResponse == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.apiResponse);
        }

    }

    public RosterInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
