/*
 * Runs the email step of account registration. It reads the launch extras into a RegisterData,
 * sets up the email field and its buttons, and passes checks and server calls to a
 * RegisterEmailPresenter, which answers through the RegisterEmailView methods here. Once an email
 * is accepted, goToSetPwd stores the trimmed address in RegisterData and starts the password step
 * for a result. Some result codes from that step close this screen with the same code. A receiver
 * registered in onCreate and removed in onDestroy reports home-key and recent-apps presses while
 * resumed is true, and every analytics report shares one mutable map.
 */
package com.huawei.hwid20.accountregister;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.support.widget.HwErrorTipTextLayout;

import com.huawei.accountcommon.ui.helper.DialogHelper;
import com.huawei.accountcommon.ui.helper.DeviceHelper;
import com.huawei.accountapp.window.WindowFlagHelper;
import com.huawei.accountapp.register.BackClickListener;
import com.huawei.accountapp.register.DialogClickListener;
import com.huawei.accountapp.register.EmailTextWatcher;
import com.huawei.accountapp.register.NextClickListener;
import com.huawei.accountapp.register.PauseRunnable;
import com.huawei.accountapp.register.RegisterEmailPresenter;
import com.huawei.accountapp.register.RegisterEmailView;
import com.huawei.accountapp.register.UseOtherClickListener;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterSetEmailActivity extends Base20Activity implements RegisterEmailView {
    private static final String TAG = "RegisterSetEmailActivit";
    public TextView nextButton;
    public TextView backButton;
    public TextView registerTypeTip;
    public TextView useOtherButton; // "use the phone number" / "use the email address" 
    public EditText emailEditText = null;
    public HwErrorTipTextLayout errorTipLayout = null;
    /**
     * Holds the launch extras. It is read again for the third-party email values, and the whole
     * bundle is forwarded to the password step.
     */
    public SafeBundle safeBundle;
    /**
     * Taken from the parcelable extra or rebuilt from the extras. initEmailInput sets its register
     * type and goToSetPwd sets its user name.
     */
    public RegisterData registerData;
    /**
     * Stays true when the extra is absent, so the update check runs by default.
     */
    public boolean checkUpdateApk = true;

    public HomeKeyListenerReceiver homeKeyReceiver = null;
    /**
     * true when the activity was started from children management
     */
    public boolean fromChildrenMgr = false;

    /**
     * getHiAnalyticsMap returns this same instance, so a report sees whatever errcode the last
     * call left in it. onDestroy clears it.
     */
    public HashMap<String, String> mHiAnalyticsMap = new HashMap<>();

    public RegisterEmailPresenter presenter;

    /**
     * Set to true in onResume. The home-key receiver reports events only while this is true.
     */
    public boolean resumed = false;

    /**
     * Turns ACTION_CLOSE_SYSTEM_DIALOGS broadcasts into analytics events. The "reason" extra
     * decides which event is sent, and any other reason sends nothing.
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i(TAG, "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(TAG, "onReceive:" + action, true);
            if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = null;
                try {
                    // If reading the extra throws, only the exception class name is logged. The
                    // reason stays null, which matches neither branch below.
                    reason = intent.getStringExtra("reason");
                } catch (Exception e) {
                    LogX.e(TAG, e.getClass().getSimpleName(), true);
                }
                LogX.i(TAG, "reason: " + reason, true);

                // press HOME key
                if ("homekey".equals(reason)) {
                    LogX.i(TAG, "homekey", true);
                    if (resumed) {
                        if (null != registerData) {
                            // Passing 0 drops any errcode left in the shared map, so this report
                            // carries none.
                            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_REGISTER_EMAIL_HOME_KEY", registerData.transId,
                                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.requestTokenType), true, getHiAnalyticsMap(0));
                        }
                    }
                } else if ("recentapps".equals(reason)) { // long press HOME key or activity switch
                    LogX.i(TAG, "long press home key or activity switch", true);
                    if (resumed) {
                        if (null != registerData) {
                            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_REGISTER_EMAIL_MULTIWINDOW_KEY",
                                registerData.transId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.requestTokenType),
                                true, getHiAnalyticsMap(0));
                        }
                    }
                }
            }
        }
    }

    /**
     * Each listener gets the activity, so it can use this screen's public fields and methods.
     */
    public android.view.View.OnClickListener nextClickListener = new NextClickListener(this);

    public android.view.View.OnClickListener backClickListener = new BackClickListener(this);

    public android.view.View.OnClickListener useOtherClickListener = new UseOtherClickListener(this);

    public DialogInterface.OnClickListener dialogClickListener = new DialogClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAcctionBarHide();
        // With no intent there is nothing to build the screen from, so it finishes without setting
        // a result.
        if (getIntent() == null) {
            finish();
            return;
        }
        DialogHelper.adjustForScreen(this);

        Bundle bundle = getIntent().getExtras();
        // Missing extras finish the screen with RESULT_CANCELED, so the caller can tell this apart
        // from success.
        if (bundle == null) {
            LogX.e(TAG, "bundle is null", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        safeBundle = new SafeBundle(bundle);
        int startActivityWayValue = safeBundle.getInt("startactivitywayvalue");
        // The bounds check comes before indexing values(). A stored value of -1, or one at or past
        // the enum length, leaves fromChildrenMgr false instead of throwing
        // ArrayIndexOutOfBoundsException.
        if (startActivityWayValue >= 0 && startActivityWayValue < HwAccountConstants.StartActivityWay.values().length
            && HwAccountConstants.StartActivityWay.FromChildrenMgr
            == HwAccountConstants.StartActivityWay.values()[startActivityWayValue]) {
            fromChildrenMgr = true;
        }

        // The parcelable extra is preferred. Only when it is absent is RegisterData rebuilt from
        // the plain extras.
        registerData = (RegisterData) getIntent().getParcelableExtra("REGISTER_DATA");
        if (null == registerData) {
            registerData = RegisterData.fromSafeBundle(safeBundle);
        }
        // Built only after registerData is settled, because the presenter receives that object.
        presenter = new RegisterEmailPresenter(new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this, registerData);

        checkUpdateApk = safeBundle.getBoolean("CheckUpdateAPK", true);

        // The map is filled before the entry event at the end of onCreate reads it.
        initHiAnalyticMap();
        setContentView(R.layout.hwid_layout_register_set_email);
        // Must follow setContentView, because initViews and everything after it look views up by
        // id.
        initViews();
        // Runs after initViews, so initEmailInput has already chosen the register type and
        // useOtherButton has already been looked up.
        if (registerData.isPhoneOrThirdRegister()) {
            setBindNewEmailTitle();
        }
        if (checkUpdateApk) {
            startCheckUpdateAPK();
        }
        setEMUI10StatusBarColor();
        registerHomeKeyReceiver();
        HiAnalyticsUtil.getInstance().onEventReport("HWID_ENTRY_REGISTER_EMAIL_ACTIVITY",
            registerData.transId, AnaHelper
                .getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.requestTokenType), true, getHiAnalyticsMap(0));
    }

    /**
     * Swaps the title and the switch-button text for the bind-new-email wording. The button is
     * null-checked because it may not have been found.
     */
    public final void setBindNewEmailTitle() {
        setTitle(R.string.CS_bind_new_email);
        if (null != useOtherButton) {
            useOtherButton.setText(R.string.CS_bind_new_phone);
        }
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "Enter onDestroy", true);
        super.onDestroy();
        // The map is cleared and the receiver removed only after the base class has torn down.
        mHiAnalyticsMap.clear();
        unregisterHomeKeyReceiver();
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "Enter onPause", true);
        // The secure window flag is set in onResume and cleared here, so it applies only while the
        // screen is in the foreground.
        WindowFlagHelper.clearSecureFlag(getWindow());
        super.onPause();
        // A Handler on the calling thread's looper runs PauseRunnable 1000 ms after the pause.
        new Handler().postDelayed(new PauseRunnable(this), 1 * 1000);
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "Enter onResume", true);
        WindowFlagHelper.setSecureFlag(getWindow());
        resumed = true;
        super.onResume();
    }

    @Override
    public void goToSetPwd(boolean needToCheckEmail) {
        hideSoftKeyboard();
        // The typed address is trimmed before it is stored, the same as getEmail does.
        registerData.setUserName(emailEditText.getText().toString().trim());
        Intent intent = new Intent();
        intent.setClassName(HwAccountConstants.HWID_APPID, RegisterSetPwdActivity.class.getName());
        // All original extras are copied first, so the explicit putExtra calls below override any
        // keys they share.
        intent.putExtras(safeBundle.getBundle());
        intent.putExtra("registerVerifyCodeFromType", 1);
        intent.putExtra("REGISTER_DATA", registerData);
        intent.putExtra("registereEmailRisk", needToCheckEmail);
        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_REGISTER_EMAIL_NEXT_STEP",
                registerData.transId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.requestTokenType),
                true, getHiAnalyticsMap(0));
        // onActivityResult does not check request code 1001. It acts on the result code alone.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any of these five codes closes this screen and passes the same code upward. Any other
        // code, including RESULT_CANCELED, keeps the user here.
        if (resultCode == 9999 || resultCode == 9993
            || resultCode == 9989 || resultCode == 9988
            || resultCode == 999) {
            setResult(resultCode);
            finish();
        }
    }

    public final void initViews() {
        nextButton = (TextView) findViewById(R.id.btn_next);
        backButton = (TextView) findViewById(R.id.btn_back);
        registerTypeTip = (TextView) findViewById(R.id.select_regist_type_tip);
        useOtherButton = (TextView) findViewById(R.id.hwid_register_use_other);

        nextButton.setOnClickListener(nextClickListener);
        backButton.setOnClickListener(backClickListener);
        // Next starts disabled. It is enabled only through setNextButtonEnabled, either from the
        // email watcher or when a third-party email is prefilled.
        nextButton.setEnabled(false);
        nextButton.setText(R.string.CS_next);

        String tip = getString(R.string.hwid_register_set_email_zj);
        registerTypeTip.setText(tip);

        // initEmailInput runs first because it sets the register type. initUseOtherButton then
        // looks useOtherButton up again by itself.
        initEmailInput();
        initUseOtherButton();
    }

    public final void initEmailInput() {
        emailEditText = (EditText) findViewById(R.id.eMail_name);
        errorTipLayout = (HwErrorTipTextLayout) findViewById(R.id.error_tips);

        // when set the email, use the third email address first if there is
        String thirdEmailAddress = safeBundle.getString("third_eamil_address", "");
        int thirdAccountStatus = safeBundle.getInt("third_account_status", 0);
        // Prefill happens only when the address is non-empty and the status is exactly 1. The
        // field is then locked, Next is enabled and the data is switched by setPhoneRegister;
        // otherwise setNormalType is used.
        if (!TextUtils.isEmpty(thirdEmailAddress) && thirdAccountStatus == 1) { // third email address exist
            registerData.setPhoneRegister();

            emailEditText.setText(thirdEmailAddress);
            emailEditText.setEnabled(false);

            setNextButtonEnabled(true);
        } else {
            registerData.setNormalType();
        }
        // The watcher is added after the prefill setText, so the prefill does not trigger it.
        emailEditText.addTextChangedListener(new EmailTextWatcher(this));
        // Focus is requested only when DeviceHelper reports screen type 0.
        if (DeviceHelper.getScreenType(this) == 0) {
            requestEmailFocus();
        }
    }

    public final void initUseOtherButton() {
        useOtherButton = (TextView) findViewById(R.id.hwid_register_use_other);

        // Lists the phone sign-up countries for this site and country. The children-management
        // flag is passed through to filter them.
        List<?> phoneNumberCountryList = SiteCountryDataManager.getInstance().getRegPhoneNumberCountryListBySiteID(
            registerData.siteId, registerData.countryIsoCode, fromChildrenMgr);
        boolean isCurrentCountrySupportedSignPhone = phoneNumberCountryList.isEmpty() ? false : true;

        // Phone sign-up is offered only if the country allows binding a phone and the list above
        // is non-empty.
        boolean isProvideSignUpByPhoneNumberFunction =
            SiteCountryDataManager.getInstance().isAllowBindPhoneByCountryISOCode(registerData.countryIsoCode) && isCurrentCountrySupportedSignPhone;

        String thirdEmailAddress = safeBundle.getString("third_eamil_address", "");
        int thirdAccountStatus = safeBundle.getInt("third_account_status", 0);

        // getCallingActivity is null when the screen was not started for a result. The empty
        // string then matches neither class name below.
        String callingActivity = "";
        if (getCallingActivity() != null) {
            callingActivity = getCallingActivity().getClassName();
        }
        // Shown only when phone sign-up is offered, the caller is neither the phone screen nor the
        // type chooser, and no third-party email was prefilled. For example, a caller of
        // RegisterSetPhoneActivity hides it.
        if (isProvideSignUpByPhoneNumberFunction && !callingActivity.equalsIgnoreCase(RegisterSetPhoneActivity.class.getName())
            && !callingActivity.equalsIgnoreCase(ChooseRegisterTypeActivity.class.getName()) &&
            !(!TextUtils.isEmpty(thirdEmailAddress) && thirdAccountStatus == 1)) {
            useOtherButton.setVisibility(View.VISIBLE);
            useOtherButton.setOnClickListener(useOtherClickListener);
        } else {
            useOtherButton.setVisibility(View.GONE);
        }
    }

    /**
     * Set the enable or disable the next button.
     *
     * @param isEnabled enable or disable
     */
    public void setNextButtonEnabled(boolean isEnabled) {
        if (nextButton != null) {
            nextButton.setEnabled(isEnabled);
        }
    }

    public final void requestEmailFocus() {
        if (emailEditText != null) {
            emailEditText.requestFocus();
        }
    }

    public final void registerHomeKeyReceiver() {
        // An existing receiver instance is reused. unregisterHomeKeyReceiver nulls it so it can be
        // created again later.
        if (homeKeyReceiver == null) {
            homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, homeFilter);
    }

    public final void unregisterHomeKeyReceiver() {
        if (null != homeKeyReceiver) {
            // The null check keeps a second call, or a call before registration, from
            // unregistering twice.
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_REGISTER_EMAIL_BACK_KEY",
                    registerData.transId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.requestTokenType), true, getHiAnalyticsMap(0));
        }
        super.onBackPressed();
    }

    /**
     * With errType 0 any errcode is removed; any other value is stored as a decimal string, so 302
     * becomes "302". The live map is returned, not a copy.
     */
    public final Map<String, String> getHiAnalyticsMap(int errType) {
        if (errType == 0 && mHiAnalyticsMap.containsKey("errcode")) {
            mHiAnalyticsMap.remove("errcode");
        } else if (errType != 0) {
            mHiAnalyticsMap.put("errcode", "" + errType);
        }
        return mHiAnalyticsMap;
    }

    public final void initHiAnalyticMap() {
        mHiAnalyticsMap.put("Activity", RegisterSetEmailActivity.class.getSimpleName());
        mHiAnalyticsMap.put("registermethod", "email");// site register mode
    }

    public final String getErrorTip() {
        // A tip counts only when the layout is visible and has a non-null error. A hidden layout
        // with stale text returns null.
        if (errorTipLayout != null && errorTipLayout.getVisibility() == View.VISIBLE && errorTipLayout.getError() != null) {
            CharSequence err = errorTipLayout.getError();
            return err.toString();
        }
        return null;
    }

    /**
     * The checks run in order and the first failure wins. An empty field returns true without a
     * tip, the username and email checks each show their own tip, and a tip already showing, such
     * as the already-exists message, also counts as an error.
     */
    public boolean hasEmailError() {
        // an empty input counts as an error
        if (emailEditText == null || emailEditText.getText() == null || emailEditText.getText().length() == 0) {
            return true;
        }
        String strEmail = emailEditText.getText().toString();
        if (!StringUtil.isValidUsername(strEmail)) {
            DialogHelper.showErrorTip(getString(R.string.CS_login_username_error),errorTipLayout);
            return true;
        } else if (!StringUtil.isValidEmail(strEmail)) {
            DialogHelper.showErrorTip(getString(R.string.CS_email_address_error),errorTipLayout);
            return true;
        } else if (!TextUtils.isEmpty(getErrorTip())) {
            LogX.v(TAG, "the email has error", true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getEmail() {
        // Returns an empty string, never null, when the field or its text is missing.
        if (emailEditText == null || emailEditText.getText() == null) {
            return "";
        }
        return emailEditText.getText().toString().trim();
    }

    @Override
    public void showEmailAlreadyExist() {
        // The brand check picks which already-exists message is shown.
        DialogHelper.showErrorTip(getString(BaseUtil.isHonorBrand() ? R.string.CS_email_already_exist_520_zj : R.string.CS_email_already_exist), errorTipLayout);
        // Focusing and selecting all lets the user's next keystrokes replace the rejected address.
        emailEditText.requestFocus();
        emailEditText.selectAll();
    }

    @Override
    public void showInvalidEmail() {
        DialogHelper.showErrorTip(getString(R.string.hwid_register_set_ueevalid_email), errorTipLayout);
        emailEditText.requestFocus();
        emailEditText.selectAll();
    }

    @Override
    public void showRiskRefuseDialog() {
        // Builds a dialog with the refusal message and an OK button. No click listener is passed.
        AlertDialog dialog = DialogHelper.createAlertDialog(this, getString(R.string.hwid_risk_refuse_req),
                "", getString(R.string.hwid_string_ok), null).create();
        // Skips showing when building failed, the dialog is already up, or the activity is
        // finishing, which avoids showing a window on a dying activity.
        if (null == dialog || dialog.isShowing() || this.isFinishing()) {
            return;
        }
        // The dialog is passed to addManagedDialog before it is styled and shown without the
        // navigation bar.
        addManagedDialog(dialog);
        DialogHelper.setDialogStyle(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }
}
