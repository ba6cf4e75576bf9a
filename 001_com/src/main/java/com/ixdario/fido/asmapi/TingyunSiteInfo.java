package com.ixdario.fido.asmapi;

/**
 * One site's performance monitoring endpoint, as the site-country XML lists it
 * ({@code <tingyun_site id domian licenceKey>}): the site id, the collector's host and the licence key.
 */
public class TingyunSiteInfo {
    private int siteId;

    private String domain;

    private String licenceKey;

    public TingyunSiteInfo() {
    }

    public TingyunSiteInfo(int siteId, String domain, String licenceKey) {
        this.siteId = siteId;
        this.domain = domain;
        this.licenceKey = licenceKey;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setId(int siteId) {
        this.siteId = siteId;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setLicenceKey(String licenceKey) {
        this.licenceKey = licenceKey;
    }
}
