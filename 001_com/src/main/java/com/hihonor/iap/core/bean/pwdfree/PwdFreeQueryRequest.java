/*
 * Builds a password-free query request on top of RiskControlBean, adding a user id, a return-token
 * flag, an order id and a scene id, each set through plain setters.
 */
package com.hihonor.iap.core.bean.pwdfree;

import androidx.annotation.Keep;

import com.hihonor.iap.core.bean.riskcontrol.RiskControlBean;

@Keep
public class PwdFreeQueryRequest extends RiskControlBean {
    private String userId;
    /**
     * Primitive boolean, so it stays false until setReturnToken is called.
     */
    private boolean returnToken;
    private String orderId;
    /**
     *  颁发令牌使用场景，默认令牌使用场景为支付场景
     */
    private String sceneId = "payment";

    public String getOrderId() {
        return orderId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isReturnToken() {
        return returnToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReturnToken(boolean returnToken) {
        this.returnToken = returnToken;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints only this class's four fields; nothing from RiskControlBean appears in the
        // output.
        return "PwdFreeQueryRequest{" +
                "userId='" + userId + '\'' +
                ", returnToken=" + returnToken +
                ", orderId='" + orderId + '\'' +
                ", sceneId='" + sceneId + '\'' +
                '}';
    }
}
