/*
 * Empties the my_attendance_exception table as a suspend call. refresh runs one shared DELETE
 * inside a transaction through CoroutinesRoom.execute, and commits only when the delete finishes
 * without throwing. The statement is built once per instance, acquired for each call and released
 * in finally after the transaction ends.
 */
package attendance;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.attendance.db.Refresher;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access for the my_attendance_exception table; refresh empties it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RefresherImpl implements Refresher {
  public final RoomDatabase __db;

  // A DELETE without a WHERE clause, so every row is removed.
  public final SharedSQLiteStatement __preparedStmtOfRefresh;

  public RefresherImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfRefresh = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM my_attendance_exception";
      }
    };
  }

  @Override
  public Object refresh(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRefresh.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRefresh.release(_stmt);
        }
      }
    }, $completion);
  }
}
