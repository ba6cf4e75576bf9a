/*
 * Wraps one SharedPreferences file with a lazily created editor and a reserved key "t" that holds
 * the last commit time. putString and remove stage changes on the shared editor. commit writes
 * them, stamping "t" unless skipTimestamp is set, then reloads the preferences. With a null
 * context every operation does nothing and getString returns "".
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore5 {
    // true不需要修改
    public boolean skipTimestamp;

    /**
     * Null when the constructor received a null context.
     */
    public SharedPreferences preferences = null;

    /**
     * Created on the first write and kept across commits, so later writes reuse it.
     */
    public SharedPreferences.Editor editor = null;

    public String prefsName;
    public Context context;

    /**
     * PreferenceStore5.
     *
     * @param context        context
     * @param spName         spName
     * @param prefsName      prefsName
     * @param isDirectCommit isDirectCommit
     * @param skipTimestamp  true不需要修改
     */
    public PreferenceStore5(final Context context, final String spName, final String prefsName,
            final boolean isDirectCommit, final boolean skipTimestamp) {
        this.skipTimestamp = skipTimestamp;
        this.prefsName = prefsName;
        this.context = context;
        if (context != null) {
            // Only prefsName selects the file, which is opened in private mode.
            preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
    }

    /**
     * Get preferences.
     *
     * @param key key
     * @return string
     */
    public String getString(final String key) {
        // Missing and empty values both come back as "".
        String value = "";
        if (null != preferences) {
            value = preferences.getString(key, "");
            if (!StringUtils2.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * Set preferences.
     *
     * @param key   key
     * @param value value
     */
    public void putString(final String key, final String value) {
        // Empty keys and the reserved "t" key are ignored, so callers cannot overwrite the commit
        // timestamp.
        if (!StringUtils2.isEmpty(key) && !key.equals("t")) {
            ensureEditor();
            if (null != editor) {
                editor.putString(key, value);
            }
        }
    }

    /**
     * Call commit.
     *
     * @return commit
     */
    public boolean commit() {
        // With no staged editor nothing is written and true is returned.
        long ts = System.currentTimeMillis();
        boolean ret = true;
        if (null != editor) {
            // The timestamp goes out in the same commit as the staged changes.
            if (!skipTimestamp && null != preferences) {
                editor.putLong("t", ts);
            }
            ret = editor.commit();
        }
        if (preferences != null && context != null) {
            // 获取最新的SharedPreferences
            preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return ret;
    }

    /**
     * Creates the editor once, and only when preferences exist.
     */
    public final void ensureEditor() {
        if (null == editor) {
            if (null != preferences) {
                editor = preferences.edit();
            }
        }
    }

    /**
     * Delete preferences.
     *
     * @param key key
     */
    public void remove(final String key) {
        // Same key rules as putString, so the timestamp cannot be removed.
        if (!StringUtils2.isEmpty(key) && !key.equals("t")) {
            ensureEditor();
            if (null != editor) {
                editor.remove(key);
            }
        }
    }
}
