/*
 * Drives an account-security settings screen: it tracks the signed-in user's linked accounts,
 * sends item taps to verification or change pages by request code, and turns those pages' results
 * back into local state and view updates. accountBundle is replaced after each user-info fetch and
 * is the source that loadAccountsFromBundle copies into accountInfoMap (bound accounts by type)
 * and uneffectiveAccountMap (pending changes by type). putAccountInfo and the uneffective helpers
 * edit a map and the bundle together. Async use cases answer through callbacks that call into the
 * AccountUiCallback view. It also enables or disables fingerprint login, builds third-party bind
 * icons and syncs the head picture, with init filling the icon maps and first bundle that later
 * calls read.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.SettingRedTipManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.CheckScreenLockOn;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.util.ThirdUtil;
import com.hihonor.hnid20.accountsecurity.ThirdModel;
import com.hihonor.hnid20.usecase.DownloadPhotoCase;
import com.hihonor.hnid20.usecase.GetAuthCodeSendListUseCase;
import com.hihonor.hnid20.usecase.GetCloudTime;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.SaveUserInfoCase;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.hnid20.usecase.fingerprint.DisableFingerAuthUseCase;
import com.hihonor.hnid20.usecase.fingerprint.EnableFingerLoginUseCase;
import com.hihonor.hnid20.util.FidoFingerprintUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * All state lives in public fields so the anonymous use-case callbacks and the inner
 * AuthCodeSendCallback can read and update it; account types are string codes, and the code pairs
 * "1" with the email list item, "2" with the phone item, "5" and "6" with the security email and
 * phone, and "0" with the login id.
 */
public class AccountSecurityPresenter extends HnAccountBase2 {
    private static final String LOG_TAG = "AccountSecurityPresenter";

    private static final String USERNAME = "userName";

    /**
     * Debounce window in milliseconds for isFastClick; a tap counts as too fast when it comes 700
     * ms or less after the previous tap, the boundary value included.
     */
    private static final int MIN_INTERVAL_TIMES = 700;

    public AccountUiCallback view;

    /**
     * Read from the bundle key "userLoginInfo" by loadAccountsFromBundle and by the request-100
     * result, then handed unchanged to saveUserInfo when account protection is turned on.
     */
    public UserLoginInfo userLoginInfo = null;

    // 来自 Intent 的 upgrade_account_protect_prompt 标志位
    public boolean upgradeProtectPrompt = true;

    /**
     * Recomputed from the bundle's account list on each loadAccountsFromBundle; while it is false,
     * updateAllItems keeps refreshing and swipe enabled even with no phone or email entry.
     */
    public boolean unActiveAccount = true;

    // 锁屏是否已开启
    public boolean screenLockOn = false;

    // 所有的账号信息
    public Map<String, UserAccountInfo> accountInfoMap = new ConcurrentHashMap<String, UserAccountInfo>();

    // 处于变更状态的账户，key 为 type
    public Map<String, UserAccountInfo> uneffectiveAccountMap = new HashMap<>();

    /**
     * Latest user-info Bundle; the keys "accountsInfo", "uneffectiveAcctInfo", "userInfo" and
     * "userLoginInfo" are read from it, and replacing it leaves both maps stale until
     * loadAccountsFromBundle runs again.
     */
    public Bundle accountBundle;

    public Context context;

    /**
     * Starts at construction time, so a tap within 700 ms of creating the presenter is also
     * rejected by isFastClick.
     */
    public long lastClickTime;

    public UseCaseHandler useCaseHandler;

    /**
     * Type of the last auth-code-send-list request, kept so the later result handlers resume the
     * same flow: 1 from the phone path, 2 from the email path, 30 from the fingerprint path, as
     * startVerifyFlow and showAddPhoneEmailVerify branch on it.
     */
    public int authCodeType;

    /**
     * Filled from the request-111 password result and forwarded as the "password" extra to the
     * add-account and fingerprint add pages; it stays null until such a result arrives.
     */
    public String password;

    /**
     * This list and the next two fields are overwritten by each successful auth-code-send-list
     * response and reused when the flow resumes after another page returns; frequentlyDev is only
     * compared with "1".
     */
    public ArrayList<UserAccountInfo> accountInfoList;

    public String frequentlyDev;

    public String riskfreeKey;

    /**
     * When non-empty, enableFingerLogin sends it as the risk-free key ahead of any token passed
     * in, and the fingerprint add intents carry it.
     */
    public String idToken;

    /**
     * Together with riskfreeKey and accountInfoList it chooses between request codes 116/117 and
     * 2001/2002 in startVerifyFlow, and it is passed into the built intents.
     */
    public boolean isNormalFlow;

    /**
     * Result list of ThirdAccountListUseCase; null until the first success, which
     * updateMoreBindView treats like an empty list.
     */
    public ArrayList<ThirdModel> thirdModels = null;

    /**
     * Icons by third-party type code, filled once by loadThirdAccountIcons during init;
     * updateMoreBindView looks them up by ThirdModel.getMType().
     */
    public Map<String, Drawable> thirdIcons = new HashMap<String, Drawable>();

    public Map<String, Drawable> thirdIconsGray = new HashMap<String, Drawable>();

    public AccountSecurityPresenter(HnAccount account, AccountUiCallback accountUiCallback,
        UseCaseHandler useCaseHandler, Context context, boolean isNormalFlow) {
        // Besides passing the account to the base class, the field hnAccount is assigned here
        // directly; several methods check it for null before use because a null account is
        // accepted.
        super(account);
        this.view = accountUiCallback;
        this.hnAccount = account;
        this.context = context;
        this.lastClickTime = System.currentTimeMillis();
        this.useCaseHandler = useCaseHandler;
        this.isNormalFlow = isNormalFlow;
    }

    @Override
    public void init(Intent intent) {
        // Order matters: icons are loaded before getThirdList can trigger updateMoreBindView, and
        // the intent bundle is stored before loadAccountsFromBundle reads it.
        LogX.i(LOG_TAG, "init", true);
        // A missing account or intent closes the page before any state is set.
        if (hnAccount == null || intent == null) {
            view.finishPage();
            return;
        }

        loadThirdAccountIcons();

        setExtraBundle(intent.getBundleExtra("userAccountInfo"));

        // Reads false when the extra is absent, replacing the field's initial true.
        upgradeProtectPrompt =
            intent.getBooleanExtra("upgrade_account_protect_prompt", false);
        // With a bundle from the caller the maps are filled at once and the server refresh runs
        // without a progress dialog; without one there is nothing to show yet, so
        // refreshUserInfo(true) shows the dialog.
        if (null != accountBundle) {
            loadAccountsFromBundle();
            refreshUserInfo(false);
        } else {
            refreshUserInfo(true);
        }
        getThirdList();
        view.startReport("HNID_ACTIVITY_ENTRY_ACCOUNT_SECURITY");
        // An "openFrom" extra of true starts the fingerprint flow right away through an
        // auth-code-send-list request of type 30.
        if (intent.getBooleanExtra("openFrom", false)) {
            requestFidoAuthCodeList();
        }
    }

    @Override
    public void resume() {
        // Runs each time the screen returns to the front so lock state, red dots and the
        // third-party list reflect changes made on other pages; checkScreenLockOn blocks until its
        // use case answers.
        checkScreenLockOn();
        updateEmergencyContact();
        updateSecurityBadge();
        getThirdList();
        LogX.i(LOG_TAG, "resume", true);
    }

    public void updateLoginIdAccount(String loginId) {
        // Only edits the type "0" entry held in accountInfoMap; setting annex flag "0" means
        // onItemUpdateLoginIdClick, which requires "1", no longer opens the update page. Does
        // nothing when no such entry exists.
        UserAccountInfo loginIdAccountInfo = getUserInfoByType("0");
        if (loginIdAccountInfo != null) {
            loginIdAccountInfo.setAnnexFlag("0");
            loginIdAccountInfo.setUserAccount(loginId);
        }
    }

    public void updateAllItems() {
        LogX.i(LOG_TAG, "enter updateAllItems", true);
        // Pushes the current map contents to the view: login id, the phone pair (bound entry and
        // pending change), the email pair, then the security items.
        view.onAccountRemoved(getUserInfoByType("0"));
        view.onAccountChanged(getUserInfoByType("2"), getPhoneAccountInfo());
        // Refresh stays on when a phone entry exists or the account is not flagged inactive.
        view.setRefreshing(getUserInfoByType("2") != null || !unActiveAccount);
        updateEmergencyContact();
        UserAccountInfo emailInfo = accountInfoMap.get("1");
        // The email item is enabled only when its state is "1"; without an email entry the enabled
        // state is left as it was.
        if (null != emailInfo) {
            view.setEnabledState("1".equals(emailInfo.getAccountState()));
        }
        view.onAccountSwitched(emailInfo, getEmailAccountInfo());
        view.setSwipeEnabled(emailInfo != null || !unActiveAccount);
        LogX.i(LOG_TAG, "isUnActiveAccount=" + unActiveAccount, false);
        // Overseas versions hide the retry item; elsewhere it shows when a security phone ("6") or
        // security email ("5") is bound or any of types 1, 2, 5, 6 has state "1". With no account
        // list at all allSecurityAccountsInactive returns false, so the item shows.
        if (Features.isOverSeaVersion()) {
            view.setRetryVisible(false);
        } else {
            view.setRetryVisible(
                accountInfoMap.get("6") != null
                    || accountInfoMap.get("5") != null
                    || !allSecurityAccountsInactive());
        }
        updateSecurityBadge();
        view.hideLoading();
    }

    public final void updateEmergencyContact() {
        // The flag is persisted by setEmergencyContactRedTipInvisible; showLoading gets true while
        // the emergency-contact item has never been tapped and false afterwards.
        boolean isEmergencyContactClicked =
            SettingRedTipManager.getInstance().isEmergencyContactClicked();
        LogX.i(LOG_TAG, "updateEmergencyContact isEmergencyContactClicked:" +
            isEmergencyContactClicked, true);
        view.showLoading(!isEmergencyContactClicked);
    }

    /**
     * 紧急联系人点击跳转
     *
     */
    public void onItemEmergencyContactClick() {
        // The tip is hidden and marked as seen before leaving the screen, so resume does not show
        // it again; the intent gets the bundle's account list, which is null when no bundle has
        // been stored.
        LogX.i(LOG_TAG, "enter onItemEmergencyContactClick", true);
        setEmergencyContactRedTipInvisible();
        Intent intent =
            AccountIntentFactory.getEmergencyContactIntent(getAccountsInfoList(),
                1, "com.hihonor.id.accountsecurity", "");
        view.startActivityIntent(intent);

    }

