/*
 * Formats, masks and checks account strings: phone numbers, e-mail addresses, personal names,
 * emergency contacts, amounts and error prefixes. formatAccount normalizes a phone to the "00"
 * form, matches it against the supported-country list from SiteCountryDataManager and rebuilds it
 * as "+code" plus number. When masking is requested, handleUserAccount sends e-mail-shaped input
 * to processEmailUserAccount and everything else to processMobileUserAccount. Both of those end in
 * star-filling helpers that keep a head and a tail. All members are static and hold no mutable
 * state; the country list is read fresh on each call.
 */
package com.huawei.hwid.common.util;

import android.text.TextUtils;

import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.util.log.LogX;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    public static final int CLEAR_LEGHT = 2;

    public static final long LONG_ZERO = 0;

    public static final int NEED_PROGUARD_MIN_LENGTH = 5;

    public static final int EMAIL_TAIL_LENGTH_LESS8 = 3;

    public static final int EMAIL_TAIL_LENGTH_MORE8 = 4;

    public static final int EMAIL_MIN_ANONMOUYS_LENGTH = 3;

    public static final int EMAIL_BEFORE_AT_LENGTH6 = 6;

    public static final int EMAIL_BEFORE_AT_LENGTH8 = 8;

    public static final double EMAIL_ANONYMITY_FACTOR_MORE8 = 0.6;

    public static final double EMAIL_ANONYMITY_FACTOR_LESS8 = 0.5;

    public static final double MOBILE_ACCOUNT_ANONYMITY_FACTOR = 0.5;

    public static final double ANONYMITY_COMMON_FACTOR = 0.3;

    public static final double NAME_ANONYMITY_FACTOR = 0.34;

    public static final double ONE_HUNDRED = 100.0;

    public static final String DECIMAL_FORMAT = "0.00";

    public static final String DECIMAL_NUMBER = "0";

    public static final String CHINESE_REG = "[\\u4E00-\\u9FA5]+";

    public static final String COIN_ERROR = "- -";

    public static final String TAG = "StringUtil";

    /**
     * Without "@" and with a non-empty country list, "+441234567890" becomes "00441234567890". If
     * the list holds code "44", that code normalizes to "0044" and the result is "+44" + splitFlag
     * + "1234567890". Since machiningPhone strips "0086" first, such numbers never get a prefix.
     * Input that matches no country is returned as-is, or masked when encryFlag is set.
     */
    public static String formatAccount(String account, boolean encryFlag, String splitFlag) {
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        if (account.contains("@")
                || SiteCountryDataManager.getInstance().getSupportHwIDCountryList() == null
                || SiteCountryDataManager.getInstance().getSupportHwIDCountryList().size() <= 0) {
            return getPhoneForEncryptFlag(encryFlag, account);
        }
        account = machiningPhone(account);
        if (account.startsWith("00")) {
            // The first country in list order whose normalized code prefixes the account wins.
            for (SiteCountryInfo info : SiteCountryDataManager.getInstance()
                    .getSupportHwIDCountryList()) {
                String tel = info.getmTelCode();
                tel = machiningTel(tel);
                if (account.startsWith(tel)) {
                    final String phone = account.replaceFirst(tel, "");
                    return replacePhoneforEncryFlag(encryFlag, phone, tel, splitFlag);
                }
            }
        }
        return getPhoneForEncryptFlag(encryFlag, account);
    }

    public static String formatAccountDisplayName(String account, boolean encryFlag) {
        return formatAccount(account, encryFlag, " ");
    }

    public static String formatAccountNameWithoutBlank(String account) {
        return formatAccount(account, false, "");
    }

    /**
     * Masks the middle of a trimmed string, with the star count taken from getAnonymizationDigits.
     * Under 4 chars every char is starred ("abc" -> "***"). Up to 6 chars the last char is kept:
     * for "abcde" the count is 2, giving "ab**e". Up to 10 chars the last 3 are kept and up to 20
     * the last 5. Beyond 20, only the first 4 and last 4 are kept.
     */
    public static String anonymizeString(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        s = s.trim();
        int sLegth = s.length();
        int anonymizationDigits = getAnonymizationDigits(s);
        String finalStarKey = generateFinalString("*", anonymizationDigits);

        if (sLegth < 4) {
            return s.substring(0, s.length() - anonymizationDigits) + finalStarKey;
        } else if (sLegth <= 6) {
            return s.substring(0, s.length() - anonymizationDigits - 1) +
                    finalStarKey + s.substring(sLegth - 1);
        } else if (sLegth <= 10) {
            return s.substring(0, s.length() - anonymizationDigits - 3) +
                    finalStarKey + s.substring(sLegth - 3);
        } else if (sLegth <= 20) {
            return s.substring(0, s.length() - anonymizationDigits - 5) +
                    finalStarKey + s.substring(sLegth - 5);
        } else {
            return s.substring(0, 4) + generateFinalString("*", sLegth - 8) + s.substring(sLegth - 4);
        }
    }


    /**
     * Lengths up to 3 return the length itself, so the whole string is starred. Longer strings get
     * floor(length * 0.34) + 1: length 10 gives 3 + 1 = 4.
     */
    public static int getAnonymizationDigits(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }

        s = s.trim();
        int length = s.length();
        if (length <= 3) {
            return length;
        }

        return ((int) ((double) length * NAME_ANONYMITY_FACTOR)) + 1;
    }


    /**
     * Input is routed by isValidEmail, so a string containing "*" (already masked) or ending in
     * the inner domain is treated as a mobile account.
     */
    public static String handleUserAccount(String userAccount) {
        if (TextUtils.isEmpty(userAccount)) {
            return "";
        } else if (isValidEmail(userAccount)) {
            return processEmailUserAccount(userAccount);
        }

        return processMobileUserAccount(userAccount);


    }

    /**
     * Input without exactly one non-empty part on each side of "@" is masked as a whole, keeping
     * its last 2 chars. Otherwise the local part and the domain are masked separately.
     */
    public static String processEmailUserAccount(String email) {

        final String[] segmentStr = email.split("@");

        if (segmentStr.length != 2 || segmentStr[0].length() <= 0 || segmentStr[1].length() <= 0) {
            return processMobileUserAccout(email, EMAIL_ANONYMITY_FACTOR_LESS8,
                    CLEAR_LEGHT, EMAIL_MIN_ANONMOUYS_LENGTH);
        }
        String userName = segmentStr[0];
        String emailBack = segmentStr[1];

        final int segmentLengthBeforeAt6 = EMAIL_BEFORE_AT_LENGTH6;
        final int segmentLengthBeforeAt8 = EMAIL_BEFORE_AT_LENGTH8;
        int tailShow = 0;
        double anonymityFactorLength8 = EMAIL_ANONYMITY_FACTOR_LESS8;
        // A numeric local part over 6 digits keeps its last 4 digits when it has 8 or more (factor
        // 0.6) and its last 3 when it has 7 (factor 0.5). Any other local part keeps no tail, so
        // its stars sit at the end. For "abcdef" that gives round(6 * 0.5) = 3 stars, making
        // "abc***".
        if (userName.length() > segmentLengthBeforeAt6 && isNumeric(userName)) {
            if (userName.length() >= segmentLengthBeforeAt8) {

                tailShow = EMAIL_TAIL_LENGTH_MORE8;
                anonymityFactorLength8 = EMAIL_ANONYMITY_FACTOR_MORE8;
            } else {

                tailShow = EMAIL_TAIL_LENGTH_LESS8;
            }
            // For "12345678", round(8 * 0.6) = 5 stars are capped to 8 - 4 = 4, giving "****5678".
            userName = processMobileUserAccout(userName, anonymityFactorLength8,
                    tailShow, EMAIL_TAIL_LENGTH_LESS8);
        } else {
            if (userName.length() > segmentLengthBeforeAt8) {
                anonymityFactorLength8 = EMAIL_ANONYMITY_FACTOR_MORE8;
            }

            userName = processMobileUserAccout(userName, anonymityFactorLength8,
                    tailShow, EMAIL_TAIL_LENGTH_LESS8);
        }

        // Stars the first round((domainLength + 1) * 0.3) chars of the domain. For "example.com"
        // that is round(3.6) = 4, giving "****ple.com".
        int fixedLength = new BigDecimal((emailBack.length() + 1) * ANONYMITY_COMMON_FACTOR)
                .setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        StringBuffer emailAccount = new StringBuffer();
        emailAccount.append(userName);
        emailAccount.append("@");
        for (int i = 0; i < emailBack.length(); i++) {
            if (i < fixedLength) {
                emailAccount.append("*");
            } else {
                emailAccount.append(emailBack.charAt(i));
            }
        }

        return emailAccount.toString();
    }

    /**
     * Inputs shorter than 5 chars become that many stars. Longer ones keep their last 2 chars and
     * star round(len * 0.5) chars before them. For "13812345678", round(5.5) = 6, so the result is
     * "138******78". For length 5, round(2.5) = 3 makes the kept head empty, so the start index
     * never goes negative.
     */
    public static String processMobileUserAccount(String userAccount) {
        if (userAccount == null) {
            return "";
        } else if (userAccount.length() < NEED_PROGUARD_MIN_LENGTH) {
            return "*****".substring(0, userAccount.length());
        }

        int userAccoutLegth = userAccount.length();
        int fixedLength = new BigDecimal(userAccoutLegth * MOBILE_ACCOUNT_ANONYMITY_FACTOR)
                .setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        int tenBitsLast = 2;
        int anonymityBegin = userAccoutLegth - fixedLength - tenBitsLast;
        int anonymityEnd = userAccoutLegth - tenBitsLast;
        return userAccount.substring(0, anonymityBegin) + generateFinalString("*", fixedLength)
                + userAccount.substring(anonymityEnd);
    }

    /**
     * Stars round(len * factor) chars just before the last tailShow chars. The count is capped at
     * len - tailShow so the start index stays at or above zero. Input shorter than midShow becomes
     * all stars, sliced from a five-star literal, so midShow must stay at most 5.
     */
    public static String processMobileUserAccout(final String userAccount,
                                                 final double factor,
                                                 final int tailShow,
                                                 final int midShow) {
        if (userAccount.length() < midShow) {
            return "*****".substring(0, userAccount.length());
        }
        int userAccoutLegth = userAccount.length();
        int fixedLength = new BigDecimal(userAccoutLegth * factor)
                .setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        if (fixedLength > (userAccoutLegth - tailShow)) {
            fixedLength = userAccoutLegth - tailShow;
        }
        int anonymityBegin = userAccoutLegth - tailShow - fixedLength;
        int anonymityEnd = userAccoutLegth - tailShow;
        return userAccount.substring(0, anonymityBegin) + generateString("*", fixedLength)
                + userAccount.substring(anonymityEnd);
    }

    /**
     * Repeats s length times; zero or a negative length yields "".
     */
    public static String generateFinalString(String s, int length) {
        StringBuffer finalStr = new StringBuffer();
        for (int i = 0; i < length; i++) {
            finalStr.append(s);
        }
        return finalStr.toString();
    }

    public static String generateString(String s, int length) {
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < length; i++) {
            str.append(s);
        }
        return str.toString();
    }

    public static String getPhoneForEncryptFlag(boolean encryFlag, String account) {
        if (encryFlag) {
            return handleUserAccount(account);
        }

        return account;
    }

    /**
     * With masking on, the separator is always a space and splitFlag is not used.
     */
    public static String replacePhoneforEncryFlag(boolean encryFlag, String phone, String tel,
                                                  String splitFlag) {
        if (encryFlag) {
            return tel.replace("00", "+") + " " + handleUserAccount(phone);
        }
        return tel.replace("00", "+") + splitFlag + phone;
    }

    /**
     * Every "+" is turned into "00", not only the leading one.
     */
    public static String machiningPhone(String account) {
        if (account.startsWith("+")) {
            account = account.replace("+", "00");
        }

        if (account.startsWith("0086")) {
            account = account.replaceFirst("0086", "");
        }

        return account;
    }

    /**
     * "+86" and "86" both become "0086", so country codes compare in the same form as the account.
     */
    public static String machiningTel(String tel) {
        if (tel.startsWith("+")) {
            tel = tel.replace("+", "00");
        }

        if (!tel.startsWith("00")) {
            tel = "00" + tel;
        }

        return tel;
    }

    /**
     * An empty or null string counts as containing Chinese. The check looks for any char in
     * U+4E00–U+9FA5, anywhere in the string.
     */
    public static boolean isContainChinesWord(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }

        Pattern chineseP = Pattern.compile(CHINESE_REG);
        Matcher chineseM = chineseP.matcher(str);
        return chineseM.find();
    }

    /**
     * The prefix check ignores case, using the default locale; no matching prefix yields "".
     */
    public static String getErrorMessage(String errValue) {

        if (isStringStartWithError(errValue, "hwid_")) {
            return "hwid_";
        } else if (isStringStartWithError(errValue, "hw_")) {
            return "hw_";
        } else if (isStringStartWithError(errValue, "hid_")) {
            return "hid_";
        }

        return "";
    }

    public static boolean isStringStartWithError(String content, String startStr) {
        if (!TextUtils.isEmpty(content)) {
            return content.toLowerCase(Locale.getDefault()).startsWith(startStr);
        }

        return false;
    }

    /**
     * The price is in hundredths: 12345 gives "123.45". The decimal separator follows the default
     * locale's DecimalFormat symbols. A negative price gives "- -", and a formatting exception
     * gives null.
     */
    public static String parseDisplayAmount(long dbPrice) {
        if (LONG_ZERO > dbPrice) {
            LogX.w(TAG, "price is less than zero.", true);
            return COIN_ERROR;
        }

        try {
            DecimalFormat decimalFormat = new DecimalFormat(DECIMAL_FORMAT);
            return decimalFormat.format(dbPrice / ONE_HUNDRED);
        } catch (Exception e) {
            LogX.e(TAG, "parseDisplayAmount occur Exception.", true);
        }

        return null;
    }


    /**
     * Formats the whole number without grouping. Negatives and formatting exceptions both give "-
     * -".
     */
    public static String parseNumber(int dbNumber) {
        if (LONG_ZERO > dbNumber) {
            LogX.w(TAG, "price is less than zero.", true);
            return COIN_ERROR;
        }

        String displayString = COIN_ERROR;
        try {
            DecimalFormat decimalFormat = new DecimalFormat(DECIMAL_NUMBER);
            displayString = decimalFormat.format(dbNumber);
        } catch (Exception e) {
            LogX.e(TAG, "parseNumber occur Exception.", true);
        }
        return displayString;
    }

    /**
     * 去除关键词前缀
     */
    public static String removePrefix(String src, String prefix) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(prefix)) {
            return src;
        }
        // Only one leading occurrence is removed, and it must match before trimming, so leading
        // spaces block the match.
        if (src.startsWith(prefix)) {
            src = src.substring(prefix.length());
        }
        return src.trim();
    }

    /**
     * 支持中文名对超过2位处理
     *
     * @param userName
     * @return
     */
    public static String processNameForChinese(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return "";
        }
        StringBuilder builder = new StringBuilder(30);
        int length = userName.length();
        // Every char but the last is starred: "abc" becomes "**c". A single char is returned
        // unchanged.
        if (length >= CLEAR_LEGHT) {
            builder.append(generateFinalString("*", length - 1));
            builder.append(userName.substring(length - 1));
        } else {
            builder.append(userName);
        }
        return builder.toString();
    }

    /**
     * 其它语言过滤
     *
     * @param userName
     * @return
     */
    public static String processNameForOther(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return "";
        }
        return StringUtil.anonymizeString(userName);
    }

    /**
     * 姓名过滤，区分中文与其它语言处理
     *
     * @param userName
     * @return
     */
    public static String processName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return "";
        }
        if (isContainChinesWord(userName)) {
            return processNameForChinese(userName);
        }
        return processNameForOther(userName);
    }

    /**
     * 只判断头端，号码带或不带前缀+均可判断
     *
     * @param accountName
     * @return
     */
    public static String getUserCountryCodeFromPhone(String accountName) {
        if (TextUtils.isEmpty(accountName)
                || SiteCountryDataManager.getInstance().getSupportHwIDCountryList() == null
                || SiteCountryDataManager.getInstance().getSupportHwIDCountryList().size() <= 0) {
            return "";
        }

        if (accountName.startsWith("+")) {
            accountName = accountName.replace("+", "00");
        }

        if (accountName.startsWith("00")) {
            for (SiteCountryInfo info : SiteCountryDataManager.getInstance()
                    .getSupportHwIDCountryList()) {
                String tel = info.getmTelCode();
                if (tel.startsWith("+")) {
                    tel = tel.replace("+", "00");
                }

                if (!tel.startsWith("00")) {
                    tel = "00" + tel;
                }

                if (accountName.startsWith(tel)) {
                    return tel;
                }
            }
        }
        return "";
    }

    /**
     * 判断是否字符串是否由数字0-9组成
     */
    public static boolean isValidAllNumber(String str) {
        if (str == null) {
            return false;
        }
        // isValid rejects empty input, so "" returns false here even though the pattern allows
        // zero digits. More than 128 digits also fails.
        final String pattern = "^[0-9]{0,128}$";
        return isValid(str, pattern);
    }

    /**
     * 功能描述: <br>
     * 输入合法性正则表达式校验
     *
     * @param input 待校验的输入
     * @param regex 校验使用的正则表达式
     * @return 输入是否合法
     */
    public static boolean isValid(String input, String regex) {
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(regex)) {
            return false;
        }

        final Pattern cRegex = Pattern.compile(regex);
        final Matcher cMatcher = cRegex.matcher(input);
        return cMatcher.matches();
    }

    /**
     * 判断输入是否合格邮箱地址
     *
     * @param email 邮箱地址
     * @return 邮箱地址是否合法
     */
    public static boolean isValidEmail(String email) {
        // email must not be null. Surrounding whitespace is tolerated by the pattern.
        if (email.endsWith("@inner.up.example")) {  // UP平台账号
            return false;
        }
        if (email.contains("*")) {
            return false;
        }
        final String pattern = "^\\s*([A-Za-z0-9_-]+(\\.[A-Za-z0-9_-]+)*@([^\\.]+\\.)+\\w+)"
                + "\\s*$";
        if (isValid(email, pattern)) {
            return true;
        } else {
            return false;
        }
    }

    public static String getUIShownName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // U+202D and U+202C are the Unicode left-to-right override and pop-directional-formatting
        // marks, so the name keeps its order inside right-to-left text.
        return "\u202D" + name + "\u202C";  // 代码1 表示开始从左至右,代码2表示恢复
    }

    /**
     * Strings of at most 2 chars, and null, are returned as they are.
     */
    public static String getLast2(String tempString) {
        if (TextUtils.isEmpty(tempString) || tempString.length() <= 2) {
            LogX.e(TAG, "this Str was empty or str.length() <= 2", true);
            return tempString;
        }

        return tempString.substring(tempString.length() - 2);
    }

    public static String getLast20(String tempString) {
        if (TextUtils.isEmpty(tempString) || tempString.length() <= 20) {
            return tempString;
        }
        return tempString.substring(tempString.length() - 20);
    }

    /**
     * 紧急联系人信息匿名化
     *
     * @return
     */
    public static String anonymizeEmergencyString(String oldStr) {
        if (TextUtils.isEmpty(oldStr)) {
            LogX.i(TAG, "Emergency Contact is Empty", true);
            return "";
        }
        oldStr = oldStr.trim();
        int sLegth = oldStr.length();
        int anonymizationDigits = getNewAnonymizationDigits(oldStr);
        String finalStarKey = getStarKey(anonymizationDigits);

        int starKeyBeginIndex = (sLegth - anonymizationDigits) / 2;

        if (sLegth == 1) {
            return getStarKey(anonymizationDigits);
        } else if (sLegth == 2) {
            return finalStarKey + oldStr.substring(anonymizationDigits);
        } else {
            return oldStr.substring(0, starKeyBeginIndex)
                    + finalStarKey + oldStr.substring(starKeyBeginIndex + anonymizationDigits);
        }
    }

    public static String getStarKey(int anonymizationDigits) {
        if (anonymizationDigits <= 0) {
            LogX.i(TAG, "Emergency Contact StarKey Length : 0", true);
            return "";
        }
        char[] charArray = new char[anonymizationDigits];
        for (int x = 0; x < anonymizationDigits; x++) {
            charArray[x] = '*';
        }
        return String.valueOf(charArray);
    }

    /**
     * Counts above length 1 come from length * 0.3 rounded with mode 0, which is
     * BigDecimal.ROUND_UP, so any fraction adds a star: length 7 gives 2.1 -> 3.
     */
    public static int getNewAnonymizationDigits(String s) {
        if (TextUtils.isEmpty(s)) {
            LogX.i(TAG, "SensitiveInfo is Empty", true);
            return 0;
        }

        int length = s.trim().length();
        if (length <= 1) {
            LogX.i(TAG, "Emergency Contact Length is less than 1.", true);
            return length;
        }

        BigDecimal bg = new BigDecimal(s.length() * ANONYMITY_COMMON_FACTOR).setScale(0, 0);

        return bg.intValue();
    }

    /**
     * Character.isDigit also accepts non-ASCII Unicode digits; an empty string returns true.
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        int size = str.length();
        for (int i = 0; i < size; i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidUsername(String loginName) {
        final String pattern = "[^a-zA-Z0-9-_.@]";
        return !isValid(loginName, pattern);
    }
}
