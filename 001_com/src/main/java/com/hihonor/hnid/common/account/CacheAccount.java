/*
 * Stores one account's fields in an XML file in the app's private files directory and reads them
 * back as an HnAccount. cacheAccountInfo2Xml builds the whole document in memory under an
 * "account" root, and doCacheAccount writes one child element per field, each value passed through
 * HnIdEncrypter.encryptDefault. getAccountInfoFromXml first checks the file exists, then
 * doGetAccountInfoFromXml walks it with an XmlPullParser and runs each text through
 * decryptDefault. If the result has the fixed id account type and fails isValidHnAccount, the file
 * is deleted and null is returned. The TAG_ constants are the element names that both directions
 * share.
 */
package com.hihonor.hnid.common.account;

import android.content.Context;
import android.util.Xml;

import com.ixdario.fido.asmapi.HnIdEncrypter;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * 账号信息缓存工具类
 */
public class CacheAccount {
    /**
     * Bare file name, resolved under context.getFilesDir(). The writer, the reader and the
     * existence check build the full path from it themselves, while deletion passes it to
     * FileUtil.deleteFile together with the context.
     */
    private static final String CACHE_ACCOUNT_FILE_NAME = "cacheAccount.xml";

    private static final String TAG = "CacheAccount";

    /**
     * These names are what sits on disk. The reader skips elements it does not know, so renaming
     * one makes files written earlier lose that field, which then falls back to the reader's
     * default value.
     */
    private static final String TAG_ACCOUNT_NAME = "name";

    private static final String TAG_TOKEN_TYPE = "tokenType";

    private static final String TAG_TOKEN_ST = "tokenST";

    private static final String TAG_USER_ID = "userId";

    private static final String TAG_SITE_ID = "siteId";

    private static final String TAG_DEVICE_ID = "deviceId";

    private static final String TAG_SUB_DEVICE_ID = "subDeviceId";

    private static final String TAG_DEVICE_TYPE = "deviceType";

    private static final String TAG_COOKIE = "cookie";

    private static final String TAG_CACHE_ACCOUNT = "account";

    private static final String TAG_ACCOUNT_TYPE = "accountType";

    private static final String TAG_LOGIN_USER_NAME = "loginUserName";

    private static final String TAG_FULL_USER_ACCOUNT = "fullUserAccount";

    private static final String TAG_COUNTRY_CODE = "countryCode";

    private static final String TAG_UUID = "uuid";

    private static final String TAG_TOTPK = "totpK";

    private static final String TAG_TIMESTAMP = "timestamp";

    private static final String TAG_UDID = "udid";

    private static final String TAG_SERVICE_COUNTRY_CODE = "serviceCountryCode";

    private static final String TAG_SITE_DOMAIN = "siteDomain";

    private static final String TAG_OAUTH_DOMAIN = "oauthDomain";

    private static final String TAG_HOME_ZONE = "homeZone";

    private static final String TAG_APPBRAND = "appBrand";

    private static final String TAG_LOGIN_LEVEL = "sL";

    private static final String TAG_HAS_PASSWORD = "hasPwd";

    private static final String TAG_LOGIN_METHOD = "loginMethod";

    private static final String TAG_REAL_NAME = "realName";

    private static final String TAG_ID_CARD_CODE = "idCardCode";
    private static final String TAG_VERIFY_RESULT = "verifyResult";

