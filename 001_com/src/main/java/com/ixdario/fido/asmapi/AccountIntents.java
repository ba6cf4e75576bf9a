package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

import java.util.ArrayList;

/**
 * Static factories for the Intents that open account screens inside the package named by
 * HnAccountConstants.HNID_APPID. Each Intent names an explicit component by class string, and
 * every extra is keyed by a string literal. A class name or key changed here must also be changed
 * on the receiving side, or the value is lost without any error.
 */
public class AccountIntents {
    /**
     * Construct Intent of setting mobile phone number
     *
     * @param accountProtectType Account protection operation type
     * @param optype             optype
     * @param opAccountName      opAccountName
     * @param opAccountType      opAccountType
     * @param userAccountInfos   userAccountInfos
     * @param frequentlyDevice   frequentlyDevice
     * @param riskfreeKey        riskfreeKey
     * @param extraLoginGuide    extraLoginGuide
     * @param extraSecRelease    extraSecRelease
     * @param token              token, only added when not empty
     * @return Get the target Intent
     */
    public static Intent createSetPhoneNumberIntent(int accountProtectType,
        int optype, String opAccountName,
        String opAccountType,
        ArrayList<UserAccountInfo> userAccountInfos,
        boolean frequentlyDevice, String riskfreeKey,
        int extraLoginGuide, int extraSecRelease,
        String token) {
        // Every argument except the token is put unconditionally. A null name, type, key or list
        // therefore still becomes an explicit null extra rather than a missing key.
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.accountsteps.SetPhoneNumberActivity");
        intent.putExtra("accountProtectType", accountProtectType);
        intent.putExtra("optype", optype);
        intent.putExtra("opAccountName",
                opAccountName);
        intent.putExtra("opAccountType",
                opAccountType);
        intent.putParcelableArrayListExtra(
                "user_account_info_list",
                userAccountInfos);
        intent.putExtra("extraFrequentlyDev",
                frequentlyDevice);
        intent.putExtra("extraRiskfreeKey", riskfreeKey);
        intent.putExtra("extraLoginGuideStatus",
                extraLoginGuide);
        intent.putExtra("extraSecReleaseNumber",
                extraSecRelease);
        if (!TextUtils.isEmpty(token)) {
            intent.putExtra("token", token);
        }
        return intent;
    }

