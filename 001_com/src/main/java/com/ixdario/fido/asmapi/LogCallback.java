/*
 * Single-method callback that receives a log entry's tag, level, message, sub-tag and throwable.
 */
package com.ixdario.fido.asmapi;

/**
 * LogCallback
 *
 */
public interface LogCallback {
    void log(String tag, int level, String msg, String subTag, Throwable tr);
}
