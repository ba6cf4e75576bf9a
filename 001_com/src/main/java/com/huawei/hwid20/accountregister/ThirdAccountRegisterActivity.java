/*
 * Sets a password for a phone-number registration made in a third-party login flow, then binds the
 * third-party account to the new account. onCreate builds the password views, reads RegisterData
 * and the extras, wires the Next button and creates a RegisterPresenter. initData must run before
 * initPresenter, because the presenter receives registerData. startNextOrSubmitStep checks the
 * public key through KeyManager, whose callback can reach startNextOrSubmitStepAfterCheckPublicKey
 * through the static accessor. That method encrypts the password and asks the presenter to
 * register the phone. On success, registerCallBackSuccess starts the third-party bind; results
 * from later pages arrive in onActivityResult, which closes this page or hands a login result to
 * onLoginedComplete.
 */
package com.huawei.hwid20.accountregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.core.encrypt.Proguard;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.login.LogInRegRetInfo;

import lib.hwid.app.ConfigurationChangeCallback;
import lib.hwid.app.login.AccountLoginView;
import lib.hwid.app.register.PublicKeyCheckCallback;
import lib.hwid.app.register.RegisterAccountView;
import lib.hwid.app.register.RegisterPresenter;
import lib.hwid.app.register.RegisterView2;
import lib.hwid.app.util.KeyManager;
import lib.hwid.app.util.WindowFlagHelper;
import lib.hwid.common.support.crypto.PasswordEncryptor;
import lib.hwid.common.support.ui.ButtonStateHelper;
import lib.hwid.common.support.ui.DialogHelper;

