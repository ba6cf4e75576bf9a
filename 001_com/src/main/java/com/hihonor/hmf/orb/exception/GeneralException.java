/*
 * Checked exception that carries a public integer code and can wrap an underlying cause.
 */
package com.hihonor.hmf.orb.exception;

public class GeneralException extends Exception {
    public int code;

    public GeneralException(int code) {
        this.code = code;
    }

    public GeneralException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
