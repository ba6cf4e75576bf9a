package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.BillRep;

import java.util.Map;

/**
 * One page of the user's purchase bills (the request's month and continuation token in the body).
 */
public final class BillDataSource {
    public Observable<BaseResponse<BillRep>> requestBillList(Map<String, String> headers, Map<String, Object> body) {
        return ServiceLocator.getDefault().get(IAP.class).obtainTransactionBill(headers, body);
    }
}
