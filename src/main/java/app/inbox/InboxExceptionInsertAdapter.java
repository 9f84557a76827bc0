/*
 * Turns one exception entity into the 16 bound values of an INSERT OR REPLACE into
 * my_inbox_exception, which the inbox store's saveAll runs for each list item. Absent text fields
 * and the three nullable Integer fields become SQL NULL. login_emp_id and the supervisor request
 * count are always bound as numbers.
 */
package app.inbox;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.inbox2.ExceptionEntity;

@SuppressWarnings("deprecation")
public final class InboxExceptionInsertAdapter extends EntityInsertionAdapter {
    public InboxExceptionInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // The 16 columns here fix the bind order in bind(). Index N goes to the Nth column, counting
        // from 1, so adding or moving a column means changing both places.
        return "INSERT OR REPLACE INTO `my_inbox_exception` (`login_emp_id`,`login_emp_code`,`id`,`date`,`type`,`exception_name`,`status`,`sort_key`,`att_status`,`applied_exception_request_count_supervisior`,`first_name`,`last_name`,`empId`,`eId`,`image_url`,`relationLevelWithLoginUser`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Object o) {
        // Any argument that is not an ExceptionEntity fails here with ClassCastException before
        // anything is bound.
        final ExceptionEntity entity = (ExceptionEntity) o;
        // Primitive fields are bound with no null branch; bindLong widens the int value.
        statement.bindLong(1, entity.loginEmpId);
        if (entity.loginEmpCode == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.loginEmpCode);
        }
        // exceptionId, attStatus and relationLevelWithLoginUser are Integer objects, so each needs
        // a null check before being unboxed into bindLong.
        if (entity.exceptionId == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, entity.exceptionId);
        }
        // date is stored as whatever text the entity holds; no parsing or format check happens
        // here.
        if (entity.date == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.date);
        }
        if (entity.type == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.type);
        }
        if (entity.exceptionName == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.exceptionName);
        }
        if (entity.status == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.status);
        }
        if (entity.sortKey == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.sortKey);
        }
        // att_status goes in as a number, bound by bindLong from the Integer.
        if (entity.attStatus == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, entity.attStatus);
        }
        // Index 10 is the supervisor request count, a primitive, so it has no null branch.
        statement.bindLong(10, entity.appliedExceptionRequestCountSupervisior);
        if (entity.firstName == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.firstName);
        }
        if (entity.lastName == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.lastName);
        }
        if (entity.empId == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, entity.empId);
        }
        if (entity.eId == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, entity.eId);
        }
        if (entity.imageUrl == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, entity.imageUrl);
        }
        // Index 16 closes the list, matching the sixteenth placeholder in createQuery().
        if (entity.relationLevelWithLoginUser == null) {
            statement.bindNull(16);
        } else {
            statement.bindLong(16, entity.relationLevelWithLoginUser);
        }
    }
}
