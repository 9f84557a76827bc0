/*
 * Supplies the shared Room statement that deletes every row of my_leave_request, run by
 * LeaveRequestDaoImpl.deleteAll.
 */
package app.leave.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LeaveRequestDeleteAllAdapter extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE from my_leave_request";
    }

    public LeaveRequestDeleteAllAdapter(RoomDatabase __db) {
        super(__db);
    }
}
