/*
 * Fans out each StateListener2 callback to every registered listener, always on the main thread.
 * Each callback goes through runOnMainThread: it runs inline when already on the main looper and
 * is posted otherwise. onPause sets started, and any listener added after that point is sent
 * onPause at once, so it catches up with that state.
 */
package com.ixdario.fido.asmapi;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * StateListener2 转向多个 StateListener2 的变换器
 */
public class ListenerDispatcher implements StateListener2 {
    /**
     * Copy-on-write lets addListener run on any thread while the main thread iterates a snapshot,
     * without a ConcurrentModificationException.
     */
    public final List<StateListener2> listeners = new CopyOnWriteArrayList<>();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set only by onPause and never reset; read only by addListener.
     */
    public boolean started = false;

    public void addListener(StateListener2 listener) {
        // Duplicates by equals are ignored, so each listener gets every event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            if (started) {
                runOnMainThread(() -> startListener(listener));
            }
        }
    }

    public static void startListener(StateListener2 listener) {
        // Starting a listener here means delivering onPause to it.
        listener.onPause();
    }

    public final void runOnMainThread(Runnable runnable) {
        // Calls on the main thread run at once, in call order; calls from other threads are queued
        // to the main looper in posting order.
        if (mainHandler.getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private void dispatchPercent(int percent) {
        for (StateListener2 listener : listeners) {
            listener.onStatus(percent);
        }
    }

    private void dispatchBytes(long sentBytes, long totalBytes) {
        for (StateListener2 listener : listeners) {
            listener.onProgress(sentBytes, totalBytes);
        }
    }

    private void dispatchStart() {
        for (StateListener2 listener : listeners) {
            listener.onStart();
        }
    }

    private void dispatchFinish() {
        for (StateListener2 listener : listeners) {
            listener.onStop();
        }
    }

    private void dispatchReady() {
        for (StateListener2 listener : listeners) {
            listener.onPause();
        }
    }

    private void dispatchError() {
        for (StateListener2 listener : listeners) {
            listener.onResume();
        }
    }

    @Override
    public void onProgress(long sentBytes, long totalBytes) {
        runOnMainThread(() -> dispatchBytes(sentBytes, totalBytes));
    }

    @Override
    public void onStatus(int totalPercentage) {
        runOnMainThread(() -> dispatchPercent(totalPercentage));
    }

    @Override
    public void onStop() {
        runOnMainThread(this::dispatchFinish);
    }

    @Override
    public void onPause() {
        // started is set on the calling thread before the dispatch is run or queued.
        started = true;
        runOnMainThread(this::dispatchReady);
    }

    @Override
    public void onResume() {
        runOnMainThread(this::dispatchError);
    }

    @Override
    public void onStart() {
        runOnMainThread(this::dispatchStart);
    }
}
