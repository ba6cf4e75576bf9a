/*
 * Shows a verification-code dialog within a login flow, takes the code the user types or one read
 * from incoming SMS, and returns the outcome to the caller through setResult. onCreate first reads
 * the launch intent into fields. It then builds a WelmeViaPresenter over the user, third-party and
 * QR login use cases, and initViews inflates and shows the dialog. The presenter sends codes and
 * answers through the WelmeViaView callbacks setSentInfos, setError, onVerifySuccess, exit and
 * startActivityInView. Timed UI work goes through mHandler: message 0 is tied to the send
 * countdown and message 2 to the retrieve-button countdown. The static pass-throughs at the end
 * expose the same state and methods to holders of an activity reference.
 */
package com.huawei.hwid20.welmevia.verify;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.SentInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.dataanalysis.OpLogItem;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.welmevia.seccode.WelmeViaActivity;
import com.huawei.hwid20.usecase.GetAuthCode;
import com.huawei.hwid20.usecase.welmevia.CommonLogin;
import com.huawei.hwid20.usecase.welmevia.Login;
import com.huawei.hwid20.usecase.welmevia.UserLoginCase;
import com.huawei.hwid20.usecase.welmevia.UserLoginData;
import com.huawei.hwid20.usecase.welmevia.UserQrLoginCase;
import com.huawei.hwid20.usecase.welmevia.UserQrLoginData;
import com.huawei.hwid20.usecase.welmevia.UserThirdLoginCase;
import com.huawei.hwid20.usecase.welmevia.UserThirdLoginData;
import com.huawei.support.widget.HwErrorTipTextLayout;

