/*
 * Unchecked exception with no message or cause, built only through a no-argument constructor.
 */
package com.hihonor.hmf.orb.exception;

public class ApiNotExistException extends RuntimeException {

    public ApiNotExistException() {
    }

}
