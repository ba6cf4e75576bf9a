package com.hihonor.hnid.common.exception;

/**
 * 本类是参数异常
 */
public class ParameterException extends Exception {
    /**
     * 异常原因
     *
     * @param message 异常原因
     */
    public ParameterException(final String message) {
        // Checked exception, so callers must catch or declare it. It carries only the message.
        super(message);
    }

}
