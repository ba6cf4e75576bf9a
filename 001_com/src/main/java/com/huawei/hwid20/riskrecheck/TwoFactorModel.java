/*
 * Holds one account entry (user ID, user name, mobile, cid, a numeric state and an enabled flag)
 * and can be sent between components as a Parcelable. writeToParcel and the Parcel constructor
 * must write and read the six fields in exactly the same order, or the values land in the wrong
 * fields. matches compares two entries field by field and treats null and empty strings as equal.
 * isAllowed decides, from the state or from the ConfigManager's item list, whether the entry may
 * be used.
 */
package com.huawei.hwid20.riskrecheck;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import shared.account.feature.riskrecheck.ConfigManager;
import shared.account.feature.riskrecheck.TwoFactorModelCreator;

public class TwoFactorModel implements Parcelable {
    public static final Parcelable.Creator<TwoFactorModel> CREATOR = new TwoFactorModelCreator();

    public String cid;
    public boolean enabled;
    public String mobile;
    public int state;
    public String userId;
    public String userName;

    /**
     * A new entry starts with state -1 and enabled false. Because of that state, isAllowed returns
     * false until setState(0) is called, unless the user ID is "4".
     */
    public TwoFactorModel() {
        this.state = -1;
        this.enabled = false;
    }

    public String getCid() {
        return this.cid;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getUserId() {
        return this.userId;
    }

    public int getState() {
        return this.state;
    }

    /**
     * For any user ID other than "4", only state 0 is allowed. For example, state -1 or 1 gives
     * false.
     */
    public boolean isAllowed() {
        // for "4" the result depends on whether the configured list is empty
        if ("4".equals(this.userId)) {
            return ConfigManager.getInstance().getItems().size() <= 0;
        }
        return this.state == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here is userId, userName, mobile, state, cid, enabled. The constructor below
        // reads the same order. enabled is written as the byte 1 or 0.
        parcel.writeString(this.userId);
        parcel.writeString(this.userName);
        parcel.writeString(this.mobile);
        parcel.writeInt(this.state);
        parcel.writeString(this.cid);
        parcel.writeByte(this.enabled ? (byte) 1 : 0);
    }

    public void setCid(String str) {
        this.cid = str;
    }

    public void setUserName(String str) {
        this.userName = str;
    }

    public void setMobile(String str) {
        this.mobile = str;
    }

    public void setUserId(String str) {
        this.userId = str;
    }

    public void setState(int i) {
        this.state = i;
    }

    /**
     * The defaults set first are overwritten by the values read from the parcel, in the same order
     * writeToParcel used.
     */
    public TwoFactorModel(Parcel parcel) {
        this.state = -1;
        this.enabled = false;
        this.userId = parcel.readString();
        this.userName = parcel.readString();
        this.mobile = parcel.readString();
        this.state = parcel.readInt();
        this.cid = parcel.readString();
        this.enabled = parcel.readByte() != 0;
    }

    /**
     * Returns false for a null argument. For each of the four string fields, two empty values
     * (null or "") count as equal; otherwise the values must match exactly. For example, userId
     * null against "" passes, but "a" against null fails. state and enabled are not compared.
     */
    public boolean matches(TwoFactorModel twoFactorModel) {
        boolean z = false;
        if (twoFactorModel != null) {
            if ((!TextUtils.isEmpty(this.userId) || !TextUtils.isEmpty(twoFactorModel.getUserId())) && !TextUtils.equals(this.userId, twoFactorModel.getUserId())) {
                return false;
            }
            if ((!TextUtils.isEmpty(this.userName) || !TextUtils.isEmpty(twoFactorModel.getUserName())) && !TextUtils.equals(this.userName, twoFactorModel.getUserName())) {
                return false;
            }
            if ((!TextUtils.isEmpty(this.mobile) || !TextUtils.isEmpty(twoFactorModel.getMobile())) && !TextUtils.equals(this.mobile, twoFactorModel.getMobile())) {
                return false;
            }
            // For cid, a null or empty value on this side against a non-empty value on the other
            // side fails, which is the same result TextUtils.equals gives for the other fields.
            if ((!TextUtils.isEmpty(this.cid) || !TextUtils.isEmpty(twoFactorModel.getCid())) && (this.cid == null || !this.cid.equals(twoFactorModel.getCid()))) {
                return false;
            }
            z = true;
        }
        return z;
    }
}
