/*
 * Handles the second attempt at fetching user info, which starts after the local-file read fails.
 * It takes the activity and path from the wrapped LocalFileUserInfoCallback, so both attempts
 * report under one path. A successful fetch with data follows the same steps as the local
 * callback. onError ends the chain, because no further source is tried: it reports code 0 with a
 * Failed message, opens the account center and finishes the activity.
 */
package com.hihonor.hnid20.unifyexport;

import android.os.Bundle;

import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;

public class NetworkUserInfoCallback implements UnifyExportActivity.IGetUserInfoCallback {

    public final LocalFileUserInfoCallback localCallback;

    public NetworkUserInfoCallback(LocalFileUserInfoCallback localCallback) {
        this.localCallback = localCallback;
    }

    @Override
    public void onSucces(UserInfo userInfo, ArrayList<UserAccountInfo> accountInfos, ArrayList<DeviceInfo> deviceList, UserLoginInfo loginInfo) {
        LogX.i("UnifyExportActivity", "getUserinfo SOURCE_NETWORK onSucces", true);
        // A null user info or account list counts as no usable account, so nothing is reported and
        // the activity closes.
        if (userInfo == null || accountInfos == null) {
            LogX.i("UnifyExportActivity", "getUserinfo SOURCE_NETWORK onSucces null", true);
            localCallback.activity.jumpAccountCenter();
            localCallback.activity.finish();
            return;
        }
        localCallback.activity.reportResult(-1, localCallback.path, localCallback.path + ": Success");
        localCallback.activity.handleBindSecurityPhone(userInfo, accountInfos);
    }

    @Override
    public void onError(Bundle bundle) {
        LogX.i("UnifyExportActivity", "bindSecurityMobileAccount source_network onError", true);
        localCallback.activity.reportResult(0, localCallback.path, localCallback.path + ": Failed");
        localCallback.activity.jumpAccountCenter();
        localCallback.activity.finish();
    }
}
