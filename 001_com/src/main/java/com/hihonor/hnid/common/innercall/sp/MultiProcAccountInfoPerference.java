/*
 * Gives any process a typed key-value API that forwards each read or write to a content provider
 * at one fixed URI through ContentResolver.call. Each call names its operation with a method
 * string and passes the key and value in a Bundle. Every public method wraps its call in
 * submitTask, which runs it on a shared executor and waits up to two seconds. On a timeout or any
 * thrown error, the caller gets the supplied default, or false for writes and checks. Replies are
 * read from a Bundle key chosen by type: boolean_result for every save, delete, check and
 * clearTipFlag, and int_result, long_result or string_result for the matching readers. Callers
 * share one instance, obtained through getInstance.
 */
package com.hihonor.hnid.common.innercall.sp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * MultiProcAccountInfoPerference
 *
 */
public class MultiProcAccountInfoPerference {
    /**
     * 默认字符串值
     */
    public static final String DEF_STRING_VALUE = "";
    private static final String TAG = "MultiProcAccountInfoPerference";

    /**
     * Number of seconds submitTask waits for each provider call before returning the default.
     */
    private static final long TIMEOUT_TWO_SECONDS = 2L;

    /**
     * Target of every call; the provider answering here must handle each METHOD_ string below.
     */
    private static final Uri URI = Uri.parse("content://com.hihonor.id.innercall.sp.provider");

    /**
     * key
     */
    private static final String KEY_KEY = "key";

    /**
     * 默认值
     */
    private static final String KEY_DEFAULT_VALUE = "default_value";

    /**
     * Bundle key for the value carried by save calls, and also for the default that getBoolean
     * sends.
     */
    private static final String KEY_VALUE = "value";


    /**
     * 返回字段为bundle的string类型
     */
    private static final String KEY_STRING_RESULT = "string_result";

    /**
     * 返回字段为bundle的boolean类型
     */
    private static final String KEY_BOOLEAN_RESULT = "boolean_result";

    /**
     * 返回字段为bundle的int类型
     */
    private static final String KEY_INT_RESULT = "int_result";

    /**
     * 返回字段为bundle的long类型
     */
    private static final String KEY_LONG_RESULT = "long_result";

    /**
     * Passed as the method argument of ContentResolver.call; each name must match one the provider
     * recognizes.
     */
    private static final String METHOD_CLEAR_TIP_FLAG = "clear_tip_flag";

    private static final String METHOD_DELETE_KEY = "delete_key";

    private static final String METHOD_GET_BOOLEAN = "get_boolean";

    private static final String METHOD_GET_INT = "get_int";

    private static final String METHOD_GET_LONG = "get_long";

    private static final String METHOD_GET_STRING = "get_string";

    private static final String METHOD_GET_STRING_ENC = "get_string_enc";

    private static final String METHOD_HAS_KEY = "has_key";

    private static final String METHOD_SAVE_BOOLEAN = "save_boolean";

    private static final String METHOD_SAVE_GRAY_MODE = "save_gray_mode";

    private static final String METHOD_SAVE_INT = "save_int";

    private static final String METHOD_SAVE_LONG = "save_long";

    private static final String METHOD_SAVE_STRING = "save_string";

    private static final String METHOD_SAVE_STRING_ENC = "save_string_enc";

    private static final String METHOD_SAVE_X_OAID = "save_x_oaid";

    /**
     * Every task from this instance runs here, while the calling thread blocks in submitTask until
     * it finishes or times out.
     */
    private ExecutorService mExecutorService;

    private Context mContext;

    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile MultiProcAccountInfoPerference sInstance;


    private MultiProcAccountInfoPerference(Context context) {
        // Holds the application context, so the long-lived singleton does not keep the caller's
        // Activity alive.
        mContext = context.getApplicationContext();
        mExecutorService = ExecutorsUtil.getPerfProviderThreadExecutor();
    }

