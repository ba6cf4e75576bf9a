/*
 * Defines the synchronous handler contract: given a request bound to its session, return a
 * non-null Response.
 */
package com.hihonor.gamecenter.gamesdk.core.handler;

import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession;

import org.jetbrains.annotations.NotNull;

public interface BusinessHandler {
    @NotNull
    Response handle(@NotNull RequestWithSession requestWithSession);
}
