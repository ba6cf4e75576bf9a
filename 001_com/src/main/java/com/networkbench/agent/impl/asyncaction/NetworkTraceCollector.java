/*
 * Collects one JSON record per network transaction for an action trace, keyed by the UUID of the
 * unit the transaction is attached to. onNetworkStateAdded builds each record relative to the
 * inherited rootEntryTimestamp and keeps only the first state for a unit. toJsonArray copies the
 * records out in map order, not arrival order.
 */
package com.networkbench.agent.impl.asyncaction;

import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkTraceCollector extends TraceMetrics {

    /**
     * 网络action的collector，用来收集网络action
     */

    private String actionName;

    private Map<UUID, JsonObject> networkActions = new ConcurrentHashMap<>();

    public NetworkTraceCollector(NBSTraceUnit trace, String actionName) {
        super(trace);
        this.actionName = actionName;
    }

    @Override
    public void onNetworkStateAdded(NBSTransactionState transactionState) {
        // Locking the map makes check-then-put atomic with respect to other adders and
        // toJsonArray; ConcurrentHashMap rejects a null attached unit with NullPointerException.
        synchronized (networkActions) {
            if (networkActions.containsKey(transactionState.getAttachedUnit())) {
                return;
            }
            networkActions.put(transactionState.getAttachedUnit(),
                    transactionState.networkForActionTrace(rootEntryTimestamp));
        }
    }

    public JsonArray toJsonArray() {
        JsonArray result = new JsonArray();
        synchronized (networkActions) {
            Collection<JsonObject> networkObjList = networkActions.values();
            for (JsonObject jsonObject : networkObjList) {
                result.add(jsonObject);
            }
        }
        return result;
    }

}
