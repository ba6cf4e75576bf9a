/*
 * One-key login screen that shows a phone number, an agreement checkbox, a login button and a link
 * to other login ways. It wires these controls to OneKeyLoginPresenter and exposes setters that
 * the presenter uses to switch views and text on and off. It is also the view for
 * OneKeyThirdLoginPresenter, which is used only when the flow binds a third-party account. Results
 * from the screens it starts are forwarded to the presenter in onActivityResult. The contract
 * methods implemented here show dialogs, start those screens, or finish with a result. Three entry
 * modes read from the presenter (OOBE, system setting and third) decide where back, success and
 * other login ways lead. oneKeyPresenter must exist before init runs, because init calls its
 * onCreate and every listener calls into it.
 */
package com.huawei.hwid.ui.common.login.onekey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.ui.MyChangeAlphaLeftTextView;
import com.huawei.hwid.cloudsettings.ui.MyChangeAlphaRightTextView;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.RequestInfo;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.model.http.request.HttpRequestExtraParams;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.AppInfoUtil;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.selfservice.ForgetData;
import com.huawei.hwid.core.datatype.selfservice.OperatorAgreementData;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.ClickSpan;
import com.huawei.hwid.ui.common.login.onekey.utils.LifecycleUtil;
import com.huawei.hwid.ui.common.login.onekey.utils.LoginUtil;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.accountregister.RegisterData;
import com.huawei.hwid20.agreement.PermissionDescriptionActivity;
import com.huawei.hwid20.login.loginbysms.LoginBySMSActivity;
import com.huawei.hwid20.login.loginbysms.LoginOrRegisterBySmsActivity;
import com.huawei.hwid20.login.loginbysms.ThirdLoginBySmsActivity;
import com.huawei.hwid20.riskrecheck.TwoFactorModel;
import com.huawei.hwid20.usecase.welmevia.UpRspCarrierData;

import app.base.core.util.ui.DialogHelper;
import app.base.core.util.ui.AccountDeleter;
import app.base.core.util.ui.ButtonStyler;
import app.base.core.site.AgreementManager;
import app.base.core.LoginResultHelper;
import app.base.login.twofactor.ConfigManager;
import app.base.login.security.RootCheckHelper;
import app.base.login.agreement.AgreementTextUtil;
import app.base.login.AccountIntentFactory;
import app.base.login.AgreementIntentFactory;
import app.base.login.BundleIntentFactory;
import app.base.login.ConfigurationChangeCallback;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.ArrayList;

/**
 * Implements both login contracts and ConfigurationChangeCallback. The entry-mode flags
 * isFromOobe, isFromSystemSetting and isFromThird are always read from oneKeyPresenter; the
 * activity keeps no copy of them.
 */
public class OneKeyLoginActivity extends Base20Activity implements ConfigurationChangeCallback, OneKeyLoginContract.View, OneKeyThirdLoginContract.View {

    public static final String TAG = "OneKeyLoginActivity";

    /**
     * Created in onCreate after the null-intent check, so it stays null when onCreate finishes
     * early; onDestroy checks for that.
     */
    public OneKeyLoginContract.Presenter oneKeyPresenter;

    /**
     * Used only in setLoginSuccess, when the flow came from a third party, to add that account.
     */
    public OneKeyThirdLoginContract.Presenter oneKeyThirdPresenter;

    public boolean firstInit = true;

    public LinearLayout oneKeyLoginBar;

    public RelativeLayout stepperLayout;

    public MyChangeAlphaLeftTextView oobeBackBtn;

    public MyChangeAlphaRightTextView oobeNextBtn;

    public TextView oneKeyPhoneNumber;

    public CheckBox agreementCheckBox;

    public RelativeLayout agreementTip;

    public RelativeLayout ladingLayout;

    public LinearLayout contentLayout;

    public Button loginBtn;

    public ImageView backBtn;

    public TextView titleText;

    public LinearLayout logoLayout;

    public ImageView thirdLogoView;

    public ImageView thirdBindView;

    public ImageView oobeLogoView;

    public TextView logoTextView;

    public TextView thirdBindTipsTextView;

    public TextView oneKeyAgreementView;

    public TextView moreLoginWayView;

    /**
     * Set just before LoginOrRegisterBySmsActivity is started in otherLoginWay. onResume clears it
     * and, if an account now exists, finishes this screen with a success result.
     */
    public boolean isGotoThird = false;

