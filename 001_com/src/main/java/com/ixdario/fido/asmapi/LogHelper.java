/*
 * Static shortcuts to LogX: logMessage logs at info level under the caller's tag, while error
 * always logs under the tag LogHelper.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.cloud.common.log.LogX;

public class LogHelper {

    public static void logMessage(String tag, String message) {
        LogX.INSTANCE.logInfo(tag, message, null, true);
    }

    public static void error(String message) {
        LogX.INSTANCE.logError("LogHelper", message, null, true);
    }

}
