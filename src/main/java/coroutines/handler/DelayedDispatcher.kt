/*
 * Abstract coroutine dispatcher base that also implements Delay, so subclasses can schedule timed
 * blocks for coroutines they run.
 */
package coroutines.handler

import app.coroutines.CoroutineDispatcherBase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
abstract class DelayedDispatcher : CoroutineDispatcherBase(), Delay {
    /**
     * Passes the call unchanged to the inherited implementation.
     */
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        return super.invokeOnTimeout(timeMillis, block, context)
    }
}
