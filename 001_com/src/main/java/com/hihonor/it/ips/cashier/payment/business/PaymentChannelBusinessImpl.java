/*
 * Runs a cashier's channel list and native payment flow. The constructor loads SDK config and the
 * log level, creates the HTTP client, and flattens the cashier pay tools into one list. It then
 * registers channel plugins and picks a default channel. nativePay checks its inputs, builds a
 * signed order request from NativePayInfo and the selected channelProfile, and posts it. The
 * callback reports a no-password payment result directly, starts order polling, or passes bank
 * form inputs to a plugin's pay. Every outcome is reported through onEvent on one shared
 * PaymentEventInfo, whose fields carry over from one event to the next. Agreement status polling
 * re-posts message 10006 to AgreementStateHandler.
 */
package com.hihonor.it.ips.cashier.payment.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.it.ips.cashier.common.R;
import com.hihonor.it.ips.cashier.common.api.IpsPaymentChannel;
import com.hihonor.it.ips.cashier.common.api.PaymentObserver;
import com.hihonor.it.ips.cashier.api.databean.IPSConfigInstance;
import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData;
import com.hihonor.it.ips.cashier.api.model.entity.ChannelProfile;
import com.hihonor.it.ips.cashier.common.model.entity.CloudPaymentResponse;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.common.model.entity.OrderRawInfo;
import com.hihonor.it.ips.cashier.common.model.entity.PaymentEventInfo;
import com.hihonor.it.ips.cashier.common.model.entity.PaymentEventInfo.EventType;
import com.hihonor.it.ips.cashier.common.model.entity.PostPaymentDetail;
import com.hihonor.it.ips.cashier.common.network.IHttpCallback;
import com.hihonor.it.ips.cashier.common.utils.AppInstallationCheckUtils;
import com.hihonor.it.ips.cashier.common.utils.GsonUtils;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.it.ips.cashier.common.utils.SystemUtils;
import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;
import com.hihonor.it.ips.cashier.payment.business.handler.AgreementStateHandler;
import com.hihonor.it.ips.cashier.payment.business.handler.QueryOrderStatusHandler;
import com.hihonor.it.ips.cashier.payment.model.constant.PayCommon;
import com.hihonor.it.ips.cashier.payment.model.entity.AgreementStatusRequest;
import com.hihonor.it.ips.cashier.payment.model.entity.AgreementStatusResponse;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayInfo;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayResult;
import com.hihonor.it.ips.cashier.payment.model.entity.PayInitInfo;
import com.hihonor.it.ips.cashier.payment.model.entity.SdkPayRequest;
import com.hihonor.it.ips.cashier.payment.model.remote.NetHttpRequestImpl;
import com.hihonor.it.ips.cashier.payment.ui.PaymentChannelView;
import com.hihonor.it.ips.cashier.payment.utils.ErrorCodeManage;
import com.hihonor.it.ips.cashier.payment.utils.PaymentReflectionUtils;
import com.hihonor.it.ips.logger.entrance.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 渠道列表界面处理层（支付插件渠道支付实现，第三方支付渠道支付实现）
 */
public class PaymentChannelBusinessImpl implements PaymentChannelBusiness {
    private static final String TAG = "PaymentChannelPresenterImpl";

    /**
     * Built once in the constructor from payInitInfo's base URL, gray and env flags and uid. It
     * serves both native pay and agreement status calls, and it is handed to
     * QueryOrderStatusHandler.
     */
    public final NetHttpRequestImpl netHttpRequest;

    /**
     * Held weakly so the view can be collected while requests are in flight; callers read get()
     * and check the result before using its context.
     */
    public WeakReference<PaymentChannelView> viewRef;

    public final Context context;

    public PayInitInfo payInitInfo;

    /**
     * Holds every pay tool from all groups of the cashier data, appended in map iteration order by
     * initPayTools; the default channel position and plugin registration index into this list, and
     * setPayTools replaces it wholesale.
     */
    public List<CashierPaymentData.PayTool> payTools = new ArrayList<>();

    /**
     * The currently selected channel. onItemClicked and updateCurrentChannelProfile mutate this
     * instance in place, while initPayTools replaces it with the default. nativePay reads channel,
     * bank code and bank type from it.
     */
    public ChannelProfile channelProfile = new ChannelProfile();

    /**
     * Plugin lookup keyed by channelProfile.getConcatenatedString() plus the merchandise type;
     * null until registerPayPlugins has run, and rebuilt on each successful bank-redirect order.
     */
    public Map<String, IpsPaymentChannel> paymentChannels;

    /**
     * Plugin picked after a successful bank-redirect order; executePostPaymentActions does nothing
     * while it is null.
     */
    public IpsPaymentChannel paymentChannel;

    /**
     * One instance reused for every event: each sender overwrites only the fields it sets, so
     * resultData, orderRawInfo, channelProfile and eventContent from an earlier event stay
     * attached to later ones.
     */
    public PaymentEventInfo paymentEventInfo = new PaymentEventInfo();

