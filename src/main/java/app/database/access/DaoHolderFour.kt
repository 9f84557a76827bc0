package app.database.access

import com.velnetia.kca.database.AppDatabase

object DaoHolderFour {
    /**
     * The first access runs AppDatabase.instance. The var lets callers replace the dao.
     */
    @JvmField
    var dao = AppDatabase.instance.leaveRequestDetailDao()
}
