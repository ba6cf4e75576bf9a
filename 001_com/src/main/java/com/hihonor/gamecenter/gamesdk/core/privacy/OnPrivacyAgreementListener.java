/*
 * Callback for a privacy agreement check: agreed, or declined with a code.
 */
package com.hihonor.gamecenter.gamesdk.core.privacy;

public interface OnPrivacyAgreementListener {
    void onAgree();

    void onDisagree(int code);
}
