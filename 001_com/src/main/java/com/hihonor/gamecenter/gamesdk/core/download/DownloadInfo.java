package com.hihonor.gamecenter.gamesdk.core.download;

/**
 * What to download: the file's address and the package it belongs to (empty for no app).
 */
public class DownloadInfo {
    private String url;
    private String packageName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
