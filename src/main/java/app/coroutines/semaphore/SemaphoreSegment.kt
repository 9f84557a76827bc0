/*
 * A block of SEGMENT_SIZE atomic slots, built from an id, the previous segment and a pointer count
 * passed to o_2; j overwrites one slot with CANCELLED, then calls k().
 */
package app.coroutines.semaphore

import dh.o_2
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

internal class SemaphoreSegment(
    id: Long,
    prev: SemaphoreSegment?,
    pointers: Int
) : o_2<SemaphoreSegment>(id, prev, pointers) {
    @JvmField
    val slots = AtomicReferenceArray<Any?>(SEGMENT_SIZE)

    override fun j(index: Int, context: CoroutineContext) { slots.set(index, CANCELLED); k() }

    override fun toString() = "SemaphoreSegment[id=$p, hashCode=${hashCode()}]"
    /**
     * Reports the same SEGMENT_SIZE that sized slots, so both always agree.
     */
    override fun i(): Int {
        return SEGMENT_SIZE
    }
}
