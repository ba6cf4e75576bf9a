package com.hihonor.hm.networkkit.exception;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.ErrorFormatter;
import com.ixdario.fido.asmapi.ErrorInfo;

import java.io.IOException;

/**
 * Base class of network exceptions that carry an error code.
 *
 */
public abstract class AbsNetworkException extends IOException implements ErrorInfo {
    private final int code;

    /**
     * Instantiates a new network exception.
     *
     * @param code    The exception code
     * @param message The exception message
     */
    public AbsNetworkException(int code, String message) {
        // The cause is null here.
        this(code, message, null);
    }

    /**
     * Instantiates a new network exception.
     *
     * @param code  The exception code
     * @param cause The exception cause
     */
    public AbsNetworkException(int code, Throwable cause) {
        // The message stays null: it is not derived from the cause, so toString() prints "[code]
        // null".
        this(code, null, cause);
    }

    /**
     * Instantiates a new network exception.
     *
     * @param code    The exception code
     * @param message The exception message
     * @param cause   The exception cause
     */
    public AbsNetworkException(int code, String message, Throwable cause) {
        super(message, cause);
        // Every stored code is offset: code 5 becomes 10000005. getCode() and toString() only ever
        // see the offset value.
        this.code = code + 10000000;
    }

    /**
     * Gets code.
     *
     * @return The exception code
     */
    @Override
    public int getCode() {
        return code;
    }

    /**
     * Message with code string.
     *
     * @return The message with code string
     */
    public String messageWithCode() {
        return ErrorFormatter.formatError(this);
    }

    /**
     * Returns the code in brackets followed by the message.
     *
     * @return The to string
     */
    @NonNull
    @Override
    public String toString() {
        // For example, code 5 with message "timeout" prints "[10000005] timeout".
        return "[" + getCode() + "] " + getMessage();
    }
}
