// Stand-in for the health kit's internal failure for data that the health service cannot take, with its error code.
package com.hihonor.mcs.fitness.health.internal.exception;

public class IllegalDataException extends RuntimeException {
    private final int errorCode;

    public IllegalDataException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /** The error code. */
    public int a() {
        return errorCode;
    }
}
