package com.ixdario.fido.asmapi;

import android.content.Context;

public class RequestIdGenerator {

    /**
     * Format is <uuid>_<methodName>_<authenticatorType>_<millis>. Calls in the same millisecond
     * give equal ids.
     */
    public static String generate(Context context, String methodName, int authenticatorType) {
        String uuid = UuidProvider.getUuid(context);
        return uuid + '_' + methodName + '_' + authenticatorType + '_' + System
                .currentTimeMillis();
    }
}
