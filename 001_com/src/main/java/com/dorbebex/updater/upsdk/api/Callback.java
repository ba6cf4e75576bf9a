/*
 * Single-method callback that delivers an AppResponseInfo; UpdateListener extends it.
 */
package com.dorbebex.updater.upsdk.api;

import androidx.annotation.Keep;

/**
 * 回调接口
 */
@Keep
public interface Callback {
    void onCall(AppResponseInfo appResponseInfo);
}
