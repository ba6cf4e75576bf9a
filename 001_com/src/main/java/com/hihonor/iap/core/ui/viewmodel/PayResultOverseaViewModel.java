/*
 * Polls the server for an overseas payment result every 2 seconds until the result is final or 15
 * responses have arrived. It publishes only the final result to payResultLiveData and failures to
 * errorLiveData. The disposable field holds the running poll, so a new call, an error, completion
 * or onCleared can stop it. queryPwdFree separately fetches the password-free payment setting into
 * its own pair of LiveData.
 */
package com.hihonor.iap.core.ui.viewmodel;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.core.ObservableSource;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.disposables.Disposable;
import com.ixdario.fido.asmapi.AppContextHolder2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.NoPayPwdDataModel;
import com.ixdario.fido.asmapi.IapPayResultRequest;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Observable;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.pwdfree.PwdFreeQueryResponse;
import com.hihonor.iap.core.eventbus.OptionalMutableLiveData;
import com.hihonor.iap.core.observer.CommonObserver;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.ObtainPayResultResp;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.Subscription;

import java.util.concurrent.TimeUnit;

public class PayResultOverseaViewModel extends BaseViewModel {
    private static final String TAG = "PayResultViewModel";

    /**
     * Holds the current poll subscription from onSubscribe; it is disposed on restart, error,
     * completion and onCleared.
     */
    public Disposable disposable;

    /**
     * Counts responses in the current poll run; the predicate compares it with 15, and onNext
     * keeps a count of its own on the main thread.
     */
    public long pollCount = 0;

    /**
     * When true, pollPayResult returns at once without polling; only setPayResultLoopFinished
     * changes it.
     */
    public boolean payResultLoopFinished;

    public IapPayResultRequest payResultRepository;

    public NoPayPwdDataModel pwdFreeRepository;

    /**
     * Receives only the response that ends polling, not the intermediate ones.
     */
    public MutableLiveData<ObtainPayResultResp> payResultLiveData
            = new MutableLiveData<>();

    /**
     * Carries 80109 for a null response, 80104 for a stream error, or the server's own code for an
     * unsuccessful response.
     */
    public MutableLiveData<ErrorDataBean> errorLiveData
            = new MutableLiveData<>();

    /**
     * Both password-free LiveData are filled with postValue, so they can be set from any thread.
     */
    public OptionalMutableLiveData<BaseResponse<PwdFreeQueryResponse>> pwdFreeLiveData
            = new OptionalMutableLiveData<>();

    public OptionalMutableLiveData<ErrorDataBean> pwdFreeErrorLiveData
            = new OptionalMutableLiveData<>();

    public PayResultOverseaViewModel() {
        payResultRepository = new IapPayResultRequest();
        pwdFreeRepository = new NoPayPwdDataModel();
    }

