// Stand-in for the app store download-install SDK's ad facts that go with a download request.
package com.hihonor.dlinstall.ability.syncapp;

/**
 * Plain holder of ad strings with getters and setters; toString prints every field except
 * extraJson.
 */
public class AdAppReport {
    private String adId;

    private String adType;

    private String mediaId;

    private String adUnitId;

    private String adRequestId;

    private String mediaRequestId;

    private String extraJson;

    private String channelInfo;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdRequestId() {
        return adRequestId;
    }

    public void setAdRequestId(String adRequestId) {
        this.adRequestId = adRequestId;
    }

    public String getMediaRequestId() {
        return mediaRequestId;
    }

    public void setMediaRequestId(String mediaRequestId) {
        this.mediaRequestId = mediaRequestId;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(String channelInfo) {
        this.channelInfo = channelInfo;
    }

    @Override
    public String toString() {
        return "AdAppReport{adId=" + adId + ", adType=" + adType + ", mediaId=" + mediaId + ", adUnitId=" + adUnitId
            + ", adRequestId=" + adRequestId + ", mediaRequestId=" + mediaRequestId + ", channelInfo=" + channelInfo + "}";
    }
}
