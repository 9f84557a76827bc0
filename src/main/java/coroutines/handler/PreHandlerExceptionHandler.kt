/*
 * A coroutine exception handler, installed as a context element, that acts only on Android API
 * levels 26 and 27. There it looks up Thread's getUncaughtExceptionPreHandler method by reflection
 * and caches the result. It then forwards each exception to the handler that method returns. On
 * every other API level handleException does nothing.
 */
package coroutines.handler

import app.coroutines.core.ContextElement
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class PreHandlerExceptionHandler : ContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    // Cached pre-handler lookup: `this` means not resolved yet, null means unavailable
    @Volatile
    private var _preHandler: Any? = this

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (android.os.Build.VERSION.SDK_INT in 26..27) {
            var method: Method? = null
            if (_preHandler !== this) {
                method = _preHandler as Method?
            } else {
                try {
                    method = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                    // The method is later called with a null receiver, so it is kept only if it is
                    // both public and static.
                    val result: Boolean =
                        Modifier.isPublic(method.modifiers) && Modifier.isStatic(method.modifiers)
                    if (!result) {
                        method = null
                    }
                } catch (e: Throwable) {
                    method = null
                }
                // A failed lookup is cached as null, so reflection runs at most once per instance,
                // apart from threads racing here to the same result.
                _preHandler = method
            }
            if (null != method) {
                // Any IllegalAccessException or InvocationTargetException from this call reaches
                // the caller.
                val ret: Any? = method.invoke(null)
                // A null or non-handler result is skipped.
                val handler = ret as? Thread.UncaughtExceptionHandler
                if (null != handler) {
                    handler.uncaughtException(Thread.currentThread(), exception)
                }
            }
        }
    }
}