    /**
     * 处理activity的返回值。
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two checks run before the switch, for request 111 with RESULT_OK and for request 125;
        // neither code appears in the switch, so each result is handled once.
        LogX.i(LOG_TAG, "onActivityResult: requestCode=" + requestCode + ",resultCode" + resultCode, true);
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 111)) {
            // Resumes the flow paused by the password page from showAddPhoneEmailVerify, using the
            // type, key and list saved by AuthCodeSendCallback plus the returned password.
            boolean isFrequentlyDev = "1".equals(frequentlyDev);
            if (data != null) {
                password = data.getStringExtra("password");
            }
            startVerifyFlow(authCodeType, riskfreeKey, isFrequentlyDev, accountInfoList);
        }
        // Request 125 is the password page opened for the fingerprint flow (type 30); success
        // enables fingerprint login with the returned idToken and one retry allowed, any other
        // result reports a null save result.
        if ((125 == requestCode)) {
            if ((Activity.RESULT_OK == resultCode)) {
                String idToken = "";
                if (data != null && data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    idToken = extras.getString("idToken", "");
                }
                enableFingerLogin(idToken, "", "", "", true);
            } else {
                view.onSaveResult(null);
            }
        }
        switch (requestCode) {
            case 100:
                // This return ends onActivityResult; for request 100 a result without the account
                // bundle changes nothing.
                if ((data == null) || (data.getBundleExtra("userAccountInfo") == null)) {
                    return;
                }
                setExtraBundle(data.getBundleExtra("userAccountInfo"));
                List<UserAccountInfo> userAccountInfoList =
                    accountBundle.getParcelableArrayList("accountsInfo");
                userLoginInfo = accountBundle.getParcelable("userLoginInfo");
                if (userAccountInfoList != null) {
                    // accountInfoMap is rebuilt from the returned list, skipping entries without a
                    // type, while uneffectiveAccountMap is left alone until the server refresh
                    // below reloads both.
                    accountInfoMap.clear();
                    for (UserAccountInfo accountInfo : userAccountInfoList) {
                        if (!TextUtils.isEmpty(accountInfo.getAccountType())) {
                            accountInfoMap.put(accountInfo.getAccountType(), accountInfo);
                        }
                    }
                }
                refreshUserInfoAfterResult();
                break;
            case 116:
            case 117:
                // Only results that carry an AccountStepsData parcel under "account_steps_data"
                // are forwarded to the view as a service intent.
                if ((data != null) && (data.getParcelableExtra("account_steps_data") != null)
                    && (data.getParcelableExtra("account_steps_data") instanceof AccountStepsData)) {
                    view.startServiceIntent(data);
                }
                break;
            case 127:
                // Handled whatever the result code: when the device passes the fingerprint support
                // check, the type 30 auth-code-send-list request starts.
                FidoFingerprintUtil.checkSupport(context, new FidoFingerprintUtil.BooleanCallback() {
                    @Override
                    public void onResult(boolean isSupported) {
                        if (isSupported) {
                            requestAuthCodeSendList(30);
                        }
                    }
                });
                break;

            case 128:
                // Request 128 is the account identity page that startVerifyFlow opens for type 30;
                // success with a non-empty auth code enables fingerprint login using the returned
                // name, type and code.
                if ((Activity.RESULT_OK == resultCode)) {
                    String authName = "";
                    String authType = "";
                    String authCode = "";

                    if (data != null) {
                        authName = data.getStringExtra("authname");
                        authType = data.getStringExtra("authtype");
                        authCode = data.getStringExtra("authcode");
                    }

                    // If data was null, authCode keeps "", and a missing extra gives null; both
                    // fail this check and the save result is reported as null.
                    if (!TextUtils.isEmpty(authCode)) {
                        enableFingerLogin("", authName, authType, authCode, true);
                    } else {
                        view.onSaveResult(null);
                    }
                } else {
                    view.onSaveResult(null);
                }
                break;
        }
    }

    public final void refreshUserInfoAfterResult() {
        // Shows the progress dialog unconditionally, unlike refreshUserInfo; on success it does
        // not call updateAllItems itself, because the getThirdList success does that once the list
        // arrives.
        if (hnAccount == null) {
            LogX.e(LOG_TAG, "account is null", true);
            return;
        }

        view.showProgressDialog();
        GetUserInfo.RequestValues requestValues =
            new GetUserInfo.RequestValues(hnAccount.getUserIdByAccount(),
                "11110010001");
        view.setRequestProgressDialogCancelable(true);
        useCaseHandler.execute(new GetUserInfo(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle message) {
                CallbackDefaults.dispatchResult(this, message);
            }

            @Override
            public void onSuccess(Bundle responseValues) {
                LogX.i(LOG_TAG, "GetUserInfo onSuccess.", true);
                view.dismissProgressDialog();
                // The response Bundle becomes the new accountBundle and both maps are reloaded
                // from it before the third list and head picture are refreshed.
                setExtraBundle(responseValues);
                loadAccountsFromBundle();
                getThirdList();
                updateHeadPic();
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(LOG_TAG, "GetUserInfo onError.", true);
                // A failure only closes the dialog; the maps keep the values loaded from the
                // activity result.
                view.dismissProgressDialog();
            }
        });
    }

    /**
     * 与用户信息相关的各种功能项点击刷新用户信息
     *
     */
    public void refreshUserInfo(final boolean userClicked) {
        // userClicked only decides whether the dialog is shown; dismissProgressDialog is called on
        // both outcomes regardless. Success replaces the bundle, reloads the maps and redraws the
        // items; failure hands the error bundle to view.restoreState.
        if (hnAccount == null) {
            LogX.e(LOG_TAG, "account is null", true);
            return;
        }

        if (userClicked) {
            view.showProgressDialog();
        }

        GetUserInfo.RequestValues requestValues =
            new GetUserInfo.RequestValues(hnAccount.getUserIdByAccount(),
                "11110010001");
        view.setRequestProgressDialogCancelable(true);
        useCaseHandler.execute(new GetUserInfo(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle message) {
                CallbackDefaults.dispatchResult(this, message);
            }

            @Override
            public void onSuccess(Bundle responseValues) {
                LogX.i(LOG_TAG, "GetUserInfo onSuccess.", true);
                view.dismissProgressDialog();
                setExtraBundle(responseValues);
                loadAccountsFromBundle();
                updateAllItems();
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(LOG_TAG, "GetUserInfo onError.", true);
                view.dismissProgressDialog();
                view.restoreState(bundle);
            }
        });
    }

    /**
     * 处理重新验证后的结果
     *
     * @param intent
     */
    public final void handleVerifiedResult(Intent intent) {
        // The intent must be non-null; handleChangeActivityResult checks that before dispatching
        // here.
        boolean isverified = intent.getBooleanExtra("isverified", false);
        if (isverified && getUserInfoByType("1") != null) {
            // The email entry is marked state "1" in the map and the bundle list right away, so
            // the item shows as verified before the silent server refresh returns.
            UserAccountInfo accountInfo = getUserInfoByType("1");
            accountInfo.setAccountState("1");
            putAccountInfo("1", accountInfo);
            refreshUserInfo(false);
        }
    }

    public void handleBindEmailResult(Intent intent) {
        LogX.i(LOG_TAG, "---handleBindResult info--", true);
        if (intent == null) {
            LogX.e(LOG_TAG, "handleBindEmailResult data == null", true);
            return;
        }

        // saveAccountFromIntent picks an immediate bind or a pending change from the
        // EFFECTIVE_TIME extra; the refresh then reloads both from the server.
        saveAccountFromIntent(intent, "1", "LIST_INDEX_EMAIL");
        refreshUserInfo(false);
    }

    public void handleBindPhoneResult(Intent intent) {
        LogX.i(LOG_TAG, "---handleBindResult info--", true);

        if (intent == null) {
            LogX.e(LOG_TAG, "handleBindPhoneResult data == null", true);
            return;
        }

        // Same as the email case, for type "2" and the phone list item.
        saveAccountFromIntent(intent, "2", "LIST_INDEX_PHONE");
        refreshUserInfo(false);
    }

    public void handleChangeActivityResult(Intent intent) {
        if (intent == null) {
            LogX.e(LOG_TAG, "handleChangeActivityResult data == null", true);
            return;
        }

        // A missing accountAction extra reads as -1 and takes the default branch, which just
        // refreshes user info.
        int accountAction = intent.getIntExtra("accountAction", -1);
        switch (accountAction) {
            case 0:
                handleReleaseAccountResult(intent);
                break;
            case 1:
                handleChangeAccountResult(intent);
                break;
            case 2:
                handleVerifiedResult(intent);
                break;
            case 3:
                handleChangeResult(intent);
                break;
            default:
                refreshUserInfo(false);
                break;
        }
    }

    public final void handleChangeAccountResult(Intent intent) {
        // Needs both extras and a signed-in account; a type other than "1" or "2" is ignored
        // without a refresh.
        if ((intent.getStringExtra("newAccount") == null)
            || (intent.getStringExtra("accountType") == null)
            || (hnAccount == null)) {
            return;
        }

        if ("1".equals(intent.getStringExtra("accountType"))) {
            saveAccountFromIntent(intent, "1", "LIST_INDEX_EMAIL");
            // When the changed account is the one the user signed in with, the refresh shows a
            // progress dialog.
            if ("1".equals(hnAccount.getAccountType())) {
                LogX.i(LOG_TAG, "change current email, exist", true);
                refreshUserInfo(true);
            } else {
                refreshUserInfo(false);
            }
        } else if ("2".equals(intent.getStringExtra("accountType"))) {
            saveAccountFromIntent(intent, "2", "LIST_INDEX_PHONE");
            if ("2".equals(hnAccount.getAccountType())) {
                LogX.i(LOG_TAG, "change current phone, exist", true);
                refreshUserInfo(true);
            } else {
                refreshUserInfo(false);
            }
        }
    }

    public final void saveUserInfo(UserInfo userInfo, UserLoginInfo userLoginInfo,
        ArrayList<UserAccountInfo> accoutInfoList) {
        // Fire-and-forget: with a null callback, success or failure of the save is not reported
        // back.
        useCaseHandler.execute(new SaveUserInfoCase(), new SaveUserInfoCase.RequestValues(userInfo,
            userLoginInfo, accoutInfoList), null);
    }

    public boolean isAllowBindSecurityPhone() {
        boolean isAllowBindPhone =
            HnIDContext.getInstance(ApplicationContext.getInstance().getContext())
                .isAllowBindPhone();
        LogX.i(LOG_TAG, "isAllowBindSecurityPhone == " + isAllowBindPhone, false);
        // Binding is allowed by the context setting, or in any case when a security phone (type
        // "6") is already bound.
        return isAllowBindPhone || (getUserInfoByType("6") != null);
    }

    public void requestAuthCodeSendList(int type) {
        LogX.i(LOG_TAG, "getAuthCodeSendList", true);
        if (hnAccount == null) {
            LogX.i(LOG_TAG, "not login", true);
            return;
        }

        // authCodeType is set before the asynchronous request so later handlers see the type of
        // the latest request; the dialog shown here is dismissed on the non-fingerprint success
        // path of AuthCodeSendCallback and in the fingerprint callbacks.
        authCodeType = type;
        view.showProgressDialog();
        UseCase.UseCaseCallback authCodeSendCallback = new AuthCodeSendCallback(type);
        // The request carries the signed-in account's user id, type and name plus the type as a
        // string, for example "1" for the phone path.
        GetAuthCodeSendListUseCase.RequestValues getAuthCodeSendlistRequestValues =
            new GetAuthCodeSendListUseCase.RequestValues(hnAccount.getUserIdByAccount(),
                hnAccount.getAccountType(), hnAccount.getAccountName(),
                String.valueOf(type), true);
        useCaseHandler.execute(new GetAuthCodeSendListUseCase(), getAuthCodeSendlistRequestValues,
            authCodeSendCallback);
    }

    public void notifyUserInfoChanged() {
        UserInfo userInfo = getUserInfo2();
        ArrayList<UserAccountInfo> accountList = getAccountsInfoList();
        // Nothing is shown unless the bundle holds both user info and an account list.
        if ((userInfo != null) && (accountList != null)) {
            view.showUserInfo(userInfo, accountList);
        }
    }

    /**
     * 跳转绑定手机功能页面。
     *
     */
    public void onItemPhoneClick() {
        // A rejected fast tap still moves the debounce window; see isFastClick.
        if (isFastClick()) { // 避免短时间内重复点击
            return;
        }
        if (isSupportedAuth()) {
            // The phone red dot is cleared first; routing then prefers a pending phone change with
            // a real effective time, then a bound phone (request 2000), and otherwise sends the
            // user to security detection with request 109.
            syncPhoneFingerStatus();
            // An effective time that is empty or "0" means no pending change, so the bound-phone
            // check below applies instead.
            if ((null != getPhoneAccountInfo())
                && !TextUtils.isEmpty(getPhoneAccountInfo().getEffectiveTime())
                && !"0".equals(getPhoneAccountInfo().getEffectiveTime())) {
                checkCloudTimeForPhone(getPhoneAccountInfo().getEffectiveTime());
            } else if ((getUserInfoByType("2") != null) && !TextUtils
                .isEmpty(getUserInfoByType("2").getUserAccount())) {
                LogX.i(LOG_TAG, "SecurityDetectActivity startActivityInView", true);
                Intent intent =
                    AccountIntents.createEmailAccountChangeIntent(
                        getUserInfoByType("2"),
                        getUserInfoByType("1"), getExtraBundleValue());
                view.startActivityInView(2000, intent);
            } else {
                // The result of request 109 comes back through handleSecurityDetectResult, which
                // continues with itemPhoneClickProcess.
                view.startActivityInView(109,
                    AccountProtectIntents.createSecurityDetectIntent());
            }
        } else {
            handlePhoneClickFallback();
        }
    }

    public final void handlePhoneClickFallback() {
        // Same bound-phone check as onItemPhoneClick, but without a bound phone it goes straight
        // to itemPhoneClickProcess instead of security detection.
        if ((getUserInfoByType("2") != null) && !TextUtils
            .isEmpty(getUserInfoByType("2").getUserAccount())) {
            LogX.i(LOG_TAG, "SecurityDetectActivity startActivityInView", true);
            Intent intent =
                AccountIntents.createEmailAccountChangeIntent(
                    getUserInfoByType("2"),
                    getUserInfoByType("1"), getExtraBundleValue());
            view.startActivityInView(2000, intent);
        } else {
            itemPhoneClickProcess();
        }
    }

    /**
     * 跳转绑定邮箱功能页面。
     *
     */
    public void onItemEmailClick() {
        if (isFastClick()) { // 避免短时间内重复点击
            return;
        }
        if (isSupportedAuth()) {
            // Mirrors onItemPhoneClick for email: pending email change first, then a bound email
            // (request 2000), otherwise security detection with request 110.
            syncEmailFingerStatus();
            if ((null != getEmailAccountInfo())
                && !TextUtils.isEmpty(getEmailAccountInfo().getEffectiveTime())
                && !"0".equals(getEmailAccountInfo().getEffectiveTime())) {
                checkCloudTimeForEmail(getEmailAccountInfo().getEffectiveTime());
            } else {
                UserAccountInfo emailAccountInfo = getUserInfoByType("1");
                if ((emailAccountInfo != null) && !TextUtils
                    .isEmpty(emailAccountInfo.getUserAccount())) {
                    Intent intent =
                        AccountIntents
                            .createPhoneAccountChangeIntent(emailAccountInfo,
                                getUserInfoByType("2"), getExtraBundleValue());
                    view.startActivityInView(2000, intent);
                } else {
                    // Request 110 comes back through handleSecurityDetectResult, which requests
                    // the type 2 auth-code-send-list.
                    view.startActivityInView(110,
                        AccountProtectIntents.createSecurityDetectIntent());
                }
            }
        } else {
            handleEmailClickFallback();
        }
    }

    // 安全检测页返回后继续添加手机或邮箱
    public void handleSecurityDetectResult(int requestCode) {
        // Phone continues through itemPhoneClickProcess, which first checks that the view reports
        // a signed-in user; email requests type 2 directly.
        if (109 == requestCode) {
            itemPhoneClickProcess();
        }
        if (110 == requestCode) {
            requestAuthCodeSendList(2);
        }
    }

    public void onItemAccountProtectClick() {
        // Needs a bundle with both user info and an account list; the pending-change list may be
        // null and is passed on as is.
        if (accountBundle == null) {
            return;
        }
        UserInfo userInfo = accountBundle.getParcelable("userInfo");
        ArrayList<UserAccountInfo> userAccountInfoList =
            accountBundle.getParcelableArrayList("accountsInfo");
        ArrayList<UserAccountInfo> uneffectiveAccountInfoList =
            accountBundle.getParcelableArrayList("uneffectiveAcctInfo");
        if ((userInfo == null) || (userAccountInfoList == null)) {
            return;
        }
        // Marking account security as clicked removes the third badge condition in
        // updateSecurityBadge the next time it runs.
        SettingRedTipManager.getInstance().setAccountSecurityClicked(1);
        view.showAccountList(userInfo, userAccountInfoList, uneffectiveAccountInfoList);
    }

    /**
     * 开启账号保护后更新账号信息并保存。
     *
     */
    public void handleTurnOnAccountProtect(final Intent intent) {
        // fetchUserInfo(true) starts before the null check, so its local fetch runs even when no
        // user info is cached; its success copies only the pending-change list into the bundle.
        final UserInfo userInfo = getUserInfo2();
        fetchUserInfo(true);
        if (userInfo == null) {
            return;
        }

        // The UserInfo object read from the bundle is changed in place before being saved.
        userInfo.turnOnAccountProtect20();
        final ArrayList<UserAccountInfo> userAccountInfoList =
            intent.getParcelableArrayListExtra("user_account_info_list");
        if (userAccountInfoList == null) {
            return;
        }

        // The bundle list is updated for types 6, 5, 2, 1 and 0 from the intent list and the maps
        // reloaded, then user info and that list are saved.
        updateAccountsFromList(userAccountInfoList);
        saveUserInfo(userInfo, userLoginInfo, userAccountInfoList);
    }

    public final void startVerifyFlow(int authCodeType, String riskfreeKey, boolean frequentlyDev,
        ArrayList<UserAccountInfo> accountInfoList) {
        // && binds tighter than ?:, so the code is 116 only when isNormalFlow holds and either
        // riskfreeKey is empty or the list has entries. Example: isNormalFlow true, riskfreeKey
        // "k" and an empty list give 2001; isNormalFlow false always gives 2001.
        if (1 == authCodeType) {
            startVerifyActivity("2", riskfreeKey, frequentlyDev, accountInfoList,
                isNormalFlow && (TextUtils.isEmpty(riskfreeKey) || (null != accountInfoList && accountInfoList.size() > 0)) ?
                    116
                    : 2001, accountInfoList);
        } else if (30 == authCodeType) {
            // Type 30 opens account identity with the signed-in account type as the front type and
            // request 128, whose result onActivityResult handles.
            startAccountIdentityActivity(hnAccount.getAccountType(), riskfreeKey, frequentlyDev,
                accountInfoList, 128, accountInfoList);
        } else {
            // Any other type, including 2 from the email path, uses front type "1" with 117 or
            // 2002 under the same rule as above.
            startVerifyActivity("1", riskfreeKey, frequentlyDev, accountInfoList,
                    isNormalFlow && (TextUtils.isEmpty(riskfreeKey) || (null != accountInfoList && accountInfoList.size() > 0)) ?
                            117
                            : 2002, accountInfoList);
        }
    }

    public Bundle getExtraBundleValue() {
        return accountBundle;
    }

    public void onDisableFingerprintClick() {
        disableFingerprintLogin();

    }

    public final void handleReleaseAccountResult(Intent intent) {
        // A type other than "1" or "2" changes nothing.
        if ((intent.getStringExtra("accountType") == null) || (intent.getStringExtra("accountType")
            == null) || (hnAccount == null)) {
            return;
        }
        if ("1".equals(intent.getStringExtra("accountType"))) {
            // putAccountInfo with null removes the type from both accountInfoMap and the bundle
            // list, so the item is gone before the refresh answers.
            putAccountInfo("1", null);
            if ("1".equals(hnAccount.getAccountType())) {
                LogX.i(LOG_TAG, "release current email, exist", true);
                refreshUserInfo(true);
            } else {
                refreshUserInfo(false);
            }
        } else if ("2".equals(intent.getStringExtra("accountType"))) {
            putAccountInfo("2", null);
            if ("2".equals(hnAccount.getAccountType())) {
                LogX.i(LOG_TAG, "release current phone, exist", true);
                refreshUserInfo(true);
            } else {
                refreshUserInfo(false);
            }
        }
    }

    public void handleSetSecurityAccountResult(Intent intent) {
        LogX.i(LOG_TAG, "enter handleSetSecurityAccountResult", true);
        if (intent == null) {
            LogX.e(LOG_TAG, "handleSetSecurityAccountResult data == null", true);
            return;
        }
        // Missing extras give null, and putAccountInfo then removes types "5" and "6" from map and
        // bundle, so the returned pair fully replaces the old one.
        UserAccountInfo userEmailSecurityAccountInfo =
            intent.getParcelableExtra("SECURITY_EMAIL");
        putAccountInfo("5", userEmailSecurityAccountInfo);
        UserAccountInfo userPhoneSecurityAccountInfo =
            intent.getParcelableExtra("SECURITY_PHONE");
        putAccountInfo("6", userPhoneSecurityAccountInfo);

        // 变更状态的密保账号更新
        ArrayList<UserAccountInfo> accountInfoList =
            intent.getParcelableArrayListExtra("user_uneffective_account_info_list");
        if (CollectionUtil.isNotEmpty(accountInfoList)) {

            // An effective time of "0" in a returned pending entry means the change has taken
            // effect, so the pending entry is dropped; other values replace the pending entry of
            // that type.
            for (UserAccountInfo accountInfo : accountInfoList) {
                if ("0".equals(accountInfo.getEffectiveTime())) {
                    removeUneffectiveAccount(accountInfo.getAccountType());
                } else {
                    putUneffectiveAccount(accountInfo);
                }
            }
        }

        // The badge is recomputed after both maps are updated.
        updateSecurityBadge();
    }

    public void requestFidoAuthCodeList() {
        requestAuthCodeSendList(30);
    }

    public final boolean isSupportedAuth() {
        // Returns a constant true; onItemPhoneClick, onItemEmailClick and showAddPhoneEmailVerify
        // branch on it.
        return true;
    }

    public final void fetchUserInfo(boolean local) {
        LogX.i(LOG_TAG, "enter onGetUserInfo,local:" + local, true);
        if (hnAccount == null) {
            LogX.i(LOG_TAG, "hwAccount is null", true);
            return;
        }
        // Same query string the other refreshes pass; local true sends request state 1, false
        // sends 3.
        String statusStr = "11110010001";
        int requestState = 1;
        if (!local) {
            requestState = 3;
        }
        useCaseHandler.execute(new GetUserInfo(), new GetUserInfo.RequestValues(
                hnAccount.getUserIdByAccount(), statusStr, requestState, 4), new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle message) {
                CallbackDefaults.dispatchResult(this, message);
            }

            @Override
            public void onSuccess(Bundle responseValues) {
                LogX.i(LOG_TAG, "onGetUserInfo success. local:" +local, true);
                // Only the pending-change list of the response is copied into accountBundle; the
                // maps are not rebuilt here and pick it up on the next loadAccountsFromBundle.
                ArrayList<UserAccountInfo> unEffectiveInfos =
                        responseValues.getParcelableArrayList("uneffectiveAcctInfo");
                accountBundle.putParcelableArrayList(
                        "uneffectiveAcctInfo", unEffectiveInfos);

            }

            @Override
            public void onError(Bundle requestErrorBundle) {
                LogX.i(LOG_TAG, "onGetUserInfo failed. local:" +local, true);
                if(null==requestErrorBundle){
                    return;
                }
                ErrorStatus requestError =
                        requestErrorBundle.getParcelable("requestError");
                // Error code 70002001 is only logged; no error changes state.
                if (null != requestError
                        && 70002001 == requestError.getErrorCode()) {
                    LogX.i(LOG_TAG, "username_not_exist", true);

                }

            }
        });
    }

    // 启动添加账号的验证页面
    public final void startVerifyActivity(String frontActivityType, String riskfreeKey,
        boolean frequentlyDev, ArrayList<UserAccountInfo> emailAccountInfo, int requestCode,
        ArrayList<UserAccountInfo> accountInfoList) {
        // Without cached user info nothing opens; startVerifyFlow passes the same list as both
        // list arguments.
        UserInfo userInfo = getUserInfo2();
        if (userInfo == null) {
            return;
        }
        int accountProtectStatus = userInfo.getAccountProtectStatus();
        Intent intent =
            AccountIntents
                .createAddAccountIntentExpand(accountProtectStatus, frontActivityType, riskfreeKey,
                    frequentlyDev, emailAccountInfo, accountInfoList, isNormalFlow);
        // password is still null when no password page has returned a value.
        intent.putExtra("password", password);
        view.startActivityInView(requestCode, intent);
    }

    public final void startAccountIdentityActivity(String frontActivityType, String riskfreeKey,
        boolean frequentlyDev, ArrayList<UserAccountInfo> emailAccountInfo, int requestCode,
        ArrayList<UserAccountInfo> accountInfoList) {
        // Skips the launch when the identity page is already in front, and the SINGLE_TOP flag
        // below keeps a repeated type 30 request from stacking a second copy.
        if (DialogHelper2.isTopActivity("com.hihonor.hnid20.accountsteps.AccountIdentityActivity")) {
            LogX.i(LOG_TAG, "The current page is in the foreground.", true);
            return;
        }
        UserInfo userInfo = getUserInfo2();
        if (userInfo == null) {
            return;
        }
        int accountProtectStatus = userInfo.getAccountProtectStatus();
        Intent intent = AccountIntents.createAccountIdentityIntent(accountProtectStatus,
                15, emailAccountInfo, "", frontActivityType,
                frequentlyDev, "", accountInfoList, 0, isNormalFlow);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        view.startActivityInView(requestCode, intent);
    }

    // 处理账号变更的结果
    public final void handleChangeResult(Intent intent) {
        // The pending entry of the type is removed first; saveAccountFromIntent then binds the new
        // account at once or, for a non-zero effective time, stores a fresh pending entry. The
        // intent must be non-null, as handleChangeActivityResult checks.
        if ("1".equals(intent.getStringExtra("accountType"))) {
            removeUneffectiveAccount("1");
            saveAccountFromIntent(intent, "1", "LIST_INDEX_EMAIL");
            if ("1".equals(hnAccount.getAccountType())) {
                LogX.i(LOG_TAG, "change current email, exist", true);
                refreshUserInfo(true);
            } else {
                refreshUserInfo(false);
            }
        } else if ("2".equals(intent.getStringExtra("accountType"))) {
            removeUneffectiveAccount("2");
            saveAccountFromIntent(intent, "2", "LIST_INDEX_PHONE");
            if ("2".equals(hnAccount.getAccountType())) {
                LogX.i(LOG_TAG, "change current phone, exist", true);
                refreshUserInfo(true);
            } else {
                refreshUserInfo(false);
            }
        }
    }

    // 更新 Bundle 中的账号信息列表
    public final void updateAccountsInfo(String type, UserAccountInfo accountInfo) {
        // Works on the list stored in the bundle; an empty type or a missing list leaves it
        // untouched.
        final Bundle extraBundle = getExtraBundleValue();
        if (extraBundle == null) {
            return;
        }

        ArrayList<UserAccountInfo> userAccountInfoList =
            extraBundle.getParcelableArrayList("accountsInfo");
        if ((userAccountInfoList == null) || TextUtils.isEmpty(type)) {
            LogX.i(LOG_TAG, "AccountSecurityPresenter userAccountInfoList or accountType is empty",
                true);
            return;
        }

        for (UserAccountInfo userAccountInfo : userAccountInfoList) {
            if (userAccountInfo == null) {
                continue;
            }
            String myAccountType = userAccountInfo.getAccountType();
            if (type.equals(myAccountType)) {
                // The break right after remove is required, because continuing a for-each loop
                // after a structural change makes its iterator throw. Only the first entry of the
                // type is removed.
                userAccountInfoList.remove(userAccountInfo);
                break;
            }
        }

        // A null accountInfo turns the call into a plain removal; otherwise the new entry is
        // appended, so a replaced type moves to the end. Example: [1:A, 2:B] with type "1" and C
        // becomes [2:B, 1:C].
        if (accountInfo != null) {
            userAccountInfoList.add(accountInfo);
        }

        extraBundle.putParcelableArrayList("accountsInfo", userAccountInfoList);
    }

    public final void setEmergencyContactRedTipInvisible() {
        // Hides the tip at once and persists the clicked flag so later updateEmergencyContact
        // calls keep it hidden.
        LogX.i(LOG_TAG, "enter setEmergencyContactRedTipInvisible", true);
        view.showLoading(false);
        SettingRedTipManager.getInstance().setEmergencyContactClicked(1);
    }

    public void onItemBindAccountClick() {
        // Third-party sign-ins show their bound entry; other accounts hand name, type and site id
        // to the view, with the site id also as the first argument.
        if (hnAccount.isThirdAccount()) {
            showBindAccount();
        } else {
            Bundle extraBundle = new Bundle();
            extraBundle.putString(USERNAME, hnAccount.getAccountName());
            extraBundle.putString("accountType", hnAccount.getAccountType());
            extraBundle.putInt("siteId", hnAccount.getSiteIdByAccount());
            view.onResult(hnAccount.getSiteIdByAccount(), extraBundle);
        }
    }

    public void onItemUpdateLoginIdClick() {
        if (isFastClick()) {
            return;
        }

        // Only an existing login id entry with annex flag "1" opens the update page (request
        // 2012); updateLoginIdAccount sets the flag to "0", which stops further openings.
        UserAccountInfo loginIdAccountInfo = getUserInfoByType("0");
        if ((null != loginIdAccountInfo) && "1"
            .equals(loginIdAccountInfo.getAnnexFlag())) {
            LogX.i(LOG_TAG, "start UpdateLoginIdActivity", true);
            view.startActivityInView(2012,
                AccountIntents.createUpdateLoginIdIntent(loginIdAccountInfo));
        }
    }

    /**
     * Keeps the type of its own request, so routing after the response follows that request even
     * when authCodeType was changed by a later call.
     */
    public class AuthCodeSendCallback implements UseCase.UseCaseCallback {
        public int requestType;

        public AuthCodeSendCallback(int type) {
            this.requestType = type;
        }

        @Override
        public void onSuccess(Bundle responseValues) {
            // A null response is only logged; the stored flow data stays as it was.
            if (responseValues == null) {
                LogX.i(LOG_TAG, "bundle is null", true);
                return;
            }

            // The list, frequentlyDev and riskfreeKey are stored in the presenter so the flow can
            // resume after the password or fingerprint page returns.
            accountInfoList = UserAccountInfo.getAccountInfo(responseValues);
            frequentlyDev = responseValues.getString("frequentlyDev");
            riskfreeKey = responseValues.getString("riskfreeKey");

            String flag = responseValues.getString("flag");
            boolean isUseFido = responseValues.getBoolean("useFIDOFingerAuth");
            LogX.i(LOG_TAG, "getAuthCodeSendList -- isUseFidoFingerAuth:" + isUseFido, true);
            // The fingerprint route is taken only when the response sets useFIDOFingerAuth and the
            // request type is 1 or 2; type 30 always goes to showAddPhoneEmailVerify. The flag is
            // passed on so a failed fingerprint can fall back to the same check.
            if (isUseFido && (1 == requestType || 2 == requestType)) {
                addPhoneEmailVerifyByFingerprint(flag, requestType);
            } else {
                view.dismissProgressDialog();
                showAddPhoneEmailVerify(flag);
            }
        }

        @Override
        public void onError(Bundle requestError) {
            LogX.i(LOG_TAG, "getAuthCodeSendList error", true);
            // The error bundle is passed to the view for the failure dialog.
            view.showRequestFailedDialog(requestError);
        }

        @Override
        public void onProcess(Bundle processStatus) {
            CallbackDefaults.dispatchResult(this, processStatus);
        }
    }

    // 邮箱项已点击，取消红点提示
    public final void syncEmailFingerStatus() {
        // Clears the email red dot once, when a pending email change exists and the item was never
        // tapped, and persists the tapped flag so it stays cleared.
        final boolean isAccountEmailClicked =
            SettingRedTipManager.getInstance().isAccountEmailClicked();
        if ((null != getEmailAccountInfo()) && !isAccountEmailClicked) {
            view.updateAccountStatus("LIST_INDEX_EMAIL", false);
            SettingRedTipManager.getInstance().setAccountEmailClicked(1);
        }
    }

    public final void syncPhoneFingerStatus() {
        // Phone counterpart of syncEmailFingerStatus, keyed on the pending type "2" entry.
        boolean isAccountPhoneClicked = SettingRedTipManager.getInstance().isAccountPhoneClicked();
        if ((null != getPhoneAccountInfo()) && !isAccountPhoneClicked) {
            view.updateAccountStatus("LIST_INDEX_PHONE", false);
            SettingRedTipManager.getInstance().setAccountPhoneClicked(1);
        }
    }

    /**
     * 展示当前第三方账号的绑定信息
     *
     */
    public final void showBindAccount() {
        // Looks up the entry whose type equals the signed-in account type and shows its user
        // account and type with the account name; with no entries or no match it only logs.
        if ((accountInfoMap == null) || (accountInfoMap.size() <= 0) || (hnAccount == null)) {
            LogX.i(LOG_TAG, "showBindAccount no account info", true);
            return;
        }
        UserAccountInfo userAccountInfo = accountInfoMap.get(hnAccount.getAccountType());
        if (userAccountInfo != null) {
            String thirdToken = userAccountInfo.getUserAccount();
            String accountType = userAccountInfo.getAccountType();
            String userName = hnAccount.getAccountName();
            view.showMessage(thirdToken, accountType, userName);
        } else {
            LogX.i(LOG_TAG, "showBindAccount no account info", true);
        }
    }

    public final UserAccountInfo getPhoneAccountInfo() {
        // These four getters read uneffectiveAccountMap, the pending changes, not accountInfoMap;
        // each returns null when no change of that type is pending.
        return uneffectiveAccountMap.get("2");
    }

    public final UserAccountInfo getEmailAccountInfo() {
        return uneffectiveAccountMap.get("1");
    }

    public final UserAccountInfo getSecurityPhoneInfo() {
        return uneffectiveAccountMap.get("6");
    }

    public final UserAccountInfo getSecurityEmailInfo() {
        return uneffectiveAccountMap.get("5");
    }

    public final void showAddPhoneEmailVerify(String flag) {
        // A flag that is empty or does not start with "1" skips the password page and continues
        // startVerifyFlow with the stored data. Example: "10" opens the password page, "01" goes
        // straight on.
        if (TextUtils.isEmpty(flag) || !flag.startsWith("1") || !isSupportedAuth()) {
            startVerifyFlow(authCodeType, riskfreeKey, "1".equals(frequentlyDev), accountInfoList);
        } else {
            Intent intent = IntentFactory.createPasswordVerifyIntent();
            // For the fingerprint type 30 the password page gets startway 27 and request 125;
            // other types use 111. Both results resume in onActivityResult.
            if (30 == authCodeType) {
                intent.putExtra("startway", 27);
                view.startActivityInView(125, intent);
            } else {
                view.startActivityInView(111, intent);
            }
        }
    }

    public final void handleEmailClickFallback() {
        // A bound email opens the change page with request 2000; otherwise the type 2
        // auth-code-send-list request starts without security detection.
        UserAccountInfo emailAccountInfo = getUserInfoByType("1");
        if ((emailAccountInfo != null) && !TextUtils.isEmpty(emailAccountInfo.getUserAccount())) {
            Intent intent =
                AccountIntents
                    .createPhoneAccountChangeIntent(emailAccountInfo,
                        getUserInfoByType("2"), getExtraBundleValue());
            view.startActivityInView(2000, intent);
        } else {
            requestAuthCodeSendList(2);
        }
    }

    public final void addPhoneEmailVerifyByFingerprint(String authName, int sceneId) {
        // authName is the flag from the auth-code-send-list response, kept so every failure can
        // fall back to showAddPhoneEmailVerify with it.
        UserInfo userInfo = getUserInfo2();
        if ((null == hnAccount) || (null == userInfo)) {
            showAddPhoneEmailVerify(authName);
            LogX.i(LOG_TAG, "addPhoneEmailVerifyByFingerprint account or userInfo is null", true);
            return;
        }

        /*
         * sceneId 1 为绑定手机场景，其他为绑定邮箱场景。
         */
        FingerAuthHelper fingerAuthHelper =
            new FingerAuthHelper(hnAccount, new FingerAuthHelper.FingerAuthCallback(view) {
                @Override
                public void fingerAuthSuccess(Bundle resultBundle) {
                    // The dialog opened by requestAuthCodeSendList is closed here on success and
                    // in fingerAuthError.
                    view.dismissProgressDialog();

                    if (resultBundle == null) {
                        LogX.e(LOG_TAG, "addPhoneEmailVerifyByFingerprint bundle is empty", true);
                        showAddPhoneEmailVerify(authName);
                        return;
                    }

                    String token = resultBundle.getString("token");

                    // Without a token from the fingerprint step the normal verify path is used
                    // instead.
                    if (TextUtils.isEmpty(token)) {
                        LogX.e(LOG_TAG, "addPhoneEmailVerifyByFingerprint token is empty", true);
                        showAddPhoneEmailVerify(authName);
                        return;
                    }

                    Intent intent;
                    int requestCodeFidoAddVerify;
                    // sceneId 1 opens the phone page with request 2001; other values open the
                    // email page with 2002. Both intents carry the token, the stored list and
                    // frequentlyDev, plus SceneId and password extras.
                    if (1 == sceneId) {
                        requestCodeFidoAddVerify = 2001;
                        intent =
                                AccountIntents.createSetPhoneNumberIntent(
                                        userInfo.getAccountProtectStatus(), 3,
                                        "", "2", accountInfoList,
                                        "1".equals(frequentlyDev), idToken, 0, 0, token);
                    } else {
                        String accountTmp = "";
                        requestCodeFidoAddVerify = 2002;
                        intent =
                                AccountIntents.createSetEmailIntent(
                                        userInfo.getAccountProtectStatus(), 3,
                                        accountTmp, "1", accountInfoList,
                                        "1".equals(frequentlyDev), idToken, token);
                    }
                    intent.putExtra("SceneId", sceneId);
                    intent.putExtra("password", password);
                    view.startActivityInView(requestCodeFidoAddVerify, intent);
                }

                @Override
                public void fingerAuthError(Bundle resultBundle) {
                    LogX.e(LOG_TAG, "addPhoneEmailVerifyByFingerprint fingerAuthError", true);
                    view.dismissProgressDialog();
                    showAddPhoneEmailVerify(authName);
                }
            });
        fingerAuthHelper.startFingerAuth(context, sceneId);
    }

    public final void updateSecurityBadge() {
        // The badge shows when any of three conditions holds: a pending security phone change
        // ("6") not yet tapped, a pending security email change ("5") not yet tapped, or neither
        // "5" nor "6" bound while account security was never tapped. Example: only a security
        // phone bound, nothing pending, security tapped: no badge.
        boolean isAccountSecurityEmailClicked =
            SettingRedTipManager.getInstance().isAccountSecurityEmailClicked();
        boolean isAccountSecurityPhoneClicked =
            SettingRedTipManager.getInstance().isAccountSecurityPhoneClicked();
        boolean needShowBadge = false;

        UserAccountInfo tempPhoneInfo;
        tempPhoneInfo =
            getSecurityPhoneInfo();
        if ((null != tempPhoneInfo) && !isAccountSecurityPhoneClicked) {
            needShowBadge = true;
        }
        tempPhoneInfo =
            getSecurityEmailInfo();
        if ((null != tempPhoneInfo) && !isAccountSecurityEmailClicked) {
            needShowBadge = true;
        }

        if ((accountInfoMap != null) && (getUserInfoByType("6") == null)
            && (getUserInfoByType("5") == null)
            && !SettingRedTipManager.getInstance().isAccountSecurityClicked()) {
            needShowBadge = true;
            LogX.i(LOG_TAG, "need show Badge", true);
        }

        view.updateAccountStatus("LIST_INDEX_SECURITY_PHONE_EMAIL", needShowBadge);
    }

    public final boolean allSecurityAccountsInactive() {
        // Returns false for a missing list and at the first type 1, 2, 5 or 6 entry with state
        // "1"; an empty list or one without such an entry returns true. Null elements are skipped.
        ArrayList<UserAccountInfo> tempAccountList = getAccountsInfoList();
        if (tempAccountList == null) {
            return false;
        }
        for (UserAccountInfo accountInfo : tempAccountList) {
            if (accountInfo == null) {
                continue;
            }
            String accountType = accountInfo.getAccountType();
            if (("1".equals(accountType) || "2"
                .equals(accountType) || "5".equals(accountType)
                || "6".equals(accountType)) && "1"
                .equals(accountInfo.getAccountState())) {
                return false;
            }
        }
        return true;
    }

    public final void checkScreenLockOn() {
        LogX.i(LOG_TAG, "checkScreenLockOn", true);
        // await blocks the caller until the use case answers; a null bundle keeps the previous
        // screenLockOn value.
        Bundle bundle = useCaseHandler.await(new CheckScreenLockOn(), new CheckScreenLockOn.RequestValues(0));
        if(null!=bundle) {
            screenLockOn = bundle.getBoolean("CheckScreenLockOn", false);
            LogX.i(LOG_TAG, "checkScreenLockOn:" + screenLockOn, true);
        }
    }

    public final void disableFingerprintLogin() {
        // Both outcomes close the dialog and call view.clearCache; the result is not otherwise
        // reported.
        view.showProgressDialog();
        DisableFingerAuthUseCase.RequestValues requestValues =
                new DisableFingerAuthUseCase.RequestValues(hnAccount);
        useCaseHandler.execute(new DisableFingerAuthUseCase(context), requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onProcess(Bundle message) {
                        CallbackDefaults.dispatchResult(this, message);
                    }

                    @Override
                    public void onSuccess(Bundle responseValues) {
                        view.dismissProgressDialog();
                        LogX.i(LOG_TAG, "openOrCloseFingerprint DisableFingerAuthUseCase onSuccess",
                                true);
                        view.clearCache();
                    }

                    @Override
                    public void onError(Bundle requestError) {
                        view.dismissProgressDialog();
                        LogX.i(LOG_TAG, "openOrCloseFingerprint DisableFingerAuthUseCase onError",
                                true);
                        view.clearCache();
                    }
                });
    }

    public final void enableFingerLogin(final String idToken, final String account,
                                          final String accountType, final String verifyAuthCode, final boolean needRetry) {
        view.showProgressDialog();
        EnableFingerLoginUseCase.RequestValues requestValues =
                new EnableFingerLoginUseCase.RequestValues(hnAccount);

        // Only one credential is sent, in this order: the idToken field as risk-free key, the
        // idToken argument, then account, type and auth code when a code is present; with none the
        // request carries just the account. The argument shadows the field, hence this.idToken.
        if (!TextUtils.isEmpty(this.idToken)) {
            requestValues.setRiskFreeKey(this.idToken);
        } else if (!TextUtils.isEmpty(idToken)) {
            requestValues.setIdToken(idToken);
        } else if (!TextUtils.isEmpty(verifyAuthCode)) {
            requestValues.setVerifyAccount(account);
            requestValues.setVerifyAccountType(accountType);
            requestValues.setVerifyAuthCode(verifyAuthCode);
        }

        useCaseHandler.execute(new EnableFingerLoginUseCase(context), requestValues,
                new UseCase.UseCaseCallback() {

                    @Override
                    public void onProcess(Bundle listener) {
                        // Status 1 closes the dialog; status 2 replaces it with the turning-on
                        // text. Other values do nothing.
                        int processStatus = listener.getInt("key_fido_process_status");
                        if (processStatus == 1) {
                            view.dismissProgressDialog();
                        } else if (processStatus == 2) {
                            view.showProgressDialog(context.getString(R.string.hnid_turning_on));
                        }
                    }

                    @Override
                    public void onSuccess(Bundle responseValues) {
                        LogX.i(LOG_TAG,
                                "openOrCloseFingerprint openOrCloseFingerprint onSuccess", true);
                        view.hideKeyboard();
                        view.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Bundle responseValues) {
                        LogX.i(LOG_TAG, "openOrCloseFingerprint openOrCloseFingerprint onError",
                                true);
                        if(null!=responseValues) {
                            int resultCode = responseValues.getInt("resultCode");
                            int siteId = BaseUtil.getGlobalSiteId(context);
                            String huksToken = FidoFingerprintUtil.getHuksToken(context, siteId);

                            // For 70001201 or 70001401 with a stored huks token and needRetry
                            // true, the token is cleared and the call repeated once with needRetry
                            // false, so the retry cannot loop. Example: first call fails with
                            // 70001401, token cleared, second call fails again and reaches
                            // onSaveResult.
                            if ((70001201 == resultCode
                                    || 70001401 == resultCode)
                                    && !TextUtils.isEmpty(huksToken) && needRetry) {
                                FidoFingerprintUtil.saveHuksToken(context, null, siteId);

                                LogX.i(LOG_TAG,
                                        "clear huksToken, Restart fingerprint register.", true);
                                enableFingerLogin(idToken, account, accountType, verifyAuthCode, false);
                                return;
                            }
                        }
                        // A null error bundle skips the retry check and reaches onSaveResult as
                        // null.
                        view.dismissProgressDialog();
                        view.onSaveResult(responseValues);
                    }
                });
    }

    public final boolean isFastClick() {
        // lastClickTime is updated on rejected taps too, so steady taps every 500 ms stay
        // rejected: with the last accepted tap at 1000, taps at 1500 and 2100 are refused and one
        // at 2900 passes.
        long currentTime = System.currentTimeMillis();

        if (currentTime - lastClickTime <= MIN_INTERVAL_TIMES) {
            LogX.i(LOG_TAG, "fast click in 500ms,refuse this click", true);
            lastClickTime = currentTime;
            return true;
        }

        lastClickTime = currentTime;
        return false;
    }

    public final void setExtraBundle(Bundle extraBundle) {
        // Only swaps the reference; callers follow it with loadAccountsFromBundle when the maps
        // must match.
        accountBundle = extraBundle;
    }

    public final void loadAccountsFromBundle() {
        // A null bundle leaves both maps as they were.
        if (accountBundle == null) {
            return;
        }

        List<UserAccountInfo> userAccountInfoList =
            accountBundle.getParcelableArrayList("accountsInfo");
        userLoginInfo = accountBundle.getParcelable("userLoginInfo");

        // unActiveAccount is recomputed even when the list is null; in that case accountInfoMap
        // keeps its old entries, while the pending map is still rebuilt below.
        unActiveAccount = UserAccountInfo.isUnActiveAccount(userAccountInfoList);
        if (userAccountInfoList != null) {
            LogX.i(LOG_TAG, "mUserAccountInfoList size = " + userAccountInfoList.size(), true);
            accountInfoMap.clear();
            // Entries without a type are skipped; for duplicate types the later entry wins.
            for (UserAccountInfo userAccountInfo : userAccountInfoList) {
                if ((userAccountInfo != null) && !TextUtils
                    .isEmpty(userAccountInfo.getAccountType())) {
                    accountInfoMap.put(userAccountInfo.getAccountType(), userAccountInfo);
                }
            }
            LogX.i(LOG_TAG, "mUserAccountInfoMap size = " + accountInfoMap.size(), true);
        }

        rebuildUneffectiveMap(accountBundle.getParcelableArrayList("uneffectiveAcctInfo"));
    }

    public final ArrayList<UserAccountInfo> getAccountsInfoList() {
        if (accountBundle != null) {
            return accountBundle.getParcelableArrayList("accountsInfo");
        }
        return null;
    }

    public final UserInfo getUserInfo2() {
        if (accountBundle != null) {
            return accountBundle.getParcelable("userInfo");
        }
        return null;
    }

    public final void updateAccountsFromList(List<UserAccountInfo> userAccountInfoList) {
        // Fixed set of types replaced in the bundle from the given list; whenever the lookup
        // yields null, updateAccountsInfo removes that type. The maps are reloaded afterwards so
        // they match the bundle.
        List<String> accountTypeList = new ArrayList<>();
        accountTypeList.add("6");
        accountTypeList.add("5");
        accountTypeList.add("2");
        accountTypeList.add("1");
        accountTypeList.add("0");

        for (String accountType : accountTypeList) {
            updateAccountsInfo(accountType,
                UserAccountInfo.getAccountByType(userAccountInfoList, accountType));
        }
        loadAccountsFromBundle();
    }

    // 依据上层业务更新账户列表信息
    public final void putAccountInfo(String type, UserAccountInfo accountInfo) {
        // Keeps accountInfoMap and the bundle list in step; null means remove in both.
        if (accountInfo == null) {
            accountInfoMap.remove(type);
        } else {
            accountInfoMap.put(type, accountInfo);
        }
        // 更新账号信息列表
        updateAccountsInfo(type, accountInfo);

    }

    // 重建处于变更状态的账户表
    public final void rebuildUneffectiveMap(List<UserAccountInfo> uneffectiveAccontList) {
        // Both branches clear the map, so an empty or null list leaves no pending changes; entries
        // are keyed by type and a later entry of the same type wins.
        if (!CollectionUtil.isEmpty(uneffectiveAccontList)) {
            uneffectiveAccountMap.clear();
            for (UserAccountInfo accountInfo : uneffectiveAccontList) {
                uneffectiveAccountMap.put(accountInfo.getAccountType(), accountInfo);
            }

        } else {
            uneffectiveAccountMap.clear();
        }
    }

    // 添加处于变更状态的账户
    public final void putUneffectiveAccount(UserAccountInfo uneffectiveAccount) {
        // Entries without a type are ignored. The map is updated even when no bundle exists; in
        // the bundle list every entry of the same type is removed through the iterator, which
        // allows removal during iteration, and the new one is appended.
        if (uneffectiveAccount == null || TextUtils.isEmpty(uneffectiveAccount.getAccountType())) {
            return;
        }

        // 更新变更账户列表
        uneffectiveAccountMap.put(uneffectiveAccount.getAccountType(), uneffectiveAccount);

        // 更新 Bundle 中的变更账户列表
        final Bundle extraBundle = getExtraBundleValue();
        if (extraBundle == null) {
            return;
        }

        ArrayList<UserAccountInfo> itemAccountList =
            extraBundle.getParcelableArrayList("uneffectiveAcctInfo");
        if (CollectionUtil.isEmpty(itemAccountList)) {
            itemAccountList = new ArrayList<>();
            itemAccountList.add(uneffectiveAccount);
        } else {
            Iterator<UserAccountInfo> iterator = itemAccountList.iterator();
            while (iterator.hasNext()) {
                UserAccountInfo compareItem = iterator.next();
                if (compareItem != null && uneffectiveAccount.getAccountType()
                    .equals(compareItem.getAccountType())) {
                    iterator.remove();
                }
            }
            itemAccountList.add(uneffectiveAccount);
        }
        extraBundle.putParcelableArrayList("uneffectiveAcctInfo", itemAccountList);
    }

    // 移除处于变更状态的账户
    public final void removeUneffectiveAccount(String accountType) {

        // Drops the type from the map and removes all matching entries from the bundle list;
        // accountType is the receiver of equals, so it must be non-null.
        uneffectiveAccountMap.remove(accountType);

        final Bundle extraBundle = getExtraBundleValue();
        if (extraBundle == null) {
            return;
        }

        ArrayList<UserAccountInfo> itemAccountList =
            extraBundle.getParcelableArrayList("uneffectiveAcctInfo");
        if (CollectionUtil.isNotEmpty(itemAccountList)) {
            Iterator<UserAccountInfo> iterator = itemAccountList.iterator();
            while (iterator.hasNext()) {
                UserAccountInfo compareItem = iterator.next();
                if (compareItem != null && accountType.equals(compareItem.getAccountType())) {
                    iterator.remove();
                }
            }

            extraBundle.putParcelableArrayList("uneffectiveAcctInfo", itemAccountList);
        }
    }

    public final UserAccountInfo getUserInfoByType(String accountType) {
        // Returns null when no entry of the type is bound.
        if (accountInfoMap != null) {
            return accountInfoMap.get(accountType);
        }
        return null;
    }

    public final void saveAccountFromIntent(Intent intent, String accountType, String itemIndex) {
        // The effective time decides the case: empty or "0" means the new account is bound now,
        // anything else means a pending change that takes effect later.
        final String effectiveTime = intent.getStringExtra("EFFECTIVE_TIME");
        String newAccount = intent.getStringExtra("NEW_USER_ACCOUNT");
        if (TextUtils.isEmpty(effectiveTime) || "0".equals(effectiveTime)) {
            view.updateAccountStatus(itemIndex, false);
            // For the immediate case the "newAccount" key is a fallback when NEW_USER_ACCOUNT is
            // absent. Example: EFFECTIVE_TIME "0" and only newAccount "x" set: a toast shows and
            // an entry with state "1" is stored via putAccountInfo.
            if (TextUtils.isEmpty(newAccount)) {
                newAccount = intent.getStringExtra("newAccount");
            }
            if (!TextUtils.isEmpty(newAccount)) {
                view.showToast(itemIndex, newAccount);
                UserAccountInfo userAccountInfo = new UserAccountInfo();
                userAccountInfo.setUserAccount(newAccount);
                userAccountInfo.setAccountState("1");
                userAccountInfo.setAccountType(accountType);
                userAccountInfo.setEffectiveTime(effectiveTime);
                putAccountInfo(accountType, userAccountInfo);
            } else {
                LogX.i(LOG_TAG, "common press back, do nothing.", true);
            }
        } else {
            // A pending change reads only NEW_USER_ACCOUNT; the item shows the to-be-validated
            // text and the entry goes into the pending map and bundle list instead of
            // accountInfoMap.
            if (!TextUtils.isEmpty(newAccount)) {
                view.onErrorCode(itemIndex, R.string.hnid_string_to_be_validated);
                // The item's own red-tip flag decides whether the dot shows.
                boolean isClicked = "1".equals(accountType)
                    ? SettingRedTipManager.getInstance().isAccountEmailClicked()
                    : SettingRedTipManager.getInstance().isAccountPhoneClicked();
                if (!isClicked) {
                    view.updateAccountStatus(itemIndex, true);
                } else {

                    view.updateAccountStatus(itemIndex, false);
                }
                UserAccountInfo accountInfo = new UserAccountInfo();
                accountInfo.setUserAccount(newAccount);
                accountInfo.setAccountState("1");
                accountInfo.setAccountType(accountType);
                accountInfo.setEffectiveTime(effectiveTime);
                putUneffectiveAccount(accountInfo);
            }
        }
    }

    public final void checkCloudTimeForEmail(final String effectiveTime) {
        // Compares the pending email change's effective time with server time: remainTime is
        // effective ms minus server ms. Example: 1,000,000 and 400,000 give 600,000, so the
        // countdown page opens with request 2000. A missing server time reads as 0, making
        // remainTime the effective time itself.
        useCaseHandler.execute(new GetCloudTime(), new GetCloudTime.RequestValues(
            1, hnAccount.getSiteIdByAccount()),
            new UseCase.UseCaseCallback() {

                @Override
                public void onProcess(Bundle listener) {
                    CallbackDefaults.dispatchResult(this, listener);
                }

                @Override
                public void onSuccess(Bundle responseValues) {
                    if (responseValues != null) {

                        try {
                            long serverTime =
                                responseValues.getLong("KEY_TIME_SERVER", 0);
                            long remainTime =
                                BaseUtil.stringToMilliSecond(effectiveTime) - serverTime;
                            // A zero or negative remainder, or an effective time that fails to
                            // parse, falls back to refreshUserInfoForEmail, which reloads the data
                            // and opens the change page for a bound email.
                            if (remainTime > 0) {
                                view.startActivityInView(2000,
                                    AccountIntents
                                        .createPhoneChangeIntent(getUserInfoByType("1"),
                                            getEmailAccountInfo(), getExtraBundleValue(),
                                            effectiveTime, remainTime));
                            } else {
                                refreshUserInfoForEmail();
                            }
                        } catch (NumberFormatException e) {
                            refreshUserInfoForEmail();
                        }

                    }
                }

                @Override
                public void onError(Bundle requestError) {

                }

            });
    }

    public final void refreshUserInfoForEmail() {
        // Reloads like refreshUserInfo(false), then, if an email is bound after the reload, opens
        // the same change page as handleEmailClickFallback with request 2000.
        if (hnAccount == null) {
            LogX.e(LOG_TAG, "account is null", true);
            return;
        }

        GetUserInfo.RequestValues requestValues =
            new GetUserInfo.RequestValues(hnAccount.getUserIdByAccount(),
                "11110010001");
        view.setRequestProgressDialogCancelable(true);
        useCaseHandler.execute(new GetUserInfo(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle message) {
                CallbackDefaults.dispatchResult(this, message);
            }

            @Override
            public void onSuccess(Bundle responseValues) {
                LogX.i(LOG_TAG, "GetUserInfo onSuccess.", true);
                view.dismissProgressDialog();
                setExtraBundle(responseValues);
                loadAccountsFromBundle();
                updateAllItems();
                UserAccountInfo emailAccountInfo = getUserInfoByType("1");
                if ((emailAccountInfo != null) && !TextUtils
                    .isEmpty(emailAccountInfo.getUserAccount())) {
                    LogX.i(LOG_TAG, "SecurityDetectActivity startActivityInView", true);
                    Intent intent =
                        AccountIntents
                            .createPhoneAccountChangeIntent(emailAccountInfo,
                                getUserInfoByType("2"), getExtraBundleValue());
                    view.startActivityInView(2000, intent);
                }
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(LOG_TAG, "GetUserInfo onError.", true);
                view.dismissProgressDialog();
                view.restoreState(bundle);
            }
        });
    }

    public final void checkCloudTimeForPhone(final String effectiveTime) {
        // Phone counterpart of checkCloudTimeForEmail, using the pending type "2" entry and
        // refreshUserInfoForPhone for the expired or unparsable case.
        useCaseHandler.execute(new GetCloudTime(), new GetCloudTime.RequestValues(
            1, hnAccount.getSiteIdByAccount()),
            new UseCase.UseCaseCallback() {

                @Override
                public void onProcess(Bundle listener) {
                    CallbackDefaults.dispatchResult(this, listener);
                }

                @Override
                public void onSuccess(Bundle responseValues) {
                    if (responseValues != null) {
                        try {
                            long serverTime =
                                responseValues.getLong("KEY_TIME_SERVER", 0);
                            long remainTime =
                                BaseUtil.stringToMilliSecond(effectiveTime) - serverTime;

                            if (remainTime > 0) {
                                view.startActivityInView(2000,
                                    AccountIntents
                                        .createEmailChangeIntent(getUserInfoByType("2"),
                                            getPhoneAccountInfo(), getExtraBundleValue(),
                                            effectiveTime, remainTime));
                            } else {
                                refreshUserInfoForPhone();
                            }
                        } catch (NumberFormatException e) {
                            refreshUserInfoForPhone();
                        }
                    }
                }

                @Override
                public void onError(Bundle requestError) {

                }
            });
    }

    public final void refreshUserInfoForPhone() {
        // Phone counterpart of refreshUserInfoForEmail: after reloading, a bound phone opens its
        // change page with request 2000.
        LogX.i(LOG_TAG, "updateUserInfoStartPhoneView start.", true);
        if (hnAccount == null) {
            LogX.e(LOG_TAG, "account is null", true);
            return;
        }

        GetUserInfo.RequestValues requestValues =
            new GetUserInfo.RequestValues(hnAccount.getUserIdByAccount(),
                "11110010001");
        view.setRequestProgressDialogCancelable(true);
        useCaseHandler.execute(new GetUserInfo(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle message) {
                CallbackDefaults.dispatchResult(this, message);
            }

            @Override
            public void onSuccess(Bundle responseValues) {
                LogX.i(LOG_TAG, "GetUserInfo onSuccess.", true);
                view.dismissProgressDialog();
                setExtraBundle(responseValues);
                loadAccountsFromBundle();
                updateAllItems();
                if ((getUserInfoByType("2") != null) && !TextUtils
                    .isEmpty(getUserInfoByType("2").getUserAccount())) {
                    LogX.i(LOG_TAG, "SecurityDetectActivity startActivityInView", true);
                    Intent intent =
                        AccountIntents
                            .createEmailAccountChangeIntent(getUserInfoByType("2"),
                                getUserInfoByType("1"), getExtraBundleValue());
                    view.startActivityInView(2000, intent);
                }
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(LOG_TAG, "GetUserInfo onError.", true);
                view.dismissProgressDialog();
                view.restoreState(bundle);
            }
        });
    }

    public final void itemPhoneClickProcess() {
        LogX.i(LOG_TAG, "SecurityDetectActivity enter itemPhoneClickProcess", true);
        // Asks the view whether a user is signed in; if so the type 1 request starts, otherwise
        // the empty view is shown.
        if (view.isLoggedIn()) {
            LogX.i(LOG_TAG, "SecurityDetectActivity getAuthCodeSendList", true);
            requestAuthCodeSendList(1);
        } else {
            LogX.i(LOG_TAG, "SecurityDetectActivity showNotSupportPhoneRegTipDialog", true);
            view.showEmptyView();
        }
    }

    /**
     * 获取第三方账号list
     */
    public final void getThirdList() {
        // The use case receives the live accountInfoMap; its success stores the list and redraws
        // both the items and the bind icons. Errors are only logged, so thirdModels keeps its last
        // value.
        LogX.i(LOG_TAG, "enter getThirdList", true);
        useCaseHandler.execute(new ThirdAccountListUseCase(accountInfoMap), null,
            new UseCase.UseCaseCallback() {
                @Override
                public void onProcess(Bundle listener) {
                    CallbackDefaults.dispatchResult(this, listener);
                }

                @Override
                public void onSuccess(Bundle responseValues) {
                    LogX.i(LOG_TAG, "CheckThirdList onSuccess", true);
                    thirdModels =
                        responseValues.getParcelableArrayList("key_third_list");
                    updateAllItems();
                    updateMoreBindView();
                }

                @Override
                public void onError(Bundle requestError) {
                    LogX.i(LOG_TAG, "CheckThirdList onError", true);
                }
            });
    }

    public final void loadThirdAccountIcons() {
        // Filled once in init; the keys are the third-party type codes that updateMoreBindView
        // compares with ThirdModel.getMType().
        thirdIcons.put("22",
            context.getResources().getDrawable(R.drawable.hnid_third_account_ic_wechat));
        thirdIcons.put("7",
            context.getResources().getDrawable(R.drawable.hnid_third_account_ic_qq));
        thirdIcons.put("4",
            context.getResources().getDrawable(R.drawable.hnid_third_account_ic_weibo));
        thirdIcons.put("24",
            context.getResources().getDrawable(R.drawable.hnid_third_account_ic_google));
        thirdIcons.put("27",
            context.getResources().getDrawable(R.drawable.hnid_third_account_ic_facebook));
        thirdIcons.put("25",
            context.getResources().getDrawable(R.drawable.hnid_third_account_ic_twitter));
        thirdIcons.put("32",
            context.getResources().getDrawable(R.drawable.hnid_third_account_ic_hw));

        thirdIconsGray.put("22",
            context.getResources().getDrawable(R.drawable.hnid_third_account_ic_wechat_gay));
        thirdIconsGray.put("7",
            context.getResources().getDrawable(R.drawable.hnid_third_account_ic_qq_gay));
        thirdIconsGray.put("4",
            context.getResources().getDrawable(R.drawable.hnid_third_account_ic_weibo_gay));
        thirdIconsGray.put("24",
            context.getResources().getDrawable(R.drawable.hnid_third_account_ic_google_gay));
        thirdIconsGray.put("27",
            context.getResources().getDrawable(R.drawable.hnid_third_account_ic_facebook_gay));
        thirdIconsGray.put("25",
            context.getResources().getDrawable(R.drawable.hnid_third_account_ic_twitter_gay));
    }

    public final void updateMoreBindView() {
        LogX.i(LOG_TAG, "updateMoreBindView", true);
        // No model list hides the icons but keeps the more-bind item.
        if ((thirdModels == null) || thirdModels.isEmpty()) {
            view.showIcons(null);
            return;
        }
        ArrayList<ThirdModel> bindModels = new ArrayList<>();
        ArrayList<ThirdModel> noBindModels = new ArrayList<>();
        for (ThirdModel model : thirdModels) {
            // bind is recomputed from accountInfoMap on each call. Unbound installed models enter
            // noBindModels only when isChineseAccount matches the build: false on overseas
            // versions, true otherwise. Unbound models that are not installed go in neither list.
            model.setBind(getUserInfoByType(model.getMType()) != null);
            if (model.isBind()) {
                bindModels.add(model);
            } else if (model.isInstalled()) {
                if (Features.isOverSeaVersion()) {
                    if (!PropertyUtils.isChineseAccount(context, "", "")) {
                        noBindModels.add(model);
                    } else {
                        continue;
                    }
                } else if (PropertyUtils.isChineseAccount(context, "", "")) {
                    noBindModels.add(model);
                } else {
                    continue;
                }
            }
            LogX.i(LOG_TAG,
                "thirdType: " + model.getMType() + " bind: " + model.isBind() + " install: "
                    + model.isInstalled(), false);
        }
        // With neither list filled the icons are cleared and the item removed.
        if (bindModels.isEmpty() && noBindModels.isEmpty()) {
            LogX.i(LOG_TAG, "remove more item", true);
            view.showIcons(null);
            view.removeMoreBindItem();
            return;
        } else {
            Collections.sort(bindModels);
            Collections.sort(noBindModels);
        }
        List<Drawable> drawables = new ArrayList<>();
        // Icons come from bound models only; noBindModels only keeps the item from being removed.
        // Overseas versions show just type "24"; others show "22" or "32" when the matching
        // ThirdUtil support check passes.
        for (ThirdModel model : bindModels) {
            if (Features.isOverSeaVersion()) {
                if ("24".equals(model.getMType())) {
                    drawables.add(thirdIcons.get(model.getMType()));
                }
            } else {
                if ((ThirdUtil.isWechatAppSupport(context) && "22"
                    .equals(model.getMType())) || (ThirdUtil.isHwLoginSupport(context)
                    && "32".equals(model.getMType()))) {
                    drawables.add(thirdIcons.get(model.getMType()));
                }
            }
        }
        view.showIcons(drawables);
    }

    /**
     * 上传图片
     */
    public final void uploadPhoto(File headFile, String userId, final String headPic) {
        LogX.i(LOG_TAG, "begin to upLoad photo", true);
        // The stored third account type read here travels with the upload; success clears it and
        // the stored third icon and writes headPic into the cached user info.
        final String thirdAccountType = PropertyUtils.getmThirdAccountType();
        LogX.i(LOG_TAG, "thirdAccountType==" + thirdAccountType, true);
        useCaseHandler.execute(new FileUploadUseCase(headFile, userId, thirdAccountType), null,
            new UseCase.UseCaseCallback() {
                @Override
                public void onProcess(Bundle listener) {
                    CallbackDefaults.dispatchResult(this, listener);
                }

                @Override
                public void onSuccess(Bundle responseValues) {
                    LogX.i(LOG_TAG, "upLoadPhoto onSuccess.", true);
                    PropertyUtils.setThirdIcon("");
                    PropertyUtils.setmThirdAccountType("");
                    UserInfo userInfo = HnIDMemCache.getInstance(
                            ApplicationContext.getInstance().getContext()).getUserInfo();
                    if (userInfo != null) {
                        HeadPicUtil.updateHeadPictureUrl(userInfo, headPic, context);
                    }
                }

                @Override
                public void onError(Bundle requestErrorBundle) {
                    LogX.e(LOG_TAG, "upLoadPhoto onError", true);
                    if(null==requestErrorBundle) {
                        return;
                    }
                    boolean isSuccess = requestErrorBundle.getBoolean(
                            "isRequestSuccess", false);
                    // Server codes are checked only when the request itself succeeded: 70005007 is
                    // just logged, 70005006 also clears the stored third icon and type.
                    if (isSuccess) {
                        ErrorStatus requestError =
                                requestErrorBundle.getParcelable("requestError");
                        if (requestError != null && 70005007 == requestError.getErrorCode()) {
                            LogX.e(LOG_TAG, "upLoadPhoto onError errorCode:"
                                    + requestError.getErrorCode(), true);
                        }

                        if (requestError != null && 70005006 == requestError.getErrorCode()) {
                            LogX.e(LOG_TAG, "upLoadPhoto onError errorCode:"
                                    + requestError.getErrorCode(), true);
                            PropertyUtils.setThirdIcon("");
                            PropertyUtils.setmThirdAccountType("");
                        }
                    }
                }
            });
    }

    public final void updateHeadPic() {
        // Needs cached user info; a server head URL for which a third-auth head is already
        // available ends the work here.
        UserInfo userInfo = getUserInfo2();
        if (userInfo == null) {
            return;
        }
        String headPic = userInfo.getHeadPictureURL();
        LogX.i(LOG_TAG, "updateHeadPic headPic:" + headPic,
                BaseUtil.isDebug(ApplicationContext.getInstance().getContext()));
        if (!TextUtils.isEmpty(headPic) && (HeadPictureManager.getThirdAuthHead(context, headPic) != null)) {
            return;
        }
        // A server URL makes the stored third icon obsolete, so it and the third account type are
        // cleared.
        if(!TextUtils.isEmpty(headPic)){
            PropertyUtils.setThirdIcon("");
            PropertyUtils.setmThirdAccountType("");
        }
        boolean isThirdIcon = false;
        // Without a server URL, a stored third icon is downloaded instead and marked for upload so
        // the server gets that picture. Example: headPic empty, third icon "u": download "u", then
        // upload it.
        if (TextUtils.isEmpty(headPic) && !TextUtils.isEmpty(PropertyUtils.getThirdIcon())) {
            isThirdIcon = true;
            headPic = PropertyUtils.getThirdIcon();
        }
        LogX.i(LOG_TAG, "Start downloadPhoto", true);
        final String photoUrl = headPic;
        final boolean needUpload = isThirdIcon;
        useCaseHandler.execute(new DownloadPhotoCase(), new DownloadPhotoCase.RequestValues(headPic,
                        1),
                new UseCase.UseCaseCallback() {

                    @Override
                    public void onProcess(Bundle message) {
                        CallbackDefaults.dispatchResult(this, message);
                    }

                    @Override
                    public void onSuccess(Bundle responseValues) {
                        LogX.i(LOG_TAG,
                                "updateHeadPic onSuccess headPic:" + photoUrl,
                                BaseUtil.isDebug(ApplicationContext.getInstance().getContext()));
                        // The uploaded file is the downloaded one, found by the head picture path
                        // with the "headpic_center_" prefix applied to the URL.
                        if (needUpload) {
                            String picName = "headpic_center_";
                            String photoPath =
                                    HeadPicUtil.headPicFilePath(ApplicationContext.getInstance().getContext(),
                                            HeadPicUtil.prefixedJpgName(photoUrl, picName));
                            File headFile = new File(photoPath);
                            uploadPhoto(headFile, hnAccount.getUserIdByAccount(), photoUrl);
                        }
                    }

                    @Override
                    public void onError(Bundle requestErrorBundle) {
                        LogX.i(LOG_TAG, "updateHeadPic onError bundle:" + requestErrorBundle,
                                BaseUtil.isDebug(ApplicationContext.getInstance().getContext()));
                        if(null==requestErrorBundle) {
                            return;
                        }
                        String errorReason = "";
                        int errorCode = 0;
                        boolean isSuccess = requestErrorBundle.getBoolean(
                                "isRequestSuccess", false);
                        if (isSuccess) {
                            ErrorStatus requestError =
                                    requestErrorBundle.getParcelable("requestError");
                            errorCode = requestError.getErrorCode();
                            errorReason = requestError.getErrorReason();
                        }
                        LogX.i(LOG_TAG,
                                "updateHeadPic onError" + " isRequestSuccess" + isSuccess
                                        + " ;errorCode:" + errorCode + " ;errorReason:"
                                        + errorReason, true);
                    }
                });
    }

}
