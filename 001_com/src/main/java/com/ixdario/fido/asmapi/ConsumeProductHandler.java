/*
 * Handles the server call that consumes a purchased product. createRequest turns the request
 * message's body and header into maps and calls the IAP service's consumeProduct.
 * extractSerializable converts the response data with BeanTransfer into a consume result.
 * buildResultBundle returns null, so no bundle comes out of this handler.
 */
package com.ixdario.fido.asmapi;

import retrofit2.Response;
import io.reactivex.rxjava3.core.Observable;
import android.os.Bundle;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ConsumeRep;
import com.hihonor.iap.core.utils.BeanTransfer;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.io.Serializable;

public final class ConsumeProductHandler extends BusinessHandlersInterceptor2.BaseBusinessHandler2<BaseResponse<ConsumeRep>, Response<BaseResponse<ConsumeRep>>> {
    @Override
    public final Observable<Response<BaseResponse<ConsumeRep>>> createRequest(IapRequest iapRequest) {
        IapLogUtils.printlnInfo("ConsumeProductHandler", "ConsumeProductHandler get result from server");
        // The Observable from consumeProduct is returned as is and is not subscribed here.
        return ServiceLocator.getDefault().get(IAP.class).consumeProduct(extractMessageMap(iapRequest.message.getBody()),
                HeaderUtils.bundleToMap(iapRequest.message.getHeader()));
    }

    @Override
    public final Serializable extractSerializable(BaseResponse<ConsumeRep> resultData) {
        return BeanTransfer.toConsumeResult(resultData.getData());
    }

    @Override
    public final Bundle buildResultBundle(BaseResponse<ConsumeRep> resultData, IapRequest iapRequest) {
        return null;
    }
}
