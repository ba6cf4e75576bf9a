package com.ixdario.fido.asmapi;

public final class HttpStatusUtil {
    /**
     * Besides 200, 201 and 202, the value -1 also counts as success.
     */
    public static boolean isSuccessStatus(int status) {
        return -1 == status || 200 == status || 201 == status || 202 == status;
    }
}
