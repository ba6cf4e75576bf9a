/*
 * Declares a lifecycle-aware load target. It holds its current request, reports its size through a
 * listener, and receives started, failed and cleared callbacks. It also receives a ready callback
 * with the resource and an optional transition.
 */
package com.ixdario.fido.asmapi;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResourceTarget<R> extends ComponentLifecycle {
    @Nullable
    Request2 getRequest();

    /**
     * The size is delivered to the given listener rather than returned; removeCallback withdraws
     * such a listener.
     */
    void getSize(@NonNull ResultListener7 resultListener7);

    void onLoadCleared(@Nullable Drawable drawable);

    void onLoadFailed(@Nullable Drawable drawable);

    void onLoadStarted(@Nullable Drawable drawable);

    void onResourceReady(@NonNull R r, @Nullable DrawableTransition<? super R> drawableTransition);

    void removeCallback(@NonNull ResultListener7 resultListener7);

    void setRequest(@Nullable Request2 request2);
}
