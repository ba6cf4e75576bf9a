/*
 * Declares the client's HTTP endpoints as a Retrofit service interface. Each method pairs an HTTP
 * verb and path with annotated parameters, and Retrofit generates the implementation. Calling a
 * method only returns an RxJava 3 Observable; the request is sent when that Observable is
 * subscribed, once per subscription. Per-call headers come in through a @HeaderMap map and request
 * data through a @Body map or bean, which the Retrofit instance's converter serializes. The
 * endpoints cover service checks, password and captcha checks, products and purchases, cards,
 * invoices, subscriptions, coupons and points, agreements, FIDO fingerprint pay and password-free
 * settings.
 */
package com.hihonor.iap.core.api;

import retrofit2.Response;
import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observable;
import com.hihonor.iap.core.bean.AgreeReq;
import com.hihonor.iap.core.bean.AgreeResReq;
import com.hihonor.iap.core.bean.AgreeResult;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.BillRep;
import com.hihonor.iap.core.bean.BindCardInfo;
import com.hihonor.iap.core.bean.CheckIsSetPwdReq;
import com.hihonor.iap.core.bean.ConsumeRep;
import com.hihonor.iap.core.bean.InvoiceDetailResp;
import com.hihonor.iap.core.bean.MakeInvoiceReq;
import com.hihonor.iap.core.bean.MakeInvoiceResp;
import com.hihonor.iap.core.bean.PointBalanceRequest;
import com.hihonor.iap.core.bean.QueryReq;
import com.hihonor.iap.core.bean.SupportIapServiceResponse;
import com.hihonor.iap.core.bean.UpdateQRCodeResponse;
import com.hihonor.iap.core.bean.auth.GetAuthSystemSetResult;
import com.hihonor.iap.core.bean.banner.BannerInfoRequest;
import com.hihonor.iap.core.bean.banner.IapBannerInfo;
import com.hihonor.iap.core.bean.captcha.GetVerifyTypeResult;
import com.hihonor.iap.core.bean.captcha.SendCaptchaRequest;
import com.hihonor.iap.core.bean.captcha.SendCaptchaResult;
import com.hihonor.iap.core.bean.captcha.VerifyCaptchaRequest;
import com.hihonor.iap.core.bean.captcha.VerifyCaptchaResult;
import com.hihonor.iap.core.bean.couponandpoint.CheckCouponsUseReq;
import com.hihonor.iap.core.bean.couponandpoint.CheckCouponsUseResp;
import com.hihonor.iap.core.bean.couponandpoint.ObtainCouponAndPointRequest;
import com.hihonor.iap.core.bean.couponandpoint.ObtainCouponAndPointResponse;
import com.hihonor.iap.core.bean.couponandpoint.PaymentPreprocessingResponse;
import com.hihonor.iap.core.bean.enjoy.EnjoyCardInfo;
import com.hihonor.iap.core.bean.finger.FingerPayCertificationResult;
import com.hihonor.iap.core.bean.finger.FingerPayOpenCompleteRequest;
import com.hihonor.iap.core.bean.finger.FingerPayOpenStartRequest;
import com.hihonor.iap.core.bean.finger.FingerResponse;
import com.hihonor.iap.core.bean.finger.GetChallengeResult;
import com.hihonor.iap.core.bean.finger.GetOpenFingerPayStartResult;
import com.hihonor.iap.core.bean.freepay.FreePayInfoListResponse;
import com.hihonor.iap.core.bean.freepay.OpenFreePayResponse;
import com.hihonor.iap.core.bean.huks.HuksVerifyRequest;
import com.hihonor.iap.core.bean.huks.HuksVerifyResult;
import com.hihonor.iap.core.bean.invoice.InvoiceDescriptionRequest;
import com.hihonor.iap.core.bean.invoice.InvoiceInstructionResult;
import com.hihonor.iap.core.bean.invoice.MakeInvoice2CResp;
import com.hihonor.iap.core.bean.pointrule.PointsRuleRequest;
import com.hihonor.iap.core.bean.pointrule.PointsRuleResponse;
import com.hihonor.iap.core.bean.pwdfree.PwdFreeQueryRequest;
import com.hihonor.iap.core.bean.pwdfree.PwdFreeQueryResponse;
import com.hihonor.iap.core.bean.pwdfree.PwdFreeSetRequest;
import com.hihonor.iap.core.bean.retention.PaymentRetentionInfo;
import com.hihonor.iap.core.bean.retentiondialog.CouponRetentionRequest;
import com.hihonor.iap.core.bean.retentiondialog.QuestionnaireConfigRequest;
import com.hihonor.iap.core.bean.retentiondialog.QuestionnaireConfigResponse;
import com.hihonor.iap.core.bean.retentiondialog.QuestionnaireOptionSaveRequest;
import com.hihonor.iap.core.bean.subscription.CancelSubscriptionRequest;
import com.hihonor.iap.core.bean.subscription.GetSubscriptionDetailRequest;
import com.hihonor.iap.core.bean.subscription.SubscriptionInfoBean;
import com.hihonor.iap.core.bean.subscription.SubscriptionInfoListResponse;
import com.hihonor.iap.core.bean.subscription.SubscriptionRetainRequest;
import com.hihonor.iap.core.bean.subscription.SubscriptionRetainResponse;
import com.hihonor.iap.sdk.bean.ABTestInfo;
import com.hihonor.iap.sdk.bean.ObtainPayResultResp;
import com.hihonor.iap.sdk.bean.OwnedPurchasesResult;
import com.hihonor.iap.sdk.bean.ProductInfo;
import com.hihonor.iap.sdk.bean.ProductIntentDirectResult;
import com.hihonor.iap.sdk.bean.ProductOrderIntentResp;
import com.hihonor.it.ips.cashier.api.databean.NativeBindCardsRequest;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Two return shapes are used. Methods returning Observable<Response<BaseResponse<T>>> emit the raw
 * Retrofit Response even for non-2xx status codes, so the caller must check the code and headers
 * itself. Methods returning Observable<BaseResponse<T>> emit only the parsed body, and with
 * Retrofit's RxJava adapter a non-2xx status reaches onError as an HttpException. A path starting
 * with a slash, such as "/iap/client/consumeProduct", resolves from the root of the base URL's
 * host. A path without one, such as "iap/core/queryFreePay", is appended to the base URL's own
 * path. For example, getChallenge(headers, 2) requests "/auth/core/challenge?type=2".
 */
