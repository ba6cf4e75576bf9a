package com.ixdario.fido.asmapi;

import android.text.TextUtils;
import android.view.View;

import androidx.core.text.BidiFormatter;

import java.util.Locale;

/**
 * The layout direction of the current locale, and text wrapped so that it keeps its own direction
 * inside a right-to-left layout (an amount or a date shown in Arabic, for example).
 */
public final class LayoutDirectionUtils {
    private LayoutDirectionUtils() {
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static String unicodeWrap(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return BidiFormatter.getInstance().unicodeWrap(text);
    }
}
