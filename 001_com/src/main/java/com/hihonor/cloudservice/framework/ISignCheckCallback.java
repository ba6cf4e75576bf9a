package com.hihonor.cloudservice.framework;

/**
 * Sign check callback
 *
 */
public interface ISignCheckCallback {

    /**
     * Sign check result callback
     *
     * @param result result
     */
    void onResult(int result);
}
