/*
 * Hides the soft keyboard of the view that holds focus in the activity. With no focused view or no
 * input method service, it does nothing.
 */
package com.hihonor.android.support.utils.device;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of a support screen.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = activity.getSystemService(InputMethodManager.class);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