    /**
     * Receives every event; when null, onEvent drops events entirely, including the trigger that
     * starts agreement polling.
     */
    public PaymentObserver observer;

    /**
     * Request of the latest nativePay call; executePostPaymentActions and queryAgreementStatus
     * read it without a null check, so nativePay must have run first.
     */
    public NativePayInfo nativePayInfo;

    /**
     * Stored only on a non-null success response; queryAgreementStatus builds its request from it
     * and sends an empty request while it is null.
     */
    public NativePayResponse nativePayResponse;

    public QueryOrderStatusHandler queryOrderStatusHandler;

    /**
     * Compared with equals against the response value, so a null no-password type in the response
     * never matches and falls through to the bank-redirect path.
     */
    public final Integer noPasswordType = 1;

    /**
     * Body of the agreement status query: rebuilt by queryAgreementStatus, or restored from shared
     * preferences on a repeat-agreement error, and persisted when signing fails.
     */
    public AgreementStatusRequest agreementStatusRequest;

    /**
     * Created lazily, with the polling limit, by queryAgreementStatus or handleNativePayError,
     * whichever runs first; doQueryAgreementStatus relies on it being non-null.
     */
    public AgreementStateHandler agreementStateHandler;

    /**
     * Chosen per nativePay call from the request, falling back to payInitInfo; it drives the
     * subscription flag, app checks, pay type and plugin key.
     */
    public Integer merchandiseType;

    /**
     * Order matters: initSdkConfig fills the shared config before updateLogLevel reads it, and
     * view, observer and context are assigned before initPayTools posts events. payInitInfo must
     * be non-null because its getters are called directly, and the observer gets a channel-list
     * display event before the constructor returns.
     */
    public PaymentChannelBusinessImpl(PaymentChannelView viewRef, PaymentObserver observer,
            PayInitInfo payInitInfo, Context context) {
        initSdkConfig(context, payInitInfo);
        this.viewRef = new WeakReference<>(viewRef);
        this.payInitInfo = payInitInfo;
        this.observer = observer;
        this.context = context;
        updateLogLevel();
        this.netHttpRequest = new NetHttpRequestImpl(payInitInfo.getIpsBaseUrl(),
                payInitInfo.getGrayenv(), payInitInfo.getIpsenv(), payInitInfo.getUid());
        initPayTools(payInitInfo);
    }

    /**
     * Debug builds use the configured level unchanged; other builds raise it to at least 4. For
     * example, a configured 2 becomes max(4, 2) = 4 in release, while 5 stays 5. The level and the
     * configured log rules are then handed to LogUtil together.
     */
    public final void updateLogLevel() {
        // 非debug版本的日志级别不低于INFO（4）
        int logLevel =
                SystemUtils.isDebug(context)
                        ? IPSConfigInstance.getInstance().getMergedConfig().getLogLevel()
                        : Math.max(
                                4,
                                IPSConfigInstance.getInstance().getMergedConfig().getLogLevel());
        LogUtil.updateSensitiveRules(
                IPSConfigInstance.getInstance().getMergedConfig().getLogRules(), logLevel);
    }

    @Override
    public void doQueryAgreementStatus() {
        // Sends the serialized agreementStatusRequest. Transport failures, API errors, a null body
        // and any status other than SIGN_SUCC or SIGN_FAIL all re-post message 10006 after 500 ms
        // instead of ending the poll. Only those two final statuses stop re-posting from here.
        netHttpRequest.requestAgreementStatus(
                GsonUtils.beanToStr(agreementStatusRequest),
                new IHttpCallback<AgreementStatusResponse>() {
                    @Override
                    public void onFailure(
                            int httpCode, String message, String errorCode, String errorMsg) {
                        // 接口请求失败后，发延迟消息继续轮询
                        agreementStateHandler.sendEmptyMessageDelayed(10006, 500L);
                    }

                    @Override
                    public void onApiError(
                            int httpCode,
                            AgreementStatusResponse agreementResponse,
                            String message,
                            String errorCode,
                            String errorMsg) {
                        // 接口请求失败后，发延迟消息继续轮询
                        agreementStateHandler.sendEmptyMessageDelayed(10006, 500L);
                    }

                    @Override
                    public void onSuccess(
                            int httpCode, String message, AgreementStatusResponse agreementResponse) {
                        // 签约成功或失败时上报事件，其余情况继续轮询
                        if (agreementResponse == null) {
                            agreementStateHandler.sendEmptyMessageDelayed(10006, 500L);
                        } else if ("SIGN_SUCC".equals(agreementResponse.getAgreementStatus())) {
                            LogUtil.info(TAG, "Successfully signed a contract with the institution.");
                            // The success event reuses the shared event info, so it still carries
                            // whatever result data an earlier event left on it.
                            paymentEventInfo.setEventType(EventType.CONTRACT_SUCCESS);
                            onEvent(paymentEventInfo);
                        } else if ("SIGN_FAIL".equals(agreementResponse.getAgreementStatus())) {
                            // The fail event goes out first, and then the request is saved so that
                            // a later TRA0101169 error in handleNativePayError can resume polling
                            // with it.
                            reportContractFailEvent();
                            saveLastFailedAgreementInfo(agreementStatusRequest);
                        } else {
                            agreementStateHandler.sendEmptyMessageDelayed(10006, 500L);
                        }
                    }
                });
    }

