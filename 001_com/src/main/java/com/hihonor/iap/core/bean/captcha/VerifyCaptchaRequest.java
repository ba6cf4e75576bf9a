/*
 * Request bean for checking a verification code, pairing the entered code with its numeric verify
 * type.
 */
package com.hihonor.iap.core.bean.captcha;

import androidx.annotation.Keep;

/**
 * 校验验证码请求参数
 */
@Keep
public class VerifyCaptchaRequest {
    private String captcha;
    private int verifyType;

    public String getCaptcha() {
        return captcha;
    }
    
    public int getVerifyType() {
        return verifyType;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }
    
    /**
     * The output label matches the class name; an unset verifyType prints as 0.
     */
    @Override
    public String toString() {
        return "VerifyCaptchaRequest{verifyType=" + this.verifyType + ", captcha='" + this.captcha + '\'' + '}';
    }
}
