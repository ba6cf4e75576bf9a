/*
 * View model for a sandbox payment screen. It requests a payment URL and a payment result through
 * IapPayResultRequest, running each request on the IO scheduler and delivering the outcome on the
 * main thread, with successes and failures going to separate LiveData fields. It also counts
 * debug-mode taps: resetDebugTap opens a 5-second window and onDebugTap counts taps inside it,
 * raising debugWarning on the second tap.
 */
package com.hihonor.iap.core.ui.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.IapPayResultRequest;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.eventbus.OptionalMutableLiveData;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.utils.BeanTransfer;
import com.hihonor.iap.sdk.bean.ObtainPayResultResp;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;

public class SandBoxViewModel extends BaseViewModel {
    /**
     * Static, so every instance shares it; its isDebug() result gates both tap methods.
     */
    public static final IAPContext iapContext = ServiceLocator.getDefault().get(IAPContext.class);
    /**
     * Start of the tap window in epoch milliseconds. It stays 0 until resetDebugTap runs, so until
     * then the elapsed time is far above 5000 and onDebugTap only resets the count.
     */
    public long lastDebugTime = 0;
    public int debugTapCount = 0;

    // 解析之后的支付链接
    public OptionalMutableLiveData<String> payUrl = new OptionalMutableLiveData<>();
    public MutableLiveData<ErrorDataBean> payUrlError = new MutableLiveData<>();

    // 获取支付结果
    public OptionalMutableLiveData<PurchaseResultInfo> payResult = new OptionalMutableLiveData<>();
    public MutableLiveData<ErrorDataBean> payResultError = new MutableLiveData<>();

    // debug 模式下 5 秒内点击两次后的提示
    public MutableLiveData<Boolean> debugWarning = new MutableLiveData<>();

    public final IapPayResultRequest repository = new IapPayResultRequest();

    /**
     * debug 模式：在计时开始后 5 秒内累计点击次数
     */
    public void onDebugTap() {
        // Example: a reset at t=1000 followed by taps at 3000 and 4500 gives counts 1 and then 2,
        // which sets the warning. A tap at 6500 falls outside the window and sets the count back
        // to 0.
        if (iapContext.isDebug() && (System.currentTimeMillis() - lastDebugTime) < 5000) {
            // 当点击在连续 5 秒中时
            debugTapCount += 1;
            // Because this checks equality and not >=, the warning is set once per window, and a
            // third tap leaves it unchanged.
            if (debugTapCount == 2) {
                debugWarning.setValue(true);
            }
        } else {
            debugTapCount = 0;
            return;
        }
    }

    /**
     * debug 模式：重新开始计时并清空点击次数
     *
     * @return 始终为 false
     */
    public boolean resetDebugTap() {
        if (iapContext.isDebug()) {
            lastDebugTime = System.currentTimeMillis();
            debugWarning.setValue(false);
            debugTapCount = 0;
        }
        return false;
    }

    /**
     * 获取支付结果
     *
     * @param params 查询条件字段参数集合
     */
    public void obtainPayResult(Bundle params) {
        // A null bundle sends no request, and neither payResult nor payResultError is updated.
        if (params == null) {
            return;
        }

        // subscribeOn runs the request on the IO pool, and observeOn moves the callbacks to the
        // main thread, which is where setValue must be called.
        repository.obtainPayResult2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ObtainPayResultResp>() {
                    @Override
                    public void onFailure(int code, String message) {
                        payResultError.setValue(new ErrorDataBean(code, message));
                    }

                    @Override
                    public void onSuccess(BaseResponse<ObtainPayResultResp> result) {
                        // The response payload is converted to PurchaseResultInfo before it is
                        // posted.
                        payResult.setValue(BeanTransfer.toPurchaseResultInfo(result.getData()));
                    }
                });
    }

    /**
     * 获取并解析支付链接
     *
     * @param params 查询条件字段参数集合
     */
    public void obtainPayUrl(Bundle params) {
        if (params == null) {
            return;
        }
        repository.sandBoxPay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onFailure(int code, String message) {
                        payUrlError.setValue(new ErrorDataBean(code, message));
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> result) {
                        payUrl.setValue(result.getData());
                    }
                });
    }

}
