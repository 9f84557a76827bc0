/*
 * Turns one detail entity into the five bound values of an INSERT OR REPLACE into
 * my_inbox_exception_details, mapping each null text field to SQL NULL.
 */
package app.inbox;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.inbox2.ExceptionDetailsEntity;

@SuppressWarnings("deprecation")
public final class ExceptionDetailInsertAdapter extends EntityInsertionAdapter {
    public ExceptionDetailInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR REPLACE makes a clash on a unique or primary key delete the old row and insert this
        // one, so saving twice overwrites.
        return "INSERT OR REPLACE INTO `my_inbox_exception_details` (`login_emp_id`,`login_emp_code`,`sort_key`,`emp_id`,`api_response`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Object o) {
        // The cast throws ClassCastException if handed anything but an ExceptionDetailsEntity.
        final ExceptionDetailsEntity entity = (ExceptionDetailsEntity) o;
        // Indexes 1 to 5 follow the column list in createQuery(). loginEmpId and empId are bound with no
        // null branch.
        statement.bindLong(1, entity.loginEmpId);
        if (entity.loginEmpCode == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.loginEmpCode);
        }
        if (entity.sortKey == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.sortKey);
        }
        statement.bindLong(4, entity.empId);
        if (entity.apiResponse == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.apiResponse);
        }
    }
}
