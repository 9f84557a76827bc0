package sharedflow

import kotlin.coroutines.Continuation

/**
 * Base class for flows that hand out [SharedFlowSlot]s to their collectors.
 * Slots are kept in an array that grows as more collectors subscribe.
 */
abstract class AbstractSharedFlow<S: SharedFlowSlot<*>> {
    var slots: Array<S?>? = null // allocated when needed
    var subscriberCount = 0
    var nextIndex = 0

    abstract fun createSlot(): S
    abstract fun createSlotArray(): Array<S?>

    @Suppress("UNCHECKED_CAST")
    fun allocateSlot(): S {
        var slot: S
        synchronized(this) {
            // allocate array and slot
            var nSlots = slots
            if (nSlots == null) {
                nSlots = createSlotArray()
                slots = nSlots
            } else if (subscriberCount >= nSlots.size) {
                // All entries are taken here, so the array doubles, e.g. from 2 to 4 entries, and
                // the new ones start as null.
                nSlots = nSlots.copyOf(2 * nSlots.size)
                slots = nSlots
            }

            // linear search for a free slot, starting at nextIndex, and allocate it
            var i = nextIndex
            // Ends only when allocate succeeds; the growth above leaves more entries than
            // subscribers, so a free one should exist.
            while (true) {
                slot = nSlots[i] ?: createSlot().also { nSlots[i] = it }
                i++
                if (i >= nSlots.size) i = 0
                if ((slot as SharedFlowSlot<Any>).allocate(this)) break // break when found and allocated free slot
            }
            // The next search starts just after the slot taken here.
            nextIndex = i
            subscriberCount++
        }
        return slot
    }

    @Suppress("UNCHECKED_CAST")
    fun freeSlot(slot: S) {
        val cs: Array<Continuation<Unit>?>
        synchronized(this) {
            subscriberCount--
            if (subscriberCount == 0) nextIndex = 0
            cs = (slot as SharedFlowSlot<Any>).takeResumers(this)
        }
        // Resumed outside the lock, so resumed code never runs while holding it.
        for (c in cs) {
            c?.resumeWith(Result.success(Unit))
        }
    }
}
