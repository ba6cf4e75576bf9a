package com.hihonor.it.ips.cashier.payment.viewmodel;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hihonor.it.ips.cashier.api.databean.NativePayRequest;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.api.model.entity.ChannelProfile;
import com.hihonor.it.ips.cashier.common.api.IpsPayToolChannel;
import com.hihonor.it.ips.cashier.common.api.PaymentObserver;
import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData;
import com.hihonor.it.ips.cashier.common.model.entity.PostPaymentDetail;
import com.hihonor.it.ips.cashier.common.model.storage.DataCache;
import com.hihonor.it.ips.cashier.common.network.CommonHttpRequest;
import com.hihonor.it.ips.cashier.common.utils.GsonUtils;
import com.hihonor.it.ips.cashier.common.viewmodel.BasePayViewModel;
import com.hihonor.it.ips.cashier.payment.business.PaymentToolBusiness;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayRequestWrapper;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayResult;
import com.hihonor.it.ips.cashier.payment.model.entity.PayInitInfo;
import com.hihonor.it.ips.logger.entrance.LogUtil;

/**
 * The state of the pay tool list (PayToolsFragment, source type 2, where each pay plug-in draws its
 * own item): the order, the checked tool, the business that holds the plug-ins, and the pay request
 * built for the checked tool. A tool whose plug-in is registered pays through it; any other tool
 * sends the unified native pay request (BasePayViewModel.sendPayRequest).
 */
public class PayToolViewModel extends BasePayViewModel {
    private static final String TAG = "PayToolViewModel";

    private PaymentObserver cashierContainerObserver;

    private PaymentToolBusiness paymentToolBusiness;

    private PayInitInfo payInitInfo;

    private CashierPaymentData.PayTool currentPayTool;

    private final MutableLiveData<NativePayRequestWrapper> nativePayRequestWrapper = new MutableLiveData<>();

    public PayToolViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Takes the fragment's arguments ("payInitInfo") and the container's observer. A fragment
     * recreated through its empty constructor hands no observer, so the earlier one is kept.
     */
    public void initData(Bundle arguments, PaymentObserver observer) {
        if (observer != null) {
            cashierContainerObserver = observer;
        }
        if (arguments == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            payInitInfo = arguments.getParcelable("payInitInfo", PayInitInfo.class);
        } else {
            payInitInfo = arguments.getParcelable("payInitInfo");
        }
        if (payInitInfo == null) {
            return;
        }
        if (httpRequest == null) {
            httpRequest = new CommonHttpRequest(payInitInfo.getIpsBaseUrl(), payInitInfo.getGrayenv(),
                    payInitInfo.getIpsenv(), payInitInfo.getUid());
        }
        // The trade status query reads the order from the cache.
        DataCache.getInstance().setCashierPaymentData(payInitInfo.getCashierData());
        initData(null);
    }

    public PaymentObserver getCashierContainerObserver() {
        return cashierContainerObserver;
    }

    public PaymentToolBusiness getPaymentToolBusiness() {
        return paymentToolBusiness;
    }

    public void setPaymentToolBusiness(PaymentToolBusiness paymentToolBusiness) {
        this.paymentToolBusiness = paymentToolBusiness;
    }

    public PayInitInfo getPayInitInfo() {
        return payInitInfo;
    }

    public MutableLiveData<NativePayRequestWrapper> getNativePayRequestWrapper() {
        return nativePayRequestWrapper;
    }

    public CashierPaymentData getCashierPaymentData() {
        return payInitInfo == null ? null : payInitInfo.getCashierData();
    }

    public String getAccessToken() {
        return payInitInfo == null ? null : payInitInfo.getAccessToken();
    }

    public String getIdFingerPrint() {
        return payInitInfo == null ? null : payInitInfo.getIdFingerPrint();
    }

    public CashierPaymentData.PayTool getCurrentPayTool() {
        return currentPayTool;
    }