    /**
     * getInstance
     *
     * @param context 上下文
     * @return MultiProcAccountInfoPerference
     */
    public static MultiProcAccountInfoPerference getInstance(Context context) {
        // Only the first caller's context is used; contexts passed in later calls are ignored once
        // sInstance is set.
        if (sInstance == null) {
            synchronized (MultiProcAccountInfoPerference.class) {
                if (sInstance == null) {
                    sInstance = new MultiProcAccountInfoPerference(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Blocks the caller for up to two seconds. Catching Throwable covers the timeout, an
     * interruption and any exception the task threw (wrapped in ExecutionException), and each of
     * these yields def. A timed-out future is not cancelled, so a write may still reach the
     * provider after this method has returned false.
     */
    private <T> T submitTask(Callable<T> task, T def) {
        Future<T> result = mExecutorService.submit(task);
        T t;
        try {
            t = result.get(TIMEOUT_TWO_SECONDS, TimeUnit.SECONDS);
        } catch (Throwable e) {
            t = def;
            LogX.i(TAG, "submitTask error: " + e, true);
        }
        return t;
    }

    /**
     * 清除挑转页面的小红点标志
     *
     * @return 判断清除小红点是否成功
     */
    public boolean clearTipFlag() {
        // Sends an empty Bundle because this operation needs no key, and a null reply counts as
        // failure.
        return submitTask(() -> {
            LogX.i(TAG, "clearTipFlag", true);
            Bundle arg = new Bundle();
            Bundle result = mContext.getContentResolver().call(URI, METHOD_CLEAR_TIP_FLAG, null, arg);
            if (result != null) {
                return result.getBoolean(KEY_BOOLEAN_RESULT, false);
            }
            return false;
        }, false);
    }

    /**
     * 删除字段
     *
     * @param key 字段
     * @return 是否删除成功
     */
    public boolean deleteKey(final String key) {
        // Returns whatever boolean_result the provider reports, and returns false on a null reply,
        // a timeout or an error.
        return submitTask(() -> {
            LogX.i(TAG, "deleteKey key:" + key, true);
            Bundle arg = new Bundle();
            arg.putString(KEY_KEY, key);
            Bundle result = mContext.getContentResolver().call(URI, METHOD_DELETE_KEY, null, arg);
            if (result != null) {
                return result.getBoolean(KEY_BOOLEAN_RESULT, false);
            }
            return false;
        }, false);
    }

    /**
     * 获取Boolean值
     *
     * @param key           字段
     * @param defaultValue  默认值
     * @return  Boolean值
     */
    public boolean getBoolean(String key, final boolean defaultValue) {
        // defaultValue serves twice: it is sent to the provider, and it is returned for a null
        // reply, a reply without boolean_result, or a failure in submitTask.
        return submitTask(() -> {
            LogX.i(TAG, "getBoolean key:" + key + "--- value: " + defaultValue, true);
            Bundle arg = new Bundle();
            arg.putString(KEY_KEY, key);
            arg.putBoolean(KEY_VALUE, defaultValue);
            Bundle result = mContext.getContentResolver().call(URI, METHOD_GET_BOOLEAN, null, arg);
            if (result != null) {
                return result.getBoolean(KEY_BOOLEAN_RESULT, defaultValue);
            }
            return defaultValue;
        }, defaultValue);
    }

    /**
     * 获取Int值
     *
     * @param key           字段
     * @param defaultValue  默认值
     * @return  Int值
     */
    public int getInt(String key, final int defaultValue) {
        // The default is sent under default_value and also returned when the reply lacks
        // int_result or the task fails.
        return submitTask(() -> {
            LogX.i(TAG, "getInt key:" + key, true);
            Bundle arg = new Bundle();
            arg.putString(KEY_KEY, key);
            arg.putInt(KEY_DEFAULT_VALUE, defaultValue);
            Bundle result = mContext.getContentResolver().call(URI, METHOD_GET_INT, null, arg);
            return result.getInt(KEY_INT_RESULT, defaultValue);
        }, defaultValue);
    }

    /**
     * 获取Long值
     *
     * @param key           字段
     * @param defaultValue  默认值
     * @return  Long值
     */
    public long getLong(String key, final long defaultValue) {
        // Same shape as getInt but uses long types and long_result, with a null check on the
        // reply.
        return submitTask(() -> {
            LogX.i(TAG, "getLong key:" + key + "--- value: " + defaultValue, true);
            Bundle arg = new Bundle();
            arg.putString(KEY_KEY, key);
            arg.putLong(KEY_DEFAULT_VALUE, defaultValue);
            Bundle result = mContext.getContentResolver().call(URI, METHOD_GET_LONG, null, arg);
            if (result != null) {
                return result.getLong(KEY_LONG_RESULT, defaultValue);
            }
            return defaultValue;
        }, defaultValue);
    }

    /**
     * 获取String值
     *
     * @param key           字段
     * @param defaultValue  默认值
     * @return  String值
     */
    public String getString(String key, final String defaultValue) {
        // Plain string read; getStringByEnc differs only in sending get_string_enc, so the
        // provider decides how the stored value is read back.
        return submitTask(() -> {
            LogX.i(TAG, "getString key:" + key, true);
            Bundle arg = new Bundle();
            arg.putString(KEY_KEY, key);
            arg.putString(KEY_DEFAULT_VALUE, defaultValue);
            Bundle result = mContext.getContentResolver().call(URI, METHOD_GET_STRING, null, arg);
            return result.getString(KEY_STRING_RESULT, defaultValue);
        }, defaultValue);
    }

    /**
     * 获取String值(加密方式)
     *
     * @param key           字段
     * @param defaultValue  默认值
     * @return  String值
     */
    public String getStringByEnc(String key, final String defaultValue) {
        return submitTask(() -> {
            LogX.i(TAG, "getStringByEnc key:" + key, true);
            Bundle arg = new Bundle();
            arg.putString(KEY_KEY, key);
            arg.putString(KEY_DEFAULT_VALUE, defaultValue);
            Bundle result = mContext.getContentResolver().call(URI, METHOD_GET_STRING_ENC, null, arg);
            return result.getString(KEY_STRING_RESULT, defaultValue);
        }, defaultValue);
    }

    /**
     * 是否包含字段
     *
     * @param key 字段
     * @return 是否包含字段
     */
    public boolean hasKey(final String key) {
        // A failed or timed-out lookup also returns false, so callers cannot tell an absent key
        // from an unreachable provider.
        return submitTask(() -> {
            LogX.i(TAG, "hasKey key:" + key, true);
            Bundle arg = new Bundle();
            arg.putString(KEY_KEY, key);
            Bundle result = mContext.getContentResolver().call(URI, METHOD_HAS_KEY, null, arg);
            if (result != null) {
                return result.getBoolean(KEY_BOOLEAN_RESULT, false);
            }
            return false;
        }, false);
    }

    /**
     * 保存Boolean值
     *
     * @param key   字段
     * @param value 值
     * @return 是否保存成功
     */
    public boolean saveBoolean(String key, final boolean value) {
        // Returns the provider's boolean_result. After a timeout it returns false even though the
        // write may still complete later.
        return submitTask(() -> {
            LogX.i(TAG, "saveBoolean key:" + key + "--- value: " + value, true);
            Bundle arg = new Bundle();
            arg.putString(KEY_KEY, key);
            arg.putBoolean(KEY_VALUE, value);
            Bundle result = mContext.getContentResolver().call(URI, METHOD_SAVE_BOOLEAN, null, arg);
            if (result != null) {
                return result.getBoolean(KEY_BOOLEAN_RESULT, false);
            }
            return false;
        }, false);
    }

    /**
     * 更新灰度模式
     *
     * @param key   字段
     * @param value 值
     * @return 是否保存成功
     */
    public boolean saveGraymodeBoolean(String key, final boolean value) {
        // Same Bundle shape as saveBoolean but sent as save_gray_mode, so the provider can handle
        // it separately from ordinary boolean writes.
        return submitTask(() -> {
            LogX.i(TAG, "saveGraymodeBoolean key:" + key + ",value: " + value, true);
            Bundle arg = new Bundle();
            arg.putString(KEY_KEY, key);
            arg.putBoolean(KEY_VALUE, value);
            Bundle result = mContext.getContentResolver().call(URI, METHOD_SAVE_GRAY_MODE, null, arg);
            if (result != null) {
                return result.getBoolean(KEY_BOOLEAN_RESULT, false);
            }
            return false;
        }, false);
    }

    /**
     * 保存Int值
     *
     * @param key   字段
     * @param value 值
     * @return 是否保存成功
     */
    public boolean saveInt(String key, final int value) {
        // Logs only the key, whereas saveBoolean and saveLong also log the value.
        return submitTask(() -> {
            LogX.i(TAG, "saveInt key:" + key, true);
            Bundle arg = new Bundle();
            arg.putString(KEY_KEY, key);
            arg.putInt(KEY_VALUE, value);
            Bundle result = mContext.getContentResolver().call(URI, METHOD_SAVE_INT, null, arg);
            if (result != null) {
                return result.getBoolean(KEY_BOOLEAN_RESULT, false);
            }
            return false;
        }, false);
    }

    /**
     * 保存long值
     *
     * @param key   字段
     * @param value 值
     * @return 是否保存成功
     */
    public boolean saveLong(String key, final long value) {
        return submitTask(() -> {
            LogX.i(TAG, "saveLong key:" + key + "--- value: " + value, true);
            Bundle arg = new Bundle();
            arg.putString(KEY_KEY, key);
            arg.putLong(KEY_VALUE, value);
            Bundle result = mContext.getContentResolver().call(URI, METHOD_SAVE_LONG, null, arg);
            if (result != null) {
                return result.getBoolean(KEY_BOOLEAN_RESULT, false);
            }
            return false;
        }, false);
    }

    /**
     * 保存String
     *
     * @param key   字段
     * @param value 值
     * @return 是否保存成功
     */
    public boolean saveString(String key, final String value) {
        // The value goes under KEY_VALUE as is; this method does not check it before sending.
        return submitTask(() -> {
            LogX.i(TAG, "saveString key:" + key, true);
            Bundle arg = new Bundle();
            arg.putString(KEY_KEY, key);
            arg.putString(KEY_VALUE, value);
            Bundle result = mContext.getContentResolver().call(URI, METHOD_SAVE_STRING, null, arg);
            if (result != null) {
                return result.getBoolean(KEY_BOOLEAN_RESULT, false);
            }
            return false;
        }, false);
    }

    /**
     * 保存String按照加密方式
     *
     * @param key   字段
     * @param value 值
     * @return 是否保存成功
     */
    public boolean saveStringByEnc(String key, final String value) {
        // Identical to saveString apart from the save_string_enc method name.
        return submitTask(() -> {
            LogX.i(TAG, "saveStringByEnc key:" + key, true);
            Bundle arg = new Bundle();
            arg.putString(KEY_KEY, key);
            arg.putString(KEY_VALUE, value);
            Bundle result = mContext.getContentResolver().call(URI, METHOD_SAVE_STRING_ENC, null, arg);
            if (result != null) {
                return result.getBoolean(KEY_BOOLEAN_RESULT, false);
            }
            return false;
        }, false);
    }

    /**
     * 保存Oa唯一识别码
     *
     * @param key   字段
     * @param value oaid
     * @return 是否保存成功
     */
    public boolean saveXOaidString(String key, final String value) {
        return submitTask(() -> {
            // Unlike the other writers, leaves both the key and the value out of the log line.
            LogX.i(TAG, "saveXOaidString", true);
            Bundle arg = new Bundle();
            arg.putString(KEY_KEY, key);
            arg.putString(KEY_VALUE, value);
            Bundle result = mContext.getContentResolver().call(URI, METHOD_SAVE_X_OAID, null, arg);
            if (result != null) {
                return result.getBoolean(KEY_BOOLEAN_RESULT, false);
            }
            return false;
        }, false);
    }

}
