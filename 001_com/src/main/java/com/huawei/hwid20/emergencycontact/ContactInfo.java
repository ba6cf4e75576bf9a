/*
 * Holds one emergency contact's data as a mutable record that can be passed between Android
 * components through the Parcel mechanism. Callers fill it through the instance setters or the
 * static assign helpers and read it back through the getters. writeToParcel flattens fourteen
 * values in a fixed order, and the CREATOR's reading side has to mirror that order. The only
 * derived behaviour is in getContactName, which turns a null or empty name into an empty string;
 * every other getter returns its field exactly as stored, so it may return null.
 */
package com.huawei.hwid20.emergencycontact;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.core.feature.emergency.ContactInfoCreator;

public class ContactInfo implements Parcelable {
    /**
     * Readers of this type from a Parcel come from this field; the creator must read the values in
     * the same order and with the same types that writeToParcel writes them.
     */
    public static final Parcelable.Creator<ContactInfo> CREATOR = new ContactInfoCreator();
    public String accountState;
    public String comment;
    public String contactName;
    /**
     * Starts at 1 on every new instance, so a contact whose flag is never set still reports 1, not
     * 0.
     */
    public int contactFlag = 1;
    /**
     * Stays 0 until setContactId or assignContactId stores an id.
     */
    public int contactId = 0;
    public int contactSource;
    public String nickContactName;
    public String nickPhoneNumber;
    public String normalizedNumber;
    public String phoneNum;
    public String photoThumbUri;
    public String sortKey;
    public String sortLetter;
    public String userAccount;

    /**
     * Each static assign helper writes one field of the given instance and hands back the same
     * value, so the assignment can be used inside an expression; the instance passed in must be
     * non-null.
     */
    public static int assignContactFlag(ContactInfo contactInfo, int i) {
        contactInfo.contactFlag = i;
        return i;
    }

