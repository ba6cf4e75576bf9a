/*
 * Declares the contract of the account center screen. The View is implemented by the screen and
 * draws state, badges and dialogs and starts other activities. The PresenterHandle is a set of
 * callbacks that background tasks call with request results. The abstract Presenter reacts to
 * clicks and to results from other screens. Tasks such as GetUserInfoTask hold both a View and a
 * PresenterHandle: they change progress on the View directly and pass fetched data to the handle.
 * Three groups of constants close the contract, with int codes for social items and family group
 * failures and string flags for family group state.
 */
package com.huawei.hwid20.AccountCenter;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.huawei.hwid20.BasePresenter;
import com.ixdario.fido.asmapi.BaseView;
import com.hihonor.hnid20.mydevicemanager.homepage.MyDeviceInfo;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

import java.util.ArrayList;

/**
 * Only a namespace: nested interfaces are implicitly static, so each can be implemented with no
 * outer instance.
 */
public interface CenterContract {
    /**
     * Every method is implicitly public and abstract, and tasks in this package call the View both
     * before a request starts and inside its callbacks.
     */
    public interface View extends BaseView {
        void removeAccount();

        boolean isNotExistPhoneOrEmailAccountType();

        void setOpAccountType(String opAccountType);

        void initAccountMyCenterTextVisibility();

        void updateUneffectiveAcctInfoBadge(boolean showAccountSafeBadge);

        void getIsSupprtOverSeaSns(boolean isSupport);

        void checkVersionUpdate();

        void showLocalHeadPic(String headUrl);

        void showUserInfo(String nickName, String account, String headUrl);

        /**
         * Tasks pass the key LIST_INDEX_ACCOUNT with 0 before a remote fetch and 8 when it ends;
         * these match Android's View.VISIBLE and View.GONE values.
         */
        void hideOrShowProgressBar(String item, int visibility);

        /**
         * Called with false only after a failed remote user info fetch, right after its progress
         * bar is hidden.
         */
        void clearAllProgress(boolean animation);

        void updateMarketItem(int itemType);

        void updateMessageNotice(int noticeType, int messageCount);

        void setAccountProtectType(int accountProtectType);

        void updateEmergencyContactBadge(boolean isShow);

        void updatePayItemBadge(boolean update);

        void updateSettingBadge();

        void updatePrivacyCenterBadge();

        void showPersonInfoBadge(boolean isShow);

        void startLogoutActivity(String accountName);

        void startUnVerifyLogoutActivity(String deviceId, String versionCode, String accountName);

        void startUpdateUserInfoActivity(String userId);

        void startDetailActivity();

        void startSettingActivity(boolean isPrivacyTermAgreed, String userId);

        void startPrivacyCenterActivity(Bundle bundle);

        void startDeviceManagerActivity(String deviceId, ArrayList<MyDeviceInfo> devicesInfo);

        void startScanActivity();

        void startUpdateAgreementActivity(boolean isPrivacyTermAgreed, Bundle bundle);

        void showBindAccountDialog(String opAccountName, String userName, String openId);

        void showOpenAccountProtectDialog(boolean isChecked, boolean isSupportThirdLogin2FA, ArrayList<UserAccountInfo> accountsInfo, String transID, int primaryCount, boolean isNeedBgMask);

        void showSetEmergencyContactsDialog();

        void startEmergencyContactActivity(Intent intent);

        void updateDeviceNumMessage(ArrayList<MyDeviceInfo> devicesInfo);

        void updateFindDeviceFromBroadcast();

        void doCheckDeviceRequst();

        void startAccountSecurityActivity(Bundle localBundle);

        void setGetResStatus(int url);

        /**
         * Takes progress codes from the tasks: GetUserInfoTask sends 2 when a remote fetch starts
         * and -1 when it fails, NotifyLockPatternTask sends 3 when it starts, and LastProcessTask
         * sends -1.
         */
        void setTaskStatus(int status);

        void setAccountStepsData(AccountStepsData data);

        void updateHeadPicStart();

        void updateHeadPicEnd();

        void exitApp();

        void updateAccountSafeSummary(int strId);

        boolean getIsConfigChange();

        void startVerifyGuardianPasswordActivity(Bundle headPrivacy, String unifiedAccountName, String userId, String oper, boolean isShowHeadPrivacyDialog, boolean isShowEmailPrivacyDialog);

        void startVerifyEmailActivity(String account);

        void showVerifyEmailDialog();

        void showBindNewPhoneDialog(ArrayList<UserAccountInfo> accountsInfo, int primaryCount);

        void dismissOpenBindPhoneDialog();

        void getFindDeviceStatus(int msg);

        void setAccountCancellation(boolean isAccountCancellation);

        boolean isAccountCancellation();

        void startOpenChildMode();

        boolean isSupportChildManager();
    }

    /**
     * GetUserInfoTask holds one of these beside the View; it sends all fetched data here and uses
     * the View only for progress.
     */
    public interface PresenterHandle {
        void setTaskStatus(int status);

        void needGetGroupNotify();

        boolean needShowMarketAgreement(HnAccount account);

        void needUpdateAgreement(Bundle result);

        void startAgreementForAdvertActivity(Bundle result, HnAccount hwAccount);

        void startUpdateAgreement();

        /**
         * GetUserInfoTask fills these from the result bundle keys of the same names, using
         * uneffectiveAcctInfo for the last list, and always passes false for
         * isUseNewLoginInterface; a list is null when its key is absent, because Bundle getters
         * return null in that case.
         */
        void onGetUserInfoSuccess(UserInfo user, ArrayList<UserAccountInfo> accountsInfo, UserLoginInfo userLoginInfo, ArrayList<DeviceInfo> devicesInfo, boolean isUseNewLoginInterface, ArrayList<UserAccountInfo> uneffactiveAccountInfo);

