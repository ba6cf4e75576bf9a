/*
 * Value holder for one payment channel: a channel code, a bank code and a bank type. It also holds
 * a list position that only the four-argument constructor or setPosition fills. The colon-joined
 * key identifies the channel, and toString leaves the position out.
 */
package com.hihonor.it.ips.cashier.api.model.entity;

import androidx.annotation.Keep;

@Keep
public class ChannelProfile {
    private String channelCode;
    private String  bankCode;
    private String  bankType;
    /**
     * Stays 0 when the object is built with the no-argument or three-argument constructor.
     */
    private int position;

    public ChannelProfile(String channelCode, String bankCode, String bankType){
        this.channelCode = channelCode;
        this.bankCode = bankCode;
        this.bankType = bankType;
    }

    public ChannelProfile(String channelCode, String bankCode, String bankType, int position) {
        this(channelCode, bankCode, bankType);
        this.position = position;
    }

    /**
     * "channelCode:bankCode:bankType": the key under which the pay plug-ins are registered
     * (PaymentReflectionUtils), without the merchandise type.
     */
    public String getConcatenatedString() {
        // For example ("A", "B", "C") gives "A:B:C". String.join writes a null member as "null",
        // so ("A", null, "C") gives "A:null:C".
        return String.join(":", channelCode, bankCode, bankType);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankType() {
        return bankType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    @Override
    public String toString() {
        return "ChannelProfile(channelCode=" + getChannelCode() + ", bankCode=" + getBankCode() + ", bankType=" + getBankType() + ")";
    }

    public ChannelProfile() {}
}
