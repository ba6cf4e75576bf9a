/*
 * Shared LogAdaptor instance created with the tag "ServiceVerifyKit" and the value 1.
 */
package com.ixdario.fido.asmapi;

import com.huawei.appgallery.log.LogAdaptor;

public class ServiceVerifyLog extends LogAdaptor {
    public static final ServiceVerifyLog INSTANCE = new ServiceVerifyLog();

    public ServiceVerifyLog() {
        super("ServiceVerifyKit", 1);
    }
}
