/*
 * Lifecycle observer that runs registered Runnables as its owner changes state. On every event it
 * first runs all of pendingCallbacks, then the list mapped to the current event in eventCallbacks.
 * On ON_DESTROY it also marks itself destroyed, detaches from the lifecycle and empties the event
 * map.
 */
package com.hihonor.mh.arch.core.lifecycle;

import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 扩展Lifecycle，lifecycle执行到绑定的状态时，触发对应事件
 */
public class LifecycleEvent implements LifecycleEventObserver {
    public final String tag = LifecycleEvent.class.getSimpleName();

    /**
     * 用于维护事件回调
     */
    public final Map<Lifecycle.Event, List<Runnable>> eventCallbacks = new ArrayMap<>();

    /**
     * 每次状态变化时都会执行的回调
     */
    public final List<Runnable> pendingCallbacks = new ArrayList<>();

    /**
     * 是否已销毁
     */
    public volatile boolean destroyed = false;

    /**
     * 回调执行
     * @param iterator 待执行的回调
     */
    public final void runCallbacks(Iterator<Runnable> iterator) {
        while (iterator.hasNext()) {
            try {
                iterator.next().run();
            } catch (Throwable tr) {
                // A throwing callback is logged and skipped, so the rest of the list still runs;
                // String.valueOf turns a null message into the text "null".
                Log.w(tag, String.valueOf(tr.getMessage()));
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (!pendingCallbacks.isEmpty()) {
            runCallbacks(pendingCallbacks.iterator());
        }
        for (Map.Entry<Lifecycle.Event, List<Runnable>> entry : this.eventCallbacks.entrySet()) {
            if (event == entry.getKey()) {
                runCallbacks(entry.getValue().iterator());
            }
        }
        // Cleanup runs after the callbacks, so ON_DESTROY callbacks still execute;
        // pendingCallbacks is left as it is.
        if (Lifecycle.Event.ON_DESTROY == event) {
            destroyed = true;
            source.getLifecycle().removeObserver(this);
            eventCallbacks.clear();
        }
    }


}
