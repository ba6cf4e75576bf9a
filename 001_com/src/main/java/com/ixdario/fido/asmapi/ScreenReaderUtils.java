/*
 * Speaks a message through a View's accessibility announcement only when TalkBack is on.
 * getTalkBackState reads the current user's accessibility settings through MagicUtil and returns 1
 * or 0. announceIfTalkBack checks that state and its inputs before scheduling announce on the
 * view.
 */
package com.ixdario.fido.asmapi;

import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class ScreenReaderUtils {
    public static void announceIfTalkBack(View view, String message) {
        if (view != null && getTalkBackState(view.getContext()) == 1 && !TextUtils.isEmpty(message)) {
            // Posted with a 50 ms delay, so the announcement runs later on the view's message
            // queue, not within this call.
            view.postDelayed(() -> announce(view, message), 50L);
        }
    }

    /**
     * Performs no checks of its own; announceIfTalkBack screens out a null view and empty text
     * before calling it.
     */
    public static void announce(View view, String message) {
        view.announceForAccessibility(message);
    }

    public static int getTalkBackState(Context context) {

        try {
            if (context == null) {
                LogX.i("ScreenReaderUtils", "mTalkBack=" + 0, true);
                return 0;
            }

            // Any value other than 1 counts as disabled, including an absent setting read as the
            // default 0.
            boolean isAccessibilityEnabled = MagicUtil.getIntForUser(context.getContentResolver(),
                    "accessibility_enabled", 0, MagicUtil.getCurrentUser()) == 1;
            if (!isAccessibilityEnabled) {
                LogX.i("ScreenReaderUtils", "mTalkBack=" + 0, true);
                return 0;
            }

            String enabledServices = MagicUtil.getStringForUser(context.getContentResolver(),
                    "enabled_accessibility_services", MagicUtil.getCurrentUser());
            if (enabledServices == null) {
                LogX.i("ScreenReaderUtils", "mTalkBack=" + 0, true);
                return 0;
            }

            ComponentName talkBackComponent = new ComponentName(
                    "com.google.android.marvin.talkback",
                    "com.google.android.marvin.talkback.TalkBackService");
            // flattenToString gives "package/class", and a substring test finds it within the
            // colon-separated list of enabled services.
            boolean isEnabled = enabledServices.contains(talkBackComponent.flattenToString());
            int state = isEnabled ? 1 : 0;
            LogX.i("ScreenReaderUtils", "mTalkBack=" + state, true);
            return state;
        } catch (Throwable e) {
            // Any failure while reading the settings is logged and treated as state 0.
            LogX.w("ScreenReaderUtils", "Exception" + e.getClass().getSimpleName(), true);
        }

        return 0;
    }
}
