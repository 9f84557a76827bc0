package app.inbox;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import a2.e_2;
import app.inbox2.ExceptionEntity;

/**
 * Insert adapter for my_inbox_exception. Its SQL is INSERT OR REPLACE, so a row whose key clashes
 * with an existing one replaces it.
 */
@SuppressWarnings("deprecation")
public final class InboxExceptionInsertAdapter extends h_2 {
    public InboxExceptionInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String c() {
        // The 16 columns here fix the bind order in e(). Index N goes to the Nth column, counting
        // from 1, so adding or moving a column means changing both places.
        return "INSERT OR REPLACE INTO `my_inbox_exception` (`login_emp_id`,`login_emp_code`,`id`,`date`,`type`,`exception_name`,`status`,`sort_key`,`att_status`,`applied_exception_request_count_supervisior`,`first_name`,`last_name`,`empId`,`eId`,`image_url`,`relationLevelWithLoginUser`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void e(final e_2 statement, final Object o) {
        final ExceptionEntity entity = (ExceptionEntity) o;
        // loginEmpId and appliedExceptionRequestCountSupervisior are bound with no null branch,
        // and every other field binds null when absent. exceptionId goes to index 3, the id
        // column.
        statement.m0(1, entity.loginEmpId);
        if (entity.loginEmpCode == null) {
            statement.H(2);
        } else {
            statement.x(2, entity.loginEmpCode);
        }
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
    }
}