public class ThirdAccountRegisterActivity extends PasswordBaseActivity implements RegisterView2, RegisterAccountView,
        AccountLoginView, ConfigurationChangeCallback {
    private static final String TAG = "ThirdAccountRegisterActivity";

    public Button nextButton;
    public String countryIsoCode;

    public RegisterData registerData;

    public Bundle extras;
    public RegisterPresenter registerPresenter;

    /**
     * Static bridge so the public-key callback class can reach the final instance method.
     */
    public static void accessStartNextOrSubmitStepAfterCheckPublicKey(ThirdAccountRegisterActivity activity) {
        activity.startNextOrSubmitStepAfterCheckPublicKey();
    }

    /**
     * The same activity is passed as both view interfaces, and the presenter is then initialised
     * from the launching intent.
     */
    public final void initPresenter() {
        registerPresenter = new RegisterPresenter(this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()),
            this, registerData);
        registerPresenter.setRegisterAccountView(this);
        registerPresenter.init(getIntent());
    }

    /**
     * Registration waits until the public key has been checked; the callback receives this
     * activity twice, as context and as the target for continuing.
     */
    public final void registerAccount() {
        LogX.i(TAG, "enter registerAccount.", true);
        final KeyManager mKeyMgr = KeyManager.getInstance(getApplicationContext());
        mKeyMgr.checkPublicKey(new PublicKeyCheckCallback(this, this));
    }

    @Override
    public int getSiteId() {
        return 0;
    }

    @Override
    public void setBtnEnabled() {
        // Button state follows the two password error tips; a non-zero mPwdFlag then forces it off
        // whatever the helper decided. Any Throwable is logged by class name only, leaving the
        // button as it was.
        try {
            if (null != mPwdInputErrorTip && null != mConfirmErrorTip) {
                ButtonStateHelper.updateButtonState(mPwdEdit, mPwdInputErrorTip.getError(), mConfirmPwdEdit,
                        mConfirmErrorTip.getError(), nextButton);

            }
            if (mPwdFlag != 0) {
                nextButton.setEnabled(false);
            }
        } catch (Throwable e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }
    }

    @Override
    public boolean hasActionBar() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 returns from the bind flow: the returned extras are wrapped under
        // "bundle" and passed on as a successful login, even when data is null.
        if (3 == requestCode) {
            Bundle bundle = data != null ? data.getExtras() : null;
            Intent intent = new Intent().putExtra("bundle", bundle);
            onLoginedComplete(true, intent);
        } else if (registerData.needFinishAfterUpgrade() || registerData.needFinishAfterBind()
                && 1 == requestCode) {
            LogX.i(TAG, "return from UpgradeSuccessActivity not only bind phone", true);
            setResult(Activity.RESULT_OK);
            finish();
        } else if ((100) == requestCode) {
            LogX.i(TAG, "return from UpgradeSuccessActivity", true);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        // The superclass is called after every branch, including those that already called finish.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogHelper.prepareActivity(this);
        setContentView(R.layout.activity_third_account_register);
        initViews();

        DialogHelper.adjustLayout(this);

        initData();
        setListeners();

        initPresenter();
    }

    @Override
    public void onResume() {
        WindowFlagHelper.applyFlags(getWindow());
        super.onResume();
    }

    /**
     * On success, the "bundle" extra supplies userName and token for a LogInRegRetInfo bundle, and
     * loginUserName and countryIsoCode are copied with "" as the default. On failure an empty
     * LogInRegRetInfo is attached. Either way the intent is aimed at the re-login page with
     * CLEAR_TOP.
     */
    public final void onLoginedComplete(boolean isSuccess, Intent data) {
        try {
            if (data == null) {
                data = new Intent();
            }
            if (isSuccess) {
                Bundle bundle = data.getBundleExtra("bundle");
                if (bundle != null) {
                    String accountname = bundle
                            .getString("userName");
                    String token = bundle.getString("token");
                    LogX.i(TAG, "retBundle", true);
                    LogInRegRetInfo info = new LogInRegRetInfo(true,
                            accountname,
                            HwAccountConstants.HUAWEI_ACCOUNT_TYPE, token);
                    Bundle retBundle = info.toBundle();
                    retBundle
                            .putString("loginUserName",
                                    bundle.getString("loginUserName", ""));
                    retBundle.putString("countryIsoCode",
                            bundle.getString("countryIsoCode", ""));
                    data.putExtras(retBundle);
                }
            } else {
                data.putExtras(new LogInRegRetInfo().toBundle());
            }
            data.putExtra("has_bind_success", true);
            data.setClassName(this, getReLoginClassName());
            data.putExtra("isFromRegister", true);
            data.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            LogX.i(TAG, "onLoginComplete", true);
            // A negative request code means no result is delivered back to this page, which
            // finishes right after. If anything above throws, the exception class is logged and
            // the page stays open.
            super.startActivityForResult(data, -1);
            finish();
        } catch (Exception e) {
            LogX.i(TAG, "onLoginedComplete error " + e.getClass().getSimpleName(), true);
        }

    }

    /**
     * Falls back to the fixed account manager class when the launching intent names no top
     * activity or an empty one; the value is logged only after passing through
     * Proguard.getProguard.
     */
    public final String getReLoginClassName() {
        String mTopActivity = getIntent()
                .getStringExtra("topActivity");
        if (TextUtils.isEmpty(mTopActivity)) {
            LogX.v(TAG, "mTopActivity isEmpty AccountManagerActivity", true);
            mTopActivity = "com.huawei.hwid.manager.AccountManagerActivity";
        } else {
            LogX.v(TAG, "mTopActivity:" + Proguard.getProguard(mTopActivity), true);
        }
        return mTopActivity;
    }

    /**
     * Each missing input calls finish and returns early, leaving registerData and countryIsoCode
     * unset.
     */
    public final void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        registerData = (RegisterData) intent
                .getParcelableExtra("REGISTER_DATA");
        if (registerData == null) {
            finish();
            return;
        }
        extras = intent.getExtras();
        if (extras == null) {
            finish();
            return;
        }
        countryIsoCode = extras.getString("countryIsoCode");
    }

    /**
     * nextButton is looked up before setBtnEnabled so the state update has a button to act on.
     */
    public final void initViews() {
        initPwdView();
        nextButton = (Button) findViewById(R.id.btn_finish);
        setBtnEnabled();
    }

    public final void setListeners() {
        nextButton.setOnClickListener(mNextButtonListener);
    }

    @Override
    public void doConfigurationChange(Activity activity) {
    }

    @Override
    public boolean handleErrorValid(boolean requestSuccess, ErrorStatus errorStatus) {
        return false;
    }

    @Override
    public void startLoginActivity() {
        finish();
    }

    @Override
    public void onLoginSuccess(HwAccount account, String loginUserName) {

    }

    /**
     * The password analytics hooks of the base class do nothing on this page.
     */
    @Override
    public void pwdInvalidAnalytics() {

    }

    @Override
    public void pwdWeakAnalytics() {

    }

    @Override
    public void pwdDifferentAnalytics() {

    }

    @Override
    public void startNextOrSubmitStep() {
        registerAccount();
    }

    public final void startNextOrSubmitStepAfterCheckPublicKey() {
        LogX.i(TAG, "startNextOrSubmitStepAfterCheckPublicKey start.", true);
        // Only the encrypted password is stored in registerData; the plain text stays in the edit.
        String cipherpwd1 = PasswordEncryptor.getInstance(getApplicationContext())
            .encrypt(mPwdEdit.getText().toString());
        registerData.setPassword2(cipherpwd1);
        startReportAnalytic("HWID_CLICK_REGISTER_PWD_NEXT_STEP",
                0);
        LogX.i(TAG, "isPhoneRegister=true", true);
        String mAccountName = registerData.userName;
        String authCode = registerData.authCode;
        // Both the phone user name and the auth code are required; if either is empty, the problem
        // is only logged and no request or dialog follows.
        if (TextUtils.isEmpty(mAccountName) || TextUtils.isEmpty(authCode)) {
            LogX.e(TAG, "submit: phone or authcode is empty.", true);
        } else {
            registerPresenter.registerPhone();
        }
    }

    @Override
    public void startUpgradeSuccessActivity(Bundle bundle) {
        dismissProgressDialog();
        Intent intent = new Intent("com.hihonor.third.ACTION_UPGRADE_SUCCESS");
        intent.putExtra("requestTokenType", registerData.requestTokenType);
        intent.putExtras(getIntent());
        intent.putExtras(bundle);
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("displayName", BaseUtil.getChinaPhoneNum(registerData.userName));
        // Request code 100 or 1 selects which onActivityResult branch handles the return.
        if (registerData.isOnlyBindPhoneForThird()) {
            startActivityForResult(intent, 100);
        } else {
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Empty here, so every startReportAnalytic call on this page reports nothing.
     */
    @Override
    public void startReportAnalytic(String type, int resultCode) {
        //不上报数据分析
    }

    public void addThirdAccountToHwId(Bundle bundle) {
        LogX.i(TAG, "addThirdAccountToHwID", true);
        startBindThirdAccount(bundle);
    }

    /**
     * The account's userName and the "userId" value, passed on as the authorization code, come
     * from the registration result bundle. The open id, tokens and account type come from the
     * launching intent. A null bundle stops here without binding.
     */
    public final void startBindThirdAccount(Bundle b) {
        LogX.i(TAG, "startBindThirdAccToHwID", true);
        if (b == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        RegisterPresenter loginPresenter = registerPresenter;
        String authorizationCode = b.getString("userId");
        String accountName = b.getString("userName");
        String openID = getIntent().getStringExtra("third_openid");
        String thirdAccessToken = getIntent().getStringExtra("third_access_token");
        String accessTokenSecret = getIntent().getStringExtra("access_token_secret");
        HwAccountConstants.ThirdAccountType thirdAccountType = (HwAccountConstants.ThirdAccountType) getIntent()
                .getSerializableExtra("third_account_type");
        // The enum type and its string form are both passed to bindThirdAcc.
        String strThirdAccountType = PropertyUtils
                .revertThirdAccountType(thirdAccountType);
        loginPresenter.bindThirdAcc(this, accountName, thirdAccountType,
                strThirdAccountType, openID, thirdAccessToken, authorizationCode, registerData.transId, b,
            3, accessTokenSecret, true);
    }

    @Override
    public void handleThirdBindResponse(Bundle response) {

    }

    @Override
    public void bindThird2Suc(Bundle response) {

    }

    @Override
    public void bindThird2Fail(Bundle response, String authorizationCode) {

    }

    @Override
    public void registerCallBackSuccess(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        HwAccount.buildHwAccount(bundle);
        registerPresenter.handleRegisterSuccess(bundle);
        startReportAnalytic("HWID_REGISTER_LOGIN_SUCCESS", 0);
        dismissProgressDialog();
        addThirdAccountToHwId(bundle);
    }

    @Override
    public void handleLoginResponse(Bundle response) {
    }

    @Override
    public void onCreateChildSuccess(Bundle userInfoBundle) {
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public void registerCallBackError(Bundle bundle) {
        // The progress dialog is dismissed first, so it is closed on every path, including a null
        // bundle.
        LogX.i(TAG, "registerCallBackError", true);
        dismissProgressDialog();
        if (bundle == null) {
            LogX.i(TAG, "bundle == null", true);
            return;
        }
        boolean bSuccess = bundle.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "isRequestSuccess " + bSuccess, true);
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        boolean bLoginError = bundle.getBoolean("isLoginError", false);
        LogX.i(TAG, "isLoginError " + bLoginError, true);
        // Login errors take their own path and never reach the generic failure dialog below.
        if (bLoginError) {
            dealLoginError(bundle);
            return;
        }
        // handleErrorValid always returns false in this class, so any error that is not a login
        // error ends in showRequestFailedDialog.
        if (null != errorStatus && handleErrorValid(bSuccess, errorStatus)) {
            return;
        }
        showRequestFailedDialog(bundle);
    }

    /**
     * An error status with a successful request still shows the failure dialog. Without request
     * success the page goes to startLoginActivity, which here only finishes. With no error status
     * at all, the dialog is shown.
     */
    public final void dealLoginError(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        boolean bSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        LogX.i(TAG, "onFail: isRequestSuccess " + bSuccess, true);
        if (errorStatus != null) {
            startReportAnalytic("HWID_REGISTER_LOGIN_FAIL", errorStatus.getErrorCode());

            if (bSuccess) {
                LogX.e(TAG, "isRequestSuccess, but showRequestFailedDialog ", true);
                showRequestFailedDialog(bundle);
            } else {
                startLoginActivity();
            }
        } else {
            LogX.i(TAG, "showRequestFailedDialog ", true);
            showRequestFailedDialog(bundle);
        }
    }

}
