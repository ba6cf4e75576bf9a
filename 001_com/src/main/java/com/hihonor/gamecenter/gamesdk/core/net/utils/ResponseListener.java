/*
 * Callback pair through which CommonTask reports each request's outcome.
 */
package com.hihonor.gamecenter.gamesdk.core.net.utils;

import org.jetbrains.annotations.NotNull;

public interface ResponseListener<T> {

    void onFail(int code, @NotNull String message);

    void onSuccess(T data);
}
