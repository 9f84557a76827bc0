/*
 * Exposes one shared item data source, taken from the app database when the object is first
 * accessed.
 */
package app.db

import com.velnetia.kca.database.AppDatabase
import datasource.ItemDataSource


object AppDbHolder{
    val instance : AppDbHolder? = null
    var exceptionsDao : ItemDataSource = AppDatabase.getDatabase().itemDataSource()

}
