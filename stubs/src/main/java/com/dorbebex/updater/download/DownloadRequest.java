// Stand-in for the updater download SDK's download request and its builder. The host fills the
// builder's slots from its HmAppInfo: setAppVersion gets the APK's download address, setAppType
// the APK's signature, setTraceUrl the tracking events as JSON, setAdId / setTargetSdk the ad id,
// setDeviceInfo the tracking addresses and setSdkVersion the resource's unique id.
package com.dorbebex.updater.download;

public final class DownloadRequest {
    private final String packageName;
    private final String downloadUrl;
    private final String appName;
    private final String adId;
    private final String trackJson;
    private final String apkSign;
    private final long apkSize;
    private final boolean supportMobileNet;
    private final String sdkUser;
    private final TrackUrlMap trackUrls;
    private final String traceId;
    private final String uniqueId;
    private final boolean enabled;

    private DownloadRequest(Builder builder) {
        packageName = builder.packageName;
        downloadUrl = builder.downloadUrl;
        appName = builder.appName;
        adId = builder.adId;
        trackJson = builder.trackJson;
        apkSign = builder.apkSign;
        apkSize = builder.apkSize;
        supportMobileNet = builder.supportMobileNet;
        sdkUser = builder.sdkUser;
        trackUrls = builder.trackUrls;
        traceId = builder.traceId;
        uniqueId = builder.uniqueId;
        enabled = builder.enabled;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    String getDownloadUrl() {
        return downloadUrl;
    }

    boolean isSupportMobileNet() {
        return supportMobileNet;
    }

    boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "DownloadRequest(" + packageName + ", " + appName + ", size " + apkSize + ", adId " + adId
                + ", traceId " + traceId + ", uniqueId " + uniqueId + ", sdkUser " + sdkUser + ", sign " + apkSign
                + ", track " + trackJson + ", trackUrls " + (trackUrls != null ? trackUrls.toJson() : null) + ")";
    }

    public static final class Builder {
        private final String packageName;
        private String downloadUrl;
        private String appName;
        private String adId;
        private String trackJson;
        private String apkSign;
        private long apkSize;
        private boolean supportMobileNet;
        private String sdkUser;
        private TrackUrlMap trackUrls;
        private String traceId;
        private String uniqueId;
        private boolean enabled;

        public Builder(String packageName) {
            this.packageName = packageName;
        }

        public Builder setAppVersion(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setTargetSdk(String adId) {
            if (adId != null) {
                this.adId = adId;
            }
            return this;
        }

        public Builder setTraceUrl(String trackJson) {
            this.trackJson = trackJson;
            return this;
        }

        public Builder setAppType(String apkSign) {
            this.apkSign = apkSign;
            return this;
        }

        public Builder setApkSize(long apkSize) {
            this.apkSize = apkSize;
            return this;
        }

        public Builder setSupportMobileNet(boolean supportMobileNet) {
            this.supportMobileNet = supportMobileNet;
            return this;
        }

        public Builder setSdkUser(String sdkUser) {
            this.sdkUser = sdkUser;
            return this;
        }

        public Builder setDeviceInfo(TrackUrlMap trackUrls) {
            this.trackUrls = trackUrls;
            return this;
        }

        public Builder setTraceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public Builder setSdkVersion(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
