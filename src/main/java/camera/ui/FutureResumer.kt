/*
 * Bridges a Guava ListenableFuture to a coroutine. When run, it blocks on future.get() and resumes
 * the continuation with the value or the failure.
 */
package camera.ui

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.CancellationException

class FutureResumer(
    val continuation: CancellableContinuation<Any?>,
    val future: ListenableFuture<*>
) : Runnable {
    override fun run() {
        try {
            val result = future.get()
            continuation.resumeWith(Result.success(result))
        } catch (e: Throwable) {
            // Wrapping exceptions such as ExecutionException are unwrapped to their cause; a
            // cancellation cancels the continuation instead of failing it.
            val cause = e.cause ?: e
            if(e is CancellationException) {
                continuation.cancel(cause)
            } else {
                continuation.resumeWith(Result.failure(cause))
            }

        }
    }
}
