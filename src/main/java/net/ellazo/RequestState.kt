/*
 * Closed set of request states: Success and Failure carry an optional response status, and the
 * others are singletons.
 */
package net.ellazo

import com.velnetia.kca.network.utils.ResponseModel

sealed class RequestState{
    class Success(val status: ResponseModel.Status? = null):RequestState()
    class Failure(val status: ResponseModel.Status? = null):RequestState()
    object Empty:RequestState()
    object Loading:RequestState()
    object Idle:RequestState()
}
