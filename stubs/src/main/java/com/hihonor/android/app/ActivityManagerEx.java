// Stand-in for the ROM's ActivityManagerEx (com.hihonor.android.app, ROM extension API that no
// registry serves). A device without the extension has no split-window "one step" start, so
// startActivityOneStep starts the activity the plain Android way; observers and notifiers are
// accepted but, as there, never called.
package com.hihonor.android.app;

import android.content.Context;
import android.content.Intent;

public class ActivityManagerEx {

    public static void startActivityOneStep(Context context, Intent intent, int type) {
        context.startActivity(intent);
    }

    public static void registerProcessObserver(IProcessObserverEx observer) {
    }

    public static void registerAppSwitchNotifier(IHwActivityNotifierEx notifier, String reason) {
    }

    public static void unregisterAppSwitchNotifier(IHwActivityNotifierEx notifier) {
    }

    public static void registerHwActivityNotifier(IHwActivityNotifierEx notifier, String reason) {
    }

    public static void unregisterHwActivityNotifier(IHwActivityNotifierEx notifier) {
    }
}
