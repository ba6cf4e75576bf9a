package com.huawei.hms.auth.message;

/**
 * Scope authorization request result callback interface.
 */
public interface AuthRespCallback<R> {

    /**
     * Launch the callback to return authorization response.
     */
    void onResult(R r);
}