    /**
     * 支付成功后需要执行的操作
     */
    @Override
    public void executePostPaymentActions() {
        if (paymentChannel == null) {
            return;
        }

        // Uses the same fallback as nativePay: the request's merchandise type if set, otherwise
        // the one from payInitInfo.
        int merchandiseType =
                nativePayInfo.getMerchandiseType() != null
                        ? nativePayInfo.getMerchandiseType()
                        : payInitInfo.getMerchandiseType();

        paymentChannel.doPostPaymentActions(
                PostPaymentDetail.builder().merchandiseType(merchandiseType).build());
    }

    @Override
    public AgreementStatusRequest getAgreementStatusRequest() {
        return agreementStatusRequest;
    }

    @Override
    public ChannelProfile getCurrentChannelProfile() {
        return channelProfile;
    }

    @Override
    public List<CashierPaymentData.PayTool> getPayTools() {
        return payTools;
    }

    /**
     * 根据渠道标识获取具体支付插件
     *
     * @return 支付插件，未注册时为null
     */
    @Override
    public IpsPaymentChannel getPaymentChannel(String key) {
        // Returns null both when no plugins were registered and when the key has no plugin.
        return paymentChannels != null ? paymentChannels.get(key) : null;
    }

    /**
     * Returns null when the order is not sent; otherwise returns NativePayResult(false) at once,
     * and the real outcome arrives later as events from the HTTP callback.
     */
    @Override
    public NativePayResult nativePay(NativePayInfo nativePayInfo) {
        LogUtil.info(TAG, "start to nativePay");
        this.nativePayInfo = nativePayInfo;
        // Stored on the field before isPayAppInstalled runs below and before the callbacks,
        // because both read this call's type from the field rather than from the argument.
        if (nativePayInfo.getMerchandiseType() != null) {
            this.merchandiseType = nativePayInfo.getMerchandiseType();
        } else {
            this.merchandiseType = payInitInfo.getMerchandiseType();
        }

        boolean request = false;
        // Short-circuit order: missing init data returns null without an event, and
        // isPayAppInstalled runs only when cashier data exists and posts its own not-found event.
        // The network check applies only while the view is alive; with no view the order is still
        // sent.
        if (ValidationUtils.isEmpty(payInitInfo)
                || ValidationUtils.isEmpty(payInitInfo.getCashierData())
                || !isPayAppInstalled()) {
            request = false;
        } else if (!ValidationUtils.isEmpty(viewRef.get())
                && !NetworkUtil.checkNetworkAvailable(viewRef.get().getContext())) {
            // 无网络时发送下单失败通知
            String errorDes =
                    ErrorCodeManage.buildReadableErrorDescription(
                            viewRef.get().getContext(),
                            "AND0000001",
                            "");
            // No network is reported as an order failure with http code -1, code AND0000001 and
            // its readable text, and nativePay then returns null.
            paymentEventInfo.setEventType(EventType.PROCESS_ORDER_FAIL);
            paymentEventInfo.setResultData(
                            new CloudPaymentResponse(
                                    -1,
                                    "",
                                    "AND0000001",
                                    errorDes,
                                    null));
            onEvent(paymentEventInfo);
        } else {
            request = true;
        }
        if (!request) {
            NativePayResult nativePayResult = null;
            return nativePayResult;
        }

        // A JSON round trip copies every NativePayInfo field whose name matches an SdkPayRequest
        // field; if the conversion yields null, an empty request is used so the setters below
        // still apply.
        SdkPayRequest sdkPayRequest =
                GsonUtils.jsonToBean(GsonUtils.beanToStr(nativePayInfo), SdkPayRequest.class);
        if (sdkPayRequest == null) {
            sdkPayRequest = new SdkPayRequest();
        }
        // 重置令牌、会话及加密参数
        sdkPayRequest.setEnableSaveToken(false);
        sdkPayRequest.setEnableHppPay(false);
        sdkPayRequest.setEnableTokenPay(false);
        sdkPayRequest.setEncryptParaments("");
        sdkPayRequest.setTokenId("");
        sdkPayRequest.setCardType("");
        sdkPayRequest.setPayToken("");
        sdkPayRequest.setNewBindAgreementForPaypal("");
        sdkPayRequest.setSessionId("");
        // 签名方式
        sdkPayRequest.setSignType("RSA/PSS");

        // 下单所需的业务支撑字段
        NativePayInfo.OrderInfo orderInfo = nativePayInfo.getOrderInfo();
        // When orderInfo is absent, these four fields keep whatever the JSON copy produced.
        if (orderInfo != null) {
            sdkPayRequest.setBizScene(orderInfo.getBizScene());
            sdkPayRequest.setCpId(orderInfo.getCpId());
            sdkPayRequest.setAssociatedUid(orderInfo.getAssociatedUid());
            sdkPayRequest.setAppId(orderInfo.getAppId());
        }

        // 是否为订阅
        sdkPayRequest.setSubscriptionFlag(1 == this.merchandiseType);
        sdkPayRequest.setChannelCode(channelProfile.getChannelCode());
        sdkPayRequest.setBankCode(channelProfile.getBankCode());
        sdkPayRequest.setBankType(channelProfile.getBankType());

        netHttpRequest.nativePay(
                GsonUtils.beanToStr(sdkPayRequest),
                new IHttpCallback<NativePayResponse>() {
                    @Override
                    public void onFailure(
                            int httpCode, String message, String errorCode, String errorMsg) {
                        LogUtil.info(TAG, "onFailure: ", errorMsg);
                        // The error text is made readable only while the view is alive; otherwise
                        // the raw errorMsg is kept, and no bank result is attached.
                        PaymentChannelView fragmentView = viewRef.get();
                        if (!ValidationUtils.isEmpty(fragmentView)) {
                            errorMsg =
                                    ErrorCodeManage.buildReadableErrorDescription(
                                            fragmentView.getContext(), errorCode, errorMsg);
                        }
                        CloudPaymentResponse cloudPaymentResponse =
                                new CloudPaymentResponse(
                                        httpCode, message, errorCode, errorMsg, null);
                        paymentEventInfo.setEventType(EventType.PROCESS_ORDER_FAIL);
                        paymentEventInfo.setResultData(cloudPaymentResponse);
                        onEvent(paymentEventInfo);
                    }

                    @Override
                    public void onApiError(
                            int httpCode,
                            NativePayResponse entity,
                            String message,
                            String errorCode,
                            String errorMsg) {
                        // Delegated to the static handler, which also starts agreement polling on
                        // a repeat-agreement error code.
                        handleNativePayError(
                                PaymentChannelBusinessImpl.this,
                                httpCode, message, errorCode, errorMsg, entity);
                    }

                    @Override
                    public void onSuccess(
                            int httpCode, String message, NativePayResponse nativePayResponse) {
                        PaymentChannelView fragmentView = PaymentChannelBusinessImpl.this.viewRef.get();
                        LogUtil.info(TAG, "onPaySuccess");
                        // A null body is treated like a missing bank request: PROCESS_ORDER_FAIL
                        // with code AND0000002 and no trade number.
                        if (nativePayResponse == null) {
                            notifyBankRequestMissing(
                                    null,
                                    fragmentView,
                                    new CloudPaymentResponse(httpCode, "", "", "", null));
                            return;
                        }
                        // Kept so that a later queryAgreementStatus can take the agreement trade
                        // number, sign and trade order number from it.
                        PaymentChannelBusinessImpl.this.nativePayResponse = nativePayResponse;
                        CloudPaymentResponse cloudPaymentResponse =
                                new CloudPaymentResponse(
                                        httpCode,
                                        "",
                                        "",
                                        "",
                                        nativePayResponse.getBankResultInfo());

                        // 当前类型是 免密支付
                        if (noPasswordType.equals(nativePayResponse.getNoPasswordType())) {
                            // Order success is reported first, so the observer always sees
                            // PROCESS_ORDER_SUCCESS before the sync result. SUCC maps to sync
                            // success, PRSU or PROC start polling, and any other status, including
                            // null, maps to sync failure.
                            notifyOrderSuccess(nativePayResponse, cloudPaymentResponse);

                            String channelPayStatus = nativePayResponse.getChannelPayStatus();
                            LogUtil.info(TAG, "channelPayStatus: " + channelPayStatus);
                            if (TextUtils.equals("SUCC", channelPayStatus)) {
                                paymentEventInfo.setEventType(EventType.PAYMENT_SUCCESS_SYNC);
                                paymentEventInfo.setResultData(cloudPaymentResponse);
                                onEvent(paymentEventInfo);
                            } else if (TextUtils.equals("PRSU", channelPayStatus)
                                    || TextUtils.equals(
                                            "PROC", channelPayStatus)) {
                                // 支付处理中，轮询查询订单状态
                                if (queryOrderStatusHandler == null) {
                                    // The handler is created once and reused; each pending result
                                    // re-initialises its query with the current request and
                                    // response before polling starts.
                                    queryOrderStatusHandler =
                                            new QueryOrderStatusHandler(
                                                    PaymentChannelBusinessImpl.this.netHttpRequest,
                                                    PaymentChannelBusinessImpl.this.observer);
                                }
                                queryOrderStatusHandler.initQueryRequest(
                                        PaymentChannelBusinessImpl.this.nativePayInfo, nativePayResponse);
                                queryOrderStatusHandler.startQueryOrderStatusAndNotify();
                            } else {
                                paymentEventInfo.setEventType(EventType.PAYMENT_FAILURE_SYNC);
                                paymentEventInfo.setResultData(cloudPaymentResponse);
                                onEvent(paymentEventInfo);
                            }

                        } else {
                            // The redirect path needs both a bank request and non-empty form
                            // inputs; otherwise the order is reported as failed with AND0000002
                            // and this response's trade number.
                            boolean bankRequestMissing =
                                    ValidationUtils.isEmpty(
                                                    nativePayResponse.getBankRequestInfo())
                                            || ValidationUtils.isEmpty(
                                                    nativePayResponse
                                                            .getBankRequestInfo()
                                                            .getFormInputs());
                            if (bankRequestMissing) {
                                notifyBankRequestMissing(
                                        nativePayResponse, fragmentView, cloudPaymentResponse);
                            } else {
                                // Order success is posted before the plugin runs; if the view has
                                // gone, the flow stops after that event without reporting a
                                // payment failure.
                                notifyOrderSuccess(nativePayResponse, cloudPaymentResponse);
                                if (ValidationUtils.isEmpty(fragmentView)) {
                                    LogUtil.error(
                                            TAG,
                                            "fragmentView is null!Failed to start payment with plugin.");
                                    return;
                                }
                                // 注册渠道支付插件
                                paymentChannels =
                                        PaymentReflectionUtils.registerPayPlugins(
                                                fragmentView.getContext(),
                                                payTools,
                                                PaymentChannelBusinessImpl.this.merchandiseType);
                                // 根据渠道ChannelProfile信息取payType对应的选中渠道实例
                                paymentChannel =
                                        getPaymentChannel(
                                                channelProfile
                                                        .getConcatenatedString()
                                                        .concat(
                                                                String.valueOf(
                                                                        PaymentChannelBusinessImpl
                                                                                .this
                                                                                .merchandiseType)));

                                // 第三方支付参数
                                Bundle fragmentActParamBundle = new Bundle();
                                // The bundle carries the pay type computed from the selected
                                // profile and type, plus the bank form inputs as a Serializable,
                                // for both validation and payment.
                                fragmentActParamBundle.putString(
                                        "pay_type",
                                        PayCommon.getPayType(
                                                channelProfile,
                                                PaymentChannelBusinessImpl.this.merchandiseType));
                                fragmentActParamBundle.putSerializable(
                                        "channel_pay_params",
                                        nativePayResponse.getBankRequestInfo().getFormInputs());

                                // 校验第三方支付参数
                                boolean isCanInvokePayment = true;
                                // A missing plugin or rejected parameters both end as
                                // PAYMENT_FAILURE_SYNC with the order's cloud response, and pay is
                                // then skipped.
                                if (ValidationUtils.isEmpty(paymentChannel)) {
                                    LogUtil.error(TAG, "channel is null!");
                                    isCanInvokePayment = false;
                                } else if (!paymentChannel.validatePaymentParams(
                                        PaymentChannelBusinessImpl.this,
                                        fragmentActParamBundle)) {
                                    LogUtil.error(TAG, "paymentParams is invalid!");
                                    isCanInvokePayment = false;
                                }
                                if (!isCanInvokePayment) {
                                    paymentEventInfo.setEventType(EventType.PAYMENT_FAILURE_SYNC);
                                    paymentEventInfo.setResultData(cloudPaymentResponse);
                                    onEvent(paymentEventInfo);
                                }

                                // The plugin's pay runs before the view's channelPay, with the
                                // same bundle. An exception from either is only logged, with no
                                // event; if pay throws, channelPay is skipped.
                                if (isCanInvokePayment && paymentChannel != null) {
                                    try {
                                        paymentChannel.pay(
                                                PaymentChannelBusinessImpl.this,
                                                fragmentActParamBundle);
                                        fragmentView.channelPay(fragmentActParamBundle);
                                    } catch (Exception e) {
                                        LogUtil.error(TAG, "channelPay ", e.getMessage());
                                    }
                                }
                            }
                        }
                    }
                });
        return new NativePayResult(false);
    }

