/*
 * Listener for the payment-method retention dialog reported as dialog type 12, working on the
 * shared CashierPayViewModel. getPayTools gives the dialog the THIP pay tools from the cashier
 * data. setCurrency takes the channel the user picked, refreshes the tools shown by the IPS
 * payment API with that channel preselected, and puts the channel code into paymentUrl. Cancelling
 * only reports; close finishes the activity.
 */
package com.hihonor.iap.core.ui.inside.module.retention.listener;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.ixdario.fido.asmapi.IpsPaymentWrapper;
import com.hihonor.iap.core.bean.iapwithcashier.CashierBizInfo;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.PayTool;
import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData;
import com.hihonor.it.ips.cashier.payment.model.entity.PaymentToolsUpdate;

import java.util.List;
import java.util.Map;

public class PaymentRetainListener extends BaseIapRetentionListener {
    public CashierPayViewModel viewModel;

    /**
     * 构造方法
     *
     * @param context 上下文参数
     */
    @Keep
    public PaymentRetainListener(Context context) {
        super(context);
        if (context instanceof ViewModelStoreOwner) {
            // 获取ViewModel
            this.viewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(
                CashierPayViewModel.class);
        }
    }

    /**
     * 获取THIP支付方式列表
     *
     * @return payTool
     */
    @Override
    public final List<PayTool> getPayTools() {
        // A missing link anywhere in the chain, or a map without a THIP entry, yields null instead
        // of a list.
        boolean isNotNullData = viewModel.payDataModel.getCashierBizInfo() != null
                && viewModel.payDataModel.getCashierBizInfo().getCashierData() != null
                && viewModel.payDataModel.getCashierBizInfo().getCashierData().getPayToolsMap() != null
                && !viewModel.payDataModel.getCashierBizInfo().getCashierData().getPayToolsMap().isEmpty()
                && viewModel.payDataModel.getCashierBizInfo().getCashierData().getPayToolsMap().get("THIP") != null;
        List<PayTool> thipPayTools = null;
        if (isNotNullData) {
            thipPayTools = (List) viewModel.payDataModel.getCashierBizInfo().getCashierData().getPayToolsMap()
                    .get("THIP");
        }
        return thipPayTools;
    }

    /**
     * 上报挽留弹窗曝光
     *
     * @param bizOrderNo bizOrderNo
     */
    @Override
    public final void setPayToken(String bizOrderNo) {
        HiAnayticsUtils.reportCashierBackEvent(bizOrderNo);
        HiAnayticsUtils.reportRetentionDialogExpose(String.valueOf(12),
                getAbTestPolicyCode());
    }

    /**
     * 按选中的渠道更新支付方式
     *
     * @param channelCode channelCode
     */
    @Override
    public final void setCurrency(String channelCode) {
        IpsPaymentWrapper ipsPaymentWrapper = viewModel.ipsSdkWrapper;

        CashierBizInfo cashierBizInfo = viewModel.payDataModel.getCashierBizInfo();

        // The tool list is rebuilt only when the cashier data has THIP pay tools; paymentUrl and
        // the click report below run either way.
        if (ipsPaymentWrapper.hasThipPayTools(cashierBizInfo)) {
            // applyCouponDescription builds a new map from the current pay tools and the channel
            // coupon info. The index below is looked up in the current map's THIP list and then
            // used with the new map.
            Map<String, List<CashierPaymentData.PayTool>> newPayToolsMap =
                    ipsPaymentWrapper
                            .applyCouponDescription(cashierBizInfo.getCashierData().getPayToolsMap(),
                                    cashierBizInfo.getCashierData().getChannelCouponInfo());
            List<PayTool> thipPayTools = (List) cashierBizInfo.getCashierData()
                    .getPayToolsMap().get("THIP");
            int finalDefaultSelectedIndex = 0;
            //优先选择channelCode对应的支付方式
            for (int i = 0; i < thipPayTools.size(); i++) {
                if (channelCode.equals(thipPayTools.get(i).getChannelCode())) {
                    finalDefaultSelectedIndex = i;
                }
            }
            PaymentToolsUpdate paymentToolsUpdate =
                    new PaymentToolsUpdate(newPayToolsMap, finalDefaultSelectedIndex);
            paymentToolsUpdate.setChannelsToDisplay(paymentToolsUpdate.getChannelsToDisplay());
            ipsPaymentWrapper.ipsPaymentApi.updateAvailablePaymentTools(paymentToolsUpdate);
        }
        // paymentUrl receives the channel code itself, so observers of that LiveData see which
        // channel was chosen.
        viewModel.paymentUrl.setValue(channelCode);
        HiAnayticsUtils.reportPaymentDialogButtonClick(String.valueOf(12),
                "Continue payment", getAbTestPolicyCode(),
                channelCode);
    }

    /**
     * 空实现
     *
     * @param type type
     */
    @Override
    public final void setPayType(String type) {
        //不做任何处理
    }

    /**
     * 上报取消支付点击
     *
     * @param type type
     */
    @Override
    public final void setProductId(String type) {
        IapLogUtils.printlnDebug("PaymentRetainListener", "cancel");
        HiAnayticsUtils.reportCancelPayDialogCancelPay(type);
        // Cancelling does not finish the activity here; that happens in close.
        HiAnayticsUtils.reportClickNegativeButton(String.valueOf(12),
                "Cancel Payment", getAbTestPolicyCode());
    }

    /**
     * 结束activity
     */
    @Override
    public final void close() {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
