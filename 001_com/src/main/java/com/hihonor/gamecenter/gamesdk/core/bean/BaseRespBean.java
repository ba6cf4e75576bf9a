/*
 * Holds the status part of a server response: an integer error code that defaults to 0 and a
 * message that defaults to empty, which subclasses extend with a payload.
 */
package com.hihonor.gamecenter.gamesdk.core.bean;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public class BaseRespBean {
    private int errorCode;
    @NotNull
    private String errorMessage = "";

    public final int getErrorCode() {
        return this.errorCode;
    }

    @NotNull
    public final String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Zero is the only success value, so an instance whose code was never set reads as success.
     */
    public final boolean isSuccess() {
        return this.errorCode == 0;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final void setErrorMessage(@NotNull String errorMessage) {
        // A null argument throws here, so this setter cannot replace the non-null message with
        // null.
        Intrinsics.checkNotNullParameter(errorMessage, "<set-?>");
        this.errorMessage = errorMessage;
    }
}
