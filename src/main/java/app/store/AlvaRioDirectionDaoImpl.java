package app.store;

import a2.SqliteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.d_2;
import androidx.room.s_2;

import app.journey.AlvaRioDirectionsEntity;

import eg.Unit;

import app.coroutines.core.Continuation;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import x1.CursorUtil;
import x1.DBUtil;

/**
 * Room access to journey_plan_directions. Each write calls database.c(), runs its statement, calls
 * q() only if that succeeded, and calls g() in finally.
 */
public final class AlvaRioDirectionDaoImpl implements LocalStore {
    public final RoomDatabase database;
    public final AlvaRioDirectionDeleteAllAdapter deleteAllAdapter;
    public final AlvaRioDirectionDeleteByDateAdapter deleteByDateAdapter;
    public final AlvaRioDirectionInsertAdapter insertAdapter;

    public AlvaRioDirectionDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new AlvaRioDirectionInsertAdapter(roomDatabase);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteByDateAdapter = new AlvaRioDirectionDeleteByDateAdapter(roomDatabase);
        this.deleteAllAdapter = new AlvaRioDirectionDeleteAllAdapter(roomDatabase);
    }

    @Override // app.store.LocalStore
    public AlvaRioDirectionsEntity query(String date, int empId) {
        AlvaRioDirectionsEntity alvaRioDirectionsEntity;
        s_2 sqlQuery = s_2.i("SELECT * FROM journey_plan_directions where date = ? and emp_id = ?", 2);
        if (date == null) {
            sqlQuery.H(1);
        } else {
            sqlQuery.x(1, date);
        }
        sqlQuery.m0(2, empId);
        this.database.b();
        Cursor cursor = DBUtil.b(this.database, sqlQuery, false);
        try {
            // Indexes are resolved from column names, so the table's column order does not matter.
            int loginEmpIdIndex = CursorUtil.b(cursor, "login_emp_id");
            int loginEmpCodeIndex = CursorUtil.b(cursor, "login_emp_code");
            int empIdIndex = CursorUtil.b(cursor, "emp_id");
            int dateIndex = CursorUtil.b(cursor, "date");
            int visitIdsIndex = CursorUtil.b(cursor, "visit_ids");
            int directionsIndex = CursorUtil.b(cursor, "directions");
            alvaRioDirectionsEntity = null;
            // Only the first row is read; any further matches are ignored.
            if (cursor.moveToFirst()) {
                alvaRioDirectionsEntity = new AlvaRioDirectionsEntity(cursor.getInt(loginEmpIdIndex), cursor.isNull(loginEmpCodeIndex) ? null : cursor.getString(loginEmpCodeIndex), cursor.getInt(empIdIndex), cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex), cursor.isNull(visitIdsIndex) ? null : cursor.getString(visitIdsIndex), cursor.isNull(directionsIndex) ? null : cursor.getString(directionsIndex));
            }
            return alvaRioDirectionsEntity;
        } finally {
            cursor.close();
            sqlQuery.o();
        }
    }

    @Override // app.store.LocalStore
    public Object insert(final AlvaRioDirectionsEntity alvaRioDirectionsEntity, Continuation<? super Unit> continuation) {
        return d_2.b(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                AlvaRioDirectionDaoImpl.this.database.c();
                try {
                    AlvaRioDirectionDaoImpl.this.insertAdapter.g(alvaRioDirectionsEntity);
                    AlvaRioDirectionDaoImpl.this.database.q();
                    return Unit.a;
                } finally {
                    AlvaRioDirectionDaoImpl.this.database.g();
                }
            }
        }, continuation);
    }

    @Override // app.store.LocalStore
    public Object update(final String date, final int empId, Continuation<? super Unit> continuation) {
        return d_2.b(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The statement is taken before the transaction starts and handed back through d()
                // in finally, after g().
                SqliteStatement statement = AlvaRioDirectionDaoImpl.this.deleteByDateAdapter.a();
                String dateArg = date;
                if (dateArg == null) {
                    statement.H(1);
                } else {
                    statement.x(1, dateArg);
                }
                // Placeholder 2 is emp_id; the binding order must follow the SQL in the
                // delete-by-date adapter.
                statement.m0(2, empId);
                AlvaRioDirectionDaoImpl.this.database.c();
                try {
                    statement.C();
                    AlvaRioDirectionDaoImpl.this.database.q();
                    return Unit.a;
                } finally {
                    AlvaRioDirectionDaoImpl.this.database.g();
                    AlvaRioDirectionDaoImpl.this.deleteByDateAdapter.d(statement);
                }
            }
        }, continuation);
    }

    @Override // app.store.LocalStore
    public Object clear(Continuation<? super Unit> continuation) {
        return d_2.b(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SqliteStatement statement = AlvaRioDirectionDaoImpl.this.deleteAllAdapter.a();
                AlvaRioDirectionDaoImpl.this.database.c();
                try {
                    statement.C();
                    AlvaRioDirectionDaoImpl.this.database.q();
                    return Unit.a;
                } finally {
                    AlvaRioDirectionDaoImpl.this.database.g();
                    AlvaRioDirectionDaoImpl.this.deleteAllAdapter.d(statement);
                }
            }
        }, continuation);
    }
}
