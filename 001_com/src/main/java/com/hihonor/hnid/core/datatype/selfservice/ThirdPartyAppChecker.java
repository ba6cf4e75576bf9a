/*
 * Static helpers that answer device questions: whether a package is installed, whether an explicit
 * activity resolves, whether child mode is on, whether the caller runs on the main thread, and
 * whether QQ login is switched on in configuration. openQqLoginOrShowToast chains isQqInstalled,
 * canResolveActivity and isMainThread, and shows a toast on the main looper when the QQ agent
 * activity cannot be resolved. getParentControlConfirmPasswordIntent tries two class names in turn
 * and returns the first one that resolves. The class keeps no state.
 */
package com.hihonor.hnid.core.datatype.selfservice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.ixdario.fido.asmapi.NumberUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.ConfigUtil;
import com.hihonor.hnid.common.util.UIUtil;

public class ThirdPartyAppChecker {
    public static int getQqLoginDisplay() {
        // The "qqLoginDisplay" entry is parsed to an int with 0 as the fallback, so
        // isQqLoginEnabled is true only when the entry reads 1.
        return NumberUtil.parseIntOrFallback(ConfigUtil.getInstance().getConfigurationData("qqLoginDisplay", "DEFAULT"), 0);
    }

    public static Intent getParentControlConfirmPasswordIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.hihonor.parentcontrol", "com.hihonor.parentcontrol.ui.activity.ConfirmPasswordActivity");
        if (canResolveActivity(context, intent)) {
            return intent;
        }
        // Fall back to the legacy activity class name
        intent.setClassName("com.hihonor.parentcontrol", "com.huawei.parentcontrol.ui.activity.ConfirmPasswordActivity");
        if (canResolveActivity(context, intent)) {
            return intent;
        }
        // Null when neither class name resolves, so callers must check before starting it.
        return null;
    }

    public static boolean canResolveActivity(Context context, Intent intent) {
        // False for a null context or intent, or when the query with flags 0 finds no matching
        // activity.
        return !(context == null || intent == null || context.getPackageManager().queryIntentActivities(intent, 0).size() == 0);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    public static boolean isChildModeEnabled(Context context) {
        // Defaults to 0 when the secure setting is absent, and only the exact value 1 counts as
        // enabled.
        return 1 == Settings.Secure.getInt(context.getContentResolver(), "childmode_status", 0);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static boolean isQqInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    public static boolean isQqLoginEnabled() {
        return getQqLoginDisplay() == 1;
    }

    /**
     * Returns true only when QQ is installed and its agent activity resolves; no activity is
     * started here.
     */
    public static boolean openQqLoginOrShowToast(final Context context) {
        if (!isQqInstalled(context)) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName("com.tencent.mobileqq", "com.tencent.open.agent.AgentActivity");
        if (canResolveActivity(context, intent)) {
            return true;
        }
        // The toast must run on the main thread, so a call from another thread posts it to a
        // handler on the main looper.
        if (isMainThread()) {
            UIUtil.showToast(context, R.string.CS_qq_not_support);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    UIUtil.showToast(context, R.string.CS_qq_not_support);
                }
            });
        }
        return false;
    }

    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }
}
