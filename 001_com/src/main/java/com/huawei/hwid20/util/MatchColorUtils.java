/*
 * Colours every regex match in a text with one foreground colour and returns the result as a
 * spannable string.
 */
package com.huawei.hwid20.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatchColorUtils {
    private static final String TAG = "MatchColorUtils";

    public static SpannableString matcherSearchText(int color, String originalText, String regex) {
        LogX.i(TAG, "match search start", true);
        SpannableString spannableString = new SpannableString(originalText);
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(spannableString);
        // Each match gets its own span. Exclusive-exclusive means text later inserted at a match
        // edge stays uncoloured. E.g. the regex "ab" on "xabyab" gives spans 1–3 and 4–6.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
