/*
 * Single-method callback that hands a result of generic type R to its implementer.
 */
package com.hihonor.cloudservice.auth.message;

public interface AuthRespCallback<R> {
    public void onResult(R response);
}
