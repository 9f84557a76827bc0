/*
 * Binds a UserProfileEntity into an INSERT OR REPLACE on user_profile, so a row that clashes on a
 * unique or primary key is replaced rather than rejected.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.UserProfileEntity;

public final class UserProfileInsertAdapter extends EntityInsertionAdapter<UserProfileEntity> {
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `user_profile` (`login_emp_id`,`login_emp_code`,`api_response`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, UserProfileEntity value) {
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

    public UserProfileInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
