/*
 * Checked exception for invalid parameters, built either empty or with a message.
 */
package com.hihonor.hnanimscene;

/**
 *
 * 参数非法异常
 *
 **/
public class ParameterInvalidException extends Exception {
    public ParameterInvalidException() {
        super();
    }

    public ParameterInvalidException(String message) {
        super(message);
    }
}
