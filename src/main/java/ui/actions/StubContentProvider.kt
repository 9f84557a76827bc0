/*
 * Gives subclasses a ContentProvider whose data methods are final and return empty answers: 0 for
 * delete and update, null for getType, insert and query.
 */
package ui.actions

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Content provider that holds no data: every query and change is a no-op.
 */
abstract class StubContentProvider : ContentProvider() {
    final override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    final override fun getType(uri: Uri): String? = null

    final override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    /**
     * Only onCreate stays open to override; returning true tells Android the provider started
     * successfully.
     */
    override fun onCreate(): Boolean = true

    final override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    final override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
