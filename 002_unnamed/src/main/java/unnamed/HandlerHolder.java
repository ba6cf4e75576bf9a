/*
 * Holds one lazily created shared instance carrying a settable Android Handler, null until set,
 * and a list of pending tasks.
 */
package unnamed;

import android.os.Handler;

public class HandlerHolder {

    public Handler handler = null;

    public final TaskList pendingTasks = new TaskList();

    public static class InstanceHolder {
        public static final HandlerHolder INSTANCE = new HandlerHolder();
    }

    private HandlerHolder() {
    }
}
