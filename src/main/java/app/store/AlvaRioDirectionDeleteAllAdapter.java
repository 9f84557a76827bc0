/*
 * Supplies the reusable unfiltered DELETE for journey_plan_directions. SharedSQLiteStatement hands
 * it out through acquire() and takes it back through release().
 */
package app.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AlvaRioDirectionDeleteAllAdapter extends SharedSQLiteStatement {
    public AlvaRioDirectionDeleteAllAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE from journey_plan_directions";
    }
}
