/*
 * Binder-side receiver for one IPC reply: it holds the ApiTask that made a call and passes the
 * remote ApiException and Bundle to that task's onResponse, and both arguments must be non-null.
 */
package com.hihonor.gamecenter.gamesdk.common.framework;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CallbackImpl extends Callback.Stub {

    @Nullable
    private ApiTask<?> apiTask;

    public CallbackImpl(@Nullable ApiTask<?> apiTask) {
        this.apiTask = apiTask;
    }

    @Override
    public void onResult(@NotNull ApiException apiException, @NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(apiException, "apiException");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        ApiTask<?> apiTask = this.apiTask;
        if (apiTask != null) {
            apiTask.onResponse(apiException, bundle);
        }
        // Cleared after the first result, so the task is answered at most once and any later
        // result is ignored.
        this.apiTask = null;
    }
}
