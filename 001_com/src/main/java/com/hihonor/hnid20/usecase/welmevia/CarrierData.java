package com.hihonor.hnid20.usecase.welmevia;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * the Carrier basic data
 *
 */
public class CarrierData implements Parcelable {
    /**
     * the creator of CarrierData.
     */
    public static final Creator<CarrierData> CREATOR = new Creator<CarrierData>() {
        /**
         * create from parcel.
         *
         * @param in the in
         * @return the carrier data
         */
        @Override
        public CarrierData createFromParcel(Parcel in) {
            // The no-arg constructor leaves the type at 0; every field is then replaced from the
            // parcel.
            CarrierData carrierData = new CarrierData();
            // The int type comes first, followed by three strings, as writeToParcel writes them.
            CarrierData.setCarrierType(carrierData, in.readInt());

            CarrierData.setAnonymousPhone(carrierData, in.readString());
            CarrierData.setCarrierTokenOrCode(carrierData, in.readString());
            CarrierData.setAuthCode(carrierData, in.readString());
            return carrierData;
        }

        /**
         * new array.
         *
         * @param size the size
         * @return the [ ]
         */
        @Override
        public CarrierData[] newArray(int size) {
            return new CarrierData[size];
        }
    };
    /**
     * the mCarrierType.
     */
    private int mCarrierType = 0;
    /**
     * the mAnonymousPhone.
     */
    private String mAnonymousPhone;
    /**
     * the mCarrierTokenOrCode.
     */
    private String mCarrierTokenOrCode;
    /**
     * the mAuthCode.
     */
    private String mAuthCode;

    /**
     * the Constructor.
     */
    public CarrierData() {
    }

    /**
     * the Constructor.
     *
     * @param carrierType         the carrierType
     * @param anonymousPhone      the anonymousPhone
     * @param carrierTokenOrCode  the carrierTokenOrCode
     * @param authCode            the authCode
     */
    public CarrierData(String carrierType, String anonymousPhone, String carrierTokenOrCode,
            String authCode) {

        // Unrecognised or null type text becomes -1, unlike the no-arg constructor's default of 0.
        mCarrierType = parseCarrierType(carrierType);

        mAnonymousPhone = anonymousPhone;
        mCarrierTokenOrCode = carrierTokenOrCode;
        mAuthCode = authCode;
    }

    /**
     * the Constructor.
     *
     * @param carrierType         the carrier Type
     * @param anonymousPhone      the anonymous Phone
     * @param carrierTokenOrCode  the carrier TokenOrCode
     * @param authCode            the auth Code
     */
    public CarrierData(int carrierType, String anonymousPhone, String carrierTokenOrCode,
            String authCode) {
        // The int form stores the type without checking it against the values parseCarrierType can
        // produce.
        mCarrierType = carrierType;
        mAnonymousPhone = anonymousPhone;
        mCarrierTokenOrCode = carrierTokenOrCode;
        mAuthCode = authCode;
    }

    /**
     * set the carrierType.
     *
     * @param carrierData the carrierData
     * @param carrierType   the carrierType
     * @return the carrierType
     */
    public static int setCarrierType(CarrierData carrierData, int carrierType) {
        carrierData.mCarrierType = carrierType;
        return carrierData.mCarrierType;
    }

    /**
     * set the anonymousPhone.
     *
     * @param carrierData the carrier Data
     * @param anonymousPhone   the anonymousPhone
     * @return the anonymousPhone
     */
    public static String setAnonymousPhone(CarrierData carrierData, String anonymousPhone) {
        carrierData.mAnonymousPhone = anonymousPhone;
        return carrierData.mAnonymousPhone;
    }

    /**
     * set the carrierTokenOrCode.
     *
     * @param carrierData the CarrierData
     * @param carrierTokenOrCode    the carrierTokenOrCode
     * @return the carrierTokenOrCode
     */
    public static String setCarrierTokenOrCode(CarrierData carrierData, String carrierTokenOrCode) {
        carrierData.mCarrierTokenOrCode = carrierTokenOrCode;
        return carrierData.mCarrierTokenOrCode;
    }

    /**
     * set the auth Code.
     *
     * @param carrierData the CarrierData
     * @param authCode    the auth Code
     * @return the auth Code
     */
    public static String setAuthCode(CarrierData carrierData, String authCode) {
        carrierData.mAuthCode = authCode;
        return carrierData.mAuthCode;
    }

    /**
     * Parsing the carrierType.
     *
     * @param carrierType the carrier Type
     * @return the carrier Type
     */
    public static int parseCarrierType(String carrierType) {
        // -1 is returned when the text matches none of the three names, including null and empty
        // text.
        int type = -1;
        // Matching ignores case, so an all-lower-case spelling maps the same way. The three names
        // give 0, 1 and 2 in the order tested.
        if ("ChinaMobile".equalsIgnoreCase(carrierType)) {
            type = 0;

        } else if ("ChinaTelecom".equalsIgnoreCase(carrierType)) {
            type = 1;

        } else if ("ChinaUnicom".equalsIgnoreCase(carrierType)) {
            type = 2;
        }

        return type;
    }

    /**
     * the describe Contents.
     *
     * @return the int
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
        // Null and empty both return an empty string, so callers never get null here.
        return TextUtils.isEmpty(mAnonymousPhone) ? "" : mAnonymousPhone;
    }

    /**
     * the Auth Code.
     *
     * @return mAuthCode
     */
    public String getAuthCode() {
        // Unlike the other string getters, the auth code is returned as stored and may be null.
        return mAuthCode;
    }

    /**
     * the Carrier TokenOrCode.
     *
     * @return mCarrierTokenOrCode
     */
    public String getCarrierTokenOrCode() {
        return TextUtils.isEmpty(mCarrierTokenOrCode) ? "" : mCarrierTokenOrCode;
    }

    /**
     * the Carrier Type.
     *
     * @return mCarrierType
     */
    public int getCarrierType() {
        return mCarrierType;
    }

    /**
     * the toString.
     *
     * @return the class name
     */
    public String toString() {
        // Returns a fixed name, so no field value appears in the text.
        return "CarrierData";
    }

    /**
     * the write To Parcel.
     *
     * @param out   the out
     * @param flags the flags
     */
    public void writeToParcel(Parcel out, int flags) {
        // The layout is int type, anonymous phone, token or code, then auth code; CREATOR reads in
        // this order.
        out.writeInt(mCarrierType);

        out.writeString(mAnonymousPhone);
        out.writeString(mCarrierTokenOrCode);
        out.writeString(mAuthCode);
    }
}
