/*
 * An okhttp task that calls its listener once; returning -1 from runOnce tells the task queue not
 * to schedule it again.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.internal.concurrent.Task;

public final class ExpiringTask extends Task {
    public final Function0<Unit> listener;

    public ExpiringTask(String name, boolean persistent, Function0<Unit> listener) {
        super(name, persistent);
        this.listener = listener;
    }

    @Override
    public long runOnce() {
        this.listener.invoke();
        return -1L;
    }
}
