/*
 * Read-only view of a signed-in user's tokens, identifiers, site domain, login level and device
 * info, which the interceptor uses to set request headers.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

public interface UserInfo2 {
    int getAccountType();

    @NonNull
    String getAccessToken();

    @NonNull
    String getServiceToken();

    String getNickname();

    TerminalInfo2 getDeviceInfo();

    @NonNull
    String getUuid();

    String getSessionId();

    int getStatus();

    String getLoginLevel();

    String getUserId();

    @NonNull
    String getSiteDomain();

    @NonNull
    String getUdid();
}
