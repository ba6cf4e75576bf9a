/*
 * Runs the screen where a user registers with a phone number, a verification code and a password,
 * and acts as the view for RegisterPhonePresenter and, when binding a third-party account, for
 * AccountRegisterPresenter. onCreate reads the caller's extras into registerData, builds the
 * presenter, registers this activity for its result callbacks and inflates the views before
 * mPresenter.init runs. After that, presenter callbacks drive the flow: sending the SMS code,
 * turning server error codes into dialogs or field errors, and on success updating the user name,
 * adding an emergency contact, binding a third-party account or handing the result to the relogin
 * activity. Child screens report back through onActivityResult by request code, and mPendingBundle
 * carries the registration result across them. A broadcast receiver and a delayed resumed flag
 * decide whether home-key and recent-apps presses are reported as analytics events.
 */
package com.hihonor.hnid20.accountregister;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.AuthCodeListener;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.CaptchaHelper;
import com.ixdario.fido.asmapi.CheckPasswordComplexityView;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.ErrorStatusCodes;
import com.ixdario.fido.asmapi.ReRegisterCheckResult;
import com.ixdario.fido.asmapi.PadConfigChangeListener;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.RegisterAccountPresenter;
import com.ixdario.fido.asmapi.RegisterAccountView;
import com.ixdario.fido.asmapi.RegisterPhonePresenter;
import com.ixdario.fido.asmapi.RegisterPhoneView;
import com.ixdario.fido.asmapi.RiskFlagParser;
import com.ixdario.fido.asmapi.RiskHelper;
import com.ixdario.fido.asmapi.SiteInfoView;
import com.ixdario.fido.asmapi.WindowHelper;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.login.AccountRegisterContract;
import com.hihonor.hnid.ui.common.login.AccountRegisterPresenter;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Implements six view interfaces so that one instance can be handed to the presenters for every
 * kind of result. Fields such as registerData, sceneFlag, handler and the edit views are not
 * declared here and are inherited from RegisterBaseActivity.
 */
