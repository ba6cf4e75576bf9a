/*
 * Static helpers over named SharedPreferences files that hold analytics data. buildPrefsName turns
 * each spName into "hianalytics_<spName>_<package>". The file is opened through the context from
 * KitAssistantUtils.getConfigContext and written with synchronous commits. The getters return the
 * caller's default, and the setters do nothing, when the key or the name is empty or when no
 * context is available. The size checks find the same file on disk under shared_prefs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class HiAnalyticsPrefs {

    public static String buildPrefsName(Context context, String spName) {
        // Throws NullPointerException if the analytics settings have no config, before any name is
        // built.
        Objects.requireNonNull((AnalyticsSettings.getInstance()).config);
        StringBuilder sb = new StringBuilder();
        sb.append("hianalytics");
        sb.append("_");
        sb.append(spName);
        sb.append("_");
        // TextUtils.isEmpty(null) is true, so the package name is always appended; for example,
        // spName "global" in package p gives "hianalytics_global_p".
        sb.append(TextUtils.isEmpty(null) ? context.getPackageName() : null);
        return sb.toString();
    }

    public static Map<String, String> getAllAsMap(SharedPreferences sharedPreferences) {
        Set<String> keySet = sharedPreferences.getAll().keySet();
        HashMap hashMap = new HashMap(keySet.size());
        for (String key : keySet) {
            // Every value is read with getString, so this only suits files that hold strings; a
            // stored long would make getString throw ClassCastException.
            hashMap.put(key, sharedPreferences.getString(key, ""));
        }
        return hashMap;
    }

    public static long getLong(String spName, String key, long defaultValue) {
        SharedPreferences preferences;
        if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(spName) || (preferences = getPreferences(spName)) == null)) {
            defaultValue = preferences.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    public static String getString(String spName, String key, String defaultValue) {
        SharedPreferences preferences;
        if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(spName) || (preferences = getPreferences(spName)) == null)) {
            defaultValue = preferences.getString(key, defaultValue);
        }
        return defaultValue;
    }

    public static void clear(String spName) {
        SharedPreferences preferences = getPreferences(spName);
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.clear();
            // commit writes synchronously, so the call blocks until the file is saved.
            edit.commit();
        }
    }

    public static void remove(String spName, String key) {
        SharedPreferences preferences = getPreferences(spName);
        // Absent keys are skipped, so no editor is opened and nothing is written.
        if (preferences != null && preferences.contains(key)) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.remove(key);
            edit.commit();
        }
    }

    /**
     * Compares the XML file's size in bytes with maxSize; a missing file has length 0, so it never
     * counts as oversized.
     */
    public static boolean isOversized(Context context, String spName, int maxSize) {
        return getPrefsFile(context, spName).length() > ((long) maxSize);
    }

    public static File getPrefsFile(Context context, String spName) {
        StringBuilder sb = new StringBuilder();
        sb.append(buildPrefsName(context, spName));
        sb.append(".xml");
        String fileName = sb.toString();
        StringBuilder path = new StringBuilder();
        // SharedPreferences files live in the shared_prefs directory beside the files directory,
        // so the path climbs one level from getFilesDir.
        path.append("../shared_prefs/");
        path.append(fileName);
        return new File(context.getFilesDir(), path.toString());
    }

    public static void putLong(String spName, String key, long value) {
        SharedPreferences preferences;
        if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(spName) || (preferences = getPreferences(spName)) == null)) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putLong(key, value);
            edit.commit();
        }
    }

    public static void putString(String spName, String key, String value) {
        SharedPreferences preferences;
        if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(spName) || (preferences = getPreferences(spName)) == null)) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString(key, value);
            edit.commit();
        }
    }

    public static long getFileSize(Context context, String spName) {
        return getPrefsFile(context, spName).length();
    }

    public static SharedPreferences getPreferences(String spName) {
        Context configContext = KitAssistantUtils.getConfigContext();
        if (configContext == null) {
            return null;
        }
        // Mode 0 is Context.MODE_PRIVATE; returns null when no config context exists, and every
        // caller treats that as a no-op.
        return configContext.getSharedPreferences(buildPrefsName(configContext, spName), 0);
    }
}
