package com.hihonor.hnid20.AccountCenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountView2;
import com.ixdario.fido.asmapi.AvatarState;
import com.ixdario.fido.asmapi.BadgeDrawable;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.CenterActionListener;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FindDeviceUtil;
import com.ixdario.fido.asmapi.LoginByNoSTPresenter;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.sp.IapPreferences;
import com.hihonor.hnid.common.ui.common.AuthListener;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.ThreadSwitchUtil;
import com.hihonor.hnid.common.util.ToastManager;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.ui.common.CustomCenterHeadView;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid.ui.common.login.LoginByNoSTContract;
import com.hihonor.hnid20.BaseComponentActivity;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.hnid20.util.MagicAvatarUtil;
import com.hihonor.hnid20.viewmodel.CenterViewModel;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import java.util.ArrayList;

@NBSInstrumented
public class CenterActivity extends BaseComponentActivity implements AccountView2,
        LoginByNoSTContract.View, CenterActionListener, ConfigChangeListener {
    public TextView accountTipView;

    public AccountCenterAdapter centerAdapter;

    public CenterPresenter centerPresenter;

    public LoginByNoSTPresenter authManager;

    public LinearLayout contentContainer;

    public HwButton mActionButton2;

    public View mAvatarView;

    public CenterViewModel centerViewModel;

    public HnIdToolbar mActionBar;

    public CustomCenterHeadView headView = null;

    public AlertDialog dialog = null;

    public FindDeviceBrdReceiver findDeviceReceiver = null;

    public CustomAlertDialog customDialog = null;

    public int taskStatus = -1;

    public String currentListIndex = "";

    // 这个标志位用来标记当前页面的dialog是否已经显示
    public boolean mDialogShowing = false;

    public boolean autoRefresh = true;

    public boolean hasCheckedPermission = false;

    public AccountStepsData accountStepsData = null;

    /** 上传头像大图. **/
    public boolean inUpdateHeadPic = false;

    public boolean isDataLoading = false;

    public boolean envReady = false;

    public String mDataSyncStatus = "";

    public boolean hasNewMessage;

    public boolean deviceListEmpty;

    public String accountIdentifier;

    public boolean activityVisibleFlag;

    public BroadcastReceiver iapEnvReceiver;

    public Handler messageHandler;

    public final Handler delayHandler;

    public Handler mainHandler;

    /** 紧急联系人. **/
    public boolean hasEmergencyContacts;

    /** 安全手机或安全邮箱. **/
    public boolean hasSafePhoneAndEmail;

    public boolean hasRedPoint;

    public boolean accountVerified;

    public View.OnClickListener backListener;

    /**
     * Runs when the bind-phone dialog is cancelled. It clears the showing and click-busy flags,
     * dismisses the dialog, then tells the presenter, passing whether the choice was mandatory.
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
            CenterActivity.setClickBusy(CenterActivity.this, false);
            CenterActivity.getCenterPresenter(CenterActivity.this).onBindPhoneDialogClosed(dismissFlag);
        }
    }

    /**
     * Cancel-button path of the bind-phone dialog. It resets the same state as a cancel but always
     * reports false to the presenter.
     */
    public class ButtonDialogListener implements DialogInterface.OnClickListener {
        public ButtonDialogListener() {}

        @Override
        public void onClick(DialogInterface dialog, int which) {
            CenterActivity.setDialogShowing(CenterActivity.this, false);
            CenterActivity.getCustomDialog(CenterActivity.this).cleanupDialog(true);
            CenterActivity.getCustomDialog(CenterActivity.this).dismiss();
            CenterActivity.setClickBusy(CenterActivity.this, false);
            CenterActivity.getCenterPresenter(CenterActivity.this).onBindPhoneDialogClosed(false);
        }
    }

    /**
     * Declining the phone-state permission still reloads the page data, then uploads a local log
     * entry for the refusal.
     */
    public final class RejectPermissionListener implements DialogInterface.OnClickListener {
        public RejectPermissionListener() {}

        @Override
        public void onClick(DialogInterface dialog, int which) {
            CenterActivity.this.reloadData();
            LogUpLoadUtil.autoUpLoadLogLocal("CenterActivity", 907114301, CenterActivity.this, "3500",
                    "CenterActivity  reject read phone state permission");
        }
    }

    /**
     * Does nothing on the overseas build. Otherwise the account list is refreshed on the executor,
     * and only for the open-count-change action.
     */
    public class OpenCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Features.isOverSeaVersion()) {
                return;
            }
            CenterActivity.getExecutor(CenterActivity.this).submit(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (TextUtils.equals("com.hihonor.phoneservice.openCountChange", intent.getAction())) {
                        CenterActivity.callRefreshAccountList(CenterActivity.this);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    /**
     * The states are tested in order and only the first match updates the view. Starting with a
     * magic avatar also queues a reset to the default avatar, and choosing one queues clearing the
     * default avatar cache.
     */
    private void applyMagicAvatarStatus(AvatarState avatarState) {
        if (avatarState.isDefault()) {
            updateMagicAvatarView(MagicAvatarUtil.CenterPageStatus.PAGE_DEFAULT);
        } else if (avatarState.isNoMagicAvatar()) {
            MagicAvatarUtil.CenterPageStatus status = MagicAvatarUtil.CenterPageStatus.PAGE_NO_MAGIC_AVATAR;
            status.setBtnAvailable(avatarState.isBtnAvailable());
            updateMagicAvatarView(status);
        } else if (avatarState.isBeginWithMagicAvatar()) {
            updateMagicAvatarView(MagicAvatarUtil.CenterPageStatus.PAGE_BEGIN_WITH_MAGIC_AVATAR);
            ThreadSwitchUtil.with(0, this::resetAvatarToDefault);
        } else if (avatarState.isChooseMagicAvatar()) {
            MagicAvatarUtil.CenterPageStatus status = MagicAvatarUtil.CenterPageStatus.PAGE_CHOOSE_MAGIC_MAGIC_AVATAR;
            status.setBitmap(avatarState.getBitmap());
            updateMagicAvatarView(status);
            ThreadSwitchUtil.with(0, this::clearDefaultAvatarCache);
        }
    }

    public static String getCurrentListIndex(CenterActivity activity) {
        return activity.currentListIndex;
    }

    /**
     * Every return path calls onClickEventExit so it pairs with the enter call. A double click or
     * an expired service token leaves the avatar list unopened.
     */
    private void onStartAvatarClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        LogX.i("CenterActivity", "doClick startAvatar", true);
        if (ClickUtils.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (!checkServiceTokenExpired() && view != null) {
            performClickAction("LIST_MAGIC_AVATAR");
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LogX.i("CenterActivity", "doClick startAvatar st error", true);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * These static accessors let inner and anonymous classes reach the activity's fields and
     * methods. The setters return the value they store, so a call can sit inside an expression.
     */
    public static AlertDialog setDialog(CenterActivity activity, AlertDialog alertDialog) {
        activity.dialog = alertDialog;
        return alertDialog;
    }

    /**
     * Same flow as the start-avatar click, and it opens the same LIST_MAGIC_AVATAR action.
     */
    private void onEditAvatarClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        LogX.i("CenterActivity", "doClick editAvatar", true);
        if (ClickUtils.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (!checkServiceTokenExpired() && view != null) {
            performClickAction("LIST_MAGIC_AVATAR");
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

    private void updateBadge(int index, BadgeDrawable drawable, int count, int extra) {
        updateItemBadge(index, count);
        setBadgeDrawable(drawable, count);
    }

    public static String getTransId(CenterActivity activity) {
        return activity.mTransID;
    }

    /**
     * Mutates and returns the same modelId. No copy is made.
     */
    public static AccountCenterModelId buildModelIdWithFlags(String cardTitle, boolean isRedRecommend,
            boolean showArrow, AccountCenterModelId modelId) {
        modelId.setSummary(cardTitle);
        modelId.setRecommend(isRedRecommend);
        modelId.setArrowVisible(showArrow);
        return modelId;
    }

    public static String setTransId(CenterActivity activity, String mTransID) {
        activity.mTransID = mTransID;
        return mTransID;
    }

    public static AccountCenterModelId buildModelIdNoFlag(String listTitle, AccountCenterModelId modelId) {
        modelId.setSummary(listTitle);
        modelId.setRedPointVisible(false);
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
        activity.processMessage(message);
    }

    public static void callOnItemStatusChanged(CenterActivity activity, int first, int second) {
        activity.onItemStatusChanged(first, second);
    }

    public static boolean isAutoRefresh(CenterActivity activity) {
        return activity.autoRefresh;
    }

    public static LoginByNoSTPresenter getAuthManager(CenterActivity activity) {
        return activity.authManager;
    }

    public static void callHandleResult(CenterActivity activity, String result) {
        activity.handleResult(result);
    }

    public static boolean setHasNewMessage(CenterActivity activity, boolean value) {
        activity.hasNewMessage = value;
        return value;
    }

    public static void callProcessTip(CenterActivity activity, String tip) {
        activity.processTip(tip);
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
        activity.reloadCenterData();
    }

    public static void callUnregisterNewVersionBrd(CenterActivity activity) {
        activity.unregisterNewVersionBrd();
    }

    @Override
    public boolean isDeviceListEmpty() {
        return deviceListEmpty;
    }

    /**
     * Without a network, a non-cancelable notice is shown and nothing is uploaded. With one, the
     * upload only goes ahead after the magic avatar signature check passes.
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
                CenterActivity.callUploadUri(CenterActivity.this, uploadUri);
            }

            private void handleAvatarCallback(Uri fileUri, Uri uploadUri) {
                MagicAvatarUtil.ActionCallback uploadSinge = () -> uploadAvatarUri(uploadUri);
                CenterActivity.callHandleAvatarUri(CenterActivity.this, fileUri, uploadSinge);
            }

            private void reportUploadFailure() {
                HiAnalyticsUtil.getInstance().onUserOpEventReport("HNID_UPLOAD_MAGIC_AVATAR_RESULT",
                        "0", String.valueOf(1003),
                        getClass().getSimpleName());
                ToastManager.showShortToast(CenterActivity.this, getString(R.string.hnid_id_failed_upload_magic_avatar));
            }

            @Override
            public void onSignMatched(Bundle bs) {
                // On a match, the file uri is processed first and the upload uri is sent from the
                // callback handed to it, so the upload follows processing.
                ThreadSwitchUtil.with(1, () -> handleAvatarCallback(mFileUri, uri));
            }

            @Override
            public void onSignNotMatched(Bundle bs) {
                // On a mismatch, the failure is reported with code 1003 and the user sees a toast.
                // Nothing is uploaded.
                ThreadSwitchUtil.with(1, () -> reportUploadFailure());
            }
        });
    }

    /**
     * A null country is not saved, but the payment row is still refreshed. The "unopened" summary
     * appears only when isShowIAP is explicitly false, since it defaults to true.
     */
    public final void saveOpenPaymentsCountry(String openPaymentsCountry) {
        if (openPaymentsCountry != null) {
            IapPreferences.getInstance(this).saveString("openPaymentsCountryKey", openPaymentsCountry);
        }
        String cardTip = !getSharedPreferences("IAP_PREFERENCE", Context.MODE_MULTI_PROCESS).getBoolean("isShowIAP", true)
                ? getString(R.string.CloudSetting_logout_unopened) : "";
        AccountCenterModelId modelId = AccountCenterAdapter.createPaymentItem(this);
        modelId.setSummary(cardTip);
        centerAdapter.postAddOrUpdateItem(modelId);
    }

    /**
     * Despite the method name, the value is stored as hasEmergencyContacts and drives the account
     * security badge.
     */
    @Override
    public void setLoadingVisible(boolean value) {
        hasEmergencyContacts = value;
        updateAccountSecurityBadge(value);
    }

    @Override
    public void dismissLoading() {
        // Marks a head picture upload as in progress. Nothing is hidden here.
        LogX.i("CenterActivity", "updateHeadPicStart,mInUpdateHeadPic=true", true);
        inUpdateHeadPic = true;
    }

    @Override
    public void showToast(String type) {
        // Type "0" opens the pending-members page when invites are waiting, otherwise the family
        // introduction. Type "1" opens family details, and any other type is ignored.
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
     * Adds or removes the exit-app receiver to match whether the back button is hidden.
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

    public void handleCheckRiskSuccess(int requestCode, String argUserAccount,
                                       ArrayList<UserAccountInfo> userAccountList,
                                       Bundle data, int version) {
        // A null bundle ends the flow with no login started and the progress dialog left as it is.
        if (data == null) {
            return;
        }
        String token = data.getString("frequentlyDev");
        String riskFreeKey = data.getString(
                "riskfreeKey");
        UserAccountInfo userAccountInfo = UserAccountInfo.getAccountInfo(data);
        // accountStepsData is built before branching, so the fingerprint path and the plain login
        // path both see it.
        accountStepsData = new AccountStepsData.Builder(requestCode, 0, userAccountList)
                .withDeviceToken(token)
                .withRedirectUrl(riskFreeKey)
                .withUserAccount("", argUserAccount)
                .withNewAccounts(userAccountInfo)
                .build();
        boolean isUseFidoFingerAuth = data.getBoolean("useFIDOFingerAuth");
        LogX.i("CenterActivity", "handleCheckRiskSuccess isUseFidoFingerAuth:" + isUseFidoFingerAuth, true);
        // The fingerprint path returns without dismissing the progress dialog. Only the plain path
        // dismisses it before starting login.
        if (isUseFidoFingerAuth) {
            startFingerAuth(requestCode, argUserAccount, userAccountList, data, version);
            return;
        } else {
            dismissProgressDialog();
        }
        startLoginFlow(requestCode, argUserAccount, userAccountList, data);
    }

    /**
     * Skipped on the overseas build. The null check keeps the receiver from being registered
     * twice.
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
                        // On a forced choice cleanupDialog gets false, otherwise true. The showing
                        // flag is cleared before handing off to the presenter.
                        CenterActivity.getCustomDialog(CenterActivity.this).cleanupDialog(!forceClose);
                        CenterActivity.setDialogShowing(CenterActivity.this, false);
                        // The forced path opens account protection with page mode 1120 and the
                        // optional path with 119. The request code is the pkgLoginMode passed in.
                        int pageMode = forceClose ? 1120 : 119;
                        CenterActivity.getCenterPresenter(CenterActivity.this).startAccountProtect(requestCode, pageMode);
                    }
                });
        // A must-choice dialog gets no cancel button, so ok is the only button. The cancel
        // listener is still set and reports true to the presenter on a back press.
        final boolean isMustChoice = isOpenOrDenyOpenningAccountProtect;
        if (isMustChoice) {
            customDialog.cleanupDialog(false);
        } else {
            customDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(android.R.string.cancel),
                    new ButtonDialogListener());
        }
        customDialog.setOnCancelListener(new DialogCancelListener(isMustChoice));
        // Nothing is shown while finishing. mDialogShowing, the list index reset and hiding the
        // switch all happen only when the dialog really appears.
        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(customDialog);
            customDialog.show();
            mDialogShowing = true;
            currentListIndex = "";
            setSwitchVisible(false);
        }
    }

    public final void handleHeadpicUri(Uri mFileUri) {
        if (mFileUri != null) {
            LogX.i("CenterActivity", "handleHeadpicUri", true);
            showUploadProgressIfNeeded();
            ThreadSwitchUtil.with(0, () -> handleAvatarUri(mFileUri));
        }
    }

    /**
     * Registered at most once, and only for broadcasts from holders of the IAP check permission.
     */
    public final void registerIapReceiver() {
        LogX.i("CenterActivity", "registerIAPBrdReceiver", true);
        if (iapEnvReceiver == null) {
            iapEnvReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    boolean isEnvReady = intent.getBooleanExtra("isEnvReady", false);
                    // The env state is persisted before the UI is updated. The country extra sets
                    // the list title when ready and the account type otherwise.
                    IapPreferences.getInstance(context).saveBoolean("envReadyKey", isEnvReady);
                    LogX.i("CenterActivity", "registerIAPBrdReceiver, isEnvReady: " + isEnvReady, true);
                    if (isEnvReady) {
                        LogX.i("CenterActivity", "envStatus", true);
                        CenterActivity.callSetListTitle(CenterActivity.this,
                                intent.getStringExtra("isEnvReadyCountry"));
                    } else {
                        CenterActivity.callSetAccountType(CenterActivity.this,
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
     * With a null uri, processing is skipped and the callback runs at once, so the upload still
     * proceeds.
     */
    public final void handlerAvatarUri(Uri uri, MagicAvatarUtil.ActionCallback callback) {
        LogX.i("CenterActivity", "handlerAvatarUri", true);
        if (uri != null) {
            showMagicAvatarProgress();
            ThreadSwitchUtil.with(0, () -> processMagicAvatarUri(uri, callback));
        } else {
            callback.onAction();
        }
    }

    /**
     * 处理复登广播
     *
     * @param resultCode 错误码
     * @param intent 广播intent
     */
    public final void sendReloginBroadcast(int resultCode, Intent intent) {
        // Only RESULT_OK marks login as required. The broadcast is sent for every result code, and
        // "flag" is copied only when an intent is given.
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
        Intent intent = AccountIntentFactory.getAccountSecurityIntent(bundle);
        intent.putExtra("callingpackage", mCallingPackageName);
        intent.putExtra("emergencyContacs", hasEmergencyContacts);
        intent.putExtra("safePhoneAndEmail", hasSafePhoneAndEmail);
        // The security page is started with request code 107 and carries the current
        // emergency-contact and safe phone/email flags.
        startActivityInView(107, intent);
    }

    @Override
    public void updateCloudStatus(int status, int recommend) {
        // A status of -1 removes the sync row entirely. Any other value is compared against
        // HnCloudStatus ordinals, so the enum order must match what the caller sends.
        if (status == -1) {
            centerAdapter.removeItem("LIST_DATA_SYNC");
        } else {
            String summary;
            boolean showRedPoint;
            // When sync is not open, the summary reads "unopened" and the dot follows the
            // recommend value. When it is open, the summary is empty and the dot is always off.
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
            modelId.setRedPointVisible(showRedPoint && (BaseUtil.getBizItemRedPoint() & 2) == 2);
            centerAdapter.postAddOrUpdateItem(modelId);
        }
    }

    public final boolean isLoggedIn() {
        return AccountTools.isLoginAccount(this);
    }

    /**
     * Sends the anonymous login success broadcast, then an in-process local broadcast carrying the
     * real-login marker extra.
     */
    public final void sendLoginSuccessBroadcast() {
        LogX.i("CenterActivity", "sendLoginSuccessBroadCast: inside and outside", true);
        BroadcastUtil.sendLoginAnonymousSuccessBroadcast(this, true);
        Intent innerIntent = new Intent("com.hihonor.id.innerLoginSuccess");
        innerIntent.putExtra("login.broadcast.real.login",
                "login.broadcast.real.login");
        LocalBroadcastManager.getInstance(this).sendBroadcast(innerIntent);
    }

    public void sendStatusMessage(String listTitle, int cardTitle) {
        // Posts message 4 to the handler. With the total red point switch off, arg1 is forced to
        // GONE and all three red point flags are cleared. Otherwise cardTitle is passed through as
        // arg1.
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
        // Registers or unregisters this activity with the view model, so refreshes only arrive
        // while enabled.
        if (enabled) {
            centerViewModel.register(this);
        } else {
            centerViewModel.unregister(this);
        }
    }

    /**
     * The back listener is attached only when the navigation icon is visible. A null toolbar is
     * left as it is.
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

    public final void setAccountTip(String mAccountTip) {
        // The third-account style applies only when an account is present. Without one the tip is
        // shown in the plain style.
        if (mHnIDContext.getHnAccount() != null) {
            String accountType = mHnIDContext.getHnAccount().getAccountType();
            headView.setAccountTip(mAccountTip, BaseUtil.isThirdAccount(accountType));
        } else {
            headView.setAccountTip(mAccountTip, false);
        }
    }

    @Override
    public void showNickname(String argNickname) {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CenterActivity.getCenterPresenter(CenterActivity.this).onTipDialogDismissed();
                CenterActivity.setAccountIdentifier(CenterActivity.this, "");
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                DialogHelper2.getDialogThemeId(this));
        builder.setMessage(argNickname);
        builder.setPositiveButton(R.string.CS_i_known, onClickListener);
        Dialog nickNameDialog = builder.create();
        // The dismiss listener covers closes that skip the button, so the presenter is always told
        // and the identifier is cleared.
        nickNameDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                CenterActivity.getCenterPresenter(CenterActivity.this).onTipDialogDismissed();
                CenterActivity.setAccountIdentifier(CenterActivity.this, "");
            }
        });
        // The dialog is registered with the activity before showing and is not shown while
        // finishing.
        addManagedDialog(nickNameDialog);
        DialogHelper2.enableDialogCutoutMode(nickNameDialog);
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(nickNameDialog);
        }
    }

    public final void initToolbar() {
        contentContainer = findViewById(R.id.rl_actionbar_right);
        HnIdToolbar toolbar = findViewById(R.id.hn_id_toolbar);
        mActionBar = toolbar;
        if (toolbar != null) {
            // Whether the back icon shows follows isHideBack. The action bar height is updated
            // even when no toolbar is found.
            toolbar.initActionBar(this, !DeviceUtils3.isHideBack(this)
                    ? View.VISIBLE : View.GONE);
            mActionBar.setBackground(ContextCompat.getDrawable(this, R.color.transparent));
        }
        updateActionBarHeight();
    }
}
