/*
 * Supplies the reusable unfiltered DELETE for my_journey_plan, handed out by acquire() and
 * returned through release().
 */
package app.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MyAlvaRioDeleteAllAdapter extends SharedSQLiteStatement {
    public MyAlvaRioDeleteAllAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE from my_journey_plan";
    }
}
