/*
 * Parcelable holder for a group the user has joined, with public fields that stay at their
 * defaults until set. writeToParcel and Group(Parcel) handle the same eighteen fields in the same
 * order, so the two must be changed together. type, mode, grade and visibility are not in the
 * parcel and keep their defaults after reading.
 */
package com.huawei.familygrp.logic.io;

import android.os.Parcel;
import android.os.Parcelable;

import lib.modules.family.logic.io.GroupCreator;

/**
 * <pre>
 * 加入的群组信息
 * </pre>
 */
public class Group implements Parcelable {

    public static final Parcelable.Creator<Group> CREATOR = new GroupCreator();

    /**
     * Numeric fields start at -1, except visibility and isAdmin, which start at 0. These are the
     * values a new Group carries and the values the four unparcelled fields keep after
     * Group(Parcel).
     */
    public long groupId = -1L;
    public String groupName;
    public int role = -1;
    public String ownerId;
    public String ownerName;

    /**
     * 群组图标
     */
    public String avatarUrl;

    /**
     * 群创建时间
     */
    public long createTime = -1L;

    /**
     * 群描述
     */
    public String description;

    /**
     * 群组类型
     */
    public int type = -1;

    /**
     * 群组规模
     */
    public int mode = -1;

    /**
     * 群等级
     */
    public int grade = -1;
    public int memberCount = -1;
    public String ownerAvatarUrl;
    public String joinCode;
    public String notice;

    /**
     * 群可见性
     */
    public int visibility = 0;
    public int status = -1;
    public int isAdmin = 0;

    /**
     * 备用字段1
     */
    public String extraOne;

    /**
     * 备用字段2
     */
    public String extraTwo;

    /**
     * 备用字段3
     */
    public String extraThree;

    /**
     * 备用字段4
     */
    public String extraFour;

    public long getGroupId() {
        return groupId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format: Group(Parcel) reads the same types in the same
        // order, and UserGroupInfo appends its own fields after extraFour.
        dest.writeLong(groupId);
        dest.writeString(groupName);
        dest.writeInt(role);
        dest.writeString(ownerId);
        dest.writeString(ownerName);
        dest.writeString(avatarUrl);
        dest.writeLong(createTime);
        dest.writeString(description);
        dest.writeInt(memberCount);
        dest.writeString(ownerAvatarUrl);
        dest.writeString(joinCode);
        dest.writeString(notice);
        dest.writeInt(status);
        dest.writeInt(isAdmin);
        dest.writeString(extraOne);
        dest.writeString(extraTwo);
        dest.writeString(extraThree);
        dest.writeString(extraFour);
    }

    public Group() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reading one out of place
     * shifts every later value; for example, swapping the readLong for createTime with the next
     * readString would misread description and everything after it.
     */
    public Group(Parcel in) {
        groupId = in.readLong();
        groupName = in.readString();
        role = in.readInt();
        ownerId = in.readString();
        ownerName = in.readString();
        avatarUrl = in.readString();
        createTime = in.readLong();
        description = in.readString();
        memberCount = in.readInt();
        ownerAvatarUrl = in.readString();
        joinCode = in.readString();
        notice = in.readString();
        status = in.readInt();
        isAdmin = in.readInt();
        extraOne = in.readString();
        extraTwo = in.readString();
        extraThree = in.readString();
        extraFour = in.readString();
    }
}
