/*
 * Supplies the reusable four-slot DELETE on my_journey_plan. The caller binds start_date,
 * end_date, emp_id and the 1 or 0 self flag, in that order.
 */
package app.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MyAlvaRioDeleteByDatesAdapter extends SharedSQLiteStatement {
    public MyAlvaRioDeleteByDatesAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE from my_journey_plan where start_date = ? and end_date = ? and emp_id = ? and is_data_fetching_for_self = ?";
    }
}
