/*
 * Handles a game-community request by checking that the request body carries a string message
 * bean. If it does, a new community module is built for this request and callback and does the
 * work; otherwise the callback gets a parse-error response.
 */
package com.hihonor.gamecenter.gamesdk.core.handler;

import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.core.community.CommunityModule;
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession;

import org.jetbrains.annotations.NotNull;

public final class GameCommunityHandler extends AsyncBusinessHandler {
    @Override
    public void asyncHandle(@NotNull RequestWithSession requestWithSession, @NotNull Callback callback) {
        Intrinsics.checkNotNullParameter(requestWithSession, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Set before reading the body so the Bundle can unparcel the custom bean class.
        requestWithSession.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
        MessageStringBean bean = null;
        Parcelable byParcelable = requestWithSession.getMessage().getBody().getParcelable("msg_body_data");
        if (byParcelable instanceof MessageStringBean) {
            bean = (MessageStringBean) byParcelable;
        }
        if (bean == null) {
            callback.onResult(new Response(requestWithSession, ApiException.Companion.generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY), new MessageStringBean("game community result is null"), null));
        } else {
            // A fresh module is created for each request, and it receives the whole request rather
            // than the unpacked bean.
            new CommunityModule(requestWithSession, callback).handle();
        }
    }
}
