/*
 * Polls the password-free payment configuration list every two seconds and publishes the list once
 * the server shows the expected state or the round limit is reached. queryFreePayConfigs starts a
 * single polling chain and keeps its Disposable in a field, so a new query or onCleared can stop
 * it. shouldStopPolling is the filter that decides which response ends the poll. loopCount is
 * shared between the two and reset on each query.
 */
package com.hihonor.iap.core.ui.inside;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.ObservableSource;
import com.ixdario.fido.asmapi.FreePayDataSource;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import com.ixdario.fido.asmapi.StringBuilderHelper;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.freepay.FreePayConfig;
import com.hihonor.iap.core.bean.freepay.FreePayInfoListResponse;
import com.hihonor.iap.core.bean.freepay.OpenFreePayResponse;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * FreePayViewModel
 *
 */
public final class FreePayViewModel extends SdkAuthViewModel {

    public final MutableLiveData<List<FreePayConfig>> freePayConfigListData = new MutableLiveData<>();

    /**
     * Each ...LiveData field is the same object as the ...Data field just above it, not a separate
     * copy, so a value set on one is seen through the other.
     */
    public final MutableLiveData<List<FreePayConfig>> freePayConfigListLiveData = freePayConfigListData;

    public final MutableLiveData<ErrorDataBean> freePayConfigErrorData = new MutableLiveData<>();

    public final MutableLiveData<ErrorDataBean> freePayConfigErrorLiveData = freePayConfigErrorData;

    public final MutableLiveData<OpenFreePayResponse> openFreePayData = new MutableLiveData<>();

    public final MutableLiveData<OpenFreePayResponse> openFreePayLiveData = openFreePayData;

    public final MutableLiveData<ErrorDataBean> openFreePayErrorData = new MutableLiveData<>();

    public final MutableLiveData<ErrorDataBean> openFreePayErrorLiveData = openFreePayErrorData;

    public final MutableLiveData<Boolean> freePayStatusData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> freePayStatusLiveData = freePayStatusData;

    public final MutableLiveData<ErrorDataBean> freePayErrorData = new MutableLiveData<>();

    public final MutableLiveData<ErrorDataBean> freePayErrorLiveData = freePayErrorData;

    /**
     * Source of each polling request; one instance is reused for every tick.
     */
    public final FreePayDataSource pollingHelper = new FreePayDataSource();

    /**
     * The current polling chain. It is set in onSubscribe and disposed on failure, on completion,
     * on a new query, or in onCleared.
     */
    public Disposable subscription;

    public int loopCount;

