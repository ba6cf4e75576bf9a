/*
 * Runs the startup-guide login screen. It styles the views for the OOBE flow, wires the register,
 * forgot-password and other-way login handlers, and decides how the activity ends after login
 * finishes or is abandoned. Most exit paths funnel into returnStartActivity, whose branch depends
 * on isStartForGoToAccountCenter, isGoToAccountCenterLoginSuc and mIsFromAboveEMUI80. The return
 * helpers read startActivityWay, mIntent, mUserId and mRequestTokenType, so those must hold their
 * final values before any helper runs. setConfigChangeView rebuilds the layout and carries the
 * typed user name, password and error tip across the rebuild.
 */
package com.huawei.hwid.ui.extend.setting;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HistoryAccount;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.SiteInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.threadpool.core.CoreThreadPool;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.ConfigUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.third.ThirdAccountLogin;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid.ui.common.login.LoginBaseActivity;
import com.huawei.hwid.util.ThirdUtil;
import app.common.ui.util.helper.DialogHelper;
import app.common.ui.util.helper.ActivityNavigator;
import app.common.ui.util.helper.ButtonStyler;
import app.common.route.BundleIntentFactory;
import app.common.login.LoginCallback;

public class StartUpGuideLoginActivity extends LoginBaseActivity implements LoginCallback {
    public Button loginBtn = null;
    public Button nextBtn = null;
    public boolean mIsFromLoginOrRegisterBySms = false;
    public String mUserId = "";
    public String mRequestTokenType = "";
    /**
     * Selects which return path the helpers take. processInactiveEmailAccount rewrites it from the
     * caller's package name.
     */
    public HwAccountConstants.StartActivityWay startActivityWay = HwAccountConstants.StartActivityWay.Default;
    /**
     * Holds the result forwarded by several return helpers. It starts as an empty Intent, not
     * null, so forwarding it passes an intent with no extras.
     */
    public Intent mIntent = new Intent();
    public boolean onlyRegisterPhone = false;
    public boolean pushLoginType = false;
    /**
     * Used together with isGoToAccountCenterLoginSuc. Only when both are false does
     * returnStartActivity return a result in place instead of moving toward the account center.
     */
    public boolean isStartForGoToAccountCenter = true;
    public boolean isGoToAccountCenterLoginSuc = true;
    public boolean mIsFromAboveEMUI80 = false;
    public boolean isShowHistoryAccount = true;
    public boolean mIsSupportGoogle = true;
    public boolean isOnConfig = false;
    public boolean mIsFromOneKeyLogin = false;
    /**
     * setConfigChangeView clears this when the user had typed a name that did not come from
     * history.
     */
    public boolean isLoadHistory = true;
    public TextView mLoginBySmsTxt = null;
    public TextView tvGetPhoneNumber;
    public ThirdAccountLogin thirdAccountLogin;
    /**
     * setConfigChangeView fills this from the typed user name when the SMS login text was
     * disabled.
     */
    public String phoneFromSMSLogin = null;
    /**
     * This field and pwdString keep the typed values while setConfigChangeView replaces the
     * content view.
     */
    public String userNameString = "";
    public String pwdString = "";
    /**
     * Passed to HistoryAccount.initLoginedNames, which runs on a pool thread. Results can
     * therefore reach the UI through this handler rather than directly.
     */
    public Handler mHandler;

