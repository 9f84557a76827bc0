/*
 * Writes a MyTeamDayViewListEntity into my_team_day_view_list. Room compiles the INSERT OR REPLACE
 * once and calls bind for each entity, so a conflicting row is replaced instead of rejected.
 */
package app.data.source;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.team.MyTeamDayViewListEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TeamDayViewInsertAdapter extends EntityInsertionAdapter {
   public TeamDayViewInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `my_team_day_view_list` (`login_emp_id`,`login_emp_code`,`api_response`,`date`) VALUES (?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object value) {
      // Positions 1 to 4 follow the createQuery column list. loginEmpId is the only field bound
      // without a null check; the three text fields bind SQL NULL when absent.
      MyTeamDayViewListEntity entity = (MyTeamDayViewListEntity) value;
      statement.bindLong(1, entity.loginEmpId);
      if (entity.loginEmpCode == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, entity.loginEmpCode);
      }

      if (entity.apiResponse == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, entity.apiResponse);
      }

      if (entity.date == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, entity.date);
      }

   }
}
