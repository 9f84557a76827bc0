package app.attendance.db;

import androidx.room.RoomDatabase;
import androidx.room.g_2;

import a2.e_2;
import app.attendance2.OfflineAttendanceEntity;

/**
 * Binds an entity to the UPDATE OR ABORT statement used by remove. A constraint violation stops
 * this statement rather than replacing rows.
 */
public final class OfflineAttendanceUpdateAdapter extends g_2 {
    public OfflineAttendanceUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String c() {
        // Rows are matched on attendance_time alone, so every row with that time is overwritten by
        // this entity, whatever its login_emp_id. SET writes the same attendance_time back, so the
        // matched key does not change.
        return "UPDATE OR ABORT `offline_attendance` SET `login_emp_id` = ?,`login_emp_code` = ?,`attendance_time` = ?,`txn_type` = ?,`api_request` = ?,`api_request_time` = ?,`location_id` = ?,`location` = ?,`profile_path` = ?,`api_response_status` = ?,`sync_retry_count` = ?,`visit_id` = ?,`feedback_form` = ? WHERE `attendance_time` = ?";
    }

    /**
     * Placeholders 1 to 13 follow the SET order. Placeholder 14 is the WHERE key and reuses
     * attendanceTime.
     */
    @Override
    public void e(e_2 supportSQLiteStatement, Object object) {
        OfflineAttendanceEntity offlineAttendanceEntity = (OfflineAttendanceEntity) object;
        supportSQLiteStatement.m0(1, offlineAttendanceEntity.loginEmpId);
        String str = offlineAttendanceEntity.loginEmpCode;
        if (str == null) {
            supportSQLiteStatement.H(2);
        } else {
            supportSQLiteStatement.x(2, str);
        }
        supportSQLiteStatement.m0(3, offlineAttendanceEntity.attendanceTime);
        supportSQLiteStatement.m0(4, offlineAttendanceEntity.txnType);
        String str2 = offlineAttendanceEntity.apiRequest;
        if (str2 == null) {
            supportSQLiteStatement.H(5);
        } else {
            supportSQLiteStatement.x(5, str2);
        }
        supportSQLiteStatement.m0(6, offlineAttendanceEntity.apiRequestTime);
        supportSQLiteStatement.m0(7, offlineAttendanceEntity.locationId);
        String str3 = offlineAttendanceEntity.location;
        if (str3 == null) {
            supportSQLiteStatement.H(8);
        } else {
            supportSQLiteStatement.x(8, str3);
        }
        String str4 = offlineAttendanceEntity.profilePath;
        if (str4 == null) {
            supportSQLiteStatement.H(9);
        } else {
            supportSQLiteStatement.x(9, str4);
        }
        String str5 = offlineAttendanceEntity.apiResponseStatus;
        if (str5 == null) {
            supportSQLiteStatement.H(10);
        } else {
            supportSQLiteStatement.x(10, str5);
        }
        supportSQLiteStatement.m0(11, offlineAttendanceEntity.syncRetryCount);
        supportSQLiteStatement.m0(12, offlineAttendanceEntity.visitId);
        String str6 = offlineAttendanceEntity.feedbackForm;
        if (str6 == null) {
            supportSQLiteStatement.H(13);
        } else {
            supportSQLiteStatement.x(13, str6);
        }
        // Key for the WHERE clause
        supportSQLiteStatement.m0(14, offlineAttendanceEntity.attendanceTime);
    }
}