    /**
     * 分发支付事件，开始轮询签约结果时查询签约状态
     *
     * @param paymentEventInfo 支付回调事件
     */
    @Override
    public void onEvent(PaymentEventInfo paymentEventInfo) {
        // The observer is notified before polling starts, so it sees START_POLLING_CONTRACT_RESULT
        // before any query result.
        if (observer == null) {
            return;
        }
        // 通知观察者
        observer.onEvent(paymentEventInfo);

        if (paymentEventInfo
                .getEventType()
                .equals(EventType.START_POLLING_CONTRACT_RESULT)) {
            queryAgreementStatus();
        }
    }

    @Override
    public void onItemClicked(
            String channelCode, String bankCode, String bankType, int position) {
        LogUtil.debug(
                TAG,
                String.format(
                        Locale.ROOT,
                        "Item is clicked! ChannelCode is %s, bankCode is %s, bankType is %s",
                        channelCode, bankCode, bankType));
        // Updates the shared profile in place rather than replacing it, then attaches it to the
        // event as CHANNEL_SELECTED.
        channelProfile.setChannelCode(channelCode);
        channelProfile.setBankCode(bankCode);
        channelProfile.setBankType(bankType);
        channelProfile.setPosition(position);

        paymentEventInfo.setChannelProfile(channelProfile);
        paymentEventInfo.setEventType(EventType.CHANNEL_SELECTED);
        onEvent(paymentEventInfo);
    }

