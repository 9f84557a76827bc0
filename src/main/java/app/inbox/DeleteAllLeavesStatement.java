/*
 * Gives Room one reusable compiled statement that deletes every row in my_inbox_leaves; it has no
 * arguments to bind.
 */
package app.inbox;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllLeavesStatement extends SharedSQLiteStatement {
    public DeleteAllLeavesStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE from my_inbox_leaves";
        return query;
    }
}
