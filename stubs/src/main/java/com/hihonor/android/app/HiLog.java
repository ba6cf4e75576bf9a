// Stand-in for the ROM's HiLog (com.hihonor.android.app, ROM extension API that no registry
// serves). authPrintf writes the formatted line to android.util.Log under the label's tag.
package com.hihonor.android.app;

import android.util.Log;

public class HiLog {

    public static int authPrintf(HiLogLabel label, String moduleName, String keyWord, String procName,
            String funName, String format, Object... args) {
        String text = format == null ? "" : format.replace("%{public}", "%").replace("%{private}", "%");
        try {
            text = String.format(text, args);
        } catch (RuntimeException e) {
            // The unformatted text is logged.
        }
        return Log.i(label == null ? moduleName : label.tag, "[" + keyWord + "] " + funName + ": " + text);
    }
}
