package com.ixdario.fido.asmapi;

import android.text.TextUtils;
import android.view.View;

/**
 * What a screen reader says for an account input: a typed account character by character (a phone
 * number is read digit by digit), an empty one by its hint.
 */
public final class ContentDescriptionUtil {
    private ContentDescriptionUtil() {
    }

    public static void describeText(View view, String text) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setContentDescription(text);
            return;
        }
        view.setContentDescription(spaceOut(text));
    }

    /**
     * The text with a space between its characters, so that a screen reader says each one.
     */
    public static String spaceOut(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder spaced = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            if (i > 0) {
                spaced.append(' ');
            }
            spaced.append(text.charAt(i));
        }
        return spaced.toString();
    }

    public static void describeHint(View view, String hint) {
        if (view != null) {
            view.setContentDescription(hint);
        }
    }
}
