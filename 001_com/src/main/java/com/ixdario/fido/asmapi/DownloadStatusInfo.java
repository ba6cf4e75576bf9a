package com.ixdario.fido.asmapi;

/**
 * A package's download status as the app-store listener reports it: the status code and the
 * progress in percent.
 */
public class DownloadStatusInfo {
    private String packageName;
    private int code;
    private int progress;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
