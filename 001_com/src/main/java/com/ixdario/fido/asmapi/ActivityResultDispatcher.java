/*
 * Routes activity results to handlers kept by request code in one shared instance; the matching
 * handler gets the result code plus whatever the wrapped intent yields, and fires at most once.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

public class ActivityResultDispatcher {
    public static ActivityResultDispatcher instance = new ActivityResultDispatcher();
    public SparseArray<ActivityResultHandler> listeners = new SparseArray<>();

    public static ActivityResultDispatcher getInstance() {
        return instance;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ResultCallback3 callback = ResultCallback3.a(data);
        ActivityResultHandler listener = this.listeners.get(requestCode);
        if (listener != null) {
            // Removing before the call means a handler that registers again under the same code
            // during the call keeps its new entry.
            removeListener(requestCode);
            listener.b(activity, resultCode, callback.b());
        }
    }

    public void removeListener(int requestCode) {
        this.listeners.remove(requestCode);
    }
}
