/*
 * Builds styled spans over phrases found in a text, masks identifiers for display, and converts
 * text to numbers with fallback defaults. The span builders find each phrase by its first
 * occurrence with indexOf and mark it from there to start plus its length. The context-taking
 * buildClickableSpan builds on the plain overload and adds a font. Masking goes through
 * formattingCodeToMask with a mask string and kept lengths for each use. stringToInt goes through
 * stringToLong, which uses isNumeric as a gate.
 */
package com.hihonor.iap.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import com.ixdario.fido.asmapi.StringBuilderUtil2;
import com.ixdario.fido.asmapi.ExceptionLogger;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwresources.R;

public class StringUtils {
    private static final String TAG = "StringUtils";
    private static final String COMMON_MASK_STRING = "***";
    private static final String TRADE_NO_MASK_STRING = "*****************";
    private static final int TRADE_NO_MASK_BEGIN_INDEX = 0; // 交易号掩码需要显示的头部数字个数
    private static final int TRADE_NO_MASK_END_INDEX = 9; // 交易号掩码需要显示的尾部数字个数

    // 普通的掩码时头部显示2个字符，尾部显示3个字符
    private static final int COMMON_MASK_BEGIN_INDEX = 2;
    private static final int COMMON_MASK_END_INDEX = 3;

