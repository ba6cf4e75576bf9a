/*
 * Event carrying one int status set by the constructor; the field is public, so it can also be
 * written directly.
 */
package com.hihonor.iap.core.bean.event;

/**
 * 描述：密码验证过程中的状态
 */
public class PwdVerifyProcessStatusEvent {
    // 流程状态码
    public int processStatus;

    public PwdVerifyProcessStatusEvent(int processStatus) {
        this.processStatus = processStatus;
    }

    public int getProcessStatus() {
        return processStatus;
    }
}
