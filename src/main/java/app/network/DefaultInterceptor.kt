/*
 * Forwards the chain's own request and returns its response, and because the class is open a
 * subclass can override intercept to change that.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

open class DefaultInterceptor : Interceptor {

    /**
     * Every instance refers to the one companion DEFAULT object.
     */
    val sink: Sink = Sink.DEFAULT

    init {
        // The empty set is created and discarded
        emptySet<String>()
    }

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())

    interface Sink {
        companion object {
            val DEFAULT: Sink = object : Sink {}
        }
    }
}
