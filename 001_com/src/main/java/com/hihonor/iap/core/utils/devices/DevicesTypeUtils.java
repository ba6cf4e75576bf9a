/*
 * Classifies the device as phone, tablet or foldable, and a foldable as open or closed. It draws
 * on a build property, the column system's total column count, the configuration's screen size
 * class and the display's aspect ratio. getDeviceType checks tablet first, then foldable, then
 * falls back to phone. getDeviceTypeString maps that code to "pad", "foldable" or "phone", while
 * checkAndGetPad only picks between pad and phone. The no-argument forms take their context from
 * AppContextHolder2, and nothing is cached, so every call reads the device again.
 */
package com.hihonor.iap.core.utils.devices;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.AppContextHolder2;
import com.hihonor.iap.core.utils.DeviceUtil;
import com.hihonor.iap.core.utils.MagicUtil;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.hwcommon.utils.HwReflectUtil;

/**
 * 返回设备类型。其中phone和foldable不区分横竖屏幕方向。phone：手机。pad：平板。foldable：折叠屏手机。
 */
public class DevicesTypeUtils {
    private static final String TAG = "DevicesTypeUtils";

    /**
     * Bounds for the long side divided by the short side that count as an unfolded screen;
     * isFolderExpand includes both ends.
     */
    private static final float MIN_FOLDABLE_RATIO = 1.0f;
    private static final float MAX_FOLDABLE_RATIO = 1.33f;
    private static final int DEVICETYPE_FOLDABLE_OPEN = 4; // 设备类型-折叠屏展开态
    private static final int DEVICETYPE_FOLDABLE_CLOSE = 3; // 设备类型-折叠屏闭合态
    private static final int DEVICETYPE_TABLET = 2; // 设备类型-平板
    private static final int DEVICETYPE_PHONE = 1; // 设备类型-手机
    private static final int COLUMN_SYSTEM_12 = 12; // 用于平板判断时的column数量
    private static final int COLUMN_SYSTEM_8 = 8;
    private static final String RO_BUILD_CHARACTERISTICS = "ro.build.characteristics";
    private static final String CHARACTERISTICS_TABLET = "tablet";
    private static final String COMPATIBLE_TOOLS_NAME_CONSTANTS =
        "com.hihonor.uikit.hncompatibletools.utils.NameConstants";
    private static final String CLASS_NAME_SYSTEMPROPERTIESEX = "CLASS_NAME_SYSTEMPROPERTIESEX";
    // iap
    private static final String IAP_DEVICESTYPE_FOLDABLE = "foldable";
    private static final String IAP_DEVICESTYPE_PAD = "pad";
    private static final String IAP_DEVICESTYPE_PHONE = "phone";

    /**
     * A foldable that is not detected as a pad comes back as phone here, unlike
     * getDeviceTypeString, which reports it as foldable.
     */
    public static String checkAndGetPad() {
        return isPad(AppContextHolder2.getInstance().getContext()) ? IAP_DEVICESTYPE_PAD : IAP_DEVICESTYPE_PHONE;
    }

    /**
     * Gets device type.
     *
     * @param context 任意的context，可以是ApplicationContext
     * @return 设备类型，1表示手机，2表示平板，3表示折叠屏闭合态，4表示折叠屏展开态
     */
    public static int getDeviceType(Context context) {
        // Because this runs first, a device that passes the pad check is reported as tablet even
        // when it is also foldable.
        if (isPad(context)) { // 先判断平板
            return DEVICETYPE_TABLET;
        }

        if (isFoldable()) { // 判断是否为折叠屏设备

            // 判断折叠屏设备当前是否展开状态
            if (isFolderExpand(context)) {
                return DEVICETYPE_FOLDABLE_OPEN;
            } else {
                return DEVICETYPE_FOLDABLE_CLOSE;
            }
        }
        return DEVICETYPE_PHONE;
    }

    /**
     * Gets device type string.
     *
     * @return phone、pad、foldable
     */
    public static String getDeviceTypeString() {
        return getDeviceTypeString(AppContextHolder2.getInstance().getContext());
    }

    /**
     * Is foldable boolean.
     *
     * @return the boolean
     */
    public static boolean isFoldable() {
        return MagicUtil.isFoldable();
    }

    /**
     * Is folder expand boolean.
     *
     * @param context the context
     * @return the boolean
     */
    public static boolean isFolderExpand(Context context) {
        if (context == null) {
            return false;
        }
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        boolean isExpand = false;
        // A zero or negative dimension leaves isExpand false, which also keeps the division below
        // from dividing by zero.
        if (screenHeight > 0 && screenWidth > 0) {
            float widthHeightRatio;
            // Dividing the longer side by the shorter makes orientation irrelevant: 2200x2480
            // gives about 1.13 (open) and 1080x2400 gives about 2.22 (closed).
            if (screenHeight > screenWidth) {
                widthHeightRatio = (float) screenHeight / (float) screenWidth; // 保证比例为宽 : 高 = 1 : 1.x
            } else {
                widthHeightRatio = (float) screenWidth / (float) screenHeight;
            }
            // 展开态的判定范围为长宽比 1 <= ratio <= 1.33
            if (widthHeightRatio >= MIN_FOLDABLE_RATIO && widthHeightRatio <= MAX_FOLDABLE_RATIO) {
                isExpand = true;
            }
        }
        return isExpand;
    }

