package com.hihonor.cloudservice.support.api.hnid;

import com.hihonor.cloudservice.support.api.clients.Result;
import com.hihonor.cloudservice.support.api.clients.Status;

/**
 * The sign out result
 */
public class SignOutResult extends Result {
    public SignOutResult() {
    }

    /**
     * Whether the sign out succeeded.
     *
     * @return true if the status is successful
     */
    public boolean isSuccess() {
        // Relies on the status held by Result; with the no-arg constructor, a status must be set
        // first.
        return getStatus().isSuccess();
    }

    public SignOutResult(Status status) {
        setStatus(status);
    }
}
