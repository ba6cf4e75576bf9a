/*
 * Request bean for sending a verification code, bundling a challenge string, a verify token and a
 * numeric verify type with plain accessors.
 */
package com.hihonor.iap.core.bean.captcha;

import androidx.annotation.Keep;

/**
 * 发送验证码请求参数
 */
@Keep
public class SendCaptchaRequest {
    private String challenge;
    private String verifyToken;
    /**
     * Plain int with no range check; it reads 0 until set.
     */
    private int verifyType;

    public String getChallenge() {
        return challenge;
    }
    
    public String getVerifyToken() {
        return verifyToken;
    }
    
    public int getVerifyType() {
        return verifyType;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }
    
    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }
    
    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    /**
     * Labels its output SendVerifyCodeRequest rather than the class name, so log searches must use
     * that string.
     */
    @Override
    public String toString() {
        return "SendVerifyCodeRequest{verifyType=" + this.verifyType + ", challenge='" + this.challenge + '\'' 
                + ", verifyToken='" + this.verifyToken + '\'' + '}';
    }
}
