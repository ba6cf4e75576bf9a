/*
 * Exposes LiveData channels an invoice screen can observe, paired as result and error for making
 * an invoice, querying invoice data and running a check, plus a holder for an invoice request and
 * one optional value. decryptRequest turns the encrypted name, location, email and address of a
 * MakeInvoiceReq into plain text in place: each is Base64-decoded and passed, with the key from
 * the shared AesUtil instance, to decryptWithPrefixIv. A decoded flag on the request stops
 * repeated calls from decrypting twice.
 */
package com.hihonor.iap.core.ui.inside;

import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.InvoiceData;
import com.ixdario.fido.asmapi.Logger;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.bean.CheckData;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.MakeInvoiceReq;
import com.hihonor.iap.core.bean.MakeInvoiceResp;
import com.hihonor.iap.core.eventbus.OptionalMutableLiveData;
import com.hihonor.iap.core.ui.viewmodel.BaseViewModel;
import com.hihonor.iap.core.utils.AesUtil;

/**
 * 发票 ViewModel
 */
public final class InvoiceViewModel extends BaseViewModel {
    public static final Logger logger = ServiceLocator.getDefault()
            .get(Logger.class);

    public MutableLiveData<MakeInvoiceResp> invoiceResult = new MutableLiveData<>();
    public MutableLiveData<ErrorDataBean> invoiceError = new MutableLiveData<>();
    public MutableLiveData<MakeInvoiceReq> invoiceRequest = new MutableLiveData<>();

    public MutableLiveData<ErrorDataBean> queryError = new MutableLiveData<>();
    public MutableLiveData<InvoiceData> queryResult = new MutableLiveData<>();

    public OptionalMutableLiveData optionalData = new OptionalMutableLiveData<>();

    public MutableLiveData<ErrorDataBean> checkError = new MutableLiveData<>();
    public MutableLiveData<CheckData> checkData = new MutableLiveData<>();

    /**
     * Changes the given request through its setters and returns that same object, not a copy.
     */
    public final MakeInvoiceReq decryptRequest(MakeInvoiceReq request) {
        if (request.isBeenDecoded()) {
            return request;
        }
        // The flag is set before any field is touched, so any later call on this request takes the
        // early return.
        request.setBeenDecoded(true);
        AesUtil aesUtil = AesUtil.getInstance();
        // Null or empty fields are left unchanged; the other three fields below follow the same
        // check and decode steps.
        if (!TextUtils.isEmpty(request.getName())) {
            request.setName(
                    AesUtil.getInstance().decryptWithPrefixIv(Base64.decode(request.getName(), Base64.DEFAULT),
                            aesUtil.getAesKey()));
        }
        if (!TextUtils.isEmpty(request.getLocation())) {
            request.setLocation(AesUtil.getInstance().decryptWithPrefixIv(
                    Base64.decode(request.getLocation(), Base64.DEFAULT),
                    aesUtil.getAesKey()));
        }
        if (!TextUtils.isEmpty(request.getEmail())) {
            request.setEmail(
                    AesUtil.getInstance().decryptWithPrefixIv(Base64.decode(request.getEmail(), Base64.DEFAULT),
                            aesUtil.getAesKey()));
        }
        if (!TextUtils.isEmpty(request.getAddress())) {
            request.setAddress(AesUtil.getInstance().decryptWithPrefixIv(
                    Base64.decode(request.getAddress(), Base64.DEFAULT),
                    aesUtil.getAesKey()));
        }
        return request;
    }
}
