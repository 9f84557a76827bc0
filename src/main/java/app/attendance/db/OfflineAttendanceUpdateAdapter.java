/*
 * Writes an OfflineAttendanceEntity over the existing offline_attendance row that has the same
 * attendance_time. createQuery supplies an UPDATE that sets all thirteen columns and matches on
 * attendance_time. bind fills placeholders 1 to 13 from the entity and then placeholder 14 with
 * the key. OR ABORT makes a constraint violation stop the statement and throw, undoing its
 * changes.
 */
package app.attendance.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.attendance2.OfflineAttendanceEntity;

public final class OfflineAttendanceUpdateAdapter extends EntityDeletionOrUpdateAdapter<OfflineAttendanceEntity> {
    public OfflineAttendanceUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `offline_attendance` SET `login_emp_id` = ?,`login_emp_code` = ?,`attendance_time` = ?,`txn_type` = ?,`api_request` = ?,`api_request_time` = ?,`location_id` = ?,`location` = ?,`profile_path` = ?,`api_response_status` = ?,`sync_retry_count` = ?,`visit_id` = ?,`feedback_form` = ? WHERE `attendance_time` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, OfflineAttendanceEntity offlineAttendanceEntity) {
        // Placeholders 1 to 13 mirror the insert adapter's bind exactly; only the 14th, for the
        // WHERE clause, is extra.
        supportSQLiteStatement.bindLong(1, offlineAttendanceEntity.loginEmpId);
        String str = offlineAttendanceEntity.loginEmpCode;
        if (str == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, str);
        }
        // Placeholder 3 sets attendance_time from the same field that is bound as the key in 14,
        // so an update never moves a row to a different time.
        supportSQLiteStatement.bindLong(3, offlineAttendanceEntity.attendanceTime);
        supportSQLiteStatement.bindLong(4, offlineAttendanceEntity.txnType);
        String str2 = offlineAttendanceEntity.apiRequest;
        if (str2 == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, str2);
        }
        supportSQLiteStatement.bindLong(6, offlineAttendanceEntity.apiRequestTime);
        supportSQLiteStatement.bindLong(7, offlineAttendanceEntity.locationId);
        String str3 = offlineAttendanceEntity.location;
        if (str3 == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, str3);
        }
        String str4 = offlineAttendanceEntity.profilePath;
        if (str4 == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, str4);
        }
        String str5 = offlineAttendanceEntity.apiResponseStatus;
        if (str5 == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, str5);
        }
        supportSQLiteStatement.bindLong(11, offlineAttendanceEntity.syncRetryCount);
        supportSQLiteStatement.bindLong(12, offlineAttendanceEntity.visitId);
        // As with every String field here, a null in the entity is bound with bindNull, which
        // clears that column in the stored row.
        String str6 = offlineAttendanceEntity.feedbackForm;
        if (str6 == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, str6);
        }
        // Key for the WHERE clause
        supportSQLiteStatement.bindLong(14, offlineAttendanceEntity.attendanceTime);
    }
}
