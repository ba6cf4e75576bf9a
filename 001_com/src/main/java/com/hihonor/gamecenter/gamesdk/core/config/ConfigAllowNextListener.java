/*
 * Tells the caller whether a config step succeeded, or failed with a code and an optional message.
 */
package com.hihonor.gamecenter.gamesdk.core.config;

import org.jetbrains.annotations.Nullable;

public interface ConfigAllowNextListener {
    void onSuccess();

    void onFail(int code, @Nullable String message);
}
