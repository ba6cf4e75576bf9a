/*
 * Serializable holder for a file's unique flag, its sign and the list of UploadInfo entries tied
 * to it.
 */
package com.hihonor.android.support.logservice.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件信息
 *
 */
public class FileInfo implements Serializable {

    /**
     * 文件唯一标识
     */
    private String fileUniqueFlag;

    /**
     * 凭证
     */
    private String sign;

    /**
     * 文件上传信息列表
     */
    private List<UploadInfo> uploadInfoList = new ArrayList<UploadInfo>();

    public String getFileUniqueFlag() {
        return fileUniqueFlag;
    }

    public String getSign() {
        return sign;
    }

    public List<UploadInfo> getUploadInfoList() {
        return uploadInfoList;
    }

    public void setFileUniqueFlag(String fileUniqueFlag) {
        this.fileUniqueFlag = fileUniqueFlag;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Replaces the list outright; passing null makes getUploadInfoList return null instead of the
     * empty list the field starts with.
     */
    public void setUploadInfoList(List<UploadInfo> uploadInfoList) {
        this.uploadInfoList = uploadInfoList;
    }
}
