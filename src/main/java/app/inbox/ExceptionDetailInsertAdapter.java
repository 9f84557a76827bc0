package app.inbox;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import a2.e_2;
import app.inbox2.ExceptionDetailsEntity;

/**
 * Insert adapter for my_inbox_exception_details. Its SQL is INSERT OR REPLACE, so a row clashing
 * with an existing key is replaced.
 */
@SuppressWarnings("deprecation")
public final class ExceptionDetailInsertAdapter extends h_2 {
    public ExceptionDetailInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `my_inbox_exception_details` (`login_emp_id`,`login_emp_code`,`sort_key`,`emp_id`,`api_response`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void e(final e_2 statement, final Object o) {
        final ExceptionDetailsEntity entity = (ExceptionDetailsEntity) o;
        // Indexes 1 to 5 follow the column list in c(). loginEmpId and empId are bound with no
        // null branch.
        statement.m0(1, entity.loginEmpId);
        if (entity.loginEmpCode == null) {
            statement.H(2);
        } else {
            statement.x(2, entity.loginEmpCode);
        }
        if (entity.sortKey == null) {
            statement.H(3);
        } else {
            statement.x(3, entity.sortKey);
        }
        statement.m0(4, entity.empId);
        if (entity.apiResponse == null) {
            statement.H(5);
        } else {
            statement.x(5, entity.apiResponse);
        }
    }
}
