// Stand-in for the analytics SDK's reporting instance. Analytics record nothing visible here: events and reports
// are accepted and dropped.
package com.hihonor.hianalytics.process;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class HiAnalyticsInstance {
    private HiAnalyticsInstance() {
    }

    public void onEvent(int type, String eventId, LinkedHashMap<String, String> data) {
    }

    public void onEvent(String eventId, LinkedHashMap<String, String> data) {
    }

    public void onEvent(Context context, String key, String value) {
    }

    public void onEventNew(int type, String eventId, LinkedHashMap<String, String> data) {
    }

    public void onReport(int type) {
    }

    public void onReportNew(int type) {
    }

    public void clearData() {
    }

    public void setAppid(String appId) {
    }

    public void setHonorOAID(int type, String oaid) {
    }

    public void setHansetBrandId(String brandId) {
    }

    public void setHandsetManufacturer(String manufacturer) {
    }

    public void setAccountBrandId(String brandId) {
    }

    public void setAppBrandId(String brandId) {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setOperConf(HiAnalyticsConfig config) {
            return this;
        }

        public Builder setMaintConf(HiAnalyticsConfig config) {
            return this;
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setHansetBrandId(String brandId) {
            return this;
        }

        public Builder setHandsetManufacturer(String manufacturer) {
            return this;
        }

        public HiAnalyticsInstance create(String tag) {
            return new HiAnalyticsInstance();
        }

        public HiAnalyticsInstance refresh(String tag) {
            return new HiAnalyticsInstance();
        }
    }
}
