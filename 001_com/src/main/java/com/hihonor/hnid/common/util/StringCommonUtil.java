package com.hihonor.hnid.common.util;

import android.text.TextUtils;
import android.util.Xml;

import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.util.Random;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlSerializer;

public class StringCommonUtil {

    private static final String TAG = "StringCommonUtil";

    public static void appendQueryParameter(final StringBuffer sbUrl, final String name, final String value) {
        String keyvalue = name + "=" + value;
        if (0 == sbUrl.length()) {
            sbUrl.append(keyvalue);
        } else {
            sbUrl.append("&");
            sbUrl.append(keyvalue);
        }
    }

    public static void appendQueryParameterIfNotEmpty(final StringBuffer sbUrl, final String name, final String value) {
        if (!TextUtils.isEmpty(value)) {
            appendQueryParameter(sbUrl, name, value);
        }
    }

    public static String checkThirdName(String thirdName, String siteID) {
        String checkateName = thirdName;
        if (!TextUtils.isEmpty(checkateName) && BaseUtil.isThirdAccount(siteID)) {
            XmlSerializer serializer = Xml.newSerializer();
            try {
                serializer.text(checkateName);
            } catch (IllegalArgumentException e) {
                LogX.w(TAG, "IllegalArgumentException / " + e.getClass().getSimpleName(), true);
                if ("7".equals(siteID)) {
                    checkateName = new StringBuffer("QQ").append(createAuthCodeRandomly()).toString();
                } else if ("4".equals(siteID)) {
                    checkateName = new StringBuffer("Sina").append(createAuthCodeRandomly()).toString();
                } else if ("22".equals(siteID)) {
                    checkateName = new StringBuffer("Weixin").append(createAuthCodeRandomly()).toString();
                } else {
                    checkateName = new StringBuffer("ThirdName").append(createAuthCodeRandomly()).toString();
                }
            } catch (IllegalStateException e) {
                LogX.w(TAG, "IllegalStateException / " + e.getClass().getSimpleName(), true);
            } catch (IOException e) {
                LogX.w(TAG, "IOException / " + e.getClass().getSimpleName(), true);
            } catch (Exception e) {
                LogX.w(TAG, "Exception / " + e.getClass().getSimpleName(), true);
            }
        }
        return checkateName;
    }

    private static String createAuthCodeRandomly() {
        StringBuilder code = new StringBuilder();
        Random random = SecureRandomFactory.getSecureRandom();
        for (int i = 0; i < 6; i++) {
            code.append(String.valueOf(random.nextInt(10)));
        }
        return code.toString();
    }

    public static boolean isAccountEmaiType(String account) {
        return account != null && account.contains("@");
    }

    public static boolean isAllInuptAllowed(String... data) {
        if (data != null) {
            //若数据为空则返回true
            if (data.length <= 0) {
                return true;
            }
            for (String input : data) {
                if (!TextUtils.isEmpty(input)) {
                    int length = input.length();
                    for (int i = 0; i < length; i++) {
                        char ch = input.charAt(i);
                        if ('!' > ch || ch > '~') {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    public static boolean isExistBlank(String chars) {
        if (TextUtils.isEmpty(chars)) {
            return false;
        }
        if (chars.contains(" ")) {
            return true;
        }
        return false;
    }

    public static boolean isInvaildSymbol(String text) {
        return Pattern.compile("[\u0000-\u001f<>.,;/\\%+\\&\\\'\\\"\\`\\(\\)\\[\\]\\{\\}\\\\]").matcher(text).find();
    }

    public static boolean isStringEquals(String first, String second) {
        if (first == null && second == null) {
            return true;
        }

        if (first == null || second == null) {
            if (first == null) {
                if (second.trim().length() == 0) {
                    return true;
                }
            } else if (first.trim().length() == 0) {
                return true;
            }

        } else if (first.equals(second)) {
            return true;
        }

        return false;
    }

    public static boolean isValidNickname(String nickname) {
        if (nickname == null || TextUtils.isEmpty(nickname)) {
            return true;
        }
        return nickname.matches("\\w+");
    }
}
