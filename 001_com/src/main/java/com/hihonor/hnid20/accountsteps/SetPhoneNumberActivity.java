/*
 * Collects a phone number, requests an SMS code for it and submits number plus code through
 * SetEmailPresenter, with either a country picker or, when PropertyUtils.isTwRomAndSimcard()
 * holds, a separate area-code field. initData reads the launching intent into AccountStepsData and
 * derives accountStepsType, guideStatus, secReleaseNumber and protectPhoneFlow, which later choose
 * titles, duplicate-number checks, which code request runs and how exit routes the result.
 * initListeners and initView read fields that initData sets, so initData has to run before them.
 * Each code request first passes BehaviorVerifyManager.verify, and the presenter call runs on
 * success or cancel. On exit the result goes to a user-info fetch that opens an account-safety
 * screen, to a forced target activity, or to the base exit.
 */
package com.hihonor.hnid20.accountsteps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.AccountProtectIntents;
import com.ixdario.fido.asmapi.AuthPromptView;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.CountryPickerController;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.common.util.UIUtil;
import com.ixdario.fido.asmapi.FindDeviceUtil;
import com.ixdario.fido.asmapi.RiskFlagParser;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.R;
import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.utils.HnIdResUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Serves as the view passed to SetEmailPresenter in initListeners and as its own click listener
 * for the retrieve, next and set-email views.
 */
