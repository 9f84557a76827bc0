@file:JvmName("d_2")

package androidx.room

import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Builds a flow from the generated block over [db], [tableNames] and [callable].
 */
fun a(
    db: RoomDatabase,
    tableNames: Array<String>,
    callable: Callable<Any?>
): bh.b_2<Any?> {
    val flowBlock = `CoroutinesRoom$Companion$createFlow$1`(false, db, tableNames, callable, null)
    return bh.h_2(flowBlock)
}

/**
 * Calls [callable] directly when the database is open and already in a transaction,
 * otherwise runs it on the dispatcher obtained for [database].
 */
suspend fun <R> b(
    database: RoomDatabase,
    callable: Callable<R>
): R {
    // Only when both checks pass does the callable run inline on the caller, with no context
    // switch.
    if (database.o() && database.k()) {
        return callable.call()
    }
    // Looked up from the context but not used
    val transactionElement: v_2? = coroutineContext[v_2]
    val dispatcher: CoroutineContext = ca.i_2.g(database)
    // Otherwise the callable runs in the block given to yg.d_2.d with the context obtained from
    // ca.i_2.g.
    return yg.d_2.d(dispatcher) { callable.call() }
}
