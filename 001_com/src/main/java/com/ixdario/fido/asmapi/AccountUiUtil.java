/*
 * Helpers for the account UI: they build the permission dialog, read resource settings (the
 * white-listed app IDs and the pad flag), classify how an activity was started, record login
 * clients and apply the floating window style. saveLoginClient uses getWhiteListAppIds to filter
 * OpenSDK-type apps. It then reads and rewrites the "loginClient" value in the encrypted
 * multi-process preference store.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.innercall.sp.MultiProcAccountInfoPerference;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.Arrays;
import java.util.List;

public class AccountUiUtil {
    /**
     * Returns only the builder, with title and message set. The caller adds the buttons and shows
     * the dialog. The dialog theme comes from DialogHelper2 for this context.
     */
    public static AlertDialog.Builder createPermissionDialog(Context context) {
        LogX.i("CoreBaseUtil", "createAppsDialog", true);
        return new AlertDialog.Builder(context, DialogHelper2.getDialogThemeId(context)).setTitle(context.getResources().getString(R.string.CS_permission_title)).setMessage(context.getResources().getString(R.string.hnid_permission_message, BaseUtil.getBrandString(context, R.string.CS_app_name_zj)));
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the array, so add or remove throws
     * UnsupportedOperationException. A null result means no restriction in saveLoginClient.
     */
    public static List<String> getWhiteListAppIds(Context context) {
        String[] stringArray = context.getResources().getStringArray(R.array.CS_white_appid_opensdk);
        if (stringArray != null) {
            return Arrays.asList(stringArray);
        }
        return null;
    }

    /**
     * Returns true for any value other than the seven listed ways, including null, because every
     * != test against null is true.
     */
    public static boolean isOtherStartWay(HnAccountConstants.StartActivityWay startWay) {
        return HnAccountConstants.StartActivityWay.FromOOBE != startWay && HnAccountConstants.StartActivityWay.FromOOBEApp != startWay && HnAccountConstants.StartActivityWay.FromSetting != startWay && HnAccountConstants.StartActivityWay.Default != startWay && HnAccountConstants.StartActivityWay.FromOTA != startWay && HnAccountConstants.StartActivityWay.FromApp != startWay && HnAccountConstants.StartActivityWay.FromOpenSDK != startWay;
    }

    /**
     * Reads a boolean resource, so the answer follows the resource qualifiers in effect for this
     * context.
     */
    public static boolean isPadDevice(Context context) {
        return context.getResources().getBoolean(R.bool.config_is_pad);
    }

    /**
     * Adds appId to the encrypted "loginClient" list unless it is already there. appId must be
     * non-null and must not contain '|'.
     */
    public static void saveLoginClient(String appId, Context context) {
        LogX.i("CoreBaseUtil", "saveLoginClientToFile", true);
        if (context == null) {
            return;
        }
        // Only apps of the OpenSDK type are filtered. A null white list lets them through, and any
        // other SDK type skips the check.
        if (BaseUtil.SDKType.OpenSDK.ordinal() == AppInfoUtil.getAppSdkType(context, appId)) {
            List<String> whiteListAppIds = getWhiteListAppIds(context);
            if (whiteListAppIds != null && !whiteListAppIds.contains(appId)) {
                return;
            }
        }
        MultiProcAccountInfoPerference instance = MultiProcAccountInfoPerference.getInstance(context);
        String savedClients = instance.getStringByEnc("loginClient", "");
        boolean isContain = false;
        // split drops trailing empty strings, so "a|b|" yields ["a","b"]. An empty stored value
        // yields [""], which never equals a non-empty appId.
        for (String savedAppId : savedClients.split("\\|")) {
            if (appId.equals(savedAppId)) {
                isContain = true;
            }
        }
        LogX.i("CoreBaseUtil", "isContain = " + isContain, true);
        if (!isContain) {
            // Example: with "a|b|" stored and appId "c", the saved value becomes "a|b|c|".
            StringBuffer stringBuffer = new StringBuffer(savedClients);
            stringBuffer.append(appId);
            stringBuffer.append("|");
            MultiProcAccountInfoPerference.getInstance(context).saveStringByEnc("loginClient", stringBuffer.toString());
        }
    }

    /**
     * Takes one of two status-bar paths depending on UIUtil. In both cases the activity is then
     * marked as floating.
     */
    public static void applyFloatingStyle(Activity activity) {
        if (UIUtil.needSetStatusNavigationBarWithNew()) {
            UIUtil.changeStatusBarColor(activity, false);
        } else {
            activity.getWindow().setFlags(67108864, 67108864);
        }
        BaseUtil.setHnFloating(activity, Boolean.TRUE);
    }
}
