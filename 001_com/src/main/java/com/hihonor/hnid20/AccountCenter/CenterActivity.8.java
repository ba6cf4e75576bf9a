package com.hihonor.hnid20.AccountCenter;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.ixdario.fido.asmapi.AccountManager2;
import com.ixdario.fido.asmapi.AccountView2;
import com.ixdario.fido.asmapi.CenterActionListener;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FamilyPushManager;
import com.ixdario.fido.asmapi.FamilySharePushManager;
import com.ixdario.fido.asmapi.HeadPictureManager;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.IdleInitManager;
import com.ixdario.fido.asmapi.IdlePreloader;
import com.ixdario.fido.asmapi.LoginByNoSTPresenter;
import com.hihonor.cloudservice.framework.network.download.DownloadManagerClear;
import com.hihonor.hnid.FeatureConfigManager;
import com.hihonor.hnid.cloudsettings.ui.CustomVerifyEmailView;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.DataLoadManager;
import com.hihonor.hnid.common.ui.common.AuthListener;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid.ui.common.login.LoginByNoSTContract;
import com.hihonor.hnid20.BaseComponentActivity;
import com.hihonor.hnid20.login.setting.text.SettingTextManager;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.hnid20.util.AgreementManager;
import com.hihonor.hnid20.util.HnCloudHelper;
import com.hihonor.hnid20.viewmodel.CenterViewModel;
import com.hihonor.id.family.ui.viewmodel.FamilyShareBizViewModel;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import java.util.UUID;

// Account centre screen: lifecycle callbacks, dialog and broadcast listeners, and the family share,
// wallet and avatar handling that these callbacks drive.
@NBSInstrumented
public class CenterActivity extends BaseComponentActivity implements AccountView2, LoginByNoSTContract.View, ConfigChangeListener, CenterActionListener {
    private static final String INTENT_KEY_FROM_HONOR_FOR_SETTINGS = "from_honor_for_settings";
    private static final String INTENT_KEY_FROM_PUSH = "deepLink_security_phone";
    private static final String INTENT_KEY_FROM_SECURITY_EMAIL = "deepLink_security_email";
    private static final int MSG_COUNT_DOWN = 1;
    public LinearLayout contentContainer;
    public FamilyShareBizViewModel familyShareViewModel;
    public HwButton actionButton;
    public AlertDialog alertDialog;
    public AlertDialog permissionDialog;
    public HwRecyclerView recyclerView;
    public AccountCenterAdapter centerAdapter;
    public View.OnClickListener headClickListener;
    public int lastRequestCode;
    public CenterPresenter centerPresenter;
    public CenterViewModel centerViewModel;
    public LoginByNoSTPresenter loginByNoSTPresenter;
    public long createdTimeMillis;
    public String accountLoginLevel;
    public CustomVerifyEmailView verifyEmailView = null;
    public AlertDialog dialog = null;
    public ReloginBrdReceiver reloginReceiver = null;
    public FindDeviceBrdReceiver findDeviceReceiver = null;
    public OpenCountReceiver openCountReceiver = null;
    public CustomAlertDialog customDialog = null;
    public String accountIdentifier;
    public boolean isCheckVersionUpdate = false;
    public String currentListIndex = "";
    public Handler checkUpdateHandler;
    public boolean isActive = true;
    public boolean isEmailInactive = false;
    public boolean autoRefresh = true;
    public boolean hasCheckedPermission = false;
    public AccountStepsData accountStepsData = null;
    public boolean isDataLoading = false;
    public boolean isLoadFinished = false;
    public boolean isCheckingSt = false;
    public boolean centerLoaded = false;
    public boolean fromSecurityPhone = false;
    public boolean fromSecurityEmail = false;
    public boolean isPushHandled = false;
    public boolean hasCheckedServiceToken = false;
    public boolean hasNewMessage;
    public boolean fingerprintEnabled;
    public String familyShareSummary;
    public boolean activityVisibleFlag;
    public boolean hasPendingAction2;
    public boolean isBackgroundReady;
    public int loadState;
    public BroadcastReceiver iapEnvReceiver;
    public final Handler delayHandler;
    public int cachedColumnCount;
    public Handler mainHandler;
    public final DataLoadManager.DataStatusListener dataStatusListener;
    public final FamilySharePushManager.PushListener accountEventListener;
    private static final String TAG = "CenterActivity";
    private static final int REQ_CODE_SHOW_PERMISSION_DIALOG = 10003;
    private static final String KEY_CONFIGRATION_CHANGE = "configchange";
    private static final String BIND_PHONE_TAG = "TAG_BIND_PHONE_FRAGMENT";
    private static final int CENTER_LOADED_ONRESUME = 2000;
    private static final String LOGOUT_TAG = "TAG_LOGOUT_WARNING_FRAGMENT";
    public final class GoToSettingsDialogListener implements DialogInterface.OnClickListener {
        public GoToSettingsDialogListener() {
        }
        
