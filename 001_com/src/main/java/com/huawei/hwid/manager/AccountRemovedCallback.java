/*
 * Sends the user back to sign-in after an account is removed. afterRemoved calls reLogin with
 * request code 69999, which starts the startup guide action in the package named by HNID_APPID and
 * waits for a result. The flag given to the constructor travels with the request as an extra.
 */
package com.huawei.hwid.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseActivity;

public class AccountRemovedCallback extends HnIDAccountRemoveCallback {

    private static final String TAG = "AccountRemovedCallback";
    private boolean mIsGoToAccountCenterAfterLogin = true;

    public AccountRemovedCallback(Context context, boolean isGoToAccountCenterAfterLogin) {
        super(context, false, false);
        mContext = context;
        mIsGoToAccountCenterAfterLogin = isGoToAccountCenterAfterLogin;
    }

    @Override
    public void afterRemoved() {
        reLogin(69999);
    }

    private void reLogin(int requestCode) {
        LogX.i(TAG, "relogin", true);
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.STARTUP_GUIDE");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", mIsGoToAccountCenterAfterLogin);
        // CLEAR_TOP brings an existing instance forward and finishes the activities above it. Only
        // an Activity context can start for a result; any other context is only logged, so no
        // screen opens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (mContext instanceof BaseActivity) {
            LogX.i(TAG, " BaseActivity relogin", true);
            ((BaseActivity) mContext).startActivityForResult(intent, requestCode);
        } else if (mContext instanceof Activity) {
            LogX.i(TAG, " Activity relogin", true);
            ((Activity) mContext).startActivityForResult(intent, requestCode);
        } else {
            LogX.i(TAG, " relogin other case", true);
        }
    }

}
