/*
 * Holds a set of Disposables that are all disposed together, and becomes permanently disposed
 * after the first dispose call. The volatile disposed flag gives a quick check without locking.
 * Each change is then rechecked inside synchronized (this), because dispose may run on another
 * thread between the check and the lock. Items added after disposal are disposed immediately
 * instead of being stored.
 */
package disposables;

import androidx.annotation.Nullable;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Once true, this flag never goes back to false; the list is dropped at the same moment.
     */
    public volatile boolean disposed;

    /**
     * Created on the first successful add and set to null by dispose.
     */
    @Nullable public LinkedList<Disposable> disposables;

    @Override
    public boolean add(Disposable d) {
        // Double-checked: the volatile read skips the lock after disposal, and the locked re-read
        // catches a dispose that raced in.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    LinkedList<Disposable> ds = disposables;
                    if (ds == null) {
                        ds = new LinkedList<Disposable>();
                        disposables = ds;
                    }

                    ds.add(d);

                    return true;
                }
            }
        }
        // Reached only when the container is already disposed, so the new item is disposed at once
        // and reported as not added.
        d.dispose();
        return false;
    }

    @Override
    public boolean contains(Disposable d) {
        if (d == null) {
            throw new NullPointerException("Disposable item is null");
        }
        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            LinkedList<Disposable> ds = disposables;
            // A match is left in the list, so a second call for the same item also returns
            // true.
            return ds != null && ds.contains(d);
        }
    }

    @Override
    public boolean remove(Disposable d) {
        // Disposes d only when it was found and removed.
        if (contains(d)) {
            // The lock is taken again because dispose may have cleared the list after contains
            // returned; the item is disposed outside the lock.
            synchronized (this) {
                LinkedList<Disposable> ds = disposables;
                if (disposed || ds == null || !ds.remove(d)) {
                    return false;
                }
            }
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }

        List<Disposable> ds;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The flag is set and the list detached under the lock, so no later add can reach the
            // old list.
            disposed = true;

            ds = disposables;
            disposables = null;
        }

        // Items are disposed outside the lock, so their dispose code never runs while this monitor
        // is held.
        dispose(ds);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Dispose the contents of the list.
     *
     * @param ds the list to dispose, may be null
     */
    private void dispose(List<Disposable> ds) {
        if (ds == null) {
            return;
        }

        List<Throwable> errors = null;

        for (Disposable d : ds) {
            try {
                d.dispose();
            } catch (Throwable ex) {
                // Fatal errors are rethrown at once; all others are collected so the remaining
                // items are still disposed.
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<Throwable>();
                }
                errors.add(ex);
            }
        }

        if (errors != null) {
            // A single error is rethrown wrapped; several are bundled into
            // CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
