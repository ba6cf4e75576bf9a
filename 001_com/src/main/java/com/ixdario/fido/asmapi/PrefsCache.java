/*
 * Reads and writes strings in one private SharedPreferences file named download_install_cache.
 * initPrefs opens the file lazily on the first call and keeps it in the static prefs field, so
 * later calls reuse it whatever context they pass.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsCache {
	private static String PREFS_NAME = "download_install_cache";
	public static SharedPreferences prefs;

	public static void initPrefs(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE);
		}
	}

	public static String getString(Context context, String key,
			String defaultValue) {
		String value = defaultValue;
		initPrefs(context);
		if (prefs == null) {
			return value;
		}
		value = prefs.getString(key, defaultValue);
		return value;
	}

	public static void putString(Context context, String key, String value) {
		initPrefs(context);
		if (prefs == null) {
			return;
		}
		SharedPreferences.Editor shareEdit = prefs.edit();
		shareEdit.putString(key, value);
		// apply updates the in-memory values at once and writes to disk in the background without
		// reporting failure.
		shareEdit.apply();
	}
}
