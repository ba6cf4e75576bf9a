/*
 * Describes one online plugin: number, name, description, version code and its list of CloudCmd
 * entries. Objects are built either directly, through PluginBasicInfoBuilder, or from a Parcel;
 * writeToParcel and the Parcel constructor must keep the same field order. The four scalar fields
 * are final, but the command list is stored and returned as the same reference, so callers share
 * it.
 */
package com.hihonor.id.pluginupdate;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * PluginBasicInfo类为在线插件基本信息接口
 */
public class PluginBasicInfo implements Serializable, Parcelable {
    /**
     * Parcel对象
     */
    public static final Creator<PluginBasicInfo> CREATOR = new Creator<PluginBasicInfo>() {
        @Override
        public PluginBasicInfo createFromParcel(Parcel source) {
            return new PluginBasicInfo(source);
        }

        @Override
        public PluginBasicInfo[] newArray(int size) {
            return new PluginBasicInfo[size];
        }
    };
    /**
     * 插件No
     */
    private final String pluginNo;
    /**
     * 插件名
     */
    private final String pluginName;
    /**
     * 插件描述
     */
    private final String pluginDesc;
    /**
     * 插件包版本号
     */
    private final int versionCode;
    /**
     * 插件cloudCmds
     */
    private ArrayList<CloudCmd> cloudCmds;

    /**
     * 构造函数
     *
     * @param pluginNo    插件num
     * @param pluginName  插件名
     * @param pluginDesc  插件描述
     * @param versionCode 插件包 当前版本号
     * @param cloudCmds   插件cloudCmds
     */
    public PluginBasicInfo(String pluginNo, String pluginName, String pluginDesc, int versionCode,
        ArrayList<CloudCmd> cloudCmds) {
        // All values are stored as given with no null or range checks; the command list is kept by
        // reference.
        this.pluginNo = pluginNo;
        this.pluginName = pluginName;
        this.pluginDesc = pluginDesc;
        this.versionCode = versionCode;
        this.cloudCmds = cloudCmds;
    }

    /**
     * 从Parcel构造
     *
     * @param source Parcel
     */
    public PluginBasicInfo(Parcel source) {
        // Read order must match writeToParcel exactly: pluginNo, pluginName, pluginDesc,
        // versionCode, then the typed list.
        this.pluginNo = source.readString();
        this.pluginName = source.readString();
        this.pluginDesc = source.readString();
        this.versionCode = source.readInt();
        // Each command is rebuilt with CloudCmd.CREATOR, so the restored commands keep their ids
        // but lose their extras.
        this.cloudCmds = source.createTypedArrayList(CloudCmd.CREATOR);
    }

    /**
     * 获取命令列表
     *
     * @return ArrayList(CloudCmd)
     */
    public ArrayList<CloudCmd> getCloudCmds() {
        return cloudCmds;
    }

    /**
     * 插件No
     *
     * @return String
     */
    public String getPluginNo() {
        return pluginNo;
    }

    /**
     * 获取版本号
     *
     * @return int
     */
    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The version code is printed inside quotes even though it is an int, e.g.
        // mVersionCode='3'.
        return "PluginBasicInfo{" +
            "mPluginNo='" + pluginNo + '\'' +
            ", mPluginName='" + pluginName + '\'' +
            ", mPluginDesc='" + pluginDesc + '\'' +
            ", mVersionCode='" + versionCode + '\'' +
            ", mCloudCmdIds=" + cloudCmds +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pluginNo);
        dest.writeString(this.pluginName);
        dest.writeString(this.pluginDesc);
        dest.writeInt(this.versionCode);
        // writeTypedList writes each CloudCmd through its own writeToParcel, which is the form
        // createTypedArrayList reads back.
        dest.writeTypedList(this.cloudCmds);
    }

    /**
     * 建造者
     */
    public static class PluginBasicInfoBuilder {
        /**
         * 插件编号
         */
        public final String pluginNo;
        /**
         * 插件名
         */
        public String pluginName;
        /**
         * 插件版本号
         */
        public int versionCode;
        /**
         * 插件描述
         */
        public String pluginDesc;
        /**
         * 插件更新列表
         */
        public ArrayList<CloudCmd> cloudCmds;

        /**
         * 构造函数
         *
         * @param pluginNo 插件编号
         */
        public PluginBasicInfoBuilder(String pluginNo) {
            // pluginNo is final, so it can be given only here and not changed by a setter.
            this.pluginNo = pluginNo;
        }

        /**
         * 设置插件名
         *
         * @param pluginName 插件名
         * @return PluginBasicInfoBuilder
         */
        public PluginBasicInfoBuilder setPluginName(String pluginName) {
            this.pluginName = pluginName;
            return this;
        }

        /**
         * 设置版本号
         *
         * @param versionCode 版本号
         * @return PluginBasicInfoBuilder
         */
        public PluginBasicInfoBuilder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        /**
         * 设置插件描述
         *
         * @param pluginDesc 插件描述
         * @return PluginBasicInfoBuilder
         */
        public PluginBasicInfoBuilder setPluginDesc(String pluginDesc) {
            this.pluginDesc = pluginDesc;
            return this;
        }

        /**
         * 设置命令列表
         *
         * @param cloudCmds 命令列表
         * @return PluginBasicInfoBuilder
         */
        public PluginBasicInfoBuilder setCloudCmds(ArrayList<CloudCmd> cloudCmds) {
            // The list is kept by reference, so the built PluginBasicInfo shares it with this
            // builder.
            this.cloudCmds = cloudCmds;
            return this;
        }

        /**
         * 创建PluginBasicInfo
         *
         * @return PluginBasicInfo
         */
        public PluginBasicInfo build() {
            // Passes the builder fields in the constructor's order; description comes before
            // version code there, unlike the field order above.
            return new PluginBasicInfo(pluginNo, pluginName, pluginDesc, versionCode, cloudCmds);
        }
    }
}
