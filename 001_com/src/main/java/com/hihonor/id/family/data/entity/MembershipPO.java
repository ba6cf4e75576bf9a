/*
 * A Room entity for table t_membership that links a user to a group, keyed by the pair
 * groupIDDigest and userIDDigest and carrying integer role and status values. It is also a
 * Parcelable through IpcObject. The wire order is fixed by writeToParcel rather than by field
 * declaration order: the group digest comes first even though userIDDigest is declared first. The
 * Parcel constructor must mirror that order.
 */
package com.hihonor.id.family.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.ixdario.fido.asmapi.TimeConverter;

import java.util.Date;

/**
 * t_membership
 *
 */
@Entity(primaryKeys = {"groupIDDigest", "userIDDigest"}, tableName = "t_membership")
public class MembershipPO extends IpcObject {
    /**
     * CREATOR
     */
    public static final Parcelable.Creator<MembershipPO> CREATOR =
            new Parcelable.Creator<MembershipPO>() {

                @Override
                public MembershipPO createFromParcel(Parcel parcel) {
                    // Delegates to the Parcel constructor, which reads the fields in
                    // writeToParcel's order.
                    return new MembershipPO(parcel);
                }

                @Override
                public MembershipPO[] newArray(int i) {
                    // Creates an all-null array of the given size for the Parcelable framework.
                    return new MembershipPO[i];
                }
            };
    /**
     * 成员userID的摘要信息
     */
    @NonNull
    public String userIDDigest;
    /**
     * group主键
     */
    @NonNull
    public String groupIDDigest;
    /**
     * 成员角色
     */
    public int role;
    /**
     * 成员状态
     */
    public int status;
    /**
     * 创建时间
     */
    public Date createdTime;
    /**
     * 最后更新时间
     */
    public Date updatedTime;

    /**
     * writeToParcel
     *
     * @param out  out
     * @param flag flag
     */
    @Override
    public void writeToParcel(@NonNull Parcel out, int flag) {
        // groupIDDigest is written before userIDDigest, the reverse of declaration order. The
        // Parcel constructor depends on this sequence, so keep the two in step.
        out.writeString(groupIDDigest);
        out.writeString(userIDDigest);
        out.writeInt(role);
        out.writeInt(status);
        // Both dates go out as longs converted by TimeConverter.
        out.writeLong(TimeConverter.toTimestamp(createdTime));
        out.writeLong(TimeConverter.toTimestamp(updatedTime));
    }

    /**
     * MembershipPO
     */
    public MembershipPO() {
    }

    /**
     * MembershipPO
     *
     * @param in in
     */
    public MembershipPO(Parcel in) {
        // Reads in the same order writeToParcel wrote: group digest, user digest, role, status,
        // then the two timestamps.
        groupIDDigest = in.readString();
        userIDDigest = in.readString();
        role = in.readInt();
        status = in.readInt();
        createdTime = TimeConverter.fromTimestamp(in.readLong());
        updatedTime = TimeConverter.fromTimestamp(in.readLong());
    }
}
