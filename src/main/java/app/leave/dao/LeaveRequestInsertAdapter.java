/*
 * Maps a LeaveRequestEntity onto the 19 placeholders of an INSERT OR REPLACE into
 * my_leave_request, which LeaveRequestDaoImpl.insert uses for whole lists. Room's insertion
 * adapter prepares the statement from createQuery and then calls bind once per entity. The bind
 * indexes here and the column list in createQuery must therefore stay in the same order.
 */
package app.leave.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.leave2.LeaveRequestEntity;

public final class LeaveRequestInsertAdapter extends EntityInsertionAdapter<LeaveRequestEntity> {
    @Override
    public void bind(SupportSQLiteStatement statement, LeaveRequestEntity entity) {
        // Position 1 is login_emp_id, a primitive int, so it is bound unconditionally; every later
        // field binds NULL when null, leaving that column NULL in the stored row.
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
            // The Float is widened to double for binding, so 1.5f is stored as 1.5.
            statement.bindDouble(11, entity.daysCount.floatValue());
        }

        if (entity.daysBefore == null) {
            statement.bindNull(12);
        } else {
            // Boxed Integer fields go through bindLong, which widens the int without changing its
            // value.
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
            // leave_document_url is the last column, index 19, matching the final ? in
            // createQuery.
            statement.bindString(19, entity.leaveDocumentUrl);
        }

    }

    @Override
    public String createQuery() {
        // Columns are listed in bind order, 1 through 19; adding a column means adding a
        // placeholder here and a bind call at the matching index.
        return "INSERT OR REPLACE INTO `my_leave_request` (`login_emp_id`,`login_emp_code`,`leave_id`,`leave_name`,`remarks`,`admin_remarks`,`start_leave_unit`,`end_leave_unit`,`start_date`,`end_date`,`days_count`,`days_before`,`pending_leave_request_count`,`created_on`,`updated_on`,`status`,`empId`,`account_id`,`leave_document_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public LeaveRequestInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
