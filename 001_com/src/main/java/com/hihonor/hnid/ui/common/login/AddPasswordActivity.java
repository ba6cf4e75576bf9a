/*
 * Shows the screen where a user sets a password, either adding one to an existing account or, when
 * launched with error code 70002405 or 70002404, registering a new account with it. Launch extras
 * are read in onCreate, and AddPasswordPresent and OneKeyThirdLoginPresenter are built from them.
 * Network work is done by those presenters, which report back through the View callbacks here.
 * Callbacks such as registSuccess, setLoginSuccess and the failure handlers turn each outcome into
 * a dialog, a follow-up activity, or a result code and finish. The layout is rebuilt on every
 * configuration change, and the agreement checkbox state survives each rebuild and is persisted
 * through AgreementUtil.
 */
package com.hihonor.hnid.ui.common.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.ixdario.fido.asmapi.AgreementUtil;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.common.util.UIUtil;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.WindowHelper;
import com.ixdario.fido.asmapi.ResultHandler;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.AgreementTextUtil;
import com.ixdario.fido.asmapi.FindDeviceUtil;
import com.ixdario.fido.asmapi.AccountErrorHandler;
import com.ixdario.fido.asmapi.IntentFactory;
import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.ui.MyChangeAlphaLeftTextView;
import com.hihonor.hnid.cloudsettings.ui.MyChangeAlphaRightTextView;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.datatype.ThirdAuthInfo;
import com.hihonor.hnid.datatype.ThirdInfoCacheManager;
import com.hihonor.hnid.ui.common.login.onekey.OneKeyThirdLoginContract;
import com.hihonor.hnid.ui.common.login.onekey.OneKeyThirdLoginPresenter;
import com.hihonor.hnid.ui.common.login.onekey.utils.LoginUtil;
import com.hihonor.hnid20.accountregister.PasswordBaseActivity;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.login.loginbysms.LoginBySMSActivity;
import com.hihonor.hnid20.util.JumpActivityUtil;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hnbubble.widget.HnBubbleView;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Acts as the view for two presenters and as its own configuration-change listener, so rotation
 * and resizing re-run doConfigurationChange instead of a fresh onCreate.
 */
