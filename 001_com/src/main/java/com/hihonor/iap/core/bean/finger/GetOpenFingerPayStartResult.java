/*
 * Holds the reply to the start step of turning on fingerprint payment: a status code, its
 * description and a UAF request string. These are set and read through plain accessors, and
 * nothing here checks or parses them. @Keep stops the code shrinker from removing or renaming the
 * class.
 */
package com.hihonor.iap.core.bean.finger;

import androidx.annotation.Keep;

import com.ixdario.fido.asmapi.StringAppendUtil;
import com.ixdario.fido.asmapi.StringBuilderUtil;
import com.ixdario.fido.asmapi.StringBuilderUtil2;

/**
 * 开通指纹获取start方法返回值
 */
@Keep
public class GetOpenFingerPayStartResult {

    private int statusCode;

    private String description;

    /**
     * The UAF request text is kept as an opaque string.
     */
    private String uafRequest;

    public String getDescription() {
        return description;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUafRequest() {
        return uafRequest;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setUafRequest(String uafRequest) {
        this.uafRequest = uafRequest;
    }

    @Override
    public String toString() {
        // The text lists uafRequest, then statusCode, then description. Null strings are passed to
        // the helper calls unchecked.
        StringBuilder builder = StringBuilderUtil2.newStringBuilder("GetOpenFingerPayStartResult{uafRequest='");
        StringBuilderUtil.appendJoined(builder, uafRequest, '\'', ", statusCode=");
        return StringAppendUtil.appendChars(builder.append(statusCode).append(", description='"),
                description, '\'', '}');
    }
}
