/*
 * Holds the values gathered for an account registration and carries them between screens as a
 * Parcelable. An instance starts empty, is filled from a SafeBundle by createFromBundle, or is
 * rebuilt from a Parcel through CREATOR. Later steps add values through the setters and the
 * setType* methods, and the is* predicates read the int fields back as flags. writeToParcel and
 * the Parcel constructor must handle the fields in exactly the same order, because the parcel
 * carries no field names.
 */
package com.hihonor.hnid20.accountregister;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.Arrays;

/**
 * this class contains all info that is needed to create an account
 */
public class RegisterData implements Parcelable {
    public static final String REGISTER_DATA = "REGISTER_DATA";

    /**
     * site id
     */
    public int mSiteID;

    /**
     * register type, set through setType and the setType* methods
     */
    public int mType;
    /**
     * sms type of the message
     */
    public String mSmsCodeType;
    /**
     * email address or phone number
     */
    public String mUserName;
    /**
     * tranid
     */
    public String mTransID;
    /**
     * the request token type
     */
    public String mReqeustTokenType;
    /**
     * site iso code
     */
    public String mISOCountrycode;

    /**
     * Indicates where will the register activity start
     *
     * @see com.hihonor.hnid.common.constant.HnAccountConstants.StartActivityWay
     */
    public int mStartActitityWay;

    /**
     * password
     */
    public String mPwd;

    /**
     * Filled from the "birthdaychoose" bundle key or by setBirthday, and may stay null.
     */
    public String mBirthday;

    // app id
    public String mClientId;

    // channel id
    public String mChannelId;

    /**
     * Filled from the "nicknamechoose" bundle key; there is no setter, so callers assign it
     * directly.
     */
    public String mNickname;

    /**
     * guardian account
     */
    public String mGuardianAccount;
    /**
     * password of the guardian account
     */
    public String mGuardianpwd;

    /**
     * login level
     */
    public String mLoginLevel = "1";

    /**
     * phone auth code
     */
    public String mPhoneAuthCode;

    /**
     * third account token
     */
    public String mThirdAccountToken;

    /**
     * third account secret token
     */
    public String mAccessTokenSecret;

    /**
     * third account type
     */
    public String mThiredaccountType;

    /**
     * third account id
     */
    public String mThirdopenid;

    /**
     * hwaccount type
     */
    public String mHwAccountType;

    /**
     * Int flag read from "onlyBindPhoneForThird" with default 0. isOnlyBindPhoneForThird treats
     * only the value 1 as set, so any other number, such as 2, reads as false.
     */
    public int mOnlyBindPhoneForThird = 0;
    public String mFirstName;
    public String mLastName;
    /**
     * mSecurityPhone and mSecurityVerifyCode are not read from the bundle; they are filled only
     * through their setters, and they travel in the parcel like the other fields.
     */
    public String mSecurityPhone;
    public String mSecurityVerifyCode;

    /**
     * Copied from the "bundle_register_flag" bundle key.
     */
    public String mFlag;
    /**
     * Int flag read from "isRegisteredOverseas"; isRegisteredOverseas() is true only for the value
     * 1.
     */
    public int mIsRegisteredOverseas = 0;
    /**
     * register source businessPackageName
     */
    public String mRegisterSourceApp;

    public int mGuardianTokenType;

    /**
     * createFromBundle stores the array as it gets it, while setGuardianAgrVers keeps a clone.
     * Null is allowed and survives the parcel round trip through writeStringArray and
     * createStringArray.
     */
    public String[] mGuardianAgrVers;

    public long mGuardianUserid;

    /**
     * Read from "defaultRegMethod" and exposed through getDefaultRegMethod.
     */
    public String mDefaultRegMethod;

    /**
     * Leaves every field at its Java default, so mType starts at 0 and isTypeZero is true, while
     * mLoginLevel starts at "1".
     */
    public RegisterData() {

    }

