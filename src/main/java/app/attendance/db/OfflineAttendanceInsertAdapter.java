package app.attendance.db;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import a2.e_2;
import app.attendance2.OfflineAttendanceEntity;

/**
 * Binds one OfflineAttendanceEntity to the INSERT OR REPLACE statement used by upsert.
 */
public final class OfflineAttendanceInsertAdapter extends h_2 {
    public OfflineAttendanceInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String c() {
        // The order of this column list fixes the placeholder numbers used in e(). Reordering
        // columns here means renumbering every bind.
        return "INSERT OR REPLACE INTO `offline_attendance` (`login_emp_id`,`login_emp_code`,`attendance_time`,`txn_type`,`api_request`,`api_request_time`,`location_id`,`location`,`profile_path`,`api_response_status`,`sync_retry_count`,`visit_id`,`feedback_form`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Each String field goes to H when null and to x otherwise. The primitive fields have no null
     * case and go straight to m0.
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
    }
}
