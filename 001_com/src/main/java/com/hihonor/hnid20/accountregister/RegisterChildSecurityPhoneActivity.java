/*
 * Collects a security phone during a child account registration. The user either picks a masked
 * number passed in the extras ("phoneAnonymous", "secPhoneAnonymous") or types a country code, a
 * number and an SMS code. onCreate builds RegisterData, then initLayouts picks the select or input
 * sub-layout; each layout init first binds views, then builds a RegisterChildSecurityPresenter
 * that runs the requests and calls back through the RegisterChildSecurityView methods. A code
 * request passes behavior verification, the presenter and handleRequestPhoneAuthCodeCallBack, then
 * starts the CountDownHandler loop, which shares isCountingDown, countDownStartTime and the button
 * setters with this class. Registration results arrive at registerCallBackSuccess or
 * registerCallBackError; success opens child mode and ends in navigateToRelogin, which forwards
 * registerResultBundle.
 */
package com.hihonor.hnid20.accountregister;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.common.util.UIUtil;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.ErrorStatusCodes;
import com.ixdario.fido.asmapi.RegisterChildSecurityPresenter;
import com.ixdario.fido.asmapi.RegisterChildSecurityView;
import com.ixdario.fido.asmapi.RegisterNavigator;
import com.ixdario.fido.asmapi.NumberUtil;
import com.ixdario.fido.asmapi.RiskHelper;
import com.hihonor.hnid.R;
import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.BaseEditText;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwradiobutton.widget.HwRadioButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@NBSInstrumented
public class RegisterChildSecurityPhoneActivity extends Base20Activity implements RegisterChildSecurityView, View.OnClickListener {
    private static final String TAG = "RegisterChildSecurityPhoneActivity";

    /**
     * Request code for birthday page.
     */
    private static final int REQUEST_CODE_BIRTHDAY_ACTIVITY = 0x469;

    /**
     * Minimum length of the sms verify code.
     */
    private static final int SEG_LENGTH_SIX = 6;

    /**
     * PHONE_NUM_LENGTH.
     */
    private static final int PHONE_NUM_LENGTH = 4;

    /**
     *  HwRadioButton
     */
    public HwRadioButton addPhoneRadio;
    /**
     * The checked state of these two radios decides which masked number onClick submits from the
     * select layout. If the security radio is checked, anonymousSecurityPhone is sent; otherwise
     * anonymousPhone is sent.
     */
    public HwRadioButton addSecurityPhoneRadio;

    /**
     * Presenter of this page.
     */
    public RegisterChildSecurityPresenter presenter;

    /**
     * isCountingDown.
     */
    public boolean isCountingDown = false;

    /**
     * mAreaCodeErrorTip.
     */
    public HwErrorTipTextLayout areaCodeErrorTip;

    /**
     * Holds the phone number error. isPhoneInputValid treats any non-empty error here as an
     * invalid number, so a validation error also keeps Next disabled through
     * updateNextButtonState.
     */
    public HwErrorTipTextLayout securityPhoneErrorTip;

    /**
     * mVerifyCodeErrorTip.
     */
    public HwErrorTipTextLayout verifyCodeErrorTip;

    /**
     * smsVerify editText.
     */
    public BaseEditText verifyCodeEditText;

    /**
     *  phone number.
     */
    public BaseEditText childPhoneEditText;

    /**
     *  phone number edit text only to show.
     */
    public BaseEditText showPhoneEditText;

    /**
     *  phone number edit text only to show.
     */
    public BaseEditText showSecurityPhoneEditText;

    /**
     * myself countryCodes List(local&all).
     */
    public List<SiteCountryInfo> countryList;

    /**
     * Country name and code view.
     */
    public HwTextView countryNameView = null;

    /**
     * register data.
     */
    public RegisterData registerData;

    /**
     * linear country.
     */
    public LinearLayout countryCodeLayout;

    /**
     * mNextButton.
     */
    public HwTextView nextButton;

    /**
     * Wraps the launch extras and is set in onCreate. initFromSettingFlag and
     * initLaterButtonVisibility read it, so both must run after it is assigned.
     */
    public SafeBundle safeBundle;

    /**
     * Bound only by initInputSecurityPhoneLayout. setRetrieveButtonText and
     * setRetrieveButtonEnabled skip their work while it is null, which it stays until the input
     * layout has been shown.
     */
    public HwTextView retrieveButton;

    public LinearLayout yourPhoneFrameLayout;

    public LinearLayout yourSecurityPhoneFrameLayout;

    public HwTextView laterButton;

    /**
     * True only when the start-way extra maps to FromSetting. In that case startOpenChildMode
     * launches the child-mode screen instead of going straight to relogin.
     */
    public boolean isFromSetting = false;

    /**
     * Masked numbers are copied from the intent in initSelectSecurityLayout. One of them, with a
     * leading "00" removed and "+" added, is sent as the security phone from the select layout.
     */
    public String anonymousPhone;

    public String anonymousSecurityPhone;

    public LinearLayout inputSecurityLayout;

    public LinearLayout selectSecurityLayout;

    public HwTextView displayTextView;

    public HwTextView tipsTextView;

    public HwTextView switchButton;

    public HwTextView backButton;

    public String placeholderText = "";

    /**
     * Last country label chosen through updateCountryName, stored with the tel code the presenter
     * held at that moment. initCountryCode restores both while the input layout is visible, so a
     * choice survives switching layouts.
     */
    public String cachedCountryText = "";

    public String cachedTelCode = "";

    /**
     * sortSiteCodeComparator.
     */
    public static Comparator<SiteCountryInfo> countryComparator = new Comparator<SiteCountryInfo>() {
        @Override
        public int compare(SiteCountryInfo siteCode1, SiteCountryInfo siteCode2) {
            // A Collator for the default locale orders countries by their localized display names
            // the way a reader of that language expects, not by raw char codes. A new instance is
            // obtained for every comparison.
            Collator cmp = Collator.getInstance(Locale.getDefault());
            return cmp.compare(PropertyUtils.getDisplayCountryByCountryISOCode(siteCode1.getISOCode()),
                    PropertyUtils.getDisplayCountryByCountryISOCode(siteCode2.getISOCode()));
        }
    };

    // analyticsParams.
    public HashMap<String, String> analyticsParams = new HashMap<String, String>();

    // check if activity onresume.
    public boolean isResumed = false;

    /**
     * Main-thread handler used only to clear isResumed after a pause. onResume removes all its
     * callbacks, so the pending runnable is dropped when the page comes back within the delay.
     */
    private final Handler pauseHandler = new Handler(Looper.getMainLooper());

    // home key multi window
    public HomeKeyListenerReceiver homeKeyReceiver = null;

    /**
     * Wall-clock milliseconds when the current countdown began. startCountDown sets it and
     * CountDownHandler reads it on every tick to compute the remaining seconds.
     */
    public long countDownStartTime = 0;

    // The registration result, passed on to the relogin page.
    public Bundle registerResultBundle = null;

    /**
     * HomeKeyListenerReceiver.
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
            // Only ACTION_CLOSE_SYSTEM_DIALOGS is handled; its "reason" extra tells a home press
            // apart from the recent-apps key.
            if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // android.intent.action.CLOSE_SYSTEM_DIALOGS
                String reason = null;
                // Any exception while reading the extra is logged and leaves reason null, so
                // neither branch below runs.
                try {
                    reason = intent.getStringExtra("reason");
                } catch (Exception e) {
                    LogX.e(TAG, e.getClass().getSimpleName(), true);
                }
                LogX.i(TAG, "reason: " + reason, true);
                if ("homekey".equals(reason)) {
                    // short press home key
                    LogX.i(TAG, "homekey", true);
                    // Reports only while isResumed is true. The flag stays true for about a second
                    // after onPause, so a home press that itself pauses this page is still
                    // counted.
                    if (isResumed) {
                        startReportAnalytic("HNID_CLICK" + "_REGISTER_CHILD_SECURITY_PHONE_HOME_KEY", 0);
                    }
                } else if ("recentapps".equals(reason)) {
                    // short press recent apps key
                    // or long press home key
                    LogX.i(TAG, "long press home key or activity switch", true);
                    if (isResumed) {
                        startReportAnalytic("HNID_CLICK"
                                + "_REGISTER_CHILD_SECURITY_PHONE_MULTIWINDOW_KEY", 0);
                    }
                }
            }
        }
    }

    /**
     * Skips the phone step: it registers with an empty phone and empty code, passing -1 as the
     * third argument where the Next paths pass 6.
     */
    public View.OnClickListener laterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            hideSoftKeyboard();
            presenter.registerAccount("", "", -1, false);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Countdown handler on the main looper. Message 0 is the tick, 1 only logs and 99 resets the
     * retrieve controls. Other methods stop a running countdown by removing message 0.
     */
    public Handler handler = new CountDownHandler(this, Looper.getMainLooper());