public interface IAP {
    /**
     * obtain iap service config
     *
     * @param requestBody requestBody
     * @return Response<SupportIapServiceResponse> supportIapServiceResponse
     */
    @POST("/auth/core/getSupportedCountries")
    Observable<Response<BaseResponse<SupportIapServiceResponse>>> checkSupportIapService(
            @Body @NonNull Map<String, Object> requestBody, @HeaderMap @NonNull Map<String, String> headerMap
    );

    /**
     * get challenge
     *
     * @return Response<BaseResponse<GetChallengeResult>> challengeResult
     */
    @GET("/auth/core/challenge")
    Observable<BaseResponse<GetChallengeResult>> getChallenge(
            @HeaderMap Map<String, String> map, @Query("type") int type
    );

    /**
     * get auth system settings
     *
     * @return Response<GetAuthSystemSetResult> getAuthSystemSetResult
     */
    @GET("/auth/core/settings")
    Observable<BaseResponse<GetAuthSystemSetResult>> getAuthSystemSettings(
            @HeaderMap Map<String, String> map
    );

    /**
     * check captcha verification
     *
     * @return Response<VerifyCaptchaResult> verifyCaptchaResult
     */
    @POST("/iap/core/pwd/verifyCaptcha")
    Observable<BaseResponse<VerifyCaptchaResult>> verifyCaptcha(
            @HeaderMap Map<String, String> map, @Body VerifyCaptchaRequest request
    );

    /**
     * send captcha
     *
     * @return Response<SendCaptchaResult> sendCaptchaResult
     */
    @POST("/iap/core/pwd/sendCaptcha")
    Observable<BaseResponse<SendCaptchaResult>> sendCaptcha(
            @HeaderMap Map<String, String> map, @Body SendCaptchaRequest request
    );

