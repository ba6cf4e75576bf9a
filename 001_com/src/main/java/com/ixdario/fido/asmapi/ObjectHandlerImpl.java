package com.ixdario.fido.asmapi;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * The host's log for the purchase code (the request config's object handler): it writes through
 * IapLogUtils, and its debug lines only in a debug build of the host.
 */
public final class ObjectHandlerImpl implements Logger {
    private static volatile boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    @Override
    public void d(String tag, String msg) {
        if (debug) {
            IapLogUtils.printlnDebug(tag, msg);
        }
    }

    @Override
    public void i(String tag, String msg) {
        IapLogUtils.printlnInfo(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        IapLogUtils.printlnError(tag, msg);
    }
}