    /**
     * Attached to the country name view, not to the retrieve button. It makes the view unclickable
     * before asking the presenter to handle the country choice. startSelectCountryActivity makes
     * it clickable again just before the picker opens, so taps in between are ignored.
     */
    public View.OnClickListener retrieveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            hideSoftKeyboard();
            countryNameView.setClickable(false);
            presenter.onCountryIsoCodeClicked();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Runs the behavior check that guards every code request in requestAuthCode. It is also laid
     * out again on configuration changes and destroyed in onDestroy.
     */
    public BehaviorVerifyManager verifyHelper;

    /**
     * oncreate.
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Created before super.onCreate and before the intent checks, so it exists on every path
        // that reaches onDestroy and onConfigurationChanged.
        verifyHelper = new BehaviorVerifyManager();
        verifyHelper.init(this);
        LogX.i(TAG, "RegisterChildSecurityPhoneActivity onCreate", true);
        super.onCreate(savedInstanceState);
        initAnalyticsParams();
        setAcctionBarHide();
        // Without an intent or extras the page returns before any view is set. Each return path
        // repeats the instrumentation end call so the begin and end calls stay paired.
        if (getIntent() == null) {
            LogX.e(TAG, "activity not work, intent is null.", true);
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            LogX.e(TAG, "activity not work, bundle is null.", true);
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        safeBundle = new SafeBundle(bundle);
        // A parcelled RegisterData extra takes precedence; without one, the fields are rebuilt
        // from the extras.
        registerData = getIntent().getParcelableExtra("REGISTER_DATA");
        if (registerData == null) {
            registerData = RegisterData.createFromBundle(safeBundle);
        }
        // The content view must be set before initLayouts, whose findViewById calls would
        // otherwise return null.
        setContentView(R.layout.hnid_layout_account_child_security_phone);
        initLayouts();
        // get fromsetting flag
        initFromSettingFlag();
        // Registered here and removed in onDestroy. A page that returned early never registers,
        // which unregisterHomeKeyReceiver handles through its null check.
        registerHomeKeyReceiver();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void initFromSettingFlag() {
        // A negative ordinal, or one past the enum size, falls back to ordinal 0, so indexing
        // values() cannot go out of bounds.
        int startActivityWayValue = safeBundle.getInt("startactivitywayvalue");
        if (startActivityWayValue < 0
                || startActivityWayValue >= HnAccountConstants.StartActivityWay.values().length) {
            startActivityWayValue = 0;
        }
        HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay
                .values()[startActivityWayValue];
        if (HnAccountConstants.StartActivityWay.FromSetting == startActivityWay) {
            isFromSetting = true;
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i(TAG, "onResume", true);
        // Drops the delayed runnable queued by onPause, so a quick pause and resume never clears
        // isResumed.
        pauseHandler.removeCallbacksAndMessages(null);
        isResumed = true;
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clear the resumed flag after a short delay.
        pauseHandler.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                isResumed = false;
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "Enter onDestroy", true);
        super.onDestroy();
        clearAnalyticsParams();
        unregisterHomeKeyReceiver();
        verifyHelper.destroy();
    }

    public void registerHomeKeyReceiver() {
        // An existing receiver instance is reused; the filter admits only
        // ACTION_CLOSE_SYSTEM_DIALOGS.
        if (homeKeyReceiver == null) {
            homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        BroadcastUtils.registerReceiver(this, homeKeyReceiver, intentFilter);
    }

    public void unregisterHomeKeyReceiver() {
        if (homeKeyReceiver != null) {
            // Setting the field to null after unregistering turns a second call into a no-op
            // instead of an IllegalArgumentException from unregisterReceiver.
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    public final void initAnalyticsParams() {
        // These two entries form the base of every analytics map; getHiAnalyticsMap only adds or
        // removes "errcode" on top of them.
        analyticsParams.put("Activity", RegisterChildSecurityPhoneActivity.class.getSimpleName());
        analyticsParams.put("registermethod", "email");
    }

    public final void initLayouts(){
        selectSecurityLayout = findViewById(R.id.select_security_number_sublayout);
        inputSecurityLayout = findViewById(R.id.input_security_number_sublayout);
        // Masked numbers in the extras decide the starting mode: any present shows the select
        // layout, none shows the input layout. In each pair the view-binding method runs first,
        // because the second method uses the views it finds.
        if (hasAnyAnonymousPhone()) {
            initSelectSecurityPhoneLayout();
            initSelectSecurityLayout();
        } else {
            initInputSecurityPhoneLayout();
            initInputPhoneLayout();
        }
        // Must come after the layout init, because laterButton is bound only there.
        initLaterButtonVisibility();
    }

    /**
     * Shows the "later" button only when binding a security phone is optional.
     */
    public final void initLaterButtonVisibility() {
        // Later is offered only when binding is optional for the registration's country and site,
        // no risk flag came with the extras and no masked phone is available. A missing
        // registerData counts as forced binding. Example: not forced and no risk, but
        // "phoneAnonymous" set, still gives GONE.
        boolean hasRisk = safeBundle.getBoolean("registereEmailRisk");
        boolean isForceBindSecurityMobile;
        if (registerData != null) {
            isForceBindSecurityMobile = SiteCountryDataManager.getInstance()
                    .registerBindSecurityMobile(registerData.mISOCountrycode, registerData.mSiteID);
        } else {
            isForceBindSecurityMobile = true;
        }
        LogX.i(TAG, "initSetLater isRegisterForceBindSecurityMobile==" + isForceBindSecurityMobile
                + "--mHasRisk==" + hasRisk, true);
        if (!isForceBindSecurityMobile && !hasRisk && !hasAnyAnonymousPhone()) {
            setLaterButtonVisibility(View.VISIBLE);
        } else {
            setLaterButtonVisibility(View.GONE);
        }
    }

    public void setLaterButtonVisibility(int visibility) {
        laterButton.setVisibility(visibility);
    }

    public final boolean hasPhoneAnonymous() {
        // Reads the live intent extras rather than safeBundle, and returns false when there are
        // none.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }

        // save temporarily with identification of select phone.
        return !TextUtils.isEmpty(bundle.getString("phoneAnonymous"));
    }

    /**
     * True if either masked-number extra is non-empty. This decides the starting layout, where
     * back leads and whether the switch to selection is shown.
     */
    public final boolean hasAnyAnonymousPhone() {
        return hasPhoneAnonymous() || hasSecurityAnonymousPhone();
    }

