package com.ixdario.fido.asmapi;

/**
 * One destination of Logger5's log calls.
 */
public interface LogSink {
    void debug(String tag, String info);

    void info(String tag, String info);

    void warn(String tag, String info);

    void error(String tag, String info, Throwable t);
}