    /**
     * Negative button of the rooted-device dialog. In OOBE it leaves through oobeSkip with
     * RESULT_CANCELED; elsewhere it goes through rootedNotUsed, which runs onBackPressed and
     * therefore its exit-broadcast rule.
     */
    public final DialogInterface.OnClickListener negBtnListener = new AlertDialog.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogX.i(TAG, "negBtnListener onClick", true);
            if (oneKeyPresenter.isFromOobe()) {
                oobeSkip();
            } else {
                rootedNotUsed();
            }
        }
    };

    /**
     * Only logs. The dialog closes on its own and the screen stays usable, so choosing to continue
     * needs no further action.
     */
    public final DialogInterface.OnClickListener rootPosBtnListener = new AlertDialog.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogX.i(TAG, "rootPosBtnListener onClick", true);
        }
    };

    /**
     * The login button and the oneKeyLogin contract method both end in the same presenter call.
     */
    public final View.OnClickListener loginListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            oneKeyPresenter.oneKeyLogin();
        }
    };

    /**
     * Leads to the presenter, which decides whether to call back into otherLoginWay here.
     */
    public final View.OnClickListener moreLoginWayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            oneKeyPresenter.otherLoginWay();
        }
    };

    /**
     * Any change of the checkbox, to checked or unchecked, is reported to agreementClick. The new
     * state can then be read through getAgreementState.
     */
    public final CompoundButton.OnCheckedChangeListener agreementCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @SuppressLint("NewApi")
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            oneKeyPresenter.agreementClick();
        }
    };

    /**
     * Routes the title-bar back arrow through onBackPressed, so the OOBE guard and the exit
     * broadcast apply to it as well.
     */
    public final View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    };

    /**
     * Calls finish directly. Unlike backListener, it is not blocked in OOBE and sends no exit
     * broadcast.
     */
    public final View.OnClickListener oobeBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    /**
     * Needs initView to have filled every view field first; a field left null would make its
     * setOnClickListener call fail.
     */
    private void bindListener() {
        loginBtn.setOnClickListener(loginListener);
        backBtn.setOnClickListener(backListener);
        agreementCheckBox.setOnCheckedChangeListener(agreementCheckListener);
        moreLoginWayView.setOnClickListener(moreLoginWayListener);
        oobeBackBtn.setOnClickListener(oobeBackListener);
    }

    /**
     * The order matters. The layout must be inflated before initView looks views up, and listeners
     * are bound before presenter.onCreate so the presenter's first view updates reach views that
     * are ready. doConfigurationChange runs this again, which inflates a new layout and adds one
     * more global layout listener each time.
     */
    private void init() {
        setContentViewByDevice();
        initResource();
        setListenerToRootView();
        oneKeyPresenter.onCreate();
    }

    /**
     * Looks up the views, then attaches listeners to those same instances.
     */
    private void initResource() {
        initView();
        bindListener();
    }

    /**
     * Reports the live checkbox state, so it already reflects the change that triggered
     * agreementCheckListener.
     */
    @Override
    public boolean getAgreementState() {
        return agreementCheckBox.isChecked();
    }

    /**
     * Each visibility setter from here to setThirdBindViewState maps true to VISIBLE and false to
     * GONE, so a hidden view gives up its layout space instead of leaving a gap.
     */
    @Override
    public void setContentViewState(boolean isVisible) {
        contentLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAgreementTipState(boolean isShow) {
        agreementTip.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitleText(String text) {
        titleText.setText(text);
    }

    @Override
    public void setLoadingViewState(boolean isShow) {
        ladingLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMoreLoginWayViewState(boolean isShow) {
        moreLoginWayView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitleBarState(boolean isShow) {
        oneKeyLoginBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setStepperLayout(boolean isShow) {
        stepperLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOobeLogoViewState(boolean isShow) {
        oobeLogoView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitleTextViewState(boolean isShow) {
        titleText.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLogoLayoutState(boolean isShow) {
        logoLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setThirdLogoViewState(boolean isShow) {
        thirdLogoView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setThirdBindTipsTextViewState(boolean isShow) {
        thirdBindTipsTextView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLogoTextState(boolean isShow) {
        logoTextView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLogoText(String text) {
        logoTextView.setText(text);
    }

    @Override
    public void setThirdBindViewState(boolean isShow) {
        thirdBindView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setThirdBindTipsText(String text) {
        thirdBindTipsTextView.setText(text);
    }

    @Override
    public void setThirdLogoView(int drawableId) {
        thirdLogoView.setImageResource(drawableId);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        oneKeyPhoneNumber.setText(phoneNumber);
    }

    @Override
    public void setAgreementText(String text) {
        oneKeyAgreementView.setText(text);
    }

    /**
     * Makes the url text inside oneKeyAgreementView clickable. A tap builds an agreement intent
     * from "16", the global site id and the AgreementManager country code, and hands it to
     * startActivityInView with -1.
     */
    @Override
    public void setNoticeAgreementTextSpan(String url) {
        DialogHelper.setClickableText(oneKeyAgreementView, url, new ClickSpan(this) {
            @Override
            public void onClick(View widget) {
                Intent intent = AgreementIntentFactory.getAgreementIntent("16", BaseUtil.getGlobalSiteId(OneKeyLoginActivity.this),
                        AgreementManager.getInstance(getApplicationContext()).getCountryCode());
                startActivityInView(-1, intent);
            }
        }, false);
    }

    /**
     * Tapping the url text opens PermissionDescriptionActivity, with the intent restricted to the
     * account app's package.
     */
    @Override
    public void setPermissionsNoticeTextSpan(String url) {
        DialogHelper.setClickableText(oneKeyAgreementView, url, new ClickSpan(this) {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(OneKeyLoginActivity.this, PermissionDescriptionActivity.class);
                intent.setPackage(HwAccountConstants.HWID_APPID);
                startActivity(intent);
            }
        }, false);
    }

    /**
     * Only styles the url text through setSpanText; unlike the neighbouring span setters, no click
     * handler is attached.
     */
    @Override
    public void setPermissionsTextSpan(String url) {
        DialogHelper.setSpanText(oneKeyAgreementView, url);
    }

    /**
     * The clickable text comes from AgreementTextUtil.getUserAgreementText, not from url. A tap
     * opens the agreement intent built from "0", the site id and the country code.
     */
    @Override
    public void setUserAgreementTextSpan(String url) {
        DialogHelper.setClickableText(oneKeyAgreementView, AgreementTextUtil.getUserAgreementText(this), new ClickSpan(this) {
            @Override
            public void onClick(View widget) {
                Intent intent = AgreementIntentFactory.getAgreementIntent("0", BaseUtil.getGlobalSiteId(OneKeyLoginActivity.this),
                        AgreementManager.getInstance(getApplicationContext()).getCountryCode());
                startActivityInView(-1, intent);
            }
        }, false);
    }

    /**
     * text is the clickable part and url goes into OperatorAgreementData. The bundle passes the
     * calling package and a loginStatus of "0" to the agreement screen.
     */
    @Override
    public void setOperatorAgreementTextSpan(String text, final String url) {
        DialogHelper.setClickableText(oneKeyAgreementView, text, new ClickSpan(this) {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("callingpackage", oneKeyPresenter.getCallingPackageName());
                bundle.putString("loginStatus", "0");
                Intent intent = AccountIntentFactory.createOperatorAgreementIntent(OperatorAgreementData.create(OneKeyLoginActivity.this,
                        String.valueOf(7000000), url), bundle);
                startActivity(intent);
            }
        }, false);
    }

    /**
     * Passes no recheck bundle. account and deviceId land in showIdentityVerifyDialog's
     * countryCode and phNum parameters, which the builder receives as userName and verifyCode.
     */
    @Override
    public void loginByPassword(String account, String deviceId, int siteId, String serviceToken, UpRspCarrierData carrierData) {
        LogX.i(TAG, "loginByPassword", true);
        showIdentityVerifyDialog(null, carrierData, account, deviceId, siteId, serviceToken);
    }

    /**
     * Same dialog as loginByPassword, but recheckBundle is passed through. Note that serviceToken
     * comes last in this signature and carrierData comes before it.
     */
    @Override
    public void loginByRecheck(Bundle recheckBundle, String account, String deviceId, int siteId, UpRspCarrierData carrierData, String serviceToken) {
        LogX.i(TAG, "loginByRecheck", true);
        showIdentityVerifyDialog(recheckBundle, carrierData, account, deviceId, siteId, serviceToken);
    }

    /**
     * Only logs; a fingerprint failure causes no change on this screen.
     */
    @Override
    public void loginByFingerFail() {
        LogX.i(TAG, "loginByFingerFail", true);
    }

    /**
     * Shows the generic error tip with an acknowledge button that only dismisses it.
     */
    @Override
    public void loginBySmsFail() {
        LogX.i(TAG, "loginBySmsFail", true);
        showErrorDialog(R.string.hwid_fido_login_fido_sdk_error_tips, R.string.CS_i_known);
    }

    /**
     * Hands the agreement query straight back to the presenter with the same arguments.
     */
    @Override
    public void loginGetUserAgrs(Bundle bundle, String countrySite, int flag, String good, HwAccount account) {
        LogX.i(TAG, "loginGetUserAgrs", true);
        oneKeyPresenter.getUserAgrs(bundle, countrySite, flag, good, account);
    }

    /**
     * This and the following callbacks, up to getCloudTimeSuccess, only log; this screen takes no
     * action on them.
     */
    @Override
    public void loginReportSendRequest(String reqClientType, String event_scenceDes) {
        LogX.i(TAG, "loginReportSendRequest", true);
    }

    @Override
    public void loginReportRequestSuccess(String reqClientType, RequestInfo requestId, String event_scenceDes) {
        LogX.i(TAG, "loginReportRequestSuccess", true);
    }

    @Override
    public void loginReportRequestFail(Bundle bundle, int serviceErrorCode, String requestName) {
        LogX.i(TAG, "loginReportRequestFail", true);
    }

    @Override
    public void loginReportRequestException(Bundle bundle, int serviceErrorCode, String requestName) {
        LogX.i(TAG, "loginReportRequestException", true);
    }

    @Override
    public void processUserNotSupportArea() {
        LogX.i(TAG, "processUserNotSupportArea", true);
    }

    @Override
    public void setSiteIdNotLoginIn(int flag) {
        LogX.i(TAG, "setSiteIdNotLoginIn", true);
    }

    @Override
    public void onExistUneffectAccount(int value) {
        LogX.i(TAG, "onExistUneffectAccount", true);
    }

    @Override
    public void processUserNotExist(String countrycode) {
        LogX.i(TAG, "processUserNotExist", true);
    }

    @Override
    public void jumpSetPasswordActivity(Bundle bundle, int serviceErrorCode, String requestName) {
        LogX.i(TAG, "jumpSetPasswordActivity", true);
    }

    @Override
    public void getCloudTimeSuccess(String accountId, Bundle bundle) {
        LogX.i(TAG, "getCloudTimeSuccess", true);
    }

    /**
     * showRequestFailed may return null, in which case nothing is shown. Existing managed dialogs
     * are cleared first so the new one is the only one tracked, and nothing is shown once the
     * activity is finishing.
     */
    @Override
    public void showTooManyAttempts(Bundle bundle) {
        LogX.i(TAG, "showTooManyAttempts", true);
        AlertDialog.Builder callback = LoginUtil.showRequestFailed(OneKeyLoginActivity.this, bundle);
        if (callback != null) {
            if (!isFinishing()) {
                cleanUpAllDialogs();
                addManagedDialog(DialogHelper.showDialog(callback));
            }
        }
    }

    /**
     * Shows a fixed many-attempts tip. This dialog is not added to the managed set, so
     * cleanUpAllDialogs does not close it, and it is shown even while the activity is finishing.
     */
    @Override
    public void onVerifyCodeError(int errorCode) {
        LogX.i(TAG, "onVerifyCodeError", true);
        AlertDialog dialog = DialogHelper.createTipDialogBuilder(this, getString(R.string.disable_try_to_login_many_times),
                getString(R.string.CS_know)).create();
        DialogHelper.setDialogStyle(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    /**
     * The country, phone number, SMS error and invalid-number callbacks from here to
     * showPhoneNumberInValid only log.
     */
    @Override
    public void updateCountryCode(SiteCountryInfo siteCountryInfo, String homeCountry) {
        LogX.i(TAG, "updateCountryCode", true);
    }

    @Override
    public void updatePhoneNumber(String phoneNumber) {
        LogX.i(TAG, "updatePhoneNumber", true);
    }

    @Override
    public void showGetSmsErrorDialog(int errorCode) {
        LogX.i(TAG, "showGetSmsErrorDialog", true);
    }

    @Override
    public void showPhoneNumberInValid(int errorCode) {
        LogX.i(TAG, "showPhoneNumberInValid", true);
    }

    /**
     * Uses the same success path as a finished registration; setLoginSuccess picks the result
     * according to the entry mode.
     */
    @Override
    public void onLoginFinish(Bundle bundle) {
        LogX.i(TAG, "onLoginFinish", true);
        setLoginSuccess(bundle);
    }

    /**
     * Copies this screen's intent extras onto the add-password intent so the next screen sees the
     * same caller data. Its result comes back under request code 8231 and is passed to the
     * presenter in onActivityResult.
     */
    @Override
    public void addPassword(String phoneNumber, String accountName, int siteId) {
        LogX.i(TAG, "addPassword", true);
        Intent addPasswordIntent = BundleIntentFactory.getAddPasswordIntent(phoneNumber, mCallingPackageName, "7",
                "", "", siteId, accountName, true);
        SafeBundle extra = new SafeBundle(getIntent().getExtras());
        addPasswordIntent.putExtras(extra.getBundle());
        startActivityForResult(addPasswordIntent, 8231);

    }

    @Override
    public void requestPhoneAuthCodeStart(String phoneNumber) {
        LogX.i(TAG, "requestPhoneAuthCodeStart", true);

    }

    /**
     * The progress dialog is always dismissed first. A null bundle only logs; otherwise the
     * failure dialog is built from bundleData by showRequestFailedDialog.
     */
    @Override
    public void registerCallBackError(Bundle bundleData) {
        LogX.i(TAG, "registerCallBackError", true);
        dismissProgressDialog();
        if (bundleData != null) {
            LogX.i(TAG, "isRequestSuccess" + " " + bundleData.getBoolean("isRequestSuccess", false), true);
            ErrorStatus requestError = bundleData.getParcelable("requestError");

            boolean isLoginError = bundleData.getBoolean("isLoginError", false);
            LogX.i(TAG, "isLoginError" + " " + isLoginError, true);
            showRequestFailedDialog(bundleData);
        } else {
            LogX.i(TAG, "bundle == null", true);
        }
    }

    /**
     * A null bundle returns before the progress dialog is dismissed. Otherwise, migrated equal to
     * "1" adds a welcome-back toast, and then the account built from the bundle is marked
     * phone-verified and checked.
     */
    @Override
    public void registerCallBackSuccess(Bundle bundleData) {
        LogX.i(TAG, "registerCallBackSuccess", true);
        if (bundleData == null) {
            return;
        }
        dismissProgressDialog();

        String migrated = bundleData.getString("migrated");
        if (!TextUtils.isEmpty(migrated) && migrated.equals("1")) {
            DialogHelper.showToast(this, R.string.welcome_back_and_start_your_journey_to_new_glory);
            LogX.i(TAG, "registerCallBackSuccess migrated:" + migrated, true);
        }

        HwAccount account = HwAccount.buildHwAccount(bundleData);
        account.setPhoneVerified();
        // Only a valid account is cached and leads to setLoginSuccess. An invalid one shows the
        // error tip, and the screen stays open.
        if (account.isValidHwAccount()) {
            HwIDMemCache.getInstance(getApplicationContext()).saveHwAccount(account, false);
            setLoginSuccess(bundleData);
        } else {
            LogX.i(TAG, "registerCallBackSuccess invalid account login failed", true);
            showErrorDialog(R.string.hwid_fido_login_fido_sdk_error_tips, R.string.CS_i_known);
        }
    }

    /**
     * The result must be set before finishUi, or the caller would not receive it. The cached
     * intent is flagged isSuccess and the login-success broadcast is sent before finishing.
     */
    @Override
    public void bindAccountThirdSuccess(Bundle data) {
        DialogHelper.showToast(this, R.string.third_account_bind_success);
        Intent addIntent = oneKeyPresenter.getIntentFromMemCache();
        addIntent.putExtra("isSuccess", true);
        setResult(Activity.RESULT_OK, addIntent);
        oneKeyPresenter.sendLoginSuccessBroadcast();
        finishUi();
    }

    /**
     * Same dialog flow as showTooManyAttempts, without a null check on the bundle here.
     */
    @Override
    public void bindAccountThirdFail(Bundle bundle) {
        AlertDialog.Builder callback = LoginUtil.showRequestFailed(OneKeyLoginActivity.this, bundle);
        if (callback != null) {
            if (!isFinishing()) {
                cleanUpAllDialogs();
                addManagedDialog(DialogHelper.showDialog(callback));
            }
        }
    }

    /**
     * Failure handling is done by LoginResultHelper, with this activity passed in.
     */
    @Override
    public void onAccountLoginFail(Bundle result, HwAccount loginAccountDataTemp) {
        LoginResultHelper.handleAccountLoginFail(this, result, loginAccountDataTemp);
    }

    /**
     * The sL extra "1" is added only when the caller is the settings app. FLAG_ACTIVITY_CLEAR_TOP
     * reuses an account-center instance already in the task by clearing activities above it,
     * instead of stacking another one.
     */
    @Override
    public void jumpAccountCenter() {
        LogX.i(TAG, "jumpAccountCenter", true);
        Intent newActiRegion = BundleIntentFactory.getAccountCenterIntent();
        if ("com.android.settings".equals(mCallingPackageName)) {
            newActiRegion.putExtra("sL", "1");
        }
        newActiRegion.putExtra("callingpackage", mCallingPackageName);
        newActiRegion.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(newActiRegion);
    }

    /**
     * The dialog is registered as managed before it is shown, so cleanUpAllDialogs can close it.
     * The positive button has no listener and only dismisses. Nothing is shown while the activity
     * is finishing.
     */
    @Override
    public void showErrorDialog(String text, int msgId) {
        LogX.i(TAG, "showErrorDialog. ", true);
        AlertDialog.Builder builder = DialogHelper.createTextDialogBuilder(this, text, 0);
        builder.setPositiveButton(msgId, null);
        AlertDialog dialog = builder.create();
        addManagedDialog(dialog);
        DialogHelper.setDialogStyle(dialog);
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    /**
     * A null bundle only logs; otherwise this behaves like showTooManyAttempts.
     */
    @Override
    public void setError(Bundle bundle) {
        LogX.i(TAG, "setError", true);
        if (null == bundle) {
            LogX.i(TAG, "setError bundle is null", true);
            return;
        }
        AlertDialog.Builder callback = LoginUtil.showRequestFailed(OneKeyLoginActivity.this, bundle);
        if (callback != null) {
            if (!isFinishing()) {
                cleanUpAllDialogs();
                addManagedDialog(DialogHelper.showDialog(callback));
            }
        }
    }

    /**
     * Forwards the current extras plus REGISTER_DATA and isExistingUsers to
     * OneKeyRegisterSetPwdActivity. The explicit class and package keep the launch inside the
     * account app. Its result comes back under 8229.
     */
    @Override
    public void jumpRegisterSetPwd(RegisterData regData) {
        Intent intentRegisterSetPwd = new Intent();
        SafeBundle extra = new SafeBundle(getIntent().getExtras());
        intentRegisterSetPwd.putExtras(extra.getBundle());
        intentRegisterSetPwd.putExtra("REGISTER_DATA", regData);
        intentRegisterSetPwd.setPackage(HwAccountConstants.HWID_APPID);
        intentRegisterSetPwd.putExtra("isExistingUsers", oneKeyPresenter.isExistingUsers());
        intentRegisterSetPwd.setClass(OneKeyLoginActivity.this, OneKeyRegisterSetPwdActivity.class);
        startActivityForResult(intentRegisterSetPwd, 8229);
    }

    /**
     * mTransInfo is held by the base activity; this only exposes it through the contract.
     */
    @Override
    public TransInfo getTransInfo() {
        return mTransInfo;
    }

    @Override
    public void oneKeyLogin() {
        oneKeyPresenter.oneKeyLogin();
    }

    /**
     * Reports isSuccess true but with RESULT_CANCELED. The skip analytics event is sent only when
     * the presenter reports OOBE.
     */
    @Override
    public void oobeSkip() {
        LogX.i(TAG, "enter oobeSkip", true);
        Intent intent = new Intent();
        intent.putExtra("isSuccess", true);
        if (oneKeyPresenter.isFromOobe()) {
            LogX.i(TAG, "isOOBELogin", true);
            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_SKIP", mTransID, AnaHelper.getScenceDes(true, null));
        }
        LogX.i(TAG, "finish BaseOneKeyLoginActivity", true);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * The domain and home-zone getters and setters keep no state here; they read from and write to
     * the presenter.
     */
    @Override
    public String getOauthDomain() {
        return oneKeyPresenter.getOauthDomain();
    }

    @Override
    public void setOauthDomain(String oauthDomain) {
        LogX.i(TAG, "setOauthDomain", true);
        oneKeyPresenter.setOauthDomain(oauthDomain);
    }

    @Override
    public String getSiteDomain() {
        return oneKeyPresenter.getSiteDomain();
    }

    @Override
    public void setSiteDomain(String siteDomain) {
        LogX.i(TAG, "setSiteDomain", true);
        oneKeyPresenter.setSiteDomain(siteDomain);

    }

    @Override
    public int getHomeZone() {
        return oneKeyPresenter.getHomeZone();
    }

    @Override
    public void setHomeZone(int homeZone) {
        LogX.i(TAG, "setHomeZone", true);
        oneKeyPresenter.setHomeZone(homeZone);
    }

    @Override
    public String getLoginLevel() {
        return oneKeyPresenter.getLoginLevel();
    }

    /**
     * Each call builds a new params object whose only added value is the calling package, set as
     * the source app name.
     */
    @Override
    public HttpRequestExtraParams getHttpRequestExtraParams() {
        HttpRequestExtraParams.Builder builder = new HttpRequestExtraParams.Builder();
        builder.addSrcAppName(oneKeyPresenter.getCallingPackageName());
        return builder.build();
    }

    /**
     * Nothing starts if either the single model or the model list is null. A recheck flag of 1
     * starts the others-two-factor screen with recheckInfo. Otherwise, a list of exactly one model
     * jumps straight to that model's screen, and any other size, including zero, starts the others
     * screen with null recheck info. countryCode fills three argument slots in both
     * startOthersTwoFactor calls.
     */
    @Override
    public void handleOthersVerify(Bundle recheckInfo, UpRspCarrierData upRspCarrierData, String countryCode, String phNum, int siteId, String serviceToken) {
        TwoFactorModel model = ConfigManager.getInstance().getTwoFactorModel();
        if (model == null || ConfigManager.getInstance().getTwoFactorModels() == null) {
            return;
        }

        if (ConfigManager.getInstance().getRecheckFlag() == 1) {
            LogX.i(TAG, "FLAG_RISK_RECHECK two release", true);
            ConfigManager.startOthersTwoFactor(this, oneKeyPresenter.getRequestTokenType(), OneKeyLoginActivity.class.getName(),
                    oneKeyPresenter.getClientId(), oneKeyPresenter.getChannelId(), oneKeyPresenter.isFromOobe(), countryCode, countryCode,
                    oneKeyPresenter.getTransId(), phNum, siteId, countryCode, false,
                    true, false, upRspCarrierData, serviceToken, oneKeyPresenter.getSiteDomain(), oneKeyPresenter.getOauthDomain(), oneKeyPresenter.getHomeZone(), recheckInfo);
        } else if (ConfigManager.getInstance().getTwoFactorModels().size() == 1) {
            LogX.i(TAG, "FLAG_RISK_RECHECK, only one model, jump to activity!", true);
            ConfigManager.startTwoFactor(this, model, OneKeyLoginActivity.class.getName(), oneKeyPresenter.getTransId(),
                    false, true, false, siteId, oneKeyPresenter.getSiteDomain(),
                    oneKeyPresenter.getOauthDomain(), oneKeyPresenter.getHomeZone());
        } else {
            LogX.i(TAG, "FLAG_RISK_RECHECK, more than one model, jump to others two factor activity!", true);
            ConfigManager.startOthersTwoFactor(this, oneKeyPresenter.getRequestTokenType(), OneKeyLoginActivity.class.getName(),
                    oneKeyPresenter.getClientId(), oneKeyPresenter.getChannelId(), oneKeyPresenter.isFromOobe(), countryCode, countryCode,
                    oneKeyPresenter.getTransId(), phNum, siteId, countryCode, false,
                    true, false, upRspCarrierData, serviceToken, oneKeyPresenter.getSiteDomain(), oneKeyPresenter.getOauthDomain(), oneKeyPresenter.getHomeZone(), null);
        }

    }

    @Override
    public void handleForgetPwd(String countryCode, String phNum, int siteId, String serviceToken) {
        // In OOBE, as judged by DataAnalyseUtil rather than the presenter, the channel id is the
        // fixed "8000000"; otherwise it is the app channel for mRequestTokenType.
        String channelId = "";
        if (DataAnalyseUtil.isFromOOBE()) {
            channelId = "8000000";
        } else {
            channelId = String.valueOf(AppInfoUtil.getAppChannel(OneKeyLoginActivity.this,
                    mRequestTokenType));
        }

        Bundle requestBundle = new Bundle();
        requestBundle.putString("isForgetPwd", "1");
        requestBundle.putString("callingpackage", mCallingPackageName);
        requestBundle.putString("srcscenid", "100002");

        // True only when the flow came neither from system settings nor from OOBE. The
        // forgotten-password result comes back under 8226.
        boolean bResetLoginInputData = (!oneKeyPresenter.isFromSystemSetting() && !oneKeyPresenter.isFromOobe());
        ForgetData data = ForgetData.create(this, channelId);
        AccountDeleter.startForgetPwd(this, data, bResetLoginInputData, 8226, requestBundle);
    }

    /**
     * Every target gets this screen's extras plus isfromonekey and sL. From system settings, a
     * third-party flow goes to ThirdLoginBySmsActivity and any other flow to an implicit
     * STARTUP_GUIDE action restricted to the account app, both with request code 8228. Otherwise,
     * OOBE goes to LoginBySMSActivity with a fixed startup-guide calling package, and other
     * callers go to LoginOrRegisterBySmsActivity, both with 8227.
     */
    @Override
    public void otherLoginWay() {
        LogX.i(TAG, "Enter goToPasswordLogin", true);
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        SafeBundle bundle = new SafeBundle(getIntent().getExtras());
        intent.putExtras(bundle.getBundle());
        intent.putExtra("isfromonekey", true);
        intent.putExtra("sL", getLoginLevel());
        if (oneKeyPresenter.isFromSystemSetting()) {
            if (oneKeyPresenter.isFromThird()) {
                intent.setClass(OneKeyLoginActivity.this, ThirdLoginBySmsActivity.class);
            } else {
                intent.setAction("com.hihonor.id.STARTUP_GUIDE");
            }
            intent.putExtra("callingpackage", oneKeyPresenter.getCallingPackageName());
            intent.putExtra("FLAG_TWOFACTOR_LOGIN_BY_PASSWORD", true);
            intent.putExtra("transID", mTransID);
            intent.putExtra("requestTokenType", oneKeyPresenter.getRequestTokenType());
            intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", oneKeyPresenter.getRequestTokenType());
            intent.putExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", oneKeyPresenter.isGoToAccountCenterLoginSuc());
            intent.putExtra("START_FOR_GOTO_ACCOUNTCENTER", oneKeyPresenter.isStartForGoToAccountCenter());
            intent.putExtra("fromSystemSetting", oneKeyPresenter.isFromSystemSetting());
            startActivityForResult(intent, 8228);
        } else {
            if (oneKeyPresenter.isFromOobe()) {
                intent.setClass(OneKeyLoginActivity.this, LoginBySMSActivity.class);
                intent.putExtra("callingpackage",
                        "com.huawei.hwstartupguide");
            } else {
                // Set before launching so onResume can finish this screen if the SMS flow leaves
                // an account logged in.
                isGotoThird = true;
                intent.setClass(OneKeyLoginActivity.this, LoginOrRegisterBySmsActivity.class);
                intent.putExtra("callingpackage", oneKeyPresenter.getCallingPackageName());
                intent.putExtra("topActivity", OneKeyLoginActivity.class.getName());
            }
            intent.putExtra("new_scene", true);
            intent.setPackage(HwAccountConstants.HWID_APPID);
            intent.putExtra("sL", getLoginLevel());
            intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", oneKeyPresenter.getRequestTokenType());
            intent.putExtra("requestTokenType", oneKeyPresenter.getRequestTokenType());
            startActivityForResult(intent, 8227);
        }
    }

    /**
     * A null intent finishes the activity before anything else is set up. Window styling runs
     * before init inflates the layout, and both presenters are created before init because init
     * calls oneKeyPresenter.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "Enter onCreate", true);
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            LogX.i(TAG, "intent is null", true);
            finish();
            return;
        }
        LifecycleUtil.getInstance().register(this);
        setAcctionBarHide();
        setStatusBarBackground();
        DialogHelper.initWindowStyle(this);
        setEMUI10StatusBarColor();
        oneKeyPresenter = new OneKeyLoginPresenter(this);
        oneKeyThirdPresenter = new OneKeyThirdLoginPresenter(this);
        init();
        setOnConfigurationChangeCallback(this);
        // On a rooted device a non-cancelable warning is shown, except in the third-party flow.
        if (RootCheckHelper.isRooted() && !oneKeyPresenter.isFromThird()) {
            showRootedDialog();
        }
    }

    @Override
    public void onStart() {
        LogX.i(TAG, "LifeCircle enter onStart", true);
        super.onStart();
        LogX.i(TAG, "LifeCircle done onStart", true);
    }

    @Override
    public void onRestart() {
        LogX.i(TAG, "LifeCircle enter onRestart", true);
        super.onRestart();
        LogX.i(TAG, "LifeCircle done onRestart", true);
    }

    /**
     * On return from the SMS login started by otherLoginWay, an existing account counts as
     * success: the result is set to OK, the success broadcast is sent, and the screen finishes.
     * The flag is cleared first, so later resumes skip this check.
     */
    @Override
    public void onResume() {
        LogX.i(TAG, "LifeCircle enter onResume", true);
        super.onResume();
        if (isGotoThird) {
            isGotoThird = false;
            if (BaseUtil.checkHasAccount(this)) {
                Intent addIntent = oneKeyPresenter.getIntentFromMemCache();
                addIntent.putExtra("isSuccess", true);
                setResult(Activity.RESULT_OK, addIntent);
                oneKeyPresenter.sendLoginSuccessBroadcast();
                finishUi();
                return;
            }
        }
        LogX.i(TAG, "LifeCircle done onResume", true);
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "LifeCircle enter onPause", true);
        super.onPause();
        LogX.i(TAG, "LifeCircle done onPause", true);
    }

    @Override
    public void onStop() {
        LogX.i(TAG, "LifeCircle enter onStop", true);
        super.onStop();
        LogX.i(TAG, "LifeCircle done onStop", true);
    }

    /**
     * The presenter may be null when onCreate finished early because the intent was null.
     */
    @Override
    public void onDestroy() {
        LogX.i(TAG, "LifeCircle enter onDestory", true);
        super.onDestroy();
        LifecycleUtil.getInstance().unregister(this);
        if (null != oneKeyPresenter) {
            oneKeyPresenter.onDestroy();
        }
        LogX.i(TAG, "LifeCircle done onDestory", true);
    }

    /**
     * Results are ignored once the activity is finishing, so the presenter does not act on a
     * closing screen. Otherwise every request code goes to the presenter unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "onActivityResult", true);
        LogX.i(TAG, "requestCode=" + requestCode + ",resultCode=" + resultCode, true);
        if (isFinishing()) {
            LogX.i(TAG, "Return for this is Finishing, to avoid crash below.", true);
            return;
        }
        oneKeyPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back is ignored in OOBE. From system settings, outside the third flow, an exit broadcast may
     * be sent before finishing; all other cases simply finish.
     */
    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        if (oneKeyPresenter.isFromOobe()) {
            return;
        }
        if (oneKeyPresenter.isFromSystemSetting()) {
            if (!oneKeyPresenter.isFromThird()) {
                sendExitLocalBrd();
            }
        }
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * A null bundle starts nothing. Otherwise the agreement fields from the bundle build a
     * verify-agreement intent. loginAccountDataTemp must not be null here, because its site domain
     * is read. The requestCode extra carries the same 8230 that is used for
     * startActivityForResult.
     */
    @Override
    public void onNonChildAccountHandle(Bundle bundle, HwAccount loginAccountDataTemp) {
        LogX.i(TAG, "start onNonChildAccountHandle", true);
        if (null != bundle) {
            String agrFlags = bundle.getString("agrFlags");
            String userId = bundle.getString("userId");
            String userName = bundle.getString("userName");
            int siteId = bundle.getInt("siteId");
            String countryIsoCode = bundle.getString("countryIsoCode");
            String advertStatus = bundle.getString("keyAdvertAgreeStatus");
            ArrayList listCurrent = bundle.getParcelableArrayList("useragrs");
            ArrayList listAll = bundle.getParcelableArrayList("new_agrs");
            Intent intent = AgreementIntentFactory.getVerifyAgreementIntent(OneKeyLoginActivity.this, siteId, countryIsoCode,
                    AgreementIntentFactory.createAgreementBundle(agrFlags, userId, userName, OneKeyLoginActivity.class.getName(),
                            listCurrent, listAll, loginAccountDataTemp, advertStatus, false, "", "", 0));
            intent.putExtra("siteDomain", loginAccountDataTemp.getSiteDomain());
            intent.putExtra("requestCode", 8230);
            intent.putExtra("loginFromOneKeyLoginOrRegister", true);
            intent.putExtra("loginFromSMS", false);
            intent.putExtra("loginFromLoginOrRegister", false);
            startActivityForResult(intent, 8230);
        } else {
            return;
        }
        LogX.i(TAG, "finish onNonChildAccountHandle", true);
    }

    @Override
    public void onChildGetGuardianFailedHandle(Bundle resultBundle, HwAccount loginAccountDataTemp) {
        LogX.i(TAG, "start onChildGetGuardianFailedHandle", true);
    }

    @Override
    public void onChildGetGuardianSuccessHandle(Bundle resultBundle, HwAccount loginAccountDataTemp,
                                                UserInfo userInfo, boolean isDirectExit, boolean isRealNameDeclare) {
        LogX.i(TAG, "start onChildGetGuardianSuccessHandle", true);
    }

    @Override
    public void onCreateChildSuccess(Bundle bundle) {
    }

    /**
     * The result intent is the presenter's cached intent flagged isSuccess, set with the given
     * result code.
     */
    @Override
    public void setSuccessResult(int result, Intent data) {
        Intent intent = oneKeyPresenter.getIntentFromMemCache();
        intent.putExtra("isSuccess", true);
        setResult(result, intent);
    }

    /**
     * The third-party flow hands over to oneKeyThirdPresenter and does not finish here. Otherwise,
     * OOBE and ordinary callers get RESULT_OK with the cached intent, and system-settings callers
     * are sent to the account center with no result set. In all three cases the success broadcast
     * is then sent and the screen finishes.
     */
    @Override
    public void setLoginSuccess(Bundle bundleData) {
        LogX.i(TAG, "setLoginSuccess", true);
        if (oneKeyPresenter.isFromThird()) {
            oneKeyThirdPresenter.addThirdAccountToHnId(getIntent(), bundleData);
        } else {
            if (oneKeyPresenter.isFromOobe()) {
                Intent intent = oneKeyPresenter.getIntentFromMemCache();
                intent.putExtra("isSuccess", true);
                setResult(Activity.RESULT_OK, intent);
            } else {
                if (oneKeyPresenter.isFromSystemSetting()) {
                    jumpAccountCenter();
                } else {
                    Intent intent = oneKeyPresenter.getIntentFromMemCache();
                    intent.putExtra("isSuccess", true);
                    setResult(Activity.RESULT_OK, intent);
                }
            }
            oneKeyPresenter.sendLoginSuccessBroadcast();
            finishUi();
        }
    }

    /**
     * The presenters close the screen through this contract method rather than calling finish
     * themselves.
     */
    @Override
    public void finishUi() {
        finish();
    }

    @Override
    public void cancelTimeAndResetView() {
        LogX.i(TAG, "cancelTimeAndResetView", true);
    }

    /**
     * Rebuilds the whole screen after a configuration change, including a new presenter.onCreate
     * call.
     */
    @Override
    public void doConfigurationChange(Activity attachActivity) {
        LogX.i(TAG, "doConfigurationChange", true);
        init();
    }

    @Override
    public void onReport(String reqClientType) {
        LogX.i(TAG, "onReport", true);
    }

    @Override
    public void onReport(String reqClientType, String event_scenceDes) {
        LogX.i(TAG, "onReport", true);
    }

    /**
     * Lets the contracts reach the hosting activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Fixed answers for this screen: site id 0, not a simple login, not a new scene.
     */
    @Override
    public int getSiteIdNotLoginIn() {
        return 0;
    }

    @Override
    public boolean isSimpleLogin() {
        return false;
    }

    @Override
    public boolean isNewScene() {
        return false;
    }

    @Override
    public void showGetSmsSuc(String reqClientType) {
        LogX.i(TAG, "showGetSmsSuc", true);
    }

    /**
     * If finding the root view or adding the listener throws, only the exception class is logged,
     * and the header stays as the layout set it.
     */
    public void setListenerToRootView() {
        LogX.i(TAG, "setListenerToRootView", true);
        try {
            final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);

            // Hides the welcome header while the visible area shrinks, e.g. when the soft keyboard is shown.
            ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    final int action_bar_and_statusbar_height = OneKeyLoginActivity.this.getActionBarHeight()
                            + getStatusBarHeight() + BaseUtil.getNavigationBarHeight(OneKeyLoginActivity.this);
                    View welcomeHeaderLayout = findViewById(R.id.welcome_header);

                    // diff is the full root height minus the content view's height, the space
                    // taken by bars and the keyboard. The threshold is the action bar plus twice
                    // the status bar plus twice the navigation bar. With 150, 80 and 120 px that
                    // gives 550, so a 940 px diff with the keyboard open hides the header and a
                    // 200 px diff shows it again.
                    final int diff =
                            rootView.getRootView().getHeight() - rootView.getHeight();
                    if (diff > (action_bar_and_statusbar_height + getStatusBarHeight() + BaseUtil.getNavigationBarHeight(OneKeyLoginActivity.this))) {
                        if (welcomeHeaderLayout != null) {
                            welcomeHeaderLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (welcomeHeaderLayout != null) {
                            welcomeHeaderLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };
            // A new listener is registered on each call; listeners added earlier stay attached.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        } catch (Exception e) {
            LogX.w(TAG, e.getClass().getSimpleName(), true);

        }
    }

    /**
     * Each cast assumes the view type declared in the layout; a different type there fails here
     * with ClassCastException.
     */
    private void initView() {
        oneKeyLoginBar = (LinearLayout) findViewById(R.id.onekeylogin_bar);
        stepperLayout = (RelativeLayout) findViewById(R.id.stepper_layout);
        oobeBackBtn = (MyChangeAlphaLeftTextView) findViewById(R.id.btn_back);
        oobeNextBtn = (MyChangeAlphaRightTextView) findViewById(R.id.btn_next);
        oneKeyPhoneNumber = (TextView) findViewById(R.id.login_by_one_key_phone_number);
        agreementCheckBox = (CheckBox) findViewById(R.id.agreement_checkbox);
        agreementTip = (RelativeLayout) findViewById(R.id.agreement_tip);
        ladingLayout = (RelativeLayout) findViewById(R.id.lading_layout);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        loginBtn = (Button) findViewById(R.id.btn_login);
        backBtn = (ImageView) findViewById(R.id.back_view);
        titleText = (TextView) findViewById(R.id.title_text);
        logoLayout = (LinearLayout) findViewById(R.id.logo_layout);
        thirdLogoView = (ImageView) findViewById(R.id.iv_bind_third_logo);
        thirdBindView = (ImageView) findViewById(R.id.iv_bind);
        oobeLogoView = (ImageView) findViewById(R.id.hwid_logo_id_oobe);
        logoTextView = (TextView) findViewById(R.id.welcome_header_text);
        thirdBindTipsTextView = (TextView) findViewById(R.id.third_bind_tips);
        oneKeyAgreementView = (TextView) findViewById(R.id.login_by_one_key_agreement);
        moreLoginWayView = (TextView) findViewById(R.id.login_more_login_way);
        oobeBackBtn.setText(R.string.CS_webview_goback);
        // INVISIBLE rather than GONE, so the next button keeps its space in the stepper layout.
        oobeNextBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * The exit broadcast goes out only when no account is logged in, and only inside this process,
     * through LocalBroadcastManager.
     */
    private void sendExitLocalBrd() {
        LogX.i(TAG, "sendExitLocalBrd", true);
        if (!AccountTools.isLoginAccount(this)) {
            Intent intent = new Intent("com.hihonor.id.exitapp");
            intent.setPackage(HwAccountConstants.HWID_APPID);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * The values stored as minWidthDp and minHeightDp feed the pad-by-size check. Both branches
     * inflate the same layout and differ only in logging.
     */
    private void setContentViewByDevice() {
        int minWidthDp = DialogHelper.getScreenDimension(this, 1);
        int minHeightDp = DialogHelper
                .getScreenDimension(this, 2);
        if (ButtonStyler.isPad(this) || ButtonStyler.isPadBySize(minWidthDp, minHeightDp)) {
            LogX.i(TAG, "initContentView ---- isPadBySW", false);
            setContentView(R.layout.hwid_layout_onekeylogin);
        } else {
            setContentView(R.layout.hwid_layout_onekeylogin);
        }
    }

    /**
     * On API 21 and up the status bar takes the CS_background colour. When the isEMUI check
     * returns false, a dark background clears all system UI flags (light icons), otherwise
     * LIGHT_STATUS_BAR requests dark icons. Any Throwable is logged by class name and the
     * remaining styling is skipped.
     */
    private void setStatusBarBackground() {
        LogX.i(TAG, "setStatusBarBackground", true);
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(getResources().getColor(R.color.CS_background));
                if (!EmuiUtil.isEMUI()) {
                    if (isColorDark(getResources().getColor(R.color.CS_background))) {
                        window.getDecorView().setSystemUiVisibility(0);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            }
        } catch (Throwable e) {
            LogX.i(TAG, "setEMUI6Bar error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Offers other verification ways only when more than one two-factor model exists. Parameters
     * reach builder slots with different names: countryCode goes to userName, phNum to verifyCode
     * and serviceToken to smsCodeType.
     */
    private void showIdentityVerifyDialog(Bundle recheckBundle, UpRspCarrierData upRspCarrierData, String countryCode, String phNum, int siteId, String serviceToken) {
        boolean showOtherVerify = ConfigManager.getInstance().getTwoFactorModels().size() > 1;

        IdentityVerifyDialog.newBuilder()
                .activity(this)
                .userName(countryCode)
                .bundle(recheckBundle)
                .upRspCarrierData(upRspCarrierData)
                .loginLevel(getLoginLevel())
                .verifyCode(phNum)
                .siteId(siteId)
                .smsCodeType(serviceToken)
                .requestTokenType(oneKeyPresenter.getRequestTokenType())
                .transInfo(mTransInfo)
                .showOthersVerify(showOtherVerify)
                .listener(this)
                .build()
                .show();
    }

    /**
     * Non-cancelable, so the user must pick continue or stop. The dialog is managed and shown only
     * while the activity is not finishing.
     */
    private void showRootedDialog() {
        LogX.i(TAG, "showRootedDialog", true);
        AlertDialog rootedAlert = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this))
                .setTitle(getResources().getString(R.string.CS_title_tips))
                .setMessage(BaseUtil.getBrandString(this, R.string.hwid_root_tip_zj))
                .setPositiveButton(R.string.CloudSetting_root_go_on, rootPosBtnListener)
                .setNegativeButton(R.string.CloudSetting_root_not_use, negBtnListener)
                .setCancelable(false)
                .create();
        if (!isFinishing()) {
            addManagedDialog(rootedAlert);
            LogX.i(TAG, "ShowRootedDialog", true);
            DialogHelper.setDialogStyle(rootedAlert);
            rootedAlert.show();
        }
    }

    /**
     * The message comes from a string resource. The positive button only dismisses, and the dialog
     * is managed and skipped while the activity is finishing.
     */
    @Override
    public void showErrorDialog(int stringId, int positiveButtonId, boolean isCancelable) {
        AlertDialog.Builder builder = DialogHelper.createMessageDialogBuilder(this, stringId, 0);
        builder.setPositiveButton(positiveButtonId, null);
        AlertDialog alertDialog = builder.create();
        addManagedDialog(alertDialog);
        DialogHelper.setDialogStyle(alertDialog);
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
        }
    }

    /**
     * In OOBE onBackPressed returns without finishing, so negBtnListener uses oobeSkip there
     * instead of this method.
     */
    public void rootedNotUsed() {
        LogX.i(TAG, "rootedNotUsed", true);
        onBackPressed();
    }
}
