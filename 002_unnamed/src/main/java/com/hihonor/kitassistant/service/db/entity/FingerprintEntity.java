/*
 * Holds a fingerprint whitelist and its expiry time as a plain mutable bean, and isEmpty lets
 * callers treat a missing list and an empty list alike.
 */
package com.hihonor.kitassistant.service.db.entity;

import java.util.List;

/**
 * 签名白名单相关字段
 *
 */
public class FingerprintEntity {
    // 签名白名单内容
    private List<String> fingerprintWhiteList;

    // 白名单过期时间
    private int expireTime;



    public int getExpireTime() {
        return expireTime;
    }

    public List<String> getFingerprintWhiteList() {
        return fingerprintWhiteList;
    }

    /**
     * A null list counts as empty too, so callers need not check for null first.
     */
    public boolean isEmpty() {
        return fingerprintWhiteList == null || fingerprintWhiteList.isEmpty();
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setFingerprintWhiteList(List<String> fingerprintWhiteList) {
        this.fingerprintWhiteList = fingerprintWhiteList;
    }
}
