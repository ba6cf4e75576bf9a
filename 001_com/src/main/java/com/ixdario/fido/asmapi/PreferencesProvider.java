/*
 * Caches one PreferencesProvider per name in a static map guarded by INSTANCE_LOCK. getInstance
 * keys the cache by the app's package name, and each provider wraps a PreferenceStore created for
 * that name.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 按包名缓存的配置辅助类
 *
 */
public class PreferencesProvider extends AbstractHolder {

    /**
     * 存储不同packagename对应的实例
     */
    public static final Map<String, AbstractHolder> INSTANCES = new HashMap<>();

    public static final Object INSTANCE_LOCK = new Object();

    public PreferenceStore store;
    /**
     * Static and overwritten by every getInstance call with the package of the latest context.
     */
    public static String packageName;

    public PreferencesProvider(Context context, String packageName) {
        store = PreferenceStore.create(context, packageName);
    }

    /**
     * @return AbstractHolder targetInstance
     */
    public static AbstractHolder getInstance(Context context) {
        Context applicationCtx = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        context = applicationCtx == null ? context : applicationCtx;
        packageName = context.getPackageName();
        return getInstanceByName(context, packageName);
    }

    /**
     * 根据传入的名称获取实例
     *
     */
    public static AbstractHolder getInstanceByName(Context context, String name) {
        // A null or empty name is rejected before the lock is taken.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("packageName can not be empty");
        }
        synchronized (INSTANCE_LOCK) {
            AbstractHolder holder = INSTANCES.get(name);
            // Only the first call for a name creates the provider; later calls return it and
            // ignore their own context.
            if (holder == null) {
                holder = new PreferencesProvider(context, name);
                INSTANCES.put(name, holder);
            }
            return holder;
        }
    }
}
