/*
 * Subclasses implement only onSuccess and onError; onSubscribe discards the Disposable, so the
 * callback itself cannot cancel delivery.
 */
package api

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Result callback handed to the check-in/out utilities, which deliver one value through
 * Single.just(value).subscribe(callback): onSuccess with the value, onError on failure.
 */
abstract class ApiCallback<T> : SingleObserver<T> {
    override fun onSubscribe(d: Disposable) {
    }
}
