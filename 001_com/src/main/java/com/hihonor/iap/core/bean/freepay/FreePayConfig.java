/*
 * Holds one password-free payment channel entry: bank account type, bank code, merchant text and
 * status. It moves across Android component boundaries as a Parcelable. writeToParcel and the
 * Parcel constructor must agree on field order, which is int, string, string, int.
 */
package com.hihonor.iap.core.bean.freepay;

import android.os.Parcel;
import android.os.Parcelable;

public class FreePayConfig implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an instance from bytes written by writeToParcel.
     * newArray only allocates an array of the requested size filled with nulls.
     */
    public static final Creator<FreePayConfig> CREATOR = new Creator<FreePayConfig>() {
        @Override
        public FreePayConfig createFromParcel(Parcel in) {
            return new FreePayConfig(in);
        }

        @Override
        public FreePayConfig[] newArray(int size) {
            return new FreePayConfig[size];
        }
    };
    private Integer bankAccountType;
    private String ipsBankCode;
    private String merchantDesc;
    private Integer freePayStatus;

    public FreePayConfig(Parcel in) {
        // Reads must follow writeToParcel's exact order. Reordering or adding a field on only one
        // side shifts every later read onto the wrong bytes.
        bankAccountType = in.readInt();
        ipsBankCode = in.readString();
        merchantDesc = in.readString();
        freePayStatus = in.readInt();
    }

    public FreePayConfig() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Integer fields are flattened to primitive ints, so null is written as 0. For
        // example, an unset bankAccountType is read back as Integer 0, and a receiver cannot tell
        // null from a real 0.
        dest.writeInt(this.bankAccountType == null ? 0 : this.bankAccountType);
        dest.writeString(this.ipsBankCode);
        dest.writeString(this.merchantDesc);
        dest.writeInt(this.freePayStatus == null ? 0 : this.freePayStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getBankAccountType() {
        return bankAccountType;
    }

    public void setBankAccountType(Integer bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public Integer getFreePayStatus() {
        return freePayStatus;
    }

    public void setFreePayStatus(Integer freePayStatus) {
        this.freePayStatus = freePayStatus;
    }

    public String getIpsBankCode() {
        return ipsBankCode;
    }

    public void setIpsBankCode(String ipsBankCode) {
        this.ipsBankCode = ipsBankCode;
    }

    public String getMerchantDesc() {
        return merchantDesc;
    }

    public void setMerchantDesc(String merchantDesc) {
        this.merchantDesc = merchantDesc;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FreePayInfoBean{");
        sb.append("bankAccountType='").append(bankAccountType).append('\'');
        sb.append(", ipsBankCode='").append(ipsBankCode).append('\'');
        sb.append(", merchantDesc='").append(merchantDesc).append('\'');
        sb.append(", freePayStatus='").append(freePayStatus).append('}');
        return sb.toString();
    }
}
