/*
 * Backs the subscription pages. Each request method builds a request bean, calls the IAP service
 * through ServiceLocator on the io scheduler, and posts the result on the main thread into
 * LiveData that the page observes. Success and failure go to separate LiveData fields, so
 * observers must watch both. Two static helpers sit beside this flow: a five-second throttle check
 * against a shared timestamp map, and a test that picks the retention dialog variant and requires
 * all of its display fields.
 */
package com.hihonor.iap.core.ui.inside;

import android.text.TextUtils;

import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.StringBuilderHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.SubscriptionDataModel;
import com.ixdario.fido.asmapi.SubscriptionObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.retention.DialogInfo;
import com.hihonor.iap.core.bean.retention.PaymentRetentionInfo;
import com.hihonor.iap.core.bean.retention.PictureRetentionCardInfo;
import com.hihonor.iap.core.bean.subscription.AcceptSubscriptionStrategyReq;
import com.hihonor.iap.core.bean.subscription.GetSubscriptionDetailRequest;
import com.hihonor.iap.core.bean.subscription.SubscriptionInfoBean;
import com.hihonor.iap.core.bean.subscription.SubscriptionRetainDiscountPriceVo;
import com.hihonor.iap.core.bean.subscription.SubscriptionRetainGiftDaysVo;
import com.hihonor.iap.core.bean.subscription.SubscriptionRetainRequest;
import com.hihonor.iap.core.bean.subscription.SubscriptionRetainResponse;
import com.hihonor.iap.core.eventbus.OptionalMutableLiveData;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 订阅页面 ViewModel
 */
public final class SubscriptionViewModel extends SdkAuthViewModel {

    // 请求时间戳记录（用于限流）
    public static final HashMap<String, Long> requestTimestamps = new HashMap<>();

    public SubscriptionInfoBean subscriptionInfo = null;

    public String agreementNo = null;

    public boolean isLoading = false;
    public boolean isRetaining = false;
    /**
     * The language the details page was first shown in; kept across recreation of the page.
     */
    public String selectLanguage;

    // ------------------- LiveData -------------------

    public final OptionalMutableLiveData<ErrorDataBean> cancelErrorData = new OptionalMutableLiveData<>();
    /**
     * acceptRetain reports through retainAcceptData on success and retainAcceptFailure on failure;
     * the other pairs here are filled by other callers.
     */
    public final OptionalMutableLiveData<List<SubscriptionInfoBean>> subscriptionListData = new OptionalMutableLiveData<>();
    public final OptionalMutableLiveData<ErrorDataBean> subscriptionListError = new OptionalMutableLiveData<>();
    public final OptionalMutableLiveData<List<SubscriptionInfoBean>> subscriptionListLive = new OptionalMutableLiveData<>();
    public final OptionalMutableLiveData<Boolean> acceptSuccess = new OptionalMutableLiveData<>();
    public final OptionalMutableLiveData<ErrorDataBean> paymentRetentionError = new OptionalMutableLiveData<>();
    public final OptionalMutableLiveData<PaymentRetentionInfo> paymentRetentionData = new OptionalMutableLiveData<>();
    public final OptionalMutableLiveData<ErrorDataBean> retainAcceptError = new OptionalMutableLiveData<>();
    public final OptionalMutableLiveData<SubscriptionRetainResponse> retainAcceptData = new OptionalMutableLiveData<>();
    public final OptionalMutableLiveData<ErrorDataBean> retainAcceptFailure = new OptionalMutableLiveData<>();

    // 订阅详情相关
    public final OptionalMutableLiveData<SubscriptionInfoBean> subscriptionDetailData = new OptionalMutableLiveData<>();
    /**
     * fetchSubscriptionDetail fills subscriptionDetailData on success and this field on failure,
     * each with setValue on the main thread.
     */
    public final OptionalMutableLiveData<ErrorDataBean> subscriptionDetailError = new OptionalMutableLiveData<>();
    public final OptionalMutableLiveData<SubscriptionInfoBean> subscriptionDetailLive = new OptionalMutableLiveData<>();

    public final OptionalMutableLiveData<ErrorDataBean> detailFailure = new OptionalMutableLiveData<>();

    public final SubscriptionDataModel disposables;

    // ------------------- 构造 -------------------

    public SubscriptionViewModel() {
        this.disposables = new SubscriptionDataModel();
    }

    // ------------------- 公共方法 -------------------

