/*
 * Runs the registration step where the user sets a password and, for some site and region
 * combinations, also picks a birthday. parseRegisterIntent must fill registerData and intentBundle
 * before onCreate builds RegisterSetPwdPresenter, which sends the registration requests and
 * reports back through registerCallBackSuccess and registerCallBackError. On success the activity
 * moves to follow-up screens with startActivityForResult: security phone, advert agreement,
 * emergency contacts, user-name update or family grant. pendingBundle holds the login data while
 * those screens are open, and onActivityResult feeds their results back through
 * handleActivityResultData. Each path ends in onLoginedComplete or an explicit setResult and
 * finish, so the caller always gets a result code.
 */
package com.hihonor.hnid20.accountregister;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.AgreementTextUtil;
import com.ixdario.fido.asmapi.AgreementUtil;
import com.ixdario.fido.asmapi.BirthdayView;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.RegisterAccountView;
import com.ixdario.fido.asmapi.RegisterBirthdayPresenter;
import com.ixdario.fido.asmapi.RegisterSetPwdView;
import com.ixdario.fido.asmapi.RegisterIntents;
import com.ixdario.fido.asmapi.RegisterNavigator;
import com.ixdario.fido.asmapi.RegisterSetPwdPresenter;
import com.ixdario.fido.asmapi.Sha256Utils;
import com.ixdario.fido.asmapi.WindowHelper;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.hihonor.familygrp.logic.io.UserGroupInfo;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.sp.MarketAgreementPreferences;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AgeUtil;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import com.hihonor.hnid20.util.JumpActivityUtil;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hnbubble.widget.HnBubbleView;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwdatepicker.widget.HwDatePicker;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwdatepicker.widget.HwDatePickerDialog;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the view for two presenters: RegisterBirthdayPresenter supplies the current date and
 * RegisterSetPwdPresenter drives registration. It also listens for configuration changes, where
 * setupContentView inflates the whole layout again and every view field is looked up anew.
 */
