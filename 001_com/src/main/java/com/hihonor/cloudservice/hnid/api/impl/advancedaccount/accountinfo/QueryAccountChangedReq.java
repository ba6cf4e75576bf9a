package com.hihonor.cloudservice.hnid.api.impl.advancedaccount.accountinfo;

import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * 判断是否切换帐号请求的参数实体
 */
public class QueryAccountChangedReq implements IMessageEntity {
    // 请求的事务ID，从CP的请求获取
    private String transId;

    // 应用侧的openId
    private String openId;

    // 用户ID
    private String uid;

    /**
     * 获取openId
     *
     * @return the openId
     */
    public String getOpenId() {
        return openId;
    }

    /**
     * 获取transId
     *
     * @return the transId
     */
    public String getTransId() {
        return transId;
    }

    /**
     * 获取uid
     *
     * @return the uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * 设置openId
     *
     * @param openId the openId to set
     */
    public void setOpenId(String openId) {
        // openId is compared only when uid is empty; a request with both empty is rejected.
        this.openId = openId;
    }

    /**
     * 设置transID
     *
     * @param transId the transId to set
     */
    public void setTransId(String transId) {
        this.transId = transId;
    }

    /**
     * 设置uid
     *
     * @param uid the uid to set
     */
    public void setUid(String uid) {
        // A non-empty uid decides the result on its own, compared with the signed-in account's
        // user id.
        this.uid = uid;
    }
}
