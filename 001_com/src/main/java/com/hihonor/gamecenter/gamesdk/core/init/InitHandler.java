/*
 * Starts SDK initialization for a request. It reads the initialization parameters from the request
 * body, logs the app id, and passes the parameters, request and callback to the session's init
 * module, without calling the callback itself on that path. A body that is missing or is not an
 * initialization parameter bean ends the request immediately with a parse-error response.
 */
package com.hihonor.gamecenter.gamesdk.core.init;

import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.InitParamsBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.core.handler.AsyncBusinessHandler;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession;

import org.jetbrains.annotations.NotNull;

public final class InitHandler extends AsyncBusinessHandler {
    @Override
    public void asyncHandle(@NotNull RequestWithSession requestWithSession, @NotNull Callback callback) {
        Intrinsics.checkNotNullParameter(requestWithSession, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        
        CoreLog.INSTANCE.d("sdkInit","InitHandler");
        // Needed before getParcelable so the Bundle can load the parameter bean's class.
        requestWithSession.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
        Parcelable byParcelable = requestWithSession.getMessage().getBody().getParcelable("msg_body_data");
        // Any other Parcelable type, or none, yields null and so falls into the error branch
        // below.
        InitParamsBean bean = byParcelable instanceof InitParamsBean ? (InitParamsBean) byParcelable : null;

        if (bean == null) {
            callback.onResult(new Response(requestWithSession, ApiException.Companion.generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY), new MessageStringBean("json init message"), null));
            return;
        }
        CoreLog.INSTANCE.d("sdkInit","InitHandler appid -> " + bean.getAppId());
        requestWithSession.getSession().getInitModule().startInit(bean, requestWithSession, callback);
    }
}
