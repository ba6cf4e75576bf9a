/*
 * Holds live data streams for an invoice screen and turns an encrypted invoice request into plain
 * text. decodeRequest is the only logic here: it decrypts four text fields of a MakeInvoiceReq in
 * place with the shared AES helper. It also marks the request so that later calls return it
 * untouched. The live data fields carry results, pending states, signing data, check data and
 * errors to observers; no method in this class posts to them.
 */
package com.hihonor.iap.core.ui.inside;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.InvoiceData;
import com.hihonor.iap.core.bean.CheckData;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.MakeInvoiceReq;
import com.hihonor.iap.core.bean.MakeInvoiceResp;
import com.hihonor.iap.core.bean.invoice.MakeInvoice2CResp;
import com.hihonor.iap.core.eventbus.OptionalMutableLiveData;
import com.hihonor.iap.core.ui.viewmodel.BaseViewModel;
import com.hihonor.iap.core.utils.AesUtil;

public final class ApplyInvoiceViewModel extends BaseViewModel{
    public MutableLiveData<MakeInvoiceResp> invoiceResult = new MutableLiveData<>();
    public OptionalMutableLiveData<ErrorDataBean> invoiceOptional = new OptionalMutableLiveData<>();
    public OptionalMutableLiveData<MakeInvoiceReq> secondaryOptional = new OptionalMutableLiveData<>();
    public MutableLiveData<ErrorDataBean> applyError = new MutableLiveData<>();
    public MutableLiveData<InvoiceData> signData = new MutableLiveData<>();
    public OptionalMutableLiveData<MakeInvoice2CResp> pendingOptional = new OptionalMutableLiveData<>();
    public MutableLiveData<ErrorDataBean> submitError = new MutableLiveData<>();
    public MutableLiveData<CheckData> checkData = new MutableLiveData<>();

    public final MakeInvoiceReq decodeRequest(MakeInvoiceReq invoiceReq) {
        // The flag is set before any decryption. A request whose decryption fails partway is
        // therefore never retried, and a second call returns the same object unchanged.
        if (invoiceReq.isBeenDecoded()) {
            return invoiceReq;
        } else {
            invoiceReq.setBeenDecoded(true);
        }
        // One key from the singleton serves all four fields. Each field is decoded from Base64
        // with flag 0, the default mode, before decryption.
        AesUtil aesUtil = AesUtil.getInstance();
        try {
            // A null or empty field is skipped and keeps its current value.
            if (!TextUtils.isEmpty(invoiceReq.getName())) {
                byte[] clientEncrypt = Base64.decode(invoiceReq.getName(), 0);
                invoiceReq.setName(AesUtil.getInstance().decryptWithPrefixIv(clientEncrypt, aesUtil.getAesKey()));
            }
            if (!TextUtils.isEmpty(invoiceReq.getLocation())) {
                byte[] clientEncrypt = Base64.decode(invoiceReq.getLocation(), 0);
                invoiceReq.setLocation(AesUtil.getInstance().decryptWithPrefixIv(clientEncrypt, aesUtil.getAesKey()));
            }
            if (!TextUtils.isEmpty(invoiceReq.getEmail())) {
                byte[] clientEncrypt = Base64.decode(invoiceReq.getEmail(), 0);
                invoiceReq.setEmail(AesUtil.getInstance().decryptWithPrefixIv(clientEncrypt, aesUtil.getAesKey()));
            }
            if (!TextUtils.isEmpty(invoiceReq.getAddress())) {
                byte[] clientEncrypt = Base64.decode(invoiceReq.getAddress(), 0);
                invoiceReq.setAddress(AesUtil.getInstance().decryptWithPrefixIv(clientEncrypt, aesUtil.getAesKey()));
            }
        } catch (Exception e) {
            // Any failure, such as bad Base64 or a wrong key, stops the remaining fields. Fields
            // handled earlier stay decrypted, later ones stay encoded, and the partly decoded
            // request is still returned with the flag set.
            Log.e("ApplyInvoiceViewModel", "Exception Base64: ", e);
        }
        return invoiceReq;
    }
}
