// Stand-in for com.qihoo360.replugin.base.IPC of the RePlugin plug-in host library (not served by any registry): the
// host's package and the current process. The framework's own process is the host's ":core".
package com.qihoo360.replugin.base;

import android.app.Application;
import android.content.Context;

public class IPC {
    private static String sPackageName;

    private static String sProcessName;

    public static void init(Context context) {
        sPackageName = context.getPackageName();
        sProcessName = Application.getProcessName();
        if (sProcessName == null) {
            sProcessName = sPackageName;
        }
    }

    public static String getPackageName() {
        return sPackageName;
    }

    public static String getCurrentProcessName() {
        return sProcessName;
    }

    public static boolean isCore() {
        return sProcessName != null && sProcessName.equals(sPackageName + ":core");
    }
}
