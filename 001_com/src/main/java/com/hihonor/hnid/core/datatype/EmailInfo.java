/*
 * Holds an email address and its state string so they can be passed between components as a
 * Parcelable. The static setters assign and return the value. CREATOR uses them to refill a fresh
 * instance in the order writeToParcel writes: email, then state.
 */
package com.hihonor.hnid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Email information class
 * 
 *
 */
public class EmailInfo implements Parcelable {
    public static final Parcelable.Creator<EmailInfo> CREATOR = new Parcelable.Creator<EmailInfo>() {
        @Override
        public EmailInfo createFromParcel(Parcel source) {
            EmailInfo tEmailInfo = new EmailInfo();
            setEmail(tEmailInfo, source.readString());
            setState(tEmailInfo, source.readString());
            return tEmailInfo;
        }

        @Override
        public EmailInfo[] newArray(int size) {
            return new EmailInfo[size];
        }
    };

    private String email;

    private String state;

    public EmailInfo() {

    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression; a null
     * emailInfo throws NullPointerException.
     */
    public static String setEmail(final EmailInfo emailInfo, final String email) {
        emailInfo.email = email;
        return email;
    }

    public static String setState(final EmailInfo emailInfo, final String state) {
        emailInfo.state = state;
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Formats as [email,state], with null fields printed as null.
        StringBuilder logMessage = new StringBuilder();
        logMessage.append("[");
        logMessage.append(email).append(",");
        logMessage.append(state);
        logMessage.append("]");

        return logMessage.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        dest.writeString(email);
        dest.writeString(state);
    }
}
