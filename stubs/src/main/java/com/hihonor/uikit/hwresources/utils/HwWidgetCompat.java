/*
 * Stand-in for com.hihonor.uikit.hwresources.utils.HwWidgetCompat of the outside UI kit (no registry serves it):
 * wraps a widget's context in the widget's theme.
 */
package com.hihonor.uikit.hwresources.utils;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class HwWidgetCompat {
    public static Context wrapContext(Context context, int defStyleAttr, int themeResId) {
        return new ContextThemeWrapper(context, themeResId);
    }
}
