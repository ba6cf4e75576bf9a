/*
 * Provides a static dispatchResult that ignores both the callback and the result bundle it is
 * given.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.usecase.UseCase;

public final class CallbackDefaults {

    // no-op
    public static void dispatchResult(UseCase.UseCaseCallback callback, Bundle result) {
    }
}