    /**
     * Copies the known keys from the bundle into a new instance. A null bundle yields the same
     * defaults as the no-argument constructor, and in that case no transaction id is generated.
     */
    public static RegisterData createFromBundle(SafeBundle bundle) {
        RegisterData data = new RegisterData();
        if (bundle != null) {
            data.mSiteID = bundle.getInt("siteId");
            data.mSmsCodeType = bundle.getString("smsCodeType");
            data.mUserName = bundle.getString("userName");
            data.mPhoneAuthCode = bundle.getString("authcode");
            data.mTransID = bundle.getString("transID");
            // A missing transaction id is replaced with a fresh one from BaseUtil, so later steps
            // get an id even when the caller supplied none.
            if (data.mTransID == null) {
                data.mTransID = BaseUtil.createNewTransID(ApplicationContext.getInstance().getContext());
            }
            data.mReqeustTokenType = bundle.getString("requestTokenType");
            data.mISOCountrycode = bundle.getString("countryIsoCode");
            data.mStartActitityWay = bundle.getInt("startActivityWay");

            data.mBirthday = bundle.getString("birthdaychoose");
            data.mNickname = bundle.getString("nicknamechoose");
            data.mGuardianAccount = bundle.getString("guardianaccount");
            data.mGuardianpwd = bundle.getString("guardianpassword");

            data.mThirdAccountToken = bundle.getString("third_access_token");
            data.mAccessTokenSecret = bundle.getString("access_token_secret");
            data.mThiredaccountType = bundle.getString("overSeaThirdType");
            data.mThirdopenid = bundle.getString("third_openid");
            data.mOnlyBindPhoneForThird = bundle.getInt("onlyBindPhoneForThird", 0);
            // Chooses mType from two boolean keys. The bind key wins when both are true and sets
            // 4; ThirdAccountRegister alone sets 2; with neither, mType keeps its current value of
            // 0.
            if (bundle.getBoolean("BindNewHnAccount", false)) {
                data.mType = 4;
                // This overwrites the value read from "third_openid" above, using "openId" with an
                // empty default, so on the bind path that earlier value is discarded.
                data.mThirdopenid = bundle.getString("openId", "");
                data.mHwAccountType = bundle.getString("accountType", "");
            } else if (bundle.getBoolean("ThirdAccountRegister", false)){
                data.mType = 2;
            }
            data.mClientId = bundle.getString("KEY_APP_ID");
            String channel = bundle.getString("loginChannel");
            // The channel may arrive as a string or as an int under the same key. A non-empty
            // string is kept; otherwise the int is read with default 0 and turned into text. So an
            // int 7 gives "7", and no channel at all gives "0".
            data.mChannelId = TextUtils.isEmpty(channel) ? String.valueOf(bundle.getInt("loginChannel", 0)) : channel;
            data.mFirstName = bundle.getString("firstnamechoose");
            data.mLastName = bundle.getString("lastnamechoose");
            data.mFlag = bundle.getString("bundle_register_flag");

            data.mRegisterSourceApp = bundle.getString("businessPackageName");

            data.mGuardianTokenType = bundle.getInt("guardianTokenType");
            data.mGuardianAgrVers = bundle.getStringArray("guardianAgrVers");
            data.mGuardianUserid = bundle.getLong("guardianUserid");
            data.mIsRegisteredOverseas = bundle.getInt("isRegisteredOverseas");
            data.mDefaultRegMethod = bundle.getString("defaultRegMethod");
        }

        return data;
    }

    public void setTypeThree() {
        mType = 3;
    }

    public void setSecurityPhone(String securityphone) {
        this.mSecurityPhone = securityphone;
    }

    public void setSecurityVerifyCode(String securityVerifyCode) {
        this.mSecurityVerifyCode = securityVerifyCode;
    }

    public void setTypeTwo() {
        mType = 2;
    }

    public String getDefaultRegMethod() {
        return mDefaultRegMethod;
    }

    public boolean isTypeFive() {
        return mType == 5;
    }