    /**
     * get verify type
     *
     * @return Response<GetVerifyTypeResult> getVerifyTypeResult
     */
    @GET("/iap/core/pwd/verifyType")
    Observable<BaseResponse<GetVerifyTypeResult>> getVerifyType(
            @HeaderMap Map<String, String> map
    );

    /**
     * get SNS challenge
     *
     * @return Response<BaseResponse<String>> snsChallenge
     */
    @GET("/iap/core/pwd/getSnsChallenge")
    Observable<BaseResponse<String>> getSnsChallenge(
            @HeaderMap Map<String, String> map, @Query("verifyType") int verifyType
    );

    /**
     * obtain verify token
     *
     * @return Response<BaseResponse<String>> verifyToken
     */
    @POST("/iap/core/pwd/obtainVerifyToken")
    Observable<BaseResponse<String>> obtainVerifyToken(
            @HeaderMap Map<String, String> map, @Body Map<String, Object> requestBody
    );

    /**
     * verify HUKS certificates
     *
     * @return Response<HuksVerifyResult> huksVerifyResult
     */
    @POST("/auth/huks/verify")
    Observable<BaseResponse<HuksVerifyResult>> verifyHuksCerts(
            @HeaderMap Map<String, String> map, @Body HuksVerifyRequest request
    );

    /**
     * get bannerInfo
     *
     * @return Response<List<IapBannerInfo>> bannerInfoList
     */
    @POST("/iap/client/obtainBannerInfo")
    Observable<BaseResponse<List<IapBannerInfo>>> obtainBannerInfo(
            @HeaderMap Map<String, String> map, @Body BannerInfoRequest request
    );

    /**
     * get productInfo
     *
     * @param requestBody requestBody
     * @return Response<List<ProductInfo>> productInfoList
     */
    @POST("/iap/client/obtainProductInfo")
    Observable<Response<BaseResponse<List<ProductInfo>>>> obtainProductInfo(
            @Body @NonNull Map<String, Object> requestBody, @HeaderMap @NonNull Map<String, String> headerMap
    );
    /**
     * obtain transaction bill
     *
     * @return Response<BillRep> bill
     */
    @POST("iap/core/obtainPurchasedOrder")
    Observable<BaseResponse<BillRep>> obtainTransactionBill(
            @HeaderMap Map<String, String> map, @Body Map<String, Object> requestBody
    );

    /**
     * get Questionnaire Config
     *
     * @param requestBody requestBody
     * @return Response<QuestionnaireConfigResponse> config
     */
    @POST("/questionnaire/getConfig")
    Observable<BaseResponse<QuestionnaireConfigResponse>> getQuestionnaireConfig(
            @HeaderMap Map<String, String> map, @Body QuestionnaireConfigRequest requestBody
    );

    /**
     * save Questionnaire Option
     *
     * @param requestBody requestBody
     * @return Response<Object> response
     */
    @POST("/questionnaire/save")
    Observable<BaseResponse<Object>> saveQuestionnaireOption(
            @HeaderMap Map<String, String> map, @Body QuestionnaireOptionSaveRequest requestBody
    );
    /**
     * obtain recommend Product
     *
     * @return Response<EnjoyCardInfo> enjoyCardInfo
     */
    @POST("/iap/client/obtainRecommendProduct")
    Observable<BaseResponse<EnjoyCardInfo>> obtainRecommendProduct(
            @HeaderMap Map<String, String> map, @Body Map<String, Object> requestBody
    );

    /**
     * create purchase without cashier
     *
     * @return Response<ProductIntentDirectResult> intentDirectResult
     */
    @POST("/iap/client/createPurchaseWithoutCashier")
    Observable<Response<BaseResponse<ProductIntentDirectResult>>> createPurchaseWithoutCashier(
            @Body @NonNull Map<String, Object> requestBody, @HeaderMap @NonNull Map<String, String> headerMap
    );

    /**
     * create purchase intent with price
     *
     * @return Response<ProductOrderIntentResp> orderIntentResp
     */
    @POST("/iap/client/createPurchaseIntentWithPrice")
    Observable<Response<BaseResponse<ProductOrderIntentResp>>> createPurchaseIntentWithPrice(
            @Body @NonNull Map<String, Object> requestBody, @HeaderMap @NonNull Map<String, String> headerMap
    );

