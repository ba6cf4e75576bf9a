/*
 * Holds the result of one plugin update query: whether the query worked, whether an update exists,
 * and the package size, download address, signature, version strings and description. It is built
 * through a short constructor that uses fixed defaults, a full constructor,
 * PluginUpdateInfoBuilder, or a Parcel. isNeedUpdate combines four fields to decide whether there
 * is a usable update. The Parcel order puts latestPluginVersionNo before updateDesc, and
 * writeToParcel and the Parcel constructor must keep that order.
 */
package com.hihonor.id.pluginupdate;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * PluginUpdateInfo类为在线插件更新信息接口
 */
public class PluginUpdateInfo implements Serializable, Parcelable {
    /**
     * 序列对象
     */
    public static final Creator<PluginUpdateInfo> CREATOR = new Creator<PluginUpdateInfo>() {
        @Override
        public PluginUpdateInfo createFromParcel(Parcel source) {
            return new PluginUpdateInfo(source);
        }

        @Override
        public PluginUpdateInfo[] newArray(int size) {
            return new PluginUpdateInfo[size];
        }
    };
    /**
     * 插件包名
     */
    private final String packageName;
    /**
     * 查询是否成功
     */
    private final boolean querySuccess;
    /**
     * 是否存在可更新
     */
    private final boolean exists;
    /**
     * 更新包大小
     */
    private final long updateFileSize;
    /**
     * 下载地址
     */
    private final String downloadUrl;
    /**
     * 签名
     */
    private final String signature;
    /**
     * 最新版本号
     */
    private final String latestVersionName;
    /**
     * 更新描述
     */
    private final String updateDesc;
    /**
     * 最新插件版本号
     */
    private long latestPluginVersionNo;

    /**
     * 构造函数，除packageName、querySuccess外，其余均为默认值
     *
     * @param packageName  插件包名
     * @param querySuccess 查询结果是否成功
     */
    public PluginUpdateInfo(String packageName, boolean querySuccess) {
        // Used when there is no update data: exists is false and both sizes are -1, so
        // isNeedUpdate always returns false for these objects.
        this.packageName = packageName;
        this.querySuccess = querySuccess;
        this.exists = false;
        this.updateFileSize = -1;
        this.downloadUrl = null;
        this.signature = null;
        this.latestVersionName = null;
        this.updateDesc = null;
        this.latestPluginVersionNo = -1;
    }

    /**
     * 构造函数
     *
     * @param packageName           插件包名
     * @param querySuccess          是否查询成功
     * @param exists                是否有更新内容
     * @param updateFileSize        更新包大小
     * @param downloadUrl           下载地址
     * @param signature             签名
     * @param latestVersionName     最新版本号
     * @param updateDesc            更新描述
     * @param latestPluginVersionNO 最新插件版本号
     */
    public PluginUpdateInfo(String packageName, boolean querySuccess, boolean exists,
        long updateFileSize, String downloadUrl, String signature, String latestVersionName,
        String updateDesc, long latestPluginVersionNO) {
        this.packageName = packageName;
        this.querySuccess = querySuccess;
        this.exists = exists;
        this.updateFileSize = updateFileSize;
        this.downloadUrl = downloadUrl;
        this.signature = signature;
        this.latestVersionName = latestVersionName;
        this.updateDesc = updateDesc;
        this.latestPluginVersionNo = latestPluginVersionNO;
    }

