/*
 * Card bean that can be carried both as Serializable and as Parcelable. Eight string fields and a
 * selection flag are public, so callers can reach them directly as well as through the accessors.
 * writeToParcel and readFromParcel move the nine values in the same fixed order. CREATOR rebuilds
 * an instance through the Parcel constructor, which calls readFromParcel. The parcel methods are
 * marked for API level Q because Parcel.writeBoolean and readBoolean first appeared at that level.
 */
package com.hihonor.iap.core.api.bean;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

import java.io.Serializable;

@Keep
public class BindCardInfo implements Serializable, Parcelable {
    public String card_id;
    public String token;
    public String card_tail;
    public String card_type;
    public String bank_code;
    public String channel_code;
    public String source;
    public String token_end;
    /**
     * Selection flag set through setCheck. It is written to the parcel like the other fields, so
     * it survives being passed in a Parcel.
     */
    public boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isSelectCard) {
        this.isCheck = isSelectCard;
    }

    public BindCardInfo() {

    }

    /**
     * Fills every field from the parcel by calling readFromParcel, so the parcel must have been
     * written by writeToParcel.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public BindCardInfo(Parcel parcel) {
        readFromParcel(parcel);
    }


    public String getCard_id() {
        return card_id;
    }

    public String getToken() {
        return token;
    }

    public String getCard_tail() {
        return card_tail;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getBank_code() {
        return bank_code;
    }

    public String getChannel_code() {
        return channel_code;
    }

    public String getSource() {
        return source;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCard_tail(String card_tail) {
        this.card_tail = card_tail;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public void setChannel_code(String channel_code) {
        this.channel_code = channel_code;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getToken_end() {
        return token_end;
    }

    public void setToken_end(String token_end) {
        this.token_end = token_end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.card_id);
        dest.writeString(this.token);
        dest.writeString(this.card_tail);
        dest.writeString(this.card_type);
        dest.writeString(this.bank_code);
        dest.writeString(this.channel_code);
        dest.writeString(this.source);
        dest.writeString(this.token_end);
        dest.writeBoolean(this.isCheck);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void readFromParcel(Parcel dest) {
        this.card_id = dest.readString();
        this.token = dest.readString();
        this.card_tail = dest.readString();
        this.card_type = dest.readString();
        this.bank_code = dest.readString();
        this.channel_code = dest.readString();
        this.source = dest.readString();
        this.token_end = dest.readString();
        this.isCheck = dest.readBoolean();
    }

    /**
     * createFromParcel needs API level Q because it goes through the Parcel constructor; newArray
     * only allocates an array and has no such limit.
     */
    public static final Creator<BindCardInfo> CREATOR = new Creator<BindCardInfo>() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.Q)
        public BindCardInfo createFromParcel(Parcel in) {
            return new BindCardInfo(in);
        }

        @Override
        public BindCardInfo[] newArray(int size) {
            return new BindCardInfo[size];
        }
    };
}
