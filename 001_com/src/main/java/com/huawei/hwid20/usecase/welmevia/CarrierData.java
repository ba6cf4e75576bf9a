/*
 * Parcelable description of a mobile carrier: an int type plus name, code and account strings. The
 * type is either given directly or derived by getCarrierTypeFromName, which maps three known
 * carrier names to 0, 1 and 2 and anything else to -1.
 */
package com.huawei.hwid20.usecase.welmevia;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import d.c.k.L.h.CarrierDataCreator;

public class CarrierData implements Parcelable {
    public static final Parcelable.Creator<CarrierData> CREATOR = new CarrierDataCreator();
    public String carrierAccount;
    public String carrierCode;
    public String carrierName;
    /**
     * The default 0 is also the code for the first known name, so an unset type cannot be told
     * apart from that carrier.
     */
    public int carrierType = 0;

    @Override
    public int describeContents() {
        return 0;
    }

    public CarrierData() {
    }

    public static int assignCarrierType(CarrierData data, int carrierType) {
        data.carrierType = carrierType;
        return carrierType;
    }

    public static String assignCarrierName(CarrierData data, String carrierName) {
        data.carrierName = carrierName;
        return carrierName;
    }

    public static String assignCarrierCode(CarrierData data, String carrierCode) {
        data.carrierCode = carrierCode;
        return carrierCode;
    }

    public static String assignCarrierAccount(CarrierData data, String carrierAccount) {
        data.carrierAccount = carrierAccount;
        return carrierAccount;
    }

    /**
     * Case-insensitive match against three names in order gives 0, 1 or 2; any other string gives
     * -1, and so does null, because equalsIgnoreCase on a literal returns false for null.
     */
    public static int getCarrierTypeFromName(String str) {
        if ("ChinaMobile".equalsIgnoreCase(str)) {
            return 0;
        }
        if ("ChinaTelecom".equalsIgnoreCase(str)) {
            return 1;
        }
        return "ChinaUnicom".equalsIgnoreCase(str) ? 2 : -1;
    }

    public int getCarrierType() {
        return this.carrierType;
    }

    public String getCarrierName() {
        // Name and code getters turn null or empty into "", but getCarrierAccount returns the raw
        // field, which may be null.
        if (TextUtils.isEmpty(this.carrierName)) {
            return "";
        }
        return this.carrierName;
    }

    public String getCarrierCode() {
        if (TextUtils.isEmpty(this.carrierCode)) {
            return "";
        }
        return this.carrierCode;
    }

    public String getCarrierAccount() {
        return this.carrierAccount;
    }

    public CarrierData(String str, String str2, String str3, String str4) {
        // The first argument is a carrier name converted to a type code, so an unknown name stores
        // -1.
        this.carrierType = getCarrierTypeFromName(str);
        this.carrierName = str2;
        this.carrierCode = str3;
        this.carrierAccount = str4;
    }

    public CarrierData(int i, String str, String str2, String str3) {
        this.carrierType = i;
        this.carrierName = str;
        this.carrierCode = str2;
        this.carrierAccount = str3;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written as type, name, code, account; a reader must follow this order.
        parcel.writeInt(this.carrierType);
        parcel.writeString(this.carrierName);
        parcel.writeString(this.carrierCode);
        parcel.writeString(this.carrierAccount);
    }

    @Override
    public String toString() {
        return "CarrierData";
    }
}
