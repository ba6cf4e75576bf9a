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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixdario.fido.asmapi.ep5;
import com.ixdario.fido.asmapi.f03;
import com.ixdario.fido.asmapi.h50;
import com.ixdario.fido.asmapi.n14;
import com.ixdario.fido.asmapi.nq;
import com.ixdario.fido.asmapi.p32;
import com.ixdario.fido.asmapi.px1;
import com.ixdario.fido.asmapi.x82;
import com.ixdario.fido.asmapi.zd1;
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

@NBSInstrumented
public class CenterActivity extends BaseComponentActivity implements h50, LoginByNoSTContract.View, p32, nq {

    public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
        public ConfirmDialogListener() {}

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // The token check runs before anything else; if it reports expiry, the dialog closes
            // and the click is consumed without reaching the presenter, and isDialogShowing is
            // left as it was.
            if (CenterActivity.invokeCheckServiceTokenExpired(CenterActivity.this)) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                CenterActivity.setTokenExpiredHandled(CenterActivity.this, true);
                LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
                return;
            }
            CenterActivity.setDialogShowing(CenterActivity.this, false);
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; any other button
            // value only clears the showing flag.
            if (which == -1) {
                // The positive branch does not dismiss the dialog here; only the negative branch
                // dismisses it explicitly.
                CenterActivity.getCenterPresenter(CenterActivity.this).onConfirmDialogPositive();
            } else if (which == -2) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                CenterActivity.getCenterPresenter(CenterActivity.this).onConfirmDialogNegative();
            }
        }
    }

    public class ButtonDialogListener implements DialogInterface.OnClickListener {
        public ButtonDialogListener() {}

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // Order matters: the showing flag and the dialog are torn down first, and centerLoaded
            // is reset so the self-service click guard accepts clicks again, before the presenter
            // is told the security phone step ended with false.
            CenterActivity.setDialogShowing(CenterActivity.this, false);
            // customDialog is dereferenced without a null check, so this listener must only be
            // attached to a dialog that was stored in customDialog.
            CenterActivity.getCustomDialog(CenterActivity.this).cleanupDialog(true);
            CenterActivity.getCustomDialog(CenterActivity.this).dismiss();
            CenterActivity.setCenterLoaded(CenterActivity.this, false);
            CenterActivity.getCenterPresenter(CenterActivity.this).onSecurityPhoneDone(false);
        }
    }

    public final class RejectPermissionListener implements DialogInterface.OnClickListener {
        public RejectPermissionListener() {}

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // Rejecting the permission still reloads the page, then uploads a local log tagged
            // with the rejection reason.
            CenterActivity.this.reloadData();
            LogUpLoadUtil.autoUpLoadLogLocal("CenterActivity", 907114301, CenterActivity.this, "3500",
                    "CenterActivity  reject read phone state permission");
        }
    }

    public class OpenCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Overseas builds ignore this broadcast entirely.
            if (Features.isOverSeaVersion()) {
                return;
            }
            // The action check and the interests update run on the shared CoreThreadPool, not on
            // the receiver's thread; the intent is captured by the runnable and read there.
            CenterActivity.getThreadPool(CenterActivity.this).submit(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    // Only the open-count-change action triggers an update; any other action
                    // delivered to this receiver is dropped after being queued.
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
    public AccountCenterAdapter centerAdapter;
    public LinearLayout contentContainer;
    public View.OnClickListener emailClickListener;
    public Drawable avatarDrawable;
    public int requestCount;
    public px1 statusListener;
    public boolean hasInitialized;
    public String accountName;
    public boolean hasPendingAction;
    public boolean hasPendingAction2;
    public boolean hasNewMessage;
    public CenterPresenter centerPresenter;
    public f03 dataHelper;
    public HwRecyclerView recyclerView;
    public LinearLayout contentLayout;
    public ObserveScrollView scrollView;
    public int actionBarHeight2;
    public RelativeLayout headerLayout;
    public HwButton actionButton;
    public HwButton actionButton2;
    public HwImageView avatarImageView;
    public HnListCardLayout cardLayout;
    public View headPictureView;
    public FamilyShareBizViewModel familyShareViewModel;
    public CenterViewModel centerViewModel;
    public AlertDialog alertDialog;
    public MagicAvatarUtil.CenterPageStatus pageStatus;
    public AlertDialog permissionDialog;
    public HnIdToolbar toolbar;
    public long createdTimeMillis;
    public int retryCount;
    public Bundle extras;
    public CustomCenterHeadView headView = null;
    public CustomVerifyEmailView verifyEmailView = null;
    public AlertDialog dialog = null;
    public ReloginBrdReceiver reloginReceiver = null;
    public FindDeviceBrdReceiver findDeviceReceiver = null;
    public OpenCountReceiver openCountReceiver = null;
    public CustomAlertDialog customDialog = null;
    public int taskStatus = -1;
    public boolean findDeviceRegistered = false;
    public List<String> displayedItems = new ArrayList<>();
    public String currentListIndex = "";
    public boolean autoRefresh = true;
    public boolean isDialogShowing = false;
    public boolean isUnverified = false;
    public boolean needRefresh = true;
    public boolean requestExit = false;
    public String deviceId = "";
    public String currentTag = "";
    public boolean isBackgroundTask = false;
    public AccountStepsData accountStepsData = null;
    public boolean isLoadingHead = false;
    public boolean isEmailInactive = false;
    public boolean isCheckingSt = false;
    public boolean tokenExpiredHandled = false;
    public boolean hasCheckedPermission = false;
    public boolean centerLoaded = false;
    public boolean isLoadFinished = false;
    public boolean isCheckVersionUpdate = false;
    public final CoreThreadPool threadPool = CoreThreadPool.getInstance();
    public View dialogView = null;
    public boolean fromSecurityPhone = false;
    public boolean hasCheckedServiceToken = false;
    public String headPicBitmapSign = "";
    public final int initialLevel;
    public final int reloadDelay;
    public boolean isAccountCanceled;
    public long lastClickTime;
    public final long clickInterval;
    public boolean isClickToRename;
    public String familyShareSummary;
    public String sceneId;
    public boolean photoLoading;
    public boolean indexTemp;
    public boolean bindNeedClick;
    public int avatarSize;
    public int completedRequestCount;
    public String accessToken;
    public int loadState;
    public BroadcastReceiver iapEnvReceiver;
    public Handler messageHandler;
    public final Handler mainHandler;
    public int cachedColumnCount;
    public Handler checkUpdateHandler;
    public Handler delayHandler;
    public boolean isPendingRedirect;
    public boolean isBackgroundReady;
    public boolean activityVisibleFlag;
    public boolean isDataLoading;
    public View.OnClickListener headClickListener2;
    public final View.OnClickListener headClickListener3;
    public View.OnClickListener scanClickListener;
    public View.OnClickListener selfServiceClickListener;
    public View.OnClickListener backListener;
    public final DataLoadManager.DataStatusListener dataStatusListener;
    public final zd1.b familySharePushListener;

    public CenterActivity() {
        // Fixed per instance; 501 and the 1500 ms reload delay are not changed after construction.
        initialLevel = 501;
        reloadDelay = 1500;
        isAccountCanceled = false;
        lastClickTime = 0L;
        // Minimum gap in milliseconds, paired with lastClickTime, for spacing out repeated clicks.
        clickInterval = 150L;
        isClickToRename = false;
        familyShareSummary = "";
        sceneId = "";
        photoLoading = false;
        indexTemp = false;
        bindNeedClick = false;
        avatarSize = 16;
        // The completed-request counter starts at 1, not 0.
        completedRequestCount = 1;
        accessToken = "";
        loadState = 0;
        iapEnvReceiver = null;
        // Every handler below is bound to the main looper, so messages sent to them from pool
        // threads are handled on the UI thread.
        messageHandler = new CenterMessageHandler(this, Looper.getMainLooper());
        mainHandler = new MainUiHandler(this, Looper.getMainLooper());
        // Starts at -1 until a column count is cached.
        cachedColumnCount = -1;
        checkUpdateHandler = new CheckUpdateHandler(this, Looper.getMainLooper());
        delayHandler = new DelayTaskHandler(this, Looper.getMainLooper());
        isPendingRedirect = false;
        isBackgroundReady = false;
        activityVisibleFlag = false;
        isDataLoading = false;
        headClickListener2 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                // Only logs the two flags before reporting and forwarding to the tip display; it
                // changes no state itself.
                LogX.i("CenterActivity",
                        "unverifiedFlag == " + CenterActivity.isUnverifiedAccount(CenterActivity.this)
                        + " & tokenExpiredFlag == " + CenterActivity.isResumed(CenterActivity.this), true);
                CenterActivity.this.startReport("HNID_CLICK_UNACTIVE_ACCOUNT_CENTER_VERIFY_MENU");
                CenterActivity.forwardShowTip(CenterActivity.this, "onClick");
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        headClickListener3 = this::onHeadPictureClick;
        scanClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                LogX.i("CenterActivity", "imageViewScan onClick", true);
                CenterActivity.recordClickedItem(CenterActivity.this, "SCAN_QR_CODE");
                CenterActivity.startScanCode(CenterActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        selfServiceClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                // centerLoaded doubles as a repeated-click guard: it is set before launching, and
                // a second click is dropped until something resets it, for example
                // ButtonDialogListener.
                if (CenterActivity.getCenterLoaded(CenterActivity.this)) {
                    LogX.i("CenterActivity", "Repeated clicks", true);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                CenterActivity.setCenterLoaded(CenterActivity.this, true);
                // When the third-party checker is enabled and yields an intent, that intent is
                // started with request code 8232; if it is disabled or returns null, the regular
                // self-service page is opened instead.
                if (ThirdPartyAppChecker.isEnabled(CenterActivity.this)) {
                    Intent intent = ThirdPartyAppChecker.buildIntent(CenterActivity.this);
                    if (intent != null) {
                        CenterActivity.this.startActivityForResult(intent, 8232);
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                }
                CenterActivity.startSelfService(CenterActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        backListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                LogX.i("CenterActivity", "mBackListener", true);
                CenterActivity.recordClickedItem(CenterActivity.this, "FINISH");
                if (CenterActivity.isUnverifiedAccount(CenterActivity.this)) {
                    CenterActivity.this.startReport("HNID_CLICK_UNACTIVE_ACCOUNT_CENTER_BACK_KEY");
                } else {
                    CenterActivity.this.startReport("HNID_CLICK_ACCOUNT_CENTER_BACK");
                }
                // The activity finishes only when isToHome returns false; otherwise this method
                // does not finish it.
                if (!CenterActivity.invokeIsToHome(CenterActivity.this)) {
                    CenterActivity.this.finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        dataStatusListener = new DataLoadManager.DataStatusListener() {
            @Override
            public void onCompleted() {
                // No message is posted once the activity is finishing, so the handler does not
                // update a page that is going away.
                if (CenterActivity.this.isFinishing()) {
                    return;
                }
                try {
                    Handler handler = CenterActivity.this.messageHandler;
                    if (handler != null) {
                        // Message 8 moves the completion work onto the main looper; any exception
                        // while posting is logged and swallowed so the load manager's caller is
                        // not affected.
                        Message message = handler.obtainMessage(8);
                        CenterActivity.this.messageHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    LogX.i("CenterActivity", "onCompleted Exception : " + e.getMessage(), true);
                }
            }
        };
        familySharePushListener = this::onFamilySharePush;
    }

    /**
     * The static invoke, get and set methods below give the inner listeners and other classes
     * access to private methods and fields; each setter returns the value it was given.
     */
    public static void invokeRefreshCenterData(CenterActivity activity) {
        activity.refreshCenterData();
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

    public static void invokeUploadAvatarBackground(CenterActivity activity, Uri uri,
            MagicAvatarUtil.ActionCallback callback) {
        activity.uploadAvatarBackground(uri, callback);
    }

    public static CustomCenterHeadView getHeadView(CenterActivity activity) {
        return activity.headView;
    }

    public static void invokeUpdateHeaderLayout(CenterActivity activity) {
        activity.updateHeaderLayout();
    }

    public static AccountStepsData getAccountStepsData(CenterActivity activity) {
        return activity.accountStepsData;
    }

    public static void invokeUploadHeadPicture(CenterActivity activity, Uri uri) {
        activity.uploadHeadPicture(uri);
    }

    /**
     * This, getCallingPackageLabel and getCallingPackageNameOf all return the same
     * mCallingPackageName field.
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

    public static px1 getStatusListener(CenterActivity activity) {
        return activity.statusListener;
    }

    public static ReloginBrdReceiver setReloginReceiver(CenterActivity activity, ReloginBrdReceiver receiver) {
        activity.reloginReceiver = receiver;
        return receiver;
    }

    public static px1 setStatusListener(CenterActivity activity, px1 listener) {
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
            px1 listener) {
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

    public static void invokeProcessListIndex(CenterActivity activity, String listIndex) {
        activity.processListIndex(listIndex);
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

    /**
     * Mutates the given instance and returns that same instance.
     */
    public static AccountCenterModelId disableModelId(AccountCenterModelId modelId) {
        modelId.setEnabled(false);
        return modelId;
    }

    public static Drawable getAvatarDrawable(CenterActivity activity) {
        return activity.avatarDrawable;
    }

    private void onHeadPictureUploadFailed() {
        dismissProgress();
        ToastManager.showShortToast(this, getString(R.string.CloudSetting_upload_head_picture_fail));
        // The failure is reported with result "0" and code 5004.
        HiAnalyticsUtil.getInstance()
                .onUserOpEventReport("HNID_UPLOAD_MAGIC_AVATAR_RESULT:AVATAR_HEAD_PIC", "0", String.valueOf(5004),
                getClass().getSimpleName());
    }

    public static View.OnClickListener getEmailClickListener(CenterActivity activity) {
        return activity.emailClickListener;
    }

    private void handleHeadpicUri(Uri uri) {
        // If the ep5.f0 check is true, nothing is decoded or copied; the failure toast and report
        // are sent through ThreadSwitchUtil, and this method returns.
        if (ep5.f0(uri, this)) {
            ThreadSwitchUtil.with(1, this::onHeadPictureUploadFailed);
            return;
        }
        // The bitmap is decoded from the original URI before the copy, and both are passed to the
        // presenter together.
        Bitmap bitmap = BitmapDecodeUtil.decodeUri(this, uri);
        String headPicDir = n14.a(this);
        String avatarFileName = ep5.E("");
        ep5.f(this, uri, avatarFileName, headPicDir);
        File file = new File(headPicDir, avatarFileName);
        // The upload happens only when the copy actually produced a file; if it did not, nothing
        // is shown.
        if (file.exists()) {
            centerPresenter.uploadHeadPic(file, bitmap);
        }
    }

    public static boolean getFindDeviceRegistered(CenterActivity activity) {
        return activity.findDeviceRegistered;
    }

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
     * Same flow as handleHeadpicUri, but with a size limit and a separate directory and file name
     * for backgrounds.
     */
    private void handleAvatarUri(Uri uri, MagicAvatarUtil.ActionCallback callback) {
        // Backgrounds above 500 KB are rejected
        if (ep5.g0(uri, this, 512000L)) {
            ThreadSwitchUtil.with(1, this::onBackgroundUploadFailed);
            return;
        }
        Bitmap bitmap = BitmapDecodeUtil.decodeUri(this, uri);
        String avatarFileName = ep5.P();
        String avatarPicDir = ep5.y(this);
        // The File is built before the copy and is handed to the presenter without checking that
        // it exists.
        File file = new File(avatarPicDir, avatarFileName);
        ep5.f(this, uri, avatarFileName, avatarPicDir);
        // The upload is gated on the URI having a path, not on whether the copied file exists.
        if (uri.getPath() != null) {
            centerPresenter.updateMagicAvatar(file, bitmap, callback);
        }
    }

    public static boolean setFindDeviceRegistered(CenterActivity activity, boolean registered) {
        activity.findDeviceRegistered = registered;
        return registered;
    }

    private void notifyFamilyShare(String type) {
        // Only type "1" adds or updates the device manager item; any other type, including null,
        // is ignored.
        if (!"1".equals(type)) {
            return;
        }
        centerAdapter.postAddOrUpdateItem(AccountCenterAdapter.createDeviceManagerItem(this));
    }

    public static View setBottomView(CenterActivity activity, View view) {
        activity.bottomView = view;
        return view;
    }

    private void onHeadPictureClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        LogX.i("CenterActivity", "mCustomHeadListener", true);
        // A null view or an expired service token ends the click with only a log line; no report
        // is sent.
        if (view != null && !checkServiceTokenExpired()) {
            // While a task is running the click is queued instead of handled right away
            if (taskStatus != -1) {
                currentListIndex = "LIST_INDEX_HEAD_PICTURE";
                // The index is added at most once, however many clicks arrive while the task runs,
                // but currentListIndex is overwritten on every click.
                if (!displayedItems.contains("LIST_INDEX_HEAD_PICTURE")) {
                    displayedItems.add("LIST_INDEX_HEAD_PICTURE");
                }
            } else {
                performClickAction("LIST_INDEX_HEAD_PICTURE");
            }
            // The click is reported whether it was handled at once or queued.
            startReport("HNID_CLICK_ACCOUNT_CENTER_HEADPIC");
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LogX.i("CenterActivity", "view is null or checkOrProcessServiceTokenExpired is true", true);
        NBSActionInstrumentation.onClickEventExit();
    }

    public static void invokeUpdateAccountView(CenterActivity activity) {
        activity.updateAccountView();
    }

    private boolean onFamilySharePush(Bundle bundle) {
        // The bundle is dereferenced directly, so a null bundle throws here.
        String pushType = bundle.getString("homeSharePushType");
        LogX.i("CenterActivity", "receive FamilyShare push, pushType is " + pushType, true);
        if (TextUtils.isEmpty(pushType)) {
            LogX.i("CenterActivity", "push type is empty", true);
            return false;
        }
        switch (pushType) {
            case "HOME_SHARE_REMOVE_MEMBER":
            case "HOME_SHARE_DISSOLVE_GROUP":
                // Remove and dissolve pushes store the push content as the summary; it can be null
                // if the bundle has no "content" key.
                familyShareSummary = bundle.getString("content");
                break;
            case "HOME_SHARE_AGREE_APPLICATION":
                familyShareSummary = "";
                break;
            default:
                break;
        }
        // Always returns false, whatever the push type.
        return false;
    }

    public static View.OnClickListener getSelfServiceClickListener(CenterActivity activity) {
        return activity.selfServiceClickListener;
    }

    private void onVersionReset(Object event) {
        // The presenter is marked as changed before the stored version info is overwritten with an
        // empty string.
        centerPresenter.setUserInfoChanged(true);
        UserInfoVersionSharedPreferences.getInstance(ApplicationContext.getInstance().getContext())
                .saveVersionInfo(ApplicationContext.getInstance().getContext(), "");
    }

    public static CustomVerifyEmailView setVerifyEmailView(CenterActivity activity, CustomVerifyEmailView view) {
        activity.verifyEmailView = view;
        return view;
    }

    private void onDeleteDevicesEvent(Object event) {
        // Only Boolean events update the flag; any other payload, including null, leaves
        // hasCheckedServiceToken unchanged.
        if (event instanceof Boolean) {
            hasCheckedServiceToken = (Boolean) event;
            LogX.i("CenterActivity", "DeleteDevicesEvent mHasCheckST " + hasCheckedServiceToken, true);
        }
    }

    public static void invokeRefreshMessageVisibility(CenterActivity activity) {
        activity.refreshMessageVisibility();
    }

    private void resetAvatarToDefault() {
        // The steps run in order: files with the avatar prefix are deleted, the cache entry is
        // dropped, and the bundled default image is put into the cache and saved as
        // avatar_default.png.
        ep5.k(ep5.y(this), "avatar_pic_");
        x82.e().g("KEY_AVATAR");
        Bitmap bitmap = BitmapDecodeUtil.decodeResource(getResources(), R.drawable.hnid_magic_avatar);
        x82.e().i(bitmap);
        ep5.r0(this, bitmap, "avatar_default.png");
    }

    public static String getCallingPackageNameOf(CenterActivity activity) {
        return activity.mCallingPackageName;
    }

    private void clearDefaultAvatarCache() {
        // Counterpart of resetAvatarToDefault: the saved default file and its cache key are
        // removed, then the cache is set to the choose-page status bitmap.
        ep5.k(ep5.y(this), "avatar_default.png");
        x82.e().g("KEY_AVATAR_DEFAULT");
        x82.e().h(MagicAvatarUtil.CenterPageStatus.PAGE_CHOOSE_MAGIC_MAGIC_AVATAR.getBitmap());
    }

    public static void invokePerformClickAction(CenterActivity activity, String listIndex) {
        activity.performClickAction(listIndex);
    }
}