    /**
     * Each call restarts the count at 0. The previous disposable is disposed here before the
     * next onSubscribe overwrites it.
     */
    public void pollPayResult(Intent payResultIntent) {
        IapLogUtils.printlnDebug(TAG, "before obtainPayResult, start to check  " +
                "mIsPayResultLoopFinished " + payResultLoopFinished);
        if (payResultLoopFinished) {
            return;
        }
        if (disposable != null) {
            disposable.dispose();
        }
        pollCount = 0;
        // The first tick fires at once and then every 2000 ms, and each tick starts a new request
        // through flatMap. flatMap does not wait for the previous request, so a request slower
        // than 2 s can overlap the next one.
        Observable.interval(0, 2000L, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<BaseResponse<ObtainPayResultResp>>>() {
                    @Override
                    public ObservableSource<BaseResponse<ObtainPayResultResp>> apply(Long result) throws Throwable {
                        return payResultRepository.obtainPayResultFromIntent(payResultIntent);
                    }
                })
                .takeUntil(new Predicate<BaseResponse<ObtainPayResultResp>>() {
                    @Override
                    public boolean test(BaseResponse<ObtainPayResultResp> obtainPayResultRespBaseResponse) throws Throwable {
                        // 轮询最大时长 2s一次 一共15次 30s
                        pollCount ++;
                        // Polling continues only when the response is successful with data, the
                        // parsed product info is non-null, the state is 4 with no deferred
                        // subscription, and fewer than 15 responses were counted. Any other case
                        // returns true, and takeUntil passes that response down before completing.
                        // With 15 pending responses, the fifteenth makes pollCount 15 and stops
                        // the stream.
                        boolean stopPolling = true;
                        if (obtainPayResultRespBaseResponse != null
                                && obtainPayResultRespBaseResponse.isSuccessful()
                                && obtainPayResultRespBaseResponse.getData() != null) {
                            PurchaseProductInfo purchaseProductInfo = JsonUtil.parse(
                                    obtainPayResultRespBaseResponse.getData().getPurchaseProductInfo(),
                                    PurchaseProductInfo.class);
                            if (purchaseProductInfo != null) {
                                int purchaseState = purchaseProductInfo.getPurchaseState();
                                Subscription sub = purchaseProductInfo.getSubscription();
                                if (purchaseState == 4) {
                                    // A subscription that is not pay-immediately counts as done
                                    // even while the state is still 4.
                                    if (sub != null && !sub.isPayImmediately()) {
                                        IapLogUtils.printlnDebug(TAG, "stop polling pay result "
                                                + "cause subscription has succeed");
                                        return true;
                                    }
                                    if (pollCount < 15) {
                                        stopPolling = false;
                                    }
                                }
                            }
                        }

                        return stopPolling;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ObtainPayResultResp>>() {
                    // Counts responses on the main thread and must reach 15 in step with pollCount
                    // so that the last pending response is published.
                    private long handledCount = 0;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<ObtainPayResultResp> respBaseResponse) {
                        handledCount++;
                        // A null response becomes error 80109 with the network error text, and
                        // nothing goes to payResultLiveData.
                        if (respBaseResponse == null) {
                            IapLogUtils.printlnInfo(TAG, "onNext error = "
                                    + AppContextHolder2.getInstance().getContext()
                                    .getString(R.string.network_err));
                            String errMsg = AppContextHolder2.getInstance().getContext()
                                    .getString(R.string.network_err);
                            errorLiveData.setValue(
                                    new ErrorDataBean(80109, errMsg)
                            );
                            return;
                        }

                        IapLogUtils.printlnDebug(TAG, "onNext success = "
                                + respBaseResponse.toString());
                        // An unsuccessful response or one without data is reported with its own
                        // code, not a fixed one.
                        if (!respBaseResponse.isSuccessful()
                                || respBaseResponse.getData() == null) {
                            String errMsg = AppContextHolder2.getInstance().getContext()
                                    .getString(R.string.network_err);
                            errorLiveData.setValue(
                                    new ErrorDataBean(respBaseResponse.getCode(), errMsg)
                            );
                            return;
                        }

                        ObtainPayResultResp data = respBaseResponse.getData();
                        PurchaseProductInfo purchaseProductInfo = JsonUtil.parse(data.getPurchaseProductInfo(), PurchaseProductInfo.class);
                        // Product info that fails to parse is dropped without any LiveData update.
                        if (purchaseProductInfo == null) {
                            return;
                        }

                        int purchaseState = purchaseProductInfo.getPurchaseState();
                        Subscription sub = purchaseProductInfo.getSubscription();
                        // Publishes under the same conditions that make the predicate stop, so
                        // only the final response reaches observers. Responses with state 4 under
                        // the 15-response limit are dropped.
                        if (purchaseState != 4
                                || (sub != null && !sub.isPayImmediately()) || handledCount >= 15) {
                            // 轮询的最大时长
                            payResultLiveData.setValue(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        IapLogUtils.printlnInfo(TAG, "onError onNext error = "
                                + AppContextHolder2.getInstance().getContext()
                                .getString(R.string.network_err));
                        // The stream error is reported as code 80104 after the subscription is
                        // disposed.
                        disposable.dispose();
                        String errMsg = AppContextHolder2.getInstance().getContext()
                                .getString(R.string.network_err);
                        errorLiveData.setValue(
                                new ErrorDataBean(80104, errMsg)
                        );
                    }

                    @Override
                    public void onComplete() {
                        // Runs once takeUntil has passed its final response, releasing the
                        // interval subscription.
                        disposable.dispose();
                    }


                });
    }

    /**
     * 查询免密支付.
     */
    public void queryPwdFree() {
        // Only a successful response with non-null data reaches pwdFreeLiveData. A null model, an
        // unsuccessful response or missing data is only logged or ignored. Failures reported
        // through onFailure go to pwdFreeErrorLiveData with their code and message.
        if (pwdFreeRepository != null) {
            pwdFreeRepository.queryBillPwdFree()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseResponse<PwdFreeQueryResponse>>() {
                        @Override
                        public void onSuccess(BaseResponse<PwdFreeQueryResponse> model) {
                            if (model == null) {
                                return;
                            }
                            if (!model.isSuccessful()) {
                                IapLogUtils.printlnError(TAG, "queryPwdFree onFail "
                                        + model.getCode() + ", msg: " + model.getMessage());
                                return;
                            }
                            if (model.getData() == null) {
                                IapLogUtils.printlnError(TAG,
                                        "queryPwdFree succeed, but data = null");
                                return;
                            }
                            pwdFreeLiveData.postValue(model);
                        }

                        @Override
                        public void onFailure(int errCode, String errorMessage) {
                            pwdFreeErrorLiveData.postValue(new ErrorDataBean(errCode, errorMessage));
                            IapLogUtils.printlnError(TAG, "queryPwdFree onFailure, errCode:"
                                    + errCode + " errorMessage:" + errorMessage);
                        }
                    });
        }
    }

    public void setPayResultLoopFinished(boolean payResultLoopFinished) {
        // Once set to true, later pollPayResult calls do nothing; a poll already running is not
        // stopped by this.
        this.payResultLoopFinished = payResultLoopFinished;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops any poll still running so it no longer sets this ViewModel's LiveData after it is
        // cleared.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
