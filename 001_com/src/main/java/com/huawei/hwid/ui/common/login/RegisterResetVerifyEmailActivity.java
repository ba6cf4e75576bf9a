/*
 * Drives an email-verification screen with two modes: a register mode, when mIsFromRegister or
 * mIsFromOther is set, and a second mode with its own title, texts and send button. onCreate reads
 * the intent extras and the nested bundle and builds the presenters. It must call initView before
 * initResourceRefs, because the latter looks up views in the layout the former inflated. A
 * 60-second resend countdown is shared state: retrieveClickTime marks its start, and mHandler
 * re-posts message 2 every 200 ms until the time runs out. The next action calls checkISVerified,
 * whose login or user-info request reports back through LoginProcessCallBack or view callbacks
 * such as setResultToCaller; a verified account then flows through loginFinish, guideOpenCloud and
 * jumpToActivity to onLoginedComplete.
 */
package com.huawei.hwid.ui.common.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import c.h.a.l;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.IHwAccountManager;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.dataanalysis.OpLogItem;
import com.huawei.hwid.common.dataanalysis.OpLogUtil;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.sp.MarketAgreementPreferences;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BitmapDecodeUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.OobeEmailVerifyUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.DoOnConfigChanged;
import com.huawei.hwid20.accountregister.RegisterData;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import app.core.account.AccountFrozenHelper;
import app.core.account.login.LoginHelper;
import app.core.account.login.vc;
import app.core.common.support.crypto.UrlHashUtil;
import app.core.common.support.ui.ButtonStyler;
import app.core.common.support.ui.DialogHelper;
import app.core.common.support.ui.EmuiThemeHelper;
import d.c.n.a.a.c.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Most branches test mIsFromRegister or mIsFromOther together; either one puts the screen in
 * register mode, and only when both are false does it use the vertical button layout and the plain
 * send-button countdown.
 */
public class RegisterResetVerifyEmailActivity extends LoginRegisterCommonActivity implements VerifyEmailContract.View {
    public static final float ALPHA_DEFAULT = 1.0f;
    /**
     * Same value as the literal alpha the countdown applies to the disabled resend link;
     * ALPHA_DEFAULT restores it when the link is enabled again.
     */
    public static final float ALPHA_ENABLE = 0.2f;
    /**
     * Request code used for the third-party bind request and checked in onActivityResult, where a
     * non-null result is passed up as the "bundle" extra.
     */
    public static final int BIND_HWID_SUCCESS = 201;
    /**
     * Value of the "userState" entry that LoginProcessCallBack.onSuccess treats as an account
     * whose email is still not verified.
     */
    public static final int LOGIN_UNVERIFY_USER_STATE = -1;
    public static final int REQUEST_REGISTER_WEIXIN_HWID_CODE = 1235;
    /**
     * Same value as the literal quantity passed to the verified-message plural in
     * setShowViewAndRegisterStatus.
     */
    public static final int REREGISTER_DAYS = 3;
    /**
     * Same value as the literal message code that mHandler, cancelTimeCountDown and startCountDown
     * post and remove.
     */
    public static final int SEND_TIME = 2;
    public static final String TAG = "RegisterResetVerifyEmailActivity";
    public ActiveEmailURLPresenter activeEmailURLPresenter;
    public String mAppid;
    public LinearLayout mBottomLinearLayout_horizontal_bt;
    public LinearLayout mBottomLinearLayout_vertical_bt;
    public LinearLayout mBottomOObeBtlayout;
    public TextView mOOBEBackBt;
    public TextView mOOBENextBt;
    public TextView mOOBETitle;
    public RegisterData mRegisterData;
    public ScrollView mRegisterSV;
    public String mRegisterUserID;
    public String mReqeustTokenType;
    public b_2 mSafeBundle;
    public Button mSendButton;
    public TextView mShowName;
    public TextView mShowViewFir;
    public TextView mShowViewSec;
    public int mStartActivityWayIndex;
    public Button mSubmitButton;
    public TextView mVerifyTime;
    public TextView resendEmailBtn;
    public HomeKeyListenerReceiver mHomeKeyReceiver = null;
    /**
     * Overwritten in onCreate by the "emailName" extra, which may be null; onCreate only stops
     * when both this and the account name are empty.
     */
    public String mVerifyEmail = "";
    public String mSiteDomain = "";
    public String mOauthDomain = "";
    public int mHomeZone = 0;
    public boolean mCommonAlreadyVerify = false;
    public boolean mIsDirectJump = false;
    /**
     * Defaults to true here and in onCreate, where the "isFromRegister" extra falls back to true,
     * so a caller must pass false explicitly to get the second mode.
     */
    public boolean mIsFromRegister = true;
    public boolean mIsFromOther = false;
    public boolean isEmotionIntroduce = false;
    /**
     * Set at construction, so a countdown started straight from onCreate counts 60 seconds from
     * activity creation; the reset send button and startCountDown(true) move it to the click time.
     */
    public long retrieveClickTime = System.currentTimeMillis();
    public boolean mIsAutoLogin = false;
    /**
     * Set true in onResume and cleared one second after onPause; the home-key receiver only
     * reports events while it is true.
     */
    public boolean isForeground = false;
    public boolean isFromSetting = false;
    public int mJoinCircleSuccess = 0;
    public boolean isJoinTrustCircle = false;
    public String mUserId = "";
    /**
     * A single shared map that initHiAnalyticMap fills and getHiAnalyticsMap mutates in place, so
     * every caller sees the current "errcode" entry.
     */
    public Map<String, String> mHiAnalyticsMap = new HashMap();
    /**
     * Cleared for third-party accounts by the register-mode send button, which makes the
     * verify-later dialog skip its notification.
     */
    public Boolean needNotification = Boolean.valueOf(true);
    public boolean isFromSmsLogin;

