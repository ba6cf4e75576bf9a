/*
 * Turns the account-protection suggestion activity on or off through the package manager to match
 * the user's account-protection status. handleAccountProtectStatus is the entry point: it calls
 * enableSuggestion or disableSuggestion, and each of those first checks the component's current
 * enabled state and writes a change only when that state allows it.
 */
package com.ixdario.fido.asmapi;

import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 安全小贴士工具类
 */
public class AccountProtectSuggestionUtil {

    /**
     * True when the state is anything but 0 (default) or 2 (disabled), so explicit enable (1) and
     * the user-disabled states (3, 4) all count as enabled.
     */
    public static boolean isSuggestionEnabled(Context context) {
        ComponentName componentName = new ComponentName(context,
                "com.hihonor.hnid20.accountprotect.AccountProtectSettingsSuggestionActivity");
        LogX.i("UserInfoUtil", "isSettingSuggestionDisable = " + context.getPackageManager().getComponentEnabledSetting(componentName), true);
        return (context.getPackageManager().getComponentEnabledSetting(componentName) != 0) && (context.getPackageManager().getComponentEnabledSetting(componentName) != 2);
    }

    /**
     * True only for states 0, 3 and 4, so an already-enabled (1) or explicitly disabled (2)
     * component is left as it is.
     */
    public static boolean canSetSuggestionEnable(Context context) {
        ComponentName componentName = new ComponentName(context,
                "com.hihonor.hnid20.accountprotect.AccountProtectSettingsSuggestionActivity");
        LogX.i("UserInfoUtil", "isCouldSetSuggestionEable = " + context.getPackageManager().getComponentEnabledSetting(componentName), true);
        return (context.getPackageManager().getComponentEnabledSetting(componentName) != 2) && (context.getPackageManager().getComponentEnabledSetting(componentName) != 1);
    }

    public static void enableSuggestion(Context context) {
        if (!canSetSuggestionEnable(context)) {
            return;
        }
        ComponentName componentName = new ComponentName(context,
                "com.hihonor.hnid20.accountprotect.AccountProtectSettingsSuggestionActivity");
        // State 1 is COMPONENT_ENABLED_STATE_ENABLED and flag 1 is DONT_KILL_APP, so the app keeps
        // running after the change.
        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
    }

    public static void disableSuggestion(Context context) {
        if (!isSuggestionEnabled(context)) {
            return;
        }
        ComponentName componentName = new ComponentName(context,
                "com.hihonor.hnid20.accountprotect.AccountProtectSettingsSuggestionActivity");
        // Resets to state 0, the manifest default, rather than writing an explicit disabled state,
        // again without killing the app.
        context.getPackageManager().setComponentEnabledSetting(componentName, 0, 1);
    }

    public static void handleAccountProtectStatus(UserInfo userInfo) {
        // A null user or an empty two-step-verify field only logs and returns, leaving the
        // component state untouched.
        if ((userInfo == null) || (TextUtils.isEmpty(userInfo.gettwoStepVerify()))) {
            LogX.i("UserInfoUtil", "usrinfo is invalid", true);
            return;
        }

        // Status 0 shows the suggestion and any other status value hides it.
        if (userInfo.getAccountProtectStatus() == 0) {
            LogX.i("UserInfoUtil", "STATUS_OFF", true);
            enableSuggestion(ApplicationContext.getInstance().getContext());
        } else {
            LogX.i("UserInfoUtil", "STATUS_ON", true);
            disableSuggestion(ApplicationContext.getInstance().getContext());
        }
    }
}
