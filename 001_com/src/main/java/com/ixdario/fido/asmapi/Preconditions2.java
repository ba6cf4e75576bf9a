package com.ixdario.fido.asmapi;

public final class Preconditions2 {
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The message object goes through String.valueOf, so a null message becomes the text "null".
     */
    public static void checkArgumentWithMessage(boolean condition, Object obj) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(obj));
        }
    }

    public static <T> T checkNotNull(T t, Object obj) {
        if (t == null) {
            throw new NullPointerException(String.valueOf(obj));
        }
        return t;
    }

    /**
     * Rejects null and zero-length strings; a whitespace-only string passes and is returned as is.
     */
    public static String checkNotEmpty(String str, Object errorMsg) {
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException(String.valueOf(errorMsg));
        }
        return str;
    }
}