    /** 查询渠道签约状态 */
    @Override
    public void queryAgreementStatus() {
        LogUtil.info(TAG, "start query agreement status");
        // The polling limit comes from config, and zero or negative values fall back to 10; for
        // example, 0 becomes 10 and 5 stays 5. The handler is built only once, so the limit is
        // fixed on first use.
        if (agreementStateHandler == null) {
            int maxTimes =
                    IPSConfigInstance.getInstance()
                            .getMergedConfig()
                            .getMaxSubscriptionPollingCount();
            if (maxTimes <= 0) {
                maxTimes = 10;
            }

            agreementStateHandler = new AgreementStateHandler(this, maxTimes);
        }
        // The request is rebuilt on every call. Without a pay response it is empty; otherwise it
        // combines the trade numbers and sign from the response with merchant, order, version and
        // time fields from nativePayInfo.
        if (nativePayResponse == null) {
            agreementStatusRequest = new AgreementStatusRequest();
        } else {
            agreementStatusRequest = new AgreementStatusRequest();
            agreementStatusRequest.setAgreementTradeNo(nativePayResponse.getAgreementTradeNo());
            agreementStatusRequest.setBizOrderNo(nativePayInfo.getBizOrderNo());
            // Agreement type, charset and sign type are fixed here, while the sign itself is
            // reused from the pay response.
            agreementStatusRequest.setAgreementType("SIGN");
            agreementStatusRequest.setVersion(nativePayInfo.getVersion());
            agreementStatusRequest.setCharset("UTF-8");
            agreementStatusRequest.setSignType("RSA");
            agreementStatusRequest.setSign(nativePayResponse.getSign());
            agreementStatusRequest.setMerchantNo(nativePayInfo.getMerchantNo());
            agreementStatusRequest.setRequestTime(nativePayInfo.getRequestTime());
            agreementStatusRequest.setTradeOrderNo(nativePayResponse.getTradeOrderNo());
        }

        doQueryAgreementStatus();
    }

