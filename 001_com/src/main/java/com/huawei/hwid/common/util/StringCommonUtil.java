/*
 * Static, stateless string helpers for account input: null-tolerant equality, an email-shape test,
 * nickname and printable-ASCII checks, query-string appending, six-digit random codes, and
 * replacement of third-party names that the XML serializer rejects. checkThirdName builds its
 * replacement names with createAuthCodeRandomly.
 */
package com.huawei.hwid.common.util;

import android.text.TextUtils;
import android.util.Xml;

import com.huawei.hwid.common.util.log.LogX;

import java.io.IOException;
import java.util.Random;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlSerializer;

public class StringCommonUtil {
    public static final String TAG = "StringCommonUtil";

    /**
     * null matches null or any blank string: (null, "  ") is true and (null, "a") is false. Two
     * non-null values are compared exactly, so ("", " ") is false.
     */
    public static boolean isStringEquals(String str1, String str2) {
        if (str1 == null && str2 == null) {
            return true;
        }
        if (str1 == null || str2 == null) {
            if (str1 == null) {
                if (str2.trim().length() == 0) {
                    return true;
                }
                return false;
            } else if (str1.trim().length() == 0) {
                return true;
            } else {
                return false;
            }
        } else if (str1.equals(str2)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only checks that an '@' is present, anywhere in the string.
     */
    public static boolean isAccountEmaiType(String accountname) {
        if (accountname == null || !accountname.contains("@")) {
            return false;
        }
        return true;
    }

    /**
     * null or empty counts as valid; otherwise \w+ must match the whole string, which without
     * Unicode flags means ASCII letters, digits and underscore. So "Bob_1" passes and "Bob 1"
     * fails.
     */
    public static boolean isValidNickname(String inStr) {
        if (inStr == null || TextUtils.isEmpty(inStr)) {
            return true;
        }
        if (Pattern.compile("\\w+").matcher(inStr).matches()) {
            return true;
        }
        return false;
    }

    /**
     * Every character must lie in '!'..'~' (0x21–0x7E), so spaces and non-ASCII fail. Null or
     * empty entries are skipped, and no arguments at all yields true.
     */
    public static boolean isAllInuptAllowed(String... values) {
        if (values == null || values.length <= 0) {
            return true;
        }
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                int valuelen = value.length();
                for (int cout = 0; cout < valuelen; cout++) {
                    char ch = value.charAt(cout);
                    if ('!' > ch || ch > '~') {
                        return false;
                    }
                }
                continue;
            }
        }
        return true;
    }

    /**
     * Only the ASCII space is detected; tabs and other whitespace are not.
     */
    public static boolean isExistBlank(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return value.contains(" ");
    }

    public static void appendQueryParameterIfNotEmpty(StringBuffer url, String key, String val) {
        if (!TextUtils.isEmpty(val)) {
            appendQueryParameter(url, key, val);
        }
    }

    /**
     * Neither key nor value is URL-encoded. '&' is added only when url already has content:
     * appending ("a","1") to an empty buffer gives "a=1", then ("b","2") gives "a=1&b=2".
     */
    public static void appendQueryParameter(StringBuffer url, String key, String val) {
        String param = new StringBuffer(key).append("=").append(val).toString();
        if (url.length() == 0) {
            url.append(param);
            return;
        }
        url.append("&");
        url.append(param);
    }

    /**
     * Six independent digits 0–9, with leading zeros kept, such as "042917".
     */
    public static String createAuthCodeRandomly() {
        Random rand = SecureRandomFactory.getSecureRandom();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            builder.append(String.valueOf(rand.nextInt(10)));
        }
        return builder.toString();
    }

    /**
     * Only non-empty names with a third-party siteId are tested. Just an IllegalArgumentException
     * from writing str as XML text replaces the name; the other caught exceptions are logged and
     * str is returned unchanged.
     */
    public static String checkThirdName(String str, String siteId) {
        if (!TextUtils.isEmpty(str) && BaseUtil.isThirdAccount(siteId)) {
            XmlSerializer xmlSerializer = Xml.newSerializer();
            try {
                xmlSerializer.text(str);
            } catch (IllegalArgumentException e) {
                LogX.w(TAG, "IllegalArgumentException / " + e.getClass().getSimpleName(), true);
                StringBuffer buffer;
                // siteId "7" gives prefix "QQ", "4" gives "Sina", "22" gives "Weixin", and
                // anything else gives "ThirdName", each followed by six random digits, such as
                // "QQ042917".
                if ("7".equals(siteId)) {
                    buffer = new StringBuffer("QQ");
                    buffer.append(createAuthCodeRandomly());
                    str = buffer.toString();
                } else if ("4".equals(siteId)) {
                    buffer = new StringBuffer("Sina");
                    buffer.append(createAuthCodeRandomly());
                    str = buffer.toString();
                } else if ("22".equals(siteId)) {
                    buffer = new StringBuffer("Weixin");
                    buffer.append(createAuthCodeRandomly());
                    str = buffer.toString();
                } else {
                    buffer = new StringBuffer("ThirdName");
                    buffer.append(createAuthCodeRandomly());
                    str = buffer.toString();
                }
            } catch (IllegalStateException e2) {
                LogX.w(TAG, "IllegalStateException / " + e2.getClass().getSimpleName(), true);
            } catch (IOException e3) {
                LogX.w(TAG, "IOException / " + e3.getClass().getSimpleName(), true);
            } catch (Exception e4) {
                LogX.w(TAG, "Exception / " + e4.getClass().getSimpleName(), true);
            }
        }
        return str;
    }
}
