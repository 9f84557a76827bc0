package app.database.access

import com.velnetia.kca.database.AppDatabase

object DaoHolderTwo {
    /**
     * The first access runs AppDatabase.instance. The var lets callers replace the dao.
     */
    @JvmField
    var dao = AppDatabase.instance.leaveEncashDao()
}
