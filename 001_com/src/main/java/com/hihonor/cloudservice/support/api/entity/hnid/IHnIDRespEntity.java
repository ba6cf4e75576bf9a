package com.hihonor.cloudservice.support.api.entity.hnid;

import android.content.Intent;

import com.hihonor.cloudservice.bridge.StatusInfo;
import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.transports.AbstractMessageEntity;
import com.hihonor.cloudservice.support.api.transports.IResult;

/**
 * This Class is about IHnID response Entity
 *
 *
 */
public abstract class IHnIDRespEntity extends AbstractMessageEntity implements IResult {
    @Pack
    private Intent data;

    @Pack
    private int retCode;

    private StatusInfo signInStatusInfo;

    /**
     * getData
     *
     * @return data
     */
    public Intent getData() {
        return this.data;
    }

    /**
     * getRetCode
     *
     * @return retCode
     */
    public int getRetCode() {
        // Returns 0 until setRetCode is called.
        return this.retCode;
    }

    /**
     * getStatusInfo
     *
     * @return StatusInfo
     */
    @Override
    public StatusInfo getStatusInfo() {
        // Satisfies IResult with the sign-in status; it is null until setSignInStatusInfo is
        // called.
        return signInStatusInfo;
    }

    /**
     * setData
     *
     * @param data Intent data
     */
    public void setData(Intent data) {
        this.data = data;
    }

    /**
     * setRetCode
     *
     * @param retCode int
     */
    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    /**
     * setSignInStatusInfo
     *
     * @param signInStatusInfo SignInStatusInfo object
     */
    public void setSignInStatusInfo(StatusInfo signInStatusInfo) {
        this.signInStatusInfo = signInStatusInfo;
    }
}
