/*
 * Drives an account-protection screen. It holds the user's profile, login info and five account
 * fields sorted by type, and asks use cases for the screen-lock state, the protection level and
 * fresh profile data. Results go to the UiCallback view. Data arrives through the constructor or
 * through fetchUserInfo, whose success path reloads the fields and then calls resume. resume must
 * run checkScreenLock before countProtectLevel, because the level request reads screenLockOn.
 * Clicks and routing start child activities with request codes, and onActivityResult writes their
 * results back into the shared fields. Protection status lives both in userInfo and in the cached
 * protectStatus field.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.usecase.CheckScreenLockOn;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.CountProtectLevel;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.SaveUserInfoCase;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

import java.util.ArrayList;
import java.util.List;

public class AccountProtectPresenter extends BaseAccountProtectPresenter {
    public final UiCallback presenterView;

    /**
     * Filled from the CountProtectLevel result bundle together with riskSum; both stay 0 until
     * countProtectLevel first runs.
     */
    public int securityLevel;

    public int riskSum;

    /**
     * Cached copy of userInfo's protect status. It is refreshed after fetches, after two-factor
     * success and after activity results, and resume passes it to the view.
     */
    public int protectStatus;

    /**
     * Set only by checkScreenLock, and false when the use case returns no bundle.
     */
    public boolean screenLockOn;

    /**
     * loadAccountsByType fills these five fields from account types "6", "5", "2", "1" and "0" in
     * declaration order. onActivityResult may also overwrite the security pair (request 1007) or
     * phone and email (request 1009).
     */
    public UserAccountInfo securityPhone;

    public UserAccountInfo securityEmail;

    public UserAccountInfo phone;

    public UserAccountInfo email;

    public UserAccountInfo legacyAccount;

    public UserInfo userInfo;

    public UserLoginInfo userLoginInfo;

    /**
     * When true, the profile refresh in init shows the progress dialog.
     */
    public boolean refreshOnInit;

    /**
     * Gate for isProtectOn and isProtectOff: when false both return false, and routeProtectFlow
     * falls through to its screen-lock and status checks.
     */
    public boolean protectEnabled;

    /**
     * Sent with the CountProtectLevel request; it also makes computeStatus return 6 when only a
     * security email exists.
     */
    public boolean passwordEnabled;

    public final UseCaseHandler useCaseHandler;

    /**
     * Splits accountInfoList into the typed fields at once, so collectBoundAccounts works before
     * any fetch. userInfo and userLoginInfo may be null here; init replaces null values with empty
     * objects.
     */
    public AccountProtectPresenter(HnAccount account, UserInfo userInfo,
        UserLoginInfo userLoginInfo, List<UserAccountInfo> accountInfoList,
        boolean protectEnabled, boolean refreshOnInit, UseCaseHandler useCaseHandler,
        UiCallback uiCallback, boolean passwordEnabled) {
        super(account);
        presenterView = uiCallback;
        this.userInfo = userInfo;
        this.userLoginInfo = userLoginInfo;
        this.protectEnabled = protectEnabled;
        this.refreshOnInit = refreshOnInit;
        this.useCaseHandler = useCaseHandler;
        loadAccountsByType(accountInfoList);
        this.passwordEnabled = passwordEnabled;
    }

    /**
     * Blocks on the handler's await until the use case answers, then stores the flag. It must run
     * before countProtectLevel so that the level request carries the current value.
     */
    public final void checkScreenLock() {
        LogX.i("ProtectPresenter", "checkScreenLockOn", true);
        CheckScreenLockOn usecase = new CheckScreenLockOn();
        BaseBundle result =
            useCaseHandler.await(usecase, new CheckScreenLockOn.RequestValues(0));
        screenLockOn = result != null && result.getBoolean("CheckScreenLockOn", false);
        LogX.i("ProtectPresenter", "checkScreenLockOn:" + screenLockOn, true);
    }

    public final void countProtectLevel() {
        LogX.i("ProtectPresenter", "countProtectLevel", true);
        CountProtectLevel usecase = new CountProtectLevel();
        // The request combines the stored protect status, the screen-lock flag, the
        // strong-password flag, passwordEnabled and the bound account list, so userInfo and
        // userLoginInfo must be non-null here.
        CountProtectLevel.RequestValues value = new CountProtectLevel.RequestValues(
            userInfo.getAccountProtectStatus(),
            screenLockOn, userLoginInfo.isStrongPassword(), passwordEnabled, collectBoundAccounts());
        BaseBundle result = useCaseHandler.await(usecase, value);
        securityLevel = result.getInt("KEY_SECURITY_LEVEL");
        riskSum = result.getInt("KEY_SUM_OF_RISK");
        LogX.i("ProtectPresenter", "countProtectLevel:" + securityLevel +
            "," + riskSum, true);
    }

    /**
     * Requests fresh data for the current user id. Success replaces only the parts present in the
     * bundle, keeps the rest, and redraws through resume. Failure closes the progress dialog and
     * shows the error bundle.
     */
    public final void fetchUserInfo(final boolean showDialog) {
        if (showDialog) {
            presenterView.showProgressDialog();
        }
        GetUserInfo.RequestValues value = new GetUserInfo.RequestValues(
            hnAccount.getUserIdByAccount(),
            1111000000,
            3);
        useCaseHandler.execute(new GetUserInfo(), value,
            new UseCase.UseCaseCallback() {
                @Override
                public void onProcess(Bundle bundle) {
                    CallbackDefaults.dispatchResult(this, bundle);
                }

                @Override
                public void onSuccess(Bundle bundle) {
                    presenterView.dismissProgressDialog();
                    UserInfo fetchedUserInfo = bundle.getParcelable("userInfo");
                    // protectStatus changes only when a userInfo came back in the bundle.
                    if (fetchedUserInfo != null) {
                        userInfo = fetchedUserInfo;
                        protectStatus = userInfo.getAccountProtectStatus();
                    }
                    UserLoginInfo fetchedLoginInfo = bundle.getParcelable("userLoginInfo");
                    if (fetchedLoginInfo != null) {
                        userLoginInfo = fetchedLoginInfo;
                    }
                    List<UserAccountInfo> accountInfoList =
                        bundle.getParcelableArrayList("accountsInfo");
                    if (accountInfoList != null) {
                        loadAccountsByType(accountInfoList);
                    }
                    // Recomputes the screen lock and the level, then pushes all view state from
                    // the fields just stored.
                    resume();
                }

                @Override
                public void onError(Bundle bundle) {
                    presenterView.dismissProgressDialog();
                    presenterView.showRequestFailedDialog(bundle);
                }
            }
        );
    }

    /**
     * Picks a code in steps, and later steps override earlier ones. No security accounts gives 0,
     * both present gives 2 or 1, and exactly one gives 3, 4 or 5. Then a security email alone with
     * passwordEnabled forces 6, and a nonzero protect status with the security phone equal to
     * phone forces 7. These last two cannot both apply, since one needs an empty security phone
     * and the other a non-empty one. Example: security phone "p", empty security email and phone
     * "p" gives 3, which becomes 7 when the protect status is 1.
     */
    public final int computeStatus(int status, String securityPhone, String securityEmail,
        String phone, String email) {
        int computed;
        if (TextUtils.isEmpty(securityPhone) && TextUtils.isEmpty(securityEmail)) {
            computed = defaultStatus();
        } else if (!TextUtils.isEmpty(securityPhone) && !TextUtils.isEmpty(securityEmail)) {
            computed = matchAccountsLevel(status, securityPhone, securityEmail, phone, email);
        } else {
            computed = matchFallbackStatus(securityPhone, securityEmail, phone, email);
        }
        if (passwordEnabled && !TextUtils.isEmpty(securityEmail) && TextUtils.isEmpty(securityPhone)) {
            computed = 6;
        }
        if (userInfo.getAccountProtectStatus() != 0
            && !TextUtils.isEmpty(securityPhone)
            && securityPhone.equals(phone)) {
            computed = 7;
        }
        return computed;
    }

    /**
     * equals is called on both security values, so they must be non-null; computeStatus calls this
     * only when both are non-empty. It returns 2 only when both pairs match and 1 otherwise; a
     * null phone or email simply fails the match.
     */
    public final int matchAccountsLevel(int status, String securityPhone, String securityEmail,
        String phone, String email) {
        int level;
        if (securityPhone.equals(phone) && securityEmail.equals(email)) {
            level = 2;
        } else {
            level = 1;
        }
        if (securityPhone.equals(phone) && securityEmail.equals(email)) {
            level = 2;
        }
        return level;
    }

    /**
     * Called when exactly one security value is set, so at most one test can pass. The email test
     * comes first. Example: security email "e" with email "x" gives 5.
     */
    public final int matchFallbackStatus(String securityPhone, String securityEmail,
        String phone, String email) {
        if (!TextUtils.isEmpty(securityEmail) && securityEmail.equals(email)) {
            return 4;
        }
        if (!TextUtils.isEmpty(securityPhone) && securityPhone.equals(phone)) {
            return 3;
        }
        return 5;
    }

    public final int defaultStatus() {
        return 0;
    }

    /**
     * Builds a new list on each call, in the fixed order email, phone, security email, security
     * phone, legacy. Fields that are null or hold an empty account string are skipped. Changing
     * the returned list does not change the fields.
     */
    public final ArrayList<UserAccountInfo> collectBoundAccounts() {
        ArrayList<UserAccountInfo> list = new ArrayList<>();
        if (email != null && !TextUtils.isEmpty(email.getUserAccount())) {
            list.add(email);
        }
        if (phone != null && !TextUtils.isEmpty(phone.getUserAccount())) {
            list.add(phone);
        }
        if (securityEmail != null && !TextUtils.isEmpty(securityEmail.getUserAccount())) {
            list.add(securityEmail);
        }
        if (securityPhone != null && !TextUtils.isEmpty(securityPhone.getUserAccount())) {
            list.add(securityPhone);
        }
        if (legacyAccount != null && !TextUtils.isEmpty(legacyAccount.getUserAccount())) {
            list.add(legacyAccount);
        }
        return list;
    }

    /**
     * A protect status other than 0 or 1 makes both isProtectOff and isProtectOn return false.
     */
    public final boolean isProtectOff() {
        return userInfo.getAccountProtectStatus() == 0 && protectEnabled;
    }

    public final boolean isProtectOn() {
        return userInfo.getAccountProtectStatus() == 1 && protectEnabled;
    }

    /**
     * Replaces all five typed fields on every call, so values set earlier by onActivityResult are
     * overwritten.
     */
    public final void loadAccountsByType(List<UserAccountInfo> accountsInfo) {
        securityPhone =
            UserAccountInfo.getAccountByType(accountsInfo, "6");
        securityEmail =
            UserAccountInfo.getAccountByType(accountsInfo, "5");
        phone = UserAccountInfo.getAccountByType(accountsInfo, "2");
        email = UserAccountInfo.getAccountByType(accountsInfo, "1");
        legacyAccount = UserAccountInfo.getAccountByType(accountsInfo, "0");
    }

    @Override
    public void clickChangePassword() {
        LogX.i("ProtectPresenter", "clickChangePassword", true);
        Intent intent = AccountIntentFactory.getModifyPasswordPreIntent(
            userLoginInfo.isStrongPassword(),
            collectBoundAccounts(),
            userInfo);
        // With request 1008, a successful result makes onActivityResult mark the password strong
        // and save it.
        presenterView.startActivityInView(1008, intent);
    }

    public final void saveUserInfo(UserInfo userInfo, UserLoginInfo userLoginInfo,
        ArrayList<UserAccountInfo> atList) {
        // Runs with no callback, so the presenter never learns whether the save succeeded.
        useCaseHandler.execute(
            new SaveUserInfoCase(),
            new SaveUserInfoCase.RequestValues(userInfo, userLoginInfo, atList),
            null);
    }

    @Override
    public void clickProtectSettings() {
        Intent intent = IntentFactory.getProtectSettingsIntent();
        // Request 1010 has no case in onActivityResult and is only logged there.
        presenterView.startActivityInView(1010, intent);
    }

    /**
     * routeProtectFlow passes the chosen active account value as sessionId and "6" as extraInfo.
     */
    public final void startTwoFactorAuth(ArrayList<UserAccountInfo> accountInfos, String sessionId, String extraInfo) {
        AccountStepsData stepsData = buildAccountStepsData(accountInfos, sessionId, extraInfo);
        sendSetTwoFactorAuthRequest(stepsData);
    }

    public void sendSetTwoFactorAuthRequest(AccountStepsData steps) {
        LogX.i("ProtectPresenter", "sendSetTwoFactorAuthRequest", true);
        presenterView.showProgressDialog();
        useCaseHandler.execute(new SetTwoFactorAuthUseCase(), steps, new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onSuccess(Bundle result) {
                // On success, protection is switched on locally, the accounts are reloaded when
                // the bundle carries them, and the view gets state, level, position and start
                // updates before the suggestion is turned off.
                LogX.i("ProtectPresenter", "sendSetTwoFactorAuthRequest:onSuccess", true);
                presenterView.dismissProgressDialog();
                userInfo.turnOnAccountProtect20();
                protectStatus = userInfo.getAccountProtectStatus();
                if (result != null) {
                    List<UserAccountInfo> accountInfoList = result.getParcelableArrayList("accountsInfo");
                    if (accountInfoList != null) {
                        loadAccountsByType(accountInfoList);
                    }
                }
                presenterView.onStateChanged(2, true);
                // Must run before onSizeChanged, which sends securityLevel and riskSum to the
                // view.
                countProtectLevel();
                presenterView.onSizeChanged(securityLevel, riskSum);
                presenterView.onCancel();
                presenterView.onStart2();
                presenterView.onPositionChanged(protectStatus, hnAccount.getSiteIdByAccount());
                AccountProtectSuggestionUtil.disableSuggestion(ApplicationContext.getInstance().getContext());
            }

            @Override
            public void onError(Bundle bundle) {
                ErrorDialogHelper.show(presenterView, bundle);
            }
        });
    }

    public final AccountStepsData buildAccountStepsData(ArrayList<UserAccountInfo> accountInfos, String sessionId, String extraInfo) {
        return new AccountStepsData.Builder(accountInfos)
            .withCountry(sessionId, extraInfo)
            .withSessionId(hnAccount.getUserIdByAccount())
            .withExtraInfo("1")
            .build();
    }

    @Override
    public void init(Intent intent) {
        LogX.i("ProtectPresenter", "init", true);
        // Without an account nothing else can work, so the view exits with code 0.
        if (hnAccount == null) {
            presenterView.exit(0, null);
            return;
        }
        // Empty placeholders keep later reads from hitting null until the fetch fills them. The
        // view is then drawn by resume from the fetch's success path.
        if (userInfo == null) {
            LogX.i("ProtectPresenter", "mUserInfo is null", true);
            userInfo = new UserInfo();
            userLoginInfo = new UserLoginInfo();
            fetchUserInfo(true);
            return;
        }

        LogX.i("ProtectPresenter", "mNetworkRefresh", true);
        if (userLoginInfo == null) {
            userLoginInfo = new UserLoginInfo();
        }
        // refreshOnInit only decides whether the progress dialog appears; the fetch itself runs in
        // either case.
        fetchUserInfo(refreshOnInit);

        // These checks read the userInfo held now, not the one the fetch above may store later.
        if (isProtectOn()) {
            verifyAccountsBeforeRoute();
        }
        protectStatus = userInfo.getAccountProtectStatus();
        presenterView.onMessage("HNID_ENTRY_ACCOUNT_PROTECT_ACTIVITY");
    }

    @Override
    public void clickVerifyAccounts() {
        Intent intent =
            AccountProtectIntents.createSafeAccountIntent(userInfo, collectBoundAccounts());
        presenterView.startActivityInView(1007, intent);
    }

    public final void launchEmailVerification(ArrayList<UserAccountInfo> accountInfoList) {
        Intent intent = AccountProtectIntents.createProtectGuideIntent(accountInfoList);
        presenterView.startActivityInView(1001, intent);
    }

    @Override
    public int getVerifyStatus() {
        int status = 0;
        // A missing account field becomes a null string, which TextUtils.isEmpty in computeStatus
        // treats as empty; the status argument starts at 0.
        String sphone = securityPhone != null ? securityPhone.getUserAccount() : null;
        String semail = securityEmail != null ? securityEmail.getUserAccount() : null;
        String phone = this.phone != null ? this.phone.getUserAccount() : null;
        String email = this.email != null ? this.email.getUserAccount() : null;
        return computeStatus(status, sphone, semail, phone, email);
    }

    public final void launchPhoneVerification(ArrayList<UserAccountInfo> accountInfoList) {
        Intent intent = AccountProtectIntents.createProtectGuideIntentV2(accountInfoList);
        presenterView.startActivityInView(1001, intent);
    }

    @Override
    public boolean hasActiveAccount() {
        return !UserAccountInfo.isUnActiveAccount(collectBoundAccounts());
    }

    /**
     * The order of checks matters. With protectEnabled true, status 1 opens the phone guide and
     * status 0 the email guide, both under request 1001. Otherwise, when the screen lock is on,
     * the first active account of type "6", then of type "2", starts two-factor setup, always with
     * "6" as the last argument. Failing those, status 0 or 1 opens the same guides, and any other
     * status does nothing. Example: protectEnabled false, lock on and only an active type "2"
     * value gives startTwoFactorAuth(bound, thatValue, "6").
     */
    public final void routeProtectFlow() {
        if (hnAccount == null) {
            return;
        }
        ArrayList<UserAccountInfo> bound = collectBoundAccounts();
        if (isProtectOn()) {
            launchPhoneVerification(bound);
            return;
        }
        if (isProtectOff()) {
            launchEmailVerification(bound);
            return;
        }
        if (screenLockOn) {
            String sphone =
                UserAccountInfo.getActivedAccountByType(bound, "6");
            if (!TextUtils.isEmpty(sphone)) {
                startTwoFactorAuth(bound, sphone, "6");
                return;
            }
            String phone = UserAccountInfo.getActivedAccountByType(bound, "2");
            if (!TextUtils.isEmpty(phone)) {
                startTwoFactorAuth(bound, phone, "6");
                return;
            }
        }
        if (userInfo.getAccountProtectStatus() == 0) {
            launchEmailVerification(bound);
        } else if (userInfo.getAccountProtectStatus() == 1) {
            launchPhoneVerification(bound);
        }
    }

    @Override
    public void checkProtectStatusAndRoute() {
        int status = userInfo.getAccountProtectStatus();
        if (status == 0) {
            if (UserAccountInfo.isEmailVerified(collectBoundAccounts())
                || UserAccountInfo.isPhoneVerified(collectBoundAccounts())) {
                routeProtectFlow();
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("userInfo", userInfo);
                bundle.putParcelableArrayList("accountsInfo", collectBoundAccounts());
                presenterView.onResult(bundle, 1009);
            }
        }
    }

    @Override
    public void verifyAccountsBeforeRoute() {
        if (UserAccountInfo.isEmailVerified(collectBoundAccounts())
            || UserAccountInfo.isPhoneVerified(collectBoundAccounts())) {
            routeProtectFlow();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("accountsInfo", collectBoundAccounts());
            presenterView.onResult(bundle, 1009);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i("ProtectPresenter", "onActivityResult: requestCode=" + requestCode + ",resultCode" + resultCode, true);
        // Requests 1001 and 1002 both mean protection was set up. It is turned on locally, and an
        // account list in the result is loaded and saved; the method returns before the switch.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001
                || requestCode == 1002) {
                userInfo.turnOnAccountProtect20();
                protectStatus = userInfo.getAccountProtectStatus();
                ArrayList<UserAccountInfo> list = data != null
                    ? data.getParcelableArrayListExtra("user_account_info_list") : null;
                if (list != null) {
                    loadAccountsByType(list);
                    saveUserInfo(userInfo, userLoginInfo, list);
                }
                return;
            }

            switch (requestCode) {
                case 69999: {
                    fetchUserInfo(true);
                    break;
                }
                case 1008: {
                    LogX.i("ProtectPresenter", "modify pwd succ", true);
                    userLoginInfo.setStrongPassword();
                    saveUserInfo(userInfo, userLoginInfo, null);
                    break;
                }
                // These extras replace the security pair directly; a missing extra sets the field
                // to null.
                case 1007:
                    if (data != null) {
                        securityEmail = data.getParcelableExtra("SECURITY_EMAIL");
                        securityPhone = data.getParcelableExtra("SECURITY_PHONE");
                    }
                    break;
                case 1009:
                    if (data != null) {
                        LogX.i("ProtectPresenter", "req_bind_account", true);
                        // Request 1009 delivers accounts as Serializable extras, unlike the
                        // Parcelable extras of request 1007.
                        email = (UserAccountInfo) data.getSerializableExtra("email");
                        phone = (UserAccountInfo) data.getSerializableExtra("phone");
                    }
                    break;
                default: {
                    LogX.i("ProtectPresenter", "request code: " + requestCode, true);
                    break;
                }
            }
        } else if (requestCode == 1004 || requestCode == 1003) {
            // For 1003 or 1004 without RESULT_OK, only the cached status is re-read from userInfo.
            protectStatus = userInfo.getAccountProtectStatus();
        }
    }

    @Override
    public void resume() {
        LogX.i("ProtectPresenter", "resume", true);
        checkScreenLock();
        countProtectLevel();
        presenterView.onSizeChanged(securityLevel, riskSum);
        presenterView.onStateChanged(protectStatus, !TextUtils.isEmpty(hnAccount.getTotpK()));
        presenterView.onPositionChanged(protectStatus, hnAccount.getSiteIdByAccount());
        presenterView.onCancel();
        presenterView.onVisibilityChanged(screenLockOn);
        presenterView.onEnabledChanged(userLoginInfo.isStrongPassword());
    }
}