    /**
     * 构造函数，从Parcel解析
     *
     * @param source Parcel
     */
    public PluginUpdateInfo(Parcel source) {
        this.packageName = source.readString();
        // Booleans are carried as one byte each, 1 for true and 0 for false, matching
        // writeToParcel.
        this.querySuccess = source.readByte() != 0;
        this.exists = source.readByte() != 0;
        this.updateFileSize = source.readLong();
        this.downloadUrl = source.readString();
        this.signature = source.readString();
        this.latestVersionName = source.readString();
        // latestPluginVersionNo is read before updateDesc, following the write order and not the
        // field order; swapping these would shift the values.
        this.latestPluginVersionNo = source.readLong();
        this.updateDesc = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getLatestPluginVersionNO() {
        return latestPluginVersionNo;
    }

    public String getLatestVersionName() {
        return latestVersionName;
    }

    /**
     * 获取更新包包名
     *
     * @return String
     */
    public String getPackageName() {
        return packageName;
    }

    public String getSignature() {
        return signature;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public long getUpdateFileSize() {
        return updateFileSize;
    }

    public boolean isExists() {
        return exists;
    }

    /**
     * 是否需要更新
     *
     * @return 是否需要更新
     */
    public boolean isNeedUpdate() {
        // Needs all four: an update exists, the size is positive, and the URL and signature are
        // both non-empty. Example: exists true, size 2048, URL and signature set gives true; the
        // same with size 0 gives false. querySuccess is not checked.
        return exists && updateFileSize > 0 && !TextUtils.isEmpty(downloadUrl)
            && !TextUtils.isEmpty(signature);
    }

    public boolean isQuerySuccess() {
        return querySuccess;
    }

    @Override
    public String toString() {
        return "PluginUpdateInfo{" +
            "packageName='" + packageName + '\'' +
            ", isQuerySuccess=" + querySuccess +
            ", isExists=" + exists +
            ", updateFileSize=" + updateFileSize +
            ", downloadUrl='" + downloadUrl + '\'' +
            ", signature='" + signature + '\'' +
            ", latestVersionName='" + latestVersionName + '\'' +
            ", mLatestPluginVersionNO='" + latestPluginVersionNo + '\'' +
            ", updateDesc='" + updateDesc + '\'' +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        // Writes 1 for true and 0 for false; the Parcel constructor maps any non-zero byte back to
        // true.
        dest.writeByte(this.querySuccess ? (byte) 1 : (byte) 0);
        dest.writeByte(this.exists ? (byte) 1 : (byte) 0);
        dest.writeLong(this.updateFileSize);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.signature);
        dest.writeString(this.latestVersionName);
        // Written before updateDesc; the Parcel constructor reads these two in the same order.
        dest.writeLong(this.latestPluginVersionNo);
        dest.writeString(this.updateDesc);
    }

    /**
     * 建造者类
     */
    public static class PluginUpdateInfoBuilder {
        /**
         * 当前包名
         */
        public final String packageName;
        /**
         * 标记是否查询成功
         */
        public boolean querySuccess;
        /**
         * 标记是否存在
         */
        public boolean exists;
        /**
         * 更新包大小
         */
        public long updateFileSize;
        /**
         * 下载链接
         */
        public String downloadUrl;
        /**
         * 签名
         */
        public String signature;
        /**
         * 最新版本号-用于显示
         */
        public String latestVersionName;
        /**
         * 最新版本号
         */
        public long latestPluginVersionNo;
        /**
         * 更新描述
         */
        public String updateDesc;

        /**
         * 构造函数
         *
         * @param packageName 插件包名
         */
        public PluginUpdateInfoBuilder(String packageName) {
            // Because exists defaults to true but the size defaults to 0, an object built without
            // setUpdateFileSize still reports isNeedUpdate false.
            this.packageName = packageName;
            exists = true;
            updateFileSize = 0;
        }

        /**
         * 设置下载地址
         *
         * @param downloadUrl 下载地址
         * @return 构建器
         */
        public PluginUpdateInfoBuilder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        /**
         * 设置latestPluginVersionNo
         *
         * @param latestPluginVersionNo 最新插件版本号
         * @return 构建器
         */
        public PluginUpdateInfoBuilder setLatestPluginVersionNo(long latestPluginVersionNo) {
            this.latestPluginVersionNo = latestPluginVersionNo;
            return this;
        }

        /**
         * 是否存在
         *
         * @param exists 是否存在
         * @return 构建器
         */
        public PluginUpdateInfoBuilder setExists(boolean exists) {
            this.exists = exists;
            return this;
        }

        /**
         * 是否成功
         *
         * @param querySuccess 是否成功
         * @return 构建器
         */
        public PluginUpdateInfoBuilder setQuerySuccess(boolean querySuccess) {
            this.querySuccess = querySuccess;
            return this;
        }

        /**
         * 设置版本号
         *
         * @param latestVersionName 版本号
         * @return 构建器
         */
        public PluginUpdateInfoBuilder setLatestVersionName(String latestVersionName) {
            this.latestVersionName = latestVersionName;
            return this;
        }

        /**
         * 设置更新描述
         *
         * @param updateDesc 更新描述
         * @return 构建器
         */
        public PluginUpdateInfoBuilder setUpdateDesc(String updateDesc) {
            this.updateDesc = updateDesc;
            return this;
        }

        /**
         * 设置文件大小
         *
         * @param updateFileSize 文件大小
         * @return 构建器
         */
        public PluginUpdateInfoBuilder setUpdateFileSize(long updateFileSize) {
            this.updateFileSize = updateFileSize;
            return this;
        }

        /**
         * 设置签名
         *
         * @param signature 签名
         * @return 构建器
         */
        public PluginUpdateInfoBuilder setSignature(String signature) {
            this.signature = signature;
            return this;
        }

        /**
         * 创建 PluginUpdateInfo
         *
         * @return PluginUpdateInfo
         */
        public PluginUpdateInfo build() {
            // Arguments follow the full constructor's order, with updateDesc before
            // latestPluginVersionNo.
            return new PluginUpdateInfo(packageName, querySuccess, exists, updateFileSize,
                downloadUrl, signature, latestVersionName, updateDesc, latestPluginVersionNo);
        }
    }
}
