/*
 * Shows a screen asking the user to accept or refuse an advertising agreement during account
 * registration or login, then returns control to whoever started it. The layout is built in
 * doConfigurationChange, which also reads the launch intent into fields, so onCreate and every
 * configuration change redo both. Agreeing sends an update request through a background use case,
 * and refusing or pressing back skips it. Either path ends in finishAgreement, which either hands
 * the bundle back to the caller as an activity result or, for the email-register source, runs the
 * login follow-up. That follow-up binds a third-party account, tries to join the trust circle, or
 * relaunches the account screen.
 */
package com.hihonor.hnid20.agreement;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.AccountErrorHandler;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.TrustCircleUtil;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.constant.HnAccountConstants.StartActivityWay;
import com.hihonor.hnid.common.constant.HnAccountConstants.ThirdAccountType;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.usecase.AdvertUpdateAgrsCase;
import com.hihonor.hnid20.usecase.BindThird2AcctCase;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity that owns the agreement buttons, the progress dialog and the whole post-agreement flow.
 * Its fields are filled from the launch intent by initData before any button can be pressed.
 */
@NBSInstrumented
public class AgreementForAdvertActivity extends Base20Activity implements ConfigChangeListener {
    /**
     * 广告服务协议Activity
     *
     */
    private static final String TAG = "AgreementForAdvertActivity";

    /**
     * Read from DataAnalyseUtil in initData. Used only to pick the scene description sent with
     * analytics events.
     */
    private boolean isFromOOBE = false;

    /**
     * Site taken from the intent's "siteId" extra, falling back to the global site when the extra
     * is absent or 0. It selects which agreement IDs apply and is sent with both the update and
     * the bind requests.
     */
    private int siteId;

    private String userId;

    /**
     * Defaults to an empty string, so it stays non-null when the intent carries no country.
     */
    private String countryIsoCode = "";

    private String transId;

    /**
     * Passed to AnaHelper.getScenceDes together with isFromOOBE for every analytics event.
     */
    private String requestTokenType;

    /**
     * Runs the use cases on the shared thread-pool scheduler. It is created in initData and must
     * exist before dealAgreement or bindThirdAcc run.
     */
    private UseCaseHandler useCaseHandler;

    private HwButton agreeButton;

    private HwButton cancelButton;

    /**
     * Only when true can guideOpenCloud return the open-cloud result instead of calling
     * loginFinish.
     */
    private boolean isFromSetting = false;

    private ProgressDialog progressDialog;

    /**
     * Raw index from the "startactivitywayvalue" extra. It is stored separately from
     * startActivityWay and is the value loginFinish converts back into an enum.
     */
    private int startActivityWayIndex;

    /**
     * All extras of the launch intent. They are the bundle handed to finishAgreement by the agree,
     * refuse and back paths.
     */
    private Bundle intentExtras = null;

    /**
     * Wrapper over intentExtras that initData uses to read typed values with defaults.
     */
    private SafeBundle safeBundle = null;

    /// 第三方登陆时，标识是否已经登陆成功并加入信任环
    private boolean isLoginSucceeded = false;

    /**
     * 第三方账号注册、登陆，启动活动的方式
     */
    private StartActivityWay startActivityWay = StartActivityWay.Default;

    /**
     * Sent back to the caller as "extra_joined_trust_circle" in guideOpenCloud.
     */
    private int joinedTrustCircle = 0;

    /**
     * Extra analytics parameters: "registermethod" and "Activity", filled by
     * initRegisterMethodParams and attached to the click and entry events.
     */
    private Map<String, String> analyticsParams = new HashMap<>();

    /// 是否从登录或注册的结果界面进来的
    private boolean loginFromLoginOrRegister;

    /**
     * Agree button. It starts the agreement update, and that request itself finishes the page when
     * it returns. The click event is reported right after the request is queued, without waiting
     * for the result.
     */
    private OnClickListener agreeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            dealAgreement(intentExtras);

