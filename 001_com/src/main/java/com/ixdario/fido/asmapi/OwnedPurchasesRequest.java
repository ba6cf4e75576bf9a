package com.ixdario.fido.asmapi;

import retrofit2.Response;
import io.reactivex.rxjava3.core.Observable;
import android.os.Bundle;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.sdk.bean.OwnedPurchasesResult;

import java.io.Serializable;

/**
 * msg_get_owned_purchase_record: queries the purchase records of the calling app's user and
 * passes the response data on as serializable data, as OwnedPurchasesCall does for the owned
 * purchases.
 */
public final class OwnedPurchasesRequest extends BusinessHandlersInterceptor2.BaseBusinessHandler2<BaseResponse<OwnedPurchasesResult>, Response<BaseResponse<OwnedPurchasesResult>>> {
    @Override
    public final Observable<Response<BaseResponse<OwnedPurchasesResult>>> createRequest(IapRequest iapRequest) {
        return ServiceLocator.getDefault().get(IAP.class).obtainOwnedPurchaseRecord(extractMessageMap(iapRequest.message.getBody()), HeaderUtils.bundleToMap(iapRequest.message.getHeader()));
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