@NBSInstrumented
public class RegisterPhoneActivity extends RegisterBaseActivity
        implements RegisterPhoneView, AccountRegisterContract.View, AuthCodeListener,
        RegisterAccountView, SiteInfoView, CheckPasswordComplexityView {

    /**
     * Sorts countries by their display name in the default locale, looked up from each entry's ISO
     * code, using a Collator so that letters are ordered the way that language expects. A new
     * Collator is obtained for every comparison. showCountryCode uses it only when the list has
     * more than one entry.
     */
    public static final Comparator<SiteCountryInfo> countryNameComparator = new Comparator<SiteCountryInfo>() {
        @Override
        public int compare(SiteCountryInfo info1, SiteCountryInfo info2) {
            return Collator.getInstance(Locale.getDefault()).compare(
                    PropertyUtils.getDisplayCountryByCountryISOCode(info1.getISOCode()),
                    PropertyUtils.getDisplayCountryByCountryISOCode(info2.getISOCode()));
        }
    };

    /**
     * Created lazily by registerHomeKeyReceiver and set back to null on unregister, so a second
     * unregister call does nothing.
     */
    public HomeKeyListenerReceiver mHomeKeyReceiver = null;

    public RegisterAccountPresenter mPresenter;

    public AccountRegisterPresenter mAccountRegisterPresenter;

    //mainContentView 平板适配
    public View mainContentView;

    /**
     * Token type taken from registerData; onCreate replaces it with the default token type
     * constant when it is empty. startStartUpGuideLogin later passes it on.
     */
    public String reqeustTokenType;
    public String TAG = "RegisterPhoneActivity";
    /**
     * True only when sceneFlag is set and BaseUtil.isMagic5() returns false. setupTitle and
     * showTitleView read it to drop the window title and show the in-layout title view instead.
     */
    public boolean mIsLowerMagic4OOBE = false;
    public boolean mIsOnlyPhone = false;
    /**
     * Set in onCreate only when the startActivityWay extra maps to FromChildrenMgr. It selects the
     * children variant of the country list and of both already-registered dialogs.
     */
    public boolean mIsChildrenAccount = false;

    /**
     * Read by the home-key receiver. onResume sets it to true; after onPause it is cleared only
     * one second later, not at once.
     */
    public boolean mIsResumed = false;

    /**
     * Bound to the thread that constructs the activity. It carries only the delayed runnable
     * posted by onPause, and onResume removes that runnable again.
     */
    private final Handler mResumeStateHandler = new Handler();

    /**
     * Ordinal of HnAccountConstants.StartActivityWay read from the startactivitywayvalue extra.
     * Every place that uses it checks the range again before indexing values().
     */
    public int mStartActivityWayIndex;
    /**
     * Holds the dialog built by showTwoReleaseAccountV1Dialog so that the close listener can
     * dismiss it.
     */
    public AlertDialog mTwoReleaseDialog;

    public int mRequestCount = 0;

    /**
     * Becomes true in registerCallBackSuccess only when the bundle holds a valid account and
     * HAS_ACCOUNT is true. It decides between the success flow and the login screen.
     */
    public boolean mIsSaveAccountSuccess = false;

    public boolean mIsDialogShown = false;

    /**
     * Static accessors used by the inner receiver and the delayed runnable. setResumedState
     * returns the value it stores.
     */
    public static boolean isResumedState(RegisterPhoneActivity context) {
        return context.mIsResumed;
    }

    public static boolean setResumedState(RegisterPhoneActivity context, boolean isResumed) {
        context.mIsResumed = isResumed;
        return isResumed;
    }

    public static String getLogTag(RegisterPhoneActivity context) {
        return context.TAG;
    }

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS and reports a recent-apps or home-key analytics
     * event. It reports only while the activity counts as resumed and registerData exists; any
     * other reason is logged and ignored.
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i(getLogTag(RegisterPhoneActivity.this), "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(getLogTag(RegisterPhoneActivity.this), "Receive: " + action, true);
            if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = null;
                // If reading the extra throws, the exception is logged and reason stays null, so
                // neither reporting branch runs.
                try {
                    reason = intent.getStringExtra("reason");
                } catch (Exception e) {
                    LogX.e(getLogTag(RegisterPhoneActivity.this), e.getClass().getSimpleName(), true);
                }
                LogX.i(getLogTag(RegisterPhoneActivity.this), "reason: " + reason, true);
                if ("recentapps".equals(reason)) {
                    LogX.i(getLogTag(RegisterPhoneActivity.this), "long press home key or activity switch", true);
                    if (isResumedState(RegisterPhoneActivity.this)) {
                        if (registerData != null) {
                            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_MOBILE_MULTIWINDOW_KEY",
                                    registerData.mTransID,
                                    AnaHelper.getScenceDes(sceneFlag, registerData.mReqeustTokenType),
                                    true, new String[]{RegisterPhoneActivity.class.getSimpleName()});
                        }
                    }
                } else if ("homekey".equals(reason)) {
                    LogX.i(getLogTag(RegisterPhoneActivity.this), "homekey", true);
                    if (isResumedState(RegisterPhoneActivity.this)) {
                        if (registerData != null) {
                            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_MOBILE_HOME_KEY",
                                    registerData.mTransID,
                                    AnaHelper.getScenceDes(sceneFlag, registerData.mReqeustTokenType),
                                    true, new String[]{RegisterPhoneActivity.class.getSimpleName()});
                        }
                    }
                }
            }
        }
    }

    /**
     * Reuses an existing receiver instance. onCreate calls this once and onDestroy undoes it
     * through unregisterHomeKeyReceiver.
     */
    public void registerHomeKeyReceiver() {
        if (mHomeKeyReceiver == null) {
            mHomeKeyReceiver = new HomeKeyListenerReceiver();
        }
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        BroadcastUtils.registerReceiver(this, mHomeKeyReceiver, intentFilter);
    }

    public void unregisterHomeKeyReceiver() {
        if (mHomeKeyReceiver != null) {
            unregisterReceiver(mHomeKeyReceiver);
            mHomeKeyReceiver = null;
        }
    }

    /**
     * Thin entry point used by the success path and by the 1003 result branch; all of the routing
     * happens in finishPhoneRegLogin.
     */
    public final void finishRegisterWithBundle(Bundle bundle) {
        finishPhoneRegLogin(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setTheme();
        sceneFlag = DataAnalyseUtil.isFromOOBE();
        mIsLowerMagic4OOBE = sceneFlag && !BaseUtil.isMagic5();
        // Reads mIsLowerMagic4OOBE, so it must run after the line above that computes it.
        setupTitle();
        Intent callIntent = getIntent();

        // Without extras there is nothing to build registerData from, so the activity closes at
        // once. The instrumentation end hook still runs before returning.
        if (callIntent == null || callIntent.getExtras() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        parseStartActivityWay(getIntent());
        // registerData is built from a SafeBundle wrapper around the extras. The analytics calls
        // later read its mTransID and mReqeustTokenType.
        registerData = RegisterData.createFromBundle(new SafeBundle(callIntent.getExtras()));
        mIsOnlyPhone = getIntent().getBooleanExtra("onlyRegisterPhone", false);
        mStartActivityWayIndex = getIntent().getIntExtra("startactivitywayvalue", HnAccountConstants.StartActivityWay.Default.ordinal());

        reqeustTokenType = registerData.mReqeustTokenType;
        // isChildrenMgrFlow is inherited. When it is set, fixed guardian agreement version strings
        // are stored on registerData.
        if (isChildrenMgrFlow) {
            registerData.setGuardianAgrVers(new String[] {"7", "13"});
        }

        // Negative values, and values greater than the number of StartActivityWay constants, fall
        // back to 0. For example, -2 becomes 0 while 1 is kept.
        if (mStartActivityWayIndex < 0
                || mStartActivityWayIndex > HnAccountConstants.StartActivityWay.values().length) {
            mStartActivityWayIndex = 0;
        }

        // A null or empty token type falls back to the default token type constant from
        // HnAccountConstants.
        reqeustTokenType = TextUtils.isEmpty(reqeustTokenType)
                ? HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE
                : reqeustTokenType;

        // A second extra, startActivityWay, is read here and decides only mIsChildrenAccount. An
        // index outside 0 to size minus 1 leaves the flag false.
        int index = callIntent.getIntExtra("startActivityWay", 0);
        LogX.i(TAG, "onCreate mStartActivityWayIndex=" + mStartActivityWayIndex, true);

        if (index >= 0 && index < HnAccountConstants.StartActivityWay.values().length) {
            HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay.values()[index];
            if (HnAccountConstants.StartActivityWay.FromChildrenMgr == startActivityWay) {
                mIsChildrenAccount = true;
            }
        }

        // The activity is passed as the first and as the last constructor argument. The four calls
        // that follow make it the target of the user-info, register-account, verify and send
        // results before init runs.
        mPresenter = new RegisterPhonePresenter(this, registerData,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this);

        mPresenter.onUserInfoResult(this);
        mPresenter.setRegisterAccountView(this);
        mPresenter.onVerifyResult(this);
        mPresenter.onSendResult(this);

        // Views are inflated before mPresenter.init, so view callbacks it triggers, such as
        // showCountryCode writing areaCodeText, find them in place.
        initView();

        mPresenter.init(getIntent());
        startCheckUpdateAPK();
        DialogHelper2.setSecureWindow(this);
        focusPhoneNumber();

        // Registered at the very end of creation. On the early-exit path it is never registered,
        // mHomeKeyReceiver stays null, and the unregister in onDestroy does nothing.
        registerHomeKeyReceiver();

        HiAnalyticsUtil.getInstance().onEventReport("HNID_ENTRY_REGISTER_MOBILE_ACTIVITY",
                registerData.mTransID,
                AnaHelper.getScenceDes(sceneFlag, registerData.mReqeustTokenType),
                true,
                new String[] {RegisterPhoneActivity.class.getSimpleName()});
        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shuts down the verify-code executor and removes the receiver; both steps run even when
        // onCreate returned early.
        VerifyCodeUtil.shutdownExecutor();
        unregisterHomeKeyReceiver();
        hideSoftKeyboard();
    }

    public final void setupTitle() {
        if (mIsLowerMagic4OOBE) {
            LogX.i(TAG, "setTitle isLowerMagic4OOBE", true);
            // requestWindowFeature is only accepted before content is set, which is why setupTitle
            // runs in onCreate ahead of the setContentView call in initView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            LogX.i(TAG, "setTitle", true);
            setTitle(R.string.hnid_string_register_use_phone_new);
        }

    }

    /**
     * Inflates the layout and wires each part in order. setupPadConfiguration needs main_content
     * to exist already, and setNextBtnStatus runs last against the fresh, empty fields, which
     * leaves Next disabled.
     */
    public final void initView() {
        setContentView(R.layout.cloudsetting_register_phone_layout);

        showTitleChildView();

        showTitleView();

        initPhoneInputLayer();
        initVerifyCodeLayout();
        initAreaCode();
        initPwdEdit();
        initButtons();
        initReadSmsRefs();

        setupPadConfiguration();

        setNextBtnStatus();
    }

    public final void initButtons() {
        mSubmitBtn = (HwTextView) findViewById(R.id.btn_next);
        HwTextView backButton = (HwTextView) findViewById(R.id.btn_back);
        mSubmitBtn.setOnClickListener(nextClickListener);
        backButton.setOnClickListener(backClickListener);
        // Next stays disabled until setNextBtnStatus finds every field acceptable.
        mSubmitBtn.setEnabled(false);
        mSubmitBtn.setText(R.string.CS_next);
    }

    @Override
    public void initAreaCode() {
        super.initAreaCode();
        // The click reports an analytics event and then calls mPresenter.clearInput(). The
        // registerData check exists because the report needs its transaction id.
        countryCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (registerData != null) {
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_MOBILE_CHOOSE_COUNTRY",
                            registerData.mTransID,
                            AnaHelper.getScenceDes(sceneFlag, registerData.mReqeustTokenType),
                            true,
                            new String[] {RegisterPhoneActivity.class.getSimpleName()});
                }
                mPresenter.clearInput();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // When isTwRomAndSimcard holds, showCountryCode fixes the area code, so the layout is made
        // unclickable.
        if (PropertyUtils.isTwRomAndSimcard()) {
            countryCodeLayout.setClickable(false);
        }
    }

    @Override
    public void initReadSmsRefs() {
        super.initReadSmsRefs();
    }

    public final void showTitleView() {
        // When mIsLowerMagic4OOBE is true, setupTitle removed the window title, so the title view
        // inside the layout is shown instead. A missing view is ignored.
        if (mIsLowerMagic4OOBE) {
            HwTextView titleView = (HwTextView) findViewById(R.id.title_view);
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void setupPadConfiguration() {
        LogX.i(TAG, "setPadConfiguration", true);
        mainContentView = findViewById(R.id.main_content);

        // The listener is stored for later configuration changes and also applied once right away,
        // so the main content is adapted at creation and not only after the first change.
        ConfigChangeListener configChangeListener = new PadConfigChangeListener(mainContentView);
        setOnConfigurationChangeCallback(configChangeListener);

        //add for pad configuration change when create
        LogX.i(TAG, "doConfigurationChange", true);
        configChangeListener.doConfigurationChange(this);
    }

    @Override
    public Context getContext() {
        return null;
    }

    public void showTitle() {
        setTitle(R.string.CS_bind_new_phone);
    }

    @Override
    public void onPhoneNumberChanged() {
    }

    public void hidePhoneError() {
        setPhoneNumberError(null);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void setNextBtnStatus() {
        // Next is enabled only when all three checks return false. Example: phone text of 11
        // characters with no error shown, a verification code with no error, and a complete
        // password give false, false and false, so the button is enabled. A phone text of 3
        // characters alone disables it.
        setSubmitButtonEnabled(!(isPhoneFormatInvalid() || errorCheckVerifyCodeParams() || isPasswordEntryIncomplete()));
    }

    @Override
    public boolean errorCheckVerifyCodeParams() {
        // Returns false only when no verify-code error is shown and the field holds text. A null
        // field counts as empty, so the result is true. Length is not checked here;
        // nextClickListener calls checkVerifyCodeLength separately.
        if (!verifyCodeError
                && !TextUtils.isEmpty(verifyCodeEdit == null ? "" : verifyCodeEdit.getText())) {
            return false;
        }
        return true;
    }

    /**
     * Request 1004 is handled in onActivityResult: when this screen returns RESULT_OK, the verify
     * code is requested again.
     */
    public void startIntentInView(Intent intentInView) {
        startActivityInView(1004, intentInView);
    }

    /**
     * Stores the bundle in mPendingBundle so that the 1005 result branch can complete login with
     * it. The transaction id is passed to the emergency contact screen.
     */
    public final void startAddEmergencyActivity(Bundle bundle, int code) {
        LogX.i(TAG, "startAddEmergencyActivity.", true);
        mPendingBundle = bundle;

        String uniqueCode = registerData.mTransID;

        Intent intent = AccountIntentFactory.getEmergencyContactIntent(
                null, 0, "com.hihonor.id.login", uniqueCode);

        startActivityForResult(intent, code);
    }

    /**
     * Chooses UpdateUserNameAndLoginIdOobeActivity or UpdateUserNameAndLoginIdActivity according
     * to DataAnalyseUtil.isFromOOBE(). It passes the loginID from the bundle and keeps the bundle
     * for the 1003 result branch.
     */
    public final void startUpdateUserNameAndLoginId(Bundle bundle, int code) {
        Intent intent = DataAnalyseUtil.isFromOOBE() ? UpdateUserNameAndLoginIdOobeActivity.createIntent() : UpdateUserNameAndLoginIdActivity.createIntent();

        String loginId = bundle.getString("loginID");
        intent.putExtra("loginID", loginId);
        startActivityForResult(intent, code);
        mPendingBundle = bundle;
    }

    /**
     * Registration result kept while a child screen runs; it is read back when request 1003 or
     * 1005 returns RESULT_OK. It stays null until one of the two start methods sets it.
     */
    public Bundle mPendingBundle;

    /**
     * When AccountUiUtil.isOtherStartWay holds for the start way, an emergency contact step under
     * request 1005 comes before login completes; otherwise login completes directly with the
     * bundle. An out-of-range index does nothing and leaves the activity open.
     */
    public final void finishPhoneRegLogin(Bundle bundle) {
        if (mStartActivityWayIndex >= 0
                && mStartActivityWayIndex < HnAccountConstants.StartActivityWay.values().length) {
            HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay.values()[mStartActivityWayIndex];
            LogX.i(TAG, "finishPhoneRegLogin, startActivityWay=" + startActivityWay, true);
            boolean isOtherStartWay = AccountUiUtil.isOtherStartWay(startActivityWay);
            if (isOtherStartWay) {
                startAddEmergencyActivity(bundle, 1005);
            } else {
                onLoginedComplete(true, new Intent().putExtra("bundle", bundle));
            }
        }
    }

    /**
     * Routes results by request code, and each of these branches acts only on RESULT_OK. 1001 and
     * 1002 pass the result to this activity's caller and finish. 3 completes login with the
     * returned extras. 1004 requests the verify code again. 1003 finishes registration with
     * mPendingBundle. 1005 completes login with mPendingBundle. 1007 is forwarded to the
     * presenter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "resultCode = " + resultCode + ";requestCode = " + requestCode, true);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                setResult(resultCode, data);
                finish();
            } else if (3 == requestCode) {
                Bundle extras = data.getExtras();
                onLoginedComplete(true, new Intent().putExtra("bundle", extras));
            } else if (1004 == requestCode) {
                requestVerifyCode(true);
            } else if (1002 == requestCode) {
                setResult(resultCode, data);
                finish();
            } else if (1003 == requestCode) {
                if (mStartActivityWayIndex >= 0
                        && mStartActivityWayIndex < HnAccountConstants.StartActivityWay.values().length) {
                    HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay.values()[mStartActivityWayIndex];
                    LogX.i(TAG, "Return startActivityWay=" + startActivityWay, true);
                    finishRegisterWithBundle(mPendingBundle);
                }
            } else if (1005 == requestCode) {
                LogX.i(TAG, "Return from emergency.", true);
                onLoginedComplete(true, new Intent().putExtra("bundle", mPendingBundle));
            } else if (1007 == requestCode) {
                mPresenter.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Request 1006 is handled whatever the result code. Its bundle comes from HnIDMemCache
        // rather than from the returned intent.
        if (1006 == requestCode) {
            Bundle bundle = HnIDMemCache.getInstance(RegisterPhoneActivity.this).getPhoneRegisterBundle();
            finishPhoneRegLogin(bundle);
        }
    }

    /**
     * Back button: hides the keyboard, reports the event when registerData exists, and finishes
     * without setting a result.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            hideSoftKeyboard();
            if (registerData != null) {
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_MOBILE_BACK_STEP",
                        registerData.mTransID,
                        AnaHelper.getScenceDes(sceneFlag, registerData.mReqeustTokenType),
                        true,
                        new String[] {RegisterPhoneActivity.class.getSimpleName()});
            }
            finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public View.OnClickListener nextClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Both texts are captured before validation; a null edit view yields an empty string.
            final String phoneNumberText = phoneNumberEdit == null ? "" : phoneNumberEdit.getText().toString();
            final String verifyCodeText = verifyCodeEdit == null ? "" : verifyCodeEdit.getText().toString();
            // canSubmitPhoneForm and checkVerifyCodeLength are inherited checks. If either fails,
            // setNextBtnStatus recomputes the button state instead of submitting.
            if (canSubmitPhoneForm() && checkVerifyCodeLength()) {
                hideSoftKeyboard();
                mPresenter.submitForm(phoneNumberText, verifyCodeText, passwordEdit.getText().toString());
                if (registerData != null) {
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_MOBILE_NEXT_STEP",
                            registerData.mTransID,
                            AnaHelper.getScenceDes(sceneFlag, registerData.mReqeustTokenType),
                            true,
                            new String[] {RegisterPhoneActivity.class.getSimpleName()});
                }
            } else {
                setNextBtnStatus();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public void onBackPressed() {
        // The event is reported before super.onBackPressed closes the screen, while registerData
        // is still at hand.
        if (registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_MOBILE_BACK_KEY",
                    registerData.mTransID,
                    AnaHelper.getScenceDes(sceneFlag, registerData.mReqeustTokenType),
                    true,
                    new String[] {RegisterPhoneActivity.class.getSimpleName()});
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only records the key for instrumentation; key handling itself is the superclass's.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i(TAG, "RegisterPhoneActivity onResume", true);
        WindowHelper.onWindowResume(getWindow());
        // Cancelling the clear that onPause scheduled keeps mIsResumed true across a pause and
        // resume that last less than one second.
        mResumeStateHandler.removeCallbacksAndMessages(null);
        mIsResumed = true;
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "RegisterPhoneActivity onPause", true);
        WindowHelper.onWindowPause(getWindow());
        super.onPause();
        // The resumed flag is cleared one second later rather than now, so a close-system-dialogs
        // broadcast that arrives within that second still sees true and is reported. Example: a
        // pause at 0 ms and a broadcast at 200 ms find the flag true; at 1000 ms it turns false
        // unless onResume cancelled the runnable first.
        mResumeStateHandler.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                setResumedState(RegisterPhoneActivity.this, false);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 1000);
    }

    @Override
    public void onRestart() {
        // These lifecycle overrides, down to onStop, only wrap the superclass call with
        // instrumentation hooks.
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
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Moves focus to the verify-code field, shows a single-button notice containing the
     * display-formatted number, with the literal 10 as its second format argument, and starts the
     * countdown.
     */
    @Override
    public void requestPhoneAuthCodeSuccess(String countryCode, String phoneNumber) {
        String phoneinfo = BaseUtil.processIfChinaPhoneUser(countryCode, phoneNumber);
        verifyCodeEdit.requestFocus();
        AlertDialog dialog = DialogHelper2.createSingleButtonDialog(this,
                getString(R.string.CS_verification_code_sms_send_tips,
                        StringUtil.formatAccountDisplayName(phoneinfo, true), 10),
                getResources().getString(R.string.CS_i_known)).create();

        DialogHelper2.showDialogSafely(dialog);
        startCountDown();
    }

    public void reportGetAuthCodeError(int errorCode) {
        if (registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_MOBILE_GET_AUTH_CODE_ERROR",
                    registerData.mTransID, "" + errorCode, true, new String[] {RegisterPhoneActivity.class.getSimpleName()});
        }
    }

    @Override
    public void getAuthCodeError(Bundle bundle) {
        // reportAuthCodeError runs even when the bundle holds no ErrorStatus. The numeric
        // analytics report additionally needs a non-null status.
        if (bundle == null) {
            return;
        }
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        reportAuthCodeError(errorStatus);
        if (errorStatus == null) {
            return;
        }
        reportGetAuthCodeError(errorStatus.getErrorCode());
    }

    public void showGetAuthCodeError(int errorCode) {
        LogX.i(TAG, "showGetAuthCodeError", true);
        // Removes anything queued under message 0 on the inherited handler, restores the retrieve
        // label and enables phone input again.
        handler.removeMessages(0);
        setRetrieveText(getString(R.string.CS_retrieve_again));
        setPhoneInputEnabled(true);
        setRetrieveButtonEnabled(false);
        int promptResId;
        int headerResId = R.string.CS_title_tips;
        // Prompt and header depend on the code. 70001102 and 70001104 pick the _1h and _24h
        // overload prompts. 70002030 also changes the header. Any other code shows the generic
        // prompt and re-enables retrieve. Example: code 0 from requestPhoneAuthCodeFailed reaches
        // the last branch, so retrieve ends up enabled.
        if (70001102 == errorCode) {
            promptResId = R.string.CS_verification_code_sms_overload_1h;
        } else if (70001104 == errorCode) {
            promptResId = R.string.CS_verification_code_sms_overload_24h;
        } else if (70002030 == errorCode) {
            promptResId = R.string.CS_send_verification_error;
            headerResId = R.string.CS_prompt_dialog_title;
        } else {
            promptResId = R.string.CS_ERR_for_unable_get_data;
            setRetrieveButtonEnabled(true);
        }
        final AlertDialog dialog = DialogHelper2.createTipsDialog(this, promptResId, headerResId).create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    public void showCheckAuthCodeFailed() {
        LogX.i(TAG, "showCheckAuthCodeFailed", true);
        super.setVerifyCodeErrorAndFocus(getString(R.string.CS_incorrect_verificode));
    }


    public void showCheckAuthCodeTooManyTimes() {
        LogX.i(TAG, "showCheckAuthCodeTooManyTimes", true);
        super.setVerifyCodeErrorAndFocus(getString(R.string.CS_pwd_disable_show_msg));
    }

    /**
     * Unlike showGetAuthCodeError, this puts an error on the phone field itself, leaves retrieve
     * disabled, and then recomputes Next so that the new error is taken into account.
     */
    public void showPhoneInvalidError() {
        handler.removeMessages(0);
        setRetrieveText(getString(R.string.CS_retrieve_again));
        setPhoneNumberError(getString(R.string.hnid_phone_number_invalid));
        setPhoneInputEnabled(true);
        setRetrieveButtonEnabled(false);
        setNextBtnStatus();
    }

    @Override
    public int getPhoneNumberErrorCode(String countryCode) {
        return mPresenter.getStatusCode(countryCode);
    }

    /**
     * Rejects when an area-code error is shown, when the code is null, or when the presenter's
     * isValidInput fails. Only the last case also calls showLoading before returning false.
     */
    @Override
    public boolean isAreaSelectedAllowed(String countryCode) {
        if (areaCodeError) {
            return false;
        }
        if (countryCode == null) {
            return false;
        }
        boolean presenterCheck = mPresenter.isValidInput(countryCode);
        if (!presenterCheck) {
            showLoading();
            return false;
        }
        return true;
    }

    @Override
    public boolean isPasswordFormatInvalid() {
        // Always false, so a blank phone is never reported through this check; isPhoneFormatInvalid
        // covers short input instead.
        return false;
    }

    @Override
    public boolean isPhoneFormatInvalid() {
        // Despite its name, this checks the phone field: it returns true when a phone error is
        // shown or the phone text is under 4 characters. With a null phoneNumberEdit it returns true
        // only if an error is shown.
        return (phoneNumberError || phoneNumberEdit != null && phoneNumberEdit.getText().length() < 4);
    }

    /**
     * Both getters return an empty string instead of null. That lets handleErrorCodeForAccount and
     * handleVerifyCodeInvalid call equals on the arguments without checking the view side.
     */
    public String getVerifyCodeText() {
        return verifyCodeEdit != null && verifyCodeEdit.getText() != null
                ? verifyCodeEdit.getText().toString() : "";
    }

    public String getPhoneNumberText() {
        return phoneNumberEdit != null && !TextUtils.isEmpty(phoneNumberEdit.getText()) ? phoneNumberEdit.getText().toString() : "";
    }

    /**
     * Passes the flag straight to mPresenter.setLoading; dealGetSmsCodeError calls it with false.
     */
    public void setGetAuthCodeEnabled(boolean enabled) {
        mPresenter.setLoading(enabled);
    }

    public int getCountryIndexForRegister(String countryCode, List<SiteCountryInfo> countryInfoList) {
        return SiteCountryInfo.getIndexOfCountryListForRegister(countryCode, countryInfoList);
    }

    /**
     * When isTwRomAndSimcard holds, the telcode argument is ignored. An ISO code of tw gives 886;
     * any other code sorts the site's country list by display name and takes the tel code of the
     * entry that matches registerData.mISOCountrycode. Outside that case, an empty telcode closes
     * the activity.
     */
    @Override
    public void showCountryCode(String telcode) {
        if (PropertyUtils.isTwRomAndSimcard()) {
            // fixed area code for Taiwan
            if ("tw".equalsIgnoreCase(registerData.mISOCountrycode)) {
                areaCodeText.setText("886");
            } else {
                List<SiteCountryInfo> countryInfoList = SiteCountryDataManager.getInstance().getRegPhoneNumberCountryListBySiteID(registerData.mSiteID, registerData.mISOCountrycode, mIsChildrenAccount);
                if (!countryInfoList.isEmpty()) {
                    // The sort happens before the index lookup, so the index refers to the sorted
                    // order. A single entry needs no sort.
                    if (countryInfoList.size() > 1) {
                        Collections.sort(countryInfoList, countryNameComparator);
                    }
                    int index = getCountryIndexForRegister(registerData.mISOCountrycode, countryInfoList);
                    SiteCountryInfo info = countryInfoList.get(index);
                    areaCodeText.setText(info.getmTelCode());
                } else {
                    // With an empty list the area code text is left unchanged and the activity
                    // stays open.
                    LogX.i(TAG, "CountryList is empty", true);
                }
            }

            return;
        }
        if (!TextUtils.isEmpty(telcode)) {
            areaCodeText.setText(telcode);
        } else {
            LogX.e(TAG, "countryInfoslist empty finish and return", true);
            finish();
        }
    }

    @Override
    public void setResultToCaller(boolean returnGuestAcct) {
    }

    @Override
    public void startActivityForRelogin(Intent intent, int requestCode) {
    }

    @Override
    public void bindThird2Fail(Bundle bd, String accountName) {
        // Dismisses progress and shows the failure dialog, then removes the account named
        // accountName, with the account type constant, through the account manager.
        LogX.i(TAG, "bindThird2Fail", true);
        dismissProgressDialog();
        super.showRequestFailedDialog(bd);
        // delete account
        HnAccountManagerBuilder.getInstance(this).removeAccount(this, accountName, HnAccountConstants.HONOR_ACCOUNT_TYPE);
    }

    /**
     * Set to true only by the non-children branch of showTwoReleaseAccountV1Dialog and reset to
     * false in onRegisterVerified. While true, handleRegisterSuccess routes through the user-name
     * update screen.
     */
    public boolean mIsNeedUpdateUserNameAndLoginId;

    /**
     * With the flag set and a non-empty loginID, the update screen opens under request 1003 and
     * registration finishes when it returns. Otherwise, if the start-way index is valid,
     * registration finishes at once. If neither holds, the progress dialog stays up.
     */
    public void handleRegisterSuccess(Bundle bd) {
        LogX.i(TAG, "mIsNeedUpdateUserNameAndLoginId = " + mIsNeedUpdateUserNameAndLoginId, true);

        if (mIsNeedUpdateUserNameAndLoginId && !TextUtils.isEmpty(bd.getString("loginID"))) {
            dismissProgressDialog();
            startUpdateUserNameAndLoginId(bd, 1003);
        } else if (mStartActivityWayIndex >= 0 && mStartActivityWayIndex < HnAccountConstants.StartActivityWay.values().length) {
            dismissProgressDialog();
            finishRegisterWithBundle(bd);
        }
    }

    @Override
    public void bindThird2Suc(Bundle bd) {
        dismissProgressDialog();
    }

    @Override
    public void onRegisterVerified(RegisterData registerData, String userName, boolean showRandCodeVerify) {
        // The registerData parameter shadows the field of the same name, so the analytics report
        // below uses the object passed in by the caller.
        mIsNeedUpdateUserNameAndLoginId = false;
        if (registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_MOBILE_GET_AUTH_CODE",
                    registerData.mTransID,
                    AnaHelper.getScenceDes(sceneFlag, registerData.mReqeustTokenType),
                    true,
                    new String[] {RegisterPhoneActivity.class.getSimpleName()});
        }

        // When isTwRomAndSimcard holds, the current area-code text is handed to
        // mPresenter.onError2 before the fields are updated.
        if (PropertyUtils.isTwRomAndSimcard()) {
            mPresenter.onError2(areaCodeText.getText().toString());
        }
        mPresenter.updateField(userName, showRandCodeVerify);
    }

    @Override
    public void checkAuthCode(String regType, String verifyCode) {
        // Only a non-empty code shorter than 6 characters is rejected here. An empty code, or one
        // of 6 or more characters, goes to the presenter. Example: 12345 shows the incorrect-code
        // error, while 123456 reaches onCodeChanged.
        if (!TextUtils.isEmpty(verifyCode) && verifyCode.length() < 6) {
            LogX.i(TAG, "error verify code leng Less than six", true);
            setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
        } else {
            mPresenter.onCodeChanged(regType, verifyCode);
        }
    }

    @Override
    public void requestPhoneAuthCodeFailed(Bundle bd, final String userName, String website,
            boolean showRandCodeVerify) {
        if (bd == null) {
            return;
        }

        // When isRequestSuccess is true, the ErrorStatus in the bundle is interpreted below. When
        // it is false, the countdown view is reset and the generic failure dialog is shown.
        boolean isRegPhoneRequestSuccess = bd.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "isRegPhoneRequestSuccess: " + isRegPhoneRequestSuccess, true);
        if (isRegPhoneRequestSuccess) {
            ErrorStatus errorStatus = (ErrorStatus) bd.getParcelable("requestError");
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                // The checks run in order. 70002082 goes to dealGetSmsCodeError only when
                // showRandCodeVerify is false; when it is true, the code falls through to the
                // later checks, starting with ErrorStatusCodes.isCode70002082. A missing
                // ErrorStatus or an unlisted code shows the generic auth-code error with code 0.
                if (70002002 == errorCode) {
                    // tell user that the phone/email has been registered
                    showPhoneHasExistError();
                } else if (70001102 == errorCode ||
                        70001104 == errorCode ||
                        70002030 == errorCode) {
                    showGetAuthCodeError(errorCode);
                } else if (70009032 == errorCode) {
                    showPhoneInvalidError();
                } else if (ErrorStatusCodes.isAnyCode70008800Set(errorCode)
                        || ErrorStatusCodes.isCode70002080(errorCode)) {
                    showAuthCodeRefuseDialog(bd, errorCode);
                } else if (70002082 == errorCode && !showRandCodeVerify) {
                    // The challenge key is the user name followed directly by the website, with no
                    // separator.
                    String challengeKey = userName + website;
                    dealGetSmsCodeError(errorStatus.getErrorReason(), challengeKey);
                } else if (ErrorStatusCodes.isCode70002082(errorCode)) {
                    showAuthCodeRefuseChangeDlg(bd, errorCode);
                } else if (70008806 == errorCode) {
                    showErrorDialog(R.string.hnid_behavior_verify_failed, R.string.CS_i_known);
                } else {
                    showGetAuthCodeError(0);
                }
            } else {
                showGetAuthCodeError(0);
            }
        } else {
            cancelTimeAndResetView();
            showRequestFailedDialog(bd);
        }
    }

    public void dealGetSmsCodeError(String errorReason, String challengeKey) {
        LogX.i(TAG, "dealGetSmsCodeError", true);
        // When the reason asks for a captcha, setGetAuthCodeEnabled requests it. Otherwise the
        // countdown is reset and the figure code screen opens under request 1004.
        if (CaptchaHelper.needsCaptcha(errorReason)) {
            setGetAuthCodeEnabled(false);
        } else {
            cancelTimeAndResetView();
            // The figure verify-code screen starts under request 1004, so a RESULT_OK return
            // requests the SMS code again.
            startIntentInView(AccountIntentFactory.getFigureVerifyCodeIntent(challengeKey, registerData.mSiteID,
                    R.string.hnid_warm_tips_verify_code));
        }
    }

    public void showAuthCodeRefuseChangeDlg(Bundle bd, int errCode) {
        RiskHelper.showRefuseChangeDialog(this);
    }

    public void showAuthCodeRefuseDialog(Bundle bd, int errCode) {
        showRefuseChangeDlg();
    }

    @Override
    public void requestPhoneAuthCodeStart(String operateBtn) {
        initAuthCodeOplog(operateBtn);
    }

    @Override
    public void showLoginResult(Bundle bd, final boolean isSuccess, String accountType,
            String token) {
        // Registration starts through the presenter only when the bundle is not consumed as a
        // known error. showResult below handles errors the same way but never starts registration.
        if (!handleRegisterErrorBundle(bd, isSuccess, accountType, token)) {
            mPresenter.onRegisterStart();
        }
    }

    @Override
    public void showResult(Bundle bd, boolean isSuccess, String accountType, String token) {
        handleRegisterErrorBundle(bd, isSuccess, accountType, token);
    }

    /**
     * Returns true only when isSuccess is true, the bundle holds a requestError, and
     * handleErrorCodeForAccount consumes its code. A failed request or a missing status returns
     * false.
     */
    public final boolean handleRegisterErrorBundle(Bundle bd, final boolean isSuccess,
            String accountType, String token) {
        if (isSuccess && bd != null) {
            ErrorStatus errorStatus = (ErrorStatus) bd.getParcelable("requestError");
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                LogX.i(TAG, "errorCode=" + errorCode, true);
                return handleErrorCodeForAccount(errorCode, accountType, token);
            }
        }
        return false;
    }

    /**
     * accountType is compared with the current verify-code text and token with the current phone
     * text. For 70002058, only a match on both shows the too-many-times error and returns true;
     * any difference returns false, which lets showLoginResult start registration. Example: fields
     * holding 123456 and 12345678 with exactly those values passed in give true.
     */
    public final boolean handleErrorCodeForAccount(int errorCode, String accountType, String token) {
        switch (errorCode) {
            case 70002039:
            case 70001201:
            case 70002003:
            case 70002057:
                return handleVerifyCodeInvalid(accountType, token);
            case 70002058:
                if (accountType != null && accountType.equals(getVerifyCodeText()) && token != null
                        && token.equals(getPhoneNumberText())) {
                    dismissProgressDialog();
                    showCheckAuthCodeTooManyTimes();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Always returns true, so the four invalid-code errors never start registration from
     * showLoginResult. When the arguments match the current fields, the incorrect-code error is
     * shown and progress is dismissed. Otherwise only an analytics event is sent, with its scene
     * taken from DataAnalyseUtil.isFromOOBE().
     */
    public final boolean handleVerifyCodeInvalid(String accountType, String token) {
        if (accountType != null && accountType.equals(getVerifyCodeText()) && token != null
                && token.equals(getPhoneNumberText())) {
            showCheckAuthCodeFailed();
            dismissProgressDialog();
            return true;
        }
        if (registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport(
                    "HNID_CLICK_REGISTER_MOBILE_VERIFY_CODE_INVALID", registerData.mTransID,
                    AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.mReqeustTokenType));
        }
        return true;
    }

    /**
     * Expects a non-null errorStatus; registerCallBackError checks for that before calling. Each
     * listed code shows its own dialog or field error and returns true. Any other code shows the
     * generic dialog and returns true when isRequestSuccess is set; otherwise it returns false,
     * and the caller shows the failure dialog.
     */
    public boolean handleErrorValid(boolean isRequestSuccess, ErrorStatus errorStatus) {
        int errorCode = errorStatus.getErrorCode();
        if (70002002 == errorCode) {
            LogX.i(TAG, "handleErrorValid 70002002", true);
            showPhoneHasExistError();
            return true;
        }
        if (70002039 == errorCode) {
            setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
            setNextBtnStatus();
            return true;
        }
        // These four codes start a background refresh of the global country and site data before
        // telling the user that the area is unsupported.
        if (70008002 == errorCode || 70002067 == errorCode || 70002068 == errorCode || 70002069 == errorCode) {
            LogX.e(TAG, "handleErrorValid downloadGlobalCountrySiteBackgroundImmediately", true);
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
            showAreaNotAllowDialog(getString(R.string.CS_area_not_support_service_newest));
            return true;
        }
        if (70008001 == errorCode || 70002070 == errorCode) {
            LogX.e(TAG, "handleErrorValid PASSWORD_WEAK", true);
            showAreaNotAllowDialog(getString(R.string.hnid_string_pwd_weak_tip));
            // The weak-password handling is applied with the value 1 to the current password text.
            handlePasswordWeak(1, getPasswordText());
            return true;
        }
        if (70002120 == errorCode) {
            // The same value 3 is used as the message's format argument and as the
            // handlePasswordConsecutive argument, so a change to one needs the same change to the
            // other.
            showAreaNotAllowDialog(getString(R.string.hnid_password_consecutive_identical_chars, 3));
            handlePasswordConsecutive(3, getPasswordText());
            return true;
        }
        if (70007001 == errorCode) {
            LogX.e(TAG, "handleErrorValid CHILD_ACCOUNT_OVER_MAX ", true);
            addManagedDialog(DialogHelper2.showDialogSafely(
                    DialogHelper2.createMessageDialogWithCancel(this, R.string.hnid_child_account_over_max, 0, false)));
            return true;
        }
        if (70002004 == errorCode) {
            LogX.e(TAG, "deal key error.", true);
            // The stored public key is removed and the keyboard hidden before the retry dialog
            // appears.
            PublicKeyUtils.getInstance(getApplicationContext()).removePublicKey();
            hideSoftKeyboard();
            showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            return true;
        }
        if (isRequestSuccess) {
            addManagedDialog(DialogHelper2.showDialogSafely(
                    DialogHelper2.createMessageDialogWithCancel(this, R.string.CS_ERR_for_unable_get_data, 0, false)));
            return true;
        }
        return false;
    }

    /**
     * A null bundle does nothing. With an ErrorStatus and isRequestSuccess, the error is only
     * logged. With an ErrorStatus but no success, the login screen opens. With no ErrorStatus, the
     * failure dialog is shown.
     */
    public final void dealLoginError(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);
        if (errorStatus != null) {
            if (isRequestSuccess) {
                LogX.i(TAG, "isRequestSuccess " + isRequestSuccess, true);
            } else {
                startLoginActivity();
            }
        } else {
            LogX.i(TAG, "showRequestFailedDialog ", true);
            showRequestFailedDialog(bundle);
        }
    }

    @Override
    public void registerCallBackError(Bundle bundle) {
        // Progress is dismissed first in every case. A login error is handled only by
        // dealLoginError. Otherwise handleErrorValid gets the first chance, and
        // showRequestFailedDialog is the fallback. A null bundle is only logged.
        LogX.i(TAG, "registerCallBackError", true);
        dismissProgressDialog();
        if (bundle != null) {
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            LogX.i(TAG, "isRequestSuccess " + isRequestSuccess, true);
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            boolean isLoginError = bundle.getBoolean("isLoginError", false);
            LogX.i(TAG, "isLoginError " + isLoginError, true);
            if (isLoginError) {
                dealLoginError(bundle);
                return;
            }
            if (errorStatus != null && handleErrorValid(isRequestSuccess, errorStatus)) {
                return;
            }
            showRequestFailedDialog(bundle);
        } else {
            LogX.i(TAG, "bundle == null", true);
        }
    }

    @Override
    public void registerCallBackSuccess(Bundle bundle) {
        // The success event is reported before the null check, so it is sent even when the bundle
        // is null.
        startReport("HNID_REGISTER_LOGIN_SUCCESS");
        HnAccount account = HnAccount.buildHnAccount(bundle);
        if (bundle == null) {
            return;
        }
        // The save counts as successful only when the account is valid and HAS_ACCOUNT is true.
        if (account.isValidHnAccount() && bundle.getBoolean("HAS_ACCOUNT", false)) {
            mIsSaveAccountSuccess = true;
        }
        LogX.i(TAG, "dealLoginSuccess, isSaveAccountSuccess=" + mIsSaveAccountSuccess, true);
        // A plain phone registration, meaning not isTypeThreeOrTwo and no third-party open id,
        // either continues to the success flow or, when the account was not saved, falls back to
        // the login screen. Every other case goes on to bind the third-party account.
        if (!registerData.isTypeThreeOrTwo() && TextUtils.isEmpty(registerData.mThirdopenid)) {
            if (mIsSaveAccountSuccess) {
                handleRegisterSuccess(bundle);
            } else {
                dismissProgressDialog();
                startLoginActivity();
            }
            return;
        }
        dismissProgressDialog();
        addThirdAccountToHnId(bundle);
    }

    @Override
    public void onCreateChildSuccess(Bundle bundle) {
        LogX.i(TAG, "onCreateChildSuccess ==", true);
        // The activity's own launch extras are merged into the bundle before the activity exits
        // through exit(-1, null).
        if (bundle != null && getIntent().getExtras() != null) {
            bundle.putAll(getIntent().getExtras());
        }
        exit(-1, null);
    }

    @Override
    public void onError(Bundle bundle) {
    }

    @Override
    public void updatePhoneNumber(String phoneNumber) {
        // Empty input clears the field. Otherwise the cursor is placed after the last character;
        // for example, setting 12345678 puts the selection at 8.
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumberEdit.setText("");
        } else {
            phoneNumberEdit.setText(phoneNumber);
            phoneNumberEdit.setSelection(phoneNumber.length());
        }
    }

    @Override
    public void showPhoneHasExistError() {
        super.showPhoneHasExistError();
        // Adds the already-registered dialog, built from a freshly inflated layout, on top of the
        // base class handling.
        showTwoReleaseAccountDialog(LayoutInflater.from(this).inflate(R.layout.hnid_layout_two_release_account, null));
    }

    /**
     * For a children account only one button appears, because the empty cancel text is skipped.
     * Otherwise the confirm text goes on the negative button, which has no listener, and the
     * log-in text goes on the positive button. That button returns result 9999 to the caller,
     * adding the typed number under registerRealPhoneNumber when the field is not empty, and then
     * finishes.
     */
    public final void showTwoReleaseAccountDialog(View twoReleaseAccountView) {
        String contentText;
        String strBtnCancel;
        String strBtnConfirm;
        DialogInterface.OnClickListener listener = null;
        if (mIsChildrenAccount) {
            contentText = getString(R.string.CloudSetting_two_release_children_account_registered_404_zj);
            strBtnConfirm = getString(R.string.hnid_Europe_know_btn);
            strBtnCancel = "";
        } else {
            contentText = getString(R.string.CloudSetting_two_release_account_registered);
            strBtnConfirm = getString(R.string.hnid_not_allow);
            strBtnCancel = getString(R.string.CS_log_in);
            listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (!TextUtils.isEmpty(phoneNumberEdit.getText().toString())) {
                        Intent intent = new Intent();
                        intent.putExtra("registerRealPhoneNumber", phoneNumberEdit.getText().toString());
                        setResult(9999, intent);
                    } else {
                        setResult(9999);
                    }
                    finish();
                }
            };
        }

        AlertDialog.Builder builder = DialogHelper2.createMessageButtonDialog(this, null, "", null, null);
        HwTextView tvContent = (HwTextView) twoReleaseAccountView.findViewById(R.id.two_account_registered_content);
        tvContent.setText(contentText);
        tvContent.setVisibility(View.VISIBLE);
        builder.setView(twoReleaseAccountView);
        if (!TextUtils.isEmpty(strBtnConfirm)) {
            builder.setNegativeButton(strBtnConfirm, null);
        }
        if (!TextUtils.isEmpty(strBtnCancel)) {
            builder.setPositiveButton(strBtnCancel, listener);
        }
        AlertDialog alertDialog = builder.create();
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        // Showing is skipped once the activity is finishing, so no dialog window opens for a
        // closing screen.
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
        }
    }

    @Override
    public void checkPasswordFormat(String pwd) {
        LogX.i(TAG, "checkPwdComplexity", true);
        // The password check goes through mPresenter.showTip. dealCheckPwdComplexityOnSuccess
        // below passes its code and password to handlePasswordWeak.
        mPresenter.showTip(pwd);
    }

    @Override
    public void dealCheckPwdComplexityOnSuccess(int code, String pwd) {
        handlePasswordWeak(code, pwd);
    }

    @Override
    public void dealCheckPwdComplexityOnError() {

    }

    @Override
    public void onPasswordFormatError() {
        // Only reports an analytics event, and only when registerData exists; the same holds for
        // onPasswordMismatch.
        if (registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_MOBILE_PWD_INVALID",
                    registerData.mTransID,
                    AnaHelper.getScenceDes(sceneFlag, registerData.mReqeustTokenType),
                    true,
                    new String[] {RegisterPhoneActivity.class.getSimpleName()});
        }
    }

    @Override
    public void onPasswordMismatch() {
        if (registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_MOBILE_PWD_DIFFERENT",
                    registerData.mTransID,
                    AnaHelper.getScenceDes(sceneFlag, registerData.mReqeustTokenType),
                    true,
                    new String[] {RegisterPhoneActivity.class.getSimpleName()});
        }
    }


    @Override
    public void onGeetestDialogResult(String warnPrompt) {
        // The warning prompt from the captcha dialog is forwarded unchanged to the presenter.
        mPresenter.onWarning(warnPrompt);
    }

    public void addThirdAccountToHnId(Bundle bundle) {
        LogX.i(TAG, "addThirdAccountToHnID", true);
        startBindThirdAccount(bundle);
    }

    /**
     * Binds the third-party account from the calling intent to the newly registered account.
     *
     * @param bundle
     */
    public final void startBindThirdAccount(Bundle bundle) {
        LogX.i(TAG, "startBindThirdAccToHnID", true);
        if (null == bundle) {
            return;
        }

        // userId and userName come from the registration result, while the open id, access token,
        // token secret and third-party account type come from this activity's launch intent.
        String userId = bundle.getString("userId");
        String userName = bundle.getString("userName");

        String stOpenId = getIntent().getStringExtra("third_openid");
        String thirdAccessToken = getIntent().getStringExtra("third_access_token");
        String accessTokenSecret = getIntent().getStringExtra("access_token_secret");

        HnAccountConstants.ThirdAccountType thirdAccountType = (HnAccountConstants.ThirdAccountType) getIntent()
                .getSerializableExtra("third_account_type");
        String accountType = PropertyUtils.revertThirdAccountType(thirdAccountType);

        // A new AccountRegisterPresenter is created for every bind and kept in
        // mAccountRegisterPresenter, and the calling package is attached to it before bindThirdAcc
        // runs.
        mAccountRegisterPresenter = new AccountRegisterPresenter(this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        //add caller name
        mAccountRegisterPresenter.setCallingPkg(getCallingPackageName());
        mAccountRegisterPresenter.bindThirdAcc(RegisterPhoneActivity.this, userName, thirdAccountType, accountType, stOpenId, thirdAccessToken, userId,
                registerData.mTransID, bundle, 3, accessTokenSecret, true);

    }

    /**
     * Returns early on a null result. When BaseUtil.isAllowDirectRegister accepts the risk flag,
     * registration starts at once. Otherwise the re-register flag, the sites and the check token
     * are evaluated in handleOtherCheckAuthCodeResult.
     */
    @Override
    public void showSiteList(ReRegisterCheckResult result, ArrayList<SiteInfo> siteInfoArrayList,
            List<String> userAgreementList) {
        LogX.i(TAG, "dealOtherCheckAuthCodeSuccess", true);
        if (result == null) {
            LogX.e(TAG, "dealOtherCheckAuthCodeSuccess, params is null.", true);
            return;
        }
        String isSiteAbsent = result.getReRegisterFlag();
        String isSetPwd = result.getRiskFlag();
        String phoneNumber = result.getPhone();
        String checkToken = result.getAuthCode();
        if (BaseUtil.isAllowDirectRegister(isSetPwd)) {
            LogX.i(TAG, "isAllowDirectRegister", true);
            mPresenter.onRegisterStart();
            return;
        }
        handleOtherCheckAuthCodeResult(isSiteAbsent, isSetPwd, siteInfoArrayList, phoneNumber, checkToken, userAgreementList);
    }

    /**
     * userAgreementList must be non-null and modifiable, because the token is appended to it.
     * Example of the cap: with 100 entries, index 0 is removed and the token added, which leaves
     * 100. A flag of 1 dismisses progress and shows the first site through showSiteInfo, or
     * nothing if there are no sites. Any other non-empty flag with at least one site shows the
     * already-registered error. Everything else starts registration.
     */
    public void handleOtherCheckAuthCodeResult(String isSiteAbsent, String isSetPwd, ArrayList<SiteInfo> siteInfoArrayList, String phoneNumber, String checkToken, List<String> userAgreementList) {
        // keep at most 100 entries, dropping the oldest
        if (userAgreementList.size() >= 100) {
            userAgreementList.remove(0);
        }
        userAgreementList.add(checkToken);
        if ("1".equals(isSiteAbsent)) {
            dismissProgressDialog();
            if (siteInfoArrayList != null && siteInfoArrayList.size() > 0) {
                SiteInfo siteInfo = siteInfoArrayList.get(0);
                showSiteInfo(BaseUtil.fomatPhoneNumberToPlus(phoneNumber), siteInfo, RiskFlagParser.isFindPhoneEnableOrPayUsed(isSetPwd));
            }
        } else if (!TextUtils.isEmpty(isSiteAbsent) && (siteInfoArrayList != null
                && siteInfoArrayList.size() > 0)) {
            dismissProgressDialog();
            showPhoneHasExistError();
        } else {
            mPresenter.onRegisterStart();
        }
    }

    @Override
    public void showSiteInfo(String phoneNumber, SiteInfo siteInfo, boolean isSetPwd) {

        // Runs the base already-registered handling and then shows the V1 dialog, built from a
        // freshly inflated layout, for the formatted number and the site.
        super.showPhoneHasExistError();
        showTwoReleaseAccountV1Dialog(LayoutInflater.from(this).inflate(R.layout.hnid_layout_two_release_account, null), phoneNumber, siteInfo);
    }

    @Override
    public void showSiteSelection(String mobile, String email, ArrayList<SiteInfo> siteInfoArrayList, String uniqueCode, String proAccount) {

    }

    /**
     * The children variant closes with result 9999 from its positive button and highlights its
     * negative button in red. The other variant sets mIsNeedUpdateUserNameAndLoginId, lists two
     * items, continues to the start-up guide login from its negative button, and gives its
     * positive button no listener.
     */
    public final void showTwoReleaseAccountV1Dialog(View twoV1ReleaseAccountView, String realPhoneNumber,
            SiteInfo siteInfo) {
        String titleContent;
        String strBtnCancelTitle;
        String strBtnConfirmTitle;
        String firstLabel;
        String secondLabel;
        String dialogContent;
        String accountName = BaseUtil.getChinaPhoneOverseaNoChange(realPhoneNumber);
        View.OnClickListener positiveListener;
        View.OnClickListener negativeListener = null;

        // only the children account dialog highlights its negative button
        boolean isHighlightNegative = true;
        if (mIsChildrenAccount) {
            titleContent = getString(R.string.CloudSetting_two_release_children_account_title_zj);
            dialogContent = String.format(Locale.ROOT, getResources().getString(R.string.CloudSetting_two_release_children_account_content_zj), accountName);
            strBtnCancelTitle = getString(R.string.CloudSetting_two_release_children_account_drop_register_404);
            strBtnConfirmTitle = getString(R.string.CloudSetting_two_release_account_continue_register_404);
            positiveListener = v -> onTwoReleaseCloseClick(v);
            firstLabel = "";
            secondLabel = "";
        } else {
            mIsNeedUpdateUserNameAndLoginId = true;
            titleContent = getString(R.string.CloudSetting_two_release_account_v1_title);
            dialogContent = String.format(Locale.ROOT, getResources().getString(R.string.CloudSetting_two_release_account_content_zj), accountName);
            firstLabel = getResources().getString(R.string.CloudSetting_two_release_account_v1_item1);
            secondLabel = getResources().getString(R.string.CloudSetting_two_release_account_v1_item2);
            strBtnCancelTitle = getString(R.string.CloudSetting_two_release_account_continue_register);
            strBtnConfirmTitle = getString(R.string.CloudSetting_two_release_account_to_login);
            negativeListener = v -> onTwoReleaseContinueClick(realPhoneNumber, siteInfo, v);
            isHighlightNegative = false;
            positiveListener = null;
        }

        RiskFlagParser.AccountDialogParams builder = new RiskFlagParser.AccountDialogParams();
        builder.title = titleContent;
        builder.avatarUrl = siteInfo.getAvatarUrl();
        builder.subTitle = RiskFlagParser.formatNickAndPhone(siteInfo.getNickName(), accountName);
        builder.summary = dialogContent;
        builder.item1 = firstLabel;
        builder.item2 = secondLabel;
        // Titles and listeners are paired by builder slot. The cancel slot carries
        // strBtnConfirmTitle with negativeListener, and the confirm slot carries strBtnCancelTitle
        // with positiveListener. Keep each title next to its listener when editing either branch.
        builder.setNegativeText(strBtnConfirmTitle);
        builder.setPositiveText(strBtnCancelTitle);
        builder.setNegativeListener(negativeListener);
        builder.setPositiveListener(positiveListener);

        mTwoReleaseDialog = RiskFlagParser.createAccountDialog(this, builder);

        BaseUtil.showDiaglogWithoutNaviBar(mTwoReleaseDialog);

        // The color is applied after showing, and only while the dialog is showing and its
        // negative button exists, because getButton returns null until the dialog has been shown.
        if (isHighlightNegative
                && mTwoReleaseDialog.isShowing() && mTwoReleaseDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
            mTwoReleaseDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                    getResources().getColor(R.color.magic_functional_red));
        }
    }

    /**
     * Adds the two-release flag, the phone number, the calling package and the site info to the
     * launch extras, then starts the start-up guide login under request 1002, whose RESULT_OK is
     * passed back to this activity's caller.
     */
    private void onTwoReleaseContinueClick(String phoneNumber, SiteInfo siteInfo, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.putBoolean("two_release_account", true);
            bundle.putString("phone_number", phoneNumber);
            bundle.putString("callingpackage", getCallingPackageName());
            bundle.putParcelable("site_info", siteInfo);
            startStartUpGuideLogin(reqeustTokenType, bundle, mStartActivityWayIndex);
        } else {
            LogX.e(TAG, "postClickListener bundle == null", true);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * This listener can only fire after createAccountDialog has assigned mTwoReleaseDialog, so the
     * dismiss has a dialog to act on.
     */
    private void onTwoReleaseCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        setResult(9999);
        mTwoReleaseDialog.dismiss();
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Redirects to the class given by getReLoginClassName. On success with a bundle extra, it adds
     * a success LogInRegRetInfo built from userName and token, plus loginUserName and
     * countryIsoCode, each defaulting to empty. On failure it adds a default LogInRegRetInfo. The
     * request code -1 means no result is expected. Any exception is logged by class name only, and
     * finish may then not run.
     */
    public void onLoginedComplete(boolean isSuccess, Intent intent) {
        LogX.i(TAG, "onLoginComplete start", true);
        try {
            // A null intent is replaced, so the class name, flags and extras below always have a
            // target.
            if (intent == null) {
                intent = new Intent();
            }
            intent.setClassName(this, getReLoginClassName());
            if (isSuccess) {
                LogX.i(TAG, "onLoginComplete completed " + isSuccess, true);
                Bundle bundleExtra = intent.getBundleExtra("bundle");
                if (bundleExtra != null) {
                    String userName = bundleExtra.getString("userName");
                    String token = bundleExtra.getString("token");
                    Bundle bundle = new LogInRegRetInfo(true, userName, HnAccountConstants.HONOR_ACCOUNT_TYPE, token)
                            .toBundle();
                    bundle.putString("loginUserName", bundleExtra.getString("loginUserName", ""));
                    bundle.putString("countryIsoCode", bundleExtra.getString("countryIsoCode", ""));
                    intent.putExtras(bundle);
                }
            } else {
                intent.putExtras(new LogInRegRetInfo().toBundle());
            }
            intent.putExtra("isFromRegister", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            LogX.i(TAG, "onLoginComplete startActivityForResult", true);
            super.startActivityForResult(intent, -1);
            finish();
        } catch (Exception e) {
            LogX.i(TAG, "onLoginedComplete error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Opens the login screen with the account name from this activity's intent, clears the
     * activities above it, and then finishes this one.
     */
    public void startLoginActivity() {
        LogX.i(TAG, "startLoginActivity start", true);
        Intent intent = new Intent();
        intent.setClassName(this, "com.hihonor.hnid.ui.common.login.LoginActivity");
        intent.putExtra("loginWithUserName", true);
        intent.putExtra("loginWithUserType", "1");
        intent.putExtra("authAccount", getIntent().getStringExtra("accountName"));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        LogX.i(TAG, "startLoginActivity end", true);
        finish();
    }

    /**
     * Launches only for a valid start-way ordinal; request 1002 brings the result back to
     * onActivityResult.
     */
    public final void startStartUpGuideLogin(String requestToken, Bundle bundle, int code) {
        if (code >= 0 && code < HnAccountConstants.StartActivityWay.values().length) {
            AccountIntentFactory.startLoginActivity(this, HnAccountConstants.StartActivityWay.values()[code], "com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity",
                    false, requestToken, 1002, bundle);
        }
    }

    @Override
    public void showRequestFailedDialog(Bundle bd) {
        // Besides showing the base dialog, this removes anything queued under message 0, restores
        // the retrieve label, and enables both phone input and retrieve so the user can ask for a
        // code again.
        LogX.i(TAG, "showRequestFailedDialog", true);
        handler.removeMessages(0);
        setRetrieveText(getString(R.string.CS_retrieve_again));
        setPhoneInputEnabled(true);
        setRetrieveButtonEnabled(true);
        super.showRequestFailedDialog(bd);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches go to gesture instrumentation first; the return value is whatever the superclass
        // dispatch returns.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
