/*
 * Builds Intents restricted to the package HwAccountConstants.HWID_APPID: one for password login
 * carrying account name, type and site id, and one for self-service carrying a Parcelable payload
 * plus an optional bundle.
 */
package com.huawei.hwid.common.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.util.log.LogX;

/**
 * intent factory..
 * 
 */
public class GetCommonIntent {

    public static final String TAG = "GetCommonIntent";

    public static Intent getLoginByPasswordIntent(String extra, String extra2, int siteID) {
        Intent intent = new Intent("com.hihonor.id.ACTION_LOGIN_BY_PWD");
        LogX.i(TAG, "package:" + HwAccountConstants.HWID_APPID, true);
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("account_name", extra);
        intent.putExtra("account_type", extra2);
        intent.putExtra("token_type", HwAccountConstants.HWID_APPID);
        intent.putExtra("site_id", siteID);
        return intent;
    }

    public static Intent getSelfServiceIntent(Parcelable mServiceDatas, Bundle extData) {

        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.setAction("com.hihonor.id.ACTION_SELFSERVICE");
        intent.putExtra("servicedata", mServiceDatas);
        // A null bundle is skipped; putExtras merges its keys, so a "servicedata" key inside
        // extData would replace the payload set just above.
        if (extData != null) {
            intent.putExtras(extData);
        }
        return intent;
    }

}
