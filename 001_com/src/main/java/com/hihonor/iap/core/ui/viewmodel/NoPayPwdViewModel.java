/*
 * Drives the password-free payment flow: it queries the current password-free bill state and
 * enables password-free payment. Both calls go through NoPayPwdDataModel on the IO scheduler, with
 * results delivered on the main thread. Outcomes go to separate lazily created LiveData pairs for
 * the query and the open operation. The ViewModel also keeps a pay type and an attempt counter for
 * the screen.
 */
package com.hihonor.iap.core.ui.viewmodel;

import android.content.Context;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.NoPayPwdDataModel;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.pwdfree.PwdFreeQueryResponse;
import com.hihonor.iap.core.eventbus.OptionalMutableLiveData;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.observer.CommonObserver;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public class NoPayPwdViewModel extends BaseViewModel {

    public NoPayPwdDataModel repository;

    public OptionalMutableLiveData<PwdFreeQueryResponse> queryResultLiveData;
    public OptionalMutableLiveData<ErrorDataBean> queryErrorLiveData;

    public OptionalMutableLiveData<Boolean> paySuccessLiveData;
    public OptionalMutableLiveData<ErrorDataBean> payErrorLiveData;

    /**
     * Plain holder set by setPayType and read by getPayType; nothing else here uses it.
     */
    public int payType;

    /**
     * This class only ever increases it and never resets it, so it counts across the ViewModel's
     * whole lifetime.
     */
    public int attemptCount = 0;

    public NoPayPwdViewModel() {
        // One repository per ViewModel instance, shared by the query and open calls.
        this.repository = new NoPayPwdDataModel();
    }

    public void incrementAttemptCount() {
        attemptCount++;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public int getPayType() {
        return payType;
    }

    public OptionalMutableLiveData<ErrorDataBean> getQueryErrorLiveData() {
        if (queryErrorLiveData == null) {
            queryErrorLiveData = new OptionalMutableLiveData<>();
        }
        return queryErrorLiveData;
    }

    public OptionalMutableLiveData<PwdFreeQueryResponse> getQueryResultLiveData() {
        if (queryResultLiveData == null) {
            queryResultLiveData = new OptionalMutableLiveData<>();
        }
        return queryResultLiveData;
    }

    public OptionalMutableLiveData<ErrorDataBean> getPayErrorLiveData() {
        if (payErrorLiveData == null) {
            payErrorLiveData = new OptionalMutableLiveData<>();
        }
        return payErrorLiveData;
    }

    public OptionalMutableLiveData<Boolean> getPaySuccessLiveData() {
        if (paySuccessLiveData == null) {
            paySuccessLiveData = new OptionalMutableLiveData<>();
        }
        return paySuccessLiveData;
    }

    /**
     * Observing on the main thread lets the callbacks use setValue, which LiveData allows only on
     * the main thread.
     */
    public void queryPwdFreeBill() {
        repository.queryBillPwdFree()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResponse<PwdFreeQueryResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<PwdFreeQueryResponse> response) {
                        // A success with null data publishes nothing, neither a result nor an
                        // error, so observers of both LiveData get no update.
                        if (response.getData() != null) {
                            getQueryResultLiveData().setValue(response.getData());
                            IapLogUtils.printlnDebug("NoPayPwdViewModel", "queryPwdFreeBillQuery success");
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        IapLogUtils.printlnDebug("NoPayPwdViewModel", "queryPwdFreeBillQuery Failure");
                        getQueryErrorLiveData().setValue(new ErrorDataBean(errorCode, errorMessage));
                    }
                });
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void openNoPayPwd(Context context, int paySrc, String verifyToken) {
        // paySrc and verifyToken are passed straight to the repository; this method does not check
        // them.
        repository.setPwdFreeStatus(context,  paySrc, verifyToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        getPayErrorLiveData().setValue(new ErrorDataBean(errorCode, errorMessage));
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // Success is signalled as true whatever the response body holds.
                        getPaySuccessLiveData().setValue(true);
                    }
                });
    }
}
