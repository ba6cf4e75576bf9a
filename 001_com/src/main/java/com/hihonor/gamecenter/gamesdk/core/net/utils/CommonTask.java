/*
 * Runs one HttpCall asynchronously and turns its outcome into exactly one ResponseListener
 * callback. Transport errors, unsuccessful HTTP replies, empty bodies, bodies that are not a
 * BaseRespBean, and BaseRespBean replies that report failure all go to onFail. Only a BaseRespBean
 * whose isSuccess is true reaches onSuccess. The failure code is the fixed
 * ACCESS_SERVER_RETURN_ERROR code, the HTTP status, or the bean's own error code, depending on
 * which stage rejected the reply.
 */
package com.hihonor.gamecenter.gamesdk.core.net.utils;

import retrofit2.Response;
import com.ixdario.fido.asmapi.HttpCall;
import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.RetrofitCallback;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.core.bean.BaseRespBean;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;

import org.jetbrains.annotations.NotNull;

public final class CommonTask<T> {

    @NotNull
    private final String TAG = "response";

    @NotNull
    private final HttpCall<T> mCall;

    public CommonTask(@NotNull HttpCall<T> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        this.mCall = call;
    }

    /**
     * Returns at once after enqueueing; the result reaches the listener later.
     */
    public final void handleResponse(@NotNull ResponseListener<T> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        mCall.enqueue(new RetrofitCallback<T>() {
            @Override
            public void onFailure(@NotNull HttpCall<T> call,
                @NotNull Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                String message = t.getMessage();
                if (message == null) {
                    // Keeps onFail's non-null message contract when the throwable carries no
                    // message.
                    message = "error message is null";
                }
                CoreLog.INSTANCE.i(TAG, "error:" + message);
                listener.onFail(ErrorCode.ACCESS_SERVER_RETURN_ERROR.getCode(), message);
            }

            @Override
            public void onResponse(@NotNull HttpCall<T> call,
                @NotNull Response<T> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // A reply fails if either the status is unsuccessful or an error body is present,
                // so a 2xx reply with an error body still goes to onFail with its HTTP code.
                if (!response.isSuccessful() || response.errorBody() != null) {
                    CoreLog.INSTANCE.d(
                        TAG, "error code:" + response.code() + " message:" + response.message());
                    listener.onFail(response.code(), response.message());
                    return;
                }
                T t = response.body();
                // Reused as the failure message: it stays "not BaseRespBean" for other body types,
                // or becomes the bean's own error message.
                String tag = "not BaseRespBean";
                if (t != null) {
                    if (t instanceof BaseRespBean) {
                        BaseRespBean baseRespBean = (BaseRespBean) t;
                        if (baseRespBean.isSuccess()) {
                            CoreLog.INSTANCE.d(TAG, String.valueOf(t));
                            listener.onSuccess(t);
                            return;
                        }
                        tag = baseRespBean.getErrorMessage();
                        listener.onFail(baseRespBean.getErrorCode(), tag);
                        return;
                    }
                    // A successful HTTP reply whose body has any other type is still reported as a
                    // failure with the HTTP status, so T must be a BaseRespBean subtype for
                    // onSuccess to be reachable.
                    listener.onFail(response.code(), tag);
                    return;
                }
                listener.onFail(response.code(), "response is null");
            }
        });
    }
}
