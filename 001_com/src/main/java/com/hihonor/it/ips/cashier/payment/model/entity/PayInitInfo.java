/*
 * Parcelable bundle of what is needed to start a payment: cashier payment data, merchandise type,
 * environment strings, user and token values, default option position, a half-screen flag and a
 * source type. writeToParcel and the Parcel constructor must handle fields in the same order,
 * since a parcel holds values by position, not by name. That order differs from both the field
 * declarations and the main constructor's arguments.
 */
package com.hihonor.it.ips.cashier.payment.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData;

/**
 * Object passed when initiating payment
 */
public class PayInitInfo implements Parcelable {
    private String grayenv;

    private String ipsenv;

    private String ipsBaseUrl;

    private String idFingerPrint;

    private String accessToken;

    private String uid;

    private int sourceType;

    /**
     * Sets every field except halfScreenMode, which stays false until setHalfScreenMode is called.
     * The argument order does not match the parcel order.
     */
    public PayInitInfo(CashierPaymentData cashierData, int merchandiseType, String ipsBaseUrl,
            String grayenv, String uid, String ipsenv, int defaultPayToolPosition, int sourceType,
            String accessToken, String idFingerPrint) {
        this.cashierData = cashierData;
        this.merchandiseType = merchandiseType;
        this.ipsBaseUrl = ipsBaseUrl;
        this.grayenv = grayenv;
        this.uid = uid;
        this.ipsenv = ipsenv;
        this.defaultPayToolPosition = defaultPayToolPosition;
        this.sourceType = sourceType;
        this.accessToken = accessToken;
        this.idFingerPrint = idFingerPrint;
    }

    /**
     * Raw data of cashier desk display payment method
     */
    private CashierPaymentData cashierData;

    /**
     * Indicates whether the subscription service is available.
     * 1: indicates that the current payment needs to be subscribed.
     * 0:indicates that the current payment does not need to be subscribed.
     */
    private int merchandiseType;

    /**
     * Default option position
     */
    private int defaultPayToolPosition;

    /**
     * Travels through the parcel as an int, 1 for true and 0 for false.
     */
    private boolean halfScreenMode;

    /**
     * Used by Android to rebuild instances from a parcel; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<PayInitInfo> CREATOR =
            new Creator<PayInitInfo>() {
                @Override
                public PayInitInfo createFromParcel(Parcel in) {
                    return new PayInitInfo(in);
                }

                @Override
                public PayInitInfo[] newArray(int size) {
                    return new PayInitInfo[size];
                }
            };

    /**
     * Returns 0, reporting no special objects such as file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Nested write: CashierPaymentData must itself be Parcelable, and the same flags are
        // passed on. A new field has to be written here and read at the matching position in the
        // Parcel constructor, or every later read shifts.
        parcel.writeParcelable(cashierData, i);
        parcel.writeInt(merchandiseType);
        parcel.writeString(ipsBaseUrl);
        parcel.writeString(grayenv);
        parcel.writeString(ipsenv);
        parcel.writeInt(defaultPayToolPosition);
        parcel.writeInt(halfScreenMode ? 1 : 0);
        parcel.writeString(uid);
        parcel.writeInt(sourceType);
        parcel.writeString(accessToken);
        parcel.writeString(idFingerPrint);
    }

    public PayInitInfo(Parcel in) {
        // The class loader of CashierPaymentData is given so the nested object can be recreated;
        // the reads that follow keep the exact write order.
        cashierData = in.readParcelable(CashierPaymentData.class.getClassLoader());
        merchandiseType = in.readInt();
        ipsBaseUrl = in.readString();
        grayenv = in.readString();
        ipsenv = in.readString();
        defaultPayToolPosition = in.readInt();
        // Any non-zero int reads back as true, matching the 1 or 0 written.
        halfScreenMode = in.readInt() != 0;
        uid = in.readString();
        sourceType = in.readInt();
        accessToken = in.readString();
        idFingerPrint = in.readString();
    }

    /**
     * Leaves every field at its default: null strings and data, zero ints and a false flag.
     */
    public PayInitInfo() {}

    public CashierPaymentData getCashierData() {
        return cashierData;
    }

    public void setCashierData(CashierPaymentData cashierData) {
        this.cashierData = cashierData;
    }

    public int getMerchandiseType() {
        return merchandiseType;
    }

    public void setMerchandiseType(int merchandiseType) {
        this.merchandiseType = merchandiseType;
    }

    public String getIpsBaseUrl() {
        return ipsBaseUrl;
    }

    public void setIpsBaseUrl(String ipsBaseUrl) {
        this.ipsBaseUrl = ipsBaseUrl;
    }

    public String getGrayenv() {
        return grayenv;
    }

    public void setGrayenv(String grayenv) {
        this.grayenv = grayenv;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIpsenv() {
        return ipsenv;
    }

    public void setIpsenv(String ipsenv) {
        this.ipsenv = ipsenv;
    }

    public void setDefaultPayToolPosition(int defaultPayToolPosition) {
        this.defaultPayToolPosition = defaultPayToolPosition;
    }

    public int getDefaultPayToolPosition() {
        return defaultPayToolPosition;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getIdFingerPrint() {
        return idFingerPrint;
    }

    public void setIdFingerPrint(String idFingerPrint) {
        this.idFingerPrint = idFingerPrint;
    }

    public boolean isHalfScreenMode() {
        return halfScreenMode;
    }

    public void setHalfScreenMode(boolean halfScreenMode) {
        this.halfScreenMode = halfScreenMode;
    }
}
