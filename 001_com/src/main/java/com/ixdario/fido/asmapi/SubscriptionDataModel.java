/*
 * Queries subscription contracts through the IAP service from ServiceLocator. One or more status
 * codes are joined with commas, so 2 and 5 give "2,5", and sent as subscriptionStatus. The
 * returned Observable subscribes on the io scheduler and emits on the Android main thread. If the
 * query fails and more than one status was requested, it is sent again with only the first status.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.subscription.SubscriptionInfoListResponse;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.HashMap;

public final class SubscriptionDataModel {

    private ObservableSource<BaseResponse<SubscriptionInfoListResponse>> retryWithSingleState(final int[] states, Throwable throwable) throws Throwable {
        // Zero statuses also rethrow, because only a length above 1 retries. The retry has length
        // 1, so its own error reaches the subscriber.
        if (states.length > 1) {
            IapLogUtils.printlnError("SubscriptionDataModel", "Failed to request more than one state, so try requesting one");
            return querySubscriptionStatus(states[0]);
        }
        throw throwable;
    }

    public final Observable<BaseResponse<SubscriptionInfoListResponse>> querySubscriptionStatus(final int... statuses) {
        final HashMap<String, String> params = new HashMap<>();
        final HashMap<String, Object> statusParams = new HashMap<>();
        final StringBuilder sb = new StringBuilder();
        for (final int status : statuses) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(status);
        }
        statusParams.put("subscriptionStatus", sb.toString());
        final Observable<BaseResponse<SubscriptionInfoListResponse>> querySubscriptionContract = ServiceLocator.getDefault().get(IAP.class).querySubscriptionContract(params, statusParams);
        final SubscriptionDataModel model = this;
        // 多个状态查询失败时，退回只查询第一个状态
        return querySubscriptionContract.onErrorResumeNext(throwable -> model.retryWithSingleState(statuses, throwable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
