package com.ixdario.fido.asmapi;

import com.hihonor.mcs.fitness.health.datastore.QueryRequest;

/**
 * The health kit's client of the data store: one query of each category, typed by the items it answers with.
 */
public interface DataStoreClient extends HealthDataStore {
    Task2<ApiResponse<ConfigHolder>> queryRecord(QueryRequest request);

    Task2<ApiResponse<TypedValueMap>> querySample(QueryRequest request);
}
