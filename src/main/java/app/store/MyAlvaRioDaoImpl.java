package app.store;

import a2.SqliteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.d_2;
import androidx.room.s_2;

import app.journey.AlvaRioEntity;

import bh.Flow;

import eg.Unit;

import app.coroutines.core.Continuation;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import x1.CursorUtil;
import x1.DBUtil;

/**
 * Room access to my_journey_plan. Writes call database.c(), run the statement, call q() only on
 * success, and call g() in finally. The self-fetch flag is stored as 1 or 0.
 */
public final class MyAlvaRioDaoImpl implements RemoteStore {
    public final RoomDatabase database;
    public final MyAlvaRioDeleteAllAdapter deleteAllAdapter;
    public final MyAlvaRioDeleteByDatesAdapter deleteByDatesAdapter;
    public final MyAlvaRioInsertAdapter insertAdapter;

    public MyAlvaRioDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new MyAlvaRioInsertAdapter(roomDatabase);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteByDatesAdapter = new MyAlvaRioDeleteByDatesAdapter(roomDatabase);
        this.deleteAllAdapter = new MyAlvaRioDeleteAllAdapter(roomDatabase);
    }

    @Override // app.store.RemoteStore
    public AlvaRioEntity create(String startDate, String endDate, long empId, boolean isDataFetchingForSelf) {
        AlvaRioEntity alvaRioEntity;
        s_2 sqlQuery = s_2.i("SELECT * FROM my_journey_plan where start_date = ? and end_date = ? and emp_id = ? and is_data_fetching_for_self = ?", 4);
        if (startDate == null) {
            sqlQuery.H(1);
        } else {
            sqlQuery.x(1, startDate);
        }
        if (endDate == null) {
            sqlQuery.H(2);
        } else {
            sqlQuery.x(2, endDate);
        }
        sqlQuery.m0(3, empId);
        // The flag is bound as 1 or 0 to match how the insert adapter stores it.
        sqlQuery.m0(4, isDataFetchingForSelf ? 1L : 0L);
        this.database.b();
        Cursor cursor = DBUtil.b(this.database, sqlQuery, false);
        try {
            int loginEmpIdIndex = CursorUtil.b(cursor, "login_emp_id");
            int loginEmpCodeIndex = CursorUtil.b(cursor, "login_emp_code");
            int startDateIndex = CursorUtil.b(cursor, "start_date");
            int endDateIndex = CursorUtil.b(cursor, "end_date");
            int empIdIndex = CursorUtil.b(cursor, "emp_id");
            int apiResponseIndex = CursorUtil.b(cursor, "api_response");
            int selfFetchIndex = CursorUtil.b(cursor, "is_data_fetching_for_self");
            alvaRioEntity = null;
            if (cursor.moveToFirst()) {
                // Any nonzero stored flag reads back as true.
                alvaRioEntity = new AlvaRioEntity(cursor.getInt(loginEmpIdIndex), cursor.isNull(loginEmpCodeIndex) ? null : cursor.getString(loginEmpCodeIndex), cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex), cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex), cursor.getLong(empIdIndex), cursor.isNull(apiResponseIndex) ? null : cursor.getString(apiResponseIndex), cursor.getInt(selfFetchIndex) != 0);
            }
            return alvaRioEntity;
        } finally {
            cursor.close();
            sqlQuery.o();
        }
    }

    @Override // app.store.RemoteStore
    public Flow<AlvaRioEntity> createObservable(String startDate, String endDate, long empId, boolean isDataFetchingForSelf) {
        final s_2 sqlQuery = s_2.i("SELECT * FROM my_journey_plan where start_date = ? and end_date = ? and emp_id = ? and is_data_fetching_for_self = ?", 4);
        if (startDate == null) {
            sqlQuery.H(1);
        } else {
            sqlQuery.x(1, startDate);
        }
        if (endDate == null) {
            sqlQuery.H(2);
        } else {
            sqlQuery.x(2, endDate);
        }
        sqlQuery.m0(3, empId);
        sqlQuery.m0(4, isDataFetchingForSelf ? 1L : 0L);
        // The callable is tied to the my_journey_plan table name and may run more than once. For
        // that reason it must not release the query itself.
        return d_2.a(this.database, new String[]{"my_journey_plan"}, new Callable<AlvaRioEntity>() {
            @Override // java.util.concurrent.Callable
            public AlvaRioEntity call() throws Exception {
                // Each run opens a fresh cursor and closes it. Only the first matching row is
                // turned into an entity, or null if there is none.
                Cursor cursor = DBUtil.b(MyAlvaRioDaoImpl.this.database, sqlQuery, false);
                try {
                    int loginEmpIdIndex = CursorUtil.b(cursor, "login_emp_id");
                    int loginEmpCodeIndex = CursorUtil.b(cursor, "login_emp_code");
                    int startDateIndex = CursorUtil.b(cursor, "start_date");
                    int endDateIndex = CursorUtil.b(cursor, "end_date");
                    int empIdIndex = CursorUtil.b(cursor, "emp_id");
                    int apiResponseIndex = CursorUtil.b(cursor, "api_response");
                    int selfFetchIndex = CursorUtil.b(cursor, "is_data_fetching_for_self");
                    AlvaRioEntity alvaRioEntity = null;
                    if (cursor.moveToFirst()) {
                        alvaRioEntity = new AlvaRioEntity(cursor.getInt(loginEmpIdIndex), cursor.isNull(loginEmpCodeIndex) ? null : cursor.getString(loginEmpCodeIndex), cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex), cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex), cursor.getLong(empIdIndex), cursor.isNull(apiResponseIndex) ? null : cursor.getString(apiResponseIndex), cursor.getInt(selfFetchIndex) != 0);
                    }
                    return alvaRioEntity;
                } finally {
                    cursor.close();
                }
            }

            // The shared query is released through o() only when the callable is finalized, not
            // after each run.
            @Override
            public void finalize() {
                sqlQuery.o();
            }
        });
    }

    @Override // app.store.RemoteStore
    public Object createSuspend(final String startDate, final String endDate, final long empId, final boolean isDataFetchingForSelf, Continuation<? super Unit> continuation) {
        return d_2.b(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The statement is taken before the transaction starts and returned through d() in
                // finally, after g().
                SqliteStatement statement = MyAlvaRioDaoImpl.this.deleteByDatesAdapter.a();
                String startDateArg = startDate;
                if (startDateArg == null) {
                    statement.H(1);
                } else {
                    statement.x(1, startDateArg);
                }
                String endDateArg = endDate;
                if (endDateArg == null) {
                    statement.H(2);
                } else {
                    statement.x(2, endDateArg);
                }
                statement.m0(3, empId);
                // Placeholder 4 holds the flag as 1 or 0, which must match the encoding used by
                // the insert adapter.
                statement.m0(4, isDataFetchingForSelf ? 1L : 0L);
                MyAlvaRioDaoImpl.this.database.c();
                try {
                    statement.C();
                    MyAlvaRioDaoImpl.this.database.q();
                    return Unit.a;
                } finally {
                    MyAlvaRioDaoImpl.this.database.g();
                    MyAlvaRioDaoImpl.this.deleteByDatesAdapter.d(statement);
                }
            }
        }, continuation);
    }

    @Override // app.store.RemoteStore
    public Object delete(final AlvaRioEntity alvaRioEntity, Continuation<? super Unit> continuation) {
        return d_2.b(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                MyAlvaRioDaoImpl.this.database.c();
                try {
                    MyAlvaRioDaoImpl.this.insertAdapter.g(alvaRioEntity);
                    MyAlvaRioDaoImpl.this.database.q();
                    return Unit.a;
                } finally {
                    MyAlvaRioDaoImpl.this.database.g();
                }
            }
        }, continuation);
    }

    @Override // app.store.RemoteStore
    public Object clearAll(Continuation<? super Unit> continuation) {
        return d_2.b(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SqliteStatement statement = MyAlvaRioDaoImpl.this.deleteAllAdapter.a();
                MyAlvaRioDaoImpl.this.database.c();
                try {
                    statement.C();
                    MyAlvaRioDaoImpl.this.database.q();
                    return Unit.a;
                } finally {
                    MyAlvaRioDaoImpl.this.database.g();
                    MyAlvaRioDaoImpl.this.deleteAllAdapter.d(statement);
                }
            }
        }, continuation);
    }
}
