/*
 * Binds on demand to a remote clocking service and sends four kinds of request through it. Each
 * public request wraps its fetch method in a Runnable and hands it to performWhenServiceBound.
 * That method runs the Runnable at once when the service is bound, or queues it in pendingCalls
 * while a bind is requested. onServiceConnected stores the binder and drains the queue. Each
 * request and each connection restarts a 60-second timer on the main looper that unbinds and
 * clears the state. Each fetch method reads serviceRef, wraps the caller's ResultCallback11 in a
 * new per-request ClockingCallback stub, and reports a missing service or a RemoteException
 * through onError.
 */
package com.ixdario.fido.asmapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ClockingClientManager {
    private static final String TAG = "ClockingClientManager";

    /**
     * Paired with the package set in bindService, so the Intent names one app instead of resolving
     * by action alone.
     */
    private static final String ACTION_BIND = "com.hihonor.module.habitualclocking.clockingsdk.service.ACTION_BIND";

    private static final String HEALTH_SERVICE_PACKAGE_NAME = "com.hihonor.health";

    private static final long UNBIND_DELAY_MILLIS = 60 * 1000L; // Idle time before the service is unbound

    /**
     * Holds the application context, so the shared instance does not keep an Activity alive.
     */
    public Context context;

    /**
     * Null until onServiceConnected, and cleared on disconnect or unbind; each fetch method reads
     * it once and checks it for null.
     */
    public AtomicReference<HealthClockingService> serviceRef = new AtomicReference<>();

    public AtomicBoolean binding = new AtomicBoolean(false);

    public AtomicBoolean bound = new AtomicBoolean(false);

    /**
     * Callers on any thread may add to it, and executePendingCalls drains it, so a concurrent
     * queue is used.
     */
    public final Queue<Runnable> pendingCalls = new ConcurrentLinkedQueue<>();

    /**
     * Bound to the main looper, so unbindRunnable always runs on the main thread, whichever thread
     * called resetTimer.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public Runnable unbindRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "mUnbindServiceRunnable(), start");
            // Checking bound makes a late or repeated run do nothing once the service is already
            // unbound.
            if (context != null && connection != null && bound.get()) {
                Log.i(TAG, "mUnbindServiceRunnable(), real start");
                context.unbindService(connection);
                serviceRef.set(null);
                bound.set(false);
                binding.set(false);
            }
        }
    };

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    public volatile static ClockingClientManager instance;

    public ClockingClientManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static ClockingClientManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ClockingClientManager.class) {
                if (instance == null) {
                    instance = new ClockingClientManager(context);
                }
            }
        }
        return instance;
    }

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.i(TAG, "onServiceConnected()");
            // serviceRef is set before executePendingCalls runs, because the queued fetch methods
            // read it and would otherwise report code 114.
            serviceRef.set(HealthClockingService.Stub.asInterface(service));
            bound.set(true);
            binding.set(false);
            executePendingCalls();
            // Connecting counts as activity, so the unbind is pushed 60 seconds past the
            // connection.
            resetTimer();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Log.i(TAG, "onServiceDisconnected()");
            // bound is left unchanged here, so a later request runs its Runnable directly, and its
            // fetch method finds serviceRef null and reports 114.
            serviceRef.set(null);
            binding.set(false);
        }
    };

    /**
     * Returns true without binding again when the service is already bound or a bind is in
     * progress; otherwise it returns the result of Context.bindService.
     */
    public final Boolean bindService() {
        Log.i(TAG, "bindService(), start");
        if (!bound.get() && !binding.get()) {
            Log.i(TAG, "bindService(), real start");
            binding.set(true);
            Intent intent = new Intent(ACTION_BIND);
            // setPackage makes the Intent explicit, which bindService requires on current Android
            // versions.
            intent.setPackage(HEALTH_SERVICE_PACKAGE_NAME);
            boolean result = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            Log.i(TAG, "bindService(), result = " + result);
            binding.set(false);
            return result;
        } else {
            return true;
        }
    }

    /**
     * Loops until the queue is empty, so calls added during draining also run. An exception from
     * one call is logged and does not stop the rest.
     */
    public final void executePendingCalls() {
        Log.i(TAG, "executePendingCalls(), start");
        while (!pendingCalls.isEmpty()) {
            Log.i(TAG, "executePendingCalls(), size = " + pendingCalls.size());
            Runnable call = pendingCalls.poll();
            if (call != null) {
                try {
                    call.run();
                } catch (Exception e) {
                    Log.e(TAG, "executePendingCalls(), exception occurred", e);
                }
            }
        }
    }

    /**
     * onceWakeClockTime is passed on as the time argument of scheduleClocking.
     */
    public void getClockingClickInfo(long onceWakeClockTime, ResultCallback11 callback) {
        Log.i(TAG, "getClockingClickInfo(), start");
        performWhenServiceBound(() -> fetchClockingClickInfo(onceWakeClockTime, callback), callback);
    }

    public void getClockingRecords(String date, ResultCallback11 callback) {
        Log.i(TAG, "getClockingRecords(), start");
        performWhenServiceBound(() -> fetchClockingRecords(date, callback), callback);
    }

    public void getMultiDimensionalSwitch(ResultCallback11 callback) {
        Log.i(TAG, "getMultiDimensionalSwitch(), start");
        performWhenServiceBound(() -> fetchMultiDimensionalSwitch(callback), callback);
    }

    public void performClocking(String type, ResultCallback11 callback) {
        Log.i(TAG, "performClocking(), start");
        performWhenServiceBound(() -> fetchPerformClocking(type, callback), callback);
    }

    /**
     * There are three cases. If the service is bound, the Runnable runs now and any exception
     * becomes onError 113. If it is not bound and no bind is in progress, a successful bind
     * request queues the Runnable, while a refused one yields onError 103. If a bind is in
     * progress, the Runnable is queued.
     */
    public final void performWhenServiceBound(Runnable runnable, ResultCallback11 callback) {
        Log.i(TAG, "performWhenServiceBound(), start");
        if (bound.get()) {
            Log.i(TAG, "performWhenServiceBound(), service is bound");
            try {
                runnable.run();
            } catch (Exception e) {
                Log.e(TAG, "performWhenServiceBound(), exception occurred", e);
                callback.onError(113, "exception occurred");
            }
        } else {
            if (!binding.get()) {
                Log.i(TAG, "performWhenServiceBound(), service is not bound, bind it");
                if (bindService()) {
                    pendingCalls.offer(runnable);
                    // Binding usually finishes later on onServiceConnected, which drains the
                    // queue; this check covers a connection that already set bound.
                    if (bound.get()) {
                        executePendingCalls();
                    }
                } else {
                    callback.onError(103, "version not available");
                }
            } else {
                Log.i(TAG, "performWhenServiceBound(), service is binding");
                pendingCalls.offer(runnable);
            }
        }
        // Every request restarts the idle timer, so the service is unbound 60 seconds after the
        // most recent request or connection.
        resetTimer();
    }

    public final void resetTimer() {
        Log.i(TAG, "resetTimer(), start");
        // Removing the pending unbind first means at most one is scheduled at a time.
        handler.removeCallbacks(unbindRunnable);
        handler.postDelayed(unbindRunnable, UNBIND_DELAY_MILLIS);
    }

    /**
     * The other three fetch methods follow the same pattern: a null service gives onError 114, a
     * RemoteException gives onError 113, and otherwise the remote call gets a new callback stub.
     */
    private void fetchClockingClickInfo(long clockingTime, ResultCallback11 callback) {
        HealthClockingService service = serviceRef.get();
        if (service == null) {
            Log.i(TAG, "getClockingClickInfo(), service is disconnected");
            callback.onError(114, "service is disconnected");
            return;
        }
        try {
            service.scheduleClocking(clockingTime, new ClockingClickInfoCallback(ClockingClientManager.this, callback));
        } catch (RemoteException e) {
            Log.i(TAG, "getClockingClickInfo(), RemoteException");
            if (callback != null) {
                callback.onError(113, "remote exception occurred");
            } else {
                Log.i(TAG, "getClockingClickInfo(), remoteException callback is null");
            }
        }
    }

    private void fetchClockingRecords(String date, ResultCallback11 callback) {
        HealthClockingService service = serviceRef.get();
        if (service == null) {
            Log.i(TAG, "getClockingRecords(), service is disconnected");
            callback.onError(114, "service is disconnected");
            return;
        }
        try {
            // Passes the date to the service's unsubscribeClocking and relays its reply through
            // ClockingRecordsCallback.
            service.unsubscribeClocking(date, new ClockingRecordsCallback(ClockingClientManager.this, callback));
        } catch (RemoteException e) {
            Log.i(TAG, "getClockingRecords(), RemoteException");
            if (callback != null) {
                callback.onError(113, "remote exception occurred");
            } else {
                Log.i(TAG, "getClockingRecords(), remoteException callback is null");
            }
        }
    }

    private void fetchMultiDimensionalSwitch(ResultCallback11 callback) {
        HealthClockingService service = serviceRef.get();
        if (service == null) {
            Log.i(TAG, "getMultiDimensionalSwitch(), service is disconnected");
            callback.onError(114, "service is disconnected");
            return;
        }
        try {
            service.cancelAllCallbacks(new MultiDimensionalSwitchCallback(ClockingClientManager.this, callback));
        } catch (RemoteException e) {
            Log.i(TAG, "getMultiDimensionalSwitch(), RemoteException");
            if (callback != null) {
                callback.onError(113, "remote exception occurred");
            } else {
                Log.i(TAG, "getMultiDimensionalSwitch(), remoteException callback is null");
            }
        }
    }

    private void fetchPerformClocking(String type, ResultCallback11 callback) {
        HealthClockingService service = serviceRef.get();
        if (service == null) {
            Log.i(TAG, "performClocking(), service is disconnected");
            callback.onError(114, "service is disconnected");
            return;
        }
        try {
            // The type string goes to subscribeClocking, and its reply arrives through
            // PerformClockingCallback.
            service.subscribeClocking(type, new PerformClockingCallback(ClockingClientManager.this, callback));
        } catch (RemoteException e) {
            Log.i(TAG, "performClocking(), RemoteException");
            if (callback != null) {
                callback.onError(113, "remote exception occurred");
            } else {
                Log.i(TAG, "performClocking(), remoteException callback is null");
            }
        }
    }
}
