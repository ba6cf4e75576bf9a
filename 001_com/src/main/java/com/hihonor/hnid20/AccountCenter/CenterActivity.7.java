package com.hihonor.hnid20.AccountCenter;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.HeadPictureManager;
import com.ixdario.fido.asmapi.AccountView2;
import com.ixdario.fido.asmapi.SafeRedPointPresenter;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.ixdario.fido.asmapi.RealNameRedPoint;
import com.ixdario.fido.asmapi.CenterActionListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.EmergencyContactRedPoint;
import com.ixdario.fido.asmapi.AccountIntents;
import com.ixdario.fido.asmapi.FingerAuthHelper;
import com.ixdario.fido.asmapi.FindDeviceUtil;
import com.ixdario.fido.asmapi.RedPointChainBuilder;
import com.ixdario.fido.asmapi.RedPointChain;
import com.ixdario.fido.asmapi.IntentFactory;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.sp.IapPreferences;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.ToastManager;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.ui.common.CustomCenterHeadView;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid.ui.common.login.LoginByNoSTContract;
import com.hihonor.hnid20.BaseComponentActivity;
import com.hihonor.hnid20.customerservice.CustomerServiceManager;
import com.hihonor.hnid20.redpoint.RedPointType;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.hnid20.util.ActivityResultHandler;
import com.hihonor.hnid20.util.JumpActivityUtil;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心页面。
 */
