/*
 * Holds the user's profile and moves it between three forms: XML from the server, XML written back
 * out, and an Android Parcel. Parsing works one element at a time: the caller walks the userInfo
 * element and passes each child's start-tag name to getUserInfoIntag, which fills the matching
 * field. setUserInfoIntag writes the fields back as children in a fixed order, and CREATOR and
 * writeToParcel must agree on one field order. accountProtectStatus is the only numeric field, so
 * it gets its own parse, default and write rules. isValid and isAdultAccount compute checks from
 * the parsed fields and change nothing.
 */
package com.hihonor.hnid.common.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.XMLPackUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The user's profile as the server sends it inside a userInfo element: each field is the text of
 * the child element of the same name (accountProtectStatus as a number). Dates are yyyyMMdd.
 */
public class UserInfo implements Parcelable {
    /**
     * Fields are read positionally, so a new field must be added at the same position here and in
     * writeToParcel; a mismatch shifts every later field into the wrong slot, and a String/int
     * mismatch corrupts the rest of the parcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel parcel) {
            UserInfo userInfo = new UserInfo();
            // Read in the order writeToParcel writes.
            userInfo.nickName = parcel.readString();
            userInfo.uniqueNickName = parcel.readString();
            userInfo.languageCode = parcel.readString();
            userInfo.firstName = parcel.readString();
            userInfo.lastName = parcel.readString();
            userInfo.userState = parcel.readString();
            userInfo.userSign = parcel.readString();
            userInfo.gender = parcel.readString();
            userInfo.birthDate = parcel.readString();
            userInfo.headPictureURL = parcel.readString();
            userInfo.bgPictureURL = parcel.readString();
            userInfo.province = parcel.readString();
            userInfo.city = parcel.readString();
            userInfo.nationalCode = parcel.readString();
            userInfo.serviceCountryCode = parcel.readString();
            userInfo.ageGroupFlag = parcel.readString();
            userInfo.guardianUserID = parcel.readString();
            userInfo.guardianAccount = parcel.readString();
            userInfo.guardianAcctAnonymous = parcel.readString();
            userInfo.accountAnonymous = parcel.readString();
            userInfo.familyGroupFlag = parcel.readString();
            userInfo.userStatusFlags = parcel.readString();
            userInfo.twoStepVerify = parcel.readString();
            userInfo.loginUserName = parcel.readString();
            userInfo.loginUserNameFlag = parcel.readString();
            // The int is read last because writeToParcel writes it last with writeInt; moving
            // either call without the other breaks the pairing.
            userInfo.accountProtectStatus = parcel.readInt();
            return userInfo;
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * Account protection off; 1 and 2 are its two versions (2 being account protect 2.0).
     */
    private static final int ACCOUNT_PROTECT_OFF = 0;

    /**
     * Set only by turnOnAccountProtect20 in this class; other values arrive only from parsed XML
     * or a parcel.
     */
    private static final int ACCOUNT_PROTECT_20 = 2;

    /**
     * Used both for parsing and for writing, so both sides always use the same element name.
     */
    private static final String TAG_ACCOUNT_PROTECT_STATUS = "accountProtectStatus";

    private String nickName;

    private String uniqueNickName;

    private String languageCode;

    private String firstName;

    private String lastName;

    private String userState;

    private String userSign;

    private String gender;

    private String birthDate;

    private String headPictureURL;

    private String bgPictureURL;

    private String province;

    private String city;

    private String nationalCode;

    private String serviceCountryCode;

    private String ageGroupFlag;

    private String guardianUserID;

    private String guardianAccount;

    private String guardianAcctAnonymous;

    private String accountAnonymous;

    private String familyGroupFlag;

    private String userStatusFlags;

    private String twoStepVerify;

    private String loginUserName;

    private String loginUserNameFlag;

    /**
     * Starts at 0, so a profile whose XML lacks this element, or has unparseable text there,
     * reports protection as off.
     */
    private int accountProtectStatus = ACCOUNT_PROTECT_OFF;

