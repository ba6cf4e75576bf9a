/*
 * Callback with two outcomes, cancel or success, each carrying a code and message.
 */
package com.hihonor.gamecenter.gamesdk.core.realname;

import org.jetbrains.annotations.NotNull;

public interface OnGuardAuthListener {
    void onCancel(int code, @NotNull String message);

    void onSuccess(int code, @NotNull String message);
}
