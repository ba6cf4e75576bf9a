/*
 * Runs an account security screen as a list of rows, and each row is held by a string key in
 * AccountSecurityCardAdapter. onCreate reads intent flags, builds an AccountSecurityPresenter and
 * fills the list with four groups: login methods, fingerprint, security verification, and password
 * plus security center. Row taps call the presenter, which answers through the AccountUiCallback
 * and CompletionCallback methods here by changing row titles, summaries, badges and enabled
 * states. Screens opened for a result go through startActivityInView with a request code, and
 * their results come back through executeActivityResult to the presenter and
 * handleActivityResult4. An orientation listener reapplies all row titles on the main thread, and
 * the fingerprint switch only shows the state that is later confirmed through clearCache or
 * hideKeyboard.
 */
package com.hihonor.hnid20.accountsecurity;

import android.accounts.Account;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import android.accounts.AccountManager;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.appsdk.commlib.api.FidoStatus;
import com.ixdario.fido.asmapi.AccountSecurityPresenter;
import com.hihonor.hnid.third.ThirdLoginAuthFactory;
import com.ixdario.fido.asmapi.SafeClickListener;
import com.ixdario.fido.asmapi.CompletionCallback;
import com.ixdario.fido.asmapi.ThemeUtils2;
import com.ixdario.fido.asmapi.AccountStepsNavigator;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.ixdario.fido.asmapi.FeatureFlags;
import com.ixdario.fido.asmapi.ThirdAccountMappings;
import com.ixdario.fido.asmapi.MainThreadPoster;
import com.ixdario.fido.asmapi.AccountProtectIntents;
import com.ixdario.fido.asmapi.ViewConfigChangeCallback;
import com.ixdario.fido.asmapi.CardItem;
import com.ixdario.fido.asmapi.AccountUiCallback;
import com.hihonor.hnid.R;
import com.hihonor.hnid.SettingRedTipManager;
import com.hihonor.hnid.auth.IThirdLoginAuth;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.datatype.selfservice.SafeCenterData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.observer.ForgetPwdNotifier;
import com.hihonor.hnid.util.ThirdUtil;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.util.FidoFingerprintUtil;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is both presenter callbacks, and onCreate passes it to the presenter constructor in
 * two argument positions. presenter and cardAdapter are only created when onCreate gets past its
 * argument check, so every callback that touches cardAdapter depends on that.
 */