    /**
     * Sets the field named by tag from the element's text; other tags are left unread.
     */
    public static void getUserInfoIntag(XmlPullParser parser, UserInfo userInfo, String tag)
            throws XmlPullParserException, IOException {
        // With any null argument nothing is read, so the parser stays on the start tag and the
        // caller must skip the element itself.
        if (parser == null || userInfo == null || tag == null) {
            return;
        }
        // Checked before the switch because this value needs a number conversion. trim lets text
        // such as " 2 " parse to 2, while text such as "on" throws NumberFormatException and falls
        // back to 0.
        if (TAG_ACCOUNT_PROTECT_STATUS.equals(tag)) {
            try {
                userInfo.accountProtectStatus = Integer.parseInt(parser.nextText().trim());
            } catch (NumberFormatException e) {
                userInfo.accountProtectStatus = ACCOUNT_PROTECT_OFF;
            }
            // Returns here because nextText has already consumed the element, and a second
            // nextText call in the switch would read past it.
            return;
        }
        // Each matching case calls nextText exactly once, which returns the element's text and
        // leaves the parser on its end tag; an element that holds nested tags makes nextText throw
        // XmlPullParserException to the caller.
        switch (tag) {
            case "nickName":
                userInfo.nickName = parser.nextText();
                break;
            case "uniqueNickName":
                userInfo.uniqueNickName = parser.nextText();
                break;
            case "languageCode":
                userInfo.languageCode = parser.nextText();
                break;
            case "firstName":
                userInfo.firstName = parser.nextText();
                break;
            case "lastName":
                userInfo.lastName = parser.nextText();
                break;
            case "userState":
                userInfo.userState = parser.nextText();
                break;
            case "userSign":
                userInfo.userSign = parser.nextText();
                break;
            case "gender":
                userInfo.gender = parser.nextText();
                break;
            case "birthDate":
                userInfo.birthDate = parser.nextText();
                break;
            case "headPictureURL":
                userInfo.headPictureURL = parser.nextText();
                break;
            case "bgPictureURL":
                userInfo.bgPictureURL = parser.nextText();
                break;
            case "province":
                userInfo.province = parser.nextText();
                break;
            case "city":
                userInfo.city = parser.nextText();
                break;
            case "nationalCode":
                userInfo.nationalCode = parser.nextText();
                break;
            case "serviceCountryCode":
                userInfo.serviceCountryCode = parser.nextText();
                break;
            case "ageGroupFlag":
                userInfo.ageGroupFlag = parser.nextText();
                break;
            case "guardianUserID":
                userInfo.guardianUserID = parser.nextText();
                break;
            case "guardianAccount":
                userInfo.guardianAccount = parser.nextText();
                break;
            case "guardianAcctAnonymous":
                userInfo.guardianAcctAnonymous = parser.nextText();
                break;
            case "accountAnonymous":
                userInfo.accountAnonymous = parser.nextText();
                break;
            case "familyGroupFlag":
                userInfo.familyGroupFlag = parser.nextText();
                break;
            case "userStatusFlags":
                userInfo.userStatusFlags = parser.nextText();
                break;
            case "twoStepVerify":
                userInfo.twoStepVerify = parser.nextText();
                break;
            case "loginUserName":
                userInfo.loginUserName = parser.nextText();
                break;
            case "loginUserNameFlag":
                userInfo.loginUserNameFlag = parser.nextText();
                break;
            // For an unknown tag nothing is consumed and the parser stays on the start tag, so the
            // caller's loop must skip that element.
            default:
                break;
        }
    }

