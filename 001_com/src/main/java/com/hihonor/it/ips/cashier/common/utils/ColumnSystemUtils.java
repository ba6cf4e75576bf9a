/*
 * Sorts the current device into phone, pad or foldable, and reports whether the screen is in
 * phone-style landscape. isPad reads the HwColumnSystem column count. With 12 columns the device
 * is a pad in portrait; in landscape it reads the build characteristics through reflection and
 * falls back to a diagonal-size check if reflection fails. With 8 columns it is a pad only in
 * portrait. A foldable is never a pad or a phone, and isFoldableScreenExpand treats a near-square
 * display as an unfolded foldable.
 */
package com.hihonor.it.ips.cashier.common.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.hihonor.iap.core.utils.MagicUtil;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.hwcommon.utils.HwReflectUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ColumnSystemUtils {
    public static final int COLUMN_SYSTEM_12 = 12;

    public static final int COLUMN_SYSTEM_8 = 8;

    public static final int COLUMN_SYSTEM_4 = 4;

    public static boolean isScreenTypeInPhoneLandscape(Context context) {
        boolean isLandscape = WindowUtils.isLandscapeScreen(context);
        // A foldable counts here only while folded, that is, while its long-to-short ratio is
        // above 4:3.
        boolean isFoldable = isFoldable() && !isFoldableScreenExpand(context);
        boolean isPhone = isPhone(context);
        return isLandscape && (isPhone || isFoldable);
    }

    public static boolean isFoldable() {
        return MagicUtil.isFoldable();
    }

    public static boolean isPhone(Context context) {
        // Phone is whatever is left over: a device that is neither foldable nor a pad.
        return !isFoldable() && !isPad(context);
    }

    public static boolean isPad(Context context) {
        if (isFoldable()) {
            return false;
        }
        HwColumnSystem columnSystem = new HwColumnSystem(context);
        int totalColumnCount = columnSystem.getTotalColumnCount();

        boolean isLandscape = WindowUtils.isLandscapeScreen(context);
        // For example, 12 columns in portrait returns true without any reflection, and 4 columns
        // or any other count returns false.
        if (totalColumnCount == COLUMN_SYSTEM_12) {
            if (!isLandscape) {
                return true;
            }
            try {
                return isTablet();
            } catch (Exception e) {
                boolean is11 = false;
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                double x = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2);
                double y = Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2);
                double screenInches = Math.sqrt(x + y);
                if (screenInches >= 7.0) {
                    is11 = true;
                }
                return is11;
            }
        } else if (totalColumnCount == COLUMN_SYSTEM_8) {
            return !isLandscape;
        } else {
            return false;
        }
    }

    public static boolean isTablet() throws ClassNotFoundException, NoSuchMethodException,
            InvocationTargetException, IllegalAccessException {
        String className = "com.hihonor.android.os.SystemPropertiesEx";
        // Below Android S the class name may instead come from a constant read by reflection,
        // which replaces the default only when it is a String.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
            Object clazzObj = HwReflectUtil.getObject(null,
                    "CLASS_NAME_SYSTEMPROPERTIESEX",
                    "com.hihonor.uikit.hncompatibletools.utils.NameConstants");
            if (clazzObj instanceof String) {
                className = (String) clazzObj;
            }
        }
        final Class<?> sp = Class.forName(className);
        final Method get = sp.getMethod("get", String.class, String.class);
        final String prop = (String) get.invoke(null, "ro.build.characteristics", "");
        return "tablet".equals(prop);
    }
    public static boolean isFoldableScreenExpand(Context context) {

        // widthPixels水平分辨率，heightPixels垂直分辨率
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        // Zero or negative sizes would break the division below, so they count as not expanded.
        if (height <= 0 || width <= 0) {
            return false;
        }
        float aspectRatio;
        // Dividing the long side by the short one keeps the ratio at 1 or above; for example,
        // 2480x2200 gives about 1.13, which is inside the range.
        if (height > width) {
            aspectRatio = (float) height / width;
        } else {
            aspectRatio = (float) width / height;
        }

        // 4：3为1.33
        return aspectRatio >= 1f && aspectRatio <= 1.33f;
    }
}
