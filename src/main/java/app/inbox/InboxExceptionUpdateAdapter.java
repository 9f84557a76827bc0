/*
 * Binds one exception entity into a 17-parameter UPDATE OR ABORT on my_inbox_exception that
 * rewrites all 16 columns of the row whose id equals the entity's exceptionId. The inbox store's
 * save runs it inside its own transaction, so an aborted update is rolled back with it. Indexes 1
 * to 16 repeat the insert adapter's order, so any column change has to be made in both adapters
 * and in the read path.
 */
package app.inbox;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.inbox2.ExceptionEntity;

@SuppressWarnings("deprecation")
public final class InboxExceptionUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public InboxExceptionUpdateAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement with an error instead of
        // replacing or ignoring; if no row has the given id, nothing is changed.
        return "UPDATE OR ABORT `my_inbox_exception` SET `login_emp_id` = ?,`login_emp_code` = ?,`id` = ?,`date` = ?,`type` = ?,`exception_name` = ?,`status` = ?,`sort_key` = ?,`att_status` = ?,`applied_exception_request_count_supervisior` = ?,`first_name` = ?,`last_name` = ?,`empId` = ?,`eId` = ?,`image_url` = ?,`relationLevelWithLoginUser` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Object o) {
        // The cast fails with ClassCastException for anything other than an ExceptionEntity.
        final ExceptionEntity entity = (ExceptionEntity) o;
        statement.bindLong(1, entity.loginEmpId);
        if (entity.loginEmpCode == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.loginEmpCode);
        }
        if (entity.exceptionId == null) {
            statement.bindNull(3);
        } else {
            // id appears twice, here as the new value and again at index 17 for the WHERE, both
            // from exceptionId, so the row keeps its id.
            statement.bindLong(3, entity.exceptionId);
        }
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
        if (entity.attStatus == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, entity.attStatus);
        }
        // Primitive, so it is bound without a null branch, as is login_emp_id at index 1.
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
        if (entity.relationLevelWithLoginUser == null) {
            statement.bindNull(16);
        } else {
            statement.bindLong(16, entity.relationLevelWithLoginUser);
        }
        // id used by the WHERE clause
        if (entity.exceptionId == null) {
            // A null exceptionId binds NULL, and id = NULL matches no row, so the update then
            // changes nothing.
            statement.bindNull(17);
        } else {
            statement.bindLong(17, entity.exceptionId);
        }
    }
}
