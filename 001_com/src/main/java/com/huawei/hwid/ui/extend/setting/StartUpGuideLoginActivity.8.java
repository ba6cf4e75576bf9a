/*
 * Login activity built on a shared login base activity that reacts to lifecycle events, permission
 * results and login completion. On completion it either sends a clear-top intent to the
 * child-management action or fills the result intent with a LogInRegRetInfo bundle and passes it
 * to checkLogin, the same path onNewIntent uses. onPostCreate either shows a rooted-device dialog
 * or continues through handlePostCreate. Instance state carries the typed user name and password,
 * the presenter's login and agreement bundles and the root-dialog flag, and onRestoreInstanceState
 * puts them back before super restores the views. When isOOBELogin holds, resume and focus changes
 * hide the navigation UI, and destroy may kill the process.
 */
package com.huawei.hwid.ui.extend.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.third.ThirdAccountLogin;
import com.huawei.hwid.third.ThirdAccountManager;
import com.huawei.hwid.ui.common.login.LogInRegRetInfo;
import com.huawei.hwid.ui.common.login.LoginBaseActivity;
import vendor.common.base.data.cache.memory.MemoryCacheManager;
import vendor.common.base.ui.util.DialogHelper;
import vendor.common.base.ui.util.EmuiThemeHelper;
import vendor.common.callback.LoginCallback;
import vendor.common.feature.security.RootCheckHelper;
import vendor.common.feature.window.WindowFlagHelper;

public class StartUpGuideLoginActivity extends LoginBaseActivity implements LoginCallback {
    public String mAccountAnonymous;
    public String mAccountName;
    public Bundle mBundle;
    public ErrorStatus errorStatus;
    public String mNickName;
    public String mOperateDes;
    /**
     * One of the conditions that keeps onPostCreate from taking the rooted-device dialog branch.
     */
    public boolean mIsFromLoginOrRegisterBySms = false;
    public HwAccountConstants.StartActivityWay startActivityWay = HwAccountConstants.StartActivityWay.Default;
    public Button loginBtn = null;
    public Intent mIntent = new Intent();
    public AlertDialog permissionTipDialog = null;
    /**
     * Set true by the permission tip dialog's go-to-settings button and false by its cancel
     * button; onResume consumes it once and then re-initialises device info.
     */
    public boolean goToSettings = false;
    public boolean mIsSupportOneKey = false;
    /**
     * One-shot flag: onResume resets it to false and calls showViewByStatus(1, false).
     */
    public boolean shouledChangeToCheckAccount;
    public boolean mIsFromQrLogin = false;
    public ThirdAccountManager thirdAccountManager;
    public boolean mIsFromOneKeyLogin = false;
    /**
     * -1 means unset; onLoginedComplete sets it to 0 only when the result intent carries no
     * loginScene extra.
     */
    public int loginScene = -1;
    public ThirdAccountLogin thirdAccountLogin;
    public TextView mLoginBySmsTxt = null;
    public boolean isLoginBySMS = false;
    /**
     * Set in onLoginedComplete whenever neither isLoginBySMS nor mIsFromQrLogin is set.
     */
    public boolean isLoginByPWD = false;
    public String userNameString = "";
    public String pwdString = "";
    /**
     * Saved and restored under the key hasRootValue; while true, onPostCreate skips the
     * rooted-device dialog branch.
     */
    public boolean hasShowRootDialog = false;
    public final DialogInterface.OnClickListener mNegtiveListener;
    public final DialogInterface.OnClickListener mPositiveListener;

    @Override
    public void showLoginedDialog(String userName) {
    }

    private void oneKeyLoginOptimization() {
    }

    @Override
    public boolean isStartUpGuideLoginActivity() {
        return true;
    }

    @Override
    public void reportLoginSuccess(String siteType) {
    }

    @Override
    public void reportLoginClick(String buttonName) {
    }

