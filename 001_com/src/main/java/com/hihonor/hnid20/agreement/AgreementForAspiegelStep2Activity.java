/*
 * Shows the second page of an account agreement flow and lets the user accept or leave it.
 * onCreate inflates a pad or phone layout, initView binds its views, and initData reads the
 * launching intent's extras and builds a RegisterAgreementPresenterImpl that later calls back into
 * refreshListView. refreshListView reads the agreement mode from AgreementMemCache to choose
 * register or update wording, then fills the third text view with a clickable user-agreement link.
 * Agree either returns result 10001 for a third-party account or hands off to the presenter, while
 * cancel behaves like the back key. initView must run before initData, because initData and the
 * presenter callbacks use the bound views.
 */
package com.hihonor.hnid20.agreement;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.AgreementTextUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.RegisterAgreementPresenterImpl;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.DisplayMetricsUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Most state used here (presenter, intentBundle, transId, requestTokenType, accountName, userId)
 * is inherited from BaseAgreementForAspiegelActivity and filled in by initData.
 */
@NBSInstrumented
public class AgreementForAspiegelStep2Activity extends BaseAgreementForAspiegelActivity implements ConfigChangeListener {

    private static final String TAG = "AgreementForAspiegelStep2Activity";
    public HwTextView agreementPage2Text = null;
    public HwTextView agreementPage3Text = null;
    public HwButton agreeButton;
    public HwButton cancelButton;
    public LinearLayout navigationLayout;
    public LinearLayout magic10NavigationLayout;
    public AgreementMemCache agreementMemCache = null;
    /**
     * Starts as "1" and is replaced by the cache's mode in refreshListView: "1" means register
     * wording and "2" update wording. Any other value shows neither, but the buttons are still
     * wired.
     */
    public String agreementType = "1";

    public HwTextView tipsTextView = null;
    public HwTextView privacyTitleView = null;

    /**
     * Set to true only in initData, when the build is overseas and the bundle carries a non-empty
     * third open id. Nothing resets it, so a configuration change that reruns initData keeps it
     * true.
     */
    public boolean thirdPartyAccount;

