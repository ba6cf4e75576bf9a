package com.ixdario.fido.asmapi;

/**
 * The purchase screens' log, looked up in ServiceLocator; the start registers the request
 * config's object handler (ObjectHandlerImpl) for it.
 */
public interface Logger {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void e(String tag, String msg);
}
