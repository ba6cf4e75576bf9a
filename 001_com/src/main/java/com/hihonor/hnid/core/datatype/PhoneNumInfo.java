/*
 * A Parcelable value for a phone entry made of three strings: country code, number and state.
 * CREATOR rebuilds an instance by reading the strings in the same order writeToParcel writes them.
 * The class has no setters, so its fields are set only through that unparcel path.
 */
package com.hihonor.hnid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneNumInfo implements Parcelable {
    public static final Creator<PhoneNumInfo> CREATOR = new Creator<PhoneNumInfo>() { // from class: com.hihonor.hnid.core.datatype.PhoneNumInfo.1
        @Override
        public PhoneNumInfo createFromParcel(Parcel source) {
            // The three reads must stay in step with writeToParcel below. Reordering either side
            // would silently swap the country code, number and state.
            PhoneNumInfo info = new PhoneNumInfo();
            info.countryCode = source.readString();
            info.phoneNum = source.readString();
            info.state = source.readString();
            return info;
        }

        @Override
        public PhoneNumInfo[] newArray(int size) {
            return new PhoneNumInfo[size];
        }
    };
    private String countryCode;
    private String phoneNum;
    private String state;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Plain string concatenation prints absent values as the text null, so a fresh instance
        // shows "[null, null, null]".
        return "[" + this.countryCode + ", " + this.phoneNum + ", " + this.state + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.countryCode);
        dest.writeString(this.phoneNum);
        dest.writeString(this.state);
    }
}
