package com.hihonor.cloudservice.support.api.clients;

/**
 * PendingResult.
 * ResultCallback:
 * This class is a part of the framework, no needs to care about.
 */

public interface ResultCallback<R> {
    /**
     * Interface to call back for the result.
     *
     * @param result the result.
     */
    void onResult(R result);
}