    public void setCurrentPayTool(CashierPaymentData.PayTool currentPayTool) {
        this.currentPayTool = currentPayTool;
    }

    /**
     * The checked tool's channel, bank and bank type; empty while no tool is checked.
     */
    public ChannelProfile getCurrentChannelProfile() {
        if (currentPayTool == null) {
            return new ChannelProfile();
        }
        return new ChannelProfile(currentPayTool.getChannelCode(), currentPayTool.getBankCode(),
                currentPayTool.getBankType());
    }

    /**
     * Installment tools come first when the order's last payment was an installment.
     */
    public boolean isInstaPayFirst() {
        CashierPaymentData data = getCashierPaymentData();
        return data != null && "INST".equals(data.getLastPayBankType());
    }

    public boolean isMexico() {
        CashierPaymentData data = getCashierPaymentData();
        return data != null && "MX".equalsIgnoreCase(data.getRegionCode());
    }

    public boolean isSA() {
        CashierPaymentData data = getCashierPaymentData();
        return data != null && "SA".equalsIgnoreCase(data.getRegionCode());
    }

    /**
     * Builds the pay request of the order for the checked tool (the order fields that share a name
     * with the request, the tool's channel, bank and bank type, the access token) and hands it to
     * the fragment: through the tool's plug-in when one is registered, else as the unified request.
     * The outcome comes later as payment events.
     */
    public NativePayResult assembleAndSendPaymentRequest(CashierPaymentData cashierPaymentData,
            CashierPaymentData.PayTool payTool, String accessToken, String idFingerPrint) {
        NativePayRequest request = GsonUtils.jsonToBean(GsonUtils.beanToStr(cashierPaymentData), NativePayRequest.class);
        if (request == null) {
            request = new NativePayRequest();
        }
        request.setChannelCode(payTool.getChannelCode());
        request.setBankCode(payTool.getBankCode());
        request.setBankType(payTool.getBankType());
        request.setAccessToken(accessToken);
        boolean hasPlugin = findChannel(getCurrentChannelProfile().getConcatenatedString()) != null;
        nativePayRequestWrapper.postValue(new NativePayRequestWrapper(request, !hasPlugin));
        return new NativePayResult(false);
    }

    /**
     * Starts the payment in the plug-in registered for the channel ("channel:bank:type").
     */
    public void launchPluginForPayment(String channelKey, Bundle payBundle) {
        IpsPayToolChannel channel = findChannel(channelKey);
        if (channel == null) {
            LogUtil.error(TAG, "no pay plugin for " + channelKey);
            return;
        }
        if (channel.validatePaymentParams(cashierContainerObserver, payBundle)) {
            channel.pay(cashierContainerObserver, payBundle);
        } else {
            LogUtil.error(TAG, "paymentParams is invalid!");
        }
    }

    /**
     * Hands the order's answer (the bank's page) and the bank's name to the channel's plug-in, which
     * opens the page.
     */
    public void launchWeb(String channelKey, NativePayResponse nativePayResponse, String bankName) {
        Bundle payBundle = new Bundle();
        payBundle.putSerializable("key_intent_native_pay_response", nativePayResponse);
        payBundle.putString("key_intent_bank_name", bankName);
        launchPluginForPayment(channelKey, payBundle);
    }

    public void doPostPaymentActions(PostPaymentDetail postPaymentDetail) {
        IpsPayToolChannel channel = findChannel(getCurrentChannelProfile().getConcatenatedString());
        if (channel != null) {
            channel.doPostPaymentActions(postPaymentDetail);
        }
    }

    /**
     * The plug-ins are registered under "channel:bank:type" followed by the merchandise type
     * (PaymentReflectionUtils).
     */
    private IpsPayToolChannel findChannel(String channelKey) {
        if (paymentToolBusiness == null || payInitInfo == null) {
            return null;
        }
        return paymentToolBusiness.getPaymentChannel(channelKey + payInitInfo.getMerchandiseType());
    }
}
