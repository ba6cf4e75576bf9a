/*
 * Process-wide handler that the openapi wrappers call when a module call fails; it only logs the
 * exception message as an error, so the failure is swallowed and the wrapper returns normally.
 */
package com.huawei.hwid.common.module;

import com.huawei.hwid.common.util.log.LogX;

public class HwIDModuleAPIExceptionHandler {
    public static final String TAG = "HwIDModuleAPIRegistryCenter";
    public static volatile HwIDModuleAPIExceptionHandler INSTANCE;

    public static HwIDModuleAPIExceptionHandler getInstance() {
        if (INSTANCE == null) {
            synchronized (HwIDModuleAPIExceptionHandler.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HwIDModuleAPIExceptionHandler();
                }
            }
        }
        return INSTANCE;
    }

    public void handleModuleAPIException(HwIDModuleAPIException exception) {
        LogX.e(TAG, exception.getMessage(), true);
    }
}