    public boolean isTypeFour() {
        return mType == 4;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isFromChildrenMgr() {
        // Compares the stored int with the enum constant's ordinal, so reordering the
        // StartActivityWay constants changes which stored values match.
        return HnAccountConstants.StartActivityWay.FromChildrenMgr.ordinal() == mStartActitityWay;
    }

    public boolean isTypeOne() {
        return mType == 1;
    }

    public boolean isTypeZero() {
        return mType == 0;
    }

    public boolean isOnlyBindPhoneForThird() {
        return mOnlyBindPhoneForThird == 1;
    }

    /**
     * The account name is an email address.
     */
    public boolean isEmailAccount() {
        // The result rests entirely on StringUtil.isValidEmail, including how it treats a phone
        // number or a null mUserName.
        return StringUtil.isValidEmail(mUserName);
    }

    public boolean isRegisteredOverseas() {
        return mIsRegisteredOverseas == 1;
    }

    public boolean isTypeFourOrFive() {
        return mType == 4 || mType == 5;
    }

    public boolean isTypeThree() {
        return mType == 3;
    }

    public boolean isTypeTwo() {
        return mType == 2;
    }

    public boolean isTypeThreeOrTwo() {
        return isTypeThree() || isTypeTwo();
    }

    public void setPhoneAuthCode(String authcode) {
        this.mPhoneAuthCode = authcode;
    }

    public void setTypeFive() {
        mType = 5;
    }

    public void setTypeFour() {
        mType = 4;
    }

    public void setBirthday(String birthday) {
        this.mBirthday = birthday;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    /**
     * clone the guardian agreement version
     *
     * @param guardianAgrVers guardian agreement versions
     */
    public void setGuardianAgrVers(String[] guardianAgrVers) {
        // Stores a copy, so later changes to the caller's array do not reach this object; null
        // clears the field instead of failing on clone.
        if (guardianAgrVers != null) {
            mGuardianAgrVers = guardianAgrVers.clone();
        } else {
            mGuardianAgrVers = null;
        }
    }

    public void setTypeOne() {
        mType = 1;
    }

    @Override
    public String toString() {
        return "mSiteID "
                + mSiteID
                + " mType "
                + mType
                + " mSmsCodeType "
                + mSmsCodeType
                + " mUserName "
                + mUserName
                + " mTransID "
                + mTransID
                + " mReqeustTokenType "
                + mReqeustTokenType
                + " mISOCountrycode "
                + mISOCountrycode
                + " mStartActitityWay "
                + mStartActitityWay
                + " mPwd "
                + mPwd
                + " mBirthday "
                + mBirthday
                + " mNickname "
                + mNickname
                + " mGuardianAccount "
                + mGuardianAccount
                + " mGuardianpwd "
                + mGuardianpwd
                + " mPhoneAuthCode "
                + mPhoneAuthCode
                + " mThirdAccountToken "
                + mThirdAccountToken
                + " mAccessTokenSecret "
                + mAccessTokenSecret
                + " mThiredaccountType "
                + mThiredaccountType
                + " mThirdopenid "
                + mThirdopenid
                + " mHwAccountType "
                + mHwAccountType
                + " mOnlyBindPhoneForThird "
                + mOnlyBindPhoneForThird
                + " mFirstName "
                + mFirstName
                + " mLastName "
                + mLastName
                + " mSecurityPhone "
                + mSecurityPhone
                + " mSecurityVerifyCode "
                + mSecurityVerifyCode
                + " mFlag "
                + mFlag
                + " mRegisterSourceApp "
                + mRegisterSourceApp
                + "mGuardianTokenType"
                + mGuardianTokenType
                + "mGuardianAgrVers"
                + Arrays.toString(mGuardianAgrVers)
                + "mGuardianUserid"
                + mGuardianUserid;
    }

    public void setTypeZero() {
        mType = 0;
    }

    /**
     * Puts mType back to 0 and sets the SMS code type to "1" in one step, which setTypeZero alone
     * does not do.
     */
    public void resetToZeroWithSmsType() {
        mType = 0;
        mSmsCodeType = "1";
    }

    public void setUserNameOnly(String userName) {
        mUserName = userName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // The order here must match the Parcel constructor field for field. Adding a field means
        // inserting both the write and the read at the same position; otherwise every later field
        // is read from the wrong slot.
        dest.writeInt(mSiteID);
        dest.writeInt(mType);
        dest.writeString(mSmsCodeType);
        dest.writeString(mUserName);
        dest.writeString(mTransID);
        dest.writeString(mReqeustTokenType);
        dest.writeString(mISOCountrycode);
        dest.writeInt(mStartActitityWay);
        dest.writeString(mPwd);

        dest.writeString(mBirthday);
        dest.writeString(mClientId);
        dest.writeString(mChannelId);
        dest.writeString(mNickname);

        dest.writeString(mGuardianAccount);
        dest.writeString(mGuardianpwd);

        dest.writeString(mPhoneAuthCode);

        dest.writeString(mThirdAccountToken);
        dest.writeString(mAccessTokenSecret);
        dest.writeString(mThiredaccountType);
        dest.writeString(mThirdopenid);
        dest.writeString(mHwAccountType);
        dest.writeInt(mOnlyBindPhoneForThird);
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
        dest.writeString(mSecurityPhone);
        dest.writeString(mSecurityVerifyCode);
        dest.writeString(mFlag);
        dest.writeString(mRegisterSourceApp);
        dest.writeInt(mGuardianTokenType);
        dest.writeStringArray(mGuardianAgrVers);
        dest.writeLong(mGuardianUserid);
        // mLoginLevel is written after mGuardianUserid, not next to its declaration, and the
        // constructor reads it at the same spot.
        dest.writeString(mLoginLevel);
        dest.writeInt(mIsRegisteredOverseas);
        dest.writeString(mDefaultRegMethod);
    }

    public void setUserNameAndPhoneAuthCode(String userName, String authcode) {
        mUserName = userName;
        mPhoneAuthCode = authcode;
    }

    public void setPassword(String password) {
        mPwd = password;
        // Besides setting the field, the password is handed to the shared ApplicationContext
        // instance; assigning mPwd directly skips that step.
        ApplicationContext.getInstance().setPassword(mPwd);
    }

    /**
     * set type for RegisterData
     *
     * @param type The type of this register data
     */
    public void setType(int type) {
        mType = type;
    }

    /**
     * Rebuilds an instance in the exact order writeToParcel used. A parcel written with a
     * different field order or count would shift every value after the first mismatch.
     */
    public RegisterData(Parcel source) {
        mSiteID = source.readInt();
        mType = source.readInt();
        mSmsCodeType = source.readString();
        mUserName = source.readString();
        mTransID = source.readString();
        mReqeustTokenType = source.readString();
        mISOCountrycode = source.readString();
        mStartActitityWay = source.readInt();
        mPwd = source.readString();

        mBirthday = source.readString();
        mClientId = source.readString();
        mChannelId = source.readString();
        mNickname = source.readString();

        mGuardianAccount = source.readString();
        mGuardianpwd = source.readString();
        mPhoneAuthCode = source.readString();

        mThirdAccountToken = source.readString();
        mAccessTokenSecret = source.readString();
        mThiredaccountType = source.readString();
        mThirdopenid = source.readString();
        mHwAccountType = source.readString();
        mOnlyBindPhoneForThird = source.readInt();
        mFirstName = source.readString();
        mLastName = source.readString();
        mSecurityPhone = source.readString();
        mSecurityVerifyCode = source.readString();
        mFlag = source.readString();
        mRegisterSourceApp = source.readString();
        mGuardianTokenType = source.readInt();
        // createStringArray returns the array written by writeStringArray, including null when the
        // field was null.
        mGuardianAgrVers = source.createStringArray();
        mGuardianUserid = source.readLong();
        mLoginLevel = source.readString();
        mIsRegisteredOverseas = source.readInt();
        mDefaultRegMethod = source.readString();
    }

    /**
     * Required by the Parcelable contract so the platform can rebuild RegisterData from a Parcel
     * and allocate typed arrays of it.
     */
    public static final Creator<RegisterData> CREATOR = new Creator<RegisterData>() {

        @Override
        public RegisterData createFromParcel(Parcel source) {
            return new RegisterData(source);
        }

        @Override
        public RegisterData[] newArray(int size) {
            return new RegisterData[size];
        }
    };

}
