/*
 * Serializable record of one log upload: a boxed serial number, null until set, and the upload
 * time kept as a string whose format is not checked here.
 */
package com.hihonor.android.support.logservice.bean;

import java.io.Serializable;

/**
 * 上传的log日志
 *
 */
public class LogUploadLog implements Serializable {

    /**
     * 序列号
     */
    private Long serial;

    /**
     * 上传时间
     */
    private String uploadTime;

    public Long getSerial() {
        return serial;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setSerial(Long serial) {
        this.serial = serial;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }
}
