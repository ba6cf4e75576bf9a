package com.hihonor.hnid20.AccountCenter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountView2;
import com.ixdario.fido.asmapi.CenterActionListener;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HeadPictureManager;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.ixdario.fido.asmapi.LoginByNoSTPresenter;
import com.ixdario.fido.asmapi.WalletEntryLoader;
import com.hihonor.cloudservice.core.common.CoreApiClient;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.CheckDeviceRequest;
import com.hihonor.hnid.common.model.http.request.ServiceTokenAuthRequest;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.CustomCenterHeadView;
import com.hihonor.hnid.ui.common.login.LoginByNoSTContract;
import com.hihonor.hnid20.BaseComponentActivity;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.hihonor.hnid20.util.MagicAvatarUtil;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.wallet.business.loan.infra.entry.WalletEntryInfo;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@NBSInstrumented
public class CenterActivity extends BaseComponentActivity
        implements AccountView2, LoginByNoSTContract.View, ConfigChangeListener, CenterActionListener {
    private static final String TAG = "CenterActivity";

    private static final String TAG_BIND_PHONE_FRAGMENT = "TAG_BIND_PHONE_FRAGMENT";

    public AccountCenterAdapter mAdapter;

    public final CoreThreadPool threadPool = CoreThreadPool.getInstance();


    public HwButton actionButton;
    public HwButton actionButton2;

    public boolean mHasRedPoint;
    public Bundle extras;

    // 登录激活检查
    public LoginByNoSTPresenter mGuideViewManager;
    public String mAccessToken = "";

    public CenterPresenter mPresenter;

    public boolean mFingerPrintEnabled;

    public CustomCenterHeadView headView = null;
    public AlertDialog mAlertDialog = null;
    /**
     * -1 means no task is running. Any other value makes the navigation entries defer to a pending
     * page.
     */
    public int taskStatus = -1;
    public boolean mIsCheckVersionUpdate = false;
    public List<String> mIndexListPageShowing = new ArrayList<>();
    public String mIndexSubPageShowing = "";
    public boolean mIsFront = true;
    public boolean mDialogIsShowing = false;
    public boolean mIsEmailInactive = false;
    public boolean mIsAutoRefresh = true;
    public boolean mPendingFlag = false;
    public boolean mHasRefreshed = false;
    public boolean inUseUpdateHeadPic = false;
    public boolean mStatusFlag;

    @Override
    public void hideKeyboard() {
        // The loan entry needs the IP country to allow it, a non-overseas build, and, when an
        // account exists, a Chinese site. With no account the site check is skipped. Nothing is
        // loaded without a locally valid token.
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
                    // The watcher waits at most 8 seconds for the wallet callback. On timeout or
                    // interrupt it sets the cancelled flag, so a callback that arrives later adds
                    // nothing to the list.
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
                // The count-down runs before the cancel check. A callback that arrives in time
                // releases the watcher, and a late one still finds the flag set and returns.
                downLatch.countDown();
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
                // A heading ID of zero or less means no resource, so the title is left empty
                // instead of calling getString with that ID.
                String mainHeading = mainHeadingId > 0 ? getString(mainHeadingId) : "";
                String subHeading = subHeadingId > 0 ? getString(subHeadingId) : "";

                if (showHonorWallet) {
                    boolean isRedPointShow = false;
                    // The dot needs both the wallet flag and bit 0x4 of the stored red-point mask.
                    // A mask of 6 gives 6 & 4 = 4 and shows the dot; a mask of 3 gives 0 and hides
                    // it.
                    if (showRedDot && (BaseUtil.getBizItemRedPoint() & 0x4) == 4) {
                        isRedPointShow = true;
                    }
                    LogX.i(TAG, "updateWalletLoan isRedPointShow:" + isRedPointShow, true);
                    AccountCenterModelId item = AccountCenterAdapter.createLoanItem();
                    item.setMainTitle(mainHeading);
                    item.setSubTitle(subHeading);
                    item.setIconId(iconId);
                    item.setShowRedPoint(isRedPointShow);
                    getCenterAdapter(CenterActivity.this).postAddOrUpdateItem(item);
                }
            }
        });

    }

    public MagicAvatarUtil.CenterPageStatus mPageStatus;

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
                // Only the scan path acts on success. An existing transaction ID is kept, and a
                // new one is created only when it is empty.
                if (isCreateTransID) {
                    if (TextUtils.isEmpty(getTransactionId(CenterActivity.this))) {
                        setTransactionId(CenterActivity.this, BaseUtil.createNewTransID(CenterActivity.this));
                    }
                    getPresenter(CenterActivity.this).onScanClick(2);
                    HiAnalyticsUtil.getInstance().onEventReport(
                            "HNID_CLICK_CENTER_ACTIVITY_SCAN",
                            getTransactionToken(CenterActivity.this),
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
                    // These three codes only mark the token status "1" locally and then fall
                    // through to the network and local-token checks below. 70002001 logs out and
                    // ends handling at once.
                    if (70002015 == errorStatus.getErrorCode()
                            || 70002016 == errorStatus.getErrorCode()
                            || 4099 == errorStatus.getErrorCode()) {
                        LogX.i(TAG, "checkServiceToken onFail, Flush ST Invalid", true);
                        AccountTools.saveTokenStatus(CenterActivity.this, "1");
                    } else if (70002001 == errorStatus.getErrorCode()) {
                        invokeLogout(CenterActivity.this);
                        return;
                    }
                }
                // Without a network only a toast is shown, so the status view below is never
                // opened offline.
                if (!BaseUtil.networkIsAvaiable(CenterActivity.this)) {
                    DialogHelper2.showToastByResource(CenterActivity.this,
                            R.string.CS_network_connect_error);
                    return;
                }
                if (!AccountTools.isTokenValidLocal(CenterActivity.this)) {
                    LogX.i(TAG, "jumpLoginByPasswordActivity is ST_STATUS_INVALID.", true);
                    // Request code 1126 is used for the scan path (isCreateTransID true) and 1128
                    // otherwise, so the result handler can tell the two apart.
                    if (isCreateTransID) {
                        invokeUpdateStatusView(CenterActivity.this,
                                HnAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal(),
                                1126);
                    } else {
                        invokeUpdateStatusView(CenterActivity.this,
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

    public final void toAccountInfo() {
        LogX.i(TAG, "toAccountInfo", true);
        if (checkServiceTokenExpired()) {
            LogX.i(TAG, "check local service token is expired", true);
            return;
        }
        LogX.i(TAG, "mTaskStatus == " + this.taskStatus, true);
        LogX.i(TAG, "mIsCheckVersionUpdate == " + this.mIsCheckVersionUpdate, true);
        // While a task is running (taskStatus other than -1) or a version check is in progress,
        // the click is stored as the pending page instead of navigating. The list holds each index
        // at most once.
        if (this.taskStatus != -1 || this.mIsCheckVersionUpdate) {
            showFieldError("LIST_INDEX_ACCOUNT", 0);
            mIndexSubPageShowing = "LIST_INDEX_ACCOUNT";
            if (!mIndexListPageShowing.contains("LIST_INDEX_ACCOUNT")) {
                mIndexListPageShowing.add("LIST_INDEX_ACCOUNT");
            }
            return;
        }

        mPresenter.onAccountProtectClick(mHasRedPoint);
        startReport("HNID_CLICK_ACCOUNT_CENTER_PERSIONAL_INFO");
    }

    @Override
    public void showAccountDetail(String guardianAccount, String guardianAnonymity, String guardianHnID,
                                  String childAccount, String nickName, boolean isGuardianInfoFromSns) {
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
        // The result arrives in onActivityResult under request code 1127.
        startActivityForResult(intent, 1127);
    }

    @Override
    public void clearViews() {
        LogX.i(TAG, "updateHeadPicEnd,mInUpdateHeadPic=false", true);
        inUseUpdateHeadPic = false;
    }

    public final void checkTokenThenVerify() {
        // The local token is checked first, so an invalid one goes straight to password login with
        // no network request. Otherwise the server check runs on the scan path.
        if (!AccountTools.isTokenValidLocal(this)) {
            jumpLoginByPasswordActivity(
                    HnAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal(),
                    1126);
            return;
        }

        checkServiceToken(true);
    }

    public void startScanActivity2() {
        Intent mIntent = AccountIntentFactory.getChangeLoginLevelIntent(getIntent());
        mIntent.putExtra("FLAG_RQUEST_TOKEN_TYPE", mCallingPackageName);
        mIntent.putExtra("callingpackage", mCallingPackageName);
        // The exit broadcast is turned off for the scan screen only in split-second mode on a
        // large screen.
        if (DeviceUtils3.isLargeScreen(this)
                && IntentSplitUtil.isSplitSecondMode(getIntent())) {
            mIntent.putExtra("isRegisterExitBroadcast", false);
        }

        startActivityForResult(mIntent, 8225);
    }

    @Override
    public void checkIdByStatus(Bundle bundle) {
        try {
            Intent startSecurehome = AccountIntentFactory.getAccountSecurityIntent(bundle);
            startSecurehome.putExtra("callingpackage", mCallingPackageName);
            startSecurehome.putExtra("openFrom", true);
            startActivityInView(129, startSecurehome);
        } catch (Exception e) {
            LogX.e(TAG, "Exception : " + e.getClass().getSimpleName(), true);
        }
    }

    @Override
    public void showAccountsAt(ArrayList<UserAccountInfo> accounts, int maskFlag) {
        BindPhoneDialogFragment dialogFragment = BindPhoneDialogFragment.newInstance(accounts, maskFlag, "");
        dialogFragment.show(getFragmentManager(), TAG_BIND_PHONE_FRAGMENT);
    }

    @Override
    public void navigateBack() {
        // dummy
    }

    @Override
    public void showAccountSummary(String type, String acctInfo, String userKey) {
        LogX.i(TAG, "startUnVerifyLogoutActivity init.", true);
        Intent intent = AccountIntentFactory.getLogoutForAppIntent(type, acctInfo, userKey);
        HnAccount hnAccount = mHnIDContext.getHnAccount();
        // The flag is true only when the account exists and its age group flag is "2". A null
        // account gives false.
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
            // The tag must be an AccountCenterModelId. Any other type throws, which is caught and
            // reported as -1.
            itemIndex = ((AccountCenterModelId) item.getTag()).getIndex();
        } catch (Exception e) {
            LogX.e(TAG, "childViewIndexOfRecycleView " + e.getMessage(), true);
            return -1;
        }

        if (mAdapter == null || mAdapter.getItems() == null) {
            return -1;
        }
        // Null entries are skipped, and the first item with a matching index wins.
        for (int i = 0; i < mAdapter.getItems().size(); i++) {
            if (mAdapter.getItems().get(i) != null
                    && ((HnIdProgressAndRedHotItemModel) mAdapter.getItems().get(i)).getIndex() == itemIndex) {
                return i;
            }
        }
        return -1;
    }

    public final void toDeviceManager() {
        LogX.i(TAG, "toDeviceManager", true);
        if (checkServiceTokenExpired()) {
            LogX.i(TAG, "checkOrProcessServiceTokenExpired", true);
            return;
        }
        LogX.i(TAG, "mTaskStatus == " + this.taskStatus, true);
        LogX.i(TAG, "mIsCheckVersionUpdate == " + this.mIsCheckVersionUpdate, true);
        // Same gating as toAccountInfo, stored under the device manager index.
        if (this.taskStatus != -1 || this.mIsCheckVersionUpdate) {
            showFieldError("LIST_INDEX_DEVICE_MANAGER", 0);
            mIndexSubPageShowing = "LIST_INDEX_DEVICE_MANAGER";
            if (!mIndexListPageShowing.contains("LIST_INDEX_DEVICE_MANAGER")) {
                mIndexListPageShowing.add("LIST_INDEX_DEVICE_MANAGER");
            }
            return;
        }

        mPresenter.onSharedDeviceClick();
        startReport("HNID_CLICK_MY_DEVICE");
    }

    @Override
    public void dealAfterGuideView(Bundle bundle) {
        LogX.i(TAG, "dealAfterGuideView", true);

        // Accounts are saved and the broadcast is sent before the verified state is applied and
        // the page returns.
        dealWithSaveAccounts(bundle);
        sendLoginSuccessBroadcast();
        dealWithLoginByNoActiveSTVerify();

        returnToOriginPlace(bundle);
    }

    @Override
    public void dealWithLoginByNoActiveSTExpired() {
        LogX.i(TAG, "dealWithLoginByNoActiveSTExpired", true);
        mIsEmailInactive = true;
        mIsAutoRefresh = true;
        gotoLoginPage();
    }

    @Override
    public void dealWithLoginByNoActiveSTUnVerify(String type, UserLoginData userLoginData) {
        LogX.i(TAG, "dealWithLoginByNoActiveSTUnVerify,callType" + type, true);
        // "onCreate" and "clickNotification" match case-sensitively, while "onClick" and
        // "turnVerify" ignore case. Any other type does nothing.
        if ("onCreate".equals(type) || "clickNotification".equals(
                type)) {
            dealWithUnVerifiedView(true);
        } else if ("onClick".equalsIgnoreCase(type)) {
            mGuideViewManager.getEmailAuthCode(mAccessToken, userLoginData);
        } else if ("turnVerify".equalsIgnoreCase(type)) {
            dealWithUnVerifiedView(true);
        }
    }

    @Override
    public void dealWithLoginByNoActiveSTVerify() {
        LogX.i(TAG, "dealWithLoginByNoActiveSTVerify", true);
        mIsEmailInactive = false;
        mIsAutoRefresh = true;

        refreshMessageVisibility();
        mAdapter.postRemoveItem("LIST_INDEX_DealWithUnVerified");
    }

    @Override
    public void dealWithUnVerifiedView(boolean isEmailInactive) {
        LogX.i(TAG, "dealWithUnVerifiedView", true);
        // The head view status is the inverse of the inactive flag. The unverified item and the
        // message visibility are toggled together so they stay in step.
        headView.setHeadViewStatus(!isEmailInactive, HeadPictureManager.getDefaultHead(this));
        if (isEmailInactive) {
            mAdapter.postAddOrUpdateItem(AccountCenterAdapter.createDealWithUnverifiedItem());
            sendVisibilityMessage(false);
        } else {
            mAdapter.postRemoveItem("LIST_INDEX_DealWithUnVerified");
            sendVisibilityMessage(true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Gesture instrumentation sees each event before normal dispatch. The return value comes
        // only from super.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void doConfigurationChange(Activity centerActivity) {
        LogX.i(TAG, "enter doConfigurationChange", true);
        refreshNavigationIcon();
        refreshAdapter();
        updateActionBarHeight();

        // 无魔法头像页面需要动态适配下header margin
        if (mPageStatus == MagicAvatarUtil.CenterPageStatus.PAGE_NO_MAGIC_AVATAR) {
            updateHeaderMargin();
        }

        // 重新应用页面状态
        applyPageStatus(mPageStatus);
        // 根据button弹性布局实时计算最大宽度
        DialogHelper2.setButtonMaxWidth(this, actionButton);
        DialogHelper2.setButtonMaxWidth(this, actionButton2);
        toggleLbrExitApp();
    }

    @Override
    public void showEmptyState() {
        LogX.i(TAG, "doCheckDeviceRequst", true);
        HnAccount hwAccount = mHnIDContext.getHnAccount();
        if (hwAccount == null) {
            LogX.e(TAG, "doCheckDeviceRequst hwAccount == null return", true);
            return;
        }
        // Token status is set to "1" before the request and for every account type, including
        // third-party ones that never send the request.
        AccountTools.saveTokenStatus(this, "1");
        // Sent to the server as the string "7".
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

    public final void handleRefreshMessage(Message msg) {
        mAdapter.postChangeAllItems(id -> resetModelIdFlag(id));

        LogX.i(TAG, "mIsFront = " + mIsFront + " & dshow = " + mDialogIsShowing, true);
        // msg.obj must be a non-null Boolean. The last user click is replayed only while the page
        // is in front and no dialog is showing.
        if (mIsFront && !mDialogIsShowing && (boolean) msg.obj) {
            performUserLastClickAction();
        }

    }

    public final void toEntranceForFoldableView() {
        toEntranceForFoldable(mFingerPrintEnabled);
    }

}
