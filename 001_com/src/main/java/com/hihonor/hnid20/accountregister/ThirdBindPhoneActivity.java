package com.hihonor.hnid20.accountregister;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixdario.fido.asmapi.AccountIntentFactory2;
import com.ixdario.fido.asmapi.AccountOperationBase;
import com.ixdario.fido.asmapi.AuthCodeView;
import com.hihonor.hnid20.login.loginbysms.SmsBaseActivity;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.PadConfigChangeListener;
import com.ixdario.fido.asmapi.RegisterPhonePresenter2;
import com.ixdario.fido.asmapi.RiskFlagParser;
import com.ixdario.fido.asmapi.RiskHelper;
import com.ixdario.fido.asmapi.SiteInfoView;
import com.ixdario.fido.asmapi.ReRegisterCheckResult;
import com.hihonor.hnid.R;
import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.common.dataanalysis.OpLogItem;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity for binding a phone number to a third-party account.
 */
@NBSInstrumented
public class ThirdBindPhoneActivity extends Base20Activity implements AuthCodeView, SiteInfoView {
    public View mainContentView;
    public String logTag = "RegisterPhoneActivity";
    public boolean isOobeStyle = false;
    public boolean isFromOobe = false;

    public HwTextView retrieveButton = null;
    public HwTextView nextButton = null;
    public HwTextView backButton = null;
    public HwEditText phoneNumberEdit = null;

    public AccountOperationBase presenter;

    public LinearLayout phoneNumberLayout;
    public LinearLayout twPhoneNumberLayout;

    public HwEditText areaCodeEdit;
    public HwErrorTipTextLayout verifyCodeErrorTip;
    public HwEditText verifyCodeEdit;
    public LinearLayout receiveMsgLayout;
    public HwCheckBox agreePolicyCheckBox;
    public VerifyCodeUtil.SmsObserver smsObserver;
    public HwTextView registerEmailText;
    public HwTextView emailTipsText;
    public RegisterData registerData;
    public HwTextView countryNameText = null;
    public boolean onlyRegisterPhone = false;
    public HwErrorTipTextLayout phoneErrorTip;
    public HwErrorTipTextLayout areaCodeErrorTip;
    /**
     * These three flags are the error state behind the next button. While any of them is set,
     * updateNextButtonState keeps it disabled; only showPhoneInputError, setVerifyCodeError and
     * setAreaCodeError change them.
     */
    public boolean phoneInputError = false;
    public boolean verifyCodeError = false;
    public boolean areaCodeError = false;
    /**
     * Wall-clock millis when the resend countdown began; MessageHandler works out the remaining
     * seconds from it.
     */
    public long countDownStartTime = 0;

    public AlertDialog dialog;

