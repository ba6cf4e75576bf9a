package com.hihonor.it.ips.cashier.payment.business;

import com.hihonor.it.ips.cashier.common.api.IpsPaymentChannel;
import com.hihonor.it.ips.cashier.common.api.PaymentObserver;
import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData;
import com.hihonor.it.ips.cashier.api.model.entity.ChannelProfile;
import com.hihonor.it.ips.cashier.common.model.entity.PaymentEventInfo;
import com.hihonor.it.ips.cashier.payment.model.entity.AgreementStatusRequest;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayInfo;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayResult;
import com.hihonor.it.ips.cashier.payment.ui.adapter.PayToolListAdapter;

import java.util.List;

/**
 * 支付渠道业务逻辑接口
 * 
 *
 */
public interface PaymentChannelBusiness extends PaymentObserver, PayToolListAdapter.ItemClickListener {

    /**
     * 设置订单支持的支付工具列表
     * @param payTools 支付工具列表
     */
    void setPayTools(List<CashierPaymentData.PayTool> payTools);

    /**
     * 获取订单支持的支付工具列表
     * @return 支付工具列表
     */
    List<CashierPaymentData.PayTool> getPayTools();

    /**
     * 查询协议状态
     */
    void queryAgreementStatus();

    /**
     * 获取支付渠道实例
     * @param channelCode 支付渠道代码
     * @return 支付渠道实例
     */
    IpsPaymentChannel getPaymentChannel(String channelCode);

    /**
     * 获取协议状态查询请求对象
     * @return 协议状态查询请求对象
     */
    AgreementStatusRequest getAgreementStatusRequest();

    /**
     * 保存最后失败的协议信息
     * @param request 协议状态查询请求对象
     */
    void saveLastFailedAgreementInfo(AgreementStatusRequest request);

    /**
     * 执行支付前请求逻辑
     * @param nativePayInfo 原生支付请求参数
     * @return 支付结果
     
     */
    NativePayResult nativePay(NativePayInfo nativePayInfo);

    /**
     * 执行支付工具对应的操作
     */
    void executePostPaymentActions();

    /**
     * 执行支付协议状态查询请求
     */
    void doQueryAgreementStatus();

    /**
     * 报告合同查询失败事件
     */
    void reportContractFailEvent();

    /**
     * 更新当前选中的支付渠道配置
     * @param channelProfile 渠道配置信息
     */
    void updateCurrentChannelProfile(ChannelProfile channelProfile);

    /**
     * 获取当前选中的支付渠道配置
     * @return 渠道配置信息
     */
    ChannelProfile getCurrentChannelProfile();

    /**
     * 处理支付事件回调
     * @param eventInfo 事件信息
     */
    @Override
    void onEvent(PaymentEventInfo eventInfo);

    /**
     * 处理支付工具项点击事件
     * @param name 支付工具名称
     * @param channelCode 支付渠道代码
     * @param queryCode 查询代码
     * @param channelType 渠道类型
     */
    @Override
    void onItemClicked(String name, String channelCode, String queryCode, int channelType);


}
