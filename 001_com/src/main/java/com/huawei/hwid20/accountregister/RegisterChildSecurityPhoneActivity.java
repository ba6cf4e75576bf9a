/*
 * Lets a child account being registered get a security phone, either by picking one of the masked
 * numbers passed in the intent extras or by typing a number, choosing a calling code and entering
 * an SMS verification code. onCreate loads the registration data. initSecurityPhoneView then shows
 * the select layout when either masked-number extra is present, and the input layout otherwise.
 * Each path sorts a country list and builds a ChildSecurityPhonePresenter over it. Clicks validate
 * and normalize the number and pass it to the presenter, which answers through the
 * ChildSecurityPhoneView callbacks. Widgets, the resumed flag, retrieveLocked and the analytics
 * map are shared with listener and handler classes through public fields and static accessors.
 */
package com.huawei.hwid20.accountregister;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.core.encrypt.Proguard;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.BaseEditText;
import com.huawei.hwid.ui.common.login.LogInRegRetInfo;
import com.huawei.hwid20.Base20Activity;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.support.widget.HwErrorTipTextLayout;

import hwid.core.account.mask.AccountMasker;
import hwid.core.account.register.AreaCodeClickListener;
import hwid.core.account.register.AreaCodeTextWatcher;
import hwid.core.account.register.ChildSecurityPhonePresenter;
import hwid.core.account.register.ChildSecurityPhoneView;
import hwid.core.account.register.CountryInfoComparator;
import hwid.core.account.register.LaterClickListener;
import hwid.core.account.register.LoginHelper;
import hwid.core.account.register.PauseDelayRunnable;
import hwid.core.account.register.PhoneRadioClickListener;
import hwid.core.account.register.RetrieveCountdownHandler;
import hwid.core.account.register.SecurityPhoneRadioClickListener;
import hwid.core.account.register.SecurityPhoneTextWatcher;
import hwid.core.common.ui.dialog.DialogHelper;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as both the presenter's view and the click listener for the Next, Back, retrieve and
 * switch buttons. Most fields are public and are reassigned each time a layout is initialized, so
 * a reference read before initSecurityPhoneView may be null.
 */
public class RegisterChildSecurityPhoneActivity extends Base20Activity implements ChildSecurityPhoneView, View.OnClickListener {
    private static final String TAG = "RegisterChildSecurityPhoneActivity";
    /**
     * Every country list is sorted with this one comparator before a presenter is built over it,
     * and findCountryIndex returns a position in that sorted order, so sorting has to happen
     * before presenter.selectCountry receives the index.
     */
    public static Comparator<SiteCountryInfo> countryComparator = new CountryInfoComparator();
    public TextView areaCodeView = null;
    public TextView backButton;
    public BaseEditText verifyCodeEdit;
    public TextView retrieveButton;
    public RegisterData registerData;
    public BaseEditText securityPhoneEdit;
    public TextView nextButton;
    public boolean fromSetting = false;
    public SafeBundle extrasWrapper;
    public Bundle registerResultBundle = null;
    public ChildSecurityPhonePresenter presenter;
    public HwErrorTipTextLayout areaCodeErrorTip;
    /**
     * While true, setRetrieveButtonEnabled keeps the retrieve button disabled whatever it is asked
     * to do; showPhoneNotAllowedError clears it and setRetrieveLocked lets other classes set it.
     */
    public boolean retrieveLocked = false;
    public List<SiteCountryInfo> countryList;

    public String cachedCountry = "";
    /**
     * countryName and countryCode remember the country last reported by onCountryInfoLoaded, so
     * updateCountryCodeDisplay can restore that choice when the input layout is rebuilt.
     */
    public String countryName = "";
    public String countryCode = "";
    public HwErrorTipTextLayout securityPhoneErrorTip;
    public HwErrorTipTextLayout verifyCodeErrorTip;
    /**
     * One mutable map is reused for every analytics event; getHiAnalyticsMap adds or removes its
     * "errcode" entry on each report, and onDestroy empties it.
     */
    public HashMap<String, String> mHiAnalyticsMap = new HashMap<>();
    /**
     * Set in onResume; the home-key receiver reports its events only while this is true, and
     * setPageResumed lets other classes change it.
     */
    public boolean resumed = false;
    public HomeKeyListenerReceiver homeKeyReceiver = null;
    /**
     * Wall-clock milliseconds of the latest auth-code request, stored just before the countdown
     * message is posted to handler.
     */
    public long lastAuthCodeTime = 0L;
    public View.OnClickListener laterClickListener = new LaterClickListener(this);
    /**
     * Receives message 0 when a code request starts, and messages 0, 1 and 99 are removed or
     * queued by the reset paths below; what each message does is decided by
     * RetrieveCountdownHandler.
     */
    public Handler handler = new RetrieveCountdownHandler(this);

    // 供外部监听器访问页面状态
    public static ChildSecurityPhonePresenter getPresenter(RegisterChildSecurityPhoneActivity activity) {
        return activity.presenter;
    }

    public static HwErrorTipTextLayout getAreaCodeErrorTip(RegisterChildSecurityPhoneActivity activity) {
        return activity.areaCodeErrorTip;
    }

    public static HwErrorTipTextLayout getSecurityPhoneErrorTip(RegisterChildSecurityPhoneActivity activity) {
        return activity.securityPhoneErrorTip;
    }

    public static void refreshNextBtnStatus(RegisterChildSecurityPhoneActivity activity) {
        activity.setNextBtnStatus();
    }

    public static BaseEditText getVerifyCodeEdit(RegisterChildSecurityPhoneActivity activity) {
        return activity.verifyCodeEdit;
    }

    public static TextView getAreaCodeView(RegisterChildSecurityPhoneActivity activity) {
        return activity.areaCodeView;
    }

    public static RadioButton getAddSecurityPhoneRadio(RegisterChildSecurityPhoneActivity activity) {
        return activity.addSecurityPhoneRadio;
    }

    public static RadioButton getAddPhoneRadio(RegisterChildSecurityPhoneActivity activity) {
        return activity.addPhoneRadio;
    }

    public static boolean isPageResumed(RegisterChildSecurityPhoneActivity activity) {
        return activity.resumed;
    }

    public static boolean setRetrieveLocked(RegisterChildSecurityPhoneActivity activity, boolean locked) {
        activity.retrieveLocked = locked;
        return locked;
    }

    public static void enableInput(RegisterChildSecurityPhoneActivity activity, boolean enable) {
        activity.setInputEnabled(enable);
    }

    public static void enableNextButton(RegisterChildSecurityPhoneActivity activity, boolean enable) {
        activity.setNextButtonEnabled(enable);
    }

    public static boolean setPageResumed(RegisterChildSecurityPhoneActivity activity, boolean isResumed) {
        activity.resumed = isResumed;
        return isResumed;
    }

    public static void reportAnalytic(RegisterChildSecurityPhoneActivity activity, String eventId, int errcode) {
        activity.startReportAnalytic(eventId, errcode);
    }