    @Override
    public void reportContractFailEvent() {
        paymentEventInfo.setEventType(EventType.CONTRACT_FAIL);
        onEvent(paymentEventInfo);
    }

    @Override
    public void saveLastFailedAgreementInfo(AgreementStatusRequest agreementStatusRequest) {
        // Needs a live view for its context and does nothing without one. It overwrites the single
        // stored entry in the private "ips_file" preferences, and apply writes it asynchronously.
        PaymentChannelView fragmentView = viewRef.get();
        if (fragmentView == null) {
            return;
        }

        SharedPreferences.Editor sharedPreferencesEdit =
                fragmentView
                        .getContext()
                        .getApplicationContext()
                        .getSharedPreferences("ips_file", Context.MODE_PRIVATE)
                        .edit();
        if (sharedPreferencesEdit != null) {
            sharedPreferencesEdit.putString(
                    "lastFailedAgreementRequest", GsonUtils.beanToStr(agreementStatusRequest));
            sharedPreferencesEdit.apply();
        }
    }

    @Override
    public void setPayTools(List<CashierPaymentData.PayTool> payTools) {
        // Only replaces the list; plugins, paymentChannels and the selected channelProfile are not
        // recomputed.
        this.payTools = payTools;
    }

    @Override
    public void updateCurrentChannelProfile(ChannelProfile channelProfile) {
        // Copies field by field so the same ChannelProfile instance stays in place and every
        // holder of it sees the new selection.
        this.channelProfile.setChannelCode(channelProfile.getChannelCode());
        this.channelProfile.setBankCode(channelProfile.getBankCode());
        this.channelProfile.setBankType(channelProfile.getBankType());
        this.channelProfile.setPosition(channelProfile.getPosition());
    }

    public final void initSdkConfig(Context context, PayInitInfo payInitInfo) {
        // Without cashier data the shared config is left untouched; otherwise the SDK config is
        // loaded first, then the card BIN list.
        if (payInitInfo == null || payInitInfo.getCashierData() == null) {
            return;
        }

        IPSConfigInstance.getInstance()
                .initConfigInfo(context, payInitInfo.getCashierData().getSdkConfig());
        IPSConfigInstance.getInstance()
                .initCardBinList(context, payInitInfo.getCashierData().getCardBinConfig());
    }