import app.account.core.helper.ui.AccountDeleter;
import app.account.core.helper.ui.AuthCodeOplogHelper;
import app.account.core.helper.ui.DialogHelper;
import app.account.ui.AccountIntentFactory;
import app.account.ui.util.SentInfoParser;
import app.account.ui.util.WindowFlagHelper;
import app.account.ui.welmevia.session.LoginSessionManager;
import app.account.ui.welmevia.verify.ActivityGlobalLayoutListener;
import app.account.ui.welmevia.verify.AgreePolicyClickListener;
import app.account.ui.welmevia.verify.AppealClickListener;
import app.account.ui.welmevia.verify.AppealLinkListener;
import app.account.ui.welmevia.verify.AuthCodeTextWatcher2;
import app.account.ui.welmevia.verify.CancelButtonListener;
import app.account.ui.welmevia.verify.CancelDialogListener;
import app.account.ui.welmevia.verify.ChooseOthersClickListener;
import app.account.ui.welmevia.verify.ConfirmButtonListener;
import app.account.ui.welmevia.verify.DialogDismissListener;
import app.account.ui.welmevia.verify.WelmeViaPresenter;
import app.account.ui.welmevia.verify.WelmeViaView;
import app.account.ui.welmevia.verify.RetrieveClickListener;
import app.account.ui.welmevia.verify.SecCodeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class VerifyWelmeViaActivity extends Base20Activity implements WelmeViaView {
    private static final String TAG = "VerifyWelmeViaActivity";

    /**
     * False while the retrieve countdown runs; refreshRetrieveCountDown sets it back to true once
     * 60 seconds have passed since lastRetrieveTime.
     */
    public boolean canRetrieve = true;
    public LinearLayout codeReceiveLayout;
    /**
     * Millisecond timestamp when the retrieve countdown started; refreshRetrieveCountDown measures
     * the 60-second window from it.
     */
    public long lastRetrieveTime = 0L;
    /**
     * Every contact parsed from the "allsentlist" extra. initFromIntent replaces it with
     * sentInfoList when the parse yields an empty list, and updateSummaryFromSentInfo reads its
     * size.
     */
    public ArrayList<SentInfo> allSentInfos;
    /**
     * Last code delivered to handleSmsMessage; it is kept even when the checkbox state stops it
     * from being filled in.
     */
    public String smsCode = "";
    public CheckBox agreePolicyBox = null;
    public FrameLayout verifyInputLayout;
    public LinearLayout authCodeLayout;
    /**
     * Millisecond timestamp of the last code send; startCountDown counts 60 seconds from it.
     */
    public long lastSendTime = 0;
    public WelmeViaPresenter presenter = null;
    public CustomAlertDialog dialog = null;
    /**
     * Contacts from the same extra with any "-2"-type entry removed (see extraSentInfo); it is
     * left empty in popup mode.
     */
    public ArrayList<SentInfo> sentInfoList = new ArrayList<SentInfo>();
    public TextView retrieveButton = null;
    public TextView accountUserText = null;
    public TextView notReceiveCodeText;
    public TextView authDeviceText;
    public TextView errorTipText;
    public HwErrorTipTextLayout errorTipLayout;
    public EditText verifyCodeEditText;
    public AuthCodeInputLayout authCodeInputLayout;
    public AccountDeleter.SmsContentObserver observer;
    public String mTransID;
    public boolean isLogin;
    public SentInfo currentSentInfo;
    public String userName;
    public UserLoginData userLoginData;
    public int siteId;
    public UserThirdLoginData userThirdLoginData;
    public UserQrLoginData userQrLoginData;
    public int errorCode;
    public boolean isFromManager;
    public boolean isBindNewHwAccount;
    public boolean isThirdAccountType;
    public boolean isStRelogin;
    public boolean isQrRelogin;
    public String userId;
    public String requestTokenType;
    public String accountType;
    public boolean isFromManagerRelogin;
    public boolean isRiskPwd = false;
    public int startActivityWay = 0;
    public String siteDomain = "";
    public String oauthDomain = "";
    public int homeZone = 0;
    public Login login;
    /**
     * Set in onCreate before initFromIntent and initViews, which read it. When false, automatic
     * SMS reading is skipped entirely: no permission request, no observer, no checkbox, and SMS
     * messages are ignored.
     */
    public boolean hasSmsPermInManifest = false;
    /**
     * Set once a WelmeViaActivity result comes back OK; initCheckBox uses it to query for an
     * arrived code straight away.
     */
    public boolean returnedFromWelmeVia = false;
    public boolean isFromChooseAccount;
    public boolean isNewScene = false;
    public boolean isPopup = false;
    private static final int START_CHANGE_PASSWORDACTIVITY = 308;
    private static final int CHANGE_PASSWORD = 1022;
    /**
     * Request code compared in onActivityResult for a change-password result that finishes this
     * activity with RESULT_OK. It is a separate code from START_CHANGE_PASSWORDACTIVITY (308),
     * whose result goes to handleChangePwdResult instead.
     */
    public int changePwdRequestCode = CHANGE_PASSWORD;
    private static final int PERMISSION_READ_SMS = 102;

    /**
     * Listener added to verifyCodeEditText by addCodeTextWatcher; because it is a single final
     * instance, the same object is attached each time initViews runs.
     */
    public final TextWatcher textWatcher = new AuthCodeTextWatcher2(this);
    private static final String SENTLIST_SELECTED = "savechoosesentinfo";
    private static final int START_LOGIN_SECCODE = 1000;
    /**
     * The first "-2"-type contact in the list, set aside so that it is neither shown nor chosen as
     * currentSentInfo.
     */
    public SentInfo extraSentInfo;
    /**
     * Pending auth-code log record. initAuthCodeOplog creates it when an SMS countdown starts, and
     * saveOplogResult writes it out and then clears it.
     */
    public OpLogItem oplogItem = null;
    private static final String START_ACTIVITY_WAY = "startactivitywayvalue";

    /**
     * Runs this activity's timed messages on the UI thread; the SMS observer,
     * AccountDeleter.queryAuthCode and authCodeInputLayout also receive it.
     */
    public Handler mHandler = new SecCodeHandler(this);

    /**
     * Pending message-0 callbacks are removed first, so a code that has arrived stops the send
     * countdown before it can log its own result. The code is only filled in and the confirm
     * button enabled when the message carries a non-empty code and the user has left the auto-read
     * checkbox ticked. It then logs "0" as the result.
     */
    public final void handleSmsMessage(Message msg) {
        cancelPendingMessages();
        if (!hasSmsPermInManifest) {
            return;
        }
        smsCode = (String) msg.obj;
        if (agreePolicyBox != null && !TextUtils.isEmpty(smsCode) && agreePolicyBox.isChecked()) {
            authCodeInputLayout.setAuthCode(smsCode);
            verifyCodeEditText.setText(smsCode);
            positiveButton.setEnabled(true);
            saveOplogResult("0");
        }
    }

    public View.OnClickListener retrieveClickListener = new RetrieveClickListener(this);

    public Button positiveButton;

    /**
     * Reads the segmented authCodeInputLayout in the special scene and the plain edit text
     * otherwise. If either view has not been created yet it returns "", so callers never receive
     * null.
     */
    @Override
    public String getVerifyCode() {
        if (authCodeInputLayout != null && verifyCodeEditText != null) {
            if (isSpecialScene()) {
                return authCodeInputLayout.getAuthCode();
            } else {
                return verifyCodeEditText.getText().toString();
            }
        } else {
            LogX.i(TAG, "error edit view", true);
            return "";
        }
    }

    /**
     * Writes the record with the current auto-read state and then nulls oplogItem, so any later
     * call before initAuthCodeOplog passes null to the helper.
     */
    public final void saveOplogResult(String result) {
        AuthCodeOplogHelper.saveOplog(oplogItem,
            result, isAutoReadAuthCode(), TAG);
        oplogItem = null;
    }

    /**
     * In the special scene, an empty error while the tip is already hidden does nothing; a
     * non-empty error shows the text and disables confirm; an empty error hides it. Otherwise the
     * text is handed to errorTipLayout, where null or "" clears the shown error.
     */
    public final void showErrorText(String error) {
        if (isSpecialScene()) {
            if (TextUtils.isEmpty(error) && errorTipText.getVisibility() == View.GONE) {
                return;
            }

            if (!TextUtils.isEmpty(error)) {
                errorTipText.setVisibility(View.VISIBLE);
                errorTipText.setText(error);
                if (isSpecialScene()) {
                    positiveButton.setEnabled(false);
                }
            } else {
                errorTipText.setText("");
                errorTipText.setVisibility(View.GONE);
            }
        } else if (null != errorTipLayout) {
            errorTipLayout.setError(error);
        }
    }

    /**
     * Disables confirm only in the special scene, because in that scene the button is re-enabled
     * once a full code is present; it then clears any shown error.
     */
    public final void clearErrorState() {
        if (isSpecialScene()) {
            positiveButton.setEnabled(false);
        }
        showErrorText(null);
    }

    /**
     * Runtime permission requests exist only above Lollipop MR1. The request is made only for
     * SMS-type contacts and only while READ_SMS is not yet granted; the answer comes back through
     * onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void requestSmsPermission() {
        if (!hasSmsPermInManifest) {
            return;
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && isSmsAuth() &&
            checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_SMS}, PERMISSION_READ_SMS);
        }
    }

    /**
     * Clears only message 0. Message 2, used by the retrieve countdown, stays queued; onDestroy
     * removes it separately.
     */
    public final void cancelPendingMessages() {
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }

    /**
     * Returns false and shows an inline error only for a non-empty code shorter than six
     * characters outside the special scene. For example, "1234" gives false, while "" or "123456"
     * gives true. An empty field therefore passes this check.
     */
    public final boolean checkVerifyCodeLength() {
        if (!isSpecialScene() && verifyCodeEditText != null && errorTipLayout != null &&
            !TextUtils.isEmpty(verifyCodeEditText.getText()) &&
            (verifyCodeEditText.getText().length() < 6)) {
            LogX.i(TAG, "error verify code leng Less than six", true);
            errorTipLayout.setError(getString(
                R.string.CS_input_right_verifycode));
            return false;
        }

        return true;
    }

    /**
     * The Throwable catch keeps a failure in the views from escaping; the "" passed on clears any
     * shown error in both scenes.
     */
    public final void clearEditText() {
        try {
            if (null != verifyCodeEditText) {
                verifyCodeEditText.setText("");
            }
            showErrorText("");
        } catch (Throwable e) {
            LogX.i(TAG, "clearEdit error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Passes a null Intent with RESULT_CANCELED back to the caller.
     */
    public void doCancel() {
        LogX.i(TAG, "doCancel", true);
        setResult(RESULT_CANCELED, null);
        finish();
    }

    /**
     * Does nothing until a contact is chosen. Otherwise it pushes the current contact, popup flag
     * and incoming error code into the presenter before the send, because the presenter's send
     * call reads them. SMS-type contacts use sendSmsAuthCode and all others use sendAuthCode, each
     * with the same GetAuthCode request.
     */
    public final void requestAuthCode() {
        if (null == currentSentInfo) {
            LogX.i(TAG, "mCurrentSentInfo null", true);
            return;
        }
        presenter.setCurrentSentInfo(currentSentInfo);
        presenter.setPopup(isPopup);
        presenter.setErrorCode(errorCode);
        if (isSmsAuth()) {
            presenter.sendSmsAuthCode(
                new GetAuthCode(userName, siteId, "6", userName, siteDomain), currentSentInfo,
                accountType, isFromChooseAccount);
        } else {
            presenter
                .sendAuthCode(new GetAuthCode(userName, siteId, "6", userName, siteDomain), currentSentInfo,
                    accountType, isFromChooseAccount);
        }
    }

    /**
     * Runs only when the presenter holds exactly one chosen contact of type "6"; any other case
     * drops the pending log record and returns. Otherwise it cancels an older countdown, opens a
     * new log record for that contact, stamps lastSendTime, and posts message 0 after 10 ms.
     */
    public final void startSmsCountDown() {

        if (null == presenter || null == presenter.getChosenSentInfos() || 1 != presenter.getChosenSentInfos().size() ||
            !"6".equals(presenter.getChosenSentInfos().get(0).getAuthAccountType())) {
            oplogItem = null;
            return;
        }
        cancelPendingMessages();
        initAuthCodeOplog(presenter.getChosenSentInfos().get(0).getAuthAccountName());
        lastSendTime = System.currentTimeMillis();
        mHandler.sendEmptyMessageDelayed(0, 10);
    }

    /**
     * The hint follows the current contact type: SMS-type contacts get the SMS hint, and every
     * other type gets the email hint.
     */
    public final void updateCodeHint() {
        if (verifyCodeEditText != null) {
            if (isSmsAuth()) {
                verifyCodeEditText.setHint(R.string.CS_sms_verification_code);
            } else {
                verifyCodeEditText.setHint(R.string.CS_email_verification_code);
            }
        }
    }

    /**
     * The checkbox and its layout appear only when READ_SMS is declared, the contact is SMS-type
     * and the permission is already granted. In that case the SMS observer is registered and the
     * box starts ticked. The early queryAuthCode call with delay 0 happens only on the isFromOOBE
     * path after returning from WelmeViaActivity. Any Throwable here is logged rather than thrown,
     * and the method is safe to repeat after a permission result.
     */
    public final void initCheckBox() {
        try {
            if (hasSmsPermInManifest && codeReceiveLayout != null && isSmsAuth() &&
                BaseUtil.isPermissionGranted(getPackageManager(), Manifest.permission.READ_SMS,
                    getPackageName())) {
                codeReceiveLayout.setVisibility(View.VISIBLE);
                registerSmsObserver();
                agreePolicyBox.setChecked(true);
                if (DataAnalyseUtil.isFromOOBE() && returnedFromWelmeVia && agreePolicyBox
                    .isChecked()) {
                    AccountDeleter.queryAuthCode(mHandler, 0L);
                }
                agreePolicyBox.setOnClickListener(new AgreePolicyClickListener(this));
            }
        } catch (Throwable e) {
            LogX.i(TAG, "initCheckBoxRes error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Adding the watcher again after initViews inflates a new edit text keeps code input checks on
     * the current view.
     */
    public final void addCodeTextWatcher() {
        if (verifyCodeEditText != null) {
            verifyCodeEditText.addTextChangedListener(textWatcher);
        }
    }

    public final void registerSmsObserver() {
        if (BaseUtil
            .isPermissionGranted(getPackageManager(), Manifest.permission.READ_SMS,
                getPackageName())) {
            LogX.i(TAG, "has read sms permission, begin to register observer.", true);
            if (observer != null) {
                getContentResolver().unregisterContentObserver(observer);
            }
            observer = new AccountDeleter.SmsContentObserver(mHandler);
            getContentResolver()
                .registerContentObserver(Uri.parse("content://sms/"), true, observer);
        } else {
            LogX.i(TAG, "don't have read sms permission", true);
        }
    }

    /**
     * Outside the special scene, any list size other than one (including zero) offers "choose
     * others", unless the dialog is a popup. A single contact or a popup instead gets an appeal
     * message: the SMS wording for SMS-type contacts and the email wording otherwise, shown in
     * gray with the appeal phrase made clickable.
     */
    public final void initAppealLink() {
        boolean isSpecialScene = isSpecialScene();
        if (isSpecialScene) {
            notReceiveCodeText.setOnClickListener(new AppealClickListener(this));
        } else {
            LogX.i(TAG, "sent info size is:" + sentInfoList.size(), true);

            if (sentInfoList.size() != 1 && !isPopup) {
                // more than one sent info: let the user choose another one
                notReceiveCodeText.setText(R.string.hwid_identity_choose_others);
                notReceiveCodeText.setOnClickListener(new ChooseOthersClickListener(this));
            } else {
                if (isSmsAuth()) {
                    notReceiveCodeText.setText(getString(R.string.hwid_identity_appeal_msg,
                        getString(R.string.hwid_identity_phone_unavailable_link),
                        getString(R.string.hwid_identity_account_appeal)));
                } else {
                    notReceiveCodeText.setText(getString(R.string.hwid_identity_appeal_msg,
                        getString(R.string.hwid_identity_email_unavailable_link),
                        getString(R.string.hwid_identity_account_appeal)));
                }
                notReceiveCodeText
                    .setTextColor(getResources().getColor(R.color.emui_color_gray_10));
                showAppealLink(notReceiveCodeText);
            }
        }
    }

    /**
     * Turns the hwid_identity_account_appeal substring of the view's text into a link handled by
     * AppealLinkListener.
     */
    public final void showAppealLink(TextView view) {
        DialogHelper.setLinkText(view, getString(R.string.hwid_identity_account_appeal),
            new AppealLinkListener(this, this), false);
    }

    /**
     * Whole seconds remaining from a 60-second window. For example, 15,400 ms after lastSendTime,
     * 60 - 15 = 45 > 0, so message 0 is posted again after 200 ms. At 60,000 ms or more the window
     * is over and "1" is logged. handleSmsMessage clears the queued message, so the "1" is logged
     * only when no code arrived.
     */
    public final void startCountDown() {

        long diff = 60 - (System.currentTimeMillis() - lastSendTime) / 1000;
        if (diff > 0) {
            mHandler.sendEmptyMessageDelayed(0, 200);
        } else {
            saveOplogResult("1");
        }
    }

    /**
     * Uses the same 60-second arithmetic against lastRetrieveTime. At 59,999 ms, 60 - 59 = 1, so
     * the button reads a 1-second countdown, stays disabled, and message 2 is posted again in 200
     * ms. At 60,000 ms the difference is 0, retrieval is allowed again and "1" is logged.
     */
    public final void refreshRetrieveCountDown() {
        long diff = 60 - (System.currentTimeMillis() - lastRetrieveTime) / 1000;
        if (diff > 0) {
            canRetrieve = false;
            mHandler.sendEmptyMessageDelayed(2, 200);
            retrieveButton.setText(String.format(Locale.ROOT,
                getResources().getString(R.string.CS_retry_count_down_modify, diff)));
            setRetrieveButtonEnabled(false);
        } else {
            canRetrieve = true;
            retrieveButton.setText(getString(R.string.CS_retrieve_again));
            setRetrieveButtonEnabled(true);
            saveOplogResult("1");
        }
    }

    /**
     * Padding is recomputed from the edit text and the button every time, because the button's
     * text and state change on each countdown tick.
     */
    public final void setRetrieveButtonEnabled(boolean enabled) {
        retrieveButton.setEnabled(enabled);
        setVerifyCodePaddingNew(verifyCodeEditText, retrieveButton);
    }

    /**
     * The dialog is registered through addManagedDialog, and DialogDismissListener reacts when it
     * is dismissed.
     */
    public final void showLoginedDialog(String text) {
        LogX.i(TAG, "showLoginedDialog", true);
        AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(VerifyWelmeViaActivity.this,
            0, text, false);
        AlertDialog cancelDlg = builder.create();
        cancelDlg.setOnDismissListener(new DialogDismissListener(this));
        DialogHelper.applyDialogStyle(cancelDlg);
        BaseUtil.showDiaglogWithoutNaviBar(cancelDlg);
        addManagedDialog(cancelDlg);
    }

    /**
     * A risky-password launch replaces the summary with the change-password tip, and
     * updateRiskHint reapplies it after the other paths have written their text. The popup path
     * creates currentSentInfo from userName and accountType. The list path takes the first contact
     * and, with more than one, switches the link text to "choose others".
     */
    public final void updateSummary() {
        if (isRiskPwd) {
            authDeviceText.setText(R.string.hwid_warm_tips_verify_change_pwd);
        }
        boolean isSpecialScene = isSpecialScene();
        if (isSpecialScene) {
            updateSummaryFromSentInfo();
        } else {
            if (isPopup) {
                authDeviceText.setText(getString(R.string.hwid_input_auth_on_account));
                currentSentInfo = new SentInfo(userName, accountType);
                if (accountUserText != null) {
                    // mask the middle digits of a long user name
                    if (!TextUtils.isEmpty(userName) && userName.length() > 10) {
                        String userNameDisplay = "";
                        if (userName.length() > 11) {
                            String temp = userName.substring(userName.length() - 11, userName.length());
                            userNameDisplay = temp.replace(temp.substring(3,9), "******");
                        } else {
                            userNameDisplay = userName.replace(userName.substring(3,9), "******");
                        }
                        accountUserText.setText(userNameDisplay);
                    } else {
                        accountUserText.setText(userName);
                    }
                    accountUserText.setVisibility(View.VISIBLE);
                }
            } else {
                if (sentInfoList == null || sentInfoList.size() < 1) {
                    LogX.i(TAG, "sent list error ", true);
                } else {
                    authDeviceText.setText(getString(R.string.hwid_input_auth_on_account));
                    currentSentInfo = sentInfoList.get(0);
                    if (sentInfoList.size() > 1) {
                        notReceiveCodeText.setText(R.string.hwid_identity_choose_others);
                    }
                    if (accountUserText != null) {
                        accountUserText.setText(currentSentInfo.getAuthAccountName());
                        accountUserText.setVisibility(View.VISIBLE);
                    }
                }
            }
            updateRiskHint();
        }
    }

    /**
     * Returns a fixed false; every branch in this class keyed on the special scene follows this
     * value, so changing it switches the dialog to the authCodeInputLayout and errorTipText path.
     */
    public final boolean isSpecialScene() {
        return false;
    }

    /**
     * One contact chooses a template by its type string, with "-1" mapped to the device wording
     * and the other listed types mapped to the email-or-phone wording, filled with the contact
     * name. More than one contact shows the device wording filled with the "other device" string.
     */
    public final void updateSummaryFromSentInfo() {

        if (allSentInfos == null || allSentInfos.isEmpty()) {
            LogX.e(TAG, "getsummeryFromSentInfo empty", true);
        } else if (1 == allSentInfos.size()) {
            Map<String, Integer> stringMap = new HashMap<String, Integer>();
            stringMap.put("6", R.string.hwid_input_auth_on_email_or_phone);
            stringMap.put("2", R.string.hwid_input_auth_on_email_or_phone);
            stringMap.put("5", R.string.hwid_input_auth_on_email_or_phone);
            stringMap.put("1", R.string.hwid_input_auth_on_email_or_phone);
            stringMap.put("-1", R.string.hwid_input_auth_on_device_new);
            authDeviceText.setText(getString(
                stringMap.get(allSentInfos.get(0).getAuthAccountType()),
                allSentInfos.get(0).getAuthAccountName()));
        } else {
            authDeviceText.setText(getString(R.string.hwid_input_auth_on_device_new,
                getString(R.string.hwid_other_device)));
        }
        updateRiskHint();
    }

    public final void updateRiskHint() {
        if (isRiskPwd && !isSpecialScene()) {
            authDeviceText.setText(R.string.hwid_warm_tips_verify_change_pwd);
        }
    }

    /**
     * A popup is always treated as SMS. Otherwise only contact types "6" and "2" count as SMS,
     * compared without case, and a null contact gives false.
     */
    public final boolean isSmsAuth() {
        if (isPopup) {
            return true;
        }
        boolean isType6 = currentSentInfo != null && (
            "6".equalsIgnoreCase(currentSentInfo.getAuthAccountType())
                || "2".equalsIgnoreCase(currentSentInfo.getAuthAccountType()));
        return isType6;
    }

    /**
     * Builds a new dialog on every call, so handleLoginResult cleans up the previous one before
     * calling this. The order matters: the views must exist before initCheckBox, the hint and the
     * watcher use them, and updateSummary may set currentSentInfo before initAppealLink reads it.
     */
    public final void initViews() {
        View inflate = View.inflate(this, R.layout.cloudsetting_layout_authcode_dialog, null);

        verifyInputLayout = (FrameLayout) inflate.findViewById(R.id.verify_input);
        authCodeLayout = (LinearLayout) inflate.findViewById(R.id.authcode_layout);
        authCodeLayout.setVisibility(View.GONE);
        verifyInputLayout.setVisibility(View.VISIBLE);
        errorTipLayout = (HwErrorTipTextLayout) inflate.findViewById(R.id.verifycode_error_tip);
        verifyCodeEditText = (EditText) inflate.findViewById(R.id.verifycode_edittext);
        authCodeInputLayout = (AuthCodeInputLayout) inflate.findViewById(R.id.authcode_edit_layout);
        authDeviceText = (TextView) inflate.findViewById(R.id.auth_device_text);
        errorTipText = (TextView) inflate.findViewById(R.id.error_tip);
        notReceiveCodeText = (TextView) inflate.findViewById(R.id.not_receive_autocode_text);
        retrieveButton = (TextView) inflate.findViewById(R.id.btn_retrieve);
        retrieveButton.setOnClickListener(retrieveClickListener);

        accountUserText = (TextView) inflate.findViewById(R.id.account_user);
        // TEXT_DIRECTION_FIRST_STRONG_LTR exists from API 23 on, hence the version check. It keeps
        // the account name left-to-right unless its first strong character says otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && accountUserText != null) {
            accountUserText.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        }

        codeReceiveLayout = (LinearLayout) inflate.findViewById(R.id.code_receive_msg);
        if (codeReceiveLayout != null) {
            codeReceiveLayout.setVisibility(View.GONE);
        }

        agreePolicyBox = (CheckBox) inflate.findViewById(R.id.code_agree_policy);
        // The checkbox text is set to black only outside EmuiUtil.isEMUI() devices and only when
        // READ_SMS is declared.
        if (hasSmsPermInManifest && !EmuiUtil.isEMUI()) {
            agreePolicyBox.setTextColor(getResources().getColor(R.color.CS_black));
        }
        initCheckBox();

        updateCodeHint();

        addCodeTextWatcher();

        updateSummary();

        initAppealLink();

        dialog = new CustomAlertDialog(this);

        dialog.setView(inflate);

        dialog.setTitle(R.string.hwid_identity_dialog_title);

        // 取消
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.CS_check_identity_btn_cancel),
            new CancelButtonListener(this));

        // 确定
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok),
            new ConfirmButtonListener(this));
        // ActivityGlobalLayoutListener receives the inflated root view and runs on each global
        // layout pass of that view tree.
        inflate.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ActivityGlobalLayoutListener(this, inflate));

        // Touches outside the dialog do not cancel it, so a cancel arrives only through the back
        // key, which CancelDialogListener handles, or through the cancel button.
        dialog.setOnCancelListener(new CancelDialogListener(this));

        dialog.setCanceledOnTouchOutside(false);

        // Gives the segmented input the same handler, so its messages go into the same queue as
        // the countdowns.
        authCodeInputLayout.setHandler(mHandler);

        DialogHelper.applyDialogStyle(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);

        addManagedDialog(dialog);

        // Read after the dialog has been shown; handleSmsMessage and the error paths enable and
        // disable this reference.
        positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        if (isSpecialScene()) {
            positiveButton.setEnabled(false);
        }

        // In the special scene, message 6 is posted 200 ms after the dialog is shown.
        if (isSpecialScene()) {
            mHandler.sendEmptyMessageDelayed(6, 200);
        }
    }

    /**
     * Focuses the segmented input's inner edit text before asking the input method service to show
     * the keyboard for it; a missing edit text does nothing.
     */
    public final void showInputMethod() {
        EditText editText = authCodeInputLayout.getEditText();
        if (editText != null) {
            editText.requestFocus();
            ((InputMethodManager) (editText.getContext()
                .getSystemService(INPUT_METHOD_SERVICE))).showSoftInput(editText, 0);
        }
    }

    /**
     * Records whether auto-read was on when the countdown began; saveOplogResult later sends the
     * state at finish time.
     */
    public final void initAuthCodeOplog(String userName) {
        oplogItem = AuthCodeOplogHelper.createOplog(userName,
            isAutoReadAuthCode(), TAG);
    }

    /**
     * True only when READ_SMS is declared, the checkbox exists and is visible, and the user has
     * left it ticked.
     */
    public final boolean isAutoReadAuthCode() {
        return hasSmsPermInManifest
            && agreePolicyBox != null && agreePolicyBox.getVisibility() == View.VISIBLE
            && agreePolicyBox.isChecked();
    }

    /**
     * Only a CommonLogin can change the password; other Login types just log. The intent carries
     * the stored password, account name, site and domains. Its result, with request code 308,
     * comes back through handleChangePwdResult.
     */
    public final void startChangePwdActivity() {
        LogX.i(TAG, "startChangePwdActivity init.", true);
        if (login instanceof CommonLogin) {
            Intent intent = AccountIntentFactory.createChangePwdIntent(4,
                0,
                ApplicationContext.getInstance().getPassword(), true, userLoginData.getAccountName(),
                siteId);
            intent.putExtra("siteDomain", siteDomain);
            intent.putExtra("oauthDomain", oauthDomain);
            intent.putExtra("homeZone", homeZone);
            intent.putExtra("isFromChooseAccount", isFromChooseAccount);
            startActivityForResult(intent, START_CHANGE_PASSWORDACTIVITY);
        } else {
            LogX.i(TAG, "Third Login can not change pwd", true);
        }
    }

    /**
     * Forwards every extra of this activity's own launch intent plus the current contact, so
     * WelmeViaActivity sees the same login context; the result returns under START_LOGIN_SECCODE.
     */
    public final void startWelmeViaActivity() {
        LogX.i(TAG, "startWelmeViaActivity", true);
        Intent intent = new Intent();
        intent.setClass(this, WelmeViaActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra("current_sentinfo", currentSentInfo);

        startActivityForResult(intent, START_LOGIN_SECCODE);
    }

    /**
     * A cancel from WelmeViaActivity shows a network-error dialog only when the network is down.
     * Request code 1022 with OK closes this screen with the returned data. Every other combination
     * goes to handleChangePwdResult, which acts only on an OK result for 308.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "onActivityResult requestCode" + requestCode +
            " resultCode " + resultCode, true);

        if (START_LOGIN_SECCODE == requestCode) {
            if (resultCode == RESULT_OK && null != data) {
                this.returnedFromWelmeVia = true;
                handleLoginResult(requestCode, resultCode, data);
            } else if (resultCode == RESULT_CANCELED) {
                boolean bNetworkisActive = BaseUtil.networkIsAvaiable(this);
                if (!bNetworkisActive) {
                    AlertDialog.Builder builder = DialogHelper
                        .createMessageDialogBuilder(this,
                            getString(R.string.CS_network_connect_error), true);
                    if (null == builder) {
                        return;
                    }
                    AlertDialog alertDialog = DialogHelper.buildDialog(builder);
                    addManagedDialog(alertDialog);
                }
            }
        } else if (requestCode == changePwdRequestCode && resultCode == RESULT_OK) {
            dismissProgressDialog();
            setResult(RESULT_OK, data);
            finish();
        } else {
            handleChangePwdResult(requestCode, resultCode, data);
        }
    }

    /**
     * Needs OK, request code 308 and non-null data. A missing new password or missing login data
     * keeps the old password, but the login is retried in either case.
     */
    public final void handleChangePwdResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode && START_CHANGE_PASSWORDACTIVITY == requestCode
            && data != null) {

            String newPassword = data.getStringExtra("newPassword");
            if (!TextUtils.isEmpty(newPassword) && userLoginData != null) {
                userLoginData.setPassword(newPassword);
            } else {
                LogX.i(TAG, "newPwd null or mUserLoginData null", true);
            }
            login.startLogin();
        }
    }

    /**
     * Rebuilds the dialog for the contact chosen in WelmeViaActivity, read back from HwIDMemCache.
     * The old dialog is cleaned up and the input cleared first, and the presenter is updated
     * before initViews so both agree on the contact.
     */
    public final void handleLoginResult(int requestCode, int resultCode, Intent data) {
        if (dialog != null) {
            dialog.cleanupDialog(true);
        }
        clearEditText();

        // reset sentinfo
        currentSentInfo = HwIDMemCache.getInstance(getApplicationContext()).getChooseSentInfo();

        presenter.setCurrentSentInfo(currentSentInfo);

        initViews();

        presenter.onActivityResult(requestCode, resultCode, data);

        // A non-SMS contact hides the SMS checkbox area and stops listening for new messages.
        if (codeReceiveLayout != null && !isSmsAuth()) {
            codeReceiveLayout.setVisibility(View.GONE);
            if (null != observer) {
                getContentResolver().unregisterContentObserver(observer);
            }
        }
        requestSmsPermission();
        initCheckBox();
        updateCodeHint();
        startSmsCountDown();
        // The retrieve countdown restarts right away by posting message 2 with no delay, but only
        // when the network is up; offline, retrieving stays allowed and any queued message 2 is
        // dropped.
        if (!isSpecialScene()) {
            lastRetrieveTime = System.currentTimeMillis();
            if (BaseUtil.networkIsAvaiable(this)) {
                mHandler.sendEmptyMessageDelayed(2, 0);
            } else {
                canRetrieve = true;
                mHandler.removeMessages(2);
            }
        }
    }

    /**
     * Window features must be requested before the window content is set up, hence before
     * super.onCreate. A fresh start, without saved state, begins a new login session for userId.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "onCreate", true);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        hasSmsPermInManifest = BaseUtil
            .hasReadSmsPermInManifest(ApplicationContext.getInstance().getContext());

        super.onCreate(savedInstanceState);
        initFromIntent(this.getIntent());

        if (null == savedInstanceState) {
            LoginSessionManager.getInstance().initLoginSession(userId);
        }
        if (getActionBar() != null) {
            getActionBar().hide();
        }

        presenter = new WelmeViaPresenter(this, new UserLoginCase(),
            new UserThirdLoginCase(), new UserQrLoginCase(),
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));

        basePresenter = presenter;
        presenter.init(userLoginData, userThirdLoginData, userQrLoginData, currentSentInfo);

        // Restores the contacts chosen before a recreation; a failed cast or read only logs, and
        // the presenter keeps its init values.
        if (null != savedInstanceState) {
            try {
                ArrayList<SentInfo> sentInfos = (ArrayList<SentInfo>) savedInstanceState
                    .getSerializable(SENTLIST_SELECTED);
                presenter.setChosenSentInfos(sentInfos);
            } catch (Exception e) {
                LogX.e(TAG, "recoveryChooseSentInfos Exception",
                    true);
            }
        }

        // Without a Login object from the intent there is nothing to verify, so the activity
        // closes before any view is built.
        if (null == login) {
            finish();
            return;
        }
        login.setPresenter(presenter);
        initViews();
        requestSmsPermission();
        startSmsCountDown();

        setEMUI10StatusBarColor();
    }

    /**
     * Re-evaluates the checkbox whatever the request code or outcome, since initCheckBox checks
     * the permission itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        initCheckBox();
    }

    /**
     * Stops SMS notifications and reports a disconnect event under a new transaction id. It then
     * removes queued messages 0 and 2 so no countdown tick runs after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != observer) {
            getContentResolver().unregisterContentObserver(observer);
        }
        mTransID = BaseUtil.createNewTransID(this);
        HiAnalyticsUtil.getInstance().report(907114701, 0,
            "disconnect Begin.TransID:" + mTransID, HwAccountConstants.HWID_APPID);
        AccountDeleter.cleanup();

        // 清除handler
        cancelPendingMessages();
        mHandler.removeMessages(2);
    }

    /**
     * When running inside the HWID_APPID package with an account already present, this activity
     * yields unless one of the login, manager (not re-login), bind, third-party, ST re-login or QR
     * re-login flags is set. It returns result 1 for one hard-coded token type and shows an
     * "account exists" dialog for all others.
     */
    @Override
    public void onResume() {
        super.onResume();
        WindowFlagHelper.setWindowFlags(getWindow());

        if (HwAccountConstants.HWID_APPID.equals(getPackageName())) {
            if (BaseUtil.checkHasAccount(VerifyWelmeViaActivity.this)) {
                if (!isLogin && (!isFromManager || isFromManagerRelogin) && !isBindNewHwAccount
                    && !isThirdAccountType && !isStRelogin && !isQrRelogin) {
                    if (("com.huawei.android.ds").equals(requestTokenType)) {
                        setResult(1);
                        finish();
                    } else {
                        showLoginedDialog(getString(R.string.CS_account_exists));
                    }
                }
            }
        }

        presenter.resume();
    }

    /**
     * Saves the presenter's chosen contacts under SENTLIST_SELECTED; onCreate reads them back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(SENTLIST_SELECTED, presenter.getChosenSentInfos());
    }

    /**
     * The close and finish flags and the choose-account flag are written into extras before the
     * error status is checked, so showRequestFailedDialog receives them. Four codes show an inline
     * wrong-code error and one starts the change-password screen. Two show the
     * CS_pwd_disable_show_msg dialog and one the CS_verification_code_sms_overload_1h dialog. Any
     * other code uses the generic failure dialog.
     */
    @Override
    public void setError(Bundle extras) {
        LogX.i(TAG, "setError start.", true);
        if (extras == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        ErrorStatus errorStatus = extras.getParcelable("requestError");
        extras.putBoolean("is_close_activity", true);
        extras.putBoolean("finishActivity", true);
        extras.putBoolean("isFromChooseAccount", isFromChooseAccount);
        if (null == errorStatus) {
            return;
        }

        int error = errorStatus.getErrorCode();

        if (70002039 == error || 70001201 == error
            || 70002003 == error
            || 70002057 == error) {
            // error : secCode verified error
            showErrorText(getString(
                R.string.CS_input_right_verifycode));
            LogX.i(TAG, "onError ERROR_PASSWORD", true);
        } else if (70002081 == error) {
            // start change pwd activity
            startChangePwdActivity();
        } else if (70002058 == error
            || 70001104 == error) {
            AlertDialog alertDialog;
            alertDialog = DialogHelper.createMessageResDialogBuilder(this, R.string.CS_pwd_disable_show_msg,
                0).create();
            DialogHelper.applyDialogStyle(alertDialog);
            BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
        } else if (70001102 == error) {
            AlertDialog alertDialog;
            alertDialog = DialogHelper.createMessageResDialogBuilder(this, R.string.CS_verification_code_sms_overload_1h,
                0).create();
            DialogHelper.applyDialogStyle(alertDialog);
            BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
        } else {
            showRequestFailedDialog(extras);
        }
    }

    /**
     * A non-null list must have at least one entry; the first becomes currentSentInfo. A "-2"-type
     * first entry updates nothing on screen.
     */
    @Override
    public void setSentInfos(ArrayList<SentInfo> sentInfos) {
        if (null != sentInfos) {
            currentSentInfo = sentInfos.get(0);

            if (!"-2".equals(currentSentInfo.getAuthAccountType())) {
                boolean isSpecialScene = isSpecialScene();
                if (!isSpecialScene) {
                    accountUserText.setText(currentSentInfo.getAuthAccountName());
                } else {
                    allSentInfos = sentInfos;
                    updateSummaryFromSentInfo();
                }
            }
        } else {
            LogX.i(TAG, "setSentInfo error", true);
        }

    }

    /**
     * The keyboard is hidden and the dialog torn down before finishing, and the caller receives
     * the presenter's extras under RESULT_OK.
     */
    @Override
    public void onVerifySuccess(Bundle extras) {
        if (null != authCodeInputLayout) {
            authCodeInputLayout.hideKeyboard(this);
        }
        if (dialog != null) {
            dialog.cleanupDialog(true);
            dialog.dismiss();
        }
        Intent data = new Intent();
        data.putExtras(extras);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void exit(int result, Intent data) {
        setResult(result, data);
        finish();
    }

    /**
     * Lets the presenter start screens whose results come back through onActivityResult under the
     * given request code.
     */
    @Override
    public void startActivityInView(int requestCode, Intent data) {
        LogX.i(TAG, "startActivityForResult requestCode" +
            requestCode, true);
        startActivityForResult(data, requestCode);
    }

    /**
     * Every extra has a default, so absent keys leave flags false, strings null, errorCode -1 and
     * siteId 0. When both third-party and user login data are present, the third-party domains and
     * home zone win because they are read later.
     */
    public final void initFromIntent(Intent intent) {
        LogX.i(TAG, "init", true);
        if (null == intent) {
            LogX.i(TAG, "init intent == null",
                true);
            finish();
            return;
        }

        try {

            errorCode = intent.getIntExtra("error_code", -1);
            isNewScene = intent.getBooleanExtra("new_scene", false);
            isPopup = intent.getBooleanExtra("popup_flag", false);

            isLogin = intent.getBooleanExtra("isLogin", true);
            userId = intent.getStringExtra("userId");
            isQrRelogin = intent.getBooleanExtra("is_qr_relogin", false);
            isStRelogin = intent.getBooleanExtra("is_st_relogin", false);

            userLoginData = intent.getParcelableExtra("userlogindata");
            if (userLoginData != null) {
                siteDomain = userLoginData.getSiteDomain();
                oauthDomain = userLoginData.getOauthDomain();
                homeZone = userLoginData.getHomeZone();
            }
            requestTokenType = intent.getStringExtra("RequestTokenType");
            accountType = intent.getStringExtra("accountType");
            isFromManager = intent.getBooleanExtra("isFromManager", false);
            isFromManagerRelogin = intent.getBooleanExtra("isFromManagerRelogin", false);
            isBindNewHwAccount = intent.getBooleanExtra("BindNewHwAccount", false);
            isThirdAccountType = intent.getBooleanExtra(
                "third_account_type", false);

            userThirdLoginData = intent.getParcelableExtra("userthirdlogindata");
            if (userThirdLoginData != null) {
                siteDomain = userThirdLoginData.getSiteDomain();
                oauthDomain = userThirdLoginData.getOauthDomain();
                homeZone = userThirdLoginData.getHomeZone();
            }

            userQrLoginData = intent.getParcelableExtra("userqrlogindata");

            userName = intent.getStringExtra("userName");

            login = intent.getParcelableExtra("login_type_flag");

            String listDataString = intent.getStringExtra("allsentlist");
            allSentInfos = SentInfoParser.parseAllSentInfoList(listDataString);

            siteId = intent.getIntExtra("siteId", 0);

            isRiskPwd = intent.getBooleanExtra("risk_pwd", false);

            startActivityWay = intent.getIntExtra(START_ACTIVITY_WAY, 0);
            isFromChooseAccount = intent
                .getBooleanExtra("isFromChooseAccount", false);

            // In popup mode the lists stay as they are and currentSentInfo is left for
            // updateSummary to create.
            if (!isPopup) {
                sentInfoList = SentInfoParser.parseSentInfoList(intent.getStringExtra("allsentlist"));
                LogX.i(TAG, "init mStartActivityWay = " +
                    startActivityWay, true);
                for (SentInfo info : sentInfoList) {
                    if ("-2".equals(info.getAuthAccountType())) {
                        extraSentInfo = info;
                        break;
                    }
                }

                if (null != extraSentInfo) {
                    sentInfoList.remove(extraSentInfo);
                }

                if (allSentInfos.isEmpty()) {
                    allSentInfos = sentInfoList;
                }

                // An empty sentInfoList makes get(0) throw; the catch below only logs, leaving
                // currentSentInfo null, so requestAuthCode later returns without sending.
                if (!isSpecialScene()) {
                    currentSentInfo = sentInfoList.get(0);
                } else {
                    currentSentInfo = allSentInfos.get(0);
                }
            }
        } catch (RuntimeException e) {
            LogX.e(TAG, "init " +
                e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e(TAG, "init " +
                e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Static pass-throughs: each reads a field, writes one, or forwards one call on the given
     * activity. They add no checks of their own.
     */
    public static void callRefreshRetrieveCountDown(VerifyWelmeViaActivity activity) {
        activity.refreshRetrieveCountDown();
    }

    public static void callShowInputMethod(VerifyWelmeViaActivity activity) {
        activity.showInputMethod();
    }

    public static boolean getCanRetrieve(VerifyWelmeViaActivity activity) {
        return activity.canRetrieve;
    }

    public static long getLastRetrieveTime(VerifyWelmeViaActivity activity) {
        return activity.lastRetrieveTime;
    }

    public static Handler getHandler(VerifyWelmeViaActivity activity) {
        return activity.mHandler;
    }

    public static void callShowErrorText(VerifyWelmeViaActivity activity, String error) {
        activity.showErrorText(error);
    }

    public static AccountDeleter.SmsContentObserver getObserver(VerifyWelmeViaActivity activity) {
        return activity.observer;
    }

    public static void callRequestAuthCode(VerifyWelmeViaActivity activity) {
        activity.requestAuthCode();
    }

    public static CheckBox getAgreePolicyBox(VerifyWelmeViaActivity activity) {
        return activity.agreePolicyBox;
    }

    public static void callRegisterSmsObserver(VerifyWelmeViaActivity activity) {
        activity.registerSmsObserver();
    }

    public static String getSmsCode(VerifyWelmeViaActivity activity) {
        return activity.smsCode;
    }

    public static AuthCodeInputLayout getAuthCodeInputLayout(VerifyWelmeViaActivity activity) {
        return activity.authCodeInputLayout;
    }

    public static String getUserName(VerifyWelmeViaActivity activity) {
        return activity.userName;
    }

    public static int getSiteId(VerifyWelmeViaActivity activity) {
        return activity.siteId;
    }

    public static String getAccountType(VerifyWelmeViaActivity activity) {
        return activity.accountType;
    }

    public static String getSiteDomain(VerifyWelmeViaActivity activity) {
        return activity.siteDomain;
    }

    public static void callClearErrorState(VerifyWelmeViaActivity activity) {
        activity.clearErrorState();
    }

    public static boolean getIsFromChooseAccount(VerifyWelmeViaActivity activity) {
        return activity.isFromChooseAccount;
    }

    public static void callStartWelmeViaActivity(VerifyWelmeViaActivity activity) {
        activity.startWelmeViaActivity();
    }

    public static CustomAlertDialog getDialog(VerifyWelmeViaActivity activity) {
        return activity.dialog;
    }

    public static void callCancelPendingMessages(VerifyWelmeViaActivity activity) {
        activity.cancelPendingMessages();
    }

    public static boolean callCheckVerifyCodeLength(VerifyWelmeViaActivity activity) {
        return activity.checkVerifyCodeLength();
    }

    public static boolean getIsPopup(VerifyWelmeViaActivity activity) {
        return activity.isPopup;
    }

    public static EditText getVerifyCodeEditText(VerifyWelmeViaActivity activity) {
        return activity.verifyCodeEditText;
    }

    /**
     * Returns mCallingPackageName, a field inherited from Base20Activity.
     */
    public static String getCallingPackageName(VerifyWelmeViaActivity activity) {
        return activity.mCallingPackageName;
    }

    public static int getErrorCode(VerifyWelmeViaActivity activity) {
        return activity.errorCode;
    }

    public static boolean getIsNewScene(VerifyWelmeViaActivity activity) {
        return activity.isNewScene;
    }

    public static int getChangePwdRequestCode(VerifyWelmeViaActivity activity) {
        return activity.changePwdRequestCode;
    }

    public static Login getLogin(VerifyWelmeViaActivity activity) {
        return activity.login;
    }

    public static TextView getRetrieveButton(VerifyWelmeViaActivity activity) {
        return activity.retrieveButton;
    }

    public static void callStartCountDown(VerifyWelmeViaActivity activity) {
        activity.startCountDown();
    }

    public static Button getPositiveButton(VerifyWelmeViaActivity activity) {
        return activity.positiveButton;
    }

    public static void callHandleSmsMessage(VerifyWelmeViaActivity activity, Message msg) {
        activity.handleSmsMessage(msg);
    }

    /**
     * Writes the inherited mDiaLogViewWidth field and hands the same width back.
     */
    public static int setDialogViewWidth(VerifyWelmeViaActivity activity, int width) {
        activity.mDiaLogViewWidth = width;
        return width;
    }

    public static void callSetVerifyCodePaddingNew(VerifyWelmeViaActivity activity, EditText editText,
        TextView view) {
        activity.setVerifyCodePaddingNew(editText, view);
    }

    /**
     * Setters in this group return the value they stored, so a caller can assign and use it in one
     * expression.
     */
    public static boolean setCanRetrieve(VerifyWelmeViaActivity activity, boolean canRetrieve) {
        activity.canRetrieve = canRetrieve;
        return canRetrieve;
    }

    public static long setLastRetrieveTime(VerifyWelmeViaActivity activity, long time) {
        activity.lastRetrieveTime = time;
        return time;
    }
}
