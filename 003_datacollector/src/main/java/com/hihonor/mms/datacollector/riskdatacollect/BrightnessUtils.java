/*
 * Reads the screen brightness from the system settings through the context's content resolver,
 * logging and returning -1 when the setting is absent.
 */
package com.hihonor.mms.datacollector.riskdatacollect;

import android.content.Context;
import android.provider.Settings;

import com.hihonor.mms.datacollector.CollectData;
import com.hihonor.mms.datacollector.HostLogUtil;

/**
 * 屏幕亮度工具类
 */
public class BrightnessUtils {
    private static final String TAG = "BrightnessUtils";

    /**
     * 获取屏幕亮度
     *
     * @param context 上下文
     * @return 系统设置中的屏幕亮度，读取失败为-1
     */
    public static int getBrightness(Context context) {
        try {
            // The value is returned as stored, on the platform's own scale, with no conversion.
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "getBrightness SettingNotFoundException", true);
            return -1;
        }
    }
}
