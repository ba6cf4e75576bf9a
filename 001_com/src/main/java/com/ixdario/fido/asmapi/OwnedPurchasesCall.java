/*
 * Handles the owned-purchases request. createRequest gets the IAP service from ServiceLocator and
 * calls obtainOwnedPurchased with the message body converted by extractMessageMap and the header
 * bundle turned into a map. extractSerializable returns the response data, and buildResultBundle
 * returns null instead of a bundle.
 */
package com.ixdario.fido.asmapi;

import retrofit2.Response;
import io.reactivex.rxjava3.core.Observable;
import android.os.Bundle;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.sdk.bean.OwnedPurchasesResult;

import java.io.Serializable;

public final class OwnedPurchasesCall extends BusinessHandlersInterceptor2.BaseBusinessHandler2<BaseResponse<OwnedPurchasesResult>, Response<BaseResponse<OwnedPurchasesResult>>> {
    @Override
    public final Observable<Response<BaseResponse<OwnedPurchasesResult>>> createRequest(IapRequest iapRequest) {
        return ServiceLocator.getDefault().get(IAP.class).obtainOwnedPurchased(extractMessageMap(iapRequest.message.getBody()), HeaderUtils.bundleToMap(iapRequest.message.getHeader()));
    }

    @Override
    public final Serializable extractSerializable(BaseResponse<OwnedPurchasesResult> baseResponse) {
        return baseResponse.getData();
    }

    @Override
    public final Bundle buildResultBundle(BaseResponse<OwnedPurchasesResult> baseResponse, IapRequest iapRequest) {
        return null;
    }
}
