/*
 * Writes a file under the app's database name with an old user_version and one row, then checks
 * that getDatabase() opens it at version 40, that the old row does not survive, and that a second
 * call returns the same instance.
 */
package com.velnetia.kca.database

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The path getDatabase() takes at the start: a file left by an older version is opened at the
 * current schema, and the open database is then reused.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseStartTest {

    @Test
    fun anOlderFileIsOpenedAtTheCurrentVersionAndReused() {
        val context = RuntimeEnvironment.getApplication()
        // Clears the shared singleton so getDatabase() takes its open path instead of returning an
        // instance left by another test.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        context.deleteDatabase("KentCamAttendanceEmployeeDB")
        val file = context.getDatabasePath("KentCamAttendanceEmployeeDB")
        file.parentFile?.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE offline_attendance (attendance_time INTEGER PRIMARY KEY)")
            execSQL("INSERT INTO offline_attendance VALUES (1)")
            // user_version 31 marks the file as older than the app's schema; the row inserted
            // above lets the test see afterwards whether data was kept.
            version = 31
            close()
        }

        val db = AppDatabase.getDatabase()
        db.initialize()

        val sqlite = db.openHelper.writableDatabase
        assertEquals(40, sqlite.version)
        sqlite.query("SELECT count(*) FROM offline_attendance").use {
            it.moveToFirst()
            // Zero rows: the row written into the old file is gone once the database has been
            // opened at the new version.
            assertEquals(0, it.getInt(0))
        }
        assertSame(db, AppDatabase.getDatabase())
    }
}
