package com.hihonor.cloudservice.support.api.entity;

import android.content.Context;

/**
 * ModuleLifecycleCallback.
 * Module interface to set lifecycle.
 */

public interface ModuleLifecycleCallback {
    /**
     * Called with the module's context at creation. onDestroyed is the matching teardown call.
     */
    void onCreated(Context context);

    void onDestroyed(Context context);
}
