// Stand-in for the attribution SDK's event: what was done, when, for which package, with its tracking values.
package com.hihonor.gamecenter.attributionsdk.attribution.bean;

public class EventBean {
    private EventType eventType;

    private String eventTimeStamp;

    private String trackingPackageName;

    private String trackingParameter;

    private String extraTrackingParameter;

    private String secondTrackingParameter;

    private String secondExtraTrackingParameter;

    private String installSource;

    private String orderNo;

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public String getEventTimeStamp() {
        return eventTimeStamp;
    }

    public void setEventTimeStamp(String eventTimeStamp) {
        this.eventTimeStamp = eventTimeStamp;
    }

    public String getTrackingPackageName() {
        return trackingPackageName;
    }

    public void setTrackingPackageName(String trackingPackageName) {
        this.trackingPackageName = trackingPackageName;
    }

    public String getTrackingParameter() {
        return trackingParameter;
    }

    public String getExtraTrackingParameter() {
        return extraTrackingParameter;
    }

    public void setExtraTrackingParameter(String extraTrackingParameter) {
        this.extraTrackingParameter = extraTrackingParameter;
    }

    public String getSecondTrackingParameter() {
        return secondTrackingParameter;
    }

    public String getSecondExtraTrackingParameter() {
        return secondExtraTrackingParameter;
    }

    public String getInstallSource() {
        return installSource;
    }

    public void setInstallSource(String installSource) {
        this.installSource = installSource;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
