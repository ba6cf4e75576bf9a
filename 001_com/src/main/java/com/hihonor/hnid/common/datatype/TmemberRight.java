package com.hihonor.hnid.common.datatype;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * One member right of the user as the server's user-info answer lists it ("memberRight" in "memberRightList"): the
 * text of each of its elements by element name, handed on in the user's data as "memberRights".
 */
public class TmemberRight implements Parcelable {
    public static final Creator<TmemberRight> CREATOR = new Creator<TmemberRight>() {
        @Override
        public TmemberRight createFromParcel(Parcel parcel) {
            TmemberRight right = new TmemberRight();
            right.values.putAll(parcel.readBundle(TmemberRight.class.getClassLoader()));
            return right;
        }

        @Override
        public TmemberRight[] newArray(int size) {
            return new TmemberRight[size];
        }
    };

    private final Bundle values = new Bundle();

    /**
     * Reads the element tag at the parser into right.
     */
    public static void getTmemberRightTag(XmlPullParser parser, TmemberRight right, String tag)
            throws XmlPullParserException, IOException {
        if (parser == null || right == null || tag == null) {
            return;
        }
        right.values.putString(tag, parser.nextText());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(values);
    }
}
