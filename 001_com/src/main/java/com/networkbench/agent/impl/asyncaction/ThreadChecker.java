/*
 * Tells whether the calling thread runs the main Looper, and whether a string is null or empty.
 */
package com.networkbench.agent.impl.asyncaction;

import android.os.Looper;

public class ThreadChecker {

    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
