/*
 * Carries the text a cashier screen shows: fixed tips and personal-information wording, their
 * placeholder variants, and the original, fill-page and submit-page form wording. All seven fields
 * are Strings, and the object travels between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor walk the fields in the same fixed order. That shared order is the
 * only thing linking a written Parcel to its reader. New instances are built with the no-argument
 * constructor plus setters.
 */
package com.hihonor.iap.core.bean.iapwithcashier;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 收银台里的动态信息对象
 */
@Keep
public class CashierAmsInfo implements Parcelable {

    /**
     * Android uses this to recreate instances. createFromParcel delegates to the Parcel
     * constructor, so it inherits that constructor's read order.
     */
    public static final Creator<CashierAmsInfo> CREATOR = new Creator<CashierAmsInfo>() {
        @Override
        public CashierAmsInfo createFromParcel(Parcel in) {
            return new CashierAmsInfo(in);
        }

        @Override
        public CashierAmsInfo[] newArray(int size) {
            return new CashierAmsInfo[size];
        }
    };
    // tips固定话术
    private String amsTipsFix;

    // tips占位符
    private String amsTipsFormat;

    // 个人信息固定话术
    private String amsPersonalFix;

    // 个人信息占位符
    private String amsPersonalFormat;

    // 表单原始话术
    private String amsContent;

    // 表单填充页面话术
    private String amsContentFormatOne;

    // 表单提交页面话术
    private String amsContentFormatTwo;

    public CashierAmsInfo(Parcel in) {
        // Each readString consumes the next string written by writeToParcel, in sequence. To add a
        // field, append one read here and one write at the same position in writeToParcel.
        amsTipsFix = in.readString();
        amsTipsFormat = in.readString();
        amsPersonalFix = in.readString();
        amsPersonalFormat = in.readString();
        amsContent = in.readString();
        amsContentFormatOne = in.readString();
        amsContentFormatTwo = in.readString();
    }

    public CashierAmsInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns it, so unset fields stay null
        // across the round trip. This differs from FreePayConfig, which flattens its Integers to
        // ints.
        dest.writeString(this.amsTipsFix);
        dest.writeString(this.amsTipsFormat);
        dest.writeString(this.amsPersonalFix);
        dest.writeString(this.amsPersonalFormat);
        dest.writeString(this.amsContent);
        dest.writeString(this.amsContentFormatOne);
        dest.writeString(this.amsContentFormatTwo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAmsContent() {
        return amsContent;
    }

    public void setAmsContent(String amsContent) {
        this.amsContent = amsContent;
    }

    public String getAmsContentFormatOne() {
        return amsContentFormatOne;
    }

    public void setAmsContentFormatOne(String amsContentFormatOne) {
        this.amsContentFormatOne = amsContentFormatOne;
    }

    public String getAmsContentFormatTwo() {
        return amsContentFormatTwo;
    }

    public void setAmsContentFormatTwo(String amsContentFormatTwo) {
        this.amsContentFormatTwo = amsContentFormatTwo;
    }

    public String getAmsPersonalFix() {
        return amsPersonalFix;
    }

    public void setAmsPersonalFix(String amsPersonalFix) {
        this.amsPersonalFix = amsPersonalFix;
    }

    public String getAmsPersonalFormat() {
        return amsPersonalFormat;
    }

    public void setAmsPersonalFormat(String amsPersonalFormat) {
        this.amsPersonalFormat = amsPersonalFormat;
    }

    public String getAmsTipsFix() {
        return amsTipsFix;
    }

    public void setAmsTipsFix(String amsTipsFix) {
        this.amsTipsFix = amsTipsFix;
    }

    public String getAmsTipsFormat() {
        return amsTipsFormat;
    }

    public void setAmsTipsFormat(String amsTipsFormat) {
        this.amsTipsFormat = amsTipsFormat;
    }

    @Override
    public String toString() {
        // Every field is printed between single quotes, so a null field shows as 'null'.
        final StringBuilder sb = new StringBuilder("CashierAmsInfo{");
        sb.append("amsTipsFix='").append(amsTipsFix).append('\'');
        sb.append(", amsTipsFormat='").append(amsTipsFormat).append('\'');
        sb.append(", amsPersonalFix='").append(amsPersonalFix).append('\'');
        sb.append(", amsPersonalFormat='").append(amsPersonalFormat).append('\'');
        sb.append(", amsContent='").append(amsContent).append('\'');
        sb.append(", amsContentFormatOne='").append(amsContentFormatOne).append('\'');
        sb.append(", amsContentFormatTwo='").append(amsContentFormatTwo).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
