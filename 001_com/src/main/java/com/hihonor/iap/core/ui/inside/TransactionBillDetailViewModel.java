/*
 * Loads one bill's invoice detail by pay order number and publishes either the response data or an
 * ErrorDataBean through two LiveData fields.
 */
package com.hihonor.iap.core.ui.inside;

import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.InvoiceData;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.CheckData;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.InvoiceDetailResp;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.viewmodel.BaseViewModel;
import com.hihonor.iap.core.utils.AesUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.HashMap;

/**
 * 账单详情
 *
 */
public final class TransactionBillDetailViewModel extends BaseViewModel {

    /**
     * Success and failure are published on separate LiveData objects, so an observer must watch
     * both to learn the outcome of a request.
     */
    public MutableLiveData<InvoiceDetailResp> invoiceDetailData = new MutableLiveData<>();
    public MutableLiveData<ErrorDataBean> invoiceErrorData = new MutableLiveData<>();

    public final InvoiceData invoiceRepository;

    public CheckData checkData = new CheckData();

    /**
     * 空构造方法
     */
    public TransactionBillDetailViewModel() {
        invoiceRepository = new InvoiceData();
    }

    /**
     * 账单详情
     *
     * @param payOrderNo payOrderNo
     */
    public void requestInvoiceDetail(String payOrderNo) {
        // The order number goes in the request parameters, while the header carries an invoice key
        // taken from the shared AesUtil instance.
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        params.put("payOrderNo", payOrderNo);
        headers.put("invoice-key", AesUtil.getInstance().getInvoiceKey());
        // The request runs on the io scheduler and both callbacks run on the main thread, which is
        // why setValue is allowed in them.
        ServiceLocator.getDefault().get(IAP.class).checkInvoiceDetail(headers, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<InvoiceDetailResp>() {     @Override
            public void onSuccess(BaseResponse<InvoiceDetailResp> data) {
                IapLogUtils.printlnInfo("TransactionBillDetailViewModel",
                        "InvoiceDetail onSuccess");
                // Whatever getData returns, null included, is set as is; there is no null check
                // here.
                invoiceDetailData.setValue(data.getData());
            }

            @Override
            public void onFailure(int errCode, String desc) {
                IapLogUtils.printlnError("TransactionBillDetailViewModel",
                        "InvoiceDetail onFail desc: " + desc);
                // Only the code and description are kept; observers get no exception type.
                invoiceErrorData.setValue(new ErrorDataBean(errCode, desc));
            }});
    }
}
