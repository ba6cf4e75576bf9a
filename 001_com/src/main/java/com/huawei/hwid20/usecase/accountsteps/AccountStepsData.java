/*
 * Carries the state of one multi-step account flow between screens and use cases: page type,
 * request and result codes, login details, site and country, the account to act on, and two lists
 * of UserAccountInfo. Callers fill it through the nested Builder, whose build() pushes each
 * builder field through the instance setters, or they call the setters directly. It crosses
 * component boundaries as a Parcelable, so writeToParcel and readFromParcel must walk the fields
 * in the same order. updateAccountValue derives accountValue from accountInfos and
 * accountTypeFilter.
 */
package com.huawei.hwid20.usecase.accountsteps;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.usecase.UseCase;
import shared.internal.app.usecase.accountsteps.AccountStepsDataCreator;

import java.util.ArrayList;

public class AccountStepsData extends UseCase.RequestValues implements Parcelable {
    /**
     * Android uses this creator to rebuild instances from a Parcel, so it has to follow the field
     * order of writeToParcel.
     */
    public static final Parcelable.Creator<AccountStepsData> CREATOR = new AccountStepsDataCreator();
    public String accountType;
    public String accountTypeFilter;
    public String accountValue;
    public String callbackUrl;
    public String countryCode;
    public String email;
    public String extraInfo;
    public int flowType;
    public boolean fromChooseAccount;
    public String pageData;
    public String pageTag;
    public String pageTitle;
    public String password;
    public int requestCode;
    public int resultCode;
    public String secondaryEmail;
    public String serviceToken;
    public String siteDomain;
    public int loginFlag;
    /**
     * Both lists start empty in the constructor, and the setters replace their contents in place
     * instead of swapping the reference, so the getters hand back the object's own live list.
     */
    public ArrayList<UserAccountInfo> accountInfos;
    public String deviceId;
    public String phoneNumber;
    public String pageName;
    public ArrayList<UserAccountInfo> secondaryAccountInfos;
    public int pageType;
    public int retryCount;
    /**
     * Only setStepIndex or the parcel sets this value, because build() never copies it; a freshly
     * built object starts at 0.
     */
    public int stepIndex;
    public String userName;

    /**
     * Collects the values for one AccountStepsData. Fields without a setter, such as deviceId,
     * userName or password, are public and can be assigned directly before build().
     */
    public static final class Builder {
        public ArrayList<UserAccountInfo> accountInfos = new ArrayList<>();
        public String accountValue;
        public String callbackUrl;
        public String countryCode;
        public String phoneNumber;
        public String deviceId;
        public int flowType;
        public String email;
        public String pageData;
        public String pageTitle;
        public String pageTag;
        public String accountTypeFilter;
        public String password;
        public int requestCode;
        public int resultCode;
        public String secondaryEmail;
        public ArrayList<UserAccountInfo> secondaryAccountInfos = new ArrayList<>();
        public String siteDomain;
        public String pageName;
        public String serviceToken;
        public int retryCount;
        public String userName;
        public String accountType;
        public String extraInfo;
        public int loginFlag;
        public int pageType;

        public Builder setCountryAndSiteDomain(String countryCode, String siteDomain) {
            this.countryCode = countryCode;
            this.siteDomain = siteDomain;
            return this;
        }

        public Builder setAccountValueAndTypeFilter(String accountValue, String accountTypeFilter) {
            this.accountValue = accountValue;
            this.accountTypeFilter = accountTypeFilter;
            return this;
        }

        /**
         * When the caller's list is non-null, the builder keeps that list itself rather than a
         * copy, so the caller's later changes show up here until build(). A null list leaves the
         * empty default in place.
         */
        public Builder(int pageType, int requestCode, ArrayList<UserAccountInfo> accountInfos) {
            this.pageType = pageType;
            this.requestCode = requestCode;
            if (accountInfos != null) {
                this.accountInfos = accountInfos;
            }
        }

        public Builder setPageData(String pageData) {
            this.pageData = pageData;
            return this;
        }

        public Builder setCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
            return this;
        }