            HiAnalyticsUtil instance = HiAnalyticsUtil.getInstance();
            instance.onEventReport("HNID_CLICK_REGISTER_MARKETING_AGR_AGREE",
                    transId, AnaHelper.getScenceDes(isFromOOBE, requestTokenType), true, analyticsParams);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Refuse button. It finishes straight away with the original extras and sends no update
     * request.
     */
    private OnClickListener notAgreeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            finishAgreement(intentExtras);

            HiAnalyticsUtil instance = HiAnalyticsUtil.getInstance();
            instance.onEventReport("HNID_CLICK_REGISTER_MARKETING_AGR_NOT_AGREE",
                    transId, AnaHelper.getScenceDes(isFromOOBE, requestTokenType), true, analyticsParams);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        LogX.i(TAG,"start AgreementForAdvertActivity", true);
        // Devices that do not support rotation are locked to portrait before the first layout is
        // chosen.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Registers this activity as the listener so that later configuration changes call
        // doConfigurationChange again.
        setOnConfigurationChangeCallback(this);
        // Builds the layout and loads the intent data now. Because of this, transId and
        // requestTokenType are already set for the entry event below.
        doConfigurationChange(this);

        HiAnalyticsUtil.getInstance().onEventReport(
                "HNID_ENTTRY_REGISTER_MARKETING_AGR_ACTIVITY", transId,
                AnaHelper.getScenceDes(isFromOOBE, requestTokenType), true, analyticsParams);
        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 注册时方便分析点击目的地，添加的参数
     */
    private void initRegisterMethodParams() {
        // Maps the launch source to a registration method. Example: "isFromThirdRegister" gives
        // "email", while any other source, including a missing extra (null), gives "mobile".
        String fromSource =
                getIntent().getStringExtra("to_agreementAdvertActivity_source");
        if ("isFromEmailRegister".equals(fromSource)
                || "isFromEmailCenter".equals(fromSource)
                || "isFromThirdRegister".equals(fromSource)
                || "isFromRegisterHelper".equals(fromSource)) {
            analyticsParams.put("registermethod",
                    "email");
        } else {
            analyticsParams.put("registermethod",
                    "mobile");
        }

        analyticsParams.put("Activity", AgreementForAdvertActivity.class.getSimpleName());
    }

    /**
     * These lifecycle overrides only wrap the superclass calls in instrumentation begin and end
     * hooks.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }


    /**
     * Reads the launch intent into fields. It runs on every doConfigurationChange, so the values
     * are re-read each time, not kept from the first pass.
     */
    private void initData() {
        LogX.i(TAG,"start initData for AgreementForAdvertActivity", true);
        Intent intent = getIntent();
        isFromOOBE = DataAnalyseUtil.isFromOOBE();
        // A fresh handler is created on each call. Later requests go through the most recent one.
        useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
            if (intent != null) {
                intentExtras = intent.getExtras();
                isFromSetting = intent.getBooleanExtra("isFromSetting", false);

                // Index 0 is Default, so only values from 1 up to the last enum index replace the
                // default. Example: a value equal to values().length, or a negative value, leaves
                // startActivityWay at Default.
                int startActivityWayOrdinalValue =
                        intent.getIntExtra("startActivityWay",
                        StartActivityWay.Default.ordinal());
                if (startActivityWayOrdinalValue > 0
                        && startActivityWayOrdinalValue < StartActivityWay.values().length) {
                    startActivityWay = StartActivityWay.values()[startActivityWayOrdinalValue];
                }
                LogX.i(TAG, "startActivityWay=" + startActivityWay, true);

                startActivityWayIndex =
                        intent.getIntExtra("startactivitywayvalue",
                        StartActivityWay.Default.ordinal());
                // Negative values, or values greater than the enum count, are reset to 0.
                // loginFinish checks the range again before indexing.
                if (startActivityWayIndex < 0
                        || startActivityWayIndex > StartActivityWay.values().length) {
                    startActivityWayIndex = 0;
                }
                LogX.i(TAG, "mStartActivityWayIndex=" + startActivityWayIndex, true);

                if (intentExtras != null) {
                    safeBundle = new SafeBundle(intentExtras);
                    siteId = safeBundle.getInt("siteId", 0);
                    // A missing or zero site ID falls back to BaseUtil.getGlobalSiteId.
                    if (siteId == 0) {
                        siteId = BaseUtil.getGlobalSiteId(this);
                    }

                    userId = safeBundle.getString("userId");
                    countryIsoCode = safeBundle.getString("countryIsoCode", "");
                    transId = safeBundle.getString("transID");
                    requestTokenType = safeBundle.getString("requestTokenType");
                    // Read straight from the Bundle, so it is false when the extra is absent. When
                    // true, onLoginedComplete only sets a result code and finishes.
                    loginFromLoginOrRegister =
                            intentExtras.getBoolean("loginFromLoginOrRegister");
                }

            } else {
                // Without an intent there is nothing to act on. The event is reported and the page
                // closes.
                HiAnalyticsUtil instance = HiAnalyticsUtil.getInstance();
                instance.onEventReport("HNID_ACTIVITY_FINISH_EXCEPTION", transId,
                        AnaHelper.getScenceDes(isFromOOBE, requestTokenType), true,
                        AgreementForAdvertActivity.class.getSimpleName());
                finish();
            }

    }


