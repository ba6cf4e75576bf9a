/*
 * Tags intents for split mode and rate-limits activity starts. Tagging uses either MagicUtil
 * extended flags (4 and 8) or two split extras, and split support is probed by reflection.
 * Detection runs once at class load and is cached in newSplitMode, which isNewSplitMode and
 * markSplitSecondMode read. isReachedSplitSize builds a fresh splitter for its activity on every
 * call. The throttle keeps one process-wide timestamp that all callers share.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class IntentSplitUtil {


    /**
     * Set once at class load by detectNewSplitMode; later calls read this cached answer and never
     * probe again.
     */
    public static final boolean newSplitMode = detectNewSplitMode();

    /**
     * Time of the previous shouldThrottleStart call. It starts at 0, so the first call passes
     * under the default interval.
     */
    public static long lastStartTime;

    public static long minIntervalMs = 500L;

    /**
     * A null intent is ignored; otherwise the value 4 goes to MagicUtil, and hasSplitModeFlag
     * later compares against that same value.
     */
    public static void addSplitModeFlag(Intent intent) {
        if (intent == null) {
            return;
        }

        MagicUtil.addIntentExHwFlags(intent, 4);
        return;
    }

    public static void addSplitSecondFlag(Intent intent) {
        if (intent == null) {
            return;
        }

        MagicUtil.addIntentExHwFlags(intent, 8);
        return;
    }

    /**
     * Writes explicit off values instead of removing the extras, so isSplitSecondMode then reads
     * false rather than its default of true.
     */
    public static void resetSplitExtras(Intent intent) {
        if (intent != null) {
            intent.putExtra("hihonor.extra.splitmode", 0);
            intent.putExtra("hihonor.extra.splitsecondmode", false);
        }
    }

    /**
     * Returns true when a start may go ahead: more than minIntervalMs has passed since the last
     * call, or the intent carries ignoreFrequentlyCalledForSplit=true. The timestamp is updated
     * even when the answer is false, so a run of rapid calls keeps failing. With 500 ms, calls at
     * 1000 and 1300 give a gap of 300 and fail, while a call at 1900 gives 600 and passes.
     */
    public static boolean shouldThrottleStart(Intent intent) {
        long now = System.currentTimeMillis();
        long deltaTime = Math.abs(now - lastStartTime);
        lastStartTime = now;
        boolean ignoreFrequentlyCall = false;
        if (intent != null) {
            ignoreFrequentlyCall = intent.getBooleanExtra("ignoreFrequentlyCalledForSplit", false);
        }
        if (deltaTime > minIntervalMs || ignoreFrequentlyCall) {
            return true;
        }
        LogX.e("IntentExEx", "if isColumnScreenExpand is true,start activity can fail,intent must be set,key is ignoreFrequentlyCalledForSplit,value is true", true);
        return false;
    }

    /**
     * Calls the public constructor that matches parameterTypes. Each of the four caught reflection
     * failures is logged and yields null, while a null class is logged and yields Boolean.FALSE.
     */
    public static Object newInstanceOf(Class<?> clazz, Class<?>[] parameterTypes, Object[] args) {
        if (null == clazz) {
            IntentLog.log("IntentExEx", "setValueByDeclaredField -> obj is null");
            return Boolean.FALSE;
        }
        try {
            Constructor<?> constructor = clazz.getConstructor(parameterTypes);
            return constructor.newInstance(args);
        } catch (NoSuchMethodException e) {
            IntentLog.log("IntentExEx", "getConstructor: is exception");
            return null;
        } catch (InvocationTargetException e) {
            IntentLog.log("IntentExEx", "getConstructor: is exception");
            return null;
        } catch (IllegalAccessException e) {
            IntentLog.log("IntentExEx", "getConstructor: is exception");
            return null;
        } catch (InstantiationException e) {
            IntentLog.log("IntentExEx", "getConstructor: is exception");
            return null;
        }
    }

    /**
     * A null intent gives false, and so does any exception thrown while reading extras. An intent
     * without the extra gives true, because true is the default passed to getBooleanExtra.
     */
    public static boolean isSplitSecondMode(Intent intent) {
        boolean secondMode = false;
        if (intent != null) {
            try {
                secondMode = intent.getBooleanExtra("hihonor.extra.splitsecondmode", true);
            } catch (Exception e) {
                return false;
            }

        }
        return secondMode;

    }

    /**
     * Loads the splitter class by name and invokes its no-argument isNewSplitMode reflectively. A
     * missing class, a non-Boolean result or any exception gives false.
     */
    public static boolean detectNewSplitMode() {
        Object result;
        try {
            Class<?> clazz = ReflectionUtil.loadClass("android.app.HwActivitySplitterImpl");
            if (clazz != null) {
                Method method = clazz.getDeclaredMethod("isNewSplitMode");
                method.setAccessible(true);
                result = method.invoke(method);
                if (result instanceof Boolean) {
                    return ((Boolean) result).booleanValue();
                }
            }
        } catch (Exception e) {
            LogX.i("IntentExEx", "var5:" + e.toString(), true);
        }

        return false;
    }

    /**
     * Builds a splitter through its (Activity, boolean) constructor with true, then calls
     * isReachedSplitSize(Context) on it, passing the same activity. A null splitter, a non-Boolean
     * result or any of the caught exceptions gives false.
     */
    public static boolean isReachedSplitSize(Activity activity) {
        Object splitter;
        try {
            Class<?> clazz = ReflectionUtil.loadClass("com.hihonor.android.app.IHwActivitySplitterImplEx");
            splitter = newInstanceOf(clazz, new Class[]{Activity.class, Boolean.TYPE}, new Object[]{activity, true});
            if (splitter == null) {
                return false;
            }
            Method method = clazz.getDeclaredMethod("isReachedSplitSize", new Class[]{Context.class});
            method.setAccessible(true);
            Object result = method.invoke(splitter, new Object[]{activity});
            if (result instanceof Boolean) {
                return ((Boolean) result).booleanValue();
            }
        } catch (ClassNotFoundException e) {
            LogX.i("IntentExEx", "var5:" + e.toString(), true);
        } catch (NoSuchMethodException e) {
            LogX.i("IntentExEx", "var5:" + e.toString(), true);
        } catch (InvocationTargetException e) {
            LogX.i("IntentExEx", "var5:" + e.toString(), true);
        } catch (IllegalAccessException e) {
            LogX.i("IntentExEx", "var5:" + e.toString(), true);
        } catch (IllegalArgumentException e) {
            LogX.i("IntentExEx", "var5:" + e.toString(), true);
        } catch (SecurityException e) {
            LogX.i("IntentExEx", "var5:" + e.toString(), true);
        }

        return false;
    }

    /**
     * True only when the flags read back equal exactly 4, the value addSplitModeFlag passes in; a
     * null intent gives false.
     */
    public static boolean hasSplitModeFlag(Intent intent) {
        return intent == null ? false : MagicUtil.getIntentExHwFlags(intent) == 4;
    }

    public static boolean isNewSplitMode() {
        boolean result = newSplitMode;
        LogX.i("IntentExEx", "isNewSplitMode:" + result, true);
        return result;
    }

    /**
     * Sets the extra only on a non-null intent and only when new split mode was detected;
     * otherwise the intent is left untouched.
     */
    public static void markSplitSecondMode(Intent intent) {
        if (null != intent) {
            boolean isNewSplitMode = isNewSplitMode();
            if (isNewSplitMode) {
                intent.putExtra("hihonor.extra.splitsecondmode", true);
            }
        }
    }


}
