// Stand-in for the FIDO / fingerprint ASM SDK (com.ixdario.appsdk, com.ixdario.asm.fp), which no registry serves.
// The matcher dialog's look, set by the host before a FIDO request. A value of -1 marks a text as not set.
package com.ixdario.asm.fp.port;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public final class UserInterfaceParams {
    public static int RES_ID_LAYOUT_MATCHER_UI = -1;
    public static int ALERT_DIALOG_THEME = 0;
    public static int ALERT_DIALOG_GRAVITY = Gravity.CENTER;
    public static boolean ALERT_DIALOG_BG_TRANSPARENT = false;
    public static float ALERT_WINDOW_DIM_AMOUNT = 0.5F;
    public static WindowManager.LayoutParams alertLayoutParams = null;
    public static int ALERT_DIALOG_TITLE = -1;
    public static int ALERT_DIALOG_TITLE_VISIBLE = View.GONE;
    public static String[] ALERT_DIALOG_TOO_MANY_HINTS = null;

    public static int RES_ID_ICON_FINGER_NORMAL = -1;
    public static int RES_ID_ICON_FINGER_FAILED = -1;
    public static int RES_ID_ICON_FINGER_CORRECT = -1;

    public static int COLOR_ID_TEXT_NORMAL = android.R.color.black;
    public static int COLOR_ID_TEXT_FAILED = android.R.color.holo_red_dark;
    public static int COLOR_ID_TEXT_CORRECT = android.R.color.black;

    public static int STRING_ID_HINT_NORMAL = -1;
    public static int STRING_ID_HINT_AUTH_CORRECT = -1;
    public static int STRING_ID_HINT_AUTH_FAILED = -1;
    public static int STRING_ID_HINT_NO_SET_LOCK_SCREEN = -1;
    public static int STRING_ID_HINT_NO_ENROLL_FINGERPRINTS_IN_SYSTEM = -1;
    public static int STRING_ID_HINT_TIME_OUT = -1;
    public static int STRING_ID_HINT_UNKNOWN_ERROR = -1;
    public static String STRING_ID_HINT_TOO_MANY_ATTEMPTS = null;

    public static int SYS_BIOMETRIC_TITLE = -1;
    public static int SYS_BIOMETRIC_SUB_TITLE = -1;
    public static int SYS_BIOMETRIC_DESC = -1;
    public static int SYS_BIOMETRIC_CANCEL_TEXT = android.R.string.cancel;

    private UserInterfaceParams() {
    }

    public static void setResIdLayoutMatcherUi(int resId) {
        RES_ID_LAYOUT_MATCHER_UI = resId;
    }

    public static void setAlertDialogTheme(int themeId) {
        ALERT_DIALOG_THEME = themeId;
    }

    public static void setAlertWindowDimAmount(float dimAmount) {
        ALERT_WINDOW_DIM_AMOUNT = dimAmount;
    }

    public static void setAlertDialogStringIdTitle(int stringId) {
        ALERT_DIALOG_TITLE = stringId;
        ALERT_DIALOG_TITLE_VISIBLE = View.VISIBLE;
    }

    public static void setAlertDialogTooManyHints(String[] hints) {
        ALERT_DIALOG_TOO_MANY_HINTS = hints;
    }

    public static void setResIdIconFingerNormal(int resId) {
        RES_ID_ICON_FINGER_NORMAL = resId;
    }

    public static void setResIdIconFingerFailed(int resId) {
        RES_ID_ICON_FINGER_FAILED = resId;
    }

    public static void setResIdIconFingerCorrect(int resId) {
        RES_ID_ICON_FINGER_CORRECT = resId;
    }

    public static void setColorIdTextNormal(int colorId) {
        COLOR_ID_TEXT_NORMAL = colorId;
    }

    public static void setColorIdTextFailed(int colorId) {
        COLOR_ID_TEXT_FAILED = colorId;
    }

    public static void setColorIdTextCorrect(int colorId) {
        COLOR_ID_TEXT_CORRECT = colorId;
    }

    public static void setStringIdHintNormal(int stringId) {
        STRING_ID_HINT_NORMAL = stringId;
    }

    public static void setStringIdHintAuthCorrect(int stringId) {
        STRING_ID_HINT_AUTH_CORRECT = stringId;
    }

    public static void setStringHintTooManyAttempts(String hint) {
        STRING_ID_HINT_TOO_MANY_ATTEMPTS = hint;
    }

    public static void setSysBiometricTitle(int stringId) {
        SYS_BIOMETRIC_TITLE = stringId;
    }
}