@NBSInstrumented
public class CenterActivity extends
        BaseComponentActivity implements AccountView2, LoginByNoSTContract.View, ConfigChangeListener, CenterActionListener {

    public int retryCount;

    /**
     * 个人中心adapter
     */
    public AccountCenterAdapter centerAdapter;

    public int lastRequestCode;

    public boolean fingerprintEnabled;

    public String accountLoginLevel;

    public boolean hasInitialized;

    public boolean hasPendingAction2;

    public CenterPresenter centerPresenter;

    public HwRecyclerView recyclerView;

    public LinearLayout contentContainer;

    public HwButton actionButton;

    public View avatarView;

    public int requestCount;

    /**
     * 头像及昵称
     */
    public CustomCenterHeadView headView = null;

    public AlertDialog dialog = null;

    /**
     * 重登广播接收器
     */
    public ReloginBrdReceiver reloginReceiver = null;

    /**
     * 查找手机广播接收器
     */
    public FindDeviceBrdReceiver findDeviceReceiver = null;

    public CustomAlertDialog customDialog = null;

    public int taskStatus = -1;

    public boolean isCheckVersionUpdate = false;

    public List<String> displayedItems = new ArrayList<>();

    public String currentListIndex = "";

    public boolean isBackgroundTask = false;

    public String idToken = "";
    public String accessToken = "";

    public AccountStepsData accountStepsData = null;

    public boolean isLoadingHead = false;

    public boolean isDataLoading = false;

    public boolean isCheckingSt = false;

    public boolean centerLoaded = false;

    public boolean findDeviceRegistered;

    public int completedRequestCount;

    public String deviceId;

    public Handler messageHandler;

    public boolean hasSafePhoneAndEmail;

    public boolean hasRedPoint;

    public boolean isAccountCancellation;

    public final View.OnClickListener headClickListener2;

    public View.OnClickListener clickListener;

    @Override
    public void executeActivityResult(int requestCode, int resultCode, Intent data) {
        lastRequestCode = requestCode;
        LogX.i("CenterActivity", "requestCode=" + requestCode + ",resultCode=" + resultCode, true);

        // Once the activity is finishing, nothing below runs, not even the presenter callback.
        if (isFinishing()) {
            LogX.i("CenterActivity", "Return for this is Finishing, to avoid crash below.", true);
            return;
        }
        // A result consumed by the shared handler never reaches the presenter or the switch.
        if (ActivityResultHandler.getInstance().handleResult(requestCode, resultCode, data)) {
            return;
        }
        centerPresenter.onActivityResult(requestCode, resultCode, data);

        // only results not handled below are passed on to dispatchActivityResult
        boolean isDispatchVerifyResult = false;

        // Cleared on every result that gets this far, so a settings-item index from before the
        // child screen opened does not carry over.
        currentListIndex = "";
        // Result code 112 with data updates the account tip only for a phone account, and this
        // runs before and regardless of the request code.
        if (resultCode == 112 && data != null
                && HnIDContext.getInstance(this).getHnAccount() != null
                && HnIDContext.getInstance(this).getHnAccount().isPhoneAccount()) {
            String newAccount = data.getStringExtra("update_account_phone");
            setAccountTip(newAccount);
        }
        switch (requestCode) {
            case 102:
                centerPresenter.onUserInfoChangedResult(RESULT_OK == resultCode, data);
                updateDetailStatus();
                break;
            case 106:
                // The stored intent is read and then cleared, so a later 106 result reports it as
                // absent unless it is set again.
                Intent intentOfHnAccount = ApplicationContext.getInstance().getIntentOfHnAccount();
                ApplicationContext.getInstance().setIntentOfHnAccount(null);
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
                // Set whether or not the agreement screen returned RESULT_OK.
                findDeviceRegistered = true;
                centerPresenter.onAgreementResult(RESULT_OK == resultCode, openVerificationData);
                break;
            case 1002:
                // Returning here and in the failure branch below also skips the verify-error and
                // dispatch step at the end.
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
                computeWindowFlags(headUri, backUri);
                uploadMagicAvatar(headUri, backUri);
                break;
            // There is no break, so a 1121 result is reported and then falls into the 8225
            // handling below.
            case 1121:
                LogX.i("CenterActivity", "REQUEST_START_MY_CENTER", true);
                HiAnalyticsUtil.getInstance().onEventReport("HNID_BACK_MY_CENTER_FROM_CENTER_ACTIVITY",
                        mTransID, AnaHelper.getScenceDes(false, "normal"),
                        new String[]{CenterActivity.class.getSimpleName(), null, "" + resultCode});
                // 登录从中心页面，返回中心页面
            case 8225:
                // Any result code other than 0 (RESULT_CANCELED) is treated as a completed
                // login-level upgrade.
                if (0 != resultCode) {
                    cleanUpAllDialogs();
                    FindDeviceUtil.tryOpenFindDeviceService(this);
                    LoginLevelUtils.loginLevelUp(this);
                    BroadcastUtil.sendLoginAnonymousSuccessBroadcast(this, true);
                    // Tells local receivers that a real login, not an anonymous one, succeeded.
                    Intent intent = new Intent("com.hihonor.id.innerLoginSuccess");
                    intent.putExtra("login.broadcast.real.login", "login.broadcast.real.login");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    sendVisibilityMessage(true);
                    if (headView != null) {
                        headView.setOnClickListener(headClickListener2);
                    }
                    setMessageVisibility(true);
                    refreshAfterLoginLevelUp();
                } else {
                    // On a cancelled login, only a returned "ifDevLogout" of "1" marks the
                    // environment ready; in split second-screen mode it also returns to the
                    // foldable entrance.
                    if (data != null && TextUtils.equals(data.getStringExtra("ifDevLogout"), "1")) {
                        LogX.i("CenterActivity", "LOGIN_LEVEL_UP——onBackLogoutActivity", true);
                        setEnvReady(true);
                        if (DeviceUtils3.isSplitMode(this) && IntentSplitUtil.isSplitSecondMode(getIntent())) {
                            toEntranceForFoldableView();
                            break;
                        }
                    }
                }
                break;
            case 1127:
                if (RESULT_OK == resultCode) {
                    LogX.i("CenterActivity", "child onClickLogout", true);
                    if (data.getExtras() != null) {
                        deviceId = data.getExtras().getString("idToken");
                    }
                    centerPresenter.onCancelAccountCenterDisplay();
                    centerPresenter.onLogoutClick();
                } else {
                    // Any result other than RESULT_OK clears centerLoaded; the same holds for 1129
                    // and 8232 below.
                    centerLoaded = false;
                }
                break;
            case 1129:
                // The family share check runs only for result code 100200 with "isContinue" true.
                if (resultCode == 100200 && data.getBooleanExtra("isContinue", false)) {
                    centerPresenter.checkFamilyShareStatus();
                } else {
                    centerLoaded = false;
                }
                break;
            case 2001:
                // A cancelled result finishes this activity with the same data and skips the rest
                // of this method.
                if (RESULT_CANCELED == resultCode) {
                    setResult(RESULT_CANCELED, data);
                    finish();
                    return;
                }
                // This continues the flow that startLoginFlow began with request 2001, now opening
                // the bind screen with the returned password, or "" when no data came back.
                Intent intent1 = AccountIntents.createBindAccountIntent(accountStepsData.getOperation(),
                        accountStepsData.getAccountType(), accountStepsData.getRedirectUrl(),
                        "1".equals(accountStepsData.getDeviceToken()),
                        accountStepsData.getAccountList(), accountStepsData.getNewAccountList());
                intent1.putExtra("password", data != null ? data.getStringExtra("password") : "");
                intent1.putExtra("deepLink", true);
                startActivityForResult(intent1, 11201);
                break;
            case 8230:
                centerPresenter.onBackFinish(RESULT_OK == resultCode);
                break;
            case 8232:
                // -1 is RESULT_OK.
                if (-1 == resultCode) {
                    showLogoutWarning();
                } else {
                    centerLoaded = false;
                }
                break;
            case 10001:
                centerPresenter.onUserInfoChangedResult(RESULT_OK == resultCode, null);
                break;
            case 69999:
                LogX.i("CenterActivity", "REQUEST_RELOGIN " + resultCode, true);
                sendReloginBroadcast(resultCode, data);
                // Set after the relogin broadcast has been sent.
                isCheckingSt = true;
                break;
            default:
                // Only request codes without a case above are marked for generic dispatch.
                isDispatchVerifyResult = true;
                break;
        }

        // The verify-error check runs for every request code that reaches here, even ones handled
        // above; generic dispatch runs only when that check fails and no case matched.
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

    public final void registerCustomerServiceListeners() {
        CustomerServiceManager.getInstance().init(this);
        CustomerServiceManager.getInstance().startCustomerSvcActivity(this);
    }

    /**
     * Returns early when the service token has expired.
     */
    public final void openSettingsPage() {
        if (checkServiceTokenExpired()) {
            return;
        }
        LogX.i("CenterActivity", "mIsCheckVersionUpdate == " + isCheckVersionUpdate, true);
        LogX.i("CenterActivity", "mTaskStatus == " + taskStatus, true);
        // A pending task status (anything but -1) or a running version check shows the badge on
        // the settings item instead of running the age-restriction update.
        if ((taskStatus != -1) || isCheckVersionUpdate) {
            showFieldError("LIST_INDEX_SETTING", 0);
            currentListIndex = "LIST_INDEX_SETTING";
            // Keeps each item key in the list only once.
            if (!displayedItems.contains("LIST_INDEX_SETTING")) {
                displayedItems.add("LIST_INDEX_SETTING");
            }
        } else {
            SiteCountryUtils instance = SiteCountryUtils.getInstance(this);
            int globalSiteId = BaseUtil.getGlobalSiteId(getApplicationContext());
            // Site id 1 uses the youth age, and every other site uses the child age.
            centerPresenter.updateAgeRestrictions(instance.isSupportChildManager(globalSiteId),
                    1 != globalSiteId ? instance.getChildAge() : instance.getYouthAge(), hasInitialized);
            startReport("HNID_CLICK_ACCOUNT_CENTER_SETTINGS");
        }
    }

    @Override
    public void finish() {
        // Records the page time before the activity finishes.
        recordPageTime("FINISH");
        super.finish();
    }

    @Override
    public void setProgressVisible(boolean isShowProgress) {
        hasRedPoint = isShowProgress;
        // 0 and 8 are View.VISIBLE and View.GONE.
        sendStatusMessage("LIST_INDEX_ACCOUNT", isShowProgress ? 0 : 8);
        com.hihonor.hnid.SettingRedTipManager.getInstance().setExtraTipFlag(isShowProgress);
    }

    @Override
    public void showAlert(String msg, String title, String positive, boolean cancelable) {
        updateNickName(msg, positive);
        setFieldState(title, cancelable);
    }

    public final void setupAccessibilityDelegate() {
        recyclerView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean onRequestSendAccessibilityEvent(@NonNull ViewGroup host, @NonNull View child,
                    @NonNull AccessibilityEvent event) {
                // Falls back to default handling when the child has no list position or the
                // adapter has no items.
                if (getViewPosition(CenterActivity.this, child) < 0
                    || getCenterAdapter(CenterActivity.this) == null
                    || (getCenterAdapter(CenterActivity.this).getItems()) == null
                    || (getCenterAdapter(CenterActivity.this).getItems()).size() == 0) {
                    return super.onRequestSendAccessibilityEvent(host, child, event);
                }
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    // scroll a few items ahead so the focused item's neighbours stay visible
                    int targetPos = getViewPosition(CenterActivity.this, child);
                    if (isViewInList(CenterActivity.this, child)) {
                        // Example with 10 items: a focused in-list child at position 8 gives 11,
                        // clamped to 9; a child at position 1 otherwise gives -2, clamped to 0.
                        targetPos += 3;
                    } else {
                        targetPos -= 3;
                    }
                    targetPos = Math.max(targetPos, 0);
                    targetPos = Math.min(targetPos,
                            ((getCenterAdapter(CenterActivity.this).getItems()).size() - 1));
                    (getRecyclerView(CenterActivity.this)).scrollToPosition(targetPos);
                    setHeadPictureView(CenterActivity.this, child);
                }
                return super.onRequestSendAccessibilityEvent(host, child, event);
            }
        });
    }

    public void updateAccountSecurityBadge(boolean isShowBadge) {
        LogX.i("CenterActivity", "updateAccountSecurityBadge, isShowBadge: " + isShowBadge, true);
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

    public final RedPointChain createRedPointManager(AccountView2 view) {
        RedPointChainBuilder manager = new RedPointChainBuilder();
        ArrayList<String> redPointShowOrder = SiteCountryDataManager.getInstance().getRedPointShowOrder();
        // When no order is configured, a default order of emergency contacts, real name, then safe
        // phone and email is used.
        if (redPointShowOrder == null || redPointShowOrder.isEmpty()) {
            LogX.i("CenterActivity", "config is empty", true);
            if (redPointShowOrder == null) {
                redPointShowOrder = new ArrayList<>();
            }
            redPointShowOrder.add(RedPointType.EMERGENCY_CONTACS.getType());
            redPointShowOrder.add(RedPointType.REAL_NAME.getType());
            redPointShowOrder.add(RedPointType.SAFE_PHONE_NUMBER_AND_EMAIL.getType());
        }
        // All three red points are always registered; the order list decides how build uses them.
        return manager.add(RedPointType.EMERGENCY_CONTACS, new EmergencyContactRedPoint(view))
            .add(RedPointType.REAL_NAME, new RealNameRedPoint(view))
            .add(RedPointType.SAFE_PHONE_NUMBER_AND_EMAIL, new SafeRedPointPresenter(view))
            .build(redPointShowOrder);
    }

    public final void updateDetailStatus() {
        LogX.i("CenterActivity", "updateDetailStatus", true);
        sendStatusMessage("LIST_INDEX_ACCOUNT", 8);
    }

    @Override
    public void hideSoftKeyboard() {
        super.hideSoftKeyboard();
    }

    public final void dealWithSaveAccounts(Bundle loadAccountData) {
        LogX.i("CenterActivity", "dealWithSaveAccounts: start save account and clear cache account", true);
        // Writes the cached account to the database before the account is read back below.
        if (HnIDMemCache.getInstance(getApplicationContext()).getCachedHnAccount() != null) {
            HnIDMemCache.getInstance(getApplicationContext()).saveCacheToDB();
        }

        HnAccount hnAccount1 = HnIDMemCache.getInstance(this).getHnAccount();
        // Falls back to building the account from the loaded bundle when memory holds none.
        if (hnAccount1 == null) {
            hnAccount1 = HnAccount.buildHnAccount(loadAccountData);
        }

        centerPresenter.refreshHnAccount(hnAccount1);
    }

    public void requestFamilyShare(String familyShare, boolean showRedPoint, boolean refresh) {
        // The change is posted to the adapter rather than applied directly.
        centerAdapter.postChangeItem("LIST_FAMILY_SHARE",
            modelId -> buildModelIdWithFlags(familyShare, showRedPoint, refresh, modelId));
    }

    public final void initPublicKey() {
        LogX.i("CenterActivity", "enter initPublicKey", true);
        PublicKeyUtils.getInstance(getApplicationContext()).fetchPublicKey();
    }

    public final void initView() {
        LogX.i("CenterActivity", "initView", true);
        // The toolbar and head view come first; the list must be found before it is set up, filled
        // and given its accessibility delegate.
        initToolbar();
        refreshNavigationIcon();
        initCustomHeadView();
        initViews();
        recyclerView = (HwRecyclerView) findViewById(R.id.account_center_rv);
        recyclerView.setNestedScrollingEnabled(false);
        setupRecyclerView();
        initData();
        setupAccessibilityDelegate();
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

    public final boolean isToHome() {
        // Both branches give the same answer: this navigates home and returns true only in device
        // split mode without the new split mode, whatever fingerprintEnabled is.
        boolean isNewSplitMode = IntentSplitUtil.isNewSplitMode();
        boolean isDeviceSplitMode = DeviceUtils3.isSplitMode(this);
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
        // Overseas versions keep the FIND_DEVICE item.
        if (Features.isOverSeaVersion()) {
            return;
        }
        centerAdapter.postRemoveItem("FIND_DEVICE");
    }

    @Override
    public void handleIntent(Intent intent) {
        intent.putExtra("IsSupportOverSeaSns", isLoadingHead);
        startActivityInView(102, intent);
    }

    public final void dealWithVerifiedView() {
        LogX.i("CenterActivity", "dealWithVerifiedView", true);
        centerAdapter.postRemoveItem("LIST_INDEX_DealWithUnVerified");
        // Resets the head view to the default picture once the account counts as verified.
        headView.setHeadViewStatus(true, HeadPictureManager.getDefaultHead(this));
        // The buttons are shown unless the account is low-logged and still needs a mid-level
        // login.
        sendVisibilityMessage(!LoginLevelUtils.isHonorAccountLowLogged(this)
                || !LoginLevelUtils.shouldMidLogin(accountLoginLevel));
        setupButtons();
    }

    public final void updateRightInterests() {
        String openCount = com.hihonor.hnid.SettingRedTipManager.getInstance().getRightInterestsOpenCount(this);
        LogX.i("CenterActivity", "updateRightInterests, openCount: " + openCount, true);
        showConfirm(true, openCount);
    }

    public final void saveOpenPaymentsCountry2(String countryCode) {
        IapPreferences.getInstance(this).saveString("openPaymentsCountryKey", countryCode);
    }

    public final void startFingerAuth(final int operation, final String accountTpe, final ArrayList<UserAccountInfo> accountList,
            final Bundle extras, final int flag) {
        // Success without result data only dismisses the progress dialog; any auth error falls
        // back to callLoadAccounts with the same arguments.
        new FingerAuthHelper(HnIDMemCache.getInstance(this).getHnAccount(),
                new FingerAuthHelper.FingerAuthCallback(this) {
                    @Override
                    public void fingerAuthSuccess(Bundle resultData) {
                        CenterActivity.this.dismissProgressDialog();
                        LogX.i("CenterActivity", "fingerAuthSuccess", true);
                        if (resultData == null) {
                            return;
                        }
                        String mIdToken = resultData.getString("token");
                        LogX.i("CenterActivity", "fingerAuthSuccess mIdToken is empty: " + TextUtils.isEmpty(mIdToken), true);
                        // The security-email deep link starts the email screen without waiting for
                        // a result, while every other case starts the phone-number screen for
                        // request 11201.
                        if (CenterActivity.this.getIntent() != null
                                && CenterActivity.this.getIntent().getBooleanExtra("deepLink_security_email", false)) {
                            Intent updateIntent = AccountIntents.createSetEmailIntent(operation, 6, null, accountTpe,
                                    accountList, "1".equals(getAccountStepsData(CenterActivity.this).getDeviceToken()),
                                    getAccountStepsData(CenterActivity.this).getRedirectUrl(), mIdToken);
                            updateIntent.putExtra("deepLink", true);
                            updateIntent.putExtra("callingpackage",
                                    getCallingPackageName4(CenterActivity.this));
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
                        callLoadAccounts(CenterActivity.this, operation, accountTpe, accountList, extras);
                    }
                }).startAuth(this, flag);
    }

    @Override
    public void setEditable(boolean isShowBadge) {
        LogX.i("CenterActivity", "SecurityDetect updateUneffectiveAcctInfoBadge, need show badge: " + isShowBadge, true);
        hasSafePhoneAndEmail = isShowBadge;
        updateAccountSecurityBadge(isShowBadge);
    }

    public final void checkAndDismissProgress() {
        // Keeps the progress dialog up until every started request has completed.
        if (requestCount == completedRequestCount) {
            dismissProgressDialog();
        }
    }

    public final void startLoginFlow(int operation, String accountTpe, ArrayList<UserAccountInfo> accountList,
            Bundle extras) {
        // extras must not be null; a flag starting with "1" first opens the phone take-over
        // screen, and its 2001 result continues to the bind screen.
        String flag = extras.getString("flag");
        if (!TextUtils.isEmpty(flag) && flag.startsWith("1")) {
            startActivityForResult(IntentFactory.createTakeOverPhoneIntent(), 2001);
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
        if (customDialog != null) {
            // Cleans up the dialog before dismissing it.
            customDialog.cleanupDialog(true);
            customDialog.dismiss();
        }
    }

    @Override
    public void setSwitchVisible(boolean visible) {
        // Posted as message 2 with a boxed Boolean, so the change is applied later on the
        // handler's thread and not at once.
        Message message = messageHandler.obtainMessage(2);
        message.obj = visible;
        messageHandler.sendMessage(message);
    }

    public final void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void saveState(Bundle savedInstanceState, String authorizationCode, String redirectUri, String accessToken,
            boolean deviceToken, boolean isCancelling) {
        LogX.i("CenterActivity", "startUpdateAgreementActivity", true);
        // While data is loading, the call is only recorded as pending; any later call clears the
        // pending flag. savedInstanceState must not be null.
        if (isDataLoading) {
            hasPendingAction2 = true;
            return;
        }
        hasPendingAction2 = false;
        jumpCheckGuarderPwdActivity(redirectUri, accessToken, authorizationCode, savedInstanceState.getString("userId"),
                savedInstanceState.getString("userName"), deviceToken, isCancelling);
    }

    /**
     * When the service token has expired, any button dismisses the dialog and marks the token
     * expired; otherwise positive retries and negative dismisses and cancels the center display.
     */
    public final class CheckServiceTokenDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (isServiceTokenExpired(CenterActivity.this)) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                setServiceTokenExpired(CenterActivity.this, true);
                LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
            } else {
                setDialogShowing(CenterActivity.this, false);
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE:
                        getPresenter(CenterActivity.this).showRetry();
                        break;
                    case AlertDialog.BUTTON_NEGATIVE:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        getPresenter(CenterActivity.this).onCancelAccountCenterDisplay();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public class DialogCancelListener implements DialogInterface.OnCancelListener {
        public boolean dismissFlag;

        public DialogCancelListener(boolean dismissFlag) {
            this.dismissFlag = dismissFlag;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            CenterActivity.setDialogShowing(CenterActivity.this, false);
            getCleanupDialog(CenterActivity.this).cleanupDialog(true);
            getCleanupDialog(CenterActivity.this).dismiss();
            setClickBusy(CenterActivity.this, false);
            getPresenter(CenterActivity.this).onDialogCanceled(dismissFlag);
        }
    }
}
