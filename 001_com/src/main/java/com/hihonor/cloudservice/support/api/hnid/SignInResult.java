package com.hihonor.cloudservice.support.api.hnid;

import android.content.Intent;

import com.hihonor.cloudservice.support.api.clients.Result;
import com.hihonor.cloudservice.support.api.clients.Status;

/**
 * The sign in results
 */
public class SignInResult extends Result {

    /**
     * Both fields stay null until their setters are called.
     */
    private SignInHonorId accountInfo;
    private Intent data;

    public SignInResult() {
    }

    /**
     * get Intent object
     *
     * @return Intent object
     */
    public Intent getData() {
        return data;
    }

    /**
     * get sign in honor ID result
     *
     * @return SignInHonorId
     */
    public SignInHonorId getSignInHonorId() {
        return accountInfo;
    }

    /**
     * Whether the sign in succeeded.
     *
     * @return true if the status is successful
     */
    public boolean isSuccess() {
        // Relies on the status held by Result. The no-arg constructor does not set one here, so
        // getStatus must be non-null before this is called.
        return getStatus().isSuccess();
    }

    /**
     * Set Intent data object
     * @param data Intent data object
     */
    public void setData(Intent data) {
        this.data = data;
    }

    /**
     * Set sign in honor ID result
     *
     * @param accountInfo sign in honor ID
     */
    public void setSignInHonorId(SignInHonorId accountInfo) {
        this.accountInfo = accountInfo;
    }

    public SignInResult(Status status) {
        setStatus(status);
    }
}