        void onGetUserInfoFailed();

        /**
         * Gets the error bundle of a failed fetch, after onGetUserInfoFailed and any progress
         * cleanup.
         */
        void showRequestFailedDialog(Bundle result);

        /**
         * GetUserInfoTask passes true with the fetched user on success, and false with a newly
         * built empty UserInfo on error, so a failure never delivers null; isDangerous is false on
         * both paths.
         */
        void getUserInfoCallBack(boolean isUpdated, UserInfo userInfo, boolean isDangerous);

        void updatePersonInfoRedPoint(boolean isNeedUpRed);

        void showPersonInfoSummary(int strId);

        void checkVersionUpdate();

        void executeSetTwoFacAuth(String flag);

        void showOpenAccountProtectDialog(boolean isFromOpenTwoFacAuth, boolean accountCheck, boolean isDangerous);

        void showBindAccount();

        void showBindNewPhoneDialog(boolean isFromOpenTwoFacAuth);

        boolean needShowEmergencyContactDialog();

        void showSetEmergencyContactsDialog();

        void onUpdateNotVerifiedEmail(String email);

        void setSTInvalid(boolean isReset);

        boolean shouldShowBirthdayTip();

        void checkServiceTokenFailed(boolean needChooseAccount, Bundle result);
    }

    /**
     * An abstract class rather than an interface so that its constructor can hand the account to
     * BasePresenter.
     */
    public static abstract class Presenter extends BasePresenter {
        public abstract void onBackAccountActivity(boolean needForbidden, Intent intent);

        public abstract void onBackSettingActivity(boolean needForbidden, Intent intent);

        public abstract void onBackChangePwdActivity(boolean needForbidden);

        public abstract void onBackProtectActivity(boolean needForbidden, Intent intent);

        public abstract void onBackMyDeviceActivity(boolean needForbidden, Intent intent);

        public abstract void onBackDeviceActivity(Intent intent);

        public abstract void onBackBindPhoneActivity(boolean needForbidden, Intent intent);

        public abstract void onBackLogoutActivity(boolean needForbidden);

        public abstract void onBackBindSafePhoneActivity(boolean needForbidden, Intent intent, boolean showBindNewPhone);

        public abstract void onBackPrivacyCenterStInvalid();

        /**
         * Protected, so only subclasses and this package can call it, unlike the public
         * updateFindDevice.
         */
        protected abstract void initFindDevice();

        public abstract void updateFindDevice();

        public abstract void doCheckST();

        public abstract void onSuccessUpdateUserInfo(boolean needForbidden, Intent intent);

        public abstract void onSuccessVerifyEmail(boolean needForbidden, Intent intent);

        public abstract void sendGetActivateEMailURLRequest();

        public abstract void queryPayRedView();

        public abstract void onGuardianVerified(Bundle intent);

        /**
         * Overload that adds the needForbidden flag, which many onBack methods also take.
         */
        public abstract void onGuardianVerified(boolean needForbidden, Bundle intent);

        public abstract void onUpdateAgreement(boolean notNeedForbidden);

        public abstract void onBindAccount(boolean isBind);

        public abstract void onCancelBindAccount();

        public abstract void onCancelOpenAccountProtectDialog(boolean isCallBack);

        public abstract void accountLogin(boolean needRefreshCode, boolean isFromOpenAccountProtect, String userID);

        public abstract void accountLoginAgain(String userId);

        public abstract void cancelBindNewPhone();

        public abstract void bindSecurityPhone(int step, int phoneCode);

        public abstract void onClickLogout();

        /**
         * This three-argument form has the same parameter list as
         * View.startUnVerifyLogoutActivity.
         */
        public abstract void onClickLogout(String deviceId, String versionCode, String accountName);

        public abstract void onCustomHeadClick();

        public abstract void onSetEmergencyContactClick();

        public abstract void onCancelSetEmergencyContact();

        public abstract void exitNotifyLockPatternTask();

        public abstract void onPrivacyCenterClick();

        public abstract void onDeviceManagerClick();

        public abstract void onCoinItemClick();

        public abstract void onCouponItemClick();

        public abstract void onAccountAndSafeClick();

        public abstract void onSettingClick(boolean isRed, int size);

        public abstract void onSocialItemClick(int itemType);

        /**
         * Only subclasses can construct a Presenter, and each is bound to one HnAccount passed to
         * BasePresenter.
         */
        protected Presenter(HnAccount hwAccount) {
            super(hwAccount);
        }

        public abstract void onDestroy();
    }

    /**
     * Five distinct int codes from 0 to 4; as static final interface constants they are inlined
     * into callers at compile time.
     */
    public interface SocialItem {
        public static final int CODE = 3;
        public static final int CONTACTS = 4;
        public static final int FRIEND = 1;
        public static final int MESSAGE = 0;
        public static final int SCAN = 2;
    }

    /**
     * Failure codes numbered 1 to 4; no code uses 0.
     */
    public interface CheckCreateFamilyGroupFailType {
        public static final int FAIL_IS_TEENGE = 1;
        public static final int FAIL_NO_BIND_PHONE_AND_EMAIL = 3;
        public static final int FAIL_SERVICE_CODE_NOT_CHINA = 4;
        public static final int FAIL_UNKNOW_WHETHER_TEENAGE = 2;
    }

    /**
     * The flags are strings, so compare them with equals and not with ==.
     */
    public interface FamilyGroupFlag {
        public static final String FLAG_HAVE = "1";
        public static final String FLAG_NOT_HAVE = "0";
        public static final String FLAG_UNAVAILABLE = "-1";
    }
}