     /**
     * create purchase intent
     *
     * @return Response<ProductOrderIntentResp> orderIntentResp
     */
    @POST("/iap/client/createPurchaseIntent")
    Observable<Response<BaseResponse<ProductOrderIntentResp>>> createPurchaseIntent(
            @Body @NonNull Map<String, Object> requestBody, @HeaderMap @NonNull Map<String, String> headerMap
    );

    /**
     * consume Product
     *
     * @return Response<ConsumeRep> consumeRep
     */
    @POST("/iap/client/consumeProduct")
    Observable<Response<BaseResponse<ConsumeRep>>> consumeProduct(
        @Body @NonNull Map<String, Object> requestBody, @HeaderMap @NonNull Map<String, String> headerMap
    );

    /**
     * obtain pay result
     *
     * @return Response<ObtainPayResultResp>
     */
    @POST("/iap/client/obtainPayResult")
    Observable<BaseResponse<ObtainPayResultResp>> obtainPayResult(
        @Body @NonNull Map<String, Object> requestBody, @HeaderMap Map<String, String> headers
    );

    /**
     * set pay password
     *
     * @param headerMap headerMap
     * @param requestBody requestBody
     * @return Response<String> setPayPwdResult
     */
    @POST("/iap/core/pwd/setPwd")
    Observable<BaseResponse<String>> setPayPwd(
            @HeaderMap @NonNull Map<String, String> headerMap, @Body @NonNull Map<String, Object> requestBody
    );

    /**
     * verify pay password
     *
     * @param headerMap headerMap
     * @param requestBody requestBody
     * @return Response<String> checkPayPwdResult
     */
    @POST("/iap/core/pwd/verify")
    Observable<BaseResponse<String>> checkPayPwd(
            @HeaderMap @NonNull Map<String, String> headerMap, @Body @NonNull Map<String, Object> requestBody
    );

     /**
     * sandbox pay bill
     *
     * @param requestBody requestBody
     * @param headerMap headerMap
     * @return Response<String> sandboxPayResult
     */
     @POST("/iap/client/sandboxPay")
    Observable<BaseResponse<String>> sandBoxPayBill(
            @Body @NonNull Map<String, Object> requestBody, @HeaderMap @NonNull Map<String, String> headerMap
    );

    /**
     * obtainPaymentRetentionInfo
     *
     * @param headerMap headerMap
     * @param requestBody requestBody
     * @return Response<PaymentRetentionInfo> obtainPaymentRetentionInfo
     */
    @POST("/iap/client/obtainPaymentRetentionInfo")
    Observable<BaseResponse<PaymentRetentionInfo>> obtainPaymentRetentionInfo(
            @HeaderMap Map<String, String> headerMap, @Body Map<String, Object> requestBody
    );

    /**
     * get bindCardInfo
     *
     * @return Response<List<BindCardInfo>> bindCardInfo
     */
    @POST("/card/queryBindCards")
    Observable<BaseResponse<List<BindCardInfo>>> getCardList(
            @HeaderMap Map<String, String> map, @Body Map<String, Object> requestBody
    );

    /**
     * bind card
     *
     * @return Response<String> bindCardResult
     */
    @POST("/card/bindCards")
    Observable<BaseResponse<String>> bindCard(@HeaderMap Map<String, String> map,
                                              @Body Map<String, Object> request);

    /**
     * delBindCards
     *
     * @return Response<String> bindCardResult
     */
    @POST("/card/delBindCards")
    Observable<BaseResponse<String>> delBindCard(@HeaderMap Map<String, String> map,
                                              @Body BindCardInfo request);

    /**
     * bind cardNotify
     *
     * @return Response<String> bindCardResult
     */
    @POST("/card/bindCardNotify")
    Observable<BaseResponse<String>> bindCardNotify(
            @Body Map<String, Object> request);

    /**
     * get NativeBindParam
     *
     * @return Response<NativeBindCardsRequest> bindCardResult
     */
    @POST("/card/queryNativeBindParam")
    Observable<BaseResponse<NativeBindCardsRequest>> getNativeBindParam(@HeaderMap Map<String, String> map, @Body Map<String, Object> request);

