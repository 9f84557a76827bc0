/*
 * Shared semaphore values: four named d_2 instances, of which segments write CANCELLED into slots,
 * a spin-cycle limit, and SEGMENT_SIZE, the slot count per segment.
 */
package app.coroutines.semaphore

import l0.c_2
import o.d_2

@JvmField
internal val MAX_SPIN_CYCLES: Int = c_2.o("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12)

@JvmField
internal val PERMIT: d_2 = d_2("PERMIT", 1)
@JvmField
internal val TAKEN: d_2 = d_2("TAKEN", 1)
@JvmField
internal val BROKEN: d_2 = d_2("BROKEN", 1)
@JvmField
internal val CANCELLED: d_2 = d_2("CANCELLED", 1)
@JvmField
internal val SEGMENT_SIZE: Int = c_2.o("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12)
