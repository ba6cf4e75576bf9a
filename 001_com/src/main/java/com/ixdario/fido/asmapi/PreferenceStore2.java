/*
 * Opens a named SharedPreferences file and offers synchronous, commit-based writes to it. On API
 * 24 and above the file is first moved into device-protected storage and opened from there. A
 * separate record file marks, per name, a successful move made while no earlier move was recorded.
 * Below API 24 the ordinary file is opened. removeKey and putString return false if the
 * preferences or the editor is null.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class PreferenceStore2 {
    private static final String FLAG_MOVE_TO_DE_RECORDS = "move_to_de_records";
    public final SharedPreferences preferences;

    public PreferenceStore2(Context context, String fileName) {
        if (context == null) {
            throw new NullPointerException("context is null!");
        }
        if (Build.VERSION.SDK_INT >= 24) {
            // Move the file to device-protected storage once and remember that it was moved
            Context protectedContext = context.createDeviceProtectedStorageContext();
            SharedPreferences recordsReference = protectedContext.getSharedPreferences(FLAG_MOVE_TO_DE_RECORDS, 0);
            boolean needMove = !recordsReference.getBoolean(fileName, false);
            // The non-short-circuit & makes moveSharedPreferencesFrom run on every construction,
            // even when the record already says the file was moved. The record is written only
            // when the move succeeds and no earlier record existed.
            if (protectedContext.moveSharedPreferencesFrom(context, fileName) & needMove) {
                SharedPreferences.Editor recordsEditor = recordsReference.edit();
                recordsEditor.putBoolean(fileName, true);
                recordsEditor.apply();
            }
            preferences = protectedContext.getSharedPreferences(fileName, 0);
        } else {
            preferences = context.getSharedPreferences(fileName, 0);
        }
    }

    public boolean removeKey(String key) {
        if (preferences == null) {
            return false;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (editor == null) {
            return false;
        }
        // commit writes synchronously and returns whether the write succeeded, unlike the apply
        // used for the move record.
        return editor.remove(key).commit();
    }

    public boolean putString(String key, String value) {
        if (preferences == null) {
            return false;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (editor == null) {
            return false;
        }
        return editor.putString(key, value).commit();
    }
}
