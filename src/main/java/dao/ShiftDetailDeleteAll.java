/*
 * Shared compiled DELETE without a WHERE clause; each run removes every row in my_shift_detail.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ShiftDetailDeleteAll extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE from my_shift_detail";
    }

    public ShiftDetailDeleteAll(RoomDatabase database) {
        super(database);
    }
}
