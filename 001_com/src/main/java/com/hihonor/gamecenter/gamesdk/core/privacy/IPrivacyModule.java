/*
 * Contract for privacy checks: querying whether the device (udid) or user (uid) has signed the
 * agreements, and recording those signatures.
 */
package com.hihonor.gamecenter.gamesdk.core.privacy;

import org.jetbrains.annotations.NotNull;

public interface IPrivacyModule {
    void checkPrivacyAgreement(@NotNull OnPrivacyAgreementListener onPrivacyAgreementListener);

    void queryUdidSign(@NotNull OnPrivacySignListener onPrivacySignListener);

    void queryUidSign(@NotNull OnPrivacySignListener onPrivacySignListener);

    void signUdid();

    void signUid();
}
