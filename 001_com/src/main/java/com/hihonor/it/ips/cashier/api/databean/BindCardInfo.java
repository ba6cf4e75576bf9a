/*
 * Models one bound payment card, filled from JSON by Gson under snake_case keys and passed between
 * components as Parcelable or Serializable. Parcel reading and writing handle the same nine fields
 * in the same fixed order, and both need API 29 because they use Parcel's boolean methods.
 */
package com.hihonor.it.ips.cashier.api.databean;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Keeps the class and its fields through code shrinking, so the field names Gson matches by
 * reflection stay intact.
 */
@Keep
public class BindCardInfo implements Serializable, Parcelable {
    @SerializedName("bank_code")
    public String bankCode;

    @SerializedName("card_id")
    public String cardId;

    @SerializedName("card_tail")
    public String cardTail;

    @SerializedName("card_type")
    public String cardType;

    @SerializedName("channel_code")
    public String channelCode;
    public boolean isCheck;
    public String source;
    public String token;
    @SerializedName("token_end")
    public String tokenEnd;

    /**
     * Empty constructor for Gson and for callers; every field starts as null or false.
     */
    public BindCardInfo() {
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public BindCardInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Parcelable factory; createFromParcel carries the same API 29 limit because it calls the
     * parcel constructor.
     */
    public static final Creator<BindCardInfo> CREATOR = new Creator<BindCardInfo>() {
        @RequiresApi(api = Build.VERSION_CODES.Q)
        @Override
        public BindCardInfo createFromParcel(Parcel in) {
            return new BindCardInfo(in);
        }

        @Override
        public BindCardInfo[] newArray(int size) {
            return new BindCardInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardTail() {
        return cardTail;
    }

    public String getCardType() {
        return cardType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public String getTokenEnd() {
        return tokenEnd;
    }

    public boolean isCheck() {
        return isCheck;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void readFromParcel(Parcel in) {
        this.cardId = in.readString();
        this.token = in.readString();
        this.cardTail = in.readString();
        this.cardType = in.readString();
        this.bankCode = in.readString();
        this.channelCode = in.readString();
        this.source = in.readString();
        this.tokenEnd = in.readString();
        // Parcel.readBoolean exists only from API 29, which is why these methods carry
        // @RequiresApi(Q).
        this.isCheck = in.readBoolean();
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardTail(String cardTail) {
        this.cardTail = cardTail;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenEnd(String tokenEnd) {
        this.tokenEnd = tokenEnd;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void writeToParcel(Parcel dest, int flags) {
        // Write order mirrors readFromParcel; a field added here must be read at the same position
        // there.
        dest.writeString(cardId);
        dest.writeString(token);
        dest.writeString(cardTail);
        dest.writeString(cardType);
        dest.writeString(bankCode);
        dest.writeString(channelCode);
        dest.writeString(source);
        dest.writeString(tokenEnd);
        dest.writeBoolean(isCheck);
    }
}
