package com.ixdario.fido.asmapi;

/**
 * Where the cashier's logger (LogController) writes its lines, by level.
 */
public interface LogListener {
    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);
}
