/*
 * Reports an SDK version query: a non-null result bean on success, or a failure with no details.
 */
package com.hihonor.gamecenter.gamesdk.core.callback;

import com.hihonor.gamecenter.gamesdk.common.framework.data.GetSdkVersionBean;

import org.jetbrains.annotations.NotNull;

public interface SdkVersionCallback {
    void onSuccess(@NotNull GetSdkVersionBean getSdkVersionBean);

    void onFailure();
}
