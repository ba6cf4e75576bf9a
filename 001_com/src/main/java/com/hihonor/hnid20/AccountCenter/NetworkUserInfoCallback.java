/*
 * Handles the second lookup that LocalFileUserInfoCallback requests after its local-file read
 * fails. A result is forwarded to the same presenter and key held by that callback. An error here
 * is only logged, so no further attempt follows.
 */
package com.hihonor.hnid20.AccountCenter;

import android.os.Bundle;

import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.unifyexport.UnifyExportActivity;

import java.util.ArrayList;

public class NetworkUserInfoCallback implements UnifyExportActivity.IGetUserInfoCallback {
    /**
     * Source of the presenter and the key. This is not a Java inner class, so the link is passed
     * in explicitly.
     */
    private final LocalFileUserInfoCallback outer;

    public NetworkUserInfoCallback(LocalFileUserInfoCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onError(Bundle bunde) {
        LogX.i("CenterPresenter",
                "bindSecurityMobileAccount source_network onError", true);
    }

    @Override
    public void onSucces(UserInfo UserInfo, ArrayList<UserAccountInfo> mAccountInfoList,
                         ArrayList<DeviceInfo> deviceInfoList, UserLoginInfo userLoginInfo) {
        LogX.i("CenterPresenter",
                "getUserinfo SOURCE_NETWORK onSucces", true);
        // Same null guard as the local-file path: if either value is null, the result is logged
        // and dropped.
        if (UserInfo != null && mAccountInfoList != null) {
            outer.presenter.handleUnActiveAccount(UserInfo, mAccountInfoList, outer.key);
        } else {
            LogX.i("CenterPresenter",
                    "getUserinfo SOURCE_NETWORK onSucces null", true);
        }
    }
}
