/*
 * Answers a core-version query synchronously: every call returns a success result carrying a fixed
 * numeric version code and a dotted version string, and nothing in the request besides its
 * non-null check affects the answer.
 */
package com.hihonor.gamecenter.gamesdk.core.handler;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.GetCoreVersionBean;
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession;

import org.jetbrains.annotations.NotNull;

public final class GetCoreVersionHandler implements BusinessHandler {
    @Override
    @NotNull
    public Response handle(@NotNull RequestWithSession request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return new Response(request, ApiException.Companion.getSUCCESS_RESULT(), new GetCoreVersionBean(80014303, "8.0.14.303"), null);
    }
}
