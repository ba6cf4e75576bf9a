/*
 * Parcelable record for one contact in emergency-contact selection: names, phone numbers, sort
 * keys, photo uri, source, account, status flags and an error message. Two objects are equal
 * exactly when their phoneNum values are equal, including both being null. Sets and list lookups
 * therefore treat the same number under different names as one contact. writeToParcel and CREATOR
 * must handle the fields in the same order and with the same types, so a new field has to be added
 * at the same place in both. Both parcel methods are marked for API 29 because they use
 * Parcel.writeBoolean and readBoolean.
 */
package com.hihonor.hnid20.emergencycontact;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.util.Objects;

public class ContactInfo implements Parcelable {
    private String contactName;
    private String phoneNum;
    private String sortKey;
    private String sortLetter;
    private String photoThumbUri;
    private String comment;
    /**
     * Zero until setContactId is called.
     */
    private int contactId = 0;
    private int contactSource;
    private String accontState;
    private String normalizedNumber;
    private String nickPhoneNumber;
    private String nickContactName;
    /**
     * Starts at 1 rather than 0 and travels through the parcel with the other ints.
     */
    private int enableView = 1;
    private String userAccount;
    private boolean isMeetTheCriteria = false;
    private String errorMsg;
    private boolean isRepeat = false;
    private boolean isSelected = false;
    private int status;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, starting with contactId;
     * any mismatch would shift every later value. isRepeat is not in the parcel, so a copy always
     * comes back with false.
     */
    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @RequiresApi(api = Build.VERSION_CODES.Q)
        @Override
        public ContactInfo createFromParcel(Parcel in) {
            ContactInfo contactInfo = new ContactInfo();

            contactInfo.contactId = in.readInt();
            contactInfo.photoThumbUri = in.readString();
            contactInfo.contactName = in.readString();
            contactInfo.phoneNum = in.readString();
            contactInfo.sortKey = in.readString();
            contactInfo.sortLetter = in.readString();
            contactInfo.comment = in.readString();
            contactInfo.contactSource = in.readInt();
            contactInfo.accontState = in.readString();
            contactInfo.normalizedNumber = in.readString();
            contactInfo.nickPhoneNumber = in.readString();
            contactInfo.nickContactName = in.readString();
            contactInfo.enableView = in.readInt();
            contactInfo.userAccount = in.readString();
            contactInfo.errorMsg = in.readString();
            contactInfo.status = in.readInt();
            contactInfo.isMeetTheCriteria = in.readBoolean();
            contactInfo.isSelected = in.readBoolean();
            return contactInfo;
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };

    /**
     * Leaves every field at its default; CREATOR fills the fields directly.
     */
    public ContactInfo() {

    }

    /**
     * Write order: contactId, photo uri, name, number, sort key, sort letter, comment, source,
     * account state, normalized number, nick number, nick name, enableView, account, error
     * message, status, then isMeetTheCriteria and isSelected.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(contactId);
        dest.writeString(photoThumbUri);
        dest.writeString(contactName);
        dest.writeString(phoneNum);
        dest.writeString(sortKey);
        dest.writeString(sortLetter);
        dest.writeString(comment);
        dest.writeInt(contactSource);
        dest.writeString(accontState);
        dest.writeString(normalizedNumber);
        dest.writeString(nickPhoneNumber);
        dest.writeString(nickContactName);
        dest.writeInt(enableView);
        dest.writeString(userAccount);
        dest.writeString(errorMsg);
        dest.writeInt(status);
        dest.writeBoolean(isMeetTheCriteria);
        dest.writeBoolean(isSelected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal, and null or another class is not. Otherwise only phoneNum
        // is compared: an entry named "Ann" and one named "Bob", both with number 123, are equal.
        boolean result = true;
        if (this == o) {
            return result;
        } else {
            if (o != null) {
                if (getClass() != o.getClass()) {
                    result = false;
                    return result;
                }

                ContactInfo info = (ContactInfo) o;
                return Objects.equals(phoneNum, info.phoneNum);
            }

            result = false;
            return result;
        }

    }

    /**
     * phoneNum, the one field that equals compares
     *
     *  Verify the uniqueness of an object based on the field values of the obtained HashCode object
     *  method rather than the reference types of the object
     */
    @Override
    public int hashCode() {
        return Objects.hash(phoneNum);
    }


    public String getComment() {
        return this.comment;
    }

    public int getContactSource() {
        return this.contactSource;
    }

    public String getDisplayName() {
        // Never returns null: a null or empty name becomes "", so views can show the value
        // directly.
        return TextUtils.isEmpty(contactName) ? "" : contactName;
    }

    public int getEnableView() {
        return this.enableView;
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
        return phoneNum;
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

    public int getStatus() {
        return this.status;
    }

    public String getUserAccount() {
        return this.userAccount;
    }

    public boolean isMeetTheCriteria() {
        return this.isMeetTheCriteria;
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAccontState(String accontState) {
        this.accontState = accontState;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactSource(int contactSource) {
        this.contactSource = contactSource;
    }

    public void setEnableView(int enableView) {
        this.enableView = enableView;
    }

    public void setMeetTheCriteria(boolean meetTheCriteria) {
        this.isMeetTheCriteria = meetTheCriteria;
    }

    public void setNickContactName(String nickContactName) {
        this.nickContactName = nickContactName;
    }

    public void setNickPhoneNumber(String nickPhoneNumber) {
        this.nickPhoneNumber = nickPhoneNumber;
    }

    public void setNormalizedNumber(String normalizedNumber) {
        this.normalizedNumber = normalizedNumber;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPhotoThumbUri(String photoThumbUri) {
        this.photoThumbUri = photoThumbUri;
    }


    public void setRepeat(boolean repeat) {
        isRepeat = repeat;
    }


    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    @Override
    public String toString() {
        // Includes the phone number and most fields but leaves out enableView, isMeetTheCriteria,
        // errorMsg, isRepeat and status.
        return "ContactInfo{isSelected='" + isSelected + "',contactId='" + contactId + "', contactName='" + contactName + "', phoneNum='" + phoneNum + "', sortKey='" + sortKey + "', sortLetter='" + sortLetter + "', photoThumbUri='" + photoThumbUri + "', comment='" + comment + "', contactSource='" + contactSource + "', accontState='" + accontState + "', normalizedNumber='" + normalizedNumber + "', nickPhoneNumber='" + nickPhoneNumber + "', nickContactName='" + nickContactName + "', userAccount='" + userAccount + "'}";
    }
}
