/*
 * Reads boolean feature switches from the asset file config/rom.properties, loading it once into a
 * shared Properties object with double-checked locking on first use. Each public flag reads one
 * key. A missing key or an unreadable file counts as enabled, and any value other than a
 * case-insensitive "true" counts as disabled.
 */
package com.hihonor.cloudservice.hutils;

import android.content.Context;
import android.content.res.AssetManager;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取rom.properties conf.rom
 */
public class RomPropertiesUtil {
    private static final String TAG = "RomPropertiesUtil";

    private static final Object LOCK_OBJECT = new Object();

    /**
     * volatile, so other threads see the fully loaded object once it is assigned under the lock.
     */
    private static volatile Properties properties = null;

    private static boolean readValue(String key) {
        if (properties == null) {
            synchronized (LOCK_OBJECT) {
                // Checked again inside the lock, so only one thread loads the file.
                if (properties == null) {
                    Context context = ApplicationContext.getInstance().getContext();
                    // Assigned after loading, so a missing or unreadable file leaves an empty
                    // Properties object.
                    Properties loaded = new Properties();
                    AssetManager assetManager = context.getAssets();
                    InputStream inputStream = null;
                    try {
                        inputStream = assetManager.open("config" + File.separator + "rom.properties");
                        loaded.load(inputStream);
                    } catch (IOException e) {
                        LogX.e(TAG, "Can not read rom.properties. " + e.getMessage(), true);
                    } finally {
                        // The stream is closed on both the success and failure paths before the
                        // object is published.
                        IOUtils.closeQuietly(inputStream);
                    }
                    properties = loaded;
                }
            }
        }
        if (properties != null) {
            String propertiesResult = properties.getProperty(key);
            if (propertiesResult != null) {
                // Example: "TRUE" gives true, while "false" or "no" gives false.
                return propertiesResult.equalsIgnoreCase("true");
            }
        }
        // Reached when the key is absent, and then the feature is treated as enabled.
        return true;
    }

    /**
     * 判断是否支持统计
     *
     * @return boolean
     */
    public static boolean isEnableStat() {
        return readValue("enable_stat");
    }

    /**
     * 判断是否支持静默升级
     *
     * @return boolean
     */
    public static boolean isEnableSilentUpdate() {
        return readValue("enable_silent_upgrade");
    }

    /**
     * 判断是否支持privacy
     *
     * @return boolean
     */
    public static boolean isEnablePrivacy() {
        return readValue("enable_privacy");
    }
}
