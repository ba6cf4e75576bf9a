package com.ixdario.fido.asmapi;

import com.hihonor.mcs.fitness.health.datastore.QueryRequest;

/**
 * The health kit's data manager: sends a query and answers through the callback.
 */
public interface HealthDataManager {
    void query(QueryRequest queryRequest, ApiCallback apiCallback);
}
