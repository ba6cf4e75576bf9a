/*
 * Declares a contract for objects that expose an error message and an integer code.
 */
package com.ixdario.fido.asmapi;

public interface ErrorInfo {
    String getMessage();
    int getCode();
}
