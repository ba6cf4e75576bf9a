/*
 * Checked exception that carries a message together with the underlying cause.
 */
package com.huawei.hms.support.net;

public class HmsSecurityException extends Exception {
    public static final long serialVersionUID = 1L;

    public HmsSecurityException(String message, Throwable cause) {
        super(message, cause);
    }
}
