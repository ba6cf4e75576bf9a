/*
 * Handles the results that come back to a start-up guide login screen from the screens it
 * launches, such as one-key, SMS, QR, third-party, cloud and birthday screens, and either
 * finishes, relaunches or updates the login form. dealRequestActivityResult is the dispatch point:
 * it switches on the RequestActivity value and hands off to the deal*Result helpers, several of
 * which end in dealSMSLoginResult and then onLoginedComplete. Shared fields such as
 * isReturnFromOnekey, which, loginScene and the SMS flags record how the user got back, so that
 * later steps can react. Smaller helpers fill the phone number field, start forgot-password,
 * broadcast a WeiXin code, pick the email activation request code by launch way and resolve the
 * business package name.
 */
package com.huawei.hwid.ui.extend.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HistoryAccountData;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.core.encrypt.Proguard;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.AppInfoUtil;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.selfservice.ForgetData;
import com.huawei.hwid.third.ThirdAccountLogin;
import com.huawei.hwid.third.ThirdAccountManager;
import com.huawei.hwid.ui.common.login.LoginBaseActivity;
import lib.common.ui.widget.helper.DialogHelper;
import lib.common.ui.widget.helper.AccountDeleter;
import lib.common.ui.widget.helper.BroadcastHelper;
import lib.common.ui.widget.helper.ActivityNavigator;
import lib.common.login.AccountIntentFactory;
import lib.common.callback.LoginCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class StartUpGuideLoginActivity extends LoginBaseActivity
        implements LoginCallback {
    /**
     * History accounts indexed by which in dealOneKeyLoginResult; size and emptiness are checked
     * before any get.
     */
    public ArrayList<HistoryAccountData> historyAccounts;
    /**
     * Set only when an SMS result carries fromSystemSetting, together with switching the view to
     * status 2.
     */
    public boolean isFinishToLoginBySms = false;
    public boolean isLoginBySMS = false;
    public String mRegisteredPhoneNumber = "";
    public String mRequestTokenType = "";
    /**
     * Starts as Default; emailAccountInactiveJump overwrites it from the launching package, and
     * dealOtherStartActivityWay and emailAccountInactiveJump both switch on it.
     */
    public HwAccountConstants.StartActivityWay startActivityWay = HwAccountConstants.StartActivityWay.Default;
    /**
     * Starts non-null; getAuthAccount reads the authAccount extra from it.
     */
    public Intent mIntent = new Intent();
    public boolean isStartForGoToAccountCenter = true;
    public boolean mIsFromOneKeyLoadingError = false;
    public boolean mIsFromQrLogin = false;
    /**
     * Stays -1 until a QR login result sets it to 5.
     */
    public int loginScene = -1;
    public TextView mLoginBySmsTxt = null;
    public String phoneFromSMSLogin = null;
    public boolean isReturnFromOnekey = false;
    public boolean isVerifyPwdFinish = false;
    public boolean isLoginBySmsUserNameNotExist = false;
    public boolean shouledChangeToCheckAccount;
    /**
     * Index into historyAccounts taken from the selectHistoryWhich extra; 0 when the result has no
     * data.
     */
    public int which = 0;

    public TextView tvGetPhoneNumber;

    public ThirdAccountLogin thirdAccountLogin;

    public ThirdAccountManager thirdAccountManager;

    /**
     * phoneNumber1 and phoneNumber2 are the two candidates fillPhoneNumber chooses between.
     */
    public String phoneNumber1;

    public String phoneNumber2;

    /**
     * Routes the one-key login result by code: -1 (RESULT_OK) and 12000 go to the SMS success
     * path, 10003 picks normal or SMS login, 11000 cancels this screen, 12009 shows the normal
     * form with the risk-control flag set, and any other code acts only in OOBE.
     */
    private void dealOneKeyLoginResult(int resultCode, Intent data) {
        LogX.i("StartUpGuideLoginActivity", "enter dealOneKeyLoginResult",
                true);
        // The extras are read first, but the -1 and 11000 branches then force isReturnFromOnekey
        // to true whatever the extra said.
        if (null != data) {
            this.isReturnFromOnekey = data.getBooleanExtra("isReturnFromOneKey",
                    false);
            this.isVerifyPwdFinish = data.getBooleanExtra("isVerifyPwdFinish",
                    false);
        }
        // A one-key success is finished through dealSMSLoginResult, so it ends in
        // onLoginedComplete just like an SMS login.
        if (-1 == resultCode) {
            LogX.i("StartUpGuideLoginActivity", "result is ok", true);
            this.isReturnFromOnekey = true;
            dealSMSLoginResult(resultCode, data);
        } else if (10003 == resultCode) {
            LogX.i("StartUpGuideLoginActivity",
                    "ONE_KEY_LOADING_ERROR_RESULT_CODE do nothing", true);
            this.mIsFromOneKeyLoadingError = true;
            this.which = data != null ? data.getIntExtra("selectHistoryWhich",
                    0) : 0;
            // A selected history account that is not a phone account goes to the normal login
            if (CollectionUtil.isNotEmpty(this.historyAccounts) && this.historyAccounts.size() > this.which
                    && !"2".equals(BaseUtil.checkAccountType(
                    this.historyAccounts.get(this.which).getmAccountName()))) {
                LogX.i("StartUpGuideLoginActivity", "normal login", true);
                setContentView();
            } else if (mIsFromOneKeyLoadingError && (
                    SiteCountryDataManager.getInstance().containRegisterApp(getBusinessPackageName())
                            || SiteCountryDataManager.getInstance().containRegisterApp(getPackageNameFromIntent()))
                    && SiteCountryDataManager.getInstance().registerMethodIsPhone(this)) {
                LogX.i("StartUpGuideLoginActivity",
                        "dealOneKeyLoginResult jump Login Or Register By SMS", true);
                Intent intent = AccountIntentFactory.createJumpSmsLoginIntent(this.which, getRequestTokenType());
                // The launch extras are copied onto the SMS intent so that screen gets the same
                // caller parameters this one got.
                Bundle launchExtras = getIntent().getExtras();
                if (launchExtras != null) {
                    intent.putExtras(launchExtras);
                }
                // The result comes back as RequestCode_JUMP_SMS_LOGIN, which
                // dealRequestActivityResult passes on unchanged as this screen's own result before
                // finishing.
                startActivityForResult(intent,
                        HwAccountConstants.RequestActivity.RequestCode_JUMP_SMS_LOGIN.ordinal());
            } else {
                LogX.i("StartUpGuideLoginActivity", "normal login", true);
                setContentView();
            }
        } else if (11000 == resultCode) {
            LogX.i("StartUpGuideLoginActivity",
                    "result code is onekeylogin cancel, finish StartUpGuideLoginActivity", true);
            this.isReturnFromOnekey = true;
            setResult(RESULT_CANCELED);
            finish();
        } else if (12009 == resultCode) {
            LogX.i("StartUpGuideLoginActivity", "normal login", true);
            // Flag held by the base class; it is set before setContentView so the rebuilt form
            // sees it.
            this.isFidoLoginRiskControl = true;
            setContentView();
        } else if (12000 == resultCode) {
            dealSMSLoginResult(resultCode, data);
        } else {
            // Unlisted codes are ignored outside OOBE, which leaves the screen open.
            if (isOOBELogin()) {
                dealOpenSdkStartActivityWay();
            }
        }
    }

    /**
     * In OOBE, ends the screen with RESULT_CANCELED: OOBE app mode gets no data, while plain OOBE
     * gets an intent with isSuccess true. Outside OOBE it returns RESULT_OK to the starter only
     * when an account already exists on the device.
     */
    private void dealOpenSdkStartActivityWay() {
        LogX.i("StartUpGuideLoginActivity", "dealOpenSdkStartActivityWay",
                true);
        if (isOOBELogin()) {
            Intent intent = new Intent();
            intent.putExtra("isSuccess", true);
            if (isOOBEAppLogin()) {
                LogX.i("StartUpGuideLoginActivity", "oobeapp", true);
                setResult(RESULT_CANCELED, null);
            } else {
                LogX.i("StartUpGuideLoginActivity", "oobe", true);
                setResult(RESULT_CANCELED, intent);
            }
            LogX.i("StartUpGuideLoginActivity",
                    "finish StartUpGuideLoginActivity", true);
            finish();
        } else {
            if (BaseUtil.checkHasAccount(this)) {
                returnStartActivity(RESULT_OK, null);
            }
        }
    }

    /**
     * Maps the launch way to its return helper. Default, FromApp and any unlisted value share
     * returnFromDefault, and only FromOOBE receives the result data.
     */
    private void dealOtherStartActivityWay(Intent data, String address) {
        switch (this.startActivityWay) {
            case FromSetting:
                returnFromSetting(address);
                break;
            case FromFingerprint:
                returnFromFingerprint(address);
                break;
            case FromOOBE:
                returnStartActivity(RESULT_OK, data);
                break;
            case FromOOBEApp:
                returnFromOOBEApp(RESULT_OK);
                break;
            case FromOpenSDK:
                returnFromOpenSDK(address);
                break;
            case Default:
            case FromApp:
            default:
                returnFromDefault(address);
                break;
        }
    }

    /**
     * A success (-1 or 12000) either opens the account center and finishes, or exits with -1 and
     * the intent cached in memory, depending on isStartForGoToAccountCenter. Other codes are only
     * logged and the screen stays open.
     */
    private void dealQrLoginResult(int resultCode, Intent data) {
        LogX.i("StartUpGuideLoginActivity", "enter dealQrLoginResult",
                true);
        if (-1 == resultCode || 12000 == resultCode) {
            if (this.isStartForGoToAccountCenter) {
                startAccountCenter();
                finish();
            } else {
                exit(-1, getIntentFromMemCache());
            }
        } else {
            LogX.i("StartUpGuideLoginActivity",
                    "dealQrLoginResult ,uncatch resultCode =" + resultCode, true);
        }
        LogX.i("StartUpGuideLoginActivity", "leave dealQrLoginResult",
                true);
    }

    /**
     * Dispatches on retActivity. requestCode, resultCode and data are passed on unchanged to
     * whichever helper handles the case.
     */
    private void dealRequestActivityResult(int requestCode, int resultCode, Intent data,
            HwAccountConstants.RequestActivity retActivity) {
        switch (retActivity) {
            case RequestCode_LoginActivity:
            case RequestCode_RegistActivity:
                LogX.i("StartUpGuideLoginActivity",
                        "resultCode:" + resultCode + "requestCode:" + requestCode, true);
                // Only a success returns to the starter; a cancelled login or register screen
                // leaves this screen open.
                if (-1 == resultCode) {
                    returnStartActivity(resultCode, data);
                    return;
                }
                return;
            case RequestCode_BindFingerActivity:
                requestCodeBindFingerActivity();
                return;
            case RequestCode_WeixinActivity:
            case RequestCode_Third_CheckIdentity:
            case RequestCode_Third_Bind_Verify_Phone:
                // With no thirdAccountManager the third-party result is dropped.
                if (this.thirdAccountManager != null) {
                    this.thirdAccountManager.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                return;
            case RequestCode_HiCloudLogin:
            case RequestCode_CloudLogin:
                LogX.i("StartUpGuideLoginActivity", "from hicloud page", true);
                HiAnalyticsUtil.getInstance().report(907114805,
                        this.mTransInfo,
                        "click OneKeyLogin back from cloud activity ");
                requestCodeHiCloudLogin();
                return;
            case RequestCode_Set_Login_Birthday:
                if (-1 == resultCode) {
                    this.thirdAccountLogin.setBirthdaySuccess();
                    return;
                } else {
                    // A failed or cancelled birthday step clears the account cached in memory.
                    HwIDMemCache.getInstance(getApplicationContext()).setCachedHwAccount(null);
                    return;
                }
            case RequestCode_SMS_Login:
                dealSMSLoginResult(resultCode, data);
                return;
            case RequestCode_ONE_KEY_Login:
                dealOneKeyLoginResult(resultCode, data);
                return;
            case RequestCode_QR_Login:
                // The QR flags are set before the result is handled, so they are recorded even
                // when dealQrLoginResult ignores the code.
                this.mIsFromQrLogin = true;
                this.loginScene = 5;
                dealQrLoginResult(resultCode, data);
                return;
            case RequestCode_JUMP_SMS_LOGIN:
                LogX.i("StartUpGuideLoginActivity",
                        "RequestCode_JUMP_SMS_LOGIN finish StartUpGuideLoginActivity", true);
                // The SMS screen's code and data become this screen's result, passed through as
                // is.
                setResult(resultCode, data);
                finish();
                return;
            default:
                LogX.i("StartUpGuideLoginActivity", "retActivity default", true);
                return;
        }
    }

    /**
     * -1 and 12000 count as success and call onLoginedComplete(true, data) even when data is null.
     * Otherwise each extra is checked on its own, so one result can set several of the flags
     * below.
     */
    private void dealSMSLoginResult(int resultCode, Intent data) {
        if (-1 == resultCode || 12000 == resultCode) {
            this.isLoginBySMS = true;
            onLoginedComplete(true, data);
        } else if (data != null) {
            // Both two-factor flags must be true: the trimmed user name is kept ("" when the edit
            // field is absent) and the SMS login button is disabled.
            if (data.getBooleanExtra("FLAG_TWOFACTOR_LOGIN_BY_PASSWORD", false)
                    && data.getBooleanExtra("FLAG_TWOFACTOR_LOGIN_SHOULD_ENABLE_BUTTON", false)) {
                this.phoneFromSMSLogin = this.mUserNameEdit != null ? this.mUserNameEdit.getText().toString().trim() : "";
                enableSmsLoginBtn(false);
            }
            if (data.getBooleanExtra("LOGIN_BY_SMS_USERNAME_NOT_EXIST", false)) {
                this.isLoginBySmsUserNameNotExist = true;
            }
            // Coming back from system settings switches to view status 2, and a non-empty returned
            // user name is written into the field and locked.
            if (data.getBooleanExtra("fromSystemSetting", false)) {
                this.isFinishToLoginBySms = true;
                this.shouledChangeToCheckAccount = false;
                showViewByStatus(2, true);
                String userName = data.getStringExtra("userName");
                if (!TextUtils.isEmpty(userName)) {
                    this.mUserNameEdit.setText(userName);
                    this.mUserNameEdit.setEnabled(false);
                }
            }
        }
    }

    /**
     * OOBE mode hides the action bar, navigation and status bar, and finishes at once when an
     * account already exists. Any other mode only requests window feature 1 (FEATURE_NO_TITLE),
     * which the platform accepts only before content is set.
     */
    private void dealShowType() {
        if (isOOBELogin()) {
            setAcctionBarHide();
            hideNavigationUI();
            BaseUtil.disableVirtualStatusBar(this);
            if (BaseUtil.checkHasAccount(this)) {
                LogX.i("StartUpGuideLoginActivity",
                        "this is second login or has already account, finish StartUpGuideLoginActivity", true);
                finish();
                return;
            }
            return;
        }
        requestWindowFeature(1);
    }

    /**
     * -1 runs oobeSkip. RESULT_CANCELED with isSuccess true is passed on as a cancel carrying
     * isSuccess, while a cancel without it does nothing. 9999 fills the phone number only in OOBE,
     * and any other code is ignored.
     */
    private void dealSkipResult(int resultCode, Intent data) {
        LogX.i("StartUpGuideLoginActivity", "enter dealSkipResult",
                true);
        if (-1 == resultCode) {
            oobeSkip();
            return;
        }
        if (RESULT_CANCELED == resultCode) {
            if (data != null && data.getBooleanExtra("isSuccess", false)) {
                LogX.i("StartUpGuideLoginActivity",
                        "isSkip, so finish StartUpGuideLoginActivity", true);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("isSuccess", true);
                setResult(RESULT_CANCELED, resultIntent);
                finish();
                return;
            }
            return;
        }
        if (9999 == resultCode) {
            LogX.i("StartUpGuideLoginActivity", "onActivityResult SEC_RELEASE_NUM_GIVE_UP_REGISTER" + resultCode, true);
            if (null != data && null != data.getExtras() && isOOBELogin()) {
                this.mRegisteredPhoneNumber = data.getStringExtra("registerRealPhoneNumber");
                this.mUserNameEdit.setText(this.mRegisteredPhoneNumber);
                this.mUserNameEdit.selectAll();
            }
        }
    }

    /**
     * Puts the returned phone number in the user name field and selects it all, so typing replaces
     * it.
     */
    private void dealWithReleaseRegisterRequest(Intent data) {
        if (data != null && data.getExtras() != null) {
            this.mRegisteredPhoneNumber = data.getStringExtra(
                    "registerRealPhoneNumber");
            this.mUserNameEdit.setText(this.mRegisteredPhoneNumber);
            this.mUserNameEdit.selectAll();
        } else {
            LogX.i("StartUpGuideLoginActivity",
                    "data is null and finish StartUpGuideLoginActivity", true);
        }
    }

    /**
     * No data finishes the screen; any data is treated as a completed login.
     */
    private void dealWithUnActivateRequest(Intent data) {
        LogX.i("StartUpGuideLoginActivity",
                "enter dealWithUnActivateRequest", true);
        if (data == null) {
            LogX.i("StartUpGuideLoginActivity",
                    "data is null and finish StartUpGuideLoginActivity", true);
            finish();
            return;
        }
        onLoginedComplete(true, data);
    }

    /**
     * Rounds half up for positive values, e.g. 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    private void disMissPop() {
        closeContextMenu();
    }

    /**
     * Only the first grant result is checked, and 0 is PERMISSION_GRANTED. A null or empty array
     * shows the tip dialog, while a grant replays the click on the same view.
     */
    private void doPermissionResult(int[] grantResults, View view) {
        if (grantResults == null || grantResults.length <= 0 || grantResults[0] != 0) {
            showPermissionTipDialog();
        } else {
            handleClick(view);
        }
    }

    /**
     * Shows the progress dialog and clears the stored code to "" before broadcasting. The local
     * broadcast looks like a successful (-1) WeiXin response that carries the code.
     */
    private void doWeiXinLogin(String weiXinCode) {
        showProgressDialog(getString(R.string.CS_logining_message));
        ApplicationContext.getInstance().setWeiXinCode("");
        Intent intent = new Intent();
        intent.setAction("com.huawei.hwid.third.ACTION_WEIXIN_LOGIN_RESP");
        intent.putExtra("third_account_type", HwAccountConstants.ThirdAccountType.WEIXIN);
        intent.putExtra("resultCode", -1);
        intent.putExtra("code", weiXinCode);
        BroadcastHelper.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Refreshes startActivityWay from the launching package, then starts email activation with a
     * request code picked by launch way. Default and FromSetting share the setting code, and any
     * other way only logs and launches nothing.
     */
    private void emailAccountInactiveJump(Intent intent) {
        LogX.i("StartUpGuideLoginActivity",
                "enter emailAccountInactiveJump", true);
        if (getIntent() != null) {
            this.startActivityWay = ActivityNavigator.getStartActivityWay(getPackageNameFromIntent(),
                    this.startActivityWay);
        }
        switch (this.startActivityWay) {
            case Default:
            case FromSetting:
                LogX.i("StartUpGuideLoginActivity",
                        "start from System Setting trigger EmailAccount Inactive", true);
                ActivityNavigator.startEmailAccountActivate(this, this.startActivityWay,
                        HwAccountConstants.RequestActivity.RequestCode_Setting_Email_Account_Acitivate.ordinal(),
                        intent);
                return;
            case FromApp:
                LogX.i("StartUpGuideLoginActivity", "start from App trigger EmailAccount Inactive",
                        true);
                ActivityNavigator.startEmailAccountActivate(this, this.startActivityWay,
                        HwAccountConstants.RequestActivity.RequestCode_App_Email_Account_Acitivate.ordinal(),
                        intent);
                return;
            case FromFingerprint:
                LogX.i("StartUpGuideLoginActivity",
                        "start from Fingerprint trigger EmailAccount Inactive", true);
                ActivityNavigator.startEmailAccountActivate(this, this.startActivityWay,
                        HwAccountConstants.RequestActivity.RequestCode_Fingerprint_Email_Account_Acitivate.ordinal(),
                        intent);
                return;
            default:
                LogX.i("StartUpGuideLoginActivity", "start from " + this.startActivityWay + " trigger EmailAccount Inactive",
                        true);
                return;
        }
    }

    private void enableSmsLoginBtn(boolean z) {
        DialogHelper.setViewEnabled(this.mLoginBySmsTxt, z);
    }

    // Re-enables the status bar through the hidden StatusBarManager API
    private void enableVirtualStatusBar(Context context) {
        // Failures are logged by exception class name and swallowed, so callers never see a
        // LinkageError or Exception from here.
        try {
            LogX.i("StartUpGuideLoginActivity", "enter enableVirtualStatusBar:", true);
            Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
            // Stays 0 if the field lookup fails, and the inner catch lets disable still be called
            // with that value.
            int disableNone = 0;
            try {
                disableNone = statusBarManager.getField("disableNone").getInt(null);
                LogX.i("StartUpGuideLoginActivity", "disableNone:" + disableNone, true);
            } catch (Throwable th) {
                LogX.w("StartUpGuideLoginActivity", "Throwable:" + th.getClass().getSimpleName(), true);
            }
            // The statusbar system service is looked up by name and disable is called reflectively
            // with the clear value.
            statusBarManager.getMethod("disable", int.class).invoke(context.getSystemService("statusbar"), disableNone);
        } catch (ClassNotFoundException e) {
            LogX.e("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        } catch (InvocationTargetException e2) {
            LogX.e("StartUpGuideLoginActivity", e2.getClass().getSimpleName(), true);
        } catch (IllegalArgumentException e3) {
            LogX.e("StartUpGuideLoginActivity", e3.getClass().getSimpleName(), true);
        } catch (LinkageError e4) {
            LogX.e("StartUpGuideLoginActivity", e4.getClass().getSimpleName(), true);
        } catch (Exception e5) {
            LogX.e("StartUpGuideLoginActivity", e5.getClass().getSimpleName(), true);
        }
    }

    /**
     * Fills the field only when exactly one number is non-empty. It then disables the get-number
     * view and moves focus to the password. Both empty or both set opens the selection dialog,
     * e.g. phoneNumber1 "" and phoneNumber2 set fills phoneNumber2.
     */
    private void fillPhoneNumber() {
        if (TextUtils.isEmpty(this.phoneNumber1) && !TextUtils.isEmpty(this.phoneNumber2)) {
            this.mUserNameEdit.setText(this.phoneNumber2);
            this.tvGetPhoneNumber.setEnabled(false);
            this.mPasswordEdit.requestFocus();
        } else if (!TextUtils.isEmpty(this.phoneNumber1) && TextUtils.isEmpty(this.phoneNumber2)) {
            this.mUserNameEdit.setText(this.phoneNumber1);
            this.tvGetPhoneNumber.setEnabled(false);
            this.mPasswordEdit.requestFocus();
        } else {
            createPhoneNumberSelectDialog();
        }
    }

    private void forgetPwdClick() {
        // At API 22 or below the permission check is skipped, since runtime permissions begin at
        // API 23. Above that the flow goes on only when checkReadPhoneStatePermission(10009)
        // returns true.
        if (Build.VERSION.SDK_INT <= 22 || checkReadPhoneStatePermission(10009)) {
            // OOBE uses a fixed channel; otherwise the app channel for the request token type is
            // used.
            String channelNo = DataAnalyseUtil.isFromOOBE() ? "8000000" : AppInfoUtil.getAppChannel(this, getRequestTokenType());
            Bundle bundle1 = createUserAccountBundle();
            bundle1.putString("transID", this.mTransID);
            bundle1.putString("requestTokenType", this.mRequestTokenType);
            bundle1.putString("isForgetPwd", "1");
            bundle1.putString("callingpackage", getCallingPackageName());
            bundle1.putString("srcscenid", "100001");
            // The forgot-password result comes back under request code 70001.
            AccountDeleter.startForgetPwd(this, ForgetData.create(this, channelNo), false, 70001, bundle1);
        }
    }

    /**
     * Returns "" when mIntent is null or the read throws; otherwise it returns the extra as is,
     * which is null when the extra is absent.
     */
    private String getAuthAccount() {
        String authAccount = "";
        if (this.mIntent == null) {
            LogX.w("StartUpGuideLoginActivity", "getAuthAccount mIntent is null", true);
            return authAccount;
        }
        try {
            return this.mIntent.getStringExtra("authAccount");
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", "getAuthAccount error", true);
            return authAccount;
        }
    }

    /**
     * Tries cpPackageName first, then businessPackageName, then BaseUtil.getBusinessPackageName.
     * An exception while reading the extras also ends in that fallback, and the name is logged
     * only through Proguard.getProguard.
     */
    private String getBusinessPackageName() {
        String packageNameFromOtherActivity = null;
        try {
            packageNameFromOtherActivity = getIntent().getStringExtra("cpPackageName");
            LogX.i("StartUpGuideLoginActivity",
                    "getBusinessPackageName packageNameFromOtherActivity == " + Proguard
                            .getProguard(packageNameFromOtherActivity), true);
            if (packageNameFromOtherActivity != null) {
                return packageNameFromOtherActivity;
            }
            packageNameFromOtherActivity = getIntent().getStringExtra("businessPackageName");
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity",
                    "get business package name wrong", true);
        }
        if (packageNameFromOtherActivity == null) {
            LogX.i("StartUpGuideLoginActivity", "is not active from other activity", true);
            packageNameFromOtherActivity = BaseUtil.getBusinessPackageName(this);
        }
        return packageNameFromOtherActivity;
    }

}
