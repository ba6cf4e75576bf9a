package com.ixdario.fido.asmapi;

import com.hihonor.it.ips.logger.entrance.LogUtil;

/**
 * Catches what the Alipay payment thread throws, so the failure is logged instead of ending the process.
 */
public final class PayThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtil.error("AliPayment", "uncaught exception in " + thread.getName() + ": " + throwable.getMessage());
    }
}
