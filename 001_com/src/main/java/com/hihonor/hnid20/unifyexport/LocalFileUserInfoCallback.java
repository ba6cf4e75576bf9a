/*
 * Receives user info read from a local file for the export activity. If both the user info and the
 * account list are present, it reports success for the path and starts the security-phone binding.
 * If either is missing, it opens the account center and finishes the activity. On error it retries
 * through executeGetUserInfo with source 3, passing a NetworkUserInfoCallback that wraps this
 * callback so the retry keeps the same activity and path.
 */
package com.hihonor.hnid20.unifyexport;

import android.os.Bundle;

import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;

public class LocalFileUserInfoCallback implements UnifyExportActivity.IGetUserInfoCallback {

    public final UnifyExportActivity activity;
    public final String path;

    public LocalFileUserInfoCallback(UnifyExportActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onSucces(UserInfo userInfo, ArrayList<UserAccountInfo> accountInfos, final ArrayList<DeviceInfo> deviceList, UserLoginInfo loginInfo) {
        LogX.i("UnifyExportActivity", "getUserinfo SOURCE_LOCAL_FILE onSucces", true);
        // Missing data ends the flow without reporting a result for the path.
        if (userInfo == null || accountInfos == null) {
            LogX.i("UnifyExportActivity", "getUserinfo SOURCE_LOCAL_FILE onSucces null", true);
            this.activity.jumpAccountCenter();
            this.activity.finish();
            return;
        }

        // -1 is the code this flow reports on success, while the network fallback reports 0 on
        // failure.
        this.activity.reportResult(-1, this.path, this.path + ": Success");
        this.activity.handleBindSecurityPhone(userInfo, accountInfos);
    }

    @Override
    public void onError(Bundle bundle) {
        LogX.i("UnifyExportActivity", "getUserinfo from local file onError", true);
        this.activity.executeGetUserInfo(3, new NetworkUserInfoCallback(this));
    }
}
