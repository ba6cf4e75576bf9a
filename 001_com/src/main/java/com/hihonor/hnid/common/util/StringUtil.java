/*
 * Static string helpers that check input against regular expressions, mask names, phone numbers
 * and email addresses with asterisks for display, normalize international dialing prefixes, and
 * format amounts. Phone formatting converts both the number and each supported country's dial code
 * from SiteCountryDataManager to a leading "00" form, takes the first code in list order that
 * prefixes the number, and rebuilds the value as "+code" plus the local part, masked through
 * handleUserAccount when asked. handleUserAccount sends a value to the email or the mobile masker
 * according to isValidEmail. The maskers share the asterisk builders and a half-up rounding of
 * length times a factor. The class keeps no mutable state of its own.
 */
package com.hihonor.hnid.common.util;

import android.text.TextUtils;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Common string processing.
 */
public class StringUtil {
    /**
     * param of decimal format.
     */
    private static final String DECIMAL_FORMAT = "0.00";

    /**
     * param of number format.
     */
    private static final String DECIMAL_NUMBER = "0";

    /**
     * log tag.
     */
    private static final String TAG = "StringUtil";

    /**
     * Placeholder returned by parseDisplayAmount and parseNumber for negative input, and by
     * parseNumber when formatting fails.
     */
    private static final String COIN_ERROR = "- -";

    private static final long LONG_ZERO = 0L;

    /**
     * Amounts passed to parseDisplayAmount are in hundredths, so dividing by this gives the
     * two-decimal display value.
     */
    private static final double ONE_HUNDRED = 100.0;

    /**
     * Matches one or more characters in the range U+4E00 to U+9FA5; isContainChinesWord uses
     * find(), so a single such character anywhere is enough.
     */
    public static final String CHINESE_REG = "[\\u4E00-\\u9FA5]+";

    /**
     * Accepts ASCII digits only and also matches the empty string, so callers must reject empty
     * input first.
     */
    public static final String ONLY_NUMBER_REG = "^[0-9]*$";

    /**
     * Used by getAnonymizationDigits, where length times this factor is truncated and then
     * increased by one.
     */
    private static final double NAME_ANONYMITY_FACTOR = 0.34d;

    /**
     * Half of a mobile number is starred, rounded half up, for example 11 characters gives 6
     * stars.
     */
    private static final double MOBILE_ACCOUNT_ANONYMITY_FACTOR = 0.5d;

    /**
     * The email factors and tail lengths below are paired by the numeric length of the part before
     * '@': eight or more digits use 0.6 and keep 4, seven digits use 0.5 and keep 3.
     */
    private static final double EMAIL_ANONYMITY_FACTOR_LESS8 = 0.5d;

    private static final int EMAIL_TAIL_LENGTH_LESS8 = 3;

    private static final double EMAIL_ANONYMITY_FACTOR_MORE8 = 0.6d;

    private static final int EMAIL_TAIL_LENGTH_MORE8 = 4;

    private static final int EMAIL_BEFORE_AT_LENGTH6 = 6;

    private static final int EMAIL_BEFORE_AT_LENGTH8 = 8;

    /**
     * Shared by the domain masking in processEmailUserAccount, which rounds half up, and by
     * getNewAnonymizationDigits, which rounds up.
     */
    private static final double ANONYMITY_COMMON_FACTOR = 0.3d;

    private static final int EMAIL_MIN_ANONMOUYS_LENGTH = 3;

    /**
     * Count of trailing characters kept visible when masking a mobile number;
     * anonymizeEmergencyString also compares the length against it to detect two-character input.
     */
    private static final int CLEAR_LEGHT = 2;

    /**
     * Mobile accounts shorter than this are replaced entirely by stars of the same length.
     */
    private static final int NEED_PROGUARD_MIN_LENGTH = 5;

    private static final int EMAIL_MAX_LENGTH = 90;