    /**
     * Construct Intent of setting mobile phone number
     *
     * @param accountStepsData Parameters
     * @return Get the target Intent
     */
    public static Intent createSetPhoneNumberIntentFromData(AccountStepsData
        accountStepsData) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.accountsteps.SetPhoneNumberActivity");
        // The whole step state travels as the single "account_steps_data" extra. The separate keys
        // used by createSetPhoneNumberIntent are not set, so the receiver must read this key
        // instead.
        intent.putExtra("account_steps_data", accountStepsData);
        return intent;
    }

    /**
     * Construct the mobile phone number modification page Intent
     *
     * @param strAccountOld Original mobile number
     * @param strAccountNew New mobile phone number
     * @param bundle        Extra values, may be null
     * @return Construct the returned Intent
     */
    public static Intent createPhoneAccountChangeIntent(UserAccountInfo strAccountOld,
        UserAccountInfo strAccountNew, Bundle bundle) {
        // Account type 1 is paired with the phone screens and 2 with the email screens throughout
        // this class.
        Intent intent = new Intent();
        intent.putExtra("accountType",
                1);
        // The release flag is set only when the new account exists, has a non-empty name and its
        // state is "1". Otherwise the key is absent rather than false.
        if (strAccountNew != null && !TextUtils
                .isEmpty(strAccountNew.getUserAccount()) && "1"
                .equals(strAccountNew.getAccountState())) {
            intent.putExtra("showReleaseFlag",
                    true);
        }
        // The cast selects the Parcelable overload of putExtra. A null old account is stored as a
        // null extra.
        intent.putExtra("accountInfo",
                (Parcelable) strAccountOld);
        // The caller's bundle is merged after the fixed extras, so a bundle key such as
        // "accountType" or "accountInfo" replaces the value set above.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid.cloudsettings.ui.AccountChangeActivity");
        return intent;
    }

    /**
     * Construct the email-changing page Intent
     *
     * @param strAccountOld Original Email
     * @param strAccountNew New email (not used)
     * @param bundle        Extra values, may be null
     * @return Construct the returned Intent
     */

    public static Intent createEmailAccountChangeIntent(
            UserAccountInfo strAccountOld, UserAccountInfo strAccountNew,
            Bundle bundle) {
        // strAccountNew is not read, and the release flag is always false here, unlike the phone
        // variant.
        Intent intent = new Intent();
        intent.putExtra("accountType",
                2);
        intent.putExtra("showReleaseFlag",
                false);

        intent.putExtra("accountInfo",
                (Parcelable) strAccountOld);
        // As in the phone variant, bundle keys override the fixed extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid.cloudsettings.ui.AccountChangeActivity");
        return intent;
    }

    /**
     * Construct the account identity verification Intent without column screen expansion
     *
     * @param action              action
     * @param optype              optype
     * @param userAccountInfos    userAccountInfos
     * @param currentAccountName  currentAccountName
     * @param currentAccountType  currentAccountType
     * @param frequentlyUsedDev   frequentlyUsedDev
     * @param riskfreeKey         riskfreeKey
     * @param newAccountInfos     newAccountInfos
     * @param extraLoginGuide     extraLoginGuide
     * @return Get the target Intent
     */
    public static Intent createAccountIdentityIntentDefault(int action, int
        optype, ArrayList<UserAccountInfo> userAccountInfos,
        String currentAccountName, String currentAccountType,
        boolean frequentlyUsedDev, String riskfreeKey,
        ArrayList<UserAccountInfo> newAccountInfos, int extraLoginGuide) {
        // Same as createAccountIdentityIntent with column screen expansion off.
        return createAccountIdentityIntent(action, optype, userAccountInfos,
                currentAccountName,
                currentAccountType, frequentlyUsedDev, riskfreeKey,
                newAccountInfos, extraLoginGuide,
                false);
    }

    /**
     * Construct the account identity verification Intent
     *
     * @param action                    action
     * @param optype                    optype
     * @param userAccountInfos          userAccountInfos
     * @param currentAccountName        currentAccountName
     * @param currentAccountType        currentAccountType
     * @param frequentlyUsedDev         frequentlyUsedDev
     * @param riskfreeKey               riskfreeKey
     * @param newAccountInfos           newAccountInfos
     * @param extraLoginGuide           extraLoginGuide
     * @param extraIsColumnScreenExpand extraIsColumnScreenExpand
     * @return Get the target Intent
     */
    public static Intent createAccountIdentityIntent(int action, int optype,
        ArrayList<UserAccountInfo> userAccountInfos,
        String currentAccountName, String currentAccountType,
        boolean frequentlyUsedDev, String riskfreeKey,
        ArrayList<UserAccountInfo> newAccountInfos,
        int extraLoginGuide, boolean extraIsColumnScreenExpand) {
        // The step data carries the parameters under different names. riskfreeKey is stored
        // through withRedirectUrl, and the frequent-device flag is encoded as "1" or "0" and
        // stored through withDeviceToken. The receiver finds them under those fields.
        Intent intent = new Intent();
        String frequentlyDevice = frequentlyUsedDev ? "1" : "0";
        AccountStepsData.Builder accountStepsDataBuilder = new AccountStepsData
                .Builder(
                action, optype, userAccountInfos)
                .withUserAccount(currentAccountName, currentAccountType)
                .withRedirectUrl(riskfreeKey)
                .withDeviceToken(frequentlyDevice)
                .withNewAccounts(newAccountInfos);
        AccountStepsData accountStepsData = accountStepsDataBuilder.build();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.accountsteps.AccountIdentityActivity");
        intent.putExtra("account_steps_data", accountStepsData);


        // The account type is read back from the built data rather than copied from
        // currentAccountType, so the loose extra always matches what the builder stored.
        intent.putExtra("opAccountType",
                accountStepsData.getAccountType());
        intent.putExtra("extraLoginGuideStatus",
                extraLoginGuide);
        intent.putExtra("extraIsColumnScreenExpand", extraIsColumnScreenExpand);


        return intent;
    }

    /**
     * Construct the mobile phone number modification page Intent
     *
     * @param strAccountOld Original mobile number
     * @param strAccountNew New mobile phone number
     * @param bundle        Extra values, may be null
     * @param effectiveTime Mobile phone number effective time
     * @param delayTime     delayTime
     * @return Construct the returned Intent
     */
    public static Intent createPhoneChangeIntent(UserAccountInfo strAccountOld,
        UserAccountInfo strAccountNew, Bundle bundle, String effectiveTime,
        long delayTime) {
        Intent intent = new Intent();
        // the scene depends on whether an old account is present
        if (strAccountOld != null) {
            intent.putExtra("sceneId", 8);
        } else {
            intent.putExtra("sceneId", 2);
        }
        intent.putExtra("accountType",
                1);
        intent.putExtra("showReleaseFlag",
                false);
        // accountInfo falls back to the new account when there is no old one. It is null only if
        // both are null. accountEffectiveInfo always carries the new account.
        intent.putExtra("accountInfo",
                (Parcelable) (strAccountOld != null ? strAccountOld : strAccountNew));
        intent.putExtra("accountEffectiveInfo",
                (Parcelable) strAccountNew);
        intent.putExtra("effectiveTime",
                effectiveTime);
        intent.putExtra("delayTime", delayTime);
        // Bundle keys override everything above, including "sceneId" and "delayTime".
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid.cloudsettings.ui.AccountChangeActivity");
        return intent;
    }

    /**
     * Construct the email change page Intent
     *
     * @param strAccountOld Email to be replaced
     * @param strAccountNew Email to be added
     * @param bundle        Extra values, may be null
     * @param effectiveTime Email effective time
     * @param delayTime     delayTime
     * @return Construct the returned Intent
     */
    public static Intent createEmailChangeIntent(UserAccountInfo strAccountOld,
        UserAccountInfo strAccountNew, Bundle bundle,
        String effectiveTime, long delayTime) {
        Intent intent = new Intent();
        // the scene depends on whether an old account is present
        if (strAccountOld != null) {
            intent.putExtra("sceneId", 7);
            // Unlike the phone variant, accountInfo is set per branch, but the result is the same
            // fallback: the old account if present, else the new one.
            intent.putExtra("accountInfo", (Parcelable) strAccountOld);
        } else {
            intent.putExtra("sceneId", 1);
            intent.putExtra("accountInfo", (Parcelable) strAccountNew);
        }
        intent.putExtra("accountType",
                2);
        intent.putExtra("showReleaseFlag",
                false);
        intent.putExtra("accountEffectiveInfo",
                (Parcelable) strAccountNew);
        intent.putExtra("effectiveTime",
                effectiveTime);
        intent.putExtra("delayTime", delayTime);
        // Bundle keys override the fixed extras here too.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid.cloudsettings.ui.AccountChangeActivity");
        return intent;
    }

    /**
     * Add account
     *
     * @param accountProtecttype Account protection operation type
     * @param resultType         account type
     * @param strNationCode      risk free key
     * @param isRegon            whether the device is frequently used
     * @param userAccountInfos   userAccountInfos
     * @param allAccounts        allAccounts
     * @return Construct the returned Intent
     */
    public static Intent createAddAccountIntent(int accountProtecttype,
        String resultType, String strNationCode,
        boolean isRegon, ArrayList<UserAccountInfo> userAccountInfos,
        ArrayList<UserAccountInfo> allAccounts) {
        // Delegates with column screen expansion off. The logged tag and message are fixed
        // strings.
        LogX.i("GetAccountEditIntent", "getAddAccountIntent", true);
        return createAddAccountIntentExpand(accountProtecttype, resultType,
                strNationCode, isRegon,
                userAccountInfos, allAccounts, false);
    }

    /**
     * Add account
     *
     * @param accountProtecttype        Account protection operation type
     * @param resultType                account type
     * @param strNationCode             risk free key
     * @param isRegon                   whether the device is frequently used
     * @param userAccountInfos          userAccountInfos
     * @param allAccounts               allAccounts
     * @param extraIsColumnScreenExpand extraIsColumnScreenExpand
     * @return Construct the returned Intent
     */
    public static Intent createAddAccountIntentExpand(int accountProtecttype,
        String resultType, String strNationCode,
        boolean isRegon, ArrayList<UserAccountInfo> userAccountInfos,
        ArrayList<UserAccountInfo> allAccounts,
        boolean extraIsColumnScreenExpand) {
        LogX.i("GetAccountEditIntent",
                "getAddAccountIntent ,isColumnScreenExpand :" +
                        extraIsColumnScreenExpand, true);
        // With no risk-free key and at least one known account, this routes to identity
        // verification with operation type 3. Otherwise it goes straight to the set-phone screen
        // for type "2", or to the set-email screen for every other type, including null.
        if (TextUtils.isEmpty(strNationCode) && allAccounts != null && !allAccounts
                .isEmpty()) {
            // The identity screen gets an empty current account name and an empty risk-free key.
            // All known accounts are passed as the new accounts, and the login guide is 0.
            return createAccountIdentityIntent(accountProtecttype, 3, userAccountInfos,
                    "", resultType, isRegon, "", allAccounts, 0, extraIsColumnScreenExpand);
        } else if ("2".equals(resultType)) {
            return createSetPhoneNumberIntentSimple(
                accountProtecttype, 3, "",
                resultType, userAccountInfos, isRegon, strNationCode, 0, 0);
        } else {
            return createSetEmailIntentDefault(accountProtecttype,
                3, "", resultType,
                userAccountInfos, isRegon, strNationCode);
        }
    }

    /**
     * Secondary account adds account
     *
     * @param accountProtecttype Account protection operation type
     * @param accountType        account type
     * @param accountName        risk free key
     * @param isRegon            whether the device is frequently used
     * @param userAccountInfos   userAccountInfos
     * @param isLoginGuide       whether the login guide flag is set
     * @return Construct the returned Intent
     */
    public static Intent createAddSecAccountIntent(int accountProtecttype,
        String accountType, String accountName, boolean isRegon,
        ArrayList<UserAccountInfo> userAccountInfos, boolean isLoginGuide) {
        return createAddSecAccountIntentExpand(accountProtecttype,
                accountType, accountName, isRegon,
                userAccountInfos, isLoginGuide, false);
    }

    /**
     * Secondary account adds account
     *
     * @param accountProtecttype        Account protection operation type
     * @param accountType               account type
     * @param accountName               risk free key
     * @param isRegon                   whether the device is frequently used
     * @param userAccountInfos          userAccountInfos
     * @param isLoginGuide              whether the login guide flag is set
     * @param extraIsColumnScreenExpand extraIsColumnScreenExpand
     * @return Construct the returned Intent
     */
    public static Intent createAddSecAccountIntentExpand(
        int accountProtecttype, String accountType, String accountName,
        boolean isRegon, ArrayList<UserAccountInfo> userAccountInfos,
        boolean isLoginGuide, boolean extraIsColumnScreenExpand) {
        LogX.i("GetAccountEditIntent", "getAddSecAccountIntent.", true);
        // Same routing as createAddAccountIntentExpand, but with operation type 6. The test uses
        // accountName, which is forwarded as the risk-free key, and the non-empty userAccountInfos
        // list. Phone is chosen for type "6" rather than "2". The current account list sent to the
        // next screen is null in every branch.
        if (TextUtils.isEmpty(accountName) && userAccountInfos != null && !userAccountInfos
                .isEmpty()) {
            // isLoginGuide becomes 1 or 0 for the identity and phone screens. The email screen
            // takes no login guide value, so the flag is dropped on that path.
            return createAccountIdentityIntent(accountProtecttype, 6, null,
                    "", accountType, isRegon, "", userAccountInfos, isLoginGuide ? 1 : 0, extraIsColumnScreenExpand);
        } else if ("6".equals(accountType)) {
            // Add phone number
            return createSetPhoneNumberIntentSimple(
                accountProtecttype, 6, "",
                accountType, null, isRegon, accountName,
                isLoginGuide ? 1 : 0, 0);
        } else {
            // Add Email
            return createSetEmailIntentDefault(accountProtecttype,
                6, "", accountType, null,
                isRegon, accountName);
        }
    }

    /**
     * Bind account
     *
     * @param accountProtecttype Account protection operation type
     * @param resultType         account type
     * @param strNationCode      risk free key
     * @param isRegon            whether the device is frequently used
     * @param userAccountInfos   userAccountInfos
     * @param allAccounts        allAccounts
     * @return Construct the returned Intent
     */
    public static Intent createBindAccountIntent(int accountProtecttype,
        String resultType, String strNationCode,
        boolean isRegon, ArrayList<UserAccountInfo> userAccountInfos,
        ArrayList<UserAccountInfo> allAccounts) {
        LogX.i("GetAccountEditIntent", "getBindAccountIntent.", true);
        // A null lookup result takes the add flows and a found account takes the change flows.
        // Types "1" and "2" use the primary flows and every other type the secondary ones.
        // userAccountInfos is never forwarded: null goes in its place and allAccounts is passed on
        // instead.
        UserAccountInfo userAccountInfo = UserAccountInfo
                .getAccountByType(userAccountInfos, resultType);
        if (userAccountInfo == null) {
            // Add account
            if ("2".equals(resultType)
                    || "1".equals(resultType)) {
                return createAddAccountIntent(accountProtecttype,
                    resultType, strNationCode, isRegon, null,
                    allAccounts);
            } else {
                return createAddSecAccountIntent(accountProtecttype,
                    resultType, strNationCode, isRegon,
                    allAccounts, false);
            }
        } else {
            // Change binding
            if ("2".equals(resultType)
                    || "1".equals(resultType)) {
                // The bound account's name becomes the current account name of the change flow.
                return createAccountChangeIntentDefault(accountProtecttype,
                    resultType, userAccountInfo.getUserAccount(),
                    strNationCode, isRegon, null, allAccounts, 0);
            } else {
                return createSecAccountChangeIntentDefault(
                    accountProtecttype, resultType, strNationCode, isRegon,
                    null, allAccounts, 0);
            }
        }
    }

    /**
     * Change the phone number for the second number
     *
     * @param accountProtecttype Account protection operation type
     * @param accountType        account type
     * @param isRegon            whether the device is frequently used
     * @param isLoginGuide       isLoginGuide
     * @return Construct the returned Intent
     */
    public static Intent createChangePhoneForSecondNumberIntent(int accountProtecttype,
        String accountType, boolean isRegon, int isLoginGuide) {
        LogX.i("GetAccountEditIntent", "getChangePhoneForSecondNumber", true);
        // Operation type 15 with a secondary release value of 1. Every other caller in this class
        // passes 0 there. No risk-free key or account list is sent.
        return createSetPhoneNumberIntentSimple(
            accountProtecttype, 15, "", accountType,
            null, isRegon, "", isLoginGuide, 1);
    }

    /**
     * Identity verification Intent for the secondary phone number, or an empty Intent
     *
     * @return Construct the returned Intent
     */
    public static Intent createSecondaryPhoneIntent(int accountProtecttype,
        String accountName, String accountType, String riskfreeKey, boolean isRegon,
        ArrayList<UserAccountInfo> userAccountInfos, ArrayList<UserAccountInfo> allAccounts) {
        // Unless the risk-free key is empty and allAccounts has at least one entry, the result is
        // a bare Intent with no component and no extras.
        if (TextUtils.isEmpty(riskfreeKey) && allAccounts != null && !allAccounts
                .isEmpty()) {
            return createAccountIdentityIntentDefault(
                accountProtecttype,
                5, userAccountInfos, "",
                accountType,
                isRegon, "", allAccounts, 0);
        } else {
            return new Intent();
        }
    }

    /**
     * Identity verification Intent for the secondary email, or an empty Intent
     *
     * @return Construct the returned Intent
     */
    public static Intent createSecondaryEmailIntent(int accountProtecttype,
        String accountType, String riskfreeKey, boolean isRegon,
        ArrayList<UserAccountInfo> userAccountInfos, ArrayList<UserAccountInfo> allAccounts) {
        // As for the secondary phone, the fallback is a bare Intent with no component and no
        // extras.
        if (TextUtils.isEmpty(riskfreeKey) && allAccounts != null && !allAccounts
                .isEmpty()) {
            return createAccountIdentityIntentDefault(
                accountProtecttype,
                8, userAccountInfos, "",
                accountType,
                isRegon, riskfreeKey, allAccounts, 0);
        } else {
            return new Intent();
        }
    }

    /**
     * Construct the mobile phone number prompt page Intent
     *
     * @param accountInfo Account information
     * @param effTime     Account information effective time
     * @param delayTime   delay time
     * @return Construct the returned Intent
     */
    public static Intent createPhoneEffectiveIntent(UserAccountInfo accountInfo,
        String effTime, long delayTime) {
        // The same account is sent as both accountInfo and accountEffectiveInfo, with scene 2.
        // This equals createPhoneChangeIntent with no old account, except that no bundle is
        // merged.
        Intent intent = new Intent();
        intent.putExtra("sceneId", 2);
        intent.putExtra("accountType",
                1);
        intent.putExtra("showReleaseFlag",
                false);
        intent.putExtra("accountInfo",
                (Parcelable) accountInfo);
        intent.putExtra("accountEffectiveInfo",
                (Parcelable) accountInfo);
        intent.putExtra("effectiveTime",
                effTime);
        intent.putExtra("delayTime", delayTime);
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid.cloudsettings.ui" +
                        ".AccountChangeActivity");
        return intent;
    }

    /**
     * Construct the email prompt page Intent
     *
     * @param emailInfo    Account information
     * @param effectTime   Account information effective time
     * @param completeTime delay time
     * @return Construct the returned Intent
     */
    public static Intent createEmailEffectiveIntent(UserAccountInfo emailInfo,
        String effectTime, long completeTime) {
        // This equals createEmailChangeIntent with no old account (scene 1), without a bundle.
        // completeTime is stored under "delayTime".
        Intent intent = new Intent();
        intent.putExtra("sceneId", 1);
        intent.putExtra("accountType",
                2);
        intent.putExtra("showReleaseFlag",
                false);
        intent.putExtra("accountInfo",
                (Parcelable) emailInfo);
        intent.putExtra("accountEffectiveInfo",
                (Parcelable) emailInfo);
        intent.putExtra("effectiveTime",
                effectTime);
        intent.putExtra("delayTime", completeTime);
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid.cloudsettings.ui" +
                        ".AccountChangeActivity");
        return intent;
    }

    /***
     * Change account
     *
     * @param accountProtecttype Protect action type
     * @param reType             account type
     * @param oldReType          current account name
     * @param strNationCode      risk free key
     * @param isRegon            whether the device is frequently used
     * @param userAccountInfos   userAccountInfos
     * @param allAccounts        allAccounts
     * @param extraLoginGuide    extraLoginGuide
     * @return Construct the returned Intent
     */
    public static Intent createAccountChangeIntentDefault(
        int accountProtecttype, String reType, String oldReType,
        String strNationCode, boolean isRegon,
        ArrayList<UserAccountInfo> userAccountInfos,
        ArrayList<UserAccountInfo> allAccounts, int extraLoginGuide) {
        // Column screen expansion off.
        return createAccountChangeIntent(accountProtecttype, reType,
                oldReType, strNationCode, isRegon,
                userAccountInfos, allAccounts, extraLoginGuide, false);
    }

    /***
     * Change account
     *
     * @param accountProtecttype        Protect action type
     * @param reType                    account type
     * @param oldReType                 current account name
     * @param strNationCode             risk free key
     * @param isRegon                   whether the device is frequently used
     * @param userAccountInfos          userAccountInfos
     * @param allAccounts               allAccounts
     * @param extraLoginGuide           extraLoginGuide
     * @param extraIsColumnScreenExpand extraIsColumnScreenExpand
     * @return Construct the returned Intent
     */
    public static Intent createAccountChangeIntent(int accountProtecttype,
        String reType, String oldReType,
        String strNationCode, boolean isRegon,
        ArrayList<UserAccountInfo> userAccountInfos,
        ArrayList<UserAccountInfo> allAccounts, int extraLoginGuide,
        boolean extraIsColumnScreenExpand) {
        // Same routing as the add flow with operation type 4. oldReType is carried as the current
        // account name into whichever screen is chosen. Phone is chosen for type "2", email for
        // all others.
        if (TextUtils.isEmpty(strNationCode) && allAccounts != null && !allAccounts
                .isEmpty()) {
            return createAccountIdentityIntent(accountProtecttype,
                4, userAccountInfos, oldReType, reType,
                isRegon, "",
                allAccounts, extraLoginGuide, extraIsColumnScreenExpand);
        } else if ("2"
                .equals(reType)) {
            return createSetPhoneNumberIntentSimple(
                accountProtecttype, 4, oldReType, reType,
                userAccountInfos, isRegon,
                strNationCode, extraLoginGuide, 0);
        } else {
            return createSetEmailIntentDefault(accountProtecttype,
                4, oldReType, reType,
                userAccountInfos, isRegon,
                strNationCode);
        }
    }

    /**
     * Change secondary account
     *
     * @param accountProtecttype Account protection operation type
     * @param resultType         account type
     * @param strNationCode      risk free key
     * @param isRegon            whether the device is frequently used
     * @param userAccountInfos   userAccountInfos
     * @param allAccounts        allAccounts
     * @param extraLoginGuide    extraLoginGuide
     * @return Construct the returned Intent
     */
    public static Intent createSecAccountChangeIntentDefault(
        int accountProtecttype, String resultType,
        String strNationCode, boolean isRegon,
        ArrayList<UserAccountInfo> userAccountInfos,
        ArrayList<UserAccountInfo> allAccounts, int extraLoginGuide) {
        return createSecAccountChangeIntent(accountProtecttype,
                resultType, strNationCode, isRegon,
                userAccountInfos, allAccounts, extraLoginGuide, false);
    }

    /**
     * Change secondary account
     *
     * @param accountProtecttype        Account protection operation type
     * @param resultType                account type
     * @param strNationCode             risk free key
     * @param isRegon                   whether the device is frequently used
     * @param userAccountInfos          userAccountInfos
     * @param allAccounts               allAccounts
     * @param extraLoginGuide           extraLoginGuide
     * @param extraIsColumnScreenExpand extraIsColumnScreenExpand
     * @return Construct the returned Intent
     */
    public static Intent createSecAccountChangeIntent(int accountProtecttype,
        String resultType,
        String strNationCode, boolean isRegon,
        ArrayList<UserAccountInfo> userAccountInfos,
        ArrayList<UserAccountInfo> allAccounts, int extraLoginGuide,
        boolean extraIsColumnScreenExpand) {
        // Secondary change uses operation type 7. The current account name is always empty, and
        // phone is chosen for type "6".
        if (TextUtils.isEmpty(strNationCode) && allAccounts != null && !allAccounts
                .isEmpty()) {
            return createAccountIdentityIntent(accountProtecttype,
                7, userAccountInfos, "", resultType,
                isRegon, "", allAccounts,
                extraLoginGuide, extraIsColumnScreenExpand);
        } else if ("6".equals(resultType)) {
            return createSetPhoneNumberIntentSimple(
                accountProtecttype, 7, "", resultType,
                userAccountInfos, isRegon, strNationCode,
                extraLoginGuide, 0);
        } else {
            return createSetEmailIntentDefault(accountProtecttype,
                7, "", resultType,
                userAccountInfos, isRegon, strNationCode);
        }
    }

    /**
     * Update the existing login ID
     *
     * @param accountInfo account information
     * @return Construct the returned Intent
     */
    public static Intent createUpdateLoginIdIntent(UserAccountInfo accountInfo) {
        // Only the account extra is set. A null accountInfo gives a null extra.
        Intent intent = new Intent();
        intent.putExtra("accountInfo",
                (Parcelable) accountInfo);
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.accountsecurity" +
                        ".UpdateLoginIdActivity");
        return intent;
    }

    /**
     * Construct the process Intent
     *
     * @param accountProtectType        Account protection operation type
     * @param requestType               request type (not used)
     * @param accountType               account type
     * @param riskfreeKey               risk free key
     * @param frequentlyDevice          frequentlyDevice
     * @param userAccountInfos          userAccountInfos
     * @param allAccounts               allAccounts
     * @param extraIsColumnScreenExpand extraIsColumnScreenExpand
     * @return Construct the returned Intent
     */
    public static Intent createUpdateFlowIntent(int accountProtectType,
        String requestType, String accountType,
        String riskfreeKey, boolean frequentlyDevice,
        ArrayList<UserAccountInfo> userAccountInfos,
        ArrayList<UserAccountInfo> allAccounts, boolean extraIsColumnScreenExpand) {
        // requestType is not read. Routing uses operation type 11, with phone for type "6".
        // riskfreeKey is forwarded as given, and it is empty on the identity path.
        if (TextUtils.isEmpty(riskfreeKey) && allAccounts != null && !allAccounts
                .isEmpty()) {
            return createAccountIdentityIntent(
                accountProtectType,
                11, userAccountInfos, "",
                accountType,
                frequentlyDevice, riskfreeKey, allAccounts, 0,
                extraIsColumnScreenExpand);
        } else if ("6".equals(accountType)) {
            return createSetPhoneNumberIntentSimple(
                accountProtectType,
                11, "", accountType,
                userAccountInfos,
                frequentlyDevice, riskfreeKey, 0, 0);
        } else {
            return createSetEmailIntentDefault(accountProtectType,
                11, "", accountType,
                userAccountInfos,
                frequentlyDevice, riskfreeKey);
        }
    }

    /**
     * Construct the set mailbox Intent
     *
     * @param accountProtectType Account protection operation type
     * @param accountOperateType Operation type
     * @param strUserName        account name
     * @param accountType        account type
     * @param accountInfos       accountInfos
     * @param frequentlyDevice   frequentlyDevice
     * @param riskfreeKey        risk free key
     * @return Construct the returned Intent
     */
    public static Intent createSetEmailIntentDefault(int accountProtectType,
        int accountOperateType, String strUserName,
        String accountType, ArrayList<UserAccountInfo> accountInfos,
        boolean frequentlyDevice, String riskfreeKey) {
        // A null token means the email screen never receives a "token" extra from this path.
        return createSetEmailIntent(accountProtectType,
            accountOperateType, strUserName, accountType, accountInfos,
            frequentlyDevice, riskfreeKey, null);
    }

    /**
     * Construct the set mailbox Intent
     *
     * @param accountProtectType Account protection operation type
     * @param accountOperateType Operation type
     * @param strUserName        account name
     * @param accountType        account type
     * @param accountInfos       accountInfos
     * @param frequentlyDevice   frequentlyDevice
     * @param riskfreeKey        risk free key
     * @param token              token, only added when not empty
     * @return Construct the returned Intent
     */
    public static Intent createSetEmailIntent(int accountProtectType,
        int accountOperateType, String strUserName, String accountType,
        ArrayList<UserAccountInfo> accountInfos,
        boolean frequentlyDevice, String riskfreeKey, String token) {
        // Uses the same keys as createSetPhoneNumberIntent without the login guide and secondary
        // release values. Null arguments still become explicit null extras.
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.accountsteps.SetEmailAddrActivity");
        intent.putExtra("accountProtectType",
                accountProtectType);
        intent.putExtra("optype",
                accountOperateType);
        intent.putExtra("opAccountName",
                strUserName);
        intent.putExtra("opAccountType",
                accountType);
        intent.putParcelableArrayListExtra(
                "user_account_info_list", accountInfos);
        intent.putExtra("extraFrequentlyDev",
                frequentlyDevice);
        intent.putExtra("extraRiskfreeKey", riskfreeKey);
        if (!TextUtils.isEmpty(token)) {
            intent.putExtra("token", token);
        }
        return intent;
    }

    /**
     * Construct the set mailbox Intent
     *
     * @param accountStepsData Parameters
     * @return Construct the returned Intent
     */
    public static Intent createSetEmailIntentFromData(AccountStepsData accountStepsData) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.accountsteps.SetEmailAddrActivity");
        intent.putExtra("account_steps_data", accountStepsData);
        return intent;
    }

    /**
     * Construct the jump to the mobile number setting interface Intent
     *
     * @param accountProtectType Account protection operation type
     * @param accountOperateType Operation type
     * @param strUserName        User account name
     * @param accountType        User account type
     * @param userAccountInfos   userAccountInfos
     * @param frequentlyDevice   frequently used login device
     * @param riskfreeKey        risk free key
     * @param extraLoginGuide    extraLoginGuide
     * @param extraSecRelease    extraSecRelease
     * @return Construct the returned Intent
     */
    public static Intent createSetPhoneNumberIntentSimple(int accountProtectType,
        int accountOperateType, String strUserName, String accountType,
        ArrayList<UserAccountInfo> userAccountInfos,
        boolean frequentlyDevice, String riskfreeKey,
        int extraLoginGuide, int extraSecRelease) {
        // A null token is passed, so no "token" extra is added.
        return createSetPhoneNumberIntent(accountProtectType,
            accountOperateType, strUserName, accountType, userAccountInfos,
            frequentlyDevice, riskfreeKey, extraLoginGuide, extraSecRelease, null);
    }
}
