/*
 * Writes a MyTeamAttendanceEntity into my_team_attendance. Room compiles the INSERT OR REPLACE
 * once and calls bind for each entity, so a row that conflicts with an existing key replaces that
 * row instead of failing.
 */
package app.data.source;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.team.MyTeamAttendanceEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AttendanceInsertAdapter extends EntityInsertionAdapter {
   public AttendanceInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `my_team_attendance` (`login_emp_id`,`login_emp_code`,`emp_id`,`date`,`api_response`) VALUES (?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object value) {
      // Positions 1 to 5 follow the column list in createQuery. The two text fields bind SQL NULL
      // when absent; the ids and dateMillis always bind as longs.
      MyTeamAttendanceEntity entity = (MyTeamAttendanceEntity) value;
      statement.bindLong(1, entity.loginEmpId);
      if (entity.loginEmpCode == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, entity.loginEmpCode);
      }

      statement.bindLong(3, entity.empId);
      statement.bindLong(4, entity.dateMillis);
      if (entity.apiResponse == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, entity.apiResponse);
      }

   }
}
