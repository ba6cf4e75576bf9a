/*
 * Handler that turns a queued retry message into background work. A message with what == 1 reads
 * its source from the "RETRY_SOURCE" bundle entry and falls back to "0" when the entry is absent.
 * It then launches a RetryMonitorLinkEventsTask on the IO dispatcher with MonitorLinkTracker's
 * shared tracker. Any other message reaches only the base handler.
 */
package almeza;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class RetryHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public RetryHandler(Looper looper) {
        super(looper);
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        NBSRunnableInstrumentation.preRunMethod(this);
        Intrinsics.checkNotNullParameter(message, "msg");
        super.handleMessage(message);
        if (message.what == 1) {
            String retrySource = message.getData().getString("RETRY_SOURCE");
            if (retrySource == null) {
                retrySource = "0";
            }
            HosLogger.instance.logInfo("track: onMonitorLinkEvent RetryHandler");
            MonitorTracker monitorTracker = MonitorLinkTracker.monitorTracker;
            Intrinsics.checkNotNullParameter(retrySource, "retrySource");
            // A final copy is needed because the lambda captures it, while retrySource is
            // reassigned above.
            final String source = retrySource;
            // Each message gets a new, unowned coroutine scope, and handleMessage returns without
            // waiting for the task. A new retry can therefore be queued while an earlier task is
            // still running.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> new RetryMonitorLinkEventsTask(monitorTracker, source).execute(continuation));
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
