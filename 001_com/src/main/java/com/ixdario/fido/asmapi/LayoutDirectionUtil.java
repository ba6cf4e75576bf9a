package com.ixdario.fido.asmapi;

import android.content.Context;
import android.view.View;

/**
 * Whether a context lays out right to left (its configuration's layout direction).
 */
public final class LayoutDirectionUtil {
    private LayoutDirectionUtil() {
    }

    public static boolean isRtl(Context context) {
        return context != null
            && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRtlLayout(Context context) {
        return isRtl(context);
    }
}
