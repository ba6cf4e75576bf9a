/*
 * Runs the password step of a one-key phone registration. onCreate reads the launch extras (entry
 * source, token type, RegisterData), builds the registration presenter and the third-account
 * presenter, then inflates the layout and wires the buttons. Submitting fetches a public key,
 * encrypts the typed password into the shared RegisterData and calls the presenter's
 * registerPhone, whose engine answers through registerCallBackSuccess or registerCallBackError.
 * Errors are routed by code to dialogs, weak-password flags or a fallback to the password login
 * screen. isFromOobe chooses between the stepper buttons and the finish button throughout.
 */
package com.huawei.hwid.ui.common.login.onekey;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.login.onekey.utils.LoginUtil;
import com.huawei.hwid20.accountregister.PasswordBaseActivity;
import com.huawei.hwid20.accountregister.RegisterData;

import base.account.common.util.crypto.PasswordEncryptor;
import base.account.common.util.ui.DialogHelper;
import base.account.common.util.ui.ButtonStateHelper;
import base.account.module.key.KeyManager;
import base.account.module.register.AccountLoginView;
import base.account.module.ConfigurationChangeCallback;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置密码页面
 *
 */

public class OneKeyRegisterSetPwdActivity extends PasswordBaseActivity implements
        OneKeyRegisterSetPwdContract.View, ConfigurationChangeCallback, AccountLoginView,
        OneKeyThirdLoginContract.View {
    public static final String TAG = OneKeyRegisterSetPwdActivity.class.getSimpleName();

    /**
     * Created in onCreate only once RegisterData is present; the submit path calls it without a
     * null check.
     */
    public OneKeyRegisterSetPwdPresenter mPresenter;

    public SafeBundle mSafeBundle;

    /**
     * The bar and finish button are shown outside OOBE, and the stepper layout only in OOBE;
     * initResourceRefs sets this from isFromOobe.
     */
    public LinearLayout oneKeyLoginBar;
    public TextView mPwdTitle;
    public TextView mPwdTips;
    public Button finishBtn;
    public ImageView backBtn;

    /**
     * Stepper buttons: next shares mNextButtonListener with finishBtn, so both entry sources
     * submit the same way, and previous shares the back listener.
     */
    public TextView mNextButton = null;
    public TextView mPreButton = null;

    public RelativeLayout stepperLayout;

    //统计埋点
    public HashMap<String, String> mHiAnalyticsMap = new HashMap<>();

    /**
     * True when the calling package name equals "oobe", ignoring case. It decides which buttons
     * are visible, which button setBtnEnabled drives and which intent startLoginActivity builds.
     */
    public boolean isFromOobe;
    /**
     * These three flags come from the extras and are forwarded unchanged in the non-OOBE login
     * intent.
     */
    public boolean isGoToAccountCenterLoginSuc;
    public boolean isStartForGoToAccountCenter;
    public boolean isFromSystemSetting;

    /**
     * Resolved in onCreate from FLAG_RQUEST_TOKEN_TYPE, then from requestTokenType, then from a
     * default constant.
     */
    public String requestTokenType;
    /**
     * When true, a successful registration binds the third account through oneKeyThirdPresenter
     * instead of finishing at once; isExistingUsers only picks the tip text.
     */
    public boolean isFromThird;
    public boolean isExistingUsers;

    /**
     * Parcelable from REGISTER_DATA and the same object the presenter and its engine hold, so the
     * encrypted password set here reaches the registration. Analytics reports are skipped while it
     * is null.
     */
    public RegisterData mRegisterData;

    /**
     * Used only on success when isFromThird is set; the result comes back through
     * bindAccountThirdSuccess or bindAccountThirdFail.
     */
    public OneKeyThirdLoginContract.Presenter oneKeyThirdPresenter;

    /**
     * Shared by the toolbar back image and the stepper previous button: it reports the click,
     * hides the keyboard and finishes without setting a result.
     */
    public View.OnClickListener mBackBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startReportAnalytic("HWID_CLICK_REGISTER_PWD_BACK_STEP", 0);
            hideSoftKeyboard();
            finish();
        }
    };

    /**
     * Must run after onCreate has set isFromOobe and isExistingUsers, because visibility and tip
     * text depend on them.
     */
    private void initResourceRefs() {
        setContentView(R.layout.hwid_layout_onekey_register_set_password);
        
        oneKeyLoginBar = (LinearLayout) findViewById(R.id.onekeylogin_bar);
        mPwdTitle = (TextView) findViewById(R.id.set_pwd_title);
        mPwdTips = (TextView) findViewById(R.id.set_pwd_tips);
        finishBtn = (Button) findViewById(R.id.btn_finish);
        backBtn = (ImageView) findViewById(R.id.back_view);
        stepperLayout = (RelativeLayout) findViewById(R.id.stepper_layout);
        mNextButton = (TextView) findViewById(R.id.btn_next);
        mPreButton = (TextView) findViewById(R.id.btn_back);
        oneKeyLoginBar.setVisibility(isFromOobe ?  View.GONE : View.VISIBLE);
        finishBtn.setVisibility(isFromOobe ? View.GONE : View.VISIBLE);
        stepperLayout.setVisibility(isFromOobe ?  View.VISIBLE : View.GONE);
        // Both submit buttons start disabled; setBtnEnabled below re-evaluates them from the
        // password fields.
        mNextButton.setEnabled(false);
        finishBtn.setEnabled(false);
        mNextButton.setOnClickListener(mNextButtonListener);
        finishBtn.setOnClickListener(mNextButtonListener);
        mPreButton.setOnClickListener(mBackBtnListener);
        backBtn.setOnClickListener(mBackBtnListener);

        // The password views are set up before focus is requested and before button state is
        // computed from them.
        initPwdView();
        mPwdEdit.requestFocus();
        setBtnEnabled();
        if (isExistingUsers) {
            mPwdTips.setText(R.string.password_reminder_for_existing_users);
        }else {
            mPwdTips.setText(R.string.hwid_please_set_pwd);
        }
    }

    /**
     * startNextOrSubmitStep
     */
    @Override
    public void startNextOrSubmitStep() {
        LogX.i(TAG, "startNextOrSubmitStep start.", true);
        // The public key is fetched first; on failure a retry dialog is shown and nothing is
        // encrypted or sent.
        KeyManager.getInstance(getApplicationContext()).fetchPublicKey(new RequestCallback(this) {
            @Override
            public void onSuccess(Bundle result) {
                LogX.i(TAG, "get key onSuccess.", true);
                startNextOrSubmitStepAfterCheckPublicKey();
            }

            @Override
            public void onFail(Bundle result) {
                LogX.i(TAG, "get key onFail.", true);
                showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            }
        });
    }

    /**
     * Runs only after the key fetch succeeds. It encrypts the current password text and stores it
     * in the shared RegisterData before registration starts.
     */
    private void startNextOrSubmitStepAfterCheckPublicKey() {
        LogX.i(TAG, "startNextOrSubmitStepAfterCheckPublicKey start.", true);
        PasswordEncryptor passwordEncryptor = PasswordEncryptor.getInstance(getApplicationContext());
        String password2 = passwordEncryptor.encrypt(mPwdEdit.getText().toString());
        mRegisterData.setPassword2(password2);
        startReportAnalytic("HWID_CLICK_REGISTER_PWD_NEXT_STEP", 0);
        // The presenter shows the progress dialog and starts the engine; the outcome arrives via
        // registerCallBackSuccess or registerCallBackError.
        mPresenter.registerPhone();
    }

    /**
     * Keeps at most one errcode entry in the shared map. A non-zero code is stored as a string,
     * and zero removes it so a success report carries no stale code. Example: code 70002002 gives
     * errcode "70002002", and a later call with 0 removes it. The same map object is returned each
     * time.
     */
    public Map<String, String> getHiAnalyticsMap(int errorCode) {
        if ((0 == errorCode) && (mHiAnalyticsMap.containsKey("errcode"))) {
            mHiAnalyticsMap.remove("errcode");
        } else if (0 != errorCode) {
            mHiAnalyticsMap.put("errcode", errorCode + "");
        }
        return mHiAnalyticsMap;
    }


    @Override
    public void startReportAnalytic(String eventID, int errorCode) {
        if (mRegisterData != null) {
            HiAnalyticsUtil.getInstance().onEventReport(eventID,
                    mRegisterData.transId,
                    AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mRegisterData.requestTokenType),
                    true, getHiAnalyticsMap(errorCode));
        }
    }

    /**
     * Finishes with result 9991 once the dialog is tapped; used for the phone-already-exists
     * error.
     */
    public DialogInterface.OnClickListener accountExistListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            setResult(9991);
            finish();
        }
    };

    /**
     * Finishes with result 9995; shared by the two error codes that show the overtime message.
     */
    public DialogInterface.OnClickListener oneKeyTimeOutListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            setResult(9995);
            finish();
        }
    };

    @Override
    public boolean handleErrorValid(boolean requestSuccess, final ErrorStatus error) {
        if (70002002 == error.getErrorCode()) {
            showErrorDialog(getString(R.string.CS_phone_already_exist), accountExistListener);
            return true;
        } else if (70002039 == error.getErrorCode()) {
            showErrorDialog(getString(R.string.hwid_string_account_protect_overtime_msg), oneKeyTimeOutListener);
            return true;
        }else if (70007001 == error.getErrorCode()) {
            LogX.e(TAG, "handleErrorValid CHILD_ACCOUNT_OVER_MAX ", true);
            addManagedDialog(DialogHelper.buildDialog(DialogHelper.createMessageDialogBuilder(this, getString(R.string.hwid_child_account_over_max), getResources().getString(R.string.CS_i_known))));
            return true;
        } else if (70001106 == error.getErrorCode()) {
            showErrorDialog(getString(R.string.hwid_string_account_protect_overtime_msg), oneKeyTimeOutListener);
            return true;
        } else if (70008002 == error.getErrorCode() ||
                70002067 == error.getErrorCode() ||
                70002068 == error.getErrorCode() ||
                70002069 == error.getErrorCode()) {
            LogX.e(TAG, "handleErrorValid downloadGlobalCountrySiteBackgroundImmediately", true);
            // A background site-list download starts before the dialog; tapping the dialog
            // finishes with the error code itself as the result code.
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
            showErrorDialog(getString(R.string.CS_area_not_support_service_newest)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(error.getErrorCode());
                        finish();
                    }
                });
            return true;
        } else if (70008001 == error.getErrorCode()
                || 70002070 == error.getErrorCode()) {
            LogX.e(TAG, "handleErrorValid PASSWORD_WEAK", true);
            showErrorDialog(getString(R.string.hwid_string_pwd_weak_tip), null);
            // Flag 1 marks a weak password and 3 marks consecutive identical characters; while
            // mPwdFlag is non-zero, setBtnEnabled keeps the submit button disabled.
            mPwdFlag = 1;
            reportWeakPwd();
            setBtnEnabled();
            return true;
        } else if (70002120 == error.getErrorCode()) {
            // Unlike the weak-password branch, this one shows no dialog; it only sets the flag,
            // reports and refreshes the button.
            mPwdFlag = 3;
            reportConsecutiveIdenticalCharsPwd();
            setBtnEnabled();
            return true;
        } else if (70002004 == error.getErrorCode()) {
            LogX.e(TAG, "deal key error.", true);
            // The cached key is cleared before the retry dialog appears.
            KeyManager.getInstance(getApplicationContext()).clearKey();
            hideSoftKeyboard();
            showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry,
                    R.string.CS_i_known);
            return true;
        } else if (requestSuccess) {
                addManagedDialog(DialogHelper.buildDialog(DialogHelper.createResDialogBuilder(OneKeyRegisterSetPwdActivity.this,
                    R.string.CS_ERR_for_unable_get_data, 0, false)));
            return true;
        }
        return false;
    }

    @Override
    public void startLoginActivity() {
        LogX.i(TAG, "Enter goToPasswordLogin", true);
        Intent action = new Intent();
        action.setAction("com.hihonor.id.STARTUP_GUIDE");
        action.setPackage(HwAccountConstants.HWID_APPID);
        action.putExtra("isfromonekey", true);
        if (isFromOobe) {
            action.putExtra("callingpackage", "com.huawei.hwstartupguide");
            this.startActivityForResult(action, 8227);
        } else {
            action.putExtra("callingpackage", getCallingPackageName());
            action.putExtra("FLAG_TWOFACTOR_LOGIN_BY_PASSWORD", true);
            action.putExtra("transID", mTransID);
            action.putExtra("requestTokenType", requestTokenType);
            action.putExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", isGoToAccountCenterLoginSuc);
            action.putExtra("START_FOR_GOTO_ACCOUNTCENTER", isStartForGoToAccountCenter);
            action.putExtra("fromSystemSetting", isFromSystemSetting);
            this.startActivityForResult(action, 8228);
        }
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "Enter onDestroy", true);
        // The analytics map is cleared after the base teardown.
        super.onDestroy();
        mHiAnalyticsMap.clear();
    }

    /**
     * setBTNEnabled.
     */
    @Override
    public void setBtnEnabled() {
        try {
            if (mPwdInputErrorTip != null && mConfirmErrorTip != null) {
                ButtonStateHelper.updateButtonState(mPwdEdit, mPwdInputErrorTip.getError(), mConfirmPwdEdit,
                        mConfirmErrorTip.getError(), isFromOobe ? mNextButton : finishBtn);
            }
            if (mPwdFlag != 0) {
                if (isFromOobe) {
                    mNextButton.setEnabled(false);
                } else {
                    finishBtn.setEnabled(false);
                }
            }
        } catch (Throwable e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }
    }
    @Override
    public void onBackPressed() {
        if (mRegisterData != null) {
            startReportAnalytic("HWID_CLICK_REGISTER_PWD_BACK_KEY", 0);
        }
        super.onBackPressed();
    }

    /**
     * Finishes with RESULT_CANCELED but an isSuccess=true extra; the skip event is reported only
     * in OOBE.
     */
    public void oobeSkip() {
        LogX.i(TAG, "enter oobeSkip", true);
        Intent extra = new Intent();
        extra.putExtra("isSuccess", true);
        if (isFromOobe) {
            LogX.i(TAG, "isOOBELogin", true);
            HiAnalyticsUtil.getInstance()
                    .onEventReport("HWID_CLICK_SKIP",
                            mTransID,
                            AnaHelper.getScenceDes(true, null));

        }
        LogX.i(TAG, "finish BaseOneKeyLoginActivity", true);
        setResult(Activity.RESULT_CANCELED, extra);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "resultCode = " + resultCode + ";requestCode = " + requestCode, true);
        if (requestCode == 8227) {
            if (resultCode == 9877) {
                oobeSkip();
            } else if (resultCode == Activity.RESULT_OK) {
                setResult(resultCode, data);
                finish();
            }
        } else if (requestCode == 8228 && resultCode == Activity.RESULT_OK) {
            //账号中心密码登录成功后，finish掉该页面
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent == null) {
            finish();
            return;
        }
        setAcctionBarHide();
        Bundle mBundle = intent.getExtras();
        if (mBundle != null) {
            mSafeBundle = new SafeBundle(mBundle);
            isFromOobe = "oobe".equalsIgnoreCase(getCallingPackageName());
            isGoToAccountCenterLoginSuc = intent.getBooleanExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", false);
            isStartForGoToAccountCenter = intent.getBooleanExtra("START_FOR_GOTO_ACCOUNTCENTER", false);
            isFromSystemSetting = intent.getBooleanExtra("fromSystemSetting", false);
            requestTokenType = intent.getStringExtra("FLAG_RQUEST_TOKEN_TYPE");

            // Example: FLAG_RQUEST_TOKEN_TYPE empty and requestTokenType "x" gives "x"; both empty
            // gives the default constant.
            if (TextUtils.isEmpty(requestTokenType)) {
                requestTokenType = intent.getStringExtra("requestTokenType");
            }
            if (TextUtils.isEmpty(requestTokenType)) {
                requestTokenType = HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE;
            }
            isFromThird = intent.getBooleanExtra("isFromThird", false);
            isExistingUsers = intent.getBooleanExtra("isExistingUsers", false);
            mRegisterData = intent.getParcelableExtra("REGISTER_DATA");
            if (mRegisterData == null) {
                LogX.e(TAG, "RegisterData is null", true);
                finish();
                return;
            }
            mPresenter = new OneKeyRegisterSetPwdPresenter(this, mRegisterData);
            mPresenter.setRegisterAccountView(this);
            mPresenter.init(intent);
            oneKeyThirdPresenter = new OneKeyThirdLoginPresenter(this);

            // Caches the site country from RegisterData's ISO code before the layout is built.
            SiteCountryUtils.getInstance(this).saveCachedSiteCountryInfo(mRegisterData.countryIsoCode);
            initResourceRefs();
        } else {
            LogX.e(TAG, "bundle is null", true);
            finish();
        }
    }

    @Override
    public void pwdWeakAnalytics() {
        startReportAnalytic("HWID_REGISTER_PWD_SET_PASSWORD_INVALID", 0);
    }

    @Override
    public void pwdInvalidAnalytics() {
        startReportAnalytic("HWID_REGISTER_PWD_INVALID", 0);
    }

    @Override
    public void pwdDifferentAnalytics() {
        startReportAnalytic("HWID_REGISTER_PWD_DIFFERENT", 0);
    }

    /**
     * Handles a login failure after registration. With an ErrorStatus, it reports the fail event
     * with its code, then shows the failed dialog if the request got a response, or else opens the
     * password login screen. Without one, it only shows the dialog.
     */
    private void dealLoginError(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess",
                false);
        ErrorStatus requestError = (ErrorStatus)bundle.getParcelable("requestError");
        LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);
        if (requestError != null) {
            startReportAnalytic("HWID_REGISTER_LOGIN_FAIL", requestError.getErrorCode());
            if (isRequestSuccess) {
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

    @Override
    public void registerCallBackError(Bundle bundle) {
        LogX.i(TAG, "registerCallBackError", true);
        dismissProgressDialog();
        if (bundle != null) {
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess",
                    false);
            LogX.i(TAG, "isRequestSuccess " + isRequestSuccess, true);
            ErrorStatus requestError = (ErrorStatus)bundle.getParcelable("requestError");
            boolean isLoginError = bundle.getBoolean("isLoginError",
                    false);
            LogX.i(TAG, "isLoginError " + isLoginError, true);
            if (isLoginError) {
                dealLoginError(bundle);
            } else if (requestError == null || !handleErrorValid(isRequestSuccess, requestError)) {
                showRequestFailedDialog(bundle);
            }
        } else {
            LogX.i(TAG, "bundle == null", true);
        }
    }

    @Override
    public void registerCallBackSuccess(Bundle bundle) {
        if (bundle != null) {
            String migrated = bundle.getString("migrated");
            if (!TextUtils.isEmpty(migrated)) {
                if (migrated.equals("1")) {
                    DialogHelper.showToast(this, R.string.welcome_back_and_start_your_journey_to_new_glory);
                    LogX.i(TAG, "registerCallBackSuccess migrated:" + migrated, true);
                }
            }
            //创建HwAccount对象，账户标签的设置放到该位置
            HwAccount account = HwAccount.buildHwAccount(bundle);

            account.setPhoneVerified();
            account.setPasswordVerified();

            if(account.isValidHwAccount()) {
                startReportAnalytic("HWID_REGISTER_LOGIN_SUCCESS", 0);
                HwIDMemCache.getInstance(getApplicationContext()).saveHwAccount(account, false);
                LogX.i(TAG,  "jumpAccountCenter" , true);
                if (isFromThird) {
                    oneKeyThirdPresenter.addThirdAccountToHnId(getIntent(), bundle);
                }else{
                    dismissProgressDialog();
                    Intent extra = new Intent();
                    extra.putExtra("isSuccess", true);
                    setResult(RESULT_OK, extra);
                    finish();
                }
            } else {
                dismissProgressDialog();
                showErrorDialog(R.string.hwid_fido_login_fido_sdk_error_tips,R.string.CS_i_known);
            }
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public int getSiteId() {
        return mRegisterData == null ? 0 : mRegisterData.siteId;
    }

    @Override
    public String getUserName() {
        return mRegisterData == null ? "" : mRegisterData.userName;
    }

    @Override
    public void onCreateChildSuccess(Bundle extras) {
    }

    @Override
    public void doConfigurationChange(Activity activity) {

    }


    @Override
    public void bindAccountThirdSuccess(Bundle bundle) {
        DialogHelper.showToast(this, R.string.third_account_bind_success);
        Intent intent = new Intent();
        intent.putExtra("isSuccess", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void bindAccountThirdFail(Bundle bundle) {
        AlertDialog.Builder builder = LoginUtil.showRequestFailed(this, bundle);
        if (builder != null && !isFinishing()) {
            cleanUpAllDialogs();
            addManagedDialog(DialogHelper.buildDialog(builder));
        }
    }

    @Override
    public Activity getActivity() {
        return OneKeyRegisterSetPwdActivity.this;
    }
}
