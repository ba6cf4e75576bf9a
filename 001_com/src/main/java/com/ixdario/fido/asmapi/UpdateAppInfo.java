/*
 * Holds one offered update as plain fields filled by setters. Several setters are aliases that
 * write the same field, so whichever alias is called last decides that field's value. Readers use
 * the getters plus hasPatch to choose between the patch and the full package. clone gives a copy
 * that holds its own patch info object.
 */
package com.ixdario.fido.asmapi;

/**
 * A new version of an app that the system updater or the app market offers: what it is, where its package and
 * icon are, its size and description, whether the update is forced, and the patch (download type 1) that can
 * replace the full download (type 0). The two servers name some fields differently; each setter pair writes
 * one field.
 */
public class UpdateAppInfo implements Cloneable {
    private String appName;

    private String packageName;

    private String versionCode;

    private String versionName;

    private String iconName;

    private String iconUrl;

    private String apkName;

    private String apkUrl;

    private String desc;

    /**
     * Written by both setFileSize and setApkSize; it stays 0 until either is called.
     */
    private long fileSize;

    /**
     * Three setters write this field: setForce, setForced and setForceUpdate. The update dialog
     * treats only the exact value "Y" as forced; null or any other text counts as not forced.
     */
    private String forceFlag;

    private String needUpdate;

    /**
     * This field and the ones below it down to valid are only written by setters, with no getter
     * in this class, except inAppMarket, which useMbGbSizeFormat reads. iconName and apkName
     * likewise have no getter.
     */
    private String signature;

    private String pkgChannel;

    private String subChannel;

    private String appType;

    private long updateTime;

    private boolean warnForIcon;

    private boolean inAppMarket;

    private boolean autoDownload;

    private boolean autoUpdate;

    private boolean silentUpdate;

    private boolean valid;

    /**
     * Defaults to 0, the full package, until setDownloadType or its alias setUpdateType changes
     * it.
     */
    private int downloadType;

    private AppPatchInfo patchInfo;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Alias of setPackageName; both write packageName.
     */
    public void setPkgName(String pkgName) {
        this.packageName = pkgName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Alias of setVersionName; both write versionName.
     */
    public void setVerName(String verName) {
        this.versionName = verName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIconAddr(String iconAddr) {
        this.iconUrl = iconAddr;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    /**
     * The only writer of apkUrl; there is no setApkUrl.
     */
    public void setApkAddr(String apkAddr) {
        this.apkUrl = apkAddr;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.desc = updateDesc;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setApkSize(long apkSize) {
        this.fileSize = apkSize;
    }

    /**
     * "Y" when the update is forced.
     */
    public String getForceFlag() {
        return forceFlag;
    }

    public void setForce(String force) {
        this.forceFlag = force;
    }

    public void setForced(String forced) {
        this.forceFlag = forced;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceFlag = forceUpdate;
    }

    /**
     * "Y" when the server says the installed version needs the update.
     */
    public String getFlag() {
        return needUpdate;
    }

    public void setNeedUpdate(String needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setPkgChannel(String pkgChannel) {
        this.pkgChannel = pkgChannel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWarnForIcon(boolean warnForIcon) {
        this.warnForIcon = warnForIcon;
    }

    public void setInAppMarket(boolean inAppMarket) {
        this.inAppMarket = inAppMarket;
    }

    /**
     * Sizes of an app that the app market offers are shown in MB/GB, as the market shows them.
     */
    public boolean useMbGbSizeFormat() {
        // Returns inAppMarket unchanged, so setInAppMarket alone decides the size format.
        return inAppMarket;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public void setSilentUpdate(boolean silentUpdate) {
        this.silentUpdate = silentUpdate;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * 0: the full package, 1: the patch.
     */
    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public void setUpdateType(int updateType) {
        this.downloadType = updateType;
    }

    public AppPatchInfo getPatchInfo() {
        return patchInfo;
    }

    public void setPatchInfo(AppPatchInfo patchInfo) {
        this.patchInfo = patchInfo;
    }

    /**
     * Both conditions are needed: downloadType 1 with a null patchInfo gives false, and so does a
     * patch with downloadType 0.
     */
    public boolean hasPatch() {
        return patchInfo != null && downloadType == 1;
    }

    @Override
    public UpdateAppInfo clone() {
        // super.clone copies every field as is, so the strings and primitives are shared or
        // duplicated directly. patchInfo is then replaced by its own clone instead of the
        // reference super.clone leaves behind. Because Cloneable is implemented, the
        // AssertionError marks a case that cannot happen.
        try {
            UpdateAppInfo copy = (UpdateAppInfo) super.clone();
            copy.patchInfo = patchInfo == null ? null : patchInfo.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
