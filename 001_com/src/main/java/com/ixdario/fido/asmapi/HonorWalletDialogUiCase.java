/*
 * Supplies the texts for a wallet guide dialog through the ConfigProvider2 methods. saveValue must
 * run first: it records whether the wallet package is installed and loads the names that the other
 * getters format.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.hihonor.mms.ui.R;

public class HonorWalletDialogUiCase implements ConfigProvider2 {
    public String walletName;

    public String appName;

    /**
     * 0 means not yet checked, 1 installed, 2 not installed, 3 recovering (only reachable through
     * setMode).
     */
    public int status = 0;

    @Override
    public String getSdkVersion(@NonNull Context context) {
        // Until loadWalletName finds a label, this returns an empty message rather than a text
        // with a blank app name.
        if (!TextUtils.isEmpty(appName)) {
            return context.getString(R.string.hnid_id_honor_wallet_tips_msg, appName, walletName);
        }
        return "";
    }

    @Override
    public String getAppId(@NonNull Context context) {
        return context.getString(R.string.hnid_id_honor_wallet_tips_title);
    }

    @Override
    public String getClientId(@NonNull Context context) {
        return context.getString(R.string.hnid_id_guide_dialog_btn_continue_to_use, appName);
    }

    @Override
    public int saveValue(@NonNull Context context, @NonNull String walletPkg, @NonNull String appPkg) {
        //判断已安装还是未安装
        if (PackageUtil.isPackageInstalled(context, walletPkg)) {
            // For example, with the wallet installed, status becomes 1 and getDeviceModel later
            // yields the "open" button text.
            status = 1;
        } else {
            status = 2;
        }
        loadWalletName(context, appPkg);
        return status;
    }

    @Override
    public void setMode(int mode) {
        // Overrides whatever saveValue decided, for example 3 to show the recovering text.
        status = mode;
    }

    @Override
    public String getDeviceModel(@NonNull Context context) {
        // Chooses the button text from status; 0 or any unknown value gives an empty string.
        switch (status) {
            case 1: //已安装
                return context.getString(R.string.hnid_id_global_tour_tips_btn_open, walletName);
            case 2: //未安装
                return context.getString(R.string.hnid_id_global_tour_tips_btn_recover, walletName);
            case 3:
                return context.getString(R.string.hnid_id_global_tour_tips_btn_recovering);
            default:
                return "";
        }
    }

    public final void loadWalletName(Context context, String pkg) {
        walletName = context.getString(R.string.hnid_id_honor_wallet);
        // Can come back empty, which only logs here and makes getSdkVersion return "".
        appName = PackageUtil.getAppLabel(context, pkg);
        if (TextUtils.isEmpty(appName)) {
            Log.i("HonorWalletDialogUICase", "get hw-wallet app name failed");
        }
    }
}
