/*
 * One-method contract that handles an InterceptorChain and may return null.
 */
package com.ixdario.fido.asmapi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RequestInterceptor {
    @Nullable
    InterceptorResponse intercept(@NotNull InterceptorChain requestChain);
}
