/*
 * Reads one string setting from hwid.properties in the core context's external files directory,
 * loading the file afresh on each call. A missing file, a read error or an empty value yields
 * defaultValue. Errors are only logged, and the stream is closed in finally.
 */
package com.huawei.hms;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.context.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class HwidProperties {
    public static String getStringConfiguration(String key, String defaultValue) {
        FileInputStream inputStream = null;
        String property = null;
        try {
            Properties properties = new Properties();

            File externalFilesDir = AppContext.getCoreBaseContext().getExternalFilesDir(null);
            inputStream = new FileInputStream(new File(externalFilesDir, "hwid.properties"));
            properties.load(inputStream);
            property = properties.getProperty(key);
        } catch (Exception e) {
            Log.e("HwidProperties", " Exception: " + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e("HwidProperties-fis", " Exception: " + e.getMessage());
                }
            }
        }
        // An empty property counts as unset, so a line such as "key=" gives defaultValue.
        if (!TextUtils.isEmpty(property)) {
            defaultValue = property;
        }
        Log.i("HMS-DEBUG", "Configuration item: " + key + ", value: " + defaultValue);
        return defaultValue;
    }
}
