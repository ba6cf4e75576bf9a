/*
 * Callback ending a verification with success, a failure code, or cancellation.
 */
package com.hihonor.gamecenter.gamesdk.core.face;

public interface FaceVerifyListener {
    void success();

    void fail(int errorCode);

    void cancel();
}
