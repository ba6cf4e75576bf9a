// Stand-in for the analytics SDK's channel settings (collect URL, ids, report threshold). Analytics record nothing
// in this stand-in, so the settings are dropped.
package com.hihonor.hianalytics.process;

import java.util.Map;

public class HiAnalyticsConfig {
    private HiAnalyticsConfig() {
    }

    public static class Builder {
        public Builder setCollectURL(String collectUrl) {
            return this;
        }

        public Builder setAAID(String aaid) {
            return this;
        }

        public Builder setUdid(String udid) {
            return this;
        }

        public Builder setOAID(String oaid) {
            return this;
        }

        public Builder setHonorOAID(String oaid) {
            return this;
        }

        public Builder setOAIDTracking(boolean tracking) {
            return this;
        }

        public Builder setChannel(String channel) {
            return this;
        }

        public Builder setEnableUDID(boolean enable) {
            return this;
        }

        public Builder setEnableUUID(boolean enable) {
            return this;
        }

        public Builder setEnableSN(boolean enable) {
            return this;
        }

        public Builder setEnableImei(boolean enable) {
            return this;
        }

        public Builder setAutoReportThreshold(int threshold) {
            return this;
        }

        public Builder setCommonProp(Map<String, String> commonProp) {
            return this;
        }

        public HiAnalyticsConfig build() {
            return new HiAnalyticsConfig();
        }
    }
}
