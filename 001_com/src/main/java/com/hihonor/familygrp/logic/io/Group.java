/*
 * Holds one group's data as an Android Parcelable so it can be passed between components. Only
 * groupId has a getter here, so the other fields are set and carried through the parcel.
 * writeToParcel flattens each field in a fixed order, and the Parcel constructor reads them back
 * in that same order. CREATOR gives the framework its entry point, while the no-argument
 * constructor keeps the field initializers.
 */
package com.hihonor.familygrp.logic.io;

import android.os.Parcel;
import android.os.Parcelable;

public class Group implements Parcelable {
    /**
     * 默认值
     */
    public static final int DEFAULT_VALUE = -1;
    /**
     * 状态，正常
     */
    public static final int STATE_NORMAL = 0;
    /**
     * 状态，解散
     */
    public static final int STATE_DELETED = 1;
    /**
     * 类型-正常分组
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * 类型-家庭分组
     */
    public static final int TYPE_FAMILY = 1;
    /**
     * 类型-联系人分组
     */
    public static final int TYPE_CONTACT = 2;
    /**
     * groupType values are not contiguous (0, 1, 2, 3 and 5), so compare against these constants
     * rather than assuming a range.
     */
    public static final int TYPE_ALL = 3;

    /**
     * 协同组
     */
    public static final int TYPE_TEAM = 5;

    /**
     * 值，开，是
     */
    public static final int VALUE_ON = 1;
    /**
     * 值，关，否
     */
    public static final int VALUE_OFF = 0;

    /**
     * Lets the framework rebuild a Group from a parcel. newArray only allocates an array of nulls
     * of the requested length.
     */
    public static final Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel parcel) {
            return new Group(parcel);
        }

        @Override
        public Group[] newArray(int i) {
            return new Group[i];
        }
    };

    /**
     * 群组Id、-1默认值
     */
    private long groupId = DEFAULT_VALUE;

    /**
     * 群组Name：群聊名称
     */
    private String groupName;

    /**
     * DEFAULT_VALUE (-1) matches no TYPE_ constant, so an unknown type stays distinguishable from
     * every real one.
     */
    private int groupType = DEFAULT_VALUE;

    private String groupImageUrl;
    private String oldGroupImageUrl;

    private String groupImageDownloadUrl;

    /**
     * 创建者
     * */
    private long managerId = DEFAULT_VALUE;

    private String createTime;

    /**
     * 接收设置
     */
    private int disturbMode = DEFAULT_VALUE;
    /**
     * 保存到通讯录
     */
    private int saveToContractMode = DEFAULT_VALUE;

    /**
     * 显示昵称
     */
    private int showNicknameMode = DEFAULT_VALUE;
    /**
     * 置顶时间
     */
    private String stickTime;

    /**
     * 站点信息
     */
    private int siteID = DEFAULT_VALUE;

    /**
     * 群组状态
     */
    private int state = STATE_NORMAL;

    private String groupMemberVersion;

    /**
     * 聊天群名的标识
     */
    private int grpNameFlag = DEFAULT_VALUE;

    /**
     * 成员个数
     */
    private int memCount = 0;

    /**
     * 群二维码
     */
    private String qrCode;

    /**
     * 群二维码失效时间
     */
    private String qrExpireTime;

    /**
     * 群组名称的拼音，用于排序
     */
    private String sortPinYin;

    /**
     * 查找时使用的全拼
     */
    private String searchFullPinyin;

    /**
     * 查找时使用的短拼
     */
    private String searchShortPinyin;

    /**
     * 查找时使用的拼音分词
     */
    private String searchPinyinFenci;

    /**
     * Leaves the field initializers in place: -1 for ids, type, siteID, grpNameFlag and the three
     * modes; 0 for memCount; STATE_NORMAL for state; and null for every string.
     */
    public Group() {
    }

    public long getGroupId() {
        return groupId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the parcel format, and Group(Parcel) reads the fields in the same order.
     * disturbMode, saveToContractMode, showNicknameMode, stickTime and state are written last.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Strings may be null. Parcel records a null marker, and readString returns null, so unset
        // text fields survive the round trip.
        parcel.writeLong(groupId);
        parcel.writeString(groupName);
        parcel.writeInt(groupType);
        parcel.writeString(groupImageUrl);
        parcel.writeString(oldGroupImageUrl);
        parcel.writeString(groupImageDownloadUrl);
        parcel.writeLong(managerId);
        parcel.writeString(createTime);
        parcel.writeInt(siteID);
        parcel.writeString(groupMemberVersion);
        parcel.writeString(qrCode);
        parcel.writeString(qrExpireTime);
        parcel.writeInt(grpNameFlag);
        parcel.writeInt(memCount);
        parcel.writeString(sortPinYin);
        parcel.writeString(searchFullPinyin);
        parcel.writeString(searchShortPinyin);
        parcel.writeString(searchPinyinFenci);
        parcel.writeInt(disturbMode);
        parcel.writeInt(saveToContractMode);
        parcel.writeInt(showNicknameMode);
        parcel.writeString(stickTime);
        parcel.writeInt(state);
    }

    /**
     * Any change here must be mirrored in writeToParcel. UserGroupInfo reads its own fields right
     * after these, so a misordered read shifts every later value. For example, swapping an int
     * read with a string read corrupts both fields.
     */
    public Group(Parcel parcel) {
        groupId = parcel.readLong();
        groupName = parcel.readString();
        groupType = parcel.readInt();
        groupImageUrl = parcel.readString();
        oldGroupImageUrl = parcel.readString();
        groupImageDownloadUrl = parcel.readString();
        managerId = parcel.readLong();
        createTime = parcel.readString();
        siteID = parcel.readInt();
        groupMemberVersion = parcel.readString();
        qrCode = parcel.readString();
        qrExpireTime = parcel.readString();
        grpNameFlag = parcel.readInt();
        memCount = parcel.readInt();
        sortPinYin = parcel.readString();
        searchFullPinyin = parcel.readString();
        searchShortPinyin = parcel.readString();
        searchPinyinFenci = parcel.readString();
        disturbMode = parcel.readInt();
        saveToContractMode = parcel.readInt();
        showNicknameMode = parcel.readInt();
        stickTime = parcel.readString();
        state = parcel.readInt();
    }
}