    /**
     * Any character in this table makes isEmojiCharacter return false before its range test runs,
     * so containsEmoji reports such strings as true.
     */
    private static final char[] uncategoryEmojiChar = {169, 174, 8252, 8265, 8419, 8482, 8505, 8596, 8597, 8598, 8599, 8600, 8601, 8617, 8618, 8986,
            8987, 9000, 9167, 9193, 9194, 9195, 9196, 9197, 9198, 9199, 9200, 9201, 9202, 9203, 9208, 9209, 9210, 9410, 9642, 9643, 9654, 9664, 9723,
            9724, 9725, 9726, 9728, 9729, 9730, 9731, 9732, 9742, 9745, 9748, 9749, 9752, 9757, 9760, 9762, 9763, 9766, 9770, 9774, 9775, 9784, 9785,
            9786, 9792, 9794, 9800, 9801, 9802, 9803, 9804, 9805, 9806, 9807, 9808, 9809, 9810, 9811, 9823, 9824, 9827, 9829, 9830, 9832, 9851, 9854,
            9855, 9874, 9875, 9876, 9877, 9878, 9879, 9881, 9883, 9884, 9888, 9889, 9898, 9899, 9904, 9905, 9917, 9918, 9924, 9925, 9928, 9934, 9935,
            9937, 9939, 9940, 9961, 9962, 9968, 9969, 9970, 9971, 9972, 9973, 9975, 9976, 9977, 9978, 9981, 9986, 9989, 9992, 9993, 9994, 9995, 9996,
            9997, 9999, 10002, 10004, 10006, 10013, 10017, 10024, 10035, 10036, 10052, 10055, 10060, 10062, 10067, 10068, 10069, 10071, 10083, 10084,
            10133, 10134, 10135, 10145, 10160, 10175, 10548, 10549, 11013, 11014, 11015, 11035, 11036, 11088, 11093, 12336, 12349, 12951, 12953, 65039};

