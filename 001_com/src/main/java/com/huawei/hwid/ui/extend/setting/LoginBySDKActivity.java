/*
 * Lets a calling app get the exported service token of the signed-in account. onCreate finds the
 * caller's package and either marks the session as logged in or first opens the account start-up
 * screen for a result. It then starts a signature check on the caller. The AuthBySign callbacks
 * act only once hasLogin is true, so a check begun before sign-in does nothing, and
 * onActivityResult sets the flag and checks again after a successful sign-in. A matched signature
 * returns the bundle from getServiceToken with RESULT_OK; a mismatch, a null token or a failed
 * sign-in returns RESULT_CANCELED.
 */
package com.huawei.hwid.ui.extend.setting;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.ui.common.AuthBySign;
import com.huawei.hwid.common.ui.common.AuthListener;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BroadcastUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.SyscUserInfo;
import com.huawei.hwid20.Base20Activity;

import support.account.common.ui.helper.EmuiThemeHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoginBySDKActivity extends Base20Activity {

    public static final String TAG = "LoginBySDKActivity";
    public static final int REQUEST_CODE_STARTUP = 10001;
    /**
     * Package of the app being served; set in onCreate and used both for the signature check and
     * as the token type.
     */
    public String mCallingPackage = null;
    /**
     * Gates the sign-check callbacks; set in onCreate when an account already exists, or in
     * onActivityResult after sign-in succeeds.
     */
    public AtomicBoolean hasLogin = new AtomicBoolean(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            mCallingPackage = BaseUtil.getBusinessPackageName(LoginBySDKActivity.this);
            // Without a caller package there is nothing to check or return a token for, so the
            // activity closes with no result set.
            if (TextUtils.isEmpty(mCallingPackage)) {
                LogX.i(TAG, "invalid calling", true);
                finish();
                return;
            }
            if (AccountTools.isLoginAccount(LoginBySDKActivity.this)) {
                hasLogin.set(true);
            } else {
                startStartUpActivity();
            }
            checkSign();
        } catch (RuntimeException e) {
            LogX.e(TAG, "Create LoginBySDKActivity meet RuntimeException.", true);
            finish();
        }
    }

    private void checkSign() {
        new AuthBySign(getApplicationContext(), mCallingPackage, true, 0, new AuthListener() {
            @Override
            public void onSignMatched(Bundle bundle) {
                LogX.i(TAG, "onSignMatched", true);
                // While not yet logged in this callback is ignored; the check repeated from
                // onActivityResult is the one that delivers a result.
                if (hasLogin.get()) {
                    Bundle serviceToken = getServiceToken();
                    if (serviceToken != null) {
                        Intent data = new Intent();
                        data.putExtras(serviceToken);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    } else {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                }
            }

            @Override
            public void onSignNotMatched(Bundle bundle) {
                LogX.i(TAG, "onSignNotMatched", true);
                // A mismatch before sign-in is also ignored here; only a mismatch after sign-in
                // cancels the request.
                if (hasLogin.get()) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            }
        }).startCheck(true);
    }

    /**
     * Builds the bundle returned to the caller from the first account of the account type. It
     * returns null when there is no such account or it cannot be loaded, and checkSign turns that
     * into RESULT_CANCELED.
     */
    private Bundle getServiceToken() {
        AccountManager localAccountManager = AccountManager.get(LoginBySDKActivity.this);
        Account[] arrayOfAccount = localAccountManager.getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        HwAccount hwAccount = null;
        Bundle result = null;
        if (arrayOfAccount != null && arrayOfAccount.length > 0) {
            hwAccount = HwAccountManagerBuilder.getInstance(LoginBySDKActivity.this)
                    .getHwAccount(LoginBySDKActivity.this, arrayOfAccount[0].name, mCallingPackage);
        }
        if (hwAccount != null) {
            hwAccount.setTokenType(mCallingPackage);
            hwAccount.setCookie("");
            result = hwAccount.getBundleFromAccountCanExport();
            // A login name equal to the account name is blanked, so the same value is not sent
            // under two keys.
            if (result.getString("loginUserName").equals(result.getString("accountName"))) {
                result.putString("loginUserName", "");
            }
            String status = HwAccountManagerBuilder.getInstance(LoginBySDKActivity.this).getSTValidStatus(
                    LoginBySDKActivity.this, hwAccount.getAccountName());
            result.putString("STValidStatus", status);
            String countryCode = HwAccountManagerBuilder.getInstance(LoginBySDKActivity.this).getServiceCountryCode(
                    LoginBySDKActivity.this, hwAccount.getAccountName());
            result.putString("serviceCountryCode", countryCode);
            EmuiThemeHelper.handleCallingPackage(mCallingPackage, LoginBySDKActivity.this);
            // Only a status of "0" sends the auth broadcast; any other status is still returned in
            // STValidStatus.
            if ("0".equals(status)) {
                LogX.i(TAG, "AIDL sendAuthBroadcast", true);
                BroadcastUtil.sendAuthBroadcast(LoginBySDKActivity.this);
            }
            // Starts a user-info sync as a side effect of handing out the token.
            new SyscUserInfo(LoginBySDKActivity.this).startCheck();
        }
        return result;
    }

    private void startStartUpActivity() {
        Intent intent = new Intent("com.hihonor.id.ACTION_START_FOR_GOTO_ACCOUNTCENTER");
        intent.putExtra("businessPackageName", BaseUtil.getBusinessPackageName(this));
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("callingpackage", mCallingPackage);
        startActivityForResult(intent, REQUEST_CODE_STARTUP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a start-up screen that did not return RESULT_OK, cancels the
        // whole request.
        if (REQUEST_CODE_STARTUP == requestCode && resultCode == Activity.RESULT_OK) {
            hasLogin.set(true);
            checkSign();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }
}
