/*
 * Supplies the SQL for a reusable statement that clears every my_team_day_view_list row, with no
 * bound arguments.
 */
package app.data.source;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TeamDayViewDeleteAllStatement extends SharedSQLiteStatement {
   public TeamDayViewDeleteAllStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE from my_team_day_view_list";
   }
}
