/*
 * Supplies the SQL for a reusable statement that deletes every my_team_attendance row, with no
 * arguments to bind.
 */
package app.data.source;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AttendanceDeleteAllStatement extends SharedSQLiteStatement {
   public AttendanceDeleteAllStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE from my_team_attendance";
   }
}