        @Override
        public void onClick(DialogInterface dialog, int which) {
            DialogHelper2.gotoAppDetail(CenterActivity.this);
        }
    }
    
    public final class ServiceTokenExpiredListener implements DialogInterface.OnClickListener {
        public ServiceTokenExpiredListener() {
        }
        
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // While the service token is expired, the click is absorbed: the dialog is closed, the
            // expired flag is set and no button action runs. The dialog-showing flag is also left
            // unchanged on this path.
            if (isServiceTokenExpired(CenterActivity.this)) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                setServiceTokenExpired(CenterActivity.this, true);
                LogX.i(TAG, "checkOrProcessServiceTokenExpired", true);
                return;
            }
            setDialogShowing(CenterActivity.this, false);
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. Any other button
            // only clears the dialog-showing flag.
            if (which == -1) {
                getPresenter(CenterActivity.this).onRealNameClick();
            } else if (which == -2) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                getPresenter(CenterActivity.this).onCancelAccountCenterDisplay();
            }
        }
    }
    
    public final class AccountDialogClickListener implements DialogInterface.OnClickListener {
        public AccountDialogClickListener() {
        }
        
        @Override
        public void onClick(DialogInterface dialog, int which) {
            setDialogShowing(CenterActivity.this, false);
            if (which == -1) {
                getPresenter(CenterActivity.this).sendActivateEmailRequest();
            } else if (which == -2) {
                getPresenter(CenterActivity.this).finishActivity();
            }
        }
    }
    
    public class ButtonDialogListener implements
        DialogInterface.OnClickListener {
        public ButtonDialogListener() {
        }
        
        @Override
        public void onClick(DialogInterface dialogtemp, int witchButten) {
            // The pressed button is ignored. Every click tears down the cleanup dialog, releases
            // the click lock and reports the security phone step as not done.
            setDialogShowing(CenterActivity.this, false);
            getCleanupDialog(CenterActivity.this).cleanupDialog(true);
            getCleanupDialog(CenterActivity.this).dismiss();
            setClickBusy(CenterActivity.this, false);
            getPresenter(CenterActivity.this).onSecurityPhoneDone(false);
        }
    }

    public class OpenCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Overseas versions ignore this broadcast. The refresh runs on the thread pool, and
            // the action is checked inside the task.
            if (Features.isOverSeaVersion()) {
                return;
            }
            getThreadPool(CenterActivity.this).submit(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (TextUtils.equals("com.hihonor.phoneservice.openCountChange", intent.getAction())) {
                        callRefreshAccountList(CenterActivity.this);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    /**
     * This is true when restored from saved state, and false on a fresh start.
     */
    @Override
    public boolean isConfigChanged() {
        return hasCheckedPermission;
    }

    @Override
    public void startOpenChildMode() {
        LogX.i(TAG, "enter startOpenChildMode", true);
        try {
            Intent intent = new Intent();
            intent.setPackage(HnAccountConstants.HNID_APPID);
            // Any exception from starting the activity is logged by class name only and otherwise
            // ignored.
            startActivityForResult(intent, 1129);
        } catch (Exception e) {
            LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
        }
    }

    @Override
    public void hideFamilyShare() {
        // Clearing hasNewMessage lets the next refreshFamilyShare add the item again instead of
        // only updating it.
        if (isAccountVerified()) {
            centerAdapter.postRemoveItem("LIST_FAMILY_SHARE");
            LogX.i(TAG, "hideFamilyShare", true);
            setHasNewMessage(false);
        }
    }

    public final void checkCloudBeforeLogout() {
        HnCloudHelper.showCloudDialog(this, new HnCloudHelper.CloudCallback() {
            @Override
            public void cancel() {
                LogX.i(TAG, "Logout cancel" + getCloudStatus(CenterActivity.this), true);
                setClickBusy(CenterActivity.this, false);
            }

            @Override
            public void handle() {
                LogX.i(TAG, "Logout handle" + getCloudStatus(CenterActivity.this), true);
                reloadAccountInfo(CenterActivity.this);
            }

            @Override
            public void otherWay() {
                LogX.i(TAG, "Logout otherWay" + getCloudStatus(CenterActivity.this), true);
                reloadAccountInfo(CenterActivity.this);
            }
        });
    }

    @Override
    public void refreshFamilyShare() {
        String summary = getFamilyGroupEntranceText(centerPresenter.getFamilyGroupInfo());
        boolean notLowLogged = isAccountNotLowLogged();
        LogX.i(TAG, "FamilyShare summary--->" + summary, true);
        // hasNewMessage records whether the family share item is already in the list. The first
        // call adds the item. Later calls push an update only when the summary text has changed,
        // so a repeated "A" after "A" does nothing.
        if (!hasNewMessage) {
            LogX.i(TAG, "showFamilyShare", true);
            familyShareSummary = summary;
            AccountCenterModelId familyShareModel = AccountCenterAdapter.createFamilyShareModel(this);
            familyShareModel.setSummary(familyShareSummary);
            familyShareModel.setEnable(notLowLogged);
            centerAdapter.postAddOrUpdateItem(familyShareModel);
            setHasNewMessage(true);
        } else if (!TextUtils.equals(summary, familyShareSummary)) {
            familyShareSummary = summary;
            LogX.i(TAG, "updateFamilyShare", true);
            requestFamilyShare(familyShareSummary, false, notLowLogged);
        }
    }

    public final void exitHonorWallet() {
        // If the wallet is not installed, the exit is reported as skipped, even before the
        // presenter null check below.
        if (!BaseUtil.isAppInstall(this, "com.hihonor.wallet")) {
            LogX.i(TAG, "is not install  ", true);
            if (centerPresenter != null) {
                centerPresenter.onWalletExitSkipped();
            }
            return;
        }
        if (centerPresenter == null) {
            LogX.i(TAG, "mPresenter is not   ", true);
            return;
        }
        centerPresenter.checkAppSignature(this, new AuthListener() {
            @Override
            public void onSignMatched(Bundle bundle) {
                // Signature callbacks hop to the UI thread before starting the activity or calling
                // the presenter.
                CenterActivity.this.runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        boolean isSupportExit = FeatureConfigManager.getInstance().isSupportExitWallet(CenterActivity.this);
                        LogX.i(TAG, "exitHonorWallet isSupportExit = " + isSupportExit, true);
                        if (isSupportExit) {
                            Intent intent = new Intent();
                            intent.setPackage("com.hihonor.wallet");
                            intent.setClassName("com.hihonor.wallet", "com.hihonor.wallet.DeleteCardActivity");
                            // This uses the same request code 1129 as startOpenChildMode, so
                            // onActivityResult cannot tell the two apart by code.
                            CenterActivity.this.startActivityForResult(intent, 1129);
                        } else if (getPresenter(CenterActivity.this) != null) {
                            getPresenter(CenterActivity.this).onWalletExitSkipped();
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }

            @Override
            public void onSignNotMatched(Bundle bundle) {
                CenterActivity.this.runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (getPresenter(CenterActivity.this) != null) {
                            getPresenter(CenterActivity.this).onWalletExitSkipped();
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        }, "com.hihonor.wallet");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The flag is reset on every result so that an earlier request 129 does not carry over. It
        // is true only while this result is for request 129.
        isDelayShowDialogOnActivityResult = false;
        if (requestCode == 129) {
            isDelayShowDialogOnActivityResult = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onApplyWindowInsetsListener(View view, View contentView, WindowInsets insets) {
        super.onApplyWindowInsetsListener(view, contentView, insets);
        if (recyclerView != null) {
            // A fresh layout manager is attached on every insets change, and a layout pass is then
            // requested.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this) {};
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.requestLayout();
        }
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        if (isEmailInactive) {
            startReport("HNID_CLICK_UNACTIVE_ACCOUNT_CENTER_BACK_KEY");
        } else {
            startReport("HNID_CLICK_ACCOUNT_CENTER_BACK");
        }
        // The default back handling runs only when isToHome() returns false.
        if (!isToHome()) {
            super.onBackPressed();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
            // Every return path must call activityCreateEndIns so the instrumentation begin and
            // end calls stay paired.
            NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "onCreate", true);
        isBackgroundReady = true;
        createdTimeMillis = System.currentTimeMillis();
        // A phone still in lock mode finishes before super.onCreate, so none of the setup below
        // runs.
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            finish();
                        NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // These are assigned before super.onCreate so they are already set when the base class's
        // onCreate runs.
        isNeedSetGeneralTheme = false;
        isRegisterExitBroadcast = false;
        super.onCreate(savedInstanceState);
        setOnConfigurationChangeCallback(this);
        toggleLbrExitApp();

        // onSaveInstanceState always writes true under this key, so any recreation from saved
        // state makes isConfigChanged() return true.
        if (savedInstanceState != null) {
            hasCheckedPermission = savedInstanceState.getBoolean(KEY_CONFIGRATION_CHANGE);
        }
        fromSecurityPhone = getIntent().getBooleanExtra(INTENT_KEY_FROM_PUSH, false);
        fromSecurityEmail = getIntent().getBooleanExtra(INTENT_KEY_FROM_SECURITY_EMAIL, false);
        mRequestTokenType = getIntent().getStringExtra("requestTokenType");
        // An existing transaction id is kept. A new one is created only when it is null or empty.
        mTransID =
            TextUtils.isEmpty(mTransID)
                ? BaseUtil.createNewTransID(this)
                : mTransID;

        cachedColumnCount =
            Math.max(
                DialogHelper2.getScreenDimension(this, 1),
                DialogHelper2.getScreenDimension(this, 2));
        U7();
        boolean isLogin = AccountTools.isLoginAccount(this);
        DialogHelper2.markWindowPrivate(this);
        fingerprintEnabled = getIntent().getBooleanExtra(INTENT_KEY_FROM_HONOR_FOR_SETTINGS, false);
        // A restored value overrides the intent extra. It is the value written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            fingerprintEnabled =
                savedInstanceState.getBoolean(
                    INTENT_KEY_FROM_HONOR_FOR_SETTINGS);
        }

        if (isLogin) {
            LogX.i(TAG, "normal account", true);
            createNormalPage();
        } else {
            checkLocalVerifyEmailStatus();
            // An unverified account gets its own page only when auto refresh is off. Every other
            // account that is not logged in is sent to the login page.
            if (isEmailInactive && !autoRefresh) {
                LogX.i(TAG, "unverified account", true);
                createNewPage();
                startReport("HNID_ENTRY_UNACTIVE_ACCOUNT_CENTER");
            } else {
                LogX.i(TAG, "invalid account", true);
                gotoLoginPage();
            }
        }

        // A low-logged account that still needs a mid-level login registers the login receiver,
        // starts the scan flow and hides the message entry.
        if (BaseUtil.checkHasAccount(this)
            && LoginLevelUtils.isHonorAccountLowLogged(this)
            && LoginLevelUtils.shouldMidLogin(accountLoginLevel)) {
            registerLoginReceiver();
            startScanActivity2();
            setMessageVisibility(false);
        }

        Looper.myQueue()
            .addIdleHandler(
                new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        callInitPublicKey(CenterActivity.this);
                        SettingTextManager.getInstance(CenterActivity.this).startBackgroundSync();
                        IdleInitManager.getInstance().init();
                        IdlePreloader.preload(CenterActivity.this);
                        // Returning false removes the idle handler after its first run, so this
                        // background init happens once per onCreate.
                        return false;
                    }
                });
        FamilySharePushManager.getInstance().registerListener(accountEventListener);
        FamilyPushManager.getFamilyDateRefreshEvent()
            .observe(this, versionEvent -> this.onVersionReset(versionEvent));
        FamilyPushManager.getDeleteDevicesEvent()
            .observe(this, deleteEvent -> this.onDeleteDevicesEvent(deleteEvent));
        familyShareViewModel = new ViewModelProvider(this).get(FamilyShareBizViewModel.class);
        centerViewModel = new ViewModelProvider(this).get(CenterViewModel.class);
        centerViewModel.setAccountListener(new AccountManager2.AccountListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo == null) {
                    LogX.i(TAG, "userInfo is null", true);
                    return;
                }
                LogX.i(TAG, "handleMsgSuccess", true);
                String headPictureUrl = userInfo.getHeadPictureURL();
                // The avatar is reset only when the URL is empty and no third-party icon is set.
                // With an empty URL and a third-party icon, the current picture is kept. With any
                // URL, nothing is changed here.
                if (TextUtils.isEmpty(headPictureUrl) && !TextUtils.isEmpty(PropertyUtils.getThirdIcon())) {
                    return;
                }
                if (!TextUtils.isEmpty(headPictureUrl)) {
                    return;
                }
                LogX.i(TAG, "headPictureURL is null", true);
                HeadPicUtil.clearHeadPicIfEmpty(headPictureUrl, ApplicationContext.getInstance().getContext());
                if (getHeadView(CenterActivity.this) != null) {
                    getHeadView(CenterActivity.this).setHeadPicture(HeadPictureManager.getDefaultHead(ApplicationContext.getInstance().getContext()));
                }
            }
            
            @Override
            public void onFailure() {
                LogX.i(TAG, "handleMsgFailed", true);
            }
        });
        centerViewModel.getAvatarState().observe(this, avatarState ->this.applyMagicAvatarStatus(avatarState));
        centerViewModel.refreshAvatarWithDefault(this);
                NBSAppInstrumentation.activityCreateEndIns();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        FamilySharePushManager.getInstance().unregisterListener(accountEventListener);
        AgreementManager.getInstance().release();
        // Unregistering throws if the receiver was never registered. The exception is swallowed so
        // the rest of onDestroy still runs.
        try {
            if (iapEnvReceiver != null) {
                unregisterReceiver(iapEnvReceiver);
            }
        } catch (Exception ignore) {
        }
        stopIapService();
        Fragment fragment = getFragmentManager().findFragmentByTag(BIND_PHONE_TAG);
        // The fragment found under this tag is cast to DialogFragment, so the tag must only be
        // used for dialog fragments.
        if (fragment != null) {
            ((DialogFragment) fragment).dismiss();
        }
        
        Fragment fragmentLogout = getFragmentManager().findFragmentByTag(LOGOUT_TAG);
        if (fragmentLogout != null) {
            ((DialogFragment) fragmentLogout).dismiss();
        }
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (centerPresenter != null) {
            centerPresenter.releaseTasks();
        }
        DownloadManagerClear.destroy(
            ApplicationContext.getInstance().getContext(), UUID.randomUUID().toString());
        unregisterLocalBrd(reloginReceiver);

        // Both receivers are unregistered only on non-overseas builds. The find-device receiver
        // goes through the application context, so it must have been registered there. Nulling the
        // fields prevents a second unregister.
        if (!Features.isOverSeaVersion()) {
            if (findDeviceReceiver != null) {
                ApplicationContext.getInstance().getContext().unregisterReceiver(findDeviceReceiver);
                findDeviceReceiver = null;
            }
            
            if (openCountReceiver != null) {
                unregisterReceiver(openCountReceiver);
                openCountReceiver = null;
            }
        }
        
        // Both handlers are assumed non-null here. Their pending messages are removed before the
        // references are dropped, so nothing queued runs after destroy.
        checkUpdateHandler.removeCallbacksAndMessages(null);
        isCheckVersionUpdate = false;
        HnCloudHelper.clearListener();
        checkUpdateHandler = null;
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = null;
        DataLoadManager.getInstance().removeListener(dataStatusListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onNavigationHeightReceived(int navigationHeight) {
        // The navigation height is cached in loadState before the base class handles it.
        loadState = navigationHeight;
        super.onNavigationHeightReceived(navigationHeight);
        adjustBottomViewHeight();
    }
    
    @Override
    public void onNewIntent(Intent intent) {
        LogX.i(TAG, "onNewIntent", true);
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls, including those inside U7, see the new extras.
        setIntent(intent);
        U7();
        
        if (AccountTools.isLoginAccount(this)) {
            LogX.i(TAG, "account is activated, no need to refresh.", true);
        } else {
            checkLocalVerifyEmailStatus();

            // This matches the rule in onCreate: an unverified account with auto refresh off
            // refreshes its view and server email status, and any other account goes to login.
            if (isEmailInactive && !autoRefresh) {
                LogX.i(TAG, "account is not activated and valid.", true);
                startReport("HNID_ENTRY_UNACTIVE_ACCOUNT_CENTER");
                dealWithUnVerifiedView(true);
                checkServerVerifyEmailStatus("clickNotification");
            } else {
                LogX.i(TAG, "account is not activated and invalid.", true);
                gotoLoginPage();
            }
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        boolean selected = super.onOptionsItemSelected(item);

                NBSActionInstrumentation.onOptionsItemSelectedExit();

            return selected;
    }
    
    @Override
    public void onPause() {
        LogX.i(TAG, "onPause", true);
        isActive = false;
        currentListIndex = "";
        setSwitchVisible(false);
        AgreementManager.getInstance().onCheckGuarderPwdPause();
        FamilySharePushManager.getInstance().clearPushListener();
        super.onPause();
        isDataLoading = true;
        isCheckingSt = false;

        // This undoes the delayed message queued in onResume. It is removed only when centerLoaded
        // is set, since only that path queues it.
        boolean hasMessages = delayHandler.hasMessages(MSG_COUNT_DOWN);
        if (centerLoaded && hasMessages) {
            delayHandler.removeMessages(MSG_COUNT_DOWN);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        // An empty grantResults array counts as a denial and shows the tip dialog. Init runs only
        // when the first permission is granted.
        if (requestCode == REQ_CODE_SHOW_PERMISSION_DIALOG) {
            if (grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TerminalInfo.initDeviceInfo(getApplicationContext());
                centerPresenter.init(getIntent());
            } else {
                showPermissionTipDialog();
            }
        }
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
        isActive = true;
        super.onResume();
        setRefreshEnabled(false);
        
        if (centerPresenter != null && mHnIDContext != null) {
            centerPresenter.refreshHnAccount(mHnIDContext.getHnAccount());
        }
        
        // Once the centre has loaded, resume only schedules MSG_COUNT_DOWN after
        // CENTER_LOADED_ONRESUME (2000 ms) and returns early. Account refresh, the service token
        // check and the pending-action message below are all skipped.
        if (centerLoaded) {
            delayHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, CENTER_LOADED_ONRESUME);
                        NBSAppInstrumentation.activityResumeEndIns();
            return;
        }

        // When the device list is empty, resume stops here and skips the login checks below.
        if (isDeviceListEmpty()) {
            LogX.i(TAG, "is account destruction", true);
                        NBSAppInstrumentation.activityResumeEndIns();
            return;
        }

        if (isLoggedIn()) {
            LogX.i(TAG, "onResume normal account", true);
            registerFindDeviceReceiver();
            dealWithVerifiedView();
            // A fully logged-in account resumes the presenter. A low-logged account only refetches
            // user info.
            if (!LoginLevelUtils.isHonorAccountLowLogged(this)) {
                U8();
                centerPresenter.resume();
            } else {
                centerPresenter.executeGetUserInfo(false, false, true);
            }
            AgreementManager.getInstance().onCheckGuarderPwdResume();
        } else {
            if (isEmailInactive && !autoRefresh) {
                registerFindDeviceReceiver();
                LogX.i(TAG, "not active account", true);
                showProgressBarLoading(false);
            } else {
                LogX.i(TAG, "invalid account", true);
                gotoLoginPage();
            }
        }
        
        if (isDataLoading) {
            isDataLoading = false;
        }

        // At most one of these branches runs per resume. The first resume after a security-phone
        // push only marks the push handled. A pending hasCheckedServiceToken skips one check and
        // clears itself. A last request code of 1002 or 8240 also skips the check.
        if (fromSecurityPhone && !isPushHandled) {
            LogX.i(TAG, "onResume isFromPush true", true);
            isPushHandled = true;
        } else if (hasCheckedServiceToken) {
            hasCheckedServiceToken = false;
        } else if (lastRequestCode != 1002
            && lastRequestCode != 8240) {
            LogX.i(TAG, "doCheckST()", true);
            if (centerPresenter != null) {
                centerPresenter.doCheckST();
            }
        }
        
        // Message 501 is posted to mainHandler after 1500 ms while hasPendingAction2 is set.
        if (hasPendingAction2) {
            LogX.i(TAG, "onResume isVerifyGuardianPassword is true", true);
            Message msg = Message.obtain();
            msg.what = 501;
            mainHandler.sendMessageDelayed(msg, 1500L);
        }
        
        // isLoadFinished is consumed here, so the cancel call runs once per completed load.
        if (centerPresenter != null && isLoadFinished) {
            centerPresenter.onCancelAccountCenterDisplay();
            isLoadFinished = false;
        }
                NBSAppInstrumentation.activityResumeEndIns();
            }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_CONFIGRATION_CHANGE, true);
        outState.putBoolean(INTENT_KEY_FROM_HONOR_FOR_SETTINGS,  fingerprintEnabled);
    }
}
