package com.ixdario.fido.asmapi;

import retrofit2.Response;
import io.reactivex.rxjava3.core.Observable;
import android.os.Bundle;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.utils.HandlerUtils;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.bean.ProductOrderIntentResp;

import java.io.Serializable;

/**
 * Sends the create-order request of msg_create_product_order_intent. The result bundle carries
 * the intent of the cashier that HandlerUtils picks for the order; the extra bundle carries the
 * trade number and sandbox flag for the analytics.
 */
public class CreateOrderHandler extends BusinessHandlersInterceptor2.BaseBusinessHandler2<BaseResponse<ProductOrderIntentResp>, Response<BaseResponse<ProductOrderIntentResp>>> {
    @Override
    public Observable<Response<BaseResponse<ProductOrderIntentResp>>> createRequest(IapRequest iapRequest) {
        return ServiceLocator.getDefault().get(IAP.class).createPurchaseIntent(
                HandlerUtils.getInstance().remakeOrderRequestBody(extractMessageMap(iapRequest.message.getBody())),
                HeaderUtils.bundleToMap(iapRequest.message.getHeader()));
    }

    @Override
    public final void onResponseFailed(ApiException apiException) {
        HandlerUtils.getInstance().handleCreateOrderException(apiException);
    }

    @Override
    public final Bundle buildResultBundle(BaseResponse<ProductOrderIntentResp> resp, IapRequest iapRequest) {
        return HandlerUtils.getInstance().getResultBundle(resp.getData(), iapRequest.message);
    }

    @Override
    public final Bundle getExtraBundle(BaseResponse<ProductOrderIntentResp> resp, IapRequest iapRequest) {
        return HandlerUtils.getInstance().getStaBundle(resp);
    }

    @Override
    public final Serializable extractSerializable(BaseResponse<ProductOrderIntentResp> resp) {
        // The order goes back in the result bundle's intent; there is no serializable body.
        return null;
    }
}
