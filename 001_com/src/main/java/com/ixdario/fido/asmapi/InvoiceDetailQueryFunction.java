package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.InvoiceDetailResp;
import com.hihonor.iap.core.utils.AesUtil;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;

/**
 * One poll of the China invoice page: on each tick, the invoice record of the paid order, asked
 * as the other sites ask it once (the invoice key as a header).
 */
public final class InvoiceDetailQueryFunction
        implements Function<Long, ObservableSource<BaseResponse<InvoiceDetailResp>>> {
    public final String payOrderNo;

    public InvoiceDetailQueryFunction(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    @Override
    public ObservableSource<BaseResponse<InvoiceDetailResp>> apply(Long tick) throws Throwable {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        body.put("payOrderNo", payOrderNo);
        headers.put("invoice-key", AesUtil.getInstance().getInvoiceKey());
        return ServiceLocator.getDefault().get(IAP.class).checkInvoiceDetail(headers, body);
    }
}
