/*
 * Supplies the SQL for a reusable statement that deletes every my_team_tracking row, with no
 * arguments.
 */
package app.data.source;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TrackingDeleteAllStatement extends SharedSQLiteStatement {
   public TrackingDeleteAllStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE from my_team_tracking";
   }
}
