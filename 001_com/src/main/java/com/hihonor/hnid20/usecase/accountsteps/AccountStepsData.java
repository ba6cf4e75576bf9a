/*
 * Carries the inputs of an account step request as one Parcelable value. It is filled field by
 * field through setters, or all at once through the nested Builder, whose build copies every
 * builder field into a fresh instance. writeToParcel and readFromParcel move 29 values in one
 * fixed order, and CREATOR rebuilds an instance by running readFromParcel on an empty object, so
 * the write and read sequences must stay in step. The two account lists belong to the instance,
 * and the list setters copy entries in rather than keeping the caller's list. updateUserAccount
 * derives userAccount from accountList and accountType.
 */
package com.hihonor.hnid20.usecase.accountsteps;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.usecase.UseCase;

import java.util.ArrayList;

public class AccountStepsData extends UseCase.RequestValues {

    /**
     * Deserialization goes through the no-argument constructor and readFromParcel. A new field
     * therefore has to be added to writeToParcel and readFromParcel, and also to the Builder and
     * build if built instances should carry it.
     */
    public static final Parcelable.Creator<AccountStepsData> CREATOR = new Parcelable.Creator<AccountStepsData>() {
        @Override
        public AccountStepsData createFromParcel(Parcel in) {
            AccountStepsData data = new AccountStepsData();
            data.readFromParcel(in);
            return data;
        }

        @Override
        public AccountStepsData[] newArray(int size) {
            return new AccountStepsData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. readFromParcel reads the same 29 values in the same
        // sequence, so inserting, removing or reordering one line here without the matching change
        // there shifts every later value into the wrong field.
        dest.writeString(sessionId);
        dest.writeString(userName);
        dest.writeString(accountId);
        dest.writeString(verifyCode);
        dest.writeInt(scene);
        dest.writeString(countryCode);
        dest.writeString(deviceId);
        dest.writeString(token);
        dest.writeString(authType);
        dest.writeString(serviceId);
        dest.writeInt(operation);
        dest.writeString(userAccount);
        dest.writeString(accountType);
        dest.writeInt(retryCount);
        dest.writeString(extraInfo);
        dest.writeString(deviceToken);
        dest.writeString(redirectUrl);
        dest.writeString(callbackUrl);
        dest.writeString(returnUrl);
        dest.writeString(authCode);
        dest.writeInt(pageIndex);
        // writeList records each UserAccountInfo entry. accountList goes first and newAccountList
        // second, matching the two readList calls.
        dest.writeList(accountList);
        dest.writeList(newAccountList);
        dest.writeInt(sceneType);
        // The boolean is stored as one byte, 1 for true and 0 for false, and readFromParcel maps
        // any nonzero byte back to true.
        dest.writeByte((byte) (agreed ? 1 : 0));
        dest.writeString(tag);
        dest.writeInt(verifyType);
        dest.writeString(openId);
        dest.writeInt(siteId);
    }

    /**
     * Reads values in exactly writeToParcel's order and assigns the scalar values through the
     * setters. CREATOR calls it on a newly constructed object.
     */
    public final void readFromParcel(Parcel in) {
        setSessionId(in.readString());
        setUserName(in.readString());
        setAccountId(in.readString());
        setVerifyCode(in.readString());
        setScene(in.readInt());
        setCountryCode(in.readString());
        setDeviceId(in.readString());
        setToken(in.readString());
        setAuthType(in.readString());
        setServiceId(in.readString());
        setOperation(in.readInt());
        setUserAccount(in.readString());
        setAccountType(in.readString());
        setRetryCount(in.readInt());
        setExtraInfo(in.readString());
        setDeviceToken(in.readString());
        setRedirectUrl(in.readString());
        setCallbackUrl(in.readString());
        setReturnUrl(in.readString());
        setAuthCode(in.readString());
        setPageIndex(in.readInt());
        // readList adds to the existing list rather than replacing it, so a restore into an
        // instance that already holds entries would keep them. CREATOR always passes a new object
        // whose lists are empty. The UserAccountInfo class loader is needed to unmarshal the
        // entries.
        in.readList(accountList, UserAccountInfo.class.getClassLoader());
        in.readList(newAccountList, UserAccountInfo.class.getClassLoader());
        setSceneType(in.readInt());
        setAgreed(in.readByte() != 0);
        setTag(in.readString());
        setVerifyType(in.readInt());
        setOpenId(in.readString());
        setSiteId(in.readInt());
    }

    public String sessionId;

    public String userName;

    public String accountId;

    public String verifyCode;

    public int scene;

    public String countryCode;

    public String deviceId;

    public String token;

    public String authType;

    public String serviceId;

    public int operation;

    public String userAccount;

    public String accountType;

    public int retryCount;

    public String extraInfo;

    public String deviceToken;

    public String redirectUrl;

    public String callbackUrl;

    public String returnUrl;

    public String authCode;

    public int pageIndex;

    /**
     * Starts empty. setAccountList clears it and copies the given entries in. getAccountList,
     * getFilteredAccounts and updateUserAccount all read from it.
     */
    public ArrayList<UserAccountInfo> accountList = new ArrayList<>();

    /**
     * Second account list, filled by setAccountInfo or readFromParcel and exposed through
     * getNewAccountList. It is parcelled right after accountList.
     */
    public ArrayList<UserAccountInfo> newAccountList = new ArrayList<>();

    /**
     * The Builder has no sceneType field, so built instances hold 0 until setSceneType is called.
     */
    public int sceneType;

    /**
     * The Builder has no field for this either, so built instances stay false until setAgreed is
     * called or a parcel is read.
     */
    public boolean agreed = false;

    public String tag;

    public int verifyType;

    public String openId;

    public int siteId;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public int getSiteId() {
        return siteId;
    }

    /**
     * Returns the field itself, not a copy, so a caller's changes to the returned list alter what
     * this object parcels and filters.
     */
    public ArrayList<UserAccountInfo> getAccountList() {
        return accountList;
    }

    public String getSessionId() {
        return sessionId;
    }

    // Takes the user account of the first list entry whose type matches accountType
    public void updateUserAccount() {
        // An empty string is forced only when there is no list or no type. When a list exists but
        // no non-null entry has that type, the loop leaves userAccount at whatever value it
        // already had. Example: with accountType "2" and entries of types "1" then "2", the second
        // entry's user account is taken and the loop stops there.
        if (accountList == null || TextUtils.isEmpty(accountType)) {
            userAccount = "";
        } else {
            for (UserAccountInfo info : accountList) {
                // Null entries are skipped. accountType cannot be null at this point because
                // TextUtils.isEmpty above treats null as empty.
                if (info != null && accountType.equals(info.getAccountType())) {
                    userAccount = info.getUserAccount();
                    break;
                }
            }
        }
    }

    public final void setOperation(int operation) {
        this.operation = operation;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Clears newAccountList and copies the given entries in, so adding or removing entries in the
     * caller's list afterwards does not reach this object. A null list leaves it empty. The other
     * three arguments overwrite redirectUrl, deviceToken and tag.
     */
    public void setAccountInfo(ArrayList<UserAccountInfo> accountList, String redirectUrl, String deviceToken,
                                String tag) {
        newAccountList.clear();
        if (accountList != null) {
            newAccountList.addAll(accountList);
        }
        this.redirectUrl = redirectUrl;
        this.deviceToken = deviceToken;
        this.tag = tag;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    /**
     * The argument order is deviceId, countryCode, token.
     */
    public void setDeviceInfo(String deviceId, String countryCode, String token) {
        this.deviceId = deviceId;
        this.countryCode = countryCode;
        this.token = token;
    }

    /**
     * The userId argument is stored in accountId, since there is no separate userId field.
     */
    public void setIdentity(String userId, String userName, String verifyCode) {
        this.accountId = userId;
        this.userName = userName;
        this.verifyCode = verifyCode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public final void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public final void setScene(int scene) {
        this.scene = scene;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public AccountStepsData() {
    }

    public int getOperation() {
        return operation;
    }

    public String getAuthType() {
        return authType;
    }

    public void setVerifyType(int type) {
        this.verifyType = type;
    }

    /**
     * Copies rather than keeps the caller's list, and a null argument just empties it, so this
     * method never sets accountList to null.
     */
    public void setAccountList(ArrayList<UserAccountInfo> accountList) {
        this.accountList.clear();
        if (accountList != null) {
            this.accountList.addAll(accountList);
        }
    }

    public ArrayList<UserAccountInfo> getNewAccountList() {
        return newAccountList;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public int getSceneType() {
        return sceneType;
    }

    public String getServiceId() {
        return serviceId;
    }

    /**
     * Delegates to UserAccountInfo.getNewAccountInfos with accountList and the current countryCode
     * and deviceId, so the result depends on those two fields at call time.
     */
    public ArrayList<UserAccountInfo> getFilteredAccounts() {
        return UserAccountInfo.getNewAccountInfos(accountList, countryCode, deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getAccountType() {
        return accountType;
    }

    public int getScene() {
        return scene;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public final void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public final void setRedirectUrl(String url) {
        this.redirectUrl = url;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    /**
     * Collects values in public fields, some set by the with-methods and the rest assigned
     * directly. build then copies them into a new AccountStepsData.
     */
    public static final class Builder {
        public String sessionId;
        public ArrayList<UserAccountInfo> accountList = new ArrayList<>();
        public ArrayList<UserAccountInfo> newAccountList = new ArrayList<>();
        public int operation;
        public String authType;
        public String serviceId;
        public String userName;
        public String accountId;
        public String verifyCode;
        public int scene;
        public String countryCode;
        public String deviceId;
        public String token;
        public String userAccount;
        public String accountType;
        public int retryCount;
        public String extraInfo;
        public String deviceToken;
        public String redirectUrl;
        public String callbackUrl;
        public String returnUrl;
        public String authCode;
        public int pageIndex;
        public String tag;
        public int verifyType;
        public String openId;
        public int siteId;

        /**
         * Keeps the caller's list object itself when it is non-null, so changes to that list
         * before build show up in the result, where build copies it. A null list leaves the
         * default empty list. Every field other than operation, scene and accountList keeps its
         * default.
         */
        public Builder(int operation, int scene, ArrayList<UserAccountInfo> accountList) {
            this.operation = operation;
            this.scene = scene;
            if (accountList != null) {
                this.accountList = accountList;
            }
        }

        /**
         * Copies the given entries into the builder's own list, so unlike the three-argument
         * constructor the caller's list is not shared. operation and scene stay 0.
         */
        public Builder(ArrayList<UserAccountInfo> accountList) {
            this.accountList.clear();
            if (accountList != null) {
                this.accountList.addAll(accountList);
            }
        }

        public Builder withNewAccounts(ArrayList<UserAccountInfo> newAccounts) {
            newAccountList.clear();
            if (newAccounts != null) {
                newAccountList.addAll(newAccounts);
            }
            return this;
        }

        public Builder withExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public Builder withDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
            return this;
        }

        public Builder withServiceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        /**
         * Takes deviceId before countryCode.
         */
        public Builder withCountry(String deviceId, String countryCode) {
            this.deviceId = deviceId;
            this.countryCode = countryCode;
            return this;
        }

        public Builder withUserAccount(String userAccount, String accountType) {
            this.userAccount = userAccount;
            this.accountType = accountType;
            return this;
        }

        public Builder withRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
            return this;
        }

        public Builder withOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public Builder withSiteId(int siteId) {
            this.siteId = siteId;
            return this;
        }

        public Builder withSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        /**
         * Every builder field passes through a setter, and setAccountList and setAccountInfo both
         * copy entries. The new instance therefore shares neither list object with the builder.
         */
        public AccountStepsData build() {
            AccountStepsData data = new AccountStepsData();
            data.setSessionId(sessionId);
            data.setOperation(operation);
            data.setAuthType(authType);
            data.setServiceId(serviceId);
            data.setUserName(userName);
            data.setAccountId(accountId);
            data.setVerifyCode(verifyCode);
            data.setScene(scene);
            data.setCountryCode(countryCode);
            data.setDeviceId(deviceId);
            data.setToken(token);
            data.setUserAccount(userAccount);
            data.setAccountType(accountType);
            data.setRetryCount(retryCount);
            data.setExtraInfo(extraInfo);
            data.setAccountList(accountList);
            // Besides copying newAccountList, this call also assigns redirectUrl, deviceToken and
            // tag on the new instance.
            data.setAccountInfo(newAccountList, redirectUrl, deviceToken, tag);
            data.setCallbackUrl(callbackUrl);
            data.setReturnUrl(returnUrl);
            data.setAuthCode(authCode);
            data.setPageIndex(pageIndex);
            data.setTag(tag);
            data.setVerifyType(verifyType);
            data.setOpenId(openId);
            data.setSiteId(siteId);
            return data;
        }
    }

}
