/*
 * Exposes one static map shared by all instances; getCachedObjects logs each access and returns
 * that same map, so changes made through any instance are seen by every caller.
 */
package com.huawei.hwid.common.memcache;

import com.huawei.hwid.common.util.log.LogX;

import java.util.HashMap;
import java.util.Map;

/**
 * ClassName：InterfaceDataCache
 * <p>
 * Descriptiion：HTTP接口返回数据缓存。
 */
public final class InterfaceDataCache
{
    /**
     * 日志标签
     */
    public static final String TAG = "InterfaceDataCache";

    /**
     * 缓存对象
     */
    public static Map<String, Object> cachedObjects = new HashMap<String, Object>();

    /**
     * 获取缓存对象
     * @return 缓存对象
     */
    public Map<String, Object> getCachedObjects()
    {
        LogX.i(TAG, "get CachedObjects", true);
        return cachedObjects;
    }
}
