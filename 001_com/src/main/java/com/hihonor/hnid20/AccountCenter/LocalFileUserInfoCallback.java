/*
 * Receives user info read from the local file and forwards it to the presenter together with the
 * key. On error it falls back by asking the presenter again, with value 3 and a
 * NetworkUserInfoCallback that wraps this object.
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

/**
 * 获取用户信息回调
 */
public class LocalFileUserInfoCallback implements UnifyExportActivity.IGetUserInfoCallback {
    public final CenterPresenter presenter;
    public final String key;

    public LocalFileUserInfoCallback(CenterPresenter presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    public void onError(Bundle bunde) {
        LogX.i("CenterPresenter",
                "getUserinfo from local file onError", true);
        // The wrapped callback reuses this object's presenter and key.
        presenter.executeGetUserInfoCallback(3, new NetworkUserInfoCallback(this));
    }

    @Override
    public void onSucces(UserInfo UserInfo, ArrayList<UserAccountInfo> arrayList,
                         ArrayList<DeviceInfo> deviceInfoList, UserLoginInfo userLoginInfo) {
        LogX.i("CenterPresenter",
                "getUserinfo SOURCE_LOCAL_FILE onSucces", true);
        // The user info and the account list must both be non-null; otherwise the result is only
        // logged and nothing is forwarded.
        if (UserInfo != null && arrayList != null) {
            presenter.handleUnActiveAccount(UserInfo, arrayList, key);
        } else {
            LogX.i("CenterPresenter",
                    "getUserinfo SOURCE_LOCAL_FILE onSucces null", true);
        }
    }
}
