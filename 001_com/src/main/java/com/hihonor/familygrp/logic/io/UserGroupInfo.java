/*
 * Extends Group with two values appended after Group's parcel layout, plus a query on the
 * service-flag string.
 */
package com.hihonor.familygrp.logic.io;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.FlagUtils;

public class UserGroupInfo extends Group {
    private static final String TAG = "UserGroupInfo";

    /**
     * 邀请人网龄验证
     */
    private int mbNum = DEFAULT_VALUE;

    /**
     * 群功能参数，默认空串
     */
    private String familyServiceFlag = "";

    /**
     * Hides Group.CREATOR, so a parcel unmarshalled as UserGroupInfo goes through the subclass
     * constructor and also reads the two appended fields.
     */
    public static final Parcelable.Creator<UserGroupInfo> CREATOR = new Parcelable.Creator<UserGroupInfo>() {
        @Override
        public UserGroupInfo createFromParcel(Parcel parcel) {
            return new UserGroupInfo(parcel);
        }

        @Override
        public UserGroupInfo[] newArray(int i) {
            return new UserGroupInfo[i];
        }
    };

    public UserGroupInfo() {
    }

    /**
     * Reads Group's fields first, then mbNum and familyServiceFlag, as writeToParcel writes them.
     */
    public UserGroupInfo(Parcel parcel) {
        super(parcel);
        mbNum = parcel.readInt();
        familyServiceFlag = parcel.readString();
    }

    /**
     * Returns exactly what FlagUtils.isFlagSet reports for flag 1 in familyServiceFlag. That
     * string is empty unless it was read from a parcel.
     */
    public boolean isFamilyServiceEnabled() {
        if (FlagUtils.isFlagSet(familyServiceFlag, 1)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(mbNum);
        parcel.writeString(familyServiceFlag);
    }
}
