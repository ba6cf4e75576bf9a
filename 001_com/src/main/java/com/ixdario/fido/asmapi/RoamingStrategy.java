package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.hihonor.mms.ui.R;

/**
 * Supplies the texts of the roaming app's prompt dialog (the texts of RoamingRedGuideActivity),
 * in the form of HonorWalletDialogUiCase: the button label depends on status, which saveValue or
 * setMode sets.
 */
public class RoamingStrategy implements ConfigProvider2 {
    public String roamingName;

    public String appName;

    public int status = 0;

    @Override
    public String getSdkVersion(@NonNull Context context) {
        if (!TextUtils.isEmpty(appName)) {
            return context.getString(R.string.hnid_id_global_tour_tips_msg, appName, roamingName);
        }
        return "";
    }

    @Override
    public String getAppId(@NonNull Context context) {
        return context.getString(R.string.hnid_id_global_tour_tips_title);
    }

    @Override
    public String getClientId(@NonNull Context context) {
        return context.getString(android.R.string.cancel);
    }

    /**
     * Sets status to 1 when roamingPkg is installed and to 2 otherwise; the roaming app's name is
     * its label when installed, else the resource name.
     */
    @Override
    public int saveValue(@NonNull Context context, @NonNull String roamingPkg, @NonNull String appPkg) {
        if (PackageUtil.isPackageInstalled(context, roamingPkg)) {
            status = 1;
            roamingName = PackageUtil.getAppLabel(context, roamingPkg);
        } else {
            status = 2;
        }
        if (TextUtils.isEmpty(roamingName)) {
            roamingName = context.getString(R.string.hnid_id_global_tour);
        }
        appName = PackageUtil.getAppLabel(context, appPkg);
        if (TextUtils.isEmpty(appName)) {
            Log.i("RoamingStrategy", "get app name failed");
        }
        return status;
    }

    @Override
    public void setMode(int mode) {
        status = mode;
    }

    @Override
    public String getDeviceModel(@NonNull Context context) {
        switch (status) {
            case 1:
                return context.getString(R.string.hnid_id_global_tour_tips_btn_open, roamingName);
            case 2:
                return context.getString(R.string.hnid_id_global_tour_tips_btn_recover, roamingName);
            case 3:
                return context.getString(R.string.hnid_id_global_tour_tips_btn_recovering);
            default:
                return "";
        }
    }
}
