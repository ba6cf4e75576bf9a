/*
 * A Room entity for table t_inner_biz whose composite primary key is userIDDigest plus
 * innerBizName, so a user holds at most one row per inner business name. Through IpcObject it is
 * also a Parcelable that can cross process boundaries. writeToParcel and the Parcel constructor
 * agree on one order: the two key strings, the int state, four text fields, then the two dates as
 * TimeConverter longs. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.hihonor.id.family.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.ixdario.fido.asmapi.TimeConverter;

import java.util.Date;

/**
 * InnerBiz总包
 *
 */
@Entity(primaryKeys = {"userIDDigest", "innerBizName"}, tableName = "t_inner_biz")
public final class InnerBizPO extends IpcObject {
    /**
     * CREATOR
     */
    public static final Parcelable.Creator<InnerBizPO> CREATOR =
            new Parcelable.Creator<InnerBizPO>() {

                @Override
                public InnerBizPO createFromParcel(Parcel parcel) {
                    // Rebuilds the object through the Parcel constructor, which depends on
                    // writeToParcel's field order.
                    return new InnerBizPO(parcel);
                }

                @Override
                public InnerBizPO[] newArray(int i) {
                    // Returns an all-null array of the requested length for the framework to fill.
                    return new InnerBizPO[i];
                }
            };

    /**
     * userID的摘要信息
     */
    @NonNull
    public String userIDDigest;

    /**
     * innerBiz名称
     */
    @NonNull
    public String innerBizName;

    /**
     * innerBiz状态
     */
    public int innerBizState;

    /**
     * innerBiz标题
     */
    public String innerBizTitle;

    /**
     * innerBiz内容
     */
    public String innerBizContent;

    /**
     * innerBiz状态描述
     */
    public String innerBizStateDesc;

    /**
     * innerBiz跳转地址
     */
    public String innerTargetUri;

    /**
     * 创建时间
     */
    public Date createdTime;

    /**
     * 最后更新时间
     */
    public Date updatedTime;

    // Reads must follow writeToParcel's order exactly: both key strings, the state int, title,
    // content, state description, target URI, and finally the two timestamps. Reading one field
    // out of place corrupts every field after it.
    public InnerBizPO(@NonNull Parcel in) {
        userIDDigest = in.readString();
        innerBizName = in.readString();
        innerBizState = in.readInt();
        innerBizTitle = in.readString();
        innerBizContent = in.readString();
        innerBizStateDesc = in.readString();
        innerTargetUri = in.readString();
        createdTime = TimeConverter.fromTimestamp(in.readLong());
        updatedTime = TimeConverter.fromTimestamp(in.readLong());
    }

    // Any new column must be added here and in the Parcel constructor at the same position, or
    // unparcelled objects will receive shifted values.
    @Override
    public void writeToParcel(@NonNull Parcel out, int flag) {
        out.writeString(userIDDigest);
        out.writeString(innerBizName);
        out.writeInt(innerBizState);
        out.writeString(innerBizTitle);
        out.writeString(innerBizContent);
        out.writeString(innerBizStateDesc);
        out.writeString(innerTargetUri);
        // Dates are sent as longs produced by TimeConverter and restored with its fromTimestamp on
        // the read side.
        out.writeLong(TimeConverter.toTimestamp(createdTime));
        out.writeLong(TimeConverter.toTimestamp(updatedTime));
    }

    /**
     * InnerBizPO
     */
    public InnerBizPO() {
    }
}
