package app.inbox;

import androidx.room.RoomDatabase;
import androidx.room.g_2;

import a2.e_2;
import app.inbox2.ExceptionEntity;

/**
 * Update adapter for my_inbox_exception. UPDATE OR ABORT stops the statement and undoes its
 * changes when it would break a constraint.
 */
@SuppressWarnings("deprecation")
public final class InboxExceptionUpdateAdapter extends g_2 {
    public InboxExceptionUpdateAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String c() {
        // Indexes 1 to 16 follow the SET list, in the same order as the insert adapter. Index 17
        // is the id in the WHERE clause, giving 17 placeholders in all.
        return "UPDATE OR ABORT `my_inbox_exception` SET `login_emp_id` = ?,`login_emp_code` = ?,`id` = ?,`date` = ?,`type` = ?,`exception_name` = ?,`status` = ?,`sort_key` = ?,`att_status` = ?,`applied_exception_request_count_supervisior` = ?,`first_name` = ?,`last_name` = ?,`empId` = ?,`eId` = ?,`image_url` = ?,`relationLevelWithLoginUser` = ? WHERE `id` = ?";
    }

    @Override
    public void e(final e_2 statement, final Object o) {
        final ExceptionEntity entity = (ExceptionEntity) o;
        statement.m0(1, entity.loginEmpId);
        if (entity.loginEmpCode == null) {
            statement.H(2);
        } else {
            statement.x(2, entity.loginEmpCode);
        }
        // exceptionId is bound both here and at 17, so an update never moves a row to a new id.
        // When it is null, WHERE id = NULL matches no row and nothing changes.
        if (entity.exceptionId == null) {
            statement.H(3);
        } else {
            statement.m0(3, entity.exceptionId);
        }
        if (entity.date == null) {
            statement.H(4);
        } else {
            statement.x(4, entity.date);
        }
        if (entity.type == null) {
            statement.H(5);
        } else {
            statement.x(5, entity.type);
        }
        if (entity.exceptionName == null) {
            statement.H(6);
        } else {
            statement.x(6, entity.exceptionName);
        }
        if (entity.status == null) {
            statement.H(7);
        } else {
            statement.x(7, entity.status);
        }
        if (entity.sortKey == null) {
            statement.H(8);
        } else {
            statement.x(8, entity.sortKey);
        }
        if (entity.attStatus == null) {
            statement.H(9);
        } else {
            statement.m0(9, entity.attStatus);
        }
        statement.m0(10, entity.appliedExceptionRequestCountSupervisior);
        if (entity.firstName == null) {
            statement.H(11);
        } else {
            statement.x(11, entity.firstName);
        }
        if (entity.lastName == null) {
            statement.H(12);
        } else {
            statement.x(12, entity.lastName);
        }
        if (entity.empId == null) {
            statement.H(13);
        } else {
            statement.x(13, entity.empId);
        }
        if (entity.eId == null) {
            statement.H(14);
        } else {
            statement.x(14, entity.eId);
        }
        if (entity.imageUrl == null) {
            statement.H(15);
        } else {
            statement.x(15, entity.imageUrl);
        }
        if (entity.relationLevelWithLoginUser == null) {
            statement.H(16);
        } else {
            statement.m0(16, entity.relationLevelWithLoginUser);
        }
        // id used by the WHERE clause
        if (entity.exceptionId == null) {
            statement.H(17);
        } else {
            statement.m0(17, entity.exceptionId);
        }
    }
}
