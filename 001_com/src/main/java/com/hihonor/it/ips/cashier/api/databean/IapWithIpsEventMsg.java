package com.hihonor.it.ips.cashier.api.databean;

import android.app.Activity;
import android.os.Bundle;

/**
 * An event between the cashier and the purchase code that is not a payment result (the cashier's
 * start, a click, a questionnaire, the coupon and point query), sent as a Message's obj through the
 * hook handler: what happened, the kind of flow, where it came from, and its data.
 */
public class IapWithIpsEventMsg {
    private String event;

    private String type;

    private String sceneFrom;

    private String appId;

    private Long startTime;

    private Activity activity;

    private Bundle msgBundle;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSceneFrom() {
        return sceneFrom;
    }

    public void setSceneFrom(String sceneFrom) {
        this.sceneFrom = sceneFrom;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Bundle getMsgBundle() {
        return msgBundle;
    }

    public void setMsgBundle(Bundle msgBundle) {
        this.msgBundle = msgBundle;
    }
}
