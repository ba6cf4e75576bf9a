/*
 * Holds one command id of a plugin download entry and carries it through Parcel or Java
 * serialization. Only cloudCmdId is written to and read from a Parcel, so a parcelled copy comes
 * back with null extras; extras appear only in toString and in Java serialization.
 */
package com.hihonor.id.pluginupdate;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

/**
 * CloudCmd类描述在线插件下载列表中一个具体的项
 */
public class CloudCmd implements Serializable, Parcelable {
    /**
     * 序列对象
     */
    public static final Creator<CloudCmd> CREATOR = new Creator<CloudCmd>() {
        @Override
        public CloudCmd createFromParcel(Parcel source) {
            // Rebuilds the object from the single string written by writeToParcel.
            return new CloudCmd(source);
        }

        @Override
        public CloudCmd[] newArray(int size) {
            return new CloudCmd[size];
        }
    };
    /**
     * 扩展信息，不参与Parcel序列化
     */
    private Map<String, Object> extras;
    /**
     * 插件cmdId
     */
    private String cloudCmdId;

    /**
     * 构造函数
     */
    public CloudCmd() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取命令id
     *
     * @return String 命令id
     */
    public String getCloudCmdId() {
        return cloudCmdId;
    }

    @Override
    public String toString() {
        return "CloudCmd{" +
            "cloudCmdId='" + cloudCmdId + '\'' +
            ", extras=" + extras +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the id; the constructor that reads a Parcel must read exactly one string to
        // match.
        dest.writeString(this.cloudCmdId);
    }

    /**
     * 构造函数 解析Parcel
     *
     * @param source Parcel
     */
    public CloudCmd(Parcel source) {
        this.cloudCmdId = source.readString();
    }

    /**
     * 设置命令id
     *
     * @param cloudCmdId String
     */
    public void setCloudCmdId(String cloudCmdId) {
        this.cloudCmdId = cloudCmdId;
    }

    /**
     * 设置扩展信息
     *
     * @param extras Map(String, Object)
     */
    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }
}