    @Override
    public void reportLoginFailed(String cause, String siteType) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        LogX.i("StartUpGuideLoginActivity", "onDestroy", true);
        // In lock mode the method returns here, so the virtual status bar restore, the process
        // kill and the memory cache clear below are all skipped.
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }
        LogX.i("StartUpGuideLoginActivity","isOOBELogin:" +
                        isOOBELogin(),true);
        this.thirdAccountLogin = null;
        enableVirtualStatusBar(this);
        // On universal builds the whole process is killed; otherwise the start way is reset to
        // Default, except after one-key login, where it is left as it is.
        if (isOOBELogin()) {
            if (DataAnalyseUtil.isUniversal()) {
                LogX.i("StartUpGuideLoginActivity", "is universal", true);
                Process.killProcess(Process.myPid());
            } else {
                LogX.i("StartUpGuideLoginActivity", "set StartActivityWay default ", true);
                if (!this.mIsFromOneKeyLogin) {
                    DataAnalyseUtil.setFromWay(HwAccountConstants.StartActivityWay.Default, 0);
                }
            }
        }
        // Reached on every destroy outside lock mode, unless the process was killed above.
        MemoryCacheManager.getInstance().clear();
    }

    public void onLoginReport() {
        this.mOperateDes = "enter page StartUpGuideLoginActivity";
        HiAnalyticsUtil.getInstance().report(907114721, this.mTransInfo, this.mOperateDes);
    }

    @Override
    public void onLoginedComplete(boolean success, Intent intent) {
        LogX.i("StartUpGuideLoginActivity", "onLoginedComplete = " + success, true);
        // Failed completions count too, because success is not checked before this flag is set.
        if (!this.isLoginBySMS && !this.mIsFromQrLogin) {
            this.isLoginByPWD = true;
        }
        // For children-management entry no result bundle is built: a FLAG_ACTIVITY_CLEAR_TOP
        // (67108864) intent for the child-management action in the app's own package carries the
        // logged-in user id, and checkLogin is never reached.
        if (HwAccountConstants.StartActivityWay.FromChildrenMgr == this.startActivityWay) {
            LogX.i("StartUpGuideLoginActivity", "back to children management", true);
            Intent backIntent = new Intent();
            backIntent.setFlags(67108864);
            backIntent.setPackage(HwAccountConstants.HWID_APPID);
            backIntent.setAction("com.hihonor.id.ACTION_CHILD_MNG");
            backIntent.putExtra("userId", getLoginUserId());
            startActivity(backIntent);
            return;
        }
        LogX.i("StartUpGuideLoginActivity", "It is not from Notification!", true);
        // A null intent is replaced so that the extras below always have a target.
        if (intent == null) {
            intent = new Intent();
        }
        // Example: with no loginScene extra the read returns the default -1, so 0 is stored and
        // written back; an existing value such as 2 is left untouched and the field keeps its old
        // value.
        if (intent.getIntExtra("loginScene", -1) == -1) {
            this.loginScene = 0;
            intent.putExtra("loginScene", this.loginScene);
        }
        // The intent is made explicit, aimed at the class returned by getReLoginClassName.
        intent.setClassName(this, getReLoginClassName());
        if (success) {
            Bundle loginBundle = intent.getBundleExtra("bundle");
            // The name, nick name, anonymous name and token come from the login bundle; a success
            // LogInRegRetInfo built from them, plus loginUserName and countryIsoCode with
            // empty-string defaults, is merged into the intent.
            if (loginBundle != null) {
                this.mAccountName = loginBundle.getString("userName");
                this.mNickName = loginBundle.getString("nickName");
                this.mAccountAnonymous = loginBundle.getString("accountAnonymous");
                String accessToken = loginBundle.getString("token");
                Bundle logInRegLoginUserInfoReturn = new LogInRegRetInfo(true, this.mAccountName, HwAccountConstants.HUAWEI_ACCOUNT_TYPE, accessToken).toBundle();
                logInRegLoginUserInfoReturn.putString("loginUserName", loginBundle.getString("loginUserName", ""));
                logInRegLoginUserInfoReturn.putString("countryIsoCode", loginBundle.getString("countryIsoCode", ""));
                intent.putExtras(logInRegLoginUserInfoReturn);
            } else {
                LogX.e("StartUpGuideLoginActivity", "uncatch, budle is null after login", true);
                intent.putExtras(new LogInRegRetInfo(true, getAccountName(), HwAccountConstants.HUAWEI_ACCOUNT_TYPE, getAuthToken()).toBundle());
            }
        } else {
            // Failure gets a default-constructed LogInRegRetInfo bundle.
            intent.putExtras(new LogInRegRetInfo().toBundle());
        }
        // setFlags replaces any flags the incoming intent already had.
        intent.setFlags(67108864);
        intent.putExtra("completed", true);
        // The keyboard is hidden only when the user name field exists.
        EditText editText = this.mUserNameEdit;
        if (editText != null) {
            DialogHelper.hideSoftKeyboard(this, editText.getWindowToken());
        }
        checkLogin(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogX.i("StartUpGuideLoginActivity", "enter onNewIntent", true);
        // New intents delivered to the running instance go through the same checkLogin path as
        // completion results.
        checkLogin(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The QR menu item starts QR login and still falls through to the base handler.
        if (R.id.menu_qr == menuItem.getItemId()) {
            jumpQrLogin(false);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        // The third-login click state is reset on both pause and stop; the window flags applied in
        // onResume are cleared here, so they hold only while the activity is in the foreground.
        setIsThirdLoginViewClicked(false);
        LogX.i("StartUpGuideLoginActivity", "onPause", true);
        WindowFlagHelper.clearWindowFlags(getWindow());
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        LogX.i("StartUpGuideLoginActivity", "onPostCreate", true);
        super.onPostCreate(bundle);
        LogX.i("StartUpGuideLoginActivity", "hasShowRootDialog: " + this.hasShowRootDialog, true);
        // Root detection runs before isRooted is queried.
        RootCheckHelper.detectRoot();
        // The dialog branch needs a rooted device, no SMS login or register entry, no one-key
        // support, no valid inactive-email bundle in HwIDMemCache and a dialog not yet shown; this
        // branch sets the content view without calling handlePostCreate, and one-key-login entries
        // get the layout but no dialog.
        if (RootCheckHelper.isRooted() && !this.mIsFromLoginOrRegisterBySms && !this.mIsSupportOneKey && !HwIDMemCache.getInstance(this).isInactiveEmailBundleValid() && !this.hasShowRootDialog) {
            LogX.i("StartUpGuideLoginActivity", "mIsFromLoginOrRegisterBySms" + this.mIsFromLoginOrRegisterBySms, true);
            LogX.i("StartUpGuideLoginActivity", "mIsSupportOneKey" + this.mIsSupportOneKey, true);
            setContentView();
            if (!this.mIsFromOneKeyLogin) {
                showRootedDialog(bundle, false);
            }
        } else {
            handlePostCreate(bundle, true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A granted first permission (0 is PERMISSION_GRANTED) makes sure a transaction id exists,
        // creating one when it is null or empty.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
            String transId = this.mTransID;
            if (transId == null || transId.isEmpty()) {
                this.mTransID = BaseUtil.createNewTransID(this);
            }
        }
        // Each request code maps to the control whose action waited on the permission, and
        // doPermissionResult receives that view; codes 10010 to 10015 go to the third-account
        // manager when one exists and are dropped otherwise.
        switch (requestCode) {
            case 10008:
                LogX.i("StartUpGuideLoginActivity", "permissions_request register", true);
                doPermissionResult(grantResults, this.mRegisterHwID);
                return;
            case 10009:
                LogX.i("StartUpGuideLoginActivity", "permissions_request mForgetPwd", true);
                doPermissionResult(grantResults, this.mForgetPwd);
                return;
            case 10010:
            case 10011:
            case 10012:
            case 10013:
            case 10014:
            case 10015:
                ThirdAccountManager thirdAccountManager = this.thirdAccountManager;
                if (thirdAccountManager != null) {
                    thirdAccountManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    return;
                }
                return;
            case 10016:
                LogX.i("StartUpGuideLoginActivity", "permissions_request loginBtn", true);
                doPermissionResult(grantResults, this.loginBtn);
                return;
            case 10017:
                doPermissionResult(grantResults, this.mLoginBySmsTxt);
                return;
            default:
                LogX.i("StartUpGuideLoginActivity", "onRequestPermissionsResult", true);
                return;
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        // The keys mirror onSaveInstanceState; getString returns null for a key that was skipped
        // because its field was empty, so these fields can become null here.
        this.userNameString = bundle.getString("extraUserName");
        this.pwdString = bundle.getString("extraUserPassword");
        this.mLoginBasePresenter.updateLoginSuccessBundle(bundle.getBundle("extraLoginBundle"));
        this.mLoginBasePresenter.updateUpdateAgreementBundle(bundle.getBundle("extraUpdateAgreementBundle"));
        this.hasShowRootDialog = bundle.getBoolean("hasRootValue");
        super.onRestoreInstanceState(bundle);
        LogX.i("StartUpGuideLoginActivity", "onRestoreInstanceState", true);
    }

    @Override
    public void onResume() {
        LogX.i("StartUpGuideLoginActivity", "onResume", true);
        WindowFlagHelper.applyWindowFlags(getWindow());
        if (this.shouledChangeToCheckAccount) {
            this.shouledChangeToCheckAccount = false;
            showViewByStatus(1, false);
        }
        // When bio auth is supported, the soft keyboard is hidden on each resume.
        if (this.mLoginBasePresenter.getIsSupportBioAuth()) {
            LogX.i("StartUpGuideLoginActivity", "is support bio auth", true);
            hideSoftInput();
        }
        // The navigation and status bar hiding repeats on every resume, because each return to the
        // foreground passes through here.
        if (isOOBELogin()) {
            hideNavigationUI();
            BaseUtil.disableVirtualStatusBar(this);
            measureAndPdAdapt();
        }
        if (this.goToSettings) {
            this.goToSettings = false;
            // Device info is re-initialised only on API 23 and above, and only when the
            // phone-state permission is not required or checkSelfPermission reports it granted.
            if (Build.VERSION.SDK_INT > 22 && (!BaseUtil.isRequestReadPhoneStatePermission() || checkSelfPermission("android.permission.READ_PHONE_STATE") == 0)) {
                TerminalInfo.initDeviceInfo(getApplicationContext());
            }
        }
        // A non-empty code held in ApplicationContext starts doWeiXinLogin on each resume.
        String weiXinCode = ApplicationContext.getInstance().getWexXinCode();
        if (!TextUtils.isEmpty(weiXinCode)) {
            doWeiXinLogin(weiXinCode);
        }
        // super.onResume runs only after all the steps above.
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogX.i("StartUpGuideLoginActivity", "onSaveInstanceState", true);
        Intent intent = this.mIntent;
        // All extras of mIntent are copied first, so any key written below overwrites a same-named
        // extra.
        if (intent != null && intent.getExtras() != null) {
            outState.putAll(this.mIntent.getExtras());
        }
        String username = "";
        EditText editText = this.mUserNameEdit;
        if (editText != null) {
            username = editText.getText().toString();
        }
        String password = "";
        EditText editText2 = this.mPasswordEdit;
        if (editText2 != null) {
            password = editText2.getText().toString();
        }
        // Empty text is not saved, which is why the restored fields can come back as null.
        if (!TextUtils.isEmpty(username)) {
            outState.putString("extraUserName", username);
        }
        if (!TextUtils.isEmpty(password)) {
            outState.putString("extraUserPassword", password);
        }
        // The presenter bundles and the root flag are saved unconditionally, matching the reads in
        // onRestoreInstanceState.
        outState.putBundle("extraLoginBundle", this.mLoginBasePresenter.getLoginSuccessBundle());
        outState.putBundle("extraUpdateAgreementBundle", this.mLoginBasePresenter.getUpdateAgreementBundle());
        outState.putBoolean("hasRootValue", this.hasShowRootDialog);
    }

    @Override
    public void onStop() {
        setIsThirdLoginViewClicked(false);
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean focus) {
        // The same hiding as in onResume repeats on every focus change.
        if (isOOBELogin()) {
            hideNavigationUI();
            BaseUtil.disableVirtualStatusBar(this);
        }
        super.onWindowFocusChanged(focus);
    }

    @Override
    public void registAccountStrategy(ErrorStatus status, Bundle bundle) {
        LogX.i("StartUpGuideLoginActivity", "Enter processUserNotExist", true);
        // The account name is formatted for display before it is placed in the notice text.
        String stUserName = StringUtil.formatAccountDisplayName(getUserName(), false);
        // The account name is wrapped in left-to-right embedding marks so it renders intact in RTL text
        showRegisterDialog("", getString(R.string.hwid_register_account_notice_new_zj, new Object[]{"\u202a" + stUserName + "\u202c", BaseUtil.getBrandString(this)}), 1);
        // The status and bundle are stored only after the dialog has been shown.
        this.errorStatus = status;
        this.mBundle = bundle;
    }

    public void returnInSafe(int errorCode, Intent intent) {
        LogX.i("StartUpGuideLoginActivity", "enter returnInSafe.", true);
        // The full result intent goes back when the business package is the app's own id, when the
        // activity was started from fingerprint, or after one-key login; any other caller gets
        // only the code with null data, and finish always follows.
        if (HwAccountConstants.HWID_APPID.equals(BaseUtil.getBusinessPackageName(this)) || HwAccountConstants.StartActivityWay.FromFingerprint == this.startActivityWay) {
            setResult(errorCode, intent);
        } else if (this.mIsFromOneKeyLogin) {
            setResult(errorCode, intent);
        } else {
            setResult(errorCode, null);
        }
        LogX.i("StartUpGuideLoginActivity", "finish StartUpGuideLoginActivity", true);
        finish();
    }

    @Override
    public void setIsThirdLoginViewClicked(boolean clicked) {
        ThirdAccountManager thirdAccountManager = this.thirdAccountManager;
        if (thirdAccountManager != null) {
            thirdAccountManager.setIsThirdLoginViewClicked(clicked);
        }
    }

    @Override
    public boolean isSupportBioAuth(String account, String password) {
        return false;
    }

    @Override
    public void showPermissionTipDialog() {
        // Neither button dismisses the flow silently: the negative button clears goToSettings, and
        // the positive button sets it and opens the app settings, so onResume can re-check the
        // permission; both report the click.
        this.permissionTipDialog = EmuiThemeHelper.createDialogBuilder((Context) this).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StartUpGuideLoginActivity.this.goToSettings = false;
                StartUpGuideLoginActivity.this.loginProcessReport("click permission tip dialog negative button");
            }
        }).setPositiveButton(R.string.CS_go_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StartUpGuideLoginActivity.this.goToSettings = true;
                DialogHelper.openAppSettings(StartUpGuideLoginActivity.this);
                StartUpGuideLoginActivity.this.loginProcessReport("click permission tip dialog positive button");
            }
        }).create();
        // Back and outside taps cannot close the dialog, so one of the two buttons must be chosen.
        this.permissionTipDialog.setCancelable(false);
        this.permissionTipDialog.setCanceledOnTouchOutside(false);
        addManagedDialog(this.permissionTipDialog);
        // The field is cleared on dismiss, so a non-null permissionTipDialog means the dialog is
        // still alive.
        this.permissionTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                StartUpGuideLoginActivity.this.permissionTipDialog = null;
            }
        });
        // The dialog is shown only while the activity is not finishing, although it is already
        // created and registered as managed.
        if (!isFinishing()) {
            DialogHelper.prepareDialog(this.permissionTipDialog);
            BaseUtil.showDiaglogWithoutNaviBar(this.permissionTipDialog);
        }
    }

    public void showRegisterDialog(String title, String content, int dialogtype) {
        LogX.i("StartUpGuideLoginActivity", "Enter showRegisterDialog", true);
        // The confirm dialog offers register and cancel, wired to mPositiveListener and
        // mNegtiveListener, and is registered as managed before it is shown without the navigation
        // bar.
        AlertDialog billDialog = DialogHelper.createConfirmDialogBuilder(this, content, title, getString(R.string.hwid_register_account), getString(android.R.string.cancel), this.mPositiveListener, this.mNegtiveListener).create();
        addManagedDialog(billDialog);
        DialogHelper.prepareDialog(billDialog);
        BaseUtil.showDiaglogWithoutNaviBar(billDialog);
    }

    @Override
    public void thirdLoginGetUserArgs(Bundle loginBundle, String siteId, HwAccount account) {
        LogX.i("StartUpGuideLoginActivity", "thirdLoginGetUserArgs start.", true);
        // A null account only dismisses the progress dialog; no state changes.
        if (account == null) {
            dismissProgressDialog();
            LogX.i("StartUpGuideLoginActivity", "thirdLoginGetUserArgs cacheAccount is null.", true);
            return;
        }
        // The flag and the login bundle are recorded, and the site domain and site id are taken
        // from the account, before getUserAgrs is called with the account's user id, the account,
        // siteId and the age-group flag.
        this.isThirdLoginNeedUpdate = true;
        this.mLoginBasePresenter.updateLoginSuccessBundle(loginBundle);
        setSiteDomain(account.getSiteDomain());
        setSiteIdNotLoginIn(account.getSiteIdByAccount());
        this.mLoginBasePresenter.getUserAgrs(account.getUserIdByAccount(), account, siteId, account.getAgeGroupFlag());
    }

    private boolean isThirdLoginCheck(int serviceToken) {
        // Returns true for the six codes onRequestPermissionsResult forwards to the third-account
        // manager, plus 10022.
        switch (serviceToken) {
            case 10010:
            case 10011:
            case 10012:
            case 10013:
            case 10014:
            case 10015:
            case 10022:
                return true;
            default:
                return false;
        }
    }
}