    /**
     * Is pad boolean.
     *
     * @param context the context
     * @return the boolean
     */
    public static boolean isPad(@Nullable Context context) {
        // An empty value triggers the three fallback checks below, in order, stopping at the first
        // that succeeds; any non-empty value other than "tablet" returns false without running
        // them.
        String characteristics = DeviceUtil.getSystemProperty(RO_BUILD_CHARACTERISTICS, "");
        if (TextUtils.isEmpty(characteristics)) {
            if (isPadByLowVersion()) {
                return true;
            }
            if (isPadByColumn(context)) {
                return true;
            }
            if (isPadByResScreenLayoutSize(context)) {
                return true;
            }
        } else if (CHARACTERISTICS_TABLET.equals(characteristics)) {
            return true;
        }

        return false;
    }

    private static boolean isPadByColumn(Context context) {
        if (context == null) {
            return false;
        }
        // Foldables skip only this column test; isPad can still report them as pads through the
        // screen layout check that follows.
        if (MagicUtil.isFoldable()) {
            return false;
        }
        HwColumnSystem hwColumnSystem = new HwColumnSystem(context);
        int columnCount = hwColumnSystem.getTotalColumnCount();
        // Twelve total columns count as a pad in either orientation.
        if (columnCount == COLUMN_SYSTEM_12) {
            return true;
        }
        //如果是8只要竖屏就算平板
        boolean isLandscape = UiUtil.isLandscapeScreen(context);
        if (columnCount == COLUMN_SYSTEM_8 && !isLandscape) {
            return true;
        }
        return false;
    }

    private static boolean isPadByLowVersion() {
        // From API 31 on, this check always returns false and leaves the decision to the column
        // and layout checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // 安卓31
            return false;
        }
        // 低于31时通过SystemPropertiesEx读取
        String characteristics = "";
        try {
            // Only a non-empty String returned by the reflection helper is used as the class name
            // for the property read; any other result returns false.
            Object value = HwReflectUtil.getObject(null, "CLASS_NAME_SYSTEMPROPERTIESEX",
                COMPATIBLE_TOOLS_NAME_CONSTANTS);
            String className = null;
            if(value instanceof String){
                className = (String) value;
            }
            if (TextUtils.isEmpty(className)) {
                return false;
            }
            characteristics = DeviceUtil.getSystemProperty(className, RO_BUILD_CHARACTERISTICS, "");
        } catch (Throwable e) {
            // Any failure in the reflective lookup or read is logged and leaves characteristics
            // empty, so the method returns false.
            IapLogUtils.printlnError("DeviceUtil", "getSystemProperty error" + e.getMessage());
        }
        if (CHARACTERISTICS_TABLET.equals(characteristics)) {
            return true;
        }
        return false;
    }
    private static boolean isPadByResScreenLayoutSize(Context context) {
        if (context == null) {
            IapLogUtils.printlnError(TAG, "isPadByResScreenLayoutSize fail content is null");
            return false;
        }
        int configMask = context.getResources().getConfiguration().screenLayout;
        // Keeps only the size bits of screenLayout; LARGE and XLARGE pass the comparison, while
        // SMALL, NORMAL and UNDEFINED do not.
        int maskedConfigMask = configMask & Configuration.SCREENLAYOUT_SIZE_MASK;
        return (maskedConfigMask >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    /**
     * Gets device type string.
     *
     * @param context the context
     * @return the device type string
     */
    public static String getDeviceTypeString(@Nullable Context context) {
        String deviceTypeString = IAP_DEVICESTYPE_PHONE;

        // A null context still gets here; the property check can still find a pad, and a foldable
        // is reported closed because isFolderExpand returns false for null.
        int deviceType = getDeviceType(context);
        // Both foldable states collapse to "foldable", and any other code, phone included, maps to
        // "phone".
        switch (deviceType) {
            case DEVICETYPE_TABLET:
                deviceTypeString = IAP_DEVICESTYPE_PAD;
                break;
            case DEVICETYPE_FOLDABLE_CLOSE:
            case DEVICETYPE_FOLDABLE_OPEN:
                deviceTypeString = IAP_DEVICESTYPE_FOLDABLE;
                break;
            default:
                deviceTypeString = IAP_DEVICESTYPE_PHONE;
        }
        return deviceTypeString;
    }
}
