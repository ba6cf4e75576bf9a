package com.hihonor.hnid.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Xml;

import com.hihonor.hnid.common.constant.FileConstants;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Files of the app's private folder: the settings.properties key-value store, whole files written and read at a
 * path, and text elements of the XML files the app keeps.
 */
public final class FileUtil {
    private static final String TAG = "FileUtil";

    private static final int BUFFER_SIZE = 1024;

    private FileUtil() {
    }

    /**
     * The value stored under key in settings.properties; "" when there is none.
     */
    public static synchronized String getProperties(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return "";
        }
        return loadProperties(context).getProperty(key, "");
    }

    /**
     * Stores value under key in settings.properties (a null value removes the key).
     */
    public static synchronized void setProperties(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        Properties properties = loadProperties(context);
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
        File file = new File(context.getFilesDir(), FileConstants.SettingsProp.SETTINGS_FILE_NAME);
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        } catch (IOException e) {
            LogX.e(TAG, "setProperties IOException", true);
        }
    }

    /**
     * The fingerprint binding of an account, kept in settings.properties: "1" when the account's fingerprint login
     * is on, else "0".
     */
    public static String getBindFinger(Context context, String accountName) {
        String bindType = getProperties(context, accountName + "_" + HnAccountConstants.FingerPrint.EXTRA_FINGERPRINT_BIND_TYPE);
        return TextUtils.isEmpty(bindType) ? HnAccountConstants.FingerPrint.EXTRA_CLOSED_FINGERPRINT_KEY : bindType;
    }

    public static void setBindFinger(Context context, String accountName) {
        setProperties(context, accountName + "_" + HnAccountConstants.FingerPrint.EXTRA_FINGERPRINT_BIND_TYPE,
            HnAccountConstants.FingerPrint.EXTRA_OPEN_FINGERPRINT_KEY);
    }

    public static void cleanBindFinger(Context context, String accountName) {
        setProperties(context, accountName + "_" + HnAccountConstants.FingerPrint.EXTRA_FINGERPRINT_BIND_TYPE,
            HnAccountConstants.FingerPrint.EXTRA_CLOSED_FINGERPRINT_KEY);
    }

    /**
     * Sets the count of the account's fingerprint verifications back to "0".
     */
    public static void cleanVerifyTime(Context context, String accountName) {
        setProperties(context, accountName + "_" + HnAccountConstants.FingerPrint.EXTRA_VERIFY_TIMES,
            HnAccountConstants.FingerPrint.CLEAN_VERIFY_TIME);
    }

    private static Properties loadProperties(Context context) {
        Properties properties = new Properties();
        File file = new File(context.getFilesDir(), FileConstants.SettingsProp.SETTINGS_FILE_NAME);
        if (!file.exists()) {
            return properties;
        }
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            LogX.e(TAG, "loadProperties IOException", true);
        }
        return properties;
    }

    /**
     * Writes value as the text of an element named tag; a null value is written as an empty element. A write that
     * fails is only logged.
     */
    public static void writeXmlText(XmlSerializer serializer, String tag, String value) {
        if (serializer == null || TextUtils.isEmpty(tag)) {
            return;
        }
        try {
            serializer.startTag(null, tag);
            serializer.text(value == null ? "" : value);
            serializer.endTag(null, tag);
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            LogX.e(TAG, "writeXmlText " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Saves a downloaded head picture to path; the number of bytes saved, 0 when it could not be saved.
     */
    public static long saveHeadPhoto(byte[] data, String path) {
        if (data == null || TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        return writeFile(file.getParent(), file.getName(), data) ? data.length : 0;
    }

    /**
     * Writes data to the file name in the folder dir (made when missing); true when all of it was written.
     */
    public static boolean writeFile(String dir, String name, byte[] data) {
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(name) || data == null) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            LogX.e(TAG, "writeFile mkdirs failed", true);
            return false;
        }
        try (OutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            LogX.e(TAG, "writeFile IOException", true);
            return false;
        }
    }

    /**
     * The file at path as UTF-8 text; "" when it cannot be read.
     */
    public static String readFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogX.e(TAG, "readFile IOException", true);
            return "";
        }
    }

    /**
     * Copies the picture at from to to (added to its end when append, else in its place); true when all of it was
     * copied.
     */
    public static boolean savePhotoFromUriToUri(Context context, Uri from, Uri to, boolean append) {
        if (context == null || from == null || to == null) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(from);
            OutputStream out = context.getContentResolver().openOutputStream(to, append ? "wa" : "w")) {
            if (in == null || out == null) {
                return false;
            }
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException | SecurityException | IllegalArgumentException e) {
            LogX.e(TAG, "savePhotoFromUriToUri " + e.getClass().getSimpleName(), true);
            return false;
        }
    }

    /**
     * Puts each "key=value" pair of an upload's answer ("resultCode=0&fileUrlB=...", URL-encoded) into the intent
     * as a String extra. Pairs without a value are skipped.
     */
    public static void putResultStrToIntent(String resultStr, Intent intent) {
        if (TextUtils.isEmpty(resultStr) || intent == null) {
            return;
        }
        for (String pair : resultStr.split("&")) {
            String[] item = pair.split("=", 2);
            if (item.length < 2 || TextUtils.isEmpty(item[0])) {
                continue;
            }
            try {
                intent.putExtra(item[0], URLDecoder.decode(item[1], "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                LogX.e(TAG, "putResultStrToIntent " + e.getClass().getSimpleName(), true);
            }
        }
    }

    /**
     * A new file for the cropper's output in the app's cache (shared through the file provider).
     */
    public static Uri generateCropOutputImageUri(Context context) {
        return newImageUri(context.getCacheDir(), "crop_output_");
    }

    /**
     * A new file for the picture the cropper reads, in the app's cache.
     */
    public static Uri generateCropInputImageUri(Context context) {
        return newImageUri(context.getCacheDir(), "crop_input_");
    }

    /**
     * The cropper's output on the external storage (before Android N, where files are passed as paths).
     */
    public static Uri generateCropOutputImageUriToSD(Context context) {
        return newImageUri(externalCacheDir(context), "crop_output_");
    }

    public static Uri generateCropInputImageUriToSD(Context context) {
        return newImageUri(externalCacheDir(context), "crop_input_");
    }

    /**
     * A new file for the camera's picture in the app's cache.
     */
    public static Uri generateTempCameraUri() {
        return newImageUri(ApplicationContext.getInstance().getContext().getCacheDir(), "camera_");
    }

    private static File externalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    private static Uri newImageUri(File dir, String prefix) {
        if (!dir.exists() && !dir.mkdirs()) {
            LogX.e(TAG, "newImageUri mkdirs failed", true);
        }
        return Uri.fromFile(new File(dir, prefix + System.currentTimeMillis() + ".jpg"));
    }

    /**
     * Copies the file at src to dest (in its place); true when all of it was copied.
     */
    public static boolean copyFileTo(String src, String dest) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dest) || !new File(src).isFile()) {
            return false;
        }
        File destFile = new File(dest);
        File parent = destFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            LogX.e(TAG, "copyFileTo mkdirs failed", true);
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            LogX.e(TAG, "copyFileTo IOException", true);
            return false;
        }
    }

    /**
     * Moves the file at src to dest: renamed where it can be, else copied and the source deleted.
     */
    public static boolean moveFileTo(String src, String dest) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dest)) {
            return false;
        }
        File srcFile = new File(src);
        if (srcFile.renameTo(new File(dest))) {
            return true;
        }
        return copyFileTo(src, dest) && deleteFile(srcFile);
    }

    public static boolean existsFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Deletes the file name of the app's private files folder.
     */
    public static boolean deleteFile(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return false;
        }
        return context.deleteFile(name);
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /**
     * True when the assets hold the file name in the folder dir.
     */
    public static boolean isAssetFileExists(Context context, String name, String dir) {
        if (context == null || TextUtils.isEmpty(name)) {
            return false;
        }
        try {
            String[] files = context.getAssets().list(dir == null ? "" : dir);
            if (files == null) {
                return false;
            }
            for (String file : files) {
                if (name.equals(file)) {
                    return true;
                }
            }
        } catch (IOException e) {
            LogX.e(TAG, "isAssetFileExists IOException", true);
        }
        return false;
    }

    /**
     * The version code of a site configuration XML (the text of its first "version-code" element); -1 for a
     * downloaded data file without one (so that the packaged file wins), 0 for another.
     */
    public static int getXmlVersionCode(Context context, String xmlContent, boolean isDataFile) {
        int none = isDataFile ? -1 : 0;
        String code = readXmlValue(xmlContent, null, "version-code");
        if (TextUtils.isEmpty(code)) {
            return none;
        }
        try {
            return Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return none;
        }
    }

    /**
     * The version of an XML document: the "version" attribute of its element rootTag, or else the text of the
     * first "version" element inside it; "" without one.
     */
    public static String getxmlVersion(Context context, String xmlContent, String rootTag) {
        String version = readXmlValue(xmlContent, rootTag, "version");
        return version == null ? "" : version.trim();
    }

    private static String readXmlValue(String xmlContent, String rootTag, String name) {
        if (TextUtils.isEmpty(xmlContent)) {
            return null;
        }
        try {
            XmlPullParser parser = XMLPackUtil.createXmlPullParser(xmlContent.getBytes(StandardCharsets.UTF_8));
            boolean inRoot = TextUtils.isEmpty(rootTag);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if (!inRoot && rootTag.equals(parser.getName())) {
                    inRoot = true;
                    String attribute = parser.getAttributeValue(null, name);
                    if (!TextUtils.isEmpty(attribute)) {
                        return attribute;
                    }
                } else if (inRoot && name.equals(parser.getName())) {
                    return parser.nextText();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            LogX.e(TAG, "readXmlValue " + e.getClass().getSimpleName(), true);
        }
        return null;
    }

    /**
     * Writes the app ids as the XML file name in the app's files folder ({@code <appIds><appId>..</appId></appIds>}),
     * replacing what it held. A write that fails is only logged.
     */
    public static void writeAppIDListToXml(Context context, String name, List<String> appIds) {
        if (context == null || TextUtils.isEmpty(name) || appIds == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, "UTF-8");
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "appIds");
            for (String appId : appIds) {
                writeXmlText(serializer, "appId", appId);
            }
            serializer.endTag(null, "appIds");
            serializer.endDocument();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            LogX.e(TAG, "writeAppIDListToXml " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * The app ids that writeAppIDListToXml kept in the file name; empty when the file is missing or can't be read.
     */
    public static ArrayList<String> getAppIdListFromFile(Context context, String name) {
        ArrayList<String> appIds = new ArrayList<>();
        if (context == null || TextUtils.isEmpty(name)) {
            return appIds;
        }
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            return appIds;
        }
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "appId".equals(parser.getName())) {
                    String appId = parser.nextText();
                    if (!TextUtils.isEmpty(appId)) {
                        appIds.add(appId);
                    }
                }
            }
        } catch (IOException | XmlPullParserException e) {
            LogX.e(TAG, "getAppIdListFromFile " + e.getClass().getSimpleName(), true);
        }
        return appIds;
    }

    /**
     * The app ids built into the app under name (a string array of its resources); empty when it holds none.
     */
    public static ArrayList<String> getAppIds(Context context, String name) {
        ArrayList<String> appIds = new ArrayList<>();
        if (context == null || TextUtils.isEmpty(name)) {
            return appIds;
        }
        int id = context.getResources().getIdentifier(name, "array", context.getPackageName());
        if (id != 0) {
            appIds.addAll(Arrays.asList(context.getResources().getStringArray(id)));
        }
        return appIds;
    }
}