    /**
     * 广播接收器 监听Home键
     *
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        /**
         * Handles ACTION_CLOSE_SYSTEM_DIALOGS broadcasts and tells a short Home press from the
         * recent-apps gesture by the "reason" extra; each case becomes an analytics event only
         * while the page is resumed.
         */
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i(TAG, "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(TAG, "onReceive: action: " + action, true);
            // android.intent.action.CLOSE_SYSTEM_DIALOGS
            if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = null;
                // Reading the extra is guarded, so a failure only logs the exception class and
                // leaves reason null, which then matches neither branch.
                try {
                    reason = intent.getStringExtra("reason");
                } catch (Exception e) {
                    LogX.e(TAG, e.getClass().getSimpleName(), true);
                }
                LogX.i(TAG, "reason: " + reason, true);

                // Any other reason value is logged and otherwise ignored.
                if ("homekey".equals(reason)) {
                    // 短按Home键
                    LogX.i(TAG, "homekey", true);
                    if (resumed) {
                        startReportAnalytic("HWID_CLICK_REGISTER_CHILD_SECURITY_PHONE_HOME_KEY", 0);
                    }
                } else if ("recentapps".equals(reason)) {
                    // 长按Home键 或者 activity切换键
                    LogX.i(TAG, "long press home key or activity switch", true);
                    if (resumed) {
                        startReportAnalytic("HWID_CLICK_REGISTER_CHILD_SECURITY_PHONE_MULTIWINDOW_KEY", 0);
                    }
                }
            }
        }
    }

    /**
     * 显示手机号绑定账号已满提示框
     */
    public final void showBindFullAccountDialog() {
        // Shown for the bind-full error code in handleErrorValid; the alternate _zj string
        // replaces the default when BaseUtil.isHonorBrand() is true, and the dialog is only shown
        // if it was built and the activity is not finishing.
        LogX.e(TAG, "reg email showBindFullDialog ", true);
        int messageId = R.string.CS_bind_phone_full_account;
        if (BaseUtil.isHonorBrand()) {
            messageId = R.string.CS_bind_phone_full_account_zj;
        }
        String message = getString(messageId);
        AlertDialog dialog = DialogHelper.buildNotificationDialog(this, R.string.CS_notification, message).create();
        if (dialog != null && !isFinishing()) {
            addManagedDialog(dialog);
            DialogHelper.adjustDialogStyle(dialog);
            dialog.show();
        }
    }

    /**
     * 注册完成，关闭页面
     *
     */
    @Override
    public void finishEmailRegister() {
        // Reads the launch mode as an enum ordinal, defaulting to Default. Only an ordinal inside
        // the enum range leads to returnToReLogin; an out-of-range value skips it. The closing log
        // line runs in both cases.
        int startActivityWayValue = getIntent().getIntExtra("startActivityWay",
                HwAccountConstants.StartActivityWay.Default.ordinal());

        if (startActivityWayValue >= 0 && startActivityWayValue < HwAccountConstants.StartActivityWay.values().length) {
            HwAccountConstants.StartActivityWay startActivityWay =
                    HwAccountConstants.StartActivityWay.values()[startActivityWayValue];
            LogX.i(TAG, "startActivityWayValue:" + startActivityWay, true);
            LogX.i(TAG, "startActivityWayValue:" + LoginHelper.getStartWayDescription(
                    getIntent().getStringExtra("KEY_PACKAGE_NAME"), startActivityWay), true);
            returnToReLogin();
        }
        LogX.i(TAG, "emailRegisterFinish openid is null", true);
    }

    /**
     * 更新【重新获取验证码】按钮状态
     *
     * @param status 是否可用
     */
    public void updateRetrieveButton(boolean status) {
        // The retrieve button is enabled only when status is true and the phone field holds text;
        // for example, status true with an empty field still disables it.
        if (TextUtils.isEmpty(securityPhoneEdit.getText().toString()) || !status) {
            retrieveButton.setEnabled(false);
        } else {
            retrieveButton.setEnabled(true);
        }
    }

    /**
     * 设置【下一步】按钮是否可用
     *
     * @param enable 是否可用
     */
    public final void setNextButtonEnabled(boolean enable) {
        nextButton.setEnabled(enable);
    }

    public final void setAreaCodeError(String error) {
        // Both views are checked, though only the tip is written, so a call before the input
        // layout exists only logs.
        if (areaCodeErrorTip == null || areaCodeView == null) {
            LogX.i(TAG, "mAreaCodeErrorTip == null || mAreaCode == null", true);
            return;
        }
        areaCodeErrorTip.setError(error);
    }

    /**
     * 给重发按钮赋值
     *
     * @param text 文
     */
    public void setRetrieveButtonText(String text) {
        // setVerifyCodePadding is rerun with both views after every text change, so it sees the
        // new label.
        if (retrieveButton != null) {
            retrieveButton.setText(text);
            setVerifyCodePadding(verifyCodeEdit, retrieveButton);
        }
    }

    /**
     * 校验验证码是否有效
     *
     * @return 是否有效
     */
    public boolean checkVerifyCode() {
        // Fails only for a non-empty code shorter than six characters: "123" sets the error tip
        // and returns false, while "" and "123456" both pass. An empty code is kept off by
        // isVerifyCodeNotEmpty through the Next button state instead.
        if (verifyCodeEdit != null && !TextUtils.isEmpty(verifyCodeEdit.getText()) &&
                verifyCodeEdit.getText().length() < 6) {
            LogX.i(TAG, "error verify code leng Less than six", true);
            verifyCodeErrorTip.setError(getString(R.string.CS_incorrect_verificode));
            return false;
        }
        return true;
    }

    /**
     * 根据返回类型显示不同错误对话框
     *
     * @param isRequestSuccess 请求是否成功
     * @param error 错误信息
     * @return 是否已处理
     */
    public final boolean handleErrorValid(boolean isRequestSuccess, ErrorStatus error) {
        // Maps known server error codes to dialogs or field errors, whatever isRequestSuccess
        // says. Any other code gets the generic data dialog only when isRequestSuccess is true. A
        // false return tells registerCallBackError to fall back to the base failure dialog. The
        // error must be non-null; the caller checks this.
        if (70002002 == error.getErrorCode()) {
            LogX.i(TAG, "account has exist.", true);

            int putAccountName = R.string.CS_email_already_exist_content;
            if (BaseUtil.isHonorBrand()) {
                putAccountName = R.string.CS_email_already_exist_content_520_zj; // honor
            }
            showAccountExistErrorDialog(getString(putAccountName));
            return true;
        }//bind phone full account
        else if (70006007 == error.getErrorCode()) {
            showBindFullAccountDialog();
            requestPhoneFocus();
            return true;
        } else if (70002039 == error.getErrorCode() || 70002057 == error.getErrorCode()) {
            setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
            requestVerifyCodeFocus();
            setNextBtnStatus();
            return true;
        } else if (70002058 == error.getErrorCode()) {
            addManagedDialog(DialogHelper.showDialog(
                    DialogHelper.buildErrorDialog(this, R.string.CS_pwd_disable_show_msg, 0, false)));
            return true;
        } else if (70008002 == error.getErrorCode() ||
                70002067 == error.getErrorCode() ||
                70002068 == error.getErrorCode() ||
                70002069 == error.getErrorCode()) {
            // The country/site list is refreshed in the background, with no callback, before the
            // not-supported dialog appears.
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
            String errorText = getString(R.string.CS_area_not_support_service_newest);
            showAreaNotAllowDialog(errorText);
            return true;
        } else if (70007001 == error.getErrorCode()) {
            LogX.e(TAG, "handleErrorValid CHILD_ACCOUNT_OVER_MAX ", true);
            String errorText = getString(R.string.hwid_child_account_over_max);
            String btnText = getResources().getString(R.string.CS_i_known);
            addManagedDialog(DialogHelper.showDialog(DialogHelper.buildMessageDialog(this, errorText, btnText)));
            return true;
        } else if (isRequestSuccess) {
            addManagedDialog(DialogHelper.showDialog(
                    DialogHelper.buildErrorDialog(this, R.string.CS_ERR_for_unable_get_data, 0, false)));
            return true;
        }
        return false;
    }

    /**
     * Cancels the countdown and resets the retrieve label, then clears the code and selects the
     * whole phone text so typing replaces it.
     */
    public final void requestPhoneFocus() {
        LogX.e(TAG, "requestPhoneFocus", true);
        cancelTimeAndResetView();
        setRetrieveButtonText(getString(R.string.CS_retrieve));
        verifyCodeEdit.setText("");
        securityPhoneEdit.requestFocus();
        securityPhoneEdit.selectAll();
    }

    /**
     * Like requestPhoneFocus, but keeps the phone number and selects the typed code for re-entry.
     */
    public final void requestVerifyCodeFocus() {
        LogX.e(TAG, "requestVerifyCodeFocus", true);
        cancelTimeAndResetView();
        verifyCodeEdit.requestFocus();
        verifyCodeEdit.selectAll();
    }

    /**
     * 初始化Hianalytics上报参数
     *
     */
    public final void initHiAnalyticMap() {
        // These two base entries go with every event report; "errcode" is added to or removed from
        // the same map per report.
        mHiAnalyticsMap.put("Activity", RegisterChildSecurityPhoneActivity.class.getSimpleName());
        mHiAnalyticsMap.put("registermethod", "email");
    }

    public void setLaterButtonVisibility(int v) {
        laterButton.setVisibility(v);
    }

    /**
     * Assigned by both layout init methods, which run inside initSecurityPhoneView before
     * updateLaterButtonVisibility calls setLaterButtonVisibility.
     */
    public TextView laterButton;

    /**
     * 邮箱已经存在错误提示
     *
     */
    public void showEmailHasExistError() {
        // Stops the countdown, offers a retry label with the retrieve button disabled, and shows
        // the account-exists dialog with the same brand-dependent text as handleErrorValid.
        LogX.i(TAG, "enter showEmailHasExistError", true);

        handler.removeMessages(0);
        setRetrieveButtonText(getString(R.string.CS_retrieve_again));
        updateRetrieveButton(false);
        setNextBtnStatus();
        int putAccountName = R.string.CS_email_already_exist_content;
        //honor
        if (BaseUtil.isHonorBrand()) {
            putAccountName = R.string.CS_email_already_exist_content_520_zj;
        }
        showAccountExistErrorDialog(getString(putAccountName));
    }

    /**
     * 当获取验证码错误时，恢复页面到初始状态，并失效【重发】按钮
     *
     */
    public final void showPhoneNotAllowedError() {
        // The error tip is set before setNextBtnStatus runs, and isInputComplete treats a
        // non-empty tip as incomplete, so Next stays disabled until the tip is cleared. Input is
        // re-enabled and retrieveLocked is released.
        handler.removeMessages(0);
        setRetrieveButtonText(getString(R.string.CS_retrieve_again));
        securityPhoneErrorTip.setError(getString(R.string.hwid_phone_number_invalid));
        setInputEnabled(true);
        updateRetrieveButton(false);
        setNextButtonEnabled(false);
        retrieveLocked = false;
        setNextBtnStatus();
    }

    /**
     * 注册监听Home键广播接收器
     *
     */
    public void registerHomeKeyReceiver() {
        // 创建广播接收器的对象
        if (homeKeyReceiver == null) {
            // The receiver is created lazily and reused; unregisterHomeKeyReceiver nulls it, so a
            // later registration creates a fresh one. It is registered once, from onCreate.
            homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        // 创建IntentFilter对象
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // 注册广播接收器
        registerReceiver(homeKeyReceiver, intentFilter);
    }

    /**
     * 取消Home键广播接收器
     *
     */
    public void unregisterHomeKeyReceiver() {
        // destory home listener
        if (homeKeyReceiver != null) {
            // Only a registered receiver is unregistered, and the field is nulled so a second call
            // does nothing.
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    /**
     * 监听国家名称改变事件
     *
     */
    public final void addCountryNameWatcher() {
        // Added only in the fixed-code branch of initInputSecurityPhoneLayout.
        areaCodeView.addTextChangedListener(new AreaCodeTextWatcher(this));
    }

    /**
     * 校验确保activity返回非空intent
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回的值
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult email", true);
        // 1129 is the request code onAccountReady uses to open the child-mode activity; its return
        // always leads to re-login, whatever the result code or data.
        if (1129 == requestCode) {
            returnToReLogin();
            return;
        }
        // Results without data are dropped; all others, such as those of activities opened through
        // startActivityFromPresenter, go to the presenter.
        if (data == null) {
            return;
        }
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 点击【返回】按钮后处理逻辑
     *
     */
    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        // When the input layout is visible and a masked number exists, Back returns to the select
        // layout instead of leaving; otherwise it reports the event, sets RESULT_CANCELED and
        // finishes.
        if (!(inputLayout.getVisibility() == View.VISIBLE && hasAnyAnonymousPhone())) {
            startReportAnalytic("HWID_CLICK_REGISTER_CHILD_SECURITY_PHONE_BACK_KEY", 0);
            setResult(RESULT_CANCELED, null);
            finish();
        } else {
            if (inputLayout.getVisibility() == View.VISIBLE) {
                initSelectSecurityPhoneLayout();
                initSelectView();
            }
        }
    }

    /**
     * 按钮点击事件
     *
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The soft keyboard is hidden for every click before the view id is dispatched.
        hideSoftKeyboard();
        if (id == R.id.btn_back) {
            LogX.i(TAG, "onClick BackBtn", true);
            // Same rule as onBackPressed, but it reports a different event id when leaving.
            if (inputLayout.getVisibility() == View.VISIBLE && hasAnyAnonymousPhone()) {
                if (inputLayout.getVisibility() == View.VISIBLE) {
                    initSelectSecurityPhoneLayout();
                    initSelectView();
                }
            } else {
                startReportAnalytic("HWID_CLICK_REGISTER_CHILD_SECURITY_PHONE_BACK_STEP", 0);
                setResult(RESULT_CANCELED, null);
                finish();
            }

        } else if (id == R.id.btn_next) {
            // The checks run in order and stop at the first failure: code length, phone number,
            // then calling code. Each check that runs and fails sets its own error tip, and
            // setNextBtnStatus then reflects those tips.
            if (inputLayout.getVisibility() == View.VISIBLE) {
                LogX.i(TAG, "onClick NextBtn with input view", true);
                String phoneNumber = securityPhoneEdit == null ? "" : securityPhoneEdit.getText().toString();
                String verifyCode = verifyCodeEdit == null ? "" : verifyCodeEdit.getText().toString();

                if (checkVerifyCode() && isPhoneNumberValid() && isCountryCodeValid()) {
                    // registerData keeps the number exactly as typed; only the copy sent to the
                    // presenter is normalized.
                    registerData.setSecurityPhone(phoneNumber);
                    registerData.setSecurityVerifyCode(verifyCode);
                    // A single leading "00" is dropped, so "0012345" becomes "12345". The
                    // presenter then formats the number for the selected tel code, and "+" plus
                    // the tel code is put in front, giving "+<telCode><formatted>".
                    if (phoneNumber.contains("00") && (phoneNumber.indexOf("00") == 0)) {
                        LogX.i(TAG, "phoneNumber start with 00 , del.", true);
                        phoneNumber = phoneNumber.replaceFirst("00", "");
                    }
                    phoneNumber = presenter.formatPhoneNumber(presenter.getTelCode(), phoneNumber);//Format the number
                    phoneNumber = "+" + presenter.getTelCode() + phoneNumber;
                    presenter.registerSecurityPhone(phoneNumber, verifyCode, 6, false);
                } else {
                    setNextBtnStatus();
                }
            } else if (selectLayout.getVisibility() == View.VISIBLE) {
                LogX.i(TAG, "onClick NextBtn with select view", true);
                String phoneNumber = "";
                if (addSecurityPhoneRadio.isChecked()) {
                    phoneNumber = secPhoneAnonymous;
                } else {
                    phoneNumber = phoneAnonymous;
                }
                // A leading "00" is stripped here too; registerData stores the number without "+",
                // and the presenter receives it with "+" and an empty verification code.
                if (phoneNumber.contains("00") && (phoneNumber.indexOf("00") == 0)) {
                    phoneNumber = phoneNumber.replaceFirst("00", "");
                }
                registerData.setSecurityPhone(phoneNumber);
                registerData.setSecurityVerifyCode("");
                phoneNumber = "+" + phoneNumber;
                presenter.registerSecurityPhone(phoneNumber, "", 6, false);
                startReportAnalytic("HWID_CLICK_REGISTER_CHILD_SECURITY_PHONE_NEXT_STEP", 0);
            }

        } else if (id == R.id.child_security_phone_retrieve) {
            LogX.i(TAG, "onClick get Auth Code button", true);
            // An empty area code and an unknown tel code both go through onAreaCodeUnsupported. An
            // invalid phone number just returns, because isPhoneNumberValid has already set the
            // tip.
            if (TextUtils.isEmpty(areaCodeView.getText().toString())) {
                LogX.i(TAG, "countryCode is empty", true);
                onAreaCodeUnsupported();
                return;
            }
            if (!isCountryCodeValid()) {
                LogX.i(TAG, "stop to get authCode, areaCode is inValid.", true);
                onAreaCodeUnsupported();
                return;
            }
            if (!isPhoneNumberValid()) {
                LogX.i(TAG, "stop to get authCode, phone number is inValid.", true);
                return;
            }
            LogX.i(TAG, "start to get authCode.", true);
            // Input is frozen and message 0 is posted after 10 ms before the request. The code
            // field is cleared, and the raw typed text is sent without the normalization used for
            // Next.
            setInputEnabled(false);
            lastAuthCodeTime = System.currentTimeMillis();
            handler.sendEmptyMessageDelayed(0, 10L);
            verifyCodeEdit.setText("");
            presenter.requestAuthCode(false, securityPhoneEdit.getText().toString());
        } else if (id == R.id.switch_between_input_and_select) {
            LogX.i(TAG, "onClick switch_between_input_and_select", true);
            // Going to the select layout enables Next at once, since a masked number is
            // preselected. Going to the input layout rebuilds the country input and presenter, and
            // setNextButStatus clears old tips and recomputes the buttons.
            if (inputLayout.getVisibility() == View.VISIBLE) {
                initSelectSecurityPhoneLayout();
                initSelectView();
                setNextButtonEnabled(true);
            } else {
                initInputSecurityPhoneLayout();
                initCountryInput();
                setNextButStatus();
            }
        } else {
            LogX.i(TAG, "onClick other events", true);
        }
    }

    /**
     * The fields below are looked up again each time a layout is initialized.
     */
    public TextView displayTextView;
    public TextView tipsTextView;
    public TextView switchButton;
    public LinearLayout selectLayout;
    public LinearLayout inputLayout;
    public LinearLayout yourPhoneFrame;
    public LinearLayout yourSecurityPhoneFrame;
    public RadioButton addPhoneRadio;
    public RadioButton addSecurityPhoneRadio;
    public BaseEditText showPhoneEdit;
    public BaseEditText showSecurityPhoneEdit;
    /**
     * Raw phone strings from the intent extras, filled by initSelectView only when present; they
     * are masked with AccountMasker for display only.
     */
    public String phoneAnonymous;
    public String secPhoneAnonymous;
    /**
     * In the fixed-code branch this is the dedicated phone-input row; otherwise it refers to the
     * country_code view.
     */
    public LinearLayout twPhoneInputLayout;

    /**
     * activity调用入口
     *
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the analytics map and hides the action bar before checking the intent. A missing
        // intent or extras returns before setContentView, so no views, presenter or receiver are
        // set up.
        LogX.i(TAG, "RegisterChildSecurityPhoneActivity onCreate", true);
        super.onCreate(savedInstanceState);
        initHiAnalyticMap();
        setAcctionBarHide();
        if (getIntent() == null) {
            LogX.e(TAG, "activity not work, intent is null.", true);
            return;
        }
        Bundle mExtras = getIntent().getExtras();
        if (mExtras == null) {
            LogX.e(TAG, "activity not work, bundle is null.", true);
            return;
        }
        extrasWrapper = new SafeBundle(mExtras);

        // The parcelable REGISTER_DATA extra is preferred; otherwise the data is rebuilt from the
        // individual bundle values.
        registerData = getIntent().getParcelableExtra("REGISTER_DATA");
        if (registerData == null) {
            registerData = RegisterData.fromSafeBundle(extrasWrapper);
        }
        // The content view must be set before initSecurityPhoneView, which looks up every widget
        // by id.
        setContentView(R.layout.hwid_layout_account_child_security_phone);

        initSecurityPhoneView();
        checkFromSetting();
        registerHomeKeyReceiver();
    }

    /**
     * 判断是否从设置页面启动
     *
     */
    public void checkFromSetting() {
        // Treats the value as an ordinal of StartActivityWay; anything outside 0..length-1 falls
        // back to 0. fromSetting is only ever set to true here, never reset.
        int valueFromSetting = extrasWrapper.getInt("startactivitywayvalue");
        int maxStartWayValue = HwAccountConstants.StartActivityWay.values().length;
        if (valueFromSetting < 0 || valueFromSetting >= maxStartWayValue) {
            valueFromSetting = 0;
        }
        if (HwAccountConstants.StartActivityWay.FromSetting
                == HwAccountConstants.StartActivityWay.values()[valueFromSetting]) {
            this.fromSetting = true;
        }
    }

    /**
     * 初始化输入安全手机号视图
     *
     */
    public final void initInputSecurityPhoneLayout() {
        // Runs again each time the user switches to input, so every view is looked up anew and
        // Next and retrieve start disabled until the text watchers enable them.
        LogX.i(TAG, "Enter InputSecurityPhoneLayout", true);
        inputLayout.setVisibility(View.VISIBLE);
        selectLayout.setVisibility(View.GONE);
        displayTextView = (TextView) findViewById(R.id.choose_or_input_display_textView);
        displayTextView.setText(R.string.hwid_string_your_phone_input);
        tipsTextView = (TextView) findViewById(R.id.child_security_tips_textview);
        tipsTextView.setText(R.string.hwid_string_your_child_safe_phone_input_titletips);
        switchButton = (TextView) findViewById(R.id.switch_between_input_and_select);
        switchButton.setText(R.string.hwid_string_your_child_safe_phone_choose);
        // The switch button is shown only when a masked number exists to switch back to.
        if (hasAnyAnonymousPhone()) {
            switchButton.setVisibility(View.VISIBLE);
            switchButton.setClickable(false);
        } else {
            switchButton.setVisibility(View.GONE);
            switchButton.setClickable(true);
        }

        nextButton = ((TextView) findViewById(R.id.btn_next));
        backButton = ((TextView) findViewById(R.id.btn_back));
        laterButton = (TextView) findViewById(R.id.register_security_later);

        retrieveButton = ((TextView) findViewById(R.id.child_security_phone_retrieve));
        nextButton.setEnabled(false);
        retrieveButton.setEnabled(false);
        nextButton.setText(R.string.CS_done);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        retrieveButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        laterButton.setOnClickListener(laterClickListener);
        verifyCodeEdit = ((BaseEditText) findViewById(R.id.verifycode_edittext));
        securityPhoneEdit = ((BaseEditText) findViewById(R.id.child_safe_phone_edittext));
        areaCodeErrorTip = (HwErrorTipTextLayout) findViewById(R.id.tw_area_code_error_tip);
        securityPhoneErrorTip = (HwErrorTipTextLayout) findViewById(R.id.error_security_phone_tips);
        verifyCodeErrorTip = (HwErrorTipTextLayout) findViewById(R.id.verifycode_error_tip);
        DialogHelper.prepareEditText(securityPhoneEdit);
        // In this branch the header and country rows are hidden, the area code is fixed to "886",
        // and a text watcher is put on it. The other branch uses the country_name view as the
        // area-code view.
        if (PropertyUtils.isTwRomAndSimcard()) {
            findViewById(R.id.header_view).setVisibility(View.GONE);
            findViewById(R.id.country_code).setVisibility(View.GONE);
            findViewById(R.id.country_name).setVisibility(View.GONE);
            twPhoneInputLayout = ((LinearLayout) findViewById(R.id.ll_tw_phone_number_input));
            areaCodeView = (TextView) findViewById(R.id.tv_tw_area_code);
            areaCodeErrorTip = (HwErrorTipTextLayout) findViewById(R.id.tw_area_code_error_tip);
            areaCodeView.setText("886");
            twPhoneInputLayout.setVisibility(View.VISIBLE);
            areaCodeView.setVisibility(View.VISIBLE);
            addCountryNameWatcher();
        } else {
            twPhoneInputLayout = (LinearLayout) findViewById(R.id.country_code);
            areaCodeView = (TextView) findViewById(R.id.country_name);
        }
    }

    /**
     * 更新【下一步】按钮状态
     *
     */
    public final void setNextBtnStatus() {
        // Next is enabled only when the phone input is complete and a code is present. For
        // example, "12345" with no error tip and code "1" enables it, while "1234" does not.
        boolean inFull = isInputComplete();
        boolean isVerifyCode = isVerifyCodeNotEmpty();
        setNextButtonEnabled(inFull && isVerifyCode);
    }

    /**
     * 输入完成状态判断
     *
     * @return 是否完成
     */
    public final boolean isInputComplete() {
        if (securityPhoneEdit == null) {
            return false;
        }
        // The raw character count is used, so a "+" counts; any non-empty error tip also makes the
        // input incomplete.
        boolean hasErrorTips = securityPhoneEdit.getText().length() <= 4 || !TextUtils.isEmpty(securityPhoneErrorTip.getError());
        return !hasErrorTips;
    }

    /**
     * 验证码不为空
     *
     * @return 是否不为空
     */
    public final boolean isVerifyCodeNotEmpty() {
        // A missing edit counts as empty.
        CharSequence tel = verifyCodeEdit == null ? "" : verifyCodeEdit.getText();
        return !TextUtils.isEmpty(tel);
    }

    /**
     * Shows the picker and hides the input, looks up its widgets, and resets both radios and Next;
     * initSelectView runs next and checks the radio for whichever number exists.
     */
    public final void initSelectSecurityPhoneLayout() {
        LogX.i(TAG, "Enter InputSecurityPhoneLayout", true);
        selectLayout.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.GONE);

        verifyCodeEdit = ((BaseEditText) findViewById(R.id.verifycode_edittext));
        securityPhoneEdit = ((BaseEditText) findViewById(R.id.child_safe_phone_edittext));
        areaCodeErrorTip = (HwErrorTipTextLayout) findViewById(R.id.tw_area_code_error_tip);
        securityPhoneErrorTip = (HwErrorTipTextLayout) findViewById(R.id.error_security_phone_tips);
        verifyCodeErrorTip = (HwErrorTipTextLayout) findViewById(R.id.verifycode_error_tip);

        displayTextView = (TextView) findViewById(R.id.choose_or_input_display_textView);
        displayTextView.setText(R.string.hwid_string_your_child_safe_phone_choose);
        tipsTextView = (TextView) findViewById(R.id.child_security_tips_textview);
        tipsTextView.setText(R.string.hwid_string_your_child_safe_phone_choose_titletips);
        nextButton = ((TextView) findViewById(R.id.btn_next));
        backButton = ((TextView) findViewById(R.id.btn_back));
        laterButton = (TextView) findViewById(R.id.register_security_later);
        laterButton.setOnClickListener(laterClickListener);

        switchButton = (TextView) findViewById(R.id.switch_between_input_and_select);
        switchButton.setText(R.string.hwid_string_your_phone_input);
        switchButton.setVisibility(View.VISIBLE);

        yourPhoneFrame = (LinearLayout) findViewById(R.id.your_phone_number_frame_layout);
        yourSecurityPhoneFrame = (LinearLayout) findViewById(R.id.your_security_phone_number_frame_layout);
        addPhoneRadio = (RadioButton) findViewById(R.id.add_phone_as_security);
        addSecurityPhoneRadio = (RadioButton) findViewById(R.id.add_security_phone_as_security);
        showPhoneEdit = (BaseEditText) findViewById(R.id.show_your_phone);
        showSecurityPhoneEdit = (BaseEditText) findViewById(R.id.show_your_security_phone);
        addPhoneRadio.setChecked(false);
        addSecurityPhoneRadio.setChecked(false);
        nextButton.setText(R.string.CS_done);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);
    }

    /**
     * 判断是否包含手机号
     *
     * @return 是否包含手机号
     */
    public final boolean hasPhoneAnonymousExtra() {
        // Reads the live intent extras on every call; only a non-empty "phoneAnonymous" string
        // counts.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        } else {
            String phoneNumber = bundle.getString("phoneAnonymous");
            if (!TextUtils.isEmpty(phoneNumber)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 是否包含脱敏手机号
     *
     * @return 是否包含脱敏手机号
     */
    public final boolean hasAnyAnonymousPhone() {
        // Decides which layout opens first, whether Back returns to the picker, and whether the
        // later button is hidden.
        return hasPhoneAnonymousExtra() || hasSecPhoneAnonymousExtra();
    }

    /**
     * 是否包含子安全手机号
     *
     * @return 是否包含子安全手机号
     */
    public final boolean hasSecPhoneAnonymousExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        } else {
            String phoneNumber = bundle.getString("secPhoneAnonymous");
            if (!TextUtils.isEmpty(phoneNumber)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 获取当前国家码所在列表位置
     *
     * @return 国家码列表位置
     */
    public final int findCountryIndex() {
        // Returns the position of the first entry whose ISO code equals
        // registerData.countryIsoCode ignoring case, skipping null entries. If nothing matches it
        // returns 0, so the first sorted country becomes the default.
        int defaultIndex = 0;
        int index = 0;
        for (SiteCountryInfo countryinfo : countryList) {
            if (countryinfo != null && countryinfo.getISOCode() != null && countryinfo.getISOCode().equalsIgnoreCase(registerData.countryIsoCode)) {
                defaultIndex = index;
                break;
            }
            index++;
        }
        return defaultIndex;
    }

    /**
     * 跳转到回到首页
     *
     */
    public final void returnToReLogin() {
        // Sends the user to the activity named by getReLoginClassName. If a successful
        // registration result is stored, its user name and token go into a LogInRegRetInfo bundle,
        // along with loginUserName and countryIsoCode defaulting to "".
        try {
            Intent intent = new Intent();
            String reLoginclsName = getReLoginClassName();
            intent.setClassName(RegisterChildSecurityPhoneActivity.this, reLoginclsName);
            LogX.i(TAG, "onLoginComplete completed true", true);
            Bundle bundle = registerResultBundle;
            if (bundle != null) {
                String accountName = bundle.getString("userName");
                String token = bundle.getString("token");
                LogInRegRetInfo retInfo = new LogInRegRetInfo(true, accountName, HwAccountConstants.HUAWEI_ACCOUNT_TYPE, token);
                Bundle result = retInfo.toBundle();
                result.putString("loginUserName", bundle.getString("loginUserName", ""));
                result.putString("countryIsoCode", bundle.getString("countryIsoCode", ""));
                intent.putExtras(result);
            }
            intent.putExtra("isFromRegister", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            LogX.i(TAG, "onLoginComplete startActivityForResult", true);
            // RESULT_OK is -1, and a negative request code means no result comes back to this
            // activity. finish runs only if the start succeeded; an exception is logged by class
            // name and the page stays open.
            super.startActivityForResult(intent, RESULT_OK);
            finish();
        } catch (Exception e) {
            LogX.i(TAG, "onLoginedComplete error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * 获取重新登录activity的类名称
     *
     * @return ClassName
     */
    public String getReLoginClassName() {
        // topActivity:Activity which register should return to
        String topActivity = getIntent().getStringExtra("topActivity");

        // A missing or empty "topActivity" extra falls back to the account manager class name; a
        // given name is logged only through Proguard.getProguard.
        if (TextUtils.isEmpty(topActivity)) {
            LogX.v(TAG, "mTopActivity isEmpty AccountManagerActivity", true);
            topActivity = "com.huawei.hwid.manager.AccountManagerActivity";
        } else {
            LogX.v(TAG, "mTopActivity:" + Proguard.getProguard(topActivity), true);
        }
        return topActivity;
    }

    /**
     * 获取上报参数，错误码为0时移除错误码
     *
     */
    public final Map<String, String> getHiAnalyticsMap(int errcode) {
        // Mutates and returns the shared map itself. errcode 5 stores "5" under "errcode", and a
        // later call with 0 removes that entry, so the value never carries over to the next event.
        if (errcode == 0 && mHiAnalyticsMap.containsKey("errcode")) {
            mHiAnalyticsMap.remove("errcode");
        } else if (errcode != 0) {
            mHiAnalyticsMap.put("errcode", "" + errcode);
        }
        return mHiAnalyticsMap;
    }

    /**
     * 出错恢复手机号输入状态，和自动获取验证码状态
     *
     */
    public void cancelTimeAndResetView() {
        // Pending messages 0 and 1 are dropped before 99 is queued after 200 ms, so the reset runs
        // after any tick already queued is cancelled.
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(99, 200L);
    }

    /**
     * 初始化选择已有手机号视图
     *
     */
    public final void initSelectView() {
        // When both extras exist, the second block unchecks the phone radio, so the security-phone
        // radio ends up selected; with only one, that one is checked. Next is enabled whenever any
        // number is shown.
        if (!hasPhoneAnonymousExtra()) {
            yourPhoneFrame.setVisibility(View.GONE);
        } else {
            yourPhoneFrame.setVisibility(View.VISIBLE);
            phoneAnonymous = getIntent().getStringExtra("phoneAnonymous");
            showPhoneEdit.setText(AccountMasker.mask(phoneAnonymous));
            showPhoneEdit.setEnabled(false);
            addPhoneRadio.setChecked(true);
            setNextButtonEnabled(true);
        }
        if (!hasSecPhoneAnonymousExtra()) {
            yourSecurityPhoneFrame.setVisibility(View.GONE);
            // With no security number, the phone field's background is cleared as well as the
            // second row hidden.
            showPhoneEdit.setBackground(null);
        } else {
            secPhoneAnonymous = getIntent().getStringExtra("secPhoneAnonymous");
            showSecurityPhoneEdit.setText(AccountMasker.mask(secPhoneAnonymous));
            showSecurityPhoneEdit.setEnabled(false);
            addPhoneRadio.setChecked(false);
            addSecurityPhoneRadio.setChecked(true);
            setNextButtonEnabled(true);
        }
        addSecurityPhoneRadio.setOnClickListener(new SecurityPhoneRadioClickListener(this));
        addPhoneRadio.setOnClickListener(new PhoneRadioClickListener(this));
        SiteCountryDataManager siteCountryDataManager = SiteCountryDataManager.getInstance();
        // Unlike initCountryInput, this path does not exit on an empty list; it sorts it, builds
        // the presenter, and selects the default country index.
        countryList = siteCountryDataManager.getRegPhoneNumberCountryListBySiteID(registerData.siteId, registerData.countryIsoCode, false);
        Collections.sort(countryList, countryComparator);
        presenter = new ChildSecurityPhonePresenter(registerData, RegisterChildSecurityPhoneActivity.this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), countryList, getIntent().getExtras(), this);
        presenter.selectCountry(findCountryIndex());
        startReportAnalytic("HWID_ENTRY_REGISTER_CHILD_SECURITY_PHONE_ACTIVITY", 0);
    }

    /**
     * 清除所有遗留错误
     *
     */
    public void cleanErrorTip() {
        if (verifyCodeErrorTip != null) {
            verifyCodeErrorTip.setError("");
        }
        if (securityPhoneErrorTip != null) {
            securityPhoneErrorTip.setError("");
        }
        if (areaCodeErrorTip != null) {
            areaCodeErrorTip.setError("");
        }
    }

    /**
     * 初始化国家码及手机号输入
     *
     */
    public final void initCountryInput() {
        // One watcher instance serves both edits, so a change in either field runs the same
        // update.
        SecurityPhoneTextWatcher watcher = new SecurityPhoneTextWatcher(this);
        verifyCodeEdit.addTextChangedListener(watcher);
        securityPhoneEdit.addTextChangedListener(watcher);
        SiteCountryDataManager siteCountryDataManager = SiteCountryDataManager.getInstance();
        countryList = siteCountryDataManager.getRegPhoneNumberCountryListBySiteID(registerData.siteId, registerData.countryIsoCode, false);
        // An empty country list ends the page through exit with code 10003 and an empty intent.
        if (CollectionUtil.isEmpty(countryList)) {
            exit(10003, new Intent());
        }
        Collections.sort(countryList, countryComparator);
        presenter = new ChildSecurityPhonePresenter(registerData, RegisterChildSecurityPhoneActivity.this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), countryList, getIntent().getExtras(), this);
        updateCountryCodeDisplay();
        // The field initializer creates areaCodeClickListener when the activity is constructed, so
        // it is non-null here even though it is declared further down.
        areaCodeView.setOnClickListener(areaCodeClickListener);
    }

    /**
     * 初始化子安全手机号码视图
     *
     */
    public final void initSecurityPhoneView() {
        // Both layouts must be found first, because each init method toggles the visibility of
        // both.
        selectLayout = (LinearLayout) findViewById(R.id.select_security_number_sublayout);
        inputLayout = (LinearLayout) findViewById(R.id.input_security_number_sublayout);
        if (hasAnyAnonymousPhone()) {
            initSelectSecurityPhoneLayout();
            initSelectView();
        } else {
            initInputSecurityPhoneLayout();
            initCountryInput();
        }
        updateLaterButtonVisibility();
    }

    /**
     * 更新【稍后】按钮可见状态
     *
     */
    public final void updateLaterButtonVisibility() {
        // isForceBind defaults to true, so missing registerData hides the button. For example,
        // with no forced binding, no risk flag and no masked numbers, the later button is shown.
        boolean hasRisk = extrasWrapper.getBoolean("registereEmailRisk");
        boolean isForceBind = true;
        if (registerData != null) {
            SiteCountryDataManager dataManager = SiteCountryDataManager.getInstance();
            isForceBind = dataManager.registerBindSecurityMobile(registerData.countryIsoCode, registerData.siteId);
        }
        LogX.i(TAG, "initSetLater isRegisterForceBindSecurityMobile==" + isForceBind + "--mHasRisk==" + hasRisk, true);
        // 强制绑定安全手机、注册时有风险信息或已有脱敏手机号时：无需显示按钮
        if (isForceBind || hasRisk || hasAnyAnonymousPhone()) {
            // 无需显示按钮
            setLaterButtonVisibility(View.GONE);
        } else {
            // 需要显示按钮并且允许用户点击
            setLaterButtonVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "Enter onDestroy", true);
        super.onDestroy();
        // The analytics map is emptied and the home-key receiver unregistered after the base
        // class's onDestroy.
        clearHiAnalyticsMap();
        unregisterHomeKeyReceiver();
    }

    /**
     * 清除HiAnalytics事件分析对象
     *
     */
    public final void clearHiAnalyticsMap() {
        if (mHiAnalyticsMap != null) {
            mHiAnalyticsMap.clear();
        }
    }

    /**
     * 更新国家码显示，台湾地区固定为886
     *
     */
    public final void updateCountryCodeDisplay() {
        // Priority: the fixed "886" branch first, then the country remembered by
        // onCountryInfoLoaded (only while the input layout is visible), then the entry matching
        // registerData.countryIsoCode in the sorted list.
        if (PropertyUtils.isTwRomAndSimcard()) {
            presenter.selectCountryByTelCode("886");
        } else if (inputLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(countryName)) {
            areaCodeView.setText(countryName);
            presenter.setTelCode(countryCode);
        } else if (CollectionUtil.isNotEmpty(countryList)) {
            int defaultIndex = findCountryIndex();
            areaCodeView.setText(countryList.get(defaultIndex).getCountryNameAndCode());
            presenter.selectCountry(defaultIndex);
        }
    }

    /**
     * 判断输入的手机号是否合法
     *
     * @return 是否合法
     */
    public final boolean isPhoneNumberValid() {
        // Normalizes a copy before checking. "+" becomes "00", the text is trimmed, and one
        // leading "0" is dropped unless it starts "00". So "+8613800000000" becomes
        // "008613800000000", which checkPhoneNumberError accepts for tel code "86", while "0123"
        // becomes "123" and fails the four-character minimum.
        if (securityPhoneEdit == null) {
            return false;
        }
        String phoneNumber = securityPhoneEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        phoneNumber = phoneNumber.replace("+", "00").trim();
        if (phoneNumber.startsWith("0") && !phoneNumber.startsWith("00")) {
            phoneNumber = phoneNumber.replaceFirst("0", "");
        }

        if (phoneNumber.length() < 4) {
            securityPhoneErrorTip.setError(getString(R.string.hwid_phone_number_invalid));
            return false;
        }
        int number = checkPhoneNumberError(phoneNumber, presenter.getTelCode());
        // Each non-zero code from checkPhoneNumberError gets its own tip; code 3 passes 11 as the
        // format argument of the message.
        if (1 == number) {
            securityPhoneErrorTip.setError(getString(R.string.hwid_phone_tel_code_invalid));
            return false;
        } else if (2 == number) {
            securityPhoneErrorTip.setError(getString(R.string.hwid_phone_number_invalid));
            return false;
        }
        if (3 == number) {
            securityPhoneErrorTip.setError(getString(R.string.CS_enter_right_phonenumber, 11));
            return false;
        }
        return true;
    }

    /**
     * Nothing is reported while registerData is null, as when onCreate returned early; the scene
     * text comes from the OOBE flag and the token type.
     */
    public final void startReportAnalytic(String eventId, int errcode) {
        if (registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport(eventId, registerData.transId,
                    AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.requestTokenType),
                    true, getHiAnalyticsMap(errcode));
        }
    }

    public final void setInputEnabled(boolean enable) {
        // Only the area-code view and the phone edit are toggled; the code field stays editable.
        if (enable) {
            areaCodeView.setEnabled(true);
            securityPhoneEdit.setEnabled(true);
        } else {
            areaCodeView.setEnabled(false);
            securityPhoneEdit.setEnabled(false);
        }
    }

    /**
     * 暂停后延迟1s执行处理
     *
     */
    @Override
    public void onPause() {
        super.onPause();
        // new Handler() binds to the main looper because onPause runs there, so PauseDelayRunnable
        // runs on the UI thread one second later.
        new Handler().postDelayed(new PauseDelayRunnable(this), 1000L);
    }

    /**
     * 方法重写，打印页面进行日志查看
     *
     */
    @Override
    public void onResume() {
        LogX.i(TAG, "onResume", true);
        // Set before the base onResume, so the flag is already true during it.
        resumed = true;
        super.onResume();
    }

    @Override
    public void registerCallBackError(Bundle bundle) {
        // The progress dialog is always dismissed. A null bundle shows nothing more, and an error
        // that handleErrorValid does not claim falls through to the base failure dialog.
        LogX.e(TAG, "reg email showRegisterAccountCaseFailedDialog ", true);
        // dismiss Dialog
        dismissProgressDialog();
        if (null != bundle) {
            boolean result = bundle.getBoolean("isRequestSuccess", false);
            ErrorStatus error = bundle.getParcelable("requestError");
            if (error != null) {
                LogX.e(TAG, "reg email handleErrorValid ", true);
                if (handleErrorValid(result, error)) {
                    return;
                }
            }
            super.showRequestFailedDialog(bundle);
        }
    }

    @Override
    public void registerCallBackSuccess(Bundle data) {
        startReportAnalytic("HWID_REGISTER_LOGIN_SUCCESS", 0);
        LogX.i(TAG, "reg email dealLoginSuccess", true);
        dismissProgressDialog();
        // Success needs both a valid account built from the data and HAS_ACCOUNT set to true. The
        // data is then kept in registerResultBundle for returnToReLogin; otherwise the user is
        // sent to the login page.
        boolean isSaveAccountSuccess = HwAccount.buildHwAccount(data).isValidHwAccount()
                && data.getBoolean("HAS_ACCOUNT", false);
        LogX.i(TAG, "reg email dealLoginSuccess isSaveAccountSuccess " + isSaveAccountSuccess, true);
        if (isSaveAccountSuccess) {
            LogX.i(TAG, "entry dealLoginSuccess", true);
            registerResultBundle = data;
            presenter.handleLoginSuccess(fromSetting, data);
        } else {
            startLoginActivity();
        }
    }

    /**
     * login跳转page
     *
     */
    public final void startLoginActivity() {
        // Asks for a user-name login pre-filled from the "accountName" extra; the original extras
        // are copied in afterwards, so any of them with the same key replaces the values set just
        // before.
        Intent intent = new Intent();
        String normalLoginClsName = "com.huawei.hwid.ui.common.login.LoginActivity";
        intent.setClassName(this, normalLoginClsName);
        intent.putExtra("loginWithUserName", true);
        intent.putExtra("loginWithUserType", "1");
        intent.putExtra("authAccount", getIntent().getStringExtra("accountName"));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(getIntent().getExtras());
        startActivityForResult(intent, RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCountryInfoLoaded(String countryName) {
        // In the fixed-code branch the text is always "886". Otherwise a non-empty name is shown
        // and remembered with the presenter's tel code, and an empty name finishes the page.
        if (PropertyUtils.isTwRomAndSimcard()) {
            areaCodeView.setText("886");
        } else if (!TextUtils.isEmpty(countryName)) {
            areaCodeView.setText(countryName);
            this.countryName = countryName;
            countryCode = presenter.getTelCode();
        } else {
            LogX.e(TAG, "countryInfoslist empty finish and return", true);
            finish();
        }
    }

    @Override
    public void onRegPhoneResult(Bundle data, String countryCode, String accountName, boolean isCountryCodeChange) {
        // Only a successful request is inspected for error codes. 70002082 means phone-not-allowed
        // only when the country code did not change. Any other code, or no error, reaches
        // showGetAuthCodeError(0). A failed request resets the countdown and shows the base
        // failure dialog.
        if (data == null) {
            return;
        }
        boolean isRegPhoneRequestSuccess = data.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "isRegPhoneRequestSuccess: " + isRegPhoneRequestSuccess, true);
        if (isRegPhoneRequestSuccess) {
            ErrorStatus error = data.getParcelable("requestError");
            if (error != null) {
                int errorCode = error.getErrorCode();
                if (70002002 == errorCode) {
                    LogX.i(TAG, "email account has exist.", true);
                    showEmailHasExistError();
                    return;
                } else if (70001102 == errorCode || 70001104 == errorCode || 70002030 == errorCode) {
                    showGetAuthCodeError(errorCode);
                    return;
                } else if (70009032 == errorCode) {
                    showPhoneNotAllowedError();
                    return;
                } else if (70002082 == errorCode && !isCountryCodeChange) {
                    showPhoneNotAllowedError();
                    return;
                }
            }
            showGetAuthCodeError(0);
        } else {
            cancelTimeAndResetView();
            showRequestFailedDialog(data);
        }
    }

    @Override
    public void onGetAuthCodeSuccess(String accountName, String countryCode) {
        LogX.i(TAG, "dealGetAuthCodeSuccess", true);
        // The number is first passed through BaseUtil.processIfChinaPhoneUser with the country
        // code, then formatted for display in the sent-code message; focus moves to the code
        // field.
        String tel = BaseUtil.processIfChinaPhoneUser(accountName, countryCode);
        verifyCodeEdit.requestFocus();
        DialogHelper.showDialog(DialogHelper.buildMessageDialog(this,
                getString(R.string.CS_verification_code_sms_send_tips, StringUtil.formatAccountDisplayName(tel, true)),
                getResources().getString(R.string.CS_i_known)));
    }

    @Override
    public void startActivityFromPresenter(Intent intent, int requestCode) {
        // The area-code view is made clickable again before launching; a result that carries data
        // is passed on to the presenter by onActivityResult.
        areaCodeView.setClickable(true);
        startActivityForResult(intent, requestCode);
    }

    public void setNextButStatus() {
        // Unlike setNextBtnStatus, this clears all error tips first and then checks only that both
        // fields are non-empty.
        cleanErrorTip();
        String phoneNumber = securityPhoneEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            setRetrieveButtonEnabled(false);
        } else {
            setRetrieveButtonEnabled(true);
        }
        String verifyCode = verifyCodeEdit.getText().toString();
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(verifyCode)) {
            setNextButtonEnabled(true);
        } else {
            setNextButtonEnabled(false);
        }
    }

    public void setRetrieveButtonEnabled(boolean retrieveButtonEnable) {
        if (retrieveButton != null) {
            // A locked retrieve button stays disabled whatever is passed.
            if (retrieveLocked) {
                retrieveButton.setEnabled(false);
            } else {
                retrieveButton.setEnabled(retrieveButtonEnable);
            }
        }
    }

    public void setVerifyCodeError(String verifyCodeError) {
        // Clearing sets the empty text before disabling the error; showing enables the error
        // before setting the text.
        if (TextUtils.isEmpty(verifyCodeError)) {
            verifyCodeErrorTip.setError(verifyCodeError);
            verifyCodeErrorTip.setErrorEnabled(false);
        } else {
            verifyCodeErrorTip.setErrorEnabled(true);
            verifyCodeErrorTip.setError(verifyCodeError);
        }
    }

    /**
     * The parameter named countryName holds the full message text, which is shown under a tips
     * title with a single OK button.
     */
    public void showAreaNotAllowDialog(String countryName) {
        LogX.i(TAG, "show area not allow dialog", true);
        AlertDialog areaNotAllowDg = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this))
                .setMessage(countryName).setTitle(getString(R.string.CS_title_tips))
                .setPositiveButton(android.R.string.ok, null).create();
        areaNotAllowDg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogX.i(TAG, "onDismiss: ", true);
                dialog.dismiss();
            }
        });

        addManagedDialog(areaNotAllowDg);
        DialogHelper.adjustDialogStyle(areaNotAllowDg);
        areaNotAllowDg.show();
    }

    public void onAreaCodeUnsupported() {
        // Flags the area code, stops the countdown, disables retrieve, and unfreezes input so the
        // user can pick another country.
        setAreaCodeError(getString(R.string.hwid_string_area_code_unsupport_tips));
        handler.removeMessages(0);
        updateRetrieveButton(false);
        areaCodeView.setEnabled(true);
        securityPhoneEdit.setEnabled(true);
    }

    @Override
    public void requestPhoneAuthCodeStart(String phone) {

    }

    /**
     * 当获取验证码错误时，弹框提示错误信息
     *
     * @param serverResultCode 服务码结果
     */
    public void showGetAuthCodeError(int serverResultCode) {
        // Always stops the countdown and unfreezes input. The three known codes pick overload or
        // send-failure texts and keep retrieve disabled. Any other value, 0 included, shows the
        // generic text and re-enables retrieve when a phone number is present.
        LogX.i(TAG, "showGetAuthCodeError", true);
        handler.removeMessages(0);
        setRetrieveButtonText(getString(R.string.CS_retrieve_again));
        setInputEnabled(true);
        updateRetrieveButton(false);
        int titleId = R.string.CS_title_tips;
        int contentId = R.string.CS_ERR_for_unable_get_data;
        if (70001102 == serverResultCode) {
            contentId = R.string.CS_verification_code_sms_overload_1h;
        } else if (70001104 == serverResultCode) {
            contentId = R.string.CS_verification_code_sms_overload_24h;
        } else if (70002030 == serverResultCode) {
            contentId = R.string.CS_send_verification_error;
            titleId = R.string.CS_prompt_dialog_title;
        } else {
            updateRetrieveButton(true);
        }

        AlertDialog areaNotAllowDg = DialogHelper.buildTitledDialog(this, contentId, titleId).create();
        addManagedDialog(areaNotAllowDg);
        DialogHelper.adjustDialogStyle(areaNotAllowDg);
        areaNotAllowDg.show();
    }

    public final boolean isCountryCodeValid() {
        // getIndexOfCountryListByTelCode returns -1 when the presenter's tel code is not in the
        // current country list.
        return SiteCountryInfo.getIndexOfCountryListByTelCode(presenter.getTelCode(), countryList) != -1;
    }

    public int checkPhoneNumberError(String phoneNumber, String countryCode) {
        // Returns 0 when the number is accepted, 1 when an international prefix does not match the
        // tel code, 2 when too few digits follow the tel code, and 3 when the length check for tel
        // code "86" fails. An empty number or empty country list returns 0. For example, "0044123"
        // with code "86" gives 1, and "00861" gives 2 because only "1" is left.
        if (TextUtils.isEmpty(phoneNumber) || countryList.isEmpty()) {
            return 0;
        }
        String telCode = "00" + countryCode;
        if (phoneNumber.startsWith("00") && !phoneNumber.startsWith(telCode)) {
            return 1;
        }
        if (phoneNumber.startsWith(telCode)) {
            String localNumber = phoneNumber.replaceFirst(telCode, "");
            if (TextUtils.isEmpty(localNumber) || localNumber.length() < 4) {
                return 2;
            }
        }

        if ("86".equals(countryCode)) {
            if (phoneNumber.startsWith("0086")) {
                // Returns 3 when the digits after "0086" are not 11 long. For example, "0086"
                // plus 11 digits (15 characters) passes; a plain 11-digit number is checked below.
                if (phoneNumber.substring(4).length() != 11) {
                    return 3;
                }
            } else if (phoneNumber.length() != 11) {
                return 3;
            }
        }
        return 0;
    }

    /**
     * 点击国家码
     *
     */
    public View.OnClickListener areaCodeClickListener = new AreaCodeClickListener(this);

    @Override
    public void onAccountReady(HwAccount hwAccount, String loginAccountName) {
        // The child-mode broadcast is always sent. When launched from settings, the child-mode
        // activity in the app's package is opened with the birthday and request code 1129, and its
        // return leads to re-login; otherwise finishEmailRegister runs. A failed launch is only
        // logged.
        LogX.i(TAG, "enter startOpenChildMode", true);
        BaseUtil.sendChildModeBroadcast(this, loginAccountName, hwAccount.getIsoCountryCode());
        if (fromSetting) {
            try {
                Intent intent = new Intent();
                intent.setPackage(HwAccountConstants.HWID_APPID);
                intent.putExtra("birthdaychoose", registerData.birthday);
                intent.putExtra("isFromChildRegister", true);
                String reLoginClsName = "com.huawei.familygrp.openchildmode.CreateChildModeActivity";
                intent.setClassName(RegisterChildSecurityPhoneActivity.this, reLoginClsName);
                startActivityForResult(intent, 1129);
            } catch (Exception e) {
                LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
            }

        } else {
            finishEmailRegister();
        }
    }
}