    /**
     * Colours boldText in total with the primary text colour and the medium font, and returns null
     * if any input is null. If boldText does not occur, start is -1 and setSpan rejects the range.
     * The catch logs this and the unstyled text is returned.
     */
    public static SpannableStringBuilder buildBoldSpan(Context context, String total, String boldText) {
        if (context == null || total == null || boldText == null) {
            return null;
        }
        int start = total.indexOf(boldText);
        int end = start + boldText.length();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(total);
        try {
            spanBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.magic_color_text_primary)), start, end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanBuilder.setSpan(new TypefaceSpan(context.getString(R.string.magic_text_font_family_medium)), start, end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            ExceptionLogger.log(e, StringBuilderUtil2.newStringBuilder("buildBoldSpan "), TAG);
        }
        return spanBuilder;
    }

    /**
     * Attaches agreementFist to the first occurrence of privacyPolicy and agreementSecond to the
     * first occurrence of userAgreement. There are no null checks and no catch here, so a phrase
     * missing from total makes setSpan throw to the caller. Inclusive flags let text inserted at
     * either edge join the clickable range.
     */
    public static SpannableStringBuilder buildClickableSpan(String total, String privacyPolicy, String userAgreement, ClickableSpan agreementFist,
        ClickableSpan agreementSecond) {
        int privacyPolicyStart = total.indexOf(privacyPolicy);
        int privacyPolicyEnd = privacyPolicyStart + privacyPolicy.length();
        int userAgreementStart = total.indexOf(userAgreement);
        int userAgreementEnd = userAgreementStart + userAgreement.length();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append(total);

        spanBuilder.setSpan(agreementFist, privacyPolicyStart, privacyPolicyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanBuilder.setSpan(agreementSecond, userAgreementStart, userAgreementEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spanBuilder;
    }

    /**
     * 优惠券抵扣提示语
     */
    @SuppressLint("ResourceAsColor")
    public static SpannableStringBuilder buildCouponTipsStyleSpan(int id, Context mContext, String userAgreement1,
                                                                  String userAgreement2) {
        // The resource string is formatted with both values, and each value is then searched for
        // in the final text. If userAgreement1 also appears earlier in the surrounding wording,
        // the colour lands on that earlier copy.
        String total = mContext.getString(id, userAgreement1, userAgreement2);
        // 高亮的文本分别在原文本中的开始位置和结束位置
        int userAgreement1Start = total.indexOf(userAgreement1);
        int userAgreement1End = userAgreement1Start + userAgreement1.length();
        int userAgreement2Start = total.indexOf(userAgreement2);
        int userAgreement2End = userAgreement2Start + userAgreement2.length();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append(total);
        ForegroundColorSpan userAgreementi1ForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F46629"));
        StyleSpan userAgreementi1StyleSpan = new StyleSpan(android.graphics.Typeface.NORMAL);
        // Exclusive flags keep text inserted at the span edges outside the highlight, unlike the
        // inclusive spans elsewhere in this class.
        spanBuilder.setSpan(userAgreementi1ForegroundColorSpan, userAgreement1Start, userAgreement1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(userAgreementi1StyleSpan, userAgreement1Start, userAgreement1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan userAgreementi2ForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F46629"));
        StyleSpan userAgreementi2StyleSpan = new StyleSpan(android.graphics.Typeface.NORMAL);
        spanBuilder.setSpan(userAgreementi2ForegroundColorSpan, userAgreement2Start, userAgreement2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(userAgreementi2StyleSpan, userAgreement2Start, userAgreement2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanBuilder;
    }

    /**
     * Returns null if the context or any string is null; otherwise returns the plain overload's
     * result with a medium font added over both phrases. The plain overload runs outside the try,
     * so a missing phrase throws from there. Only the font lookup and the setSpan calls below are
     * caught and logged.
     */
    public static SpannableStringBuilder buildClickableSpan(Context context, String total, String privacyPolicy,
        String userAgreement, ClickableSpan agreementFist,
        ClickableSpan agreementSecond) {
        if (context == null || total == null || privacyPolicy == null || userAgreement == null) {
            return null;
        }
        int privacyPolicyStart = total.indexOf(privacyPolicy);
        int privacyPolicyEnd = privacyPolicyStart + privacyPolicy.length();
        int userAgreementStart = total.indexOf(userAgreement);
        int userAgreementEnd = userAgreementStart + userAgreement.length();
        SpannableStringBuilder spanBuilder = buildClickableSpan(total, privacyPolicy, userAgreement, agreementFist, agreementSecond);

        try {
            spanBuilder.setSpan(new TypefaceSpan(context.getString(R.string.magic_text_font_family_medium)), privacyPolicyStart, privacyPolicyEnd,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanBuilder.setSpan(new TypefaceSpan(context.getString(R.string.magic_text_font_family_medium)), userAgreementStart, userAgreementEnd,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            ExceptionLogger.log(e, StringBuilderUtil2.newStringBuilder("buildClickableSpan "), TAG);
        }
        return spanBuilder;
    }

    /**
     * Makes the first occurrence of hightlightText bold. Like the plain clickable builder it has
     * no checks, so a missing phrase throws.
     */
    public static SpannableStringBuilder buildStyleSpan(String total, String hightlightText) {
        // 高亮的文本在原文本中的开始位置和结束位置
        int start = total.indexOf(hightlightText);
        int end = start + hightlightText.length();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append(total);
        StyleSpan highlightSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        spanBuilder.setSpan(highlightSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spanBuilder;
    }

    /**
     * 把输入的字符串用某type 进行屏蔽掉 头尾分别保留 beginLength，endLength
     * 
     * @param text 原字符串
     * @param type 掩码变量，比如***
     * @param beginLength 头部保留几位
     * @param endLength 尾部保留几位
     * @return 掩码后的字符串
     */
    private static String formattingCodeToMask(String text, String type, int beginLength, int endLength) {
        // Empty or null text is shown as the mask alone.
        if (TextUtils.isEmpty(text)) {
            return type;
        }
        StringBuilder builder = new StringBuilder();
        String formatStr = type;
        // Text long enough keeps beginLength leading and endLength trailing characters around the
        // mask. Common masking turns "abcdef" into "ab***def", and trade-number masking turns
        // "1234567890" into the long mask followed by "234567890".
        if (text.length() > beginLength + endLength) {
            builder.append(text.substring(0, beginLength));
            builder.append(type);
            builder.append(text.substring(text.length() - endLength));
            formatStr = builder.toString();
        } else {
            builder.append(text.substring(0, 1));
            builder.append(type);
            builder.append(text.substring(1));
            formatStr = builder.toString();
        }
        IapLogUtils.printlnDebug(TAG, "formattingCodeToMask formatStr:" + formatStr);
        return formatStr;
    }

    /**
     * 把输入的字符串屏蔽掉 头部保留两位，尾部保留三位
     * 
     * @param text 原字符串
     * @return 掩码后的字符串
     */
    public static String formattingStringToMask(String text) {
        return formattingCodeToMask(text, COMMON_MASK_STRING, COMMON_MASK_BEGIN_INDEX, COMMON_MASK_END_INDEX);
    }

    /**
     * 把输入的交易号字符串屏蔽掉 尾部保留九位，其余补星
     * 
     * @param text 原字符串
     * @return 掩码后的字符串
     */
    public static String formattingTradeNoToMask(String text) {
        return formattingCodeToMask(text, TRADE_NO_MASK_STRING, TRADE_NO_MASK_BEGIN_INDEX, TRADE_NO_MASK_END_INDEX);
    }


    /**
     * 把每个单词的首字母转为大写
     * 
     */
    public static String toUpperFirstCode(String input) {
        char[] chars; // 声明一个字符数组对象
        // Splitting on single spaces keeps empty pieces between repeated spaces, so inner spacing
        // survives: "hello  world" becomes "Hello  World". Only ASCII a-z first letters change,
        // and trim drops leading and trailing spaces.
        String[] words = input.split(" ");
        StringBuilder tempStr = new StringBuilder();
        for (String s : words) {
            chars = s.toCharArray(); // 把字符串转换为字符数组并赋值给数组对象
            if (chars.length > 0 && chars[0] >= 'a' && chars[0] <= 'z') { // 判断字符数组的第一个字符的值是否在a-z之间
                chars[0] = (char)(chars[0] - 32); // 索引为0的字符的ASCII码减去32得到大写字母，-32是因为大小写字母的ASCII码差值是32
            }
            tempStr.append(new String(chars)); // 把字符数组转换为字符串并连接到tempStr的后面
            tempStr.append(" ");
        }

        return tempStr.toString().trim();
    }

    /**
     * 判断传入的字符串是否全为数字
     * 
     * @param text 需要判断的文本
     * @return 如果全为数字返回true,否则返回false
     */
    public static boolean isNumeric(String text) {
        if (text == null) {
            return false;
        }

        // Empty text returns true because the loop never runs. Character.isDigit also accepts
        // digits from other scripts, not only 0-9, while signs and decimal points fail.
        final int sz = text.length();
        for (int i = 0; i < sz; i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * orElse函数
     * 
     * @param value 类型参数
     * @param other 代替的值
     * @param <T> 类型参数
     * @return value or other
     */
    public static <T> T orElse(T value, T other) {
        return value != null ? value : other;
    }

    /**
     * 字符串转double
     * 
     * @param text 原字符串
     * @param def 默认值
     * @return double类型的值
     */
    public static double stringToDouble(String text, double def) {
        // Empty or unparsable text gives def. Double.parseDouble also accepts forms such as "1e3"
        // and surrounding spaces.
        if (TextUtils.isEmpty(text)) {
            return def;
        }
        double result = def;
        try {
            result = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            IapLogUtils.printlnError(TAG, "parseDouble [" + text + "] error, ");
        }
        return result;
    }

    /**
     * 字符串转int
     * 
     * @param text 需要转换的文本
     * @param def 不符合文本规则返回的数值
     * @return 转换后的int值
     */
    public static int stringToInt(String text, int def) {
        // The long result is narrowed to int, so values beyond the int range wrap: "4294967297"
        // gives 1.
        return (int)stringToLong(text, def);
    }

    /**
     * 字符串转long
     * 
     * @param text 原字符串
     * @param def 默认值
     * @return long类型的值
     */
    public static long stringToLong(String text, int def) {
        // Only digit-only text is parsed, so "-5" or "+5" returns def. A digit string too long for
        // a long makes parseLong throw, which is logged, and def is returned;
        // "99999999999999999999" gives def.
        if (TextUtils.isEmpty(text)) {
            return def;
        }

        if (!isNumeric(text)) {
            return def;
        }

        long result = def;
        try {
            result = Long.parseLong(text);
        } catch (NumberFormatException e) {
            IapLogUtils.printlnError(TAG, "parseInt [" + text + "] error, " + e.getMessage());
        }
        return result;
    }
}