    /**
     * Left empty; the configuration-change work is done by the callback that onCreate registers.
     */
    @Override
    public void doConfigurationChange(Activity activity) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "Enter onCreate.", true);
        super.onCreate(savedInstanceState);

        // The window feature has to be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        applyFullScreenFlag();

        if (DeviceUtils3.isPad(this)) {
            setContentView(R.layout.cloudsetting_agreement_step2_pad);
        } else {
            setContentView(R.layout.cloudsetting_agreement_step2);
        }
        initView();
        initData();
        // On a configuration change the layout is inflated again, so the view fields are stale.
        // initView and initData rerun, which builds a new presenter and reports the entry event
        // again. Unlike onCreate, the full-screen flag is only reapplied on a phone.
        setOnConfigurationChangeCallback(new ConfigChangeListener() {
            @Override
            public void doConfigurationChange(Activity activity) {
                if (DeviceUtils3.isPad(AgreementForAspiegelStep2Activity.this)) {
                    setContentView(R.layout.cloudsetting_agreement_step2_pad);
                } else {
                    applyFullScreenFlag();
                    setContentView(R.layout.cloudsetting_agreement_step2);
                }
                initView();
                initData();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * On a phone in landscape (height < width, e.g. 1080 < 2340) the window goes full screen. In
     * portrait the flag is cleared on any device. A pad in landscape is left unchanged.
     */
    public final void applyFullScreenFlag() {
        int height =
                DisplayMetricsUtil.getDefaultDisplayHeight(getWindowManager());
        int width =
                DisplayMetricsUtil.getDefaultDisplayWidth(getWindowManager());

        if (height < width) {
            if (!DeviceUtils3.isPad(this)) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public final void initData() {
        // Without extras nothing below can be read, so the failure is reported and the activity
        // closes before any view is touched.
        if (getIntent() == null || getIntent().getExtras() == null) {
            LogX.e(TAG, "context or bundle is null", true);
            HiAnalyticsUtil.getInstance().onEventReport(
                    "HNID_ACTIVITY_FINISH_EXCEPTION", transId,
                    AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestTokenType), true, AgreementForAspiegelActvity.class.getSimpleName());
            finish();
            return;
        }

        intentBundle =
                new SafeBundle(getIntent().getExtras());
        // An empty extra falls back to the current account. If there is no account, the bundle's
        // value is kept.
        accountName = intentBundle.getString("accountName");
        if (TextUtils.isEmpty(accountName)) {
            if (mHnIDContext.getHnAccount() != null) {
                accountName = mHnIDContext.getHnAccount().getAccountName();
            }
        }
        userId = intentBundle.getString("userId");
        if (TextUtils.isEmpty(userId)) {
            if (mHnIDContext.getHnAccount() != null) {
                userId = mHnIDContext.getHnAccount().getUserIdByAccount();
            }
        }
        requestCode = intentBundle.getInt("requestValue");
        topActivityName = intentBundle.getString("topActivity");
        // refreshListView reads agreementMemCache and the views, so they are set before the
        // presenter is built and initialised.
        agreementMemCache = AgreementMemCache.getInstance(this);
        presenter = new RegisterAgreementPresenterImpl(this,
                intentBundle, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        presenter.initData(null);

        // These two are read only after the presenter has been built and initialised, so presenter
        // work during initData runs with the values already in the fields.
        transId = intentBundle.getString("transID");
        requestTokenType = intentBundle.getString("requestTokenType");
        HiAnalyticsUtil.getInstance().onEventReport(
                "HNID_ENTRY_AGREEMENT_STEP2_ACTIVITY", transId,
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestTokenType), true, AgreementForAspiegelStep2Activity.class.getSimpleName());
        // The magic10 navigation bar is always the one shown; the other navigation layout is
        // hidden.
        setMagic10StatusBarColor();
        magic10NavigationLayout.setVisibility(View.VISIBLE);
        navigationLayout.setVisibility(View.GONE);

        // For a third-party sign-in the privacy title is hidden and the tips text is replaced. The
        // show*Agreement methods check thirdPartyAccount so they do not overwrite this text.
        if (Features.isOverSeaVersion()) {
            RegisterData registerData = RegisterData.createFromBundle(intentBundle);
            String ThirdOpenId = registerData.mThirdopenid;
            if (!TextUtils.isEmpty(ThirdOpenId)) {
                thirdPartyAccount = true;
                privacyTitleView.setVisibility(View.GONE);
                tipsTextView.setText(R.string.CS_app_name_520_zj);
            }
        }
        setTitle("");
    }

    /**
     * Looks views up in the current content view, so it must follow every setContentView call,
     * including the one in the configuration callback.
     */
    public final void initView() {
        tipsTextView = (HwTextView) findViewById(R.id.tv_tips);
        privacyTitleView = (HwTextView) findViewById(R.id.privacy_title);
        agreementPage2Text = (HwTextView) findViewById(R.id.agreement_page2_2);
        agreementPage3Text = (HwTextView) findViewById(R.id.agreement_page2_3);
        agreeButton = (HwButton) findViewById(R.id.btn_agree);
        cancelButton = (HwButton) findViewById(R.id.btn_cancle);
        navigationLayout = (LinearLayout) findViewById(R.id.agreement_navigation_layout);
        magic10NavigationLayout = (LinearLayout) findViewById(R.id.magic10_agreement_navigation_layout);
        DeviceUtils3.setButtonStyle(this, agreeButton);
        DeviceUtils3.setButtonStyle(this, cancelButton);
    }

    @Override
    public void onBackPressed() {
        // The back event is reported after super.onBackPressed has started finishing the activity,
        // so it is still sent.
        super.onBackPressed();
        HiAnalyticsUtil.getInstance().onEventReport(
                "HNID_CLICK_AGREEMENT_STEP2_BACK_KEY", transId,
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestTokenType), true, AgreementForAspiegelStep2Activity.class.getSimpleName());
    }

    /**
     * Each touch is passed to the gesture instrumentation before normal dispatch, and the result
     * of the normal dispatch is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Makes the substring agreement inside dataText clickable. A click passes agreementItemContent
     * to the presenter, which decides what to open. isLinkEnabled is passed through to
     * DialogHelper2.
     */
    public final void setClickableAgreementLink(HwTextView dataText, String agreement, final String agreementItemContent,
                                           final boolean isLinkEnabled) {
        DialogHelper2.setClickableSpan(dataText, agreement, new ClickSpan(AgreementForAspiegelStep2Activity.this) {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                presenter.onAgreementItemClick(widget, agreementItemContent);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, isLinkEnabled);
    }

    /**
     * Only countryCode, countryType, flagTwo and isParentFlag are used here. Register mode
     * receives flagTwo as its child-agreement switch, and update mode receives isParentFlag.
     */
    @Override
    public void refreshListView(final String agreementUrl, int countryType, boolean flagTwo,
                   final String countryCode, boolean flagOne, boolean isNormalVer, boolean isParentFlag) {
        LogX.i(TAG, "refresh listView", true);
        // Returning here leaves the agree and cancel buttons without click listeners.
        if (TextUtils.isEmpty(countryCode)) {
            LogX.e(TAG, "country code is null", true);
            return;
        }

        agreementType = agreementMemCache.getAgreementMode();
        if ("1".equals(agreementType)) {
            showRegisterAgreement(countryType, flagTwo);
        } else if ("2".equals(agreementType)) {
            showUpdateAgreement(countryType, isParentFlag);
        }

        agreeButton.setOnClickListener(agreeClickListener);
        cancelButton.setOnClickListener(cancelClickListener);
    }

    @Override
    public void onCountrySelected(Bundle bundle) {
    }

    /**
     * Here a true flag selects the child text and false the parent text. The parent text is set
     * only when intentBundle exists, and it always does once initData has passed its early return.
     */
    public final void showRegisterAgreement(int countryType, boolean isParentFlag) {
        LogX.i(TAG, "agreement register", true);
        if (!thirdPartyAccount) {
            tipsTextView.setText(R.string.hnid_europe_agreement_page2_title);
        }
        agreementPage2Text.setVisibility(View.GONE);
        if (isParentFlag) {
            showChildAgreement(countryType);
        } else {
            if (intentBundle != null) {
                setParentAgreementControl(countryType);
            }
        }
    }

    public final void showUpdateAgreement(int countryType, boolean isParentFlag) {
        LogX.i(TAG, "agreement update", true);
        // When the presenter reports only page-two agreements, the buttons are relabelled for
        // accepting or declining a new policy.
        if (!presenter.hasPage1Agreement() && presenter.hasPage2Agreement()) {
            cancelButton.setText(R.string.CS_disagree_policy);
            agreeButton.setText(R.string.CS_agree_new_policy);
        }
        if (!thirdPartyAccount) {
            // The title depends on whether the cached user agreement is still valid.
            if (agreementMemCache.isUserAgreementValid()) {
                tipsTextView.setText(R.string.hnid_agreement_title_zj);
            } else {
                tipsTextView.setText(R.string.hnid_europe_agreement_page2_title_update);
            }
        }
        // Update mode uses the same mapping as register mode: false selects parent control and
        // true selects the child text.
        agreementPage2Text.setVisibility(View.GONE);
        if (!isParentFlag) {
            setParentAgreementControl(countryType);
        } else {
            showChildAgreement(countryType);
        }
    }

    /**
     * Fills the third text with the user-agreement name and makes that name a link that passes "0"
     * to the presenter. The link is enabled for the Russian texts and passed as disabled for all
     * others.
     */
    public final void setParentAgreementControl(int countryType) {
        LogX.i(TAG, "parent agreement control", true);
        // country type 8 uses the Russian agreement texts
        if (8 == countryType) {
            agreementPage3Text.setText(getString(R.string.hnid_russia_agreement_page2_3, getString(R.string.hnid_russia_user_agreement)));
            setClickableAgreementLink(agreementPage3Text, getString(R.string.hnid_russia_user_agreement), "0", true);
        } else {
            agreementPage3Text.setText(
                    getString(R.string.hnid_europe_agreement_page2_3, AgreementTextUtil.getUserAgreementText(this)));
            setClickableAgreementLink(agreementPage3Text, AgreementTextUtil.getUserAgreementText(this), "0", false);
        }
    }

    /**
     * Same shape as setParentAgreementControl, but it uses the child versions of the Russian and
     * general strings.
     */
    public final void showChildAgreement(int countryType) {
        LogX.i(TAG, "without parent agreement control", true);
        if (8 == countryType) {
            agreementPage3Text.setText(getString(R.string.hnid_russia_agreement_child_page2_3, getString(R.string.hnid_russia_user_agreement)));
            setClickableAgreementLink(agreementPage3Text, getString(R.string.hnid_russia_user_agreement), "0", true);
        } else {
            agreementPage3Text.setText(
                    getString(R.string.hnid_europe_agreement_child_page2_3_new, AgreementTextUtil.getUserAgreementText(this)));
            setClickableAgreementLink(agreementPage3Text, AgreementTextUtil.getUserAgreementText(this), "0", false);
        }
    }

    @Override
    public void startChooseCountry(String str, boolean flagOne, boolean flagTwo) {
        // Only logs an error; this page never opens country selection.
        LogX.e(TAG, "it will not be call", true);
    }

    /**
     * Both branches report the same agree event. For a third-party account the activity returns
     * result 10001 and finishes without asking the presenter. Otherwise the presenter continues
     * the flow, and the activity is not finished here.
     */
    public View.OnClickListener agreeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            boolean advertCheckStaus = false;
            // The advert checkbox value comes from the launching intent and is false if
            // intentBundle is null or the key is missing.
            if (intentBundle != null) {
                advertCheckStaus = intentBundle.getBoolean("advertCheckboxStatus", false);
            }
            if (thirdPartyAccount) {
                setResult(10001);
                HiAnalyticsUtil.getInstance().onEventReport(
                        "HNID_CLICK_AGREEMENT_STEP2_AGREE", transId,
                        AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestTokenType), true, AgreementForAspiegelStep2Activity.class.getSimpleName());
                finish();
                NBSActionInstrumentation.onClickEventExit();
            } else {
                presenter.onNextClick(advertCheckStaus);
                HiAnalyticsUtil.getInstance().onEventReport(
                        "HNID_CLICK_AGREEMENT_STEP2_AGREE", transId,
                        AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestTokenType), true, AgreementForAspiegelStep2Activity.class.getSimpleName());
                NBSActionInstrumentation.onClickEventExit();
            }
        }
    };

    /**
     * Cancel goes through onBackPressed, which reports its own back-key event, so one tap logs
     * both the back event and the cancel event.
     */
    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            onBackPressed();
            HiAnalyticsUtil.getInstance().onEventReport(
                    "HNID_CLICK_AGREEMENT_STEP2_CANCEL", transId,
                    AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestTokenType), true, AgreementForAspiegelStep2Activity.class.getSimpleName());
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Key presses are recorded by the instrumentation before normal handling. The lifecycle
     * overrides below work the same way, each wrapping its super call with begin and end markers.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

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
}