    /**
     * 整合支付渠道，注册渠道支付插件并设定默认支付渠道
     */
    public final void initPayTools(PayInitInfo payInitInfo) {
        // Each call posts exactly one display event: CHANNEL_LIST_DISPLAY_FAILURE on the first
        // failing check (missing data, no pay tools, no view, no plugins), or
        // CHANNEL_LIST_DISPLAY_SUCCESS once plugins are registered.
        if (ValidationUtils.isEmpty(payInitInfo)
                || ValidationUtils.isEmpty(payInitInfo.getCashierData())) {
            LogUtil.error(TAG, "Invalid input.Failed to initPayTools");
            postEventType(EventType.CHANNEL_LIST_DISPLAY_FAILURE);
            return;
        }

        Map<String, List<CashierPaymentData.PayTool>> rawPayTools =
                payInitInfo.getCashierData().getPayTools();
        if (ValidationUtils.isEmpty(rawPayTools)) {
            LogUtil.error(TAG, "rawPayTools is empty");
            postEventType(EventType.CHANNEL_LIST_DISPLAY_FAILURE);
            return;
        }

        // 整合所有类型的订单支付渠道
        for (Map.Entry<String, List<CashierPaymentData.PayTool>> rawPayTool :
                rawPayTools.entrySet()) {
            payTools.addAll(rawPayTool.getValue());
        }

        PaymentChannelView fragmentView = viewRef.get();
        if (ValidationUtils.isEmpty(payTools) || ValidationUtils.isEmpty(fragmentView)) {
            LogUtil.error(TAG, "PayTools or view is empty!");
            postEventType(EventType.CHANNEL_LIST_DISPLAY_FAILURE);
            return;
        }

        // 注册渠道支付插件
        paymentChannels =
                PaymentReflectionUtils.registerPayPlugins(
                        fragmentView.getContext(), payTools, payInitInfo.getMerchandiseType());
        if (ValidationUtils.isEmpty(paymentChannels)) {
            postEventType(EventType.CHANNEL_LIST_DISPLAY_FAILURE);
            return;
        }

        // 展示渠道列表成功，设定默认支付渠道
        postEventType(EventType.CHANNEL_LIST_DISPLAY_SUCCESS);
        // 默认支付渠道序号限定在有效范围内
        int defaultChannelPosition =
                Math.max(
                        Math.min(payInitInfo.getDefaultPayToolPosition(), payTools.size() - 1),
                        0);
        channelProfile =
                new ChannelProfile(
                        payTools.get(defaultChannelPosition).getChannelCode(),
                        payTools.get(defaultChannelPosition).getBankCode(),
                        payTools.get(defaultChannelPosition).getBankType(),
                        defaultChannelPosition);
    }

    public final void postEventType(EventType eventType) {
        // Only the event type changes; every other field of the shared event keeps its previous
        // value.
        paymentEventInfo.setEventType(eventType);
        onEvent(paymentEventInfo);
    }

    /**
     * 校验所选支付方式需要的支付宝或微信APP是否已安装
     */
    public final boolean isPayAppInstalled() {
        // Returns false without an event when the view is gone. Alipay withholding requires the
        // Alipay app, WeChat direct and subscription pay require WeChat, and every other pay type
        // passes.
        PaymentChannelView fragmentView = this.viewRef.get();
        if (fragmentView == null) {
            return false;
        }

        String payType = PayCommon.getPayType(channelProfile, this.merchandiseType);

        switch (payType) {
            case "ALIPAY_WITHHOLDING":
                // 1. 支付宝代扣支付，校验支付宝 APP已安装;
                if (!AppInstallationCheckUtils.isInstallAli(fragmentView.getContext())) {
                    LogUtil.info(TAG, "You have not installed alipay app");
                    paymentEventInfo.setEventType(EventType.PAYMENT_APP_NOT_FOUND);
                    // The content carries the localized app name so the observer can say which app
                    // is missing; it stays on the shared event afterwards.
                    paymentEventInfo.setEventContent(
                            fragmentView.getContext().getString(R.string.pay_for_ali));
                    onEvent(paymentEventInfo);
                    return false;
                }
                break;
            case "IPS_WXPAY_DIRECT":
            case "IPS_WXPAY_SUBSCRIPTION":
                // 2. 微信直接支付、微信订阅支付，校验微信 APP已安装;
                if (!AppInstallationCheckUtils.isInstallWeChat(fragmentView.getContext())) {
                    LogUtil.info(TAG, "You have not installed wechat app");
                    paymentEventInfo.setEventType(EventType.PAYMENT_APP_NOT_FOUND);
                    paymentEventInfo.setEventContent(
                            fragmentView.getContext().getString(R.string.app_name_wechat));
                    onEvent(paymentEventInfo);
                    return false;
                }
                break;
            default:
                break;
        }

        return true;
    }

    public final void notifyOrderSuccess(
            NativePayResponse nativePayResponse, CloudPaymentResponse cloudPaymentResponse) {
        paymentEventInfo.setEventType(EventType.PROCESS_ORDER_SUCCESS);
        paymentEventInfo.setResultData(cloudPaymentResponse);
        // Attaches the response's trade number as order info to the success event.
        paymentEventInfo.setOrderRawInfo(
                OrderRawInfo.builder().tradeNo(nativePayResponse.getTradeNo()).build());
        onEvent(paymentEventInfo);
    }

