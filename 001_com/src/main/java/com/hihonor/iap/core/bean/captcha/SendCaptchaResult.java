/*
 * Wraps the integer outcome of a send-code call.
 */
package com.hihonor.iap.core.bean.captcha;

import androidx.annotation.Keep;

/**
 * SendVerifyCodeResult
 */
@Keep
public class SendCaptchaResult {
    private int sendResult;

    public int getSendResult() {
        return sendResult;
    }
    
    /**
     * Only 0 counts as success; 1 or -1 return false. An unset instance also returns true, because
     * the int starts at 0.
     */
    public boolean resultIsSuccess() {
        return this.sendResult == 0;
    }
    
    public void setSendResult(int sendResult) {
        this.sendResult = sendResult;
    }
    
    @Override
    public String toString() {
        return "SendVerifyCodeResult{sendResult=" + this.sendResult + '}';
    }
}
