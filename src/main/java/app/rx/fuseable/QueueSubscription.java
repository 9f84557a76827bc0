/*
 * Combines a fuseable queue with RxJava's Disposable and adds no members of its own.
 */
package app.rx.fuseable;

public interface QueueSubscription<T> extends QueueFuseable<T>, io.reactivex.disposables.Disposable {

}
