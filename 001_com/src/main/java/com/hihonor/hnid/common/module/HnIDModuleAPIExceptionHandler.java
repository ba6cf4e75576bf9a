/*
 * Central handler for HnIDModuleAPIException, shared through a lazily created singleton. Handling
 * means logging the message as an error, so callers continue after a failed module call.
 */
package com.hihonor.hnid.common.module;

import com.hihonor.hnid.common.util.log.LogX;

public class HnIDModuleAPIExceptionHandler {
    private static final String TAG = "HnIDModuleAPIRegistryCenter";

    private static volatile HnIDModuleAPIExceptionHandler INSTANCE;

    private HnIDModuleAPIExceptionHandler() {

    }

    public static HnIDModuleAPIExceptionHandler getInstance() {
        if (INSTANCE == null) {
            synchronized (HnIDModuleAPIExceptionHandler.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HnIDModuleAPIExceptionHandler();
                }
            }
        }

        return INSTANCE;
    }


    /**
     * getMessage holds the description passed to the constructor; the fix advice is not logged.
     */
    public void handleModuleAPIException(HnIDModuleAPIException hnIDModuleAPIException) {
        LogX.e(TAG, hnIDModuleAPIException.getMessage(), true);
    }
}
