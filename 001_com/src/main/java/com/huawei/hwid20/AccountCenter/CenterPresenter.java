/*
 * Runs the account center screen. It turns view events and activity results into use-case calls on
 * a UseCaseHandler, then sends the results back to the CenterContract.View. init resets the
 * request-status slots and queues a chain of tasks on the ITaskMachine before starting it. The
 * chain covers the service-token check, the user-info fetch, the lock-pattern notice, the
 * agreement update, the account-info check, optional dialogs, the update check and a last step.
 * Many dialog and result handlers end with tm.finish(), which returns control to that chain. Each
 * user-info fetch goes through onGetUserInfo into onGetUserInfoSuccess, which replaces the cached
 * user, account, login and device data that later click handlers pack into bundles and intents.
 */
package com.huawei.hwid20.AccountCenter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.SettingRedTipManager;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.account.UserLoginInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datasource.LocalRepository;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.sp.MarketAgreementPreferences;
import com.huawei.hwid.common.update.tools.PackageManagerHelper;
import com.huawei.hwid.common.usecase.CheckScreenLockOn;
import com.huawei.hwid.common.usecase.CheckServiceTokenCase;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.ConfigUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.SimChangeUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.encrypt.SHA256;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.core.utils.FindDeviceUtil;
import com.huawei.hwid.core.utils.UIUtil;
import com.huawei.hwid20.GetAccountEditIntent;
import com.huawei.hwid20.GetActivityIntent;
import com.huawei.hwid20.GetCommonIntent;
import com.huawei.hwid20.agreement.AgreementForAdvertActivity;
import com.huawei.hwid20.mydevicemanager.homepage.MyDeviceInfo;
import com.huawei.hwid20.uitask.ITaskMachine;
import com.huawei.hwid20.usecase.DownloadPhotoCase;
import com.huawei.hwid20.usecase.GetActivateEMailURLUseCase;
import com.huawei.hwid20.usecase.GetAuthCodeSendListUseCase;
import com.huawei.hwid20.usecase.GetConfigurationFromServerCase;
import com.huawei.hwid20.usecase.GetMyCenterInfoFromServerCase;
import com.huawei.hwid20.usecase.GetUserInfo;
import com.huawei.hwid20.usecase.accountcenter.BackgroundInCenter;
import com.huawei.hwid20.usecase.accountcenter.CheckAccountInfoCase;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;
import com.huawei.hwid20.usecase.accountsteps.SetTwoFactorAuthCase;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * Presenter for the account center. Every task built in initTaskManager is given this presenter,
 * and those tasks call back into the PresenterHandle methods below.
 */
public class CenterPresenter extends CenterContract.Presenter implements CenterContract.PresenterHandle {
    /**
     * Request code for the AgreementForAdvertActivity launch in startAgreementForAdvertActivity.
     */
    private static final int AGREEMENT_FOR_ADVERT_REGISTER_CENTER = 8002;
    private static final String TAG = "CenterPresenter";
    /**
     * A new instance is created on each initTaskManager run. needUpdateAgreement dereferences it,
     * so it may only be called after init has built the task chain.
     */
    private ShowUpdateAgreement updateAgreement;
    /**
     * Rebuilt on each initTaskManager run. onGetUserInfoSuccess pushes the fresh account list and
     * user info into it so the queued check works on current data.
     */
    private CheckAccountInfoTask checkAccountInfoTask;
    /**
     * Device list returned by the device manager page in onBackMyDeviceActivity. It stays null
     * until that page returns one. isAllCardRequestFinished and onDeviceManagerClick pass it on as
     * is.
     */
    private ArrayList<MyDeviceInfo> mMyDeviceInfoArrayList;
    private CenterContract.View mView;
    private UserInfo mUserInfo;
    private UseCaseHandler mUseCaseHandler;
    /**
     * Status-array slot for the user-info request, which also carries the UP device list.
     */
    private final Integer STATUS_INDEX_GET_UP_DEVICE = 0;
    private final Integer STATUS_INDEX_GET_WISE_DEVICE = 1;
    private final Integer STATUS_INDEX_GET_PAYMENT_INFO = 2;
    /**
     * Queue of startup tasks. Tasks are added and the queue started in initTaskManager; handlers
     * later call finish, terminateTasks or recycle on it.
     */
    private ITaskMachine tm;
    /**
     * Built with the pattern and the mIsSTInvalid value current at the time of initTaskManager. It
     * is replaced when accountLoginAgain rebuilds the chain.
     */
    private NotifyLockPatternTask notifyLockPatternTask;
    /**
     * Key that hideOrShowProgressBar uses to name the account list's progress indicator.
     */
    private String LIST_INDEX_ACCOUNT = "LIST_INDEX_ACCOUNT";
    /**
     * Arguments for the agreement-update activity. needUpdateAgreement replaces it, and
     * onGuardianVerified merges guardian results into it before it is handed on.
     */
    private Bundle updateAgrBundle = new Bundle();
    /**
     * Latest bound-account list, replaced on each successful user-info fetch. initTaskManager
     * passes the current reference to CheckAccountInfoTask.
     */
    private ArrayList<UserAccountInfo> mUserAccountInfoList = new ArrayList<>();
    /**
     * Replaced without a null check in onGetUserInfoSuccess, so it is null when the result bundle
     * lacks the key. It drives the account-safe badge.
     */
    private ArrayList<UserAccountInfo> mUneffectiveAcctInfoList = new ArrayList<>();;
    /**
     * Only replaced when a fetch returns a non-null login info, so an older value survives a fetch
     * without one.
     */
    private UserLoginInfo mUserLoginInfo = new UserLoginInfo();
    /**
     * Read only when initTaskManager constructs NotifyLockPatternTask, so a change made through
     * setSTInvalid takes effect on the next chain rebuild.
     */
    private boolean mIsSTInvalid = false;
    /**
     * When true, initTaskManager skips the child-mode dialog task and tells CheckAccountInfoTask
     * that the user came from registration.
     */
    private boolean isFromRegister = false;
    private boolean isLoginFromSetting = false;
    /**
     * Set from the "realnameupdated" extra in onSuccessUpdateUserInfo. resume then runs a server
     * fetch instead of a local one and clears the flag.
     */
    private boolean mIsUserInfoChanged = false;
    private boolean isMyDeviceListChangedByOtherPage = false;
    /**
     * Four request-status slots, addressed by the STATUS_INDEX_* constants (0 to 3). Slots are set
     * to 0 on reset, slot 0 to 1 on success and to 2 on failure in getUserInfoCallBack.
     * isAllCardRequestFinished reads slot 0.
     */
    private AtomicIntegerArray mAtomicDeviceRequestStatusArray = new AtomicIntegerArray(4);
    /**
     * Guards against a second scan start. It is cleared before the scan activity starts and is set
     * back to true only if that start throws a RuntimeException.
     */
    private boolean mScanClickable = true;
    /**
     * Device list from the last successful fetch. onGetUserInfoSuccess turns null into an empty
     * list, and onAccountAndSafeClick sends it to the account security page.
     */
    private ArrayList<DeviceInfo> mUPDeviceList = new ArrayList<>();
    /**
     * Set by showBindNewPhoneDialog. cancelBindNewPhone or onBackBindPhoneActivity consume it:
     * they run executeSetTwoFacAuth("6") once and then clear it.
     */
    private boolean mIsNeedOpenProtect = false;
    /**
     * Stored by onUpdateNotVerifiedEmail and used by sendGetActivateEMailURLRequest, both for the
     * request and for the verify page it opens.
     */
    private String notVerifiedEmail;
    /**
     * Starts at -1. getMemberLevel resets it to -1 when offline, and resume pushes it to the view.
     */
    private int mMemberLevel = -1;
    /**
     * Transaction ID created once per presenter. It is attached to the emergency contact intent
     * and to the analytics reports sent from this screen.
     */
    protected String mTransID = "";
    private static final int REQUEST_START_COUPON_ACTION = 1154;
    /**
     * Action of the coin container intent. onCoinItemClick sends it with IntentFrom=Center and
     * limits it to the HWID_APPID package.
     */
    private static final String HCOIN_CONTAINER_ACTION = "com.huawei.pay.intent.action.Hcoin_Container";
    private static final int REQUEST_START_COIN_ACTION = 1155;
    private static final String INTENT_FROM_KEY = "IntentFrom";
    private static final String INTENT_FROM_VALUE = "Center";
    private final Integer STATUS_INDEX_GET_DEVICE_CONF = 3;

    /**
     * Request code for the fingerprint or password check that may come before binding a security
     * phone. onActivityResult matches on it.
     */
    private static final int REQUEST_CODE_PWD_VERIFICATION = 2007;
    /**
     * Bind-phone intent kept aside while the verification activity runs. onActivityResult adds the
     * returned password to it and launches it.
     */
    private Intent intentBindAccount = null;
    /**
     * Request code to use when onActivityResult launches intentBindAccount, saved by
     * startbindSecurityPhoneView.
     */
    private int mBindRequestCode = 0;

