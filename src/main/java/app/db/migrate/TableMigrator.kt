package app.db.migrate

import android.database.SQLException
import android.text.TextUtils
import app.tuple.Quadruple
import app.tuple.Quintuple
import com.velnetia.kca.utils.logger.AppLogger
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Collects the changes for one table and applies them in migrate(). A drop overrides everything
 * else, and a create overrides all alterations. Otherwise the steps run in this order: table
 * rename, added columns, dropped columns, renamed columns, primary key rebuild, distinct rebuild.
 * A SQLException in one step is logged and the later steps still run.
 */
class TableMigrator
    (
    /**
     * Database
     */
    private val database: SupportSQLiteDatabase,
    /**
     * Table name
     */
    var tableName: String?
) {
    /**
     * New table name
     */
    var newTableName = tableName

    /**
     * Whether table should be dropped
     */
    var shouldDrop = false

    /**
     * Whether table should be created
     */
    var shouldCreate = false

    /**
     * Map between new column name and it's data type
     */
    val addColumns = HashMap<String, Quadruple<String, Boolean, Boolean, Boolean>>()

    /**
     * Map between primary key column name and it's data type and position in the primary key
     */
    val primaryKeyIndexes = HashMap<String, Quintuple<String, Boolean, Boolean, Boolean, Int>>()


    /**
     * Columns to be dropped
     */
    val dropColumns = ArrayList<String>()

    /**
     * Map between old column name and new column name to be renamed
     */
    val renameColumns = HashMap<String, String>()

    /**
     * Existing columns that become primary key columns, with their position in the primary key
     */
    val primaryKeyOverrides = ArrayList<Pair<String, Int>>()

    /**
     * Perform migration
     */
    fun migrate() {
        // Drop table if requested
        if (shouldDrop) {
            if (shouldDrop) {
                // Delete table if it exists
                try {
                    this.database.execSQL("DROP TABLE IF EXISTS $tableName")
                } catch (ex: SQLException) {
                    AppLogger.crash(ex)
                }
            }
            // Once the table is dropped, no rename, add or rebuild step runs.
            return
        }
        // Check for new table
        if (shouldCreate) {
            createTable()
            // A created table is built in one statement from addColumns and primaryKeyIndexes, so
            // the alter and rebuild steps are skipped.
            return
        }
        // Rename table if required
        if (!TextUtils.isEmpty(newTableName) && tableName != newTableName) {
            // Rename table
            try {
                this.database.execSQL("ALTER TABLE $tableName RENAME TO $newTableName")
            } catch (ex: SQLException) {
                AppLogger.crash(ex)
            }
            // Update table name
            this.tableName = this.newTableName
        }
        if (this.addColumns.isNotEmpty()) {
            // Process columns to be added
            for ((colName, value) in this.addColumns) {
                // Perform migration
                try {
                    // Non-nullable columns get an empty-string default, because SQLite needs a
                    // default to add a NOT NULL column to a table that may already hold rows. For
                    // example, note TEXT becomes "ALTER TABLE t ADD COLUMN note TEXT NOT NULL
                    // DEFAULT ''".
                    val stmt = "ALTER TABLE " + this.tableName + " ADD COLUMN " + colName + " " + value.first + if (!value.second) " NOT NULL DEFAULT ''" else ""
                    this.database.execSQL(stmt)
                } catch (ex: SQLException) {
                    // A failing column is logged and the loop moves on, so one failure does not
                    // stop the other columns.
                    AppLogger.crash(ex)
                }
            }
        }
        // Check for removed columns
        if (this.dropColumns.isNotEmpty()) {
            // Backup table and drop columns
            try {
                // Get table schema
                val schema = getTableColumns(tableName)
                // Every rebuild uses the same copy name, for example users becomes users_back.
                // Each rebuild must finish its drop and rename before the next one starts.
                val newTemp = "${tableName}_back"
                var cols = StringBuilder("")
                val primary = StringBuilder("")
                val create =
                    StringBuilder().append("CREATE TABLE IF NOT EXISTS ").append(newTemp).append("(")
                val pks = arrayOfNulls<String>(schema.size)
                for (col in schema) {
                    // Ignore deleted columns
                    if (dropColumns.contains(col.name)) continue
                    // Add to list
                    cols.append(col.name + ",")
                    // Remaining common columns
                    create.append(
                        (col.name + " " + col.type + " " + (if (col.notNull) "NOT NULL" else "") + (if (col.defaultValue != null) " DEFAULT " + col.defaultValue else "")).toString() + ", "
                    )
                    // Primary keys
                    if (col.isPrimaryKey) {
                        // Slots are filled at the 1-based key position minus one, so key order
                        // comes from the position, not from table order.
                        pks[col.primaryKeyPosition - 1] = col.name
                    }
                }
                // Translate pk
                // Create the key
                if (!pks.isEmpty()) {
                    val newKey: MutableList<String> = ArrayList()
                    for (idx in pks.indices) {
                        // Empty slots are skipped, so the key keeps its order without gaps. For
                        // example, slots [id, null, lang] give "id,lang".
                        if (pks[idx] != null && !pks[idx]!!.isEmpty()) {
                            newKey.add(pks[idx]!!)
                        }
                    }
                    primary.append(newKey.joinToString(","))
                }
                // Add primary keys
                if (primary.isNotEmpty()) {
                    create.append(" PRIMARY KEY(" + primary.toString().trim().removeSuffix(",") + "))")
                } else {
                    create.setLength(create.trimEnd().removeSuffix(",").length)
                    create.append(")")
                }
                // Create temp table
                this.database.execSQL(create.toString())

                // Clean up commas
                cols = StringBuilder(cols.toString().trim().removeSuffix(","))
                // Insert data in temp table
                this.database.execSQL(("INSERT INTO " + newTemp + " (" + cols.toString() + ") SELECT " + cols.toString() + " FROM " + this.tableName))
                // Drop orig table
                this.database.execSQL("DROP TABLE $tableName")
                // Rename temp
                this.database.execSQL("ALTER TABLE $newTemp RENAME TO $tableName")
            } catch (ex: SQLException) {
                // A failure stops the rest of this rebuild, but the column renames and key
                // rebuilds below still run against whatever table exists by then.
                AppLogger.crash(ex)
            }
        }
        // Check for renamed columns
        if (this.renameColumns.isNotEmpty()) {
            // Backup table and rename columns
            try {
                // Get table schema
                val schema = getTableColumns(tableName)
                val newTemp = "${tableName}_back"
                // Old and new names are appended in the same order, so the two lists line up by
                // position. For example, renaming nm to name over columns id, nm gives "INSERT
                // INTO t_back (id,name) SELECT id,nm FROM t".
                var oldCols = StringBuilder("")
                var newCols = StringBuilder("")
                val primary = StringBuilder()
                val create = StringBuilder().append("CREATE TABLE $newTemp(")
                for (col in schema) {
                    val notNullStr = (if (col.notNull) " NOT NULL" else "") + (if (col.defaultValue != null) " DEFAULT " + col.defaultValue else "")
                    // Old column has a new name
                    if (renameColumns.containsKey(col.name)) {
                        val newColName = this.renameColumns[col.name]
                        // Old cols
                        oldCols.append(col.name + ",")
                        // New cols
                        newCols.append(newColName + ",")
                        // Primary keys
                        if (col.isPrimaryKey) {
                            // Renamed key columns stay in the key under their new name. The key
                            // lists columns in table order.
                            primary.append(newColName + ", ")
                        }
                        // Remaining common columns
                        create.append(newColName + " " + col.type + notNullStr + ", ")
                    } else {
                        // Old cols
                        oldCols.append(col.name + ",")
                        // New cols
                        newCols.append(col.name + ",")
                        // Primary keys
                        if (col.isPrimaryKey) {
                            primary.append(col.name + ", ")
                        }
                        //Remaining common columns
                        create.append(col.name + " " + col.type + notNullStr + ", ")
                    }
                }
                // Add primary keys
                if (primary.isNotEmpty()) {
                    // Trim
                    create.append(" PRIMARY KEY(" + primary.toString().trim().removeSuffix(",") + "))")
                } else {
                    create.setLength(create.trimEnd().removeSuffix(",").length)
                    create.append(")")
                }
                // Create temp table
                this.database.execSQL(create.toString())

                // Clean up commas
                oldCols = StringBuilder(oldCols.toString().trim().removeSuffix(","))
                newCols = StringBuilder(newCols.toString().trim().removeSuffix(","))
                // Insert data in temp table
                this.database.execSQL(("INSERT INTO $newTemp (" + newCols.toString() + ") SELECT " + oldCols.toString() + " FROM " + this.tableName))
                // Drop orig table
                this.database.execSQL("DROP TABLE $tableName")
                // Rename temp
                this.database.execSQL("ALTER TABLE $newTemp RENAME TO $tableName")
            } catch (ex: SQLException) {
                AppLogger.crash(ex)
            }
        }
        // Check if primary key has to be changed
        rebuildWithPrimaryKey()
        // Remove duplicates
        rebuildDistinct()
    }

    /**
     * Mark table as created
     */
    fun markCreated() = apply {
        // migrate() then runs only createTable, unless shouldDrop is also set, because the drop is
        // checked first.
        this.shouldCreate = true
    }

    private fun createTable() {
        if (shouldCreate) {
            // Create new table if does not exists
            try {
                val fields = StringBuilder()
                val primary = StringBuilder()
                // Columns to be added
                for ((key, value) in this.addColumns) {
                    fields.append(
                        (key + " " + value.first + if (!value.second) " NOT NULL DEFAULT ''" else "").toString() + ", "
                    )
                }
                // Positions in primaryKeyIndexes must be 1 to size and distinct. A larger position
                // throws ArrayIndexOutOfBoundsException, which is not a SQLException and is not
                // caught here.
                val sb = arrayOfNulls<String>(this.primaryKeyIndexes.size)
                for ((key, value) in this.primaryKeyIndexes) {
                    val keyType = value.first
                    val keyColName = key
                    val pos = value.fifth
                    fields.append("$keyColName $keyType NOT NULL, ")
                    // For example, id INTEGER at position 1 and lang TEXT at position 2 give
                    // "CREATE TABLE IF NOT EXISTS t(id INTEGER NOT NULL, lang TEXT NOT NULL,
                    // PRIMARY KEY(id,lang))". Column order follows HashMap iteration; only the key
                    // order is fixed by position.
                    sb[pos - 1] = keyColName
                }
                // Translate primary key
                if (sb.isNotEmpty()) {
                    val newKey: MutableList<String> = ArrayList()
                    for (idx in sb.indices) {
                        if (sb[idx] != null && !sb[idx]!!.isEmpty()) {
                            newKey.add(sb[idx]!!)
                        }
                    }
                    primary.append(newKey.joinToString(","))
                }
                // Create new table
                val stmt =
                    if (primary.toString().trim().removeSuffix(",")
                            .isEmpty()
                    ) "CREATE TABLE IF NOT EXISTS $tableName(${fields.toString().trim().removeSuffix(
                        ","
                    )})" else "CREATE TABLE IF NOT EXISTS $tableName(${fields.toString().trim()} PRIMARY KEY(${primary.toString().trim().removeSuffix(
                        ","
                    )}))"
                this.database.execSQL(stmt)
            } catch (ex: SQLException) {
                AppLogger.crash(ex)
            }
        }
    }

    /**
     * Recreate table with distinct values
     */
    private fun rebuildDistinct() {
        // Return if primary key overrides are not present
        if (this.primaryKeyOverrides.isEmpty()) return

        // Rebuild with the overridden primary keys
        try {
            // Get table schema
            val schema = getTableColumns(tableName)
            // The copy below groups rows by the new key, so rows that share key values collapse
            // into one row and the new key can hold. SELECT DISTINCT * matches the column list
            // only because both follow the table's column order.
            val newTemp = "${tableName}_back"
            val cols = StringBuilder("")
            val primary = StringBuilder()
            val create = StringBuilder().append("CREATE TABLE $newTemp(")
            val pks = arrayOfNulls<String>(schema.size)
            for (col in schema) {
                // Overridden columns become NOT NULL and take their override position. Other key
                // columns keep their old positions, so the two must not share a position, or the
                // column later in table order takes the slot.
                val overridden = primaryKeyOverrides.firstOrNull { it.first == col.name }
                // Is present in primary key overrides
                if (overridden != null) {
                    // Add to list
                    cols.append(col.name + ",")
                    // Remaining common columns
                    create.append((col.name + " " + col.type + " NOT NULL" + (if (col.defaultValue != null) " DEFAULT " + col.defaultValue else "")).toString() + ", ")
                    // New index
                    pks[overridden.second - 1] = col.name
                } else {
                    // Add to list
                    cols.append(col.name + ",")
                    // Remaining common columns
                    create.append((col.name + " " + col.type + (if (col.notNull) " NOT NULL" else "") + (if (col.defaultValue != null) " DEFAULT " + col.defaultValue else "")).toString() + ", ")
                    // Primary keys
                    if (col.isPrimaryKey) {
                        pks[col.primaryKeyPosition - 1] = col.name
                    }
                }
            }
            // Translate pk
            if (!pks.isEmpty()) {
                val newKey: MutableList<String> = ArrayList()
                for (idx in pks.indices) {
                    if (pks[idx] != null && !pks[idx]!!.isEmpty()) {
                        newKey.add(pks[idx]!!)
                    }
                }
                primary.append(newKey.joinToString(","))
            }
            // Add primary keys
            if (primary.isNotEmpty()) {
                // Trim
                create.append(" PRIMARY KEY(" + primary.toString().trim().removeSuffix(",") + "))")
            } else {
                create.toString().trim().removeSuffix(",")
                create.append(")")
            }
            // Create temp table
            this.database.execSQL(create.toString())
            // Insert data in temp table
            this.database.execSQL(("INSERT INTO $newTemp (${cols.toString().trim().removeSuffix(",")}) SELECT DISTINCT * FROM $tableName GROUP BY ${primary.toString().trim().removeSuffix(",")}"))
            // Drop orig table
            this.database.execSQL("DROP TABLE $tableName")
            // Rename temp
            this.database.execSQL("ALTER TABLE $newTemp RENAME TO $tableName")
        } catch (ex: Exception) {
            // Any exception is caught here, so an out-of-range key position is logged instead of
            // thrown.
            AppLogger.crash(ex)
        }
    }

    /**
     * Recreate table with proper primary key
     */
    private fun rebuildWithPrimaryKey() {
        // Return if primary key indexes are not present
        if (this.primaryKeyIndexes.isEmpty()) return

        // Get table schema
        val schema = getTableColumns(tableName)
        val newTemp = "${tableName}_back"
        // Set primary keys
        try {
            var cols = StringBuilder("")
            val primary = StringBuilder("")
            val create = StringBuilder().append("CREATE TABLE $newTemp(")
            // Existing and new key columns share one sequence of 1-based positions. A new column
            // given the position of an existing key column replaces it in the key.
            val pks = arrayOfNulls<String>(schema.size + primaryKeyIndexes.size)
            for (col in schema) {
                var notNullStr = ""
                if (col.notNull) notNullStr = " NOT NULL"
                if (col.defaultValue != null) notNullStr += " DEFAULT " + col.defaultValue
                val primary1 = col.primaryKeyPosition
                // Remaining common columns
                create.append((col.name + " " + col.type + notNullStr).toString() + ", ")
                // Add to list
                cols.append(col.name + ",")
                // Primary keys
                if (col.isPrimaryKey) {
                    pks[primary1 - 1] = col.name
                }
            }
            // Translate pk
            for ((key, value) in this.primaryKeyIndexes) {
                val keyType = value.first
                val keyColName = key
                val pos = value.fifth
                create.append("$keyColName $keyType NOT NULL DEFAULT '', ")
                pks[pos - 1] = keyColName
            }
            if (!pks.isEmpty()) {
                val newKey: MutableList<String> = ArrayList()
                for (idx in pks.indices) {
                    if (pks[idx] != null && !pks[idx]!!.isEmpty()) {
                        newKey.add(pks[idx]!!)
                    }
                }
                primary.append(newKey.joinToString(","))
            }
            // Add primary keys
            if (primary.isNotEmpty()) {
                // Trim
                create.append("PRIMARY KEY(${primary.toString().trim().removeSuffix(",")}))")
            } else {
                create.toString().trim().removeSuffix(",")
                create.append(")")
            }
            // Create temp table
            this.database.execSQL(create.toString())

            // Clean up commas
            cols = StringBuilder(cols.toString().trim().removeSuffix(","))
            // Insert data in temp table
            this.database.execSQL("INSERT INTO $newTemp (${cols.toString().trim().removeSuffix(",")}) SELECT ${cols.toString().trim().removeSuffix(",")} FROM $tableName")
            // Drop orig table
            this.database.execSQL("DROP TABLE $tableName")
            // Rename temp
            this.database.execSQL("ALTER TABLE $newTemp RENAME TO $tableName")
        } catch (ex: Exception) {
            AppLogger.crash(ex)
        }
    }

    /**
     * Get table schema
     *
     * @param name Table name
     * @return Table schema
     */
    private fun getTableColumns(name: String?): ArrayList<TableInfo.Column> {
        val stmt = "PRAGMA table_info($name)"
        // Prepare statement
        val c = this.database.query(stmt, arrayOf())
        val cols = ArrayList<TableInfo.Column>()
        // One row comes back per column, in table order. "notnull" is compared as the text "1".
        // "pk" is 0 for columns outside the key and the 1-based key position otherwise.
        while (c.moveToNext()) {
            val name = c.getString(c.getColumnIndex("name"))
            val type = c.getString(c.getColumnIndex("type"))
            // dflt_value is null for columns without a default.
            val defaultVal = c.getString(c.getColumnIndex("dflt_value"))
            val notNull = c.getString(c.getColumnIndex("notnull")) == "1"
            val pk = c.getString(c.getColumnIndex("pk")).toInt()
            cols.add(TableInfo.Column(name, type, notNull, pk, defaultVal, 0))
        }
        return cols
    }

    /**
     * Register a column to be added, either as a plain column or as a primary key column at the given position
     */
    fun addColumn(colName: String, colType: String, primary: Boolean = false, pos: Int = 1, nullable: Boolean = true) = apply {
        // Primary columns go only into primaryKeyIndexes, so nullable is ignored for them; they
        // are always built as NOT NULL. pos is 1-based. Registering the same name again replaces
        // the earlier entry.
        if (primary) {
            this.primaryKeyIndexes[colName] = Quintuple<String, Boolean, Boolean, Boolean, Int>(colType, false, pos)
        } else {
            this.addColumns[colName] = Quadruple<String, Boolean, Boolean, Boolean>(colType, nullable)
        }
    }
}
