package app.inbox;

import androidx.room.RoomDatabase;
import androidx.room.u_2;

/**
 * Deletes every row of my_inbox_exception, since the SQL has no WHERE clause.
 */
@SuppressWarnings("deprecation")
public final class InboxExceptionDeleteAdapter extends u_2 {
    public InboxExceptionDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String c() {
        return "DELETE from my_inbox_exception";
    }
}
