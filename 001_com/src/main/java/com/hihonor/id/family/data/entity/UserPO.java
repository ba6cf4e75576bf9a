/*
 * A Room entity for table t_user, keyed by userIDDigest, holding a user's ID, account, nickname,
 * avatar URL, age and timestamps. It doubles as a Parcelable through IpcObject. The wire order is
 * set by writeToParcel and differs from declaration order: userIDDigest, userID, account,
 * avatarUrl, nickName, age, createdTime, then updatedTime. The Parcel constructor reads in that
 * same order, and CREATOR uses it to rebuild instances.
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
 * UserPO
 *
 */
@Entity(tableName = "t_user")
public class UserPO extends IpcObject {
    /**
     * CREATOR
     */
    public static final Parcelable.Creator<UserPO> CREATOR = new Parcelable.Creator<UserPO>() {
        /**
         * 从 Parcel 容器中读取传递数据值，封装成 Parcelable 对象返回逻辑层
         *
         * @param parcel parcel
         * @return UserPO
         */
        @Override
        public UserPO createFromParcel(Parcel parcel) {
            // Hands the parcel to the Parcel constructor, which relies on writeToParcel's field
            // order.
            return new UserPO(parcel);
        }

        /**
         * 根据大小创建一个数组。
         *
         * @param size size
         * @return UserPO数组
         */
        @Override
        public UserPO[] newArray(int size) {
            // The returned array holds only nulls until the framework fills it.
            return new UserPO[size];
        }
    };
    /**
     * 年龄
     */
    public int age;
    /**
     * 昵称
     */
    public String nickName;
    /**
     * 头像地址
     */
    public String avatarUrl;

    /**
     * 创建时间
     */
    public Date createdTime;
    /**
     * 最后更新时间
     */
    public Date updatedTime;

    /**
     * 账号
     */
    public String account;
    /**
     * userID的摘要信息
     */
    @NonNull
    @PrimaryKey
    public String userIDDigest;
    /**
     * userID
     */
    public String userID;

    /**
     * writeToParcel
     *
     * @param out  out
     * @param flag flag
     */
    @Override
    public void writeToParcel(@NonNull Parcel out, int flag) {
        // This order is the wire contract with the Parcel constructor. Strings come first, then
        // the age int, then the two timestamps. Changing one side without the other misassigns
        // every later field.
        out.writeString(userIDDigest);
        out.writeString(userID);
        out.writeString(account);
        out.writeString(avatarUrl);
        out.writeString(nickName);
        // age is the only int in the stream; it sits between nickName and the dates on both sides.
        out.writeInt(age);
        out.writeLong(TimeConverter.toTimestamp(createdTime));
        out.writeLong(TimeConverter.toTimestamp(updatedTime));
    }

    /**
     * UserPO
     *
     * @param in in
     */
    public UserPO(Parcel in) {
        // Mirrors writeToParcel: five strings, one int, then two longs.
        userIDDigest = in.readString();
        userID = in.readString();
        account = in.readString();
        avatarUrl = in.readString();
        nickName = in.readString();
        age = in.readInt();
        // Both timestamps are rebuilt from longs through TimeConverter.fromTimestamp.
        createdTime = TimeConverter.fromTimestamp(in.readLong());
        updatedTime = TimeConverter.fromTimestamp(in.readLong());
    }

    /**
     * UserPO
     */
    public UserPO() {
    }
}
