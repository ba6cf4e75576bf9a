/*
 * Builds the Intents that open the account-protection screens: the protection guide, the
 * check-account or identity flow, the safe-account page, the security check, and the bind and
 * account-choice pages. Each method only assembles and returns an Intent, and starting it is left
 * to the caller. Several methods hand off to static builders on the target activities or on
 * AccountIntents. The rest name their target by class name in the HNID_APPID package and pass
 * their data as extras under the string keys the target screens read.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.cloudsettings.ui.accoutprotect.AccountOprChoose;
import com.hihonor.hnid.cloudsettings.ui.accoutprotect.AccountOprEffectiveBindActivity;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid20.accountprotect.OpenAccountProtectGuideActivity;
import com.hihonor.hnid20.accountprotect.SafeAccountActivity;
import com.hihonor.hnid20.accountsteps.CheckAccountActivity;

import java.util.ArrayList;

public class AccountProtectIntents {
    /**
     * Opens the same guide activity as createProtectGuideIntentV2, which passes 1 and 2 where this
     * one passes 0 and 1.
     */
    public static Intent createProtectGuideIntent(ArrayList<UserAccountInfo> accountsInfo) {
        return OpenAccountProtectGuideActivity.createIntent(0, 1, accountsInfo);
    }

    /**
     * Picks one of three flows by the phone argument. A non-empty phone goes to the
     * set-phone-number intent when bKing is true, and to the check-account protect intent when it
     * is false. A null or empty phone goes to the account identity intent, the only branch that
     * also receives allAllAccountsInfo.
     */
    public static Intent createCheckAccountIntent(boolean isDeregister, String phone, ArrayList<UserAccountInfo> accountsInfo, String packageName, boolean bKing, ArrayList<UserAccountInfo> allAllAccountsInfo) {
        if (!TextUtils.isEmpty(phone)) {
            return bKing ? AccountIntents.createSetPhoneNumberIntentSimple(0, 1, "", "", accountsInfo, isDeregister, phone, 0, 0) :
                    CheckAccountActivity.buildProtectIntent(0, 1, "", "", accountsInfo, isDeregister, phone);
        }
        return AccountIntents.createAccountIdentityIntentDefault(0, 1, accountsInfo, "", "", isDeregister, "", allAllAccountsInfo, 0);
    }

    public static Intent createSafeAccountIntent(UserInfo userInfo, ArrayList<UserAccountInfo> allAccountsInfo) {
        return SafeAccountActivity.createIntent(userInfo, allAccountsInfo);
    }

    /**
     * Starts from the plain safe-account intent, so both carry the same userInfo and full list;
     * only this one adds the not-yet-effective accounts under user_uneffective_account_info_list.
     */
    public static Intent createUneffectiveSafeAccountIntent(UserInfo userInfo, ArrayList<UserAccountInfo> allAccountsInfo, ArrayList<UserAccountInfo> uneffectiveAccountsInfo) {
        Intent intent = createSafeAccountIntent(userInfo, allAccountsInfo);
        intent.putExtra("user_uneffective_account_info_list", uneffectiveAccountsInfo);
        return intent;
    }

    public static Intent createSecurityDetectIntent() {
        Intent intent = new Intent();
        // The security check screen is in neither version of the tree: it is named by its class name.
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid.cloudsettings.ui.SecurityDetectActivity");
        return intent;
    }

    /**
     * The account is cast to Parcelable so putExtra stores it as a parcelable extra; number goes
     * in as the string effectiveTime and delayTime as a long.
     */
    public static Intent createEffectiveBindIntent(UserAccountInfo accountInfo, String number, long delayTime) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, AccountOprEffectiveBindActivity.class.getName());
        intent.putExtra("accountEffectiveInfo", (Parcelable) accountInfo);
        intent.putExtra("effectiveTime", number);
        intent.putExtra("delayTime", delayTime);
        return intent;
    }

    /**
     * The two single accounts go in as direct extras, while userInfo and the full list are packed
     * into a Bundle and merged by putExtras, so all five values end up in the same extras map.
     */
    public static Intent createAccountChooseIntent(UserInfo userInfo, ArrayList<UserAccountInfo> allAllAccountsInfo, UserAccountInfo accountInfo, UserAccountInfo accountEffectiveInfo, long delayTime) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, AccountOprChoose.class.getName());
        intent.putExtra("accountInfo", (Parcelable) accountInfo);
        intent.putExtra("accountEffectiveInfo", (Parcelable) accountEffectiveInfo);
        intent.putExtra("delayTime", delayTime);
        Bundle bundle = new Bundle();
        bundle.putParcelable("userInfo", userInfo);
        bundle.putParcelableArrayList("accountsInfo", allAllAccountsInfo);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent createAccountChooseIntentByType(UserInfo userInfo, String accountType, ArrayList<UserAccountInfo> allAllAccountsInfo) {
        Intent intent = new Intent();
        // accountType must be non-null, since equals is called on it. For any type other than "6"
        // or "5", the method returns an empty Intent with no component and no extras.
        if (accountType.equals("6") || accountType.equals("5")) {
            intent.setClassName(HnAccountConstants.HNID_APPID, AccountOprChoose.class.getName());
            UserAccountInfo account = null;
            // The loop does not stop at the first match, so with duplicates the last account of
            // the type wins; two type "5" entries yield the second. With no match, accountInfo is
            // put as null.
            for (UserAccountInfo tempAccount : allAllAccountsInfo) {
                if (accountType.equals(tempAccount.getAccountType())) {
                    account = tempAccount;
                }
            }
            intent.putExtra("accountInfo", (Parcelable) account);
            Bundle bundle = new Bundle();
            bundle.putParcelable("userInfo", userInfo);
            bundle.putParcelableArrayList("accountsInfo", allAllAccountsInfo);
            intent.putExtras(bundle);
        }
        return intent;
    }

    public static Intent createProtectGuideIntentV2(ArrayList<UserAccountInfo> accountsInfo) {
        return OpenAccountProtectGuideActivity.createIntent(1, 2, accountsInfo);
    }

    /**
     * Has the same body as createCheckAccountIntent, so equal arguments yield the same intent.
     */
    public static Intent createCheckAccountIntentAlt(boolean isDeregister, String phone, ArrayList<UserAccountInfo> accountsInfo, String packageName, boolean bKing, ArrayList<UserAccountInfo> allAllAccountsInfo) {
        if (!TextUtils.isEmpty(phone)) {
            return bKing ? AccountIntents.createSetPhoneNumberIntentSimple(0, 1, "", "", accountsInfo, isDeregister, phone, 0, 0) :
                    CheckAccountActivity.buildProtectIntent(0, 1, "", "", accountsInfo, isDeregister, phone);
        }
        return AccountIntents.createAccountIdentityIntentDefault(0, 1, accountsInfo, "", "", isDeregister, "", allAllAccountsInfo, 0);
    }
}
