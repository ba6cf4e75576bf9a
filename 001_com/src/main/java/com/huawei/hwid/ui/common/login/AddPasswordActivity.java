/*
 * Lets the user set a password, encrypts what was typed, hands it to a presenter and then reacts
 * to the presenter's callbacks. onCreate reads the one-key flag, builds the views, creates
 * AddPasswordPresent and OneKeyThirdLoginPresenter from the intent extras, and then wires both
 * action buttons to the inherited mNextButtonListener. When the incoming error code is 70002404 or
 * 70002405, an agreement block with a checkbox is shown, and submitting registers an account from
 * the intent extras; otherwise submitting only adds a password. Success callbacks either finish
 * with RESULT_OK or open LoginBySMSActivity, and failure callbacks pick a dialog and send an
 * analytics report.
 */
package com.huawei.hwid.ui.common.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.ui.MyChangeAlphaLeftTextView;
import com.huawei.hwid.cloudsettings.ui.MyChangeAlphaRightTextView;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.HwIDContext;
import com.huawei.hwid.common.datatype.RequestInfo;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.ClickSpan;
import com.huawei.hwid.ui.common.login.onekey.OneKeyThirdLoginContract;
import com.huawei.hwid.ui.common.login.onekey.OneKeyThirdLoginPresenter;
import com.huawei.hwid.ui.common.login.onekey.utils.LoginUtil;
import com.huawei.hwid20.accountregister.PasswordBaseActivity;
import com.huawei.hwid20.accountregister.RegisterData;
import com.huawei.hwid20.agreement.PermissionDescriptionActivity;
import com.huawei.hwid20.login.loginbysms.LoginBySMSActivity;

import base.account.common.core.crypto.PasswordEncryptor;
import base.account.common.core.ui.DialogHelper;
import base.account.common.core.ui.ButtonStateHelper;
import base.account.common.agreement.AgreementManager;
import base.account.app.window.WindowFlagHelper;
import base.account.app.agreement.AgreementTextUtil;
import base.account.app.AgreementIntentFactory;
import com.hihonor.secure.android.common.intent.SafeBundle;

