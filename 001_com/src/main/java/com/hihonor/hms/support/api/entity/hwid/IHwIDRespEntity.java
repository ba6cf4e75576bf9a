/*
 * Abstract base for account response messages. It holds a result Intent and an integer return
 * code, both marked @Pack, plus a sign-in status object exposed through the ResponseEntity
 * contract. Subclasses such as the revoke and sign-out responses add no fields of their own.
 */
package com.hihonor.hms.support.api.entity.hwid;

import android.content.Intent;

import com.hihonor.hms.support.api.transports.AbstractMessageEntity;
import com.huawei.hms.core.aidl.annotation.Pack;

import support.core.account.hms.api.entity.ResponseEntity;
import support.core.account.status.SignInStatusInfo;

public abstract class IHwIDRespEntity extends AbstractMessageEntity implements ResponseEntity {
    @Pack
    public Intent data;
    @Pack
    public int retCode;
    public SignInStatusInfo signInStatusInfo;

    public Intent getData() {
        return this.data;
    }

    public int getRetCode() {
        return this.retCode;
    }

    @Override // support.core.account.hms.api.entity.ResponseEntity
    public SignInStatusInfo getStatusInfo() {
        return this.signInStatusInfo;
    }

    public void setData(Intent intent) {
        this.data = intent;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setSignInStatusInfo(SignInStatusInfo statusInfo) {
        this.signInStatusInfo = statusInfo;
    }
}