@NBSInstrumented
public class AddPasswordActivity extends PasswordBaseActivity
        implements AddPasswordContract.View, OneKeyThirdLoginContract.View, ConfigChangeListener {
    private static final String TAG = "AddPasswordActivity";

    private static final int REQ_SET_BIRTHDAY_VERIFY = 110016;

    /**
     * 注册按钮
     */
    private HwButton finishBtn;

    /**
     * Built in initPresent only when the activity has a launch intent; it handles password adding,
     * registration, third-party binding and re-login for this screen.
     */
    private AddPasswordPresent mPresenter;

    /**
     * Read from the "account_name" extra; used for re-login, third-party binding, account removal
     * and the "userName" extra of the registration intent.
     */
    String mUserAccount;

    /**
     * Checked first in setLoginSuccess, so a third-party login takes priority over every other
     * success path.
     */
    private boolean isFromThird;

    /**
     * Decides both the third-party bind route in setLoginSuccess and the public-key fetch in
     * registSuccess.
     */
    private boolean is_from_third_bind;

    /**
     * Read from the "site_id" extra, defaulting to 0, and returned by getSiteId.
     */
    private int mSiteId;

    /**
     * Read from the "authcode" extra and forwarded unchanged into the registration intent by
     * buildBundle.
     */
    String mSmsAuthCode;

    /**
     * 启动时传入的错误码，决定是设置密码还是注册帐号
     */
    private int receiveErrorCode;

    /**
     * Saved in onNonChildAccountHandle and replayed into setLoginSuccess when the agreement update
     * for request 8230 returns RESULT_OK; it stays null until that callback runs.
     */
    private Bundle updateAgreementBundle;

    /**
     * Looked up again on every layout rebuild, because the portrait and landscape layouts each
     * supply their own right-hand pane.
     */
    private View hnid_layout_right;

    private MyChangeAlphaLeftTextView mBtnBack;

    private MyChangeAlphaRightTextView mBtnNext;

    /**
     * Starts with empty strings and gets the calling package in onCreate;
     * loginReportRequestException may replace it with a "transinfo" object from a failure bundle,
     * and getTransInfo returns that replacement from then on.
     */
    private TransInfo mMyTransInfo = new TransInfo("", "", "");

    /**
     * Read from "new_scene" in initViews; when true, registration and login success hand over to
     * LoginBySMSActivity instead of finishing with a result.
     */
    private boolean isNewSCENE = false;

    /**
     * Read from "deepLink"; together with the birthday flag it triggers the login-level change in
     * onCreate and is passed to the presenter before init.
     */
    private boolean isFromDeepLink = false;

    /**
     * Read from "deepLink_birthday"; on login success it sends the user on to the birthday screen
     * instead of returning a result.
     */
    private boolean isFromDeepLinkBirthday = false;

    /**
     * Read from "isfromonekey"; chooses the wording of the dialog shown for error 70002039 in
     * addPwdError.
     */
    private boolean isFromOneKey;

    private String mAccountType;

    private OneKeyThirdLoginContract.Presenter oneKeyThirdPresenter;

    /**
     * Holds the bubble returned by the agreement check in startNextOrSubmitStep. It is dismissed
     * before each layout rebuild and as soon as the checkbox is checked.
     */
    private HnBubbleView agreementTipPopupWindow;

    LinearLayout agreementLayout;

    HwTextView mLoginByOneKeyAgreement;

    /**
     * Looked up again on each rebuild. Before the lookup, initViews reads the old instance so the
     * checked state carries over to the new view.
     */
    HwCheckBox agreement_checkbox;

    private String thirdOpenId = "";

    private String thirdAccessToken = "";

    private String accessTokenSecret = "";

    /**
     * Read from "callingpackage"; stored in the TransInfo and checked by FindDeviceUtil to choose
     * the tip text.
     */
    private String callingPackage;

    /**
     * Read from "fromStartUpGuideOobePre"; in the new-scene branch of setLoginSuccess it makes the
     * screen finish with a result instead of opening the SMS login screen.
     */
    private boolean isFromStartUpGuideOobePre = false;

    /**
     * 中心内容设置提示文案</br>
     */
    private HwTextView set_pwd_tips;

    /**
     * Reads every launch flag before initPresent, because initPresent passes the deep-link flags
     * to the presenter before calling its init. Views are built only through
     * doConfigurationChange, which also runs on each later configuration change.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        DialogHelper2.markWindowPrivate(this);
        DialogHelper2.setSecureWindow(this);
        // Registers this activity as its own ConfigChangeListener, so doConfigurationChange runs
        // again whenever the configuration changes.
        setOnConfigurationChangeCallback(this);
        isFromOneKey = getIntent().getBooleanExtra("isfromonekey", false);
        isFromDeepLink = getIntent().getBooleanExtra("deepLink", false);
        isFromDeepLinkBirthday = getIntent().getBooleanExtra("deepLink_birthday", false);
        thirdOpenId = getIntent().getStringExtra("third_openid");
        thirdAccessToken = getIntent().getStringExtra("third_access_token");
        accessTokenSecret = getIntent().getStringExtra("access_token_secret");
        callingPackage = getIntent().getStringExtra("callingpackage");
        mAccountType = getIntent().getStringExtra("accountType");
        mMyTransInfo.setCallingPackage(callingPackage);
        initPresent();

        // Deep-link entries first open ChangeLoginLevelActivity with request 8225; if it returns
        // RESULT_OK with data, onActivityResult re-runs mPresenter.init with the returned intent.
        if (isFromDeepLink || isFromDeepLinkBirthday) {
            startChangeLoginLevel(false);
        }
        // Builds the views for the first time through the same path used on later configuration
        // changes.
        doConfigurationChange(this);
        startReport("HNID_ENTRY_SET_PASSWORD_ACTIVITY");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean isNeedOverlappingPadding() {
        return true;
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Dismisses the agreement bubble first because initViews replaces the views it was built
     * against, then rebuilds the layout. Listeners are set again because the rebuilt buttons are
     * new objects.
     */
    @Override
    public void doConfigurationChange(Activity activity) {
        dismissPopupWindow();
        initViews();
        setListeners();
    }

    /**
     * Returns early when there is no launch intent, leaving both presenters null. The presenter
     * gets the current account from HnIDContext, and its deep-link flags are set before
     * init(intent) so init can see them.
     */
    private void initPresent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        isFromThird = getIntent().getBooleanExtra("isFromThird", false);
        is_from_third_bind = getIntent().getBooleanExtra("isFromThirdBind", false);
        mSiteId = getIntent().getIntExtra("site_id", 0);
        mPresenter = new AddPasswordPresent(this, HnIDContext.getInstance(this).getHnAccount(), this);
        mPresenter.setFromDeeplink(isFromDeepLink);
        mPresenter.setFromDeeplinkBirthday(isFromDeepLinkBirthday);
        mPresenter.init(getIntent());
        mUserAccount = intent.getStringExtra("account_name");
        mSmsAuthCode = intent.getStringExtra("authcode");
        // Passes the inherited mCallingPackageName, not the callingPackage field read in onCreate.
        oneKeyThirdPresenter = new OneKeyThirdLoginPresenter(this, mCallingPackageName);

        isFromStartUpGuideOobePre = getIntent().getBooleanExtra("fromStartUpGuideOObePre", false);
    }

    /**
     * Stores the checkbox state before setContentView replaces the view and restores it on the new
     * checkbox further down, so a rotation keeps the user's choice. On the first call there is no
     * checkbox yet, so the state starts unchecked.
     */
    private void initViews() {
        boolean isChecked = false;
        if (agreement_checkbox != null) {
            isChecked = agreement_checkbox.isChecked();
        }
        // Portrait screens and large-screen devices get the single scroll layout, while a
        // landscape phone gets the two-pane horizontal layout. bottomFixedView and
        // getHnBottomPatternId test the same condition.
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isLargeScreenDevice(this)) {
            setContentView(R.layout.activity_add_password);
            bindScrollView((ScrollView) findViewById(R.id.hs_add_password));
        } else {
            setContentView(R.layout.activity_add_password_horizontal);
            bindScrollableViews(findViewById(R.id.ll_layout_left), findViewById(R.id.hnid_layout_right));
            setScrollableViewPaddingBottom(0);
        }
        mBtnBack = (MyChangeAlphaLeftTextView) findViewById(R.id.btn_back);
        mBtnNext = (MyChangeAlphaRightTextView) findViewById(R.id.btn_next);
        // Back and next stay hidden in both cases; under OOBE they are INVISIBLE rather than GONE,
        // so they still take up their layout space.
        int backVisible = View.GONE;
        if (DataAnalyseUtil.isFromOOBE()) {
            backVisible = View.INVISIBLE;
        }
        mBtnBack.setVisibility(backVisible);
        mBtnNext.setVisibility(backVisible);
        finishBtn = (HwButton) findViewById(R.id.btn_finish);
        initPwdView();
        hnid_layout_right = findViewById(R.id.hnid_layout_right);
        columnContentLayout();

        mPwdEdit.setHint(R.string.hnid_set_pwd_tips);
        agreementLayout = (LinearLayout) findViewById(R.id.agreement_layout);
        mLoginByOneKeyAgreement = (HwTextView) findViewById(R.id.login_by_one_key_agreement);
        agreement_checkbox = (HwCheckBox) findViewById(R.id.agreement_checkbox);
        showAgreementCheckbox();
        set_pwd_tips = findViewById(R.id.set_pwd_tips);
        // Read again on every rebuild; the same value later decides in startNextOrSubmitStep
        // whether to register or to add a password.
        receiveErrorCode = getIntent().getIntExtra("error_code", -1);
        isNewSCENE = getIntent().getBooleanExtra("new_scene", false);
        // The agreement text appears only for the two registration codes, and only when the
        // oversea, OTA or OOBE condition also holds. showAgreementCheckbox tests that same
        // condition to show the checkbox.
        if (((receiveErrorCode == 70002405)
            || (receiveErrorCode == 70002404))
            && (Features.isOverSeaVersion() || DataAnalyseUtil.isFromOTA() || DataAnalyseUtil.isFromOOBE())) {
            showAgreement();
        }
        // Code 70002404 gets its own prompt, and every other code gets the generic add-password
        // prompt.
        if (receiveErrorCode == 70002404) {
            set_pwd_tips.setText(R.string.hnid_please_set_pwd);
        } else {
            set_pwd_tips.setText(R.string.Cs_add_password);
        }

        // Runs after the code-based choice, so the find-device or OTA text replaces whichever
        // prompt was set above.
        if (FindDeviceUtil.isFindMyDevicePackage(callingPackage) || DataAnalyseUtil.isFromOTA()) {
            set_pwd_tips.setText(R.string.hnid_set_password_for_find_device);
        }
        agreement_checkbox.setChecked(isChecked);
        // Each display flag is flipped and then the matching listener is called on the new view,
        // so the listener works from the flipped value. The confirm listener may be absent, hence
        // the null check.
        isDisplayPassword = !isDisplayPassword;
        mDisplayPasswordListener.onClick(mDisplayPassWord);
        isDisplayConfirmPassword = !isDisplayConfirmPassword;
        if (mDisplayConfirmPasswordListener != null) {
            mDisplayConfirmPasswordListener.onClick(mDisplayConfirmPassWord);
        }
        // Both error tip views are passed through the same height fix after each rebuild.
        DialogHelper2.fixErrorLayoutHeight(mPwdInputErrorTip);
        DialogHelper2.fixErrorLayoutHeight(mConfirmErrorTip);
    }

    /**
     * The default column layout is used when column layout is allowed, or under OTA. Otherwise the
     * same six views are laid out centred.
     */
    private void columnContentLayout() {
        if (ColumnLayoutUtil.canUseColumnLayout(this, DataAnalyseUtil.isFromOOBE()) || DataAnalyseUtil.isFromOTA()) {
            ColumnLayoutUtil.layoutColumnsDefault(this,
                hnid_layout_right,
                findViewById(R.id.hn_pwd_base),
                findViewById(R.id.hcll_finish),
                findViewById(R.id.hnid_linear_layout_agreement),
                findViewById(R.id.hnid_hcll_pwd_cpmplex_rate),
                findViewById(R.id.hcll_set_pwd_tips));
        } else {
            ColumnLayoutUtil.layoutColumnsCenteredDefault(this,
                hnid_layout_right,
                findViewById(R.id.hn_pwd_base),
                findViewById(R.id.hcll_finish),
                findViewById(R.id.hnid_linear_layout_agreement),
                findViewById(R.id.hnid_hcll_pwd_cpmplex_rate),
                findViewById(R.id.hcll_set_pwd_tips));
        }
    }

    /**
     * The top-bar next button and the finish button share the inherited mNextButtonListener, so
     * both trigger the same action.
     */
    private void setListeners() {
        mBtnNext.setOnClickListener(mNextButtonListener);
        finishBtn.setOnClickListener(mNextButtonListener);
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    /**
     * Results are routed by request code. 8225 is checked on its own and matches none of the later
     * branches. 201 always completes the login, whatever the result code. 8230 replays the saved
     * agreement bundle on RESULT_OK (-1) and otherwise cancels. 2026 passes the child's result
     * code straight through. 306 re-logs in with the entered password or exits.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful login-level change returns a new intent, and the presenter is
        // re-initialised from it.
        if (requestCode == 8225 && resultCode == Activity.RESULT_OK && data != null) {
            mPresenter.init(data);
        }
        if (201 == requestCode) {
            onLoginedComplete(true, null);
        }
        else if (8230 == requestCode) {
            if (resultCode == -1 && updateAgreementBundle != null) {
                LogX.i(TAG, "REQUEST_UPDATE_AGREEMENT", true);
                setLoginSuccess(updateAgreementBundle);
            }
            else {
                LogX.i(TAG, "REQUEST_UPDATE_AGREEMEN_CANCELED", true);
                // 用户取消更新协议时调用
                HnIDMemCache.getInstance(getApplicationContext()).clearCacheAccount();
                Intent returnData = new Intent();
                returnData.putExtra("updateAgreement", true);
                setResult(Activity.RESULT_CANCELED, returnData);
                finish();
            }
        }
        else if (2026 == requestCode) {
            setResult(resultCode);
            finish();
        }
        else if (306 == requestCode) {
            // Both password fields stop taking focus before the re-login is sent or the screen
            // exits.
            mPwdEdit.setFocusable(false);
            mConfirmPwdEdit.setFocusable(false);
            if (Activity.RESULT_OK == resultCode) {
                // The password is public-key encrypted by getAccountPwd before it reaches the
                // presenter.
                String pwd = getAccountPwd();
                mPresenter.reUserLogin(mUserAccount, pwd);
            }
            else {
                exit(Activity.RESULT_CANCELED, new Intent());
            }
        }
    }

    /**
     * Under OTA the caller gets result code 400 instead of RESULT_CANCELED. The result is set and
     * finish is called before super.onBackPressed, whose exceptions are caught and logged.
     */
    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        startReport("HNID_CLICK_SET_PASSWORD_ACTIVITY_BACK_BUTTON");
        setResult(DataAnalyseUtil.isFromOTA() ? 400 : Activity.RESULT_CANCELED);
        finish();
        try {
            super.onBackPressed();
        }
        catch (Exception e) {
            LogX.e(TAG, "catch Exception!", true);
        }
    }

    /**
     * The registration result bundle must be non-null. A "migrated" value of "1" shows a
     * welcome-back toast and marks the report as a migrated account. A valid account is cached,
     * then the flow branches to SMS login, third-party binding, or finishing with a result.
     */
    @Override
    public void registSuccess(Bundle bundle) {
        // 统计上报一下是否是迁移帐号登录
        HiAnalyticsUtil.BuildParams params = new HiAnalyticsUtil.BuildParams();
        if (!TextUtils.isEmpty(bundle.getString("migrated"))
            && bundle.getString("migrated").equals("1")) {
            Toast.makeText(this, R.string.welcome_back_and_start_your_journey_to_new_glory, Toast.LENGTH_LONG)
                .show();
            params.addMigrateFlag(true);
        }
        else {
            params.addMigrateFlag(false);
        }

        startReport("HNID_SET_PASSWORD_SUCCESS_REGISTER_USER", params.build());
        HnAccount account = HnAccount.buildHnAccount(bundle);
        // 注册成功以后，将帐号信息放到cache里面
        if (account.isValidHnAccount()) {
            HnIDMemCache.getInstance(getApplicationContext()).saveHnAccount(account, false);
        }

        // Only under OTA, and only when the account is already mid-level logged in, does it try to
        // turn on the find-device service.
        if (DataAnalyseUtil.isFromOTA() && LoginLevelUtils.isHonorAccountMidLogged(this)) {
            FindDeviceUtil.tryOpenFindDeviceService(this);
        }

        // Brings LoginBySMSActivity to the top with CLEAR_TOP and SINGLE_TOP under request 10 and
        // leaves the progress dialog as it is.
        if (isNewSCENE) {
            Intent intent = new Intent(this, LoginBySMSActivity.class);
            intent.putExtra("activity_clear_top", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, 10);
        }
        else if (is_from_third_bind) {
            // Marks the new account as having a password before the presenter continues the bind
            // by fetching a public key.
            setHasPasswordFlag(account);
            mPresenter.getPublicKeyFromServer();
        }
        else {
            dismissProgressDialog();
            // Example: under OTA with a mid-level login the result is 200, under OTA without one
            // it is 201, and outside OTA it is RESULT_OK. In every case the registration bundle is
            // attached.
            setResult(DataAnalyseUtil.isFromOTA() ? (LoginLevelUtils.isHonorAccountMidLogged(this) ? 200 : 201) : RESULT_OK, new Intent()
                .putExtras(bundle));
            finish();
        }
    }

    /**
     * Returns silently when the bundle or its "requestError" is missing, so earlier dialogs stay
     * open. The "ShowNoNetDialog" flag defaults to true. Existing dialogs are cleared even when no
     * builder is created.
     */
    @Override
    public void showNoNetworkDialog(Bundle bundle) {
        LogX.i(TAG, "enter showNoNetworkDialog", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        ErrorStatus errorInfo = bundle.getParcelable("requestError");
        if (errorInfo == null) {
            LogX.i(TAG, "errorInfo is null", true);
            return;
        }
        String errorDesc = errorInfo.getErrorReason();
        boolean finishActivity = bundle.getBoolean("finishActivity", false);
        AlertDialog.Builder builder = null;
        if (bundle.getBoolean("ShowNoNetDialog", true)) {
            builder = DialogHelper2.createNoNetworkDialog(this, errorDesc, finishActivity);
        }
        cleanUpAllDialogs();
        if (Objects.nonNull(builder)) {
            addManagedDialog(DialogHelper2.showDialogSafely(builder));
        }
    }

    /**
     * The failure dialog is shown only while the activity is not finishing, and it replaces any
     * managed dialogs.
     */
    @Override
    public void bindAccountThirdFail(Bundle bundle) {
        AlertDialog.Builder builder = LoginUtil.showRequestFailed(this, bundle);
        if (builder != null && !isFinishing()) {
            cleanUpAllDialogs();
            addManagedDialog(DialogHelper2.showDialogSafely(builder));
        }
    }

    /**
     * Saves the third-party avatar and type before finishing with RESULT_OK, the bind bundle and
     * "isSuccess" set to true.
     */
    @Override
    public void bindAccountThirdSuccess(Bundle bundle) {
        DialogHelper2.showToastByResource(this, R.string.third_account_bind_success);
        setThirdBindIcon();
        Intent result = new Intent();
        result.putExtras(bundle);
        result.putExtra("isSuccess", true);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Removes the local account named by mUserAccount before building the dialog. The default
     * message names the third-party site via HeadPicUtil; an overseas third-party login gets a
     * brand-specific message instead. Confirming finishes with result code 10002.
     */
    @Override
    public void cannotBindThirdDlg(String siteDomain) {
        LogX.i(TAG, "enter cannotBindThirdDlg", true);
        HnAccountManagerBuilder.getInstance(this).removeAccount(this, mUserAccount,
            HnAccountConstants.HONOR_ACCOUNT_TYPE);
        AlertDialog.Builder builder = UIUtil.createCommonDialog(this,
            String.format(this.getString(R.string.honor_account_has_bind_other_third_account),
                HeadPicUtil.getThirdAccountTitle(this, siteDomain)),
            0, false);
        dismissProgressDialog();
        if (isOverSeaThirdAccountLogin()) {
            builder = UIUtil.createCommonDialog(this,
                BaseUtil.getBrandString(this, R.string.CS_hnid_already_binded_new_zj),
                0, false);
        }
        builder.setPositiveButton(R.string.CS_i_known, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogX.i(TAG, "onclick positive btn and finish LoginBaseActivity", true);
                setResult(10002);
                finish();
            }
        });
        AlertDialog dialog = builder.create();

        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    /**
     * 判断是否为海外第三方帐号登录
     */
    public boolean isOverSeaThirdAccountLogin() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("third_account_type")) {
                HnAccountConstants.ThirdAccountType thirdAccountType = (HnAccountConstants.ThirdAccountType) intent.getSerializableExtra(
                    "third_account_type");
                if (HnAccountConstants.ThirdAccountType.GOOGLEPLUS.equals(thirdAccountType)
                    || HnAccountConstants.ThirdAccountType.TWITTER.equals(thirdAccountType)
                    || HnAccountConstants.ThirdAccountType.FACEBOOK.equals(thirdAccountType)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The progress dialog is always dismissed. The "unable to get data" tip appears only when the
     * request was marked successful, an error is present and
     * HttpStatusCodeUtil.dealOnFailedNongeneric accepts it; otherwise nothing is shown.
     */
    @Override
    public void dealGetUserInfoFailed(Bundle bundle) {
        LogX.i(TAG, "dealGetUserInfoFailed ---", true);
        dismissProgressDialog();
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorInfo = bundle.getParcelable("requestError");
        if (isRequestSuccess && (errorInfo != null) && HttpStatusCodeUtil.dealOnFailedNongeneric(errorInfo)) {
            AlertDialog dialog = DialogHelper2.createTipsDialog(this, R.string.CS_ERR_for_unable_get_data, 0)
                .create();
            this.addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    /**
     * Adds the site domain and isFromChooseAccount=false to the bundle, which
     * handleRequestFailedMore later reads to build the unfreeze dialog.
     */
    @Override
    public void handleCommonFailed(Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "handleCommonFailed bundle is null ", true);
            return;
        }
        bundle.putString("siteDomain", mSiteDomain);
        bundle.putBoolean("isFromChooseAccount", false);
        handleFailedOutSide(this, bundle);
    }

    /**
     * Only logs the request-success flag; every bundle that gets past the null check goes on to
     * handleRequestFailed.
     */
    private void handleFailedOutSide(Context context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "dispose onFail msg  isRequestSuccess:" + isRequestSuccess, true);
        handleRequestFailed(context, bundle);
    }

    /**
     * Maps the error code to a dialog and a report. 1007 gives a no-network dialog, 4098 and 3008
     * give a common dialog with the server's reason, 70002082 starts figure verification through
     * the presenter without any dialog, and other codes go to handleRequestFailedMore.
     */
    private void handleRequestFailed(Context context, Bundle bundle) {
        LogX.i(TAG, "handleRequestFailed start.", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        AlertDialog.Builder builder = null;
        ErrorStatus errorInfo = bundle.getParcelable("requestError");
        if (Objects.nonNull(errorInfo)) {
            int errorCode = errorInfo.getErrorCode();
            String errorDesc = errorInfo.getErrorReason();
            boolean finishActivity = bundle.getBoolean("finishActivity", false);
            if (1007 == errorCode) {
                dismissProgressDialog();
                if (bundle.getBoolean("ShowNoNetDialog", true)) {
                    builder = DialogHelper2.createNoNetworkDialog(context, errorDesc, finishActivity);
                }
                loginReportRequestException(bundle, errorCode, " NO_NETWORK_CONNECTION_EXCEPTION ");
            }
            else if (4098 == errorCode
                || 3008 == errorCode) {
                dismissProgressDialog();
                builder = UIUtil.createCommonDialog(context, 0, errorDesc, finishActivity);
                loginReportRequestException(bundle, errorCode, " ERROR_NETWORK_UNAVAILABLE || ERROR_SSL_EXCEPTION ");
            }
            else if (70002082 == errorCode) {
                // 设备需要验证
                mPresenter.startFigureVerifyCode(bundle, errorDesc);
            }
            else {
                builder = handleRequestFailedMore(context,
                    errorCode,
                    errorDesc,
                    finishActivity,
                    bundle,
                    errorInfo);
            }
        }

        // Existing dialogs are cleared even when no builder was produced. The new dialog's dismiss
        // listener finishes the activity when the bundle's "finishActivity" flag is set.
        cleanUpAllDialogs();
        if (Objects.nonNull(builder)) {
            Dialog dialog = DialogHelper2.showDialogSafely(builder);
            this.addManagedDialog(dialog);
            dialog.setOnDismissListener(new CancelRequestListener(context, bundle));
        }
    }

    /**
     * Reads the site domain and choose-account flag placed by handleCommonFailed. 4097 and any
     * unlisted code both produce the "unable to get data" dialog but with different report labels.
     * 70002076 produces the unfreeze dialog, and 70002016 or 4099 produce no dialog at all.
     */
    private AlertDialog.Builder handleRequestFailedMore(Context context, int errorCode, String errorDesc,
        boolean finishActivity, Bundle bundle, ErrorStatus errorInfo) {
        AlertDialog.Builder builder = null;
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return null;
        }
        String siteDomain = bundle.getString("siteDomain");
        boolean isFromChooseAccount = bundle.getBoolean("isFromChooseAccount", false);

        if (4097 == errorCode) {
            dismissProgressDialog();
            builder = DialogHelper2.createMessageDialogWithCancel(context, R.string.CS_ERR_for_unable_get_data,
                0, finishActivity);
            loginReportRequestFail(bundle, errorCode, " ERROR_SERVICE_UNAVAILABLE ");
        }
        else if (70002076 == errorCode) {
            // 账号被冻结
            dismissProgressDialog();
            builder = UIUtil.createUnfreezeAccountDialog(context, siteDomain, isFromChooseAccount);
            loginReportRequestException(bundle, errorCode, " ERROR_ACCOUNT_FORZEN ");
        }
        else if ((70002016 == errorCode) || (4099 == errorCode)) {
            dismissProgressDialog();
            if (70002016 == errorCode) {
                loginReportRequestFail(bundle, errorCode, " ERROR_TOKEN_INVALIDATED || DEL_SSO_FAILED ");
            }
        }
        else {
            dismissProgressDialog();
            builder = DialogHelper2.createMessageDialogWithCancel(context, R.string.CS_ERR_for_unable_get_data,
                0, finishActivity);
            loginReportRequestFail(bundle, errorCode, " timeout ");
        }
        return builder;
    }

    @Override
    public void pwdWeakAnalytics() {

    }

    @Override
    public void pwdInvalidAnalytics() {

    }

    @Override
    public void pwdDifferentAnalytics() {

    }

    /**
     * The bundle must be non-null. The error code is reported whenever an ErrorStatus exists. The
     * dialog then depends on the code: 70002039 shows an expired-login or wrong-code dialog
     * depending on isFromOneKey, 70002411 shows the already-set message, 70002076 and 70002082
     * take the shared failure path, and anything else, including a missing status, shows a retry
     * message.
     */
    @Override
    public void addPwdError(Bundle bundle) {
        int errorCode =0;
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        if (errorStatus != null) {
            errorCode = errorStatus.getErrorCode();
            startReport("HNID_SET_PASSWORD_SUCCESS", "" + errorCode);
        }
        if (errorStatus != null && 70002039 == errorStatus.getErrorCode()) {
            addManagedDialog(DialogHelper2.showDialogSafely(isFromOneKey ? UIUtil.createCommonDialog(
                    this,
                    0,
                    getString(R.string.CS_login_information_has_expired),
                    true)
                    : UIUtil.createCommonErrorDialog(this, getString(R.string.CS_incorrect_verificode), true)));
        }
        else if (errorStatus != null && errorStatus.getErrorCode() == 70002411) {
            showErrorDialog(R.string.has_set_pwd, R.string.CS_i_known);
        }
        else if (errorStatus != null && (errorStatus.getErrorCode() == 70002076 || errorStatus.getErrorCode() == 70002082)) {
            handleRequestFailed(this, bundle);
        }
        else {
            showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
        }
    }

    /**
     * Reports the event even when the account is null. The cache is updated only for a valid
     * account that does not yet have a password, so calling it again causes no further writes.
     */
    @Override
    public void setHasPasswordFlag(HnAccount hnAccount) {
        startReport("HNID_SET_PASSWORD_SUCCESS_NO_PWD_USER");
        if (hnAccount == null) {
            return;
        }
        if (hnAccount.isValidHnAccount() && !hnAccount.hasPassword()) {
            hnAccount.setHasPassword(true);
            HnIDMemCache.getInstance(getApplicationContext()).saveHnAccount(hnAccount, false);
            LogX.i(TAG, "set hasPassword flag = true, and save to mem cache", true);
        }
    }

    /**
     * Applies the inherited enable logic to both submit buttons so they stay in step.
     */
    @Override
    public void setBtnEnabled() {
        setBtnEnabled(finishBtn);
        setBtnEnabled(mBtnNext);
    }

    @Override
    public TransInfo getTransInfo() {
        return mMyTransInfo;
    }

    /**
     * Success is routed by launch flags in a fixed priority: third-party login, third-party bind,
     * new scene, birthday deep link, OTA, and then the default. Only the first matching flag takes
     * effect.
     */
    @Override
    public void setLoginSuccess(Bundle bundle) {
        if (isFromThird) {
            oneKeyThirdPresenter.addThirdAccountToHnId(getIntent(), bundle);
        }
        else if (is_from_third_bind) {
            mPresenter.handThirdAccountBind(getIntent(), bundle);
        }
        else if (isNewSCENE) {
            // A new-scene flow that came from the startup guide finishes with RESULT_OK, just like
            // the default branch, instead of opening SMS login.
            if (isFromStartUpGuideOobePre) {
                loginSuccess(bundle);
                return;
            }
            dismissProgressDialog();
            Intent intent = new Intent(this, LoginBySMSActivity.class);
            intent.putExtra("activity_clear_top", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, 10);
        }
        else if (isFromDeepLinkBirthday) {
            // Starts the birthday screen by explicit class name inside the app's own package,
            // without waiting for a result, and closes this screen.
            Intent intent = new Intent();
            intent.setPackage(HnAccountConstants.HNID_APPID);
            intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.accountregister.RegisterSetBirthdayActivity");
            intent.putExtra("deepLink", true);
            startActivity(intent);
            dismissProgressDialog();
            finish();
        }
        else if (DataAnalyseUtil.isFromOTA()) {
            dismissProgressDialog();
            // Example: a mid-level login under OTA finishes with 200, otherwise with 201, always
            // with the login bundle attached.
            int resultCode = LoginLevelUtils.isHonorAccountMidLogged(this) ? 200 : 201;
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(resultCode, intent);
            finish();
        }
        else {
            dismissProgressDialog();
            Intent intent = new Intent();
            intent.putExtras(bundle);
            // "isFromRegisterSetPsw" tells the caller that this result came from the set-password
            // step.
            intent.putExtra("isFromRegisterSetPsw", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Bolds the given permission substring inside the agreement text view.
     */
    public void setPermissionsTextSpan(String permission) {
        DialogHelper2.setBoldText(mLoginByOneKeyAgreement, permission);
    }

    /**
     * Fills all ten placeholders of the agreement template and shows the agreement block. The
     * checkbox listener persists each change, and the two agreement names become links with the
     * arguments "0" and "16". Each permission name is bolded separately.
     */
    public void showAgreement() {
        mLoginByOneKeyAgreement = (HwTextView) findViewById(R.id.login_by_one_key_agreement);
        String userAgreement = AgreementTextUtil.getUserAgreementText(this);
        String noticeStatement = AgreementTextUtil.getNoticeStatement(this);
        String internetPermission = getString(R.string.hnid_connect_internet_permission);
        String cameraPermission = getString(R.string.hnid_take_picture_permission);
        String locationPermission = getString(R.string.hnid_get_position_info_permission);
        String readImagePermission = getString(R.string.hnid_read_image);
        String localNumbersPermission = getString(R.string.hnid_local_numbers);
        String deviceIdPermission = getString(R.string.hnid_uid_infor_device);
        String europePermission = getString(R.string.hnid_europe_agreement_page2_1_3);
        String contactsPermission = getString(R.string.hnid_contacts);
        String stringLogic = getString(R.string.hnid_login_by_user_agreement_china_tip_new2,
            userAgreement,
            noticeStatement,
            internetPermission,
            cameraPermission,
            locationPermission,
            readImagePermission,
            localNumbersPermission,
            deviceIdPermission,
            europePermission,
            contactsPermission);
        mLoginByOneKeyAgreement.setText(stringLogic);
        agreementLayout.setVisibility(View.VISIBLE);
        // Every change is saved through AgreementUtil, and onResume reads that saved value back.
        // Checking the box also dismisses any open agreement bubble.
        agreement_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkToastVisible();
                }
                AgreementUtil.saveAgreementChecked(getActivity(), isChecked);
            }
        });
        JumpActivityUtil.setAgreementLinkSpanDefault(this,
            mLoginByOneKeyAgreement,
            userAgreement,
            "0");
        JumpActivityUtil.setAgreementLinkSpanDefault(this,
            mLoginByOneKeyAgreement,
            noticeStatement,
            "16");
        setPermissionsTextSpan(internetPermission);
        setPermissionsTextSpan(cameraPermission);
        setPermissionsTextSpan(locationPermission);
        setPermissionsTextSpan(readImagePermission);
        setPermissionsTextSpan(localNumbersPermission);
        setPermissionsTextSpan(deviceIdPermission);
        setPermissionsTextSpan(europePermission);
        setPermissionsTextSpan(contactsPermission);
    }

    /**
     * Safe to call when no bubble exists or it is already hidden.
     */
    private void dismissPopupWindow() {
        if (agreementTipPopupWindow != null && agreementTipPopupWindow.isShowing()) {
            agreementTipPopupWindow.dismiss();
        }
    }

    /**
     * <检查toast可见性>
     */
    public void checkToastVisible() {
        // Dismisses the bubble only when the box is checked; unchecking leaves any open bubble as
        // it is.
        if (agreement_checkbox.isChecked()) {
            dismissPopupWindow();
        }
    }

    /**
     * Looks up the cached third-party profile by the "third_openid" extra. The avatar URL and
     * third-party type are stored only when the profile exists and has a non-empty avatar URL;
     * otherwise nothing changes.
     */
    private void setThirdBindIcon() {
        LogX.i(TAG, "setThirdBindIcon", true);
        Intent intent = getIntent();
        if (intent != null) {
            String thirdOpenId = intent.getStringExtra("third_openid");
            if (!TextUtils.isEmpty(thirdOpenId)) {
                ThirdAuthInfo thirdAuthInfoByfinal = ThirdInfoCacheManager.getInstance()
                    .getThirdInfo(thirdOpenId);
                if ((thirdAuthInfoByfinal != null) && !TextUtils.isEmpty(thirdAuthInfoByfinal.getHeadUrl())) {
                    LogX.i(TAG, "setThirdBindIcon success", true);
                    PropertyUtils.setThirdIcon(thirdAuthInfoByfinal.getHeadUrl());
                    PropertyUtils.setmThirdAccountType(thirdAuthInfoByfinal.getThirdType());
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Produces the same result as the default branch of setLoginSuccess and is used by the
     * startup-guide new-scene case.
     */
    private void loginSuccess(Bundle bundle) {
        dismissProgressDialog();
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.putExtra("isFromRegisterSetPsw", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the entered password encrypted by PublicKeyManager, never the plain text.
     */
    @Override
    public String getAccountPwd() {
        return PublicKeyManager.getInstance(getApplicationContext()).encrypt(mPwdEdit.getText().toString());
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public int getSiteId() {
        return mSiteId;
    }

    /**
     * A landscape phone always uses the inherited bottom pattern. Portrait or large screens use
     * the agreement block as the bottom pattern only in blur mode.
     */
    @Override
    public int getHnBottomPatternId() {
        if (!DeviceUtils3.isLargeScreenDevice(this) && !BaseUtil.isScreenOriatationPortrait(this)) {
            return super.getHnBottomPatternId();
        }
        if (isBlurMode()) {
            return R.id.hnid_linear_layout_agreement;
        }
        return super.getHnBottomPatternId();
    }

    /**
     * Only the landscape phone layout pins its own two views; other layouts keep the inherited
     * list.
     */
    @Override
    public int[] bottomFixedView() {
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isLargeScreenDevice(this)) {
            return super.bottomFixedView();
        }
        return new int[] {R.id.ll_layout_left, R.id.ll_bottom_right};
    }

    /**
     * Uses the same oversea, OTA or OOBE condition that governs showAgreement, so outside those
     * cases the checkbox is hidden even if the agreement text is set.
     */
    private void showAgreementCheckbox() {
        if (!Features.isOverSeaVersion() && !DataAnalyseUtil.isFromOTA() && !DataAnalyseUtil.isFromOOBE()) {
            agreement_checkbox.setVisibility(View.GONE);
        }
        else {
            agreement_checkbox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used as the dismiss listener for failure dialogs. It casts the stored context to Activity
     * and finishes it when the bundle's "finishActivity" flag is true, and every shown call passes
     * this activity. A null bundle means nothing happens.
     */
    public static class CancelRequestListener implements DialogInterface.OnDismissListener {
        private Context mContext;

        private Bundle mBundle;

        private CancelRequestListener(Context context, Bundle bundle) {
            mContext = context;
            mBundle = bundle;
        }

        @Override
        public void onDismiss(DialogInterface arg0) {
            LogX.i(TAG, "enter onDismiss", true);
            if (mBundle == null) {
                LogX.i(TAG, "mBundle is null, return", true);
                return;
            }
            if (mBundle.getBoolean("finishActivity", false)) {
                LogX.i(TAG, "finishActivity is true and finish LoginBaseActivity", true);
                ((Activity) mContext).finish();
            }
        }
    }

    /**
     * Forwards the third-party profile to the presenter with the user's account, the inherited
     * transaction ID and request code 201. That code's result reaches onActivityResult, which
     * always completes the login.
     */
    @Override
    public void bindThirdAcc(HnAccountConstants.ThirdAccountType accountType, String userID, String nickName,
        String headUrl, String signTime, Bundle bundle, String autoLogin) {
        mPresenter.bindThirdAcc(this,
            this.mUserAccount,
            accountType,
            userID,
            nickName,
            headUrl,
            signTime,
            this.mTransID,
            bundle,
            201,
            autoLogin,
            false);
    }

    /**
     * Shows the tip dialog under the same condition as dealGetUserInfoFailed, and otherwise the
     * error dialog from AccountErrorHandler if the screen is not finishing. In both cases it then
     * removes the account named by the accountCountryISO argument.
     */
    @Override
    public void bindThird2Fail(Bundle bundle, String accountCountryISO) {
        dismissProgressDialog();
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorInfo = bundle.getParcelable("requestError");
        if (isRequestSuccess && (errorInfo != null) && HttpStatusCodeUtil.dealOnFailedNongeneric(errorInfo)) {
            AlertDialog dialog = DialogHelper2.createTipsDialog(this, R.string.CS_ERR_for_unable_get_data, 0)
                .create();
            addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
        else {
            AlertDialog.Builder builder = AccountErrorHandler.createErrorDialog(this, bundle);
            if (builder != null && !isFinishing()) {
                cleanUpAllDialogs();
                addManagedDialog(DialogHelper2.showDialogSafely(builder));
            }
        }
        HnAccountManagerBuilder.getInstance(this)
            .removeAccount(this, accountCountryISO, HnAccountConstants.HONOR_ACCOUNT_TYPE);
    }

    /**
     * The agreement check runs first. If it returns a bubble, the bubble is kept so it can be
     * dismissed later and the submit stops until the user agrees. Codes 70002405 and 70002404 then
     * register an account, and any other code adds a password; both paths send the encrypted
     * password.
     */
    @Override
    public void startNextOrSubmitStep() {
        startReport("HNID_CLICK_SET_PASSWORD_ACTIVITY_FINISH_BUTTON");
        HnBubbleView hnBubbleView = DialogHelper2.checkAgreementBubble(this,
            this.agreementLayout,
            this.agreement_checkbox,
            this.agreementTipPopupWindow);
        if (hnBubbleView != null) {
            this.agreementTipPopupWindow = hnBubbleView;
            return;
        }

        if ((receiveErrorCode == 70002405)
            || (receiveErrorCode == 70002404)) {
            String newPassword = PublicKeyManager.getInstance(getApplicationContext()).encrypt(
                mPwdEdit.getText().toString());
            // The registration bundle comes from the intent built by buildBundle, so it carries
            // the transaction ID and agreement fields added there.
            Bundle mRegisterBundle = buildBundle().getExtras();
            RegisterData registerData = RegisterData.createFromBundle(new SafeBundle(mRegisterBundle));
            // Overrides the bundle's values with the encrypted password, login level "0" and the
            // cloud auth-token request type before registration.
            registerData.mPwd = newPassword;
            registerData.mLoginLevel = "0";
            registerData.mReqeustTokenType = HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
            mPresenter.registerAccount(registerData, mRegisterBundle, Activity.RESULT_OK, "", "", true);
        }
        else {
            String newPassword = PublicKeyManager.getInstance(getApplicationContext()).encrypt(
                mPwdEdit.getText().toString());
            mPresenter.addPassword(newPassword);
        }
    }

    /**
     * Adds transID, enterAgree "1" and accountType "2" to the launch extras and builds the
     * first-agreement intent for country "cn" and site 1. Example: on a non-oversea build the
     * intent also carries countryIsoCode "cn" and siteId 1. It returns null when there are no
     * extras or no intent is produced.
     */
    private Intent buildBundle() {
        if (getIntent().getExtras() != null) {
            Bundle mRegisterBundle = getIntent().getExtras();
            mRegisterBundle.putString("transID", mTransID);
            mRegisterBundle.putString("enterAgree", "1");
            mRegisterBundle.putString("accountType", "2");
            String countryIsomCode = "cn";
            Intent intent = IntentFactory.getRegisterFirstAgreementIntent(this, 1, countryIsomCode, mRegisterBundle);

            if (intent != null) {
                if (!Features.isOverSeaVersion()) {
                    intent.putExtra("countryIsoCode", countryIsomCode);
                    intent.putExtra("siteId", 1);
                }
                intent.putExtra("sL", mLoginLevel);
                intent.putExtra("authcode", mSmsAuthCode);
                intent.putExtra("userName", mUserAccount);
                intent.putExtra("requestTokenType", mCallingPackageName);
                intent.putExtra("callingpackage", mCallingPackageName);
                return intent;
            }
            return null;
        }
        return null;
    }

    /**
     * Always sends deepLink=true, and the result comes back as request 8225; onCreate passes false
     * for the exit button.
     */
    private void startChangeLoginLevel(boolean exitBtn) {
        Intent changeToadvanced = new Intent();
        changeToadvanced.setPackage(HnAccountConstants.HNID_APPID);
        changeToadvanced.setClassName(HnAccountConstants.HNID_APPID,
            "com.hihonor.hnid.ui.common.login.ChangeLoginLevelActivity");
        changeToadvanced.putExtra("callingpackage", mCallingPackageName);
        changeToadvanced.putExtra("FLAG_RQUEST_TOKEN_TYPE", mCallingPackageName);
        changeToadvanced.putExtra("showExitBtn", exitBtn);
        changeToadvanced.putExtra("deepLink", true);
        startActivityForResult(changeToadvanced, 8225);
    }

    /**
     * Lets the presenters start activities whose results come back through onActivityResult above.
     */
    @Override
    public void jumpActivityForResult(Intent spendIntent, int reqCode) {
        startActivityForResult(spendIntent, reqCode);
    }

    /**
     * A "transinfo" object in the bundle replaces mMyTransInfo for all later reports and for
     * getTransInfo. Example: for request name "X" and description " ERROR_ACCOUNT_FORZEN ", the
     * name becomes "core process X request exception " and the detail " request exception
     * ERROR_ACCOUNT_FORZEN ".
     */
    public void loginReportRequestException(Bundle bundle, int errorCode, String errorDesc) {
        String eventName = "";
        String strReport = "";
        String strNewName = "";
        if (bundle == null) {
            LogX.e(TAG, "bundle is null.", true);
            return;
        }
        RequestInfo requestInfo = BaseUtil.getRequestInfoFromBundle(bundle, "exception");
        if (bundle.getSerializable("transinfo") != null) {
            mMyTransInfo = (TransInfo) bundle.getSerializable("transinfo");
        }

        eventName = requestInfo.getRequestName();
        strNewName += "core process ";
        strNewName += eventName;
        strNewName += " request exception ";
        strReport += " request exception ";
        strReport += errorDesc;

        HiAnalyticsUtil.getInstance()
            .requestReport(907114722,
                mMyTransInfo,
                strNewName,
                String.valueOf(errorCode),
                strReport,
                requestInfo);
    }

    /**
     * Skips the report when the bundle has no failure request info. Unlike the exception report it
     * uses the "out process" prefix and a different event ID, and it leaves mMyTransInfo
     * unchanged.
     */
    public void loginReportRequestFail(Bundle bundle, int errorCode, String errorDesc) {
        String eventName = "";
        String strReport = "";
        String strNewName = "";
        RequestInfo requestInfo = null;
        if (bundle != null) {
            requestInfo = BaseUtil.getRequestInfoFromBundle(bundle, "fail");
        }
        if (requestInfo == null) {
            return;
        }
        eventName = requestInfo.getRequestName();
        strNewName = "out process ";
        strNewName += eventName;
        strNewName += " request error ";
        strReport = " request error ";
        strReport += errorDesc;
        HiAnalyticsUtil.getInstance()
            .requestReport(907114723, mMyTransInfo, strNewName, String.valueOf(errorCode), strReport,
                requestInfo);
    }

    /**
     * Only logs; a failure to get the guardian changes nothing on this screen.
     */
    @Override
    public void onChildGetGuardianFailedHandle(Bundle data, HnAccount account) {
        LogX.i(TAG, "start onChildGetGuardianFailedHandle", true);
    }

    /**
     * Only logs; guardian data for a child account is not used here.
     */
    @Override
    public void onChildGetGuardianSuccessHandle(
            Bundle data, HnAccount account, UserInfo userInfo, boolean isHasGuardianData, boolean isHasGuardianStatus) {
        LogX.i(TAG, "start onChildGetGuardianSuccessHandle", true);
    }

    /**
     * <非子更新协议处理>
     *
     * @param data data
     * @param account 账号对象
     */
    @Override
    public void onNonChildAccountHandle(Bundle data, HnAccount account) {
        // Keeps the data so a confirmed agreement update can replay it into setLoginSuccess. The
        // password, transaction and verification fields sent to the update screen are fixed
        // defaults.
        LogX.i(TAG, "start onNonChildAccountHandle", true);
        if (data == null) {
            return;
        }

        updateAgreementBundle = data;
        String agrFlags = data.getString("agrFlags");
        String userId = data.getString("userId");
        String userName = data.getString("userName");
        int siteId = data.getInt("siteId");
        String countryIsoCode = data.getString("countryIsoCode");
        String keyAdvertAgreeStatus = data.getString("keyAdvertAgreeStatus");
        ArrayList agrList = data.getParcelableArrayList("useragrs");
        ArrayList newAgrList = data.getParcelableArrayList("new_agrs");
        boolean isPwdUser = false;
        String encTransInfo = "";
        String dynamicLoginKey = "";
        int verifyType = 0;
        Intent updateAgreementIntent = IntentFactory.getUpdateAgreementIntent(this,
                siteId,
                countryIsoCode,
                IntentFactory.buildUpdateAgreeBundle(agrFlags, userId, userName,
                        AddPasswordActivity.class.getName(), agrList, newAgrList, account, keyAdvertAgreeStatus,
                        isPwdUser, encTransInfo, dynamicLoginKey, verifyType));
        // The account must be non-null here, since its site domain is read directly.
        updateAgreementIntent.putExtra("siteDomain", account.getSiteDomain());
        int requestCode = 8230;
        updateAgreementIntent.putExtra("requestCode", requestCode);
        updateAgreementIntent.putExtra("loginFromOneKeyLoginOrRegister", true);
        updateAgreementIntent.putExtra("loginFromSMS", false);
        updateAgreementIntent.putExtra("loginFromLoginOrRegister", false);
        updateAgreementIntent.putExtra("callingpackage", mCallingPackageName);
        updateAgreementIntent.putExtra("FLAG_RQUEST_TOKEN_TYPE", mCallingPackageName);
        updateAgreementIntent.putExtra("requestTokenType", mCallingPackageName);
        // The "requestCode" extra always says 8230, but under OTA the activity is actually started
        // with 2026, so its result takes the pass-through branch in onActivityResult.
        if (DataAnalyseUtil.isFromOTA()) {
            requestCode = 2026;
        }
        // The account is cached only if nothing is cached yet, so an existing cached account is
        // not overwritten.
        if (HnIDMemCache.getInstance(this).getCachedHnAccount() == null) {
            HnIDMemCache.getInstance(this).setCachedHnAccount(account);
        }
        startActivityForResult(updateAgreementIntent, requestCode);
        LogX.i(TAG, "finish onNonChildAccountHandle", true);
    }

    /**
     * Child-account info failures are handled entirely by ResultHandler.
     */
    @Override
    public void onChildGetUserInfoFailedHandle(Bundle data, HnAccount account) {
        ResultHandler.handle(this, data, account);
    }

    /**
     * Always targets the re-login class and adds the fixed return flags. Example: the request-201
     * path passes a null intent, so a new one is made; it has no "bundle" extra, no result fields
     * are added and isVerifyPwdFinish stays false. A failure adds an empty LogInRegRetInfo bundle
     * instead.
     */
    public void onLoginedComplete(boolean loginSucc, Intent intent) {
        LogX.i(TAG, "enter logined complete = " + loginSucc, true);
        LogX.i(TAG, "It is not from Notification!", true);
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClassName(this, getReLoginClassName());
        intent.putExtra("has_bind_success", true);
        LogX.i(TAG, "onLoginComplete getReLoginClassName" + getReLoginClassName(), true);
        Boolean verifyPwdFinish = false;
        if (loginSucc) {
            LogX.i(TAG, "onLoginComplete completed true", true);
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                verifyPwdFinish = bundle.getBoolean("isVerifyPwdFinish", false);
                String authtoken = bundle.getString("userName");
                String slFlag = bundle.getString("token");
                String userIdToken = bundle.getString("NEW_USER_ACCOUNT", "");
                String accountType = bundle.getString("accountType");

                // The "userName" and "token" values are passed into LogInRegRetInfo under the
                // local names authtoken and slFlag.
                LogInRegRetInfo retInfo = new LogInRegRetInfo(loginSucc, authtoken, accountType, slFlag);
                Bundle retbundle = retInfo.toBundle();
                retbundle.putString("loginUserName",
                        bundle.getString("loginUserName", ""));
                retbundle.putString("countryIsoCode",
                        bundle.getString("countryIsoCode", ""));
                retbundle.putString("NEW_USER_ACCOUNT", userIdToken);
                intent.putExtras(retbundle);
            }
        }
        else {
            intent.putExtras(new LogInRegRetInfo().toBundle());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isFromRegister", false);
        intent.putExtra("isfromonekey", false);
        intent.putExtra("isVerifyPwdFinish", verifyPwdFinish);
        intent.putExtra("check_account_login", true);
        JumpActivityUtil.startActivityOnLoginComplete(this, intent, Activity.RESULT_OK);
    }

    /**
     * Falls back to the account manager screen when the inherited top-activity name is empty; the
     * name is masked before it is logged.
     */
    public String getReLoginClassName() {
        if (TextUtils.isEmpty(mTopActivity)) {
            LogX.e(TAG, "mTopActivity isEmpty AccountManagerActivity", true);
            return "com.hihonor.hnid.manager.AccountManagerActivity";
        }
        else {
            LogX.i(TAG, "mTopActivity:" + Proguard.getProguard(mTopActivity), true);
            return mTopActivity;
        }
    }

    /**
     * When the checkbox is visible, it is reset from the persisted agreement state before
     * super.onResume, so a choice saved on another screen shows up here.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        WindowHelper.onWindowResume(getWindow());
        if (agreement_checkbox != null && agreement_checkbox.getVisibility() == View.VISIBLE) {
            agreement_checkbox.setChecked(AgreementUtil.isAgreementChecked(this));
        }
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Records the key code for instrumentation and leaves all key handling to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
