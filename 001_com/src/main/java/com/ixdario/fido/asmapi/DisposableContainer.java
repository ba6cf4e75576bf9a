/*
 * Holds a lazily created list of Disposable items and disposes all of them together once. After
 * that, add disposes new items at once instead of storing them. The volatile disposed flag is
 * checked before the lock and again inside it, so calls made after disposal return without
 * locking. dispose detaches the list under the lock and disposes the items outside it, then
 * gathers any errors into one thrown exception.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * DisposableContainer用于直接操作Disposable数据，执行添加、删除、dispose操作.
 */
public final class DisposableContainer implements Disposable, DisposableCollection {
    /** 存放Disposable容器数据 */
    public List<Disposable> disposables;

    /** 容器是否已经dispose标记 */
    public volatile boolean disposed;

    @Override
    public boolean deleteAndDispose(Disposable disposable) {
        // Only items this container actually held are disposed, so an item that was never added,
        // or was already removed, is left alone.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable disposable) {
        Objects.requireNonNull(disposable, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<Disposable> list = disposables;
                    if (list == null) {
                        list = new LinkedList<>();
                        disposables = list;
                    }
                    list.add(disposable);
                    return true;
                }
            }
        }
        // Reached once the container is disposed: the new item is disposed at once, and false
        // tells the caller it was not stored.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        Objects.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<Disposable> set = disposables;
            if (set == null || !set.remove(disposable)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 执行容器中所有Disposable的dispose操作.
     *
     * @param c 容器中的Disposable数据.
     */
    public void disposeAll(List<Disposable> c) {
        if (c == null) {
            return;
        }

        // Every item is disposed even when earlier ones throw; throwIfFatal rethrows fatal errors
        // at once, and the rest are collected.
        List<Throwable> errors = null;

        for (Disposable d : c) {
            try {
                d.dispose();
            } catch (Throwable ex) {
                ExceptionWrapper.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<Throwable>();
                }
                errors.add(ex);
            }
        }

        if (errors != null) {
            // A single error is rethrown through wrapOrThrow, while two or more are wrapped
            // together in a CompositeException.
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

        List<Disposable> set;

        synchronized (this) {
            if (disposed) {
                return;
            }
            // Setting the flag and detaching the list in one locked step means the list is handed
            // to disposeAll only once, and any later add or remove sees the disposed state.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
