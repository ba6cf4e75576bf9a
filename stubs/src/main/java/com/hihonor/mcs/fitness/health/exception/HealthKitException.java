// Stand-in for the health kit's failure: an error code and its description.
package com.hihonor.mcs.fitness.health.exception;

public class HealthKitException extends RuntimeException {
    private final int errorCode;

    public HealthKitException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
