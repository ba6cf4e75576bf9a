// Stand-in for the app-store update SDK's description of a newer package. No app store is had, so none is ever
// delivered; the callers only read it.
package com.huawei.updatesdk.service.appmgr.bean;

public class ApkUpgradeInfo {
    private int size_;

    private String downurl_;

    private String sha256_;

    private String version_;

    private int versionCode_;

    private int isCompulsoryUpdate_;

    private String newFeatures_;

    public int getSize_() {
        return size_;
    }

    public String getDownurl_() {
        return downurl_;
    }

    public String getSha256_() {
        return sha256_;
    }

    public String getVersion_() {
        return version_;
    }

    public int getVersionCode_() {
        return versionCode_;
    }

    public int getIsCompulsoryUpdate_() {
        return isCompulsoryUpdate_;
    }

    public String getNewFeatures_() {
        return newFeatures_;
    }
}
