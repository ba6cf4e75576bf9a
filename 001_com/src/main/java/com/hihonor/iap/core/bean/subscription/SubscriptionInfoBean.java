/*
 * Describes one subscription contract, covering its agreement, product, order, group, channel,
 * billing period, times, prices, status and cancellation, and can travel between Android
 * components as a Parcelable. Gson writes the @SerializedName fields under their snake_case keys
 * and reads either the snake_case or the camelCase form. Parcel support works as a pair:
 * writeToParcel writes the eighteen fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR calls that constructor when the system rebuilds an object.
 */
package com.hihonor.iap.core.bean.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubscriptionInfoBean implements Parcelable {


    /**
     * 协议编号
     */
    private String agreementNo;

    /**
     * 商品ID
     */
    private String productId;

    /**
     * 订阅订单
     */
    @SerializedName(value = "iap_order_no", alternate = "iapOrderNo")
    private String iapOrderNo;

    /**
     * 商品名称
     */
    @SerializedName(value = "product_name", alternate = "productName")
    private String productName;

    /**
     * 支付成功时间（交易时间）
     */
    @SerializedName(value = "trade_time", alternate = "tradeTime")
    private long tradeTime;

    /**
     * subGroupId
     */
    private String subGroupId;

    /**
     * subGroupName
     */
    private String subGroupName;

    /**
     * 渠道
     */
    private String channel;

    /**
     * 渠道编码
     */
    @SerializedName(value = "channel_code", alternate = "channelCode")
    private String channelCode;

    /**
     * subPeriod
     */
    private String subPeriod;

    /**
     * subPeriodUnit
     */
    private String subPeriodUnit;

    /**
     * 计划扣费时间
     */
    @SerializedName(value = "execute_time", alternate = "executeTime")
    private long executeTime;

    /**
     * 订阅费用
     */
    private String price;

    /**
     * 订阅折扣费用
     */
    private String discountPrice;

    /**
     * 订阅状态
     */
    private int status;

    /**
     * 取消订阅时间、及生效时间
     */
    private long cancelTime;

    /**
     * 取消订阅类型
     */
    private int cancelType;

    /**
     * 保留权益描述
     */
    private String retainBenefitDesc;

    /**
     * Rebuilds an object from a Parcel by reading fields in exactly the order writeToParcel wrote
     * them. Each read must match the type that was written (readString, readLong or readInt), or
     * every later field is read from the wrong position. A new field must be added at the same
     * position in both methods.
     */
    public SubscriptionInfoBean(Parcel in) {
        agreementNo = in.readString();
        productId = in.readString();
        iapOrderNo = in.readString();
        productName = in.readString();
        // tradeTime is a long, read with readLong to match the writeLong in writeToParcel.
        tradeTime = in.readLong();
        subGroupId = in.readString();
        subGroupName = in.readString();
        channel = in.readString();
        channelCode = in.readString();
        subPeriod = in.readString();
        subPeriodUnit = in.readString();
        executeTime = in.readLong();
        // price is followed by discountPrice, which is the same order writeToParcel uses, although
        // toString prints discountPrice last.
        price = in.readString();
        discountPrice = in.readString();
        // status and cancelType are ints and the cancelTime between them is a long. All three
        // reads must keep these types to stay aligned with the written stream.
        status = in.readInt();
        cancelTime = in.readLong();
        cancelType = in.readInt();
        retainBenefitDesc = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild objects from a Parcel.
     * createFromParcel hands the Parcel to the constructor, and newArray returns a typed array of
     * the requested size whose entries are all null.
     */
    public static final Creator<SubscriptionInfoBean> CREATOR = new Creator<SubscriptionInfoBean>() {
        @Override
        public SubscriptionInfoBean createFromParcel(Parcel in) {
            return new SubscriptionInfoBean(in);
        }

        @Override
        public SubscriptionInfoBean[] newArray(int size) {
            return new SubscriptionInfoBean[size];
        }
    };

    public String getAgreementNo() {
        return agreementNo;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public int getCancelType() {
        return cancelType;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    /**
     * Returns the long exactly as stored. It is 0 if no value was ever supplied.
     */
    public long getExecuteTime() {
        return executeTime;
    }

    public String getIapOrderNo() {
        return iapOrderNo;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRetainBenefitDesc() {
        return retainBenefitDesc;
    }

    /**
     * Returns the raw int status code with no mapping applied. It is 0 if no value was ever
     * supplied.
     */
    public int getStatus() {
        return status;
    }

    public String getSubGroupId() {
        return subGroupId;
    }

    public String getSubGroupName() {
        return subGroupName;
    }

    public String getSubPeriod() {
        return subPeriod;
    }

    public String getSubPeriodUnit() {
        return subPeriodUnit;
    }

    public long getTradeTime() {
        return tradeTime;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setCancelType(int cancelType) {
        this.cancelType = cancelType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setExecuteTime(long executeTime) {
        this.executeTime = executeTime;
    }

    public void setIapOrderNo(String iapOrderNo) {
        this.iapOrderNo = iapOrderNo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRetainBenefitDesc(String retainBenefitDesc) {
        this.retainBenefitDesc = retainBenefitDesc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubGroupId(String subGroupId) {
        this.subGroupId = subGroupId;
    }

    public void setSubGroupName(String subGroupName) {
        this.subGroupName = subGroupName;
    }

    public void setSubPeriod(String subPeriod) {
        this.subPeriod = subPeriod;
    }

    public void setSubPeriodUnit(String subPeriodUnit) {
        this.subPeriodUnit = subPeriodUnit;
    }

    public void setTradeTime(long tradeTime) {
        this.tradeTime = tradeTime;
    }

    @Override
    public String toString() {
        // Lists every field, but not in Parcel order: discountPrice comes last here, after
        // retainBenefitDesc. String fields are quoted, numeric fields are not, and null strings
        // print as null.
        return "SubscriptionInfoBean{" +
                "agreementNo='" + agreementNo + '\'' +
                ", productId='" + productId + '\'' +
                ", iapOrderNo='" + iapOrderNo + '\'' +
                ", productName='" + productName + '\'' +
                ", tradeTime=" + tradeTime +
                ", subGroupId='" + subGroupId + '\'' +
                ", subGroupName='" + subGroupName + '\'' +
                ", channel='" + channel + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", subPeriod='" + subPeriod + '\'' +
                ", subPeriodUnit='" + subPeriodUnit + '\'' +
                ", executeTime=" + executeTime +
                ", price='" + price + '\'' +
                ", status=" + status +
                ", cancelTime=" + cancelTime +
                ", cancelType=" + cancelType +
                ", retainBenefitDesc='" + retainBenefitDesc + '\'' +
                ", discountPrice='" + discountPrice + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and numbers, with no file descriptors
        // that would call for the CONTENTS_FILE_DESCRIPTOR flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the eighteen fields in the order the Parcel constructor reads them, and flags is
        // not used. Null strings are allowed, since writeString accepts null and readString
        // returns it as null.
        dest.writeString(agreementNo);
        dest.writeString(productId);
        dest.writeString(iapOrderNo);
        dest.writeString(productName);
        // Times are written as longs. Changing any field's type here needs the same change to the
        // matching read in the constructor.
        dest.writeLong(tradeTime);
        dest.writeString(subGroupId);
        dest.writeString(subGroupName);
        dest.writeString(channel);
        dest.writeString(channelCode);
        dest.writeString(subPeriod);
        dest.writeString(subPeriodUnit);
        dest.writeLong(executeTime);
        dest.writeString(price);
        // discountPrice sits between price and status in the stream, and the constructor reads it
        // in that same slot.
        dest.writeString(discountPrice);
        dest.writeInt(status);
        dest.writeLong(cancelTime);
        dest.writeInt(cancelType);
        dest.writeString(retainBenefitDesc);
    }
}