    /**
     * 查询免密支付开通状态(渠道+银行)
     *
     * @param freePayConfig freePayConfig
     */
    public void queryFreePayConfigs(final FreePayConfig freePayConfig) {
        IapLogUtils.printlnDebug("FreePayViewModel", "freePayConfig = " + freePayConfig);
        // Reset before the old chain is disposed and the new one starts, so the ten-round limit
        // counts from this query.
        loopCount = 0;
        if (subscription != null) {
            subscription.dispose();
        }
        // Poll every 2 seconds and deliver the first response that passes shouldStopPolling
        Observable.interval(0L, 2000L, TimeUnit.MILLISECONDS).flatMap(this::createPollingRequest).filter(baseResponse -> shouldStopPolling(freePayConfig, baseResponse)).take(1L).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<FreePayInfoListResponse>() {   @Override
            public void onSubscribe(Disposable disposable) {
                IapLogUtils.printlnDebug("FreePayViewModel", "free pay config list onSubscribe");
                FreePayViewModel.this.subscription = disposable;
            }

            @Override
            public void onSuccess(BaseResponse<FreePayInfoListResponse> data) {
                // A response that passed the filter with no data ends up here and is turned into
                // error 80109.
                FreePayInfoListResponse response = data.getData();
                if (response == null) {
                    onFailure(80109, "response Close subscriptionContracts is null");
                    return;
                }
                // A null list is replaced with an empty one, so observers of the success LiveData
                // never receive null.
                if (response.getFreePayConfigList() == null) {
                    response.setFreePayConfigList(new ArrayList<>());
                }
                IapLogUtils.printlnDebug("FreePayViewModel", "free pay config list success");
                freePayConfigListData.setValue(response.getFreePayConfigList());
            }

            @Override
            public void onFailure(int errCode, String desc) {
                IapLogUtils.printlnDebug("FreePayViewModel", "free pay config list failure");
                if (subscription != null) {
                    subscription.dispose();
                }
                freePayConfigErrorData.setValue(new ErrorDataBean(errCode, desc));
            }

            @Override
            public void onComplete() {
                IapLogUtils.printlnDebug("FreePayViewModel", "free pay config list Complete");
                // take(1) completes right after the first response that passes the filter, so the
                // polling interval stops here.
                if (subscription != null) {
                    subscription.dispose();
                }
            }});
    }

    /**
     * 判断是否应停止轮询查询免密支付状态
     * (1) 配项+开通状态+银行账户类型都满足条件
     * (2) 轮询10次后停止
     *
     * @param freePayConfig freePayConfig
     * @param baseResponse baseResponse
     * @return boolean
     * @throws Throwable Throwable
     */
    public boolean shouldStopPolling(FreePayConfig freePayConfig, BaseResponse<FreePayInfoListResponse> baseResponse) throws Throwable {
        // Returning true lets the response through take(1) and ends polling. Invalid responses do
        // this at once, so failures are delivered instead of retried; for example, a response with
        // no data reaches onSuccess and becomes error 80109.
        if (baseResponse == null || !baseResponse.isSuccessful() || baseResponse.getData() == null || freePayConfig == null) {
            IapLogUtils.printlnDebug("FreePayViewModel", "filter response = " + baseResponse);
            return true;
        }
        List<FreePayConfig> freePayInfoList = baseResponse.getData().getFreePayConfigList();
        if (freePayInfoList == null || freePayInfoList.size() <= 0) {
            return true;
        }
        for (FreePayConfig freePayInfoBean : freePayInfoList) {
            if (freePayInfoBean == null) {
                continue;
            }
            IapLogUtils.printlnDebug("FreePayViewModel", StringBuilderHelper.create("freePayInfoBean = ").append(freePayInfoBean.toString()).append("freePayConfig = ").append(freePayConfig.toString()).toString());
            // Only the first entry with the same bank account type and bank code is judged; if
            // none matches, the loop falls through and polling stops.
            if (Objects.equals(freePayInfoBean.getBankAccountType(), freePayConfig.getBankAccountType()) && Objects.equals(freePayInfoBean.getIpsBankCode(), freePayConfig.getIpsBankCode())) {
                // Stops when the server status is not 2 and differs from the requested one, for
                // example requested 1 and server 0. A server status equal to the requested one, or
                // a status of 2, keeps polling and counts a round.
                if ((freePayInfoBean.getFreePayStatus() == null || freePayInfoBean.getFreePayStatus().intValue() != 2) && !Objects.equals(freePayInfoBean.getFreePayStatus(), freePayConfig.getFreePayStatus())) {
                    IapLogUtils.printlnInfo("FreePayViewModel", "close cycle");
                    return true;
                }
                IapLogUtils.printlnInfo("FreePayViewModel", StringBuilderHelper.create("loopCount = ").append(loopCount).toString());
                loopCount++;
                if (freePayInfoBean.getFreePayStatus() != null && freePayInfoBean.getFreePayStatus().intValue() == 2) {
                    // postValue is used because this filter runs before observeOn switches to the
                    // main thread.
                    freePayConfigListData.postValue(freePayInfoList);
                }
                // Ticks come every two seconds starting from zero, so if every request matches and
                // returns in order, the tenth round ends the poll at about the 18-second tick.
                return loopCount >= 10;
            }
        }
        return true;
    }

    /**
     * The tick number is ignored; every tick issues the same list request.
     */
    private ObservableSource<BaseResponse<FreePayInfoListResponse>> createPollingRequest(Long aLong) throws Throwable {
        return pollingHelper.requestFreePayList();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        IapLogUtils.printlnDebug("FreePayViewModel", "FreePayListFragment onCleared success ");
        // Stops any running poll so it does not outlive the ViewModel.
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
