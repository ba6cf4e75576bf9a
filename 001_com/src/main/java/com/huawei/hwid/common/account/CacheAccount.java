/*
 * Stores one account as cacheAccount.xml in the app's files directory and reads it back.
 * cacheAccountInfo2Xml builds the whole document in memory: a root account element whose child
 * elements each hold one field encrypted with StringCipher. It then writes the document through
 * FileUtil in a single call. getAccountInfoFromXml opens the same path, and
 * doGetAccountInfoFromXml decrypts each known element by tag name into locals that feed
 * HwAccount.buildHwAccount. The TAG_ constants are shared by writer and reader, so renaming one
 * leaves values already on disk unread.
 */
package com.huawei.hwid.common.account;

import android.content.Context;
import android.util.Xml;

import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.FileUtil;
import com.huawei.hwid.common.util.log.LogX;

import shared.core.security.data.cipher.StringCipher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class CacheAccount {
    public static final String TAG = "CacheAccount";

    /**
     * Sits directly under getFilesDir(); the reader, the writer and the existence check each build
     * the same path from it.
     */
    public static final String CACHE_ACCOUNT_FILE_NAME = "cacheAccount.xml";

    /**
     * Root element name; the reader does not check it and only looks for the field tags.
     */
    public static final String TAG_CACHE_ACCOUNT = "account";

    public static final String TAG_ACCOUNT_NAME = "name";

    public static final String TAG_TOKEN_TYPE = "tokenType";

    public static final String TAG_TOKEN_ST = "tokenST";

    public static final String TAG_USER_ID = "userId";

    public static final String TAG_SITE_ID = "siteId";

    public static final String TAG_DEVICE_ID = "deviceId";

    public static final String TAG_SUB_DEVICE_ID = "subDeviceId";

    public static final String TAG_DEVICE_TYPE = "deviceType";

    public static final String TAG_COOKIE = "cookie";

    public static final String TAG_ACCOUNT_TYPE = "accountType";

    public static final String TAG_LOGIN_USER_NAME = "loginUserName";

    public static final String TAG_FULL_USER_ACCOUNT = "fullUserAccount";

    public static final String TAG_COUNTRY_CODE = "countryCode";

    public static final String TAG_UUID = "uuid";

    public static final String TAG_TOTPK = "totpK";

    public static final String TAG_TIMESTAMP = "timestamp";

    public static final String TAG_UDID = "udid";

    public static final String TAG_SERVICE_COUNTRY_CODE = "serviceCountryCode";

    public static final String TAG_SITE_DOMAIN = "siteDomain";

    public static final String TAG_OAUTH_DOMAIN = "oauthDomain";

    public static final String TAG_HOME_ZONE = "homeZone";

    public static final String TAG_APPBRAND = "appBrand";

    /**
     * Stored under the short name sL, unlike most tags, which match their field names.
     */
    public static final String TAG_LOGIN_LEVEL = "sL";

    public static final String TAG_LOGIN_METHOD = "loginMethod";

    /**
     * Written as the text of a boolean; the reader treats only the exact text false as false.
     */
    public static final String TAG_HAS_PASSWORD = "hasPwd";

    /**
     * Returns null when context is null, the file is missing, parsing throws, or the account type
     * matches the rejected value below. Otherwise it returns the parsed account, whose fields may
     * hold defaults where tags were absent.
     */
    public static HwAccount getAccountInfoFromXml(Context context) {
        LogX.i(TAG, "Start getAccountInfoFromXml.", true);
        if (context == null) {
            return null;
        }
        FileInputStream in = null;
        HwAccount hwAccount = null;
        if (isCacheAccountExist(context)) {
            try {
                // Same path that isCacheAccountExist just checked. If the file disappears in
                // between, the FileNotFoundException branch handles it.
                String filePath = context.getFilesDir().getAbsolutePath() + "/" + CACHE_ACCOUNT_FILE_NAME;
                in = new FileInputStream(filePath);
                XmlPullParser xmlParser = Xml.newPullParser();
                // A null encoding lets the parser take the encoding from the XML declaration,
                // which the writer sets to UTF-8.
                xmlParser.setInput(in, null);
                // Any exception thrown from here is logged and leaves hwAccount null, so the
                // method returns null.
                hwAccount = doGetAccountInfoFromXml(context, xmlParser);
            } catch (FileNotFoundException e) {
                LogX.e(TAG, "FileNotFoundException" + e.getClass().getSimpleName(), true);
            } catch (XmlPullParserException e) {
                LogX.e(TAG, "XmlPullParserException" + e.getClass().getSimpleName(), true);
            } catch (IOException e) {
                LogX.e(TAG, "IOException" + e.getClass().getSimpleName(), true);
            } finally {
                // Runs on every path, including parse failures, so the stream is always closed.
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    LogX.e(TAG, "IOException occurred while close input stream.", true);
                }
            }
            // An account whose type equals this string, ignoring case, is not returned. The file
            // is deleted so later reads find nothing, and null comes back.
            if (hwAccount != null && "com.hihonor.id".equalsIgnoreCase(hwAccount.getAccountType())) {
                LogX.i(TAG, "Invalid cache account xml.", true);
                deleteAccountXml(context);
                return null;
            }
            return hwAccount;
        }
        return null;
    }

    /**
     * Walks every event until END_DOCUMENT and fills one local per known tag. Nesting is not
     * checked, so a known tag anywhere counts, and a repeated tag keeps its last value. Unknown
     * tags are ignored, and tags that never appear keep the defaults below, so a file lacking a
     * field still loads. Values go to buildHwAccount by position, so a new field must be added to
     * both lists in step.
     */
    public static HwAccount doGetAccountInfoFromXml(Context context, XmlPullParser xmlParser)
            throws XmlPullParserException, IOException {
        String accountName = "";
        String tokenType = "";
        String tokenST = "";
        String userId = "";
        String cookie = "";
        String deviceId = "";
        String subDeviceId = "";
        String deviceType = "";
        String accountType = "";
        String loginUserName = "";
        String fullUserAccount = "";
        String countryIsoCode = "";
        String uuid = "";
        String totpk = "";
        String timestamp = "";
        String udid = "";
        String serviceCountryCode = "";
        String siteDomain = "";
        String oauthDomain = "";
        String appBrand = "";
        // These defaults differ from the empty strings above: -1 for the login level, 00000 for
        // the login method, -1 for the two ints, and true for hasPassword.
        String loginLevel = "-1";
        String loginMethod = "00000";
        int siteId = -1;
        int homeZone = -1;
        boolean hasPassword = true;
        int eventType = xmlParser.getEventType();
        while (XmlPullParser.END_DOCUMENT != eventType) {
            // getName returns null for non-tag events; the comparisons below call equals on the
            // constant, so a null name simply matches nothing.
            String tag = xmlParser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if (TAG_ACCOUNT_NAME.equals(tag)) {
                        // nextText returns the element's text and leaves the parser on its
                        // END_TAG, so the next() at the bottom of the loop moves past that
                        // element.
                        accountName = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_TOKEN_TYPE.equals(tag)) {
                        tokenType = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_TOKEN_ST.equals(tag)) {
                        tokenST = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_USER_ID.equals(tag)) {
                        userId = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_SITE_ID.equals(tag)) {
                        try {
                            // If the decrypted text is not an integer (an empty string, for
                            // example), the warning is logged and siteId keeps -1.
                            siteId = Integer.parseInt(StringCipher.decrypt(context, xmlParser.nextText()));
                        } catch (NumberFormatException e) {
                            LogX.w(TAG, "Incorrect siteId.", true);
                        }
                    } else if (TAG_DEVICE_ID.equals(tag)) {
                        deviceId = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_SUB_DEVICE_ID.equals(tag)) {
                        subDeviceId = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_DEVICE_TYPE.equals(tag)) {
                        deviceType = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_COOKIE.equals(tag)) {
                        cookie = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_ACCOUNT_TYPE.equals(tag)) {
                        accountType = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_LOGIN_USER_NAME.equals(tag)) {
                        loginUserName = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_FULL_USER_ACCOUNT.equals(tag)) {
                        fullUserAccount = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_COUNTRY_CODE.equals(tag)) {
                        countryIsoCode = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_UUID.equals(tag)) {
                        uuid = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_TOTPK.equals(tag)) {
                        totpk = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_TIMESTAMP.equals(tag)) {
                        timestamp = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_UDID.equals(tag)) {
                        udid = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_SERVICE_COUNTRY_CODE.equals(tag)) {
                        serviceCountryCode = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_SITE_DOMAIN.equals(tag)) {
                        siteDomain = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_OAUTH_DOMAIN.equals(tag)) {
                        oauthDomain = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_HOME_ZONE.equals(tag)) {
                        try {
                            // Same rule as siteId: text that does not parse leaves homeZone at -1.
                            homeZone = Integer.parseInt(StringCipher.decrypt(context, xmlParser.nextText()));
                        } catch (NumberFormatException e) {
                            LogX.w(TAG, "Incorrect homeZone.", true);
                        }
                    } else if (TAG_APPBRAND.equals(tag)) {
                        appBrand = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_LOGIN_LEVEL.equals(tag)) {
                        loginLevel = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_LOGIN_METHOD.equals(tag)) {
                        loginMethod = StringCipher.decrypt(context, xmlParser.nextText());
                    } else if (TAG_HAS_PASSWORD.equals(tag)) {
                        // Only the exact text false clears the flag. false gives false, while
                        // true, False or an empty value give true.
                        hasPassword = !"false".equals(StringCipher.decrypt(context, xmlParser.nextText()));
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
                default:
                    break;
            }
            // Advances after every event, including the END_TAG that nextText stopped on.
            eventType = xmlParser.next();
        }
        return HwAccount.buildHwAccount(accountName, tokenType, tokenST, userId, siteId, cookie, deviceId, subDeviceId,
                deviceType, accountType, loginUserName, fullUserAccount, countryIsoCode, uuid, totpk, timestamp, udid,
                serviceCountryCode, siteDomain, oauthDomain, homeZone, appBrand, loginLevel, loginMethod, hasPassword);
    }

    /**
     * Checks only that the file is present, not that it can be read or parsed.
     */
    public static boolean isCacheAccountExist(Context context) {
        if (context == null) {
            LogX.w(TAG, "isCacheAccountExist warning: context is null.", true);
            return false;
        }
        String filePath = context.getFilesDir().getAbsolutePath() + "/" + CACHE_ACCOUNT_FILE_NAME;
        File cacheAccountXmlFile = new File(filePath);
        if (cacheAccountXmlFile.exists()) {
            LogX.i(TAG, "cacheAccountXmlFile exists.", true);
            return true;
        } else {
            LogX.i(TAG, "cacheAccountXmlFile does not exist.", true);
            return false;
        }
    }

    /**
     * Aborts with a log on a null context or an account that fails isValidHwAccount, leaving any
     * existing file as it was. Errors while building or writing are logged and swallowed, so the
     * caller gets no result; only the log line shows whether writeFile succeeded.
     */
    public static void cacheAccountInfo2Xml(Context context, HwAccount hwAccount) {
        LogX.i(TAG, "Start cacheAccountInfo2Xml.", true);
        if (context == null || !hwAccount.isValidHwAccount()) {
            LogX.i(TAG, "Illegal account, cacheAccountInfo2Xml is aborted.", true);
            return;
        }
        XmlSerializer xmlSerializer = Xml.newSerializer();
        // The document is built in memory first, so a failure while serializing throws before
        // writeFile is ever called.
        StringWriter writer = new StringWriter();
        try {
            xmlSerializer.setOutput(writer);
            // Declares UTF-8 with standalone set; the bytes handed to writeFile are produced with
            // getUTF8Bytes to match.
            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag("", TAG_CACHE_ACCOUNT);
            // Field elements must be written between the root start and end tags, so this call has
            // to stay between them.
            doCacheAccount(context, hwAccount, xmlSerializer);
            xmlSerializer.endTag("", TAG_CACHE_ACCOUNT);
            xmlSerializer.endDocument();
            boolean result = FileUtil.writeFile(context.getFilesDir().getAbsolutePath() + "/", CACHE_ACCOUNT_FILE_NAME,
                    BaseUtil.getUTF8Bytes(writer.toString()));
            LogX.i(TAG, "Cache account to file " + CACHE_ACCOUNT_FILE_NAME + (result ? " success." : " failed."), true);
        } catch (IllegalArgumentException e) {
            LogX.e(TAG, "IllegalArgumentException" + e.getClass().getSimpleName(), true);
        } catch (IllegalStateException e) {
            LogX.e(TAG, "IllegalStateException" + e.getClass().getSimpleName(), true);
        } catch (IOException e) {
            LogX.e(TAG, "IOException" + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e(TAG, "Exception" + e.getClass().getSimpleName(), true);
        } finally {
            try {
                writer.close();
            } catch (IOException e) {
                LogX.e(TAG, "IOException / " + e.getClass().getSimpleName(), true);
            }
        }
    }

    /**
     * Writes one child element per field, each value encrypted with StringCipher.encrypt under the
     * given context, which the reader decrypts the same way. siteId and homeZone go in as decimal
     * text, e.g. a homeZone of -1 is written as -1 and read back with parseInt. The write order
     * differs from the reader's check order, which does not matter because the reader matches by
     * name.
     */
    public static void doCacheAccount(Context context, HwAccount hwAccount, XmlSerializer xmlSerializer) {
        FileUtil.writeXmlText(xmlSerializer, TAG_ACCOUNT_NAME, StringCipher.encrypt(context, hwAccount.getAccountName()));
        FileUtil.writeXmlText(xmlSerializer, TAG_TOKEN_TYPE, StringCipher.encrypt(context, hwAccount.getTokenType()));
        FileUtil.writeXmlText(xmlSerializer, TAG_TOKEN_ST, StringCipher.encrypt(context, hwAccount.getTokenOrST()));
        FileUtil.writeXmlText(xmlSerializer, TAG_USER_ID, StringCipher.encrypt(context, hwAccount.getUserIdByAccount()));
        FileUtil.writeXmlText(xmlSerializer, TAG_SITE_ID,
                StringCipher.encrypt(context, String.valueOf(hwAccount.getSiteIdByAccount())));
        FileUtil.writeXmlText(xmlSerializer, TAG_DEVICE_ID,
                StringCipher.encrypt(context, hwAccount.getDeviceIdByAccount()));
        FileUtil.writeXmlText(xmlSerializer, TAG_SUB_DEVICE_ID,
                StringCipher.encrypt(context, hwAccount.getSubDeviceId()));
        FileUtil.writeXmlText(xmlSerializer, TAG_DEVICE_TYPE, StringCipher.encrypt(context, hwAccount.getDeviceType()));
        FileUtil.writeXmlText(xmlSerializer, TAG_COOKIE, StringCipher.encrypt(context, hwAccount.getCookie()));
        FileUtil.writeXmlText(xmlSerializer, TAG_ACCOUNT_TYPE,
                StringCipher.encrypt(context, hwAccount.getAccountType()));
        FileUtil.writeXmlText(xmlSerializer, TAG_LOGIN_USER_NAME,
                StringCipher.encrypt(context, hwAccount.getLoginUserName()));
        FileUtil.writeXmlText(xmlSerializer, TAG_FULL_USER_ACCOUNT,
                StringCipher.encrypt(context, hwAccount.getFullUserAccount()));
        FileUtil.writeXmlText(xmlSerializer, TAG_COUNTRY_CODE,
                StringCipher.encrypt(context, hwAccount.getIsoCountryCode()));
        FileUtil.writeXmlText(xmlSerializer, TAG_UUID, StringCipher.encrypt(context, hwAccount.getUUID()));
        FileUtil.writeXmlText(xmlSerializer, TAG_TOTPK, StringCipher.encrypt(context, hwAccount.getTotpK()));
        FileUtil.writeXmlText(xmlSerializer, TAG_TIMESTAMP, StringCipher.encrypt(context, hwAccount.getTimeStep()));
        FileUtil.writeXmlText(xmlSerializer, TAG_UDID, StringCipher.encrypt(context, hwAccount.getUDID()));
        FileUtil.writeXmlText(xmlSerializer, TAG_SERVICE_COUNTRY_CODE,
                StringCipher.encrypt(context, hwAccount.getServiceCountryCode()));
        FileUtil.writeXmlText(xmlSerializer, TAG_SITE_DOMAIN,
                StringCipher.encrypt(context, hwAccount.getSiteDomain()));
        FileUtil.writeXmlText(xmlSerializer, TAG_OAUTH_DOMAIN,
                StringCipher.encrypt(context, hwAccount.getOauthDomain()));
        FileUtil.writeXmlText(xmlSerializer, TAG_HOME_ZONE,
                StringCipher.encrypt(context, String.valueOf(hwAccount.getHomeZone())));
        FileUtil.writeXmlText(xmlSerializer, TAG_APPBRAND,
                StringCipher.encrypt(context, String.valueOf(hwAccount.getAppBrand())));
        FileUtil.writeXmlText(xmlSerializer, TAG_LOGIN_LEVEL,
                StringCipher.encrypt(context, String.valueOf(hwAccount.getLoginLevel())));
        // String.valueOf of a boolean yields true or false, the text the reader compares against.
        FileUtil.writeXmlText(xmlSerializer, TAG_HAS_PASSWORD,
                StringCipher.encrypt(context, String.valueOf(hwAccount.hasPassword())));
        FileUtil.writeXmlText(xmlSerializer, TAG_LOGIN_METHOD,
                StringCipher.encrypt(context, String.valueOf(hwAccount.getLoginMethod())));
    }

    /**
     * A null context counts as success: it returns true without touching any file. Otherwise the
     * result is whatever FileUtil.deleteFile reports.
     */
    public static boolean deleteAccountXml(Context context) {
        LogX.i(TAG, "Start deleteAccountXml.", true);
        if (context == null) {
            return true;
        }
        boolean result = FileUtil.deleteFile(context, CACHE_ACCOUNT_FILE_NAME);
        LogX.i(TAG, "DeleteAccountXml " + (result ? "success." : "failed."), true);
        return result;
    }
}