    public static int assignContactSource(ContactInfo contactInfo, int i) {
        contactInfo.contactSource = i;
        return i;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public int getContactFlag() {
        return this.contactFlag;
    }

    /**
     * Never returns null: a null or zero-length name becomes "", so callers can concatenate or
     * compare it without a null check; the other getters give no such guarantee.
     */
    public String getContactName() {
        if (TextUtils.isEmpty(this.contactName)) {
            return "";
        }
        return this.contactName;
    }

    public String getNickContactName() {
        return this.nickContactName;
    }

    public String getNickPhoneNumber() {
        return this.nickPhoneNumber;
    }

    public String getNormalizedNumber() {
        return this.normalizedNumber;
    }

    public String getPhoneNum() {
        return this.phoneNum;
    }

    public String getPhotoThumbUri() {
        return this.photoThumbUri;
    }

    public String getSortKey() {
        return this.sortKey;
    }

    public String getSortLetter() {
        return this.sortLetter;
    }

    public void setAccountState(String str) {
        this.accountState = str;
    }

    public void setComment(String str) {
        this.comment = str;
    }

    public void setContactFlag(int i) {
        this.contactFlag = i;
    }

    public void setContactId(int i) {
        this.contactId = i;
    }

    public void setContactName(String str) {
        this.contactName = str;
    }

    public void setContactSource(int i) {
        this.contactSource = i;
    }

    public void setNickContactName(String str) {
        this.nickContactName = str;
    }

    public void setNickPhoneNumber(String str) {
        this.nickPhoneNumber = str;
    }

    public void setNormalizedNumber(String str) {
        this.normalizedNumber = str;
    }

    public void setPhoneNum(String str) {
        this.phoneNum = str;
    }

    public void setPhotoThumbUri(String str) {
        this.photoThumbUri = str;
    }

    public void setSortKey(String str) {
        this.sortKey = str;
    }

    public void setSortLetter(String str) {
        this.sortLetter = str;
    }

    public void setUserAccount(String str) {
        this.userAccount = str;
    }

    public static String assignAccountState(ContactInfo contactInfo, String str) {
        contactInfo.accountState = str;
        return str;
    }

    public String getComment() {
        return this.comment;
    }

    public int getContactSource() {
        return this.contactSource;
    }

    public String getUserAccount() {
        return this.userAccount;
    }

    /**
     * Builds a single-line dump of every field except contactFlag, with each value wrapped in
     * single quotes. Null fields appear as the text null because StringBuilder.append renders a
     * null String that way.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ContactInfo{");
        stringBuilder.append("contactId='");
        stringBuilder.append(this.contactId);
        stringBuilder.append('\'');
        stringBuilder.append(", contactName='");
        stringBuilder.append(this.contactName);
        stringBuilder.append('\'');
        stringBuilder.append(", phoneNum='");
        stringBuilder.append(this.phoneNum);
        stringBuilder.append('\'');
        stringBuilder.append(", sortKey='");
        stringBuilder.append(this.sortKey);
        stringBuilder.append('\'');
        stringBuilder.append(", sortLetter='");
        stringBuilder.append(this.sortLetter);
        stringBuilder.append('\'');
        stringBuilder.append(", photoThumbUri='");
        stringBuilder.append(this.photoThumbUri);
        stringBuilder.append('\'');
        stringBuilder.append(", comment='");
        stringBuilder.append(this.comment);
        stringBuilder.append('\'');
        stringBuilder.append(", contactSource='");
        stringBuilder.append(this.contactSource);
        stringBuilder.append('\'');
        stringBuilder.append(", accontState='");
        stringBuilder.append(this.accountState);
        stringBuilder.append('\'');
        stringBuilder.append(", normalizedNumber='");
        stringBuilder.append(this.normalizedNumber);
        stringBuilder.append('\'');
        stringBuilder.append(", nickPhoneNumber='");
        stringBuilder.append(this.nickPhoneNumber);
        stringBuilder.append('\'');
        stringBuilder.append(", nickContactName='");
        stringBuilder.append(this.nickContactName);
        stringBuilder.append('\'');
        stringBuilder.append(", userAccount='");
        stringBuilder.append(this.userAccount);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    /**
     * Writes three ints and eleven strings in this sequence: contactId, photoThumbUri,
     * contactName, phoneNum, sortKey, sortLetter, comment, contactSource, accountState,
     * normalizedNumber, nickPhoneNumber, nickContactName, contactFlag, userAccount. A Parcel
     * stores no field names, so adding, removing or reordering a write without the same change on
     * the reading side shifts every later value. writeString accepts null, so unset strings travel
     * as null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.contactId);
        parcel.writeString(this.photoThumbUri);
        parcel.writeString(this.contactName);
        parcel.writeString(this.phoneNum);
        parcel.writeString(this.sortKey);
        parcel.writeString(this.sortLetter);
        parcel.writeString(this.comment);
        parcel.writeInt(this.contactSource);
        parcel.writeString(this.accountState);
        parcel.writeString(this.normalizedNumber);
        parcel.writeString(this.nickPhoneNumber);
        parcel.writeString(this.nickContactName);
        parcel.writeInt(this.contactFlag);
        parcel.writeString(this.userAccount);
    }

    public static String assignNormalizedNumber(ContactInfo contactInfo, String str) {
        contactInfo.normalizedNumber = str;
        return str;
    }

    public static String assignNickContactName(ContactInfo contactInfo, String str) {
        contactInfo.nickContactName = str;
        return str;
    }

    public static String assignNickPhoneNumber(ContactInfo contactInfo, String str) {
        contactInfo.nickPhoneNumber = str;
        return str;
    }

    public static String assignPhotoThumbUri(ContactInfo contactInfo, String str) {
        contactInfo.photoThumbUri = str;
        return str;
    }

    public static String assignSortKey(ContactInfo contactInfo, String str) {
        contactInfo.sortKey = str;
        return str;
    }

    public static String assignSortLetter(ContactInfo contactInfo, String str) {
        contactInfo.sortLetter = str;
        return str;
    }

    public static String assignComment(ContactInfo contactInfo, String str) {
        contactInfo.comment = str;
        return str;
    }

    public static String assignUserAccount(ContactInfo contactInfo, String str) {
        contactInfo.userAccount = str;
        return str;
    }

    public static String assignContactName(ContactInfo contactInfo, String str) {
        contactInfo.contactName = str;
        return str;
    }

    public static String assignPhoneNum(ContactInfo contactInfo, String str) {
        contactInfo.phoneNum = str;
        return str;
    }

    public static int assignContactId(ContactInfo contactInfo, int i) {
        contactInfo.contactId = i;
        return i;
    }
}
