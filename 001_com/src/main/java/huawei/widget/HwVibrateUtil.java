/*
 * Triggers a haptic effect through a vendor VibratorEx class that is looked up only by reflection,
 * so the code still runs where that class does not exist. The class is resolved once when this
 * class loads. A single instance of it is created lazily and shared. The public vibrator() call
 * first asks that instance whether the scroll haptic is supported, then plays it. Every failure is
 * logged and reported as false rather than thrown.
 */
package huawei.widget;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * HwVibrateUtil.
 *
 */
public class HwVibrateUtil {
    private static final String TAG = "HwVibrateUtil";

    private static final String HUAWEI_VIBRATOR_EX = "com.huawei.android.os.VibratorEx";

    private static final String HAPTIC_TIME_SCROLL_VIBRATOR = "haptic.control.time_scroll";

    /**
     * Stays null when the class is absent at runtime; each method checks it first and returns
     * false or null, so callers simply get no vibration.
     */
    private static Class<?> sClazzVibratorEx = null;

    /**
     * Volatile so the double-checked locking in getVibratorEx publishes a fully constructed
     * instance to other threads.
     */
    private static volatile Object sVibratorEx = null;

    static {
        try {
            sClazzVibratorEx = Class.forName(HUAWEI_VIBRATOR_EX);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, " VibratorEx init failed.");
        }
    }

    HwVibrateUtil() {
    }

    /**
     * Returns true only when the support check passes and the setHwVibrator call throws nothing.
     */
    public boolean vibrator() {
        return vibrator(HAPTIC_TIME_SCROLL_VIBRATOR);
    }

    private static boolean isSupportHwVibrator(String faxDirection) {
        if (sClazzVibratorEx == null) {
            return false;
        }

        if (getVibratorEx() == null) {
            return false;
        }

        boolean isSupport = false;
        try {
            Method m = sClazzVibratorEx.getMethod("isSupportHwVibrator", String.class);
            // The method is looked up again on every call, and any reflective failure leaves
            // isSupport false.
            isSupport = (boolean) m.invoke(getVibratorEx(), faxDirection);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, " Call isSupportHwVibrator exception.");
        }

        return isSupport;
    }

    private static boolean vibrator(String hapticName) {
        if (sClazzVibratorEx == null) {
            return false;
        }

        boolean isSuccess = false;
        // Support is checked before playing, so an unsupported effect is never sent; any exception
        // below leaves isSuccess false.
        if (isSupportHwVibrator(hapticName)) {
            try {
                Method m = sClazzVibratorEx.getMethod("setHwVibrator", String.class);
                m.invoke(getVibratorEx(), hapticName);
                Log.i(TAG, " Invoke vibrate ex, type: " + hapticName);
                isSuccess = true;
            } catch (NoSuchMethodException e) {
                Log.e(TAG, " Call doVibrateEx NoSuchMethodException Exception.");
            } catch (IllegalAccessException e) {
                Log.e(TAG, " Call doVibrateEx IllegalAccessException Exception.");
            } catch (InvocationTargetException e) {
                Log.e(TAG, " Call doVibrateEx InvocationTargetException Exception.");
            }
        }
        return isSuccess;
    }

    private static Object getVibratorEx() {
        if (sClazzVibratorEx == null) {
            return null;
        }

        if (sVibratorEx == null) {
            // The second null check inside the lock makes racing threads create only one instance;
            // if newInstance fails, the field stays null and the next call tries again.
            synchronized (HwVibrateUtil.class) {
                if (sVibratorEx == null) {
                    try {
                        sVibratorEx = sClazzVibratorEx.newInstance();
                    } catch (IllegalAccessException | InstantiationException e) {
                        Log.e(TAG, " VibratorEx not exist.");
                    }
                }
            }
        }

        return sVibratorEx;
    }
}
