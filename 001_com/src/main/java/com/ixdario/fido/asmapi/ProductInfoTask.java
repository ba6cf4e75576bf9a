/*
 * Fetches product information through the IAP API as one business handler. createRequest turns the
 * request message's body into a data map and its header bundle into a headers map, then passes
 * both to the IAP service taken from the default ServiceLocator. A failed response goes to
 * HandlerUtils' shared exception handling. On success no result bundle is built, and the product
 * list is wrapped in a ProductInfoResult as the serializable result.
 */
package com.ixdario.fido.asmapi;

import retrofit2.Response;
import io.reactivex.rxjava3.core.Observable;
import android.os.Bundle;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.utils.HandlerUtils;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.bean.ProductInfo;
import com.hihonor.iap.sdk.bean.ProductInfoResult;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * ProductInfoTask
 */

public final class ProductInfoTask extends BusinessHandlersInterceptor2.BaseBusinessHandler2<BaseResponse<List<ProductInfo>>, Response<BaseResponse<List<ProductInfo>>>> {
    @Override
    public final Observable<Response<BaseResponse<List<ProductInfo>>>> createRequest(IapRequest request) {
        Map<String, Object> dataMap = extractMessageMap(request.message.getBody());
        ServiceLocator instance = ServiceLocator.getDefault();
        // The IAP service is looked up on every call rather than kept in a field.
        IAP iap = instance.get(IAP.class);
        Map headers = HeaderUtils.bundleToMap(request.message.getHeader());
        return iap.obtainProductInfo(dataMap, headers);
    }

    @Override
    public final void onResponseFailed(ApiException exception) {
        HandlerUtils.getInstance().handleCpException(exception);
    }

    @Override
    public final Bundle buildResultBundle(BaseResponse<List<ProductInfo>> data, IapRequest request) {
        // No bundle is built for this request type; the product data is carried by
        // extractSerializable instead.
        return null;
    }

    @Override
    public final Serializable extractSerializable(BaseResponse<List<ProductInfo>> data) {
        ProductInfoResult productInfoResult = new ProductInfoResult();
        // Only the data payload is carried over; the other fields of the BaseResponse are not
        // copied into the result.
        productInfoResult.setProductInfos(data.getData());
        return productInfoResult;
    }

}
