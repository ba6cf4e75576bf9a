package com.hihonor.hnid.common.data;

/**
 * What a calling app told about itself for the reports of its requests: its channel id (cid), its "wi" value and
 * the SDK version it uses. HnIDReportContext keeps one per calling app or transaction.
 */
public class ReportBean {
    private final String cid;

    private final String wi;

    private final String sdkVersion;

    public ReportBean(String cid, String wi, String sdkVersion) {
        this.cid = cid;
        this.wi = wi;
        this.sdkVersion = sdkVersion;
    }

    public String getCid() {
        return cid;
    }

    public String getWi() {
        return wi;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }
}
