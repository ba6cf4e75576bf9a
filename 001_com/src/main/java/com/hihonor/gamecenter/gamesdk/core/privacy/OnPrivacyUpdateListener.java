/*
 * Callback for a privacy update prompt: agreed, declined with a code, or acknowledged.
 */
package com.hihonor.gamecenter.gamesdk.core.privacy;

public interface OnPrivacyUpdateListener {
    void onAgree();

    void onDisagree(int code);

    void onGotIt();
}
