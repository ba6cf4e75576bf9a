/*
 * Listener for account info: success gives an id, name and info string, and failure gives a code
 * and message.
 */
package com.hihonor.gamecenter.gamesdk.core.interfaces;

import org.jetbrains.annotations.NotNull;

public interface OnAccountInfoListener {
    void onFail(int code, @NotNull String message);

    void onSuccess(@NotNull String accountId, @NotNull String accountName, @NotNull String accountInfo);
}
