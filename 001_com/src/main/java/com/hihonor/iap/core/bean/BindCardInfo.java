/*
 * Card binding record that Gson fills through the SerializedName keys. It can travel by Java
 * serialization or as a Parcelable. writeToParcel and readFromParcel handle the nine strings and
 * the isCheck flag in one fixed order, and the Parcel constructor used by CREATOR just runs
 * readFromParcel.
 */
package com.hihonor.iap.core.bean;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class BindCardInfo implements Serializable , Parcelable {
  @SerializedName("card_id")
  public String cardId;
  @SerializedName("token")
  public String token;
  @SerializedName("card_tail")
  public String cardTail;

  @SerializedName("card_type")
  public String cardType;
  @SerializedName("bank_code")
  public String bankCode;

  @SerializedName("channel_code")
  public String channelCode;

  @SerializedName("source")
  public String source;

  @SerializedName("token_end")
  public String tokenEnd;

  @SerializedName("verifyToken")
  public String verifyToken;

  /**
   * Has no SerializedName, so Gson maps it under its field name; it defaults to false.
   */
  public boolean isCheck;
  /**
   * The no-arg constructor lets Gson and other code build an instance without a Parcel.
   */
  public BindCardInfo() {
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

  public String getVerifyToken() {
    return verifyToken;
  }

  public boolean isCheck() {
    return isCheck;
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

  public void setCheck(boolean check) {
    isCheck = check;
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

  public void setVerifyToken(String verifyToken) {
    this.verifyToken = verifyToken;
  }

  @Override
  public int describeContents() {
    // 0 means the parcel carries no file descriptors.
    return 0;
  }

  /**
   * The write order must match readFromParcel field for field; adding, removing or reordering a
   * field on one side only shifts every later read. API Q is required because Parcel.writeBoolean
   * and readBoolean arrived in Android 10 (API 29).
   */
  @RequiresApi(api = Build.VERSION_CODES.Q)
  @Override
  public void writeToParcel(Parcel dest, int flags) {
dest.writeString(cardId);
dest.writeString(token);
dest.writeString(cardTail);
dest.writeString(cardType);
dest.writeString(bankCode);
dest.writeString(channelCode);
dest.writeString(source);
dest.writeString(tokenEnd);
dest.writeString(verifyToken);
dest.writeBoolean(isCheck);
  }

  @RequiresApi(api = Build.VERSION_CODES.Q)
  public void readFromParcel(Parcel in) {
    cardId = in.readString();
    token = in.readString();
    cardTail = in.readString();
    cardType = in.readString();
    bankCode = in.readString();
    channelCode = in.readString();
    source = in.readString();
    tokenEnd = in.readString();
    verifyToken = in.readString();
    isCheck = in.readBoolean();
  }

    public static final Creator<BindCardInfo> CREATOR = new Creator<BindCardInfo>() {
        @RequiresApi(api = Build.VERSION_CODES.Q)
        @Override
        public BindCardInfo createFromParcel(Parcel in) {
            // Inherits the API Q need from the Parcel constructor; newArray only allocates an
            // empty array of the given size.
            return new BindCardInfo(in);
      }

        @Override
        public BindCardInfo[] newArray(int size) {
            return new BindCardInfo[size];
      }
  };

  @RequiresApi(api = Build.VERSION_CODES.Q)
  public BindCardInfo(Parcel in) {
      readFromParcel(in);
  }
}
