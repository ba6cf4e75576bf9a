package com.hihonor.hnid.common.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One login name of the account as the server lists it (accountsInfo, uneffectiveAcctInfo): the name, its type and
 * its state. Types: "0" user name, "1" email, "2" phone, "5" security email, "6" security phone; state "1" is an
 * activated (verified) name.
 */
public class UserAccountInfo implements Parcelable {
    public static final Creator<UserAccountInfo> CREATOR = new Creator<UserAccountInfo>() {
        @Override
        public UserAccountInfo createFromParcel(Parcel parcel) {
            UserAccountInfo info = new UserAccountInfo();
            info.userAccount = parcel.readString();
            info.accountType = parcel.readString();
            info.accountState = parcel.readString();
            info.accountValidStatus = parcel.readString();
            info.updateTime = parcel.readString();
            info.effectiveTime = parcel.readString();
            info.annexFlag = parcel.readString();
            info.contactName = parcel.readString();
            return info;
        }

        @Override
        public UserAccountInfo[] newArray(int size) {
            return new UserAccountInfo[size];
        }
    };

    public static final String ACTIVED = "1";

    private static final String KEY_ACCOUNTS_INFO = "accountsInfo";

    private static final String TYPE_USER_NAME = "0";

    private static final String TYPE_EMAIL = "1";

    private static final String TYPE_PHONE = "2";

    private static final String TYPE_SECURITY_EMAIL = "5";

    private static final String TYPE_SECURITY_PHONE = "6";

    private String userAccount;

    private String accountType;

    private String accountState;

    private String accountValidStatus;

    private String updateTime;

    private String effectiveTime;

    private String annexFlag;

    /**
     * The name the user gave an emergency contact (account type 99).
     */
    private String contactName;

    /**
     * Called for each entry of a list by vistAccountList.
     */
    public interface Vistor {
        void vist(UserAccountInfo userAccountInfo);
    }

    public UserAccountInfo() {
    }

    public UserAccountInfo(String userAccount, String accountType, String accountState) {
        this.userAccount = userAccount;
        this.accountType = accountType;
        this.accountState = accountState;
    }

    /**
     * Sets the field named by tag from the element's text; other tags are left unread.
     */
    public static void getUserAccInfoInTag(XmlPullParser parser, UserAccountInfo info, String tag)
            throws XmlPullParserException, IOException {
        if (parser == null || info == null || tag == null) {
            return;
        }
        switch (tag) {
            case "userAccount":
                info.userAccount = parser.nextText();
                break;
            case "accountType":
                info.accountType = parser.nextText();
                break;
            case "accountState":
                info.accountState = parser.nextText();
                break;
            case "accountValidStatus":
                info.accountValidStatus = parser.nextText();
                break;
            case "updateTime":
                info.updateTime = parser.nextText();
                break;
            case "effectiveTime":
                info.effectiveTime = parser.nextText();
                break;
            case "annexFlag":
                info.annexFlag = parser.nextText();
                break;
            case "contactName":
                info.contactName = parser.nextText();
                break;
            default:
                break;
        }
    }

    /**
     * The names a response bundle lists under accountsInfo.
     */
    public static ArrayList<UserAccountInfo> getAccountInfo(Bundle bundle) {
        if (bundle == null) {
            return new ArrayList<UserAccountInfo>();
        }
        ArrayList<UserAccountInfo> list = bundle.getParcelableArrayList(KEY_ACCOUNTS_INFO);
        return list == null ? new ArrayList<UserAccountInfo>() : list;
    }

    /**
     * The first name of the type, activated or not; null if there is none.
     */
    public static UserAccountInfo getAccountByType(List<UserAccountInfo> list, String type) {
        if (list == null || type == null) {
            return null;
        }
        for (UserAccountInfo info : list) {
            if (info != null && type.equals(info.accountType)) {
                return info;
            }
        }
        return null;
    }

    /**
     * The names of the given types, only the activated ones when onlyActived is set, the security names first
     * when securityFirst is set.
     */
    public static ArrayList<UserAccountInfo> getAccountByType(List<UserAccountInfo> list, boolean onlyActived,
            boolean securityFirst, String... types) {
        ArrayList<UserAccountInfo> result = new ArrayList<UserAccountInfo>();
        if (list == null || types == null) {
            return result;
        }
        List<String> typeList = Arrays.asList(types);
        for (UserAccountInfo info : list) {
            if (info != null && typeList.contains(info.accountType) && (!onlyActived || info.isActived())) {
                result.add(info);
            }
        }
        if (securityFirst) {
            sortAccountInfoAsSecurityFirst(result);
        }
        return result;
    }

    /**
     * The name of the first activated entry of the type; "" if there is none.
     */
    public static String getActivedAccountByType(List<UserAccountInfo> list, String type) {
        ArrayList<UserAccountInfo> actived = getAccountByType(list, true, false, type);
        return actived.isEmpty() ? "" : actived.get(0).userAccount;
    }

    /**
     * The name of the first entry of the type, activated or not; "" if there is none.
     */
    public static String getAccountNameByType(List<UserAccountInfo> list, String type) {
        UserAccountInfo info = getAccountByType(list, type);
        return info == null || info.userAccount == null ? "" : info.userAccount;
    }

    /**
     * The entry of the type (a third-party or security name), activated or not; null if there is none.
     */
    public static UserAccountInfo getThirdAccountInfoByType(List<UserAccountInfo> list, String type) {
        return getAccountByType(list, type);
    }

