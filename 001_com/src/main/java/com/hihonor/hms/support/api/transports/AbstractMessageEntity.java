/*
 * Base message entity that carries one shared Status in a field marked with @Pack, which
 * subclasses inherit together with its plain getter and setter.
 */
package com.hihonor.hms.support.api.transports;

import com.hihonor.hms.support.api.clients.Status;
import com.huawei.hms.core.aidl.annotation.Pack;

import lib.transport.message.support.api.entity.IMessageEntity;

/**
 * Define some common methods supported by message
 *
 */
public class AbstractMessageEntity implements IMessageEntity {
    @Pack
    public Status commonStatus;

    public Status getCommonStatus() {
        return commonStatus;
    }

    public void setCommonStatus(Status status) {
        this.commonStatus = status;
    }

}
