/*
 * Reads one string setting from hnid.properties in the app's external files directory and falls
 * back to the caller's default. The file is opened and parsed again on every call, and nothing is
 * cached.
 */
package com.hihonor.cloudservice;

import android.text.TextUtils;
import android.util.Log;

import com.hihonor.cloudservice.context.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class HnidProperties {
    /**
     * Returns def when the file is missing or unreadable, the key is absent, or the value is
     * empty; for example, a key with no entry gives null, and def is returned.
     */
    public static String getStringConfiguration(String key, String def) {
        FileInputStream fis = null;
        String val = null;
        try {
            File fileDir = AppContext.getCoreBaseContext().getExternalFilesDir(null);
            Properties properties = new Properties();
            fis = new FileInputStream(new File(fileDir, "hnid.properties"));
            properties.load(fis);
            val = properties.getProperty(key);
        } catch (Exception e) {
            Log.e("HnidProperties", " Exception: " + e.getMessage());
        } finally {
            // The stream is closed even when loading fails, and a close failure is only logged.
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                Log.e("HnidProperties-fis", " Exception: " + e.getMessage());
            }
        }
        if (!TextUtils.isEmpty(val)) {
            def = val;
        }
        // Logs the key and the value actually returned, whether it came from the file or from def.
        Log.i("CloudService-DEBUG", "Configuration item: " + key + ", value: " + def);
        return def;
    }
}
