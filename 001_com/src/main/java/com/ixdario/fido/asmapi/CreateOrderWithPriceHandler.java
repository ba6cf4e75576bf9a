package com.ixdario.fido.asmapi;

import retrofit2.Response;
import io.reactivex.rxjava3.core.Observable;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.utils.HandlerUtils;
import com.hihonor.iap.sdk.bean.ProductOrderIntentResp;

/**
 * msg_create_product_order_with_price_intent: the create-order request of an order whose price
 * the calling app sets; the answer is handled as for CreateOrderHandler.
 */
public final class CreateOrderWithPriceHandler extends CreateOrderHandler {
    @Override
    public final Observable<Response<BaseResponse<ProductOrderIntentResp>>> createRequest(IapRequest iapRequest) {
        return ServiceLocator.getDefault().get(IAP.class).createPurchaseIntentWithPrice(
                HandlerUtils.getInstance().remakeOrderRequestBody(extractMessageMap(iapRequest.message.getBody())),
                HeaderUtils.bundleToMap(iapRequest.message.getHeader()));
    }
}