    public final boolean hasSecurityAnonymousPhone() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }

        // save temporarily with identification of select phone.
        return !TextUtils.isEmpty(bundle.getString("secPhoneAnonymous"));
    }

    public final void initInputPhoneLayout() {
        // One watcher serves both fields, so any edit re-runs onInputChanged, which clears the
        // error tips and recomputes Retrieve and Next.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged();
            }
        };

        verifyCodeEditText.addTextChangedListener(watcher);
        childPhoneEditText.addTextChangedListener(watcher);

        // Countries offered for the registration's site and country, sorted by localized name
        // before the presenter receives the list. findCountryIndex and presenter.selectTelCode
        // then use indexes into this same sorted list.
        countryList = SiteCountryDataManager.getInstance()
                .getRegPhoneNumberCountryListBySiteID(registerData.mSiteID,
                        registerData.mISOCountrycode, false);
        // An empty list calls exit with code 10003 and an empty intent.
        if (CollectionUtil.isEmpty(countryList)) {
            Intent oobeIntent = new Intent();
            exit(10003, oobeIntent);
        }
        // sort countries by display name
        Collections.sort(countryList, countryComparator);
        // A new presenter is built each time this layout is initialized, replacing the earlier one
        // and its state.
        presenter = new RegisterChildSecurityPresenter(registerData,
                this,
                new UseCaseHandler(
                        UseCaseThreadPoolScheduler.getInstance()),
                countryList,
                getIntent().getExtras(),
                this);
        initCountryCode();

        countryNameView.setOnClickListener(retrieveClickListener);
    }

    public final void initCountryCode() {
        // Priority order: first the fixed "886" code when PropertyUtils.isTwRomAndSimcard() is
        // true. Next comes a country cached by updateCountryName, used only while the input layout
        // is visible. Otherwise the registration's own country is taken from countryList, or index
        // 0 if it is not found.
        if (PropertyUtils.isTwRomAndSimcard()) {
            presenter.setTelCode("886");
        } else if (inputSecurityLayout.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(cachedCountryText)) {
            countryNameView.setText(cachedCountryText);
            presenter.setTelCode(cachedTelCode);
        } else if (CollectionUtil.isNotEmpty(countryList)) {
            int selectIndex = findCountryIndex();
            countryNameView.setText(countryList.get(selectIndex).getCountryNameAndCode());
            presenter.selectTelCode(selectIndex);
        }
    }

    public final int findCountryIndex() {
        // Returns the index of the first entry whose ISO code equals registerData.mISOCountrycode,
        // ignoring case and skipping null entries and codes. With no match it returns 0, so the
        // first sorted country is chosen. Example: list [DE, FR, IT] with code "fr" gives 1.
        int selectIndex = 0;
        for (SiteCountryInfo tmpSiteCountryInfo : countryList) {
            if (null != tmpSiteCountryInfo && null != tmpSiteCountryInfo.getISOCode()
                    && tmpSiteCountryInfo.getISOCode()
                    .equalsIgnoreCase(registerData.mISOCountrycode)) {
                return selectIndex;
            }
            selectIndex++;
        }
        return 0;
    }
    public final void initSelectSecurityLayout() {

        // Each masked number's row is shown only if its extra is present. When both exist, the
        // second block runs last and leaves the security radio checked, so the security phone
        // becomes the default choice.
        if (!hasPhoneAnonymous()) {
            yourPhoneFrameLayout.setVisibility(View.GONE);
        } else {
            yourPhoneFrameLayout.setVisibility(View.VISIBLE);
            anonymousPhone = getIntent().getStringExtra("phoneAnonymous");
            showPhoneEditText.setText(NumberUtil.wrapLtr(anonymousPhone));
            showPhoneEditText.setEnabled(false);
            addPhoneRadio.setChecked(true);
            setNextButtonEnabled(true);
        }
        if (!hasSecurityAnonymousPhone()) {
            yourSecurityPhoneFrameLayout.setVisibility(View.GONE);
            showPhoneEditText.setBackground(null);
        } else {
            anonymousSecurityPhone = getIntent().getStringExtra("secPhoneAnonymous");
            showSecurityPhoneEditText.setText(NumberUtil.wrapLtr(anonymousSecurityPhone));
            showSecurityPhoneEditText.setEnabled(false);
            addPhoneRadio.setChecked(false);
            addSecurityPhoneRadio.setChecked(true);
            setNextButtonEnabled(true);
        }
        // The two radios are kept mutually exclusive by hand. Each click checks one, unchecks the
        // other and enables Next, since either masked number is a complete answer.
        addSecurityPhoneRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                addSecurityPhoneRadio.setChecked(true);
                addPhoneRadio.setChecked(false);
                setNextButtonEnabled(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        addPhoneRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                addSecurityPhoneRadio.setChecked(false);
                addPhoneRadio.setChecked(true);
                setNextButtonEnabled(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This layout also rebuilds the country list and the presenter, so a presenter exists even
        // when the input layout was never shown.
        countryList = SiteCountryDataManager.getInstance()
                .getRegPhoneNumberCountryListBySiteID(registerData.mSiteID,
                        registerData.mISOCountrycode, false);
        // sort countries by display name
        Collections.sort(countryList, countryComparator);
        presenter = new RegisterChildSecurityPresenter(registerData,
                this,
                new UseCaseHandler(
                        UseCaseThreadPoolScheduler.getInstance()),
                countryList,
                getIntent().getExtras(),
                this);
        // Preselects the registration country's tel code, with the same fallback to index 0.
        presenter.selectTelCode(findCountryIndex());
        startReportAnalytic(
                "HNID_ENTRY"
                        + "_REGISTER_CHILD_SECURITY_PHONE_ACTIVITY",
                0);
    }

    @Override
    public void startSelectCountryActivity(Intent intentCountry, int requestCode) {
        // Re-enables the country view that retrieveClickListener disabled, just before the picker
        // opens.
        countryNameView.setClickable(true);
        startActivityForResult(intentCountry, requestCode);
    }

    /**
     * click more select other country.
     */
    @Override
    public void updateCountryName(final String countryInfoslist) {
        // When isTwRomAndSimcard() is true, the label stays "886". Otherwise an empty label
        // finishes the page, and a non-empty label is cached together with the presenter's current
        // tel code so initCountryCode can restore it later.
        if (PropertyUtils.isTwRomAndSimcard()) {
            countryNameView.setText("886");
        } else {
            if ((null == countryInfoslist) || TextUtils.isEmpty(countryInfoslist)) {
                LogX.e(TAG, "countryInfoslist empty finish and return", true);
                finish();
                return;
            }
            countryNameView.setText(countryInfoslist);
            cachedCountryText = countryInfoslist;
            cachedTelCode = presenter.getTelCode();
        }
    }

    /**
     * showEmailHasExistError.
     */
    public void showEmailHasExistError() {
        LogX.i(TAG, "enter showEmailHasExistError", true);
        // Removing message 0 stops the countdown at its current text before the button is
        // relabelled and disabled.
        handler.removeMessages(0);
        setRetrieveButtonText(getString(R.string.CS_retrieve_again));
        setRetrieveEnabled(false);
        updateNextButtonState();
        // The message resource is picked by a BaseUtil brand check.
        showAccountExistErrorDialog(getString(BaseUtil.isHonorBrand() ?
                R.string.CS_email_already_exist_content_520_zj
                : R.string.CS_email_already_exist_content));
    }

    public final void showPhoneInvalidError() {
        // Resets the request state and shows the invalid-number error. Because the error tip is
        // now set, the final updateNextButtonState keeps Next disabled through isPhoneInputValid.
        handler.removeMessages(0);
        setRetrieveButtonText(getString(R.string.CS_retrieve_again));
        securityPhoneErrorTip.setError(getString(R.string.hnid_phone_number_invalid));
        setCountryAndPhoneEnabled(true);
        setRetrieveEnabled(false);
        setNextButtonEnabled(false);
        isCountingDown = false;
        updateNextButtonState();
    }

    /**
     * setRetrieveEnabled.
     */
    public void setRetrieveEnabled(boolean isEnable) {
        // An empty phone field forces the retrieve button off whatever the argument, so no caller
        // can enable it without a number; otherwise the button follows isEnable. It ignores
        // isCountingDown, which setRetrieveButtonEnabled respects.
        if (TextUtils.isEmpty(childPhoneEditText.getText().toString())) {
            retrieveButton.setEnabled(false);
        } else {
            if (isEnable) {
                retrieveButton.setEnabled(true);
            } else {
                retrieveButton.setEnabled(false);
            }
        }
    }

    @Override
    public void startOpenChildMode(final HnAccount account, final String token) {
        LogX.i(TAG, "enter startOpenChildMode", true);
        // The child-mode broadcast goes out on both paths, before any navigation.
        BaseUtil.sendChildModeBroadcast(RegisterChildSecurityPhoneActivity.this, token,
                account.getIsoCountryCode());
        // When the page was started from settings, the child-mode creation screen opens for a
        // result, and onActivityResult then goes to relogin whatever it returns. A launch failure
        // is only logged and the page stays open.
        if (isFromSetting) {
            try {
                Intent intent = new Intent();
                intent.setPackage(HnAccountConstants.HNID_APPID);
                intent.putExtra("birthdaychoose", registerData.mBirthday);
                intent.putExtra("isFromChildRegister", true);
                intent.setClassName(RegisterChildSecurityPhoneActivity.this,
                        "com.hihonor.familygrp.openchildmode.CreateChildModeActivity");
                startActivityForResult(intent, REQUEST_CODE_BIRTHDAY_ACTIVITY);
            } catch (Exception e) {
                LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
            }
        } else {
            emailRegisterFinish();
        }
    }

    public final void startCountDown() {
        // The start time is recorded before the first tick, so the handler computes 60 seconds
        // left. The first tick arrives after 10 ms, and later ticks every 200 ms.
        countDownStartTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(0, 10);
    }

    public final void startLoginActivity() {

        Intent loginIntent = new Intent();
        loginIntent.setClassName(this,
                "com.hihonor.hnid.ui.common.login.LoginActivity");
        loginIntent.putExtra("loginWithUserName", true);
        // Used when registration came back without a stored account. It opens the login screen by
        // class name with the account name from the launch extras, then finishes this page.
        String loginAccount = getIntent().getStringExtra("accountName");
        loginIntent.putExtra("loginWithUserType", "1");
        loginIntent.putExtra("authAccount", loginAccount);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // putExtras runs after the explicit puts, so a key of the same name in the launch extras
        // overrides them.
        loginIntent.putExtras(getIntent().getExtras());
        startActivityForResult(loginIntent, 0);
        finish();
    }

    /**
     * OnClick.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        int viewId = v.getId();
        // The keyboard is hidden for every click, before dispatching on the view id.
        hideSoftKeyboard();
        // Back from the input layout returns to the select layout when a masked number exists.
        // Every other case reports analytics and finishes with RESULT_CANCELED; onBackPressed
        // applies the same rule.
        if (viewId == R.id.btn_back) {
            // CHECKSTYLE:OFF
            LogX.i(TAG, "onClick BackBtn", true);
            // CHECKSTYLE:ON
            if (inputSecurityLayout.getVisibility() == View.VISIBLE &&
                    hasAnyAnonymousPhone()) {
                if (inputSecurityLayout.getVisibility() == View.VISIBLE) {
                    initSelectSecurityPhoneLayout();
                    initSelectSecurityLayout();
                }
            } else {
                startReportAnalytic("HNID_CLICK"
                        + "_REGISTER_CHILD_SECURITY_PHONE_BACK_STEP", 0);
                setResult(Activity.RESULT_CANCELED, null);
                finish();
            }
        } else if (viewId == R.id.btn_next) {

            if (inputSecurityLayout.getVisibility() == View.VISIBLE) {
                // CHECKSTYLE:OFF
                LogX.i(TAG, "onClick NextBtn with input view", true);
                // CHECKSTYLE:ON
                String phoneNumber = (childPhoneEditText == null)
                        ? "" : childPhoneEditText.getText().toString();
                String smsVerifyTxt = (verifyCodeEditText == null)
                        ? "" : verifyCodeEditText.getText().toString();
                // All three checks must pass: a code of at least six characters (an empty code
                // passes here), a number accepted by isPhoneNumberValid, and a tel code present in
                // countryList. A failure only refreshes Next's state; isPhoneNumberValid has
                // already set its own error tip.
                if (checkVerifyCodeLength() && isPhoneNumberValid() && isCountryCodeInList()) {
                    // The stored auth phone is the number as typed, before the leading "00" is
                    // stripped.
                    registerData.setPhoneAuthCode(phoneNumber);
                    registerData.setSecurityVerifyCode(smsVerifyTxt);
                    // Only a leading "00" is removed: "0012345" becomes "12345", while "12005" is
                    // left alone because indexOf must return 0.
                    if (phoneNumber.contains("00") && phoneNumber.indexOf("00") == 0) {
                        LogX.i(TAG, "phoneNumber start with 00 , del.", true);
                        phoneNumber = phoneNumber.replaceFirst("00", "");
                    }
                    String telCode = presenter.normalizePhoneNumber(
                            presenter.getTelCode(), phoneNumber);
                    // The number sent is "+", then the presenter's tel code, then the normalized
                    // digits. Example: tel code 44 with normalized digits 12345 gives "+4412345".
                    phoneNumber = "+" + presenter.getTelCode() + telCode;
                    presenter.registerAccount(phoneNumber, smsVerifyTxt, 6, false);

                }else{
                    updateNextButtonState();
                }
            } else if (selectSecurityLayout.getVisibility() == View.VISIBLE) {
                LogX.i(TAG, "onClick NextBtn with select view", true);
                // On the select path, the checked security radio picks anonymousSecurityPhone,
                // otherwise anonymousPhone. The value gets the same "00" strip and no tel code is
                // added in front, and the verify code is sent empty.
                String phoneNumber = addSecurityPhoneRadio.isChecked() ?
                        anonymousSecurityPhone : anonymousPhone;
                if (phoneNumber.contains("00") && phoneNumber.indexOf("00") == 0) {
                    phoneNumber = phoneNumber.replaceFirst("00", "");
                }
                registerData.setPhoneAuthCode(phoneNumber);
                registerData.setSecurityVerifyCode("");
                phoneNumber = "+" + phoneNumber;
                presenter.registerAccount(phoneNumber, "", 6, false);
                startReportAnalytic("HNID_CLICK"
                        + "_REGISTER_CHILD_SECURITY_PHONE_NEXT_STEP", 0);
            }
        } else if (viewId == R.id.child_security_phone_retrieve) {
            // CHECKSTYLE:OFF
            LogX.i(TAG, "onClick get Auth Code button", true);
            // CHECKSTYLE:ON
            if (TextUtils.isEmpty(countryNameView.getText().toString())) {
                LogX.i(TAG, "countryCode is empty", true);
                showAreaCodeUnsupportedTip();
                // Early returns must close the click instrumentation themselves, because the exit
                // call at the end of onClick is skipped. The checks run in order: empty country
                // label, tel code missing from countryList, then phone format.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // isInList and isPhoneValidByCountryCode
            if (!isCountryCodeInList()) {
                LogX.i(TAG, "stop to get authCode, areaCode is inValid.", true);
                showAreaCodeUnsupportedTip();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // An invalid phone number shows its own tip, set by isPhoneNumberValid.
            if (!isPhoneNumberValid()) {
                LogX.i(TAG, "stop to get authCode, phone number is inValid.", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // CHECKSTYLE:OFF
            LogX.i(TAG, "start to get authCode.", true);
            // CHECKSTYLE:ON
            setCountryAndPhoneEnabled(false);

            // Country and number stay locked while the code is requested. Clearing the old code
            // also fires the text watcher, which disables Next. The fields are unlocked again when
            // the countdown ends, by message 99 or by the error handlers.
            verifyCodeEditText.setText("");
            requestAuthCode(false, childPhoneEditText.getText().toString());

        } else if (viewId == R.id.switch_between_input_and_select) {
            // CHECKSTYLE:OFF
            LogX.i(TAG, "onClick switch_between_input_and_select", true);
            // CHECKSTYLE:ON
            if (inputSecurityLayout.getVisibility() == View.VISIBLE) {
                // Switching rebuilds the other layout from scratch. Going to select enables Next
                // outright; going to input recomputes both buttons from the current field text.
                initSelectSecurityPhoneLayout();
                initSelectSecurityLayout();
                setNextButtonEnabled(true);
            } else {
                initInputSecurityPhoneLayout();
                initInputPhoneLayout();
                onInputChanged();
            }
        } else {
            // CHECKSTYLE:OFF
            LogX.i(TAG, "onClick other events", true);
            // CHECKSTYLE:ON
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public final void initSelectSecurityPhoneLayout() {
        LogX.i(TAG, "Enter InputSecurityPhoneLayout", true);
        // Binds every view the two sub-layouts share plus the select-only rows, and unchecks both
        // radios. initSelectSecurityLayout then checks one of them according to the extras. Next
        // starts disabled here.
        selectSecurityLayout.setVisibility(View.VISIBLE);
        inputSecurityLayout.setVisibility(View.GONE);
        verifyCodeEditText = findViewById(R.id.verifycode_edittext);
        childPhoneEditText = findViewById(R.id.child_safe_phone_edittext);
        areaCodeErrorTip = findViewById(R.id.tw_area_code_error_tip);
        securityPhoneErrorTip = findViewById(R.id.error_security_phone_tips);
        verifyCodeErrorTip = findViewById(R.id.verifycode_error_tip);
        displayTextView = findViewById(R.id.choose_or_input_display_textView);
        displayTextView.setText(R.string.hnid_string_your_child_safe_phone_choose);
        tipsTextView = findViewById(R.id.child_security_tips_textview);
        tipsTextView.setText(R.string.hnid_string_your_child_safe_phone_choose_titletips);
        nextButton = findViewById(R.id.btn_next);
        backButton = findViewById(R.id.btn_back);
        laterButton = findViewById(R.id.register_security_later);
        laterButton.setOnClickListener(laterClickListener);
        switchButton = findViewById(R.id.switch_between_input_and_select);
        switchButton.setText(R.string.hnid_string_your_phone_input);
        switchButton.setVisibility(View.VISIBLE);
        yourPhoneFrameLayout = findViewById(R.id.your_phone_number_frame_layout);
        yourSecurityPhoneFrameLayout =
                findViewById(R.id.your_security_phone_number_frame_layout);
        addPhoneRadio = findViewById(R.id.add_phone_as_security);
        addSecurityPhoneRadio = findViewById(R.id.add_security_phone_as_security);
        showPhoneEditText = findViewById(R.id.show_your_phone);
        showSecurityPhoneEditText = findViewById(R.id.show_your_security_phone);
        addPhoneRadio.setChecked(false);
        addSecurityPhoneRadio.setChecked(false);

        nextButton.setText(R.string.CS_done);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);

    }

    public final void initInputSecurityPhoneLayout() {
        LogX.i(TAG, "Enter InputSecurityPhoneLayout", true);
        // Also rebinds the shared views. countryNameView and countryCodeLayout are bound only in
        // this method, so the input layout must be initialized before initCountryCode or
        // setCountryAndPhoneEnabled use them.
        inputSecurityLayout.setVisibility(View.VISIBLE);
        selectSecurityLayout.setVisibility(View.GONE);
        displayTextView = findViewById(R.id.choose_or_input_display_textView);
        displayTextView.setText(R.string.hnid_string_your_phone_input);
        tipsTextView = findViewById(R.id.child_security_tips_textview);
        tipsTextView.setText(R.string.hnid_string_your_child_safe_phone_input_titletips);
        switchButton = findViewById(R.id.switch_between_input_and_select);
        switchButton.setText(R.string.hnid_string_your_child_safe_phone_choose);
        // The switch back to selection is shown only when a masked number exists.
        if (hasAnyAnonymousPhone()) {
            switchButton.setVisibility(View.VISIBLE);
            switchButton.setClickable(false);
        } else {
            switchButton.setVisibility(View.GONE);
            switchButton.setClickable(true);
        }
        nextButton = findViewById(R.id.btn_next);
        backButton = findViewById(R.id.btn_back);
        laterButton = findViewById(R.id.register_security_later);
        retrieveButton = findViewById(R.id.child_security_phone_retrieve);
        // Next and Retrieve start disabled until the text watcher sees input.
        nextButton.setEnabled(false);
        retrieveButton.setEnabled(false);

        nextButton.setText(R.string.CS_done);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        retrieveButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        laterButton.setOnClickListener(laterClickListener);

        verifyCodeEditText = findViewById(R.id.verifycode_edittext);
        childPhoneEditText = findViewById(R.id.child_safe_phone_edittext);
        areaCodeErrorTip = findViewById(R.id.tw_area_code_error_tip);
        securityPhoneErrorTip = findViewById(R.id.error_security_phone_tips);
        verifyCodeErrorTip = findViewById(R.id.verifycode_error_tip);
        DialogHelper2.requestEditFocus(childPhoneEditText);

        if (PropertyUtils.isTwRomAndSimcard()) {// 台湾项目
            // In this mode the header and the normal country views are hidden and a fixed "886"
            // area-code view replaces them. Its watcher resets the errors and the code whenever
            // that text changes.
            findViewById(R.id.header_view).setVisibility(View.GONE);
            findViewById(R.id.country_code).setVisibility(View.GONE);
            findViewById(R.id.country_name).setVisibility(View.GONE);
            countryCodeLayout = findViewById(R.id.ll_tw_phone_number_input);

            countryNameView = findViewById(R.id.tv_tw_area_code);
            areaCodeErrorTip = findViewById(R.id.tw_area_code_error_tip);
            countryNameView.setText("886");

            countryCodeLayout.setVisibility(View.VISIBLE);
            countryNameView.setVisibility(View.VISIBLE);

            addTwCodeWatcher();
        } else {
            countryCodeLayout = findViewById(R.id.country_code);
            countryNameView = findViewById(R.id.country_name);
        }

    }

    /* ************************************************* */
    /* MVP */
    /* ************************************************* */
    @Override
    public void dealGetAuthCodeSuccess(final String accountName, final String countryCode) {
        LogX.i(TAG, "dealGetAuthCodeSuccess", true);
        // The account name is processed with the country code and formatted for display in the
        // code-sent dialog. The countdown starts right after the dialog is shown, without waiting
        // for it to close.
        String accountNameNew = BaseUtil.processIfChinaPhoneUser(accountName, countryCode);
        verifyCodeEditText.requestFocus();

        AlertDialog dialog = DialogHelper2.createSingleButtonDialog(
                RegisterChildSecurityPhoneActivity.this,
                this.getString(R.string.CS_verification_code_sms_send_tips,
                        StringUtil.formatAccountDisplayName(accountNameNew, true),
                        10),
                getResources().getString(R.string.CS_i_known)).create();
        DialogHelper2.showDialogSafely(dialog);
        startCountDown();
    }

    public final void showBindFullDialog() {
        LogX.e(TAG, "reg email showBindFullDialog ", true);
        String mZJBindFullAccount = getString(R.string.CS_bind_phone_full_account_zj);
        String mBindFullAccount = getString(R.string.CS_bind_phone_full_account);
        String msgInfo = BaseUtil.isHonorBrand() ? mZJBindFullAccount : mBindFullAccount;
        Dialog dialog = UIUtil.createCommonDialog(this, R.string.CS_notification, msgInfo, false).create();
        // The dialog is shown only while the page is not finishing, and is registered through
        // addManagedDialog before it appears.
        if (null != dialog && !isFinishing()) {
            addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        }
    }

    @Override
    public void requestPhoneAuthCodeStart(String phoneNumber) {
    }

    @Override
    public void handleRequestPhoneAuthCodeCallBack(Bundle bundle, String accountName,
                                                   String countryCode, boolean isMobileAccount) {
        // A null bundle is ignored and leaves the countdown and controls as they are.
        if (null == bundle) {
            return;
        }
        boolean isRegPhoneRequestSuccess = bundle
                .getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "isRegPhoneRequestSuccess: "
                + isRegPhoneRequestSuccess, true);
        // When the flag is true and an error status is present, the code picks the reaction.
        // Listed codes get specific handling; any other code, or a true flag without a status,
        // ends in showGetAuthCodeError(0). A false flag resets the controls and shows the
        // request-failed dialog built from the bundle.
        if (isRegPhoneRequestSuccess) {
            ErrorStatus result = (ErrorStatus) bundle
                    .getParcelable("requestError");
            if (result != null) {
                // get account error
                int errcode = result.getErrorCode();
                if (errcode == 70002002) {
                    LogX.i(TAG, "email account has exist.", true);
                    showEmailHasExistError();
                } else if (errcode == 70001102
                        || errcode == 70001104
                        || errcode == 70002030) {
                    showGetAuthCodeError(errcode);
                } else if (70009032 == errcode) {
                    showPhoneInvalidError();
                } else if (ErrorStatusCodes.isAnyCode70008800Set(result)
                        || ErrorStatusCodes.isCode70002080(result)) {
                    // The refusal and risk cases post message 99, so the controls return to their
                    // retry state before the dialog or the risk flow appears.
                    cancelTimeAndResetView();
                    showRefuseChangeDlg();
                } else if (ErrorStatusCodes.isCode70002082(result)) {
                    // risk request
                    cancelTimeAndResetView();
                    RiskHelper.handleRiskRequest(this);
                } else if (70008806 == errcode) { // BEHAVIOR_VERIFY_FAILED
                    showErrorDialog(R.string.hnid_behavior_verify_failed, R.string.CS_i_known);
                } else {
                    showGetAuthCodeError(0);
                }
            } else {
                showGetAuthCodeError(0);
            }
        } else {
            cancelTimeAndResetView();
            showRequestFailedDialog(bundle);
        }
    }

    public void showGetAuthCodeError(int errorCode) {
        LogX.i(TAG, "showGetAuthCodeError", true);
        // authcode send count overload
        handler.removeMessages(0);
        setRetrieveButtonText(getString(R.string.CS_retrieve_again));
        setCountryAndPhoneEnabled(true);
        setRetrieveEnabled(false);

        // Retrieve stays disabled for the three codes that have their own message. It is
        // re-enabled only on the default branch, and even then setRetrieveEnabled still needs a
        // non-empty number.
        int content;
        int title = R.string.CS_title_tips;
        if (70001102 == errorCode) {
            content = R.string.CS_verification_code_sms_overload_1h;
        } else if (70001104 == errorCode) {
            content = R.string.CS_verification_code_sms_overload_24h;
        } else if (70002030 == errorCode) {
            content = R.string.CS_send_verification_error;
            // This code also swaps the dialog title, not just the message.
            title = R.string.CS_prompt_dialog_title;
        } else {
            content = R.string.CS_ERR_for_unable_get_data;
            setRetrieveEnabled(true);
        }

        Dialog dialog = DialogHelper2.createTipsDialog(this, content, title).create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    @Override
    public void registerCallBackError(Bundle extra) {
        LogX.e(TAG, "reg email showRegisterAccountCaseFailedDialog ", true);
        // The progress dialog is dismissed on every path. With a null bundle nothing else is
        // shown. An error status that handleErrorValid does not handle, or a missing status, falls
        // back to the base request-failed dialog.
        dismissProgressDialog();
        if (extra != null) {
            boolean isRequestSuccess = extra.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = (ErrorStatus) extra.getParcelable("requestError");
            if (null != errorStatus) {
                LogX.e(TAG, "reg email handleErrorValid ", true);
                if (handleErrorValid(isRequestSuccess, errorStatus)) {
                    return;
                }
            }
            super.showRequestFailedDialog(extra);
        }
    }

    /**
     * Handles known register errors.
     *
     * @return true if the error was handled here
     */
    public final boolean handleErrorValid(boolean isRequestSuccess, ErrorStatus errorStatus) {
        // Codes are tested in order, and the first match shows its own dialog or field error and
        // returns true. A request flagged successful with an unlisted code still gets the generic
        // data-error dialog. So false is returned only for a failed request with an unlisted code,
        // and registerCallBackError then shows the base dialog.
        if (70002002 == errorStatus.getErrorCode()) {
            LogX.i(TAG, "account has exist.", true);
            showAccountExistErrorDialog(getString(BaseUtil.isHonorBrand()
                    ? R.string.CS_email_already_exist_content_520_zj
                    : R.string.CS_email_already_exist_content));
            return true;
        }
        if (70006007 == errorStatus.getErrorCode()) {
            showBindFullDialog();
            // requestPhoneFocus also posts message 99 and clears the code, so the user re-enters
            // the number.
            requestPhoneFocus();
            return true;
        }
        if (70002039 == errorStatus.getErrorCode() || 70002057 == errorStatus.getErrorCode()) {
            setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
            // A rejected code resets the countdown controls and selects the code text for
            // retyping; the error tip keeps Next disabled.
            requestVerifyCodeFocus();
            updateNextButtonState();
            return true;
        }
        if (70002058 == errorStatus.getErrorCode()) {
            addManagedDialog(DialogHelper2.showDialogSafely(
                    DialogHelper2.createMessageDialogWithCancel(this, R.string.CS_pwd_disable_show_msg, 0, false)));
            return true;
        }
        if (70008002 == errorStatus.getErrorCode() || 70002067 == errorStatus.getErrorCode()
                || 70002068 == errorStatus.getErrorCode() || 70002069 == errorStatus.getErrorCode()) {
            // Country and site data are refreshed in the background before the user is told the
            // area is not served.
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
            showAreaNotAllowDialog(getString(R.string.CS_area_not_support_service_newest));
            return true;
        }
        if (70007001 == errorStatus.getErrorCode()) {
            LogX.e(TAG, "handleErrorValid CHILD_ACCOUNT_OVER_MAX ", true);
            addManagedDialog(DialogHelper2.showDialogSafely(DialogHelper2.createSingleButtonDialog(this,
                    getString(R.string.hnid_child_account_over_max),
                    getResources().getString(R.string.CS_i_known))));
            return true;
        }
        if (isRequestSuccess) {
            addManagedDialog(DialogHelper2.showDialogSafely(
                    DialogHelper2.createMessageDialogWithCancel(this, R.string.CS_ERR_for_unable_get_data, 0, false)));
            return true;
        }
        return false;
    }

    @Override
    public void registerCallBackSuccess(Bundle bundle) {
        // The success event is reported first, even when the account turns out not to be stored.
        startReportAnalytic("HNID_REGISTER_LOGIN_SUCCESS", 0);
        LogX.i(TAG, "reg email dealLoginSuccess", true);
        dismissProgressDialog();
        // An account counts as stored only if the built account is valid and the bundle carries
        // HAS_ACCOUNT true. In that case the bundle is kept in registerResultBundle for
        // navigateToRelogin before the presenter opens child mode; otherwise the login screen
        // opens.
        HnAccount account = HnAccount.buildHnAccount(bundle);
        boolean isSaveAccountSuccess =
                account.isValidHnAccount() && bundle.getBoolean("HAS_ACCOUNT", false);
        LogX.i(TAG, "reg email dealLoginSuccess isSaveAccountSuccess "
                + isSaveAccountSuccess, true);
        if (isSaveAccountSuccess) {
            LogX.i(TAG, "entry dealLoginSuccess", true);
            registerResultBundle = bundle;
            presenter.openChildMode(isFromSetting, bundle);
        } else {
            startLoginActivity();
        }
    }


    /* ****************** 动态改变样式 ******************* */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // monitor screen change
        verifyHelper.changeLayout();
    }

    public final void updateNextButtonState() {
        // Next needs both a plausible number and any non-empty code; the code length itself is
        // checked only when Next is pressed.
        boolean isPhoneInputSuccess = isPhoneInputValid();
        boolean isCodeSuccess = isVerifyCodeNotEmpty();
        setNextButtonEnabled(isPhoneInputSuccess && isCodeSuccess);
    }

    public final boolean isVerifyCodeNotEmpty() {
        CharSequence verifyCode = (verifyCodeEditText == null)
                ? "" : verifyCodeEditText.getText();
        return !TextUtils.isEmpty(verifyCode);
    }

    public final boolean isPhoneInputValid() {
        // The length must exceed PHONE_NUM_LENGTH, so at least 5 characters, and the security
        // phone tip must show no error.
        return (childPhoneEditText != null)
                && (childPhoneEditText.getText().length() > PHONE_NUM_LENGTH)
                && (TextUtils.isEmpty(securityPhoneErrorTip.getError()));
    }

    public final void setNextButtonEnabled(boolean isEnabled) {
        nextButton.setEnabled(isEnabled);
    }

    public String getReLoginClassName() {
        // get true topActivity.
        String mTopActivity = getIntent().getStringExtra("topActivity");
        // The relogin target is the "topActivity" extra when it is non-empty, otherwise the
        // account manager screen.
        if (TextUtils.isEmpty(mTopActivity)) {
            LogX.v(TAG, "mTopActivity isEmpty AccountManagerActivity", true);
            return "com.hihonor.hnid.manager.AccountManagerActivity";
        }
        LogX.v(TAG, "mTopActivity:" + Proguard.getProguard(mTopActivity),
                true);
        return mTopActivity;
    }

    /**
     * Show error for input phone number or sms verify code.
     */
    public void setVerifyCodeError(String errorMsg) {
        // Empty text clears the error and then disables the error display; non-empty text enables
        // the display before setting the message.
        if (TextUtils.isEmpty(errorMsg)) {
            verifyCodeErrorTip.setError(errorMsg);
            verifyCodeErrorTip.setErrorEnabled(false);
        } else {
            verifyCodeErrorTip.setErrorEnabled(true);
            verifyCodeErrorTip.setError(errorMsg);
        }
    }

    // Analytic.
    public final void clearAnalyticsParams() {
        if (null == analyticsParams) {
            return;
        }
        analyticsParams.clear();
    }

    public final void startReportAnalytic(String event, int errCode) {
        // Nothing is reported without registerData, because the transaction id and scene both come
        // from it.
        if (null == registerData) {
            return;
        }
        HiAnalyticsUtil.getInstance()
                .onEventReport(event, registerData.mTransID,
                        AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                                registerData.mReqeustTokenType), true,
                        getHiAnalyticsMap(errCode));
    }

    public final Map<String, String> getHiAnalyticsMap(int errCode) {
        // Mutates and returns the shared analyticsParams map: a nonzero code is stored as
        // "errcode", and zero removes any earlier one. Example: a report with 5 followed by a
        // report with 0 sends errcode=5 and then no errcode.
        if ((errCode == 0) && analyticsParams.containsKey("errcode")) {
            analyticsParams.remove("errcode");
        } else if (errCode != 0) {
            analyticsParams.put("errcode", errCode + "");
        }
        return analyticsParams;
    }

    /**
     * 立即更新请求按钮文字
     *
     * @param setTextArg 参数
     */
    public void setRetrieveButtonText(String setTextArg) {
        if (retrieveButton != null) {
            retrieveButton.setText(setTextArg);
            // Every relabel also recomputes the code field's padding against the button through
            // setVerifyCodePaddings.
            setVerifyCodePaddings(verifyCodeEditText, retrieveButton);
        }
    }

    /**
     * Enables the retrieve button unless a count down is running.
     *
     * @param isEnable 参数
     */
    public void setRetrieveButtonEnabled(boolean isEnable) {
        if (retrieveButton != null) {
            // While a countdown runs, the button is forced off regardless of the argument.
            // CountDownHandler clears isCountingDown before it re-enables the button.
            if (isCountingDown) {
                retrieveButton.setEnabled(false);
            } else {
                retrieveButton.setEnabled(isEnable);
            }
        }
    }

    public final void setCountryAndPhoneEnabled(boolean enabled) {
        if (enabled) {
            countryNameView.setEnabled(true);
            childPhoneEditText.setEnabled(true);
        } else {
            countryNameView.setEnabled(false);
            childPhoneEditText.setEnabled(false);
        }
    }

    public final void addTwCodeWatcher() {
        countryNameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit of the fixed area code clears all error tips and the entered code, then
                // enables Retrieve only for non-empty text. setRetrieveEnabled still requires a
                // phone number as well.
                if (countryNameView != null) {
                    areaCodeErrorTip.setError(null);
                    securityPhoneErrorTip.setError(null);
                    verifyCodeEditText.setText("");
                    if (TextUtils.isEmpty(countryNameView.getText().toString())) {
                        setRetrieveEnabled(false);
                        updateNextButtonState();
                    } else {
                        setRetrieveEnabled(true);
                        updateNextButtonState();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 获取验证码时候判断areacode和phoneNumber.
    public final boolean isCountryCodeInList(){
        // Valid only if the presenter's current tel code matches an entry of countryList; the
        // index lookup returns -1 when none does.
        String telCode = presenter.getTelCode();
        return SiteCountryInfo.getIndexOfCountryListByTelCode(telCode, countryList)!= -1;
    }

    public final boolean isPhoneNumberValid() {
        if (childPhoneEditText == null) {
            return false;
        }
        String accountNumber = childPhoneEditText.getText().toString();

        if (TextUtils.isEmpty(accountNumber)) {
            return false;
        }

        // Normalizes before the format check: "+" becomes "00", and a single leading 0 is dropped
        // while "00" is kept. Example: "+4412345" becomes "004412345" and "0123456" becomes
        // "123456". Fewer than 4 characters after that is invalid.
        String phoneNumber = accountNumber.replace("+", "00").trim();
        if (phoneNumber.startsWith("0") && !phoneNumber.startsWith("00")) {
            phoneNumber = phoneNumber.replaceFirst("0", "");
        }

        if (phoneNumber.length() < 4) {
            securityPhoneErrorTip.setError(getString(R.string.hnid_phone_number_invalid));
            return false;
        }

        // Each nonzero state sets a distinct tip, which is the only feedback the user gets, since
        // onClick adds none.
        int phoneNumberState = checkPhoneNumberFormat(phoneNumber, presenter.getTelCode());
        if (1 == phoneNumberState) {
            securityPhoneErrorTip.setError(getString(R.string.hnid_phone_tel_code_invalid));
            return false;
        } else if (2 == phoneNumberState) {
            securityPhoneErrorTip.setError(getString(R.string.hnid_phone_number_invalid));
            return false;
        } else if (3 == phoneNumberState) {
            securityPhoneErrorTip.setError(getString(R.string.CS_enter_right_phonenumber, 11));
            return false;
        }else{
            return true;
        }
    }

    /**
     * Checks the phone number against the selected tel code.
     *
     * @return 0 if valid, 1 if the tel code does not match, 2 if the number is too short,
     * 3 if the length is wrong for tel code 86
     */
    public int checkPhoneNumberFormat(String phoneNumberStr, String telCode) {
        // Example with tel code 44: "0033123" starts with "00" but not "0044", giving 1. "0044123"
        // leaves "123", shorter than 4, giving 2, and "0044123456" gives 0. For tel code 86, the
        // part after "0086", or the whole number when that prefix is absent, must be exactly 11
        // characters, else 3. An empty number or an empty countryList counts as valid.
        String intlPrefix = "00" + telCode;
        if (TextUtils.isEmpty(phoneNumberStr) || countryList.isEmpty()) {
            return 0;
        }
        if (phoneNumberStr.startsWith("00") && (!phoneNumberStr.startsWith(intlPrefix))) {
            return 1;
        }
        //判断phoneNumberStr中是否符合国家电话格式
        if (phoneNumberStr.startsWith(intlPrefix)) {
            String newNumber = phoneNumberStr.replaceFirst(intlPrefix, "");
            if (TextUtils.isEmpty(newNumber) || newNumber.length() < PHONE_NUM_LENGTH) {
                return 2;
            }
        }

        if ("86".equals(telCode) && (phoneNumberStr.startsWith("0086")
                ? phoneNumberStr.substring(4).length() != 11 : phoneNumberStr.length() != 11)) {
            return 3;
        }

        return 0;
    }

    public final void setAreaCodeError(String errorMsg) {
        // Skipped when either view is unbound, as happens before the input layout has been
        // initialized.
        if (areaCodeErrorTip == null || countryNameView == null) {
            LogX.i(TAG, "mAreaCodeErrorTip == null || mAreaCode == null", true);
            return;
        }
        areaCodeErrorTip.setError(errorMsg);
        return;
    }

    // prompt areaCode invalid
    public void showAreaCodeUnsupportedTip() {
        // Stops the countdown and unlocks the country and number fields so the user can correct
        // them, while keeping Retrieve disabled.
        setAreaCodeError(getString(R.string.hnid_string_area_code_unsupport_tips));
        // area code wrong
        handler.removeMessages(0);
        setRetrieveEnabled(false);
        countryNameView.setEnabled(true);
        childPhoneEditText.setEnabled(true);
    }

    public final void requestPhoneFocus() {
        LogX.e(TAG, "requestPhoneFocus", true);
        cancelTimeAndResetView();
        setRetrieveButtonText(this.getString(R.string.CS_retrieve));
        // Clearing the code fires the watcher, so Next is disabled again before focus returns to
        // the number field.
        verifyCodeEditText.setText("");
        childPhoneEditText.requestFocus();
        childPhoneEditText.selectAll();
    }

    public final void requestVerifyCodeFocus() {
        LogX.e(TAG, "requestVerifyCodeFocus", true);
        cancelTimeAndResetView();
        verifyCodeEditText.requestFocus();
        verifyCodeEditText.selectAll();
    }

    public void cancelTimeAndResetView() {
        // Removes pending tick and auto-fill messages, then posts 99 after 200 ms so
        // CountDownHandler resets the label and re-enables the country, number and retrieve
        // controls.
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(99, 200);
    }

    public final void requestAuthCode(final boolean isSynchronized, final String phoneNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt("operation", 4);
        // Both a successful and a cancelled verification continue to the presenter's code request.
        // Only a failure stops it, with the request-failed dialog, and closing the check does
        // nothing.
        verifyHelper.verify(bundle, new BehaviorVerifyManager.VerifyCallback() {
            @Override
            public void onVerifySuccess() {
                presenter.startGetAuthCode(isSynchronized, phoneNumber);
            }

            @Override
            public void onVerifyFail(Bundle verifyInfo) {
                showRequestFailedDialog(verifyInfo);
            }

            @Override
            public void onVerifyCancel() {
                presenter.startGetAuthCode(isSynchronized, phoneNumber);
            }

            @Override
            public void onClose(String message) {
            }
        });
    }

    public boolean checkVerifyCodeLength() {
        // Only a non-empty code shorter than six characters fails. An empty field passes here;
        // onInputChanged keeps Next disabled for it instead.
        if (verifyCodeEditText != null
                && !TextUtils.isEmpty(verifyCodeEditText.getText())
                && verifyCodeEditText.getText().length() < SEG_LENGTH_SIX) {
            LogX.i(TAG, "error verify code leng Less than six", true);
            verifyCodeErrorTip.setError(getString(R.string.CS_incorrect_verificode));
            return false;
        }
        return true;
    }

    public void showAreaNotAllowDialog(String message) {
        LogX.i(TAG, "show area not allow dialog", true);
        Dialog dialog = new AlertDialog.Builder(RegisterChildSecurityPhoneActivity.this,
                DialogHelper2.getDialogThemeId(this))
                .setMessage(message)
                .setTitle(getString(R.string.CS_title_tips))
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // The dismiss listener routes through dismissDialogSafely, which logs before dismissing.
        dialog.setOnDismissListener(di -> {
            dismissDialogSafely(di);
        });
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }


    public void onInputChanged() {
        // Every keystroke in either field clears all three error tips first, so an error from an
        // earlier check disappears as soon as the user edits.
        cleanErrorTip();
        // phoneNumber
        String mPhoneNumber = childPhoneEditText.getText().toString();
        if (TextUtils.isEmpty(mPhoneNumber)) {
            // Retrieve follows the number field but stays off during a countdown through
            // setRetrieveButtonEnabled. Next needs both fields non-empty.
            setRetrieveButtonEnabled(false);
        } else {
            setRetrieveButtonEnabled(true);
        }
        // authCode
        String smsVerifyCode = verifyCodeEditText.getText().toString();

        // button retrieve
        if (TextUtils.isEmpty(mPhoneNumber) || TextUtils.isEmpty(smsVerifyCode)) {
            setNextButtonEnabled(false);
        } else {
            setNextButtonEnabled(true);
        }
    }

    /**
     * Clean email error tip.
     */
    public void cleanErrorTip() {
        if (verifyCodeErrorTip != null) {
            // An empty string counts as no error for isPhoneInputValid, which checks the tip with
            // TextUtils.isEmpty.
            verifyCodeErrorTip.setError("");
        }
        if (securityPhoneErrorTip != null) {
            securityPhoneErrorTip.setError("");
        }
        if (areaCodeErrorTip != null) {
            areaCodeErrorTip.setError("");
        }
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        // Same rule as the back button in onClick, except that the analytics event names the back
        // key.
        if (inputSecurityLayout.getVisibility() == View.VISIBLE &&
                hasAnyAnonymousPhone()) {
            if (inputSecurityLayout.getVisibility() == View.VISIBLE) {
                initSelectSecurityPhoneLayout();
                initSelectSecurityLayout();
            }
        } else {
            startReportAnalytic("HNID_CLICK"
                    + "_REGISTER_CHILD_SECURITY_PHONE_BACK_KEY", 0);
            setResult(Activity.RESULT_CANCELED, null);
            RegisterChildSecurityPhoneActivity.this.finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);

        return super.dispatchTouchEvent(ev);
    }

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
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult email", true);
        // The child-mode screen's result continues to relogin whatever its code or data. Any other
        // result needs non-null data and is handed to the presenter.
        if (REQUEST_CODE_BIRTHDAY_ACTIVITY == requestCode) {
            navigateToRelogin();
            return;
        }
        if (data == null) {
            return;
        }
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void emailRegisterFinish() {
        // Reads the "startActivityWay" extra, defaulting to Default's ordinal. Only an in-range
        // value leads to navigateToRelogin; otherwise the page stays open. The resolved start way
        // is only logged.
        int startActivityWayValue = getIntent()
                .getIntExtra("startActivityWay", HnAccountConstants.StartActivityWay.Default.ordinal());
        if (startActivityWayValue >= 0 && startActivityWayValue < HnAccountConstants.StartActivityWay.values().length) {
            HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay.values()[startActivityWayValue];
            LogX.i(TAG, "startActivityWayValue:" + startActivityWay, true);
            String packageName = getIntent().getStringExtra("KEY_PACKAGE_NAME");
            LogX.i(TAG, "startActivityWayValue:"
                    + RegisterNavigator.resolveStartActivityWay(packageName, startActivityWay), true);
            // get true topActivity.
            navigateToRelogin();
        }
        LogX.i(TAG, "emailRegisterFinish openid is null", true);
    }

    public final void navigateToRelogin() {
        try {
            Intent reLoginIntent = new Intent();
            // The target comes from getReLoginClassName. The user name, token, login user name and
            // country ISO code are forwarded only when registerCallBackSuccess stored
            // registerResultBundle, wrapped by LogInRegRetInfo with the account type constant. Any
            // exception is logged and the page is left open.
            reLoginIntent.setClassName(this, getReLoginClassName());
            LogX.i(TAG, "onLoginComplete completed true", true);
            Bundle bundle = registerResultBundle;
            if (null != bundle) {
                String loginAccountName = bundle.getString("userName");
                String loginToken = bundle.getString("token");
                String loginUserName = bundle.getString("loginUserName", "");
                LogInRegRetInfo loginAndRegRetInfo = new LogInRegRetInfo(true, loginAccountName,
                        HnAccountConstants.HONOR_ACCOUNT_TYPE, loginToken);
                Bundle retBundle = loginAndRegRetInfo.toBundle();
                retBundle.putString("loginUserName", loginUserName);
                retBundle.putString("countryIsoCode", bundle.getString("countryIsoCode", ""));
                reLoginIntent.putExtras(retBundle);
            }
            reLoginIntent.putExtra("isFromRegister", true);
            reLoginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            LogX.i(TAG, "onLoginComplete startActivityForResult", true);
            super.startActivityForResult(reLoginIntent, -1);
            finish();
        } catch (Exception e) {
            LogX.i(TAG, "onLoginedComplete error "
                    + e.getClass().getSimpleName(), true);
        }
    }

    public static void dismissDialogSafely(DialogInterface dialog){
        LogX.i(TAG, "onDismiss: ", true);
        dialog.dismiss();
    }
}
