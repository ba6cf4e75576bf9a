/*
 * Handles the request to send the SDK to the background. It reads a RunInvisibleBean from the
 * message body, tells the session to go background-invisible with the bean's finish-all flag, and
 * replies with that flag in a RunInvisibleResultBean.
 */
package com.hihonor.gamecenter.gamesdk.core.interceptor;

import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.RunInvisibleBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.RunInvisibleResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.core.handler.BaseBusinessHandler;
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession;

import org.jetbrains.annotations.NotNull;

public final class RunBackground2InvisibleHandler extends BaseBusinessHandler {

    @Override
    @NotNull
    public Response actualHandle(@NotNull RequestWithSession requestWithSession) {
        Intrinsics.checkNotNullParameter(requestWithSession, "request");
        // A Bundle needs a class loader that knows the bean classes before it can unparcel them,
        // so MessageUtil's loader is set before the read.
        requestWithSession.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
        Parcelable parcelable = requestWithSession.getMessage().getBody().getParcelable("msg_body_data");
        RunInvisibleBean runInvisibleBean = parcelable instanceof RunInvisibleBean ? (RunInvisibleBean) parcelable : null;
        // A missing parcelable, or one of another type, gives a parse-body error response instead
        // of an exception.
        if (runInvisibleBean == null) {
            return new Response(requestWithSession, ApiException.Companion.generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY), new MessageStringBean("sdk to background"), null);
        }
        requestWithSession.getSession().onSDKBackground2Invisible(runInvisibleBean.isFinishAll(), 1);
        return new Response(requestWithSession, ApiException.Companion.getSUCCESS_RESULT(), new RunInvisibleResultBean(runInvisibleBean.isFinishAll()), null);
    }
}
