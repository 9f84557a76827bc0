/*
 * Binds a LeaveRequestEntity into an UPDATE OR ABORT that rewrites all 19 columns of the
 * my_leave_request row whose leave_id matches the entity's; LeaveRequestDaoImpl.update uses it.
 * Placeholders 1 to 19 are the SET values in createQuery's order, and placeholder 20 is the WHERE
 * key. leaveId is therefore bound twice, at 3 as a value and at 20 as the match, so for leaveId 42
 * both receive 42.
 */
package app.leave.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.leave2.LeaveRequestEntity;

public final class LeaveRequestUpdateAdapter extends EntityDeletionOrUpdateAdapter<LeaveRequestEntity> {
    @Override
    public void bind(SupportSQLiteStatement statement, LeaveRequestEntity entity) {
        // Every column is in the SET list, so a null boxed field writes NULL into its column and
        // clears any earlier value.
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

        if (entity.leaveName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.leaveName);
        }

        if (entity.remarks == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.remarks);
        }

        if (entity.adminRemark == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.adminRemark);
        }

        if (entity.startLeaveUnit == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.startLeaveUnit);
        }

        if (entity.endLeaveUnit == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.endLeaveUnit);
        }

        if (entity.startDate == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.startDate);
        }

        if (entity.endDate == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.endDate);
        }

        if (entity.daysCount == null) {
            statement.bindNull(11);
        } else {
            // Widened from float to double for binding, so 0.5f stays 0.5.
            statement.bindDouble(11, entity.daysCount.floatValue());
        }

        if (entity.daysBefore == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, entity.daysBefore.intValue());
        }

        if (entity.pendingLeaveRequestCount == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, entity.pendingLeaveRequestCount.intValue());
        }

        if (entity.createdOn == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, entity.createdOn);
        }

        if (entity.updatedOn == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, entity.updatedOn);
        }

        if (entity.status == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, entity.status);
        }

        if (entity.empId == null) {
            statement.bindNull(17);
        } else {
            statement.bindLong(17, entity.empId.intValue());
        }

        if (entity.accountId == null) {
            statement.bindNull(18);
        } else {
            statement.bindLong(18, entity.accountId.intValue());
        }

        if (entity.leaveDocumentUrl == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, entity.leaveDocumentUrl);
        }

        // key for the WHERE clause
        if (entity.leaveId == null) {
            // With a null leaveId the WHERE clause becomes leave_id = NULL, which matches no row,
            // so the update changes nothing.
            statement.bindNull(20);
        } else {
            statement.bindLong(20, entity.leaveId.intValue());
        }

    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo its own changes.
        // Because leave_id is set to the same value it is matched on, the key of a matched row
        // does not change.
        return "UPDATE OR ABORT `my_leave_request` SET `login_emp_id` = ?,`login_emp_code` = ?,`leave_id` = ?,`leave_name` = ?,`remarks` = ?,`admin_remarks` = ?,`start_leave_unit` = ?,`end_leave_unit` = ?,`start_date` = ?,`end_date` = ?,`days_count` = ?,`days_before` = ?,`pending_leave_request_count` = ?,`created_on` = ?,`updated_on` = ?,`status` = ?,`empId` = ?,`account_id` = ?,`leave_document_url` = ? WHERE `leave_id` = ?";
    }

    public LeaveRequestUpdateAdapter(RoomDatabase database) {
        super(database);
    }
}
