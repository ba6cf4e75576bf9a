/*
 * Keeps a shared list of app start configurations parsed from JSON and hands out start-config
 * handlers keyed by string. parseConfigs or updateConfigs must fill configs before getHandler or
 * findConfig can match anything, and buildOldAppList parses first and then joins the old-app
 * values. getHandler builds a handler through createHandler for each key held in keys, uses the
 * AppStartGuideManager instance for any other non-empty key, and then passes that handler the
 * config whose old app equals the key.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.hihonor.mms.ui.biz.bean.AppStartConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用启动配置管理
 */
public class AppStartConfigManager {
    private static final String TAG = "ModuleWrapper";

    /**
     * The two service keys that getHandler routes to createHandler; the static block below fills
     * it.
     */
    public static final List<String> keys = new ArrayList<>(3);
    /**
     * Copy-on-write, so findConfig can iterate while parseConfigs replaces the contents. After any
     * parse that gets past the empty check it holds only that parse's entries.
     */
    public static final List<AppStartConfig> configs =
            new CopyOnWriteArrayList<>();

    static {
        keys.add(ServiceKeys.primaryKey);
        keys.add(ServiceKeys.secondaryKey);
    }

    @Nullable
    public static StartConfigHandler createHandler(@NonNull String key) {
        // Stays null for any key other than the two service keys.
        StartConfigHandler handler = null;
        if (ServiceKeys.primaryKey.equals(key)) {
            handler = ModuleFactory.createHandler();
        } else if (ServiceKeys.secondaryKey.equals(key)) {
            handler = ModuleFactoryAlt.createHandler();
        }
        return handler;
    }

    @Nullable
    public static StartConfigHandler getHandler(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        StartConfigHandler handler;
        if (keys.contains(key)) {
            handler = createHandler(key);
        } else {
            // Keys outside the list share this one instance instead of getting a new handler.
            handler = AppStartGuideManager.getInstance();
        }
        if (null != handler) {
            // The handler receives null when no config's old app equals key.
            AppStartConfig oldConfig = findConfig(key);
            handler.onStartConfig(oldConfig);
        }
        return handler;
    }

    @Nullable
    public static AppStartConfig findConfig(@NonNull String key) {
        // The first match wins if several configs name the same old app, and null entries are
        // skipped.
        for (AppStartConfig config : configs) {
            if (config == null) {
                continue;
            }
            if (key.equals(config.getOldApp())) {
                return config;
            }
        }
        return null;
    }

    public static String buildOldAppList(String content) {
        if (!parseConfigs(content)) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        // Joins from one copy so every comma and value comes from the same list. Null entries are
        // skipped without leaving an empty slot; for example, old apps x, a null entry and y give
        // "x,y".
        List<AppStartConfig> snapshot = new ArrayList<>(configs);
        int size = snapshot.size();
        boolean first = true;
        for (int i = 0; i < size; i++) {
            AppStartConfig config = snapshot.get(i);
            if (config == null) {
                continue;
            }
            if (!first) {
                result.append(",");
            }
            result.append(config.getOldApp());
            first = false;
        }
        return result.toString();
    }

    public static boolean parseConfigs(String content) {
        // Empty content returns before the clear below, so the previous configs stay in place.
        if (TextUtils.isEmpty(content)) {
            Log.i(TAG, "app start config is empty");
            return false;
        }
        // Cleared before parsing, so a JSON error or a null result leaves configs empty rather
        // than holding the old entries.
        configs.clear();
        Type type = new TypeToken<List<AppStartConfig>>() {
        }.getType();
        try {
            List<AppStartConfig> parsed = new Gson().fromJson(content, type);
            if (parsed == null) {
                Log.i(TAG, " parse app start config error: no content");
                return false;
            }
            configs.addAll(parsed);
        } catch (JsonParseException e) {
            Log.i(TAG, " parse app start config error:" + e.getMessage());
            return false;
        }
        Log.i(TAG, "end parse:" + configs.size());
        return true;
    }

    public static void updateConfigs(String content) {
        // A failed parse is only logged here; callers get no result.
        if (!parseConfigs(content)) {
            Log.i(TAG, "update app start config failed");
        }
    }
}
