package com.hihonor.android.brotli.dec;

/**
 * Unchecked, so decoder methods can throw it without declaring it.
 */
public class BrotliRuntimeException extends RuntimeException {
    public BrotliRuntimeException(String str) {
        super(str);
    }

    public BrotliRuntimeException(String str, Throwable th) {
        super(str, th);
    }
}
