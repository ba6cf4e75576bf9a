/*
 * Runs the account center screen. It builds a list of entries: account, security, devices,
 * privacy, settings, customer service and logout, plus items that later post calls add or change.
 * It also shows a header with nickname, head picture and magic avatar background. Item clicks go
 * through performClick to a CenterPresenter, which does the work and calls back through the view
 * interfaces the activity implements. While a task status other than -1 or a version update check
 * is active, clicks are only remembered under a list index, and handleRefreshMessage may replay
 * finalClickIndex later. Results of started screens enter executeActivityResult, which switches on
 * the request code and hands unlisted codes to dispatchActivityResult and then handleOtherResult.
 */
package com.hihonor.hnid20.AccountCenter;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixdario.fido.asmapi.BitmapCache3;
import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.ui.CustomVerifyEmailView;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.DataLoadManager;
import com.hihonor.hnid.common.sp.UserInfoVersionSharedPreferences;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.ThreadSwitchUtil;
import com.hihonor.hnid.common.util.ToastManager;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.datatype.selfservice.ThirdPartyAppChecker;
import com.hihonor.hnid.ui.common.CustomCenterHeadView;
import com.hihonor.hnid.ui.common.ObserveScrollView;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid.ui.common.login.LoginByNoSTContract;
import com.hihonor.hnid20.BaseComponentActivity;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.hnid20.util.MagicAvatarUtil;
import com.hihonor.hnid20.viewmodel.CenterViewModel;
import com.hihonor.id.family.ui.viewmodel.FamilyShareBizViewModel;
import com.hihonor.uikit.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.IntentFilter;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountView2;
import com.ixdario.fido.asmapi.AvatarState;
import com.google.android.material.badge.BadgeDrawable;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.CenterActionListener;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FindDeviceUtil;
import com.ixdario.fido.asmapi.LoginByNoSTPresenter;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.sp.IapPreferences;
import com.hihonor.hnid.common.ui.common.AuthListener;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.IpCountryUtil;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.MessageQueue;
import com.ixdario.fido.asmapi.AccountAvatarUtil;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.UserAccountHandler;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.devicemanager.AccountDeviceManagerActivity;
import com.hihonor.hnid20.mydevicemanager.homepage.MyDeviceInfo;
import com.hihonor.hnid20.uitask.TaskMachine;
import com.hihonor.hnid20.util.FidoFingerprintUtil;
import android.view.ViewTreeObserver;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid20.util.HnViewHolder;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.utils.HnIdResUtil;
import android.annotation.TargetApi;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.widget.ImageView;
import com.ixdario.fido.asmapi.AvatarBackgroundDrawable;
import com.ixdario.fido.asmapi.FamilySharePushManager;
import com.ixdario.fido.asmapi.GuardianPwdChecker;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.hihonor.hnid.auth.google.GoogleLogin;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid20.usecase.welmevia.AuthData;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import android.view.MotionEvent;
import com.ixdario.fido.asmapi.HeadPictureManager;
import com.ixdario.fido.asmapi.WalletEntryLoader;
import com.ixdario.fido.asmapi.LoanUiHelper;
import com.hihonor.cloudservice.core.common.CoreApiClient;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.CheckDeviceRequest;
import com.hihonor.hnid.common.model.http.request.ServiceTokenAuthRequest;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.wallet.business.loan.infra.entry.WalletEntryInfo;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.SafeRedPointPresenter;
import com.ixdario.fido.asmapi.RealNameRedPoint;
import com.ixdario.fido.asmapi.EmergencyContactRedPoint;
import com.ixdario.fido.asmapi.AccountIntents;
import com.ixdario.fido.asmapi.FingerAuthHelper;
import com.ixdario.fido.asmapi.RedPointChainBuilder;
import com.ixdario.fido.asmapi.RedPointChain;
import com.ixdario.fido.asmapi.IntentFactory;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid20.customerservice.CustomerServiceManager;
import com.hihonor.hnid20.redpoint.RedPointType;
import com.hihonor.hnid20.util.JumpActivityUtil;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowInsets;
import androidx.lifecycle.ViewModelProvider;
import com.ixdario.fido.asmapi.AccountManager2;
import com.ixdario.fido.asmapi.FamilyPushManager;
import com.hihonor.cloudservice.tracker.TrackerHandler;
import com.hihonor.android.support.SupportSDK;
import com.hihonor.cloudservice.framework.network.download.DownloadManagerClear;
import com.hihonor.hnid.FeatureConfigManager;
import com.hihonor.hnid20.login.setting.text.SettingTextManager;
import com.hihonor.hnid20.util.AgreementManager;
import com.hihonor.hnid20.util.HnCloudHelper;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import java.util.UUID;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.UpdateAgreementViewImpl;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.util.update.CheckUpdateVersionTools;
import com.hihonor.hnid.core.constants.AccountCenterConstants;
import com.hihonor.hnid.core.datatype.selfservice.PrivacyCenterData;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.manager.RemovedAccountRelogin;
import com.ixdario.fido.asmapi.Callback2;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import java.lang.ref.WeakReference;

/**
 * The activity is the presenter's view (AccountView2) and the no-service-token login flow's view
 * at once. The public static accessors below let the inner, anonymous and handler classes reach
 * its members; each only forwards, and each setter returns the value it stored.
 */
