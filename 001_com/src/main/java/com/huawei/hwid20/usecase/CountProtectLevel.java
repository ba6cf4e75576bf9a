/*
 * Scores an account's protection locally, without any network call. The inputs are the account
 * type, whether email and mobile are bound, whether secondary verification is on, and the list of
 * linked accounts. executeUseCase returns a bundle with a level from calculateSecurityLevel, a
 * risk count from calculateSumOfRisk and the current riskOfAccount value. Both scores rely on
 * hasAccountType5 and hasAccountType6, which look for linked accounts of type "5" or "6".
 */
package com.huawei.hwid20.usecase;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.usecase.UseCase;

import lib.hwid.app.creator.CountProtectLevelValuesCreator;

import java.util.ArrayList;

public class CountProtectLevel extends UseCase<CountProtectLevel.RequestValues> {
    public boolean riskOfAccount = false;
    @Override
    public void executeUseCase(RequestValues values) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SECURITY_LEVEL", calculateSecurityLevel(values));
        bundle.putInt("KEY_SUM_OF_RISK", calculateSumOfRisk(values));
        bundle.putBoolean("KEY_RISK_OF_ACCOUNT", riskOfAccount);
        getUseCaseCallback().onSuccess(bundle);
    }

    public final int calculateSecurityLevel(RequestValues requestValues) {
        // Level 2 needs type 2, an email, a passing type-6 check and a mobile. Example: type 2,
        // email, no secondary verify and a mobile gives 2; without the mobile it gives 1. Type 2
        // with email that fails the type-6 check still gives 1 if a type-5 account exists. Type 1
        // with email gives 1; everything else gives 0.
        if (requestValues.accountType == 2) {
            if (requestValues.hasEmail) {
                if (hasAccountType6(requestValues)) {
                    return requestValues.hasMobile
                            ? 2
                            : 1;
                }
                if (hasAccountType5(requestValues)) {
                    return 1;
                }
            }
        } else if (requestValues.accountType == 1) {
            if (requestValues.hasEmail) {
                return 1;
            }
        }
        return 0;
    }

    public final int calculateSumOfRisk(RequestValues requestValues) {
        // Adds one for each of four gaps, so the result is 0 to 4. Example: type 0, no email,
        // mobile bound, no secondary verify and no type-5 account gives 1 + 1 + 0 + 1 = 3.
        int sumOfRisk = 0;
        if (requestValues.accountType == 0) {
            sumOfRisk = sumOfRisk + 1;
        }
        if (!requestValues.hasEmail) {
            sumOfRisk = sumOfRisk + 1;
        }
        if (!requestValues.hasMobile) {
            sumOfRisk = sumOfRisk + 1;
        }
        // With secondary verification on, the emergency code is looked for as a type-6 account;
        // otherwise it is looked for as a type-5 account.
        boolean hasEmergencyCode = requestValues.hasSecondaryVerify
                ? hasAccountType6(requestValues) : hasAccountType5(requestValues);
        if (!hasEmergencyCode) {
            sumOfRisk = sumOfRisk + 1;
        }
        return sumOfRisk;
    }

    public final boolean hasAccountType5(RequestValues requestValues) {
        // A non-empty result from getAccountByType for type "5" counts as present.
        return !UserAccountInfo.getAccountByType(requestValues.accounts, true, false, "5").isEmpty();
    }

    public final boolean hasAccountType6(RequestValues requestValues) {
        if (requestValues.hasSecondaryVerify) {
            return !UserAccountInfo.getAccountByType(requestValues.accounts,
                    true, false, "6").isEmpty();
        }
        // Returns true when secondary verification is off, so in that case it never blocks level 2
        // in calculateSecurityLevel.
        return true;
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new CountProtectLevelValuesCreator();
        public int accountType;
        public boolean hasMobile;
        public boolean hasEmail;
        public boolean hasSecondaryVerify;
        public ArrayList<UserAccountInfo> accounts;
        public RequestValues(int accountType, boolean hasMobile, boolean hasEmail,
                                boolean hasSecondaryVerify, ArrayList<UserAccountInfo> accounts) {
            this.accountType = accountType;
            this.hasMobile = hasMobile;
            this.hasEmail = hasEmail;
            this.hasSecondaryVerify = hasSecondaryVerify;
            this.accounts = accounts;
        }

        /**
         * Reads in write order, with the accounts list between the email flag and the
         * secondary-verify flag.
         */
        public RequestValues(Parcel in) {
            accountType = in.readInt();
            hasMobile = in.readByte() != 0;
            hasEmail = in.readByte() != 0;
            accounts = in.createTypedArrayList(UserAccountInfo.CREATOR);
            hasSecondaryVerify = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(accountType);
            dest.writeByte((byte) (hasMobile ? 1 : 0));
            dest.writeByte((byte) (hasEmail ? 1 : 0));
            dest.writeTypedList(accounts);
            dest.writeByte((byte) (hasSecondaryVerify ? 1 : 0));
        }
    }
}
