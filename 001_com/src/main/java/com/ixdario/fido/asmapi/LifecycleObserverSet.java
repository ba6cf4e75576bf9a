/*
 * Tracks ResourceTarget objects and passes start, stop and destroy lifecycle events on to each of
 * them. Because the set is backed by a WeakHashMap, a target referenced nowhere else can drop out
 * without remove being called. Each dispatch loops over the list BitmapUtils.snapshot returns
 * instead of the live set. That lets a target's callback add or remove targets without disturbing
 * the loop.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleObserverSet implements ComponentLifecycle {
    public final Set<ResourceTarget<?>> observers = Collections.newSetFromMap(new WeakHashMap<ResourceTarget<?>, Boolean>());

    public void clear() {
        observers.clear();
    }

    @NonNull
    public List<ResourceTarget<?>> getObservers() {
        return BitmapUtils.snapshot(observers);
    }

    public void add(@NonNull ResourceTarget<?> target) {
        observers.add(target);
    }

    public void remove(@NonNull ResourceTarget<?> target) {
        observers.remove(target);
    }

    @Override
    public void onDestroy() {
        for (ResourceTarget<?> target : BitmapUtils.snapshot(observers)) {
            target.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (ResourceTarget<?> target : BitmapUtils.snapshot(observers)) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        for (ResourceTarget<?> target : BitmapUtils.snapshot(observers)) {
            target.onStop();
        }
    }

}
