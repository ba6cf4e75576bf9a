/*
 * Builds an explicit Intent for the password-login action, addressed by package to HNID_APPID and
 * carrying the account name, type and site id as extras.
 */
package com.hihonor.hnid.common.util;

import android.content.Intent;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.log.LogX;

public class GetCommonIntent {
    private static final String TAG = "GetCommonIntent";

    private GetCommonIntent() {
    }

    /**
     * The same HNID_APPID value is both the target package and the "token_type" extra. siteId is
     * put as an int extra.
     */
    public static Intent getLoginByPasswordIntent(String accountName, String accountType, int siteId) {
        Intent intent = new Intent("com.hihonor.id.ACTION_LOGIN_BY_PWD");
        String appId = HnAccountConstants.HNID_APPID;
        LogX.i(TAG, "package:" + appId, true);
        intent.setPackage(appId);
        intent.putExtra("account_name", accountName);
        intent.putExtra("account_type", accountType);
        intent.putExtra("token_type", appId);
        intent.putExtra("site_id", siteId);
        return intent;
    }
}
