package com.hihonor.cloudservice.hnid.api.impl;

import android.content.Intent;

/**
 * Receives the response data of a sign-in, filtered by the caller's permissions and scopes.
 */
public interface RespDataCallback {
    void setResult(Intent data);
}
