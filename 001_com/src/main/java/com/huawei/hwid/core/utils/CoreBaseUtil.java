/*
 * Static helpers for account screens. They build permission-tip dialog builders whose message
 * embeds a brand-specific app name, make an activity's status bar transparent, read a pad flag
 * from resources, record which client packages have logged in, and sort start paths. The login
 * record is one pipe-delimited string kept under key "loginClient" in preference file "0".
 * Packages of the OpenSDK type are skipped when the resource allow list does not name them. None
 * of the methods keep state of their own.
 */
package com.huawei.hwid.core.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

import com.huawei.hwid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.Arrays;
import java.util.List;

public class CoreBaseUtil {
    private static final String TAG = "CoreBaseUtil";

    /**
     * The builder comes back with only a title and message set, with no buttons and without
     * show(), so the caller must finish and display it. The message format gets the brand string
     * for CS_app_name_zj as its argument.
     */
    public static AlertDialog.Builder createPermissionTipsBuild(Context context) {
        LogX.i(TAG, "createAppsDialog", true);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, UIUtil.getDialogThemeId(context))
                .setTitle(context.getResources().getString(R.string.CS_permission_title))
                .setMessage(context.getResources().getString(R.string.hwid_permission_message,
                        BaseUtil.getBrandString(context, R.string.CS_app_name_zj)
                ));
        return builder;
    }

    /**
     * Same as the one-argument form, except that content is the string resource id used as the
     * message format, and the brand name is passed as its format argument.
     */
    public static AlertDialog.Builder createPermissionTipsBuild(Context context, int content) {
        LogX.i(TAG, "createAppsDialog", true);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, UIUtil.getDialogThemeId(context))
                .setTitle(context.getResources().getString(R.string.CS_permission_title))
                .setMessage(context.getResources().getString(content,
                        BaseUtil.getBrandString(context, R.string.CS_app_name_zj)
                ));
        return builder;
    }

    /**
     * Where UIUtil asks for the newer bar handling, this delegates to changeStatusbar; otherwise
     * it sets the translucent-status window flag directly. BaseUtil.setHwFloating is called with
     * true in both cases.
     */
    public static void setTransparency(Activity activity) {
        if (UIUtil.needSetStatusNavigationBarWithNew()) {
            UIUtil.changeStatusbar(activity, false);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        BaseUtil.setHwFloating(activity, true);
    }

    public static boolean isPad(Context context) {
        // This is a resource lookup, so the answer follows whichever resource qualifiers the
        // system picks for the device configuration.
        return context.getResources().getBoolean(R.bool.config_is_pad);
    }

    /**
     * Appends packageName to the stored list only if it is not there yet. Example: stored "a|b|"
     * and package "c" splits into [a, b], finds no match, and saves "a|b|c|"; a second call with
     * "c" finds it and writes nothing. A null ctx returns without saving.
     */
    public static void saveLoginClientToFile(String packageName, Context ctx) {
        LogX.i(TAG, "saveLoginClientToFile", true);
        if (null == ctx) {
            return;
        }
        // OpenSDK-type callers must appear in the allow list; if the list is null the check is
        // skipped and the package is recorded.
        if (BaseUtil.SDKType.OpenSDK.ordinal() == AppInfoUtil.getAppSdkType(ctx, packageName)) {
            List<String> openSdkAllowList = getOpenSdkAllowList(ctx);
            if (null != openSdkAllowList) {
                if (!openSdkAllowList.contains(packageName)) {
                    return;
                }
            }
        }

        String uuid = PersistentPreferenceDataHelper.getInstance().getStringFromFile(ctx, "0", "loginClient");
        // split drops trailing empty strings, so the trailing separator written below adds no
        // empty entry. An empty stored string yields one empty element, which never equals a
        // non-empty package.
        String[] uidArr = uuid.split("\\|");
        boolean isContain = false;
        for (String uid : uidArr) {
            if (packageName.equals(uid)) {
                isContain = true;
            }
        }
        LogX.i(TAG, "isContain = " + isContain, true);
        if (!isContain) {
            // Every entry is followed by a pipe, which keeps the format the split above expects.
            uuid = new StringBuffer(uuid).append(packageName).append("|").toString();
            PersistentPreferenceDataHelper.getInstance().saveString2File(ctx, "0", "loginClient", uuid);
        }
    }

    private static List<String> getOpenSdkAllowList(Context ctx) {
        String[] openSdkAppidArray = ctx.getResources().getStringArray(R.array.CS_white_appid_opensdk);
        if (null != openSdkAppidArray) {
            // A fixed-size list view of the resource array, used here only for contains lookups.
            return Arrays.asList(openSdkAppidArray);
        }
        return null;
    }

    public static boolean isNeedGuideToEmergency(HnAccountConstants.StartActivityWay value) {
        // True for every start way except the four listed, so a new StartActivityWay value counts
        // as needing the guide unless it is added here. A null value also yields true.
        return (HnAccountConstants.StartActivityWay.FromOOBE != value
                && HnAccountConstants.StartActivityWay.FromOOBEApp != value
                && HnAccountConstants.StartActivityWay.FromSetting != value
                && HnAccountConstants.StartActivityWay.Default != value);
    }

}
