/*
 * Fetches bill, subscription and free-pay data as RxJava Observables from three data sources
 * created in the constructor. Each stream passes through checkResponse, which turns an
 * unsuccessful or data-less response into an IapCommonException. Most streams then catch any error
 * with onErrorReturn and rebuild it through buildErrorResponse as a response holding an empty data
 * object. requestPaymentAndBillData zips the subscription and free-pay streams into one
 * PointAndBillRep.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.BillRep;
import com.hihonor.iap.core.bean.PointAndBillRep;
import com.hihonor.iap.core.bean.bill.ObtainBillListRequest;
import com.hihonor.iap.core.bean.freepay.FreePayInfoListResponse;
import com.hihonor.iap.core.bean.subscription.SubscriptionInfoListResponse;
import com.hihonor.iap.core.exception.IapCommonException;
import com.hihonor.iap.framework.utils.Transform;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.HashSet;
import java.util.Map;

public final class PaymentAndBillDataModel {
    public final BillDataSource billDataSource;
    public final SubscriptionDataModel subscriptionSource;
    public final FreePayDataSource freePaySource;

    public PaymentAndBillDataModel() {
        this.billDataSource = new BillDataSource();
        IAPEnv env = ServiceLocator.getDefault().get(IAPEnv.class);
        this.subscriptionSource = new SubscriptionDataModel();
        this.freePaySource = new FreePayDataSource();
    }

    /**
     * 请求订单信息,返回Observable对象
     * @param headers 请求头
     * @param request 请求体
     */
    public final Observable<BaseResponse<BillRep>> requestBillDataOnly(Map<String, String> headers, ObtainBillListRequest request) {
        // There is no error handler here, so a failed check or a stream error reaches the
        // subscriber as onError, unlike requestBillData.
        return this.billDataSource.requestBillList(headers, Transform.beanToMap(request)).map(this::checkResponse);

    }
    /**
     * 请求订单信息
     * @param headers 请求头
     * @param request 请求体
     */
    public final Observable<BaseResponse<BillRep>> requestBillData(Map<String, String> headers, ObtainBillListRequest request) {
        // Errors never reach the subscriber; they become a BaseResponse carrying the error code
        // and an empty BillRep.
        return this.billDataSource.requestBillList(headers, Transform.beanToMap(request)).map(this::checkResponse).onErrorReturn(this::billErrorResponse);

    }

    /**
     * 服务端异常或者error时 处理响应数据
     */
    private BaseResponse billErrorResponse(Throwable throwable) throws Throwable {
        return buildErrorResponse(throwable, new BillRep());
    }

    /**
     * 请求多个数据
     */
    public final Observable requestPaymentAndBillData(String[] dataTagArray) {
        // Observables compare by identity, so a repeated tag adds a second request. The set's
        // iteration order is unspecified, which is fine because results are sorted by type below.
        HashSet observable = new HashSet(dataTagArray.length);
        int length = dataTagArray.length;

        for(int i = 0; i < length; ++i) {
            String dataTag = dataTagArray[i];

            // Tags other than data_subscribe and data_freePay are skipped. If none match, zip gets
            // no sources and completes without emitting a PointAndBillRep.
            switch(dataTag) {
                case "data_subscribe":
                    observable.add( this.requestSubscriptionInfo());
                    break;
                case "data_freePay":
                    observable.add(this.requestFreePayInfo());
                    break;
            }
        }

        return Observable.zip(observable, (Object[] dataArray) -> {
            PointAndBillRep rep = new PointAndBillRep();
            Object[] items = dataArray;
            int count = dataArray.length;

            for(int index = 0; index < count; ++index) {
                Object data = items[index];
                if (data instanceof BaseResponse) {
                    BaseResponse response = (BaseResponse)data;
                    // Error fallbacks still carry an empty data object of the right type, so a
                    // failed request still fills its slot with the error code. For a repeated tag
                    // the last response wins.
                    if (response.getData() instanceof SubscriptionInfoListResponse) {
                        rep.setSubscriptionListResponse(response);
                    } else if (response.getData() instanceof FreePayInfoListResponse) {
                        rep.setFreePayListResponse(response);
                    } else {
                        IapLogUtils.printlnError("PaymentAndBillDataModel", "requestPaymentAndBillData not find data instanceof");
                    }
                }
            }

            return rep;
        });
    }

    /**
     * 请求免密信息
     */
    public final Observable<BaseResponse<FreePayInfoListResponse>> requestFreePayInfo() {
        return this.freePaySource.requestFreePayList().map(this::checkResponse).onErrorReturn(this::freePayErrorResponse);
    }

    /**
     * 请求包月信息
     */
    public final Observable<BaseResponse<SubscriptionInfoListResponse>> requestSubscriptionInfo() {

        return this.subscriptionSource.querySubscriptionStatus(1, 2).map(this::checkResponse).onErrorReturn(this::subscriptionErrorResponse);

    }

    /**
     * 服务端出错时处理
     */
    private BaseResponse subscriptionErrorResponse(Throwable throwable) throws Throwable {
        return buildErrorResponse(throwable, new SubscriptionInfoListResponse());
    }

    /**
     * 处理请求免密信息异常
     */
    private BaseResponse freePayErrorResponse(Throwable throwable) throws Throwable {
        return buildErrorResponse(throwable, new FreePayInfoListResponse());
    }


    /**
     * Passes a response on only if isSuccessful and its data is non-null. Otherwise it throws with
     * the response's own code and message, which the onErrorReturn handlers pick up.
     */
    public final <T> BaseResponse<T> checkResponse(BaseResponse<T> response) {
        if (response.isSuccessful() && response.getData() != null) {
            return response;
        } else {
            throw new IapCommonException(response.getCode(), response.getMessage());
        }
    }

    /**
     * @param throwable 异常
     * @param data 返回数据体
     */
    public final <T> BaseResponse<T> buildErrorResponse(Throwable throwable, T data) {
        BaseResponse<T> response = new BaseResponse<>();
        response.setMessage(throwable.getMessage());
        // Codes from IapCommonException, including those thrown by checkResponse, are kept. Any
        // other throwable gets the fixed code 80109.
        if (throwable instanceof IapCommonException) {
            response.setCode(((IapCommonException)throwable).getErrorCode());
        } else {
            response.setCode(80109);
        }

        response.setData(data);
        return response;
    }
}
