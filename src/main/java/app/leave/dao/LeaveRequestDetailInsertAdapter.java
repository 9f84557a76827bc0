/*
 * Binds a LeaveRequestDetailEntity into a four-column INSERT OR REPLACE for
 * my_leave_request_detail, so that a row clashing on a unique key is replaced instead of failing.
 */
package app.leave.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.leave2.LeaveRequestDetailEntity;

public final class LeaveRequestDetailInsertAdapter extends EntityInsertionAdapter<LeaveRequestDetailEntity> {
    @Override
    public void bind(SupportSQLiteStatement statement, LeaveRequestDetailEntity entity) {
        // Index n binds the nth column listed in createQuery. loginEmpId is a primitive and is
        // always bound, while each boxed or String field binds SQL NULL when it is null.
        statement.bindLong(1, entity.loginEmpId);
        if (entity.loginEmpCode == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.loginEmpCode);
        }

        if (entity.leaveId == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, entity.leaveId.intValue());
        }

        if (entity.apiResponse == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.apiResponse);
        }

    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `my_leave_request_detail` (`login_emp_id`,`login_emp_code`,`leave_id`,`api_response`) VALUES (?,?,?,?)";
    }

    public LeaveRequestDetailInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
