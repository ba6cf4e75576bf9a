package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.hihonor.hnid.common.network.simple.SimpleNetException;

/**
 * One agreement's update notice as SimpleUpdateAgreementTask fetched it: its text and where it
 * comes from, or the error that kept it from coming.
 */
public class AgreementSpan {
    public String content;

    public String version;

    public String branchId;

    public String agreeNo;

    public String countryCode;

    public String termsOrPolicy;

    public String siteName;

    public String language;

    public SimpleNetException error;

    public AgreementSpan(String content, String version, String branchId, String agreeNo, String countryCode,
        String termsOrPolicy, String siteName, String language) {
        this.content = content;
        this.version = version;
        this.branchId = branchId;
        this.agreeNo = agreeNo;
        this.countryCode = countryCode;
        this.termsOrPolicy = termsOrPolicy;
        this.siteName = siteName;
        this.language = language;
    }

    public AgreementSpan(SimpleNetException error) {
        this.error = error;
    }

    public String getContent() {
        return content;
    }

    /**
     * True for a failed request and for a notice without text.
     */
    public boolean isEmpty() {
        return error != null || TextUtils.isEmpty(content);
    }
}