    /**
     * The activated phone names (phone and security phone) that can receive a code, the security phone first
     * when securityFirst is set.
     */
    public static ArrayList<UserAccountInfo> initUserAccountInfo(List<UserAccountInfo> list, boolean securityFirst) {
        return getAccountByType(list, true, securityFirst, TYPE_PHONE, TYPE_SECURITY_PHONE);
    }

    /**
     * Moves the security names (types "6" and "5") before the others, keeping the order within each group.
     */
    public static void sortAccountInfoAsSecurityFirst(List<UserAccountInfo> list) {
        if (list == null || list.size() < 2) {
            return;
        }
        ArrayList<UserAccountInfo> security = new ArrayList<UserAccountInfo>();
        ArrayList<UserAccountInfo> others = new ArrayList<UserAccountInfo>();
        for (UserAccountInfo info : list) {
            if (info != null && (TYPE_SECURITY_PHONE.equals(info.accountType)
                    || TYPE_SECURITY_EMAIL.equals(info.accountType))) {
                security.add(info);
            } else {
                others.add(info);
            }
        }
        list.clear();
        list.addAll(security);
        list.addAll(others);
    }

    /**
     * True when the list names the account yet none of its names is activated.
     */
    public static boolean isUnActiveAccount(List<UserAccountInfo> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (UserAccountInfo info : list) {
            if (info != null && info.isActived()) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmailVerified(List<UserAccountInfo> list) {
        return !getAccountByType(list, true, false, TYPE_EMAIL).isEmpty();
    }

    public static boolean isPhoneVerified(List<UserAccountInfo> list) {
        return !getAccountByType(list, true, false, TYPE_PHONE).isEmpty();
    }

    public static boolean isSecurityEmailVerified(List<UserAccountInfo> list) {
        return !getAccountByType(list, true, false, TYPE_SECURITY_EMAIL).isEmpty();
    }

    public static boolean isSecurityPhoneVerified(List<UserAccountInfo> list) {
        return !getAccountByType(list, true, false, TYPE_SECURITY_PHONE).isEmpty();
    }

    /**
     * True when a phone or security phone name is listed.
     */
    public static boolean hasPhone(List<UserAccountInfo> list) {
        return !getAccountByType(list, false, false, TYPE_PHONE, TYPE_SECURITY_PHONE).isEmpty();
    }

    /**
     * True when a phone name (type "2") is listed.
     */
    public static boolean hasPhoneAccount(List<UserAccountInfo> list) {
        return getAccountByType(list, TYPE_PHONE) != null;
    }

    /**
     * An old account has only a user name: no email or phone name.
     */
    public static boolean isOldAccount(List<UserAccountInfo> list) {
        return getAccountByType(list, TYPE_USER_NAME) != null
                && getAccountByType(list, false, false, TYPE_EMAIL, TYPE_PHONE).isEmpty();
    }

    /**
     * The names of the list, in its order.
     */
    public static ArrayList<String> getAccountNames(List<UserAccountInfo> list, Context context) {
        ArrayList<String> names = new ArrayList<String>();
        if (list != null) {
            for (UserAccountInfo info : list) {
                if (info != null) {
                    names.add(info.userAccount);
                }
            }
        }
        return names;
    }

    /**
     * A copy of the list's entries, so that what the steps store is not changed by later edits of the steps' list.
     */
    public static ArrayList<UserAccountInfo> getNewAccountInfos(List<UserAccountInfo> list, String countryCode,
            String deviceId) {
        ArrayList<UserAccountInfo> result = new ArrayList<UserAccountInfo>();
        if (list == null) {
            return result;
        }
        for (UserAccountInfo info : list) {
            if (info != null) {
                UserAccountInfo copy = new UserAccountInfo(info.userAccount, info.accountType, info.accountState);
                copy.accountValidStatus = info.accountValidStatus;
                copy.updateTime = info.updateTime;
                copy.effectiveTime = info.effectiveTime;
                copy.annexFlag = info.annexFlag;
                copy.contactName = info.contactName;
                result.add(copy);
            }
        }
        return result;
    }

    /**
     * The name a code was sent to, as an entry; its state is the sent flag ("1" sent). Null when sentInfo names
     * no account.
     */
    public static UserAccountInfo buildInfo(SentInfo sentInfo) {
        if (sentInfo == null || TextUtils.isEmpty(sentInfo.getAuthAccountName())) {
            return null;
        }
        return new UserAccountInfo(sentInfo.getAuthAccountName(), sentInfo.getAuthAccountType(),
                sentInfo.getSentFlag());
    }

    public static void vistAccountList(List<UserAccountInfo> list, Vistor vistor) {
        if (list == null || vistor == null) {
            return;
        }
        for (UserAccountInfo info : list) {
            vistor.vist(info);
        }
    }

    private boolean isActived() {
        return ACTIVED.equals(accountState);
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountState() {
        return accountState;
    }

    public void setAccountState(String accountState) {
        this.accountState = accountState;
    }

    public String getAccountValidStatus() {
        return accountValidStatus;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getAnnexFlag() {
        return annexFlag;
    }

    public void setAnnexFlag(String annexFlag) {
        this.annexFlag = annexFlag;
    }

    public String getContactName() {
        return contactName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(userAccount);
        parcel.writeString(accountType);
        parcel.writeString(accountState);
        parcel.writeString(accountValidStatus);
        parcel.writeString(updateTime);
        parcel.writeString(effectiveTime);
        parcel.writeString(annexFlag);
        parcel.writeString(contactName);
    }
}
