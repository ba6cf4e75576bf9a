/*
 * Static logging wrappers that drop any message whose tag is null. They prefix each tag with a
 * fixed string before passing the message to Logger5. The error method also forwards the
 * throwable.
 */
package com.ixdario.fido.asmapi;

public class SyncSdkLogger {
    public static void info(String tag, String message) {
        if (tag != null) {
            Logger5.debug("syncSDK[11]-80104300." + tag, message);
        }
    }

    public static void error(String tag, String message, Throwable tr) {
        if (tag != null) {
            Logger5.error("syncSDK[11]-80104300." + tag, message, tr);
        }
    }

    public static void warn(String tag, String message) {
        if (tag != null) {
            Logger5.info("syncSDK[11]-80104300." + tag, message);
        }
    }

    public static void debug(String tag, String message) {
        if (tag != null) {
            Logger5.warn("syncSDK[11]-80104300." + tag, message);
        }
    }
}
