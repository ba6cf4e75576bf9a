/*
 * Carries one app-start guide configuration (the old and new package, target, preinstalled path,
 * switch and display frequency) across process boundaries as a Parcelable. The constructor and
 * writeToParcel share one fixed field order. The getters for the two package names return values
 * passed through SensitiveWordFilter.maskSensitiveWords, while the parcel carries the raw fields.
 */
package com.hihonor.mms.ui.biz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.SensitiveWordFilter;

/**
 * AppStartConfig
 */
public class AppStartConfig implements Parcelable {
    // 从哪一个app跳转
    private String fromPackage;

    // 升级之前的包名
    private String oldApp;

    // 升级之后的包名
    private String newApp;

    // 要跳转的页面地址
    private String targetActivity;

    // rom版本
    private String romVersion;

    // 预制件安装路径
    private String preinstalledPath;

    // 业务开关
    private int bizSwitch;

    // 弹窗的显示频率
    private float displayFrequency;

    /**
     * Fields must be read in exactly the order writeToParcel writes them: oldApp, newApp,
     * targetActivity, displayFrequency, bizSwitch, romVersion, preinstalledPath, fromPackage;
     * changing one side alone shifts every later field.
     */
    public AppStartConfig(@NonNull Parcel in) {
        oldApp = in.readString();
        newApp = in.readString();
        targetActivity = in.readString();
        displayFrequency = in.readFloat();
        bizSwitch = in.readInt();
        romVersion = in.readString();
        preinstalledPath = in.readString();
        fromPackage = in.readString();
    }

    public static final Creator<AppStartConfig> CREATOR = new Creator<AppStartConfig>() {
        @Override
        public AppStartConfig createFromParcel(Parcel in) {
            return new AppStartConfig(in);
        }

        @Override
        public AppStartConfig[] newArray(int size) {
            return new AppStartConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getBizSwitch() {
        return bizSwitch;
    }

    public float getDisplayFrequency() {
        return displayFrequency;
    }

    public String getFromPackage() {
        return fromPackage;
    }

    /**
     * 获取毫秒单位的显示频率.
     * @return 显示频率
     */
    public long getMillisecondsOfDisplayFrequency() {
        // displayFrequency is in hours: 1.5 gives (long)(1.5 × 3,600,000) = 5,400,000 ms, and the
        // cast drops any fraction of a millisecond.
        return (long) (displayFrequency * (60 * 60 * 1000));
    }

    /**
     * 获取新包名
     *
     * @return 新包名
     */
    public String getNewApp() {
        // Returns the masked value, not the stored field, so a setNewApp followed by getNewApp may
        // not round-trip.
        return SensitiveWordFilter.maskSensitiveWords(newApp);
    }

    /**
     * 获取老包名
     *
     * @return 老包名
     */
    public String getOldApp() {
        // Masked the same way as getNewApp.
        return SensitiveWordFilter.maskSensitiveWords(oldApp);
    }

    public String getPreinstalledPath() {
        return preinstalledPath;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public String getTargetActivity() {
        return targetActivity;
    }

    /**
     * Only a switch value of exactly 1 counts as open.
     */
    public boolean isSwitchOpened() {
        return bizSwitch == 1;
    }

    public void setBizSwitch(int bizSwitch) {
        this.bizSwitch = bizSwitch;
    }

    public void setDisplayFrequency(float displayFrequency) {
        this.displayFrequency = displayFrequency;
    }

    public void setFromPackage(String fromPackage) {
        this.fromPackage = fromPackage;
    }

    public void setNewApp(String newApp) {
        this.newApp = newApp;
    }

    public void setOldApp(String oldApp) {
        this.oldApp = oldApp;
    }

    public void setPreinstalledPath(String preinstalledPath) {
        this.preinstalledPath = preinstalledPath;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public void setTargetActivity(String targetActivity) {
        this.targetActivity = targetActivity;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(oldApp);
        dest.writeString(newApp);
        dest.writeString(targetActivity);
        dest.writeFloat(displayFrequency);
        dest.writeInt(bizSwitch);
        dest.writeString(romVersion);
        dest.writeString(preinstalledPath);
        dest.writeString(fromPackage);
    }
}
