package com.ixdario.fido.asmapi;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * What follows a successful finger pay enable (FingerViewModel): the cached auth system settings,
 * from which the pay-password dialog picks the fingerprint or the number entry, are asked for
 * again, so the next dialog reads the settings as they stand with finger pay on.
 */
public final class FingerPayEnableHandler {
    private static final String TAG = "FingerPayEnableHandler";

    public void onEnabled() {
        IapLogUtils.printlnDebug(TAG, "finger pay enabled, refresh auth system set");
        new AuthSystemSetHelper().queryAuthSystemSet();
    }
}
