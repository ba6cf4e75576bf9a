/*
 * Drives the account security screen: it keeps the signed-in user's bound accounts in memory,
 * reacts to taps on screen items, runs network use cases through the handler and pushes the
 * results back to the view. The shared state is mAccountbundle, which holds "accountsInfo",
 * "uneffectiveAcctInfo", "userInfo" and "userLoginInfo". Two maps keyed by account type are
 * rebuilt from it: bound accounts, and accounts still waiting to take effect. Most results either
 * edit the bundle and maps in place or reload the whole bundle with GetUserInfo, then call
 * updateAllItems to redraw. Flows that open another screen resume in onActivityResult,
 * actionAfterSecurityDetect or one of the handle...Result methods, often relying on fields saved
 * before the screen was opened.
 */
package com.huawei.hwid20.accountsecurity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.R;
import com.huawei.hwid.SettingRedTipManager;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.account.UserLoginInfo;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.context.HwIDContext;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.CheckScreenLockOn;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.GetAccountEditIntent;
import com.huawei.hwid20.GetAccountProtectIntent;
import com.huawei.hwid20.GetActivityIntent;
import com.huawei.hwid20.GetCommonIntent;
import com.huawei.hwid20.accountprotect.ProtectPresenterHelper;
import com.huawei.hwid20.usecase.GetAuthCodeSendListUseCase;
import com.huawei.hwid20.usecase.GetCloudTime;
import com.huawei.hwid20.usecase.GetUserInfo;
import com.huawei.hwid20.usecase.OpLogUseCase;
import com.huawei.hwid20.usecase.SaveUserInfoCase;
import com.huawei.hwid20.usecase.SetTwoStepVerify;
import com.huawei.hwid20.usecase.account.CheckThirdList;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;
import com.huawei.hwid20.usecase.accountsteps.SetTwoFactorAuthCase;
import com.huawei.hwid20.util.AccountProtectUtil;
import com.huawei.hwid20.util.TwoStepVerifyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountSecurityPresenter extends AccountSecurityContract.Presenter {
    private static final String TAG = "AccountSecurityPresenter";
    /**
     * Minimum gap in milliseconds between two accepted item clicks, checked by
     * isFastClickManyTimes.
     */
    private static final long TRIGGER_PERIOD = 700;
    /**
     * Request code for the security-detect screen opened from the phone item;
     * actionAfterSecurityDetect maps it back to the phone add flow.
     */
    private static final int REQUEST_SECURITY_CODE = 109;
    /**
     * Request code for the security-detect screen opened from the email item;
     * actionAfterSecurityDetect maps it back to the email add flow (scene 2).
     */
    private static final int REQUEST_SECURITY_CODE_EMAIL = 110;
    /**
     * Request code for the verify screen opened when the risk flag starts with "1";
     * onActivityResult continues the add-account flow when it returns with result -1.
     */
    private static final int REQUEST_VERIFY_PWD = 111;
    /**
     * Request code whose result carries a replacement account bundle; onActivityResult swaps it
     * in.
     */
    private static final int REQUEST_THIRD_BIND_LIST_ACTIVITY = 100;

    /**
     * Operation id and detail sent by OpLogUseCase before the offline auth code screen opens.
     */
    private static final String OP_ID = "202";
    private static final String OP_DETAIL = "centerGetSecurityCode";
    /**
     * Values passed as forceTwoStepVerify; turnOnTwoStepVerification compares against
     * DOUBLE_VERIFY_TURN_ON to set the switch and writes the same character into the cached status
     * flags.
     */
    private static final String DOUBLE_VERIFY_TURN_OFF = "0";
    private static final String DOUBLE_VERIFY_TURN_ON = "1";

    private Context mContext;

    /**
     * Password returned by the REQUEST_VERIFY_PWD screen, later attached as the "password" extra
     * of the add-account intent.
     */
    private String mPassword;
    /**
     * Scene of the last getAuthCodeSendList call, kept so onActivityResult can resume the right
     * add flow (1 for phone, anything else for email) after password verification.
     */
    private int mSceneId;

    /**
     * Account list parsed from the last auth-code-send-list response; passed on to the add-account
     * and identity-verify screens.
     */
    private ArrayList<UserAccountInfo> mAccountInfos;
    /**
     * "frequentlyDev" value from the same response; only the string "1" counts as a frequent
     * device.
     */
    private String mFrequentDev;
    /**
     * Risk flag from the turn-off response; TwoStepVerifyUtil decides from it whether password or
     * code verification comes first.
     */
    private String mRiskFlag;
    /**
     * Risk-free key set by GetAuthCodeSendListCallback and used by the add-account flow; it is a
     * separate field from mRiskFreeKey.
     */
    private String mRiskfreeKey;
    /**
     * Login info from the bundle; saveUserInfo2Local persists it together with the user info.
     */
    private UserLoginInfo mUserLoginInfo = null;
    /**
     * Whether an upgrade or open prompt for account protection is wanted; init overwrites this
     * default with the intent extra, which defaults to false.
     */
    private boolean mUpgradeProtectPrompt = true;
    /**
     * Bound accounts keyed by account type ("0" login ID, "1" email, "2" phone, "5" security
     * email, "6" security phone, plus third-party types). It is a ConcurrentHashMap and is handed
     * straight to CheckThirdList.
     */
    private Map<String, UserAccountInfo> mUserAccountInfoMap;
    /**
     * Accounts waiting to take effect, keyed by type; each value carries the effective time that
     * the email and phone clicks check.
     */
    private Map<String, UserAccountInfo> mUneffectiveAcctInfoMap;
    /**
     * Result of UserAccountInfo.isUnActiveAccount on the bound list; while true, the phone and
     * email items are enabled only if that account is already bound.
     */
    private boolean isUnActiveAccount = true;
    /**
     * Screen-lock state refreshed synchronously on every resume; stays at its last value if the
     * check returns no bundle.
     */
    private boolean mHasSetScreenLock = false;
    /**
     * Sent with SetTwoStepVerify; nothing in this class assigns it.
     */
    private String idToken;
    private String mAuthCodeFreeKey;
    /**
     * Risk-free key set by the turn-off flow and sent to SetTwoStepVerify and the identity-verify
     * screen; it is a separate field from mRiskfreeKey.
     */
    private String mRiskFreeKey;
    private AccountSecurityContract.View mView;
    /**
     * Time of the last click attempt, accepted or refused; starting at construction time means a
     * click within TRIGGER_PERIOD of creation is refused.
     */
    private long startClickTime;
    /**
     * Current account bundle, or null until the intent or a fetch provides one; many getters
     * return null or do nothing while it is null.
     */
    private Bundle mAccountbundle;
    UseCaseHandler mUseCaseHandler;

    /**
     * third account section
     * key is type of thirdaccount, value is object
     */
    private ArrayList<ThirdModel> mThirdModels;
    /**
     * Icons for bound third-party accounts and for installed-but-unbound ones, keyed by the same
     * type strings as mUserAccountInfoMap.
     */
    private Map<String, Drawable> mModelBindIconMap;
    private Map<String, Drawable> mModelInstallIconMap;

    protected AccountSecurityPresenter(HwAccount hwAccount, AccountSecurityContract.View view,
                                       UseCaseHandler useCaseHandler, Context context) {
        super(hwAccount);
        // A concurrent map is used here, while the pending map is a plain HashMap.
        mUserAccountInfoMap = new ConcurrentHashMap<>();
        mUneffectiveAcctInfoMap = new HashMap<>();
        mThirdModels = null;
        mModelBindIconMap = new HashMap<>();
        mModelInstallIconMap = new HashMap<>();
        mView = view;
        mUseCaseHandler = useCaseHandler;
        this.hwAccount = hwAccount;
        mContext = context;
        // Seeding the click timer with the creation time makes isFastClickManyTimes refuse any
        // click within 700 ms of construction.
        startClickTime = System.currentTimeMillis();
    }

    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init", true);
        // Without an account or a launch intent there is nothing to show, so the screen closes and
        // no request is sent.
        if (null == hwAccount || null == intent) {
            mView.exitApp();
            return;
        }

        // 初始化第三方账号图标
        initModelIconMap();

        // The bundle comes from the caller's intent. If it is present, it is parsed at once so
        // items can render before the refresh below returns.
        setAccountbundle(intent.getBundleExtra("userAccountInfo"));

        // The extra defaults to false, so the field's initial true value holds only until init
        // runs.
        mUpgradeProtectPrompt = intent.getBooleanExtra("upgrade_account_protect_prompt",
            false);

        // With a cached bundle the refresh runs without a waiting dialog. Without one, the dialog
        // is shown because the screen has no data yet.
        if (mAccountbundle != null) {
            analyzeUserInfo();
            sendGetUserInfoRequest(false);
        } else {
            sendGetUserInfoRequest(true);
        }
        // 获取全部第三方账号
        getThirdList();
        // The entry report is sent on every init that gets past the null checks.
        mView.startReport("HWID_ACTIVITY_ENTRY_ACCOUNT_SECURITY");
    }

    private void initModelIconMap() {
        // Both maps must be filled before any CheckThirdList success, because updateMoreBindView
        // reads icons from them by type.
        mModelBindIconMap.put("22",
            mContext.getResources().getDrawable(R.drawable.hwid_third_account_ic_wechat));
        mModelBindIconMap.put("7",
            mContext.getResources().getDrawable(R.drawable.hwid_third_account_ic_qq));
        mModelBindIconMap.put("4",
            mContext.getResources().getDrawable(R.drawable.hwid_third_account_ic_weibo));
        mModelBindIconMap.put("24",
            mContext.getResources().getDrawable(R.drawable.hwid_third_account_ic_google));
        mModelBindIconMap.put("27",
            mContext.getResources().getDrawable(R.drawable.hwid_third_account_ic_facebook));
        mModelBindIconMap.put("25",
            mContext.getResources().getDrawable(R.drawable.hwid_third_account_ic_twitter));
        mModelInstallIconMap.put("22",
            mContext.getResources().getDrawable(R.drawable.hwid_third_account_ic_wechat_gay));
        mModelInstallIconMap.put("7",
            mContext.getResources().getDrawable(R.drawable.hwid_third_account_ic_qq_gay));
        mModelInstallIconMap.put("4",
            mContext.getResources().getDrawable(R.drawable.hwid_third_account_ic_weibo_gay));
        mModelInstallIconMap.put("24",
            mContext.getResources().getDrawable(R.drawable.hwid_third_account_ic_google_gay));
        mModelInstallIconMap.put("27",
            mContext.getResources().getDrawable(R.drawable.hwid_third_account_ic_facebook_gay));
        mModelInstallIconMap.put("25",
            mContext.getResources().getDrawable(R.drawable.hwid_third_account_ic_twitter_gay));
    }

    private void getThirdList() {
        LogX.i(TAG, "enter getThirdList", true);
        // The use case receives the live bound-account map. On success the fetched third-party
        // list replaces mThirdModels and both the items and the icon row are redrawn. On error the
        // previous list, possibly null, is kept.
        mUseCaseHandler.execute(new CheckThirdList(mUserAccountInfoMap), null, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle resultBundle) {
                LogX.i(TAG, "CheckThirdList onSuccess", true);
                mThirdModels = resultBundle.getParcelableArrayList("key_third_list");
                updateAllItems();
                // 刷新三方账号图标
                updateMoreBindView();
            }

            @Override
            public void onError(Bundle errBundle) {
                LogX.i(TAG, "CheckThirdList onError", true);
                // 获取失败，不刷新，不显示更多
            }
        });
    }

    /**
     * 更新更多的三方账号子项
     */
    private void updateMoreBindView() {
        // No third-party list yet (null or empty) clears the icon row but keeps the "more" item.
        // Removal happens only when models exist but none is bound or installed.
        LogX.i(TAG, "updateMoreBindView", true);
        if (mThirdModels == null || mThirdModels.isEmpty()) {
            mView.updateThirdAccountImages(null);
            return;
        }

        //扫描已经绑定的 和 已安装的
        ArrayList<ThirdModel> thirdBindList = new ArrayList<ThirdModel>();
        // Bound models go to one list and models that are installed but not bound go to the other;
        // models that are neither are dropped. The bind flag is recomputed from the current
        // account map on every call.
        ArrayList<ThirdModel> thirdInstallList = new ArrayList<ThirdModel>();
        UserAccountInfo userInfo;

        for (ThirdModel thirdModel : mThirdModels) {
            userInfo = getUserInfoByType(thirdModel.getmType());
            thirdModel.setBind(userInfo != null);
            if (thirdModel.isBind()) {
                thirdBindList.add(thirdModel);
            } else if (thirdModel.isInstalled()) {
                thirdInstallList.add(thirdModel);
            }

            LogX.i(TAG, "thirdType: " + thirdModel.getmType()
                + " bind: " + thirdModel.isBind()
                + " install: " + thirdModel.isInstalled(), false);
        }

        // 已绑定和已安装都空则，移除更多子项
        if (thirdBindList.isEmpty() && thirdInstallList.isEmpty()) {
            LogX.i(TAG, "remove more item", true);
            mView.updateThirdAccountImages(null);
            mView.removeMoreItem();
            return;
        }

        // Each group is sorted by ThirdModel's own ordering, and bound icons come first. For
        // example, bound QQ plus installed WeChat gives [QQ bind icon, WeChat install icon]. A
        // type missing from the icon maps contributes a null entry.
        Collections.sort(thirdBindList);
        Collections.sort(thirdInstallList);

        List<Drawable> bindInstallList = new ArrayList<Drawable>();
        for (ThirdModel tModel : thirdBindList) {
            bindInstallList.add(mModelBindIconMap.get(tModel.getmType()));
        }
        for (ThirdModel tModel : thirdInstallList) {
            bindInstallList.add(mModelInstallIconMap.get(tModel.getmType()));
        }
        mView.updateThirdAccountImages(bindInstallList);
    }

    // 获取授权码时check risk
    @Override
    public void getAuthCodeSendList(int sceneId) {
        // Starts the add-phone or add-email flow. The callback carries sceneId, and it is also
        // saved in mSceneId because a detour through the verify screen resumes in
        // onActivityResult, which only sees fields.
        LogX.i(TAG, "getAuthCodeSendList", true);
        if (null == hwAccount) {
            LogX.i(TAG, "not login", true);
            return;
        }

        // Must be set before the request is sent, since onActivityResult reads it after
        // REQUEST_VERIFY_PWD returns.
        mSceneId = sceneId;

        mView.showProgressDialog();

        GetAuthCodeSendListCallback callback = new GetAuthCodeSendListCallback(sceneId);
        mUseCaseHandler.execute(new GetAuthCodeSendListUseCase(),
            new GetAuthCodeSendListUseCase.RequestValues(hwAccount.getUserIdByAccount(),
                hwAccount.getAccountType(), hwAccount.getAccountName(), String.valueOf(sceneId), true),
            callback);
    }

    /**
     * 发送设置二步验证请求
     *
     * @param data data
     */
    protected void sendSetTwoFactorAuthRequest(AccountStepsData data) {
        // Sends the steps data to enable two-factor authentication. On success, the cached user
        // info is marked as protected and the account lists in the bundle are replaced by the
        // server's copy.
        LogX.i(TAG, "sendSetTwoFactorAuthRequest", true);
        mView.showProgressDialog();
        mUseCaseHandler.execute(new SetTwoFactorAuthCase(), data, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "sendSetTwoFactorAuthRequest:onSuccess", true);
                // 关闭loading框
                mView.dismissProgressDialog();
                // The dialog is dismissed before these checks, so an early return leaves the
                // screen quiet with no toast.
                UserInfo userInfo = getUserInfo();
                if (null == userInfo || null == bundle) {
                    return;
                }

                //修改二步验证状态
                userInfo.turnOnAccountProtect20();

                // The response's account list goes through updateAccountBundle, which rewrites the
                // core types and reparses the maps.
                ArrayList<UserAccountInfo> accountInfoList = bundle.getParcelableArrayList(
                    "accountsInfo");
                if (null != accountInfoList) {
                    //更新绑定后的帐号信息
                    updateAccountBundle(accountInfoList);
                }
                //展示二步开启状态
                mView.showOpenSuccessToast();
                //设置安全提醒设置开关显示
                AccountProtectUtil.setSettingSuggestionEnableDisable(
                        ApplicationContext.getInstance().getContext());
            }

            @Override
            public void onError(Bundle errBundle) {
                ProtectPresenterHelper.dealOnError(mView, errBundle);
            }
        });
    }

    private void setAccountbundle(Bundle bundle) {
        mAccountbundle = bundle;
    }

    /**
     * Replaces the bundle entry of one account type in "accountsInfo": the first entry of that
     * type is removed, then accountInfo is appended. Passing null removes the entry without adding
     * one. Nothing happens without a bundle or when the type is empty.
     */
    private void syncUpdatelAccountBundle(String accountType, UserAccountInfo accountInfo) {

        if (mAccountbundle != null) {
            ArrayList<UserAccountInfo> userAccountInfoList = mAccountbundle.getParcelableArrayList(
                "accountsInfo");
            if (userAccountInfoList == null || TextUtils.isEmpty(accountType)) {
                LogX.i(TAG, "AccountSecurityPresenter userAccountInfoList or accountType is empty", true);
                return;
            }
            // The loop stops at the first match, so only one entry of the type is removed. The
            // break also ends the for-each right after the list changes, which keeps the iterator
            // from being used again.
            for (UserAccountInfo info : userAccountInfoList) {
                if (info == null) {
                    continue;
                }

                if (accountType.equals(info.getAccountType())) {
                    // 先移除同类型原帐号
                    userAccountInfoList.remove(info);
                    break;
                }
            }

            // The new entry goes to the end of the list, so list order does not follow type order
            // after updates.
            if (accountInfo != null) {
                userAccountInfoList.add(accountInfo);
            }
            // replace
            mAccountbundle.putParcelableArrayList("accountsInfo", userAccountInfoList);
        }
    }

    /**
     * 移除未生效帐号信息
     *
     * @param type 类型
     */
    private void syncRemoveUneffectiveAcct(String type) {
        // The map entry is removed even when no bundle exists, so the pending state shown on
        // screen drops the type either way.
        mUneffectiveAcctInfoMap.remove(type);
        if (mAccountbundle == null) {
            return;
        }

        ArrayList<UserAccountInfo> acctList = mAccountbundle.getParcelableArrayList(
            "uneffectiveAcctInfo");
        if (CollectionUtil.isNotEmpty(acctList)) {
            // The iterator removes every entry of the type, not just the first, and the pruned
            // list is written back under the same key.
            for (Iterator<UserAccountInfo> it = acctList.iterator(); it.hasNext(); ) {
                UserAccountInfo info = it.next();
                if (info == null) {
                    continue;
                }

                if (type.equals(info.getAccountType())) {
                    // 先移除同类型原帐号
                    it.remove();
                }
            }

            // 放入
            mAccountbundle.putParcelableArrayList("uneffectiveAcctInfo",
                acctList);
        }
    }

    /**
     * 同步新增或更新未生效帐号信息
     *
     * @param info 帐号信息
     */
    private void syncUpdateUneffectiveAcct(UserAccountInfo info) {
        // Adds or replaces the pending entry for info's type in both the map and the bundle. A
        // null info or an empty type is ignored.
        if (info == null || TextUtils.isEmpty(info.getAccountType())) {
            return;
        }
        mUneffectiveAcctInfoMap.put(info.getAccountType(), info);
        if (mAccountbundle == null) {
            return;
        }

        ArrayList<UserAccountInfo> acctList = mAccountbundle.getParcelableArrayList(
            "uneffectiveAcctInfo");
        // With no stored list, a new one-element list is created. Otherwise all entries of the
        // same type are removed before info is appended, so each type has at most one pending
        // entry.
        if (CollectionUtil.isEmpty(acctList)) {
            acctList = new ArrayList<>();
            acctList.add(info);
        } else {
            for (Iterator<UserAccountInfo> it = acctList.iterator(); it.hasNext(); ) {
                UserAccountInfo temp = it.next();
                if (temp == null) {
                    continue;
                }

                if (info.getAccountType().equals(temp.getAccountType())) {
                    // 先移除同类型原帐号
                    it.remove();
                }
            }

            // 放入
            acctList.add(info);
        }
        mAccountbundle.putParcelableArrayList("uneffectiveAcctInfo",
            acctList);
    }

    @Override
    public void onItemOfflineAuthCodeClick() {
        // The op log must succeed before the offline auth code screen opens. A failure shows the
        // request-failed dialog instead.
        LogX.i(TAG, "enter onItemOfflineAuthCodeClick", true);
        OpLogUseCase.RequestValues requestValues =
            new OpLogUseCase.RequestValues(mContext, OP_ID, OP_DETAIL, hwAccount.getSiteIdByAccount());
        mView.showProgressDialog();
        mUseCaseHandler.execute(new OpLogUseCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle resultBundle) {
                LogX.i(TAG, "OpLogUseCase onSuccess", true);
                mView.dismissProgressDialog();
                mView.goToOfflineAuthCode();
            }

            @Override
            public void onError(Bundle errBundle) {
                LogX.i(TAG, "OpLogUseCase onError", true);
                mView.showRequestFailedDialog(errBundle);
            }
        });
    }

    /**
     * 安全中心跳转
     */
    @Override
    public void onItemSecurityCenterClick() {
        // Third-party sign-ins get a dialog showing the bound account instead of the security
        // center. Other accounts open it with name, type and site id.
        if (hwAccount.isThirdAccount()) {
            showBindAccount();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("userName", hwAccount.getAccountName());
            bundle.putString("accountType", hwAccount.getAccountType());
            bundle.putInt("siteId", hwAccount.getSiteIdByAccount());
            mView.startSecurityCenterActivity(hwAccount.getSiteIdByAccount(), bundle);
        }
    }

    @Override
    public void onItemEmergencyContactClick() {
        LogX.i(TAG, "enter onItemEmergencyContactClick", true);
        // The badge is cleared and the click recorded before the screen starts. The account list
        // passed on is null if no bundle is loaded.
        setEmergencyContactRedTipInvisible();
        Intent intent = GetCommonIntent.getEmergencyContactIntent(getUserAccountInfoList(), 1,
                "com.hihonor.id.accountsecurity", "");
        mView.startEmergencyContactActivity(intent);
    }

    /**
     * set emergency contact red tip invisible
     */
    private void setEmergencyContactRedTipInvisible() {
        LogX.i(TAG, "enter setEmergencyContactRedTipInvisible", true);
        mView.updateEmergencyContactBadge(false);
        SettingRedTipManager.getInstance().setEmergencyContactClicked(1);
    }

    private void showBindAccount() {
        // Shows the account bound under the login account's own type. If the map is empty or has
        // no entry for that type, only a log line is written.
        if (mUserAccountInfoMap == null || mUserAccountInfoMap.size() <= 0 || hwAccount == null) {
            LogX.i(TAG, "showBindAccount no account info", true);
            return;
        }

        UserAccountInfo info = mUserAccountInfoMap.get(hwAccount.getAccountType());

        if (info != null) {
            String showAccount = info.getUserAccount();
            String userName = info.getAccountType();
            String loginAccount = hwAccount.getAccountName();
            mView.showBindAccountDialog(showAccount, userName, loginAccount);
        } else {
            LogX.i(TAG, "showBindAccount no account info", true);
        }
    }

    public void onItemChangePasswordClick() {
        // The password screen needs both the user info and the account list, so without a loaded
        // bundle the tap does nothing.
        UserInfo userInfo = getUserInfo();
        ArrayList<UserAccountInfo> userAccounts = getUserAccountInfoList();
        if (userInfo != null && userAccounts != null) {
            mView.startChangePasswordActivity(userInfo, userAccounts);
        }
    }

    public void onItemBioRecognitionClick(Bundle bundle) {
        mView.startBioRecoSwitchActivity(hwAccount, bundle);
    }

    /**
     * Returns the live list stored in the bundle, or null when no bundle is loaded.
     */
    private ArrayList<UserAccountInfo> getUserAccountInfoList() {
        if (mAccountbundle == null) {
            return null;
        }
        return mAccountbundle.getParcelableArrayList("accountsInfo");
    }

    private UserInfo getUserInfo() {
        if (mAccountbundle != null) {
            return mAccountbundle.getParcelable("userInfo");
        }
        return null;
    }

    private void turnOnAccountProtect() {
        LogX.i(TAG, "enter turnOnAccountProtect", true);
        if (hwAccount == null) {
            return;
        }

        ArrayList<UserAccountInfo> userAccounts = getUserAccountInfoList();
        UserInfo userInfo = getUserInfo();
        if (userAccounts == null || userInfo == null) {
            return;
        }

        if (isStartUpgradeAccountProtect()) {
            LogX.i(TAG, "start UpgradeAccountProtect", true);
            mView.startUpgrateAccountProtectGuide(userAccounts);
        } else if (isStartOpenAccountProtectFirst()) {
            mView.startOpenAccountProtectGuide(userAccounts);
        } else if (mHasSetScreenLock) {//已设置锁屏
            /*有安全手机号，优先用安全手机号开启二步验证*/
            String securityPhone = UserAccountInfo.getActivedAccountByType(userAccounts,
                "6");
            if (!TextUtils.isEmpty(securityPhone)) {
                autoOpenProtect(userAccounts, securityPhone, "6");
                return;
            }

            /*有主手机号，再用主手机号开启二步验证*/
            String phone = UserAccountInfo.getActivedAccountByType(userAccounts,
                "2");
            if (!TextUtils.isEmpty(phone)) {
                autoOpenProtect(userAccounts, phone, "6");
                return;
            }
            if (userInfo.getAccountProtectStatus() == 0) {
                mView.startOpenAccountProtectGuide(userAccounts);
            } else if (userInfo.getAccountProtectStatus() == 1) {
                mView.startUpgrateAccountProtectGuide(userAccounts);
            }
        } else {
            if (userInfo.getAccountProtectStatus() == 0) {
                mView.startOpenAccountProtectGuide(userAccounts);
            } else if (userInfo.getAccountProtectStatus() == 1) {
                mView.startUpgrateAccountProtectGuide(userAccounts);
            }
        }
    }

    public void onItemTwoStepVerificationClick(boolean isChecked) {
        // Switching on first asks the view for password verification. Switching off starts the
        // risk check in turnOffTwoStepVerification.
        if (isChecked) {
            mView.startPwdVerifyOpenTwoStep();
        } else {
            turnOffTwoStepVerification();
        }
    }

    /**
     * Turning off checks risk first with scene 31. Depending on the returned flag it asks for the
     * password, asks for a code through startVerifyCode, or sends the turn-off request directly.
     */
    private void turnOffTwoStepVerification() {
        mView.showProgressDialog();
        GetAuthCodeSendListUseCase.RequestValues requestValues =
            new GetAuthCodeSendListUseCase.RequestValues(hwAccount.getUserIdByAccount(),
                hwAccount.getAccountType(), hwAccount.getAccountName(), String.valueOf(31), true);
        // Switch interaction is disabled while the request runs. onError turns it back on, and so
        // does the turn-off request once it finishes.
        mView.twoStepVerifyStatusIsAllModify(false);
        mUseCaseHandler.execute(new GetAuthCodeSendListUseCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle resultBundle) {
                LogX.i(TAG, "getAuthCodeSendList success", true);
                if (null == resultBundle) {
                    LogX.i(TAG, "getAuthCodeSendList success bundle is null", true);
                    mView.dismissProgressDialog();
                    return;
                }
                // These fields are saved so the verify screens opened next can use the account
                // list and the risk-free key.
                mAccountInfos = UserAccountInfo.getAccountInfo(resultBundle);
                mFrequentDev = resultBundle.getString("frequentlyDev");
                mRiskFlag = resultBundle.getString("flag");
                mRiskFreeKey = resultBundle.getString("riskfreeKey");
                // The password check is tested before the code check, so a flag that would match
                // both takes the password path.
                if (TwoStepVerifyUtil.isNeedPwdVerify(mRiskFlag)) {
                    LogX.i(TAG, "getAuthCodeSendList success PwdVerify", true);
                    mView.startPwdVerify();
                    mView.dismissProgressDialog();
                } else if (TwoStepVerifyUtil.isNeedCodeVerify(mRiskFlag)) {
                    LogX.i(TAG, "getAuthCodeSendList success CodeVerify", true);
                    UserInfo info = getUserInfo();
                    mView.dismissProgressDialog();
                    if (null == info) {
                        LogX.i(TAG, "getAuthCodeSendList success userInfo is null", true);
                        return;
                    }
                    startVerifyCode();
                } else {
                    // The no-verification case sends forceTwoStepVerify "0" through the same
                    // request used for turning on.
                    turnOnTwoStepVerification(DOUBLE_VERIFY_TURN_OFF);
                }
            }

            @Override
            public void onError(Bundle errBundle) {
                LogX.i(TAG, "getAuthCodeSendList onError", true);
                mView.twoStepVerifyStatusIsAllModify(true);
                mView.dismissProgressDialog();
                mView.showRequestFailedDialog(errBundle);
            }
        });
    }

    /**
     * Sends SetTwoStepVerify with forceTwoStepVerify as the target state. On success, the switch
     * shows on only when the value equals "1", and the cached user status flags are updated.
     */
    private void turnOnTwoStepVerification(final String forceTwoStepVerify) {
        LogX.i(TAG,
            "turnOnTwoStepVerification: forceTwoStepVerify == " + forceTwoStepVerify, true);
        mView.showProgressDialog();
        SetTwoStepVerify.RequestValues requestValues = new SetTwoStepVerify.RequestValues(
            hwAccount.getUserIdByAccount(),
            hwAccount.getUUID(), DeviceInfo.getDeviceInfo(mContext),
            BaseUtil.getLanguageCode(mContext), forceTwoStepVerify, mRiskFreeKey, idToken, mAuthCodeFreeKey);
        mView.twoStepVerifyStatusIsAllModify(false);
        mUseCaseHandler.execute(new SetTwoStepVerify(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "turnOnTwoStepVerification onSuccess", true);
                mView.dismissProgressDialog();
                mView.twoStepVerifyStatusIsAllModify(true);
                // Any value other than "1", including "0", shows the switch as off.
                boolean on = TextUtils.equals(forceTwoStepVerify, DOUBLE_VERIFY_TURN_ON);
                LogX.i(TAG, "turnOnTwoStepVerification onSuccess on is " + on, true);
                mView.updateTwoStepVerifySwitch(on);
                // The flags updated here belong to the HwIDMemCache copy of the user info, not to
                // the userInfo in mAccountbundle.
                UserInfo info = HwIDMemCache.getInstance(mContext).getUserInfo();
                if (null == info) {
                    LogX.i(TAG, "turnOnTwoStepVerification onSuccess userInfo is null", true);
                    return;
                }
                String userStatusFlags = info.getuserStatusFlags();
                LogX.i(TAG, "turnOnTwoStepVerification onSuccess userStatusFlags" + userStatusFlags, true);
                // The third character of the flags holds the two-step state. For example, "1011"
                // with forceTwoStepVerify "0" becomes "1001". Flags shorter than 3 characters are
                // left as they are.
                if (!TextUtils.isEmpty(userStatusFlags) && userStatusFlags.length() >= 3) {
                    StringBuilder sb = new StringBuilder(userStatusFlags);
                    sb.replace(2, 3, forceTwoStepVerify);
                    info.setuserStatusFlags(sb.toString());
                }
            }

            @Override
            public void onError(Bundle errBundle) {
                LogX.i(TAG, "turnOnTwoStepVerification onError", true);
                mView.twoStepVerifyStatusIsAllModify(true);
                mView.dismissProgressDialog();
                mView.showRequestFailedDialog(errBundle);
            }
        });
    }

    /**
     * Opens the identity-verify screen with request code 114, using the current protect status,
     * the bound accounts and mRiskFreeKey from the turn-off response.
     */
    private void startVerifyCode() {
        UserInfo info = getUserInfo();
        if (null == info) {
            LogX.i(TAG, "onActivityResult: isNeedCodeVerify userinfo is null", true);
            return;
        }
        Intent intent = GetAccountEditIntent.getAccountIdentityIntentDoubleVerify(
            info.getAccountProtectStatus(), 16,
            getUserAccountInfoList(),
            "", hwAccount.getAccountType(), false, mRiskFreeKey, mAccountInfos, 0);
        mView.startActivityInView(114, intent);

    }

    private void autoOpenProtect(ArrayList<UserAccountInfo> userAccounts, String account, String type) {
        AccountStepsData stepsData = buildAccountStepsData(userAccounts, account, type);
        sendSetTwoFactorAuthRequest(stepsData);
    }

    private AccountStepsData buildAccountStepsData(ArrayList<UserAccountInfo> userAccounts,
                                                   String account, String accountType) {
        return new AccountStepsData.Buidler(userAccounts).addNewAccount(account, accountType)
            .addUserId(hwAccount.getUserIdByAccount()).addDeviceSecure("1").build();
    }

    /**
     * Rewrites the bundle entry for each core type (6, 5, 2, 1, 0) from accountInfo. A type
     * missing there is removed from the bundle, and third-party entries are left alone.
     * analyzeUserInfo then rebuilds the maps from the updated bundle.
     */
    private void updateAccountBundle(List<UserAccountInfo> accountInfo) {
        ArrayList<String> accountType = new ArrayList<>();
        accountType.add("6");
        accountType.add("5");
        accountType.add("2");
        accountType.add("1");
        accountType.add("0");
        for (String type : accountType) {
            UserAccountInfo userAccountInfo = UserAccountInfo.getAccountByType(accountInfo, type);
            syncUpdatelAccountBundle(type, userAccountInfo);
        }
        analyzeUserInfo();
    }

    /**
     * 是否要开启强推开启二步验证提示页面
     *
     * @return true强推二步验证开启提示
     */
    private boolean isStartUpgradeAccountProtect() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return false;
        }

        return (userInfo.getAccountProtectStatus() == 1) && mUpgradeProtectPrompt;
    }

    /**
     * 是否是第一次去开启二步验证
     *
     * @return true是第一次去开启二步验证
     */
    private boolean isStartOpenAccountProtectFirst() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return false;
        }

        return (userInfo.getAccountProtectStatus() == 0) && mUpgradeProtectPrompt;
    }

    /**
     * Opens the security phone and email screen and records the click that clears the badge. It
     * needs the user info and the bound list; the pending list may be null.
     */
    public void onItemSecurityPhoneEmailClick() {
        if (mAccountbundle == null) {
            return;
        }
        UserInfo userInfo = mAccountbundle.getParcelable("userInfo");
        ArrayList<UserAccountInfo> userAccountInfoList = mAccountbundle.getParcelableArrayList(
            "accountsInfo");
        ArrayList<UserAccountInfo> uneffectiveAcctInfoList = mAccountbundle.getParcelableArrayList(
            "uneffectiveAcctInfo");
        // The click is recorded only when the screen actually opens.
        if (userInfo != null && userAccountInfoList != null) {
            SettingRedTipManager.getInstance().setAccountSecurityClicked(1);
            mView.startSafeAccountActivity(userInfo, userAccountInfoList, uneffectiveAcctInfoList);
        }
    }

    /**
     * 是否支持绑定手机号
     *
     * @return true 允许
     */
    public boolean isAllowBindPhone() {
        // Binding is allowed when the context permits it, or when a phone ("2") is already bound,
        // so an existing binding still counts.
        HwIDContext hiCtx = HwIDContext.getInstance(ApplicationContext.getInstance().getContext());
        boolean allowBindPhone = hiCtx.isAllowBindPhone();

        LogX.i(TAG, "isAllowBindPhone == " + allowBindPhone, false);
        return allowBindPhone || this.getUserInfoByType("2") != null;
    }

    /**
     * 是否支持绑定安全手机号
     *
     * @return true 允许
     */
    public boolean isAllowBindSecurityPhone() {
        // Uses the same context flag as isAllowBindPhone but checks for an existing security phone
        // ("6"). getSecurityAccountWaringType relies on it for warning 6.
        HwIDContext hiCtx = HwIDContext.getInstance(ApplicationContext.getInstance().getContext());
        boolean allowBindPhone = hiCtx.isAllowBindPhone();

        LogX.i(TAG, "isAllowBindSecurityPhone == " + allowBindPhone, false);
        return allowBindPhone || this.getUserInfoByType("6")
            != null;
    }

    /**
     * Applies the bind result to the email item at once, then refreshes from the server without a
     * dialog so the final state comes from the server.
     */
    public void handleBindEmailResult(Intent data) {
        LogX.i(TAG, "---handleBindResult info--", true);
        if (data == null) {
            LogX.e(TAG, "handleBindEmailResult data == null", true);
            return;
        }
        handleReturnDataForItem(data, "1",
            "LIST_INDEX_EMAIL");
        sendGetUserInfoRequest(false);
    }

    public void handleBindPhoneResult(Intent data) {
        LogX.i(TAG, "---handleBindResult info--", true);
        if (data == null) {
            LogX.e(TAG, "handleBindPhoneResult data == null", true);
            return;
        }
        handleReturnDataForItem(data, "2",
            "LIST_INDEX_PHONE");
        sendGetUserInfoRequest(false);
    }

    /**
     * Applies a bind or change result to one item. An empty or "0" effective time means the
     * account is active now and goes into the bound map. Any other value means it is pending and
     * goes into the pending map with a "to be validated" summary.
     */
    private void handleReturnDataForItem(Intent data, String userAccountType, String summaryTag) {
        // The "NEW_USER_ACCOUNT" key is read first. In the active branch it falls back to
        // "newAccount" when empty; the pending branch reads only the new key.
        String effectiveTime = data.getStringExtra("EFFECTIVE_TIME");
        String newUserAccount = data.getStringExtra("NEW_USER_ACCOUNT");

        // 优先取新Key，为空时再取旧Key
        if (TextUtils.isEmpty(effectiveTime) || "0".equals(effectiveTime)) {
            // The badge is cleared whether or not an account came back. With no account at all
            // this is treated as the user backing out, and nothing else changes.
            mView.updateCardItemBadge(summaryTag, false);
            if (TextUtils.isEmpty(newUserAccount)) {
                newUserAccount = data.getStringExtra("newAccount");
            }
            if (!TextUtils.isEmpty(newUserAccount)) {
                mView.updateCardItemSummary(summaryTag, newUserAccount);
                // Refresh list
                UserAccountInfo t = new UserAccountInfo();
                // A fresh entry with state "1" replaces the bound entry of this type in both the
                // map and the bundle through setUserInfoByType.
                t.setUserAccount(newUserAccount);
                t.setAccountState("1");
                t.setAccountType(userAccountType);
                t.setEffectiveTime(effectiveTime);
                setUserInfoByType(userAccountType, t);
            } else {   // Back from Phone or Email Bind Activity
                LogX.i(TAG, "common press back, do nothing.", true);
            }
        } else {
            if (!TextUtils.isEmpty(newUserAccount)) {
                // A pending account counts as unseen until its item's click is recorded: email
                // uses the email flag, and any other type uses the phone flag.
                mView.updateCardItemSummary(summaryTag, R.string.hwid_string_to_be_validated);
                // The pending badge is shown only while the item's red tip has not been clicked.
                boolean isClick = "1".equals(userAccountType)
                    ? SettingRedTipManager.getInstance().getAccountEmailClicked()
                    : SettingRedTipManager.getInstance().getAccountPhoneClicked();
                if (!isClick) {
                    mView.updateCardItemBadge(summaryTag, true);
                } else {
                    mView.updateCardItemBadge(summaryTag, false);
                }
                UserAccountInfo t = new UserAccountInfo();
                t.setUserAccount(newUserAccount);
                t.setAccountState("1");
                t.setAccountType(userAccountType);
                t.setEffectiveTime(effectiveTime);
                // Pending accounts go only to the pending map and "uneffectiveAcctInfo"; the bound
                // entry for the type is not changed.
                syncUpdateUneffectiveAcct(t);
            }
        }
    }

    /**
     * Takes the security email and phone from the result. A missing extra clears that type from
     * the map and bundle, because setUserInfoByType removes it on null.
     */
    public void handleSetSecurityAccountResult(Intent data) {
        LogX.i(TAG, "enter handleSetSecurityAccountResult", true);
        if (data == null) {
            LogX.e(TAG, "handleSetSecurityAccountResult data == null", true);
            return;
        }
        //更新安全邮箱
        UserAccountInfo securityEmail = data.getParcelableExtra("SECURITY_EMAIL");
        setUserInfoByType("5", securityEmail);

        //更新安全手机号
        UserAccountInfo securityMobile = data.getParcelableExtra("SECURITY_PHONE");
        setUserInfoByType("6", securityMobile);

        // 未生效帐号更新
        ArrayList<UserAccountInfo> uneffectiveAcctInfoList = data.getParcelableArrayListExtra(
            "user_uneffective_account_info_list");
        // A pending entry whose effective time is "0" is dropped; any other entry is inserted or
        // replaced. The card badge is then recomputed from the updated maps.
        if (CollectionUtil.isNotEmpty(uneffectiveAcctInfoList)) {
            for (UserAccountInfo info : uneffectiveAcctInfoList) {
                if ("0".equals(info.getEffectiveTime())) {
                    syncRemoveUneffectiveAcct(info.getAccountType());
                } else {
                    syncUpdateUneffectiveAcct(info);
                }
            }
        }

        // 刷新主页红点
        updateAccountSecurityCardItem();
    }

    /**
     * Reloads the whole account bundle. needWaitingView only decides whether a dialog is shown
     * first; on success the bundle is replaced, reparsed and every item redrawn.
     */
    public void sendGetUserInfoRequest(boolean needWaitingView) {
        if (null == hwAccount) {
            LogX.e(TAG, "account is null", true);
            return;
        }

        if (needWaitingView) {
            mView.showProgressDialog();
        }

        // The same query value 1111001000 is used by every GetUserInfo request in this class.
        GetUserInfo.RequestValues requestValues =
            new GetUserInfo.RequestValues(hwAccount.getUserIdByAccount(), 1111001000);
        mView.setRequestProgressDialogCancelable(true);
        mUseCaseHandler.execute(new GetUserInfo(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle resultBundle) {
                LogX.i(TAG, "GetUserInfo onSuccess.", true);
                mView.dismissProgressDialog();
                // Replacing the bundle drops any local edits not yet confirmed by the server, so
                // the order must be replace, then analyze, then redraw.
                setAccountbundle(resultBundle);
                analyzeUserInfo();
                updateAllItems();
            }

            @Override
            public void onError(Bundle errBundle) {
                LogX.i(TAG, "GetUserInfo onError.", true);
                mView.dismissProgressDialog();
                mView.handleGetUserInfoError(errBundle);
            }
        });
    }

    @Override
    public void updateAllItems() {
        // Redraws every item from the maps. Phone and email are enabled when bound or when the
        // account is not flagged inactive. The security item is enabled when a security phone or
        // email is bound, or when some email, phone or security account is active.
        LogX.i(TAG, "enter updateAllItems", true);

        // update id item
        mView.updateLoginIdSummary(getUserInfoByType("0"));
        // update mobile phone item
        mView.updatePhoneSummary(getUserInfoByType("2"),
            getUneffectivePhoneInfo());
        // Same rule for phone here and for email below: a bound entry enables the item even while
        // isUnActiveAccount is true.
        mView.updatePhoneEnable(
            getUserInfoByType("2") != null || !isUnActiveAccount);
        // update emergency contact
        updateEmergencyContact();
        // update email item
        if (mUserAccountInfoMap.get("1") != null) {
            // The email title shows the verified style only when the bound email's state is "1".
            mView.updateEmailTitle("1".equals(mUserAccountInfoMap.get("1")
                .getAccountState()));
        }
        mView.updateEmailSummary(mUserAccountInfoMap.get("1"),
            getUneffectiveEmailInfo());
        mView.updateEmailEnable(mUserAccountInfoMap.get("1") != null
            || !isUnActiveAccount);
        LogX.i(TAG, "isUnActiveAccount=" + isUnActiveAccount, false);
        mView.updateSecurityPhoneEmailEnable(mUserAccountInfoMap.
            get("6") != null || mUserAccountInfoMap.get("5") != null
            || !isUnActivePhoneEmail());

        updateAccountSecurityCardItem();
    }

    /**
     * The security card shows a red dot if any of three cases holds: a pending security phone
     * whose tip is unclicked, a pending security email whose tip is unclicked, or neither security
     * account bound and the card never clicked.
     */
    private void updateAccountSecurityCardItem() {
        boolean isEmailClick = SettingRedTipManager.getInstance().getAccountSecurityEmailClicked();
        boolean isPhoneClick = SettingRedTipManager.getInstance().getAccountSecurityPhoneClicked();
        boolean isNeedShowBadge = false;
        if (getUneffectiveSecurityPhone() != null && !isPhoneClick) {
            isNeedShowBadge = true;
        }
        if (getUneffectiveSecurityEmail() != null && !isEmailClick) {
            isNeedShowBadge = true;
        }
        if (mUserAccountInfoMap != null && getUserInfoByType("6") == null
            && getUserInfoByType("5") == null && !SettingRedTipManager.getInstance()
                .getAccountSecurityClicked()) {
            isNeedShowBadge = true;
            LogX.i(TAG, "need show Badge", true);
        }
        //是否需要显示小红点
        mView.updateCardItemBadge(("LIST_INDEX_SECURITY_PHONE_EMAIL"), isNeedShowBadge);
    }

    /**
     * get the warning type of security phone and email
     *
     * @param userInfo user info
     * @return warning type
     */
    public int getSecurityAccountWaringType(UserInfo userInfo) {
        // Picks a warning code from the security and main accounts; absent types read as "". The
        // first pass gives 0 when neither security account is set, 1 or 2 when both are, and 5, 4
        // or 3 when one is. Later checks can override it with 6 and then 7. userInfo must not be
        // null.
        int securityAccountWaringType = 0;
        String securityPhone = getUserAccountByType("6");
        String securityEmail = getUserAccountByType("5");
        String phone = getUserAccountByType("2");
        String email = getUserAccountByType("1");
        // Despite its name, this is true when both security accounts are empty.
        boolean isSetSecurityAccount = (TextUtils.isEmpty(securityPhone) && TextUtils.isEmpty(securityEmail));
        if (isSetSecurityAccount) {
            securityAccountWaringType = getUnsetSecurityPhoneAndEmailWaringType();
        } else {
            if (!TextUtils.isEmpty(securityPhone) && !TextUtils.isEmpty(securityEmail)) {
                securityAccountWaringType = getSetSecurityPhoneAndEmailWaringType(securityAccountWaringType, securityPhone,
                        securityEmail, phone, email);
            } else {
                securityAccountWaringType = getUnsetSecurityPhoneOrEmailWaringType(securityPhone, securityEmail,
                        phone, email);
            }
        }
        //允许绑定安全手机号，但只绑定了安全邮箱、没有绑定安全手机号
        if (isAllowBindSecurityPhone() && !TextUtils.isEmpty(securityEmail) && TextUtils.isEmpty(securityPhone)) {
            // Overrides the first-pass code. For example, only a security email set plus binding
            // allowed gives 6, even if that email matched the main email and first produced 4.
            securityAccountWaringType = 6;
        }
        //已开启二步验证并且安全手机与手机号相同
        if (userInfo.getAccountProtectStatus() != 0 && !TextUtils.isEmpty(securityPhone)
            && securityPhone.equals(phone)) {
            // Checked last, so it wins over 6. For example, two-step on, security phone "x" and
            // phone "x" go from 3 to 7.
            securityAccountWaringType = 7;
        }
        return securityAccountWaringType;
    }

    /**
     * A fixed 0 for the case where neither security account is set.
     */
    private int getUnsetSecurityPhoneAndEmailWaringType() {
        return 0;
    }

    private int getUnsetSecurityPhoneOrEmailWaringType(String securityPhone, String securityEmail,
                                                       String phone, String email) {
        // Exactly one security account is set here. 5 is the default; 4 if the security email
        // equals the main email; otherwise 3 if the security phone equals the main phone.
        int securityAccountWaringType = 5;
        if (!TextUtils.isEmpty(securityEmail) && securityEmail.equals(email)) {
            securityAccountWaringType = 4;
        } else if (!TextUtils.isEmpty(securityPhone) && securityPhone.equals(phone)) {
            securityAccountWaringType = 3;
        }
        return securityAccountWaringType;
    }

    /**
     * Both security accounts are set here, so the result is always overwritten with 1 or 2 and the
     * passed-in value is never returned as it is.
     */
    private int getSetSecurityPhoneAndEmailWaringType(int securityAccountWaringType, String securityPhone,
                                                      String securityEmail, String phone, String email) {
        if (!TextUtils.isEmpty(securityPhone) && !TextUtils.isEmpty(securityEmail)) {
            // 1 when at least one security account differs from its main counterpart, and 2 when
            // both match. The two conditions exclude each other.
            if ((!securityPhone.equals(phone)) || (!securityEmail.equals(email))) {
                securityAccountWaringType = 1;
            }
            if (securityPhone.equals(phone) && securityEmail.equals(email)) {
                securityAccountWaringType = 2;
            }
        }
        return securityAccountWaringType;
    }

    @Override
    public boolean needRemoveItem(String type) {
        // An item is removed when there is no list, when no model has this type, or when the model
        // is neither bound nor installed. Checking also refreshes that model's bind flag from the
        // map.
        if (mThirdModels == null || mThirdModels.isEmpty()) {
            return true;
        }

        for (ThirdModel thirdModel : mThirdModels) {
            if (thirdModel == null) {
                continue;
            }

            if (type.equals(thirdModel.getmType())) {
                UserAccountInfo userInfo = getUserInfoByType(thirdModel.getmType());
                thirdModel.setBind((userInfo != null));
                return (!thirdModel.isInstalled() && !thirdModel.isBind());
            }
        }

        return true;
    }

    /**
     * Rebuilds the bound-account map, login info, inactive flag and pending map from
     * mAccountbundle. Without a bundle every cached value is left as it is.
     */
    private void analyzeUserInfo() {
        if (mAccountbundle == null) {
            return;
        }

        ArrayList<UserAccountInfo> userAccountInfoList = mAccountbundle.getParcelableArrayList(
            "accountsInfo");
        mUserLoginInfo = mAccountbundle.getParcelable("userLoginInfo");
        // Computed before the null check, so a missing list still updates the flag through
        // UserAccountInfo.
        isUnActiveAccount = UserAccountInfo.isUnActiveAccount(userAccountInfoList);

        // The map is cleared and refilled only when the list exists. Null entries and entries with
        // an empty type are skipped, and a later duplicate type overwrites an earlier one.
        if (userAccountInfoList != null) {
            mUserAccountInfoMap.clear();
            for (UserAccountInfo accountInfo : userAccountInfoList) {
                if (accountInfo == null) {
                    continue;
                }

                if (!TextUtils.isEmpty(accountInfo.getAccountType())) {
                    mUserAccountInfoMap.put(accountInfo.getAccountType(), accountInfo);
                }
            }
        }

        // parse uneffective account info
        ArrayList<UserAccountInfo> uneffectAcctList = mAccountbundle.getParcelableArrayList(
            "uneffectiveAcctInfo");
        // The pending map is always rebuilt, so a bundle without "uneffectiveAcctInfo" clears it.
        parseUneffectiveAcctInfo(uneffectAcctList);
    }

    /**
     * Both branches clear the map first. A non-empty list refills it keyed by type, with the last
     * entry of a type winning.
     */
    private void parseUneffectiveAcctInfo(List<UserAccountInfo> acctInfoList) {
        if (!CollectionUtil.isEmpty(acctInfoList)) {
            mUneffectiveAcctInfoMap.clear();
            for (UserAccountInfo info : acctInfoList) {
                mUneffectiveAcctInfoMap.put(info.getAccountType(), info);
            }
        } else {
            mUneffectiveAcctInfoMap.clear();
        }
    }

    private UserAccountInfo getUneffectiveEmailInfo() {
        return mUneffectiveAcctInfoMap.get("1");
    }

    private UserAccountInfo getUneffectivePhoneInfo() {
        return mUneffectiveAcctInfoMap.get("2");
    }

    private UserAccountInfo getUneffectiveSecurityEmail() {
        return mUneffectiveAcctInfoMap.get("5");
    }

    private UserAccountInfo getUneffectiveSecurityPhone() {
        return mUneffectiveAcctInfoMap.get("6");
    }

    /**
     * Writes one type to the map and the bundle together so they stay in step. null removes the
     * type from both.
     */
    private void setUserInfoByType(String type, UserAccountInfo userInfo) {
        if (userInfo == null) {
            mUserAccountInfoMap.remove(type);
        } else {
            mUserAccountInfoMap.put(type, userInfo);
        }

        // 更新缓存
        syncUpdatelAccountBundle(type, userInfo);
    }

    private UserAccountInfo getUserInfoByType(String type) {
        if (mUserAccountInfoMap != null) {
            return mUserAccountInfoMap.get(type);
        }
        return null;
    }

    /**
     * Returns "" rather than null when the type is not bound, which is what the warning-type
     * comparisons rely on.
     */
    private String getUserAccountByType(String type) {
        String userAccount = "";
        if (mUserAccountInfoMap != null && mUserAccountInfoMap.get(type) != null) {
            userAccount = mUserAccountInfoMap.get(type).getUserAccount();
        }
        return userAccount;
    }

    @Override
    public void resume() {
        // Runs on every resume. The screen-lock check blocks the caller until the use case
        // answers, then the badges and the third-party list are refreshed.
        checkScreenLockOn();
        updateEmergencyContact();
        updateAccountSecurityCardItem();
        getThirdList();
        LogX.i(TAG, "resume", true);
    }

    /**
     * update emergency contact redPoint
     */
    private void updateEmergencyContact() {
        boolean isNeedShowBadge = SettingRedTipManager.getInstance().getEmergencyContacsPoint();
        mView.updateEmergencyContactBadge(isNeedShowBadge);
    }

    private void checkScreenLockOn() {
        LogX.i(TAG, "checkScreenLockOn", true);

        // await returns the result bundle directly instead of through a callback. A null result
        // keeps mHasSetScreenLock unchanged.
        Bundle bundle = mUseCaseHandler.await(new CheckScreenLockOn(),
            new CheckScreenLockOn.RequestValues(0));
        if (bundle != null) {
            mHasSetScreenLock = bundle.getBoolean("CheckScreenLockOn", false);
            LogX.i(TAG, "checkScreenLockOn:" + mHasSetScreenLock, true);
        }
    }

    /**
     * Called after the account-protect flow returns. The in-memory user info is marked as
     * protected; when the result carries an account list, the bundle is updated and the user info,
     * login info and list are saved locally. data must be non-null whenever user info exists.
     */
    public void handleAccountProtectResult(Intent data) {
        UserInfo userInfo = getUserInfo();
        // Starts a local GetUserInfo whose success only refreshes the pending-account list in the
        // current bundle.
        onGetUserInfo(true);
        if (userInfo != null) {
            userInfo.turnOnAccountProtect20();
            ArrayList<UserAccountInfo> accountsList = data.getParcelableArrayListExtra(
                "user_account_info_list");
            if (null != accountsList) {
                updateAccountBundle(accountsList);
                saveUserInfo2Local(userInfo, mUserLoginInfo, accountsList);
            }
        }
    }

    /**
     * Fetches user info with a mode chosen by local (1 when true, 3 otherwise). On success only
     * "uneffectiveAcctInfo" is copied into the existing bundle; the maps are not reparsed here.
     * Errors are only logged, with 70002001 logged as username not existing.
     */
    private void onGetUserInfo(final boolean local) {
        LogX.i(TAG, "enter onGetUserInfo,local:" + local, true);

        if (hwAccount == null) {
            LogX.i(TAG, "hwAccount is null", true);
            return;
        }
        GetUserInfo.RequestValues requestValues =
            new GetUserInfo.RequestValues(hwAccount.getUserIdByAccount(), 1111001000, local ? 1 : 3, 4);
        mUseCaseHandler.execute(new GetUserInfo(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle resultBundle) {
                LogX.i(TAG, "onGetUserInfo success. local:" + local, true);
                ArrayList<UserAccountInfo> acctList = resultBundle.getParcelableArrayList(
                    "uneffectiveAcctInfo");
                mAccountbundle.putParcelableArrayList("uneffectiveAcctInfo",
                    acctList);
            }

            @Override
            public void onError(Bundle errBundle) {
                LogX.i(TAG, "onGetUserInfo failed. local:" + local, true);
                if (errBundle == null) {
                    return;
                }
                ErrorStatus status = errBundle.getParcelable("requestError");
                if (status != null && 70002001 == status.getErrorCode()) {
                    LogX.i(TAG, "username_not_exist", true);
                }
            }
        });
    }

    /**
     * Fire-and-forget save with no callback, so a failure is never reported on this screen.
     */
    private void saveUserInfo2Local(UserInfo userInfo, UserLoginInfo userLoginInfo,
                                    ArrayList<UserAccountInfo> accountInfoList) {
        mUseCaseHandler.execute(new SaveUserInfoCase(), new SaveUserInfoCase.RequestValues(userInfo,
            userLoginInfo, accountInfoList), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two results here. The password-verify return resumes the add flow using the
        // saved scene and risk-free key. The third-party list return swaps in the bundle it
        // carries. Other request codes are handled by the handle...Result methods.
        LogX.i(TAG,
            "onActivityResult: requestCode=" + requestCode + ",resultCode" + resultCode,
            true);
        // -1 is Activity.RESULT_OK. A missing data intent still continues the flow with the
        // previous mPassword.
        if (resultCode == -1 && requestCode == REQUEST_VERIFY_PWD) {
            if (data != null) {
                mPassword = data.getStringExtra("password");
            }
            // The values saved by GetAuthCodeSendListCallback are reused; "1" in mFrequentDev
            // means a frequent device.
            handleCheckRiskSuccess(mSceneId, mRiskfreeKey, "1".equals(mFrequentDev),
                mAccountInfos);
        }
        // Only the bound map and login info are rebuilt here; the pending map and
        // isUnActiveAccount keep their previous values, and no redraw is requested.
        if (requestCode == REQUEST_THIRD_BIND_LIST_ACTIVITY) {
            if (data != null && data.getBundleExtra("userAccountInfo") != null) {
                setAccountbundle(data.getBundleExtra("userAccountInfo"));
                ArrayList<UserAccountInfo> accountInfoList =
                    mAccountbundle.getParcelableArrayList("accountsInfo");
                mUserLoginInfo = mAccountbundle.getParcelable("userLoginInfo");
                if (accountInfoList != null) {
                    mUserAccountInfoMap.clear();
                    for (UserAccountInfo accountInfo : accountInfoList) {
                        if (!TextUtils.isEmpty(accountInfo.getAccountType())) {
                            mUserAccountInfoMap.put(accountInfo.getAccountType(), accountInfo);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a bundle list exists and no entry of type 1, 2, 5 or 6 has state "1".
     * A missing list returns false.
     */
    private boolean isUnActivePhoneEmail() {
        ArrayList<UserAccountInfo> allAccounts = getUserAccountInfoList();
        if (allAccounts == null) {
            return false;
        }

        for (UserAccountInfo accountInfo : allAccounts) {
            if (accountInfo == null) {
                continue;
            }
            String type = accountInfo.getAccountType();
            if (("1".equals(type)
                || "2".equals(type)
                || "5".equals(type)
                || "6".equals(type))
                && "1".equals(accountInfo.getAccountState())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onItemLoginIdClick() {
        // Every item handler below starts with this check, so taps on different items share one
        // 700 ms window.
        if (isFastClickManyTimes()) {
            return;
        }
        UserAccountInfo accountIdInfo =
            getUserInfoByType("0");
        // The login ID screen opens only when the annex flag is "1"; onUpdateLoginSuccess sets it
        // to "0" afterward.
        if (accountIdInfo != null && "1".equals(
            accountIdInfo.getAnnexFlag())) {
            LogX.i(TAG, "start UpdateLoginIdActivity", true);
            mView.startActivityInView(2012,
                GetAccountEditIntent.getUpdateLoginIdAcitivty(accountIdInfo));
        }
    }

    /**
     * item phone click
     */
    @Override
    public void onItemPhoneClick() {
        // Phone flow: a pending phone with a real effective time goes to the server-time check; a
        // bound phone opens the change-phone screen (2000); otherwise the security-detect screen
        // opens with REQUEST_SECURITY_CODE and continues in actionAfterSecurityDetect.
        if (isFastClickManyTimes()) {
            return;
        }

        if (getFeatureEnableSwitch()) {
            setAccountPhoneClick();
            // An effective time of "" or "0" is not a pending change, so the flow falls through to
            // the bound or unbound branch.
            if (getUneffectivePhoneInfo() != null && !TextUtils.isEmpty(
                getUneffectivePhoneInfo().getEffectiveTime()) && !"0".equals(
                getUneffectivePhoneInfo().getEffectiveTime())) {
                getServerTime(getUneffectivePhoneInfo().getEffectiveTime());
            } else {
                // if phone number has already existed
                if (getUserInfoByType("2") != null
                    && !TextUtils.isEmpty(getUserInfoByType(
                    "2").getUserAccount())) {
                    LogX.i(TAG, "SecurityDetectActivity startActivityInView", true);
                    mView.startActivityInView(2000,
                        GetAccountEditIntent.getAccountChangePhoneAcitivty(
                            getUserInfoByType("2"),
                            getUserInfoByType("1"),
                            mAccountbundle));
                } else {
                    mView.startActivityInView(REQUEST_SECURITY_CODE, GetAccountProtectIntent
                        .getSecurityDetectActivity());
                }
            }
        } else {
            onItemPhoneClickOldWorkFlow();
        }
    }

    /**
     * Resumes the flow after the security-detect screen: the phone code first checks that the
     * current country supports phone binding, and the email code goes straight to scene 2.
     */
    @Override
    public void actionAfterSecurityDetect(int requestCode) {
        if (REQUEST_SECURITY_CODE == requestCode) {
            itemPhoneClickProcess();
        }
        if (REQUEST_SECURITY_CODE_EMAIL == requestCode) {
            getAuthCodeSendList(2);
        }
    }

    private void onItemPhoneClickOldWorkFlow() {
        // if phone number has already existed
        if (getUserInfoByType("2") != null
            && !TextUtils.isEmpty(getUserInfoByType("2")
            .getUserAccount())) {
            LogX.i(TAG, "SecurityDetectActivity startActivityInView", true);
            mView.startActivityInView(2000,
                GetAccountEditIntent.getAccountChangePhoneAcitivty(
                    getUserInfoByType("2"),
                    getUserInfoByType("1"), mAccountbundle));
        } else {
            itemPhoneClickProcess();
        }
    }

    /**
     * Scene 1 is the phone add flow. When the country does not support phone binding, the view
     * shows a tip instead of sending a request.
     */
    private void itemPhoneClickProcess() {
        LogX.i(TAG, "SecurityDetectActivity enter itemPhoneClickProcess", true);
        if (mView.isCurCountrySupBindPhone()) {
            LogX.i(TAG, "SecurityDetectActivity getAuthCodeSendList", true);
            getAuthCodeSendList(1);
        } else {
            LogX.i(TAG, "SecurityDetectActivity showNotSupportPhoneRegTipDialog", true);
            mView.showNotSupportPhoneRegTipDialog();
        }
    }

    /**
     * Decides between the pending-phone screen and a fresh reload, using server time so the device
     * clock does not matter.
     */
    private void getServerTime(final String effectiveTime) {
        GetCloudTime.RequestValues requestValues = new GetCloudTime.RequestValues(1,
            hwAccount.getSiteIdByAccount());
        mUseCaseHandler.execute(new GetCloudTime(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle resultBundle) {
                if (resultBundle != null) {
                    try {
                        // A missing time key reads as 0, which makes leftTime equal to the whole
                        // effective time in milliseconds.
                        long currentTime = resultBundle.getLong("KEY_TIME_SERVER", 0);
                        // For example, an effective time that converts to 1,000,000 ms and a
                        // server time of 400,000 ms leave 600,000 ms, so the pending screen opens
                        // with that remainder. A result of zero or less means the change has taken
                        // effect.
                        long leftTime = BaseUtil.stringToMilliSecond(effectiveTime) - currentTime;
                        if (leftTime > 0) {
                            mView.startActivityInView(2000,
                                GetAccountEditIntent.getAccountUnEffectivePhoneAcitivty(
                                    getUserInfoByType("2"),
                                    getUneffectivePhoneInfo(), mAccountbundle, effectiveTime, leftTime));
                        } else {
                            // The change is due, so the bundle is reloaded from the server and the
                            // change-phone screen opens if a phone is now bound.
                            updateUserInfoStartPhoneView();
                        }
                    } catch (NumberFormatException e) {
                        // An unparsable effective time is handled as if the change had already
                        // taken effect.
                        updateUserInfoStartPhoneView();
                    }
                }
            }

            // A failed time request does nothing, so the tap has no visible result.
            @Override
            public void onError(Bundle errBundle) {
                /*不进行提示*/
            }
        });
    }

    /**
     * Email counterpart of getServerTime: same remaining-time calculation, opening the
     * pending-email screen or reloading and opening the change-email screen.
     */
    private void getServerTimeEmail(final String effectiveTime) {
        GetCloudTime.RequestValues requestValues = new GetCloudTime.RequestValues(1,
            hwAccount.getSiteIdByAccount());
        mUseCaseHandler.execute(new GetCloudTime(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle resultBundle) {
                if (resultBundle != null) {
                    try {
                        long currentTime = resultBundle.getLong("KEY_TIME_SERVER", 0);
                        long leftTime = BaseUtil.stringToMilliSecond(effectiveTime) - currentTime;
                        if (leftTime > 0) {
                            mView.startActivityInView(2000,
                                GetAccountEditIntent.getAccountUnEffectiveEmailAcitivty(
                                    getUserInfoByType("1"),
                                    getUneffectiveEmailInfo(),
                                    mAccountbundle, effectiveTime, leftTime));
                        } else {
                            updateUserInfoStartEmailView();
                        }
                    } catch (NumberFormatException e) {
                        updateUserInfoStartEmailView();
                    }
                }
            }

            @Override
            public void onError(Bundle errBundle) {
            }
        });
    }

    private boolean getFeatureEnableSwitch() {
        //当前直接返回true走新流程
        return true;
    }

    /**
     * Reloads the bundle like sendGetUserInfoRequest without showing a dialog. After redrawing,
     * the change-phone screen opens only if the fresh data has a bound phone.
     */
    private void updateUserInfoStartPhoneView() {
        LogX.i(TAG, "updateUserInfoStartPhoneView start.", true);
        if (null == hwAccount) {
            LogX.e(TAG, "account is null", true);
            return;
        }

        GetUserInfo.RequestValues requestValues =
            new GetUserInfo.RequestValues(hwAccount.getUserIdByAccount(),
                1111001000);
        mView.setRequestProgressDialogCancelable(true);
        mUseCaseHandler.execute(new GetUserInfo(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle resultBundle) {
                LogX.i(TAG, "GetUserInfo onSuccess.", true);
                mView.dismissProgressDialog();
                setAccountbundle(resultBundle);
                analyzeUserInfo();
                updateAllItems();
                // if phone number has already existed
                if (getUserInfoByType("2") != null
                    && !TextUtils.isEmpty(
                    getUserInfoByType("2")
                        .getUserAccount())) {
                    LogX.i(TAG, "SecurityDetectActivity startActivityInView", true);
                    mView.startActivityInView(2000,
                        GetAccountEditIntent.getAccountChangePhoneAcitivty(
                            getUserInfoByType("2"),
                            getUserInfoByType("1"),
                            mAccountbundle));
                }
            }

            @Override
            public void onError(Bundle errBundle) {
                LogX.i(TAG, "GetUserInfo onError.", true);
                mView.dismissProgressDialog();
                mView.handleGetUserInfoError(errBundle);
            }
        });
    }

    /**
     * Email counterpart of updateUserInfoStartPhoneView: reload, redraw, then open the
     * change-email screen only if an email is now bound.
     */
    private void updateUserInfoStartEmailView() {
        if (null == hwAccount) {
            LogX.e(TAG, "account is null", true);
            return;
        }
        GetUserInfo.RequestValues requestValues =
            new GetUserInfo.RequestValues(hwAccount.getUserIdByAccount(),
                1111001000);
        mView.setRequestProgressDialogCancelable(true);
        mUseCaseHandler.execute(new GetUserInfo(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle resultBundle) {
                LogX.i(TAG, "GetUserInfo onSuccess.", true);
                mView.dismissProgressDialog();
                setAccountbundle(resultBundle);
                analyzeUserInfo();
                updateAllItems();
                UserAccountInfo userAccountInfo =
                    getUserInfoByType("1");
                if (userAccountInfo != null && !TextUtils.isEmpty(userAccountInfo.getUserAccount())) {
                    LogX.i(TAG, "SecurityDetectActivity startActivityInView", true);
                    mView.startActivityInView(2000,
                        GetAccountEditIntent.getAccountChangeEmailAcitivty(userAccountInfo,
                            getUserInfoByType("2"),
                            mAccountbundle));
                }
            }

            @Override
            public void onError(Bundle errBundle) {
                LogX.i(TAG, "GetUserInfo onError.", true);
                mView.dismissProgressDialog();
                mView.handleGetUserInfoError(errBundle);
            }
        });
    }

    /**
     * Clears the phone badge and records the click once. This happens only while a pending phone
     * exists and the click has not been recorded.
     */
    private void setAccountPhoneClick() {
        boolean isClick = SettingRedTipManager.getInstance().getAccountPhoneClicked();
        if (getUneffectivePhoneInfo() != null && !isClick) {
            mView.updateCardItemBadge("LIST_INDEX_PHONE", false);
            SettingRedTipManager.getInstance().setAccountPhoneClicked(1);
        }
    }

    /**
     * item email click
     */
    @Override
    public void onItemEmailClick() {
        // Email flow, same shape as the phone one: pending email with a real effective time goes
        // to the server-time check, a bound email opens the change screen, and otherwise security
        // detect opens with REQUEST_SECURITY_CODE_EMAIL.
        if (isFastClickManyTimes()) {
            return;
        }

        if (getFeatureEnableSwitch()) {
            setAccountEmailClick();
            // if unActive email has already existed
            if (getUneffectiveEmailInfo() != null
                && !TextUtils.isEmpty(getUneffectiveEmailInfo().getEffectiveTime())
                && !"0".equals(getUneffectiveEmailInfo().getEffectiveTime())) {
                getServerTimeEmail(getUneffectiveEmailInfo().getEffectiveTime());
            } else {
                UserAccountInfo userAccountInfo =
                    getUserInfoByType("1");
                if (userAccountInfo != null && !TextUtils.isEmpty(userAccountInfo.getUserAccount())) {
                    mView.startActivityInView(2000,
                        GetAccountEditIntent.getAccountChangeEmailAcitivty(userAccountInfo,
                            getUserInfoByType("2"),
                            mAccountbundle));
                } else /* 进行同样的回调处理,进行邮箱绑定流程 */ {
                    mView.startActivityInView(REQUEST_SECURITY_CODE_EMAIL, GetAccountProtectIntent
                        .getSecurityDetectActivity());
                }
            }
        } else {
            onItemEmailClickOldWorkFlow();
        }
    }

    private void onItemEmailClickOldWorkFlow() {
        UserAccountInfo userAccountInfo = getUserInfoByType("1");
        if (userAccountInfo != null && !TextUtils.isEmpty(userAccountInfo.getUserAccount())) {
            mView.startActivityInView(2000,
                GetAccountEditIntent.getAccountChangeEmailAcitivty(userAccountInfo,
                    getUserInfoByType("2"),
                    mAccountbundle));
        } else {
            getAuthCodeSendList(2);
        }
    }

    /**
     * Clears the email badge and records the click, only when a pending email exists and the click
     * has not been recorded yet.
     */
    private void setAccountEmailClick() {
        boolean isClick = SettingRedTipManager.getInstance().getAccountEmailClicked();
        if (getUneffectiveEmailInfo() != null && !isClick) {
            mView.updateCardItemBadge("LIST_INDEX_EMAIL", false);
            SettingRedTipManager.getInstance().setAccountEmailClicked(1);
        }
    }

    /**
     * Dispatches the change screen's result on "accountAction": 0 release, 1 change, 2 verify, 3
     * cancel bind. A missing or unknown action (default -1) just reloads the bundle.
     */
    public void handleChangeActivityResult(Intent data) {
        if (data == null) {
            LogX.e(TAG, "handleChangeActivityResult data == null", true);
            return;
        }

        int operation = data.getIntExtra("accountAction", -1);

        switch (operation) {
            // Release Action
            case 0: {
                handleRelease(data);
                break;
            }

            // Change Action
            case 1:
                handleChangeBind(data);
                break;

            // Verify Action
            case 2:
                handleVerifyEmail(data);
                break;
            // Cancel Bind Action
            case 3:
                handleCancelBind(data);
                break;
            default:
                sendGetUserInfoRequest(false);
                break;
        }
    }

    /**
     * Removes the pending entry first, then reapplies the result. A non-zero effective time in the
     * extras therefore adds a fresh pending entry again. When the cancelled type is the login
     * account's type, the reload shows a waiting dialog.
     */
    private void handleCancelBind(Intent data) {
        if ("1".equals(
            data.getStringExtra("accountType"))) {
            syncRemoveUneffectiveAcct("1");
            handleReturnDataForItem(data, "1",
                "LIST_INDEX_EMAIL");
            if ("1".equals(hwAccount.getAccountType())) {
                LogX.i(TAG, "change current email, exist", true);
                sendGetUserInfoRequest(true);
            } else {
                sendGetUserInfoRequest(false);
            }
        } else if ("2".equals(
            data.getStringExtra("accountType"))) {
            syncRemoveUneffectiveAcct("2");
            handleReturnDataForItem(data, "2",
                "LIST_INDEX_PHONE");
            if ("2".equals(hwAccount.getAccountType())) {
                LogX.i(TAG, "change current phone, exist", true);
                sendGetUserInfoRequest(true);
            } else {
                sendGetUserInfoRequest(false);
            }
        }
    }

    /**
     * Needs "newAccount" and "accountType" extras. The result is applied locally, then the bundle
     * is reloaded, with a dialog when the changed type is the login account's type.
     */
    private void handleChangeBind(Intent data) {
        if (data.getStringExtra("newAccount") == null
            || data.getStringExtra("accountType") == null
            || hwAccount == null) {
            return;
        }

        if ("1".equals(data.getStringExtra(
            "accountType"))) {
            handleReturnDataForItem(data, "1",
                "LIST_INDEX_EMAIL");
            if ("1".equals(hwAccount.getAccountType())) {
                LogX.i(TAG, "change current email, exist", true);
                sendGetUserInfoRequest(true);
            } else {
                sendGetUserInfoRequest(false);
            }
        } else if ("2".equals(
            data.getStringExtra("accountType"))) {
            handleReturnDataForItem(data, "2",
                "LIST_INDEX_PHONE");
            if ("2".equals(hwAccount.getAccountType())) {
                LogX.i(TAG, "change current phone, exist", true);
                sendGetUserInfoRequest(true);
            } else {
                sendGetUserInfoRequest(false);
            }
        }
    }

    /**
     * Releasing removes the type from both the map and the bundle before the reload, so the item
     * clears even if the reload fails.
     */
    private void handleRelease(Intent data) {
        if (data.getStringExtra("accountType") == null
            || data.getStringExtra("accountType") == null
            || hwAccount == null) {
            return;
        }
        if ("1".equals(
            data.getStringExtra("accountType"))) {
            setUserInfoByType("1", null);
            if ("1".equals(hwAccount.getAccountType())) {
                LogX.i(TAG, "release current email, exist", true);
                sendGetUserInfoRequest(true);
            } else {
                sendGetUserInfoRequest(false);
            }
        } else if ("2".equals(
            data.getStringExtra("accountType"))) {
            setUserInfoByType("2", null);
            if ("2".equals(hwAccount.getAccountType())) {
                LogX.i(TAG, "release current phone, exist", true);
                sendGetUserInfoRequest(true);
            } else {
                sendGetUserInfoRequest(false);
            }
        }
    }

    /**
     * A verified email has its state set to "1" in place and is written back to the bundle before
     * the reload. Without a bound email nothing happens.
     */
    private void handleVerifyEmail(Intent data) {
        boolean isEmailVerify = data.getBooleanExtra("isverified", false);
        if (isEmailVerify) {
            if (getUserInfoByType("1") != null) {
                UserAccountInfo emailInfo =
                    getUserInfoByType("1");
                emailInfo.setAccountState("1");
                setUserInfoByType("1", emailInfo);
                sendGetUserInfoRequest(false);
            }
        }
    }

    /**
     * Scene 1 adds a phone ("2", request 2001); any other scene adds an email ("1", request 2002).
     * The same list is passed as both account list and pending list.
     */
    private void handleCheckRiskSuccess(int sceneId, String riskfreeKey, boolean isFrquentDev,
                                        ArrayList<UserAccountInfo> accountInfo) {
        if (1 == sceneId) {
            startAddAccount("2", riskfreeKey, isFrquentDev,
                accountInfo, 2001, accountInfo);
        } else {
            startAddAccount("1", riskfreeKey, isFrquentDev,
                accountInfo, 2002, accountInfo);
        }
    }

    /**
     * Opens the add-account screen only when user info is loaded. The password captured by
     * REQUEST_VERIFY_PWD is added as an extra and is null if that step was skipped.
     */
    private void startAddAccount(String type, String riskfreeKey, boolean isFrequentDev,
                                 ArrayList<UserAccountInfo> accountInfo, int requestCode,
                                 ArrayList<UserAccountInfo> uneffectiveAcctInfo) {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            Intent intent = GetAccountEditIntent
                .getAddAccountIntent(userInfo.getAccountProtectStatus(), type, riskfreeKey, isFrequentDev,
                    accountInfo, uneffectiveAcctInfo);
            intent.putExtra("password", mPassword);
            mView.startActivityInView(requestCode, intent);
        }
    }

    /**
     * 判断是否是连续点击
     * @return true 启动频率非法
     */
    private boolean isFastClickManyTimes() {
        // Accepts a click when more than TRIGGER_PERIOD ms have passed since the last attempt. For
        // example, clicks at 0, 500 and 1300 ms: 500 is refused, and 1300 is also refused because
        // the refused click reset the timer to 500.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - startClickTime) > TRIGGER_PERIOD) {
            startClickTime = currentTime;
            return false;
        } else {
            LogX.i(TAG, "fast click in 500ms,refuse this click", true);
            // A refused click still moves the timer, so repeated quick taps keep extending the
            // block.
            startClickTime = currentTime;
            return true;
        }
    }

    /**
     * Updates the cached login ID entry in place after a rename; the bundle holds the same entry
     * and is not rewritten.
     */
    @Override
    public void onUpdateLoginSuccess(String loginAccount) {
        UserAccountInfo accountInfo = getUserInfoByType("0");
        if (accountInfo != null) {
            // Resetting the annex flag makes onItemLoginIdClick stop opening the rename screen.
            accountInfo.setAnnexFlag("0");
            accountInfo.setUserAccount(loginAccount);
        }
    }

    /**
     * Returns the live bundle, or null before one is loaded; callers see later in-place edits.
     */
    @Override
    public Bundle getAccountBundle() {
        return mAccountbundle;
    }

    /**
     * Result handler for getAuthCodeSendList. It saves the risk data into the presenter's fields,
     * then either opens the verify screen or continues straight to the add-account screen.
     */
    private class GetAuthCodeSendListCallback implements UseCase.UseCaseCallback {
        /**
         * Shadows the outer mSceneId; this copy is the scene of the request that created the
         * callback.
         */
        private int mSceneId;

        GetAuthCodeSendListCallback(int sceneId) {
            mSceneId = sceneId;
        }

        @Override
        public void onSuccess(Bundle resultBundle) {
            // The dialog is dismissed before the null check, so an empty response still clears the
            // waiting state.
            mView.dismissProgressDialog();
            if (resultBundle == null) {
                LogX.i(TAG, "bundle is null", true);
                return;
            }
            // Saved in outer fields because the REQUEST_VERIFY_PWD detour resumes in
            // onActivityResult, which reads them again.
            mAccountInfos = UserAccountInfo.getAccountInfo(resultBundle);
            mFrequentDev = resultBundle.getString("frequentlyDev");
            mRiskfreeKey = resultBundle.getString("riskfreeKey");
            String flag = resultBundle.getString("flag");

            // A flag starting with "1" requires verification first, and the flow continues only if
            // that screen returns success. Any other flag, including null, goes straight to the
            // add screen.
            if (!TextUtils.isEmpty(flag) && flag.startsWith("1") && getFeatureEnableSwitch()) {
                Intent verifyIntent = GetActivityIntent.getFingerAuthIntent();
                mView.startActivityInView(REQUEST_VERIFY_PWD, verifyIntent);
            } else {
                handleCheckRiskSuccess(mSceneId, mRiskfreeKey, "1"
                    .equals(mFrequentDev), mAccountInfos);
            }
        }

        @Override
        public void onError(Bundle errBundle) {
            LogX.i(TAG, "getAuthCodeSendList error", true);
            // Unlike the success path, the progress dialog is not dismissed here before the
            // failure dialog is shown.
            mView.showRequestFailedDialog(errBundle);
        }
    }
}