    /**
     * Binds the two buttons and the notice text. It must run after setContentView, because each
     * layout switch replaces the views.
     */
    private void initView() {
        agreeButton = findViewById(R.id.btn_agree);
        cancelButton = findViewById(R.id.btn_cancle);
        agreeButton.setText(R.string.CS_agree_new_policy);
        cancelButton.setText(R.string.hnid_not_allow);
        agreeButton.setOnClickListener(agreeClickListener);
        cancelButton.setOnClickListener(notAgreeClickListener);
        HwTextView advertisingTextview = findViewById(R.id.register_advert_notice);
        // The notice view is optional, so the text is filled in only when the current layout has
        // it.
        if (advertisingTextview != null) {
            advertisingTextview.setText(
                    getString(R.string.hnid_register_advert_notice_zj,
                            getString(R.string.hnid_honor_brand_name)));
        }

    }

    /**
     * 同意广告协议，更新协议后结束页面
     *
     * @param bundleTmp 结束页面时返回的数据
     */
    public void dealAgreement(final Bundle bundleTmp) {
        // Builds the list of agreement IDs to update: the site's agreement IDs for this country
        // and site, filtered to those equal to "10". Example: ["0","10","2"] becomes ["10"], and
        // an empty site list gives an empty array.
        LogX.i(TAG, "dealAgreement siteId " + siteId, true);
        ArrayList<String> agresIds = SiteCountryDataManager.getInstance().getAgreementIds(
                countryIsoCode, siteId);
        List<String> list = new ArrayList<String>(agresIds.size());
        for (String id : agresIds) {
            if ("10".equals(id)) {
                list.add(id);
            }
        }
        String[] agreementIds = list.toArray(new String[list.size()]);
        LogX.i(TAG, "dealAgreement start exe AdvertUpdateAgrsCase", true);
        // The dialog stays up until a callback of the update request dismisses it.
        showProgressDialog();
        useCaseHandler.execute(new AdvertUpdateAgrsCase(),
                new AdvertUpdateAgrsCase.RequestValues(userId, agreementIds, siteId, countryIsoCode),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onProcess(Bundle bundle) {
                        CallbackDefaults.dispatchResult(this, bundle);
                    }

                    // Success and error are handled the same way, so a failed update still closes
                    // the page and continues the flow with the bundle passed in.
                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "AdvertUpdateAgrsCase onSuccess", true);
                        dismissProgressDialog();
                        finishAgreement(bundleTmp);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "AdvertUpdateAgrsCase onError", true);
                        dismissProgressDialog();
                        finishAgreement(bundleTmp);
                    }

                });

    }

    /**
     * Dismisses the progress dialog and drops the reference. It does nothing while the activity is
     * finishing or when no dialog is showing.
     */
    private void dismissRequestProgressDialog() {
        LogX.i(TAG, "dismissRequestProgressDialog", true);
        if (!isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    public void finishAgreement(Bundle bundleTmp) {
        LogX.i(TAG,"finish AgreementForAdvertActivity", true);
        // Only the "isFromEmailRegister" source goes on to the login or bind handling. Every other
        // source returns a result to the caller.
        final String fromSource = getIntent().getStringExtra("to_agreementAdvertActivity_source");
        LogX.i(TAG, "fromSource " + fromSource, true);
        if ("isFromEmailRegister".equals(fromSource)) {
            dealLoginResult(bundleTmp);
        } else {
            // When DataAnalyseUtil reports an OTA scenario, the page finishes with result code 202
            // and no data.
            if (DataAnalyseUtil.isFromOTA()) {
                setResult(202);
                this.finish();
                return;
            }
            // Reuses the launch intent as the result: the given bundle is merged into its extras
            // and returned with RESULT_OK.
            Intent intentResult = getIntent();
            intentResult.putExtras(bundleTmp);
            setResult(Activity.RESULT_OK, intentResult);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "AgreementForAdvertActivity onBackPressed", true);
        // Back counts as a refusal: the page finishes with the original extras and the not-agree
        // event is reported. Unlike the button event, this one is sent with the class name rather
        // than analyticsParams.
        finishAgreement(intentExtras);
        HiAnalyticsUtil instance = HiAnalyticsUtil.getInstance();
        instance.onEventReport("HNID_CLICK_REGISTER_MARKETING_AGR_NOT_AGREE",
                transId, AnaHelper.getScenceDes(isFromOOBE, requestTokenType), true,
                AgreementForAdvertActivity.class.getSimpleName());
    }

    /**
     * 登录完成后的处理
     * @param isLogin 是否登录
     * @param intent 数据
     */
    public void onLoginedComplete(boolean isLogin, Intent intent) {
        LogX.i(TAG,"onLoginComplete start", true);
        // When the page was opened from a login or register result screen, it only reports the
        // outcome: 9989 for logged in, 9988 otherwise.
        if(loginFromLoginOrRegister) {
            setResult(isLogin ? 9989
                    : 9988);
            finish();
            return;
        }
        Bundle bundle;
        try {
            // Without an intent, a fresh one is created so that the target class and extras can be
            // set on it.
            if (intent == null) {
                intent = new Intent();
            }

            // Targets the class named by the "topActivity" extra, or the default account manager
            // activity.
            intent.setClassName(this, getReLoginClassName());

            if (isLogin) {
                LogX.i(TAG, "onLoginComplete completed true", true);
                BaseBundle b = intent.getBundleExtra("bundle");
                // Logged-in details come from the nested "bundle" extra. If that extra is missing,
                // the intent is sent on without a login result.
                if (b != null) {
                    String loginUserName = b.getString("userName");
                    String uuid = b.getString("token");
                    LogInRegRetInfo loginRet =
                            new LogInRegRetInfo(true, loginUserName, HnAccountConstants.HONOR_ACCOUNT_TYPE, uuid);
                    bundle = loginRet.toBundle();
                    bundle.putString("loginUserName", b.getString("loginUserName", ""));
                    bundle.putString("countryIsoCode",
                            b.getString("countryIsoCode", ""));
                    intent.putExtras(bundle);
                }
            } else {
                // On a failed login, an empty LogInRegRetInfo is converted to a bundle and merged
                // into the intent.
                LogInRegRetInfo loginRet = new LogInRegRetInfo();
                bundle = loginRet.toBundle();
                intent.putExtras(bundle);
            }
            intent.putExtra("isFromRegister", true);
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of the
            // target, so that instance is reused.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            LogX.i(TAG, "onLoginComplete startActivityForResult", true);
            // A negative request code means no result will be delivered back, and this page then
            // finishes.
            super.startActivityForResult(intent, -1);
            this.finish();
        } catch (Exception e) {
            LogX.i(TAG, "onLoginedComplete error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * 第三方登陆/注册处理
     * @param bundle 第三方登录数据
     */
    private void dealLoginResult(final Bundle bundle) {
        // Third-party logins bind the external account. Otherwise the page either joins the trust
        // circle or goes on to the cloud or finish step.
        if (isThirdAccountLogin()) {
            addWeixinAccountToHnId(bundle);
        } else {
            LogX.i(TAG, "isFromSetting = " + isFromSetting + ";mSiteId = " + siteId, true);

            // The decision depends on the bundle and startActivityWay. isLoginSucceeded is set
            // before the join starts.
            if ((TrustCircleUtil.shouldJoinTrustCircle(getApplicationContext(), bundle, startActivityWay,
                    false, false))) {
                isLoginSucceeded = true;
                joinTrustCircle(bundle);
            } else {
                // Runs before guideOpenCloud so that no progress dialog is left showing when the
                // page finishes.
                dismissProgressDialog();
                guideOpenCloud(bundle);
            }
        }
    }

    /**
     * 添加第三方账号到HNID
     * @param bundle 添加第三方账号到HNID
     */
    private void addWeixinAccountToHnId(Bundle bundle) {
        LogX.i(TAG, "enter addWeixinAccountToHnID", true);
        // A null bundle stops the bind here, and the progress dialog is left as it is.
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }

        /// Get data info bundle
        String thirdOpenId = getIntent().getStringExtra("third_openid");
        String thirdAccessToken = getIntent().getStringExtra("third_access_token");
        String accessTokenSecret = getIntent().getStringExtra("access_token_secret");
        // The user ID and name come from the login bundle, while the third-party credentials and
        // account type come from the launch intent.
        String userIdForBindThird = bundle.getString("userId");
        String userName = bundle.getString("userName");
        ThirdAccountType thirdAccountType =
                (ThirdAccountType) getIntent().getSerializableExtra(
                        "third_account_type");
        // The enum is converted to the account-type string that the bind request expects.
        String accountType = PropertyUtils.revertThirdAccountType(thirdAccountType);

        // Request code 201 is used for the bind-success screen, and rebinding is allowed.
        bindThirdAcc(this, userName, thirdAccountType, accountType, thirdOpenId, thirdAccessToken,
                userIdForBindThird, transId, bundle, 201, accessTokenSecret,
                true);
    }

    /**
     * Sends the bind request for the external account. On success it opens the bind-success screen
     * with the original login bundle. On failure it shows an error and removes the local account.
     */
    private void bindThirdAcc(final Activity activity, String userName, final ThirdAccountType thirdAccountType,
        String accountType, String thirdOpenId, String thirdAccessToken, String userId, String srcTransId,
        final Bundle loginBundle, int requestCode, String tokenSecret, boolean allowReBind) {
        LogX.i(TAG, "bindThirdAcc start.", true);
        if (loginBundle == null) {
            LogX.i(TAG, "loginBundle is null", true);
            return;
        }
        // An empty domain is sent when the login bundle has no "siteDomain".
        String userDomain = loginBundle.getString("siteDomain", "");
        useCaseHandler.execute(new BindThird2AcctCase(userName, userId),
                new BindThird2AcctCase.RequestValues(accountType, thirdOpenId, thirdAccessToken, tokenSecret, "",
                        siteId, userDomain, mCallingPackageName),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onProcess(Bundle bundle) {
                        CallbackDefaults.dispatchResult(this, bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        // The progress dialog is closed before the success screen is launched.
                        bindThird2Suc(bundle);
                        Intent intent =
                                AccountIntentFactory.getBindThirdAccountSuccessIntent(thirdAccountType, thirdOpenId, srcTransId,
                                        thirdAccessToken, false, loginBundle);
                        activity.startActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        ErrorStatus errorStatus = bundle.getParcelable("requestError");
                        boolean isGwSuccess = bundle.getBoolean("isRequestSuccess", false);
                        // With allowReBind set, a reply that reached the gateway with error code
                        // 70005004 is handled as a success. Any other error, or a missing
                        // ErrorStatus, goes to bindThird2Fail.
                        if (allowReBind && null != errorStatus && isGwSuccess
                                && 70005004 == errorStatus.getErrorCode()) {
                            bindThird2Suc(bundle);
                            Intent intent =
                                    AccountIntentFactory.getBindThirdAccountSuccessIntent(thirdAccountType, thirdOpenId, srcTransId,
                                            thirdAccessToken, false, loginBundle);
                            activity.startActivityForResult(intent, requestCode);
                        } else {
                            bindThird2Fail(bundle, userName);
                        }
                    }
                });
    }

    /**
     * Only closes the progress dialog. The bundle is not read.
     */
    private void bindThird2Suc(Bundle bundle) {
        dismissRequestProgressDialog();
    }

    /**
     * Shows why the bind failed and then removes the account just added under userName from the
     * account manager. A null bundle returns early, skipping that removal.
     */
    private void bindThird2Fail(Bundle bundle, String userName) {
        dismissRequestProgressDialog();
        if (bundle == null) {
            LogX.i(TAG,"bundle is null", true);
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);

        ErrorStatus errorInfo = bundle.getParcelable("requestError");

        // A reply that reached the server, with an error that dealOnFailedNongeneric accepts, gets
        // the generic "unable to get data" tip. All other failures get a dialog built from the
        // bundle by AccountErrorHandler.
        if (isRequestSuccess && errorInfo != null
                && HttpStatusCodeUtil.dealOnFailedNongeneric(errorInfo)) {

            AlertDialog.Builder builder = DialogHelper2.createTipsDialog(
                    this, R.string.CS_ERR_for_unable_get_data, 0);
            AlertDialog dialog = builder.create();
            addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        } else {
            // The error dialog replaces all managed dialogs, and it is shown only while the page
            // is not finishing. A null builder shows nothing.
            AlertDialog.Builder dialog = AccountErrorHandler.buildErrorDialog(this, bundle);
            if (dialog != null) {
                if (!isFinishing()) {
                    cleanUpAllDialogs();
                    addManagedDialog(DialogHelper2.showDialogSafely(dialog));
                }
            }
        }

        /// Remove account from HnAccount Manager
        HnAccountManagerBuilder.getInstance(this).removeAccount(this, userName, HnAccountConstants.HONOR_ACCOUNT_TYPE);
    }

    /**
     * True when the "third_account_type" extra is one of the six handled types: WEIXIN, QQ or
     * WEIBO, or GOOGLEPLUS, TWITTER or FACEBOOK.
     */
    public boolean isThirdAccountLogin() {
        return (isChinaThirdAccountLogin() || isOverSeaThirdAccountLogin());
    }

    public boolean isChinaThirdAccountLogin() {
        Intent intent = getIntent();
        // A missing intent or a missing extra counts as not a third-party login.
        if (null == intent || !intent.hasExtra("third_account_type")) {
            return false;
        }

        ThirdAccountType tpAcountType = (ThirdAccountType) intent.getSerializableExtra("third_account_type");

        // If third account type is weixin, qq or weibo.
        if (ThirdAccountType.WEIXIN.equals(tpAcountType) || ThirdAccountType.QQ.equals(tpAcountType) || ThirdAccountType.WEIBO.equals(tpAcountType)) {
            return true;
        }
        return false;
    }

    public boolean isOverSeaThirdAccountLogin() {
        Intent intent = getIntent();
        if (null == intent || !intent.hasExtra("third_account_type")) {
            return false;
        }
        ThirdAccountType tpAcountType = (ThirdAccountType) intent.getSerializableExtra("third_account_type");
        if (ThirdAccountType.GOOGLEPLUS.equals(tpAcountType) || ThirdAccountType.TWITTER.equals(tpAcountType)
                || ThirdAccountType.FACEBOOK.equals(tpAcountType)) {
            return true;
        }
        return false;
    }

    /**
     * For third-party logins this override does nothing. In that flow the dialog is closed only by
     * bindThird2Suc or bindThird2Fail, through dismissRequestProgressDialog.
     */
    @Override
    public void dismissProgressDialog() {
        if (!isThirdAccountLogin()) {
            dismissRequestProgressDialog();
        }
    }

    private void joinTrustCircle(Bundle bundle) {
        LogX.i(TAG, "enter joinTrustCircle", true);
        TerminalInfo.getTerminalAliaName(getApplicationContext());
        // Stores the bundle in the in-memory cache as the register-success bundle.
        HnIDMemCache.getInstance(getApplicationContext()).saveRegisterSuccessBundle(bundle);
        // Always ends with a NullPointerException
        throw null;
    }

    private void guideOpenCloud(Bundle bundle) {
        LogX.i(TAG, "guideOpenCloud --------", true);
        // The bundle is returned with the open-cloud flag only when the page came from settings,
        // the device supports open cloud and isOpenCloudEnabled returns true. Otherwise
        // loginFinish runs.
        if (isFromSetting && BaseUtil.isSupportOpenCloud(this) && isOpenCloudEnabled()) {
            LogX.i(TAG, "isSupportOpenCloud = " + BaseUtil.isSupportOpenCloud(this), true);
            Intent intent = new Intent();
            intent.putExtra("extra_guide_open_cloud", true);
            intent.putExtra("bundle", bundle);
            intent.putExtra("extra_joined_trust_circle", joinedTrustCircle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            LogX.i(TAG, "isNotSupportOpenCloud = " + BaseUtil.isSupportOpenCloud(this), true);
            loginFinish(bundle);
        }
    }

    private void loginFinish(Bundle bundle) {
        // Converts startActivityWayIndex back to an enum. If the index is out of range, neither a
        // result is set nor the page finished.
        if (startActivityWayIndex >= 0
                && startActivityWayIndex < HnAccountConstants.StartActivityWay.values().length) {
            HnAccountConstants.StartActivityWay startActivityWay =
                    HnAccountConstants.StartActivityWay.values()[startActivityWayIndex];
            LogX.i(TAG, "loginFinish, startActivityWay=" + startActivityWay, true);
            // Other start ways receive the bundle as an activity result. The remaining ways go
            // through onLoginedComplete as a successful login.
            if (AccountUiUtil.isOtherStartWay(startActivityWay)) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("bundle", bundle));
                finish();
            } else {
                onLoginedComplete(true, new Intent().putExtra("bundle", bundle));
            }
        }
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        LogX.i(TAG, "enter doConfigurationChange", true);
        // Portrait and large screens use the portrait layout with two column containers. Landscape
        // uses the landscape layout, where three containers share the default column layout.
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isLargeScreenDevice(this)) {
            setContentView(R.layout.hnid_register_advert);
            ColumnLayoutUtil.layoutColumnsDefault(this,
                    findViewById(R.id.magic10_agreement_navigation_layout));
            ColumnLayoutUtil.configureColumns(this,
                    findViewById(R.id.hwcll_agree_or_disagree_btn_layout));
        } else {
            setContentView(R.layout.hnid_register_advert_land);
            ColumnLayoutUtil.layoutColumnsDefault(this,
                    findViewById(R.id.register_succ_cotent),
                    findViewById(R.id.magic10_agreement_navigation_layout),
                    findViewById(R.id.hwcll_agree_or_disagree_btn_layout));
        }
        // setContentView replaced every view, so listeners and text are rebound and the intent
        // data is read again.
        setTitle("");
        initView();
        initData();
        initRegisterMethodParams();
        // appbar
        setAppBarBackground();

        // Uses the same test as the layout choice: portrait or large screens get an untitled
        // action bar, and landscape hides it.
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isLargeScreenDevice(this)) {
            UIUtil.setActionBar(this, "", false);
        } else { //横屏下隐藏Toolbar
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }

    /**
     * 云空间引导开关，当前固定关闭
     *
     * @return boolean
     */
    private boolean isOpenCloudEnabled() {
        return false;
    }

    @Override
    public boolean isOpenHnBlur() { return false;}

    /**
     * Returns the "topActivity" extra when it is not empty, otherwise the default account manager
     * class name. The name from the extra is passed through Proguard.getProguard before it is
     * logged.
     */
    public String getReLoginClassName() {
        String className = "com.hihonor.hnid.manager.AccountManagerActivity";
        String activityName = getIntent().getStringExtra("topActivity");
        if (TextUtils.isEmpty(activityName)) {
            LogX.v(TAG, "mTopActivity isEmpty AccountManagerActivity", true);
        } else {
            LogX.v(TAG, "mTopActivity:" + Proguard.getProguard(activityName), true);
            className = activityName;
        }
        return  className;
    }

    /**
     * Controller for touch event.
     * @param ev 触屏事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Passes touch events to the instrumentation hook before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // Reports the key code to the instrumentation hook and then keeps the default key
        // handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

}
