/*
 * A Room entity for table t_group, keyed by groupIDDigest, that can also be passed between
 * processes as a Parcelable. writeToParcel and the Parcel constructor share one fixed field order:
 * groupIDDigest, groupID, createdTime, then updatedTime. Dates travel as long values through
 * TimeConverter and are rebuilt from those longs on the read side. CREATOR calls the Parcel
 * constructor when the object is unparcelled.
 */
package com.hihonor.id.family.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.ixdario.fido.asmapi.TimeConverter;

import java.util.Date;

/**
 * GroupPO
 *
 */
@Entity(tableName = "t_group")
public class GroupPO extends IpcObject {
    /**
     * CREATOR
     */
    public static final Parcelable.Creator<GroupPO> CREATOR = new Parcelable.Creator<GroupPO>() {
        /**
         * 从 Parcel 容器中读取传递数据值，封装成 Parcelable 对象返回逻辑层
         *
         * @param parcel parcel
         * @return GroupPO
         */
        @Override
        public GroupPO createFromParcel(Parcel parcel) {
            // Delegates to the Parcel constructor, which reads the fields back in the order
            // writeToParcel wrote them.
            return new GroupPO(parcel);
        }

        /**
         * 根据大小创建一个数组。
         *
         * @param size size
         * @return GroupPO数组
         */
        @Override
        public GroupPO[] newArray(int size) {
            // The array starts with every slot null, for the Parcelable machinery to fill.
            return new GroupPO[size];
        }
    };

    /**
     * 创建时间
     */
    public Date createdTime;

    /**
     * 最后更新时间
     */
    public Date updatedTime;

    /**
     * 群组ID的摘要信息，主键
     */
    @NonNull
    @PrimaryKey
    public String groupIDDigest;
    /**
     * 群组ID
     */
    public String groupID;

    /**
     * GroupPO
     */
    public GroupPO() {
    }

    /**
     * writeToParcel
     *
     * @param out  out
     * @param flag flag
     */
    @Override
    public void writeToParcel(@NonNull Parcel out, int flag) {
        // This order is the wire format. The Parcel constructor reads in the same sequence, so
        // reordering or adding a field here without matching it there shifts every later read.
        out.writeString(groupIDDigest);
        out.writeString(groupID);
        // Each Date is flattened to a long by TimeConverter, because Parcel has no Date writer
        // here.
        out.writeLong(TimeConverter.toTimestamp(createdTime));
        out.writeLong(TimeConverter.toTimestamp(updatedTime));
    }

    /**
     * GroupPO
     *
     * @param in in
     */
    public GroupPO(@NonNull Parcel in) {
        // Mirrors writeToParcel exactly: two strings, then two longs turned back into Dates.
        groupIDDigest = in.readString();
        groupID = in.readString();
        createdTime = TimeConverter.fromTimestamp(in.readLong());
        updatedTime = TimeConverter.fromTimestamp(in.readLong());
    }

}
