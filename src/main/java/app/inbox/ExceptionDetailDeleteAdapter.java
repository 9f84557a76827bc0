/*
 * Supplies the one reusable statement that empties my_inbox_exception_details of all rows, with no
 * WHERE clause, for the detail store's clearAll.
 */
package app.inbox;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("deprecation")
public final class ExceptionDetailDeleteAdapter extends SharedSQLiteStatement {
    public ExceptionDetailDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE from my_inbox_exception_details";
    }
}
