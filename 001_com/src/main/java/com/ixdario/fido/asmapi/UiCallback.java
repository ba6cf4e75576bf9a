/*
 * Extends BaseView with ten notification methods carrying status, position, size, result, message
 * and flag values. Only signatures are declared, so each implementer defines its own reaction.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

public interface UiCallback extends BaseView {
    void onPositionChanged(int protectStatus, int siteId);

    void onStart2();

    void onCancel();

    void onStateChanged(int protectStatus, boolean showSecurityCode);

    void onFinish();

    void onResult(Bundle data, int code);

    void onMessage(String eventId);

    void onSizeChanged(int securityLevel, int riskSum);

    void onEnabledChanged(boolean isStrongPassword);

    void onVisibilityChanged(boolean isScreenLockOn);
}
