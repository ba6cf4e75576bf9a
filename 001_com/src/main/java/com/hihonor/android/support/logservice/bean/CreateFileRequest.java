/*
 * Serializable request to create a file upload. It holds the file name and size, several version
 * strings, the model, and the file split into patches with a patch count and size. Each patch has
 * one PatchUploadInfo. The outer setters return nothing, while PatchUploadInfo setters return the
 * instance so calls can chain. Only the patch's local file path is transient, so it is lost on
 * serialization and comes back null.
 */
package com.hihonor.android.support.logservice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 创建文件上传业务请求对象
 *
 */
public class CreateFileRequest implements Serializable {

    private String fileName;
    /**
     * Boxed Long, so it is null until set, unlike the primitive patch fields, which default to 0.
     */
    private Long fileSize;
    private String appVersion;
    private String systemVersion;
    private String model;
    private String romVersion;
    private String magicVersion; // 魔法版本号
    /**
     * Set separately from patchUploadInfoList; nothing in this class ties this count to the list's
     * size.
     */
    private int patchNum; // 切块数量
    /**
     * Primitive long, so it is never null here and is 0 when unset.
     */
    private long patchSize; // 切块大小
    /**
     * Null until set; the getter returns this stored list itself, so changes made through it alter
     * the request.
     */
    private List<PatchUploadInfo> patchUploadInfoList; // 切块文件信息列表

    public String getAppVersion() {
        return appVersion;
    }

    public String getFileName() {
        return fileName;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public String getMagicVersion() {
        return magicVersion;
    }

    public String getModel() {
        return model;
    }

    public int getPatchNum() {
        return patchNum;
    }

    public long getPatchSize() {
        return patchSize;
    }

    public List<PatchUploadInfo> getPatchUploadInfoList() {
        return patchUploadInfoList;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Accepts null, which clears the size back to unset.
     */
    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setMagicVersion(String magicVersion) {
        this.magicVersion = magicVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPatchNum(int patchNum) {
        this.patchNum = patchNum;
    }

    public void setPatchSize(long patchSize) {
        this.patchSize = patchSize;
    }

    public void setPatchUploadInfoList(List<PatchUploadInfo> patchUploadInfoList) {
        this.patchUploadInfoList = patchUploadInfoList;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    /**
     * 创建文件上传业务切块信息
     */
    public static class PatchUploadInfo implements Serializable {
        /**
         * Transient, so Java serialization skips it and a deserialized copy has a null path while
         * the other fields survive.
         */
        private transient String mFilePath;
        private String mFileMd5; // 切块文件MD5
        private String mFileSha256; // 切块文件的SHA256
        private long mFileSize; // 切块文件大小
        private String mUploadMethod; // 切块上传方式
        private String mUploadUrl; // 切块上传地址
        private String mUploadHeaders; // 切块上传需要的HTTP头

        public String getFileMd5() {
            return mFileMd5;
        }

        public String getFilePath() {
            return mFilePath;
        }

        public String getFileSha256() {
            return mFileSha256;
        }

        public long getFileSize() {
            return mFileSize;
        }

        public String getUploadHeaders() {
            return mUploadHeaders;
        }

        public String getUploadMethod() {
            return mUploadMethod;
        }

        public String getUploadUrl() {
            return mUploadUrl;
        }

        /**
         * Returns this so setters can be chained, e.g. new
         * PatchUploadInfo().setFilePath(p).setFileSize(n).
         */
        public PatchUploadInfo setFileMd5(String fileMd5) {
            this.mFileMd5 = fileMd5;
            return this;
        }

        public PatchUploadInfo setFilePath(String filePath) {
            this.mFilePath = filePath;
            return this;
        }

        public PatchUploadInfo setFileSha256(String fileSha256) {
            this.mFileSha256 = fileSha256;
            return this;
        }

        public PatchUploadInfo setFileSize(long fileSize) {
            this.mFileSize = fileSize;
            return this;
        }

        public PatchUploadInfo setUploadHeaders(String uploadHeaders) {
            this.mUploadHeaders = uploadHeaders;
            return this;
        }

        public PatchUploadInfo setUploadMethod(String uploadMethod) {
            this.mUploadMethod = uploadMethod;
            return this;
        }

        public PatchUploadInfo setUploadUrl(String uploadUrl) {
            this.mUploadUrl = uploadUrl;
            return this;
        }

        /**
         * Prints every field, including the transient path that serialization drops.
         */
        @Override
        public String toString() {
            return "PatchUploadInfo{" +
                    "mFilePath='" + mFilePath + '\'' +
                    ", mFileMd5='" + mFileMd5 + '\'' +
                    ", mFileSha256='" + mFileSha256 + '\'' +
                    ", mFileSize=" + mFileSize +
                    ", mUploadMethod='" + mUploadMethod + '\'' +
                    ", mUploadUrl='" + mUploadUrl + '\'' +
                    ", mUploadHeaders='" + mUploadHeaders + '\'' +
                    '}';
        }
    }

}
