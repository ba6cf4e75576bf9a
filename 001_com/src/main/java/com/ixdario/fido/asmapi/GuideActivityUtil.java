package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * The window and start check of the dialog-only guide activity (AppStartGuideActivity), the
 * counterpart of what AppStartGuideService checks before it shows its dialog.
 */
public final class GuideActivityUtil {
    private GuideActivityUtil() {
    }

    /**
     * Before super.onCreate: only the dialog is seen, so the activity's own window is transparent.
     */
    public static void initActivity(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * The guide is not shown while the screen is locked.
     */
    public static boolean shouldFinish(Activity activity) {
        return KeyguardUtil.isDeviceLocked(activity);
    }
}
