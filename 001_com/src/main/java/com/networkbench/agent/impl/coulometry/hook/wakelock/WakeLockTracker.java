/*
 * Tracks wake locks taken through the intercepted power manager interface and reports them to a
 * WakeLockEvent. registerHandlers maps the method names acquireWakeLock and releaseWakeLock to the
 * inner handlers. Each handler opens or closes a HookRecord keyed by the hash code of the lock's
 * binder token and then defers to MethodHook.invoke. All five static accessors return the same
 * inherited records map, so acquire and release share one table.
 */
package com.networkbench.agent.impl.coulometry.hook.wakelock;

import android.os.IBinder;

import com.networkbench.agent.impl.coulometry.event.CoulometryEvent;
import com.networkbench.agent.impl.coulometry.event.WakeLockEvent;
import com.networkbench.agent.impl.coulometry.hook.HookRecord;
import com.networkbench.agent.impl.coulometry.hook.MethodHook;
import com.networkbench.agent.impl.coulometry.hook.ServiceHookHandler;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.util.AgentState;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public class WakeLockTracker extends ServiceHookHandler {
    WakeLockEvent wakeLockEvent;

    /**
     * Throws ClassCastException unless the event is a WakeLockEvent.
     */
    public WakeLockTracker(CoulometryEvent event) {
        this.wakeLockEvent = (WakeLockEvent) event;
    }

    @Override
    public void registerHandlers() {
        this.methodHooks.put("acquireWakeLock", new AcquireWakeLockHandler());
        this.methodHooks.put("releaseWakeLock", new ReleaseWakeLockHandler());
    }


    /**
     * 获取唤醒锁
     */
    public class AcquireWakeLockHandler extends MethodHook {

        @Override
        public boolean invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            //  获取到采集的唤醒锁
            AgentLog.debug(" acquireWakeLock ");
            // Only calls with at least four arguments and a binder token first are tracked; all
            // other calls pass straight through.
            if (args.length >= 4 && args[0] != null
                    && args[0] instanceof IBinder
                ) {
                HookRecord record = null;
                int lockHashCode = args[0].hashCode();

                // A token not yet in the table gets a new record, but only when the second
                // argument is an Integer; otherwise the call is forwarded without tracking.
                if (!getAcquiredLocks(WakeLockTracker.this).containsKey(lockHashCode)) {
                    record = new HookRecord();

                    if (args[1] == null
                            || !(args[1] instanceof Integer)) {
                        return super.invoke(proxy, method, args);
                    }
                    if (args[2] != null
                            && args[2] instanceof String) {
                        // releaseTime is set to -1 only when the third argument is a String;
                        // otherwise it keeps the default from HookRecord.
                        record.releaseTime = -1L;
                    }
                } else {
                    // A token already present is re-acquired and its existing record is reused;
                    // null here means the entry was removed between the two lookups.
                    record = (HookRecord) getPendingLocks(WakeLockTracker.this).get(lockHashCode);
                    if (record == null) {
                        return super.invoke(proxy, method, args);
                    }
                }
                if (AgentState.getInstance().getCoulometryConfig().isStackTraceEnabled()) {
                    record.stackTrace = Thread.currentThread().getStackTrace();
                }
                // Re-acquiring resets both times, so a later release measures from the most recent
                // acquire.
                record.startTime = record.acquireTime = System.currentTimeMillis();
                getActiveLocks(WakeLockTracker.this).put(Integer.valueOf(lockHashCode), record);
                wakeLockEvent.onAcquire(record);
                wakeLockEvent.refresh();
            }

            return super.invoke(proxy, method, args);
        }
    }


    /**
     * 释放唤醒锁
     */
    public class ReleaseWakeLockHandler extends MethodHook {

        @Override
        public boolean invoke(Object object, Method method, Object[] args)
                throws Throwable {
            AgentLog.debug("  releaseWakeLock  ");

            // Release is tracked only for exactly two arguments with a binder token first, and
            // tokens without a record are forwarded untouched.
            if (args.length == 2 && args[0] != null
                    && args[0] instanceof IBinder) {
                int lockHashCode = args[0].hashCode();
                HookRecord record = (HookRecord) getLockRecords(WakeLockTracker.this).get(lockHashCode);
                if (record == null) {
                    return super.invoke(object, method, args);
                }
                record.releaseTime = System.currentTimeMillis();
                AgentLog.debug("  releaseWakeLock  " + record.toString());

                // For example, a lock acquired at 1000 ms and released at 1500 ms calls
                // onRelease(1500, 1000, record). The entry is then removed, so the next acquire of
                // that token starts a fresh record.
                wakeLockEvent.onRelease(record.releaseTime, record.acquireTime, record);
                getLockTable(WakeLockTracker.this).remove(Integer.valueOf(lockHashCode));
            }
            return super.invoke(object, method, args);
        }
    }


    public static ConcurrentHashMap getAcquiredLocks(WakeLockTracker handler) {
        return handler.records;
    }

    public static ConcurrentHashMap getPendingLocks(WakeLockTracker handler) {
        return handler.records;
    }

    public static ConcurrentHashMap getActiveLocks(WakeLockTracker handler) {
        return handler.records;
    }
    public static ConcurrentHashMap getLockRecords(WakeLockTracker handler) {
        return handler.records;
    }
    public static ConcurrentHashMap getLockTable(WakeLockTracker handler) {
        return handler.records;
    }
}
