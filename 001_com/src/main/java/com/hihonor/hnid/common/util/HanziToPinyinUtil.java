/*
 * Singleton that turns text into lowercase pinyin one character at a time. Each character first
 * goes to HanziToPinyin; if that throws anything, the character is redone with HanziToPinyin42.
 * Only the first token's target is used, and a character whose token has no target is returned
 * unchanged. An empty token list falls back to getPinyinForce, which asks HanziToPinyin42 for the
 * token of the first character.
 */
package com.hihonor.hnid.common.util;

import android.text.TextUtils;

import com.hihonor.hnid.common.util.api.IHanzi2Pinyin;

import java.util.ArrayList;
import java.util.Locale;

public final class HanziToPinyinUtil implements IHanzi2Pinyin {
    /**
     * Created eagerly at class load, so getIntance never returns null.
     */
    private static HanziToPinyinUtil pinyinUtil = new HanziToPinyinUtil();

    private HanziToPinyinUtil() {
    }

    public static HanziToPinyinUtil getIntance() {
        return pinyinUtil;
    }

    /**
     * Lowercasing with Locale.ENGLISH keeps the result independent of the device's default locale.
     */
    private String getPinyinAfterAndroid42(String text) {
        ArrayList<Token> tokens = HanziToPinyin.getInstance().get(text);
        if (tokens.size() > 0) {
            Token token = tokens.get(0);
            if (token != null) {
                String target = token.getTarget();
                if (target != null) {
                    return target.toLowerCase(Locale.ENGLISH);
                }
            }
            return text;
        }
        return getPinyinForce(text);
    }

    private String getPinyinBeforeAndroid42(String text) {
        ArrayList<Token> tokens = HanziToPinyin42.getInstance().get(text);
        if (tokens.size() > 0) {
            Token token = tokens.get(0);
            if (token != null) {
                String target = token.getTarget();
                if (target != null) {
                    return target.toLowerCase(Locale.ENGLISH);
                }
            }
            return text;
        }
        return getPinyinForce(text);
    }

    /**
     * Requires non-empty text, because charAt(0) throws on an empty string. Callers always pass
     * one-character strings.
     */
    private String getPinyinForce(String text) {
        String target = HanziToPinyin42.getInstance().getToken(text.charAt(0)).getTarget();
        return target != null ? target.toLowerCase(Locale.ENGLISH) : text;
    }

    @Override
    public String getPinyin(char c) {
        String character = Character.toString(c);
        if (TextUtils.isEmpty(character)) {
            return character;
        }
        // Catching Throwable also catches Errors such as linkage failures, so any failure of the
        // first converter switches to HanziToPinyin42.
        try {
            return getPinyinAfterAndroid42(character);
        } catch (Throwable e) {
            return getPinyinBeforeAndroid42(character);
        }
    }

    @Override
    public String getPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            String pinyin;
            try {
                pinyin = getPinyinAfterAndroid42(Character.toString(text.charAt(i)));
            } catch (Throwable e) {
                pinyin = getPinyinBeforeAndroid42(Character.toString(text.charAt(i)));
            }
            stringBuffer.append(pinyin);
        }
        return stringBuffer.toString();
    }
}