    protected CenterPresenter(HwAccount hwAccount, CenterContract.View view, UserInfo
            userInfo, UseCaseHandler useCaseHandler, ITaskMachine taskMachine, boolean isFromRegister, boolean isLoginFromSetting) {
        super(hwAccount);
        this.mView = view;
        this.mUserInfo = userInfo;
        this.mUseCaseHandler = useCaseHandler;
        this.tm = taskMachine;
        this.isFromRegister = isFromRegister;
        this.isLoginFromSetting = isLoginFromSetting;
        // Each presenter gets a fresh transaction ID, so every report from one screen instance
        // shares it.
        mTransID = BaseUtil.createNewTransID(ApplicationContext.getInstance().getContext());
    }

    /**
     * 显示查找设备信息
     */
    @Override
    protected void initFindDevice() {
        // The find-device status is only queried and shown when that app's package state is
        // anything other than NOT_INSTALLED. Otherwise the view gets no call.
        if (PackageManagerHelper.PackageStates.NOT_INSTALLED != UIUtil.getAppStatus(ApplicationContext.getInstance().getContext(), "com.hihonor.findmydevice")) {
            int status = FindDeviceUtil.queryStatus(ApplicationContext.getInstance().getContext());
            if (mView != null) {
                mView.getFindDeviceStatus(status);
            }
        }
    }


    /**
     * 更新查找设备
     */
    @Override
    public void updateFindDevice() {
        // Same install check as initFindDevice. The view then refreshes the find-device item from
        // its broadcast data.
        if (PackageManagerHelper.PackageStates.NOT_INSTALLED != UIUtil.getAppStatus(ApplicationContext.getInstance().getContext(), "com.hihonor.findmydevice")) {
            if (mView != null) {
                mView.updateFindDeviceFromBroadcast();
            }
        }
    }

    /**
     * Entry point for the screen. A null intent or a missing account exits at once and skips every
     * later step. Otherwise it resets all four status slots, reports the entry and starts the task
     * chain. It then fires the background, member-level and server-config requests, and finally
     * sets the text visibility.
     */
    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init", true);
        if (intent == null || hwAccount == null) {
            mView.exitApp();
            return;
        }

        // A placeholder UserInfo ensures initTaskManager hands CheckAccountInfoTask a non-null
        // user before any fetch has returned.
        if (mUserInfo == null) {
            mUserInfo = new UserInfo();
        }

        LogX.i(TAG, "init mAtomicDeviceRequestStatusArray", true);
        for (int i = 0; i < mAtomicDeviceRequestStatusArray.length(); i++) {
            mAtomicDeviceRequestStatusArray.set(i, 0);
        }

