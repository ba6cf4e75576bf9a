package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * Short log lines of the toolbar and setting-text helpers, written to the host's log.
 */
public final class IntentLog {
    private IntentLog() {
    }

    public static void log(String tag, String msg) {
        LogX.i(tag, msg, true);
    }
}
