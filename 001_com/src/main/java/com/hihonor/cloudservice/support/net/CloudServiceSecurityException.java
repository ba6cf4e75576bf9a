/*
 * Checked exception that the secure network helpers use to wrap a failure together with its cause.
 */
package com.hihonor.cloudservice.support.net;

public class CloudServiceSecurityException extends Exception {
    private static final long serialVersionUID = 1;

    public CloudServiceSecurityException(String message, Throwable cause) {
        super(message, cause);
    }
}
