/*
 * Static argument checks that throw IllegalArgumentException or NullPointerException on failure.
 * The value-returning checks hand back their input. Messages go through String.valueOf, so a null
 * message becomes the text "null".
 */
package com.ixdario.fido.asmapi;

public final class Preconditions2 {
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentWithMessage(boolean condition, Object errorMessage) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Both null and zero-length text fail; whitespace-only text passes.
     */
    public static String checkNotEmpty(String text, Object errorMsg) {
        if (text == null || text.length() == 0) {
            throw new IllegalArgumentException(String.valueOf(errorMsg));
        }
        return text;
    }
}
