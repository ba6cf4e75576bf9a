/*
 * Base for transport messages that carry a shared Status field, marked @Pack so it is packed along
 * with the entity's other packed fields.
 */
package com.hihonor.cloudservice.support.api.transports;

import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.clients.Status;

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
