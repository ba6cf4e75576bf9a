/*
 * Callback telling whether real-name verification is required, not required, or initialization was
 * aborted.
 */
package com.hihonor.gamecenter.gamesdk.core.realname;

import org.jetbrains.annotations.NotNull;

public interface OnRequiredRealNameListener {
    void initAborted(int code, @NotNull String message);

    void notRequired();

    void required();
}
