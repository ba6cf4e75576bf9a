/*
 * Collects and encrypts a password for a phone registration that starts from a third-party
 * sign-in, registers the account, then binds the third-party identity to it and routes the user
 * onward. onCreate calls initViews, which picks a layout, reads RegisterData from the launching
 * intent and builds the presenter. The finish button leads through startNextOrSubmitStep to
 * registerAccount, which fetches a server public key before encrypting the password and calling
 * registerPhone. Results come back through registerCallBackSuccess, which builds the account and
 * starts the bind, or registerCallBackError, which picks a dialog or exit. onUpgradeSuccess and
 * onActivityResult handle the screens that follow. registerData and accountRegisterPresenter are
 * shared by all steps, and initData must run before the presenter is created.
 */
package com.hihonor.hnid20.accountregister;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ixdario.fido.asmapi.RegisterSetPwdPresenter;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.WindowHelper;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.RegisterAccountView;
import com.ixdario.fido.asmapi.RegisterSetPwdView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import com.hihonor.hnid20.util.JumpActivityUtil;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ThirdAccountRegisterActivity extends PasswordBaseActivity implements RegisterSetPwdView,
        RegisterAccountView, ConfigChangeListener {
    /**
     * Looked up again on every initViews because each call replaces the content view; its click
     * goes to the inherited mNextButtonListener.
     */
    public HwButton finishButton;
    /**
     * All extras of the launching intent; only countryIsoCode is read from them here.
     */
    public Bundle intentExtras;
    /**
     * Parcelable "REGISTER_DATA" extra; supplies user name, phone auth code, transaction id and
     * token type, and receives the encrypted password just before submission.
     */
    public RegisterData registerData;
    public String countryIsoCode;
    /**
     * Recreated on each initViews call, so a configuration change replaces it with a fresh
     * instance built from the same intent.
     */
    public RegisterSetPwdPresenter accountRegisterPresenter;

    @Override
    public void bindThird2Suc(Bundle bundle) {
    }

    @Override
    public void bindThird2Fail(Bundle bundle, String strErr) {
    }

    /**
     * Always reports site 0.
     */
    @Override
    public int getSiteId() {
        return 0;
    }

    public String getUserName() {
        return null;
    }

    @Override
    public void onLoginResult(Bundle bindData) {
    }

    @Override
    public void finishPhoneRegLogin(Bundle localBindData) {
    }

    @Override
    public void onAgreementIdSelected(String agreementId) {
    }

    public void addThirdAccountToHnID(Bundle bundle) {
        LogX.i("ThirdAccountRegisterActivity", "addThirdAccountToHnID", true);
        startBindThirdAccToHnID(bundle);

    }

    /**
     * The activity is passed as both the presenter's first and third argument and set as its
     * RegisterAccountView; work runs through a UseCaseHandler on the shared thread-pool scheduler.
     * registerData must already be loaded by initData.
     */
    public final void initAccountRegisterPresenter() {
        accountRegisterPresenter = new RegisterSetPwdPresenter(this, new UseCaseHandler(
                UseCaseThreadPoolScheduler
                        .getInstance()), this, registerData);
        accountRegisterPresenter.setRegisterAccountView(this);
        accountRegisterPresenter.init(getIntent());
    }

    /**
     * Both branches lay out the same four views; only the column versus centered style depends on
     * canUseColumnLayout, which also receives whether the flow came from OOBE.
     */
    public final void columnContentLayout() {
        boolean fromOOBE = DataAnalyseUtil.isFromOOBE();
        boolean useColumn = ColumnLayoutUtil.canUseColumnLayout(this, fromOOBE);
        if (useColumn) {
            ColumnLayoutUtil.layoutColumnsDefault(this,
                    findViewById(R.id.right_content),
                    findViewById(R.id.hn_pwd_base),
                    findViewById(R.id.hcll__finish_layout),
                    findViewById(R.id.hnid_hcll_pwd_cpmplex_rate));
        } else {
            ColumnLayoutUtil.layoutColumnsCenteredDefault(this,
                    findViewById(R.id.right_content),
                    findViewById(R.id.hn_pwd_base),
                    findViewById(R.id.hcll__finish_layout),
                    findViewById(R.id.hnid_hcll_pwd_cpmplex_rate));
        }
    }

    /**
     * Extras are layered in order: token type, then every extra of the launching intent, then the
     * result bundle, then displayName. A later put replaces an earlier one with the same key, so a
     * requestTokenType in the launch intent overrides the first value. Request code 100 (only
     * binding a phone) or 1 selects the branch taken later in onActivityResult.
     */
    public void onUpgradeSuccess(Bundle bundle) {
        dismissProgressDialog();

        Intent it = new Intent("com.hihonor.third.ACTION_UPGRADE_SUCCESS");
        it.putExtra("requestTokenType", registerData.mReqeustTokenType);
        it.putExtras(getIntent());
        it.putExtras(bundle);
        it.setPackage(HnAccountConstants.HNID_APPID);
        it.putExtra("displayName", BaseUtil.getChinaPhoneNum(registerData.mUserName));
        if (registerData.isOnlyBindPhoneForThird()) {
            startActivityForResult(it, 100);
        } else {
            startActivityForResult(it, 1);
        }
    }

    /**
     * The password is never encrypted or sent unless the public key fetch succeeds; on failure
     * only a retry dialog is shown and the user must tap finish again.
     */
    public final void registerAccount() {

        LogX.i("ThirdAccountRegisterActivity", "enter registerAccount.", true);

        PublicKeyUtils.getInstance(getApplicationContext()).getPublicKeyFromServer(
                new RequestCallback(this) {
                    @Override
                    public void onFail(Bundle bundle) {
                        LogX.i("ThirdAccountRegisterActivity", "get key onFail.", true);
                        showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry,
                                R.string.CS_i_known);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i("ThirdAccountRegisterActivity", "get key onSuccess.", true);
                        onPublicKeyChecked(ThirdAccountRegisterActivity.this);
                    }
                });
    }

    /**
     * Lets the anonymous RequestCallback continue on the outer activity instance.
     */
    public static void onPublicKeyChecked(ThirdAccountRegisterActivity self) {
        self.startNextOrSubmitStepAfterCheckPublicKey();

    }

    /**
     * Null bundles are ignored. With an error code, the failure is reported, then a dialog is
     * shown if the request itself succeeded, otherwise startLoginActivity runs (here it just
     * finishes). Without an error code a failure dialog is always shown.
     */
    public final void dealLoginError(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus error = bundle.getParcelable("requestError");
        LogX.i("ThirdAccountRegisterActivity",
                "onFail: isRequestSuccess " + isRequestSuccess, true);
        if (null != error) {
            startReportAnalytic("HNID_REGISTER_LOGIN_FAIL",
                    error.getErrorCode());
            if (isRequestSuccess) {
                LogX.e("ThirdAccountRegisterActivity", "isRequestSuccess, but showRequestFailedDialog ", true);
                showRequestFailedDialog(bundle);
            } else {
                startLoginActivity();
            }
        } else {
            LogX.i("ThirdAccountRegisterActivity", "showRequestFailedDialog ", true);
            showRequestFailedDialog(bundle);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch events are passed to the gesture instrumentation before normal dispatch; the super
        // result is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        // Rebuilds the whole screen: new layout, reread intent data, new presenter.
        initViews();
    }

    @Override
    public void registerCallBackSuccess(Bundle bundle) {
        // A null bundle returns without dismissing the progress dialog or binding.
        if (bundle == null) {
            return;
        }
        HnAccount.buildHnAccount(bundle);
        // Order matters: the account is built and the progress dialog dismissed before the bind
        // starts with the same bundle.
        accountRegisterPresenter.dealMarketAgreement(bundle);
        startReportAnalytic("HNID_REGISTER_LOGIN_SUCCESS", 0);
        dismissProgressDialog();
        addThirdAccountToHnID(bundle);
    }

    /**
     * Joins two sources: userId and userName from the registration result, and the third-party
     * open id, access token, secret and account type from the launching intent.
     * getSerializableExtra yields null when the type extra is absent, and that null is passed on.
     */
    public final void startBindThirdAccToHnID(Bundle bundle) {
        LogX.i("ThirdAccountRegisterActivity", "startBindThirdAccToHnID", true);
        if (bundle == null) {
            LogX.i("ThirdAccountRegisterActivity", "bundle is empty", true);
            return;
        }
        String userId = bundle.getString("userId");
        String userName = bundle.getString("userName");
        String userIdForThird = getIntent().getStringExtra("third_openid");
        String at = getIntent().getStringExtra("third_access_token");
        String accessTokenSecret = getIntent().getStringExtra("access_token_secret");

        HnAccountConstants.ThirdAccountType thirdAccountType = (HnAccountConstants.ThirdAccountType) getIntent()
                .getSerializableExtra("third_account_type");
        String accountType = PropertyUtils.revertThirdAccountType(thirdAccountType);

        accountRegisterPresenter.bindThirdAccount(this, userName,
                thirdAccountType, accountType, userIdForThird, at, userId, registerData.mTransID, bundle,
                3,
                accessTokenSecret, true, mCallingPackageName);
    }

    /**
     * Falls back to AccountManagerActivity when the "topActivity" extra is null or empty; the
     * chosen name is logged only through Proguard.getProguard.
     */
    public final String getReLoginClassName() {
        String className = getIntent().getStringExtra("topActivity");
        if (TextUtils.isEmpty(className)) {
            LogX.v("ThirdAccountRegisterActivity", "mTopActivity isEmpty AccountManagerActivity", true);
            return "com.hihonor.hnid.manager.AccountManagerActivity";
        }
        LogX.v("ThirdAccountRegisterActivity", "mTopActivity:" + Proguard.getProguard(className), true);
        return className;
    }

    /**
     * A true result means the error was handled here and the caller must stop. Example: code
     * 70002002 shows the "already exists" dialog whose button finishes the activity and returns
     * true; any other code returns false so registerCallBackError shows the generic dialog.
     */
    @Override
    public boolean handleErrorValid(boolean isRequestSuccess, ErrorStatus error) {
        if (error == null) {
            return false;
        }
        LogX.i("ThirdAccountRegisterActivity", "errorCode:" + error.getErrorCode()
                + " ;errorReason:" + error.getErrorReason(), true);
        if (70002002 == error.getErrorCode()) {
            showErrorDialog(getString(R.string.CS_phone_register_already_exist_520_zj),
                    (dialog, which) -> finishOnDialogClick(dialog, which));
            return true;
        }
        return false;
    }

    private void finishOnDialogClick(DialogInterface dialog, int which) {
        finish();

    }

    @Override
    public boolean hasActionBar() {
        return true;
    }

    /**
     * Each missing piece (intent, REGISTER_DATA, extras) calls finish() and stops reading, leaving
     * later fields unset.
     */
    public final void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        registerData = intent.getParcelableExtra("REGISTER_DATA");
        if (registerData == null) {
            finish();
            return;
        }
        intentExtras = intent.getExtras();
        if (intentExtras == null) {
            finish();
            return;
        }
        countryIsoCode = intentExtras.getString("countryIsoCode");
    }

    public final void initViews() {
        // Portrait phones and any pad use the vertical layout; landscape phones get the horizontal
        // one.
        if ((BaseUtil.isScreenOriatationPortrait(this)) || (DeviceUtils3.isPadDevice(this))) {
            setContentView(R.layout.activity_third_account_register);
        } else {
            setContentView(R.layout.activity_third_account_register_horizontal);
        }
        // Every view lookup and layout helper below depends on the content view set just above,
        // and initData precedes initAccountRegisterPresenter because the presenter is built with
        // registerData.
        finishButton = findViewById(R.id.btn_finish);
        initPwdView();
        columnContentLayout();
        DialogHelper2.fixErrorLayoutHeight(mPwdInputErrorTip);
        DialogHelper2.fixErrorLayoutHeight(mConfirmErrorTip);
        DialogHelper2.setSecureWindow(this);
        initData();
        setListeners();
        initAccountRegisterPresenter();
    }

    /**
     * Branches are checked in order. Example: for a type-five registration returning with code
     * 100, the second branch wins and finishes with RESULT_OK but without forwarding data; only
     * other types reach the code 100 branch, which forwards data. super is called in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (3 == requestCode) {
            // The result extras are wrapped under "bundle" because onLoginedComplete reads them
            // from there; success is always reported as true on this path.
            Bundle loginBundle = data != null ? data.getExtras() : null;
            onLoginedComplete(true, new Intent().putExtra("bundle", loginBundle));
        } else if (registerData.isTypeFive()
                || (registerData.isTypeFour() && 1 == requestCode)) {
            LogX.i("ThirdAccountRegisterActivity", "return from UpgradeSuccessActivity not only bind phone", true);
            setResult(Activity.RESULT_OK);
            finish();
        } else if (100 == requestCode) {
            LogX.i("ThirdAccountRegisterActivity", "return from UpgradeSuccessActivity", true);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Applied before the layout is built; the configuration callback is registered so
        // doConfigurationChange runs on later changes.
        DialogHelper2.markWindowPrivate(this);
        setOnConfigurationChangeCallback(this);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onCreateChildSuccess(Bundle bundle) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        // Key presses are recorded by the instrumentation and then handled normally.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the intent for the re-login target. On success with a result bundle it adds a login
     * result of HONOR_ACCOUNT_TYPE with the token, plus loginUserName and countryIsoCode
     * defaulting to ""; on failure it adds an empty result. has_bind_success and isFromRegister
     * are set to true either way, and the target is started with CLEAR_TOP and request code -1.
     */
    public final void onLoginedComplete(boolean success, Intent intent) {
        try {
            if (intent == null) {
                intent = new Intent();
            }
            if (success) {
                BaseBundle retBundle = intent.getBundleExtra("bundle");
                if (retBundle != null) {
                    String userName = retBundle.getString("userName");
                    String stToken = retBundle.getString("token");
                    LogX.i("ThirdAccountRegisterActivity", "retBundle", true);
                    Bundle bundleInner = new LogInRegRetInfo(true, userName,
                            HnAccountConstants.HONOR_ACCOUNT_TYPE, stToken).toBundle();
                    bundleInner.putString("loginUserName", retBundle.getString("loginUserName", ""));
                    bundleInner.putString("countryIsoCode", retBundle.getString("countryIsoCode", ""));
                    intent.putExtras(bundleInner);
                }
            } else {
                Bundle bundleInner = new LogInRegRetInfo().toBundle();
                intent.putExtras(bundleInner);
            }
            intent.putExtra("has_bind_success", true);
            intent.setClassName(ThirdAccountRegisterActivity.this, getReLoginClassName());
            intent.putExtra("isFromRegister", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            JumpActivityUtil.startActivityOnLoginComplete(ThirdAccountRegisterActivity.this, intent, -1);
        } catch (Exception e) {
            LogX.i("ThirdAccountRegisterActivity", "onLoginedComplete error " + e.getClass().getSimpleName(), true);
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);

        // The window is updated before super.onResume runs.
        WindowHelper.onWindowResume(getWindow());

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void pwdDifferentAnalytics() {

    }

    @Override
    public void pwdInvalidAnalytics() {

    }

    @Override
    public void pwdWeakAnalytics() {

    }

    @Override
    public void registerCallBackError(Bundle bundle) {
        LogX.i("ThirdAccountRegisterActivity", "registerCallBackError", true);
        // The progress dialog is dismissed before the null check, so it closes even when no bundle
        // arrives.
        dismissProgressDialog();
        if (bundle == null) {
            LogX.i("ThirdAccountRegisterActivity", "bundle == null", true);
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        LogX.i("ThirdAccountRegisterActivity", "isRequestSuccess " + isRequestSuccess, true);
        ErrorStatus error = bundle.getParcelable("requestError");

        boolean isLoginError = bundle.getBoolean("isLoginError", false);
        LogX.i("ThirdAccountRegisterActivity", "isLoginError " + isLoginError, true);
        // Login errors take a separate path and never reach handleErrorValid.
        if (isLoginError) {
            dealLoginError(bundle);
            return;
        }
        // A null error, or any error handleErrorValid declines, falls through to the generic
        // failure dialog.
        if (null != error && handleErrorValid(isRequestSuccess, error)) {
            return;
        }
        showRequestFailedDialog(bundle);
    }

    @Override
    public void setBtnEnabled() {
        setBtnEnabled(finishButton);
    }

    public final void setListeners() {
        // mNextButtonListener comes from PasswordBaseActivity; this is the only listener set here.
        finishButton.setOnClickListener(mNextButtonListener);
    }

    /**
     * Despite the name, it only closes this activity.
     */
    public void startLoginActivity() {
        finish();
    }

    @Override
    public void startNextOrSubmitStep() {
        // Every submit first goes through the public key check in registerAccount.
        registerAccount();
    }

    public final void startNextOrSubmitStepAfterCheckPublicKey() {
        LogX.i("ThirdAccountRegisterActivity", "startNextOrSubmitStepAfterCheckPublicKey start.", true);
        // The raw text of mPwdEdit is encrypted with the key obtained in registerAccount and
        // stored in registerData before registerPhone is called.
        String pwdString = PublicKeyManager.getInstance(getApplicationContext()).encryptPassword(mPwdEdit.getText().toString());
        registerData.setPassword(pwdString);

        startReportAnalytic("HNID_CLICK_REGISTER_PWD_NEXT_STEP", 0);
        LogX.i("ThirdAccountRegisterActivity", "isPhoneRegister=true", true);
        String userName = registerData.mUserName;
        String authCode = registerData.mPhoneAuthCode;
        // Submission needs both a user name and a phone auth code; if either is empty only an
        // error is logged and the user gets no dialog.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(authCode)) {
            accountRegisterPresenter.registerPhone();
        } else {
            LogX.e("ThirdAccountRegisterActivity",
                    "submit: phone or authcode is empty.", true);
        }
    }

    /**
     * Empty here, so every analytic report made in this class does nothing.
     */
    @Override
    public void startReportAnalytic(String event, int result) {
    }

    @Override
    public void startOpenChildMode(HnAccount account, String message) {
    }
}
