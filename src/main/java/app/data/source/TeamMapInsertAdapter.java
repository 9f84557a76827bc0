/*
 * Writes a MyTeamMapEntity into my_team_map through a statement Room compiles once. INSERT OR
 * REPLACE turns a key conflict into replacement of the old row.
 */
package app.data.source;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.team.MyTeamMapEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TeamMapInsertAdapter extends EntityInsertionAdapter {
   public TeamMapInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `my_team_map` (`login_emp_id`,`login_emp_code`,`api_response`) VALUES (?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object value) {
      // Positions 1 to 3 follow the createQuery column list; the text fields bind SQL NULL when
      // they are null.
      MyTeamMapEntity entity = (MyTeamMapEntity) value;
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

   }
}
