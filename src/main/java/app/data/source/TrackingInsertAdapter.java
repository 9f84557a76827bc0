/*
 * Writes a MyTeamTrackingEntity into my_team_tracking. Room compiles the INSERT OR REPLACE once
 * and calls bind for each entity, so a conflicting row is replaced rather than rejected.
 */
package app.data.source;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.team.MyTeamTrackingEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TrackingInsertAdapter extends EntityInsertionAdapter {
   public TrackingInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `my_team_tracking` (`login_emp_id`,`login_emp_code`,`emp_id`,`start_time`,`end_time`,`api_response`) VALUES (?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object value) {
      // Positions 1 to 6 follow the createQuery column list. The ids and both times bind as longs,
      // and the two text fields bind SQL NULL when absent.
      MyTeamTrackingEntity entity = (MyTeamTrackingEntity) value;
      statement.bindLong(1, entity.loginEmpId);
      if (entity.loginEmpCode == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, entity.loginEmpCode);
      }

      statement.bindLong(3, entity.empId);
      statement.bindLong(4, entity.startTime);
      statement.bindLong(5, entity.endTime);
      if (entity.apiResponse == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, entity.apiResponse);
      }

   }
}
