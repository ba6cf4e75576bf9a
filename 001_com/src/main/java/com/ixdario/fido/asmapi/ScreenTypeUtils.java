/*
 * Static checks that classify the screen for layout choices. isTablet reads the
 * "ro.build.characteristics" system property by reflection, and isExpandScreen tests the display's
 * aspect ratio. isLargeColumnLayout combines the HwColumnSystem column count, the orientation and
 * isTablet, and falls back to the physical diagonal when isTablet throws.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.hwcommon.utils.HwReflectUtil;

import java.lang.reflect.Method;

public final class ScreenTypeUtils {

    public static boolean isTablet() throws Exception {
        String clzz;
        // Before Android 12 the property class name is looked up from NameConstants, with the
        // fixed name used when that lookup gives no String.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Object object = HwReflectUtil.getObject(
                    null, "CLASS_NAME_SYSTEMPROPERTIESEX",
                    "com.hihonor.uikit.hncompatibletools.utils.NameConstants");
            clzz = object instanceof String ? (String) object : "com.hihonor.android.os.SystemPropertiesEx";
        } else {
            clzz = "com.hihonor.android.os.SystemPropertiesEx";
        }
        Class<?> systemProperties = Class.forName(clzz);
        Method get = systemProperties.getMethod("get", String.class, String.class);
        // Any reflection failure is thrown to the caller; isLargeColumnLayout catches it and
        // measures the screen instead.
        String flag = (String) get.invoke(null, "ro.build.characteristics", "");
        return "tablet".equals(flag);
    }

    public static boolean isExpandScreen(Context context) {
        int width = context.getResources().getDisplayMetrics()
                .widthPixels;
        int height = context.getResources().getDisplayMetrics()
                .heightPixels;
        float ratio;
        // Non-positive sizes return false, which also avoids dividing by zero.
        if (height <= 0 || width <= 0) {
            return false;
        }
        // The ratio is always the long side over the short side, so it is at least 1. For example,
        // 2200x2480 gives about 1.13 and counts, while 1080x2340 gives about 2.17 and does not.
        if (height > width) {
            ratio = (float) height / width;
        } else {
            ratio = (float) width / height;
        }
        boolean isExpand = ratio >= 1.0 && ratio <= 1.33f;
        LogUtils2
                .logDebugText("ratio = " + ratio + ", isExpand = " + isExpand);
        return isExpand;
    }

    public static boolean isLargeColumnLayout(Context context) {
        // A screen in multi-window mode does not use the column layout (ColumnLayoutUtil).
        if (context instanceof Activity && !ColumnLayoutUtil.canUseColumnLayout((Activity) context, true)) {
            return false;
        }
        HwColumnSystem columnSystem = new HwColumnSystem(context);
        int columnSystemType = columnSystem.getTotalColumnCount();
        boolean isLandScape = UiUtils.isLandscapeConfig(context);
        // Twelve or eight columns in portrait always use the large layout. Twelve in landscape
        // depends on the device type, and any other case does not.
        if (columnSystemType == 12) {
            if (!isLandScape) {
                return true;
            }
            boolean isUseLargeColumnLayout;
            try {
                isUseLargeColumnLayout = isTablet();
            } catch (Exception e) {
                // Fall back to the physical screen diagonal in inches
                Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                defaultDisplay.getMetrics(metrics);
                // The diagonal in inches comes from pixels over dpi on each axis. For example,
                // 1600/240 and 2560/240 give about 6.67 and 10.67, a diagonal of about 12.6, which
                // is at least 7.
                double widthSquare = Math.pow(metrics.widthPixels / metrics.xdpi, 2.0);
                isUseLargeColumnLayout = Math.sqrt(Math.pow(metrics.heightPixels / metrics.ydpi, 2.0) + widthSquare) >= 7.0;
            }

            return isUseLargeColumnLayout;
        } else if (columnSystemType == 8
                && !isLandScape) {
            return true;
        }
        return false;
    }
}
