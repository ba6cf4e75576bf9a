/*
 * Defines the Room table row that records, for each installed package, where it was installed
 * from, its version details, file hash, app name, a creation time and a free extra string. The
 * package name is the primary key, so the table holds at most one row per package. Every string
 * column starts as an empty string rather than null, and createTime starts at 0 until a caller
 * sets it. The getters and setters only read and write the fields.
 */
package com.hihonor.gamecenter.gamesdk.core.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

@Entity
public final class MonitorInstallSourceEntity {
    @ColumnInfo
    private long createTime;
    @PrimaryKey
    @NotNull
    private String packageName = "";
    @ColumnInfo
    @NotNull
    private String installSource = "";
    @ColumnInfo
    @NotNull
    private String versionCode = "";
    @ColumnInfo
    @NotNull
    private String versionName = "";
    @ColumnInfo
    @NotNull
    private String fileSha256 = "";
    @ColumnInfo
    @NotNull
    private String appName = "";
    @ColumnInfo
    @NotNull
    private String extendStr = "";

    @NotNull
    public final String getAppName() {
        return this.appName;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    @NotNull
    public final String getExtendStr() {
        return this.extendStr;
    }

    @NotNull
    public final String getFileSha256() {
        return this.fileSha256;
    }

    @NotNull
    public final String getInstallSource() {
        return this.installSource;
    }

    @NotNull
    public final String getPackageName() {
        return this.packageName;
    }

    @NotNull
    public final String getVersionCode() {
        return this.versionCode;
    }

    @NotNull
    public final String getVersionName() {
        return this.versionName;
    }

    public final void setAppName(@NotNull String appName) {
        this.appName = appName;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setExtendStr(@NotNull String extendStr) {
        this.extendStr = extendStr;
    }

    public final void setFileSha256(@NotNull String fileSha256) {
        this.fileSha256 = fileSha256;
    }

    public final void setInstallSource(@NotNull String installSource) {
        this.installSource = installSource;
    }

    public final void setPackageName(@NotNull String packageName) {
        this.packageName = packageName;
    }

    public final void setVersionCode(@NotNull String versionCode) {
        this.versionCode = versionCode;
    }

    public final void setVersionName(@NotNull String versionName) {
        this.versionName = versionName;
    }
}
