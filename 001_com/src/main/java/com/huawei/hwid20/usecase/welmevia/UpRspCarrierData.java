/*
 * Parcelable carrier record with an id, name, int type and account. Unlike CarrierData it is keyed
 * by a carrier id and takes the type as given instead of deriving it from a name. Every String
 * getter turns null or empty into "".
 */
package com.huawei.hwid20.usecase.welmevia;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import d.c.k.L.h.UpRspCarrierDataCreator;

public class UpRspCarrierData implements Parcelable {
    public static final Parcelable.Creator<UpRspCarrierData> CREATOR = new UpRspCarrierDataCreator();
    public String carrierAccount;
    public String carrierId;
    public String carrierName;
    /**
     * Stays 0 when the no-arg constructor is used; no name-to-type mapping happens in this class.
     */
    public int carrierType;

    @Override
    public int describeContents() {
        return 0;
    }

    public UpRspCarrierData() {
    }

    public static String assignCarrierId(UpRspCarrierData data, String carrierId) {
        data.carrierId = carrierId;
        return carrierId;
    }

    public static String assignCarrierName(UpRspCarrierData data, String carrierName) {
        data.carrierName = carrierName;
        return carrierName;
    }

    public static String assignCarrierAccount(UpRspCarrierData data, String carrierAccount) {
        data.carrierAccount = carrierAccount;
        return carrierAccount;
    }

    public static int assignCarrierType(UpRspCarrierData data, int carrierType) {
        data.carrierType = carrierType;
        return carrierType;
    }

    public UpRspCarrierData(String str, String str2, int i, String str3) {
        this.carrierId = str;
        this.carrierName = str2;
        this.carrierType = i;
        this.carrierAccount = str3;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.carrierId);
        parcel.writeString(this.carrierName);
        parcel.writeInt(this.carrierType);
        parcel.writeString(this.carrierAccount);
    }

    public String getCarrierId() {
        if (TextUtils.isEmpty(this.carrierId)) {
            return "";
        }
        return this.carrierId;
    }

    public String getCarrierName() {
        if (TextUtils.isEmpty(this.carrierName)) {
            return "";
        }
        return this.carrierName;
    }

    public int getCarrierType() {
        return this.carrierType;
    }

    public String getCarrierAccount() {
        if (TextUtils.isEmpty(this.carrierAccount)) {
            return "";
        }
        return this.carrierAccount;
    }

    @Override
    public String toString() {
        // Returns a fixed label and shows no field values.
        return "UpRspCarrierData";
    }
}