    /**
     * matches string with regex.
     *
     * @param source string.
     * @param regex regex.
     * @return true or false of matching result.
     */
    public static boolean isValid(String source, String regex) {
        // A null or empty source or regex gives false instead of an exception, and matches()
        // requires the whole source to match, not just part of it.
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(regex)) {
            return false;
        }
        // The pattern is compiled again on every call.
        return Pattern.compile(regex).matcher(source).matches();
    }

    /**
     * Returns the first of the three prefixes that the lower-cased source starts with, testing
     * them in the order shown, and returns an empty string when none matches or the source is
     * empty.
     */
    public static String getErrorMessage(String source) {
        if (isStringStartWithError(source, "hwid_")) {
            return "hwid_";
        } else if (isStringStartWithError(source, "hw_")) {
            return "hw_";
        } else if (isStringStartWithError(source, "hid_")) {
            return "hid_";
        } else {
            return "";
        }
    }

    private static boolean isStringStartWithError(String source, String errorMessage) {
        if (TextUtils.isEmpty(source)) {
            return false;
        } else {
            // Lower-casing uses the device default locale, so case mapping follows that locale's
            // rules.
            return source.toLowerCase(Locale.getDefault()).startsWith(errorMessage);
        }
    }

    /**
     * matches string with regex.
     *
     * @param source string.
     * @return true or false of matching result.
     */
    public static boolean isValidUsername(String source) {
        final String invalidRegex = "[^a-zA-Z0-9-_.@]";
        return !isValid(source, invalidRegex);
    }

    /**
     * check if input string is a number.
     *
     * @param str input string.
     * @return true or false.
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        // Character.isDigit accepts any Unicode decimal digit, not only ASCII ones, and an empty
        // string returns true because the loop never runs.
        int sz = str.length();
        for (int i = 0; i < sz; i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether string contain a number.
     *
     * @param str input
     * @return boolean
     */
    public static boolean onlyContainNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        // Unlike isNumeric, only ASCII 0-9 pass here, and the empty string is rejected by the
        // earlier check.
        Pattern compile = Pattern.compile(ONLY_NUMBER_REG);
        Matcher matcher = compile.matcher(str);
        return matcher.matches();
    }

    /**
     * Whether string contain a number or star.
     *
     * @param str input
     * @return boolean
     */
    public static boolean onlyContainNumberOrStar(String str) {
        // The '+' requires at least one character, so an empty string gives false; a null argument
        // makes the matcher throw.
        String regStr = "^[0-9*]+$";
        Pattern compile = Pattern.compile(regStr);
        Matcher matcher = compile.matcher(str);
        return matcher.matches();
    }

    /**
     * Whether string contain all numbers.
     *
     * @param src input
     * @return boolean
     */
    public static boolean isValidAllNumber(String src) {
        if (src == null) {
            return false;
        }
        // Allows up to 128 ASCII digits once spaces are removed, for example "138 0000" becomes
        // "1380000" and passes.
        final String invalidRegex = "^[0-9]{0,128}$";
        String blankSymbol = " ";
        // A string made only of spaces becomes empty, and isValid rejects empty input, so it gives
        // false.
        return isValid(src.replace(blankSymbol, ""), invalidRegex);
    }

    /**
     * get password length.
     *
     * @param remPassword password
     * @return password length
     */
    public static int getAnonymizationDigits(String remPassword) {
        if (TextUtils.isEmpty(remPassword)) {
            return 0;
        }
        String newStr = remPassword.trim();
        int length = newStr.length();
        // Strings of up to three characters are fully starred; longer ones get length times 0.34
        // truncated plus one, for example 10 gives 3 + 1 = 4.
        if (length <= 3) {
            return length;
        } else {
            return (int) (length * NAME_ANONYMITY_FACTOR) + 1;
        }
    }

    /**
     * anonymize string.
     *
     * @param nickName nickName
     * @return String
     */
    public static String anonymizeString(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        // Trimming happens before any count is taken, so surrounding whitespace is neither kept
        // nor starred.
        String newStr = nickName.trim();
        int lengthNum = newStr.length();
        int anonymizeLength = getAnonymizationDigits(newStr);
        String nickNames = generateFinalString("*", anonymizeLength);
        // Below four characters the digit count equals the length, so the prefix is empty and the
        // result is all stars, for example "abc" becomes "***".
        if (lengthNum < 4) {
            return newStr.substring(0, newStr.length() - anonymizeLength) + nickNames;
        } else if (lengthNum <= 6) {
            // From four to six characters, one trailing character stays visible, for example a
            // five-character name gets 2 stars: "abcde" becomes "ab**e".
            return newStr.substring(0, newStr.length() - anonymizeLength - 1) + nickNames + newStr.substring(lengthNum - 1);
        } else if (lengthNum <= 10) {
            // From seven to ten characters, three trailing characters stay visible, for example
            // ten characters give 4 stars after the first 3.
            return newStr.substring(0, newStr.length() - anonymizeLength - 3) + nickNames + newStr.substring(lengthNum - 3);
        } else if (lengthNum <= 20) {
            // From eleven to twenty characters, five trailing characters stay visible, for example
            // twenty characters give 7 stars after the first 8.
            return newStr.substring(0, newStr.length() - anonymizeLength - 5) + nickNames + newStr.substring(lengthNum - 5);
        } else {
            // Above twenty characters the star count no longer comes from getAnonymizationDigits;
            // the first and last four characters are kept and everything between is starred, so 25
            // characters give 17 stars.
            StringBuilder showStr = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                showStr.append(newStr.charAt(i));
            }
            // Star display in the middle
            showStr.append(generateFinalString("*", lengthNum - 8));
            int leftOut = lengthNum - 4;
            for (int i = leftOut; i < lengthNum; i++) {
                // The last four characters
                showStr.append(newStr.charAt(i));
            }
            return showStr.toString();
        }
    }

    /**
     * generate String.
     *
     * @param mask mask
     * @param maskLength maskLength
     * @return String
     */
    private static String generateFinalString(String mask, int maskLength) {
        // A zero or negative maskLength gives an empty string.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < maskLength; i++) {
            sb.append(mask);
        }
        return sb.toString();
    }

    private static String getPhoneForEncryptFlag(boolean isEncrypt, String phone) {
        if (isEncrypt) {
            return handleUserAccount(phone);
        }
        return phone;
    }

    private static String formatAccount(String phone, boolean isEncrypt, String blankStr) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Only values without '@' are treated as phone numbers, and country matching is skipped
        // when the supported country list is null or empty.
        if (!phone.contains("@") && SiteCountryDataManager.getInstance().getSupportHnIDCountryList() != null
            && SiteCountryDataManager.getInstance().getSupportHnIDCountryList().size() > 0) {
            // After this the number has "00" in place of '+', and a leading "0086" is removed, so
            // Chinese numbers then fall through to the plain path below.
            phone = machiningPhone(phone);
            if (phone.startsWith("00")) {
                // The first country in list order whose normalized code prefixes the number wins,
                // so a shorter code listed earlier shadows a longer one.
                for (SiteCountryInfo info : SiteCountryDataManager.getInstance().getSupportHnIDCountryList()) {
                    String tel = machiningTel(info.getmTelCode());
                    if (phone.startsWith(tel)) {
                        // For example "+441234567" with code "44" becomes "0044" and "1234567",
                        // which is returned as "+44" plus blankStr plus "1234567", or "+44
                        // 1****67" when masked.
                        return replacePhoneforEncryFlag(isEncrypt, phone.replaceFirst(tel, ""), tel, blankStr);
                    }
                }
            }
        }
        // Reached when no country code matched; the possibly normalized number is returned whole,
        // masked only when isEncrypt is set.
        return getPhoneForEncryptFlag(isEncrypt, phone);
    }

    /**
     * format account.
     *
     * @param phone    account
     * @param isEncrypt isEncrypt
     * @return String
     */
    public static String formatAccountDisplayName(String phone, boolean isEncrypt) {
        return formatAccount(phone, isEncrypt, " ");
    }

    /**
     * format account without blank.
     *
     * @param phone account
     * @return String
     */
    public static String formatAccountNameWithoutBlank(String phone) {
        return formatAccount(phone, false, "");
    }

    /**
     * The masked form always uses a single space after the code; blankStr is used only when the
     * number is left unmasked.
     */
    private static String replacePhoneforEncryFlag(boolean isEncrypt, String phone, String tel, String blankStr) {
        if (isEncrypt) {
            return tel.replace("00", "+") + " " + handleUserAccount(phone);
        }
        return tel.replace("00", "+") + blankStr + phone;
    }

    private static String machiningPhone(String phone) {
        if (phone.startsWith("+")) {
            // Every '+' in the number is replaced, not only the leading one.
            phone = phone.replace("+", "00");
        }
        if (phone.startsWith("0086")) {
            // 处理+86
            phone = phone.replaceFirst("0086", "");
        }
        return phone;
    }

    /**
     * Brings a dial code to the same "00" form as the number, for example "+44" and "44" both
     * become "0044".
     */
    private static String machiningTel(String tel) {
        if (tel.startsWith("+")) {
            tel = tel.replace("+", "00");
        }
        if (!tel.startsWith("00")) {
            tel = "00" + tel;
        }
        return tel;
    }

    /**
     * Whether is overseas phone.
     *
     * @param phone phone number
     * @return true if the phone starts with a supported country code
     */
    public static boolean isOverSeaPhone(String phone) {
        // The phone must not be null, and only numbers already written with a leading "00" can
        // match, since the number itself is not normalized here.
        if (!phone.isEmpty()) {
            if (SiteCountryDataManager.getInstance().getSupportHnIDCountryList() != null
                && SiteCountryDataManager.getInstance().getSupportHnIDCountryList().size() > 0) {
                if (phone.startsWith("00")) {
                    for (SiteCountryInfo info : SiteCountryDataManager.getInstance().getSupportHnIDCountryList()) {
                        String usePhone = machiningTel(info.getmTelCode());
                        if (phone.startsWith(usePhone)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * get show name.
     *
     * @param name name
     * @return String
     */
    public static String getUIShownName(String name) {
        // Wraps the name in U+202D and U+202C, the Unicode left-to-right override and
        // pop-directional-formatting marks, so it renders left to right even inside right-to-left
        // text.
        return TextUtils.isEmpty(name) ? "" : "\u202d" + name + "\u202c";
    }

    /**
     * get country code from phone.
     *
     * @param phone phone
     * @return String
     */
    public static String getUserCountryCodeFromPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Returns an empty string when no supported country list is loaded, before looking at the
        // number.
        if (SiteCountryDataManager.getInstance().getSupportHnIDCountryList() == null
                || SiteCountryDataManager.getInstance().getSupportHnIDCountryList().size() <= 0) {
            return "";
        }
        if (phone.startsWith("+")) {
            phone = phone.replace("+", "00");
        }
        if (phone.startsWith("00")) {
            for (SiteCountryInfo info : SiteCountryDataManager.getInstance().getSupportHnIDCountryList()) {
                String tel = info.getmTelCode();
                if (tel.startsWith("+")) {
                    tel = tel.replace("+", "00");
                }
                if (!tel.startsWith("00")) {
                    tel = "00" + tel;
                }
                // The returned code is in "00" form, for example "+44123" with code "+44" gives
                // "0044"; unlike formatAccount, no "0086" prefix is removed first.
                if (phone.startsWith(tel)) {
                    return tel;
                }
            }
        }
        return "";
    }

    /**
     * Anonymize the user account, as an email or as a mobile phone number.
     *
     * @param originalStr original string in
     * @return the converted string
     */
    public static String handleUserAccount(String originalStr) {
        if (TextUtils.isEmpty(originalStr)) {
            return "";
        }
        // isValidEmail throws on null, but the empty check above already returns for null.
        boolean isEmail = isValidEmail(originalStr);
        if (isEmail) {
            return processEmailUserAccount(originalStr);
        } else {
            return processMobileUserAccount(originalStr);
        }
    }

    /**
     * For Six cases, handle the user's mobile phone number.
     *
     * @param account original string in.
     * @return the converted string.
     */
    private static String processMobileUserAccout(String account, double factor, int tailLength, int minAnonymityLength) {
        // Inputs shorter than the minimum become that many stars; callers here pass a minimum of
        // 3, so at most two stars come from this branch.
        if (account.length() < minAnonymityLength) {
            return "*****".substring(0, account.length());
        } else {
            // Star count is length times factor rounded half up, for example 8 numeric characters
            // with factor 0.6 give 4.8, which rounds to 5.
            int anonymms = new BigDecimal(account.length() * factor).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            // The count is capped so the kept tail stays intact, for example 8 - 4 = 4 stars,
            // giving "****5678" for "12345678".
            anonymms = anonymms > (account.length() - tailLength) ? account.length() - tailLength : anonymms;
            return account.substring(0, account.length() - tailLength - anonymms) + generateString("*", anonymms) + account.substring(account.length() - tailLength);
        }
    }

    /**
     * For Six cases, handle the user's mobile phone number.
     *
     * @param account original string in.
     * @return the converted string.
     */
    public static String processMobileUserAccount(String account) {
        if (account == null) {
            return "";
        }
        // Inputs of up to four characters, including the empty string, become the same number of
        // stars.
        if (account.length() < NEED_PROGUARD_MIN_LENGTH) {
            return "*****".substring(0, account.length());
        } else {
            // For example "13812345678" has 11 characters, 5.5 rounds to 6 stars, and 11 - 2 - 6 =
            // 3 leading characters stay, giving "138******78".
            int anonymms = new BigDecimal(account.length() * MOBILE_ACCOUNT_ANONYMITY_FACTOR).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            return account.substring(0, account.length() - CLEAR_LEGHT - anonymms) + generateFinalString("*", anonymms) + account.substring(account.length() - CLEAR_LEGHT);
        }
    }

    /**
     * For Six cases, handle the user's email account.
     *
     * @param email original string in.
     * @return the converted string.
     */
    public static String processEmailUserAccount(String email) {
        boolean isSuccess = false;
        // String.split drops trailing empty parts, so "name@" yields one element and falls into
        // the fallback below.
        String[] strs = email.split("@");
        if (strs.length == 2 && strs[0].length() > 0 && strs[1].length() > 0) {
            isSuccess = true;
        }
        if (!isSuccess) {
            // Anything that is not exactly one non-empty local part and one non-empty domain is
            // masked as a whole, with half its length starred and the last two characters kept.
            return processMobileUserAccout(email, EMAIL_ANONYMITY_FACTOR_LESS8, CLEAR_LEGHT, EMAIL_MIN_ANONMOUYS_LENGTH);
        }
        String strBeforeAt = strs[0];
        String strAfterAt = strs[1];
        double factorBeforeAt;
        int tailLengthBeforeAt;
        // Local parts of more than six digits keep a numeric tail: seven digits keep 3, for
        // example "1234567" becomes "****567" after the cap.
        if (strBeforeAt.length() > EMAIL_BEFORE_AT_LENGTH6 && isNumeric(strBeforeAt)) {
            if (strBeforeAt.length() >= EMAIL_BEFORE_AT_LENGTH8) {
                factorBeforeAt = EMAIL_ANONYMITY_FACTOR_MORE8;
                tailLengthBeforeAt = EMAIL_TAIL_LENGTH_MORE8;
            } else {
                factorBeforeAt = MOBILE_ACCOUNT_ANONYMITY_FACTOR;
                tailLengthBeforeAt = EMAIL_TAIL_LENGTH_LESS8;
            }
            strBeforeAt = processMobileUserAccout(strBeforeAt, factorBeforeAt, tailLengthBeforeAt, EMAIL_TAIL_LENGTH_LESS8);
        } else if (strBeforeAt.length() > EMAIL_BEFORE_AT_LENGTH8) {

            // Non-numeric local parts longer than eight characters keep no tail, so "abcdefghij"
            // becomes "abcd******".
            strBeforeAt = processMobileUserAccout(strBeforeAt, EMAIL_ANONYMITY_FACTOR_MORE8, 0, EMAIL_TAIL_LENGTH_LESS8);
        } else {

            // Shorter local parts star half their length rounded half up with no tail, for example
            // "abcde" becomes "ab***" and "abc" becomes "a**".
            strBeforeAt = processMobileUserAccout(strBeforeAt, MOBILE_ACCOUNT_ANONYMITY_FACTOR, 0, EMAIL_TAIL_LENGTH_LESS8);
        }
        // The domain's leading characters are starred, counting one extra for the '@', for example
        // "mail.com" has 8 characters, 9 x 0.3 = 2.7 rounds to 3, giving "***l.com".
        int anonymymsAfterAt = new BigDecimal((strAfterAt.length() + 1) * ANONYMITY_COMMON_FACTOR).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

        StringBuffer newEmailSBuffer = new StringBuffer();
        newEmailSBuffer.append(strBeforeAt).append("@");
        for (int i = 0; i < strAfterAt.length(); i++) {
            if (i < anonymymsAfterAt) {
                newEmailSBuffer.append("*");
            } else {
                newEmailSBuffer.append(strAfterAt.charAt(i));
            }
        }
        return newEmailSBuffer.toString();
    }

    /**
     * Whether the email is valid.
     *
     * @param emial String in.
     * @return true is valid.
     */
    public static boolean isValidEmail(String emial) {
        // The argument must not be null, since endsWith is called on it directly.
        if (emial.endsWith("@inner.up.hihonor")) {
            return false;
        }
        // A '*' means the value is already masked, so it is not treated as an email and would go
        // to the mobile masker.
        if (emial.contains("*")) {
            return false;
        }
        // The local part allows letters, digits and underscores, joined by single '-' or '.';
        // domain labels allow inner hyphens; and the last label must contain a letter.
        String regex = "^[A-Za-z0-9_]+([-.][A-Za-z0-9_]+)*@([A-Za-z0-9]+(-[A-Za-z0-9]+)*\\.)+([0-9]*[A-Za-z][A-Za-z0-9]*)$";
        // Even a regex match is rejected above 90 characters.
        return isValid(emial, regex) && emial.length() <= EMAIL_MAX_LENGTH;
    }

    /**
     * Match the given string.
     *
     * @param chineseStr Input string.
     * @return Match result.
     */
    public static boolean isContainChinesWord(String chineseStr) {
        if (TextUtils.isEmpty(chineseStr)) {
            // Null or empty input counts as containing the characters, so processName relies on
            // its own empty check first.
            return true;
        }
        Pattern compColon = Pattern.compile(CHINESE_REG);
        Matcher matchResult = compColon.matcher(chineseStr);
        return matchResult.find();
    }

    /**
     * get the last twenty characters.
     *
     * @param optimisationTime String
     * @return String
     */
    public static String getLast20(String optimisationTime) {
        // Null, empty and strings of 20 characters or fewer are returned unchanged.
        if (!TextUtils.isEmpty(optimisationTime) && optimisationTime.length() > 20) {
            return optimisationTime.substring(optimisationTime.length() - 20);
        }
        return optimisationTime;
    }

    /**
     * remove the fixed start string start to end.
     *
     * @param str    String
     * @param prefix String
     * @return String
     */
    public static String removePrefix(String str, String prefix) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(prefix)) {
            return str;
        }

        // Only one leading occurrence of the prefix is removed.
        if (str.startsWith(prefix)) {
            str = str.substring(prefix.length());
        }
        // Trimming applies even when the prefix was absent, but not on the early return for empty
        // arguments.
        str = str.trim();
        return str;
    }

    /**
     * parse prive information.
     *
     * @param price price
     * @return String
     */
    public static String parseDisplayAmount(long price) {
        String price1 = null;
        // Negative prices return the placeholder without formatting.
        if (LONG_ZERO > price) {
            LogX.w(TAG, "price is less than zero.", true);
            return COIN_ERROR;
        }

        try {
            DecimalFormat nf = new DecimalFormat(DECIMAL_FORMAT);
            // For example 12345 becomes "123.45" and 5 becomes "0.05"; DecimalFormat uses the
            // default locale's symbols, so the decimal separator can differ.
            price1 = nf.format(price / ONE_HUNDRED);
        } catch (Exception e) {
            LogX.e(TAG, "parseDisplayAmount occur Exception.", true);
        }

        // This is null when formatting threw, unlike parseNumber, which falls back to the
        // placeholder.
        return price1;
    }

    /**
     * format number.
     *
     * @param price price
     * @return String
     */
    public static String parseNumber(int price) {
        String coinNumber = COIN_ERROR;
        if (LONG_ZERO > price) {
            LogX.w(TAG, "price is less than zero.", true);
            return coinNumber;
        }

        try {
            // The "0" pattern prints the integer with no grouping or decimals, for example 1234567
            // becomes "1234567".
            DecimalFormat nf = new DecimalFormat(DECIMAL_NUMBER);
            coinNumber = nf.format(price);
        } catch (Exception e) {
            LogX.e(TAG, "parseNumber occur Exception.", true);
        }

        return coinNumber;
    }

    /**
     * get the last two characters.
     *
     * @param locationName locationName
     * @return String
     */
    public static String getLast2(String locationName) {
        // Null and strings of two characters or fewer are returned as given, and an error is
        // logged.
        if (!TextUtils.isEmpty(locationName) && locationName.length() > 2) {
            return locationName.substring(locationName.length() - 2);
        }
        LogX.e(TAG, "this Str was empty or str.length() <= 2", true);
        return locationName;
    }

    /**
     * Builds the same repeated mask as generateFinalString and is used by the email and fallback
     * masker.
     */
    private static String generateString(String mask, int maskLength) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < maskLength; i++) {
            sb.append(mask);
        }
        return sb.toString();
    }

    public static String getExtraPhoneStarStr(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }

        try {
            // Numbers of at least 11 characters keep the first three and everything from index 9,
            // for example "13812345678" becomes "138******78".
            if (phone.length() >= 11) {
                return phone.substring(0, 3) + generateFinalString("*", 6) + phone.substring(9);
            }
        } catch (Exception e) {
            LogX.i(TAG, "getCustomStarStr exception : " + e.getMessage(), true);
        }
        // Shorter numbers use the centered masking of anonymizeEmergencyString.
        return anonymizeEmergencyString(phone);
    }

    private static int getNewAnonymizationDigits(String name) {
        if (TextUtils.isEmpty(name)) {
            LogX.i(TAG, "SensitiveInfo is Empty", true);
            return 0;
        }
        int length;
        // Length is counted in code points only when containsEmoji reports a match, so surrogate
        // pairs count as one character.
        if (containsEmoji(name)) {
            length = name.codePointCount(0, name.length());
        } else {
            length = name.length();
        }
        // Single-character input returns 1 so the whole value is starred.
        if (length <= 1) {
            LogX.i(TAG, "Emergency Contact Length is less than 1.", true);
            return length;
        }
        // Rounds up, so 2 characters give 1 star, 4 give 2 and 7 give 3.
        return new BigDecimal(length * ANONYMITY_COMMON_FACTOR).setScale(0, BigDecimal.ROUND_UP).intValue();
    }

    private static String getStarKey(int aLength) {
        // Zero or negative lengths give an empty string.
        if (aLength <= 0) {
            LogX.i(TAG, "Emergency Contact StarKey Length : 0", true);
            return "";
        }
        char[] cha = new char[aLength];
        for (int k = 0; k < aLength; k++) {
            cha[k] = '*';
        }
        return String.valueOf(cha);
    }

    /**
     * anonymizeEmergencyString.
     *
     * @param name name
     * @return String
     */
    public static String anonymizeEmergencyString(String name) {
        if (TextUtils.isEmpty(name)) {
            LogX.i(TAG, "Emergency Contact is Empty", true);
            return "";
        }
        String newStr = name.trim();
        int lengthNum = 0;
        // Strings without a match in containsEmoji contain no surrogates, since those fail
        // isEmojiCharacter, so their char count equals their code point count and the offset calls
        // below stay consistent.
        if (containsEmoji(newStr)) {
            lengthNum = newStr.codePointCount(0, newStr.length());
        } else {
            lengthNum = newStr.length();
        }
        int anonymizeLength = getNewAnonymizationDigits(newStr);
        String nickNames = getStarKey(anonymizeLength);

        // Visible characters before the stars are half of what remains, so the stars sit near the
        // middle, for example 7 characters with 3 stars keep 2 in front: "ab***fg".
        int enableChar = (lengthNum - anonymizeLength) / 2;
        // A single character becomes one star.
        if (lengthNum == 1) {
            return getStarKey(anonymizeLength);
        } else if (lengthNum == CLEAR_LEGHT) {
            return nickNames + newStr.substring(newStr.offsetByCodePoints(0, anonymizeLength));
        } else {
            // Offsets are taken in code points so a surrogate pair is never split by the star run.
            int startOffset = newStr.offsetByCodePoints(0, enableChar);
            int endOffset = newStr.offsetByCodePoints(0, enableChar + anonymizeLength);
            return newStr.substring(0, startOffset) + nickNames + newStr.substring(endOffset);
        }
    }

    /**
     * process Name.
     *
     * @param fullName fullName
     * @return String
     */
    public static String processName(String fullName) {
        if (TextUtils.isEmpty(fullName)) {
            return "";
        }
        if (isContainChinesWord(fullName)) {
            return processNameForChinese(fullName);
        }
        return processNameForOther(fullName);
    }

    /**
     * process Name for Chinese.
     *
     * @param fullName fullName
     * @return String
     */
    public static String processNameForChinese(String fullName) {
        if (TextUtils.isEmpty(fullName)) {
            return "";
        }
        // This is only the builder's initial capacity; longer names are not cut.
        final int maxLen = 30;
        StringBuilder outName = new StringBuilder(maxLen);
        int length = fullName.length();
        // All characters but the last are starred, for example a three-character name keeps only
        // its final character after two stars.
        if (length >= 2) {
            outName.append(generateFinalString("*", length - 1));
            outName.append(fullName.substring(length - 1));
        } else {
            outName.append(fullName);
        }

        return outName.toString();
    }

    /**
     * process Name for Other.
     *
     * @param name name
     * @return String
     */
    public static String processNameForOther(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return anonymizeString(name);
    }

    /**
     * containsEmoji.
     *
     * @param source source
     * @return boolean
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            // Returns true at the first character isEmojiCharacter rejects; an empty string gives
            // false, and null throws.
            if (!isEmojiCharacter(codePoint)) {
                return true;
            }
        }
        return false;
    }

    /**
     * isEmojiCharacter.
     *
     * @param codePoint codePoint
     * @return boolean
     */
    public static boolean isEmojiCharacter(char codePoint) {
        // Table entries are rejected before the range test.
        for (int i = 0; i < uncategoryEmojiChar.length; i++) {
            if (uncategoryEmojiChar[i] == codePoint) {
                return false;
            }
        }
        // Otherwise true only for NUL, tab, LF, CR, 0x20 to 0xD7FF and 0xE000 to 0xFFFD; other
        // control characters, surrogate halves, 0xFFFE and 0xFFFF give false.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
                || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD));
    }

    public static String formatChinaPhoneNumberForOversea(String phoneNumber, String countryCode) {
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(countryCode)) {
            return phoneNumber;
        }

        // The number is changed only when Features.isOverSeaVersion() is true and the country code
        // is exactly "86".
        if (!Features.isOverSeaVersion()) {
            return phoneNumber;
        }

        if (!"86".equals(countryCode)) {
            return phoneNumber;
        }

        // A number not already containing "+86" gets "+86 " in front, for example "13800000000"
        // becomes "+86 13800000000".
        if (!phoneNumber.contains("+86")) {
            return "+86 " + phoneNumber;
        }

        return phoneNumber;
    }
}
