/*
 * Shows a screen where the user accepts or declines one agreement after registration or login,
 * then passes the login bundle on. doConfigurationChange sets the layout and runs initView,
 * initData and initHiAnalyticMap in that order. Those steps fill the shared fields, such as
 * siteId, userId, countryIsoCode, mTransID and mwayIndex, from the launching intent's extras. The
 * button listeners, use-case callbacks and static accessors all receive this activity. A
 * third-party account login goes to an asynchronous bind use case whose outcome comes back through
 * notifyBindThird2Suc or notifyBindThird2Fail. Other logins either join a trust circle or end in
 * guideOpenCloud and loginFinish, which return a result or start a relogin activity.
 */
package com.huawei.hwid20.agreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hwid.R$id;
import com.huawei.hwid.R$layout;
import com.huawei.hwid.R$string;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.core.encrypt.Proguard;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.HttpStatusCodeUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.login.LogInRegRetInfo;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.usecase.AdvertUpdateAgrsCase;
import com.huawei.hwid20.usecase.BindThird2AcctCase;

import support.core.common.ui.helper.DialogHelper;
import support.core.common.ui.helper.EmuiThemeHelper;
import support.core.common.ui.helper.ButtonStyler;
import support.core.common.ui.helper.LoginFlowHelper;
import support.core.account.agreement.AdvertAgreementCallback;
import support.core.account.agreement.AgreeClickListener;
import support.core.account.agreement.BindThird2Callback;
import support.core.account.agreement.CancelClickListener;
import support.core.account.agreement.TrustCircleJoinHelper;
import support.core.account.AccountFrozenHelper;
import support.core.account.ConfigurationChangeCallback;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AgreementForAdvertActivity extends Base20Activity implements ConfigurationChangeCallback {
    private static final String TAG = "AgreementForAdvertActivity";
    /**
     * Raw extras of the launching intent, or null when it had none; onBackPressed hands this back
     * unchanged.
     */
    public Bundle extras = null;
    /**
     * Set only when extras exist; initData reads its values through this wrapper.
     */
    public SafeBundle extrasHelper = null;
    public Button agreeButton;
    /**
     * Both listeners are built with this activity at construction time, before onCreate, and
     * initView attaches them to the buttons.
     */
    public View.OnClickListener agreeClickListener = new AgreeClickListener(this);
    public Button cancelButton;
    public View.OnClickListener cancelClickListener = new CancelClickListener(this);
    /**
     * Stays empty when the extras lack the key; dealAgreement uses it with siteId to look up
     * agreement ids.
     */
    public String countryIsoCode = "";
    public boolean isFromSetting = false;
    public boolean isFromOobe = false;
    public boolean loginFromLoginOrRegister;
    public Map<String, String> mHiAnalyticsMap = new HashMap();
    public ProgressDialog mProgressDialog;
    public String mRequestTokenType;
    public String mTransID;
    public UseCaseHandler mUseCaseHandler;
    public TrustCircleJoinHelper mhelper;
    /**
     * Index into StartActivityWay read from "startactivitywayvalue"; loginFinish only indexes with
     * it after checking that it lies inside the enum's range.
     */
    public int mwayIndex;
    public int siteId;
    public String userId;
    /**
     * Set to true when processLoginResult takes the trust-circle branch.
     */
    public boolean trustCircleJoined = false;
    /**
     * Stays Default unless the "startActivityWay" extra holds an ordinal above 0 and below the
     * count of values.
     */
    public HwAccountConstants.StartActivityWay startActivityWay = HwAccountConstants.StartActivityWay.Default;
    /**
     * Returned as "extra_joined_trust_circle" by guideOpenCloud; nothing in this class changes it
     * from 0.
     */
    public int joinedTrustCircleStatus = 0;

    public final void processLoginResult(Bundle bundle) {
        // Third-party logins always go to the bind step and skip both the trust-circle and the
        // cloud logic.
        if (isThirdAccountLogin()) {
            addThirdAccountToHwId(bundle);
            return;
        } else {
            LogX.i(TAG, "isFromSetting = " + this.isFromSetting + ";mSiteId = " + this.siteId, true);
            // The helper decides from the login bundle and startActivityWay. On the trust-circle
            // branch the progress dialog is not dismissed here, so it stays up while joining.
            if (LoginFlowHelper.shouldJoinTrustCircle(getApplicationContext(), bundle, this.startActivityWay, false, false)) {
                this.trustCircleJoined = true;
                joinTrustCircle(bundle);
            } else {
                dismissProgressDialog();
                guideOpenCloud(bundle);
            }
            return;
        }
    }

    public final void addThirdAccountToHwId(Bundle bundle) {
        LogX.i(TAG, "enter addWeixinAccountToHwID", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        // The third-party credentials come from this activity's intent, while userId and userName
        // come from the login bundle. The request type 201 and the config-check flag are passed as
        // fixed values.
        String thirdOpenId = getIntent().getStringExtra("third_openid");
        String accessToken = getIntent().getStringExtra("third_access_token");
        String accessTokenSecret = getIntent().getStringExtra("access_token_secret");
        String userId = bundle.getString("userId");
        String userName = bundle.getString("userName");
        HwAccountConstants.ThirdAccountType thirdAccountType = (HwAccountConstants.ThirdAccountType) getIntent().getSerializableExtra("third_account_type");
        bindThirdAcc(this, userName, thirdAccountType, PropertyUtils.revertThirdAccountType(thirdAccountType), thirdOpenId, accessToken, userId, this.mTransID, bundle, 201, accessTokenSecret, true);
    }

    public void finishWithResult(Bundle bundle) {
        LogX.i(TAG, "finish AgreementForAdvertActivity", true);
        // The source extra decides whether this screen finishes or carries on with the login flow.
        String fromSource = getIntent().getStringExtra("to_agreementAdvertActivity_source");
        LogX.i(TAG, "fromSource " + fromSource, true);
        // After email registration the bundle is processed as a login result instead of being
        // returned, so this activity is not finished here.
        if ("isFromEmailRegister".equals(fromSource)) {
            processLoginResult(bundle);
            return;
        }
        Intent intent = getIntent();
        // Merges the bundle into the launching intent so the caller gets its original extras back,
        // plus these, with RESULT_OK (-1).
        intent.putExtras(bundle);
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogX.i(TAG, "start AgreementForAdvertActivity", true);
        // FEATURE_NO_TITLE (1) must be requested before any content view is set, and
        // doConfigurationChange calls setContentView just below.
        requestWindowFeature(1);
        if (!BaseUtil.isSupportOrientation(this)) {
            // Locks the screen to portrait (1) when the device is not marked as supporting
            // rotation.
            setRequestedOrientation(1);
        }
        setOnConfigurationChangeCallback(this);
        // This runs initData and initHiAnalyticMap, so mTransID and mHiAnalyticsMap are already
        // filled when the entry event below reports them.
        doConfigurationChange(this);
        HiAnalyticsUtil.getInstance().onEventReport("HWID_ENTTRY_REGISTER_MARKETING_AGR_ACTIVITY", this.mTransID, AnaHelper.getScenceDes(this.isFromOobe, this.mRequestTokenType), true, this.mHiAnalyticsMap);
        setEMUI10StatusBarColor();
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "AgreementForAdvertActivity onBackPressed", true);
        // Back is handled as a decline. The original extras go back unchanged, or on to
        // processLoginResult for the email-register source, and the not-agree event is reported
        // afterwards.
        finishWithResult(this.extras);
        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_REGISTER_MARKETING_AGR_NOT_AGREE", this.mTransID, AnaHelper.getScenceDes(this.isFromOobe, this.mRequestTokenType), true, new String[]{AgreementForAdvertActivity.class.getSimpleName()});
    }

    public void dealAgreement(Bundle bundle) {
        LogX.i(TAG, "dealAgreement siteId " + this.siteId, true);
        // Agreement ids configured for the current country and site.
        ArrayList<String> agreementIdList = SiteCountryDataManager.getInstance().getAgreementIds(this.countryIsoCode, this.siteId);
        ArrayList<String> agrs = new ArrayList(agreementIdList.size());
        Iterator it = agreementIdList.iterator();
        // Only agreement id "10" is sent for update
        while (it.hasNext()) {
            String agreementId = (String) it.next();
            // Filtering example: ids ["1","10","12"] give needUpgradeAgrs ["10"]. With no match an
            // empty array is still sent, and a repeated "10" is kept twice.
            if ("10".equals(agreementId)) {
                agrs.add(agreementId);
            }
        }
        String[] needUpgradeAgrs = (String[]) agrs.toArray(new String[agrs.size()]);
        LogX.i(TAG, "dealAgreement start exe AdvertUpdateAgrsCase", true);
        // The dialog is shown before the asynchronous call; AdvertAgreementCallback receives the
        // bundle to continue the flow once the update finishes.
        showProgressDialog();
        this.mUseCaseHandler.execute(new AdvertUpdateAgrsCase(), new AdvertUpdateAgrsCase.RequestValues(this.userId, needUpgradeAgrs, this.siteId, this.countryIsoCode), new AdvertAgreementCallback(this, bundle));
    }

    public boolean isChinaThirdAccountLogin() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("third_account_type")) {
            HwAccountConstants.ThirdAccountType thirdAccountType = (HwAccountConstants.ThirdAccountType) intent.getSerializableExtra("third_account_type");
            // True only when the intent's third-party type is one of these three values; a missing
            // extra gives false.
            if (HwAccountConstants.ThirdAccountType.WEIXIN.equals(thirdAccountType) || HwAccountConstants.ThirdAccountType.QQ.equals(thirdAccountType) || HwAccountConstants.ThirdAccountType.WEIBO.equals(thirdAccountType)) {
                return true;
            }
        }
        return false;
    }

    public boolean isOverSeaThirdAccountLogin() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("third_account_type")) {
            HwAccountConstants.ThirdAccountType thirdAccountType = (HwAccountConstants.ThirdAccountType) intent.getSerializableExtra("third_account_type");
            // Same check as isChinaThirdAccountLogin for the other three third-party types.
            if (HwAccountConstants.ThirdAccountType.GOOGLEPLUS.equals(thirdAccountType) || HwAccountConstants.ThirdAccountType.TWITTER.equals(thirdAccountType) || HwAccountConstants.ThirdAccountType.FACEBOOK.equals(thirdAccountType)) {
                return true;
            }
        }
        return false;
    }

    public boolean isThirdAccountLogin() {
        return isChinaThirdAccountLogin() || isOverSeaThirdAccountLogin();
    }

    @Override
    public void dismissProgressDialog() {
        // During a third-party login the dialog is left up here; bindThird2Suc and bindThird2Fail
        // close it with dismissRequestProgressDialog directly.
        if (!isThirdAccountLogin()) {
            dismissRequestProgressDialog();
        }
    }

    public final void dismissRequestProgressDialog() {
        LogX.i(TAG, "dismissRequestProgressDialog", true);
        // Nothing is dismissed while finishing. The field is cleared after dismissing, so a second
        // call does nothing.
        if (!isFinishing() && this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
            this.mProgressDialog.dismiss();
            this.mProgressDialog = null;
        }
    }

    public final void bindThirdAcc(Activity activity, String userName, HwAccountConstants.ThirdAccountType thirdAccountType, String accountType, String openId, String accessToken, String userId, String transID, Bundle bundle, int activityType, String accessTokenSecret, boolean isNeedCheckConfig) {
        Activity activity2 = activity;
        LogX.i(TAG, "bindThirdAcc start.", true);
        if (bundle == null) {
            LogX.i(TAG, "loginBundle is null", true);
            return;
        }
        // siteDomain defaults to empty, and the site id sent comes from this activity's siteId
        // rather than from the bundle.
        String siteDomain = bundle.getString("siteDomain", "");
        // The callback is given everything it needs to report back through notifyBindThird2Suc or
        // notifyBindThird2Fail.
        this.mUseCaseHandler.execute(new BindThird2AcctCase(userName, userId), new BindThird2AcctCase.RequestValues(accountType, openId, accessToken, accessTokenSecret, "", this.siteId, siteDomain), new BindThird2Callback(this, thirdAccountType, openId, transID, accessToken, bundle, activity2, activityType, isNeedCheckConfig, userName));
    }

    public final void bindThird2Suc(Bundle data) {
        dismissRequestProgressDialog();
    }

    public final void bindThird2Fail(Bundle data, String userName) {
        dismissRequestProgressDialog();
        if (data == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        boolean isSuccess = data.getBoolean("isRequestSuccess", false);
        ErrorStatus errStatus = (ErrorStatus) data.getParcelable("requestError");
        // The generic "unable to get data" message appears only when the request flag is true, an
        // error status exists and the nongeneric handler accepts it. Every other case shows the
        // frozen-account helper's error dialog, if it builds one.
        if (!isSuccess || errStatus == null || !HttpStatusCodeUtil.dealOnFailedNongeneric(errStatus)) {
            AlertDialog.Builder builder = AccountFrozenHelper.createErrorDialogBuilder(this, data);
            if (!(builder == null || isFinishing())) {
                // Clears earlier managed dialogs so only this error dialog stays on screen.
                cleanUpAllDialogs();
                addManagedDialog(DialogHelper.showDialog(builder));
            }
        } else {
            AlertDialog dialog = DialogHelper.createMessageDialogBuilder(this, R$string.CS_ERR_for_unable_get_data, 0).create();
            addManagedDialog(dialog);
            DialogHelper.prepareDialog(dialog);
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
        // On either failure branch the account of this type named userName is removed from the
        // account manager after the dialog is shown.
        HwAccountManagerBuilder.getInstance(this).removeAccount(this, userName, HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
    }

    public final void initData() {
        LogX.i(TAG, "start initData for AgreementForAdvertActivity", true);
        Intent intent = getIntent();
        this.isFromOobe = DataAnalyseUtil.isFromOOBE();
        // The handler is created before the intent is checked, so dealAgreement and bindThirdAcc
        // can use it whenever initData has run.
        this.mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        if (intent != null) {
            this.extras = intent.getExtras();
            this.isFromSetting = intent.getBooleanExtra("isFromSetting", false);
            int startActivityWayTemp = intent.getIntExtra("startActivityWay", HwAccountConstants.StartActivityWay.Default.ordinal());
            // Ordinal 0 and out-of-range values leave startActivityWay at Default.
            if (startActivityWayTemp > 0 && startActivityWayTemp < HwAccountConstants.StartActivityWay.values().length) {
                this.startActivityWay = HwAccountConstants.StartActivityWay.values()[startActivityWayTemp];
            }
            LogX.i(TAG, "startActivityWay=" + this.startActivityWay, true);
            this.mwayIndex = intent.getIntExtra("startactivitywayvalue", HwAccountConstants.StartActivityWay.Default.ordinal());
            // Negative values and values above the count of values are reset to 0.
            if (this.mwayIndex < 0 || this.mwayIndex > HwAccountConstants.StartActivityWay.values().length) {
                this.mwayIndex = 0;
            }
            LogX.i(TAG, "mStartActivityWayIndex=" + this.mwayIndex, true);
            Bundle bundle = this.extras;
            if (bundle != null) {
                this.extrasHelper = new SafeBundle(bundle);
                int extraSiteId = this.extrasHelper.getInt("siteId", 0);
                // A missing or zero siteId extra falls back to the global site id. For example,
                // extra 0 uses the global value, while extra 5 gives siteId 5.
                if (extraSiteId == 0) {
                    this.siteId = BaseUtil.getGlobalSiteId(this);
                } else {
                    this.siteId = extraSiteId;
                }
                this.userId = this.extrasHelper.getString("userId");
                this.countryIsoCode = this.extrasHelper.getString("countryIsoCode", "");
                this.mTransID = this.extrasHelper.getString("transID");
                this.mRequestTokenType = this.extrasHelper.getString("requestTokenType");
                // Read from the raw extras, so it is false when the key is absent;
                // onLoginedComplete uses it to choose between result codes and a relogin activity.
                this.loginFromLoginOrRegister = this.extras.getBoolean("loginFromLoginOrRegister");
            }
            return;
        }
        // Without an intent the failure is reported and the activity closes. The fields stay at
        // their defaults, so mTransID is still null in this report.
        HiAnalyticsUtil.getInstance().onEventReport("HWID_ACTIVITY_FINISH_EXCEPTION", this.mTransID, AnaHelper.getScenceDes(this.isFromOobe, this.mRequestTokenType), true, new String[]{AgreementForAdvertActivity.class.getSimpleName()});
        finish();
    }

    public final void initHiAnalyticMap() {
        String mRegisterSource = getIntent().getStringExtra("to_agreementAdvertActivity_source");
        // Any of the three email-related sources counts as "email"; any other source, including a
        // missing one, counts as "mobile".
        if ("isFromEmailRegister".equals(mRegisterSource) || "isFromEmailCenter".equals(mRegisterSource) || "isFromThirdRegister".equals(mRegisterSource)) {
            this.mHiAnalyticsMap.put("registermethod", "email");
        } else {
            this.mHiAnalyticsMap.put("registermethod", "mobile");
        }
        this.mHiAnalyticsMap.put("Activity", AgreementForAdvertActivity.class.getSimpleName());
    }

    public void doConfigurationChange(Activity activity) {
        LogX.i(TAG, "enter doConfigurationChange", true);
        // Width and height are read so the large-screen check can pick a layout.
        int displayWidth = DialogHelper.getScreenSize(this, 1);
        int displayHeight = DialogHelper.getScreenSize(this, 2);
        // Tablets and large screens get the pad layout. Each call inflates the layout again and
        // reruns initView, initData and initHiAnalyticMap, which rebinds the buttons and rereads
        // the intent.
        if (ButtonStyler.isPadDevice(this) || ButtonStyler.isLargeScreen(displayWidth, displayHeight)) {
            setContentView(R$layout.hwid_register_advert_pad);
        } else {
            setContentView(R$layout.hwid_register_advert);
        }
        setTitle("");
        initView();
        initData();
        initHiAnalyticMap();
    }

    public final void initView() {
        this.agreeButton = (Button) findViewById(R$id.btn_agree);
        this.cancelButton = (Button) findViewById(R$id.btn_cancle);
        // Both buttons must exist in either layout, since they are used without a null check.
        this.agreeButton.setText(R$string.CS_agree_new_policy);
        this.cancelButton.setText(R$string.hwid_not_allow);
        this.agreeButton.setOnClickListener(this.agreeClickListener);
        this.cancelButton.setOnClickListener(this.cancelClickListener);
        TextView textView = (TextView) findViewById(R$id.register_advert_notice);
        // The notice text view is optional and is filled only when the chosen layout has it.
        if (textView != null) {
            textView.setText(getString(R$string.hwid_register_advert_notice_zj, new Object[]{getString(R$string.hwid_honor_brand_name)}));
        }
    }

    public void onLoginedComplete(boolean isSuccess, Intent intent) {
        LogX.i(TAG, "onLoginComplete start", true);
        // When launched from login or register, only a result code is set: 9989 on success, 9988
        // otherwise.
        if (this.loginFromLoginOrRegister) {
            if (isSuccess) {
                setResult(9989);
            } else {
                setResult(9988);
            }
            finish();
        } else {
            try {
                if (intent == null) {
                    intent = new Intent();
                }
                // The target is the topActivity extra or, when that is empty, the default account
                // manager screen.
                intent.setClassName(this, getReLoginClassName());
                if (isSuccess) {
                    LogX.i(TAG, "onLoginComplete completed true", true);
                    Bundle bundle = intent.getBundleExtra("bundle");
                    if (bundle != null) {
                        // Builds the success result from the nested "bundle" extra, adding
                        // loginUserName and countryIsoCode with empty defaults. With no nested
                        // bundle, only isFromRegister is added.
                        Bundle data = new LogInRegRetInfo(true, bundle.getString("userName"), HwAccountConstants.HUAWEI_ACCOUNT_TYPE, bundle.getString("token")).toBundle();
                        data.putString("loginUserName", bundle.getString("loginUserName", ""));
                        data.putString("countryIsoCode", bundle.getString("countryIsoCode", ""));
                        intent.putExtras(data);
                    }
                } else {
                    intent.putExtras(new LogInRegRetInfo().toBundle());
                }
                intent.putExtra("isFromRegister", true);
                // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing instance of
                // the target are cleared.
                intent.setFlags(67108864);
                LogX.i(TAG, "onLoginComplete startActivityForResult", true);
                // A negative request code means no result comes back to this activity, which then
                // finishes.
                super.startActivityForResult(intent, -1);
                finish();
            } catch (Exception e) {
                // Only the exception's class name is logged; on this path the activity is not
                // finished.
                LogX.i(TAG, "onLoginedComplete error " + e.getClass().getSimpleName(), true);
            }
        }
    }

    public static Bundle getBundle(AgreementForAdvertActivity activity) {
        // Static accessors let the listener and callback classes read this activity's state and
        // report bind outcomes.
        return activity.extras;
    }

    public static String getTransID(AgreementForAdvertActivity activity) {
        return activity.mTransID;
    }

    public static boolean isFromOobe(AgreementForAdvertActivity activity) {
        return activity.isFromOobe;
    }

    public static String getRequestTokenType(AgreementForAdvertActivity activity) {
        return activity.mRequestTokenType;
    }

    public static Map getHiAnalyticsMap(AgreementForAdvertActivity activity) {
        return activity.mHiAnalyticsMap;
    }

    public static void notifyBindThird2Suc(AgreementForAdvertActivity activity, Bundle bundle) {
        activity.bindThird2Suc(bundle);
    }

    public static void notifyBindThird2Fail(AgreementForAdvertActivity activity, Bundle bundle, String userName) {
        activity.bindThird2Fail(bundle, userName);
    }

    // Guiding the user to open the cloud service is disabled
    public final boolean canGuideOpenCloud() {
        return false;
    }

    public final void joinTrustCircle(Bundle bundle) {
        LogX.i(TAG, "enter joinTrustCircle", true);
        // The device alias name is passed with the bundle to the trust-circle helper.
        String aliaName = TerminalInfo.getTerminalAliaName(getApplicationContext());
        // Caches the registration bundle in memory before the join starts.
        HwIDMemCache.getInstance(getApplicationContext()).saveRegisterSuccessBundle(bundle);
        this.mhelper.joinTrustCircle(bundle, aliaName);
    }

    public String getReLoginClassName() {
        String mTopActivity = getIntent().getStringExtra("topActivity");
        if (TextUtils.isEmpty(mTopActivity)) {
            LogX.v(TAG, "mTopActivity isEmpty AccountManagerActivity", true);
            return "com.huawei.hwid.manager.AccountManagerActivity";
        }
        // The class name is logged only through the Proguard helper.
        LogX.v(TAG, "mTopActivity:" + Proguard.getProguard(mTopActivity), true);
        return mTopActivity;
    }

    public final void guideOpenCloud(Bundle data) {
        LogX.i(TAG, "guideOpenCloud --------", true);
        // Because canGuideOpenCloud returns false, this condition always holds, so every call goes
        // to loginFinish.
        if (!this.isFromSetting || !BaseUtil.isSupportOpenCloud(this) || !canGuideOpenCloud()) {
            LogX.i(TAG, "isNotSupportOpenCloud = " + BaseUtil.isSupportOpenCloud(this), true);
            loginFinish(data);
        } else {
            LogX.i(TAG, "isSupportOpenCloud = " + BaseUtil.isSupportOpenCloud(this), true);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("extra_guide_open_cloud", true);
            resultIntent.putExtra("bundle", data);
            // The caller receives the bundle, the guide flag and the trust-circle status together
            // with RESULT_OK.
            resultIntent.putExtra("extra_joined_trust_circle", this.joinedTrustCircleStatus);
            setResult(-1, resultIntent);
            finish();
        }
    }

    public final void loginFinish(Bundle bundle) {
        // When mwayIndex is outside the enum's range, neither branch runs and the activity stays
        // open.
        if (this.mwayIndex >= 0 && this.mwayIndex < HwAccountConstants.StartActivityWay.values().length) {
            HwAccountConstants.StartActivityWay startActivityWay = HwAccountConstants.StartActivityWay.values()[this.mwayIndex];
            LogX.i(TAG, "loginFinish, startActivityWay=" + startActivityWay, true);
            // Ways that expect a returned result get RESULT_OK with the bundle; all others go to
            // onLoginedComplete as a success.
            if (EmuiThemeHelper.isResultReturnWay(startActivityWay)) {
                setResult(-1, new Intent().putExtra("bundle", bundle));
                finish();
                return;
            }
            onLoginedComplete(true, new Intent().putExtra("bundle", bundle));
        }
    }
}
