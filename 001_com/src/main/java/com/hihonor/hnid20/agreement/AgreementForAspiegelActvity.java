/*
 * Runs the agreement step of an account registration flow: it reads the launching intent's extras
 * into a SafeBundle, builds a RegisterAgreementPresenterImpl on that bundle, and shows whichever
 * agreement fragment the presenter asks for through refreshListView. Agree clicks either go
 * straight to the presenter, open a next-step activity under request 5003, or stop at a prompt to
 * choose a country. Country choices come back through onCountrySelected and reload the agreements
 * with presenter.onCountryChanged. Registration results arrive through registerCallBackSuccess and
 * registerCallBackError, and success forwards to the activity the presenter names. onCreate must
 * fill intentBundle before initRequestArgs and must build the presenter before
 * doConfigurationChange, since both read that state.
 */
package com.hihonor.hnid20.agreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.RegisterAgreementPresenterImpl;
import com.ixdario.fido.asmapi.TwoFactorCollectionHelper;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.DisplayMetricsUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.CountryInfo;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AgreementForAspiegelActvity extends BaseAgreementForAspiegelActivity implements ConfigChangeListener {
    private static final String TAG = "AgreementForAspiegelActvity";

    public HwTextView titleTextView = null;
    public RegisterData registerData;
    /**
     * Set to true only in registerCallBackSuccess, when the built account passes isValidHnAccount;
     * no shown code sets it back to false.
     */
    public boolean saveAccountSuccess;
    /**
     * Set by refreshListView. When true, finishLogin returns result 9989 instead of starting the
     * next activity, and shouldSkipAgreement always returns true.
     */
    public boolean isForResult;
    /**
     * Set only by refreshListView. shouldSkipAgreement reads it, and it is passed into each
     * agreement fragment that gets created.
     */
    public boolean isFullScreen;
    public boolean isNotMagic5 = false;
    /**
     * True when the intent carries a non-empty "guardianUserid". It is passed unchanged into
     * fragment creation.
     */
    public boolean hasGuardian = false;
    /**
     * Read only through getDialogAction, for the log line written when the country dialog is
     * dismissed.
     */
    public String dialogAction = "dismiss";
    /**
     * Together with isChildRegister, extraInfo and agreementIndex, caches the last refreshListView
     * arguments so that doConfigurationChange can rebuild the same fragment after a configuration
     * change.
     */
    public String layoutId = "";
    public boolean isChildRegister = false;
    public String extraInfo = "";
    /**
     * The value "24" selects a separate path. onCreate builds registerData and loads agreements
     * for its country, agree clicks skip the choose-country prompt, and the fragment comes from
     * the third-account factory.
     */
    public String thirdAccountType;
    public int agreementIndex = 0;
    public boolean isBindNewAccount = false;

    /**
     * Null until the first showAgreementFragment. onAgreeClicked, confirmAgreementCountry and
     * onCountrySelected dereference it without a check, so a fragment must be shown before they
     * run.
     */
    public BaseFragment contentFragment;

    /**
     * Handler for agreementCallBack Info
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {

        // For what 10001 it writes country data into the shared intentBundle, reloads agreements
        // with an empty country code and closes the progress dialog. Other codes are ignored.
        // Every message is reported as handled by returning true.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 10001:
                    // Runs before onCountryChanged so that any countryIsoCode and siteId it writes
                    // are already in the bundle the presenter was built with.
                    prepareAgreementBundle(AgreementForAspiegelActvity.this, intentBundle);
                    presenter.onCountryChanged("");
                    dismissProgressDialog();
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Records the gesture for NBS instrumentation, then dispatches the touch normally.
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The base onCreate may already have finished the activity. The instrumentation bracket
        // opened above is still closed before returning.
        if (isFinishing()) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Devices that BaseUtil reports as not supporting rotation are locked to portrait.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        fromOobe = DataAnalyseUtil.isFromOOBE();
        isNotMagic5 = !BaseUtil.isMagic5();
        setTitle("");

        // At this point isFullScreen still has its default false because only
        // refreshListView sets it, so the action bar is hidden whenever the flow is not from
        // OOBE.
        if (fromOobe == false && isFullScreen == false) {
            setAcctionBarHide();
        }
        setContentView(R.layout.cloudsetting_agreement);
        titleTextView = findViewById(R.id.privacy_title);
        if (fromOobe && isNotMagic5) {
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        Intent intent = getIntent();
        // Without extras there is no data for the flow. A finish event is reported to analytics
        // and the activity closes.
        if (intent == null || intent.getExtras() == null) {
            LogX.i(TAG, "bundle is null error", true);
            HiAnalyticsUtil.getInstance().onEventReport("HNID_ACTIVITY_FINISH_EXCEPTION", transId,
                    AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestTokenType), true, AgreementForAspiegelActvity
                            .class.getSimpleName());
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // The login level defaults to "1". It is stored under "sL" so the presenter, which is
        // built on the same bundle, sees it.
        loginLevel = LoginLevelUtils.getAccountLoginLevel(intent, "1");
        intentBundle = new SafeBundle(intent.getExtras());
        intentBundle.putString("sL", loginLevel);

        // Must follow the creation of intentBundle, which it reads. It also runs before the
        // presenter exists, so it cannot depend on the presenter.
        initRequestArgs();
        presenter = new RegisterAgreementPresenterImpl(this, intentBundle,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        // Only on recreation: it restores the agreement cache that onSaveInstanceState stored.
        if (savedInstanceState != null) {
            LogX.i(TAG, "savedInstanceState have value" , true);
            AgreementMemCache.getInstance(AgreementForAspiegelActvity.this).restoreState(savedInstanceState);
        }
        // These values feed the analytics events reported later by the click and country handlers.
        transId = intentBundle.getString("transID");
        requestTokenType = intentBundle.getString("requestTokenType");
        intentBundle.getString("countryIsoCode");
        setMagic10StatusBarColor();
        setAppBarBackground();
        // Registers this activity for later configuration changes, then runs the handler once now.
        // That first run has no fragment yet, so it starts the presenter's data load.
        setOnConfigurationChangeCallback(this);
        doConfigurationChange(this);
        presenter.fetchThirdAccountBirthday();

        if (fromOobe) {
            setTitle("");
        }

        thirdAccountType = intentBundle.getString("delthirdtype");
        // For third-account type "24", agreements load at once for the country in registerData,
        // without waiting for the IP-country path. registerData is built from the bundle only if
        // it does not already exist.
        if ("24".equals(thirdAccountType)) {
            if (registerData == null) {
                registerData = RegisterData.createFromBundle(intentBundle);
            }
            // 初始化协议信息
            presenter.onCountryChanged(registerData.mISOCountrycode);
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        // On the first call, with no fragment yet, it adjusts full-screen and starts the
        // presenter's data load with messageHandler. Later calls rebuild the fragment only for the
        // three layout families checked here, and leave other layouts untouched.
        if (contentFragment == null) {
            adjustFullScreenFlag();
            presenter.initData(messageHandler);
        } else if (SiteCountryDataManager.isLayoutID1(layoutId) || SiteCountryDataManager.isCenter2LayoutID(layoutId)
                || SiteCountryDataManager.isSevFiveLayoutID(layoutId)) {
            adjustFullScreenFlag();
            // Clearing the reference makes showAgreementFragment take its create branch, so a new
            // fragment built from the cached arguments replaces the one in the container.
            contentFragment = null;
            // The cache is marked checked before the replacement fragment is created.
            AgreementMemCache.getInstance(AgreementForAspiegelActvity.this).setChecked(true);
            showAgreementFragment(layoutId, isChildRegister, extraInfo, agreementIndex);
        }

        fromOobe = DataAnalyseUtil.isFromOOBE();
        LogX.e(TAG, "doConfigurationChange mIsFromOOBE:" + fromOobe, true);
        if (fromOobe) {
            setTitle("");
        }
    }

    /**
     * The display is treated as landscape when its height is less than its width; for example,
     * height 1080 and width 2400 gives landscape. Landscape on a device that is not large-screen
     * adds FLAG_FULLSCREEN, and portrait clears it. Landscape on a large screen leaves the flag as
     * it was.
     */
    public final void adjustFullScreenFlag() {
        boolean isLandScape;
        WindowManager wm =  getWindowManager();
        if (DisplayMetricsUtil.getDefaultDisplayHeight(wm) < DisplayMetricsUtil.getDefaultDisplayWidth(wm)) {
            isLandScape = true;
        } else {
            isLandScape = false;
        }
        if (isLandScape) {
            if (!DeviceUtils3.isLargeScreenDevice(this)) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Copies request fields out of the extras. Account name and user id fall back to the cached
     * account when the extras leave them empty, and stay empty if no account is cached.
     */
    public final void initRequestArgs() {
        accountName = intentBundle.getString("accountName");
        if (TextUtils.isEmpty(accountName) && mHnIDContext.getHnAccount() != null) {
            accountName = mHnIDContext.getHnAccount().getAccountName();
        }
        userId = intentBundle.getString("userId");
        if (TextUtils.isEmpty(userId) && mHnIDContext.getHnAccount() != null) {
            userId = mHnIDContext.getHnAccount().getUserIdByAccount();
        }
        requestCode = intentBundle.getInt("requestValue");
        topActivityName = intentBundle.getString("topActivity");
        hasGuardian = !TextUtils.isEmpty(intentBundle.getString("guardianUserid"));
        isBindNewAccount = intentBundle.getBoolean("BindNewHnAccount", false); // 是不是新手机绑定老的账号了
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogX.i(TAG, "onSaveInstanceState", true);
        // The cache is written to outState before the base call, and onCreate reads it back from
        // savedInstanceState.
        AgreementMemCache.getInstance(AgreementForAspiegelActvity.this).saveState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Static accessor used by the anonymous dialog listener to read the instance's dialogAction.
     */
    public static String getDialogAction(AgreementForAspiegelActvity agreement) {
        return agreement.dialogAction;
    }

    /**
     * Case 1: enterAgree is "1", the account is not a child account, the start way is not
     * FromChildrenMgr, no new account is being bound and no return phone number is set; then the
     * country comes from the phone. Case 2: a return phone number is present; then the country is
     * marked as chosen, and the bundle's own countryIsoCode is kept only if it passes the same
     * three checks as isCountrySupported. In every other case the bundle is left unchanged.
     */
    public static void prepareAgreementBundle(Context context, SafeBundle bundle) {
        if ("1".equals(bundle.getString("enterAgree")) && !bundle.getBoolean("isChildrenAccount", false)
                && bundle.getInt("startactivitywayvalue")
                != HnAccountConstants.StartActivityWay.FromChildrenMgr.ordinal()
                && !bundle.getBoolean("BindNewHnAccount", false)
                && TextUtils.isEmpty(bundle.getString("FLAG_RETURN_PHONE_NUMBER"))) {
            LogX.i(TAG, "buildAgreeMentBundle", true);
            fillCountryInfo(context, bundle);
        } else if (!TextUtils.isEmpty(bundle.getString("FLAG_RETURN_PHONE_NUMBER"))) {
            SiteCountryUtils.getInstance(context).setChoosedCountry(true);
            String isoCode = bundle.getString("countryIsoCode");
            LogX.i(TAG, "countryCode: " + isoCode, false);
            if (!SiteCountryUtils.isSupportHnId(isoCode)
                    || !SiteCountryDataManager.getInstance().isSupportRegisterByCountryISOCode(isoCode)
                    || SiteCountryDataManager.getInstance().isInBlocklistByCountryISOCode(isoCode)) {
                // 根据当前手机的国家码找到合适的国家码
                fillCountryInfo(context, bundle);
            }
        }
    }

    /**
     * Always overwrites countryIsoCode and siteId in the bundle. The country comes from
     * SiteCountryUtils using the two third-account flags, and the site id is then looked up for
     * that country.
     */
    public static void fillCountryInfo(Context context, SafeBundle bundle) {
        boolean isOverSeaThirdType = bundle.getBoolean("isOverSeaThirdType", false);
        boolean isChinaThirdType = bundle.getBoolean("isChinaThirdType");
        String phoneCountryCode = SiteCountryUtils.getInstance(context).getCountyIsoCode(context,
                isChinaThirdType, isOverSeaThirdType);
        int phoneCountrySiteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(phoneCountryCode); // 得到对应siteid
        bundle.putString("countryIsoCode", phoneCountryCode);
        bundle.putInt("siteId", phoneCountrySiteId);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "enter ManageAgreementActivity onDestroy", true);
        super.onDestroy();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Records the key press for NBS instrumentation, then handles the key normally.
        NBSActionInstrumentation.onKeyDownAction(keycode);
        return super.onKeyDown(keycode, event);
    }

    /**
     * An ID of 0 clears the titles. In OOBE the window title always stays blank and only the
     * in-layout title view gets the text, on devices other than Magic5 only.
     */
    public void updateTitle(int stringId) {
        LogX.e(TAG, "mIsFromOOBE:" + fromOobe + "\t", true);
        if (stringId == 0) {
            setTitle("");
            if (fromOobe && isNotMagic5) {
                if (titleTextView != null) {
                    titleTextView.setText("");
                }
            }
            return;
        }
        // Outside OOBE only the window title gets the text, and the in-layout title view is not
        // touched.
        if (!fromOobe) {
            setTitle(stringId);
        }
        if (fromOobe && isNotMagic5) {
            if (titleTextView != null) {
                titleTextView.setText(getResources().getString(stringId));
            }
        }

        if (fromOobe) {
            setTitle("");
        }
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);

        super.onStop();

    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);

        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * This only finishes the activity; no other activity is started here.
     */
    public final void startLoginActivity() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogX.i(TAG, "onActivityResult, requestCode::="
                + requestCode + "resultCode: " + resultCode, true);

        // Request 101 cancelled only reports an analytics event. Request 5003 comes from
        // startNextAgreementActivity, and its result 10001 is passed up as this activity's result
        // before finishing. Other codes, including 5002 from startChooseCountry, get only the base
        // handling and the log line.
        if (101 == requestCode && Activity.RESULT_CANCELED == resultCode) {

            presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_CANCEL",
                    AgreementForAspiegelActvity.class.getSimpleName());
        } else if (5003 == requestCode
                && 10001 == resultCode) {
            setResult(10001);
            finish();
        }
    }

    @Override
    public void registerCallBackSuccess(Bundle bundle) {
        LogX.i(TAG, "registerCallBackSuccess", true);
        if (bundle == null) {
            return;
        }
        HnAccount hnAccount = HnAccount.buildHnAccount(bundle);
        // The account is marked phone-verified before the validity check that decides whether it
        // is saved.
        hnAccount.setPhoneVerified();
        if (hnAccount.isValidHnAccount()) {
            saveAccountSuccess = true;
        }
        LogX.i(TAG, "dealLoginSuccess, isSaveAccountSuccess=" + saveAccountSuccess, true);

        // The marketing agreement is saved whether or not the account is valid.
        presenter.saveMarketingAgreement(bundle);

        if (saveAccountSuccess) {
            HnIDMemCache.getInstance(getApplicationContext()).saveHnAccount(hnAccount, false);
            // The result bundle is wrapped under the key "bundle", which is the key finishLogin
            // reads back.
            finishLogin(true, new Intent().putExtra("bundle", bundle));
        } else {
            dismissProgressDialog();
            startLoginActivity();
        }
    }

    public final void finishLogin(boolean load, Intent intent) {
        dismissProgressDialog();
        LogX.i(TAG, "onLoginComplete start", true);
        // A caller that wants a result gets 9989 and no follow-up activity.
        if (isForResult) {
            setResult(9989);
            finish();
            return;
        }
        try {
            if (intent == null) {
                intent = new Intent();
            }
            // The target class is whatever the presenter derives from the launching intent, and
            // CLEAR_TOP is set below.
            intent.setClassName(this, presenter.getTopActivityName(getIntent()));
            if (load) {
                LogX.i(TAG, "onLoginComplete completed true", true);
                Bundle bundle = intent.getBundleExtra("bundle");
                if (bundle != null) {
                    String accName = bundle.getString("userName");
                    String token = bundle.getString("token");
                    // Builds a success login result from the registration bundle's userName and
                    // token. loginUserName and countryIsoCode default to "" when they are absent.
                    Bundle retBundle = new LogInRegRetInfo(true, accName,
                            HnAccountConstants.HONOR_ACCOUNT_TYPE, token).toBundle();
                    retBundle.putString("loginUserName", bundle.getString("loginUserName", ""));
                    retBundle.putString("countryIsoCode", bundle.getString("countryIsoCode", ""));
                    intent.putExtras(retBundle);
                }
            } else {
                LogInRegRetInfo retInfo = new LogInRegRetInfo();
                intent.putExtras(retInfo.toBundle());
            }
            intent.putExtra("isFromRegister", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            LogX.i(TAG, "onLoginComplete startActivityForResult", true);
            // A negative request code such as -1 tells Android that no result is expected, so the
            // activity finishes right after.
            super.startActivityForResult(intent, -1);
            finish();
        } catch (Exception e) {
            LogX.i(TAG, "onLoginedComplete error " + e.getClass().getSimpleName(), true);
        }
    }

    @Override
    public void exit(int stateCode, Intent intent) {
        // On RESULT_OK, the cached account is saved again when BaseUtil.checkHasAccount returns
        // false, and then exit continues in the base class.
        if (stateCode == RESULT_OK) {
            HnAccount hnAccount = HnIDMemCache.getInstance(
                    CoreApplication.getCoreBaseContext())
                    .getHnAccount();
            if (hnAccount != null && !BaseUtil.checkHasAccount(this)) {
                HnIDMemCache.getInstance(CoreApplication.getCoreBaseContext())
                        .saveHnAccount(hnAccount, false);
            }
        }
        super.exit(stateCode, intent);
    }

    public final void dealLoginError(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Outcome table: an error with isRequestSuccess true shows the failure dialog; an error
        // with isRequestSuccess false just finishes; no error at all also shows the failure
        // dialog.
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus requestError = bundle.getParcelable("requestError");
        LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);
        if (requestError != null) {
            if (isRequestSuccess) {
                LogX.e(TAG, "isRequestSuccess, but showRequestFailedDialog ", true);
                showRequestFailedDialog(bundle);
            } else {
                startLoginActivity();
            }
        } else {
            // requestError equal null , showRequestFailedDialog
            LogX.i(TAG, "showRequestFailedDialog ", true);
            showRequestFailedDialog(bundle);
        }
    }

    @Override
    public void registerCallBackError(Bundle bundle) {
        LogX.i(TAG, "registerCallBackError", true);
        // The progress dialog closes before the branching, so every path below starts without it.
        dismissProgressDialog();
        if (bundle != null) {
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            LogX.i(TAG, "isRequestSuccess " + isRequestSuccess, true);
            ErrorStatus requestError = bundle.getParcelable("requestError");
            boolean isLoginError = bundle.getBoolean("isLoginError", false);
            LogX.i(TAG, "isLoginError " + isLoginError, true);
            // Login failures are routed to dealLoginError, and every other failure shows the
            // request-failed dialog.
            if (isLoginError) {
                // handle error of login
                dealLoginError(bundle);
                return;
            }
            showRequestFailedDialog(bundle);
        } else {
            LogX.i(TAG, "bundle == null", true);
        }
    }

    /**
     * 点击注册协议里面的按钮
     */
    public void onAgreeClicked(boolean isOpen, int type, String extraInfo, boolean layoutOrDialog) {
        // Skip path: when the fragment needs an agreement check, the next-step activity opens;
        // otherwise the presenter's onNextClick runs. Non-skip path: type "24" confirms directly.
        // Any other type first requires a chosen country; without one, only an informational
        // dialog appears and the flow does not advance. The analytics event is sent only on the
        // non-skip path.
        if (shouldSkipAgreement(layoutOrDialog)) {
            if (contentFragment.needsAgreementCheck()) {
                startNextAgreementActivity(isOpen);
            } else {
                LogX.i(TAG, "Check is update NextClick", false);
                presenter.onNextClick(isOpen);
            }
        } else {
            if ("24".equals(thirdAccountType)) {
                confirmAgreementCountry(isOpen);
            } else {
                if (!SiteCountryUtils.getInstance(getApplicationContext()).getChoosedCountry()) {
                    AlertDialog.Builder builder = createCountryDialogBuilder();
                    // The dialog is created and shown only while the activity is still running. It
                    // is registered through addManagedDialog, and shown without the navigation
                    // bar.
                    if (!isFinishing()) {
                        AlertDialog dialog = builder.create();
                        DialogHelper2.enableDialogCutoutMode(dialog);
                        addManagedDialog(dialog);
                        BaseUtil.showDiaglogWithoutNaviBar(dialog);
                    }
                } else {
                    confirmAgreementCountry(isOpen);
                }
            }
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_AGREEMENT_AGREE", transId,
                    AnaHelper.getScenceDes(fromOobe, requestTokenType), true,
                    AgreementForAspiegelActvity.class.getSimpleName());
        }
    }

    public final boolean shouldSkipAgreement(boolean layoutOrDialog) {
        // Returns true if any one of these holds: a China third-account type, the layoutOrDialog
        // argument, isForResult, full screen with two-factor channel 1, or binding a new account.
        // showAgreementFragment passes the child-register flag as layoutOrDialog, so a child
        // registration always counts as a skip.
        return intentBundle.getBoolean("isChinaThirdType") || layoutOrDialog || isForResult
                || (isFullScreen && TwoFactorCollectionHelper.getInstance().getChannel()
                == 1) || intentBundle.getBoolean(
                "BindNewHnAccount", false);
    }

    public final void confirmAgreementCountry(boolean isForResult) {
        // The parameter shadows the isForResult field and carries the isOpen value passed in from
        // onAgreeClicked. The analytics event below is reported on both branches.
        if (contentFragment.needsAgreementCheck()) {
            startNextAgreementActivity(isForResult);
        } else {
            LogX.i(TAG, "Check is update", false);
            presenter.proceedNext(isForResult);
        }
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_AGREEMENT_COUNTRY_DIALOG_OK",
                transId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestTokenType), true,
                AgreementForAspiegelActvity.class.getSimpleName());
    }

    public void startNextAgreementActivity(boolean isOpen) {
        LogX.i(TAG, "enter startNextAgreementActivity.", true);
        Bundle extraBundle = new Bundle();
        // Every launch extra is copied so the next step gets the same context, plus the advert
        // checkbox state. Request 5003 is the code onActivityResult watches for result 10001.
        SafeBundle safeBundle = intentBundle;
        if (safeBundle != null) {
            extraBundle.putAll(safeBundle.getBundle());
        }
        extraBundle.putBoolean("advertCheckboxStatus", isOpen);
        Intent intent = IntentFactory.getAspiegelStep2Intent(this, extraBundle);
        startActivityInView(5003, intent);
    }

    public void onAgreementRetry() {
        // Asks the presenter to look up the IP country again.
        presenter.requestIpCountry();
    }

    /**
     * 进入选择国家界面
     */
    @Override
    public void startChooseCountry(String isOpen, boolean isForResult, boolean isConfig) {
        // When isConfig is true no country is preselected, because an empty code is passed;
        // otherwise the presenter's current country is preselected. The launch uses request 5002.
        HiAnalyticsUtil.getInstance()
                .onEventReport("HNID_CLICK_AGREEMENT_CHOOSE_COUNTRY", transId,
                        AnaHelper.getScenceDes(fromOobe, requestTokenType), true, AgreementForAspiegelActvity.class.getSimpleName());
        Intent intentCountry = AccountIntentFactory.getChooseCountryIntent(isForResult,
                "REGISTER", isConfig ? "" : presenter.getCountryIsoCode());
        startActivityInView(5002, intentCountry);
    }

    @Override
    public void refreshListView(String layoutId, int agreementIndex, boolean isChildRegister,
                   String extraInfo, boolean isForResult, boolean isFullScreen, boolean isShow) {
        // Caches the arguments before building the fragment, so shouldSkipAgreement, finishLogin
        // and doConfigurationChange see the values the presenter chose.
        this.isForResult = isForResult;
        this.isFullScreen = isFullScreen;
        this.layoutId = layoutId;
        this.isChildRegister = isChildRegister;
        this.extraInfo = extraInfo;
        this.agreementIndex = agreementIndex;
        showAgreementFragment(layoutId, isChildRegister, extraInfo, agreementIndex);
    }

    public final void showAgreementFragment(String layoutID, boolean isConfig, String flag, int animDementions) {
        // Callers pass the child-register flag as isConfig, extraInfo as flag, and agreementIndex
        // as animDementions.
        LogX.i(TAG, "Entert dealOtherListView, layoutID: " + layoutID + ", isChildRegister: " + isConfig, true);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment tmpFragment = fm.findFragmentByTag(BaseFragment.getFragmentTag(layoutID));
        // If the fragment under this layout's tag is already current, it is only reloaded through
        // onLoadError with the same flag and index. No transaction is committed in that case.
        if (contentFragment != null && tmpFragment == contentFragment) {
            contentFragment.onLoadError(flag, animDementions);
            return;
        }
        if (contentFragment != null && tmpFragment != contentFragment) {
            transaction.hide(contentFragment);
        }
        // A new fragment is built when none is current or none exists under the tag. Its second
        // argument is the negated skip test, so a child registration gets false.
        if (contentFragment == null || tmpFragment == null) {
            if ("24".equals(thirdAccountType)) { // 避免三方账号添加子帐号
                contentFragment = BaseFragment.createAgreementFragmentWithThirdAccount(layoutID,
                        !shouldSkipAgreement(isConfig), flag, isConfig, hasGuardian, animDementions, isFullScreen,
                        isBindNewAccount, thirdAccountType);
            } else {
                contentFragment = BaseFragment.createAgreementFragment(layoutID, !shouldSkipAgreement(isConfig), flag,
                        isConfig, hasGuardian, animDementions, isFullScreen, isBindNewAccount);
            }
            if (contentFragment == null) {
                // Exit code 0 equals RESULT_CANCELED, so exit skips its account re-save branch.
                exit(0, null);
                return;
            }
            contentFragment.setListener(presenter);
            transaction.replace(R.id.aggree_content, contentFragment, BaseFragment.getFragmentTag(layoutID));
            // Committing while allowing state loss lets this also run after onSaveInstanceState,
            // for example when presenter callbacks arrive late.
            transaction.commitAllowingStateLoss();
        } else {
            // Reuses the fragment found under the tag. It is shown only when it is not yet added,
            // then rewired to the presenter and reloaded.
            contentFragment = (BaseFragment) tmpFragment;
            if (!contentFragment.isAdded()) {
                transaction.show(contentFragment);
                transaction.commitAllowingStateLoss();
            }
            contentFragment.setListener(presenter);
            contentFragment.onLoadError(flag, animDementions);
        }
    }

    public final AlertDialog.Builder createCountryDialogBuilder() {
        // The only listener dismisses the dialog and logs the current dialogAction. The caller
        // creates and shows the dialog from the returned builder.
        DialogInterface.OnClickListener knowOnclickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                LogX.i(TAG, getDialogAction(AgreementForAspiegelActvity.this) + "createCountryDialog", true);
            }
        };
        return DialogHelper2.createTwoButtonMessageDialog(this,
                getResources().getString(R.string.hnid_choose_country), null,
                getResources().getString(R.string.CS_i_known), null, knowOnclickListener, null);
    }

    @Override
    public void onCountrySelected(Bundle bundle) {
        // The fragment enters its loading state before the bundle is checked, so a null bundle
        // still triggers onLoadStart.
        contentFragment.onLoadStart();
        if (bundle == null) {
            return;
        }
        CountryInfo info = bundle.getParcelable("countryInfo");
        if (info != null) {
            String codeValue = info.getCountryCallingCode();
            String countryCode = info.getCountryCode();
            LogX.i(TAG, "countryCallingCode:" + codeValue + ",countryCode:" + countryCode, false);

            boolean isRegisterByThirdAccount = intentBundle.getBoolean("isOverSeaThirdType", false);
            if (isRegisterByThirdAccount) {
                LogX.i(TAG, "ThirdAccount", true);
                // 三方账号注册，选择中国地区后，用hk替换cn
                if ("cn".equalsIgnoreCase(countryCode)) {
                    countryCode = "hk";
                }
            }
            String countryIsoCoce = SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).getDefaultCountry();
            // An unsupported code, or one equal to the current default country, changes nothing.
            // Otherwise the country is marked chosen, IP lookup is turned off, the default country
            // is stored and the agreements reload.
            if (isCountrySupported(countryCode)) {
                if (countryIsoCoce.equalsIgnoreCase(countryCode)) {
                    LogX.i(TAG, "return", true);
                    return;
                }
                SiteCountryUtils.getInstance(AgreementForAspiegelActvity.this).setChoosedCountry(true);
                LogX.i(TAG, "IpCountry-countryIsoCoce:" + countryCode, false);
                SiteCountryUtils.getInstance(this).setNeedGetIpCountry(false);
                SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).setDefaultCountry(countryCode);
                presenter.onCountryChanged(countryCode);
            } else {
                LogX.i(TAG, "return", true);
            }
        }
    }

    /**
     * 根据国家isoCode判断是否支持
     * 
     * @param countryCode
     *            国家代码
     * @return 是否支持
     */
    public final boolean isCountrySupported(String countryCode) {
        // All three checks must pass. This is the same test that prepareAgreementBundle applies in
        // negated form to keep or replace a returned phone country.
        return SiteCountryUtils.isSupportHnId(countryCode) && SiteCountryDataManager.getInstance()
                .isSupportRegisterByCountryISOCode(countryCode)
                && !SiteCountryDataManager.getInstance().isInBlocklistByCountryISOCode(countryCode);
    }

    @Override
    public void startSimpleRegister(Bundle bundle) {
        // Replaces any earlier registerData, including the one onCreate built for type "24", and
        // stamps it with the login level from the intent before the presenter registers the
        // account.
        registerData = RegisterData.createFromBundle(new SafeBundle(bundle));
        registerData.mLoginLevel = loginLevel;
        presenter.registerAccountWithData(registerData, bundle);
    }
}
