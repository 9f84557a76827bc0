package app.store;

import androidx.room.RoomDatabase;
import androidx.room.u_2;

public final class MyAlvaRioDeleteAllAdapter extends u_2 {
    public MyAlvaRioDeleteAllAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String c() {
        // Deletes every row; there are no placeholders to bind.
        return "DELETE from my_journey_plan";
    }
}
