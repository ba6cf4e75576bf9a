/*
 * Runs the account center screen and decides, on each create, new intent and resume, which of
 * three states applies: a logged-in account, an account whose e-mail is unverified but whose
 * inactive token is still valid, or neither, which sends the user to the startup guide. The work
 * is split between AccountCenterPresenter, for logged-in operations, and LoginByNoSTPresenter, for
 * the unverified e-mail flow. The screen builds the views, launches the sub-screens with request
 * codes and routes each result back through onActivityResult to the matching presenter callback.
 * The flags unverifiedAccount and verifyEmailInvalid are shared across these paths. A click made
 * while a background task runs is stored in finalClickIndex and replayed through uiHandler once
 * onTaskStatusChanged reports -1, unless a dialog is showing or the screen is in the background.
 */
package com.huawei.hwid20.AccountCenter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.hms.core.common.CoreApiClient;
import com.huawei.hms.framework.network.download.DownloadManagerClear;
import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.ui.CustomHeadView;
import com.huawei.hwid.cloudsettings.ui.CustomVerifyEmailView;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.IHwAccountManager;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.context.HwIDContext;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.CheckDeviceRequest;
import com.huawei.hwid.common.model.http.request.HttpRequestExtraParams;
import com.huawei.hwid.common.model.http.request.ServiceTokenAuthRequest;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BroadcastUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.IpCountryUtil;
import com.huawei.hwid.common.util.LogUpLoadUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.util.update.CheckUpdateVersionTools;
import com.huawei.hwid.core.datatype.selfservice.PrivacyCenterData;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid.ui.common.login.LogInRegRetInfo;
import com.huawei.hwid.ui.common.login.LoginByNoSTContract;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.mydevicemanager.homepage.MyDeviceInfo;
import com.huawei.hwid20.mydevicemanager.homepage.MyDeviceManagerActivity;
import com.huawei.hwid20.newcenter.NestedBottomRecyclerView;
import com.huawei.hwid20.newcenter.NestedScrollingLayout;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;
import com.huawei.hwid20.usecase.welmevia.AuthData;
import com.huawei.hwid20.usecase.welmevia.UserLoginData;
import com.huawei.hwid20.view.CardListView;

