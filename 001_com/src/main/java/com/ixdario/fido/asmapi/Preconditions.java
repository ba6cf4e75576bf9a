/*
 * Throws IllegalArgumentException when a condition is false, and formats the message only on
 * failure; checkArgument(n > 0, "n=%d", n) with n 0 reports n=0.
 */
package com.ixdario.fido.asmapi;

public class Preconditions {

    public static void checkArgument(boolean expression,
                                     String errorMessageTemplate,
                                     Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalArgumentException
                    (String.format(errorMessageTemplate, errorMessageArgs));
        }
    }
}
