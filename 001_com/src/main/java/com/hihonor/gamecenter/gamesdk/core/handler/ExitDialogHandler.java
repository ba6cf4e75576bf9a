/*
 * Handles an exit-dialog request. It unpacks a string message from the request body, parses it as
 * JSON into exit data, stores that data on the session, and then passes the request and callback
 * to the session's exit module to show the dialog. A body that is missing, or that holds another
 * type, ends the request at once with a parse-error response.
 */
package com.hihonor.gamecenter.gamesdk.core.handler;

import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.core.bean.exit.ExitDataBean;
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.core.session.Session;

import org.jetbrains.annotations.NotNull;

public final class ExitDialogHandler extends AsyncBusinessHandler {
    @Override
    public void asyncHandle(@NotNull RequestWithSession requestWithSession, @NotNull Callback callback) {
        Intrinsics.checkNotNullParameter(requestWithSession, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The Bundle needs a class loader that can load the custom Parcelable types before
        // getParcelable runs; otherwise unparcelling the body can fail to find the class.
        requestWithSession.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
        MessageStringBean bean = null;
        Parcelable byParcelable = requestWithSession.getMessage().getBody().getParcelable("msg_body_data");
        if (byParcelable instanceof MessageStringBean) {
            bean = (MessageStringBean) byParcelable;
        }
        if (bean == null) {
            callback.onResult(new Response(requestWithSession, ApiException.Companion.generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY), new MessageStringBean("exit game dialog create"), null));
            return;
        }
        Session session = requestWithSession.getSession();
        JsonUtil jsonUtil = JsonUtil.INSTANCE;
        String message = bean.getMessage();
        ExitDataBean exitDataBean = jsonUtil.parse(message, ExitDataBean.class);
        // A null parse result is replaced by a fresh default bean, so the session never receives
        // null here.
        if (exitDataBean == null) {
            exitDataBean = new ExitDataBean();
        }
        session.setExitGameDateResultBean(exitDataBean);
        requestWithSession.getSession().getExitModule().showExitDialog(requestWithSession, callback);
    }
}
