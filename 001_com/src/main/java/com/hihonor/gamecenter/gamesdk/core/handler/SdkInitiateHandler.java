/*
 * Answers the SDK-initiate request through the base handler's actualHandle hook with an
 * unconditional success result and a fixed short message; nothing from the request besides its
 * presence is used.
 */
package com.hihonor.gamecenter.gamesdk.core.handler;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession;

import org.jetbrains.annotations.NotNull;

public final class SdkInitiateHandler extends BaseBusinessHandler {
    @Override
    @NotNull
    public Response actualHandle(@NotNull RequestWithSession request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return new Response(request, ApiException.Companion.getSUCCESS_RESULT(), new MessageStringBean("sdk initiate"), null);
    }
}
