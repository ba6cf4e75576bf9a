/*
 * Shows an email verification screen in one of two modes: a post-registration mode, chosen when
 * mIsFromRegister or mIsFromOther is set, with a resend link plus "verify later" and "next"
 * buttons, and a reset mode with a single send button. onCreate reads intent extras and the nested
 * "bundle", builds the two presenters, and then initView picks a layout before initResourceRefs
 * binds views and listeners. A main-looper handler drives a 60-second resend countdown measured
 * from retrieveClickTime, re-posting itself every 200 ms. Pressing next checks verification either
 * by fetching user info or by logging in with LoginProcessCallBack. Those results come back
 * through setResultToCaller, onError or the callback's onSuccess and onFail, which finish with a
 * result, show a not-verified dialog, open the login or agreement screen, or bind a third-party
 * account. A close-system-dialogs receiver reports home and recent-apps presses, but only while
 * the screen is in the foreground.
 */
package com.hihonor.hnid.ui.common.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AndroidRuntimeException;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.core.app.NotificationCompat;

import com.ixdario.fido.asmapi.AccountErrorHandler;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.RegisterNavigator;
import com.ixdario.fido.asmapi.RegisterSetEmailPresenter;
import com.ixdario.fido.asmapi.Sha256Utils;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.dataanalysis.OpLogItem;
import com.hihonor.hnid.common.dataanalysis.OpLogUtil;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.sp.MarketAgreementPreferences;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.OobeEmailVerifyUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.DoOnConfigChanged;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@NBSInstrumented
public class RegisterResetVerifyEmailActivity extends LoginRegisterCommonActivity implements VerifyEmailContract.View {
    /**
     * Request code handed to bindThirdAcc; onActivityResult matches it so the returned extras can
     * be forwarded to the caller under "bundle".
     */
    private static final int BIND_HNID_SUCCESS = 201;
    /**
     * Alpha restored on the resend link once the countdown ends or is cancelled; it is applied
     * only when BaseUtil.isMagic5() is false.
     */
    private static final float ALPHA_DEFAULT = 1.0f;
    /**
     * Dimmed alpha set on the resend link while the countdown keeps it disabled; like
     * ALPHA_DEFAULT, it is skipped on Magic5.
     */
    private static final float ALPHA_ENABLE = 0.2f;
    /**
     * userState value in a login-success bundle that onSuccess treats as "email not activated",
     * which routes to doNotVerifiedProcess.
     */
    private static final int LOGIN_UNVERIFY_USER_STATE = -1;
    /**
     * Request code that onActivityResult answers by going back through onBackPressed().
     */
    private static final int REQUEST_REGISTER_WEIXIN_HNID_CODE = 1235;
    private static final String TAG = "RegisterResetVerifyEmailActivity";
    /**
     * Message id of the countdown tick; removeMessages with this id is how every path stops the
     * countdown.
     */
    private static final int SEND_TIME = 2;
    /**
     * Used twice in the plurals lookup: once as the quantity that selects the plural form and once
     * as the format argument.
     */
    private static final int REREGISTER_DAYS = 3;
    /**
     * Created lazily by startListen and released and nulled by stopListen in onDestroy, so it is
     * never registered twice.
     */
    public HomeKeyListenerReceiver mHomeKeyReceiver = null;
    ActiveEmailURLPresenter activeEmailURLPresenter;
    HwTextView resendEmailBtn;
    HwButton mSendButton;
    private HwButton mSubmitButton;
    private HwScrollView mRegisterSV;
    private HwTextView mShowName;
    private HwTextView mShowViewFir;
    private HwTextView mShowViewSec;
    private HwTextView mVerifyTime;
    private LinearLayout mBottomLinearLayout_horizontal_bt;
    private LinearLayout mBottomLinearLayout_vertical_bt;
    private LinearLayout mBottomOObeBtlayout;
    /**
     * onCreate overwrites this with the "emailName" extra, which can be null when only
     * "accountName" was supplied.
     */
    private String mVerifyEmail = "";
    private String mSiteDomain = "";
    private String mOauthDomain = "";
    /**
     * 0 means unset: initMultiCloudDomain fills it from the bundle only while it is still 0.
     */
    private int mHomeZone = 0;
    private String mAppid;
    private HwTextView mOOBEBackBt;
    private HwTextView mOOBENextBt;
    private HwTextView mOOBETitle;
    /**
     * From the "commonloginsuccess" extra; when true, the next button only navigates back and does
     * no verification check.
     */
    private boolean mCommonAlreadyVerify = false;
    /**
     * When true, register mode skips the initial countdown, and onDestroy clears the OOBE
     * unverified-email cache.
     */
    private boolean mIsDirectJump = false;
    /**
     * Defaults to true when the "isFromRegister" extra is absent, so the register layout is the
     * default.
     */
    boolean mIsFromRegister = true;
    boolean mIsFromOther = false;
    private boolean isEmotionIntroduce = false;
    /**
     * Start time of the 60-second countdown. It is set when the activity is constructed, so the
     * first countdown runs from creation; startCountDown and the reset-mode send click reset it.
     */
    long retrieveClickTime = System.currentTimeMillis();
    private boolean mIsAutoLogin = false;
    /**
     * Set true in onResume and set false 1 second after onPause; HomeKeyListenerReceiver drops its
     * events while this is false.
     */
    private boolean isForeground = false;
    /**
     * Has no explicit looper, so it binds to the thread that constructs the activity; it only
     * carries the delayed isForeground reset posted by onPause.
     */
    private final Handler foregroundHandler = new Handler();
    private boolean isFromSetting = false;
    private int mJoinCircleSuccess = 0;
    public boolean isJoinTrustCircle = false;
    private String mUserId = "";
    /**
     * Parameters for the entry analytics event. getHiAnalyticsMap adds or removes "errcode" on
     * this single shared instance.
     */
    private Map<String, String> mHiAnalyticsMap = new HashMap<>();
    /**
     * Set to false for third-party account flows, so the "verify later" confirmation does not post
     * the registration reminder notification.
     */
    private Boolean needNotification = true;
    private String mRegisterUserID;
    private String mReqeustTokenType;
    private SafeBundle mSafeBundle;
    public RegisterData mRegisterData;
    /**
     * Index into StartActivityWay.values(), range-checked by dealWithStartActivity and checked
     * again by jumpToActivity before use.
     */
    private int mStartActivityWayIndex;
    private boolean isFromSmsLogin;
    /**
     * Countdown driver. Each SEND_TIME tick works out the remaining seconds, updates the resend
     * link (register/other mode) or the send button (reset mode), and re-posts itself until time
     * runs out.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (msg.what == SEND_TIME) {
                // Remaining seconds use integer division. For example, a click 12,500 ms ago gives
                // 12500/1000 = 12, so 60 - 12 = 48. At 60 s or more the result is 0 or less and
                // the else branch restores the button.
                long msEllapse = 60L - (System.currentTimeMillis() - retrieveClickTime) / 1000L;
                if (msEllapse > 0) {
                    // The tick is re-posted every 200 ms while time remains, so the label
                    // refreshes about five times a second. Ticking stops only when the time
                    // reaches 0 or SEND_TIME messages are removed.
                    mHandler.sendEmptyMessageDelayed(SEND_TIME, 200L);
                    // Register and other-entry modes count down on the resend link; reset mode
                    // counts down on mSendButton.
                    if (mIsFromRegister || mIsFromOther) {
                        resendEmailBtn.setEnabled(false);
                        if (!BaseUtil.isMagic5()) {
                            resendEmailBtn.setAlpha(ALPHA_ENABLE);
                        }
                        resendEmailBtn.setText(String.format(Locale.ROOT,
                            getResources().getString(R.string.CS_resend_email_count_down_modify, msEllapse)));
                    } else {
                        mSendButton.setEnabled(false);
                        mSendButton.setText(String.format(
                            Locale.ROOT, getResources().getString(R.string.CS_reset_verify_email_btn_count_down_modify, msEllapse)));
                    }
                } else {
                    // Countdown finished: the same restore that cancelTimeCountDown performs,
                    // without removing messages, because none is pending here.
                    if (mIsFromRegister || mIsFromOther) {
                        resendEmailBtn.setEnabled(true);
                        if (!BaseUtil.isMagic5()) {
                            resendEmailBtn.setAlpha(ALPHA_DEFAULT);
                        }
                        resendEmailBtn.setText(getString(R.string.CS_register_resend_email));
                    } else {
                        mSendButton.setText(getString(R.string.CS_reset_verify_email_btn));
                        mSendButton.setEnabled(true);
                    }
                }
            }
            super.handleMessage(msg);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };
    /**
     * Register-mode "verify later" button. It builds a confirmation message, naming the
     * third-party service when one is in the intent, and leaves any exit to the dialog's OK
     * button.
     */
    private View.OnClickListener fromRegisterSendButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(TAG, "fromRegisterSendButtonListener click.", true);
            String thirdAccountsNotification = null;
            // A "third_account_type" extra marks a third-party sign-up. The dialog text then
            // includes the brand and the service name, and the reminder notification is turned
            // off.
            if (getIntent() != null && getIntent().getSerializableExtra("third_account_type") != null) {
                LogX.i(TAG, "thirdAccounts", true);
                HnAccountConstants.ThirdAccountType thirdAccountType = (HnAccountConstants.ThirdAccountType) getIntent()
                        .getSerializableExtra("third_account_type");
                if (thirdAccountType == HnAccountConstants.ThirdAccountType.WEIXIN) {
                    thirdAccountsNotification = getString(R.string.CloudSetting_account_weixin);
                } else if (thirdAccountType == HnAccountConstants.ThirdAccountType.WEIBO) {
                    thirdAccountsNotification = getString(R.string.CloudSetting_account_sinablog);
                } else if (thirdAccountType == HnAccountConstants.ThirdAccountType.QQ) {
                    thirdAccountsNotification = getString(R.string.CloudSetting_account_qq);
                } else if (thirdAccountType == HnAccountConstants.ThirdAccountType.GOOGLEPLUS) {
                    thirdAccountsNotification = getString(R.string.hnid_google);
                } else if (thirdAccountType == HnAccountConstants.ThirdAccountType.TWITTER) {
                    thirdAccountsNotification = getString(R.string.hnid_twitter);
                } else if (thirdAccountType == HnAccountConstants.ThirdAccountType.FACEBOOK) {
                    thirdAccountsNotification = getString(R.string.hnid_facebook);
                } else {
                    // For an unrecognised type the service name stays null, but the dialog is
                    // still shown with it.
                    LogX.w(TAG, "mThirdAccountType error = " + thirdAccountType, true);
                }
                LogX.i(TAG, "thirdAccounts don't need notification.", true);
                setNeedNotification(false);
                showVerifyLaterDialog(getString(R.string.hnid_device_register_bind_weixin_zj,
                    BaseUtil.getBrandString(RegisterResetVerifyEmailActivity.this), thirdAccountsNotification));
            } else {
                showVerifyLaterDialog(getString(R.string.CS_register_verify_email_later_tip_new));
            }
            // The ignore event is reported on both branches, whether or not a third-party account
            // is involved.
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_VERIFY_IGNORE", mTransID,
                    AnaHelper.getScenceDes(isOOBELogin(), mReqeustTokenType),
                    new String[]{RegisterResetVerifyEmailActivity.class.getSimpleName()});
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    /**
     * Resend link: asks the presenter to send the activation email again. The countdown is not
     * restarted here; startCountDown resets it when it is called.
     */
    private View.OnClickListener resendEmailBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(TAG, "resendEmailBtnListener click.", true);
            // mVerifyEmail comes from the "emailName" extra and can be null if only "accountName"
            // was given.
            activeEmailURLPresenter.resendEmail(mVerifyEmail);
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_VERIFY_REQUEST_AGAIN", mTransID,
                    AnaHelper.getScenceDes(isOOBELogin(), mReqeustTokenType),
                    new String[]{RegisterResetVerifyEmailActivity.class.getSimpleName()});
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    /**
     * Back button of the OOBE layout. In register mode it either leaves at once or asks for
     * confirmation; otherwise it finishes with RESULT_OK.
     */
    private View.OnClickListener oobeBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(TAG, "oobeBackClickListener click.", true);
            if (mIsFromRegister) {
                LogX.i(TAG, "is from register.", true);
                // In OOBE, when not started from an app, it leaves straight away with a false
                // login result through deposeReturn; other register flows get the verify-later
                // confirmation.
                if (isOOBELogin() && !isOOBEAppLogin()) {
                    LogX.i(TAG, "is oobe and not from app.", true);
                    onBackPressed(false);
                } else {
                    showVerifyLaterDialog(getString(R.string.CS_register_verify_email_later_tip_new));
                }
            } else {
                // Outside register mode the ignore event is still reported below, after finish()
                // has been requested.
                LogX.i(TAG, "not from register, just finish.", true);
                setResult(RESULT_OK);
                finish();
            }
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_VERIFY_IGNORE", mTransID,
                    AnaHelper.getScenceDes(isOOBELogin(), mReqeustTokenType),
                    new String[]{RegisterResetVerifyEmailActivity.class.getSimpleName()});
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    /**
     * Next button: checks with the server whether the email has been activated, unless there is
     * nothing to verify.
     */
    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(TAG, "nextClickListener click.", true);
            // Already verified, or reset mode (neither flag set): the button only goes back, with
            // no network call.
            if (mCommonAlreadyVerify || (!mIsFromRegister && !mIsFromOther)) {
                LogX.i(TAG, "back.", true);
                onBackPressed();

            } else {
                LogX.i(TAG, "verify email.", true);
                if (!BaseUtil
                    .networkIsAvaiable(RegisterResetVerifyEmailActivity.this)) {
                    showNoNetWorkDialog();
                } else {
                    // The user can cancel the progress dialog, but it does not auto-cancel.
                    // setResultToCaller and onError turn auto-cancel back on when the answer
                    // arrives.
                    showRequestProgressDialog(null);
                    setRequestProgressDialogCancelable(true);
                    setProgressDialogAutoCancelable(false);
                    checkISVerified();
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_VERIFY_NEXT_STEP",
                            mTransID, AnaHelper.getScenceDes(isOOBELogin(), mReqeustTokenType),
                            new String[]{RegisterResetVerifyEmailActivity.class.getSimpleName()});
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * On a configuration change setContentView runs again inside initView, so every view reference
     * and listener has to be found and attached again by initResourceRefs, in that order.
     */
    private DoOnConfigChanged configChangedCallBack = new DoOnConfigChanged() {
        @Override
        public void doOnConfigChanged() {
            initView();
            initResourceRefs();
        }
    };

    /**
     * Binds the third-party account described by the intent extras to the account in
     * bundleResponse. BIND_HNID_SUCCESS is passed as the request code so onActivityResult can
     * return the bind result's extras; a null response does nothing.
     */
    private void addWeixinAccountToHnID(Bundle bundleResponse) {
        LogX.i(TAG, "enter addWeixinAccountToHNID", true);
        if (bundleResponse == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        String thirdOpenId = getIntent().getStringExtra("third_openid");
        String thirdAccessToken = getIntent().getStringExtra("third_access_token");
        String accountSecret = getIntent().getStringExtra("access_token_secret");
        String userId = bundleResponse.getString("userId");
        String userName = bundleResponse.getString("userName");

        HnAccountConstants.ThirdAccountType thirdAccountType = (HnAccountConstants.ThirdAccountType) getIntent()
                .getSerializableExtra("third_account_type");
        // Converts the enum into the internal account-type name that bindThirdAcc expects,
        // alongside the enum itself.
        String internalThirdAccountName = PropertyUtils.revertThirdAccountType(thirdAccountType);

        mAccountRegPresenter.bindThirdAcc(RegisterResetVerifyEmailActivity.this,
            userName,
            thirdAccountType,
            internalThirdAccountName,
            thirdOpenId,
            thirdAccessToken,
            userId,
            mTransID,
            bundleResponse,
            BIND_HNID_SUCCESS, accountSecret, true);

    }

    /**
     * Picks one of two ways to learn whether the email is verified. The user-info result reaches
     * setResultToCaller or onError; the login route reports through LoginProcessCallBack.
     */
    private void checkISVerified() {
        LogX.i(TAG, "enter checkiSVerified", true);
        // The user-info route is taken when the screen is neither from registration nor
        // auto-login, or when started from the children manager. The literal 3 is passed through
        // unchanged.
        if ((!mIsFromRegister && !mIsAutoLogin) || isFromChildrenMgr()) {
            LogX.i(TAG, "executeGetUserInfo", true);
            mAccountRegPresenter.executeGetUserInfo(
                3, mSiteId, mSiteDomain, mOauthDomain, isFromChooseAccount);
        } else {
            // Otherwise the screen logs in with the email address. A login that reports userState
            // -1 means not verified; any other state continues into the logged-in flow.
            LogX.i(TAG, "goToLogin", true);
            mAccountRegPresenter.goToLogin(RegisterResetVerifyEmailActivity.this,
                mVerifyEmail,
                mSiteId,
                getRequestTokenType(),
                isThirdAccountLogin(),
                new LoginProcessCallBack(this, HnAccountManagerBuilder.getInstance(this)),
                isFromChooseAccount,
                mSiteDomain,
                mOauthDomain,
                mHomeZone
            );
        }
    }

    /**
     * Reads the start-way ordinal, defaulting to StartActivityWay.Default. Values below 0 or above
     * values().length are replaced with 0; for example, -1 becomes 0.
     */
    private int dealWithStartActivity(Intent intent) {
        LogX.i(TAG, "enter dealWithStartActivity.", true);
        int startActivityWayIndex = intent.getIntExtra("startactivitywayvalue",
            HnAccountConstants.StartActivityWay.Default.ordinal());
        LogX.i(TAG, "mStartActivityWayIndex=" + startActivityWayIndex, true);
        if (startActivityWayIndex < 0 || startActivityWayIndex > HnAccountConstants.StartActivityWay.values().length) {
            startActivityWayIndex = 0;
        }
        LogX.i(TAG, "mStartActivityWayIndex=" + startActivityWayIndex, true);
        return startActivityWayIndex;

    }

    /**
     * Ends the flow through onLoginedComplete. Emotion-introduce flows send only a
     * "register_by_email" flag; all others pass the original mBundle under "bundle".
     */
    private void deposeReturn(boolean logSuccess) {
        LogX.i(TAG, "enter depose return", true);
        if (isEmotionIntroduce) {
            LogX.i(TAG, "isEmotionIntroduce=" + isEmotionIntroduce, true);
            onLoginedComplete(logSuccess, new Intent().putExtra("register_by_email", true));
        } else {
            onLoginedComplete(logSuccess, new Intent().putExtra("bundle", mBundle));
        }
    }

    /**
     * Not verified. In OOBE (not from an app) after registration, it stores the
     * pending-verification state and posts a persistent reminder before a dialog whose button
     * leaves. Elsewhere the dialog only informs the user and the screen stays.
     */
    private void doNotVerifiedProcess() {
        LogX.i(TAG, "enter doNotVerifiedProcess", true);
        dismissRequestProgressDialog();
        if (isOOBELogin() && !isOOBEAppLogin()) {
            LogX.i(TAG, "enter oobe situation", true);
            if (mIsFromRegister) {
                LogX.i(TAG, "from register", true);
                saveVerifyEmailDate();
                sendVerifyEmailNotification();
            }
            showNotVeryfiedDialogFromOOBE(getString(R.string.hnid_string_register_email_not_verified_msg));
        } else {
            showNotVeryfiedDialog(getString(R.string.hnid_string_register_email_not_verified_msg));
        }
    }

    /**
     * Verified. The children-manager flow just goes back; every other flow finishes with RESULT_OK
     * and "isVerified" set to true.
     */
    private void doVerifiedProcess() {
        LogX.i(TAG, "enter doVerifiedProcess", true);
        if (isFromChildrenMgr()) {
            LogX.i(TAG, "children mgr", true);
            dismissRequestProgressDialog();
            onBackPressed();
        } else {
            dismissRequestProgressDialog();
            Intent data = new Intent();
            data.putExtra("isVerified", true);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * An errcode of 0 removes any earlier "errcode" entry and a nonzero value records it as a
     * string. Example: getHiAnalyticsMap(0) right after initHiAnalyticMap returns only "Activity"
     * and "registermethod".
     */
    private Map<String, String> getHiAnalyticsMap(int errcode) {
        if (errcode == 0 && mHiAnalyticsMap.containsKey("errcode")) {
            mHiAnalyticsMap.remove("errcode");
        } else if (errcode != 0) {
            mHiAnalyticsMap.put("errcode", errcode + "");
        }
        return mHiAnalyticsMap;
    }

    /**
     * Only delegates to jumpToActivity.
     */
    private void guideOpenCloud(Bundle bundle) {
        LogX.i(TAG, "guideOpenCloud --------", true);
        jumpToActivity(bundle);
    }

    private void initHiAnalyticMap() {
        // The "Activity" value is RegisterSetEmailPresenter's simple name, not this class's name.
        mHiAnalyticsMap.put("Activity", RegisterSetEmailPresenter.class.getSimpleName());
        mHiAnalyticsMap.put("registermethod", "email");
    }

    /**
     * Fills only the values that the intent left empty or zero, so intent extras take priority
     * over mBundle. onCreate calls this only when mBundle is non-null.
     */
    private void initMultiCloudDomain() {
        LogX.i(TAG, "enter initMultiCloudDomain.", true);
        if (TextUtils.isEmpty(mSiteDomain)) {
            mSiteDomain = mBundle.getString("siteDomain");
        }
        if (TextUtils.isEmpty(mOauthDomain)) {
            mOauthDomain = mBundle.getString("oauthDomain");
        }
        if (mHomeZone == 0) {
            mHomeZone = mBundle.getInt("homeZone", 0);
        }
    }

    /**
     * The order matters: setBottomLayoutViewStatus assigns mSubmitButton, mSendButton and the OOBE
     * buttons, and setShowViewAndRegisterStatus and the lines after it dereference them.
     */
    @SuppressLint("NewApi")
    private void initResourceRefs() {
        LogX.i(TAG, "enter initResourceRefs.", true);
        mBottomLinearLayout_horizontal_bt = findViewById(R.id.cs_register_reset_horizontal_bt);
        mBottomLinearLayout_vertical_bt = findViewById(R.id.cs_register_reset_vertical_bt);
        mBottomOObeBtlayout = findViewById(R.id.register_reset_oobe_btn_layout);
        // Must come before the resend-link and show-view lookups below, because it decides which
        // bottom layout owns the buttons.
        setBottomLayoutViewStatus();
        resendEmailBtn = findViewById(R.id.Btn_resendEmail);
        if (!BaseUtil.isMagic5()) {
            resendEmailBtn.setTextColor(getResources().getColor(R.color.CS_textview_jump_color));
        }
        mShowName = findViewById(R.id.register_name);
        mVerifyTime = findViewById(R.id.register_verify_time);
        mShowViewFir = findViewById(R.id.show_view1);
        mShowViewSec = findViewById(R.id.show_view2);
        mRegisterSV = findViewById(R.id.register_scrollview);
        // Turns off overscroll glow and bounce on the content scroll view; getScrollLayout returns
        // this view.
        mRegisterSV.setOverScrollMode(View.OVER_SCROLL_NEVER);

        setShowViewAndRegisterStatus();
        mSubmitButton.setOnClickListener(nextClickListener);
        DeviceUtils3.setButtonStyle(this, mSubmitButton);
        DeviceUtils3.setButtonStyle(this, mSendButton);
    }

    /**
     * Chooses the layout. In OOBE (not Magic5) it uses the full-screen OOBE layout with its own
     * title view; otherwise an action-bar title and the standard layout. The title text depends on
     * register mode versus reset mode.
     */
    private void initView() {
        if (isOOBELogin() && !BaseUtil.isMagic5()) {
            // requestWindowFeature throws once content has been set, which happens when
            // configChangedCallBack runs initView again; the exception is caught and logged so the
            // layout still reloads.
            try {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
            } catch (AndroidRuntimeException e) {
                LogX.w(TAG, "requestWindowFeature after content set.", true);
            }
            setContentView(R.layout.oobe_register_reset_verify_email);
            mOOBETitle = findViewById(R.id.title_view);
            if (mIsFromRegister || mIsFromOther) {
                mOOBETitle.setText(R.string.hnid_string_verify_account_title_zj);
            } else {
                mOOBETitle.setText(R.string.CS_reset_verify_email_new);
            }
        } else {
            if (mIsFromRegister || mIsFromOther) {
                setTitle(R.string.hnid_string_verify_account_title_zj, R.drawable.cs_actionbar_icon);
            } else {
                setTitle(R.string.CS_reset_verify_email_new, R.drawable.cs_actionbar_icon);
                // In reset mode only, cached data for mUserName is cleared through the account
                // manager each time this runs.
                HnAccountManagerBuilder.getInstance(this).clearDataByAccount(RegisterResetVerifyEmailActivity.this, mUserName);
            }
            setContentView(R.layout.cs_register_reset_bind_verify_email_new);
        }
    }

    /**
     * True only for the FromChildrenMgr start way; that flow always uses the user-info check and
     * goes back once verified.
     */
    private boolean isFromChildrenMgr() {
        LogX.i(TAG, "enter isFromChildrenMgr.", true);
        return (getStartActivityWay() == HnAccountConstants.StartActivityWay.FromChildrenMgr);
    }

    /**
     * Finishes a successful login. If mStartActivityWayIndex is out of range nothing happens at
     * all; otherwise "other" start ways return the bundle with RESULT_OK and the rest go through
     * onLoginedComplete(true).
     */
    private void jumpToActivity(Bundle bundle) {
        if (mStartActivityWayIndex >= 0 && mStartActivityWayIndex < HnAccountConstants.StartActivityWay.values().length) {
            HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay
                    .values()[mStartActivityWayIndex];
            LogX.i(TAG, "enter jumpToActivity, loginFinish, startActivityWay=" + startActivityWay, true);

            // AccountUiUtil decides which start ways count as "other"; they skip onLoginedComplete
            // and so also skip its SMS-login result codes.
            if (AccountUiUtil.isOtherStartWay(startActivityWay)) {
                LogX.i(TAG, "need emergency", true);
                setResult(RESULT_OK,
                    new Intent().putExtra("bundle", bundle));
                finish();
            } else {
                LogX.i(TAG, "goto login complete", true);
                onLoginedComplete(true, new Intent().putExtra("bundle", bundle));
            }
        }
    }

    /**
     * After a verified login, third-party sign-ups bind the third-party account first. Other
     * logins set mIsFromReg, close the progress dialog and continue to jumpToActivity.
     */
    private void loginFinish(Bundle bundle) {
        LogX.i(TAG, "enter loginFinish", true);
        // For third-party logins the progress dialog stays up, because dismissProgressDialog skips
        // them.
        if (isThirdAccountLogin()) {
            LogX.i(TAG, "third account login", true);
            addWeixinAccountToHnID(bundle);
        } else {
            mIsFromReg = true;
            LogX.i(TAG, "isFromSetting = " + isFromSetting + ";mSiteId = " + mSiteId, true);
            dismissProgressDialog();
            guideOpenCloud(bundle);
        }
    }

    /**
     * Returns true only when the country's marketing-agreement position is 1, its agreement ids
     * contain "10", the flow is not from OOBE, and the preference store holds a key for the
     * SHA-256 of the user id. As a side effect it sets mUserId from the bundle.
     */
    private boolean needShowMarketAgreement(Bundle bundle) {
        LogX.i(TAG, "enter needShowMarketAgreement", true);
        boolean result = false;
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return false;
        }

        String countryIsoCode = bundle.getString("countryIsoCode", "");
        int siteId = bundle.getInt("siteId", 0);
        // When the bundle has no siteId but a user name is known, the global site id is used for
        // the agreement lookup.
        if (siteId == 0 && !TextUtils.isEmpty(mUserName)) {
            siteId = BaseUtil.getGlobalSiteId(this);
        }
        boolean fromOOBE = DataAnalyseUtil.isFromOOBE();
        int marketAgrFlag = SiteCountryDataManager.getInstance().getMarketingAgrPositionByCountryISOCode(countryIsoCode);
        LogX.i(TAG, "marketAgrFlag:" + marketAgrFlag, true);
        boolean isInReAgreement = false;
        // Any other position leaves the result false without reading the user id or the
        // preferences.
        if (marketAgrFlag == 1) {
            ArrayList<String> webCodes = SiteCountryDataManager.getInstance().getAgreementIds(countryIsoCode, siteId);
            mUserId = bundle.getString("userId");
            String userIdHash = Sha256Utils.sha256(mUserId);
            // Preference keys are stored as SHA-256 hashes of the user id, never the raw id.
            if (MarketAgreementPreferences.getInstance(this).containsMatketAgreementKey(userIdHash)) {
                LogX.i(TAG, "sp contains key", true);
                isInReAgreement = true;
            }
            if (webCodes.contains("10") && !fromOOBE && isInReAgreement) {
                result = true;
            }
        }
        LogX.i(TAG, "needShowMarketAgr: " + result, true);
        return result;
    }

    /**
     * Records the cloud-service registration under type "3" with mAppid. setResultToCaller calls
     * this only when mAppid is non-empty.
     */
    private void recordCloudServiceSdkRegisterLog() {
        // write account manager operation record
        OpLogItem.Builder builder = new OpLogItem.Builder(this, "3")
                .setRegister(isOOBELogin(), "stdRigister")
                .setCloudServiceRegister(mAppid);
        OpLogUtil.recordOpLog(builder.builder(), this);
    }

    /**
     * Stores the launching intent, an unactivated flag of 1 and the current time in the
     * OobeEmailVerifyUtil singleton. LoginProcessCallBack.onSuccess clears this state, and so does
     * onDestroy when mIsDirectJump is set.
     */
    private void saveVerifyEmailDate() {
        LogX.i(TAG, "enter saveVerifyEmailDate", true);
        OobeEmailVerifyUtil.getInstance().setIntent(getIntent());
        OobeEmailVerifyUtil.getInstance().setOobeEmailUnactivated(1);
        long currentTime = BaseUtil.getCurrentTime();
        OobeEmailVerifyUtil.getInstance().setOobeEemailUnactivatedTimestap(currentTime);
    }

    /**
     * Posts the "verify your email" reminder under a fixed id. Tapping it launches the
     * startup-guide action in the app's own package.
     */
    private void sendVerifyEmailNotification() {
        LogX.i(TAG, "enter sendVerifyEmailNotification", true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        try {
            // The app-name extra is added only above Magic 5.0; an AndroidRuntimeException from
            // that path is logged and the notification is still posted.
            if (MagicUtil.isAboveMagic50()) {
                String appName = BaseUtil.getBrandString(this, R.string.CS_app_name_zj);
                Bundle extras = new Bundle();
                extras.putCharSequence("android.extraAppName", appName);
                builder.setExtras(extras);
            }
        } catch (AndroidRuntimeException e) {
            LogX.w(TAG, "sendVerifyEmailNotification AndroidRuntimeException.", true);
        }
        String verifyEmailText = getApplicationContext().getString(R.string.CS_verify_your_email_zj);

        // FLAG_INCLUDE_STOPPED_PACKAGES lets the intent resolve even if the target package is in
        // the stopped state.
        Intent intent = new Intent("com.hihonor.id.STARTUP_GUIDE");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        PendingIntent pendingIntent;
        // From Android 12 (API 31, S) a PendingIntent must declare mutability, so FLAG_IMMUTABLE
        // is added there. FLAG_ONE_SHOT lets the intent be sent only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        // The second setDefaults call replaces the first, so only the default sound applies. The
        // timeout of 31,536,000,000 ms works out to 31,536,000 s / 86,400 = 365 days.
        builder.setTicker(verifyEmailText)
            .setDefaults(Notification.DEFAULT_ALL)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setTimeoutAfter(31536000000L)
            .setDefaults(Notification.DEFAULT_SOUND)
            .setContentIntent(pendingIntent);
        // On Magic5 the text goes into the title and no large icon is set; elsewhere it is the
        // content text with the large account icon.
        if (!BaseUtil.isMagic5()) {
            builder.setContentText(verifyEmailText)
                .setLargeIcon(BitmapDecodeUtil.decodeResource(getResources(), R.drawable.cs_account_icon_honor_id))
                .setSmallIcon(BaseUtil.getNotificationIcon());
        } else {
            builder.setContentTitle(verifyEmailText)
                .setSmallIcon(BaseUtil.getNotificationIcon());
        }
        Notification mNotification = builder.build();
        // FLAG_ONGOING_EVENT and FLAG_NO_CLEAR stop swipe and clear-all from removing it;
        // setAutoCancel still lets a tap dismiss it.
        mNotification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        // Cancelling the same fixed id before notifying replaces any earlier reminder instead of
        // adding a second one.
        int notifyId = 10013;
        notificationManager.cancel(notifyId);
        notificationManager.notify(notifyId, mNotification);
    }

    /**
     * Shows the given text in bold within the view's text
     *
     * @param view        text
     * @param displayText Bold display text
     */
    private void setBoldTextNew(HwTextView view, String displayText) {
        try {
            String text = view.getText().toString();
            SpannableString spannableString = new SpannableString(view.getText());
            // If the text is not found, the view is set back to its plain string, which drops any
            // spans already on it.
            int hintIndex = text.indexOf(displayText);
            if (hintIndex < 0) {
                view.setText(text);
                return;
            }
            int hintEnd = hintIndex + displayText.length();
            spannableString.setSpan(new MyStyleSpan(), hintIndex, hintEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(spannableString);
        } catch (RuntimeException re) {
            LogX.e(TAG, "setBoldTextNew RuntimeException ", true);
        } catch (Exception e) {
            LogX.e(TAG, "setBoldTextNew Exception ", true);
        }
    }

    /**
     * Shows the one bottom layout the mode needs and points mSubmitButton and mSendButton at the
     * buttons inside it. Register or other-entry mode uses the OOBE or horizontal layout; reset
     * mode uses the vertical one.
     */
    private void setBottomLayoutViewStatus() {
        LogX.i(TAG, "enter setBottomLayoutViewStatus.", true);
        if (mIsFromRegister || mIsFromOther) {
            LogX.i(TAG, "mIsFromRegister or mIsFromOther.", true);
            if (isOOBELogin()) {
                LogX.i(TAG, "is oobe login.", true);
                mBottomOObeBtlayout.setVisibility(View.VISIBLE);
                mBottomLinearLayout_horizontal_bt.setVisibility(View.GONE);
                mBottomLinearLayout_vertical_bt.setVisibility(View.GONE);
            } else {
                LogX.i(TAG, "not oobe.", true);
                mBottomLinearLayout_horizontal_bt.setVisibility(View.VISIBLE);
                mBottomLinearLayout_vertical_bt.setVisibility(View.GONE);
                mBottomOObeBtlayout.setVisibility(View.GONE);
            }
            // In register mode the submit and send buttons always come from the horizontal layout,
            // even when it is hidden in OOBE. The OOBE back and next buttons are taken from the
            // OOBE layout either way.
            mOOBEBackBt = mBottomOObeBtlayout.findViewById(R.id.btn_back);
            mOOBENextBt = mBottomOObeBtlayout.findViewById(R.id.btn_next);
            mSubmitButton = mBottomLinearLayout_horizontal_bt.findViewById(R.id.Btn_submit);
            mSendButton = mBottomLinearLayout_horizontal_bt.findViewById(R.id.Btn_send);
        } else {
            LogX.i(TAG, "other situation.", true);
            // Reset mode: only the vertical layout stays visible. On Magic5 both of its buttons
            // get the Magic5 background with white text.
            mBottomLinearLayout_horizontal_bt.setVisibility(View.GONE);
            mBottomOObeBtlayout.setVisibility(View.GONE);
            mBottomLinearLayout_vertical_bt.setVisibility(View.VISIBLE);
            mSubmitButton = mBottomLinearLayout_vertical_bt.findViewById(R.id.Btn_submit);
            mSendButton = mBottomLinearLayout_vertical_bt.findViewById(R.id.Btn_send);

            Drawable drawable = getContext().getResources().getDrawable(R.drawable.cs_btn_blue_press);
            drawable.setTint(getResources().getColor(R.color.cs_functional_blue_pressed, getContext().getTheme()));

            Drawable drawable1 = getContext().getResources().getDrawable(R.drawable.cs_btn_blue_normal);
            drawable1.setTint(getResources().getColor(R.color.cs_functional_blue, getContext().getTheme()));
            if (BaseUtil.isMagic5()) {
                mSendButton.setBackgroundResource(R.drawable.cs_button_background_drawable_5);
                mSendButton.setTextColor(Color.WHITE);
                mSubmitButton.setBackgroundResource(R.drawable.cs_button_background_drawable_5);
                mSubmitButton.setTextColor(Color.WHITE);
            }
        }

    }

    /**
     * Fills in the texts and wires the listeners for the current mode. Register mode shows the
     * email inside a sentence with a 3-day message and the resend link; reset mode shows the bare
     * email with two explanation lines and a send button.
     */
    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    private void setShowViewAndRegisterStatus() {
        if (mIsFromRegister || mIsFromOther) {
            LogX.i(TAG, "mIsFromRegister or mIsFromOther.", true);
            resendEmailBtn.setVisibility(View.VISIBLE);
            mSendButton.setVisibility(View.VISIBLE);
            mShowViewFir.setVisibility(View.GONE);
            mShowViewSec.setVisibility(View.GONE);
            mVerifyTime.setVisibility(View.VISIBLE);
            // The email is wrapped in U+202A (left-to-right embedding) and U+202C (pop directional
            // formatting), so the address stays left-to-right inside right-to-left text.
            mShowName.setText(getString(R.string.hnid_string_register_email_verified_before_login_zj,
                    "\u202a" + mVerifyEmail + "\u202c"));
            // Reads the plural from the application context's resources, picking the form for
            // REREGISTER_DAYS (3).
            String verifyTimeMessage = getApplicationContext().getResources()
                    .getQuantityString(R.plurals.hnid_string_register_email_verified_message,
                            REREGISTER_DAYS, REREGISTER_DAYS);
            mVerifyTime.setText(verifyTimeMessage);
            // Posted so it runs after layout, when getLineCount reflects the real wrapping; only
            // texts that fit on one line are centred.
            mShowName.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    LogX.i(TAG, "mShowName.getLineCount()=" + mShowName.getLineCount(), true);
                    if (1 == mShowName.getLineCount()) {
                        mShowName.setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                    if (1 == mVerifyTime.getLineCount()) {
                        mVerifyTime.setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
            setBoldTextNew(mShowName, mVerifyEmail);
            // Register mode starts the countdown at once unless it was a direct jump. Because
            // retrieveClickTime holds the creation time, the label starts at about 60 seconds.
            if (!mIsDirectJump) {
                mHandler.sendEmptyMessageDelayed(SEND_TIME, 0L);
            }
            resendEmailBtn.setOnClickListener(resendEmailBtnListener);
            mOOBEBackBt.setOnClickListener(oobeBackClickListener);
            mOOBENextBt.setOnClickListener(nextClickListener);
            mSendButton.setOnClickListener(fromRegisterSendButtonListener);
        } else {
            LogX.i(TAG, "other situation.", true);
            // Reset mode always starts the countdown on entry, and its own send listener resets
            // the start time.
            mShowName.setText(mVerifyEmail);
            resendEmailBtn.setVisibility(View.GONE);
            mVerifyTime.setVisibility(View.GONE);
            mShowViewFir.setText(R.string.CS_reset_verify_email_show1_new);
            mShowViewSec.setText(R.string.CS_reset_verify_email_show2_new);
            mSendButton.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessageDelayed(SEND_TIME, 0L);
            mSendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    LogX.i(TAG, "mSendButton onClick.", true);
                    // The countdown start is reset before sending. Without network the pending
                    // tick is removed and no email is requested.
                    retrieveClickTime = System.currentTimeMillis();
                    if (BaseUtil.networkIsAvaiable(RegisterResetVerifyEmailActivity.this)) {
                        activeEmailURLPresenter.resendEmail(mVerifyEmail);
                    } else {
                        mHandler.removeMessages(SEND_TIME);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Informational only: the button has no listener, so the dialog just closes and the user stays
     * on this screen.
     */
    private void showNotVeryfiedDialog(String message) {
        LogX.i(TAG, "showNotVeryfiedDialog", true);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this));
        builder.setMessage(message)
            .setPositiveButton(R.string.CS_i_known, null);
        Dialog dialog = builder.create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    /**
     * OOBE variant: confirming leaves the flow through deposeReturn(false), reporting the login as
     * not completed.
     */
    private void showNotVeryfiedDialogFromOOBE(String message) {
        LogX.i(TAG, "showOOBENotVeryfiedDialog", true);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this));
        builder.setMessage(message)
            .setPositiveButton(R.string.CS_i_known, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogX.i(TAG, "oobe not verify and onClick", true);
                    deposeReturn(false);
                }
            });
        Dialog dialog = builder.create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    /**
     * Confirmation before leaving without verifying. OK may post the reminder notification and
     * then exits; Cancel (null listener) only closes the dialog.
     */
    private void showVerifyLaterDialog(String message) {
        LogX.i(TAG, "showVerifyLaterDialog", true);
        AlertDialog dialogw = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogX.i(TAG, "showVerifyLaterDialog onClick", true);
                    // The reminder is posted only for registrations whose notifications are still
                    // enabled (third-party flows turn them off) and that were not started from
                    // OOBE.
                    if (mIsFromRegister && getNeedNotification() &&
                            mStartActivityWayIndex != HnAccountConstants.StartActivityWay.FromOOBE.ordinal()) {
                        LogX.i(TAG, "showVerifyLaterDialog onClick, isFromRegister=" + mIsFromRegister
                                + ",needNotification=" + getNeedNotification(), true);
                        RegisterNavigator.showNotification(getApplicationContext(), getString(R.string.hnid_register_email_notification_zj),
                                getString(R.string.hnid_register_verify_email_title));
                    }

                    // Third-party flows return result code 999 with the original intent plus
                    // "third2bindhwid"; all others go back with a false login result.
                    HnAccountConstants.ThirdAccountType thirdAccountType = (HnAccountConstants.ThirdAccountType) getIntent()
                            .getSerializableExtra("third_account_type");
                    if (thirdAccountType != null) {
                        Intent intent = getIntent();
                        intent.putExtra("third2bindhwid", true);
                        setResult(999, intent);
                        finish();
                    } else {
                        LogX.i(TAG, "mThirdAccountType is null", true);
                        onBackPressed(false);
                    }
                }
            })
            .setNegativeButton(android.R.string.cancel, null)
            .create();
        addManagedDialog(dialogw);
        DialogHelper2.enableDialogCutoutMode(dialogw);
        dialogw.show();
    }

    /**
     * Falls back to the regular login screen, prefilled with the verification email and user type
     * "1", with any login bundle merged in. CLEAR_TOP reuses an existing LoginActivity in the
     * task, and this screen finishes.
     */
    private void startLoginActivity(Bundle bundle) {
        LogX.i(TAG, "enter startLoginActivity", true);
        dismissRequestProgressDialog();
        Intent intent = new Intent();
        intent.setClassName(this, "com.hihonor.hnid.ui.common.login.LoginActivity");
        intent.putExtra("loginWithUserName", true);
        intent.putExtra("loginWithUserType", "1");
        intent.putExtra("authAccount", mVerifyEmail);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // setFlags replaces any flags the intent had, leaving only FLAG_ACTIVITY_CLEAR_TOP.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Stops the ticking and at once restores the button the countdown was disabling, so the user
     * can send again.
     */
    @Override
    public void cancelTimeCountDown() {
        LogX.i(TAG, "enter cancelTimeCountDown", true);
        mHandler.removeMessages(SEND_TIME);
        if (mIsFromRegister || mIsFromOther) {
            resendEmailBtn.setEnabled(true);
            if (!BaseUtil.isMagic5()) {
                resendEmailBtn.setAlpha(ALPHA_DEFAULT);
            }
            resendEmailBtn.setText(getString(R.string.CS_register_resend_email));
        } else {
            mSendButton.setText(getString(R.string.CS_reset_verify_email_btn));
            mSendButton.setEnabled(true);
        }
    }

    /**
     * Third-party logins keep the progress dialog while the account bind carries on after login.
     */
    public void dismissProgressDialog() {
        if (!isThirdAccountLogin()) {
            dismissRequestProgressDialog();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void exit(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    /**
     * Maps the send-email error code to a tip. Codes 70002018 and any unknown code also cancel the
     * countdown so the user can retry; the other three known codes leave it running. For unknown
     * codes the title id passed is 0.
     */
    @Override
    public void getActivateEMailURLFailDialog(ErrorStatus errorStatus) {
        int mTitle = R.string.CS_prompt_dialog_title;
        int mTipMessage;

        // 70002019 gets the "already verified" tip, 70001104 a 24-hour limit tip and 70001102 a
        // 1-hour limit tip.
        if (70002019 == errorStatus.getErrorCode()) {
            mTipMessage = R.string.CS_email_already_verified;
        } else if (70001104 == errorStatus
            .getErrorCode()) {
            mTipMessage = R.string.CS_verification_email_overload_24h;
        } else if (70001102 == errorStatus
            .getErrorCode()) {
            mTipMessage = R.string.CS_verification_email_overload_1h;
        } else if (70002018 == errorStatus.getErrorCode()) {
            mTipMessage = R.string.hnid_send_email_activate_url_fail;
            cancelTimeCountDown();
        } else {
            mTipMessage = R.string.CS_ERR_for_unable_get_data;
            cancelTimeCountDown();
            mTitle = 0;
        }
        Dialog dialog = DialogHelper2.createTipsDialog(this, mTipMessage, mTitle).create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    @Override
    public boolean getIsFromChooseAccount() {
        return isFromChooseAccount;
    }

    public boolean getIsJoinTrustCircle() {
        return isJoinTrustCircle;
    }

    public Boolean getNeedNotification() {
        return needNotification;
    }

    @Override
    public View getScrollLayout() {
        return mRegisterSV;
    }

    @Override
    public String getSiteDomain() {
        return mSiteDomain;
    }

    @Override
    public int getSiteId() {
        return mSiteId;
    }

    @Override
    public void isShowDialog() {

    }

    /**
     * Result codes 9993, 9989 and 9988 are forwarded unchanged and the screen finishes. Request
     * 69999 (the relogin) is ignored. Every other result finishes with RESULT_OK.
     */
    @Override
    synchronized public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "enter onActivityResult", true);
        if (resultCode == 9993 || resultCode == 9989 || resultCode == 9988) {
            LogX.i(TAG, "register login", true);
            setResult(resultCode);
            finish();
        } else if (REQUEST_REGISTER_WEIXIN_HNID_CODE == requestCode) {
            LogX.i(TAG, "register weixin", true);
            onBackPressed();
        } else if (69999 == requestCode) {
            LogX.i(TAG, "relogin", true);
            return;
        } else {
            // After a successful third-party bind, the child's extras are returned under "bundle";
            // any other result returns a bare RESULT_OK.
            if (BIND_HNID_SUCCESS == requestCode && data != null) {
                LogX.i(TAG, "bind success and data is not null", true);
                Bundle bundle = data.getExtras();
                setResult(RESULT_OK, new Intent().putExtra("bundle", bundle));
            } else {
                setResult(RESULT_OK);
            }
            finish();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * In register mode the result comes from deposeReturn: false for an OOBE app login, true
     * otherwise. Reset mode returns RESULT_OK. The back-key event is then reported before the
     * default back handling.
     */
    @Override
    public void onBackPressed() {
        LogX.i(TAG, "on back pressed", true);
        if (mIsFromRegister) {
            LogX.i(TAG, "is from register", true);
            if (isOOBEAppLogin()) {
                LogX.i(TAG, "oobe situation", true);
                deposeReturn(false);
            } else {
                LogX.i(TAG, "normal situation", true);
                deposeReturn(true);
            }
        } else {
            LogX.i(TAG, "not register, setResult", true);
            setResult(RESULT_OK);
        }
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_VERIFY_BACK_KEY", mTransID,
                AnaHelper.getScenceDes(isOOBELogin(), mReqeustTokenType),
                new String[]{RegisterResetVerifyEmailActivity.class.getSimpleName()});

        super.onBackPressed();
    }

    /**
     * Validates the intent, reads the flags, domains, site id and the nested bundle, builds the
     * presenters, then builds the views. The presenters must exist before the views are built
     * because the listeners call them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "RegisterResetVerifyEmailActivity onCreate", true);
        super.onCreate(savedInstanceState);
        setAcctionBarHide();

        // Locks the screen to portrait on devices where BaseUtil reports orientation as not
        // supported.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent intent = getIntent();
        // With no intent the screen reports an exception event and finishes. activityCreateEndIns
        // is called before each early return so the instrumentation's begin and end calls stay
        // paired.
        if (intent == null) {
            LogX.e(TAG, "intent is null.", true);
            HiAnalyticsUtil.getInstance().onEventReport("HNID_ACTIVITY_FINISH_EXCEPTION",
                mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mReqeustTokenType), true,
                new String[]{"AgreementForAspiegelActvity"});

            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        mUserName = intent.getStringExtra("accountName");
        mVerifyEmail = intent.getStringExtra("emailName");

        // At least one of "accountName" and "emailName" is required; if both are empty the screen
        // closes at once.
        if (TextUtils.isEmpty(mUserName) && TextUtils.isEmpty(mVerifyEmail)) {
            LogX.e(TAG, "username and verifyEmail is empty.", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        isFromSetting = intent.getBooleanExtra("isFromSetting", false);
        // Absent "isFromRegister" means true. This and "isFromOther" select register mode versus
        // reset mode throughout.
        mIsFromRegister = intent.getBooleanExtra("isFromRegister", true);
        mCommonAlreadyVerify = intent.getBooleanExtra("commonloginsuccess",
            false);
        mIsFromOther = intent.getBooleanExtra("isFromOther", false);
        mIsAutoLogin = intent.getBooleanExtra("isAutoLogin", false);
        mSiteId = intent.getIntExtra("siteId", 0);
        isEmotionIntroduce = intent.getBooleanExtra("isEmotionIntroduce", false);
        mIsDirectJump = intent.getBooleanExtra("isDirectJump",
            false);
        isFromChooseAccount = intent.getBooleanExtra("isFromChooseAccount", false);
        // Must come after the intent check, since dealWithStartActivity reads from the intent.
        mStartActivityWayIndex = dealWithStartActivity(intent);

        // The intent's domains and home zone come first; initMultiCloudDomain later fills only the
        // ones still empty or zero from mBundle.
        mSiteDomain = intent.getStringExtra("siteDomain");
        mOauthDomain = intent.getStringExtra("oauthDomain");
        mHomeZone = intent.getIntExtra("homeZone", 0);
        mBundle = intent.getBundleExtra("bundle");

        if (mBundle != null) {
            LogX.i(TAG, "bundle is not null.", true);
            mTransID = mBundle.getString("transID");
            mRegisterUserID = mBundle.getString("register_userid");
            mReqeustTokenType = mBundle.getString("requestTokenType");
            mAppid = mBundle.getString("KEY_APP_ID");

            isFromSmsLogin = mBundle.getBoolean("loginFromLoginOrRegister");
            // A site id from the intent wins; the bundle's value is used only when the intent gave
            // 0.
            if (mSiteId == 0) {
                mSiteId = mBundle.getInt("siteId");
            }

            mSafeBundle = new SafeBundle(mBundle);

            // A parcelled REGISTER_DATA is preferred; otherwise it is rebuilt from the bundle.
            // Without a bundle mRegisterData stays null.
            mRegisterData = getIntent().getParcelableExtra("REGISTER_DATA");
            if (mRegisterData == null) {
                LogX.i(TAG, "mRegisterData is null.", true);
                mRegisterData = RegisterData.createFromBundle(mSafeBundle);
            }

            initMultiCloudDomain();
        }

        // The user id for the presenter comes from the cached account first, then from the
        // bundle's "userId", and falls back to an empty string.
        String userId;
        HnAccount account = HnIDMemCache.getInstance(this).getHnAccount();
        if (account != null) {
            userId = account.getUserIdByAccount();
        } else {
            if (mBundle != null) {
                userId = mBundle.getString("userId");
            } else {
                userId = "";
            }
        }

        // The register presenter runs its use cases on the shared thread-pool scheduler.
        mAccountRegPresenter = new AccountRegisterPresenter(this,
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        mAccountRegPresenter.setCallingPkg(getCallingPackageName());
        mAccountRegPresenter.init(userId, isFromChildrenMgr(), mRegisterUserID);
        activeEmailURLPresenter = new ActiveEmailURLPresenter(this, this);
        // initView must come before initResourceRefs, because the view lookups need the content
        // view it sets.
        initView();
        initResourceRefs();
        setConfigChangedCallBack(configChangedCallBack);
        // Registers the home-key receiver; onDestroy pairs this with stopListen.
        startListen();
        setMAGIC10StatusBarColor();
        initHiAnalyticMap();
        // The entry event is sent with getHiAnalyticsMap(0), so no "errcode" entry is included.
        HiAnalyticsUtil.getInstance().onEventReport("HNID_ENTRY_REGISTER_EMAIL_VERIFY_ACTIVITY", mTransID,
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mReqeustTokenType), true, getHiAnalyticsMap(0));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * A direct-jump entry clears the OOBE unverified-email state when the screen is destroyed; the
     * receiver is always unregistered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mIsDirectJump) {
            LogX.i(TAG, "mIsDirectJump onDestory", true);
            OobeEmailVerifyUtil.getInstance().clearOobeVerifyEmailCache();
        }
        stopListen();
    }

    /**
     * Failure of the verification check. Auto-cancel is restored and the progress dialog closed;
     * then the screen shows either a generic tip or an error dialog built from the bundle.
     */
    @Override
    public void onError(Bundle bundle) {
        setProgressDialogAutoCancelable(true);
        dismissRequestProgressDialog();
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        // "isRequestSuccess" true means the request completed but gave no usable data, which gets
        // the generic "unable to get data" tip.
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess",
            false);
        if (isRequestSuccess) {
            LogX.i(TAG, "isRequestSuccess = true", true);
            Dialog dialog = DialogHelper2.createTipsDialog(this, R.string.CS_ERR_for_unable_get_data, 0).create();
            addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        } else {
            // The error dialog replaces all managed dialogs. It is skipped when no builder is
            // produced or the activity is already finishing.
            AlertDialog.Builder builder = AccountErrorHandler.createErrorDialogBuilder(this,
                bundle);
            if (builder != null && !isFinishing()) {
                cleanUpAllDialogs();
                addManagedDialog(DialogHelper2.showDialogSafely(builder));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Flows that came from SMS login get 9989 on success and 9988 on failure instead of the normal
     * completion; onActivityResult in this class forwards those same codes unchanged.
     */
    @Override
    public void onLoginedComplete(boolean logSuccess, Intent data) {
        LogX.i(TAG, "enter logined complete = " + logSuccess, true);
        if (isFromSmsLogin) {
            LogX.i(TAG, "is from sms login", true);
            setResult(logSuccess ? 9989 : 9988);
            finish();
        } else {
            super.onLoginedComplete(logSuccess, data);
        }
    }

    /**
     * Leaving the foreground is recorded only after a 1000 ms delay, so a home-key broadcast that
     * arrives just after pausing is still reported. onResume cancels the pending reset.
     */
    @Override
    public void onPause() {
        super.onPause();

        foregroundHandler.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                isForeground = false;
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
        LogX.i(TAG, "onResume", true);
        // removeCallbacksAndMessages(null) drops the delayed isForeground reset that onPause may
        // have posted.
        foregroundHandler.removeCallbacksAndMessages(null);
        isForeground = true;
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

    public void setIsJoinTrustCircle(boolean joinTrustCircle) {
        isJoinTrustCircle = joinTrustCircle;
    }

    public void setJoinTrustCircleResult(int success) {
        mJoinCircleSuccess = success;
    }

    public void setNeedNotification(Boolean needNotification) {
        this.needNotification = needNotification;
    }

    /**
     * Result of the user-info verification check. Activated accounts finish through
     * doVerifiedProcess and report success; the op log is written only when an app id is known.
     * Otherwise the not-verified path runs.
     */
    @Override
    public void setResultToCaller(boolean isActivated) {
        setProgressDialogAutoCancelable(true);
        dismissRequestProgressDialog();
        if (isActivated) {
            LogX.i(TAG, "verified", true);
            doVerifiedProcess();
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_SUCCESS",
                    mTransID, AnaHelper.getScenceDes(isOOBELogin(), mReqeustTokenType));

            // recordCloudServiceSdkRegisterLog needs mAppid, which is read only from the bundle's
            // "KEY_APP_ID".
            if (!TextUtils.isEmpty(mAppid)) {
                recordCloudServiceSdkRegisterLog();
            } else {
                LogX.i(TAG, "APPID IS NULL", true);
            }
        } else {
            LogX.i(TAG, "not verified", true);
            doNotVerifiedProcess();
        }
    }

    public void showProgressDialog() {
        showRequestProgressDialog(null);
    }

    @Override
    public void startActivityForRelogin(Intent intent, int requestCode) {
        LogX.i(TAG, "enter startActivityForRelogin", true);
        // The requestCode argument is ignored; 69999 is always used, so onActivityResult returns
        // without finishing.
        startActivityForResult(intent, 69999);
    }

    public void startActivityInView(int requestCode, Intent intent) {

    }

    /**
     * Opens the marketing-agreement screen with the login bundle, the email-register source tag
     * and mRegisterData.
     */
    public void startAgreementForAdvertActivity(Bundle bundle) {
        LogX.i(TAG, "enter startAgreementForAdvertActivity", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.putExtra("to_agreementAdvertActivity_source",
                "isFromEmailRegister");
        intent.putExtra("REGISTER_DATA", mRegisterData);
        intent.setClassName(this, "com.hihonor.hnid20.agreement.AgreementForAdvertActivity");
        // A negative request code makes startActivityForResult act like startActivity, so no
        // result comes back to this screen.
        startActivityForResult(intent, -1);
    }

    /**
     * true resets the start time and ticks at once, giving a fresh 60 seconds; false stops the
     * ticking and leaves the button as the last tick set it.
     */
    @Override
    public void startCountDown(boolean isCountDown) {
        if (isCountDown) {
            retrieveClickTime = System.currentTimeMillis();
            mHandler.sendEmptyMessageDelayed(SEND_TIME, 0L);
        } else {
            mHandler.removeMessages(SEND_TIME);
        }
    }

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS, which the system sends when the home key or
     * recent-apps is pressed.
     */
    public void startListen() {
        if (mHomeKeyReceiver == null) {
            mHomeKeyReceiver = new HomeKeyListenerReceiver();
        }
        IntentFilter mHomeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        BroadcastUtils.registerReceiver(this, mHomeKeyReceiver, mHomeFilter);
    }

    /**
     * The null check and reset let this run safely more than once without unregistering the same
     * receiver twice.
     */
    public void stopListen() {
        if (mHomeKeyReceiver != null) {
            this.unregisterReceiver(mHomeKeyReceiver);
            mHomeKeyReceiver = null;
        }
    }

    public void showProgressDialog(String tipMessage) {
        showRequestProgressDialog(tipMessage);
    }

    /**
     * Back path used by the verify-later and OOBE flows. The caller chooses the login result
     * passed to deposeReturn; unlike onBackPressed() it reports no back-key event.
     */
    public void onBackPressed(boolean isResultToBackFromPlan) {
        LogX.i(TAG, "enter back pressed verify later", true);
        if (mIsFromRegister) {
            deposeReturn(isResultToBackFromPlan);
        } else {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * Reports home-key and recent-apps presses for analytics while the screen is in the
     * foreground; other reasons are ignored.
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i(TAG, "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(TAG, "onReceive: action: " + action, true);
            if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = null;
                try {
                    // Reading an extra can throw if the extras cannot be unparcelled; the
                    // exception is logged and reason stays null.
                    reason = intent.getStringExtra("reason");
                } catch (Exception e) {
                    LogX.e(TAG, e.getClass().getSimpleName(), true);
                }
                LogX.i(TAG, "reason: " + reason, true);

                if ("homekey".equals(reason)) {
                    // click home key
                    LogX.i(TAG, "homekey", true);
                    // Presses that arrive more than a second after onPause are ignored, so only
                    // presses made from this screen are counted.
                    if (!isForeground) {
                        return;
                    }
                    // record DataAnalytic info.
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_VERIFY_HOME_KEY",
                        mTransID, AnaHelper.getScenceDes(isOOBELogin(), mReqeustTokenType),
                        new String[]{RegisterResetVerifyEmailActivity.class.getSimpleName()});

                } else if ("recentapps".equals(reason)) {
                    // long press home key or activity switch
                    LogX.i(TAG, "long press home key or activity switch", true);
                    if (!isForeground) {
                        return;
                    }

                    // record DataAnalytic info.
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_VERIFY_MULTIWINDOW_KEY",
                        mTransID, AnaHelper.getScenceDes(isOOBELogin(), mReqeustTokenType),
                        new String[]{RegisterResetVerifyEmailActivity.class.getSimpleName()});
                }
            }

        }
    }

    /**
     * Used only to style the email inside mShowName: clicking it does nothing beyond the
     * instrumentation calls.
     */
    @NBSInstrumented
    public class MyStyleSpan extends ClickableSpan {

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            NBSActionInstrumentation.onClickEventExit();
        }

        /**
         * Draws the span in 100% black without an underline, overriding the default link colour
         * and underline of ClickableSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            Typeface tf;
            // Above Magic 5.0 it uses the medium family at normal weight; otherwise the regular
            // family in bold.
            if (MagicUtil.isAboveMagic50()) {
                tf = Typeface.create("HwChinese-medium", Typeface.NORMAL);
            } else {
                tf = Typeface.create("HwChinese-regular", Typeface.BOLD);
            }
            ds.setColor(getResources().getColor(R.color.CS_black_100_percent));
            ds.setTypeface(tf);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Login callback for the next-button route. It treats an unverified account as "not verified"
     * and routes any other login to the login screen, the marketing agreement or loginFinish.
     */
    public class LoginProcessCallBack extends BaseLoginCallback {

        public LoginProcessCallBack(Context context,
                                    IHnAccountManager accountLoginAdapter) {
            super(context, accountLoginAdapter);
        }

        /**
         * Handles a failed login.
         *
         * @param bundle Bundle data including the error code
         */
        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "LoginProcesscallBack onFail", true);
            // A null bundle returns early and skips the base class's onFail.
            if (bundle == null) {
                LogX.i(TAG, "LoginProcesscallBack bundle is empty", true);
                return;
            }
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess",
                false);
            // Only request-level failures are handled here; in every non-null case the base
            // class's onFail still runs afterwards.
            if (isRequestSuccess) {
                LogX.i(TAG, "LoginProcessCallBack onFail isRequestSuccess", true);
                ErrorStatus requestError = bundle
                    .getParcelable("requestError");
                // Error 70002071 is treated as "email not verified" and reported twice; any other
                // request error falls back to the regular login screen.
                if (requestError != null && 70002071 == requestError.getErrorCode()) {
                    doNotVerifiedProcess();
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_VERIFY_FAIL", mTransID,
                        AnaHelper.getScenceDes(isOOBELogin(), mReqeustTokenType),
                        new String[]{RegisterResetVerifyEmailActivity.class.getSimpleName(), requestError.getErrorCode() + ""});
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_LOGIN_FAIL", mTransID,
                        AnaHelper.getScenceDes(isOOBELogin(), mReqeustTokenType),
                        new String[]{RegisterResetVerifyEmailActivity.class.getSimpleName(), requestError.getErrorCode() + ""});
                } else {
                    startLoginActivity(null);
                }
            }
            // The site domain and the choose-account flag are added before delegating, so the base
            // handling sees them.
            LogX.i(TAG, "LoginProcessCallBack onFail isRequestError", true);
            bundle.putString("siteDomain", mSiteDomain);
            bundle.putBoolean("isFromChooseAccount", isFromChooseAccount);
            super.onFail(bundle);
        }

        /**
         * Successfully obtain UserInfo
         *
         * @param bundle Bundle data obtained from the server
         */
        @Override
        public void onSuccess(Bundle bundle) {
            // The base class handles the success first, then the OOBE pending-verification state
            // is cleared, and only then is the bundle checked for null.
            LogX.i(TAG, "LoginProcesscallBack onSuccess", true);
            setProgressDialogAutoCancelable(false);
            super.onSuccess(bundle);
            // Clear the cached state of the unverified OOBE email
            OobeEmailVerifyUtil.getInstance().clearOobeVerifyEmailCache();
            if (bundle == null) {
                return;
            }
            LogX.i(TAG, "LoginProcessCallBack----mIsFromRegister: " + mIsFromRegister, true);
            bundle.putBoolean("isLoginFromRegister", mIsFromRegister);
            int userStateNum = bundle.getInt("userState", 0);
            // A userState of -1 means the email is still not activated, so the not-verified path
            // runs instead of finishing the login.
            if (LOGIN_UNVERIFY_USER_STATE == userStateNum) {
                LogX.i(TAG, "not active", true);
                doNotVerifiedProcess();
            } else {
                // If the account could not be saved and this is not a choose-account flow, the
                // user is sent to the regular login screen with the login bundle.
                if (!isSaveAccountSuccess() && !isFromChooseAccount) {
                    startLoginActivity(bundle);
                } else {
                    LogX.i(TAG, "LoginProcessCallBack ok", true);
                    boolean isNeedShowMarketAgreement = needShowMarketAgreement(bundle);
                    HnAccountConstants.ThirdAccountType thirdAccountType = (HnAccountConstants.ThirdAccountType) getIntent()
                            .getSerializableExtra("third_account_type");
                    // The agreement screen opens only when needShowMarketAgreement agrees, and
                    // never for choose-account or third-party flows; everything else continues
                    // into loginFinish.
                    if (isNeedShowMarketAgreement && !isFromChooseAccount && thirdAccountType == null) {
                        mUserId = bundle.getString("userId");
                        String userId = Sha256Utils.sha256(mUserId);
                        // The stored key is deleted before the agreement screen opens, so the next
                        // login will not ask again.
                        if (MarketAgreementPreferences.getInstance(mContext).containsMatketAgreementKey(userId)) {
                            MarketAgreementPreferences.getInstance(mContext).deleteMatketAgreementKey(userId);
                        }
                        LogX.i(TAG, "start AgreementForAdvertActivity", true);
                        startAgreementForAdvertActivity(bundle);
                    } else {
                        loginFinish(bundle);
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_SUCCESS",
                                mTransID, AnaHelper.getScenceDes(isOOBELogin(), mReqeustTokenType),
                                new String[]{RegisterResetVerifyEmailActivity.class.getSimpleName()});
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_LOGIN_SUCCESS", mTransID,
                                AnaHelper.getScenceDes(isOOBELogin(), mReqeustTokenType),
                                new String[]{RegisterResetVerifyEmailActivity.class.getSimpleName()});
                    }
                }
            }

        }

    }
}
