/*
 * Callback for a real-name flow: aborted initialization, failure with code and message, or
 * success.
 */
package com.hihonor.gamecenter.gamesdk.core.realname;

import org.jetbrains.annotations.NotNull;

public interface OnRealNameListener {
    void initAborted(int code, @NotNull String message);

    void onFail(int code, @NotNull String message);

    void onSuccess();
}
