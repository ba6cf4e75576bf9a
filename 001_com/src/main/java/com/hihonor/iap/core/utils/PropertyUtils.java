/*
 * Provides device checks and property constants. isHonorDevice compares the build brand, isHwROM
 * tests whether MagicUtil's version property is non-empty, and both log their result at debug
 * level.
 */
package com.hihonor.iap.core.utils;

import android.os.Build;
import android.text.TextUtils;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * Property工具类
 *
 */
public class PropertyUtils {
    /**
     * 默认语言
     */
    public static final String DEFAULT_LANGUAGE = "zh";
    /**
     * honor
     */
    public static final String HONOR = "HONOR";
    private static final String TAG = PropertyUtils.class.getSimpleName();
    /**
     * SG站点
     */
    private static final int SINGAPORE_SITE = 5;
    /**
     * EURO站点
     */
    private static final int EURO_SITE = 7;
    /**
     * TalkBack设置Activity名称
     */
    private static final String TALKBACK_SETTING_ACTIVITY_NAME = "com.android.talkback.TalkBackPreferencesActivity";
    /**
     * 默认国家
     */
    private static final String DEFAULT_COUNTRY = "CN";
    /**
     * 中国站点
     */
    public static final int CHINA_SITE = 1;
    private static String sThirdBindType;
    private static String sThirdIcon;

    /**
     * ishonor
     *
     * @return boolean
     */
    public static boolean isHonorDevice() {
        boolean isHonor;
        // The match is exact and case-sensitive, so a brand reported in other letter case gives
        // false.
        isHonor = HONOR.equals(Build.BRAND);
        IapLogUtils.printlnDebug(TAG, "isHonor " + isHonor);
        return isHonor;
    }

    /**
     * isHwROM
     *
     * @return boolean
     */
    public static boolean isHwROM() {
        // Any non-empty value of the property counts; the version itself is not inspected.
        boolean isHwrom = !TextUtils.isEmpty(MagicUtil.getMagicVersion());
        IapLogUtils.printlnDebug(TAG, "isHw " + isHwrom);
        return isHwrom;
    }
}
