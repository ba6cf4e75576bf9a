package com.hihonor.hnid.common.datatype;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.hihonor.hnid.common.constant.HnIDConstant;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.List;

/**
 * A device of the account: this device as the requests describe it (getDeviceInfo), or one of the devices the
 * server lists (deviceInfoList). deviceID is the device's id of type deviceType; deviceID2 a second id beside a
 * serial number.
 */
public class DeviceInfo implements Parcelable {
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel parcel) {
            DeviceInfo info = new DeviceInfo();
            info.deviceID = parcel.readString();
            info.deviceID2 = parcel.readString();
            info.deviceType = parcel.readString();
            info.terminalType = parcel.readString();
            info.deviceAliasName = parcel.readString();
            info.terminalCategory = parcel.readString();
            info.category = parcel.readString();
            info.subCategory = parcel.readString();
            info.imsi = parcel.readString();
            info.loginTime = parcel.readString();
            info.logoutTime = parcel.readString();
            info.onlyExistInUP = parcel.readInt() == 1;
            info.frequentlyUsed = parcel.readString();
            info.fullyTrusted = parcel.readString();
            info.pwdSafeBoxStatus = parcel.readString();
            info.fidoOpen = parcel.readString();
            return info;
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    private static final String TAG_DEVICE_ID = "deviceID";

    private static final String TAG_DEVICE_ID2 = "deviceID2";

    private static final String TAG_DEVICE_TYPE = "deviceType";

    private static final String TAG_TERMINAL_TYPE = "terminalType";

    private static final String TAG_DEVICE_ALIAS_NAME = "deviceAliasName";

    private static final String TAG_TERMINAL_CATEGORY = "terminalCategory";

    private static final String TAG_CATEGORY = "category";

    private static final String TAG_SUB_CATEGORY = "subCategory";

    private static final String TAG_LOGIN_TIME = "loginTime";

    private static final String TAG_LOGOUT_TIME = "logoutTime";

    private static final String TAG_FREQUENTLY_USED = "frequentlyUsed";

    private static final String TAG_FULLY_TRUSTED = "fullyTrusted";

    private static final String TAG_PWD_SAFE_BOX_STATUS = "pwdSafeBoxStatus";

    private static final String TAG_FIDO_OPEN = "fidoOpen";

    /**
     * Value of a flag that is on.
     */
    private static final String FLAG_ON = "1";

    private String deviceID;

    private String deviceID2;

    /**
     * A third id that requests may carry ("dvID3"); no source of this app sets one.
     */
    private String deviceID3;

    private String deviceType;

    private String terminalType;

    private String deviceAliasName;

    private String terminalCategory;

    private String category;

    private String subCategory;

    private String imsi;

    private String loginTime;

    private String logoutTime;

    private boolean onlyExistInUP;

    private String frequentlyUsed;

    private String fullyTrusted;

    /**
     * The device's password safe box (keychain sync): "1" in use, "0" not, "-1" not reported.
     */
    private String pwdSafeBoxStatus = "-1";

    /**
     * The device's FIDO fingerprint sign-in: "1" open; anything else (or none reported) closed.
     */
    private String fidoOpen;

    /**
     * This device: the UDID where the ROM hands it out; else the serial number with the UUID beside it; else the
     * UUID alone.
     */
    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        if (TerminalInfo.isUDIDSupport(context)) {
            info.deviceID = TerminalInfo.getUDid(context);
            info.deviceType = TerminalInfo.DEVICE_TYPE_UDID;
        } else {
            String sn = TerminalInfo.getSerialNo(context);
            if (TextUtils.isEmpty(sn)) {
                info.deviceID = TerminalInfo.getUUid(context);
                info.deviceType = TerminalInfo.DEVICE_TYPE_UUID;
            } else {
                info.deviceID = sn;
                info.deviceID2 = TerminalInfo.getUUid(context);
                info.deviceType = TerminalInfo.DEVICE_TYPE_SN;
            }
        }
        info.terminalType = TerminalInfo.getTerminalType();
        info.deviceAliasName = TerminalInfo.getTerminalAliaName(context);
        return info;
    }

    /**
     * This device as a registration or login on the site describes it (the site does not change the ids).
     */
    public static DeviceInfo getRegisterDeviceInfo(Context context, int siteId) {
        return getDeviceInfo(context);
    }

    /**
     * Writes the device's id, type, model and name as child elements of the element the caller has opened.
     */
    public static void setDeviceInfoInTag(XmlSerializer serializer, DeviceInfo info) throws IOException {
        if (serializer == null || info == null) {
            return;
        }
        XMLPackUtil.setTextIntag(serializer, TAG_DEVICE_ID, info.deviceID);
        if (!TextUtils.isEmpty(info.deviceID2)) {
            XMLPackUtil.setTextIntag(serializer, TAG_DEVICE_ID2, info.deviceID2);
        }
        XMLPackUtil.setTextIntag(serializer, TAG_DEVICE_TYPE, info.deviceType);
        XMLPackUtil.setTextIntag(serializer, TAG_TERMINAL_TYPE, info.terminalType);
        XMLPackUtil.setTextIntag(serializer, TAG_DEVICE_ALIAS_NAME, info.deviceAliasName);
    }

    /**
     * Writes what an update of the device changes: the id and type that name it and its new name.
     */
    public static void setupdateDeviceInfoInTag(XmlSerializer serializer, DeviceInfo info) throws IOException {
        if (serializer == null || info == null) {
            return;
        }
        XMLPackUtil.setTextIntag(serializer, TAG_DEVICE_ID, info.deviceID);
        XMLPackUtil.setTextIntag(serializer, TAG_DEVICE_TYPE, info.deviceType);
        XMLPackUtil.setTextIntag(serializer, TAG_DEVICE_ALIAS_NAME, info.deviceAliasName);
    }

    /**
     * Sets the field named by tag from the element's text; other tags are left unread.
     */
    public static void getDeviceInfoInTag(XmlPullParser parser, DeviceInfo info, String tag)
            throws XmlPullParserException, IOException {
        if (parser == null || info == null || tag == null) {
            return;
        }
        switch (tag) {
            case TAG_DEVICE_ID:
                info.deviceID = parser.nextText();
                break;
            case TAG_DEVICE_ID2:
                info.deviceID2 = parser.nextText();
                break;
            case TAG_DEVICE_TYPE:
                info.deviceType = parser.nextText();
                break;
            case TAG_TERMINAL_TYPE:
                info.terminalType = parser.nextText();
                break;
            case TAG_DEVICE_ALIAS_NAME:
                info.deviceAliasName = parser.nextText();
                break;
            case TAG_TERMINAL_CATEGORY:
                info.terminalCategory = parser.nextText();
                break;
            case TAG_CATEGORY:
                info.category = parser.nextText();
                break;
            case TAG_SUB_CATEGORY:
                info.subCategory = parser.nextText();
                break;
            case TAG_LOGIN_TIME:
                info.loginTime = parser.nextText();
                break;
            case TAG_LOGOUT_TIME:
                info.logoutTime = parser.nextText();
                break;
            case TAG_FREQUENTLY_USED:
                info.frequentlyUsed = parser.nextText();
                break;
            case TAG_FULLY_TRUSTED:
                info.fullyTrusted = parser.nextText();
                break;
            case TAG_PWD_SAFE_BOX_STATUS:
                info.pwdSafeBoxStatus = parser.nextText();
                break;
            case TAG_FIDO_OPEN:
                info.fidoOpen = parser.nextText();
                break;
            default:
                break;
        }
    }

    /**
     * Appends the device's ids and type as query parameters (dvID, dvID2, dvT) of a request URL.
     */
    public static void appendDeviceInfoQueryParams(StringBuffer buffer, DeviceInfo info, Context context) {
        if (buffer == null || info == null) {
            return;
        }
        buffer.append("&").append(HnIDConstant.ReqTag.KEY_DEVICE_ID).append("=").append(info.deviceID);
        if (!TextUtils.isEmpty(info.deviceID2)) {
            buffer.append("&").append(HnIDConstant.ReqTag.KEY_DEVICE_ID2).append("=").append(info.deviceID2);
        }
        buffer.append("&").append(HnIDConstant.ReqTag.KEY_DEVICE_TYPE).append("=").append(info.deviceType);
    }

    /**
     * True when the list holds this device and it is a trusted one.
     */
    public static boolean isCurDeviceTrust(List<DeviceInfo> list, Context context) {
        if (list == null) {
            return false;
        }
        for (DeviceInfo info : list) {
            if (info != null && info.isCurrent(context)) {
                return info.isFrequentlyUsed() || info.isFullyTrusted();
            }
        }
        return false;
    }

    /**
     * True when the list holds this device and the account fully trusts it.
     */
    public static boolean isCurDeviceFullyTrust(List<DeviceInfo> list, Context context) {
        if (list == null) {
            return false;
        }
        for (DeviceInfo info : list) {
            if (info != null && info.isCurrent(context)) {
                return info.isFullyTrusted();
            }
        }
        return false;
    }

    /**
     * This device is the one the entry names: its id is one of this device's ids.
     */
    public boolean isCurrent(Context context) {
        if (TextUtils.isEmpty(deviceID)) {
            return false;
        }
        return deviceID.equalsIgnoreCase(TerminalInfo.getUDid(context))
                || deviceID.equalsIgnoreCase(TerminalInfo.getSerialNo(context))
                || deviceID.equalsIgnoreCase(TerminalInfo.getUUid(context));
    }

    /**
     * The device is logged in: it logged in after it last logged out.
     */
    public boolean isLogin() {
        long login = getLoginTime();
        return login > 0 && login > getLogoutTime();
    }

    public void setFullyTrusted(String frequentlyUsed, String fullyTrusted) {
        this.frequentlyUsed = frequentlyUsed;
        this.fullyTrusted = fullyTrusted;
    }

    public boolean isFullyTrusted() {
        return FLAG_ON.equals(fullyTrusted);
    }

    public boolean isFrequentlyUsed() {
        return FLAG_ON.equals(frequentlyUsed);
    }

    public String getPwdSafeBoxStatus() {
        return pwdSafeBoxStatus;
    }

    public String getFidoOpen() {
        return fidoOpen;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getDeviceID2() {
        return deviceID2;
    }

    public String getDeviceID3() {
        return deviceID3;
    }

    public void setDeviceIdInDeviceInfo(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceId2(String deviceID2) {
        this.deviceID2 = deviceID2;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getDeviceAliasName() {
        return deviceAliasName;
    }

    public void setDeviceAliasName(String deviceAliasName) {
        this.deviceAliasName = deviceAliasName;
    }

    public String getTerminalCategory() {
        return terminalCategory;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getImsi() {
        return imsi;
    }

    /**
     * When the device last logged in, in milliseconds since 1970; 0 when the server names no time.
     */
    public long getLoginTime() {
        return parseTime(loginTime);
    }

    /**
     * When the device last logged out, in milliseconds since 1970; 0 when it has not.
     */
    public long getLogoutTime() {
        return parseTime(logoutTime);
    }

    /**
     * The login time as the user reads it (date and time); "" when there is none.
     */
    public String getLoginTime(Context context) {
        return formatTime(context, getLoginTime());
    }

    /**
     * The logout time as the user reads it (date and time); "" when there is none.
     */
    public String getLogoutTime(Context context) {
        return formatTime(context, getLogoutTime());
    }

    private static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String formatTime(Context context, long time) {
        if (context == null || time <= 0) {
            return "";
        }
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }

    public void setOnlyExistInUP(boolean onlyExistInUP) {
        this.onlyExistInUP = onlyExistInUP;
    }

    public boolean isOnlyExistInUP() {
        return onlyExistInUP;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(deviceID);
        parcel.writeString(deviceID2);
        parcel.writeString(deviceType);
        parcel.writeString(terminalType);
        parcel.writeString(deviceAliasName);
        parcel.writeString(terminalCategory);
        parcel.writeString(category);
        parcel.writeString(subCategory);
        parcel.writeString(imsi);
        parcel.writeString(loginTime);
        parcel.writeString(logoutTime);
        parcel.writeInt(onlyExistInUP ? 1 : 0);
        parcel.writeString(frequentlyUsed);
        parcel.writeString(fullyTrusted);
        parcel.writeString(pwdSafeBoxStatus);
        parcel.writeString(fidoOpen);
    }
}