    /**
     * 响应挽留事件
     */
    public final void acceptRetain(String agreementNo, AcceptSubscriptionStrategyReq request) {
        // Wraps the agreement number and the chosen strategy in one request; the header map is
        // sent empty.
        SubscriptionRetainRequest retainRequest = new SubscriptionRetainRequest();
        retainRequest.setAgreementNo(agreementNo);
        retainRequest.setAcceptSubscriptionStrategyReq(request);

        disposables.getClass();

        HashMap<String, String> headerParam = new HashMap<>();
        // The network call runs on the io scheduler, and the callbacks arrive on the main thread
        // where setValue is called.
        ServiceLocator.getDefault().get(IAP.class)
                .acceptRetainByAgreementNo(headerParam, retainRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SubscriptionRetainResponse>() {
                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // Wraps the code and message so observers of the failure field get both.
                        retainAcceptFailure.setValue(new ErrorDataBean(errCode, errMsg));
                    }

                    @Override
                    public void onSuccess(BaseResponse<SubscriptionRetainResponse> baseResponse) {
                        retainAcceptData.setValue(baseResponse.getData());
                    }
                });
    }

    /**
     * 获取订阅详情
     */
    public final void fetchSubscriptionDetail(String productId, String agreementNo) {
        GetSubscriptionDetailRequest request = new GetSubscriptionDetailRequest();
        request.setProductId(productId);
        request.setAgreementNo(agreementNo);

        disposables.getClass();

        HashMap<String, String> headerParam = new HashMap<>();
        ServiceLocator.getDefault().get(IAP.class)
                .getSubscriptionDetail(headerParam, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SubscriptionInfoBean>() {
                    @Override
                    public void onSuccess(BaseResponse<SubscriptionInfoBean> baseResponse) {
                        // Logs only the response code; the payload goes straight to
                        // subscriptionDetailData.
                        IapLogUtils.printlnDebug("SubscriptionViewModel",
                                StringBuilderHelper.create("baseResponse.getCode()= ").append(baseResponse.getCode())
                                        .toString());
                        subscriptionDetailData.setValue(baseResponse.getData());
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        IapLogUtils.printlnDebug("SubscriptionViewModel", "errCode= " + errCode);
                        subscriptionDetailError.setValue(new ErrorDataBean(errCode, errMsg));
                    }
                });
    }

    /**
     * 根据协议号获取订阅信息
     */
    public final void fetchSubscriptionByAgreementNo(String agreementNo) {
        GetSubscriptionDetailRequest request = new GetSubscriptionDetailRequest();
        // Sends an empty product id with the agreement number; otherwise the request matches the
        // one in fetchSubscriptionDetail.
        request.setProductId("");
        request.setAgreementNo(agreementNo);

        disposables.getClass();

        HashMap<String, String> headerParam = new HashMap<>();
        // Results go to a SubscriptionObserver that receives this view model, not to the inline
        // observer used in fetchSubscriptionDetail.
        ServiceLocator.getDefault().get(IAP.class)
                .getSubscriptionDetail(headerParam, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriptionObserver(this));
    }

    // ------------------- 限流工具 -------------------

    public static boolean isRequestThrottled(String requestKey) {
        // The map is static, so a timestamp recorded for a key applies across all instances of
        // this view model.
        Long lastRequestTime = requestTimestamps.get(requestKey);
        // A missing key or a non-positive timestamp never throttles.
        if (lastRequestTime == null || lastRequestTime <= 0) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        // Math.abs also treats a recorded time more than 5000 ms in the future as expired.
        // Example: a time recorded at 10000 and checked at 14000 gives true; checked at 15001 it
        // gives false, and the key is removed so later checks find no record.
        if (Math.abs(currentTime - lastRequestTime) > 5000) {
            requestTimestamps.remove(requestKey);
            return false;
        }
        return true;
    }

    // ------------------- 规则工具 -------------------

    public static boolean isRetentionInfoValid(SubscriptionViewModel viewModel, PaymentRetentionInfo info) {
        // A missing info object or dialog info makes the retention dialog invalid.
        if (info == null) {
            return false;
        }
        DialogInfo dialogInfo = info.getDialogInfo();
        if (dialogInfo == null) {
            return false;
        }

        PictureRetentionCardInfo card = dialogInfo.getPictureRetentionCardInfo();
        SubscriptionRetainGiftDaysVo gifts = dialogInfo.getSubscriptionRetainGiftDaysVo();
        SubscriptionRetainDiscountPriceVo discounts = dialogInfo.getSubscriptionRetainDiscountPriceVo();

        // Variants are checked in the order picture card, gift days, discount, and the first
        // non-null one decides alone. An incomplete card therefore returns false even when a
        // complete gift or discount variant is also present.
        if (card != null) {
            return !TextUtils.isEmpty(card.getTitle())
                    && !TextUtils.isEmpty(card.getImageUrl())
                    && !TextUtils.isEmpty(card.getRejectButtonText())
                    && !TextUtils.isEmpty(card.getAcceptButtonText());
        }
        // Gift days must be present and above zero, so null or 0 fails. The title, benefit title
        // and both button texts must be non-empty, and TextUtils.isEmpty treats null as empty.
        if (gifts != null) {
            return !TextUtils.isEmpty(gifts.getTitle())
                    && gifts.getGiftDays() != null
                    && gifts.getGiftDays() > 0
                    && !TextUtils.isEmpty(gifts.getBenefitTitle())
                    && !TextUtils.isEmpty(gifts.getRejectButtonText())
                    && !TextUtils.isEmpty(gifts.getAcceptButtonText());
        }
        // The discount variant needs all six strings, including the discount price, the original
        // price and the subscription period unit.
        if (discounts != null) {
            return !TextUtils.isEmpty(discounts.getTitle())
                    && !TextUtils.isEmpty(discounts.getDiscountPrice())
                    && !TextUtils.isEmpty(discounts.getOriPrice())
                    && !TextUtils.isEmpty(discounts.getRejectButtonText())
                    && !TextUtils.isEmpty(discounts.getAcceptButtonText())
                    && !TextUtils.isEmpty(discounts.getSubPeriodUnit());
        }
        // No variant present means there is nothing to show, so the info is rejected.
        return false;
    }
}
