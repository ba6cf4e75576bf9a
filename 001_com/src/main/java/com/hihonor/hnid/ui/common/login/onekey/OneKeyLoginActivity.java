/*
 * Entry activity that finds the device's own phone number, then forwards to
 * OneKeyLoginInnerActivity, or to another login screen if no number is found. It first looks in a
 * per-SIM cache in AccountInfoPreferences, keyed by the SIM serial number. On a miss it builds an
 * operator SDK client from the site configuration and queries it on the network thread pool. The
 * SDK callback gotoLoginActivity saves a found number, retries after a one-second delay, or falls
 * back. Whichever child activity is started, its result is passed back unchanged and this activity
 * finishes.
 */
package com.hihonor.hnid.ui.common.login.onekey;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.simchange.sim.Utils;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.threadpool.network.NetworkThreadPool;
import com.hihonor.hnid.common.usecase.model.SupportOperModel;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.Operator;
import com.hihonor.hnid.common.util.OperatorUtil;
import com.hihonor.hnid.common.util.PadUtil;
import com.hihonor.hnid.common.util.PhoneUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.ui.common.login.onekey.client.OneKeyLoginSdkFactory;
import com.hihonor.hnid.ui.common.login.onekey.client.api.IOneKeyLoginClient;
import com.hihonor.hnid.ui.common.login.onekey.entity.OneKeyLoginConfig;
import com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.login.loginbysms.LoginBySMSActivity;
import com.hihonor.hnid20.login.loginbysms.LoginOrRegisterBySmsActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 一键登录入口：获取本机号码后跳转一键登录页，获取失败则跳转其他登录方式
 */
@NBSInstrumented
public class OneKeyLoginActivity extends Base20Activity {
    /**
     * 是否是一键登录的调试模式，true-是，false-否
     */
    private static final boolean DEFAULT_DEBUG_MODE = true;

    private static final String TAG = "OneKeyLoginActivity";

    /**
     * The two request codes name the forward targets, but onActivityResult does not check which
     * one returned; it relays either result.
     */
    private static final int REQUEST_CODE_ONE_KEY_LOGIN_INNER = 1000;

    private static final int REQUEST_CODE_OTHER__LOGIN_INNER = 1001;

    /**
     * 获取手机号码完成
     */
    protected static final int MSG_GET_LOCAL_PHONE_FINISH = 1;

    private OneKeyLoginConfig oneKeyLoginConfig;

    /**
     * Read once in onCreate, then copied onto each forwarded intent so the split-screen
     * second-mode marker carries over.
     */
    private boolean hasIntentExSplitSecondMode = false;

    /**
     * When true, the fallback goes straight to StartUpGuideLoginActivity and skips every other
     * branch, including the new_scene extra.
     */
    private boolean mIsFromSystemSetting;
    
    /**
     * Counts queries repeated after an empty number; starts at 0 and is only incremented, in
     * gotoLoginActivity.
     */
    private int retryCount;
    
    /**
     * Stays null until initOperatorConfig finds an operator configuration; null means the operator
     * path cannot be used.
     */
    private IOneKeyLoginClient oneKeyLoginClient;
    
    /**
     * Set, together with phoneNumber, when the SDK answers while the activity is not visible;
     * onResume then replays the parked answer.
     */
    private boolean isEnteredBackground = false;

    private String phoneNumber = null;

