/*
 * Polls the payment result for an intent every 2 seconds through PayResultRepository until it is
 * final, posts the final ObtainPayResultResp to payResultLiveData and failures to errorLiveData,
 * and separately fetches password-free status into pwdFreeLiveData or pwdFreeErrorLiveData. One
 * Disposable field holds the running poll, so a new pollPayResult, onCleared, onError and
 * onComplete each dispose it. The takeUntil predicate and the observer's onNext apply the same
 * final-state rule to each response and share pollCount, which only the predicate increments. Once
 * setPayResultLoopFinished(true) is called, later pollPayResult calls return at once.
 */
package com.hihonor.iap.core.ui.viewmodel;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.AppContextHolder2;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.Logger;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.ObservableSource;
import com.ixdario.fido.asmapi.PayResultRepository;
import com.ixdario.fido.asmapi.NoPayPwdDataModel;
import io.reactivex.rxjava3.functions.Predicate;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.StringBuilderUtil2;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.pwdfree.PwdFreeQueryResponse;
import com.hihonor.iap.core.eventbus.OptionalMutableLiveData;
import com.hihonor.iap.core.observer.CommonObserver;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.sdk.bean.ObtainPayResultResp;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.Subscription;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.concurrent.TimeUnit;

public class PayResultViewModel extends BaseViewModel {
    public static final Logger LOGGER = ServiceLocator.getDefault().getOrNull(Logger.class);
    /**
     * Set in onSubscribe; holds the current poll so it can be cancelled before a new one starts or
     * when the view model is cleared.
     */
    public Disposable disposable;
    public MutableLiveData<ErrorDataBean> errorLiveData;
    /**
     * Checked only at the start of pollPayResult; setting it does not stop a poll that is already
     * running.
     */
    public boolean isPayResultLoopFinished;
    public MutableLiveData<ObtainPayResultResp> payResultLiveData;
    public PayResultRepository payResultRepository;
    /**
     * Number of responses the stop predicate has tested in the current poll; reset to 0 by each
     * pollPayResult, and polling stops once it reaches 15.
     */
    public long pollCount = 0;
    public OptionalMutableLiveData<ErrorDataBean> pwdFreeErrorLiveData;
    public OptionalMutableLiveData<BaseResponse<PwdFreeQueryResponse>> pwdFreeLiveData;
    public NoPayPwdDataModel pwdFreeRepository;

    public PayResultViewModel() {
        this.payResultLiveData = new MutableLiveData<>();
        this.errorLiveData = new MutableLiveData<>();
        this.pwdFreeLiveData = new OptionalMutableLiveData<>();
        this.pwdFreeErrorLiveData = new OptionalMutableLiveData<>();
        this.payResultRepository = new PayResultRepository();
        this.pwdFreeRepository = new NoPayPwdDataModel();
    }

