/*
 * Screen that lets the user choose phone or email registration, then starts the matching
 * registration screen with the same register data and launch context. onCreate checks the
 * launching intent, fills safeBundle and registerData and reads the launch flags. It then builds
 * the views, styles the buttons, wires the listeners and picks the default option before
 * registering a home-key broadcast receiver. Child screens report back through onActivityResult,
 * which either passes selected result codes up and finishes or leaves the screen open. The entry
 * and each user action send an analytics event built from registerData and the shared
 * analyticsMap, and the resumed flag kept by onResume and onPause gates the home-key events.
 */
package com.hihonor.hnid20.accountregister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.AccountIntentFactory2;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.R;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class ChooseRegisterTypeActivity extends Base20Activity implements ConfigChangeListener {
    private static final String LOGTAG = "ChooseRegisterType";

    /**
     * Request code used when launched from children management; otherwise the bundle's
     * requestValue is used. Being static and mutable, it is shared by every instance.
     */
    public static int requestCode = 1002;

    public HwTextView titleText;

    public HwTextView tipsText;

    public HwButton phoneRegisterButton;
    public HwButton emailRegisterButton;

    public HwTextView phoneRegisterLink;
    public HwTextView emailRegisterLink;

    public HwTextView backButton;

    public LinearLayout defaultPhoneLayout;
    public LinearLayout defaultEmailLayout;

    public HwTextView safePhoneTips;

    /**
     * Read from the intent in onCreate; it switches the title and tips to the child-account
     * wording and is passed on to the next screen.
     */
    public boolean childRegister = false;

    public boolean fromChildrenMgr;

    public String requestTokenType;

    public String topActivity;

    public SafeBundle safeBundle;

    public RegisterData registerData;

    /**
     * Ordinal into HnAccountConstants.StartActivityWay read from the launching bundle; the click
     * listeners turn it back into the enum through values().
     */
    public int startActivityWay;

    /**
     * True while the screen is in the foreground and for up to one second after onPause; the
     * home-key receiver only reports events while it is true.
     */
    public boolean resumed = false;

    private final Handler resetResumedHandler = new Handler();

    public HomeKeyListenerReceiver homeKeyReceiver = null;

    /**
     * Extra parameters shared by every analytics event: the Activity name from addActivityTag,
     * plus an errcode entry only while getHiAnalyticsMap was last given a non-zero code.
     */
    public HashMap<String, String> analyticsMap = new HashMap<>();

    // 点击手机注册
    public View.OnClickListener phoneGuideClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // The register data and child flag are copied onto the intent so the phone screen
            // continues the same registration rather than starting a new one.
            Intent intent = AccountIntentFactory2.getPhoneRegisterIntent(
                    ChooseRegisterTypeActivity.this,
                    (HnAccountConstants.StartActivityWay.values()[startActivityWay]), true,
                    requestTokenType, topActivity, safeBundle, fromChildrenMgr);
            intent.putExtra("REGISTER_DATA", registerData);
            intent.putExtra("mIsChildRegisterFromStartUp", childRegister);
            int requestValue = safeBundle.getInt("requestValue", 0);
            LogX.i(LOGTAG, "startActivityWayValue:" + startActivityWay, true);
            LogX.i(LOGTAG, "requestValue:" + requestValue, true);
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_MOBILE_EMAIL_GUIDE_USE_PHONE",
                    registerData.mTransID,
                    AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.mReqeustTokenType), true, getHiAnalyticsMap(0));
            // From children management the fixed requestCode is used; otherwise requestValue from
            // the launching bundle. The code matters in onActivityResult, where RESULT_OK is only
            // passed up for request 8999.
            if (fromChildrenMgr) {
                startActivityForResult(intent, requestCode);
            } else {
                startActivityForResult(intent, requestValue);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    // 邮箱注册入口
    public View.OnClickListener emailGuideClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            Intent intent;
            // Same flow as the phone listener but builds the email registration intent; that
            // screen also reports back through onActivityResult.
            intent = AccountIntentFactory2.getRegisterIntent(
                    ChooseRegisterTypeActivity.this,
                    (HnAccountConstants.StartActivityWay.values()[startActivityWay]),
                    true,
                    requestTokenType,
                    topActivity,
                    safeBundle, fromChildrenMgr);
            intent.putExtra("REGISTER_DATA", registerData);
            intent.putExtra("mIsChildRegisterFromStartUp", childRegister);
            int requestValue = safeBundle.getInt("requestValue", 0);
            LogX.i(LOGTAG, "startActivityWayValue:" + startActivityWay, true);
            LogX.i(LOGTAG, "requestValue:" + requestValue, true);

            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_MOBILE_EMAIL_GUIDE_USE_EMAIL",
                    registerData.mTransID,
                    AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.mReqeustTokenType), true, getHiAnalyticsMap(0));

            if (fromChildrenMgr) {
                startActivityForResult(intent, requestCode);
            } else {
                startActivityForResult(intent, requestValue);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_MOBILE_EMAIL_GUIDE_BACK_STEP",
                    registerData.mTransID,
                    AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.mReqeustTokenType), true, getHiAnalyticsMap(0));
            // No setResult is called here, so the caller receives the default canceled result.
            ChooseRegisterTypeActivity.this.finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        // Reached through the callback set in onCreate; only the button styles are re-applied, the
        // views are not rebuilt.
        setupButtonStyles();
    }

    public Map<String, String> getHiAnalyticsMap(int errCode) {
        // Example: getHiAnalyticsMap(7) adds errcode=7 and a later getHiAnalyticsMap(0) removes
        // it, so an old error code does not carry into the next event. The same map instance is
        // changed and returned each time, and every caller here passes 0.
        if (errCode == 0 && analyticsMap.containsKey("errcode")) {
            analyticsMap.remove("errcode");
        } else if (errCode != 0) {
            analyticsMap.put("errcode", "" + errCode);
        }
        return analyticsMap;
    }

    public final void bindClickListeners() {
        // Each method's button and link share one listener, so either control starts the same
        // flow.
        backButton.setOnClickListener(backClickListener);
        phoneRegisterButton.setOnClickListener(phoneGuideClickListener);
        emailRegisterButton.setOnClickListener(emailGuideClickListener);
        phoneRegisterLink.setOnClickListener(phoneGuideClickListener);
        emailRegisterLink.setOnClickListener(emailGuideClickListener);
    }

    public final void initView() {
        setContentView(R.layout.hnid_layout_choose_register_type);
        titleText = findViewById(R.id.textView4);
        tipsText = findViewById(R.id.select_regist_type_tips);
        phoneRegisterButton = findViewById(R.id.register_with_phone_btn);
        emailRegisterButton = findViewById(R.id.register_with_email_btn);
        phoneRegisterLink = findViewById(R.id.register_with_phone_link);
        emailRegisterLink = findViewById(R.id.register_with_email_link);
        backButton = findViewById(R.id.btn_back);
        defaultPhoneLayout = findViewById(R.id.register_default_phone);
        defaultEmailLayout = findViewById(R.id.register_default_email);
        safePhoneTips = findViewById(R.id.safe_phone_tips);
        // Depends on childRegister already being read from the intent, which onCreate does before
        // calling initView.
        if (childRegister) {
            tipsText.setText(R.string.hnid_string_choose_child_account_type_tips);
            titleText.setText(R.string.hnid_string_choose_child_account_type_title);
        } else {
            String tips =
                    getString(R.string.hnid_register_type_tips_zj_new, getString(R.string.hnid_honor_brand_name));
            tipsText.setText(tips);
            titleText.setText(BaseUtil.getBrandString(this, R.string.CS_app_name_zj));
        }
    }

    public final void addActivityTag() {
        analyticsMap.put("Activity", ChooseRegisterTypeActivity.class.getSimpleName());
    }

    public final void setupButtonStyles() {
        DeviceUtils3.setButtonStyle(this, phoneRegisterButton);
        DeviceUtils3.setButtonStyle(this, emailRegisterButton);
    }

    // 改变注册方式的显示
    public final void updateRegisterMethodView(String deviceUseCountryCode, int siteID) {
        backButton.setVisibility(View.VISIBLE);
        String defaultMethod;
        String thirdEmail = safeBundle.getString("third_eamil_address", "");

        int thirdAccountStatus = safeBundle.getInt("third_account_status", 0);

        defaultMethod = SiteCountryDataManager.getInstance().getDefaultRegMethod(
                deviceUseCountryCode, siteID);// 默认注册方式：邮箱或者手机

        boolean supportsPhoneReg = SiteCountryDataManager.getInstance()
                .isSupportPhoneRegisterByCountryISOCode(deviceUseCountryCode);

        String regiByPhone =
                safeBundle.getString("FLAG_RETURN_PHONE_NUMBER");

        // 如果第三方邮箱不为空且账号状态为1，不能手机注册
        if (!TextUtils.isEmpty(thirdEmail) && thirdAccountStatus == 1) {
            phoneRegisterButton.setVisibility(View.GONE);
            phoneRegisterLink.setVisibility(View.GONE);
            defaultMethod = "email";
        } else if (supportsPhoneReg) {
            if (!TextUtils.isEmpty(regiByPhone)) {
                defaultMethod = "mobile";
            }
        } else {
            // 不支持手机注册，默认方式改成邮箱
            defaultMethod = "email";
        }

        // Any value other than mobile, including a null default from the site lookup, shows the
        // email layout.
        if ("mobile"
                .equalsIgnoreCase(defaultMethod)) {
            defaultEmailLayout.setVisibility(View.GONE);
            defaultPhoneLayout.setVisibility(View.VISIBLE);
        } else {
            defaultPhoneLayout.setVisibility(View.GONE);
            defaultEmailLayout.setVisibility(View.VISIBLE);
        }

        // 邮箱下的文案显示 在国家列表标注为需要显示安全手机字段的国家显示安全手机，其他不显示
        boolean isNeedShow = SiteCountryDataManager.getInstance()
                .registerBindSecurityMobile(deviceUseCountryCode, siteID);
        // The safe-phone tip depends only on country and site, not on which method was chosen
        // above.
        if (isNeedShow) {
            safePhoneTips.setVisibility(View.VISIBLE);
        } else {
            safePhoneTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These result codes, and RESULT_OK when the request was 8999, are passed up without data
        // and close this screen; 9999 is passed up with its data. Any other result leaves this
        // screen open so the user can choose again.
        if (resultCode == 9993
                || resultCode == 9989
                || resultCode == 9988
                || resultCode == 999
                || (resultCode == RESULT_OK && requestCode == 8999)) {
            setResult(resultCode);
            finish();
        } else if (9999 == resultCode) {
            LogX.i(LOGTAG, "onActivityResult SEC_RELEASE_NUM_GIVE_UP_REGISTER" + resultCode, true);
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        LogX.i(LOGTAG, "onBackPressed", true);
        // registerData can be null when onCreate finished early on a missing intent or extras, so
        // the back event is only logged then.
        if (registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_MOBILE_EMAIL_GUIDE_BACK_KEY",
                    registerData.mTransID,
                    AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.mReqeustTokenType), true, getHiAnalyticsMap(0));
        } else {
            LogX.i(LOGTAG, "registerData is null", true);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setAcctionBarHide();
        Intent intent = getIntent();
        // Without an intent or extras the screen finishes as canceled before any view or receiver
        // is set up. onDestroy still calls unregisterHomeKeyReceiver, which does nothing while
        // homeKeyReceiver is null.
        if (intent == null) {
            LogX.e(LOGTAG, "intent is null", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // 从Intent中获取出所有的参数
        Bundle extras = intent.getExtras();
        if (extras == null) {
            LogX.e(LOGTAG, "bundle is null", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        DialogHelper2.markWindowPrivate(this);
        safeBundle = new SafeBundle(extras);
        // Parcelable register data from the caller takes precedence; otherwise it is rebuilt from
        // the bundle fields.
        registerData = getIntent().getParcelableExtra("REGISTER_DATA");
        if (null == registerData) {
            registerData = RegisterData.createFromBundle(safeBundle);
        }
        childRegister = safeBundle.getBoolean("mIsChildRegisterFromStartUp");
        startActivityWay = safeBundle.getInt("startactivitywayvalue");
        // The range check keeps a bad ordinal from indexing outside the enum values before it is
        // compared with FromChildrenMgr.
        if (startActivityWay >= 0 && (startActivityWay < HnAccountConstants.StartActivityWay.values().length) && HnAccountConstants.StartActivityWay.FromChildrenMgr == HnAccountConstants.StartActivityWay.values()[startActivityWay]) {
            fromChildrenMgr = true;
        }
        topActivity = safeBundle.getString("topActivity");
        requestTokenType = safeBundle.getString("requestTokenType");
        // Order matters here: the Activity tag must be in analyticsMap before the entry event, and
        // the views must exist before the styles, the listeners and updateRegisterMethodView use
        // them.
        addActivityTag();
        initView();
        setupButtonStyles();
        bindClickListeners();
        updateRegisterMethodView(registerData.mISOCountrycode, registerData.mSiteID);
        setOnConfigurationChangeCallback(this);

        setMagic10StatusBarColor();
        // 注册广播监听Home键
        registerHomeKeyReceiver();
        HiAnalyticsUtil.getInstance().onEventReport("HNID_ENTRY_REGISTER_MOBILE_EMAIL_GUIDE_ACTIVITY",
                registerData.mTransID,
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.mReqeustTokenType), true, getHiAnalyticsMap(0));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        LogX.i(LOGTAG, "Enter onDestroy", true);
        super.onDestroy();
        // 退出注册广播监听Home键
        unregisterHomeKeyReceiver();
        analyticsMap.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears resumed one second after pausing instead of at once, so a home-key or recent-apps
        // broadcast that arrives just after the pause is still reported.
        resetResumedHandler.postDelayed((new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                resumed = false;
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }), 1000);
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
        super.onResume();
        // Cancels the pending reset, so a pause followed quickly by a resume does not clear
        // resumed after the screen is back.
        resetResumedHandler.removeCallbacksAndMessages(null);
        resumed = true;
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

    public final void registerHomeKeyReceiver() {
        // One receiver instance is reused, registered for ACTION_CLOSE_SYSTEM_DIALOGS, which the
        // system sends with a reason extra when home or recent apps is pressed.
        if (null == homeKeyReceiver) {
            homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        BroadcastUtils.registerReceiver(this, homeKeyReceiver, homeFilter);
    }

    public final void unregisterHomeKeyReceiver() {
        // Set to null after unregistering, so a second call does not unregister the same receiver
        // again.
        if (null != homeKeyReceiver) {
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    /**
     * Sends a home-key or recent-apps analytics event only while resumed, telling the two apart by
     * the broadcast's reason extra; other reasons and actions are ignored.
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i(LOGTAG, "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(LOGTAG, "onReceive: action: " + action, true);
            if (action == null) {
                return;
            }
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = null;
                // Reading the extra is guarded, so a broadcast with unreadable extras logs only
                // the exception class and leaves reason null, which matches neither branch.
                try {
                    reason = intent.getStringExtra("reason");
                } catch (Exception e) {
                    LogX.e(LOGTAG, e.getClass().getSimpleName(), true);
                }
                LogX.i(LOGTAG, "reason: " + reason, true);
                if ("homekey".equals(reason)) {
                    LogX.i(LOGTAG, "homekey", true);
                    if (resumed) {
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_MOBILE_EMAIL_GUIDE_HOME_KEY",
                                registerData.mTransID,
                                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.mReqeustTokenType), true, getHiAnalyticsMap(0));
                    }
                } else if ("recentapps".equals(reason)) {
                    LogX.i(LOGTAG, "long press home key or activity switch", true);
                    if (resumed) {
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_MOBILE_EMAIL_GUIDE_MULTIWINDOW_KEY",
                                registerData.mTransID,
                                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.mReqeustTokenType), true, getHiAnalyticsMap(0));
                    }
                }
            }
        }
    }
}
