/*
 * Receives session validity changes and token invalidation, with its error code.
 */
package com.hihonor.hnid.common.model.http;

public interface IRequestCallback {
    void onSessionInvalid();

    void onSessionValid();

    void onTokenInvalid(int errorCode);
}
