/*
 * InputFilter that passes each inserted range of source to filterEmoji, whose result replaces that
 * range.
 */
package com.huawei.hwid.cloudsettings.tools;

import android.text.InputFilter;
import android.text.Spanned;

public class EmojiFilter
        implements InputFilter
{
    /**
     * Returns source unchanged when RequestUtil.containsEmoji finds nothing. Otherwise it returns
     * a new sequence of only the characters RequestUtil.isEmojiCharacter accepts, or "" when none
     * are accepted; spans are not kept.
     */
    private CharSequence filterEmoji(CharSequence source)
    {
        if (!RequestUtil.containsEmoji(source.toString()))
            return source;
        StringBuilder builder = null;
        int length = source.length();
        for (int i = 0; i < length; i++)
        {
            char c = source.charAt(i);
            if (RequestUtil.isEmojiCharacter(c))
            {
                if (builder == null)
                    builder = new StringBuilder(source.length());
                builder.append(c);
            }
        }
        if (builder == null)
            return "";
        return builder;
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        // The dest arguments are ignored; only the start..end range of source is checked on every
        // edit.
        return filterEmoji(source.subSequence(start, end));
    }
}
