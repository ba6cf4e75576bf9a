/*
 * Carries the two trust list strings returned by the whitelist query, one for normal refresh and
 * one for real-time refresh.
 */
package com.hihonor.mms.datacollector.api;

/**
 * 白名单刷新应答参数类
 */
public class AppWhiteListResponseEntity {
    private String normalData; // 普通刷新信任名单
    private String realTimeData; // 实时刷新信任名单

    public String getNormalData() {
        return normalData;
    }

    public String getRealTimeData() {
        return realTimeData;
    }

    public void setNormalData(String normalData) {
        this.normalData = normalData;
    }

    public void setRealTimeData(String realTimeData) {
        this.realTimeData = realTimeData;
    }

    @Override
    public String toString() {
        // Null fields appear as the text null through string concatenation.
        return "AppWhiteListResponseEntity{"
                + "normalData='" + normalData
                + ", realTimeData=" + realTimeData + '}';
    }
}
