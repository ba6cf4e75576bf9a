package com.ixdario.fido.asmapi;

import com.hihonor.mcs.fitness.health.datastore.QueryRequest;

/**
 * The health kit's data store as ServiceLocator2 hands it out: sample queries answer with an
 * ApiResponse of TypedValueMap items, record queries with one of ConfigHolder items. The tasks are
 * raw because the listeners the callers add take the response as a plain object.
 */
public interface HealthDataStore {
    Task2 querySamples(QueryRequest request);

    Task2 queryRecords(QueryRequest request);
}