        mView.startReport("HWID_ACTIVITY_ENTRY_ACCOUNT_CENTER");
        // An empty pattern is passed here. Only accountLoginAgain supplies a real one when it
        // rebuilds the chain after a new login.
        initTaskManager("");
        doBackground();
        getMemberLevel();
        getMyCenterInfoFromServer();
        initAccountMyCenterTextVisibility();
    }

    private void doBackground() {
        // Fire-and-forget: with a null callback, nothing in this presenter sees the result.
        mUseCaseHandler.execute(new BackgroundInCenter()
                , new BackgroundInCenter.RequestValues(), null);
    }

    private void initAccountMyCenterTextVisibility() {
        mView.initAccountMyCenterTextVisibility();
    }

    /**
     * Tasks run in the order they are added. The account is refreshed from the memory cache first,
     * so every task built here gets the current account.
     */
    private void initTaskManager(String pattern) {
        LogX.i(TAG, "initTaskManager:", true);
        HwIDMemCache memCache = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext());
        // Refreshing before the tasks are constructed matters because each task receives the
        // hwAccount reference at construction time.
        refreshHwAccount(memCache.getHwAccount());

        tm.addTask(new CheckSTTask(mView, this, hwAccount, true));
        notifyLockPatternTask = new NotifyLockPatternTask(ApplicationContext.getInstance().getContext()
                , mView, hwAccount, pattern, mIsSTInvalid);
        tm.addTask(new GetUserInfoTask(mView, this, mUseCaseHandler, hwAccount, false, true));
        tm.addTask(notifyLockPatternTask);
        updateAgreement = new ShowUpdateAgreement(this);
        tm.addTask(updateAgreement);
        checkAccountInfoTask = new CheckAccountInfoTask(this, mUseCaseHandler, hwAccount
                , mUserInfo, mUserAccountInfoList, isFromRegister);
        tm.addTask(checkAccountInfoTask);
        // During a configuration change the emergency-contact and child-mode dialog tasks are left
        // out. The child-mode task is also left out for users coming from registration.
        if (!mView.getIsConfigChange()) {
            tm.addTask(new ShowEmergencyContactDialogTask(this, mUseCaseHandler));
            if (!isFromRegister) {
                tm.addTask(new ShowOpenChildModeDialogTask(mView, mUseCaseHandler, hwAccount, isLoginFromSetting));
            }
        }

        tm.addTask(new CheckUpdateTask(this));
        tm.addTask(new LastProcessTask(mView));
        // The chain starts only after every task is queued, so the task machine starts with the
        // full task list.
        tm.start();
    }

    /**
     * 设置访问st信息
     *
     * @param isInvalid
     */
    @Override
    public void setSTInvalid(boolean isInvalid) {
        // The flag is only read when initTaskManager next builds NotifyLockPatternTask.
        mIsSTInvalid = isInvalid;
    }

    @Override
    public void exitNotifyLockPatternTask() {
        // The field is null until initTaskManager has run.
        if (notifyLockPatternTask != null) {
            notifyLockPatternTask.exit();
        }
    }

    @Override
    public void checkServiceTokenFailed(boolean networkAvailable, Bundle data) {
        LogX.i(TAG, "check service token failed hasNetWork:" + networkAvailable, true);
        // Without a network the failure is only logged and no dialog is shown.
        if (networkAvailable) {
            mView.showRequestFailedDialog(data);
        }
    }

    @Override
    public void onSocialItemClick(int accountType) {
        LogX.i(TAG, "enter onSocialItemClick", true);
        if (hwAccount.isThirdAccount()) {
            showBindAccount();
            return;
        }
        if (accountType != 2) {
            LogX.i(TAG, "error social item:" + accountType, true);
            return;
        }
        if (mScanClickable) {
            mScanClickable = false;
            try {
                mView.startScanActivity();
            } catch (RuntimeException e) {
                mScanClickable = true;
                LogX.i(TAG, "fail to start ScanActivity", true);
            }
        } else {
            LogX.i(TAG, "scan click inhibition", true);
        }
    }

    @Override
    public void needUpdateAgreement(Bundle bundle) {
        // The stored bundle is what startUpdateAgreement later passes on, unless
        // onGuardianVerified merges more data into it.
        updateAgrBundle = bundle;
        updateAgreement.setNeedUpdateAgreement();
    }

    @Override
    public void showRequestFailedDialog(Bundle data) {
        mView.showRequestFailedDialog(data);
    }

    /**
     * True only when the emergency-contact red tip is set and the stored shown-count is 0. For
     * example, tip true and count 1 gives false, because the dialog was already shown once.
     */
    @Override
    public boolean needShowEmergencyContactDialog() {
        boolean isShowRedTip = SettingRedTipManager.getInstance().getEmergencyContacsPoint();
        boolean isShownDialog = LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).getShownEmergencyContact() > 0;
        return !isShownDialog && isShowRedTip;
    }

    @Override
    public void showSetEmergencyContactsDialog() {
        if (needShowEmergencyContactDialog()) {
            // The shown-count is saved before the dialog appears, so the next
            // needShowEmergencyContactDialog call returns false.
            LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).saveShownEmergencyContactDialog(1);
            mView.showSetEmergencyContactsDialog();
        } else {
            // If there is nothing to show, this task step is skipped by finishing it at once.
            tm.finish();
        }
    }

    /**
     * Returns true only when all of these hold: the country's marketing position flag is 1, the
     * agreement IDs for that country and site contain "10", the session did not start from OOBE,
     * and the preferences contain a key equal to the SHA-256 of the user ID.
     */
    @Override
    public boolean needShowMarketAgreement(HwAccount account) {
        boolean isShow = false;
        Context ctx = ApplicationContext.getInstance().getContext();
        String countryIsoCode = account.getIsoCountryCode();
        int siteID = account.getSiteIdByAccount();
        String userId = account.getUserIdByAccount();
        boolean isFromOOBE = DataAnalyseUtil.isFromOOBE();
        int marketAgrFlag = SiteCountryDataManager.getInstance().getMarketingAgrPositionByCountryISOCode(countryIsoCode);
        if (marketAgrFlag == 1) {
            LogX.i(TAG, "marketAgrFlag:" + marketAgrFlag, true);
            ArrayList<String> agreementIds = SiteCountryDataManager.getInstance().getAgreementIds(countryIsoCode, siteID);
            String tmp = SHA256.getSHA256str(userId);
            boolean hasMarketAgreementKey = MarketAgreementPreferences.getInstance(ctx).containsMatketAgreementKey(tmp);
            if (agreementIds.contains("10") && !isFromOOBE && hasMarketAgreementKey) {
                isShow = true;
            }
        }
        return isShow;
    }

    /**
     * Writes four account fields into the caller's bundle, so the caller sees the change. It
     * copies them into the intent and starts the activity with request code 8002.
     */
    @Override
    public void startAgreementForAdvertActivity(Bundle bundle, HwAccount account) {
        Intent intent = new Intent();
        Context ctx = ApplicationContext.getInstance().getContext();
        intent.setClassName(ctx, AgreementForAdvertActivity.class.getName());
        intent.putExtra("to_agreementAdvertActivity_source", "isFromEmailCenter");
        bundle.putString("countryIsoCode", account.getIsoCountryCode());
        bundle.putString("userId", account.getUserIdByAccount());
        bundle.putInt("siteId", account.getSiteIdByAccount());
        bundle.putString("userName", account.getAccountName());
        intent.putExtras(bundle);
        mView.startActivityInView(AGREEMENT_FOR_ADVERT_REGISTER_CENTER, intent);
    }

    @Override
    public void onGetUserInfoSuccess(UserInfo info, ArrayList<UserAccountInfo> accountList,
                                     UserLoginInfo loginInfo, ArrayList<DeviceInfo> deviceInfoList, boolean isLocal,
                                     ArrayList<UserAccountInfo> uneffectiveAcctInfo) {
        String retInfo = String.format(Locale.ENGLISH, "enter onGetUserInfoSuccess,isLocal:%b", isLocal);
        LogX.i(TAG, retInfo, true);
        if (info != null) {
            mUserInfo = info;
            showUserInfo(accountList);
            boolean isNeedShowInfoRedTip = SettingRedTipManager.getInstance().getEmergencyContacsPoint();
            mView.updateEmergencyContactBadge(isNeedShowInfoRedTip);
            updateHeadPic(mUserInfo.getHeadPictureURL());
        }
        if (loginInfo != null) {
            mUserLoginInfo = loginInfo;
        }
        // Replaced without a null check, so a missing key in the result leaves the field null. The
        // account-safe badge then falls back to the second check in showAccountSafeBadge.
        mUneffectiveAcctInfoList = uneffectiveAcctInfo;
        // showAccountSafeBadge also reads mUserAccountInfoList, so that field is replaced by
        // accountList first.
        mUserAccountInfoList = accountList;
        boolean showAccountSafeBadge = showAccountSafeBadge(mUneffectiveAcctInfoList);
        mView.updateUneffectiveAcctInfoBadge(showAccountSafeBadge);
        mUPDeviceList = deviceInfoList;
        // A null or empty device list becomes a new empty list, so the bundle built in
        // onAccountAndSafeClick always carries a non-null list.
        if (CollectionUtil.isEmpty(mUPDeviceList)) {
            mUPDeviceList = new ArrayList<>();
        }
        // The queued CheckAccountInfoTask keeps its own copy of the data, so it is updated here
        // with the new list and user.
        if (checkAccountInfoTask != null) {
            checkAccountInfoTask.updateUserAccountList(mUserAccountInfoList, mUserInfo);
        }
        // Slot 0 is set to 1 here. getUserInfoCallBack, which runs right after this on the success
        // path, keeps it at 1.
        mAtomicDeviceRequestStatusArray.set(STATUS_INDEX_GET_UP_DEVICE, 1);
    }

    @Override
    public void onGetUserInfoFailed() {
        // Passing null has no effect on the result: showUserInfo redraws the header from whatever
        // mUserInfo still holds.
        showUserInfo(null);
    }

    /**
     * Two independent checks decide the badge, and either can turn it on. First, it walks the
     * given list and turns the badge on at the first entry of type 1, 2, 5 or 6 whose clicked flag
     * in SettingRedTipManager is still false. Second, mUserAccountInfoList must contain a type "6"
     * or "5" entry, or the security item must have been clicked; otherwise the badge is on.
     */
    private boolean showAccountSafeBadge(ArrayList<UserAccountInfo> accountList) {
        boolean showRed = false;
        if (!CollectionUtil.isEmpty(accountList)) {
            final String securityPhoneType = "6";
            boolean isClickedSecurityPhone = false;
            final String securityEmailType = "5";
            boolean isClickedSecurityEmail = false;
            final String phoneType = "2";
            boolean isClicked = false;
            final String emailType = "1";
            boolean isClickedEmail = false;
            for (UserAccountInfo accountInfo : accountList) {
                String type = accountInfo.getAccountType();
                switch (type) {
                    case emailType:
                        // The flag is kept in a local variable, so once it reads true it is not
                        // fetched again for later entries of the same type.
                        if (!isClickedEmail) {
                            isClickedEmail = SettingRedTipManager.getInstance().getAccountEmailClicked();
                        }
                        if (isClickedEmail) {
                            continue;
                        }
                        break;
                    case phoneType:
                        if (!isClicked) {
                            isClicked = SettingRedTipManager.getInstance().getAccountPhoneClicked();
                        }
                        if (isClicked) {
                            continue;
                        }
                        break;
                    case securityEmailType:
                        if (!isClickedSecurityEmail) {
                            isClickedSecurityEmail = SettingRedTipManager.getInstance().getAccountSecurityEmailClicked();
                        }
                        if (isClickedSecurityEmail) {
                            continue;
                        }
                        break;
                    case securityPhoneType:
                        if (!isClickedSecurityPhone) {
                            isClickedSecurityPhone = SettingRedTipManager.getInstance().getAccountSecurityPhoneClicked();
                        }
                        if (isClickedSecurityPhone) {
                            continue;
                        }
                        break;
                    // Any other account type neither shows the badge nor stops the walk.
                    default:
                        continue;
                }
                // Reached only when a case falls through to break, meaning its clicked flag is
                // still false. One unclicked entry is enough, so the loop stops.
                showRed = true;
                break;
            }
        }

        // Example: the given list holds only a type "2" entry already clicked, so the first pass
        // gives false. mUserAccountInfoList then has no "5" or "6" entry and the security item was
        // never clicked, so the method returns true.
        if (!CollectionUtil.isEmpty(mUserAccountInfoList) && hwAccount != null) {
            LogX.i(TAG, "mUserAccountInfoList and hwAccount is not empty ", true);
            UserAccountInfo phoneSecInfo = UserAccountInfo.getThirdAccountInfoByType(mUserAccountInfoList, "6");
            UserAccountInfo emailSecInfo = UserAccountInfo.getThirdAccountInfoByType(mUserAccountInfoList, "5");
            boolean isClickedAccountSecurity = SettingRedTipManager.getInstance().getAccountSecurityClicked();
            if (phoneSecInfo == null && emailSecInfo == null && !isClickedAccountSecurity) {
                LogX.i(TAG, "mSecurityPhone and mSecurityEmail is null and is not clicked. ", true);
                showRed = true;
            }
        }
        LogX.i(TAG, "SecurityDetect show Account safe badge: " + showRed, true);
        return showRed;
    }

    @Override
    public void needGetGroupNotify() {
        LogX.i(TAG, "needGetGroupNotify", true);
    }

    @Override
    public void onSetEmergencyContactClick() {
        LogX.i(TAG, "enter onItemEmergencyContactClick", true);
        // The badge is cleared and the click recorded before the page opens. The intent carries
        // the current account list and the transaction ID.
        mView.updateEmergencyContactBadge(false);
        SettingRedTipManager.getInstance().setEmergencyContactClicked(1);
        Intent intent = GetCommonIntent
                .getEmergencyContactIntent(mUserAccountInfoList
                        , 1, "com.hihonor.id.accountcenter"
                        , mTransID);
        mView.startEmergencyContactActivity(intent);
    }

    /**
     * The download uses the URL in mUserInfo, while headUrl is only passed to showLocalHeadPic.
     * onGetUserInfoSuccess calls this with that same URL. updateHeadPicEnd runs on both success
     * and error, so the start/end pair always closes.
     */
    private void updateHeadPic(final String headUrl) {
        LogX.i(TAG, "updateHeadPic", true);
        mView.updateHeadPicStart();
        mUseCaseHandler.execute(new DownloadPhotoCase()
                , new DownloadPhotoCase.RequestValues(mUserInfo.getHeadPictureURL(), 1)
                , new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle data) {
                        mView.updateHeadPicEnd();
                        mView.showLocalHeadPic(headUrl);
                    }

                    @Override
                    public void onError(Bundle data) {
                        mView.updateHeadPicEnd();
                        LogX.i(TAG, "downloadHeadPic failed", true);
                    }
                });
    }

    @Override
    public void startUpdateAgreement() {
        // Age group "2" with a guardian UID, account name and anonymous name all present, and a
        // non-null bundle, goes to guardian password verification first. Any other case opens the
        // update activity directly with false. The guardian path reaches that activity later
        // through onGuardianVerified with true.
        if (mUserInfo != null && "2".equals(mUserInfo.getAgeGroupFlag())) {
            String guardianUID = mUserInfo.getGuardianUserID();
            String guardianAcctName = mUserInfo.getGuardianAccount();
            String guardianAcctAnonymous = mUserInfo.getGuardianAcctAnonymous();
            if (!TextUtils.isEmpty(guardianUID) && !TextUtils.isEmpty(guardianAcctName)
                    && !TextUtils.isEmpty(guardianAcctAnonymous) && updateAgrBundle != null) {
                boolean isPhoneLogin = updateAgrBundle.getBoolean("IS_FISRT_LOGIN_BY_PHONE", false);
                mView.startVerifyGuardianPasswordActivity(updateAgrBundle, guardianUID, guardianAcctName, guardianAcctAnonymous, isPhoneLogin, false);
            } else {
                mView.startUpdateAgreementActivity(false, updateAgrBundle);
            }
        } else {
            mView.startUpdateAgreementActivity(false, updateAgrBundle);
        }
    }

    @Override
    public void onUpdateNotVerifiedEmail(String email) {
        notVerifiedEmail = email;
        // The email is stored before the dialog appears, because the dialog's follow-up request
        // sendGetActivateEMailURLRequest reads it.
        mView.showVerifyEmailDialog();
    }

    @Override
    public void showBindAccount() {
        // With no accounts, no login or no entry matching the login's account type, the task step
        // is finished instead of showing a dialog.
        if (mUserAccountInfoList == null || mUserAccountInfoList.size() <= 0 || hwAccount == null) {
            tm.finish();
        } else {
            UserAccountInfo info = UserAccountInfo.getThirdAccountInfoByType(mUserAccountInfoList, hwAccount.getAccountType());
            if (info != null) {
                // The matched entry's account and type are passed to the dialog under the names it
                // expects, phoneFullNumber and countryIsoCode.
                String phoneFullNumber = info.getUserAccount();
                String countryIsoCode = info.getAccountType();
                String accountName = hwAccount.getAccountName();
                mView.showBindAccountDialog(phoneFullNumber, countryIsoCode, accountName);
            } else {
                tm.finish();
            }
        }
    }

    @Override
    public void checkVersionUpdate() {
        mView.checkVersionUpdate();
    }

    private void showUserInfo(ArrayList<UserAccountInfo> accountList) {
        // Third-party logins, and the case with no login, show the anonymous name from the user
        // info. Other logins show the full account name from hwAccount.
        if (mUserInfo != null) {
            String accountName = mUserInfo.getAccountAnonymous();
            if (hwAccount == null) {
                LogX.i(TAG, "hwAccount == null", true);
                mView.showUserInfo(mUserInfo.getNickName(), mUserInfo.getHeadPictureURL(), accountName);
            } else {
                if (!BaseUtil.isThirdAccount(hwAccount.getAccountType())) {
                    LogX.i(TAG, "!isThirdAccount", true);
                    accountName = hwAccount.getAccountName();
                }
                mView.showUserInfo(mUserInfo.getNickName(), mUserInfo.getHeadPictureURL(), accountName);
            }
        }
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume", true);
        mView.updateMemberLever(mMemberLevel);
        mView.updateSettingBadge();
        mView.updatePrivacyCenterBadge();
        executeGetUserInfo(!mIsUserInfoChanged);
        mIsUserInfoChanged = false;

        // checkSimChange reads mUserAccountInfoList as it stands at this point. That may still be
        // the list from an earlier fetch, because the fetch just started reports back through a
        // callback.
        checkSimChange();
        initAccountMyCenterTextVisibility();

        initFindDevice();
    }

    private void checkSimChange() {
        LogX.i(TAG, "checkSimChange", true);
        // An empty list means no fetch has succeeded yet, so the account check is skipped.
        if (CollectionUtil.isEmpty(mUserAccountInfoList)) {
            LogX.i(TAG, "not need checkSimChange here.", true);
            return;
        }
        mUseCaseHandler.execute(new CheckAccountInfoCase()
                , new CheckAccountInfoCase.RequestValues(hwAccount, mUserAccountInfoList, mUserInfo)
                , new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle data) {
                        LogX.i(TAG, "checkSimChange onSuccess", true);
                        // Checks run in order and stop at the first that fails: the account is not
                        // third-party, it needs no verification, and it has auto-bind phone.
                        // Protection is needed when it is off and the auto-open flag is 1. For
                        // example, protect false, auto-open 1 and SIM check supported lead to
                        // checkIsSimChange(true).
                        boolean isThirdAccount = data.getBoolean("KEY_IS_THIRD_ACCOUNT", false);
                        if (isThirdAccount) {
                            return;
                        }
                        LogX.i(TAG, "not ThirdAccount", true);
                        boolean isNeedVerified = data.getBoolean("KEY_IS_NOT_VERIFIED", false);
                        if (isNeedVerified) {
                            return;
                        }
                        LogX.i(TAG, "not NeedVerified", true);
                        boolean isAutoBindPhone = data.getBoolean("KEY_IS_AUTO_BIND_PHONE", false);
                        if (isAutoBindPhone) {
                            boolean isSupportCheckSim = data.getBoolean("KEY_IS_NEEDCHECK_SIM", false);
                            LogX.i(TAG, "isSupportCheckSIM:" + isSupportCheckSim, true);
                            boolean isAccountProtect = data.getBoolean("KEY_ACCOUNT_PROTECT_20", false);
                            boolean isAutoOpenProtect = data.getInt("KEY_IS_AUTO_OPEN", 0) == 1;
                            boolean isNeedProtect = !isAccountProtect && isAutoOpenProtect;
                            if (isSupportCheckSim) {
                                checkIsSimChange(isNeedProtect);
                            }
                        }
                    }

                    @Override
                    public void onError(Bundle data) {
                        LogX.i(TAG, "checkSimChange onError", true);
                    }
                });
    }

    private void checkIsSimChange(boolean isNeedProtect) {
        LogX.i(TAG, "checkIsSimChange ", true);
        String accountStatus = SimChangeUtil.getAccountStatus(ApplicationContext.getInstance().getContext());
        // Status "1" shows the bind-new-phone dialog, which stores the protect flag for later. It
        // also cancels notification 10015 and saves an empty status for this account. Any other
        // status runs the two-factor step directly, but only when protection is needed.
        if ("1".equalsIgnoreCase(accountStatus)) {
            showBindNewPhoneDialog(isNeedProtect);
            BaseUtil.cancelNotification(ApplicationContext.getInstance().getContext(), 10015);
            SimChangeUtil.saveAccountStatus(ApplicationContext.getInstance().getContext(), hwAccount.getAccountName(), "");
        } else if (isNeedProtect) {
            executeSetTwoFacAuth("6");
        }

    }

    private void isAllCardRequestFinished() {
        // Slot value 2 means the last user-info fetch failed, so the view gets null. Any other
        // value shows mMyDeviceInfoArrayList, which is null until the device manager page has
        // returned a list.
        LogX.i(TAG, "enter isAllCardRequestFinished", true);
        if (2 == mAtomicDeviceRequestStatusArray.get(STATUS_INDEX_GET_UP_DEVICE)) {
            mView.updateDeviceNumMessage(null);
            LogX.i(TAG, "get up device list failed.", true);
            return;
        }
        mView.updateDeviceNumMessage(mMyDeviceInfoArrayList);
    }

    /**
     * 返回设备管理页面
     *
     * @param result
     * @param intent
     */
    @Override
    public void onBackMyDeviceActivity(boolean result, Intent intent) {
        // Acts only on a positive result with data. The extra may still be missing, in which case
        // the view gets a null list.
        if (result && null != intent) {
            mMyDeviceInfoArrayList = intent.getParcelableArrayListExtra("myDeviceInfoList");
            if (mMyDeviceInfoArrayList != null) {
                LogX.i(TAG, "myDeviceInfo size: " + mMyDeviceInfoArrayList.size(), true);
            }
            mView.updateDeviceNumMessage(mMyDeviceInfoArrayList);
            isMyDeviceListChangedByOtherPage = true;
        }
    }

    @Override
    public void accountLoginAgain(String pattern) {
        LogX.i(TAG, "account has Login Again", true);
        // The running chain is finished and then rebuilt from scratch with the login pattern.
        // initTaskManager also re-reads the account from the memory cache.
        tm.finish();
        initTaskManager(pattern);
    }

    /**
     * 登录失败
     *
     * @param hasAccount
     */
    public void accountNotLogin(boolean hasAccount) {
        LogX.i(TAG, "account has not login:" + hasAccount, true);
        // Queued tasks are dropped in both cases. The app exits only when no account remains.
        tm.terminateTasks();
        if (!hasAccount) {
            mView.exitApp();
        }
    }

    /**
     * 是否登录成功
     *
     * @param isSuccess
     * @param hasAccount
     * @param pattern
     */
    @Override
    public void accountLogin(boolean isSuccess, boolean hasAccount, String pattern) {
        LogX.i(TAG, "accountLogin: success:" + isSuccess + ", hasAccount:" + hasAccount, true);
        // A successful login with an account rebuilds the task chain. Every other combination goes
        // to accountNotLogin with the hasAccount flag.
        if (isSuccess && hasAccount) {
            accountLoginAgain(pattern);
        } else {
            accountNotLogin(hasAccount);
        }
    }

    @Override
    public void onUpdateAgreement(boolean result) {
        // A declined agreement update closes the app. An accepted one lets the task chain
        // continue.
        if (result) {
            tm.finish();
        } else {
            mView.exitApp();
        }
    }

    @Override
    public void onGuardianVerified(Bundle data) {
        if (data != null) {
            // Guardian verification data is merged into the stored bundle. The update activity
            // then starts with true, unlike the direct path in startUpdateAgreement, which uses
            // false.
            updateAgrBundle.putAll(data);
        }
        mView.startUpdateAgreementActivity(true, updateAgrBundle);
    }

    @Override
    public void onGuardianVerified(boolean result, Bundle data) {
        // A failed guardian verification closes the app, the same as a declined agreement.
        if (result) {
            onGuardianVerified(data);
        } else {
            mView.exitApp();
        }
    }

    /**
     * 从设备页面返回，取消重新登录时结束任务
     *
     * @param data
     */
    @Override
    public void onBackDeviceActivity(Intent data) {
        boolean isCancelRelogin = false;
        // Only a cancelled relogin matters. It is treated as having no account, so tasks are
        // terminated and the app exits.
        if (data != null) {
            isCancelRelogin = data.getBooleanExtra("CANCEL_RELOGIN", false);
        }
        LogX.i(TAG, "onBackDeviceActivity: " + isCancelRelogin, true);
        if (isCancelRelogin) {
            accountNotLogin(false);
        }
    }

    @Override
    public void showBindNewPhoneDialog(boolean isNeedOpenProtect) {
        LogX.i(TAG, "showBindNewPhoneDialog", true);
        // With no user or no accounts the step is skipped, and mIsNeedOpenProtect keeps its
        // previous value.
        if (null == mUserInfo || null == mUserAccountInfoList || mUserAccountInfoList.isEmpty()) {
            tm.finish();
            return;
        }

        mIsNeedOpenProtect = isNeedOpenProtect;
        mView.showBindNewPhoneDialog(mUserAccountInfoList, mUserInfo.getAccountProtectStatus());
    }

    /**
     * Records the outcome of a user-info fetch. isOb is only logged. A success with valid data
     * also refreshes the device count through isAllCardRequestFinished.
     */
    @Override
    public void getUserInfoCallBack(boolean result, UserInfo userInfo, boolean isOb) {
        LogX.i(TAG, "getUserInfoCallBack: " + result + ",isLocal:" + isOb, true);
        if (userInfo != null) {
            String retInfo = String.format(Locale.ENGLISH, "getUserInfoCallBack: %b,userInfo.birth :%s", result, userInfo.getBirthDate());
            LogX.i(TAG, retInfo, false);
            retInfo = String.format(Locale.ENGLISH, ",userInfo.getFamilyGroupFlag :%s,userInfo.getAgeGroupFlag :%s",
                    userInfo.getFamilyGroupFlag(), userInfo.getAgeGroupFlag());
            LogX.i(TAG, retInfo, true);
        }

        // Failure sets slot 0 to 2 and returns without updating the device count. Success sets 1
        // and then updates it.
        if (!result) {
            mAtomicDeviceRequestStatusArray.set(STATUS_INDEX_GET_UP_DEVICE, 2);
            LogX.i(TAG, "getUserInfoCallBack,isAllCardRequestFinished", true);
            return;
        }

        mAtomicDeviceRequestStatusArray.set(STATUS_INDEX_GET_UP_DEVICE, 1);

        isAllCardRequestFinished();
        LogX.i(TAG, "getUserInfoCallBack,isAllCardRequestFinished", true);
    }

    @Override
    public void cancelBindNewPhone() {
        // A pending protection step runs once, is cleared, and then the task chain continues.
        if (mIsNeedOpenProtect) {
            executeSetTwoFacAuth("6");
            mIsNeedOpenProtect = false;
        }
        tm.finish();
    }

    @Override
    public void onBackBindPhoneActivity(boolean result, Intent data) {
        LogX.i(TAG, "NEW_ACCOUNTTYPE  ", true);
        // A server fetch runs regardless of the result, so a newly bound phone shows up. A pending
        // protection step then runs once before the chain continues.
        executeGetUserInfo(false);
        if (mIsNeedOpenProtect) {
            executeSetTwoFacAuth("6");
            mIsNeedOpenProtect = false;
        }
        tm.finish();
    }

    @Override
    public void bindSecurityPhone(int accountProtectType, int requestCode) {
        // 9 is sent as the request's first argument. accountProtectType travels through
        // getAuthCodeSendList as cbpRequestCode and comes back as the accountProtectType of the
        // bind intent.
        getAuthCodeSendList(9, accountProtectType, requestCode);
    }

    @Override
    public void onBackPrivacyCenterStInvalid() {
        LogX.i(TAG, "onBackPrivacyCenterStInvalid  ", true);
        executeGetUserInfo(false);
    }

    /**
     * 启动添加安全手机界面
     *
     * @param acceptMethodState
     * @param accountProtectType
     * @param riskfreeKey
     * @param isFrequentlyDevice
     * @param requestCode
     * @param accountList
     */
    private void startbindSecurityPhoneView(String acceptMethodState, int accountProtectType
            , String riskfreeKey, boolean isFrequentlyDevice, int requestCode
            , ArrayList<UserAccountInfo> accountList) {
        // A flag starting with "1" sends the user through the fingerprint or password check first.
        // The bind intent and its request code are held until onActivityResult. Any other flag,
        // including null or empty, starts the bind page at once. For example, "10" means verify
        // first and "0" means go directly. Both paths pass the cached list and the server's list.
        if (!TextUtils.isEmpty(acceptMethodState) && acceptMethodState.startsWith("1")) {
            Intent fingerIntent = GetActivityIntent.getFingerAuthIntent();
            mView.startActivityInView(REQUEST_CODE_PWD_VERIFICATION, fingerIntent);
            mBindRequestCode = requestCode;
            intentBindAccount = GetAccountEditIntent
                    .getBindAccountIntent(accountProtectType, "6"
                            , riskfreeKey, isFrequentlyDevice, mUserAccountInfoList, accountList);
            intentBindAccount.putExtra("from_account_center", 1);
        } else {
            Intent intent = GetAccountEditIntent
                    .getBindAccountIntent(accountProtectType, "6"
                            , riskfreeKey, isFrequentlyDevice, mUserAccountInfoList, accountList);
            intent.putExtra("from_account_center", 1);
            mView.startActivityInView(requestCode, intent);
        }
    }

    @Override
    public void onBackChangePwdActivity(boolean result) {
        // The profile is reloaded from the server only when the password change succeeded.
        if (result) {
            executeGetUserInfo(false);
        }
    }

    public void onSuccessBindAccount() {
        // After a successful bind, the member level and profile are refreshed from the server
        // before the chain continues.
        getMemberLevel();
        executeGetUserInfo(false);
        tm.finish();
    }

    @Override
    public void onBindAccount(boolean isBindAccount) {
        if (isBindAccount) {
            onSuccessBindAccount();
        } else {
            onCancelBindAccount();
        }
    }

    /**
     * isOb true means a local request. The progress bar is shown only for server fetches, and
     * onGetUserInfo's callback hides it only on that same path.
     */
    public void executeGetUserInfo(boolean isOb) {
        LogX.i(TAG, "executeGetUserInfo local:" + isOb, true);
        if (!isOb) {
            mView.hideOrShowProgressBar(LIST_INDEX_ACCOUNT, 0);
        }

        onGetUserInfo(isOb);
    }

    /**
     * A server fetch resets slots 0 and 1, a local one only slot 0. Without an account it returns
     * after the reset, leaving the slot at 0. The device-cache property is 1 for local and 3 for
     * server, and the level and real-name values are passed as they are.
     */
    private void onGetUserInfo(boolean local) {
        LogX.i(TAG, "onGetUserInfo local:" + local, true);
        if (!local) {
            LogX.i(TAG, "onGetUserInfo init mAtomicDeviceRequestStatusArray for device", true);
            for (int i = 0; i < 2; i++) {
                mAtomicDeviceRequestStatusArray.set(i, 0);
            }
        } else {
            mAtomicDeviceRequestStatusArray.set(STATUS_INDEX_GET_UP_DEVICE, 0);
        }
        int needRealName = 4;
        if (hwAccount == null) {
            LogX.e(TAG, "hwAccount is null", true);
            return;
        }
        int level = 1111001000;
        int upDeviceUseCacheProp = 1;
        if (!local) {
            upDeviceUseCacheProp = 3;
        }
        GetUserInfo.RequestValues requestValues =
                new GetUserInfo.RequestValues(hwAccount.getUserIdByAccount()
                        , level, upDeviceUseCacheProp, needRealName);

        // Start time for the cost logged in both callbacks.
        final long time = System.currentTimeMillis();
        mUseCaseHandler.execute(new GetUserInfo(), requestValues
                , new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle data) {
                        LogX.i(TAG, "CenterPresenter GetUserInfo local:" + local + " onSuccess cost:"
                                + (System.currentTimeMillis() - time) + " ms", true);
                        // With a null bundle no state changes, the slot stays at 0 and no progress
                        // indicator is hidden.
                        if (data == null) {
                            LogX.i(TAG, "bundle is null.", true);
                            return;
                        }

                        // These five keys are the same ones onAccountAndSafeClick later uses to
                        // pass the cached data on.
                        ArrayList<UserAccountInfo> accountList = data.<UserAccountInfo>getParcelableArrayList("accountsInfo");
                        UserInfo userInfo = data.<UserInfo>getParcelable("userInfo");
                        UserLoginInfo loginInfo = data.<UserLoginInfo>getParcelable("userLoginInfo");
                        ArrayList<DeviceInfo> deviceInfoList = data.<DeviceInfo>getParcelableArrayList("devicesInfo");
                        ArrayList<UserAccountInfo> uneffectiveAcctInfoList = data.<UserAccountInfo>getParcelableArrayList("uneffectiveAcctInfo");

                        onGetUserInfoSuccess(userInfo, accountList, loginInfo, deviceInfoList, local, uneffectiveAcctInfoList);

                        // Only server results are written to the memory cache. Local results come
                        // from it already.
                        if (!local) {
                            HwIDMemCache.getInstance(ApplicationContext.getInstance().
                                    getContext()).saveUserInfo(userInfo);
                        }
                        // onGetUserInfoSuccess has already set slot 0. This call confirms it and
                        // refreshes the device count.
                        getUserInfoCallBack(true, userInfo, local);

                        if (!local) {
                            mView.hideOrShowProgressBar(LIST_INDEX_ACCOUNT, 8);
                            mView.clearAllProgress(true);
                        }
                    }

                    @Override
                    public void onError(Bundle error) {
                        LogX.i(TAG, "CenterPresenter GetUserInfo local:" + local + " onError cost:"
                                + (System.currentTimeMillis() - time) + " ms", true);
                        // The header is redrawn from the cached user before the error is examined.
                        onGetUserInfoFailed();

                        ErrorStatus errorStatus = error.getParcelable("requestError");
                        // Error code 70002001, logged as username_not_exist, removes the account
                        // for both local and server fetches and stops there.
                        if (errorStatus != null && 70002001 == errorStatus.getErrorCode()) {
                            LogX.i(TAG, "username_not_exist", true);
                            mView.removeAccount();
                            return;
                        }

                        // Only server fetches report other errors. They add the cancellation
                        // state, mark slot 0 as failed and close the progress indicators. A local
                        // error leaves the slot at 0 and shows nothing.
                        if (!local) {
                            error.putBoolean("isAccountCancellation", mView.isAccountCancellation());
                            mView.showRequestFailedDialog(error);
                            getUserInfoCallBack(false, new UserInfo(), local);
                            mView.hideOrShowProgressBar(LIST_INDEX_ACCOUNT, 8);
                            mView.clearAllProgress(false);
                        }
                    }
                }
        );
    }

    @Override
    public void onCancelBindAccount() {
        tm.finish();
    }

    @Override
    public void onSuccessUpdateUserInfo(boolean result, Intent intent) {
        // The real-name flag is read here and acted on in the next resume.
        if (intent != null) {
            mIsUserInfoChanged = intent.getBooleanExtra("realnameupdated", false);
            LogX.i(TAG, "mIsUserInfoChanged:" + mIsUserInfoChanged, true);
        }

        // A cancelled relogin ends the session the same way as having no account.
        if (intent != null && intent.getBooleanExtra("CANCEL_RELOGIN", false)) {
            accountNotLogin(false);
        }
    }

    @Override
    public void onBackLogoutActivity(boolean isSuc) {
        LogX.i(TAG, "isSuc=" + isSuc, true);
        if (isSuc) {
            // The exit report is sent before the app closes.
            HiAnalyticsUtil.getInstance().onAppExitReport();
            mView.exitApp();
        }
    }

    @Override
    public void onBackAccountActivity(boolean result, Intent data) {
        // The page closes only when the result carries a "finish" extra set to true. A missing
        // extra or false keeps the screen open.
        if (result && data != null && data.hasExtra("finish")) {
            boolean isFinish = data.getBooleanExtra("finish", false);
            if (isFinish) {
                mView.exitApp();
            }
        }
    }

    @Override
    public void onBackSettingActivity(boolean result, Intent data) {
        LogX.i(TAG, "enter onBackSettingActivity", true);
        // The bind result is routed to onBindAccount: a successful bind refreshes the data, a
        // cancelled one only finishes the step.
        if (result && null != data) {
            boolean isBindAccount = data.getBooleanExtra("isbindaccount", false);
            onBindAccount(isBindAccount);
        }
    }

    @Override
    public void onDestroy() {
        // The lock-pattern task is disconnected before the task machine is recycled. The task
        // exists only after initTaskManager has run.
        if (notifyLockPatternTask != null) {
            notifyLockPatternTask.doDisconnectAction();
        }
        if (tm != null) {
            tm.recycle();
        }
    }

    @Override
    public void onClickLogout() {
        // Logout is started only when an account is logged in.
        if (hwAccount != null) {
            mView.startLogoutActivity(hwAccount.getUserIdByAccount());
            mView.startReport("HWID_CLICK_LOGOUT");
        }
    }

    @Override
    public void onClickLogout(String emailInfo, String phoneInfo, String userId) {
        mView.startUnVerifyLogoutActivity(emailInfo, phoneInfo, userId);
        mView.startReport("HWID_CLICK_LOGOUT");
    }

    @Override
    public void sendGetActivateEMailURLRequest() {
        LogX.i(TAG, "enter sendGetActivateEMailURLRequest", true);
        mUseCaseHandler.execute(
                new GetActivateEMailURLUseCase()
                , new GetActivateEMailURLUseCase.RequestValues(notVerifiedEmail)
                , new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "sendGetActivateEMailURLRequest success", true);
                        mView.dismissProgressDialog();
                        mView.startVerifyEmailActivity(notVerifiedEmail);
                    }

                    @Override
                    public void onError(Bundle data) {
                        LogX.i(TAG, "sendGetActivateEMailURLRequest failed", true);
                        mView.dismissProgressDialog();
                        boolean isNetConnect = data.getBoolean("isRequestSuccess", false);
                        LogX.i(TAG, "sendGetActivateEMailURLRequest isRequestSuccess  " + isNetConnect, true);
                        if (isNetConnect) {
                            ErrorStatus errorStatus = data
                                    .getParcelable("requestError");
                            if (errorStatus != null && (70001104 == errorStatus.getErrorCode()
                                    || 70001102 == errorStatus.getErrorCode()
                                    || 70002018 == errorStatus.getErrorCode())) {
                                mView.startVerifyEmailActivity(notVerifiedEmail);
                            } else {
                                data.putBoolean("isRequestSuccess", false);
                                mView.showRequestFailedDialog(data);
                            }
                        } else {
                            mView.showRequestFailedDialog(data);
                        }
                    }
                });
    }

    @Override
    public void onSuccessVerifyEmail(boolean result, Intent intent) {
        // Only a confirmed verification triggers a local reload. The task chain continues either
        // way.
        if (result && null != intent && intent.getBooleanExtra("isVerified", false)) {
            executeGetUserInfo(true);
        }
        tm.finish();
    }

    @Override
    public void doCheckST() {
        // Checks the current token or ST for the account's site. A successful check does nothing.
        CheckServiceTokenCase cstc = new CheckServiceTokenCase(hwAccount.getTokenOrST(), hwAccount.getSiteIdByAccount());
        mUseCaseHandler.execute(cstc, new CheckServiceTokenCase.RequestValues(null),
                new UseCase.UseCaseCallback() {

                    @Override
                    public void onSuccess(Bundle bundle) {
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                        ErrorStatus errorStatus = bundle.getParcelable("requestError");
                        // Only an error returned by the server with code 70002015 or 70002016
                        // reports the HWID_CLICK_UNREGISTER_SUCCESS event and asks the view to
                        // check the device. Every other error shows the failure dialog.
                        if (errorStatus != null && isRequestSuccess && (errorStatus.getErrorCode() == 70002015
                                || errorStatus.getErrorCode() == 70002016)) {
                            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_UNREGISTER_SUCCESS", mTransID
                                    , AnaHelper.getScenceDes(false, "normal"));
                            mView.doCheckDeviceRequst();
                        } else {
                            LogX.i(TAG, "doCheckST showRequestFailedDialog", true);
                            mView.showRequestFailedDialog(bundle);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. When the verification succeeds, the returned password (empty
        // if there is no data) is added to the held bind intent, which then starts with the saved
        // request code.
        if (resultCode == -1 && requestCode == REQUEST_CODE_PWD_VERIFICATION) {
            LogX.i(TAG, "pwd verification success", true);
            String pwd = "";
            if (data != null) {
                pwd = data.getStringExtra("password");
            }
            if (intentBindAccount != null) {
                intentBindAccount.putExtra("password", pwd);
                mView.startActivityInView(mBindRequestCode, intentBindAccount);
            }
        }
    }

    @Override
    public void onCustomHeadClick() {
        // Without a login the click is ignored. Third-party accounts are asked to bind first,
        // other accounts open their detail page.
        if (null == hwAccount) {
            LogX.i(TAG, "No login account", true);
            return;
        }

        if (hwAccount.isThirdAccount()) {
            showBindAccount();
        } else {
            mView.startDetailActivity();
        }
    }

    @Override
    public void onAccountAndSafeClick() {
        // The badge is cleared first, even for third-party accounts. The bundle then uses the same
        // keys the user-info result arrives with, so the security page gets the cached data in the
        // same layout.
        setAccountAndSafeClicked();
        if (hwAccount.isThirdAccount()) {
            showBindAccount();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("userInfo", mUserInfo);
            bundle.putParcelableArrayList("accountsInfo", mUserAccountInfoList);
            bundle.putParcelable("userLoginInfo", mUserLoginInfo);
            bundle.putParcelableArrayList("devicesInfo", mUPDeviceList);
            bundle.putParcelableArrayList("uneffectiveAcctInfo", mUneffectiveAcctInfoList);
            mView.startAccountSecurityActivity(bundle);
        }
    }

    private void setAccountAndSafeClicked() {
        boolean bIsClicked = SettingRedTipManager.getInstance().getAccountSafeClicked();
        // Only acts when there are uneffective accounts and the item has not been clicked before.
        // It hides the badge and records the click, so the badge stays off after later fetches.
        if (!CollectionUtil.isEmpty(mUneffectiveAcctInfoList) && !bIsClicked) {
            mView.updateUneffectiveAcctInfoBadge(false);
            SettingRedTipManager.getInstance().setAccountSafeClicked(1);
        }
    }

    @Override
    public void onSettingClick(boolean isAdultAccount, int source) {
        // With no user info the settings page opens masked and with a null age group. Otherwise
        // the mask comes from mUserInfo.isAdultAccount(source).
        boolean isTming = mUserInfo == null;
        boolean needMask = isTming ? true : mUserInfo.isAdultAccount(source);
        mView.startSettingActivity(needMask, isTming ? null : mUserInfo.getAgeGroupFlag());
    }

    @Override
    public void updatePersonInfoRedPoint(boolean isShow) {
        // The choice is stored as 1 or 0 before the badge changes, so it survives the next launch.
        LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).savePersonInfoRedTip(isShow ? 1 : 0);
        mView.showPersonInfoBadge(isShow);
    }

    @Override
    public void showPersonInfoSummary(int type) {
    }

    private void getMemberLevel() {
        // Only the offline case sets a value: -1, pushed to the view at once. With a network
        // nothing here changes mMemberLevel.
        if (!BaseUtil.networkIsAvaiable(ApplicationContext.getInstance().getContext())) {
            LogX.i(TAG, "no network", true);
            mMemberLevel = -1;
            mView.updateMemberLever(mMemberLevel);
        }
    }

    @Override
    public void showOpenAccountProtectDialog(boolean isInner, boolean dialog
            , boolean needShowHasOpenTips) {
        // Requires a logged-in account and a non-null mUserInfo, since both are dereferenced.
        mView.showOpenAccountProtectDialog(isInner, dialog, mUserAccountInfoList
                , hwAccount.getUserIdByAccount(),
                mUserInfo.getAccountProtectStatus(),
                needShowHasOpenTips);
    }

    @Override
    public void onCancelOpenAccountProtectDialog(boolean isInner) {
        // Cancelling still runs the two-factor step with type "5", the value showAccountSafeBadge
        // names securityEmailType. The step is finished, and the inner variant also ends the chain
        // and closes the app.
        executeSetTwoFacAuth("5");
        tm.finish();
        if (isInner) {
            tm.terminateTasks();
            mView.exitApp();
        }
    }

    @Override
    public void onBackBindSafePhoneActivity(boolean result, Intent data
            , boolean isOpenAccountProtect) {
        // In the open-protection flow the step finishes, and the dialog closes, only on success.
        // Otherwise the step always finishes.
        if (isOpenAccountProtect) {
            if (result) {
                tm.finish();
                mView.dismissOpenBindPhoneDialog();
            }
        } else {
            tm.finish();
        }

        // Protection is only set when a verified email or phone exists. A successful bind uses "6"
        // and a failed one "5". For example, a verified email with result false leads to
        // executeSetTwoFacAuth("5").
        boolean hasVerifiedAccount = mUserAccountInfoList != null
                && (UserAccountInfo.isEmailVerified(mUserAccountInfoList)
                || UserAccountInfo.isPhoneVerified(mUserAccountInfoList));
        if (hasVerifiedAccount) {
            if (result) {
                executeSetTwoFacAuth("6");
            } else {
                executeSetTwoFacAuth("5");
            }
        }
    }

    @Override
    public void executeSetTwoFacAuth(String accountType) {
        // 中国站点去掉开启安全手机逻辑
        if (!PropertyUtils.isChineseSite(hwAccount.getSiteIdByAccount()) || "6".equals(accountType)) {
            // Example: on a site where isChineseSite is true, "5" does nothing and "6" runs; on
            // any other site both run. The data asks for auto-open. Success records the protect
            // click, and errors are ignored.
            AccountStepsData accountData = buildAccountStepsData(mUserAccountInfoList
                    , hwAccount.getAccountName()
                    , accountType);
            accountData.setAutoOpenProtectFlag(true);
            mUseCaseHandler.execute(new SetTwoFactorAuthCase()
                    , accountData
                    , new UseCase.UseCaseCallback() {
                        @Override
                        public void onSuccess(Bundle data) {
                            SettingRedTipManager.getInstance().setAccountProtectClicked(1);
                        }

                        @Override
                        public void onError(Bundle data) {
                        }
                    });
        }
    }

    /**
     * The new account is the login name and the parameter is the account type. The screen-lock
     * state is filled in synchronously through checkScreenLockPwd.
     */
    private AccountStepsData buildAccountStepsData(ArrayList<UserAccountInfo> accounts
            , String newAccount
            , String newParameter) {
        String isScreenSafe = checkScreenLockPwd();
        AccountStepsData accountData = new AccountStepsData.Buidler(accounts)
                .addNewAccount(newAccount, newParameter)
                .addUserId(hwAccount.getUserIdByAccount())
                .addDeviceSecure(isScreenSafe).build();
        return accountData;
    }

    private String checkScreenLockPwd() {
        // await returns the result directly, so the thread that calls executeSetTwoFacAuth blocks
        // until the check completes.
        Bundle bundle = mUseCaseHandler.await(new CheckScreenLockOn()
                , new CheckScreenLockOn.RequestValues(0));
        // A null result counts as no screen lock, giving "0".
        boolean isScreenSafeOpen = bundle != null ?
                bundle.getBoolean("CheckScreenLockOn", false) : false;
        String isScreenSafe = isScreenSafeOpen ? "1" : "0";
        return isScreenSafe;
    }

    @Override
    public void queryPayRedView() {
        // Each call starts a new thread for the provider query. updatePayItemBadge is also called
        // from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogX.i(TAG, "enter showPayCardView start", true);
                Uri uri = Uri.parse("content://com.huawei.pay.provider/badge");
                ContentResolver contentResolver = ApplicationContext.getInstance().
                        getContext().getContentResolver();
                Cursor cursor = null;
                boolean isShow;
                try {
                    cursor = contentResolver.query(uri, null, null, null, null);
                    LogX.i(TAG, "enter showPayCardView get cursor", true);
                    // Only the first row's "badge" value counts. For example, 3 shows the badge
                    // and 0 or less hides it. A null or empty cursor, or any exception, also hides
                    // it.
                    if (cursor != null && cursor.moveToFirst()) {
                        int int_id = cursor.getInt(cursor.getColumnIndex("badge"));
                        LogX.i(TAG, "enter showPayCardView int result ==" + int_id, true);
                        if (int_id <= 0) {
                            isShow = false;
                        } else {
                            isShow = true;
                        }
                    } else {
                        LogX.i(TAG, "enter showPayCardView enter else", true);
                        isShow = false;
                    }
                } catch (RuntimeException e) {
                    LogX.e(TAG, "showPayCardView RuntimeException" + e.getClass().getSimpleName(), true);
                    isShow = false;
                } catch (Exception e) {
                    LogX.e(TAG, "showPayCardView Exception" + e.getClass().getSimpleName(), true);
                    isShow = false;
                } finally {
                    // The cursor is closed on every path, including after a caught exception.
                    if (null != cursor) {
                        cursor.close();
                        cursor = null;
                    }
                }
                LogX.i(TAG, "enter showPayCardView end", true);
                mView.updatePayItemBadge(isShow);
            }

        }).start();
    }

    /**
     * 请求绑定列表
     *
     * @param requestCodeBindSafePhone
     * @param cbpRequestCode
     * @param requestCode
     */
    public void getAuthCodeSendList(int requestCodeBindSafePhone, final int cbpRequestCode, final int requestCode) {
        LogX.i(TAG, "getAuthCodeSendList", true);
        // Without a login the request is not sent and no progress dialog is dismissed.
        if (null == hwAccount) {
            LogX.i(TAG, "not login", true);
            return;
        }
        mUseCaseHandler.execute(new GetAuthCodeSendListUseCase(),
                new GetAuthCodeSendListUseCase.RequestValues(hwAccount.getUserIdByAccount(), hwAccount.getAccountType(),
                        hwAccount.getAccountName(), String.valueOf(requestCodeBindSafePhone), true),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle data) {
                        // The progress dialog is closed before the null check, so it closes even
                        // when the bundle is null.
                        mView.dismissProgressDialog();
                        LogX.i(TAG, "getAuthCodeSendList success", true);
                        if (null == data) {
                            LogX.i(TAG, "bundle == null", true);
                            return;
                        }
                        ArrayList<UserAccountInfo> accountList = UserAccountInfo.getAccountInfo(data);
                        String frequentlyDevice = data.getString("frequentlyDev");
                        String riskfreeKey = data.getString("riskfreeKey");
                        String acceptMethodState = data.getString("flag");
                        // Only the string "1" marks the device as frequently used. Null or any
                        // other value counts as not frequent.
                        boolean isFrequentlyDevice = "1".equals(frequentlyDevice);
                        startbindSecurityPhoneView(acceptMethodState, cbpRequestCode, riskfreeKey, isFrequentlyDevice, requestCode, accountList);
                    }

                    @Override
                    public void onError(Bundle data) {
                        LogX.i(TAG, "getAuthCodeSendList error", true);
                        mView.showRequestFailedDialog(data);
                    }
                });
    }

    @Override
    public boolean shouldShowBirthdayTip() {
        if (mUserInfo == null) {
            return false;
        }
        // True only when the view supports child management, the birthday is empty and
        // "birthday_tipclicked" is not 1. For example, an empty birthday with a stored 0 shows the
        // tip.
        String birthDay = mUserInfo.getBirthDate();

        if (mView.isSupportChildManager() && TextUtils.isEmpty(birthDay)) {
            int birthTipsClicked = AccountInfoPreferences.getInstance(ApplicationContext.getInstance().getContext())
                    .getInt("birthday_tipclicked", 0);
            return !(birthTipsClicked == 1);
        }

        return false;
    }

    /**
     * 请求服务器
     */
    private void getMyCenterInfoFromServer() {
        LogX.i(TAG, "getMyCenterInfoFromServer", true);
        // Needs a non-null hwAccount, which init checks before calling. The MyCenterV2 request has
        // no callback, and the configuration request follows at once without waiting for it.
        GetMyCenterInfoFromServerCase.RequestValues requestValues = new GetMyCenterInfoFromServerCase.RequestValues("MyCenterV2",
                hwAccount.getSiteIdByAccount());
        mUseCaseHandler.execute(new GetMyCenterInfoFromServerCase(),
                requestValues, null);

        getConfigurationFromServer();
    }

    private void getConfigurationFromServer() {
        LogX.i(TAG, "getConfigurationFromServer from CenterPresenter", true);
        // The request carries the configuration timestamp saved earlier, so the server can tell
        // what the client already has. Both callbacks report under 907114731. Success uses
        // resultCode and errorDesc, or -1 and an empty string without data. Error prefers the
        // ErrorStatus fields and falls back to the bundle values.
        GetConfigurationFromServerCase.RequestValues requestValues = new GetConfigurationFromServerCase.RequestValues(
                "", "", ConfigUtil.getInstance().getConfigurationTimeStampFromServer(), hwAccount.getSiteIdByAccount());

        mUseCaseHandler.execute(new GetConfigurationFromServerCase(),
                requestValues, new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle data) {
                        LogX.i(TAG, "GetConfigurationRequestCallback true", true);
                        int errCode = -1;
                        String errDesc = "";
                        if (data != null) {
                            errCode = data.getInt("resultCode");
                            errDesc = data.getString("errorDesc");
                        }

                        HiAnalyticsUtil.getInstance().report(907114731,
                                errCode, errDesc, null, mTransID);

                    }

                    @Override
                    public void onError(Bundle data) {
                        LogX.i(TAG, "GetConfigurationRequestCallback false", true);
                        int errCode = -1;
                        String errDesc = "";
                        if (data != null) {
                            ErrorStatus errorStatus = (ErrorStatus) data.getParcelable("requestError");
                            if (errorStatus != null) {
                                errCode = errorStatus.getErrorCode();
                                errDesc = errorStatus.getErrorReason();
                            } else {
                                errCode = data.getInt("resultCode");
                                errDesc = data.getString("errorDesc");
                            }
                        }
                        HiAnalyticsUtil.getInstance().report(907114731,
                                errCode, errDesc, null, mTransID);
                    }

                });
        // Sent right after the request is queued, before either callback has run.
        HiAnalyticsUtil.getInstance().report(907114730, 0, "",
                "enter process " + TAG + ":" + "getMyCenterInfoFromServer", mTransID);
    }

    @Override
    public void setTaskStatus(int taskId) {
        mView.setTaskStatus(taskId);
        // Forwarded to the view, and logged under the CenterActivity tag rather than TAG.
        LogX.i("CenterActivity", "state=" + taskId, true);
    }

    @Override
    public void onCouponItemClick() {
        // Opens the coupon page through a pay-scheme VIEW intent with request code 1154.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("pay://com.huawei.hwid.external/MyCouponsActivity"));
        mView.startActivityInView(REQUEST_START_COUPON_ACTION, intent);
    }

    @Override
    public void onDeviceManagerClick() {
        // Third-party accounts are asked to bind first. Others open the device manager with the
        // cached list, which may still be null.
        if (hwAccount.isThirdAccount()) {
            showBindAccount();
        } else {
            mView.startDeviceManagerActivity(hwAccount.getUserIdByAccount(), mMyDeviceInfoArrayList);
        }
    }

    @Override
    public void onCoinItemClick() {
        // A failure to start the coin page is only logged, and the click has no visible effect.
        try {
            Intent intent = new Intent();
            intent.setAction(HCOIN_CONTAINER_ACTION);
            intent.putExtra(INTENT_FROM_KEY, INTENT_FROM_VALUE);
            intent.setPackage(HwAccountConstants.HWID_APPID);
            mView.startActivityInView(REQUEST_START_COIN_ACTION, intent);
        } catch (RuntimeException e) {
            LogX.e(TAG, "onCoinItemClick RuntimeException" + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e(TAG, "onCoinItemClick Exception" + e.getClass().getSimpleName(), true);
        }
    }

    @Override
    public void onPrivacyCenterClick() {
        // The privacy center receives only the account name, account type and site ID, not the
        // cached profile.
        Bundle bundle = new Bundle();
        bundle.putString("userName", hwAccount.getAccountName());
        bundle.putString("accountType", hwAccount.getAccountType());
        bundle.putInt("siteId", hwAccount.getSiteIdByAccount());
        mView.startPrivacyCenterActivity(bundle);
    }

    @Override
    public void onCancelSetEmergencyContact() {
        LogX.i(TAG, "Cancel set emergency contact.", true);
        // Dismissing the emergency-contact dialog lets the task chain continue.
        tm.finish();
    }

    @Override
    public void onBackProtectActivity(boolean result, Intent data) {

    }
}