public class AddPasswordActivity extends PasswordBaseActivity
    implements AddPasswordContract.View, OneKeyThirdLoginContract.View {
    public static final String TAG = "AddPasswordActivity";

    /**
     * Created in initPresent; it stays null when the launching intent is null, because initPresent
     * returns before creating it.
     */
    public AddPasswordPresent mPresenter;

    /**
     * Taken from the "site_id" extra, defaulting to 0, and exposed through getSiteId.
     */
    public int siteId;

    /**
     * Read in onCreate before initViews runs, because initViews uses it to choose between
     * finishBtn and mBtnNext.
     */
    public boolean isFromOneKey;

    /**
     * Used only in the one-key flow, where it starts disabled and setBtnEnabled turns it on or
     * off; otherwise it is GONE and mBtnNext is used.
     */
    public Button finishBtn;

    public MyChangeAlphaLeftTextView mBtnBack;

    public MyChangeAlphaRightTextView mBtnNext;

    public TextView mLoginByOneKeyAgreement; // 一键登录中间文本信息

    public TextView agreementToast; // 信息Toast标记

    public LinearLayout agreementLayout; // 协议、checkbox布局

    public CheckBox agreement_checkbox; // 协议勾选框

    /**
     * Taken from the "authcode" extra and passed on as "authcode" in the registration intent built
     * by buildBundle.
     */
    public String mSmsAuthCode;

    public TextView set_pwd_tips;

    /**
     * Taken from the "account_name" extra and passed on as "userName" in buildBundle.
     */
    public String mUserAccount;

    /**
     * Taken from the "error_code" extra, or -1 when it is absent. The values 70002404 and 70002405
     * switch the screen to the agreement-plus-registration path.
     */
    public int receiveErrorCode;

    /**
     * When true, a successful registration or login opens LoginBySMSActivity with request code 10
     * instead of returning the result to the caller.
     */
    public boolean isNewSCENE = false;

    /**
     * Replaced by the "transinfo" serializable whenever a failure bundle carries one, so later
     * reports reuse the latest transaction info.
     */
    public TransInfo mTransInfo = new TransInfo("", "", "");

    public OneKeyThirdLoginContract.Presenter oneKeyThirdPresenter;

    /**
     * When true, setLoginSuccess binds a third-party account through oneKeyThirdPresenter instead
     * of finishing.
     */
    public boolean isFromThird;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogHelper.applyWindowInsets(this);
        setContentView(R.layout.activity_add_password);
        DialogHelper.applyStatusBarStyle(this);
        // Must be read before initViews, which decides button visibility from it.
        isFromOneKey = getIntent().getBooleanExtra("isfromonekey", false);
        initViews();
        initPresent();
        // Runs last because it dereferences mBtnNext and finishBtn, which only exist after
        // initViews.
        setListeners();
    }

    @Override
    public void onResume() {
        // Window flags are applied on every resume, before the base class resumes.
        WindowFlagHelper.applyFlags(getWindow());
        super.onResume();
    }

    /**
     * These analytics hooks do nothing here, so different, weak or invalid password entries send
     * no report from this screen.
     */
    @Override
    public void pwdDifferentAnalytics() {

    }

    @Override
    public void pwdWeakAnalytics() {

    }

    @Override
    public void pwdInvalidAnalytics() {

    }

    private void initPresent() {
        Intent intent = getIntent();
        // Returning here leaves both presenters null, so later presenter calls depend on the
        // activity being started with an intent.
        if (intent == null) {
            return;
        }
        isFromThird = getIntent().getBooleanExtra("isFromThird", false);
        siteId = getIntent().getIntExtra("site_id", 0);
        final HwAccount account = HwIDContext.getInstance(this).getHwAccount();
        mPresenter = new AddPasswordPresent(account, this);
        mPresenter.init(getIntent());
        mUserAccount = intent.getStringExtra("account_name");
        mSmsAuthCode = intent.getStringExtra("authcode");
        oneKeyThirdPresenter = new OneKeyThirdLoginPresenter(this);
    }

    private void initViews() {
        initPwdView();
        mBtnBack = (MyChangeAlphaLeftTextView) findViewById(R.id.btn_back);
        mBtnNext = (MyChangeAlphaRightTextView) findViewById(R.id.btn_next);
        // The back text button is hidden but still takes up layout space, so the row keeps its
        // shape.
        mBtnBack.setVisibility(View.INVISIBLE);
        finishBtn = (Button) findViewById(R.id.btn_finish);
        if (isFromOneKey) {
            finishBtn.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(View.INVISIBLE);
            // Starts disabled until setBtnEnabled sees valid input in both password fields.
            finishBtn.setEnabled(false);
        } else {
            finishBtn.setVisibility(View.GONE);
            mBtnNext.setVisibility(View.VISIBLE);
            mBtnNext.setText(R.string.CS_done);
        }
        agreementLayout = (LinearLayout) findViewById(R.id.agreement_layout);
        mLoginByOneKeyAgreement = (TextView) findViewById(R.id.login_by_one_key_agreement);
        agreementToast = (TextView) findViewById(R.id.agreement_toast);
        agreement_checkbox = (CheckBox) findViewById(R.id.agreement_checkbox);
        set_pwd_tips = (TextView) findViewById(R.id.set_pwd_tips);
        receiveErrorCode = getIntent().getIntExtra("error_code", -1);
        isNewSCENE = getIntent().getBooleanExtra("new_scene", false);
        // Either error code shows the agreement block, but only 70002404 also sets the
        // set-password tip. For example, an error_code of 70002405 shows the agreement and clears
        // the tip, and -1 shows neither.
        if (receiveErrorCode == 70002405
            || receiveErrorCode == 70002404) {
            showAgreement();
        }
        if (receiveErrorCode == 70002404) {
            set_pwd_tips.setText(R.string.hwid_please_set_pwd);
        } else {
            set_pwd_tips.setText("");
        }
    }

    @Override
    public String getAccountPwd() {
        // Returns the encrypted form of the current password field text, which is what the
        // presenter receives.
        return PasswordEncryptor.getInstance(getApplicationContext()).encrypt(mPwdEdit.getText().toString());
    }

    @Override
    public String getUserName() {
        // This screen collects no user name, so it always returns null.
        return null;
    }

    @Override
    public void setBtnEnabled() {
        try {
            // Hands both fields, their current error texts and whichever button is active to the
            // helper, which decides that button's enabled state.
            ButtonStateHelper.update(mPwdEdit, mPwdInputErrorTip.getError(), mConfirmPwdEdit,
                    mConfirmErrorTip.getError(),
                    (TextView) (isFromOneKey ? finishBtn : mBtnNext));
            // A nonzero mPwdFlag overrides the helper and forces the active button off, even when
            // both fields look valid.
            if (mPwdFlag != 0) {
                if (isFromOneKey) {
                    finishBtn.setEnabled(false);
                } else {
                    mBtnNext.setEnabled(false);
                }
            }
        } catch (Throwable e) {
            // Any failure is swallowed and only its class name is logged, so the button keeps its
            // previous state.
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }
    }

    private void setListeners() {
        mBtnNext.setOnClickListener(mNextButtonListener);
        finishBtn.setOnClickListener(mNextButtonListener);
    }

    @Override
    public void registSuccess(Bundle opReturn) {
        // The welcome-back toast appears only when the response's "migrated" value is exactly "1";
        // a missing or empty value skips it.
        if (!TextUtils.isEmpty(opReturn.getString("migrated")) && opReturn.getString("migrated").equals("1")) {
            Toast.makeText(this, R.string.welcome_back_and_start_your_journey_to_new_glory, Toast.LENGTH_LONG).show();
        }

        HwAccount hwaccount = HwAccount.buildHwAccount(opReturn);
        // The account built from the response is cached only if it is valid, but the flow
        // continues either way.
        if (hwaccount.isValidHwAccount()) {
            HwIDMemCache.getInstance(getApplicationContext()).saveHwAccount(hwaccount, false);
        }
        if (isNewSCENE) {
            Intent intent = new Intent(this, LoginBySMSActivity.class);
            intent.putExtra("activity_clear_top", true);
            startActivityForResult(intent, 10);
        } else {
            dismissProgressDialog();
            // The whole response bundle is returned to the caller as the result extras.
            setResult(RESULT_OK, new Intent().putExtras(opReturn));
            finish();
        }
    }

    @Override
    public void addPwdError(Bundle opReturn) {
        ErrorStatus errorStatus = (ErrorStatus) opReturn.getParcelable("requestError");
        // Only a non-null error status whose a() value equals 70002039 gets the
        // incorrect-verification-code dialog. A missing status or any other value falls through to
        // the generic cannot-connect dialog.
        if ((errorStatus != null) && (70002039 == errorStatus.a())) {
            addManagedDialog(DialogHelper.buildDialog(
                DialogHelper.showErrorDialog(this, getString(R.string.CS_incorrect_verificode), true)));
        } else {
            showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
        }
    }

    @Override
    public void showNoNetworkDialog(Bundle opReturn) {
        LogX.i(TAG, "enter showNoNetworkDialog", true);
        if (opReturn == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        ErrorStatus errorStatus = (ErrorStatus) opReturn.getParcelable("requestError");
        if (errorStatus == null) {
            LogX.i(TAG, "errorInfo is null", true);
            return;
        }
        String errorMsg = errorStatus.b();
        boolean finishFlag = opReturn.getBoolean("finishActivity", false);

        AlertDialog.Builder builder = null;

        // A dialog is built only when "ShowNoNetDialog" is absent or true. cleanUpAllDialogs still
        // runs, so a false flag simply clears any dialogs already shown.
        if (opReturn.getBoolean("ShowNoNetDialog", true)) {
            builder = DialogHelper.createNetworkErrorDialog(this, errorMsg, finishFlag);
        }

        cleanUpAllDialogs();
        if (builder != null) {
            final AlertDialog dialog = DialogHelper.buildDialog(builder);
            addManagedDialog(dialog);
        }
    }

    @Override
    public void handleCommonFailed(Bundle opReturn) {
        if (opReturn == null) {
            LogX.i(TAG, "handleCommonFailed bundle is null ", true);
            return;
        }
        // Adds the site domain and a false choose-account flag, which handleRequestFailedMore
        // reads to build the frozen-account dialog.
        opReturn.putString("siteDomain", mSiteDomain);
        opReturn.putBoolean("isFromChooseAccount", false);
        handleFailedOutSide(this, opReturn);
    }

    private void handleFailedOutSide(Context context, Bundle opReturn) {
        if (opReturn == null) {
            return;
        }
        LogX.i(TAG, "dispose onFail msg  isRequestSuccess:" + opReturn.getBoolean("isRequestSuccess", false),
            true);
        handleRequestFailed(context, opReturn);
    }

    /**
     * Picks a dialog by error code. 1007 gives the network dialog (unless "ShowNoNetDialog" is
     * false) and an exception report. 4098 or 3008 give an error dialog with the server message
     * and an exception report. Any other code goes to handleRequestFailedMore. A null error status
     * leaves builder null, so old dialogs are only cleared.
     */
    private void handleRequestFailed(Context context, Bundle bundle) {
        LogX.i(TAG, "handleRequestFailed start.", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }

        AlertDialog.Builder builder = null;
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        if (errorStatus != null) {
            int errorCode = errorStatus.a();
            String errorMsg = errorStatus.b();
            boolean finishFlag = bundle.getBoolean("finishActivity", false);
            if (1007 == errorCode) {
                dismissProgressDialog();
                if (bundle.getBoolean("ShowNoNetDialog", true)) {
                    builder = DialogHelper.createNetworkErrorDialog(context, errorMsg, finishFlag);
                }
                loginReportRequestException(bundle, errorCode, " NO_NETWORK_CONNECTION_EXCEPTION ");
            } else if (4098 == errorCode || 3008 == errorCode) {
                dismissProgressDialog();
                builder = DialogHelper.createErrorDialog(context, 0, errorMsg, finishFlag);
                loginReportRequestException(bundle, errorCode, " ERROR_NETWORK_UNAVAILABLE || ERROR_SSL_EXCEPTION ");
            } else {
                builder = handleRequestFailedMore(context, errorCode, errorMsg, finishFlag, bundle, errorStatus);
            }
        }

        cleanUpAllDialogs();
        if (builder != null) {
            final AlertDialog dialog = DialogHelper.buildDialog(builder);
            addManagedDialog(dialog);
            // On dismissal, the listener finishes the activity if the bundle's "finishActivity"
            // flag is set.
            dialog.setOnDismissListener(new CancelRequestListener(context, bundle));
        }
    }

    /**
     * Static nested listener that closes the screen after an error dialog when the failure bundle
     * asks for it. The stored context must be an Activity, because onDismiss casts it.
     */
    static class CancelRequestListener implements DialogInterface.OnDismissListener {
        public Context mContext;

        public Bundle mBundle;

        private CancelRequestListener(Context context, Bundle bundle) {
            mContext = context;
            mBundle = bundle;
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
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
     * Handles the remaining codes, and every branch dismisses the progress dialog. 4097 gives an
     * unable-to-get-data dialog and a fail report. 4099 and 70002016 get no dialog, with a fail
     * report only for 70002016. 70002076 gets the frozen-account dialog and an exception report.
     * Any other code gets the unable-to-get-data dialog and a fail report labelled timeout.
     */
    private AlertDialog.Builder handleRequestFailedMore(Context context, int errorCode, String errorMsg,
        boolean finishFlag, Bundle bundle, ErrorStatus errorStatus) {
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return null;
        }
        AlertDialog.Builder builder = null;
        String siteDomain = bundle.getString("siteDomain");
        boolean isFromChooseAccount = bundle.getBoolean("isFromChooseAccount", false);
        if (4097 == errorCode) {
            dismissProgressDialog();
            builder = DialogHelper.createErrorDialog(context, R.string.CS_ERR_for_unable_get_data, 0, finishFlag);
            loginReportRequestFail(bundle, errorCode, " ERROR_SERVICE_UNAVAILABLE ");
        } else if (4099 == errorCode || 70002016 == errorCode) {
            dismissProgressDialog();
            if (70002016 == errorCode) {
                loginReportRequestFail(bundle, errorCode, " ERROR_TOKEN_INVALIDATED || DEL_SSO_FAILED ");
            }
        } else if (70002076 == errorCode) {
            dismissProgressDialog();
            builder = DialogHelper.createFrozenAccountDialog(context, siteDomain, isFromChooseAccount);
            loginReportRequestException(bundle, errorCode, " ERROR_ACCOUNT_FORZEN ");
        } else {
            dismissProgressDialog();
            builder = DialogHelper.createErrorDialog(context, R.string.CS_ERR_for_unable_get_data, 0, finishFlag);
            loginReportRequestFail(bundle, errorCode, " timeout ");
        }
        return builder;
    }

    /**
     * 统计请求异常
     *
     * @param opReturn 请求返回数据
     * @param hiCode 统计码
     * @param additionalInfo 附加信息
     */
    public void loginReportRequestException(Bundle opReturn, int hiCode, String additionalInfo) {
        // A null bundle logs an error and sends nothing.
        if (opReturn == null) {
            LogX.e(TAG, "bundle is null.", true);
            return;
        }
        RequestInfo requestInfo = BaseUtil.getRequestInfoFromBundle(opReturn, "exception");
        // mTransInfo is refreshed first, so both this report and any later fail report carry the
        // request's transaction info.
        if (opReturn.getSerializable("transinfo") != null) {
            mTransInfo = (TransInfo) opReturn.getSerializable("transinfo");
        }
        HiAnalyticsUtil.getInstance()
            .requestReport(907114722, mTransInfo, "core process " + requestInfo.getRequestName() + " request exception ",
                String.valueOf(hiCode), " request exception " + additionalInfo, requestInfo);
    }

    /**
     * 统计请求失败
     *
     * @param opReturn 请求返回数据
     * @param hiCode 统计码
     * @param additionalInfo 附加信息
     */
    public void loginReportRequestFail(Bundle opReturn, int hiCode, String additionalInfo) {
        // Sends a report only when request info tagged "fail" can be read from the bundle, and it
        // uses the current mTransInfo without refreshing it.
        RequestInfo requestInfo = null;
        if (opReturn != null) {
            requestInfo = BaseUtil.getRequestInfoFromBundle(opReturn, "fail");
        }

        if (requestInfo == null) {
            return;
        }
        HiAnalyticsUtil.getInstance()
            .requestReport(907114723, mTransInfo, "out process " + requestInfo.getRequestName() + " request error ",
                String.valueOf(hiCode), " request error " + additionalInfo, requestInfo);
    }

    @Override
    public void setHasPasswordFlag(HwAccount account) {
        if (null == account) {
            return;
        }
        // The passed account object itself is modified. It is re-cached only when it is valid and
        // not yet marked as having a password, so an account that is already marked is left
        // untouched.
        HwAccount hwAccount = account;
        if (hwAccount.isValidHwAccount() && !hwAccount.hasPassword()) {
            hwAccount.setHasPassword(true);
            HwIDMemCache.getInstance(getApplicationContext()).saveHwAccount(hwAccount, false);
            LogX.i(TAG, "set hasPassword flag = true, and save to mem cache", true);
        }
    }

    @Override
    public void startNextOrSubmitStep() {
        // While the agreement block is visible and unchecked, submitting only reveals the reminder
        // toast and goes no further.
        if (agreement_checkbox != null && !agreement_checkbox.isChecked() && agreementLayout.getVisibility() == View.VISIBLE) {
            checkToastVisible();
            return;
        }
        // With either agreement error code, the screen registers a new account instead of adding a
        // password to an existing one.
        if (receiveErrorCode == 70002404
            || receiveErrorCode == 70002405) {
            String accountPwd = PasswordEncryptor.getInstance(getApplicationContext()).encrypt(mPwdEdit.getText().toString());
            Intent intent = buildBundle();
            Bundle bundle = intent.getExtras();
            // The registration data comes from the intent extras plus the encrypted password, a
            // default flag of "0" and the cloud auth token type. It is then submitted with -1, two
            // empty strings and true.
            RegisterData regInfo = RegisterData.fromSafeBundle(new SafeBundle(bundle));
            regInfo.passWord = accountPwd;
            regInfo.defaultFlag = "0";
            regInfo.requestTokenType = HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE;
            this.mPresenter.registerAccount(regInfo, bundle, -1, "", "", true);
        } else {
            String accountPwd = PasswordEncryptor.getInstance(getApplicationContext()).encrypt(mPwdEdit.getText().toString());
            // Without those codes, only the encrypted password goes to the presenter.
            mPresenter.addPassword(accountPwd);
        }
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        // The cancelled result is set before finish so that the caller receives it.
        setResult(RESULT_CANCELED);
        finish();
        // The base back handling is wrapped because the activity is already finishing, and any
        // exception is only logged.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            LogX.e(TAG, "catch Exception!", true);
        }
    }

    @Override
    public TransInfo getTransInfo() {
        return mTransInfo;
    }

    @Override
    public int getSiteId() {
        return siteId;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private Intent buildBundle() {
        // Returns null when the launching intent had no extras.
        if (getIntent().getExtras() == null) {
            return null;
        }
        Bundle bundle = getIntent().getExtras();
        // Adds the transaction id, an agreement-entry type of "1" and an account type of "2", then
        // builds the agreement intent with 1 and "cn". The level, auth code and user name are
        // added to the intent afterwards.
        bundle.putString("transID", mTransID);
        bundle.putString("typeEnterAgree", "1");
        bundle.putString("accountType", "2");
        Intent intent =
            AgreementIntentFactory.buildWithExtras(this, 1, "cn", bundle);
        intent.putExtra("sL", mLoginLevel);
        intent.putExtra("authcode", mSmsAuthCode);
        intent.putExtra("userName", mUserAccount);
        return intent;
    }

    @Override
    public void setLoginSuccess(Bundle bundle) {
        // For a third-party login the result comes later, through bindAccountThirdSuccess or
        // bindAccountThirdFail, so this method does not finish here.
        if (isFromThird) {
            oneKeyThirdPresenter.addThirdAccountToHnId(getIntent(), bundle);
        } else {
            if (isNewSCENE) {
                Intent intent = new Intent(this, LoginBySMSActivity.class);
                intent.putExtra("activity_clear_top", true);
                startActivityForResult(intent, 10);
            } else {
                dismissProgressDialog();
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
        }
    }

    /**
     * bind third account to hn id success
     */
    @Override
    public void bindAccountThirdSuccess(Bundle bundle) {
        DialogHelper.showToast(this, R.string.third_account_bind_success);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // "isSuccess" is set to true alongside the response extras so that the caller can tell the
        // bind completed.
        intent.putExtra("isSuccess", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * bind third account to hn id fail
     */
    @Override
    public void bindAccountThirdFail(Bundle bundle) {
        AlertDialog.Builder builder = LoginUtil.showRequestFailed(this, bundle);
        // The failure dialog is shown only when one was built and the activity is not finishing,
        // and older dialogs are cleared first.
        if (builder != null && !isFinishing()) {
            cleanUpAllDialogs();
            addManagedDialog(DialogHelper.buildDialog(builder));
        }
    }

    public void showAgreement() {
        mLoginByOneKeyAgreement = (TextView) findViewById(R.id.login_by_one_key_agreement);
        String textContent1 = AgreementTextUtil.getUserAgreementText(this);
        String textContent2 = getString(R.string.hwid_agreement_china_approve_privacy3);
        String textContent3 = AgreementTextUtil.getPrivacyPolicyText(this);
        String textContent4 = getString(R.string.hwid_agreement_china_approve_right_520_zj);
        // The four pieces (user agreement, permission notice, privacy policy and rights text) are
        // placed into one format string before the span setters mark each piece.
        String content = getString(R.string.hwid_login_by_one_key_agreement, textContent1, textContent2, textContent3,
                textContent4);
        mLoginByOneKeyAgreement.setText(content);
        agreementLayout.setVisibility(View.VISIBLE);
        agreement_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box hides the reminder toast. Unchecking does not show it again;
                // only a blocked submit does that.
                if (isChecked) {
                    checkToastVisible();
                }
            }
        });
        setUserAgreementTextSpan(textContent1);
        setPermissionsNoticeTextSpan(textContent2);
        setNoticeAgreementTextSpan(textContent3);
        setPermissionsTextSpan(textContent4);
    }

    public void setUserAgreementTextSpan(String spanString) {
        // Clicking opens agreement type "0" for the global site id and the stored country code.
        // The text used is fetched again instead of taking spanString.
        DialogHelper.setSpannableText(mLoginByOneKeyAgreement, AgreementTextUtil.getUserAgreementText(this), new ClickSpan(this) {
            @Override
            public void onClick(View widget) {
                final Intent intent = AgreementIntentFactory.buildAgreementIntent("0", BaseUtil.getGlobalSiteId(AddPasswordActivity.this),
                        AgreementManager.getInstance(AddPasswordActivity.this.getApplicationContext()).getCountryCode());
                AddPasswordActivity.this.startActivityInView(Activity.RESULT_OK, intent);
            }
        }, false);
    }

    public void setNoticeAgreementTextSpan(String spanString) {
        DialogHelper.setSpannableText(mLoginByOneKeyAgreement, spanString, new ClickSpan(this) {
            @Override
            public void onClick(View widget) {
                // Clicking opens agreement type "16" with the same site id and country code.
                final Intent intent = AgreementIntentFactory.buildAgreementIntent("16", BaseUtil.getGlobalSiteId(AddPasswordActivity.this),
                        AgreementManager.getInstance(AddPasswordActivity.this.getApplicationContext()).getCountryCode());
                AddPasswordActivity.this.startActivityInView(Activity.RESULT_OK, intent);
            }
        }, false);
    }

    public void setPermissionsNoticeTextSpan(String spanString) {
        DialogHelper.setSpannableText(mLoginByOneKeyAgreement, spanString, new ClickSpan(this) {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(AddPasswordActivity.this, PermissionDescriptionActivity.class);
                // The intent is limited to the account app's package.
                intent.setPackage(HwAccountConstants.HWID_APPID);
                AddPasswordActivity.this.startActivity(intent);
            }
        }, false);
    }

    public void setPermissionsTextSpan(String spanString) {
        // The rights text is set as plain text with no click action.
        DialogHelper.setPlainText(mLoginByOneKeyAgreement, spanString);
    }

    public void checkToastVisible() {
        // The reminder toast is visible exactly when the box is unchecked.
        if (agreement_checkbox.isChecked()) {
            agreementToast.setVisibility(View.GONE);
        } else {
            agreementToast.setVisibility(View.VISIBLE);
        }
    }
}
