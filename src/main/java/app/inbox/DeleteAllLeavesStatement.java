package app.inbox;

import androidx.room.RoomDatabase;
import androidx.room.u_2;

/**
 * Removes every row of my_inbox_leaves, since the statement has no WHERE clause.
 */
public final class DeleteAllLeavesStatement extends u_2 {
    public DeleteAllLeavesStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        final String query = "DELETE from my_inbox_leaves";
        return query;
    }
}
