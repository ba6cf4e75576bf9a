/*
 * Mutable carrier for second-factor verification state: whether verification is required, the
 * session id, a token, the signed-in user name and a TwoFactorModel, each with a plain getter and
 * setter.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid20.riskrecheck.TwoFactorModel;

/**
 * 二次认证相关参数
 */
public class TwoFactorInfo {
    /**
     * Boxed Boolean, so it stays null until set, which is distinct from false.
     */
    public Boolean needVerify; // 是否需要二次认证
    public String sessionId; // 认证sessionid
    public String token;
    public String userName; // 登录的 user
    public TwoFactorModel twoFactorModel;

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public Boolean getNeedVerify() {
        return needVerify;
    }

    public String getSessionId() {
        return sessionId;
    }

    public TwoFactorModel getTwoFactorModel() {
        return twoFactorModel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNeedVerify(Boolean needVerify) {
        this.needVerify = needVerify;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTwoFactorModel(TwoFactorModel twoFactorModel) {
        this.twoFactorModel = twoFactorModel;
    }
}
