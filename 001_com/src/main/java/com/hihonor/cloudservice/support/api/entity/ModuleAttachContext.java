package com.hihonor.cloudservice.support.api.entity;

import android.content.Context;

/**
 * ModuleAttachContext.
 * Module interface to get context.
 */

public interface ModuleAttachContext {
    /**
     * Gives the module the context it should use as its base.
     */
    void attachBaseContext(Context context);
}
