/*
 * Lifecycle observer that cancels delayed runnables on the shared main-thread Handler when its
 * owner is destroyed. On ON_DESTROY it removes every task in pendingTasks from the handler, clears
 * the list, sets destroyed and detaches itself; other events are ignored. The Handler sits in a
 * holder class and is created when that class is first accessed.
 */
package com.hihonor.mh.arch.core.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * 管理延迟任务, 在Lifecycle.Event.ON_DESTROY时移除尚未执行的任务
 */
public class DelayTaskLifecycle implements LifecycleEventObserver {

    public boolean destroyed;

    /**
     * 投递到主线程Handler的延迟任务
     */
    public List<Runnable> pendingTasks;

    public static Handler getMainHandler() {
        return DelayTaskLifecycle.HandlerHolder.handler;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroyed = true;
            for (Runnable task : pendingTasks) {
                if (task != null) {
                    // removeCallbacks matches by instance, so only posts of this exact Runnable
                    // object are cancelled.
                    getMainHandler().removeCallbacks(task);
                }
            }
            pendingTasks.clear();
            source.getLifecycle().removeObserver(this);
        }
    }

    /**
     * 静态内部类实现的单例模式
     */
    public static class HandlerHolder {
        public static Handler handler = new Handler(Looper.getMainLooper());
    }
}