    // Counts down the 60-second resend interval, refreshing the button text every 200 ms.
    public Handler mHandler = new Handler() {
        // The countdown ends by not re-posting: once countDown is no longer positive, the button
        // is restored and no further message 2 is queued.
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                // Whole seconds left. Integer division floors the elapsed time: 12,400 ms after
                // retrieveClickTime gives 60 - 12 = 48, and at 59,900 ms it still shows 1; at
                // 60,000 ms or later the value is 0 or negative.
                long countDown = 60 - ((System.currentTimeMillis() - RegisterResetVerifyEmailActivity.this.retrieveClickTime) / 1000);
                if (countDown > 0) {
                    // Re-posting every 200 ms keeps the visible number close to real time even
                    // though it only changes once a second.
                    RegisterResetVerifyEmailActivity.this.mHandler.sendEmptyMessageDelayed(2, 200);
                    // Register mode counts down on the resend link; the second mode counts down on
                    // mSendButton instead.
                    if (RegisterResetVerifyEmailActivity.this.mIsFromRegister || RegisterResetVerifyEmailActivity.this.mIsFromOther) {
                        RegisterResetVerifyEmailActivity.this.resendEmailBtn.setEnabled(false);
                        if (!BaseUtil.isEmui5()) {
                            // Alpha dimming is applied only when BaseUtil.isEmui5() is false;
                            // otherwise the link relies on its disabled state alone.
                            RegisterResetVerifyEmailActivity.this.resendEmailBtn.setAlpha(0.2f);
                        }
                        // The resource string takes the remaining seconds as its format argument,
                        // for example 48.
                        RegisterResetVerifyEmailActivity.this.resendEmailBtn.setText(String.format(Locale.ROOT, RegisterResetVerifyEmailActivity.this.getResources().getString(R.string.CS_resend_email_count_down_modify, Long.valueOf(countDown))));
                    } else {
                        RegisterResetVerifyEmailActivity.this.mSendButton.setEnabled(false);
                        RegisterResetVerifyEmailActivity.this.mSendButton.setText(String.format(Locale.ROOT, RegisterResetVerifyEmailActivity.this.getResources().getString(R.string.CS_reset_verify_email_btn_count_down_modify, Long.valueOf(countDown))));
                    }
                } else if (RegisterResetVerifyEmailActivity.this.mIsFromRegister || RegisterResetVerifyEmailActivity.this.mIsFromOther) {
                    RegisterResetVerifyEmailActivity.this.resendEmailBtn.setEnabled(true);
                    if (!BaseUtil.isEmui5()) {
                        RegisterResetVerifyEmailActivity.this.resendEmailBtn.setAlpha(RegisterResetVerifyEmailActivity.ALPHA_DEFAULT);
                    }
                    RegisterResetVerifyEmailActivity.this.resendEmailBtn.setText(RegisterResetVerifyEmailActivity.this.getString(R.string.CS_register_resend_email));
                } else {
                    RegisterResetVerifyEmailActivity.this.mSendButton.setText(RegisterResetVerifyEmailActivity.this.getString(R.string.CS_reset_verify_email_btn));
                    RegisterResetVerifyEmailActivity.this.mSendButton.setEnabled(true);
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Listener for mSendButton in register mode; it asks the user to confirm verifying later, with
     * wording that depends on whether a third-party account type was passed in the intent.
     */
    public View.OnClickListener fromRegisterSendButtonListener = new View.OnClickListener() {
        public void onClick(View v) {
            LogX.i(RegisterResetVerifyEmailActivity.TAG, "fromRegisterSendButtonListener click.", true);
            String youName = null;
            // With no "third_account_type" extra the generic verify-later text is shown and the
            // notification flag keeps its current value.
            if (RegisterResetVerifyEmailActivity.this.getIntent() == null || RegisterResetVerifyEmailActivity.this.getIntent().getSerializableExtra("third_account_type") == null) {
                RegisterResetVerifyEmailActivity.this.showVerifyLaterDialog(RegisterResetVerifyEmailActivity.this.getString(R.string.CS_register_verify_email_later_tip_new));
            } else {
                LogX.i(RegisterResetVerifyEmailActivity.TAG, "thirdAccounts", true);
                // Maps each known third-party account type to its display-name string; that name
                // fills the second format argument of the bind message.
                HwAccountConstants.ThirdAccountType mThirdAccountType = (HwAccountConstants.ThirdAccountType) RegisterResetVerifyEmailActivity.this.getIntent().getSerializableExtra("third_account_type");
                if (mThirdAccountType == HwAccountConstants.ThirdAccountType.WEIXIN) {
                    youName = RegisterResetVerifyEmailActivity.this.getString(R.string.CloudSetting_account_weixin);
                } else if (mThirdAccountType == HwAccountConstants.ThirdAccountType.WEIBO) {
                    youName = RegisterResetVerifyEmailActivity.this.getString(R.string.CloudSetting_account_sinablog);
                } else if (mThirdAccountType == HwAccountConstants.ThirdAccountType.QQ) {
                    youName = RegisterResetVerifyEmailActivity.this.getString(R.string.CloudSetting_account_qq);
                } else if (mThirdAccountType == HwAccountConstants.ThirdAccountType.GOOGLEPLUS) {
                    youName = RegisterResetVerifyEmailActivity.this.getString(R.string.hwid_google);
                } else if (mThirdAccountType == HwAccountConstants.ThirdAccountType.TWITTER) {
                    youName = RegisterResetVerifyEmailActivity.this.getString(R.string.hwid_twitter);
                } else if (mThirdAccountType == HwAccountConstants.ThirdAccountType.FACEBOOK) {
                    youName = RegisterResetVerifyEmailActivity.this.getString(R.string.hwid_facebook);
                } else {
                    // An unknown type only logs, so youName stays null and the dialog text is
                    // still formatted with that null.
                    LogX.w(RegisterResetVerifyEmailActivity.TAG, "mThirdAccountType error = " + mThirdAccountType, true);
                }
                LogX.i(RegisterResetVerifyEmailActivity.TAG, "thirdAccounts don't need notification.", true);
                // Must be set before the dialog is shown, because its confirm handler reads
                // getNeedNotification() to decide whether to post a reminder notification.
                RegisterResetVerifyEmailActivity.this.setNeedNotification(Boolean.valueOf(false));
                RegisterResetVerifyEmailActivity.this.showVerifyLaterDialog(RegisterResetVerifyEmailActivity.this.getString(R.string.hwid_device_register_bind_weixin_zj, new Object[]{BaseUtil.getBrandString(RegisterResetVerifyEmailActivity.this), youName}));
            }
            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_REGISTER_EMAIL_VERIFY_IGNORE", RegisterResetVerifyEmailActivity.this.mTransID, AnaHelper.getScenceDes(RegisterResetVerifyEmailActivity.this.isOOBELogin(), RegisterResetVerifyEmailActivity.this.mReqeustTokenType), RegisterResetVerifyEmailActivity.class.getSimpleName());
        }
    };
    /**
     * Resend only forwards the address to ActiveEmailURLPresenter; the countdown restarts later,
     * when the presenter calls startCountDown(true).
     */
    public View.OnClickListener resendEmailBtnListener = new View.OnClickListener() {
        public void onClick(View v) {
            LogX.i(RegisterResetVerifyEmailActivity.TAG, "resendEmailBtnListener click.", true);
            RegisterResetVerifyEmailActivity.this.activeEmailURLPresenter.resendEmail(RegisterResetVerifyEmailActivity.this.mVerifyEmail);
            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_REGISTER_EMAIL_VERIFY_REQUEST_AGAIN", RegisterResetVerifyEmailActivity.this.mTransID, AnaHelper.getScenceDes(RegisterResetVerifyEmailActivity.this.isOOBELogin(), RegisterResetVerifyEmailActivity.this.mReqeustTokenType), RegisterResetVerifyEmailActivity.class.getSimpleName());
        }
    };
    /**
     * Back control of the bottom-bar layout used when isOOBELogin() is true. Register mode outside
     * app login leaves immediately through onBackPressed(false); other register cases ask for
     * confirmation, and the second mode returns -1 and finishes.
     */
    public View.OnClickListener oobeBackClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            LogX.i(RegisterResetVerifyEmailActivity.TAG, "oobeBackClickListener click.", true);
            if (RegisterResetVerifyEmailActivity.this.mIsFromRegister) {
                LogX.i(RegisterResetVerifyEmailActivity.TAG, "is from register.", true);
                // isOOBEAppLogin() distinguishes a launch from an app during the setup flow; only
                // the non-app case skips the verify-later dialog.
                if (RegisterResetVerifyEmailActivity.this.isOOBELogin() && !RegisterResetVerifyEmailActivity.this.isOOBEAppLogin()) {
                    LogX.i(RegisterResetVerifyEmailActivity.TAG, "is oobe and not from app.", true);
                    RegisterResetVerifyEmailActivity.this.onBackPressed(false);
                } else {
                    RegisterResetVerifyEmailActivity.this.showVerifyLaterDialog(RegisterResetVerifyEmailActivity.this.getString(R.string.CS_register_verify_email_later_tip_new));
                }
            } else {
                LogX.i(RegisterResetVerifyEmailActivity.TAG, "not from register, just finish.", true);
                RegisterResetVerifyEmailActivity.this.setResult(-1);
                RegisterResetVerifyEmailActivity.this.finish();
            }
            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_REGISTER_EMAIL_VERIFY_IGNORE", RegisterResetVerifyEmailActivity.this.mTransID, AnaHelper.getScenceDes(RegisterResetVerifyEmailActivity.this.isOOBELogin(), RegisterResetVerifyEmailActivity.this.mReqeustTokenType), RegisterResetVerifyEmailActivity.class.getSimpleName());
        }
    };
    /**
     * Next action. It leaves through onBackPressed when the account is already verified or the
     * screen is in the second mode; otherwise it checks with the server whether the email has been
     * verified.
     */
    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            LogX.i(RegisterResetVerifyEmailActivity.TAG, "nextClickListener click.", true);
            if (RegisterResetVerifyEmailActivity.this.mCommonAlreadyVerify || !(RegisterResetVerifyEmailActivity.this.mIsFromRegister || RegisterResetVerifyEmailActivity.this.mIsFromOther)) {
                LogX.i(RegisterResetVerifyEmailActivity.TAG, "back.", true);
                RegisterResetVerifyEmailActivity.this.onBackPressed();
            } else {
                LogX.i(RegisterResetVerifyEmailActivity.TAG, "verify email.", true);
                // Without a network the check is not started and only the no-network dialog is
                // shown.
                if (!BaseUtil.networkIsAvaiable(RegisterResetVerifyEmailActivity.this)) {
                    RegisterResetVerifyEmailActivity.this.showNoNetWorkDialog();
                } else {
                    // The progress dialog can be cancelled by the user but does not auto-cancel;
                    // callbacks such as setResultToCaller and onError switch auto-cancel back on
                    // before dismissing it.
                    RegisterResetVerifyEmailActivity.this.showRequestProgressDialog(null);
                    RegisterResetVerifyEmailActivity.this.setRequestProgressDialogCancelable(true);
                    RegisterResetVerifyEmailActivity.this.setProgressDialogAutoCancelable(false);
                    RegisterResetVerifyEmailActivity.this.checkISVerified();
                    HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_REGISTER_EMAIL_VERIFY_NEXT_STEP", RegisterResetVerifyEmailActivity.this.mTransID, AnaHelper.getScenceDes(RegisterResetVerifyEmailActivity.this.isOOBELogin(), RegisterResetVerifyEmailActivity.this.mReqeustTokenType), RegisterResetVerifyEmailActivity.class.getSimpleName());
                }
            }
        }
    };
    /**
     * On a configuration change both init steps run again in the same order as in onCreate, so the
     * layout and every view reference and listener are rebuilt together.
     */
    public DoOnConfigChanged configChangedCallBack = new DoOnConfigChanged() {
        public void doOnConfigChanged() {
            RegisterResetVerifyEmailActivity.this.initView();
            RegisterResetVerifyEmailActivity.this.initResourceRefs();
        }
    };

    /**
     * ClickableSpan used only for its styling; onClick does nothing, so the highlighted email
     * reacts to no tap.
     */
    public class MyStyleSpan extends ClickableSpan {
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            Typeface fromFamily;
            // Medium weight on newer theme versions, otherwise the regular family with style 1;
            // the color is fixed and the default link underline is removed.
            if (EmuiUtil.isAboveEMUI50()) {
                fromFamily = Typeface.create("HwChinese-medium", 0);
            } else {
                fromFamily = Typeface.create("HwChinese-regular", 1);
            }
            ds.setColor(RegisterResetVerifyEmailActivity.this.getResources().getColor(R.color.CS_black_100_percent));
            ds.setTypeface(fromFamily);
            ds.setUnderlineText(false);
        }

        public void onClick(View widget) {
        }
    }

    // Reports home key and recent-apps presses while this screen is in the foreground.
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            // A null intent or an action other than closing system dialogs is ignored apart from
            // logging.
            if (intent == null) {
                LogX.i(RegisterResetVerifyEmailActivity.TAG, "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(RegisterResetVerifyEmailActivity.TAG, "onReceive: action: " + action, true);
            if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = null;
                // Reading the extra is wrapped so a failure to unparcel the intent leaves reason
                // null instead of crashing the receiver.
                try {
                    reason = intent.getStringExtra("reason");
                } catch (Exception e) {
                    LogX.e(RegisterResetVerifyEmailActivity.TAG, e.getClass().getSimpleName(), true);
                }
                LogX.i(RegisterResetVerifyEmailActivity.TAG, "reason: " + reason, true);
                if ("homekey".equals(reason)) {
                    LogX.i(RegisterResetVerifyEmailActivity.TAG, "homekey", true);
                    // The broadcast is system-wide, so the foreground check keeps presses made
                    // while another screen is on top from being reported.
                    if (RegisterResetVerifyEmailActivity.this.isForeground) {
                        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_REGISTER_EMAIL_VERIFY_HOME_KEY", RegisterResetVerifyEmailActivity.this.mTransID, AnaHelper.getScenceDes(RegisterResetVerifyEmailActivity.this.isOOBELogin(), RegisterResetVerifyEmailActivity.this.mReqeustTokenType), RegisterResetVerifyEmailActivity.class.getSimpleName());
                    }
                } else if ("recentapps".equals(reason)) {
                    LogX.i(RegisterResetVerifyEmailActivity.TAG, "long press home key or activity switch", true);
                    if (RegisterResetVerifyEmailActivity.this.isForeground) {
                        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_REGISTER_EMAIL_VERIFY_MULTIWINDOW_KEY", RegisterResetVerifyEmailActivity.this.mTransID, AnaHelper.getScenceDes(RegisterResetVerifyEmailActivity.this.isOOBELogin(), RegisterResetVerifyEmailActivity.this.mReqeustTokenType), RegisterResetVerifyEmailActivity.class.getSimpleName());
                    }
                }
            }
        }
    }

    /**
     * Chooses between the standard layout, which also sets the action-bar title, and a title-less
     * setup-flow layout with its own title view. The standard one is used unless isOOBELogin() is
     * true and BaseUtil.isEmui5() is false.
     */
    private void initView() {
        if (!isOOBELogin() || BaseUtil.isEmui5()) {
            if (this.mIsFromRegister || this.mIsFromOther) {
                setTitle((int) R.string.hwid_string_verify_account_title_zj, (int) R.drawable.cs_actionbar_icon);
            } else {
                setTitle((int) R.string.CS_reset_verify_email_new, (int) R.drawable.cs_actionbar_icon);
                // In the second mode the standard layout path also clears stored data for
                // mUserName through the account manager before inflating.
                HwAccountManagerBuilder.getInstance(this).clearDataByAccount(this, this.mUserName);
            }
            setContentView(R.layout.cs_register_reset_bind_verify_email_new);
            return;
        }
        // Must be requested before setContentView, which is why it precedes the setup-flow
        // inflate.
        requestWindowFeature(1);
        setContentView(R.layout.oobe_register_reset_verify_email);
        this.mOOBETitle = (TextView) findViewById(R.id.title_view);
        if (this.mIsFromRegister || this.mIsFromOther) {
            this.mOOBETitle.setText(R.string.hwid_string_verify_account_title_zj);
        } else {
            this.mOOBETitle.setText(R.string.CS_reset_verify_email_new);
        }
    }

    /**
     * Fills only values still missing after the intent extras were read, taking them from mBundle.
     * onCreate calls it only when mBundle is not null, so mBundle is never dereferenced here while
     * null.
     */
    private void initMultiCloudDomain() {
        LogX.i(TAG, "enter initMultiCloudDomain.", true);
        if (TextUtils.isEmpty(this.mSiteDomain)) {
            this.mSiteDomain = this.mBundle.getString("siteDomain");
        }
        if (TextUtils.isEmpty(this.mOauthDomain)) {
            this.mOauthDomain = this.mBundle.getString("oauthDomain");
        }
        // A home zone of 0 counts as unset, as does an empty domain string, and only those are
        // replaced.
        if (this.mHomeZone == 0) {
            this.mHomeZone = this.mBundle.getInt("homeZone", 0);
        }
    }

    @SuppressLint({"NewApi"})
    private void initResourceRefs() {
        LogX.i(TAG, "enter initResourceRefs.", true);
        this.mBottomLinearLayout_horizontal_bt = (LinearLayout) findViewById(R.id.cs_register_reset_horizontal_bt);
        this.mBottomLinearLayout_vertical_bt = (LinearLayout) findViewById(R.id.cs_register_reset_vertical_bt);
        this.mBottomOObeBtlayout = (LinearLayout) findViewById(R.id.register_reset_oobe_btn_layout);
        setBottomLayoutViewStatus();
        this.resendEmailBtn = (TextView) findViewById(R.id.Btn_resendEmail);
        // Only when BaseUtil.isEmui5() is false is the resend link given the jump-link color;
        // otherwise it keeps its layout color.
        if (!BaseUtil.isEmui5()) {
            this.resendEmailBtn.setTextColor(getResources().getColor(R.color.CS_textview_jump_color));
        }
        this.mShowName = (TextView) findViewById(R.id.register_name);
        this.mVerifyTime = (TextView) findViewById(R.id.register_verify_time);
        this.mShowViewFir = (TextView) findViewById(R.id.show_view1);
        this.mShowViewSec = (TextView) findViewById(R.id.show_view2);
        this.mRegisterSV = (ScrollView) findViewById(R.id.register_scrollview);
        this.mRegisterSV.setOverScrollMode(2);
        setShowViewAndRegisterStatus();
        // Next is wired to mSubmitButton in every mode; in register mode the setup-flow next
        // button gets the same listener in setShowViewAndRegisterStatus.
        this.mSubmitButton.setOnClickListener(this.nextClickListener);
        ButtonStyler.applyButtonStyle(this, this.mSubmitButton);
        ButtonStyler.applyButtonStyle(this, this.mSendButton);
    }

    /**
     * Shows exactly one of the three bottom containers and binds the button fields to views inside
     * the chosen one.
     */
    private void setBottomLayoutViewStatus() {
        LogX.i(TAG, "enter setBottomLayoutViewStatus.", true);
        if (this.mIsFromRegister || this.mIsFromOther) {
            LogX.i(TAG, "mIsFromRegister or mIsFromOther.", true);
            if (isOOBELogin()) {
                LogX.i(TAG, "is oobe login.", true);
                this.mBottomOObeBtlayout.setVisibility(0);
                this.mBottomLinearLayout_horizontal_bt.setVisibility(8);
                this.mBottomLinearLayout_vertical_bt.setVisibility(8);
            } else {
                LogX.i(TAG, "not oobe.", true);
                this.mBottomLinearLayout_horizontal_bt.setVisibility(0);
                this.mBottomLinearLayout_vertical_bt.setVisibility(8);
                this.mBottomOObeBtlayout.setVisibility(8);
            }
            // In register mode the buttons are taken from the horizontal container even when the
            // setup-flow container is the visible one, so the fields are bound in both layouts.
            this.mOOBEBackBt = (TextView) this.mBottomOObeBtlayout.findViewById(R.id.btn_back);
            this.mOOBENextBt = (TextView) this.mBottomOObeBtlayout.findViewById(R.id.btn_next);
            this.mSubmitButton = (Button) this.mBottomLinearLayout_horizontal_bt.findViewById(R.id.Btn_submit);
            this.mSendButton = (Button) this.mBottomLinearLayout_horizontal_bt.findViewById(R.id.Btn_send);
        } else {
            LogX.i(TAG, "other situation.", true);
            this.mBottomLinearLayout_horizontal_bt.setVisibility(8);
            this.mBottomOObeBtlayout.setVisibility(8);
            this.mBottomLinearLayout_vertical_bt.setVisibility(0);
            this.mSubmitButton = (Button) this.mBottomLinearLayout_vertical_bt.findViewById(R.id.Btn_submit);
            this.mSendButton = (Button) this.mBottomLinearLayout_vertical_bt.findViewById(R.id.Btn_send);
            int color;
            // Both tints need the theme-aware getColor available from API 23, so older versions
            // skip tinting.
            if (Build.VERSION.SDK_INT >= 23) {
                // Tints the pressed and normal blue button drawables obtained from the resources,
                // before the buttons are restyled below.
                Resources resources = getContext().getResources();
                int i = R.drawable.cs_btn_blue_press;
                Resources resources2 = getResources();
                int i2 = R.color.cs_functional_blue_pressed;
                resources.getDrawable(i).setTint(resources2.getColor(i2, getContext().getTheme()));
                resources = getContext().getResources();
                i = R.drawable.cs_btn_blue_normal;
                resources2 = getResources();
                color = R.color.cs_functional_blue;
                resources.getDrawable(i).setTint(resources2.getColor(color, getContext().getTheme()));
            }
            // When BaseUtil.isEmui5() is true both vertical buttons get a shared background
            // drawable and a text color of -1, which is packed ARGB white.
            if (BaseUtil.isEmui5()) {
                this.mSendButton.setBackgroundResource(R.drawable.cs_button_background_drawable_5);
                this.mSendButton.setTextColor(-1);
                this.mSubmitButton.setBackgroundResource(R.drawable.cs_button_background_drawable_5);
                this.mSubmitButton.setTextColor(-1);
            }
        }
    }

    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    private void setShowViewAndRegisterStatus() {
        if (this.mIsFromRegister || this.mIsFromOther) {
            LogX.i(TAG, "mIsFromRegister or mIsFromOther.", true);
            this.resendEmailBtn.setVisibility(0);
            this.mSendButton.setVisibility(0);
            this.mShowViewFir.setVisibility(8);
            this.mShowViewSec.setVisibility(8);
            this.mVerifyTime.setVisibility(0);
            // U+202A and U+202C wrap the address in a left-to-right embedding, so it keeps its
            // character order inside right-to-left translations.
            this.mShowName.setText(getString(R.string.hwid_string_register_email_verified_before_login_zj, new Object[]{"\u202a" + this.mVerifyEmail + "\u202c"}));
            // The quantity and the format argument are both 3, so the plural form for three is
            // chosen and 3 is shown.
            this.mVerifyTime.setText(getApplicationContext().getResources().getQuantityString(R.plurals.hwid_string_register_email_verified_message, 3, new Object[]{Integer.valueOf(3)}));
            // getLineCount() is only meaningful after layout, so the check is posted to run later;
            // a single-line text is then centered horizontally.
            this.mShowName.post(new Runnable() {
                public void run() {
                    LogX.i(RegisterResetVerifyEmailActivity.TAG, "mShowName.getLineCount()=" + RegisterResetVerifyEmailActivity.this.mShowName.getLineCount(), true);
                    if (1 == RegisterResetVerifyEmailActivity.this.mShowName.getLineCount()) {
                        RegisterResetVerifyEmailActivity.this.mShowName.setGravity(1);
                    }
                    if (1 == RegisterResetVerifyEmailActivity.this.mVerifyTime.getLineCount()) {
                        RegisterResetVerifyEmailActivity.this.mVerifyTime.setGravity(1);
                    }
                }
            });
            // The address is still a plain substring of the formatted text, because the direction
            // marks surround it, so setBoldTextNew can locate it and style it.
            setBoldTextNew(this.mShowName, this.mVerifyEmail);
            // A direct jump does not start the countdown at all, so the resend link stays enabled
            // until a resend succeeds.
            if (!this.mIsDirectJump) {
                this.mHandler.sendEmptyMessageDelayed(2, 0);
            }
            this.resendEmailBtn.setOnClickListener(this.resendEmailBtnListener);
            // The setup-flow buttons are wired in every register case; when that container is
            // hidden they are simply never clicked.
            this.mOOBEBackBt.setOnClickListener(this.oobeBackClickListener);
            this.mOOBENextBt.setOnClickListener(this.nextClickListener);
            this.mSendButton.setOnClickListener(this.fromRegisterSendButtonListener);
        } else {
            LogX.i(TAG, "other situation.", true);
            this.mShowName.setText(this.mVerifyEmail);
            this.resendEmailBtn.setVisibility(8);
            this.mVerifyTime.setVisibility(8);
            this.mShowViewFir.setText(R.string.CS_reset_verify_email_show1_new);
            this.mShowViewSec.setText(R.string.CS_reset_verify_email_show2_new);
            this.mSendButton.setVisibility(0);
            // The second mode always starts the countdown on entry, timed from retrieveClickTime.
            this.mHandler.sendEmptyMessageDelayed(2, 0);
            // Tapping send here only restarts the timer from now when the network is up, or stops
            // the loop when it is not; in that case the button keeps whatever label and state it
            // had.
            this.mSendButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    LogX.i(RegisterResetVerifyEmailActivity.TAG, "mSendButton onClick.", true);
                    RegisterResetVerifyEmailActivity.this.retrieveClickTime = System.currentTimeMillis();
                    if (BaseUtil.networkIsAvaiable(RegisterResetVerifyEmailActivity.this)) {
                        RegisterResetVerifyEmailActivity.this.mHandler.sendEmptyMessageDelayed(2, 0);
                    } else {
                        RegisterResetVerifyEmailActivity.this.mHandler.removeMessages(2);
                    }
                }
            });
        }
    }

    /**
     * Reads every extra up front and stops early on a missing intent or on missing names; only
     * after that does it build the presenters and views, whose setup depends on these fields.
     */
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "RegisterResetVerifyEmailActivity onCreate", true);
        super.onCreate(savedInstanceState);
        setAcctionBarHide();
        if (!BaseUtil.isSupportOrientation(this)) {
            // On devices that do not support orientation changes the screen is locked to one
            // requested orientation.
            setRequestedOrientation(1);
        }
        Intent intent = getIntent();
        if (intent == null) {
            LogX.e(TAG, "intent is null.", true);
            // The missing-intent case is reported with the name string given here, then the
            // activity closes before any view is built.
            HiAnalyticsUtil.getInstance().onEventReport("HWID_ACTIVITY_FINISH_EXCEPTION", this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.mReqeustTokenType), true, "AgreementForAspiegelActvity");
            finish();
            return;
        }
        this.mUserName = intent.getStringExtra("accountName");
        this.mVerifyEmail = intent.getStringExtra("emailName");
        // At least one of the account name and the email address must be present; an email alone
        // is enough.
        if (TextUtils.isEmpty(this.mUserName) && TextUtils.isEmpty(this.mVerifyEmail)) {
            LogX.e(TAG, "username and verifyEmail is empty.", true);
            finish();
            return;
        }
        this.isFromSetting = intent.getBooleanExtra("isFromSetting", false);
        this.mIsFromRegister = intent.getBooleanExtra("isFromRegister", true);
        this.mCommonAlreadyVerify = intent.getBooleanExtra("commonloginsuccess", false);
        this.mIsFromOther = intent.getBooleanExtra("isFromOther", false);
        this.mIsAutoLogin = intent.getBooleanExtra("isAutoLogin", false);
        // A site ID of 0 from the intent counts as missing and is replaced by the bundle value
        // when a bundle is present.
        this.mSiteId = intent.getIntExtra("siteId", 0);
        this.isEmotionIntroduce = intent.getBooleanExtra("isEmotionIntroduce", false);
        this.mIsDirectJump = intent.getBooleanExtra("isDirectJump", false);
        this.isFromChooseAccount = intent.getBooleanExtra("isFromChooseAccount", false);
        this.mStartActivityWayIndex = dealWithStartActivity(intent);
        this.mSiteDomain = intent.getStringExtra("siteDomain");
        this.mOauthDomain = intent.getStringExtra("oauthDomain");
        this.mHomeZone = intent.getIntExtra("homeZone", 0);
        this.mBundle = intent.getBundleExtra("bundle");
        if (this.mBundle != null) {
            LogX.i(TAG, "bundle is not null.", true);
            this.mTransID = this.mBundle.getString("transID");
            this.mRegisterUserID = this.mBundle.getString("register_userid");
            this.mReqeustTokenType = this.mBundle.getString("requestTokenType");
            this.mAppid = this.mBundle.getString("KEY_APP_ID");
            this.isFromSmsLogin = this.mBundle.getBoolean("loginFromLoginOrRegister");
            if (this.mSiteId == 0) {
                this.mSiteId = this.mBundle.getInt("siteId");
            }
            this.mSafeBundle = new b_2(this.mBundle);
            // Register data comes from the intent parcelable when present, otherwise it is rebuilt
            // from mSafeBundle, which wraps the same bundle.
            this.mRegisterData = (RegisterData) getIntent().getParcelableExtra("REGISTER_DATA");
            if (this.mRegisterData == null) {
                LogX.i(TAG, "mRegisterData is null.", true);
                this.mRegisterData = RegisterData.fromBundle(this.mSafeBundle);
            }
            initMultiCloudDomain();
        }
        String userId = "";
        // The cached account's user ID takes priority; the bundle's "userId" is only a fallback,
        // and with neither the presenter gets an empty string.
        HwAccount account = HwIDMemCache.getInstance(this).getHwAccount();
        if (account != null) {
            userId = account.getUserIdByAccount();
        } else if (this.mBundle != null) {
            userId = this.mBundle.getString("userId");
        }
        this.mAccountRegPresenter = new AccountRegisterPresenter(this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        this.mAccountRegPresenter.init(userId, isFromChildrenMgr(), this.mRegisterUserID);
        this.activeEmailURLPresenter = new ActiveEmailURLPresenter(this, this);
        // initView must come before initResourceRefs, because the second method looks up views
        // inside the layout the first one inflated.
        initView();
        initResourceRefs();
        setConfigChangedCallBack(this.configChangedCallBack);
        // Registers the home-key receiver, which stopListen in onDestroy unregisters again.
        startListen();
        setEMUI10StatusBarColor();
        initHiAnalyticMap();
        // getHiAnalyticsMap(0) removes any stale "errcode" before the entry event is sent.
        HiAnalyticsUtil.getInstance().onEventReport("HWID_ENTRY_REGISTER_EMAIL_VERIFY_ACTIVITY", this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.mReqeustTokenType), true, getHiAnalyticsMap(0));
    }

    private void recordHmsSdkRegisterLog() {
        // Records an operation log for registration, marked as a setup-flow login when
        // isOOBELogin() is true, with the calling app ID; only called when mAppid is not empty.
        OpLogUtil.recordOpLog(new OpLogItem.Builder(this, "3").setRegister(isOOBELogin(), "stdRigister").setHMSRegister(this.mAppid).builder(), this);
    }

    private boolean isFromChildrenMgr() {
        LogX.i(TAG, "enter isFromChildrenMgr.", true);
        // Compares the start way held by the base activity with the children-management value; it
        // changes both the login path in checkISVerified and the exit in doVerifiedProcess.
        return getStartActivityWay() == HwAccountConstants.StartActivityWay.FromChildrenMgr;
    }

    private void initHiAnalyticMap() {
        this.mHiAnalyticsMap.put("Activity", vc.class.getSimpleName());
        this.mHiAnalyticsMap.put("registermethod", "email");
    }

    /**
     * Keeps the "errcode" entry in step with the code given: 0 removes it, and any other value
     * stores it as text, so getHiAnalyticsMap(1234) leaves "errcode" = "1234" in the shared map
     * until a later call with 0.
     */
    private Map<String, String> getHiAnalyticsMap(int errCode) {
        if (errCode == 0 && this.mHiAnalyticsMap.containsKey("errcode")) {
            this.mHiAnalyticsMap.remove("errcode");
        } else if (errCode != 0) {
            this.mHiAnalyticsMap.put("errcode", errCode + "");
        }
        return this.mHiAnalyticsMap;
    }

    public void onResume() {
        LogX.i(TAG, "onResume", true);
        this.isForeground = true;
        super.onResume();
    }

    /**
     * The receiver object is created once and reused, but it is registered again on every call;
     * onCreate is the only caller here.
     */
    public void startListen() {
        if (mHomeKeyReceiver == null) {
            mHomeKeyReceiver = new HomeKeyListenerReceiver();
        }
        IntentFilter homeKeyFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(mHomeKeyReceiver, homeKeyFilter);
    }

    public void onPause() {
        super.onPause();
        // The one-second delay means a home or recent-apps broadcast that arrives just after the
        // pause still sees isForeground as true and is reported.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                RegisterResetVerifyEmailActivity.this.isForeground = false;
            }
        }, 1000);
    }

    public void stopListen() {
        // Nulling the field after unregistering keeps a second call from unregistering the same
        // receiver twice.
        if (mHomeKeyReceiver != null) {
            unregisterReceiver(mHomeKeyReceiver);
            mHomeKeyReceiver = null;
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // A direct-jump session owns the cached setup-flow verification data and clears it when
        // the screen is destroyed.
        if (this.mIsDirectJump) {
            LogX.i(TAG, "mIsDirectJump onDestory", true);
            OobeEmailVerifyUtil.getInstance().clearOobeVerifyEmailCache();
        }
        stopListen();
    }

    /**
     * In register mode the result goes through deposeReturn, success being true unless
     * isOOBEAppLogin(); otherwise the result is -1. The back-key event is reported and the default
     * back handling follows.
     */
    public void onBackPressed() {
        LogX.i(TAG, "on back pressed", true);
        if (this.mIsFromRegister) {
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
            setResult(-1);
        }
        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_REGISTER_EMAIL_VERIFY_BACK_KEY", this.mTransID, AnaHelper.getScenceDes(isOOBELogin(), this.mReqeustTokenType), RegisterResetVerifyEmailActivity.class.getSimpleName());
        // Runs after the result has been set, so the default back handling finishes with the
        // result chosen above.
        super.onBackPressed();
    }

    /**
     * Variant used by the dialogs and the setup-flow back button; the caller chooses the success
     * flag and no back-key event is reported.
     */
    public void onBackPressed(boolean isSuccess) {
        LogX.i(TAG, "enter back pressed verify later", true);
        if (this.mIsFromRegister) {
            deposeReturn(isSuccess);
        } else {
            setResult(-1);
        }
        super.onBackPressed();
    }

    /**
     * Hands the outcome to onLoginedComplete. The emotion-introduce case passes only a
     * "register_by_email" flag; every other case forwards mBundle under "bundle".
     */
    private void deposeReturn(boolean isSuccess) {
        LogX.i(TAG, "enter depose return", true);
        if (this.isEmotionIntroduce) {
            LogX.i(TAG, "isEmotionIntroduce=" + this.isEmotionIntroduce, true);
            onLoginedComplete(isSuccess, new Intent().putExtra("register_by_email", true));
            return;
        }
        onLoginedComplete(isSuccess, new Intent().putExtra("bundle", this.mBundle));
    }

    public void isShowDialog() {
    }

    /**
     * Register or auto-login starts a full login with the email, whose result arrives in
     * LoginProcessCallBack. Children management and the second mode instead fetch user info, and
     * the presenter then answers through callbacks such as setResultToCaller or onError.
     */
    private void checkISVerified() {
        LogX.i(TAG, "enter checkiSVerified", true);
        if ((this.mIsFromRegister || this.mIsAutoLogin) && !isFromChildrenMgr()) {
            LogX.i(TAG, "goToLogin", true);
            this.mAccountRegPresenter.goToLogin(this, this.mVerifyEmail, this.mSiteId, getRequestTokenType(), isThirdAccountLogin(), new LoginProcessCallBack(this, HwAccountManagerBuilder.getInstance(this)), this.isFromChooseAccount, this.mSiteDomain, this.mOauthDomain, this.mHomeZone);
            return;
        }
        LogX.i(TAG, "executeGetUserInfo", true);
        this.mAccountRegPresenter.executeGetUserInfo(3, this.mSiteId, this.mSiteDomain, this.mOauthDomain, this.isFromChooseAccount);
    }

    /**
     * Reads the start-way ordinal, defaulting to the Default entry; a negative value or one larger
     * than the number of entries becomes 0, and jumpToActivity checks the bounds again before
     * using it as an index.
     */
    private int dealWithStartActivity(Intent intent) {
        LogX.i(TAG, "enter dealWithStartActivity.", true);
        int indexStartWay = intent.getIntExtra("startactivitywayvalue", HwAccountConstants.StartActivityWay.Default.ordinal());
        LogX.i(TAG, "mStartActivityWayIndex=" + indexStartWay, true);
        if (indexStartWay < 0 || indexStartWay > HwAccountConstants.StartActivityWay.values().length) {
            indexStartWay = 0;
        }
        LogX.i(TAG, "mStartActivityWayIndex=" + indexStartWay, true);
        return indexStartWay;
    }

    /**
     * Third-party logins go on to bind the account and return, leaving the progress dialog to the
     * bind step. Other logins mark the registration, drop the dialog and continue to
     * guideOpenCloud.
     */
    private void loginFinish(Bundle bundle) {
        LogX.i(TAG, "enter loginFinish", true);
        if (isThirdAccountLogin()) {
            LogX.i(TAG, "third account login", true);
            addWeixinAccountToHwID(bundle);
            return;
        }
        this.mIsFromReg = true;
        LogX.i(TAG, "isFromSetting = " + this.isFromSetting + ";mSiteId = " + this.mSiteId, true);
        dismissProgressDialog();
        guideOpenCloud(bundle);
    }

    /**
     * Styles the first occurrence of string inside the view's current text. If it is absent the
     * text is set back as plain text; any exception is only logged, so the view keeps its text
     * unstyled.
     */
    private void setBoldTextNew(TextView textView, String string) {
        try {
            String sourceString = textView.getText().toString();
            SpannableString spannableString = new SpannableString(textView.getText());
            int beginIndex = sourceString.indexOf(string);
            if (beginIndex < 0) {
                textView.setText(sourceString);
                return;
            }
            // Span end is start plus length: an address of 12 characters found at index 20 covers
            // 20 to 32.
            int endIndex = string.length() + beginIndex;
            spannableString.setSpan(new MyStyleSpan(), beginIndex, endIndex, 33);
            textView.setText(spannableString);
        } catch (RuntimeException e) {
            LogX.e(TAG, "setBoldTextNew RuntimeException ", true);
        } catch (Exception e2) {
            LogX.e(TAG, "setBoldTextNew Exception ", true);
        }
    }

    public View getScrollLayout() {
        return this.mRegisterSV;
    }

    public void setIsJoinTrustCircle(boolean judge) {
        this.isJoinTrustCircle = judge;
    }

    public void setJoinTrustCircleResult(int joinCircleSuccess) {
        this.mJoinCircleSuccess = joinCircleSuccess;
    }

    public int getSiteId() {
        return this.mSiteId;
    }

    public boolean getIsJoinTrustCircle() {
        return this.isJoinTrustCircle;
    }

    /**
     * Sets the result and closes in one step, for the presenter to end the screen with any code
     * and data.
     */
    public void exit(int resultCode, Intent intent) {
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Always re-enables auto-cancel and drops the progress dialog first. A request that reached
     * the server shows a generic data error; otherwise the frozen-account helper builds a dialog
     * from the bundle, shown only while the activity is not finishing.
     */
    public void onError(Bundle bundle) {
        setProgressDialogAutoCancelable(true);
        dismissRequestProgressDialog();
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
        } else if (bundle.getBoolean("isRequestSuccess", false)) {
            LogX.i(TAG, "isRequestSuccess = true", true);
            AlertDialog.Builder builder = DialogHelper.createDialogBuilder(this, R.string.CS_ERR_for_unable_get_data, 0);
            AlertDialog mDialogHint = builder.create();
            addManagedDialog(mDialogHint);
            DialogHelper.setDialogStyle(mDialogHint);
            mDialogHint.show();
        } else {
            AlertDialog.Builder builderFrozen = AccountFrozenHelper.createErrorDialogBuilder(this, bundle);
            if (builderFrozen != null && !isFinishing()) {
                // Other managed dialogs are closed first so the account-state dialog is the only
                // one on screen.
                cleanUpAllDialogs();
                addManagedDialog(DialogHelper.showDialog(builderFrozen));
            }
        }
    }

    /**
     * Children management leaves through onBackPressed; every other caller gets result -1 with
     * "isVerified" set to true.
     */
    private void doVerifiedProcess() {
        LogX.i(TAG, "enter doVerifiedProcess", true);
        if (isFromChildrenMgr()) {
            LogX.i(TAG, "children mgr", true);
            dismissRequestProgressDialog();
            onBackPressed();
            return;
        }
        dismissRequestProgressDialog();
        Intent intent = new Intent();
        intent.putExtra("isVerified", true);
        setResult(-1, intent);
        finish();
    }

    /**
     * Returns to the caller with the guide-to-cloud extras only when opened from settings, the
     * device supports it and the account's country allows it; every other case goes on to
     * jumpToActivity.
     */
    private void guideOpenCloud(Bundle bundle) {
        LogX.i(TAG, "guideOpenCloud --------", true);
        if (this.isFromSetting && BaseUtil.isSupportOpenCloud(this) && isGuideOpenCloud()) {
            LogX.i(TAG, "isSupportOpenCloud = " + BaseUtil.isSupportOpenCloud(this), true);
            Intent intent = new Intent();
            intent.putExtra("extra_guide_open_cloud", true);
            intent.putExtra("bundle", bundle);
            intent.putExtra("extra_joined_trust_circle", this.mJoinCircleSuccess);
            setResult(-1, intent);
            finish();
            return;
        }
        jumpToActivity(bundle);
    }

    /**
     * Without a cached account the country code stays empty and the decision is left to
     * SiteCountryDataManager for that empty code.
     */
    private boolean isGuideOpenCloud() {
        HwAccount account = HwIDMemCache.getInstance(this).getHwAccount();
        String countryIsoCode = "";
        if (account != null) {
            countryIsoCode = account.getIsoCountryCode();
        }
        return SiteCountryDataManager.getInstance().isGuidOpenHiCloud(countryIsoCode);
    }

    public boolean getIsFromChooseAccount() {
        return this.isFromChooseAccount;
    }

    /**
     * Resumes the success path with the registration bundle kept in the memory cache, for use when
     * the flow returns to this screen.
     */
    public void dealNextStep() {
        guideOpenCloud(HwIDMemCache.getInstance(getApplicationContext()).getRegisterSuccessBundle());
    }

    /**
     * Result of the verification check: true runs doVerifiedProcess and reports success, and also
     * records the operation log when an app ID was given; false shows the not-verified handling.
     */
    public void setResultToCaller(boolean ret) {
        setProgressDialogAutoCancelable(true);
        dismissRequestProgressDialog();
        if (ret) {
            LogX.i(TAG, "verified", true);
            doVerifiedProcess();
            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_REGISTER_EMAIL_SUCCESS", this.mTransID, AnaHelper.getScenceDes(isOOBELogin(), this.mReqeustTokenType));
            if (!TextUtils.isEmpty(this.mAppid)) {
                recordHmsSdkRegisterLog();
            } else {
                LogX.i(TAG, "APPID IS NULL", true);
            }
        } else {
            LogX.i(TAG, "not verified", true);
            doNotVerifiedProcess();
        }
    }

    /**
     * In the setup flow, not launched from an app, a register-mode account also stores the pending
     * state and posts a reminder notification before the dialog. The dialog's button there
     * continues through deposeReturn(false), while other flows get a dialog that only closes.
     */
    private void doNotVerifiedProcess() {
        LogX.i(TAG, "enter doNotVerifiedProcess", true);
        dismissRequestProgressDialog();
        if (isOOBELogin() && !isOOBEAppLogin()) {
            LogX.i(TAG, "enter oobe situation", true);
            if (this.mIsFromRegister) {
                LogX.i(TAG, "from register", true);
                saveVerifyEmailDate();
                sendVerifyEmailNotification();
            }
            showNotVeryfiedDialogFromOOBE(getString(R.string.hwid_string_register_email_not_verified_msg));
        } else {
            showNotVeryfiedDialog(getString(R.string.hwid_string_register_email_not_verified_msg));
        }
    }

    /**
     * Confirming continues with an unsuccessful result via deposeReturn(false), so the setup flow
     * can move on without a verified email.
     */
    private void showNotVeryfiedDialogFromOOBE(String errorMsg) {
        LogX.i(TAG, "showOOBENotVeryfiedDialog", true);
        AlertDialog mDialogHint = new AlertDialog.Builder(this, DialogHelper.getDialogTheme(this)).setMessage(errorMsg).setPositiveButton(R.string.CS_i_known, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                LogX.i(RegisterResetVerifyEmailActivity.TAG, "oobe not verify and onClick", true);
                RegisterResetVerifyEmailActivity.this.deposeReturn(false);
            }
        }).create();
        addManagedDialog(mDialogHint);
        DialogHelper.setDialogStyle(mDialogHint);
        mDialogHint.show();
    }

    private void showNotVeryfiedDialog(String errorMsg) {
        LogX.i(TAG, "showNotVeryfiedDialog", true);
        AlertDialog mDialogHint = new AlertDialog.Builder(this, DialogHelper.getDialogTheme(this)).setMessage(errorMsg).setPositiveButton(R.string.CS_i_known, null).create();
        addManagedDialog(mDialogHint);
        DialogHelper.setDialogStyle(mDialogHint);
        mDialogHint.show();
    }

    /**
     * Stops the loop and restores the same control and label that the handler's expiry branch
     * restores, without waiting for the 60 seconds.
     */
    public void cancelTimeCountDown() {
        LogX.i(TAG, "enter cancelTimeCountDown", true);
        this.mHandler.removeMessages(2);
        if (this.mIsFromRegister || this.mIsFromOther) {
            this.resendEmailBtn.setEnabled(true);
            if (!BaseUtil.isEmui5()) {
                this.resendEmailBtn.setAlpha(ALPHA_DEFAULT);
            }
            this.resendEmailBtn.setText(getString(R.string.CS_register_resend_email));
            return;
        }
        this.mSendButton.setText(getString(R.string.CS_reset_verify_email_btn));
        this.mSendButton.setEnabled(true);
    }

    /**
     * Called when a resend finishes: success restarts the 60 seconds from now, failure just stops
     * the loop without resetting the label.
     */
    public void startCountDown(boolean isSuccess) {
        if (isSuccess) {
            this.retrieveClickTime = System.currentTimeMillis();
            this.mHandler.sendEmptyMessageDelayed(2, 0);
            return;
        }
        this.mHandler.removeMessages(2);
    }

    public void startActivityInView(int requestCode, Intent intent) {
    }

    /**
     * Chooses the dialog message from the error code. Only the 70002018 branch and the default
     * branch cancel the countdown, so the other codes keep the resend control disabled; the
     * default also sets title to 0, which is passed on as the dialog title.
     */
    public void getActivateEMailURLFailDialog(ErrorStatus error) {
        int title = R.string.CS_prompt_dialog_title;
        int message;
        if (70002019 == error.getErrorCode()) {
            message = R.string.CS_email_already_verified;
        } else if (70001104 == error.getErrorCode()) {
            message = R.string.CS_verification_email_overload_24h;
        } else if (70001102 == error.getErrorCode()) {
            message = R.string.CS_verification_email_overload_1h;
        } else if (70002018 == error.getErrorCode()) {
            message = R.string.hwid_send_email_activate_url_fail;
            cancelTimeCountDown();
        } else {
            title = 0;
            message = R.string.CS_ERR_for_unable_get_data;
            cancelTimeCountDown();
        }
        AlertDialog mDialogHint = DialogHelper.createDialogBuilder(this, message, title).create();
        addManagedDialog(mDialogHint);
        DialogHelper.setDialogStyle(mDialogHint);
        mDialogHint.show();
    }

    public void showProgressDialog() {
        showRequestProgressDialog(null);
    }

    /**
     * Confirm may post a reminder notification, then either returns 999 with "third2bindhwid"
     * added to this activity's own intent, for third-party accounts, or leaves through
     * onBackPressed(false). The negative button only closes the dialog.
     */
    private void showVerifyLaterDialog(String errorMsg) {
        LogX.i(TAG, "showVerifyLaterDialog", true);
        AlertDialog mDialogHint = new AlertDialog.Builder(this, DialogHelper.getDialogTheme(this)).setMessage(errorMsg).setPositiveButton(17039370, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                LogX.i(RegisterResetVerifyEmailActivity.TAG, "showVerifyLaterDialog onClick", true);
                // The reminder is posted only in register mode, while notifications are still
                // wanted and when the start way is not the setup flow.
                if (RegisterResetVerifyEmailActivity.this.mIsFromRegister && RegisterResetVerifyEmailActivity.this.getNeedNotification().booleanValue() && RegisterResetVerifyEmailActivity.this.mStartActivityWayIndex != HwAccountConstants.StartActivityWay.FromOOBE.ordinal()) {
                    LogX.i(RegisterResetVerifyEmailActivity.TAG, "showVerifyLaterDialog onClick, isFromRegister=" + RegisterResetVerifyEmailActivity.this.mIsFromRegister + ",needNotification=" + RegisterResetVerifyEmailActivity.this.getNeedNotification(), true);
                    LoginHelper.sendNotification(RegisterResetVerifyEmailActivity.this.getApplicationContext(), RegisterResetVerifyEmailActivity.this.getString(R.string.hwid_register_email_notification_zj), RegisterResetVerifyEmailActivity.this.getString(R.string.hwid_register_verify_email_title));
                }
                if (((HwAccountConstants.ThirdAccountType) RegisterResetVerifyEmailActivity.this.getIntent().getSerializableExtra("third_account_type")) != null) {
                    Intent intentResult = RegisterResetVerifyEmailActivity.this.getIntent();
                    intentResult.putExtra("third2bindhwid", true);
                    RegisterResetVerifyEmailActivity.this.setResult(999, intentResult);
                    RegisterResetVerifyEmailActivity.this.finish();
                } else {
                    LogX.i(RegisterResetVerifyEmailActivity.TAG, "mThirdAccountType is null", true);
                    RegisterResetVerifyEmailActivity.this.onBackPressed(false);
                }
            }
        }).setNegativeButton(17039360, null).create();
        addManagedDialog(mDialogHint);
        DialogHelper.setDialogStyle(mDialogHint);
        mDialogHint.show();
    }

    public void showProgressDialog(String message) {
        showRequestProgressDialog(message);
    }

    /**
     * During a third-party login the progress dialog is left up, so it stays visible through the
     * bind step.
     */
    public void dismissProgressDialog() {
        if (!isThirdAccountLogin()) {
            dismissRequestProgressDialog();
        }
    }

    public void setNeedNotification(Boolean judge) {
        this.needNotification = judge;
    }

    public Boolean getNeedNotification() {
        return this.needNotification;
    }

    public String getSiteDomain() {
        return this.mSiteDomain;
    }

    /**
     * After an SMS login the base completion logic is skipped: the screen returns 9989 on success
     * or 9988 otherwise and closes, the same codes onActivityResult passes through.
     */
    public void onLoginedComplete(boolean isSuccess, Intent intent) {
        LogX.i(TAG, "enter logined complete = " + isSuccess, true);
        if (this.isFromSmsLogin) {
            LogX.i(TAG, "is from sms login", true);
            setResult(isSuccess ? 9989 : 9988);
            finish();
            return;
        }
        super.onLoginedComplete(isSuccess, intent);
    }

    /**
     * The request code here matches the relogin branch of onActivityResult, which only logs and
     * keeps this screen open.
     */
    public void startActivityForRelogin(Intent intent, int exception) {
        LogX.i(TAG, "enter startActivityForRelogin", true);
        startActivityForResult(intent, 69999);
    }

    /**
     * Codes 9993, 9989 and 9988 from a child screen are passed straight to this screen's caller.
     * The bind request goes back through onBackPressed, and relogin stays; any other result closes
     * with -1, carrying the child's extras as "bundle" only for a bind result with data.
     */
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "enter onActivityResult", true);
        if (resultCode == 9993 || resultCode == 9989 || resultCode == 9988) {
            LogX.i(TAG, "register login", true);
            setResult(resultCode);
            finish();
        } else if (REQUEST_REGISTER_WEIXIN_HWID_CODE == requestCode) {
            LogX.i(TAG, "register weixin", true);
            onBackPressed();
        } else if (69999 == requestCode) {
            LogX.i(TAG, "relogin", true);
        } else {
            // 201 is the request code addWeixinAccountToHwID gives the presenter for the bind
            // screen.
            if (201 == requestCode && data != null) {
                LogX.i(TAG, "bind success and data is not null", true);
                setResult(-1, new Intent().putExtra("bundle", data.getExtras()));
            } else {
                setResult(-1);
            }
            finish();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Opens the login screen with the verified email as account name plus any extras in bundle,
     * then closes this screen.
     */
    private void startLoginActivity(Bundle bundle) {
        LogX.i(TAG, "enter startLoginActivity", true);
        dismissRequestProgressDialog();
        Intent intent = new Intent();
        intent.setClassName(this, "com.huawei.hwid.ui.common.login.LoginActivity");
        intent.putExtra("loginWithUserName", true);
        intent.putExtra("loginWithUserType", "1");
        intent.putExtra("authAccount", this.mVerifyEmail);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setFlags(67108864);
        startActivity(intent);
        finish();
    }

    /**
     * Receives the login result of goToLogin. Success sorts the account into not verified, needs
     * the marketing agreement, done, or fall back to the login screen; failure shows the
     * not-verified handling or the login screen.
     */
    private class LoginProcessCallBack extends BaseLoginCallback {
        public LoginProcessCallBack(Context context, IHwAccountManager iAccountManager) {
            super(context, iAccountManager);
        }

        public void onSuccess(Bundle bundle) {
            LogX.i(RegisterResetVerifyEmailActivity.TAG, "LoginProcesscallBack onSuccess", true);
            RegisterResetVerifyEmailActivity.this.setProgressDialogAutoCancelable(false);
            super.onSuccess(bundle);
            // The cached setup-flow verification data is cleared even when bundle is null.
            OobeEmailVerifyUtil.getInstance().clearOobeVerifyEmailCache();
            if (bundle == null) {
                return;
            }
            LogX.i(RegisterResetVerifyEmailActivity.TAG, "LoginProcessCallBack----mIsFromRegister: " + RegisterResetVerifyEmailActivity.this.mIsFromRegister, true);
            bundle.putBoolean("isLoginFromRegister", RegisterResetVerifyEmailActivity.this.mIsFromRegister);
            // The same value as LOGIN_UNVERIFY_USER_STATE; the account logged in but its email is
            // still not verified.
            if (-1 == bundle.getInt("userState")) {
                LogX.i(RegisterResetVerifyEmailActivity.TAG, "not active", true);
                RegisterResetVerifyEmailActivity.this.doNotVerifiedProcess();
            } else if (isSaveAccountSuccess() || RegisterResetVerifyEmailActivity.this.isFromChooseAccount) {
                LogX.i(RegisterResetVerifyEmailActivity.TAG, "LoginProcessCallBack ok", true);
                // The agreement screen is shown only when needShowMarketAgreement agrees, the
                // screen was not opened from account selection and no third-party type was given.
                if (RegisterResetVerifyEmailActivity.this.needShowMarketAgreement(bundle) && !RegisterResetVerifyEmailActivity.this.isFromChooseAccount && ((HwAccountConstants.ThirdAccountType) RegisterResetVerifyEmailActivity.this.getIntent().getSerializableExtra("third_account_type")) == null) {
                    RegisterResetVerifyEmailActivity.this.mUserId = bundle.getString("userId");
                    // The preference key is the hashed user ID, and an existing key is deleted
                    // before the agreement screen opens.
                    String spUserId = UrlHashUtil.hash(RegisterResetVerifyEmailActivity.this.mUserId);
                    if (MarketAgreementPreferences.getInstance(this.mContext).containsMatketAgreementKey(spUserId)) {
                        MarketAgreementPreferences.getInstance(this.mContext).deleteMatketAgreementKey(spUserId);
                    }
                    LogX.i(RegisterResetVerifyEmailActivity.TAG, "start AgreementForAdvertActivity", true);
                    RegisterResetVerifyEmailActivity.this.startAgreementForAdvertActivity(bundle);
                    return;
                }
                RegisterResetVerifyEmailActivity.this.loginFinish(bundle);
                HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_REGISTER_EMAIL_SUCCESS", RegisterResetVerifyEmailActivity.this.mTransID, AnaHelper.getScenceDes(RegisterResetVerifyEmailActivity.this.isOOBELogin(), RegisterResetVerifyEmailActivity.this.mReqeustTokenType), RegisterResetVerifyEmailActivity.class.getSimpleName());
                HiAnalyticsUtil.getInstance().onEventReport("HWID_REGISTER_LOGIN_SUCCESS", RegisterResetVerifyEmailActivity.this.mTransID, AnaHelper.getScenceDes(RegisterResetVerifyEmailActivity.this.isOOBELogin(), RegisterResetVerifyEmailActivity.this.mReqeustTokenType), RegisterResetVerifyEmailActivity.class.getSimpleName());
            } else {
                RegisterResetVerifyEmailActivity.this.startLoginActivity(bundle);
            }
        }

        /**
         * A request that reached the server with error 70002071 is handled as not verified; any
         * other server error sends the user to the login screen.
         */
        public void onFail(Bundle bundle) {
            LogX.i(RegisterResetVerifyEmailActivity.TAG, "LoginProcesscallBack onFail", true);
            if (bundle == null) {
                LogX.i(RegisterResetVerifyEmailActivity.TAG, "LoginProcesscallBack bundle is empty", true);
                return;
            }
            if (bundle.getBoolean("isRequestSuccess", false)) {
                LogX.i(RegisterResetVerifyEmailActivity.TAG, "LoginProcessCallBack onFail isRequestSuccess", true);
                ErrorStatus error = (ErrorStatus) bundle.getParcelable("requestError");
                if (error != null && 70002071 == error.getErrorCode()) {
                    RegisterResetVerifyEmailActivity.this.doNotVerifiedProcess();
                    HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_REGISTER_EMAIL_VERIFY_FAIL", RegisterResetVerifyEmailActivity.this.mTransID, AnaHelper.getScenceDes(RegisterResetVerifyEmailActivity.this.isOOBELogin(), RegisterResetVerifyEmailActivity.this.mReqeustTokenType), RegisterResetVerifyEmailActivity.class.getSimpleName(), error.getErrorCode() + "");
                    HiAnalyticsUtil.getInstance().onEventReport("HWID_REGISTER_LOGIN_FAIL", RegisterResetVerifyEmailActivity.this.mTransID, AnaHelper.getScenceDes(RegisterResetVerifyEmailActivity.this.isOOBELogin(), RegisterResetVerifyEmailActivity.this.mReqeustTokenType), RegisterResetVerifyEmailActivity.class.getSimpleName(), error.getErrorCode() + "");
                } else {
                    RegisterResetVerifyEmailActivity.this.startLoginActivity(null);
                }
            }
            // Reached after either branch above, and also when the request never reached the
            // server; the base failure handling then gets the site domain and the
            // account-selection flag.
            LogX.i(RegisterResetVerifyEmailActivity.TAG, "LoginProcessCallBack onFail isRequestError", true);
            bundle.putString("siteDomain", RegisterResetVerifyEmailActivity.this.mSiteDomain);
            bundle.putBoolean("isFromChooseAccount", RegisterResetVerifyEmailActivity.this.isFromChooseAccount);
            super.onFail(bundle);
        }
    }

    /**
     * Stores the intent, a pending flag of 1 and the current time, for later use of the setup-flow
     * verification state; onDestroy of a direct-jump session and a successful login clear this
     * cache.
     */
    private void saveVerifyEmailDate() {
        LogX.i(TAG, "enter saveVerifyEmailDate", true);
        OobeEmailVerifyUtil.getInstance().setIntent(getIntent());
        OobeEmailVerifyUtil.getInstance().setOobeEmailUnactivated(1);
        long timestapOfToday = BaseUtil.getCurrentTime();
        OobeEmailVerifyUtil.getInstance().setOobeEemailUnactivatedTimestap(timestapOfToday);
    }

    /**
     * Posts the verify-email reminder under id 10013; cancelling that id first means at most one
     * such reminder is shown at a time.
     */
    private void sendVerifyEmailNotification() {
        LogX.i(TAG, "enter sendVerifyEmailNotification", true);
        NotificationManager nm = (NotificationManager) getSystemService("notification");
        l.d_2 builder = new l.d_2(this);
        try {
            // The app-name extra is added only on newer theme versions, and a runtime failure
            // while adding it is logged without stopping the notification.
            if (EmuiUtil.isAboveEMUI50()) {
                String appName = BaseUtil.getBrandString(this, R.string.CS_app_name_zj);
                Bundle bundle = new Bundle();
                bundle.putCharSequence("android.extraAppName", appName);
                builder.a(bundle);
            }
        } catch (AndroidRuntimeException e) {
            LogX.w(TAG, "sendVerifyEmailNotification AndroidRuntimeException.", true);
        }
        String title = getApplicationContext().getString(R.string.CS_verify_your_email_zj);
        // The tap action targets an activity action limited to the package in
        // HwAccountConstants.HWID_APPID, so another app cannot receive it.
        Intent intent = new Intent("com.hihonor.id.STARTUP_GUIDE");
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.addFlags(32);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 1073741824);
        builder.e(title);
        builder.a(-1);
        builder.a(System.currentTimeMillis());
        builder.a(true);
        builder.a(1);
        builder.a(pendingIntent);
        // Both branches set the title and small icon; when BaseUtil.isEmui5() is false a large
        // icon is added as well.
        if (!BaseUtil.isEmui5()) {
            builder.c(title);
            builder.b(BitmapDecodeUtil.decodeResource(getResources(), R.drawable.cs_account_icon_honor_id));
            builder.c(BaseUtil.getNotificationIcon());
        } else {
            builder.d(title);
            builder.c(BaseUtil.getNotificationIcon());
        }
        Notification notification = builder.a();
        notification.flags |= 2;
        notification.flags |= 32;
        nm.cancel(10013);
        nm.notify(10013, notification);
    }

    /**
     * Takes the third-party tokens from the intent and the user from the login bundle, and asks
     * the presenter to bind them with request code 201; a null bundle skips the bind.
     */
    private void addWeixinAccountToHwID(Bundle bundle) {
        LogX.i(TAG, "enter addWeixinAccountToHwID", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        String authorizationCode = getIntent().getStringExtra("third_openid");
        String accessToken = getIntent().getStringExtra("third_access_token");
        String verToken = getIntent().getStringExtra("access_token_secret");
        String userId = bundle.getString("userId");
        String userName = bundle.getString("userName");
        HwAccountConstants.ThirdAccountType jointThirdType = (HwAccountConstants.ThirdAccountType) getIntent().getSerializableExtra("third_account_type");
        String thirdType = PropertyUtils.revertThirdAccountType(jointThirdType);
        this.mAccountRegPresenter.bindThirdAcc(this, userName, jointThirdType, thirdType, authorizationCode, accessToken, userId, this.mTransID, bundle, 201, verToken, true);
    }

    /**
     * True only when the country's marketing-agreement position is 1, its agreement IDs for the
     * site include "10", the login is not from the setup flow and a preference key exists for the
     * hashed user ID.
     */
    private boolean needShowMarketAgreement(Bundle bundle) {
        LogX.i(TAG, "enter needShowMarketAgreement", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return false;
        }
        String countryCode = bundle.getString("countryIsoCode", "");
        int siteId = bundle.getInt("siteId", 0);
        // A missing site ID in the bundle is replaced by the global site ID, but only while an
        // account name is present.
        if (siteId == 0 && !TextUtils.isEmpty(this.mUserName)) {
            siteId = BaseUtil.getGlobalSiteId(this);
        }
        boolean isFromOOBE = DataAnalyseUtil.isFromOOBE();
        int marketAgrFlag = SiteCountryDataManager.getInstance().getMarketingAgrPositionByCountryISOCode(countryCode);
        LogX.i(TAG, "marketAgrFlag:" + marketAgrFlag, true);
        boolean needShowMarketAgr = false;
        if (marketAgrFlag == 1) {
            ArrayList<String> agreementIdList = SiteCountryDataManager.getInstance().getAgreementIds(countryCode, siteId);
            boolean containsMarketSpKey = false;
            this.mUserId = bundle.getString("userId");
            String spUserId = UrlHashUtil.hash(this.mUserId);
            if (MarketAgreementPreferences.getInstance(this).containsMatketAgreementKey(spUserId)) {
                LogX.i(TAG, "sp contains key", true);
                containsMarketSpKey = true;
            }
            if (agreementIdList.contains("10") && !isFromOOBE && containsMarketSpKey) {
                needShowMarketAgr = true;
            }
        }
        LogX.i(TAG, "needShowMarketAgr: " + needShowMarketAgr, true);
        return needShowMarketAgr;
    }

    /**
     * An index outside the start-way range does nothing, so the screen stays open. Start ways that
     * need emergency handling return the bundle with -1; others finish through onLoginedComplete.
     */
    private void jumpToActivity(Bundle bundle) {
        if (this.mStartActivityWayIndex >= 0 && this.mStartActivityWayIndex < HwAccountConstants.StartActivityWay.values().length) {
            HwAccountConstants.StartActivityWay startActivityWay = HwAccountConstants.StartActivityWay.values()[this.mStartActivityWayIndex];
            LogX.i(TAG, "enter jumpToActivity, loginFinish, startActivityWay=" + startActivityWay, true);
            if (EmuiThemeHelper.needEmergency(startActivityWay)) {
                LogX.i(TAG, "need emergency", true);
                setResult(-1, new Intent().putExtra("bundle", bundle));
                finish();
                return;
            }
            LogX.i(TAG, "goto login complete", true);
            onLoginedComplete(true, new Intent().putExtra("bundle", bundle));
        }
    }

    /**
     * Forwards every login-bundle entry plus the source tag and register data. The request code -1
     * means no result comes back to onActivityResult.
     */
    public void startAgreementForAdvertActivity(Bundle bundle) {
        LogX.i(TAG, "enter startAgreementForAdvertActivity", true);
        Intent intentAgree = new Intent();
        intentAgree.putExtras(bundle);
        intentAgree.putExtra("to_agreementAdvertActivity_source", "isFromEmailRegister");
        intentAgree.putExtra("REGISTER_DATA", this.mRegisterData);
        intentAgree.setClassName(this, "com.huawei.hwid20.agreement.AgreementForAdvertActivity");
        startActivityForResult(intentAgree, -1);
    }
}
