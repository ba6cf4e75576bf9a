package com.hihonor.hnid20.usecase.welmevia;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * the UpRsp CarrierData.
 *
 */
public class UpRspCarrierData implements Parcelable {
    /**
     * the creator of carrierData.
     */
    public static final Creator<UpRspCarrierData> CREATOR = new Creator<UpRspCarrierData>() {
        /**
         * create from parcel.
         *
         * @param in the in
         * @return the up rsp carrier data
         */
        @Override
        public UpRspCarrierData createFromParcel(Parcel in) {
            // Reads the anonymous phone, the SMS code, the site ID as an int, then the encrypted
            // number, matching writeToParcel.
            UpRspCarrierData data = new UpRspCarrierData();
            UpRspCarrierData.setAnonymousPhone(data, in.readString());
            UpRspCarrierData.setSmsCode(data, in.readString());
            // The int sits between the second and third strings. Moving it on one side only breaks
            // every later read.
            UpRspCarrierData.setSiteId(data, in.readInt());
            UpRspCarrierData.setEncryptedPhoneNum(data, in.readString());
            return data;
        }

        /**
         * new array.
         *
         * @param size the create of carrierData size
         * @return the [ ]
         */
        @Override
        public UpRspCarrierData[] newArray(int size) {
            return new UpRspCarrierData[size];
        }
    };
    /**
     * the mAnonymousPhone.
     */
    private String mAnonymousPhone;
    /**
     * the mSmsCode.
     */
    private String mSmsCode;
    /**
     * the mSiteId.
     */
    private int mSiteId;
    /**
     * the mEncyptedPhoneNum.
     */
    private String mEncyptedPhoneNum;

    /**
     * the Constructor.
     */
    public UpRspCarrierData() {
    }

    /**
     * the Constructor.
     *
     * @param anonymousPhone  the anonymous Phone
     * @param smsCode         the smsCode
     * @param siteId          the siteId
     * @param encyptedPhoneNum the encypted PhoneNum
     */
    public UpRspCarrierData(String anonymousPhone, String smsCode, int siteId,
            String encyptedPhoneNum) {
        // Values are stored as given; null is kept here and turned into an empty string only by
        // the getters.
        mAnonymousPhone = anonymousPhone;
        mSmsCode = smsCode;
        mSiteId = siteId;
        mEncyptedPhoneNum = encyptedPhoneNum;
    }

    /**
     * set the anonymousPhone.
     *
     * @param upRspcarrierData the carrier Data
     * @param anonymousPhone   the anonymousPhone
     * @return the anonymousPhone
     */
    public static String setAnonymousPhone(UpRspCarrierData upRspcarrierData,
            String anonymousPhone) {
        upRspcarrierData.mAnonymousPhone = anonymousPhone;
        return upRspcarrierData.mAnonymousPhone;
    }

    /**
     * set the smsCode.
     *
     * @param upRspcarrierData the carrier Data
     * @param smsCode         the smsCode
     * @return the smsCode
     */
    public static String setSmsCode(UpRspCarrierData upRspcarrierData, String smsCode) {
        upRspcarrierData.mSmsCode = smsCode;
        return upRspcarrierData.mSmsCode;
    }

    /**
     * set the siteId.
     *
     * @param upRspCarrierData the create data
     * @param siteId          the siteId
     * @return the siteId
     */
    public static int setSiteId(UpRspCarrierData upRspCarrierData, int siteId) {
        upRspCarrierData.mSiteId = siteId;
        return upRspCarrierData.mSiteId;
    }

    /**
     * set the encrypted PhoneNum.
     *
     * @param upRspcarrierData  the create data
     * @param encypedPhoneNum the encypted PhoneNum
     * @return the encypted PhoneNum
     */
    public static String setEncryptedPhoneNum(UpRspCarrierData upRspcarrierData,
            String encypedPhoneNum) {
        upRspcarrierData.mEncyptedPhoneNum = encypedPhoneNum;
        return upRspcarrierData.mEncyptedPhoneNum;
    }

    /**
     * describeContents.
     *
     * @return int
     */
    public int describeContents() {
        return 0;
    }

    /**
     * the anonymous Phone.
     *
     * @return mAnonymousPhone
     */
    public String getAnonymousPhone() {
        // Null or empty returns an empty string, so callers need no null check. getSiteId has no
        // such case and returns 0 when never set.
        return TextUtils.isEmpty(mAnonymousPhone) ? "" : mAnonymousPhone;
    }

    /**
     * the encrypted PhoneNum.
     *
     * @return mEncyptedPhoneNum
     */
    public String getEncryptedPhoneNum() {
        return TextUtils.isEmpty(mEncyptedPhoneNum) ? "" : mEncyptedPhoneNum;
    }

    /**
     * the site id.
     *
     * @return mSiteId
     */
    public int getSiteId() {
        return mSiteId;
    }

    /**
     * the mSmsCode.
     *
     * @return mSmsCode
     */
    public String getSmsCode() {
        return TextUtils.isEmpty(mSmsCode) ? "" : mSmsCode;
    }

    /**
     * the toString.
     *
     * @return the class name
     */
    public String toString() {
        // Returns a fixed name, so no phone or code value appears in the text.
        return "UpRspCarrierData";
    }

    /**
     * the write To Parcel.
     *
     * @param out   the out
     * @param flags the flags
     */
    public void writeToParcel(Parcel out, int flags) {
        // The layout is anonymous phone, SMS code, site ID as an int, then the encrypted number;
        // CREATOR depends on this order.
        out.writeString(mAnonymousPhone);
        out.writeString(mSmsCode);
        out.writeInt(mSiteId);
        out.writeString(mEncyptedPhoneNum);
    }
}
