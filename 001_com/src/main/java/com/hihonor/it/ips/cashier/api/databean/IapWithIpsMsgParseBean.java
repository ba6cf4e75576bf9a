package com.hihonor.it.ips.cashier.api.databean;

import android.os.Bundle;
import android.os.Message;

/**
 * A message from the purchase code to the cashier, taken apart: its IapWithIpsMsg (the obj), its
 * data bundle, and the scene it came from (the bundle's "scene_from").
 */
public class IapWithIpsMsgParseBean {
    private final IapWithIpsMsg iapMsg;

    private final String sceneFrom;

    private final Bundle msgBundle;

    public IapWithIpsMsgParseBean(Message msg) {
        this.iapMsg = msg.obj instanceof IapWithIpsMsg ? (IapWithIpsMsg) msg.obj : null;
        this.msgBundle = msg.getData();
        this.sceneFrom = msgBundle == null ? null : msgBundle.getString("scene_from");
    }

    public IapWithIpsMsgParseBean(IapWithIpsMsg iapMsg, String sceneFrom, Bundle msgBundle) {
        this.iapMsg = iapMsg;
        this.sceneFrom = sceneFrom;
        this.msgBundle = msgBundle;
    }

    public IapWithIpsMsg getIapMsg() {
        return iapMsg;
    }

    public String getSceneFrom() {
        return sceneFrom;
    }

    public Bundle getMsgBundle() {
        return msgBundle;
    }
}