    @SuppressLint({"UseCompatLoadingForColorStateLists"})
    private void oobeTextColorHandle() {
        // All recoloring applies only to OOBE login. Outside it, the views keep their layout
        // colors.
        if (!isOOBELogin()) {
            return;
        }
        LogX.i("StartUpGuideLoginActivity", "oobeTextColorHandle", true);
        if (this.tvGetPhoneNumber != null) {
            try {
                // The state-aware color list is loaded inside a try. If loading throws, the catch
                // falls back to the single plain color, so the text is still recolored.
                ColorStateList oobeHonorBlue = getResources().getColorStateList(R.color.cs_oobe_honor_text_button_blue);
                this.tvGetPhoneNumber.setTextColor(oobeHonorBlue);
            } catch (Exception e) {
                this.tvGetPhoneNumber.setTextColor(getResources().getColor(R.color.oobe_honor_color));
                LogX.i("StartUpGuideLoginActivity", " setTextColor Exception:" + e.getClass().getSimpleName(), true);
            }
        }
        TextView textView = this.mLoginBySmsTxt;
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.oobe_honor_color));
        }
        TextView textView2 = this.mForgetPwd;
        if (textView2 != null) {
            textView2.setTextColor(getResources().getColor(R.color.oobe_honor_color));
        }
        Button button = this.mRegisterHwID;
        if (button != null) {
            button.setTextColor(getResources().getColor(R.color.oobe_honor_color));
        }
    }

    /**
     * Reads the phone number, the two_release_account flag and the site info inside one try. An
     * exception leaves whichever values were not yet read at null or false.
     */
    private void openSDKLogin() {
        SiteInfo siteInfo = null;
        String stringExtra = null;
        boolean isTwoReleaseAccount = false;
        try {
            stringExtra = getIntent().getStringExtra("openSDKPhoneNumber");
            isTwoReleaseAccount = getIntent().getBooleanExtra("two_release_account", false);
            siteInfo = (SiteInfo) getIntent().getParcelableExtra("openSDKSiteInfo");
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        }
        // With no phone number, the screen returns RESULT_CANCELED with no intent through
        // returnStartActivity instead of relaunching login.
        if (TextUtils.isEmpty(stringExtra)) {
            LogX.i("StartUpGuideLoginActivity", "from openSDK, phonenumber is empty, return to StartUpGuideLoginActivity", true);
            returnStartActivity(0, null);
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("openSDKPhoneNumber", stringExtra);
        // The site info is copied only when two_release_account is true. For a single account,
        // only the phone number travels in the extras.
        if (isTwoReleaseAccount) {
            extras.putBoolean("two_release_account", isTwoReleaseAccount);
            extras.putParcelable("openSDKSiteInfo", siteInfo);
        }
        BundleIntentFactory.startLoginActivity(this, this.startActivityWay, StartUpGuideLoginActivity.class.getName(), true, this.mRequestTokenType, HwAccountConstants.RequestActivity.RequestCode_LoginActivity.ordinal(), extras);
    }

    private void otherWayLoginDialog() {
        final CustomAlertDialog selectDialog = new CustomAlertDialog(this);
        View view = View.inflate(this, R.layout.hwid_oobe_other_login_dialog, null);
        View googleLay = view.findViewById(R.id.google_lay);
        View midLine = view.findViewById(R.id.mid_line);
        // The row and its divider are both set to GONE (8) unless the activity allows it and
        // ThirdUtil also reports it displayable. Then the dialog has no clickable entry for that
        // way.
        if (!this.mIsSupportGoogle || !ThirdUtil.isGoogleDisplayable()) {
            midLine.setVisibility(8);
            googleLay.setVisibility(8);
        } else {
            googleLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartUpGuideLoginActivity.this.handleClickGoogleLogin();
                    // The login handler runs first and the dialog is dismissed afterwards, both in
                    // the same click.
                    if (selectDialog != null) {
                        selectDialog.dismiss();
                    }
                }
            });
        }
        selectDialog.setView(view);
        selectDialog.setTitle(getString(R.string.hwid_oobe_other_ways_login));
        addManagedDialog(selectDialog);
        DialogHelper.prepareDialog(selectDialog);
        BaseUtil.showDiaglogWithoutNaviBar(selectDialog);
    }

    /**
     * Returns true only when this method has already redirected or finished the screen. Callers
     * should stop their own handling in that case.
     */
    private boolean processInactiveEmailAccount(Bundle intentBundle) {
        LogX.i("StartUpGuideLoginActivity", "processInactiveEmailAccount", true);
        if (intentBundle == null) {
            LogX.i("StartUpGuideLoginActivity", "intentBundle is null", true);
            return false;
        }
        int userState = intentBundle.getInt("userState", 0);
        // Only userState -1 is handled. Any other value, including the default 0 for a missing
        // key, returns false.
        if (-1 != userState) {
            LogX.i("StartUpGuideLoginActivity", "userState != -1", true);
            return false;
        }
        boolean isThirdAccount = intentBundle.getBoolean("isFromThirdAccount", false);
        // OOBE, third-party-account and choose-account entries are left to the caller unchanged.
        if (DataAnalyseUtil.isFromOOBE() || isThirdAccount || isFromChooseAccount) {
            LogX.i("StartUpGuideLoginActivity", "no need to process", true);
            return false;
        } else {
            if (getIntent() != null) {
                // The start way is re-derived from the caller's package before branching, so the
                // branches below see the refreshed value.
                this.startActivityWay = ActivityNavigator.getStartActivityWay(getPackageNameFromIntent(), this.startActivityWay);
            }
            if (HwAccountConstants.StartActivityWay.FromApp == this.startActivityWay) {
                LogX.i("StartUpGuideLoginActivity", "login from setting scenes route to app", true);
                returnStartActivity(0, null);
                return true;
            } else if (HwAccountConstants.StartActivityWay.FromSetting != this.startActivityWay && HwAccountConstants.StartActivityWay.Default != this.startActivityWay) {
                return false;
            } else {
                LogX.i("StartUpGuideLoginActivity", "login from setting or default scenes route to center activity, and finish StartUpGuideLoginActivity.", true);
                // Opens the account center with the email-activation request code, then finishes
                // this screen so it does not stay on the back stack.
                ActivityNavigator.startAccountCenterActivity(this, intentBundle, HwAccountConstants.RequestActivity.RequestCode_Setting_Email_Account_Acitivate.ordinal());
                finish();
                return true;
            }
        }
    }

    /**
     * Passes a phone-type account (checkAccountType returns "2") to the third-party login. If
     * neither branch matches, the name and country code are both set to empty strings.
     */
    private void putUserAccInfoToThirdLogin() {
        String stringData;
        String countryCode = "";
        // A history account supplies its stored country code directly.
        if (this.mUserNameEdit.isHistory() && this.mHistoryAccount != null && !TextUtils.isEmpty(this.mHistoryAccount.getmAccountName()) && "2".equals(BaseUtil.checkAccountType(this.mHistoryAccount.getmAccountName()))) {
            stringData = this.mHistoryAccount.getmAccountName();
            countryCode = this.mHistoryAccount.getmCountryCode();
        } else if (!this.mUserNameEdit.isHistory() && !TextUtils.isEmpty(this.mUserNameEdit.getText()) && "2".equals(BaseUtil.checkAccountType(this.mUserNameEdit.getText().toString().trim()))) {
            stringData = this.mUserNameEdit.getText().toString().trim();
            // A typed number gets a country code only when exactly one code matches it. Otherwise
            // the code stays empty while the number is still passed.
            if (BaseUtil.isMatchOnlyOneCountryCode(stringData)) {
                countryCode = BaseUtil.getCountryCode(stringData);
            }
        } else {
            stringData = "";
        }
        this.thirdAccountLogin.setUserName(stringData);
        this.thirdAccountLogin.setCurrentCountryCode(countryCode);
    }

    private void registerClick() {
        // API 22 and below skip the runtime permission check. Above that, registration proceeds
        // only when checkReadPhoneStatePermission(10008) returns true.
        if (Build.VERSION.SDK_INT <= 22 || checkReadPhoneStatePermission(10008)) {
            Bundle option = new Bundle();
            if (getIntent() == null) {
                LogX.i("StartUpGuideLoginActivity", "registerClick intent is empty.", true);
                return;
            }
            // The caller extras are read inside a try. A failure skips the keys not yet written,
            // and the remaining keys below are still set.
            try {
                option.putBoolean("isFromManager", getIntent().getBooleanExtra("isFromManager", false));
                option.putString("KEY_PACKAGE_NAME", getPackageNameFromIntent());
                option.putString("KEY_APP_ID", getIntent().getStringExtra("KEY_APP_ID"));
                option.putString("businessPackageName", getIntent().getStringExtra("businessPackageName"));
            } catch (Exception e) {
                LogX.w("StartUpGuideLoginActivity", "registerClick : " + e.getClass().getSimpleName(), true);
            }
            option.putString("typeEnterAgree", "1");
            // Stored as an ordinal, so the receiver must map it back with the same
            // StartActivityWay enum order.
            option.putInt("startactivitywayvalue", this.startActivityWay.ordinal());
            LogX.i("StartUpGuideLoginActivity", "startActivityType" + this.startActivityWay, true);
            option.putString("requestTokenType", this.mRequestTokenType);
            option.putString("topActivity", StartUpGuideLoginActivity.class.getName());
            option.putInt("requestCode", HwAccountConstants.RequestActivity.RequestCode_Agree.ordinal());
            option.putBoolean("onlyRegisterPhone", this.onlyRegisterPhone);
            option.putString("transID", this.mTransID);
            option.putString("loginChannel", getChannelId());
            option.putBoolean("isRegisterFromStartUp", true);
            handleRegisterBtn(this, option, null, true);
            HiAnalyticsUtil.getInstance().setRegisterFrom("adultregister");
            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_REGISTER", this.mTransID, AnaHelper.getScenceDes(isOOBELogin(), this.mRequestTokenType), true, new String[]{StartUpGuideLoginActivity.class.getSimpleName()});
            // Configuration is fetched and the click reported only when ConfigUtil says a request
            // is still needed.
            if (ConfigUtil.getInstance().isNeedRequestConfigurationConf()) {
                LogX.i("StartUpGuideLoginActivity", "getConfigurationFromServer from register.", true);
                getConfigurationFromServer(BaseUtil.getGlobalSiteId(this), null);
                HiAnalyticsUtil.getInstance().report(907114730, 0, "", "click ".concat("register"), this.mTransID);
            }
        }
    }

    private void requestCodeBindFingerActivity() {
        // The fingerprint way returns a fresh intent carrying the account, user id and isSuccess
        // true. Every other way forwards mIntent. Both paths use RESULT_OK (-1).
        if (HwAccountConstants.StartActivityWay.FromFingerprint == this.startActivityWay) {
            LogX.i("StartUpGuideLoginActivity", "back from login bind page, startActivityWay is " + this.startActivityWay, true);
            Intent intent = new Intent();
            intent.putExtra("authAccount", getAuthAccount());
            intent.putExtra("userId", this.mUserId);
            intent.putExtra("isSuccess", true);
            returnStartActivity(-1, intent);
            return;
        }
        returnStartActivity(-1, this.mIntent);
    }

    private void requestCodeHiCloudLogin() {
        LogX.w("StartUpGuideLoginActivity", "requestCodeHiCloudLogin", true);
        String authAccount = this.mIntent != null ? this.mIntent.getStringExtra("authAccount") : null;
        // An empty user id is filled from the in-memory cached account, if one exists, before
        // returning.
        if (TextUtils.isEmpty(this.mUserId)) {
            HwAccount account = HwIDMemCache.getInstance(this).getHwAccount();
            if (account != null) {
                this.mUserId = account.getUserIdByAccount();
            }
        }
        // Only FromSetting and FromApp return a result here. Both forward mIntent with RESULT_OK.
        if (HwAccountConstants.StartActivityWay.FromSetting == this.startActivityWay) {
            returnStartActivity(-1, this.mIntent);
        } else if (HwAccountConstants.StartActivityWay.FromApp == this.startActivityWay) {
            LogX.i("StartUpGuideLoginActivity", "the start activity way is from app", true);
            returnStartActivity(-1, this.mIntent);
        }
    }

    private void returnByFinferprint() {
        // Only the fingerprint way reports the abandoned attempt, as RESULT_CANCELED with
        // isSuccess false.
        if (HwAccountConstants.StartActivityWay.FromFingerprint == this.startActivityWay) {
            Intent intent = new Intent();
            intent.putExtra("isSuccess", false);
            returnStartActivity(0, intent);
        }
    }

    private void returnFromDefault(String authAccount) {
        // A pending third-party bind type shows the success message once. It is then cleared so a
        // later return does not repeat the message.
        if (!TextUtils.isEmpty(PropertyUtils.getThirdBindType())) {
            DialogHelper.showMessage(this, getString(R.string.third_account_bind_success));
            PropertyUtils.setThirdBindType("");
        }
        LogX.i("StartUpGuideLoginActivity", "the start activity way is from app", true);
        returnStartActivity(-1, this.mIntent);
    }

    private void returnFromFingerprint(String authAccount) {
        // When no bind-finger page is started, the result is returned at once. When the page does
        // start, this screen stays open.
        if (!DialogHelper.startBindFingerActivity(this, this.startActivityWay, HwAccountConstants.RequestActivity.RequestCode_BindFingerActivity.ordinal(), this.mUserId, authAccount, this.mRequestTokenType, this.mTransID)) {
            Intent intent = new Intent();
            intent.putExtra("authAccount", authAccount);
            intent.putExtra("userId", this.mUserId);
            intent.putExtra("isSuccess", true);
            returnStartActivity(-1, intent);
        }
    }

    /**
     * Sets only a result code, with no intent, and finishes directly. This bypasses the
     * account-center branching in returnStartActivity.
     */
    private void returnFromOOBEApp(int resultCode) {
        LogX.i("StartUpGuideLoginActivity", "returnFromOOBEApp and finish StartUpGuideLoginActivity.", true);
        setResult(resultCode);
        finish();
    }

    private void returnFromOpenSDK(String authAccount) {
        String token = null;
        String userId = null;
        Intent addLoginAccount = this.mIntent;
        // A missing mIntent counts as not completed, which leads to the RESULT_CANCELED return
        // below.
        boolean needLoginAccount = addLoginAccount != null ? this.mIntent.getBooleanExtra("completed", false) : false;
        if (needLoginAccount) {
            Bundle bundle = this.mIntent.getBundleExtra("bundle");
            int siteId = 0;
            Intent intent = new Intent();
            String accountName = "";
            // Without the nested bundle, the token and user id stay null, siteId stays 0, and the
            // account name falls back to authAccount.
            if (bundle != null) {
                token = bundle.getString("token");
                userId = bundle.getString("userId");
                siteId = bundle.getInt("siteId");
                accountName = bundle.getString("NEW_USER_ACCOUNT", "");
            }
            // NEW_USER_ACCOUNT wins when it is non-empty. For example, a bundle holding "u1"
            // returns "u1" even if authAccount differs.
            if (!TextUtils.isEmpty(accountName)) {
                intent.putExtra("accountName", accountName);
            } else {
                intent.putExtra("accountName", authAccount);
            }
            intent.putExtra("serviceToken", token);
            intent.putExtra("userId", userId);
            intent.putExtra("siteId", siteId);
            returnStartActivity(-1, intent);
            return;
        }
        returnStartActivity(0, this.mIntent);
    }

    private void returnFromSetting(String authAccount) {
        LogX.i("StartUpGuideLoginActivity", "returnFromSetting", true);
        // Falls back to forwarding mIntent with RESULT_OK when no bind-finger page is started.
        if (!DialogHelper.startBindFingerActivity(this, this.startActivityWay, HwAccountConstants.RequestActivity.RequestCode_BindFingerActivity.ordinal(), this.mUserId, authAccount, this.mRequestTokenType, this.mTransID)) {
            returnStartActivity(-1, this.mIntent);
        }
    }

    private void returnStartActivity(int resultCode, Intent intent) {
        LogX.i("StartUpGuideLoginActivity", "returnStartActivity:," + this.isGoToAccountCenterLoginSuc + "," + this.mIsFromAboveEMUI80, true);
        loginProcessReport("enter process ".concat("return start activity"));
        // Worked example: with both account-center flags false, the center info is fetched and the
        // result returned in place. The defaults (both true) skip this branch and go to the next
        // check.
        if (!this.isStartForGoToAccountCenter && !this.isGoToAccountCenterLoginSuc) {
            getMyCenterInfoFromServer();
            returnInSafe(resultCode, intent);
        } else if (this.mIsFromAboveEMUI80) {
            // Here the jump check runs before the center info fetch. In the first branch, the
            // fetch happens before returnInSafe.
            checkJumpMyCenter(resultCode, intent);
            getMyCenterInfoFromServer();
        } else {
            LogX.i("StartUpGuideLoginActivity", "startAccountCenter", true);
            startAccountCenter();
            loginProcessReport("out page ".concat("login complete, finish StartUpGuideLoginActivity."));
            // In this branch, resultCode and intent reach the caller only for one-key login. Other
            // callers are finished without a result being set.
            if (this.mIsFromOneKeyLogin) {
                setResult(resultCode, intent);
            }
            finish();
        }
    }

    private void sendExitLocalBrd() {
        // Push-login and SMS flows never send the exit broadcast.
        if (this.pushLoginType || this.mIsFromLoginOrRegisterBySms) {
            LogX.i("StartUpGuideLoginActivity", "from pushLoginType no need sendBroadcast", true);
        } else if (!AccountTools.isLoginAccount(this)) {
            Intent intent = new Intent("com.hihonor.id.exitapp");
            intent.setPackage(HwAccountConstants.HWID_APPID);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    private void setBtnWidth() {
        if (this.loginBtn != null) {
            // The whole block runs only when loginBtn exists. In OOBE only the register button is
            // sized and loginBtn keeps its layout width.
            if (isOOBELogin()) {
                ButtonStyler.setButtonWidth(this, this.mRegisterHwID);
            } else {
                ButtonStyler.setButtonWidth(this, this.loginBtn);
                ButtonStyler.setButtonWidth(this, this.mRegisterHwID);
            }
        }
        // The next button is sized independently of the login button check.
        if (this.nextBtn != null) {
            ButtonStyler.setButtonWidth(this, this.nextBtn);
        }
    }

    private void setClickListener() {
        // History names load on the core thread pool so the lookup stays off the UI thread.
        if (HistoryAccount.isNeedShowHistroyChoose(this, getFromAccountMgr(), this.isShowHistoryAccount)) {
            CoreThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    HistoryAccount.initLoginedNames(StartUpGuideLoginActivity.this, StartUpGuideLoginActivity.this.mHandler);
                }
            });
        }
        // The password field must be looked up before setPwdAdapter and the hint sizing that use
        // it.
        this.mPasswordEdit = (EditText) findViewById(R.id.input_password);
        setPwdAdapter();
        setEditTextHintSize(this.mSelectLayout, this.isLandSplitScreen, this.mUserNameEdit, this.mPasswordEdit);
        if (isOOBELogin()) {
            setEditTextHintAndTextSize(this.isLandSplitScreen, this.mUserNameEdit, this.mPasswordEdit, this.tvGetPhoneNumber);
        }
        this.mForgetPwd = (TextView) findViewById(R.id.forget_pwd);
        if (isOOBELogin()) {
            if (this.mForgetPwd != null) {
                this.mForgetPwd.setVisibility(8);
            }
            // Caps the SMS text at half the screen minus 32dp. For example, with a 1080px screen
            // at density 3, the cap is 540 - 96 = 444px.
            this.mLoginBySmsTxt.setMaxWidth((this.mScreenWidth / 2) - BaseUtil.dip2px(this, 32.0f));
        } else {
            this.loginBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LogX.i("StartUpGuideLoginActivity", "addOnGlobalLayoutListener", true);
                    // Layout can report width 0 before measuring. The listener waits for a real
                    // width, then removes itself so the cap is applied once; for example, an 800px
                    // button caps both texts at 400px.
                    if (StartUpGuideLoginActivity.this.loginBtn.getWidth() > 0) {
                        StartUpGuideLoginActivity.this.loginBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int w = StartUpGuideLoginActivity.this.loginBtn.getWidth();
                        StartUpGuideLoginActivity.this.mForgetPwd.setMaxWidth(w / 2);
                        StartUpGuideLoginActivity.this.mLoginBySmsTxt.setMaxWidth(w / 2);
                    }
                }
            });
        }
        this.mForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogX.i("StartUpGuideLoginActivity", "mForgetPwd btn is clicked", true);
                StartUpGuideLoginActivity.this.startReport("HWID_CLICK_LOGIN_FORGOT_PWD");
                StartUpGuideLoginActivity.this.forgetPwdClick();
                StartUpGuideLoginActivity.this.loginProcessReport("click ".concat("forget password"));
            }
        });
        this.mRegisterHwID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogX.i("StartUpGuideLoginActivity", "register btn is clicked", true);
                StartUpGuideLoginActivity.this.registerClick();
            }
        });
    }

    private void setConfigChangeView() {
        disMissPop();
        // Defaults to the Default ordinal. If reading the extra throws, this default is what
        // reaches DataAnalyseUtil.setFromWay.
        int regionType = HwAccountConstants.StartActivityWay.Default.ordinal();
        try {
            regionType = getIntent().getIntExtra("locale_region_type", HwAccountConstants.StartActivityWay.Default.ordinal());
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        }
        DataAnalyseUtil.setFromWay(this.startActivityWay, regionType);
        // Snapshot the SMS text state before initContentView replaces the views, so
        // enableSmsLoginBtn can restore it at the end.
        boolean isPhone = false;
        if (this.mLoginBySmsTxt != null) {
            isPhone = this.mLoginBySmsTxt.isEnabled();
        }
        String errorTip = "";
        // The typed name, password and error tip are captured only when both fields exist.
        // Otherwise the empty or previous values are restored after the rebuild.
        if (this.mUserNameEdit != null && this.mPasswordEdit != null) {
            this.userNameString = this.mUserNameEdit.getText().toString().trim();
            this.pwdString = this.mPasswordEdit.getText().toString();
            errorTip = getErrorTip();
        }
        initContentView();
        // A typed name that is not from history turns off history loading before initResourceRefs
        // runs.
        if (!TextUtils.isEmpty(this.userNameString) && this.mUserNameEdit != null && !this.mUserNameEdit.isHistory()) {
            this.isLoadHistory = false;
        }
        initResourceRefs();
        this.mUserNameEdit.setText(this.userNameString);
        this.mPasswordEdit.setText(this.pwdString);
        if (!isPhone) {
            this.phoneFromSMSLogin = this.userNameString;
        }
        DialogHelper.setPasswordDisplay(this, this.mPasswordEdit, this.mDisplayPassWord, this.isDisplay);
        setLoginBtnEnable();
        // Marked as a configuration change before the saved error tip is re-applied and the layout
        // refreshed.
        this.isOnConfig = true;
        setErrorTip(errorTip);
        DialogHelper.refreshLayout(this);
        enableSmsLoginBtn(isPhone);
    }
}
