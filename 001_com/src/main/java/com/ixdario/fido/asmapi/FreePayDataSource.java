package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.freepay.FreePayInfoListResponse;

import java.util.HashMap;

/**
 * The free-pay (password-free) settings of the user's banks and channels, as the server answers
 * them.
 */
public final class FreePayDataSource {
    public Observable<BaseResponse<FreePayInfoListResponse>> requestFreePayList() {
        return ServiceLocator.getDefault().get(IAP.class).queryFreePay(new HashMap<>(), new HashMap<>());
    }
}
