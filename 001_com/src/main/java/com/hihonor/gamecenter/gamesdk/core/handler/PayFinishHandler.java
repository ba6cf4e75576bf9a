/*
 * Handles a pay-finish notice. It unpacks the payment result bean from the request body and passes
 * it to a VIP and hint fetcher built from the request and callback. It then reports the payment
 * result through the session's report manager, unless the result is a success with no price data.
 * A body that is missing or of another type gets a parse-error response instead; on the normal
 * path this handler does not call the callback itself.
 */
package com.hihonor.gamecenter.gamesdk.core.handler;

import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.NoticePayFinishBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamecenter.gamesdk.core.payHint.PayVipAndHintFetcher;
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession;

import org.jetbrains.annotations.NotNull;

public final class PayFinishHandler extends AsyncBusinessHandler {
    @NotNull
    private final String TAG = "PayFinishHandler";

    @Override
    public void asyncHandle(@NotNull RequestWithSession request, @NotNull Callback callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");

        request.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
        NoticePayFinishBean bean = null;
        Parcelable byParcelable = request.getMessage().getBody().getParcelable("msg_body_data");
        if (byParcelable instanceof NoticePayFinishBean) {
            bean = (NoticePayFinishBean) byParcelable;
        }
        NoticePayFinishBean finishBean = bean;
        if (finishBean != null) {
            (new PayVipAndHintFetcher(request, callback)).quickPayVipHint(finishBean);

            // Reporting is skipped only when the error code is exactly "0" and both price and
            // payMoney are empty. For example, code "0" with price "" and payMoney "" only logs,
            // while code "0" with price "6.00" is reported, as is any empty or non-zero code.
            if (!(finishBean.getErrorCode().length() > 0) || !Intrinsics.areEqual(finishBean.getErrorCode(), "0") || !(finishBean.getPrice().length() == 0) || !(finishBean.getPayMoney().length() == 0)) {
                request.getSession().getReportManage().paymentResult(finishBean.getErrorCode(), finishBean.getPrice(), String.valueOf(finishBean.getPayOrderNo()), finishBean.getPayMoney(), finishBean.getPurchaseTime());
            } else {
                CoreLog.INSTANCE.d(this.TAG, "plugin pay success not need report");
            }
        } else {
            callback.onResult(new Response(request, ApiException.Companion.generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY), new MessageStringBean("notice pay finish fail"), null));
        }
    }
}
