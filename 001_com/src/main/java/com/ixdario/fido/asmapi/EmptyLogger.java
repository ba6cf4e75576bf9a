package com.ixdario.fido.asmapi;

/**
 * A log that writes nothing, for a screen that runs before the purchase core registered its log.
 */
public final class EmptyLogger implements Logger {
    @Override
    public void d(String tag, String msg) {
    }

    @Override
    public void i(String tag, String msg) {
    }

    @Override
    public void e(String tag, String msg) {
    }
}