    /**
     * Writes each field that is set as a child element of the same name.
     */
    public static void setUserInfoIntag(XmlSerializer serializer, UserInfo userInfo) throws IOException {
        // A null argument writes nothing at all, not even accountProtectStatus.
        if (serializer == null || userInfo == null) {
            return;
        }
        // This call order sets the order of child elements in the output; null fields are left
        // out, while empty strings are still written as empty elements.
        writeIfSet(serializer, "nickName", userInfo.nickName);
        writeIfSet(serializer, "uniqueNickName", userInfo.uniqueNickName);
        writeIfSet(serializer, "languageCode", userInfo.languageCode);
        writeIfSet(serializer, "firstName", userInfo.firstName);
        writeIfSet(serializer, "lastName", userInfo.lastName);
        writeIfSet(serializer, "userState", userInfo.userState);
        writeIfSet(serializer, "userSign", userInfo.userSign);
        writeIfSet(serializer, "gender", userInfo.gender);
        writeIfSet(serializer, "birthDate", userInfo.birthDate);
        writeIfSet(serializer, "headPictureURL", userInfo.headPictureURL);
        writeIfSet(serializer, "bgPictureURL", userInfo.bgPictureURL);
        writeIfSet(serializer, "province", userInfo.province);
        writeIfSet(serializer, "city", userInfo.city);
        writeIfSet(serializer, "nationalCode", userInfo.nationalCode);
        writeIfSet(serializer, "serviceCountryCode", userInfo.serviceCountryCode);
        writeIfSet(serializer, "ageGroupFlag", userInfo.ageGroupFlag);
        writeIfSet(serializer, "guardianUserID", userInfo.guardianUserID);
        writeIfSet(serializer, "guardianAccount", userInfo.guardianAccount);
        writeIfSet(serializer, "guardianAcctAnonymous", userInfo.guardianAcctAnonymous);
        writeIfSet(serializer, "accountAnonymous", userInfo.accountAnonymous);
        writeIfSet(serializer, "familyGroupFlag", userInfo.familyGroupFlag);
        writeIfSet(serializer, "userStatusFlags", userInfo.userStatusFlags);
        writeIfSet(serializer, "twoStepVerify", userInfo.twoStepVerify);
        writeIfSet(serializer, "loginUserName", userInfo.loginUserName);
        writeIfSet(serializer, "loginUserNameFlag", userInfo.loginUserNameFlag);
        // Written every time, even as "0", because an int has no unset state; parsing that output
        // sets the same value again.
        XMLPackUtil.setTextIntag(serializer, TAG_ACCOUNT_PROTECT_STATUS, String.valueOf(userInfo.accountProtectStatus));
    }

    /**
     * Only null counts as unset here; an empty string is still written, so an empty value survives
     * a write and a re-parse as an empty element.
     */
    private static void writeIfSet(XmlSerializer serializer, String tag, String value) throws IOException {
        if (value != null) {
            XMLPackUtil.setTextIntag(serializer, tag, value);
        }
    }

    /**
     * A user info that names no user (no login name, nickname, country or age group) is not
     * valid.
     */
    public boolean isValid() {
        // The result is true when any one of the four is non-empty. If all four are null or "",
        // the result is false, even when other fields such as firstName or city are set.
        return !TextUtils.isEmpty(loginUserName) || !TextUtils.isEmpty(nickName)
                || !TextUtils.isEmpty(nationalCode) || !TextUtils.isEmpty(ageGroupFlag);
    }

    /**
     * Adult when the birth date gives at least adultAge full years; without a readable birth date,
     * when the age group flag is "0".
     */
    public boolean isAdultAccount(int adultAge) {
        if (!TextUtils.isEmpty(birthDate)) {
            try {
                // setLenient(false) rejects text such as a month of 13 instead of rolling it into
                // the next year, so that text throws ParseException and falls back to the age
                // group flag.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                format.setLenient(false);
                Date birth = format.parse(birthDate);
                Calendar adultFrom = Calendar.getInstance();
                adultFrom.setTime(birth);
                // Adds adultAge whole years to the birth instant, giving the first moment the user
                // counts as an adult; Calendar clamps invalid days, so a Feb 29 birth becomes Feb
                // 28 in a non-leap target year.
                adultFrom.add(Calendar.YEAR, adultAge);
                // "Not after now" means adult once that moment is reached. With adultAge 18 and an
                // 18th birthday today, adultFrom is midnight today, which is not after now, so the
                // result is true.
                return !adultFrom.after(Calendar.getInstance());
            } catch (ParseException e) {
                // falls back to the age group flag
            }
        }
        // Reached when birthDate is empty or unreadable; a null or any other flag value gives
        // false.
        return "0".equals(ageGroupFlag);
    }

