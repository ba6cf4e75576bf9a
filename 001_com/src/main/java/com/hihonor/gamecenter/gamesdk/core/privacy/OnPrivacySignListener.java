/*
 * Callback for sign-status queries: done, agreements changed (either text may be null), or never
 * agreed.
 */
package com.hihonor.gamecenter.gamesdk.core.privacy;

import org.jetbrains.annotations.Nullable;

public interface OnPrivacySignListener {
    void finish();

    void hasUpdate(@Nullable String agreementUpdateContent, @Nullable String privacyUpdateContent);

    void noAgreed();
}