    /**
     * make Invoice
     *
     * @return Response<MakeInvoiceResp>
     */
    @POST("/invoice/makeInvoice")
    Observable<BaseResponse<MakeInvoiceResp>> makeInvoice(
            @HeaderMap Map<String, String> map, @Body Map<String, Object> requestBody
    );
    /**
     * make Invoice 2C
     *
     * @return Response<MakeInvoice2CResp>
     */
    @POST("/invoice/makeInvoice2C")
    Observable<BaseResponse<MakeInvoice2CResp>> makeInvoice2C(
            @HeaderMap Map<String, String> map, @Body Map<String, Object> requestBody
    );

    /**
     * queryFreePay
     *
     * @return Response<FreePayInfoListResponse>
     */
    @POST("iap/core/queryFreePay")
    Observable<BaseResponse<FreePayInfoListResponse>> queryFreePay(
            @HeaderMap Map<String, String> map, @Body Map<String, Object> requestBody
    );

    /**
     * OpenUserFreePay
     *
     * @return Response<OpenFreePayResponse>
     */
    @POST("iap/core/openUserFreePay")
    Observable<BaseResponse<OpenFreePayResponse>> openUserFreePay(
            @HeaderMap Map<String, String> map, @Body Map<String, Object> requestBody
    );

    /**
     * cancelUserFreePay
     *
     * @return Response<Object>
     */
    @POST("iap/core/cancelUserFreePay")
    Observable<BaseResponse<Object>> cancelUserFreePay(
            @HeaderMap Map<String, String> map, @Body Map<String, Object> requestBody
    );

    /**
     * make Invoice check InvoiceDetail
     *
     * @return Response<InvoiceDetailResp>
     */
    @POST("/invoice/getRecord")
    Observable<BaseResponse<InvoiceDetailResp>> checkInvoiceDetail(
            @HeaderMap Map<String, String> map, @Body Map<String, Object> requestBody
    );

    /**
     * make Invoice downloadInvoice
     *
     * @return Response<String>
     */
    @POST("/invoice/downloadInvoice2C")
    Observable<BaseResponse<String>> downloadInvoice2C(
            @Body Map<String, Object> requestBody
    );

    /**
     * make Invoice getDefaultInvoiceInfo
     *
     * @return Response<MakeInvoiceReq>
     */
    @POST("/invoice/getDefaultInvoice")
    Observable<BaseResponse<MakeInvoiceReq>> getInvoiceInfo(
            @HeaderMap Map<String, String> map, @Body Map<String, Object> requestBody
    );
    /**
     * send invoice email
     *
     * @return Response<String>
     */
    @POST("/invoice/sendEmail")
    Observable<BaseResponse<String>> sendEmail(
            @HeaderMap Map<String, String> map, @Body Map<String, Object> requestBody
    );

    /**
     * get invoice instruction
     *
     * @return Response<InvoiceInstructionResult>
     */
    @POST("invoice/invoiceInstructions")
    Observable<BaseResponse<InvoiceInstructionResult>> getInvoiceInstruction(
            @HeaderMap Map<String, String> map, @Body InvoiceDescriptionRequest requestBody
    );

    /**
     * face verify report
     *
     * @return Response<Object>
     */
    @POST("/iap/client/faceVerifyReport")
    Observable<BaseResponse<Object>> faceVerifyReport(
            @HeaderMap Map<String, String> map, @Body Map<String, Object> requestBody
    );

    /**
     * cancel subscriptionProduct
     *
     * @return Response<Object>
     */
    @POST("/iap/client/cancelSubscriptionProduct")
    Observable<Response<BaseResponse<Object>>> cancelSubscriptionProduct(
            @HeaderMap Map<String, String> map, @Body Map<String, Object> requestBody
    );

    /**
     * cancel subscriptionProductFromIAP
     *
     * @return Response<Object>
     */
    @POST("/iap/core/cancelSubscriptionProduct")
    Observable<BaseResponse<Object>> cancelSubscriptionProductFromIAP(
            @HeaderMap Map<String, String> map, @Body CancelSubscriptionRequest requestBody
    );

