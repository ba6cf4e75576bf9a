/*
 * Runs the account settings screen, a list of setting rows, as the view side of an
 * AccountSettingPresenter that is handed this activity in onCreate. onCreate reads account flags
 * from the launching intent, builds the adapter and presenter, lets the presenter initialise
 * (which may finish the screen), and only then inflates the list. The overridden view methods are
 * the hooks the presenter can call: filling the list, showing dialogs, launching activities,
 * checking for updates, refreshing and removing the account. Row listeners kept in fields either
 * forward to the presenter or save a local preference, mostly behind network and repeat-tap
 * guards. Results of launched activities flow back to the presenter. A main-looper handler applies
 * list refreshes and runs deferred launches.
 */
package com.hihonor.hnid20.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton.OnCheckedChangeListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountSettingPresenter;
import com.ixdario.fido.asmapi.AccountSettingView;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DefaultConfigChangeListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.PermissionUtils2;
import com.ixdario.fido.asmapi.SelfServiceIntents;
import com.ixdario.fido.asmapi.SettingItem;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.ui.common.AuthListener;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BottomSafeSpaceDecoration;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.update.CheckUpdateResultCallBack;
import com.hihonor.hnid.common.util.update.CheckUpdateVersionTools;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.datatype.selfservice.ChildManageData;
import com.hihonor.hnid.core.datatype.selfservice.DeleteAccountData;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.accountdetail.CommonDialogFragment;
import com.hihonor.hnid20.adapter.AccountCenterSettingAdapter;
import com.hihonor.hnid20.util.MagicAvatarUtil;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class AccountCenterSettingActivity extends Base20Activity implements AccountSettingView {
    /**
     * Log tag; every LogX call here passes true as its third argument.
     */
    private static final String TAG = "AccountCenterSettingActivity";

    /**
     * Holds the setting rows; created in onCreate before the presenter so it exists when initView
     * attaches it and when the list is filled.
     */
    public AccountCenterSettingAdapter adapter;
    /**
     * Also stored in basePresenter; stays null if onCreate returns early on a missing intent,
     * which is why some listeners and onResume null-check it.
     */
    public AccountSettingPresenter presenter = null;
    public HwRecyclerView recyclerView;
    /**
     * Time of the last accepted child-list tap, used only by childListClickListener for its own
     * one-second guard.
     */
    public long lastClickTime = 0;
    public boolean mIsSupportOverSeaSns = false;
    public boolean mIsAdultAccount = false;
    public boolean mIsSetBirthday = false;
    public boolean mIsSupportSubscriptionInfo = false;
    /**
     * Read once in onCreate; the value 1 selects the youth age in the child-account prompt, any
     * other value the child age.
     */
    public int mGlobalSiteId;
    public SiteCountryUtils siteCountryUtils;
    /**
     * True only when the cached user info exists and the intent's ageGroupFlag is exactly "2";
     * when true, initListViewItem leaves out the children management row.
     */
    public boolean mIsYouthAgeGroup = false;
    /**
     * Bound to the main looper, so every message and posted runnable runs on the UI thread
     * whatever thread sends it.
     */
    public Handler mHandler = new MessageHandler(this, Looper.getMainLooper());

    /**
     * Saves the subscription switch into the "isShowSubscription" preference, the same key
     * initListViewItem reads (default true) to set the switch's first state. A change that
     * ClickUtils reports as a double click is not saved.
     */
    public OnCheckedChangeListener subscriptionSwitchListener = (buttonView, isChecked) -> {
        if (ClickUtils.isDoubleClick()) {
            LogX.i(TAG, "mSubscriptionInfoListener isDoubleClick", true);
            return;
        }
        if (isChecked) {
            AccountInfoPreferences.getInstance(this)
                    .saveBoolean("isShowSubscription", true);
        } else {
            AccountInfoPreferences.getInstance(this)
                    .saveBoolean("isShowSubscription", false);
        }
    };
    
    /**
     * Opens child account management after three gates: a one-second repeat-tap window, network
     * availability, and isChildManagerSupported. If the last gate fails, a dialog explains the age
     * rule instead.
     */
    public OnClickListener childListClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) { 
            NBSActionInstrumentation.onClickEventEnter(v);           LogX.i(TAG, "mChildListOnClick", true);
            long nowTime = System.currentTimeMillis();
            // Math.abs makes a backward clock jump inside one second count as a repeat too.
            // Example: lastClickTime 5000 and now 5600 gives 600 < 1000, so the tap is dropped; at
            // 6200 the gap is 1200, the tap goes through and 6200 is stored.
            if (Math.abs(nowTime - lastClickTime) < 1000L) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Stored before the network check, so a tap that fails on network still starts a new
            // one-second window.
            lastClickTime = nowTime;
            if (!BaseUtil.networkIsAvaiable(AccountCenterSettingActivity.this)) {
                DialogHelper2.showToastByResource(AccountCenterSettingActivity.this,
                        R.string.CS_network_connect_error);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (!isChildManagerSupported(mIsAdultAccount, mGlobalSiteId)) {
                int age = 0;
                // Site 1 uses the youth age, any other site the child age; the same number fills
                // the message placeholders.
                if (1 != mGlobalSiteId) {
                    age = siteCountryUtils.getChildAge();
                } else {
                    age = siteCountryUtils.getYouthAge();
                }
                String message;
                // With no birthday set, the message takes the age once; with a birthday set (so
                // the account is not adult or the site lacks support), it takes the age twice.
                if (!mIsSetBirthday) {
                    message = getString(R.string.hnid_set_birthday_msg, age);
                } else {
                    message = getString(R.string.hnid_not_set_birthday_msg, age, age);
                }
                CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance();
                dialogFragment.setMessage2(message);
                dialogFragment
                        .setTitle(AccountCenterSettingActivity.this
                                .getString(R.string.hnid_create_child_account));
                dialogFragment.show(AccountCenterSettingActivity.this.getFragmentManager(),
                        "CommonDialogFragment");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // Report only after the presenter has taken the click, so blocked taps are never
            // reported.
            presenter.onChildListClick();
            startReport("HNID_CLICK_SETTING_CHILD_ACCOUNT");
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    
    /**
     * Shows the about page through the presenter, dropping taps that ClickUtils reports as double
     * clicks.
     */
    public OnClickListener aboutClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) { 
            NBSActionInstrumentation.onClickEventEnter(v);           if (ClickUtils.isDoubleClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LogX.i(TAG, "mAboutOnClick", true);
            presenter.onAccountAboutClick();
            startReport("HNID_CLICK_SETTING_ABOUT");
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    private static final int SHOW_MAGICAVATAR_SWITCH = 1;
    private static final int UPDATE_LIST = 2;
    
    /**
     * Saves the magic avatar switch through MagicAvatarUtil, which addMagicAvatarItem also reads
     * for the switch's first state.
     */
    public final OnCheckedChangeListener magicAvatarSwitchListener = (buttonView, isChecked) -> {
        if (ClickUtils.isDoubleClick()) {
            LogX.i(TAG, "mMagicAvatarSwitch isDoubleClick", true);
            return;
        }

        LogX.i(TAG, "isChecked --->" + isChecked, true);
        MagicAvatarUtil.setShowMagicAvatar(this, isChecked);
    };
    
    /**
     * Opens the service-country guide through the presenter; unlike the other click listeners, it
     * has no repeat-tap or network guard.
     */
    public OnClickListener changeCountryClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);           LogX.i(TAG, "mChangeCountryClick", true);
            presenter.jumpHomeCountryGuide();
            startReport("HWID_CLICK_SETTING_SERVICE_COUNTRY");
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * The collected and shared rows differ only in the string code passed to
     * presenter.toPrivacyPolicy, "1601" here and "1602" below.
     */
    public OnClickListener informationCollectedClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);           LogX.i(TAG, "mInformationCollectedClick", true);
            if (presenter != null) {
                presenter.toPrivacyPolicy("1601");
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public View.OnClickListener informationSharedClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);           LogX.i(TAG, "mInformationSharedClick", true);
            if (presenter != null) {
                presenter.toPrivacyPolicy("1602");
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Checks for a new version: repeat-tap guard, then network check with a toast, then the
     * progress dialog. presenter.checkUpdate runs 500 ms later on the main looper, and
     * startCheckUpdateAPK is expected to dismiss that dialog through its callback.
     */
    public OnClickListener checkUpdateClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) { 
            NBSActionInstrumentation.onClickEventEnter(v);           if (ClickUtils.isDoubleClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LogX.i(TAG, "mCheckUpdateOnClick", true);
            if (!BaseUtil.networkIsAvaiable(AccountCenterSettingActivity.this)) {
                DialogHelper2.showToastByResource(AccountCenterSettingActivity.this,
                        R.string.CS_network_connect_error);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            showCheckingUpdateDialog();
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    presenter.checkUpdate();
                    startReport("HNID_CLICK_SETTING_UPDATES");
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, 500);
            // The exit hook runs as soon as the delayed task is queued, before checkUpdate runs.
            NBSActionInstrumentation.onClickEventExit();
        }
    };


    /**
     * Passes the touch to the instrumentation hook, then to normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void hideSystemUI() {
        super.hideSystemUI();
    }

    /**
     * Inflates the layout and attaches the shared adapter to a vertical list with a bottom spacing
     * decoration of 24. MessageHandler calls this again after rebuilding the rows, which sets the
     * content view anew.
     */
    public void initView() {
        LogX.i(TAG, "enter initView", true);
        setContentView(R.layout.cloudsetting_layout_accountsetting_activity);
        recyclerView = (HwRecyclerView) findViewById(R.id.hnid_id_setting_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AccountCenterSettingActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new BottomSafeSpaceDecoration(24));
        bindRecyclerView(recyclerView);
    }

    /**
     * True only when siteCountryUtils exists, the given site supports child management, and the
     * account is adult. Otherwise it logs each input so the failing condition can be found, then
     * returns false.
     */
    public final boolean isChildManagerSupported(boolean isAdult, int curSiteId) {
        if (siteCountryUtils != null
                && siteCountryUtils.isSupportChildManager(curSiteId)
                && isAdult) {
            return true;
        }

        LogX.i(TAG, "isAdultAccount: " + isAdult, true);
        LogX.i(TAG, "globalSiteId: " + curSiteId, true);
        if (siteCountryUtils == null) {
            LogX.i(TAG, "siteCountryUtils is null", true);
        } else {
            LogX.i(TAG, "isSupportChildManager: "
                    + siteCountryUtils.isSupportChildManager(curSiteId), true);
        }
        return false;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the presenter, including request codes 1000 and 1001 from
        // startCalreToWebView.
        presenter.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Always returns RESULT_OK; "isbindaccount" is added only when the presenter reports that the
     * caller needs a refresh.
     */
    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        startReport("HNID_CLICK_SETTING_CANCEL");
        Intent intent = new Intent();
        if (presenter.isNeedRefresh()) {
            intent.putExtra("isbindaccount", true);
        }
        setResult(RESULT_OK, intent);
        super.onBackPressed();

        finish();
    }

    /**
     * Order matters here. The flags must be read before the presenter is built because they go
     * into its constructor. presenter.init can finish the activity, so the view is built only when
     * isFinishing is false afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);        LogX.i(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);
        // A missing intent finishes at once, leaving presenter and adapter null.
        if (getIntent() == null) {
            LogX.i(TAG, "intent is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        Intent intent = getIntent();
        boolean isRefreshUserInfo;
        mIsAdultAccount = intent.getBooleanExtra("KEY_ISADULT", false);
        mIsSetBirthday = intent.getBooleanExtra("KEY_IS_SET_BIRTHDAY", false);
        mIsSupportSubscriptionInfo = intent.getBooleanExtra("support_subscription_info", false);
        isRefreshUserInfo = intent.getBooleanExtra("refreshUserInfo", false);

        String ageGroup = intent.getStringExtra("ageGroupFlag");

        mIsSupportOverSeaSns = intent.getBooleanExtra("IsSupportOverSeaSns", false);
        // Without cached user info, mIsYouthAgeGroup keeps its false default whatever ageGroupFlag
        // says.
        if (HnIDMemCache.getInstance(getApplicationContext()).getUserInfo() != null) {
            mIsYouthAgeGroup = ageGroup != null && ageGroup.equals("2");
        }

        mGlobalSiteId = BaseUtil.getGlobalSiteId(getApplicationContext());
        siteCountryUtils = SiteCountryUtils.getInstance(this);
        adapter = new AccountCenterSettingAdapter(this);

        presenter = new AccountSettingPresenter(this, mHnIDContext.getHnAccount(),
                mIsAdultAccount, isRefreshUserInfo, mIsYouthAgeGroup, false, mGlobalSiteId);
        presenter.init(intent);
        basePresenter = presenter;
        if (isFinishing()) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        initView();
        ConfigChangeListener configChangeListener = new DefaultConfigChangeListener();
        // The listener is registered for later configuration changes and also applied once now, so
        // the first layout matches the current configuration.
        setOnConfigurationChangeCallback(configChangeListener);
        configChangeListener.doConfigurationChange(this);
        registerNewVersionBrd();
        setMagic10StatusBarColor();
        setAppBarBackground();
        NBSAppInstrumentation.activityCreateEndIns();
    }
    
    @Override
    public void onDestroy() {
        // Clears the activity that startCheckUpdateAPK registered with the shared update tool.
        CheckUpdateVersionTools.getInstance().clearActivity();
        super.onDestroy();
    }

    /**
     * Records the key for instrumentation, then keeps the default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only request code 10002 is handled. A grant is just logged. Any refusal shows a dialog
     * naming the storage permission, and only if the activity is not finishing. The dialog is
     * registered as managed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {

        if (requestCode == 10002) {
            if (PermissionUtils2.areAllPermissionsGranted(permissions, grantResults)) {
                LogX.i(TAG, "write_external_storage ok", true);
            } else {
                LogX.i(TAG, "write_external_storage refuse", true);
                String permissionContent = getResources().getString(
                        R.string.hnid_string_permission_show_520_zj, getResources()
                                .getString(R.string.hnid_string_permission_storage));

                AlertDialog.Builder builder = DialogHelper2.createMessageButtonDialog(this, getResources().getString(
                                R.string.hnid_string_permission_use_feedback), permissionContent, null, null);
                if (!isFinishing()) {
                    AlertDialog dialog = builder.create();
                    addManagedDialog(dialog);
                    DialogHelper2.enableDialogCutoutMode(dialog);
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        // Instrumentation begin and end calls bracket the resume work, like the other lifecycle
        // hooks here.
        NBSAppInstrumentation.activityResumeBeginIns(this);        LogX.i(TAG, "onResume", true);
        super.onResume();
        // Re-reads the shared update flag on every resume so the update row reflects a check done
        // elsewhere; agreements reload only when a presenter exists.
        boolean isNeedUpdateVersion  = CheckUpdateVersionTools.getInstance().isNeedUpdateVersion();
        adapter.setCheckUpdateChecked(isNeedUpdateVersion);
        if (null != presenter){
            presenter.loadAgreements();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);        super.onStop();
    }

    /**
     * Rebuilds the whole list: clear, then add rows through insertSorted. Of the parameters, only
     * isYouthAge is read. The third SettingItem argument ranges from 0 (children) through 1
     * (country), 2 (subscription) and 3 (magic avatar) to 4 for the rest. Switch rows pass 4 and a
     * starting state as the next arguments, click rows pass 0.
     */
    @Override
    public void initListViewItem(boolean isChineseSite, boolean isUnderAge, boolean isYouthAge) {
        adapter.clear();

        if (!isYouthAge) {
            SettingItem childremnItem =
                    new SettingItem(this.getString(R.string.hnid_europe_cloudsetting_children_management_menu), childListClickListener, 0, 0);
            adapter.insertSorted(childremnItem);
        }
        HnAccount hnAccount =
                HnIDMemCache.getInstance(AccountCenterSettingActivity.this).getHnAccount();
        // The country row appears only when the account's ISO country passes isHcChangeDisplay and
        // the device is not the case isTwRomAndSimcard reports. Its summary is set only when a
        // service country code is present.
        if (SiteCountryDataManager.getInstance().isHcChangeDisplay(hnAccount.getIsoCountryCode())) {
            if (!PropertyUtils.isTwRomAndSimcard()) {
                SettingItem countryItem =
                        new SettingItem(this.getString(R.string.CS_agreement_country_set_update), changeCountryClickListener, 1, 0);
                String countryIsoCode = hnAccount.getServiceCountryCode();
                if (!TextUtils.isEmpty(countryIsoCode)) {
                    String countryName = PropertyUtils.
                            getDisplayCountryByCountryISOCode( countryIsoCode);
                    countryItem.setSummary(countryName);
                }
                adapter.insertSorted(countryItem);
            }
        }

        // add subscription
        LogX.i(TAG, "initListViewItem mIsSupportSubscriptionInfo:" + mIsSupportSubscriptionInfo, true);
        // The subscription switch needs both a version where isOverSeaVersion is false and the
        // intent's support_subscription_info flag.
        if (!Features.isOverSeaVersion() && mIsSupportSubscriptionInfo) {
            boolean value = AccountInfoPreferences.getInstance(AccountCenterSettingActivity.this)
                    .getSubscriptionInfoBoolean("isShowSubscription", true);
            SettingItem subscriptionItem = new SettingItem(this.getString(R.string.hnid_subscription_information), subscriptionSwitchListener, 2, 4, value);
            adapter.insertSorted(subscriptionItem);
        }

        // The magic avatar row arrives later, from the signature check callback, and only when
        // queryMagicAvatarSupport returns 1 or -1. A mismatch is logged and adds nothing.
        if (MagicAvatarUtil.isMagicAvatarEnabled(this)) {
            MagicAvatarUtil.checkMagicAvatarSign(this, new AuthListener() {
                @Override
                public void onSignMatched(Bundle bundle) {
                    if (MagicAvatarUtil.queryMagicAvatarSupport() == 1
                            || MagicAvatarUtil.queryMagicAvatarSupport() == -1) {
                        LogX.i(TAG, "onSignMatched", true);
                        addMagicAvatarItem();
                    }
                }

                @Override
                public void onSignNotMatched(Bundle bundle) {
                    LogX.i(TAG, "onSignNotMatched", true);
                }
            });
        }

        // The update row's checked state mirrors isNeedUpdateVersion at build time; onResume
        // refreshes it later through the adapter.
        boolean isNeedUpdateVersion  = CheckUpdateVersionTools.getInstance().isNeedUpdateVersion();
        SettingItem checkUpdateItem = new SettingItem(this.getString(R.string.CloudSetting_check_update), checkUpdateClickListener, 4, 0);
        checkUpdateItem.setChecked(isNeedUpdateVersion);
        adapter.insertSorted(checkUpdateItem);

        // 添加个人信息收集/共享
        if (PropertyUtils.isChineseSite(hnAccount.getSiteIdByAccount())) {
            SettingItem privacyCollectedItem = new SettingItem(this.getString(R.string.hnid_personal_information_collected), informationCollectedClickListener, 4, 0);
            adapter.insertSorted(privacyCollectedItem);
            SettingItem privacySharedItem = new SettingItem(this.getString(R.string.hnid_personal_information_shared), informationSharedClickListener, 4, 0);
            adapter.insertSorted(privacySharedItem);
        }

        // The about row is added last on every build, whatever flags were set.
        SettingItem aboutItem = new SettingItem(this.getString(R.string.CloudSetting_about_new), aboutClickListener, 4, 0);
        adapter.insertSorted(aboutItem);
    }

    /**
     * Sends two local broadcasts, exit and then remove-account, which reach only receivers in this
     * process. It then finishes with RESULT_OK and an empty intent.
     */
    public final void exitApp() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.exitapp");
        localBroadcastManager.sendBroadcast(intent);
        Intent intent2 = new Intent();
        intent2.setAction("com.hihonor.id.ACTION_REMOVE_ACCOUNT");
        localBroadcastManager.sendBroadcast(intent2);
        setResult(RESULT_OK, new Intent());
        finish();

    }
    /**
     * Shows the progress dialog that the update callback in startCheckUpdateAPK dismisses.
     */
    public final void showCheckingUpdateDialog( ) {
        String titleString = AccountCenterSettingActivity.this
                .getString(com.hihonor.hnid.R.string.CloudSetting_checking_update);

        showProgressDialog(titleString);
    }

    /**
     * When the account is still logged in, the remove-account broadcast setting is switched off
     * before removal and exitApp runs from the afterRemoved callback. Otherwise exitApp runs at
     * once. Either way exitApp sends its own remove-account broadcast.
     */
    @Override
    public void removeAccount() {
        LogX.i(TAG, "need to quit account", true);
        HnAccount hnAccount = mHnIDContext.getHnAccount();
        IHnAccountManager accountManager = HnAccountManagerBuilder.getInstance(
                AccountCenterSettingActivity.this);
        if (accountManager.isAccountAlreadyLogin(AccountCenterSettingActivity.this,
                hnAccount.getAccountName())) {
            BaseUtil.setSendRemoveAccountBroadcast(AccountCenterSettingActivity.this, false);
            accountManager.removeAccount(AccountCenterSettingActivity.this,
                    hnAccount.getAccountName(), null, new HnIDAccountRemoveCallback(AccountCenterSettingActivity.this, false, false) {
                        @Override
                        public void afterRemoved() {
                            AccountCenterSettingActivity.this.exitApp();
                        }
                    });
        } else {
            exitApp();
        }

    }
    /**
     * Can be called from the signature callback. It inserts the row, then sends UPDATE_LIST to the
     * main-looper handler, so notifyDataSetChanged runs on the UI thread.
     */
    public final void addMagicAvatarItem() {
        SettingItem magicAvatarItem = new SettingItem(this.getString(
                R.string.hnid_id_display_image_as_background), magicAvatarSwitchListener, 3, 4,
                MagicAvatarUtil.isShowMagicAvatar(this));
        adapter.insertSorted(magicAvatarItem);
        Message msg = Message.obtain();
        msg.what = UPDATE_LIST;
        mHandler.sendMessage(msg);
    }

    /**
     * Posting defers the launch to the main looper after the current message. Any launch exception
     * is logged and dropped instead of crashing the screen.
     */
    @Override
    public void startActivityInView(int requestCode, Intent intent) {
        mHandler.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                try {
                    startActivityForResult(intent,
                            requestCode);
                } catch (Exception e) {
                    LogX.e(TAG, "cannot start activity", true);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Inner, non-static handler: besides mActivity it also reaches the outer instance directly, as
     * the calls to initListViewItem, initView and refreshAdapter show.
     */
    @NBSInstrumented
    public class MessageHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        final AccountCenterSettingActivity mActivity;

        MessageHandler(AccountCenterSettingActivity activity, Looper looper) {
            super(looper);
            mActivity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            LogX.i(TAG, "handleMessage", true);
            // Rebuilds the rows with the current account and youth flag, then re-inflates the
            // view. It stops early when there is no account, because the site id comes from it.
            if (msg.what == SHOW_MAGICAVATAR_SWITCH) {
                LogX.i(TAG, "handleMessage, updateSocialItem", true);

                HnAccount hnAccount =
                        mActivity.mHnIDContext.getHnAccount();
                if (hnAccount == null) {
                    LogX.i(TAG, "hwAccount is null", true);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                initListViewItem(PropertyUtils.
                        isChineseSite(hnAccount.getSiteIdByAccount()), false, mIsYouthAgeGroup);
                initView();
            }

            // Checked separately from the first case, so a message runs at most one branch, since
            // what has one value.
            if (msg.what == UPDATE_LIST) {
                LogX.i(TAG, "handleMessage, UPDATE_LIST", true);
                refreshAdapter();
            }
            super.handleMessage(msg);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /**
     * The callback lets the shared update tool close the progress dialog from
     * showCheckingUpdateDialog. This activity stays registered with the tool until onDestroy
     * clears it.
     */
    @Override
    public void startCheckUpdateAPK() {

        CheckUpdateVersionTools updateVersion = CheckUpdateVersionTools.getInstance(new CheckUpdateResultCallBack() {
            @Override
            public void dismissDialog() {
                AccountCenterSettingActivity.this.dismissProgressDialog();
            }

        });

        updateVersion.setActivity(this);
        updateVersion.startCheckUpdateAPK(this, true, true);
        updateVersion.setCheckUpdateFromSetting(true);
    }

    @Override
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds delete-account data from the account's site id and String.valueOf(7000000). The
     * launch uses the caller's request code, so its result comes back through onActivityResult to
     * the presenter.
     */
    @Override
    public void startDeleteAccount(int requestCode) {
        DeleteAccountData deleteAccountData = DeleteAccountData.create(this,
                String.valueOf(7000000),
                mHnIDContext.getHnAccount().getSiteIdByAccount(),
                "");
        VerifyCodeUtil.startComplain(this, deleteAccountData, false, requestCode, null);
    }

    /**
     * Shown only if the dialog was created and the activity is not finishing; the one button uses
     * the CS_i_known text.
     */
    @Override
    public void showTipDialog(int messageResId) {
        Dialog dialog = DialogHelper2.createMessageButtonDialog(this, getString(messageResId), null,
                getString(R.string.CS_i_known), null).create();
        if (dialog != null && !isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
            addManagedDialog(dialog);
        }
    }

    /**
     * Builds the bind dialog for the current account name and passes text, detail and type
     * straight through.
     */
    @Override
    public void showAccountDialog(String text, String detail, int type) {
        Dialog dialog = HeadPicUtil.createBindDialog(this,
                mHnIDContext.getHnAccount().getAccountName(), text, detail, type, false);
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
        addManagedDialog(dialog);
    }

    /**
     * Opens child management in a self-service page, with request code 1000, when the network is
     * up and the local service token status is "0". Any other status is logged as an expired token
     * and starts the password login with request code 1001 instead.
     */
    @Override
    public void startCalreToWebView(Bundle bundle) {
        LogX.i(TAG, "startCalreToWebView", true);
        if (!BaseUtil.networkIsAvaiable(this)) {
            DialogHelper2.showToastByResource(this, R.string.CS_network_connect_error);
            return;
        }
        HnAccount hnAccount = mHnIDContext.getHnAccount();
        if (hnAccount == null) {
            LogX.i(TAG, "hwAccount is null", true);
            return;
        }
        // The status string is compared with "0".equals, so a null status also takes the login
        // path.
        if (!"0".equals(HnAccountManagerBuilder.getInstance(this)
                .getSTValidStatus(this, hnAccount.getAccountName()))) {
            LogX.i(TAG, "check local service token is expired", true);
            startActivityForResult(AccountIntentFactory.getLoginByPwdIntent(hnAccount.getAccountName(),
                    hnAccount.getAccountType(), hnAccount.getSiteIdByAccount()), 1001);
            return;
        }
        startActivityForResult(SelfServiceIntents.createSelfServiceIntent(
                ChildManageData.create(this, String.valueOf(7000000)), bundle), 1000);
    }

}