import app.core.base.account.AnalyticsManager;
import app.core.base.account.RemoveAccountCallback;
import app.core.base.common.helper.ChildModeHelper;
import app.core.base.common.helper.DialogHelper;
import app.core.base.common.helper.EmuiThemeHelper;
import app.core.base.common.helper.PrivacyCenterLauncher;
import app.core.base.widget.dialog.AccountDialogs;
import app.core.ui.AccountIntentBuilder;
import app.core.ui.AgreementIntentFactory;
import app.core.ui.BundleIntentFactory;
import app.core.ui.ConfigurationChangeCallback;
import app.core.ui.accountcenter.AccountCenterPresenter;
import app.core.ui.accountcenter.AccountClickListener;
import app.core.ui.accountcenter.AccountSafeClickListener;
import app.core.ui.accountcenter.ActionBarRunnable;
import app.core.ui.accountcenter.ActivityOperations;
import app.core.ui.accountcenter.BackClickListener;
import app.core.ui.accountcenter.BindAccountCallback;
import app.core.ui.accountcenter.BindPhoneFragment;
import app.core.ui.accountcenter.CenterViewContract;
import app.core.ui.accountcenter.DialogDismissListener;
import app.core.ui.accountcenter.EmergencyCancelListener;
import app.core.ui.accountcenter.EmergencyPhoneResultCallback;
import app.core.ui.accountcenter.FindDeviceClickListener;
import app.core.ui.accountcenter.HeadClickListener;
import app.core.ui.accountcenter.LayoutChangeListener;
import app.core.ui.accountcenter.LoginByNoSTPresenter;
import app.core.ui.accountcenter.LoginCard;
import app.core.ui.accountcenter.LogoutCard;
import app.core.ui.accountcenter.LogoutClickListener;
import app.core.ui.accountcenter.MenuScanClickListener;
import app.core.ui.accountcenter.MessageHandler;
import app.core.ui.accountcenter.OpenAccountClickListener;
import app.core.ui.accountcenter.OrientationListener;
import app.core.ui.accountcenter.PrivacyClickListener;
import app.core.ui.accountcenter.RefreshHeadRunnable;
import app.core.ui.accountcenter.ServiceTokenCallback;
import app.core.ui.accountcenter.SettingsClickListener;
import app.core.ui.accountcenter.StartActivityRunnable;
import app.core.ui.accountcenter.UiHandler;
import app.core.ui.accountcenter.UpdateHandler;
import app.core.ui.accountcenter.UpdateHeadRunnable;
import app.core.ui.accountcenter.VerifyDialogCancelListener;
import app.core.ui.accountcenter.VerifyEmailClickListener;
import app.core.ui.card.CardItem2;
import app.core.ui.card.CardManager;
import app.core.ui.card.entry.CardEntry;
import app.core.ui.config.GlobalConfig;
import app.core.ui.list.CardListAdapter;
import app.core.ui.list.UpdateCheckCallback;
import app.core.ui.util.AvatarImageLoader;
import app.core.ui.util.EmergencyPhoneHelper;
import app.core.ui.util.KeyManager;
import app.core.ui.util.ThemeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CenterActivity extends Base20Activity implements CenterViewContract, LoginByNoSTContract.View, ConfigurationChangeCallback, ActivityOperations, UpdateCheckCallback {
    public static final String TAG = "CenterActivity";
    /**
     * Filled lazily from the memory cache by initActiveTokenBundle and dropped when the cached
     * state is the invalid one. It supplies userName, tgc, userId, fullUserAccount and
     * countryIsoCode for the unverified e-mail flow.
     */
    public Bundle inactiveEmailBundle;
    public int sourceType;
    public String callerAppId;
    public int statusBarHeight;
    public OrientationEventListener orientationListener;
    public ImageView menuScanView;
    public CardListAdapter cardListAdapter;
    public View landscapeView;
    /**
     * Read from the launching intent in initCommonView, with "1" as the default. onCreate checks
     * it with shouldMidLogin to decide whether to start the mid-level login screen.
     */
    public String loginLevel;
    public AccountCenterPresenter accountPresenter;
    public LoginByNoSTPresenter loginByNoSTPresenter;
    public CardListView cardListView;
    public NestedBottomRecyclerView recyclerView;
    public RelativeLayout actionBarRightLayout;
    public ProgressBar findDeviceProgressBar;
    public NestedScrollingLayout nestedScrollingLayout;
    public ProgressBar logoutProgressBar;
    public AlertDialog emergencyDialog;
    public Button logoutButton;
    public ProgressBar loadingProgressBar;
    public Button landscapeLogoutButton;
    public CardManager cardManager = new CardManager(this);
    public CustomHeadView customHeadView = null;
    public CustomVerifyEmailView customVerifyEmailView = null;
    public AlertDialog permissionTipDialog = null;
    public ReloginBrdReceiver reloginReceiver = null;
    public FindDeviceBrdReceiver findDeviceReceiver = null;
    public CustomAlertDialog customAlertDialog = null;
    public CardEntry pendingCardEntry = null;
    public long lastClickTime = 0;
    /**
     * Holds the last status passed to onTaskStatusChanged. Logout runs at once only when this is
     * -1 and no version check has been started; any other value defers the logout click.
     */
    public int taskStatus = 0;
    /**
     * Set by checkUpdate. While it is true, onTaskStatusChanged does not replay deferred clicks
     * and refreshMenuAndLogout defers the logout.
     */
    public boolean checkVersionUpdate = false;
    /**
     * Names of cards, or INDEX_LOGOUT_BUTTON, whose loading state handleMessage resets.
     * performLastClickAction clears the list once it has replayed a click.
     */
    public List<String> cardNamesToRefresh = new ArrayList<>();
    /**
     * The one click to replay after the pending task ends. An empty string means nothing is
     * pending; onPause, onActivityResult and every dialog show reset it to empty.
     */
    public String finalClickIndex = "";
    public boolean isFront = true;
    /**
     * True while one of the account dialogs is up. The dialog listeners set it back to false, and
     * handleMessage will not replay a stored click while it is true.
     */
    public boolean dialogShowing = false;
    /**
     * This flag and verifyEmailInvalid together encode the account state. unverified=true with
     * invalid=false is the only combination that keeps an account without a login on this screen.
     * The defaults (false, true) send such an account to the login page.
     */
    public boolean unverifiedAccount = false;
    public boolean verifyEmailInvalid = true;
    /**
     * Makes initPresenter run its body once per activity instance, even though onResume calls it
     * on every return.
     */
    public boolean presenterInitialized = false;
    /**
     * Copied from inactiveEmailBundle by checkServerVerifyEmailStatus. Together with userId, it is
     * passed to the login-without-active-ST request.
     */
    public String tgc = "";
    public String userId = "";
    /**
     * Restored from the saved-state bundle. onSaveInstanceState always writes true, so any
     * recreation from saved state reads true here.
     */
    public boolean configChanged = false;
    public AccountStepsData accountStepsData = null;
    public boolean supportOverSeaSns = false;
    /**
     * Set by updateHeadPicStart and cleared by updateHeadPicEnd. While it is set, setHeadPicture
     * ignores incoming picture URIs.
     */
    public boolean inUpdateHeadPic = false;
    public Handler uiHandler = new UiHandler(this);
    public Handler updateHandler = new UpdateHandler(this);
    /**
     * ORed with hasUneffectiveBadge in updateAccountBadge. The account-and-safety badge shows if
     * either source asks for it.
     */
    public boolean hasSecurityBadge = false;
    public boolean hasUneffectiveBadge = false;
    public boolean needReturnCheck = false;
    public View.OnClickListener verifyEmailClickListener = new VerifyEmailClickListener(this);
    public View.OnClickListener headClickListener = new HeadClickListener(this);
    public View.OnClickListener accountClickListener = new AccountClickListener(this);
    public View.OnClickListener accountSafeClickListener = new AccountSafeClickListener(this);
    public View.OnClickListener settingsClickListener = new SettingsClickListener(this);
    public View.OnClickListener logoutClickListener = new LogoutClickListener(this);
    public View.OnClickListener findDeviceClickListener = new FindDeviceClickListener(this);
    public View.OnClickListener privacyClickListener = new PrivacyClickListener(this);
    public View.OnClickListener backClickListener = new BackClickListener(this);
    public Handler messageHandler = new MessageHandler(this);

    /**
     * Handles both buttons of the verify-email dialog. It clears dialogShowing first so that later
     * refresh messages may replay stored clicks again. -1 and -2 are the platform's positive and
     * negative button ids.
     */
    private final class VerifyEmailDialogClickListener implements DialogInterface.OnClickListener {
        public VerifyEmailDialogClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            CenterActivity.this.dialogShowing = false;
            if (which == -1) {
                CenterActivity.this.accountPresenter.verifyEmailNow();
            } else if (which == -2) {
                CenterActivity.this.accountPresenter.cancelVerifyEmail();
            }
        }
    }

    /**
     * One instance handles each button of the emergency-contacts dialog. The negative path
     * dismisses the dialog itself before telling the presenter that the step was skipped.
     */
    private final class EmergencyContactsClickListener implements DialogInterface.OnClickListener {
        public EmergencyContactsClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            CenterActivity.this.dialogShowing = false;
            if (which == -1) {
                CenterActivity.this.accountPresenter.setEmergencyContacts();
            } else if (which == -2) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                CenterActivity.this.accountPresenter.skipEmergencyContacts();
            }
        }
    }

    /**
     * Receives the result of doCheckDeviceRequest. On failure, the account is removed only for the
     * error code the log labels as a user name that does not exist; every other failure is just
     * logged.
     */
    private class CheckDeviceCallback extends RequestCallback {
        public CheckDeviceCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "set checkDeviceRequest onFail", true);
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            if (errorStatus != null) {
                if (70002001 == errorStatus.getErrorCode()) {
                    LogX.i(TAG, "USERNAME_NOT_EXIST:" + errorStatus.getErrorCode(), true);
                    CenterActivity.this.removeAccount();
                } else {
                    LogX.i(TAG, "else:" + errorStatus.getErrorCode(), true);
                }
            }
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // A missing flag defaults to "2". Traced: "2" is neither "1" nor "0", so removeAccount
            // runs. "1" or "0" are only logged. The frozen-account code string is ignored.
            String bindDeviceFlag = bundle.getString("bindDeviceFlag", String.valueOf(2));
            if (String.valueOf(70002076).equalsIgnoreCase(bindDeviceFlag)) {
                LogX.i(TAG, "accountfrozen ignore this push msg", true);
            } else if (!String.valueOf(1).equalsIgnoreCase(bindDeviceFlag) && !String.valueOf(0).equalsIgnoreCase(bindDeviceFlag)) {
                CenterActivity.this.removeAccount();
            } else {
                LogX.i(TAG, "showTokenInvalidDialog:" + bindDeviceFlag, true);
            }
        }
    }

    /**
     * Runs when the account-protection dialog is cancelled by back or by an outside touch. It
     * passes on the first-login flag captured when the dialog was built.
     */
    private class OpenAccountProtectCancelListener implements DialogInterface.OnCancelListener {
        public boolean isFirstLogin;

        public OpenAccountProtectCancelListener(boolean isFirstLogin2) {
            this.isFirstLogin = isFirstLogin2;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            CenterActivity.this.dialogShowing = false;
            CenterActivity.this.customAlertDialog.cleanupDialog(true);
            CenterActivity.this.customAlertDialog.dismiss();
            CenterActivity.this.accountPresenter.onAccountProtectCanceled(this.isFirstLogin);
        }
    }

    /**
     * Attached only when the protection dialog is not for a first login by phone, so it always
     * reports false to onAccountProtectCanceled.
     */
    private class BindPhoneNegativeListener implements DialogInterface.OnClickListener {
        public BindPhoneNegativeListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            CenterActivity.this.dialogShowing = false;
            CenterActivity.this.customAlertDialog.cleanupDialog(true);
            CenterActivity.this.customAlertDialog.dismiss();
            CenterActivity.this.accountPresenter.onAccountProtectCanceled(false);
        }
    }

    private final class GoSettingsClickListener implements DialogInterface.OnClickListener {
        public GoSettingsClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            DialogHelper.openAppSettings((Context) CenterActivity.this);
        }
    }

    /**
     * Declining the phone-state permission ends the screen through finishAndCleanup, which also
     * resets the find-device first-open flag. It then uploads a local log entry.
     */
    private final class RejectPermissionClickListener implements DialogInterface.OnClickListener {
        public RejectPermissionClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            CenterActivity.this.finishAndCleanup();
            LogUpLoadUtil.autoUpLoadLogLocal(TAG, 907114301, CenterActivity.this, "3500", "CenterActivity  reject read phone state permission");
        }
    }

    /**
     * Looks up the find-device progress bar, then refreshes the card text. It waits 1000 ms first
     * when the user is not logged in or this is the first open since the last finishAndCleanup. On
     * that delayed path, nothing is refreshed if the card has no progress bar.
     */
    public final void updateFindDevice() {
        this.findDeviceProgressBar = this.cardManager.getCardProgressBar("FIND_DEVICE");
        if (!isNormalAccount() || ChildModeHelper.isFirstTimeOpen) {
            LogX.i(TAG, "updateFindDevice-loading-IS_FIRST_TIME_OPEN = " + ChildModeHelper.isFirstTimeOpen, true);
            ProgressBar progressBar = this.findDeviceProgressBar;
            if (progressBar != null) {
                progressBar.postDelayed(new Runnable() {
                    public void run() {
                        CenterActivity.this.cardManager.setCardVisibility("FIND_DEVICE", 8);
                        CenterActivity.this.refreshFindDeviceState();
                    }
                }, 1000);
            }
        } else {
            LogX.i(TAG, "updateFindDevice-noloading-IS_FIRST_TIME_OPEN=" + ChildModeHelper.isFirstTimeOpen, true);
            if (this.findDeviceProgressBar != null) {
                this.cardManager.setCardVisibility("FIND_DEVICE", 8);
            }
            refreshFindDeviceState();
        }
        // Cleared on both paths, so only the first call after startup or after finishAndCleanup
        // takes the delayed branch.
        ChildModeHelper.isFirstTimeOpen = false;
    }

    /**
     * Loads the bitmap for the given URI through AvatarImageLoader and hands it to the header. It
     * does nothing when the header is not built yet or a head-picture update is in progress.
     */
    @Override
    public void setHeadPicture(String photoURI) {
        if (this.customHeadView == null) {
            LogX.i(TAG, "mCustomHeadView is null err!", true);
            return;
        }
        if (this.inUpdateHeadPic) {
            LogX.i(TAG, "mInUpdateHeadPic is true", true);
            return;
        }
        Bitmap headPicture = AvatarImageLoader.loadHeadPicture(this, photoURI);
        this.customHeadView.setHeadPicture(headPicture);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefreshFinished() {
    }

    /**
     * Sets the find-device card text from the given flag rather than from the service state. The
     * adapter is notified even when the card is absent.
     */
    public final void changeFindDeviceStatus(boolean isOpen) {
        LogX.i(TAG, "changeStatus", true);
        if (this.cardManager.getCard("FIND_DEVICE") != null) {
            LogX.i(TAG, "FindDeviceService-changeStatusFromBroadcast=" + isOpen, true);
            String stateInfo = isOpen ? getString(R.string.CloudSetting_account_protect_on_new) : getString(R.string.honorid_string_find_device_closed);
            this.cardManager.updateCardText("FIND_DEVICE", stateInfo);
        }
        this.cardListAdapter.notifyDataSetChanged();
    }

    /**
     * Needs a cached account. It sends a service-token auth request using the account's token or
     * ST and its site id. ServiceTokenCallback gets refreshSlient: false from checkTokenValid and
     * true from checkServiceTokenAndRefresh.
     */
    public final void checkServiceToken(boolean refreshSlient) {
        LogX.i(TAG, "checkServiceToken", true);
        HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (hwAccount == null) {
            LogX.e(TAG, "hwAccount is null.", true);
            return;
        }
        HttpRequest request = new ServiceTokenAuthRequest(this, HwAccountConstants.HWID_APPID, hwAccount.getTokenOrST(), hwAccount.getSiteIdByAccount());
        request.setReqSceneMsg(" VerifyPwdAddTCSI called stauth ClientId: " + CoreApiClient.getInstance().getAppID());
        RequestAgent.get(this).addTask(new RequestTask.Builder(this, request, new ServiceTokenCallback(this, this, refreshSlient)).build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "onCreate", true);
        // A locked phone finishes the screen right after super.onCreate and before any view,
        // presenter or listener is built.
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.configChanged = savedInstanceState.getBoolean("configchange");
        }
        // Keeps a transaction id already set by the base class and creates a new one only when
        // none exists.
        this.mTransID = TextUtils.isEmpty(this.mTransID) ? BaseUtil.createNewTransID(this) : this.mTransID;
        // Runs before the state branches because it also sets mCallingPackageName, which the
        // mid-login intent below puts into two extras.
        checkFromNotification();
        if (AccountTools.isLoginAccount(this)) {
            LogX.i(TAG, "normal account", true);
            onCreateNormal();
        } else {
            checkLocalVerifyEmailStatus();
            // Example: cached state "inactive_email_state_valid" gives unverified=true and
            // invalid=false, so onCreateNew builds the unverified screen. Any state that leaves
            // the defaults (false, true) goes to the login page, which finishes this activity.
            if (!this.unverifiedAccount || this.verifyEmailInvalid) {
                LogX.i(TAG, "invalid account", true);
                gotoLoginPage();
            } else {
                LogX.i(TAG, "unverified account", true);
                onCreateNew();
                startReport("HWID_ENTRY_UNACTIVE_ACCOUNT_CENTER");
            }
        }
        initOrientationListener();
        initPublicKey();
        // A low-level logged-in account whose level asks for mid-level login is sent to the
        // mid-login screen with request code 8225. In onActivityResult, any result other than 0
        // raises the login level, while 0 finishes this screen.
        if (BaseUtil.checkHasAccount(this) && LoginLevelUtils.isHonorAccountLowLogged(this) && LoginLevelUtils.shouldMidLogin(this.loginLevel)) {
            Intent intent = BundleIntentFactory.createMidLoginIntent(getIntent());
            intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", this.mCallingPackageName);
            intent.putExtra("callingpackage", this.mCallingPackageName);
            startActivityForResult(intent, 8225);
        }
        AnalyticsManager.getInstance(this).start();
    }

    /**
     * The order matters: initCommonView creates the views and accountPresenter,
     * dealWithVerifiedView needs those views, and initPresenter calls into the presenter.
     */
    public final void onCreateNormal() {
        LogX.i(TAG, "onCreateNormal", true);
        initCommonView();
        dealWithVerifiedView();
        initPresenter();
    }

    /**
     * Builds the same common views, then the no-ST presenter, shows the unverified header and asks
     * the server for the e-mail state with call type "onCreate".
     */
    public final void onCreateNew() {
        LogX.i(TAG, "onCreateNew", true);
        initCommonView();
        initLoginByNoSTPresenter();
        dealWithUnVerifiedView(true);
        checkServerVerifyEmailStatus("onCreate");
    }

    /**
     * Stops the find-device service and sends two local broadcasts, exit-app first and
     * account-removed second. It then returns RESULT_OK (-1) with an empty intent and finishes.
     */
    public final void onRemoveAccountComplete() {
        LogX.i(TAG, "enter onRemoveAccountComplete", true);
        ChildModeHelper.closeFindDeviceService(ApplicationContext.getInstance().getContext());
        LogX.i(TAG, "enter onRemoveAccountComplete-closeFindDeviceService-over-" + android.os.Process.myPid(), true);
        LocalBroadcastManager localBroadcast = LocalBroadcastManager.getInstance(getApplicationContext());
        Intent exitappIntent = new Intent();
        exitappIntent.setAction("com.hihonor.id.exitapp");
        localBroadcast.sendBroadcast(exitappIntent);
        Intent removeIntent = new Intent();
        removeIntent.setAction("com.hihonor.id.ACTION_REMOVE_ACCOUNT");
        localBroadcast.sendBroadcast(removeIntent);
        setResult(-1, new Intent());
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogX.i(TAG, "onNewIntent", true);
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls, such as the start-way lookup,
        // read the new extras.
        setIntent(intent);
        checkFromNotification();
        // A logged-in account keeps its screen unchanged. Only the unverified flow is
        // re-evaluated, with call type "clickNotification".
        if (AccountTools.isLoginAccount(this)) {
            LogX.i(TAG, "account is activated, no need to refresh.", true);
            return;
        }
        checkLocalVerifyEmailStatus();
        if (!this.unverifiedAccount || this.verifyEmailInvalid) {
            LogX.i(TAG, "account is not activated and invalid.", true);
            gotoLoginPage();
            return;
        }
        LogX.i(TAG, "account is not activated and valid.", true);
        startReport("HWID_ENTRY_UNACTIVE_ACCOUNT_CENTER");
        dealWithUnVerifiedView(true);
        checkServerVerifyEmailStatus("clickNotification");
    }

    /**
     * In landscape (2), the bottom logout button and its progress bar become INVISIBLE and the
     * landscape view is shown. In portrait (1), the landscape view is GONE, and the logout button
     * comes back only if it was INVISIBLE, so a GONE button stays hidden.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        if (orientation == 2) {
            if (!(this.logoutProgressBar == null || this.logoutButton == null)) {
                this.logoutProgressBar.setVisibility(4);
                this.logoutButton.setVisibility(4);
            }
            View view = this.landscapeView;
            if (view != null) {
                view.setVisibility(0);
                return;
            }
            return;
        }
        if (orientation == 1) {
            LogX.i(TAG, "rotation==portrait", true);
            View view2 = this.landscapeView;
            if (view2 != null) {
                view2.setVisibility(8);
            }
            if (this.logoutProgressBar != null && this.logoutButton != null && this.logoutButton.getVisibility() == 4) {
                this.logoutButton.setVisibility(0);
            }
        }
    }

    public final void initOrientationListener() {
        this.orientationListener = new OrientationListener(this, this);
        this.orientationListener.enable();
    }

    /**
     * Unlike changeFindDeviceStatus, it reads the actual service state and sets the card text to
     * match it.
     */
    public final void refreshFindDeviceState() {
        if (this.cardManager.getCard("FIND_DEVICE") != null) {
            boolean isOpen = ChildModeHelper.isFindDeviceOpen(ApplicationContext.getInstance().getContext());
            LogX.i(TAG, "changeStatus state = " + isOpen, true);
            String stateInfo = isOpen ? getString(R.string.CloudSetting_account_protect_on_new) : getString(R.string.honorid_string_find_device_closed);
            this.cardManager.updateCardText("FIND_DEVICE", stateInfo);
        }
        this.cardListAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the ordinal of the start way from the intent. It falls back to the Default ordinal
     * when there is no intent or reading the extras throws. goBackToOriginPlace turns this ordinal
     * back into the enum.
     */
    public final int getStartActivityWayFromIntent() {
        Intent intent = getIntent();
        int startActivityWay = HwAccountConstants.StartActivityWay.Default.ordinal();
        if (intent == null) {
            LogX.e(TAG, "get intent return null", true);
            return startActivityWay;
        }
        try {
            return intent.getIntExtra("startActivityWay", HwAccountConstants.StartActivityWay.Default.ordinal());
        } catch (Exception e) {
            LogX.i(TAG, "goBackToOriginPlace error", true);
            return startActivityWay;
        }
    }

    /**
     * Reads the notification flag and the calling package. When the intent has no calling package,
     * the business package name is used. An exception while reading the extras leaves the flag
     * false, so no report is sent.
     */
    public final void checkFromNotification() {
        LogX.i(TAG, "checkFromNotification", true);
        Intent intent = getIntent();
        boolean isFromNotification = false;
        if (intent == null) {
            LogX.i(TAG, "intent is null", true);
            return;
        }
        try {
            isFromNotification = intent.getBooleanExtra("isFromNotification", false);
            this.mCallingPackageName = intent.getStringExtra("callingpackage");
            if (this.mCallingPackageName == null) {
                this.mCallingPackageName = BaseUtil.getBusinessPackageName(this);
            }
        } catch (Exception e) {
            LogX.i(TAG, "checkFromNotification error", true);
        }
        if (isFromNotification) {
            LogX.i(TAG, "checkFromNotification=true", true);
            startReport("HWID_CLICK_NO_ACTIVATED_EMAIL_NOTIFICATION");
        }
    }

    @Override
    public boolean isConfigChanged() {
        return this.configChanged;
    }

    /**
     * Maps the cached account state onto the two flags. The invalid state also drops the
     * inactive-e-mail bundle from the field and from the cache. Any other state leaves both flags
     * as they were.
     */
    public final void checkLocalVerifyEmailStatus() {
        LogX.i(TAG, "checkLocalVerifyEmailStatus", true);
        initActiveTokenBundle();
        String state = HwIDMemCache.getInstance(getApplicationContext()).getAccountState();
        LogX.i(TAG, "checkLocalVerifyEmailStatus,state=" + state, true);
        if ("inactive_email_state_valid".equalsIgnoreCase(state)) {
            this.unverifiedAccount = true;
            this.verifyEmailInvalid = false;
        } else if ("inactive_email_state_invalid".equalsIgnoreCase(state)) {
            this.unverifiedAccount = true;
            this.verifyEmailInvalid = true;
            this.inactiveEmailBundle = null;
            HwIDMemCache.getInstance(getApplicationContext()).safeRemoveInactiveEmailBundle();
        }
    }

    /**
     * Returns true only when it has started password login with request code 1128. When offline it
     * returns false and does nothing. When the local token is still valid, it returns false after
     * a non-silent service-token check.
     */
    public final boolean checkTokenValid() {
        if (!BaseUtil.networkIsAvaiable(this)) {
            return false;
        }
        if (AccountTools.isTokenValidLocal(this)) {
            LogX.i(TAG, "check local service token is still valid", true);
            checkServiceToken(false);
            return false;
        }
        LogX.i(TAG, "check local service token is expired", true);
        jumpLoginByPasswordActivity(HwAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal(), 1128);
        return true;
    }

    @Override
    public HttpRequestExtraParams getHttpRequestExtraParams() {
        return this.extraParams;
    }

    /**
     * Persists any cached account to the database before reading the current account. If there is
     * none, it builds one from the login bundle, then gives it to the presenter.
     */
    public final void dealWithSaveAccounts(Bundle bundle) {
        LogX.i(TAG, "dealWithSaveAccounts: start save account and clear cache account", true);
        if (HwIDMemCache.getInstance(getApplicationContext()).getCachedHwAccount() != null) {
            HwIDMemCache.getInstance(getApplicationContext()).saveCacheToDB();
        }
        HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (hwAccount == null) {
            hwAccount = HwAccount.buildHwAccount(bundle);
        }
        this.accountPresenter.refreshHwAccount(hwAccount);
    }

    @Override
    public void startLogoutActivity(String siteID) {
        LogX.i(TAG, "startLogoutActivity init.", true);
        startActivityInView(101, BundleIntentFactory.createLogoutIntent(siteID));
    }

    /**
     * A valid local token triggers a silent check. Otherwise password login starts with code 1126,
     * whose result updateCheckBadge accepts without further action.
     */
    public final void checkServiceTokenAndRefresh() {
        if (AccountTools.isTokenValidLocal(this)) {
            checkServiceToken(true);
        } else {
            jumpLoginByPasswordActivity(HwAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal(), 1126);
        }
    }

    @Override
    public void refreshAccountInfo() {
        this.accountPresenter.refreshAccountInfo();
    }

    @Override
    public boolean isReturnCheckNeeded() {
        return this.needReturnCheck;
    }

    public void setNeedReturnCheck(boolean needCheck) {
        this.needReturnCheck = needCheck;
    }

    /**
     * Clears the stored click and sends a refresh message with false, so nothing is replayed while
     * the screen is in the background.
     */
    @Override
    public void onPause() {
        LogX.i(TAG, "onPause", true);
        this.isFront = false;
        this.finalClickIndex = "";
        sendRefreshMessage(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "onResume", true);
        this.isFront = true;
        super.onResume();
        // Same three-way split as onCreate. The receiver registration is skipped when one already
        // exists, and initPresenter runs its body only once. doCheckST is called after every
        // branch, including the one that leaves for the login page.
        if (isNormalAccount()) {
            LogX.i(TAG, "normal account", true);
            registerFindDeviceBrdReceiver();
            dealWithVerifiedView();
            initPresenter();
            this.accountPresenter.resume();
        } else if (this.unverifiedAccount && !this.verifyEmailInvalid) {
            registerFindDeviceBrdReceiver();
            LogX.i(TAG, "not active account", true);
            showProgressBarLoading(false);
        } else {
            LogX.i(TAG, "invalid account", true);
            gotoLoginPage();
        }
        this.accountPresenter.doCheckST();
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        if (this.unverifiedAccount) {
            startReport("HWID_CLICK_UNACTIVE_ACCOUNT_CENTER_BACK_KEY");
        } else {
            startReport("HWID_CLICK_ACCOUNT_CENTER_BACK");
        }
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always stores true, which onCreate reads back into configChanged when the activity is
        // recreated.
        outState.putBoolean("configchange", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog fragments and dialogs still showing before the window goes away. It
        // releases the presenter, stops the orientation listener and unregisters both receivers.
        Fragment bindFragment = getFragmentManager().findFragmentByTag("TAG_BIND_PHONE_FRAGMENT");
        if (bindFragment != null) {
            ((DialogFragment) bindFragment).dismiss();
        }
        Fragment logoutFragment = getFragmentManager().findFragmentByTag("TAG_LOGOUT_WARNING_FRAGMENT");
        if (logoutFragment != null) {
            ((DialogFragment) logoutFragment).dismiss();
        }
        AlertDialog alertDialog = this.customAlertDialog;
        if (alertDialog != null && alertDialog.isShowing()) {
            this.customAlertDialog.dismiss();
        }
        AlertDialog alertDialog2 = this.emergencyDialog;
        if (alertDialog2 != null && alertDialog2.isShowing()) {
            this.emergencyDialog.dismiss();
        }
        AccountCenterPresenter accountCenterPresenter = this.accountPresenter;
        if (accountCenterPresenter != null) {
            accountCenterPresenter.release();
        }
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        DownloadManagerClear.destroy(ApplicationContext.getInstance().getContext(), UUID.randomUUID().toString());
        unregisterLocalBrd(this.reloginReceiver);
        if (this.findDeviceReceiver != null) {
            ApplicationContext.getInstance().getContext().unregisterReceiver(this.findDeviceReceiver);
        }
        this.findDeviceReceiver = null;
        // Pending update messages are dropped before the handler reference is cleared.
        this.updateHandler.removeCallbacksAndMessages(null);
        this.updateHandler = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 10003 is the phone-state permission request from initDevicePermission. Only a first
        // result of 0 (granted) initialises device info and the presenter. A denial or an empty
        // result shows the permission tip dialog.
        if (requestCode == 10003) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
                TerminalInfo.initDeviceInfo(getApplicationContext());
                this.accountPresenter.init(getIntent());
            } else {
                showPermissionTipDialog();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogX.i(TAG, "requestCode=" + requestCode + ",resultCode=" + resultCode, true);
        // Results that arrive while the activity is finishing are ignored before any presenter or
        // view is touched.
        if (isFinishing()) {
            LogX.i(TAG, "Return for this is Finishing, to avoid crash below.", true);
            return;
        }
        boolean refresh = true;
        // The presenter sees every result first. The switch then handles specific codes and sets
        // refresh to false so that handleActivityResult does not also process them.
        this.accountPresenter.onActivityResult(requestCode, resultCode, intent);
        this.finalClickIndex = "";
        // Independent of the request code: result code 112 with an intent updates the displayed
        // account name from the update_account_phone extra.
        if (resultCode == 112 && intent != null) {
            setNickNameByAccount(intent.getStringExtra("update_account_phone"));
        }
        switch (requestCode) {
            case 102:
                this.accountPresenter.onSocialResult(-1 == resultCode, intent);
                updateDetailStatus();
                refresh = false;
                break;
            case 106:
                Intent intentOfHwAccount = ApplicationContext.getInstance().getIntentOfHwAccount();
                // The stored account intent is consumed and cleared here, so the bind result is
                // true only when another screen left one behind.
                ApplicationContext.getInstance().setIntentOfHwAccount(null);
                this.accountPresenter.onBindAccountResult(intentOfHwAccount != null);
                refresh = false;
                break;
            case 117:
                this.accountPresenter.onDeviceManagerResult(-1 == resultCode, intent);
                refresh = false;
                break;
            case 301:
                this.accountPresenter.onUpdateAgreementResult(-1 == resultCode);
                refresh = false;
                break;
            case 305:
                this.accountPresenter.onGuardianAuthResult(-1 == resultCode, intent != null ? intent.getExtras() : null);
                refresh = false;
                break;
            case 886:
                EmergencyPhoneHelper.parseResult(intent, new EmergencyPhoneResultCallback(this));
                // falls through: the account info is reloaded as for 888
            case 888:
                this.accountPresenter.refreshUserInfo();
                refresh = false;
                break;
            case 1121:
                LogX.i(TAG, "REQUEST_START_MY_CENTER", true);
                HiAnalyticsUtil.getInstance().onEventReport("HWID_BACK_MY_CENTER_FROM_CENTER_ACTIVITY", this.mTransID, AnaHelper.getScenceDes(false, "normal"), new String[]{CenterActivity.class.getSimpleName(), null, "" + resultCode});
                // falls through to the login level handling
            case 8225:
                // Example: a result of -1 from the mid-login screen cleans up dialogs, raises the
                // login level and sends the login-success broadcasts. A result of 0 finishes this
                // screen. Code 1121 reaches this check after its analytics report.
                if (resultCode != 0) {
                    cleanUpAllDialogs();
                    ChildModeHelper.onLoginLevelUp(this);
                    LoginLevelUtils.loginLevelUp(this);
                    BroadcastUtil.sendLoginAnonymousSuccessBroadcast(this, true);
                    Intent midLoginIntent = new Intent("com.hihonor.id.innerLoginSuccess");
                    midLoginIntent.putExtra("login.broadcast.real.login", "login.broadcast.real.login");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(midLoginIntent);
                    refresh = false;
                    break;
                } else {
                    finish();
                    refresh = false;
                    break;
                }
            case 2001:
                // Relaunches login with the user id, third-party flag and account list kept from
                // the last setAccountStepsData call, adding the returned password.
                startLoginIntent(this.accountStepsData.getUserId(), "1".equals(this.accountStepsData.getThirdLoginFlag()), this.accountStepsData.getAccountInfos(), intent);
                refresh = false;
                break;
            case 10001:
                this.accountPresenter.onSocialResult(-1 == resultCode, null);
                refresh = false;
                break;
            case 69999:
                LogX.i(TAG, "REQUEST_RELOGIN " + resultCode, true);
                sendReloginBroadcast(resultCode, intent);
                refresh = false;
                break;
            default:
                break;
        }
        // The e-mail-flow codes are not in the switch, so refresh stays true for them. They are
        // still routed only to handleEmailResult because this check comes first.
        if (isActivityResultForUpdate(requestCode)) {
            handleEmailResult(requestCode, resultCode, intent);
        } else if (refresh) {
            handleActivityResult(requestCode, resultCode, intent);
        }
    }

    // Request codes whose results belong to the inactive e-mail login flow.
    public final boolean isActivityResultForUpdate(int requestCode) {
        return 333 == requestCode || 314 == requestCode || 315 == requestCode || 316 == requestCode || 8002 == requestCode;
    }

    /**
     * Passes the remaining known codes to the presenter, with RESULT_OK (-1) as the success flag.
     * Codes 119 and 1120 both go to onAccountSettingResult and differ only in its last argument.
     * Unknown codes fall through to updateCheckBadge.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 101:
                this.accountPresenter.onLogoutResult(-1 == resultCode);
                break;
            case 105:
                this.accountPresenter.onVerifyEmailResult(-1 == resultCode, intent);
                break;
            case 107:
                this.accountPresenter.onBundleActivityResult(-1 == resultCode, intent);
                break;
            case 108:
                this.accountPresenter.onUpgradeResult(-1 == resultCode, intent);
                break;
            case 111:
                this.accountPresenter.onCheckPhoneResult(-1 == resultCode, intent);
                break;
            case 119:
                this.accountPresenter.onAccountSettingResult(-1 == resultCode, intent, false);
                break;
            case 120:
                this.accountPresenter.onSecurityCheckResult(-1 == resultCode);
                break;
            case 1120:
                this.accountPresenter.onAccountSettingResult(-1 == resultCode, intent, true);
                break;
            case 1124:
                this.accountPresenter.skipEmergencyContacts();
                break;
            case 11201:
                this.accountPresenter.onLoginIntentResult(-1 == resultCode, intent);
                break;
            default:
                updateCheckBadge(requestCode, resultCode, intent);
                break;
        }
    }

    /**
     * Handles the last group of codes: 118 re-checks the ST, 1122 reports the return from
     * my-center, 1123 refreshes user info and 1125 refreshes the security state. 123, 124 and 1126
     * are accepted without action; any other code is only logged.
     */
    public final void updateCheckBadge(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 118) {
            if (requestCode != 123 && requestCode != 124) {
                if (requestCode != 1122) {
                    if (requestCode != 1123) {
                        if (requestCode != 1125) {
                            if (requestCode != 1126) {
                                LogX.i(TAG, "UnHandle requestCode:" + requestCode, true);
                            }
                        } else {
                            this.accountPresenter.refreshSecurityState();
                        }
                    } else {
                        // Example: the privacy center returns -1 with delUserResult "ok", so
                        // needReturnCheck becomes true. User info is refreshed for 1123 whatever
                        // the result.
                        if (resultCode == -1 && intent != null && intent.getStringExtra("delUserResult") != null) {
                            String delUserResult = intent.getStringExtra("delUserResult");
                            if (delUserResult != null && delUserResult.equals("ok")) {
                                setNeedReturnCheck(true);
                            }
                        }
                        this.accountPresenter.refreshUserInfo();
                    }
                } else {
                    this.accountPresenter.onMyCenterResult();
                }
            }
        } else {
            this.accountPresenter.doCheckST();
        }
    }

    /**
     * Handles results of the unverified e-mail flow. On RESULT_OK, 333 re-checks with the server,
     * 314 saves the birthday and then handles the agreement update, 315 binds the security phone,
     * 316 handles the advert agreement, and 8002 continues the login with the new account name.
     * Result codes other than -1 and 0 are ignored.
     */
    public final void handleEmailResult(int requestCode, int resultCode, Intent intent) {
        if (-1 == resultCode) {
            if (requestCode == 333) {
                hideSoftKeyboard();
                // The unverified view is shown without its banner while the server check runs. The
                // "turnVerify" call type brings the banner back through
                // dealWithLoginByNoActiveSTUnVerify.
                dealWithUnVerifiedView(false);
                checkServerVerifyEmailStatus("turnVerify");
            } else if (requestCode != 8002) {
                switch (requestCode) {
                    case 314:
                        this.loginByNoSTPresenter.saveBirthdayData();
                        this.loginByNoSTPresenter.dealWithAgreementUpdate();
                        return;
                    case 315:
                        this.loginByNoSTPresenter.dealWithBindSecPhone();
                        return;
                    case 316:
                        Bundle advertBundle = this.loginByNoSTPresenter.getLoginBundle();
                        this.loginByNoSTPresenter.dealAgreementForAdvert(advertBundle);
                        return;
                    default:
                        return;
                }
            } else {
                String newUserAccount = intent.getStringExtra("NEW_USER_ACCOUNT");
                Bundle tmpBundle = this.loginByNoSTPresenter.getLoginBundle();
                tmpBundle.putString("NEW_USER_ACCOUNT", newUserAccount);
                this.loginByNoSTPresenter.dealWithAfterLoginJump(tmpBundle);
            }
        } else if (resultCode == 0) {
            // A cancelled step other than the code screen ends this activity with RESULT_CANCELED.
            // A cancelled code screen keeps it open unless the extra says the inactive account no
            // longer exists.
            if (requestCode != 333) {
                setResult(0);
                finish();
                return;
            }
            hideSoftKeyboard();
            if (intent != null && intent.getBooleanExtra("inactive_email_account_not_exist", false)) {
                gotoLoginPage();
            }
        }
    }

    /**
     * Rebuilds the card list from empty in this order: login card, account card,
     * privacy-and-settings card, logout card. The app-card step does nothing on the first build.
     * The adapter is created only after all cards are added, and the logout button is hidden when
     * the screen is not in portrait.
     */
    public final void initListView() {
        LogX.i(TAG, "initListView start.", true);
        LinearLayout linearLayout = this.cardListView;
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        this.cardManager.clearCards();
        initLoginCard();
        initCustomVerifyEmailView();
        initAccountCard();
        initHuaweiAppCard(true);
        initPrivacyAndSettingsCards();
        this.logoutButton = (Button) findViewById(R.id.account_center_logout_btn);
        this.logoutProgressBar = (ProgressBar) findViewById(R.id.logout_loading_image);
        this.logoutButton.setOnClickListener(this.logoutClickListener);
        initLogoutCard();
        if (!BaseUtil.isScreenOriatationPortrait(this)) {
            this.logoutButton.setVisibility(4);
            this.logoutProgressBar.setVisibility(4);
        }
        this.cardListAdapter = new CardListAdapter(this, this.cardManager.getCards());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setCardManager(this.cardManager);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.cardListAdapter);
    }

    /**
     * Removes the stored card entry once and forgets it, so a second call does nothing.
     */
    public final void refreshHuaweiAppCard() {
        CardEntry cardEntry = this.pendingCardEntry;
        if (cardEntry != null) {
            this.cardManager.removeCard(cardEntry);
            this.pendingCardEntry = null;
        }
    }

    /**
     * Always returns a new empty list, so dealWithUnVerifiedView passes the recycler view no card
     * names.
     */
    public final List<String> getNoNeedShowCardList() {
        LogX.i(TAG, "getNoNeedShowCardList", true);
        List<String> noNeedShowCardList = new ArrayList<>();
        return noNeedShowCardList;
    }

    /**
     * One card holds two items, the privacy center and the settings. Their string keys are the
     * names used later for lookups and badges.
     */
    public final void initPrivacyAndSettingsCards() {
        CardItem2 card = new CardItem2(this);
        this.cardManager.addItem(card, getString(R.string.hwid_string_privacy_center), getResources().getDrawable(R.drawable.hwid_ic_privacy_center), this.privacyClickListener, "LIST_PRIVACY_CENTER");
        this.cardManager.addItem(card, getString(R.string.CS_menu_settings), getResources().getDrawable(R.drawable.hwid_ic_set_up), this.settingsClickListener, "LIST_INDEX_SETTING");
        this.cardManager.addCard(card);
    }

    public final void initAccountCard() {
        LogX.i(TAG, "initAccountCard", true);
        CardEntry card = new CardItem2(this);
        card.setFirstGroup(true);
        this.cardManager.addItem(card, getString(R.string.Social_person_info), getResources().getDrawable(R.drawable.hwid_ic_account_binding), this.accountClickListener, "LIST_INDEX_ACCOUNT");
        this.cardManager.addItem(card, getString(R.string.hwid_account_and_safe), getResources().getDrawable(R.drawable.hwid_ic_account_password), this.accountSafeClickListener, "LIST_INDEX_ACCOUNT_ANDSAFE");
        this.cardManager.addCard(card);
    }

    /**
     * Adds the find-device card only once. With the order built by initListView, index 2 places it
     * after the login and account cards. The state text view is hidden until updateFindDevice
     * fills it.
     */
    public final void initFindDevice(String stateStr) {
        if (this.cardManager.getCard("FIND_DEVICE") == null) {
            CardItem2 card = new CardItem2(this);
            this.cardManager.addItemWithState(card, getString(R.string.hwid_string_findphone_name_new), getResources().getDrawable(R.drawable.find_my_phone), this.findDeviceClickListener, "FIND_DEVICE", stateStr);
            this.cardManager.insertCard(2, card);
        }
        this.cardManager.setCardVisibility("FIND_DEVICE", 0);
        TextView view = this.cardManager.getCardTextView("FIND_DEVICE");
        if (view != null) {
            view.setVisibility(8);
        }
        updateFindDevice();
        this.cardListAdapter.notifyDataSetChanged();
    }

    public final void initHuaweiAppCard(boolean isFirstInited) {
        LogX.i(TAG, "initHuaweiAppCard", true);
        if (!isFirstInited) {
            refreshHuaweiAppCard();
        }
    }

    public final void initLoginCard() {
        this.cardManager.addCard(new LoginCard(this, this));
    }

    public final void initLogoutCard() {
        this.cardManager.addCard(new LogoutCard(this, this));
    }

    public final boolean isNormalAccount() {
        return AccountTools.isLoginAccount(this);
    }

    /**
     * Starting a version check sets checkVersionUpdate, which holds back both logout and click
     * replay. The result comes back through updateHandler.
     */
    @Override
    public void checkUpdate() {
        this.checkVersionUpdate = true;
        registerNewVersionBrd();
        CheckUpdateVersionTools.getInstance(this, this.updateHandler).startCheckUpdateAPK(false);
    }

    /**
     * The scan icon is shown and clickable only when the scan configuration allows it. The enabled
     * state and icons are then aligned with the account state.
     */
    public final void initMenu() {
        LogX.i(TAG, "enter initMenu", true);
        this.menuScanView = (ImageView) findViewById(R.id.menu_scan_new);
        if (IpCountryUtil.getScanSdkCfg()) {
            this.menuScanView.setVisibility(0);
            this.menuScanView.setOnClickListener(new MenuScanClickListener(this));
        } else {
            this.menuScanView.setVisibility(8);
        }
        updateMenuAndLogout();
    }

    public final void updateMenuAndLogout() {
        setMenuVisible(!this.unverifiedAccount);
        updateThemeIcons();
    }

    /**
     * Uses the view's enabled state to remember the last requested visibility and acts only on a
     * change. Example: a freshly inflated, enabled view with visible=true is left as initMenu set
     * it, while visible=false hides and disables it.
     */
    public final void setMenuVisible(boolean visible) {
        if (visible != this.menuScanView.isEnabled()) {
            this.menuScanView.setVisibility(visible && IpCountryUtil.getScanSdkCfg() ? 0 : 8);
            this.menuScanView.setEnabled(visible);
        }
    }

    /**
     * The account name is shown as third-party only when the current account's type says so. With
     * no account, it is shown as not third-party.
     */
    public final void setNickNameByAccount(String account) {
        if (this.mHwIDContext.getHwAccount() != null) {
            this.customHeadView.setAccountName(account, BaseUtil.isThirdAccount(this.mHwIDContext.getHwAccount().getAccountType()));
        } else {
            this.customHeadView.setAccountName(account, false);
        }
    }

    /**
     * Hides the action bar, sets the layout and status-bar style, then builds the presenter from
     * the intent and the current account. With no intent, it returns before the presenter, the
     * views and the receivers are set up.
     */
    public final void initCommonView() {
        LogX.i(TAG, "initCommonView", true);
        getActionBar().hide();
        setContentView(R.layout.cloudsetting_account_center_layout);
        DialogHelper.applyStatusBarStyle(this);
        setLayoutDisplaySide();
        getWindow().setBackgroundDrawable(null);
        Intent intent = getIntent();
        if (intent == null) {
            LogX.e(TAG, "intent is null.", true);
            return;
        }
        this.loginLevel = LoginLevelUtils.getAccountLoginLevel(intent, "1");
        this.accountPresenter = new AccountCenterPresenter(this.mHwIDContext.getHwAccount(), this, this.mHwIDContext.getUserInfo(), new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), GlobalConfig.getInstance(), intent.getBooleanExtra("isFromRegister", false), intent.getBooleanExtra("fromSystemSetting", false));
        initView();
        // The relogin receiver is bound to this presenter and registered for the local relogin
        // action. onDestroy unregisters it.
        this.reloginReceiver = new ReloginBrdReceiver(this.accountPresenter);
        registerLocalBrd(this.reloginReceiver, "com.hihonor.id.relogin");
        registerFindDeviceBrdReceiver();
        this.basePresenter = this.accountPresenter;
    }

    /**
     * Shows the nickname from the intent. The account name is applied only when the context has no
     * account: the intent's accountName first, else the userName from the inactive-e-mail bundle.
     */
    public final void initCustomHeadView() {
        String accountName = "";
        LogX.i(TAG, "initCustomHeadView start.", true);
        Intent intent = getIntent();
        if (intent == null) {
            LogX.e(TAG, "intent is null.", true);
            return;
        }
        String nickName = "";
        try {
            nickName = intent.getStringExtra("nickName");
            accountName = intent.getStringExtra("accountName");
        } catch (Exception e) {
            LogX.w(TAG, "initCustomHeadView : " + e.getClass().getSimpleName(), true);
        }
        if (!TextUtils.isEmpty(nickName)) {
            this.customHeadView.setNickName(nickName);
        }
        HwIDContext hwIDContext = this.mHwIDContext;
        if (hwIDContext != null && hwIDContext.getHwAccount() == null) {
            if (!TextUtils.isEmpty(accountName)) {
                setNickNameByAccount(accountName);
            } else if (this.inactiveEmailBundle != null) {
                setNickNameByAccount(this.inactiveEmailBundle.getString("userName"));
            }
        }
        this.customHeadView.setOnClickListener(this.headClickListener);
        this.customHeadView.initHeadView();
    }

    public final void initCustomVerifyEmailView() {
        LogX.i(TAG, "initCustomVerifyEmailView start.", true);
        if (this.inactiveEmailBundle != null) {
            String accountName = this.inactiveEmailBundle.getString("userName");
            this.customVerifyEmailView.setEmailAccount(this, accountName);
        }
        this.customVerifyEmailView.setOnClickListener(this.verifyEmailClickListener);
    }

    @Override
    public void updateUserInfo(String nickName, String photoUri, String accountName) {
        updateNickAndAccount(nickName, accountName);
        setHeadPicture(photoUri);
    }

    public final void updateNickAndAccount(String nickName, String accountName) {
        setNickNameByAccount(accountName);
        this.customHeadView.setNickName(nickName);
        // The header is refreshed again in a posted runnable, after the new name and nickname have
        // been laid out.
        this.customHeadView.post(new UpdateHeadRunnable(this));
    }

    /**
     * A null list shows the error string instead of a count. Otherwise the list size is formatted,
     * for example 3 devices give the text for 3.
     */
    @Override
    public void updateDeviceNumber(ArrayList<MyDeviceInfo> deviceList) {
        if (this.customHeadView != null) {
            String textNum = getResources().getString(R.string.hwid_shipping_address_checkerror);
            if (deviceList != null) {
                textNum = StringUtil.parseNumber(deviceList.size());
                LogX.i(TAG, "updateDeviceNumber: " + textNum, true);
            }
            this.customHeadView.setDeviceTextNum(textNum);
        }
    }

    @Override
    public void updateHeadPicStart() {
        LogX.i(TAG, "updateHeadPicStart,mInUpdateHeadPic=true", true);
        this.inUpdateHeadPic = true;
    }

    @Override
    public void updateHeadPicEnd() {
        LogX.i(TAG, "updateHeadPicEnd,mInUpdateHeadPic=false", true);
        this.inUpdateHeadPic = false;
    }

    @Override
    public void updateUneffectiveBadge(boolean hasBadge) {
        LogX.i(TAG, "SecurityDetect updateUneffectiveAcctInfoBadge, need show badge: " + hasBadge, true);
        this.hasUneffectiveBadge = hasBadge;
        updateAccountBadge();
    }

    @Override
    public void setSecurityBadge(boolean hasBadge) {
        this.hasSecurityBadge = hasBadge;
        updateAccountBadge();
    }

    public final void initLoginByNoSTPresenter() {
        LogX.i(TAG, "initLoginByNoSTPresenter", true);
        // Creates the no-ST presenter once and reuses it. checkServerVerifyEmailStatus also calls
        // this, so that presenter exists before it is used.
        if (this.loginByNoSTPresenter == null) {
            UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
            this.loginByNoSTPresenter = new LoginByNoSTPresenter(this, useCaseHandler, this);
        }
    }

    /**
     * Views are looked up before the methods that use them run. The header must exist before
     * initCustomHeadView, the recycler view before initListView, and the right action-bar layout
     * before updateStatusBarPadding.
     */
    public final void initView() {
        LogX.i(TAG, "initView", true);
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        this.nestedScrollingLayout = (NestedScrollingLayout) findViewById(R.id.personal_nested_scroll_layout);
        setViewSafeInsets(this.nestedScrollingLayout);
        this.customHeadView = (CustomHeadView) findViewById(R.id.account_center_customheadview);
        if (backLayout != null) {
            backLayout.setOnClickListener(this.backClickListener);
            backLayout.addOnLayoutChangeListener(new LayoutChangeListener(this));
        }
        initCustomHeadView();
        this.customHeadView.setiActionBarAlpha(this);
        this.cardListView = (CardListView) findViewById(R.id.account_center_list);
        this.recyclerView = (NestedBottomRecyclerView) findViewById(R.id.account_center_rv);
        this.actionBarRightLayout = (RelativeLayout) findViewById(R.id.rl_actionbar_right);
        this.actionBarRightLayout.post(new ActionBarRunnable(this));
        initMenu();
        initListView();
        updateStatusBarPadding();
    }

    /**
     * Applies the status-bar height only when it has changed. Example: a stored 0 and a current 72
     * set a top padding of 72 on the scroll view and a top margin of 72 on the action bar. A
     * second call with 72 does nothing.
     */
    public final void updateStatusBarPadding() {
        NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.center_scrollview);
        if (this.statusBarHeight != getStatusBarHeight() && scrollView != null && this.actionBarRightLayout != null) {
            this.statusBarHeight = getStatusBarHeight();
            findViewById(R.id.center_scrollview).setPadding(0, this.statusBarHeight, 0, 0);
            ((RelativeLayout.LayoutParams) this.actionBarRightLayout.getLayoutParams()).setMargins(0, this.statusBarHeight, 0, 0);
        }
    }

    public final void initPresenter() {
        LogX.i(TAG, "initPresenter", true);
        if (!this.presenterInitialized) {
            // On API 23 and later, the runtime phone-state permission is checked first. The flag
            // is set even when the presenter's init waits for the permission result.
            if (Build.VERSION.SDK_INT > 22) {
                initDevicePermission();
            } else {
                this.accountPresenter.init(getIntent());
                LogUpLoadUtil.init(this);
            }
            this.presenterInitialized = true;
        }
    }

    @TargetApi(23)
    public final void initDevicePermission() {
        // Device info and presenter init run at once when the permission is not required or
        // already granted. Otherwise the request goes out with code 10003.
        if (!BaseUtil.isRequestReadPhoneStatePermission() || checkSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
            TerminalInfo.initDeviceInfo(getApplicationContext());
            this.accountPresenter.init(getIntent());
            return;
        }
        requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 10003);
    }

    public final void initPublicKey() {
        LogX.i(TAG, "enter initPublicKey", true);
        KeyManager.getInstance(getApplicationContext()).loadPublicKey();
    }

    @Override
    public void onTransIdChanged(String transId) {
        // The id received here is kept in callerAppId and later passed into the login intent built
        // by startLoginIntent.
        this.callerAppId = transId;
    }

    @Override
    public void showBindPhoneDialog(ArrayList<UserAccountInfo> accountInfos, int siteId) {
        BindPhoneFragment.newInstance(accountInfos, siteId, "").show(getFragmentManager(), "TAG_BIND_PHONE_FRAGMENT");
    }

    @Override
    public void startVerifyEmailCodeActivity(UserLoginData userLoginData) {
        LogX.i(TAG, "startVerifyEmailCodeActivity start.", true);
        int siteId = userLoginData.getSiteId();
        String sendEmailAddress = userLoginData.getEmailAddress();
        String userAccount = userLoginData.getUserAccount();
        // Started with code 333, so its result goes to handleEmailResult.
        startActivityInView(333, BundleIntentFactory.createVerifyEmailCodeIntent(sendEmailAddress, siteId, this.userId, userAccount));
    }

    @Override
    public void openMyCenter() {
        Intent intent = BundleIntentFactory.createMyCenterIntent();
        intent.putExtra("transID", this.mTransID);
        startActivity(intent);
    }

    @Override
    public void startRegisterResetVerifyEmail(String emailName) {
        Intent registerEmailIntent = new Intent();
        registerEmailIntent.setClassName(this, "com.huawei.hwid.ui.common.login.RegisterResetVerifyEmailActivity");
        registerEmailIntent.putExtra("isFromRegister", false);
        registerEmailIntent.putExtra("isFromOther", true);
        registerEmailIntent.putExtra("emailName", emailName);
        startActivityInView(105, registerEmailIntent);
    }

    @Override
    public void startOpenChildMode() {
        LogX.i(TAG, "enter startOpenChildMode", true);
        try {
            Intent intent = new Intent();
            intent.setPackage(HwAccountConstants.HWID_APPID);
            startActivityForResult(intent, 1129);
        } catch (Exception e) {
            LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Needs a cached account. It starts password login with that account's name, type and site id,
     * and with the given start way, under the caller's request code.
     */
    public final void jumpLoginByPasswordActivity(int startActivityWay, int requestCode) {
        LogX.i(TAG, "jumpLoginByPasswordActivity", true);
        HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (hwAccount == null) {
            LogX.e(TAG, "hwAccount is null.", true);
            return;
        }
        Intent intent = new Intent("com.hihonor.id.ACTION_LOGIN_BY_PWD");
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("account_name", hwAccount.getAccountName());
        intent.putExtra("token_type", HwAccountConstants.HWID_APPID);
        intent.putExtra("account_type", hwAccount.getAccountType());
        intent.putExtra("site_id", hwAccount.getSiteIdByAccount());
        intent.putExtra("startActivityWay", startActivityWay);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Request code 305 returns to onGuardianAuthResult with the result's extras.
     */
    public final void startEuropeGuardAuth(String account, String accountAnon, String userID, String paramuserId, String paramUserName, boolean isFirstLoginByPhone, boolean isSecureCode) {
        Intent europeIntent = new Intent();
        europeIntent.setPackage(HwAccountConstants.HWID_APPID);
        europeIntent.putExtra("tokenType", HwAccountConstants.HWID_APPID);
        europeIntent.setAction("com.hihonor.id.EUROPE_GUARDER_UID_AUTH");
        europeIntent.putExtra("userId", paramuserId);
        europeIntent.putExtra("userName", paramUserName);
        europeIntent.putExtra("guardianaccount", account);
        europeIntent.putExtra("guardianUserid", userID);
        europeIntent.putExtra("guardianInfoFromSns", isSecureCode);
        europeIntent.putExtra("key_first_login_by_phone", isFirstLoginByPhone);
        europeIntent.putExtra("guardianAcctAnonymous", accountAnon);
        europeIntent.putExtra("callingpackage", this.mCallingPackageName);
        startActivityForResult(europeIntent, 305);
    }

    @Override
    public void showBindAccountDialog(String firstAccount, String secondAccount, String phone) {
        LogX.i(TAG, "showBindAccountDialog.", true);
        // Every dialog shown here follows the same steps: set dialogShowing, clear the stored
        // click and send a refresh message with false, so no click is replayed behind the dialog.
        if (!isFinishing()) {
            AlertDialog alertDialog = AccountDialogs.createBindAccountDialog(this, phone, firstAccount, secondAccount, 106, false, new BindAccountCallback(this));
            DialogHelper.applyDialogStyle(alertDialog);
            alertDialog.show();
            this.dialogShowing = true;
            this.finalClickIndex = "";
            sendRefreshMessage(false);
        }
    }

    @Override
    public void showOpenAccountProtectDialog(boolean isFirstLoginByPhone, boolean skip, ArrayList<UserAccountInfo> arrayList, String userId2, int siteId, boolean showTrustCicle) {
        LogX.i(TAG, "showOpenAccountProtectDialog.", true);
        this.customAlertDialog = new CustomAlertDialog(this);
        this.customAlertDialog.setCanceledOnTouchOutside(false);
        this.customAlertDialog.setIcon(0);
        this.customAlertDialog.setMessage(getString(R.string.hwid_string_bind_phone_number_new));
        this.customAlertDialog.setButton(-1, getText(android.R.string.ok), new OpenAccountClickListener(this, isFirstLoginByPhone, siteId));
        // A first login by phone gets no cancel button, and the dialog is prepared with
        // cleanupDialog(false). Cancelling by back is still handled by the cancel listener.
        if (!isFirstLoginByPhone) {
            this.customAlertDialog.setButton(-2, getText(android.R.string.cancel), new BindPhoneNegativeListener());
        } else {
            this.customAlertDialog.cleanupDialog(false);
        }
        this.customAlertDialog.setOnCancelListener(new OpenAccountProtectCancelListener(isFirstLoginByPhone));
        if (!isFinishing()) {
            DialogHelper.applyDialogStyle(this.customAlertDialog);
            this.customAlertDialog.show();
            this.dialogShowing = true;
            this.finalClickIndex = "";
            sendRefreshMessage(false);
        }
    }

    @Override
    public void startMyDeviceManager(String accountName, ArrayList<MyDeviceInfo> myDeviceInfos) {
        startActivityInView(117, MyDeviceManagerActivity.createIntent(accountName, BaseUtil.getBusinessPackageName(this), myDeviceInfos));
    }

    @Override
    public void startIntentWithBundle(Bundle pararmBundle) {
        Intent intent = BundleIntentFactory.createBundleIntent(pararmBundle);
        intent.putExtra("callingpackage", this.mCallingPackageName);
        startActivityInView(107, intent);
    }

    @Override
    public void startCheckPhoneActivity(boolean system, String fromintent) {
        Intent intent = BundleIntentFactory.createCheckPhoneIntent(system, fromintent);
        intent.putExtra("IsSupportOverSeaSns", this.supportOverSeaSns);
        startActivityInView(111, intent);
    }

    @Override
    public void startSocialActivity() {
        Intent intent = BundleIntentFactory.createSocialIntent("");
        intent.putExtra("IsSupportOverSeaSns", this.supportOverSeaSns);
        startActivityInView(102, intent);
    }

    /**
     * The order matters: the account is saved first, the login-success broadcasts go out, the
     * flags switch to the verified state, and only then is the start way handled.
     */
    @Override
    public void dealAfterGuideView(Bundle userInfo) {
        LogX.i(TAG, "dealAfterGuideView", true);
        dealWithSaveAccounts(userInfo);
        sendLoginSuccessBroadCast();
        dealWithLoginByNoActiveSTVerify();
        goBackToOriginPlace(userInfo);
    }

    @Override
    public void dealWithLoginByNoActiveSTExpired() {
        LogX.i(TAG, "dealWithLoginByNoActiveSTExpired", true);
        this.unverifiedAccount = true;
        this.verifyEmailInvalid = true;
        gotoLoginPage();
    }

    /**
     * "onCreate", "clickNotification" and "turnVerify" show the unverified header. "onClick"
     * requests an e-mail code for the stored user id. Any other call type does nothing.
     */
    @Override
    public void dealWithLoginByNoActiveSTUnVerify(String callType, UserLoginData userLoginData) {
        LogX.i(TAG, "dealWithLoginByNoActiveSTUnVerify,callType" + callType, true);
        if (!"onCreate".equals(callType) && !"clickNotification".equals(callType)) {
            if ("onClick".equalsIgnoreCase(callType)) {
                this.loginByNoSTPresenter.getEmailAuthCode(this.userId, userLoginData);
            } else if ("turnVerify".equalsIgnoreCase(callType)) {
                dealWithUnVerifiedView(true);
            }
        } else {
            dealWithUnVerifiedView(true);
        }
    }

    public final void goBackToOriginPlace(Bundle userInfo) {
        LogX.i(TAG, "goBackToOriginPlace", true);
        // FromSetting and Default turn this screen into the verified account center. FromApp and
        // FromFingerprint return a RESULT_OK (-1) intent to the caller and finish. Any other start
        // way is only logged.
        int startActivityWayFromIntent = getStartActivityWayFromIntent();
        HwAccountConstants.StartActivityWay currentStartActivityWay = HwAccountConstants.StartActivityWay.values()[startActivityWayFromIntent];
        if (HwAccountConstants.StartActivityWay.FromSetting == currentStartActivityWay || HwAccountConstants.StartActivityWay.Default == currentStartActivityWay) {
            LogX.i(TAG, "dealAfterGuideView: fromSetting  or default", true);
            LogX.i(TAG, "initHuaweiAppCard after unVerifyStatus turn to verifyStatus", true);
            initHuaweiAppCard(false);
            dealWithVerifiedView();
            this.customHeadView.post(new RefreshHeadRunnable(this));
            initPresenter();
            this.accountPresenter.resume();
        } else if (HwAccountConstants.StartActivityWay.FromApp == currentStartActivityWay) {
            LogX.i(TAG, "dealAfterGuideView: fromApp", true);
            Intent intent = new Intent();
            intent.putExtra("bundle", userInfo);
            Bundle resultBundle = new LogInRegRetInfo(true, userInfo.getString("userName"), HwAccountConstants.HUAWEI_ACCOUNT_TYPE, userInfo.getString("token")).toBundle();
            resultBundle.putString("loginUserName", userInfo.getString("loginUserName", ""));
            resultBundle.putString("countryIsoCode", userInfo.getString("countryIsoCode", ""));
            intent.putExtras(resultBundle);
            setResult(-1, intent);
            finish();
        } else if (HwAccountConstants.StartActivityWay.FromFingerprint == currentStartActivityWay) {
            LogX.i(TAG, "dealAfterGuideView: FromFingerprint", true);
            Intent intent2 = new Intent();
            intent2.putExtra("authAccount", HwIDMemCache.getInstance(this).getHwAccount().getAccountName());
            intent2.putExtra("userId", userInfo.getString("userId"));
            intent2.putExtra("isSuccess", true);
            setResult(-1, intent2);
            finish();
        } else {
            LogX.i(TAG, "current not cover scene start activity way:" + currentStartActivityWay, true);
        }
    }

    @Override
    public void startGuardianAuth(Bundle bundleParams, String guardianUserId, String guardianAccount, String guardianAccountAnon, boolean isFirstLoginByPhone, boolean isSercureCode) {
        LogX.i(TAG, "startUpdateAgreementActivity", true);
        startEuropeGuardAuth(guardianAccount, guardianAccountAnon, guardianUserId, bundleParams.getString("userId"), bundleParams.getString("userName"), isFirstLoginByPhone, isSercureCode);
    }

    /**
     * The password from the result intent, if there is one, is copied into the new login intent.
     * Its result comes back with code 11201.
     */
    public final void startLoginIntent(String userId2, boolean isThirdLogin, ArrayList<UserAccountInfo> arrayList, Intent intent) {
        Intent intent2 = AccountIntentBuilder.createLoginIntent(this.sourceType, this.callerAppId, userId2, isThirdLogin, this.accountStepsData.getVerifyParams(), arrayList);
        if (intent != null) {
            intent2.putExtra("password", intent.getStringExtra("password"));
        }
        startActivityForResult(intent2, 11201);
    }

    @Override
    public void startUnVerifyLogoutActivity(String password, String guardianUserId, String userIdParam) {
        LogX.i(TAG, "startUnVerifyLogoutActivity init.", true);
        startActivityInView(101, BundleIntentFactory.createUnverifyLogoutIntent(password, guardianUserId, userIdParam));
    }

    /**
     * Started with code 316. On success, handleEmailResult continues with the advert agreement.
     */
    @Override
    public void startBindSecActivity(Bundle bundle) {
        LogX.i(TAG, "enter startBindSecActivity.", true);
        Intent intent = AccountIntentBuilder.createBindSecurityIntent(0, "6", "", true, null, true);
        intent.putExtra("siteDomain", bundle.getString("siteDomain"));
        intent.putExtra("siteId", bundle.getInt("siteId", 0));
        startActivityForResult(intent, 316);
    }

    @Override
    public void startCheckPhone(Intent intent) {
        startActivityInView(1124, intent);
    }

    @Override
    public void startPrivacyCenter(Bundle bundle) {
        // The given bundle is not used. The privacy center starts with code 1123, whose result
        // updateCheckBadge handles.
        PrivacyCenterLauncher.start(true, this, PrivacyCenterData.create(this, Integer.toString(7000000)), false, 1123, new Bundle());
    }

    @Override
    public void startActivityInView(int requestCode, Intent intent) {
        // The launch is posted to the base handler, so it runs after the current message instead
        // of inside the caller's call.
        this.mHandler.post(new StartActivityRunnable(this, intent, requestCode));
    }

    @Override
    public void sendUiMessage(String clickIndex, int state) {
        // Message 1 carries the state in arg1 and the clicked card name in obj.
        Message msg = this.uiHandler.obtainMessage(1);
        msg.arg1 = state;
        msg.obj = clickIndex;
        this.uiHandler.sendMessage(msg);
    }

    @Override
    public void sendRefreshMessage(boolean flag) {
        // Message 2 carries a Boolean in obj. handleMessage replays the stored click only when
        // that Boolean is true.
        Message msg = this.uiHandler.obtainMessage(2);
        msg.obj = Boolean.valueOf(flag);
        this.uiHandler.sendMessage(msg);
    }

    @Override
    public void sendMessage3(boolean flag) {
        Message msg = this.uiHandler.obtainMessage(3);
        msg.obj = Boolean.valueOf(flag);
        this.uiHandler.sendMessage(msg);
    }

    /**
     * Resets the loading state of every card named in cardNamesToRefresh. The stored click is
     * replayed only if the screen is in front, no dialog is showing and the message's Boolean is
     * true.
     */
    public final void handleMessage(Message msg) {
        this.cardManager.setCardVisibility("LIST_INDEX_ACCOUNT", 8);
        for (String index : this.cardNamesToRefresh) {
            updateHeadViewStatus(index);
        }
        LogX.i(TAG, "mIsFront = " + this.isFront + " & dshow = " + this.dialogShowing, true);
        if (this.isFront && !this.dialogShowing && ((Boolean) msg.obj).booleanValue()) {
            performLastClickAction();
        }
    }

    /**
     * The logout entry is special-cased: its text comes back and its progress bar is hidden. Any
     * other name is treated as a card name.
     */
    public final void updateHeadViewStatus(String index) {
        if ("INDEX_LOGOUT_BUTTON".equals(index)) {
            this.logoutButton.setText(R.string.CS_logout_account);
            this.logoutProgressBar.setVisibility(8);
            return;
        }
        this.cardManager.setCardVisibility(index, 8);
    }

    /**
     * Clicks either the logout button or the stored card's view. The stored index and the refresh
     * list are cleared only when a click was pending.
     */
    public void performLastClickAction() {
        LogX.i(TAG, "performUserLastClickAction start, mFinalClickIndex: " + this.finalClickIndex, true);
        if (!TextUtils.isEmpty(this.finalClickIndex)) {
            if (this.finalClickIndex.equals("INDEX_LOGOUT_BUTTON")) {
                this.logoutButton.performClick();
            } else if (this.cardManager.getCard(this.finalClickIndex) != null) {
                this.cardManager.getCard(this.finalClickIndex).getItemView().performClick();
            }
            this.finalClickIndex = "";
            this.cardNamesToRefresh.clear();
        }
    }

    /**
     * In dark theme or night mode, the scan and back icons are tinted with the primary color.
     */
    public final void updateThemeIcons() {
        if (ThemeUtil.isDarkTheme(this) || ThemeUtil.isNightMode(this)) {
            ImageView backIcon = (ImageView) findViewById(R.id.back);
            AccountDialogs.tintImageView(this, (ImageView) findViewById(R.id.menu_scan_new), R.drawable.hwid_ic_gird_scan_nor, R.color.emui_color_primary);
            AccountDialogs.tintImageView(this, backIcon, R.drawable.feedback_public_back, R.color.emui_color_primary);
        }
    }

    @Override
    public void showProgressBarLoading(boolean show) {
        this.customVerifyEmailView.setProgressBarVisible(show);
    }

    /**
     * Hides the verify-e-mail banner, shows the full header and tells the recycler view that the
     * account is verified.
     */
    public final void dealWithVerifiedView() {
        LogX.i(TAG, "dealWithVerifiedView", true);
        this.customVerifyEmailView.setVerifyViewStatus(false);
        this.customHeadView.setHeadViewStatus(true);
        this.recyclerView.setVerifyStatus(true, null);
    }

    @Override
    public void dealWithUnVerifiedView(boolean needShowVerifyHead) {
        LogX.i(TAG, "dealWithUnVerifiedView", true);
        this.customVerifyEmailView.setVerifyViewStatus(needShowVerifyHead);
        this.customHeadView.setHeadViewStatus(false);
        List<String> noNeedShowCardList = getNoNeedShowCardList();
        this.recyclerView.setVerifyStatus(false, noNeedShowCardList);
    }

    /**
     * Example: security false and uneffective true still show the badge on the account-and-safety
     * entry.
     */
    public final void updateAccountBadge() {
        LogX.i(TAG, "updateAccountSecurityBadge, need show badge: " + (this.hasSecurityBadge || this.hasUneffectiveBadge), true);
        this.cardManager.setCardBadge("LIST_INDEX_ACCOUNT_ANDSAFE", this.hasSecurityBadge || this.hasUneffectiveBadge);
    }

    public final void updateDetailStatus() {
        LogX.i(TAG, "updateDetailStatus", true);
        this.cardManager.setCardBadge("LIST_INDEX_ACCOUNT", false);
    }

    @Override
    public void dismissCustomDialog() {
        CustomAlertDialog alertDialog = this.customAlertDialog;
        if (alertDialog != null) {
            alertDialog.cleanupDialog(true);
            this.customAlertDialog.dismiss();
        }
    }

    @Override
    public void showGetEmailAuthCodeFailTip(int failId, int resultcode) {
        addManagedDialog(DialogHelper.buildDialog(DialogHelper.createErrorBuilder(this, failId, resultcode)));
    }

    @Override
    public void updateFindDeviceStatus(final boolean isOpen) {
        // Does nothing until updateFindDevice has found a progress bar. The zero-delay post
        // applies the new text on a later pass of the main loop.
        if (this.findDeviceProgressBar != null) {
            this.cardManager.setCardVisibility("FIND_DEVICE", 8);
            this.findDeviceProgressBar.postDelayed(new Runnable() {
                public void run() {
                    CenterActivity.this.changeFindDeviceStatus(isOpen);
                }
            }, 0);
        }
    }

    @Override
    public void refreshFindDeviceCard() {
        CardManager cardManager2 = this.cardManager;
        if (cardManager2 != null && this.cardListAdapter != null) {
            cardManager2.refreshCard("FIND_DEVICE");
            this.cardListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The caller supplies the request code. The extra tells the agreement screen whether this is
     * the unverified e-mail flow.
     */
    @Override
    public void startUpdateAgreementActivity(boolean isFindpwdFlag, Bundle bundle, int requestCode) {
        LogX.i(TAG, "startUpdateAgreementActivity", true);
        Intent intent = getUpdateAgreementIntent(isFindpwdFlag, bundle);
        LogX.i(TAG, "startUpdateAgreementActivity,unverifiedFlag=" + this.unverifiedAccount, true);
        intent.putExtra("inactive_email_state_valid", this.unverifiedAccount);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startUpdateAgreementActivityForResult(boolean isFindpwdFlag, Bundle bundle) {
        LogX.i(TAG, "startUpdateAgreementActivity", true);
        startActivityForResult(getUpdateAgreementIntent(isFindpwdFlag, bundle), 301);
    }

    /**
     * Missing password or guardian ids default to empty strings. The agreement bundle is built
     * with code 301, and the site domain and country code are added before the intent is created.
     */
    public final Intent getUpdateAgreementIntent(boolean isFindpwdFlag, Bundle bundle) {
        LogX.i(TAG, "getUpdateAgreementIntentFromBundle start.", true);
        String password = bundle.getString("password", "");
        String guardianUserId = bundle.getString("guardianUserid", "");
        String userID = bundle.getString("userId");
        String userName = bundle.getString("userName");
        String agrFlags = bundle.getString("agrFlags");
        int siteId = bundle.getInt("siteId");
        String countryIsoCode = bundle.getString("countryIsoCode");
        String advertAgreeStatus = bundle.getString("keyAdvertAgreeStatus");
        Bundle intentBundle = AgreementIntentFactory.buildAgreementBundle(agrFlags, userID, userName, "", bundle.getParcelableArrayList("useragrs"), bundle.getParcelableArrayList("new_agrs"), null, advertAgreeStatus, isFindpwdFlag, password, guardianUserId, 301);
        intentBundle.putString("siteDomain", bundle.getString("siteDomain"));
        intentBundle.putString("countryIsoCode", bundle.getString("countryIsoCode", ""));
        return AgreementIntentFactory.createAgreementIntent(this, siteId, countryIsoCode, intentBundle);
    }

    @Override
    public void finishAndCleanup() {
        // Also sets the first-open flag back to true, so the next updateFindDevice call waits
        // before refreshing.
        finish();
        ChildModeHelper.closeFindDeviceService(ApplicationContext.getInstance().getContext());
        ChildModeHelper.isFirstTimeOpen = true;
    }

    /**
     * Example: for a verified account with taskStatus 0, the click is stored, the button text is
     * blanked and the spinner shows. When the task later reports -1 with no version check, the
     * click is replayed and this branch calls logout.
     */
    public final void refreshMenuAndLogout() {
        LogX.i(TAG, "mTaskStatus == " + this.taskStatus, true);
        LogX.i(TAG, "IsCheckVersionUpdate = " + this.checkVersionUpdate, true);
        if (this.unverifiedAccount) {
            String fullUserAccount = this.inactiveEmailBundle.getString("fullUserAccount");
            String isoCode = this.inactiveEmailBundle.getString("countryIsoCode");
            this.accountPresenter.logoutUnverifiedAccount(this.userId, fullUserAccount, isoCode);
        } else if (this.taskStatus != -1 || this.checkVersionUpdate) {
            // Not ready yet: show loading and replay the click once the task finishes.
            this.finalClickIndex = "INDEX_LOGOUT_BUTTON";
            this.logoutButton.setText("");
            this.logoutProgressBar.setVisibility(0);
            if (!this.cardNamesToRefresh.contains("INDEX_LOGOUT_BUTTON")) {
                this.cardNamesToRefresh.add("INDEX_LOGOUT_BUTTON");
            }
        } else {
            this.accountPresenter.logout();
        }
    }

    public final void sendLoginSuccessBroadCast() {
        LogX.i(TAG, "sendLoginSuccessBroadCast: inside and outside", true);
        BroadcastUtil.sendLoginAnonymousSuccessBroadcast(this, true);
        Intent intent = new Intent("com.hihonor.id.innerLoginSuccess");
        intent.putExtra("login.broadcast.real.login", "login.broadcast.real.login");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu outerLayoutMenu) {
        return super.onCreateOptionsMenu(outerLayoutMenu);
    }

    @Override
    public void onTaskStatusChanged(int status) {
        LogX.i(TAG, "TaskStatus status == " + status, true);
        this.taskStatus = status;
        // Only the finished value -1 with no version check pending refreshes the menu and asks for
        // the stored click to be replayed.
        if (status == -1 && !this.checkVersionUpdate) {
            updateMenuAndLogout();
            sendRefreshMessage(true);
        }
    }

    @Override
    public void showSetEmergencyContactsDialog() {
        LogX.i(TAG, "showSetEmergencyContactsDialog.", true);
        // The dialog is built once and reused. It is not shown again while it is already visible.
        if (this.emergencyDialog == null) {
            this.emergencyDialog = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this)).setTitle(getResources().getString(R.string.CS_title_tips)).setMessage(getResources().getString(R.string.hwid_emergency_contacts_settings_pwd)).setPositiveButton(R.string.cs_account_set, new EmergencyContactsClickListener()).setNegativeButton(android.R.string.cancel, new EmergencyContactsClickListener()).create();
            this.emergencyDialog.setOnCancelListener(new EmergencyCancelListener(this));
        }
        if (!isFinishing() && !this.emergencyDialog.isShowing()) {
            DialogHelper.applyDialogStyle(this.emergencyDialog);
            this.emergencyDialog.show();
            this.dialogShowing = true;
            this.finalClickIndex = "";
            sendRefreshMessage(false);
        }
    }

    @Override
    public void setFindDeviceState(boolean state) {
        // The flag is mapped inversely: true shows the closed text and false shows the
        // protection-on text.
        if (state) {
            initFindDevice(getString(R.string.honorid_string_find_device_closed));
        } else {
            initFindDevice(getString(R.string.CloudSetting_account_protect_on_new));
        }
    }

    @Override
    public void removeAccount() {
        LogX.i(TAG, "removeAccount need to quit account", true);
        HwAccount hwAccount = this.mHwIDContext.getHwAccount();
        IHwAccountManager iHwAccountManager = HwAccountManagerBuilder.getInstance(this);
        // For an account that is logged in, removal is requested through the account manager with
        // the remove broadcast turned off. In both branches, onRemoveAccountComplete runs at once
        // without waiting for the callback.
        if (iHwAccountManager.isAccountAlreadyLogin(this, hwAccount.getAccountName())) {
            BaseUtil.setSendRemoveAccountBroadcast(this, false);
            iHwAccountManager.removeAccount(this, hwAccount.getAccountName(), null, new RemoveAccountCallback(this, true));
            onRemoveAccountComplete();
            return;
        }
        onRemoveAccountComplete();
    }

    /**
     * Only RESULT_OK (-1) tells the presenter that relogin succeeded and marks the broadcast as a
     * success. The broadcast also says whether an account is logged in and passes on the flag
     * extra.
     */
    public final void sendReloginBroadcast(int resultCode, Intent intent) {
        boolean success = true;
        if (resultCode == -1) {
            this.accountPresenter.onReloginResult(true);
        }
        Intent authKey = new Intent("com.hihonor.id.relogin");
        if (-1 != resultCode) {
            success = false;
        }
        authKey.putExtra("com.hihonor.id.relogin", success);
        authKey.putExtra("HAS_ACCOUNT_IN_SYSDB", AccountTools.isLoginAccount(this));
        if (intent != null) {
            authKey.putExtra("flag", intent.getStringExtra("flag"));
        }
        sendLocalBrd(authKey);
    }

    /**
     * Leaves the unverified state by setting the flags to (false, true), refreshes the menu and
     * hides the verify banner. After this, an account that is not logged in is sent to the login
     * page by onResume.
     */
    @Override
    public void dealWithLoginByNoActiveSTVerify() {
        LogX.i(TAG, "dealWithLoginByNoActiveSTVerify", true);
        this.unverifiedAccount = false;
        this.verifyEmailInvalid = true;
        updateMenuAndLogout();
        this.customVerifyEmailView.setVerifyViewStatus(false);
    }

    public final void initActiveTokenBundle() {
        LogX.i(TAG, "initActiveTokenBundle", true);
        if (this.inactiveEmailBundle == null) {
            this.inactiveEmailBundle = HwIDMemCache.getInstance(getApplicationContext()).getInactiveEmailBundle();
        }
    }

    /**
     * Ensures the presenter and the inactive bundle exist, else it goes to the login page. It
     * takes tgc and userId from the bundle and sends the login request, passing callType through
     * so that the result can choose the view.
     */
    public final void checkServerVerifyEmailStatus(String callType) {
        LogX.i(TAG, "checkServerVerifyEmailStatus\uff0c callType =" + callType, true);
        initLoginByNoSTPresenter();
        initActiveTokenBundle();
        if (this.loginByNoSTPresenter == null || this.inactiveEmailBundle == null) {
            LogX.e(TAG, "mLoginByNoSTPresenter or noActiveTokenBundle is null, param error", true);
            gotoLoginPage();
            return;
        }
        UserLoginData userLoginData = this.loginByNoSTPresenter.generateUserLoginDataFromSP(this.inactiveEmailBundle);
        AuthData authData = new AuthData("", "", "");
        this.tgc = this.inactiveEmailBundle.getString("tgc");
        this.userId = this.inactiveEmailBundle.getString("userId");
        this.loginByNoSTPresenter.userLoginByNoActiveST(userLoginData, authData, this.tgc, this.userId, callType);
    }

    @Override
    public void doCheckDeviceRequest() {
        LogX.i(TAG, "doCheckDeviceRequst", true);
        HwAccount hwAccount = this.mHwIDContext.getHwAccount();
        if (hwAccount == null) {
            LogX.e(TAG, "doCheckDeviceRequst hwAccount == null return", true);
            return;
        }
        // Token status "1" is saved before the request is built. Third-party accounts get no
        // device check at all.
        AccountTools.saveTokenStatus(this, "1");
        HttpRequest checkDeviceRequest = new CheckDeviceRequest(this, hwAccount.getAccountName(), hwAccount.getAccountType(), String.valueOf(7));
        checkDeviceRequest.setGlobalSiteId(hwAccount.getSiteIdByAccount());
        if (!BaseUtil.isThirdAccount(hwAccount.getAccountType())) {
            RequestAgent.get(this).addTask(new RequestTask.Builder(this, checkDeviceRequest, new CheckDeviceCallback(this)).build());
            LogX.i(TAG, "set checkDeviceRequest result Bundle", true);
        }
    }

    /**
     * Starts the startup guide with the same start way this screen received, then finishes this
     * screen.
     */
    public final void gotoLoginPage() {
        LogX.i(TAG, "gotoLoginPage start.", true);
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.setAction("com.hihonor.id.STARTUP_GUIDE");
        int startActivityWay = getStartActivityWay();
        LogX.i(TAG, "startActivityWay is " + startActivityWay, true);
        intent.putExtra("startActivityWay", startActivityWay);
        startActivity(intent);
        finish();
    }

    @Override
    public void showVerifyEmailDialog() {
        LogX.i(TAG, "showVerifyEmailDialog.", true);
        // A new dialog is built on each call. Both buttons share one listener type, which branches
        // on the button id.
        AlertDialog alertDialog = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this)).setTitle(getResources().getString(R.string.CS_register_email_not_verified_title2_zj, BaseUtil.getBrandString(this))).setPositiveButton(R.string.CS_register_email_verified_now, new VerifyEmailDialogClickListener()).setNegativeButton(android.R.string.cancel, new VerifyEmailDialogClickListener()).create();
        alertDialog.setOnCancelListener(new VerifyDialogCancelListener(this));
        if (!isFinishing()) {
            DialogHelper.applyDialogStyle(alertDialog);
            alertDialog.show();
            this.dialogShowing = true;
            this.finalClickIndex = "";
            sendRefreshMessage(false);
        }
    }

    public final int getStartActivityWay() {
        int requestStartActivityWay = HwAccountConstants.StartActivityWay.Default.ordinal();
        if (getIntent() == null) {
            return requestStartActivityWay;
        }
        try {
            return getIntent().getIntExtra("startActivityWay", HwAccountConstants.StartActivityWay.Default.ordinal());
        } catch (Exception e) {
            LogX.w(TAG, "gotoLoginPage error", true);
            return requestStartActivityWay;
        }
    }

    /**
     * The tip dialog cannot be cancelled by back or by touching outside, so the user must choose
     * cancel, which ends the screen, or go to settings.
     */
    public final void showPermissionTipDialog() {
        this.permissionTipDialog = EmuiThemeHelper.createPermissionTipBuilder((Context) this).setNegativeButton(android.R.string.cancel, new RejectPermissionClickListener()).setPositiveButton(R.string.CS_go_settings, new GoSettingsClickListener()).create();
        this.permissionTipDialog.setCancelable(false);
        this.permissionTipDialog.setCanceledOnTouchOutside(false);
        addManagedDialog(this.permissionTipDialog);
        this.permissionTipDialog.setOnDismissListener(new DialogDismissListener(this));
        if (!isFinishing()) {
            DialogHelper.applyDialogStyle(this.permissionTipDialog);
            this.permissionTipDialog.show();
        }
    }

    @Override
    public void processUserNotSupportArea() {
        LogX.i(TAG, "Enter processUserNotSupportArea", true);
        showErrorDialog(R.string.cs_err_account_no_support_login, R.string.CS_i_known);
    }

    @Override
    public void hideSoftKeyboard() {
        super.hideSoftKeyboard();
    }

    @Override
    public boolean isCenterActivity() {
        return true;
    }

    @Override
    public void doConfigurationChange(Activity activity) {
    }

    @Override
    public void setAccountAlpha(float alpha) {
        findViewById(R.id.center_activity_account).setAlpha(alpha);
    }

    @Override
    public void setAccountStepsData(AccountStepsData accountStepsData2) {
        this.accountStepsData = accountStepsData2;
    }

    @Override
    public void onAccountLoaded() {
    }

    @Override
    public void onEmptyEvent(int resultType) {
    }

    @Override
    public void onLoginCompleted() {
    }

    @Override
    public void setSourceType(int sourceType2) {
        this.sourceType = sourceType2;
    }

    public final void registerFindDeviceBrdReceiver() {
        LogX.i(TAG, "registerFindDeviceBrdReceiver", true);
        if (this.findDeviceReceiver == null) {
            this.findDeviceReceiver = new FindDeviceBrdReceiver(this.accountPresenter);
            // Registered once on the application context for the phone-finder result action. Only
            // senders holding the named permission can deliver to it, and onDestroy unregisters
            // it.
            IntentFilter filter = new IntentFilter("com.hihonor.android.remotecontrol.intent.PHONEFINDER_RESULT");
            ApplicationContext.getInstance().getContext().registerReceiver(this.findDeviceReceiver, filter, "com.hihonor.remotocontrol.permission.REMOTECALL", null);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Uses the base class's themed content-view path when that theme is supported, and the
        // platform method otherwise.
        if (BaseUtil.isSupportEmuiFourTheme()) {
            setEmuiFourContentView(layoutResID);
        } else {
            super.setContentView(layoutResID);
        }
    }
}
