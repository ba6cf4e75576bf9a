package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs queued calls on a thread pool, at most 64 at once and 5 per host.
 */
public final class CallDispatcher {
    private static final int MAX_REQUESTS = 64;

    private static final int MAX_REQUESTS_PER_HOST = 5;

    public final ArrayDeque<NetCall.AsyncCall> readyCalls = new ArrayDeque<>();

    public final ArrayDeque<NetCall.AsyncCall> runningCalls = new ArrayDeque<>();

    private final ExecutorService executorService = Executors.newCachedThreadPool();

    /**
     * Moves the calls that the limits allow from ready to running and starts them.
     */
    public void promoteAndExecute() {
        List<NetCall.AsyncCall> executable = new ArrayList<>();
        synchronized (this) {
            Iterator<NetCall.AsyncCall> iterator = readyCalls.iterator();
            while (iterator.hasNext() && runningCalls.size() < MAX_REQUESTS) {
                NetCall.AsyncCall call = iterator.next();
                if (call.callsPerHost.get() >= MAX_REQUESTS_PER_HOST) {
                    continue;
                }
                iterator.remove();
                call.callsPerHost.incrementAndGet();
                runningCalls.add(call);
                executable.add(call);
            }
        }
        for (NetCall.AsyncCall call : executable) {
            executorService.execute(call);
        }
    }

    /**
     * Ends a running call and starts the next ones.
     */
    public void finished(NetCall.AsyncCall call) {
        synchronized (this) {
            call.callsPerHost.decrementAndGet();
            runningCalls.remove(call);
        }
        promoteAndExecute();
    }
}
