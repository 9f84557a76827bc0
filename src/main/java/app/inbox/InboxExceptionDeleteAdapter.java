/*
 * Supplies the one reusable statement that deletes every row of my_inbox_exception, with no
 * filter, for the inbox store's clearAll.
 */
package app.inbox;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("deprecation")
public final class InboxExceptionDeleteAdapter extends SharedSQLiteStatement {
    public InboxExceptionDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE from my_inbox_exception";
    }
}
