package com.hihonor.hnid.ui.extend.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.WindowHelper;
import com.ixdario.fido.asmapi.LoginCallback3;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.third.ThirdAccountManager;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import com.hihonor.hnid.ui.common.login.LoginBaseActivity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class StartUpGuideLoginActivity extends LoginBaseActivity implements LoginCallback3
{

    private static final String TAG = "StartUpGuideLoginActivity";

    ErrorStatus errorStatus;
    Bundle mBundle;
    /*Permissions_request Sign permission request.*/
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE_LOGINBTN = 10016;

    private static final String EXTRA_USERNAME_VAULE = "extraUserName";

    private static final String EXTRA_USERACCOUNT_VAULE = "extraUserAccount";

    private static final String EXTRA_PASSWORD_VAULE = "extraUserPassword";

    private static final String LOGIN_BUNDLE = "extraLoginBundle";

    private static final String UPDATE_AGREEMENT_BUNDLE = "extraUpdateAgreementBundle";

    private static final String ROOT_VALUE = "hasRootValue";

    private HwButton loginBtn = null;

    private boolean mIsFromLoginOrRegisterBySms = false;

    private HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay.Default;

    private Intent mIntent = new Intent();

    private AlertDialog permissionTipDialog = null;

    private boolean goToSettings = false;

    private String mAccountName;

    private String mNickName;

    private String mAccountAnonymous;

    private String mUserAccountExit;

    private boolean mIsSupportOneKey = false;

    private boolean mIsFromQrLogin = false;

    private int loginScene = -1;
    private HwTextView mLoginBySmsTxt = null;
    private boolean isLoginBySMS = false;
    private boolean isLoginByPWD = false;

    private ThirdAccountManager thirdAccountManager;
    private String userNameString = "";
    private String mCheckAccountString = "";
    private String pwdString = "";
    private boolean hasShowRootDialog = false;
    private static final int TwoStepVerifyRequestCode = 307;
    private boolean shouledChangeToCheckAccount;

    private int mCurrentUiStatus = 0;

    private boolean misHandleBindPhone;

    protected final DialogInterface.OnClickListener mNegtiveListener;

    protected final DialogInterface.OnClickListener mPositiveListener;

    @Override
    public void onLoginedComplete(boolean isSuccess, Intent completedIntent)
    {
        LogX.i(TAG, "onLoginedComplete = " + isSuccess, true);
        // A login that is neither by SMS nor by QR is marked as an account-and-password login.
        if (!isLoginBySMS && !mIsFromQrLogin) {
            isLoginByPWD = true;  //标识帐密登录
        }
        // The children-management path returns before checkLogin. No result bundle is built and
        // the intent passed in is not used.
        if (HnAccountConstants.StartActivityWay.FromChildrenMgr == startActivityWay)
        {
            LogX.i(TAG, "back to children management", true);
            Intent managerIntent = new Intent();
            managerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            managerIntent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid.europe.apk.child.CalreToActivity");
            managerIntent.putExtra("userId", getUserId_2());
            startActivity(managerIntent);
            return;
        }

        LogX.i(TAG, "It is not from Notification!", true);

        if (completedIntent == null)
        {
            completedIntent = new Intent();
        }

        // -1 means the caller gave no scene, and only then is 0 written. A scene the caller
        // already set is kept.
        if (completedIntent.getIntExtra("loginScene", -1) == -1)
        {
            loginScene = 0;
            completedIntent.putExtra("loginScene", loginScene);
        }

        // The completed intent is always retargeted at the relogin class, success or not, before
        // checkLogin handles it.
        completedIntent.setClassName(this, getReLoginClassName());

        if (isSuccess)
        {
            // If this bundle is missing, the fallback builds the result from getAccountName and
            // getAuthToken instead of the login response.
            Bundle successCallBackBundle = completedIntent.getBundleExtra("bundle");

            if (successCallBackBundle != null)
            {
                mAccountName = successCallBackBundle.getString("userName");
                mNickName = successCallBackBundle.getString("nickName");
                mAccountAnonymous = successCallBackBundle.getString("accountAnonymous");
                String authToken = successCallBackBundle.getString("token");
                LogInRegRetInfo loginRetInfo = new LogInRegRetInfo(true, mAccountName, HnAccountConstants.HONOR_ACCOUNT_TYPE, authToken);
                Bundle callbackBundle = loginRetInfo.toBundle();
                // An empty string is stored when the login response has no value, so these keys
                // are never null in the result.
                callbackBundle.putString("loginUserName",
                    successCallBackBundle.getString("loginUserName", ""));
                callbackBundle.putString("countryIsoCode",
                    successCallBackBundle.getString("countryIsoCode", ""));
                completedIntent.putExtras(callbackBundle);
            }
            else
            {
                //should not run here
                LogX.e(TAG, "uncatch, budle is null after login", true);
                LogInRegRetInfo loginRetInfo = new LogInRegRetInfo(true, getAccountName(), HnAccountConstants.HONOR_ACCOUNT_TYPE, getAuthToken());
                completedIntent.putExtras(loginRetInfo.toBundle());
            }
        }
        else
        {
            // On failure, a default LogInRegRetInfo bundle is attached, so the receiver still gets
            // the expected keys.
            completedIntent.putExtras(new LogInRegRetInfo().toBundle());
        }

        completedIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        completedIntent.putExtra("completed", true);
        // The keyboard is hidden before checkLogin, while the edit field's window token is still
        // valid.
        if (mUserNameEdit != null) {
            DialogHelper2.hideSoftInput(this, mUserNameEdit.getWindowToken());
        }
        checkLogin(completedIntent);
    }

    @Override
    public void thirdLoginGetUserArgs(Bundle loginSuccessBundle, String accountType,
        HnAccount cacheAccount) {
        LogX.i(TAG, "thirdLoginGetUserArgs start.", true);

        // Without a cached account there is nothing to query, so the progress dialog is closed
        // here to avoid leaving it on screen.
        if (cacheAccount == null) {
            dismissProgressDialog();
            LogX.i(TAG, "thirdLoginGetUserArgs cacheAccount is null.", true);
            return;
        }

        // The flag is set before the user args are requested, so their handling sees this as a
        // third-party login needing an update.
        isThirdLoginNeedUpdate = true;
        mLoginBasePresenter.updateLoginSuccessBundle(loginSuccessBundle);
        setSiteDomain(cacheAccount.getSiteDomain());
        setSiteIdNotLoginIn(cacheAccount.getSiteIdByAccount());
        String userId = cacheAccount.getUserIdByAccount();
        int ageGroupFlag = cacheAccount.getAgeGroupFlag();
        mLoginBasePresenter.getUserAgrs(userId, cacheAccount, accountType, ageGroupFlag);
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replacing the intent before iniData lets the re-initialisation read the new extras, not
        // the ones the activity was first started with.
        if (intent.getBooleanExtra("from_honor_for_settings", false)) {
            super.setIntent(intent);
            LogX.i(TAG, "enter onNewIntent", true);
            iniData();
            initResourceRefs();
        }

        if(intent.getBooleanExtra("isHandleBindPhone", false)) {
            misHandleBindPhone = true;
            // The bind-phone result is fed through the two-step verify handler with request code
            // 307 and RESULT_OK. It returns early, so checkLogin is not run for this intent.
            dealTwoStepVerifyResult(TwoStepVerifyRequestCode, Activity.RESULT_OK, intent);
            LogX.i(TAG, "enter onNewIntent bind phone", true);
            return;
        }

        checkLogin(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        // The QR item does not return early. super and the instrumentation exit must still run so
        // the Enter/Exit calls stay paired.
        if (R.id.menu_qr == item.getItemId()) {
            jumpQrLogin(false);
        }
        boolean retValue = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return retValue;
    }

    @Override
    public void onPause()
    {
        // The third-party click flag is cleared on pause and on stop, so a new tap is needed after
        // coming back.
        setIsThirdLoginViewClicked(false);
        LogX.i(TAG, "onPause", true);
        WindowHelper.restoreWindowSettings(getWindow());
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        LogX.i(TAG, "onPostCreate", true);
        super.onPostCreate(savedInstanceState);
        LogX.i(TAG, "hasShowRootDialog: " + hasShowRootDialog, true);
        // Any of these states needs the full post-create handling. Otherwise only the content view
        // is set.
        if (mIsFromLoginOrRegisterBySms || mIsSupportOneKey || HnIDMemCache.getInstance(this).isInactiveEmailBundleValid()
                || hasShowRootDialog) {
            handlePostCreate(savedInstanceState, true);
        } else {
            LogX.i(TAG,"mIsFromLoginOrRegisterBySms" + mIsFromLoginOrRegisterBySms, true);
            LogX.i(TAG,"mIsSupportOneKey" + mIsSupportOneKey, true);
            setContentView();
        }

        // Status 1 is the account-input screen, and all other statuses report as the password
        // login screen.
        if (1 == mCurrentUiStatus) {
            startReport("HNID_ENTRY_INPUT_ACCOUNT_ACTIVITY");
        } else {
            startReport("HNID_ENTRY_LOGIN_BY_PASSWORD_ACTIVITY");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the first grant result is checked, whatever the request code. A transaction id is
        // created only if none exists yet, so an existing id is never replaced.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (mTransID == null || mTransID.isEmpty()) {
                mTransID = BaseUtil.createNewTransID(this);
            }
        }

        switch (requestCode)
        {
            case 10008:
                LogX.i(TAG, "permissions_request register", true);
                doPermissionResult(grantResults, mRegisterHnID);
                break;

            case 10009:
                LogX.i(TAG, "permissions_request mForgetPwd", true);
                doPermissionResult(grantResults, mForgetPwd);
                break;

            // These request codes belong to third-party login and are forwarded unchanged. When no
            // manager is set, the result is dropped.
            case 10010:
            case 10011:
            case 10012:
            case 10013:
            case 10014:
            case 10015:
                if (thirdAccountManager != null) {
                    thirdAccountManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;

            case PERMISSIONS_REQUEST_READ_PHONE_STATE_LOGINBTN:
                LogX.i(TAG, "permissions_request loginBtn", true);
                doPermissionResult(grantResults, loginBtn);
                break;
            case 10017:
                doPermissionResult(grantResults, mLoginBySmsTxt);
                break;
            default:
                LogX.i(TAG, "onRequestPermissionsResult", true);
                break;
        }
    }

    @Override
    public void onRestart() {
        // The instrumentation begin and end calls bracket super, so the timing covers only the
        // base restart.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // Bundle.getString returns null for keys not saved. onSaveInstanceState skips empty
        // fields, so these strings can be null after restore.
        userNameString = savedInstanceState.getString(EXTRA_USERNAME_VAULE);
        mCheckAccountString = savedInstanceState.getString(EXTRA_USERACCOUNT_VAULE);
        pwdString = savedInstanceState.getString(EXTRA_PASSWORD_VAULE);
        // The presenter bundles are restored before super, so state restored by the base class can
        // already use them.
        mLoginBasePresenter.updateLoginSuccessBundle(savedInstanceState.getBundle(LOGIN_BUNDLE));
        mLoginBasePresenter.updateUpdateAgreementBundle(savedInstanceState.getBundle(UPDATE_AGREEMENT_BUNDLE));
        hasShowRootDialog = savedInstanceState.getBoolean(ROOT_VALUE);
        super.onRestoreInstanceState(savedInstanceState);
        LogX.i(TAG, "onRestoreInstanceState", true);
    }

    @Override
    public void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i(TAG, "onResume", true);
        initAgr(this);
        // The window settings applied here are undone in onPause, so each resume/pause pair
        // applies and restores them once.
        WindowHelper.applyWindowSettings(getWindow());
        // This is a one-shot switch to status 1. The flag is cleared first, so later resumes do
        // not repeat it.
        if (shouledChangeToCheckAccount) {
            shouledChangeToCheckAccount = false;
            showViewByStatus(1, false);
        }
        if (mLoginBasePresenter.getIsSupportBioAuth()) {
            LogX.i(TAG, "is support bio auth", true);
            hideSoftInput();
        }

        if (isOOBELogin() || DataAnalyseUtil.isFromOTA()) {
            hideNavigationUI();
            measureAndPdAdapt();
        }

        // goToSettings is set only by the positive button of the permission tip dialog. It is
        // cleared on the first resume after that, so the device info is refreshed once on return
        // from the settings screen.
        if (goToSettings)
        {
            goToSettings = false;
            // && binds tighter than ||, so either permission being granted is enough on any SDK
            // level. The SDK check only matters when the permission is not granted. Both blocks
            // can pass, and then initDeviceInfo runs twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && !BaseUtil.isRequestReadPhoneStatePermission()
                || checkSelfPermission("android.permission.READ_PHONE_NUMBERS") == PackageManager.PERMISSION_GRANTED) {
                TerminalInfo.initDeviceInfo(getApplicationContext());
            }

            // This is the same grouping as above: (SDK below R and no phone-state request needed)
            // or READ_PHONE_STATE granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                && !BaseUtil.isRequestReadPhoneStatePermission()
                || checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                TerminalInfo.initDeviceInfo(getApplicationContext());
            }
        }

        // A non-empty code waiting in the application context triggers the WeiXin login when the
        // activity comes back to the front.
        String weiXinCode = ApplicationContext.getInstance().getWexXinCode();
        if (!TextUtils.isEmpty(weiXinCode)) {
            doWeiXinLogin(weiXinCode);
        }
        super.onResume();
        // This runs after super.onResume, so the agreement choice tag is reset to 0 on every
        // resume.
        HnIDMemCache.getInstance(getApplicationContext()).saveUserChooseAgreementTag(0);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onSaveInstanceState(Bundle outStats)
    {
        super.onSaveInstanceState(outStats);
        LogX.i(TAG, "onSaveInstanceState", true);

        // The intent extras are copied first, so the keys written below replace any extra with the
        // same name.
        if (mIntent != null && mIntent.getExtras() != null)
        {
            outStats.putAll(mIntent.getExtras());
        }
        String extraUserName = "";
        String extraPassword = "";
        if (mUserNameEdit != null) {
            extraUserName = mUserNameEdit.getText().toString();
        }
        if (mPasswordEdit != null) {
            extraPassword = mPasswordEdit.getText().toString();
        }
        // Empty text is not saved, which is why restore can see null for these keys.
        if (!TextUtils.isEmpty(extraUserName))
        {
            outStats.putString(EXTRA_USERNAME_VAULE, extraUserName);
        }
        if (!TextUtils.isEmpty(extraPassword))
        {
            outStats.putString(EXTRA_PASSWORD_VAULE, extraPassword);
        }
        // The presenter's login and agreement bundles are saved so a recreated activity can carry
        // on the same login.
        outStats.putBundle(LOGIN_BUNDLE, mLoginBasePresenter.getLoginSuccessBundle());
        outStats.putBundle(UPDATE_AGREEMENT_BUNDLE, mLoginBasePresenter.getUpdateAgreementBundle());
        outStats.putBoolean(ROOT_VALUE, hasShowRootDialog);
    }

    @Override
    public void onStart()
    {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        setIsThirdLoginViewClicked(false);
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The navigation bar can reappear when focus changes, so it is hidden again on every
        // change during OOBE or OTA login.
        if (isOOBELogin() || DataAnalyseUtil.isFromOTA()) {
            hideNavigationUI();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Offers registration when the entered account does not exist.
     */
    @Override
    public void registAccountStrategy(ErrorStatus errorStatus, Bundle thirdBundle) {
        LogX.i(TAG, "Enter processUserNotExist", true);

        // The type check and the "@" test below use the formatted display name, not the raw user
        // name.
        String checkAccount = StringUtil.formatAccountDisplayName(getUserName(), false);

        this.errorStatus = errorStatus;
        mBundle = thirdBundle;

        //Register the correct format verification.
        String accountType = BaseUtil.checkAccountType(checkAccount);
        // Only account types "1" and "2" may register. Any other type shows the input-error dialog
        // and stops.
        if ((!TextUtils.equals("2", accountType))
            && (!TextUtils.equals("1", accountType))) {
            showLoginExceptionDialog(getString(R.string.hnid_account_password_inputerror_retrieve));
            return;
        }

        //Non-overseas version with a mailbox account: mailbox registration is offered only
        //when global login is open outside China, otherwise registration by phone.
        if ((!Features.isOverSeaVersion()) && (!TextUtils.isEmpty(checkAccount))
            && (checkAccount.contains("@"))) {
            if (BaseUtil.isGlobalLoginSwitchOpen() && !BaseUtil.isGrsDefaultChina(this)) {
                showRegisterDialog("", getString(R.string.hnid_regiset_account_no_exit), 1);
            } else {
                showRegisterByPhoneDialog("", getString(R.string.hnid_account_is_not_exst));
            }
        } else {
            showRegisterDialog("", getString(R.string.hnid_regiset_account_no_exit), 1);
        }
    }

    @Override
    public void reportLoginClick(String loginType) {
        // Login types with no event id are not reported.
        String ctr = getEventIDByLoginType(loginType);
        if (!TextUtils.isEmpty(ctr))
        {
            LogX.i(TAG, "third button click type = " + ctr, true);
            startReport(ctr);
        }
    }

    @Override
    public void reportLoginSuccess(String loginType) {
    }

    @Override
    public void reportLoginFailed(String loginType, String errorCode) {
    }

    public void returnInSafe(int resultCode, Intent data)
    {
        LogX.i(TAG, "enter returnInSafe.", true);
        // Result data goes back only when the business package is this app or the start came from
        // fingerprint. Flags are stripped from it first. Any other caller gets the result code
        // with null data.
        if (HnAccountConstants.HNID_APPID.equals(BaseUtil.getBusinessPackageName(this))
            || HnAccountConstants.StartActivityWay.FromFingerprint == startActivityWay)
        {
            removeAttackPermissionFlags(data);
            setResult(resultCode, data);
        }
        else
        {
            setResult(resultCode, null);
        }
        LogX.i(TAG, "finish StartUpGuideLoginActivity", true);
        finish();
    }

    @Override
    public void setErrorMsg(int errorCode) {
        // Only codes 1 and 2 are handled. Any other code is ignored without a message.
        if (errorCode == 1) {
            dealLoginPwdError();
            return;
        } else if (errorCode == 2) {
            super.setErrorMsg(errorCode);
            return;
        }
    }

    @Override
    public void setIsThirdLoginViewClicked(boolean isThirdLoginViewClicked) {
        // Before the third-party manager exists there is nothing to reset, so the call does
        // nothing.
        if (thirdAccountManager != null) {
            thirdAccountManager.setIsThirdLoginViewClicked(isThirdLoginViewClicked);
        }
    }

    @Override
    public void setPwdErrorTip(String errorMsg)
    {
        if (mPasswordEdit != null) {
            DialogHelper2.hideSoftInput(this, mPasswordEdit.getWindowToken());
        }
        showLoginExceptionDialog(errorMsg);
    }

    @Override
    public void showLoginedDialog(String filejsonStr) {
    }

    @Override
    public void showPermissionTipDialog()
    {
        permissionTipDialog = AccountUiUtil.createPermissionDialog(this)
            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    goToSettings = false;
                    //Click the permission prompt dialog to cancel the button.
                    loginProcessReport("click "
                        + "permission tip dialog negative button");
                }
            }).setPositiveButton(R.string.CS_go_settings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    goToSettings = true;
                    DialogHelper2.gotoAppDetail(StartUpGuideLoginActivity.this);
                    //Permission tip dialog, click on the OK to set the display.
                    loginProcessReport("click "
                        + "permission tip dialog positive button");
                }
            }).create();
        // Neither back nor an outside touch can close the dialog, so one of the two buttons always
        // decides goToSettings.
        permissionTipDialog.setCancelable(false);
        permissionTipDialog.setCanceledOnTouchOutside(false);
        addManagedDialog(permissionTipDialog);
        permissionTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The field is cleared on dismiss, so a later call creates a fresh dialog instead
                // of reusing a closed one.
                permissionTipDialog = null;
            }
        });
        // The dialog is registered as managed even when the activity is finishing. It is only
        // shown while the activity is alive.
        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(permissionTipDialog);
            BaseUtil.showDiaglogWithoutNaviBar(permissionTipDialog);
        }
    }

    public void showRegisterDialog(String title, String content, int accountType) {
        // Form Remind Dialog box definition
        LogX.i(TAG, "Enter showRegisterDialog", true);
        AlertDialog.Builder dialogBuilder = DialogHelper2
                .createTwoButtonMessageDialog(this, content, title, getString(R.string.hnid_register_account),
                        getString(android.R.string.cancel), mPositiveListener, mNegtiveListener);
        AlertDialog dialog = dialogBuilder.create();
        // The dialog is added to the managed list before it is shown.
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
        //User login, account does not exist, register dialog window
        startReport("HNID_ENTRY_LOGIN_BY_PASSWORD_CONFIRM_REGISTER_DIALOG",
                new HiAnalyticsUtil.BuildParams().addIsRegisterNewAccount(true)
                        .addSecurityLevel(mLoginLevel).addMigrateFlag(mUserAccountExit).build());
    }

    @Override
    public void thirdLoginAddPassword(ErrorStatus errorStatus, String registerAccount,
        int accountType) {
        //The third-party login, user does not have a password.
        startReport("HNID_LOGIN_BY_PASSWORD_FAIL_NO_PASSWORD_USER",
                new HiAnalyticsUtil.BuildParams().addSecurityLevel(mLoginLevel)
                        .addIsRegisterNewAccount(false).addMigrateFlag(false).build());
        // Cancel only closes the dialog. The account-setting button continues to code verification
        // for the same account and type.
        DialogHelper2.createCustomDialog(this, "",
                getString(R.string.Cs_add_password), R.string.hnid_not_allow, R.string.cs_account_set,
                new DialogHelper2.DialogCallback2() {
                    @Override
                    public void performCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void performClick(DialogInterface dialog) {
                        verifyCode(errorStatus, registerAccount, accountType, true);
                    }
                });
    }
}
