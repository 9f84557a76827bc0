/*
 * Supplies the shared Room statement that deletes my_leave_request_detail rows by leave_id;
 * LeaveRequestDetailDaoImpl.deleteById binds placeholder 1 before running it.
 */
package app.leave.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LeaveRequestDetailDeleteByIdAdapter extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE from my_leave_request_detail where leave_id = ?";
    }

    public LeaveRequestDetailDeleteByIdAdapter(RoomDatabase __db) {
        super(__db);
    }
}