    /**
     * getSubscriptionDetail
     *
     * @return Response<SubscriptionInfoBean>
     */
    @POST("/iap/core/getSubscriptionDetail")
    Observable<BaseResponse<SubscriptionInfoBean>> getSubscriptionDetail(
            @HeaderMap Map<String, String> map, @Body GetSubscriptionDetailRequest requestBody
    );

    /**
     * querySubscriptionContract
     *
     * @return Response<SubscriptionInfoListResponse>
     */
    @POST("iap/core/querySubscriptionContract")
    Observable<BaseResponse<SubscriptionInfoListResponse>> querySubscriptionContract(
            @HeaderMap Map<String, String> map, @Body Map<String, Object> requestBody
    );

    /**
     * checkCouponsUse
     *
     * @return Response<CheckCouponsUseResp>
     */
    @POST("/iap/client/checkCouponsUse")
    Observable<BaseResponse<CheckCouponsUseResp>> checkCouponsUse(
            @HeaderMap Map<String, String> map, @Body CheckCouponsUseReq requestBody
    );

    /**
     * obtainCouponAndPoint
     *
     * @return Response<ObtainCouponAndPointResponse>
     */
    @POST("/iap/client/obtainCouponAndPoint")
    Observable<BaseResponse<ObtainCouponAndPointResponse>> obtainPromotionInfo(
            @HeaderMap Map<String, String> map, @Body ObtainCouponAndPointRequest requestBody
    );

    /**
     * payment preprocessing
     *
     * @return Response<PaymentPreprocessingResponse>
     */
    @POST("/iap/client/v2/paymentPreProcessing")
    Observable<BaseResponse<PaymentPreprocessingResponse>> preprocessPaymentV2(
            @HeaderMap Map<String, String> map, @Body Map<String, Object> requestBody
    );

    /**
     * queryPointsRule
     *
     * @return Response<PointsRuleResponse>
     */
    @POST("/promotion/pointsRule/query")
    Observable<BaseResponse<PointsRuleResponse>> getPointsRule(
            @HeaderMap Map<String, String> map, @Body PointsRuleRequest requestBody
    );

    /**
     * queryPointsBalanceDetail
     *
     * @return Response<Integer>
     */
    @POST("/promotion/pointsBalance/query")
    Observable<BaseResponse<Integer>> queryPointsBalanceDetail(
            @HeaderMap Map<String, String> map, @Body PointBalanceRequest requestBody
    );

    /**
     * query agreement
     *
     * @return Response<AgreeResult>
     */
    @POST("/ams/queryAgreement")
    Observable<BaseResponse<AgreeResult>> queryAgreement(
            @HeaderMap Map<String, String> map, @Body QueryReq requestBody
    );

    /**
     * get agreement res
     *
     * @return Response<String>
     */
    @POST("/ams/getAgreementUrl")
    Observable<BaseResponse<String>> getAgreementRes(
            @HeaderMap @NonNull Map<String, String> map, @Body @NonNull AgreeResReq requestBody
    );

    /**
     * sign agreement
     *
     * @return Response<AgreeResult>
     */
    @POST("/ams/signAgreement")
    Observable<BaseResponse<AgreeResult>> signAgreement(
            @HeaderMap Map<String, String> map, @Body AgreeReq requestBody
    );

    /**
     * request EnableFingerPay
     *
     * @return Response<GetOpenFingerPayStartResult>
     */
    @POST("/fido/reg/receive")
    Observable<BaseResponse<GetOpenFingerPayStartResult>> requestEnableFingerPay(
            @HeaderMap Map<String, String> map, @Body FingerPayOpenStartRequest requestBody
    );

    /**
     * request DisableFingerPay
     *
     * @return Response<GetOpenFingerPayStartResult>
     */
    @POST("/fido/reg/delete")
    Observable<BaseResponse<GetOpenFingerPayStartResult>> disableFingerPay(
            @HeaderMap Map<String, String> map, @Body FingerPayOpenStartRequest requestBody
    );

    /**
     * complete EnableFingerPay
     *
     * @return Response<FingerResponse>
     */
    @POST("/fido/reg/send")
    Observable<BaseResponse<FingerResponse>> completeEnableFingerPay(
            @HeaderMap Map<String, String> map, @Body FingerPayOpenCompleteRequest requestBody
    );

