package com.hihonor.android.support.logservice.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Where the support server wants one slice of a log archive uploaded: the address and the HTTP
 * headers of the upload.
 */
public class UploadInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uploadUrl;

    private Map<String, Object> uploadHeaders;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public Map<String, Object> getUploadHeaders() {
        return uploadHeaders;
    }
}