    private boolean mIsFromPushMsg;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Gives the NBS instrumentation the touch event before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekeylogin);
        
        hasIntentExSplitSecondMode = IntentSplitUtil.isSplitSecondMode(getIntent());   
        setAppBarBackground();
        // Must run before getSimPhoneFromCache, because the fallback branch reads
        // mIsFromSystemSetting, mIsFromPushMsg and mRequestTokenType.
        initFromArguments(getIntent());
        getSimPhoneFromCache();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "requestCode = " + requestCode + "resultCode = " + resultCode, true);
        // Passes the child's result code and data to this activity's caller, then closes this
        // entry screen.
        setResult(resultCode, data);
        finish();
    }

    /**
     * The cache key is the serial number of the current SIM slot, with an empty string as the
     * default, so an empty result means nothing is cached.
     */
    private void getSimPhoneFromCache() {
        int simId = PhoneUtil.getSimSlotIndex();
        String sn = Utils.getSIMSerialNumber(this, simId);
        String phone = AccountInfoPreferences.getInstance(this).getString(sn, "");

        if (TextUtils.isEmpty(phone)) {
            initOperatorConfig();
            // If no configuration was found, initOperatorConfig has already started the fallback
            // and left the client null; this check stops a second fallback launch.
            if (oneKeyLoginClient != null) {
                getSimPhoneFromOperator(false);
            }
        } else {
            goToOneKeyLoginInnerActivity(phone);
        }
    }

    /**
     * 初始化运营商信息
     */
    private void initOperatorConfig() {
        // 如果当前运营商已经获取，则不再重新获取
        if (oneKeyLoginClient != null
                && (OperatorUtil.getOperator() == Operator.UN
                || oneKeyLoginClient.getType() == OperatorUtil.getOperator())) {
            return;
        }

        // The operator settings come from the site-country data; without them, one-key login
        // cannot run and the fallback screen opens.
        SupportOperModel operConfig = SiteCountryDataManager.getInstance()
                .getOneKeyLoginAppConfig()
                .getOperatorConfig();
        if (operConfig == null) {
            goToOtherWayLoginActivity();
            return;
        }

        oneKeyLoginConfig = OneKeyLoginConfig.newBuilder().operatorName(operConfig.getOperName())
                .timeout(operConfig.getTimeOut()).versionCode(operConfig.getSupportVersionCode())
                .appId(operConfig.getAppId()).appKey(operConfig.getAppKey()).build();

        oneKeyLoginClient = OneKeyLoginSdkFactory.createClient(oneKeyLoginConfig);
        oneKeyLoginClient.init(DEFAULT_DEBUG_MODE);
    }

    /**
     * needDelay is false for the first query and true for retries; a retry sleeps 1000 ms on the
     * pool thread. An interrupt is only logged, and the query still runs.
     */
    private void getSimPhoneFromOperator(boolean needDelay) {
        if (oneKeyLoginClient == null) {
            LogX.i(TAG, "oneKeyLoginClient is null", true);
            goToOtherWayLoginActivity();
            return;
        }
        OneKeyLoginActivity activity = this;
        NetworkThreadPool.getInstance().execute(() -> {
            if (needDelay) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    LogX.i(TAG, "getSimPhoneFromOperator exception : " + e.getMessage(), true);
                }
            }
            oneKeyLoginClient.getPhoneFromSdk(activity::gotoLoginActivity);
        });
    }

    /**
     * Handles the SDK answer in this order: park it if the activity is invisible, save and forward
     * a non-empty number, retry while under the configured count, otherwise fall back. With a
     * configured retry count of 2, empty answers raise retryCount to 1 and then 2; the third empty
     * answer fails 2 < 2 and falls back, after three queries in all. A null config also falls
     * back.
     */
    public void gotoLoginActivity(String phone) {
        // The visibility check runs first, so even an empty answer is parked and judged later in
        // onResume.
        if (!isVisible()) {
            this.phoneNumber = phone;
            isEnteredBackground = true;
            LogX.i(TAG, "activity is in backgroud", true);
            return;
        } else if (!TextUtils.isEmpty(phone)) {
            int simId = PhoneUtil.getSimSlotIndex();
            String sn = Utils.getSIMSerialNumber(this, simId);
            AccountInfoPreferences.getInstance(this).saveString(sn, phone);
            goToOneKeyLoginInnerActivity(phone);
        } else if (oneKeyLoginClient.getConfig() != null && retryCount < oneKeyLoginClient.getConfig().getRetryCount()) {
            retryCount++;
            LogX.i(TAG, "getSimPhoneFromOperator retryCount:" + retryCount, true);
            getSimPhoneFromOperator(true);
        } else {
            goToOtherWayLoginActivity();
        }
    }

    /**
     * Reuses the incoming intent, so all of the caller's extras reach the inner page along with
     * the showPhoneNum extra.
     */
    private void goToOneKeyLoginInnerActivity(String phone) {
        Intent intent = getIntent();
        intent.setClass(this, OneKeyLoginInnerActivity.class);
        intent.putExtra("showPhoneNum", phone);
        if (hasIntentExSplitSecondMode){
            IntentSplitUtil.markSplitSecondMode(intent);
        }

        startActivityForResult(intent, REQUEST_CODE_ONE_KEY_LOGIN_INNER, false);
    }

    /**
     * 初始化参数
     */
    private void initFromArguments(Intent intent) {
        mIsFromSystemSetting = intent.getBooleanExtra("fromSystemSetting", false);
        mIsFromPushMsg = getIntent().getBooleanExtra("push_login_type", false);
        mRequestTokenType = intent.getStringExtra("FLAG_RQUEST_TOKEN_TYPE");
        if (TextUtils.isEmpty(mRequestTokenType)) {
            mRequestTokenType = intent.getStringExtra("requestTokenType");
        }
        if (TextUtils.isEmpty(mRequestTokenType)) {
            mRequestTokenType = HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
        }
    }

    /**
     * Also forwards the original intent. The target is chosen from the entry flags: system
     * setting, then OOBE or OTA, then push message, then the domestic phone-registration check;
     * StartUpGuideLoginActivity is the default.
     */
    private void goToOtherWayLoginActivity() {
        Intent intent = getIntent();
        if (mIsFromSystemSetting) {
            intent.setClass(this, StartUpGuideLoginActivity.class);
        } else {
            if (DataAnalyseUtil.isFromOOBE()
                        || DataAnalyseUtil.isFromOTA()) {
                intent.setClass(this, LoginBySMSActivity.class);
            } else if (mIsFromPushMsg) {
                intent.setClass(this, StartUpGuideLoginActivity.class);
            } else if (!Features.isOverSeaVersion()
                    && SiteCountryDataManager.getInstance().containRegisterApp(mRequestTokenType)
                    && SiteCountryDataManager.getInstance().registerMethodIsPhone(this)) {
                LogX.i(TAG, "otherLoginWay -- Business app login.Jump to Easy Login Page", true);
                intent.setClass(this, LoginOrRegisterBySmsActivity.class);
            } else {
                intent.setClass(this, StartUpGuideLoginActivity.class);
            }

            // Outside the system-setting branch, new_scene is added unless the launch came from a
            // push message or OTA.
            if (!mIsFromPushMsg) {
                if (!DataAnalyseUtil.isFromOTA()) {
                    intent.putExtra("new_scene", true);
                }
            }
        }

        if (hasIntentExSplitSecondMode){
            IntentSplitUtil.markSplitSecondMode(intent);
        }
        startActivityForResult(intent, REQUEST_CODE_OTHER__LOGIN_INNER, false);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // The flag is cleared before the replay, so if the activity is still invisible,
        // gotoLoginActivity can park the answer again. Nothing is replayed while the column screen
        // is expanded.
        if (isEnteredBackground && !PadUtil.isColumnScreenExpand(this)) {
            isEnteredBackground = false;
            gotoLoginActivity(phoneNumber);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * onStart, onRestart, onStop and onKeyDown only wrap the superclass call with NBS
     * instrumentation hooks.
     */
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
