/*
 * Supplies the SQL for a reusable delete of my_team_attendance rows whose date equals the single
 * bound value.
 */
package app.data.source;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AttendanceDeleteByDateStatement extends SharedSQLiteStatement {
   public AttendanceDeleteByDateStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE from my_team_attendance where date =?";
   }
}
