/*
 * Shared compiled DELETE with no WHERE clause, so each run empties my_roster for every employee.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RosterDeleteAll extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE from my_roster";
    }

    public RosterDeleteAll(RoomDatabase database) {
        super(database);
    }
}
