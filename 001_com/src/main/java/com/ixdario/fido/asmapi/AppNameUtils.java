/*
 * Two static lookups of app-name strings from Android resources, resolved through the given
 * context so its current locale and configuration apply.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.hnid.R;

public class AppNameUtils {

    /**
     * 作用： 获取AC应用名
     */
    public static String getAcAppName(Context context) {
        return context.getString(R.string.third_account_app_name_ac);
    }

    /**
     * 作用： 获取HW应用名
     */
    public static String getHwAppName(Context context) {
        return context.getString(R.string.third_app_name_hw);
    }
}
