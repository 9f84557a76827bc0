package app.store;

import androidx.room.RoomDatabase;
import androidx.room.u_2;

public final class AlvaRioDirectionDeleteAllAdapter extends u_2 {
    public AlvaRioDirectionDeleteAllAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String c() {
        // Deletes every row; there are no placeholders to bind.
        return "DELETE from journey_plan_directions";
    }
}