    /**
     * 缓存账号信息到cacheAccount.xml
     *
     * @param context     上下文
     * @param hnAccount   需要缓存的指定账号。如果不需缓存任何账号（空账号），传入null。
     */
    public static void cacheAccountInfo2Xml(Context context, HnAccount hnAccount) {
        LogX.i(TAG, "Start cacheAccountInfo2Xml.", true);
        // A null context, or a non-null account that fails isValidHnAccount, stops here before any
        // file is touched, so an existing cache file is left exactly as it was.
        if (context == null || (hnAccount != null && !hnAccount.isValidHnAccount())) {
            LogX.i(TAG, "Illegal account, cacheAccountInfo2Xml is aborted.", true);
            return;
        }

        // The document is serialized into a StringWriter first. Any exception thrown while
        // building it skips FileUtil.writeFile, so a half-built document never replaces the
        // previous file.
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        try {
            serializer.setOutput(writer);
            // Writes the XML declaration with UTF-8 as the encoding and standalone set to yes.
            serializer.startDocument("UTF-8", Boolean.TRUE);
            serializer.startTag("", TAG_CACHE_ACCOUNT);

            // Child elements must come between the root's start and end tags. The reader matches
            // elements by name, so the order doCacheAccount writes them in is not relied on.
            doCacheAccount(context, hnAccount, serializer);

            serializer.endTag("", TAG_CACHE_ACCOUNT);
            serializer.endDocument();

            // getCanonicalPath can throw IOException; it is caught below, and in that case nothing
            // is written.
            String filePath = context.getFilesDir().getCanonicalPath() + "/";
            // The boolean from writeFile is only logged; the caller gets no return value and
            // cannot tell a successful write from a failed one.
            boolean writeStatus = FileUtil.writeFile(filePath, CACHE_ACCOUNT_FILE_NAME,
                BaseUtil.getUTF8Bytes(writer.toString()));
            LogX.i(TAG, "Cache account to file " + CACHE_ACCOUNT_FILE_NAME
                + (writeStatus ? " success." : " failed."), true);
        } catch (IllegalArgumentException e) {
            LogX.e(TAG, "IllegalArgumentException" + e.getClass().getSimpleName(), true);
        } catch (IllegalStateException e) {
            LogX.e(TAG, "IllegalStateException" + e.getClass().getSimpleName(), true);
        } catch (IOException e) {
            LogX.e(TAG, "IOException" + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            // The catch-all keeps any other runtime failure during serialization or writing from
            // reaching the caller; it is only logged.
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
     * 从cacheAccount.xml中删除账号信息
     *
     * @param context 上下文
     * @return deleteResult 删除结果。true：删除成功（或上下文为空）；false：删除失败
     */
    public static boolean deleteAccountXml(Context context) {
        LogX.i(TAG, "Start deleteAccountXml.", true);

        boolean deleteResult;
        // A null context is reported as success, so callers treat "nothing to delete" the same as
        // a completed deletion.
        if (context == null) {
            return true;
        }

        deleteResult = FileUtil.deleteFile(context, CACHE_ACCOUNT_FILE_NAME);
        LogX.i(TAG, "DeleteAccountXml " + (deleteResult ? "success." : "failed."), true);
        return deleteResult;
    }

    /**
     * Writes one element per field, each value passed through encryptDefault with the context, and
     * needs a non-null hnAccount. Non-string values go through String.valueOf first. For example,
     * a siteId of 1 is stored as the encrypted form of "1", and hasPassword() as "true" or
     * "false". The reader must therefore parse these back: siteId and homeZone as int, and hasPwd
     * by comparison with "false".
     */
    private static void doCacheAccount(Context context, HnAccount hnAccount, XmlSerializer serializer) {
        FileUtil.writeXmlText(serializer, TAG_ACCOUNT_NAME, HnIdEncrypter.encryptDefault(context,
            hnAccount.getAccountName()));
        FileUtil.writeXmlText(serializer, TAG_TOKEN_TYPE, HnIdEncrypter.encryptDefault(context,
            hnAccount.getTokenType()));
        FileUtil.writeXmlText(serializer, TAG_TOKEN_ST, HnIdEncrypter.encryptDefault(context,
            hnAccount.getTokenOrST()));
        FileUtil.writeXmlText(serializer, TAG_USER_ID, HnIdEncrypter.encryptDefault(context,
            hnAccount.getUserIdByAccount()));
        FileUtil.writeXmlText(serializer, TAG_SITE_ID, HnIdEncrypter.encryptDefault(context,
            String.valueOf(hnAccount.getSiteIdByAccount())));
        FileUtil.writeXmlText(serializer, TAG_DEVICE_ID, HnIdEncrypter.encryptDefault(context,
            hnAccount.getDeviceIdByAccount()));
        FileUtil.writeXmlText(serializer, TAG_SUB_DEVICE_ID,
            HnIdEncrypter.encryptDefault(context, hnAccount.getSubDeviceId()));
        FileUtil.writeXmlText(serializer, TAG_DEVICE_TYPE,
            HnIdEncrypter.encryptDefault(context, hnAccount.getDeviceType()));
        FileUtil.writeXmlText(serializer, TAG_COOKIE,
            HnIdEncrypter.encryptDefault(context, hnAccount.getCookie()));
        FileUtil.writeXmlText(serializer, TAG_ACCOUNT_TYPE,
            HnIdEncrypter.encryptDefault(context, hnAccount.getAccountType()));
        FileUtil.writeXmlText(serializer, TAG_LOGIN_USER_NAME,
            HnIdEncrypter.encryptDefault(context, hnAccount.getLoginUserName()));
        FileUtil.writeXmlText(serializer, TAG_FULL_USER_ACCOUNT,
            HnIdEncrypter.encryptDefault(context, hnAccount.getFullUserAccount()));
        FileUtil.writeXmlText(serializer, TAG_COUNTRY_CODE,
            HnIdEncrypter.encryptDefault(context, hnAccount.getIsoCountryCode()));
        FileUtil.writeXmlText(serializer, TAG_UUID,
            HnIdEncrypter.encryptDefault(context, hnAccount.getUUID()));
        FileUtil.writeXmlText(serializer, TAG_TOTPK,
            HnIdEncrypter.encryptDefault(context, hnAccount.getTotpK()));
        FileUtil.writeXmlText(serializer, TAG_TIMESTAMP,
            HnIdEncrypter.encryptDefault(context, hnAccount.getTimeStep()));
        FileUtil.writeXmlText(serializer, TAG_UDID,
            HnIdEncrypter.encryptDefault(context, hnAccount.getUDID()));
        FileUtil.writeXmlText(serializer, TAG_SERVICE_COUNTRY_CODE,
            HnIdEncrypter.encryptDefault(context, hnAccount.getServiceCountryCode()));
        FileUtil.writeXmlText(serializer, TAG_SITE_DOMAIN,
            HnIdEncrypter.encryptDefault(context, hnAccount.getSiteDomain()));
        FileUtil.writeXmlText(serializer, TAG_OAUTH_DOMAIN,
            HnIdEncrypter.encryptDefault(context, hnAccount.getOauthDomain()));
        FileUtil.writeXmlText(serializer, TAG_HOME_ZONE, HnIdEncrypter.encryptDefault(context,
            String.valueOf(hnAccount.getHomeZone())));
        FileUtil.writeXmlText(serializer, TAG_APPBRAND,
            HnIdEncrypter.encryptDefault(context, String.valueOf(hnAccount.getAppBrand())));
        FileUtil.writeXmlText(serializer, TAG_LOGIN_LEVEL,
            HnIdEncrypter.encryptDefault(context, String.valueOf(hnAccount.getLoginLevel())));
        FileUtil.writeXmlText(serializer, TAG_HAS_PASSWORD,
            HnIdEncrypter.encryptDefault(context, String.valueOf(hnAccount.hasPassword())));
        FileUtil.writeXmlText(serializer, TAG_LOGIN_METHOD,
            HnIdEncrypter.encryptDefault(context, String.valueOf(hnAccount.getLoginMethod())));
        FileUtil.writeXmlText(serializer, TAG_REAL_NAME,
            HnIdEncrypter.encryptDefault(context, String.valueOf(hnAccount.getRealName())));
        FileUtil.writeXmlText(serializer, TAG_ID_CARD_CODE,
            HnIdEncrypter.encryptDefault(context, String.valueOf(hnAccount.getIdCardCode())));
        FileUtil.writeXmlText(serializer, TAG_VERIFY_RESULT,
            HnIdEncrypter.encryptDefault(context, String.valueOf(hnAccount.getVerifyResult())));
    }

    /**
     * Steps through every parser event until END_DOCUMENT and reacts only to START_TAG events
     * whose name matches a known element. nextText reads that element's text and leaves the parser
     * on its end tag, which the next call to next() steps past. A later duplicate element
     * overwrites the value taken from an earlier one.
     */
    private static HnAccount doGetAccountInfoFromXml(Context context, XmlPullParser parser)
        throws XmlPullParserException, IOException {
        int eventType = parser.getEventType();
        // Defaults used when an element is absent from the file: empty strings for text fields, -1
        // for siteId and homeZone, "-1" for the login level, "00000" for the login method, and
        // true for hasPwd. An older file without some elements therefore still builds an account.
        String accountName = "";
        String cookie = "";
        String deviceId = "";
        String subDeviceId = "";
        String deviceType = "";
        String accountType = "";
        String loginUserName = "";
        String fullUserAccount = "";
        String isoCountryCode = "";
        String uuid = "";
        String totpK = "";
        String timestamp = "";
        String udid = "";
        String serviceCountryCode = "";
        String siteDomain = "";
        String oauthDomain = "";
        String realName = "";
        String idCardCode = "";
        String verifyResult = "";
        String appBrand = "";
        int siteId = -1;
        int homeZone = -1;
        String loginLevel = "-1";
        String loginMethod = "00000";
        boolean hasPwd = true;
        String tokenType = "";
        String tokenOrST = "";
        String userId = "";
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String nodeName = parser.getName();
            if (eventType == XmlPullParser.START_TAG) {
                if (TAG_ACCOUNT_NAME.equals(nodeName)) {
                    accountName = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_TOKEN_TYPE.equals(nodeName)) {
                    tokenType = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_TOKEN_ST.equals(nodeName)) {
                    tokenOrST = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_USER_ID.equals(nodeName)) {
                    userId = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_SITE_ID.equals(nodeName)) {
                    // Text that is not a decimal integer, such as an empty string, throws
                    // NumberFormatException. That is logged as a warning and leaves siteId at -1;
                    // homeZone below is handled the same way.
                    try {
                        siteId = Integer.parseInt(HnIdEncrypter.decryptDefault(context, parser.nextText()));
                    } catch (NumberFormatException e) {
                        LogX.w(TAG, "Incorrect siteId.", true);
                    }
                } else if (TAG_DEVICE_ID.equals(nodeName)) {
                    deviceId = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_SUB_DEVICE_ID.equals(nodeName)) {
                    subDeviceId = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_DEVICE_TYPE.equals(nodeName)) {
                    deviceType = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_COOKIE.equals(nodeName)) {
                    cookie = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_ACCOUNT_TYPE.equals(nodeName)) {
                    accountType = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_LOGIN_USER_NAME.equals(nodeName)) {
                    loginUserName = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_FULL_USER_ACCOUNT.equals(nodeName)) {
                    fullUserAccount = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_COUNTRY_CODE.equals(nodeName)) {
                    isoCountryCode = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_UUID.equals(nodeName)) {
                    uuid = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_TOTPK.equals(nodeName)) {
                    totpK = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_TIMESTAMP.equals(nodeName)) {
                    timestamp = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_UDID.equals(nodeName)) {
                    udid = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_SERVICE_COUNTRY_CODE.equals(nodeName)) {
                    serviceCountryCode = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_SITE_DOMAIN.equals(nodeName)) {
                    siteDomain = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_OAUTH_DOMAIN.equals(nodeName)) {
                    oauthDomain = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_HOME_ZONE.equals(nodeName)) {
                    try {
                        homeZone = Integer.parseInt(HnIdEncrypter.decryptDefault(context, parser.nextText()));
                    } catch (NumberFormatException e) {
                        LogX.w(TAG, "Incorrect homeZone.", true);
                    }
                } else if (TAG_APPBRAND.equals(nodeName)) {
                    appBrand = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_LOGIN_LEVEL.equals(nodeName)) {
                    loginLevel = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_LOGIN_METHOD.equals(nodeName)) {
                    loginMethod = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_HAS_PASSWORD.equals(nodeName)) {
                    // Only the exact text "false" gives false. Anything else reads as true,
                    // including an empty result or "False", because equals is case sensitive.
                    hasPwd = !"false".equals(HnIdEncrypter.decryptDefault(context, parser.nextText()));
                } else if (TAG_REAL_NAME.equals(nodeName)) {
                    realName = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_ID_CARD_CODE.equals(nodeName)) {
                    idCardCode = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else if (TAG_VERIFY_RESULT.equals(nodeName)) {
                    verifyResult = HnIdEncrypter.decryptDefault(context, parser.nextText());
                } else {
                    //No operation required
                }
            }

            // Uses next() rather than nextTag(), so text, end-tag and other events are stepped
            // over without special handling.
            eventType = parser.next();
        }
        // The arguments are positional and must match the parameter order of buildHnAccount. The
        // last one is always passed as an empty string.
        return HnAccount.buildHnAccount(accountName, tokenType, tokenOrST, userId, siteId,
            cookie, deviceId, subDeviceId, deviceType, accountType, loginUserName, fullUserAccount,
            isoCountryCode, uuid, totpK, timestamp, udid, serviceCountryCode, siteDomain,
            oauthDomain, homeZone, appBrand, loginLevel, loginMethod, hasPwd, realName, idCardCode, verifyResult, "");
    }

    /**
     * 解析cacheAccount.xml获取账号信息
     *
     * @param context     上下文
     * @return 缓存账号信息
     */
    public static HnAccount getAccountInfoFromXml(Context context) {
        LogX.i(TAG, "Start getAccountInfoFromXml.", true);
        // Returns null for a null context or a missing file. A read or parse exception caught
        // below also yields null, because cacheAccount is never assigned in that case.
        if (context == null) {
            return null;
        }

        if (!isCacheAccountExist(context)) {
            return null;
        }

        FileInputStream fis = null;
        HnAccount cacheAccount = null;

        try {
            // Path built the same way as in cacheAccountInfo2Xml and isCacheAccountExist, so all
            // three refer to the same file.
            String filePath = context.getFilesDir().getCanonicalPath() + "/" + CACHE_ACCOUNT_FILE_NAME;
            fis = new FileInputStream(filePath);
            XmlPullParser parser = Xml.newPullParser();
            // Passing a null encoding lets the pull parser take the encoding from the XML
            // declaration that the writer put there.
            parser.setInput(fis, null);
            cacheAccount = doGetAccountInfoFromXml(context, parser);
        } catch (FileNotFoundException e) {
            LogX.e(TAG, "FileNotFoundException" + e.getClass().getSimpleName(), true);
        } catch (XmlPullParserException e) {
            LogX.e(TAG, "XmlPullParserException" + e.getClass().getSimpleName(), true);
        } catch (IOException e) {
            LogX.e(TAG, "IOException" + e.getClass().getSimpleName(), true);
        } finally {
            // fis stays null if the path lookup or the stream constructor threw, so close is only
            // attempted on a stream that was actually opened.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    LogX.e(TAG, "IOException occurred while close input stream.", true);
                }
            }
        }

        // Validation applies only when the account type equals the fixed id string, ignoring case;
        // accounts of other types are returned even if they would fail isValidHnAccount. Deleting
        // an invalid file of that type means the next call stops at the existence check and
        // returns null without parsing.
        if (cacheAccount != null && "com.hihonor.id".equalsIgnoreCase(cacheAccount.getAccountType()) &&
                !cacheAccount.isValidHnAccount()) {
            LogX.i(TAG, "Invalid cache account xml.", true);
            deleteAccountXml(context);
            return null;
        }

        return cacheAccount;
    }

    /**
     * 是否存在缓存账号信息
     *
     * @param context 上下文
     * @return isExist 缓存账号文件存在状态。true: 存在，false: 不存在
     */
    public static boolean isCacheAccountExist(Context context) {
        // A null context counts as "no file", which also makes getAccountInfoFromXml return null.
        if (context == null) {
            LogX.w(TAG, "isCacheAccountExist warning: context is null.", true);
            return false;
        }

        try {
            // An IOException from getCanonicalPath is logged, and the file is reported as absent.
            String filePath = context.getFilesDir().getCanonicalPath() + "/" + CACHE_ACCOUNT_FILE_NAME;
            File cacheAccountXmlFile = new File(filePath);

            if (cacheAccountXmlFile.exists()) {
                LogX.i(TAG, "cacheAccountXmlFile exists.", true);
                return true;
            }
        } catch (IOException e) {
            LogX.e(TAG, "isCacheAccountExist IOException.", true);
        }

        LogX.i(TAG, "cacheAccountXmlFile does not exist.", true);
        return false;
    }
}
