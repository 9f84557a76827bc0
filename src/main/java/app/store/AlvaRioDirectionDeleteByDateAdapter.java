/*
 * Supplies the reusable two-slot DELETE on journey_plan_directions. The caller binds slot 1 to the
 * date and slot 2 to emp_id.
 */
package app.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AlvaRioDirectionDeleteByDateAdapter extends SharedSQLiteStatement {
    public AlvaRioDirectionDeleteByDateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE from journey_plan_directions where date = ? and emp_id = ?";
    }
}