    public final void notifyBankRequestMissing(
            NativePayResponse nativePayResponse,
            PaymentChannelView fragmentView,
            CloudPaymentResponse cloudPaymentResponse) {
        LogUtil.error(TAG, "bankRequestInfo miss!");
        paymentEventInfo.setEventType(EventType.PROCESS_ORDER_FAIL);
        // Without a response, the earlier orderRawInfo on the shared event is left as it was.
        if (nativePayResponse != null) {
            paymentEventInfo.setOrderRawInfo(
                    OrderRawInfo.builder().tradeNo(nativePayResponse.getTradeNo()).build());
        }
        // The response code is forced to AND0000002, and readable text is added only while the
        // view is alive.
        cloudPaymentResponse.setResponseCode("AND0000002");
        if (!ValidationUtils.isEmpty(fragmentView)) {
            cloudPaymentResponse.setErrorMsg(
                    ErrorCodeManage.buildReadableErrorDescription(
                            fragmentView.getContext(),
                            "AND0000002",
                            ""));
        }
        paymentEventInfo.setResultData(cloudPaymentResponse);
        onEvent(paymentEventInfo);
    }

    /**
     * Static, and it acts on the given instance's fields. The readable text uses the stored
     * context rather than the view, and the bank result and trade number are attached only when a
     * response body exists.
     */
    public static void handleNativePayError(
            final PaymentChannelBusinessImpl paymentChannelBusinessImpl,
            int httpCode,
            String message,
            String errorCode,
            String errorMsg,
            NativePayResponse nativePayResponse) {
        LogUtil.error(
                TAG,
                String.format(
                        Locale.ROOT,
                        "httpCode: %d, errorCode: %s, errorMsg: %s",
                        httpCode,
                        errorCode,
                        errorMsg));
        String errorDes =
                ErrorCodeManage.buildReadableErrorDescription(
                        paymentChannelBusinessImpl.context, errorCode, errorMsg);

        CloudPaymentResponse cloudPaymentResponse =
                new CloudPaymentResponse(
                        httpCode, message, errorCode, errorDes,
                        nativePayResponse != null ? nativePayResponse.getBankResultInfo() : null);

        paymentChannelBusinessImpl.paymentEventInfo.setEventType(
                EventType.PROCESS_ORDER_FAIL);
        paymentChannelBusinessImpl.paymentEventInfo.setResultData(cloudPaymentResponse);
        if (nativePayResponse != null) {
            paymentChannelBusinessImpl.paymentEventInfo.setOrderRawInfo(
                    OrderRawInfo.builder().tradeNo(nativePayResponse.getTradeNo()).build());
        }
        paymentChannelBusinessImpl.onEvent(paymentChannelBusinessImpl.paymentEventInfo);

        // 重复签约时，以上次失败的签约请求轮询查询签约状态
        if (TextUtils.equals("TRA0101169", errorCode)) {
            LogUtil.info(TAG, "repeat agreement!");
            paymentChannelBusinessImpl.paymentEventInfo.setEventType(
                    EventType.START_POLLING_CONTRACT_RESULT);
            // Goes to the observer directly instead of through onEvent, so queryAgreementStatus
            // does not run and overwrite the request restored below.
            if (paymentChannelBusinessImpl.observer != null) {
                paymentChannelBusinessImpl.observer.onEvent(
                        paymentChannelBusinessImpl.paymentEventInfo);
            }

            int maxTimes =
                    IPSConfigInstance.getInstance()
                            .getMergedConfig()
                            .getMaxSubscriptionPollingCount();
            // Same fallback as queryAgreementStatus: zero or negative becomes 10.
            if (maxTimes <= 0) {
                maxTimes = 10;
            }

            if (paymentChannelBusinessImpl.agreementStateHandler == null) {
                paymentChannelBusinessImpl.agreementStateHandler =
                        new AgreementStateHandler(paymentChannelBusinessImpl, maxTimes);
            }

            PaymentChannelView fragmentView =
                    paymentChannelBusinessImpl.viewRef.get();
            AgreementStatusRequest agreementStatusRequest = null;
            // With no view, or nothing saved under lastFailedAgreementRequest, the request stays
            // null before doQueryAgreementStatus sends it.
            if (fragmentView != null) {
                String lastFailedRequest =
                        fragmentView
                                .getContext()
                                .getApplicationContext()
                                .getSharedPreferences("ips_file", Context.MODE_PRIVATE)
                                .getString("lastFailedAgreementRequest", "");
                if (!TextUtils.isEmpty(lastFailedRequest)) {
                    agreementStatusRequest =
                            GsonUtils.jsonToBean(lastFailedRequest, AgreementStatusRequest.class);
                }
            }
            paymentChannelBusinessImpl.agreementStatusRequest = agreementStatusRequest;
            paymentChannelBusinessImpl.doQueryAgreementStatus();
        }
    }
}
