package com.hihonor.cloudservice.security;

import android.content.Intent;

/**
 * When the service is not bound, errorCode comes with a null intent.
 */
public interface SecurityIntentCallback {
    /**
     *  onResult
     *
     * @param errorCode errorCode
     * @param intent intent
     */
    void onResult(int errorCode, Intent intent);
}
