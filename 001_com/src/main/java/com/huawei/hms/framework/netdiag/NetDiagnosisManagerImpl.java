/*
 * Implements the network diagnosis manager by delegating detection to a policy object that shares
 * one message dispatcher with the broadcast receiver. init must run first: it stores the context
 * and registers the policy's handler receiver once. Until then, every operation except the detect
 * switch throws, does nothing or returns a default. Start and stop track open requests by handle
 * in a map; the first entry registers the broadcast receiver, and removing the last one
 * unregisters it and drops pending handler messages. cleanNetDiagnosis resets the init flag so
 * init can run again.
 */
package com.huawei.hms.framework.netdiag;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.ExecutorsUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.netdiag.info.NetDiagnosisInfo;
import com.huawei.hms.framework.netdiag.info.NetDiagnosisInfoImpl;
import com.huawei.hms.framework.netdiag.message.DispatcherMessage;
import com.huawei.hms.framework.netdiag.message.NetDiagBroadcastReceiver;
import com.huawei.hms.framework.netdiag.tools.NetDetectAndPolicy;
import com.huawei.hms.framework.netdiag.util.ContextManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Network diagnosis management implementation class.
 */
public class NetDiagnosisManagerImpl extends NetDiagnosisManager {

    public static final String TAG = "NetDiagManagerImpl";

    // Network probe switch.
    public boolean isEnableDetect;

    // The map of HTTP requests that need to be queried.
    public Map<String, String> requestMap = new ConcurrentHashMap<>();

    // Indicate whether the initialization is complete.
    public AtomicBoolean netDiagnosSdkInit = new AtomicBoolean(false);

    // Notifying the network detection information.
    public DispatcherMessage dispatcherMessage = new DispatcherMessage();

    // Detection core, which is the network detection policy.
    public NetDetectAndPolicy netDetectAndPolicy = new NetDetectAndPolicy(dispatcherMessage);

    /**
     * Cached pool that runs asynchronous info queries off the caller's thread.
     */
    public ExecutorService executorService = ExecutorsUtils.newCachedThreadPool("netdiag_asyn");

    @Override
    public void init(Context context) {
        // compareAndSet lets only the first caller, or the first one after cleanNetDiagnosis,
        // store the context and register the receiver, even under concurrent calls.
        if (netDiagnosSdkInit.compareAndSet(false, true)) {
            ContextManager.setContext(context);
            netDetectAndPolicy.registerHandlerReceiver();
        }
    }

    @Override
    public void enableDetect(boolean enableDetect) {
        this.isEnableDetect = enableDetect;
    }

    @Override
    public boolean isEnableDetect() {
        return this.isEnableDetect;
    }

    @Override
    public void startNetDiagnosisMonitor(String handle, long timestamp) {
        // An empty handle and a call before init both end in IllegalArgumentException.
        if (TextUtils.isEmpty(handle) || !netDiagnosSdkInit.get()) {
            throw new IllegalArgumentException("the traceId is empty,and check your code!");
        }

        // The lock keeps the emptiness check, the registration and the put together, so two
        // concurrent first calls cannot both register the receiver.
        synchronized (requestMap) {
            // Register the network detection reception policy when adding the first record.
            if (requestMap.isEmpty()) {
                NetDiagBroadcastReceiver.registerNetDiag(ContextManager.getContext(), dispatcherMessage);
            }
            // The number of listening links must not exceed 16.
            if (requestMap.size() < 16) {
                // Once 16 handles are held, further handles are not recorded, while a repeated
                // handle only replaces its timestamp without growing the map.
                requestMap.put(handle, String.valueOf(timestamp));
            }
        }
    }

    @Override
    public void stopNetDiagnosisMonitor(String handle, boolean isSucc) {
        if (TextUtils.isEmpty(handle) || !netDiagnosSdkInit.get()) {
            throw new IllegalArgumentException("the traceId is empty,and check your code!");
        }
        synchronized (requestMap) {
            // Removing a handle that is not in the map changes nothing, but the emptiness check
            // below still runs.
            requestMap.remove(handle);

            if (requestMap.isEmpty()) {
                // Clear the packet collection callback event list when releasing.
                dispatcherMessage.getHandler().removeCallbacksAndMessages(null);
                // Stop monitoring network disconnection and network switching.
                NetDiagBroadcastReceiver.unregisterNetDiag(ContextManager.getContext());
                Logger.i(TAG, "the signalInfo obtain will exit!");
            }
        }

        // The policy runs with the request outcome whether or not other handles remain in the map.
        if (isEnableDetect) {
            // Run the network detection policy with the request result.
            netDetectAndPolicy.executeDetectPolicy(isSucc);
        }
    }

    @Override
    public boolean checkConnectivity(Context context, String domain) {
        if (netDiagnosSdkInit.get()) {
            return netDetectAndPolicy.executeDetectPolicy(context, domain);
        }
        return false;
    }

    @Override
    public NetDiagnosisInfo getSyncNetDiagnosisInfo() {
        // Before init or after cleanNetDiagnosis, a fresh info object is returned instead of
        // querying the policy.
        return (netDiagnosSdkInit.get()) ? netDetectAndPolicy.netDetDiagInfo() : new NetDiagnosisInfoImpl();
    }

    @Override
    public void getAyncNetDiagnosisInfo(final IQueryNetDiagnosisInfoCallBack callBack) {
        if (callBack == null || !netDiagnosSdkInit.get()) {
            Logger.w(TAG, "IQueryNetDiagInfoCallBack is must not null and you shoud call init first");
            return;
        }

        try {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    // The callback is invoked on a pool thread, not on the caller's.
                    callBack.onSuccess(getSyncNetDiagnosisInfo());
                }
            });
        } catch (RejectedExecutionException rejectedException) {
            Logger.w(TAG, "the execute has rejected");
            // When the pool refuses the task, onFail runs synchronously on the calling thread.
            callBack.onFail();
        }
    }

    @Override
    public int getNetworkQuality() {
        // Returns 0 when the manager is not initialised.
        return (netDiagnosSdkInit.get()) ? netDetectAndPolicy.getNetworkQuality() : 0;
    }

    @Override
    public void cleanNetDiagnosis() {
        // getAndSet clears the flag and runs the cleanup only when it was set, so repeated calls
        // clean once; requestMap and the broadcast receiver are left as they are.
        if (netDiagnosSdkInit.getAndSet(false)) {
            netDetectAndPolicy.cleanNetDiag();
        }
    }
}