    public BehaviorVerifyManager behaviorHelper;

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            InputMethodManager imm = (InputMethodManager) (ThirdBindPhoneActivity.this)
                .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View focusView = ThirdBindPhoneActivity.this.getCurrentFocus();
                if (focusView != null) {
                    IBinder iBinder = focusView.getWindowToken();
                    // hide the soft input method before leaving the page
                    if (iBinder != null) {
                        imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }

            onBackPressed();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            // Leading zeros are stripped, e.g. "0912345" becomes "912345", the same form the
            // retrieve button sends when requesting the code.
            String strPhoneNo =
                getPhoneNumberEdit() == null ? "" : getPhoneNumberEdit().getText().toString().replaceFirst("^0+", "");
            String strAuthCode = getVerifyCodeEdit() == null ? "" : getVerifyCodeEdit().getText().toString();
            // When isTwRomAndSimcard holds, the area code comes from its own field and must reach
            // the presenter before the check.
            if (PropertyUtils.isTwRomAndSimcard()) {
                HwEditText areaCodeEdit = ThirdBindPhoneActivity.this.getAreaCodeEdit();
                presenter.setAreaCode(areaCodeEdit.getText().toString());
            }
            // account and verify code can not be null or empty
            if (!phoneInputError && !verifyCodeError && !areaCodeError && !TextUtils.isEmpty(strPhoneNo) && !TextUtils
                .isEmpty(strAuthCode)) {
                // Verify the length of the verifyCode
                if (checkVerifyCodeLength(strAuthCode)) {
                    presenter.checkAuthCode(strPhoneNo, strAuthCode);
                }
            } else {
                // On rejection the button state is recomputed, which disables next while an error
                // flag is set or a field is empty.
                LogX.e(logTag, "null or error exist", true);
                updateNextButtonState();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public OpLogItem authCodeOplog = null;
    public Handler handler = new MessageHandler(this, Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Created before super.onCreate and before the extras check, so onDestroy can call destroy
        // on it even when the page finishes early.
        behaviorHelper = new BehaviorVerifyManager();
        behaviorHelper.init(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without extras no RegisterData can be built, so the page closes and the early return
        // skips all presenter and view setup.
        if (intent == null || intent.getExtras() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        registerData = RegisterData.createFromBundle(new SafeBundle(intent.getExtras()));
        isFromOobe = DataAnalyseUtil.isFromOOBE();
        isOobeStyle = isFromOobe && !BaseUtil.isMagic5();
        onlyRegisterPhone = getIntent().getBooleanExtra("onlyRegisterPhone", false);
        presenter = new RegisterPhonePresenter2(this, registerData, new UseCaseHandler(
            UseCaseThreadPoolScheduler.getInstance()), HnIDMemCache.getInstance(this).getHnAccount(), this);

        // Views are built before the presenter is initialized and attached; callbacks into this
        // activity use them without null checks.
        initView();
        presenter.init(getIntent());
        presenter.attachView(this);
        startCheckUpdateAPK();
        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * finish with the result of the register pages started from here
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001, 1002 and 1003 are the request codes of the email-register, bind and
        // third-bind-email pages started here. A success from any of them is handed to this page's
        // caller and the flow ends; other results keep this page open.
        if (resultCode == Activity.RESULT_OK
            && (requestCode == 1001 || requestCode == 1002
            || requestCode == 1003)) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The observer holds the handler, which points back to this activity, so it must be
        // unregistered when the page goes away.
        if (smsObserver != null) {
            this.getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }

        // The executor is shut down here as well, not only when the agree box is unchecked.
        VerifyCodeUtil.shutdownExecutor();
        behaviorHelper.destroy();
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
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A null or empty message clears both the tip and the flag; anything else shows it and blocks
     * next. If either view is missing, the flag is left unchanged.
     */
    public final void setAreaCodeError(String errorMsg) {
        if (areaCodeErrorTip == null || areaCodeEdit == null) {
            LogX.i(logTag, "mAreaCodeErrorTip == null || mAreaCode == null", true);
            return;
        }
        if (TextUtils.isEmpty(errorMsg)) {
            areaCodeError = false;
            areaCodeErrorTip.setError(errorMsg);
        } else {
            areaCodeError = true;
            areaCodeErrorTip.setError(errorMsg);
        }
    }

    public final void setPhoneNumberEditEnabled(boolean enabled) {
        if (enabled) {
            phoneNumberEdit.setEnabled(true);
        } else {
            phoneNumberEdit.setEnabled(false);
        }
    }

    /**
     * Rejects only a non-empty code shorter than 6 characters, e.g. "12345". An empty code passes
     * here; the caller rejects it separately.
     */
    public final boolean checkVerifyCodeLength(String strAuthCode) {
        // Verify the length of the verifyCode
        if (!TextUtils.isEmpty(strAuthCode) && strAuthCode.length() < 6) {
            LogX.i(logTag, "error verify code leng Less than six", true);
            setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
            getVerifyCodeEdit().requestFocus();
            getVerifyCodeEdit().selectAll();
            updateNextButtonState();
            return false;
        }
        return true;
    }

    public final void showPhoneInputError(String message) {
        if (phoneErrorTip == null || phoneNumberEdit == null) {
            LogX.i(logTag, "mPhoneInputErrorTip == null || mPhoneNumberEdit == null", true);
            return;
        }
        if (TextUtils.isEmpty(message)) {
            phoneInputError = false;
            phoneErrorTip.setError(message);
        } else {
            phoneInputError = true;
            phoneErrorTip.setError(message);
        }
    }

    public final void setNextButtonEnabled(boolean enabled) {
        if (nextButton != null) {
            nextButton.setEnabled(enabled);
        }
    }

    /**
     * Called from MessageHandler when an SMS code arrives. Nothing is filled unless the manifest
     * declares the SMS permission and the agree box exists and is checked. A fill is reported as
     * result "0".
     */
    public final void autoFillVerifyCode(String code) {
        if (!hasSmsPermInManifest) {
            return;
        }
        // reset the error status while the code is filled
        // set the verify code to account and verify code edit
        if (!TextUtils.isEmpty(code) && agreePolicyCheckBox != null && agreePolicyCheckBox.isChecked()) {
            setVerifyCodeError(null);
            getVerifyCodeEdit().setText(code);
            getVerifyCodeEdit().setSelection(code.length());
            updateNextButtonState();
            reportAuthCodeResult("0");
        }
    }

    public final void initButtons() {
        nextButton = findViewById(R.id.btn_next);
        backButton = findViewById(R.id.btn_back);
        nextButton.setOnClickListener(nextClickListener);
        backButton.setOnClickListener(backClickListener);
        nextButton.setEnabled(false);
        nextButton.setText(R.string.CS_next);
    }

    public final void setVerifyCodeError(String message) {
        if (TextUtils.isEmpty(message)) {
            verifyCodeError = false;
        } else {
            verifyCodeError = true;
        }
        verifyCodeErrorTip.setError(message);
    }

    /**
     * Valid means at least 4 characters and a non-empty ISO country code, so "123" fails for any
     * country. No number format is checked.
     */
    public final boolean isPhoneInputValid(HwEditText mPhoneNumber, String isoCountrycode) {
        boolean isInputValid = false;
        if (mPhoneNumber.getText().length() < 4) {
            LogX.v(logTag, "the phone number is not long enough", true);
        } else if (TextUtils.isEmpty(isoCountrycode)) {
            LogX.v(logTag, "the country code is empty", true);
        } else {
            isInputValid = true;
        }
        return isInputValid;
    }

    /**
     * Without the runtime permission, it is requested under 10001 and the agree layout waits for
     * onRequestPermissionsResult, which calls back in here once it is granted.
     */
    public final void checkSmsPermission() {
        if (!hasSmsPermInManifest) {
            return;
        }
        if (checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            LogX.i(logTag, "checkSelfPermission", true);
            requestPermissions(new String[] {
                Manifest.permission.READ_SMS
            }, 10001);
            return;
        }
        showAgreePolicyLayout();
    }

    public final void registerSmsObserver() {
        LogX.i(logTag, "initMsgReceiver", true);
        // Any earlier observer is dropped first so exactly one stays registered. This runs on
        // layout setup and again on each re-check of the box.
        unregisterSmsObserver();
        smsObserver = new VerifyCodeUtil.SmsObserver(handler);

        // With true, changes to descendants of the SMS URI are delivered too.
        this.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    public final void unregisterSmsObserver() {
        if (smsObserver != null) {
            this.getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10001: {
                // A denial or an empty result array both count as refusal.
                if (grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogX.i(logTag, "onRequestPermissionsResult", true);
                    // Calling back in now passes the permission check and shows the agree layout.
                    checkSmsPermission();
                } else {
                    showSmsPermissionWarning();
                }
                break;
            }
            default:
                break;
        }
    }

    public final void showSmsPermissionWarning() {
        // The toast and log upload happen only in the OOBE flow; elsewhere a refusal shows
        // nothing.
        if (isFromOobe) {
            DialogHelper2.showToastByResource(this, R.string.hnid_read_verify_code_warn);
            String linkFileName = "3501";
            String handleResult = "RegisterViaPhoneNumVerificationActivity oobe without  read sms permission";
            LogUpLoadUtil.autoUpLoadLogLocal(logTag, 907114301,
                this, linkFileName, handleResult);
        }
    }

    /**
     * The box starts checked, so auto-read is on by default and the observer is registered at
     * once. Unchecking removes the observer, stops the executor and shows the warning.
     */
    public final void showAgreePolicyLayout() {
        LogX.i(logTag, "showCheckBoxLayout", true);
        receiveMsgLayout = (LinearLayout) findViewById(R.id.code_receive_msg);
        agreePolicyCheckBox = (HwCheckBox) findViewById(R.id.code_agree_policy);
        if (!MagicUtil.isMagic()) {
            int mColorRes = this.getResources().getColor(R.color.CS_black);
            agreePolicyCheckBox.setTextColor(mColorRes);
        }

        if (receiveMsgLayout != null && agreePolicyCheckBox != null) {
            receiveMsgLayout.setVisibility(View.VISIBLE);
            agreePolicyCheckBox.setChecked(true);
            registerSmsObserver();
            agreePolicyCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    LogX.i(logTag, "isChecked:" + agreePolicyCheckBox.isChecked(), true);
                    if (agreePolicyCheckBox.isChecked()) {
                        registerSmsObserver();
                    } else {
                        unregisterSmsObserver();
                        VerifyCodeUtil.shutdownExecutor();
                        showSmsPermissionWarning();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void showPhoneNumbers(String[] phoneNumbers) {
        ArrayAdapter<String> siteAdapter =
            new ArrayAdapter<String>(this, R.layout.cs_listview_item, R.id.id_txt, phoneNumbers);
        android.app.AlertDialog dialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
            .setAdapter(siteAdapter, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The tapped row index goes straight to the presenter, so rows must keep the
                    // order of phoneNumbers.
                    presenter.selectPhoneNumber(which);
                }
            }).create();
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
        addManagedDialog(dialog);
    }

    @Override
    public void showSiteList(ReRegisterCheckResult responseData, ArrayList<SiteInfo> mLocalSiteList,
        List<String> validatePhoneList) {

    }

    @Override
    public void showMessage(String phoneNumberInput) {
        // 默认焦点设置在验证码输入框
        getVerifyCodeEdit().requestFocus();
        String sendAuthTip = getString(R.string.CS_verification_code_sms_send_tips,
            StringUtil.formatAccountDisplayName(phoneNumberInput, false),
            Integer.valueOf(10));
        DialogHelper2.showToastWithTheme(this, sendAuthTip, Toast.LENGTH_LONG);
        startCountDown();
    }

    @Override
    public void showSiteInfo(String phone, final SiteInfo siteInfo, final boolean isFindPhoneEnableOrPayUsed) {
        LogX.i(logTag, "show twoReleaseAccountDialog isFindPhoneEnableOrPayUsed:" + isFindPhoneEnableOrPayUsed, true);
        View.OnClickListener listenerPositive = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                LogX.i(logTag, "twoReleaseAccountDialog positive click", true);
                if (isFindPhoneEnableOrPayUsed) {
                    showTwoReleaseNoticeDialog(phone, siteInfo);
                } else {
                    String verifyCode = getVerifyCodeEdit() == null ? "" : getVerifyCodeEdit().getText().toString();
                    bindNewPhone(phone, verifyCode);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        View.OnClickListener listenerNegative = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                LogX.i(logTag, "twoReleaseAccountDialog negative click", true);
                resetRetrieveState();
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        int resId;
        resId = R.string.CloudSetting_two_release_account_v1_summary_zj;

        // The same formatted number feeds both the nickname and the summary, so they show it
        // identically.
        final String phoneNumFormat = BaseUtil.getChinaPhoneOverseaNoChange(phone);
        RiskFlagParser.AccountDialogParams params = new RiskFlagParser.AccountDialogParams();
        params.title = getResources().getString(R.string.CloudSetting_two_release_account_v1_title);
        params.avatarUrl = siteInfo.getAvatarUrl();
        params.subTitle = RiskFlagParser.formatNickAndPhone(siteInfo.getNickName(), phoneNumFormat);
        params.summary = String.format(Locale.ROOT, getString(resId), phoneNumFormat);
        params.item1 = getResources().getString(R.string.CloudSetting_two_release_account_v1_item1);
        params.item2 = getResources().getString(R.string.CloudSetting_two_release_account_v1_item2);
        params.setPositiveListener(listenerPositive);
        params.setNegativeListener(listenerNegative);
        dialog = RiskFlagParser.createAccountDialog(this, params);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
        LogX.i(logTag, "show twoReleaseAccountDialog isFindPhoneEnableOrPayUsed:" + isFindPhoneEnableOrPayUsed
                + " success"
            , true);
    }

    /**
     * show country name
     *
     * @param message countryName
     */
    @Override
    public void showToast(String message) {
        if (PropertyUtils.isTwRomAndSimcard()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            countryNameText.setText(message);
        } else {
            LogX.e(logTag, "country list empty finish and return", true);
            finish();
        }
    }

    @Override
    public void onAuthCodeSent() {
        setTitle(R.string.CS_bind_new_phone);
        if (registerEmailText != null) {
            registerEmailText.setText(R.string.CS_bind_new_email);
        }
        if (emailTipsText != null) {
            emailTipsText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAuthCodeVerified() {
        // Flags the area code with the unsupported tip, which blocks next until the area code is
        // edited and its watcher clears the flag. The inputs are unlocked again.
        setAreaCodeError(getString(R.string.hnid_string_area_code_unsupport_tips));
        getAreaCodeEdit().setEnabled(true);
        setPhoneNumberEditEnabled(true);
    }

    @Override
    public void showAuthCodeInput() {
        Intent registerIntent = new Intent(ThirdBindPhoneActivity.this, RegisterEmailActivity.class);
        // The next page gets the same extras with CheckUpdateAPK turned off. Its result comes back
        // under 1001.
        Bundle bundle = ThirdBindPhoneActivity.this.getIntent().getExtras();
        if (bundle != null) {
            bundle.putBoolean("CheckUpdateAPK", false);
            registerIntent.putExtras(bundle);
        }
        startActivityForResult(registerIntent, 1001);
    }

    @Override
    public void showAuthCodeRefuseDialog(Bundle result, int errorCode) {
        showRefuseChangeDlg();
    }

    @Override
    public void showAuthCodeRefuseChangeDlg(Bundle result, int errorCode) {
        RiskHelper.showRefuseChangeDialog(this);
    }

    @Override
    public void requestPhoneAuthCodeStart(String accountName) {
        initAuthCodeOplog4(accountName);
    }

    @Override
    public void showErrorCode(int errorCode) {
        LogX.i(logTag, "showGetAuthCodeError", true);
        // Message 0 is the countdown tick. Removing it stops the countdown so the label set below
        // is not overwritten.
        handler.removeMessages(0);
        retrieveButton.setText(getString(R.string.CS_retrieve_again));
        setPhoneNumberEditEnabled(true);
        updateRetrieveButton(false);
        getAreaCodeEdit().setEnabled(true);

        // Only the three codes below get a dialog. Any other code is only logged, after the inputs
        // have been unlocked.
        int message = 0;
        int title = 0;

        if (70001102 == errorCode) {
            message = R.string.CS_verification_code_sms_overload_1h;
            title = R.string.CS_title_tips;
        }
        if (70001104 == errorCode) {
            message = R.string.CS_verification_code_sms_overload_24h;
            title = R.string.CS_title_tips;
        }
        if (70002030 == errorCode) {
            message = R.string.CS_send_verification_error;
            title = R.string.CS_prompt_dialog_title;
        }
        if (message == 0 || title == 0) {
            LogX.e(logTag, "un  Handler errorCode:" + errorCode, true);
            return;
        }

        android.app.AlertDialog dialog = DialogHelper2.createTipsDialog(this, message, title).create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    @Override
    public void getAuthCodeError(Bundle result) {
        if (result != null) {
            ErrorStatus errorStatus = result.getParcelable("requestError");
            finishAuthCodeOplog(errorStatus);
        }
    }

    @Override
    public void showResult(Bundle resultData, boolean email, String asUrl, String mRequestToken) {

    }

    @Override
    public void showLoginResult(Bundle syncResultData, boolean isFromLoginEntry, String asUrl, String mRequestToken) {
        LogX.i(logTag, "dealCheckAuthCodeError", true);
        // Codes are sorted only for the login entry. The first four are handled as a wrong verify
        // code, 70002058 as a disabled password. Everything else, including a null bundle, gets
        // the generic failure dialog.
        if (isFromLoginEntry && syncResultData != null) {
            ErrorStatus errorStatus = syncResultData.getParcelable("requestError");
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                LogX.i(logTag, "errorCode=" + errorCode, true);

                if (70002039 == errorCode
                    || 70001201 == errorCode
                    || 70002003 == errorCode
                    || 70002057 == errorCode) {
                    handleVerifyCodeWrong();
                    return;
                }
                if (70002058 == errorCode) {
                    showPasswordDisabledDialog();
                    return;
                }
            }
        }
        showRequestFailedDialog(syncResultData);
    }

    @Override
    public void showSiteSelection(String existType, String riskFlag, ArrayList<SiteInfo> siteList,
        String phoneNumber, String authCode) {
        LogX.i(logTag, "dealCheckAuthCodeSuccess", true);
        // existType "1" with sites asks the user through showSiteInfo; "1" with an empty or null
        // list only dismisses the progress. Another non-empty type with sites shows the
        // phone-exists dialog. An empty type, or no sites, binds directly.
        if ("1".equals(existType)) {
            dismissProgressDialog();
            if (siteList != null && siteList.size() > 0) {
                SiteInfo siteInfo = siteList.get(0);
                showSiteInfo(BaseUtil.fomatPhoneNumberToPlus(phoneNumber), siteInfo,
                    RiskFlagParser.isFindPhoneEnableOrPayUsed(riskFlag));
            }
        } else if (!TextUtils.isEmpty(existType) && siteList != null && siteList.size() > 0) {
            dismissProgressDialog();
            showPhoneHasExistError();
        } else {
            bindNewPhone(phoneNumber, authCode);
        }
    }

    @Override
    public void showProgress() {
        setTitle(R.string.CS_bind_new_phone);
        if (registerEmailText != null) {
            registerEmailText.setText(R.string.CS_bind_new_email);
        }
    }

    @Override
    public void dismissLoading() {
        handler.removeMessages(0);
        // Flags the phone field, which disables next, after the countdown has been stopped.
        String tips = getString(R.string.CS_enter_right_phonenumber, 11);
        showPhoneInputError(tips);
        setPhoneNumberEditEnabled(true);
        updateRetrieveButton(false);
        updateNextButtonState();
    }

    @Override
    public void dismissAuthCodeDialog() {
        // Extras are non-null here, because onCreate finishes the page otherwise. A success from
        // the started page returns under 1003.
        Intent orientationIntent = new Intent();
        orientationIntent.setClass(this, ThirdBindEmailActivity.class);
        orientationIntent.putExtras(getIntent().getExtras());
        orientationIntent.putExtra("REGISTER_DATA", registerData);
        startActivityForResult(orientationIntent, 1003);
    }

    /**
     * register email page update
     */
    public final void initRegisterEmailView() {
        registerEmailText = findViewById(R.id.register_email);
        String displayString = getResources().getString(R.string.CS_register_email);
        registerEmailText.setText(displayString);
        emailTipsText = (HwTextView) findViewById(R.id.email_tips);

        // On the China ROM the email option is hidden when only phone binding is wanted. Otherwise
        // a tap asks the presenter to switch to email.
        if (PropertyUtils.isChinaROM() && (registerData.isOnlyBindPhoneForThird() || onlyRegisterPhone)) {
            registerEmailText.setVisibility(View.GONE);
        } else {
            registerEmailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    presenter.gotoRegisterEmail();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public final void initView() {
        // initTitle must precede setContentView, since requestWindowFeature is only accepted
        // before content is set. initVerifyCodeViews must precede initCountryView: prefilling the
        // area code fires its watcher, which clears the code field and updates the retrieve
        // button.
        initTitle();
        setContentView(R.layout.cloudsetting_old_third_bind_account);
        initPhoneInputViews();
        initVerifyCodeViews();
        initCountryView();
        initRegisterEmailView();
        initButtons();
        checkSmsPermission();
        initConfigurationCallback();
        updateRetrieveButton(false);
        updateNextButtonState();
    }

    /**
     * Under isTwRomAndSimcard the area code is prefilled. The prefill goes through the area-code
     * watcher like typed input.
     */
    public final void initCountryView() {
        if (PropertyUtils.isTwRomAndSimcard()) {
            findViewById(R.id.phone_country_header_layout).setVisibility(View.GONE);
            getAreaCodeEdit().setText("886");
        } else {
            countryNameText = findViewById(R.id.country_name);
            countryNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    presenter.showCountryList();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public final void initTitle() {
        if (isOobeStyle) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            setTitle(R.string.CS_register_via_phone_number);
        }
    }

    private HwEditText getPhoneNumberEdit() {
        return phoneNumberEdit;
    }

    public final void reportAuthCodeResult(String resultCode) {
        // The op log is dropped after reporting, so a later result needs a new one from
        // initAuthCodeOplog4.
        SmsBaseActivity.reportAuthCodeOplog(authCodeOplog, resultCode, this.isSmsAutoReadEnabled());
        authCodeOplog = null;
    }

    public final void initAuthCodeOplog4(String accountName) {
        LogX.i(logTag, "initAuthCodeOplog()", true);
        authCodeOplog = SmsBaseActivity.initAuthCodeOplog(accountName, this.isSmsAutoReadEnabled());
    }

    public final void updateNextButtonState() {
        // Next is enabled only when no error flag is set and both phone and code are non-empty.
        // The code length is checked only on click.
        if (phoneInputError || verifyCodeError || areaCodeError
            || TextUtils.isEmpty(getVerifyCodeEdit() == null ? "" : getVerifyCodeEdit().getText())
            || TextUtils.isEmpty(getPhoneNumberEdit() == null ? "" : getPhoneNumberEdit().getText())) {
            setNextButtonEnabled(false);
        } else {
            setNextButtonEnabled(true);
        }
    }

    public final void startCountDown() {
        // The first tick comes after 10 ms; MessageHandler then repeats it every 200 ms until 60 s
        // have passed.
        countDownStartTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(0, 10);
    }

    public final void updateRetrieveButton(boolean enabled) {
        // Enabled only when asked and the phone field has text; the disabled state is dimmed to
        // 30% alpha.
        if (!TextUtils.isEmpty(phoneNumberEdit.getText().toString()) && enabled) {
            retrieveButton.setEnabled(true);
            retrieveButton.setAlpha(1.0f);
        } else {
            retrieveButton.setEnabled(false);
            retrieveButton.setAlpha(0.3f);
        }
    }

    private HwEditText getVerifyCodeEdit() {
        return verifyCodeEdit;
    }

    private HwEditText getAreaCodeEdit() {
        return areaCodeEdit;
    }

    @Override
    public void showPhoneHasExistError() {
        resetRetrieveState();
        Dialog dialog = DialogHelper2.createPhoneExistDialogBuilder(this).create();
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    public final void resetRetrieveState() {
        handler.removeMessages(0);
        retrieveButton.setText(getString(R.string.CS_retrieve_again));
        setPhoneNumberEditEnabled(true);
        getAreaCodeEdit().setEnabled(true);
        updateRetrieveButton(false);
        updateNextButtonState();
    }

    /**
     * Second confirmation for a number with find-phone or payment use. Confirming binds with the
     * current code; cancelling only closes the dialog.
     */
    public final void showTwoReleaseNoticeDialog(final String phone, final SiteInfo siteInfo) {
        LogX.i(logTag, "showTwoReleaseAccountNoticeDialog", true);
        RiskFlagParser.NoticeDialogParams noticeParams = new RiskFlagParser.NoticeDialogParams();
        noticeParams.title = getResources().getString(R.string.CloudSetting_has_bound_important_hint);
        noticeParams.avatarUrl = siteInfo.getAvatarUrl();
        noticeParams.subTitle = siteInfo.getNickName();

        noticeParams.summary = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_summary_zj);
        noticeParams.item1 = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_item1_zj,
            BaseUtil.getBrandString(this));
        noticeParams.item2 = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_item2);
        noticeParams.setPositiveListener((dialog, which) -> onTwoReleaseConfirmed(phone, dialog, which));
        noticeParams.setNegativeListener((dialog, which) -> onTwoReleaseCancelled(dialog, which));

        AlertDialog alertDialog = RiskFlagParser.createNoticeDialog(this, noticeParams);
        BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
        LogX.i(logTag, "showTwoReleaseAccountNoticeDialog success", true);
    }

    private void onTwoReleaseConfirmed(String phone, DialogInterface dialog, int which) {
        LogX.i(logTag, "twoReleaseAccountNoticeDialog positive click", true);
        dialog.dismiss();
        String verifyCode = verifyCodeEdit == null ? "" : verifyCodeEdit.getText().toString();
        bindNewPhone(phone, verifyCode);
    }

    private void onTwoReleaseCancelled(DialogInterface dialog, int which) {
        LogX.i(logTag, "twoReleaseAccountNoticeDialog negative click", true);
    }

    @Override
    public void showRequestFailedDialog(Bundle tempResultData) {
        LogX.i(logTag, "showRequestFailedDialog", true);
        // Unlike showErrorCode, the retrieve button is re-enabled here so another code can be
        // requested at once.
        handler.removeMessages(0);
        retrieveButton.setText(getString(R.string.CS_retrieve_again));
        setPhoneNumberEditEnabled(true);
        updateRetrieveButton(true);
        getAreaCodeEdit().setEnabled(true);
        super.showRequestFailedDialog(tempResultData);
    }

    public final void finishAuthCodeOplog(ErrorStatus errorStatus) {
        SmsBaseActivity.reportAuthCodeOplog(authCodeOplog, String.valueOf(errorStatus.getErrorCode()), this.isSmsAutoReadEnabled());
        authCodeOplog = null;
    }

    public void bindNewPhone(String phoneNumberInput, String authCode) {
        // The register type follows the current one: four or five becomes four, three or two
        // becomes two, anything else zero. The started page returns under 1002.
        dismissProgressDialog();
        if (registerData.isTypeFourOrFive()) {
            registerData.setTypeFour();
        } else if (registerData.isTypeThreeOrTwo()) {
            registerData.setTypeTwo();
        } else {
            registerData.setTypeZero();
        }
        registerData.setUserNameAndPhoneAuthCode(phoneNumberInput, authCode);
        Intent registerMainActivityIntent =
            AccountIntentFactory2.getRegisterIntentWithAccount(getIntent(), phoneNumberInput, authCode, registerData);
        registerMainActivityIntent.putExtra("transID", mTransID);
        registerMainActivityIntent.putExtra("REGISTER_DATA", registerData);
        startActivityForResult(registerMainActivityIntent, 1002);
        // The countdown stops, and 200 ms later MSG_UNLOCK_BUTTON unlocks the retrieve controls so
        // they are usable when this page is shown again.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(MessageHandler.MSG_UNLOCK_BUTTON, 200);
    }

    public final void initPhoneInputViews() {
        areaCodeEdit = (HwEditText) findViewById(R.id.tv_tw_area_code);
        phoneNumberLayout = findViewById(R.id.ll_phone_number_input);
        twPhoneNumberLayout = findViewById(R.id.ll_tw_phone_number_input);
        // Only one of the two input layouts is shown, and phoneNumberEdit and phoneErrorTip point
        // into it. areaCodeErrorTip is only found in the isTwRomAndSimcard layout, so
        // setAreaCodeError does nothing elsewhere.
        if (PropertyUtils.isTwRomAndSimcard()) {
            phoneNumberLayout.setVisibility(View.GONE);
            twPhoneNumberLayout.setVisibility(View.VISIBLE);
            phoneNumberEdit = (HwEditText) findViewById(R.id.tw_phone_number);
            phoneErrorTip = findViewById(R.id.tw_error_tip_view);
            areaCodeErrorTip = findViewById(R.id.tw_area_code_error_tip);
        } else {
            twPhoneNumberLayout.setVisibility(View.GONE);
            phoneNumberLayout.setVisibility(View.VISIBLE);
            phoneNumberEdit = (HwEditText) findViewById(R.id.phone_number);
            phoneErrorTip = findViewById(R.id.error_tip_view);
        }
        phoneNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable mEditable) {
                // do nothing after the text has been changed
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // do nothing before the text has been changed
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                HwEditText phoneNumberEdit = getPhoneNumberEdit();
                if (phoneNumberEdit != null) {
                    // Any edit clears the phone error, stops a running countdown and empties the
                    // code field, so a code requested for the earlier input is not submitted with
                    // the new one.
                    showPhoneInputError(null);
                    handler.removeMessages(0);
                    getVerifyCodeEdit().setText("");
                    if (TextUtils.isEmpty(getPhoneNumberEdit().getText().toString())) {
                        updateRetrieveButton(false);
                        updateNextButtonState();
                    } else {
                        updateRetrieveButton(true);
                        updateNextButtonState();
                    }
                }
            }
        });
        areaCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable mEditable) {
                // do nothing after the text has been changed
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // do nothing before the text has been changed
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                HwEditText phoneNumberEdit = getAreaCodeEdit();
                if (phoneNumberEdit != null) {
                    // Same reset as for the phone field: error cleared, countdown stopped, code
                    // emptied.
                    setAreaCodeError(null);
                    handler.removeMessages(0);
                    getVerifyCodeEdit().setText("");
                    if (TextUtils.isEmpty(getAreaCodeEdit().getText().toString())) {
                        updateRetrieveButton(false);
                        updateNextButtonState();
                    } else {
                        updateRetrieveButton(true);
                        updateNextButtonState();
                    }
                }
            }
        });
    }

    public final void initVerifyCodeViews() {
        verifyCodeEdit = (HwEditText) findViewById(R.id.verifycode_edittext);
        verifyCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable mEditable) {
                // do nothing after the text has been changed
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // do nothing before the text has been changed
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                HwEditText verifycodeEdittext = getVerifyCodeEdit();
                if (verifycodeEdittext != null) {
                    // Runs for typing and also when other watchers clear the field or auto-read
                    // fills it.
                    setVerifyCodeError(null);
                    updateNextButtonState();
                }
            }
        });

        retrieveButton = findViewById(R.id.btn_retrieve);
        retrieveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);

                // Invalid input does nothing; no error is shown.
                if (!isPhoneInputValid(getPhoneNumberEdit(), registerData.mISOCountrycode)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // Inputs stay locked while the request runs. Countdown end, an error, a cancel or
                // the bind step unlock them.
                setPhoneNumberEditEnabled(false);
                getAreaCodeEdit().setEnabled(false);
                getVerifyCodeEdit().setText("");
                if (smsObserver != null) {
                    smsObserver.setMidTime(System.currentTimeMillis());
                }

                String rawPhoneNumber = getPhoneNumberEdit().getText().toString();
                // The stripped number is the account sent; the text as typed is passed along as
                // well.
                String strPhoneNumber = rawPhoneNumber.replaceFirst("^0+", "");
                if (PropertyUtils.isTwRomAndSimcard()) {
                    presenter.setAreaCode(getAreaCodeEdit().getText().toString());
                }
                startPasswordVerify(strPhoneNumber, rawPhoneNumber);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        verifyCodeErrorTip = (HwErrorTipTextLayout) findViewById(R.id.verifycode_error_tip);
    }

    /**
     * Called with the phone number, stripped and as typed. The code is requested only after
     * behaviour verification succeeds. A cancel unlocks the inputs, and a failure shows the
     * failure dialog.
     */
    public final void startPasswordVerify(final String strAuthCode, final String rawAuthCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("operation", 4);
        bundle.putString("userAccount", strAuthCode);
        bundle.putString("requestTokenType", mRequestTokenType);
        bundle.putString("loginChannel", registerData.mChannelId);
        behaviorHelper.verify(bundle, new BehaviorVerifyManager.VerifyCallback() {
            @Override
            public void onVerifyCancel() {
                resetRetrieveState();
            }

            @Override
            public void onVerifySuccess() {
                presenter.requestAuthCode(strAuthCode, rawAuthCode);
            }

            @Override
            public void onVerifyFail(Bundle result) {
                showRequestFailedDialog(result);
            }

            @Override
            public void onClose(String result) {

            }
        });
    }

    public final void initConfigurationCallback() {
        mainContentView = findViewById(R.id.main_content);
        ConfigChangeListener listener = new PadConfigChangeListener(mainContentView);
        setOnConfigurationChangeCallback(listener);
        // Also applied once now, so the layout fits the current configuration before any change
        // happens.
        listener.doConfigurationChange(ThirdBindPhoneActivity.this);
    }

    public final boolean isSmsAutoReadEnabled() {
        // The same value is passed into the op-log create and report calls.
        return hasSmsPermInManifest && agreePolicyCheckBox != null
            && agreePolicyCheckBox.getVisibility() == View.VISIBLE && agreePolicyCheckBox.isChecked();
    }

    public void showPasswordDisabledDialog() {
        dismissProgressDialog();
        Dialog dialog = DialogHelper2.createTipsDialog(this,
            R.string.CS_pwd_disable_show_msg, 0).create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    public void handleVerifyCodeWrong() {
        dismissProgressDialog();
        // show error message
        setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
        // The field is focused and selected so the user can retype straight away.
        getVerifyCodeEdit().requestFocus();
        getVerifyCodeEdit().selectAll();
        updateNextButtonState();
    }

    @Override
    public void showBehaviorVarifyFail() {
        showErrorDialog(R.string.hnid_behavior_verify_failed, R.string.CS_i_known);
    }
}
