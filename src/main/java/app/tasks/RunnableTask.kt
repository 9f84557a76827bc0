/*
 * Packs several unrelated jobs into one Runnable. Each call to run picks the job by mode and casts
 * target and argument to the types that job needs. Mode 0 resumes the target with the argument's
 * value, mode 2 fills a shared AtomicReference and wakes a waiter, mode 3 attaches a binder to a
 * connection's client, and mode 4 creates upload components in a fixed order. Mode 5 drains a
 * reference queue, and any other mode runs a task under a thread guard. If the mode and the
 * objects do not match, the problem shows up only as a ClassCastException inside run.
 */
package app.tasks

import java.lang.ref.ReferenceQueue
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import x5.b6_2
import x5.c5_2
import x5.h5_2
import x5.o3_2
import x5.o6_2
import x5.q2_2
import x5.v6_2
import x5.w1
import x5.y5_2
import x5.z1_2
import x5.z2_2

class RunnableTask(private val target: Any?, private val argument: Any?, private val mode: Int) : Runnable {

    // Same task with the two objects passed in the opposite order
    constructor(argument: Any?, target: Any?, mode: Int, marker: d.a?) : this(target, argument, mode)

    override fun run() {
        when (mode) {
            // On failure the exception is unwrapped to its cause when it has one: a wrapper with a
            // cause passes that cause on, and one without passes itself. A CancellationException
            // goes to h; every other failure resumes the target with Result.failure.
            0 -> try {
                (target as yg.h_2<Any?>).resumeWith(Result.success((argument as g7.a<*>).get()))
            } catch (e: Throwable) {
                var cause = e.cause
                if (cause == null) {
                    cause = e
                }
                if (e is CancellationException) {
                    (target as yg.h_2<*>).h(cause)
                } else {
                    (target as yg.h_2<Any?>).resumeWith(Result.failure(cause))
                }
            }
            2 -> {
                val result = target as AtomicReference<Any?>
                // Holding the reference's monitor is required for notify. The finally block wakes
                // a waiting thread even if computing the value throws, and in that case the
                // reference keeps its old value.
                synchronized(result) {
                    try {
                        val holder = argument as c5_2
                        result.set((holder.n as o3_2).t.v((holder.n as o3_2).r().n(), w1.K))
                    } finally {
                        (result as java.lang.Object).notify()
                    }
                }
            }
            3 -> {
                val connection = argument as y5_2
                // The flag is cleared under the connection's lock before the check, so it ends up
                // false on every pass through this branch.
                synchronized(connection) {
                    connection.a_4 = false
                    if (!connection.c.o()) {
                        (connection.c.n as o3_2).e().A.a("Connected to service")
                        val client = connection.c
                        val binder = target as z1_2?
                        client.i()
                        // A null binder throws NullPointerException here, after i has already run
                        // and before q is assigned.
                        Objects.requireNonNull(binder, "null reference")
                        client.q = binder
                        client.t()
                        client.s()
                    }
                }
            }
            // Components are created in this fixed order, and each has k called right after
            // construction, before the count check below.
            4 -> {
                val uploader = argument as v6_2
                uploader.b().i()
                uploader.x = z2_2(uploader)
                uploader.p = x5.i_2(uploader).apply { k() }
                uploader.L().p = Objects.requireNonNull(uploader.n, "null reference")
                uploader.v = b6_2(uploader).apply { k() }
                uploader.s = x5.b_2(uploader).apply { k() }
                uploader.u = h5_2(uploader).apply { k() }
                uploader.r = o6_2(uploader).apply { k() }
                uploader.q = q2_2(uploader)
                // D and E are compared only after all components exist. A mismatch is only logged,
                // and setup still finishes with z set to true.
                if (uploader.D != uploader.E) {
                    uploader.e().s.c("Not all upload components initialized", uploader.D, uploader.E)
                }
                uploader.z = true
                uploader.b().i()
                val store = uploader.p
                v6_2.J(store)
                store.S()
                // A stored value of 0 is replaced with the current time in milliseconds; any
                // non-zero value is kept.
                if (uploader.v.t.a() == 0L) {
                    val timestamp = uploader.v.t
                    Objects.requireNonNull(uploader.f() as w7.b_2)
                    timestamp.b(System.currentTimeMillis())
                }
                uploader.E()
            }
            5 -> {
                val queue = target as ReferenceQueue<*>
                val references = argument as Set<*>
                // Loops until the set is empty, blocking in queue.remove between references.
                // Interruptions are swallowed, so the loop ends only once the set empties.
                while (!references.isEmpty()) {
                    try {
                        val reference = queue.remove() as x9.n_2
                        // A reference that is no longer in its set is skipped without being
                        // cleared or run. Because removal from the set succeeds only once, each
                        // reference's action runs at most once here.
                        if (!reference.a.remove(reference)) {
                            continue
                        }
                        reference.clear()
                        reference.b.run()
                    } catch (e: InterruptedException) {
                        // interrupted while waiting; keep draining
                    }
                }
            }
            else -> {
                val guard = target as x9.l_2
                val task = argument as Runnable
                // Stores the current thread in guard.d and passes to b5.j_2.l whether that slot
                // was empty beforehand.
                b5.j_2.l(guard.d.getAndSet(Thread.currentThread()) == null)
                try {
                    task.run()
                } catch (e: Throwable) {
                    // On failure the slot is reset and b is called before the exception is
                    // rethrown. An error from that cleanup is attached to the original as
                    // suppressed through reflection; if attaching fails, the cleanup error is
                    // dropped and the task's own exception is still rethrown.
                    try {
                        guard.d.set(null)
                        guard.b()
                    } catch (e2: Throwable) {
                        try {
                            Throwable::class.java.getDeclaredMethod("addSuppressed", Throwable::class.java).invoke(e, e2)
                        } catch (e3: Exception) {
                            // suppression is best effort
                        }
                    }
                    throw e
                }
                // The success path does the same reset as the failure path, so guard.d is null
                // again once run returns.
                guard.d.set(null)
                guard.b()
            }
        }
    }
}
