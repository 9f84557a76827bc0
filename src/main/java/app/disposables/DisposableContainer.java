/*
 * Declares add, remove and delete operations for containers of RxJava disposables.
 */
package app.disposables;

import io.reactivex.disposables.Disposable;

public interface DisposableContainer {
	boolean add(Disposable disposable);

	boolean delete(Disposable disposable);

	boolean remove(Disposable disposable);
}
