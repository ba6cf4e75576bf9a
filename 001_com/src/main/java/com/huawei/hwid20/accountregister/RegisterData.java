/*
 * Registration state is carried between registration screens as the REGISTER_DATA extra, mostly in
 * public fields. Instances are made empty, rebuilt from launch extras by fromBundle, or read back
 * from a Parcel in the exact order that writeToParcel writes them. The kind of registration is the
 * integer registerType (0 default, 1 normal, 2 third-party account, 3 phone, 4 bind new account, 5
 * binding flag), and paired setter and predicate methods read and write it. When adding a field,
 * writeToParcel and the Parcel constructor must change together and in the same position.
 */
package com.huawei.hwid20.accountregister;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.util.BaseUtil;

import app.core.account.register.RegisterDataCreator;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.Arrays;

public class RegisterData implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<RegisterData> CREATOR = new RegisterDataCreator();
    public String accessTokenSecret;
    public String appId;
    public String authCode;
    public String birthday;
    public String bundleRegisterFlag;
    public String businessPackageName;
    public String countryIsoCode;
    public String firstName;
    public String guardianAccount;
    public String guardianPassword;
    public String hwAccountType;
    public String lastName;
    public String loginChannel;
    public String nickname;
    public String password;
    public String requestTokenType;
    public String securityPhone;
    public String securityVerifyCode;
    public int siteId;
    public String smsCodeType;
    public int startActivityWay;
    public String thirdAccessToken;
    public String thirdAccountType;
    public String thirdOpenId;
    public String transId;
    public String userName;
    /**
     * Only the values 0 to 5 are set or tested here, and a fresh instance is 0, the default type.
     */
    public int registerType = 0;
    /**
     * Only the value 1 means true in isOnlyBindPhoneForThird; any other value counts as false.
     */
    public int onlyBindPhoneForThird = 0;
    public int guardianTokenType = 0;
    public String[] guardianAgrVersions = null;
    public long guardianUserId = 0;
    /**
     * Defaults to "1"; only the Parcel constructor overwrites it, and fromBundle leaves it at the
     * default.
     */
    public String defaultFlag = "1";

    public RegisterData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isPhoneOrThirdRegister() {
        // True for type 3 (phone) or 2 (third-party account).
        return isPhoneRegister() || isThirdAccountRegister();
    }

    public void setGuardianAgrVersions(String[] strArr) {
        if (strArr != null) {
            // The array is cloned so that later changes to the caller's array do not alter this
            // object; null stays null.
            this.guardianAgrVersions = (String[]) strArr.clone();
        } else {
            this.guardianAgrVersions = null;
        }
    }

    public void setUserName(String str) {
        this.userName = str;
    }

    public void setUserAccount(String str) {
        // Writes the same field as setUserName.
        this.userName = str;
    }

    public void setUserNameAndAuthCode(String str, String str2) {
        this.userName = str;
        this.authCode = str2;
    }

    public void setAuthCode(String str) {
        this.authCode = str;
    }

    public void setPassword(String str) {
        this.password = str;
        // The password is also stored in the application-wide context singleton, not only in this
        // object.
        ApplicationContext.getInstance().setPassword(this.password);
    }

    public void setSecurityPhone(String str) {
        this.securityPhone = str;
    }

    public void setSecurityVerifyCode(String str) {
        this.securityVerifyCode = str;
    }

    public boolean isOnlyBindPhoneForThird() {
        return this.onlyBindPhoneForThird == 1;
    }

    public boolean isFromChildrenMgr() {
        // startActivityWay must hold an enum ordinal for this comparison to hold.
        return HwAccountConstants.StartActivityWay.FromChildrenMgr.ordinal() == this.startActivityWay;
    }

    public boolean isBindingAccount() {
        // Types 4 and 5 both count as binding; isBindNewAccount and isBindingFlag tell them apart.
        return this.registerType == 4 || this.registerType == 5;
    }

    public boolean isNormalType() {
        return this.registerType == 1;
    }

    public boolean isBindingFlag() {
        return this.registerType == 5;
    }

    public boolean isBindNewAccount() {
        return this.registerType == 4;
    }

    public boolean isPhoneRegister() {
        return this.registerType == 3;
    }

    public boolean isThirdAccountRegister() {
        return this.registerType == 2;
    }

    public void setBindingFlag() {
        this.registerType = 5;
    }

    public void setBindNewAccount() {
        this.registerType = 4;
    }

    public void setNormalType() {
        this.registerType = 1;
    }

    public boolean isDefaultType() {
        return this.registerType == 0;
    }

    public void setDefaultType() {
        this.registerType = 0;
    }

    public void setDefaultWithSmsCode() {
        // Resets the type to default and also sets smsCodeType to "1", unlike setDefaultType.
        this.registerType = 0;
        this.smsCodeType = "1";
    }

    public void setPhoneRegister() {
        this.registerType = 3;
    }

    public void setThirdAccountRegister() {
        this.registerType = 2;
    }

    @Override
    public String toString() {
        // Every field except defaultFlag, appId and loginChannel is included; a null
        // guardianAgrVersions prints as "null".
        return "mSiteID " + this.siteId + " mType " + this.registerType + " mSmsCodeType " + this.smsCodeType + " mUserName " + this.userName + " mTransID " + this.transId + " mReqeustTokenType " + this.requestTokenType + " mISOCountrycode " + this.countryIsoCode + " mStartActitityWay " + this.startActivityWay + " mPwd " + this.password + " mBirthday " + this.birthday + " mNickname " + this.nickname + " mGuardianAccount " + this.guardianAccount + " mGuardianpwd " + this.guardianPassword + " mPhoneAuthCode " + this.authCode + " mThirdAccountToken " + this.thirdAccessToken + " mAccessTokenSecret " + this.accessTokenSecret + " mThiredaccountType " + this.thirdAccountType + " mThirdopenid " + this.thirdOpenId + " mHwAccountType " + this.hwAccountType + " mOnlyBindPhoneForThird " + this.onlyBindPhoneForThird + " mFirstName " + this.firstName + " mLastName " + this.lastName + " mSecurityPhone " + this.securityPhone + " mSecurityVerifyCode " + this.securityVerifyCode + " mFlag " + this.bundleRegisterFlag + " mRegisterSourceApp " + this.businessPackageName + "mGuardianTokenType" + this.guardianTokenType + "mGuardianAgrVers" + Arrays.toString(this.guardianAgrVersions) + "mGuardianUserid" + this.guardianUserId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes 32 values; the Parcel constructor must read them back in this exact order and
        // with the same types, or every later field is misread.
        parcel.writeInt(this.siteId);
        parcel.writeInt(this.registerType);
        parcel.writeString(this.smsCodeType);
        parcel.writeString(this.userName);
        parcel.writeString(this.transId);
        parcel.writeString(this.requestTokenType);
        parcel.writeString(this.countryIsoCode);
        parcel.writeInt(this.startActivityWay);
        parcel.writeString(this.password);
        parcel.writeString(this.birthday);
        parcel.writeString(this.nickname);
        parcel.writeString(this.guardianAccount);
        parcel.writeString(this.guardianPassword);
        parcel.writeString(this.authCode);
        parcel.writeString(this.thirdAccessToken);
        parcel.writeString(this.accessTokenSecret);
        parcel.writeString(this.thirdAccountType);
        parcel.writeString(this.thirdOpenId);
        parcel.writeString(this.hwAccountType);
        parcel.writeInt(this.onlyBindPhoneForThird);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.securityPhone);
        parcel.writeString(this.securityVerifyCode);
        parcel.writeString(this.bundleRegisterFlag);
        parcel.writeString(this.businessPackageName);
        parcel.writeInt(this.guardianTokenType);
        // writeStringArray accepts null, and createStringArray in the constructor turns that back
        // into null.
        parcel.writeStringArray(this.guardianAgrVersions);
        parcel.writeLong(this.guardianUserId);
        parcel.writeString(this.defaultFlag);
        parcel.writeString(this.appId);
        parcel.writeString(this.loginChannel);
    }

    /**
     * Mirrors writeToParcel field by field; a mismatch in order or type shifts every value that
     * follows.
     */
    public RegisterData(Parcel parcel) {
        this.siteId = parcel.readInt();
        this.registerType = parcel.readInt();
        this.smsCodeType = parcel.readString();
        this.userName = parcel.readString();
        this.transId = parcel.readString();
        this.requestTokenType = parcel.readString();
        this.countryIsoCode = parcel.readString();
        this.startActivityWay = parcel.readInt();
        this.password = parcel.readString();
        this.birthday = parcel.readString();
        this.nickname = parcel.readString();
        this.guardianAccount = parcel.readString();
        this.guardianPassword = parcel.readString();
        this.authCode = parcel.readString();
        this.thirdAccessToken = parcel.readString();
        this.accessTokenSecret = parcel.readString();
        this.thirdAccountType = parcel.readString();
        this.thirdOpenId = parcel.readString();
        this.hwAccountType = parcel.readString();
        this.onlyBindPhoneForThird = parcel.readInt();
        this.firstName = parcel.readString();
        this.lastName = parcel.readString();
        this.securityPhone = parcel.readString();
        this.securityVerifyCode = parcel.readString();
        this.bundleRegisterFlag = parcel.readString();
        this.businessPackageName = parcel.readString();
        this.guardianTokenType = parcel.readInt();
        this.guardianAgrVersions = parcel.createStringArray();
        this.guardianUserId = parcel.readLong();
        this.defaultFlag = parcel.readString();
        this.appId = parcel.readString();
        this.loginChannel = parcel.readString();
    }

    /**
     * A null bundle yields a fresh default object with type 0, defaultFlag "1" and a null transId.
     * password, securityPhone and securityVerifyCode are never read from the bundle and stay null.
     */
    public static RegisterData fromBundle(SafeBundle safeBundle) {
        RegisterData registerData = new RegisterData();
        if (safeBundle != null) {
            registerData.siteId = safeBundle.getInt("siteId");
            registerData.smsCodeType = safeBundle.getString("smsCodeType");
            registerData.userName = safeBundle.getString("userName");
            registerData.authCode = safeBundle.getString("authcode");
            registerData.transId = safeBundle.getString("transID");
            if (registerData.transId == null) {
                // A missing transID is replaced by a newly generated one, so a non-null bundle
                // always gives a non-null transId.
                registerData.transId = BaseUtil.createNewTransID(ApplicationContext.getInstance().getContext());
            }
            registerData.requestTokenType = safeBundle.getString("requestTokenType");
            registerData.countryIsoCode = safeBundle.getString("countryIsoCode");
            registerData.startActivityWay = safeBundle.getInt("startActivityWay");
            registerData.birthday = safeBundle.getString("birthdaychoose");
            registerData.nickname = safeBundle.getString("nicknamechoose");
            registerData.guardianAccount = safeBundle.getString("guardianaccount");
            registerData.guardianPassword = safeBundle.getString("guardianpassword");
            registerData.thirdAccessToken = safeBundle.getString("third_access_token");
            registerData.accessTokenSecret = safeBundle.getString("access_token_secret");
            registerData.thirdAccountType = safeBundle.getString("overSeaThirdType");
            registerData.thirdOpenId = safeBundle.getString("third_openid");
            registerData.onlyBindPhoneForThird = safeBundle.getInt("onlyBindPhoneForThird", 0);
            // BindNewHwAccount takes precedence over ThirdAccountRegister; when both flags are
            // false the type stays 0.
            if (safeBundle.getBoolean("BindNewHwAccount", false)) {
                registerData.registerType = 4;
                // On this path thirdOpenId is replaced by the "openId" value, or by "" when that
                // key is absent.
                registerData.thirdOpenId = safeBundle.getString("openId", "");
                registerData.hwAccountType = safeBundle.getString("accountType", "");
            } else if (safeBundle.getBoolean("ThirdAccountRegister", false)) {
                registerData.registerType = 2;
            }
            registerData.appId = safeBundle.getString("KEY_APP_ID");
            registerData.loginChannel = safeBundle.getString("loginChannel");
            registerData.firstName = safeBundle.getString("firstnamechoose");
            registerData.lastName = safeBundle.getString("lastnamechoose");
            registerData.bundleRegisterFlag = safeBundle.getString("bundle_register_flag");
            registerData.businessPackageName = safeBundle.getString("businessPackageName");
            registerData.guardianTokenType = safeBundle.getInt("guardianTokenType");
            registerData.guardianAgrVersions = safeBundle.getStringArray("guardianAgrVers");
            registerData.guardianUserId = safeBundle.getLong("guardianUserid");
        }
        return registerData;
    }
}
