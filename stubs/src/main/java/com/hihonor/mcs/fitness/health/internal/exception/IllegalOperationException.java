// Stand-in for the health kit's internal failure for an operation that the health service refuses, with its error code.
package com.hihonor.mcs.fitness.health.internal.exception;

public class IllegalOperationException extends RuntimeException {
    private final int errorCode;

    public IllegalOperationException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /** The error code. */
    public int a() {
        return errorCode;
    }
}