        public Builder setServiceToken(String serviceToken) {
            this.serviceToken = serviceToken;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        /**
         * Unlike the three-argument constructor, this one copies the elements into the builder's
         * own list, and pageType and requestCode stay 0.
         */
        public Builder(ArrayList<UserAccountInfo> accountInfos) {
            this.accountInfos.clear();
            if (accountInfos != null) {
                this.accountInfos.addAll(accountInfos);
            }
        }

        public Builder setPageTag(String pageTag) {
            this.pageTag = pageTag;
            return this;
        }

        /**
         * Copies the elements rather than keeping the reference; a null list just leaves this one
         * empty.
         */
        public Builder setSecondaryAccountInfos(ArrayList<UserAccountInfo> secondaryAccountInfos) {
            this.secondaryAccountInfos.clear();
            if (secondaryAccountInfos != null) {
                this.secondaryAccountInfos.addAll(secondaryAccountInfos);
            }
            return this;
        }

        public Builder setResultCode(int resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder setLoginFlag(int loginFlag) {
            this.loginFlag = loginFlag;
            return this;
        }

        /**
         * Each value goes through the instance setters, and the two list setters copy the elements
         * into the new object's own lists, so the built data shares no list object with the
         * builder. stepIndex and fromChooseAccount are not carried over and keep their constructor
         * defaults.
         */
        public AccountStepsData build() {
            AccountStepsData data = new AccountStepsData();
            data.setServiceToken(this.serviceToken);
            data.setPageType(this.pageType);
            data.setDeviceId(this.deviceId);
            data.setAccountType(this.accountType);
            data.setUserName(this.userName);
            data.setPassword(this.password);
            data.setRequestCode(this.requestCode);
            data.setSiteDomain(this.siteDomain);
            data.setCountryCode(this.countryCode);
            data.setPhoneNumber(this.phoneNumber);
            data.setAccountValue(this.accountValue);
            data.setAccountTypeFilter(this.accountTypeFilter);
            data.setFlowType(this.flowType);
            data.setEmail(this.email);
            data.setAccountInfos(this.accountInfos);
            // This call also stores pageData, pageTag and extraInfo; extraInfo is set a second
            // time below with the same value.
            data.setSecondaryAccountInfos(this.secondaryAccountInfos, this.pageData, this.pageTag, this.extraInfo);
            data.setSecondaryEmail(this.secondaryEmail);
            data.setPageName(this.pageName);
            data.setPageTitle(this.pageTitle);
            data.setRetryCount(this.retryCount);
            data.setExtraInfo(this.extraInfo);
            data.setLoginFlag(this.loginFlag);
            data.setCallbackUrl(this.callbackUrl);
            data.setResultCode(this.resultCode);
            return data;
        }
    }

    /**
     * Nothing with file descriptors is written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isFromChooseAccount() {
        return this.fromChooseAccount;
    }

    public String getUserName() {
        return this.userName;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public ArrayList<UserAccountInfo> getAccountInfos() {
        return this.accountInfos;
    }

    public int getRequestCode() {
        return this.requestCode;
    }

    public int getPageType() {
        return this.pageType;
    }

    public final void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getAccountValue() {
        return this.accountValue;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public final void setAccountTypeFilter(String accountTypeFilter) {
        this.accountTypeFilter = accountTypeFilter;
    }

    public String getAccountTypeFilter() {
        return this.accountTypeFilter;
    }

    public int getStepIndex() {
        return this.stepIndex;
    }

    public String getAccountType() {
        return this.accountType;
    }

    /**
     * Delegates to UserAccountInfo, passing the full account list together with this object's
     * siteDomain and countryCode.
     */
    public ArrayList<UserAccountInfo> getNewAccountInfos() {
        return UserAccountInfo.getNewAccountInfos(this.accountInfos, this.siteDomain, this.countryCode);
    }

    public String getServiceToken() {
        return this.serviceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getPageData() {
        return this.pageData;
    }

    public String getCallbackUrl() {
        return this.callbackUrl;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        this.secondaryEmail = secondaryEmail;
    }

    public void setFromChooseAccount(boolean fromChooseAccount) {
        this.fromChooseAccount = fromChooseAccount;
    }

    public void setFlowType(int flowType) {
        this.flowType = flowType;
    }

    public final void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Must read in exactly the order writeToParcel writes: twenty strings and ints, the two lists,
     * stepIndex, the boolean byte, then extraInfo, loginFlag, callbackUrl and resultCode. Any
     * mismatch shifts every later value into the wrong field.
     */
    public final void readFromParcel(Parcel in) {
        setServiceToken(in.readString());
        setAccountType(in.readString());
        setUserName(in.readString());
        setPassword(in.readString());
        setRequestCode(in.readInt());
        setSiteDomain(in.readString());
        setCountryCode(in.readString());
        setPhoneNumber(in.readString());
        setDeviceId(in.readString());
        setPageType(in.readInt());
        setAccountValue(in.readString());
        setAccountTypeFilter(in.readString());
        setFlowType(in.readInt());
        setEmail(in.readString());
        setPageTag(in.readString());
        setPageData(in.readString());
        setSecondaryEmail(in.readString());
        setPageName(in.readString());
        setPageTitle(in.readString());
        setRetryCount(in.readInt());
        // readList appends to the lists already held, so the result matches the parcel only when
        // the lists start empty, as they do after the constructor. The UserAccountInfo class
        // loader lets the elements be rebuilt.
        in.readList(this.accountInfos, UserAccountInfo.class.getClassLoader());
        in.readList(this.secondaryAccountInfos, UserAccountInfo.class.getClassLoader());
        setStepIndex(in.readInt());
        // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        setFromChooseAccount(in.readByte() != (byte) 0);
        setExtraInfo(in.readString());
        setLoginFlag(in.readInt());
        setCallbackUrl(in.readString());
        setResultCode(in.readInt());
    }

    /**
     * Adding a field means writing it here and reading it in readFromParcel at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serviceToken);
        dest.writeString(this.accountType);
        dest.writeString(this.userName);
        dest.writeString(this.password);
        dest.writeInt(this.requestCode);
        dest.writeString(this.siteDomain);
        dest.writeString(this.countryCode);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.deviceId);
        dest.writeInt(this.pageType);
        dest.writeString(this.accountValue);
        dest.writeString(this.accountTypeFilter);
        dest.writeInt(this.flowType);
        dest.writeString(this.email);
        dest.writeString(this.pageTag);
        dest.writeString(this.pageData);
        dest.writeString(this.secondaryEmail);
        dest.writeString(this.pageName);
        dest.writeString(this.pageTitle);
        dest.writeInt(this.retryCount);
        dest.writeList(this.accountInfos);
        dest.writeList(this.secondaryAccountInfos);
        dest.writeInt(this.stepIndex);
        // The flag is written as byte 1 for true and 0 for false.
        dest.writeByte((byte) (this.fromChooseAccount ? 1 : 0));
        dest.writeString(this.extraInfo);
        dest.writeInt(this.loginFlag);
        dest.writeString(this.callbackUrl);
        dest.writeInt(this.resultCode);
    }

    /**
     * Starts both lists empty, so the setters, readFromParcel and updateAccountValue can work on
     * them without null checks.
     */
    public AccountStepsData() {
        this.accountInfos = new ArrayList();
        this.secondaryAccountInfos = new ArrayList();
        this.fromChooseAccount = false;
    }

    public final void setAccountValue(String accountValue) {
        this.accountValue = accountValue;
    }

    public ArrayList<UserAccountInfo> getSecondaryAccountInfos() {
        return this.secondaryAccountInfos;
    }

    public final void setSiteDomain(String siteDomain) {
        this.siteDomain = siteDomain;
    }

    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    /**
     * The second argument is stored in accountType, not accountValue. All three fields are
     * overwritten, even with null.
     */
    public void setLoginInfo(String userName, String userValue, String userPwd) {
        this.userName = userName;
        this.accountType = userValue;
        this.password = userPwd;
    }

    /**
     * Clears the list first, so passing null empties it instead of keeping old entries. Passing
     * the object's own list would clear it before the copy and leave it empty.
     */
    public void setAccountInfos(ArrayList<UserAccountInfo> list) {
        this.accountInfos.clear();
        if (list != null) {
            this.accountInfos.addAll(list);
        }
    }

    /**
     * Sets the list and the three page fields in one call. The strings are always overwritten, so
     * null arguments clear them.
     */
    public void setSecondaryAccountInfos(ArrayList<UserAccountInfo> list, String pageData, String pageTag, String extraInfo) {
        this.secondaryAccountInfos.clear();
        if (list != null) {
            this.secondaryAccountInfos.addAll(list);
        }
        this.pageData = pageData;
        this.pageTag = pageTag;
        this.extraInfo = extraInfo;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    // Takes the account of the filtered type; the value stays as it was when none matches.
    public void updateAccountValue() {
        // Example: with the filter "A" and accounts of types "B" then "A", the loop skips the
        // first account, takes the second account's user account and stops at that first match.
        if (this.accountInfos != null && !TextUtils.isEmpty(this.accountTypeFilter)) {
            for (UserAccountInfo userAccountInfo : this.accountInfos) {
                // Null entries are skipped. equals is called on the filter, so an entry with a
                // null type simply does not match.
                if (userAccountInfo != null && this.accountTypeFilter.equals(userAccountInfo.getAccountType())) {
                    this.accountValue = userAccountInfo.getUserAccount();
                    return;
                }
            }
            // No entry matched, so the method returns without touching accountValue.
            return;
        }
        // This line is reached only when the list field is null or the filter is null or empty, so
        // accountValue becomes an empty string rather than null.
        this.accountValue = "";
    }

    /**
     * All three fields are written, even when an argument is null.
     */
    public void setSiteInfo(String countryCode, String siteDomain, String phoneNumber) {
        this.countryCode = countryCode;
        this.siteDomain = siteDomain;
        this.phoneNumber = phoneNumber;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public final void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public final void setPageData(String pageData) {
        this.pageData = pageData;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPageTag() {
        return this.pageTag;
    }
}