@NBSInstrumented
public class SetPhoneNumberActivity extends BasePhoneActivity
        implements View.OnClickListener, AuthPromptView{
    private static final String TAG = "SetPhoneNumberActivity";

    /**
     * Created and initialised in onCreate and destroyed in onDestroy; every code request in
     * submitRetrieve goes through its verify call.
     */
    public BehaviorVerifyManager verifyController;
    /**
     * Taken from the "account_steps_data" extra or built from loose extras in initData; its scene
     * becomes accountStepsType.
     */
    public AccountStepsData accountStepsData;

    /**
     * Stays empty until Next is pressed, then holds the full phone number;
     * handleAccountProtectResult writes it into the cached account and the forwarded extras only
     * when it is non-empty.
     */
    public String newUserAccount = "";

    /**
     * Read from the intent in initView; together with a false fromBusiness it sends exit through
     * fetchUserInfoAndExit.
     */
    public boolean deepLink = false;

    public HwTextView setSafeEmailView;

    public SetEmailPresenter presenter;

    /**
     * Extras forwarded to forceTargetActivity; the forced route in handleAccountProtectResult runs
     * only when both this bundle and the target name are present.
     */
    public Bundle forceTargetBundle = null;

    public CountryPickerController countrySelector;

    public HwTextView showTextView = null;
    /**
     * Copied from accountStepsData.getScene() in initData; the values 3, 4, 6, 7, 11, 15 and 17
     * each switch behaviour somewhere in this class.
     */
    public int accountStepsType = 0;
    /**
     * When 1, the account is read from HnIDMemCache rather than the context, the force-bind title
     * is shown, and together with secReleaseNumber 1 the back key asks before leaving.
     */
    public int guideStatus = 0;

    public int secReleaseNumber = 0;
    public boolean fromFingerAuth = false;

    /**
     * Filled only for scenes 6 and 7; checkSameAsAccountPhone rewrites it in place to a
     * "00"-prefixed form.
     */
    public String accountPhone;
    /**
     * Bound number loaded in initData; checkSameAsOriginalPhone may rewrite a leading "+" to "00"
     * in place.
     */
    public String originalPhone;

    public String forceTargetActivity;
    public String forceReportName;

    public boolean needVerifyPassword = false;

    public HnAccount hnAccount;

    /**
     * Kept in a field so the two button handlers can dismiss the dialog they belong to.
     */
    public AlertDialog twoReleaseAlertDialog = null;

    /**
     * True only for scene 17; it switches submitRetrieve to verifyAndSubmitPhone5, shows the
     * auth-save hint and overrides the title.
     */
    public boolean protectPhoneFlow;
    public boolean fromBusiness;

    public LinearLayout twPhoneNumberInputLayout;
    public LinearLayout phoneNumberInputLayout;

    public HwEditText areaCodeEdit;
    public HwErrorTipTextLayout areaCodeErrorTip;
    /**
     * Chooses operation 19 instead of 17 in every verify bundle; only updateTitleByStatus and
     * showProgress set it, and the shown code never sets it back to false.
     */
    public boolean bindSecurityPhone = false;

    /**
     * Sends the raw text of the phone field, not the value of getFullPhoneNumberOrEmpty() that the
     * button paths use.
     */
    public DialogInterface.OnClickListener confirmPhoneListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            presenter.requestPhoneCode(accountEditText.getText().toString());
        }
    };

    /**
     * The verify manager is set up before super.onCreate, so it already exists for anything the
     * base creation triggers, including ConfigChangeHandler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        verifyController = new BehaviorVerifyManager();
        verifyController.init(this);

        super.onCreate(savedInstanceState);
        // Only the area-code layout gets explicit focus on the phone field; the null check covers
        // the case where the field was never bound.
        if (PropertyUtils.isTwRomAndSimcard() && accountEditText != null) {
            accountEditText.requestFocus();
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);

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
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * The leave event is reported under the same isSmsVerifiable condition as the enter event in
     * initData, so the two stay paired.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isSmsVerifiable(accountStepsData)) {
            reportEvent("HNID_LEAVE_ACCOUNT_PROTECT_BIND_SECURITY_MOBILE_ACTIVITY");
        }
        verifyController.destroy();
    }

    @Override
    public boolean isNeedOverlappingPadding() {
        return true;
    }

    @Override
    public boolean isNeedSoftKeyboardUp() {
        return true;
    }

    /**
     * The presenter takes hnAccount and accountStepsData, so both must already be set by initData.
     * isFirstStep is false only for scene 15 with guideStatus 1; scene 15 with guideStatus 0 still
     * counts as a first step.
     */
    @Override
    public void initListeners() {
        presenter = new SetEmailPresenter(hnAccount, accountStepsData, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()),
                this);

        presenter.init(getIntent());

        setPresenter(presenter);

        boolean isFirstStep = !((accountStepsType == 15)
                && (1 == guideStatus));
        presenter.setFirstStep(isFirstStep);
        countrySelector = new CountryPickerController(hnAccount, this);
    }

    /**
     * Changes only the set-email link and the title. The account comes from the same source
     * initData uses, and siteId falls back to 0 without one. The link is visible only when
     * isShowSetEmail is true and PropertyUtils.isChineseSite(siteId) is false; for example site 0
     * with isShowSetEmail false hides it.
     */
    @Override
    public void setButtonsEnabled(boolean isBindPhone, final boolean isShowSetEmail) {
        int siteId;
        HnAccount mAccount;
        if (1 == guideStatus) {
            mAccount = HnIDMemCache.getInstance(getApplicationContext()).getCachedHnAccount();
        } else {
            mAccount = mHnIDContext.getHnAccount();
        }
        if (null != mAccount) {
            siteId = mAccount.getSiteIdByAccount();
        } else {
            siteId = 0;
        }

        if (isShowSetEmail && !PropertyUtils.isChineseSite(siteId)) {
            setSafeEmailView.setVisibility(View.VISIBLE);
        } else {
            setSafeEmailView.setVisibility(View.GONE);
        }
        updateTitleByStatus(isBindPhone);
    }

    /**
     * With isChangePhone the account dialog is closed and the notice dialog asks again before the
     * bind code is requested. Otherwise the bind code is requested at once and the account dialog
     * is not dismissed here.
     */
    private void handleTwoReleaseNegativeClick(final boolean isChangePhone, final String accountName,
        final SiteInfo siteInfo, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        LogX.i("SetPhoneNumberActivity", "twoReleaseAccountDialog negative click", true);
        if (isChangePhone) {
            twoReleaseAlertDialog.dismiss();
            showTwoReleaseNoticeDialog(accountName, siteInfo);
        } else {
            presenter.requestBindCode(getFullPhoneNumberOrEmpty(), getAuthCodeInput());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Clears both inputs and resets the error state so the user can enter a different number
     * instead of binding this one.
     */
    private void handleTwoReleasePositiveClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        LogX.i(TAG, "twoReleaseAccountDialog positive click", true);
        twoReleaseAlertDialog.dismiss();
        accountEditText.setText("");
        verifyCodeEditText.setText("");
        resetAfterError();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The notice dialog's confirm path requests the bind code for the current full number and
     * typed code.
     */
    private void onTwoReleaseNoticeConfirmed(DialogInterface dialog, int which) {
        LogX.i("SetPhoneNumberActivity", "twoReleaseNoticeDialog positive click", true);
        presenter.requestBindCode(getFullPhoneNumberOrEmpty(), getAuthCodeInput());
    }

    /**
     * Static because it only logs and dismisses; it touches no activity state.
     */
    public static void onTwoReleaseNoticeDismissed(DialogInterface dialog, int which) {
        LogX.i("SetPhoneNumberActivity", "twoReleaseNoticeDialog negative click", true);
        dialog.dismiss();
    }

    /**
     * The masked account name fills both the subtitle and the "%s"-style placeholder of the
     * summary, formatted with Locale.ROOT so the locale cannot change the digits. The dialog is
     * kept in twoReleaseAlertDialog because both button handlers dismiss it through that field.
     */
    public void showTwoReleaseAccountDialog(String accountName, SiteInfo siteInfo, boolean isChangePhone) {
        LogX.i(TAG, "showTwoReleaseAccountDialog isFindPhoneEnableOrPayUsed:" + isChangePhone, true);
        View.OnClickListener negativeListener =
                view -> handleTwoReleaseNegativeClick(isChangePhone, accountName, siteInfo, view);
        View.OnClickListener positiveListener = view -> handleTwoReleasePositiveClick(view);

        int resId = R.string.CloudSetting_two_release_account_v1_summary_zj;
        String maskAccountName = BaseUtil.getChinaPhoneOverseaNoChange(accountName);

        RiskFlagParser.AccountDialogParams params = new RiskFlagParser.AccountDialogParams();
        params.title = getResources().getString(R.string.CloudSetting_two_release_account_v1_title);
        params.avatarUrl = siteInfo.getAvatarUrl();
        params.subTitle = RiskFlagParser.formatNickAndPhone(siteInfo.getNickName(), maskAccountName);
        params.summary = String.format(Locale.ROOT, getString(resId), maskAccountName);
        params.item1 = getResources().getString(R.string.CloudSetting_two_release_account_v1_bind_item1);
        params.item2 = getResources().getString(R.string.CloudSetting_two_release_account_v1_bind_item2);
        params.setNegativeText(getResources().getString(R.string.CloudSetting_two_release_account_v1_unbind_btn));
        params.setPositiveText(getResources().getString(R.string.CloudSetting_two_release_account_v1_bind_btn));
        params.setNegativeListener(negativeListener);
        params.setPositiveListener(positiveListener);
        twoReleaseAlertDialog = RiskFlagParser.createAccountDialog(this, params);
        BaseUtil.showDiaglogWithoutNaviBar(twoReleaseAlertDialog);
        LogX.i(TAG, "showTwoReleaseAccountDialog isFindPhoneEnableOrPayUsed:" + isChangePhone
                + " success", true);
    }

    /**
     * Unlike the account dialog, this one is not stored; its confirm button requests the bind code
     * and its cancel button only closes it.
     */
    public final void showTwoReleaseNoticeDialog(String accountName, SiteInfo siteInfo) {
        LogX.i(TAG, "showTwoReleaseAccountNoticeDialog", true);
        RiskFlagParser.NoticeDialogParams params = new RiskFlagParser.NoticeDialogParams();
        params.title = getResources().getString(R.string.CloudSetting_has_bound_important_hint);
        params.avatarUrl = siteInfo.getAvatarUrl();
        params.subTitle = RiskFlagParser.formatNickAndPhone(siteInfo.getNickName(),
                BaseUtil.getChinaPhoneOverseaNoChange(accountName));
        params.summary = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_bind_summary);
        params.item1 = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_bind_item1);
        params.item2 = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_bind_item2);
        params.setPositiveListener(this::onTwoReleaseNoticeConfirmed);
        params.setNegativeListener(SetPhoneNumberActivity::onTwoReleaseNoticeDismissed);
        BaseUtil.showDiaglogWithoutNaviBar(RiskFlagParser.createNoticeDialog(this, params));
        LogX.i(TAG, "showTwoReleaseAccountNoticeDialog success", true);
    }

    /**
     * Every early return calls onClickEventExit before returning, keeping it paired with the enter
     * call at the top. Next checks phone format, then the main-account duplicate, then
     * checkParams, then code length, but not the original phone; retrieve also checks the original
     * phone and the area code first.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);

        int id = view.getId();
        if (id == R.id.btn_next) {
            // An invalid number disables both buttons and sets phoneChanging; refreshButtonStates
            // re-enables them once the input changes.
            if (!checkPhoneInput()) {
                phoneChanging = true;
                setNextEnabled(false);
                setRetrieveEnabled(false);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (!checkSameAsAccountPhone(accountEditText.getText().toString())) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (!checkParams()){
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            String verifyCode = getAuthCodeInput();
            // An empty code passes this check and goes on to handleSendCode; only a non-empty code
            // under 6 characters, e.g. "12345", is rejected here.
            if (!TextUtils.isEmpty(verifyCode) && verifyCode.length() < 6) {
                LogX.i(TAG, "error verify code leng Less than six", true);
                showInputError();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            DialogHelper2.hideSoftInput(this, verifyCodeEditText.getWindowToken());
            String fullPhoneNumber = getFullPhoneNumberOrEmpty();
            // Recorded before the presenter call so exit handling can forward the number that was
            // submitted.
            newUserAccount = fullPhoneNumber;
            presenter.handleSendCode(fullPhoneNumber, verifyCode,getIsoCode());
        } else if (id == R.id.set_safe_email) {
            presenter.openSetEmailView();
        } else if (id == R.id.btn_retrieve) {
            String typedAccountName = accountEditText.getText().toString();
            if (!checkSameAsOriginalPhone(typedAccountName)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (!checkSameAsAccountPhone(typedAccountName)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (!checkAreaCode() || !checkPhoneInput()) {
                phoneChanging = true;
                setNextEnabled(false);
                setRetrieveEnabled(false);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (!checkParams()){
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            String phoneNumber = getFullPhoneNumberOrEmpty();
            String inputNumber = getInputPhoneNumberOrEmpty();
            // The network flag decides whether submitRetrieve clears the code field or resets the
            // countdown; the request goes ahead either way.
            submitRetrieve(phoneNumber, inputNumber, BaseUtil.networkIsAvaiable(this));
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * forbid same as original phone number.
     */
    public final boolean checkSameAsOriginalPhone(String phoneNumber) {
        if (!TextUtils.isEmpty(originalPhone)
                && (originalPhone.startsWith("+") || originalPhone.startsWith("00"))) {
            originalPhone = originalPhone.replace("+", "00");
            phoneNumber = getFullPhoneNumberOrEmpty();
        }

        if (!TextUtils.isEmpty(originalPhone) && originalPhone.equals(phoneNumber)) {
            showAccountExistError(true, true, accountStepsType);
            return false;
        }
        return true;
    }

    /**
     * forbid same as the main account phone.
     */
    public final boolean checkSameAsAccountPhone(String phoneNumber) {
        if (6 == accountStepsType
                || 7 == accountStepsType) {
            if (!TextUtils.isEmpty(accountPhone)) {
                if (accountPhone.startsWith("+") || accountPhone.startsWith("00")) {
                    accountPhone = accountPhone.replace("+", "00");
                } else {
                    accountPhone = "0086" + accountPhone;
                }
                phoneNumber = getFullPhoneNumberOrEmpty();
            }

            if (!TextUtils.isEmpty(accountPhone) && accountPhone.equals(phoneNumber)) {
                accountErrorLayout.setError(getString(R.string.hnid_unable_bind_security_phone_same_as_account));
                return false;
            }
        }
        return true;
    }

    /**
     * Picks one of three verify-then-request routes. protectPhoneFlow wins first. Otherwise opt is
     * 1 for scenes 3 and 4, and opt 0 with secReleaseNumber other than 1 goes to
     * verifyAndSubmitPhone3; all remaining cases go to verifyAndSubmitPhone7. For example scene 4
     * with secReleaseNumber 0 gives opt 1, so the token route is taken.
     */
    public final void submitRetrieve(String fullPhoneno, String phoneNo, boolean isNetWlOk) {
        LogX.i(TAG, "goRetrieveBut start.", true);
        String chinaPhone = BaseUtil.getChinaPhoneNum(fullPhoneno);
        if (isNetWlOk) {
            // Online, the old code is cleared because a new one is about to be sent; offline, the
            // retrieve button text is restored and the countdown message removed.
            verifyCodeEditText.setText("");
        } else {
            setRetrieveTextRes(R.string.CS_retrieve);
            removeCountdownMessage();
        }

        String verifyTypeTemp = accountStepsData.getAccountType();
        // An empty account type from AccountStepsData falls back to "6".
        final String verifyType = TextUtils.isEmpty(verifyTypeTemp) ? "6" : verifyTypeTemp;
        int opt = 0;
        if (3 == accountStepsType
                || 4 == accountStepsType) {
            opt = 1;
        }

        if (protectPhoneFlow) {
            // The protect flow passes an empty verify type and the fixed op type "20" rather than
            // the computed verifyType.
            verifyAndSubmitPhone5(chinaPhone, fullPhoneno, phoneNo, "", "20");
        } else if (opt == 0 && 1 != secReleaseNumber) {
            verifyAndSubmitPhone3(fullPhoneno, verifyType, null);
        } else {
            Intent intent = getIntent();
            // Only this route reads the "requestTokenType" extra and passes the account's name and
            // type along with it.
            String requestToken = intent.getStringExtra("requestTokenType");
            verifyAndSubmitPhone7(chinaPhone, fullPhoneno, phoneNo, verifyType, requestToken,
                    hnAccount.getAccountName(), hnAccount.getAccountType());
        }
    }

    /**
     * Runs the behaviour check with operation 19 when binding a security phone, else 17. Success
     * and cancel both go on to executeRegisterGetAuthCodeV3; only a failure stops the request and
     * shows the error dialog, and onClose is ignored.
     */
    public final void verifyAndSubmitPhone7(final String chinaPhone, final String fullPhoneno,
            final String phoneNo, final String verifyType, final String requestToken,
            final String accountName, final String accountType) {
        Bundle bundle = new Bundle();
        int scene = bindSecurityPhone ? 19 : 17;
        bundle.putInt("operation", scene);
        verifyController.verify(bundle, new BehaviorVerifyManager.VerifyCallback() {
            @Override
            public void onVerifyFail(Bundle errorBundle) {
                showRequestFailedDialog(errorBundle);
            }

            @Override
            public void onVerifySuccess() {
                presenter.executeRegisterGetAuthCodeV3(chinaPhone, fullPhoneno, phoneNo, verifyType, requestToken,
                        accountName, accountType);
            }

            @Override
            public void onVerifyCancel() {
                presenter.executeRegisterGetAuthCodeV3(chinaPhone, fullPhoneno, phoneNo, verifyType, requestToken,
                        accountName, accountType);
            }

            @Override
            public void onClose(String operation) {

            }
        });
    }

    /**
     * Same check as verifyAndSubmitPhone7, but it continues with executeRegisterGetAuthCode and
     * the caller's op type.
     */
    public final void verifyAndSubmitPhone5(final String chinaPhone, final String fullPhoneno,
            final String phoneNo, final String verifyType, final String opType) {
        Bundle bundle = new Bundle();
        int scene = bindSecurityPhone ? 19 : 17;
        bundle.putInt("operation", scene);
        verifyController.verify(bundle, new BehaviorVerifyManager.VerifyCallback() {
            @Override
            public void onVerifyFail(Bundle errorBundle) {
                showRequestFailedDialog(errorBundle);
            }

            @Override
            public void onVerifySuccess() {
                presenter.executeRegisterGetAuthCode(chinaPhone, fullPhoneno, phoneNo, verifyType, opType);
            }

            @Override
            public void onVerifyCancel() {
                presenter.executeRegisterGetAuthCode(chinaPhone, fullPhoneno, phoneNo, verifyType, opType);
            }

            @Override
            public void onClose(String operation) {

            }
        });
    }

    /**
     * Same check again; on success or cancel the presenter's getAuthCode receives the full number,
     * verify type and token, which submitRetrieve passes as null.
     */
    public final void verifyAndSubmitPhone3(final String fullPhoneno, final String verifyType, final  String requestToken ) {
        Bundle bundle = new Bundle();
        int scene = bindSecurityPhone ? 19 : 17;
        bundle.putInt("operation", scene);
        verifyController.verify(bundle, new BehaviorVerifyManager.VerifyCallback() {
            @Override
            public void onVerifyFail(Bundle bundle) {
                showRequestFailedDialog(bundle);
            }

            @Override
            public void onVerifySuccess() {
                presenter.getAuthCode(fullPhoneno, verifyType, requestToken);
            }

            @Override
            public void onVerifyCancel() {
                presenter.getAuthCode(fullPhoneno, verifyType, requestToken);
            }

            @Override
            public void onClose(String operation) {

            }
        });
    }

    /**
     * Retrieve needs a non-empty phone and, in area-code mode, a non-empty area code; Next needs
     * both phone and code. For example phone "5551234" with an empty code enables retrieve and
     * disables Next. The code error is cleared on every refresh.
     */
    @Override
    public void refreshButtonStates() {
        final String curPhoneNumber = accountEditText.getText().toString();
        onInputChanged();
        if (!TextUtils.isEmpty(curPhoneNumber) &&
            (!PropertyUtils.isTwRomAndSimcard() || !TextUtils.isEmpty(areaCodeEdit.getText().toString()))) {
            setRetrieveEnabled(true);
        } else {
            setRetrieveEnabled(false);
        }

        String verifyCode = verifyCodeEditText.getText().toString();
        if (TextUtils.isEmpty(curPhoneNumber) || TextUtils.isEmpty(verifyCode)) {
            setNextEnabled(false);
        } else {
            setNextEnabled(true);
        }
        verifyCodeErrorLayout.setError("");
    }

    /**
     * Everything from the intent is read only when an intent exists; the scene-dependent setup
     * after the block always runs and needs accountStepsData to be non-null.
     */
    @Override
    public void initData() {
        LogX.i(TAG, "init data.", true);
        super.initData();

        Intent intent = getIntent();
        if (null != intent) {
            forceTargetActivity = intent.getStringExtra("ForceTargetActivity");
            forceReportName = intent.getStringExtra("ForceReportName");
            forceTargetBundle = intent.getBundleExtra("bundle");

            intent.getIntExtra("opType", 17);

            guideStatus = intent.getIntExtra("extraLoginGuideStatus", 0);
            secReleaseNumber = intent.getIntExtra("extraSecReleaseNumber", 0);
            fromFingerAuth = intent.getBooleanExtra("fromFingerAuth",
                    false);
            needVerifyPassword = intent.getBooleanExtra("needVerifyPassword", false);

            setSiteDomain(intent.getStringExtra("siteDomain"));

            setSiteId(intent.getIntExtra("siteId", 0));

            // Same source choice as setButtonsEnabled: guideStatus 1 reads the memory-cached
            // account.
            if (1 == guideStatus) {
                hnAccount = HnIDMemCache.getInstance(getApplicationContext()).getCachedHnAccount();
            } else {
                hnAccount = mHnIDContext.getHnAccount();
            }

            accountStepsData = intent.getParcelableExtra("account_steps_data");
            // Without a parcelled AccountStepsData, one is built from separate extras; this needs
            // hnAccount to be non-null for the session id and identity.
            if (accountStepsData == null) {
                int accountProtectType = intent.getIntExtra("accountProtectType", 0);
                int optype = intent.getIntExtra("optype", 0);
                ArrayList userAccountList = intent.getParcelableArrayListExtra("user_account_info_list");
                String accountType = intent.getStringExtra("opAccountType");
                String mUserAccountName = intent.getStringExtra("opAccountName");

                LogX.i(TAG, "opAccountType: " + accountType, true);
                String sessionId = hnAccount.getUserIdByAccount();
                String redirectUrl = intent.getStringExtra("extraRiskfreeKey");

                // The boolean extra is carried as the string "1" or "0".
                String deviceToken = intent.getBooleanExtra("extraFrequentlyDev", false) ? "1" : "0";

                int sceneType = intent.getIntExtra("from_account_center", 0);
                accountStepsData = new AccountStepsData.Builder(accountProtectType, optype, userAccountList)
                        .withUserAccount(mUserAccountName, accountType)
                        .withSessionId(sessionId)
                        .withRedirectUrl(redirectUrl)
                        .withDeviceToken(deviceToken)
                        .withOpenId(getSiteDomain())
                        .withSiteId(getSiteId())
                        .build();
                accountStepsData.setIdentity(hnAccount.getAccountName(), hnAccount.getAccountType(), "");
                accountStepsData.setSceneType(sceneType);
            } else {
                // A parcelled object keeps its own fields but takes the current site domain and
                // site id.
                accountStepsData.setOpenId(getSiteDomain());
                accountStepsData.setSiteId(getSiteId());
            }

            String token = intent.getStringExtra("token");
            accountStepsData.setToken(token);

            // The "password" extra is used unless both needVerifyPassword and fromFingerAuth are
            // true. In that case ApplicationContext's password is used only if no auth type is set
            // yet, and ApplicationContext is cleared right after reading it. For example
            // needVerifyPassword true with fromFingerAuth false still takes the extra.
            if (!needVerifyPassword || !fromFingerAuth) {
                accountStepsData.setAuthType(intent.getStringExtra("password"));
            } else if (TextUtils.isEmpty(accountStepsData.getAuthType())) {
                accountStepsData.setAuthType(ApplicationContext.getInstance().getPassword());
                ApplicationContext.getInstance().clear();
            }

            fromBusiness = intent.getBooleanExtra("isFromBusiness",
                    false);
        }

        accountStepsType = accountStepsData.getScene();
        protectPhoneFlow = (17 == accountStepsType);

        // Scenes 3 and 4 compare against the bound number of kind "2"; all others use kind "6".
        if (3 == accountStepsType || 4 == accountStepsType) {
            originalPhone = getBindNumber("2", accountStepsData);
        } else {
            originalPhone = getBindNumber("6", accountStepsData);
        }

        // The main-account phone is loaded only for the scenes that checkSameAsAccountPhone acts
        // on.
        if (6 == accountStepsType || 7 == accountStepsType) {
            HnIDMemCache hnCache = HnIDMemCache.getInstance(this);
            accountPhone = getAccountName4("2", hnCache.getUserAccountInfo());
        }

        if (isSmsVerifiable(accountStepsData)) {
            reportEvent("HNID_ENTER_ACCOUNT_PROTECT_BIND_SECURITY_MOBILE_ACTIVITY");
        }
    }

    /**
     * The typed code and number are read before setContentView replaces the views, and
     * initPhoneInput writes them back, so a rebuild from ConfigChangeHandler keeps the input.
     * Portrait or pad uses the portrait layout, and anything else the landscape one.
     */
    @Override
    public void initView() {
        LogX.i(TAG, "initView", true);
        String verifyCodeTem = verifyCodeEditText != null ? verifyCodeEditText.getText().toString() : "";
        String accountNumber = accountEditText != null ? accountEditText.getText().toString() : "";
        if (null != smsAutoReadCheckBox) {
            agreePolicyChecked = smsAutoReadCheckBox.isChecked();
        }

        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isPad(this)) {
            setContentView(R.layout.cloudsetting_accountprotect_set_phonenum);
        } else {
            setContentView(R.layout.cloudsetting_accountprotect_set_phonenum_land);
        }

        if (ColumnLayoutUtil.canUseColumnLayout(this, DataAnalyseUtil.isFromOOBE())
                || DataAnalyseUtil.isFromOTA()) {
            ColumnLayoutUtil.layoutColumnsDefault(this, findViewById(R.id.hcll_button));
        } else {
            ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.hcll_button));
        }

        super.setAccountSourceType(guideStatus);
        // bindPhoneViews runs after the base initView, so its choice of phone field and error
        // layout is the one left in the shared fields.
        super.initView();

        bindPhoneViews();

        Intent intent = getIntent();
        deepLink = intent.getBooleanExtra("deepLink", false);
        // A non-positive site id in the steps data is replaced with the activity's site id.
        if (accountStepsData.getSiteId() <= 0) {
            accountStepsData.setSiteId(getSiteId());
        }

        arrowImage.setVisibility(View.VISIBLE);
        showTextView = (HwTextView) findViewById(R.id.show_txt);
        setSafeEmailView = (HwTextView) findViewById(R.id.set_safe_email);
        /**
         * set listener.
         */
        retrieveButton.setOnClickListener(this);
        // The next button is relabelled with the platform OK string only when it is an HwButton.
        if (nextButton instanceof HwButton) {
            ((HwButton) nextButton).setText(getString(android.R.string.ok));
        }
        nextButton.setOnClickListener(this);
        setSafeEmailView.setOnClickListener(this);

        initPhoneInput(verifyCodeTem, accountNumber);

        if (protectPhoneFlow) {
            findViewById(R.id.tv_auth_save_phone).setVisibility(View.VISIBLE);
        }
        DialogHelper2.fixErrorLayoutHeight(accountErrorLayout);
        DialogHelper2.fixErrorLayoutHeight(verifyCodeErrorLayout);
        DialogHelper2.fixErrorLayoutHeight(areaCodeErrorTip);

        setMagic10StatusBarColor();
        setAppBarBackground();
    }

    /**
     * secReleaseNumber 1 takes precedence, then guideStatus 1, then isBindPhone; protectPhoneFlow
     * then overrides the title alone. For example protectPhoneFlow with isBindPhone true still
     * sets bindSecurityPhone, but shows the protect-add-phone title.
     */
    public final void updateTitleByStatus(boolean isBindPhone) {
        if (1 == secReleaseNumber) {
            setTitle(R.string.CS_new_phone_title);
            showTextView.setVisibility(View.GONE);
        } else {
            if (1 == guideStatus) {
                LogX.i(TAG, "GuideStatus FORCE_BIND_PHONE", true);
                setTitle(R.string.CloudSetting_account_bind_phone);
                showTextView.setVisibility(View.VISIBLE);
                showTextView.setText(getResources().getString(R.string.hnid_string_bind_mobile_phone_number_des_new));
                setSafeEmailView.setVisibility(View.GONE);
            } else {
                if (isBindPhone) {
                    bindSecurityPhone = true;
                    setTitle(R.string.CS_bind_security_phone_title);
                    showTextView.setVisibility(View.GONE);
                } else {
                    setTitle(R.string.CS_new_phone_title);
                    showTextView.setVisibility(View.GONE);
                }
            }
        }
        if (protectPhoneFlow) {
            setTitle(R.string.hnid_string_protect_add_phone);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * A deep-link entry not started from a business flow fetches user info before leaving; every
     * other case goes through handleAccountProtectResult.
     */
    @Override
    public void exit(int resultCode, Intent intent) {
        if (deepLink && !fromBusiness) {
            fetchUserInfoAndExit(resultCode, intent);
        } else {
            handleAccountProtectResult(resultCode, intent);
        }
    }

    @Override
    public void showSuccess() {
        // The error layout is reused to show the positive "code correct" message.
        verifyCodeErrorLayout.setError(getResources().getString(R.string.CS_input_right_verifycode));
    }

    public void showAreaCodeUnsupported() {
        showAreaCodeError(getString(R.string.hnid_string_area_code_unsupport_tips));
        // The phone field is re-enabled so the user can correct the number after the area-code
        // error.
        setPhoneInputEnabled(true);
    }

    public void showPhoneHasExistError() {
        // Input state is reset before the dialog so the user returns to an editable form.
        resetAfterError();
        Dialog showDialog = DialogHelper2.createPhoneExistDialogBuilder(this).create();
        DialogHelper2.enableDialogCutoutMode(showDialog);
        showDialog.show();
    }

    /**
     * Switches the screen to bind-security mode; setting bindSecurityPhone here also makes later
     * verify calls use operation 19.
     */
    @Override
    public void showProgress() {
        bindSecurityPhone = true;
        setTitle(R.string.CS_bind_security_phone_title);
        showTextView.setVisibility(View.VISIBLE);
        showTextView.setText(getResources().getString(R.string.hnid_string_protect_add_phone_des));
        setSafeEmailView.setVisibility(View.GONE);
        findViewById(R.id.empty_showview).setVisibility(View.GONE);
    }

    @Override
    public void onCountryIsoCodeClicked() {
        LogX.i(TAG, "Enter onCountryIsoCodeClicked", true);
        ArrayList<SiteCountryInfo> list = countryInfoList;
        if (list != null && !list.isEmpty()) {
            // The picker starts with request code 1004 only when a country list is loaded; with an
            // empty or missing list only an error is logged.
            countrySelector.startCountryPicker(false, "SET_PHONE_NUMBER", mISOCode, 1004, countryInfoList);
        } else {
            LogX.e(TAG, "mSupportCountryList is empty", true);
        }
    }

    @Override
    public void dismissDialog() {
        // Ends the send state and restores the retrieve label, then puts the exists-error on the
        // phone field and focuses it for a new number.
        resetSendState();
        setRetrieveText(getString(R.string.CS_retrieve));
        accountEditText.requestFocus();
        accountErrorLayout.setError(getString(R.string.hnid_auth_add_exist_phone));
    }

    @Override
    public void showMessage(String msg) {
        // Returns the typed number under "phone" and the message under "id" with RESULT_OK, then
        // closes.
        Intent msgdata = new Intent();
        msgdata.putExtra("phone", accountEditText.getText().toString());
        msgdata.putExtra("id", msg);
        setResult(RESULT_OK, msgdata);
        finish();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    public final void showAreaCodeError(String error) {
        // The area-code views are bound only in area-code mode, so they may be null here. Passing
        // null clears the error.
        if (null == areaCodeErrorTip || null == areaCodeEdit) {
            LogX.i(TAG, "mAreaCodeErrorTip == null || mAreaCode == null", true);
        } else {
            areaCodeErrorTip.setError(error);
        }
    }

    /**
     * Outside area-code mode this always passes. A code not found in countryInfoList shows the
     * unsupported error and fails; a known one is stored in mTelCode with a "+" prefix, so "44"
     * becomes "+44".
     */
    public final boolean checkAreaCode() {
        if (!PropertyUtils.isTwRomAndSimcard()) {
            return true;
        }
        if (-1 == SiteCountryInfo.getIndexOfCountryListByTelCode(areaCodeEdit.getText().toString(),
                countryInfoList)) {
            showAreaCodeUnsupported();
            return false;
        }
        mTelCode = "+" + areaCodeEdit.getText().toString();
        return true;
    }

    /**
     * Any edit to the area code ends the countdown flag, clears its error, restores the retrieve
     * label and recomputes the buttons. Clearing countingDown first lets setRetrieveEnabled unlock
     * the area-code field again.
     */
    public final TextWatcher areaCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            countingDown = false;
            showAreaCodeError(null);
            setRetrieveText(getString(R.string.CS_retrieve));
            refreshButtonStates();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void initConfigurationCallback() {
        // Configuration changes are routed to ConfigChangeHandler, which rebuilds the views
        // instead of relying on the default handling.
        setOnConfigurationChangeCallback(new ConfigChangeHandler());
    }

    /**
     * accountName must be non-null because its length positions the cursor at the end. Both
     * buttons are enabled whatever the code field holds.
     */
    public final void fillPhoneNumber(String accountName) {
        if (accountEditText != null) {
            accountEditText.setText(accountName);
            accountEditText.setSelection(accountName.length());
        }
        setRetrieveEnabled(true);
        setNextEnabled(true);
    }

    /**
     * autoShowKeyboard is switched off before the rebuild. The verify manager's layout and the
     * presenter are refreshed afterwards against the new views, and a running countdown is resumed
     * last.
     */
    public class ConfigChangeHandler implements ConfigChangeListener {
        @Override
        public void doConfigurationChange(Activity activity) {
            LogX.i(TAG, "doConfigurationChange", true);
            autoShowKeyboard = false;
            initView();
            if (verifyController != null) {
                verifyController.changeLayout();
            }
            if (presenter != null) {
                presenter.init(getIntent());
            }
            resumeCountdownIfStarted();
        }
    }

    /**
     * Both buttons start disabled. An already typed number wins; otherwise scene 11 prefills from
     * the refreshed user account in accountStepsData. The first parameter carries the typed
     * verification code and is restored into the code field.
     */
    public final void initPhoneInput(String chinaCodeTem, String accountNumber) {
        setRetrieveEnabled(false);
        setNextEnabled(false);
        if (!TextUtils.isEmpty(accountNumber)) {
            fillPhoneNumber(accountNumber);
        } else if (11 == accountStepsType) {
            if (accountStepsData != null) {
                accountStepsData.updateUserAccount();
                String userAccount = accountStepsData.getUserAccount();
                if (!TextUtils.isEmpty(userAccount)) {
                    fillPhoneNumber(userAccount);
                }
            }
        }
        if (!TextUtils.isEmpty(chinaCodeTem) && (verifyCodeEditText != null)) {
            verifyCodeEditText.setText(chinaCodeTem);
        }
    }

    /**
     * The forced route needs a target name, a target bundle and RESULT_OK. It updates the cached
     * account name only when newUserAccount is set and differs, saves the cache, may open
     * find-device for a mid-level login, then starts the target with CLEAR_TOP. Request code -1
     * means no result is expected, and this route returns without calling super.exit.
     */
    public final void handleAccountProtectResult(int resultCode, Intent intent) {
        if (!TextUtils.isEmpty(forceTargetActivity) && forceTargetBundle != null && resultCode == RESULT_OK) {
            HnAccount account = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext())
                    .getCachedHnAccount();
            if (null != account && !TextUtils.isEmpty(newUserAccount)
                    && !TextUtils.equals(account.getFullUserAccount(), newUserAccount)) {
                LogX.i(TAG, "onComplete init cacheAccountName", true);
                account.setAccountName(newUserAccount);
                account.setFullUserAccount(newUserAccount);
            }
            HnIDMemCache.getInstance(this).saveCacheToDB();
            if (LoginLevelUtils.isHonorAccountMidLogged(this)) {
                FindDeviceUtil.openFindDeviceOnInvalidPassword(this);
            }
            if (!TextUtils.isEmpty(forceReportName)) {
                startReport(forceReportName);
            }

            Intent forceIntent = new Intent(intent);
            forceIntent.setClassName(this, forceTargetActivity);
            forceIntent.putExtra("isHandleBindPhone", true);

            // The flag entries are overwritten with empty strings so the target does not act on
            // values from the original bundle.
            forceTargetBundle.putString("flag", "");
            forceTargetBundle.putString("agrFlags", "");
            if (!TextUtils.isEmpty(newUserAccount)) {
                forceTargetBundle.putString("userName", newUserAccount);
                forceTargetBundle.putString("fullUserAccount", newUserAccount);
            }
            forceIntent.putExtras(forceTargetBundle);
            forceIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            LogX.i(TAG, "onComplete :", true);
            super.startActivityForResult(forceIntent, -1);
            int openEnter = HnIdResUtil.getHnAnimId(this, "activity_close_enter",
                    R.anim.activity_close_enter);

            int openExit = HnIdResUtil.getHnAnimId(this, "activity_close_exit",
                    R.anim.activity_close_exit);

            overridePendingTransition(openEnter, openExit);
            return;
        }

        // For scene 15 with guideStatus 1, the new account is added to the result only when a
        // number was submitted and the result does not already carry NEW_FULL_USER_ACCOUNT.
        if ((accountStepsType == 15)
                && (guideStatus == 1) && resultCode == RESULT_OK
                && intent != null) {
            String accountNameNew = intent.getStringExtra("NEW_FULL_USER_ACCOUNT");
            if (!TextUtils.isEmpty(newUserAccount) && TextUtils.isEmpty(accountNameNew)) {
                LogX.i(TAG, "onComplete init AccountName", true);
                HnAccount hnAccount = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getCachedHnAccount();
                if (null != hnAccount && !TextUtils.equals(hnAccount.getFullUserAccount(), newUserAccount)) {
                    hnAccount.setAccountName(newUserAccount);
                    hnAccount.setFullUserAccount(newUserAccount);
                }
                intent.putExtra("NEW_FULL_USER_ACCOUNT", newUserAccount);
                intent.putExtra("NEW_USER_ACCOUNT", newUserAccount);
            }
        }
        super.exit(resultCode, intent);
    }

    /**
     * Without an account this returns and leaves the activity open. On success the safety-account
     * screen opens and this activity finishes, but a missing userInfo or account list returns
     * without finishing. On error the given result is set and the activity finishes.
     */
    public final void fetchUserInfoAndExit(final int resultCode, final Intent intent) {
        if (hnAccount == null) {
            return;
        }

        String deviceType = "11110010001";
        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(hnAccount.getUserIdByAccount(), deviceType);
        UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        useCaseHandler.execute(new GetUserInfo(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "executeGetUserInfo:success ", true);
                if (bundle != null) {
                    final UserInfo userInfo = bundle.getParcelable("userInfo");
                    final ArrayList accountsList =bundle.getParcelableArrayList("accountsInfo");
                    final ArrayList uneffectiveAcctList =
                        bundle.getParcelableArrayList("uneffectiveAcctInfo");
                    if (userInfo == null || accountsList == null) {
                        return;
                    }
                    final Intent intentSafeAccount = AccountProtectIntents.createUneffectiveSafeAccountIntent(userInfo,
                            accountsList, uneffectiveAcctList);
                    startActivity(intentSafeAccount);
                    finish();
                }
            }
            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "executeGetUserInfo:fail ", true);
                setResult(resultCode, intent);
                finish();
            }
        });
    }
    /**
     * Area-code mode hides the country header, shows the separate input row, points the shared
     * phone and error fields at its views, prefills the area code and attaches both watchers. The
     * other mode leaves areaCodeEdit and areaCodeErrorTip as they were, which is why their users
     * null-check them.
     */
    public final void bindPhoneViews() {
        twPhoneNumberInputLayout = findViewById(R.id.ll_tw_phone_number_input);
        phoneNumberInputLayout = findViewById(R.id.ll_phone_number_input);
        if (PropertyUtils.isTwRomAndSimcard()) {
            findViewById(R.id.phone_country_header_layout).setVisibility(View.GONE);
            phoneNumberInputLayout.setVisibility(View.GONE);
            twPhoneNumberInputLayout.setVisibility(View.VISIBLE);
            accountEditText = findViewById(R.id.tw_phone_number);
            accountErrorLayout = findViewById(R.id.tw_error_tip_view);
            areaCodeEdit = findViewById(R.id.tv_tw_area_code);
            areaCodeErrorTip = findViewById(R.id.tw_area_code_error_tip);
            areaCodeEdit.setText("886");
            accountEditText.addTextChangedListener(phoneWatcher);
            areaCodeEdit.addTextChangedListener(areaCodeWatcher);
        } else {
            findViewById(R.id.phone_country_header_layout).setVisibility(View.VISIBLE);
            phoneNumberInputLayout.setVisibility(View.VISIBLE);
            twPhoneNumberInputLayout.setVisibility(View.GONE);
            accountEditText = findViewById(R.id.phone_number);
            accountErrorLayout = findViewById(R.id.error_tip_view);
        }
    }

    /**
     * In area-code mode the area-code field follows countingDown rather than the enable argument:
     * locked while counting down, editable otherwise.
     */
    @Override
    public void setRetrieveEnabled(boolean enable) {
        super.setRetrieveEnabled(enable);
        if (PropertyUtils.isTwRomAndSimcard()) {
            if (areaCodeEdit != null) {
                if (countingDown) {
                    areaCodeEdit.setEnabled(false);
                } else {
                    areaCodeEdit.setEnabled(true);
                }
            }
        }
    }

    public final void setPhoneInputEnabled(boolean isRetrieveEnable) {
        if (isRetrieveEnable) {
            accountEditText.setEnabled(true);
        } else {
            accountEditText.setEnabled(false);
        }
    }

    /**
     * "Continue" has no listener, so it only closes the dialog. "Abandon" clears the cached
     * account and finishes. The red text colour is applied after show(), because AlertDialog
     * creates its buttons only when shown and getButton returns null before that.
     */
    public final void showAbandonBindDialog() {
        AlertDialog.Builder builder = UIUtil.createCommonDialog(this, 0,
                getString(R.string.CloudSetting_abandon_bind_content), false);
        builder.setPositiveButton(getText(R.string.CloudSetting_continue_binding), null);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(R.string.CloudSetting_abandon_binding),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HnIDMemCache.getInstance(SetPhoneNumberActivity.this).clearCacheAccount();
                        dialog.dismiss();
                        finish();
                    }
                });
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        alertDialog.show();

        Button button = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (button != null) {
            button.setTextColor(getResources().getColor(R.color.magic_functional_red));
        }
    }

    @Override
    public void onBackPressed() {
        // The abandon-binding prompt appears only when guideStatus and secReleaseNumber are both
        // 1; otherwise the default back handling runs.
        if (1 == guideStatus
                && 1 == secReleaseNumber) {
            showAbandonBindDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult requestCode is:" + requestCode + " resultCode is:" + resultCode, true);
        // Results other than RESULT_OK are ignored entirely. A chosen country updates the code,
        // ISO code and label, clears the phone error and is passed to the picker. Otherwise
        // results for 10009, 2001 and 1006 go to the base handler, are forwarded as this
        // activity's result, and the activity finishes.
        if (resultCode == RESULT_OK) {
            SiteCountryInfo countryInfo = (SiteCountryInfo) data.getExtras().get("CHOOSE_COUNTRY");
            if (countryInfo != null) {
                selectedCountry = countryInfo;
                mTelCode = "+" + countryInfo.getmTelCode();
                mISOCode = countryInfo.getISOCode();
                countryNameView.setText(countryInfo.getCountryNameAndCode());
                accountErrorLayout.setError("");
                countrySelector.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 10009 || requestCode == 2001 || requestCode == 1006) {
                super.onActivityResult(requestCode, resultCode, data);
                setResult(resultCode, data);
                finish();
            }
        }
    }
}