@NBSInstrumented
public class RegisterSetPwdActivity extends PasswordBaseActivity
    implements
    BirthdayView, RegisterSetPwdView, ConfigChangeListener, RegisterAccountView {
    private static final String TAG = "RegisterSetPwdActivity";

    /**
     * param third_access_token
     */
    private static final String THIRD_ACCESS_TOKEN = "third_access_token";

    /**
     * param third_openid
     */
    private static final String THIRD_OPENID = "third_openid";

    /**
     * param access_token_secret
     */
    private static final String ACCESS_TOKEN_SECRET = "access_token_secret";

    /**
     * param third_account_type
     */
    private static final String THIRD_ACCOUNT_TYPE = "third_account_type";

    /**
     * Register account exist
     */
    private static final int REGISTER_ACCOUNT_EXIST = 9991;

    /**
     * register ok
     */
    private static final int REGISTER_OK = 9999;

    /**
     * indicates to jump to LoginActivity
     */
    private static final int BACK_COMPLETE = 9989;

    /**
     * basicinformation not enough to AddEmergencyContacts page
     */
    private static final int INFOMATION_NOT_ENOUGH = 9988;

    /**
     * registerActivity to FF
     */
    private static final int REGISTER_TO_FF = 9877;

    /**
     * febLeapDay and febMonth use 1-based month numbering, matching currentMonth. With
     * birthYearOffset they detect a February 29 today whose year birthYearOffset years back has no
     * such day.
     */
    public static int febLeapDay = 29;
    public static int febMonth = 2;

    // offset year 20 years
    public static int birthYearOffset = 20;
    /**
     * This listener does nothing. Picker changes are read only when the user confirms, in
     * applyBirthdayPick, so nothing has to be tracked while the wheels turn.
     */
    public static HwDatePicker.OnDateChangedListener dateChangedListener =
        new HwDatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(HwDatePicker view, int year, int monthOfYear, int dayOfMonth,
                GregorianCalendar gregorianCalendar) {
            }
        };
    public HnIdToolbar toolbar;

    public boolean isChildRegisterFromStartUp = false;

    public boolean retrievePwdTwoRelease = false;

    public HwTextView birthdayView = null;

    public HwTextView agreementCenterTip = null;

    public HwTextView birthdayRemindView = null;
    public HwDatePicker datePicker;
    /**
     * Gates submission. startNextOrSubmitStep returns early while this is false, and both birthday
     * checks copy it into the finish button's enabled state.
     */
    public boolean birthdayValid = false;
    /**
     * Holds today's date with a 1-based month. setupContentView fills it from the device calendar
     * and setCurrentDate may overwrite it. Both birthday checks compare against it.
     */
    public int currentYear = 0;
    public int currentMonth = 0;
    public int currentDay = 0;

    /**
     * Holds the last birthday confirmed in the picker, with a 1-based month. All three stay 0
     * until the first confirmation, and showBirthdayPicker treats any 0 as no pick, falling back
     * to the default date.
     */
    public int selectedYear = 0;
    public int selectedMonth = 0;
    public int selectedDay = 0;
    /**
     * Holds the birthday as formatted by HeadPicUtil. It stays empty until setDefaultBirthday or
     * applyBirthdayPick fills it, and it is copied into registerData only when the birthday row is
     * visible and long enough.
     */
    public String birthday = "";
    /**
     * 13 is only the starting value; onCreate replaces it with the cached child age for the
     * registration country. A picked age below this value blocks registration.
     */
    public int childAge = 13;
    public boolean fromSetting = false;

    public HwButton finishButton;
    public boolean needUpdateUserNameAndLoginId = false;

    public LinearLayout agreementLayout;
    public LinearLayout agreementCenterLayout;
    public LinearLayout agreementBottomLayout;
    /**
     * pendingFlag is stored here but not read anywhere in this class.
     */
    public boolean pendingFlag = false;

    public HwTextView agreementText;
    public HwTextView agreementToast;

    public HwCheckBox agreementCheckBox;

    public HwCheckBox minorCheckBox;

    public HwTextView titleView;

    public HwTextView tipsView;

    public RegisterBirthdayPresenter presenter;

    // trace bubble
    public HnBubbleView bubbleView;
    /**
     * Set in onCreate from the prefix of registerData.mFlag. It affects birthday visibility, the
     * submit branch and the emergency-contact routing.
     */
    public boolean isPhoneRegister = false;
    public boolean isFromOneKey = false;
    public int pendingIndex = 0;
    /**
     * One map is reused for every analytics event. getHiAnalyticsMap adds or removes the errcode
     * entry on each call, and onDestroy clears the map.
     */
    public HashMap<String, String> analyticsMap = new HashMap<String, String>();
    public RegisterData registerData;
    public HnAccountConstants.ThirdAccountType thirdAccountType = null;
    public SafeBundle intentBundle;

    public RegisterSetPwdPresenter registerAccountPresenter;

    public String existFlag;

    public boolean isFromOverseaOobePre;

    public boolean emailRisk;
    public boolean isOverSea;
    /**
     * Becomes true only when registerCallBackSuccess finds a valid account and saves it to the
     * memory cache. If it stays false, the user is sent to the login screen instead of the
     * follow-up pages.
     */
    public boolean isSaveAccountSuccess = false;
    public HomeKeyListenerReceiver homeKeyReceiver = null;
    /**
     * Read by HomeKeyListenerReceiver to decide whether to report key events. onResume sets it and
     * cancels any pending reset; onPause clears it one second later.
     */
    public boolean isResumed = false;
    private final Handler resetResumedHandler = new Handler();

    /**
     * Handles the toolbar back arrow. It reports the click and hides the keyboard, then finishes.
     * In the OTA flow it first sets result 400, so the caller can tell this exit from a completed
     * one.
     */
    public View.OnClickListener backClickListener =
        new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                startReportAnalytic("HNID_CLICK_REGISTER_PWD_BACK_STEP", 0);
                hideSoftKeyboard();
                if (DataAnalyseUtil.isFromOTA()) {
                    setResult(400);
                }
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        };

    /**
     * Each of these three dialog listeners finishes with its own result code
     * (REGISTER_ACCOUNT_EXIST, 9992 or 9995). handleErrorValid attaches them to its error dialogs,
     * so the caller can tell which server error ended registration.
     */
    public DialogInterface.OnClickListener registerExistListener =
        new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(REGISTER_ACCOUNT_EXIST);
                finish();
            }
        };
    public DialogInterface.OnClickListener verifyCodeErrorListener =
        new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(9992);
                finish();
            }
        };

    public DialogInterface.OnClickListener overtimeListener =
        new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(9995);
                finish();
            }
        };

    /**
     * Holds an ordinal of HnAccountConstants.StartActivityWay. Every reader checks it against
     * values().length before indexing, because it comes from the launching intent.
     */
    public int startActivityWay;

    /**
     * useTopActivityCallback and verifyCodeFromType are consulted only by onLoginedComplete. There
     * they can stop the REGISTER_TO_FF shortcut in the out-of-box flow.
     */
    public boolean useTopActivityCallback;

    public int verifyCodeFromType;

    /**
     * When true, onLoginedComplete skips launching the top activity and finishes with
     * BACK_COMPLETE.
     */
    public boolean loginFromLoginOrRegister;

    /**
     * Keeps the login result bundle while a follow-up screen is open. Results for request codes
     * 1003 and 1005, and startOpenChildMode, read it back; it stays null if no launcher stored it
     * first.
     */
    public Bundle pendingBundle;
    public CustomAlertDialog alertDialog;
    public HwDatePickerDialog birthdayDialog;

    /**
     * On a phone in landscape with blur mode on, the two bottom panes of the horizontal layout
     * stay fixed. In every other case the base class decides.
     */
    @Override
    public int[] bottomFixedView() {
        if (!DeviceUtils3.isPadDevice(this) && !BaseUtil.isScreenOriatationPortrait(this)
            && isBlurMode()) {
            return new int[] {R.id.ll_bottom_left, R.id.ll_bottom_right};
        } else {
            return super.bottomFixedView();
        }
    }

    /**
     * Let G mean that China global login is supported and the site ID is above 1. The result is
     * (phone register or G) and (overseas or G), so it is true whenever G holds, and otherwise
     * only for an overseas phone registration. For example, a phone registration on site 1 that is
     * not overseas gets the layout without a birthday.
     */
    public final boolean isBirthdayRequired() {
        return (isPhoneRegister || (BaseUtil.isChinaSupportGlobalLogin()
            && registerData.mSiteID > 1))
            && (isOverSea || (BaseUtil.isChinaSupportGlobalLogin()
            && registerData.mSiteID > 1));
    }

    public final void finishRegisterWithBundle(Bundle data) {
        // Kept as a separate entry point so that the update-user-name return path and
        // onLoginResult share one routing rule.
        finishPhoneRegLogin(data);
    }

    public final void finishPhoneRegLogin(Bundle data) {
        // An out-of-range way does nothing, leaving the activity open.
        if ((startActivityWay >= 0)
            && (startActivityWay < HnAccountConstants.StartActivityWay.values().length)) {
            LogX.i(TAG,
                "finishPhoneRegLogin, startActivityWay="
                    + HnAccountConstants.StartActivityWay.values()[startActivityWay],
                true);
            // The emergency-contacts page is shown only for registrations that are neither one-key
            // nor phone registrations and have an "other" start way. Every other case completes
            // login directly.
            if (!isFromOneKey && !isPhoneRegister
                && AccountUiUtil.isOtherStartWay(HnAccountConstants.StartActivityWay.values()[startActivityWay])) {
                startAddEmergencyActivity(data);
            } else {
                onLoginedComplete(true, new Intent().putExtra("bundle", data));
            }
        }
    }

    /**
     * tryFamilyGrant
     *
     * @param data data
     * @return whether the family grant page was started
     */
    public boolean tryFamilyGrant(Bundle data) {
        // clientID stays empty when data is null or has no userId, and that alone stops the family
        // grant.
        String clientID = "";
        if ((data != null) && !TextUtils.isEmpty(data.getString("userId"))) {
            clientID = data.getString("userId");
        }
        boolean result = false;
        // When the memory cache has no userGroupInfo entry, a new UserGroupInfo is checked
        // instead, so the lookup never dereferences null.
        UserGroupInfo userGroupInfo = (UserGroupInfo) HnIDMemCache.getInstance(this)
            .getCacheObjectByKey("userGroupInfo");
        if (userGroupInfo == null) {
            userGroupInfo = new UserGroupInfo();
        }
        // only start the family grant when the family service is enabled and a user id exists
        if (userGroupInfo.isFamilyServiceEnabled() && !TextUtils.isEmpty(clientID)) {
            startFamilyGrant(data);
            result = true;
        }
        return result;
    }

    /**
     * needsAdvertAgreement
     *
     * @param data data
     * @return needShowMarketAgreement
     */
    public boolean needsAdvertAgreement(Bundle data) {

        // The decision belongs to the presenter, which also weighs how the activity was started.
        return registerAccountPresenter.needShowMarketAgreement(data, startActivityWay);
    }

    public final void boldSubstring(HwTextView textView, String substring) {
        // Spans are attached to a copy of the view's current text, so repeated calls add bold
        // ranges one after another. Only the first occurrence of the substring is bolded.
        try {
            String text = textView.getText().toString();
            SpannableString spannableString = new SpannableString(textView.getText());
            int start = text.indexOf(substring);
            // When the substring is missing, the view is set back to the plain String form of its
            // text.
            if (start < 0) {
                textView.setText(text);
            } else {
                spannableString.setSpan(new BoldSpan(), start, start + substring.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
            }
        } catch (RuntimeException exp) {
            LogX.e(TAG, "setBoldTextNew RuntimeException ", true);
        } catch (Exception exp) {
            LogX.e(TAG, "setBoldTextNew Exception ", true);
        }
    }

    public final void initToolbar() {
        // setContentView creates a new finish button, so the old button's enabled state is read
        // before the field is replaced and applied to the new one. Without this, a rotation would
        // reset the button.
        boolean isEnabled = finishButton != null ? finishButton.isEnabled() : false;
        finishButton = (HwButton) findViewById(R.id.btn_finish);
        finishButton.setEnabled(isEnabled);
        toolbar = (HnIdToolbar) findViewById(R.id.hn_id_toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.initActionBarTitleOnly(this, true);
            toolbar.setNavigationOnClickListener(backClickListener);
            if (toolbar != null) {
                // The back arrow is hidden while mIsShowNavigation is true; navigationValueChange
                // applies the same rule later.
                toolbar.setNavigationIconVisibility(mIsShowNavigation ? View.GONE : View.VISIBLE);
            }
        }
        finishButton.setOnClickListener(mNextButtonListener);
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    public final void reportAgreementClick(String agreementId) {
        LogX.i(TAG, "agreementId: " + agreementId, true);
        // An empty ID reports nothing. IDs "16" and "2" report the privacy-detail event, "0" the
        // user-agreement event and "7" the parent-content event; any other ID is ignored.
        if (TextUtils.isEmpty(agreementId)) {
            return;
        }
        if ("16".equals(agreementId)
            || "2".equals(agreementId)) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_AGREEMENT_VIEW_PRIVACY_AGREEMENT_DETAIL", mTransID, AnaHelper.getScenceDes(false, registerData.mReqeustTokenType), true, new String[] {RegisterSetPwdActivity.class.getSimpleName()});
        } else if ("0".equals(agreementId)) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_AGREEMENT_VIEW_USER_AGREEMENT_DETAIL", mTransID, AnaHelper.getScenceDes(false, registerData.mReqeustTokenType), true, new String[] {RegisterSetPwdActivity.class.getSimpleName()});
        } else if ("7".equals(agreementId)) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_AGREEMENT_PARENT_CONTENT", mTransID, AnaHelper.getScenceDes(false, registerData.mReqeustTokenType), true, new String[] {RegisterSetPwdActivity.class.getSimpleName()});
        }
    }

    public final void setDefaultBirthday(boolean isConfigurationChanged) {
        // On first display the default is today minus birthYearOffset years. A birthday already
        // picked or set is kept, so a rotation does not reset it.
        if (TextUtils.isEmpty(birthday)) {
            Calendar gregorianCalendar = BaseUtil.getCalendarNow();
            gregorianCalendar.add(Calendar.YEAR, -birthYearOffset);
            birthday = HeadPicUtil.formatDate(gregorianCalendar.getTime());
        }
        birthdayView.setText(HeadPicUtil.formatBirthday(getApplicationContext(), birthday));
        // On a configuration change birthdayValid keeps its earlier value, so a birthday already
        // rejected stays rejected after rotation.
        if (!isConfigurationChanged) {
            birthdayValid = true;
        }
    }

    public final void updateNextButtonText() {
        // Later checks override earlier ones. A start-up-guide login of type zero outside the
        // out-of-box flow, and any OTA flow, always end with the done label.
        if (thirdAccountType == null) {
            LogX.i(TAG, "loginAccountType is null", true);
            finishButton.setText(R.string.CS_next);
        } else {
            boolean isIsOverSeaThirdAccount =
                PropertyUtils.isOverSeaThirdAccount(thirdAccountType);
            // judge the countryISoCode whether bind securiy phonenum
            // judge the risk not bind security
            // if securiyPhonenum
            if (!SiteCountryDataManager.getInstance().registerBindSecurityMobile(
                registerData.mISOCountrycode, registerData.mSiteID)
                && isIsOverSeaThirdAccount && !emailRisk) {
                finishButton.setText(R.string.CS_done);
            } else {
                finishButton.setText(R.string.CS_next);
            }
        }
        if (getIntent().getBooleanExtra("fromStartUpGuideLogin", false)
            && !DataAnalyseUtil.isFromOOBE() && registerData.isTypeZero()) {
            finishButton.setText(R.string.CS_done);
        }
        if (DataAnalyseUtil.isFromOTA()) {
            finishButton.setText(R.string.CS_done);
        }
    }

    public final void setAgreementClickSpan(final HwTextView agreementText, String agreement,
        final String agreementId) {
        // Each agreement link first reports the click, then opens the web page for the same
        // agreement ID.
        DialogHelper2.setClickableSpan(agreementText, agreement, new ClickSpan(this) {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                reportAgreementClick(agreementId);
                openWebPage(agreementId);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, false);
    }

    @Override
    public void setCurrentDate(int year, int month, int day) {
        // BirthdayView callback through which the birthday presenter replaces the device date with
        // the date it obtained. The month is expected 1-based, like the rest of the birthday code.
        this.currentYear = year;
        this.currentMonth = month;
        this.currentDay = day;
    }

    @Override
    public void onLoginResult(Bundle data) {
        // A child registered from start-up skips the user-name and start-way routing and completes
        // at once.
        if (isChildRegisterFromStartUp) {
            dismissProgressDialog();
            onLoginedComplete(true, new Intent().putExtra("bundle", data));
            return;
        }
        LogX.i(TAG, "mIsNeedUpdateUserNameAndLoginId = " + needUpdateUserNameAndLoginId, true);
        // The user-name update page opens only when the flag from the intent is set and the server
        // returned a login ID. That page comes back with request code 1003, which continues
        // through finishRegisterWithBundle.
        if (needUpdateUserNameAndLoginId && !TextUtils.isEmpty(data.getString("loginID"))) {
            dismissProgressDialog();
            startUpdateUserNameActivity(data);
        } else if ((startActivityWay >= 0)
            && (startActivityWay < HnAccountConstants.StartActivityWay.values().length)) {
            dismissProgressDialog();
            finishRegisterWithBundle(data);
        }
    }

    /**
     * dealLoginError
     *
     * @param retBundle retBundle
     */
    public final void dealLoginError(Bundle retBundle) {
        // A null bundle is ignored, and any progress dialog stays as it is.
        if (retBundle == null) {
            return;
        }
        boolean isRequestSuccess = retBundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = retBundle.getParcelable("requestError");
        LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);

        if (errorStatus != null) {
            startReportAnalytic("HNID_REGISTER_LOGIN_FAIL", errorStatus.getErrorCode());
            // If the request reached the server but login failed, a dialog is shown. Otherwise the
            // user is sent to the login screen, with an extra toast first for error 70002083.
            if (isRequestSuccess) {
                LogX.e(TAG, "isRequestSuccess, but showRequestFailedDialog ", true);
                showRequestFailedDialog(retBundle);
            } else {
                if (70002083 == errorStatus.getErrorCode()) {
                    DialogHelper2.showToast(this, getString(R.string.hnid_risk_refuse_req));
                }
                startLoginActivity();
            }
        } else {
            LogX.i(TAG, "showRequestFailedDialog ", true);
            showRequestFailedDialog(retBundle);
        }
    }

    @Override
    public void bindThird2Fail(Bundle data, String hwId) {
        // The progress dialog is dismissed before the failure dialog appears. The account just
        // created under hwId is then removed from the account manager, so a half-bound account
        // does not remain.
        LogX.i(TAG, "bindThird2Fail", true);
        dismissProgressDialog();
        super.showRequestFailedDialog(data);

        HnAccountManagerBuilder.getInstance(this).removeAccount(this, hwId,
            HnAccountConstants.HONOR_ACCOUNT_TYPE);
    }

    @Override
    public void bindThird2Suc(Bundle data) {
        dismissProgressDialog();
    }

    /**
     * dismissPopupWindow
     */
    public final void dismissPopupWindow() {
        if (bubbleView != null && bubbleView.isShowing()) {
            bubbleView.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        // Only the overseas birthday dialog needs to relayout itself on a configuration change;
        // other dialogs are left as they are.
        if (isOverSea && birthdayDialog != null && birthdayDialog.isShowing()) {
            birthdayDialog.handleConfigrationChange();
        }
    }

    public Map<String, String> getHiAnalyticsMap(int errorCode) {
        // errcode is added only for non-zero codes and removed for zero. For example, a report
        // with 70002002 followed by one with 0 leaves the second report without errcode.
        if (errorCode == 0 && analyticsMap.containsKey("errcode")) {
            analyticsMap.remove("errcode");
        } else if (errorCode != 0) {
            analyticsMap.put("errcode", "" + errorCode);
        }

        return analyticsMap;
    }

    @Override
    public int getSiteId() {
        // These two getters return 0 and "" while registerData is null, so presenters can call
        // them safely.
        return registerData == null ? 0 : registerData.mSiteID;
    }

    @Override
    public String getUserName() {
        return registerData == null ? "" : registerData.mUserName;
    }

    @Override
    public boolean handleErrorValid(boolean isRequestSuccess, final ErrorStatus errorStatus) {
        // Returns true when it has shown or handled the error itself. A false return makes
        // registerCallBackError show the generic failure dialog. Any code not listed falls through
        // to the generic dialog, or to the no-data dialog when the request reached the server.
        LogX.i(TAG, "errorCode:" + errorStatus.getErrorCode() + " ;errorReason:"
            + errorStatus.getErrorReason(), true);
        // For 70002002 the message is chosen by the account type check on the user name: type "1"
        // gets one text and every other type the second. Both dialogs finish with
        // REGISTER_ACCOUNT_EXIST.
        if (70002002 == errorStatus.getErrorCode()) {
            if (registerData != null && TextUtils.equals("1",
                BaseUtil.checkAccountType(registerData.mUserName))) {
                showErrorDialog(getString(R.string.CS_email_register_already_exist_520_zj),
                    registerExistListener);
            } else {
                showErrorDialog(getString(R.string.CS_phone_register_already_exist_520_zj),
                    registerExistListener);
            }
            return true;
        }
        // For a one-key registration 70002039 gets the timeout dialog; otherwise it gets the
        // verification-code dialog. The two dialogs finish with result codes 9995 and 9992.
        if (70002039 == errorStatus.getErrorCode()) {
            if (isFromOneKey) {
                showErrorDialog(getString(R.string.hnid_string_account_protect_overtime_msg),
                    overtimeListener);
            } else {
                showErrorDialog(getString(R.string.hnid_input_right_verifycode_error_dialog),
                    verifyCodeErrorListener);
            }
            return true;
        }
        if (errorStatus.getErrorCode() == 70007001) {
            LogX.e(TAG, "handleErrorValid CHILD_ACCOUNT_OVER_MAX ", true);
            addManagedDialog(DialogHelper2.showDialogSafely(
                DialogHelper2.createSingleButtonDialog(this,
                    getString(R.string.hnid_child_account_over_max),
                    getResources().getString(R.string.CS_i_known))));
            return true;
        }
        if (70001106 == errorStatus.getErrorCode()) {
            showErrorDialog(getString(R.string.hnid_string_account_protect_overtime_msg),
                overtimeListener);
            return true;
        }
        if (70008002 == errorStatus.getErrorCode()
            || 70002067 == errorStatus.getErrorCode()
            || 70002068 == errorStatus.getErrorCode()
            || 70002069 == errorStatus.getErrorCode()) {
            // Before the dialog is shown, a background download of the country and site list
            // starts. When the dialog is dismissed the activity finishes with the server error
            // code itself as its result.
            LogX.e(TAG, "handleErrorValid downloadGlobalCountrySiteBackgroundImmediately", true);
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
            showErrorDialog(getString(R.string.CS_area_not_support_service_newest),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(errorStatus.getErrorCode());
                        finish();
                    }
                });
            return true;
        }
        if (errorStatus.getErrorCode() == 70008001
            || errorStatus.getErrorCode() == 70002070) {
            LogX.e(TAG, "handleErrorValid PASSWORD_WEAK", true);
            showErrorDialog(getString(R.string.hnid_string_pwd_weak_tip), null);
            // mPwdFlag is set to 1 here and to 3 below, so the shared password base class records
            // which rule the server rejected. For 70002120 no dialog is shown, only the report.
            mPwdFlag = 1;
            reportWeakPwd();
            return true;
        }
        if (errorStatus.getErrorCode() == 70002120) {
            mPwdFlag = 3;
            reportConsecutiveIdenticalCharsPwd();
            return true;
        }
        if (70002004 == errorStatus.getErrorCode()) {
            LogX.e(TAG, "deal key error.", true);
            // The stored public key is removed. The next submission then goes through
            // getPublicKeyFromServer with no earlier key present.
            PublicKeyUtils.getInstance(getApplicationContext()).removePublicKey();
            hideSoftKeyboard();
            showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            return true;
        }
        if (70002123 == errorStatus.getErrorCode()) {
            LogX.e(TAG, "registration timeout.", true);
            hideSoftKeyboard();
            showOverTimeMsg(true);
            return true;
        } else if (isRequestSuccess) {
            addManagedDialog(DialogHelper2.showDialogSafely(
                DialogHelper2.createMessageDialogWithCancel(this,
                R.string.CS_ERR_for_unable_get_data, 0, false)));
            return true;
        }

        return false;
    }

    public void addThirdAccount(Bundle data) {
        LogX.i(TAG, "addThirdAccountToHnID", true);
        startBindThirdAccount(data);
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    @Override
    public boolean isOpenHnBlur() {
        // Blur is enabled everywhere except in the out-of-box flow.
        return !DataAnalyseUtil.isFromOOBE();
    }

    /**
     * Finishes a third-party registration, showing the advert agreement page when needed.
     *
     * @param bundle bundle
     */
    public void finishThirdRegister(Bundle bundle) {
        // A null bundle returns without finishing the activity.
        if (bundle == null) {
            return;
        }
        String hwAccountId = bundle.getString("userId");

        Context context = ApplicationContext.getInstance().getContext();
        if (needsAdvertAgreement(bundle)) {
            LogX.i(TAG, "delete show_market_agreement info", true);
            // The market-agreement preference is keyed by the SHA-256 of the user ID. Any earlier
            // entry for this user is deleted before the agreement page opens.
            String userHashID = Sha256Utils.sha256(hwAccountId);
            if (MarketAgreementPreferences.getInstance(context)
                .containsMatketAgreementKey(userHashID)) {
                MarketAgreementPreferences.getInstance(context)
                    .deleteMatketAgreementKey(userHashID);
            }
            LogX.i(TAG, "startAgreementForAdvertActivity from thirdRegister", true);
            Intent intent = new Intent();
            intent.setClassName(this, "com.hihonor.hnid20.agreement.AgreementForAdvertActivity");
            String openid = getIntent().getStringExtra(THIRD_OPENID);
            String accessToken = getIntent().getStringExtra(THIRD_ACCESS_TOKEN);
            // The third-party openid and access token are copied from the launching intent, not
            // from the result bundle. The page's result returns with request code 8004, which
            // completes login with the returned extras.
            intent.setPackage(HnAccountConstants.HNID_APPID);
            intent.putExtra("REGISTER_DATA", registerData);
            intent.putExtra("to_agreementAdvertActivity_source", "isFromThirdRegister");
            intent.putExtra(THIRD_OPENID, openid);
            intent.putExtra(THIRD_ACCOUNT_TYPE, thirdAccountType);
            intent.putExtra(THIRD_ACCESS_TOKEN, accessToken);
            intent.putExtra("param_third_from_account", false);
            intent.putExtra("ignoreFrequentlyCalledForSplit", true);
            // These two puts change the caller's bundle as well as the intent extras.
            bundle.putString("requestTokenType", registerData.mReqeustTokenType);
            bundle.putString("transID", registerData.mTransID);
            intent.putExtras(bundle);
            startActivityForResult(intent, 8004);
        } else {
            onLoginedComplete(true, new Intent().putExtra("bundle", bundle));
        }
    }

    public final void dealAllowBindPhone() {
        LogX.i(TAG, "dealAllowBindPhone", true);
        // A child registered from start-up always goes to the child security-phone page, whatever
        // the account type.
        if (isChildRegisterFromStartUp) {
            goToChildSecurityPhone();
            return;
        }
        if (thirdAccountType == null) {
            LogX.i(TAG, "loginAccountType is null", true);
            goToSecurityPhone();
        } else {
            boolean isIsOverSeaThirdAccount =
                PropertyUtils.isOverSeaThirdAccount(thirdAccountType);
            // judge the countryISoCode whether bind securiy phonenum
            // judge the risk not bind security
            // if securiyPhonenum
            if (!SiteCountryDataManager.getInstance().registerBindSecurityMobile(
                registerData.mISOCountrycode, registerData.mSiteID)
                && isIsOverSeaThirdAccount && !emailRisk) {
                LogX.i(TAG, "isOverSeaThirdAccount and has no risk", true);
                // An overseas registration with a third-party openid calls registerEmailAccount;
                // all other cases call registerEmailAccountDirect.
                if (isOverSea && !TextUtils.isEmpty(registerData.mThirdopenid)) {
                    registerAccountPresenter.registerEmailAccount();
                } else {
                    registerAccountPresenter.registerEmailAccountDirect();
                }
            } else {
                LogX.i(TAG, "isOverSeaThirdAccount but has risk", true);
                goToSecurityPhone();
            }
        }
    }

    public final void initBirthdayPickerDefault() {
        // This guard also appears in showBirthdayPicker and applyBirthdayPick: nothing runs unless
        // the registration is overseas or G (China global login with a site ID above 1) holds.
        if (!isOverSea && (!BaseUtil.isChinaSupportGlobalLogin()
            || registerData.mSiteID <= 1)) {
            return;
        }

        // The picker month is 0-based, so currentMonth - 1 is used. When today is February 29 and
        // the year birthYearOffset back is not a leap year, the day drops to 28, a date that
        // exists in that year.
        if (AgeUtil.isLeapYear(currentYear)
            && !AgeUtil.isLeapYear(currentYear - birthYearOffset) && currentMonth == febMonth
            && currentDay == febLeapDay) {
            LogX.i(TAG, "current year is leap year but  20 years ago is not", true);
            datePicker.init(currentYear - birthYearOffset, currentMonth - 1, currentDay - 1,
                dateChangedListener);
        } else {
            datePicker.init(currentYear - birthYearOffset, currentMonth - 1, currentDay,
                dateChangedListener);
        }
    }

    /**
     * handleActivityResultData
     *
     * @param requestCode requestCode
     * @param data data
     */
    public void handleActivityResultData(int requestCode, Intent data) {
        // With a null intent an empty bundle is used, but getExtras may still return null.
        // finishThirdRegister tolerates a null bundle; the other branches pass it on as it is.
        Bundle bundle = new Bundle();
        if (data != null) {
            bundle = data.getExtras();
        }
        // Request codes map to the launchers in this class: 3 is passed to bindThirdAccount, 1003
        // to the user-name update, 1005 to emergency contacts, 8000 to the phone advert agreement
        // and 8004 to the third-party advert agreement. The 1003 and 1005 paths ignore the
        // returned extras and use pendingBundle.
        if (3 == requestCode) {
            finishThirdRegister(bundle);
        } else if ((startActivityWay >= 0)
            && (startActivityWay < HnAccountConstants.StartActivityWay.values().length)
            && (1003 == requestCode)) {
            LogX.i(TAG, "Ret ONLOGINEDCOMPLETE, startWay="
                + HnAccountConstants.StartActivityWay.values()[startActivityWay], true);
            LogX.i(TAG, "Ret ONLOGINEDCOMPLETE, isFromOneKey=" + isFromOneKey, true);
            finishRegisterWithBundle(pendingBundle);
        } else if (1005 == requestCode) {
            LogX.i(TAG, "Return from emergency.", true);
            onLoginedComplete(true, new Intent().putExtra("bundle", pendingBundle));
        } else if (50002 == requestCode) {
            onLoginedComplete(true, new Intent().putExtra("bundle", bundle));
        } else if (8000 == requestCode) {
            onLoginResult(bundle);
        } else if (8004 == requestCode) {
            onLoginedComplete(true, new Intent().putExtra("bundle", bundle));
        }
    }

    @Override
    public void pwdDifferentAnalytics() {
        startReportAnalytic("HNID_REGISTER_PWD_DIFFERENT", 0);
    }

    @Override
    public void pwdInvalidAnalytics() {
        startReportAnalytic("HNID_REGISTER_PWD_INVALID", 0);
    }

    @Override
    public void pwdWeakAnalytics() {
        startReportAnalytic("HNID_REGISTER_PWD_SET_PASSWORD_INVALID", 0);
    }

    public final void showBirthInvalidDialog(int type) {
        // The dialog can only be closed with its button. Type 0 gets the message for a birthday
        // after today and type 2 gets the child-age message; any other type shows the title alone.
        alertDialog = new CustomAlertDialog(this);
        alertDialog.cleanupDialog(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.setIcon(0);
        alertDialog.setTitle(R.string.hnid_europe_register_birthinvalid_title);
        // updateChildNoticeMessage writes to alertDialog, so it has to run after the new dialog is
        // assigned above.
        if (type == 0) {
            alertDialog.setMessage(getString(R.string.hnid_europe_cloudSetting_choose_birthday_after_now));
        } else if (2 == type) {
            updateChildNoticeMessage();
        }
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(R.string.hnid_Europe_know_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.cleanupDialog(true);
                startReportAnalytic("HNID_CLICK_REGISTER_PWD_WARNING_DIALOG_I_KNOW", 0);
            }
        });
        alertDialog.setCanceledOnTouchOutside(false);
        addManagedDialog(alertDialog);
        if (isOverSea) {
            DialogHelper2.enableDialogCutoutMode(alertDialog);
        }
        BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
    }

    public final void showBirthdayPicker() {
        if (!isOverSea && (!BaseUtil.isChinaSupportGlobalLogin()
            || registerData.mSiteID <= 1)) {
            return;
        }
        // A second tap while the dialog is open keeps the existing dialog and its wheel state.
        if (birthdayDialog != null && birthdayDialog.isShowing()) {
            LogX.i(TAG, "hwDatePickerDialog is showing", true);
            return;
        }
        birthdayDialog = new HwDatePickerDialog(this,
            new com.hihonor.uikit.hwdatepicker.widget.HwDatePickerDialog.OnButtonClickCallback() {
            @Override
            public void onNegativeButtonClick(HwDatePicker hwDatePicker) {
                birthdayDialog.dismiss();
            }

            @Override
            public void onPositiveButtonClick(HwDatePicker hwDatePicker) {
                // Only the positive button validates. applyBirthdayPick reads from datePicker,
                // which is set just below to this dialog's picker.
                applyBirthdayPick();
                startReportAnalytic(" HNID_CLICK_REGISTER_PWD_DIALOG_OK", 0);
            }
        });
        datePicker = birthdayDialog.getDatePicker();
        // An earlier confirmed pick is restored (the month converted to 0-based); otherwise the
        // offset-year default is used.
        if ((selectedYear != 0) && (selectedMonth != 0) && (selectedDay != 0)) {
            birthdayDialog.getDatePicker().init(selectedYear, selectedMonth - 1, selectedDay,
                dateChangedListener);
        } else {
            initBirthdayPickerDefault();
        }
        // We don't need a icon
        birthdayDialog.setIcon(0);
        birthdayDialog.setCanceledOnTouchOutside(false);
        birthdayDialog.setLunarSwitch(false);
        addManagedDialog(birthdayDialog);
        DialogHelper2.enableDialogCutoutMode(birthdayDialog);
        BaseUtil.showDiaglogWithoutNaviBar(birthdayDialog);
        birthdayDialog.setDialogTitle(getResources().getString(R.string.hnid_europe_cloudSetting_set_birthday));
    }

    /**
     * updateChildNoticeMessage
     */
    public final void updateChildNoticeMessage() {
        // The overseas text is a plural resource chosen by childAge; the other version formats
        // childAge as a string.
        if (isOverSea) {
            String message = getResources().getQuantityString(R.plurals.hnid_string_confirm_create_child_account_sea,
                childAge,
                Integer.valueOf(childAge));
            alertDialog.setMessage(message);
        } else {
            alertDialog.setMessage(getString(R.string.hnid_create_child_notice_new_zj,
                String.valueOf(childAge)));
        }
    }

    public final void startAddEmergencyActivity(Bundle data) {
        LogX.i(TAG, "startAddEmergencyActivity.", true);
        // pendingBundle is stored before the screen opens because result 1005 completes login with
        // it rather than with the returned extras.
        pendingBundle = data;
        startActivityForResult(AccountIntentFactory.getEmergencyContactIntent(null, 0,
            "com.hihonor.id.setpwd", registerData.mTransID),
            1005);
    }

    public void startAdvertAgreementFromPhone(Bundle data) {
        LogX.i(TAG, "startAgreementForAdvertActivity from phoneRegister", true);

        Intent intent = new Intent();
        intent.setClassName(this, "com.hihonor.hnid20.agreement.AgreementForAdvertActivity");
        intent.putExtra("REGISTER_DATA", registerData);
        intent.putExtra("to_agreementAdvertActivity_source",
            "isFromPhoneRegister");
        // The caller's bundle gains the token type and transaction ID, which then travel as
        // extras. The result comes back as request 8000, where onLoginResult continues.
        data.putString("requestTokenType", registerData.mReqeustTokenType);
        data.putString("transID", registerData.mTransID);
        intent.putExtras(data);
        startActivityForResult(intent, 8000);
    }

    public final void startBindThirdAccount(Bundle data) {
        LogX.i(TAG, "startBindThirdAccToHnID", true);
        // Without a result bundle there is no user ID to bind, so nothing happens and the activity
        // stays open.
        if (data == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        String hwId = data.getString("userId");
        String userName = data.getString("userName");
        String openid = getIntent().getStringExtra(THIRD_OPENID);
        String accessToken = getIntent().getStringExtra(THIRD_ACCESS_TOKEN);
        String accessTokenSecret = getIntent().getStringExtra(ACCESS_TOKEN_SECRET);
        HnAccountConstants.ThirdAccountType type =
            (HnAccountConstants.ThirdAccountType) getIntent().getSerializableExtra(THIRD_ACCOUNT_TYPE);
        String strType = PropertyUtils.revertThirdAccountType(type);
        registerAccountPresenter.bindThirdAccount(this, userName, type, strType, openid,
            accessToken, hwId, registerData.mTransID, data, 3,
            accessTokenSecret, true, this.mCallingPackageName);
    }

    public final void registerHomeKeyReceiver() {
        // The same receiver object is reused across calls. onConfigurationChanged calls this
        // method again after the layout is rebuilt, and only unregisterHomeKeyReceiver releases
        // the receiver.
        if (homeKeyReceiver == null) {
            homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        // Home and recent-apps presses arrive as a close-system-dialogs broadcast whose reason
        // extra tells them apart.
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Register the listening Home key
        BroadcastUtils.registerReceiver(this, homeKeyReceiver, homeFilter);
    }

    public final void startUpdateUserNameActivity(Bundle data) {
        Intent intent;
        if (DataAnalyseUtil.isFromOOBE()) {
            intent = UpdateUserNameAndLoginIdOobeActivity.createIntent();
        } else {
            intent = UpdateUserNameAndLoginIdActivity.createIntent();
        }
        intent.putExtra("loginID", data.getString("loginID"));
        startActivityForResult(intent, 1003);
        // pendingBundle is set after the launch, but it is read only once the result returns, so
        // the order has no effect.
        pendingBundle = data;
    }

    public final void unregisterHomeKeyReceiver() {
        // Clearing the field lets a later registerHomeKeyReceiver call create a new receiver.
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    /**
     * HomekeyListener
     *
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        /**
         * These are the values of the "reason" extra that the receiver distinguishes; any other
         * reason is only logged.
         */
        private static final String HOME_KEY_VALUE = "homekey";
        private static final String RECENT_APPS = "recentapps";

        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i(TAG, "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(TAG, "onReceive: action: " + action, true);
            if (action != null) {
                if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                    String reason = null;
                    // Reading the extra can fail on a malformed bundle, so a failure is only
                    // logged and the reason stays null.
                    try {
                        reason = intent.getStringExtra("reason");
                    } catch (Exception exception) {
                        LogX.e(TAG, exception.getClass().getSimpleName(), true);
                    }
                    LogX.i(TAG, "reason: " + reason, true);
                    if (HOME_KEY_VALUE.equals(reason)) {
                        LogX.i(TAG, HOME_KEY_VALUE, true);
                        // isResumed stays true for one second after onPause, so a broadcast that
                        // arrives just after the activity is paused is still reported.
                        if (isResumed) {
                            startReportAnalytic("HNID_CLICK_REGISTER_PWD_HOME_KEY", 0);
                        }
                    } else if (RECENT_APPS.equals(reason)) {
                        // longpress home key or actityswitch
                        LogX.i(TAG, "long press home key or activity switch", true);
                        if (isResumed) {
                            startReportAnalytic("HNID_CLICK_REGISTER_PWD_MULTIWINDOW_KEY", 0);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        super.onActivityResult(requestCode, resultCode, intentData);
        LogX.i(TAG, "resultCode = " + resultCode + ";requestCode = " + requestCode, true);
        // 10001 returns from the security-phone pages. An overseas type-5 registration in a
        // country that allows phone binding goes back through dealAllowBindPhone; everything else
        // registers by phone.
        if (resultCode == 10001) {
            if (isOverSea && 5 == registerData.mType
                && SiteCountryDataManager.getInstance().isAllowBindPhoneByCountryISOCode(
                    registerData.mISOCountrycode)) {
                dealAllowBindPhone();
            } else {
                registerAccountPresenter.registerPhone();
            }
            return;
        }
        // In the OTA flow the advert-agreement result is passed to the caller unchanged.
        if (DataAnalyseUtil.isFromOTA()
            && 8000 == requestCode) {
            setResult(resultCode);
            this.finish();
            return;
        }
        // Only RESULT_OK reaches handleActivityResultData. The listed codes are terminal results
        // from child screens and are passed upward, which finishes this activity.
        if (resultCode == Activity.RESULT_OK) {
            handleActivityResultData(requestCode, intentData);
        } else if (resultCode == REGISTER_ACCOUNT_EXIST || resultCode == REGISTER_OK
            || resultCode == 9993 || resultCode == BACK_COMPLETE
            || resultCode == INFOMATION_NOT_ENOUGH || resultCode == 999) {
            setResult(resultCode);
            this.finish();
        }

        // The checks below run whatever the result code. 1006 and 1129 read the phone registration
        // bundle from the memory cache instead of the returned intent, and super runs a second
        // time for 1006.
        if (1006 == requestCode) {
            finishPhoneRegLogin(HnIDMemCache.getInstance(this).getPhoneRegisterBundle());
            super.onActivityResult(requestCode, resultCode, intentData);
        }
        if (1129 == requestCode) {
            onLoginedComplete(true, new Intent().putExtra("bundle",
                HnIDMemCache.getInstance(this).getPhoneRegisterBundle()));
        }
        if (REGISTER_ACCOUNT_EXIST == resultCode) {
            LogX.i(TAG, "onActivityResult REGISTER_ACCOUNT_EXIST" + resultCode, true);
            setResult(REGISTER_ACCOUNT_EXIST);
            finish();
        }
        // The navigator handles the result of request 8005, which is not started in this class.
        if (requestCode == 8005) {
            RegisterNavigator.afterAgreementForAdvert(this, intentData);
        }
    }

    @Override
    public void onBackPressed() {
        startReport("HNID_CLICK_SET_PASSWORD_ACTIVITY_BACK_BUTTON");
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A bubble anchored to the old views would point at detached layout, so it is dismissed
        // before re-inflating.
        dismissPopupWindow();
        // get focus
        boolean pwdFocus = false;
        boolean confirmPwdFocus = false;

        int pwdCursorIndex = 0;
        int confirmPwdCursorIndex = 0;
        // Focus and cursor positions are saved before setupContentView replaces the edit fields
        // and restored on the new fields afterwards. Without this, a rotation would drop the
        // keyboard focus and the cursor position.
        if (null != mPwdEdit) {
            pwdFocus = mPwdEdit.hasFocus();
            pwdCursorIndex = mPwdEdit.getSelectionStart();
        }

        if (null != mConfirmPwdEdit) {
            confirmPwdFocus = mConfirmPwdEdit.hasFocus();
            confirmPwdCursorIndex = mConfirmPwdEdit.getSelectionStart();
        }
        // set content view again
        setupContentView(true, true);
        registerHomeKeyReceiver();
        // set the focus
        if (pwdFocus && (null != mPwdEdit)) {
            mPwdEdit.requestFocus();
            mPwdEdit.setSelection(pwdCursorIndex);
        }
        if (confirmPwdFocus && (null != mConfirmPwdEdit)) {
            mConfirmPwdEdit.requestFocus();
            mConfirmPwdEdit.setSelection(confirmPwdCursorIndex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // super.onCreate must still run before finish, as the platform requires. Parsing comes
        // first because the presenter and all later setup read registerData.
        if (!parseRegisterIntent()) {
            super.onCreate(savedInstanceState);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        super.onCreate(savedInstanceState);
        DialogHelper2.markWindowPrivate(this);
        registerAccountPresenter =
            new RegisterSetPwdPresenter(this, new UseCaseHandler(
                UseCaseThreadPoolScheduler.getInstance()), this, registerData);
        registerAccountPresenter.setRegisterAccountView(this);
        registerAccountPresenter.init(getIntent());
        initAnalyticsMap();
        // Countries whose name display setting is 1 never open the user-name update page.
        if (SiteCountryDataManager.getInstance().getNameDisplayByCountryISOCode(registerData.mISOCountrycode) != 1) {
            needUpdateUserNameAndLoginId = intentBundle.getBoolean("registerTwoRelease");
        }
        SiteCountryUtils preferredCountry = SiteCountryUtils.getInstance(this);
        // Cache belong data
        preferredCountry.saveCachedSiteCountryInfo(registerData.mISOCountrycode);
        // The cached child age for the country saved just above replaces the default of 13.
        childAge = preferredCountry.getCachedChildAge();

        isPhoneRegister = RegisterIntents.startsWithOne(registerData.mFlag);
        isFromOneKey = RegisterIntents.startsWithTwo(registerData.mFlag);
        loginFromLoginOrRegister = intentBundle.getBoolean("loginFromLoginOrRegister");

        isChildRegisterFromStartUp = intentBundle.getBoolean("mIsChildRegisterFromStartUp");
        retrievePwdTwoRelease = intentBundle.getBoolean("retrievePwdTwoRelease");
        this.startActivityWay = this.getIntent().getIntExtra("startactivitywayvalue",
            HnAccountConstants.StartActivityWay.Default.ordinal());
        // Negative or larger-than-length ordinals fall back to 0; readers still range-check before
        // indexing values().
        this.startActivityWay =
            ((startActivityWay < 0)
                || (startActivityWay > HnAccountConstants.StartActivityWay.values().length)) ? 0
                : startActivityWay;
        parseStartActivityWay();
        setupContentView(false, false);
        registerHomeKeyReceiver();
        startReportAnalytic("HNID_ENTRY_REGISTER_PWD_ACTIVITY", 0);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onAgreementIdSelected(String agreementId) {
    }

    @Override
    public void onCreateChildSuccess(Bundle data) {
        // The launching extras are merged into the result so that the family grant page gets the
        // same context.
        if ((data != null) && (getIntent().getExtras() != null)) {
            data.putAll(getIntent().getExtras());
        }
        if (!tryFamilyGrant(data)) {  //if no need to redirect familyPage, callback
            // When no family grant page opens, exit ends the flow with -1.
            exit(-1, null);
        }
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "Enter onDestroy", true);
        super.onDestroy();
        // The analytics map is cleared and the receiver released only after super.onDestroy.
        analyticsMap.clear();
        unregisterHomeKeyReceiver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
    }

    public void onLoginedComplete(boolean isCompleted, Intent intent) {
        LogX.i(TAG, "onLoginComplete start", true);
        // The first matching branch wins: the login-or-register caller, then OTA, then the
        // out-of-box global-login shortcut REGISTER_TO_FF, and finally relaunching the top
        // activity with the login result.
        if (loginFromLoginOrRegister) {
            setResult(BACK_COMPLETE);
            finish();
        } else if (DataAnalyseUtil.isFromOTA()) {
            setResult(200);
            this.finish();
        } else if ((BaseUtil.isChinaSupportGlobalLogin() && !useTopActivityCallback
            && registerData.mSiteID > 1)
            && DataAnalyseUtil.isFromOOBE()
            && verifyCodeFromType != 1) {
            setResult(REGISTER_TO_FF);
            finish();
        } else {  // back register TopActivity
            try {
                // A null intent is replaced so the failure case can still launch the top activity.
                if (intent == null) {
                    intent = new Intent();
                }
                intent.setClassName(this,
                    registerAccountPresenter.getTopActivity(getIntent()));
                if (isCompleted) {
                    LogX.i(TAG, "onLoginComplete completed true", true);

                    // On success the login info bundle is built from the "bundle" extra: userName
                    // and token, plus loginUserName and countryIsoCode defaulting to "". Without
                    // that extra, the top activity gets no login info.
                    Bundle userInfoBundle = intent.getBundleExtra("bundle");
                    if (userInfoBundle != null) {
                        String userId = userInfoBundle.getString("userName");
                        String authToken = userInfoBundle.getString("token");
                        Bundle LogInRegRetInfoBundle = new LogInRegRetInfo(true, userId,
                            HnAccountConstants.HONOR_ACCOUNT_TYPE, authToken).toBundle();
                        LogInRegRetInfoBundle.putString("loginUserName",
                            userInfoBundle.getString("loginUserName", ""));
                        LogInRegRetInfoBundle.putString("countryIsoCode",
                            userInfoBundle.getString("countryIsoCode", ""));
                        intent.putExtras(LogInRegRetInfoBundle);
                    }
                } else { // error
                    intent.putExtras(new LogInRegRetInfo().toBundle());
                }
                intent.putExtra("ignoreFrequentlyCalledForSplit", true);
                intent.putExtra("isFromRegister", true);
                intent.putExtra("isFromRegisterSetPsw", true);
                // CLEAR_TOP brings the existing top activity forward and closes the screens above
                // it. If the launch throws, the exception is only logged and finish is never
                // reached.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("callingpackage", mCallingPackageName);
                LogX.i(TAG, "onLoginComplete startActivityForResult", true);
                super.startActivityForResult(intent, -1);
                finish();
            } catch (Exception startActivityStable) {
                LogX.i(TAG, "onLoginedComplete error " + startActivityStable.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void onPause() {
        WindowHelper.onWindowPause(getWindow());
        super.onPause();
        // after 1*1000 making isResumed=false
        resetResumedHandler.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                isResumed = false;
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 1000L);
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
        WindowHelper.onWindowResume(getWindow());
        super.onResume();
        // A pending reset from an earlier pause is cancelled, or it would clear isResumed while
        // the screen is visible.
        resetResumedHandler.removeCallbacksAndMessages(null);
        isResumed = true;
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

    /**
     * when enter webpage, register data was need.
     *
     */
    public final void openWebPage(String agreementId) {
        // The policy page is built for the registration's own site and country, not for the
        // device's settings.
        startActivityInView(-1, IntentFactory.getPrivacyPolicyIntent(
            agreementId, registerData.mSiteID, registerData.mISOCountrycode));
    }

    public final void goToChildSecurityPhone() {
        LogX.i(TAG, "goToChildSecurityPhoneActivity", true);
        Intent intent = new Intent();
        // Both security-phone launchers pass the full launching extras plus registerData and the
        // email-risk flag, under request code 1009. Their results are handled only through the
        // result-code checks in onActivityResult, such as 10001.
        intent.setClassName(HnAccountConstants.HNID_APPID,
            RegisterChildSecurityPhoneActivity.class.getName());
        intent.putExtras(intentBundle.getBundle());
        intent.putExtra("REGISTER_DATA", registerData);
        intent.putExtra("registereEmailRisk", emailRisk);
        intent.putExtra("is_from_oversea_oobepre", isFromOverseaOobePre);
        startActivityForResult(intent, 1009);
    }

    public final void goToSecurityPhone() {
        LogX.i(TAG, "goToSecurityPhoneActivity", true);
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, RegisterSetSecurityPhoneActivity.class.getName());
        intent.putExtras(intentBundle.getBundle());
        intent.putExtra("REGISTER_DATA", registerData);
        intent.putExtra("registereEmailRisk", emailRisk);
        startActivityForResult(intent, 1009);
    }

    @Override
    public void registerCallBackError(Bundle retBundle) {
        LogX.i(TAG, "registerCallBackError", true);
        dismissProgressDialog();
        // A null bundle only logs; the progress dialog has already been dismissed.
        if (retBundle != null) {
            boolean isRequestSuccess = retBundle.getBoolean("isRequestSuccess", false);
            LogX.i(TAG, "isRequestSuccess " + isRequestSuccess, true);
            ErrorStatus errorStatus = retBundle.getParcelable("requestError");
            // isLoginError flag is onlly for logining failed
            boolean isLoginError = retBundle.getBoolean("isLoginError", false);
            LogX.i(TAG, "isLoginError " + isLoginError, true);
            // Login failures go to dealLoginError. Other errors go to handleErrorValid first, and
            // the generic failure dialog appears only when it returns false.
            if (isLoginError) {
                dealLoginError(retBundle);
            } else {
                if (errorStatus != null) {
                    if (handleErrorValid(isRequestSuccess, errorStatus)) {
                        // the error has already been handled
                        return;
                    }
                }
                showRequestFailedDialog(retBundle);
            }
        } else {
            LogX.i(TAG, "bundle == null", true);
        }
    }

    @Override
    public void registerCallBackSuccess(Bundle retBundle) {
        if (retBundle == null) {
            return;
        }
        // The account is marked as phone- and password-verified before validity is checked and it
        // is saved.
        HnAccount account = HnAccount.buildHnAccount(retBundle);
        account.setPhoneVerified();
        account.setPasswordVerified();

        HiAnalyticsUtil.BuildParams buildParams = new HiAnalyticsUtil.BuildParams();
        String migrated = retBundle.getString("migrated");
        // A "migrated" value of "1" shows the welcome-back toast and flags the success report as a
        // migration; any other value, or none, flags it as not migrated.
        if (!TextUtils.isEmpty(migrated) && migrated.equals("1")) {
            DialogHelper2.showToastByResource(this, R.string.welcome_back_and_start_your_journey_to_new_glory);
            buildParams.addMigrateFlag(true);
            LogX.i(TAG, "registerCallBackSuccess migrated:" + migrated, true);
        } else {
            buildParams.addMigrateFlag(false);
        }
        startReport("HNID_SET_PASSWORD_SUCCESS_REGISTER_USER", buildParams.build());

        if (account.isValidHnAccount()) {
            isSaveAccountSuccess = true;

            HnIDMemCache.getInstance(getApplicationContext()).saveHnAccount(account, false);
        }
        LogX.i(TAG, "dealLoginSuccess, isSaveAccountSuccess=" + isSaveAccountSuccess, true);
        // The presenter records the market agreement for every successful registration, before the
        // route below is chosen.
        registerAccountPresenter.dealMarketAgreement(retBundle);
        startReportAnalytic("HNID_REGISTER_LOGIN_SUCCESS", 0);

        // if is not thirdaccoutRegister
        if (!registerData.isTypeThreeOrTwo() && TextUtils.isEmpty(registerData.mThirdopenid)) {
            if (isSaveAccountSuccess) {
                // A child from start-up checks child mode. Other registrations open the advert
                // agreement, clearing any earlier choice for this user first, or finish login
                // directly.
                if (isChildRegisterFromStartUp) { // start checkChildMode
                    registerAccountPresenter.checkOpenChildMode(fromSetting, retBundle);
                } else {
                    if (needsAdvertAgreement(retBundle)) {
                        String userid = retBundle.getString("userId");
                        String userHashID = Sha256Utils.sha256(userid);
                        if (MarketAgreementPreferences.getInstance(this)
                            .containsMatketAgreementKey(userHashID)) {
                            MarketAgreementPreferences.getInstance(this)
                                .deleteMatketAgreementKey(userHashID);
                        }
                        LogX.i(TAG, "start AgreementForAdvertActivity", true);
                        startAdvertAgreementFromPhone(retBundle);
                    } else {
                        onLoginResult(retBundle);
                    }
                }
            } else {
                dismissProgressDialog();
                startLoginActivity();
            }
        } else {
            dismissProgressDialog();
            addThirdAccount(retBundle);
        }
    }

    public final void updateOverseaViews() {
        final View chinaView = findViewById(R.id.v_china);
        final View overseaView = findViewById(R.id.v_oversea);
        // Only the view for the build's region stays visible, and a missing view is skipped.
        if (Features.isOverSeaVersion()) {
            if (chinaView != null) {
                chinaView.setVisibility(View.GONE);
            }
            if (overseaView != null) {
                overseaView.setVisibility(View.VISIBLE);
            }
        } else {
            if (chinaView != null) {
                chinaView.setVisibility(View.VISIBLE);
            }
            if (overseaView != null) {
                overseaView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setBtnEnabled() {
        setBtnEnabled(finishButton);
    }

    public void setPermissionsTextSpan(String span) {
        // Bolding goes through the helper, which takes the agreement text view itself.
        DialogHelper2.setBoldText(agreementText, span);
    }

    public final void showAgreement() {
        agreementToast = (HwTextView) findViewById(R.id.agreement_toast);
        agreementText = (HwTextView) findViewById(R.id.login_by_one_key_agreement);
        agreementLayout = (LinearLayout) findViewById(R.id.agreement_layout);

        String userAgreement = getString(R.string.hnid_user_agreement_zj);
        String noticeStatement = getString(R.string.hnid_notice_stagement_zj);

        String internetPermission = getString(R.string.hnid_connect_internet_permission);
        String cameraPermission = getString(R.string.hnid_take_picture_permission);
        String locationPermission = getString(R.string.hnid_get_position_info_permission);
        String readImagePermission = getString(R.string.hnid_read_image);
        String localNumbersPermission = getString(R.string.hnid_local_numbers);
        String deviceIdPermission = getString(R.string.hnid_uid_infor_device);
        String europePermission = getString(R.string.hnid_europe_agreement_page2_1_3);
        String contactsPermission = getString(R.string.hnid_contacts);

        String txt_agreement = getString(R.string.hnid_login_by_user_agreement_china_tip_new2,
            userAgreement, noticeStatement, internetPermission, cameraPermission, locationPermission,
            readImagePermission, localNumbersPermission, deviceIdPermission, europePermission,
            contactsPermission);
        agreementText.setText(txt_agreement);
        agreementLayout.setVisibility(View.VISIBLE);
        // The checkbox is checked if the old view was checked or the saved preference says so,
        // which keeps the state across re-inflation.
        boolean ischeck = false;
        if (agreementCheckBox != null) {
            ischeck = agreementCheckBox.isChecked();
        }
        agreementCheckBox = (HwCheckBox) findViewById(R.id.agreement_checkbox);

        agreementCheckBox.setChecked(ischeck || AgreementUtil.isAgreementChecked(this));
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box dismisses the agreement bubble. Every change is saved so that
                // the next inflation starts from it.
                if (isChecked) {
                    dismissPopupWindow();
                }
                AgreementUtil.saveAgreementChecked(RegisterSetPwdActivity.this, isChecked);
            }
        });
        JumpActivityUtil.setAgreementLinkSpanDefault(this, agreementText, userAgreement,
            "0");
        JumpActivityUtil.setAgreementLinkSpanDefault(this, agreementText, noticeStatement,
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

    @Override
    public void showProgressDialog() {
        // In the retrievePwdTwoRelease flow the registering-text dialog is posted to the handler,
        // and a runtime failure while showing it is only logged.
        if (retrievePwdTwoRelease) {
            mHandler.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    String text = getString(R.string.hnid_id_loading_registering);
                    try {
                        showProgressDialog(text);
                    } catch (RuntimeException e) {
                        LogX.e(TAG, "show progress dialog exception", true);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            } );
        } else {
            super.showProgressDialog();
        }
    }

    public void startLoginActivity() {
        LogX.i(TAG, "startLoginActivity start", true);
        Intent intent = new Intent();
        intent.setClassName(this, "com.hihonor.hnid.ui.common.login.LoginActivity");
        intent.putExtra("loginWithUserName", true);
        intent.putExtra("loginWithUserType", "2");
        intent.putExtra("needShowRegisterUsername", true);
        // A one-key registration shows the phone number from the intent; others show the
        // registration user name, or null when there is no registration data.
        String userName = (registerData == null ) ? null : registerData.mUserName;
        intent.putExtra("authAccount", StringUtil.formatAccountDisplayName(isFromOneKey
            ? intentBundle.getString("showPhoneNum") : userName,
            false));
        intent.putExtra("allowChangeAccount", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        LogX.i(TAG, "startLoginActivity end", true);
        // 9993 is among the codes that onActivityResult passes upward, so each screen above this
        // one also finishes.
        setResult(9993);
        finish();
    }

    @Override
    public void startNextOrSubmitStep() {
        LogX.i(TAG, "startNextOrSubmitStep start.", true);

        // A non-null bubble means the agreement was not accepted. The bubble is kept so that it
        // can be dismissed later, and nothing is submitted.
        HnBubbleView bubble =
            DialogHelper2.checkAgreementBubble(this, agreementLayout, agreementCheckBox, bubbleView);
        if (bubble != null) {
            bubbleView = bubble;
            return;
        }

        // Whenever a birthday applies, it is validated before submission. With the picker never
        // opened, the default offset-year birthday is checked; otherwise the picker's current
        // value is read again.
        if ((isPhoneRegister && isOverSea)
            || (BaseUtil.isChinaSupportGlobalLogin() && registerData.mSiteID > 1)) {
            if (datePicker == null) {
                updateBirthdayDefaultState();
            } else {
                applyBirthdayPick();
            }
            if (!birthdayValid) {
                return;
            }
        }

        startReport("HNID_CLICK_SET_PASSWORD_ACTIVITY_FINISH_BUTTON",
            new HiAnalyticsUtil.BuildParams().addMigrateFlag(existFlag).build());
        // The password is encrypted only after the server key is fetched, so the rest of the
        // submission runs in the onSuccess callback.
        PublicKeyUtils.getInstance(getApplicationContext()).getPublicKeyFromServer(
            new RequestCallback(this) {
                @Override
                public void onFail(Bundle bundle) {
                    LogX.i(TAG, "get key onFail.", true);
                    showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry,
                        R.string.CS_i_known);
                }

                @Override
                public void onSuccess(Bundle bundle) {
                    LogX.i(TAG, "get key onSuccess.", true);
                    startNextOrSubmitStepAfterCheckPublicKey();
                }
            });
    }

    public final void startNextOrSubmitStepAfterCheckPublicKey() {
        LogX.i(TAG, "startNextOrSubmitStepAfterCheckPublicKey start.", true);
        // Only the encrypted form is stored in registerData.
        String encryptPassword =
            PublicKeyManager.getInstance(getApplicationContext()).encryptPassword(
                mPwdEdit.getText().toString());
        registerData.setPassword(encryptPassword);
        boolean isPhone = false;
        startReportAnalytic("HNID_CLICK_REGISTER_PWD_NEXT_STEP", 0);
        // Registration types four, two and zero, or a phone-register flag, start as phone
        // registrations.
        if (registerData.isTypeFour() || registerData.isTypeTwo() || registerData.isTypeZero()
            || isPhoneRegister) {
            isPhone = true;
        }

        // a third-party bind (type 5) is not handled as a phone register
        if (isPhone && (registerData.mType == 5)) {
            isPhone = false;
        }

        // The birthday is added only when its row is visible and its text passes the length check;
        // otherwise registerData keeps its earlier birthday.
        boolean isBirthdayOk = AgeUtil.checkBirthdayLength(birthdayView.getText());

        if ((birthdayView.getVisibility() == View.VISIBLE) && isBirthdayOk) {
            registerData.setBirthday(birthday);
        } else if (!isBirthdayOk) {
            LogX.i(TAG, "the mBirthdayTextView is not long enough ", true);
        } else {
            LogX.i(TAG, "isFromSmsLogin == false; isAlreadyBirthday == true", true);
        }

        if (isPhone) {
            LogX.i(TAG, "isPhoneRegister=true", true);
            String userName = registerData.mUserName;
            String verifyCode = registerData.mPhoneAuthCode;
            // A phone registration needs a user name, and also a verification code unless in the
            // retrievePwdTwoRelease flow. Otherwise the submission stops silently.
            if (TextUtils.isEmpty(userName) || (!retrievePwdTwoRelease && TextUtils.isEmpty(verifyCode))) {
                LogX.e(TAG, "submit: phone or authcode is empty.", true);
                return;
            }

            // An overseas user name of type "2" registers by phone at once. An overseas or
            // global-site type-5 registration in a country that allows phone binding goes through
            // dealAllowBindPhone.
            if (isOverSea && "2".equals(BaseUtil.checkAccountType(userName))) {
                registerAccountPresenter.registerPhone();
            } else if ((isOverSea
                || (BaseUtil.isChinaSupportGlobalLogin() && getSiteId() > 1))
                && ((5 == registerData.mType) && SiteCountryDataManager
                .getInstance().isAllowBindPhoneByCountryISOCode(registerData.mISOCountrycode))) {
                dealAllowBindPhone();

            } else { // no bind phone
                registerAccountPresenter.registerPhone();
            }
        } else if (SiteCountryDataManager.getInstance().isAllowBindPhoneByCountryISOCode(registerData.mISOCountrycode)) {
            LogX.i(TAG, "isPhoneRegister = false  and allow bind phone", true);
            dealAllowBindPhone();
        } else {
            LogX.i(TAG, "isPhoneRegister = false and not allow bind phone", true);
            registerAccountPresenter.registerEmailAccountDirect();
        }
    }

    @Override
    public void startReportAnalytic(String event , int errorCode) {
        // Nothing is reported while registerData is null, so early lifecycle calls cannot fail
        // here.
        if (registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport(event,
                registerData.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                    registerData.mReqeustTokenType), true,
                getHiAnalyticsMap(errorCode));
        }
    }

    @Override
    public void startOpenChildMode(HnAccount account,String silentlyToken) {
        LogX.i(TAG, "enter startOpenChildMode", true);
        // The broadcast goes out whether the flow came from settings or not. Only settings
        // launches open child-mode creation, whose result (1129) completes login from the memory
        // cache.
        BaseUtil.sendChildModeBroadcast(this, silentlyToken, account.getIsoCountryCode());
        if (fromSetting) {
            try {
                Intent intent = new Intent();
                intent.setPackage(HnAccountConstants.HNID_APPID);
                intent.putExtra("birthdaychoose", registerData.mBirthday);
                intent.putExtra("isFromChildRegister", true);
                intent.setClassName(this, "com.hihonor.familygrp.openchildmode.CreateChildModeActivity");
                startActivityForResult(intent, 1129);
            } catch (Exception exception) {
                LogX.i(TAG, "e = " + exception.getClass().getSimpleName(), true);
            }
        } else {
            // Outside settings, login continues with pendingBundle.
            onLoginResult(pendingBundle);
        }
    }

    public final boolean parseRegisterIntent() {
        Intent intent = getIntent();
        // A false return makes onCreate finish at once, so no later step ever sees a null
        // registerData.
        if (intent == null) {
            return false;
        }
        Bundle bundle = getIntent().getExtras();

        if ( null == bundle) { // judge the bundle whether empt
            LogX.e(TAG, "bundle is null", true);
            return false;
        } else {
            intentBundle = new SafeBundle(bundle);
            thirdAccountType =
                (HnAccountConstants.ThirdAccountType) getIntent().getSerializableExtra(THIRD_ACCOUNT_TYPE);
            registerData = getIntent().getParcelableExtra("REGISTER_DATA");
            existFlag = getIntent().getStringExtra("exist");
            emailRisk = getIntent().getBooleanExtra("registereEmailRisk", false);
            isFromOverseaOobePre = getIntent().getBooleanExtra("is_from_oversea_oobepre", false);
            useTopActivityCallback =
                getIntent().getBooleanExtra("is_use_topactivity_callback", false);
            verifyCodeFromType =
                getIntent().getIntExtra("registerVerifyCodeFromType", 0);
            // The out-of-box pre-flow overrides the top activity that onLoginedComplete
            // relaunches.
            if (isFromOverseaOobePre) {
                mTopActivity = "com.hihonor.hnid.ui.extend.setting.StartUpGuideOobeHonorIntroductionActivity";
            }

            // If the parcel is missing, registerData is rebuilt from the raw extras. For a flag
            // starting with one, a returned phone number replaces the user name.
            if (registerData == null) {
                LogX.e(TAG, "onCreate: mRegisterData is null", true);
                BaseUtil.printBundle("Register set pwddd  ", intentBundle.getBundle());
                registerData = RegisterData.createFromBundle(intentBundle);
                if (RegisterIntents.startsWithOne(RegisterIntents.getRegisterFlag(intentBundle))
                    && !TextUtils.isEmpty(intentBundle.getString("FLAG_RETURN_PHONE_NUMBER"))) {
                    registerData.mUserName = intentBundle.getString("FLAG_RETURN_PHONE_NUMBER");
                }

            }

            // Flag "2" resets the registration to type zero with the SMS type.
            if ("2".equalsIgnoreCase(registerData.mFlag)) {
                registerData.resetToZeroWithSmsType();
            }

            // Overseas mode needs the overseas build plus either a third-party openid or a
            // registration marked as overseas.
            isOverSea = Features.isOverSeaVersion()
                && (!TextUtils.isEmpty(registerData.mThirdopenid) || registerData
                .isRegisteredOverseas());

            return true;
        }
    }

    public final void initAnalyticsMap() {
        analyticsMap.put("Activity", RegisterSetPwdActivity.class.getSimpleName());
        // Types four, two and zero are tagged as mobile registrations; all others, including
        // third-party ones, as email.
        if (registerData.isTypeFour() || registerData.isTypeTwo() || registerData.isTypeZero()) {
            analyticsMap.put("registermethod", "mobile");
        } else {
            analyticsMap.put("registermethod", "email");
        }
    }

    public final void initPwdTipsView(boolean isChinaRom) {
        // When the flag is true the subheader title becomes tipsView and the plain tips view is
        // hidden; otherwise the reverse. tipsView stays unchanged if neither view exists.
        if (isChinaRom) {
            HwTextView txtTips = (HwTextView) findViewById(R.id.set_pwd_tips);
            if (txtTips != null) {
                txtTips.setVisibility(View.GONE);
            }
            View subHeader = findViewById(R.id.hwsubheader_pwd_tips);
            if (subHeader != null) {
                subHeader.setVisibility(View.VISIBLE);
                subHeader.setBackground(null);
                tipsView = (HwTextView) subHeader.findViewById(R.id.hwsubheader_title_left);
            }
        } else {
            tipsView = (HwTextView) findViewById(R.id.set_pwd_tips);
            View hwSubheader = findViewById(R.id.hwsubheader_pwd_tips);
            if (hwSubheader != null) {
                hwSubheader.setVisibility(View.GONE);
            }
        }
        if (tipsView != null) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(R.string.hnid_please_set_pwd);
        }
    }

    public final void setRegisterAgreementTip(HwTextView view) {
        // The finish button's current label is placed inside the agreement text, so this must run
        // after the label is set.
        String finishButtonText = "";
        if (finishButton != null) {
            finishButtonText = finishButton.getText().toString();
        }
        // Site 7 gets a single template with a user-agreement link and a "here" privacy link. The
        // overseas build on site 1 gets the permission-list text; every other case joins two
        // templates.
        if (registerData.mSiteID == 7) {
            String userAgreement = getString(R.string.hnid_user_agreement_zj);
            String privacyHere = getString(R.string.hnid_europe_agreement_page1_2_here);
            String agreementContent = getString(R.string.hnid_agreement_center2_approve_content_europe_2,
                    getString(R.string.hnid_agreement_china_approve_right_network),
                    getString(R.string.hnid_agreement_center2_permission_1),
                    getString(R.string.hnid_agreement_center2_permission_2),
                    userAgreement, privacyHere, finishButtonText);
            view.setText(agreementContent);
            boldSubstring(view, getString(R.string.hnid_agreement_china_approve_right_network));
            boldSubstring(view, getString(R.string.hnid_agreement_center2_permission_1));
            boldSubstring(view, getString(R.string.hnid_agreement_center2_permission_2));
            setAgreementClickSpan(view, userAgreement, "0");
            setAgreementClickSpan(view, privacyHere,
                "16");
        } else if (Features.isOverSeaVersion() && registerData.mSiteID == 1) {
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

            String txt_agreement =
                getString(R.string.hnid_login_by_user_agreement_china_tip_new2, userAgreement,
                    noticeStatement, internetPermission, cameraPermission, locationPermission,
                    readImagePermission, localNumbersPermission, deviceIdPermission,
                    europePermission, contactsPermission);
            view.setText(txt_agreement);
            boldSubstring(view, internetPermission);
            boldSubstring(view, cameraPermission);
            boldSubstring(view, locationPermission);
            boldSubstring(view, readImagePermission);
            boldSubstring(view, localNumbersPermission);
            boldSubstring(view, deviceIdPermission);
            boldSubstring(view, europePermission);
            boldSubstring(view, contactsPermission);
            setAgreementClickSpan(view, userAgreement, "0");
            setAgreementClickSpan(view, noticeStatement, "16");
        } else {
            LogX.i(TAG, "initRegisterAgreementApproveTip not china rom", true);
            String contentText = getString(R.string.hnid_agreement_center2_approve_content_1,
                getString(R.string.hnid_agreement_china_approve_right_network),
                getString(R.string.hnid_agreement_center2_permission_1),
                getString(R.string.hnid_agreement_center2_permission_2));
            String userAgreement = getString(R.string.hnid_user_agreement_zj);
            String noticeStatement = getString(R.string.hnid_notice_stagement_zj);

            String contentText2 = getString(R.string.hnid_agreement_center2_approve_content_3,
                userAgreement, noticeStatement, finishButtonText);
            // Bolding runs after setText, since boldSubstring works on the text already in the
            // view.
            view.setText(contentText + " " + contentText2);
            boldSubstring(view, getString(R.string.hnid_agreement_china_approve_right_network));
            boldSubstring(view, getString(R.string.hnid_agreement_center2_permission_1));
            boldSubstring(view, getString(R.string.hnid_agreement_center2_permission_2));
            setAgreementClickSpan(view, userAgreement, "0");
            setAgreementClickSpan(view, noticeStatement,
                "16");
        }
    }

    /**
     * setupContentView
     *
     * @param isResumed isResumed
     * @param isConfigurationChanged isConfigurationChanged
     */
    public final void setupContentView(boolean isResumed, boolean isConfigurationChanged) {
        // The birthday requirement decides both the layout variant and which tips view is used.
        // Every view field is looked up again on each call, because this method also serves
        // configuration changes.
        boolean isShowRegisterPwdBirthdayView = isBirthdayRequired();

        // isChinaRom holds the portrait check. Portrait or pad uses the vertical layouts;
        // landscape phones get the two-pane horizontal layout.
        boolean isChinaRom = BaseUtil.isScreenOriatationPortrait(this);
        if ((isChinaRom || DeviceUtils3.isPadDevice(this))) {
            if (DataAnalyseUtil.isFromOOBE()) {
                setContentView(R.layout.hnid_layout_register_set_password_oobe);
                updateOverseaViews();
            } else {
                setContentView(isShowRegisterPwdBirthdayView
                    ? R.layout.hnid_layout_register_set_password
                    : R.layout.hnid_layout_register_set_password_no_birthday);
            }
            bindScrollView((ScrollView) findViewById(R.id.register_setpwd_scrollview));
            // Column layout aligns the listed views when it is available or in OTA; otherwise it
            // centers them.
            if (ColumnLayoutUtil.canUseColumnLayout(this, DataAnalyseUtil.isFromOOBE())
                || DataAnalyseUtil.isFromOTA()) {
                ColumnLayoutUtil.layoutColumnsAligned(this, true,
                    findViewById(R.id.agreement_bottom_layout),
                    findViewById(R.id.hccl_birthday_remind_content),
                    findViewById(R.id.hcll_pwd_title),
                    findViewById(R.id.hn_pwd_base),
                    findViewById(R.id.hnid_hcll_pwd_cpmplex_rate),
                    findViewById(R.id.btn_finish_layout),
                    findViewById(R.id.hwid_agreement_center_layout));
            } else {
                ColumnLayoutUtil.layoutColumnsCentered(this, true,
                    findViewById(R.id.agreement_bottom_layout),
                    findViewById(R.id.hccl_birthday_remind_content),
                    findViewById(R.id.hcll_pwd_title),
                    findViewById(R.id.hn_pwd_base),
                    findViewById(R.id.hnid_hcll_pwd_cpmplex_rate),
                    findViewById(R.id.btn_finish_layout),
                    findViewById(R.id.hwid_agreement_center_layout));
            }
        } else {
            setContentView(R.layout.hnid_layout_register_set_password_horizontal);
            bindScrollableViews(findViewById(R.id.sc_layout_left), findViewById(R.id.sc_layout_right));
            setScrollableViewPaddingBottom(0);
            ColumnLayoutUtil.layoutColumnsCentered(this, true,
                findViewById(R.id.ll_layout_left),
                findViewById(R.id.btn_finish_layout));
        }
        DialogHelper2.setSoftInputMode(this, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        initPwdTipsView(isShowRegisterPwdBirthdayView);
        titleView = (HwTextView) findViewById(R.id.set_pwd_title);
        if (isChildRegisterFromStartUp) {
            titleView.setText(R.string.hnid_string_child_password_title);
            tipsView.setText(R.string.hnid_string_child_password_tips);
        }

        if (LoginLevelUtils.isUserStockAccountRegister(existFlag)) {
            tipsView.setText(R.string.password_reminder_for_existing_users);
        }
        if (DataAnalyseUtil.isFromOTA()) {
            tipsView.setText(R.string.hnid_set_password_for_find_device);
        }

        // analytics
        startReport("HNID_ENTRY_SET_PASSWORD_ACTIVITY",
            new HiAnalyticsUtil.BuildParams().addMigrateFlag(existFlag).build());

        // initToolbar has to run first, because it looks up the finish button that
        // updateNextButtonText and the branches below relabel.
        initToolbar();
        updateNextButtonText();
        initPwdView();

        if (retrievePwdTwoRelease && 1 == getSiteId()) {
            showAgreement();
            finishButton.setText(R.string.CS_done);
            tipsView.setText(R.string.hnid_please_set_pwd);
        }
        mPwdEdit.setHint(R.string.hnid_set_pwd_tips);
        LinearLayout birthdayLayout = (LinearLayout) findViewById(R.id.set_birthDate_layout);
        birthdayView = (HwTextView) findViewById(R.id.birthday_textview);
        LinearLayout birthdayCenterLayout =
            (LinearLayout) findViewById(R.id.birthday_select_layout);
        // Later setText calls override earlier ones, so the final label depends on this branch
        // order.
        if ("2".equalsIgnoreCase(registerData.mFlag)) {
            finishButton.setText(R.string.CS_done);
        } else if (isPhoneRegister || (BaseUtil.isChinaSupportGlobalLogin()
                && registerData.mSiteID > 1)) {
            // This branch is reached only for a phone registration that is neither overseas nor on
            // a global site above 1. The birthday row is hidden there, yet the cloud time request
            // is still sent.
            if (!isOverSea && (!BaseUtil.isChinaSupportGlobalLogin()
                || registerData.mSiteID <= 1)) {
                finishButton.setText(R.string.CS_done);
                presenter = new RegisterBirthdayPresenter(this, this);
                presenter.sendCloudTimeRequest();
                birthdayLayout.setVisibility(View.GONE);
                birthdayCenterLayout.setOnClickListener(birthdayClickListener);
            } else {
                mPwdEdit.setHint(getString(R.string.hnid_set_pwd_tips));
                titleView.setText(R.string.hnid_register_pwd_and_birthday);
                tipsView.setText(R.string.hnid_register_set_password_tips);
                Calendar calendar = BaseUtil.getCalendarNow();
                currentYear = calendar.get(Calendar.YEAR);
                // Calendar months are 0-based, so 1 is added to match the 1-based month used by
                // the birthday code.
                currentMonth = calendar.get(Calendar.MONTH) + 1;
                currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                boolean isPhone;
                // A type-5 registration in a country that needs a security phone, or one with
                // email risk, leads to another step, so its button gets the next-style label.
                if (registerData.mType == 5) {
                    // the countryISoCode whether bind securiy phone
                    // true bind
                    isPhone =
                        SiteCountryDataManager.getInstance().registerBindSecurityMobile(
                            registerData.mISOCountrycode, registerData.mSiteID);
                    String textString;
                    if (isPhone || emailRisk) {
                        textString = getString(R.string.hnid_third_agree_and_next);
                    } else {
                        textString = getString(R.string.agree_and_complete);
                    }
                    finishButton.setText(textString);
                } else {
                    finishButton.setText(getString(R.string.agree_and_complete));
                    isPhone = false;
                }
                birthdayLayout.setVisibility(View.VISIBLE);
                // On a re-inflation, whether from rotation or a configuration change, the existing
                // presenter and its date are reused instead of requesting the time again.
                if (!isResumed) {
                    presenter = new RegisterBirthdayPresenter(this, this);
                    presenter.sendCloudTimeRequest();
                }
                birthdayCenterLayout.setOnClickListener(birthdayClickListener);
                setDefaultBirthday(isConfigurationChanged);
                birthdayRemindView =
                    (HwTextView) findViewById(R.id.birthday_remind_content);
                birthdayRemindView.setText(R.string.register_birthday_description);

                agreementCenterLayout = (LinearLayout) findViewById(R.id.hwid_agreement_center_layout);
                agreementBottomLayout = (LinearLayout) findViewById(R.id.agreement_bottom_layout);
                agreementCenterTip = (HwTextView) findViewById(R.id.hwid_agreement_center2_tip);
                agreementCenterLayout.setVisibility(View.VISIBLE);
                agreementBottomLayout.setVisibility(View.VISIBLE);
                setRegisterAgreementTip(agreementCenterTip);
                if (BaseUtil.isChinaSupportGlobalLogin()) {
                    agreementCenterLayout.setVisibility(View.GONE);
                    if (!DataAnalyseUtil.isFromOOBE() && !DataAnalyseUtil.isFromOTA()) {
                        if (isPhone || emailRisk) {
                            finishButton.setText(R.string.CS_next);
                        } else {
                            finishButton.setText(R.string.CS_done);
                        }
                    } else {
                        finishButton.setText(getString(R.string.CS_next));
                        finishButton.setText(R.string.CS_next);
                    }
                }
            }
        }
        if (isOverSea || (BaseUtil.isChinaSupportGlobalLogin()
            && registerData.mSiteID > 1)) {
            boolean isAgreeForAdvert = false;
            // The advert checkbox state is carried over from the old view and pushed into
            // AgreementMemCache before the listener is attached, so the cache matches the box.
            if (minorCheckBox != null) {
                isAgreeForAdvert = minorCheckBox.isChecked();
            }
            minorCheckBox = (HwCheckBox) findViewById(R.id.agreement_page1_3_for_minor);
            AgreementMemCache.getInstance(this).setAgreed(isAgreeForAdvert);
            minorCheckBox.setChecked(isAgreeForAdvert);
            minorCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AgreementMemCache.getInstance(RegisterSetPwdActivity.this).setAgreed(isChecked);
                    LogX.i(TAG, "Advert Checked status:" + isChecked, true);
                }
            });
        }
        // The error tip views come from the base class's password view setup and are adjusted
        // after it.
        DialogHelper2.fixErrorLayoutHeight(mConfirmErrorTip);
        DialogHelper2.fixErrorLayoutHeight(mPwdInputErrorTip);
    }

    /**
     * parseStartActivityWay
     */
    public void parseStartActivityWay() {
        // This reads the value from intentBundle, defaulting to 0, and range-checks it on its own.
        // Only a FromSetting way sets fromSetting, which later selects the child-mode screen.
        int startWayValue = intentBundle.getInt("startactivitywayvalue");
        startWayValue =
            ((startWayValue < 0)
            || (startWayValue >= HnAccountConstants.StartActivityWay
            .values().length)) ? 0
            : startWayValue;
        if (HnAccountConstants.StartActivityWay.FromSetting ==
            HnAccountConstants.StartActivityWay.values()[startWayValue]) {
            fromSetting = true;
        }
    }

    public final void startFamilyGrant(Bundle data) {
        // A null bundle does nothing. Otherwise the grant page gets the user ID and the
        // firstnamechoose value, and returns with request 3001.
        if (null == data) {
            return;
        }
        String id = data.getString("userId");
        String name = data.getString("firstnamechoose");
        Intent intent = new Intent();
        intent.setAction("com.hihonor.pay.intent.action.Family_Grant");
        intent.putExtra("clientID", id);
        intent.putExtra("clientNickName", name);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        startActivityForResult(intent, 3001);
    }

    public final void updateBirthdayDefaultState() {
        int age;
        int ageNow;
        // Used when the picker was never opened. The birth date equals today's month and day,
        // shifted to the 28th on a leap day that the earlier year lacks, and the year difference
        // is birthYearOffset.
        if (AgeUtil.isLeapYear(currentYear)
            && !AgeUtil.isLeapYear(currentYear - birthYearOffset) && currentMonth == febMonth
            && currentDay == febLeapDay) {
            LogX.i(TAG, "current year is leap year but  20 years ago is not", true);
            age = AgeUtil.getMyAge(birthYearOffset, currentMonth, currentDay, currentMonth,
                currentDay - 1);
            ageNow = AgeUtil.getMyAgeNow(birthYearOffset, currentMonth, currentDay, currentMonth,
                currentDay - 1);
        } else {
            age = AgeUtil.getMyAge(birthYearOffset, currentMonth, currentDay, currentMonth,
                    currentDay);
            ageNow = AgeUtil.getMyAgeNow(birthYearOffset, currentMonth, currentDay,
                currentMonth, currentDay);
        }
        // A negative current age gets the after-today dialog (type 0), an age under childAge gets
        // the child dialog (type 2), and only the remaining case is valid.
        if (ageNow < 0) {
            birthdayValid = false;
            showBirthInvalidDialog(0);
        } else {
            if (age < childAge) {
                birthdayValid = false;
                showBirthInvalidDialog(2);
            } else {
                birthdayValid = true;
            }
        }
        finishButton.setEnabled(birthdayValid);
    }

    /**
     * A ClickableSpan that does nothing on click. It draws its range in solid black, fake bold and
     * without underline, so boldSubstring can stress words without making them look like links.
     */
    @NBSInstrumented
    public class BoldSpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);

            textPaint.setFakeBoldText(true);
            textPaint.setColor(getResources().getColor(R.color.CS_black_100_percent));
            textPaint.setUnderlineText(false);
        }
    }

    @Override
    public void navigationValueChange(boolean isShowNavigation) {
        super.navigationValueChange(isShowNavigation);
        // The back arrow is hidden while the navigation bar is shown, as in initToolbar.
        if (toolbar != null) {
            toolbar.setNavigationIconVisibility(mIsShowNavigation ? View.GONE : View.VISIBLE);
        }
    }

    public final void applyBirthdayPick() {
        if (!isOverSea && (!BaseUtil.isChinaSupportGlobalLogin()
            || registerData.mSiteID <= 1)) {
            return;
        }
        // Read the picked date
        int setYear = datePicker.getYear();
        int setMoth = datePicker.getMonth() + 1;
        int setWeek = datePicker.getDayOfMonth();

        int age = AgeUtil.getMyAge(currentYear - setYear, currentMonth, currentDay, setMoth,
            setWeek);
        int ageNow = AgeUtil.getMyAgeNow(currentYear - setYear, currentMonth, currentDay, setMoth,
            setWeek);

        // The selection is stored before validation, so the next picker opening returns to this
        // date even if it was rejected.
        selectedYear = setYear;
        selectedMonth = setMoth;
        selectedDay = setWeek;

        birthday = HeadPicUtil.formatDatePicker(datePicker);
        birthdayView.setText(HeadPicUtil.formatBirthday(getApplicationContext(), birthday));
        if (ageNow < 0) {
            birthdayValid = false;
            showBirthInvalidDialog(0);
        } else {
            if (age < childAge) {
                birthdayValid = false;
                showBirthInvalidDialog(2);
            } else {
                birthdayValid = true;
            }
        }
        finishButton.setEnabled(birthdayValid);
    }

    /**
     * Field initializers run when the object is built, before onCreate, so this listener already
     * exists when setupContentView attaches it, even though it is declared last.
     */
    public View.OnClickListener birthdayClickListener =
        new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                showBirthdayPicker();
                startReportAnalytic("HNID_CLICK_REGISTER_PWD_SET_BIRTHDAY", 0);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
}
