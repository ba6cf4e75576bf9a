/*
 * Builds the cashier's list of usable payment tools from the init data and reports whether that
 * list could be shown. The constructor keeps the view weakly and stores the observer. It then
 * flattens every pay-tool list in the cashier data and registers plugins for those tools through
 * PaymentReflectionUtils. Tools whose key was registered are sorted into an INST list and a list
 * of the rest. Finally it hands the SDK and card-bin config to the shared IPSConfigInstance. Each
 * outcome reaches the observer through one reused PaymentEventInfo.
 */
package com.hihonor.it.ips.cashier.payment.business;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.it.ips.cashier.common.api.IpsPayToolChannel;
import com.hihonor.it.ips.cashier.common.api.IpsPaymentChannel;
import com.hihonor.it.ips.cashier.common.api.PaymentObserver;
import com.hihonor.it.ips.cashier.common.log.LogWrapper;
import com.hihonor.it.ips.cashier.api.databean.IPSConfigInstance;
import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData;
import com.hihonor.it.ips.cashier.common.model.entity.PaymentEventInfo;
import com.hihonor.it.ips.cashier.common.utils.GsonUtils;
import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;
import com.hihonor.it.ips.cashier.payment.model.entity.PayInitInfo;
import com.hihonor.it.ips.cashier.payment.ui.PaymentChannelView;
import com.hihonor.it.ips.cashier.payment.utils.PaymentReflectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 支付工具业务层，获取安装支付插件、获取初始化支付渠道列表
 */
public class PaymentToolBusinessImpl implements PaymentToolBusiness {
    private static final String TAG = "PaymentToolBusinessImpl";

    /**
     * Held weakly so this object does not keep the view alive; initPayTools reads it once and
     * stops with a failure event if it has already been cleared.
     */
    public final WeakReference<PaymentChannelView> viewRef;

    /**
     * Every pay tool from all entries of the cashier data's pay-tool map, in map iteration order;
     * the raw list holds CashierPaymentData.PayTool items.
     */
    public ArrayList payTools = new ArrayList<>();

    public ArrayList oncePayTools = new ArrayList<>();

    public ArrayList instPayTools = new ArrayList<>();

    /**
     * Registered channels, looked up by channelCode:bankCode:bankType followed directly by the
     * merchandise type; stays null if initPayTools returns before registration.
     */
    public Map<String, IpsPaymentChannel> paymentChannels;

    public PaymentObserver observer;

    public PaymentEventInfo eventInfo = new PaymentEventInfo();

    /**
     * 支付工具构造
     *
     * @param payToolView
     * @param observer
     * @param payInitInfo
     * @param context
     */
    public PaymentToolBusinessImpl(PaymentChannelView payToolView, PaymentObserver observer,
        PayInitInfo payInitInfo, Context context) {
        this.viewRef = new WeakReference<>(payToolView);
        // The observer must be set before initPayTools, which reports its outcome through it;
        // initConfig still runs even when initPayTools has returned early.
        this.observer = observer;

        // 解析支付工具并保存
        initPayTools(payInitInfo);

        // 初始化所支持支付方式的配置
        initConfig(context, payInitInfo);
    }

    /**
     * Any early return leaves both result lists empty; calling this again appends to payTools and
     * the result lists rather than replacing them.
     */
    public final void initPayTools(final PayInitInfo payInitInfo) {
        if (ValidationUtils.isEmpty(payInitInfo) || ValidationUtils.isEmpty(payInitInfo.getCashierData())) {
            LogWrapper.error(TAG, "Invalid input.Failed to initPayTools");
            reportEventType(PaymentEventInfo.EventType.CHANNEL_LIST_DISPLAY_FAILURE);
            return;
        }

        LogWrapper.debug(TAG,
            String.format(Locale.ROOT, "cashierDataStr = %s", GsonUtils.beanToStr(payInitInfo.getCashierData())));
        for (Map.Entry<String, List<CashierPaymentData.PayTool>> entry : payInitInfo.getCashierData().getPayTools()
            .entrySet()) {
            payTools.addAll(entry.getValue());
        }

        PaymentChannelView view = viewRef.get();
        if (ValidationUtils.isEmpty(payTools) || ValidationUtils.isEmpty(view)) {
            LogWrapper.error(TAG, "PayTools or view is empty!");
            reportEventType(PaymentEventInfo.EventType.CHANNEL_LIST_DISPLAY_FAILURE);
            return;
        }

        // 注册支付插件
        paymentChannels = PaymentReflectionUtils.registerPayPlugins(view.getContext(), payTools,
            payInitInfo.getMerchandiseType());
        // A null or empty registration result means no tool can be offered, so the channel list is
        // reported as failed and no sorting happens.
        if (ValidationUtils.isEmpty(paymentChannels)) {
            reportEventType(PaymentEventInfo.EventType.CHANNEL_LIST_DISPLAY_FAILURE);
            return;
        } else {
            reportEventType(PaymentEventInfo.EventType.CHANNEL_LIST_DISPLAY_SUCCESS);
        }

        Set<String> supportChannels = paymentChannels.keySet();
        for (CashierPaymentData.PayTool payToolEntity : (ArrayList<CashierPaymentData.PayTool>) payTools) {
            // Key matched against the registered channel keys; for example channelCode A, bankCode
            // B, bankType INST and merchandise type X give "A:B:INSTX", with no separator before
            // the merchandise type.
            String key = String.join(":", payToolEntity.getChannelCode(), payToolEntity.getBankCode(),
                payToolEntity.getBankType()) + payInitInfo.getMerchandiseType();
            if (supportChannels.contains(key)) {
                // Only tools with a registered key are kept: bank type INST goes to instPayTools,
                // NETB is left out of both lists, and any other bank type goes to oncePayTools.
                if (TextUtils.equals("INST", payToolEntity.getBankType())) {
                    instPayTools.add(payToolEntity);
                } else if (!TextUtils.equals("NETB", payToolEntity.getBankType())) {
                    oncePayTools.add(payToolEntity);
                }
            }
        }
    }

    @Override
    public List<CashierPaymentData.PayTool> getInstPayTools() {
        return instPayTools;
    }

    @Override
    public List<CashierPaymentData.PayTool> getOncePayTools() {
        return oncePayTools;
    }

    @Override
    public IpsPayToolChannel getPaymentChannel(String channelFlag) {
        if (paymentChannels != null) {
            // Returns null when the key is unknown or when initPayTools never reached
            // registration.
            return (IpsPayToolChannel) paymentChannels.get(channelFlag);
        }
        return null;
    }

    @Override
    public void onEvent(PaymentEventInfo eventInfo) {
        if (!ValidationUtils.isEmpty(observer)) {
            observer.onEvent(eventInfo);
        }
    }

    /**
     * initConfigInfo and initCardBinList.
     *
     * @param context
     * @param payInitInfo
     */
    public final void initConfig(Context context, PayInitInfo payInitInfo) {
        // Config setup is skipped only when the init data or its cashier data is missing; it does
        // not depend on whether plugin registration succeeded.
        if (payInitInfo == null || payInitInfo.getCashierData() == null) {
            return;
        }
        IPSConfigInstance.getInstance().initConfigInfo(context, payInitInfo.getCashierData().getSdkConfig());
        IPSConfigInstance.getInstance().initCardBinList(context, payInitInfo.getCashierData().getCardBinConfig());
    }

    /**
     * Reuses the single eventInfo instance, so an observer that keeps the object sees its type
     * change on the next report.
     */
    public final void reportEventType(PaymentEventInfo.EventType type) {
        eventInfo.setEventType(type);
        onEvent(eventInfo);
    }
}
