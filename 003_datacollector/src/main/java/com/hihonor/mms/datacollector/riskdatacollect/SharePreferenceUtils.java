/*
 * Wraps one shared-preferences file, FILE_NAME, which is always opened in private plus
 * multi-process mode. put chooses the editor method from the value's runtime type and commits
 * synchronously. get chooses the getter from the type of the default value. put and get log and
 * swallow every Throwable; remove, clear and contains let exceptions propagate.
 */
package com.hihonor.mms.datacollector.riskdatacollect;

import android.content.Context;
import android.content.SharedPreferences;

import com.hihonor.mms.datacollector.CollectData;
import com.hihonor.mms.datacollector.HostLogUtil;

/**
 * sp数据存储管理工具类
 */
public class SharePreferenceUtils {
    /**
     * 文件名字
     */
    public static final String FILE_NAME = "risk_control_data";

    private static final String TAG = "SharePreferenceUtils";

    /**
     * 保存数据
     *
     * @param context 上下文环境
     * @param key 键值
     * @param object 数据值
     */
    public static void put(Context context, String key, Object object) {
        // Any Throwable, such as a null context or a null object reaching toString, is logged and
        // swallowed, so callers cannot tell whether the write happened.
        try {
            SharedPreferences.Editor editor = getEditor(context);

            if (object instanceof String) {
                editor.putString(key, (String) object);
            } else if (object instanceof Integer) {
                editor.putInt(key, (Integer) object);
            } else if (object instanceof Boolean) {
                editor.putBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                editor.putFloat(key, (Float) object);
            } else if (object instanceof Long) {
                editor.putLong(key, (Long) object);
            } else {
                // Values of any other type are stored as their toString text and can only be read
                // back with a String default.
                editor.putString(key, object.toString());
            }
            // commit writes synchronously on the caller's thread before returning.
            editor.commit();
        } catch (Throwable e) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "SharePreferenceUtils put exception " + e.getMessage(), true);
        }
    }

    /**
     * Each call returns a new editor, and its changes take effect only when commit is called on
     * it.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS).edit();
    }

    /**
     * 获取保存数据
     *
     * @param context 上下文
     * @param key 键值
     * @param defaultObject 数据值
     * @return 提取的数据结果
     */
    public static Object get(Context context, String key, Object defaultObject) {
        try {
            SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                    Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            // If the default is null or of an unlisted type, no branch matches and get returns
            // null.
            if (defaultObject instanceof String) {
                return sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            }
        } catch (Throwable e) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "SharePreferenceUtils get exception " + e.getMessage() + key, true);
            return null;
        }
        return null;
    }

    /**
     * 删除key所对应的sp数据
     *
     * @param context 上下文环境
     * @param key 键值
     */
    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.remove(key);
        editor.commit();
    }

    /**
     * 清空本文件中的所有数据
     *
     * @param context 上下文
     */
    public static void clear(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        // Clears every key in the file, not only a single entry.
        editor.clear();
        editor.commit();
    }

    /**
     * 查询key是否存在
     *
     * @param context 上下文
     * @param key 需要检测的键
     * @return boolea值 存在为true 不存在为false
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        return sp.contains(key);
    }
}
