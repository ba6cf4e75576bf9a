/*
 * Generic result callback that gives a typed value on success, or an error code and a non-null
 * message.
 */
package com.hihonor.gamecenter.gamesdk.core.config;

import org.jetbrains.annotations.NotNull;

public interface ConfigListener<T> {
    void onSuccess(T value);

    void onFail(int errorCode, @NotNull String errorMsg);
}
