/*
 * Thread-safe container that collects disposables so they can all be disposed at once. add() and
 * delete() check the volatile disposed flag before locking and again under the instance lock, so
 * once disposed they return without taking the lock. The backing set is created on the first add.
 * dispose() detaches the set under the lock and disposes its members outside it, and after that
 * add() disposes anything offered to it at once.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.Nullable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    public volatile boolean disposed;
    /**
     * Created on the first add(); null before then and after dispose().
     */
    public ObjectHashSet<Disposable> disposables;

    @Override
    public boolean remove(@NonNull Disposable disposable) {
        // Only an item that was actually held gets disposed; delete() alone detaches without
        // disposing.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(@NonNull Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    ObjectHashSet<Disposable> ds = disposables;
                    if (ds == null) {
                        ds = new ObjectHashSet<>();
                        disposables = ds;
                    }
                    ds.add(disposable);
                    return true;
                }
            }
        }

        // Reached only once the container is disposed: the item is disposed right away instead of
        // being kept, and false reports that it was rejected.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean delete(@NonNull Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            ObjectHashSet<Disposable> ds = disposables;
            return ds != null && ds.remove(disposable);
        }
    }

    public void disposeAll(@Nullable ObjectHashSet<Disposable> objectHashSet) {
        if (objectHashSet == null) {
            return;
        }
        List<Throwable> errors = null;

        // Walks a snapshot array and keeps going after a failure, collecting every non-fatal error
        // so one failing disposable does not stop the rest.
        for (Object o : objectHashSet.toArray()) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    ExceptionWrapper.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }

        if (errors != null) {
            // A single error is rethrown unchanged if unchecked and wrapped if checked; two or
            // more are bundled into one CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        ObjectHashSet<Disposable> ds;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // Setting the flag and detaching the set in one locked step means a concurrent add()
            // either lands in the detached set or sees the flag and disposes its own item.
            disposed = true;
            ds = disposables;
            disposables = null;
        }

        disposeAll(ds);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
