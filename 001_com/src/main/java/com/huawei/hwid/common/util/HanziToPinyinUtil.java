/*
 * Converts text character by character into lowercase transliterations for the IHanzi2Pinyin
 * interface, through one shared instance. Each character goes through a token lookup that takes
 * the target of the first token, with a forced single-character lookup when no token comes back;
 * on SDK 18 and higher the HanziToPinyin helper is tried first with HanziToPinyin42 as fallback,
 * while older levels use HanziToPinyin42 only.
 */
package com.huawei.hwid.common.util;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.hwid.common.util.api.IHanzi2Pinyin;

import java.util.ArrayList;
import java.util.Locale;

public final class HanziToPinyinUtil implements IHanzi2Pinyin {
    /**
     * Created eagerly when the class loads; getIntance always returns this instance, which keeps
     * no state of its own.
     */
    public static HanziToPinyinUtil pinyinUtil = new HanziToPinyinUtil();

    public static HanziToPinyinUtil getIntance() {
        return pinyinUtil;
    }

    @Override
    public String getPinyin(String str) {

        if (TextUtils.isEmpty(str)) {
            return str;
        }

        int pinyinType = Build.VERSION.SDK_INT;
        StringBuffer sb = new StringBuffer();
        if (pinyinType >= 18) {
            for (int i = 0; i < str.length(); i++) {
                String pinyin = null;
                try {
                    pinyin = getPinyinAfterAndroid42(Character.toString(str.charAt(i)));
                } catch (Throwable e) {
                    pinyin = getPinyinBeforeAndroid42(Character.toString(str.charAt(i)));
                }

                // Results are joined without separators, and a character with no target stays as
                // itself, so a mixed string keeps its unconverted characters in place.
                sb.append(pinyin);
            }
        } else {
            for (int i = 0; i < str.length(); i++) {
                String pinyin = getPinyinBeforeAndroid42(Character.toString(str.charAt(i)));
                sb.append(pinyin);
            }
        }
        return sb.toString();
    }

    @Override
    public String getPinyin(char ch) {
        String str = Character.toString(ch);

        if (TextUtils.isEmpty(str)) {
            return str;
        }

        int pinyinType = Build.VERSION.SDK_INT;
        if (pinyinType >= 18) {
            try {
                return getPinyinAfterAndroid42(str);
            } catch (Throwable t) {
                return getPinyinBeforeAndroid42(str);
            }
        } else {
            return getPinyinBeforeAndroid42(str);
        }
    }

    private String getPinyinAfterAndroid42(String str) {
        String pinyin = str;
        ArrayList<Token> tokens = HanziToPinyin.getInstance().get(str);

        if (tokens.size() > 0) {
            // more than one token possible, use the first one
            Token token = tokens.get(0);
            if (token != null) {
                String target = token.getTarget();
                if (target != null) {
                    // Locale.ENGLISH keeps the lowercasing independent of the device locale.
                    pinyin = target.toLowerCase(Locale.ENGLISH);
                }
            }
        } else {
            pinyin = getPinyinForce(pinyin);
        }
        return pinyin;
    }

    private String getPinyinBeforeAndroid42(String str) {
        String pinyin = str;
        ArrayList<Token> tokens = HanziToPinyin42.getInstance().get(str);

        if (tokens.size() > 0) {
            // more than one token possible, use the first one
            Token token = tokens.get(0);
            if (token != null) {
                String target = token.getTarget();
                if (target != null) {
                    pinyin = target.toLowerCase(Locale.ENGLISH);
                }
            }
        } else {
            pinyin = getPinyinForce(pinyin);
        }
        return pinyin;
    }

    private String getPinyinForce(String str) {
        String pinyin = str;
        // Only the first character is looked up; both callers pass one-character strings.
        Token token = HanziToPinyin42.getInstance().getToken(str.charAt(0));
        String target = token.getTarget();
        if (target != null) {
            pinyin = target.toLowerCase(Locale.ENGLISH);
        }
        return pinyin;
    }



}
