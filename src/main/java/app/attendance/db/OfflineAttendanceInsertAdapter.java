/*
 * Turns an OfflineAttendanceEntity into one row of offline_attendance for Room's insertion
 * adapter. createQuery supplies the INSERT OR REPLACE text with thirteen placeholders, and bind
 * fills them from the entity's fields in the same column order. Room prepares the statement once
 * and calls bind before each execution. Because of OR REPLACE, a row that clashes on the table's
 * key is replaced rather than rejected.
 */
package app.attendance.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.attendance2.OfflineAttendanceEntity;

public final class OfflineAttendanceInsertAdapter extends EntityInsertionAdapter<OfflineAttendanceEntity> {
    public OfflineAttendanceInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        // The order of this column list fixes the placeholder numbers used in bind(). Reordering
        // columns here means renumbering every bind.
        return "INSERT OR REPLACE INTO `offline_attendance` (`login_emp_id`,`login_emp_code`,`attendance_time`,`txn_type`,`api_request`,`api_request_time`,`location_id`,`location`,`profile_path`,`api_response_status`,`sync_retry_count`,`visit_id`,`feedback_form`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Each String field is bound with bindNull when null and bindString otherwise. The primitive fields have no null
     * case and go straight to bindLong.
     */
    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, OfflineAttendanceEntity offlineAttendanceEntity) {
        // Placeholders are numbered 1 to 13 to match the column list above, and the int and long
        // fields all go through bindLong.
        supportSQLiteStatement.bindLong(1, offlineAttendanceEntity.loginEmpId);
        String str = offlineAttendanceEntity.loginEmpCode;
        if (str == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, str);
        }
        supportSQLiteStatement.bindLong(3, offlineAttendanceEntity.attendanceTime);
        // txn_type is stored exactly as given; queryLatest later matches only rows where it equals
        // 1.
        supportSQLiteStatement.bindLong(4, offlineAttendanceEntity.txnType);
        String str2 = offlineAttendanceEntity.apiRequest;
        if (str2 == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, str2);
        }
        // api_request_time and attendance_time are separate longs; only attendance_time is used by
        // the reads and as the update key.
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
        // visit_id is bound as a long and comes back through getLong in the DAO's reads.
        supportSQLiteStatement.bindLong(12, offlineAttendanceEntity.visitId);
        String str6 = offlineAttendanceEntity.feedbackForm;
        if (str6 == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, str6);
        }
    }
}
