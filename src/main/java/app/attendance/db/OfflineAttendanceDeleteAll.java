package app.attendance.db;

import androidx.room.RoomDatabase;
import androidx.room.u_2;

/**
 * Statement for clearAll. It has no WHERE clause, so it empties the whole table.
 */
public final class OfflineAttendanceDeleteAll extends u_2 {
    public OfflineAttendanceDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String c() {
        return "DELETE from offline_attendance";
    }
}
