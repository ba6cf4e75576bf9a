/*
 * Holds the screen state for invoices and fetches an invoice link. downloadInvoice sends the pay
 * order number to the IAP service on an IO thread and delivers the outcome on the main thread. The
 * returned string goes to invoiceUrl and a failure code goes to invoiceError, and observers watch
 * these LiveData fields. onCleared disposes invoiceDisposable if one was stored.
 */
package com.hihonor.iap.core.ui.inside;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.disposables.Disposable;
import com.ixdario.fido.asmapi.InvoiceData;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.InvoiceDetailResp;
import com.hihonor.iap.core.eventbus.OptionalMutableLiveData;
import com.hihonor.iap.core.eventbus.SingleMutableLiveData;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.viewmodel.BaseViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.HashMap;

public final class InvoicingViewModel extends BaseViewModel {
    public Disposable invoiceDisposable;
    public MutableLiveData<InvoiceDetailResp> invoiceDetailResult = new MutableLiveData<>();
    public OptionalMutableLiveData<String> invoiceUrl = new OptionalMutableLiveData<>();
    public SingleMutableLiveData<InvoiceDetailResp> invoiceDetailLiveData = new SingleMutableLiveData<>();
    public OptionalMutableLiveData<Integer> invoiceError = new OptionalMutableLiveData<>();
    public SingleMutableLiveData<ErrorDataBean> invoiceUrlLiveData = new SingleMutableLiveData<>();
    public final InvoiceData invoiceRequester = new InvoiceData();

    /**
     * Each call starts a new request, so results of overlapping calls reach invoiceUrl in the
     * order the calls complete.
     */
    public final void downloadInvoice(String payOrderNo) {
        invoiceRequester.getClass();
        // The request parameters are a map holding only the payOrderNo key.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("payOrderNo", payOrderNo);
        // The network call runs on the RxJava IO scheduler and the callbacks are observed on the
        // Android main thread, which LiveData setValue requires.
        ServiceLocator.getDefault().get(IAP.class)
                .downloadInvoice2C(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        IapLogUtils.printlnInfo("InvoicingViewModel", "download invoice onSuccess");
                        // Publishes the response's data string to invoiceUrl observers.
                        invoiceUrl.setValue(baseResponse.getData());
                    }

                    @Override
                    public void onFailure(int errorCode, String errMsg) {
                        IapLogUtils.printlnInfo("InvoicingViewModel", "download invoice fail, errCode: " + errorCode + ", errorMessage" + errMsg);
                        // Only the numeric code reaches observers; the message is logged and then
                        // dropped.
                        invoiceError.setValue(errorCode);
                    }
                });
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // The null check covers the case where no disposable was ever assigned.
        if (invoiceDisposable != null) {
            IapLogUtils.printlnInfo("InvoicingViewModel", "checkProductInvoiceDetail onDispose");
            invoiceDisposable.dispose();
        }
    }
}