@NBSInstrumented
public class AccountSecurityActivity extends Base20Activity
        implements AccountUiCallback, CompletionCallback {
    private static final String TAG = "AccountSecurityActivity";

    /**
     * A static button listener that only dismisses its dialog, so it holds no reference to an
     * activity. It serves as the "later" button of showJumpFingerprintDialog.
     */
    public static final DialogInterface.OnClickListener dismissListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            };

    /**
     * Looked up from account_center_list in initView. If a list was already assigned, initView
     * first removes that list's child views and then replaces it.
     */
    public HwRecyclerView recyclerView;

    /**
     * Holds every row. Later updates find rows by keys such as "LIST_INDEX_PHONE", so only rows
     * added with addCardItemByKey can be changed after init.
     */
    public AccountSecurityCardAdapter cardAdapter;

    /**
     * Created in onCreate and also stored as basePresenter. It stays null when onCreate finishes
     * early, and onFinished checks for that.
     */
    public AccountSecurityPresenter presenter;

    /**
     * Created and enabled at the very start of onCreate, before the early-finish check, so it
     * exists even when the activity closes at once. onDestroy disables it.
     */
    public OrientationEventListener orientationListener;

    /**
     * The raw phone account stored by onAccountChanged when a bound phone is reported.
     * onBackPressed returns it as the "update_account_phone" extra.
     */
    public String accountPhone;

    /**
     * Written only by the orientation listener, from the sensor angle bands traced in
     * initOrientationListener.
     */
    public boolean isLandscape = false;

    /**
     * Time in milliseconds of the last accepted fingerprint enable request. It is zero until the
     * first one, which is why the first request always passes the two-second check in
     * onFingerprintChanged.
     */
    public long lastFingerprintChangeTime;

    /**
     * Set from the login id's annex flag in onAccountRemoved. While it is false,
     * loginIdClickListener drops taps before they reach the presenter. handleLoginIdResult hides
     * the arrow but leaves this flag as it was.
     */
    public boolean loginIdClickable = true;

    public boolean isInitialized = false;

    /**
     * Read from the "emergencyContacs" intent extra, with the key spelled as it stands.
     * showLoading shows the contact badge only when this is true.
     */
    public boolean showEmergencyContact = false;

    /**
     * Read from the "safePhoneAndEmail" extra. updateAccountStatus ANDs it into the badge of the
     * security phone and email row.
     */
    public boolean showSafePhoneAndEmail = false;

    /**
     * Every exit path calls onClickEventExit after onClickEventEnter, the early return included,
     * so the instrumentation's enter and exit calls stay paired. The other click listeners follow
     * the same pattern. This row is gated by loginIdClickable rather than by
     * ClickUtils.isDoubleClick.
     */
    public View.OnClickListener loginIdClickListener =
            view -> {
                NBSActionInstrumentation.onClickEventEnter(view);
                LogX.i(TAG, "onItemLoginIdClick", true);
                if (!loginIdClickable) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                presenter.onItemUpdateLoginIdClick();
                startReport("HNID_CLICK_ACCOUNT_SECURITY_LOGIN_ID");
                NBSActionInstrumentation.onClickEventExit();
            };

    /**
     * Like the email row below, it forwards every tap to the presenter with no double-click check,
     * then reports its click event name.
     */
    public View.OnClickListener phoneClickListener =
            view -> {
                NBSActionInstrumentation.onClickEventEnter(view);
                LogX.i(TAG, "mPhoneListener", true);
                presenter.onItemPhoneClick();
                startReport("HNID_CLICK_ACCOUNT_SECURITY_PHONE");
                NBSActionInstrumentation.onClickEventExit();
            };

    public View.OnClickListener emailClickListener =
            view -> {
                NBSActionInstrumentation.onClickEventEnter(view);
                LogX.i(TAG, "onItemEmailClick", true);
                presenter.onItemEmailClick();
                startReport("HNID_CLICK_ACCOUNT_SECURITY_EMAIL");
                NBSActionInstrumentation.onClickEventExit();
            };

    /**
     * Set on the fingerprint switch row in initFingerprintCard. Every check change is routed to
     * onFingerprintSwitchChanged.
     */
    public final CompoundButton.OnCheckedChangeListener fingerprintCheckListener =
            (compoundButton, isChecked) ->
                    this.onFingerprintSwitchChanged(compoundButton, isChecked);

    /**
     * When ClickUtils.isDoubleClick reports true, the tap ends there and neither the presenter nor
     * the report sees it. Otherwise the password row calls presenter.notifyUserInfoChanged.
     */
    public View.OnClickListener changePasswordClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (ClickUtils.isDoubleClick()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LogX.i(TAG, "onItemChangePasswordClick", true);
                    presenter.notifyUserInfoChanged();
                    startReport("HNID_CLICK_ACCOUNT_SECURITY_MODIFY_PWD");
                    NBSActionInstrumentation.onClickEventExit();
                }
            };

    /**
     * This row is added only when PropertyUtils.isHwROM is true. It has the same double-click
     * guard and forwards to presenter.onItemEmergencyContactClick.
     */
    public View.OnClickListener emergencyContactClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (ClickUtils.isDoubleClick()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LogX.i(TAG, "onItemEmergencyContactClick", true);
                    presenter.onItemEmergencyContactClick();
                    startReport("HNID_CLICK_ACCOUNT_SECURITY_EMERGENCY_NUMBER");
                    NBSActionInstrumentation.onClickEventExit();
                }
            };

    /**
     * Forwards to presenter.onItemAccountProtectClick. setRetryVisible can disable this row and
     * clear its badge.
     */
    public View.OnClickListener securityPhoneEmailClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (ClickUtils.isDoubleClick()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LogX.i(TAG, "onItemSecurityPhoneAndEmailClick", true);
                    presenter.onItemAccountProtectClick();
                    startReport("HNID_CLICK_ACCOUNT_SECURITY_SECURITY_PHONE_EMAIL");
                    NBSActionInstrumentation.onClickEventExit();
                }
            };

    /**
     * The security center row forwards to presenter.onItemBindAccountClick, after the same
     * double-click guard.
     */
    public View.OnClickListener securityCenterClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (ClickUtils.isDoubleClick()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LogX.i(TAG, "onItemSecurityCenterClick", true);
                    presenter.onItemBindAccountClick();
                    startReport("HNID_CLICK_ACCOUNT_SECURITY_SECURITY_CENTER");
                    NBSActionInstrumentation.onClickEventExit();
                }
            };

    /**
     * Button handler for the bind-phone prompt built in showEmptyView. The cancel button only
     * dismisses the prompt and starts no request.
     */
    public DialogHelper2.DialogCallback2 bindDialogListener =
            new DialogHelper2.DialogCallback2() {
                @Override
                public void performCancel(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }

                @Override
                public void performClick(DialogInterface dialogInterface) {
                    // The confirm button of the bind-phone prompt starts presenter.requestAuthCodeSendList with scene
                    // 1.
                    presenter.requestAuthCodeSendList(1);
                }
            };

    /**
     * Opens the third-account binding list with the presenter's extra bundle through
     * startThirdAccountBind, using request code 100. executeActivityResult forwards that result
     * whatever its result code.
     */
    public View.OnClickListener moreBindClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (ClickUtils.isDoubleClick()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LogX.i(TAG, "onItemMoreBindClick", true);
                    startThirdAccountBind(presenter.getExtraBundleValue());
                    startReport("HNID_CLICK_ACCOUNT_SECURITY_THIRD_ACCOUNT");
                    NBSActionInstrumentation.onClickEventExit();
                }
            };

    public SafeClickListener twoStepVerifyListener =
            new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    LogX.i(TAG, "mTwoStepVerifyListener onclick", true);
                }
            };

    /**
     * The steps run in this order: base onCreate, orientation listener, argument check, layout,
     * presenter, then views. The presenter must exist and be initialised with the intent before
     * initView, because row listeners and callbacks call it. A missing intent, context or account
     * finishes the activity at once.
     */
    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "enter onCreate", true);
        super.onCreate(bundle);
        initOrientationListener();
        if (getIntent() == null || mHnIDContext == null || mHnIDContext.getHnAccount() == null) {
            LogX.e(TAG, "param is null.", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // Devices where BaseUtil.isSupportOrientation is false are held in portrait.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The action bar's up arrow is shown only when FeatureFlags.isEnabled is true and an
        // action bar exists.
        if (FeatureFlags.isEnabled()) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        Intent intent = getIntent();
        if (intent != null) {
            // The calling package is later passed on as the "callingpackage" extra in
            // showUserInfo.
            mCallingPackageName = intent.getStringExtra("callingpackage");
            showSafePhoneAndEmail =
                    intent.getBooleanExtra("safePhoneAndEmail", false);
            showEmergencyContact =
                    intent.getBooleanExtra("emergencyContacs", false);
        }
        // The layout must be set before ViewConfigChangeCallback and initView, which look up views in it.
        setContentView(R.layout.cloudsetting_account_layout);
        if (PropertyUtils.isHwROM()) {
            getWindow()
                    .setBackgroundDrawableResource(R.drawable.cloudsetting_about_attrcolor_drawable);
        }
        // The helper gets the account_content view. It is handed to the base activity for later
        // changes and also applied once now for the current configuration.
        ViewConfigChangeCallback configurationHelper =
                new ViewConfigChangeCallback(findViewById(R.id.account_content), this);
        setOnConfigurationChangeCallback(configurationHelper);
        configurationHelper.doConfigurationChange(this);
        // The last argument tells the presenter whether the window has reached the split size.
        // startActivityInView repeats the same check on each launch.
        presenter =
                new AccountSecurityPresenter(
                        mHnIDContext.getHnAccount(),
                        this,
                        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()),
                        this,
                        IntentSplitUtil.isReachedSplitSize(this));
        presenter.init(getIntent());
        this.basePresenter = presenter;
        initView();
        setMagic10StatusBarColor();
        setAppBarBackground();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Passes each touch event to the gesture instrumentation first, then returns whatever the base
     * class's normal dispatch returns.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Runs at the start of onCreate, so sensor callbacks can arrive before the presenter and
     * adapter exist. onFinished guards against that case.
     */
    public final void initOrientationListener() {
        this.orientationListener =
                new OrientationEventListener(this) {
                    @Override
                    public void onOrientationChanged(int value) {
                        // The sensor angle falls into three bands. Angles 230 to 310 set
                        // isLandscape to true. Angles 0 to 30, 31 to 94, and 330 and above set it
                        // to false. Every other value, including the -1 that
                        // OrientationEventListener reports when it cannot tell the orientation,
                        // leaves the flag as it was. For example, 270 gives true, 60 gives false
                        // and 150 keeps the previous value. Every callback, whether or not the
                        // flag changed, posts onFinished.
                        if ((value < 0 || value > 30) && value < 330) {
                            if (value < 230 || value > 310) {
                                if (value > 30 && value < 95) {
                                    AccountSecurityActivity.this.isLandscape = false;
                                }
                            } else {
                                AccountSecurityActivity.this.isLandscape = true;
                            }
                        } else {
                            AccountSecurityActivity.this.isLandscape = false;
                        }
                        // The older version handed this listener the screen's title refresh (refreshItemTitles,
                        // now onFinished) as its callback.
                        MainThreadPoster.post(new MainThreadPoster.Step() {
                            @Override
                            public void run() {
                                onFinished();
                            }
                        });
                    }
                };
        // Sensor callbacks start now. Because the listener is an inner class that holds this
        // activity, onDestroy disables it.
        this.orientationListener.enable();
    }

    /**
     * The adapter is attached before bindRecyclerView hands the list to the base activity. The
     * init*Card methods that follow fill this adapter.
     */
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        cardAdapter = new AccountSecurityCardAdapter(this);
        recyclerView.setAdapter(cardAdapter);
        bindRecyclerView(recyclerView);
    }

    /**
     * Rows are added in this order: login methods, fingerprint, security verification, then
     * password and security center. Later key-based updates rely on these rows being present. On a
     * light theme the method returns before the tint, and the dark theme only changes the
     * about-tips icon.
     */
    public final void initView() {
        LogX.i(TAG, "enter initView", true);
        if (null != recyclerView) {
            recyclerView.removeAllViews();
        }
        recyclerView = findViewById(R.id.account_center_list);
        initRecyclerView();
        initBindCard();
        initFingerprintCard();
        initSecurityVerifyCard();
        initChangePwdCard();
        if (!ThemeUtils2.isDarkColorTheme(this)) {
            return;
        }
        HeadPicUtil.setTintedImage(
                this,
                (HwImageView) findViewById(R.id.account_item_about_tips),
                R.drawable.ic_about,
                R.color.magic_color_primary_dark);
    }

    private void refreshCardAdapter() {
        cardAdapter.notifyDataSetChanged();
    }

    /**
     * Called from FidoFingerprintUtil.checkEnrolled with its enrolled result. If a fingerprint is
     * enrolled, a throttled FIDO auth code request goes to the presenter. If none is enrolled, the
     * dialog that leads to system fingerprint settings is shown.
     */
    private void onFingerprintChanged(boolean isPrintEnabled) {
        if (isPrintEnabled) {
            long now = System.currentTimeMillis();
            // For example, if the last accepted request was at 10000 ms, a call at 11500 gives an
            // offset of 1500 and is dropped without changing the stored time. A call at 12500
            // passes and becomes the new base. Math.abs turns a clock set back by 3000 ms into an
            // offset of 3000, which passes.
            long timeOffset = Math.abs(now - lastFingerprintChangeTime);
            if (lastFingerprintChangeTime > 0 && timeOffset < 2000) {
                LogX.w(TAG, "mFingerprintChangeListener -- Repeat fingerprint activation within two seconds", true);
                return;
            }
            this.lastFingerprintChangeTime = now;
            presenter.requestFidoAuthCodeList();
        } else {
            showJumpFingerprintDialog();
        }
    }

    private void onFingerprintSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        // Flips the switch straight back. The shown state changes only once the presenter reports
        // success (hideKeyboard or clearCache) and the adapter refreshes. Android does not re-deliver this listener
        // for a setChecked made inside the same callback, so this does not loop.
        compoundButton.setChecked(!isChecked);
        // The double-click check comes after the revert, so even a dropped tap leaves the switch
        // showing its previous state.
        if (ClickUtils.isDoubleClick()) {
            return;
        }
        // Turning the switch on first checks whether a fingerprint is enrolled. Turning it off
        // goes straight to the presenter, and clearCache is the callback that stores the off
        // state.
        if (isChecked) {
            FidoFingerprintUtil.checkEnrolled(
                    AccountSecurityActivity.this,
                    containsEnrolled -> this.onFingerprintChanged(containsEnrolled));
        } else {
            presenter.onDisableFingerprintClick();
        }
    }

    /**
     * Callback of FidoFingerprintUtil.checkSupport. When fingerprint login is unsupported, both
     * fingerprint rows are removed by key and the list is redrawn. When it is supported, the rows
     * added by initFingerprintCard stay as they are.
     */
    private void updateFingerprintCards(boolean isPrintEnabled) {
        if (!isPrintEnabled) {
            cardAdapter.removeCardItem(
                    "LIST_INDEX_FINGERPRINT_CERTIFIED");
            cardAdapter.removeCardItem(
                    "LIST_INDEX_FINGERPRINT_CERTIFY_TIP");
            cardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void startActivityInView(final int requestCode, final Intent intent) {
        // Below the split size the base class handles the launch at once.
        if (!IntentSplitUtil.isReachedSplitSize(this)) {
            super.startActivityInView(requestCode, intent);
            return;
        }
        // In split-screen size, the launch is posted 500 ms later instead of started now. A failed
        // start is only logged, so a missing target cannot crash the screen.
        mHandler.postDelayed(
                new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        try {
                            startActivityForResult(intent, requestCode);
                            // unregisterNewVersionBrd runs only after startActivityForResult
                            // returns without throwing.
                            AccountSecurityActivity.this.unregisterNewVersionBrd();
                        } catch (Exception e) {
                            LogX.e(TAG, "cannot start activity", true);
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                },
                500L);
    }

    /**
     * The first check finishes only for request 69999 when the result is not OK and there is no
     * data. handleActivityResult4 calls this only with RESULT_OK, so that path always goes on to
     * the account check. If an account of the account type is present, the presenter reloads user
     * info with true.
     */
    public final void checkAccountLoggedIn(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 69999 && resultCode != RESULT_OK && intent == null) {
            finish();
            return;
        }
        Account[] hnAccounts =
                AccountManager.get(this).getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        // No account of this type left on the device means the user is logged out, so the activity
        // closes with RESULT_CANCELED.
        if (hnAccounts == null || hnAccounts.length <= 0) {
            LogX.i(TAG, "account is not login", true);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        presenter.refreshUserInfo(true);
    }

    /**
     * Wraps the resource text in a font tag using the red colour from DialogHelper2.getColorHex. The text is inserted
     * unescaped, and replace touches only the template, so a "%s" inside the text is left alone.
     */
    public final String buildRedSummary(int id) {
        // id must be a string resource. Callers pass hnid_string_to_be_validated, or through
        // onErrorCode an error code used as a resource id.
        String value = getString(id);
        return ("<font color="
                + DialogHelper2.getColorHex(getApplicationContext(), R.color.CS_red_color)
                + ">%s</font>").replace("%s", value);
    }

    /**
     * Handles request 2012. A non-empty "newLoginId" extra goes to the presenter and into the
     * login id row's summary, and the row's arrow is hidden. A null intent or an empty id changes
     * nothing.
     */
    public final void handleLoginIdResult(Intent intent) {
        if (intent != null) {
            String loginId = intent.getStringExtra("newLoginId");
            if (TextUtils.isEmpty(loginId)) {
                return;
            }
            presenter.updateLoginIdAccount(loginId);
            cardAdapter.updateCardItemSummary(
                    "LIST_INDEX_LOGIN_ID", loginId);
            cardAdapter.setCardArrowVisible(
                    "LIST_INDEX_LOGIN_ID", false);
            cardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void executeActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 100 (third-account binding) is forwarded whatever its result code, and the list
        // is then refreshed. Every other request is ignored unless it returned RESULT_OK.
        if (requestCode != 100) {
            if (resultCode != RESULT_OK) {
                return;
            }
            this.presenter.onActivityResult(requestCode, resultCode, intent);
            handleActivityResult4(requestCode, resultCode, intent);
            return;
        }
        // After forwarding, hideLoading redraws the list; its body only notifies the adapter.
        presenter.onActivityResult(requestCode, resultCode, intent);
        hideLoading();
    }

    /**
     * Only reached with RESULT_OK. The codes match the launches in this class: 101 from onResult,
     * 104 from showAccountList, 2001 and 2002 from startServiceIntent.
     */
    public final void handleActivityResult4(int requestCode, int resultCode, Intent intent) {
        // Request codes launched in this class that have no case here, namely 103, 108 and 127,
        // reach only presenter.onActivityResult.
        switch (requestCode) {
            case 101:
                // The complaint flow that onResult starts returns with request 101, and
                // AccountTools then saves device status -1.
                AccountTools.saveDeviceStatus(this, -1);
                break;
            case 104:
                this.presenter.handleSetSecurityAccountResult(intent);
                break;
            case 107:
                this.presenter.handleTurnOnAccountProtect(intent);
                break;
            // Requests 109 and 110 share one presenter handler, which receives the request code
            // itself.
            case 109:
                this.presenter.handleSecurityDetectResult(109);
                break;
            case 110:
                this.presenter.handleSecurityDetectResult(110);
                break;
            case 140:
            case 9001:
            case 11101:
            case 32973:
            case 64206:
                // These request codes are looked up in ThirdAccountMappings.channelCodes and routed to
                // the handler ThirdLoginAuthFactory.makeLoginAuth
                // returns. When it returns null, the result is dropped.
                IThirdLoginAuth iThirdLoginAuth = ThirdLoginAuthFactory.makeLoginAuth(ThirdAccountMappings.channelCodes.get(requestCode));
                if (iThirdLoginAuth != null) {
                    iThirdLoginAuth.onActivityResult(requestCode, resultCode, intent);
                    break;
                }
                break;
            case 2000:
                this.presenter.handleChangeActivityResult(intent);
                break;
            case 2001:
                this.presenter.handleBindPhoneResult(intent);
                break;
            case 2002:
                this.presenter.handleBindEmailResult(intent);
                break;
            case 2003:
                // Request 2003 notifies ForgetPwdNotifier listeners with the value 1001.
                ForgetPwdNotifier.getInstance().notifyDataChanged(1001);
                break;
            case 2012:
                handleLoginIdResult(intent);
                break;
            case 69999:
                // After the account check, control falls into the empty default and nothing more
                // happens.
                checkAccountLoggedIn(requestCode, resultCode, intent);
            default:
        }
    }

    /**
     * Builds the security verification group: an upper-cased header, the emergency contact row on
     * Hw ROMs, the security phone and email row, and a closing text row. The header and text rows
     * have no listener and no key, so nothing here updates them later. A two-step-verified cached
     * user only leads to updateTwoStepVerify, which logs.
     */
    public final void initSecurityVerifyCard() {
        LogX.i(TAG, "enter initSecurityVerifyCard", true);
        CardItem item =
                new CardItem(
                        getResources().getString(R.string.hnid_account_safety_security_verify).toUpperCase(),
                        null,
                        -1,
                        0);
        cardAdapter.addCardItem(item);
        if (HeadPicUtil.isDoubleVerified(HnIDMemCache.getInstance(this).getUserInfo())) {
            updateTwoStepVerify(true);
        }
        if (PropertyUtils.isHwROM()) {
            CardItem item1 =
                    new CardItem(
                            getString(R.string.hnid_emergency_contact),
                            emergencyContactClickListener,
                            1,
                            1);
            cardAdapter.addCardItemByKey(item1, "LIST_INDEX_CONTACT");
            // Sets the contact badge from the intent flag. showLoading shows the badge only when its
            // argument and showEmergencyContact are both true.
            showLoading(showEmergencyContact);
        }
        CardItem item2 =
                new CardItem(
                        getString(R.string.CloudSetting_account_protect_security_phone_and_emailaddr_new),
                        securityPhoneEmailClickListener,
                        1,
                        1);
        cardAdapter.addCardItemByKey(item2, "LIST_INDEX_SECURITY_PHONE_EMAIL");
        CardItem item3 =
                new CardItem(
                        getString(R.string.hnid_has_secret_phone_summary_new_2),
                        null,
                        -1,
                        2);
        cardAdapter.addCardItem(item3);
    }

    /**
     * Builds the login-method group: a header, then the keyed login id, phone and email rows in
     * that order, then an optional "more" row. removeMoreBindItem relies on email being the row
     * just before "more".
     */
    public void initBindCard() {
        LogX.i(TAG, "enter initBindCard", true);
        CardItem item =
                new CardItem(
                        getResources().getString(R.string.CloudSetting_account_safety_login_method_new).toUpperCase(),
                        null,
                        -1,
                        0);
        cardAdapter.addCardItem(item);
        CardItem item1 =
                new CardItem(
                        getString(R.string.hnid_login_id_508),
                        loginIdClickListener,
                        0,
                        1);
        cardAdapter.addCardItemByKey(item1, "LIST_INDEX_LOGIN_ID");
        CardItem item2 =
                new CardItem(
                        getString(R.string.CloudSetting_account_phone),
                        phoneClickListener,
                        0,
                        1);
        cardAdapter.addCardItemByKey(item2, "LIST_INDEX_PHONE");
        CardItem item3 =
                new CardItem(
                        getString(R.string.CloudSetting_account_email),
                        emailClickListener,
                        0,
                        1);
        cardAdapter.addCardItemByKey(item3, "LIST_INDEX_EMAIL");
        // Both branches add the same key, so at most one "more" row exists. removeMoreBindItem removes it again.
        if (Features.isOverSeaVersion()) {
            CardItem item4 =
                    new CardItem(
                            getString(R.string.CloudSetting_account_safety_bind_third_new),
                            moreBindClickListener,
                            0,
                            3);
            cardAdapter.addCardItemByKey(item4, "LIST_INDEX_MORE");
        } else if (ThirdUtil.isHwLoginSupport(getApplicationContext())
                || ThirdUtil.isWechatAppSupport(getApplicationContext())) {
            CardItem item5 =
                    new CardItem(
                            getString(R.string.CloudSetting_account_safety_bind_third_new),
                            moreBindClickListener,
                            0,
                            3);
            cardAdapter.addCardItemByKey(item5, "LIST_INDEX_MORE");
        }
    }

    @Override
    public void setRequestProgressDialogCancelable(boolean itemId) {
        super.setRequestProgressDialogCancelable(itemId);
    }

    /**
     * Updates the email row from two account records. A non-null second record whose effective
     * time is not "0", including a null time, turns the summary into red "to be validated" text.
     * The badge then shows until SettingRedTipManager records the email row as clicked. Otherwise
     * the row shows the current email or the unbound text, and the badge is cleared.
     */
    @Override
    public void onAccountSwitched(UserAccountInfo userAccountInfo1, UserAccountInfo userAccountInfo2) {
        String title = getString(R.string.CloudSetting_account_email);
        if (userAccountInfo2 != null && !"0".equals(userAccountInfo2.getEffectiveTime())) {
            cardAdapter.updateCardItemSummary(
                    "LIST_INDEX_EMAIL",
                    buildRedSummary(R.string.hnid_string_to_be_validated));
            if (!SettingRedTipManager.getInstance().isAccountEmailClicked()) {
                cardAdapter.updateCardItemBadge(
                        "LIST_INDEX_EMAIL", true);
            } else {
                cardAdapter.updateCardItemBadge(
                        "LIST_INDEX_EMAIL", false);
            }
        } else {
            if (userAccountInfo1 != null) {
                // An account state other than "1", null included, adds the not-verified suffix to
                // the title. The summary is the account after BaseUtil.handleReverseOrderValue.
                boolean isVerify =
                        "1".equals(userAccountInfo1.getAccountState());
                String titleWithBadge = title + getString(R.string.CloudSetting_not_verified_bracket);
                String summary = BaseUtil.handleReverseOrderValue(this, userAccountInfo1.getUserAccount());
                cardAdapter.updateCardItemSummary("LIST_INDEX_EMAIL", summary);
                if (!isVerify) {
                    cardAdapter.updateCardItemTitle("LIST_INDEX_EMAIL", titleWithBadge);
                } else {
                    cardAdapter.updateCardItemTitle("LIST_INDEX_EMAIL", title);
                }
            } else {
                cardAdapter.updateCardItemSummary(
                        "LIST_INDEX_EMAIL", getResources().getString(R.string.CloudSetting_account_unbind));
                cardAdapter.updateCardItemTitle(
                        "LIST_INDEX_EMAIL", title);
            }
            cardAdapter.updateCardItemBadge("LIST_INDEX_EMAIL", false);
        }
    }

    /**
     * Updates the phone row by the same rules as onAccountSwitched uses for the email row. The red
     * pending summary and badge depend on the second record and on SettingRedTipManager's
     * phone-clicked flag.
     */
    @Override
    public void onAccountChanged(UserAccountInfo userAccountInfo1, UserAccountInfo userAccountInfo2) {
        LogX.i(TAG, "enter updatePhoneSummary", true);
        if (userAccountInfo2 != null && !"0".equals(userAccountInfo2.getEffectiveTime())) {
            cardAdapter.updateCardItemSummary(
                    "LIST_INDEX_PHONE",
                    buildRedSummary(R.string.hnid_string_to_be_validated));
            if (!SettingRedTipManager.getInstance().isAccountPhoneClicked()) {
                cardAdapter.updateCardItemBadge(
                        "LIST_INDEX_PHONE", true);
            } else {
                cardAdapter.updateCardItemBadge(
                        "LIST_INDEX_PHONE", false);
            }
        } else {
            if (userAccountInfo1 != null) {
                // The row shows the formatted and direction-adjusted number, while accountPhone
                // keeps the raw account for onBackPressed. Only this branch updates accountPhone,
                // so the pending and unbound cases leave the previous value.
                String phone = StringUtil.formatAccountDisplayName(userAccountInfo1.getUserAccount(), false);
                String phoneNumberStr = BaseUtil.handleReverseOrderValue(this, phone);
                cardAdapter.updateCardItemSummary(
                        "LIST_INDEX_PHONE",
                        phoneNumberStr);
                setAccountPhone(
                        userAccountInfo1.getUserAccount());
            } else {
                cardAdapter.updateCardItemSummary(
                        "LIST_INDEX_PHONE", getResources().getString(R.string.CloudSetting_account_unbind));
            }
            cardAdapter.updateCardItemBadge("LIST_INDEX_PHONE", false);
        }
    }

    public void setAccountPhone(String accountPhone) {
        this.accountPhone = accountPhone;
    }

    public String getAccountPhone() {
        return accountPhone;
    }

    /**
     * The login id row (the account of type "0"): its summary is the login id, and only annex flag "1" lets the
     * user change it (the arrow and loginIdClickable follow the flag). A null info or an empty login id leaves
     * the row as it is.
     */
    @Override
    public void onAccountRemoved(UserAccountInfo userAccountInfo) {
        LogX.i(TAG, "enter updateLoginIdSummary", true);
        if (userAccountInfo == null || TextUtils.isEmpty(userAccountInfo.getUserAccount())) {
            LogX.w(TAG, "userAccountInfo or loginId is empty", true);
            return;
        }
        loginIdClickable = "1".equals(userAccountInfo.getAnnexFlag());
        cardAdapter.setCardArrowVisible("LIST_INDEX_LOGIN_ID", loginIdClickable);
        cardAdapter.updateCardItemSummary("LIST_INDEX_LOGIN_ID", userAccountInfo.getUserAccount());
    }

    @Override
    public void refresh() {
        refreshCardAdapter();
    }

    /**
     * Writes item as the summary of the row whose key is itemType. No toast is shown.
     */
    @Override
    public void showToast(String itemType, String item) {
        cardAdapter.updateCardItemSummary(itemType, item);
    }

    /**
     * Shown when enabling is requested but no fingerprint is enrolled. The positive button
     * dismisses the dialog, stores the FIDO status as off and redraws the list so the switch shows
     * off. It then opens the system fingerprint settings by explicit component with request 127.
     * If that start throws, the exception is only logged. addManagedDialog registers the dialog
     * with the base activity before it is shown.
     */
    public final void showJumpFingerprintDialog() {
        LogX.i(TAG, "showJumpFingerprintDialog", true);
        final Dialog dialog =
                new AlertDialog.Builder(
                                this, DialogHelper2.getDialogThemeId(this))
                        .setMessage(getString(R.string.hnid_tips_no_fingerprint))
                        .setPositiveButton(
                                getString(R.string.hnid_enroll_fingerprint),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        Intent intent = new Intent();
                                        intent.setComponent(
                                                new ComponentName(
                                                        "com.android.settings",
                                                        "com.android.settings.fingerprint.FingerprintSettingsActivity"));
                                        try {
                                            FidoFingerprintUtil.setFidoFingerprintStatusOpen(false);
                                            cardAdapter.notifyDataSetChanged();
                                            startActivityForResult(intent, 127);
                                        } catch (Exception e) {
                                            LogX.i(TAG, "find settings FingerprintSettingsActivity error", true);
                                        }
                                    }
                                }).setNegativeButton(R.string.hnid_later, dismissListener).create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    /**
     * Adds the keyed password and security center rows, then a closing summary text row with no
     * key.
     */
    public final void initChangePwdCard() {
        LogX.i(TAG, "enter initChangePwdCard", true);
        CardItem item =
                new CardItem(
                        getResources().getString(R.string.hnid_modify_pwd),
                        changePasswordClickListener,
                        2,
                        1);
        cardAdapter.addCardItemByKey(item, "LIST_INDEX_CHANGE_PWD");
        CardItem item1 =
                new CardItem(
                        getString(R.string.hnid_string_safe_center),
                        securityCenterClickListener,
                        3,
                        1);
        cardAdapter.addCardItemByKey(item1, "LIST_INDEX_SECURITY_CENTER");
        CardItem item2 =
                new CardItem(
                        getString(R.string.hnid_string_security_center_summary_520_zj1),
                        null,
                        -1,
                        2);
        cardAdapter.addCardItem(item2);
    }

    /**
     * The fingerprint rows are added when there is no account or when the account's site supports
     * fingerprint login. They are a switch row and a tip row with its divider hidden.
     * checkSupport's callback may then remove both through updateFingerprintCards, and the unbind
     * listener redraws the list whenever FidoFingerprintUtil reports an unbind.
     */
    public final void initFingerprintCard() {
        LogX.i(TAG, "enter initFingerprintCard", true);
        HnAccount hnAccount = mHnIDContext.getHnAccount();
        if (hnAccount == null || IpCountryUtil.supportFingerprintSite(hnAccount.getSiteIdByAccount())) {
            CardItem item =
                    new CardItem(
                            getString(R.string.hnid_fingerprint_verification),
                            null,
                            3,
                            4);
            item.setOnCheckedChangeListener(fingerprintCheckListener);
            cardAdapter.addCardItemByKey(
                    item, "LIST_INDEX_FINGERPRINT_CERTIFIED");
            CardItem item2 =
                    new CardItem(
                            getString(R.string.hnid_fingerprint_verification_effect),
                            null,
                            -1,
                            2);
            item2.setDividerVisible(false);
            cardAdapter.addCardItemByKey(
                    item2, "LIST_INDEX_FINGERPRINT_CERTIFY_TIP");
            FidoFingerprintUtil.checkSupport(
                    this, enabled -> AccountSecurityActivity.this.updateFingerprintCards(enabled));
            FidoFingerprintUtil.setUnbindListener(
                    () -> AccountSecurityActivity.this.refreshCardAdapter());
        }
    }

    public void updateTwoStepVerify(boolean ret) {
        LogX.i(TAG, "enter updateTwoStepVerify", true);
    }

    /**
     * Opens the safe-account screen with request 103 and passes on the calling package read in
     * onCreate.
     */
    @Override
    public void showUserInfo(UserInfo userInfo, ArrayList<UserAccountInfo> allAccountInfos) {
        Intent intent = AccountProtectIntents.createSafeAccountIntent(userInfo, allAccountInfos);
        intent.putExtra("callingpackage", mCallingPackageName);
        startActivityInView(103, intent);
    }

    /**
     * Nothing is shown once the activity is finishing. Otherwise a bind dialog for the current
     * account name is built with the value 102, shown, and registered with the base activity.
     */
    @Override
    public void showMessage(String title, String msg, String content) {
        if (isFinishing()) {
            return;
        }
        Dialog dialog =
                HeadPicUtil.createBindDialog(
                        this, mHnIDContext.getHnAccount().getAccountName(), title, msg, 102, false);
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
        addManagedDialog(dialog);
    }

    @Override
    public void hideLoading() {
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishPage() {
        finish();
    }

    /**
     * true sets the plain email title. false adds the not-verified suffix, matching the title rule
     * in onAccountSwitched.
     */
    @Override
    public void setEnabledState(boolean isEnabledState) {
        if (isEnabledState) {
            String summary = getResources().getString(R.string.CloudSetting_account_email);
            cardAdapter.updateCardItemTitle("LIST_INDEX_EMAIL", summary);
        } else {
            String summary = getResources().getString(R.string.CloudSetting_account_email)
                    + getResources().getString(R.string.CloudSetting_not_verified_bracket);
            cardAdapter.updateCardItemTitle("LIST_INDEX_EMAIL", summary);
        }
    }

    /**
     * Enables or disables the phone row according to the flag.
     */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        cardAdapter.setCardItemEnable("LIST_INDEX_PHONE", isRefreshing);
    }

    @Override
    public void setSwipeEnabled(boolean isMail) {
        cardAdapter.setCardItemEnable("LIST_INDEX_EMAIL", isMail);
    }

    @Override
    public void clearCache() {
        startReport("881802010003");
        // Stores the new state, redraws the list, then saves the status for this account. The same
        // order is used in hideKeyboard.
        FidoFingerprintUtil.setFidoFingerprintStatusOpen(false);
        cardAdapter.notifyDataSetChanged();
        FidoFingerprintUtil.saveFidoStatusToHistory(getApplicationContext(), mHnIDContext.getHnAccount());
    }

    /**
     * Counterpart of clearCache. It reports its own event code and stores the fingerprint status
     * as on before redrawing and saving.
     */
    @Override
    public void hideKeyboard() {
        startReport("881802010002");
        FidoFingerprintUtil.setFidoFingerprintStatusOpen(true);
        cardAdapter.notifyDataSetChanged();
        FidoFingerprintUtil.saveFidoStatusToHistory(getApplicationContext(), mHnIDContext.getHnAccount());
    }

    /**
     * The bundle is checked in priority order: request error, then FIDO status, then the provider
     * exception flag, then a generic "unable to get data" dialog. Only error codes 70002201 and
     * 70001201 get a timeout dialog; other error codes are only logged. A null bundle does
     * nothing.
     */
    @Override
    public void onSaveResult(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        FidoStatus fidoStatus = (FidoStatus) bundle.getSerializable("key_fido_status");
        boolean isException = bundle.getBoolean("ProviderException", false);
        if (errorStatus != null) {
            LogX.i(TAG, "enableFingerLoginFail -- ErrorCode:" + errorStatus.getErrorCode(), true);
            if (70002201 == errorStatus.getErrorCode()
                    || 70001201 == errorStatus.getErrorCode()) {
                Dialog createDialog = DialogHelper2.showDialogSafely(DialogHelper2.createMessageDialogWithCancel(this,
                        R.string.hnid_string_account_protect_overtime_msg, 0, false));
                addManagedDialog(createDialog);
            }
        } else if (fidoStatus != null) {
            // Only TOO_MANY_ATTEMPTS with a hardware type above 0 gives feedback; every other FIDO
            // status shows nothing. For example, a remainingTime of 30 selects the plural form for
            // 30 and formats 30 into the lock message.
            if (fidoStatus == FidoStatus.TOO_MANY_ATTEMPTS
                    && FidoFingerprintUtil.getFingerprintHardwareType() > 0) {
                int remainingTime = FidoFingerprintUtil.getRemainingFingerprintTime(this);
                Toast.makeText(this,
                                getResources().
                                        getQuantityString(R.plurals.finger_check_identify_lock,
                                                remainingTime,
                                                remainingTime),
                                Toast.LENGTH_SHORT).show();
            }
        } else if (isException) {
            Dialog createDialog = DialogHelper2.showDialogSafely(DialogHelper2.createMessageDialogWithCancel(this,
                    R.string.hnid_id_not_support_finger_auth, 0, false));
            addManagedDialog(createDialog);
        } else {
            Dialog createDialog = DialogHelper2.showDialogSafely(DialogHelper2.createMessageDialogWithCancel(this,
                    R.string.CS_ERR_for_unable_get_data, 0, false));
            addManagedDialog(createDialog);
        }
    }

    /**
     * Launched with request 104, whose RESULT_OK result goes to
     * presenter.handleSetSecurityAccountResult.
     */
    @Override
    public void showAccountList(UserInfo userInfo, ArrayList<UserAccountInfo> allAccountInfos,
            ArrayList<UserAccountInfo> uneffectiveAccountInfos) {
        startActivityInView(104, AccountProtectIntents.createUneffectiveSafeAccountIntent(userInfo, allAccountInfos, uneffectiveAccountInfos));
    }

    /**
     * message is used as a row key, and errorCode as a string resource id passed to getString
     * through buildRedSummary. getString throws Resources.NotFoundException for an id that is not
     * a resource.
     */
    @Override
    public void onErrorCode(String message, int errorCode) {
        cardAdapter.updateCardItemSummary(
                    message, buildRedSummary(errorCode));
    }

    /**
     * accountProtect must be non-null, because equals is called on it. Only the security phone and
     * email badge also needs the intent flag; every other row's badge follows isLogin directly.
     */
    @Override
    public void updateAccountStatus(String accountProtect, boolean isLogin) {
        if (accountProtect.equals(
                    "LIST_INDEX_SECURITY_PHONE_EMAIL")) {
            cardAdapter.updateCardItemBadge(
                    accountProtect, showSafePhoneAndEmail && isLogin);
        } else {
            cardAdapter.updateCardItemBadge(accountProtect, isLogin);
        }
    }

    /**
     * For example, showLoading(true) while the "emergencyContacs" extra was false keeps the
     * contact badge hidden.
     */
    @Override
    public void showLoading(boolean isLoading) {
        LogX.i(TAG, "enter updateAccountProtectBadge,isShow=" + isLoading, true);
        cardAdapter.updateCardItemBadge("LIST_INDEX_CONTACT", isLoading && showEmergencyContact);
    }

    /**
     * Shows the bind-phone prompt. Its Next button runs bindDialogListener.performClick, which
     * asks the presenter for the auth code send list with scene 1.
     */
    @Override
    public void showEmptyView() {
        DialogHelper2.createCustomDialog(this,
                getString(R.string.CS_title_tips),
                getString(R.string.CS_bind_phone_message),
                R.string.CS_check_identity_btn_cancel,
                R.string.CS_next, bindDialogListener);
    }

    /**
     * Request 108 has no case in handleActivityResult4, so only the presenter sees its result.
     */
    @Override
    public void startActivityIntent(Intent intent) {
        startActivityInView(108, intent);
    }

    /**
     * Shows the given drawables on the "more" row.
     */
    @Override
    public void showIcons(List<Drawable> list) {
        cardAdapter.setCardItemThirdAccountImages("LIST_INDEX_MORE", list);
    }

    /**
     * Once the "more" row is gone, email is the last row of the login-method group, so its divider
     * is hidden. The null check covers the case where there is no email row.
     */
    @Override
    public void removeMoreBindItem() {
        cardAdapter.removeCardItem("LIST_INDEX_MORE");
        if (cardAdapter.getCardItem("LIST_INDEX_EMAIL") == null) {
            return;
        }
        cardAdapter.getCardItem("LIST_INDEX_EMAIL").setDividerVisible(false);
    }

    /**
     * Passes the transaction id and the request codes 2001 and 2002. Their RESULT_OK results reach
     * handleBindPhoneResult and handleBindEmailResult.
     */
    @Override
    public void startServiceIntent(Intent intent) {
        AccountStepsNavigator.handleAuthCodeResult(this, mTransID, intent,
                                     2001,
                                     2002);
    }

    /**
     * The answer comes from BaseUtil.isCurCountrySupBindPhone, a country check on phone binding,
     * and not from the account's login state.
     */
    @Override
    public boolean isLoggedIn() {
        return BaseUtil.isCurCountrySupBindPhone(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, and then the codes are logged.
        super.onActivityResult(requestCode, resultCode, data);
        LogX.e(TAG, "onActivityResult resultCode " + resultCode + " requestCode " + requestCode, true);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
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
        LogX.i(TAG, "enter onResume", true);
        super.onResume();
        // Each resume tells the presenter to resume, after the base class has resumed.
        presenter.resume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Puts the presenter's extra bundle into the current intent under "userAccountInfo" before
        // the base class saves instance state.
        Intent intent = getIntent();
        intent.putExtra("userAccountInfo",
                        presenter.getExtraBundleValue());
        setIntent(intent);
        super.onSaveInstanceState(outState);
    }

    public final void startThirdAccountBind(Bundle bundle) {
        // Request 100 is the one code that executeActivityResult forwards for any result code.
        startActivityInView(100, AccountIntentFactory.getThirdBindListIntent(bundle));
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);
        // Clears ThirdLoginAuthFactory, which handleActivityResult4 uses for third-party results,
        // and stops orientation callbacks so no more onFinished calls are posted.
        ThirdLoginAuthFactory.clear();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onDestroy();
    }

    @Override
    public void setRetryVisible(boolean isVisible) {
        LogX.i(TAG, "enter updateSecurityPhoneEmailEnable", true);
        LogX.i(TAG, "enable=" + isVisible, false);
        // Disabling the row also clears its badge. Enabling leaves the badge to
        // updateAccountStatus.
        if (!isVisible) {
            cardAdapter.updateCardItemBadge(
                    "LIST_INDEX_SECURITY_PHONE_EMAIL", false);
        }
        cardAdapter.setCardItemEnable(
                "LIST_INDEX_SECURITY_PHONE_EMAIL", isVisible);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        intent.putExtra("update_account_phone",
                           getAccountPhone());
        // Returns result code 112 with the phone last stored by onAccountChanged. The extra is null if onAccountChanged never
        // reached a bound phone.
        setResult(112, intent);
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onResult(final int scene, Bundle bundle) {
        // Starts the complaint flow with request 101 and passes scene into SafeCenterData. A
        // RESULT_OK result leads to saveDeviceStatus in handleActivityResult4.
        SafeCenterData safeCenterData = SafeCenterData.createInstance(this, "7000802", scene, "");
        VerifyCodeUtil.startComplainClearTop(true, this, safeCenterData, false, 101, bundle);
    }

    @Override
    public void onFinished() {
        LogX.i(TAG, "configurationAction", true);
        // Orientation callbacks can be posted before onCreate creates these objects, or after
        // onCreate finished early, so both are checked.
        if (cardAdapter == null || presenter == null) {
            LogX.i(TAG, "configurationAction -- null == mAccountSecurityCardAdapter || null == mPresenter", true);
            return;
        }
        LogX.i(TAG, "configurationAction refresh items title", true);
        // Titles are reapplied from the current resources. The plain email title replaces any
        // not-verified suffix set by onAccountSwitched or setEnabledState.
        cardAdapter.updateCardItemTitle("LIST_INDEX_LOGIN_ID", getResources().getString(R.string.hnid_login_id_508));
        cardAdapter.updateCardItemTitle("LIST_INDEX_PHONE", getResources().getString(R.string.CloudSetting_account_phone));
        cardAdapter.updateCardItemTitle("LIST_INDEX_EMAIL", getResources().getString(R.string.CloudSetting_account_email));
        // The "more" row's title is refreshed only when PropertyUtils.isChinaROM is true.
        if (PropertyUtils.isChinaROM()) {
            cardAdapter.updateCardItemTitle("LIST_INDEX_MORE", getResources().getString(
                    R.string.CloudSetting_account_safety_bind_third_new));
        }
        cardAdapter.updateCardItemTitle("LIST_INDEX_CONTACT",
                                                getResources().getString(R.string.hnid_emergency_contact));
        // presenter.isAllowBindSecurityPhone decides between the email-only title and the phone-and-email title.
        if (!presenter.isAllowBindSecurityPhone()) {
            cardAdapter.updateCardItemTitle(
                    "LIST_INDEX_SECURITY_PHONE_EMAIL",
                    getResources().getString(R.string.CloudSetting_account_protect_security_emailaddr));
        } else {
            cardAdapter.updateCardItemTitle(
                    "LIST_INDEX_SECURITY_PHONE_EMAIL",
                    getResources().getString(R.string.CloudSetting_account_protect_security_phone_and_emailaddr_new));
        }
        cardAdapter.updateCardItemTitle("LIST_INDEX_CHANGE_PWD", getResources().getString(R.string.hnid_modify_pwd));
        cardAdapter.updateCardItemTitle("LIST_INDEX_SECURITY_CENTER", getResources().getString(R.string.hnid_string_safe_center));
    }

    @Override
    public void restoreState(Bundle bundle) {
        // bundle must be non-null. Its relogin flag is set to false before the request-failed
        // dialog is shown.
        bundle.putBoolean("isGotoAccountCenterAfterRelogin", false);
        showRequestFailedDialog(bundle);
    }

}
