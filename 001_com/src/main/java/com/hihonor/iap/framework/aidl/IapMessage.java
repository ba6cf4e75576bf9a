/*
 * A Parcelable message holding an event type, the API level that event requires, and optional
 * header and body Bundles. The three-argument constructor derives the level from the event type
 * through APILevel. The Parcel constructor restores whatever level was written, so a level set
 * with setrequireApiLevel survives a parcel round trip.
 */
package com.hihonor.iap.framework.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.hihonor.iap.framework.data.APILevel;
import com.hihonor.iap.framework.data.MsgType;

public class IapMessage implements Parcelable {

    @MsgType
    private String eventType;
    /**
     * Set from APILevel in the main constructor or read from the parcel; setEventType does not
     * recompute it.
     */
    private int requireApiLevel;
    @Nullable
    private Bundle header;
    @Nullable
    private Bundle body;

    @Override
    public String toString() {
        // requireApiLevel is left out of this text.
        return "IapMessage{" + "eventType='" + eventType + '\'' + ", header=" + header + ", body=" + body + '}';
    }

    public void setEventType(@MsgType String eventType) {
        this.eventType = eventType;
    }

    public void setHeader(@Nullable Bundle header) {
        this.header = header;
    }

    public void setBody(@Nullable Bundle body) {
        this.body = body;
    }

    public void setrequireApiLevel(int requireApiLevel) {
        this.requireApiLevel = requireApiLevel;
    }

    @MsgType
    public String getEventType() {
        return eventType;
    }

    public int getRequireApiLevel() {
        return requireApiLevel;
    }

    @Nullable
    public Bundle getHeader() {
        return header;
    }

    @Nullable
    public Bundle getBody() {
        return body;
    }

    public IapMessage(@MsgType String eventType, @Nullable Bundle header, @Nullable Bundle body) {
        this.eventType = eventType;
        requireApiLevel = APILevel.getRequireApiLevel(eventType);
        this.header = header;
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is eventType, header, body, requireApiLevel; the Parcel constructor reads in
        // this exact order, and changing one side alone would misread every later field.
        dest.writeString(eventType);
        dest.writeBundle(header);
        dest.writeBundle(body);
        dest.writeInt(requireApiLevel);
    }

    public IapMessage(Parcel in) {
        this.eventType = in.readString();
        // The class's own loader is passed so the Bundle can unmarshal custom Parcelable values it
        // holds.
        this.header = in.readBundle(getClass().getClassLoader());
        this.body = in.readBundle(getClass().getClassLoader());
        requireApiLevel = in.readInt();
    }

    public static final Creator<IapMessage> CREATOR = new Creator<IapMessage>() {
        @Override
        public IapMessage createFromParcel(Parcel source) {
            return new IapMessage(source);
        }

        @Override
        public IapMessage[] newArray(int size) {
            return new IapMessage[size];
        }
    };
}
