/*
 * Collects RxJava disposables in a hash set so they can all be disposed together. A volatile flag
 * with a double check under the object's lock guards every change: reads outside the lock return
 * early once disposed, and the check is repeated inside the lock. After disposal the set is
 * detached, further adds dispose their argument at once, and removals fail.
 */
package app.disposables;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.collections.ObjectSet;
import app.util.Checks;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Null until the first add and again after dispose.
     */
    public ObjectSet<Disposable> disposables;
    /**
     * Volatile so the unlocked fast-path checks see a disposal made on another thread.
     */
    public volatile boolean disposed;

    @Override
    public boolean add(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (!this.disposed) {
            synchronized (this) {
                // Rechecked inside the lock because dispose may have run between the first check
                // and taking the lock.
                if (!this.disposed) {
                    ObjectSet<Disposable> disposables = this.disposables;
                    if (disposables == null) {
                        // Created lazily with capacity 16, so a container that is never used
                        // allocates no set.
                        ObjectSet<Disposable> objectSet = new ObjectSet<>(16);
                        disposables = objectSet;
                        this.disposables = objectSet;
                    }
                    disposables.add(disposable);

                    return true;
                }
            }
        }
        // Reached only when already disposed: the caller's disposable is disposed immediately and
        // false signals it was not kept.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean delete(Disposable disposable) {
        // Disposes only when the entry was actually found, so an unknown disposable is left
        // untouched.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            ObjectSet<Disposable> disposables = this.disposables;
            if (disposables != null) {
                Object[] keys = disposables.keys;
                int mask = disposables.mask;
                // The slot must be computed exactly as ObjectSet places keys, with mix then mask,
                // or the probe starts in the wrong place; with 16 slots mask is 15, so probing
                // from slot 15 wraps to 0.
                int index = ObjectSet.mix(disposable.hashCode()) & mask;
                Object entry = keys[index];
                boolean found = true;
                if (entry != null) {
                    if (!entry.equals(disposable)) {
                        // linear probing until the entry or an empty slot is reached
                        do {
                            index = (index + 1) & mask;
                            entry = keys[index];
                            if (entry == null) {
                                found = false;
                                break;
                            }
                        } while (!entry.equals(disposable));
                    }
                    if (found) {
                        // The found slot, array and mask are handed back so the set can fix up its
                        // probe chain in place.
                        disposables.removeEntry(index, keys, mask);
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public void disposeAll(ObjectSet<Disposable> objectSet) {
        if (objectSet == null) {
            return;
        }
        List<Throwable> list = null;
        // The raw key array is walked, and empty slots fail the instanceof test and are skipped.
        for (Object entry : objectSet.keys) {
            boolean isDisposable = entry instanceof Disposable;
            if (isDisposable) {
                try {
                    ((Disposable) entry).dispose();
                } catch (Throwable error) {
                    // Each error goes to Checks.throwIfFatal before being collected, so the other
                    // disposables are still disposed.
                    Checks.throwIfFatal(error);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(error);
                }
            }
        }
        if (list != null) {
            // One error is rethrown through ExceptionHelper.f; two or more are wrapped together in
            // a CompositeException.
            if (list.size() == 1) {
                throw ExceptionHelper.f(list.get(0));
            }
            throw new CompositeException(list);
        }
    }


    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        ObjectSet<Disposable> objectSet;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            // The flag is set and the set detached under the lock, so a concurrent add sees the
            // flag and disposes its own item.
            this.disposed = true;
            objectSet = this.disposables;
            this.disposables = null;
        }
        // Disposal runs outside the lock, so the disposables' own callbacks run without holding
        // it.
        disposeAll(objectSet);
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    public int size() {
        if (this.disposed) {
            return 0;
        }
        synchronized (this) {
            if (this.disposed) {
                return 0;
            }
            ObjectSet<Disposable> set = this.disposables;
            // Reports 0 both after disposal and before the first add.
            return set != null ? set.size : 0;
        }
    }
}
