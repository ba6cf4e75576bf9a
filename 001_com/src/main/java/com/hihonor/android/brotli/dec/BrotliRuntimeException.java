/*
 * Unchecked exception type that carries a message and, optionally, the underlying cause.
 */
package com.hihonor.android.brotli.dec;

public class BrotliRuntimeException extends RuntimeException {
    public BrotliRuntimeException(String message) {
        super(message);
    }

    public BrotliRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