@NBSInstrumented
public class CenterActivity extends BaseComponentActivity implements AccountView2, LoginByNoSTContract.View, ConfigChangeListener,
        CenterActionListener {

    /**
     * Button listener for a presenter confirm dialog. It first runs the service token check again;
     * when that check takes over (revoked account or expired local token), the dialog is
     * dismissed, tokenExpiredHandled is set and the presenter hears nothing. Otherwise positive
     * reports true and negative reports false to onDialogResult.
     */
    public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
        public ConfirmDialogListener() {}

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            if (CenterActivity.invokeCheckServiceTokenExpired(CenterActivity.this)) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                CenterActivity.setTokenExpiredHandled(CenterActivity.this, true);
                LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
                return;
            }
            // The page-level showing flag is cleared before the presenter is told, so a dialog the
            // presenter opens from onDialogResult can set it again.
            CenterActivity.setDialogShowing(CenterActivity.this, false);
            // Any button other than BUTTON_POSITIVE and BUTTON_NEGATIVE only clears the showing
            // flag.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                CenterActivity.getCenterPresenter(CenterActivity.this).onDialogResult(true);
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                CenterActivity.getCenterPresenter(CenterActivity.this).onDialogResult(false);
            }
        }
    }

    /**
     * Negative button of the optional bind phone dialog built in showAccountList. It closes the
     * dialog, releases the centerLoaded click guard, and tells the presenter the bind check ended
     * without a bind (false), so the start flow that showed the dialog goes on.
     */
    public class ButtonDialogListener implements DialogInterface.OnClickListener {
        public ButtonDialogListener() {}

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            CenterActivity.setDialogShowing(CenterActivity.this, false);
            CenterActivity.getCustomDialog(CenterActivity.this).cleanupDialog(true);
            CenterActivity.getCustomDialog(CenterActivity.this).dismiss();
            CenterActivity.setCenterLoaded(CenterActivity.this, false);
            CenterActivity.getCenterPresenter(CenterActivity.this).onAccountBindChecked(false);
        }
    }

    /**
     * Cancel button of the phone state permission tip. The page still loads its data through
     * reloadData without the permission, and a local log upload records the refusal with the code
     * and scene shown.
     */
    public final class RejectPermissionListener implements DialogInterface.OnClickListener {
        public RejectPermissionListener() {}

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            CenterActivity.this.reloadData();
            LogUpLoadUtil.autoUpLoadLogLocal("CenterActivity", 907114301, CenterActivity.this, "3500",
                    "CenterActivity  reject read phone state permission");
        }
    }

    /**
     * Member center receiver, registered in showConfirm while the member item is shown and
     * unregistered when it is removed or in onDestroy. Overseas builds ignore every broadcast.
     */
    public class OpenCountReceiver extends BroadcastReceiver {
        /** The member center page this receiver refreshes (OpenCountChangeRunnable reads it). */
        public final CenterActivity activity = CenterActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Features.isOverSeaVersion()) {
                return;
            }
            // The refresh is handed to the shared core pool instead of running inside onReceive.
            // Only the open count change action leads to updateRightInterests, which reads the
            // stored open count and updates the member item.
            CenterActivity.getThreadPool(CenterActivity.this).submit(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    // The preRunMethod and sufRunMethod calls bracket the runnable body for the
                    // instrumentation agent; the work sits between them.
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (TextUtils.equals("com.hihonor.phoneservice.openCountChange", intent.getAction())) {
                        CenterActivity.invokeUpdateRightInterests(CenterActivity.this);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    public View bottomView;
    public int actionBarHeight;
    public String accountType;
    public Drawable defaultCardBackground;
    public TextView accountTipView;
    public TextView titleView;
    /**
     * List adapter built in initListView. Items are added, changed or removed by their type
     * strings through its post methods, so code that runs before initListView must not use it.
     */
    public AccountCenterAdapter centerAdapter;
    public LinearLayout contentContainer;
    public View.OnClickListener emailClickListener;
    public Drawable avatarDrawable;
    /**
     * Compared with completedRequestCount (which starts at 1) in checkAndDismissProgress, and with
     * avatarSize (16) in showUploadProgressWhenReady.
     */
    public int requestCount;
    public AvatarBackgroundDrawable statusListener;
    public boolean hasInitialized;
    public String accountName;
    public boolean hasPendingAction;
    /**
     * Set by saveState when the guardian password check is asked for while the page is paused.
     * onResume then posts message 501 to mainHandler after 1500 ms, and saveState clears it when
     * the check really starts.
     */
    public boolean hasPendingAction2;
    /**
     * Whether the family share item is in the list. clearInput sets it when it adds the item,
     * hideFamilyShare clears it, and isShowFamilyShare returns it.
     */
    public boolean hasNewMessage;
    /**
     * Created in initCommonView. Most list actions and activity results are handed to it, so
     * methods that run before initCommonView must not use it.
     */
    public CenterPresenter centerPresenter;
    public LoginByNoSTPresenter dataHelper;
    public HwRecyclerView recyclerView;
    public LinearLayout contentLayout;
    public ObserveScrollView scrollView;
    public int actionBarHeight2;
    public RelativeLayout headerLayout;
    public HwButton actionButton;
    public HwButton actionButton2;
    public HwImageView avatarImageView;
    public HnListCardLayout cardLayout;
    public View headPictureView = null;
    public FamilyShareBizViewModel familyShareViewModel;
    public CenterViewModel centerViewModel;
    public AlertDialog alertDialog = null;
    /**
     * Last magic avatar page state shown by showPageStatus. doConfigurationChange shows it again
     * after a configuration change.
     */
    public MagicAvatarUtil.CenterPageStatus pageStatus;
    public AlertDialog permissionDialog;
    public HnIdToolbar toolbar;
    /**
     * Start of the interval that showErrorCode reports. It is set in onCreate and moved to the
     * report time after each report.
     */
    public long createdTimeMillis;
    public int retryCount;
    /**
     * Bundle for an account whose email is not yet activated, taken from the memory cache by
     * initActiveTokenBundle. checkLocalVerifyEmailStatus sets it to null when the stored state is
     * invalid; checkServerVerifyEmailStatus and onClickLogout read the token, user id, account and
     * country from it.
     */
    public Bundle extras;
    public CustomCenterHeadView headView = null;
    public CustomVerifyEmailView verifyEmailView = null;
    public AlertDialog dialog = null;
    public ReloginBrdReceiver reloginReceiver = null;
    public FindDeviceBrdReceiver findDeviceReceiver = null;
    public OpenCountReceiver openCountReceiver = null;
    public CustomAlertDialog customDialog = null;
    /**
     * Task status from showErrorCode, where -1 is idle. Any other value makes list clicks queue
     * their index instead of running.
     */
    public int taskStatus = -1;
    public boolean findDeviceRegistered = false;
    /**
     * Indexes of clicks queued while a task or update check ran. Each index is added at most once.
     */
    public List<String> displayedItems = new ArrayList<>();
    /**
     * Last list index clicked or queued. It is cleared when a page dialog shows, on pause and on
     * every activity result.
     */
    public String currentListIndex = "";
    /**
     * Together with isEmailInactive it describes the unactivated email account. isEmailInactive
     * true with autoRefresh false means the saved activation bundle is still valid and the
     * unverified page is used; with autoRefresh true the page goes to the login guide instead.
     */
    public boolean autoRefresh = true;
    /**
     * True while a dialog raised by this page is open. handleRefreshMessage replays a queued click
     * only while it is false.
     */
    public boolean isDialogShowing = false;
    /**
     * While true, refreshMessageVisibility hides the toolbar end icon, and the verify email click
     * logs it.
     */
    public boolean isUnverified = false;
    public boolean needRefresh = true;
    public boolean requestExit = false;
    /**
     * Token returned by the child guardian password check (request 1127). showMessage passes it to
     * the logout screen as idToken.
     */
    public String deviceId = "";
    public String currentTag = "";
    /**
     * Set once initPresenter has started device info and the presenter's init, so later resumes at
     * full login level skip that step.
     */
    public boolean isBackgroundTask = false;
    /**
     * Data for the bind and account step screens, set by handleCheckRiskSuccess or showSteps. The
     * 2001 result, startLoginFlow and the finger auth callbacks read its redirect url, device
     * token and account lists.
     */
    public AccountStepsData accountStepsData = null;
    /**
     * Sent as the IsSupportOverSeaSns extra to the settings screen (showDialog) and the verify
     * screen (handleIntent).
     */
    public boolean isLoadingHead = false;
    public boolean isEmailInactive = false;
    /**
     * Set after coming back from password login (1126 or 1128) or relogin (69999), and cleared on
     * pause. While it is set, DeviceBindRequestCallback does not open password login again.
     */
    public boolean isCheckingSt = false;
    public boolean tokenExpiredHandled = false;
    /**
     * Restored as true from saved state under the configchange key, since onSaveInstanceState
     * always writes true; isLoading returns it.
     */
    public boolean hasCheckedPermission = false;
    /**
     * Click guard for logout, set when the logout button is pressed and cleared when a logout path
     * stops or RefreshStatusHandler handles a message. While it is set, onResume only schedules
     * MSG_COUNT_DOWN and returns, and refreshView and showTitle skip their dialogs.
     */
    public boolean centerLoaded = false;
    /**
     * When set, the next onResume calls onCancelAccountCenterDisplay and clears it.
     */
    public boolean isLoadFinished = false;
    /**
     * True from finishLoading until RefreshStatusHandler gets an end message (0 to 4). Clicks
     * treat it like a busy task status and queue.
     */
    public boolean isCheckVersionUpdate = false;
    public final CoreThreadPool threadPool = CoreThreadPool.getInstance();
    public View dialogView = null;
    /**
     * Taken from the deepLink_security_phone extra in onCreate. initCommonView asks the presenter
     * for user info with type 6, and the first resume only marks the push handled instead of
     * checking the token.
     */
    public boolean fromSecurityPhone = false;
    /**
     * Set from the delete devices event. The next onResume skips doCheckST once and clears it.
     */
    public boolean hasCheckedServiceToken = false;
    public String headPicBitmapSign = "";
    /**
     * Same values as the message code (501) and delay (1500 ms) that onResume posts to mainHandler
     * for a deferred guardian check.
     */
    public final int initialLevel;
    public final int reloadDelay;
    public boolean isAccountCanceled;
    /**
     * Moved by recordPageTime for indexes that are not in listIndexMap; isTimeWithin measures from
     * it.
     */
    public long lastClickTime;
    /**
     * Matches the 150 ms window that isRecentlyOpened passes to isTimeWithin.
     */
    public final long clickInterval;
    public boolean isClickToRename;
    /**
     * Summary last shown on the family share item. clearInput only updates the item when a new
     * summary differs, and family share pushes overwrite or clear it.
     */
    public String familyShareSummary;
    public String sceneId;
    public boolean photoLoading;
    public boolean indexTemp;
    public boolean bindNeedClick;
    public int avatarSize;
    public int completedRequestCount;
    public String accessToken = "";
    /**
     * Holds the last navigation bar height from onNavigationHeightReceived.
     */
    public int loadState;
    public BroadcastReceiver iapEnvReceiver;
    /**
     * Main-looper handler that takes the page messages sent here: progress (1), switch (2), badge
     * (4), visibility (7) and data loaded (8).
     */
    public Handler messageHandler;
    /**
     * Main-looper handler that receives message 501 from onResume. onDestroy removes its messages
     * and sets it to null.
     */
    public Handler mainHandler;
    /**
     * The larger of the two screen dimensions DialogHelper2 returns, set in onCreate. It stays -1
     * until then, and getCachedColumnCount computes the value again while it is not positive.
     */
    public int cachedColumnCount;
    /**
     * Given to CheckUpdateVersionTools by finishLoading, so update check results arrive as
     * RefreshStatusHandler messages. onDestroy clears it and sets it to null.
     */
    public Handler checkUpdateHandler;
    /**
     * Holds MSG_COUNT_DOWN, scheduled 2000 ms after a resume while centerLoaded is set. onPause
     * removes it while centerLoaded is set.
     */
    public Handler delayHandler;
    public boolean isPendingRedirect;
    /**
     * True from onCreate until the first idle status (-1) has been reported. showErrorCode only
     * reports timings while it is set.
     */
    public boolean isBackgroundReady;
    public boolean activityVisibleFlag;
    /**
     * True while the page is paused (set in onPause, cleared in onResume). saveState,
     * checkVerifyGuardianPwd and shouldDeferAgreementUpdate use it to defer work until the page is
     * in front again.
     */
    public boolean isDataLoading = false;
    public View.OnClickListener headClickListener2;
    public final View.OnClickListener headClickListener3;
    public View.OnClickListener scanClickListener;
    public View.OnClickListener selfServiceClickListener;
    public View.OnClickListener backListener;
    public final DataLoadManager.DataStatusListener dataStatusListener;
    public final FamilySharePushManager.PushListener familySharePushListener;

    /**
     * Sets field defaults and builds the listeners that need the activity instance. All four
     * handlers are bound to the main looper, so messages sent to them from any thread are handled
     * on the UI thread.
     */
    public CenterActivity() {
        initialLevel = 501;
        reloadDelay = 1500;
        isAccountCanceled = false;
        lastClickTime = 0L;
        clickInterval = 150L;
        isClickToRename = false;
        familyShareSummary = "";
        sceneId = "";
        photoLoading = false;
        indexTemp = false;
        bindNeedClick = false;
        avatarSize = 16;
        completedRequestCount = 1;
        accessToken = "";
        loadState = 0;
        iapEnvReceiver = null;
        messageHandler = new CenterActivityBadgeHandler(this, Looper.getMainLooper());
        mainHandler = new ScheduledRefreshHandler(this, Looper.getMainLooper());
        cachedColumnCount = -1;
        checkUpdateHandler = new RefreshStatusHandler(this, Looper.getMainLooper());
        delayHandler = new CenterActivityExitHandler(this, Looper.getMainLooper());
        isPendingRedirect = false;
        isBackgroundReady = false;
        activityVisibleFlag = false;
        isDataLoading = false;
        // Click on the unverified email reminder: it logs the flags, reports the click and asks
        // the server for the email activation state with call type onClick, which
        // dealWithLoginByNoActiveSTUnVerify turns into a request for an email code.
        headClickListener2 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                LogX.i("CenterActivity",
                        "unverifiedFlag == " + CenterActivity.isUnverifiedAccount(CenterActivity.this)
                        + " & tokenExpiredFlag == " + CenterActivity.this.tokenExpiredHandled, true);
                CenterActivity.this.startReport("HNID_CLICK_UNACTIVE_ACCOUNT_CENTER_VERIFY_MENU");
                CenterActivity.callProcessTip(CenterActivity.this, "onClick");
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        // The email reminder view gets the same listener through initCustomVerifyEmailView.
        emailClickListener = headClickListener2;
        headClickListener3 = this::onHeadPictureClick;
        // Toolbar scan icon: it records the page time under SCAN_QR_CODE and opens the scan
        // screen.
        scanClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                LogX.i("CenterActivity", "imageViewScan onClick", true);
                CenterActivity.this.recordPageTime("SCAN_QR_CODE");
                CenterActivity.this.startScanActivity();
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        selfServiceClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                // centerLoaded is the logout double-tap guard. It stays set until a logout path
                // clears it, for example the 8232, 1127 or 1129 results, a dialog cancel or the
                // cloud exit cancel.
                if (CenterActivity.getCenterLoaded(CenterActivity.this)) {
                    LogX.i("CenterActivity", "Repeated clicks", true);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                CenterActivity.setCenterLoaded(CenterActivity.this, true);
                // In child mode the parent's password is confirmed first (request 8232, whose OK
                // result goes on with the logout); otherwise, or without that screen, the logout
                // goes on at once.
                if (ThirdPartyAppChecker.isChildModeEnabled(CenterActivity.this)) {
                    Intent intent = ThirdPartyAppChecker.getParentControlConfirmPasswordIntent(CenterActivity.this);
                    if (intent != null) {
                        CenterActivity.this.startActivityForResult(intent, 8232);
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                }
                CenterActivity.this.onClickLogout();
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        // Navigation back icon. It records the page time and reports the click, and finishes only
        // when isToHome has not already moved to the home screen.
        backListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                LogX.i("CenterActivity", "mBackListener", true);
                CenterActivity.this.recordPageTime("FINISH");
                if (CenterActivity.isUnverifiedAccount(CenterActivity.this)) {
                    CenterActivity.this.startReport("HNID_CLICK_UNACTIVE_ACCOUNT_CENTER_BACK_KEY");
                } else {
                    CenterActivity.this.startReport("HNID_CLICK_ACCOUNT_CENTER_BACK");
                }
                if (!CenterActivity.invokeIsToHome(CenterActivity.this)) {
                    CenterActivity.this.finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        // Registered by initMenu while the scan config has not loaded. Completion sends message 8
        // to messageHandler; a finishing page skips it, and a failure is only logged.
        dataStatusListener = new DataLoadManager.DataStatusListener() {
            @Override
            public void onCompleted() {
                if (CenterActivity.this.isFinishing()) {
                    return;
                }
                try {
                    Handler handler = CenterActivity.this.messageHandler;
                    if (handler != null) {
                        Message message = handler.obtainMessage(8);
                        CenterActivity.this.messageHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    LogX.i("CenterActivity", "onCompleted Exception : " + e.getMessage(), true);
                }
            }
        };
        // Family share push listener, registered in onCreate and removed in onDestroy.
        familySharePushListener = this::onFamilySharePush;
    }

    /**
     * Runs initMenu again: the toolbar scan icon, its listener and the message icon visibility.
     */
    public static void invokeRefreshCenterData(CenterActivity activity) {
        activity.initMenu();
    }

    public static boolean getCheckingSt(CenterActivity activity) {
        return activity.isCheckingSt;
    }

    public static CenterPresenter getCenterPresenter(CenterActivity activity) {
        return activity.centerPresenter;
    }

    public static boolean getHasCheckedPermission(CenterActivity activity) {
        return activity.hasCheckedPermission;
    }

    public static boolean invokeIsToHome(CenterActivity activity) {
        return activity.isToHome();
    }

    public static boolean invokeCheckServiceTokenExpired(CenterActivity activity) {
        return activity.checkServiceTokenExpired();
    }

    public static CustomAlertDialog getCustomDialog(CenterActivity activity) {
        return activity.customDialog;
    }

    public static boolean setTokenExpiredHandled(CenterActivity activity, boolean handled) {
        activity.tokenExpiredHandled = handled;
        return handled;
    }

    public static boolean setDialogShowing(CenterActivity activity, boolean showing) {
        activity.isDialogShowing = showing;
        return showing;
    }

    public static AlertDialog getPermissionDialog(CenterActivity activity) {
        return activity.permissionDialog;
    }

    public static void invokeAdjustBottomViewHeight(CenterActivity activity) {
        activity.adjustBottomViewHeight();
    }

    public static AlertDialog setPermissionDialog(CenterActivity activity, AlertDialog dialog) {
        activity.permissionDialog = dialog;
        return dialog;
    }

    public static void invokeInitPublicKey(CenterActivity activity) {
        activity.initPublicKey();
    }

    /**
     * Forwards to handlerAvatarUri, the background upload whose callback uploads the head picture.
     */
    public static void invokeUploadAvatarBackground(CenterActivity activity, Uri uri,
            MagicAvatarUtil.ActionCallback callback) {
        activity.handlerAvatarUri(uri, callback);
    }

    public static CustomCenterHeadView getHeadView(CenterActivity activity) {
        return activity.headView;
    }

    /**
     * Forwards to updateHeaderMargin, the 90 or 60 dp top margin of the list.
     */
    public static void invokeUpdateHeaderLayout(CenterActivity activity) {
        activity.updateHeaderMargin();
    }

    public static AccountStepsData getAccountStepsData(CenterActivity activity) {
        return activity.accountStepsData;
    }

    /**
     * Forwards to handleHeadpicUri, the head picture upload.
     */
    public static void invokeUploadHeadPicture(CenterActivity activity, Uri uri) {
        activity.handleHeadpicUri(uri);
    }

    /**
     * getCallingPackageAlias, getCallingPackageLabel and getCallingPackageNameOf all return
     * mCallingPackageName.
     */
    public static String getCallingPackageAlias(CenterActivity activity) {
        return activity.mCallingPackageName;
    }

    public static HwImageView getAvatarImageView(CenterActivity activity) {
        return activity.avatarImageView;
    }

    public static String getCallingPackageLabel(CenterActivity activity) {
        return activity.mCallingPackageName;
    }

    public static boolean setIndexTemp(CenterActivity activity, boolean value) {
        activity.indexTemp = value;
        return value;
    }

    public static void invokeStartLoginFlow(CenterActivity activity, int requestCode, String accountName,
            ArrayList list, Bundle bundle) {
        activity.startLoginFlow(requestCode, accountName, list, bundle);
    }

    public static boolean setPhotoLoading(CenterActivity activity, boolean loading) {
        activity.photoLoading = loading;
        return loading;
    }

    public static ReloginBrdReceiver getReloginReceiver(CenterActivity activity) {
        return activity.reloginReceiver;
    }

    public static AvatarBackgroundDrawable getStatusListener(CenterActivity activity) {
        return activity.statusListener;
    }

    /**
     * Read when the gradient background drawable is built in setHeadPicNull.
     */
    public static int getPageState(CenterActivity activity) {
        return activity.pageState;
    }

    public static ReloginBrdReceiver setReloginReceiver(CenterActivity activity, ReloginBrdReceiver receiver) {
        activity.reloginReceiver = receiver;
        return receiver;
    }

    public static AvatarBackgroundDrawable setStatusListener(CenterActivity activity, AvatarBackgroundDrawable listener) {
        activity.statusListener = listener;
        return listener;
    }

    public static void invokeRegisterLocalBrd(CenterActivity activity, BroadcastReceiver receiver, String action) {
        activity.registerLocalBrd(receiver, action);
    }

    public static int invokeGetCachedColumnCount(CenterActivity activity) {
        return activity.getCachedColumnCount();
    }

    public static void invokeRegisterFindDeviceReceiver(CenterActivity activity) {
        activity.registerFindDeviceReceiver();
    }

    public static void invokeUpdateScrollListener(CenterActivity activity, MagicAvatarUtil.CenterPageStatus status,
            AvatarBackgroundDrawable listener) {
        activity.updateScrollListener(status, listener);
    }

    public static boolean getCenterLoaded(CenterActivity activity) {
        return activity.centerLoaded;
    }

    public static void invokeCheckVerifyGuardianPwd(CenterActivity activity) {
        activity.checkVerifyGuardianPwd();
    }

    public static void invokeSaveOpenPaymentsCountry(CenterActivity activity, String value) {
        activity.saveOpenPaymentsCountry(value);
    }

    public static boolean isUnverifiedAccount(CenterActivity activity) {
        return activity.isUnverified;
    }

    public static boolean setCenterLoaded(CenterActivity activity, boolean loaded) {
        activity.centerLoaded = loaded;
        return loaded;
    }

    // hasPendingAction marks the guardian password check as done.
    public static boolean setGuardianPwdChecked(CenterActivity activity, boolean checked) {
        activity.hasPendingAction = checked;
        return checked;
    }

    /**
     * invokeProcessListIndex and invokePerformClickAction both run performClick for the index.
     */
    public static void invokeProcessListIndex(CenterActivity activity, String listIndex) {
        activity.performClick(listIndex);
    }

    public static void invokeUpdateRightInterests(CenterActivity activity) {
        activity.updateRightInterests();
    }

    public static CoreThreadPool getThreadPool(CenterActivity activity) {
        return activity.threadPool;
    }

    public static int invokeChildViewIndexOfRecycleView(CenterActivity activity, View view) {
        return activity.childViewIndexOfRecycleView(view);
    }

    public static boolean invokeIsViewBelowNavigation(CenterActivity activity, View view) {
        return activity.isViewBelowNavigation(view);
    }

    public static HwRecyclerView getRecyclerView(CenterActivity activity) {
        return activity.recyclerView;
    }

    public static View setDialogView(CenterActivity activity, View view) {
        activity.dialogView = view;
        return view;
    }

    public static AccountCenterModelId disableModelId(AccountCenterModelId modelId) {
        modelId.setEnabled(false);
        return modelId;
    }

    public static Drawable getAvatarDrawable(CenterActivity activity) {
        return activity.avatarDrawable;
    }

    /**
     * Upload failure for a head picture that handleHeadpicUri found too large. It closes the
     * progress, shows the failure toast and reports result 0 with code 5004 under the head picture
     * event.
     */
    private void onHeadPictureUploadFailed() {
        dismissProgress();
        ToastManager.showShortToast(this, getString(R.string.CloudSetting_upload_head_picture_fail));
        HiAnalyticsUtil.getInstance()
                .onUserOpEventReport("HNID_UPLOAD_MAGIC_AVATAR_RESULT:AVATAR_HEAD_PIC", "0", String.valueOf(5004),
                getClass().getSimpleName());
    }

    public static View.OnClickListener getEmailClickListener(CenterActivity activity) {
        return activity.emailClickListener;
    }

    /**
     * Copies the chosen head picture into the head picture directory under a new file name and,
     * when the copy exists, hands the file and the decoded bitmap to the presenter's
     * uploadHeadPic. It runs as the callback step after the background upload of the magic avatar
     * flow.
     */
    private void handleHeadpicUri(Uri uri) {
        // If HeadPicUtil.isUriOverSize holds, nothing is decoded or copied; the failure toast and report
        // are sent through ThreadSwitchUtil, and this method returns.
        if (HeadPicUtil.isUriOverSize(uri, this)) {
            ThreadSwitchUtil.with(1, this::onHeadPictureUploadFailed);
            return;
        }
        Bitmap bitmap = BitmapDecodeUtil.decodeUri(this, uri);
        String headPicDir = HeadPicUtil.headPicDir(this);
        String avatarFileName = HeadPicUtil.pictureFileName("");
        HeadPicUtil.copyUriToFile(this, uri, avatarFileName, headPicDir);
        File file = new File(headPicDir, avatarFileName);
        // The upload only starts when the copy wrote the file.
        if (file.exists()) {
            centerPresenter.uploadHeadPic(file, bitmap);
        }
    }

    public static boolean getFindDeviceRegistered(CenterActivity activity) {
        return activity.findDeviceRegistered;
    }

    /**
     * Upload failure for a background above the 500 KB limit. It closes the progress, shows the
     * magic avatar failure toast and reports result 0 with code 5004 under the background event.
     */
    private void onBackgroundUploadFailed() {
        dismissProgressDialog();
        ToastManager.showShortToast(this, getString(R.string.hnid_id_failed_upload_magic_avatar));
        HiAnalyticsUtil.getInstance()
                .onUserOpEventReport("HNID_UPLOAD_MAGIC_AVATAR_RESULT:AVATAR_BG", "0", String.valueOf(5004),
                getClass().getSimpleName());
    }

    public static HnIdToolbar getToolbar(CenterActivity activity) {
        return activity.toolbar;
    }

    /**
     * Copies the chosen background into the avatar directory under the local avatar file name and
     * asks the presenter to update the magic avatar with the file, the bitmap and the callback.
     */
    private void handleAvatarUri(Uri uri, MagicAvatarUtil.ActionCallback callback) {
        // Backgrounds above 500 KB are rejected
        if (HeadPicUtil.isUriLargerThan(uri, this, 512000L)) {
            ThreadSwitchUtil.with(1, this::onBackgroundUploadFailed);
            return;
        }
        Bitmap bitmap = BitmapDecodeUtil.decodeUri(this, uri);
        String avatarFileName = HeadPicUtil.localAvatarFileName();
        String avatarPicDir = HeadPicUtil.avatarPicDir(this);
        File file = new File(avatarPicDir, avatarFileName);
        HeadPicUtil.copyUriToFile(this, uri, avatarFileName, avatarPicDir);
        // The update is asked for whenever the uri has a path; the file's existence is not checked
        // here.
        if (uri.getPath() != null) {
            centerPresenter.updateMagicAvatar(file, bitmap, callback);
        }
    }

    public static boolean setFindDeviceRegistered(CenterActivity activity, boolean registered) {
        activity.findDeviceRegistered = registered;
        return registered;
    }

    /**
     * Switch listener for the device-manager site switch. The value "1" adds or updates the device
     * manager item; any other value leaves the list as it is.
     */
    private void notifyFamilyShare(String type) {
        if (!"1".equals(type)) {
            return;
        }
        centerAdapter.postAddOrUpdateItem(AccountCenterAdapter.createDeviceManagerItem(this));
    }

    public static View setBottomView(CenterActivity activity, View view) {
        activity.bottomView = view;
        return view;
    }

    /**
     * Header click. Once the token check passes, it opens the head picture flow, or queues it
     * while a task runs; the report is sent on either path.
     */
    private void onHeadPictureClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        LogX.i("CenterActivity", "mCustomHeadListener", true);
        if (view != null && !checkServiceTokenExpired()) {
            // While a task is running the click is queued instead of handled right away
            if (taskStatus != -1) {
                currentListIndex = "LIST_INDEX_HEAD_PICTURE";
                if (!displayedItems.contains("LIST_INDEX_HEAD_PICTURE")) {
                    displayedItems.add("LIST_INDEX_HEAD_PICTURE");
                }
            } else {
                performClick("LIST_INDEX_HEAD_PICTURE");
            }
            startReport("HNID_CLICK_ACCOUNT_CENTER_HEADPIC");
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LogX.i("CenterActivity", "view is null or checkOrProcessServiceTokenExpired is true", true);
        NBSActionInstrumentation.onClickEventExit();
    }

    public static void invokeUpdateAccountView(CenterActivity activity) {
        activity.refreshAccountInfo();
    }

    /**
     * Every path returns false. Remove member and dissolve group pushes store the push content as
     * the family share summary, agree application clears it, and other types only log.
     */
    private boolean onFamilySharePush(Bundle bundle) {
        String pushType = bundle.getString("homeSharePushType");
        LogX.i("CenterActivity", "receive FamilyShare push, pushType is " + pushType, true);
        if (TextUtils.isEmpty(pushType)) {
            LogX.i("CenterActivity", "push type is empty", true);
            return false;
        }
        switch (pushType) {
            case "HOME_SHARE_REMOVE_MEMBER":
            case "HOME_SHARE_DISSOLVE_GROUP":
                familyShareSummary = bundle.getString("content");
                break;
            case "HOME_SHARE_AGREE_APPLICATION":
                familyShareSummary = "";
                break;
            default:
                break;
        }
        return false;
    }

    public static View.OnClickListener getSelfServiceClickListener(CenterActivity activity) {
        return activity.selfServiceClickListener;
    }

    /**
     * Family data refresh event: it marks the user info as changed and saves an empty version
     * string in the user info version preferences.
     */
    private void onVersionReset(Object event) {
        centerPresenter.setUserInfoChanged(true);
        UserInfoVersionSharedPreferences.getInstance(ApplicationContext.getInstance().getContext())
                .saveVersionInfo(ApplicationContext.getInstance().getContext(), "");
    }

    public static CustomVerifyEmailView setVerifyEmailView(CenterActivity activity, CustomVerifyEmailView view) {
        activity.verifyEmailView = view;
        return view;
    }

    /**
     * Delete devices event. A Boolean value becomes hasCheckedServiceToken, which makes the next
     * onResume skip doCheckST once; other event types are ignored.
     */
    private void onDeleteDevicesEvent(Object event) {
        if (event instanceof Boolean) {
            hasCheckedServiceToken = (Boolean) event;
            LogX.i("CenterActivity", "DeleteDevicesEvent mHasCheckST " + hasCheckedServiceToken, true);
        }
    }

    public static void invokeRefreshMessageVisibility(CenterActivity activity) {
        activity.refreshMessageVisibility();
    }

    /**
     * For the begin-with-magic-avatar state. It deletes saved avatar_pic_ files and the cached
     * avatar, then caches the bundled magic avatar as the default and saves it as
     * avatar_default.png.
     */
    private void resetAvatarToDefault() {
        HeadPicUtil.deleteFilesWithPrefix(HeadPicUtil.avatarPicDir(this), "avatar_pic_");
        BitmapCache3.getInstance().remove("KEY_AVATAR");
        Bitmap bitmap = BitmapDecodeUtil.decodeResource(getResources(), R.drawable.hnid_magic_avatar);
        BitmapCache3.getInstance().putDefaultAvatar(bitmap);
        HeadPicUtil.saveAvatarBitmap(this, bitmap, "avatar_default.png");
    }

    public static String getCallingPackageNameOf(CenterActivity activity) {
        return activity.mCallingPackageName;
    }

    /**
     * For the chosen magic avatar state. It deletes the saved default file and cached default,
     * then caches the chosen state's bitmap as the avatar.
     */
    private void clearDefaultAvatarCache() {
        HeadPicUtil.deleteFilesWithPrefix(HeadPicUtil.avatarPicDir(this), "avatar_default.png");
        BitmapCache3.getInstance().remove("KEY_AVATAR_DEFAULT");
        BitmapCache3.getInstance().putAvatar(MagicAvatarUtil.CenterPageStatus.PAGE_CHOOSE_MAGIC_MAGIC_AVATAR.getBitmap());
    }

    public static void invokePerformClickAction(CenterActivity activity, String listIndex) {
        activity.performClick(listIndex);
    }

    /**
     * Presenter for login with an unactivated email account. initLoginByNoSTPresenter creates it
     * on first use; the request 314, 315, 316 and 8002 results call it.
     */
    public LoginByNoSTPresenter authManager;

    public HwButton mActionButton2;

    public View mAvatarView;

    public HnIdToolbar mActionBar;

    // 这个标志位用来标记当前页面的dialog是否已经显示
    public boolean mDialogShowing = false;

    /** 上传头像大图. **/
    public boolean inUpdateHeadPic = false;

    /**
     * Set through setEnvReady, for example after account cancellation or a device logout from the
     * login level screen.
     */
    public boolean envReady = false;

    public String mDataSyncStatus = "";

    /**
     * Returned by isDeviceListEmpty. When it is true, onResume returns right after the account
     * refresh.
     */
    public boolean deviceListEmpty;

    /**
     * Cleared when the nickname dialog closes; getDisplayName returns it.
     */
    public String accountIdentifier;

    /** 紧急联系人. **/
    public boolean hasEmergencyContacts;

    /** 安全手机或安全邮箱. **/
    public boolean hasSafePhoneAndEmail;

    public boolean hasRedPoint;

    /**
     * hideFamilyShare only removes the family share item while this is set.
     */
    public boolean accountVerified;

    /**
     * Cancel listener of the bind phone dialog. The presenter gets onDialogResult with the flag
     * inverted: a must-choose dialog (flag true) reports false, an optional one reports true.
     */
    public class DialogCancelListener implements DialogInterface.OnCancelListener {
        public boolean dismissFlag;

        public DialogCancelListener(boolean dismissFlag) {
            this.dismissFlag = dismissFlag;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            CenterActivity.setDialogShowing(CenterActivity.this, false);
            CenterActivity.getCustomDialog(CenterActivity.this).cleanupDialog(true);
            CenterActivity.getCustomDialog(CenterActivity.this).dismiss();
            CenterActivity.setCenterLoaded(CenterActivity.this, false);
            CenterActivity.getCenterPresenter(CenterActivity.this).onDialogResult(!dismissFlag);
        }
    }

    /**
     * Observer of the view model's avatar state. The flags are tested in order and the first that
     * holds is shown; a state with none of them changes nothing. For the begin and chosen states
     * the file and cache work is queued through ThreadSwitchUtil mode 0 after the page is shown.
     */
    private void applyMagicAvatarStatus(AvatarState avatarState) {
        if (avatarState.isDefault()) {
            showPageStatus(MagicAvatarUtil.CenterPageStatus.PAGE_DEFAULT);
        } else if (avatarState.isNoMagicAvatar()) {
            MagicAvatarUtil.CenterPageStatus status = MagicAvatarUtil.CenterPageStatus.PAGE_NO_MAGIC_AVATAR;
            status.setBtnAvailable(avatarState.isBtnAvailable());
            showPageStatus(status);
        } else if (avatarState.isBeginWithMagicAvatar()) {
            showPageStatus(MagicAvatarUtil.CenterPageStatus.PAGE_BEGIN_WITH_MAGIC_AVATAR);
            ThreadSwitchUtil.with(0, this::resetAvatarToDefault);
        } else if (avatarState.isChooseMagicAvatar()) {
            MagicAvatarUtil.CenterPageStatus status = MagicAvatarUtil.CenterPageStatus.PAGE_CHOOSE_MAGIC_MAGIC_AVATAR;
            status.setBitmap(avatarState.getBitmap());
            showPageStatus(status);
            ThreadSwitchUtil.with(0, this::clearDefaultAvatarCache);
        }
    }

    public static String getCurrentListIndex(CenterActivity activity) {
        return activity.currentListIndex;
    }

    /**
     * Start magic avatar button. A double click or a token check that takes over stops it;
     * otherwise the magic avatar screen opens with request 1002.
     */
    private void onStartAvatarClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        LogX.i("CenterActivity", "doClick startAvatar", true);
        if (ClickUtils.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (!checkServiceTokenExpired() && view != null) {
            performClick("LIST_MAGIC_AVATAR");
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LogX.i("CenterActivity", "doClick startAvatar st error", true);
        NBSActionInstrumentation.onClickEventExit();
    }

    public static boolean setCheckingUpdate(CenterActivity activity, boolean checking) {
        activity.isCheckVersionUpdate = checking;
        return checking;
    }

    public static boolean isRefreshing(CenterActivity activity) {
        return activity.isCheckVersionUpdate;
    }

    public static String getPendingMessage(CenterActivity activity) {
        return activity.finalClickIndex;
    }

    public static String setPendingMessage(CenterActivity activity, String clickIndex) {
        activity.finalClickIndex = clickIndex;
        return clickIndex;
    }

    public static AlertDialog getFingerprintDialog(CenterActivity activity) {
        return activity.mAlertDialog;
    }

    public static AlertDialog setFingerprintDialog(CenterActivity activity, AlertDialog alertDialog) {
        activity.mAlertDialog = alertDialog;
        return alertDialog;
    }

    public static AlertDialog setDialog(CenterActivity activity, AlertDialog alertDialog) {
        activity.dialog = alertDialog;
        return alertDialog;
    }

    /**
     * Edit magic avatar button. It takes the same path as the start button: double-click and token
     * checks, then the magic avatar screen with request 1002.
     */
    private void onEditAvatarClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        LogX.i("CenterActivity", "doClick editAvatar", true);
        if (ClickUtils.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (!checkServiceTokenExpired() && view != null) {
            performClick("LIST_MAGIC_AVATAR");
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LogX.i("CenterActivity", "doClick editAvatar st error", true);
        NBSActionInstrumentation.onClickEventExit();
    }

    public static String setCurrentListIndex(CenterActivity activity, String listIndex) {
        activity.currentListIndex = listIndex;
        return listIndex;
    }

    /**
     * Sets the row red points for the index and the number on the badge drawable.
     */
    private void updateBadge(int index, BadgeDrawable drawable, int count, int extra) {
        updateItemBadge(index, count);
        setBadgeDrawable(drawable, count);
    }

    // The rows at the given list index show their red point while the count is above 0.
    private void updateItemBadge(int index, int count) {
        // The change is posted for every item; only items whose index matches are changed, and
        // each item is returned whether changed or not.
        centerAdapter.postChangeAllItems(modelId -> {
            if (modelId.getIndex() == index) {
                modelId.setShowRed(count > 0);
            }
            return modelId;
        });
    }

    // The badge shows the count, and hides when there is none.
    private void setBadgeDrawable(BadgeDrawable drawable, int count) {
        if (drawable == null) {
            return;
        }
        if (count > 0) {
            drawable.setNumber(count);
        } else {
            drawable.clearNumber();
        }
        drawable.setVisible(count > 0);
    }

    public static String getTransId(CenterActivity activity) {
        return activity.mTransID;
    }

    /**
     * Sets the family share item's summary and red point; the showArrow flag is stored as the
     * item's progress flag.
     */
    public static AccountCenterModelId buildModelIdWithFlags(String cardTitle, boolean isRedRecommend,
            boolean showArrow, AccountCenterModelId modelId) {
        modelId.setSummary(cardTitle);
        modelId.setShowRed(isRedRecommend);
        modelId.setProgress(showArrow);
        return modelId;
    }

    public static String setTransId(CenterActivity activity, String mTransID) {
        activity.mTransID = mTransID;
        return mTransID;
    }

    /**
     * Sets the summary and always clears the red point.
     */
    public static AccountCenterModelId buildModelIdNoFlag(String listTitle, AccountCenterModelId modelId) {
        modelId.setSummary(listTitle);
        modelId.setShowRed(false);
        return modelId;
    }

    public static String readTransId(CenterActivity activity) {
        return activity.mTransID;
    }

    public static String getRequestTokenType(CenterActivity activity) {
        return activity.mRequestTokenType;
    }

    public static AccountCenterAdapter getCenterAdapter(CenterActivity activity) {
        return activity.centerAdapter;
    }

    public static void callLogoutAccount(CenterActivity activity) {
        activity.logoutAccount();
    }

    public static void callProcessMessage(CenterActivity activity, Message message) {
        activity.handleRefreshMessage(message);
    }

    public static void callOnItemStatusChanged(CenterActivity activity, int first, int second) {
        activity.updateProgress(first, second);
    }

    public static boolean isAutoRefresh(CenterActivity activity) {
        return activity.autoRefresh;
    }

    public static LoginByNoSTPresenter getAuthManager(CenterActivity activity) {
        return activity.authManager;
    }

    public static void callHandleResult(CenterActivity activity, String result) {
        activity.setResultData(result);
    }

    public static boolean setHasNewMessage(CenterActivity activity, boolean value) {
        activity.hasNewMessage = value;
        return value;
    }

    public static void callProcessTip(CenterActivity activity, String tip) {
        activity.checkServerVerifyEmailStatus(tip);
    }

    public static int getTaskStatus(CenterActivity activity) {
        return activity.taskStatus;
    }

    public static void callRefreshView(CenterActivity activity) {
        activity.refreshView();
    }

    public static String setAccountIdentifier(CenterActivity activity, String identifier) {
        activity.accountIdentifier = identifier;
        return identifier;
    }

    public static void callReloadCenterData(CenterActivity activity) {
        activity.reloadData();
    }

    public static void callUnregisterNewVersionBrd(CenterActivity activity) {
        activity.unregisterNewVersionBrd();
    }

    @Override
    public boolean isDeviceListEmpty() {
        return deviceListEmpty;
    }

    /**
     * Entry for the magic avatar result (1002). With no network a non-cancelable dialog shows.
     * Otherwise the magic avatar app's signature is checked; on a match the background (second
     * uri) is uploaded first, and its callback then uploads the head picture (first uri).
     */
    public final void uploadMagicAvatar(Uri uri, Uri mFileUri) {
        if (!BaseUtil.networkIsAvaiable(this)) {
            AlertDialog.Builder builder = DialogHelper2.createNoNetworkDialog(this,
                    getString(R.string.CS_network_connect_error), false);
            if (builder != null) {
                builder.setCancelable(false).create().show();
            }
            return;
        }
        MagicAvatarUtil.checkMagicAvatarSign(this, new AuthListener() {
            private void uploadAvatarUri(Uri uploadUri) {
                CenterActivity.invokeUploadHeadPicture(CenterActivity.this, uploadUri);
            }

            private void handleAvatarCallback(Uri fileUri, Uri uploadUri) {
                // The head picture upload waits in the callback until the background step ends;
                // with no background uri, handlerAvatarUri calls the callback at once.
                MagicAvatarUtil.ActionCallback uploadSinge = () -> uploadAvatarUri(uploadUri);
                CenterActivity.invokeUploadAvatarBackground(CenterActivity.this, fileUri, uploadSinge);
            }

            private void reportUploadFailure() {
                HiAnalyticsUtil.getInstance().onUserOpEventReport("HNID_UPLOAD_MAGIC_AVATAR_RESULT",
                        "0", String.valueOf(1003),
                        getClass().getSimpleName());
                ToastManager.showShortToast(CenterActivity.this, getString(R.string.hnid_id_failed_upload_magic_avatar));
            }

            @Override
            public void onSignMatched(Bundle bs) {
                ThreadSwitchUtil.with(1, () -> handleAvatarCallback(mFileUri, uri));
            }

            @Override
            public void onSignNotMatched(Bundle bs) {
                // A signature mismatch uploads nothing; it reports result 0 with code 1003 and
                // shows the failure toast.
                ThreadSwitchUtil.with(1, () -> reportUploadFailure());
            }
        });
    }

    /**
     * A non-null country is saved; null keeps the stored one. The payment item is then added or
     * updated, with an unopened summary when the IAP_PREFERENCE isShowIAP flag is false and an
     * empty one otherwise.
     */
    public final void saveOpenPaymentsCountry(String openPaymentsCountry) {
        if (openPaymentsCountry != null) {
            IapPreferences.getInstance(this).saveString("openPaymentsCountryKey", openPaymentsCountry);
        }
        // MODE_MULTI_PROCESS reads the preference that the payment service's process writes.
        String cardTip = !getSharedPreferences("IAP_PREFERENCE", Context.MODE_MULTI_PROCESS).getBoolean("isShowIAP", true)
                ? getString(R.string.CloudSetting_logout_unopened) : "";
        AccountCenterModelId modelId = AccountCenterAdapter.createPaymentItem(this);
        modelId.setSummary(cardTip);
        centerAdapter.postAddOrUpdateItem(modelId);
    }

    @Override
    public void setLoadingVisible(boolean value) {
        // Records whether the emergency contact red point applies, then shows or hides the account
        // security badge.
        hasEmergencyContacts = value;
        updateAccountSecurityBadge(value);
    }

    @Override
    public void dismissLoading() {
        // Marks a head picture upload as started. While it is set, setFieldState leaves the header
        // picture alone; clearViews ends it.
        LogX.i("CenterActivity", "updateHeadPicStart,mInUpdateHeadPic=true", true);
        inUpdateHeadPic = true;
    }

    /**
     * Family entrance. Type 0 opens pending members when there are invitations and the family
     * introduction otherwise; type 1 opens the family detail; other types do nothing. All use
     * request code 0.
     */
    @Override
    public void showToast(String type) {
        if (TextUtils.equals(type, "0")) {
            if (centerPresenter.getGroupInviteCount() > 0) {
                startActivityInView(0, AccountIntentFactory.getPendingMembersIntent());
            } else {
                startActivityInView(0, AccountIntentFactory.getFamilyIntroductionIntent());
            }
        } else if (TextUtils.equals(type, "1")) {
            startActivityInView(0, AccountIntentFactory.getFamilyDetailIntent());
        }
    }

    /**
     * The exit shortcut is removed when the back icon is hidden and added otherwise; it is checked
     * again on each configuration change.
     */
    public final void toggleLbrExitApp() {
        if (DeviceUtils3.isHideBack(this)) {
            LogX.i("CenterActivity", "removeLBRExitApp", true);
            removeLBRExitApp();
        } else {
            LogX.i("CenterActivity", "addLBRExitApp", true);
            addLBRExitApp();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshAdapter() {
        if (centerAdapter == null) {
            return;
        }
        centerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setEnvReady(boolean bool) {
        envReady = bool;
    }

    /**
     * Risk check passed. It keeps the step data for the later bind screens, then runs FIDO finger
     * auth when asked, which keeps the progress dialog until it answers; otherwise it closes the
     * progress and starts the bind flow. Null data returns at once.
     */
    public void handleCheckRiskSuccess(int requestCode, String argUserAccount,
                                       ArrayList<UserAccountInfo> userAccountList,
                                       Bundle data, int version) {
        if (data == null) {
            return;
        }
        String token = data.getString("frequentlyDev");
        String riskFreeKey = data.getString(
                "riskfreeKey");
        ArrayList<UserAccountInfo> userAccountInfo = UserAccountInfo.getAccountInfo(data);
        accountStepsData = new AccountStepsData.Builder(requestCode, 0, userAccountList)
                .withDeviceToken(token)
                .withRedirectUrl(riskFreeKey)
                .withUserAccount("", argUserAccount)
                .withNewAccounts(userAccountInfo)
                .build();
        boolean isUseFidoFingerAuth = data.getBoolean("useFIDOFingerAuth");
        LogX.i("CenterActivity", "handleCheckRiskSuccess isUseFidoFingerAuth:" + isUseFidoFingerAuth, true);
        if (isUseFidoFingerAuth) {
            startFingerAuth(requestCode, argUserAccount, userAccountList, data, version);
            return;
        } else {
            dismissProgressDialog();
        }
        startLoginFlow(requestCode, argUserAccount, userAccountList, data);
    }

    /**
     * Registers the find device receiver once with the presenter as its target; overseas builds
     * skip it. onDestroy unregisters it through the application context.
     */
    public final void registerFindDeviceReceiver() {
        if (Features.isOverSeaVersion()) {
            return;
        }
        LogX.i("CenterActivity", "registerFindDeviceBrdReceiver", true);
        if (findDeviceReceiver == null) {
            findDeviceReceiver = new FindDeviceBrdReceiver(centerPresenter);
            FindDeviceUtil.registerPhoneFinderReceiver(findDeviceReceiver);
        }
    }

    /**
     * Bind phone prompt. When the first flag is true the user must bind: no cancel button is added
     * and a cancel reports false. Otherwise a cancel button ends the check. OK asks the presenter
     * to send an auth code with the caller's mode.
     */
    @Override
    public void showAccountList(boolean isOpenOrDenyOpenningAccountProtect, boolean isFroceLogin,
                                ArrayList<UserAccountInfo> userAccountList,
                                String argUserAccount, int pkgLoginMode, boolean canUseFingerCheck) {
        LogX.i("CenterActivity", "showOpenAccountProtectDialog.", true);
        customDialog = new CustomAlertDialog(this);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setIcon(0);
        customDialog.setMessage(getString(R.string.hnid_string_bind_phone_number_new));
        final boolean forceClose = isOpenOrDenyOpenningAccountProtect;
        final int requestCode = pkgLoginMode;
        customDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CenterActivity.getCustomDialog(CenterActivity.this).cleanupDialog(!forceClose);
                        CenterActivity.setDialogShowing(CenterActivity.this, false);
                        // The bind screen answers under request code 1120 on the forced path and
                        // 119 on the optional one (onAccountBindResult); pkgLoginMode is the caller
                        // number.
                        int pageMode = forceClose ? 1120 : 119;
                        CenterActivity.getCenterPresenter(CenterActivity.this).requestAuthCodeSend(requestCode, pageMode);
                    }
                });
        final boolean isMustChoice = isOpenOrDenyOpenningAccountProtect;
        if (isMustChoice) {
            // Must-choose path: the dialog is prepared with cleanupDialog(false), and no negative
            // button is added.
            customDialog.cleanupDialog(false);
        } else {
            customDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(android.R.string.cancel),
                    new ButtonDialogListener());
        }
        customDialog.setOnCancelListener(new DialogCancelListener(isMustChoice));
        // Nothing is shown while finishing. isDialogShowing, the list index reset and hiding the
        // switch all happen only when the dialog really appears.
        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(customDialog);
            customDialog.show();
            isDialogShowing = true;
            currentListIndex = "";
            setSwitchVisible(false);
        }
    }

    /**
     * Registers the payment environment receiver once; senders must hold the check_env_service
     * permission. Each broadcast stores the ready flag. Ready saves the country and refreshes the
     * payment item; not ready only saves the country, even a null one. onDestroy unregisters it.
     */
    public final void registerIapReceiver() {
        LogX.i("CenterActivity", "registerIAPBrdReceiver", true);
        if (iapEnvReceiver == null) {
            iapEnvReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    boolean isEnvReady = intent.getBooleanExtra("isEnvReady", false);
                    IapPreferences.getInstance(context).saveBoolean("envReadyKey", isEnvReady);
                    LogX.i("CenterActivity", "registerIAPBrdReceiver, isEnvReady: " + isEnvReady, true);
                    if (isEnvReady) {
                        LogX.i("CenterActivity", "envStatus", true);
                        CenterActivity.invokeSaveOpenPaymentsCountry(CenterActivity.this,
                                intent.getStringExtra("isEnvReadyCountry"));
                    } else {
                        CenterActivity.this.saveOpenPaymentsCountry2(
                                intent.getStringExtra("isEnvReadyCountry"));
                    }
                }
            };
            BroadcastUtils.registerReceiverWithPermission(this, iapEnvReceiver,
                    new IntentFilter("com.hihonor.iap.core.env_action"), "com.hihonor.iap.core.check_env_service",
                    null);
        }
    }

    @Override
    public boolean isAccountVerified() {
        return accountVerified;
    }

    /**
     * A null background uri skips to the callback, which is the head picture step. Otherwise the
     * upload progress shows and the copy and upload are queued through ThreadSwitchUtil mode 0.
     */
    public final void handlerAvatarUri(Uri uri, MagicAvatarUtil.ActionCallback callback) {
        LogX.i("CenterActivity", "handlerAvatarUri", true);
        if (uri != null) {
            showUploadProgress();
            ThreadSwitchUtil.with(0, () -> handleAvatarUri(uri, callback));
        } else {
            callback.onComplete();
        }
    }

    /**
     * 处理复登广播
     *
     * @param resultCode 错误码
     * @param intent 广播intent
     */
    public final void sendReloginBroadcast(int resultCode, Intent intent) {
        // RESULT_OK also tells the presenter a login is required. The local broadcast carries
        // whether the relogin succeeded, whether the system store has an account, and the flag
        // extra when a result intent came back.
        if (resultCode == Activity.RESULT_OK) {
            centerPresenter.setLoginRequired(true);
        }
        Intent localIntent = new Intent("com.hihonor.id.relogin");
        localIntent.putExtra("com.hihonor.id.relogin",
                Activity.RESULT_OK == resultCode);
        localIntent.putExtra("HAS_ACCOUNT_IN_SYSDB",
                AccountTools.isLoginAccount(this));
        if (intent != null) {
            localIntent.putExtra("flag", intent.getStringExtra("flag"));
        }
        sendLocalBrd(localIntent);
    }

    @Override
    public void applyArguments(Bundle bundle) {
        // Opens the account security page (request 107) with the emergency contact and safe phone
        // and email red point flags.
        Intent intent = AccountIntentFactory.getAccountSecurityIntent(bundle);
        intent.putExtra("callingpackage", mCallingPackageName);
        intent.putExtra("emergencyContacs", hasEmergencyContacts);
        intent.putExtra("safePhoneAndEmail", hasSafePhoneAndEmail);
        startActivityInView(107, intent);
    }

    @Override
    public void updateProgress(int status, int recommend) {
        // Data sync item. Status -1 removes it. A status other than STATUS_OPEN shows the unopened
        // summary and a red point when it is recommended; open shows neither.
        if (status == -1) {
            centerAdapter.removeItem("LIST_DATA_SYNC");
        } else {
            String summary;
            boolean showRedPoint;
            if (status != HnAccountConstants.HnCloudStatus.STATUS_OPEN.ordinal()) {
                summary = getString(R.string.CloudSetting_logout_unopened);
                showRedPoint = recommend == HnAccountConstants.HnCloudRecommend.RED_VISIBLE.ordinal();
            } else {
                summary = "";
                showRedPoint = false;
            }
            AccountCenterModelId modelId = AccountCenterAdapter.createDataSyncItem(this);
            modelId.setSummary(summary);
            // the red point also needs the business item red point switch
            modelId.setShowRed(showRedPoint && (BaseUtil.getBizItemRedPoint() & 2) == 2);
            centerAdapter.postAddOrUpdateItem(modelId);
        }
    }

    public final boolean isLoggedIn() {
        return AccountTools.isLoginAccount(this);
    }

    /**
     * Sends the same inner login success broadcast that registerLoginReceiver waits for, plus the
     * anonymous login success broadcast.
     */
    public final void sendLoginSuccessBroadcast() {
        LogX.i("CenterActivity", "sendLoginSuccessBroadCast: inside and outside", true);
        BroadcastUtil.sendLoginAnonymousSuccessBroadcast(this, true);
        Intent innerIntent = new Intent("com.hihonor.id.innerLoginSuccess");
        innerIntent.putExtra("login.broadcast.real.login",
                "login.broadcast.real.login");
        LocalBroadcastManager.getInstance(this).sendBroadcast(innerIntent);
    }

    /**
     * Sends message 4 with a list index and a visibility, 0 for visible and 8 for gone. With the
     * red point total switch off it forces GONE and clears the red point, emergency contact and
     * safe phone flags.
     */
    public void sendStatusMessage(String listTitle, int cardTitle) {
        Message badgeMessage = this.messageHandler.obtainMessage(4);
        if (!IpCountryUtil.getRedPointTotalSwitch()) {
            badgeMessage.arg1 = View.GONE;
            hasRedPoint = false;
            hasEmergencyContacts = false;
            hasSafePhoneAndEmail = false;
        } else {
            badgeMessage.arg1 = cardTitle;
        }
        badgeMessage.obj = listTitle;
        this.messageHandler.sendMessage(badgeMessage);
    }

    public void setAccountVerified(boolean value) {
        accountVerified = value;
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        // The presenter asks for it once it has filled the avatar cache: the view model shows the
        // avatar again (as the magic avatar switch decides); false shows the reset state.
        if (enabled) {
            centerViewModel.refreshAvatar(this);
        } else {
            centerViewModel.resetAvatarState();
        }
    }

    /**
     * Hidden-back devices lose the navigation icon; otherwise it is shown with the back listener,
     * since initToolbar alone does not set the listener.
     */
    public final void refreshNavigationIcon() {
        if (mActionBar == null) {
            return;
        }
        if (DeviceUtils3.isHideBack(this)) {
            mActionBar.setNavigationIconVisibility(View.GONE);
        } else {
            mActionBar.setNavigationIconVisibility(View.VISIBLE);
            mActionBar.setNavigationOnClickListener(backListener);
        }
    }

    /**
     * For third-party accounts the head view gets the third-account flag with the tip; with no
     * account the tip shows as a normal one.
     */
    public final void setAccountTip(String mAccountTip) {
        if (mHnIDContext.getHnAccount() != null) {
            String accountType = mHnIDContext.getHnAccount().getAccountType();
            headView.setAccountTip(mAccountTip, BaseUtil.isThirdAccount(accountType));
        } else {
            headView.setAccountTip(mAccountTip, false);
        }
    }

    @Override
    public void showNickname(String argNickname) {
        // Closing the dialog in any way, by the button or by dismissal, asks the presenter to
        // finish and clears accountIdentifier.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CenterActivity.getCenterPresenter(CenterActivity.this).finishActivity();
                CenterActivity.setAccountIdentifier(CenterActivity.this, "");
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                DialogHelper2.getDialogThemeId(this));
        builder.setMessage(argNickname);
        builder.setPositiveButton(R.string.CS_i_known, onClickListener);
        Dialog nickNameDialog = builder.create();
        nickNameDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                CenterActivity.getCenterPresenter(CenterActivity.this).finishActivity();
                CenterActivity.setAccountIdentifier(CenterActivity.this, "");
            }
        });
        addManagedDialog(nickNameDialog);
        DialogHelper2.enableDialogCutoutMode(nickNameDialog);
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(nickNameDialog);
        }
    }

    /**
     * The toolbar gets a transparent background so the header image shows under it. The action bar
     * height is read at the end; updateActionBarHeight later replaces it with the laid-out height.
     */
    public final void initToolbar() {
        contentContainer = findViewById(R.id.rl_actionbar_right);
        toolbar = findViewById(R.id.hn_id_toolbar);
        mActionBar = toolbar;
        if (toolbar != null) {
            toolbar.initActionBarTitle(this, !DeviceUtils3.isHideBack(this)
                    ? View.VISIBLE : View.GONE, false);
            mActionBar.setBackground(ContextCompat.getDrawable(this, R.color.transparent));
        }
        updateActionBarHeight();
    }

    public TextView titleTextView;

    public int scrollHeight;

    public boolean fingerprintEnabled;

    public String accountLoginLevel;

    public boolean isShowSubscriptionInfo;

    public boolean subInfoInitialized;

    public boolean fromSecurityEmail = false;

    public int maxScrollOffset;

    public boolean isNeedShowMessage;

    public String sourceTag;

    public String headPictureUrl;

    public Handler uiHandler;

    public boolean hasResumed;

    public View.OnClickListener headClickListener;

    private BroadcastReceiver loginLevelReceiver;

    /**
     * Same handling as OpenCountReceiver: off overseas, each open count change broadcast is handed
     * to the pool and refreshes the member item.
     */
    public class OpenCountChangeReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, final Intent intent)
        {
            if (Features.isOverSeaVersion())
            {
                return;
            }
            getThreadPool(CenterActivity.this).submit(new Runnable()
            {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run()
                {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (TextUtils.equals("com.hihonor.phoneservice.openCountChange", intent.getAction()))
                    {
                        invokeUpdateRightInterests(CenterActivity.this);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    /*
     * 显示切换登录等级入口，登录成功后移除该入口
     */
    public void registerLoginReceiver()
    {
        // The entry is added at once; message 7 with false hides the toolbar icon until the level
        // rises.
        centerAdapter.postAddOrUpdateItem(AccountCenterAdapter.createChangeLoginLevelItem());
        sendVisibilityMessage(false);

        final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        BroadcastReceiver receiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                if (intent == null)
                {
                    return;
                }

                // Only the real-login broadcast, whose marker extra equals its own key, removes
                // the entry. The receiver then unregisters itself; onDestroy unregisters it if it
                // never fired.
                if (!"login.broadcast.real.login".equals(intent.getStringExtra("login.broadcast.real.login")))
                {
                    return;
                }

                LogX.i("CenterActivity", "Remove change login level item. ", true);
                getCenterAdapter(CenterActivity.this).postRemoveItem("LIST_INDEX_CHANGE_LOGIN_LEVEL");
                localBroadcastManager.unregisterReceiver(this);
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hihonor.id.innerLoginSuccess");
        loginLevelReceiver = receiver;
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    public final void initHonorAppCard()
    {
        LogX.i("CenterActivity", "initHonorAppCard", true);
        Features.isOverSeaVersion();
    }

    /**
     * Fills the reminder with the user name from the saved activation bundle, when there is one,
     * and attaches the verify email click.
     */
    public final void initCustomVerifyEmailView()
    {
        LogX.i("CenterActivity", "initCustomVerifyEmailView start.", true);
        if (null != extras)
        {
            String accountName = extras.getString("userName");
            verifyEmailView.setEmailSummary(CenterActivity.this, accountName);
        }
        verifyEmailView.setOnClickListener(emailClickListener);
    }

    /**
     * Both avatar buttons must be found, or nothing changes. Low-logged accounts get dimmed (0.38)
     * buttons that are not clickable; otherwise they get the theme's primary alpha, clicks and the
     * magic avatar listeners.
     */
    public final void setupButtons()
    {
        if (null == actionButton2 || null == actionButton)
        {
            return;
        }

        DeviceUtils3.setButtonStyle(this, actionButton);
        DeviceUtils3.setButtonStyle(this, actionButton2);

        if (LoginLevelUtils.isHonorAccountLowLogged(this))
        {
            actionButton.setAlpha(0.38F);
            actionButton2.setAlpha(0.38F);
            actionButton.setClickable(false);
            actionButton2.setClickable(false);
        }
        else
        {
            TypedValue alphaValue = new TypedValue();
            getResources().getValue(R.dimen.magic_primary_content_alpha, alphaValue, true);
            float primaryContentAlpha = alphaValue.getFloat();

            actionButton.setAlpha(primaryContentAlpha);
            actionButton2.setAlpha(primaryContentAlpha);
            actionButton.setClickable(true);
            actionButton2.setClickable(true);

            actionButton.setOnClickListener( view -> onStartAvatarClick(view));
            actionButton2.setOnClickListener( view -> onEditAvatarClick(view));
        }
    }

    /**
     * Shows the bind account dialog for request 106; its callback clears the showing flag and asks
     * the presenter to finish. While the dialog shows, the queued index is cleared and the switch
     * message hides.
     */
    @Override
    public void showAccountInfo(String unVerifyfouseEmail, String verifyEmail, String title)
    {
        LogX.i("CenterActivity", "showBindAccountDialog.", true);

        if (isFinishing())
        {
            return;
        }
        String oftenUseEmail = unVerifyfouseEmail;
        String unusedEmail = verifyEmail;
        Dialog bindDialog = HeadPicUtil.buildBindDialog(this, title, oftenUseEmail, unusedEmail,
                106, false, new HeadPicUtil.Callback2()
                {
                    @Override
                    public void callback()
                    {
                        setDialogShowing(CenterActivity.this, false);
                        getCenterPresenter(CenterActivity.this).finishActivity();
                    }
                });
        DialogHelper2.enableDialogCutoutMode(bindDialog);
        bindDialog.show();
        isDialogShowing = true;
        currentListIndex = "";
        setSwitchVisible(false);
    }

    /*
     * 根据滚动距离计算标题栏背景的透明度
     */
    public final void updateHeaderBackground(int maxOffset, float offset)
    {
        // Alpha rises linearly with the offset: maxOffset 300 and offset 150 give 127.5, which the
        // int cast makes 127. Night mode uses black, the day theme a light grey.
        float alpha = offset / maxOffset * 255.0F;
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        {
            if (headerLayout != null)
            {
                headerLayout.setBackgroundColor(Color.argb((int) alpha, 0, 0, 0));
            }
        }
        else
        {
            if (headerLayout != null)
            {
                headerLayout.setBackgroundColor(Color.argb((int) alpha, 242, 243, 246));
            }
        }
    }

    @Override
    public void setButtonEnabled(boolean isEnabled)
    {
        // The subscription item shows only when the presenter enables it and the stored
        // isShowSubscription preference, true by default, allows it; otherwise it is removed.
        LogX.i("CenterActivity", "updateSubscriptionInfo, status: " + isEnabled, true);
        subInfoInitialized = isEnabled;
        isShowSubscriptionInfo = AccountInfoPreferences.getInstance(CenterActivity.this).getSubscriptionInfoBoolean("isShowSubscription", true);

        LogX.i("CenterActivity", "onResume mIsShowSubscriptionInfo:" + isShowSubscriptionInfo, true);
        if (isEnabled && isShowSubscriptionInfo)
        {
            centerAdapter.postAddOrUpdateItem(AccountCenterAdapter.createSubscriptionItem(CenterActivity.this));
        }
        else
        {
            centerAdapter.postRemoveItem("LIST_SUBSCRIPTION_INFO");
        }
    }

    @Override
    public void closePage()
    {
        onClickLogout();
    }

    @Override
    public void showDeviceList(String accountName, ArrayList<MyDeviceInfo> deviceList)
    {
        // Opens device management with the given devices under request 117; the result goes to the
        // presenter's onDeviceListResult.
        startActivityInView(117,
                AccountDeviceManagerActivity.buildIntentWithDevices(accountName,
                        BaseUtil.getBusinessPackageName(this), deviceList));
    }

    /**
     * Sets the layout, builds the presenter with the account, user and family data from the
     * context, then calls initView, which finds the list view. It must run before initListView.
     * The relogin receiver and refreshView wait for the first idle moment of the main queue.
     */
    public final void initCommonView()
    {
        LogX.i("CenterActivity", "initCommonView", true);
        setContentView(R.layout.cloudsetting_account_center_layout);
        // 获取启动本页面的意图
        Intent intent = getIntent();

        if (null == intent)
        {
            LogX.e("CenterActivity", "intent is null.", true);
            return;
        }

        // The login level comes from the intent, defaulting to "1".
        accountLoginLevel = LoginLevelUtils.getAccountLoginLevel(intent, "1");
        boolean isFromRegister = intent.getBooleanExtra("isFromRegister", false);
        boolean fromSysSet = intent.getBooleanExtra("fromSystemSetting", false);
        // The red point chain sets the order in which the security red points are checked.
        UserAccountHandler userAccountHandler = createRedPointManager(this);

        centerPresenter = new CenterPresenter(mHnIDContext.getHnAccount(), CenterActivity.this, mHnIDContext.getUserInfo(), mHnIDContext.getFamilyGroupInfo(), new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), new TaskMachine(), isFromRegister, fromSysSet, mCallingPackageName, userAccountHandler);

        initView();

        if (fromSecurityPhone)
        {
            // Security phone and security email deep links each ask for the user info of their
            // type, 6 and 5.
            centerPresenter.onGetUserInfoRequest("6");
        }
        if (fromSecurityEmail)
        {
            centerPresenter.onGetUserInfoRequest("5");
        }

        basePresenter = centerPresenter;

        //延迟注册广播
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler()
        {
            @Override
            public boolean queueIdle()
            {
                //注册重登录广播
                setReloginReceiver(CenterActivity.this, new ReloginBrdReceiver(getCenterPresenter(CenterActivity.this)));
                invokeRegisterLocalBrd(CenterActivity.this, getReloginReceiver(CenterActivity.this), "com.hihonor.id.relogin");
                callRefreshView(CenterActivity.this);
                // Returning false removes the idle handler after this one run.
                return false;
            }
        });

    }

    /**
     * Offsets at or below 0 make the header transparent, offsets at or past maxOffset give it the
     * opaque card colour, and offsets from 2 up to maxOffset-1 get a partial alpha. An offset of
     * exactly 1 matches none of the branches and keeps the previous colour.
     */
    public final void updateHeaderBackgroundByScroll(int maxOffset, int offset)
    {
        if (offset <= 0)
        {
            if (headerLayout != null)
            {
                headerLayout.setBackgroundResource(R.color.transparent);
            }
        }
        else if (offset > 1 && offset < maxOffset)
        {
            updateHeaderBackground(maxOffset, offset);
        }
        else if (offset >= maxOffset)
        {
            if (headerLayout != null)
            {
                headerLayout.setBackgroundResource(R.color.magic_color_bg_cardview);
            }
        }
    }

    /**
     * Offers fingerprint login after entry. It updates the stored fingerprint state, then prompts
     * only when the account has none, the page came from settings and the site supports it. Each
     * path that does not end in the positive choice tells the presenter onCancelAddFingerprint, so
     * its start flow goes on.
     */
    @Override
    public void refreshView()
    {
        if (mHnIDContext.getHnAccount() == null)
        {
            LogX.i("CenterActivity", "showOpenFingerDialog hnAccount is null", true);
            return;
        }
        boolean hasFingerprint = false;

        FidoFingerprintUtil.updateFingerprintState(CenterActivity.this, currentTag);
        // The tag is used once and cleared.
        currentTag = "";
        hasFingerprint = FidoFingerprintUtil.isCurrentAccountOpenFingerprint(CenterActivity.this, mHnIDContext.getHnAccount().getUserIdByAccount());

        if (centerLoaded)
        {
            centerPresenter.onCancelAddFingerprint();
            return;
        }

        if (!hasFingerprint && fingerprintEnabled && IpCountryUtil.supportFingerprintSite(mHnIDContext.getHnAccount().getSiteIdByAccount()))
        {
            FidoFingerprintUtil.shouldShowOpenFingerprint(this, new FidoFingerprintUtil.BooleanCallback()
            {
                @Override
                public void onResult(final boolean isOpen)
                {
                    if (isOpen)
                    {
                        LogX.i("CenterActivity", "click mBtnFingerprintLogin", true);
                        // The prompt dialog is built once and kept; later calls reuse it and only
                        // show it when it is not already showing.
                        if (null == getFingerprintDialog(CenterActivity.this))
                        {
                            setFingerprintDialog(CenterActivity.this, FidoFingerprintUtil.getOpenFingerprintDialog(CenterActivity.this, new FidoFingerprintUtil.OpenFingerprintDialogListener()
                            {
                                @Override
                                public void onPositiveChoice(DialogInterface dialog, final boolean noTips)
                                {
                                    FidoFingerprintUtil.setNeverPromptFingerprint(CenterActivity.this, noTips);
                                    getCenterPresenter(CenterActivity.this).passUserInfoBundle();
                                }

                                @Override
                                public void onNegativeChoice(final DialogInterface dialog, final boolean noTips)
                                {
                                    FidoFingerprintUtil.setNeverPromptFingerprint(CenterActivity.this, noTips);
                                    getCenterPresenter(CenterActivity.this).onCancelAddFingerprint();
                                }
                            }));
                            getFingerprintDialog(CenterActivity.this).setOnCancelListener(
                                    dialogInterface -> getCenterPresenter(CenterActivity.this).onCancelAddFingerprint());
                        }
                        addManagedDialog(getFingerprintDialog(CenterActivity.this));
                        DialogHelper2.enableDialogCutoutMode(getFingerprintDialog(CenterActivity.this));
                        getFingerprintDialog(CenterActivity.this).setCanceledOnTouchOutside(false);
                        if (!isFinishing() && !isDestroyed() && null != getFingerprintDialog(CenterActivity.this)
                                && !getFingerprintDialog(CenterActivity.this).isShowing())
                        {
                            BaseUtil.showDiaglogWithoutNaviBar(getFingerprintDialog(CenterActivity.this));
                        }
                    }
                    else
                    {
                        getCenterPresenter(CenterActivity.this).onCancelAddFingerprint();
                    }
                }
            });
        }
        else
        {
            centerPresenter.onCancelAddFingerprint();
        }
    }

    @Override
    public void setAvatar(Bitmap bmp)
    {
        // The new picture is shown with rounded corners, the user info is refreshed, and the
        // upload progress closes.
        headView.getImageHeadView().setImageBitmap(AccountAvatarUtil.toRoundCorner(bmp, 2.0F));
        centerPresenter.refreshUserInfo(false);
        dismissProgress();
    }

    /**
     * Intent extras win over cached values for the nickname and account name, and the cached head
     * picture is shown when user info exists. The header stays unclickable when the account is
     * low-logged and mid login is required; the 8225 success path adds the listener later.
     */
    public final void initCustomHeadView()
    {
        LogX.i("CenterActivity", "initCustomHeadView start.", true);
        headView = new CustomCenterHeadView(this);
        String nickName = "";
        String accountName = "";

        Intent intent = getIntent();

        if (null == intent)
        {
            LogX.e("CenterActivity", "intent is null.", true);
            return;
        }
        try
        {
            nickName = intent.getStringExtra("nickName");
            accountName = intent.getStringExtra("accountName");
        }
        catch (Exception e)
        {
            LogX.w("CenterActivity", "initCustomHeadView : " + e.getClass().getSimpleName(), true);
        }

        UserInfo userInfo = HnIDMemCache.getInstance(this).getUserInfo();

        if (null != userInfo)
        {
            String memCacheNickName = userInfo.getNickName();
            nickName = TextUtils.isEmpty(nickName) ? memCacheNickName : nickName;
            setFieldState(userInfo.getHeadPictureURL(), true);
        }

        HnAccount account = HnIDMemCache.getInstance(this).getHnAccount();

        if (null != account)
        {
            accountName = TextUtils.isEmpty(accountName) ? account.getAccountName() : accountName;
        }

        headView.checkNickName(nickName);
        if (!TextUtils.isEmpty(accountName))
        {
            headView.setAccountTip(accountName, false);
        }
        if (!TextUtils.isEmpty(nickName))
        {
            headView.setNickName(nickName);
        }
        // Without a context account the tip falls back to the account name, then to the activation
        // bundle's user name.
        if (null != mHnIDContext && null == mHnIDContext.getHnAccount())
        {
            if (!TextUtils.isEmpty(accountName))
            {
                setAccountTip(accountName);
            }
            else if (null != extras)
            {
                setAccountTip(extras.getString("userName"));
            }
        }

        if (LoginLevelUtils.isHonorAccountLowLogged(this) && LoginLevelUtils.shouldMidLogin(accountLoginLevel))
        {
            return;
        }
        headView.setOnClickListener(headClickListener3);
    }

    public void sendVisibilityMessage(boolean css)
    {
        // Message 7 carries the visibility as a Boolean.
        Message message = messageHandler.obtainMessage(7);
        message.obj = css;
        messageHandler.sendMessage(message);
    }

    public void setHasNewMessage(boolean hasMessage)
    {
        this.hasNewMessage = hasMessage;
    }

    @Override
    public void showNetworkError()
    {
    }

    /**
     * The find device item gets the given summary and enabled state.
     */
    public final void updateModelItem(String optionName, boolean isOpen)
    {
        AccountCenterModelId fourthModelItem = AccountCenterAdapter.createFindDeviceItem(CenterActivity.this);
        fourthModelItem.setSummary(optionName);
        fourthModelItem.setEnabled(isOpen);
        centerAdapter.postAddOrUpdateItem(fourthModelItem);
    }

    /**
     * The toolbar end icon is the scan icon from initMenu, or none. Its click is
     * headClickListener, which initMenu leaves null when the scan entry is withheld. The change
     * runs on the UI thread.
     */
    public final void setMessageVisibility(final boolean enable)
    {
        if (null == toolbar)
        {
            return;
        }

        this.runOnUiThread(new Runnable()
        {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run()
            {
                NBSRunnableInstrumentation.preRunMethod(this);
                Drawable endIcon = enable ? getAvatarDrawable(CenterActivity.this) : null;
                getToolbar(CenterActivity.this).setEndIconWithDescription(endIcon, R.string.CS_tv_login_title, CenterActivity.this.headClickListener);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public void showBitmapWithBundle(Bitmap bitmap, Bundle bundle)
    {
        // The progress always closes. Errors 70005007 and 70005006 get their own long toasts only
        // when the bundle's isRequestSuccess flag is true; every other case shows the generic head
        // picture failure.
        dismissProgress();
        if (bundle.getBoolean("isRequestSuccess", false))
        {
            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            if (null != errorStatus && 70005007 == errorStatus.getErrorCode())
            {
                ToastManager.showLongToast(this, getString(R.string.hnid_string_system_upgrade_tips));
                return;
            }

            if (null != errorStatus && 70005006 == errorStatus.getErrorCode())
            {
                ToastManager.showLongToast(this, getString(R.string.CS_overload_message));
                return;
            }
        }
        ToastManager.showShortToast(this, getString(R.string.CloudSetting_upload_head_picture_fail));
    }

    public final void updateNickName(String nickName, String accountName)
    {
        headView.checkNickName(nickName);
        setAccountTip(accountName);
        headView.setNickName(nickName);
    }

    /**
     * The message icon shows unless the account is unverified.
     */
    public final void refreshMessageVisibility()
    {
        LogX.i("CenterActivity", "setMessageVisible unverifiedFlag:" + isUnverified, true);
        boolean status = !isUnverified;
        setMessageVisibility(status);
    }

    @Override
    public void startActivityForIntent(Intent intent)
    {
        startActivityInView(1124, intent);
    }

    @Override
    public void showSteps(AccountStepsData stepsData)
    {
      this.accountStepsData = stepsData;
    }

    @Override
    public void setStepIndex(int index)
    {
      retryCount = index;
    }

    @Override
    public void setBackground(Bitmap bitmap)
    {
        // Background upload succeeded. The progress closes only when the request counters match,
        // the magic avatar preference is switched on, and the view model gets an avatar state
        // carrying the new bitmap, which the observer then shows.
        checkAndDismissProgress();
        MagicAvatarUtil.setShowMagicAvatar(this, true);

        AvatarState stateData = new AvatarState(false, false, true, false, bitmap, -1, true);
        centerViewModel.setAvatarState(stateData);
    }

    /**
     * Pads and portrait screens keep 90 dp above the list, landscape phones 60 dp.
     */
    public final void updateHeaderMargin()
    {
        if (contentLayout != null)
        {
            if (BaseUtil.isPad(this) || BaseUtil.isScreenOriatationPortrait(this))
            {
                RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams());
                layoutParams.topMargin = BaseUtil.dip2px(this, 90.0F);
                contentLayout.setLayoutParams(layoutParams);
            }
            else
            {
                RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams());
                layoutParams.topMargin = BaseUtil.dip2px(this, 60.0F);
                contentLayout.setLayoutParams(layoutParams);
            }
        }
    }

    public View navigationHeightView;

    public String idToken = "";

    public boolean isScrolledBackgroundSet;

    public boolean isTopBackgroundSet;

    public View.OnClickListener menuClickListener;

    public View.OnClickListener defaultClickListener;

    /**
     * Listener of the real name dialog from showTitle. The token check may take over and close the
     * dialog. Otherwise positive starts real name authentication and negative ends the display
     * step through onCancelAccountCenterDisplay.
     */
    public final class ServiceTokenExpiredListener implements DialogInterface.OnClickListener {
        public ServiceTokenExpiredListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            boolean isTokenExpired = CenterActivity.invokeCheckServiceTokenExpired(CenterActivity.this);
            if (isTokenExpired) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }

                CenterActivity.setTokenExpiredHandled(CenterActivity.this, true);
                String logStr = "checkOrProcessServiceTokenExpired";
                LogX.i("CenterActivity", logStr, true);
                return;
            }

            CenterActivity.setDialogShowing(CenterActivity.this, false);

            // 确定
            if (DialogInterface.BUTTON_POSITIVE == which) {
                CenterActivity.getCenterPresenter(CenterActivity.this).onRealNameAuthenticationClick();
            } else if (DialogInterface.BUTTON_NEGATIVE == which) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                CenterActivity.getCenterPresenter(CenterActivity.this).onCancelAccountCenterDisplay();
            }
        }
    }

    /**
     * Listener of the emergency contact dialog from showTitle. After the token check, positive
     * opens the emergency contact setting and negative ends the display step.
     */
    public final class CheckServiceTokenDialogListener implements DialogInterface.OnClickListener {
        public CheckServiceTokenDialogListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            boolean checkToken = CenterActivity.invokeCheckServiceTokenExpired(CenterActivity.this);
            if (checkToken) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }

                CenterActivity.setTokenExpiredHandled(CenterActivity.this, true);
                String logInfo = "checkOrProcessServiceTokenExpired";
                LogX.i("CenterActivity", logInfo, true);
                return;
            }
            CenterActivity.setDialogShowing(CenterActivity.this, false);
            // 紧急联系人
            if (DialogInterface.BUTTON_POSITIVE == which) {
                CenterActivity.getCenterPresenter(CenterActivity.this).onEmergencyContactClick();
            } else if (DialogInterface.BUTTON_NEGATIVE == which) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                CenterActivity.getCenterPresenter(CenterActivity.this).onCancelAccountCenterDisplay();
            }
        }
    }

    /**
     * Builds the fixed items in display order. The device manager item appears only when the site
     * switch is "1", and later through notifyFamilyShare. Customer service appears only outside
     * the help blacklist. Other items, such as payment, sync, family, member and loan, are added
     * later by post calls.
     */
    public void initListView() {
        LogX.i("CenterActivity", "initListView start.", true);

        List<AccountCenterModelId> modules = new ArrayList<>();

        modules.add(AccountCenterAdapter.createAccountItem(this));

        // 帐号安全
        modules.add(AccountCenterAdapter.createAccountAndSafeItem(this));

        boolean isSupportDm = "1".equals(SiteCountryDataManager.getInstance().getSwitchManagerState("device-manager"));
        if (isSupportDm) {
            modules.add(AccountCenterAdapter.createDeviceManagerItem(this));
        }

        // 配置文件变更监听
        SiteCountryDataManager.getInstance().registerSwitchStateListener(this, "device-manager", this::notifyFamilyShare);

        // 隐私中心
        modules.add(AccountCenterAdapter.createPrivacyCenterItem(this));

        // 设置
        modules.add(AccountCenterAdapter.createSettingsItem(this));

        if (!SiteCountryDataManager.isInHelpServiceBlackList(getApplicationContext())) {
            modules.add(AccountCenterAdapter.createCustomerServiceItem(this));
        }

        // 退出按钮
        modules.add(AccountCenterAdapter.createLogoutItem());

        // The adapter subclass binds each row kind: logout button, email reminder, login level
        // entry and normal rows.
        this.centerAdapter = new AccountCenterAdapter(this, modules) {
            public final void changeViewHolder(@NonNull HnViewHolder viewHolder, HnIdProgressAndRedHotItemModel item) {
                View arrowView = viewHolder.getView(R.id.hwlistpattern_arrow_widget);
                // Disabled rows dim the arrow to 0.38, the icon to 61 of 255 alpha (about 24%),
                // and the texts to the tertiary colour; enabled rows restore full alpha and the
                // primary and secondary colours.
                if (!item.isEnabled()) {
                    if (arrowView != null) {
                        arrowView.setAlpha(0.38F);
                    }
                    if (item.getIcon() > 0) {
                        Drawable drawable = ContextCompat.getDrawable(mContext, item.getIcon());
                        if (null != drawable) {
                            drawable.setAlpha(61);
                        }
                    }
                    viewHolder.setTextColor2(CenterActivity.this,
                            R.id.hwlistpattern_title, R.color.magic_selector_text_tertiary);
                    viewHolder.setTextColor2(CenterActivity.this,
                            R.id.hwlistpattern_detail, R.color.magic_selector_text_tertiary);
                } else {
                    if (arrowView != null) {
                        arrowView.setAlpha(1.0F);
                    }
                    if (item.getIcon() > 0) {
                        Drawable drawable = ContextCompat.getDrawable(mContext, item.getIcon());
                        if (null != drawable) {
                            drawable.setAlpha(255);
                        }
                    }
                    viewHolder.setTextColor2(CenterActivity.this,
                            R.id.hwlistpattern_title, R.color.magic_selector_text_primary);
                    viewHolder.setTextColor2(CenterActivity.this,
                            R.id.hwlistpattern_detail, R.color.magic_selector_text_secondary);
                }
            }

            @Override
            public void bindItemData(@NonNull HnViewHolder viewHolder,
                                     HnIdProgressAndRedHotItemModel item, int dataIndex, int itemViewType) {

                // Logout row: it keeps the bottom spacer so the navigation bar height can be
                // applied, and shows a spinner instead of the label while the item is in progress.
                if (CenterActivity.getCenterAdapter(CenterActivity.this).isLogoutType(itemViewType)) {

                    HwButton accountCenterLogoutBtn =
                            viewHolder.getView(R.id.account_center_logout_btn);

                    View navigationHeightView = viewHolder.getView(R.id.v_navigation_height);

                    CenterActivity.setBottomView(CenterActivity.this, navigationHeightView);

                    CenterActivity.invokeAdjustBottomViewHeight(CenterActivity.this);

                    HwProgressBar progressbar = viewHolder.getView(R.id.logout_loading_image);
                    accountCenterLogoutBtn.setOnClickListener(CenterActivity.getSelfServiceClickListener(CenterActivity.this));

                    if (item.isProgress()) {
                        accountCenterLogoutBtn.setText("");
                        progressbar.setVisibility(View.VISIBLE);
                    } else {
                        progressbar.setVisibility(View.GONE);
                        accountCenterLogoutBtn.setText(R.string.CS_logout_account);
                    }

                } else if (CenterActivity.getCenterAdapter(CenterActivity.this).isVerifyEmailType(itemViewType)) {
                    CustomVerifyEmailView newV = viewHolder.getView(R.id.account_center_customverifyemailview);

                    // 增加验证邮箱提醒
                    CenterActivity.setVerifyEmailView(CenterActivity.this, newV);

                    CenterActivity.this.initCustomVerifyEmailView();
                } else if (CenterActivity.getCenterAdapter(CenterActivity.this).isChangeLoginLevelType(itemViewType)) {
                    Context context = CenterActivity.this;
                    String content = context.getString(R.string.hnid_input_auth_on_account);
                    String packName = CenterActivity.getCallingPackageNameOf(CenterActivity.this);
                    boolean isFind = FindDeviceUtil.isFindMyDevicePackage(packName);
                    if (isFind) {
                        content = CenterActivity.this.getString(R.string.hnid_input_auth_on_account);
                    }
                    viewHolder.setText2(R.id.tv_change_login_summary, content);
                    viewHolder.setOnClickListener(R.id.verify_now_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            if (ClickUtils.isDoubleClick(v.getId(), 1000L)) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            CenterActivity.this.startScanActivity2();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else {
                    viewHolder.getRootView().setEnabled(item.isEnabled());
                    viewHolder.getRootView().setTag(item);
                    changeViewHolder(viewHolder, item);
                    viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view);
                            AccountCenterModelId tag = (AccountCenterModelId) view.getTag();
                            String type = tag.getType();

                            boolean isDoubleClick = ClickUtils.isDoubleClick(type, 700L);
                            if (isDoubleClick) {
                                LogX.i("CenterActivity", "isDoubleClick", true);
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }

                            CenterActivity.invokePerformClickAction(CenterActivity.this, type);
                            CenterActivity.setCurrentListIndex(CenterActivity.this, type);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
                super.bindItemData(viewHolder, item, dataIndex, itemViewType);
            }
        };

        // This replaces the layout manager that setupRecyclerView set; item animations stay off so
        // posted changes redraw without animation.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
        };

        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(centerAdapter);
    }

    /**
     * Two flags make each state apply once. While at the top, nothing is redone until the page
     * scrolls, and the reverse; setHeadPicNull clears both to force a redraw. At the top the
     * drawable goes on the scroll view; when scrolled it goes on the navigation height view.
     */
    public final void updatePageBackground(Drawable drawable, int scrollY) {
        if (scrollY <= 0) {
            if (isTopBackgroundSet) {
                return;
            }
            View navView = navigationHeightView;
            if (navView != null) {
                navView.setBackgroundResource(R.color.transparent);
                if (drawable != null) {
                    scrollView.setBackground(drawable);
                } else {
                    scrollView.setBackgroundResource(R.color.magic_color_bg_cardview);
                }
            }
            isTopBackgroundSet = true;
            isScrolledBackgroundSet = false;
        } else {
            if (isScrolledBackgroundSet) {
                return;
            }
            if (drawable != null) {
                scrollView.setBackgroundResource(R.color.transparent);
                navigationHeightView.setBackground(drawable);
            } else {
                scrollView.setBackgroundResource(R.color.magic_color_bg_cardview);
                navigationHeightView.setBackgroundResource(R.color.magic_color_bg_cardview);
            }
            isScrolledBackgroundSet = true;
            isTopBackgroundSet = false;
        }
    }

    @Override
    public void setOptionsVisible(boolean isClosed, boolean isProgress) {
        // The first flag picks the closed text over the open one; the second sets whether the find
        // device item is enabled.
        LogX.i("CenterActivity", "isClosed = " + isClosed + " isProgress = " + isProgress, true);
        if (isClosed) {
            updateModelItem(getString(R.string.honorid_string_find_device_closed), isProgress);
        } else {
            updateModelItem(getString(R.string.CloudSetting_account_protect_on_new), isProgress);
        }
    }

    /**
     * The no-token login presenter is created once, on first use.
     */
    public final void initLoginByNoSTPresenter() {
        LogX.i("CenterActivity", "initLoginByNoSTPresenter", true);
        if (authManager == null) {
            UseCaseHandler handler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
            authManager = new LoginByNoSTPresenter(this, handler, this);
        }
    }

    /**
     * Applies the scroll background for a page state. A chosen magic avatar whose top is
     * transparent needs a gradient drawable sized to the avatar view's height, so the drawable is
     * built after the next layout and the layout listener removes itself on its first call.
     */
    public final void setHeadPicNull(MagicAvatarUtil.CenterPageStatus centerPageStatus) {
        if (centerPageStatus == null) {
            LogX.i("CenterActivity", "page Status is null", true);
            return;
        }

        switch (centerPageStatus) {
            case PAGE_BEGIN_WITH_MAGIC_AVATAR:
                if (scrollView != null) {
                    updateScrollListener(centerPageStatus, null);
                }
                break;
            case PAGE_CHOOSE_MAGIC_MAGIC_AVATAR:
                if (scrollView == null
                        || MagicAvatarUtil.CenterPageStatus.PAGE_CHOOSE_MAGIC_MAGIC_AVATAR.getBitmap() == null) {
                    break;
                }
                boolean isSuppNight = BitmapDecodeUtil.isBitmapTopTransparent(
                        MagicAvatarUtil.CenterPageStatus.PAGE_CHOOSE_MAGIC_MAGIC_AVATAR.getBitmap(), this);

                if (isSuppNight) {
                    final int gradientStartColor = BitmapDecodeUtil.generateGradientStartColor(
                            MagicAvatarUtil.CenterPageStatus.PAGE_CHOOSE_MAGIC_MAGIC_AVATAR.getBitmap());
                    final int bgColor = getColor(R.color.magic_color_bg_cardview);

                    avatarImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            CenterActivity.getAvatarImageView(CenterActivity.this).getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);

                            // The page background is set again for the new gradient, at top or
                            // scrolled.
                            CenterActivity.this.isTopBackgroundSet = false;
                            CenterActivity.this.isScrolledBackgroundSet = false;

                            CenterActivity.setStatusListener(CenterActivity.this,
                                    new AvatarBackgroundDrawable(CenterActivity.this, gradientStartColor, bgColor,
                                            CenterActivity.getAvatarImageView(CenterActivity.this).getHeight(),
                                            CenterActivity.getPageState(CenterActivity.this)));

                            CenterActivity.invokeUpdateScrollListener(CenterActivity.this, centerPageStatus,
                                    CenterActivity.getStatusListener(CenterActivity.this));
                        }
                    });
                } else {
                    updateScrollListener(centerPageStatus, null);
                }
                break;
            case PAGE_NO_MAGIC_AVATAR:
            case PAGE_DEFAULT:
                // No magic avatar and default states use a flat card colour background.
                if (scrollView != null) {
                    scrollView.setBackgroundColor(getResources().getColor(R.color.magic_color_bg_cardview));
                    updateScrollListener(centerPageStatus, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the head picture view, the list or its children are missing, or when the
     * view comes after the head picture view in the adapter. Equal or earlier positions give
     * false.
     */
    public final boolean isViewBelowNavigation(View view) {
        if (headPictureView == null || recyclerView == null || recyclerView.getChildCount() == 0) {
            return true;
        }

        int headPictureIndex = childViewIndexOfRecycleView(headPictureView);
        int viewIndex = childViewIndexOfRecycleView(view);

        if (viewIndex > headPictureIndex) {
            return true;
        }
        return false;
    }

    public final void initMenu() {
        LogX.i("CenterActivity", "enter initMenu", true);
        // While the scan config is not loaded, the data load listener waits; its completion sends
        // message 8.
        if (!IpCountryUtil.isInitScanSdkCfg()) {
            DataLoadManager.getInstance().addListener(dataStatusListener);
        }

        // The icon and listener are reset first, so a config without scan leaves the toolbar
        // without an icon.
        avatarDrawable = null;
        headClickListener = null;

        if (IpCountryUtil.getScanSdkCfg()) {
            avatarDrawable = HnIdResUtil.getScanIcon(this);
            boolean isLowLogged = LoginLevelUtils.isHonorAccountLowLogged(this);
            boolean shouldLogin = LoginLevelUtils.shouldMidLogin(accountLoginLevel);
            // The click listener is withheld only when the account is low-logged and the level
            // also requires mid login. If either is false, the scan listener is used.
            if (!isLowLogged || !shouldLogin) {
                headClickListener = scanClickListener;
            }
        }
        refreshMessageVisibility();
    }

    /**
     * The start button and both avatar titles follow the header layout's visibility; the titles
     * are looked up again on every call.
     */
    public final void updateAvatarTitles() {
        boolean headLayoutVisible = headerLayout != null && headerLayout.getVisibility() == View.VISIBLE;
        if (headLayoutVisible) {
            if (actionButton != null) {
                actionButton.setVisibility(View.VISIBLE);
            }
            accountTipView = (TextView) findViewById(R.id.avatar_title_default);

            if (accountTipView != null) {
                accountTipView.setVisibility(View.VISIBLE);
            }

            titleView = (TextView) findViewById(R.id.avatar_title);
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }

        } else {
            if (actionButton != null) {
                actionButton.setVisibility(View.GONE);
            }

            accountTipView = (TextView) findViewById(R.id.avatar_title_default);
            if (accountTipView != null) {
                accountTipView.setVisibility(View.GONE);
            }

            titleView = (TextView) findViewById(R.id.avatar_title);
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showTitle(String reason) {
        LogX.i("CenterActivity", "showAccountCenterDisplayDialog.", true);
        // With the logout guard set, no dialog shows and the display step ends at once.
        if (centerLoaded) {
            centerPresenter.onCancelAccountCenterDisplay();
            return;
        }
        // realName or emergencyContact picks the text, the button and the listener, and records
        // that that dialog was shown. The dialog is built once and kept, so the text and listener
        // chosen on the first call stay for later calls. Any other reason gives an empty message
        // with no button listener.
        boolean showReal = "realName".equals(reason);
        String message = "";
        int stringRes = 0;
        DialogInterface.OnClickListener listener = null;

        // 需要实名认证
        if (showReal) {
            message = getResources().getString(R.string.hnid_real_name_authentication_tips);
            stringRes = R.string.hnid_immediate_improvement;
            listener = new ServiceTokenExpiredListener();
            LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).saveShownRealNameAuthentication(1);
        } else if ("emergencyContact".equals(reason)) {
            message = getResources().getString(R.string.hnid_emergency_contacts_settings_pwd);
            stringRes = R.string.cs_account_set;
            listener = new CheckServiceTokenDialogListener();
            LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).saveShownEmergencyContactDialog(1);
        }

        if (alertDialog == null) {
            int dialogId = DialogHelper2.getDialogThemeId(this);
            alertDialog = new AlertDialog.Builder(this, dialogId)
                    .setTitle(getResources().getString(R.string.CS_title_tips))
                    .setMessage(message)
                    .setPositiveButton(stringRes, listener)
                    .setNegativeButton(android.R.string.cancel, listener)
                    .create();
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    LogX.i("CenterActivity", "cancel emergency contacts dialog.", true);
                    CenterActivity.setDialogShowing(CenterActivity.this, false);
                    CenterActivity.getCenterPresenter(CenterActivity.this).onCancelAccountCenterDisplay();
                }
            });
        }

        // The dialog shows only once at a time; while it shows, the queued index is cleared and
        // the switch message hides.
        if (!isFinishing() && !alertDialog.isShowing()) {
            DialogHelper2.enableDialogCutoutMode(alertDialog);
            alertDialog.show();
            isDialogShowing = true;
            currentListIndex = "";
            setSwitchVisible(false);
        }
    }

    @Override
    public void showMessage(String appUserId) {
        LogX.i("CenterActivity", "startLogoutActivity init.", true);
        // Opens the logout screen for the app user id under request 101. It passes whether the
        // account is in child mode (age group "2"), the guardian token and the screen state.
        Intent intent = AccountIntentFactory.getLogoutForAppUserIdIntent(appUserId);
        HnAccount account = mHnIDContext.getHnAccount();
        boolean isOpenChild = account != null && "2".equals(account.getAgeGroupFlag());
        intent.putExtra("isFromOpenChildModeExit", isOpenChild);
        intent.putExtra("idToken", deviceId);
        intent.putExtra("isColumnScreenExpand", DeviceUtils3.isColumnScreenExpand(this));

        startActivityInView(101, intent);
    }

    /**
     * E.g. lastClickTime 1000 and now 1100 give 100, which is below 150, so the result is true.
     * The absolute value keeps a clock set backwards from giving a negative difference.
     */
    public final boolean isTimeWithin(long specifyTime) {
        // 获取当前的系统时间
        long clickTime = System.currentTimeMillis();
        long timeD = Math.abs(clickTime - lastClickTime);
        LogX.i("CenterActivity", "timeD = " + timeD + " specifyTime = " + specifyTime, true);
        return timeD < specifyTime;
    }

    public final void initActiveTokenBundle() {
        LogX.i("CenterActivity", "initActiveTokenBundle", true);
        // The activation bundle is loaded only once; a non-null bundle is kept.
        if (extras == null) {
            extras = HnIDMemCache.getInstance(getApplicationContext()).getInactiveEmailBundle();
        }
    }

    public final void showUploadProgress() {
        showProgressDialog(getString(R.string.hnid_upload_msg));
    }

    /**
     * Also sets mCallingPackageName from the callingpackage extra, falling back to the business
     * package name. It runs in onCreate and again in onNewIntent.
     */
    public final void checkFromNotification() {
        LogX.i("CenterActivity", "checkFromNotification", true);
        Intent intent = getIntent();
        if (intent == null) {
            LogX.i("CenterActivity", "intent is null", true);
            return;
        }
        boolean isFromNotification = false;
        try {
            isFromNotification = intent.getBooleanExtra("isFromNotification", false);
            mCallingPackageName = intent.getStringExtra("callingpackage");
            if (mCallingPackageName == null) {
                mCallingPackageName = BaseUtil.getBusinessPackageName(this);
            }
        } catch (Exception e) {
            LogX.i("CenterActivity", "checkFromNotification error", true);
        }
        if (isFromNotification) {
            LogX.i("CenterActivity", "checkFromNotification=true", true);
            startReport("HNID_CLICK_NO_ACTIVATED_EMAIL_NOTIFICATION");
        }
    }

    public final void initPresenter() {
        LogX.i("CenterActivity", "initPresenter", true);
        // The first call at full login level starts device info and the presenter's init, which
        // may wait for the phone permission. Later calls at full level do nothing; at low level
        // the task status is set to idle (-1).
        if (!isBackgroundTask && !LoginLevelUtils.isHonorAccountLowLogged(this)) {
            initDeviceInfoAndService();
            isBackgroundTask = true;
            return;
        }
        if (LoginLevelUtils.isHonorAccountLowLogged(this)) {
            showErrorCode(-1);
        }
    }

    public final void showUploadProgressWhenReady() {
        // The upload progress shows only when requestCount equals avatarSize.
        if (requestCount == avatarSize) {
            showProgressDialog(getString(R.string.hnid_upload_msg));
        }
    }

    @Override
    public void setCheckable(boolean data) {
        LogX.i("CenterActivity", "find device status is " + data, true);
        // True means the find device item shows the protection-on summary; false shows the closed
        // text. The red point is cleared.
        String tip = data ? getString(R.string.CloudSetting_account_protect_on_new)
                : getString(R.string.honorid_string_find_device_closed);

        centerAdapter.postChangeItem("FIND_DEVICE", modelId -> buildModelIdNoFlag(tip, modelId));
    }

    public final boolean isRecentlyOpened() {
        // && binds first: the result is true either when the page is paused and find device is not
        // registered, or when the last click was within 150 ms.
        return isDataLoading && !findDeviceRegistered || isTimeWithin(150L);
    }

    public View avatarView;

    /**
     * uriMask is built from firstUriMask and secondUriMask by updateUriMask.
     */
    public int uriMask;

    public int firstUriMask;

    public int secondUriMask;

    public FamilySharePushManager.PushListener accountEventListener;

    /**
     * Cancel listener that clears the showing flag, closes the custom dialog and reports
     * onDialogResult with the flag inverted.
     */
    public class CustomDialogCancelListener implements DialogInterface.OnCancelListener {
        public boolean isExpired;

        public CustomDialogCancelListener(boolean isExpired) {
            this.isExpired = isExpired;
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            CenterActivity.setDialogShowing(CenterActivity.this, false);
            CenterActivity.getCustomDialog(CenterActivity.this).cleanupDialog(true);
            CenterActivity.getCustomDialog(CenterActivity.this).dismiss();
            CenterActivity.setDialogShowing(CenterActivity.this, false);
            CenterActivity.getCenterPresenter(CenterActivity.this).onDialogResult(!isExpired);
        }
    }

    /**
     * Cancel button variant that exits the page instead of loading without the permission, and
     * uploads the same refusal log.
     */
    public final class PhoneStatePermissionRejectListener implements DialogInterface.OnClickListener {
        public PhoneStatePermissionRejectListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            CenterActivity.this.onExit();
            LogUpLoadUtil.autoUpLoadLogLocal("CenterActivity", 907114301, CenterActivity.this, "3500",
                    "CenterActivity  reject read phone state permission");
        }
    }

    /**
     * cardLayout must be found, since its background is kept for the page states to restore.
     * setupButtons runs last, once both avatar buttons are found.
     */
    public final void initViews() {
        scrollView = findViewById(R.id.center_scroll_view);
        avatarImageView = findViewById(R.id.magic_avatar);
        actionButton2 = findViewById(R.id.edit_magic_avatar);
        headerLayout = findViewById(R.id.magic_avatar_text_ll);
        cardLayout = findViewById(R.id.person_info_card);
        contentLayout = findViewById(R.id.person_info_item);
        defaultCardBackground = cardLayout.getBackground();
        actionButton = findViewById(R.id.start_magic_avatar);
        avatarView = findViewById(R.id.hnid_osv_rl);
        setupButtons();
    }

    /**
     * Each state sets the list's top margin, the card background, the avatar image and which
     * titles and edit button show. setHeadPicNull then applies the scroll background. Begin,
     * choose and default leave 225 dp for the header image; no magic avatar uses
     * updateHeaderMargin (90 or 60 dp) and a clear card.
     */
    public void showPageStatus(MagicAvatarUtil.CenterPageStatus status) {
        switch (status) {
            case PAGE_BEGIN_WITH_MAGIC_AVATAR: {
                pageStatus = MagicAvatarUtil.CenterPageStatus.PAGE_BEGIN_WITH_MAGIC_AVATAR;
                actionButton2.setVisibility(View.GONE);
                View view = contentLayout;
                if (view != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.topMargin = BaseUtil.dip2px(this, 225.0f);
                    contentLayout.setLayoutParams(layoutParams);
                }
                cardLayout.setBackground(defaultCardBackground);
                // Right-to-left layouts mirror the bundled avatar image.
                if (BaseUtil.isRTLModel()) {
                    avatarImageView.setScaleX(-1.0f);
                }
                avatarImageView.setImageBitmap(null);
                avatarImageView.setImageResource(R.drawable.hnid_magic_avatar);
                avatarImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                headerLayout.setVisibility(View.VISIBLE);
                break;
            }
            case PAGE_CHOOSE_MAGIC_MAGIC_AVATAR: {
                MagicAvatarUtil.CenterPageStatus chosenStatus = MagicAvatarUtil.CenterPageStatus.PAGE_CHOOSE_MAGIC_MAGIC_AVATAR;
                pageStatus = chosenStatus;
                View view = contentLayout;
                if (view != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.topMargin = BaseUtil.dip2px(this, 225.0f);
                    contentLayout.setLayoutParams(layoutParams);
                }
                headerLayout.setVisibility(View.INVISIBLE);
                cardLayout.setBackground(defaultCardBackground);
                avatarImageView.setImageBitmap(null);
                avatarImageView.setImageBitmap(chosenStatus.getBitmap());
                avatarImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                actionButton2.setVisibility(View.VISIBLE);
                break;
            }
            case PAGE_NO_MAGIC_AVATAR:
                pageStatus = MagicAvatarUtil.CenterPageStatus.PAGE_NO_MAGIC_AVATAR;
                updateHeaderMargin();
                cardLayout.setBackground(new ColorDrawable(0));
                headerLayout.setVisibility(View.GONE);
                actionButton2.setVisibility(View.GONE);
                avatarImageView.setImageResource(R.color.magic_color_bg_cardview);
                avatarImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case PAGE_DEFAULT: {
                pageStatus = MagicAvatarUtil.CenterPageStatus.PAGE_DEFAULT;
                View view = contentLayout;
                if (view != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.topMargin = BaseUtil.dip2px(this, 225.0f);
                    contentLayout.setLayoutParams(layoutParams);
                }
                headerLayout.setVisibility(View.INVISIBLE);
                actionButton2.setVisibility(View.GONE);
                cardLayout.setBackground(defaultCardBackground);
                avatarImageView.setImageResource(R.color.magic_color_bg_cardview);
                avatarImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            }
            default:
                break;
        }
        setHeadPicNull(status);
    }

    /**
     * The state string is compared ignoring case. Valid: unverified page, bundle kept. Invalid:
     * the login guide is used and the bundle is dropped from the field and the cache. Any other
     * state changes nothing.
     */
    public final void checkLocalVerifyEmailStatus() {
        LogX.i("CenterActivity", "checkLocalVerifyEmailStatus", true);
        initActiveTokenBundle();
        String accountState = HnIDMemCache.getInstance(getApplicationContext()).getAccountState();
        LogX.i("CenterActivity", "checkLocalVerifyEmailStatus,state=" + accountState, true);
        if ("inactive_email_state_valid".equalsIgnoreCase(accountState)) {
            isEmailInactive = true;
            autoRefresh = false;
        } else if ("inactive_email_state_invalid".equalsIgnoreCase(accountState)) {
            isEmailInactive = true;
            autoRefresh = true;
            extras = null;
            HnIDMemCache.getInstance(getApplicationContext()).safeRemoveInactiveEmailBundle();
        }
    }

    // Builds a bit mask from the masks of the uris that are present.
    public final void updateUriMask(Uri uri, Uri secondUri) {
        // E.g. firstUriMask 1 and secondUriMask 2 with both uris give 3; only the first uri gives
        // 1; neither gives 0.
        uriMask = 0;
        if (secondUri != null) {
            uriMask = secondUriMask | 0;
        }
        if (uri != null) {
            uriMask |= firstUriMask;
        }
    }

    /**
     * No magic avatar: flat background, no scroll listener. Otherwise the scroll range is 225 dp
     * minus the action bar height; e.g. if dip2px gives 675 px and the bar is 168 px, the range is
     * 507. A range of 0 or less removes the listener. The current offset is applied at once, so
     * the state is right before the first scroll.
     */
    public final void updateScrollListener(MagicAvatarUtil.CenterPageStatus centerPageStatus, AvatarBackgroundDrawable drawable) {
        updateAvatarTitles();
        if (scrollView != null && avatarView != null && toolbar != null) {
            if (centerPageStatus == MagicAvatarUtil.CenterPageStatus.PAGE_NO_MAGIC_AVATAR) {
                LinearLayout linearLayout = contentContainer;
                if (linearLayout != null) {
                    linearLayout.setBackgroundResource(R.color.magic_color_bg_cardview);
                }
                scrollView.setScrollViewListener(null);
                return;
            }
            int headerHeight = BaseUtil.dip2px(this, 225.0f);
            updateActionBarHeight();
            int scrollRange = headerHeight - actionBarHeight;
            if (scrollRange <= 0) {
                scrollView.setScrollViewListener(null);
                return;
            }
            int scrollY = scrollView.getScrollY();
            updateHeaderBackgroundByScroll(scrollRange, scrollY);
            updatePageBackground(drawable, scrollY);
            CenterActivity centerActivity = this;
            scrollView.setScrollViewListener((dx, dy) -> centerActivity.updateAvatarState(scrollRange, drawable, dx, dy));
        }
    }

    /**
     * The scroll listener's step: the header and the page background follow the new offset, as
     * updateScrollListener applies them at once.
     */
    public final void updateAvatarState(int maxOffset, AvatarBackgroundDrawable drawable, int scrollY, int oldScrollY) {
        updateHeaderBackgroundByScroll(maxOffset, scrollY);
        updatePageBackground(drawable, scrollY);
    }

    @Override
    public String getDisplayName() {
        return accountIdentifier;
    }

    @Override
    public void setPhoto(Bitmap bitmap) {
        headView.setHeadPicture(bitmap);
    }

    public final boolean isHighLoginLevel() {
        return !LoginLevelUtils.isHonorAccountLowLogged(this);
    }

    /**
     * Request codes whose results go to handleActivityResult3, the steps of the no-token login.
     */
    public final boolean isVerifyErrorCode(int i) {
        return (333 == i || 314 == i || 315 == i || 316 == i || 8002 == i);
    }

    public final void checkVerifyGuardianPwd() {
        LogX.i("CenterActivity", "Handler showVerifyGuardianPwd =" + isDataLoading, true);
        // While the page is paused the check is skipped; otherwise the presenter starts the
        // agreement update flow.
        if (isDataLoading) {
            return;
        }
        centerPresenter.startUpdateAgreementFlow();
    }

    @Override
    public void setCover(Bitmap bitmap) {
        // Magic avatar upload failure: the progress closes only when the counters match, then the
        // failure toast shows.
        checkAndDismissProgress();
        ToastManager.showShortToast(this, getString(R.string.hnid_id_failed_upload_magic_avatar));
    }

    /**
     * Returns true only when it took over: a revoked account logs out, and an expired local token
     * opens password login with 1128. No network returns false, so the action goes ahead. A valid
     * local token also starts checkServiceToken(false), whose failure may still open login later.
     */
    public final boolean checkServiceTokenExpired() {
        if (!BaseUtil.networkIsAvaiable(this)) {
            return false;
        }
        if (AccountTools.isTokenValidLocal(this)) {
            LogX.i("CenterActivity", "check local service token is still valid", true);
            checkServiceToken(false);
            return false;
        } else if (AccountTools.isRevokeAccount(this)) {
            LogX.i("CenterActivity", "The account is revoke.", true);
            logoutAccount();
            return true;
        } else {
            LogX.i("CenterActivity", "check local service token is expired", true);
            jumpLoginByPasswordActivity(HnAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal(), 1128);
            return true;
        }
    }

    /**
     * Nothing is started if no account is cached. The result comes back under requestCode.
     */
    public final void jumpLoginByPasswordActivity(int startWay, int requestCode) {
        LogX.i("CenterActivity", "jumpLoginByPasswordActivity", true);
        HnAccount lastHnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        if (lastHnAccount == null) {
            LogX.e("CenterActivity", "hwAccount is null.", true);
            return;
        }
        Intent intent = new Intent("com.hihonor.id.ACTION_LOGIN_BY_PWD");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("account_name", lastHnAccount.getAccountName());
        intent.putExtra("token_type", HnAccountConstants.HNID_APPID);
        intent.putExtra("account_type", lastHnAccount.getAccountType());
        intent.putExtra("site_id", lastHnAccount.getSiteIdByAccount());
        intent.putExtra("startActivityWay", startWay);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the guardian password check screen for the child account and hands it to the
     * agreement manager, which reports back through the callback below.
     */
    public final void jumpToGuardianPwdCheck(String guardianAccount, String guardianAcctAnonymous, String guardianUserId,
            String userId, String userName, boolean firstLoginByPhone, boolean guardianInfoFromSns) {
        Intent intent = new Intent();
        String appId = HnAccountConstants.HNID_APPID;
        intent.setClassName(appId, "com.hihonor.hnid.europe.common.CheckGuarderPwdActivity");
        intent.putExtra("tokenType", appId);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("guardianaccount", guardianAccount);
        intent.putExtra("guardianUserid", guardianUserId);
        intent.putExtra("guardianInfoFromSns", guardianInfoFromSns);
        intent.putExtra("key_first_login_by_phone", firstLoginByPhone);
        intent.putExtra("guardianAcctAnonymous", guardianAcctAnonymous);
        intent.putExtra("callingpackage", mCallingPackageName);
        intent.putExtra("requestTokenType", mRequestTokenType);
        AgreementManager.getInstance().postCheckGuarderPwd(this, intent, new GuardianPwdChecker.ResultCallback2() {
            @Override
            public void onResult(int resultCode, Intent data) {
                CenterActivity activity = CenterActivity.this;
                // The check is marked done and the helper released before the presenter is told.
                CenterActivity.setGuardianPwdChecked(activity, true);
                AgreementManager.getInstance().dismissCheckGuarderPwd();
                if (CenterActivity.getCenterPresenter(CenterActivity.this) != null) {
                    CenterActivity.getCenterPresenter(CenterActivity.this)
                            .onAgreementResult(resultCode == Activity.RESULT_OK, data != null ? data.getExtras() : null);
                }
            }

            @Override
            public void showErrorDialog(int errorCode, int field) {
                CenterActivity.this.showErrorDialog(errorCode, field);
            }

            @Override
            public void showRequestFailedDialog(Bundle bundle) {
                CenterActivity.this.showRequestFailedDialog(bundle);
            }
        });
    }

    @Override
    public void showConfirm(boolean showMemberItem, String openCount) {
        // false removes the member item and unregisters its receiver. true registers the receiver
        // once, then adds or updates the item.
        if (!showMemberItem) {
            centerAdapter.postRemoveItem("LIST_RIGHT_INTERESTS");
            if (this.openCountReceiver != null) {
                LogX.i("CenterActivity", "unRegisterMemberCenterBrdReceiver", true);
                unregisterReceiver(this.openCountReceiver);
                this.openCountReceiver = null;
            }
        } else {
            if (this.openCountReceiver == null) {
                LogX.i("CenterActivity", "registerMemberCenterBrdReceiver", true);
                this.openCountReceiver = new OpenCountReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.hihonor.phoneservice.openCountChange");
                BroadcastUtils.registerReceiver(this, this.openCountReceiver, intentFilter);
            }
            LogX.i("CenterActivity", "updateMemberCenter openCount:" + openCount, true);
            AccountCenterModelId memberItem = AccountCenterAdapter.createMemberCenterItem(this);
            // The red point needs an open count of "0" and bit 1 of the business switch; e.g.
            // switch 3 gives 3 & 1 = 1 and shows it.
            memberItem.setShowRed("0".equals(openCount) && (BaseUtil.getBizItemRedPoint() & 1) == 1);
            centerAdapter.postAddOrUpdateItem(memberItem);
        }
    }

    @Override
    public void refreshAccountInfo() {
        centerPresenter.refreshUserInfo(false);
    }

    @TargetApi(23)
    public final void initDeviceInfoAndService() {
        // API 30 and above checks READ_PHONE_STATE, and older versions check READ_PHONE_NUMBERS.
        // Device info is initialised before the presenter.
        if (Build.VERSION.SDK_INT >= 30) {
            if (!BaseUtil.isRequestReadPhoneStatePermission() || checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                TerminalInfo.initDeviceInfo(getApplicationContext());
                centerPresenter.init(getIntent());
                return;
            }
            // The answer arrives in onRequestPermissionsResult with code 10003; a refusal there
            // shows the tip dialog, whose cancel still loads the page.
            requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 10003);
            return;
        }
        if (!BaseUtil.isRequestReadPhoneStatePermission() || checkSelfPermission("android.permission.READ_PHONE_NUMBERS") == PackageManager.PERMISSION_GRANTED) {
            TerminalInfo.initDeviceInfo(getApplicationContext());
            centerPresenter.init(getIntent());
            return;
        }
        requestPermissions(new String[]{"android.permission.READ_PHONE_NUMBERS"}, 10003);
    }

    /**
     * Loads the page's data again: the device info, then the presenter's start, as after the phone state
     * permission (the page also loads when the user refused it).
     */
    @Override
    public void reloadData() {
        TerminalInfo.initDeviceInfo(getApplicationContext());
        centerPresenter.init(getIntent());
    }

    public final void stopIapService() {
        Intent intent = new Intent();
        // Stops the payment environment service started in startIAPServiceAndShow; a failure is
        // only logged.
        intent.setClassName(this, "com.hihonor.iap.core.service.CheckEnvService");
        intent.setPackage(getPackageName());
        try {
            stopService(intent);
        } catch (RuntimeException e) {
            LogX.e("CenterActivity", "stopIAPService RuntimeException: " + e, true);
        }
    }

    @Override
    public void onExit() {
        FindDeviceUtil.operateCloseFindDeviceService(ApplicationContext.getInstance().getContext());
        GoogleLogin.tryToDeauthorize(this);
        // Closes the find device service and tries to deauthorize the external sign-in. It
        // finishes unless the device is foldable, the page came from settings and it runs in split
        // second mode; that case goes to the foldable entrance.
        if (!DeviceUtils3.isFoldableDevice(this) || !fingerprintEnabled || !IntentSplitUtil.isSplitSecondMode(getIntent())) {
            finish();
        } else {
            toEntranceForFoldableView();
        }
    }

    @Override
    public void setDeviceList(ArrayList<MyDeviceInfo> deviceList) {
    }

    @Override
    public void showDialog(boolean isAdult, String ageGroupFlag, boolean isSetBirthday, boolean supportSubscriptionInfo) {
        // Opens the account center settings (request 111) with the age data, birthday flag and
        // subscription support.
        Intent accountCenterSettingIntent = AccountIntentFactory.getAccountCenterSettingIntent(isAdult, ageGroupFlag);
        accountCenterSettingIntent.putExtra("IsSupportOverSeaSns", isLoadingHead);
        accountCenterSettingIntent.putExtra("KEY_IS_SET_BIRTHDAY", isSetBirthday);
        accountCenterSettingIntent.putExtra("support_subscription_info", supportSubscriptionInfo);
        startActivityInView(111, accountCenterSettingIntent);
    }

    /**
     * Activation check for an unverified email account, using the saved bundle's tgc and userId.
     * The call type tells dealWithLoginByNoActiveSTUnVerify what to do next. A missing presenter
     * or bundle sends the user to the login guide.
     */
    public final void checkServerVerifyEmailStatus(String callType) {
        LogX.i("CenterActivity", "checkServerVerifyEmailStatus\uff0c callType =" + callType, true);
        initLoginByNoSTPresenter();
        initActiveTokenBundle();
        if (authManager == null || extras == null) {
            LogX.e("CenterActivity", "mLoginByNoSTPresenter or noActiveTokenBundle is null, param error", true);
            gotoLoginPage();
            return;
        }
        UserLoginData xzUserLoginData = authManager.generateUserLoginDataFromSP(extras);
        AuthData authData = new AuthData("", "", "");
        idToken = extras.getString("tgc");
        String userId = extras.getString("userId");
        // The user id is kept in accessToken and later used for the email code request and the
        // logout confirm.
        this.accessToken = userId;
        authManager.userLoginByNoActiveST(xzUserLoginData, authData, idToken, userId, callType);
    }

    /**
     * Account and security entry. After the token check it queues LIST_INDEX_ACCOUNT_ANDSAFE, with
     * a progress message for the row, while busy; otherwise it asks the presenter to open it and
     * reports the click.
     */
    public final void toAccountAndSafe() {
        LogX.i("CenterActivity", "toAccountAndSafe", true);
        if (checkServiceTokenExpired()) {
            LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
            return;
        }
        LogX.i("CenterActivity", "mTaskStatus == " + taskStatus, true);
        LogX.i("CenterActivity", "mIsCheckVersionUpdate == " + isCheckVersionUpdate, true);
        if (taskStatus != -1 || isCheckVersionUpdate) {
            showFieldError("LIST_INDEX_ACCOUNT_ANDSAFE", 0);
            currentListIndex = "LIST_INDEX_ACCOUNT_ANDSAFE";
            if (!displayedItems.contains("LIST_INDEX_ACCOUNT_ANDSAFE")) {
                displayedItems.add("LIST_INDEX_ACCOUNT_ANDSAFE");
            }
        } else {
            centerPresenter.onUserInfoClick();
            startReport("HNID_CLICK_ACCOUNT_CENTER_ACCOUNT_SECUTITY");
        }
    }

    private static final String TAG = "CenterActivity";

    private static final String TAG_BIND_PHONE_FRAGMENT = "TAG_BIND_PHONE_FRAGMENT";

    public AccountCenterAdapter mAdapter;

    public boolean mHasRedPoint;

    // 登录激活检查
    public LoginByNoSTPresenter mGuideViewManager;

    public String mAccessToken = "";

    public CenterPresenter mPresenter;

    public boolean mFingerPrintEnabled;

    public AlertDialog mAlertDialog = null;

    public boolean mIsCheckVersionUpdate = false;

    /**
     * Queue that toAccountInfo and toDeviceManager use, apart from displayedItems.
     */
    public List<String> mIndexListPageShowing = new ArrayList<>();

    /**
     * Index that toAccountInfo and toDeviceManager queue, apart from currentListIndex.
     */
    public String mIndexSubPageShowing = "";

    /**
     * handleRefreshMessage replays a queued click only while it is true.
     */
    public boolean mIsFront = true;

    public boolean mDialogIsShowing = false;

    public boolean mIsEmailInactive = false;

    public boolean mIsAutoRefresh = true;

    public boolean mPendingFlag = false;

    public boolean mHasRefreshed = false;

    public boolean inUseUpdateHeadPic = false;

    public boolean mStatusFlag;

    /**
     * Loads the wallet loan entry, only for non-overseas, Chinese-site accounts with the loan
     * switch on and a valid local token. A pool task waits on the latch; if the callback has not
     * counted it down in time, the load is marked cancelled and a later answer is dropped.
     */
    @Override
    public void hideKeyboard() {
        boolean loanStatusEnable = IpCountryUtil.isLoanStatusEnable();
        if (Features.isOverSeaVersion()) {
            loanStatusEnable = false;
        }
        if (mHnIDContext.getHnAccount() != null
                && !PropertyUtils.isChineseSite(mHnIDContext.getHnAccount().getSiteIdByAccount())) {
            loanStatusEnable = false;
        }
        LogX.i(TAG, "updateWalletLoan loanStatusEnable = " + loanStatusEnable, true);
        if (!loanStatusEnable || !AccountTools.isTokenValidLocal(this)) {
            return;
        }

        // 接口超时时间8s.
        CountDownLatch downLatch = new CountDownLatch(1);
        AtomicBoolean atomicBooleanCancelled = new AtomicBoolean(false);

        threadPool.submit(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                try {
                    if (!downLatch.await(8, TimeUnit.SECONDS)) { //timeout
                        atomicBooleanCancelled.set(true);
                        LogX.i(TAG, "get wallet info timeout", true);
                    }
                } catch (InterruptedException e) {
                    atomicBooleanCancelled.set(true);
                    LogX.i(TAG, "get wallet info exception", true);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });

        WalletEntryLoader.loadWalletEntry(this, new WalletEntryLoader.WalletEntryCallback() {
            @Override
            public void onWalletEntryInfo(WalletEntryInfo walletEntryInfo) {
                downLatch.countDown();
                // The latch is released first, so the waiting task ends even when the answer is
                // dropped below.
                if (atomicBooleanCancelled.get()) {
                    LogX.i(TAG, "thread atomicBooleanCancelled timeout", true);
                    return;
                }

                if (walletEntryInfo == null) {
                    return;
                }

                boolean showHonorWallet = walletEntryInfo.isShowHonorWallet();
                int iconId = walletEntryInfo.getIconId();
                int mainHeadingId = walletEntryInfo.getMainHeadingId();
                int subHeadingId = walletEntryInfo.getSubHeadingId();
                boolean showRedDot = walletEntryInfo.isShowRedDot();
                String mainHeading = mainHeadingId > 0 ? getString(mainHeadingId) : "";
                String subHeading = subHeadingId > 0 ? getString(subHeadingId) : "";

                if (showHonorWallet) {
                    boolean isRedPointShow = false;
                    // The red point needs bit 4 of the business switch; e.g. 5 & 4 = 4 shows it, 3
                    // & 4 = 0 hides it.
                    if (showRedDot && (BaseUtil.getBizItemRedPoint() & 0x4) == 4) {
                        isRedPointShow = true;
                    }
                    LogX.i(TAG, "updateWalletLoan isRedPointShow:" + isRedPointShow, true);
                    AccountCenterModelId item = AccountCenterAdapter.createLoanItem();
                    item.setTitle(mainHeading);
                    item.setSubTitle(subHeading);
                    item.setIcon(iconId);
                    item.setShowRed(isRedPointShow);
                    getCenterAdapter(CenterActivity.this).postAddOrUpdateItem(item);
                }
            }
        });

    }

    public MagicAvatarUtil.CenterPageStatus mPageStatus;

    /**
     * Asks the server about the service token. With isCreateTransID, success makes sure a
     * transaction id exists, opens social item 2 and reports the scan event; without it, success
     * does nothing. Failure is handled below.
     */
    public final void checkServiceToken(boolean isCreateTransID) {
        LogX.i(TAG, "checkServiceToken", true);
        HnAccount hwAccount = HnIDMemCache.getInstance(this).getHnAccount();
        if (hwAccount == null) {
            LogX.e(TAG, "hwAccount is null.", true);
            return;
        }
        HttpRequest serviceTokenAuthRequest = new ServiceTokenAuthRequest(this,
                HnAccountConstants.HNID_APPID, hwAccount.getTokenOrST(), hwAccount.getSiteIdByAccount());
        serviceTokenAuthRequest.setReqSceneMsg(" VerifyPwdAddTCSI called stauth ClientId: "
                + CoreApiClient.getInstance().getAppID());
        serviceTokenAuthRequest.setCallingPackageName(getCallingPackageName());
        final RequestCallback callback = new RequestCallback(this) {
            @Override
            public void onSuccess(Bundle data) {
                LogX.i(TAG, "checkServiceToken onSuccess.", true);
                if (isCreateTransID) {
                    if (TextUtils.isEmpty(getTransId(CenterActivity.this))) {
                        setTransId(CenterActivity.this, BaseUtil.createNewTransID(CenterActivity.this));
                    }
                    getCenterPresenter(CenterActivity.this).onSocialItemClick(2);
                    HiAnalyticsUtil.getInstance().onEventReport(
                            "HNID_CLICK_CENTER_ACTIVITY_SCAN",
                            readTransId(CenterActivity.this),
                            AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                                    getRequestTokenType(CenterActivity.this)),
                            new String[] {CenterActivity.class.getSimpleName()});
                }
            }

            @Override
            public void onFail(Bundle data) {
                LogX.i(TAG, "checkServiceToken onFail.", true);
                ErrorStatus errorStatus = data.getParcelable("requestError");
                if (errorStatus != null) {
                    // These error codes mark the local token invalid, so the check below opens
                    // password login; 70002001 logs the account out and stops.
                    if (70002015 == errorStatus.getErrorCode()
                            || 70002016 == errorStatus.getErrorCode()
                            || 4099 == errorStatus.getErrorCode()) {
                        LogX.i(TAG, "checkServiceToken onFail, Flush ST Invalid", true);
                        AccountTools.saveTokenStatus(CenterActivity.this, "1");
                    } else if (70002001 == errorStatus.getErrorCode()) {
                        callLogoutAccount(CenterActivity.this);
                        return;
                    }
                }
                if (!BaseUtil.networkIsAvaiable(CenterActivity.this)) {
                    DialogHelper2.showToastByResource(CenterActivity.this,
                            R.string.CS_network_connect_error);
                    return;
                }
                // With the local token now invalid, password login opens with 1126 for the social
                // path and 1128 otherwise.
                if (!AccountTools.isTokenValidLocal(CenterActivity.this)) {
                    LogX.i(TAG, "jumpLoginByPasswordActivity is ST_STATUS_INVALID.", true);
                    if (isCreateTransID) {
                        CenterActivity.this.jumpLoginByPasswordActivity(
                                HnAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal(),
                                1126);
                    } else {
                        CenterActivity.this.jumpLoginByPasswordActivity(
                                HnAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal(),
                                1128);
                    }
                }
            }
        };
        RequestTask requestTask = new RequestTask.Builder(this, serviceTokenAuthRequest,
                callback).build();
        RequestAgent.get(this).addTask(requestTask);
    }

    /**
     * Personal info entry. After the token check it queues its index in mIndexSubPageShowing while
     * busy; otherwise the presenter opens it with the account red point flag.
     */
    public final void toAccountInfo() {
        LogX.i(TAG, "toAccountInfo", true);
        if (checkServiceTokenExpired()) {
            LogX.i(TAG, "check local service token is expired", true);
            return;
        }
        LogX.i(TAG, "mTaskStatus == " + this.taskStatus, true);
        LogX.i(TAG, "mIsCheckVersionUpdate == " + this.isCheckVersionUpdate, true);
        if (this.taskStatus != -1 || this.isCheckVersionUpdate) {
            showFieldError("LIST_INDEX_ACCOUNT", 0);
            mIndexSubPageShowing = "LIST_INDEX_ACCOUNT";
            if (!mIndexListPageShowing.contains("LIST_INDEX_ACCOUNT")) {
                mIndexListPageShowing.add("LIST_INDEX_ACCOUNT");
            }
            return;
        }

        centerPresenter.onAccountInfoClick(hasRedPoint);
        startReport("HNID_CLICK_ACCOUNT_CENTER_PERSIONAL_INFO");
    }

    @Override
    public void showAccountDetail(String guardianAccount, String guardianAnonymity, String guardianHnID,
                                  String childAccount, String nickName, boolean isGuardianInfoFromSns) {
        // Guardian password check for child mode exit, started directly under request 1127; an OK
        // result goes on to logout.
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid.europe.common.CheckGuarderPwdActivity");
        intent.putExtra("tokenType",
                HnAccountConstants.HNID_APPID);
        intent.putExtra("userId", childAccount);
        intent.putExtra("userName", nickName);

        intent.putExtra("guardianaccount", guardianAccount);
        intent.putExtra("guardianUserid", guardianHnID);
        intent.putExtra("guardianInfoFromSns", isGuardianInfoFromSns);
        intent.putExtra("isFromOpenChildModeExit", true);
        intent.putExtra("guardianAcctAnonymous", guardianAnonymity);
        intent.putExtra("callingpackage", mCallingPackageName);
        startActivityForResult(intent, 1127);
    }

    @Override
    public void clearViews() {
        LogX.i(TAG, "updateHeadPicEnd,mInUpdateHeadPic=false", true);
        inUpdateHeadPic = false;
    }

    /**
     * An invalid local token opens password login with 1126; a valid one runs the server check in
     * its social-item form.
     */
    public final void checkTokenThenVerify() {
        if (!AccountTools.isTokenValidLocal(this)) {
            jumpLoginByPasswordActivity(
                    HnAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal(),
                    1126);
            return;
        }

        checkServiceToken(true);
    }

    public void startScanActivity2() {
        // Opens the change login level screen under request 8225. In large-screen split second
        // mode the screen is told not to register the exit broadcast.
        Intent mIntent = AccountIntentFactory.getChangeLoginLevelIntent(getIntent());
        mIntent.putExtra("FLAG_RQUEST_TOKEN_TYPE", mCallingPackageName);
        mIntent.putExtra("callingpackage", mCallingPackageName);
        if (DeviceUtils3.isLargeScreen(this)
                && IntentSplitUtil.isSplitSecondMode(getIntent())) {
            mIntent.putExtra("isRegisterExitBroadcast", false);
        }

        startActivityForResult(mIntent, 8225);
    }

    @Override
    public void checkIdByStatus(Bundle bundle) {
        // Opens account security (request 129) marked as opened from here; a failure to build or
        // start it is only logged.
        try {
            Intent startSecurehome = AccountIntentFactory.getAccountSecurityIntent(bundle);
            startSecurehome.putExtra("callingpackage", mCallingPackageName);
            startSecurehome.putExtra("openFrom", true);
            startActivityInView(129, startSecurehome);
        } catch (Exception e) {
            LogX.e(TAG, "Exception : " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * The bind-phone dialog was closed without a choice: the start step that showed it goes on.
     */
    @Override
    public void onBindPhoneDialogCancel() {
        getCenterPresenter(this).onAccountBindChecked(false);
    }

    @Override
    public void showAccountsAt(ArrayList<UserAccountInfo> accounts, int maskFlag) {
        // Shows the bind phone dialog fragment under the tag onDestroy looks for.
        BindPhoneDialogFragment dialogFragment = BindPhoneDialogFragment.newInstance(accounts, maskFlag, "");
        dialogFragment.show(getFragmentManager(), TAG_BIND_PHONE_FRAGMENT);
    }

    @Override
    public void navigateBack() {
        // dummy
    }

    /**
     * The presenter's resume calls it between setIconRes and navigateBack, which the center leaves
     * empty as well: nothing on this page is edited in place.
     */
    @Override
    public void enableEditing() {
    }

    /**
     * The Chinese-site step of the presenter's app card update (showPendingView): the wallet loan
     * entry, which hideKeyboard loads.
     */
    @Override
    public void showRetry() {
        hideKeyboard();
    }

    /**
     * The presenter's reloadMainView (overseas or non-Chinese sites, where the loan entry has no
     * place): the list is drawn again.
     */
    @Override
    public void resetForm() {
        refreshAdapter();
    }

    /**
     * This device's fingerprint (FIDO) login state as the server's device list gives it ("1" on).
     */
    @Override
    public void showHint(String fidoOpen) {
        FidoFingerprintUtil.setFidoFingerprintStatusOpen("1".equals(fidoOpen));
    }

    /**
     * The presenter's logout check with no user info yet: false releases the click guard that the
     * logout button set (centerLoaded), as the other stopped logout paths do.
     */
    @Override
    public void setSwitchChecked(boolean checked) {
        centerLoaded = checked;
    }

    @Override
    public void showSubtitle(String subTitle) {
        setAccountTip(subTitle);
    }

    /**
     * The service token check failed for want of a network (error 1007): the no-network dialog, as
     * the login screens show it.
     */
    @Override
    public void restoreDialogState(Bundle bundle) {
        dismissProgressDialog();
        if (bundle == null) {
            LogX.i(TAG, "restoreDialogState bundle is null", true);
            return;
        }
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        String message = errorStatus != null ? errorStatus.getErrorReason() : "";
        AlertDialog.Builder builder = DialogHelper2.createNoNetworkDialog(this, message,
                bundle.getBoolean("finishActivity", false));
        cleanUpAllDialogs();
        addManagedDialog(DialogHelper2.showDialogSafely(builder));
    }

    /**
     * The user info after the open-fingerprint prompt: the account security page, where fingerprint
     * login is turned on (request 129, whose result goes on as after the prompt).
     */
    @Override
    public void restoreInstanceState(Bundle bundle) {
        checkIdByStatus(bundle);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void showAccountSummary(String type, String acctInfo, String userKey) {
        LogX.i(TAG, "startUnVerifyLogoutActivity init.", true);
        // Logout screen for an unverified account under request 101, with the child mode flag from
        // the account's age group.
        Intent intent = AccountIntentFactory.getLogoutForAppIntent(type, acctInfo, userKey);
        HnAccount hnAccount = mHnIDContext.getHnAccount();
        intent.putExtra("isFromOpenChildModeExit",
                hnAccount != null && "2".equals(hnAccount.getAgeGroupFlag()));

        startActivityInView(101, intent);
    }

    /**
     * 找某个item在普通列表的哪个位置
     *
     * @param item 某子控件
     * @return 在普通列表的哪个位置，如果列表不展示或找不到，返回-1
     */
    public final int childViewIndexOfRecycleView(View item) {
        if (item == null || item.getTag() == null) {
            return -1;
        }
        int itemIndex;
        try {
            // The tag must be an AccountCenterModelId; anything else is caught and gives -1. The
            // first adapter item with the same index gives the position.
            itemIndex = ((AccountCenterModelId) item.getTag()).getIndex();
        } catch (Exception e) {
            LogX.e(TAG, "childViewIndexOfRecycleView " + e.getMessage(), true);
            return -1;
        }

        if (centerAdapter == null || centerAdapter.getItems() == null) {
            return -1;
        }
        for (int i = 0; i < centerAdapter.getItems().size(); i++) {
            if (centerAdapter.getItems().get(i) != null
                    && ((HnIdProgressAndRedHotItemModel) centerAdapter.getItems().get(i)).getIndex() == itemIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Device manager entry. After the token check it queues its index in mIndexSubPageShowing
     * while busy; otherwise the presenter opens it and the click is reported.
     */
    public final void toDeviceManager() {
        LogX.i(TAG, "toDeviceManager", true);
        if (checkServiceTokenExpired()) {
            LogX.i(TAG, "checkOrProcessServiceTokenExpired", true);
            return;
        }
        LogX.i(TAG, "mTaskStatus == " + this.taskStatus, true);
        LogX.i(TAG, "mIsCheckVersionUpdate == " + this.isCheckVersionUpdate, true);
        if (this.taskStatus != -1 || this.isCheckVersionUpdate) {
            showFieldError("LIST_INDEX_DEVICE_MANAGER", 0);
            mIndexSubPageShowing = "LIST_INDEX_DEVICE_MANAGER";
            if (!mIndexListPageShowing.contains("LIST_INDEX_DEVICE_MANAGER")) {
                mIndexListPageShowing.add("LIST_INDEX_DEVICE_MANAGER");
            }
            return;
        }

        centerPresenter.onSharedDeviceClick();
        startReport("HNID_CLICK_MY_DEVICE");
    }

    @Override
    public void dealAfterGuideView(Bundle bundle) {
        // The account is saved before the login broadcast, and the verified state is set before
        // goBackToOriginPlace decides whether the page stays.
        LogX.i(TAG, "dealAfterGuideView", true);

        dealWithSaveAccounts(bundle);
        sendLoginSuccessBroadcast();
        dealWithLoginByNoActiveSTVerify();

        goBackToOriginPlace(bundle);
    }

    @Override
    public void dealWithLoginByNoActiveSTExpired() {
        LogX.i(TAG, "dealWithLoginByNoActiveSTExpired", true);
        // An expired activation bundle sends the user to the login guide; autoRefresh true marks
        // the saved state as no longer usable.
        isEmailInactive = true;
        autoRefresh = true;
        gotoLoginPage();
    }

    @Override
    public void dealWithLoginByNoActiveSTUnVerify(String type, UserLoginData userLoginData) {
        LogX.i(TAG, "dealWithLoginByNoActiveSTUnVerify,callType" + type, true);
        // onCreate and clickNotification match exactly, onClick and turnVerify ignore case.
        // onClick requests an email code with the saved user id; the other types show the
        // unverified view.
        if ("onCreate".equals(type) || "clickNotification".equals(
                type)) {
            dealWithUnVerifiedView(true);
        } else if ("onClick".equalsIgnoreCase(type)) {
            authManager.getEmailAuthCode(accessToken, userLoginData);
        } else if ("turnVerify".equalsIgnoreCase(type)) {
            dealWithUnVerifiedView(true);
        }
    }

    @Override
    public void dealWithLoginByNoActiveSTVerify() {
        LogX.i(TAG, "dealWithLoginByNoActiveSTVerify", true);
        // The account is activated: the message icon comes back and the reminder item is removed.
        isEmailInactive = false;
        autoRefresh = true;

        refreshMessageVisibility();
        centerAdapter.postRemoveItem("LIST_INDEX_DealWithUnVerified");
    }

    @Override
    public void dealWithUnVerifiedView(boolean isEmailInactive) {
        LogX.i(TAG, "dealWithUnVerifiedView", true);
        // The header's verified state is the inverse of the flag. Inactive adds the reminder item
        // and hides the icon with message 7; active removes the item and shows the icon.
        headView.setHeadViewStatus(!isEmailInactive, HeadPictureManager.getDefaultHead(this));
        if (isEmailInactive) {
            centerAdapter.postAddOrUpdateItem(AccountCenterAdapter.createDealWithUnverifiedItem());
            sendVisibilityMessage(false);
        } else {
            centerAdapter.postRemoveItem("LIST_INDEX_DealWithUnVerified");
            sendVisibilityMessage(true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Redraws for the new configuration: navigation icon, list and bar height, then the current
     * page state and the button widths. The no magic avatar margin is updated first because
     * showPageStatus for that state relies on it.
     */
    @Override
    public void doConfigurationChange(Activity centerActivity) {
        LogX.i(TAG, "enter doConfigurationChange", true);
        refreshNavigationIcon();
        refreshAdapter();
        updateActionBarHeight();

        // 无魔法头像页面需要动态适配下header margin
        if (pageStatus == MagicAvatarUtil.CenterPageStatus.PAGE_NO_MAGIC_AVATAR) {
            updateHeaderMargin();
        }

        // 重新应用页面状态
        showPageStatus(pageStatus);
        // 根据button弹性布局实时计算最大宽度
        DeviceUtils3.setButtonStyle(this, actionButton);
        DeviceUtils3.setButtonStyle(this, actionButton2);
        toggleLbrExitApp();
    }

    @Override
    public void showEmptyState() {
        // Checks whether this device is still bound to the account, with share type 7. The token
        // status is first saved as "1", the value checkServiceToken's failure path writes for an
        // invalid token. Third-party accounts send no request; DeviceBindRequestCallback handles
        // the answer.
        LogX.i(TAG, "doCheckDeviceRequst", true);
        HnAccount hwAccount = mHnIDContext.getHnAccount();
        if (hwAccount == null) {
            LogX.e(TAG, "doCheckDeviceRequst hwAccount == null return", true);
            return;
        }
        AccountTools.saveTokenStatus(this, "1");
        final int SHARE = 7;
        HttpRequest checkDeviceRequst = new CheckDeviceRequest(this,
                hwAccount.getAccountName(),
                hwAccount.getAccountType(),
                String.valueOf(SHARE));

        checkDeviceRequst.setGlobalSiteId(hwAccount.getSiteIdByAccount());

        if (!BaseUtil.isThirdAccount(hwAccount.getAccountType())) {
            RequestTask checkDeviceRequstTask = new RequestTask.Builder(this,
                    checkDeviceRequst,
                    new DeviceBindRequestCallback(this)).build();
            RequestAgent.get(this).addTask(checkDeviceRequstTask);
            LogX.i(TAG, "set checkDeviceRequest result Bundle", true);
        }

    }

    /**
     * A refresh ends every item's loading state (as the badge handler's progress change does it).
     * Mutates and returns the same modelId, as the adapter's change callback expects.
     */
    private AccountCenterModelId resetModelIdFlag(AccountCenterModelId modelId) {
        modelId.setProgress(false);
        return modelId;
    }

    /**
     * Clears every item's progress flag, then replays the last queued click when the page is in
     * front, no dialog is open and msg.obj is true. msg.obj must be a Boolean.
     */
    public final void handleRefreshMessage(Message msg) {
        centerAdapter.postChangeAllItems(id -> resetModelIdFlag(id));

        LogX.i(TAG, "mIsFront = " + mIsFront + " & dshow = " + isDialogShowing, true);
        if (mIsFront && !isDialogShowing && (boolean) msg.obj) {
            performUserLastClickAction();
        }

    }

    public final void toEntranceForFoldableView() {
        toEntranceForFoldable(fingerprintEnabled);
    }

    public int lastRequestCode;

    public boolean isAccountCancellation;

    public View.OnClickListener clickListener;

    /**
     * Order: a finishing page ignores results; the guardian password helper gets the first chance;
     * the presenter then sees every other result before this switch. Request codes not listed here
     * go to dispatchActivityResult; the no-token login codes go to handleActivityResult3 instead.
     */
    @Override
    public void executeActivityResult(int requestCode, int resultCode, Intent data) {
        lastRequestCode = requestCode;
        LogX.i("CenterActivity", "requestCode=" + requestCode + ",resultCode=" + resultCode, true);

        if (isFinishing()) {
            LogX.i("CenterActivity", "Return for this is Finishing, to avoid crash below.", true);
            return;
        }
        if (AgreementManager.getInstance().onCheckGuarderPwdActivityResult(requestCode, resultCode, data)) {
            return;
        }
        centerPresenter.onActivityResult(requestCode, resultCode, data);

        // only results not handled below are passed on to dispatchActivityResult
        boolean isDispatchVerifyResult = false;

        currentListIndex = "";
        // A result code of 112 from any screen puts the new phone number in the tip for phone
        // accounts.
        if (resultCode == 112 && data != null
                && HnIDContext.getInstance(this).getHnAccount() != null
                && HnIDContext.getInstance(this).getHnAccount().isPhoneAccount()) {
            String newAccount = data.getStringExtra("update_account_phone");
            setAccountTip(newAccount);
        }
        switch (requestCode) {
            case 102:
                centerPresenter.onVerifiedResult(RESULT_OK == resultCode, data);
                // Request 102 also hides the account item's red point.
                updateDetailStatus();
                break;
            case 106:
                Intent intentOfHnAccount = ApplicationContext.getInstance().getIntentOfHnAccount();
                ApplicationContext.getInstance().setIntentOfHnAccount(null);
                // The bind result is read from the intent the application context kept, which is
                // cleared once read.
                centerPresenter.onAccountBindChecked(intentOfHnAccount != null);
                break;
            case 117:
                centerPresenter.onDeviceListResult(RESULT_OK == resultCode, data);
                break;
            case 129:
                centerPresenter.onCancelAddFingerprint();
                break;
            case 305:
                Bundle openVerificationData = null;
                if (data != null) {
                    openVerificationData = data.getExtras();
                }
                // The agreement result for 305 also marks find device as registered.
                findDeviceRegistered = true;
                centerPresenter.onAgreementResult(RESULT_OK == resultCode, openVerificationData);
                break;
            case 1002:
                // A missing result or a failed status stops here, with a toast for the failure.
                if (data == null) {
                    return;
                }
                String status = data.getStringExtra("status");
                if (!TextUtils.equals(status, "success")) {
                    ToastManager.showShortToast(this,
                            getString(R.string.CloudSetting_upload_head_picture_fail));
                    return;
                }
                Uri headUri = (Uri) data.getParcelableExtra("profilepic");
                Uri backUri = (Uri) data.getParcelableExtra("bgpic");
                // The masks are recorded before the upload starts.
                updateUriMask(headUri, backUri);
                uploadMagicAvatar(headUri, backUri);
                break;
            case 1121:
                LogX.i("CenterActivity", "REQUEST_START_MY_CENTER", true);
                HiAnalyticsUtil.getInstance().onEventReport("HNID_BACK_MY_CENTER_FROM_CENTER_ACTIVITY",
                        mTransID, AnaHelper.getScenceDes(false, "normal"),
                        new String[]{CenterActivity.class.getSimpleName(), null, "" + resultCode});
                // 登录从中心页面，返回中心页面
            case 8225:
                // Any result code other than RESULT_CANCELED is treated as a completed login-level
                // upgrade.
                if (RESULT_CANCELED != resultCode) {
                    cleanUpAllDialogs();
                    FindDeviceUtil.tryOpenFindDeviceService(this);
                    LoginLevelUtils.loginLevelUp(this);
                    BroadcastUtil.sendLoginAnonymousSuccessBroadcast(this, true);
                    Intent intent = new Intent("com.hihonor.id.innerLoginSuccess");
                    intent.putExtra("login.broadcast.real.login", "login.broadcast.real.login");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    sendVisibilityMessage(true);
                    if (headView != null) {
                        headView.setOnClickListener(headClickListener3);
                    }
                    setMessageVisibility(true);
                    refreshAfterLoginLevelUp();
                } else {
                    // ifDevLogout "1" means the screen logged the device out: env ready is set
                    // and, in split mode at split size, the foldable entrance opens.
                    if (data != null && TextUtils.equals(data.getStringExtra("ifDevLogout"), "1")) {
                        LogX.i("CenterActivity", "LOGIN_LEVEL_UP——onBackLogoutActivity", true);
                        setEnvReady(true);
                        if (IntentSplitUtil.isReachedSplitSize(this) && IntentSplitUtil.isSplitSecondMode(getIntent())) {
                            toEntranceForFoldableView();
                            break;
                        }
                    }
                }
                break;
            case 1127:
                // OK keeps the returned token for the logout screen, ends the display step and
                // starts logout; any other result releases the logout guard.
                if (RESULT_OK == resultCode) {
                    LogX.i("CenterActivity", "child onClickLogout", true);
                    if (data.getExtras() != null) {
                        deviceId = data.getExtras().getString("idToken");
                    }
                    centerPresenter.onCancelAccountCenterDisplay();
                    centerPresenter.onLogoutClick();
                } else {
                    centerLoaded = false;
                }
                break;
            case 1129:
                // Only result 100200 with isContinue goes on to the family share check; anything
                // else releases the logout guard.
                if (resultCode == 100200 && data.getBooleanExtra("isContinue", false)) {
                    centerPresenter.checkFamilyShareStatus();
                } else {
                    centerLoaded = false;
                }
                break;
            case 2001:
                // The password screen was left: the page finishes with RESULT_CANCELED and the
                // same data. Otherwise the bind screen opens with the password, under request
                // 11201.
                if (RESULT_CANCELED == resultCode) {
                    setResult(RESULT_CANCELED, data);
                    finish();
                    return;
                }
                Intent bindIntent = AccountIntents.createBindAccountIntent(accountStepsData.getOperation(),
                        accountStepsData.getAccountType(), accountStepsData.getRedirectUrl(),
                        "1".equals(accountStepsData.getDeviceToken()),
                        accountStepsData.getAccountList(), accountStepsData.getNewAccountList());
                bindIntent.putExtra("password", data != null ? data.getStringExtra("password") : "");
                bindIntent.putExtra("deepLink", true);
                startActivityForResult(bindIntent, 11201);
                break;
            case 8230:
                centerPresenter.onUpdateAgreementResult(RESULT_OK == resultCode);
                break;
            case 8232:
                // The parent's password was confirmed: logout goes on. Otherwise the logout guard
                // is released.
                if (RESULT_OK == resultCode) {
                    onClickLogout();
                } else {
                    centerLoaded = false;
                }
                break;
            case 10001:
                centerPresenter.onVerifiedResult(RESULT_OK == resultCode, null);
                break;
            case 69999:
                LogX.i("CenterActivity", "REQUEST_RELOGIN " + resultCode, true);
                // The relogin outcome is broadcast, and the ST flag stops the device bind answer
                // from opening login again.
                sendReloginBroadcast(resultCode, data);
                isCheckingSt = true;
                break;
            default:
                isDispatchVerifyResult = true;
                break;
        }

        if (isVerifyErrorCode(requestCode)) {
            handleActivityResult3(requestCode, resultCode, data);
        } else if (isDispatchVerifyResult) {
            dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void startVerifyEmailActivity(String emailName) {
        Intent intent = new Intent();
        intent.setClassName(this, "com.hihonor.hnid.ui.common.login.RegisterResetVerifyEmailActivity");
        intent.putExtra("isFromRegister", false);
        intent.putExtra("isFromOther", true);
        intent.putExtra("emailName", emailName);
        startActivityInView(105, intent);
    }

    /**
     * The customer service manager is set up before its screen starts.
     */
    public final void registerCustomerServiceListeners() {
        CustomerServiceManager.getInstance().init(this);
        CustomerServiceManager.getInstance().startCustomerSvcActivity(this);
    }

    /**
     * Settings entry. After the token check it queues while busy; otherwise it passes the child
     * manager support and an age threshold. Site 1 uses the youth age, other sites the child age.
     */
    public final void openSettingsPage() {
        if (checkServiceTokenExpired()) {
            return;
        }
        LogX.i("CenterActivity", "mIsCheckVersionUpdate == " + isCheckVersionUpdate, true);
        LogX.i("CenterActivity", "mTaskStatus == " + taskStatus, true);
        if ((taskStatus != -1) || isCheckVersionUpdate) {
            showFieldError("LIST_INDEX_SETTING", 0);
            currentListIndex = "LIST_INDEX_SETTING";
            if (!displayedItems.contains("LIST_INDEX_SETTING")) {
                displayedItems.add("LIST_INDEX_SETTING");
            }
        } else {
            SiteCountryUtils siteCountryUtils = SiteCountryUtils.getInstance(this);
            int globalSiteId = BaseUtil.getGlobalSiteId(getApplicationContext());
            centerPresenter.showAgeInfo(siteCountryUtils.isSupportChildManager(globalSiteId),
                    1 != globalSiteId ? siteCountryUtils.getChildAge() : siteCountryUtils.getYouthAge(), subInfoInitialized);
            startReport("HNID_CLICK_ACCOUNT_CENTER_SETTINGS");
        }
    }

    @Override
    public void finish() {
        recordPageTime("FINISH");
        super.finish();
    }

    @Override
    public void setProgressVisible(boolean isShowProgress) {
        // The account row's red point follows the flag (0 visible, 8 gone), and the setting red
        // tip gets the same extra flag.
        hasRedPoint = isShowProgress;
        sendStatusMessage("LIST_INDEX_ACCOUNT", isShowProgress ? 0 : 8);
        com.hihonor.hnid.SettingRedTipManager.getInstance().setExtraTipFlag(isShowProgress);
    }

    @Override
    public void showAlert(String msg, String title, String positive, boolean cancelable) {
        // msg is the nickname and positive the account tip; title is the head picture url and
        // cancelable the use-local-head flag.
        updateNickName(msg, positive);
        setFieldState(title, cancelable);
    }

    /**
     * While the screen reader moves focus through the list, the list scrolls so the focused row's
     * neighbours stay in view. Views not found in the adapter, and empty lists, pass through.
     */
    public final void setupAccessibilityDelegate() {
        recyclerView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean onRequestSendAccessibilityEvent(@NonNull ViewGroup host, @NonNull View child,
                    @NonNull AccessibilityEvent event) {
                if (invokeChildViewIndexOfRecycleView(CenterActivity.this, child) < 0
                    || getCenterAdapter(CenterActivity.this) == null
                    || (getCenterAdapter(CenterActivity.this).getItems()) == null
                    || (getCenterAdapter(CenterActivity.this).getItems()).size() == 0) {
                    return super.onRequestSendAccessibilityEvent(host, child, event);
                }
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    // scroll a few items ahead so the focused item's neighbours stay visible
                    int targetPos = invokeChildViewIndexOfRecycleView(CenterActivity.this, child);
                    if (invokeIsViewBelowNavigation(CenterActivity.this, child)) {
                        // E.g. a row at position 5 below the head picture scrolls to 8, one above
                        // it to 2, clamped to 0 through size-1.
                        targetPos += 3;
                    } else {
                        targetPos -= 3;
                    }
                    targetPos = Math.max(targetPos, 0);
                    targetPos = Math.min(targetPos,
                            ((getCenterAdapter(CenterActivity.this).getItems()).size() - 1));
                    (getRecyclerView(CenterActivity.this)).scrollToPosition(targetPos);
                    setDialogView(CenterActivity.this, child);
                }
                return super.onRequestSendAccessibilityEvent(host, child, event);
            }
        });
    }

    public void updateAccountSecurityBadge(boolean isShowBadge) {
        LogX.i("CenterActivity", "updateAccountSecurityBadge, isShowBadge: " + isShowBadge, true);
        // 0 shows the account security row's red point and 8 hides it; the setting red tip badge
        // follows.
        sendStatusMessage("LIST_INDEX_ACCOUNT_ANDSAFE", isShowBadge ? 0 : 8);
        com.hihonor.hnid.SettingRedTipManager.getInstance().setBadgeEnabled(isShowBadge);
    }

    @Override
    public int getHnBottomPatternId() {
        return R.id.center_activity;
    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    @Override
    public HttpRequestExtraParams getHttpRequestExtraParams() {
        return extraParams;
    }

    @Override
    public int getUikitMode() {
        return 2;
    }

    @Override
    public void setIconRes(int resId) {
    }

    /**
     * The site config gives the order. When it is empty or missing, the order is emergency
     * contacts, real name, then safe phone and email; a non-empty config is used as given.
     */
    public final RedPointChain createRedPointManager(AccountView2 view) {
        RedPointChainBuilder manager = new RedPointChainBuilder();
        ArrayList<String> redPointShowOrder = SiteCountryDataManager.getInstance().getRedPointShowOrder();
        if (redPointShowOrder == null || redPointShowOrder.isEmpty()) {
            LogX.i("CenterActivity", "config is empty", true);
            if (redPointShowOrder == null) {
                redPointShowOrder = new ArrayList<>();
            }
            redPointShowOrder.add(RedPointType.EMERGENCY_CONTACS.getType());
            redPointShowOrder.add(RedPointType.REAL_NAME.getType());
            redPointShowOrder.add(RedPointType.SAFE_PHONE_NUMBER_AND_EMAIL.getType());
        }
        return manager.add(RedPointType.EMERGENCY_CONTACS, new EmergencyContactRedPoint(view))
            .add(RedPointType.REAL_NAME, new RealNameRedPoint(view))
            .add(RedPointType.SAFE_PHONE_NUMBER_AND_EMAIL, new SafeRedPointPresenter(view))
            .build(redPointShowOrder);
    }

    public final void updateDetailStatus() {
        LogX.i("CenterActivity", "updateDetailStatus", true);
        // Hides the account row's red point after verification.
        sendStatusMessage("LIST_INDEX_ACCOUNT", 8);
    }

    @Override
    public void hideSoftKeyboard() {
        super.hideSoftKeyboard();
    }

    /**
     * A cached account is written to the database first, then the presenter gets the memory
     * account, or one built from the login data when there is none.
     */
    public final void dealWithSaveAccounts(Bundle loadAccountData) {
        LogX.i("CenterActivity", "dealWithSaveAccounts: start save account and clear cache account", true);
        if (HnIDMemCache.getInstance(getApplicationContext()).getCachedHnAccount() != null) {
            HnIDMemCache.getInstance(getApplicationContext()).saveCacheToDB();
        }

        HnAccount hnAccount1 = HnIDMemCache.getInstance(this).getHnAccount();
        if (hnAccount1 == null) {
            hnAccount1 = HnAccount.buildHnAccount(loadAccountData);
        }

        centerPresenter.refreshHnAccount(hnAccount1);
    }

    /**
     * Posts the family share item's summary, red point and progress flag.
     */
    public void requestFamilyShare(String familyShare, boolean showRedPoint, boolean refresh) {
        centerAdapter.postChangeItem("LIST_FAMILY_SHARE",
            modelId -> buildModelIdWithFlags(familyShare, showRedPoint, refresh, modelId));
    }

    public final void initPublicKey() {
        LogX.i("CenterActivity", "enter initPublicKey", true);
        // Fetched at the first idle moment after onCreate.
        PublicKeyUtils.getInstance(getApplicationContext()).fetchPublicKey();
    }

    public final void initView() {
        LogX.i("CenterActivity", "initView", true);
        // The toolbar and head view come first; the list must be found before it is set up and
        // given its accessibility delegate. initMenu puts the scan entry on the toolbar (and waits
        // for the scan config when it has not loaded yet); initListView fills the list later.
        initToolbar();
        refreshNavigationIcon();
        initCustomHeadView();
        initViews();
        recyclerView = (HwRecyclerView) findViewById(R.id.account_center_rv);
        recyclerView.setNestedScrollingEnabled(false);
        setupRecyclerView();
        initMenu();
        setupAccessibilityDelegate();
    }

    // The list's vertical layout; initListView fills it.
    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new CenterLayoutManager(this, this));
        recyclerView.setItemAnimator(null);
    }

    /**
     * After the login level rose: the page parts that the low level held back are set up again,
     * the avatar buttons (dimmed and not clickable) and the scan entry of the menu.
     */
    public final void refreshAfterLoginLevelUp() {
        setupButtons();
        initMenu();
    }

    @Override
    public boolean isAdaptGestureNavigationBar() {
        return false;
    }

    @Override
    public boolean isCenterActivity() {
        return true;
    }

    @Override
    public boolean isDestructAccount() {
        return this.isAccountCancellation;
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    @Override
    public boolean isOpenHnBlur() {
        return false;
    }

    /**
     * Both branches follow the same rule: only in the older split mode (not new split mode), on a
     * device that reaches split size, it goes home and returns true. Callers finish or go back
     * only on false.
     */
    public final boolean isToHome() {
        boolean isNewSplitMode = IntentSplitUtil.isNewSplitMode();
        boolean isDeviceSplitMode = IntentSplitUtil.isReachedSplitSize(this);
        if (!fingerprintEnabled) {
            if (!isNewSplitMode && isDeviceSplitMode) {
                JumpActivityUtil.navigateToHome(this);
                return true;
            } else {
                return false;
            }
        }

        if (isDeviceSplitMode && !isNewSplitMode) {
            JumpActivityUtil.navigateToHome(this);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void refreshList() {
        if (Features.isOverSeaVersion()) {
            return;
        }
        // Off overseas, the find device item is removed.
        centerAdapter.postRemoveItem("FIND_DEVICE");
    }

    @Override
    public void handleIntent(Intent intent) {
        // Opens the verify screen under request 102, with the overseas SNS flag.
        intent.putExtra("IsSupportOverSeaSns", isLoadingHead);
        startActivityInView(102, intent);
    }

    /**
     * Verified state: the reminder item is removed and the header shows as verified. The icon is
     * shown unless the account is low-logged and mid login is required; the buttons are set up
     * again for the current level.
     */
    public final void dealWithVerifiedView() {
        LogX.i("CenterActivity", "dealWithVerifiedView", true);
        centerAdapter.postRemoveItem("LIST_INDEX_DealWithUnVerified");
        headView.setHeadViewStatus(true, HeadPictureManager.getDefaultHead(this));
        sendVisibilityMessage(!LoginLevelUtils.isHonorAccountLowLogged(this)
                || !LoginLevelUtils.shouldMidLogin(accountLoginLevel));
        setupButtons();
    }

    public final void updateRightInterests() {
        // The open count comes from the red tip manager and is always shown with the member item
        // on.
        String openCount = com.hihonor.hnid.SettingRedTipManager.getInstance().getRightInterestsOpenCount(this);
        LogX.i("CenterActivity", "updateRightInterests, openCount: " + openCount, true);
        showConfirm(true, openCount);
    }

    /**
     * Saves the country even when it is null.
     */
    public final void saveOpenPaymentsCountry2(String countryCode) {
        IapPreferences.getInstance(this).saveString("openPaymentsCountryKey", countryCode);
    }

    /**
     * Finger auth for the bind flow. On success the set email screen opens when the intent came
     * from the security email deep link, without a result; otherwise the set phone number screen
     * opens under 11201. On error the normal startLoginFlow takes over.
     */
    public final void startFingerAuth(final int operation, final String accountTpe, final ArrayList<UserAccountInfo> accountList,
            final Bundle extras, final int flag) {
        new FingerAuthHelper(HnIDMemCache.getInstance(this).getHnAccount(),
                new FingerAuthHelper.FingerAuthCallback((AccountView2) this) {
                    @Override
                    public void fingerAuthSuccess(Bundle resultData) {
                        CenterActivity.this.dismissProgressDialog();
                        LogX.i("CenterActivity", "fingerAuthSuccess", true);
                        if (resultData == null) {
                            return;
                        }
                        String mIdToken = resultData.getString("token");
                        LogX.i("CenterActivity", "fingerAuthSuccess mIdToken is empty: " + TextUtils.isEmpty(mIdToken), true);
                        if (CenterActivity.this.getIntent() != null
                                && CenterActivity.this.getIntent().getBooleanExtra("deepLink_security_email", false)) {
                            Intent updateIntent = AccountIntents.createSetEmailIntent(operation, 6, null, accountTpe,
                                    accountList, "1".equals(getAccountStepsData(CenterActivity.this).getDeviceToken()),
                                    getAccountStepsData(CenterActivity.this).getRedirectUrl(), mIdToken);
                            updateIntent.putExtra("deepLink", true);
                            updateIntent.putExtra("callingpackage",
                                    getCallingPackageNameOf(CenterActivity.this));
                            CenterActivity.this.startActivity(updateIntent);
                        } else {
                            Intent updateIntent = AccountIntents.createSetPhoneNumberIntent(operation, 6, null,
                                    accountTpe, accountList, "1".equals(getAccountStepsData(CenterActivity.this).getDeviceToken()),
                                    getAccountStepsData(CenterActivity.this).getRedirectUrl(), 0, 0, mIdToken);
                            updateIntent.putExtra("deepLink", true);
                            updateIntent.putExtra("callingpackage", getCallingPackageLabel(CenterActivity.this));
                            CenterActivity.this.startActivityForResult(updateIntent, 11201);
                        }
                    }

                    @Override
                    public void fingerAuthError(Bundle resultData) {
                        CenterActivity.this.dismissProgressDialog();
                        LogX.i("CenterActivity", "fingerAuthError", true);
                        invokeStartLoginFlow(CenterActivity.this, operation, accountTpe, accountList, extras);
                    }
                }).startFingerAuth(this, flag);
    }

    @Override
    public void setEditable(boolean isShowBadge) {
        LogX.i("CenterActivity", "SecurityDetect updateUneffectiveAcctInfoBadge, need show badge: " + isShowBadge, true);
        hasSafePhoneAndEmail = isShowBadge;
        updateAccountSecurityBadge(isShowBadge);
    }

    public final void checkAndDismissProgress() {
        // The progress closes only when the counts of started and finished requests match.
        if (requestCount == completedRequestCount) {
            dismissProgressDialog();
        }
    }

    public final void startLoginFlow(int operation, String accountTpe, ArrayList<UserAccountInfo> accountList,
            Bundle extras) {
        // extras must not be null; a flag starting with "1" first asks for the account's password
        // (the phone is taken over from where it is bound), and its 2001 result, the password,
        // continues to the bind screen.
        String flag = extras.getString("flag");
        if (!TextUtils.isEmpty(flag) && flag.startsWith("1")) {
            startActivityForResult(IntentFactory.createPasswordVerifyIntent(), 2001);
        } else {
            Intent updateIntent = AccountIntents.createBindAccountIntent(operation, accountTpe,
                    accountStepsData.getRedirectUrl(), "1".equals(accountStepsData.getDeviceToken()),
                    accountList, accountStepsData.getNewAccountList());
            updateIntent.putExtra("deepLink", true);
            updateIntent.putExtra("callingpackage", mCallingPackageName);
            startActivityForResult(updateIntent, 11201);
        }
    }

    @Override
    public void dismissDialogs() {
        // Closes the bind phone dialog if one was built.
        if (customDialog != null) {
            customDialog.cleanupDialog(true);
            customDialog.dismiss();
        }
    }

    @Override
    public void setSwitchVisible(boolean visible) {
        // Message 2 carries the switch visibility as a Boolean.
        Message message = messageHandler.obtainMessage(2);
        message.obj = visible;
        messageHandler.sendMessage(message);
    }

    public final void dismissProgress() {
        dismissProgressDialog();
    }

    /**
     * The parameters are used under other names: redirectUri is the guardian account, accessToken
     * its anonymous form, authorizationCode the guardian user id, deviceToken first login by
     * phone, and isCancelling guardian info from SNS. While the page is paused it is only marked
     * pending for onResume.
     */
    @Override
    public void saveState(Bundle savedInstanceState, String authorizationCode, String redirectUri, String accessToken,
            boolean deviceToken, boolean isCancelling) {
        LogX.i("CenterActivity", "startUpdateAgreementActivity", true);
        if (isDataLoading) {
            hasPendingAction2 = true;
            return;
        }
        hasPendingAction2 = false;
        jumpToGuardianPwdCheck(redirectUri, accessToken, authorizationCode, savedInstanceState.getString("userId"),
                savedInstanceState.getString("userName"), deviceToken, isCancelling);
    }

    private static final String INTENT_KEY_FROM_HONOR_FOR_SETTINGS = "from_honor_for_settings";

    private static final String INTENT_KEY_FROM_PUSH = "deepLink_security_phone";

    private static final String INTENT_KEY_FROM_SECURITY_EMAIL = "deepLink_security_email";

    /**
     * Message what of the delayHandler count-down.
     */
    private static final int MSG_COUNT_DOWN = 1;

    public LoginByNoSTPresenter loginByNoSTPresenter;

    public boolean isActive = true;

    public boolean isPushHandled = false;

    private static final int REQ_CODE_SHOW_PERMISSION_DIALOG = 10003;

    private static final String KEY_CONFIGRATION_CHANGE = "configchange";

    private static final String BIND_PHONE_TAG = "TAG_BIND_PHONE_FRAGMENT";

    /**
     * Delay in ms before MSG_COUNT_DOWN when a resume finds the logout guard set.
     */
    private static final int CENTER_LOADED_ONRESUME = 2000;

    private static final String LOGOUT_TAG = "TAG_LOGOUT_WARNING_FRAGMENT";

    /**
     * Permission tip button that opens the app's system detail page.
     */
    public final class GoToSettingsDialogListener implements DialogInterface.OnClickListener {
        public GoToSettingsDialogListener() {
        }
        
        @Override
        public void onClick(DialogInterface dialog, int which) {
            DialogHelper2.gotoAppDetail(CenterActivity.this);
        }
    }

    /**
     * Email not verified dialog: positive asks for the activation email url, negative finishes
     * through the presenter.
     */
    public final class AccountDialogClickListener implements DialogInterface.OnClickListener {
        public AccountDialogClickListener() {
        }
        
        @Override
        public void onClick(DialogInterface dialog, int which) {
            setDialogShowing(CenterActivity.this, false);
            if (which == DialogInterface.BUTTON_POSITIVE) {
                getCenterPresenter(CenterActivity.this).sendGetActivateEMailURLRequest();
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                getCenterPresenter(CenterActivity.this).finishActivity();
            }
        }
    }

    @Override
    public boolean isLoading() {
        // True after a recreation from saved state.
        return hasCheckedPermission;
    }

    @Override
    public void showDataLoaded() {
        LogX.i(TAG, "enter startOpenChildMode", true);
        // Starts a screen in the account package under 1129; a failure to start is only logged.
        try {
            Intent intent = new Intent();
            intent.setPackage(HnAccountConstants.HNID_APPID);
            startActivityForResult(intent, 1129);
        } catch (Exception e) {
            LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
        }
    }

    @Override
    public void showNoDevices() {
        hideFamilyShare();
    }

    /**
     * Whether the family share item is in the list (hasNewMessage, set when clearInput adds it).
     */
    @Override
    public boolean isShowFamilyShare() {
        return hasNewMessage;
    }

    /**
     * The page has no pull-to-refresh indicator to stop, so the end of a user info refresh needs
     * nothing here: the list items are updated through showFieldError.
     */
    @Override
    public void onRefreshFinished(boolean success) {
    }

    public void hideFamilyShare() {
        // Only a verified account loses the family share item.
        if (isAccountVerified()) {
            centerAdapter.postRemoveItem("LIST_FAMILY_SHARE");
            LogX.i(TAG, "hideFamilyShare", true);
            setHasNewMessage(false);
        }
    }

    /**
     * The cloud exit prompt before logout: cancel releases the logout guard, and both other
     * outcomes refresh the user info.
     */
    public final void checkCloudBeforeLogout() {
        HnCloudHelper.exitHnCloud(this, new HnCloudHelper.HnCloudListener() {
            @Override
            public void cancel() {
                LogX.i(TAG, "Logout cancel" + CenterActivity.this.mDataSyncStatus, true);
                setCenterLoaded(CenterActivity.this, false);
            }

            @Override
            public void handle() {
                LogX.i(TAG, "Logout handle" + CenterActivity.this.mDataSyncStatus, true);
                CenterActivity.this.refreshAccountInfo();
            }

            @Override
            public void otherWay() {
                LogX.i(TAG, "Logout otherWay" + CenterActivity.this.mDataSyncStatus, true);
                CenterActivity.this.refreshAccountInfo();
            }
        });
    }

    /**
     * The first call adds the family share item with the current summary, enabled only at full
     * login level. Later calls update the summary only when it changed.
     */
    @Override
    public void clearInput() {
        String summary = getFamilyGroupEntranceText(centerPresenter.getFamilyGroupFlag());
        boolean notLowLogged = isHighLoginLevel();
        LogX.i(TAG, "FamilyShare summary--->" + summary, true);
        if (!hasNewMessage) {
            LogX.i(TAG, "showFamilyShare", true);
            familyShareSummary = summary;
            AccountCenterModelId familyShareModel = AccountCenterAdapter.createFamilyShareItem(this);
            familyShareModel.setSummary(familyShareSummary);
            familyShareModel.setEnabled(notLowLogged);
            centerAdapter.postAddOrUpdateItem(familyShareModel);
            setHasNewMessage(true);
        } else if (!TextUtils.equals(summary, familyShareSummary)) {
            familyShareSummary = summary;
            LogX.i(TAG, "updateFamilyShare", true);
            requestFamilyShare(familyShareSummary, false, notLowLogged);
        }
    }

    /**
     * Wallet exit before logout. If the wallet app is not installed, its signature does not match
     * or exit is not supported, the presenter goes on with the family share check. Otherwise the
     * wallet's delete card screen opens under 1129, and its result goes on in
     * executeActivityResult.
     */
    public final void exitHonorWallet() {
        if (!BaseUtil.isAppInstall(this, "com.hihonor.wallet")) {
            LogX.i(TAG, "is not install  ", true);
            if (centerPresenter != null) {
                centerPresenter.checkFamilyShareStatus();
            }
            return;
        }
        if (centerPresenter == null) {
            LogX.i(TAG, "centerPresenter is not   ", true);
            return;
        }
        centerPresenter.checkAuthBySign(this, new AuthListener() {
            @Override
            public void onSignMatched(Bundle bundle) {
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
                            CenterActivity.this.startActivityForResult(intent, 1129);
                        } else if (getCenterPresenter(CenterActivity.this) != null) {
                            getCenterPresenter(CenterActivity.this).checkFamilyShareStatus();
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
                        if (getCenterPresenter(CenterActivity.this) != null) {
                            getCenterPresenter(CenterActivity.this).checkFamilyShareStatus();
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        }, "com.hihonor.wallet");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 129, the account security page after the fingerprint prompt, delays
        // dialogs; every other result clears the flag first.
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
            // The list gets a new layout manager and lays out again after the window insets
            // change.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this) {};
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.requestLayout();
        }
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        // The report depends on the unactivated email state; the back press then goes ahead unless
        // isToHome moved to home.
        if (isEmailInactive) {
            startReport("HNID_CLICK_UNACTIVE_ACCOUNT_CENTER_BACK_KEY");
        } else {
            startReport("HNID_CLICK_ACCOUNT_CENTER_BACK");
        }
        if (!isToHome()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
            NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "onCreate", true);
        isBackgroundReady = true;
        createdTimeMillis = System.currentTimeMillis();
        // A phone still in lock mode finishes right after super.onCreate, so none of the setup
        // below runs.
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            super.onCreate(savedInstanceState);
            finish();
                        NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // The base activity's flags are set before super.onCreate.
        isNeedSetGeneralTheme = false;
        isRegisterExitBroadcast = false;
        super.onCreate(savedInstanceState);
        setOnConfigurationChangeCallback(this);
        toggleLbrExitApp();

        // onSaveInstanceState always writes true under this key, so any recreation from saved
        // state makes isLoading() return true.
        if (savedInstanceState != null) {
            hasCheckedPermission = savedInstanceState.getBoolean(KEY_CONFIGRATION_CHANGE);
        }
        fromSecurityPhone = getIntent().getBooleanExtra(INTENT_KEY_FROM_PUSH, false);
        fromSecurityEmail = getIntent().getBooleanExtra(INTENT_KEY_FROM_SECURITY_EMAIL, false);
        mRequestTokenType = getIntent().getStringExtra("requestTokenType");
        // An existing transaction id is kept; otherwise a new one is created.
        mTransID =
            TextUtils.isEmpty(mTransID)
                ? BaseUtil.createNewTransID(this)
                : mTransID;

        cachedColumnCount =
            Math.max(
                DialogHelper2.getScreenDimension(this, 1),
                DialogHelper2.getScreenDimension(this, 2));
        checkFromNotification();
        boolean isLogin = AccountTools.isLoginAccount(this);
        DialogHelper2.markWindowPrivate(this);
        // The page counts as opened from settings by the intent extra; a restored state overrides
        // it.
        fingerprintEnabled = getIntent().getBooleanExtra(INTENT_KEY_FROM_HONOR_FOR_SETTINGS, false);
        if (savedInstanceState != null) {
            fingerprintEnabled =
                savedInstanceState.getBoolean(
                    INTENT_KEY_FROM_HONOR_FOR_SETTINGS);
        }

        // A logged-in account builds the normal page. An account with a valid activation bundle
        // builds the unverified page; everything else goes to the login guide, which finishes this
        // page.
        if (isLogin) {
            LogX.i(TAG, "normal account", true);
            onCreateNormal();
        } else {
            checkLocalVerifyEmailStatus();
            if (isEmailInactive && !autoRefresh) {
                LogX.i(TAG, "unverified account", true);
                onCreateNew();
                startReport("HNID_ENTRY_UNACTIVE_ACCOUNT_CENTER");
            } else {
                LogX.i(TAG, "invalid account", true);
                gotoLoginPage();
            }
        }

        // A low-logged account that needs mid login gets the level entry and opens the level-up
        // screen (8225) at once, with the message icon hidden.
        if (BaseUtil.checkHasAccount(this)
            && LoginLevelUtils.isHonorAccountLowLogged(this)
            && LoginLevelUtils.shouldMidLogin(accountLoginLevel)) {
            registerLoginReceiver();
            startScanActivity2();
            setMessageVisibility(false);
        }

        // The public key fetch and SDK set-ups run at the first idle moment, once.
        Looper.myQueue()
            .addIdleHandler(
                new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        invokeInitPublicKey(CenterActivity.this);
                        SettingTextManager.getInstance(CenterActivity.this).startBackgroundSync();
                        TrackerHandler.getInstance().init();
                        SupportSDK.preload(CenterActivity.this);
                        return false;
                    }
                });
        // The push listener stays until destroy; the family refresh and delete devices events
        // follow the activity's lifecycle.
        FamilySharePushManager.getInstance().registerPushListenerTillDestroyed(familySharePushListener);
        FamilyPushManager.getFamilyDateRefreshEvent()
            .observe(this, versionEvent -> this.onVersionReset(versionEvent));
        FamilyPushManager.getDeleteDevicesEvent()
            .observe(this, deleteEvent -> this.onDeleteDevicesEvent(deleteEvent));
        familyShareViewModel = new ViewModelProvider(this).get(FamilyShareBizViewModel.class);
        centerViewModel = new ViewModelProvider(this).get(CenterViewModel.class);
        centerViewModel.setAccountListener(new AccountManager2.AccountListener() {
            @Override
            public void handleMsgSuccess(UserInfo userInfo) {
                if (userInfo == null) {
                    LogX.i(TAG, "userInfo is null", true);
                    return;
                }
                LogX.i(TAG, "handleMsgSuccess", true);
                String headPictureUrl = userInfo.getHeadPictureURL();
                // The header only falls back to the default picture when the server has no url and
                // no third-party icon is set.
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
            public void handleMsgFailed() {
                LogX.i(TAG, "handleMsgFailed", true);
            }
        });
        centerViewModel.getAvatarState().observe(this, avatarState ->this.applyMagicAvatarStatus(avatarState));
        // The initial avatar state is requested once the observer is in place.
        centerViewModel.refreshAvatarWithDefault(this);
                NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The parent is destroyed first, then listeners, receivers, dialogs, presenter tasks and
     * handlers are released. Receivers registered on the application context are unregistered
     * through it, and both handlers drop their pending messages.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FamilySharePushManager.getInstance().removePushListenerWhenDestroyed(familySharePushListener);
        AgreementManager.getInstance().onDestroy();
        try {
            if (iapEnvReceiver != null) {
                unregisterReceiver(iapEnvReceiver);
            }
        } catch (Exception ignore) {
        }
        stopIapService();
        Fragment fragment = getFragmentManager().findFragmentByTag(BIND_PHONE_TAG);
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
        if (loginLevelReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginLevelReceiver);
            loginLevelReceiver = null;
        }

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

    /**
     * The height is kept and applied to the logout row's bottom spacer.
     */
    @Override
    public void onNavigationHeightReceived(int navigationHeight) {
        loadState = navigationHeight;
        navigationBarHeight = navigationHeight;
        super.onNavigationHeightReceived(navigationHeight);
        adjustBottomViewHeight();
    }

    /**
     * A new intent for a page that is already open: logged-in accounts need nothing. A valid
     * activation bundle shows the unverified view and checks the server; anything else goes to the
     * login guide.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogX.i(TAG, "onNewIntent", true);
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls, including those inside checkFromNotification, see the
        // new extras.
        setIntent(intent);
        checkFromNotification();
        
        if (AccountTools.isLoginAccount(this)) {
            LogX.i(TAG, "account is activated, no need to refresh.", true);
        } else {
            checkLocalVerifyEmailStatus();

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

    /**
     * The page is no longer in front: isActive is false and isDataLoading true. The queued index
     * and the push listener are dropped, and the ST flag clears. The pending count-down is removed
     * only while the logout guard is set.
     */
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

        boolean hasMessages = delayHandler.hasMessages(MSG_COUNT_DOWN);
        if (centerLoaded && hasMessages) {
            delayHandler.removeMessages(MSG_COUNT_DOWN);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        // A grant initializes device info and the presenter; a refusal, or an empty result, shows
        // the permission tip.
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

    /**
     * Order matters. The account refresh runs first; the logout guard and account destruction
     * checks may return early, before isDataLoading is cleared. Then the normal, unverified or
     * login path runs, followed by the token check, the deferred guardian check and the pending
     * display cancel.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        isActive = true;
        super.onResume();
        // Puts the avatar back to its reset state before the account is refreshed.
        setRefreshEnabled(false);
        
        if (centerPresenter != null && mHnIDContext != null) {
            centerPresenter.refreshHnAccount(mHnIDContext.getHnAccount());
        }
        
        if (centerLoaded) {
            delayHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, CENTER_LOADED_ONRESUME);
                        NBSAppInstrumentation.activityResumeEndIns();
            return;
        }

        if (isDeviceListEmpty()) {
            LogX.i(TAG, "is account destruction", true);
                        NBSAppInstrumentation.activityResumeEndIns();
            return;
        }

        if (isLoggedIn()) {
            LogX.i(TAG, "onResume normal account", true);
            // Normal accounts register find device, refresh the verified view, and at full level
            // start the presenter or resume it; low levels only fetch user info.
            registerFindDeviceReceiver();
            dealWithVerifiedView();
            if (!LoginLevelUtils.isHonorAccountLowLogged(this)) {
                initPresenter();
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
        // clears itself. A last request code of 1002 or 8240 skips the check on this resume only.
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
        // The request code skip applies to one resume only.
        lastRequestCode = 0;
        
        if (hasPendingAction2) {
            LogX.i(TAG, "onResume isVerifyGuardianPassword is true", true);
            Message msg = Message.obtain();
            // Message 501 is posted after 1500 ms for a guardian check that saveState deferred.
            msg.what = 501;
            mainHandler.sendMessageDelayed(msg, 1500L);
        }
        
        if (centerPresenter != null && isLoadFinished) {
            centerPresenter.onCancelAccountCenterDisplay();
            isLoadFinished = false;
        }
                NBSAppInstrumentation.activityResumeEndIns();
            }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Any recreation from saved state restores hasCheckedPermission as true and keeps the
        // settings entry flag.
        outState.putBoolean(KEY_CONFIGRATION_CHANGE, true);
        outState.putBoolean(INTENT_KEY_FROM_HONOR_FOR_SETTINGS,  fingerprintEnabled);
    }

    public boolean hasPendingAgreementUpdate;

    public int mTaskStatus = -1;

    public boolean isLoginPending = false;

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
     * Stores the task status. Idle (-1) without an update check shows the message icon and the
     * switch. Non-zero statuses report the elapsed time since the last report while
     * isBackgroundReady is set, which ends with the first idle report.
     */
    @Override
    public void showErrorCode(int statusCode) {
        LogX.i("CenterActivity", "TaskStatus status == " + statusCode, true);
        LogX.i("CenterActivity", "mIsCheckVersionUpdate == " + isCheckVersionUpdate, true);
        taskStatus = statusCode;
        if (statusCode == -1 && !isCheckVersionUpdate) {
            LogX.i("CenterActivity", "setTaskStatus", true);
            refreshMessageVisibility();
            setSwitchVisible(true);
        }
        if (statusCode != 0 && isBackgroundReady) {
            // E.g. created at 10000 ms and status 3 at 10500 ms report 500 and restart the
            // interval at 10500.
            long time = System.currentTimeMillis();
            HiAnalyticsUtil.getInstance().OMReport("881802010034", mCallingPackageName,
                    "1", "0000", "no error",
                    "0", "setTaskStatus", String.valueOf(statusCode),
                    String.valueOf(time - createdTimeMillis), null);
            createdTimeMillis = time;
            if (statusCode == -1) {
                isBackgroundReady = false;
            }
        }
    }

    @Override
    public void setDescription(String description) {
        accountName = description;
    }

    /**
     * Only indexes missing from listIndexMap move lastClickTime.
     */
    public final void recordPageTime(String index) {
        if (!AccountCenterConstants.listIndexMap.containsKey(index)) {
            lastClickTime = System.currentTimeMillis();
        }
    }

    @Override
    public void processUserNotSupportArea() {
        LogX.i("CenterActivity", "Enter processUserNotSupportArea", true);
        showErrorDialog(R.string.cs_err_account_no_support_login, R.string.CS_i_known);
    }

    @Override
    public void finishLoading() {
        // The update check makes clicks queue until RefreshStatusHandler handles its result.
        LogX.i("CenterActivity", "mIsCheckVersionUpdate == true", true);
        isCheckVersionUpdate = true;
        registerNewVersionBrd();
        CheckUpdateVersionTools.getInstance(checkUpdateHandler).startCheckUpdateAPK(this, false);
    }

    @Override
    public void onActivityReturn(Bundle data) {
        // Opens the privacy center complaint flow under 1123, whose account cancellation result
        // may close the page.
        PrivacyCenterData privacyCenterData =
                PrivacyCenterData.createInstance(this, Integer.toString(7000000));
        VerifyCodeUtil.startComplainClearTop(true, this, privacyCenterData, false,
                1123, new Bundle());
    }

    /**
     * Family share entry. After the token check it queues while a task runs (the update check is
     * not tested here); otherwise the presenter checks the entrance.
     */
    public final void queueFamilyShareTask() {
        if (checkServiceTokenExpired()) {
            LogX.i("CenterActivity", "check local service token is expired", true);
            return;
        }
        LogX.i("CenterActivity", "mTaskStatus == " + taskStatus, true);
        if (taskStatus != -1) {
            currentListIndex = "LIST_FAMILY_SHARE";
            if (!displayedItems.contains("LIST_FAMILY_SHARE")) {
                displayedItems.add("LIST_FAMILY_SHARE");
            }
        } else {
            centerPresenter.checkFamilyShareEntrance();
        }
    }

    @Override
    public void startIAPServiceAndShow() {
        // Registers the environment receiver before starting the check service, so the first
        // answer is not missed. A stored ready flag for an open payment country shows the payment
        // item at once.
        registerIapReceiver();
        Intent intent = new Intent();
        intent.setClassName(CenterActivity.this, "com.hihonor.iap.core.service.CheckEnvService");
        intent.setPackage(CenterActivity.this.getPackageName());
        boolean isEnvReady = IapPreferences.getInstance(CenterActivity.this)
                .getBoolean("envReadyKey", false);
        LogX.i("CenterActivity", "startIAPServiceAndShow, isEnvReady: " + isEnvReady, true);
        if (IapPreferences.getInstance(CenterActivity.this).isOpenPaymentCountry() && isEnvReady) {
            saveOpenPaymentsCountry(null);
        }
        try {
            CenterActivity.this.startService(intent);
        } catch (RuntimeException e) {
            LogX.e("CenterActivity", "startIAPService RuntimeException: " + e, true);
        }
    }

    /**
     * Display the dialogue box of email verification.
     */
    @Override
    public void showVerifyEmailDialog() {
        // Builds a new dialog on each call. Cancel clears the showing flag and finishes through
        // the presenter.
        LogX.i("CenterActivity", "showVerifyEmailDialog.", true);
        AlertDialog alertDialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this)).setTitle(
                getResources().getString(R.string.CS_register_email_not_verified_title2_zj,
                        BaseUtil.getBrandString(this))).setPositiveButton(R.string.CS_register_email_verified_now,
                new AccountDialogClickListener()).setNegativeButton(android.R.string.cancel,
                new AccountDialogClickListener()).create();

        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                setDialogShowing(CenterActivity.this, false);
                getCenterPresenter(CenterActivity.this).finishActivity();
            }
        });

        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(alertDialog);
            alertDialog.show();

            isDialogShowing = true;

            currentListIndex = "";
            setSwitchVisible(false);
        }
    }

    /**
     * Reads startActivityWay from the intent, with Default's ordinal when there is no intent or
     * the read fails.
     */
    public final int getStartActivityWay() {
        Intent intent = getIntent();
        HnAccountConstants.StartActivityWay defaultWay = HnAccountConstants.StartActivityWay.Default;
        int startActivityWay = defaultWay.ordinal();
        if (intent == null) {
            LogX.e("CenterActivity", "get intent return null", true);
            return startActivityWay;
        }
        try {
            startActivityWay = intent.getIntExtra("startActivityWay", defaultWay.ordinal());
        } catch (Exception e) {
            LogX.i("CenterActivity", "goBackToOriginPlace error", true);
        }
        return startActivityWay;
    }

    /**
     * OK results continue the matching no-token login step. A cancel of request 333 only goes to
     * the login guide when the account no longer exists; a cancel of any other code finishes the
     * page with RESULT_CANCELED. Other result codes do nothing.
     */
    public final void handleActivityResult3(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 314:
                    authManager.saveBirthdayData();
                    authManager.dealWithAgreementUpdate();
                    break;
                case 315:
                    authManager.dealWithBindSecPhone();
                    break;
                case 316:
                    Bundle bundle = authManager.getCurrentBundle();
                    authManager.dealAgreementForAdvert(bundle);
                    break;
                case 8002:
                    String emailAccount = data.getStringExtra("NEW_USER_ACCOUNT");
                    Bundle mBundle = authManager.getCurrentBundle();
                    mBundle.putString("NEW_USER_ACCOUNT", emailAccount);
                    authManager.dealWithAfterLoginJump(mBundle);
                    break;
                case 333:
                    hideSoftKeyboard();
                    dealWithUnVerifiedView(false);
                    checkServerVerifyEmailStatus("turnVerify");
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case 333:
                    hideSoftKeyboard();
                    // If the account is not existed, do not finish the current activity.
                    if (data != null && data.getBooleanExtra("inactive_email_account_not_exist", false)) {
                        gotoLoginPage();
                    }
                    break;
                default:
                    setResult(RESULT_CANCELED);
                    finish();
                    break;
            }
        }
    }

    /**
     * Removes the account from the system store only when it is logged in there and not being
     * cancelled; onRemoveAccountComplete still runs on both paths. The other path leaves through
     * the foldable entrance or the local exit broadcast.
     */
    @Override
    public void removeAccount() {
        LogX.i("CenterActivity", "removeAccount need to quit account", true);
        HnAccount hnAccount = mHnIDContext.getHnAccount();
        IHnAccountManager manager = HnAccountManagerBuilder.getInstance(this);
        boolean isHonorAccount =
                manager.isAccountAlreadyLogin(this, hnAccount != null ? hnAccount.getAccountName() : null);
        LogX.i("CenterActivity", "isAccountAlreadyLogin = " + isHonorAccount, true);
        LogX.i("CenterActivity", "isAccountCancellation = " + isAccountCancellation, true);
        if (isHonorAccount && !isAccountCancellation) {
            BaseUtil.setSendRemoveAccountBroadcast(this, false);
            boolean isPhone = !DeviceUtils3.isFoldableDevice(this);
            manager.removeAccount(this, hnAccount != null ? hnAccount.getAccountName() : null, null,
                    new RemovedAccountRelogin(this, true, isPhone));
            onRemoveAccountComplete();
        } else {
            onRemoveAccountComplete();
            if (DeviceUtils3.isFoldableDevice(this)) {
                toEntranceForFoldableView();
            } else {
                sendLocalExitBroadCast();
            }
        }
    }

    /**
     * The first call takes the theme's bar height; once the toolbar is laid out, its real height
     * wins.
     */
    public final void updateActionBarHeight() {
        if (actionBarHeight == 0) {
            actionBarHeight = getActionBarHeight();
        }
        if (toolbar != null && toolbar.getHeight() > 0 && actionBarHeight != toolbar.getHeight()) {
            actionBarHeight = toolbar.getHeight();
        }
    }

    /**
     * "RESULT_OK == resultCode" means success. The result variable doubles as the
     * "not handled here" flag. Only the default branch leaves it true and passes the call on to
     * handleOtherResult.
     */
    public final void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        boolean result = false;
        switch (requestCode) {
            case 101: {
                // The agreement manager may take a 101 result; a cancel then stops here, while any
                // other result still reaches onLogoutResult.
                if (AgreementManager.getInstance()
                        .onAgreementActivityResult(requestCode, resultCode, data)) {
                    if (RESULT_CANCELED == resultCode) {
                        return;
                    }
                }
                result = RESULT_OK == resultCode;
                if (!result) {
                    isLoginPending = false;
                }
                centerPresenter.onLogoutResult(result);
                result = false;
            }
            break;
            case 105:
                centerPresenter.onVerifiedResult(RESULT_OK == resultCode, data);
                break;
            case 111:
                centerPresenter.onSettingActivityResult(RESULT_OK == resultCode, data);
                break;
            case 1120:
                centerPresenter.onAccountBindResult(RESULT_OK == resultCode, data, true);
                break;
            case 1124:
            case 1130:
                centerPresenter.onCancelAccountCenterDisplay();
                break;
            case 11201:
                centerPresenter.onNewAccountTypeResult(RESULT_OK == resultCode, data);
                break;
            case 107:
                centerPresenter.onEmptyActivityResult(RESULT_OK == resultCode, data);
                break;
            case 108:
                centerPresenter.handleBackFinish(RESULT_OK == resultCode, data);
                break;
            case 119:
                centerPresenter.onAccountBindResult(RESULT_OK == resultCode, data, false);
                break;
            case 120:
                centerPresenter.onPrivacyResult(RESULT_OK == resultCode);
                break;
            default:
                result = true;
                break;
        }
        if (result) {
            handleOtherResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Newer theme versions use the magic four content view; others the platform one.
        if (BaseUtil.isSupportMagicFourTheme()) {
            setMagicFourContentView(layoutResID);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void showGetEmailAuthCodeFailTip(int titleResId, int msgResId) {
        addManagedDialog(DialogHelper2.showDialogSafely(DialogHelper2.createTipsDialog(this, titleResId, msgResId)));
    }

    /**
     * The tip cannot be cancelled or dismissed by touching outside, so the user must pick cancel
     * (load without the permission) or settings. Dismissal clears the dialog field.
     */
    public final void showPermissionTipDialog() {
        dialog = AccountUiUtil.createPermissionDialog(this)
                .setNegativeButton(android.R.string.cancel, new RejectPermissionListener())
                .setPositiveButton(R.string.CS_go_settings, new GoToSettingsDialogListener())
                .create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        addManagedDialog(dialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setDialog(CenterActivity.this, null);
            }
        });
        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        }
    }

    @Override
    public void showProgressBarLoading(boolean isLoading) {
        // Only the email reminder view has a loading bar.
        if (verifyEmailView != null) {
            verifyEmailView.setProgressBarVisible(isLoading);
        }
    }

    @Override
    public void showRequestFailedDialog(Bundle bundle) {
        LogX.i("CenterActivity", "showRequestFailedDialog start.", true);
        // Error 4097 with agreement update flag 60000001 shows the agreement tips; every other
        // failure uses the base dialog. errorStatus must be present in the bundle.
        dismissProgressDialog();
        if (bundle == null) {
            LogX.e("CenterActivity", "bundle is null.", true);
            return;
        }
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        int updateFlag = bundle.getInt("agreement_update_flag", 0);
        if (errorStatus.getErrorCode() == 4097
                && updateFlag == 60000001) {
            showDialogTips(bundle, false);
        } else {
            super.showRequestFailedDialog(bundle);
        }
    }

    /**
     * The start is posted to mHandler, and CLEAR_TOP replaces any flags the intent had. After the
     * start the new version receiver is unregistered; a start failure is only logged.
     */
    @Override
    public void startActivityInView(int requestCode, Intent intent) {
        mHandler.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                try {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CenterActivity.this.startActivityForResult(intent, requestCode);
                    callUnregisterNewVersionBrd(CenterActivity.this);
                } catch (RuntimeException e) {
                    LogX.e("CenterActivity", "RuntimeException cannot start activity", true);
                } catch (Exception ex) {
                    LogX.e("CenterActivity", "cannot start activity", true);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public void startBindSecActivity(Bundle bundle) {
        LogX.i("CenterActivity", "enter startBindSecActivity.", true);
        // Opens the add security phone screen under 316 with the site domain and site id, 0 when
        // missing.
        Intent intent = AccountIntents.createAddSecAccountIntent(0, "6", "", true, null, true);
        intent.putExtra("siteDomain", bundle.getString("siteDomain"));
        intent.putExtra("siteId", bundle.getInt("siteId", 0));
        startActivityForResult(intent, 316);
    }

    @Override
    public void startScanActivity() {
        // Opens the scan screen with the page's transaction id, without a result.
        Intent intent = AccountIntentFactory.getScanCodeSkipIntent();
        intent.putExtra("transID", mTransID);
        startActivity(intent);
    }

    /**
     * While the page is paused the update is only marked pending, and 315 keeps its bundle with
     * the presenter. Otherwise the agreement screen is posted through the agreement manager under
     * 101: an 8230 result goes to the presenter, a 315 result to the bind security phone step.
     */
    @Override
    public void startUpdateAgreementActivity(boolean agreementFlag, Bundle bundle, int requestCode) {
        LogX.i("CenterActivity", "startUpdateAgreementActivity", true);
        if (shouldDeferAgreementUpdate()) {
            hasPendingAgreementUpdate = true;
            if (requestCode == 315) {
                centerPresenter.setUpdateAgreementExtras(bundle);
            }
            return;
        }
        hasPendingAgreementUpdate = false;
        Intent intent = buildUpdateAgreementIntent(agreementFlag, bundle);
        if (requestCode == 315) {
            LogX.i("CenterActivity", "startUpdateAgreementActivity,unverifiedFlag=" + isEmailInactive, true);
            intent.putExtra("inactive_email_state_valid", isEmailInactive);
        }
        AgreementManager.getInstance().postUpdateAgreement(this, intent, mHnIDContext,
                new UpdateAgreementViewImpl.ExitCallback2() {
                    @Override
                    public void onResult(int resultCode, Intent resultData) {
                        if (8230 == requestCode) {
                            if (getCenterPresenter(CenterActivity.this) != null) {
                                LogX.i("CenterActivity", "onUpdateAgreement,resultCode:" + resultCode, true);
                                getCenterPresenter(CenterActivity.this).onUpdateAgreementResult(RESULT_OK == resultCode);
                            }
                        } else if (requestCode == 315 && getAuthManager(CenterActivity.this) != null) {
                            LogX.i("CenterActivity",
                                    "dealWithBindSecPhone,unverifiedFlag:" + CenterActivity.this.isEmailInactive,
                                    true);
                            getAuthManager(CenterActivity.this).dealWithBindSecPhone();
                        }
                    }
                }, 101);
    }

    /**
     * The agreement update is only marked pending while the page is paused (isDataLoading, as saveState does).
     */
    public final boolean shouldDeferAgreementUpdate() {
        return isDataLoading;
    }

    /**
     * The agreement update screen for the bundle the presenter handed on (the older version's
     * getUpdateAgreementIntent): a missing password or guardian id is "", a missing site id is 0, and the
     * agreement bundle always carries request code 301.
     */
    public final Intent buildUpdateAgreementIntent(boolean agreementFlag, Bundle bundle) {
        LogX.i("CenterActivity", "getUpdateAgreementIntentFromBundle start.", true);
        String password = bundle.getString("password", "");
        String guardianUserId = bundle.getString("guardianUserid", "");
        int siteId = bundle.getInt("siteId");
        String countryIsoCode = bundle.getString("countryIsoCode");
        Bundle intentBundle = IntentFactory.buildUpdateAgreeBundle(bundle.getString("agrFlags"),
                bundle.getString("userId"), bundle.getString("userName"), "", bundle.getParcelableArrayList("useragrs"),
                bundle.getParcelableArrayList("new_agrs"), null, bundle.getString("keyAdvertAgreeStatus"),
                agreementFlag, password, guardianUserId, 301);
        intentBundle.putString("siteDomain", bundle.getString("siteDomain"));
        intentBundle.putString("countryIsoCode", bundle.getString("countryIsoCode", ""));
        return IntentFactory.getUpdateAgreementIntent(this, siteId, countryIsoCode, intentBundle);
    }

    @Override
    public void startVerifyEmailCodeActivity(UserLoginData data) {
        LogX.i("CenterActivity", "startVerifyEmailCodeActivity start.", true);
        int siteId = data.getSiteID();
        String userAccount = data.getUserName();
        String siteDomain = data.getSiteDomain();
        startActivityInView(333, AccountIntentFactory.getRegisterEmailVerifyCodeIntent(userAccount, siteId, accessToken,
                siteDomain));
    }

    /**
     * The parameter is the family group flag. "0": waiting invitations show their title, a
     * negative count gives "", otherwise the enable text. "1": no members gives ""; an owner with
     * applications sees the pending text; an owner alone gets "". E.g. an owner with 3 members and
     * no applications sees the count text for 3.
     */
    public String getFamilyGroupEntranceText(String accountName) {
        if (accountName.equals("0")) {
            int invitationCount = centerPresenter.getGroupInviteCount();
            if (invitationCount > 0) {
                return getString(R.string.hnid_familygrp_title_awaiting_invitation);
            } else if (invitationCount < 0) {
                return "";
            }
            return getString(R.string.hnid_familygrp_entrance_enable);
        } else if (accountName.equals("1")) {
            int groupMemberNum = centerPresenter.getGroupMemberCount();
            if (groupMemberNum <= 0) {
                return "";
            }
            if (centerPresenter.isGroupOwner()) {
                if (centerPresenter.getApplyGroupMemberCount() > 0) {
                    return getString(R.string.hnid_familygrp_title_pending_processing_applications);
                }
                return groupMemberNum > 1
                        ? getString(R.string.hnid_familygrp_entrance_number_of_families, groupMemberNum) : "";
            }
            return getString(R.string.hnid_familygrp_entrance_number_of_families, groupMemberNum);
        }
        return "";
    }

    /**
     * The last stop for unhandled results. Password login returns (1126, 1128) set the ST flag,
     * 118 checks the token, 1122 refreshes the user info, and 1125 shows the pay card.
     */
    public final void handleOtherResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 118:
                centerPresenter.doCheckST();
                break;
            case 1128:
                isCheckingSt = true;
                break;
            case 123:
            case 124:
                // Nothing to do for these request codes.
                break;
            case 1122:
                centerPresenter.refreshUserInfo(false);
                break;
            case 1123:
                // Only a delUserResult of "ok" closes the page, through the foldable entrance in
                // split second mode; anything else tells the presenter the privacy center was
                // invalid.
                if (resultCode == RESULT_OK && data != null && data.getStringExtra("delUserResult") != null) {
                    String flag = data.getStringExtra("delUserResult");
                    // Close page directly when account cancellation succeeds.
                    if (flag != null && flag.equals("ok")) {
                        LogX.i("CenterActivity", "Account cancellation", true);
                        setEnvReady(true);
                        if (DeviceUtils3.isFoldableDevice(this) && IntentSplitUtil.isSplitSecondMode(getIntent())) {
                            toEntranceForFoldableView();
                            return;
                        }
                        finish();
                        return;
                    }
                }
                centerPresenter.onPrivacyCenterInvalid();
                break;
            case 1125:
                centerPresenter.showPayCardView();
                break;
            case 1126:
                isCheckingSt = true;
                break;
            default:
                LogX.i("CenterActivity", "UnHandle requestCode:" + requestCode, true);
                break;
        }
    }

    /**
     * Returns the cached value, or computes it again while it is not positive.
     */
    public final int getCachedColumnCount() {
        int columnNum = cachedColumnCount;
        if (columnNum <= 0) {
            columnNum = Math.max(DialogHelper2.getScreenDimension(this, 1),
                    DialogHelper2.getScreenDimension(this, 2));
        }
        return columnNum;
    }

    /**
     * Callback function when user click the logout button.
     */
    public final void onClickLogout() {
        LogX.i("CenterActivity", "mTaskStatus == " + taskStatus, true);
        LogX.i("CenterActivity", "IsCheckVersionUpdate = " + isCheckVersionUpdate, true);
        // An unverified account confirms logout with the saved bundle's account and country; busy
        // states queue INDEX_LOGOUT_BUTTON with a progress message for the logout row; otherwise
        // the presenter starts logout.
        if (isEmailInactive) {
            LogX.i("CenterActivity", "onClickLogout situation 1 ", true);
            String fullUserAccount = extras.getString("fullUserAccount");
            String countryCode = extras.getString("countryIsoCode");
            centerPresenter.onLogoutConfirm(accessToken, fullUserAccount, countryCode);
        } else if (taskStatus != -1 || isCheckVersionUpdate) {
            LogX.i("CenterActivity", "onClickLogout situation 2 ", true);
            showFieldError("LIST_INDEX_LOGIN_OUT", 0);
            currentListIndex = "INDEX_LOGOUT_BUTTON";
            if (!displayedItems.contains("INDEX_LOGOUT_BUTTON")) {
                displayedItems.add("INDEX_LOGOUT_BUTTON");
            }
        } else {
            LogX.i("CenterActivity", "onClickLogout situation 3 ", true);
            centerPresenter.onLogoutClick();
        }
    }

    @Override
    public void startForResult(Intent intent) {
        startActivityInView(1130, intent);
    }

    public HwButton hwButton;

    public View containerView;

    public FamilyShareBizViewModel familyShareBizViewModel;

    public MagicAvatarUtil.CenterPageStatus centerPageStatus;

    public long timestamp;

    public int pageState;

    public CustomCenterHeadView customHeadView = null;

    public List<String> clickIndexList = new ArrayList<>();

    /**
     * The click performUserLastClickAction replays. It is cleared there, and when
     * RefreshStatusHandler handles message 4.
     */
    public String finalClickIndex = "";

    public String resultData = "";

    public boolean viewReady;

    public boolean dataReady;

    public boolean pendingRefresh;

    /**
     * Navigation bar height applied to the logout row's bottom spacer.
     */
    public int navigationBarHeight;

    /**
     * Unverified start: the common view and list are built first, then the unverified view shows
     * and the server activation check runs with call type onCreate.
     */
    public final void onCreateNew() {
        LogX.i("CenterActivity", "onCreateNew", true);
        initCommonView();
        initListView();
        dealWithUnVerifiedView(true);
        checkServerVerifyEmailStatus("onCreate");
    }

    /**
     * Same bundle mapping as buildUpdateAgreementIntent, but the agreement bundle carries request
     * code 8230.
     */
    public final Intent getUpdateAgreementIntentFromBundle(boolean directSuccessFlag, Bundle bundle) {
        LogX.i("CenterActivity", "getUpdateAgreementIntentFromBundle start.", true);
        String password = bundle.getString("password", "");
        String guardianUserid = bundle.getString("guardianUserid", "");
        String userId = bundle.getString("userId");
        String userName = bundle.getString("userName");
        String serverAgreeFlags = bundle.getString("agrFlags");
        int siteId = bundle.getInt("siteId");
        String countryIsoCode = bundle.getString("countryIsoCode");
        String subjoinFlags = bundle.getString("keyAdvertAgreeStatus");
        Bundle updateAgreeBundle = IntentFactory.buildUpdateAgreeBundle(serverAgreeFlags, userId, userName, "",
                bundle.getParcelableArrayList("useragrs"),
                bundle.getParcelableArrayList("new_agrs"), null, subjoinFlags,
                directSuccessFlag, password, guardianUserid, 8230);
        updateAgreeBundle.putString("siteDomain", bundle.getString("siteDomain"));
        updateAgreeBundle.putString("countryIsoCode", bundle.getString("countryIsoCode", ""));

        return IntentFactory.getUpdateAgreementIntent(this, siteId,
                countryIsoCode, updateAgreeBundle);
    }

    /**
     * Normal start: the common view, presenter and list are built; onResume starts the data
     * loading.
     */
    public final void onCreateNormal() {
        LogX.i("CenterActivity", "onCreateNormal", true);
        initCommonView();
        initListView();
        initHonorAppCard();
    }

    // Hands the item's progress state to the message handler as message 1 (HIDE_OR_SHOW_PROGRESS)
    @Override
    public void showFieldError(String obj, int arg1) {
        Message message = messageHandler.obtainMessage(1);
        message.arg1 = arg1;
        message.obj = obj;
        messageHandler.sendMessage(message);
    }

    /**
     * FromSetting and Default stay here and rebuild the verified page. FromApp and FromFingerprint
     * return RESULT_OK and finish. Any other way only logs, so the activity stays open with
     * no result set.
     */
    public final void goBackToOriginPlace(Bundle bundle) {
        LogX.i("CenterActivity", "goBackToOriginPlace", true);
        int startWay = getStartActivityWay();
        // The stored way is an ordinal of StartActivityWay.
        HnAccountConstants.StartActivityWay way = HnAccountConstants.StartActivityWay.values()[startWay];
        if (HnAccountConstants.StartActivityWay.FromSetting != way && HnAccountConstants.StartActivityWay.Default != way) {
            if (HnAccountConstants.StartActivityWay.FromApp == way) {
                LogX.i("CenterActivity", "dealAfterGuideView: fromApp", true);
                Intent intent = new Intent();
                intent.putExtra("bundle", bundle);
                String userName = bundle.getString("userName");
                String token = bundle.getString("token");
                Bundle retBundle = new LogInRegRetInfo(true, userName, HnAccountConstants.HONOR_ACCOUNT_TYPE, token)
                        .toBundle();
                retBundle.putString("loginUserName", bundle.getString("loginUserName", ""));
                retBundle.putString("countryIsoCode", bundle.getString("countryIsoCode", ""));
                intent.putExtras(retBundle);
                setResult(RESULT_OK, intent);
                finish();
            } else if (HnAccountConstants.StartActivityWay.FromFingerprint == way) {
                LogX.i("CenterActivity", "dealAfterGuideView: FromFingerprint", true);
                Intent intent = new Intent();
                intent.putExtra("authAccount", HnIDMemCache.getInstance(this).getHnAccount().getAccountName());
                intent.putExtra("userId", bundle.getString("userId"));
                intent.putExtra("isSuccess", true);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                LogX.i("CenterActivity", "current not cover scene start activity way:" + way, true);
            }
        } else {
            LogX.i("CenterActivity", "dealAfterGuideView: fromSetting  or default", true);
            LogX.i("CenterActivity", "initHonorAppCard after unVerifyStatus turn to verifyStatus", true);
            dealWithVerifiedView();
            initListView();
            initHonorAppCard();
            centerPresenter.resume();
        }
    }

    public final void onRemoveAccountComplete() {
        LogX.i("CenterActivity", "enter onRemoveAccountComplete", true);
        FindDeviceUtil.operateCloseFindDeviceService(ApplicationContext.getInstance().getContext());
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.ACTION_REMOVE_ACCOUNT");
        broadcastManager.sendBroadcast(intent);
        setResult(RESULT_OK, new Intent());
    }

    /**
     * Skipped while a head picture upload is in progress. With the local flag, or with a url, the
     * saved local head shows; with an empty url and no local flag, the saved picture is cleared
     * and the default head shows.
     */
    @Override
    public void setFieldState(String headPictureUrl, boolean useLocalHead) {
        LogX.i("CenterActivity", "showLocalHeadPic mInUpdateHeadPic:" + this.inUpdateHeadPic + " ;headPictureURL:" + headPictureUrl,
                BaseUtil.isDebug(this));
        if (this.headView == null) {
            LogX.i("CenterActivity", "showLocalHeadPic mCustomHeadView is null err!", true);
            return;
        }
        if (this.inUpdateHeadPic) {
            LogX.i("CenterActivity", "showLocalHeadPic mInUpdateHeadPic is true", true);
            return;
        }
        Bitmap map;
        if (!useLocalHead) {
            if (TextUtils.isEmpty(headPictureUrl)) {
                HeadPicUtil.clearHeadPicIfEmpty(headPictureUrl, this);
                map = HeadPictureManager.getDefaultHead(this);
            } else {
                map = HeadPictureManager.getLocalCenterHead(this);
            }
        } else {
            map = HeadPictureManager.getLocalCenterHead(this);
        }
        this.headView.setHeadPicture(map);
        LogX.i("CenterActivity", "showLocalHeadPic mInUpdateHeadPic finish map\uff1a" + map, BaseUtil.isDebug(this));
    }

    @Override
    public void setResultData(String data) {
        this.resultData = data;
    }

    /**
     * The family share link that the presenter handed to the center (setResultData); empty when it
     * has none, and the family row then opens by group flag.
     */
    @Override
    public String getFamilyShareLink() {
        return resultData;
    }

    /**
     * A family share link is an invitation: the invitation screen reads the invite code from it, as
     * for a scanned family QR code (QrCodeIntentResolver's family invitation intent).
     */
    @Override
    public void openFamilyShareLink(String link) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.id.family.ui.activity.FamilyInvitationActivity");
        intent.putExtra("qrcode_intent_key", link);
        intent.putExtra("fromQrCode", "fromQrCode");
        startActivityInView(0, intent);
    }

    /**
     * Opens the startup guide, clearing screens above it, and finishes this page. Settings and the
     * app market as callers get the flag to come back to the center.
     */
    public final void gotoLoginPage() {
        LogX.i("CenterActivity", "gotoLoginPage start.", true);
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setAction("com.hihonor.id.STARTUP_GUIDE");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int startActivityWay = getStartActivityWay();
        LogX.i("CenterActivity", "startActivityWay is " + startActivityWay, true);
        intent.putExtra("START_FOR_GOTO_ACCOUNTCENTER",
                "com.android.settings".equals(mCallingPackageName)
                || "com.hihonor.appmarket".equals(mCallingPackageName));
        intent.putExtra("businessPackageName", BaseUtil.getBusinessPackageName(this));
        intent.putExtra("callingpackage", mCallingPackageName);
        intent.putExtra("startActivityWay", startActivityWay);
        startActivity(intent);
        finish();
    }

    /**
     * Dispatch by item type; unknown types do nothing. Most entries run the token check first.
     * Family share and magic avatar skip it, and the account, security, device and settings
     * entries run it inside their own methods.
     */
    public final void performClick(String clickIndex) {
        switch (clickIndex) {
            case "LIST_FAMILY_SHARE":
                LogX.i("CenterActivity", "performClick LIST_FAMILY_SHARE", true);
                centerPresenter.onFamilyShareClick();
                break;
            case "LIST_DATA_SYNC":
                if (checkServiceTokenExpired()) {
                    LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
                    return;
                }
                startReport("HNID_CLICK_DATA_SYNCHRONIZATION");
                HnCloudHelper.startHnCloud(this, null);
                break;
            case "LIST_INDEX_DEVICE_MANAGER":
                toDeviceManager();
                break;
            case "LIST_INDEX_SETTING":
                openSettingsPage();
                break;
            case "LIST_PRIVACY_CENTER":
                if (checkServiceTokenExpired()) {
                    LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
                    return;
                }
                centerPresenter.onPrivacyCenterClick();
                startReport("HNID_CLICK_ACCOUNT_CENTER_PRIVACY_CENTER");
                break;
            case "LIST_CUSTOMER_SERVICE":
                LogX.i("CenterActivity", "performClick LIST_CUSTOMER_SERVICE", true);
                if (checkServiceTokenExpired()) {
                    LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
                    return;
                }
                registerCustomerServiceListeners();
                break;
            case "LIST_INDEX_ACCOUNT":
                toAccountInfo();
                break;
            case "LIST_INDEX_HEAD_PICTURE":
                if (checkServiceTokenExpired()) {
                    LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
                    return;
                }
                centerPresenter.openHandlePhotoActivity();
                break;
            case "LIST_INDEX_PAYMENT":
                {
                    // The payment click is reported before the token check.
                    startReport("881802010001");
                    if (checkServiceTokenExpired()) {
                        LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
                        return;
                    }
                    Intent intent = new Intent("com.hihonor.iap.settings.entrance");
                    IntentSplitUtil.addSplitSecondFlag(intent);
                    startActivity(intent);
                    break;
                }
            case "LIST_RIGHT_INTERESTS":
                {
                    if (checkServiceTokenExpired()) {
                        LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
                        return;
                    }
                    LogX.i("CenterActivity", "LIST_RIGHT_INTERESTS", true);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    String myHonorWelfareUrl = SiteCountryDataManager.getInstance().getMyHonorWelfareUrl();
                    // Without a configured welfare url the plain share link is used.
                    intent.setData(Uri.parse(TextUtils.isEmpty(myHonorWelfareUrl)
                            ? "honorphoneservice://externalapp/share"
                            : "honorphoneservice://externalapp/share?url=" + myHonorWelfareUrl));
                    intent.setFlags(268468224);
                    startActivity(intent);
                    startReport("HNID_CLICK_ACCOUNT_CENTER_CLOUD");
                    break;
                }
            case "LIST_INDEX_ACCOUNT_ANDSAFE":
                toAccountAndSafe();
                break;
            case "FIND_DEVICE":
                if (checkServiceTokenExpired()) {
                    return;
                }
                FindDeviceUtil.startFindDeviceActivity(this);
                startReport("HNID_CLICK_FIND_DEVICE");
                break;
            case "LIST_SUBSCRIPTION_INFO":
                if (checkServiceTokenExpired()) {
                    LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
                    return;
                }
                LogX.i("CenterActivity", "mSubscriptionInfoListener", true);
                try {
                    // A parse or launch failure is only logged, and the click is still reported
                    // below.
                    startActivity(Intent.parseUri("hnquickapp://app/com.hihonor.mysubscription.quickapp/pages/articleCenter",
                            Intent.URI_INTENT_SCHEME));
                } catch (Exception e) {
                    LogX.i("CenterActivity", "mSubscriptionInfoListener fail", true);
                }
                startReport("MYSUBSCRIPTION_CENTER_CLICK");
                break;
            case "LIST_MAGIC_AVATAR":
                LogX.i("CenterActivity", "performClick LIST_MAGIC_AVATAR", true);
                MagicAvatarUtil.startMagicAvatarActivity("com.hihonor.magicavatar.action.MAIN_MAGIC_AVATAR", this, 1002);
                break;
            case "LIST_INDEX_LOAN":
                {
                    LogX.i("CenterActivity", "performClick LIST_INDEX_LOAN", true);
                    if (checkServiceTokenExpired()) {
                        LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired loan", true);
                        return;
                    }
                    startReport("881802010036");
                    HnAccount hnAccount = mHnIDContext.getHnAccount();
                    String userId = hnAccount != null ? hnAccount.getUserIdByAccount() : "";
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userId);
                    LoanUiHelper.INSTANCE.openLoanPage(this, bundle);
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void handleResult(Bundle bundle) {
        // The bundle is ignored; any result sends the refresh message (setSwitchVisible(true)).
        setSwitchVisible(true);
    }

    /**
     * Applies only with gesture navigation and a prompt bar. The bottom spacer takes the
     * navigation bar height, and the layout is set only when the height changes.
     */
    public final void adjustBottomViewHeight() {
        boolean isGestureWithPromptBar = HnIdResUtil.isGestureWithPromptBar(this);
        View view = this.bottomView;
        if (view != null && view.getLayoutParams() != null && isGestureWithPromptBar) {
            ViewGroup.LayoutParams layoutParams = this.bottomView.getLayoutParams();
            int height = layoutParams.height;
            int barHeight = this.navigationBarHeight;
            if (height != barHeight) {
                layoutParams.height = barHeight;
                this.bottomView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Logout is replayed through onClickLogout, other indexes through performClick; the index and
     * the list are cleared after one replay.
     */
    public void performUserLastClickAction() {
        LogX.i("CenterActivity", "performUserLastClickAction start, mFinalClickIndex: " + finalClickIndex, true);
        if (!TextUtils.isEmpty(finalClickIndex)) {
            if (finalClickIndex.equals("INDEX_LOGOUT_BUTTON")) {
                onClickLogout();
            } else {
                performClick(finalClickIndex);
            }
            finalClickIndex = "";
            clickIndexList.clear();
        }
    }

    /**
     * Answer to the device bind check from showEmptyState.
     */
    public class DeviceBindRequestCallback extends RequestCallback {
        public DeviceBindRequestCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            // Error 70002001 removes the account; other errors are only logged.
            LogX.i("CenterActivity", "set checkDeviceRequest onFail", true);
            ErrorStatus requestError = (ErrorStatus) bundle.getParcelable("requestError");
            if (requestError != null) {
                if (70002001 == requestError.getErrorCode()) {
                    LogX.i("CenterActivity", "USERNAME_NOT_EXIST:" + requestError.getErrorCode(), true);
                    CenterActivity.this.removeAccount();
                } else {
                    LogX.i("CenterActivity", "else:" + requestError.getErrorCode(), true);
                }
            }
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // A missing flag defaults to "2", which is neither "0" nor "1" and removes the
            // account.
            String bindFlag = bundle.getString("bindDeviceFlag", String.valueOf(2));
            LogX.i("CenterActivity", "bindFlag = " + bindFlag, true);
            // 70002076 is ignored. "0" and "1" open password login with 1126, unless the page is
            // paused or has just come back from password login.
            if (String.valueOf(70002076).equalsIgnoreCase(bindFlag)) {
                LogX.i("CenterActivity", "accountfrozen ignore this push msg", true);
            } else if (!String.valueOf(1).equalsIgnoreCase(bindFlag) && !String.valueOf(0).equalsIgnoreCase(bindFlag)) {
                CenterActivity.this.removeAccount();
            } else {
                LogX.i("CenterActivity", "showTokenInvalidDialog:" + bindFlag, true);
                if (!CenterActivity.this.isActive) {
                    LogX.i("CenterActivity", "isCallOnPause", true);
                    return;
                }
                if (CenterActivity.getCheckingSt(CenterActivity.this)) {
                    LogX.i("CenterActivity", "isBackFromPasswordActivity", true);
                    return;
                }
                CenterActivity.this.jumpLoginByPasswordActivity(
                        HnAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal(), 1126);
            }
        }
    }

    /**
     * Receives the update check results through a weak reference, so pending messages do not keep
     * the activity alive. Messages 0 to 4 end the update check, and 4 also drops the pending
     * click. Every message clears the logout guard and, when idle, shows the icon and the switch.
     */
    @NBSInstrumented
    public static class RefreshStatusHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler;
        private final WeakReference<CenterActivity> mActivity;

        public RefreshStatusHandler(CenterActivity activity, Looper looper) {
            super(looper);
            nbsHandler = new NBSRunnableInspect();
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            NBSRunnableInstrumentation.preRunMethod(this);
            super.handleMessage(message);
            CenterActivity activity = mActivity.get();
            if (activity != null) {
                LogX.i("CenterActivity", "mRefreshCheckUpdateStatusHandler msg.what == " + message.what, true);
                int what = message.what;
                if (what != 0 && what != 1 && what != 2 && what != 3) {
                    if (what == 4) {
                        CenterActivity.setCheckingUpdate(activity, false);
                        if (!TextUtils.isEmpty(CenterActivity.getPendingMessage(activity))) {
                            CenterActivity.setPendingMessage(activity, "");
                        }
                    }
                } else {
                    CenterActivity.setCheckingUpdate(activity, false);
                }
                CenterActivity.setCenterLoaded(activity, false);
                // -1 is the idle task status
                if (CenterActivity.getTaskStatus(activity) == -1 && !CenterActivity.isRefreshing(activity)) {
                    LogX.i("CenterActivity", "mCheckUpdateHandler\uff1aTaskStatus.STATUS_IDLE", true);
                    CenterActivity.invokeRefreshMessageVisibility(activity);
                    activity.setSwitchVisible(true);
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
