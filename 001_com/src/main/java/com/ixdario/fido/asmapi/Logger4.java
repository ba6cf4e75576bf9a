/*
 * Single-method callback that receives one log message string per call.
 */
package com.ixdario.fido.asmapi;

public interface Logger4 {
    void log(String msg);

}
