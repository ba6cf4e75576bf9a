package com.huawei.hms.fwkcom;

/**
 * The constant interface of KCS method name
 *
 */
public interface KCSMethodConstants {
    /**
     * This method creates secure container
     */
    String METHOD_INIT_SECONTAINER = "initSEContainer";

    /**
     * KCS method autoStarter
     */
    String METHOD_AUTOSTART = "autoStarter";


    /**
     * KCS method registered receiver.
     */
    String METHOD_REGISTERED_RECEIVER = "processRegisteredReceiver";
}