    public int getAccountProtectStatus() {
        // Returns 0 unless the XML or a parcel supplied another value or turnOnAccountProtect20
        // was called.
        return accountProtectStatus;
    }

    /**
     * Records that account protect 2.0 is now on.
     */
    public void turnOnAccountProtect20() {
        // Changes only this object; the new value reaches other code only through setUserInfoIntag
        // or a parcel written afterwards.
        accountProtectStatus = ACCOUNT_PROTECT_20;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUniqueNickName() {
        return uniqueNickName;
    }

    public void setUniqueNickName(String uniqueNickName) {
        this.uniqueNickName = uniqueNickName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getHeadPictureURL() {
        return headPictureURL;
    }

    public void setHeadPictureURL(String headPictureURL) {
        this.headPictureURL = headPictureURL;
    }

    public String getBgPictureURL() {
        return bgPictureURL;
    }

    public void setBgPictureURL(String bgPictureURL) {
        this.bgPictureURL = bgPictureURL;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getServiceCountryCode() {
        return serviceCountryCode;
    }

    public void setServiceCountryCode(String serviceCountryCode) {
        this.serviceCountryCode = serviceCountryCode;
    }

    public String getAgeGroupFlag() {
        return ageGroupFlag;
    }

    public void setAgeGroupFlag(String ageGroupFlag) {
        this.ageGroupFlag = ageGroupFlag;
    }

    public String getGuardianUserID() {
        return guardianUserID;
    }

    public String getGuardianAccount() {
        return guardianAccount;
    }

    public String getGuardianAcctAnonymous() {
        return guardianAcctAnonymous;
    }

    public String getAccountAnonymous() {
        return accountAnonymous;
    }

    public void setAccountAnonymous(String accountAnonymous) {
        this.accountAnonymous = accountAnonymous;
    }

    public String getFamilyGroupFlag() {
        return familyGroupFlag;
    }

    public void setFamilyGroupFlag(String familyGroupFlag) {
        this.familyGroupFlag = familyGroupFlag;
    }

    public String getuserStatusFlags() {
        return userStatusFlags;
    }

    public void setuserStatusFlags(String userStatusFlags) {
        this.userStatusFlags = userStatusFlags;
    }

    public String gettwoStepVerify() {
        return twoStepVerify;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public void setLoginUserNameFlag(String loginUserNameFlag) {
        this.loginUserNameFlag = loginUserNameFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeString accepts null, so unset fields come back as null through createFromParcel
        // rather than as empty strings.
        parcel.writeString(nickName);
        parcel.writeString(uniqueNickName);
        parcel.writeString(languageCode);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(userState);
        parcel.writeString(userSign);
        parcel.writeString(gender);
        parcel.writeString(birthDate);
        parcel.writeString(headPictureURL);
        parcel.writeString(bgPictureURL);
        parcel.writeString(province);
        parcel.writeString(city);
        parcel.writeString(nationalCode);
        parcel.writeString(serviceCountryCode);
        parcel.writeString(ageGroupFlag);
        parcel.writeString(guardianUserID);
        parcel.writeString(guardianAccount);
        parcel.writeString(guardianAcctAnonymous);
        parcel.writeString(accountAnonymous);
        parcel.writeString(familyGroupFlag);
        parcel.writeString(userStatusFlags);
        parcel.writeString(twoStepVerify);
        parcel.writeString(loginUserName);
        parcel.writeString(loginUserNameFlag);
        // Written last and as an int, matching the readInt at the end of createFromParcel.
        parcel.writeInt(accountProtectStatus);
    }
}
