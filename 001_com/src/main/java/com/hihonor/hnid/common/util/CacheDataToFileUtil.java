/*
 * Saves a clone-account snapshot as an XML file in the app's private files directory and reads it
 * back into a CloneData. On write, a fresh random string is generated. An AES key is derived from
 * the client alias plus that string, and an IV from the new device id plus it. The string is
 * stored in clear under encryptionStr, and the account fields go as encrypted JSON under
 * cloneData, both inside a clone root. On read, the stored string is taken from the file and key
 * and IV are derived again, so the reader must pass the same alias and device id as the writer.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.datatype.CloneData;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class CacheDataToFileUtil {
    private static final String DATA_PACK = "\"";
    private static final String DATA_SEPARATOR = ":";
    private static final String DATA_SPLIT = ",";
    private static final String TAG = "CacheAccountToFileUtil";
    /**
     * Several of these names are also typed as literals in the writer's JSON and in the reader's
     * lookups, so a rename must change both spellings or files written before and after will no
     * longer match.
     */
    private static final String TAG_ACCOUNT_NAME = "name";
    private static final String TAG_ACCOUNT_TYPE = "accountType";
    private static final String TAG_CLONE = "clone";
    private static final String TAG_CLONE_DATA = "cloneData";
    private static final String TAG_LOGIN_METHOD = "loginMethod";
    private static final String TAG_LOGIN_SITE_ID = "loginSiteId";
    private static final String TAG_NEW_DEVICE_ID = "newDeviceId";
    private static final String TAG_NEW_DEVICE_SN = "newDeviceSn";
    private static final String TAG_RANDOM_ENCRYPTION_STRING = "encryptionStr";
    private static final String TAG_TEMP_SERVICE_TONE = "tempSt";
    private static final String TAG_USER_ID = "userId";

    /**
     * Requires a context, a non-empty alias and a non-empty device id, otherwise returns without
     * touching the file. fileName is resolved under the app's files directory. Failures are only
     * logged, never reported to the caller. A null account still produces a file, but it holds
     * only encryptionStr.
     */
    public static void cacheCloneInfo2Xml(Context context, HnAccount unLoginAccount, String tempServiceTone, String aesClientAlias, String newDeviceId, String newDeviceSn, String fileName) {
        String cloneFileLog;
        LogX.i(TAG, "Start cacheCloneAccountInfo2Xml.", true);
        if (context == null || TextUtils.isEmpty(aesClientAlias) || TextUtils.isEmpty(newDeviceId)) {
            LogX.i(TAG, "Illegal error, cacheCloneInfo2Xml is aborted.", true);
            return;
        }
        // A new random string per write gives every file its own key and IV. It is written in
        // clear because the reader needs it to derive them again.
        String randomEncryptionStr = VerifySignatureUtil.generateRandom192();
        byte[] aesKey = null;
        byte[] aesIV = null;
        try {
            aesKey = getAesKey(aesClientAlias, randomEncryptionStr);
            aesIV = getAesIv(newDeviceId, randomEncryptionStr);
        } catch (UnsupportedEncodingException e) {
            LogX.i(TAG, "getBytes exception", true);
        }
        // If either derivation fails, nothing is serialized or written, so any earlier file is
        // left as it was.
        if (aesKey == null || aesIV == null) {
            LogX.i(TAG, "doGetCloneDataInfoFromXml Illegal aesKey, aesIV is aborted.", true);
            return;
        }
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "clone");
            doCacheCommonStr(serializer, TAG_RANDOM_ENCRYPTION_STRING, randomEncryptionStr);
            // Builds only the first three JSON members plus a trailing comma; doCacheCloneAccount
            // appends the rest and the closing brace. Values are spliced between quotes as-is, and
            // a null value becomes the text null. Example: sn A1, token t, id d gives
            // {"newDeviceSn":"A1","tempSt":"t","newDeviceId":"d",
            String cloneAccountStr = new StringBuffer().append("{").append("\"newDeviceSn\"").append(":").append("\"" + newDeviceSn + "\"").append(",").append("\"tempSt\"").append(":").append("\"" + tempServiceTone + "\"").append(",").append("\"newDeviceId\"").append(":").append("\"" + newDeviceId + "\"").append(",").toString();
            doCacheCloneAccount(unLoginAccount, serializer, cloneAccountStr, newDeviceId, aesClientAlias, randomEncryptionStr, aesKey, aesIV);
            serializer.endTag("", "clone");
            serializer.endDocument();
            // The bytes are UTF-8, matching the encoding declared in startDocument above.
            boolean writeResult = FileUtil.writeFile(context.getApplicationContext().getFilesDir().getCanonicalPath(), fileName, BaseUtil.getUTF8Bytes(writer.toString()));
            StringBuilder sb = new StringBuilder();
            sb.append("Cache clone account to file cloneCacheAccount.xml");
            sb.append(writeResult ? " success." : " failed.");
            LogX.i(TAG, sb.toString(), true);
            // Existence and length are checked only to log the outcome; nothing depends on them.
            File cacheFile = new File(context.getApplicationContext().getFilesDir().getCanonicalPath(), fileName);
            if (cacheFile.exists()) {
                long length = cacheFile.length();
                cloneFileLog = "cloneFile exists and cloneFile.length = " + length + "bytes";
            } else {
                cloneFileLog = "cloneFile not exists";
            }
            LogX.i(TAG, cloneFileLog, true);
        } catch (IllegalArgumentException e) {
            LogX.e(TAG, "IllegalArgumentException" + e.getClass().getSimpleName(), true);
        } catch (IllegalStateException e) {
            LogX.e(TAG, "IllegalStateException" + e.getClass().getSimpleName(), true);
        } catch (IOException e) {
            LogX.e(TAG, "IOException" + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e(TAG, "Exception" + e.getClass().getSimpleName(), true);
        } catch (Throwable th) {
            try {
                writer.close();
            } catch (IOException e) {
                LogX.e(TAG, "IOException / " + e.getClass().getSimpleName(), true);
            }
            throw th;
        }
        // Reached after success or after a logged exception, so the writer is closed on both
        // paths.
        try {
            writer.close();
        } catch (IOException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("IOException / ").append(e.getClass().getSimpleName());
            LogX.e(TAG, sb.toString(), true);
        }
    }

    /**
     * With a null account no cloneData element is written, and the prefix built by the caller is
     * dropped.
     */
    private static void doCacheCloneAccount(HnAccount unLoginAccount, XmlSerializer serializer, String cloneAccountStr, String newDeviceId, String aesClientAlias, String randomEncryptionStr, byte[] aesKey, byte[] aesIV) {
        if (unLoginAccount == null) {
            LogX.i(TAG, "doCacheCloneAccount account is null", true);
            return;
        }
        // Completes the JSON begun by the caller. The account name first goes through
        // BaseUtil.processIfChinaPhoneUser with "0086". loginSiteId is appended unquoted so the
        // reader's optInt gets a number. Example tail: ,"accountType":"1","loginSiteId":1}
        doCacheEncryption(serializer, TAG_CLONE_DATA, new StringBuffer(cloneAccountStr).append("\"name\"").append(":").append("\"" + BaseUtil.processIfChinaPhoneUser("0086", unLoginAccount.getAccountName()) + "\"").append(",").append("\"userId\"").append(":").append("\"" + unLoginAccount.getUserIdByAccount() + "\"").append(",").append("\"loginMethod\"").append(":").append("\"" + unLoginAccount.getLoginMethod() + "\"").append(",").append("\"accountType\"").append(":").append("\"" + unLoginAccount.getAccountType() + "\"").append(",").append("\"loginSiteId\"").append(":").append(unLoginAccount.getSiteIdByAccount()).append("}").toString(), newDeviceId, aesClientAlias, randomEncryptionStr, aesKey, aesIV);
    }

    private static void doCacheCommonStr(XmlSerializer serializer, String tag, String value) {
        FileUtil.writeXmlText(serializer, tag, value);
    }

    /**
     * If encryption throws, writeXmlText is never called, so the element is left out of the file
     * instead of holding plain text.
     */
    private static void doCacheEncryption(XmlSerializer serializer, String tag, String data, String newDeviceId, String aesClientAlias, String randomEncryptionStr, byte[] aesKey, byte[] aesIV) {
        try {
            FileUtil.writeXmlText(serializer, tag, AesManger.getInstance().encrypt(data, newDeviceId, aesClientAlias, randomEncryptionStr, aesKey, aesIV));
        } catch (Exception e) {
            LogX.i(TAG, "doCacheEncryption error", true);
        }
    }

    /**
     * Returns null for an empty alias or device id, and for a file with no encryptionStr.
     * Otherwise a CloneData is always returned, even when decryption or JSON parsing fails.
     */
    private static CloneData doGetCloneDataInfoFromXml(Context context, XmlPullParser parser, String aesClientAlias, String newDeviceId) throws XmlPullParserException, IOException {
        if (TextUtils.isEmpty(aesClientAlias) || TextUtils.isEmpty(newDeviceId)) {
            LogX.i(TAG, "doGetCloneDataInfoFromXml Illegal error", true);
            return null;
        }
        String encryptionStr = "";
        String encryptedCloneData = "";
        int eventType = parser.getEventType();
        // Scans every event to the end of the document. If a tag appears more than once, the last
        // text read wins.
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String tag = parser.getName();
            if (eventType == XmlPullParser.START_TAG) {
                if (TAG_RANDOM_ENCRYPTION_STRING.equals(tag)) {
                    encryptionStr = parser.nextText();
                } else if ("cloneData".equals(tag)) {
                    encryptedCloneData = parser.nextText();
                }
            }
            eventType = parser.next();
        }
        // Without the stored random string the key and IV cannot be derived again.
        if (TextUtils.isEmpty(encryptionStr)) {
            LogX.i(TAG, "doGetCloneDataInfoFromXml randomStr is null", true);
            return null;
        }
        byte[] aesKey = null;
        byte[] aesIV = null;
        try {
            aesKey = getAesKey(aesClientAlias, encryptionStr);
            aesIV = getAesIv(newDeviceId, encryptionStr);
        } catch (UnsupportedEncodingException e) {
            LogX.i(TAG, "getBytes exception", true);
        }
        if (aesKey == null || aesIV == null) {
            LogX.i(TAG, "doGetCloneDataInfoFromXml Illegal aesKey, aesIV is aborted.", true);
            return null;
        }
        // decrypt receives only the key, not the IV. On any failure it yields an empty string,
        // which JSONObject then rejects.
        String jsonString = decrypt(encryptedCloneData, aesKey);
        String tempServiceToken = "";
        String accountName = "";
        String userId = "";
        String cachedNewDeviceId = "";
        // These defaults survive only when JSON parsing fails. Once parsing succeeds, optString
        // returns an empty string for a missing key, so loginMethod becomes empty rather than
        // 00000, and optInt gives 0.
        String loginMethod = "00000";
        String accountType = "";
        String newDeviceSn = "";
        int loginSiteId = 0;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            tempServiceToken = jsonObject.optString(TAG_TEMP_SERVICE_TONE);
            accountName = jsonObject.optString("name");
            userId = jsonObject.optString("userId");
            cachedNewDeviceId = jsonObject.optString(TAG_NEW_DEVICE_ID);
            loginMethod = jsonObject.optString("loginMethod");
            accountType = jsonObject.optString("accountType");
            newDeviceSn = jsonObject.optString(TAG_NEW_DEVICE_SN);
            loginSiteId = jsonObject.optInt(TAG_LOGIN_SITE_ID);
        } catch (JSONException e) {
            LogX.i(TAG, "JSONException", true);
        }
        // Nick name and phone number are always set to empty strings here.
        return new CloneData.Builder().addEncryptionStr(encryptionStr).addTempServiceToken(tempServiceToken).addAccountName(accountName).addUserId(userId).addNewDeviceId(cachedNewDeviceId).addNicName("").addPhoneNum("").addLoginMethod(loginMethod).addAccountType(accountType).addNewDeviceSn(newDeviceSn).addLoginSiteId(loginSiteId).build();
    }

    private static byte[] getAesIv(String newDeviceId, String randomEncryptionStr) throws UnsupportedEncodingException {
        return AesManger.getInstance().getAesIv(newDeviceId, randomEncryptionStr);
    }

    private static byte[] getAesKey(String aesClientAlias, String randomEncryptionStr) throws UnsupportedEncodingException {
        return AesManger.getInstance().getAesKey(aesClientAlias, randomEncryptionStr);
    }

    /**
     * Has the side effect of creating dir when it is missing. Returns false for a null context, an
     * empty fileName, or a directory that can't be created.
     */
    public static boolean isCacheFileExist(Context context, String dir, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            LogX.w(TAG, "isCacheFileExist warning: context is null.", true);
            return false;
        }
        File filePath = new File(dir);
        if (filePath.exists() || filePath.mkdirs()) {
            File cacheFile = new File(dir, fileName);
            if (cacheFile.exists()) {
                LogX.i(TAG, "cacheFile exists.", true);
                return true;
            }
            LogX.i(TAG, "cacheFile does not exist.", true);
            return false;
        }
        return false;
    }

    /**
     * Any exception from AesManger is swallowed and turned into an empty string.
     */
    private static String decrypt(String encryptDataStr, byte[] aesKey) {
        try {
            return AesManger.getInstance().decrypt(encryptDataStr, aesKey);
        } catch (Exception e) {
            LogX.i(TAG, "decrypt error", true);
            return "";
        }
    }

    /**
     * A null context counts as success, so callers treat it as nothing left to delete.
     */
    public static boolean deleteCacheFileXml(Context context, String fileName) {
        LogX.i(TAG, "Start deleteCacheFileXml.", true);
        if (context == null) {
            return true;
        }
        boolean deleteResult = FileUtil.deleteFile(context, fileName);
        StringBuilder sb = new StringBuilder();
        sb.append("deleteCacheFileXml ");
        sb.append(deleteResult ? "success." : "failed.");
        LogX.i(TAG, sb.toString(), true);
        return deleteResult;
    }

    /**
     * Same deletion as deleteCacheFileXml, but the result is discarded.
     */
    public static void deleteCloneDataFromXml(Context context, String fileName) {
        FileUtil.deleteFile(context, fileName);
    }

    /**
     * Returns null for a null context, a missing file, an empty alias or device id, or an IO
     * failure while resolving the directory. Otherwise returns what doGetCloneDataInfoFromXml
     * produces.
     */
    public static CloneData getCloneDataInfoFromXml(Context context, String fileName, String aesClientAlias, String newDeviceId) {
        FileInputStream inputStream = null;
        CloneData cloneData = null;
        LogX.i(TAG, "Start getCloneDataInfoFromXml.", true);
        if (context == null) {
            LogX.i(TAG, "getCloneDataInfoFromXml Illegal error", true);
            return null;
        }
        try {
            if (!isCacheFileExist(context, context.getApplicationContext().getFilesDir().getCanonicalPath(), fileName) || TextUtils.isEmpty(aesClientAlias) || TextUtils.isEmpty(newDeviceId)) {
                LogX.i(TAG, "getCloneDataInfoFromXml Illegal error", true);
                return null;
            }
        } catch (IOException e) {
            LogX.e(TAG, "getCloneDataInfoFromXml IOException ", true);
            return null;
        }
        try {
            // fileName is appended directly to the directory string with no separator between
            // them, unlike the File(dir, name) used by isCacheFileExist. fileName must therefore
            // carry its own leading separator for both to name the same file.
            StringBuilder sb = new StringBuilder();
            sb.append(context.getApplicationContext().getFilesDir().getCanonicalPath());
            sb.append(fileName);
            inputStream = new FileInputStream(sb.toString());
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser detect it from the XML declaration.
            parser.setInput(inputStream, null);
            cloneData = doGetCloneDataInfoFromXml(context, parser, aesClientAlias, newDeviceId);
        } catch (FileNotFoundException e) {
            LogX.e(TAG, "FileNotFoundException" + e.getClass().getSimpleName(), true);
        } catch (XmlPullParserException e) {
            LogX.e(TAG, "XmlPullParserException" + e.getClass().getSimpleName(), true);
        } catch (IOException e) {
            LogX.e(TAG, "IOException" + e.getClass().getSimpleName(), true);
        } finally {
            // Closed in finally so the stream is released on every path, including parse errors.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogX.e(TAG, "IOException occurred while close input stream.", true);
                }
            }
        }
        return cloneData;
    }
}
