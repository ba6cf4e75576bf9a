/*
 * Wraps a timestamp, an ABTestInfo and a DialogInfo, with one derived accessor that reads the A/B
 * policy code.
 */
package com.hihonor.iap.core.bean.retention;

import com.hihonor.iap.sdk.bean.ABTestInfo;

public class PaymentRetentionInfo {

    private long timeStamp;

    private ABTestInfo abTestInfo;

    private DialogInfo dialogInfo;

    public ABTestInfo getAbTestInfo() {
        return abTestInfo;
    }

    /**
     * Returns an empty string when abTestInfo is null, so callers need no null check on the
     * wrapper. When abTestInfo is present, its own value is passed through unchanged, even if that
     * value is null.
     */
    public String getAbTestPolicyCode() {
        return abTestInfo == null ? "" : abTestInfo.getAbTestPolicyCode();
    }

    public DialogInfo getDialogInfo() {
        return dialogInfo;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setAbTestInfo(ABTestInfo abTestInfo) {
        this.abTestInfo = abTestInfo;
    }

    public void setDialogInfo(DialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