    public void pollPayResult(final Intent intent) {
        LOGGER.d("PayResultViewModel", StringBuilderUtil2.newStringBuilder("before obtainPayResult, start to check  mIsPayResultLoopFinished ").append(this.isPayResultLoopFinished).toString());
        if (this.isPayResultLoopFinished) {
            return;
        }
        // Disposing the previous poll before starting another keeps two loops from posting into
        // the same LiveData.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        // interval emits at once and then every 2000 ms; flatMap starts a request per tick without
        // waiting for the previous one, so a response slower than 2 seconds overlaps the next
        // request, and responses arrive in completion order.
        this.pollCount = 0;
        Observable.interval(0L, 2000L, TimeUnit.MILLISECONDS).flatMap(new Function
                <Long, ObservableSource<BaseResponse<ObtainPayResultResp>>>() {
                    @Override
                    public ObservableSource<BaseResponse<ObtainPayResultResp>> apply(Long aLong) throws Throwable {
                        return PayResultViewModel.this.payResultRepository.obtainPayResult(intent);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).takeUntil(new Predicate<BaseResponse<ObtainPayResultResp>>() {
                    // Returns true once polling should stop: a final purchase state, a succeeded
                    // subscription, or 15 attempts reached.
                    @Override
                    public boolean test(BaseResponse<ObtainPayResultResp> obtainPayResultRespBaseResponse)
                            throws Throwable {
                        PayResultViewModel.this.pollCount++;
                        // Stopping is the default: a null, failed or dataless response, or one
                        // whose product info does not parse, ends polling.
                        boolean stopPolling = true;
                        if (obtainPayResultRespBaseResponse != null && obtainPayResultRespBaseResponse.isSuccessful()
                                && obtainPayResultRespBaseResponse.getData() != null) {
                            PurchaseProductInfo purchaseProductInfo =
                                    JsonUtil.parse(obtainPayResultRespBaseResponse.getData().getPurchaseProductInfo(),
                                    PurchaseProductInfo.class);
                            if (purchaseProductInfo != null) {
                                int purchaseState = purchaseProductInfo.getPurchaseState();
                                Subscription subscription = purchaseProductInfo.getSubscription();
                                // Only state 4 keeps polling, and only while there is no
                                // subscription or it pays immediately, and fewer than 15 responses
                                // have been tested. Example: state 4 with no subscription on the
                                // 3rd response gives pollCount 3, so polling continues; on the
                                // 15th it gives 15 and polling stops.
                                if (purchaseState == 4) {
                                    if (subscription == null || subscription.isPayImmediately()) {
                                        if (PayResultViewModel.this.pollCount < 15) {
                                            stopPolling = false;
                                        }
                                    } else {
                                        PayResultViewModel.LOGGER.d("PayResultViewModel", "stop polling pay result " +
                                                "cause subscription has succeed");
                                    }
                                }
                            }
                        }
                        return stopPolling;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<ObtainPayResultResp>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                PayResultViewModel.this.disposable = d;
            }

            @Override
            public void onNext(@NonNull BaseResponse<ObtainPayResultResp> obtainPayResultRespBaseResponse) {
                // takeUntil hands each item to onNext before testing it, so here pollCount still
                // holds its value from before this response: on the first response it is 0, and
                // the predicate then makes it 1.
                if (obtainPayResultRespBaseResponse != null) {
                    PayResultViewModel.LOGGER.d("PayResultViewModel", StringBuilderUtil2.newStringBuilder("onNext success = ").
                            append(obtainPayResultRespBaseResponse.toString()).toString());
                    if (obtainPayResultRespBaseResponse.isSuccessful() && obtainPayResultRespBaseResponse.getData() != null) {
                        ObtainPayResultResp obtainPayResultResp = obtainPayResultRespBaseResponse.getData();
                        PurchaseProductInfo purchaseProductInfo = JsonUtil.parse(obtainPayResultResp.getPurchaseProductInfo(),
                                PurchaseProductInfo.class);
                        // A successful response whose product info does not parse posts nothing,
                        // and the predicate ends polling on it, so no LiveData changes for this
                        // poll.
                        if (purchaseProductInfo != null) {
                            int purchaseState = purchaseProductInfo.getPurchaseState();
                            Subscription subscription = purchaseProductInfo.getSubscription();
                            // Posts only what the predicate treats as final: any state other than
                            // 4, or a subscription that does not pay immediately.
                            if (purchaseState != 4 || (subscription != null && !subscription.isPayImmediately())
                                    || PayResultViewModel.this.pollCount >= 15) {
                                PayResultViewModel.this.payResultLiveData.setValue(obtainPayResultResp);
                            }
                        }
                    } else {
                        // A failed or dataless response is reported with its own code and the
                        // generic network error text.
                        String string = AppContextHolder2.getInstance().getContext().getString(R.string.network_err);
                        PayResultViewModel.this.errorLiveData.setValue(new ErrorDataBean(obtainPayResultRespBaseResponse.
                                getCode(), string));
                    }
                } else {
                    Logger logger = PayResultViewModel.LOGGER;
                    StringBuilder builder = StringBuilderUtil2.newStringBuilder("onNext error = ");
                    Context context = AppContextHolder2.getInstance().getContext();
                    int networkErr = R.string.network_err;
                    builder.append(context.getString(networkErr));
                    logger.i("PayResultViewModel", builder.toString());
                    String string = AppContextHolder2.getInstance().getContext().getString(networkErr);
                    // A null response carries no code of its own, so the fixed code 80109 is used.
                    PayResultViewModel.this.errorLiveData.setValue(new ErrorDataBean(80109, string));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Logger logger = PayResultViewModel.LOGGER;
                StringBuilder builder = StringBuilderUtil2.newStringBuilder("onError onNext error = ");
                Context context = AppContextHolder2.getInstance().getContext();
                int networkErr = R.string.network_err;
                builder.append(context.getString(networkErr));
                logger.i("PayResultViewModel", builder.toString());
                PayResultViewModel.this.disposable.dispose();
                String string = AppContextHolder2.getInstance().getContext().getString(networkErr);
                // Stream errors, including an exception thrown by the repository call inside
                // flatMap, end polling and are reported with the fixed code 80104.
                PayResultViewModel.this.errorLiveData.setValue(new ErrorDataBean(80104, string));
            }

            @Override
            public void onComplete() {
                // Runs after the predicate returns true; the item that triggered it has already
                // reached onNext.
                PayResultViewModel.this.disposable.dispose();
            }
        });
    }

    public void queryPwdFree() {
        if (this.pwdFreeRepository != null) {
            // This subscription is not stored in the disposable field, so onCleared does not
            // cancel it; results are delivered with postValue.
            this.pwdFreeRepository.queryBillPwdFree().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseResponse<PwdFreeQueryResponse>>() {
                        @Override
                        public final void onSuccess(BaseResponse<PwdFreeQueryResponse> result) {
                            // A null result is ignored, and failed or dataless results are only
                            // logged, so neither password-free LiveData changes; only onFailure
                            // reaches pwdFreeErrorLiveData.
                            if (result == null) {
                                return;
                            }
                            if (!result.isSuccessful()) {
                                LOGGER.e("PayResultViewModel", "queryPwdFree onFail " + result.getCode() +
                                        ", msg: " + result.getMessage());
                            } else if (result.getData() == null) {
                                LOGGER.e("PayResultViewModel", "queryPwdFree succeed, but data = null");
                            } else {
                                PayResultViewModel.this.pwdFreeLiveData.postValue(result);
                            }
                        }

                        @Override
                        public final void onFailure(int errorCode, String errorMessage) {
                            PayResultViewModel.this.pwdFreeErrorLiveData.postValue(
                                    new ErrorDataBean(errorCode, errorMessage));
                            LOGGER.e("PayResultViewModel", "queryPwdFree onFailure, errCode:" + errorCode +
                                    " errorMessage:" + errorMessage);
                        }
                    });
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing stops the interval, so no further requests or LiveData updates follow once the
        // view model is cleared.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
    }

    /**
     * Affects only later pollPayResult calls; a poll already running continues until its own stop
     * rule is met or onCleared runs.
     */
    public void setPayResultLoopFinished(boolean finished) {
        this.isPayResultLoopFinished = finished;
    }
}
