/*
 * Shared compiled DELETE without a WHERE clause; each run removes every row in user_profile.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserProfileDeleteAll extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE from user_profile";
    }

    public UserProfileDeleteAll(RoomDatabase database) {
        super(database);
    }
}
