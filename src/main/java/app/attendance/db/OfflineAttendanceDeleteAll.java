/*
 * Supplies the fixed SQL that removes every row of offline_attendance; SharedSQLiteStatement
 * compiles it once and lends it out through acquire and release.
 */
package app.attendance.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class OfflineAttendanceDeleteAll extends SharedSQLiteStatement {
    public OfflineAttendanceDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE from offline_attendance";
    }
}
