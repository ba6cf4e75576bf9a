/*
 * Sends a subscription-cancel call: createRequest gets the IAP service from the default
 * ServiceLocator and passes it the message header, converted from a Bundle to a map, and the body
 * map. extractSerializable reports only the response code, and buildResultBundle returns null.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.Response;
import android.os.Bundle;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;

import java.io.Serializable;

public final class CancelSubscriptionRequest2 extends BusinessHandlersInterceptor2.BaseBusinessHandler2<BaseResponse<Object>, Response<BaseResponse<Object>>> {

    @Override
    public final Bundle buildResultBundle(BaseResponse<Object> baseResponse, IapRequest iapRequest) {
        return null;
    }

    @Override
    public final Serializable extractSerializable(BaseResponse<Object> baseResponse) {
        return baseResponse.getCode();
    }

    @Override
    public final Observable<Response<BaseResponse<Object>>> createRequest(IapRequest request) {
        return ServiceLocator.getDefault().get(IAP.class)
                .cancelSubscriptionProduct(IapUtils.bundleToMap(request.message.getHeader()), extractMessageMap(request.message.getBody()));
    }
}
