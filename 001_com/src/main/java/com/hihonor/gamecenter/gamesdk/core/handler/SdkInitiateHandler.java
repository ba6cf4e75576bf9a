package com.hihonor.gamecenter.gamesdk.core.handler;

import com.ixdario.fido.asmapi.td2;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession;

import org.jetbrains.annotations.NotNull;

/**
 * Always succeeds with a fixed message. The request body is never read.
 */
public final class SdkInitiateHandler extends BaseBusinessHandler {
    @Override
    @NotNull
    public Response actualHandle(@NotNull RequestWithSession request) {
        td2.f(request, "request");
        return new Response(request, ApiException.Companion.getSUCCESS_RESULT(), new MessageStringBean("sdk initiate"), null, 8, null);
    }
}