    /**
     * completeFingerPayAuthentication
     *
     * @return Response<FingerPayCertificationResult>
     */
    @POST("/fido/reg/auth/send")
    Observable<BaseResponse<FingerPayCertificationResult>> completeFingerPayAuthentication(
        @HeaderMap Map<String, String> map, @Body FingerPayOpenCompleteRequest requestBody
    );

    /**
     * startFingerPayAuthentication
     *
     * @return Response<GetOpenFingerPayStartResult>
     */
    @POST("/fido/reg/auth/receive")
    Observable<BaseResponse<GetOpenFingerPayStartResult>> startFingerPayAuthentication(
            @HeaderMap Map<String, String> map, @Body FingerPayOpenStartRequest requestBody
    );

    /**
     * queryPwdFree
     *
     * @return Response<PwdFreeQueryResponse>
     */
    @POST("/pwdFree/query")
    Observable<BaseResponse<PwdFreeQueryResponse>> queryPwdFree(
        @HeaderMap Map<String, String> map, @Body PwdFreeQueryRequest requestBody
    );

    /**
     * setPwdFree
     *
     * @return Response<Object>
     */
    @POST("/pwdFree/set")
    Observable<BaseResponse<Object>> setPwdFree(
        @HeaderMap Map<String, String> map, @Body PwdFreeSetRequest requestBody
    );

    /**
     * getPreLink
     *
     * @return Response<String>
     */
    @GET("/common/health")
    Observable<Response<BaseResponse<String>>> getPreLink(@HeaderMap Map<String, String> map);

    /**
     * checkPwdIsSet
     *
     * @return Response<CheckIsSetPwdReq>
     */
    @GET("iap/core/pwd/isSet")
    Observable<BaseResponse<CheckIsSetPwdReq>> checkPwdIsSet(@HeaderMap Map<String, String> map);

    /**
     * updatePaymentQRCode
     *
     * @return Response<UpdateQRCodeResponse>
     */
    @POST("/iap/client/updatePaymentQRCode")
    Observable<BaseResponse<UpdateQRCodeResponse>> updatePaymentQRCode(@HeaderMap Map<String, String> map, @Body Map<String, Object> param);

    /**
     * acceptRetainByAgreementNo
     *
     * @return Response<SubscriptionRetainResponse>
     */
    @POST("/iap/core/acceptRetainByAgreementNo")
    Observable<BaseResponse<SubscriptionRetainResponse>> acceptRetainByAgreementNo(@HeaderMap Map<String, String> map, @Body SubscriptionRetainRequest param);

    /**
     * queryRetainByAgreementNo
     *
     * @return Response<PaymentRetentionInfo>
     */
    @POST("/iap/core/queryRetainByAgreementNo")
    Observable<BaseResponse<PaymentRetentionInfo>> queryRetainByAgreementNo(@HeaderMap Map<String, String> map, @Body SubscriptionRetainRequest param);

    /**
     * obtainAbtest
     *
     * @return Response<List<ABTestInfo>>
     */
    @POST("/iap/client/abtest")
    Observable<BaseResponse<List<ABTestInfo>>> obtainAbtest(@HeaderMap Map<String, String> map, @Body CouponRetentionRequest param);

    /**
     * obtainOwnedPurchased
     *
     * @return Response<OwnedPurchasesResult>
     */
    @POST("/iap/client/obtainOwnedPurchased")
    Observable<Response<BaseResponse<OwnedPurchasesResult>>> obtainOwnedPurchased(
            @Body @NonNull Map<String, Object> requestBody, @HeaderMap @NonNull Map<String, String> headerMap
    );

    /**
     * obtainOwnedPurchaseRecord
     *
     * @return Response<OwnedPurchasesResult>
     */
    @POST("/iap/client/obtainOwnedPurchaseRecord")
    Observable<Response<BaseResponse<OwnedPurchasesResult>>> obtainOwnedPurchaseRecord(
            @Body @NonNull Map<String, Object> requestBody, @HeaderMap @NonNull Map<String, String> headerMap
    );
}
