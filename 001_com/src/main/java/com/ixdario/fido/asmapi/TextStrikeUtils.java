/*
 * Builds a SpannableString that strikes through either a given range or the last occurrence of a
 * substring. Empty input, or a substring that is empty or not found, is returned unchanged as the
 * plain String.
 */
package com.ixdario.fido.asmapi;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;

/**
 * 删除线
 *
 */
public class TextStrikeUtils {

    /**
     * 返回带有删除线的Spannable
     * 为指定区域文字添加删除线
     *
     * @return Spannable
     */
    public static CharSequence strikeRange(String text, int start, int end) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        // Only start is raised to 0 and end lowered to the length; for "price" with -2 and 9, the
        // span covers 0 to 5.
        start = start < 0 ? 0 : start;
        end = end > text.length() ? text.length() : end;
        spannable.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 返回带有删除线的Spannable
     * 为字符串中最后一次出现的指定字符串添加删除线
     *
     */
    public static CharSequence strikeLastOccurrence(String text, String occurrenceString) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        if (TextUtils.isEmpty(occurrenceString)) {
            return text;
        }
        // The last match is used, so "a-b-b" with "b" gives index 4 and a span from 4 to 5.
        int index = text.lastIndexOf(occurrenceString);
        if (index == -1) {
            return text;
        }
        return strikeRange(text, index, index + occurrenceString.length());
    }
}
