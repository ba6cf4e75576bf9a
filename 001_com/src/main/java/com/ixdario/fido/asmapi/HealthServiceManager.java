package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.mcs.fitness.health.datastore.QueryRequest;

/**
 * The health kit's service manager: the one client (Holder.client) through which the data store
 * reaches the health service. A query goes to the data manager; its failures are thrown to the caller.
 */
public class HealthServiceManager {
    public final HealthDataManager dataManager = new HealthDataManagerImpl();

    public void queryData(Context context, QueryRequest request, ApiCallback apiCallback) {
        dataManager.query(request, apiCallback);
    }

    public static final class Holder {
        public static final HealthServiceManager client = new HealthServiceManager();
    }
}
