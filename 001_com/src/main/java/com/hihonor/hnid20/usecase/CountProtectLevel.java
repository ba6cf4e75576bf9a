/*
 * Scores an account's protection from its type, its email and phone bindings, and its linked
 * accounts. It returns a security level of 0, 1 or 2 and a count of missing protections in a
 * bundle, synchronously. Both scores share hasType5Account and hasType6Account, which look up
 * linked accounts of type "5" or "6". checkType6 decides which of the two lookups counts.
 */
package com.hihonor.hnid20.usecase;

import android.os.Bundle;
import android.os.Parcel;

import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.usecase.UseCase;

import java.util.ArrayList;

/**
 * CountProtectLevel for getBound level.
 */
public class CountProtectLevel extends UseCase<CountProtectLevel.RequestValues> {
    /**
     * Public and false by default. executeUseCase copies whatever value it holds into the result
     * bundle.
     */
    public boolean riskOfAccount = false;

    @Override
    public void executeUseCase(RequestValues requestValues) {
        Bundle resultBundle = new Bundle();
        resultBundle.putInt("KEY_SECURITY_LEVEL", securityLevel(requestValues));
        resultBundle.putInt("KEY_SUM_OF_RISK", sumOfRisk(requestValues));
        resultBundle.putBoolean("KEY_RISK_OF_ACCOUNT", riskOfAccount);
        getUseCaseCallback().onSuccess(resultBundle);
    }

    /**
     * Adds one for each missing protection, up to 4. Example: accountType 0, no email, phone
     * bound, checkType6 false and no type "5" account gives 1 + 1 + 0 + 1 = 3.
     */
    public final int sumOfRisk(RequestValues requestValues) {
        int riskSum = 0;
        if (requestValues.accountType == 0) {
            riskSum++;
        }
        //not bound email
        if (!requestValues.hasBoundEmail) {
            riskSum++;
        }
        //not bound phone
        if (!requestValues.hasBoundPhone) {
            riskSum++;
        }
        // Only one linked-account check counts toward the sum: type "6" when checkType6 is set,
        // otherwise type "5".
        if (requestValues.checkType6) {
            if (!hasType6Account(requestValues)) {
                riskSum++;
            }
        } else {
            if (!hasType5Account(requestValues)) {
                riskSum++;
            }
        }
        return riskSum;
    }

    /**
     * Example: accountType 2, email bound, checkType6 true, no type "6" account but a type "5" one
     * gives 1. With checkType6 false, hasType6Account returns true, so the result is 2 if the
     * phone is bound and 1 if not.
     */
    public final int securityLevel(RequestValues requestValues) {
        /* 0 no protect; 1 weak protect; 2 middle protect */
        int accountType = requestValues.accountType;
        if (accountType == 2) {
            if (!requestValues.hasBoundEmail) {
                return 0;
            }
            if (hasType6Account(requestValues)) {
                return requestValues.hasBoundPhone ? 2 : 1;
            }
            // Reached only when checkType6 is true and no type "6" account exists.
            return hasType5Account(requestValues) ? 1 : 0;
        } else if (accountType == 1) {
            return requestValues.hasBoundEmail ? 1 : 0;
        } else {
            return 0;
        }
    }

    /**
     * check has type 5 account
     *
     * @param requestValues RequestValues
     * @return boolean
     */
    public final boolean hasType5Account(RequestValues requestValues) {
        ArrayList<UserAccountInfo> accountList = requestValues.accountList;
        // The lookup returns a list; an empty list means there is no type "5" account.
        ArrayList<UserAccountInfo> type5Account = UserAccountInfo.getAccountByType(accountList,
                true, false, "5");
        if (type5Account.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * check has type 6 account
     *
     * @param requestValues RequestValues
     * @return boolean
     */
    public final boolean hasType6Account(RequestValues requestValues) {
        // With the check disabled this reports true, so securityLevel treats the type "6"
        // condition as already met.
        if (!requestValues.checkType6) {
            return true;
        }
        ArrayList<UserAccountInfo> accountList = requestValues.accountList;
        ArrayList<UserAccountInfo> type6Account = UserAccountInfo.getAccountByType(accountList,
                true, false, "6");
        if (type6Account.isEmpty()) {
            return false;
        }
        return true;
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Creator<RequestValues> CREATOR = new Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        public int accountType;

        public boolean hasBoundPhone;

        public boolean hasBoundEmail;

        public boolean checkType6;

        public ArrayList<UserAccountInfo> accountList;

        public RequestValues(int accountType, boolean hasBoundPhone,
                boolean hasSafeQuesSet, boolean checkType6, ArrayList<UserAccountInfo> accountList) {
            this.accountType = accountType;
            this.hasBoundPhone = hasBoundPhone;
            // The constructor's hasSafeQuesSet argument is stored in hasBoundEmail.
            this.hasBoundEmail = hasSafeQuesSet;
            this.checkType6 = checkType6;
            this.accountList = accountList;
        }

        public RequestValues(Parcel in) {
            accountType = in.readInt();
            hasBoundPhone = in.readByte() != 0;
            hasBoundEmail = in.readByte() != 0;
            accountList = in.createTypedArrayList(UserAccountInfo.CREATOR);
            // checkType6 comes after the list in both writeToParcel and this constructor, and that
            // order has to stay in step.
            checkType6 = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(accountType);
            dest.writeByte(hasBoundPhone ? (byte) 1 : (byte) 0);
            dest.writeByte(hasBoundEmail ? (byte) 1 : (byte) 0);
            dest.writeTypedList(accountList);
            dest.writeByte(checkType6 ? (byte) 1 : (byte) 0);
        }
    }
}
