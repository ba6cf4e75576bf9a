package com.hihonor.hnid.common.util.tts;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Makes the screen reader read account names and numbers one character at a time instead of as a word: each view
 * gets its text, characters apart, as its content description.
 */
public final class TTSUtils {
    private TTSUtils() {
    }

    public static void readWordByWord(TextView... views) {
        if (views == null) {
            return;
        }
        for (TextView view : views) {
            if (view == null || TextUtils.isEmpty(view.getText())) {
                continue;
            }
            CharSequence text = view.getText();
            StringBuilder description = new StringBuilder(text.length() * 2);
            for (int i = 0; i < text.length(); i++) {
                if (i > 0) {
                    description.append(' ');
                }
                description.append(text.charAt(i));
            }
            view.setContentDescription(description.toString());
        }
    }
}
